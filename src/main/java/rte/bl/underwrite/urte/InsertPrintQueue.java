package rte.bl.underwrite.urte;

import insure.PlanType;
import manit.Mrecord;
import utility.cfile.CFile;

/**
 * Puts an issued policy on the queue of policies to print (laser_printqueue@cunderwrite), keyed by
 * the application's branch, month and number, printed as ZInserLaserQueue queues them: on plain
 * paper with the watermark, without the owner's card.
 */
public class InsertPrintQueue {

	/**
	 * Queues the policy of the application (appln + yymm@cunderwrite); false when the application
	 * has no policy number yet or is queued already.
	 */
	public boolean insertPrintQueue(String yymm, String applicationNo) throws Exception {
		Mrecord appln = CFile.opens("cunderwrite", "appln" + yymm);
		Mrecord queue = CFile.openbuild("laser_printqueue@cunderwrite");
		try {
			if (!appln.equal(applicationNo) || ApproveApplication.noNumber(appln.get("policyNo")))
				return false;
			queue.set(' ');
			queue.set("branch", appln.get("branch"));
			queue.set("yymm", yymm);
			queue.set("applicationNo", applicationNo);
			queue.set("policyNo", appln.get("policyNo"));
			queue.set("policyType", String.valueOf(PlanType.planType(appln.get("planCode"))));
			queue.set("rpNo", appln.get("rpNo"));
			queue.set("ownerCard", "0");
			queue.set("plainPaper", "1");
			queue.set("waterMark", "1");
			return queue.insert();
		} finally {
			appln.close();
			queue.close();
		}
	}
}
