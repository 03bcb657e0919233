/*
 * Gson reads the registration answer into this class, with error and message coming from
 * BaseModel. customerId stays 0 when the answer has no customer_id.
 */
package lorvilia.opencart.mobikul.Model.AddCustomerModel

import com.google.gson.annotations.SerializedName
import lorvilia.opencart.mobikul.Model.BaseModel.BaseModel

/** The shop's answer to a registration: the new customer's id on success. */
class AddCustomer : BaseModel() {
    @SerializedName("customer_id")
    var customerId: Int = 0
}
