/*
 * Writes a colon-separated report of bank-channel policies to policyALL.txt under /tmp/: a header
 * line, then one row per policy. All the work runs in the constructor. For each bank in
 * BankAssure.ALL it gathers the bank's sales agents from the distributor file into vSalesID
 * through insertVector, walks each agent's policies in ordmast and keeps those of branch 804 or
 * 805. It then joins person, address, telephone, rider, branch and payment lookups into one row.
 * findSubmitDate and findIssuedDate read from the instance's open files, so every file is opened
 * and its key started before the bank loop.
 */
package rte.bl.adc.report;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import utility.adc.BF;
import utility.adc.Payment;
import utility.address.AddressFnc;
import utility.cfile.CFile;
import utility.claim.Master;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class ListOkPolicyAll {
	/**
	 * Agent rows of the bank being processed, each a String[5] of salesID, strID, parent strID,
	 * joined name and employeeID; rebuilt for every bank.
	 */
	Vector vSalesID = new Vector();
	/**
	 * dis3File and dis4File are two handles on the same distributor file, keyed by strid and by
	 * parentStrID, so the strid lookups in insertVector leave the position of the parentStrID scan
	 * untouched.
	 */
	Mrecord dis3File = null;
	Mrecord dis4File = null;
	/**
	 * Read by findSubmitDate: nbcimbFile for CIMB applications, bmoveFile for the other banks.
	 */
	Mrecord nbcimbFile = null;
	Mrecord bmoveFile = null;
	
	static public void main(String[] arg) {
		// Any error prints a message and stops the run with exit status 1. Rows already written
		// stay in the output file.
		try {
			System.out.println("args.length=" + arg.length);
			new ListOkPolicyAll();
		} catch (Exception e) {
			System.out.println("ListOkPolicyAll.main() error=" + e.getMessage());
			System.exit(1);
		}
	}

	/**
	 * After the header, rows come out grouped by bank in BankAssure.ALL order, then by agent in
	 * the order the parentStrID scan found them, then in ordmast salesID-key order within each
	 * agent.
	 */
	ListOkPolicyAll() {
		try {
			new Master();
			final String temp = "policyALL.txt";
			// These locals hold the current agent's values; bankCode here shadows the static field
			// of the same name, which this loop never sets.
			String spid = "", fname = "", lname = "", branchCode = "", bstrid = "", dstrid = "";
			Mrecord ordmastFile = CFile.opens("ordmast@mstpolicy");
			Mrecord payerFile = CFile.opens("payer@mstperson");

			Mrecord telephoneFile = CFile.opens("telephone@mstperson");
			Mrecord personFile = CFile.opens("person@mstperson");
			Mrecord nameFile = CFile.opens("name@mstperson");
			Mrecord addressFile = CFile.opens("address@mstperson");
			Mrecord billpaymentFile = CFile.opens("billpayment@adc");
			Mrecord payinFile = CFile.opens("payin@adc");
			Mrecord paybanktypeFile = CFile.opens("paybanktype@fnapaybank");
			Mrecord previousFile = CFile.opens("prepaidcredit@adc");
			Mrecord riderFile = CFile.opens("rider@mstpolicy");
			Mrecord compensateFile = CFile.opens("compensateid@mstperson");

			Mrecord viaaccountFile = CFile.opens("viaaccount@fnapaybank");
			Mrecord viacreditAFile = CFile.opens("viacreditA@fnapaybank");
			Mrecord viacreditBFile = CFile.opens("viacreditB@fnapaybank");

			// Each file searched by a secondary key has that key started before any lookup; a
			// failure aborts before the output file is created.
			if (previousFile.start(1) == false) {
				throw new Exception("cann't start key1 in " + previousFile.name() + " error=" + previousFile.lastError());
			}
			if (payinFile.start(1) == false) {
				throw new Exception("cann't start key1 in " + payinFile.name() + " error=" + payinFile.lastError());
			}
			if (billpaymentFile.start(3) == false) {
				throw new Exception("cann't start key3 in " + billpaymentFile.name() + " error=" + billpaymentFile.lastError());
			}
			if (ordmastFile.start(3) == false) {
				throw new Exception("cann't start salesID key in " + ordmastFile.name() + " error=" + ordmastFile.lastError());
			}

			Mrecord branchFile = CFile.opens("bankbranch@adc");
			Mrecord nbapplicationFile = CFile.opens("nbapplication@cbranch");
			if (nbapplicationFile.start(3) == false) {
				throw new Exception("cann't start policyNo key in " + nbapplicationFile.name() + " error=" + nbapplicationFile.lastError());
			}
			bmoveFile = Masic.opens("bankmovement@adc");
			nbcimbFile = CFile.opens("nbapplication@cimb");

			dis3File = CFile.opens("distributor@cunderwrite");
			if (dis3File.start(3) == false) {
				throw new Exception("cann't start strid key in " + dis3File.name() + " error=" + dis3File.lastError());
			}
			dis4File = CFile.opens("distributor@cunderwrite");
			if (dis4File.start(4) == false) {
				throw new Exception("cann't start parentStrID key in " + dis4File.name() + " error=" + dis4File.lastError());
			}

			String[] strid = new String[0];
			// pathFileName is an instance field set before the constructor body runs, so the
			// output goes to /tmp/policyALL.txt, replacing any existing file.
			FileOutputStream fo = new FileOutputStream(pathFileName + temp);

			// Forty column names, each followed by a colon; every data row writes the same forty
			// fields in this order, so a new column has to be added in both places.
			fo.write(M.utos(
					"RegionCode:BranchCode:BranchName:PolicyNo:TempPolicyNo:InsuredName:"
					+"IDcard:PlanCode:Sum:LifePremium:RiderPremium:SubmitDate:EffectiveDate:IssuedDate:"
					+"dueDate:PayDate:PayPeriod:SaleID:SaleName:PolicyStatus1:PolicyStatueDate1:"
					+"insuredAge:sex:bankCode:Date of Birth:Payor name:Payor ID:Payor_DOB:"
					+"Phone_mobile1:Phone_mobile2:Phone_home1:Phone_home2:Phone_office1:"
					+"Phone_office2:Contact address:ProvinceCode:zipCode:E-mail:"
					+"FY payment method:Lastest payment method"+":\n"));
			for (int i = 0; i < BankAssure.ALL.length; i++) {
				bankCode = BankAssure.ALL[i][0];
				// Bank code 037 is left out of the report.
				if (bankCode.compareTo("037")==0) {
					continue;
				}
				// A bank sold through several channels has a row for each; its policies are listed once, at its first.
				if (!BankAssure.isFirstChannel(BankAssure.ALL[i])) {
					continue;
				}
				System.out.println("1.bankCode=" + bankCode);
				// Reset per bank, so insertVector's duplicate check only spans one bank's agents.
				vSalesID = new Vector();
				String key = "B" + bankCode;
				boolean ok = dis4File.great(key);
				System.out.println("ok="+ok+dis4File.get("parentStrID")+" key="+key);
				// Collects every distributor whose parentStrID starts with B plus the bank code;
				// with a three-character code the key is four characters and matches substring(0,
				// 4). The scan stops at the first record outside that prefix or at the end of the
				// file.
				while (ok == true && key.compareTo(dis4File.get("parentStrID").substring(0, 4)) == 0) {
					insertVector(dis4File.get("salesID"), dis4File.get("parentStrID"), dis4File.get("firstName") + "  "
							+ dis4File.get("lastName"), dis4File.get("employeeID"));
					ok = dis4File.next();
				}
				for (int k = 0; k < vSalesID.size(); k++) {
					String[] spidtemp = (String[]) vSalesID.elementAt(k);
					// Walks the ordmast records for this agent's salesID; only branches 804 and
					// 805 produce rows, and both arms of the if advance the file so the loop can
					// end.
					ok = ordmastFile.great(spidtemp[0]);
					while (ok == true && spidtemp[0].compareTo(ordmastFile.get("salesID")) == 0) {
						if (ordmastFile.get("branch").compareTo("804") == 0 || ordmastFile.get("branch").compareTo("805")==0) {
							spid = spidtemp[0];
							bstrid = spidtemp[1];
							// branchCode is the three characters at indexes 6 to 8 of the agent's
							// strID; joined to bankCode it keys the bank branch lookup.
							branchCode = bstrid.substring(6, 9);
							dstrid = spidtemp[2];
							// lname receives the joined first and last name and fname the
							// employeeID, in the slots insertVector stores them; the SaleName and
							// SaleID columns read them that way.
							lname = spidtemp[3];
							fname = spidtemp[4];

							System.out.println("policyNo=" + ordmastFile.get("policyNo") + " bstrid=" + bstrid + " dstrid=" + dstrid);

							// A missed lookup hands the file to BF.initRecord before its fields
							// are read for the row. The person lookup uses the personID from
							// nameFile, so the name lookup has to come first.
							if (nbapplicationFile.equal(ordmastFile.get("policyNo")) == false) {
								BF.initRecord(nbapplicationFile);
							}
							if (branchFile.equal(bankCode + branchCode) == false) {
								BF.initRecord(branchFile);
							}
							if (payerFile.equal(ordmastFile.get("policyNo")) == false) {
								BF.initRecord(payerFile);
							}
							if (nameFile.equal(ordmastFile.get("nameID")) == false) {
								BF.initRecord(nameFile);
							}
							if (personFile.equal(nameFile.get("personID")) == false) {
								BF.initRecord(personFile);
							}
							if (addressFile.equal(ordmastFile.get("contactAddressID")) == false) {
								BF.initRecord(addressFile);
							}

							// The row reads its person, name and address fields from these copies.
							Record person = personFile.copy();
							Record name = nameFile.copy();
							Record address = addressFile.copy();

							String ext = "";
							String mb1 = "", mb2 = "", hp1 = "", hp2 = "", op1 = "", op2 = "";
							// M: the last two mobile entries of the address
							ok = telephoneFile.equalLess(address.get("addressID") + "M" + "9");
							// The 9 after the type letter puts the search key past that type's
							// entries, so equalLess lands on the last of them; it is used only if
							// it still has this addressID and type, and previous() then gives the
							// entry before it.
							if (ok == true && telephoneFile.get("addressID").compareTo(address.get("addressID")) == 0 && telephoneFile.get("phoneType").charAt(0) == 'M') {
								mb1 = telephoneFile.get("phoneNo");
								ext = telephoneFile.get("extension").trim();
								if (ext.length() != 0) {
									// An extension, when present, is appended after a separator
									// word; every phone column below does the same.
									mb1 += M.stou(" ต่อ ") + telephoneFile.get("extension");
								}
								ok = telephoneFile.previous();
								if (ok == true && telephoneFile.get("addressID").compareTo(address.get("addressID")) == 0 && telephoneFile.get("phoneType").charAt(0) == 'M') {
									mb2 = telephoneFile.get("phoneNo");
									ext = telephoneFile.get("extension").trim();
									if (ext.length() != 0) {
										mb2 += M.stou(" ต่อ ") + telephoneFile.get("extension");
									}
								}
							}
							// H
							ok = telephoneFile.equalLess(address.get("addressID") + "H" + "9");
							if (ok == true && telephoneFile.get("addressID").compareTo(address.get("addressID")) == 0 && telephoneFile.get("phoneType").charAt(0) == 'H') {
								hp1 = telephoneFile.get("phoneNo");
								ext = telephoneFile.get("extension").trim();
								if (ext.length() != 0) {
									hp1 += M.stou(" ต่อ ") + telephoneFile.get("extension");
								}
								ok = telephoneFile.previous();
								if (ok == true && telephoneFile.get("addressID").compareTo(address.get("addressID")) == 0 && telephoneFile.get("phoneType").charAt(0) == 'H') {
									hp2 = telephoneFile.get("phoneNo");
									ext = telephoneFile.get("extension").trim();
									if (ext.length() != 0) {
										hp2 += M.stou(" ต่อ ") + telephoneFile.get("extension");
									}
								}
							}
							// T: fills the home columns that are still empty
							ok = telephoneFile.equalLess(address.get("addressID") + "T" + "9");
							if (ok == true && telephoneFile.get("addressID").compareTo(address.get("addressID")) == 0 && telephoneFile.get("phoneType").charAt(0) == 'T') {
								// Example: if the H search found one number, hp1 is set and this T
								// entry goes to hp2; the earlier T entry is then dropped because
								// hp2 is no longer empty. If H found two numbers, neither T entry
								// is used.
								if (hp1.trim().length() == 0) {
									hp1 = telephoneFile.get("phoneNo");
									ext = telephoneFile.get("extension").trim();
									if (ext.length() != 0) {
										hp1 += M.stou(" ต่อ ") + telephoneFile.get("extension");
									}
								} else if (hp2.trim().length() == 0) {
									hp2 = telephoneFile.get("phoneNo");
									ext = telephoneFile.get("extension").trim();
									if (ext.length() != 0) {
										hp2 += M.stou(" ต่อ ") + telephoneFile.get("extension");
									}
								}
								ok = telephoneFile.previous();
								if (ok == true && telephoneFile.get("addressID").compareTo(address.get("addressID")) == 0 && telephoneFile.get("phoneType").charAt(0) == 'T') {
									if (hp2.trim().length() == 0) {
										hp2 = telephoneFile.get("phoneNo");
										ext = telephoneFile.get("extension").trim();
										if (ext.length() != 0) {
											hp2 += M.stou(" ต่อ ") + telephoneFile.get("extension");
										}
									}
								}
							}
							// O
		
							ok = telephoneFile.equalLess(address.get("addressID") + "O" + "9");
							if (ok == true && telephoneFile.get("addressID").compareTo(address.get("addressID")) == 0 && telephoneFile.get("phoneType").charAt(0) == 'O') {
								op1 = telephoneFile.get("phoneNo");
								ext = telephoneFile.get("extension").trim();
								if (ext.length() != 0) {
									op1 += M.stou(" ต่อ ") + telephoneFile.get("extension");
								}
								ok = telephoneFile.previous();
								if (ok == true && telephoneFile.get("addressID").compareTo(address.get("addressID")) == 0 && telephoneFile.get("phoneType").charAt(0) == 'O') {
									op2 = telephoneFile.get("phoneNo");
									ext = telephoneFile.get("extension").trim();
									if (ext.length() != 0) {
										op2 += M.stou(" ต่อ ") + telephoneFile.get("extension");
									}
								}
							}

							String sumRider = "0";
							// Adds the riderPremium of each rider record with this policyNo
							// through M.addnum on the string values; a policy with no riders shows
							// 0.
							ok = riderFile.great(ordmastFile.get("policyNo"));
							while (ok == true && ordmastFile.get("policyNo").compareTo(riderFile.get("policyNo")) == 0) {
								sumRider = M.addnum(sumRider, riderFile.get("riderPremium"));
								ok = riderFile.next();
							}
							System.out.println(ordmastFile.get("policyNo")+" riderPremium="+sumRider);
		
							// RegionCode is indexes 5 to 8 of the agent's parent strID; when
							// insertVector found no parent, it comes from 0000000000.
							String st = dstrid.substring(5, 9) + ":";
							st = st + branchCode + ":";
							st = st + branchFile.get("bankBranchName").trim() + ":";
							st = st + ordmastFile.get("policyNo") + ":";
							st = st + nbapplicationFile.get("tempPolicyNo") + ":";
							st = st + name.get("firstName") + "  " + name.get("lastName") + ":";
							
							// A referenceID starting with C is replaced by the compensateid
							// record's referenceID when a record exists under that key; otherwise
							// the person's own referenceID is written.
							if (person.get("referenceID").charAt(0)=='C') {
								if (compensateFile.equal(person.get("referenceID"))) {
									st = st + compensateFile.get("referenceID") + ":";
								} else {
									st = st + person.get("referenceID") + ":";									
								}
							} else {
								st = st + person.get("referenceID") + ":";								
							}
							st = st + ordmastFile.get("planCode") + ":";
							st = st + ordmastFile.get("sum") + ":";
							st = st + ordmastFile.get("lifePremium") + ":";
							st = st + sumRider + ":";
							// SubmitDate is 00000000 when the bank's source file has no record for
							// the application.
							st = st + findSubmitDate(bankCode, nbapplicationFile.get("tempPolicyNo")) + ":";
							st = st + ordmastFile.get("effectiveDate") + ":";
							st = st + findIssuedDate(bankCode, nbapplicationFile) + ":";

							st = st + ordmastFile.get("dueDate") + ":";
							st = st + ordmastFile.get("payDate") + ":";
							st = st + ordmastFile.get("payPeriod") + ":";
							// SaleID column: the employeeID held in fname, passed through
							// BankAssure.chEmpID with the bank code.
							st = st + BankAssure.chEmpID(bankCode, fname) + ":";
							st = st + lname + ":";
							st = st + ordmastFile.get("policyStatus1") + ":";
							st = st + ordmastFile.get("policyStatusDate1") + ":";
		
							st = st + ordmastFile.get("insuredAge") + ":";
							st = st + person.get("sex") + ":";
							System.out.println("2.bankCode=" + bankCode + " policyNo=" + ordmastFile.get("policyNo"));
		
							st = st + bankCode + ":";
							st = st + person.get("birthDate") + ":";
							st = st + payerFile.get("payerPreName") + " " + payerFile.get("payerName") + ":";
							// Payor ID and Payor_DOB are always written empty.
							st = st + ":";
							st = st + ":";
							st = st + mb1 + ":";
							st = st + mb2 + ":";
							st = st + hp1 + ":";
							st = st + hp2 + ":";
							st = st + op1 + ":";
							st = st + op2 + ":";
		
		
							String correspondenceAddress = AddressFnc.formatAddress(true, address.get("address"), address.get("tumbon"));
		
		
							// The formatted address is split at its last space: the text before it
							// fills Contact address and the rest, space included, fills
							// ProvinceCode. For "a b c" this gives "a b" and " c".
							st = st + correspondenceAddress.substring(0, correspondenceAddress.lastIndexOf(' ')) + ":";
							st = st + correspondenceAddress.substring(correspondenceAddress.lastIndexOf(' ')) + ":";
							st = st + address.get("zipCode") + ":";
		
							st = st + ":";// email
		
							String payMethod = null;
				
							System.out.println("tempPolicyNo --> "+ nbapplicationFile.get("tempPolicyNo"));
							// First-year method: billpayment records with this tempPolicyNo are
							// scanned, and the txCode of the last one whose payDate equals the
							// application's payDate wins.
							ok = billpaymentFile.equal(nbapplicationFile.get("tempPolicyNo"));
							while (ok == true && billpaymentFile.get("tempPolicyNo").equals(nbapplicationFile.get("tempPolicyNo"))) {
								if (billpaymentFile.get("payDate").equals(nbapplicationFile.get("payDate")) == true) {
									payMethod = billpaymentFile.get("txCode");
								}
								ok = billpaymentFile.next();
							}
							if (payMethod== null) {
								// Only when billpayment gave nothing: a prepaid credit record for
								// the tempPolicyNo means CRC; failing that, payin records are
								// scanned the same way and their transType goes through
								// Payment.convertTxCode.
								ok = previousFile.equalGreat(nbapplicationFile.get("tempPolicyNo"));
								if (ok == true && nbapplicationFile.get("tempPolicyNo").equals(previousFile.get("tempPolicyNo"))==true) {
									System.out.println("CREDIT FOUND "+nbapplicationFile.get("tempPolicyNo"));
									payMethod = "CRC";
								}
							}
							if (payMethod == null) {
								ok = payinFile.equalGreat(nbapplicationFile.get("tempPolicyNo"));
								if (ok == true && nbapplicationFile.get("tempPolicyNo").equals(payinFile.get("tempPolicyNo"))) {
									while (ok == true && payinFile.get("tempPolicyNo").equals(nbapplicationFile.get("tempPolicyNo"))) {
										if (payinFile.get("payDate").equals(nbapplicationFile.get("payDate"))) {
											payMethod = Payment.convertTxCode(payinFile.get("transType"));
										}
										ok = payinFile.next();
									}
								}
							}
		
							System.out.println("payMethod = " + payMethod);
							// payer indexes pay entries 0 to 3, the values of the NC_ constants;
							// TRF and HTR both count as account, and a missing or unknown code
							// falls to 3.
							int payer = 0;
							// 0 cash
							// 1 account
							// 2 credit
							// 3 other
							
							if (payMethod == null) {
								payer = 3;
							} else if (payMethod.compareTo("CSH") == 0) {
								payer = 0;
							} else if (payMethod.compareTo("TRF") == 0) {
								payer = 1;
							} else if (payMethod.compareTo("HTR") == 0) {
								payer = 1;
							} else if (payMethod.compareTo("CRC") == 0) {
								payer = 2;
							} else {
								payer = 3;
							}
						
							// mount indexes pay entries 4 to 6, the values of the RW_ constants.
							int mount = 6;
							// 4 account
							// 5 credit
							// 6 other
		
							ok = paybanktypeFile.equal(ordmastFile.get("policyNo")+"A");
							if (ok == true) {
								mount = 5;
							} else if (paybanktypeFile.equal(ordmastFile.get("policyNo")+"Y")) {
								mount = 4;
							} else {
								mount = 6;
							}
							
							ok = viaaccountFile.equal(ordmastFile.get("policyNo"));
							if (ok == true) {
								if ((viaaccountFile.get("status")).compareTo("Y")==0) {
									mount = 4;
								}
							}
		
							ok = viacreditAFile.equal(ordmastFile.get("policyNo"));
		
							if (ok == true) {
								if ((viacreditAFile.get("status")).compareTo("W")==0) {
									mount = 5;
								}
							}
		
							ok = viacreditBFile.equal(ordmastFile.get("policyNo"));
							if (ok == true) {
								if ((viacreditBFile.get("status")).compareTo("W")==0) {
									mount = 5;
								}
							}
		
		
							// Both ranges of pay repeat the words ACCOUNT, CREDIT and OTHER but
							// keep separate positions, so each index picks its own entry.
							st = st + pay[payer] + ":";
							st = st + pay[mount] + ":";
		
							// Every field, the last included, ends with a colon, matching the
							// header line.
							fo.write(M.utos(st + "\n"));
							System.out.println(st);

							// ok has been reused by the lookups above, so it is set from
							// ordmastFile.next() here for the loop test to follow the policy scan.
							ok = ordmastFile.next();
						
						} else {
							ok = ordmastFile.next();
						}
					}
				}

			}
			// Reached only when every bank has finished; an exception jumps to the catch below,
			// which exits with status 1.
			fo.close();
			dis3File.close();
			dis4File.close();
			ordmastFile.close();
			payerFile.close();
			telephoneFile.close();
			personFile.close();
			nameFile.close();
			addressFile.close();
			billpaymentFile.close();
			payinFile.close();
			paybanktypeFile.close();
			previousFile.close();
			riderFile.close();
			compensateFile.close();
			viaaccountFile.close();
			viacreditAFile.close();
			viacreditBFile.close();
			branchFile.close();
			nbapplicationFile.close();
			bmoveFile.close();
			nbcimbFile.close();

		} catch (Exception outer) {
			System.out.println("ZListOkPolicyAll() error=" + outer.getMessage());
			System.exit(1);
		}
	}

	String pathFileName = "/tmp/";
	/**
	 * Adds one agent unless its salesID d1 is already in vSalesID, so an agent met twice under the
	 * bank's prefix is listed once. The parent strID comes from the dis3File record keyed by the
	 * agent's strID d2, or 0000000000 when there is none. d3 is the joined name and d4 the
	 * employeeID.
	 */
	void insertVector(String d1, String d2, String d3, String d4) {

		for (int i = 0; i < vSalesID.size(); i++) {
			String[] temp = (String[]) vSalesID.elementAt(i);
			if (temp[0].compareTo(d1) == 0) {
				return;
			}
		}
		String parentSalesID = "0000000000";
		if (dis3File.equal(d2) == true) {
			parentSalesID = dis3File.get("parentStrID");
		}
		vSalesID.addElement(new String[] { d1, d2, parentSalesID, d3, d4 });
	}

	/**
	 * Index values into pay: the RW_ ones for the latest-payment column, the NC_ ones for the
	 * first-year column; the constructor uses the same numbers as literals.
	 */
	public static final int RW_ACC = 4;
	public static final int RW_CREDIT = 5;
	public static final int RW_OTHER = 6;
	public static final int NC_CASH = 0;
	public static final int NC_ACC = 1;
	public static final int NC_CREDIT = 2;
	public static final int NC_OTHER = 3;

	String[] pay = new String[] { "CASH", "ACCOUNT", "CREDIT", "OTHER", "ACCOUNT", "CREDIT", "OTHER" };


	/**
	 * Sums riderPremium over a Vector of Records with M.addnum, starting from 0 as the
	 * constructor's rider loop does; an empty Vector gives 0.
	 */
	String sumRiderPremium(Vector rider) {
		String sumRider = "0";
		
		for (int j = 0; j < rider.size(); j++) {
			Record r = (Record) rider.elementAt(j);
			sumRider = M.addnum(sumRider, r.get("riderPremium"));
		}

		return sumRider;

	}

	/**
	 * sysDate is taken once, when the class is initialized.
	 */
	static String sysDate = DateInfo.sysDate();
	static String bankCode = "";
	static String sinceDate = "";
	int lenParam; 

	/**
	 * For CIMB the date is the payDate of the nbapplication@cimb record keyed by tempPolicyNo; for
	 * other banks it is the submitApp of the bankmovement record keyed by bank code plus
	 * tempPolicyNo. A miss gives 00000000.
	 */
	String findSubmitDate(String bank, String tempPolicyNo) {
		String s = "";

		if (bank.compareTo(BankAssure.CIMB) == 0) {
			if (nbcimbFile.equal(tempPolicyNo) == true) {
				s = nbcimbFile.get("payDate");
			} else {
				s = "00000000";
			}
		} else {
			if (bmoveFile.equal(bank + tempPolicyNo) == true) {
				s = bmoveFile.get("submitApp");
			} else {
				s = "00000000";
			}
		}

		return s;
	}

	/**
	 * Returns the policyDate of the current nbapplication record for every bank, BAY included; the
	 * caller passes the file already positioned on the row's policy.
	 */
	String findIssuedDate(String bank, Mrecord nbapplication) {
		String s = "";
		
		if (bank.compareTo(BankAssure.BAY) == 0) {
			s = nbapplication.get("policyDate");
		} else {
			s = nbapplication.get("policyDate");
		}

		return s;
	}

}
