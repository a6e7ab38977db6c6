/*
 * Checks that the coverage effective date is not before the issue date of the plan it maps to.
 * SaleDataCodeDescMapping maps the product code to a TLI code and PlanSpec supplies the plan. A
 * missing mapping or plan is itself raised as InvalidDataException before any date is compared.
 */
package rte.bl.adc.upload.salefile.validation;

import insure.PlanSpec;
import insure.TLPlan;

import manit.M;

import utility.adc.dataentry.loadsalefile.SaleDataCodeDescMapping;
import utility.adc.validatation.InvalidDataException;
import utility.adc.validation.ValidateData;
import utility.support.DateInfo;

public class ValidateEffectiveDate extends ValidateData {

	private String effectiveDate = "00000000";
	private String productCode = "";
	
	public ValidateEffectiveDate(String effectiveDate, String productCode) {
		this.effectiveDate = effectiveDate;
		this.productCode = productCode;
	}
	
	
	@Override
	public void validate() throws Exception {
		String productCodeTLI = SaleDataCodeDescMapping.getProductCodeTLI(productCode);
		if(productCodeTLI == null || productCodeTLI.trim().length() == 0) throw new InvalidDataException("ไม่พบการ mapping productCode "+productCode+" กับ TLI");
		TLPlan tlPlan = PlanSpec.getPlan(productCodeTLI);
		if(tlPlan == null) throw new InvalidDataException("ไม่มีแบบประกัน");
		
		// The effective date goes through DateInfo.toBE before it is compared with the plan's
		// issueDate.
		if(M.cmps(DateInfo.toBE(effectiveDate), tlPlan.issueDate()) < 0){
			throw new InvalidDataException("วันเริ่มคุ้มครองก่อนวันเริ่มสัญญากรมธรรม์หลัก");
		}

	}

}
