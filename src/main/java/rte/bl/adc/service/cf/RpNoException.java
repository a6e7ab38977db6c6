/*
 * Checks a plan code by exact string match against a fixed list, which holds only GI31.
 */
package rte.bl.adc.service.cf;

class RpNoException {
	
	private final String[] PLAN_USE_TEMP_RP_NO = new String[]{ "GI31" };

	boolean isUseTempRpNoInsteadGenRpNo(String planCode) {
		for (String tempRpNoPlan : PLAN_USE_TEMP_RP_NO) {
			if(tempRpNoPlan.equals(planCode)) return true;
		}
		return false;
	}
}
