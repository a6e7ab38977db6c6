/*
 * Builds a 29-column issue-and-delivery report row for each requested policy by joining the policy
 * issue record with application, delivery, movement, employee, name and bank-branch records.
 * searchData drives the work and calls findDetail once per policy. findDetail reopens every record
 * file, positions issueFile, nbFile and poldelFile, then takes one of two paths: bank MRTA plans
 * read the mortgage certificate and report product type CL, and other plans read the master policy
 * and its riders and report OL. searchBranchName turns a sales ID into a branch name, a branch
 * address and a bank code. Rows are printed as they are built and again after all are collected.
 */
package rte.bl.adc;

import insure.PlanType;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.bl.adc.operation.RptIssueReport_new;

import utility.adc.BF;
import utility.cfile.CFile;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Methods share the open record files and the bankCode field, so each one reads whatever record a
 * file was last positioned on. findDetail must position issueFile before searchBranchName runs,
 * because that method falls back to issueFile's bankCode.
 */
class RteTLPIssueReport {
	/**
	 * Opened by openFile. Each lookup in findDetail repositions one of these files for the current
	 * policy.
	 */
	Mrecord issueFile, poldelFile, mstFile, nameFile, moveFile, nbFile, detFile;
	/**
	 * disFile serves searchBranchName. empFile and nameEmpFile are looked up twice per policy,
	 * first for the issuing employee and then for the application's user, so the second lookup
	 * moves them.
	 */
	Mrecord disFile, dis3File, bankFile, ridFile, delFile, addFile, certFile, nameEmpFile,
			empFile;
	/**
	 * The bank of the policy being read: its seller's, or the one it was issued for when
	 * searchBranchName cannot resolve the sales ID.
	 */
	String bankCode = "";
	/**
	 * Supplies the issue-reason text for the Status column and the day counts for both TAT
	 * columns.
	 */
	RptIssueReport_new rptIssue = new RptIssueReport_new();

	/**
	 * Runs at the start of every findDetail call, so all files are opened again for each policy.
	 */
	void openFile() throws Exception {

		issueFile = CFile.opens("policyissue@adc");
		poldelFile = CFile.opens("policydelivery@adc");
		mstFile = CFile.opens("mstpolicy", "ordmast");
		nameFile = CFile.opens("mstperson", "name");
		moveFile = CFile.opens("adc", "bankmovement");
		nbFile = CFile.opens("cbranch", "nbapplication");
		detFile = CFile.opens("detcert@mortgage");
		dis3File = CFile.opens("distributor@cunderwrite");
		disFile = CFile.opens("distributor@cunderwrite");
		bankFile = CFile.opens("bankbranchT@adc");
		ridFile = CFile.opens("mstpolicy", "rider");
		delFile = CFile.opens("adc", "delivery");
		addFile = CFile.opens("address@mstperson");
		certFile = CFile.opens("cert@mortgage");
		nameEmpFile = CFile.opens("name@srvpayroll");
		empFile = CFile.opens("employee@srvpayroll");

		// Both files get start(3) here. nbFile is set this way before findDetail looks it up by
		// policy number.
		dis3File.start(3);
		nbFile.start(3);
	}

