package rte.bl.underwrite.datarequest;

import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.AppdetailBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.CertriderBean;
import layout.bean.mortgage.DetcertBean;
import layout.bean.mortgage.MortpolicyBean;
import layout.bean.mstperson.AddressBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;
import layout.bean.mstpolicy.FirstissueBean;
import layout.bean.mstpolicy.IndmastBean;
import layout.bean.mstpolicy.OrdmastBean;
import layout.bean.mstpolicy.WhlmastBean;
import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.underwrite.datarequest.external.SelectExtrapremiumMstpolicy;
import rte.bl.underwrite.datarequest.external.SelectFile;
import rte.bl.underwrite.datarequest.external.SelectNameMstperson;
import rte.bl.underwrite.datarequest.external.SelectOrdmastMstpolicy;
import rte.bl.underwrite.datarequest.external.SelectPersonMstperson;
import rte.bl.underwrite.datarequest.external.SelectRiderMstpolicy;
import rte.bl.underwrite.datarequest.external.SelectTelephoneMstperson;
import utility.cfile.XTempList;

/**
 * The issued policies and their persons (mstpolicy and mstperson), and the certificates of the
 * mortgage plans as the policy side reads them (through MortgageData): getXxxByYyy gives the bean
 * (or the record, for a name ending in Record) at a key, the first one when the key is not
 * unique, or null; selectXxxByYyy gives the records at a key in the key's order; updateXxx writes
 * the new bean over the record that holds the old one. The methods are static, so they serve
 * callers that hold an instance too.
 */
public class PolicyData {

	// ---------------------------------------------------------------- mstpolicy

