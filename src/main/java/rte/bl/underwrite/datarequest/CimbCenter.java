package rte.bl.underwrite.datarequest;

import layout.bean.cimb.BanktemprpBean;
import layout.bean.cimb.BanktransferBean;
import layout.bean.cimb.BranchBean;
import layout.bean.cimb.BranchmapBean;
import layout.bean.cimb.BranchpaymentBean;
import layout.bean.cimb.BranchremarkBean;
import layout.bean.cimb.ChequeBean;
import layout.bean.cimb.ControlbranchBean;
import layout.bean.cimb.CreditBean;
import layout.bean.cimb.EmployeeBean;
import layout.bean.cimb.LinkPaymentBean;
import layout.bean.cimb.NbaddressBean;
import layout.bean.cimb.NbapplicationBean;
import layout.bean.cimb.NbbeneficiaryBean;
import layout.bean.cimb.NbguardianBean;
import layout.bean.cimb.NbinsuredBean;
import layout.bean.cimb.NborganizationBean;
import layout.bean.cimb.NbpayerBean;
import layout.bean.cimb.NbpersonBean;
import layout.bean.cimb.NbpreviousnameBean;
import layout.bean.cimb.NbriderBean;
import layout.bean.cimb.NbtelephoneBean;
import layout.bean.cimb.NbunderwriteBean;
import layout.bean.cimb.OrganizationBean;
import layout.bean.cimb.PreferBean;
import layout.bean.cimb.PreferbranchBean;
import layout.bean.cimb.PreferbranchTBean;
import layout.bean.cimb.PreferleavedBean;
import layout.bean.cimb.PreferzoneBean;
import layout.bean.cimb.PreferzoneTBean;
import layout.bean.cimb.RegionBean;
import layout.bean.cimb.SectionBean;
import layout.bean.cimb.SellerpositionBean;
import layout.bean.cimb.StaffBean;
import layout.bean.cimb.StaffcommentBean;
import layout.bean.cimb.StaffhistoryBean;
import layout.bean.cimb.StaffjobBean;
import layout.bean.cimb.StaffmoveBean;
import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.PrimaryKey;

/**
 * The beans of the files of the cimb database: getXxxByYyy gives the bean at a key (the first one
 * when the key is not unique) or null; insertXxx, updateXxx (old bean, new bean) and deleteXxx
 * change the file and throw when it refuses or holds no such record. An update finds the record
 * by the old bean's values of the file's key 0. The methods are static, so they serve callers that
 * hold an instance too.
 */
public class CimbCenter {

	public static BanktemprpBean getBanktemprpByTempRpNo(UserInfo user, String tempRpNo) throws Exception {
		return get(user, BanktemprpBean.class, "banktemprp", 0, "tempRpNo", tempRpNo);
	}

	public static void insertBanktemprp(UserInfo user, BanktemprpBean bean) throws Exception {
		insert(user, "banktemprp", bean);
	}

	public static void updateBanktemprp(UserInfo user, BanktemprpBean oldBean, BanktemprpBean newBean) throws Exception {
		update(user, "banktemprp", oldBean, newBean, 0, "tempRpNo");
	}

	public static void insertBanktransfer(UserInfo user, BanktransferBean bean) throws Exception {
		insert(user, "banktransfer", bean);
	}

	public static BranchBean getBranchByBranchCode(UserInfo user, String branchCode) throws Exception {
		return get(user, BranchBean.class, "branch", 0, "branchCode", branchCode);
	}

	/** The first branch of that name, or null. */
	public static BranchBean getBranchByBranchName(UserInfo user, String branchName) throws Exception {
		return get(user, BranchBean.class, "branch", 1, "branchName", branchName);
	}

	public static void insertBranch(UserInfo user, BranchBean bean) throws Exception {
		insert(user, "branch", bean);
	}

	public static void updateBranch(UserInfo user, BranchBean oldBean, BranchBean newBean) throws Exception {
		update(user, "branch", oldBean, newBean, 0, "branchCode");
	}

	public static void deleteBranch(UserInfo user, String branchCode) throws Exception {
		delete(user, "branch", 0, "branchCode", branchCode);
	}

	/** The first map row of the (new) branch code, or null. */
	public static BranchmapBean getBranchmapByNewBranch(UserInfo user, String newBranch) throws Exception {
		return get(user, BranchmapBean.class, "branchmap", 1, "newBranch", newBranch);
	}

