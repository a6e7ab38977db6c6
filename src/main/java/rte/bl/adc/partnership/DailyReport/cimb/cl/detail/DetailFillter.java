/*
 * Fills one report detail bean for a temporary policy number by gathering policy, loan, branch,
 * staff and status data from several lookup services. fillDetail first resolves the bank and maps
 * the branch through the close-branch transfer for the given date, and every branch-based value
 * after that uses the mapped code. The two private helpers return empty or default values on
 * failure, so those lookups never stop the row, but errors from the other lookups are not caught
 * here.
 */
package rte.bl.adc.partnership.DailyReport.cimb.cl.detail;

import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.bancamodel.cimb.dailyreport.cl.CaseDetailBean;
import layout.bean.bancamodel.cimb.dailyreport.cl.DailyDataBeanSet;
import layout.bean.cimb.EmployeeBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.adc.RteTLPGetAllStatus;
import rte.bl.adc.common.data.structure.BranchData;
import rte.bl.adc.common.data.structure.SalesCoData;
import rte.bl.adc.partnership.CheckCloseBranch;
import rte.bl.adc.partnership.DailyReport.cimb.tradition.component.CaseDetailCL;
import rte.bl.adc.partnership.DailyReport.cimb.tradition.component.ExtraGroup;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CimbCenter;

