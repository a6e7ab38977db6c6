package rte.bl.underwrite.urte;

import manit.rte.UserInfo;
import rte.bl.dataaccess.receipt.ClrpnoDAO;

/**
 * The next receipt number of a consumer-finance (CL) plan, from the plan's counter
 * (clrpno@receipt). Each call takes a number: no number is given twice.
 */
public class GetNextReceipt_CL {

	public String getNextReceipt(String planCode) throws Exception {
		String no = new ClrpnoDAO(UserInfo.getInstance()).getRunning(planCode);
		if (no == null)
			throw new Exception("no running receipt number for plan " + planCode + " in clrpno@receipt");
		return no;
	}
}
