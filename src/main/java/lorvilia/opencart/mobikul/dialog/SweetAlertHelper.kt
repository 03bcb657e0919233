package lorvilia.opencart.mobikul.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.pedant.SweetAlert.SweetAlertDialog
import com.spenlo.android.R
import lorvilia.opencart.mobikul.LoginActivity
import lorvilia.opencart.mobikul.MyWishlistActivity

/**
 * A singleton that shows and manages the SweetAlertDialog instances used throughout the app
 * (loading spinners, info/warning/confirm messages and retry prompts).
 */
class SweetAlertHelper {

    /**
     * One static dialog slot shared by every instance. Each show method overwrites it, so only the
     * latest dialog is tracked.
     */
    companion object {

        private var instance: SweetAlertHelper? = null
        var dialog: SweetAlertDialog? = null

        fun getInstance(): SweetAlertHelper {
            if (instance == null) {
                instance = SweetAlertHelper()
            }

            return instance!!
        }

        /** Dismisses the currently shown dialog, if any. */
        fun dismissDialog() {
            // The reference is cleared only if the dialog is still showing. Dialogs closed by the
            // private dismiss listeners stay referenced.
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismissWithAnimation()
                dialog = null
            }
        }
    }

    /** Shows a retry prompt with an OK button that recreates the activity. */
    fun showRetry(context: Context) {
        // Does nothing while a tracked dialog is still showing; one already closed by its own
        // buttons is replaced.
        if (dialog == null || !dialog!!.isShowing) {
            dialog = SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
            dialog!!.setTitleText(context.getString(R.string.retry))
                .setConfirmText(context.getString(R.string.dialog_ok))
                .setContentText(context.getString(R.string.retry))
                .show()

            // The listener is attached after show(). Its click clears the shared slot before
            // recreating, so a retry after the recreate is not skipped.
            class RetryClickListener : SweetAlertDialog.OnSweetClickListener {
                override fun onClick(sweetAlertDialog: SweetAlertDialog) {
                    SweetAlertHelper.dismissDialog()

                    (context as Activity).recreate()
                }
            }

            dialog!!.setConfirmClickListener(RetryClickListener())
        }
    }

    /** Shows a non-cancelable progress dialog while [context] is still running. */
    fun showLoading(context: Context, title: String, message: String) {
        // Context must be an Activity, or this cast throws ClassCastException.
        val activity = context as Activity

        // A dialog that is showing is dismissed first; the spinner then takes its place. A tracked
        // but hidden dialog is simply replaced.
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismissWithAnimation()
                dialog = null
            }
        }

        dialog = SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE)
        dialog!!.setTitleText(context.getResources().getString(R.string.loading))

        dialog!!.setContentText(context.getResources().getString(R.string.wait_for_a_moment))
        // Not cancelable, so back and outside taps cannot close the spinner; only dismissDialog
        // does.
        dialog!!.setCancelable(false)

        // The dialog is stored in the slot even when not shown because the activity is finishing.
        if (!activity.isFinishing) {
            dialog!!.show()
        }
    }

    /** Shows the login-required dialog and starts [LoginActivity] with [productId] when confirmed. */
    fun showLoginRequired(context: Context, title: String, message: String, productId: String) {
        // The title argument is not applied; the title always comes from R.string.warning.
        dialog = SweetAlertDialog(context)
        dialog!!.setTitleText(context.getResources().getString(R.string.warning))
        dialog!!.changeAlertType(SweetAlertDialog.WARNING_TYPE)
        dialog!!.setConfirmText(context.getResources().getString(R.string.dialog_ok))
        dialog!!.setCancelText(context.getResources().getString(R.string.cancel))

        dialog!!.setCancelClickListener(DismissOnClickListener)

        class LoginRedirectListener : SweetAlertDialog.OnSweetClickListener {
            override fun onClick(sweetAlertDialog: SweetAlertDialog) {
                val intent = Intent(context, LoginActivity::class.java)
                intent.putExtra("productId", productId)
                context.startActivity(intent)

                sweetAlertDialog.dismissWithAnimation()
            }
        }

        dialog!!.setConfirmClickListener(LoginRedirectListener())
        dialog!!.setContentText(message)
        dialog!!.show()
    }

    /** Shows a non-cancelable warning with OK (routes to login) and Cancel buttons. */
    fun showWarning(context: Context, title: String, message: String) {
        dialog = SweetAlertDialog(context)
        dialog!!.setTitleText(context.getResources().getString(R.string.warning))
        dialog!!.changeAlertType(SweetAlertDialog.WARNING_TYPE)
        dialog!!.setConfirmText("OK")
        // Back and outside taps cannot close it; only OK or Cancel do.
        dialog!!.setCancelable(false)
        dialog!!.setCancelText(context.getResources().getString(R.string.cancel))

        class LoginOrWishlistListener : SweetAlertDialog.OnSweetClickListener {
            override fun onClick(sweetAlertDialog: SweetAlertDialog) {
                val intent = Intent(context, LoginActivity::class.java)
                // A wishlist screen is finished first so it does not remain beneath the login
                // screen.
                if (context is MyWishlistActivity) {
                    context.finish()
                }

                context.startActivity(intent)

                sweetAlertDialog.dismissWithAnimation()
            }
        }

        dialog!!.setCancelClickListener(DismissOnCancelListener)
        dialog!!.setConfirmClickListener(LoginOrWishlistListener())
        dialog!!.setContentText(message)
        dialog!!.show()
    }

    /** Shows a non-cancelable warning with a single OK button. */
    fun showNonCancelableWarning(context: Context, title: String, message: String) {
        dialog = SweetAlertDialog(context)
        dialog!!.setTitleText(context.getResources().getString(R.string.warning))
        dialog!!.changeAlertType(SweetAlertDialog.WARNING_TYPE)
        dialog!!.setConfirmText("OK")

        dialog!!.setConfirmClickListener(DismissOnConfirmListener)

        dialog!!.setCancelable(false)
        dialog!!.setContentText(message)
        dialog!!.show()
    }

    /** Shows an error-type dialog with the given title and message and an OK button. */
    fun showInfo(context: Context, title: String, message: String) {
        dialog = SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
        dialog!!.setTitleText(title)
            .setContentText(message)
            .setConfirmText("OK")
            .show()
    }

    /** Shows a yes/no confirmation dialog. */
    fun showConfirm(context: Context, title: String, message: String) {
        // No click listeners are attached here; callers must set them on dialog after this
        // returns.
        dialog = SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
        dialog!!.setTitleText(title)
            .setContentText(message)
            .setCancelText(context.getString(R.string.no))
            .setConfirmText(context.getString(R.string.yes))
            .show()
    }

    /**
     * These three listeners only dismiss; none of them clears the shared dialog slot.
     */
    private object DismissOnClickListener : SweetAlertDialog.OnSweetClickListener {

        override fun onClick(sweetAlertDialog: SweetAlertDialog) {
            sweetAlertDialog.dismissWithAnimation()
        }
    }

    private object DismissOnConfirmListener : SweetAlertDialog.OnSweetClickListener {

        override fun onClick(sweetAlertDialog: SweetAlertDialog) {
            sweetAlertDialog.dismissWithAnimation()
        }
    }

    private object DismissOnCancelListener : SweetAlertDialog.OnSweetClickListener {

        override fun onClick(sweetAlertDialog: SweetAlertDialog) {
            sweetAlertDialog.dismissWithAnimation()
        }
    }
}
