/*
 * Shows the details of one product return. onCreate reads the returnId extra, hides the content
 * layout and sends a JSON request holding the id under return_id to ApiClient as getReturnInfo.
 * getReturnInfoResponse parses a JSON message and writes its fields into the bound views. Only
 * after that does it hide the progress bar and show the content, so the content appears once every
 * field is set.
 */
package lorvilia.opencart.mobikul;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.spenlo.android.R;

import org.json.JSONException;
import org.json.JSONObject;

import lorvilia.opencart.mobikul.databinding.ViewMyReturnBinding;
import lorvilia.opencart.mobikul.network.ApiClient;

public class ViewMyReturnActivity extends BaseActivity {

    public String returnId;
    private ActionBar actionBar;
    ProgressBar progressBar;
    LinearLayout contentLayout;

    ViewMyReturnBinding binding;

    /**
     * A missing key or invalid JSON jumps to the catch, which only logs it, leaving the progress
     * bar showing and the content hidden.
     */
    public void getReturnInfoResponse(String message) {
        try {
            setResponseObject(new JSONObject(message));
            binding.returnNumber.setText(Html.fromHtml("#" + getResponseObject().getString("return_id")));
            binding.dateAdded.setText(Html.fromHtml(getResponseObject().getString("date_added")));
            binding.orderNumber.setText(Html.fromHtml("#" + getResponseObject().getString("order_id")));
            binding.orderDate.setText(Html.fromHtml(getResponseObject().getString("date_ordered")));
            binding.product.setText(getResponseObject().getString("product"));
            binding.model.setText(getResponseObject().getString("model"));
            binding.quantity.setText(getResponseObject().getString("quantity"));
            binding.reason.setText(getResponseObject().getString("reason"));
            binding.opened.setText(getResponseObject().getString("opened"));
            // A JSON null reads back from getString as the text "null", which is shown as an empty
            // action instead.
            if (!getResponseObject().getString("action").equals("null")) {
                binding.action.setText(getResponseObject().getString("action"));
            } else {
                binding.action.setText("");
            }
            // An empty comment hides its whole layout rather than showing a blank line.
            if (!getResponseObject().getString("comment").equals("")) {
                binding.comment.setText(getResponseObject().getString("comment"));
            } else {
                binding.commentLayout.setVisibility(View.GONE);
            }
            progressBar = binding.progress;
            progressBar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            Log.d("Exception", ex.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_my_return);

        setToolbar(binding.toolbarLayout.findViewById(R.id.toolbar));
        setSupportActionBar(getToolbar());

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        Bundle extras = getIntent().getExtras();
        // The starting intent must carry a returnId extra; with no extras at all, getExtras()
        // returns null and this line throws.
        returnId = extras.getString("returnId");
        contentLayout = binding.returnLayout;
        contentLayout.setVisibility(View.GONE);
        JSONObject request = new JSONObject();
        try {
            request.put("return_id", returnId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient(this).request(1, "getReturnInfo", request.toString());
    }
}
