/*
 * Finds contracts of one partnership and bank that still wait for premium, are pending, or sit in
 * a memo step, and gathers a billing detail row for each one into a Vector. result unpacks a
 * six-element parameter array, hands the caller's user to the lookup helpers and shared
 * singletons, then picks one of four search paths by bank code. Each path walks one record list
 * (bank movements, monthly raw file records or approved loans), filters it, and sends each hit
 * through insertDetail into the same Vector. A search path that fails returns the exception
 * message in place of the Vector, so callers must handle either a Vector or a String.
 */
package rte.bl.adc;

import insure.PlanType;

import java.util.Vector;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.RawfilemonthBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.adc.report.tlp.billingstatus.IsApproveWaitPremium;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectRawfilerecordAdc;

import utility.adc.TLPBillingPayment;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

public class RteSearchIssueWaitPremium extends MrteUsr
{
	/**
	 * Policy lookups keyed by temp policy number; rebuilt on every result call with that call's
	 * dateTo, so no search method may run before result sets it.
	 */
	private GetPolicyData get;
	/**
	 * Approved-loan lookups keyed by bank code and loan contract number; like get, it is set up in
	 * result.
	 */
	private GetApproveLoanData getAp;
	private AdcCenter adcCenter = new AdcCenter();
	private CbranchCenter cbCenter = new CbranchCenter();
	
