package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/**
 * The maintenance programs of the bank office (branch transfers, one-off fixes of stored cases,
 * look-ups, trial runs), each started by its main in a JVM of its own on the store of this class.
 */
@ExtendWith(TestStore.Home.class)
class MaintenanceProgramsTest {

	static String run(Class<?> main, String... args) throws Exception {
		return TestPrograms.run(Path.of(System.getProperty("masic.home")), null, main, args);
	}

	/** The field of the record at the key of key 0, the file closed again (the programs need it). */
	static String get(String file, String key, String field) {
		Mrecord r = CFile.opens(file);
		try {
			assertTrue(r.equal(key), file + " " + key);
			return r.get(field);
		} finally {
			r.close();
		}
	}

	@Test
	void branchTransferMovesTheSellersTheirCasesAndPoliciesToTheReceivingBranch(@TempDir Path store) throws Exception {
		File log = new File("/logfile/banca");
		assumeTrue(log.isDirectory() || log.mkdirs(), "the program writes its detail files there");
		// a store of its own: the closed branch's last seller is the last record of the distributor file
		Path home = Path.of(System.getProperty("masic.home"));
		TestStore.home(store);
		try {
			TestStore.empty("comment6912@cunderwrite", "job6912@cunderwrite", "movesale@adc", "remark@mstpolicy", "bankmovement@adc");
			TestStore.put("closebranch@adc", "bankCode=025", "branchCodeClose=00303", "branchCodeTrans=00202", "transferDate=25691217");
			TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00303", "bankBranchName=Silom");
			TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00202", "bankBranchName=Bangrak");
			// two sellers of the closed branch, the second already on file at the receiving one
			TestStore.put("distributor@cunderwrite", "salesID=C805000001", "parentStrID=B02500303V", "employeeID=E000000001",
					"firstName=Somchai", "lastName=Jaidee");
			TestStore.put("distributor@cunderwrite", "salesID=C805000002", "parentStrID=B02500303V", "employeeID=E000000002");
			TestStore.put("distributor@cunderwrite", "salesID=C805000005", "parentStrID=B02500202V", "employeeID=E000000002");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "yymm=6912", "applicationNo=000000001", "salesID=C805000001");
			TestStore.put("appln6912@cunderwrite", "applicationNo=000000001", "agent=02500303", "status=N", "policyNo=00000000");
			TestStore.put("banktrans2569@adc", "policyRef=T0000001", "seqNo=001", "bankCode=025", "branchCode=00303");
			TestStore.put("ordmast@mstpolicy", "policyNo=P0000009", "salesID=C805000002");
			run(TransferBankBranch.class, "25691217");
			// the first seller gets the next sales ID of the bank's TL branch
			String sales = get("nbapplication@cbranch", "T0000001", "salesID");
			assertTrue(sales.startsWith("C805") && sales.compareTo("C805000005") > 0, sales);
			assertEquals("A805" + sales.substring(5) + "Z B02500202V", get("distributor@cunderwrite", sales, "strID") + " "
					+ get("distributor@cunderwrite", sales, "parentStrID"));
			assertEquals("02500202 00202", get("appln6912@cunderwrite", "000000001", "agent") + " " + get("banktrans2569@adc", "T0000001001", "branchCode"));
			assertEquals("C805000005", get("ordmast@mstpolicy", "P0000009", "salesID"));
			assertEquals("AK", get("job6912@cunderwrite", "00000000101", "processNo"));
		} finally {
			TestStore.clear();
			TestStore.home(home);
		}
	}

	@Test
	void generateDataTrialPrintsTheCertificatesPremiumSumAndBranch() throws Exception {
		TestStore.empty("nbapplication@cbranch", "certrider@mortgage");
		TestStore.put("cert@mortgage", "policyNo=LE26", "certNo=00044234", "lifeSum=000300000", "lifePremium=4500.00",
				"extraPremium=0.00", "payDate1=25640305");
		TestStore.put("detcert@mortgage", "policyNo=LE26", "certNo=00044234", "code=LE26000123");
		TestStore.put("mortbranch@mortgage", "code=LE26000123", "name=Bangna Branch");
		String out = run(TestGetDataForGenerate.class);
		assertTrue(out.contains("Total Premium : 4500.00\nSum Assure : 300000.00"), out);
		assertTrue(out.contains("Branch Code : 00123\nBranch Name : Bangna Branch"), out);
	}

	/** Two cases of a consumer-finance yes-file lot (the open month 7777), the second of a foreigner. */
	static void yesFileLot(String lot, String prefix) {
		TestStore.empty("yeshealthquestion@adc", "yesbeneficiary@adc", "job7777@cunderwrite", "comment7777@cunderwrite",
				"tmppreunderwrt@cunderwrite", "preunderwrt@cunderwrite");
		TestStore.put("distributor@cunderwrite", "salesID=A9190000" + prefix, "parentStrID=B91900001V");
		for (String n : new String[] { "1", "2" }) {
			String temp = prefix + "00000" + n, app = prefix + "000000" + n;
			TestStore.put("yesconfirm@adc", "tempPolicyNo=" + temp, "bankCode=919", "lotID=" + lot, "product=GI26", "status=M",
					"effectiveDate=01/03/2021", "weight=65", "heigth=170", "salary=30000", "accountNo=" + temp);
			TestStore.put("yesaddress@adc", "tempPolicyNo=" + temp, "offAddNo=1", "offRoad=Silom", "offProvince=Bangkok",
					"offZipCode=10500", "homeZipCode=10500", "mobile=0812345678");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + temp, "yymm=7777", "applicationNo=" + app, "salesID=A9190000" + prefix);
			TestStore.put("appln7777@cunderwrite", "applicationNo=" + app, "tempPolicyNo=" + temp, "yymm=7777", "planCode=GI26",
					"branch=776", "agent=91900001", "firstName=Somchai", "lastName=Jaidee", "sex=M", "insureAge=40", "mode=1",
					"totalPrem=000002000", "lifeSum=000200000");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + temp, "idNo=310050012345" + n, "national1=" + (n.equals("1") ? "THA" : "USA"));
		}
	}

	@Test
	void yesFileUpdatesTheConsumerFinanceApplicationsApprovesOneAndRefersTheForeigner() throws Exception {
		yesFileLot("LOT0000001", "Y0");
		String out = run(UpdateApplicationByYesFileCF.class, "919", "64", "LOT0000001", "776", "Y", "N");
		assertTrue(out.contains("listSend 0 >> Y0000002||Somchai Jaidee||the insured is not of Thai nationality||"), out);
		assertTrue(!out.contains("listSend 1"), out);
		assertEquals("AM 65.00 170.0", get("job7777@cunderwrite", "Y0000000101", "processNo") + " "
				+ get("appinfo7777@cunderwrite", "Y00000001", "weight") + " " + get("appinfo7777@cunderwrite", "Y00000001", "height"));
		assertEquals("N", get("appln7777@cunderwrite", "Y00000002", "attachment"));
	}

	@Test
	void yesFileUpdatesRunAsTasksOnTheSixValuesOfTheirMains() {
		yesFileLot("LOT0000003", "K0");
		yesFileLot("LOT0000004", "Z0");
		String[][] runs = { { UpdateApplicationByYesFileCF.class.getName(), "LOT0000003", "K0000002" },
				{ UpdateYesFileMACK.class.getName(), "LOT0000004", "Z0000002" } };
		for (String[] t : runs) {
			Result r = RteHost.run(t[0], new String[] { "919", "64", t[1], "776", "Y", "N" });
			assertEquals(t[2], ((String[]) ((List<?>) r.value()).get(0))[0], t[0] + " " + r.value());
		}
	}

	@Test
	void yesFileUpdatesSendNoCaseThatTheCheckApprovesToHeadOffice() {
		// a case of a closed month with its premium paid, whose policy number is reserved
		String[][] runs = { { UpdateApplicationByYesFileCF.class.getName(), "LOT0000005", "P0" },
				{ UpdateYesFileMACK.class.getName(), "LOT0000006", "Q0" } };
		for (String[] t : runs) {
			String temp = t[2] + "000001", app = t[2] + "0000001";
			TestStore.empty("yeshealthquestion@adc", "yesbeneficiary@adc", "job6403@cunderwrite", "comment6403@cunderwrite",
					"tmppreunderwrt@cunderwrite", "preunderwrt@cunderwrite");
			TestStore.put("distributor@cunderwrite", "salesID=A9190000" + t[2], "parentStrID=B91900001V");
			TestStore.put("yesconfirm@adc", "tempPolicyNo=" + temp, "bankCode=919", "lotID=" + t[1], "product=GI26", "status=M",
					"effectiveDate=01/03/2021", "weight=65", "heigth=170", "salary=30000", "accountNo=" + temp);
			TestStore.put("yesaddress@adc", "tempPolicyNo=" + temp, "offAddNo=1", "offRoad=Silom", "offProvince=Bangkok",
					"offZipCode=10500", "homeZipCode=10500", "mobile=0812345678");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + temp, "yymm=6403", "applicationNo=" + app, "salesID=A9190000" + t[2]);
			TestStore.put("appln6403@cunderwrite", "applicationNo=" + app, "tempPolicyNo=" + temp, "yymm=6403", "planCode=GI26",
					"branch=776", "agent=91900001", "firstName=Somchai", "lastName=Jaidee", "sex=M", "insureAge=40", "mode=1",
					"totalPrem=000002000", "totalPaid=000002000", "lifeSum=000200000");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + temp, "idNo=3100500123451", "national1=THA");
			TestStore.put("reservedpolicy@adc", "tempPolicyNo=" + temp, "policyNo=" + t[2] + "900001");
			Result r = RteHost.run(t[0], new String[] { "919", "64", t[1], "776", "Y", "N" });
			assertEquals(0, ((List<?>) r.value()).size(), t[0] + " " + r.value());
			assertEquals(t[2] + "900001", get("appln6403@cunderwrite", app, "policyNo"));
		}
	}

	@Test
	void textYesFileLoadsTheCaseItsYesconfirmRowAndItsApplicationWithThePackage(@TempDir Path dir) throws Exception {
		TestStore.put("plan@insure", "planCode=PT03");
		TestStore.put("planrider@insure", "planCode=PT03", "pack=1", "seq=1", "riderType=ADD1", "sum=100000", "premium=500");
		TestStore.put("temppolicyno@cbranch", "tlbranch=776", "policyType=M", "tempPolicyNo=AE000100");
		TestStore.put("distributor@cunderwrite", "salesID=C776000001", "parentStrID=B91900001V", "bankCode=919",
				"bankBranchCode=00001", "employeeID=9190000001");
		TestStore.put("appno@cunderwrite", "tlbranch=776", "policyType=M", "yymm=" + utility.support.DateInfo.sysDate().substring(2, 6),
				"applicationNo=000000900");
		TestStore.empty("nbnewappfield@cbranch");
		String[] f = new String[236];
		java.util.Arrays.fill(f, "");
		for (int i = 96; i < 185; i += 2)
			f[i] = "N";
		// partner, product and package, insured, account, gender, status, age, birth date, card ID, sale date, mode
		String[][] v = { { "0", "AEON" }, { "1", "PT03" }, { "2", "1" }, { "7", "Somchai" }, { "8", "Jaidee" }, { "11", "5001234567" },
				{ "12", "M" }, { "14", "S" }, { "15", "36" }, { "16", "01/02/1990" }, { "17", "3100050012341" }, { "187", "01/12/2026" },
				{ "197", "0" } };
		for (String[] e : v)
			f[Integer.parseInt(e[0])] = e[1];
		for (String d : new String[] { "Submit", "Done", "Result" })
			new File(dir.toFile(), d).mkdir();
		java.nio.file.Files.writeString(dir.resolve("Submit/aeon_yes.txt"), String.join("|", f) + "\n");
		run(RteLoadYesFileConsumerFinance.class, "919", "776", dir + "/Submit/", dir + "/Done/", dir + "/Result/", "Y", "N");
		assertEquals("PT03 1 Somchai Jaidee M 36 3100050012341 01/12/2026 0", String.join(" ", get("yesconfirm@adc", "AE000101", "product"),
				get("yesconfirm@adc", "AE000101", "subProduct"), get("yesconfirm@adc", "AE000101", "insuredName"),
				get("yesconfirm@adc", "AE000101", "insuredSurname"), get("yesconfirm@adc", "AE000101", "gender"),
				get("yesconfirm@adc", "AE000101", "age"), get("yesconfirm@adc", "AE000101", "cardID"),
				get("yesconfirm@adc", "AE000101", "effectiveDate"), get("yesconfirm@adc", "AE000101", "modeOfPayment")));
		String yymm = get("nbapplication@cbranch", "AE000101", "yymm"), app = get("nbapplication@cbranch", "AE000101", "applicationNo");
		assertEquals("1 N 91900001", String.join(" ", get("appln" + yymm + "@cunderwrite", app, "planPA"),
				get("appln" + yymm + "@cunderwrite", app, "status"), get("appln" + yymm + "@cunderwrite", app, "agent")));
	}

	@Test
	void newYesFileLogsItsLotWithTheFileName(@TempDir Path dir) throws Exception {
		TestStore.empty("yesidlog@adc");
		java.nio.file.Files.writeString(dir.resolve("yes.txt"), "header\n");
		new File("/consumerFinance/AEON/YesFile/Return").mkdirs();
		run(RteNewLoadYesfileConsumerFinance.class, "998", dir + "/yes.txt", "T");
		Mrecord log = CFile.opens("yesidlog@adc");
		try {
			assertTrue(log.equalGreat("998") && log.get("bankCode").equals("998"));
			assertEquals(dir + "/yes.txt", log.get("detail"));
		} finally {
			log.close();
		}
	}

	@Test
	void newYesFileLoadsItsTwoCasesIntoYesconfirmAndYesaddressOfTheLot(@TempDir Path dir) throws Exception {
		TestStore.put("plan@insure", "planCode=PT05", "issueDate=25600101", "minAge=20", "maxAge=60");
		TestStore.put("planrider@insure", "planCode=PT05", "pack=1", "seq=1", "riderType=ADD5", "sum=100000", "premium=500");
		TestStore.put("rider@insure", "riderType=ADD5", "kind=ADD");
		TestStore.put("province@address", "id=10", "name=Bangkok");
		TestStore.put("amphur@address", "id=1001", "province=10", "name=Dusit");
		TestStore.put("tambon@address", "id=100101", "amphur=1001", "name=Wachira");
		TestStore.empty("zip@address", "tambonzip@address", "soi@address", "psoi@address", "tanon@address", "ptanon@address",
				"village@address", "pvillage@address", "yesconfirm@adc", "yesaddress@adc", "distributor@cunderwrite");
		TestStore.put("temppolicyno@cbranch", "tlbranch=774", "policyType=M", "tempPolicyNo=KT000100");
		TestStore.put("appno@cunderwrite", "tlbranch=774", "policyType=M", "yymm=" + utility.support.DateInfo.sysDate().substring(2, 6),
				"applicationNo=000000800");
		String text = "header\n";
		// the two product codes of PT05
		for (String[] c : new String[][] { { "Somchai", "3100050012341", "01026007" }, { "Chai", "3100050012359", "01026013" } }) {
			String[] f = new String[236];
			java.util.Arrays.fill(f, "");
			// partner, product (PT05) and package, name, account, gender, nationality, status, age, birth date, card ID,
			// home and office tumbon, amphur, province, zip, mobile, SA, premium, beneficiary, health answers, sale date, mode
			String[][] v = { { "0", "026" }, { "1", c[2] }, { "2", "1" }, { "7", c[0] }, { "11", c[1] + "-1" }, { "12", "M" },
					{ "13", "\u0e44\u0e17\u0e22" }, { "14", "S" }, { "15", "36" }, { "16", "01/02/1990" }, { "17", c[1] },
					{ "30", "Wachira" }, { "31", "Dusit" }, { "32", "Bangkok" }, { "33", "10300" }, { "44", "Wachira" }, { "45", "Dusit" },
					{ "46", "Bangkok" }, { "47", "10300" }, { "35", "0812345678" }, { "58", "100000" }, { "69", "500" },
					{ "71", "Mrs Suda Jaidee" }, { "72", "spouse" }, { "74", "100.00" }, { "95", "1#N#-" }, { "97", "2#N#-" },
					{ "99", "3#N#-" }, { "103", "5#N#-" }, { "105", "1#N#-#-" }, { "187", "01/12/2025" }, { "197", "M" } };
			for (String[] e : v)
				f[Integer.parseInt(e[0])] = e[1];
			text += String.join("|", f) + "\n";
		}
		java.nio.file.Files.writeString(dir.resolve("yes.txt"), text);
		new File("/consumerFinance/KTC/YesFile/Return").mkdirs();
		run(RteNewLoadYesfileConsumerFinance.class, "917", dir + "/yes.txt", "T");
		String got = "";
		Mrecord con = CFile.opens("yesconfirm@adc"), adr = CFile.opens("yesaddress@adc");
		con.start(1);
		for (boolean ok = con.equalGreat("917"); ok && con.get("bankCode").equals("917"); ok = con.next())
			got += con.get("lotID") + " " + con.get("insuredName") + " " + (adr.equal(con.get("tempPolicyNo")) ? adr.get("mobile") : "") + ";";
		con.close();
		adr.close();
		assertEquals("0000000001 Somchai 0812345678;0000000001 Chai 0812345678;", got);
	}

	@Test
	void yesFileOfMackApprovesOnceAndPassesOverTheCasesDoneOnARerun() throws Exception {
		yesFileLot("LOT0000002", "M0");
		String out = run(UpdateYesFileMACK.class, "919", "64", "LOT0000002", "776", "Y", "N");
		assertTrue(out.contains("listSend 0 >> M0000002||Somchai Jaidee||the insured is not of Thai nationality||"), out);
		assertEquals("AM", get("job7777@cunderwrite", "M0000000101", "processNo"));
		out = run(UpdateYesFileMACK.class, "919", "64", "LOT0000002", "776", "Y", "N");
		assertTrue(out.contains("1 CUT:M0000001") && out.contains("2 CUT:M0000002"), out);
	}

	@Test
	void billingPostsOfTheListedCertificatesWaitingAreClosed() throws Exception {
		for (String[] b : new String[][] { { "VL274471", "W" }, { "VL268079", "P" } })
			TestStore.put("billingpost@receipt", "partnerCode=902", "policyType=M", "policyNo=PT23", "cert=" + b[0],
					"payPeriod=0102", "status=" + b[1]);
		run(UpdateStatusBillingPost.class);
		assertEquals("ZP", get("billingpost@receipt", "MPT23VL2744710102", "status") + get("billingpost@receipt", "MPT23VL2680790102", "status"));
	}

	@Test
	void balloonListsTheHirePurchaseCertificateOfEachBalloonInForce() throws Exception {
		for (String n : new String[] { "1", "2" }) {
			TestStore.put("cert@mortgage", "policyNo=LE17", "certNo=B000000" + n, "statCer=" + (n.equals("1") ? "I" : "C"));
			TestStore.put("certlinker@mortgage", "policyNoHP=LE16", "certNoHP=H000000" + n, "policyNoCP=LE17", "certNoCP=B000000" + n);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=VB00000" + n, "yymm=6403", "policyNo=B000000" + n, "payDate=25640305");
		}
		assertEquals("LE16|H0000001|25640305", run(ZBalloon.class, "LE17").trim());
	}

	@Test
	void checkDisNamesTheBranchCasesWhoseSellerOrEmployeeIsMissing() throws Exception {
		TestStore.put("distributor@cunderwrite", "salesID=B805000011", "employeeID=2500012345");
		TestStore.put("distributor@cunderwrite", "salesID=B805000012", "employeeID=2500099999");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=00012345");
		for (String[] c : new String[][] { { "VD000001", "B805000011" }, { "VD000002", "B805000012" }, { "VD000003", "B805000019" } })
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "caseOwnerBranch=805", "originSalesID=" + c[1]);
		String out = run(ZCheckDis.class);
		assertTrue(out.contains("VD000002 not in emp B805000012 : employeeID = 2500099999") && out.contains("VD000003 not in dis B805000019"), out);
		assertTrue(!out.contains("VD000001 not"), out);
	}

	@Test
	void checkUIListsTheCimbApplicationsStillInProcess() throws Exception {
		for (String[] c : new String[][] { { "VU000001", "F", "00000000" }, { "VU000002", "E", "00000000" }, { "VU000003", "A", "00000000" },
				{ "VU000004", "A", "25640301" } })
			TestStore.put("nbapplication@cimb", "tempPolicyNo=" + c[0], "applicationStatus=" + c[1], "payDate=" + c[2]);
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=VU000001", "applicationStatus=A");
		String out = run(ZCheckUI.class);
		assertTrue(out.contains("VU000001|in process 1|A\nVU000003|in process 3|\n"), out);
		assertTrue(!out.contains("VU000002") && !out.contains("VU000004"), out);
	}

	@Test
	void clearLoanDeletesTheApprovedLoansOfTheBank() throws Exception {
		TestStore.empty("appdetail@mortgage");
		for (String[] l : new String[][] { { "901", "L000000001" }, { "901", "L000000002" }, { "903", "L000000003" } })
			TestStore.put("approveloan@adc", "bankCode=" + l[0], "loanID=" + l[1], "status=N");
		run(ZClearLoan.class, "901");
		Mrecord loans = CFile.opens("approveloan@adc");
		try {
			assertTrue(!loans.equal("901") && loans.equal("903L000000003"));
		} finally {
			loans.close();
		}
	}

	@Test
	void clearLoanV2DeletesTheLoansInTheRangeWithTheirApplications() throws Exception {
		TestStore.put("approveloan@adc", "bankCode=904", "loanID=L000000001", "tempPolicyNo=VC000001");
		TestStore.put("approveloan@adc", "bankCode=904", "loanID=L000000005", "tempPolicyNo=VC000002");
		for (String n : new String[] { "1", "2" }) {
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=VC00000" + n, "applicationNo=C0000000" + n);
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=VC00000" + n);
			TestStore.put("appln7777@cunderwrite", "applicationNo=C0000000" + n);
		}
		run(ZClearLoanV2.class, "904", "L000000001", "L000000002");
		Mrecord nb = CFile.opens("nbapplication@cbranch"), loan = CFile.opens("approveloan@adc"), app = CFile.opens("appln7777@cunderwrite");
		try {
			assertEquals("false true false true", nb.equal("VC000001") + " " + nb.equal("VC000002") + " " + app.equal("C00000001") + " "
					+ loan.equal("904L000000005"));
		} finally {
			nb.close();
			loan.close();
			app.close();
		}
	}

	@Test
	void copyRiderGivesTheMortgageRidersTheExtraPremiumOfTheApplication() throws Exception {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=VL000091", "yymm=6403", "applicationNo=000000091", "planCode=PT23",
				"policyNo=C0000091");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=VL000091", "idNo=3100500123451");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=VL000091", "contract=ADD", "sum=000100000", "premium=000000300", "extraEM=00000050");
		TestStore.put("apprider@mortgage", "month=256403", "policyNo=PT23", "appNo=000000000091", "idNo=3100500123451", "riderType=ADD",
				"sum=000050000", "premium=150");
		TestStore.put("certrider@mortgage", "policyNo=PT23", "certNo=C0000091", "riderType=ADD", "sum=000050000", "premium=150");
		run(ZCopyRider.class);
		assertEquals("000100000 300.00 50.00", get("apprider@mortgage", "256403PT230000000000913100500123451ADD", "sum") + " "
				+ get("apprider@mortgage", "256403PT230000000000913100500123451ADD", "premium") + " "
				+ get("certrider@mortgage", "PT23C0000091ADD", "extraPremium"));
	}

	@Test
	void changeSMEPrintsTheRowsOfTheWorkbook(@TempDir Path dir) throws Exception {
		File book = dir.resolve("sme.xlsx").toFile();
		try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(book)) {
			Sheet s = wb.createSheet("SME");
			String[][] rows = { { "smeCode", "smeName", "toSmeCode", "toSmeName" }, { "00101", "Silom", "00202", "Bangrak" } };
			for (int r = 0; r < rows.length; r++)
				for (int c = 0; c < 4; c++)
					(c == 0 ? s.createRow(r) : s.getRow(r)).createCell(c).setCellValue(rows[r][c]);
			wb.write(out);
		}
		assertEquals("00101|Silom|00202|Bangrak||", run(ZChangeSME.class, book.getPath()).trim());
	}

	@Test
	@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void checkBnfNameSplitsTheTitleOffABeneficiarysNameAndStoresItsCode(@TempDir Path store) throws Exception {
		// a store of its own: the policy of branch 804 is the last of ordmast
		Path home = Path.of(System.getProperty("masic.home"));
		TestStore.home(store);
		try {
			TestStore.empty("prenamecode@commontable");
			TestStore.put("ordmast@mstpolicy", "policyNo=PB000001", "branch=804", "effectiveDate=25640301");
			TestStore.put("beneficiary@mstperson", "policyType=O", "policyNo=PB000001", "sequence=1", "preName=" + manit.M.stou("นาย"),
					"firstName=Somchai", "lastName=Jaidee");
			TestStore.put("beneficiary@mstperson", "policyType=O", "policyNo=PB000001", "sequence=2", "preName=000002", "firstName=Suda");
			new File("/tmp/Benfic_Test.txt").delete();
			ZCheckbnfName.main(new String[0]);
			String out = new String(java.nio.file.Files.readAllBytes(Path.of("/tmp/Benfic_Test.txt")), "TIS-620");
			assertTrue(out.contains("O:804:PB000001:01/03/2564:1:" + manit.M.stou("นาย") + ":Somchai :Jaidee ::000001:Somchai:Jaidee:"
					+ manit.M.stou("อัพเดทแล้ว")), out);
			assertTrue(!out.contains(":2:"), out);
			assertEquals("000001", get("beneficiary@mstperson", "OPB0000011", "preName"));
		} finally {
			TestStore.clear();
			TestStore.home(home);
		}
	}

	@Test
	void checkPaymentMarksTheBillPaymentsOfTheBanksFileMatched() throws Exception {
		File dir = new File("/c/rte/bl/adc");
		assumeTrue(dir.isDirectory() || dir.mkdirs(), "the program reads its file there");
		java.nio.file.Files.writeString(new File(dir, "PWOA_to_IT_130330.csv").toPath(), "Payment without application\nBank,025\n"
				+ "PAY_DATE,X,AMOUNT,X,X,X,TELLER\n30/3/13,x,2500.00,x,x,x,12\n31/3/13,x,999.00,x,x,x,7\n");
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000091", "payDate=25560330", "teller_No=0012", "amount=2500",
				"matched=N");
		new File("/tmp/CheckBillPayment_Output.txt").delete();
		run(ZCheckPayment.class);
		assertEquals("Y", get("billpayment@adc", "025000000000091", "matched"));
		assertEquals(List.of("bankCode;025;", "PAY_DATE;AMOUNT;TELLER_ID;MATCHED;;;;;;Update Match;", "25560330;2,500.00;0012;N;;;;;;Y;",
				"25560331;999.00;0007;Not Found;"), java.nio.file.Files.readAllLines(Path.of("/tmp/CheckBillPayment_Output.txt")));
	}

	@Test
	void checkPaymentMatchesAQuotedPayDateAndATellerOfFiveDigits() throws Exception {
		File dir = new File("/c/rte/bl/adc");
		assumeTrue(dir.isDirectory() || dir.mkdirs(), "the program reads its file there");
		java.nio.file.Files.writeString(new File(dir, "PWOA_to_IT_130330.csv").toPath(), "Payment without application\nBank,025\n"
				+ "PAY_DATE,X,AMOUNT,X,X,X,TELLER\n\"1/3/13\",x,1500.00,x,x,x,98765\n");
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000093", "payDate=25560301", "teller_No=9876", "amount=1500",
				"matched=N");
		run(ZCheckPayment.class);
		assertEquals("Y", get("billpayment@adc", "025000000000093", "matched"));
	}

	@Test
	void chkDsubBnkTrnListsTheBankTransactionsBeyondTheFirstOfAPaidPeriod() throws Exception {
		for (String n : new String[] { "1", "2" }) {
			TestStore.put("dsubmit@cbranch", "submitNo=804000000001", "tempPolicyNo=UD00000" + n, "payPeriod=0101", "payDate=25570301",
					"adjustDate=00000000", "forBranch=804");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UD00000" + n, "yymm=5703", "applicationNo=D0000000" + n,
					"policyNo=PD00000" + n);
			TestStore.put("appln5703@cunderwrite", "applicationNo=D0000000" + n, "agent=02200101");
			TestStore.put("banktrans2557@adc", "policyRef=UD00000" + n, "seqNo=001", "mmdd=0301", "payPeriod=0101");
		}
		TestStore.put("banktrans2557@adc", "policyRef=UD000001", "seqNo=002", "mmdd=0305", "payPeriod=0101");
		File out = new File("/tmp/dsub_bnktrns_" + utility.support.DateInfo.sysDate() + ".txt");
		out.delete();
		run(ZChkDsubBnkTrn.class);
		assertEquals(List.of("TempPolicy|PolicyNo|PayPeriod|PayDate|AdjustStatus|MMDD(banktrans)|BankCode|",
				"UD000001|PD000001|0101|25570301|00000000|0305|022|"), java.nio.file.Files.readAllLines(out.toPath()));
	}

	@Test
	void deleteBCCRemovesTheOutboundCallsOfTheWorkbook(@TempDir Path dir) throws Exception {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000001", "policyNo=PB000091");
		for (String n : new String[] { "1", "2" })
			TestStore.put("callmaster@bcc", "tempPolicyNo=UB00000" + n, "transDate=25640301", "transTime=101010");
		TestStore.put("callstatus@bcc", "tempPolicyNo=UB000001", "transDate=25640301", "transTime=101010", "statusDate=25640301",
				"statusTime=101010");
		TestStore.put("calldetail@bcc", "tempPolicyNo=UB000001", "statusDate=25640301", "statusTime=101010", "seqNo=01");
		File book = dir.resolve("bcc.xls").toFile();
		try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(book)) {
			Sheet s = wb.createSheet();
			String[][] rows = { { "date", "time", "policy" }, { "25640301", "101010", "PB000091" } };
			for (int r = 0; r < rows.length; r++)
				for (int c = 0; c < 3; c++)
					(c == 0 ? s.createRow(r) : s.getRow(r)).createCell(c).setCellValue(rows[r][c]);
			wb.write(out);
		}
		run(ZDeleteBCC.class, book.getPath());
		Mrecord master = CFile.opens("callmaster@bcc"), detail = CFile.opens("calldetail@bcc");
		try {
			assertEquals("false true false", master.equal("UB000001") + " " + master.equal("UB000002") + " " + detail.equal("UB000001"));
		} finally {
			master.close();
			detail.close();
		}
	}

	@Test
	void deleteTLOnlineNotCompleteRemovesEveryRecordOfTheListedCases(@TempDir Path dir) throws Exception {
		for (String n : new String[] { "1", "2" }) {
			TestStore.put("nbapplication@cimb", "tempPolicyNo=UT00000" + n, "applicationStatus=N", "payDate=25640301");
			TestStore.put("nbrider@cimb", "tempPolicyNo=UT00000" + n, "contract=ADD");
			TestStore.put("pay_dsubmit@cimb", "submitNo=80400000009" + n, "tempPolicyNo=UT00000" + n, "payPeriod=0101");
			TestStore.put("pay_summaryvoucher@cimb", "submitNo=80400000009" + n, "typeOfPolicy=O", "payStatus=1");
			TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=UT00000" + n);
		}
		TestStore.put("nbrider@cimb", "tempPolicyNo=UT000001", "contract=TPD");
		TestStore.empty("nbinsured@cimb", "banktemprp@cimb", "tlapplication@cimb", "pay_cdsubmit@cimb");
		File book = dir.resolve("cases.xls").toFile();
		try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(book)) {
			wb.createSheet().createRow(3).createCell(2).setCellValue("UT000001");
			wb.write(out);
		}
		run(ZDeleteTLOnlineNotComplete.class, book.getPath());
		Mrecord app = CFile.opens("nbapplication@cimb"), rider = CFile.opens("nbrider@cimb"),
				voucher = CFile.opens("pay_summaryvoucher@cimb"), move = CFile.opens("bankmovement@adc");
		try {
			assertEquals("false false false false", app.equal("UT000001") + " " + rider.equal("UT000001") + " " + voucher.equal("804000000091")
					+ " " + move.equal("022UT000001"));
			assertEquals("true true", app.equal("UT000002") + " " + voucher.equal("804000000092"));
		} finally {
			app.close();
			rider.close();
			voucher.close();
			move.close();
		}
	}

	@Test
	void deleteUncompleteKey1ListsAndThenDeletesTheCasesWithoutApplication() throws Exception {
		for (String[] c : new String[][] { { "UK000001", "000000000" }, { "UK000002", "000000123" } }) {
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "applicationNo=" + c[1]);
			TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=" + c[0]);
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + c[0]);
		}
		assertTrue(run(ZDeleteUncompleteKey1.class, "UK", "022", "N").contains("tempPolicyNo:UK000001\napplicationNo:000000000"));
		assertEquals("", get("nbapplication@cbranch", "UK000001", "applicationNo").replace("0", ""));
		run(ZDeleteUncompleteKey1.class, "UK", "022", "Y");
		Mrecord nb = CFile.opens("nbapplication@cbranch");
		try {
			assertEquals("false true", nb.equal("UK000001") + " " + nb.equal("UK000002"));
		} finally {
			nb.close();
		}
	}

	/** Two insured persons, each with a name. */
	static void insuredPersons() {
		for (String n : new String[] { "1", "2" })
			if (!exists("name@mstperson", "NF0000000" + n)) {
				TestStore.put("name@mstperson", "nameID=NF0000000" + n, "personID=XF000000000" + n, "firstName=Somchai", "lastName=Jaidee" + n);
				TestStore.put("person@mstperson", "personID=XF000000000" + n, "referenceID=310050012345" + n, "birthDate=2520011" + n, "sex=M");
			}
	}

	static boolean exists(String file, String key) {
		Mrecord r = CFile.openbuild(file);
		try {
			return r.equal(key);
		} finally {
			r.close();
		}
	}

	@Test
	void findBenefitListsTheTransfersToMakeOfTheBranchsPolicies() throws Exception {
		insuredPersons();
		TestStore.empty("bttrfmaster@srvservice", "bttransferspec@srvservice", "paycmastord@mstpolicy");
		for (String[] t : new String[][] { { "PF000001", "805", "2" }, { "PF000002", "805", "1" }, { "PF000003", "806", "2" } }) {
			TestStore.put("bttransferperm@srvservice", "operationType=0", "policyNo=" + t[0], "transferType=" + t[2]);
			TestStore.put("ordmast@mstpolicy", "policyNo=" + t[0], "branch=" + t[1], "nameID=NF00000001", "sum=000500000", "lifePremium=000012000");
		}
		run(ZFindBenefit.class);
		assertEquals(List.of("PolicyNo:InsuredName:EffectiveDate:TransferDate:TransferType:", "PF000001:Somchai  Jaidee1:000500000:000012000:2"),
				java.nio.file.Files.readAllLines(Path.of("/tmp/benefit.txt")));
	}

	@Test
	void findMasterListsThePersonsInsuredAtEachBranchOnce() throws Exception {
		insuredPersons();
		TestStore.empty("orctrl@receipt", "nbapplication@cbranch");
		TestStore.put("ordmast@mstpolicy", "policyNo=PM000001", "branch=007", "nameID=NF00000001", "sum=000100000", "policyStatus1=I");
		TestStore.put("ordmast@mstpolicy", "policyNo=PM000002", "branch=805", "nameID=NF00000002", "sum=000200000", "policyStatus1=I");
		run(ZFindMaster.class);
		List<String> lines = java.nio.file.Files.readAllLines(Path.of("/tmp/master.txt"));
		lines.removeIf(l -> !l.contains(":PM"));
		assertEquals(List.of("Somchai  Jaidee1:3100500123451:11/01/2520:M:PM000001:000100000:007",
				"Somchai  Jaidee2:3100500123452:12/01/2520:M:PM000002:000200000:805"), lines);
	}

	@Test
	void findMasterForUATListsTheMonthsIssuesThatHaveAClaim() throws Exception {
		insuredPersons();
		TestStore.empty("rider@mstpolicy", "nbapplication@cbranch");
		for (String n : new String[] { "1", "2" }) {
			TestStore.put("daily255512@cunderwrite", "applicationNo=U0000000" + n, "policyDate=0" + n, "policyNo=PU00000" + n);
			// the program lists branch 007's cases
			TestStore.put("ordmast@mstpolicy", "policyNo=PU00000" + n, "branch=" + (n.equals("1") ? "007" : "805"), "nameID=NF0000000" + n,
					"planCode=GI26", "sum=000500000", "policyStatus1=I", "effectiveDate=25551201");
			TestStore.put("claim@cclaim", "claimType=A", "mstType=O", "policyNo=PU00000" + n, "orderNo=00000" + n);
		}
		TestStore.put("claim@cclaim", "claimType=A", "mstType=O", "policyNo=PU000009", "orderNo=000009");
		String out = run(ZFindMasterForUAT.class, "255512");
		List<String> lines = java.nio.file.Files.readAllLines(Path.of("/tmp/master.txt"));
		assertEquals(List.of("InsuredName:IdNo:EffectiveDate:PolicyDate:BirthDate:Sex:PolicyNo:PlanCode:Sum:BranchCode:",
				"Somchai  Jaidee1:3100500123451:01/12/2555:01/12/2555:11/01/2520:M:PU000001:GI26:000000500000:007"), lines, out);
	}

	@Test
	void listStaffWritesTheCimbStaffWithTheirSectionsAndPosition() throws Exception {
		TestStore.put("staff@cimb", "employeeID=C0000001", "firstName=Malee", "lastName=Jaidee", "licenseNo=L0001", "licenseExpire=25701231",
				"strSection=00101", "workSection=00999", "sellerPositionCode=01", "employeeStatus=A");
		TestStore.put("organization@cimb", "sectionCode=00101", "sectionThai=Silom");
		TestStore.put("sellerposition@cimb", "sellerPositionCode=01", "position=RM");
		run(ZListStaff.class);
		assertEquals("C0000001::Malee:Jaidee:L0001:25701231:00101:Silom:00999::::RM:A:",
				java.nio.file.Files.readAllLines(Path.of("/tmp/ZListStaff.txt")).get(1));
	}

	@Test
	void loadTLBranchGivesTheListedMortgagePoliciesTheirTLBranch() throws Exception {
		TestStore.put("mortpolicy@mortgage", "policyNo=ML22", "tlbranch=000");
		TestStore.put("mortpolicy@mortgage", "policyNo=PL03", "tlbranch=892");
		TestStore.put("mortpolicy@mortgage", "policyNo=XX98", "tlbranch=111");
		run(ZLoadTLBranchInMortPolicy.class);
		assertEquals("805||111", get("mortpolicy@mortgage", "ML22", "tlbranch") + "|" + get("mortpolicy@mortgage", "PL03", "tlbranch") + "|"
				+ get("mortpolicy@mortgage", "XX98", "tlbranch"));
	}

	@Test
	void matchTempPolicyToAppWritesTheApplicationNumbersOfBothLists() throws Exception {
		TestPrograms.deploy();	// the spreadsheet command it opens each list with
		java.nio.file.Files.writeString(Path.of("/c/rte/bl/adc/tmp_pol_cl.csv"), "\"UM000001\":x\nUM000009:y\n");
		java.nio.file.Files.writeString(Path.of("/c/rte/bl/adc/tmp_pol_ol.csv"), "UM000002:z\n");
		for (String n : new String[] { "1", "2" })
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UM00000" + n, "applicationNo=M0000000" + n);
		String today = utility.support.DateInfo.sysDate();
		for (String f : new String[] { "cl", "ol" })
			new File("/tmp/tmp_pol_" + f + today + ".txt").delete();
		run(ZMatchTempPolicytoApp.class);
		assertEquals(List.of("TempPolicy No: Application No:", "UM000001:M00000001:"),
				java.nio.file.Files.readAllLines(Path.of("/tmp/tmp_pol_cl" + today + ".txt")));
		assertEquals("UM000002:M00000002:", java.nio.file.Files.readAllLines(Path.of("/tmp/tmp_pol_ol" + today + ".txt")).get(1));
	}

	/**
	 * Runs the program that moves a partner's old loan file into approveloan, its address and its
	 * lot's log; answers the moved loan's fields, its address's address1 and its log's detail.
	 */
	static String moveLoans(Class<?> main, String bank, String loanID, String... fields) throws Exception {
		TestStore.empty("approveloan@adc", "approveloanaddress@adc", "approveloanlog@adc");
		run(main);
		StringBuilder b = new StringBuilder();
		for (String f : fields)
			b.append(get("approveloan@adc", bank + loanID, f)).append('|');
		return b.append(get("approveloanaddress@adc", bank + loanID, "address1")).append('|')
				.append(get("approveloanlog@adc", bank + "LOT0000" + loanID.charAt(0), "detail")).toString();
	}

	static void oldLog(String type, String bankLetter, String detail) {
		TestStore.put("oldapproveloanlog@adc", "type=" + type, "lotID=LOT0000" + bankLetter, "sysDate=25640301", "detail=" + detail);
	}

	@Test
	void moveApproveLoanBAFMovesTheBafLoansAndTheirLots() throws Exception {
		TestStore.put("approveloanbafle02@adc", "type=C", "loanID=F000000001", "lotID=LOT0000F", "appNo=APP0001", "approveDate=25640228",
				"loanTerm=4", "loanContactNo=CN0001", "productCode=LE01", "address1=1 Silom", "subDist=Silom", "premium=3000");
		oldLog("C", "F", "load BAF");
		assertEquals("APP0001|25640228|48|CN0001|LE01|1 Silom|load BAF",
				moveLoans(ZMoveApproveLoanBAF.class, BankAssure.BAF, "F000000001", "applicationNo", "approvedDate", "loanTerm", "loanContractNo",
						"planCode"));
	}

	@Test
	void moveApproveLoanJMTMovesTheJmtLoansAndTheirLots() throws Exception {
		TestStore.put("approveloanjmt@adc", "type=E", "loanID=J000000001", "lotID=LOT0000J", "loanTerm=36", "saleCode=S9",
				"loanContactNo=CJ1", "productCode=JM01", "address1=9 Rama9");
		oldLog("E", "J", "load JMT");
		assertEquals("S9|CJ1|JM01|9 Rama9|load JMT",
				moveLoans(ZMoveApproveLoanJMT.class, BankAssure.JMT, "J000000001", "salesCode", "loanContractNo", "planCode"));
	}

	@Test
	void moveApproveLoanODMovesTheCimbOverdraftLoansAndTheirLots() throws Exception {
		TestStore.put("approveloancimbod@adc", "type=B", "loanID=C000000001", "lotID=LOT0000C", "salesID=1234567", "termInsured=005",
				"applicatType=Main", "sum=500000", "homeProvince=Bangkok");
		oldLog("B", "C", "load CIMB OD");
		oldLog("C", "X", "a BAF lot");
		assertEquals("1234567|005|Main||load CIMB OD",
				moveLoans(ZMoveApproveLoanOD.class, BankAssure.CIMB, "C000000001", "salesCode", "insuranceTerm", "applicantType"));
		assertTrue(!exists("approveloanlog@adc", BankAssure.CIMB + "LOT0000X"));
	}

	@Test
	void moveApproveLoanORICOMovesTheOricoLoansAndTheirLots() throws Exception {
		TestStore.put("approveloanorico@adc", "type=D", "loanID=O000000001", "lotID=LOT0000O", "net=400000", "totalSaAmount=420000",
				"insuranceTerm=060", "productCode=OR01", "address1=7 Sathorn");
		oldLog("D", "O", "load ORICO");
		assertEquals("400000.00|420000.00|OR01|7 Sathorn|load ORICO",
				moveLoans(ZMoveApproveLoanORICO.class, BankAssure.ORICO, "O000000001", "net", "totalSaAmount", "planCode"));
	}

	@Test
	void moveApproveLoanWLCMovesTheWlcLoansAndTheirLots() throws Exception {
		TestStore.put("approveloanwlc@adc", "type=F", "loanID=W000000001", "lotID=LOT0000W", "insureTerm=48", "loanTerm=4", "saleCode=S5",
				"totalSaAmount=300000", "productCode=WL01", "address1=3 Rama4");
		oldLog("F", "W", "load WLC");
		assertEquals("48|48|S5|WL01|3 Rama4|load WLC",
				moveLoans(ZMoveApproveLoanWLC.class, BankAssure.WLC, "W000000001", "insuranceTerm", "loanTerm", "salesCode", "planCode"));
	}

	@Test
	void moveCOOPGivesTheCooperativesPL05CasesTheirSellerAndMovesThemToCOOP2() throws Exception {
		for (String[] c : new String[][] { { "VK000001", "PL05" }, { "VK000002", "PL04" } }) {
			TestStore.put("bankmovement@adc", "bankCode=" + BankAssure.COOP, "tempPolicyNo=" + c[0]);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "planCode=" + c[1], "salesID=S000000001");
		}
		run(ZMoveCOOP.class, "S000000777");
		assertEquals("S000000777 S000000777 S000000001", get("nbapplication@cbranch", "VK000001", "salesID") + " "
				+ get("nbapplication@cbranch", "VK000001", "originSalesID") + " " + get("nbapplication@cbranch", "VK000002", "salesID"));
		assertTrue(exists("bankmovement@adc", BankAssure.COOP2 + "VK000001") && exists("bankmovement@adc", BankAssure.COOP + "VK000002"));
	}

	@Test
	void moveCOOPV2NamesTheCOOP2ApplicationsAfterTheCooperative() throws Exception {
		for (String[] c : new String[][] { { "VW000001", "PL05" }, { "VW000002", "PL04" } }) {
			TestStore.put("bankmovement@adc", "bankCode=" + BankAssure.COOP2, "tempPolicyNo=" + c[0]);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "applicationNo=W0000000" + c[0].charAt(7), "planCode=" + c[1]);
			TestStore.put("appln7777@cunderwrite", "applicationNo=W0000000" + c[0].charAt(7), "agent=90800099");
		}
		run(ZMoveCOOP_V2.class, "x");
		assertEquals("90800001 90800099", get("appln7777@cunderwrite", "W00000001", "agent") + " " + get("appln7777@cunderwrite", "W00000002", "agent"));
		assertTrue(get("appln7777@cunderwrite", "W00000001", "saleName").endsWith("IRPC"));
	}

	@Test
	void billPaymentListsThePaymentsToTheOLAndCLAccounts() throws Exception {
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000701", "payDate=25640301", "company_accountNo=5840001601",
				"txCode=001", "teller_No=0012", "reference1=VZ000001", "reference2=3100500123451", "branchCode=00101", "cust_preName=001",
				"cust_firstName=Somchai", "cust_lastName=Jaidee", "amount=1200", "matched=Y");
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000702", "payDate=25640301", "company_accountNo=5840001595",
				"txCode=002", "teller_No=0013", "reference1=VZ000002", "reference2=3100500123452", "branchCode=00202", "amount=5000.50");
		run(rte.bl.adc.audit.ZBillPayment.class);
		assertTrue(java.nio.file.Files.readAllLines(Path.of("/tmp/billpaymentOL.txt"), java.nio.charset.Charset.forName("TIS-620"))
				.contains("VZ000001:3100500123451:1200.00:25640301:" + manit.M.stou("นาย") + "Somchai Jaidee:001:00101:0012:Y"));
		assertTrue(java.nio.file.Files.readAllLines(Path.of("/tmp/billpaymentCL.txt")).contains("VZ000002:3100500123452:5000.50:25640301::002:00202:0013:"));
	}

	@Test
	void bayMonthlyWritesEachReportOfTheMonthWithTheRbesFirstYearPremium() throws Exception {
		for (String[] c : new String[][] { { "QB000001", "25580110", "00000000", "GA01", "12000" }, { "QB000002", "25580115", "00000000", "GA01", "8000" },
				{ "QB000003", "25580112", "00000000", "ML21", "30000" }, { "QB000004", "25571210", "25580120", "GA02", "3000" } }) {
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=" + c[0], "issueDate=" + c[1], "cancelDate=" + c[2]);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "planCode=" + c[3], "salesID=S025070701", "totalPremium=" + c[4],
					"mode=9", "firstPay=001");
		}
		// the old BAY branches: three figures in the node (B + bank + 00 + branch + V) and in bankbranch
		TestStore.put("distributor@cunderwrite", "salesID=S025070701", "strID=A02507070", "parentStrID=B02500707V");
		TestStore.put("distributor@cunderwrite", "salesID=S025070702", "strID=B02500707V", "parentStrID=R02500007V");
		TestStore.put("distributor@cunderwrite", "salesID=S025070703", "strID=R02500007V", "employeeID=2512345678", "firstName=Somsak",
				"lastName=Region");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=707", "bankBranchName=Silom");
		TestStore.empty("banktrans2558@adc", "movesale@adc", "dsubmit@cbranch", "bankmaster@adc");
		run(ZBayMonthly.class, "255801");
		assertTrue(java.nio.file.Files.readAllLines(Path.of("/tmp/BayMonthly-255801_2.txt")).get(1).startsWith("0007:707:Silom:"
				+ "0000:000000000:0000:0000000000:".repeat(3) + "0002:000020000:0000:0000160000:"));
		assertEquals("2345678:Somsak Region:17000.00:300000.00:00000047000.00:0.00:",
				java.nio.file.Files.readAllLines(Path.of("/tmp/BayMonthly-255801_7.txt")).get(1));
	}

	/** BAY cases in force: one paid by the insured, one by a company, one by another person. */
	static void bayPayers() {
		if (exists("bankmovement@adc", BankAssure.BAY + "UP000001"))
			return;
		TestStore.empty("cert@mortgage");
		String[][] cases = { { "UP000001", "P", "Somchai", "PP000001" }, { "UP000002", "O", "Siam Trading", "PP000002" },
				{ "UP000003", "P", "Dao", "00000000" } };
		for (String[] c : cases) {
			TestStore.put("bankmovement@adc", "bankCode=" + BankAssure.BAY, "tempPolicyNo=" + c[0], "issueDate=25640310", "cancelDate=00000000");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + c[0], "preName=001", "firstName=Somchai", "lastName=Jaidee");
			TestStore.put("nbpayer@cbranch", "tempPolicyNo=" + c[0], "sequence=1", "personFlag=" + c[1], "relationshipCode=02");
			if (c[1].equals("P"))
				TestStore.put("nbperson@cbranch", "tempPolicyNo=" + c[0], "type=P", "sequence=1", "preName=001", "firstName=" + c[2],
						"lastName=Jaidee");
			else
				TestStore.put("nborganization@cbranch", "tempPolicyNo=" + c[0], "type=P", "sequence=1", "organizationName=" + c[2]);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "applicationStatus=A", "policyNo=" + c[3], "planCode=GA01");
		}
		TestStore.put("ordmast@mstpolicy", "policyNo=PP000002", "planCode=GA01", "nameID=NP00000002", "policyStatus1=I",
				"policyStatusDate1=25640310");
		TestStore.put("name@mstperson", "nameID=NP00000002", "firstName=Somchai", "lastName=Jaidee");
	}

	@Test
	void payerListsTheCasesPaidBySomeoneElseThanTheInsured() throws Exception {
		bayPayers();
		String out = run(ZPayer.class);
		assertTrue(out.contains("DATA : UP000002:A:PP000002:OL:I:I - "), out);
		assertTrue(out.contains(":GA01:" + manit.M.stou("นาย") + "Somchai Jaidee:Siam Trading:02:"), out);
		assertTrue(out.contains("DATA : UP000003:A:00000000::::GA01:") && !out.contains("UP000001"), out);
	}

	@Test
	void payerNamesTheStatusOfAnInForceCertificate() throws Exception {
		bayPayers();
		TestStore.put("bankmovement@adc", "bankCode=" + BankAssure.BAY, "tempPolicyNo=UP000004", "cancelDate=00000000");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UP000004", "firstName=Somchai", "lastName=Jaidee");
		TestStore.put("nbpayer@cbranch", "tempPolicyNo=UP000004", "sequence=1", "personFlag=O");
		TestStore.put("nborganization@cbranch", "tempPolicyNo=UP000004", "type=P", "sequence=1", "organizationName=Siam Trading");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UP000004", "policyNo=CP000004", "planCode=ML01");
		TestStore.put("cert@mortgage", "policyNo=ML01", "certNo=CP000004", "statCer=I", "statDate1=25640310");
		String out = run(ZPayer.class);
		assertTrue(out.contains("DATA : UP000004::CP000004:CL:I:I : มีผลบังคับ:25640310:"), out);
	}

	@Test
	void payerLeavesTheNameOfAPayerNotOnFileEmpty() throws Exception {
		TestStore.empty("nbperson@cbranch", "ordmast@mstpolicy", "cert@mortgage");
		TestStore.put("bankmovement@adc", "bankCode=" + BankAssure.BAY, "tempPolicyNo=UP000005", "cancelDate=00000000");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UP000005", "firstName=Somchai", "lastName=Jaidee");
		TestStore.put("nbpayer@cbranch", "tempPolicyNo=UP000005", "sequence=1", "personFlag=O", "relationshipCode=02");
		TestStore.put("nborganization@cbranch", "tempPolicyNo=UP000005", "type=P", "sequence=1", "organizationName=Wiwat Trading");
		TestStore.put("nbpayer@cbranch", "tempPolicyNo=UP000005", "sequence=2", "personFlag=P", "relationshipCode=03");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UP000005", "policyNo=00000000", "planCode=GA01");
		String out = run(ZPayer.class);
		String line = out.substring(out.indexOf("DATA : UP000005"));
		line = line.substring(0, line.indexOf('\n'));
		assertTrue(line.contains("Wiwat Trading:02:") && line.indexOf("Wiwat Trading") == line.lastIndexOf("Wiwat Trading")
				&& line.contains(":03:"), line);
	}

	@Test
	void reportPayerOrgListsTheIssuedPoliciesPaidByACompany() throws Exception {
		bayPayers();
		String out = run(ZReportPayerOrg.class);
		assertTrue(out.contains("policyNo|firstName|lastName|Payer|Plan|Status\nPP000002|Somchai|Jaidee|Siam Trading|GA01|I\n"), out);
	}

	@Test
	void reportAccountTISCOListsTheTransfersToTiscoAccountsOfTheBranchsPolicies() throws Exception {
		TestStore.empty("bttransferspec@srvservice", "cert@mortgage");
		for (String[] t : new String[][] { { "PT000001", "1", "067" }, { "PT000002", "2", "067" }, { "PT000003", "1", "025" } }) {
			TestStore.put("bttransferperm@srvservice", "operationType=0", "policyNo=" + t[0], "transferType=" + t[1], "bankCode=" + t[2]);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UA00000" + t[0].charAt(7), "policyNo=" + t[0], "caseOwnerBranch=897",
					"salesID=A897000001", "planCode=GA01");
			TestStore.put("ordmast@mstpolicy", "policyNo=" + t[0], "planCode=GA01", "nameID=NT00000001", "salesID=A897000001",
					"policyStatus1=I");
		}
		TestStore.put("name@mstperson", "nameID=NT00000001", "preName=001", "firstName=Somchai", "lastName=Jaidee");
		TestStore.put("distributor@cunderwrite", "salesID=A897000001", "employeeID=0670012345", "preName=Ms.", "firstName=Nid",
				"lastName=Seller", "parentStrID=B06700101V");
		TestStore.put("bankbranch@adc", "bankCode=067", "bankBranchCode=00101", "bankBranchName=Sathorn");
		String out = run(ZReportAccountTISCO.class);
		assertTrue(out.endsWith("Status\nPT000001|" + manit.M.stou("นาย") + "|Somchai|Jaidee|12345|Ms.Nid Seller|00101|Sathorn|I\n"), out);
	}

	@Test
	void searchRegionNamesEachBayBranchsRegionAndAddsItsMortgageBranch() throws Exception {
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00301", "bankBranchName=Lamphun", "address=1", "street=Main",
				"province=Lamphun", "zipCode=51000");
		TestStore.put("distributor@cunderwrite", "salesID=B025003010", "strID=B02500301V", "parentStrID=R02500003V");
		TestStore.put("distributor@cunderwrite", "salesID=R025000030", "strID=R02500003V", "firstName=Region", "lastName=North");
		TestStore.empty("mortbranch@mortgage");
		String out = run(ZSearchRegion.class);
		assertTrue(out.contains("MORT:BAY0000301\nYAH:00301:0003:RegionNorth"), out);
		assertEquals("Lamphun|BAY|1 Main|Lamphun 51000", get("mortbranch@mortgage", "BAY0000301", "name") + "|"
				+ get("mortbranch@mortgage", "BAY0000301", "parent") + "|" + get("mortbranch@mortgage", "BAY0000301", "address1") + "|"
				+ get("mortbranch@mortgage", "BAY0000301", "address2"));
	}

	@Test
	void specPlanDetailListsThePaidAndTheComingPeriodsOfTheGE03AndGE04Policies() throws Exception {
		String month = utility.support.DateInfo.sysDate().substring(0, 6);
		TestStore.put("plan@insure", "planCode=GE03", "issueDate=" + month + "01", "payYear=3");
		TestStore.put("plan@insure", "planCode=GE04", "issueDate=" + month + "01", "payYear=2");
		TestStore.put("daily" + month + "@cunderwrite", "applicationNo=G00000001", "policyNo=PG000001", "planCode=GE03");
		TestStore.put("ordmast@mstpolicy", "policyNo=PG000001", "planCode=GE03", "nameID=NG00000001", "payPeriod=0101", "mode=1",
				"lifePremium=000010000");
		TestStore.put("name@mstperson", "nameID=NG00000001", "firstName=Somchai", "lastName=Jaidee");
		TestStore.put("orctrl@receipt", "rpNo=RG0000000001", "policyNo=PG000001", "payPeriod=0101", "premium=10000");
		TestStore.empty("rider@mstpolicy", "extrapremium@mstpolicy");
		run(ZSpecPlanDetail.class);
		assertEquals(List.of("planCode:policyNo:insuredName:payPeriod:premium:", "GE03:PG000001:Somchai Jaidee:0101:10000.00:",
				"GE03:PG000001:Somchai Jaidee:0201:10000.00:", "GE03:PG000001:Somchai Jaidee:0301:10000.00:", "planCode:sum:", "GE03:0001:"),
				java.nio.file.Files.readAllLines(Path.of("/tmp/GE03GE04_Details.txt")));
	}

	@Test
	void tumListsTheCimbCasesOfEachPreferSeller() throws Exception {
		TestStore.put("prefer@cimb", "employeeID=00012345", "parentID=00099999", "preferType=M", "branchCode=00101", "startDate=25640101",
				"endDate=25641231");
		TestStore.put("distributor@cunderwrite", "salesID=C804000091", "employeeID=2212345", "parentStrID=B02200101V");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UQ000001", "salesID=C804000091", "policyNo=PQ000001");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UQ000002", "salesID=C804000091", "policyNo=PQ000002");
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=UQ000001", "queueDate=25640301", "smeCode=00101");
		String out = run(ZTum.class);
		assertTrue(out.contains("UQ000001|PQ000001|25640301|00012345|00099999|M|25640101|25641231|00101|00101|") && !out.contains("UQ000002"),
				out);
	}

	@Test
	void uatPolicyPackWritesTheMonthsCertificatesOfEachPlanWithTheirRiders() throws Exception {
		TestStore.empty("bankappdetail@adc", "approveloan@adc", "applinker@adc");
		TestStore.put("daily256911@cunderwrite", "regionCode=787", "policyNo=CQ000001", "applicationNo=Q00000001", "yymm=6911",
				"planCode=PT23", "idNo=3100500123451");
		TestStore.put("app256911@mortgage", "policyNo=PT23", "appNo=000Q00000001", "idNo=3100500123451", "sex=M", "age=40",
				"lifePremium=1200", "extraPremium=0", "tpdPremium=300", "extraTpdPremium=0", "em=000", "loanAmount=500000");
		TestStore.put("apprider@mortgage", "month=256911", "policyNo=PT23", "appNo=000Q00000001", "idNo=3100500123451", "riderType=ADD",
				"sum=000500000", "premium=250");
		TestStore.put("appdetail@mortgage", "month=256911", "policyNo=PT23", "appNo=000Q00000001", "idNo=3100500123451", "interest=3.5",
				"carType=1");
		run(ZUATPolicyPack_898.class, "256911", "256911");
		assertEquals("CQ000001:PT23:1200.00:0.00:300.00:0.00:ADD:000500000:250.00:500000:000:M:40:1:3.5000:0.0000:0:0:0:0:::",
				java.nio.file.Files.readAllLines(Path.of("/tmp/CHECK_POLICY_PACK_PT23_256911_TO_256911.txt")).get(1));
	}

	@Test
	void uatPolicyPackWritesALeasingCertificateWithoutRemark2() throws Exception {
		TestStore.empty("bankappdetail@adc", "approveloan@adc", "applinker@adc", "apprider@mortgage", "appln6912@cunderwrite");
		TestStore.put("daily256912@cunderwrite", "regionCode=791", "policyNo=CQ000002", "applicationNo=Q00000002", "yymm=6912",
				"planCode=LE16", "idNo=3100500123452");
		TestStore.put("app256912@mortgage", "policyNo=LE16", "appNo=000Q00000002", "idNo=3100500123452", "sex=M", "age=40",
				"lifePremium=1200", "extraPremium=0", "tpdPremium=0", "extraTpdPremium=0", "em=000", "loanAmount=500000");
		TestStore.put("appdetail@mortgage", "month=256912", "policyNo=LE16", "appNo=000Q00000002", "idNo=3100500123452", "interest=3.5",
				"carType=1");
		new File("/tmp/CHECK_POLICY_PACK_LE16_256912_TO_256912.txt").delete();
		run(ZUATPolicyPack_898.class, "256912", "256912");
		assertTrue(java.nio.file.Files.readAllLines(Path.of("/tmp/CHECK_POLICY_PACK_LE16_256912_TO_256912.txt")).get(1)
				.startsWith("CQ000002:LE16:1200.00:"));
	}

	@Test
	void updateApproveLoanTLTSetsTheToyotaLoansIaAndApprovalDate() throws Exception {
		TestStore.put("approveloan@adc", "bankCode=905", "loanID=Y000000001", "net=500000", "premium=3000", "remark2=Refinance",
				"notifyDate=25640305", "approvedDate=00000000");
		TestStore.put("approveloan@adc", "bankCode=905", "loanID=Y000000002", "net=300000", "premium=2000", "remark2=New car",
				"notifyDate=25640306", "approvedDate=00000000");
		run(ZUpdateApproveLoanTLT.class);
		assertEquals("503800.00 25640305 302000.00", get("approveloan@adc", "905Y000000001", "ia") + " "
				+ get("approveloan@adc", "905Y000000001", "approvedDate") + " " + get("approveloan@adc", "905Y000000002", "ia"));
	}

	@Test
	void updateAtCIMBGivesTheCimbCasesMovedSinceNovember2559TheirSellers() throws Exception {
		for (String[] m : new String[][] { { "UV000001", "25591102" }, { "UV000002", "25591001" } }) {
			TestStore.put("movesale@adc", "policyRef=" + m[0], "moveDate=" + m[1], "seqNo=001", "newSalesID=C804000001");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + m[0], "salesID=C804000001", "originSalesID=C804000001");
			TestStore.put("nbapplication@cimb", "tempPolicyNo=" + m[0], "applicationStatus=A", "salesID=C804000009", "originSalesID=C804000009");
		}
		run(ZUpdateAtCIMB.class);
		assertEquals("C804000001 C804000001 C804000009", get("nbapplication@cimb", "UV000001", "salesID") + " "
				+ get("nbapplication@cimb", "UV000001", "originSalesID") + " " + get("nbapplication@cimb", "UV000002", "salesID"));
	}

	@Test
	void updateHPAFillsTheBlankAmountsAndDateOfTheBankApplications() throws Exception {
		TestStore.put("bankappdetail@adc", "tempPolicyNo=UH000001", "premiumInput=1200");
		TestStore.put("bankappdetail@adc", "tempPolicyNo=UH000002", "hpa=5", "balloonAmount=1000", "dmDate=25640301");
		run(ZUpdateHPA.class);
		assertEquals("0 1200 0.00 00000000|5 0 1000.00 25640301", String.join(" ", get("bankappdetail@adc", "UH000001", "hpa"),
				get("bankappdetail@adc", "UH000001", "premiumInput"), get("bankappdetail@adc", "UH000001", "balloonAmount"),
				get("bankappdetail@adc", "UH000001", "dmDate")) + "|" + String.join(" ", get("bankappdetail@adc", "UH000002", "hpa"),
				get("bankappdetail@adc", "UH000002", "premiumInput"), get("bankappdetail@adc", "UH000002", "balloonAmount"),
				get("bankappdetail@adc", "UH000002", "dmDate")));
	}

	@Test
	void updateAddressBranchDropsTheRoadAndAreaPrefixesOfThePartnersBranches() throws Exception {
		TestStore.put("bankbranchT@adc", "bankCode=901", "bankBranchCode=00101", "street=" + manit.M.stou("ถ.พระราม4"),
				"tumbon=" + manit.M.stou("แขวงสีลม"), "amphur=" + manit.M.stou("อำเภอหาดใหญ่"), "province=" + manit.M.stou("จ.สงขลา"));
		run(ZUpdateAddressBranch.class);
		assertEquals(manit.M.stou("พระราม4 สีลม หาดใหญ่ สงขลา"), String.join(" ", get("bankbranchT@adc", "90100101", "street"),
				get("bankbranchT@adc", "90100101", "tumbon"), get("bankbranchT@adc", "90100101", "amphur"), get("bankbranchT@adc", "90100101", "province")));
	}

	@Test
	void updateADDCopiesTheADDRiderPremiumsToTheApplicationsAndCertificates() throws Exception {
		TestStore.put("rider@insure", "riderType=ADD", "kind=ADD");
		TestStore.put("apprider@mortgage", "month=256402", "policyNo=PT23", "appNo=000D00000001", "idNo=3100500123451", "riderType=ADD",
				"premium=250");
		TestStore.put("app256402@mortgage", "policyNo=PT23", "appNo=000D00000001", "addPremium=0");
		TestStore.put("certrider@mortgage", "policyNo=PT23", "certNo=CD000001", "riderType=ADD", "premium=260");
		TestStore.put("cert@mortgage", "policyNo=PT23", "certNo=CD000001", "addPremium=0");
		run(ZUpdateADD.class);
		assertEquals("250.00 260.00", get("app256402@mortgage", "PT23000D00000001", "addPremium") + " "
				+ get("cert@mortgage", "PT23CD000001", "addPremium"));
	}

	@Test
	void updateAddressCopiesTheContactAddressToTheListedWarningAddresses() throws Exception {
		TestStore.put("warn_address255509@receipt", "policyNo=70001293", "address=old", "tumbon=old", "zipCode=00000");
		TestStore.put("ordmast@mstpolicy", "policyNo=70001293", "contactAddressID=AW00000001");
		TestStore.put("address@mstperson", "addressID=AW00000001", "address=9 Rama9", "tumbon=Huai Khwang", "zipCode=10310");
		String out = run(ZUpdateAddress.class);
		assertTrue(out.contains("update data  70001293  true") && out.contains("70001235 no data in warn_address255509@receipt"), out);
		assertEquals("9 Rama9|Huai Khwang|10310", get("warn_address255509@receipt", "70001293", "address") + "|"
				+ get("warn_address255509@receipt", "70001293", "tumbon") + "|" + get("warn_address255509@receipt", "70001293", "zipCode"));
	}

	@Test
	void updateCloseBranchClosesTheListedCimbBranchAndPassesItsTransfersOn() throws Exception {
		TestStore.put("closebranch@adc", "bankCode=022", "branchCodeClose=00800", "branchCodeTrans=00900", "currentBrnTrans=00900",
				"transferDate=25560101");
		TestStore.empty("commentclosebranch@adc");
		run(ZUpdateCloseBranch.class);
		assertEquals("00116 25570425 00116", get("closebranch@adc", "02200900", "branchCodeTrans") + " "
				+ get("closebranch@adc", "02200900", "transferDate") + " " + get("closebranch@adc", "02200800", "currentBrnTrans"));
		assertTrue(get("commentclosebranch@adc", "022009001", "comment").endsWith(" 00116 " + manit.M.stou("วันที่") + "25/04/2557"));
	}

	@Test
	void updateCodeDetcertGivesTheTcrbAndCimbCertificatesTheirTLCode() throws Exception {
		TestStore.put("detcert@mortgage", "policyNo=ML30", "certNo=CE000001", "code=TCRBX00123");
		TestStore.put("detcert@mortgage", "policyNo=PL01", "certNo=CE000002", "code=CIMBX00789");
		TestStore.put("detcert@mortgage", "policyNo=ML21", "certNo=CE000003", "code=BAYXX00111");
		run(ZUpdateCodeDetcert.class, "detcert@mortgage");
		assertEquals("TTCRB00123 TCIMB00789 BAYXX00111", get("detcert@mortgage", "ML30CE000001", "code") + " "
				+ get("detcert@mortgage", "PL01CE000002", "code") + " " + get("detcert@mortgage", "ML21CE000003", "code"));
	}

	@Test
	void updateDistributorTakesTheEmployeesNameForABaySellerWhoseNameDiffers() throws Exception {
		TestStore.put("distributor@cunderwrite", "salesID=C805000071", "strID=A80500071Z", "employeeID=2500071345", "preName=001",
				"firstName=Old", "lastName=Name");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=00071345", "preName=002", "firstName=New",
				"lastName=Name");
		assertTrue(run(ZUpdateDistributor.class, "N").contains("NameDis=001OldName\nNameEmp=002NewName"));
		assertEquals("Old", get("distributor@cunderwrite", "C805000071", "firstName"));
		run(ZUpdateDistributor.class, "Y");
		assertEquals("002 New", get("distributor@cunderwrite", "C805000071", "preName") + " " + get("distributor@cunderwrite", "C805000071", "firstName"));
	}

	@Test
	void updateDistributorEmployeeLoadsTheIcbcEmployeesOfTheFile() throws Exception {
		File dir = new File("/c/rte/bl/adc");
		assumeTrue(dir.isDirectory() || dir.mkdirs(), "the program reads its file there");
		java.nio.file.Files.writeString(new File(dir, "ICBC_Employee.csv").toPath(), "\"IC012345\":Mr.:John:Smith\n:x:y:z\nIC054321:002:Suda:Meesuk\n");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=070", "employeeID=00054321", "firstName=Existing");
		File out = new File("/tmp/ude_out_" + utility.support.DateInfo.sysDate() + ".txt");
		out.delete();
		run(ZUpdateDistributorEmployee.class);
		List<String> lines = java.nio.file.Files.readAllLines(out.toPath());
		assertEquals(List.of("070:00012345:Mr.:John:Smith:Update:", ":x:y:z:Not have ID:"), lines.subList(1, 3));
		assertTrue(lines.get(3).startsWith("070:00054321:002:Suda:Meesuk:Cannot insert"), lines.get(3));
		assertEquals("John Smith", get("distributorEmployee@cunderwrite", "07000012345", "firstName") + " "
				+ get("distributorEmployee@cunderwrite", "07000012345", "lastName"));
	}

	@Test
	void updateEffListsTheIssuedConsumerFinanceCasesWithoutMaster() throws Exception {
		for (String[] c : new String[][] { { "917", "UE000001", "PE000001" }, { "917", "UE000002", "PE000002" }, { "919", "UE000003", "00000000" } }) {
			TestStore.put("bankmovement@adc", "bankCode=" + c[0], "tempPolicyNo=" + c[1], "issueDate=" + (c[2].startsWith("P") ? "25640310" : c[2]));
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[1], "planCode=GT10", "policyNo=" + c[2], "effectiveDate=25640301",
					"applicationStatus=A");
		}
		TestStore.put("ordmast@mstpolicy", "policyNo=PE000002");
		String out = run(ZUpdateEff.class);
		assertTrue(out.contains("Temp 917 PE000001  25640310  25640301  A") && !out.contains("PE000002") && !out.contains("UE000003"), out);
	}

	@Test
	void updateEffDateDatesTheToyotaCertificatesFromTheLoanApprovalAndMarksThosePrintedBefore() throws Exception {
		for (String[] c : new String[][] { { "1", "25640305", "25640310" }, { "2", "25640320", "25640315" } }) {
			TestStore.put("cert@mortgage", "policyNo=LE16", "certNo=CY00000" + c[0], "appNo=000Y0000000" + c[0], "effectiveDate=25640301",
					"statDate2=00000000");
			TestStore.put("prtcert@mortgage", "policyNo=LE16", "certNo=CY00000" + c[0], "printDate=" + c[1]);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UY00000" + c[0], "yymm=6401", "applicationNo=Y0000000" + c[0],
					"policyNo=CY00000" + c[0]);
			TestStore.put("bankappdetail@adc", "tempPolicyNo=UY00000" + c[0], "loanFirstDueDate=25640410", "notifyDate=25640309");
			TestStore.put("appln6401@cunderwrite", "applicationNo=Y0000000" + c[0], "effectiveDate=25640301");
			TestStore.put("app256401@mortgage", "policyNo=LE16", "appNo=000Y0000000" + c[0], "loanApproveDate=" + c[2]);
		}
		run(ZUpdateEffDate.class);
		assertEquals("25640310 W 25640305|25640315  00000000|25640310", String.join(" ", get("cert@mortgage", "LE16CY000001", "effectiveDate"),
				get("cert@mortgage", "LE16CY000001", "statCer2"), get("cert@mortgage", "LE16CY000001", "statDate2")) + "|"
				+ String.join(" ", get("cert@mortgage", "LE16CY000002", "effectiveDate"), get("cert@mortgage", "LE16CY000002", "statCer2"),
						get("cert@mortgage", "LE16CY000002", "statDate2")) + "|" + get("appln6401@cunderwrite", "Y00000001", "effectiveDate"));
	}

	@Test
	void updateLoanMonthGivesTheTcrbLoansTheirTermInMonths() throws Exception {
		TestStore.put("bankmovement@adc", "bankCode=071", "tempPolicyNo=VL000081");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=VL000081", "yymm=7777", "applicationNo=L00000081", "planCode=ML30");
		TestStore.put("app777777@mortgage", "policyNo=ML30", "appNo=000L00000081", "idNo=3100500123451", "loan_term=20");
		TestStore.put("appdetail@mortgage", "month=777777", "policyNo=ML30", "appNo=000L00000081", "idNo=3100500123451", "loanMonth=020");
		run(ZUpdateLoanMonth.class);
		assertEquals("240", get("appdetail@mortgage", "777777ML30000L00000081", "loanMonth"));
	}

	@Test
	void updateM06SetsTheSumOfTheLE17M06RidersTo5000() throws Exception {
		TestStore.put("apprider@mortgage", "month=256402", "policyNo=LE17", "appNo=000Z00000003", "idNo=3100500123453", "riderType=M06",
				"sum=1000");
		TestStore.put("appln6402@cunderwrite", "applicationNo=Z00000003", "tempPolicyNo=UZ000003");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=UZ000003", "contract=M06", "sum=1000");
		TestStore.put("certrider@mortgage", "policyNo=LE17", "certNo=CZ000003", "riderType=M06", "sum=1000");
		TestStore.put("certrider@mortgage", "policyNo=LE17", "certNo=CZ000004", "riderType=ADD", "sum=1000");
		run(ZUpdateM06.class);
		assertEquals("5000 5000 5000 1000", get("apprider@mortgage", "256402LE17000Z00000003", "sum") + " "
				+ get("nbrider@cbranch", "UZ000003M06", "sum") + " " + get("certrider@mortgage", "LE17CZ000003", "sum") + " "
				+ get("certrider@mortgage", "LE17CZ000004", "sum"));
	}

	@Test
	void updateOldBCCLoadsTheCallsOfTheFileAndCorrectsThoseOnFile() throws Exception {
		File dir = new File("/c/rte/bl/adc");
		assumeTrue(dir.isDirectory() || dir.mkdirs(), "the program reads its file there");
		java.nio.file.Files.writeString(new File(dir, "updateBCC.csv").toPath(), "15/3/2021,PO000001,01,0000001,00000001,1,2,0012345\n"
				+ "16/3/2021,PO000002,02,0000002,00000002,1,1,0012345\n17/3/2021,PO000009,01,0000001,00000001,1,2,0012345\n");
		for (String n : new String[] { "1", "2" })
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UO00000" + n, "policyNo=PO00000" + n);
		TestStore.put("callmaster@bcc", "tempPolicyNo=UO000002", "transDate=25640316", "transTime=000000", "receiveDate=25640301",
				"receiverID=0012345", "callType1=02", "callType2=0000002", "causeType=00000002", "statusDate=25640316");
		TestStore.empty("callstatus@bcc");
		run(ZUpdateOldBCC.class);
		List<String> report = java.nio.file.Files.readAllLines(Path.of("/tmp/Detail_CallMaster_and_CallStatus_" + utility.support.DateInfo.sysDate() + ".txt"));
		assertEquals(List.of("PO000001|UO000001|25640315|000000|25640315|0012345|01|0000001|00000001|25640315|000000|1|2|Y|",
				"PO000002|UO000002|25640316|000000|25640316|0012345|02|0000002|00000002|25640316|000000|1|1|Y|"), report.subList(1, report.size()));
		assertEquals("25640316 1", get("callmaster@bcc", "UO000002", "receiveDate") + " " + get("callstatus@bcc", "UO000001", "status1"));
	}

	@Test
	void updateRelationCutsTheRelationshipOffTheMortgageBeneficiaryNames() throws Exception {
		TestStore.empty("appdetail@mortgage");
		TestStore.put("detcert@mortgage", "policyNo=ML22", "certNo=CR000001", "recName1=Somchai Jaidee (" + manit.M.stou("บิดา") + ")",
				"relationshipCode1=02", "recName2=Suda", "relationshipCode2=03");
		run(ZUpdateRelation.class);
		assertEquals("Somchai Jaidee|Suda", get("detcert@mortgage", "ML22CR000001", "recName1") + "|" + get("detcert@mortgage", "ML22CR000001", "recName2"));
	}

	@Test
	void updateRelationV2NamesTheCompanyBeneficiaryAndFillsTheBlankRelationships() throws Exception {
		TestStore.empty("appdetail@mortgage");
		String company = "(" + manit.M.stou("บริษัท") + ")";
		TestStore.put("detcert@mortgage", "policyNo=ML23", "certNo=CR000002", "recName1=" + company, "recName2=Dao", "relationshipCode2=04");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UR000002", "policyNo=CR000002", "yymm=6403", "applicationNo=R00000002");
		TestStore.put("organize6403@cunderwrite", "applicationNo=R00000002", "type=B", "sequence=1", "organizationName=Siam Bank");
		run(ZUpdateRelationV2.class);
		assertEquals("Siam Bank " + company + "|00|04|00", String.join("|", get("detcert@mortgage", "ML23CR000002", "recName1"),
				get("detcert@mortgage", "ML23CR000002", "relationshipCode1"), get("detcert@mortgage", "ML23CR000002", "relationshipCode2"),
				get("detcert@mortgage", "ML23CR000002", "relationshipCode3")));
	}

	/** A Toyota loan certificate LE16 (not a bank's own MRTA) with its application, loan and appdetail. */
	static void toyotaCertificate(String n, String appdetailPlan) {
		TestStore.put("appdetail@mortgage", "month=256404", "policyNo=" + appdetailPlan, "appNo=000S0000000" + n, "idNo=310050012345" + n,
				"smi=000000000");
		TestStore.put("cert@mortgage", "policyNo=LE16", "certNo=CS00000" + n, "appNo=000S0000000" + n, "lifeSum=000300000", "smi=000300000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=US00000" + n, "yymm=6404", "applicationNo=S0000000" + n, "policyNo=CS00000" + n,
				"planCode=LE16", "totalPremium=000008000", "caseOwnerBranch=905");
		TestStore.put("app256404@mortgage", "policyNo=LE16", "appNo=000S0000000" + n, "loanAmount=1400000");
		TestStore.put("appln6404@cunderwrite", "applicationNo=S0000000" + n, "tempPolicyNo=US00000" + n);
	}

	@Test
	void updateSMIGivesTheLoanCertificatesTheirSumOfLoanAndPremium() throws Exception {
		toyotaCertificate("1", "LE16");
		run(ZUpdateSMI.class);
		assertEquals("001408000 001408000", get("appdetail@mortgage", "256404LE16000S00000001", "smi") + " "
				+ get("cert@mortgage", "LE16CS000001", "smi"));
	}

	@Test
	void updateSMI2ReportsAnApplicationFiledUnderAnotherPlanWithItsCertificatesSum() throws Exception {
		toyotaCertificate("2", "LE15");
		assertTrue(run(ZUpdateSMI2.class, "905").contains("worngPlan US000002 S00000002  LE16 LE15 000000000 CS000002 000300000"));
	}

	@Test
	void updateSMI110RecomputesTheSumOfThePlansCertificatesWhenAsked() throws Exception {
		toyotaCertificate("3", "LE16");
		run(ZUpdateSMI_110.class, "LE16", "N");
		assertEquals("000000000", get("appdetail@mortgage", "256404LE16000S00000003", "smi"));
		run(ZUpdateSMI_110.class, "LE16", "Y");
		assertEquals("001408000 001408000", get("appdetail@mortgage", "256404LE16000S00000003", "smi") + " "
				+ get("cert@mortgage", "LE16CS000003", "smi"));
	}

	@Test
	void updateSale806GivesTheTcrbCasesTheSellerOfTheTLBranch() throws Exception {
		TestStore.empty("appdetail@mortgage", "cert@mortgage");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UX000001", "caseOwnerBranch=806", "salesID=B806000001",
				"originSalesID=B806000001", "policyNo=PX000001");
		TestStore.put("distributor@cunderwrite", "salesID=B806000001", "employeeID=0710012345", "parentStrID=B07100101V", "bankCode=071");
		TestStore.put("distributor@cunderwrite", "salesID=C806000001", "employeeID=0710012345", "parentStrID=B07100101V", "bankCode=071");
		TestStore.put("ordmast@mstpolicy", "policyNo=PX000001", "salesID=B806000001");
		run(ZUpdateSale806.class);
		assertEquals("C806000001 C806000001 C806000001", get("nbapplication@cbranch", "UX000001", "salesID") + " "
				+ get("nbapplication@cbranch", "UX000001", "originSalesID") + " " + get("ordmast@mstpolicy", "PX000001", "salesID"));
	}

	@Test
	void updateSubmitAppDateGivesTheBalloonCaseTheSubmitDateOfItsHirePurchaseCase() throws Exception {
		TestStore.put("applinker@adc", "tempPolicyNoHP=HS000001", "tempPolicyNoCP=CS000001");
		TestStore.put("bankmovement@adc", "bankCode=905", "tempPolicyNo=HS000001", "submitApp=25640305", "faxApp=25640301");
		TestStore.put("bankmovement@adc", "bankCode=905", "tempPolicyNo=CS000001", "submitApp=00000000", "faxApp=25640301");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=CS000001", "yymm=6405", "applicationNo=S00000001");
		TestStore.put("appln6405@cunderwrite", "applicationNo=S00000001", "agent=90500001");
		TestStore.empty("job6405@cunderwrite");
		run(ZUpdateSubmitAppDate.class);
		assertEquals("25640305 " + utility.underwrite.ProcessID.GOT_DOCUMENT, get("bankmovement@adc", "905CS000001", "submitApp") + " "
				+ get("job6405@cunderwrite", "S00000001", "processNo"));
	}

	@Test
	void updateVLLoanMarksTheWaitingLoansWhoseApplicationCame() throws Exception {
		TestStore.put("appdetail@mortgage", "month=256405", "policyNo=LE16", "appNo=000V00000001", "idNo=3100500123451", "loanAcc1=CV0001");
		TestStore.put("appln6405@cunderwrite", "applicationNo=V00000001", "tempPolicyNo=VV000001");
		TestStore.put("approveloan@adc", "bankCode=905", "loanID=V000000001", "status=N", "loanContractNo=CV0001");
		TestStore.put("approveloan@adc", "bankCode=905", "loanID=V000000002", "status=N", "loanContractNo=CV0009");
		run(ZUpdateVLLoan.class);
		assertEquals("Y VV000001 N", get("approveloan@adc", "905V000000001", "status") + " " + get("approveloan@adc", "905V000000001", "tempPolicyNo")
				+ " " + get("approveloan@adc", "905V000000002", "status"));
	}

	/** The rows the query gives on the lead database, each as its columns joined with "|". */
	static List<String> lead(String sql) throws Exception {
		List<String> rows = new java.util.ArrayList<>();
		try (java.sql.Connection c = utility.database.SecuredConnect.createConnection("lead_consumer_finance");
				java.sql.ResultSet rs = c.createStatement().executeQuery(sql)) {
			while (rs.next()) {
				StringBuilder b = new StringBuilder();
				for (int k = 1; k <= rs.getMetaData().getColumnCount(); k++)
					b.append(k > 1 ? "|" : "").append(rs.getString(k));
				rows.add(b.toString());
			}
		}
		return rows;
	}

	@Test
	void doNotCallTLP2TLIAddsThePartnersPeopleToTheListOnce(@TempDir Path dir) throws Exception {
		try (java.sql.Connection c = utility.database.SecuredConnect.createConnection("lead_consumer_finance")) {
			c.createStatement().executeUpdate("DELETE FROM consumer_finance.notcall WHERE idno LIKE '31005000911%'");
		}
		Path file = dir.resolve("notcall.txt");
		java.nio.file.Files.writeString(file, "partner|policy|prename|firstname|lastname|idno|create_time\n"
				+ "026|P1|Mr|Somchai|Jaidee|3100500091101|2021-03-01 10:00:00\n37|P2|Mrs|Suda|Meesuk|3100500091102|2021-03-02 11:00:00\n"
				+ "999|P3|Mr|Other|Bank|3100500091103|2021-03-03 11:00:00\n026|P1|Mr|Somchai|Jaidee|3100500091101|2021-03-01 10:00:00\n");
		run(ZDoNotCallTLP2TLI.class, file.toString());
		assertEquals(List.of("917|Somchai|2021-03-01 10:00:00", "919|Suda|2021-03-02 11:00:00"), lead("SELECT bank_code, firstname, create_time"
				+ " FROM consumer_finance.notcall WHERE idno LIKE '31005000911%' ORDER BY idno"));
	}

	@Test
	void leadTLP2TLILoadsTheLotsLeadsAndRejects(@TempDir Path dir) throws Exception {
		try (java.sql.Connection c = utility.database.SecuredConnect.createConnection("lead_consumer_finance")) {
			for (String t : new String[] { "reject", "duplicate", "lot_detail" })
				c.createStatement().executeUpdate("DELETE FROM consumer_finance." + t + " WHERE lot_id = 'KTC05032021_07'");
		}
		StringBuilder text = new StringBuilder("header\n");
		for (String[] l : new String[][] { { "101", "Somchai", "3100500123451", "NULL" }, { "102", "Suda", "NULL", "003" } }) {
			String[] f = new String[52];
			java.util.Arrays.fill(f, "");
			f[0] = "01026007";
			f[1] = "KTC_LOT_07";
			f[2] = l[0];
			f[3] = "2021-03-05 09:00:00";
			f[4] = "admin";
			f[7] = l[1];
			f[16] = l[2];
			f[21] = l[3];
			f[44] = "1980-01-15";
			f[45] = "S";
			f[49] = "NULL";
			f[50] = "41";
			f[51] = "x";
			text.append(String.join("|", f)).append('\n');
		}
		Path file = dir.resolve("lead.txt");
		java.nio.file.Files.writeString(file, text);
		run(ZLeadTLP2TLI.class, file.toString());
		assertEquals(List.of("917|PT05|2021-03-05 09:00:00|90"), lead("SELECT bank_code, product_code, create_time, day_history"
				+ " FROM consumer_finance.lot_detail WHERE lot_id = 'KTC05032021_07'"));
		assertEquals(List.of("101|Somchai|1980-01-15|41|t", "102|Suda|1980-01-15|41|f"), lead("SELECT dup_id, firstname, birthdate, age,"
				+ " is_clean FROM consumer_finance.duplicate WHERE lot_id = 'KTC05032021_07' ORDER BY dup_id"));
		assertEquals(List.of("102|2"), lead("SELECT dup_id, reason_id FROM consumer_finance.reject WHERE lot_id = 'KTC05032021_07'"));
	}

	@Test
	void leadTLP2TLILoadsALeadWithoutBirthDateOrLastColumn(@TempDir Path dir) throws Exception {
		try (java.sql.Connection c = utility.database.SecuredConnect.createConnection("lead_consumer_finance")) {
			for (String t : new String[] { "reject", "duplicate", "lot_detail" })
				c.createStatement().executeUpdate("DELETE FROM consumer_finance." + t + " WHERE lot_id = 'KTC06032021_08'");
		}
		StringBuilder text = new StringBuilder("header\n");
		for (String[] l : new String[][] { { "201", "Somchai", "1980-01-15" }, { "202", "Suda", "NULL" } }) {
			// 51 columns: the last one (51) is not given
			String[] f = new String[51];
			java.util.Arrays.fill(f, "");
			f[0] = "01026007";
			f[1] = "KTC_LOT_08";
			f[2] = l[0];
			f[3] = "2021-03-06 09:00:00";
			f[4] = "admin";
			f[7] = l[1];
			f[16] = "NULL";
			f[21] = "NULL";
			f[44] = l[2];
			f[45] = "S";
			f[49] = "NULL";
			f[50] = "41";
			text.append(String.join("|", f)).append('\n');
		}
		Path file = dir.resolve("lead.txt");
		java.nio.file.Files.writeString(file, text);
		run(ZLeadTLP2TLI.class, file.toString());
		assertEquals(List.of("201|Somchai|1980-01-15|41", "202|Suda|null|null"), lead("SELECT dup_id, firstname, birthdate, age"
				+ " FROM consumer_finance.duplicate WHERE lot_id = 'KTC06032021_08' ORDER BY dup_id"));
	}
}