	public static void insertBranchmap(UserInfo user, BranchmapBean bean) throws Exception {
		insert(user, "branchmap", bean);
	}

	/** Deletes the first map row of the IP address. */
	public static void deleteBranchmap(UserInfo user, String IPAddress) throws Exception {
		delete(user, "branchmap", 2, "IPAddress", IPAddress);
	}

	public static BranchpaymentBean getBranchpaymentByBranchCode(UserInfo user, String branchCode) throws Exception {
		return get(user, BranchpaymentBean.class, "branchpayment", 0, "branchCode", branchCode);
	}

	public static void insertBranchpayment(UserInfo user, BranchpaymentBean bean) throws Exception {
		insert(user, "branchpayment", bean);
	}

	public static void updateBranchpayment(UserInfo user, BranchpaymentBean oldBean, BranchpaymentBean newBean) throws Exception {
		update(user, "branchpayment", oldBean, newBean, 0, "branchCode");
	}

	public static void deleteBranchpayment(UserInfo user, String branchCode) throws Exception {
		delete(user, "branchpayment", 0, "branchCode", branchCode);
	}

	public static void insertBranchremark(UserInfo user, BranchremarkBean bean) throws Exception {
		insert(user, "branchremark", bean);
	}

	public static void deleteBranchremark(UserInfo user, String branchCode, String seqNo) throws Exception {
		delete(user, "branchremark", 0, "branchCode", branchCode, "seqNo", seqNo);
	}

	public static void insertCheque(UserInfo user, ChequeBean bean) throws Exception {
		insert(user, "cheque", bean);
	}

	/** The first control row of the section, or null. */
	public static ControlbranchBean getControlbranchBysectionCode(UserInfo user, String sectionCode) throws Exception {
		return get(user, ControlbranchBean.class, "controlbranch", 0, "sectionCode", sectionCode);
	}

	public static void insertControlbranch(UserInfo user, ControlbranchBean bean) throws Exception {
		insert(user, "controlbranch", bean);
	}

	/** Deletes the first control row of the section. */
	public static void deleteControlbranch(UserInfo user, String sectionCode) throws Exception {
		delete(user, "controlbranch", 0, "sectionCode", sectionCode);
	}

	public static void insertCredit(UserInfo user, CreditBean bean) throws Exception {
		insert(user, "credit", bean);
	}

	public static EmployeeBean getEmployeeByEmployeeID(UserInfo user, String employeeID) throws Exception {
		return get(user, EmployeeBean.class, "employee", 0, "employeeID", employeeID);
	}

	public static void insertEmployeeCimb(UserInfo user, EmployeeBean bean) throws Exception {
		insert(user, "employee", bean);
	}

	public static void updateEmployee(UserInfo user, EmployeeBean oldBean, EmployeeBean newBean) throws Exception {
		update(user, "employee", oldBean, newBean, 0, "employeeID");
	}

	public static void insertLinkPayment(UserInfo user, LinkPaymentBean bean) throws Exception {
		insert(user, "linkPayment", bean);
	}

	public static NbaddressBean getNbaddressBySequence(UserInfo user, String tempPolicyNo, String addressType, String sequence) throws Exception {
		return get(user, NbaddressBean.class, "nbaddress", 0, "tempPolicyNo", tempPolicyNo, "addressType", addressType, "sequence", sequence);
	}

	public static void insertNbaddress(UserInfo user, NbaddressBean bean) throws Exception {
		insert(user, "nbaddress", bean);
	}

	public static void deleteNbaddress(UserInfo user, String tempPolicyNo, String addressType, String sequence) throws Exception {
		delete(user, "nbaddress", 0, "tempPolicyNo", tempPolicyNo, "addressType", addressType, "sequence", sequence);
	}

