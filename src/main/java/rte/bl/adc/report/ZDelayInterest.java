/*
 * Builds a colon-separated text report of in-force policies at branch 804 for each sales person
 * whose parent structure ID begins with B022. The constructor writes the header, then walks the
 * distributor file by parentStrID and hands each record to insertVector. insertVector uses a
 * second handle to look up the bank-level parent and stores one String[5] entry per sales person
 * in vSalesID. The constructor then sets the shared field currentSales to each entry in turn and
 * calls searchInMasterFile. That method scans the policy master for the person and appends one
 * line per matching policy. Any exception prints a message and exits the JVM with status 1.
 */
package rte.bl.adc.report;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;

import utility.adc.BF;
import utility.cfile.CFile;
import utility.claim.Master;
import utility.prename.Prename;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.underwrite.BankAssure;

public class ZDelayInterest {
	/**
	 * Entries are String[5] in the layout described above currentSales, one per distinct salesID,
	 * in the order first met during the parentStrID scan.
	 */
	Vector vSalesID = new Vector();
	Mrecord dis3File = null;
	Mrecord dis4File = null;
	Mrecord nbcimbFile = null;
	Mrecord bmoveFile = null;

	/* indexes into pay */
	public final static int RW_ACC = 4;
	public final static int RW_CREDIT = 5;
	public final static int RW_OTHER = 6;

	public final static int NC_CASH = 0;
	public final static int NC_ACC = 1;
	public final static int NC_CREDIT = 2;
	public final static int NC_OTHER = 3;

	/**
	 * Positions 0–3 match the NC_ constants and 4–6 the RW_ constants, so ACCOUNT, CREDIT and
	 * OTHER each appear twice.
	 */
	String[] pay = { "CASH", "ACCOUNT", "CREDIT", "OTHER", "ACCOUNT", "CREDIT", "OTHER" };

	String pathFileName = "/tmp/";

	/**
	 * Evaluated once when the class loads, not per report.
	 */
	static String sysDate = DateInfo.sysDate();

	static String bankCode = "";
	FileOutputStream fOut, eOut;
	Master mstClass = new Master();
	static String sinceDate = "";
	int lenParam;
	/* salesID, bstrid, parent strid of bstrid, sales name, employee id */
	String[] currentSales;
	/**
	 * Passed as the third argument to the CheckPayPremium service call for every policy.
	 */
	String date = "";

	/**
	 * The header has 18 fields, each ending in ':'. The line built in searchInMasterFile must keep
	 * the same order and count. Any failure ends the process with exit status 1.
	 */
	ZDelayInterest(String outPath, String date) {
		try {
			this.date = date;
			fOut = new FileOutputStream(outPath);
			eOut = new FileOutputStream("/tmp/NoInterest.txt");
			String header = "";
			header += "RegionCode" + ":";
			header += "BranchCode" + ":";
			header += "BranchName" + ":";
			header += "PolicyNo" + ":";
			header += "Product" + ":";
			header += "InsuredFirstName" + ":";
			header += "InsuredLastName" + ":";
			header += "Sum" + ":";
			header += "LifePremium" + ":";
			header += "IssuedDate" + ":";
			header += "EffectiveDate" + ":";
			header += "SaleID" + ":";
			header += "SaleName" + ":";
			header += "PolicyStatus1" + ":";
			header += "PolicyStatueDate1" + ":";
			header += "Due Date" + ":";
			header += "Payment Mode" + ":";
			header += "Interest" + ":";
			header += "\n";
			fOut.write(M.utos(header));

			dis4File = CFile.opens("distributor@cunderwrite");
			// Key 4 orders dis4File by parentStrID for the great/next scan below.
			if (!dis4File.start(4)) {
				throw new Exception("cann't start parentStrID key in " + dis4File.name() + " error="
						+ dis4File.lastError());
			}
			// A second handle on the same file with the strid key lets insertVector do exact
			// lookups without moving dis4File's scan position.
			dis3File = CFile.opens("distributor@cunderwrite");
			if (!dis3File.start(3)) {
				throw new Exception("cann't start strid key in " + dis3File.name() + " error=" + dis3File.lastError());
			}
			nbcimbFile = CFile.opens("nbapplication@cimb");
			bmoveFile = Masic.opens("bankmovement@adc");
			System.out.println("1.bankCode=" + bankCode);

			vSalesID = new Vector();
			// collect every sales person whose parent strid starts with B022
			String key = "B022";
			// The loop ends at the first record whose first four characters differ from the key. A
			// parentStrID shorter than four characters makes substring throw, which exits the
			// process.
			boolean ok = dis4File.great(key);
			System.out.println("ok=" + ok + dis4File.get("parentStrID") + " key=" + key);
			while (ok && key.compareTo(dis4File.get("parentStrID").substring(0, 4)) == 0) {
				insertVector(dis4File.get("salesID"), dis4File.get("parentStrID"), dis4File.get("firstName") + " "
						+ dis4File.get("lastName"), dis4File.get("employeeID"));
				ok = dis4File.next();
			}
			// searchInMasterFile takes no parameter and reads currentSales, so the field must be
			// assigned before each call.
			for (int i = 0; i < vSalesID.size(); i++) {
				currentSales = (String[]) vSalesID.elementAt(i);
				searchInMasterFile();
			}
			dis4File.close();
			dis3File.close();

		} catch (Exception t) {
			System.out.println("ZDelayInterest. error=" + t.getMessage());
			System.exit(1);
		}
	}

