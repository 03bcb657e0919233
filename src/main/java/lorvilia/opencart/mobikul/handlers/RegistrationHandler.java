/*
 * Validates the registration form and, when it passes, sends the new customer to the API and signs
 * the user in. The host must call setBinding before submitRegistration, and sets the radio ids,
 * country and state through the other setters; the stored radio ids are compared with the buttons'
 * ids to pick the gender flags. Checks run in a fixed order and stop at the first failure. That
 * failure gets an error, focus, usually a shake and a scroll through scrollToFocus. On success the
 * callback writes the login, id, name and email to preferences and replaces the form with the main
 * screen.
 */
package lorvilia.opencart.mobikul.handlers;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import com.spenlo.android.R;

import lorvilia.opencart.mobikul.CreateAccountActivity;
import lorvilia.opencart.mobikul.MainActivity;
import lorvilia.opencart.mobikul.Model.AddCustomerModel.AddCustomer;
import lorvilia.opencart.mobikul.address.RegistrationData;
import lorvilia.opencart.mobikul.Retrofit.ApiClient;
import lorvilia.opencart.mobikul.Retrofit.ContextCallback;
import lorvilia.opencart.mobikul.helper.AppConstants;
import lorvilia.opencart.mobikul.helper.MessageHelper;
import lorvilia.opencart.mobikul.databinding.RegistrationBinding;
import lorvilia.opencart.mobikul.dialog.CustomToast;
import lorvilia.opencart.mobikul.dialog.SessionManager;
import lorvilia.opencart.mobikul.dialog.SweetAlertHelper;
import lorvilia.opencart.mobikul.dialog.ValidationUtils;

public class RegistrationHandler {

    private Context context;
    /**
     * Set by each submit and cleared by scrollToFocus, so at most one scroll is started per
     * submit.
     */
    private boolean firstFocus;
    /**
     * Set by the host through the setters and compared on submit with the male and female buttons'
     * ids to decide which flag is 1.
     */
    private int femaleRadioId;
    private int maleRadioId;
    private RegistrationBinding binding;
    private int femaleSelected, maleSelected;
    /**
     * Sent as text through String.valueOf, so a value never set arrives as "null".
     */
    private String countryId, stateId;
    private retrofit2.Callback<AddCustomer> callback;
    /**
     * Kept from the last valid submit so the success callback can store them, since it runs after
     * submitRegistration has returned.
     */
    private String fullName;
    private String email;

    public RegistrationHandler(Context context) {
        this.context = context;
    }

