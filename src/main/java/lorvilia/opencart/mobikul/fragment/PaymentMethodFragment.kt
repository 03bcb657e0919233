/*
 * Shows the payment step of checkout as a radio group of payment options and reports the chosen
 * option's code to PaymentMethodViewModel.selectPaymentMethod. The options come from a
 * PaymentMethod set through setPaymentMethod, or from a server fetch when only shipping details
 * were set. The setters must run before onCreateView, because it reads their values only once. The
 * view also marks the payment, shipping and billing steps as done in the host CheckoutActivity. It
 * opens a terms dialog from the loaded method's agreement HTML.
 */
package lorvilia.opencart.mobikul.fragment

import android.app.Dialog
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.content.res.AppCompatResources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.spenlo.android.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import lorvilia.opencart.mobikul.CheckoutActivity
import lorvilia.opencart.mobikul.Model.PaymentMethodModel.PaymentMethod
import lorvilia.opencart.mobikul.Retrofit.ApiClient
import lorvilia.opencart.mobikul.Retrofit.ContextCallback
import lorvilia.opencart.mobikul.dialog.SweetAlertHelper
import lorvilia.opencart.mobikul.handlers.PaymentMethodViewModel
import lorvilia.opencart.mobikul.helper.ResponseChecker
import lorvilia.opencart.mobikul.helper.Utils
import lorvilia.opencart.mobikul.databinding.FragmentPaymentMethodBinding

class PaymentMethodFragment : Fragment() {

    /**
     * Created in onCreateView and given the binding, so it stays null before the view exists.
     */
    private var viewModel: PaymentMethodViewModel? = null
    private var paymentContainer: LinearLayout? = null
    /**
     * Built in onCreateView and passed to ApiClient wrapped in a ContextCallback together with the
     * activity.
     */
    private var callback: Callback<PaymentMethod>? = null
    private var shippingMethod: String? = null
    private var comment: String? = null
    private var sessionId: String? = null
    private var sessionToken: String? = null
    /**
     * Filled by setPaymentMethod or by a successful fetch response. The terms link does nothing
     * while this is null.
     */
    private var paymentMethod: PaymentMethod? = null
    /**
     * Sent as the first argument of fetchPaymentMethod.
     */
    private val paymentMethodKey = "paymentMethod"
    private var binding: FragmentPaymentMethodBinding? = null
    private var termsLink: TextView? = null

    /**
     * Both values may be null; they are forwarded unchanged to fetchPaymentMethod.
     */
    fun setSession(sessionId: String?, sessionToken: String?) {
        this.sessionId = sessionId
        this.sessionToken = sessionToken
    }

    fun setPaymentMethod(paymentMethod: PaymentMethod) {
        this.paymentMethod = paymentMethod
    }

