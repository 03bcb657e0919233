/*
 * Sends the code of a chosen category item to the shop through ApiClient.applySelection while a
 * loading dialog is shown, then reacts to the reply. On a successful reply it closes the calling
 * screen, if that screen is a MainActivity or a ViewProductSimple, and starts SplashScreen.
 * Otherwise it shows the shop's message as a toast. The dialog is dismissed on both a reply and a
 * failure.
 */
package lorvilia.opencart.mobikul.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import lorvilia.opencart.mobikul.MainActivity;
import lorvilia.opencart.mobikul.Model.BaseModel.BaseModel;
import lorvilia.opencart.mobikul.Retrofit.ApiClient;
import lorvilia.opencart.mobikul.Retrofit.ContextCallback;
import lorvilia.opencart.mobikul.SplashScreen;
import lorvilia.opencart.mobikul.ViewProductSimple;
import lorvilia.opencart.mobikul.dialog.CustomToast;
import lorvilia.opencart.mobikul.dialog.SweetAlertHelper;
import lorvilia.opencart.mobikul.model.CategoryItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CartRequest {

    /**
     * Replaced on each sendRequest call; the ContextCallback built in that call keeps the instance
     * made then, so a later call doesn't change how an earlier reply is handled.
     */
    private Callback<BaseModel> callback = null ;
    private final Context context;

    public CartRequest(Context mcontext) {
        this.context = mcontext;
    }

    /**
     * Shows a loading dialog, then sends dataholder.getCode() to ApiClient.applySelection with
     * the callback wrapped in a ContextCallback.
     */
    public final void sendRequest(View view, CategoryItem dataholder) {
        SweetAlertHelper  helper = new SweetAlertHelper();
        helper.showLoading(context,"Loading","");
        callback = new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                SweetAlertHelper.Companion.dismissDialog();
                // Only an error value of 0 leads on; any other value shows the shop's message.
                if (response.body() != null && response.body().getError() == 0 ){
                    // Reopen the app from the splash screen
                    Intent intent = new Intent(context, SplashScreen.class);
                    // Only these two screen types are finished; with any other context the current
                    // screen stays under the new SplashScreen.
                    if ( context instanceof MainActivity){((MainActivity) context).finish();}
                    else if ( context instanceof  ViewProductSimple){((ViewProductSimple)context).finish(); }
                    context.startActivity(intent);
                } else if (response.body() != null) {
                    // Reached only with a body and a non-zero error. A null body matches neither
                    // branch, so the user just sees the dialog close.
                    new CustomToast().show(context, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                // A failed call shows no message; the dialog only closes.
                SweetAlertHelper.Companion.dismissDialog();
            }
        };
        // The call is asynchronous, so sendRequest returns before either callback method runs.
        ApiClient.INSTANCE.applySelection(context, dataholder.getCode(), new ContextCallback<BaseModel>(callback, context));
    }
}
