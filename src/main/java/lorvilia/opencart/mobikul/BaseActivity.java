/*
 * Gives every screen the same base: a network check cached in a flag, and holders for the toolbar,
 * saved preferences and two JSON responses. It also packs the customer id as JSON for shop calls.
 * onCreateOptionsMenu inflates the main menu and paints the saved cart count onto the cart icon,
 * and onOptionsItemSelected opens the search dialog or closes the screen. activityProvider stays
 * null until initViews or initApplication runs.
 */
package lorvilia.opencart.mobikul;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.spenlo.android.R;

import org.json.JSONException;
import org.json.JSONObject;

import lorvilia.opencart.mobikul.analytics.MobikulApplication;
import lorvilia.opencart.mobikul.helper.AppConstants;
import lorvilia.opencart.mobikul.search.SearchDialog;

/**
 * What the app's screens share: the network check, the toolbar, the customer's saved data, the
 * last response, and the toolbar's search and cart (with its item count) actions.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private boolean internetAvailable;
    private Toolbar toolbar;
    private SharedPreferences preferences;
    private JSONObject response;
    private JSONObject responseObject;
    private MenuItem cartMenuItem;
    protected MobikulApplication activityProvider;

    /**
     * No active network gives null, which counts as offline; otherwise the flag takes the
     * network's connected state.
     */
    public void checkInternetConnection() {
        NetworkInfo networkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        setInternetAvailable(networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Refreshes the flag before answering, whereas isInternetAvailable returns the last checked
     * value without asking the system.
     */
    public boolean isNetworkAvailable() {
        checkInternetConnection();
        return internetAvailable;
    }

    public boolean isInternetAvailable() {
        return internetAvailable;
    }

    public void setInternetAvailable(boolean internetAvailable) {
        this.internetAvailable = internetAvailable;
    }

    /** Prepares what the screen's views rely on: the application that names the screens. */
    protected void initViews() {
        // The cast expects the app's Application class to be MobikulApplication.
        initApplication((MobikulApplication) getApplication());
    }

    public void initApplication(MobikulApplication application) {
        activityProvider = application;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The customer's saved data, as set with setPreferences. */
    public SharedPreferences getLoginData() {
        // This is null until setPreferences is called; getRequestData reads the customer
        // preferences on its own instead.
        return preferences;
    }

    /** The logged-in customer, as the shop's JSON calls take it. */
    public JSONObject getRequestData() {
        // A saved id "42" gives an object whose customer id key maps to "42". With no saved id the
        // value is the empty string, so the key is never missing.
        JSONObject requestData = new JSONObject();
        try {
            requestData.put(AppConstants.Companion.getCustomerIdKey(), getSharedPreferences(AppConstants.Companion.getCustomerPreferences(), MODE_PRIVATE)
                    .getString(AppConstants.Companion.getCustomerIdKey(), ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestData;
    }

    public JSONObject getResponse() {
        return response;
    }

    public void setResponse(JSONObject response) {
        this.response = response;
    }

    public JSONObject getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(JSONObject responseObject) {
        this.responseObject = responseObject;
    }

    public MenuItem getCartMenuItem() {
        return cartMenuItem;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        cartMenuItem = menu.findItem(R.id.cart);
        // The cart icon must be a LayerDrawable with an ic_badge layer, since CartBadge.update
        // replaces that layer. A missing count defaults to "0", which draws no badge.
        CartBadge.update(this, (LayerDrawable) cartMenuItem.getIcon(),
                getSharedPreferences(AppConstants.Companion.getCustomerPreferences(), MODE_PRIVATE).getString("cartItems", "0"));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search and the toolbar's home arrow are handled here, and home ends the screen. Any
        // other item goes to the superclass.
        if (item.getItemId() == R.id.search) {
            SearchDialog.INSTANCE.show(this);
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
