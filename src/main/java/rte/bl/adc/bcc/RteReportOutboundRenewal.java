/*
 * Builds two month-by-month tallies of outbound renewal calls for one branch and bank code over a
 * yyyymm range, and writes three pipe-delimited trace files under /tmp. result splits the
 * four-string argument, opens the output streams, runs calculateFirstSheet and closes the streams
 * in a finally block. calculateFirstSheet reads call records from the start month and filters
 * them. It joins each one to call status rows, applications, policy master and money records, then
 * hands the figures to small count methods. Those methods add decimal strings with M.addnum into
 * one String[] row per month, held in two Vectors. The glo fields carry the current paid case from
 * calculateFirstSheet into countAmountOfPaid, so they are set just before that call.
 */
package rte.bl.adc.bcc;

import insure.PlanType;

import java.io.FileOutputStream;
import java.util.Vector;

import layout.bean.bcc.MatchtemppolicynoBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.Mrecord;
import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.CbranchData;
import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.external.SelectOrctrlReceipt;
import rte.bl.crm.datarequest.internal.SelectCallrenewalBcc;
import rte.bl.crm.datarequest.internal.SelectCallrenewalstatusBcc;

import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.service.ConsumerUtility;
import utility.support.Branch;
import utility.support.DateInfo;

public class RteReportOutboundRenewal extends MrteUsr {

	/**
	 * Receives one "policyNo|premium" line per countTotalAvailablePremium call; like fout and
	 * foutPay it is null until openGlobalFile runs, so any counting before that fails.
	 */
	FileOutputStream foutLead;
	/**
	 * Receives one "policyNo|premium" line each time countPremiumSecondSheet finds the month row.
	 */
	FileOutputStream fout;
	/**
	 * Receives one paid-case line per countAmountOfPaid call, built from the glo fields below.
	 */
	FileOutputStream foutPay;
	/**
	 * The glo fields describe the paid case being written; calculateFirstSheet sets them right
	 * before countAmountOfPaid reads them, and they keep the last case's values afterwards.
	 */
	String gloLeadDate = "";
	String gloPolicyNo = "";
	String gloPremium = "";
	String gloPayDate = "";
	String gloDueDate = "";
	String gloPolicyStatus = "";

