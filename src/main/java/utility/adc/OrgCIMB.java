package utility.adc;

import utility.underwrite.BankAssure;

/**
 * Structure IDs of the CIMB distributors: the level ("2" a branch's staff, "3" a branch), the CIMB
 * TL branch and the five-character code, as the distributor file keys them (strID.substring(1, 4)
 * is the TL branch, substring(4, 9) the code).
 */
public class OrgCIMB {

	public static String toStrID(String level, String code) {
		return level.trim() + BankAssure.TLBRANCH_CIMB + BF.padding(5, code.trim(), ' ');
	}
}
