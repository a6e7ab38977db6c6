package rte.bl.underwrite.datarequest;

import java.util.List;

import layout.bean.cunderwrite.AatransYYYYMMBean;
import layout.bean.cunderwrite.AdrYYMMBean;
import layout.bean.cunderwrite.AppbookYYMMBean;
import layout.bean.cunderwrite.AppinfoYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.BookdetailYYYYBean;
import layout.bean.cunderwrite.Cancel804Bean;
import layout.bean.cunderwrite.DailyYYYYMMBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorEmployeeBean;
import layout.bean.cunderwrite.DistributorEmployeeTBean;
import layout.bean.cunderwrite.EmailYYMMBean;
import layout.bean.cunderwrite.EmployeeBean;
import layout.bean.cunderwrite.FreelookBean;
import layout.bean.cunderwrite.HdpdYYMMBean;
import layout.bean.cunderwrite.HealthansYYMMBean;
import layout.bean.cunderwrite.HpayYYMMBean;
import layout.bean.cunderwrite.JobYYMMBean;
import layout.bean.cunderwrite.LastdecisionBean;
import layout.bean.cunderwrite.LetterpoolBean;
import layout.bean.cunderwrite.NameYYMMBean;
import layout.bean.cunderwrite.NofreelookBean;
import layout.bean.cunderwrite.OrganizeYYMMBean;
import layout.bean.cunderwrite.OthertextYYYYBean;
import layout.bean.cunderwrite.PayerYYMMBean;
import layout.bean.cunderwrite.PersonYYMMBean;
import layout.bean.cunderwrite.PreunderwrtBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.cunderwrite.ReinsureBean;
import layout.bean.cunderwrite.RekpfileBean;
import layout.bean.cunderwrite.TmppreunderwrtBean;
import layout.bean.cunderwrite.UbookYYYYBean;
import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.underwrite.datarequest.internal.SelectDistributorCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

/**
 * The beans of the files of the cunderwrite database: getXxxByYyy gives the bean at a key or null
 * (getXxxRecordByYyy the record); insertXxx, updateXxx (old bean, new bean) and deleteXxx change
 * the file and throw when it refuses or holds no such record. A name ending in YYMM, YYYY or
 * YYYYMM takes the month or year that completes the file name; a month may also be given as
 * "25" + yymm (the inYYMM of the underwriting queues), which names the same month. The methods
 * are static, so they serve callers that hold an instance too.
 */
public class CunderwriteCenter {

	public static AdrYYMMBean getAdrYYMMBySequence(UserInfo user, String yymm, String applicationNo,
			String addressType, String sequence) throws Exception {
		return get(user, AdrYYMMBean.class, "adr" + month(yymm), 0, "applicationNo", applicationNo,
				"addressType", addressType, "sequence", sequence);
	}

	/** As getAdrYYMMBySequence (the name one caller uses). */
	public static AdrYYMMBean geAdrYYMMBySequence(UserInfo user, String yymm, String applicationNo,
			String addressType, String sequence) throws Exception {
		return get(user, AdrYYMMBean.class, "adr" + month(yymm), 0, "applicationNo", applicationNo,
				"addressType", addressType, "sequence", sequence);
	}

	public static Record getAdrYYMMRecordBySequence(UserInfo user, String yymm, String applicationNo,
			String addressType, String sequence) throws Exception {
		return get(user, Record.class, "adr" + month(yymm), 0, "applicationNo", applicationNo,
				"addressType", addressType, "sequence", sequence);
	}

	public static AppbookYYMMBean getAppbookYYMMBybookNo(UserInfo user, String yymm,
			String bookNo) throws Exception {
		return get(user, AppbookYYMMBean.class, "appbook" + month(yymm), 0, "bookNo", bookNo);
	}

	public static AppinfoYYMMBean getAppinfoYYMMByApplicationNo(UserInfo user, String yymm,
			String applicationNo) throws Exception {
		return get(user, AppinfoYYMMBean.class, "appinfo" + month(yymm), 0, "applicationNo", applicationNo);
	}

	public static ApplnYYMMBean getApplnYYMMByApplicationNo(UserInfo user, String yymm,
			String applicationNo) throws Exception {
		return get(user, ApplnYYMMBean.class, "appln" + month(yymm), 0, "applicationNo", applicationNo);
	}