	/**
	 * Standalone check that opens nbapplication in cbranch through CFile, seeks one fixed temp
	 * policy number and prints its totalPremium; the get still runs after a failed equal and
	 * prints whatever the record then holds.
	 */
	public static void main(String[] args) {
		try {
			String premium = "0";
			Mrecord appFile;
			appFile = appFile=CFile.opens("cbranch", "nbapplication");
			String tempPolicyNo="12457836";
			if (!appFile.equal(tempPolicyNo)) {
				System.out.println("not found");
			}
			premium=appFile.get("totalPremium");
			
			System.out.println("premium = " + premium + "*");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void openGlobalFile() throws Exception {
		// Each name carries DateInfo.sysDate and sysTime(0), so separate runs write separate
		// files; the count methods write to these streams, so this must run before
		// calculateFirstSheet.
		foutLead = new FileOutputStream("/tmp/leadprem" + DateInfo.sysDate() + "_" + DateInfo.sysTime(0) + ".txt");
		fout = new FileOutputStream("/tmp/callprem" + DateInfo.sysDate() + "_" + DateInfo.sysTime(0) + ".txt");
		foutPay = new FileOutputStream("/tmp/convertToPaid_" + DateInfo.sysDate() + "_" + DateInfo.sysTime(0) + ".txt");
	}

	/**
	 * Accepts any argument; result casts it to String[] itself.
	 */
	public boolean paramOK(Object obj) {
		return true;
	}

	@Override
	public Object result(Object obj) throws Exception {
		System.out.println("\ndo RteReportOutboundRenewal");
		// obj must be a String[] of at least four entries: branch, bank code, start yyyymm and end
		// yyyymm; months are compared as strings, so both need exactly six digits.
		String[] s = (String[]) obj;
		String branchTL = s[0];
		String bankCode = s[1];
		String syyyymm = s[2];
		String eyyyymm = s[3];

		// The streams are opened before the try, and the finally block closes them whether the
		// calculation returns or throws.
		openGlobalFile();
		Object[] ob;
		try {
			ob = calculateFirstSheet(branchTL, bankCode, syyyymm, eyyyymm);
		} finally {
			foutLead.close();
			fout.close();
			foutPay.close();
		}

		// ob is {vFirst, vSecond}, the two per-month row Vectors.
		return ob;
	}

	/**
	 * Walks the call records and fills both sheets. A record is skipped unless callType2 starts
	 * with '1', it passes checkBankCode and its exact status row has status1 "4". Contact counts
	 * and accepted premium are added before that status1 test. Closed calls then feed the
	 * cause/status counters. They are counted as paid when the due date is not before the lead
	 * date and money arrived by today. Missing status, application or policy master rows abort the
	 * whole run with an exception.
	 */
	private Object[] calculateFirstSheet(String branchTL, String bankCode, String syyyymm, String eyyyymm) throws Exception {
		System.out.println("\ndo calculateFirstSheet");
		
		// sysDate is the cutoff: money dated after today does not count as paid.
		String sysDate = DateInfo.sysDate();
		// ryyyymm is the month of the last accepted record; starting it at syyyymm means the first
		// record of the start month causes no reset.
		String ryyyymm = syyyymm;

		// Both Vectors hold one row per month from syyyymm to eyyyymm inclusive, and every counter
		// finds its row by the month string in column 0.
		Vector vFirst = addItemVectorForFirstSheet(syyyymm, eyyyymm);
		Vector vSecond = addItemVectorForSecondSheet(syyyymm, eyyyymm);
		

		// The substrings assume six-character yyyymm values; syyyy and smm pick the call records,
		// while syyyy and eyyyy bound the yearly money files searched.
		String syyyy = syyyymm.substring(0, 4);
		String smm = syyyymm.substring(4, 6);
		String eyyyy = eyyyymm.substring(0, 4);
		String emm = eyyyymm.substring(4, 6);

		// vStaff holds the distinct receiverIDs seen in the current month.
		Vector vStaff = new Vector();
		// Due dates are taken once per month, from the first accepted record of that month.
		boolean checkSetDueDate = false;
		boolean ok1, ok2;

		int recno = 1;

		// Records come from the start month on; the loop breaks at the first record outside the
		// range, so in-range rows after it are never read, which assumes the list is ordered by
		// yyyy+mm.
		XTempList reFile = new SelectCallrenewalBcc().selectByYYYYMM(syyyy, smm);

		for (ok1 = reFile.first(); ok1; ok1 = reFile.next()) {

			// *** check range yyyy and mm ***
			if ((reFile.get("yyyy") + reFile.get("mm")).compareTo(syyyymm) >= 0 && (reFile.get("yyyy") + reFile.get("mm")).compareTo(eyyyymm) <= 0) {
				
				// *** check only customer ***
				if (reFile.get("callType2").trim().charAt(0) != '1') {
					// trim().charAt(0) throws when callType2 is blank, ending the run.
					System.out.println("continue cuz record not Customer type callTyp2:" + reFile.get("callType2"));
					continue;
				}
								
				// *** check bank code ***				
				if(checkBankCode(reFile.get("tempPolicyNo"), branchTL, bankCode)){		
				}else{
					// checkBankCode also requires the application to exist and its case owner
					// branch to equal branchTL.
					System.out.println("tempPolicyNo:"+ reFile.get("tempPolicyNo")+" bankCode is not "+bankCode);
					continue;
				}
				
				// *** clear and change new data ***
				if (ryyyymm.compareTo(reFile.get("yyyy") + reFile.get("mm")) != 0) {
					// A new month resets the staff set and the due date flag. Example: records for
					// 202401, 202401, 202402 reset only at the third.
					vStaff = new Vector();
					ryyyymm = reFile.get("yyyy") + reFile.get("mm");
					checkSetDueDate = false;
				}

				String tempPolicyNo = reFile.get("tempPolicyNo");
				String transDate = reFile.get("transDate");
				String transTime = reFile.get("transTime");
				String statusDate = reFile.get("statusDate");
				String statusTime = reFile.get("statusTime");
				String causeType = reFile.get("causeType");
				String yyyy = reFile.get("yyyy");
				String mm = reFile.get("mm");
				String receiverID = reFile.get("receiverID");

				
				// *** set due data ***
				if (!checkSetDueDate) {
					// Start and end due dates are copied from whichever accepted record comes
					// first in the month.
					String startDueDate = reFile.get("startDueDate");
					String endDueDate = reFile.get("endDueDate");
					setDueDateFirstSheet(vFirst, yyyy + mm, startDueDate, endDueDate);
					checkSetDueDate = true;
				}

				
				// *** count number of staff ***
				if (!vStaff.contains(receiverID)) {
					// Each receiver adds one to column 3 once per month, however many calls they
					// made.
					vStaff.add(receiverID);
					countNumberOfStaffFirstSheet(vFirst, yyyy + mm);
				}

				
				// *** check status close then count real data ***
				XTempList restaFile = new SelectCallrenewalstatusBcc().selectByTransTime(
						tempPolicyNo, 
						transDate, 
						transTime
						);
				
				// Status rows are read from this call's key onward until the key changes. Each row
				// whose status1 is "2" or "4" adds one contact, so one call with three such rows
				// counts three.
				for (ok2 = restaFile.first(); ok2; ok2 = restaFile.next()) {
					
					
					if (tempPolicyNo.compareTo(restaFile.get("tempPolicyNo")) != 0
							|| transDate.compareTo(restaFile.get("transDate")) != 0
							|| transTime.compareTo(restaFile.get("transTime")) != 0) {
						System.out.println("break loop check status");
						break;
					}
					if (restaFile.get("status1").compareTo("2") == 0 || restaFile.get("status1").compareTo("4") == 0) {
						vSecond = countNumberOfContactSecondSheet(vSecond, yyyy + mm);
					}

				}

				// The single status row at the call's statusDate and statusTime decides the rest;
				// if it is missing the whole report stops with an exception.
				restaFile = new SelectCallrenewalstatusBcc().selectByStatusTime(
						tempPolicyNo, 
						transDate, 
						transTime, 
						statusDate, 
						statusTime
						);

				if (restaFile.isEmpty()) {
					throw new Exception("can not equal:" + tempPolicyNo + transDate + transTime + statusDate + statusTime + " in callrenewalstatus@bcc");
				}
				
				NbapplicationBean nbFile = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user,
						tempPolicyNo);
				if (nbFile == null) {
					throw new Exception("Error nbapplication@cbranch can not equal " + tempPolicyNo);
				}
				
				String premium = "0";
				// Only status2 "1" gets a premium here; otherwise premium stays "0", which is what
				// countAcceptThenPaid would receive, though that call also needs status2 "1".
				if (restaFile.get("status2").compareTo("1") == 0) {
					premium = getTempPolicyNoPremium(tempPolicyNo);
					vSecond = countPremiumSecondSheet(nbFile.getPolicyNo(), vSecond, yyyy + mm, premium);
				}
				
				// Only status1 "4" goes on to the cause counts and the paid check; the contacts
				// and premium above were already added for other statuses.
				if (restaFile.get("status1").compareTo("4") == 0) {
					
				}else{
					System.out.println("continue status not close:"+ restaFile.get("status1"));
					continue;
				}
				
				String status2 = restaFile.get("status2");
								
				
				System.out.println(recno + " FIRST ROW OF EACH LOOP!! TempPolicyNo:"+reFile.get("tempPolicyNo"));
				recno++;

				// *** count data in loop ***
				vFirst = countDataFirstSheet(vFirst, causeType, status2, yyyy+mm);
				vSecond = countDataSecondSheet(vSecond, causeType, status2, yyyy+mm, tempPolicyNo, nbFile.getPolicyNo());

				if (nbFile == null) {
					throw new Exception("Error nbapplication@cbranch can not equal " + tempPolicyNo);
				}

				OrdmastBean ordFile = new PolicyData().getOrdmastByPolicyNo(user, nbFile.getPolicyNo());
				if (ordFile == null) {
					throw new Exception("Error ordmast@mstpolicy can not equal " + nbFile.getPolicyNo());
				}

				String payDate = ordFile.getPayDate();
				String dueDate = ordFile.getDueDate();
				String leadDate = reFile.get("receiveDate");
				// The earliest money date across this policy's submit files, or "99999999" when
				// none is found.
				String moneyDate = getMoneyInDate(nbFile.getPolicyNo(), syyyy, eyyyy);

				System.out.println("	payDate:" + payDate);
				System.out.println("	dueDate:" + dueDate);
				System.out.println("	leadDate:" + leadDate);
				System.out.println("	moneyDate:" + moneyDate);

				// Dates compare as yyyymmdd strings. Example: leadDate 20240105, dueDate 20240210,
				// moneyDate 20240201 and sysDate 20240301 count as paid. A "99999999" moneyDate is
				// always after today, so a case with no money is skipped.
				if (dueDate.compareTo(leadDate) >= 0) {
					
					if (moneyDate.compareTo(sysDate) <= 0) {
						
					}else{
						System.out.println("	continue, money is not transfer to system");
						continue;
					}
					
					System.out.println(nbFile.getPolicyNo() + " paid renew.");
					
					countNumberOfPaid(vSecond, yyyy+mm);

					// Sums the receipts for the first qualifying pay period dated on or before
					// dueDate.
					String amount = getAmountOfPaid(nbFile.getPolicyNo(), dueDate);
					System.out.println("amount:" + amount);
					
					gloLeadDate = leadDate;
					gloPolicyNo = nbFile.getPolicyNo();
					gloPremium = amount;
					gloPayDate = moneyDate;
					gloDueDate = dueDate;

					// The policy master is read again only to take its status for the paid line.
					OrdmastBean masFile = new PolicyData().getOrdmastByPolicyNo(user, gloPolicyNo);
					if (masFile != null) {
						gloPolicyStatus = masFile.getPolicyStatus1();
					} else {
						gloPolicyStatus = "";
					}
					
					// Writes the foutPay line from the glo fields set just above.
					countAmountOfPaid(vSecond, yyyy+mm, amount, nbFile.getPolicyNo());
					
					if(status2.compareTo("1") == 0){
						countAcceptThenPaid(vSecond, yyyy+mm, premium);
					}
				} else {

				}
			} else {
				// *** stop at the first record out of range ***
				break;
			}
		}

		return new Object[] { vFirst, vSecond };
	}

	/**
	 * Searches the current dsubmit file and then one file per year from eyyyy back to syyyy, named
	 * by the last two digits. Example: 2023 to 2024 gives dsubmit@cbranch, "24", "23". Finance
	 * branch rows give their adjustDate unless adjustStatus is "C"; other rows give their payDate.
	 * The earliest date found is kept.
	 */
	private String getMoneyInDate(String policyNo, String syyyy, String eyyyy) throws Exception {
		String moneyDate = "99999999";
		System.out.println("set moneyDate:" + moneyDate);

		Vector vFileName = new Vector();
		vFileName.add("dsubmit@cbranch");

		String ryyyy = eyyyy;
		while (ryyyy.compareTo(syyyy) >= 0) {
			vFileName.add(ryyyy.substring(2));
			ryyyy = M.subnum(ryyyy, "1");
		}

		boolean ok;
		for (int i = 0; i < vFileName.size(); i++) {

			String filename = (String) vFileName.get(i);

			XTempList dsub;

			if (filename.equals("dsubmit@cbranch")) {
				dsub = new CbranchData().selectDsubmitByTempPolicyNo(policyNo);
				System.out.println("select moneyDate in dsubmit@cbranch");
			} else {
				dsub = new CbranchData().selectDsubmitYYByTempPolicyNo(filename,policyNo);
				System.out.println("select moneyDate in dsubmit" + filename + "@cbranch");
			}
			for (ok = dsub.first(); ok; ok = dsub.next()) {

				if (Branch.isFinanceBranch(dsub.get("submitBranch"))) { // is submit at branch finance
					if (dsub.get("adjustStatus").compareTo("C") == 0) {
						System.out.println("continue with cancel status");
					} else {
						if (moneyDate.compareTo(dsub.get("adjustDate")) > 0) {
							moneyDate = dsub.get("adjustDate");
							System.out.println(policyNo + " set moneyDate adjust:" + moneyDate);
						}
					}
				} else { // is submit at branch others
					if (moneyDate.compareTo(dsub.get("payDate")) > 0) {
						moneyDate = dsub.get("payDate");
						System.out.println(policyNo + " set moneyDate pay:" + moneyDate);
					}
				}

			}

			// The search goes on to the next file only while M.itis(moneyDate, '9') holds; once a
			// file supplies a date, older files are not read.
			if (M.itis(moneyDate, '9')) {

			} else {
				break;
			}
		}

		return moneyDate;
	}

	/**
	 * Returns true only when the application exists and its case owner branch equals branchTL. The
	 * bank code is checked only when no policy master row exists: then the distributor's
	 * parentStrID characters 1 to 3 must equal bankCode. Example: a parentStrID of "X123..." gives
	 * "123". When a master row exists the bank code is not compared at all.
	 */
	private boolean checkBankCode(String tempPolicyNo, String branchTL, String bankCode) throws Exception {
		System.out.println("tempPolicyNo ::: " + tempPolicyNo);
 		NbapplicationBean appFile = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user,tempPolicyNo);
		if (appFile == null) {
			System.out.println("can not equal " + tempPolicyNo + " in nbapplication@cbranch");
			return false;
		}
		
		OrdmastBean ordmasFile = new PolicyData().getOrdmastByPolicyNo(user,appFile.getPolicyNo());
		if (ordmasFile == null) {

			DistributorBean disFile = new UnderwriteData().getDistributorBySalesID(user, appFile.getSalesID());
			if (disFile == null) {
				System.out.println("can not equal " + appFile.getSalesID() + " in distributor@cunderwrite");
				return false;
			}

			if (disFile.getParentStrID().substring(1, 4).compareTo(bankCode) != 0) {
				return false;
			}
		}

		if (appFile.getCaseOwnerBranch().equals(branchTL)) {
			return true;
		}

		return false;
	}
	
