package rte.bl.crm.datarequest;

import static rte.bl.dataaccess.search.Where.begins;

import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.AppdetailBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.CertlinkerBean;
import layout.bean.mortgage.MortbranchBean;
import layout.bean.mortgage.MortpolicyBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;
import layout.bean.mstpolicy.RiderBean;
import manit.Masic;
import manit.rte.UserInfo;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.underwrite.datarequest.BranchFiles;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.external.SelectBeneficiaryMstperson;
import rte.bl.underwrite.datarequest.external.SelectFile;
import utility.cfile.XTempList;

/**
 * The issued policies, their persons and the mortgage certificates as the call centre reads them:
 * those of the underwriting side (rte.bl.underwrite.datarequest.PolicyData), under the call
 * centre's names (the file's database in the name: getNameMstpersonByNameID, ...), and the
 * searches of its screens. A search by name gives the records whose name starts with the value.
 */
public class PolicyData extends rte.bl.underwrite.datarequest.PolicyData {

	// ---------------------------------------------------------------- mstperson, mstpolicy

	public static NameBean getNameMstpersonByNameID(UserInfo user, String nameID) throws Exception {
		return getNameByNameID(user, nameID);
	}

	public static PersonBean getPerSonMstpersonByPersonID(UserInfo user, String personID) throws Exception {
		return getPersonByPersonID(user, personID);
	}

	public static PersonBean getPersonMstpersonByReferenceID(UserInfo user, String referenceID) throws Exception {
		return getPersonByIdNo(user, referenceID);
	}

	public static RiderBean getRiderByRiderType(UserInfo user, String policyNo, String riderType) throws Exception {
		return BranchFiles.read(user, "rider@mstpolicy", RiderBean.class,
				new PrimaryKey(0, "policyNo", policyNo, "riderType", riderType));
	}

	public static XTempList selectNameMstpersonByPersonID(String personID) throws Exception {
		return selectNameByPersonID(personID);
	}

	public static XTempList selectBeneficiaryMstpersonByFirstName(String firstName) throws Exception {
		return new SelectBeneficiaryMstperson().selectByFirstName(firstName);
	}

	public static XTempList selectBeneficiaryMstpersonByLastName(String lastName) throws Exception {
		return new SelectBeneficiaryMstperson().selectByLastName(lastName);
	}

	public static XTempList selectPayerMstpersonByPolicyNo(String policyNo) throws Exception {
		return new SelectFile("mstperson").selectEqual("payer", 0, "policyNo", policyNo);
	}

	public static XTempList selectPayerMstpersonByPayerFirstName(String firstName) throws Exception {
		return new SelectFile("mstperson").selectStartsWith("payer", 1, "payerFirstName", firstName);
	}

	public static XTempList selectPayerMstpersonByPayerLastName(String lastName) throws Exception {
		return new SelectFile("mstperson").selectStartsWith("payer", 2, "payerLastName", lastName);
	}

	// ---------------------------------------------------------------- mortgage certificates

	/** The certificate of an application appNo of the plan planCode. */
	public static CertBean getCertMortgageByAppNo(UserInfo user, String planCode, String appNo) throws Exception {
		return BranchFiles.read(user, "cert@mortgage", CertBean.class,
				new PrimaryKey(3, "policyNo", planCode, "appNo", appNo));
	}

	/** The certificates of an application appNo of the plan planCode. */
	public static XTempList selectCertMortgageByAppNo(String planCode, String appNo) throws Exception {
		return new SelectFile("mortgage").selectEqual("cert", 3, "policyNo", planCode, "appNo", appNo);
	}

	public static XTempList selectCertMortgageByNameID(String nameID) throws Exception {
		return MortgageData.selectCertByNameID(nameID);
	}

	public static XTempList selectCertriderByCertNo(String planCode, String certNo) throws Exception {
		return MortgageData.selectCertriderByCertNo(planCode, certNo);
	}

	public static CertlinkerBean getCertlinkerMortgageByCertNoHP(UserInfo user, String planCode, String certNo)
			throws Exception {
		return MortgageData.getCertlinkerByCertNoHP(user, planCode, certNo);
	}

	public static CertlinkerBean getCertlinkerMortgageByCertNoCP(UserInfo user, String planCode, String certNo)
			throws Exception {
		return MortgageData.getCertlinkerByCertNoCP(user, planCode, certNo);
	}

	public static XTempList selectCertlinkMortgageBycertNoHP(String planCode, String certNo) throws Exception {
		return MortgageData.selectCertlinkerByCertNoHP(planCode, certNo);
	}

	public static MortbranchBean getMortbranchMortgageByCode(UserInfo user, String code) throws Exception {
		return MortgageData.getMortbranchByCode(user, code);
	}

	public static MortpolicyBean getMortpolicyMortgageByPolicyNo(UserInfo user, String planCode) throws Exception {
		return MortgageData.getMortpolicyByPolicyNo(user, planCode);
	}

	/** Every mortgage plan, by plan code. */
	public static XTempList selectMortpolicyMortgageAll() throws Exception {
		return new SelectFile("mortgage").selectAll("mortpolicy", 0);
	}

	/** The application of an insured (idNo) in the month file yyyymm. */
	public static AppYYYYMMBean getAppYYYYMMMortgageByIdNo(UserInfo user, String yyyymm, String planCode, String appNo,
			String idNo) throws Exception {
		return MortgageData.getAppYYYYMMByIdNo(user, yyyymm, planCode, appNo, idNo);
	}

	/** The detail of an insured (idNo) of an application, kept under the month of the application. */
	public static AppdetailBean getAppdetailMortgageByIdNo(UserInfo user, String month, String planCode, String appNo,
			String idNo) throws Exception {
		return MortgageData.getAppdetailByIdNo(user, month, planCode, appNo, idNo);
	}

	/** The records of an application in the month file yyyymm. */
	public static XTempList SelectAppYYYYMMMortgageByAppNo(String yyyymm, String planCode, String appNo)
			throws Exception {
		return new SelectFile("mortgage").selectEqual("app" + yyyymm, 0, "policyNo", planCode, "appNo", appNo);
	}

	public static XTempList selectAppYYYYMMMortgageByIdNo(String yyyymm, String idNo) throws Exception {
		return MortgageData.selectAppYYYYMMByIdNo(yyyymm, idNo);
	}

	/**
	 * The applications of the month file yyyymm whose insured's last name starts with the value.
	 * A month whose file was never made throws (the searches walk back month by month until the
	 * months run out).
	 */
	public static XTempList selectAppYYYYMMMortgageByLastName(String yyyymm, String lastName) throws Exception {
		if (Masic.fileStatus("app" + yyyymm + "@mortgage") <= 0)
			throw new Exception("app" + yyyymm + "@mortgage: no such month");
		return new SelectFile("mortgage").selectWhere(begins("lastName", lastName), "app" + yyyymm, 1);
	}

	/** The co-creditors whose first name starts with the value. */
	public static XTempList selectCocreditorMortgageByFirstName(String firstName) throws Exception {
		return new SelectFile("mortgage").selectWhere(begins("firstName", firstName), "cocreditor", 0);
	}

	/** The co-creditors whose last name starts with the value. */
	public static XTempList selectCocreditorMortgageByLastName(String lastName) throws Exception {
		return new SelectFile("mortgage").selectWhere(begins("lastName", lastName), "cocreditor", 0);
	}
}
