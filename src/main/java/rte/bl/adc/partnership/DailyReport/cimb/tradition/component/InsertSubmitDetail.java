/*
 * Builds submit report rows and feeds seller data to a PositionManager. insertDetail handles a
 * policy's submit records in order. For each record that has detail, it forces the submit branch
 * (slot 6) to the first such record's branch and filters by CaseExcept. It then inserts a row
 * through insertTemp and passes the seller code (10), two characters of the branch and the premium
 * (4) to positionManager.updateDataByPosition. insertDetailCL does the same for one bank movement
 * without filtering. insertTemp maps positions 0 to 28 to columns and inserts under a thread-name
 * reservation.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import java.util.ArrayList;

import layout.bean.adc.BankmovementBean;
import layout.bean.cimb.Pay_dsubmitBean;

import manit.M;

import utility.cimb.excel.TempList;

public class InsertSubmitDetail {
	
	public void insertDetail(TempList tempSubmit,ArrayList<Pay_dsubmitBean> pay_dsubmitList,PositionManager positionManager) throws Exception
	{
		String detail[] = null;

		int flagFP = 1;
		String firstStartDate = null;

		int realCase = 0;
		int withdrawCase = 1;
		String time = "1";
		
		String base_branch = "00000000";
		
		// The list must be non-empty. Its first entry's temp policy number picks the current
		// branch used in the region exception test for every record.
		String tempPolicyNo = pay_dsubmitList.get(0).getTempPolicyNo();

		
		String base_branch_report = new CaseDetail().getCurrentBranchByTempPolicyNo(tempPolicyNo);
		
		for(Pay_dsubmitBean pay_dsubmitBean:pay_dsubmitList)
		{
			realCase = 0;
			detail = new CaseDetail().getSubmitDetail(pay_dsubmitBean.getTempPolicyNo(),pay_dsubmitBean.getPremium(),pay_dsubmitBean.getSysDate());

				
			// Records with no detail are skipped without consuming a time value, so the real case
			// falls on the first record that has detail.
			if(detail==null)
			{
				continue;
			}
			if(flagFP==1)
			{
				realCase = 1;
				base_branch = detail[6];
				flagFP = 0;
			} 
					
			// Once the first record with detail is seen, withdrawCase stays 0, so every record's
			// slot 6 is replaced by base_branch.
			if(withdrawCase==1)
				withdrawCase = 0;

			if(withdrawCase==0)
				detail[6] = base_branch;
			
			// A region-excepted record is dropped before time advances or positionManager is
			// updated. A UI-excepted record is not inserted, but it still advances time and
			// updates positionManager.
			if(CaseExcept.isRegionExcept(detail[0], base_branch_report))
			{
				continue;
			}
			if(!CaseExcept.isUIExcept(pay_dsubmitBean.getTempPolicyNo().trim()))
			{
				insertTemp(tempSubmit, detail, time, realCase+"");
			}
			
			time = M.addnum(time, "1");

			// The branch code must be at least six characters long, and the characters at indices
			// 4 and 5 are passed, so "00000000" gives "00". realCase==1 is true only for the first
			// record with detail.
			positionManager.updateDataByPosition(detail[10], detail[6].substring(4, 6), realCase==1,detail[4]);
		}

	}
	
	/**
	 * A null detail prints the temp policy number to standard output and returns without touching
	 * positionManager.
	 */
	public void insertDetailCL(BankmovementBean pay_d,TempList tempSubmit,PositionManager positionManager ,CaseDetailCL caseDetailCL) throws Exception
	{
		String detail[] = caseDetailCL.getSubmitDetail(pay_d);
			
		if(detail==null)
		{
			System.out.println("submit no det "+pay_d.getTempPolicyNo());
			return;
		}
		insertTemp(tempSubmit, detail, "0101", 1+"");
		positionManager.updateDataByPosition(detail[10], detail[6].substring(4, 6), true,detail[4]);
	}

    /**
     * Detail must hold at least 29 entries (indices 0 to 28), laid out in the order these set
     * calls read them.
     */
    private void insertTemp(TempList tempSubmit,String detail[],String time,String realCase)
    {
    	tempSubmit.reserve(Thread.currentThread().getName());

    	tempSubmit.set("regionCode", detail[0]);
    	tempSubmit.set("branchCode", detail[1]);
    	tempSubmit.set("branchName", detail[2]);
    	tempSubmit.set("policyRef", detail[3]);
    	tempSubmit.set("premium", detail[4]);
    	tempSubmit.set("planName", detail[5]);
    	tempSubmit.set("branchSubmit", detail[6]);
    	tempSubmit.set("citizenID", detail[7]);
    	tempSubmit.set("insuredFName", detail[8]);
    	tempSubmit.set("insuredLName", detail[9]);
    	tempSubmit.set("sellerCode", detail[10]);
    	tempSubmit.set("sellerName", detail[11]);
    	tempSubmit.set("sellerPosition", detail[12]);
    	tempSubmit.set("sumAssured", detail[13]);
    	tempSubmit.set("mode", detail[14]);
    	tempSubmit.set("group", detail[15]);
    	tempSubmit.set("referalID", detail[16]);
    	tempSubmit.set("referalName", detail[17]);
    	tempSubmit.set("transactionDate", detail[18]);
    	tempSubmit.set("time", time);
    	tempSubmit.set("productType", detail[19]);
    	tempSubmit.set("case", realCase);
    	tempSubmit.set("zoneCode",detail[20]);
		tempSubmit.set("codeBE",detail[21]);
		tempSubmit.set("nameBE",detail[22]);
		tempSubmit.set("codeBH",detail[23]);
		tempSubmit.set("nameBH",detail[24]);
		tempSubmit.set("nameVP",detail[25]);
		tempSubmit.set("rmLeaderID",detail[26]);
		tempSubmit.set("rmLeaderName",detail[27]);
		tempSubmit.set("rmTeam",detail[28]);

    	tempSubmit.insert();
    	tempSubmit.release(Thread.currentThread().getName());
    }

}
