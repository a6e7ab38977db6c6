package rte.bl.underwrite.datarequest;

import layout.bean.amlo.FatcaBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/**
 * The FATCA answers of the applications (fatca@amlo), by reference number (the temporary policy
 * number or the application's reference). The methods are static, so they serve callers that hold
 * an instance too.
 */
public class ComplianceData {

	/** The answer of the reference, or null. */
	public static FatcaBean getFatcaByReferenceNo(UserInfo user, String referenceNo) throws Exception {
		DAO<FatcaBean> d = dao(user);
		try {
			return d.equal(new PrimaryKey(0, "referenceNo", referenceNo));
		} finally {
			d.close();
		}
	}

	public static void insertFatca(UserInfo user, FatcaBean bean) throws Exception {
		DAO<FatcaBean> d = dao(user);
		try {
			d.insert(bean);
		} finally {
			d.close();
		}
	}

	/** Removes the answer of the reference; throws when there is none. */
	public static void deleteFatca(UserInfo user, String referenceNo) throws Exception {
		DAO<FatcaBean> d = dao(user);
		try {
			d.delete(new PrimaryKey(0, "referenceNo", referenceNo));
		} finally {
			d.close();
		}
	}

	private static DAO<FatcaBean> dao(UserInfo user) {
		return new DAO<>(user, "fatca@amlo", FatcaBean.class);
	}
}