	void searchInMasterFile() {
		try {
			// Every file is reopened for each sales person and closed after that person's policies
			// are written.
			Mrecord polFile = CFile.opens("ordmast@mstpolicy");
			Mrecord payerFile = CFile.opens("payer@mstperson");
			Mrecord telFile = CFile.opens("telephone@mstperson");
			Mrecord personFile = CFile.opens("person@mstperson");
			Mrecord nameFile = CFile.opens("name@mstperson");
			Mrecord addrFile = CFile.opens("address@mstperson");
			Mrecord payBankTypeFile = CFile.opens("paybanktype@fnapaybank");
			Mrecord riderFile = CFile.opens("rider@mstpolicy");
			Mrecord compensateFile = CFile.opens("compensateid@mstperson");
			Mrecord bankPolicyFile = CFile.opens("bankpolicy@fnapaybank");
			Mrecord creditPolicyFile = CFile.opens("creditpolicy@fnapaybank");
			Mrecord nbRiderFile = CFile.opens("nbrider@cbranch");
			// Key 3 orders by salesID, so great(currentSales[0]) followed by next() visits that
			// person's policies contiguously until salesID changes.
			if (!polFile.start(3)) {
				throw new Exception("cann't start salesID key in " + polFile.name() + " error=" + polFile.lastError());
			}
			Mrecord bbFile = CFile.opens("bankbranch@adc");
			Mrecord nbFile = CFile.opens("nbapplication@cbranch");
			if (!nbFile.start(3)) {
				throw new Exception("cann't start policyNo key in " + nbFile.name() + " error=" + nbFile.lastError());
			}
			boolean ok = polFile.great(currentSales[0]);

			while (ok && (currentSales[0]).compareTo(polFile.get("salesID")) == 0) {
				// Only policies with status A or R at branch "804" produce a line; other policies
				// are skipped but still advance the scan.
				if ((polFile.get("policyStatus1").compareTo("A") == 0 || polFile.get("policyStatus1").compareTo("R") == 0)) {
					if (polFile.get("branch").compareTo("804") == 0) {
						String salesID = currentSales[0];
						String bstrid = currentSales[1];
						// Takes characters 6–8 of the parent strid, e.g. "B022001234" gives "123".
						// A strid shorter than nine characters throws and exits.
						String branchNo = bstrid.substring(6, 9);
						String dstrid = currentSales[2];
						String salesName = currentSales[3];
						String staffCode = currentSales[4];
						System.out.println("policyNo=" + polFile.get("policyNo") + " bstrid=" + bstrid + " dstrid="
								+ dstrid);

						// A failed lookup does not skip the policy. The record goes to
						// BF.initRecord and the line is still written.
						if (!nbFile.equal(polFile.get("policyNo")))
							BF.initRecord(nbFile);
						// Bank branch records are keyed by the CIMB bank code followed by the
						// three-digit branch number.
						if (!bbFile.equal(BankAssure.CIMB + branchNo))
							BF.initRecord(bbFile);
						if (!payerFile.equal(polFile.get("policyNo")))
							BF.initRecord(payerFile);
						if (!nameFile.equal(polFile.get("nameID")))
							BF.initRecord(nameFile);
						// Uses personID from the name record just read, so the nameFile lookup
						// must come first.
						if (!personFile.equal(nameFile.get("personID")))
							BF.initRecord(personFile);
						personFile.copy();
						// Only this copy of the name record feeds the report line.
						Record n2 = nameFile.copy();
						addrFile.copy();
						// sum of column 4 of the CheckPayPremium result rows
						Result result = PublicRte.getClientResult("blservice", "rte.bl.service.renew.CheckPayPremium",
								new String[] { "O", polFile.get("policyNo"), date, "N", "P" });
						String lifePremium = "0";
						System.out.println("result --> " + result.value());
						// A non-zero service status puts "-" in the Interest column. Otherwise
						// element 1 of the result is a Vector of String[] rows. With rows whose
						// column 4 holds 120 and 30, the value becomes "150".
						if (result.status() != 0) {
							lifePremium = "-";
						} else {
							Vector vTmp = (Vector) ((Vector) result.value()).elementAt(1);
							for (int j = 0; j < vTmp.size(); j++) {
								String[] prm = (String[]) vTmp.elementAt(j);
								lifePremium = M.addnum(lifePremium, prm[4]);
							}
						}
						System.out.println("ok .... ++");

						String line = "";
						// Region is characters 5–8 of the bank-level parent. When insertVector's
						// strid lookup missed, the parent is "0000000000" and the region is
						// "0000".
						line += dstrid.substring(5, 9) + ":";

						line += branchNo + ":";
						line += bbFile.get("bankBranchName").trim() + ":";
						line += polFile.get("policyNo") + ":";
						line += polFile.get("planCode") + ":";
						line += n2.get("firstName") + ":";
						line += n2.get("lastName") + ":";
						line += polFile.get("sum") + ":";
						line += polFile.get("lifePremium") + ":";
						// Passing CIMB selects policyDate from the application record positioned
						// above.
						line += DateInfo.formatDate(1, findIssuedDate(BankAssure.CIMB, nbFile)) + ":";
						line += DateInfo.formatDate(1, polFile.get("effectiveDate")) + ":";
						line += BankAssure.chEmpID(BankAssure.CIMB, staffCode) + ":";
						line += salesName + ":";
						line += polFile.get("policyStatus1") + ":";
						line += DateInfo.formatDate(1, polFile.get("policyStatusDate1")) + ":";
						line += DateInfo.formatDate(1, polFile.get("dueDate")) + ":";
						line += StatusInfo.modeStatus(nbFile.get("mode")) + ":";
						// The Interest column holds the premium summed from the service result,
						// separate from the policy's own lifePremium two columns earlier.
						line += lifePremium + ":";

						fOut.write(M.utos(line + "\n"));
						System.out.println(line);
					}
				}
				ok = polFile.next();
			}
			polFile.close();
			payerFile.close();
			telFile.close();
			personFile.close();
			nameFile.close();
			addrFile.close();
			payBankTypeFile.close();
			riderFile.close();
			compensateFile.close();
			bankPolicyFile.close();
			creditPolicyFile.close();
			nbRiderFile.close();
			bbFile.close();
			nbFile.close();

		}

		catch (Exception e) {
			System.out.println("ZDelayInterest() error=" + e.getMessage());
			System.exit(1);
		}
	}

