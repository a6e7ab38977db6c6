package rte.bl.underwrite.datarequest;

import layout.bean.cbranch.underwrite.NbaddressBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbbeneficiaryBean;
import layout.bean.cbranch.underwrite.NbdependentBean;
import layout.bean.cbranch.underwrite.NbguardianBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NborganizationBean;
import layout.bean.cbranch.underwrite.NbpayerBean;
import layout.bean.cbranch.underwrite.NbpersonBean;
import layout.bean.cbranch.underwrite.NbpreviousnameBean;
import layout.bean.cbranch.underwrite.NbriderBean;
import layout.bean.cbranch.underwrite.NbtelephoneBean;
import layout.bean.cbranch.underwrite.NbunderwriteBean;
import layout.bean.cbranch.underwrite.NewcaseaccYYYYMMBean;
import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.underwrite.datarequest.external.SelectDsubmitCbranch;
import utility.cfile.XTempList;

/**
 * The applications of the cbranch database (nbapplication and the nb* files that hang on its
 * tempPolicyNo) and the monthly newcaseacc files: getXxxByYyy gives the bean at a key (the first
 * one when the key is not unique) or null, getXxxRecord... the record itself; insertXxx,
 * updateXxx (old bean, new bean) and deleteXxx change the file and throw when it refuses or
 * holds no such record. An update finds the record by the old bean's values of the file's key 0.
 * The methods are static, so they serve callers that hold an instance too.
 */
public class CbranchCenter {

