/*
 * Builds the monthly billing rows for one bank as a Vector of Hashtables: result unpacks the
 * request, searchForBilling checks that the month's raw file has been verified, then walks every
 * raw record and probes care types 1 and 2 of each loan contract. checkForGetDetail decides
 * whether a contract is still unbilled, either unissued and not paid in, or issued and in a memo
 * or pending state with no payment, and getDetail gathers its fields and fee and commission
 * figures. The getAp helper holds state that getDetail sets before its lookups, so calls on one
 * instance should not overlap.
 */
package rte.bl.adc.report.tlp.toyota;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.adc.RawfilemonthBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.adc.PayInApproveLoanManager;
import rte.bl.adc.RteTLPGetAllStatus;
import rte.bl.adc.WaitMatchingManager;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectRawfilerecordAdc;

import utility.adc.excel.tlp.toyota.DrawRptBillingLE;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

public class RteRptBillingLE extends MrteUsr {

	/**
	 * Source of ADC-side records: raw file month status, approveloan and bankmovement rows, each
	 * read with the current user.
	 */
	private AdcCenter adcCenter = new AdcCenter();
	private CbranchCenter cbCenter = new CbranchCenter();
	
	/**
	 * Supplies the first payment date in getDetail; result rebuilds it with the request date in
	 * place of the system date.
	 */
	private GetPolicyData get;
	/**
	 * Lookup helper for every loan and insured field; its active care type is changed by each
	 * getDetail call, so the object is stateful.
	 */
	private GetApproveLoanData getAp;

	public RteRptBillingLE()
	{
		get = new GetPolicyData(DateInfo.sysDate());
		getAp = new GetApproveLoanData();
	}
	
	/**
	 * Same as the no-argument constructor, but also stores the user that the center lookups need.
	 */
	public RteRptBillingLE(UserInfo user)
	{
		this.user = user;
		get = new GetPolicyData(DateInfo.sysDate());
		getAp = new GetApproveLoanData();
	}

	public void setUserInfo(UserInfo user)
	{
		this.user = user;
	}
	
	/**
	 * Every parameter is accepted; the cast in result is the only check on its shape.
	 */
	public boolean paramOK(Object param)
	{
		return true;
	}
	
	/**
	 * Expects a String array of at least four entries: user name, date, month and bank code. The
	 * helpers are rebuilt on each call so no care type or date carries over from an earlier
	 * request.
	 */
	@Override
	public Object result(Object param) throws Exception
	{
		String[] rq = (String[])param;
		String userName = rq[0];
		String date = rq[1];
		String month = rq[2];
		String bankCode = rq[3];
		get = new GetPolicyData(date);
		getAp = new GetApproveLoanData();
		return searchForBilling(userName, date, month, bankCode);

	}

	/**
	 * Returns an Object of one of two kinds, so callers must test its type: a Vector of row
	 * Hashtables on success, or a String message when the month is not ready or any step throws.
	 * The month and bankCode arguments only appear in the log line; every lookup uses the fixed
	 * code from BankAssure.
	 */
	private Object searchForBilling(String userName, String date, String month, String bankCode)
	{
		System.out.println("TOYOTA searchForBilling:" + userName + "|" + date + "|" + month + "|" + bankCode);
		
		Vector v = new Vector();
		try
		{
			// year and month taken from the leading part of the date
			String yymm = date.substring(0, 6);
			
			// A null bean means no raw file check exists for this month, and the method stops with
			// a message instead of building an empty report.
			RawfilemonthBean rawfilemonthBean = adcCenter.getRawfilemonthByBankCode(user, yymm, BankAssure.TOYOTA);
			if(rawfilemonthBean == null)
			{
				return M.stou("ยังไม่ได้ทำการตรวจสอบ Raw File ในเดือนนี้");
			}
			// Status "U" marks a check that has not finished, which also ends the search with a
			// message.
			if(rawfilemonthBean.getStatus().equals("U"))
			{
				return M.stou("ยังทำการตรวจสอบ Raw File ในเดือนนี้ไม่สำเร็จ");
			}
			
			int count = 0;
			
			// Each raw record is tried under care type 1 and then care type 2, so one contract can
			// add up to two rows.
			XTempList list = new SelectRawfilerecordAdc().selectByBankCode(yymm, BankAssure.TOYOTA);
			for(boolean first = list.first() ; first ; first = list.next())
			{
				// get details
				checkForGetDetail(v, list.get("loanContractNo"), (short) 1);
				checkForGetDetail(v, list.get("loanContractNo"), (short) 2);
			}
			
			return v;
		}
		catch(Exception e)
		{
			// Any failure, including the exception checkForGetDetail throws for a missing
			// approveloan, drops every row already collected, and only the message is returned.
			e.printStackTrace();
			return e.getMessage();
		}
		
	}
	