	public static OrdmastBean getOrdmastByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return BranchFiles.read(user, "ordmast@mstpolicy", OrdmastBean.class, new PrimaryKey(0, "policyNo", policyNo));
	}

	public static IndmastBean getIndmastByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return BranchFiles.read(user, "indmast@mstpolicy", IndmastBean.class, new PrimaryKey(0, "policyNo", policyNo));
	}

	public static WhlmastBean getWhlmastByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return BranchFiles.read(user, "whlmast@mstpolicy", WhlmastBean.class, new PrimaryKey(0, "policyNo", policyNo));
	}

	public static FirstissueBean getFirstissueByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return BranchFiles.read(user, "firstissue@mstpolicy", FirstissueBean.class, new PrimaryKey(0, "policyNo", policyNo));
	}

	public static void updateOrdmast(UserInfo user, OrdmastBean oldBean, OrdmastBean newBean) throws Exception {
		BranchFiles.rewrite(user, "ordmast@mstpolicy", oldBean, newBean, 0, "policyNo");
	}

	/**
	 * The master record of a policy, or null: type names the master file by its prefix ("ord",
	 * "ind", "whl") or by the policy type letter ("O" ordinary, "I" industrial, "W" whole life).
	 */
	public static Record getMstRecord(UserInfo user, String policyNo, String type) throws Exception {
		return BranchFiles.read(user, mstFile(type), Record.class, new PrimaryKey(0, "policyNo", policyNo));
	}

	/** Writes mst over the record of the master file of type (as getMstRecord) that holds oldmst. */
	public static void updateMstByRecord(UserInfo user, Record oldmst, Record mst, String type) throws Exception {
		BranchFiles.rewrite(user, mstFile(type), oldmst, mst, 0, "policyNo");
	}

	static String mstFile(String type) {
		String t = type.trim();
		if (t.length() == 1)
			t = "W".equalsIgnoreCase(t) ? "whl" : "I".equalsIgnoreCase(t) ? "ind" : "ord";
		return t + "mast@mstpolicy";
	}

	public static XTempList selectOrdmastByNameID(String nameID) throws Exception {
		return new SelectOrdmastMstpolicy().selectByNameID(nameID);
	}

	public static XTempList selectOrdmastByBranch(String branch) throws Exception {
		return new SelectOrdmastMstpolicy().selectByBranch(branch);
	}

	public static XTempList selectRiderByPolicyNo(String policyNo) throws Exception {
		return new SelectRiderMstpolicy().selectByPolicyNo(policyNo);
	}

	public static XTempList selectExtrapremiumByPolicyNo(String policyNo) throws Exception {
		return new SelectExtrapremiumMstpolicy().selectByPolicyNo(policyNo);
	}

	/** The cash coupons of a policy by policy year, from paycmast + type ("ord" names paycmastord). */
	public static XTempList selectPaycmastTTTByPolicyNo(String type, String policyNo) throws Exception {
		return new SelectFile("mstpolicy").selectEqual("paycmast" + type, 0, "policyNo", policyNo);
	}

	// ---------------------------------------------------------------- mstperson

	public static NameBean getNameByNameID(UserInfo user, String nameID) throws Exception {
		return BranchFiles.read(user, "name@mstperson", NameBean.class, new PrimaryKey(0, "nameID", nameID));
	}

	/** The first name record of a person. */
	public static NameBean getNameByPersonID(UserInfo user, String personID) throws Exception {
		return BranchFiles.read(user, "name@mstperson", NameBean.class, new PrimaryKey(1, "personID", personID));
	}

	public static PersonBean getPersonByPersonID(UserInfo user, String personID) throws Exception {
		return BranchFiles.read(user, "person@mstperson", PersonBean.class, new PrimaryKey(0, "personID", personID));
	}

	/** The person of a citizen ID (or compensate ID). */
	public static PersonBean getPersonByIdNo(UserInfo user, String idNo) throws Exception {
		return BranchFiles.read(user, "person@mstperson", PersonBean.class, new PrimaryKey(1, "referenceID", idNo));
	}

	public static AddressBean getAddressByAddressID(UserInfo user, String addressID) throws Exception {
		return BranchFiles.read(user, "address@mstperson", AddressBean.class, new PrimaryKey(0, "addressID", addressID));
	}

	/** The number of an address of a type ("M", "H", "O", "T") and sequence ("1"). */
	public static Record getTelephoneRecord(UserInfo user, String addressID, String phoneType, String sequence)
			throws Exception {
		return BranchFiles.read(user, "telephone@mstperson", Record.class,
				new PrimaryKey(0, "addressID", addressID, "phoneType", phoneType, "sequence", sequence));
	}

	/** The compensate ID record (its referenceID is the citizen ID the compensate ID stands for). */
	public static Record getCompensateidRecordByCompensateID(UserInfo user, String compensateID) throws Exception {
		return BranchFiles.read(user, "compensateid@mstperson", Record.class,
				new PrimaryKey(0, "compensateID", compensateID));
	}

	/** The compensate IDs given for a citizen ID. */
	public static XTempList selectCompensateidByReferenceID(String referenceID) throws Exception {
		return new SelectFile("mstperson").selectEqual("compensateid", 1, "referenceID", referenceID);
	}

	public static XTempList selectNameByPersonID(String personID) throws Exception {
		return new SelectNameMstperson().selectByPersonID(personID);
	}

	public static XTempList selectNameByLastName(String lastName) throws Exception {
		return new SelectNameMstperson().selectByLastName(lastName);
	}

	public static XTempList selectNameStartWithLastName(String lastName) throws Exception {
		return new SelectNameMstperson().selectStartWithLastName(lastName);
	}

	public static XTempList selectPersonByReferenceID(String referenceID) throws Exception {
		return new SelectPersonMstperson().selectByReferenceID(referenceID);
	}

	public static XTempList selectTelephoneByAddressID(String addressID) throws Exception {
		return new SelectTelephoneMstperson().selectByAddressID(addressID);
	}

	// ---------------------------------------------------------------- mortgage certificates

	/** The certificate certNo of the mortgage plan planCode. */
	public static CertBean getCertMortgageByCertNo(UserInfo user, String planCode, String certNo) throws Exception {
		return MortgageData.getCertByCertNo(user, planCode, certNo);
	}

	public static DetcertBean getDetcertMortgageByCertNo(UserInfo user, String planCode, String certNo)
			throws Exception {
		return MortgageData.getDetcertByCertNo(user, planCode, certNo);
	}

	public static CertriderBean getCertriderMortgage(UserInfo user, String planCode, String certNo, String riderType)
			throws Exception {
		return MortgageData.getCertriderByRiderType(user, planCode, certNo, riderType);
	}

	public static MortpolicyBean getmortpolicyMortgageByPolicyNo(UserInfo user, String planCode) throws Exception {
		return MortgageData.getMortpolicyByPolicyNo(user, planCode);
	}

	/** The application appNo of plan planCode in the month file yyyymm ("25" + yymm or "777777"). */
	public static AppYYYYMMBean getAppYYYYMMMortgageByAppNo(UserInfo user, String yyyymm, String planCode,
			String appNo) throws Exception {
		return MortgageData.getAppYYYYMMByAppNo(user, yyyymm, planCode, appNo);
	}

	/** The detail of an insured (idNo) of an application, kept under the month of the application. */
	public static AppdetailBean getAppdetailMortgageByMonth(UserInfo user, String month, String planCode, String appNo,
			String idNo) throws Exception {
		return MortgageData.getAppdetailByIdNo(user, month, planCode, appNo, idNo);
	}

	/**
	 * The riders kept under the month and under "777777", of every application, in the key's order:
	 * the caller walks an application's riders from its key under either month up to the next one.
	 */
	public static XTempList selectAppriderMortgageByAppNo(String month, String planCode, String appNo)
			throws Exception {
		return new SelectFile("mortgage").selectWhere(r -> r.get("month").equals(month)
				|| r.get("month").equals("777777"), "apprider", 0);
	}
}
