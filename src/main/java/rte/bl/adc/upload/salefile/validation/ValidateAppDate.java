/*
 * Fails the application date with an InvalidDataException when M.dateok rejects it after
 * DateInfo.toBE; the date comes in once through the constructor.
 */
package rte.bl.adc.upload.salefile.validation;

import manit.M;

import utility.adc.validatation.InvalidDataException;
import utility.adc.validation.ValidateData;
import utility.support.DateInfo;

public class ValidateAppDate extends ValidateData{

	private String appDate = "00000000";
	
	
	public ValidateAppDate(String appDate) {
		this.appDate = appDate;

	}
	
	@Override
	public void validate() throws Exception {

		if(!M.dateok(DateInfo.toBE(appDate))){
			throw new InvalidDataException("วันเกิดไม่ถูกต้อง");
		}
	}

}
