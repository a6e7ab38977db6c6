/*
 * Lists pending fax applications for one bank and one case-owner branch as rows of twenty strings,
 * in the column order of the header comment below. It first works out how many months back to
 * look, then opens the monthly application, job and mortgage files for each month slot. It then
 * walks bank movements from the start date up to the fax-app date. Each movement that has no
 * submit date, is not cancelled and whose application belongs to the branch is joined with its
 * application, underwriter, sales, job and loan records. Each joined application gives one or more
 * rows.
 */
package rte.bl.adc.operation;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.DateFnc;
import utility.underwrite.ProcessID;
import utility.underwrite.UNW;

//	Internal : ค้นหาแบบฟอร์ม pending
public class RteSearchPendingFaxApp extends Mrte {
	
	/*
	 * parameter:
	 * 		[baToRecord]+[fromDate]+[FaxAppDate]+[branchCode]
	 * return:
	 * 		Count,			0
	 *		Signdate,		1
	 *		FaxApp,			2
	 *		Applicationno,	3
	 *		PolicyNo,		4
	 * 		Customername,	5
	 * 		AgentCode,		6
	 *		BranchBank,		7
	 * 		NameOfAgency,	8
	 * 		SaleName,		9
	 * 		Phone,			10
	 * 		Plancode,		11
	 * 		LifeSum,		12
	 * 		Premiumbilling,	13
	 * 		TotalPaid,		14
	 * 		InformDate,		15
	 * 		ProposeDate,	16
	 * 		Underwriter,	17
	 * 		Inform,			18
	 * 		DebtNo			19
	 */

	private Mrecord bmRec,nbRec;
	/**
	 * Per-month application files, indexed like yymmArr; a slot stays null when that month's file
	 * does not exist.
	 */
	private Mrecord[] apRecArr;
	private Mrecord apRec,rpRec,empRec;
	/**
	 * Per-month job files, indexed like yymmArr, null where the file is absent.
	 */
	private Mrecord[] jobRecArr;
	private Mrecord jobRec;
	/**
	 * Per-month mortgage application files, indexed like yymmArr, null where the file is absent.
	 */
	private Mrecord[] apMorRecArr;
	private Mrecord apMorRec;
	private Mrecord dtbRec,bbRec,scbRec,scpRec,scdRec,adtFile,insFile;
	/**
	 * Result rows built by result and returned by it.
	 */
	private Vector<String[]> v;
	
	/**
	 * Accepts any String array; result reads elements 0 to 3, so a shorter array fails there.
	 */
	public boolean paramOK(Object o) {
		return o instanceof String[];
	}

