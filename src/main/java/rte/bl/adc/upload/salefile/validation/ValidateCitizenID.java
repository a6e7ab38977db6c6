/*
 * Accepts a citizen ID only when M.numeric passes and its trimmed length is exactly 13; anything
 * else raises an InvalidDataException.
 */
package rte.bl.adc.upload.salefile.validation;

import manit.M;

import utility.adc.validatation.InvalidDataException;
import utility.adc.validation.ValidateData;

public class ValidateCitizenID extends ValidateData{

	private String citizenID = "";
	
	public ValidateCitizenID(String citizenID) {
		this.citizenID = citizenID;
	}
	
	@Override
	public void validate() throws Exception {
		// The length is measured after trim, so surrounding spaces don't count toward the 13.
		if(!M.numeric(citizenID) || citizenID.trim().length() != 13){
			throw new InvalidDataException("หมายเลขบัตรประชาชนไม่ถูกต้อง");
		}
	}

}
