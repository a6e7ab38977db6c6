/*
 * Turns one policy's issue data into rows of an issue report table held by a TempList. Each public
 * method fetches a detail array from CaseDetail or CaseDetailCL and overwrites the premium slot
 * (10); for collected payments it also overwrites the transaction date slot (20). It then hands
 * the array to insertTempIssue, which maps array positions to named columns and inserts one row
 * between reserve and release calls keyed by the current thread name. The non-CL paths drop rows
 * that CaseExcept flags by region/branch or temp policy number, and they only report payments
 * whose year prefix matches the report date. The CL paths do neither check.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import java.util.ArrayList;

import layout.bean.adc.BankmovementBean;
import layout.bean.cimb.NbapplicationBean;
import layout.bean.cimb.Pay_dsubmitBean;

import manit.M;

import utility.cimb.excel.TempList;

public class InsertIssueDetail {


	public InsertIssueDetail() {
		super();
		
	}

	/**
	 * Writes one row per installment of the first payment. firstPay must parse as a nonzero
	 * integer and totalPremium as an integer. The premium per row uses integer division, so a
	 * total of 1000 over 3 installments gives 333 on every row.
	 */
	public void insertDetailFirstPay(TempList tempIssue, Pay_dsubmitBean pay_dsubmitBean,BankmovementBean bankMovementBean,NbapplicationBean nbWithdrawBean,String reportDate) throws Exception
	{

		CaseDetail caseDetail = new CaseDetail();
		String detail[] = caseDetail.getIssueDetail(bankMovementBean,nbWithdrawBean.getPolicyNo(),nbWithdrawBean.getApplicationNo(),
				nbWithdrawBean.getPlanCode(),nbWithdrawBean.getSalesID(),nbWithdrawBean.getOriginSalesID(),
                nbWithdrawBean.getYymm(),nbWithdrawBean.getRecorderBranch(),nbWithdrawBean.getPayDate(),
                pay_dsubmitBean.getSysDate(),nbWithdrawBean.getMode());

		// A null detail means no issue data for the policy, so the miss is logged with the temp
		// policy number and nothing is inserted.
		if(detail==null)
		{
			CaseWriter.getInstance().writeTracking(M.utos(pay_dsubmitBean.getTempPolicyNo()+" return with not detail\n"));
			return;
		}

		int installment_cnt = Integer.parseInt(nbWithdrawBean.getFirstPay());
		int premium = Integer.parseInt(nbWithdrawBean.getTotalPremium())/installment_cnt;
		String policy_branch = detail[1];

		String showSysDate = bankMovementBean.getIssueDate();

		// Only the first four characters are compared, so the issue date and the report date must
		// share a leading year field of the same format. Any other issue year yields no rows.
		if(showSysDate.substring(0, 4).compareTo(reportDate.substring(0, 4))==0)
		{

			detail[10] = premium+"";
			// Pay periods are "010" followed by the counter, so 12 installments give "0101"
			// through "01012". Only the first row is flagged as the real case with 1.
			for(int i=1; i<=installment_cnt; i++) {

				int lastPayment = 0;
				if(i==1)
					lastPayment = 1;

				// The exception test's inputs do not depend on i, so the same region, branch and
				// temp policy number are checked for every installment.
				if(!CaseExcept.isRegionExcept(detail[0], policy_branch)&&!CaseExcept.isUIExcept(bankMovementBean.getTempPolicyNo().trim()))
					insertTempIssue(tempIssue, detail, "010"+i, lastPayment+"");
			}
		}

	}

	/**
	 * Writes one row per collected payment whose pay date falls in the report year. Each list
	 * entry is read as {pay period, pay date, premium}.
	 */
	public void insertDetailCollected(TempList tempIssue, Pay_dsubmitBean pay_dsubmitBean,BankmovementBean bankMovementBean, NbapplicationBean nbWithdrawBean,ArrayList<String []> collectedPaymentList, String reportDate) throws Exception
	{

		CaseDetail caseDetail = new CaseDetail();
		String detail[] = caseDetail.getIssueDetail(bankMovementBean,nbWithdrawBean.getPolicyNo(),nbWithdrawBean.getApplicationNo(),nbWithdrawBean.getPlanCode(),
				nbWithdrawBean.getSalesID(),nbWithdrawBean.getOriginSalesID(),
				nbWithdrawBean.getYymm(),nbWithdrawBean.getRecorderBranch(),nbWithdrawBean.getPayDate(),pay_dsubmitBean.getSysDate(),nbWithdrawBean.getMode());

		// Unlike insertDetailFirstPay, a missing detail returns without writing a tracking line.
		if(detail==null)
			return;

		String policy_branch = detail[1];
		for(int m=0; m<collectedPaymentList.size(); m++)
		{
			String policyNCDate[] = collectedPaymentList.get(m);
			String time = policyNCDate[0];
			String pay_dsubmits_pyDate = policyNCDate[1];
			String total_premium = policyNCDate[2];

			String compareSysdate = pay_dsubmits_pyDate;
			compareSysdate = compareSysdate.substring(0, 4);

			if(compareSysdate.compareTo(reportDate.substring(0, 4))==0)
			{
				// The same detail array is reused for every entry, so slots 10 and 20 hold the
				// latest matched payment's values. insertTempIssue reads them at call time, so
				// each inserted row gets its own premium and date.
				detail[10] = total_premium;
				detail[20] = pay_dsubmits_pyDate;

				// Collected payments are written with case "0", so they are never marked as the
				// real case.
				if(!CaseExcept.isRegionExcept(detail[0], policy_branch)&&!CaseExcept.isUIExcept(bankMovementBean.getTempPolicyNo().trim()))
					insertTempIssue(tempIssue, detail, time,"0");
			}
		}

	}

	/**
	 * Inserts a single first-pay row with period "0101" and case "1". There is no year or
	 * exception filtering, and the premium stays as CaseDetailCL returned it.
	 */
	public void insertDetailFirstPayCL(String reportDate, TempList tempIssue, BankmovementBean bankmovementBean,CaseDetailCL caseDetailCL) throws Exception
	{


		String detail[] = caseDetailCL.getIssueDetail(bankmovementBean);

		if(detail==null)
			return;

		insertTempIssue(tempIssue, detail, "0101", "1");

	}

	/**
	 * Uses the same year filter and entry layout as insertDetailCollected, but the detail comes
	 * from the supplied CaseDetailCL and no CaseExcept checks are applied.
	 */
	public void insertDetailCollectedCL(String reportDate, TempList tempIssue, BankmovementBean bankmovementBean,ArrayList<String[]> pay_cList,CaseDetailCL caseDetailCL) throws Exception
	{

		String detail[] = caseDetailCL.getIssueDetail(bankmovementBean);

		if(detail==null)
			return;


		for(int m=0; m<pay_cList.size(); m++)
		{
			String policyNCDate[] = pay_cList.get(m);
			String time = policyNCDate[0];
			String pay_dsubmits_pyDate = policyNCDate[1];
			String total_premium = policyNCDate[2];

			String compareSysdate = pay_dsubmits_pyDate;
			compareSysdate = compareSysdate.substring(0, 4);

			if(compareSysdate.compareTo(reportDate.substring(0, 4))==0)
			{
				detail[10] = total_premium;
				detail[20] = pay_dsubmits_pyDate;

				insertTempIssue(tempIssue, detail, time,"0");
			}
		}

	}

	/**
	 * Detail must hold at least 31 entries (indices 0 to 30). The set calls run between reserve
	 * and release, both keyed by the current thread name, and insert writes the assembled row.
	 */
	private void insertTempIssue(TempList tempIssue,String detail[],String time,String realCase)
	{
		tempIssue.reserve(Thread.currentThread().getName());

		tempIssue.set("regionCode", detail[0]);
		tempIssue.set("branchCode", detail[1]);
		tempIssue.set("branchName", detail[2]);

		tempIssue.set("policyNo", detail[3]);
		tempIssue.set("remark", detail[4]);
		tempIssue.set("planName", detail[5]);
		tempIssue.set("citizenID", detail[6]);
		tempIssue.set("insuredFName", detail[7]);
		tempIssue.set("insuredLName", detail[8]);
		tempIssue.set("sumAssured", detail[9]);
		tempIssue.set("premium", detail[10]);
		tempIssue.set("branchSubmit", detail[11]);
		tempIssue.set("changeStatusDate", detail[12]);
		tempIssue.set("staffID", detail[13]);
		tempIssue.set("staffName", detail[14]);
		tempIssue.set("policyRef", detail[15]);
		tempIssue.set("mode", detail[16]);
		tempIssue.set("group", detail[17]);
		tempIssue.set("referalID", detail[18]);
		tempIssue.set("referalName", detail[19]);
		tempIssue.set("transactionDate", detail[20]);
		tempIssue.set("payPeriod", time);
		tempIssue.set("productType", detail[21]);
		tempIssue.set("case", realCase);

		tempIssue.set("zoneCode",detail[22]);
		tempIssue.set("codeBE",detail[23]);
		tempIssue.set("nameBE",detail[24]);
		tempIssue.set("codeBH",detail[25]);
		tempIssue.set("nameBH",detail[26]);
		tempIssue.set("nameVP",detail[27]);
		tempIssue.set("rmLeaderID",detail[28]);
		tempIssue.set("rmLeaderName",detail[29]);
		tempIssue.set("rmTeam",detail[30]);

		tempIssue.insert();
		tempIssue.release(Thread.currentThread().getName());
	}

}
