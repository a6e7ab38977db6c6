/*
 * Builds the Ratchthani billing rows for a date range. result rebuilds the policy lookup for the
 * end date. searchForBilling then walks the bank-movement records selected for the Ratchthani bank
 * code and keeps each temporary policy number that IsApproveWaitPremium reports in range.
 * getDetail reads every field from policy data by that number, and insertBySort keeps the Vector
 * ordered by loanContractNo. Any failure returns the exception message instead of the Vector.
 */
package rte.bl.adc.report.tlp.ratchthani;

import java.util.Hashtable;
import java.util.Vector;

import manit.M;
import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.adc.RteTLPGetAllStatus;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.adc.report.tlp.billingstatus.IsApproveWaitPremium;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteRptBillingRatchthani extends MrteUsr
{
	private AdcCenter adcCenter = new AdcCenter();
	private CbranchCenter cbCenter = new CbranchCenter();
	private GetPolicyData get;
	private final String TLBRANCH = BankAssure.TLBRANCH_RATCHTHANI;
	private final String BANKCODE = BankAssure.RATCHTHANI;

	public RteRptBillingRatchthani()
	{
		this.get = new GetPolicyData(DateInfo.sysDate());
	}

	public RteRptBillingRatchthani(UserInfo userInfo)
	{
		this.user = userInfo;
		this.get = new GetPolicyData(DateInfo.sysDate());
	}

	public void setUserInfo(UserInfo userInfo)
	{
		this.user = userInfo;
	}

	public boolean paramOK(Object param)
	{
		return true;
	}

	/**
	 * Needs a String array of at least four entries. Policy data is re-read as of endDate on every
	 * call, replacing the lookup built at construction.
	 */
	@Override
	public Object result(Object param) throws Exception
	{
		String [] x=(String [])param;
		String startDate = x[0];
		String endDate = x[1];
		String startContractNo = x[2];
		String endContractNo = x[3];

		this.get = new GetPolicyData(endDate);
		
		return searchForBilling(startDate,endDate,startContractNo,endContractNo);
	}

	
	/**
	 * Returns the sorted Vector, or the exception's message String if the select, a check or
	 * getDetail throws, so one failing record drops the whole result and the caller's cast fails.
	 */
	private Object searchForBilling(String startDate,String endDate,String startContractNo,String endContractNo)
	{
		Vector vt = new Vector();
		XTempList x = null;
		boolean isInRange;
		try
		{
			x = new SelectBankmovementAdc().selectByPaymentDate(BANKCODE,"00000000");
			for (boolean b = x.first(); b; b = x.next())
			{
				String tempPolicyNo = x.get("tempPolicyNo");
				System.out.println("--- temp :"+tempPolicyNo);
				isInRange = IsApproveWaitPremium.getInstance().isApproveWaitPremiumADC(TLBRANCH,BANKCODE,tempPolicyNo,startDate,endDate);
				System.out.println("	 isApproveWaitPremium "+isInRange);
				if (isInRange)
				{
					insertBySort(vt,getDetail(BANKCODE,tempPolicyNo));
				}
			}
			return vt;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return ex.getMessage();
		}		
	}
	
	/**
	 * Every value comes from policy data by temporary number: financialProduct repeats the plan
	 * code, branchCode is the first entry of getBranch and salesID the first of getStaff.
	 */
	public Hashtable<String, String> getDetail(String bankCode,String tempPolicyNo) throws Exception
	{
		String plan = get.getPlanCode(tempPolicyNo);
		String [] name = get.getInsuredName(tempPolicyNo);
		String saAmount = get.getLIFESA(tempPolicyNo);
		String loanContractNo = get.getLoanAccount(tempPolicyNo);
		String certificate = get.getPolicyNo(tempPolicyNo);
		String insuranceTerm =  get.getInsuredTerm(tempPolicyNo);
		String [] b = get.getBranch(tempPolicyNo);
		String premium = get.getTotalPremium(tempPolicyNo);

		// commission is taken as VAT-inclusive; net = before-VAT amount + 7% VAT - 3% tax
		String rate_comm = BankAssure.commissionRate(plan,"01","01",saAmount);
		String commTC = M.multiply(premium,rate_comm,2);
		// Example: commTC 107.00 gives 100.00 before VAT, 7.00 VAT and 3.00 tax, so commNet is
		// 104.00.
		String commTCbeforeVat = M.divide(M.multiply(commTC,"100",2) , "107" , 2);
		String vat = M.multiply(commTCbeforeVat,"0.07",2);
		String tax = M.multiply(commTCbeforeVat,"0.03",2);
		String commNet = M.addnum(commTCbeforeVat,vat);
		commNet = M.subnum(commNet,tax);
		commNet = M.multiply(commNet,"1",2);		

		
		String stat = "";
		// A status failure is only printed; the row is still built with an empty status.
		try
		{
			stat = new RteTLPGetAllStatus().searchStatus(tempPolicyNo,BANKCODE);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		// Hashtable rejects null values, so a null lookup result makes put throw and ends the
		// search in searchForBilling; name needs at least three entries.
		Hashtable<String,String> today = new Hashtable<String, String>();
		today.put("financialProduct",plan);
		today.put("branchCode",b[0]);
		today.put("certificate",certificate);
		today.put("loanFirstDueDate",get.getLoanFirstDueDate(tempPolicyNo));
		today.put("salesID",get.getStaff(tempPolicyNo)[0]);
		today.put("rateComm",rate_comm);
		today.put("commTC",commTC);		
		today.put("commTCBeforeVat",commTCbeforeVat);		
		today.put("vat",vat);		
		today.put("tax",tax);		
		today.put("commNetAmount",commNet);		
		today.put("loanContractNo",loanContractNo);
		today.put("preName",name[0]);
		today.put("firstName",name[1]);
		today.put("lastName",name[2]);
		today.put("status",stat);
		today.put("saAmount",saAmount);
		today.put("insuranceTerm",insuranceTerm);
		today.put("premium",premium);
		today.put("planCode",plan);
		today.put("tempPolicyNo",tempPolicyNo);
		today.put("payDate", get.getFirstPaymentDate(tempPolicyNo));
		today.put("bankCode",BANKCODE);
		
		System.out.println("set temp:"+today.get("tempPolicyNo"));		
		
		return today;
	}
	
	/**
	 * Linear insertion puts the new row before the first one whose loanContractNo compares
	 * greater, so the Vector stays ascending and equal contract numbers keep arrival order.
	 * Example: inserting A200 into [A100, A300] places it at index 1, and a key above all others
	 * is appended at the end.
	 */
	private void insertBySort(Vector<Hashtable<String, String>> vector,Hashtable<String, String> aHashTable)
	{
		for (int i=0; i<vector.size(); i++)
		{
			Hashtable<String, String> table = vector.get(i);
			if ((aHashTable.get("loanContractNo")).compareTo(table.get("loanContractNo")) < 0)
			{
				vector.add(i,aHashTable);
				return;
			}
		}
		vector.add(aHashTable);
    }
}
