/*
 * Builds the Quick Leasing billing rows for a date range. result unpacks the string parameter and
 * rebuilds both lookups for the end date. searchForBilling then walks the approve-loan records for
 * the Quick Leasing bank code, maps each loan contract to its key-in temporary policy number, and
 * keeps those that IsApproveWaitPremium reports in range. getDetail turns each kept number into a
 * Hashtable of loan, insured, premium, commission and status values, appended in query order.
 */
package rte.bl.adc.report.tlp.quickleasing;

import java.util.Hashtable;
import java.util.Vector;

import manit.M;
import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.adc.RteTLPGetAllStatus;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.adc.report.tlp.billingstatus.IsApproveWaitPremium;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteRptBillingLE extends MrteUsr
{
	private AdcCenter adcCenter = new AdcCenter();
	private CbranchCenter cbCenter = new CbranchCenter();
	private GetPolicyData get;
	private GetApproveLoanData getAp;
	private final String TLBRANCH = BankAssure.TLBRANCH_QL;
	private final String BANKCODE = BankAssure.QL;
	
	public RteRptBillingLE()
	{
		this.get = new GetPolicyData(DateInfo.sysDate());
		this.getAp = new GetApproveLoanData();
	}

	public RteRptBillingLE(UserInfo userInfo)
	{
		this.user = userInfo;
		this.get = new GetPolicyData(DateInfo.sysDate());
		this.getAp = new GetApproveLoanData();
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
	 * The parameter must be a String array of at least four entries: start date, end date, start
	 * contract number and end contract number. Both lookup objects are rebuilt on each call, so
	 * policy data is read as of the end date rather than the date set at construction.
	 */
	@Override
	public Object result(Object param) throws Exception
	{
		String [] x=(String [])param;
		String d_date = x[0];
		String p_date = x[1];
		String startContractNo = x[2];
		String endContractNo = x[3];
		this.get = new GetPolicyData(p_date);
		this.getAp = new GetApproveLoanData();
		return searchForBilling(d_date,p_date,startContractNo,endContractNo);
	}
	
	/**
	 * The select gets the bank code and "D" as its status argument. Returns a Vector of detail
	 * Hashtables, or the exception's message String if the select, a check or getDetail throws, so
	 * one failing record drops the whole result.
	 */
	private Object searchForBilling(String d_date,String p_date,String startContractNo,String endContractNo)
	{
		Vector vt = new Vector();
		XTempList x = null;
		boolean isInRange;
		try
		{
			x = new SelectApproveloanAdc().selectByBankCodeNotEqualStatus(BANKCODE,"D");
			for (boolean b = x.first(); b; b = x.next())
			{
				String keyIn = x.get("loanContractNo");
				String temp = getAp.getKeyInTempPolicyNo(BANKCODE,keyIn);
				System.out.println("--- temp :"+temp);
				isInRange = IsApproveWaitPremium.getInstance().isApproveWaitPremiumADC(TLBRANCH,BANKCODE,temp,d_date,p_date);
				System.out.println("	 isApproveWaitPremium "+isInRange);
				if (isInRange)
				{
					vt.add(getDetail(BANKCODE,temp));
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
	 * policyNo is the temporary number found by searchForBilling. Approve-loan lookups are keyed
	 * by bankCode and policyNo, while policy-data lookups use temp, which the branches below
	 * choose.
	 */
	public Hashtable<String, String> getDetail(String bankCode,String policyNo) throws Exception
	{
		String temp = "";
		String sum = "0";
		String prem = "0";
		String rate_comm,commTC,commTCbeforeVat,vat,tax,commNet;
		String stat = "";
		int i = 0;

		// An eight-character number with a new-business application record is used directly, with
		// sum assured and premium read from policy data; i records that this branch ran.
		if (policyNo.length() == 8)
		{
			if (cbCenter.getNbapplicationByTempPolicyNo(user, policyNo) != null)
			{
				i = 1;
				temp = policyNo;
				sum = get.getLIFESA(policyNo);
				prem = get.getTotalPremium(policyNo);
			}
		}

		// Otherwise temp, sum assured and premium come from the approve-loan record for this bank
		// code and number.
		if (i == 0)
		{
			temp = getAp.getKeyInTempPolicyNo(bankCode,policyNo);
			sum = getAp.getTotalSAAmount(bankCode,policyNo);
			prem = getAp.getPremium(bankCode,policyNo);
		}
		
		String financial_product = getAp.getPlanCode(bankCode,policyNo);
		String branch = getAp.getBranchCode(bankCode,policyNo);
		String loanContractNo = getAp.getLoanContractNo(bankCode,policyNo);
		String plan = get.getPlanCode(temp);
		String [] name = get.getInsuredName(temp);
		String certificate = get.getPolicyNo(temp);
		String loanFirstDueDate = getAp.getLoanFirstDueDate(bankCode,policyNo);
		String salesID = getAp.getSalesID(bankCode,policyNo);
		String saAmount = sum;
		String insuranceTerm =  get.getInsuredTerm(temp);
		String premium = prem;
		
		// commission is taken as VAT-inclusive; net = before-VAT amount + 7% VAT - 3% tax
		rate_comm = BankAssure.commissionRate(plan,"01","01",saAmount);
		commTC = M.multiply(premium,rate_comm,2);
		// Example: commTC 107.00 gives 100.00 before VAT, vat 7.00 and tax 3.00, so commNet is
		// 100.00 + 7.00 - 3.00 = 104.00, and multiplying by 1 at scale 2 keeps it at two decimals.
		commTCbeforeVat = M.divide(M.multiply(commTC,"100",2) , "107" , 2);
		vat = M.multiply(commTCbeforeVat,"0.07",2);
		tax = M.multiply(commTCbeforeVat,"0.03",2);
		commNet = M.addnum(commTCbeforeVat,vat);
		commNet = M.subnum(commNet,tax);
		commNet = M.multiply(commNet,"1",2);		

		System.out.println("get detail ref:"+policyNo+" temp:"+temp+" sum:"+sum+" prem:"+prem+" plan:"+plan);
		
		// A failed status lookup is only printed, so the row is still built with an empty status.
		try
		{
			stat = new RteTLPGetAllStatus().searchStatus(policyNo,BankAssure.QL);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		// Hashtable rejects null values, so a null from any lookup makes put throw and ends the
		// search in searchForBilling; name must hold at least three entries.
		Hashtable<String,String> today = new Hashtable<String, String>();
		today.put("financialProduct",financial_product);
		today.put("branchCode",branch);
		today.put("loanContractNo",loanContractNo);
		today.put("preName",name[0]);
		today.put("firstName",name[1]);
		today.put("lastName",name[2]);
		today.put("certificate",certificate);
		today.put("loanFirstDueDate",loanFirstDueDate);
		today.put("salesID",salesID);
		today.put("saAmount",saAmount);
		today.put("insuranceTerm",insuranceTerm);
		today.put("premium",premium);
		today.put("status",stat);
		today.put("rateComm",rate_comm);
		today.put("commTC",commTC);
		today.put("commTCBeforeVat",commTCbeforeVat);
		today.put("vat",vat);
		today.put("tax",tax);
		today.put("commNetAmount",commNet);
		
		today.put("planCode",plan);
		today.put("tempPolicyNo",temp);
		today.put("payDate", get.getFirstPaymentDate(temp));
		today.put("bankCode",BANKCODE);
		
		System.out.println("set temp:"+today.get("tempPolicyNo"));		
		
		return today;
	}
	
	/**
	 * The new row goes before the first entry whose loanContractNo compares greater, keeping the
	 * Vector ascending, with equal keys in arrival order.
	 */
	private void insertBySort(Vector vector,Hashtable<String, String> aHashTable)
	{
		for (int i=0; i<vector.size(); i++)
		{
			Hashtable<String, String> table = (Hashtable)vector.get(i);
			if ((aHashTable.get("loanContractNo")).compareTo(table.get("loanContractNo")) < 0)
			{
				vector.add(i,aHashTable);
				return;
			}
		}
		vector.add(aHashTable);
    }
}
