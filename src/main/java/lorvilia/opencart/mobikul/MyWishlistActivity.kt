/*
 * Shows the signed-in customer's wishlist. It fetches the list with a typed call, renders it
 * through WishlistAdapter, and also keeps the reply as a JSONObject so that click listeners can
 * look up a row by index or product id. The three listeners read each view's tag, then open the
 * product screen or send a removal or add-to-cart request. The public response methods parse the
 * shop's replies and dismiss the shared progressDialog, so each request site must set that dialog
 * before it sends. Offline users get only a dialog, and guests get only a warning; neither path
 * starts a fetch.
 */
package lorvilia.opencart.mobikul

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Point
import android.graphics.drawable.LayerDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.support.v7.app.ActionBar
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.app.Dialog

import com.google.gson.Gson

import com.spenlo.android.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import lorvilia.opencart.mobikul.Model.GetWishlist.GetWishlist
import lorvilia.opencart.mobikul.Retrofit.ApiClient
import lorvilia.opencart.mobikul.Retrofit.ContextCallback
import lorvilia.opencart.mobikul.adapter.WishlistAdapter
import lorvilia.opencart.mobikul.analytics.MobikulApplication
import lorvilia.opencart.mobikul.databinding.MyWishlistBinding
import lorvilia.opencart.mobikul.dialog.SweetAlertHelper
import lorvilia.opencart.mobikul.model.WishlistItem
import lorvilia.opencart.mobikul.network.ApiClient as ServerConnection