	public static Record getApplnYYMMRecordByApplicationNo(UserInfo user, String yymm,
			String applicationNo) throws Exception {
		return get(user, Record.class, "appln" + month(yymm), 0, "applicationNo", applicationNo);
	}

	public static Record getAppnoRecordByPolicyType(UserInfo user, String tlbranch,
			String policyType) throws Exception {
		return get(user, Record.class, "appno", 0, "tlbranch", tlbranch, "policyType", policyType);
	}

	public static Record getBnfYYMMRecordBySequence(UserInfo user, String yymm, String applicationNo,
			String sequence) throws Exception {
		return get(user, Record.class, "bnf" + month(yymm), 0, "applicationNo", applicationNo,
				"sequence", sequence);
	}

	public static BookdetailYYYYBean getBookdetailYYYYBySequence(UserInfo user, String yyyy,
			String bookNo, String messageType, String sequence) throws Exception {
		return get(user, BookdetailYYYYBean.class, "bookdetail" + yyyy, 0, "bookNo", bookNo,
				"messageType", messageType, "sequence", sequence);
	}

	public static Cancel804Bean getCancel804ByTempPolicyNo(UserInfo user,
			String tempPolicyNo) throws Exception {
		return get(user, Cancel804Bean.class, "cancel804", 0, "tempPolicyNo", tempPolicyNo);
	}

	public static Record getCancelnewpolicyRecordByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return get(user, Record.class, "cancelnewpolicy", 0, "policyNo", policyNo);
	}

	public static DailyYYYYMMBean getDailyYYYYMMByPolicyNo(UserInfo user, String yyyymm,
			String policyNo) throws Exception {
		return get(user, DailyYYYYMMBean.class, "daily" + yyyymm, 1, "policyNo", policyNo);
	}

	public static Record getDailyYYYYMMRecordByPolicyNo(UserInfo user, String yyyymm,
			String policyNo) throws Exception {
		return get(user, Record.class, "daily" + yyyymm, 1, "policyNo", policyNo);
	}

	public static DistributorBean getDistributorBySalesID(UserInfo user, String salesID) throws Exception {
		return get(user, DistributorBean.class, "distributor", 0, "salesID", salesID);
	}

	public static Record getDistributorRecordBySalesID(UserInfo user, String salesID) throws Exception {
		return get(user, Record.class, "distributor", 0, "salesID", salesID);
	}

	public static DistributorBean getDistributorByStrID(UserInfo user, String strID) throws Exception {
		return get(user, DistributorBean.class, "distributor", 3, "strID", strID);
	}

	public static Record getDistributorRecordByStrID(UserInfo user, String strID) throws Exception {
		return get(user, Record.class, "distributor", 3, "strID", strID);
	}

	public static DistributorEmployeeBean getDistributoremployeeByEmployeeID(UserInfo user,
			String companyCode, String employeeID) throws Exception {
		return get(user, DistributorEmployeeBean.class, "distributorEmployee", 0, "companyCode",
				companyCode, "employeeID", employeeID);
	}

	/**
	 * The employee as a record, of distributorEmployeeT for a TLP branch (BankAssure.inT) and of
	 * distributorEmployee otherwise, as the staff tasks save it.
	 */
	public static Record getDistributoremployeeRecordByEmployeeID(UserInfo user, String companyCode,
			String employeeID,
			String tlbranch) throws Exception {
		return get(user, Record.class, BankAssure.inT(tlbranch) ? "distributorEmployeeT" : "distributorEmployee", 0,
				"companyCode", companyCode, "employeeID", employeeID);
	}

	public static DistributorEmployeeTBean getDistributoremployeetByEmployeeID(UserInfo user,
			String companyCode, String employeeID) throws Exception {
		return get(user, DistributorEmployeeTBean.class, "distributorEmployeeT", 0, "companyCode",
				companyCode, "employeeID", employeeID);
	}

	public static EmailYYMMBean getEmailYYMMByEmailSeq(UserInfo user, String yymm,
			String applicationNo, String personType, String addressSeq, String emailSeq) throws Exception {
		return get(user, EmailYYMMBean.class, "email" + month(yymm), 0, "applicationNo", applicationNo,
				"personType", personType, "addressSeq", addressSeq, "emailSeq", emailSeq);
	}

	public static EmployeeBean getEmployeeByEmployeeNo(UserInfo user, String employeeNo) throws Exception {
		return get(user, EmployeeBean.class, "employee", 0, "employeeNo", employeeNo);
	}

	public static Record getEmployeeRecordByEmployeeNo(UserInfo user, String employeeNo) throws Exception {
		return get(user, Record.class, "employee", 0, "employeeNo", employeeNo);
	}

	public static FreelookBean getFreelookByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return get(user, FreelookBean.class, "freelook", 0, "policyNo", policyNo);
	}

	public static HdpdYYMMBean getHdpdYYMMBySequence(UserInfo user, String yymm, String applicationNo,
			String applicantType, String sequence) throws Exception {
		return get(user, HdpdYYMMBean.class, "hdpd" + month(yymm), 0, "applicationNo", applicationNo,
				"applicantType", applicantType, "sequence", sequence);
	}

	public static Record getHpayYYMMRecordByApplicationNo(UserInfo user, String yymm,
			String applicationNo) throws Exception {
		return get(user, Record.class, "hpay" + month(yymm), 0, "applicationNo", applicationNo);
	}

	public static Record getHridYYMMRecordByApplicationNo(UserInfo user, String yymm,
			String applicationNo, String riderType) throws Exception {
		return get(user, Record.class, "hrid" + month(yymm), 0, "applicationNo", applicationNo,
				"riderType", riderType);
	}

	public static JobYYMMBean getJobYYMMByApplicationNoSeqNo(UserInfo user, String yymm,
			String applicationNo, String seqNo) throws Exception {
		return get(user, JobYYMMBean.class, "job" + month(yymm), 0, "applicationNo", applicationNo,
				"seqNo", seqNo);
	}

	public static LastdecisionBean getLastdecisionByApplicationNo(UserInfo user, String yymm,
			String applicationNo) throws Exception {
		return get(user, LastdecisionBean.class, "lastdecision", 0, "yymm", yymm, "applicationNo",
				applicationNo);
	}

	public static LetterpoolBean getLetterpoolByLetterNo(UserInfo user, String yyyy,
			String letterNo) throws Exception {
		return get(user, LetterpoolBean.class, "letterpool", 0, "yyyy", yyyy, "letterNo", letterNo);
	}

	public static NameYYMMBean getNameYYMMBySequence(UserInfo user, String yymm, String applicationNo,
			String sequence) throws Exception {
		return get(user, NameYYMMBean.class, "name" + month(yymm), 0, "applicationNo", applicationNo,
				"sequence", sequence);
	}

	public static Record getNofreelookRecordByApplicationNo(UserInfo user, String yymm,
			String applicationNo) throws Exception {
		return get(user, Record.class, "nofreelook", 0, "yymm", yymm, "applicationNo", applicationNo);
	}

	public static OrganizeYYMMBean getOrganizeYYMMBySequence(UserInfo user, String yymm,
			String applicationNo, String type, String sequence) throws Exception {
		return get(user, OrganizeYYMMBean.class, "organize" + month(yymm), 0, "applicationNo",
				applicationNo, "type", type, "sequence", sequence);
	}

	public static Record getOrganizeYYMMRecordBySequence(UserInfo user, String yymm,
			String applicationNo, String type, String sequence) throws Exception {
		return get(user, Record.class, "organize" + month(yymm), 0, "applicationNo", applicationNo,
				"type", type, "sequence", sequence);
	}

	public static OthertextYYYYBean getOthertextYYYYBySequence(UserInfo user, String yyyy,
			String bookNo, String messageType, String sequence) throws Exception {
		return get(user, OthertextYYYYBean.class, "othertext" + yyyy, 0, "bookNo", bookNo, "messageType",
				messageType, "sequence", sequence);
	}

	public static PayerYYMMBean getPayerYYMMBySequence(UserInfo user, String yymm,
			String applicationNo, String sequence) throws Exception {
		return get(user, PayerYYMMBean.class, "payer" + month(yymm), 0, "applicationNo", applicationNo,
				"sequence", sequence);
	}

	public static PersonYYMMBean getPersonYYMMBySequence(UserInfo user, String yymm,
			String applicationNo, String type, String sequence) throws Exception {
		return get(user, PersonYYMMBean.class, "person" + month(yymm), 0, "applicationNo", applicationNo,
				"type", type, "sequence", sequence);
	}

	public static Record getPersonYYMMRecordBySequence(UserInfo user, String yymm,
			String applicationNo, String type, String sequence) throws Exception {
		return get(user, Record.class, "person" + month(yymm), 0, "applicationNo", applicationNo, "type",
				type, "sequence", sequence);
	}

	public static PreunderwrtBean getPreunderwrtByApplication(UserInfo user,
			String applicationNo) throws Exception {
		return get(user, PreunderwrtBean.class, "preunderwrt", 1, "applicationNo", applicationNo);
	}

	/** The refusal of an application or policy (key 1). */
	public static RefuseBean getRefuseByReferenceNo(UserInfo user, String referenceNo) throws Exception {
		return get(user, RefuseBean.class, "refuse", 1, "referenceNo", referenceNo);
	}

	public static Record getRegion_forwardappRecordByTempPolicyNo(UserInfo user, String regionCode,
			String tempPolicyNo) throws Exception {
		return get(user, Record.class, "region_forwardapp", 1, "regionCode", regionCode, "tempPolicyNo",
				tempPolicyNo);
	}

	public static Record getRegion_forwardbookRecordByBookNo(UserInfo user, String regionCode,
			String yyyy, String bookNo) throws Exception {
		return get(user, Record.class, "region_forwardbook", 0, "regionCode", regionCode, "yyyy", yyyy,
				"bookNo", bookNo);
	}

	public static ReinsureBean getReinsureByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return get(user, ReinsureBean.class, "reinsure", 0, "policyNo", policyNo);
	}

	public static RekpfileBean getRekpfileByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return get(user, RekpfileBean.class, "rekpfile", 0, "policyNo", policyNo);
	}

	public static Record getStructureRecordBySubordinateNo(UserInfo user,
			String subordinateNo) throws Exception {
		return get(user, Record.class, "structure", 0, "subordinateNo", subordinateNo);
	}

	public static UbookYYYYBean getUbookYYYYByBookNo(UserInfo user, String yyyy,
			String bookNo) throws Exception {
		return get(user, UbookYYYYBean.class, "ubook" + yyyy, 0, "bookNo", bookNo);
	}

	public static UbookYYYYBean getUbookYYYYByLetterNo(UserInfo user, String yyyy,
			String letterNo) throws Exception {
		return get(user, UbookYYYYBean.class, "ubook" + yyyy, 3, "letterNo", letterNo);
	}

	public static void insertAatransYYYYMM(UserInfo user, String yyyymm,
			AatransYYYYMMBean bean) throws Exception {
		insert(user, "aatrans" + yyyymm, bean);
	}

	public static void insertAppinfoYYMM(UserInfo user, String yymm, AppinfoYYMMBean bean) throws Exception {
		insert(user, "appinfo" + month(yymm), bean);
	}

	public static void insertCancel804(UserInfo user, Cancel804Bean bean) throws Exception {
		insert(user, "cancel804", bean);
	}

	public static void insertDistributor(UserInfo user, DistributorBean bean) throws Exception {
		insert(user, "distributor", bean);
	}

	public static void insertDistributoremployee(UserInfo user, DistributorEmployeeBean bean) throws Exception {
		insert(user, "distributorEmployee", bean);
	}

	public static void insertDistributoremployeet(UserInfo user,
			DistributorEmployeeTBean bean) throws Exception {
		insert(user, "distributorEmployeeT", bean);
	}

	public static void insertEmployee(UserInfo user, EmployeeBean bean) throws Exception {
		insert(user, "employee", bean);
	}

	public static void insertHealthansYYMM(UserInfo user, String yymm,
			HealthansYYMMBean bean) throws Exception {
		insert(user, "healthans" + month(yymm), bean);
	}

	public static void insertHpayYYMM(UserInfo user, String yymm, HpayYYMMBean bean) throws Exception {
		insert(user, "hpay" + month(yymm), bean);
	}

	public static void insertLastdecision(UserInfo user, LastdecisionBean bean) throws Exception {
		insert(user, "lastdecision", bean);
	}

	public static void insertLetterpool(UserInfo user, LetterpoolBean bean) throws Exception {
		insert(user, "letterpool", bean);
	}

	public static void insertNofreelook(UserInfo user, NofreelookBean bean) throws Exception {
		insert(user, "nofreelook", bean);
	}

	public static void insertOrganizeYYMM(UserInfo user, String yymm, OrganizeYYMMBean bean) throws Exception {
		insert(user, "organize" + month(yymm), bean);
	}

	public static void insertPayerYYMM(UserInfo user, String yymm, PayerYYMMBean bean) throws Exception {
		insert(user, "payer" + month(yymm), bean);
	}

	public static void insertTmppreunderwrt(UserInfo user, TmppreunderwrtBean bean) throws Exception {
		insert(user, "tmppreunderwrt", bean);
	}

	public static void insertUbookYYYY(UserInfo user, String yyyy, UbookYYYYBean bean) throws Exception {
		insert(user, "ubook" + yyyy, bean);
	}

	public static void updateAppinfoYYMM(UserInfo user, String yymm, AppinfoYYMMBean oldBean,
			AppinfoYYMMBean newBean) throws Exception {
		update(user, "appinfo" + month(yymm), oldBean, newBean, 0, "applicationNo");
	}

	public static void updateApplnYYMM(UserInfo user, String yymm, ApplnYYMMBean oldBean,
			ApplnYYMMBean newBean) throws Exception {
		update(user, "appln" + month(yymm), oldBean, newBean, 0, "applicationNo");
	}

	public static void updateCancel804(UserInfo user, Cancel804Bean oldBean,
			Cancel804Bean newBean) throws Exception {
		update(user, "cancel804", oldBean, newBean, 0, "tempPolicyNo");
	}

	public static void updateDistributor(UserInfo user, DistributorBean oldBean,
			DistributorBean newBean) throws Exception {
		update(user, "distributor", oldBean, newBean, 0, "salesID");
	}

	public static void updateDistributoremployee(UserInfo user, DistributorEmployeeBean oldBean,
			DistributorEmployeeBean newBean) throws Exception {
		update(user, "distributorEmployee", oldBean, newBean, 0, "companyCode", "employeeID");
	}

	public static void updateDistributoremployeet(UserInfo user, DistributorEmployeeTBean oldBean,
			DistributorEmployeeTBean newBean) throws Exception {
		update(user, "distributorEmployeeT", oldBean, newBean, 0, "companyCode", "employeeID");
	}

	public static void updateEmployee(UserInfo user, EmployeeBean oldBean,
			EmployeeBean newBean) throws Exception {
		update(user, "employee", oldBean, newBean, 0, "employeeNo");
	}

	public static void updateFreelook(UserInfo user, FreelookBean oldBean,
			FreelookBean newBean) throws Exception {
		update(user, "freelook", oldBean, newBean, 0, "policyNo");
	}

	public static void updatePreunderwrt(UserInfo user, PreunderwrtBean oldBean,
			PreunderwrtBean newBean) throws Exception {
		update(user, "preunderwrt", oldBean, newBean, 0, "employeeID", "applicationNo");
	}

	public static void updateUbookYYYY(UserInfo user, String yyyy, UbookYYYYBean oldBean,
			UbookYYYYBean newBean) throws Exception {
		update(user, "ubook" + yyyy, oldBean, newBean, 0, "bookNo");
	}

	public static void deleteApplnYYMM(UserInfo user, String yymm, String applicationNo) throws Exception {
		delete(user, "appln" + month(yymm), 0, "applicationNo", applicationNo);
	}

	public static void deleteCommentYYMM(UserInfo user, String yymm, String applicationNo,
			String seqNo, String lineNo) throws Exception {
		delete(user, "comment" + month(yymm), 0, "applicationNo", applicationNo, "seqNo", seqNo, "lineNo", lineNo);
	}

	public static void deleteHpayYYMM(UserInfo user, String yymm, String applicationNo) throws Exception {
		delete(user, "hpay" + month(yymm), 0, "applicationNo", applicationNo);
	}

	public static void deleteJobYYMM(UserInfo user, String yymm, String applicationNo,
			String seqNo) throws Exception {
		delete(user, "job" + month(yymm), 0, "applicationNo", applicationNo, "seqNo", seqNo);
	}

	public static void deleteLaser_printqueue(UserInfo user, String yymm,
			String applicationNo) throws Exception {
		delete(user, "laser_printqueue", 1, "yymm", yymm, "applicationNo", applicationNo);
	}

	public static void deleteLastdecision(UserInfo user, String yymm, String applicationNo) throws Exception {
		delete(user, "lastdecision", 0, "yymm", yymm, "applicationNo", applicationNo);
	}

	public static void deleteNofreelook(UserInfo user, String yymm, String applicationNo) throws Exception {
		delete(user, "nofreelook", 0, "yymm", yymm, "applicationNo", applicationNo);
	}

	/** The nodes of the sales structure whose strID starts with the value given ("D025": the regions of 025). */
	public static XTempList selectDistributorStartWithStrID(String strID) throws Exception {
		return new SelectDistributorCunderwrite().selectIndexOfStrID(strID);
	}

	/** The jobs of an application, in seqNo order. */
	public static XTempList selectJobYYMMByApplicationNo(String yymm, String applicationNo) throws Exception {
		return new SelectJobYYMMCunderwrite().selectByApplicationNo(month(yymm), applicationNo);
	}

	/**
	 * Moves an application out of the open month 7777 into month yymm: its records in every
	 * monthly file keyed by application number go to the file of that month and leave the 7777
	 * one. A file of 7777 that was never made holds nothing to move.
	 */
	public static void moveAppFrom7777(UserInfo user, String yymm, String applicationNo) throws Exception {
		for (String base : APPLICATION_FILES)
			move(user, base, month(yymm), 0, "applicationNo", applicationNo);
	}

	/**
	 * Moves the books of an application out of the open month 7777 into month yymm (appbook),
	 * with their detail lines (appbookdetail, appothertext).
	 */
	public static void moveBookFrom7777(UserInfo user, String yymm, String applicationNo) throws Exception {
		if (!CFile.isFileExist("cunderwrite", "appbook" + OPEN_MONTH))
			return;
		List<Record> books;
		DAO<Record> d = new DAO<>(user, "appbook" + OPEN_MONTH + "@cunderwrite", Record.class);
		try {
			books = d.search(new PrimaryKey(1, "applicationNo", applicationNo));
		} finally {
			d.close();
		}
		for (Record book : books) {
			move(user, "appbookdetail", month(yymm), 0, "bookNo", book.get("bookNo"));
			move(user, "appothertext", month(yymm), 0, "bookNo", book.get("bookNo"));
		}
		move(user, "appbook", month(yymm), 1, "applicationNo", applicationNo);
	}

	/** The open month of the applications not yet given a month. */
	private static final String OPEN_MONTH = "7777";

	/** The monthly files whose key 0 starts with the application number. */
	private static final String[] APPLICATION_FILES = { "appln", "job", "comment", "extra", "ext", "hrid", "adr",
			"foreignadr", "phone", "hpay", "appinfo", "healthans", "person", "organize", "payer", "bnf", "name", "email",
			"hdpd", "hkbn", "hiv", "familypolicy", "imp" };

	/** Moves the records at the key from base + 7777 to base + yymm. */
	private static void move(UserInfo user, String base, String yymm, int k, String field, String value)
			throws Exception {
		if (!CFile.isFileExist("cunderwrite", base + OPEN_MONTH))
			return;
		PrimaryKey key = new PrimaryKey(k, field, value);
		DAO<Record> from = new DAO<>(user, base + OPEN_MONTH + "@cunderwrite", Record.class);
		DAO<Record> to = new DAO<>(user, base + yymm + "@cunderwrite", Record.class);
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

	/** The month yymm of a month given as yymm or as "25" + yymm. */
	private static String month(String yymm) {
		return yymm != null && yymm.length() == 6 ? yymm.substring(2) : yymm;
	}

	private static <B> B get(UserInfo user, Class<B> type, String file, int k, String... fieldValues) throws Exception {
		return BranchFiles.read(user, file + "@cunderwrite", type, new PrimaryKey(k, fieldValues));
	}

	private static <B> void insert(UserInfo user, String file, B bean) throws Exception {
		BranchFiles.write(user, file + "@cunderwrite", bean);
	}

	/** Writes newBean over the record that holds oldBean, found on key k by oldBean's values of the fields. */
	private static <B> void update(UserInfo user, String file, B oldBean, B newBean, int k, String... fields)
			throws Exception {
		BranchFiles.rewrite(user, file + "@cunderwrite", oldBean, newBean, k, fields);
	}

	private static void delete(UserInfo user, String file, int k, String... fieldValues) throws Exception {
		BranchFiles.erase(user, file + "@cunderwrite", new PrimaryKey(k, fieldValues));
	}
}
