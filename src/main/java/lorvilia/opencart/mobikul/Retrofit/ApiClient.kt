/*
 * Wraps the shop's endpoints in one object. Each public function builds a field map, posts it
 * through the lazily built ShopApi to url(name), and enqueues the caller's callback. An
 * interceptor adds the API user, password and session id to every request, and Retrofit posts the
 * callbacks to the main looper. api(context) runs before each call because it loads or creates the
 * session id that the interceptor reads.
 */
package lorvilia.opencart.mobikul.Retrofit

import android.content.Context
import android.os.Handler
import android.os.Looper
import lorvilia.opencart.mobikul.Model.AddCustomerModel.AddCustomer
import lorvilia.opencart.mobikul.Model.AddToWishlist.AddtoWishlist
import lorvilia.opencart.mobikul.Model.BaseModel.BaseModel
import lorvilia.opencart.mobikul.Model.GetHomePage.GetHomePage
import lorvilia.opencart.mobikul.Model.GetWishlist.GetWishlist
import lorvilia.opencart.mobikul.Model.PaymentMethodModel.PaymentMethod
import lorvilia.opencart.mobikul.Model.SearchProductModel.SearchProduct
import lorvilia.opencart.mobikul.Model.ShippingMethodModel.ShippingMethod
import lorvilia.opencart.mobikul.Model.TimeSlotModel.TimeSlot
import lorvilia.opencart.mobikul.api.AppConfig
import lorvilia.opencart.mobikul.dialog.SessionManager
import lorvilia.opencart.mobikul.helper.AppConstants
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url
import java.util.UUID

/**
 * The shop's API. Every call is a POST to AppConfig.baseUrl plus the call's name, carrying the API
 * credentials and the app's session id as headers; answers reach the callback on the main thread.
 */
object ApiClient {

    interface ShopApi {
        @FormUrlEncoded @POST
        fun base(@Url url: String, @FieldMap fields: Map<String, String>): Call<BaseModel>
        @FormUrlEncoded @POST
        fun homePage(@Url url: String, @FieldMap fields: Map<String, String>): Call<GetHomePage>
        @FormUrlEncoded @POST
        fun addCustomer(@Url url: String, @FieldMap fields: Map<String, String>): Call<AddCustomer>
        @FormUrlEncoded @POST
        fun wishlist(@Url url: String, @FieldMap fields: Map<String, String>): Call<GetWishlist>
        @FormUrlEncoded @POST
        fun addToWishlist(@Url url: String, @FieldMap fields: Map<String, String>): Call<AddtoWishlist>
        @FormUrlEncoded @POST
        fun search(@Url url: String, @FieldMap fields: Map<String, String>): Call<SearchProduct>
        @FormUrlEncoded @POST
        fun shippingMethods(@Url url: String, @FieldMap fields: Map<String, String>): Call<ShippingMethod>
        @FormUrlEncoded @POST
        fun timeSlots(@Url url: String, @FieldMap fields: Map<String, String>): Call<TimeSlot>
        @FormUrlEncoded @POST
        fun paymentMethods(@Url url: String, @FieldMap fields: Map<String, String>): Call<PaymentMethod>
        @POST
        fun json(@Url url: String, @Body body: RequestBody): Call<ResponseBody>
    }

    /**
     * Every api(context) call resets this. The interceptor reads it as each request goes out, so
     * the header carries the latest value.
     */
    private var sessionId: String? = null

