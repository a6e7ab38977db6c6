/*
 * Stamps an application, found by its temp policy number, with a submit date and its temp RP
 * number, then queues a submit job, in that order, and returns true.
 */
package rte.bl.adc.service.digitalforlife;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.adc.service.digitalforlife.updating.AppJob;
import rte.bl.adc.service.digitalforlife.updating.AppSubmission;
import rte.bl.adc.service.digitalforlife.updating.AppTempRpNo;

public class SubmitAppSrv extends MrteUsr  {
	
	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 2);
	}
	@Override
	public Object result(Object param) throws Exception {
		final int tmpPolicyNoLength = 8;
		
		String[] tmp = (String[])param;
		
		String tmpPolicyNo = tmp[0];
		String tmpRpNo = tmp[1];
		
		// The length is checked after trim, but the untrimmed value is passed on, so 12345678 with
		// a trailing space passes.
		if ((tmpPolicyNo == null) || (tmpPolicyNo.trim().length() != tmpPolicyNoLength )) {
			throw new Exception (tmpPolicyNo+" tempPolicyNo incorrect");
		}
		
		if (tmpRpNo == null) {
			throw new Exception(tmpRpNo+" tempRpNo null");
		}
		new AppSubmission(user).stampSubmitAppDate(tmpPolicyNo);
		new AppTempRpNo(user).stampTempRpNo(tmpPolicyNo,tmpRpNo);
		new AppJob(user).insertSubmitEAppJob(tmpPolicyNo);
		
		return new Boolean(true);
	}

}
