/*
 * Counts bank-assurance applications that were approved through fax for a given issue date, and
 * builds a log line for each. main derives the date from the send date and calls the constructor,
 * which calls searchApproveFAX. That method fills the per-bank manager positions through
 * getPosition and walks bank-movement rows backward day by day. It then joins each row to its
 * application, underwriting record and job history before building the message with getApproveMsg.
 * The other message builders share the plan-type prefix rules but are not called from this flow.
 */
package rte.bl.adc;

import insure.PlanType;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.salesco.SalesCo;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class DailySMSApproveFax {

	/**
	 * lenFirstName and maxLenSms bound the name and total length in getFreelookMsg.
	 */
	int day = 0;
	int lenFirstName = 22;
	int maxLenSms = 70;
	/**
	 * Each character is a bank flag, and allPosition holds one comma-joined position list per
	 * character in the same order.
	 */
	String allBankFlag = "BC"; //C:cache,B:Bankassure
	String allPosition[];
	SalesCoSMS scSMS = new SalesCoSMS(); 
	UserInfo user = null;

	/**
	 * An optional first argument is the send date, otherwise today's date; the date searched is
	 * computed from it before the constructor runs.
	 */
	public static void main(String args[]) {
		try {
			String sendDate = args.length>0 ? args[0] : DateInfo.sysDate();
			
			String date = M.nextdate(sendDate, -1);
			System.out.println("******DailySMSApproveFax sendDate = "+sendDate+" date = "+date);
			new DailySMSApproveFax(date);
			System.out.println("*******After*******DailySMSApproveFax sendDate = "+sendDate+" date = "+date);
		} catch(Exception ex) {
			System.out.println("Exception : " +ex.getMessage());
			System.exit(1);
		} finally {
			System.exit(0);
		}
	}

	/**
	 * Only slot 4 of ip is filled, with the count from searchApproveFAX; an exception there is
	 * logged and the count stays 0.
	 */
	public DailySMSApproveFax(String date) {
		user = UserInfo.getInstance();
		int ip[] = {0,0,0,0,0};
		try {
			ip[4] = searchApproveFAX(date);
			System.out.println("CCCCC***************before searchApproveFax*******"+date);
			System.out.println(" ApproveFAX = "+ip[4]);
			
		} catch(Exception ex) {
			System.out.println("Exception : " +ex.getMessage());
		}
	}

	/**
	 * Logs approval messages for bank-assurance applications that were sent by fax
	 */
	int searchApproveFAX(String policyDate) throws Exception {
		// Number of position rows joined per bank in getPosition.
		int countLevel = 2; //total level for SMS
		String bankCode = "";
		String bankBranch = ""; //ใช้สำหรับ bacnAssure
		String posiotion = "";
		int countProcess=0;	
		int countApp = 0;
		System.out.println("***************in searchApproveFax*******"+policyDate);
		try{
			
			String issueDate= policyDate;
			String approveDate = issueDate;
			// Only bank code "025" is searched.
			String bkCode[] = {"025"};
			getPosition(countLevel);

			String yymm = "7777";
			System.out.println("---------searchApproveFAX*******");
			CbranchCenter cbranchCenter = new CbranchCenter(); 
			CunderwriteCenter cunwCenter = new CunderwriteCenter();
		
			for(int i=0; i<bkCode.length ;i++) {
				bankCode = bkCode[i];
				
			// Each pass reads the current policyDate's bank-movement rows, then steps one day back
			// until it has processed a month-end day.
			while(true) {
				System.out.println("---------searchApproveFAX*******"+bankCode+"***"+policyDate);
				XTempList bkmFile = new SelectBankmovementAdc().selectByIssueDate(bankCode,policyDate);
				for(boolean b=bkmFile.first(); b; b=bkmFile.next()) {
					// A row qualifies only if faxApp differs from submitApp and also passes the
					// faxApp test against '0'.
					if(!M.itis(bkmFile.get("faxApp"),'0') && bkmFile.get("faxApp").compareTo(bkmFile.get("submitApp"))!=0){
					NbapplicationBean nbBean = cbranchCenter.getNbapplicationByTempPolicyNo(user,bkmFile.get("tempPolicyNo")); 
					// Applications without an nbapplication record, or from banks other than BAY
					// or CIMB, are skipped.
					if(nbBean!=null && (BankAssure.BAY.compareTo(bankCode)==0 || BankAssure.CIMB.compareTo(bankCode)==0)){
					
						Record nbFile = NbapplicationRecord.getRecord(nbBean);//nbapplication
						yymm = nbFile.get("yymm");
						ApplnYYMMBean appBean = cunwCenter.getApplnYYMMByApplicationNo(user,yymm,nbFile.get("applicationNo"));
						if(appBean!=null) {						
							Record appFile = ApplnYYMMRecord.getRecord(appBean);//applnYYMM
							XTempList jobFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(yymm,nbFile.get("applicationNo")); //jobYYMM
							// issueDate is reset for each application and stays empty when there
							// is no C5 job, so such applications never match approveDate.
							issueDate = "";
							for(boolean stop=jobFile.first(); stop; stop=jobFile.next()) {
								if(jobFile.get("processNo").compareTo("C5")==0) {
									issueDate =  jobFile.get("sendDate");
									break;
								}
							}
							
							// approveDate keeps the starting date while policyDate moves back, so
							// only applications whose C5 job was sent on the starting date count,
							// whichever day's movement row found them.
							if(issueDate.compareTo(approveDate)==0){ 			
								//find policyDate = date on dailyfile
								
								Record dailyFile = cunwCenter.getDailyYYYYMMRecordByPolicyNo(user,policyDate.substring(0,6),appFile.get("policyNo"));
								// A daily-file record for the policy in policyDate's month means
								// the policy is already there, so the movement row is skipped
								// without counting.
								if(dailyFile!=null) continue;
								
								String refuseId = PlanType.isBankMRTA(appFile.get("planCode"))?"M":"O"; //recheck planType

								// Takes characters 5 to 7 of the agent code, so the agent value
								// must be at least eight characters long.
								bankBranch = appFile.get("agent").substring(5,8);
								// Finds the bank's flag position in allBankFlag so the matching
								// position list is read.
								int ai = allBankFlag.indexOf(BankAssure.charBank(bankCode));
								posiotion = allPosition[ai];
								
								String flag = appFile.get("branch");
								System.out.println("flag : "+flag+" refuseId : "+refuseId+" policyDate:"+appFile.get("policyDate")+" policyType : "+appFile.get("policyNo")+" => ");
								String apvDate = bkmFile.get("issueDate");
								String insName = Prename.getAbb(appFile.get("preName")).trim()+appFile.get("firstName").trim()+" "+appFile.get("lastName").trim();
								// The message is only printed; the return value is the count of
								// applications that reached this point.
								String msg = getApproveMsg(insName,appFile.get("planCode"),appFile.get("totalPrem"),apvDate,appFile.get("branch"),bankBranch)+"(fax app)";
								System.out.println("MSG APV FAX:"+msg);
								countApp++;
							}
								
							} else {
								System.out.println("===Not found in appFile YYMM:"+nbFile.get("yymm")+" appNo:"+nbFile.get("applicationNo"));
							}
						}
					}
					}
				// If the start is day 5 of a month, days 5 down to 1 are read, then the previous
				// month's last day, then the loop stops; a month-end start reads only that day.
				if(policyDate.compareTo(DateInfo.lastDayOfMonth(policyDate))==0) break;
				else policyDate = DateInfo.nextDay(policyDate, -1);
				
			}
			}
			return countApp;
		}catch(Exception ex) {
			System.out.println("DailySMSApproveFax.searchCancle() Exception : "+ex.getMessage());
		}
		return countApp;
	}//End FUNC searchApprove*****************************************************************

	/**
	 * Picks a label by code: A, B, P, Q, C, R, Z or S match their groups by indexOf, and '*' or
	 * '#' as the first character match their own texts. An empty code matches the first group,
	 * because indexOf of "" is 0.
	 */
	String getRefuseName(String todo) {
				if("ABPQ".indexOf(todo)>=0) return M.stou("\ufffd\ufffd\ufffd\ufffd\u02b8\ufffd\ufffd\ufffd\ufffd\u047a\ufffd\ufffd\u0421\u0479:");
			else if("CR".indexOf(todo)>=0) return M.stou("\u00a1\ufffd\ufffd\u0521\ufffd\ufffd\ufffd\ufffd\u047a\ufffd\ufffd\u0421\u0479:");
			else if("ZS".indexOf(todo)>=0) return M.stou("\ufffd\ufffd\ufffd\ufffd\u0379\ufffd\ufffd\ufffd\ufffd\u047a\ufffd\ufffd\u0421\u0479:");
			else if(todo.charAt(0)=='*') return M.stou("\ufffd\ufffd\ufffd\u0537\ufffd\ufffd\ufffd\u00a1\ufffd\ufffd\u0521\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u0479\ufffd\ufffd\ufffd");
			else if(todo.charAt(0)=='#') return M.stou("\ufffd\ufffd\ufffd\u0537\ufffd\ufffd\ufffdFreelook \ufffd\u0479\ufffd\ufffd\ufffd");
		return "";
	}
	/**
	 *  getCancelMsg ()=> return Message for SMS
	 */
	String getCancelMsg(String todo,String name, String lname, String policyNo,String planCode, String lastInforDate) {
			String sms = "";
			// Codes "*" and "#" get the form with the formatted last date; every other code gets
			// label, name and a CL or OL suffix.
			if("*#".indexOf(todo)>=0) {
				sms = M.stou("\ufffd\u0633") + name+" "+lname+" "+getRefuseName(todo) + M.stou("\ufffd\u0479\ufffd\ufffd\ufffd") + DateInfo.formatDate(1,lastInforDate);
			} else {
				sms = getRefuseName(todo) + name +" "+ lname +":"+ (PlanType.isBankMRTA(planCode) ? "CL" : "OL");
			}
		return sms;
	}

	String getApproveMsg(String insuredName, String planCode, String premium, String kanSVtoHDate, String branch,String bankBranch) {
			// CL marks a bank MRTA plan, OL any other plan. For branch "805" the bank branch is
			// prefixed and the formatted approval date appended.
			String sms = (PlanType.isBankMRTA(planCode) ? "CL" : "OL")+":"+insuredName+":"+M.stou("\ufffd\ufffd.\u0379\ufffd\ufffd\u0475\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd ")+":"+M.edits(premium);
			if((branch.compareTo("805"))==0){
				sms = bankBranch+":"+sms+":"+DateInfo.formatDate(1,kanSVtoHDate);
			}
		return sms;
	}

	String getProcessMsg(String name, String lname, String policyNo, String planCode,String branch,String bankBranch) {
			// Uses the same CL or OL prefix as getApproveMsg, with the bank branch added in front
			// only for branch "805".
			String sms = (PlanType.isBankMRTA(planCode) ? "CL" : "OL")+":"+name+" "+lname+":"+M.stou("\ufffd\u99f4\ufffd\ufffd\u0539\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			if((branch.compareTo("805"))==0){
				sms = bankBranch+":"+sms;
			}
		return sms;
	}

	/**
	 *  getFreelookMsg
	 */
	String getFreelookMsg(String name) {
		// A 30-character name is cut to 22, prefixed, and the whole text then cut to at most 70
		// characters.
		name = name.trim();
		if(name.length()>lenFirstName) name = name.substring(0,lenFirstName);
		name = M.stou("\ufffd\ufffd\u0379\ufffd\ufffd\u00e2\ufffd\ufffd\ufffd\ufffd\u0537\ufffd\ufffd Free Look \ufffd\u0367\ufffd\u0633")+name; 
		name = name.length()>maxLenSms ? name.substring(0,maxLenSms) : name; //SMS limit 70
		return name;
	}

	//get manager position
	void getPosition(int countLevel) {
		// For each flag character, the first countLevel rows of SalesCo.getPosition are joined by
		// commas, so rows "X" and "Y" give "X,Y"; that many rows must exist.
		allPosition = new String[allBankFlag.length()];
		String tmp="";
		int ai=0;
		for(int i=0; i<allBankFlag.length(); i++)	{
			tmp=allBankFlag.substring(i,i+1);
			ai = allBankFlag.indexOf(tmp);
			allPosition[ai] = "" ;
			String st[][] = SalesCo.getPosition(tmp);
			for(int j=0; j<countLevel; j++) {
				allPosition[ai] += st[j][0]+",";
			}
			if(allPosition[ai].length()>0) {
				allPosition[ai] = allPosition[ai].substring(0,allPosition[ai].length()-1);
			}
	}
	}

}