	/**
	 * Adds one row to v, or none, for a contract and care type. With no temp policy number, the
	 * loan counts when it has an active approveloan that is not paid in. With a temp policy
	 * number, it counts when the approveloan exists and isPendingMemoIssueWaitPremium holds but
	 * WaitMatchingManager reports it unpaid.
	 */
	private void checkForGetDetail(Vector v, String loanNo, short careType) throws Exception
	{
		String bankCode = BankAssure.TOYOTA;
		
		String tempPolicyNo = getAp.getKeyInTempPolicyNo(bankCode, loanNo, careType);
		
		// An empty key-in temp policy number means no policy has been issued for this contract and
		// care type.
		if(tempPolicyNo.trim().length() == 0) // not issue
		{
			// has active approveloan ?
			String approveLoanId = getAp.getActiveLoanID(bankCode, loanNo, careType);
			// No active approveloan id means nothing to bill, so no row is added.
			if(approveLoanId.trim().length() == 0)
				return;
			
			// is payin?
			boolean isPayinApproveLoan = PayInApproveLoanManager.getInstance().isPayInApproveLoan(BankAssure.TLBRANCH_TOYOTA, bankCode, approveLoanId);			
			System.out.println("	has payinapproveloan " +isPayinApproveLoan);
			// In this branch getDetail is keyed by the loan contract number, and the care type
			// comes from the caller.
			if(!isPayinApproveLoan)
			{
				v.add(getDetail(bankCode, loanNo,careType));
			}
			return;
		}
		
		// Issued case: the approveloan row is required, because its plan code later sets the care
		// type for getDetail.
		ApproveloanBean approveloanBean = adcCenter.getApproveloanByTempPolicyNo(user, bankCode, tempPolicyNo);
		if(approveloanBean == null)
		{
			throw new Exception(M.stou("ไม่พบ " + tempPolicyNo + " ที่ approveloan@adc"));
		}
		
		// has memo
		if(isPendingMemoIssueWaitPremium(bankCode, tempPolicyNo))
		{
			// is payin ?
			boolean isPaid = WaitMatchingManager.getInstance().isPaid(tempPolicyNo);
			// Paid contracts are left out of billing.
			if(isPaid)
				return;
			// if not
			v.add(getDetail(bankCode, tempPolicyNo, GetApproveLoanData.getCareType(approveloanBean.getPlanCode())));
			// An issued contract that fails the pending check adds no row.
			return;
		}
		
	}
	