	/**
	 * Returns early if salesID is already stored, so each person appears once; the check scans the
	 * whole vector each time. The bank-level parent defaults to ten zeros when bstrid is not found
	 * by strid.
	 */
	void insertVector(String salesID, String bstrid, String salesName, String staffCode) {
		int size = vSalesID.size();
		for (int i = 0; i < size; i++) {
			if (((String[]) vSalesID.elementAt(i))[0].compareTo(salesID) == 0)
				return;
		}
		String bank = "0000000000";
		if (dis3File.equal(bstrid)) {
			bank = dis3File.get("parentStrID");
		}
		vSalesID.addElement(new String[] { salesID, bstrid, bank, salesName, staffCode });
	}

	/**
	 * Adds riderPremium from each Record with M.addnum; an empty vector returns "0".
	 */
	String sumRiderPremium(Vector v) {
		String sumRider = "0";
		int nR = v.size();
		for (int l = 0; l < nR; l++) {
			Record ridRe = (Record) v.elementAt(l);
			sumRider = M.addnum(sumRider, ridRe.get("riderPremium"));
		}
		return sumRider;
	}

	/**
	 * For CIMB, payDate comes from the CIMB application file by policy number. Other banks use the
	 * bank movement file keyed by bank code plus policy number. "00000000" is returned when the
	 * record is missing; the parameter shadows the static bankCode.
	 */
	String findSubmitDate(String bankCode, String policyNo) {
		if (bankCode.compareTo(BankAssure.CIMB) == 0) {
			if (nbcimbFile.equal(policyNo))
				return nbcimbFile.get("payDate");
		} else {
			if (bmoveFile.equal(bankCode + policyNo))
				return bmoveFile.get("submitApp");
		}
		return "00000000";
	}

	/**
	 * Both branches return policyDate, so the result depends only on nbFile already being
	 * positioned on the policy.
	 */
	String findIssuedDate(String bankCode, Mrecord nbFile) {
		if (bankCode.compareTo(BankAssure.BAY) == 0) {
			return nbFile.get("policyDate");
		}
		return nbFile.get("policyDate");
	}

	/**
	 * Returns the Prename abbreviation, or a single space when it gives null.
	 */
	private String getPreName(String preName) {
		String str = Prename.getAbb(preName);
		if (str != null)
			return str;
		else
			return " ";
	}

	/**
	 * Only temp[0] (output path) and temp[1] (date) are used. A value without a colon throws
	 * ArrayIndexOutOfBoundsException, which is printed without an exit status.
	 */
	public static void main(String param[]) {
		try {
			// param[0] is "outputFile:date"
			String[] temp = param[0].split(":");

			System.out.println("param.length = " + temp.length);

			for (int i = 0; i < temp.length; i++) {
				System.out.println("param[" + i + "] = " + temp[i]);
			}

			new ZDelayInterest(temp[0], temp[1]);
		} catch (Exception e) {
			System.out.println("error ZDelayInterest:" + e.getMessage());
		}
	}
}
