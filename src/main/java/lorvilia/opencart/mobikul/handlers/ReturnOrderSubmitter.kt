/*
 * Reads the return-order form and submits it. First name, last name and email are checked in that
 * order. The first failing field gets focus and an error message, and nothing is sent. If all
 * checks pass, a loading spinner appears in SweetAlertHelper's shared dialog slot, and every field
 * goes to ApiClient.submitReturnOrder. Both callback branches dismiss that shared dialog. The
 * context must be an Activity for showLoading, and a ReturnOrderRequest for the success path to
 * finish it.
 */
package lorvilia.opencart.mobikul.handlers

import android.content.Context
import com.spenlo.android.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import lorvilia.opencart.mobikul.Activity.ReturnOrderRequest
import lorvilia.opencart.mobikul.Model.BaseModel.BaseModel
import lorvilia.opencart.mobikul.Retrofit.ApiClient
import lorvilia.opencart.mobikul.Retrofit.ContextCallback
import lorvilia.opencart.mobikul.databinding.ReturnOrderBinding
import lorvilia.opencart.mobikul.dialog.SweetAlertHelper
import lorvilia.opencart.mobikul.dialog.ValidationUtils

/**
 * Reads the return-order form fields and submits them to the server, then finishes the request screen.
 */
class ReturnOrderSubmitter(val context: Context, private val binding: ReturnOrderBinding) {

    /** Validates the form and, if valid, submits the return request. */
    fun submit() {
        val fname = binding.fname.text.toString()
        val lname = binding.lname.text.toString()
        val email = binding.email.text.toString()
        val telephone = binding.telephone.text.toString()
        val orderId = binding.orderId.text.toString()
        val dateOrdered = binding.dateAdded.text.toString()
        val productName = binding.productName.text.toString()
        val productCode = binding.productCode.text.toString()
        val productQty = binding.productQty.text.toString()
        // The product id is read from the view's tag, not from its text.
        val productId = binding.productId.tag.toString()
        val isOpened = if (binding.yes.isChecked) "1" else "0"
        val comment = binding.comment.text.toString()

        // Only these checks block sending, so telephone, order, product and comment values go out
        // even when empty. With an empty first name and an invalid email, only the first-name
        // error is shown.
        if (fname == "") {
            binding.fname.requestFocus()
            binding.fname.error = context.getString(R.string.fname_is_required)
        } else if (lname == "") {
            binding.lname.requestFocus()
            binding.lname.error = context.getString(R.string.lname_is_required)
        } else if (email == "") {
            binding.email.requestFocus()
            binding.email.error = context.getString(R.string.email_is_required)
        } else if (!ValidationUtils.matchesEmailPattern(email)) {
            binding.email.requestFocus()
            binding.email.error = context.getString(R.string.enter_valid_email)
        } else {
            // The dialog lives in the companion object, so this new helper's spinner is the one
            // closed by dismissDialog below. showLoading ignores the title and message arguments
            // and uses its own strings.
            SweetAlertHelper().showLoading(context, "", "")
            ApiClient.submitReturnOrder(
                context,
                fname,
                lname,
                email,
                telephone,
                orderId,
                dateOrdered,
                productName,
                productCode,
                productQty,
                productId,
                isOpened,
                comment,
                ContextCallback(object : Callback<BaseModel> {
                    override fun onResponse(call: Call<BaseModel>, response: Response<BaseModel>) {
                        // The dialog is dismissed before the body is checked, so the spinner
                        // closes on every server answer.
                        SweetAlertHelper.dismissDialog()
                        // The screen closes only when the answer has a body whose error flag is not 1;
                        // otherwise the form stays open with its input.
                        if (response.body() != null && response.body()!!.getError() != 1) {
                            (context as ReturnOrderRequest).finish()
                        }
                    }

                    // On network failure the spinner closes and the form stays open; ContextCallback
                    // then offers a retry.
                    override fun onFailure(call: Call<BaseModel>, t: Throwable) {
                        SweetAlertHelper.dismissDialog()
                    }
                }, context)
            )
        }
    }
}
