/*
 * Builds a billing report for bank code BankAssure.PPC from approved-loan rows. result unpacks the
 * date bounds and rebuilds the helper objects. searchForBilling keeps the rows whose relevant date
 * falls in the application range, and getDetail turns each kept row into a Hashtable of customer,
 * loan and commission fields. Rows without a temporary policy number are filtered by their loan
 * date. Rows with one go through isPendingMemoIssueWaitPremium, which checks payment, policy issue
 * and the underwriting job history. The lookups pass the inherited user field, so it must be set
 * before result runs.
 */
package rte.bl.adc.report.tlp.phithan;

import java.util.Hashtable;
import java.util.Vector;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.adc.RteTLPGetAllStatus;
import rte.bl.adc.report.tlp.BillingSending;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

public class RteRptBillingLE extends MrteUsr{
	private AdcCenter adcCenter =new AdcCenter();
	private CbranchCenter cbCenter = new CbranchCenter();
	/**
	 * Policy data source bound to a date: the system date in the constructors, then appTo on each
	 * result call. It supplies the receive date, total premium, first payment date and LIFESA sum.
	 */
	private GetPolicyData get;
	/**
	 * Loan-side source for nearly every getDetail field and for the loan date used in the branch
	 * without a policy number.
	 */
	private GetApproveLoanData getAp;
	private BillingSending send;
	
	/**
	 * Leaves user unset, so setUserInfo must run before result, because the bank-movement and
	 * application lookups pass this.user.
	 */
	public RteRptBillingLE(){
		this.get=new GetPolicyData(DateInfo.sysDate());
		this.getAp = new GetApproveLoanData();
		this.send = new BillingSending();
	}
	
	public RteRptBillingLE(UserInfo u){
		this.user=u;
		this.get=new GetPolicyData(DateInfo.sysDate());
		this.getAp = new GetApproveLoanData();
		this.send = new BillingSending();
	}
	
	public void setUserInfo(UserInfo u){
		this.user=u;
	}
	
	/**
	 * Accepts any parameter; the actual shape of p is enforced only by the cast in result.
	 */
	public boolean paramOK(Object p) {
		return true;
	}

	@Override
	public Object result(Object p) throws Exception {
		String appFrom="";
		String appTo="";
		String paidFrom="";
		String paidTo="";
		String[] results = (String[]) p;
		appFrom=results[0];
		appTo=results[1];
		paidFrom=results[2];
		paidTo=results[3];
		
		// Rebuilding the helpers on each call binds GetPolicyData to the report's upper date
		// instead of the date taken at construction.
		this.get=new GetPolicyData(appTo);
		this.getAp = new GetApproveLoanData();
		this.send = new BillingSending();
		
		return searchForBilling(appFrom,appTo,paidFrom,paidTo);
	}
	