	/**
	 * Builds one row per month, stepping with DateInfo.nextMonth. Example: 202311 to 202402 gives
	 * four rows, and an end before the start gives none. Column 3 counts staff; columns 4 to 11
	 * count outcomes as set in countDataFirstSheetByCondition.
	 */
	private Vector addItemVectorForFirstSheet(String syyyymm, String eyyyymm) {
		System.out.println("\ndo addItemVectorForFirstSheet");

		String ryyyymm = syyyymm;
		Vector v = new Vector();
		while (ryyyymm.compareTo(eyyyymm) <= 0) {
			System.out.println("ryyyymm:" + ryyyymm + " eyyyymm:" + eyyyymm);
			v.add(new String[] { 
					/* 0 *//*[yyyymm]*/ ryyyymm, 
					/* 1 *//*[startDueDate]*/ "00000000", 
					/* 2 *//*[endDueDate]*/ "00000000", 
					/* 3 *//*[staffAmount]*/ "0", 
					/* 4 */ "0",
					/* 5 */ "0", 
					/* 6 */ "0", 
					/* 7 */ "0", 
					/* 8 */ "0", 
					/* 9 */ "0", 
					/* 10 */ "0", 
					/* 11 */ "0", 
					});
			ryyyymm = DateInfo.nextMonth(ryyyymm);
		}

		return v;
	}
	
