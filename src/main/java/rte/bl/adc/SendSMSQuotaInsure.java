/*
 * Totals the submitted and approved premiums of one plan's quota rows. When the chosen total is
 * within the plan's limit and the end date has not passed, it texts that figure to a fixed list of
 * numbers. main passes the plan code and the mode ("submit" or "approve") to the constructor,
 * which does all the work: it scans the plan's quotainsure rows, matches each one in
 * nbapplication, writes back approved premiums and calls sendSMS at most once. Any exception,
 * including the one sendSMS throws, makes the process exit with 1.
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;

import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SendSMSQuotaInsure {
	public static void main(String[] arg){
		try{
			boolean test = false;
			// Only the argument count matters: exactly three arguments switch on test mode, and
			// the third value is never read.
			if(arg.length==3){
				test = true;
			}
			new SendSMSQuotaInsure(arg[0],arg[1],test);
			System.exit(0);
		}
		catch (Exception ee){
			System.out.println("Error SendSMSQuotaInsure:"+ee.getMessage());
			System.exit(1);
		}
	}
	/**
	 * Sums the submitted and approved premiums of the plan and sends the quota SMS.
	 * @throws Exception
	 */
	public SendSMSQuotaInsure(String pPlanCode,String check,boolean testCode) throws Exception{
		Mrecord quotaInsure = CFile.opens("quotainsure@adc");
		Mrecord nbApp = CFile.opens("nbapplication@cbranch");
		Mrecord bm = CFile.opens("bankmovement@adc");
		
		String ptBank = BankAssure.bankCodeFromPlan(pPlanCode);
		String premium = "000000000000";
		String submitPremium = "000000000000";
		String approvePremium = "000000000000";
		quotaInsure.start(1);
		// Key 1 positions at the first row at or after the plan code, and the break below ends the
		// scan once another plan's rows begin.
		boolean have = quotaInsure.equalGreat(pPlanCode);
		while (have) {
			System.out.println("Check quotaInsure:"+quotaInsure.get("planCode")+quotaInsure.get("tempPolicyNo"));
			if (quotaInsure.get("planCode").compareTo(pPlanCode) != 0)
				break;
			if(nbApp.equal(quotaInsure.get("tempPolicyNo"))){
				System.out.println("Check quotaInsure:"+quotaInsure.get("planCode")+quotaInsure.get("tempPolicyNo"));
				// Rows whose application status starts with R or K are skipped before either sum,
				// so they count toward neither total.
				if(nbApp.get("applicationStatus").charAt(0)=='R' || nbApp.get("applicationStatus").charAt(0)=='K'){
					have = quotaInsure.next();
					continue;
				}
				// A blank or all-'0' policy number counts toward submitPremium only. Otherwise
				// totalPremium is written back as approvePremium and read back from the row into
				// the approved total.
				if(nbApp.get("policyNo").trim().length()==0 || M.itis(nbApp.get("policyNo"),'0'))
					;
				else{
					quotaInsure.set("approvePremium",M.setlen(nbApp.get("totalPremium"),10)+".00");
					quotaInsure.update();
					approvePremium = M.addnum(approvePremium,quotaInsure.get("approvePremium"));
				}
				submitPremium = M.addnum(submitPremium,quotaInsure.get("submitPremium"));
			}

			have = quotaInsure.next();
		}
		System.out.println("submitPremium:"+submitPremium+" approvePremium:"+approvePremium);
		
		// An empty submitted total ends the run in both modes, so in approve mode no message is
		// sent either.
		if(M.cmps(submitPremium,"0")==0) return;
		if(check.compareTo("submit")==0){
			String maxLimit = "180000000";
			String endDate = "25590331";
			// Plans other than GI18 and GI26 keep the GI18 defaults.
			if(pPlanCode.compareTo("GI18")==0){
				maxLimit = "180000000";
				endDate = "25590331";
			}
			else if(pPlanCode.compareTo("GI26")==0){
				maxLimit = "340000000";
				endDate = "25590831";
			}

			String remaining = M.subnum(maxLimit,submitPremium);
			System.out.println(check+" "+submitPremium+":"+maxLimit);
			
			// endDate and sysDate() are compared as strings, which orders them correctly only
			// while both use the same fixed-width digit form.
			if(M.cmps(submitPremium,maxLimit)<=0&&DateInfo.sysDate().compareTo(endDate)<=0) this.sendSMS(check,pPlanCode,remaining,testCode);
		}
		else if(check.compareTo("approve")==0){			
			String maxLimit = "200000000";
			String endDate = "25590331";
			
			if(pPlanCode.compareTo("GI18")==0){
				maxLimit = "200000000";
				endDate = "25590331";
			}
			else if(pPlanCode.compareTo("GI26")==0){
				maxLimit = "360000000";
				endDate = "25590831";
			}

			System.out.println(check+" "+approvePremium+":"+maxLimit+" "+M.cmps(approvePremium,maxLimit)+"==>"+DateInfo.sysDate().compareTo(endDate));	
			if(M.cmps(approvePremium,maxLimit)<=0&&DateInfo.sysDate().compareTo(endDate)<=0){
				System.out.println("SendSMS:"+check+" "+approvePremium+":"+maxLimit);
				// In approve mode the accrued total itself is sent, not an amount remaining under
				// the limit.
				this.sendSMS(check,pPlanCode,approvePremium,testCode);
			}
		}
	}
	
	/**
	 * bA is the plan code. The fourth parameter carries the remaining amount in submit mode and
	 * the approved total in approve mode. An unknown mode returns without sending anything.
	 */
	void sendSMS(String check,String bA,String submitPremium,boolean test) throws Exception{
		String v1 = "";
		String datenow = DateInfo.formatDate(0,DateInfo.toAD(DateInfo.sysDate()));
		String timenow = DateInfo.sysTime(4);
		System.out.println("In sendSMS:"+check+" "+bA+" "+submitPremium);
		String[] sendTo = {"0800000001", "0800000002","0800000003","0800000004","0800000005","0800000006"};
		
		if(check.compareTo("submit")==0){
			if(bA.compareTo("GI26")==0) sendTo = new String[]{"0800000001","0800000002",
	                "0800000003",
	                "0800000004",
					"0800000007",
					"0800000008",
					"0800000009",
					"0800000010",
					"0800000011"};
			// Test mode replaces whichever list was chosen with a single receiver.
			if(test) sendTo = new String[] {"0800000001"};
			v1 = datenow+"_<"+timenow+">_"+bA+"_3/2_Total Submitted Remaining <"+M.edits(submitPremium)+"> Bath";
		}
		else if(check.compareTo("approve")==0){
			sendTo = new String[] {"0800000001","0800000002","0800000003", "0800000004"};
			if(bA.compareTo("GI26")==0) sendTo = new String[]{"0800000001","0800000002",
	                "0800000003",
	                "0800000004",
					"0800000007",
					"0800000008",
					"0800000009",
					"0800000010",
					"0800000011"};
			if(test) sendTo = new String[] {"0800000001"};

			v1 = datenow+"_<"+timenow+">_"+bA+"_3/2_Accrued Approved Premium <"+M.edits(submitPremium)+"> Bath";
		}
		else
			return;

		// Each number gets its own request. A failed status does not stop the loop; it is reported
		// once all numbers are done.
		boolean failed = false;
		for(int count=0 ;count<sendTo.length; count++){
			String[] sms1 = { sendTo[count],
			                  "",
			                  "BA02",
			                  DateInfo.sysDate(),
			                  v1,
			                  "" };
			// Each request is forwarded through blcunderwrite to InsertShortMsg with a fixed
			// Integer 4 and six fields: receiver, empty, BA02, today, text and empty.
			Result result = PublicRte.getResult("blcunderwrite","rte.ForwardRequest",new Object[] {"searchcunderwrite","rte.search.sms.InsertShortMsg",new Object[] {new Integer(4), sms1 }});
			if(result.status()!=0) {
				String message = (String)result.value();
				System.out.println("Error SendSMSQuotaInsure sendSMS "+sendTo[count]+":"+message);
				failed = true;
			}
		}
		if(failed) throw new Exception("quota SMS not queued for every receiver");
	}
}
