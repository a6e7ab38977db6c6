package utility.adc.validation;

/**
 * One check of one value of an uploaded file: the value is given to the constructor, validate
 * throws when it is refused.
 */
public abstract class ValidateData {

	public abstract void validate() throws Exception;
}
