/*
 * Gson maps the shipping answer onto nested holders: a method groups its quotes, and each quote
 * has its own code, title and text. Every field is nullable, so absent keys read as null.
 */
package lorvilia.opencart.mobikul.Model.ShippingMethodModel

import lorvilia.opencart.mobikul.Model.BaseModel.BaseModel

/** The shipping methods the shop offers for an address, each with its quotes. */
class ShippingMethod : BaseModel() {
    var shippingMethods: ShippingMethods? = null
}

class ShippingMethods {
    var isRequired: Boolean? = null
    var textDeliveryDate: String? = null
    var dateformat: String? = null
    var shippingMethods: List<Method>? = null
}

class Method {
    var title: String? = null
    var quote: List<Quote>? = null
}

class Quote {
    var code: String? = null
    var title: String? = null
    var text: String? = null
}
