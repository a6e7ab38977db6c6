package utility.adc.dataentry.loadsalefile;

import insure.Insure;

import utility.support.DateInfo;
import utility.underwrite.bankassurecomps.PlanConfig;

/**
 * The insured's age on a sale-file application, from the file's Christian-era dates (yyyymmdd):
 * the age for insurance (a year more past six months), or the whole years for a personal
 * accident product. Two digits.
 */
public class SaleDataAgeCalculation {

	public String calAge(String birthDate, String appDate, String productCode) {
		String birth = DateInfo.toBE(birthDate);
		String app = DateInfo.toBE(appDate);
		String plan = SaleDataCodeDescMapping.getProductCodeTLI(productCode);
		if (PlanConfig.productType(plan).equals("PA"))
			return Insure.calPolicyAge(birth, app).substring(0, 2);
		return Insure.getAge(birth, app);
	}
}
