package utility.adc.validation.leadfile;

/**
 * A mobile phone of 10 digits. May be blank.
 */
public class ValidateMobilePhone extends ValidatePhone {

	public ValidateMobilePhone(String phone) {
		super("Tel_Mobile", phone, 10, 10);
	}
}