	/**
	 * The row array is changed in place; a month with no row is ignored.
	 */
	private Vector setDueDateFirstSheet(Vector v, String yyyymm, String startDueDate, String endDueDate) {
		for (int i = 0; i < v.size(); i++) {
			String[] data = (String[]) v.get(i);
			if (data[0].compareTo(yyyymm) == 0) {
				data[1] = startDueDate;
				data[2] = endDueDate;
				v.setElementAt(data, i);
				break;
			}
		}
		return v;
	}

	/**
	 * Adds one to column 3 of the month's row; a month with no row is ignored.
	 */
	private Vector countNumberOfStaffFirstSheet(Vector v, String yyyymm) {
		for (int i = 0; i < v.size(); i++) {
			String[] data = (String[]) v.get(i);
			if (data[0].compareTo(yyyymm) == 0) {
				data[3] = M.addnum(data[3], "1");
				v.setElementAt(data, i);
				break;
			}
		}
		return v;
	}

	/**
	 * Finds the month's row and returns v unchanged when there is none.
	 */
	private Vector countDataFirstSheet(Vector v, String causeType, String status2, String yyyymm) {

		int idx = -1;
		for (int i = 0; i < v.size(); i++) {
			String[] data = (String[]) v.get(i);
			if (data[0].compareTo(yyyymm) == 0) {
				idx = i;
				break;
			}
		}

		if (idx < 0) {
			return v;
		}

		System.out.println("get element:" + idx + " to count");

		String[] data = (String[]) v.get(idx);
		data = countDataFirstSheetByCondition(data, causeType, status2);
		v.setElementAt(data, idx);

		return v;
	}

