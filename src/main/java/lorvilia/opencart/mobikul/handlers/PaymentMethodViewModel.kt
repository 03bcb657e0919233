/*
 * Sends the chosen payment code to the shop and toasts whatever message comes back, success or
 * refusal alike. A failed call shows nothing. binding is only held for callers and is never read
 * here.
 */
package lorvilia.opencart.mobikul.handlers

import android.content.Context
import lorvilia.opencart.mobikul.Model.BaseModel.BaseModel
import lorvilia.opencart.mobikul.Retrofit.ApiClient
import lorvilia.opencart.mobikul.Retrofit.ContextCallback
import lorvilia.opencart.mobikul.databinding.FragmentPaymentMethodBinding
import lorvilia.opencart.mobikul.dialog.CustomToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Saves the chosen payment method at the shop and shows the shop's answer.
 */
class PaymentMethodViewModel(private val context: Context) {
    var binding: FragmentPaymentMethodBinding? = null

    fun selectPaymentMethod(code: String) {
        ApiClient.setPaymentMethod(context, code, ContextCallback(object : Callback<BaseModel> {
            override fun onResponse(call: Call<BaseModel>, response: Response<BaseModel>) {
                // A missing body still reaches the toast, with null passed as the message.
                CustomToast().show(context, response.body()?.getMessage())
            }

            override fun onFailure(call: Call<BaseModel>, t: Throwable) {}
        }, context))
    }
}
