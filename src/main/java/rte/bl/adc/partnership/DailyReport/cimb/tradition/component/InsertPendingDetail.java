/*
 * Builds pending report rows from submit records. insertDetail walks a policy's submit list in
 * order and fetches a pending detail array per record. It copies the first record's slot 11 value
 * onto the rest, numbers the surviving rows 1, 2, 3 and so on, and marks the first record as the
 * real case. insertDetailCL writes a single row for a bank movement. insertTempPending maps
 * positions 0 to 28 to column names and inserts one row under a thread-name reservation.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import java.util.ArrayList;

import layout.bean.adc.BankmovementBean;
import layout.bean.cimb.Pay_dsubmitBean;

import manit.M;

import utility.cimb.excel.TempList;

public class InsertPendingDetail {

	/**
	 * A null detail ends the whole walk, so records after it are not inserted. Rows skipped by
	 * CaseExcept only skip themselves.
	 */
	public void insertDetail(TempList tempPending,ArrayList<Pay_dsubmitBean> pay_dsubmitList,CaseDetail caseDetail) throws Exception
	{
		String detail[] = null;

		int flagFP = 1;
		String firstHandleDate = "";

		int time = 1;
		for(Pay_dsubmitBean pay_dsubmitBean:pay_dsubmitList)
		{
			int realCase = 0;
			detail = caseDetail.getPendingDetail(pay_dsubmitBean.getTempPolicyNo(),pay_dsubmitBean.getPremium(),pay_dsubmitBean.getSysDate());
			if(detail==null)
			{
				return;
			}
			String policy_branch = detail[1];
			// the first payment's submit branch is reused for the following ones
			if(flagFP==1)
			{
				// The first record is marked as the real case even if CaseExcept later excludes
				// it. In that case no inserted row carries case 1.
				realCase = 1;
				firstHandleDate = detail[11];
				flagFP = 0;
			} else
			{
				detail[11] = firstHandleDate;
				
			}
			// Excluded records do not advance time. For three records with the second excluded,
			// the inserted rows get times 1 and 2.
			if(CaseExcept.isRegionExcept(detail[0], policy_branch)||CaseExcept.isUIExcept(pay_dsubmitBean.getTempPolicyNo().trim()))
				continue;
			
			insertTempPending(tempPending, detail, time+"", realCase+"");
			
			time++;
		}

	}	
	
	/**
	 * Writes one row with time "0101" and case "1". A null detail is logged with the temp policy
	 * number instead.
	 */
	public void insertDetailCL(BankmovementBean pay_d,TempList tempPending,CaseDetailCL caseDetail) throws Exception
	{
		String detail[] = caseDetail.getPendingDetail(pay_d);

		if(detail==null)
		{
			CaseWriter.getInstance().writeTracking(M.utos(pay_d.getTempPolicyNo()+" return with not detail\n"));
			return;
		}
		insertTempPending(tempPending, detail, "0101", "1");
	}

	/**
	 * Detail must hold at least 29 entries (indices 0 to 28).
	 */
	private void insertTempPending(TempList tempPendingPolicy,String detail[],String time,String realCase)
	{
		tempPendingPolicy.reserve(Thread.currentThread().getName());

		tempPendingPolicy.set("regionCode", detail[0]);
		tempPendingPolicy.set("branchCode", detail[1]);
		tempPendingPolicy.set("branchName", detail[2]);

		tempPendingPolicy.set("policyRef", detail[3]);
		tempPendingPolicy.set("remark", detail[4]);
		tempPendingPolicy.set("planName", detail[5]);
		tempPendingPolicy.set("citizenID", detail[6]);
		tempPendingPolicy.set("insuredFName", detail[7]);
		tempPendingPolicy.set("insuredLName", detail[8]);
		tempPendingPolicy.set("sumInsured", detail[9]);

		tempPendingPolicy.set("netPrem", detail[10]);

		tempPendingPolicy.set("branchSubmit", detail[11]);

		tempPendingPolicy.set("staffID", detail[12]);
		tempPendingPolicy.set("staffName", detail[13]);
		tempPendingPolicy.set("mode", detail[14]);
		tempPendingPolicy.set("group", detail[15]);

		tempPendingPolicy.set("referalID", detail[16]);
		tempPendingPolicy.set("referalName", detail[17]);



		tempPendingPolicy.set("transactionDate", detail[18]);
		tempPendingPolicy.set("time", time);
		tempPendingPolicy.set("productType", detail[19]);
		tempPendingPolicy.set("case", realCase);

		tempPendingPolicy.set("zoneCode",detail[20]);
		tempPendingPolicy.set("codeBE",detail[21]);
		tempPendingPolicy.set("nameBE",detail[22]);
		tempPendingPolicy.set("codeBH",detail[23]);
		tempPendingPolicy.set("nameBH",detail[24]);
		tempPendingPolicy.set("nameVP",detail[25]);
		tempPendingPolicy.set("rmLeaderID",detail[26]);
		tempPendingPolicy.set("rmLeaderName",detail[27]);
		tempPendingPolicy.set("rmTeam",detail[28]);
		
		tempPendingPolicy.insert();
		tempPendingPolicy.release(Thread.currentThread().getName());
	}

}
