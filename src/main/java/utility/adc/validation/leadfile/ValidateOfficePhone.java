package utility.adc.validation.leadfile;

/**
 * An office phone, a fixed line of 9 digits (10 taken too). May be blank.
 */
public class ValidateOfficePhone extends ValidatePhone {

	public ValidateOfficePhone(String phone) {
		super("Tel_Office", phone, 9, 10);
	}
}
