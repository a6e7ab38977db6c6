package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import java.util.ArrayList;

import layout.bean.adc.BankmovementBean;
import layout.bean.cimb.Pay_dsubmitBean;

import manit.M;
import manit.Mrecord;

import utility.cimb.excel.TempList;

/**
 * Writes withdraw-report rows carrying a submit date and pay period for each payment.
 */
public class InsertWithdrawDetail {


	public InsertWithdrawDetail() {
		super();
	
	}

	/**
	 * Every payment uses the same bankMovementBean with type "W" and its own premium. A null
	 * detail stops the loop.
	 */
	public void insertDetail(TempList tempWithdraw, ArrayList<Pay_dsubmitBean> pay_dsubmitList,BankmovementBean bankMovementBean) throws Exception
	{
		String detail[] = null;
		int flagFP = 1;
		String firstHandleDate = "";
		String firstStartDate = "";

		String nb_premium = "0";
		String bankmovement_premium = "0";

		int real_case = 0;

		int time = 1;
		for(Pay_dsubmitBean pay_dsubmitBean:pay_dsubmitList)
		{

			real_case = 0;

			detail = new CaseDetail().getWithCancelDetail(bankMovementBean,null,"W",pay_dsubmitBean.getPremium());


			if(detail==null)
				return;

			String policy_branch = detail[1];
			// the first payment's system date is used as submit date for the following ones
			if(flagFP==1)
			{
				real_case = 1;
				firstHandleDate = pay_dsubmitBean.getSysDate();
				flagFP = 0;
			} else
			{
				
				detail[18] = firstHandleDate;
			}
			
			nb_premium = M.addnum(nb_premium, pay_dsubmitBean.getPremium());
			bankmovement_premium = M.addnum(bankmovement_premium, pay_dsubmitBean.getPremium());

			
			// Excluded payments are skipped only after the first-payment flag is cleared, so an
			// excluded first payment leaves no row marked as the real case.
			if(CaseExcept.isRegionExcept(detail[0], policy_branch)||CaseExcept.isUIExcept(pay_dsubmitBean.getTempPolicyNo().trim()))
				continue;

			insertTempWithdraw(tempWithdraw, detail, "010"+time, real_case+"");
		}
	}

	/**
	 * CL cases give one row with period "0101", marked as the real case.
	 */
	public void insertDetailCL(TempList tempWithdraw, BankmovementBean pay_d,CaseDetailCL caseDetailCL) throws Exception
	{
		
		String detail[] = caseDetailCL.getWithCancelDetail(pay_d,null,"W");
		if(detail==null)
			return;
		
		insertTempWithdraw(tempWithdraw, detail, "0101", "1");
	}

	/**
	 * Type "B" variant using nbWithdrawRecord. Payments without detail are skipped rather than
	 * ending the loop, and only region exclusion applies.
	 */
	public void insertDetail804(TempList tempWithdraw, ArrayList<Pay_dsubmitBean> pay_dsubmitList,BankmovementBean bankMovementBean,Mrecord nbWithdrawRecord) throws Exception
	{
		String detail[] = null;
		int flagFP = 1;
		String firstHandleDate = "00000000";
		String firstStartDate = "";

		String nb_premium = "0";

		int time = 1;
		for(Pay_dsubmitBean pay_dsubmitBean:pay_dsubmitList)
		{
			detail = null;
			if(bankMovementBean!=null)
				detail = new CaseDetail().getWithCancelDetail(bankMovementBean,nbWithdrawRecord,"B",pay_dsubmitBean.getPremium());
			else
				detail = new CaseDetail().getWithCancelDetail(null,nbWithdrawRecord,"B",pay_dsubmitBean.getPremium());

			if(detail==null)
				continue;
			
			int real_case = 0;
			// The first payment with a detail is the real case and supplies the submit date.
			if(flagFP==1)
			{
				firstHandleDate = pay_dsubmitBean.getSysDate();
				real_case = 1;
				flagFP = 0;
			} 
			
			String policy_branch = detail[1];
			nb_premium = M.addnum(nb_premium, pay_dsubmitBean.getPremium());
			// Set on every row, including the first, so all rows carry the first payment's system
			// date.
			detail[18] = firstHandleDate;
			
			if(CaseExcept.isRegionExcept(detail[0], policy_branch))
				continue;

			insertTempWithdraw(tempWithdraw, detail, "010"+time, real_case+"");

		}

	}

	/**
	 * detail needs at least 29 entries, and detail[18] is written as submitDate. The row is
	 * inserted between reserve and release under the current thread's name.
	 */
	private void insertTempWithdraw(TempList tempWithdrawPolicy,String detail[],String time,String realCase)
	{
		tempWithdrawPolicy.reserve(Thread.currentThread().getName());
		tempWithdrawPolicy.set("regionCode", detail[0]);
		tempWithdrawPolicy.set("branchCode", detail[1]);
		tempWithdrawPolicy.set("branchName", detail[2]);

		tempWithdrawPolicy.set("policyRef", detail[3]);
		tempWithdrawPolicy.set("remark", detail[4]);
		tempWithdrawPolicy.set("planName", detail[5]);
		tempWithdrawPolicy.set("citizenID", detail[6]);
		tempWithdrawPolicy.set("insuredFName", detail[7]);
		tempWithdrawPolicy.set("insuredLName", detail[8]);
		tempWithdrawPolicy.set("sumInsured", detail[9]);
		tempWithdrawPolicy.set("netPrem", detail[10]);
		tempWithdrawPolicy.set("changeStatusDate", detail[11]);

		tempWithdrawPolicy.set("staffID", detail[12]);
		tempWithdrawPolicy.set("staffName", detail[13]);
		tempWithdrawPolicy.set("mode", detail[14]);
		tempWithdrawPolicy.set("group", detail[15]);

		tempWithdrawPolicy.set("referalID", detail[16]);
		tempWithdrawPolicy.set("referalName", detail[17]);

		tempWithdrawPolicy.set("submitDate", detail[18]);
		tempWithdrawPolicy.set("payPeriod", time);
		tempWithdrawPolicy.set("productType", detail[19]);
		tempWithdrawPolicy.set("case", realCase);
		
		tempWithdrawPolicy.set("zoneCode",detail[20]);
		tempWithdrawPolicy.set("codeBE",detail[21]);
		tempWithdrawPolicy.set("nameBE",detail[22]);
		tempWithdrawPolicy.set("codeBH",detail[23]);
		tempWithdrawPolicy.set("nameBH",detail[24]);
		tempWithdrawPolicy.set("nameVP",detail[25]);
		tempWithdrawPolicy.set("rmLeaderID",detail[26]);
		tempWithdrawPolicy.set("rmLeaderName",detail[27]);
		tempWithdrawPolicy.set("rmTeam",detail[28]);
		
		tempWithdrawPolicy.insert();
		tempWithdrawPolicy.release(Thread.currentThread().getName());
	
	}

}
