package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.FileInputStream;
import java.nio.file.Path;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import com.icegreen.greenmail.util.GreenMail;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** The programs that search a partner's policies and payments and write them into a workbook or a file under /tmp. */
@ExtendWith(TestStore.Home.class)
class PartnerReportProgramsTest {

	static String cells(Row r) {
		StringBuilder b = new StringBuilder();
		for (int c = 0; c < r.getLastCellNum(); c++)
			b.append(r.getCell(c) == null ? "" : r.getCell(c).toString().trim()).append('|');
		return b.toString();
	}

	@Test
	void retrievedListsTheApprovedPoliciesOfTheBankWithTheirInsured() throws Exception {
		String bank = BankAssure.KTC_TMK;
		TestStore.empty("nbapplication@cimb", "address@mstperson");
		TestStore.put("plan@insure", "planCode=GI26", "name=Saving 10");
		TestStore.put("bankmovement@adc", "bankCode=" + bank, "tempPolicyNo=K0000001", "approveDate=25680301");
		TestStore.put("bankmovement@adc", "bankCode=" + bank, "tempPolicyNo=K0000002", "approveDate=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=K0000001", "policyNo=P0000001", "planCode=GI26",
				"occupationCode=2");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "planCode=GI26", "nameID=N000000001", "mode=1",
				"effectiveDate=25680301", "policyStatus1=I", "insuredAge=40");
		TestStore.put("name@mstperson", "nameID=N000000001", "personID=P1", "firstName=SOMCHAI", "lastName=JAIDEE");
		TestStore.put("person@mstperson", "personID=P1", "referenceID=1234567890123", "sex=M", "birthDate=25300101");
		RunRetrieved.main(new String[] { bank });
		Sheet s = TestPrograms.sheet("/tmp/Retrieved.xls", 0);
		assertEquals(1, s.getLastRowNum());
		String[] row = cells(s.getRow(1)).split("\\|", -1);
		assertEquals(BankAssure.abb(bank) + "|GI26|Saving 10|P0000001", row[3] + "|" + row[7] + "|"
				+ row[8] + "|" + row[11]);
		assertEquals("YEARLY|I|01/03/2025", row[16] + "|" + row[17] + "|" + row[18]);
		assertEquals("SOMCHAI|JAIDEE|1234567890123|M|2", row[24] + "|" + row[25] + "|" + row[26] + "|" + row[30] + "|" + row[29]);
	}

	@Test
	void clawBackChargesTheUncollectedPartOfACancelledPolicysYearlyPremium() throws Exception {
		String bank = BankAssure.KTC_TMK;
		TestStore.empty("cert@mortgage", "appln6803@cunderwrite");
		TestStore.put("bankmovement@adc", "bankCode=" + bank, "tempPolicyNo=K0000011", "issueDate=25680310",
				"submitApp=25680302", "paymentDate=25680310", "cancelDate=00000000");
		TestStore.put("yesconfirm@adc", "tempPolicyNo=K0000011", "bankCode=" + bank, "applicationNo=000000011",
				"product=GI26", "productName=Saving", "insuredName=MALEE", "insuredSurname=DEE", "partner=KTC",
				"premiumAmt=1200", "monthlyInstalled=100", "effectiveDate=25680305", "agent=A1");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=K0000011", "policyNo=P0000011", "planCode=GI26", "mode=0",
				"yymm=6803", "applicationNo=000000011", "effectiveDate=25680305");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000011", "planCode=GI26", "mode=0", "effectiveDate=25680305",
				"policyStatus1=C", "policyStatusDate1=25680320", "policyStatusDate2=25680320");
		TestStore.put("consumerhist@receipt", "policyType=O", "policyNo=GI26", "cert=P0000011", "payPeriod=0101",
				"premium=30000");
		RunClawBackCommissionReport.main(new String[] { "256803", "256803" });
		Sheet s = TestPrograms.sheet("/tmp/Commission_KTC.xls", 0);
		assertEquals(1, s.getLastRowNum());
		String[] row = cells(s.getRow(1)).split("\\|", -1);
		assertEquals("000000011|P0000011|GI26|MALEE|Cancel Within Freelook", row[2] + "|" + row[3] + "|" + row[4] + "|"
				+ row[8] + "|" + row[13]);
		assertEquals("1200|300|47%|423.00", row[20] + "|" + row[22] + "|" + row[24] + "|" + row[25]);
	}

	@Test
	void clawBackOfAProductWithTheQuarterServiceFeeIsAQuarter() throws Exception {
		String bank = BankAssure.KTC_TMK;
		TestStore.empty("cert@mortgage", "appln6805@cunderwrite");
		TestStore.put("bankmovement@adc", "bankCode=" + bank, "tempPolicyNo=K0000031", "issueDate=25680510",
				"submitApp=25680502", "paymentDate=25680510", "cancelDate=00000000");
		TestStore.put("yesconfirm@adc", "tempPolicyNo=K0000031", "bankCode=" + bank, "applicationNo=000000031",
				"product=GI31", "premiumAmt=1200", "monthlyInstalled=100", "effectiveDate=25680505");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=K0000031", "policyNo=P0000031", "planCode=GI31", "mode=0",
				"yymm=6805", "applicationNo=000000031", "effectiveDate=25680505");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000031", "planCode=GI31", "mode=0", "effectiveDate=25680505",
				"policyStatus1=C", "policyStatusDate1=25680520", "policyStatusDate2=25680520");
		TestStore.put("consumerhist@receipt", "policyType=O", "policyNo=GI31", "cert=P0000031", "payPeriod=0101",
				"premium=30000");
		String[] row = new RteClawBackCommissionReport().searchClawBackCommissionCase(bank, "256805", "256805").get(0);
		assertEquals("1200|300|25%|225.00", row[20] + "|" + row[22] + "|" + row[24] + "|" + row[25]);
	}

	@Test
	void clawBackListsAPaidCaseCancelledBeforeItsPolicyAsPending() throws Exception {
		String bank = BankAssure.KTC_TMK;
		TestStore.empty("cert@mortgage", "ordmast@mstpolicy", "appln6807@cunderwrite");
		TestStore.put("bankmovement@adc", "bankCode=" + bank, "tempPolicyNo=K0000051", "issueDate=25680710",
				"submitApp=25680702", "paymentDate=25680705", "cancelDate=25680715");
		TestStore.put("yesconfirm@adc", "tempPolicyNo=K0000051", "bankCode=" + bank, "applicationNo=000000051",
				"product=GI26", "premiumAmt=1200", "monthlyInstalled=100", "effectiveDate=25680705");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=K0000051", "policyNo=P0000051", "planCode=GI26", "mode=0",
				"yymm=6807", "applicationNo=000000051", "effectiveDate=25680705");
		String[] row = new RteClawBackCommissionReport().searchClawBackCommissionCase(bank, "256807", "256807").get(0);
		assertEquals("P0000051|Pending", row[3] + "|" + row[13]);
	}

	@Test
	void paymentListsTheDaysPaidCardTransactionsOfThePartnerInBaht() throws Exception {
		TestStore.empty("consumerhist@receipt", "orctrl@receipt", "absorb@collection", "certmapping@mortgage",
				"tlp_migration@tlp", "cert@mortgage", "mortpolicy@mortgage", "nbapplication@cbranch", "ordmast@mstpolicy",
				"name@mstperson", "consumertrans25690114@receipt", "consumertrans25690116@receipt");
		TestStore.put("consumertrans25690115@receipt", "partnerCode=774", "policyType=M", "policyNo=ML21", "cert=C0000001",
				"payPeriod=0101", "rpNo=R00000000001", "creditNo=4111111111111111", "mode=0", "payStatus=N",
				"premium=150000", "billingDate=25690115", "status=S", "statusDate=25690115", "responseCode=00");
		TestStore.put("clrctrl@receipt", "rpNo=R00000000001", "policyNo=ML21", "certNo=C0000001", "payPeriod=0101",
				"premium=150000", "payDate=25690115", "currentStatus=N");
		TestPrograms.run(Path.of(System.getProperty("masic.home")), null, RteGetPayment.class, "774", "25690115", "25690116");
		java.util.List<String> rows = java.nio.file.Files.readAllLines(Path.of("/tmp/paymentKTC.txt"));
		assertEquals(2, rows.size(), rows.toString());
		String[] row = rows.get(1).split("\\|", -1);
		assertEquals("R00000000001|C0000001|1,500.00", row[7] + "|" + row[9] + "|" + row[14]);
	}

	@Test
	void refundOfAPartnerListsTheApprovedLinesOfItsBankFileSortedByRefundDate() throws Exception {
		TestStore.empty("cert@mortgage", "name@mstperson", "ordmast@mstpolicy", "nbapplication@cbranch", "certmapping@mortgage",
				"mortpolicy@mortgage", "tlp_migration@tlp", "crftemp@newservice", "creditmortgage@fnapaybank");
		TestStore.put("crfdetail@newservice", "type=R", "policyNo=ML21", "certNo=C0000001", "payPeriod=0101", "rfType=N",
				"refundPremium=1200.50", "transactionDate=25691210");
		TestStore.put("crfdetail@newservice", "type=F", "policyNo=ML21", "certNo=C0000002", "payPeriod=0203", "rfType=R",
				"refundPremium=900.00", "transactionDate=25691205");
		String pad = " ".repeat(43);
		java.nio.file.Files.createDirectories(Path.of("/bankdata/bay"));
		java.nio.file.Files.write(Path.of("/bankdata/bay/refundTest.txt"), java.util.List.of(
				pad + "0000120050      00      4111111111111111SOMCHAI JAI DEE          ML21C0000001",
				pad + "0000090000      00      4111111111111112SUDA DEE                 ML21C0000002",
				pad + "0000050000      51      4111111111111113NOPE                     ML21C0000003"));
		TestPrograms.run(Path.of(System.getProperty("masic.home")), null, RteGetRefundConsumerNew.class, "AYCAP", "25691201",
				"25691215", "refundTest");
		java.util.List<String> rows = java.nio.file.Files.readAllLines(Path.of("/tmp/refundAYCAP.txt"));
		assertEquals(3, rows.size(), rows.toString());
		assertEquals("C0000002|Renew|SUDA  DEE|900.00|05/12/2569", cut(rows.get(1), 9, 11, 13, 14, 27));
		assertEquals("C0000001|New|SOMCHAI  JAIDEE|1,200.50|R|25691210", cut(rows.get(2), 9, 11, 13, 14, 28, 29));
	}

	@Test
	void refundOfAeonTakesItsPartnersRateForAPlanWithoutARateOfItsOwn() throws Exception {
		TestStore.empty("cert@mortgage", "name@mstperson", "ordmast@mstpolicy", "nbapplication@cbranch", "certmapping@mortgage",
				"mortpolicy@mortgage", "tlp_migration@tlp", "crftemp@newservice", "creditmortgage@fnapaybank", "crfdetail@newservice");
		java.nio.file.Files.createDirectories(Path.of("/bankdata/bay"));
		java.nio.file.Files.write(Path.of("/bankdata/bay/refundAeonTest.txt"), java.util.List.of(
				" ".repeat(43) + "0000100000      00      4111111111111111SOMCHAI JAI DEE          ML21C0000011"));
		TestPrograms.run(Path.of(System.getProperty("masic.home")), null, RteGetRefundConsumerNew.class, "AEON", "25691201",
				"25691215", "refundAeonTest");
		java.util.List<String> rows = java.nio.file.Files.readAllLines(Path.of("/tmp/refundAEON.txt"));
		assertEquals(2, rows.size(), rows.toString());
		assertEquals("AEON|878|ML21|1,000.00|27.00", cut(rows.get(1), 0, 1, 2, 14, 15));
	}

	@Test
	void dataForBankCodeListsThePoliciesOfTheBanksBranchAndItsLoanCertificates() throws Exception {
		TestStore.put("plan@insure", "planCode=GI29", "name=Saving 29");
		TestStore.put("plan@insure", "planCode=PL01", "name=Personal Loan Life");
		for (String[] o : new String[][] { { "Q0000001", "804" }, { "Q0000002", "805" }, { "Q0000003", "804" }, { "Q0000004", "804" } })
			TestStore.put("ordmast@mstpolicy", "policyNo=" + o[0], "planCode=GI29", "branch=" + o[1], "nameID=N000000091", "mode=9",
					"effectiveDate=25690101", "sum=000100000", "lifePremium=000001200", "insuredAge=40", "policyStatus1=I", "payPeriod=0101");
		// a policy whose mode is blank keeps its life premium
		TestStore.put("ordmast@mstpolicy", "policyNo=Q0000005", "planCode=GI29", "branch=804", "nameID=N000000091", "effectiveDate=25690101",
				"sum=000100000", "lifePremium=000001500", "insuredAge=40", "policyStatus1=I", "payPeriod=0101");
		TestStore.put("name@mstperson", "nameID=N000000091", "personID=P000000091", "firstName=SOMCHAI", "lastName=JAIDEE");
		TestStore.put("person@mstperson", "personID=P000000091", "sex=M", "birthDate=25290101");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=CQ000001", "policyNo=Q0000001", "yymm=6901", "applicationNo=A00000091");
		TestStore.put("appln6901@cunderwrite", "applicationNo=A00000091", "payYear=10");
		// an application whose appln row is not there (Q0000004 has no application)
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=CQ000003", "policyNo=Q0000003", "yymm=6901", "applicationNo=A00000093");
		TestStore.put("cert@mortgage", "policyNo=PL01", "certNo=C0000092", "nameID=N000000091", "effectiveDate=25690201",
				"matureDate=25740201", "lifeSum=500000", "mode=9", "statCer=I", "period=05", "payPeriod=0101");
		TestStore.empty("rider@mstpolicy", "prepaidcredit@adc", "payin@adc", "billpayment@adc", "bankmovement@adc", "certlinker@mortgage");
		RteSearchDataForBankCode.main(new String[] { "022" });
		java.util.List<String> ol = java.nio.file.Files.readAllLines(Path.of("/tmp/DataOL_CIMB.txt"));
		assertEquals(5, ol.size(), ol.toString());
		assertEquals("GI29|01/01/2579|000001200|Q0000001|SOMCHAI|10|CASH", cut(ol.get(1), 3, 5, 7, 10, 11, 17, 19));
		assertEquals("GI29|00/00/0000|Q0000003||CASH", cut(ol.get(2), 3, 5, 10, 17, 19));
		assertEquals("GI29|00/00/0000|Q0000004||", cut(ol.get(3), 3, 5, 10, 17, 19));
		assertEquals("GI29|000001500||Q0000005", cut(ol.get(4), 3, 7, 9, 10));
		java.util.List<String> cl = java.nio.file.Files.readAllLines(Path.of("/tmp/DataCL_CIMB.txt"));
		assertEquals(2, cl.size(), cl.toString());
		assertEquals("PL01|01/02/2574|500000|C0000092|M", cut(cl.get(1), 3, 5, 6, 10, 11));
	}

	@Test
	void dataForBankCodeOfAnotherBankListsThatBanksPoliciesAndCertificates() throws Exception {
		TestStore.put("plan@insure", "planCode=GI41", "name=Saving 41");
		TestStore.put("plan@insure", "planCode=ML61", "name=Home Loan Life");
		// a policy of GHB's TL branch, 877, and a certificate of a GHB plan
		TestStore.put("ordmast@mstpolicy", "policyNo=G0000011", "planCode=GI41", "branch=877", "nameID=N000000092", "mode=9",
				"effectiveDate=25690301", "sum=000200000", "lifePremium=000002400", "insuredAge=35", "policyStatus1=I", "payPeriod=0101");
		TestStore.put("cert@mortgage", "policyNo=ML61", "certNo=C0000095", "nameID=N000000092", "effectiveDate=25690301",
				"matureDate=25790301", "lifeSum=900000", "mode=9", "statCer=I", "period=10", "payPeriod=0101");
		TestStore.empty("name@mstperson", "nbapplication@cbranch", "rider@mstpolicy", "prepaidcredit@adc", "payin@adc", "billpayment@adc",
				"bankmovement@adc", "certlinker@mortgage");
		System.setProperty("plans.033", "ML61");
		try {
			RteSearchDataForBankCode.main(new String[] { "033" });
		} finally {
			System.clearProperty("plans.033");
		}
		java.util.List<String> ol = java.nio.file.Files.readAllLines(Path.of("/tmp/DataOL_GHB.txt"));
		assertEquals(2, ol.size(), ol.toString());
		assertEquals("GI41|G0000011", cut(ol.get(1), 3, 10));
		java.util.List<String> cl = java.nio.file.Files.readAllLines(Path.of("/tmp/DataCL_GHB.txt"));
		assertEquals(2, cl.size(), cl.toString());
		assertEquals("GHB|ML61|C0000095", cut(cl.get(1), 0, 3, 10));
	}

	@Test
	void checkYesConfirmListsTheNovember2018Gi31CasesOfAnAccountInsuredTwice() throws Exception {
		String[][] cases = { { "1", "1234567890", "SUDA", "15" }, { "2", "1234567890", "SUDA", "20" }, { "3", "9999999999", "NOK", "20" } };
		for (String[] c : cases) {
			TestStore.put("yesconfirm@adc", "tempPolicyNo=Y000000" + c[0], "bankCode=917", "accountNo=" + c[1], "insuredName=" + c[2],
					"insuredSurname=DEE", "product=GI31", "partner=KTC", "effectiveDate=" + c[3] + "/11/2018");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=Y000000" + c[0], "policyNo=Y000000" + c[0], "applicationStatus=A");
			TestStore.put("ordmast@mstpolicy", "policyNo=Y000000" + c[0], "nameID=N000000061", "planCode=GI31", "policyStatus1=I", "mode=0", "payPeriod=0101",
					"effectiveDate=256111" + c[3], "sum=000100000", "lifePremium=000000300");
		}
		TestStore.put("name@mstperson", "nameID=N000000061", "personID=P000000061", "firstName=SUDA", "lastName=DEE");
		TestStore.put("person@mstperson", "personID=P000000061", "sex=F", "birthDate=25210101");
		TestStore.empty("cert@mortgage", "billingpost@receipt", "rider@mstpolicy", "extrapremium@mstpolicy");
		TestPrograms.run(Path.of(System.getProperty("masic.home")), null, RunCheckYesConFirm.class);
		java.util.List<String> rows = java.nio.file.Files.readAllLines(Path.of("/tmp/yesconfirm.txt"));
		assertEquals(2, rows.size(), rows.toString());
		assertEquals("KTC|Y0000001|1234567890|GI31|SUDA|DEE|A|Y0000001|I||15/11/2018", rows.get(1).substring(0, rows.get(1).lastIndexOf('|')));
	}

	@Test
	void saveTextWritesEachRecordOfTheFileAsALineOfItsPaddedFields() throws Exception {
		TestStore.put("mapsme@adc", "smeCode=00001234", "mapsmeCode=SME0001", "smeName=Silom Team", "region=R001");
		TestStore.put("mapsme@adc", "smeCode=00001235", "mapsmeCode=SME0002", "smeName=Sathorn", "region=R002");
		java.nio.file.Files.createDirectories(Path.of("/c/rte/bl/adc"));
		TestPrograms.run(Path.of(System.getProperty("masic.home")), null, "rte.bl.adc.SaveText", "mapsme@adc");
		java.util.List<String> lines = java.nio.file.Files.readAllLines(Path.of("/c/rte/bl/adc/mapsme.txt"));
		assertEquals(java.util.List.of("00001234|SME0001 |" + String.format("%-60s", "Silom Team") + "|R001",
				"00001235|SME0002 |" + String.format("%-60s", "Sathorn") + "|R002"), lines);
	}

	@Test
	void retrievedTextOfATlBranchListsItsPoliciesInThePartnersFile() throws Exception {
		TestStore.put("plan@insure", "planCode=GI27", "name=Saving 27");
		TestStore.put("ordmast@mstpolicy", "policyNo=R0000009", "planCode=GI27", "branch=774", "nameID=N000000071", "mode=1",
				"effectiveDate=25680301", "policyStatus1=I", "insuredAge=40", "sum=000100000", "payPeriod=0201");
		TestStore.put("ordmast@mstpolicy", "policyNo=R0000008", "planCode=GI27", "branch=775", "nameID=N000000071", "mode=1",
				"effectiveDate=25680301", "policyStatus1=I");
		TestStore.put("name@mstperson", "nameID=N000000071", "personID=P71", "firstName=SOMCHAI", "lastName=JAIDEE");
		TestStore.put("person@mstperson", "personID=P71", "referenceID=1234567890171", "sex=M", "birthDate=25300101");
		TestStore.empty("rider@mstpolicy", "address@mstperson", "cert@mortgage", "mortpolicy@mortgage", "appdetail@mortgage",
				"consumerhist@receipt", "nbapplication@cbranch");
		java.nio.file.Files.createDirectories(Path.of("/bankdata/bay"));
		TestPrograms.run(Path.of(System.getProperty("masic.home")), null, SearchRetrievedTxt.class, "774");
		java.util.List<String> rows = java.nio.file.Files.readAllLines(Path.of("/bankdata/bay/Retrieved_KTC.txt"));
		assertEquals(2, rows.size(), rows.toString());
		assertEquals("KTC|774|GI27|Saving 27|R0000009|000100000|YEARLY|01/03/2568|SOMCHAI|JAIDEE|'1234567890171|M",
				cut(rows.get(1), 3, 5, 7, 8, 10, 13, 15, 18, 24, 25, 26, 30));
	}

	@Test
	void retrievedTextOfAllPartnersWritesTheFileOfTheLastPartnerToo() throws Exception {
		TestStore.empty("ordmast@mstpolicy", "rider@mstpolicy", "name@mstperson", "person@mstperson", "address@mstperson",
				"cert@mortgage", "mortpolicy@mortgage", "appdetail@mortgage", "consumerhist@receipt", "nbapplication@cbranch");
		String[][] all = utility.underwrite.bankassurecomps.PartnerConfig.ALL;
		Path last = Path.of("/tmp/Retrieved_" + all[all.length - 1][1] + ".txt");
		java.nio.file.Files.deleteIfExists(last);
		TestPrograms.run(Path.of(System.getProperty("masic.home")), null, SearchRetrievedTxt.class);
		assertEquals(1, java.nio.file.Files.readAllLines(last).size());	// the header
	}

	@Test
	void dataCoopListsTheCertificatesOfTheCoopMasterPolicyEffectiveInItsPeriod() throws Exception {
		for (String[] c : new String[][] { { "1", "25600301" }, { "2", "25620301" } }) {
			TestStore.put("certmapping@mortgage", "policyNo=PL06", "certNo=D000000" + c[0], "rPolicyNo=00034001", "rCertNo=R000000" + c[0]);
			TestStore.put("cert@mortgage", "policyNo=PL06", "certNo=D000000" + c[0], "nameID=N000000081", "effectiveDate=" + c[1],
					"period=05", "lifeSum=200000", "mode=9");
		}
		TestStore.put("name@mstperson", "nameID=N000000081", "personID=P81", "preName=001", "firstName=SOMCHAI", "lastName=JAIDEE");
		TestStore.put("person@mstperson", "personID=P81", "referenceID=3100000000081", "sex=M", "birthDate=25200101");
		SearchDataCOOP.main(new String[0]);
		java.util.List<String> rows = java.nio.file.Files.readAllLines(Path.of("/tmp/textCOOP.txt"));
		assertEquals(2, rows.size(), rows.toString());
		assertEquals("00034001|R0000001|SOMCHAI|JAIDEE|3100000000081|200000|05|01/03/2560|01/03/2565", cut(rows.get(1), 0, 1, 3, 4, 5, 6, 8, 9, 10));
	}

	@Test
	void familyBillingPostShowsAMembersBillWithItsMainCertificatesBillOfThePeriod() throws Exception {
		for (String c : new String[] { "E0000001", "E0000002" })
			TestStore.put("cert@mortgage", "policyNo=9011", "certNo=" + c, "effectiveDate=25690101", "statCer=I", "payPeriod=0105");
		TestStore.put("certlinker@mortgage", "policyNoHP=9011", "certNoHP=E0000001", "policyNoCP=9011", "certNoCP=E0000002");
		String[][] bills = { { "E0000002", "0106", "35050", "N" }, { "E0000002", "0105", "35050", "S" }, { "E0000001", "0106", "120000", "N" } };
		for (String[] b : bills)
			TestStore.put("billingpost@receipt", "policyType=M", "policyNo=9011", "cert=" + b[0], "payPeriod=" + b[1], "premium=" + b[2],
					"status=" + b[3]);
		TestStore.empty("applinker@adc", "nbapplication@cbranch");
		SearchFamilyBillingPost.main(new String[0]);
		java.util.List<String> rows = java.nio.file.Files.readAllLines(Path.of("/tmp/BillingPost.txt"));
		assertEquals("9011|E0000002|0106|350|I|E0000001|0106|1200|Billing", cut(rows.get(rows.size() - 1), 0, 1, 2, 3, 5, 8, 9, 10, 11));
		assertEquals("9011|E0000001|0106|1200", cut(rows.get(rows.size() - 2), 0, 1, 2, 3));
	}

	@Test
	void coppyRefundListsThePartnersRefundRequestsWithTheirCommission() throws Exception {
		TestStore.empty("ordmast@mstpolicy", "nbapplication@cbranch", "certmapping@mortgage", "mortpolicy@mortgage", "tlp_migration@tlp",
				"name@mstperson");
		TestStore.put("crftemp@newservice", "type=R", "policyNo=PT03", "certNo=C0000077", "payPeriod=0101", "refundPremium=428.00",
				"crfDate=25691210", "transactionDate=25691210", "creditNo=4111111111111177");
		TestStore.put("creditmortgage@fnapaybank", "partnerCode=775", "policyNo=PT03", "cert=C0000077", "billingType=01");
		TestStore.put("cert@mortgage", "policyNo=PT03", "certNo=C0000077", "nameID=N000000077", "effectiveDate=25690101");
		TestPrograms.run(Path.of(System.getProperty("masic.home")), null, CoppyRteGerRefund.class, "AYCAP", "25691201", "25691215");
		java.util.List<String> rows = java.nio.file.Files.readAllLines(Path.of("/tmp/refundAYCAP.txt"),
				java.nio.charset.StandardCharsets.ISO_8859_1);
		assertEquals(2, rows.size(), rows.toString());
		assertEquals("C0000077|New|428.00|25.00|107.00|100.00|7.00|3.00|104.00|01/01/2569|R",
				cut(rows.get(1), 9, 11, 14, 15, 16, 17, 18, 19, 20, 23, 28));
	}

	@Test
	void coppyRefundGivesAeonItsDefaultRateOnAnUnlistedPlan() throws Exception {
		TestStore.empty("ordmast@mstpolicy", "nbapplication@cbranch", "certmapping@mortgage", "mortpolicy@mortgage", "tlp_migration@tlp",
				"name@mstperson");
		TestStore.put("crftemp@newservice", "type=R", "policyNo=PT05", "certNo=C0000078", "payPeriod=0101", "refundPremium=428.00",
				"crfDate=25691210", "transactionDate=25691210", "creditNo=4111111111111178");
		TestStore.put("creditmortgage@fnapaybank", "partnerCode=878", "policyNo=PT05", "cert=C0000078", "billingType=01");
		TestStore.put("cert@mortgage", "policyNo=PT05", "certNo=C0000078", "nameID=N000000078", "effectiveDate=25690101");
		TestPrograms.run(Path.of(System.getProperty("masic.home")), null, CoppyRteGerRefund.class, "AEON", "25691201", "25691215");
		java.util.List<String> rows = java.nio.file.Files.readAllLines(Path.of("/tmp/refundAEON.txt"),
				java.nio.charset.StandardCharsets.ISO_8859_1);
		assertEquals(2, rows.size(), rows.toString());
		assertEquals("C0000078|428.00|27.00|115.56", cut(rows.get(1), 9, 14, 15, 16));
	}

	static String cut(String row, int... at) {
		String[] c = row.split("\\|", -1);
		StringBuilder b = new StringBuilder();
		for (int i : at)
			b.append(b.length() == 0 ? "" : "|").append(c[i]);
		return b.toString();
	}

	@Test
	void commissionReportMailsEachBanksWorkbookOfTheMonthsConfirmedCases() throws Exception {
		String bank = BankAssure.KTC_TMK;
		TestStore.empty("cert@mortgage", "appln6804@cunderwrite");
		TestStore.put("bankmovement@adc", "bankCode=" + bank, "tempPolicyNo=K0000021", "issueDate=25680410",
				"submitApp=25680402", "paymentDate=25680410", "cancelDate=00000000");
		TestStore.put("yesconfirm@adc", "tempPolicyNo=K0000021", "bankCode=" + bank, "applicationNo=000000021",
				"product=GI26", "productName=Saving", "insuredName=SUDA", "insuredSurname=DEE", "partner=KTC",
				"premiumAmt=1200", "monthlyInstalled=100", "effectiveDate=25680405", "agent=A1");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=K0000021", "policyNo=P0000021", "planCode=GI26", "mode=0",
				"yymm=6804", "applicationNo=000000021", "effectiveDate=25680405", "policyDate=25680410");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000021", "planCode=GI26", "mode=0", "effectiveDate=25680405",
				"policyStatus1=I", "payPeriod=1010");
		GreenMail server = TestPrograms.smtp();
		try {
			String out = TestPrograms.run(Path.of(System.getProperty("masic.home")), null,
					"-Dmail.smtp.port=" + server.getSmtp().getPort(), RunCommissionReport.class.getName(), "256804",
					"256804", "N");
			MimeMessage m = TestPrograms.received(server, out);
			Multipart parts = (Multipart) m.getContent();
			assertEquals("Commission_KTC0.xlsx", parts.getBodyPart(1).getFileName());
		} finally {
			server.stop();
		}
		try (FileInputStream in = new FileInputStream("/tmp/Commission_KTC0.xlsx")) {
			Sheet s = new XSSFWorkbook(in).getSheetAt(0);
			assertEquals(1, s.getLastRowNum());
			String[] row = cells(s.getRow(1)).split("\\|", -1);
			assertEquals("000000021|P0000021|GI26|SUDA|Active", row[2] + "|" + row[3] + "|" + row[4] + "|" + row[8] + "|"
					+ row[15]);
		}
	}

	@Test
	void commissionReportTakesEachRowsOwnServiceFeeAndStatus() throws Exception {
		String bank = BankAssure.KTC_TMK;
		TestStore.empty("cert@mortgage");
		// K0000041 (fee 25%) has no application; K0000042 and K0000044, cancelled without a policy, do
		String[][] cases = { { "41", "GI31", "00000000", "00000000" }, { "42", "GI26", "25680615", "25680603" },
				{ "43", "GI31", "00000000", "25680603" }, { "44", "GI26", "25680616", "00000000" } };
		for (String[] c : cases) {
			TestStore.put("bankmovement@adc", "bankCode=" + bank, "tempPolicyNo=K00000" + c[0], "issueDate=25680610",
					"submitApp=2568060" + c[0].substring(1), "cancelDate=" + c[2], "paymentDate=" + c[3]);
			TestStore.put("yesconfirm@adc", "tempPolicyNo=K00000" + c[0], "bankCode=" + bank, "applicationNo=0000000" + c[0],
					"product=" + c[1], "premiumAmt=1200", "monthlyInstalled=100", "effectiveDate=25680605");
			if (!c[0].equals("41"))
				TestStore.put("nbapplication@cbranch", "tempPolicyNo=K00000" + c[0], "policyNo=P00000" + c[0], "planCode=" + c[1],
						"mode=0", "yymm=6806", "applicationNo=0000000" + c[0], "policyDate=25680610");
		}
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000043", "planCode=GI31", "mode=0", "effectiveDate=25680605",
				"policyStatus1=I", "payPeriod=1010");
		TestStore.put("appln6806@cunderwrite", "applicationNo=000000044", "status=N");
		java.util.List<String> got = new java.util.ArrayList<>();
		for (String[] r : new RteCommissionReport().searchCommissionReportCase(bank, "256806", "256806").get(0))
			got.add(String.join("|", r[3], r[16], r[26], r[27]));
		assertEquals(java.util.List.of("P0000042|Pending|47%|564.00", "P0000043|Active|25%|300.00",
				"P0000044|Initial Cancel|47%|564.00"), got);
	}
}