    /**
     * The fetch path unwraps comment with !!, so shipping details must be set through this method,
     * which sets both values together.
     */
    fun setShippingDetails(shippingMethod: String, comment: String) {
        this.shippingMethod = shippingMethod
        this.comment = comment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_method, container, false)
        paymentContainer = binding !!.paymentContainer
        viewModel = PaymentMethodViewModel(activity !!)
        viewModel !!.binding = binding !!
        binding !!.viewModel = viewModel
        termsLink = binding !!.termsAndConditions
        // paymentMethod is checked at click time, so the link also works once a later fetch
        // response has stored it.
        termsLink !!.setOnClickListener {
            if (paymentMethod != null) {
                val dialog = Dialog(activity !!)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.terms_and_conditions_text)
                val webView = dialog.findViewById<WebView>(R.id.webView)
                webView.settings.displayZoomControls = true
                val cont = dialog.findViewById<View>(R.id.container)
                // Sizes the dialog content to the full screen width and height from Utils.
                cont.layoutParams = RelativeLayout.LayoutParams(Utils.getScreenWidth(), Utils.getScreenHeight())
                // Renders the agreement text from the loaded methods as HTML with UTF-8 encoding.
                webView.loadData(paymentMethod !!.paymentMethods !!.textAgreeInfo, "text/html; charset=UTF-8", null)
                dialog.findViewById<View>(R.id.button3).setOnClickListener { dialog.dismiss() }
                dialog.findViewById<View>(R.id.close).setOnClickListener { dialog.dismiss() }
                dialog.show()
            }
        }

        // The activity casts fail with ClassCastException unless the host is a CheckoutActivity.
        val completedImage = AppCompatResources.getDrawable(activity !!, R.drawable.checkout_selected)
        (activity as CheckoutActivity).checkoutBinding !!.paymentDescTextView.setBackgroundColor(Color.parseColor("#1D89E3"))
        (activity as CheckoutActivity).checkoutBinding !!.paymentMethodImage.background = completedImage
        val addressCompletedImage = AppCompatResources.getDrawable(activity !!, R.drawable.checkout_selected)
        (activity as CheckoutActivity).checkoutBinding !!.shippingDescTextView.setBackgroundColor(Color.parseColor("#1D89E3"))
        (activity as CheckoutActivity).checkoutBinding !!.billingDescTextView.setBackgroundColor(Color.parseColor("#1D89E3"))
        (activity as CheckoutActivity).checkoutBinding !!.shippingAddressImage.background = addressCompletedImage
        (activity as CheckoutActivity).checkoutBinding !!.billingAddressImage1.background = addressCompletedImage

        // Lists the payment methods returned by the server as radio buttons
        callback = object : Callback<PaymentMethod> {
            override fun onResponse(call: Call<PaymentMethod>, response: Response<PaymentMethod>) {
                // Closes the loading dialog opened before the fetch, both here and in onFailure.
                SweetAlertHelper.dismissDialog()
                if (ResponseChecker.isResponseValid(activity, response, false)) {
                    // Stored so the terms link can read the agreement text from this response.
                    paymentMethod = response.body()
                    val group = RadioGroup(activity)
                    // With an empty list the range is 0..-1, so no buttons are made, but the empty
                    // group is still added.
                    for ( i in 0..response.body() !!.paymentMethods !!.paymentMethods !!.size - 1) {
                        val radioButton = RadioButton(activity)
                        radioButton.text = response.body() !!.paymentMethods!!.paymentMethods !![i].title
                        // The tag carries the method code that the change listener reads back as a
                        // String.
                        radioButton.tag = response.body() !!.paymentMethods!!.paymentMethods !![i].code
                        group.addView(radioButton)
                    }
                    // Looks up the newly checked button by checkedId within the group and passes
                    // its code to the view model.
                    group.setOnCheckedChangeListener { group1, checkedId ->
                        viewModel !!.selectPaymentMethod(group1.findViewById<View>(checkedId).tag as String)
                    }
                    paymentContainer !!.addView(group)
                }
            }

            override fun onFailure(call: Call<PaymentMethod>, t: Throwable) {
                SweetAlertHelper.dismissDialog()
            }
        }
        // A preset PaymentMethod takes priority, so no request is sent and no loading dialog is
        // shown.
        if (paymentMethod != null) {
            val group = RadioGroup(activity)
            for ( i in 0..paymentMethod !!.paymentMethods !!.paymentMethods !!.size - 1) {
                val radioButton = RadioButton(activity)
                radioButton.text = paymentMethod !!.paymentMethods!!.paymentMethods !![i].title
                radioButton.tag = paymentMethod !!.paymentMethods!!.paymentMethods !![i].code
                group.addView(radioButton)
            }
            group.setOnCheckedChangeListener { group1, checkedId ->
                viewModel !!.selectPaymentMethod(group1.findViewById<View>(checkedId).tag as String)
            }
            paymentContainer !!.addView(group)
        } else if (shippingMethod != null) {
            // Empty title and message; the callback dismisses this dialog on success or failure.
            SweetAlertHelper().showLoading(activity !!, "", "")
            ApiClient.fetchPaymentMethod(activity !!, paymentMethodKey, comment !!, shippingMethod !!, sessionId, sessionToken, ContextCallback(callback, activity))
        }
        return binding !!.root
    }

    /**
     * Only calls the superclass; the fields keep their view references after this runs.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
