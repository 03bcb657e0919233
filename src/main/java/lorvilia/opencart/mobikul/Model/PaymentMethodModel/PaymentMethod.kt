/*
 * Gson maps the payment answer onto nested holders. This Method has a code and a title, unlike the
 * shipping answer's Method of the same name.
 */
package lorvilia.opencart.mobikul.Model.PaymentMethodModel

import lorvilia.opencart.mobikul.Model.BaseModel.BaseModel

/** The payment methods the shop offers, with the agreement text. */
class PaymentMethod : BaseModel() {
    var paymentMethods: PaymentMethods? = null
}

class PaymentMethods {
    var textAgreeInfo: String? = null
    var paymentMethods: List<Method>? = null
}

class Method {
    var code: String? = null
    var title: String? = null
}
