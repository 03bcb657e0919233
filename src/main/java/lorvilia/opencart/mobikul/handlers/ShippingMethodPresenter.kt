/*
 * Every ApiClient call gets its callback from answer. It drops an empty body, shows the shop's
 * message when the error field is not 0, and otherwise runs the given action. selectShippingMethod
 * records the code only after the shop accepts it, and moveOn reads that record. Pressing Continue
 * before acceptance therefore has no effect, and moveOn must be called again once the answer is
 * in.
 */
package lorvilia.opencart.mobikul.handlers

import android.content.Context
import com.spenlo.android.R
import lorvilia.opencart.mobikul.CheckoutActivity
import lorvilia.opencart.mobikul.Model.BaseModel.BaseModel
import lorvilia.opencart.mobikul.Retrofit.ApiClient
import lorvilia.opencart.mobikul.Retrofit.ContextCallback
import lorvilia.opencart.mobikul.dialog.CustomToast
import lorvilia.opencart.mobikul.fragment.PaymentMethodFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Saves the shipping choices at the shop: the method and the delivery slot, each as it is chosen
 * (a refusal shows the shop's message); moveOn then takes checkout on to payment.
 */
class ShippingMethodPresenter(private val context: Context) {
    /**
     * Null until the shop accepts a method. If the shop later refuses another code, the last
     * accepted one stays in place.
     */
    private var shippingCode: String? = null

    fun selectShippingMethod(code: String, comment: String) {
        ApiClient.setShippingMethod(context, code, comment, answer { _ -> shippingCode = code })
    }

    /** Replaces the step with payment for the method the shop accepted and [comment]; does nothing before that. */
    fun moveOn(comment: String) {
        val code = shippingCode ?: return
        val payment = PaymentMethodFragment()
        payment.setShippingDetails(code, comment)
        (context as CheckoutActivity).supportFragmentManager.beginTransaction().replace(R.id.container, payment).commit()
    }

    fun selectTimeslot(date: String?, timeslotId: String?) {
        // A null date or slot id is sent through orEmpty rather than as null.
        ApiClient.setTimeslot(context, date.orEmpty(), timeslotId.orEmpty(), answer { model ->
            CustomToast().show(context, model.getMessage())
        })
    }

    private fun answer(onSaved: (BaseModel) -> Unit) = ContextCallback(object : Callback<BaseModel> {
        override fun onResponse(call: Call<BaseModel>, response: Response<BaseModel>) {
            val model = response.body() ?: return
            if (model.getError() == 0) onSaved(model) else CustomToast().show(context, model.getMessage())
        }

        override fun onFailure(call: Call<BaseModel>, t: Throwable) {}
    }, context)
}
