/*
 * Maps the registration form's twenty views to fields in one mapBindings pass at construction.
 * These cover the name, contact and address EditTexts, the two password fields each with its
 * TextInputLayout, the gender group with both buttons, the agree box and submit.
 */
package lorvilia.opencart.mobikul.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.spenlo.android.R;

/**
 * Binds the registration form.
 */
public class RegistrationBinding extends ViewDataBinding {
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.ScrollView scrollView;
    public final android.widget.EditText firstName;
    public final android.widget.EditText lastName;
    public final android.widget.EditText email;
    public final android.widget.EditText telephone;
    public final android.widget.EditText fax;
    public final android.widget.EditText company;
    public final android.widget.EditText streetAddress;
    public final android.widget.EditText addressLine2;
    public final android.widget.EditText city;
    public final android.widget.EditText postcode;
    /**
     * Each TextInputLayout wraps a password EditText. Hints and errors go on the layout fields,
     * while the text is read from password and confirmPassword.
     */
    public final android.support.design.widget.TextInputLayout passwordLayout;
    public final android.widget.EditText password;
    public final android.support.design.widget.TextInputLayout confirmPasswordLayout;
    public final android.widget.EditText confirmPassword;
    /**
     * gender is the RadioGroup. Its checked id is R.id.male or R.id.female, or -1 when neither is
     * checked.
     */
    public final android.widget.RadioGroup gender;
    /**
     * Field names differ from their ids here: male maps to maleRadioButton, female to
     * femaleRadioButton and agree to agreeCheckBox.
     */
    public final android.widget.RadioButton maleRadioButton;
    public final android.widget.RadioButton femaleRadioButton;
    public final android.widget.CheckBox agreeCheckBox;
    public final android.widget.Button submit;

    static {
        // The number is the view's index in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 0);
        sViewsWithIds.put(R.id.first_name, 1);
        sViewsWithIds.put(R.id.last_name, 2);
        sViewsWithIds.put(R.id.email, 3);
        sViewsWithIds.put(R.id.telephone, 4);
        sViewsWithIds.put(R.id.fax, 5);
        sViewsWithIds.put(R.id.company, 6);
        sViewsWithIds.put(R.id.street_address, 7);
        sViewsWithIds.put(R.id.address_line2, 8);
        sViewsWithIds.put(R.id.city, 9);
        sViewsWithIds.put(R.id.postcode, 10);
        sViewsWithIds.put(R.id.password_layout, 11);
        sViewsWithIds.put(R.id.password, 12);
        sViewsWithIds.put(R.id.confirm_password_layout, 13);
        sViewsWithIds.put(R.id.confirm_password, 14);
        sViewsWithIds.put(R.id.gender, 15);
        sViewsWithIds.put(R.id.male, 16);
        sViewsWithIds.put(R.id.female, 17);
        sViewsWithIds.put(R.id.agree, 18);
        sViewsWithIds.put(R.id.submit, 19);
    }

    public RegistrationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 20 slots cover indices 0 to 19. A new view needs a higher count, a put with the next
        // index and a matching cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, null, sViewsWithIds);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.firstName = (android.widget.EditText) bindings[1];
        this.lastName = (android.widget.EditText) bindings[2];
        this.email = (android.widget.EditText) bindings[3];
        this.telephone = (android.widget.EditText) bindings[4];
        this.fax = (android.widget.EditText) bindings[5];
        this.company = (android.widget.EditText) bindings[6];
        this.streetAddress = (android.widget.EditText) bindings[7];
        this.addressLine2 = (android.widget.EditText) bindings[8];
        this.city = (android.widget.EditText) bindings[9];
        this.postcode = (android.widget.EditText) bindings[10];
        this.passwordLayout = (android.support.design.widget.TextInputLayout) bindings[11];
        this.password = (android.widget.EditText) bindings[12];
        this.confirmPasswordLayout = (android.support.design.widget.TextInputLayout) bindings[13];
        this.confirmPassword = (android.widget.EditText) bindings[14];
        this.gender = (android.widget.RadioGroup) bindings[15];
        this.maleRadioButton = (android.widget.RadioButton) bindings[16];
        this.femaleRadioButton = (android.widget.RadioButton) bindings[17];
        this.agreeCheckBox = (android.widget.CheckBox) bindings[18];
        this.submit = (android.widget.Button) bindings[19];
        setRootTag(root);
    }
}