	/**
	 * Maps an outcome to one column. causeType "1" goes by status2: "1" to column 4, "2" to 5, "3"
	 * or "4" to 6. causeType "2" to "6" go to columns 7 to 11. Example: causeType "1" with status2
	 * "3" adds one to column 6. Any other pair changes nothing and logs OUT OF SCOPE.
	 */
	private String[] countDataFirstSheetByCondition(String[] data, String causeType, String status2) {

		System.out.println("do countDataFirstSheetByCondition causeType:" + causeType + " status2:" + status2);
		
		boolean added = false;

		if (causeType.compareTo("1") == 0) { // promise to pay
			if (status2.compareTo("1") == 0) { 			// accept to pay
				System.out.print("add data[4] from:" + data[4]);
				data[4] = M.addnum(data[4], "1");
				added = true;
				System.out.print(" to:" + data[4] + "\n");
			} else if (status2.compareTo("2") == 0) { 	// not accept to pay
				System.out.print("add data[3] from:" + data[5]);
				data[5] = M.addnum(data[5], "1");
				added = true;
				System.out.print(" to:" + data[5] + "\n");
			} else if (status2.compareTo("3") == 0 || status2.compareTo("4") == 0) { 			// wait accept to pay
				System.out.print("add data[6] from:" + data[6]);
				data[6] = M.addnum(data[6], "1");
				added = true;
				System.out.print(" to:" + data[6] + "\n");
			}
		} else if (causeType.compareTo("2") == 0) { 	// understand but not risk
			System.out.print("add data[7] from:" + data[7]);
			data[7] = M.addnum(data[7], "1");
			added = true;
			System.out.print(" to:" + data[7] + "\n");
		} else if (causeType.compareTo("3") == 0) { 	// not understand
			System.out.print("add data[8] from:" + data[8]);
			data[8] = M.addnum(data[8], "1");
			added = true;
			System.out.print(" to:" + data[8] + "\n");
		} else if (causeType.compareTo("4") == 0) { 	// category room
			System.out.print("add data[9] from:" + data[9]);
			data[9] = M.addnum(data[9], "1");
			added = true;
			System.out.print(" to:" + data[9] + "\n");
		} else if (causeType.compareTo("5") == 0) { 	// lock call
			System.out.print("add data[10] from:" + data[10]);
			data[10] = M.addnum(data[10], "1");
			added = true;
			System.out.print(" to:" + data[10] + "\n");
		} else if (causeType.compareTo("6") == 0) { 			// continue system
			System.out.print("add data[11] from:" + data[11]);
			data[11] = M.addnum(data[11], "1");
			added = true;
			System.out.print(" to:" + data[11] + "\n");
		}

		if (!added) {
			System.out.println("OUT OF SCOPE");
		}

		return data;
	}

	/**
	 * Second sheet columns: 1 contacts, 2 accepted premium, 3 to 10 outcome counts, 11 paid count,
	 * 12 paid amount, 13 contactable premium, 14 total available premium, 15 talk-to-customer
	 * premium, 16 accept-then-paid count and 17 its premium.
	 */
	private Vector addItemVectorForSecondSheet(String syyyymm, String eyyyymm) {
		System.out.println("\ndo addItemVectorForSecondSheet");

		String ryyyymm = syyyymm;
		Vector v = new Vector();
		while (ryyyymm.compareTo(eyyyymm) <= 0) {
			System.out.println("ryyyymm:" + ryyyymm + " eyyyymm:" + eyyyymm);
			v.add(new String[] { 
					/* 0 *//*[yyyymm]*/ ryyyymm,
					/* 1 *//*[contactAmount]*/ "0",
					/* 2 *//*[prem]*/ "0",
					/* 3 */ "0",
					/* 4 */ "0",
					/* 5 */ "0",
					/* 6 */ "0",
					/* 7 */ "0",
					/* 8 */ "0",
					/* 9 */ "0",
					/* 10*/ "0",
					/* 11*//*[paidAmount]*/ "0",
					/* 12*//*[paidPremium]*/ "0",
					/* 13*//*[contactPremium]*/ "0",
					/* 14*//*[totalPremium]*/ "0",
					/* 15*//*[talkcustomerPremium]*/ "0",
					/* 16 *//*[acceptThenPaid]*/ "0",
					/* 17 *//*[acceptPremium]*/ "0",
					});
			ryyyymm = DateInfo.nextMonth(ryyyymm);
		}

		return v;
	}
	
