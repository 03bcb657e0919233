/*
 * showMessage opens SweetAlertHelper's shared retry prompt in the given context; what it shows
 * does not depend on the message passed.
 */
package lorvilia.opencart.mobikul.helper;

import android.content.Context;

import lorvilia.opencart.mobikul.dialog.SweetAlertHelper;

public final class MessageHelper {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public final void showMessage(String message, Context mContext) {
            SweetAlertHelper.Companion.getInstance().showRetry(mContext);
        }

        private Companion() {
        }
    }
}
