package rte.bl.underwrite.datarequest;

import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.AppdetailBean;
import layout.bean.mortgage.ApprecnameBean;
import layout.bean.mortgage.AppriderBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.CertlinkerBean;
import layout.bean.mortgage.CertmappingBean;
import layout.bean.mortgage.CertriderBean;
import layout.bean.mortgage.DetcertBean;
import layout.bean.mortgage.MortbranchBean;
import layout.bean.mortgage.MortpolicyBean;
import layout.bean.mortgage.PayingBean;
import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.search.ByKey;
import rte.bl.dataaccess.search.Where;
import rte.bl.dataaccess.selector.SelectorOneTable;
import rte.bl.underwrite.datarequest.external.SelectCertMortgage;
import rte.bl.underwrite.datarequest.external.SelectCertriderMortgage;
import utility.cfile.CFile;
import utility.cfile.XTempList;

/**
 * The beans of the files of the mortgage database (group mortgage life): getXxxByYyy gives the
 * bean at a key (the first one when the key is not unique) or null; insertXxx and updateXxx (old
 * bean, new bean) change the file and throw when it refuses or holds no such record; selectXxx
 * gives the records at a key, in the key's order. A certificate is named by its group policy
 * (policyNo, the plan code) and certNo; an application by its month (yyyymm: "25" + yymm, or
 * "777777" the open month), policyNo and appNo ("000" + applicationNo), and an insured's idNo.
 * The methods are static, so they serve callers that hold an instance too.
 */
public class MortgageData {

	/** The month of the applications not yet given a month. */
	private static final String OPEN_MONTH = "777777";

	// ---- certificates

	public static CertBean getCertByCertNo(UserInfo user, String policyNo, String certNo) throws Exception {
		return get(user, CertBean.class, "cert", 0, "policyNo", policyNo, "certNo", certNo);
	}

	public static void updateCert(UserInfo user, CertBean oldBean, CertBean newBean) throws Exception {
		update(user, "cert", oldBean, newBean, 0, "policyNo", "certNo");
	}

	/** The certificates of a person. */
	public static XTempList selectCertByNameID(String nameID) throws Exception {
		return new SelectCertMortgage().selectByNameID(nameID);
	}

	public static CertriderBean getCertriderByRiderType(UserInfo user, String policyNo, String certNo, String riderType)
			throws Exception {
		return get(user, CertriderBean.class, "certrider", 0, "policyNo", policyNo, "certNo", certNo, "riderType",
				riderType);
	}

	public static XTempList selectCertriderByCertNo(String policyNo, String certNo) throws Exception {
		return new SelectCertriderMortgage().selectByCertNo(policyNo, certNo);
	}

	public static DetcertBean getDetcertByCertNo(UserInfo user, String policyNo, String certNo) throws Exception {
		return get(user, DetcertBean.class, "detcert", 0, "policyNo", policyNo, "certNo", certNo);
	}

	public static void updateDetcert(UserInfo user, DetcertBean oldBean, DetcertBean newBean) throws Exception {
		update(user, "detcert", oldBean, newBean, 0, "policyNo", "certNo");
	}

	/** The (first) link of a main certificate (HP) to a balloon one (CP). */
	public static CertlinkerBean getCertlinkerByCertNoHP(UserInfo user, String policyNoHP, String certNoHP)
			throws Exception {
		return get(user, CertlinkerBean.class, "certlinker", 0, "policyNoHP", policyNoHP, "certNoHP", certNoHP);
	}

	/** The link of a balloon certificate (CP) to its main one (HP). */
	public static CertlinkerBean getCertlinkerByCertNoCP(UserInfo user, String policyNoCP, String certNoCP)
			throws Exception {
		return get(user, CertlinkerBean.class, "certlinker", 1, "policyNoCP", policyNoCP, "certNoCP", certNoCP);
	}

