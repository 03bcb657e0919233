package lorvilia.opencart.mobikul.address;

/**
 * A registration as it is submitted; the form's fields are read from its binding.
 */
public class RegistrationData {
}
