package rte.bl.underwrite.datarequest;

import layout.bean.amlo.FatcaBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.PrimaryKey;

/**
 * The FATCA answers of the applications (fatca@amlo), by reference number (the temporary policy
 * number or the application's reference). The methods are static, so they serve callers that hold
 * an instance too.
 */
public class ComplianceData {
	private static final String FILE = "fatca@amlo";

	/** The answer of the reference, or null. */
	public static FatcaBean getFatcaByReferenceNo(UserInfo user, String referenceNo) throws Exception {
		return BranchFiles.read(user, FILE, FatcaBean.class, new PrimaryKey(0, "referenceNo", referenceNo));
	}

	public static void insertFatca(UserInfo user, FatcaBean bean) throws Exception {
		BranchFiles.write(user, FILE, bean);
	}

	/** Removes the answer of the reference; throws when there is none. */
	public static void deleteFatca(UserInfo user, String referenceNo) throws Exception {
		BranchFiles.erase(user, FILE, new PrimaryKey(0, "referenceNo", referenceNo));
	}
}
