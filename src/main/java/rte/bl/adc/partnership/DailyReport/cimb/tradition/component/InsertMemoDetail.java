/*
 * Copies memo rows for a policy into a memo report table. Both entry points fetch a list of detail
 * arrays, one per memo. They come either from CaseDetail, by policy number and system date, or
 * from a supplied CaseDetailCL, by bank movement and policy number. Each array goes to
 * insertTempMemo, which maps positions 0 to 34 to named columns and inserts a row between reserve
 * and release keyed by the current thread's name. Only the CaseDetail path filters rows through
 * CaseExcept.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import java.util.ArrayList;

import layout.bean.adc.BankmovementBean;

import utility.cimb.excel.TempList;

public class InsertMemoDetail {

	/**
	 * A null or empty memo list inserts nothing. Otherwise each memo is tested on its own region
	 * and branch, while the policy-level UI exception applies to every memo of the policy alike.
	 */
	public void insertDetail(TempList tempMemo,String PolicyNo,String systemDate) throws Exception
	{
		ArrayList<String []> memoList = new ArrayList<String []>();
		String detail[] = null;

		String firstHandleDate = "";
		
		CaseDetail caseDetail = new CaseDetail();
		memoList = caseDetail.getMemoDetail(PolicyNo,systemDate);

		
		if(memoList==null)
			return;
		
		if(memoList.size()==0)
			return;

		for(int i=0; i<memoList.size(); i++)
		{
			detail = memoList.get(i);
			String policy_branch = detail[1];
			if(!CaseExcept.isRegionExcept(detail[0], policy_branch)&&!CaseExcept.isUIExcept(PolicyNo))
				insertTempMemo(tempMemo, detail);
		}
	}
	
	/**
	 * Every memo returned by caseDetailCL is inserted, because no region or UI exception is
	 * checked on this path.
	 */
	public void insertDetailCL(TempList tempMemo,BankmovementBean pay_d,String PolicyNo,CaseDetailCL caseDetailCL) throws Exception
	{
		ArrayList<String []> memoList = new ArrayList<String []>();
		String detail[] = null;
	
		String firstHandleDate = "";
		
		memoList = caseDetailCL.getMemoDetail(pay_d,PolicyNo);

		
		if(memoList==null)
			return;
		
		if(memoList.size()==0)
			return;

		for(int i=0; i<memoList.size(); i++)
		{
			detail = memoList.get(i);
			String policy_branch = detail[1];
			insertTempMemo(tempMemo, detail);
		}
	}

	/**
	 * Detail must hold at least 35 entries, indices 0 to 34, laid out in the order these set calls
	 * read them.
	 */
	private void insertTempMemo(TempList tempNObsWithdraw,String detail[])
	{

		tempNObsWithdraw.reserve(Thread.currentThread().getName());
		tempNObsWithdraw.set("regionCode", detail[0]);
		tempNObsWithdraw.set("branchCode", detail[1]);

		tempNObsWithdraw.set("branchName", detail[2]);
		tempNObsWithdraw.set("staffID", detail[3]);
		tempNObsWithdraw.set("staffName", detail[4]);
		tempNObsWithdraw.set("policyRef", detail[5]);
		tempNObsWithdraw.set("insuredFName", detail[6]);
		tempNObsWithdraw.set("insuredLName", detail[7]);
		tempNObsWithdraw.set("planName", detail[8]);
		tempNObsWithdraw.set("sumInsured", detail[9]);
		tempNObsWithdraw.set("netPrem", detail[10]);
		tempNObsWithdraw.set("appReceiveDate", detail[11]);
		tempNObsWithdraw.set("mode", detail[12]);
		tempNObsWithdraw.set("group", detail[13]);

		tempNObsWithdraw.set("referalID", detail[14]);
		tempNObsWithdraw.set("referalName", detail[15]);
		tempNObsWithdraw.set("nameBE", detail[16]);
		tempNObsWithdraw.set("nameBH", detail[17]);
		
		tempNObsWithdraw.set("transactionDate", detail[18]);
		tempNObsWithdraw.set("productType", detail[19]);
		tempNObsWithdraw.set("sequence", detail[20]);

		tempNObsWithdraw.set("memoGroup", detail[21]);
		tempNObsWithdraw.set("memoCode", detail[22]);
		tempNObsWithdraw.set("memoDescription", detail[23]);
		tempNObsWithdraw.set("memoRequestDate", detail[24]);
		tempNObsWithdraw.set("pendingDays", detail[25]);

		tempNObsWithdraw.set("zoneCode",detail[26]);
		tempNObsWithdraw.set("codeBE",detail[27]);
		tempNObsWithdraw.set("nameBE",detail[28]);
		tempNObsWithdraw.set("codeBH",detail[29]);
		tempNObsWithdraw.set("nameBH",detail[30]);
		tempNObsWithdraw.set("nameVP",detail[31]);
		tempNObsWithdraw.set("rmLeaderID",detail[32]);
		tempNObsWithdraw.set("rmLeaderName",detail[33]);
		tempNObsWithdraw.set("rmTeam",detail[34]);
		
		tempNObsWithdraw.insert();

		tempNObsWithdraw.release(Thread.currentThread().getName());
	}


}
