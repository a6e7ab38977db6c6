/*
 * Works out the day before the send date and scans bank movements of one bank for faxed
 * applications whose fax count differs from the submitted count. For each, it finds the
 * application, its first C5 job step and any daily underwrite record. When the C5 send date equals
 * that day and no daily record exists, it builds an approval SMS text, prints it and counts it.
 * getPosition fills allPosition, which the scan reads for each matched application. Every file the
 * scan opens is closed in its finally block, and any error ends the scan with the count so far.
 */
import insure.PlanType;

import manit.M;
import manit.Mrecord;

import rte.bl.adc.SalesCoSMS;

import utility.cfile.CFile;
import utility.prename.Prename;
import utility.salesco.SalesCo;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class ZDailySMSApproveFax {

	int day = 0;
	/**
	 * Longest customer name kept by getFreelookMsg before its fixed text is put in front.
	 */
	int lenFirstName = 22;
	/**
	 * Upper bound on the length of the whole free-look message.
	 */
	int maxLenSms = 70;

	/**
	 * Each letter is a bank flag, and its index in this string is its slot in allPosition, so "B"
	 * maps to 0 and "C" to 1.
	 */
	String allBankFlag = "BC";
	/**
	 * Filled by getPosition, which searchApproveFAX calls before it indexes this array.
	 */
	String[] allPosition;

	public static void main(String[] args) {
		try {
			// With no argument the send date is today from DateInfo.sysDate, and the run then
			// handles the day before it.
			String sendDate = args.length > 0 ? args[0] : DateInfo.sysDate();
			String date = M.nextdate(sendDate, -1);
			System.out.println("******DailySMSApproveFax sendDate = "+sendDate+" date = "+date);
			new ZDailySMSApproveFax(date);
			System.out.println("*******After*******DailySMSApproveFax sendDate = "+sendDate+" date = "+date);
		} catch (Exception e) {
			System.out.println("Exception : " + e.getMessage());
		}
	}

	public ZDailySMSApproveFax(String date) {
		System.out.println("1***IN*******DailySMSApproveFax ");

		int countPending = 0;
		int countApprove = 0;
		int countCancel = 0;
		int countFreeLook = 0;
		int ApproveFAX = 0;

		System.out.println("2***IN*******DailySMSApproveFax ");
		int CancelFAX = 0;	
		System.out.println("3***IN*******DailySMSApproveFax ");
		int PendingFAX = 0;	
		System.out.println("4****IN*******DailySMSApproveFax ");
		int ProcessFAX = 0;

		Mrecord person = null;
		System.out.println("5***IN*******DailySMSApproveFax ");
		Mrecord struct = null;
		System.out.println("6***IN*******DailySMSApproveFax ");
		Mrecord branch = null;
		System.out.println("7****IN*******DailySMSApproveFax ");
		
		
		System.out.println("8****IN*******DailySMSApproveFax ");

		System.out.println("9****IN*******DailySMSApproveFax ");
		try {
			
			System.out.println("10*****IN*******DailySMSApproveFax ");
			
			System.out.println("AAAAAA***************before searchApproveFax*******"+date);
			person = CFile.opens("salesco", "scperson");
			struct = CFile.opens("salesco", "scstruct");
			branch = CFile.opens("salesco", "scbranch");
			
			System.out.println("BBBBB***************before searchApproveFax*******"+date);
			ApproveFAX = searchApproveFAX(date, person, struct, branch);
			
			System.out.println("CCCCC***************before searchApproveFax*******"+date);
			System.out.println(" ApproveFAX = " + ApproveFAX);

		} catch (Exception e) {
			System.out.println("Exception : " + e.getMessage());
		} finally {
			if (person != null)
				person.close();
			if (struct != null)
				struct.close();
			if (branch != null)
				branch.close();
		}
	}

	
	int searchApproveFAX(String date,Mrecord person, Mrecord struct, Mrecord branch) throws Exception {
		String appRef = "";
		String tmpId = "", surrName = "", policyDate = "", agent = "";
		String preName = "", microBranch = "";

		String textName = "";
		int iPos = 2;
		String msg = "";

		System.out.println("***************in searchApproveFax*******"+date);
		Mrecord csvApp = null, hp = null, insured = null;
		SalesCoSMS sms = new SalesCoSMS();
		int countApprove = 0;
		Mrecord bkm = null, rp = null, job = null;
		try {
			String approveDate = date;

			String refApproveDate = approveDate;

			// Only this bank code is scanned.
			String lookBank[] = { BankAssure.BAY };

			bkm = CFile.opens("adc", "bankmovement");
			// Index 4 is keyed by bank code followed by issue date, as the equalGreat key and loop
			// tests below show.
			bkm.start(4);
			hp = CFile.opens("nbapplication@cbranch");

			// The daily file is picked from the first six characters of the starting date.
			rp = CFile.opens("cunderwrite", "daily"
					+ date.substring(0, 6));
			rp.start(1);
			getPosition(iPos);
			
			

			// Starting month value: the first application whose yymm differs closes these files
			// and opens that month's appln and job files, and later records of the same month
			// reuse them.
			String yymm = "7777";
			csvApp = CFile.opens("cunderwrite", "appln" + yymm);
			job = CFile.opens("cunderwrite", "job" + yymm);

			
			
			System.out.println("---------searchApproveFAX*******");
			for (int j = 0; j < lookBank.length; j++) {
				String bankCode = lookBank[j];
				
				// walk back one day at a time until a month's last day has been handled
				do {
					System.out.println("---------searchApproveFAX*******"+bankCode+"***"+date);
					// Walks the movements of this bank with the current issue date and stops at
					// the first record of another bank or date.
					for (boolean found = bkm.equalGreat(bankCode + date); found
							&& bkm.get("bankCode").compareTo(bankCode) == 0
							&& bkm.get("issueDate").compareTo(date) == 0; found = bkm
							.next()) {
						
						// Skips movements with no faxed applications (all '0') and those whose fax
						// count equals the submitted count.
						if (	M.itis(bkm.get("faxApp"), '0') || (bkm.get("faxApp").compareTo(bkm.get("submitApp")) == 0)
								) {
							continue;
						}

						if (!hp.equal(bkm.get("tempPolicyNo"))) {
							continue;
						}

						
						if (BankAssure.BAY.compareTo(bankCode) == 0 || BankAssure.CIMB.compareTo(bankCode) == 0) {
							

							
							if (yymm.compareTo(hp.get("yymm")) != 0) {
								csvApp.close();
								job.close();
								csvApp = CFile.opens("cunderwrite", "appln"
										+ hp.get("yymm"));
								job = CFile.opens("cunderwrite", "job"
										+ hp.get("yymm"));
								yymm = hp.get("yymm");
							}

							if (!csvApp.equal(hp.get("applicationNo")))
								{
								System.out.println("===Not found in appFile YYMM:"+hp.get("yymm")+" appNo:"+hp.get("applicationNo"));
								continue;
								}

							// The first job step "C5" for the application sets refApproveDate to
							// its send date. If there is none, it stays blank.
							refApproveDate = "";
							for (boolean jobFound2 = job.equalGreat(hp
									.get("applicationNo")); jobFound2
									&& job.get("applicationNo").compareTo(
											hp.get("applicationNo")) == 0; jobFound2 = job
									.next()) {
								if (job.get("processNo").compareTo(
										"C5") == 0) {
									refApproveDate = job.get("sendDate");
									break;
								}
							}

							// approveDate stays fixed while date walks back, so only applications
							// whose C5 send date equals the original day pass.
							if (refApproveDate.compareTo(approveDate) == 0) {

								// An existing daily record for the policy means no message is
								// built for it.
								if (!rp.equal(csvApp.get("policyNo"))) {
									
									tmpId = PlanType.isBankMRTA(csvApp
											.get("planCode")) ? "M" : "O";
									// Characters 5 to 7 of the agent code, which getApproveMsg
									// puts in front for branch 805.
									agent = csvApp.get("agent").substring(5, 8);
									// The bank letter from BankAssure.charBank picks the slot in
									// allPosition, so "C" gives index 1.
									appRef = allPosition[allBankFlag
											.indexOf(BankAssure
													.charBank(bankCode))];
						
								
									System.out.println("flag : "+csvApp.get("branch")+" refuseId : "+tmpId+" policyDate:"+csvApp.get("policyDate")+" policyType : "+csvApp.get("policyNo")+" => ");
									policyDate = bkm.get("issueDate");
									microBranch = refApproveDate;
									preName = Prename.getAbb(csvApp
											.get("preName")).trim();
									surrName = csvApp.get("firstName").trim()
											+ " " + csvApp.get("lastName").trim();
									textName = preName + surrName;
									// The C5 send date is passed as the date shown for branch 805,
									// and the added marker tags the text as coming from a fax
									// application.
									msg = getApproveMsg(textName,
											csvApp.get("planCode"),
											csvApp.get("totalPrem"), microBranch,
											csvApp.get("branch"), agent)
											+ "(fax app)";
									System.out.println("MSG APV FAX:"+msg);
									countApprove++;
								}
							}
						} 
						
						

					}
					
					// The walk stops after handling a date equal to DateInfo.lastDayOfMonth of
					// that date, and stepping back from the first of a month reaches such a date.
					if (date.compareTo(DateInfo.lastDayOfMonth(date)) == 0) {
						break;
					}
					date = DateInfo.nextDay(date, -1);
				} while (true);
				

			}

		} catch (Exception e) {
			System.out.println("DailySMSApproveFax.searchCancle() Exception : "
					+ e.getMessage());
		} finally {
			if (bkm != null)
				bkm.close();
			if (hp != null)
				hp.close();
			if (csvApp != null)
				csvApp.close();
			if (rp != null)
				rp.close();
			if (job != null)
				job.close();
		}
		return countApprove;
	}
	
	

	

	

	/**
	 * Maps a refuse code to a fixed text prefix: codes found in "ABPQ", "CR" or "ZS" get one text
	 * per group, a leading '*' or '#' selects two other texts, and anything else gives an empty
	 * string. The group tests use indexOf, so a code such as "BP" that occurs inside a group
	 * string also matches.
	 */
	String getRefuseName(String refuseCode) {
		if ("ABPQ".indexOf(refuseCode) >= 0) {
			return M
					.stou("\u00bb\u00af\u00d4\u00e0\u00ca\u00b8\u00a1\u00d2\u00c3\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9:");
		}
		if ("CR".indexOf(refuseCode) >= 0) {
			return M
					.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a1\u00d2\u00c3\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9:");
		}
		if ("ZS".indexOf(refuseCode) >= 0) {
			return M
					.stou("\u00e0\u00c5\u00d7\u00e8\u00cd\u00b9\u00a1\u00d2\u00c3\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9:");
		}
		if (refuseCode.charAt(0) == '*') {
			return M
					.stou("\u00e3\u00aa\u00e9\u00ca\u00d4\u00b7\u00b8\u00d4\u00ec\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec \u00c7\u00d1\u00b9\u00b7\u00d5\u00e8");
		}
		if (refuseCode.charAt(0) == '#') {
			return M
					.stou("\u00e3\u00aa\u00e9\u00ca\u00d4\u00b7\u00b8\u00d4\u00ecFreelook \u00c7\u00d1\u00b9\u00b7\u00d5\u00e8");
		}
		return "";

	}

	/**
	 * Codes that occur inside "*#", such as "*" or "#", put the refuse text after the name and end
	 * with the formatted submit date. All other codes start with the refuse text and end with CL
	 * or OL by plan type.
	 */
	String getCancelMsg(String refuseCode, String customerName,
			String processText, String sendDate, String planCode,
			String submitSate) {
		String str = "";
		if ("*#".indexOf(refuseCode) < 0) {
			str = getRefuseName(refuseCode)
					+ customerName
					+ " "
					+ processText
					+ ":"
					+ (PlanType.isBankMRTA(planCode) ? "CL" : "OL");
		} else {
			str = M.stou("\u00a4\u00d8\u00b3") + customerName
					+ " "
					+ processText
					+ " "
					+ getRefuseName(refuseCode)
					+ M
							.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8")
					+ DateInfo.formatDate(1, submitSate);
		}
		return str;
	}

	
	

	

	
	/**
	 * Builds the text as CL for a bank MRTA plan and OL otherwise, then the name, a fixed text and
	 * the premium as edited by M.edits. For policy branch 805 the agent code goes first and the
	 * formatted date goes last.
	 */
	String getApproveMsg(String custName, String planCode, String totalPremium,
			String policyDate2, String policyBranch, String agent) {

		String str = (PlanType.isBankMRTA(planCode) ? "CL" : "OL") + ":"
				+ custName
				+ ":"
				+ M
						.stou("\u00a1\u00b8.\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00e1\u00c5\u00e9\u00c7 \u00e0\u00ba\u00d5\u00e9\u00c2\u00cf ")
				+ ":" + M.edits(totalPremium);
		if (policyBranch.compareTo("805") == 0) {
			str = agent + ":" + str
					+ ":" + DateInfo.formatDate(1, policyDate2);
		}
		return str;
	}

	/**
	 * Same CL/OL prefix and branch 805 agent rule as getApproveMsg, but with the process text and
	 * no premium or date.
	 */
	String getProcessMsg(String custName, String processText,
			String submitText, String planCode, String policyBranch,
			String agent) {

		String str = (PlanType.isBankMRTA(planCode) ? "CL" : "OL") + ":"
				+ custName + " " + processText + ":"
				+ M.stou("\u00e1\u00a8\u00e9\u00a7\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1");
		if (policyBranch.compareTo("805") == 0) {
			str = agent + ":" + str;
		}
		return str;
	}

	/**
	 * Example: a 30-character name is cut to 22 characters, the fixed text is put in front, and
	 * the whole text is then cut to 70 characters.
	 */
	String getFreelookMsg(String custName) {
		String str = custName.trim();
		if (str.length() > lenFirstName)
			str = str.substring(0, lenFirstName);
		str = M
				.stou("\u00e0\u00b5\u00d7\u00cd\u00b9\u00a1\u00d2\u00c3\u00a2\u00cd\u00e3\u00aa\u00e9\u00ca\u00d4\u00b7\u00b8\u00d4 Free Look \u00a2\u00cd\u00a7\u00a4\u00d8\u00b3")
				+ str;

		if (str.length() > maxLenSms)
			str = str.substring(0, maxLenSms);
		return str;
	}

	/**
	 * For each bank flag letter, joins the first iPos entries of SalesCo.getPosition with commas,
	 * so with iPos 2 and rows x and y it stores "x,y". The table needs at least iPos rows.
	 */
	void getPosition(int iPos) {
		allPosition = new String[allBankFlag.length()];
		String sText = "";
		int jPos = 0;
		for (int i = 0; i < allBankFlag.length(); i++) {
			String charBank = allBankFlag.substring(i, i + 1);
			int p = allBankFlag.indexOf(charBank);
			allPosition[p] = "";
			String temp[][] = SalesCo.getPosition(charBank);
			for (int j = 0; j < iPos; j++) {
				allPosition[p] += temp[j][0] + ",";
			}
			// Drops the trailing comma, and when iPos is zero the string stays empty.
			if (allPosition[p].length() > 0)
				allPosition[p] = allPosition[p].substring(0,
						allPosition[p].length() - 1);

		}
	}
}
