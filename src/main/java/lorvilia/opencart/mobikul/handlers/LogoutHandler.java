/*
 * Logs the user out through the API for a tapped option item. logout builds a callback, shows a
 * loading dialog and sends the item's code. The callback closes the dialog in both outcomes. When
 * the server reports error 0, it finishes the host if that is MainActivity or ViewProductSimple,
 * then starts the splash screen.
 */
package lorvilia.opencart.mobikul.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import lorvilia.opencart.mobikul.MainActivity;
import lorvilia.opencart.mobikul.Model.BaseModel.BaseModel;
import lorvilia.opencart.mobikul.SplashScreen;
import lorvilia.opencart.mobikul.ViewProductSimple;
import lorvilia.opencart.mobikul.Retrofit.ApiClient;
import lorvilia.opencart.mobikul.Retrofit.ContextCallback;
import lorvilia.opencart.mobikul.dialog.SweetAlertHelper;
import lorvilia.opencart.mobikul.model.OptionItem;

public final class LogoutHandler {

    private retrofit2.Callback<BaseModel> callback;
    private final Context context;

    public LogoutHandler(Context mcontext) {

        this.context = mcontext;
    }

    public final void logout(View view, OptionItem dataholder){

        this.callback = new retrofit2.Callback<BaseModel>() {

            @Override
            public void onResponse(retrofit2.Call<BaseModel> call, retrofit2.Response<BaseModel> response) {

                SweetAlertHelper.Companion.dismissDialog();
                BaseModel model = response.body();
                // A response without a body, such as an error status, throws here after the dialog
                // is already closed.
                if(model== null){
                    throw new NullPointerException();
                }
                // Any non-zero error leaves the user on the current screen with no message; only
                // the dialog is closed.
                if (model.getError() == 0) {
                    Intent intent = new Intent(context, SplashScreen.class);
                    if (context instanceof MainActivity) {
                        ((MainActivity)context).finish();
                    } else if (context instanceof ViewProductSimple) {
                        ((ViewProductSimple)context).finish();
                    }
                    context.startActivity(intent);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseModel> call, Throwable t) {
                SweetAlertHelper.Companion.dismissDialog();
            }
        };
        new SweetAlertHelper().showLoading(this.context, "Loading", "");
        String code = dataholder.getCode();
        // A null code throws here, after the loading dialog is shown and before any request goes
        // out.
        if(code== null){
            throw new NullPointerException();
        }
        ApiClient.INSTANCE.logout(this.context, code, new ContextCallback(this.callback, this.context));
    }

}
