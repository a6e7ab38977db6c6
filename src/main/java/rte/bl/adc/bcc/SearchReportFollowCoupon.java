/*
 * Lists call master rows whose status is "Response" on the date DATEOK, or on any date when
 * ALLDATE is set. Each row must also show one of two accepted call-type/answer combinations in its
 * last status row. It resolves application, policy, distributor and name, then applies the
 * branch/bank filter. Matches are joined into ":"-separated strings, sorted and split back into
 * 7-column rows. DATEOK, beforeDate and ALLDATE are static, so main and the date or boolean
 * constructors change them for every instance and must run before searchReport.
 */
package rte.bl.adc.bcc;

import java.util.Collections;
import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.rte.UserInfo;

import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCalldetailBcc;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;
import rte.bl.crm.datarequest.internal.SelectCallstatusBcc;

import utility.adc.Bcc;
import utility.cfile.XTempList;
import utility.rteutility.PublicRte;
import utility.service.EmployeeInfo;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SearchReportFollowCoupon {

	public String BRANCHTL = BankAssure.codeOfBranch(BankAssure.BAY);
	public String BANKCODE = BankAssure.BAY;
	/**
	 * Static: once a constructor sets it to true, every later search in the same JVM ignores the
	 * status date.
	 */
	public static boolean ALLDATE = false;
	/**
	 * -3 when dayOfWeek returns 2, otherwise -1; computed once at class load from the system date.
	 */
	public static int beforeDate = (DateInfo.dayOfWeek(DateInfo.sysDate())==2)? -3: -1;
	/**
	 * The one status date a row must have; it is recomputed only by main or the three-argument
	 * constructor with a date.
	 */
	public static String DATEOK = DateInfo.nextDay(DateInfo.sysDate(),beforeDate);

	/**
	 * Expects arg[0] as the date, arg[1] as the branch filter and arg[2] as the bank filter; too
	 * few arguments throw inside the try and are only printed.
	 */
	public static void main(String[] arg){
		try{
		SearchReportFollowCoupon.beforeDate = (DateInfo.dayOfWeek(arg[0])==2)? -3: -1;
		SearchReportFollowCoupon.DATEOK = DateInfo.nextDay(arg[0],SearchReportFollowCoupon.beforeDate);
		SearchReportFollowCoupon searchClass = new SearchReportFollowCoupon(arg[1],arg[2]);
		searchClass.searchReport();
		System.out.println("success");
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * The two accepted call-type pairs checked by okCase, each also accepted in a longer
	 * zero-padded form.
	 */
	public static final String CALLTYPE1_1 = "2";
	public static final String CALLTYPE2_1 = "0010000";
	public static final String CALLTYPE1_2 = "5";
	public static final String CALLTYPE2_2 = "1000000";

	FindDetailForCallBCC2 help = new FindDetailForCallBCC2();

	/**
	 * Recomputes the shared static date fields from dt, which also changes the date every other
	 * instance uses.
	 */
	SearchReportFollowCoupon(String branchTL,String bankCode,String dt){
		BRANCHTL = branchTL;
		BANKCODE = bankCode;
		SearchReportFollowCoupon.beforeDate = (DateInfo.dayOfWeek(dt)==2)? -3: -1;
		SearchReportFollowCoupon.DATEOK = DateInfo.nextDay(dt,SearchReportFollowCoupon.beforeDate);
	}

	SearchReportFollowCoupon(){
		BRANCHTL = BankAssure.codeOfBranch(BankAssure.BAY);
		BANKCODE = BankAssure.BAY;
	}
	
	SearchReportFollowCoupon(String branchTL,String bankCode){
		BRANCHTL = branchTL;
		BANKCODE = bankCode;
	}

	SearchReportFollowCoupon(String branchTL,String bankCode,boolean all){
		BRANCHTL = branchTL;
		BANKCODE = bankCode;
		ALLDATE = all;
	}
	
	/**
	 * Returns String[7] rows sorted by call type 1, call type 2, answer, then insured name,
	 * because the joined string starts with those fields.
	 */
	public Vector searchReport()throws Exception{
		System.out.println("*****do SearchReportFollowCoupon*****");
		System.out.println("\n\n");
		Vector v = new Vector();
		UserInfo user = UserInfo.getInstance();
		
		String prem = "0";
		String branchCode = "";
		String bCode = "";
		String remark1 = "";
		String remark2 = "";
		
	Vector<String> vTemp = new Vector<String>();
	XTempList masFile = new SelectCallmasterBcc().selectAll();
		for(boolean ok = masFile.first();ok;ok = masFile.next()){
System.out.println("tempPolicyNo >> "+masFile.get("tempPolicyNo"));
							if(Bcc.getStatus1(masFile.get("lastStatus1")).compareTo("Response")!= 0) continue;
System.out.println("pass1");
System.out.println(masFile.get("statusDate")+"-VS-"+DATEOK);
// An exact string match, so only one status date is accepted unless ALLDATE is true.
if( !ALLDATE && masFile.get("statusDate").compareTo(DATEOK)!=0 ) continue;
System.out.println("pass2");

									// The last status row at the master's trans date and time
									// (its answer) is examined.
									XTempList staFile = new SelectCallstatusBcc().selectByTransTime(masFile.get("tempPolicyNo"),masFile.get("transDate"),masFile.get("transTime"));
					// A call with no status row at its trans time is skipped.
					if(staFile.last()){
System.out.println("pass3");
									if (okCase(masFile.get("callType1"),masFile.get("callType2"),staFile.get("status2"))){
System.out.println("pass4");
											NbapplicationBean appFile = new UnderwriteData().getNbapplicationCbranchByPolicyNo(user,masFile.get("tempPolicyNo"));
											if (appFile != null){
System.out.println("pass5");
														OrdmastBean ordFile = new PolicyData().getOrdmastByPolicyNo(user,appFile.getPolicyNo());
														if (ordFile != null) {
System.out.println("pass6");
																DistributorBean disFile = new UnderwriteData().getDistributorBySalesID(user,ordFile.getSalesID());
																if (disFile != null) {
System.out.println("pass7");
																			NameBean nameFile = new PolicyData().getNameMstpersonByNameID( user, ordFile.getNameID() );
																			if (nameFile != null) {
System.out.println("pass8");
																				bCode = disFile.getParentStrID().substring(1,4);
																				branchCode = disFile.getParentStrID().substring(4,9);	
System.out.println("BANKCODE = "+BANKCODE);
System.out.println("bCode = "+bCode);
																				// bCode already holds characters 1–3 of parentStrID;
																				// "ALL" disables either test.
																				if( (BRANCHTL.equals("ALL") || disFile.getStrID().substring(1,4).equals(BRANCHTL)) && (BANKCODE.equals("ALL") || bCode.equals(BANKCODE)) ){
System.out.println("pass9");
																						EmployeeInfo pS = new EmployeeInfo();
																						// Columns 6 and 7 of the employee lookup are joined
																						// below as the receiver's name.
																						String[] sE = pS.searchEmployeeInfo(masFile.get("receiverID"),PublicRte.isRemote());
																						
																		        remark1 = getRemark(masFile.get("tempPolicyNo"),masFile.get("statusDate"),masFile.get("statusTime"));
																				// Fields are joined with ":" so the whole line sorts
																				// as one string and is split back later; any ":"
																				// inside a field before the remark shifts the
																				// columns read from it.
																				vTemp.add(masFile.get("callType1")  
																		   		+ ":" +   masFile.get("callType2")
																					+ ":" +   staFile.get("status2")
                                  + ":" +   FindDetailForCallBCC2.getPreName(nameFile.getPreName())+nameFile.getFirstName()+" "+nameFile.getLastName()
																					+ ":" +   ordFile.getPolicyNo()
																					+ ":" +   Bcc.getTitle(masFile.get("callType1"),masFile.get("callType2"), "OB")
																					+ ":" +   getCause(masFile.get("callType1"),masFile.get("causeType"))
																					+ ":" +  remark1
																					+ ":" +   (sE[6]+" "+sE[7]) );
																						}
																				}
																}
														}
												}
										}
			}
		}
				                   
	// Natural String order of the whole joined line; the three leading code fields act as sort
	// keys only.
	Collections.sort(vTemp);
	String[] ss;
	System.out.println("vTemp = "+vTemp.size());
	for(int i=0;i<vTemp.size();++i) {
		// The first seven fields are split off; the rest holds the remark and the receiver name,
		// which are separated at the last ":".
		ss = vTemp.elementAt(i).split(":", 8);
		// ss[7] always holds the ":" added before the receiver name, so p is found; "late:call:A
		// B" gives remark "late:call" and receiver "A B".
		int p = ss[7].lastIndexOf(':');
		ss = new String[] { ss[0], ss[1], ss[2], ss[3], ss[4], ss[5], ss[6],
				ss[7].substring(0, p), ss[7].substring(p + 1) };
                
																// Columns are a blank first cell, insured name,
																// policy number, call title, cause, remark and
																// receiver name; the call-type and answer codes are
																// dropped.
																v.addElement( new String[] { 	"", ss[3],
																												ss[4], ss[5],
																												ss[6], ss[7],
																												ss[8] } );

	System.out.println("v = :" + ss[3] + ":" + ss[4] + ":" + ss[5] + ":" + ss[6] + ":" + ss[7] + ":" + ss[8]);

	}

		return v;
	}
	

	/**
	 * Accepts call type 1 "2" with call type 2 "0010000" and answer 2 or 4, or call type 1 "5"
	 * with "1000000" and answer 1 or 3. Each code is accepted in either width.
	 */
	boolean okCase(String callType1,String callType2,String status2){
		if( (callType1.compareTo(CALLTYPE1_1)==0 || callType1.compareTo("02")==0) && (callType2.compareTo(CALLTYPE2_1)==0 || callType2.compareTo("001000000")==0) && (status2.compareTo("2")==0 || status2.compareTo("02")==0 || status2.compareTo("4")==0 || status2.compareTo("04")==0) ){
			System.out.println("02");
			return true;
		}
		if( (callType1.compareTo(CALLTYPE1_2)==0 || callType1.compareTo("05")==0 ) && (callType2.compareTo(CALLTYPE2_2)==0 || callType2.compareTo("100000000")==0 ) && (status2.compareTo("1")==0 || status2.compareTo("01")==0 || status2.compareTo("3")==0 || status2.compareTo("03")==0) ){
			System.out.println("05");
			return true;
		}
		return false;
	}


	String getCallType2(String callType1,String callType2){
		return Bcc.getTitle(callType1,callType2);
	}

	String getCause(String callType1,String cause){
		return Bcc.getCause(callType1,cause);
	}

	/**
	 * Concatenates every detail at that status date and time with no separator; on an exception it
	 * prints the trace and returns the text gathered so far.
	 */
	String getRemark(String tempPolicyNo,String statusDate,String statusTime){
		String s = "";
		try{
				XTempList delFile = new SelectCalldetailBcc().selectByTempPolicyNo(tempPolicyNo,statusDate,statusTime);
				for(boolean ok=delFile.first();ok;ok=delFile.next()){
					s += delFile.get("detail");
				}
			return s;
		}catch(Exception e){e.printStackTrace();}
		return s;
	}

}
