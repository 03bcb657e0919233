/*
 * Wraps a Retrofit callback. Every response goes straight to the wrapped callback. A failure goes
 * to the wrapped callback first and then, if a context was given, to MessageHelper as text. Either
 * constructor argument may be null, which skips that part.
 */
package lorvilia.opencart.mobikul.Retrofit;

import android.content.Context;

import lorvilia.opencart.mobikul.helper.MessageHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands each answer to the wrapped callback; when the shop can't be reached it hands on the failure
 * first, so the screen can close its spinner, then offers a retry on the screen that asked.
 */
public class ContextCallback<T> implements Callback<T> {
    private final Callback<T> callback;
    private final Context context;

    public ContextCallback(Callback<T> callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (callback != null) {
            callback.onResponse(call, response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (callback != null) {
            callback.onFailure(call, t);
        }
        // The text shown is t.toString(), which is the exception's class name followed by its
        // message. With both fields null, a failure reaches nothing.
        if (context != null) {
            MessageHelper.Companion.showMessage(t.toString(), context);
        }
    }
}
