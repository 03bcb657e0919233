/*
 * Routes a click on the home screen's links by view id. The sign-in and account views start the
 * login and registration activities. The logout view hands a logout OptionItem, labelled from
 * R.string.logout, to a new LogoutHandler. A view with any other id is ignored.
 */
package lorvilia.opencart.mobikul.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.spenlo.android.R;

import lorvilia.opencart.mobikul.CreateAccountActivity;
import lorvilia.opencart.mobikul.LoginActivity;
import lorvilia.opencart.mobikul.model.OptionItem;

/**
 * The home screen's links: sign-in opens the login screen, account opens registration, and logout
 * logs the customer out.
 */
public final class BrandsHandler {

    private final Context context;

    public BrandsHandler(Context mContext) {
        this.context = mContext;
    }

    public final void onLinkClick(View view) {
        if (view.getId() == R.id.sign_in) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else if (view.getId() == R.id.account) {
            context.startActivity(new Intent(context, CreateAccountActivity.class));
        } else if (view.getId() == R.id.logout) {
            new LogoutHandler(context).logout(view, new OptionItem(null, context.getString(R.string.logout), "logout"));
        }
    }
}