	/**
	 * Returns one entry per input policy number, in input order. An entry is null when the policy
	 * has no issue record or a non-MRTA policy has no master record.
	 */
	public Vector searchData(Vector vPolicyNo) throws Exception {
		// Holds one entry per input policy, so index i of the result matches index i of vPolicyNo,
		// null entries included.
		Vector vResult = new Vector();
		// This initial array is replaced on the first pass. Each element of vResult is the array
		// that findDetail returns.
		String[] arrResult = new String[29];

		for (int i = 0; i < vPolicyNo.size(); i++) {
			System.out.println("MACK_____LOOP_START");
			String policyNo = (String) vPolicyNo.elementAt(i);

			// An exception from findDetail ends this loop, so searchData returns no partial
			// result.
			arrResult = findDetail(policyNo);
			vResult.add(arrResult);
			System.out.println("MACK_____LOOP_END");
		}
		System.out.println("vResult.size()" + vResult.size());
		// Second pass prints every non-null row, with labels matching indices 0 to 28 of the array
		// findDetail builds.
		for (int i = 0; i < vResult.size(); i++) {
			String[] data = (String[]) vResult.elementAt(i);
			if (data == null)
				continue;

			System.out
					.println("_____________________________Data At RteTLPIssueReport______________________________");
			System.out.println("|Partner:" + data[0]);
			System.out.println(M.stou("|เดือน/ปีที่อนุมัติออก กธ.:") + data[1]);
			System.out.println(M.stou("|วันที่อนุมัติออก กธ.:") + data[2]);
			System.out.println(M.stou("|Approve by:") + data[3]);
			System.out.println(M.stou("|วันที่พิมพ์กรมธรรม์:") + data[4]);
			System.out.println(M.stou("|เวลาที่พิมพ์กรมธรรม์:") + data[5]);
			System.out.println(M.stou("|วันที่ BOD ได้รับคำขอ:") + data[6]);
			System.out.println(M.stou("|เลขที่คำขอ:") + data[7]);
			System.out.println(M.stou("|เลขที่ กธ.:") + data[8]);
			System.out.println(M.stou("|สถานะกธ.:") + data[9]);
			System.out.println(M.stou("|ธนาคาร:") + data[10]);
			System.out.println(M.stou("|สาขาธนาคาร:") + data[11]);
			System.out.println(M.stou("|ชื่อผู้เอาประกัน:") + data[12]);
			System.out.println(M.stou("|Product type:") + data[13]);
			System.out.println(M.stou("|แบบประกัน:") + data[14]);
			System.out.println(M.stou("|ทุนประกัน:") + data[15]);
			System.out.println(M.stou("|เบี้ยประกัน:") + data[16]);
			System.out.println(M.stou("|สถานที่จัดส่งกธ.:") + data[17]);
			System.out.println(M.stou("|Status:") + data[18]);
			System.out.println(M.stou("|Y/N:") + data[19]);
			System.out.println(M.stou("|เดือน/ปีที่จัดส่งกธ.:") + data[20]);
			System.out.println(M.stou("|วันที่จัดส่งกธ. ครั้งที่1:") + data[21]);
			System.out.println(M.stou("|เดือน/ปีที่ลูกค้าได้รับกธ.:") + data[22]);
			System.out.println(M.stou("|วันที่ลูกค้ารับกธ.:") + data[23]);
			System.out.println(M.stou("|User Log-in:") + data[24]);
			System.out.println(M.stou("|วันที่พิมพ์(Reissue):") + data[25]);
			System.out.println(M.stou("|TAT Delivery:") + data[26]);
			System.out.println(M.stou("|TAT ใบขาว/ใบเหลือง return:") + data[27]);
			System.out.println(M.stou("|ผู้พิจารณา:") + data[28]);
			System.out
					.println("_________________________________________________________________________");
		}
		return vResult;
	}

