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
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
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
	void branchTransferMovesTheSellersTheirCasesAndPoliciesToTheReceivingBranch() throws Exception {
		File log = new File("/logfile/banca");
		assumeTrue(log.isDirectory() || log.mkdirs(), "the program writes its detail files there");
		TestStore.empty("comment6912@cunderwrite", "job6912@cunderwrite", "movesale@adc", "remark@mstpolicy", "bankmovement@adc");
		TestStore.put("closebranch@adc", "bankCode=025", "branchCodeClose=00101", "branchCodeTrans=00202", "transferDate=25691217");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00101", "bankBranchName=Silom");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00202", "bankBranchName=Bangrak");
		// two sellers of the closed branch, the second already on file at the receiving one
		TestStore.put("distributor@cunderwrite", "salesID=C805000001", "parentStrID=B02500101V", "employeeID=E000000001",
				"firstName=Somchai", "lastName=Jaidee");
		TestStore.put("distributor@cunderwrite", "salesID=C805000002", "parentStrID=B02500101V", "employeeID=E000000002");
		TestStore.put("distributor@cunderwrite", "salesID=C805000005", "parentStrID=B02500202V", "employeeID=E000000002");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "yymm=6912", "applicationNo=000000001", "salesID=C805000001");
		TestStore.put("appln6912@cunderwrite", "applicationNo=000000001", "agent=02500101", "status=N", "policyNo=00000000");
		TestStore.put("banktrans2569@adc", "policyRef=T0000001", "seqNo=001", "bankCode=025", "branchCode=00101");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000009", "salesID=C805000002");
		run(TransferBankBranch.class, "25691217");
		assertEquals("A80500006Z B02500202V", get("distributor@cunderwrite", "C805000006", "strID") + " "
				+ get("distributor@cunderwrite", "C805000006", "parentStrID"));
		assertEquals("C805000006 02500202 00202", get("nbapplication@cbranch", "T0000001", "salesID") + " "
				+ get("appln6912@cunderwrite", "000000001", "agent") + " " + get("banktrans2569@adc", "T0000001001", "branchCode"));
		assertEquals("C805000005", get("ordmast@mstpolicy", "P0000009", "salesID"));
		assertEquals("AK", get("job6912@cunderwrite", "00000000101", "processNo"));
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
	void checkBnfNameSplitsTheTitleOffABeneficiarysNameAndStoresItsCode() throws Exception {
		TestStore.empty("prenamecode@commontable");
		TestStore.put("ordmast@mstpolicy", "policyNo=PB000001", "branch=804", "effectiveDate=25640301");
		TestStore.put("ordmast@mstpolicy", "policyNo=PB000002", "branch=806", "effectiveDate=25640301");
		TestStore.put("beneficiary@mstperson", "policyType=O", "policyNo=PB000001", "sequence=1", "preName=" + manit.M.stou("นาย"),
				"firstName=Somchai", "lastName=Jaidee");
		TestStore.put("beneficiary@mstperson", "policyType=O", "policyNo=PB000001", "sequence=2", "preName=000002", "firstName=Suda");
		new File("/tmp/Benfic_Test.txt").delete();
		run(ZCheckbnfName.class);
		String out = new String(java.nio.file.Files.readAllBytes(Path.of("/tmp/Benfic_Test.txt")), "TIS-620");
		assertTrue(out.contains("O:804:PB000001:01/03/2564:1:" + manit.M.stou("นาย") + ":Somchai :Jaidee ::000001:Somchai:Jaidee:"
				+ manit.M.stou("อัพเดทแล้ว")), out);
		assertTrue(!out.contains(":2:"), out);
		assertEquals("000001", get("beneficiary@mstperson", "OPB0000011", "preName"));
	}

	@Test
	void checkPaymentMarksTheBillPaymentsOfTheBanksFileMatched() throws Exception {
		File dir = new File("/c/rte/bl/adc");
		assumeTrue(dir.isDirectory() || dir.mkdirs(), "the program reads its file there");
		java.nio.file.Files.writeString(new File(dir, "PWOA_to_IT_130330.csv").toPath(), "Payment without application\nBank,025\n"
				+ "PAY_DATE,X,AMOUNT,X,X,X,TELLER\n30/3/13,x,2500.00,x,x,x,12\n31/3/13,x,999.00,x,x,x,7\n");
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000091", "payDate=25560330", "teller_No=0012", "amount=2500",
				"matched=N");
		new File("/tmp/CheckBillPayment_Output.txt").delete();	// written over in place, not emptied
		run(ZCheckPayment.class);
		assertEquals("Y", get("billpayment@adc", "025000000000091", "matched"));
		assertEquals(List.of("bankCode;025;", "PAY_DATE;AMOUNT;TELLER_ID;MATCHED;;;;;;Update Match;", "25560330;2,500.00;0012;N;;;;;;Y;",
				"25560331;999.00;0007;Not Found;"), java.nio.file.Files.readAllLines(Path.of("/tmp/CheckBillPayment_Output.txt")));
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
			TestStore.put("ordmast@mstpolicy", "policyNo=" + t[0], "branch=" + t[1], "nameID=NF00000001", "sum=500000", "lifePremium=000012000");
		}
		run(ZFindBenefit.class);
		assertEquals(List.of("PolicyNo:InsuredName:EffectiveDate:TransferDate:TransferType:", "PF000001:Somchai  Jaidee1:500000.00:000012000:2"),
				java.nio.file.Files.readAllLines(Path.of("/tmp/benefit.txt")));
	}

	@Test
	void findMasterListsThePersonsInsuredAtEachBranchOnce() throws Exception {
		insuredPersons();
		TestStore.empty("orctrl@receipt", "nbapplication@cbranch");
		TestStore.put("ordmast@mstpolicy", "policyNo=PM000001", "branch=007", "nameID=NF00000001", "sum=100000", "policyStatus1=I");
		TestStore.put("ordmast@mstpolicy", "policyNo=PM000002", "branch=805", "nameID=NF00000002", "sum=200000", "policyStatus1=I");
		run(ZFindMaster.class);
		List<String> lines = java.nio.file.Files.readAllLines(Path.of("/tmp/master.txt"));
		lines.removeIf(l -> !l.contains(":PM"));
		assertEquals(List.of("Somchai  Jaidee1:3100500123451:11/01/2520:M:PM000001:100000.00:007",
				"Somchai  Jaidee2:3100500123452:12/01/2520:M:PM000002:200000.00:805"), lines);
	}

	@Test
	void findMasterForUATListsTheMonthsIssuesThatHaveAClaim() throws Exception {
		insuredPersons();
		TestStore.empty("rider@mstpolicy", "nbapplication@cbranch");
		for (String n : new String[] { "1", "2" }) {
			TestStore.put("daily255512@cunderwrite", "applicationNo=U0000000" + n, "policyDate=0" + n, "policyNo=PU00000" + n);
			TestStore.put("ordmast@mstpolicy", "policyNo=PU00000" + n, "branch=805", "nameID=NF0000000" + n, "planCode=GI26", "sum=500000",
					"policyStatus1=I", "effectiveDate=25551201");
		}
		TestStore.put("claim@cclaim", "claimType=A", "mstType=O", "policyNo=PU000001", "orderNo=000001");
		TestStore.put("claim@cclaim", "claimType=A", "mstType=O", "policyNo=PU000009", "orderNo=000002");
		String out = run(ZFindMasterForUAT.class, "255512");
		List<String> lines = java.nio.file.Files.readAllLines(Path.of("/tmp/master.txt"));
		assertEquals(List.of("Somchai  Jaidee1:3100500123451:01/12/2555:01/12/2555:11/01/2520:M:PU000001:GI26:000500000.00:805"),
				lines.subList(1, lines.size()), out);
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
}
