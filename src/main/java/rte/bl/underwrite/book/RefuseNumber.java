package rte.bl.underwrite.book;

import manit.M;
import manit.rte.UserInfo;
import rte.bl.dataaccess.cunderwrite.ContentrunDAO;

/**
 * The refuse IDs (refuseId of refuse@cunderwrite, seven digits) of the bank channel's refused and
 * cancelled cases, from the running number of type "B" in contentrun@cunderwrite. Each call takes
 * a number.
 */
public class RefuseNumber {

	public static String getRefuseNumberForBank() throws Exception {
		return M.setlen(new ContentrunDAO(UserInfo.getInstance()).getRunning("B"), 7);
	}
}