    /**
     * Adds up getTop through every parent until it reaches the one whose parent is the root view,
     * giving the top relative to the root. For example, a field at 40 inside a form at 300 that
     * sits directly in the root gives 340.
     */
    public int getAbsoluteTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getAbsoluteTop((View) myView.getParent());
    }

    public void setMaleRadioId(int id) {
        this.maleRadioId = id;
    }
    /**
     * Does nothing unless firstFocus is set. It then focuses the view and scrolls only when no
     * part of it is visible. scrollviewParent must be a ScrollView for the cast in the posted
     * task.
     */
    public void scrollToFocus(final View scrollviewParent, final View ViewRequestingScroll) {
        if (firstFocus) {
            ViewRequestingScroll.requestFocus();
            Rect scrollBounds = new Rect();
            scrollviewParent.getHitRect(scrollBounds);
            if (!ViewRequestingScroll.getLocalVisibleRect(scrollBounds)) {
                // Posted to the current thread's looper, so the offsets are measured after this
                // click has been handled.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        int myViewTop = getAbsoluteTop(ViewRequestingScroll);
                        int parentTop = getAbsoluteTop(scrollviewParent);
                        int difference = myViewTop - parentTop;
                        // The view ends up 120 pixels below the top of the scroll view. For
                        // example, a field at 900 in a scroll view at 100 gives a difference of
                        // 800 and a scroll to 680.
                        int DistanceFromScrollTop = 120;//save your view distance from scroll top.
                        ((ScrollView) scrollviewParent).smoothScrollTo(0, difference - DistanceFromScrollTop);
                    }
                });
            }
        }
        // Cleared even when nothing scrolled, so later calls in the same submit are ignored.
        firstFocus = false;
    }





    /**
     * Reads every value from the binding, so setBinding must have been called first.
     */
    public void submitRegistration(View view, RegistrationData data) {

        // A new callback is built per submit. The success branch casts the context to
        // CreateAccountActivity, so this handler must be created with that activity.
        callback = new retrofit2.Callback<AddCustomer>() {
            @Override
            public void onResponse(retrofit2.Call<AddCustomer> call, retrofit2.Response<AddCustomer> response) {
                SweetAlertHelper.Companion.dismissDialog();
                // An error status brings no body: the retry is offered, as when the shop can't be
                // reached. An error of 1 shows the server message and keeps the user on the form. Any
                // other value is treated as success.
                if (response.body() == null) {
                    MessageHelper.Companion.showMessage(response.message(), context);
                } else if (response.body().getError() == 1) {
                    new CustomToast().show(context, response.body().getMessage());
                } else {
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    // The login flag, the customer id from the response, and the name and email
                    // captured at submit time all go into the customer preferences before the
                    // screen changes.
                    SessionManager.Companion.putBoolean(context, AppConstants.Companion.getCustomerPreferences(), AppConstants.Companion.getIsLoggedInKey(), true);
                    SessionManager.Companion.putString(context,AppConstants.Companion.getCustomerPreferences(),  AppConstants.Companion.getCustomerIdKey(), String.valueOf(response.body().getCustomerId()));
                    SessionManager.Companion.putString(context,AppConstants.Companion.getCustomerPreferences(),  AppConstants.Companion.getCustomerNameKey(),fullName);
                    SessionManager.Companion.putString(context,AppConstants.Companion.getCustomerPreferences(),  AppConstants.Companion.getCustomerEmailKey(),email);
                    ((CreateAccountActivity)context).finish();
                    context.startActivity(new Intent(context,MainActivity.class));
                }

            }

            @Override
            public void onFailure(retrofit2.Call<AddCustomer> call, Throwable t) {
                // Cleared here so that the retry offered next can show.
                SweetAlertHelper.Companion.dismissDialog();
            }
        };


        // All text is trimmed, so a field of only spaces counts as empty in the checks below.
        String fname = binding.firstName.getText().toString().trim();
        String lname = binding.lastName.getText().toString().trim();
        String emailText = binding.email.getText().toString().trim();
        String phone = binding.telephone.getText().toString().trim();
        String fax = binding.fax.getText().toString().trim();
        String company = binding.company.getText().toString().trim();
        String streetaddress1 = binding.streetAddress.getText().toString().trim();
        String address2 = binding.addressLine2.getText().toString().trim();
        String city = binding.city.getText().toString().trim();
        String zip = binding.postcode.getText().toString().trim();


        String pass = binding.password.getText().toString().trim();
        String confirmPass = binding.confirmPassword.getText().toString().trim();

        Boolean agree = binding.agreeCheckBox.isChecked();

        Boolean validDetails = true;
        // The failing field of this submit is scrolled into view.
        firstFocus = true;
        // Both flags are reset on every submit, so only the current choice is sent as 1.
        maleSelected = 0;
        femaleSelected = 0;
        // Each flag is 1 only when the stored id equals that button's id; the two are checked
        // independently.
        if(maleRadioId==binding.maleRadioButton.getId()){
            maleSelected = 1;
        }
        if(femaleRadioId==binding.femaleRadioButton.getId()){
            femaleSelected=1;
        }



        // each failed check marks the field and shakes it
        if (fname.matches("")) {
            // matches("") is true only for an empty string, so each of these checks is an
            // emptiness test.
            binding.firstName.requestFocus();
            binding.firstName.setError(context.getString(R.string.fname_is_required));
            scrollToFocus(binding.scrollView, binding.firstName);

            validDetails = false;

            // The translationX keyframes swing 25 pixels each way, then 15 and 6, and end at 0, so
            // the field is back in place after 1.4 seconds.
            ObjectAnimator an = ObjectAnimator.ofFloat(binding.firstName, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                    .setDuration(1400);
            an.start();
        } else if (lname.matches("")) {
            binding.lastName.requestFocus();
            binding.lastName.setError(context.getString(R.string.lname_is_required));
            scrollToFocus(binding.scrollView, binding.lastName);

            validDetails = false;

            ObjectAnimator an = ObjectAnimator.ofFloat(binding.lastName, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                    .setDuration(1400);
            an.start();
        } else if (emailText.matches("")) {
            binding.email.requestFocus();
            binding.email.setError(context.getResources().getString(R.string.email_is_required));
            scrollToFocus(binding.scrollView, binding.email);
            validDetails = false;

            ObjectAnimator an = ObjectAnimator.ofFloat(binding.email, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                    .setDuration(1400);
            an.start();

        } else if (!ValidationUtils.matchesEmailPattern(emailText)) {
            binding.email.requestFocus();
            binding.email.setError(context.getResources().getString(R.string.enter_valid_email));
            scrollToFocus(binding.scrollView, binding.email);
            validDetails = false;

            ObjectAnimator an = ObjectAnimator.ofFloat(binding.email, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                    .setDuration(1400);
            an.start();

        } else if (phone.length() < 5 || phone.length() > 12) {
            // The length must be 5 to 12 characters inclusive, so an empty number fails here. This
            // check does not call scrollToFocus.
            binding.telephone.setError(context.getResources().getString(R.string.number_error));
            binding.telephone.requestFocus();
            validDetails = false;

            ObjectAnimator an = ObjectAnimator.ofFloat(binding.telephone, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                    .setDuration(1400);
            an.start();

        } else if (streetaddress1.matches("")) {
            binding.streetAddress.requestFocus();
            binding.streetAddress.setError(context.getResources().getString(R.string.street_address_is_required));
            scrollToFocus(binding.scrollView, binding.streetAddress);
            validDetails = false;

            ObjectAnimator an = ObjectAnimator.ofFloat(binding.streetAddress, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                    .setDuration(1400);
            an.start();

        } else if (city.matches("")) {
            binding.city.requestFocus();
            binding.city.setError(context.getResources().getString(R.string.city_address_is_required));
            scrollToFocus(binding.scrollView, binding.city);
            validDetails = false;

            ObjectAnimator an = ObjectAnimator.ofFloat(binding.city, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                    .setDuration(1400);
            an.start();

        } else if (zip.matches("")) {
            // A postcode failure gets no shake, unlike the other fields.
            binding.postcode.requestFocus();
            binding.postcode.setError(context.getResources().getString(R.string.zip_is_required));
            scrollToFocus(binding.scrollView, binding.postcode);
            validDetails = false;

        } else if (pass.matches("")) {
            binding.password.requestFocus();
            binding.password.setError(context.getResources().getString(R.string.is_require_text));
            scrollToFocus(binding.scrollView, binding.password);
            validDetails = false;

            ObjectAnimator an = ObjectAnimator.ofFloat(binding.password, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                    .setDuration(1400);
            an.start();

        } else if (pass.length() < 4) {
            // Only length is checked: a password of 4 characters, such as "abcd", passes.
            binding.password.requestFocus();
            binding.password.setError(context.getResources().getString(R.string.password_alert_password_length));
            binding.passwordLayout.setPasswordVisibilityToggleEnabled(false);
            binding.confirmPasswordLayout.setPasswordVisibilityToggleEnabled(false);
            scrollToFocus(binding.scrollView, binding.password);
            validDetails = false;

            ObjectAnimator an = ObjectAnimator.ofFloat(binding.password, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                    .setDuration(1400);
            an.start();

        } else if (confirmPass.matches("")) {
            // For the confirm field the error goes on the text field, but focus and the shake go
            // to its layout, and only that layout's toggle is turned off.
            binding.confirmPasswordLayout.requestFocus();
            binding.confirmPassword.setError(context.getResources().getString(R.string.is_require_text));
            binding.confirmPasswordLayout.setPasswordVisibilityToggleEnabled(false);
            scrollToFocus(binding.scrollView, binding.confirmPassword);
            validDetails = false;

            ObjectAnimator an = ObjectAnimator.ofFloat(binding.confirmPasswordLayout, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                    .setDuration(1400);
            an.start();

        } else if (!pass.equals(confirmPass)) {
            // Compared after trimming, so passwords that differ only in outer spaces count as
            // equal.
            binding.confirmPasswordLayout.requestFocus();
            binding.confirmPassword.setError(context.getResources().getString(R.string.password_shud_match));
            scrollToFocus(binding.scrollView, binding.confirmPassword);
            validDetails = false;

            ObjectAnimator an = ObjectAnimator.ofFloat(binding.confirmPasswordLayout, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                    .setDuration(1400);
            an.start();

        } else if (!agree) {
            // The checkbox gets no error text; a custom toast asks the user to accept the privacy
            // policy instead.
            binding.agreeCheckBox.requestFocus();

            ObjectAnimator an = ObjectAnimator.ofFloat(binding.agreeCheckBox, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                    .setDuration(1400);
            an.start();

            validDetails = false;
            CustomToast customToast = new CustomToast();
            customToast.show(context,
                    context.getString(R.string.i_have_read_and_agree_to_the_privacy_policy_));
        }

        // Only one check can fail per submit, since they form a single else-if chain.
        if (validDetails) {
            SweetAlertHelper sweetAlertHelper = new SweetAlertHelper();
            sweetAlertHelper.showLoading(context, "", "");
            // Saved for the success callback; they hold the values of this submit until a later
            // valid submit replaces them.
            fullName = fname + " " + lname;
            email = emailText;
            // The gender flags and ids are passed as text, and the last argument is always "1".
            ApiClient.INSTANCE.addCustomer(context, String.valueOf(femaleSelected), fname, lname, emailText, phone, fax, company, streetaddress1, address2, city, zip,
                    String.valueOf(countryId), String.valueOf(stateId), pass, String.valueOf(maleSelected), String.valueOf(1), new ContextCallback<AddCustomer>(callback, context));
        }
    }



    /**
     * Must be called before submitRegistration, which reads the binding at once.
     */
    public void setBinding(RegistrationBinding binding) {
        this.binding = binding;
    }

    public void setFemaleRadioId(int femaleRadioId) {
        this.femaleRadioId = femaleRadioId;
    }

    public void setCountryId(String id) {
        this.countryId=id;
    }

    public void setStateId(String id) {
        this.stateId=id;
    }
}
