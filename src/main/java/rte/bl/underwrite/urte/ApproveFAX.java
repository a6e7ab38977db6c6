package rte.bl.underwrite.urte;

import insure.PlanType;
import manit.Mrecord;
import utility.cfile.CFile;

/**
 * Issues a case approved on its fax copy (a faxApprove@adc row) once its premium is matched: the
 * application behind the temporary policy number (nbapplication@cbranch) is approved for its case
 * owner branch (ApproveApplication, the reserved policy number when there is one) and issued with
 * status "P" (UpdateWhenIssued). A case that has a policy number already is left as it is.
 */
public class ApproveFAX {

	public ApproveFAX(String tempPolicyNo) throws Exception {
		Mrecord nb = CFile.opens("nbapplication@cbranch");
		String yymm, appno, region, planCode;
		try {
			if (!nb.equal(tempPolicyNo))
				throw new Exception("no application of " + tempPolicyNo + " in nbapplication@cbranch");
			if (!ApproveApplication.noNumber(nb.get("policyNo")))
				return;
			yymm = nb.get("yymm");
			appno = nb.get("applicationNo");
			region = nb.get("caseOwnerBranch");
			planCode = nb.get("planCode");
		} finally {
			nb.close();
		}
		new ApproveApplication().result(new String[] {region, region, appno, yymm,
				String.valueOf(PlanType.planType(planCode)), "", ""});
		new UpdateWhenIssued().result(new String[] {yymm, appno, "P"});
	}
}
