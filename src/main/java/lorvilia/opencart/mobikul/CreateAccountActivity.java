/*
 * Binds the registration layout and hands the binding and every gender change to one
 * RegistrationHandler. The submit button passes the clicked view and a new RegistrationData to
 * submitRegistration.
 */
package lorvilia.opencart.mobikul;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.spenlo.android.R;

import lorvilia.opencart.mobikul.address.RegistrationData;
import lorvilia.opencart.mobikul.databinding.RegistrationBinding;
import lorvilia.opencart.mobikul.handlers.RegistrationHandler;

/**
 * The registration form; RegistrationHandler checks and sends it.
 */
public class CreateAccountActivity extends BaseActivity {
    RegistrationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_account);
        final RegistrationHandler handler = new RegistrationHandler(this);
        handler.setBinding(binding);
        // Both setters receive the same checked button id on every change; what each keeps is up
        // to the handler.
        binding.gender.setOnCheckedChangeListener((group, checkedId) -> {
            handler.setMaleRadioId(checkedId);
            handler.setFemaleRadioId(checkedId);
        });
        binding.submit.setOnClickListener(v -> handler.submitRegistration(v, new RegistrationData()));
    }
}
