/*
 * Fails the birth date with an InvalidDataException when M.dateok rejects it after DateInfo.toBE;
 * the date comes in once through the constructor.
 */
package rte.bl.adc.upload.salefile.validation;

import manit.M;

import utility.adc.validatation.InvalidDataException;
import utility.adc.validation.ValidateData;
import utility.support.DateInfo;

public class ValidateBirthDate extends ValidateData{

	private String birthDate = "00000000";
	
	
	public ValidateBirthDate(String birthDate) {
		this.birthDate = birthDate;

	}
	@Override
	public void validate() throws Exception {
		
		if(!M.dateok(DateInfo.toBE(birthDate))){
			throw new InvalidDataException("วันเกิดไม่ถูกต้อง");
		}
	}

}