	/**
	 * Decides whether an issued temp policy still awaits premium. It returns false early when
	 * there is no bankmovement, when paymentDate fails M.itis against '0', or when there is no
	 * nbapplication. Otherwise it replays the underwriting jobs for the application. Because
	 * isPending starts true and only the memo branch clears it while setting isMemo, the final
	 * test holds whenever the early returns are passed.
	 */
	private boolean isPendingMemoIssueWaitPremium(String bankCode, String tempPolicyNo) throws Exception
	{
		// has pending bankmovement ?
		BankmovementBean bankmovementBean = adcCenter.getBankmovementByTempPolicyNo(user, bankCode, tempPolicyNo);
		
		if(bankmovementBean == null)
			return false;
		Record bankmovement = BankmovementRecord.getRecord(bankmovementBean);
		if(!M.itis(bankmovement.get("paymentDate"), '0'))
			return false;

		// has active nbapplication ?
		NbapplicationBean nbapplicationBean = cbCenter.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
		if(nbapplicationBean == null)
			return false;
		
		Record nbapplication = NbapplicationRecord.getRecord(nbapplicationBean);
		
		String applicationNo = nbapplication.get("applicationNo");

		// Flags are overwritten job by job, so the approve flags reflect the last matching job,
		// while isMemo stays true once any memo job is seen.
		boolean isApproveWaitPremRealApp = false;
		boolean isApproveWaitPremFaxApp = false;
		boolean isMemo = false;
		boolean isPending = true;
		
		XTempList job = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbapplication.get("yymm"), applicationNo);
		for(boolean first = job.first() ; first ; first = job.next())
		{
			System.out.println("	job CHECK " + applicationNo);
			System.out.println("		 process " + job.get("processNo"));

			// Any process other than the five listed here clears both approve flags and marks the
			// application pending again.
			if((job.get("processNo").compareTo(ProcessID.RUSH_PROCESS) != 0
				  && job.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) != 0
				  && job.get("processNo").compareTo(ProcessID.INFORM) != 0
				  && job.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) != 0
				  && job.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE) != 0
					))
				{
					isApproveWaitPremRealApp = false;
					isApproveWaitPremFaxApp = false;
					isPending = true;
				}
			// memo processes
			if (job.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) == 0
			||  job.get("processNo").compareTo(ProcessID.INFORM) == 0
			||  job.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) == 0)
			{
				// Memo processes clear pending and the approve flags; a later non-listed process
				// can set pending back to true.
				isApproveWaitPremRealApp = false;
				isApproveWaitPremFaxApp = false;
				isMemo = true;
				isPending = false;
			}
			// check approve
			if(job.get("processNo").compareTo("AM") == 0)
			{
				// An "AM" job sets exactly one approve flag, chosen by whether submitApp passes
				// M.itis against '0': passing means the fax application flag, otherwise the real
				// application flag.
				if (M.itis(bankmovement.get("submitApp"),'0'))
				{
					isApproveWaitPremRealApp = false;
					isApproveWaitPremFaxApp = true;
				}
				else
				{
					isApproveWaitPremRealApp = true;
					isApproveWaitPremFaxApp = false;
				}
			}
		}
		
		System.out.println("	isApproveWaitPremRealApp:" + isApproveWaitPremRealApp);
		System.out.println("	isApproveWaitPremFaxApp:" + isApproveWaitPremFaxApp);
		System.out.println("	isMemo:" + isMemo);
		System.out.println("	isPending:" + isPending);
		if(isApproveWaitPremRealApp || isApproveWaitPremFaxApp || isMemo || isPending)
			return true;
		
		return false;
	}
	
	public Hashtable<String, String> getDetail(String bankCode, String tempPolicyNo, short careType)
	{
		// Must run first: every getAp lookup below reads the care type set here.
		getAp.setActiveCareType(careType);
		
		long mem1 = System.nanoTime();
		String planCode = getAp.getPlanCode(bankCode, tempPolicyNo);
		String[] insuredName =getAp.getInsuredName(bankCode, tempPolicyNo);
		String[] address = getAp.getAddress(bankCode, tempPolicyNo);
		String loanAmount = getAp.getLoanAmount(bankCode, tempPolicyNo);
		String premium = getAp.getPremium(bankCode, tempPolicyNo);
		
		// cal data
		String adminFee = DrawRptBillingLE.getAdminFee(planCode);
		// The fee is treated as VAT-inclusive at 7%. For a fee of 107.00: before VAT 107.00 × 100
		// / 107 = 100.00, VAT 7.00, tax 3.00, net 100.00 + 7.00 − 3.00 = 104.00.
		String adminFeeBeforeVat = M.divide(M.multiply(adminFee, "100", 2), "107", 2);
		String adminFeeVat = M.multiply(adminFeeBeforeVat, "0.07", 2);
		String adminFeeTax = M.multiply(adminFeeBeforeVat, "0.03", 2);
		// Multiplying by "1" at scale 2 only applies the two-decimal scale to the sum.
		String adminNetAmount = M.multiply(M.subnum(M.addnum(adminFeeBeforeVat, adminFeeVat), adminFeeTax), "1", 2);
		
		// The commission rate depends on plan code and loan amount. Commission is premium × rate,
		// then split the same way as the fee. For example, a premium of 10,000 at rate 0.107 gives
		// commTC 1,070.00, before VAT 1,000.00, VAT 70.00, tax 30.00 and net 1,040.00.
		String rateComm = BankAssure.commissionRate(planCode, "01", "01", loanAmount);
		String commTC = M.multiply(premium, rateComm, 2); // commission;
		String commTCBeforeVat = M.divide(M.multiply(commTC, "100", 2), "107", 2);
		String vat = M.multiply(commTCBeforeVat, "0.07", 2);
		String tax = M.multiply(commTCBeforeVat, "0.03", 2);
		String commNetAmount = M.multiply(M.subnum(M.addnum(commTCBeforeVat, vat), tax), "1", 2);
		
		// Commission less the admin fee. With the example figures above, 1,070.00 − 107.00 =
		// 963.00.
		String TCLAToTCIB = M.multiply(M.subnum(commTC,
												adminFee),
									   "1", 2);
		 
		 String statusApplication = "";
		 try 
		 {
 			// A status lookup failure is only printed, and the row is still built with an empty
 			// status.
 			statusApplication = new RteTLPGetAllStatus().searchStatus(tempPolicyNo, BankAssure.TOYOTA);
 		 }
 		 catch (Exception e) 
		 {
 			e.printStackTrace();
 		 }
		 
		// Keys are the column names the report drawing side reads. premium is fetched twice, once
		// above as premiumReceive and once here.
		Hashtable<String, String> h = new Hashtable<String, String>();
		h.put("notifyDate", getAp.getLoanNotifyDate(bankCode, tempPolicyNo));
		h.put("branchCode", getAp.getBranchCode(bankCode, tempPolicyNo));
		h.put("appNo", getAp.getAppNo(bankCode, tempPolicyNo));
		h.put("preName", insuredName[0]);
		h.put("name", insuredName[1] + " " +  insuredName[2]);
		h.put("idNo", getAp.getIdNo(bankCode, tempPolicyNo));
		h.put("birthDate", getAp.getBirthDate(bankCode, tempPolicyNo));
		h.put("gender", getAp.getGender(bankCode, tempPolicyNo));
		h.put("effectiveDate", getAp.getEffectiveDate(bankCode, tempPolicyNo));
		h.put("financeAmount", getAp.getFinanceAmount(bankCode, tempPolicyNo));
		h.put("HPAmount", getAp.getHPAmount(bankCode, tempPolicyNo));
		h.put("financeRate", getAp.getFinanceRate(bankCode, tempPolicyNo));
		h.put("contractTerm", getAp.getLoanContractTerm(bankCode, tempPolicyNo));
		h.put("premium", getAp.getPremium(bankCode, tempPolicyNo));
		h.put("address1", address[0]);
		h.put("address2", address[1]);
		h.put("address3", address[2]);
		h.put("province", address[3]);
		h.put("postCode", address[4]);
		h.put("mobilePhone", getAp.getMobilePhone(bankCode, tempPolicyNo));
		h.put("homePhone", getAp.getHomePhone(bankCode, tempPolicyNo));
		h.put("officePhone", getAp.getOfficePhone(bankCode, tempPolicyNo));
		h.put("AOCode", getAp.getBranchName(bankCode, tempPolicyNo));
		h.put("loanContractNo", getAp.getLoanContractNo(bankCode, tempPolicyNo));
		h.put("loanFirstDueDate", getAp.getLoanFirstDueDate(bankCode, tempPolicyNo));
		h.put("remark", getAp.getRemark(bankCode, tempPolicyNo));
		h.put("ALPTerm", getAp.getALPTerm(bankCode, tempPolicyNo));
		h.put("financeProduct", getAp.getProductType(bankCode, tempPolicyNo));
		h.put("balloonAmount", getAp.getBalloonAmount(bankCode, tempPolicyNo));
		h.put("firstInstallment", getAp.getFirstInstallment(bankCode, tempPolicyNo));
		h.put("secondInstallment", getAp.getSecondInstallment(bankCode, tempPolicyNo));
		h.put("loanLastDueDate", getAp.getLoanLastDueDate(bankCode, tempPolicyNo));
		h.put("age", getAp.getAge(bankCode, tempPolicyNo));
		h.put("premiumHP", getAp.getPremiumHP(bankCode, tempPolicyNo));
		h.put("premiumCP", getAp.getPremiumCP(bankCode, tempPolicyNo));
		h.put("totalPremium", getAp.getTotalPremium(bankCode, tempPolicyNo));
		h.put("company", getAp.getCompany(bankCode, tempPolicyNo));
		h.put("applicationType", getAp.getApplicationType(bankCode, tempPolicyNo));
		h.put("assetCondition", getAp.getAssetCondition(bankCode, tempPolicyNo));
		h.put("assetMake", getAp.getAssetMake(bankCode, tempPolicyNo));
		h.put("assetModel", getAp.getAssetModel(bankCode, tempPolicyNo));
		h.put("vinNbr", getAp.getVinNbr(bankCode, tempPolicyNo));
		h.put("engineNbr", getAp.getEngineNbr(bankCode, tempPolicyNo));
		h.put("statusApplication", statusApplication);
		
		// cal data
		h.put("premiumReceive", premium);
		h.put("adminFee", adminFee);
		h.put("adminFeeBeforeVat", adminFeeBeforeVat);
		h.put("adminFeeVat", adminFeeVat);
		h.put("adminFeeTax", adminFeeTax);
		h.put("adminNetAmount", adminNetAmount);
		h.put("rateComm", rateComm);
		h.put("commTC", commTC);
		h.put("commTCBeforeVat", commTCBeforeVat);
		h.put("vat", vat);
		h.put("tax", tax);
		h.put("commNetAmount", commNetAmount);
		h.put("TCLAToTCIB", TCLAToTCIB);
		h.put("planCode", planCode);
		h.put("tempPolicyNo", tempPolicyNo);
		// Only an eight-character key gets a looked-up first payment date; any other length gets
		// the placeholder "00000000".
		h.put("payDate", ((tempPolicyNo.trim().length() == 8) ? get.getFirstPaymentDate(tempPolicyNo) : "00000000"));
		h.put("bankCode", BankAssure.TOYOTA);
		
		// Elapsed time covers all lookups and calculations for this one row.
		long mem2 = System.nanoTime();
		System.out.println("time use to execute case " + TimeUnit.NANOSECONDS.toMillis(mem2 - mem1) + " ms.");
		return h;
	}

	/**
	 * Inserts h before the first entry whose "loanNo" compares greater, or appends it. If v is
	 * already in ascending order, it stays sorted.
	 */
	private void insertBySort(Vector v, Hashtable<String, String> h)
	{
		for(int t = 0 ; t < v.size() ; t ++)
		{
			Hashtable<String, String> in = (Hashtable<String, String>)v.get(t);
			if(h.get("loanNo").compareTo(in.get("loanNo")) < 0)
			{
				v.add(t, h);
				return;
			}
		}
		v.add(h);
	}	
}