	/**
	 * Runs one search with fixed sample arguments: an empty branch, a list of plan codes and a
	 * one-month yyyymmdd range.
	 */
	public static void main(String[] args)
	{
		try
		{
			//argu[0]   partnership				เจ้าของ จก. ผู้ค้ำ เช่น TLBRANCH
			//argu[1]   bankCode  				รหัสของกรมธรรม์ ธนาคาร เช่น TOYOTA
			//argu[2]   branch    				สาขาของกรมธรรม์ เช่น ""
			//argu[3]   planCode[]				เช่น new String[]{"LE12","LE18"}
		    //argu[4]   dateFrom(yyyymmdd)		วันที่เริ่มต้น เช่น 25610501
		    //argu[5]   dateTo(yyyymmdd)		วันที่สิ้นสุด เช่น 25610531
			
			Object[] para = 
				   {BankAssure.TLBRANCH_TOYOTA,BankAssure.TOYOTA,"",new String[]{"LE15","LE16","LE17","LE18","LE19","LE20","LE21","LE22","LE23",
					"LE29","LE30","LE31","LE32","LE33","LE34","LE35","LE36","LE37"},
					"25620301","25620331"};
			
			RteSearchIssueWaitPremium r = new RteSearchIssueWaitPremium();
			r.result(para);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Accepts any object; a wrong shape fails later in result as a ClassCastException or
	 * ArrayIndexOutOfBoundsException.
	 */
	public boolean paramOK(Object param) {
		return true;
	}

	/**
     * search จาก วันที่ ถึง วันที่ ก่อน วันที่ ปิดบิล
     * สรุปข้อมูล รายการ ที่ เป็น ผ่อนจ่าย 
     */
	@Override
	public Object result(Object param) throws Exception
	{
		Object[] obj = (Object[])param;
		
		String partnership = (String)obj[0];
		String bankCode = (String)obj[1];
		String branch = (String)obj[2];
		String[] planCode = (String[])obj[3];
		String dateFrom = (String)obj[4];
		String dateTo = (String)obj[5];		

		// The user must be set on the helpers and the three singletons before dispatch, because
		// every search path below calls them.
		get = new GetPolicyData(dateTo);
		getAp = new GetApproveLoanData();
		get.setUserInfo(user);
		getAp.setUserInfo(user);
		PayInApproveLoanManager.getInstance().setUserInfo(user);
		WaitMatchingManager.getInstance().setUserInfo(user);
		BillingPaymentDetail.getInstance().setUserInfo(user);
		
		// WLC goes to the bank-movement memo search, TOYOTA and NISSAN to the raw file search, AMN
		// and PPC to the approved-loan search, and every other bank to searchIssueWaitPremium, the
		// only path that uses branch.
		if (bankCode.compareTo(BankAssure.WLC) == 0)		//ของ WLC แยกออกไป
		{
			return searchPendingMemoIssueWaitPremium(partnership, bankCode, planCode, dateFrom, dateTo);
		}
		else
		{
			if ( bankCode.compareTo(BankAssure.TOYOTA) == 0 || bankCode.compareTo(BankAssure.NISSAN) == 0 )
				return searchRawFilePendingMemoIssueWaitPremium(partnership, bankCode, planCode, dateFrom, dateTo);
			
			else if ( bankCode.compareTo(BankAssure.AMN) == 0 || bankCode.compareTo(BankAssure.PPC) == 0 )
				return searchLoanPendingMemoIssueWaitPremium(partnership, bankCode, planCode, dateFrom, dateTo);
			else
				return searchIssueWaitPremium(partnership, bankCode, branch, planCode, dateFrom, dateTo);
		}
	}
	
	/**
     * search จาก วันที่ ถึง วันที่ ก่อน วันที่ ปิดบิล
     * สรุปข้อมูล รายการ ที่ เป็น ผ่อนจ่าย 
     */
	private Object searchIssueWaitPremium(String partnership, String bankCode, String branch, String[] planCode, String dateFrom, String dateTo)
	{
		System.out.println("(searchIssueWaitPremium "+partnership+", "+bankCode+", "+branch+", "+dateFrom+", "+dateTo+")");
		Vector detailVect = new Vector();
		try
		{
			// Each bank movement of the bank is checked in turn; the continue branches advance the
			// cursor themselves, so each record is read once.
			XTempList bm = new SelectBankmovementAdc().selectByPaymentDate(bankCode, "00000000");
			
				
			boolean ok = bm.first();
			while (ok)
			{
				if( M.itis(bm.get("cancelDate"), '0') )		//รายการต้องไม่ถูกยกเลิก
				{
					NbapplicationBean app_bean = cbCenter.getNbapplicationByTempPolicyNo(user, bm.get("tempPolicyNo"));
					if ( app_bean != null )
					{
						// Partnership, bank and branch come from the policy data, and only element
						// 0 of the bank and branch arrays is compared.
						String partnershipCompare = get.getPartnershipCode(app_bean.getTempPolicyNo());
						String[] bankCodeCompare = get.getBank(app_bean.getTempPolicyNo());
						String[] branchCompare = get.getBranch(app_bean.getTempPolicyNo());
						
						boolean partOK = partnershipCompare.equals(partnership);
				        boolean bankOK = bankCodeCompare[0].equals(bankCode);
				        // A blank branch argument accepts every branch.
				        boolean branchOK = branch.trim().length() == 0 ? true : branchCompare[0].equals(branch);
				        if (!partOK || !bankOK || !branchOK)
				        {
				        	ok = bm.next();
				        	continue;
				        }
				        
				        // check if plan code is the matching one
						boolean matchingplan = false;
						// Plan codes must match exactly; an empty planCode array rejects every
						// movement.
						for(String plan : planCode)
	        			{
							if( plan.equals(app_bean.getPlanCode()) )
							{
								matchingplan = true;
								break;
							}               
	        			}
						if(!matchingplan)
						{
							ok = bm.next();
							continue;
						}
					    
					    String productType = get.getProductType(bm.get("tempPolicyNo"));		//ตัด กรมธรรม์แบบ NANO ไม่ต้องแสดงบน GUI
					    // NANO products are dropped only for the TCRB_TLP bank; other banks keep
					    // them.
					    if( bankCode.equals(BankAssure.TCRB_TLP) && TLPBillingPayment.isNano(productType) )
					    {
					    	ok = bm.next();
					    	continue;
					    }
						
					    // A routine of "ENTIRE_DAY" makes IsApproveWaitPremium judge the contract
					    // as billed for the whole month instead of only the given days.
					    String dayPremium = TLPBillingPayment.getDayRoutine(partnership, bankCode, app_bean.getPlanCode());
						
						boolean isBillForEntireMonth = false;
						if(dayPremium.compareTo("ENTIRE_DAY") == 0)
							isBillForEntireMonth = true;

						boolean isWaitPrem = IsApproveWaitPremium.getInstance().isApproveWaitPremiumADC(partnership, bankCode, app_bean.getTempPolicyNo(), dateFrom, dateTo, isBillForEntireMonth);
						if(isWaitPrem)
						{
							// The movement's submitApp value goes into insertDetail's last
							// parameter.
							insertDetail(detailVect, app_bean.getPlanCode(), partnership, bankCode, bm.get("tempPolicyNo"), dateTo, bm.get("submitApp"));
						}
					}
				}
				ok = bm.next();
			}
			return detailVect;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return e.getMessage();
		}
	}
	
    /**
     * Search for the WLC bank. Unlike the general search it keeps movements cancelled after the
     * range, filters by partnership and plan, and checks job history with date-range checks on.
     */
    private Object searchPendingMemoIssueWaitPremium(String partnership, String bankCode, String[] planCode, 
    											     String dateFrom, String dateTo)
    {
    	System.out.println("(searchIssueWaitPremium "+partnership+", "+bankCode+", "+dateFrom+", "+dateTo+")");
	    Vector detailVect = new Vector();
	    Vector dayVect = getDayVector(dateFrom, dateTo);
	    // getDayVector never returns an empty Vector, so this get is safe; for 25620301 to
	    // 25620331 lastDay is 25620331.
	    String lastDay = (String)dayVect.get(dayVect.size() - 1);
	    
	    try
	    {
	    	XTempList bm = new SelectBankmovementAdc().selectByPaymentDate(bankCode, "00000000");
	    	
	    	boolean ok = bm.first();
	    	while( ok )
	    	{
	    		// Equal-length yyyymmdd strings compare in date order, so a cancelDate of 25620405
	    		// is later than 25620331 and the movement still counts as active within the range.
	    		if( M.itis(bm.get("cancelDate"), '0') || bm.get("cancelDate").compareTo(lastDay) > 0 )		//รายการต้องไม่ถูกยกเลิก
	    		{
	    			NbapplicationBean app_bean = cbCenter.getNbapplicationByTempPolicyNo(user, bm.get("tempPolicyNo"));
					if( app_bean != null )
					{
						Record app = NbapplicationRecord.getRecord(app_bean);
						
						String partCompare = get.getPartnershipCode(bm.get("tempPolicyNo"));
						if( partCompare.compareTo(partnership) == 0)	//ตรวจ ว่าสัญญาตรงกลุ่ม
	    				{
							boolean islegit = false;
					        for(int i = 0; i < planCode.length; i++) //ตรวจ ว่าสัญญาเป็น ของ แผนที่ ผ่อนจ่าย
							{
					    		if( planCode[i].compareTo(app.get("planCode")) == 0)
					        	{
					    			islegit = true;
					    			break;
					        	}		
							}
					        if(islegit)
					        {
						        // true makes the job history check compare sendDate and
						        // psReceiveDate against dayVect.
						        boolean pendingMemoIssueWaitPremium = isPendingMemoIssueWaitPremium(bankCode, bm.get("tempPolicyNo"), dayVect, true);
								if(pendingMemoIssueWaitPremium)
								{
									insertDetail(detailVect, app.get("planCode"), partnership, bankCode, bm.get("tempPolicyNo"), dateTo, bm.get("submitApp"));
								}
					        }
	    				}
	    			}
	    		}
	    		
	    		ok = bm.next();
	    	}
	    	
	    	return detailVect;
	    }
		catch(Exception e)
		{
			e.printStackTrace();
			return e.getMessage();
		}
    }

    /**
     * Search for TOYOTA and NISSAN. The raw file for the month of dateTo must exist and must not
     * have status "U"; then each raw record's loan contract is checked for care type 1, and also
     * for care type 2 when the partner has health care.
     */
    private Object searchRawFilePendingMemoIssueWaitPremium(String partnership, String bankCode, String[] planCode, 
			   String dateFrom, String dateTo)
    {
    	System.out.println("(searchRawFilePendingMemoIssueWaitPremium "+partnership+", "+bankCode+", "+dateFrom+", "+dateTo+")");
    	Vector detailVect = new Vector();
		try
		{
			// The first six characters give the year and month, e.g. "25620331" becomes "256203".
			String yymm = dateTo.substring(0, 6);
			System.out.println("search raw month:"+yymm);
			RawfilemonthBean rawfilemonth = adcCenter.getRawfilemonthByBankCode(user, yymm, bankCode);
			if(rawfilemonth == null)
			{
				System.out.println("not upload yet");
				// Both upload checks return a message String in place of the Vector.
				return M.stou("ยังไม่ได้ทำการตรวจสอบ Upload File ในเดือนนี้");
			}
			else if( rawfilemonth.getStatus().equals("U") )
			{
				System.out.println("upload not complete");
				return M.stou("ยังทำการตรวจสอบ Upload File ในเดือนนี้ไม่สำเร็จ");
			}
			
			int ii = 0;
			XTempList approveLoan = new SelectRawfilerecordAdc().selectByBankCode(yymm, bankCode);
			
			boolean ok = approveLoan.first();
			while(ok)
			{
				checkForGetDetail(partnership, bankCode, dateTo, detailVect, approveLoan.get("loanContractNo"), (short) 1);
				
				if(TLPBillingPayment.isPartnerHasHealthCare(partnership, bankCode))
					checkForGetDetail(partnership, bankCode, dateTo, detailVect, approveLoan.get("loanContractNo"), (short) 2);
					
				ok = approveLoan.next();
			}
			
			return detailVect;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return e.getMessage();
		}	
    }
    
    /**
     * Adds a detail row for one loan contract and care type when no pay-in exists for its active
     * loan ID and the contract is either not yet matched to a FAXAPP or matched, not waiting for
     * matching, and judged pending by isPendingMemoIssueWaitPremium.
     */
    private void checkForGetDetail(String partnership, String bankCode, String dateTo, Vector detailVect, String loanContractNo, short careType) throws Exception
    {
    	// The active care type is set first so the getAp lookups below read the record of that
    	// care type.
    	if(TLPBillingPayment.isPartnerHasHealthCare(partnership, bankCode))
			getAp.setActiveCareType(careType);
    	
		String keyInTempPolicyNo = getAp.getKeyInTempPolicyNo(bankCode, loanContractNo, careType);
		String tlpLoanApplicationNo = getAp.getActiveLoanID(bankCode, loanContractNo, careType);
		
		String planCode = getAp.getPlanCode(bankCode, loanContractNo);
		if(careType == 2)			//กรณีเป็น health care ต้อง ตรวจสอบว่าแบบเป็น MRTA ไหม ถ้าไม่ใช่ ไม่เข้าข่ายเงื่อนไขนี้ ให้ถือจบการทำงาน
    	{
    		if(!PlanType.isHealthMRTAPlan(planCode))
    			return;
    	}
		
		boolean hasPayInApproveLoan = PayInApproveLoanManager.getInstance().isPayInApproveLoan(partnership, bankCode, tlpLoanApplicationNo);
		if(!hasPayInApproveLoan)
		{
			// With no temp policy number yet, the row is keyed by the loan contract number, with
			// the plan from the approved loan.
			if(keyInTempPolicyNo.trim().length() == 0)		//ยังไม่ match FAXAPP
			{
				insertDetail(detailVect, getAp.getPlanCode(bankCode, loanContractNo), partnership, bankCode, loanContractNo, dateTo, "00000000");
				System.out.println(loanContractNo + " "+careType+" insert detail #1");
			}
			else						//match FAXAPP แล้ว
			{
				// Contracts still in wait matching produce no row.
				boolean isWaitMatching = WaitMatchingManager.getInstance().isWaitMatching(keyInTempPolicyNo);
				if(isWaitMatching)
				{
					System.out.println("\thas in wait matching ");
					return;
				}
				
				// false turns off the date checks, so the empty Vector is never read.
				boolean checkpendingMemoIssueWaitPremium = isPendingMemoIssueWaitPremium(bankCode, keyInTempPolicyNo, new Vector(), false);
				System.out.println("\t isPendingMemoIssueWaitPremium "+checkpendingMemoIssueWaitPremium);
				if(checkpendingMemoIssueWaitPremium)
				{
					insertDetail(detailVect, get.getPlanCode(keyInTempPolicyNo), partnership, bankCode, keyInTempPolicyNo, dateTo, "00000000");
					System.out.println(loanContractNo + " "+careType+" insert detail #2");
				}
			}
		}
		else 
			System.out.println("\thas payinapproveloan "+hasPayInApproveLoan);
    }

    /**
     * Search for AMN and PPC. It walks approved loans whose status is not "D", adds unmatched
     * loans that have no pay-in, and adds matched loans that pass the job history check.
     */
    private Object searchLoanPendingMemoIssueWaitPremium(String partnership, String bankCode, String[] planCode, 
			   String dateFrom, String dateTo)
    {
		Vector detailVect = new Vector();
		try
		{
			XTempList appLoan = new SelectApproveloanAdc().selectByBankCodeNotEqualStatus(bankCode, "D");
			
			boolean ok = appLoan.first();
			while(ok)
			{
				String keyInTempPolicyNo = getAp.getKeyInTempPolicyNo(bankCode, appLoan.get("loanContractNo"));
				
				System.out.println("--- temp :"+keyInTempPolicyNo);
				if(keyInTempPolicyNo.trim().length() == 0)		//ยังไม่ match FAXAPP
				{
					boolean hasPayInApproveLoan = PayInApproveLoanManager.getInstance().isPayInApproveLoan(partnership, bankCode, appLoan.get("loanID"));
					System.out.println("\thas payinapproveloan "+hasPayInApproveLoan);
					if(!hasPayInApproveLoan)
					{
						String plan = getAp.getPlanCode(bankCode, appLoan.get("loanContractNo"));
						String planAdd = "";
						String plancode = "";
						// A plan with no bank mapping becomes LE13 for HP1 and LE14 for HP2; any
						// other such plan gives an empty plan code.
						if(BankAssure.bankCodeFromPlan(plan) == null)
						{
							if(plan.equals("HP1"))
								planAdd = "LE13";
							else if(plan.equals("HP2"))
								planAdd = "LE14";
							plancode = planAdd;
						}
						else
						{
							plancode = plan;
						}
						insertDetail(detailVect, plancode, partnership, bankCode, appLoan.get("loanContractNo"), dateTo, "00000000");
					}
				}
				else						//match FAXAPP แล้ว
				{
					boolean checkpendingMemoIssueWaitPremium = isPendingMemoIssueWaitPremium(bankCode, keyInTempPolicyNo, new Vector(), false);
					System.out.println("\t isPendingMemoIssueWaitPremium "+checkpendingMemoIssueWaitPremium);
					if(checkpendingMemoIssueWaitPremium)
					{	
						insertDetail(detailVect, get.getPlanCode(keyInTempPolicyNo), partnership, bankCode, keyInTempPolicyNo, dateTo, "00000000");
					}
				}
				ok = appLoan.next();
			}
			return detailVect;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return e.getMessage();
		}
	}
    
	/**
	 * Returns false when there is no bank movement, when the movement's payment date fails the
	 * M.itis zero test, or when no application exists; otherwise it replays the application's job
	 * history and returns true if any of the four flags ends set.
	 */
	private boolean isPendingMemoIssueWaitPremium(String bankCode, String tempPolicyNo, Vector dayVect, boolean isCheckDateFromTo)throws Exception
	{
		BankmovementBean bmMonth = adcCenter.getBankmovementByTempPolicyNo(user, bankCode, tempPolicyNo);
		if( bmMonth == null	)
			return false;
		
		if(!M.itis(bmMonth.getPaymentDate(), '0')) return false;
		
		NbapplicationBean nbApp = cbCenter.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
		if( nbApp == null ) 
			return false;
		
		String applicationNo = nbApp.getApplicationNo();
		
		boolean isApproveWaitPremRealApp = false;
		boolean isApproveWaitPremFaxApp = false;
		boolean isMemo = false;
		boolean isPending = true;
		
		// equalGreat puts the cursor on the first job at or after applicationNo, and the loop
		// stops at the first other applicationNo, so it relies on the job file being ordered by
		// application number; later jobs overwrite flags set by earlier ones.
		XTempList jobA = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbApp.getYymm(), applicationNo);
		boolean ok = jobA.equalGreat(applicationNo);
		while(ok)
		{
			if( jobA.get("applicationNo").compareTo(applicationNo) == 0 )
			{
				System.out.println("\tjob CHECK "+applicationNo);
				System.out.println("\t\t process "+jobA.get("processNo"));
				// any other process puts the case back to pending
				if( jobA.get("processNo").compareTo(ProcessID.RUSH_PROCESS) != 0
					&& jobA.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) != 0
					&& jobA.get("processNo").compareTo(ProcessID.INFORM) != 0
					&& jobA.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) != 0
					&& jobA.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE) != 0)
				{
					isApproveWaitPremRealApp = false;
					isApproveWaitPremFaxApp = false;
					isPending = true;
				}
					
				// With date checks on, a memo counts only when its sendDate falls in dayVect and
				// psReceiveDate passes the M.itis zero test; with them off, any memo process
				// counts.
				if(	jobA.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) == 0
					|| jobA.get("processNo").compareTo(ProcessID.INFORM) == 0
					|| jobA.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) == 0)
				{
					if(isCheckDateFromTo)
					{
						if( dayVect.contains(jobA.get("sendDate")))
						{
							if( M.itis(jobA.get("psReceiveDate"), '0') )
							{
								isMemo = true;
								isPending = false;
								isApproveWaitPremRealApp = false;
								isApproveWaitPremFaxApp = false;
							}
						}
					}
					else
					{
						isMemo = true;
						isPending = false;
						isApproveWaitPremRealApp = false;
						isApproveWaitPremFaxApp = false;
					}
				}	
					
				// An "AM" job sets exactly one approve flag: fax app when submitApp passes the
				// M.itis zero test, otherwise real app. With date checks on, both sendDate and
				// psReceiveDate must be in dayVect. It never clears isMemo or isPending.
				if(jobA.get("processNo").compareTo("AM") == 0)
				{
					if(isCheckDateFromTo)
					{
						// send date and receive date must be within the day range
						if( dayVect.contains(jobA.get("sendDate")) )
						{
							if( dayVect.contains(jobA.get("psReceiveDate")) )
							{
								if( M.itis(bmMonth.getSubmitApp(), '0') )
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
					}
					else
					{
						if( M.itis(bmMonth.getSubmitApp(), '0') )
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
			}
			else
			{
				break;
			}
			
			ok = jobA.next();
		}
		
		System.out.println("\tisApproveWaitPremRealApp:"+isApproveWaitPremRealApp);
		System.out.println("\tisApproveWaitPremFaxApp:"+isApproveWaitPremFaxApp);
		System.out.println("\tisMemo:"+isMemo);
		System.out.println("\tisPending:"+isPending);
		
		if( isApproveWaitPremRealApp || isApproveWaitPremFaxApp || isMemo || isPending )
			return true;
		else
			return false;
    }
	
    /**
     * Both dates must use the same yyyymmdd format; for 25620301 to 25620331 it yields 31
     * entries, and a dateFrom after dateTo yields dateFrom alone.
     */
    private Vector getDayVector(String dateFrom, String dateTo)
    {
    	Vector days = new Vector();
    	
    	String date = dateFrom;
    	days.add(date);
    	// Equal-length yyyymmdd strings let compareTo decide the order, and nextDay with 1 steps
    	// one day at a time up to dateTo.
    	while(date.compareTo(dateTo) < 0)
    	{
    		date = DateInfo.nextDay(date, 1);
    		days.add(date);
    	}
    	
    	return days;
    }
    
	/**
	 * checkDate always receives the search's dateTo; the cancelDate slot receives submitApp or
	 * "00000000" from the callers.
	 */
	private boolean insertDetail(Vector detailVect, String planCode, String partnership, String bankCode, 
								 String tempPolicyNo, String checkDate, String cancelDate) throws Exception
    {
		System.out.println("======= insert detail !!! =======");
		return BillingPaymentDetail.getInstance().addDetailTo(
													detailVect,
													planCode,
													partnership,
													bankCode,
													tempPolicyNo,
													checkDate,
													cancelDate
													);
    }
}