	/**
	 * Adds one paid case to column 11 of the month's row.
	 */
	private Vector countNumberOfPaid(Vector v, String yyyymm) {
		for (int i = 0; i < v.size(); i++) {
			String[] data = (String[]) v.get(i);
			if (data[0].compareTo(yyyymm) == 0) {
				data[11] = M.addnum(data[11], "1");
				System.out.println(yyyymm + " add pay" + " to :" + data[11]);
				v.setElementAt(data, i);
				break;
			}
		}
		return v;
	}

	/**
	 * Adds amount to column 12 and writes leadDate|policyNo|amount|moneyDate|policy
	 * status|dueDate, with the amount set to length 9 by M.setlen, only when the month row exists.
	 */
	private Vector countAmountOfPaid(Vector v, String yyyymm, String amount, String policyNo) throws Exception {
		for (int i = 0; i < v.size(); i++) {
			String[] data = (String[]) v.get(i);
			if (data[0].compareTo(yyyymm) == 0) {
				data[12] = M.addnum(data[12], amount);
				System.out.println(yyyymm + " add pay" + " to :" + data[12]);
				v.setElementAt(data, i);
				
				foutPay.write(M.utos(
						gloLeadDate	+"|"+
						gloPolicyNo	+"|"+
						M.setlen(gloPremium, 9)+"|"+
						gloPayDate	+"|"+
						gloPolicyStatus	+"|"+
						gloDueDate	+"\n"
						)); 
				
				break;
			}
		}
		return v;
	}
	
	/**
	 * cCon, cTotal and cTalk only number the console messages across the whole run.
	 */
	int cCon =1;
	/**
	 * Adds premium to column 13 of the given row.
	 */
	private void countContactablePremium(String[] data, String premium) {
		data[13] = M.addnum(data[13], premium);
		System.out.println(cCon + " contactable premium:" + data[13]);
		cCon++;
	}
	
	int cTotal=1;
	/**
	 * Adds premium to column 14 and writes one foutLead line for the policy.
	 */
	private void countTotalAvailablePremium(String[] data, String premium, String policyNo) throws Exception {
		data[14] = M.addnum(data[14], premium);
		System.out.println(cTotal +" total available premium:" + data[14]);
		
		foutLead.write(M.utos(
				policyNo+"|"+
				M.setlen(premium, 9)+"\n"
				));
		
		cTotal++;
	}
	
	int cTalk = 1;
	/**
	 * Adds premium to column 15 of the given row.
	 */
	private void countTalkToCustomerPremium(String[] data, String premium) {
		data[15] = M.addnum(data[15], premium);
		System.out.println(cTalk +" talk to customer premium:" + data[15]);
		cTalk++;
	}
	
	/**
	 * Counts a call accepted with status2 "1" and later paid: one in column 16 and its premium in
	 * column 17.
	 */
	private Vector countAcceptThenPaid(Vector v, String yyyymm, String premium) {
		for (int i = 0; i < v.size(); i++) {
			String[] data = (String[]) v.get(i);
			if (data[0].compareTo(yyyymm) == 0) {
				data[16] = M.addnum(data[16], "1");
				data[17] = M.addnum(data[17], premium);
				System.out.println("customer accept to pay then paid case:" + data[16] + " prem:" + data[17]);
				break;
			}
		}
		return v;
	}

	/**
	 * Adds one contact to column 1 of the month's row.
	 */
	private Vector countNumberOfContactSecondSheet(Vector v, String yyyymm) {
		for (int i = 0; i < v.size(); i++) {
			String[] data = (String[]) v.get(i);
			if (data[0].compareTo(yyyymm) == 0) {
				data[1] = M.addnum(data[1], "1");
				System.out.println("inc number of contact to " + data[1]);
				v.setElementAt(data, i);
				break;
			}
		}
		return v;
	}

	/**
	 * Adds premium to column 2 and writes one fout line, only when the month row exists.
	 */
	private Vector countPremiumSecondSheet(String policyNo, Vector v, String yyyymm, String premium) throws Exception {
		for (int i = 0; i < v.size(); i++) {
			String[] data = (String[]) v.get(i);
			if (data[0].compareTo(yyyymm) == 0) {
				data[2] = M.addnum(data[2], premium);
				
				v.setElementAt(data, i);
				
				fout.write(M.utos(
						policyNo +"|"+
						M.setlen(premium, 9)+"\n"
						));
				
				break;
			}
		}
		return v;
	}

