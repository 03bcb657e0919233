/*
 * Shows and changes the signed-in customer's newsletter subscription. onCreate checks the network,
 * builds the bound layout with its content hidden, and sends a "getNewsletter" request.
 * getNewsletterResponse reads a JSON reply, marks the current choice, wires the radio group and
 * submit button, then swaps the progress bar for the content. Submitting sends "setNewsletter"
 * with newsletterValue. setNewsletterResponse shows the returned message and closes the screen
 * once it is acknowledged.
 */
package lorvilia.opencart.mobikul;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.spenlo.android.R;

import org.json.JSONException;
import org.json.JSONObject;

import lorvilia.opencart.mobikul.helper.AppConstants;
import lorvilia.opencart.mobikul.helper.MessageHelper;
import lorvilia.opencart.mobikul.databinding.ActivityNewsLetterSubsBinding;
import lorvilia.opencart.mobikul.network.ApiClient;

public class NewsLetterSubsActivity extends BaseActivity {
    private ProgressBar progressBar;
    private ActionBar actionBar;
    /**
     * Holds 1 for subscribed and 0 otherwise; as an int field it starts at 0, so a reply with
     * newsletter 0 leaves it at 0 without touching the radio buttons.
     */
    protected int newsletterValue;
    ActivityNewsLetterSubsBinding binding;
    /**
     * Set only when the submit button is pressed, and dismissed in both paths of
     * setNewsletterResponse.
     */
    Dialog progressDialog;
    public void getNewsletterResponse(String response){
        try {
            setResponse(new JSONObject(response));
            // Any error value other than "1", compared ignoring case, counts as success. With "1"
            // nothing below runs, so the progress bar stays and the content stays hidden.
            if (!getResponse().getString("error").equalsIgnoreCase("1")) {
                // getInt throws if the field is missing, which lands in the catch at the end; that
                // catch only logs, so the screen keeps loading.
                int newsletter = getResponse().getInt("newsletter");
                // This runs before the listener below is attached, so newsletterValue is set here to
                // the choice shown; after that it follows the user's selection.
                if (newsletter==1){
                    ((RadioButton) findViewById(R.id.yes)).setChecked(true);
                    newsletterValue = 1;
                }
                ((RadioGroup) findViewById(R.id.is_subscribed)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (checkedId == R.id.yes) {
                            newsletterValue = 1;
                        } else {
                            newsletterValue = 0;
                        }
                    }
                });
                binding.submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The indeterminate dialog covers the screen until the reply is handled,
                        // and outside touches can't cancel it.
                        progressDialog=ProgressDialog.show(NewsLetterSubsActivity.this,getResources().getString(R.string.please_wait),
                                getResources().getString(R.string.processing_request_response), true);
                        progressDialog.setCanceledOnTouchOutside(false);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // Sends the value as a number, for example {"newsletter":1} when yes
                            // is chosen.
                            jsonObject.put("newsletter", newsletterValue);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new ApiClient(NewsLetterSubsActivity.this).request(1, "setNewsletter", jsonObject.toString());
                    }
                });
                // The content is shown only after both listeners are attached, so submit can't be
                // pressed before it does anything.
                progressBar = binding.progressBar;
                progressBar.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            Log.d("Exception", e.toString());
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        if (!isNetworkAvailable()) {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            };
            // Both buttons do nothing, and the return skips setContentView and the request,
            // leaving an empty screen.
            new AlertDialog.Builder(this)
                    .setMessage(getResources().getString(R.string.intenet_unavailable))
                    .setNegativeButton(getResources().getString(android.R.string.cancel), dialogClickListener)
                    .setPositiveButton(getResources().getString(android.R.string.ok), dialogClickListener).show();
            return;
        }
        else {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_news_letter_subs);
            setToolbar(binding.toolbarLayout.findViewById(R.id.toolbar));
            setSupportActionBar(getToolbar());
            actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Stays hidden until getNewsletterResponse has filled in the current choice.
            binding.contentLayout.setVisibility(View.GONE);

            setPreferences(getSharedPreferences(AppConstants.OrderExtras.getPrefsName(), MODE_PRIVATE));
            Boolean isLoggedIn = getLoginData().getBoolean("isLoggedIn", false);
            // The login screen is opened on top, but this activity keeps going and still sends the
            // request below.
            if (!isLoggedIn) {
                startActivity(new Intent(this, LoginActivity.class));
            }
            // Uses request type 1, as the submit handler does, with the base request data as JSON
            // text.
            new ApiClient(this).request(1, "getNewsletter", getRequestData().toString());
        }
    }
    @Override
    protected void onResume() {
        if (null!=getCartMenuItem()){
            LayerDrawable layerDrawable= (LayerDrawable) getCartMenuItem().getIcon();
            SharedPreferences preferences=getSharedPreferences("customerData", MODE_PRIVATE);
            // The cart count is stored as a string under cartItems in customerData, and a missing
            // entry shows as "0".
            String count=preferences.getString("cartItems","0");
            CartBadge.update(this,layerDrawable,count);
        }
        super.onResume();
    }
    public void setNewsletterResponse(String response){

        try {
            setResponse(new JSONObject(response));
            // The error value is read but not used; a reply without error or message throws and
            // goes to the catch.
            getResponse().getString("error");
            String message=getResponse().getString("message");
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setNegativeButton(getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // Pressing OK closes this screen whatever the message said.
                    finish();
                }
            });
            builder.setMessage(message).show();
            // If the alert is dismissed without OK, for example with back, the screen stays open
            // with the content shown.
            progressBar = binding.progressBar;
            progressBar.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            Log.d("Exception", e.toString());
            // An answer that can't be read closes the progress dialog too, and offers the retry.
            progressDialog.dismiss();
            MessageHelper.Companion.showMessage(e.toString(), this);
        }
    }

}
