/*
 * Posts a JSON body to the shop endpoint named by the call. It then looks up, by reflection, a
 * public method on the activity named after the call plus "Response" that takes one String, and
 * invokes it with the answer's body text. A network failure, or an answer without a body, goes to
 * MessageHelper as the throwable's text instead.
 */
package lorvilia.opencart.mobikul.network;

import android.app.Activity;

import java.io.IOException;

import lorvilia.opencart.mobikul.helper.MessageHelper;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a JSON request to the shop and hands the answer's text to the activity's
 * {@code <name>Response(String)} method, on the main thread.
 */
public class ApiClient {
    private final Activity activity;

    public ApiClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * method 1 is a POST, the one kind of request the shop's API takes; name is the call, json its
     * body.
     */
    public void request(int method, final String name, String json) {
        lorvilia.opencart.mobikul.Retrofit.ApiClient shop = lorvilia.opencart.mobikul.Retrofit.ApiClient.INSTANCE;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Both the service and the full endpoint address come from the Retrofit client, so the
        // shop's base address is set there.
        shop.api(activity).json(shop.url(name), body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An error status brings no body: it fails as an unreachable shop does.
                if (response.body() == null) {
                    onFailure(call, new IOException(response.message()));
                    return;
                }
                try {
                    // For the name "login", the activity must declare a public
                    // loginResponse(String), because getMethod finds only public methods. A
                    // missing handler, or one that throws, ends in an exception that is rethrown
                    // unchecked. The body is read as a string once, here.
                    activity.getClass().getMethod(name + "Response", String.class).invoke(activity, response.body().string());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MessageHelper.Companion.showMessage(t.toString(), activity);
            }
        });
    }
}