	/**
	 * Finds the month's row and returns v unchanged when there is none.
	 */
	private Vector countDataSecondSheet(Vector v, String causeType, String status2, String yyyymm, String tempPolicyNo, String policyNo ) throws Exception {
		int idx = -1;
		for (int i = 0; i < v.size(); i++) {
			String[] data = (String[]) v.get(i);
			if (data[0].compareTo(yyyymm) == 0) {
				idx = i;
				break;
			}
		}

		if (idx < 0) {
			return v;
		}

		System.out.println("get element:" + idx + " to count");

		String[] data = (String[]) v.get(idx);
		data = countDataSecondSheetByCondition(data, causeType, status2, tempPolicyNo, policyNo);
		v.setElementAt(data, idx);

		return v;
	}

	/**
	 * The premium is fetched before matching, so an unmatched causeType still costs the lookups.
	 * causeType "1" sends status2 "1", "2", "3"/"4" to columns 3, 4, 5 and adds premium to columns
	 * 15, 13 and 14. Causes "2" to "4" use columns 6 to 8 and add premium to 13 and 14. Causes "5"
	 * and "6" use 9 and 10 and add to 14 only. Example: cause "2" with premium "1500" adds one to
	 * column 6, 1500 to 13 and to 14, and writes one foutLead line.
	 */
	private String[] countDataSecondSheetByCondition(String[] data, String causeType, String status2, String tempPolicyNo, String policyNo) throws Exception {
		System.out.println("do countDataSecondSheetByCondition causeType:" + causeType + " status2:" + status2);

		String premium = getTempPolicyNoPremium(tempPolicyNo);

		if (causeType.compareTo("1") == 0) { // promise to pay
			if (status2.compareTo("1") == 0) { 			// accept to pay
				data[3] = M.addnum(data[3], "1");
				countTalkToCustomerPremium(data, premium);
				countContactablePremium(data, premium);
				countTotalAvailablePremium(data, premium, policyNo);
			} else if (status2.compareTo("2") == 0) { 	// not accept to pay
				data[4] = M.addnum(data[4], "1");
				countTalkToCustomerPremium(data, premium);
				countContactablePremium(data, premium);
				countTotalAvailablePremium(data, premium, policyNo);
			} else if (status2.compareTo("3") == 0 || status2.compareTo("4") == 0) { 			// wait accept to pay
				data[5] = M.addnum(data[5], "1");
				countTalkToCustomerPremium(data, premium);
				countContactablePremium(data, premium);
				countTotalAvailablePremium(data, premium, policyNo);
			}
		} else if (causeType.compareTo("2") == 0) { // understand but not risk
			data[6] = M.addnum(data[6], "1");
			countContactablePremium(data, premium);
			countTotalAvailablePremium(data, premium, policyNo);

		} else if (causeType.compareTo("3") == 0) { // not understand
			data[7] = M.addnum(data[7], "1");
			countContactablePremium(data, premium);
			countTotalAvailablePremium(data, premium, policyNo);
		} else if (causeType.compareTo("4") == 0) { // category room
			data[8] = M.addnum(data[8], "1");
			countContactablePremium(data, premium);
			countTotalAvailablePremium(data, premium, policyNo);
		} else if (causeType.compareTo("5") == 0) { // lock call
			data[9] = M.addnum(data[9], "1");
			countTotalAvailablePremium(data, premium, policyNo);
		} else if (causeType.compareTo("6") == 0) { 			// continue system
			data[10] = M.addnum(data[10], "1");
			countTotalAvailablePremium(data, premium, policyNo);
		}

		return data;
	}

	/**
	 * Finds a renewal premium for a temp policy number. The number is resolved through the cbranch
	 * application, else the match table, else "00000000". An all-zero or empty policy number takes
	 * the application premium, using the yymm appln total for non-PA plans and trying the cimb
	 * application when cbranch has none. Otherwise mortgage plans sum five certificate premiums,
	 * and other plans use the PA application total or life plus rider plus extra premiums. When
	 * the certificate or master row is missing, the earlier value stays: the application total or
	 * "0".
	 */
	public String getTempPolicyNoPremium(String tempPolicyNo) throws Exception {
		
		System.out.println("getTempPolicyNoPremium :" + tempPolicyNo);
		String policyNo = "";
		String premium = "0";
		String planCode ="";
		
		NbapplicationBean appFile = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user, tempPolicyNo);

		if (appFile == null) {
			
			MatchtemppolicynoBean bean = new BccCenter().getMatchtemppolicynoByTempPolicyNo(UserInfo.getInstance(), tempPolicyNo);
			if (bean != null) {
				// The match key is read as planCode:policyNo; a key without ':' makes key[1]
				// throw.
				String[] key = bean.getKey().split(":");
				
				policyNo=key[1];
				planCode=key[0];
			}else{
				policyNo = "00000000";
				planCode = "";
			}
		}else{
			policyNo = appFile.getPolicyNo().trim();
			planCode = appFile.getPlanCode();
			premium = appFile.getTotalPremium();
		}
		