	@Override
	public Object result(Object param) throws Exception {

		// baToRecord+fromDate+FaxApp+branchCode
		String[] ss = (String[]) param;
		// Bank code used as the bankmovement key prefix, for the CIMB check and to build sales
		// lookup keys.
		String baToRecord 	= ss[0];
		String branchCode 	= ss[3];
		
		// calLength is the string from DateInfo.calyymmdd between fromDate and FaxAppDate, each
		// with day "01" appended; only its characters 2 and 3 are kept.
		String tempNbInsure = "",
			   calLength	= DateInfo.calyymmdd(ss[1] + "01", ss[2] + "01"),
			   temp			= calLength.substring(2, 4);
		System.out.println("calLength_1 = " + calLength);
		calLength = temp;
		System.out.println("calLength_2 = " + calLength);
		System.out.println("show calLength --> " + calLength);
		
		// Number of extra months to search back; two non-digit characters here throw
		// NumberFormatException.
		int cLength 		= Integer.parseInt(calLength);
		System.out.println("show yymmLength --> " + cLength);
		
		// ----- open file -----
		bmRec 		= CFile.opens("bankmovement@adc");
		nbRec 		= CFile.opens("nbapplication@cbranch");
		rpRec		= CFile.opens("reservedpolicy@adc");
		empRec		= CFile.opens("employee@cunderwrite");
		dtbRec		= CFile.opens("distributor@cunderwrite");
		adtFile		= CFile.opens("appdetail@mortgage");
		insFile		= CFile.opens("nbinsured@cbranch");
		scdRec		= CFile.opens("scdsa@salesco");
		
		// The branch code picks which bank-branch and sales-company files are opened.
		if (Branch.isTLP(branchCode)) {
			bbRec 	= CFile.opens("bankbranchT@adc");
			scbRec 	= CFile.opens("scbranchT@salesco");
			scpRec 	= CFile.opens("scpersonT@salesco");
		} else {
			bbRec 	= CFile.opens("bankbranch@adc");
			scbRec 	= CFile.opens("scbranch@salesco");
			scpRec 	= CFile.opens("scperson@salesco");
		}
				
		String[] yymmArr;
		// Slot 0 holds the fixed "7777" period, slot 1 the FaxAppDate month, and the remaining
		// cLength slots run back month by month; e.g. cLength 2 gives four slots.
		yymmArr = new String[cLength + 2];
		apRecArr 	= new Mrecord[yymmArr.length];
		jobRecArr	= new Mrecord[yymmArr.length];
		apMorRecArr	= new Mrecord[yymmArr.length];
		
		for (int i = 0; i < yymmArr.length; i++) {
			// Mortgage files are named with "25" before the yymm; slot 0 keeps the fixed name
			// "777777".
			String yymmText = "777777";
			if (i == 0) {
				yymmArr[i] 	= "7777";
			} else {
				if (i == 1) { 
					yymmArr[i] 	= ss[2].substring(2, 6);	// FaxAppDate.yymm
					yymmText	= "25" + yymmArr[i];
				} else {
					// Each slot after the first month comes from DateFnc.decMonth applied to the
					// slot before it.
					yymmArr[i] 	= DateFnc.decMonth(yymmArr[i-1]);
					yymmText	= "25" + yymmArr[i];
				}
			}
			System.out.println("MACK >>> yymm[i] =" + yymmArr[i] + " " + yymmText);
			
			// Files that are missing leave null slots, and the matching loop below skips or
			// tolerates them.
			if (CFile.isFileExist("appln" + yymmArr[i] + "@cunderwrite")) {
				apRecArr[i] = CFile.opens("appln" + yymmArr[i] + "@cunderwrite");
			} 
			if (CFile.isFileExist("job" + yymmArr[i] + "@cunderwrite" )) {
				jobRecArr[i] = CFile.opens("job" + yymmArr[i] + "@cunderwrite");
			}
			if (CFile.isFileExist("app" + yymmText + "@mortgage")) {
				apMorRecArr[i] = CFile.opens("app" + yymmText + "@mortgage");
			}
		}
		
		v = new Vector<String[]>();
		
		int cnt = 0;
		// Uses key 8 from bankCode+fromDate and stops at the first record of another bank or with
		// a faxApp month above ss[2].
		bmRec.start(8);
		boolean flag = bmRec.equalGreat(ss[0] + ss[1]);
		while (flag && bmRec.get("bankCode").compareTo(ss[0]) == 0 && 
			   M.ctoi(bmRec.get("faxApp").substring(0, 6)) <= M.ctoi(ss[2])) {
			
			// Only movements with no submit date and no cancel date whose temp policy is in
			// nbapplication are considered; nbRec stays positioned on that application.
			if (bmRec.get("submitApp").equals("00000000")	&&
			    bmRec.get("cancelDate").equals("00000000")	&&
			    nbRec.equal(bmRec.get("tempPolicyNo"))) {
				System.out.println("MACK : TempPolicyNo = " + nbRec.get("tempPolicyNo"));
				if (nbRec.get("caseOwnerBranch").compareTo(branchCode) == 0) {
					dtbRec.equal(nbRec.get("salesID"));
					int idxY = -1;
					// Stops at the first slot whose yymm equals the application's yymm.
					for (int i = 0; idxY < 0 && i < yymmArr.length; i++) {
						System.out.println("check yymm >>>> " + yymmArr[i]);
						if (nbRec.get("yymm").equals(yymmArr[i])) {
							System.out.println("NB yymm =" + nbRec.get("yymm") + " || = " + yymmArr[i]);
							idxY = i;
							System.out.println("idxY = " + idxY);
						}
					}
					// A movement whose month has no slot or no application file gives no row.
					if (idxY >= 0 && apRecArr[idxY] != null) {
						// Stays all zeros unless the application has no policy number and
						// reservedpolicy holds one for the temp policy.
						String policyNo = "00000000";
						apRec 		= apRecArr[idxY];
						jobRec 		= jobRecArr[idxY];
						apMorRec	= apMorRecArr[idxY];
						System.out.println("boolean of apRec.equal(application) --> " + apRec.equal(nbRec.get("applicationNo")));
						if (apRec.equal(nbRec.get("applicationNo"))) {
							System.out.println("boolean of apRec.get(policyNo) = 00000000" + apRec.get("policyNo").equals("00000000"));
							if (apRec.get("policyNo").equals("00000000")) {
								System.out.println("boolean of rpRec.equal(tempPolicyNo)" + rpRec.equal(bmRec.get("tempPolicyNo")));
								if (rpRec.equal(bmRec.get("tempPolicyNo")))
									policyNo = rpRec.get("policyNo");
							}
							System.out.println("show policyNo --> " + policyNo);
							
							// Premium per billing is totalPrem divided by firstPay through
							// M.divide.
							String premiumBilling = M.divide(apRec.get("totalPrem"), apRec.get("firstPay"), 0);
							// Agent code is characters 3 to 7 of the agent field; for CIMB it is
							// passed through M.setlen with length 3.
							String agentCode = apRec.get("agent").substring(3, 8);
							if (baToRecord.compareTo(BankAssure.CIMB) == 0)
								agentCode = M.setlen(agentCode, 3);
							// bbRec stays on this bank branch for the branch name used below.
							bbRec.equal(baToRecord + agentCode);
							
							String salesName = "";
							String salesPhone = "";
							// Sales name and phone stay empty unless the bank letter plus agent
							// code is found in scbranch.
							if (scbRec.equal(BankAssure.charBank(baToRecord)+agentCode)){
								if (scpRec.equal(BankAssure.charBank(baToRecord)+scbRec.get("salesID"))) {}
								salesName = scpRec.get("firstName") + " " + scpRec.get("lastName") ;
								salesPhone = scpRec.get("mobilePhone");
							} 							
							
							System.out.println("boolean of empRec.equal(employeeNo) --> " + empRec.equal(apRec.get("underwriter")));
							// Rows are produced only when the underwriter is in the employee file,
							// and only then is cnt raised, so counts run 1, 2, 3 over matched
							// applications.
							if (empRec.equal(apRec.get("underwriter"))) {
								
								String sendDate1 = "00000000";
								String sendDate2 = "00000000";
								Vector infoV = new Vector();
								cnt++;
								String count = Integer.toString(cnt);
								// Walks every job record of this application; a null job file
								// skips the walk.
								boolean flag2 = jobRec != null && jobRec.equalGreat(nbRec.get("applicationNo"));
								while (flag2 && jobRec.get("applicationNo").equals(nbRec.get("applicationNo"))) {
									// Only jobs whose psReceiveDate is all zeros count; a later
									// matching job overwrites the send date of an earlier one.
									if (M.itis(jobRec.get("psReceiveDate"), '0')) {
										if (jobRec.get("processNo").equals(ProcessID.INFORM)) {
											sendDate1 = jobRec.get("sendDate");
											// A remark longer than 13 characters adds its
											// characters 7 to 11 plus "/" plus the first four
											// characters of sendDate.
											if (jobRec.get("remark").trim().length()>13) 
												infoV.add(jobRec.get("remark").substring(7, 12) + "/" + jobRec.get("sendDate").substring(0, 4));
										} else if (jobRec.get("processNo").equals(ProcessID.INFORM_EXTRA_PREMIUM)) {
											sendDate1 = jobRec.get("sendDate");
											infoV.add(M.stou("มีข้อเสนอใหม่ในการรับประกัน"));
										} else if (UNW.isProposeProcess(jobRec.get("processNo"))) {
											sendDate2 = jobRec.get("sendDate");
										}
									}
									flag2 = jobRec.next();
								}
								
								// check pending payment
								System.out.println("boolean of Not payment --> " + M.itis(bmRec.get("paymentDate"),'0'));
								// A payment date of all zeros marks the application as unpaid.
								if (M.itis(bmRec.get("paymentDate"),'0')) {
									infoV.add(M.stou("ยังไม่ชำระเงิน"));
								}								
								// pending mortgage
								System.out.println("boolean of pending mortgage --> " + (apMorRec != null && apMorRec.equal((apRec.get("planCode") + "000" + apRec.get("applicationNo")))));
								// Counts as pending mortgage only when the record exists and its
								// filler is blank (not yet "Y").
								if (apMorRec != null && apMorRec.equal((apRec.get("planCode") + "000" + apRec.get("applicationNo"))) &&
						    		apMorRec.get("filler").trim().length() == 0) {						
									infoV.add(M.stou("รออนุมัติสินเชื่อ"));
							    }
								
								// An application with no pending reason still gives one row with
								// an empty inform column.
								if (infoV.isEmpty()) infoV.add("");

								String branchBank;
								// SME codes starting with "DSA" take the fixed DSA name instead of
								// the bank branch name.
								if (bmRec.get("smeCode").startsWith("DSA"))
									branchBank = BankAssure.DSA_NAME;
								else {
									branchBank = bbRec.get("bankBranchName");
								}
								if (scdRec.equal(BankAssure.charBank(baToRecord)+bmRec.get("smeCode"))){
									if (scpRec.equal(BankAssure.charBank(baToRecord)+scdRec.get("salesID"))) {}
								} 								
								
								String debtNo = "";								
								// The debt number is loanAcc1 from appdetail, tried first with the
								// fixed "777777" prefix and then with "25" plus the application's
								// yymm.
								if (insFile.equal(nbRec.get("tempPolicyNo")))
									if (adtFile.equal("777777" + nbRec.get("planCode") + "000" + nbRec.get("applicationNo")+insFile.get("idNo")))
										debtNo = adtFile.get("loanAcc1");
									else if	(adtFile.equal("25" + nbRec.get("yymm") + nbRec.get("planCode") + "000" + nbRec.get("applicationNo")+insFile.get("idNo")))
										debtNo = adtFile.get("loanAcc1");
									
								// One row per pending reason, all with the same count and other
								// columns.
								for (int i = 0; i< infoV.size(); i++) {
									String inform = (String) infoV.get(i);
									v.add(new String[] { count, bmRec.get("signDate"), bmRec.get("faxApp"), apRec.get("applicationNo"),
													  policyNo, apRec.get("firstName") + " " + apRec.get("lastName"),
													  agentCode, branchBank, dtbRec.get("firstName") + " " + dtbRec.get("lastName"),
													  salesName, salesPhone, apRec.get("planCode"), apRec.get("lifeSum"), premiumBilling,apRec.get("totalPaid"),
													  sendDate1, sendDate2, empRec.get("firstName") + " " + empRec.get("lastName"), inform, debtNo });
								}
							}
						}
					}
				}
			}
			flag = bmRec.next();
		}		
		
		System.out.println("size of Vector v --> " + v.size());
		return v;
	} // result
	

}
