package utility.adc.validation.leadfile;

/**
 * A home phone, a fixed line of 9 digits (10 taken too). May be blank.
 */
public class ValidateHomePhone extends ValidatePhone {

	public ValidateHomePhone(String phone) {
		super("Tel_Home", phone, 9, 10);
	}
}
