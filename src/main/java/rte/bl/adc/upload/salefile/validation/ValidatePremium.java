/*
 * Rejects a sale-file row whose total premium compares below the first entry that
 * MortgageService.getAllConsumerFinance returns for its product, mode, age, sex and plan. Each of
 * these is mapped to its TLI code first.
 */
package rte.bl.adc.upload.salefile.validation;

import layout.bean.adc.SalefileloadedBean;

import manit.M;

import utility.adc.dataentry.loadsalefile.SaleDataCodeDescMapping;
import utility.adc.validatation.InvalidDataException;
import utility.adc.validation.ValidateData;
import utility.grouplife.mortgage.MortgageService;

public class ValidatePremium extends ValidateData{
	private SalefileloadedBean bean;
	
	
	public ValidatePremium(SalefileloadedBean bean) {
		this.bean = bean;
	}

	@Override
	public void validate() throws Exception {
		String issueY = bean.getAppDate().substring(0,4);
		String birthY = bean.getBirthdate().substring(0,4);
		// Only the first four characters of each date feed the age, so month and day are ignored:
		// for 19800601 and 20200101 only 1980 and 2020 are used.
		String age = M.setlen(M.subnum(issueY,birthY),2);
		String tlProductCode = SaleDataCodeDescMapping.getProductCodeTLI(bean.getProductCode());
		String mode = SaleDataCodeDescMapping.getModeTLI(bean.getMode());
		String sex = SaleDataCodeDescMapping.getSexTLI(bean.getSex());
		String planCode = SaleDataCodeDescMapping.getPlanTLI(bean.getPlanCode());
		
		// Only element 0 of the returned array sets the floor the premium is checked against.
		String rider = MortgageService.getAllConsumerFinance(tlProductCode, mode, age, sex, planCode,"1")[0];
		if(M.cmps(bean.getTotalPemium(), rider) < 0){
			throw new InvalidDataException("เบี้ยประกันภัยไม่ถูกต้อง");
		}
	}

}
