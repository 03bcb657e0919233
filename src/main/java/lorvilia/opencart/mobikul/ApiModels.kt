/*
 * Two plain holders for list rows, each fixed at construction through read-only constructor
 * properties.
 */
package lorvilia.opencart.mobikul

/** Rows the lists show: a product found by a search, and an order. */
class ApiModels {
    class ProductInfo(val id: String, val name: String)

    class OrderInfo(val id: String, val orderId: String, val name: String, val status: String, val dateAdded: String)
}