	private String[] findDetail(String policyNo) throws Exception {
		openFile();
		try {
			String address = "", empName = "", conName = "";

			// A miss is logged and no row is built for this policy. The lookups below take their
			// keys from issueFile's fields.
			if (!issueFile.equal(policyNo)) {
				System.out.println("There is no this policyNo in Issue File !!");
				return null;
			}

			// A policy without an application record still produces a row. nbFile is passed to
			// BF.initRecord, and its fields then feed the plan check and the movement and delivery
			// keys.
			if (!nbFile.equal(issueFile.get("policyNo")))
				BF.initRecord(nbFile);

			// equalGreat can land on a record of another policy or insert type, so both policyNo
			// and insertType are compared, and any mismatch passes poldelFile to BF.initRecord.
			// Example: for policy "P1" the key is "P1R", and a found record counts only if its
			// policyNo is "P1" and its insertType is "R".
			if (!poldelFile.equalGreat(issueFile.get("policyNo") + "R")
					|| poldelFile.get("policyNo").compareTo(issueFile.get("policyNo")) != 0
					|| poldelFile.get("insertType").compareTo("R") != 0)
				BF.initRecord(poldelFile);

			// bank MRTA plans are read from the mortgage certificate file
			if (PlanType.isBankMRTA(nbFile.get("planCode"))
					|| PlanType.isBankMRTA_YRT(nbFile.get("planCode"))) {

				// The certificate key is the plan code followed by the policy number.
				if (!certFile.equal(nbFile.get("planCode") + issueFile.get("policyNo")))
					BF.initRecord(certFile);

				if (!nameFile.equal(certFile.get("nameID"))) {
					BF.initRecord(nameFile);
				}

				// searchBranchName returns branch name, branch address and bank code. Only the
				// name at index 0 and the bank code at index 2 are used here.
				String[] sBranch = searchBranchName(nbFile.get("salesID"));
				bankCode = sBranch[2];

				// The movement key is the bank code just resolved plus the application's temporary
				// policy number. A sales ID that falls back to the issue record's bank therefore
				// changes this key.
				if (!moveFile.equal(bankCode + nbFile.get("tempPolicyNo")))
					BF.initRecord(moveFile);

				// The delivery key is the application's yymm field followed by its application
				// number.
				if (!delFile.equal(nbFile.get("yymm") + nbFile.get("applicationNo")))
					BF.initRecord(delFile);

				// When the policy delivery send date is blank or passes the M.itis check, the
				// delivery file's send date is set in its place. Both send-date columns and TAT
				// Delivery then read that fallback value.
				if (M.itis(poldelFile.get("sendDate"), '0')
						|| poldelFile.get("sendDate").trim().length() == 0)
					poldelFile.set("sendDate", delFile.get("sendDate"));

				// empName fills the User Log-in column from the employee named on the issue
				// record. It stays empty unless both the employee and its name record are found.
				if (empFile.equal(issueFile.get("employeeID"))
						&& nameEmpFile.equal(empFile.get("nameID"))) {
					empName = Prename.getAbb(nameEmpFile.get("preNameCode"))
							+ nameEmpFile.get("firstName") + " " + nameEmpFile.get("lastName");
				}

				// conName, the last column, uses the same two files keyed from the application's
				// userID. This leaves empFile and nameEmpFile positioned on this second employee.
				if (empFile.equal(nbFile.get("userID"))
						&& nameEmpFile.equal(empFile.get("nameID"))) {
					conName = Prename.getAbb(nameEmpFile.get("preNameCode"))
							+ nameEmpFile.get("firstName") + " " + nameEmpFile.get("lastName");
				}

				// Only a viaAdr starting with "B" picks the first label. Any other value, blank
				// included, picks the second.
				if (delFile.get("viaAdr").startsWith("B")) {
					address = M.stou("ธนาคาร");
				} else {
					address = M.stou("ลูกค้า");
				}

				// The premium column passes five certificate fields through M.addnum in turn:
				// life, extra, extra TPD, TPD and add premium.
				String prim = M.addnum(certFile.get("lifePremium"), certFile.get("extraPremium"));
				prim = M.addnum(prim, certFile.get("extraTpdPremium"));
				prim = M.addnum(prim, certFile.get("tpdPremium"));
				prim = M.addnum(prim, certFile.get("addPremium"));

				// These lines print the same 29 columns that the return statement builds, except
				// that Approve by and Y/N show the raw first character rather than the mapped
				// value.
				System.out.println("|Partner:" + nbFile.get("caseOwnerBranch"));
				System.out.println(M.stou("|เดือน/ปีที่อนุมัติออก กธ.:")
						+ DateInfo.formatDate(6, nbFile.get("policyDate")));
				System.out.println(M.stou("|วันที่อนุมัติออก กธ.:")
						+ DateInfo.formatDate(1, nbFile.get("policyDate")));
				System.out.println(M.stou("|Approve by:")
						+ issueFile.get("approveBy").charAt(0));
				System.out.println(M.stou("|วันที่พิมพ์กรมธรรม์:")
						+ DateInfo.formatDate(1, issueFile.get("issueDate")));
				System.out.println(M.stou("|เวลาที่พิมพ์กรมธรรม์:")
						+ issueFile.get("issueTime").substring(0, 2) + ":"
						+ issueFile.get("issueTime").substring(2, 4) + ":"
						+ issueFile.get("issueTime").substring(4));
				System.out.println(M.stou("|วันที่ BOD ได้รับคำขอ:")
						+ DateInfo.formatDate(1, moveFile.get("submitApp")));
				System.out.println(M.stou("|เลขที่คำขอ:") + nbFile.get("applicationNo"));
				System.out.println(M.stou("|เลขที่ กธ.:") + issueFile.get("policyNo"));
				System.out.println(M.stou("|สถานะกธ.:") + certFile.get("statCer"));
				System.out.println(M.stou("|ธนาคาร:") + BankAssure.name(bankCode));
				System.out.println(M.stou("|สาขาธนาคาร:") + sBranch[0]);
				System.out.println(M.stou("|ชื่อผู้เอาประกัน:")
						+ (Prename.getAbb(nameFile.get("preName"))
								+ nameFile.get("firstName") + " " + nameFile.get("lastName"))
								.trim());
				System.out.println(M.stou("|Product type:") + "CL");
				System.out.println(M.stou("|แบบประกัน:") + nbFile.get("planCode"));
				System.out.println(M.stou("|ทุนประกัน:") + certFile.get("lifeSum"));
				System.out.println(M.stou("|เบี้ยประกัน:") + prim);
				System.out.println(M.stou("|สถานที่จัดส่งกธ.:") + address);
				System.out.println(M.stou("|Status:")
						+ rptIssue.getIssueReason(issueFile.get("issueReason")));
				System.out.println(M.stou("|Y/N:") + issueFile.get("issueReason").charAt(0));
				System.out.println(M.stou("|เดือน/ปีที่จัดส่งกธ.:")
						+ DateInfo.formatDate(6, poldelFile.get("sendDate")));
				System.out.println(M.stou("|วันที่จัดส่งกธ. ครั้งที่1:")
						+ DateInfo.formatDate(1, poldelFile.get("sendDate")));
				System.out.println(M.stou("|เดือน/ปีที่ลูกค้าได้รับกธ.:")
						+ DateInfo.formatDate(6, delFile.get("receiveDate")));
				System.out.println(M.stou("|วันที่ลูกค้ารับกธ.:")
						+ DateInfo.formatDate(1, delFile.get("receiveDate")));
				System.out.println(M.stou("|User Log-in:") + empName);
				System.out.println(M.stou("|วันที่พิมพ์(Reissue):")
						+ DateInfo.formatDate(1, issueFile.get("reissueDate")));
				System.out.println(M.stou("|TAT Delivery:")
						+ rptIssue.countDay(nbFile.get("policyDate"), poldelFile
								.get("sendDate"), true));
				System.out.println(M.stou("|TAT ใบขาว/ใบเหลือง return:")
						+ rptIssue.countDay(delFile.get("sendDate"), delFile.get("receiveDate"),
								false));
				System.out.println(M.stou("|ผู้พิจารณา:") + conName);

				// approveBy starting with 'B' gives "BUW" and anything else "UNW". issueReason
				// starting with 'P' gives "N" and anything else "Y". issueTime is split as
				// hh:mm:ss, so "093015" becomes "09:30:15"; it needs at least four characters, and
				// approveBy and issueReason must be non-empty or charAt throws.
				return new String[] { nbFile.get("caseOwnerBranch"),
						DateInfo.formatDate(6, nbFile.get("policyDate")),
						DateInfo.formatDate(1, nbFile.get("policyDate")),
						issueFile.get("approveBy").charAt(0) == 'B' ? "BUW" : "UNW",
						DateInfo.formatDate(1, issueFile.get("issueDate")),
						issueFile.get("issueTime").substring(0, 2) + ":"
								+ issueFile.get("issueTime").substring(2, 4) + ":"
								+ issueFile.get("issueTime").substring(4),
						DateInfo.formatDate(1, moveFile.get("submitApp")), nbFile.get("applicationNo"),
						issueFile.get("policyNo"), certFile.get("statCer"),
						BankAssure.name(bankCode),
						sBranch[0],
						(Prename.getAbb(nameFile.get("preName")) + nameFile.get("firstName")
								+ " " + nameFile.get("lastName")).trim(), "CL",
						nbFile.get("planCode"), certFile.get("lifeSum"),
						prim,
						address,
						rptIssue.getIssueReason(issueFile.get("issueReason")),
						issueFile.get("issueReason").charAt(0) == 'P' ? "N" : "Y",
						DateInfo.formatDate(6, poldelFile.get("sendDate")),
						DateInfo.formatDate(1, poldelFile.get("sendDate")),
						DateInfo.formatDate(6, delFile.get("receiveDate")),
						DateInfo.formatDate(1, delFile.get("receiveDate")),
						empName,
						DateInfo.formatDate(1, issueFile.get("reissueDate")),
						rptIssue.countDay(nbFile.get("policyDate"), poldelFile
								.get("sendDate"), true),
						rptIssue.countDay(delFile.get("sendDate"),
								delFile.get("receiveDate"), false), conName };

			} else {

				// Unlike the MRTA path, a missing master record returns null, which searchData
				// keeps as a null entry.
				if (!mstFile.equal(policyNo))
					return null;

				if (!nameFile.equal(mstFile.get("nameID"))) {
					BF.initRecord(nameFile);
				}

				// On this path the sales ID comes from the master record, not from the
				// application.
				String[] sBranch = searchBranchName(mstFile.get("salesID"));
				bankCode = sBranch[2];

				// As on the MRTA path, the movement and delivery keys come from nbFile, even when
				// the application lookup missed and nbFile went through BF.initRecord.
				if (!moveFile.equal(bankCode + nbFile.get("tempPolicyNo")))
					BF.initRecord(moveFile);

				if (!delFile.equal(nbFile.get("yymm") + nbFile.get("applicationNo")))
					BF.initRecord(delFile);

				if (M.itis(poldelFile.get("sendDate"), '0')
						|| poldelFile.get("sendDate").trim().length() == 0)
					poldelFile.set("sendDate", delFile.get("sendDate"));

				if (empFile.equal(issueFile.get("employeeID"))
						&& nameEmpFile.equal(empFile.get("nameID"))) {
					empName = Prename.getAbb(nameEmpFile.get("preNameCode"))
							+ nameEmpFile.get("firstName") + " " + nameEmpFile.get("lastName");
				}

				if (empFile.equal(nbFile.get("userID"))
						&& nameEmpFile.equal(empFile.get("nameID"))) {
					conName = Prename.getAbb(nameEmpFile.get("preNameCode"))
							+ nameEmpFile.get("firstName") + " " + nameEmpFile.get("lastName");
				}

				if (delFile.get("viaAdr").startsWith("B")) {
					address = M.stou("ธนาคาร");
				} else {
					address = M.stou("ลูกค้า");
				}

				// Starts from the master's life premium and sum. Riders then add to the premium
				// and can replace the sum.
				String prim = mstFile.get("lifePremium");
				String sum = mstFile.get("sum");

				// Walks rider records from where equalGreat positions ridFile, for as long as each
				// rider's policyNo matches. Each rider's premium is folded into prim through
				// M.addnum. A rider of type "DD" replaces the sum with its riderSum, and with
				// several DD riders the last one read wins. Example: a master sum of 500000 and
				// one DD rider with riderSum 300000 reports 300000.
				for (boolean ok = ridFile.equalGreat(issueFile.get("policyNo")); ok
						& ridFile.get("policyNo").compareTo(issueFile.get("policyNo")) == 0; ok = ridFile
						.next()) {

					prim = M.addnum(prim, ridFile.get("riderPremium"));

					if (ridFile.get("riderType").compareTo("DD") == 0)
						sum = ridFile.get("riderSum");
				}

				// Here Partner comes from the master's branch and the policy status from
				// policyStatus1.
				System.out.println("|Partner:" + mstFile.get("branch"));
				System.out.println(M.stou("|เดือน/ปีที่อนุมัติออก กธ.:")
						+ DateInfo.formatDate(6, nbFile.get("policyDate")));
				System.out.println(M.stou("|วันที่อนุมัติออก กธ.:")
						+ DateInfo.formatDate(1, nbFile.get("policyDate")));
				System.out.println(M.stou("|Approve by:")
						+ issueFile.get("approveBy").charAt(0));
				System.out.println(M.stou("|วันที่พิมพ์กรมธรรม์:")
						+ DateInfo.formatDate(1, issueFile.get("issueDate")));
				System.out.println(M.stou("|เวลาที่พิมพ์กรมธรรม์:")
						+ issueFile.get("issueTime").substring(0, 2) + ":"
						+ issueFile.get("issueTime").substring(2, 4) + ":"
						+ issueFile.get("issueTime").substring(4));
				System.out.println(M.stou("|วันที่ BOD ได้รับคำขอ:")
						+ DateInfo.formatDate(1, moveFile.get("submitApp")));
				System.out.println(M.stou("|เลขที่คำขอ:") + nbFile.get("applicationNo"));
				System.out.println(M.stou("|เลขที่ กธ.:") + issueFile.get("policyNo"));
				System.out.println(M.stou("|สถานะกธ.:") + mstFile.get("policyStatus1"));
				System.out.println(M.stou("|ธนาคาร:") + BankAssure.name(bankCode));
				System.out.println(M.stou("|สาขาธนาคาร:") + sBranch[0]);
				System.out.println(M.stou("|ชื่อผู้เอาประกัน:")
						+ (Prename.getAbb(nameFile.get("preName"))
								+ nameFile.get("firstName") + " " + nameFile.get("lastName"))
								.trim());
				System.out.println(M.stou("|Product type:") + "OL");
				System.out.println(M.stou("|แบบประกัน:") + mstFile.get("planCode"));
				System.out.println(M.stou("|ทุนประกัน:") + sum);
				System.out.println(M.stou("|เบี้ยประกัน:") + prim);
				System.out.println(M.stou("|สถานที่จัดส่งกธ.:") + address);
				System.out.println(M.stou("|Status:")
						+ rptIssue.getIssueReason(issueFile.get("issueReason")));
				System.out.println(M.stou("|Y/N:") + issueFile.get("issueReason").charAt(0));
				System.out.println(M.stou("|เดือน/ปีที่จัดส่งกธ.:")
						+ DateInfo.formatDate(6, poldelFile.get("sendDate")));
				System.out.println(M.stou("|วันที่จัดส่งกธ. ครั้งที่1:")
						+ DateInfo.formatDate(1, poldelFile.get("sendDate")));
				System.out.println(M.stou("|เดือน/ปีที่ลูกค้าได้รับกธ.:")
						+ DateInfo.formatDate(6, delFile.get("receiveDate")));
				System.out.println(M.stou("|วันที่ลูกค้ารับกธ.:")
						+ DateInfo.formatDate(1, delFile.get("receiveDate")));
				System.out.println(M.stou("|User Log-in:") + empName);
				System.out.println(M.stou("|วันที่พิมพ์(Reissue):")
						+ DateInfo.formatDate(1, issueFile.get("reissueDate")));
				System.out.println(M.stou("|TAT Delivery:")
						+ rptIssue.countDay(nbFile.get("policyDate"), poldelFile
								.get("sendDate"), true));
				System.out.println(M.stou("|TAT ใบขาว/ใบเหลือง return:")
						+ rptIssue.countDay(delFile.get("sendDate"), delFile.get("receiveDate"),
								false));
				System.out.println(M.stou("|ผู้พิจารณา:") + conName);

				// Same column layout and mappings as the MRTA row, with product type "OL" and the
				// sum and premium taken from the rider walk.
				return new String[] { mstFile.get("branch"),
						DateInfo.formatDate(6, nbFile.get("policyDate")),
						DateInfo.formatDate(1, nbFile.get("policyDate")),
						issueFile.get("approveBy").charAt(0) == 'B' ? "BUW" : "UNW",
						DateInfo.formatDate(1, issueFile.get("issueDate")),
						issueFile.get("issueTime").substring(0, 2) + ":"
								+ issueFile.get("issueTime").substring(2, 4) + ":"
								+ issueFile.get("issueTime").substring(4),
						DateInfo.formatDate(1, moveFile.get("submitApp")),
						nbFile.get("applicationNo"), issueFile.get("policyNo"),
						mstFile.get("policyStatus1"), BankAssure.name(bankCode), sBranch[0],
						(Prename.getAbb(nameFile.get("preName")) + nameFile.get("firstName")
								+ " " + nameFile.get("lastName")).trim(), "OL",
						mstFile.get("planCode"), sum, prim, address,
						rptIssue.getIssueReason(issueFile.get("issueReason")),
						issueFile.get("issueReason").charAt(0) == 'P' ? "N" : "Y",
						DateInfo.formatDate(6, poldelFile.get("sendDate")),
						DateInfo.formatDate(1, poldelFile.get("sendDate")),
						DateInfo.formatDate(6, delFile.get("receiveDate")),
						DateInfo.formatDate(1, delFile.get("receiveDate")), empName,
						DateInfo.formatDate(1, issueFile.get("reissueDate")),
						rptIssue.countDay(nbFile.get("policyDate"), poldelFile
								.get("sendDate"), true),
						rptIssue.countDay(delFile.get("sendDate"), delFile.get("receiveDate"),
								false), conName
				};
			}

		} catch (Exception e) {
			// The error is logged and rethrown, so searchData stops and returns nothing for the
			// batch.
			System.out.print(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Returns {branch name, branch address, bank code}. A sales ID found in disFile yields the
	 * bank and branch codes carried in its parentStrID. A blank, all-zero or unknown ID falls back
	 * to the current issue record's bankCode, with an empty name and address.
	 */
	private String[] searchBranchName(String salesID) throws Exception {
		// A blank or all-zero sales ID yields empty name and address with the bank the policy was
		// issued for.
		if (salesID.trim().length() == 0 || M.itis(salesID, '0'))
			return new String[] { "", "", issueFile.get("bankCode") };
		else {
			String branchName = "";

			// This local bankCode shadows the field.
			String bankCode, branchCode;

			// An unknown sales ID gets the same result as a blank one.
			if (!disFile.equal(salesID))
				return new String[] { "", "", issueFile.get("bankCode") };

			// parentStrID is cut by position: characters 1 to 3 are the bank code and 4 to 8 the
			// branch code, so it must be at least nine characters long. Example: "X001ABCDE" gives
			// bank "001" and branch "ABCDE".
			branchCode = disFile.get("parentStrID").substring(4, 9);
			bankCode = disFile.get("parentStrID").substring(1, 4);

			// The bank-branch key is the bank code followed by the branch code. On a miss, the
			// name and address are read after BF.initRecord.
			if (!bankFile.equal(bankCode + branchCode)) {
				BF.initRecord(bankFile);
			}

			branchName = bankFile.get("bankBranchName").trim();

			// The address parts are joined with single spaces, so any missing part leaves a run of
			// spaces.
			return new String[] {
					branchName,
					bankFile.get("address") + " " + bankFile.get("street") + " "
							+ bankFile.get("tumbon") + " " + bankFile.get("amphur") + " "
							+ bankFile.get("province") + " " + bankFile.get("zipCode"),
					bankCode };
		}
	}
}