class MyWishlistActivity : BaseActivity() {
    /**
     * Holds the Gson re-serialization of the fetched wishlist, read by index through
     * "wishlistData"; lateinit, so it must be assigned in onResponse before any listener or
     * updateMyWishlist reads it.
     */
    lateinit var responseObjectWishlist: JSONObject
    lateinit var spinner: ProgressBar
    private var actionBar: ActionBar? = null
    /**
     * Shared by each request and its reply: the request site assigns it before sending, and the
     * matching response method dismisses it with !!, so a reply with no prior request would throw.
     */
    private var progressDialog: Dialog? = null
    /**
     * Width in pixels of the default display, measured only at the end of onCreate on the
     * signed-in path.
     */
    private var screenWidth: Int = 0
    val productClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // Here the tag must be the row index as an Int; any other tag type makes the cast
            // throw ClassCastException.
            val index = v.tag as Int
            var nameOfProduct = ""
            var idOfProduct = ""
            // A failed lookup is only logged, and the product screen still opens with whichever
            // values were read.
            try {
                nameOfProduct = responseObjectWishlist.getJSONArray("wishlistData").getJSONObject(index).getString("name")
                idOfProduct = responseObjectWishlist.getJSONArray("wishlistData").getJSONObject(index).getString("product_id")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val intent = Intent(this@MyWishlistActivity, activityProvider.productActivity)
            intent.putExtra("idOfProduct", idOfProduct)
            intent.putExtra("nameOfProduct", nameOfProduct)
            startActivity(intent)
        }
    }

    val removeClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // Unlike productClickListener, this tag is the product id string itself, not a row
            // index.
            val idOfProduct = v.tag as String
            val alertDialog = AlertDialog.Builder(this@MyWishlistActivity)
            alertDialog.setPositiveButton(resources.getString(android.R.string.ok), object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                    // The dialog is created before the request so that removeFromWishlistResponse
                    // has one to dismiss.
                    progressDialog = ProgressDialog.show(this@MyWishlistActivity, resources.getString(R.string.please_wait), resources.getString(R.string.updating_wishlist), true)
                    progressDialog!!.setCanceledOnTouchOutside(false)
                    val params = JSONObject()
                    try {
                        params.put("product_id", idOfProduct)
                        // The body carries only product_id; the reply is parsed by
                        // removeFromWishlistResponse, which reloads the screen.
                        ServerConnection(this@MyWishlistActivity).request(1, "removeFromWishlist", params.toString())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
            })
            // Cancel only closes the confirmation; nothing is sent.
            alertDialog.setNegativeButton(resources.getString(android.R.string.cancel), DismissClickListener)
            alertDialog.setMessage(resources.getString(R.string.add_to_wishlist_ques)).show()
        }


    }

    val addToCartClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            val tag = v.tag as String
            // The tag has the form "position/optionCount": "2/0" gives cartPosition 2 and
            // optionCount "0", so the product goes straight to the cart, while "2/3" opens the
            // product screen instead.
            val tagParts = tag.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val cartPosition = Integer.parseInt(tagParts[0])
            val optionCount = tagParts[1]
            // Only products without options are added directly, always with quantity "1"; the
            // login check reads the same "isLoggedIn" flag as onCreate.
            if (optionCount == "0") {
                val sharedPreference = getSharedPreferences("customerData", Context.MODE_PRIVATE)
                if (sharedPreference.getBoolean("isLoggedIn", false)) {
                    // Set before the request because addToCartResponse dismisses it with !!.
                    progressDialog = ProgressDialog.show(this@MyWishlistActivity, resources.getString(R.string.please_wait), resources.getString(R.string.processing_request_response), true)
                    progressDialog!!.setCanceledOnTouchOutside(false)
                    val params = JSONObject()
                    try {
                        params.put("product_id", responseObjectWishlist.getJSONArray("wishlistData").getJSONObject(cartPosition).getString("product_id"))
                        params.put("quantity", "1")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    ServerConnection(this@MyWishlistActivity).request(1, "addToCart", params.toString())
                } else {
                    // One listener serves both buttons, but only the positive button acts, opening
                    // LoginActivity; Cancel only closes the dialog.
                    val dialogClickListener = object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            when (which) {
                                DialogInterface.BUTTON_POSITIVE -> {
                                    val intent = Intent(this@MyWishlistActivity, LoginActivity::class.java)
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                    val builder = AlertDialog.Builder(this@MyWishlistActivity)
                    builder.setMessage(R.string.you_are_not_logged_in_please_login_to_continue)
                            .setNegativeButton(resources.getString(android.R.string.cancel), dialogClickListener)
                            .setPositiveButton(resources.getString(android.R.string.ok), dialogClickListener)
                            .show()
                }
            } else {
                // Products that have options go to the product screen, with the same two extras as
                // productClickListener, so the customer can pick options there.
                val intent = Intent(this@MyWishlistActivity, activityProvider.productActivity)
                try {
                    intent.putExtra("idOfProduct", responseObjectWishlist.getJSONArray("wishlistData").getJSONObject(cartPosition).getString("product_id"))
                    intent.putExtra("nameOfProduct", responseObjectWishlist.getJSONArray("wishlistData").getJSONObject(cartPosition).getString("name"))
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                startActivity(intent)
            }
        }
    }

    /**
     * Counts as online only when an active network exists and reports both connected and
     * available; the result is stored for the isInternetAvailable check in onCreate.
     */
    override fun checkInternetConnection() {
        val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        setInternetAvailable(networkInfo != null && networkInfo.isConnected && networkInfo.isAvailable)
    }

    var wishlistBinding: MyWishlistBinding? = null

    private var titleTextView: TextView? = null

    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    private var wishlistCallback: Callback<GetWishlist>? = null

    private var recyclerView: RecyclerView? = null
    private var adapter: WishlistAdapter? = null
    /**
     * Takes one of three paths: offline shows a dialog and never sets a layout; a guest gets the
     * layout plus a warning and no fetch; a signed-in customer starts the wishlist fetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkInternetConnection()
        if (!isInternetAvailable) {
            // Both buttons of the offline dialog do nothing beyond closing it, so the activity
            // stays without content.
            val noOpListener: DialogInterface.OnClickListener = NoOpClickListener
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setMessage(resources.getString(R.string.intenet_unavailable)).setNegativeButton(resources.getString(android.R.string.cancel), noOpListener).setPositiveButton(resources.getString(android.R.string.ok), noOpListener).show()
        } else {

            wishlistBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_wishlist)
            initApplication(application as MobikulApplication)
            toolbar = wishlistBinding!!.toolbar!!.findViewById(R.id.toolbar)
            setSupportActionBar(toolbar)
            titleTextView = wishlistBinding!!.toolbar!!.findViewById(R.id.title)
            titleTextView!!.text = getString(R.string.mywishlist_action_title)
            actionBar = supportActionBar
            if (actionBar != null) {
                actionBar!!.setDisplayHomeAsUpEnabled(true)
            }
            val sharedPreference = getSharedPreferences("customerData", Context.MODE_PRIVATE)
            if (!sharedPreference.getBoolean("isLoggedIn", false)) {
                val sweetAlertHelper = SweetAlertHelper()
                val sweetMessage = resources.getString(R.string.guest_wishlist_msg)
                sweetAlertHelper.showWarning(this, "", sweetMessage)
                // Returning here also skips the screen-width measurement at the end of onCreate.
                return
            } else {
                wishlistCallback = object : Callback<GetWishlist> {
                    override fun onResponse(call: Call<GetWishlist>, response: Response<GetWishlist>) {
                        // An error status brings no body: the retry is offered, as when the shop
                        // can't be reached.
                        val getWishlist = response.body()
                        // A reply with no body stops here, leaving the spinner visible and the
                        // container hidden.
                        if (getWishlist == null) {
                            SweetAlertHelper.getInstance().showRetry(this@MyWishlistActivity)
                            return
                        }
                        // The typed reply is turned back into JSON so the listeners can find rows
                        // by index; the keys follow Gson's serialization of GetWishlist, and the
                        // listeners expect wishlistData, name and product_id.
                        responseObjectWishlist = JSONObject(Gson().toJson(getWishlist))
                        if (getWishlist.wishlistData != null) {
                            val innerList = getWishlist.wishlistData!!
                            // A list that is present but empty matches neither branch: the
                            // container stays hidden as set in onCreate, no empty message appears,
                            // and only the spinner is hidden below.
                            if (innerList.size != 0) {
                                val items = ArrayList<WishlistItem>()
                                recyclerView = wishlistBinding!!.wishlistRecyclerView
                                for (i in innerList.indices) {
                                    val item = innerList[i]
                                    // The name, price and hasOption of each item are asserted
                                    // non-null; a missing one throws inside onResponse.
                                    items.add(WishlistItem(item.productId, item.name!!, item.thumb, item.price!!, item.special, item.stock, item.hasOption!!))
                                }
                                wishlistBinding!!.wishlistContainer.visibility = View.VISIBLE
                                adapter = WishlistAdapter(this@MyWishlistActivity, items)
                                recyclerView!!.adapter = adapter
                                recyclerView!!.layoutManager = LinearLayoutManager(this@MyWishlistActivity, LinearLayoutManager.VERTICAL, false)
                                spinner = wishlistBinding!!.wishlistProgress
                                spinner.visibility = View.GONE
                            }
                        } else
                            if (getWishlist.wishlistData == null) {
                                wishlistBinding!!.scrollView.visibility = View.GONE
                                wishlistBinding!!.emptyLayout.visibility = View.VISIBLE
                                wishlistBinding!!.emptyText.text = getWishlist.message
                                wishlistBinding!!.emptyText.visibility = View.VISIBLE

                            }
                        // Hides the spinner on every path that had a body, including an empty
                        // list.
                        spinner = wishlistBinding!!.wishlistProgress
                        spinner.visibility = View.GONE
                    }

                    override fun onFailure(call: Call<GetWishlist>, t: Throwable) {

                    }
                }
                // The call's callback is wrapped together with the activity in ContextCallback.
                ApiClient.getWishlist(this, ContextCallback(wishlistCallback, this))
                // The container stays hidden until onResponse finds at least one row.
                wishlistBinding!!.wishlistContainer.visibility = View.GONE
            }
            val displayScreen = windowManager.defaultDisplay
            val screenSize = Point()
            displayScreen.getSize(screenSize)
            screenWidth = screenSize.x
        }
    }

    /**
     * Refreshes the cart badge from the stored "cartItems" count, defaulting to "0", once the cart
     * menu item exists.
     */
    override fun onResume() {
        if (cartMenuItem != null) {
            val sharedPreference = getSharedPreferences("customerData", Context.MODE_PRIVATE)
            val icon = cartMenuItem!!.icon as LayerDrawable
            CartBadge.update(this, icon, sharedPreference.getString("cartItems", "0"))
        }
        super.onResume()
    }

    /**
     * Handles the add-to-cart reply: it closes the dialog, shows a toast, and then stores and
     * displays the cart count.
     */
    fun addToCartResponse(backresult: String) {
        try {
            val responseObject = JSONObject(backresult)
            progressDialog!!.dismiss()
            val toast: Toast
            // Success means "error" equals "0", compared ignoring case; the shop's message is then
            // rendered as HTML, while any other value gets a fixed text.
            if (responseObject.getString("error").equals("0", ignoreCase = true)) {
                toast = Toast.makeText(applicationContext, Html.fromHtml(responseObject.getString("message")), Toast.LENGTH_SHORT)
            } else {
                toast = Toast.makeText(applicationContext, "Can't be added", Toast.LENGTH_SHORT)
            }
            toast.show()
            val totalItems = responseObject.getString("total")
            // The count is the text before the first space, so a total of "3 items" gives index 1
            // and stores "3".
            val index = totalItems.indexOf(" ")
            val numberOfItems = totalItems.substring(0, index)
            // The count is written to preferences, and onResume reads the same value back for the
            // badge.
            var editor = getSharedPreferences("customerData", Context.MODE_PRIVATE).edit()
            editor.putString("cartItems", numberOfItems)
            editor.apply()
            val sharedPreference = getSharedPreferences("customerData", Context.MODE_PRIVATE)
            // Requires the cart menu item to exist already, because of the !!.
            val icon = cartMenuItem!!.icon as LayerDrawable
            CartBadge.update(this, icon, sharedPreference.getString("cartItems", "0"))
        } catch (e: JSONException) {
            Log.d("Exception", e.toString())
            e.printStackTrace()
        }

    }

    /**
     * Used for both buttons of the offline dialog, where closing is left to the dialog itself.
     */
    private object NoOpClickListener: DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
        }
    }

    /**
     * Dismisses explicitly; used as the Cancel action of the removal confirmation.
     */
    private object DismissClickListener: DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Handles the removal reply: it shows the shop's message and then restarts this activity with
     * its own intent, so onCreate fetches the updated list.
     */
    fun removeFromWishlistResponse(backresult: String) {
        try {
            responseObjectWishlist = JSONObject(backresult)
            progressDialog!!.dismiss()
            Toast.makeText(applicationContext, responseObjectWishlist.getString("message"), Toast.LENGTH_SHORT).show()
            val intent = getIntent()
            finish()
            startActivity(intent)
        } catch (e: Exception) {
            Log.d("Exception", e.toString())
        }

    }

    /**
     * For each row i, finds the view tagged "my_wishlist_item" + i inside wishlistLayout, reads
     * its qty field, and pairs that with the row's "id"; two rows give a two-element array of
     * id/qty objects.
     */
    fun updateMyWishlist(v: View) {
        try {
            val sizeOfWishlist = responseObjectWishlist.getJSONArray("wishlistData").length()
            val wishlistToBeUpdated = JSONArray()

            for (i in 0 until sizeOfWishlist) {
                val rowTag = "my_wishlist_item" + i
                val qty = wishlistBinding!!.wishlistLayout.findViewWithTag<View>(rowTag).findViewById<EditText>(R.id.qty)
                val params = JSONObject()
                params.put("id", responseObjectWishlist.getJSONArray("wishlistData").getJSONObject(i).getString("id"))
                params.put("qty", qty.text.toString())
                wishlistToBeUpdated.put(i, params)
            }
            // The dialog opens only after the array is built, so a JSON failure above leaves no
            // dialog open.
            progressDialog = ProgressDialog.show(this, resources.getString(R.string.please_wait), resources.getString(R.string.processing_request_response), true)
            progressDialog!!.setCanceledOnTouchOutside(false)
            // The body wraps the array as {"wishlist": [...]}; updateWishlistResponse dismisses
            // the dialog set just above.
            ServerConnection(this).request(1, "updateWishlist", JSONObject().put("wishlist", wishlistToBeUpdated).toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /** The shop's answer to updateMyWishlist: closes the progress dialog and shows its message. */
    fun updateWishlistResponse(backresult: String) {
        progressDialog!!.dismiss()
        Toast.makeText(applicationContext, JSONObject(backresult).getString("message"), Toast.LENGTH_SHORT).show()
    }
}
