/*
 * Batch job that revisits payments held in a wait-matching list for one retrieve date and decides,
 * case by case, whether to match each payment to its policy. For every entry it reads the bank
 * movement of the policy, or of its HP temp policy for balloon plans. It matches two kinds of
 * case: pending cases approved to wait for premium that are not fax applications, and cancelled
 * cases without a certificate number. Cancelled cases also get a refund rejection and their
 * application set to status C. A successful match stamps today's date into the entry, and the
 * whole list is written back once at the end.
 */
package rte.bl.adc;

import insure.PlanType;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.PayinBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.adc.refund.InitTrans;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.underwrite.application.LoadApplication;
import rte.bl.underwrite.application.UpdateRgApplication;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RunMatchWaitMatching {
	
	private String[] bankCode;
	/**
	 * Retrieve date used to select the wait-matching list; yesterday when no arguments are given.
	 */
	private String runDate ;
	/**
	 * Policy lookups for plan, temp number, YYMM, application number and partnership code, built
	 * with today's date in both constructors whatever runDate is.
	 */
	private GetPolicyData get;
	/**
	 * Source of certificate numbers; a non-blank one marks a case as ADD.
	 */
	private GetApproveLoanData getAp;
	
	private UserInfo user = UserInfo.getInstance();
	private AdcCenter adcCenter = new AdcCenter();
	private CunderwriteCenter cunwCenter = new CunderwriteCenter();
	
	/**
	 * Exactly two arguments select one numeric bank code and a date, and a failed check exits with
	 * status 0; any other argument count falls back to the defaults. An exception anywhere in the
	 * run exits with -1.
	 */
	public static void main(String[] args) {
		try{
			if(args.length == 2){
				if(!M.numeric(args[0])){
					System.out.println("System Terminated with bankCode not integer");
					System.exit(0);
				}
				if(!M.dateok(args[1])){
					System.out.println("System Terminated with date not ok");
					System.exit(0);
				}
				new RunMatchWaitMatching(args[0],args[1]).run();
			}else {
				new RunMatchWaitMatching().run();
			}
		}catch(Exception e){
			e.printStackTrace();
			System.exit(-1);
		}
	}
	
	/**
	 * Default run uses two fixed bank codes and a run date of yesterday, from
	 * DateInfo.nextDay(sysDate, -1).
	 */
	public RunMatchWaitMatching() throws Exception {
		this.bankCode = new String[]{BankAssure.TOYOTA,BankAssure.NISSAN};
		this.runDate = 	DateInfo.nextDay(DateInfo.sysDate(), -1);
		get = new GetPolicyData(DateInfo.sysDate());
		getAp = new GetApproveLoanData();
	}
	
	public RunMatchWaitMatching(String bankCode , String runDate) throws Exception {
		this.bankCode = new String[]{bankCode};
		this.runDate = runDate;
		get = new GetPolicyData(DateInfo.sysDate());
		getAp = new GetApproveLoanData();
	}
	
	
	public void setUserInfo(UserInfo user){
		UserInfo.getInstance();
	}
	
	public void run(){
		long processStart = System.nanoTime();
		WaitMatchingManager waitMatchingManager = WaitMatchingManager.getInstance();
		// Each element is a String[] whose first six slots are policy number, bank code, ref
		// number, transaction date, amount and wait date, as read below.
		ArrayList waitMatchingList = waitMatchingManager.getWaitMatchingListByRetrieveDate(runDate);
		ArrayList<String[]> listRecalOfDate = new ArrayList<String[]>();
		for(String[] txn:(ArrayList<String[]>)waitMatchingList){
			long caseStart = System.nanoTime();
			
			String policyNo = txn[0];
			String bankCode = txn[1];
			String refNo 	= txn[2];
			String transDate = txn[3];
			String amount 	= txn[4];
			String dateWait = txn[5];
			System.out.println("check matching " + policyNo);
			// balloon plans are tracked in bank movements under the HP temp policy number
			boolean isBalloon = PlanType.isBalloon(get.getPlanCode(policyNo));
			String temppolicyNo = (isBalloon) ? get.getTempPolicyNoHPByCP(policyNo) : policyNo;
			// The order of checks matters: a missing bank movement makes isPending return true, so
			// that case enters this branch, where isFaxApp also returns true for it, and it is
			// skipped without ever being matched.
			if(isPending(bankCode, temppolicyNo)){
				if(!isApproveWaitPremium(temppolicyNo)){
					System.out.println("	 " + "it is pending > continue");
					continue;
				}					
				if(isFaxApp(bankCode,temppolicyNo)){
					System.out.println("	 " + "it is faxapp > continue");
					continue;
				}else{
					System.out.println("	 " + "it is approve wait premium(AM) > match");
					if(!match(bankCode,transDate,policyNo,isBalloon,listRecalOfDate)){
						continue;
					}
					// Only a successful match updates slot 5, and that slot is what gets written
					// back for this entry after the loop.
					txn[5] = DateInfo.sysDate();
				}
			}else if(isCancel(bankCode, temppolicyNo) && isADD(bankCode, temppolicyNo)){
				System.out.println("	 " + "it is cancel & ADD > continue");
				continue;
			}else if(isCancel(bankCode, temppolicyNo) && !isADD(bankCode, temppolicyNo)){ 
				System.out.println("	 " + "it is cancel & not ADD > match > initTrans.reject");
				if(!match(bankCode,transDate,policyNo,isBalloon,listRecalOfDate)){
					continue;
				}
				
				// The wait date is stamped right after the match and before the refund and status
				// change, so a failure in either still leaves the new date in the written-back
				// list.
				txn[5] = DateInfo.sysDate();
				
				// The payin's user id, or 0000000 when none is found, is the user recorded on the
				// refund rejection.
				String userId = getUserID(bankCode,transDate);
				String yymm = get.getYYMM(policyNo);
				String appNo = get.getApplicationNo(policyNo);
				try {
					InitTrans.reject(userId, bankCode, yymm, appNo);
				} catch (Exception e) {
					System.out.println("Error create refund " + appNo);
					e.printStackTrace();
					continue;
				}
				
				try {
					updateAppStatusToCancel(yymm, appNo);
				} catch (Exception e) {
					System.out.println("Error update app to cancel " + appNo);
					e.printStackTrace();
					continue;
				}
				
			}
			// Cases that hit continue skip this timing line; issued, uncancelled cases fit no
			// branch, do nothing and still reach it.
			long caseEnd = System.nanoTime();
			System.out.println("time use to execute case "+TimeUnit.NANOSECONDS.toMillis(caseEnd - caseStart)+" ms.");
		}
		// All entries, changed or not, are written back in one call; a false result ends the
		// process with -1 before the total time is printed.
		boolean isUpdateOK = waitMatchingManager.updateWaitMatchingRecord(waitMatchingList);
		if(!isUpdateOK){
			System.exit(-1);
		}
		
		long processEnd = System.nanoTime();
		System.out.println("time use to execute process "+TimeUnit.NANOSECONDS.toMillis( processEnd - processStart)+" ms.");
	}
	
	/**
	 * Returns true only when the payin for this bank code and transaction date exists, has no
	 * matched date and no temp policy number yet, and ForceMatch ran without throwing. Any lookup
	 * error yields false so the caller skips the entry, including the payin disappearing inside
	 * isMatched. For non-balloon policies the matched application YYMM and application number are
	 * added to listRecalOfDate.
	 */
	private boolean match(String bankCode,String transDate,String policyNo,boolean isBalloon,ArrayList<String[]> listRecalOfDate){
		try{
			if(!isPayInReadyToMatch(bankCode,transDate)) return false;
			if(isMatched(bankCode, transDate)) return false;
		}catch(Exception e){ 
			System.out.println(e.getMessage()); 
			e.printStackTrace();  
			return false;
		}
		
		String partnershipCode = get.getPartnershipCode(policyNo);
		String userId =  getUserID(bankCode,transDate);
		String appNo = get.getApplicationNo(policyNo);
		
		String matchPremiumYYMM = "";
		try {
			matchPremiumYYMM = matchPremium(partnershipCode, bankCode, transDate, policyNo, userId);
		} catch (Exception e) {
			System.out.println("Error Match "+policyNo+" with "+bankCode+transDate);
			e.printStackTrace();
			return false;
		}
		
		if(!isBalloon){
			listRecalOfDate.add(new String[]{matchPremiumYYMM,appNo});
		}
		return true;
	}

	/**
	 * Falls back to the literal 0000000 both when no payin exists and when the lookup throws, so
	 * callers never see the exception.
	 */
	private String getUserID(String bankCode, String transDate) {
		try {
			System.out.println("get UserID by "+bankCode+" "+transDate);
			PayinBean payin = adcCenter.getPayinByTransID(user, bankCode, transDate);
			if(payin == null) return "0000000";
			System.out.println("reurn UserID " + payin.getUserID());
			return payin.getUserID();
		} catch (Exception e) {	
			e.printStackTrace();
			return "0000000";
		}
	}
	
	/**
	 * A payin is ready when it exists and its matched date is blank or satisfies M.itis(..., '0');
	 * any other matched date, or a lookup error, means not ready.
	 */
	private boolean isPayInReadyToMatch(String bankCode , String transDate){
		try {
			System.out.print("check ready to match -> ");
			PayinBean payin = adcCenter.getPayinByTransID(user, bankCode, transDate);
			if(payin == null){
				System.out.print("false"+"\n");
				return false;
			}
			if(payin.getMatchedDate().trim().length() != 0 && !M.itis(payin.getMatchedDate(), '0')){
				System.out.print("false"+"\n");
				return false;
			}
			System.out.print("true"+"\n");
		} catch (Exception e) {	
			e.printStackTrace();
			return false;
		} 
		return true;
	}
	
	/**
	 * A missing bank movement or a lookup error counts as a fax application, which makes run skip
	 * the case. Otherwise it is true only when the fax-app flag fails M.itis(..., '0') while the
	 * submit-app flag satisfies it.
	 */
	private boolean isFaxApp(String bankCode , String policyNo){
		try {
			BankmovementBean bkOld = adcCenter.getBankmovementByTempPolicyNo(user,bankCode,policyNo);
			if(bkOld == null ) return true;
			if(!M.itis(bkOld.getFaxApp(),'0') && M.itis(bkOld.getSubmitApp(),'0')) return true;
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
		
		return false;
	}
	
	/**
	 * A missing movement or an error counts as cancelled; otherwise cancelled means the cancel
	 * date fails M.itis(..., '0').
	 */
	private boolean isCancel(String bankCode , String policyNo){
		try {
			BankmovementBean bkOld = adcCenter.getBankmovementByTempPolicyNo(user,bankCode,policyNo);
			if(bkOld == null ) return true;
			if(!M.itis(bkOld.getCancelDate(),'0')) return true;
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
		return false;
	}
	
	/**
	 * ADD here means GetApproveLoanData returns a non-blank certificate number for the bank and
	 * policy.
	 */
	private boolean isADD(String bankCode , String policyNo){
		String certNo = getAp.getCertNo(bankCode, policyNo);
		if(certNo.trim().length() == 0) return false;
		return true;
	}
	
	/**
	 * True when the approve-wait-premium date from GetPolicyData does not satisfy M.itis(...,
	 * '0').
	 */
	private boolean isApproveWaitPremium(String policyNo){
		String appPrm = get.getApproveWaitPremiumDate(policyNo);
		return !M.itis(appPrm, '0');
	}
	
	/**
	 * Pending means neither an issue date nor a cancel date is set, each judged by M.itis(...,
	 * '0'). An issued movement is not pending, nor is an unissued one with a cancel date. A
	 * missing movement or a lookup error is treated as pending.
	 */
	private boolean isPending(String bankCode , String policyNo){
		try {
			BankmovementBean bkOld = adcCenter.getBankmovementByTempPolicyNo(user,bankCode,policyNo);
			if(bkOld == null ) return true;
			if(M.itis(bkOld.getIssueDate(),'0')){
				if(!M.itis(bkOld.getCancelDate(),'0')){
					return false;
				}				
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
		return false;
	}
	
	
	
	/**
	 * Calls ForceMatch with the array bank code, the fixed type P, transaction date, policy
	 * number, user id and, last, payType, into which match passes the partnership code. It returns
	 * the application YYMM that ForceMatch reports; exceptions propagate to match.
	 */
	private String matchPremium(String payType, String bankcode, String transdate, String policyno, String userId)throws Exception{
		System.out.println("	- MATCH "+"P"+"|"+transdate+"|"+policyno+"|"+userId);
		long matchStart = System.nanoTime();
		ForceMatch fm = new ForceMatch();
		fm.result(new String[]{bankcode,"P",transdate,policyno,userId,payType});
		long matchEnd = System.nanoTime();
		System.out.println("time use to execute match "+TimeUnit.NANOSECONDS.toMillis(matchEnd - matchStart)+" ms.");
		String applnYYMM =  fm.getAppYYMM();
		System.out.println("		- GET YYMM "+applnYYMM);
		return applnYYMM;
	}
	
	/**
	 * Loads the application, then runs UpdateRgApplication on the loaded object only when the
	 * stored attachment is blank; a missing application row throws before any update.
	 */
	private void updateRecord(String yymm , String applicationNo) throws Exception{
		System.out.println("	do LoadApplication App "+yymm+"|"+applicationNo);
		
		long loadStart = System.nanoTime();
		Object loadObj = new LoadApplication().result(new String[]{yymm,applicationNo});
		long loadEnd = System.nanoTime();
		System.out.println("time use to execute load app "+TimeUnit.NANOSECONDS.toMillis(loadEnd - loadStart)+" ms.");
		
		ApplnYYMMBean applnYYMMBean = cunwCenter.getApplnYYMMByApplicationNo(user, yymm, applicationNo);
		if(applnYYMMBean == null) throw new Exception("CAN NOT FOUND "+applicationNo+" in "+"appln"+yymm+"@"+"cunderwrite");
		
		if(applnYYMMBean.getAttachment().trim().length() == 0){
			System.out.println("	do UpdateRgApplication App "+yymm+"|"+applicationNo);
			long updateStart = System.nanoTime();
			new UpdateRgApplication().result(loadObj);
			long updateEnd = System.nanoTime();
			System.out.println("time use to execute update app "+TimeUnit.NANOSECONDS.toMillis(updateEnd - updateStart)+" ms.");
		}
	}
	
	/**
	 * Reads the application row for yymm and converts it to a Record to set status C. It then
	 * passes both the old bean and the rebuilt bean to updateApplnYYMM. A missing row or a failed
	 * update is thrown as an Exception, which run catches to skip the entry.
	 */
	private void updateAppStatusToCancel(String yymm , String applicationNo) throws Exception{
		ApplnYYMMBean applnYYMMBean = cunwCenter.getApplnYYMMByApplicationNo(user, yymm, applicationNo);
		if(applnYYMMBean == null) throw new Exception("can equal "+applicationNo+" in "+"appln"+yymm+"@"+"cunderwrite");
		
		Record r = ApplnYYMMRecord.getRecord(applnYYMMBean);
		r.set("status","C");
		try {
			cunwCenter.updateApplnYYMM(user, yymm, applnYYMMBean, ApplnYYMMRecord.getApplnYYMMBean(r));
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("can not update status to C "+applicationNo+" in "+"appln"+yymm+"@"+"cunderwrite");
		}
		
	}

	/**
	 * A payin that already carries a temp policy number counts as matched; a missing payin throws,
	 * so match returns false.
	 */
	private boolean isMatched(String bankCode , String transDate) throws Exception{
		PayinBean payin = adcCenter.getPayinByTransID(user, bankCode, transDate );
		if(payin == null) throw new Exception("Pay Transaction Disappear");
		return payin.getTempPolicyNo().trim().length() != 0; 
	}
}
