/*
 * Collects policy entries for policy pack generation, either by issue (policy) date or by retrieve
 * date, depending on the mode in the request. result unpacks a six-element String array and picks
 * one of two searches; any other mode returns null. Both searches filter candidates by TL branch
 * and by a comma-separated plan list. For each kept policy they append "policyNo: :planCode". When
 * its plan has a balloon plan, they also append the linked CP certificate as "certNo:CP:planCode"
 * right after it. The outcome is a String array split on commas, null when nothing matched, or an
 * error message String when a lookup throws.
 */
package rte.bl.adc.report.tlp;

import insure.PlanType;

import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.mortgage.CertlinkerBean;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.internal.SelectDailyYYYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectSendpolicypackAdc;

import utility.adc.txt.tlp.policypack.PolicyPackMain;
import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RteGetPolicyIssue extends MrteUsr {
	/**
	 * Lookup helpers created once per instance and shared by both searches: cbCenter gives
	 * application records, cunwCenter cancel records and mortData the HP-to-CP certificate links.
	 */
	private CbranchCenter 	cbCenter 	= new CbranchCenter();
	private CunderwriteCenter cunwCenter = new CunderwriteCenter();
	private MortgageData	mortData 	= new MortgageData();
	private PolicyData		polData 	= new PolicyData();
	
	public boolean paramOK(Object val) {
		return true;
	}
	public Object result(Object val) throws Exception {
		// val must be a String array of at least six elements: TL branch, bank code, start date,
		// end date, comma-separated plan codes and search mode; a shorter array throws
		// ArrayIndexOutOfBoundsException.
		String[] searchParam = (String[] )val;
		String tlbranch = searchParam[0];
		String bankCode = searchParam[1];
		String sdate 	= searchParam[2];
		String edate	= searchParam[3];
		String plans	= searchParam[4];
		
		String searchMode = searchParam[5];
		// The mode must equal one of the PolicyPackMain constants exactly; any other value falls
		// through to null rather than raising an error.
		if(searchMode.compareTo(PolicyPackMain.BY_POLICYDATE)==0) {
			return searchPolicyIssue(tlbranch,bankCode,sdate,edate,plans);
		} else if(searchMode.compareTo(PolicyPackMain.BY_RETRIEVEDATE)==0) {
			return searchPolicyRetrieve(tlbranch,bankCode,sdate,edate,plans);
		}
		return null;
	}
	
	public Object searchPolicyRetrieve(String tlbranch,String bankCode,String sdate,String edate,String plans) {
		System.out.println("(Except non-active) RteGetPolicyIssue.searchPolicyRetrieve("+tlbranch+", "+bankCode+", "+sdate+", "+edate+", "+plans+")");
		Vector planVec = getPlanVector(plans);
		String nbPols = "";

		try {
			// Candidates are send-policy-pack records whose retrieve date lies in the range; each
			// one then passes the cancel, application, branch, plan and send/hold checks in that
			// order, and the first failing check skips it.
			XTempList senFile = new SelectSendpolicypackAdc().selectBetweenRetrieveDate(sdate,edate);
			for(boolean y=senFile.first(); y; y=senFile.next()){
				System.out.println("Check send :"+senFile.get("policyNo"));
				String sendDate = senFile.get("sendDate");
				String holdDate = senFile.get("holdDate");
				String unholdDate=senFile.get("unholdDate");
				//--> check cancel
				Record canRec = cunwCenter.getCancelnewpolicyRecordByPolicyNo(user, senFile.get("policyNo"));
				// A cancel record for the policy number excludes it before any application lookup
				// is made.
				if(canRec!=null) {//found so cancel
					System.out.println("\txxcontinue this policy was cancel");
					continue;
				}			
				//<-- check cancel
				//--> check branch,plan,status
				NbapplicationBean appBean = cbCenter.getNbapplicationByPolicyNo(user,senFile.get("policyNo"));
				if(appBean==null) {
					System.out.println(M.stou("RteGetPolicyIssue เกิดข้อผิดพลาด : Can not equal "+senFile.get("policyNo")+" in nbapplication@cbranch"));
					continue;	
				}
				// The branch is taken from the application's case owner branch, not from the send
				// record, so an application record must exist for the policy to be kept.
				if(appBean.getCaseOwnerBranch().compareTo(tlbranch)!=0) {
					System.out.println("\txxcontinue branch "+appBean.getCaseOwnerBranch()+" not match "+tlbranch);
					continue;
				}
				if(!planVec.contains(appBean.getPlanCode())) {
					System.out.println("\txxcontinue plan "+appBean.getPlanCode()+" not match");
					continue;
				}
				// When M.itis fails for sendDate against '0', the policy counts as already sent
				// and is skipped; a holdDate failing that test while unholdDate passes it counts
				// as still held. A policy that was held and later unheld goes through.
				if(!M.itis( sendDate,'0')) { //not null
					System.out.println("\tcontinue with sended at "+sendDate);
					continue;
				} else if(!M.itis( holdDate,'0')&& M.itis( unholdDate,'0')) {//not null
					System.out.println("\tcontinue with holding at "+holdDate);
					continue;
				}
				//<-- check branch,plan,status
				//--> collect hp
				System.out.println("\t<< GET POL : "+senFile.get("policyNo")+" to gen policypack");
				// The entry uses the plan code of the send record, while the balloon lookup below
				// uses the plan code from the application record.
				nbPols += senFile.get("policyNo")+": :"+senFile.get("planCode")+",";		
				String balloonPlan = PlanType.getBalloonPlan(appBean.getPlanCode());
				// A non-blank balloon plan means a CP certificate may be linked; it is added only
				// if certlinker finds it and its own application plan is a balloon plan, otherwise
				// only the HP entry stays.
				if(balloonPlan!=null&&balloonPlan.trim().length()!=0){
					//=> search CP by certLink
					CertlinkerBean linBean = mortData.getCertlinkerByCertNoHP(user, appBean.getPlanCode(), senFile.get("policyNo"));
					if(linBean==null) {// ไม่มี balloon ไม่เอา CP
					}else{
						System.out.println("\t<< GET POL CP: "+linBean.getCertNoCP()+" to gen policypack");
						//ball => cp
						NbapplicationBean appBeanCP =cbCenter.getNbapplicationByPolicyNo(user,linBean.getCertNoCP());
						if(appBeanCP!=null&&PlanType.isBalloon(appBeanCP.getPlanCode())) {
							nbPols += linBean.getCertNoCP()+":CP:"+appBeanCP.getPlanCode()+",";		
						}
					}
				}
			}
		}catch(Exception eee) {
			// Any exception ends the whole search and returns a message String instead of an
			// array, so callers must check the returned type before casting.
			eee.printStackTrace();
			return M.stou("RteGetPolicyIssue เกิดข้อผิดพลาด : "+eee.getMessage());
		}
		// Drops the final comma before splitting; for example "A: :P1,B:CP:P2," becomes two
		// entries, and an empty collection returns null.
		if(nbPols.trim().length()!=0) {
			if(nbPols.substring(nbPols.length()-1, nbPols.length()).compareTo(",")==0) {
				nbPols = nbPols.substring(0, nbPols.length()-1);
			}
			return nbPols.split(",");
		}
		return null;
	}

	/**
	 * Inclusive list of days from sdate to edate, for example a three-day range gives three
	 * entries. An sdate after edate gives sdate alone.
	 */
	private String[] getDayArray(String sdate, String edate) {
		System.out.println("RteGetPolicyIssue.getDayVector("+sdate+","+edate+")");
		String days = sdate+",";
		// Dates are compared as strings, so both must use the same fixed-width,
		// most-significant-first format; the substring(0,6) month and substring(6,8) day cuts
		// elsewhere rely on it.
		while(sdate.compareTo(edate)<0) {
			sdate= DateInfo.nextDay(sdate,1);
			days +=sdate+",";
		}
		if(days.substring(days.length()-1, days.length()).compareTo(",")==0) {
			days = days.substring(0, days.length()-1);
		}
		return days.split(",");
	}
	private String[] getMonthArray(String sdate, String edate) {
		System.out.println("RteGetPolicyIssue.getMonthArray("+sdate+","+edate+")");
		// Months are the first six characters of each date, and the loop steps by passing day 01
		// of the current month to DateInfo.nextMonth, so a range from the middle of one month to
		// early in the month two later gives three months.
		String nearSM= sdate.substring(0,6);
		String nearEM= edate.substring(0,6);
		String months = nearSM+",";
		while(nearSM.compareTo(nearEM)<0) {
			nearSM= DateInfo.nextMonth(nearSM+"01",1).substring(0,6);
			months +=nearSM+",";
		}
		if(months.substring(months.length()-1, months.length()).compareTo(",")==0) {
			months = months.substring(0, months.length()-1);
		}
		return months.split(",");
	}


	/**
	 * Splits as given with no trimming, so each plan code must match the stored code exactly; an
	 * empty string gives a single empty entry.
	 */
	public Vector getPlanVector(String plans) {
		System.out.println("RteGetPolicyIssue.getPlanVector("+plans+")");
		Vector v = new Vector();
		String[] p = plans.split(",");
		for(int i=0; i<p.length; i++) {
			v.add(p[i]);
		}
		return v;
	}
	public Object searchPolicyIssue(String tlbranch,String bankCode,String sdate,String edate,String plans) {
		System.out.println("(Except non-active) RteGetPolicyIssue.searchApprove("+tlbranch+", "+bankCode+", "+sdate+", "+edate+")");
		String nbPols = "";
		try {
			// Each month's daily table is queried once per day of the day list that falls in that
			// month, so the day list alone decides which days are searched.
			String[] days = getDayArray(sdate,edate);
			String[] months = getMonthArray(sdate,edate);
			Vector planVec = getPlanVector(plans);
			for(int i=0; i<months.length; i++) {
				String YYYYmm = months[i];
				//for each day in month...
				for(int j=0; j<days.length; j++) {
					// Skips days from other months; the last two digits of the day are then passed
					// as DD.
					if(YYYYmm.compareTo(days[j].substring(0,6))!=0) continue;
					String DD =days[j].substring(6,8);
					System.out.println("\t-search day:"+DD);
					XTempList daiFile = new SelectDailyYYYYMMCunderwrite().selectByPolicyDate(YYYYmm,DD);
					System.out.println("	"+" start open:daily"+YYYYmm+"@cunderwrite");
					for(boolean y=daiFile.first(); y; y=daiFile.next()){
						System.out.println("POLICY ON DATE:"+daiFile.get("policyNo"));
						// Branch and plan are checked on the daily record before the application
						// lookup, and there is no cancel check on this path.
						if(daiFile.get("branch").compareTo(tlbranch)!=0) {
							System.out.println("\txxcontinue branch "+daiFile.get("branch")+" not match "+tlbranch);
							continue;
						}
						if(!planVec.contains(daiFile.get("planCode"))) {
							System.out.println("\txxcontinue plan "+daiFile.get("planCode")+" not match");
							continue;
						}
						NbapplicationBean appBean = cbCenter.getNbapplicationByPolicyNo(user,daiFile.get("policyNo"));
						// A policy with no application record is dropped without a log line.
						if(appBean==null) {
							continue;	
						}
						System.out.println("\t<< GET POL : "+daiFile.get("policyNo")+" to gen policypack");
						// The plan code here comes from the daily record, while the balloon lookup
						// below uses the application's plan code.
						nbPols += daiFile.get("policyNo")+": :"+daiFile.get("planCode")+",";		
						//--> plan balloon
						String balloonPlan = PlanType.getBalloonPlan(appBean.getPlanCode());
						if(balloonPlan!=null&&balloonPlan.trim().length()!=0){
							//=> search CP by certLink
							CertlinkerBean linBean = mortData.getCertlinkerByCertNoHP(user, appBean.getPlanCode(), daiFile.get("policyNo"));
							if(linBean==null) {// ไม่มี balloon ไม่เอา CP
							}else{
								System.out.println("\t<< GET POL CP: "+linBean.getCertNoCP()+" to gen policypack");
								//ball => cp
								NbapplicationBean appBeanCP =cbCenter.getNbapplicationByPolicyNo(user,linBean.getCertNoCP());
								if(appBeanCP!=null&&PlanType.isBalloon(appBeanCP.getPlanCode())) {
									nbPols += linBean.getCertNoCP()+":CP:"+appBeanCP.getPlanCode()+",";		
								}
							}
						}
						//<-- plan balloon
					}
				}
			}
		}catch(Exception eee) {
			eee.printStackTrace();
			// As in searchPolicyRetrieve, a failure anywhere returns an error message String in
			// place of the array.
			return M.stou("RteGetPolicyIssue เกิดข้อผิดพลาด : "+eee.getMessage());
		}
		if(nbPols.trim().length()!=0) {
			//trim last ,
			if(nbPols.substring(nbPols.length()-1, nbPols.length()).compareTo(",")==0) {
				nbPols = nbPols.substring(0, nbPols.length()-1);
			}
			return nbPols.split(",");
		}
		return null;
	}
}
