package rte.bl.underwrite.datarequest;

import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.PrimaryKey;

/**
 * The new applications sent to the MCA client (nbapplication_mca@cumis, nbinsured_mca@cumis), by
 * temporary policy number: getXxx gives a copy of the record or null, deleteXxx removes it and
 * throws when there is none.
 */
public class CumisCenter {

	public Record getNbapplication_mcaByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return get(user, "nbapplication_mca@cumis", tempPolicyNo);
	}

	public void deleteNbapplication_mca(UserInfo user, String tempPolicyNo) throws Exception {
		delete(user, "nbapplication_mca@cumis", tempPolicyNo);
	}

	public Record getNbinsured_mcaByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return get(user, "nbinsured_mca@cumis", tempPolicyNo);
	}

	public void deleteNbinsured_mca(UserInfo user, String tempPolicyNo) throws Exception {
		delete(user, "nbinsured_mca@cumis", tempPolicyNo);
	}

	private static Record get(UserInfo user, String file, String tempPolicyNo) throws Exception {
		return BranchFiles.read(user, file, Record.class, new PrimaryKey(0, "tempPolicyNo", tempPolicyNo));
	}

	private static void delete(UserInfo user, String file, String tempPolicyNo) throws Exception {
		BranchFiles.erase(user, file, new PrimaryKey(0, "tempPolicyNo", tempPolicyNo));
	}
}
