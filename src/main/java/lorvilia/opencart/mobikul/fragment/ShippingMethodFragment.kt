/*
 * Runs the checkout step where the customer picks a shipping quote and, optionally, a delivery
 * date and time slot. onCreateView wires the views and presenter, renders any method already
 * handed in, and fetches methods when an address id is known. The fetch response fills
 * selectedMethod, the shared required flag and the date format, then renderShippingMethods builds
 * the quote radio buttons and quote texts. Tapping the date layout opens a picker, and each picked
 * date loads and renders time slots. Quote and slot choices are passed to the presenter.
 */
package lorvilia.opencart.mobikul.fragment

import android.content.ContentValues
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.content.res.AppCompatResources
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.spenlo.android.R
import java.util.HashMap
import lorvilia.opencart.mobikul.CheckoutActivity
import lorvilia.opencart.mobikul.Model.ShippingMethodModel.ShippingMethod
import lorvilia.opencart.mobikul.Model.TimeSlotModel.TimeSlot
import lorvilia.opencart.mobikul.Model.TimeSlotModel.Timeslot
import lorvilia.opencart.mobikul.Retrofit.ApiClient
import lorvilia.opencart.mobikul.Retrofit.ContextCallback
import lorvilia.opencart.mobikul.calendar.CalendarDataListener
import lorvilia.opencart.mobikul.databinding.FragmentShippingMethodBinding
import lorvilia.opencart.mobikul.dialog.SweetAlertHelper
import lorvilia.opencart.mobikul.handlers.ShippingMethodPresenter
import lorvilia.opencart.mobikul.helper.DatePickerHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShippingMethodFragment : Fragment() {
    /**
     * Null until onCreateView inflates it; other classes can read it but only this fragment
     * assigns it.
     */
    var binding: FragmentShippingMethodBinding ?= null
        private set
    private var methodsContainer: LinearLayout? = null
    private var quotesContainer: LinearLayout? = null
    private var shippingMethodCallback: Callback<ShippingMethod>? = null
    /**
     * Set either by setShippingMethod or by the fetch response, and cleared again in onPause and
     * onStop.
     */
    private var selectedMethod: ShippingMethod? = null
    private var presenter: ShippingMethodPresenter? = null
    /**
     * Created once per onCreateView and reused by every renderShippingMethods call, which empties
     * it before refilling.
     */
    private var radioGroup: RadioGroup? = null

    /**
     * Handed to the date picker; the fetch response may replace it, but never with null.
     */
    private var dateFormat: String? = "DD-MM-YYYY"
    private var selectedDate: String? = null
    private var selectedTimeslotId: String? = null
    /**
     * When this is null, onCreateView skips the shipping-method fetch.
     */
    private var addressId: String? = null
    private val methodType: String = "shippingMethod"
    private var cache: HashMap<Any, Any>? = null

    companion object {
                /**
                 * Lives in the companion, so one value is shared by every instance and outlives
                 * the fragment; a response without a body sets it to null.
                 */
                private var requiredFlag: Boolean? = false
                fun getRequired(): Boolean? {
                    return requiredFlag
                }

                fun setRequired(flag: Boolean?) {
                        requiredFlag = flag
                    }
            }

    /**
     * Only a call made before onCreateView is rendered; a later call just stores the value.
     */
    fun setShippingMethod(shippingMethod: ShippingMethod) {
        this.selectedMethod = shippingMethod
    }

    fun clearCache() {
        cache?.clear()
    }

    /**
     * "guest" is stored as null, so setAddressId("guest") stops onCreateView from fetching.
     */
    fun setAddressId(id: String) {
        this.addressId = id
        if(id == "guest"){
            this.addressId = null
        }
    }

    /**
     * One listener is attached to each slot button, so a click records that slot even when it was
     * already checked.
     */
    private  class TimeSlotClickListener(
            private val timeslot: Timeslot,
            private val fragment: ShippingMethodFragment,
            private val  radioGroup: RadioGroup
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The id is stored as a string and passed together with selectedDate, the date picked
            // most recently.
            fragment.selectedTimeslotId = timeslot.id.toString()
            fragment.presenter?.selectTimeslot(fragment.selectedDate, fragment.selectedTimeslotId)
        }
    }

    /**
     * The loading dialog shown here is dismissed by both callbacks, on success and on failure.
     */
    private fun loadTimeSlots(date: String) {
        var timeSlotCallback = object: Callback<TimeSlot> {
            override fun onResponse(call: Call<TimeSlot>, response: Response<TimeSlot>) {
                SweetAlertHelper.dismissDialog()
                val timeslotResponse = response.body()
                val timeslotList = timeslotResponse?.timeslots
                // A missing body leaves both tests false (null is neither 1 nor 0), so
                // renderTimeslots(null) adds an empty group and hides the message.
                if((timeslotResponse?.error == 1) || (timeslotList?.size == 0)) {
                    binding?.timeslotMessage?.visibility = View.VISIBLE
                    binding?.timeslotMessage?.text = timeslotResponse?.message
                } else {
                    renderTimeslots(timeslotList)
                    binding?.timeslotMessage?.visibility = View.GONE
                }
            }

            override fun onFailure(call: Call<TimeSlot>, t: Throwable) {
                SweetAlertHelper.dismissDialog()
            }
        }
        SweetAlertHelper.getInstance().showLoading(activity!!, "", "")
        ApiClient.fetchTimeSlots(activity!!, date, ContextCallback(timeSlotCallback, activity))
    }

    /**
     * Builds a fresh RadioGroup on each call; the date layout click removes earlier groups, so
     * slots from an older date do not pile up.
     */
    private fun renderTimeslots(timeslotList: List<Timeslot>?) {
        val radioGroup = RadioGroup(activity)

        timeslotList?.map {
            val timeslotRadioBtn = RadioButton(activity)
            timeslotRadioBtn.text = it.deliverydate
            timeslotRadioBtn.setOnClickListener(TimeSlotClickListener(it, this, radioGroup))
            radioGroup.addView(timeslotRadioBtn)
        }

        binding?.timeslotContainer?.addView(radioGroup)
    }

    /**
     * Requires a non-null argument and the radioGroup and containers set in onCreateView; calling
     * it before the view exists throws.
     */
    private fun renderShippingMethods(selectedMethod: ShippingMethod?) {
        val shippingMethods = selectedMethod!!.shippingMethods
        if (shippingMethods != null) {
            Log.d(ContentValues.TAG, "setShippingMethod: ${radioGroup}" + methodsContainer)
            // A second render (a method set before the view, then the fetch's) replaces the first.
            radioGroup!!.removeAllViews()
            quotesContainer!!.removeAllViews()
            val methodList = shippingMethods.shippingMethods
                // A null list and an empty list both disable continue and show errorTv.
                if (methodList == null) {
                    binding!!.checkoutContinue.isClickable = false
                    binding!!.errorTv.visibility = View.VISIBLE
                } else {
                    if (methodList.isEmpty()) {
                        binding!!.checkoutContinue.isClickable = false
                        binding!!.errorTv.visibility = View.VISIBLE
                    } else {
                        binding!!.checkoutContinue.isClickable = true
                        binding!!.errorTv.visibility = View.GONE
                        // Every quote of every method becomes one button tagged with its code;
                        // methods with 2 and 1 quotes give 3 buttons.
                        for (i in methodList.indices) {
                            val methodQuote = methodList[i].quote
                            for (j in methodQuote!!.indices) {
                                val radioButton = RadioButton(activity)
                                radioButton.text = methodQuote[j].title
                                radioButton.tag = methodQuote[j].code
                                radioGroup!!.addView(radioButton)
                                // Set again for each button, but each copy is identical; the
                                // comment text is read at the moment of checking, not at render
                                // time.
                                radioGroup!!.setOnCheckedChangeListener { radiogroup, checkedId ->
                                    presenter!!.selectShippingMethod(radiogroup.findViewById<View>(checkedId).tag as String, binding!!.comment.text.toString())
                                }
                            }
                        }
                    }
                    // The container is cleared only when it has a parent, which drops the
                    // radioGroup added by an earlier render so it is not added twice.
                    if(methodsContainer!!.parent != null) {
                        methodsContainer!!.removeAllViews()
                    }
                    methodsContainer!!.addView(radioGroup)
                    // Second pass over the same lists, adding one text line per quote in the same
                    // order as the buttons.
                    for (i in methodList.indices) {
                        val methodQuote = methodList[i].quote
                        for (j in methodQuote!!.indices) {
                            val textView = TextView(activity)
                            textView.textSize = 15f
                            textView.gravity = android.view.Gravity.LEFT
                            val layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT)
                            layoutParams.setMargins(5, 15, 5, 5)
                            textView.layoutParams = layoutParams
                            textView.text = methodQuote[j].text
                            quotesContainer!!.addView(textView)
                        }
                    }
                }
            }
        }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shipping_method, container, false)
        // Built before selectedMethod is rendered below, because renderShippingMethods
        // dereferences it.
        radioGroup = activity?.let { RadioGroup(it) }
        methodsContainer = binding!!.methodsContainer
        quotesContainer = binding!!.quotesContainer
        presenter = ShippingMethodPresenter(activity!!)
        binding?.presenter = presenter
        // The casts assume the host is CheckoutActivity; any other host throws ClassCastException
        // here.
        var drawable = AppCompatResources.getDrawable(activity!!,R.drawable.checkout_selected)
        (activity as CheckoutActivity).checkoutBinding!!.billingAddressLine.setBackgroundColor(Color.parseColor("#1D89E3"))
        (activity as CheckoutActivity).checkoutBinding!!.billingShippingLine.setBackgroundColor(Color.parseColor("#1D89E3"))
        (activity as CheckoutActivity).checkoutBinding!!.shippingAddressImage.background = drawable
        (activity as CheckoutActivity).checkoutBinding!!.billingAddressImage1.background = drawable

        // Renders a method handed in through setShippingMethod before the view was created.
        selectedMethod?.let {
            renderShippingMethods(it)
        }

        // Stored in a field and wrapped in ContextCallback when the fetch starts.
        shippingMethodCallback = object : Callback<ShippingMethod> {
            override fun onResponse(call: Call<ShippingMethod>, response: Response<ShippingMethod>) {
                SweetAlertHelper.dismissDialog()
                selectedMethod = response.body()
                // The flag is updated before the early return below, so it is also set when no
                // methods come back.
                setRequired(response.body()?.shippingMethods?.isRequired)
                binding?.deliveryDateText?.text = selectedMethod?.shippingMethods?.textDeliveryDate
                // A date format in the response replaces the "DD-MM-YYYY" default that the date
                // picker is given.
                dateFormat = selectedMethod?.shippingMethods?.dateformat ?: dateFormat
                // No body (an error status) or an empty list returns here before
                // renderShippingMethods runs. A null list still reaches it and shows errorTv.
                if(selectedMethod == null || selectedMethod?.shippingMethods?.shippingMethods?.size == 0) {
                    return
                }
                renderShippingMethods(selectedMethod)
            }
            override  fun onFailure(call: Call<ShippingMethod>, t: Throwable) {
                SweetAlertHelper.dismissDialog()
            }
        }

        // The loading dialog starts with the request and is dismissed in onResponse or onFailure.
        addressId?.let{
            SweetAlertHelper().apply {
                showLoading(activity!!, "", "")
            }
            ApiClient.fetchShippingMethods(activity!!, methodType, it, ContextCallback(shippingMethodCallback, activity))
        }

        // Old slots and the message are cleared before the picker opens, so a cancelled pick
        // leaves the slot area empty.
        binding?.dateLayout?.setOnClickListener{
            binding?.timeslotContainer?.removeAllViews()
            binding?.timeslotMessage?.visibility = View.GONE
            // The non-null assertion holds, since dateFormat starts with a value and the response
            // can only replace it with a non-null one.
            DatePickerHelper.show(activity as CheckoutActivity, dateFormat!!, object : CalendarDataListener {
                // selectedDate is assigned right after the request starts, so it is set by the
                // time slot buttons exist to be clicked.
                override fun onDatePicked(date: String) {
                    loadTimeSlots(date)
                    binding?.deliveryDate?.text = date
                    selectedDate = date
                }

            })
        }

        return binding?.root
    }

    /**
     * Clears the cache together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * Because selectedMethod is cleared on stop and on pause, a view that is re-created later
     * shows only what a new fetch or setShippingMethod call provides.
     */
    override fun onStop() {
        super.onStop()
        selectedMethod = null
    }

    override fun onPause() {
        super.onPause()
        selectedMethod = null
    }
}