		// Here policyNo has no usable number, so the premium comes from application data rather
		// than a policy record.
		if (M.itis(policyNo, '0') 
				|| policyNo.length()==0
			) {
			if (appFile != null) {
				planCode = appFile.getPlanCode();
				if (PlanType.isPAPlan(planCode)) {
					premium = appFile.getTotalPremium();
				} else {
					ApplnYYMMBean applnFile = new UnderwriteData().getApplnByYYMMByApplicationNo(user, appFile.getYymm(), appFile.getApplicationNo());
					if (applnFile != null) {
						premium = applnFile.getTotalPrem();
					} else {
						premium = appFile.getTotalPremium(); 
					}
				}
			} else {
				layout.bean.cimb.NbapplicationBean appFileC = new UnderwriteData().getNbapplicationCimbByTempPolicyNo(user, tempPolicyNo);
				if (appFileC == null) {
					premium ="0";
				} else {
					planCode = appFileC.getPlanCode();
					if (PlanType.isPAPlan(planCode)) {
						premium = appFileC.getTotalPremium();
					} else {
						ApplnYYMMBean applnFileC = new UnderwriteData().getApplnByYYMMByApplicationNo(user, appFileC.getYymm(), appFileC.getApplicationNo());
						if (applnFileC != null) {
							premium = applnFileC.getTotalPrem();
						} else {
							premium = appFileC.getTotalPremium();
						}
					}
				}
			}
		} else {
			System.out.println("\tTemp:" + tempPolicyNo + " planCode :" + planCode);

			// The plan type test uses the code from ConsumerUtility.newPolicyNo, while the
			// certificate lookup below still uses the stored planCode.
			String newPlan = ConsumerUtility.newPolicyNo(planCode);
			System.out.println("newPlan :"+newPlan);
			
			if (PlanType.isBankMRTA(newPlan)
					|| PlanType.isBankMRTA_YRT(newPlan)
				) {
				System.out.println("***CL***");
				// cert
				CertBean certFile = new PolicyData().getCertMortgageByCertNo(user, planCode, policyNo);
				if (certFile != null) {
					premium = M.addnum(certFile.getLifePremium(), certFile.getTpdPremium());
					premium = M.addnum(premium, certFile.getAddPremium());
					premium = M.addnum(premium, certFile.getExtraPremium());
					premium = M.addnum(premium, certFile.getExtraTpdPremium());

					System.out.println("	->Life prem:" + certFile.getLifePremium());
					System.out.println("	->tpd prem:" + certFile.getTpdPremium());
					System.out.println("	->add prem:" + certFile.getAddPremium());
					System.out.println("	->extra prem:" + certFile.getExtraPremium());
					System.out.println("	->extra tpd prem:" + certFile.getExtraTpdPremium());
				}

			} else {
				System.out.println("***OL***");
				// ol
				OrdmastBean masFile = new PolicyData().getOrdmastByPolicyNo(user, policyNo);
				if (masFile != null) {
					if (PlanType.isPAPlan(planCode)) {
						if (appFile != null) {
							premium = appFile.getTotalPremium();
							System.out.println("	->PA prem:" + appFile.getTotalPremium());
						}
					} else {
						premium = masFile.getLifePremium();
						System.out.println("	->Life prem:" + masFile.getLifePremium());

						XTempList riderFile = new PolicyData().selectRiderByPolicyNo(policyNo);
						boolean rok;
						for (rok = riderFile.first(); rok; rok = riderFile.next()) {
							premium = M.addnum(premium, riderFile.get("riderPremium"));
							System.out.println("	->Rider prem:" + riderFile.get("riderPremium"));
						}

						XTempList exFile = new PolicyData().selectExtrapremiumByPolicyNo(policyNo);
						boolean eok;
						for (eok = exFile.first(); eok; eok = exFile.next()) {
							// Only extra premium rows whose trimmed extraType equals this fixed
							// code, converted with M.stou, are added.
							if (exFile.get("extraType").trim().compareTo(M.stou("ชว")) == 0) {
								premium = M.addnum(premium, exFile.get("extraPremium"));
								System.out.println("	->Extra prem:" + exFile.get("extraPremium"));
							}
						}

					}
				}
			}
		}

		System.out.println("At Renew tempPolicyNo " + tempPolicyNo + " return premium |> " + M.edits(premium));
		return premium;
	}
	
	/**
	 * Sums receipt premiums dated on or before nextDueDate with status P, B or E, all sharing the
	 * first such row's payPeriod. It returns at the first qualifying row of another period, so it
	 * depends on row order. Example: (202401, 1000), (202401, 200), (202402, 1000) returns 1200.
	 */
	public String getAmountOfPaid(String policyNo, String nextDueDate) throws Exception {
		String amg = "0";
		String payPeriod = "";
		XTempList ctrl = new SelectOrctrlReceipt().selectByPolicyNo(policyNo);
		boolean b;
		for (b=ctrl.first(); b; b=ctrl.next()) {
			if (ctrl.get("payDate").compareTo(nextDueDate)<=0
				&& (
					ctrl.get("currentStatus").compareTo("P")==0
					|| ctrl.get("currentStatus").compareTo("B")==0
					|| ctrl.get("currentStatus").compareTo("E")==0
					)) {
			} else{
				continue;
			}
			if (payPeriod.length()==0 || payPeriod.compareTo(ctrl.get("payPeriod"))==0) {
			} else{
				return amg;
			}
			amg=M.addnum(amg, ctrl.get("premium"));
			payPeriod = ctrl.get("payPeriod");
		}
		return amg;
	}
	
}