	/** Every link of a main certificate to its balloon ones. */
	public static XTempList selectCertlinkerByCertNoHP(String policyNoHP, String certNoHP) throws Exception {
		return select("certlinker", 0, "policyNoHP", policyNoHP, "certNoHP", certNoHP);
	}

	/** Where a certificate came from (the policy and certificate it was moved from). */
	public static CertmappingBean getCertmappingByCertNo(UserInfo user, String policyNo, String certNo)
			throws Exception {
		return get(user, CertmappingBean.class, "certmapping", 0, "policyNo", policyNo, "certNo", certNo);
	}

	/** The refunds paid on a certificate, in seqNo order. */
	public static XTempList selectPayingByCertNo(String policyNo, String certNo) throws Exception {
		return select("paying", 0, "policyNo", policyNo, "certNo", certNo);
	}

	public static void insertPaying(UserInfo user, PayingBean bean) throws Exception {
		insert(user, "paying", bean);
	}

	// ---- group policies and branches

	public static MortpolicyBean getMortpolicyByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return get(user, MortpolicyBean.class, "mortpolicy", 0, "policyNo", policyNo);
	}

	public static MortbranchBean getMortbranchByCode(UserInfo user, String code) throws Exception {
		return get(user, MortbranchBean.class, "mortbranch", 0, "code", code);
	}

	public static void insertMortbranch(UserInfo user, MortbranchBean bean) throws Exception {
		insert(user, "mortbranch", bean);
	}

	public static void updateMortbranch(UserInfo user, MortbranchBean oldBean, MortbranchBean newBean)
			throws Exception {
		update(user, "mortbranch", oldBean, newBean, 0, "code");
	}

	// ---- applications: app + yyyymm, appdetail, apprider, apprecname, cocreditor

	public static AppYYYYMMBean getAppYYYYMMByAppNo(UserInfo user, String yyyymm, String policyNo, String appNo)
			throws Exception {
		return get(user, AppYYYYMMBean.class, "app" + yyyymm, 0, "policyNo", policyNo, "appNo", appNo);
	}

	/** The application of the insured (key 5: policyNo, appNo, idNo). */
	public static AppYYYYMMBean getAppYYYYMMByIdNo(UserInfo user, String yyyymm, String policyNo, String appNo,
			String idNo) throws Exception {
		return get(user, AppYYYYMMBean.class, "app" + yyyymm, 5, "policyNo", policyNo, "appNo", appNo, "idNo", idNo);
	}

	public static void insertAppYYYYMM(UserInfo user, String yyyymm, AppYYYYMMBean bean) throws Exception {
		insert(user, "app" + yyyymm, bean);
	}

	public static void updateAppYYYMM(UserInfo user, String yyyymm, AppYYYYMMBean oldBean, AppYYYYMMBean newBean)
			throws Exception {
		update(user, "app" + yyyymm, oldBean, newBean, 5, "policyNo", "appNo", "idNo");
	}

	/** The applications of the month whose insured has the first name (key 1), by name. */
	public static XTempList selectAppYYYYMMByFirstName(String yyyymm, String firstName) throws Exception {
		return select("app" + yyyymm, 1, "firstName", firstName);
	}

	/** The applications of the month whose insured has the idNo (key 2). */
	public static XTempList selectAppYYYYMMByIdNo(String yyyymm, String idNo) throws Exception {
		// A month never made throws, as the callers that walk back month by month stop on it.
		if (!CFile.isFileExist("mortgage", "app" + yyyymm))
			throw new Exception("app" + yyyymm + "@mortgage does not exist");
		return select("app" + yyyymm, 2, "idNo", idNo);
	}

	/**
	 * Moves an application out of the open month (app777777) into the month yyyymm: its records
	 * go to app + yyyymm and leave app777777. An open month never made holds nothing to move.
	 */
	public static void moveAppFrom7777(UserInfo user, String yyyymm, String policyNo, String appNo)
			throws Exception {
		if (!CFile.isFileExist("mortgage", "app" + OPEN_MONTH))
			return;
		PrimaryKey key = new PrimaryKey(0, "policyNo", policyNo, "appNo", appNo);
		DAO<Record> from = new DAO<>(user, "app" + OPEN_MONTH + "@mortgage", Record.class);
		DAO<Record> to = new DAO<>(user, "app" + yyyymm + "@mortgage", Record.class);
		try {
			for (Record r : from.search(key)) {
				to.insert(r);
				from.delete(r, key);
			}
		} finally {
			from.close();
			to.close();
		}
	}

	/** The loan details of the insured's application of the month. */
	public static AppdetailBean getAppdetailByIdNo(UserInfo user, String month, String policyNo, String appNo,
			String idNo) throws Exception {
		return get(user, AppdetailBean.class, "appdetail", 0, "month", month, "policyNo", policyNo, "appNo", appNo,
				"idNo", idNo);
	}

	/** The loan details of the insured's application, whatever its month (key 1). */
	public static AppdetailBean getAppdetailByIdNo(UserInfo user, String policyNo, String appNo, String idNo)
			throws Exception {
		return get(user, AppdetailBean.class, "appdetail", 1, "policyNo", policyNo, "appNo", appNo, "idNo", idNo);
	}

	/** As getAppdetailByIdNo, as a record of appdetail@mortgage. */
	public static Record getAppdetailRecordByIdNo(UserInfo user, String month, String policyNo, String appNo,
			String idNo) throws Exception {
		return get(user, Record.class, "appdetail", 0, "month", month, "policyNo", policyNo, "appNo", appNo, "idNo",
				idNo);
	}

	public static void insertAppdetail(UserInfo user, AppdetailBean bean) throws Exception {
		insert(user, "appdetail", bean);
	}

	/** Writes newBean over the record that holds oldBean (its month may change: a move out of 777777). */
	public static void updateAppdetail(UserInfo user, AppdetailBean oldBean, AppdetailBean newBean) throws Exception {
		update(user, "appdetail", oldBean, newBean, 0, "month", "policyNo", "appNo", "idNo");
	}

	public static void insertApprider(UserInfo user, AppriderBean bean) throws Exception {
		insert(user, "apprider", bean);
	}

	/** The recipient of the insured's application at the sequence ("1" to "9"). */
	public static ApprecnameBean getApprecnameBySequence(UserInfo user, String month, String policyNo, String appNo,
			String idNo, String sequence) throws Exception {
		return get(user, ApprecnameBean.class, "apprecname", 0, "month", month, "policyNo", policyNo, "appNo", appNo,
				"idNo", idNo, "sequence", sequence);
	}

	public static void updateApprecname(UserInfo user, ApprecnameBean oldBean, ApprecnameBean newBean)
			throws Exception {
		update(user, "apprecname", oldBean, newBean, 0, "month", "policyNo", "appNo", "idNo", "sequence");
	}

	/** The applications in which the person is a co-borrower (key 1). */
	public static XTempList selectCocreditorByIdNo(String idNo) throws Exception {
		return select("cocreditor", 1, "idNo", idNo);
	}

	// ----

	private static XTempList select(String file, int k, String... fieldValues) throws Exception {
		return new SelectorOneTable(file, "mortgage", new Where(new ByKey(k, fieldValues))).select();
	}

	private static <B> B get(UserInfo user, Class<B> type, String file, int k, String... fieldValues)
			throws Exception {
		return BranchFiles.read(user, file + "@mortgage", type, new PrimaryKey(k, fieldValues));
	}

	private static <B> void insert(UserInfo user, String file, B bean) throws Exception {
		BranchFiles.write(user, file + "@mortgage", bean);
	}

	/** Writes newBean over the record that holds oldBean, found on key k by oldBean's values of the fields. */
	private static <B> void update(UserInfo user, String file, B oldBean, B newBean, int k, String... fields)
			throws Exception {
		BranchFiles.rewrite(user, file + "@mortgage", oldBean, newBean, k, fields);
	}
}
