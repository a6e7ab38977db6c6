/*
 * Records payments for bank-sold policies in the yearly bank transaction file. scanDSubmit reads
 * one day's submitted payments, creates a bank master when needed for five listed branches, and
 * inserts a "+" row for each payment not already present. scanReceipt walks receipt control rows
 * by status and day and inserts a "-" row for each receipt not already present. Both find the
 * policy's reference in the bank master, scan the transactions under it, derive the next sequence
 * number and move the master's pay period forward. main chooses the dates and which scans run.
 */
package rte.bl.adc.master;

import insure.PlanSpec;

import java.io.FileOutputStream;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class ScanDSM {
	public static void main(String[] args) {
		try {
			String transDate, sysDate;
			sysDate = DateInfo.sysDate();
			if (args.length == 0) {
				transDate = sysDate;
				new ScanDSM(sysDate, transDate, "A");
				// With no arguments, the run date is today, and the previous submit day is scanned
				// too unless getSubmitDate returns today itself.
				String preDay = DateInfo.getSubmitDate(false, transDate);
				if (M.cmps(transDate, preDay) != 0)
					new ScanDSM(sysDate, preDay, "A");
			} else if (args.length == 1) {
				transDate = args[0];
				new ScanDSM(sysDate, transDate, "A");
			} else if (args.length == 2) {
				sysDate = args[0];
				transDate = args[1];
				new ScanDSM(sysDate, transDate, "A");
			} else if (args.length == 3) {
				sysDate = args[0];
				transDate = args[1];
				new ScanDSM(sysDate, transDate, args[2]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The first parameter receives main's run date and the second main's transaction date. Option
	 * '1' runs only the submit scan, '2' only the receipt scan, and anything else runs both; an
	 * empty option throws StringIndexOutOfBoundsException.
	 */
	private ScanDSM(String TransDate, String SystemDate, String option) throws Exception {
		System.out.println("ScanDSM option:" + option);
		if (option.charAt(0) == '1') {
			scanDSubmit(TransDate, SystemDate);
		} else if (option.charAt(0) == '2') {
			// scanReceipt walks from its first argument up to its second, so here it covers
			// SystemDate through TransDate; if SystemDate is the later one, no day is scanned.
			scanReceipt(SystemDate, TransDate);
		} else {
			scanDSubmit(TransDate, SystemDate);
			scanReceipt(SystemDate, TransDate);
		}
	}

	private void scanDSubmit(String TransDate, String SystemDate) throws Exception {
		System.out.println("A----In ScanDSM TD;" + TransDate + " SD:" + SystemDate);
		FileOutputStream fos = BankMaster.getLogFile(TransDate, "renew");
		try {
		Mrecord bankMaster = CFile.opens("adc", "bankmaster");
		Mrecord dsubmit = CFile.opens("cbranch", "dsubmit");
		Mrecord ordmast = CFile.opens("mstpolicy", "ordmast");
		bankMaster.start(2);
		dsubmit.start(2); // sysDate
		// The year file is picked from TransDate before the holiday shift below, so a shift past
		// year end still writes to the earlier year's file, with the new month and day.
		Mrecord bankTrans = CFile.opens("adc", "banktrans" + TransDate.substring(0, 4));
		// A holiday moves TransDate to the next work day, except for the one date named here,
		// which is kept.
		if (DateInfo.isHoliday(TransDate))
			if (TransDate.compareTo("25581231") != 0)
				TransDate = DateInfo.nextWorkDay(TransDate, 1);
		System.out.println("B---In ScanDSM TD;" + TransDate + " SD:" + SystemDate);
		String mmdd = TransDate.substring(4);
		System.out.println("C--In ScanDSM TD;" + TransDate + " SD:" + SystemDate + " MMDD:" + mmdd);
		String payStatus = "IJLWF";
		// Key 2 of dsubmit starts at the rows for SystemDate, and the loop ends at the first row
		// with another date.
		boolean found = dsubmit.equal(SystemDate);
		while (found && dsubmit.get("sysDate").compareTo(SystemDate) == 0) {
			System.out.println("D--In ScanDSM TD;" + TransDate + " SD:" + SystemDate + " ref:" + dsubmit.get("reference"));
			if (Branch.isADC(dsubmit.get("forBranch"))) {
				System.out.println(
						"D1--In ScanDSM TD;" + TransDate + " SD:" + SystemDate + " ref:" + dsubmit.get("reference"));
				if (dsubmit.get("payStatus").compareTo("N") != 0) {
					System.out.println(
							"D2--In ScanDSM TD;" + TransDate + " SD:" + SystemDate + " ref:" + dsubmit.get("reference"));
					String rpNo, policyNo, tpd, ppd;
					policyNo = dsubmit.get("reference");
					rpNo = dsubmit.get("rpNo");
					if (ordmast.equal(policyNo)) {
						System.out.println("D3--In ScanDSM TD;" + TransDate + " SD:" + SystemDate + " ref:"
								+ dsubmit.get("reference"));
						if (!bankMaster.equal(policyNo)) {
							System.out.println("*******Not found bankmaster :" + policyNo);
							// When the bank master is missing, rows from branches outside these
							// five codes are skipped. Both next and continue are needed, because
							// continue bypasses the advance at the bottom of the loop.
							if (dsubmit.get("forBranch").compareTo("805") != 0
									&& dsubmit.get("forBranch").compareTo("804") != 0
									&& dsubmit.get("forBranch").compareTo("806") != 0
									&& dsubmit.get("forBranch").compareTo("896") != 0
									&& dsubmit.get("forBranch").compareTo("897") != 0) {
								found = dsubmit.next();
								continue;
							}
							// For the five branches, a master is built and then looked up again;
							// if building or finding it fails, the whole job stops with exit
							// status 1.
							try {
								BankMaster bmMaster = new BankMaster('O');
								bmMaster.insertMaster(policyNo);
								if (!bankMaster.equal(policyNo)) {
									System.out.println("Not Found In bankmaster@adc===>" + policyNo);
									System.exit(1);
								}
							} catch (Exception e) {
								System.out.println("ERROR Insert Master:" + e.getMessage());
								System.exit(1);
							}
						}
						System.out.println(
								"D4--In ScanDSM TD;" + TransDate + " SD:" + SystemDate + " ref:" + dsubmit.get("reference"));
						System.out.println(
								"D--GotoCheck Found;" + TransDate + " SD:" + SystemDate + " ref:" + dsubmit.get("reference"));

						String policyRef = bankMaster.get("policyRef");
						boolean doUpdate = false;
						// found is reused for the transaction scan, which works only because the
						// outer loop resets it from dsubmit.next at its end.
						found = bankTrans.equalGreat(policyRef);
						// doUpdate becomes true when an existing row under this policy has this
						// receipt number as its reference, or has the same pay period and an equal
						// premium. A new row is inserted only when it stays false.
						while (found && bankTrans.get("policyRef").compareTo(policyRef) == 0) {
							if (dsubmit.get("rpNo").compareTo(bankTrans.get("reference")) == 0) {
								doUpdate = true;
							} else if (dsubmit.get("payPeriod").compareTo(bankTrans.get("payPeriod")) == 0) {
								if (M.cmps(dsubmit.get("premium"), bankTrans.get("premium")) == 0) {
									doUpdate = true;
								}
							}
							found = bankTrans.next();
						} // for banktrans
						if (!doUpdate) {
							System.out.println("To Insert --In ScanDSM TD;" + TransDate + " SD:" + SystemDate + " ref:"
									+ dsubmit.get("reference"));
							// To Insert
							String payYear = PlanSpec.getPlan(bankMaster.get("planCode"))
									.payYear(ordmast.get("insuredAge"));
							String commissionRate = BankAssure.commissionRate(dsubmit.get("planCode"), payYear,
									dsubmit.get("payPeriod").substring(0, 2));
							String distributionRate = BankAssure.distributionRate(dsubmit.get("planCode"), payYear,
									dsubmit.get("payPeriod").substring(0, 2));
							String seqNo = "001";
							// The cursor lands on the highest row at or below policyRef plus
							// "999". If that row still belongs to this policy, the new sequence
							// number is M.inc of its seqNo; otherwise "001" is used.
							found = bankTrans.equalLess(policyRef + "999");
							if (found && bankTrans.get("policyRef").compareTo(policyRef) == 0) {
								seqNo = M.inc(bankTrans.get("seqNo"));
							}
							// The buffer is reset before filling, so no field carries over from
							// the row last read by the scan above.
							bankTrans.set(' ');
							bankTrans.set("policyRef", policyRef);
							bankTrans.set("bankCode", bankMaster.get("bankCode"));
							bankTrans.set("seqNo", seqNo);
							bankTrans.set("mmdd", mmdd);
							bankTrans.set("transType", "RW");
							bankTrans.set("transFlag", "+");
							bankTrans.set("regionCode", bankMaster.get("regionCode"));
							bankTrans.set("branchCode", bankMaster.get("branchCode"));
							bankTrans.set("sellerCode", bankMaster.get("sellerCode"));
							bankTrans.set("referCode", bankMaster.get("referCode"));
							bankTrans.set("planCode", dsubmit.get("planCode"));
							bankTrans.set("payPeriod", dsubmit.get("payPeriod"));
							String premium = dsubmit.get("premium");
							String extraPrem = dsubmit.get("extraPrem");
							// For originalStatus "X", the whole amount goes to extra premium and
							// premium becomes "0", so commission and distribution come out at
							// zero. For example, premium 1200 is written as premium 0, extra 1200
							// and commission 0.
							if (dsubmit.get("originalStatus").compareTo("X") == 0) {
								extraPrem = dsubmit.get("premium");
								premium = "0";
							}
							bankTrans.set("premium", M.multiply(premium, "1", 2));
							bankTrans.set("extraPremium", M.multiply(extraPrem, "1", 2));
							bankTrans.set("commissionAmt", M.multiply(premium, commissionRate, 2));
							bankTrans.set("distrAmt", M.multiply(premium, distributionRate, 2));
							bankTrans.set("incentiveAmt", "0000000000.00");
							bankTrans.set("sum", ordmast.get("sum"));
							bankTrans.set("mode", dsubmit.get("mode"));
							bankTrans.set("transCode", "");
							bankTrans.set("activeRecord", "Y");
							bankTrans.set("reference", rpNo);
							// A failed insert is only printed; the log line, the pay period update
							// and the flag below still run.
							if (!bankTrans.insert())
								System.out.println("Can not Insert====" + bankTrans.get("policyRef") + " "
										+ bankTrans.get("seqNo") + " " + bankTrans.get("mmdd"));
							fos.write(M.utos(policyNo + ";" + rpNo + ";" + premium + ";" + extraPrem + "\n"));
							// Update
							if (M.cmps(bankMaster.get("payPeriod"), dsubmit.get("payPeriod")) <= 0) {
								bankMaster.set("payPeriod", dsubmit.get("payPeriod"));
								bankMaster.update();
							}
							// Only rows that lead to an insert are flagged "M"; rows already
							// matched keep their flag.
							dsubmit.set("updateFlag", "M");
							dsubmit.update();
						}
					}
				}
			}
			found = dsubmit.next();
		}
		} finally {
			fos.close();
		}
	}

	private void scanReceipt(String from, String to) throws Exception {
		System.out.println("In Scan Receipt:" + from + " " + to);
		Mrecord orCtrl = CFile.opens("orctrl@receipt");
		// Key 4 of orctrl is searched with status followed by date, so each pair of status and day
		// is a separate block.
		orCtrl.start(4);
		Mrecord ordmast = CFile.opens("mstpolicy", "ordmast");
		Mrecord bankMaster = CFile.opens("adc", "bankmaster");
		bankMaster.start(2);
		String date, transDate;
		// Each day's receipts go into the year file of that day, also when the range crosses a year.
		String year = from.substring(0, 4);
		Mrecord bankTrans = CFile.opens("adc", "banktrans" + year);
		boolean found, doUpdate;
		String[] currStatus = { "Y", "C", "Z" };
		// Each status runs over the whole date range in turn, so the year check below may reopen
		// the first year's file at the start of each status.
		for (int i = 0; i < currStatus.length; i++) {
			String status = currStatus[i];
			System.out.println("Loop Status Receipt:" + status);
			for (transDate = from; transDate.compareTo(to) <= 0;) {
				if (!transDate.startsWith(year)) {
					bankTrans.close();
					year = transDate.substring(0, 4);
					bankTrans = CFile.opens("adc", "banktrans" + year);
				}
				System.out.println("Loop transDate:" + transDate + "  " + status);
				date = status + transDate;
				found = orCtrl.equalGreat(date);
				while (found && orCtrl.get("currentStatus").charAt(0) == status.charAt(0)
						&& orCtrl.get("sysDate").compareTo(transDate) == 0) {
					if (ordmast.equal(orCtrl.get("policyNo"))) {
						if (Branch.isADC(ordmast.get("branch"))) {
							System.out.println("BANCA Receipt:" + orCtrl.get("policyNo") + " "
									+ orCtrl.get("currentStatus") + " " + orCtrl.get("sysDate"));
							doUpdate = false;
							String policyNo = orCtrl.get("policyNo");
							// Here a missing bank master is not created: rows from other branches
							// are skipped, and a row from one of the five listed branches ends the
							// job with exit status 1.
							if (!bankMaster.equal(orCtrl.get("policyNo"))) {
								System.out.println("******* ERROR   Not found bankmaster :" + policyNo);
								if (ordmast.get("branch").compareTo("805") != 0
										&& ordmast.get("branch").compareTo("804") != 0
										&& ordmast.get("branch").compareTo("806") != 0
										&& ordmast.get("branch").compareTo("896") != 0
										&& ordmast.get("branch").compareTo("897") != 0) {
									// As in scanDSubmit, the advance is done here because continue
									// bypasses the one at the bottom of the loop.
									found = orCtrl.next();
									continue;
								}
								System.exit(1);
							}
							String policyRef = bankMaster.get("policyRef");
							found = bankTrans.equalGreat(policyRef);
							while (found && bankTrans.get("policyRef").compareTo(policyRef) == 0) {
								// Only '-' rows count, so a receipt already recorded with this
								// rpNo is not inserted again, while '+' rows with the same
								// reference do not stop it.
								if (bankTrans.get("transFlag").charAt(0) == '-') {
									if (orCtrl.get("rpNo").compareTo(bankTrans.get("reference")) == 0) {
										doUpdate = true;
									}
								}
								found = bankTrans.next();
							}
							if (!doUpdate) {
								String payYear = PlanSpec.getPlan(ordmast.get("planCode"))
										.payYear(ordmast.get("insuredAge"));
								String commissionRate = BankAssure.commissionRate(ordmast.get("planCode"), payYear,
										orCtrl.get("payPeriod").substring(0, 2));
								String distributionRate = BankAssure.distributionRate(ordmast.get("planCode"), payYear,
										orCtrl.get("payPeriod").substring(0, 2));
								String seqNo = "001";
								found = bankTrans.equalLess(policyRef + "999");
								if (found && bankTrans.get("policyRef").compareTo(policyRef) == 0)
									seqNo = M.inc(bankTrans.get("seqNo"));
								bankTrans.set(' ');
								bankTrans.set("policyRef", policyRef);
								bankTrans.set("bankCode", bankMaster.get("bankCode"));
								bankTrans.set("seqNo", seqNo);
								bankTrans.set("mmdd", transDate.substring(4));
								bankTrans.set("transType", "RW");
								bankTrans.set("transFlag", "-");
								bankTrans.set("regionCode", bankMaster.get("regionCode"));
								bankTrans.set("branchCode", bankMaster.get("branchCode"));
								bankTrans.set("sellerCode", bankMaster.get("sellerCode"));
								bankTrans.set("referCode", bankMaster.get("referCode"));
								bankTrans.set("planCode", ordmast.get("planCode"));
								bankTrans.set("payPeriod", orCtrl.get("payPeriod"));
								String premium = orCtrl.get("premium");
								// Receipt rows carry no extra premium, and commission and
								// distribution are based on the full receipt premium.
								String extraPremium = "00000000";
								bankTrans.set("premium", M.multiply(premium, "1", 2));
								bankTrans.set("extraPremium", M.multiply(extraPremium, "1", 2));
								bankTrans.set("commissionAmt", M.multiply(premium, commissionRate, 2));
								bankTrans.set("distrAmt", M.multiply(premium, distributionRate, 2));
								bankTrans.set("incentiveAmt", "0000000000.00");
								bankTrans.set("sum", ordmast.get("sum"));
								bankTrans.set("mode", orCtrl.get("mode"));
								// Receipt rows get transCode "I" and activeRecord "N"; submit rows
								// get an empty code and "Y".
								bankTrans.set("transCode", "I");
								bankTrans.set("activeRecord", "N");
								bankTrans.set("reference", orCtrl.get("rpNo"));
								if (!bankTrans.insert())
									System.out.println("Can not Insert====" + bankTrans.get("policyRef") + " "
											+ bankTrans.get("seqNo") + " " + bankTrans.get("mmdd"));
								// Update payPeriod in bankmaster
								if (M.cmps(bankMaster.get("payPeriod"), ordmast.get("payPeriod")) <= 0) {
									// The value compared and stored is the policy's pay period
									// from ordmast, not the receipt's.
									bankMaster.set("payPeriod", ordmast.get("payPeriod"));
									bankMaster.update();
								}
							}
						}
					}
					found = orCtrl.next();
				}
				transDate = DateInfo.nextDay(transDate, 1);
			}
		}
	}
}
