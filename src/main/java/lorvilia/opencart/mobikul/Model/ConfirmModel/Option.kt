package lorvilia.opencart.mobikul.Model.ConfirmModel

/** A product option chosen for an order line, as the shop names it. */
class Option(var name: String? = null, var value: String? = null)