	public static NbapplicationBean getNbapplicationByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return BranchFiles.read(user, "nbapplication@cbranch", NbapplicationBean.class, new PrimaryKey(0, "tempPolicyNo", tempPolicyNo));
	}

	public static NbapplicationBean getNbapplicationByTempRpNo(UserInfo user, String tempRpNo) throws Exception {
		return BranchFiles.read(user, "nbapplication@cbranch", NbapplicationBean.class, new PrimaryKey(1, "tempRpNo", tempRpNo));
	}

	public static NbapplicationBean getNbapplicationByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return BranchFiles.read(user, "nbapplication@cbranch", NbapplicationBean.class, new PrimaryKey(3, "policyNo", policyNo));
	}

	public static Record getNbapplicationRecordByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return BranchFiles.read(user, "nbapplication@cbranch", Record.class, new PrimaryKey(0, "tempPolicyNo", tempPolicyNo));
	}

	public static Record getNbapplicationRecordByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return BranchFiles.read(user, "nbapplication@cbranch", Record.class, new PrimaryKey(3, "policyNo", policyNo));
	}

	public static void insertNbapplication(UserInfo user, NbapplicationBean bean) throws Exception {
		BranchFiles.write(user, "nbapplication@cbranch", bean);
	}

	public static void updateNbapplication(UserInfo user, NbapplicationBean oldBean, NbapplicationBean newBean) throws Exception {
		BranchFiles.rewrite(user, "nbapplication@cbranch", oldBean, newBean, 0, "tempPolicyNo");
	}

	public static void deleteNbapplication(UserInfo user, String tempPolicyNo) throws Exception {
		BranchFiles.erase(user, "nbapplication@cbranch", new PrimaryKey(0, "tempPolicyNo", tempPolicyNo));
	}

	public static NbinsuredBean getNbinsuredByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return BranchFiles.read(user, "nbinsured@cbranch", NbinsuredBean.class, new PrimaryKey(0, "tempPolicyNo", tempPolicyNo));
	}

	public static Record getNbinsuredRecordByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return BranchFiles.read(user, "nbinsured@cbranch", Record.class, new PrimaryKey(0, "tempPolicyNo", tempPolicyNo));
	}

	public static void insertNbinsured(UserInfo user, NbinsuredBean bean) throws Exception {
		BranchFiles.write(user, "nbinsured@cbranch", bean);
	}

	public static void updateNbinsured(UserInfo user, NbinsuredBean oldBean, NbinsuredBean newBean) throws Exception {
		BranchFiles.rewrite(user, "nbinsured@cbranch", oldBean, newBean, 0, "tempPolicyNo");
	}

	public static void deleteNbinsured(UserInfo user, String tempPolicyNo) throws Exception {
		BranchFiles.erase(user, "nbinsured@cbranch", new PrimaryKey(0, "tempPolicyNo", tempPolicyNo));
	}

	public static NbriderBean getNbriderByContract(UserInfo user, String tempPolicyNo, String contract) throws Exception {
		return BranchFiles.read(user, "nbrider@cbranch", NbriderBean.class, new PrimaryKey(0, "tempPolicyNo", tempPolicyNo, "contract", contract));
	}

	public static Record getNbriderRecordByContract(UserInfo user, String tempPolicyNo, String contract) throws Exception {
		return BranchFiles.read(user, "nbrider@cbranch", Record.class, new PrimaryKey(0, "tempPolicyNo", tempPolicyNo, "contract", contract));
	}

	public static void insertNbrider(UserInfo user, NbriderBean bean) throws Exception {
		BranchFiles.write(user, "nbrider@cbranch", bean);
	}

	public static void deleteNbrider(UserInfo user, String tempPolicyNo, String contract) throws Exception {
		BranchFiles.erase(user, "nbrider@cbranch", new PrimaryKey(0, "tempPolicyNo", tempPolicyNo, "contract", contract));
	}

	public static NbaddressBean getNbaddressBySequence(UserInfo user, String tempPolicyNo, String addressType, String sequence) throws Exception {
		return BranchFiles.read(user, "nbaddress@cbranch", NbaddressBean.class, new PrimaryKey(0, "tempPolicyNo", tempPolicyNo, "addressType", addressType, "sequence", sequence));
	}

	public static Record getNbaddressRecord(UserInfo user, String tempPolicyNo, String addressType, String sequence) throws Exception {
		return BranchFiles.read(user, "nbaddress@cbranch", Record.class, new PrimaryKey(0, "tempPolicyNo", tempPolicyNo, "addressType", addressType, "sequence", sequence));
	}

	public static void insertNbaddress(UserInfo user, NbaddressBean bean) throws Exception {
		BranchFiles.write(user, "nbaddress@cbranch", bean);
	}

	public static void deleteNbaddress(UserInfo user, String tempPolicyNo, String addressType, String sequence) throws Exception {
		BranchFiles.erase(user, "nbaddress@cbranch", new PrimaryKey(0, "tempPolicyNo", tempPolicyNo, "addressType", addressType, "sequence", sequence));
	}

	public static Record getNbtelephoneRecord(UserInfo user, String tempPolicyNo, String addressType, String sequence, String phoneType, String phoneSeq) throws Exception {
		return BranchFiles.read(user, "nbtelephone@cbranch", Record.class, new PrimaryKey(0, "tempPolicyNo", tempPolicyNo, "addressType", addressType, "sequence", sequence, "phoneType", phoneType, "phoneSeq", phoneSeq));
	}

	public static void insertNbtelephone(UserInfo user, NbtelephoneBean bean) throws Exception {
		BranchFiles.write(user, "nbtelephone@cbranch", bean);
	}

	public static void deleteNbtelephone(UserInfo user, String tempPolicyNo, String addressType, String sequence, String phoneType, String phoneSeq) throws Exception {
		BranchFiles.erase(user, "nbtelephone@cbranch", new PrimaryKey(0, "tempPolicyNo", tempPolicyNo, "addressType", addressType, "sequence", sequence, "phoneType", phoneType, "phoneSeq", phoneSeq));
	}

	public static NbpersonBean getNbpersonBySequence(UserInfo user, String tempPolicyNo, String type, String sequence) throws Exception {
		return BranchFiles.read(user, "nbperson@cbranch", NbpersonBean.class, new PrimaryKey(0, "tempPolicyNo", tempPolicyNo, "type", type, "sequence", sequence));
	}

	public static void insertNbperson(UserInfo user, NbpersonBean bean) throws Exception {
		BranchFiles.write(user, "nbperson@cbranch", bean);
	}

	public static void deleteNbperson(UserInfo user, String tempPolicyNo, String type, String sequence) throws Exception {
		BranchFiles.erase(user, "nbperson@cbranch", new PrimaryKey(0, "tempPolicyNo", tempPolicyNo, "type", type, "sequence", sequence));
	}

	public static NbpayerBean getNbpayerBySequence(UserInfo user, String tempPolicyNo, String sequence) throws Exception {
		return BranchFiles.read(user, "nbpayer@cbranch", NbpayerBean.class, new PrimaryKey(0, "tempPolicyNo", tempPolicyNo, "sequence", sequence));
	}

	public static void insertNbpayer(UserInfo user, NbpayerBean bean) throws Exception {
		BranchFiles.write(user, "nbpayer@cbranch", bean);
	}

	public static void deleteNbpayer(UserInfo user, String tempPolicyNo, String sequence) throws Exception {
		BranchFiles.erase(user, "nbpayer@cbranch", new PrimaryKey(0, "tempPolicyNo", tempPolicyNo, "sequence", sequence));
	}

	public static NbguardianBean getNbguardianByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return BranchFiles.read(user, "nbguardian@cbranch", NbguardianBean.class, new PrimaryKey(0, "tempPolicyNo", tempPolicyNo));
	}

	public static void insertNbguardian(UserInfo user, NbguardianBean bean) throws Exception {
		BranchFiles.write(user, "nbguardian@cbranch", bean);
	}

	public static void deleteNbguardian(UserInfo user, String tempPolicyNo) throws Exception {
		BranchFiles.erase(user, "nbguardian@cbranch", new PrimaryKey(0, "tempPolicyNo", tempPolicyNo));
	}

	public static void insertNbbeneficiary(UserInfo user, NbbeneficiaryBean bean) throws Exception {
		BranchFiles.write(user, "nbbeneficiary@cbranch", bean);
	}

	public static void deleteNbbeneficiary(UserInfo user, String tempPolicyNo, String sequence) throws Exception {
		BranchFiles.erase(user, "nbbeneficiary@cbranch", new PrimaryKey(0, "tempPolicyNo", tempPolicyNo, "sequence", sequence));
	}

	public static void insertNborganization(UserInfo user, NborganizationBean bean) throws Exception {
		BranchFiles.write(user, "nborganization@cbranch", bean);
	}

	public static void deleteNborganization(UserInfo user, String tempPolicyNo, String type, String sequence) throws Exception {
		BranchFiles.erase(user, "nborganization@cbranch", new PrimaryKey(0, "tempPolicyNo", tempPolicyNo, "type", type, "sequence", sequence));
	}

	public static void insertNbdependent(UserInfo user, NbdependentBean bean) throws Exception {
		BranchFiles.write(user, "nbdependent@cbranch", bean);
	}

	public static void deleteNbdependent(UserInfo user, String tempPolicyNo, String type, String sequence) throws Exception {
		BranchFiles.erase(user, "nbdependent@cbranch", new PrimaryKey(0, "tempPolicyNo", tempPolicyNo, "type", type, "sequence", sequence));
	}

	public static void insertNbpreviousname(UserInfo user, NbpreviousnameBean bean) throws Exception {
		BranchFiles.write(user, "nbpreviousname@cbranch", bean);
	}

	public static void insertNbunderwrite(UserInfo user, NbunderwriteBean bean) throws Exception {
		BranchFiles.write(user, "nbunderwrite@cbranch", bean);
	}

	public static void deleteNbpreviousname(UserInfo user, String tempPolicyNo, String personType, String sequence) throws Exception {
		BranchFiles.erase(user, "nbpreviousname@cbranch", new PrimaryKey(0, "tempPolicyNo", tempPolicyNo, "personType", personType, "sequence", sequence));
	}

	/**
	 * The row of newcaseacc + yyyymm for a submission: the day of the month (dd), the submitting
	 * branch, the policy type ("O"), the temporary policy number and the submission number.
	 */
	public static NewcaseaccYYYYMMBean getNewcaseaccYYYYMMBySubmitNo(UserInfo user, String yyyymm, String submitDate,
			String submitBranch, String policyType, String tempPolicyNo, String submitNo) throws Exception {
		return BranchFiles.read(user, "newcaseacc" + yyyymm + "@cbranch", NewcaseaccYYYYMMBean.class,
				newcaseacc(submitDate, submitBranch, policyType, tempPolicyNo, submitNo));
	}

	public static void deleteNewcaseaccYYYYMM(UserInfo user, String yyyymm, String submitDate, String submitBranch,
			String policyType, String tempPolicyNo, String submitNo) throws Exception {
		BranchFiles.erase(user, "newcaseacc" + yyyymm + "@cbranch",
				newcaseacc(submitDate, submitBranch, policyType, tempPolicyNo, submitNo));
	}

	/** The submissions (dsubmit) of an application, in the order of dsubmit's key 1. */
	public static XTempList selectDsubmitByTempPolicyNo(String tempPolicyNo) throws Exception {
		return new SelectDsubmitCbranch().selectByTempPolicyNo(tempPolicyNo);
	}

	private static PrimaryKey newcaseacc(String submitDate, String submitBranch, String policyType,
			String tempPolicyNo, String submitNo) {
		return new PrimaryKey(0, "submitDate", submitDate, "submitBranch", submitBranch, "policyType", policyType,
				"tempPolicyNo", tempPolicyNo, "submitNo", submitNo);
	}
}
