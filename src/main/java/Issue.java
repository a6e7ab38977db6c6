/*
 * Builds a report of issued cases for one bank over an issue-date range. It walks bankmovement
 * rows from bankCode+fromDate up to bankCode+toDate. Each case found in both nbapplication and
 * nbinsured fills a temporary report record from riders, address, telephones, distributors and the
 * monthly application files. One row is inserted per first-pay period. Once every table is closed,
 * the temp file's name is written to the output file and a report status is recorded.
 */
import insure.RiderType;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.MasicOutputStream;
import manit.Mrecord;

import rte.bl.underwrite.RteRpt;
import rte.bl.underwrite.UnwRpt;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class Issue implements UnwRpt {
	private int APP = 0, INS = 1, ADR = 2, TEL = 3, RID = 4;
	/**
	 * fileNames and files are parallel lists: files at index i holds the open application file for
	 * the yymm name at index i of fileNames.
	 */
	private Vector fileNames;
	private Vector files;
	private String tempname;

	public static void main(String[] args) {
		try {
			String[] x = { "test", "test", "25540101", "25540531", "025" };
			new Issue().makeReport(x);
		} catch (Exception e) {
			System.out.println("Exception : " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Each month's file is opened only on first request and then served from the cache; makeReport
	 * creates both lists before the scan calls this.
	 */
	private Mrecord appfile(String name) throws Exception {
		int i = fileNames.indexOf(name);
		if (i >= 0) {
			return (Mrecord) files.get(i);
		} else {
			Mrecord appfile = CFile.opens("cunderwrite", "appln" + name);
			files.add(appfile);
			fileNames.add(name);
			return appfile;
		}
	}

	public void makeReport(String[] x) throws Exception {
		String ridName = x[0];
		String filename = x[1];
		String fromDate = x[2];
		String toDate = x[3];
		String bankCode = x[4];

		Mrecord movement = CFile.opens("adc", "bankmovement");
		Mrecord application = CFile.opens("cimb", "nbapplication"); // cimb payment date
		Mrecord nbapplication = CFile.opens("cbranch", "nbapplication");
		Mrecord insured = CFile.opens("cbranch", "nbinsured");
		Mrecord rider = CFile.opens("cbranch", "nbrider");
		Mrecord address = CFile.opens("cbranch", "nbaddress");
		Mrecord telephone = CFile.opens("cbranch", "nbtelephone");
		Mrecord distributor = CFile.opens("cunderwrite", "distributor");
		Mrecord division = CFile.opens("cunderwrite", "distributor");
		
		try {
		Mrecord rptOut = Rdetailrpt.getTempFile("rptcunw");
		tempname = rptOut.name();

		movement.start(4);
		division.start(3);
		fileNames = new Vector();
		files = new Vector();

		String fromKey = bankCode + fromDate;
		String toKey = bankCode + toDate;

		// The scan stops at the first row whose bankCode+issueDate compares above toKey, so rows
		// dated exactly toDate are still reported.
		boolean more = movement.equalGreat(fromKey);
		while (more) {
			System.out.println("--- 1");
			String key = movement.get("bankCode") + movement.get("issueDate");
			if (M.cmps(key, toKey) > 0) {
				break;
			}
			System.out.println("--- 2");
			String contractNo = movement.get("tempPolicyNo");
			if (nbapplication.equal(contractNo) && insured.equal(contractNo)) {
				String prem = "0";
				String sum = "0";
				// Only riders in status N or S count: each one's premium is added into prem, and
				// sum keeps the value of the last one that RiderType.isLife accepts.
				boolean more2 = rider.great(contractNo);
				while (more2 && rider.get("tempPolicyNo").compareTo(contractNo) == 0) {
					if (rider.get("status").compareTo("N") == 0 || rider.get("status").compareTo("S") == 0) {
						if (RiderType.isLife(rider.get("contract"))) {
							sum = rider.get("sum");
						}
						prem = M.addnum(prem, rider.get("premium"));
					}
					more2 = rider.next();
				}
				System.out.println("--- 3");
				// Resetting the buffer keeps the previous case's values from leaking in; the
				// phones are cleared because they are set only when an address is found.
				rptOut.set('0');
				rptOut.set("caseCount", "N");
				rptOut.set("tempPolicyNo", contractNo);
				rptOut.set("planCode", nbapplication.get("planCode"));
				rptOut.set("idNo", insured.get("idNo"));
				rptOut.set("firstName", insured.get("firstName"));
				rptOut.set("lastName", insured.get("lastName"));
				rptOut.set("sex", insured.get("sex"));
				rptOut.set("age", insured.get("age"));
				rptOut.set("sum", sum);
				rptOut.set("premium", prem);
				rptOut.set("submitTL", "00000000");
				rptOut.set("policyNo", nbapplication.get("policyNo"));
				System.out.println("--- 4");
				// For the BankAssure constant's bank, the value comes from application's payDate
				// and stays unset if there is no match. Other banks use faxApp when M.itis(faxApp,
				// '0') is false and faxApp sorts before submitApp, otherwise submitApp.
				if (bankCode.compareTo(BankAssure.CIMB) == 0) {
					if (application.equal(contractNo))
						rptOut.set("submitCampaign", application.get("payDate"));
				} else {
					if (M.itis(movement.get("faxApp"), '0') == false && M.cmps(movement.get("faxApp"), movement.get("submitApp")) < 0)
						rptOut.set("submitCampaign", movement.get("faxApp"));
					else
						rptOut.set("submitCampaign", movement.get("submitApp"));
				}
				rptOut.set("trxDate", movement.get("issueDate"));
				rptOut.set("changeStatusDate", movement.get("issueDate"));
				rptOut.set("payDate", nbapplication.get("payDate"));
				rptOut.set("issueDate", movement.get("issueDate"));
				rptOut.set("mode", nbapplication.get("mode"));
				rptOut.set("mobilePhone", "");
				rptOut.set("homePhone", "");
				// Only address type "I1" is used. The telephones read are those whose
				// tempPolicyNo+addressType+sequence equals that key; the last mobile and the last
				// other number win, and the latter gets "#"+extension when the extension is not
				// blank.
				if (address.equal(contractNo + "I1")) {
					rptOut.set("address", address.get("address"));
					rptOut.set("tumbon", address.get("tumbon"));
					rptOut.set("zipCode", address.get("zipCode"));
					key = contractNo + "I1";
					boolean yes = telephone.great(key);
					while (yes && (telephone.get("tempPolicyNo") + telephone.get("addressType") + telephone.get("sequence")).compareTo(key) == 0) {
						if (telephone.get("phoneType").compareTo("M") == 0) {
							rptOut.set("mobilePhone", telephone.get("phoneNo"));
						} else {
							rptOut.set("homePhone", telephone.get("phoneNo"));
							if (telephone.get("extension").trim().length() > 0) {
								rptOut.set("homePhone", telephone.get("phoneNo") + "#" + telephone.get("extension").trim());
							}
						}
						yes = telephone.next();
					}
				}
				System.out.println("--- 5");
				rptOut.set("signDate", movement.get("signDate"));
				rptOut.set("submitTL", movement.get("submitApp"));
				rptOut.set("payDate", movement.get("paymentDate"));
				// signdate submitqc submit tl
				if (M.itis(nbapplication.get("yymm"), '0') == false && nbapplication.get("yymm").length() > 0) {
					Mrecord appFile = appfile(nbapplication.get("yymm"));
					if (appFile.equal(nbapplication.get("applicationNo"))) {
						rptOut.set("submitTL", appFile.get("sysDate"));
						rptOut.set("changeStatusDate", appFile.get("sysDate"));
					}
				}
				System.out.println("--- 6");
				String salesID = nbapplication.get("salesID");
				String originID = nbapplication.get("originSalesID");
				if (distributor.equal(salesID)) {
					System.out.println("--- 7");
					rptOut.set("sellerCode", BankAssure.chEmpID(bankCode, distributor.get("employeeID")));
					rptOut.set("sellerFName", distributor.get("firstName"));
					rptOut.set("sellerLName", distributor.get("lastName"));
					// branchCode is characters 6 to 8 of the seller's parentStrID and regionCode
					// characters 5 to 8 of the division's, so both IDs need at least 9 characters
					// or substring throws.
					rptOut.set("branchCode", distributor.get("parentStrID").substring(6, 9));
					if (division.equal(distributor.get("parentStrID"))) {
						rptOut.set("branchName", (division.get("firstName").trim() + " " + division.get("lastName")).trim());
						rptOut.set("regionCode", division.get("parentStrID").substring(5, 9));
					}
				}
				if (distributor.equal(originID)) {
					rptOut.set("referCode", BankAssure.chEmpID(bankCode, distributor.get("employeeID")));
					rptOut.set("referFName", distributor.get("firstName"));
					rptOut.set("referLName", distributor.get("lastName"));
				}

				// With firstPay 3, three rows are inserted and only the first has caseCount Y, so
				// each case is counted once; a firstPay of 0 inserts no row.
				for (int i = 1; i <= M.ctoi(nbapplication.get("firstPay")); i++) {
					rptOut.set("caseCount", i == 1? "Y":"N");
					rptOut.set("payPeriod", "01" + M.setlen(M.itoc(i), 2));
					rptOut.insert();
				}
				System.out.println("--- 8");
			}
			more = movement.next();
		}
		} finally {
			movement.close();
			application.close();
			nbapplication.close();
			insured.close();
			rider.close();
			address.close();
			telephone.close();
			distributor.close();
			division.close();
			if (files != null) {
				for (int i = 0; i < files.size(); i++)
					((Mrecord) files.get(i)).close();
			}
			files = null;
		}
		// This runs only after the finally block succeeds; a scan that throws leaves no output
		// file and no status entry.
		MasicOutputStream out = new MasicOutputStream(filename);
		out.write(tempname.getBytes());
		out.close();
		RteRpt.insertReportStatus(ridName, filename, 0);
	}

	private void printTemp(Mrecord tmp) throws Exception {
		String[] fName = tmp.layout().fieldName();
		FileOutputStream out = new FileOutputStream("test.txt");
		String s = "";
		for (int i = 0; i < fName.length; i++)
			s = s + fName[i] + ";";
		out.write(M.utos(s + "\n"));
		boolean more = tmp.first();
		while (more) {
			s = "";
			for (int i = 0; i < fName.length; i++)
				s = s + tmp.get(fName[i]) + ";";
			out.write(M.utos(s + "\n"));			
			more = tmp.next();
		}
	}
}
