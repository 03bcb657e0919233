package lorvilia.opencart.mobikul.model

import lorvilia.opencart.mobikul.Model.ConfirmModel.Option

/** A product row's add-to-cart choice: the product and how many. */
class CartItemModel(var productId: String?, var quantity: String?)

/** A drawer category: its name and the shop's path for it. */
class CategoryData(var name: String?, var id: String?)

/** A category with the drawer position that opens its subcategories. */
class CategoryModel(var name: String?, var id: String?, var drawerIdentifier: Int)

/** An order in a list: the id that opens it. */
class OrderItemModel(var orderId: String?)

/** The orders screen's model. */
class MyOrdersViewModel

/** The details a product row shows when they are toggled open. */
class ProductModel(var model: String?, var unitPrice: String?, var options: List<Option>?)

/** A wishlist row. */
class WishlistItem(var productId: String?, var name: String, var thumb: String?, var price: String, var special: String?,
                   var stock: String?, var hasOption: Boolean)