	/**
	 * Returns a Vector of Hashtables on success but the exception message String on any failure,
	 * so callers must check the type. Rows are appended in the order the query yields them.
	 */
	private Object searchForBilling(String appFrom,String appTo,String paidFrom,String paidTo){
		
		Vector v=new Vector();
		
		try{
			XTempList  x=new SelectApproveloanAdc().selectByBankCodeNotEqualStatus(BankAssure.PPC,"D");
			for(boolean go=x.first();go;go=x.next()){
				// Rows with status D are dropped even if the query returns them.
				if (x.get("status").equals("D"))
					continue;
				
				String tempPolicyNo = x.get("tempPolicyNo");
				String bankCode = BankAssure.PPC;
				// When M.itis matches the number against '0' or it is blank, no policy number
				// exists yet, so the row is handled by its loanContractNo instead.
				if(M.itis(tempPolicyNo,'0') || tempPolicyNo.trim().length()==0){
					//------------------------------------------------------------
					//	approved but wait position
					//------------------------------------------------------------
					String appDate=this.getAp.getLoadDate(bankCode,x.get("loanContractNo"));
					// Inclusive range test by string order; it orders correctly only when appFrom,
					// appTo and the loan date share one fixed-width digit format.
					if(appFrom.compareTo(appDate)<=0 &&
							appDate.compareTo(appTo)<=0){
						// The loan contract number is passed where getDetail expects a policy
						// number, so all of that row's lookups are keyed by the contract number.
						v.add(this.getDetail(bankCode,x.get("loanContractNo")));
					}
				}else{
					//------------------------------------------------------------
					//	pending to memo has been issued but wait premium/wait approve
					//------------------------------------------------------------
					if(this.isPendingMemoIssueWaitPremium(bankCode,tempPolicyNo,appFrom,appTo)){
						v.add(this.getDetail(bankCode,tempPolicyNo));
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			return e.getMessage();
		}
		
		return v;		
	}
	
	/**
	 * Returns true only when all of these hold: the bank movement exists and M.itis matches its
	 * paymentDate against '0'; the application exists and its policyNo matches likewise; and the
	 * date of the job's final state lies within [from, to]. Any missing record returns false
	 * early, while lookup exceptions propagate to searchForBilling.
	 */
	private boolean isPendingMemoIssueWaitPremium(String bankCode,String policyNo,String from,String to) throws Exception{
		
		//------------------------------------------------------------
		//	check whether premium has been paid or not
		//------------------------------------------------------------
		BankmovementBean bankmovementBean = this.adcCenter.getBankmovementByTempPolicyNo(this.user, bankCode, policyNo);
		if(bankmovementBean==null) return false;
		Record bankmovementRecord = BankmovementRecord.getRecord(bankmovementBean);
		if(!M.itis(bankmovementRecord.get("paymentDate"),'0')) return false;
		
		//------------------------------------------------------------
		//	check whether insurance policy has been issued or not
		//------------------------------------------------------------
		NbapplicationBean nbapplicationBean = this.cbCenter.getNbapplicationByTempPolicyNo(this.user, policyNo);
		if(nbapplicationBean==null) return false;
		Record nbapplicationRecord = NbapplicationRecord.getRecord(nbapplicationBean);
		if(!M.itis(nbapplicationRecord.get("policyNo"),'0')) return false;
		
		//------------------------------------------------------------
		//	get applicationNo of job
		//------------------------------------------------------------
		String applicationNo=nbapplicationRecord.get("applicationNo");
		
		boolean isApproveWaitPremRealApp=false;
		boolean isApproveWaitPremFaxApp=false;
		boolean isMemo=false;
		boolean isPending=true;
		
		// If a state flag ends up set with no row supplying its date, the eight-zero placeholder
		// is what gets compared. pendingSendDate is overwritten right below.
		String memoSendDate="00000000";
		String pendingSendDate="00000000";
		String approveSendDate="00000000";
		
		//------------------------------------------------------------
		//	pending date is the application receive date
		//------------------------------------------------------------
		pendingSendDate = this.get.getApplicationReceiveDate(policyNo);
		
		//------------------------------------------------------------
		//	get information from cunderwrite
		//------------------------------------------------------------
		XTempList x = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbapplicationRecord.get("yymm"),applicationNo);
		// Rows are replayed in query order and each can overwrite the flags, so the final state
		// comes from the last relevant row.
		for(boolean go=x.first();go;go=x.next()){
			System.out.println("\tjob CHECK "+applicationNo);
			System.out.println("\t\t process "+ x.get("processNo"));
			// Any process outside these five, including AM, counts as pending and clears both
			// approval flags. isMemo is not cleared here, so a memo seen earlier still outranks
			// pending in the final check.
			boolean isPendingCurrent = (x.get("processNo").compareTo(ProcessID.RUSH_PROCESS)!=0 && 
										x.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)!=0 &&
										x.get("processNo").compareTo(ProcessID.INFORM)!=0 &&
										x.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)!=0 &&
										x.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE)!=0);
			if(isPendingCurrent){
				isApproveWaitPremRealApp=false;
				isApproveWaitPremFaxApp=false;
				isPending=true;
			}
			// Memo processes record their send date and replace both the pending and the approval
			// states.
			if(x.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0 ||
					x.get("processNo").compareTo(ProcessID.INFORM)==0 ||
					x.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)==0){
				memoSendDate=x.get("sendDate");
				isApproveWaitPremRealApp=false;
				isApproveWaitPremFaxApp=false;
				isMemo=true;
				isPending=false;
			}
			// This block runs after the pending reset above, so an AM row always ends with exactly
			// one approval flag set. When M.itis matches submitApp against '0', the fax variant is
			// chosen; otherwise the real-application variant is. Both variants lead to the same
			// date check.
			if(x.get("processNo").compareTo("AM")==0){
				approveSendDate=x.get("sendDate");
				if(M.itis(bankmovementRecord.get("submitApp"),'0')){
					isApproveWaitPremRealApp=false;
					isApproveWaitPremFaxApp=true;
				}else{
					isApproveWaitPremRealApp=true;
					isApproveWaitPremFaxApp=false;
				}
			}
		}
		
		System.out.println("\tisApproveWaitPremRealApp:"+isApproveWaitPremRealApp);
		System.out.println("\tisApproveWaitPremFaxApp:"+isApproveWaitPremFaxApp);
		System.out.println("\tisMemo:" +isMemo);
		System.out.println("\tisPending:"+isPending);
		
		//------------------------------------------------------------
		//	check the send date of the current status against the range
		//------------------------------------------------------------
		if(isApproveWaitPremRealApp || isApproveWaitPremFaxApp){
			if(from.compareTo(approveSendDate)<=0 && approveSendDate.compareTo(to)<=0)
				return true;
		}else if(isMemo){
			if(from.compareTo(memoSendDate)<=0 && memoSendDate.compareTo(to)<=0)
				return true;
		}else if(isPending){
			if(from.compareTo(pendingSendDate)<=0 && pendingSendDate.compareTo(to)<=0)
				return true;
		}
		return false;
	}

	
	/**
	 * getInsuredName must return at least three parts and getAddress at least five. The sales name
	 * must contain a space, since sales[1] is read. Fewer parts throw
	 * ArrayIndexOutOfBoundsException, which searchForBilling turns into its error string.
	 */
	public Hashtable<String,String> getDetail(String bankCode,String policyNo){
		//get name
		String[] insuredName = this.getAp.getInsuredName(bankCode,policyNo);
		
		//get sales name and address
		String[] sales = ( this.getAp.getSalesName(bankCode, policyNo)).split(" ");
		String[] address = this.getAp.getAddress(bankCode,policyNo);
		String planCode=this.getAp.getPlanCode(bankCode,policyNo);
		// The commission base prefers get's total premium and falls back to getAp's premium when
		// M.itis matches the former against '0'. The stored totalPremium field below always takes
		// getAp's value.
		String totalPremium = this.get.getTotalPremium(policyNo);
		if(M.itis(totalPremium,'0')){
			totalPremium=this.getAp.getPremium(bankCode,policyNo);
		}
		String commRate=BankAssure.commissionRate(planCode,"01","01","0");
		// Worked chain: if commTC is 107.00, commBeforeTax is 107.00*100/107 = 100.00, vat is 7.00
		// and tax is 3.00. The net is then 100.00+7.00-3.00 = 104.00, with each step rounded to
		// two places.
		String commTC= M.multiply(totalPremium,commRate,2);
		String commBeforeTax= M.multiply(commTC,"100",2);
		commBeforeTax= M.divide(commBeforeTax,"107",2);
		String vat = M.multiply(commBeforeTax,"0.07",2);
		String tax = M.multiply(commBeforeTax, "0.03", 2);
		// Multiplying by 1 at scale 2 only fixes the net amount to two decimals.
		String commNetAmt = M.multiply((M.subnum((M.addnum(commBeforeTax,vat)),tax)),"1",2);
		
		//search status (result not used)
		try{
			// Failures here are printed and swallowed, so a status error does not drop the row.
			new RteTLPGetAllStatus().searchStatus(policyNo,BankAssure.PPC);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		//fill data to hashtable data
		Hashtable h=new Hashtable();
		h.put("notifyDate",  				this.getAp.getLoanNotifyDate(bankCode,policyNo));	
		h.put("branchName", 				this.getAp.getBranchName(bankCode, policyNo));
		h.put("prefix",     				insuredName[0]);	
		h.put("fname",      				insuredName[1]);
		h.put("lname",      				insuredName[2]);
		h.put("idNo",       				this.getAp.getIdNo(bankCode, policyNo));
		h.put("birthDate",  				this.getAp.getBirthDate(bankCode, policyNo));
		h.put("gender",     				this.getAp.getGender(bankCode, policyNo));
		h.put("effectiveDate", 				this.getAp.getEffectiveDate(bankCode, policyNo));
		h.put("financeAmount", 				this.getAp.getFinanceAmount(bankCode, policyNo));
		h.put("hpAmount",       			this.getAp.getHPAmount(bankCode, policyNo));
		h.put("financeRate",    			this.getAp.getFinanceRate(bankCode, policyNo));
		h.put("loanTerm",       			this.getAp.getInsuranceTerm(bankCode, policyNo));
		h.put("totalPremium",   			this.getAp.getPremium(bankCode, policyNo));
		h.put("address1",       			address[0]);
		h.put("address2",       			address[1]);
		h.put("address3",       			address[2]);
		h.put("address4",       			address[3]);
		h.put("zipCode",        			address[4]);
		h.put("mobilePhone",    			this.getAp.getMobilePhone(bankCode, policyNo));
		h.put("homePhone",      			this.getAp.getHomePhone(bankCode, policyNo));
		h.put("officePhone",    			this.getAp.getOfficePhone(bankCode, policyNo));
		h.put("salesFName",     			sales[0]);
		h.put("salesLName",     			sales[1]);
		h.put("dealerName",      			this.getAp.getRemark(bankCode, policyNo));
		h.put("loanContractNo",  			this.getAp.getLoanContractNo(bankCode, policyNo));
		h.put("loanFirstDueDate",  			this.getAp.getLoanFirstDueDate(bankCode, policyNo));
		h.put("firstInstallment", 			this.getAp.getFirstInstallment(bankCode, policyNo));
		// lastInstallment is filled from getSecondInstallment, so the key and its source differ.
		h.put("lastInstallment", 			this.getAp.getSecondInstallment(bankCode, policyNo));
		h.put("loanLastDueDate", 			this.getAp.getLoanLastDueDate(bankCode, policyNo));
		h.put("receiveAppDate",  			this.getAp.getReceiveAppDate(bankCode, policyNo));
		// The commitee keys hold the sales channel, sales team, applicant type, disbursement date,
		// payment type and passport number. Consumers must read them by this mapping, not by the
		// key names.
		h.put("commiteePName",  			this.getAp.getSalesChannel(bankCode, policyNo));
		h.put("commiteeFName",  			this.getAp.getSalesTeam(bankCode, policyNo));
		h.put("commiteeLName",  			this.getAp.getApplicantType(bankCode, policyNo));
		h.put("commiteeBirthDate", 			this.getAp.getDisbursementDate(bankCode, policyNo));
		h.put("commiteeGender", 			this.getAp.getPaymentType(bankCode, policyNo));
		h.put("commiteeIdNo", 				this.getAp.getPassportNo(bankCode, policyNo));
		h.put("rateComm", 					commRate);
		h.put("commTC", 					commTC);
		h.put("commTCBeforeVat",     		commBeforeTax);
		h.put("vat", 						vat);
		h.put("tax", 						tax);
		h.put("commNetAmount", 				commNetAmt);
		h.put("planCode", 					planCode);
		h.put("tempPolicyNo",				policyNo);
		h.put("payDate",   					this.get.getFirstPaymentDate(policyNo));
		h.put("bankCode", 					BankAssure.PPC);
		h.put("sum", 						this.get.getLIFESA(policyNo));
		return h;
	}
	
	/**
	 * Keeps v ascending by loanContractNo. ht goes before the first entry with a greater number,
	 * otherwise at the end, so equal numbers stay in arrival order; for example, inserting B into
	 * [A, C] gives [A, B, C]. Every entry must have a non-null loanContractNo.
	 */
	private void insertBySort(Vector v,Hashtable<String,String> ht){
		boolean sorted=false;
		for(int i=0;i<v.size();i++){
			Hashtable h=(Hashtable)v.get(i);
			String b=ht.get("loanContractNo");
			
			if(b.compareTo((String)h.get("loanContractNo"))<0){
				v.add(i,ht);
				sorted=true;
				break;
			}
		}
		if(!sorted)
			v.add(ht);
	}
	
	/**
	 * Builds one fixed sample row with the same keys as getDetail. Its commission figures come
	 * from a 5000 premium and plan LE28 through the same chain, while rateComm is stored as the
	 * literal 40.
	 */
	private Vector getDummyData(){
		Vector v = new Vector();
		String totalPremium = "5000";
		String commRate="";
		String planCode = "LE28";
		commRate=BankAssure.commissionRate(planCode,"01","01","0");
		String commTC= M.multiply(totalPremium,commRate,2);
		String commBeforeTax= M.multiply(commTC,"100",2);
		commBeforeTax= M.divide(commBeforeTax,"107",2);
		String vat = M.multiply(commBeforeTax,"0.07",2);
		String tax = M.multiply(commBeforeTax, "0.03", 2);
		String commNetAmt = M.multiply((M.subnum((M.addnum(commBeforeTax,vat)),tax)),"1",2);
		
		Hashtable h=new Hashtable();
		h.put("notifyDate",  				DateInfo.sysDate());	
		h.put("branchName", 				"ทดสอบ");
		h.put("prefix",     				"นาย");	
		h.put("fname",      				"ทดสอบ1");
		h.put("lname",      				"บ้า1");
		h.put("idNo",       				"2541254125458");
		h.put("birthDate",  				"25300505");
		h.put("gender",     				"ชาย");
		h.put("effectiveDate",  			DateInfo.sysDate());
		h.put("financeAmount", 				"50000");
		h.put("hpAmount",       			"70000");
		h.put("financeRate",    			"0.20");
		h.put("loanTerm",       			"5");
		h.put("totalPremium",   			totalPremium);
		h.put("address1",       			"123");
		h.put("address2",       			"ยาว");
		h.put("address3",       			"ยาด");
		h.put("address4",       			"กรุงเทพ");
		h.put("zipCode",        			"10125");
		h.put("mobilePhone",    			"0800000000");
		h.put("homePhone",      			"");
		h.put("officePhone",    			"");
		h.put("salesFName",     			"salesfname");
		h.put("salesLName",     			"saleslname");
		h.put("dealerName",      			"dealer");
		h.put("loanContractNo",  			"ABC123123");
		h.put("loanFirstDueDate",  			DateInfo.sysDate());
		h.put("firstInstallment", 			"1000");
		h.put("lastInstallment", 			"1000");
		h.put("loanLastDueDate", 			DateInfo.sysDate());
		h.put("receiveAppDate",  			DateInfo.sysDate());
		h.put("commiteePName",  			"");
		h.put("commiteeFName",  			"");
		h.put("commiteeLName",  			"");
		h.put("commiteeBirthDate", 			"00000000");
		h.put("commiteeGender", 			"");
		h.put("commiteeIdNo", 				"");
		h.put("rateComm", 					"40");
		h.put("commTC", 					commTC);
		h.put("commTCBeforeVat",     		commBeforeTax);
		h.put("vat", 						vat);
		h.put("tax", 						tax);
		h.put("commNetAmount", 				commNetAmt);
		h.put("planCode", 					planCode);
		h.put("tempPolicyNo",				"ABC123123");
		h.put("payDate",   					"00000000");
		h.put("bankCode", 					BankAssure.PPC);
		h.put("sum", 						"");
		
		v.add(h);
		return v;
	}

}
