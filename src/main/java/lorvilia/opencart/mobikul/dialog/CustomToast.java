/*
 * Shows a short, bordered toast whose text is the given message read as HTML. One shared instance
 * lives in a static field that Companion.getInstance fills on its first call. show then inflates a
 * fresh ToastBinding, sets the text and border background, builds a new Toast placed at the bottom
 * and displays it. Each call with a message overwrites the inflater, binding, message view and
 * toast fields.
 */
package lorvilia.opencart.mobikul.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import com.spenlo.android.R;

import lorvilia.opencart.mobikul.databinding.ToastBinding;

public final class CustomToast {
    /**
     * The lint suppression covers a static field that keeps the inflater and views built from the
     * last context passed to show.
     */
    @SuppressLint({"StaticFieldLeak"})
    private static CustomToast instance = null;
    public static final Companion Companion = new Companion();
    private Toast toast;
    private ToastBinding toastBinding;
    private LayoutInflater inflater;
    private TextView messageView;

    public static final CustomToast getInstance() {
        return instance;
    }

    /**
     * Passing null clears the shared instance; the next Companion.getInstance call then builds a
     * new one.
     */
    public static final void setInstance(CustomToast instance) {
        CustomToast.instance = instance;
    }

    public final void show(Context context, String message) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The inflater is taken even when message is null; a null message then shows nothing.
        this.inflater = LayoutInflater.from(context);
        if (message != null) {
            Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.toast_border);
            LayoutInflater layoutInflater = this.inflater;
            // Each re-read of a field is followed by this check, which throws a
            // NullPointerException through Intrinsics.throwNpe if the field is null.
            if (layoutInflater == null) {
                Intrinsics.throwNpe();
            }

            this.toastBinding = ToastBinding.inflate(layoutInflater);
            ToastBinding binding = this.toastBinding;
            if (binding == null) {
                Intrinsics.throwNpe();
            }

            this.messageView = binding.toastMessage;
            TextView textView = this.messageView;
            if (textView == null) {
                Intrinsics.throwNpe();
            }

            // Html.fromHtml styles tags such as <b>, and a plain string shows as is.
            textView.setText(Html.fromHtml(message));
            binding = this.toastBinding;
            if (binding == null) {
                Intrinsics.throwNpe();
            }

            LinearLayout layout = binding.customToastLayout;
            Intrinsics.checkExpressionValueIsNotNull(layout, "toastBinding!!.customToastLayout");
            layout.setBackground(drawable);
            // A new Toast is built on every call, so a toast from an earlier call is not cancelled
            // here.
            this.toast = new Toast(context);
            Toast toast = this.toast;
            if (toast == null) {
                Intrinsics.throwNpe();
            }

            // The toast is raised 15 pixels from the bottom edge.
            toast.setGravity(Gravity.BOTTOM, 0, 15);
            toast = this.toast;
            if (toast == null) {
                Intrinsics.throwNpe();
            }

            binding = this.toastBinding;
            if (binding == null) {
                Intrinsics.throwNpe();
            }

            toast.setView(binding.getRoot());
            toast = this.toast;
            if (toast == null) {
                Intrinsics.throwNpe();
            }

            // LENGTH_SHORT is used for every message, whatever its length.
            toast.setDuration(Toast.LENGTH_SHORT);
            toast = this.toast;
            if (toast == null) {
                Intrinsics.throwNpe();
            }

            toast.show();
        }
    }

    public static final class Companion {
        // Creates the shared toast helper on first use.
        public final CustomToast getInstance() {
            if (CustomToast.getInstance() == null) {
                CustomToast.setInstance(new CustomToast());
            }

            CustomToast toastInstance = CustomToast.getInstance();
            // After the branch above the field is set, unless setInstance(null) cleared it in
            // between, in which case this throws.
            if (toastInstance == null) {
                Intrinsics.throwNpe();
            }

            return toastInstance;
        }

        /**
         * The private constructor keeps the static Companion field as the only Companion object.
         */
        private Companion() {
        }
    }
}
