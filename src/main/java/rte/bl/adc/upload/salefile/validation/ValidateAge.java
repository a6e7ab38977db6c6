/*
 * Rejects an applicant whose age, worked out by SaleDataAgeCalculation from birth date,
 * application date and product code, is checked against "20" and "60" through M.cmps and falls
 * outside them.
 */
package rte.bl.adc.upload.salefile.validation;

import manit.M;

import utility.adc.dataentry.loadsalefile.SaleDataAgeCalculation;
import utility.adc.validation.ValidateData;

public class ValidateAge extends ValidateData{

	private String birthDate = "00000000";
	private String appDate = "00000000";
	private String productCode = "";
	
	public ValidateAge(String birthDate,String appDate,String productCode) {
		this.birthDate = birthDate;
		this.appDate = appDate;
		this.productCode = productCode;
	}
	@Override
	public void validate() throws Exception {
		
		SaleDataAgeCalculation ageCal = new SaleDataAgeCalculation();
		// The age comes back as a String and is compared as one, never parsed to a number.
		String age = ageCal.calAge(birthDate,appDate,productCode);
		if(M.cmps(age, "20") < 0 || M.cmps(age, "60") > 0){
			throw new Exception("อายุไม่อยู่ในช่วงรับประกัน");
		}
	}

}