import utility.cimb.CIMB;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class DetailFillter {
	private UserInfo user = UserInfo.getInstance();
	private SalesCoData sales = new SalesCoData();
	private BranchData bra = new BranchData();
	private AdcCenter adc = new AdcCenter();
	private CimbCenter cimb = new CimbCenter();
	/**
	 * Receives the system date once, at construction, independent of the sysDate later passed to
	 * fillDetail.
	 */
	private GetPolicyData data = new GetPolicyData(DateInfo.sysDate());
	private GetApproveLoanData loanData = new GetApproveLoanData();
	/**
	 * Stays null if its constructor throws; getCaseStatusDesc then catches the resulting exception
	 * and returns its default pair.
	 */
	private RteTLPGetAllStatus getStatus;
	private ExtraGroup extraGroup = new ExtraGroup();
	private CaseDetailCL caseDetailCL = new CaseDetailCL();
	private CheckCloseBranch closeBranch = CheckCloseBranch.getInstance();

	public DetailFillter() {
		try {
			this.getStatus = new RteTLPGetAllStatus();
		} catch (Exception er) {
			er.printStackTrace();
		}
	}

	/**
	 * Reads the same temporary number from each source and writes the fields of detailBean;
	 * sysDate is used only for the branch transfer.
	 */
	public void fillDetail(String aTempPolicyNo, CaseDetailBean detailBean, String sysDate) throws Exception {

		String policyNo = data.getPolicyNo(aTempPolicyNo);
		// Only the first element of the bank array is used, as the bank code for every loan and
		// movement lookup.
		String bankCode = data.getBank(aTempPolicyNo)[0];
		String[] branch = data.getBranch(aTempPolicyNo);

		// The code from before the transfer is kept only for the log line below.
		String old_branchCode = branch[0];
		branch[0] = closeBranch.transferToBranch(BankAssure.CIMB_TLP, branch[0], sysDate);
		// The name is looked up for the transferred code, so it replaces whatever name the policy
		// data held.
		branch[1] = getBranchName(branch[0]);

		String[] insName = data.getInsuredName(aTempPolicyNo);
		String[] caseStatusDesc = getCaseStatusDesc(aTempPolicyNo, bankCode);
		String[] agent = data.getStaff(aTempPolicyNo);
		String[] refer = data.getRefer(aTempPolicyNo);
		String[] address = data.getInsuredContactAddress(aTempPolicyNo);
		BankmovementBean bankMov = adc.getBankmovementByTempPolicyNo(user, bankCode, aTempPolicyNo);
		// Drops the first two characters of the agent ID before calling M.setlen with 8; an ID
		// shorter than two characters throws and aborts the fill.
		String rmIdparent = extraGroup.getRmParent(M.setlen(agent[0].substring(2), 8));
		// May be null; the RM lead name below falls back to an empty string.
		EmployeeBean employee = cimb.getEmployeeByEmployeeID(user, rmIdparent);
		String empId = BankAssure.chEmpID(BankAssure.CIMB, agent[0]);
		String loanContractNo = data.getLoanNo(aTempPolicyNo);
		// Falls back to the approve-loan data only when the policy data's loan number is blank.
		if (loanContractNo.trim().length() == 0) {
			loanContractNo = loanData.getLoanContractNo(bankCode, aTempPolicyNo);
		}

		if (old_branchCode.compareTo(branch[0]) != 0) {
			System.out.println("Transfer branch " + old_branchCode + " to " + branch[0]);
		}

		// The zone, BE, BH and VP values below also use the transferred branch code.
		detailBean.setBranchGroup(CIMB.isCMGByBranchCode(branch[0]) ? "CMG" : "BRANCH_NORMARL");
		detailBean.setZoneCode(bra.getZoneCode(data.getPartnershipCode(aTempPolicyNo), bankCode, branch[0]));
		detailBean.setRegionCode(data.getAreaCode(aTempPolicyNo));
		detailBean.setBranchCode(branch[0]);
		detailBean.setBranchName(branch[1]);
		detailBean.setReceiveDate(bankMov.getReceiveDate());
		detailBean.setSignDate(bankMov.getSignDate());
		detailBean.setRequestDate(data.getReqDate(aTempPolicyNo));
		detailBean.setLoanContractNo(loanContractNo);
		detailBean.setApplicantType(loanData.getApplicantType(bankCode, aTempPolicyNo));
		// The issued policy number becomes the reference only when it is non-blank and does not
		// match M.itis with '0'; otherwise the temporary number is used.
		if (policyNo.trim().length() != 0 && !M.itis(policyNo, '0'))
			detailBean.setPolicyRef(policyNo);
		else
			detailBean.setPolicyRef(aTempPolicyNo);
		detailBean.setFacility(loanData.getFacility(bankCode, aTempPolicyNo));
		detailBean.setAssuranceType(loanData.getAssuranceType(bankCode, aTempPolicyNo));
		detailBean.setPlanCode(data.getPlanCode(aTempPolicyNo));
		detailBean.setPlanName(data.getPlanCode(aTempPolicyNo));
		detailBean.setMode(data.getModeOfPayment(aTempPolicyNo));
		detailBean.setPaymentDate(data.getFirstPaymentDate(aTempPolicyNo));
		detailBean.setPaymentType(loanData.getPaymentType(bankCode, aTempPolicyNo));
		detailBean.setLoanApproveDate(loanData.getApprovedDate(bankCode, aTempPolicyNo));
		detailBean.setEffectiveDate(data.getPolicyStartDate(aTempPolicyNo));
		detailBean.setPolicyNo(data.getPolicyNo(aTempPolicyNo));
		detailBean.setFirstName(insName[1]);
		detailBean.setLastName(insName[2]);
		// The parts are joined with single spaces, so empty parts leave extra spaces in the name.
		detailBean.setName(insName[0] + " " + insName[1] + " " + insName[2]);
		detailBean.setAge(data.getInsuredAge(aTempPolicyNo));
		detailBean.setGender(data.getInsuredGender(aTempPolicyNo));
		detailBean.setBirthDate(data.getInsuredBirthDate(aTempPolicyNo));
		detailBean.setCitizenID(data.getInsuredCitizenID(aTempPolicyNo));
		detailBean.setNationality(data.getInsuredNationality(aTempPolicyNo));
		detailBean.setTotalPremium(data.getTotalPremium(aTempPolicyNo));
		detailBean.setSum(data.getLIFESA(aTempPolicyNo));
		detailBean.setInsuredPeriod(data.getInsuredPeriod(aTempPolicyNo));
		detailBean.setLoanTerm(data.getLoanTerm(aTempPolicyNo));
		detailBean.setLoanAmount(data.getLoanAmount(aTempPolicyNo));
		// getCaseStatusDesc yields an empty status and "00000000" when the status lookup fails.
		detailBean.setPolicyStatus(caseStatusDesc[0]);
		detailBean.setStatusDate(caseStatusDesc[1]);
		detailBean.setAcceptPolicyBy("MAIL");
		detailBean.setEmployeeID(agent[0]);
		detailBean.setEmployeeName(agent[1] + " " + agent[2] + " " + agent[3]);
		detailBean.setReferralID(refer[0]);
		detailBean.setReferralName(refer[1] + " " + refer[2] + " " + refer[3]);
		detailBean.setSalesID(loanData.getSalesID(bankCode, aTempPolicyNo));
		detailBean.setSalesName(loanData.getSalesName(bankCode, aTempPolicyNo));
		detailBean.setSalesCommissionID(loanData.getSalesCommissionID(bankCode, aTempPolicyNo));
		detailBean.setSalesChannel(loanData.getSalesChannel(bankCode, aTempPolicyNo));
		detailBean.setSalesTeam(loanData.getSalesTeam(bankCode, aTempPolicyNo));
		detailBean.setCodeBE(sales.getBeId("C", branch[0]));
		detailBean.setNameBE(sales.getBeName("C", branch[0]));
		detailBean.setCodeBH(sales.getBhId("C", branch[0]));
		detailBean.setNameBH(sales.getBhName("C", branch[0]));
		detailBean.setNameVP(sales.getVpName("C", branch[0]));
		detailBean.setRmLeadID(rmIdparent);
		detailBean.setRmLeadName(
				employee != null ? employee.getFirstName() + " " + employee.getLastName() : "" );
		detailBean.setRmLeadTeam(caseDetailCL.getRMTeam(empId));
		detailBean.setTenureYear(loanData.getTentureYear(bankCode, aTempPolicyNo));
		detailBean.setApproveAmount(loanData.getAmt(bankCode, aTempPolicyNo));
		detailBean.setTotalApproveAmount(loanData.getTotalAmt(bankCode, aTempPolicyNo));
		detailBean.setInsuredTerm(loanData.getInsuranceTerm(bankCode, aTempPolicyNo));
		detailBean.setInsuredSum(loanData.getSum(bankCode, aTempPolicyNo));
		detailBean.setAddress(address[0] + " " + address[1] + " " + address[2] + " " + address[3] + " " + address[4]);
		detailBean.setTelephoneNo(data.getMobilePhone(aTempPolicyNo));
		detailBean.setTempPolicyNo(aTempPolicyNo);
		// Must run after both sales setters: for plans shown as Cash, the sales ID moves to the
		// commission ID and the sales ID is blanked.
		if (DailyDataBeanSet.getShowAssureType(detailBean.getPlanCode()).equals("Cash")) {
			detailBean.setSalesCommissionID(detailBean.getSalesID());
			detailBean.setSalesID("");
		}
	}

	/**
	 * Returns an empty name when no branch row exists or the lookup throws.
	 */
	private String getBranchName(String branch) {
		String name = "";
		try {
			BankbranchTBean bankBranch = adc.getBankbranchtByBranchCode(user, BankAssure.CIMB_TLP, branch);
			if (bankBranch != null)
				name = bankBranch.getBankBranchName();

		} catch (Exception er) {
			er.printStackTrace();
		}
		return name;
	}

	/**
	 * The array holds the status text first and the status date second, matching the default
	 * returned on failure.
	 */
	private String[] getCaseStatusDesc(String aTempPolicyNo, String bankCode) {
		try {
			return getStatus.searchStatusWithDate(aTempPolicyNo, bankCode);
		} catch (Exception er) {
			er.printStackTrace();
			return new String[] { "", "00000000" };
		}
	}

}
