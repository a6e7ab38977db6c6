/*
 * Checks the insured person on the application in a fixed order: birth date, sex, ID number, then
 * the two nationality fields. The first field that fails throws an Exception whose message comes
 * from M.stou, so the fields after it go unchecked.
 */
package rte.bl.adc.service.digitalforlife.validation.tabledata;

import manit.M;

import rte.bl.adc.service.digitalforlife.model.InsertNewCaseData;

class NbinsuredValidation implements TableValidation {

	@Override
	public void validate(InsertNewCaseData p_insertNewCaseData)
			throws Exception {
		if (M.itis(p_insertNewCaseData.getNbapplication().getNbinsuredType().getBirthDate(), '0') || (!M.dateok(p_insertNewCaseData.getNbapplication().getNbinsuredType().getBirthDate())))
		{
			throw new Exception(M.stou("กรุณากรอก วัน/เดือน/ปีเกิด"));
		}
	
		// The value is trimmed before the comparison, but the match is case-sensitive: " M "
		// passes and "m" throws.
		String	gender = p_insertNewCaseData.getNbapplication().getNbinsuredType().getSex().trim();

		if (gender.equals("M") || gender.equals("F"))
		{	// do nothing, ok
		} 
		else
		{
			throw new Exception(M.stou("กรุณากรอก เพศ"));
		}
		
		// The ID number fails either on the M.itis check or when it is blank after trimming, such
		// as "   ".
		if (M.itis(p_insertNewCaseData.getNbapplication().getNbinsuredType().getIdNo(), '0') || (p_insertNewCaseData.getNbapplication().getNbinsuredType().getIdNo().trim().length() == 0))
		{
			throw new Exception(M.stou("กรุณากรอก เลขที่บัตรประชาชน"));
		}
		
		if ((p_insertNewCaseData.getNbapplication().getNbinsuredType().getNationnal1().trim().length() == 0) || M.itis(p_insertNewCaseData.getNbapplication().getNbinsuredType().getNationnal1(), '0'))
		{
			throw new Exception(M.stou("กรุณากรอกสัญชาติ"));
		}
		
		if ((p_insertNewCaseData.getNbapplication().getNbinsuredType().getNationnal2().trim().length() == 0	) || M.itis(p_insertNewCaseData.getNbapplication().getNbinsuredType().getNationnal2(), '0'))
		{
			throw new Exception(M.stou("กรุณากรอกสัญชาติ"));
		}
	}

}
