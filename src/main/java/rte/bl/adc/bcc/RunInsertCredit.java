/*
 * Batch job that, for each date it covers, scans the yearly bank-charge error file for failed
 * charges and saves one follow-up call record per qualifying policy through RteSaveRequestBCC3.
 * main reads the run date and flags, and the constructor turns that date into a list of processing
 * dates with getVectorDate. It then runs inserDataService once per date, which filters with
 * checkVia and builds rows with FindDetailForCallBCC2. The static insert flag decides whether
 * records are actually saved. inserData and checkOther form a second path over the credit
 * transaction files that the constructor does not call.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import utility.adc.BF;
import utility.adc.BankBranch;
import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.service.EmployeeInfo;
import utility.service.UtilityPayBank;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RunInsertCredit {
	
	/**
	 * Controls whether inserDataService calls saveClass; only main changes it, and only when at
	 * least three arguments are given.
	 */
	static boolean insert = true;
	static boolean isTest = false;
	
	RteSaveRequestBCC3  saveClass = new RteSaveRequestBCC3();
	FindDetailForCallBCC2 help = new FindDetailForCallBCC2();
	
	/**
	 * args[0] is the run date in whatever form DateInfo accepts; args[1] and args[2] are read only
	 * as a pair, so two arguments leave both flags at their defaults.
	 */
	public static void main(String[] args) {
		if(args.length >= 1) {
			if(args.length >= 3) {
				insert = args[1].compareTo("Y") == 0;
				isTest = args[2].compareTo("Y") == 0;
			}
			new RunInsertCredit(args[0]);
		} else	
			new RunInsertCredit(DateInfo.sysDate());
	}
	
	
	
	/**
	 * Each processing date d is passed as oldPayDate and atDate, and d plus 20 days is passed as
	 * both payDate and dueDate, so those two always match here. Any exception prints its trace and
	 * ends the JVM with exit status 1.
	 */
	RunInsertCredit(String runDate) {
		
		try {
			String deCallThisDate = runDate;
			Vector vectorDate = getVectorDate(runDate);
			String mesg = "PolicyNo:"; mesg += "AtDate:";
			mesg += "dueDate:"; mesg += "payDate:"; mesg += "oldPayDate:"; 
			mesg += "User:"; mesg += "Call Type 1:"; mesg += "Call Type 2:";
			mesg += "cause:"; mesg += "Status 1:"; mesg += "WorkType(OB):"; mesg += "detail:";
			System.out.println(mesg);
			for(int i = 0; i < vectorDate.size(); i ++) {
				String d = (String)vectorDate.elementAt(i);
				String payDate = DateInfo.nextDay(d, 20);
				inserDataService(d, payDate, d, payDate, deCallThisDate);
			} // end for int i
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
			
	}
	
	/**
	 * An empty result means nothing runs, which happens when the run date itself is a holiday.
	 */
	Vector getVectorDate(String runDate) throws Exception {
		Vector vector = new Vector();
		// กรณี วันนี้เป็นวันหยุดไม่ต้องอะไรเลย
		if(DateInfo.isHoliday(runDate)) {
			System.out.println(DateInfo.formatDate(1, runDate) + " is HoliDay");
			return vector;
		}
		// previous day, walking back over holidays down to the last working day
		String d = DateInfo.nextDay(runDate, -1);
		while(DateInfo.isHoliday(d)) {
			vector.add(d);
			d = DateInfo.nextDay(d, -1);
		}
		vector.add(d);
		return vector;
	}
	
	/**
	 * Scans every record from the first key at or after policyNo while the policy matches,
	 * printing each one. It returns true if any record has the given periodicDate with status "X",
	 * and it keeps scanning after a hit.
	 */
	boolean checkError(Mrecord f, String policyNo, String periodicDate) {
		boolean found = false;
		for(boolean haverecord = f.equalGreat(policyNo); haverecord && 
		policyNo.compareTo(f.get("policyNo")) == 0; haverecord = f.next()){
			System.out.println("policyNo = " + f.get("policyNo") + " date" + f.get("periodicDate") +
			" status = " + f.get("status"));
			if(periodicDate.compareTo(f.get("periodicDate")) == 0 
				&& f.get("status").compareTo("X") == 0) {
				found = true;
				
			}
		}
		return found;
	}
//	----------------------------	
	void inserDataService(String oldPayDate, String payDate, String atDate,
		String dueDate, String runDate) throws Exception {
		Mrecord f1, fError, fPolicy, fName, fVia1, fVia2, fDistributor;
		// The first four characters of oldPayDate pick which yearly control and error files are
		// opened.
		f1 = CFile.opens("crtlpaybankpost" + oldPayDate.substring(0, 4) + "@receipt");
		fError = CFile.opens("crtlpaybankerror" + oldPayDate.substring(0, 4) + "@receipt");
		fPolicy = CFile.opens("ordmast@mstpolicy");
		fName = CFile.opens("name@mstperson");
		fVia1 = CFile.opens("viacreditA@fnapaybank");
		fVia2 = CFile.opens("viacreditB@fnapaybank");
		fDistributor = CFile.opens("distributor@cunderwrite");
		// The finally block closes all seven files even when a lookup or save throws.
		try {
		Vector vrb3 = new Vector();
		String mesg = "PolicyNo:"; mesg += "AtDate:";
		mesg += "dueDate:"; mesg += "payDate:"; mesg += "oldPayDate:"; 
		mesg += "User:"; mesg += "Call Type 1:"; mesg += "Call Type 2:";
		mesg += "cause:"; mesg += "Status 1:"; mesg += "WorkType(OB):"; mesg += "detail:";
		System.out.println("payDate = " + payDate);
		System.out.println("oldpayDate = " + oldPayDate);
		System.out.println(mesg);

		String calldate = "";
		String callDate = "";
		String callmonth = "";
		String callYear = "";
		String callTime = "";
		Vector vData = new Vector();
		String bankCode[][] = UtilityPayBank.bankCode;
		// Column 3 of each UtilityPayBank.bankCode row is the bank code; error records are keyed
		// by bank code followed by periodicDate.
		for(int i = 0; i < bankCode.length; i ++) {
			String code = bankCode[i][3];
			System.out.println("bankCode = " + code);
			System.out.println("oldPayDate = " + oldPayDate);
			boolean haveErrorRec = fError.equalGreat(code + oldPayDate);
			// The scan stops at the first record whose bank code or period differs from the seek
			// key.
			while(haveErrorRec && fError.get("bankCode").compareTo(code) == 0 && fError.get("periodicDate").compareTo(oldPayDate) == 0) { // chk Error
				System.out.println("policyNo " + fError.get("policyNo"));
				if(fError.get("status").compareTo("X") == 0) {
					// A record qualifies only with status "X", a matching policy with
					// policyStatus1 "I", and a via record accepted by checkVia.
					if(fPolicy.equal(fError.get("policyNo")) 
						&& fPolicy.get("policyStatus1").compareTo("I") == 0
						&& checkVia(fPolicy.get("policyNo"), fVia1, fVia2)) {
						boolean insurePre = false;
						System.out.println("branch " + fPolicy.get("branch"));
						String statusError = "";
						// only CIMB, TISCO, ICBC, TCRB and BAY branches get a call record
						if(fPolicy.get("branch").compareTo(BankAssure.TLBRANCH_CIMB) == 0 || 
							fPolicy.get("branch").compareTo(BankAssure.TLBRANCH_TISCO) == 0 || 
							fPolicy.get("branch").compareTo(BankAssure.TLBRANCH_ICBC) == 0
								|| fPolicy.get("branch").compareTo(BankAssure.TLBRANCH_TCRB) == 0) {
							statusError = "1";
							insurePre = true;	
						} else if(fPolicy.get("branch").compareTo(BankAssure.TLBRANCH_BAY) == 0) {
							statusError = "4";
							insurePre = false;
						} else {
							// The cursor must be advanced here, because continue skips the
							// fError.next() at the bottom of the loop; without it the same record
							// would repeat forever.
							haveErrorRec = fError.next();
							continue;
						}
						
						System.out.println("dueDate " + fPolicy.get("dueDate"));
						System.out.println("payDate " + payDate);
						// insurePre picks the third remark line: BAY policies get one message, and
						// the other four branches get another.
						if(!insurePre)	
							mesg = M.stou(" ระบบจะทำการส่ง Auto Mail ถึง BE เพื่อติดตาม");
						else
							mesg = M.stou(" ขอให้ประสานงานแจ้งผู้เอาประกันสำรองเงิน");
						// On a missed lookup the name record goes through BF.initRecord before its
						// fields feed the customer name below.
						if(!fName.equal(fPolicy.get("nameID"))) {
							BF.initRecord(fName);
						}
						// vrb3 is reused for every policy and cleared first, so each save sees
						// exactly two rows: the fixed call header (policy number prefixed with
						// "X", statusError, the error's userID, work type "OB") and the three
						// remark strings.
						vrb3.removeAllElements();
						vrb3.add(new String[] {"X" + fError.get("policyNo"),
						"00000000", "000000","00000000","0000000",
						"4","1000000", "10000000",statusError, "",fError.get("userID"), "OB"});	// userid
						vrb3.add(new String[] { 
						M.stou("เมื่อวันที่ ") + DateInfo.formatDate(1, atDate)	
						+ M.stou(" หักบัตรเครดิตเพื่อชำระเบี้ยไม่ได้ "), 	// Remark
						M.stou(" การเงินจะทำรายการอีกครั้งในวันที่ ")                                
						+ DateInfo.formatDate(1, dueDate),
						mesg
						});
						EmployeeInfo employee = new EmployeeInfo();
						employee.searchEmployeeInfo(fError.get("userID"),PublicRte.isRemote());
						if(insert) {
							// Each save waits two seconds first, so a date with many failed
							// charges takes at least two seconds per saved record.
							Thread.sleep(2000);
							// The returned array holds the call ID and sub ID, which start the
							// colon-separated log line. Its fields follow the header printed at
							// the start of the run.
							String status[] = (String[])saveClass.result(vrb3);	// CallID & callSubID
							String callLog = status[0] + ":" + status[1] + ":";
							callLog += fError.get("policyNo") + ":";
							callLog += DateInfo.formatDate(1, runDate) + ":";
							callLog += DateInfo.formatDate(1, fPolicy.get("dueDate")) + ":";
							callLog += DateInfo.formatDate(1, payDate) + ":";
							callLog += DateInfo.formatDate(1, oldPayDate) + ":";
							callLog += ":";
							callLog += M.stou("การต่ออายุกรมธรรม์"); callLog += ":";
							callLog += M.stou("การต่ออายุกรมธรรม์"); callLog += ":";
							callLog += M.stou("หักบัญชีธนาคารไม่ได้") + ":";
							// statusError "4" (the BAY case) is logged as "close", and "1" is
							// logged as "open".
							callLog += (statusError.compareTo("4") == 0 ? "close" : "open") + ":";
							callLog += "OB"; // work type
							callLog += ":";
							callLog += M.stou("เมื่อวันที่ ") + DateInfo.formatDate(1, atDate)	
							+ M.stou(" หักบัญชีเพื่อชำระเบี้ยไม่ได้ ")
							+ M.stou(" การเงินจะทำรายการอีกครั้งในวันที่ ") + DateInfo.formatDate(1, dueDate);							
							callLog += mesg;
							callLog += ":";
							System.out.println(callLog);
						}
						String branch = "";
						String salesID = "";
						String salesName = "";
						if(!fDistributor.equal(fPolicy.get("salesID"))) {
							BF.initRecord(fDistributor);
							branch = "";
							salesID = "";
							salesName = "";
						} else {
							// parentStrID is cut by position: characters 1–3 form the branch and
							// characters 4–8 the sales ID. A distributor miss leaves both empty
							// for searchFullNameByBranch.
							branch = fDistributor.get("parentStrID").substring(1, 4);
							salesID = fDistributor.get("parentStrID").substring(4, 9);
							salesName = BankBranch.getBankBranchName(branch, salesID);
						}
						String SH[] = help.searchFullNameByBranch(branch, salesID);	
						System.out.println("wanted policyNo = " + fError.get("policyNo"));
						// Values longer than six characters lose their first six and are trimmed.
						// Only vData's size is printed after the loop.
						vData.addElement(new String[] {branch, salesID,
						salesName,  
						SH[1].length() > 6 ? SH[1].substring(6).trim() : SH[1], // Agent ID
						SH[0].length() > 6 ? SH[0].substring(6).trim() : SH[0], // Sup ID
						fName.get("firstName").trim() + " " + fName.get("lastName").trim(), // cust name
						fError.get("policyNo"),
						DateInfo.formatDate(1, fPolicy.get("dueDate")),
						DateInfo.formatDate(1, atDate),
						DateInfo.formatDate(1, dueDate)
						});
					}	// chk policy
					
				} // if Error == 'X'
				
				haveErrorRec = fError.next();
			}  // while Error
		}  // for bankCode
	
		System.out.println("Auto Mail RunInsertAccount vData.size() --> " + vData.size());
		} finally {
			f1.close();
			fError.close();
			fPolicy.close();
			fName.close();
			fVia1.close();
			fVia2.close();
			fDistributor.close();
		}
	}

/**
 * fVia1 is checked first, and fVia2 is consulted only when fVia1 has no record for the policy. A
 * status of "W" or "P" passes, and so does an empty status, because indexOf of an empty string
 * returns 0.
 */
boolean checkVia(String policyNo, Mrecord fVia1, Mrecord fVia2) {
	if(fVia1.equal(policyNo)) {
		if("WP".indexOf(fVia1.get("status")) >= 0)
			return true;
		else	
			return false;
	} else {
		if(fVia2.equal(policyNo)) {
			if("WP".indexOf(fVia2.get("status")) >= 0)
				return true;
			else	
				return false;
		} else
			return false;	
	}
}	

//--------------------------------------------------------------------------------------	
	
	void inserData(String oldPayDate, String payDate, String atDate,
	String dueDate, String runDate) throws Exception {
		// The suffix at index i marks the remark with the source file, "A" for credittransO and
		// "B" for credittransB.
		String postFix[] = {"A", "B"};
		Mrecord fc[] = new Mrecord[2];
		// fc are second handles on the same two files, set with start(1) before checkOther
		// searches them by policy number. This keeps the f1 cursors' payDate scans in place.
		fc[0] = CFile.opens("credittransO@fnapaybank");
		fc[1] = CFile.opens("credittransB@fnapaybank");
		fc[0].start(1);
		fc[1].start(1);
		Mrecord[] f1 = new Mrecord[2];
		f1[0] = CFile.opens("credittransO@fnapaybank");
		f1[1] = CFile.opens("credittransB@fnapaybank");
		Mrecord f2 = CFile.opens("paybanktype@fnapaybank");
		Mrecord f3 = CFile.opens("ordmast@mstpolicy");
		Vector vrb3 = new Vector();
		String calldate = "";
		String callDate = "";
		String callmonth = "";
		for(int i = 0; i < f1.length; i ++) {
			boolean haveRec = f1[i].equalGreat(payDate);
			// Walks every transaction in each file whose payDate equals the payDate argument.
			while(haveRec && f1[i].get("payDate").compareTo(payDate) == 0) {
				// policies flagged with an "E" entry in paybanktype are skipped
				if(!f2.equal(f1[i].get("policyNo") + "E") && f3.equal(f1[i].get("policyNo"))) {
					// Only non-TLP commercial-bank branches get a record. Unlike inserDataService,
					// this path saves without checking the insert flag.
					if(!Branch.isTLP(f3.get("branch")) && BankAssure.isCommercialBank(f3.get("branch"))) {
						String workType = "OB";
						String  PolicyNo = "X" + f1[i].get("policyNo"); // add prefix X
						String  callCode1 = "00000000";
						String  callCode2 = "000000";
						String  caller = "00000000";
						String  policyOwner = "0000000";
						String status = "4";	
						String userid = "1000000";
						String owner = "10000000";
						String userID = "0000000";
						String statusError = "4";
						String mesg = M.stou(" ระบบจะทำการส่ง Auto Mail ถึง BE เพื่อติดตาม");
						// A record is saved only when the policy's dueDate is earlier than the
						// transaction's payDate and checkOther finds no payment in between.
						if(f3.get("dueDate").compareTo(f1[i].get("payDate")) < 0) {
							if(checkOther(fc, f1[i].get("policyNo"), f1[i].get("payDate"), f3.get("dueDate"))) {
								vrb3.removeAllElements();
								vrb3.add(new String[] {PolicyNo, // policyNo 
								callCode1, // callCode1
								callCode2, // callCode2 
								caller,
								policyOwner,
								status, // status
								userid,
								owner,
								statusError, "",
								userID, // call user
								workType
								});
								vrb3.add(new String[] { 
								M.stou("เมื่อวันที่ ") + DateInfo.formatDate(1, atDate)	
								+ M.stou(" หักบัตรเครดิตเพื่อชำระเบี้ยไม่ได้ "), // Remark
								M.stou(" การเงินจะทำรายการอีกครั้งในวันที่ ")                                
								+ DateInfo.formatDate(1, dueDate) + "(" + postFix[i] + ")",
								mesg
								});
								String status1[] = (String[])saveClass.result(vrb3);	// CallID & callSubID
								String callLog = status1[0] + ":" + status1[1] + ":";
								callLog += f1[i].get("policyNo") + ":";
								callLog += DateInfo.formatDate(1, runDate) + ":";
								callLog += DateInfo.formatDate(1, f3.get("dueDate")) + ":";
								callLog += DateInfo.formatDate(1, payDate) + ":";
								callLog += DateInfo.formatDate(1, oldPayDate) + ":";
								callLog += ":";
								callLog += M.stou("การต่ออายุกรมธรรม์"); callLog += ":";
								callLog += M.stou("การต่ออายุกรมธรรม์"); callLog += ":";
								callLog += M.stou("หักบัญชีธนาคารไม่ได้") + ":";
								callLog += (statusError.compareTo("4") == 0 ? "close" : "open") + ":";
								callLog += workType; // work type
								callLog += ":";
								callLog += M.stou("เมื่อวันที่ ") + DateInfo.formatDate(1, atDate)	
								+ M.stou(" หักบัญชีเพื่อชำระเบี้ยไม่ได้ ");
								callLog += M.stou(" การเงินจะทำรายการอีกครั้งในวันที่ ") + DateInfo.formatDate(1, dueDate);
								callLog += mesg;
								callLog += ":";
								System.out.println(callLog);
							}
						}
					}
				}
				haveRec = f1[i].next();
			}  // while
		}  // for
	 	f3.close();                        
	}
	
	// false when the policy has another transaction paid after dueDate and before payDate
	boolean checkOther(Mrecord[] checkFile, String policyNo, String payDate, String dueDate) {
		// Each file is searched by policy, and the search stops at the first record for another
		// policy. Both bounds are strict: a transaction paid exactly on dueDate or on payDate does
		// not cause a false result.
		for(int k = 0; k < checkFile.length; k ++) {
			for(boolean haveRec = checkFile[k].equal(policyNo);
						haveRec && policyNo.compareTo(checkFile[k].get("policyNo")) == 0;
						haveRec = checkFile[k].next()) {
				if(dueDate.compareTo(checkFile[k].get("payDate")) < 0) {
					if(checkFile[k].get("payDate").compareTo(payDate) < 0) {
						return false;
					}							
				}	
			}
		}
		return true;
	}	

}