    /**
     * Built once, on the first api(context) call. api is private, so sessionId is always set
     * before the interceptor's !! runs.
     */
    private val api: ShopApi by lazy {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder()
                    .header("username", AppConfig.adminUser)
                    .header("password", AppConfig.adminPassword)
                    .header("wk_token", sessionId!!)
                    .build())
        }.build()
        // Callbacks are posted to the main looper, so callers can touch views in onResponse and
        // onFailure.
        val mainThread = Handler(Looper.getMainLooper())
        // Retrofit resolves each @Url against this base, and a full address from url() replaces
        // it.
        Retrofit.Builder().baseUrl(AppConstants.baseUrl).client(client).callbackExecutor { mainThread.post(it) }
                .addConverterFactory(GsonConverterFactory.create()).build().create(ShopApi::class.java)
    }

    /** The API, with the app's session id (made on first use and kept) ready to send. */
    fun api(context: Context): ShopApi {
        // The id lives under "wk_token" in the customer preferences. The first call stores a
        // random UUID with apply, and later calls, even after restarts, reuse it.
        val preferences = context.getSharedPreferences(AppConstants.customerPreferences, Context.MODE_PRIVATE)
        sessionId = preferences.getString("wk_token", null)
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString()
            preferences.edit().putString("wk_token", sessionId).apply()
        }
        return api
    }

    /**
     * Plain concatenation with no separator added: url("logout") is the base address with "logout"
     * appended.
     */
    fun url(name: String) = AppConfig.baseUrl + name

    /**
     * The home answer needs no fields, so the map is empty.
     */
    fun getHomePage(context: Context, callback: Callback<GetHomePage>) =
            api(context).homePage(url("getHomepage"), mapOf()).enqueue(callback)

    /** Chooses the shop's language for this session. */
    fun applySelection(context: Context, code: String?, callback: Callback<BaseModel>) =
            api(context).base(url("applySelection"), mapOf("language" to code.orEmpty())).enqueue(callback)

    /** Logs the customer out at the shop and, when it agrees, forgets the customer here too. */
    fun logout(context: Context, code: String, callback: Callback<BaseModel>) =
            api(context).base(url("logout"), mapOf("code" to code)).enqueue(object : Callback<BaseModel> {
                // response.body() is null for an error status or an empty body, so only a parsed
                // answer with error 0 clears the local session.
                override fun onResponse(call: Call<BaseModel>, response: Response<BaseModel>) {
                    if (response.body()?.getError() == 0) {
                        SessionManager.logout(context)
                    }
                    // The caller's callback runs after that, for success and error answers alike.
                    callback.onResponse(call, response)
                }

                // Network failures pass through unchanged, with no local logout.
                override fun onFailure(call: Call<BaseModel>, t: Throwable) = callback.onFailure(call, t)
            })

    /**
     * female is the first parameter and male the next to last. Both go as separate fields, as do
     * agree and the address parts, such as address1 sent as "address_1".
     */
    fun addCustomer(context: Context, female: String, firstName: String, lastName: String, email: String, telephone: String,
                    fax: String, company: String, address1: String, address2: String, city: String, postcode: String,
                    countryId: String, zoneId: String, password: String, male: String, agree: String,
                    callback: Callback<AddCustomer>) =
            api(context).addCustomer(url("addCustomer"), mapOf("female" to female, "firstname" to firstName,
                    "lastname" to lastName, "email" to email, "telephone" to telephone, "fax" to fax, "company" to company,
                    "address_1" to address1, "address_2" to address2, "city" to city, "postcode" to postcode,
                    "country_id" to countryId, "zone_id" to zoneId, "password" to password, "male" to male,
                    "agree" to agree)).enqueue(callback)

    /**
     * Posts the twelve return fields to addReturn under the shop's names, such as productId sent
     * as "product_id". The answer is a plain BaseModel.
     */
    fun submitReturnOrder(context: Context, firstName: String, lastName: String, email: String, telephone: String,
                          orderId: String, dateOrdered: String, product: String, model: String, quantity: String,
                          productId: String, opened: String, comment: String, callback: Callback<BaseModel>) =
            api(context).base(url("addReturn"), mapOf("firstname" to firstName, "lastname" to lastName, "email" to email,
                    "telephone" to telephone, "order_id" to orderId, "date_ordered" to dateOrdered, "product" to product,
                    "model" to model, "quantity" to quantity, "product_id" to productId, "opened" to opened,
                    "comment" to comment)).enqueue(callback)

    /**
     * type is the call name itself, so the caller picks the endpoint; only address_id is sent.
     */
    fun fetchShippingMethods(context: Context, type: String, addressId: String, callback: Callback<ShippingMethod>) =
            api(context).shippingMethods(url(type), mapOf("address_id" to addressId)).enqueue(callback)

    /**
     * Asks for the slots of one date, sent as the "date" field.
     */
    fun fetchTimeSlots(context: Context, date: String, callback: Callback<TimeSlot>) =
            api(context).timeSlots(url("timeslots"), mapOf("date" to date)).enqueue(callback)

    /**
     * Also posts to the call named by type, with the comment and the chosen shipping method as
     * fields.
     */
    fun fetchPaymentMethod(context: Context, type: String, comment: String, shippingMethod: String, sessionId: String?,
                           sessionToken: String?, callback: Callback<PaymentMethod>) =
            api(context).paymentMethods(url(type), mapOf("comment" to comment, "shipping_method" to shippingMethod))
                    .enqueue(callback)

    /**
     * This and the next two setters each post one checkout choice and answer with a plain
     * BaseModel.
     */
    fun setShippingMethod(context: Context, code: String, comment: String, callback: Callback<BaseModel>) =
            api(context).base(url("setShippingMethod"), mapOf("shipping_method" to code, "comment" to comment)).enqueue(callback)

    fun setTimeslot(context: Context, date: String, timeslotId: String, callback: Callback<BaseModel>) =
            api(context).base(url("setTimeslot"), mapOf("date" to date, "timeslot_id" to timeslotId)).enqueue(callback)

    fun setPaymentMethod(context: Context, code: String, callback: Callback<BaseModel>) =
            api(context).base(url("setPaymentMethod"), mapOf("payment_method" to code)).enqueue(callback)

    /**
     * The answer's searchData is null when nothing matches.
     */
    fun searchProducts(context: Context, query: String, callback: Callback<SearchProduct>) =
            api(context).search(url("searchProducts"), mapOf("search" to query)).enqueue(callback)

    /** Fetches the customer's wishlist. */
    fun getWishlist(context: Context, callback: Callback<GetWishlist>) =
            api(context).wishlist(url("getWishlist"), mapOf()).enqueue(callback)

    /**
     * Sends the product id as "product_id"; the answer's error and message tell whether it was
     * added.
     */
    fun addToWishlist(context: Context, productId: String, callback: Callback<AddtoWishlist>) =
            api(context).addToWishlist(url("addToWishlist"), mapOf("product_id" to productId)).enqueue(callback)

    /**
     * Quantity goes as a string, and the answer's total field carries the cart's new summary.
     */
    fun addToCart(context: Context, productId: String, quantity: String, callback: Callback<BaseModel>) =
            api(context).base(url("addToCart"), mapOf("product_id" to productId, "quantity" to quantity)).enqueue(callback)
}