	public static NbapplicationBean getNbapplicationByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return get(user, NbapplicationBean.class, "nbapplication", 0, "tempPolicyNo", tempPolicyNo);
	}

	public static NbapplicationBean getNbapplicationByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return get(user, NbapplicationBean.class, "nbapplication", 3, "policyNo", policyNo);
	}

	public static void insertNbapplication(UserInfo user, NbapplicationBean bean) throws Exception {
		insert(user, "nbapplication", bean);
	}

	public static void updateNbapplication(UserInfo user, NbapplicationBean oldBean, NbapplicationBean newBean) throws Exception {
		update(user, "nbapplication", oldBean, newBean, 0, "tempPolicyNo");
	}

	public static void deleteNbapplication(UserInfo user, String tempPolicyNo) throws Exception {
		delete(user, "nbapplication", 0, "tempPolicyNo", tempPolicyNo);
	}

	public static void insertNbbeneficiary(UserInfo user, NbbeneficiaryBean bean) throws Exception {
		insert(user, "nbbeneficiary", bean);
	}

	public static void deleteNbbeneficiary(UserInfo user, String tempPolicyNo, String sequence) throws Exception {
		delete(user, "nbbeneficiary", 0, "tempPolicyNo", tempPolicyNo, "sequence", sequence);
	}

	public static NbguardianBean getNbguardianByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return get(user, NbguardianBean.class, "nbguardian", 0, "tempPolicyNo", tempPolicyNo);
	}

	public static void insertNbguardian(UserInfo user, NbguardianBean bean) throws Exception {
		insert(user, "nbguardian", bean);
	}

	public static void deleteNbguardian(UserInfo user, String tempPolicyNo) throws Exception {
		delete(user, "nbguardian", 0, "tempPolicyNo", tempPolicyNo);
	}

	public static NbinsuredBean getNbinsureByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return get(user, NbinsuredBean.class, "nbinsured", 0, "tempPolicyNo", tempPolicyNo);
	}

	public static void insertNbinsured(UserInfo user, NbinsuredBean bean) throws Exception {
		insert(user, "nbinsured", bean);
	}

	public static void updateNbinsured(UserInfo user, NbinsuredBean oldBean, NbinsuredBean newBean) throws Exception {
		update(user, "nbinsured", oldBean, newBean, 0, "tempPolicyNo");
	}

	public static void deleteNbinsured(UserInfo user, String tempPolicyNo) throws Exception {
		delete(user, "nbinsured", 0, "tempPolicyNo", tempPolicyNo);
	}

	public static void insertNborganization(UserInfo user, NborganizationBean bean) throws Exception {
		insert(user, "nborganization", bean);
	}

	public static void deleteNborganization(UserInfo user, String tempPolicyNo, String type, String sequence) throws Exception {
		delete(user, "nborganization", 0, "tempPolicyNo", tempPolicyNo, "type", type, "sequence", sequence);
	}

	public static void insertNbpayer(UserInfo user, NbpayerBean bean) throws Exception {
		insert(user, "nbpayer", bean);
	}

	public static void deleteNbpayer(UserInfo user, String tempPolicyNo, String sequence) throws Exception {
		delete(user, "nbpayer", 0, "tempPolicyNo", tempPolicyNo, "sequence", sequence);
	}

	public static void insertNbperson(UserInfo user, NbpersonBean bean) throws Exception {
		insert(user, "nbperson", bean);
	}

	public static void deleteNbperson(UserInfo user, String tempPolicyNo, String type, String sequence) throws Exception {
		delete(user, "nbperson", 0, "tempPolicyNo", tempPolicyNo, "type", type, "sequence", sequence);
	}

	public static void insertNbpreviousname(UserInfo user, NbpreviousnameBean bean) throws Exception {
		insert(user, "nbpreviousname", bean);
	}

	public static void deleteNbpreviousname(UserInfo user, String tempPolicyNo, String personType, String sequence) throws Exception {
		delete(user, "nbpreviousname", 0, "tempPolicyNo", tempPolicyNo, "personType", personType, "sequence", sequence);
	}

	public static NbriderBean getNbriderByContract(UserInfo user, String tempPolicyNo, String contract) throws Exception {
		return get(user, NbriderBean.class, "nbrider", 0, "tempPolicyNo", tempPolicyNo, "contract", contract);
	}

	public static void insertNbrider(UserInfo user, NbriderBean bean) throws Exception {
		insert(user, "nbrider", bean);
	}

	public static void deleteNbrider(UserInfo user, String tempPolicyNo, String contract) throws Exception {
		delete(user, "nbrider", 0, "tempPolicyNo", tempPolicyNo, "contract", contract);
	}

	public static void insertNbtelephone(UserInfo user, NbtelephoneBean bean) throws Exception {
		insert(user, "nbtelephone", bean);
	}

	public static void deleteNbtelephone(UserInfo user, String tempPolicyNo, String addressType, String sequence, String phoneType, String phoneSeq) throws Exception {
		delete(user, "nbtelephone", 0, "tempPolicyNo", tempPolicyNo, "addressType", addressType, "sequence", sequence, "phoneType", phoneType, "phoneSeq", phoneSeq);
	}

	public static void insertNbunderwrite(UserInfo user, NbunderwriteBean bean) throws Exception {
		insert(user, "nbunderwrite", bean);
	}

	public static void deleteNbunderwrite(UserInfo user, String tempPolicyNo) throws Exception {
		delete(user, "nbunderwrite", 0, "tempPolicyNo", tempPolicyNo);
	}

	public static OrganizationBean getOrganizationBySectionCode(UserInfo user, String sectionCode) throws Exception {
		return get(user, OrganizationBean.class, "organization", 0, "sectionCode", sectionCode);
	}

	public static void insertOrganization(UserInfo user, OrganizationBean bean) throws Exception {
		insert(user, "organization", bean);
	}

	public static void updateOrganization(UserInfo user, OrganizationBean oldBean, OrganizationBean newBean) throws Exception {
		update(user, "organization", oldBean, newBean, 0, "sectionCode");
	}

	/** The first prefer row of the employee (by branch and start date), or null. */
	public static PreferBean getPreferByEmployeeID(UserInfo user, String employeeID) throws Exception {
		return get(user, PreferBean.class, "prefer", 0, "employeeID", employeeID);
	}

	public static void insertPrefer(UserInfo user, PreferBean bean) throws Exception {
		insert(user, "prefer", bean);
	}

	/** Deletes the prefer row of the employee at the branch from the start date. */
	public static void deletePrefer(UserInfo user, String employeeID, String branchCode, String startDate) throws Exception {
		delete(user, "prefer", 0, "employeeID", employeeID, "branchCode", branchCode, "startDate", startDate);
	}

	public static PreferbranchBean getPreferbranchByBranchCode(UserInfo user, String branchCode) throws Exception {
		return get(user, PreferbranchBean.class, "preferbranch", 0, "branchCode", branchCode);
	}

	public static void insertPreferbranch(UserInfo user, PreferbranchBean bean) throws Exception {
		insert(user, "preferbranch", bean);
	}

	public static void updatePreferbranch(UserInfo user, PreferbranchBean oldBean, PreferbranchBean newBean) throws Exception {
		update(user, "preferbranch", oldBean, newBean, 0, "branchCode");
	}

	public static void deletePreferbranch(UserInfo user, String branchCode) throws Exception {
		delete(user, "preferbranch", 0, "branchCode", branchCode);
	}

	public static PreferbranchTBean getPreferbranchtByBranchCode(UserInfo user, String branchCode) throws Exception {
		return get(user, PreferbranchTBean.class, "preferbrancht", 0, "branchCode", branchCode);
	}

	public static void insertPreferbrancht(UserInfo user, PreferbranchTBean bean) throws Exception {
		insert(user, "preferbrancht", bean);
	}

	public static void updatePreferbrancht(UserInfo user, PreferbranchTBean oldBean, PreferbranchTBean newBean) throws Exception {
		update(user, "preferbrancht", oldBean, newBean, 0, "branchCode");
	}

	public static void insertPreferleaved(UserInfo user, PreferleavedBean bean) throws Exception {
		insert(user, "preferleaved", bean);
	}

	public static PreferzoneBean getPreferzoneByZoneCode(UserInfo user, String zoneCode) throws Exception {
		return get(user, PreferzoneBean.class, "preferzone", 0, "zoneCode", zoneCode);
	}

	public static void insertPreferzone(UserInfo user, PreferzoneBean bean) throws Exception {
		insert(user, "preferzone", bean);
	}

	public static void updatePreferzone(UserInfo user, PreferzoneBean oldBean, PreferzoneBean newBean) throws Exception {
		update(user, "preferzone", oldBean, newBean, 0, "zoneCode");
	}

	public static void deletePreferzone(UserInfo user, String zoneCode) throws Exception {
		delete(user, "preferzone", 0, "zoneCode", zoneCode);
	}

	public static PreferzoneTBean getPreferzonetByZoneCode(UserInfo user, String zoneCode) throws Exception {
		return get(user, PreferzoneTBean.class, "preferzonet", 0, "zoneCode", zoneCode);
	}

	public static RegionBean getRegionByRegionCode(UserInfo user, String regionCode) throws Exception {
		return get(user, RegionBean.class, "region", 0, "regionCode", regionCode);
	}

	public static void insertRegion(UserInfo user, RegionBean bean) throws Exception {
		insert(user, "region", bean);
	}

	public static void updateRegion(UserInfo user, RegionBean oldBean, RegionBean newBean) throws Exception {
		update(user, "region", oldBean, newBean, 0, "regionCode");
	}

	public static SectionBean getSectionBySectionCode(UserInfo user, String sectionCode) throws Exception {
		return get(user, SectionBean.class, "section", 0, "sectionCode", sectionCode);
	}

	public static void insertSection(UserInfo user, SectionBean bean) throws Exception {
		insert(user, "section", bean);
	}

	public static void deleteSection(UserInfo user, String sectionCode) throws Exception {
		delete(user, "section", 0, "sectionCode", sectionCode);
	}

	/** The first seller position of that name, or null. */
	public static SellerpositionBean getSellerpositionByPosition(UserInfo user, String position) throws Exception {
		return get(user, SellerpositionBean.class, "sellerposition", 1, "position", position);
	}

	public static void insertSellerposition(UserInfo user, SellerpositionBean bean) throws Exception {
		insert(user, "sellerposition", bean);
	}

	public static StaffBean getStaffByEmployeeID(UserInfo user, String employeeID) throws Exception {
		return get(user, StaffBean.class, "staff", 0, "employeeID", employeeID);
	}

	public static void insertStaff(UserInfo user, StaffBean bean) throws Exception {
		insert(user, "staff", bean);
	}

	public static void updateStaff(UserInfo user, StaffBean oldBean, StaffBean newBean) throws Exception {
		update(user, "staff", oldBean, newBean, 0, "employeeID");
	}

	public static void insertStaffcomment(UserInfo user, StaffcommentBean bean) throws Exception {
		insert(user, "staffcomment", bean);
	}

	public static void insertStaffhistory(UserInfo user, StaffhistoryBean bean) throws Exception {
		insert(user, "staffhistory", bean);
	}

	public static void insertStaffjob(UserInfo user, StaffjobBean bean) throws Exception {
		insert(user, "staffjob", bean);
	}

	/** The move of the employee at the update sequence (a number: "00" is the open move, 0), or null. */
	public static StaffmoveBean getStaffmoveByUpdateSequence(UserInfo user, String employeeID, String updateSequence) throws Exception {
		return get(user, StaffmoveBean.class, "staffmove", 1, "employeeID", employeeID, "updateSequence", updateSequence);
	}

	public static void insertStaffmove(UserInfo user, StaffmoveBean bean) throws Exception {
		insert(user, "staffmove", bean);
	}

	public static void updateStaffmove(UserInfo user, StaffmoveBean oldBean, StaffmoveBean newBean) throws Exception {
		update(user, "staffmove", oldBean, newBean, 0, "employeeID", "moveSequence");
	}
	/** The application as a record of nbapplication@cimb, or null. */
	public static Record getNbapplicationCimbRecordByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return get(user, Record.class, "nbapplication", 0, "tempPolicyNo", tempPolicyNo);
	}

	private static <B> B get(UserInfo user, Class<B> type, String file, int k, String... fieldValues) throws Exception {
		return BranchFiles.read(user, file + "@cimb", type, new PrimaryKey(k, fieldValues));
	}

	private static <B> void insert(UserInfo user, String file, B bean) throws Exception {
		BranchFiles.write(user, file + "@cimb", bean);
	}

	/** Writes newBean over the record that holds oldBean, found on key k by oldBean's values of the fields. */
	private static <B> void update(UserInfo user, String file, B oldBean, B newBean, int k, String... fields)
			throws Exception {
		BranchFiles.rewrite(user, file + "@cimb", oldBean, newBean, k, fields);
	}

	/** Deletes the first record at the key. */
	private static void delete(UserInfo user, String file, int k, String... fieldValues) throws Exception {
		BranchFiles.erase(user, file + "@cimb", new PrimaryKey(k, fieldValues));
	}
}
