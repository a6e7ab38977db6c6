package rte.bl.adc.master;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import utility.cfile.CFile;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** The bank master's daily scans: the policies' status of the day into the master and its transactions. */
@ExtendWith(TestStore.Home.class)
class BankMasterScanTest {
	static final String DAY = "25691216", BAY = BankAssure.BAY;
	@TempDir
	static Path work;

	@BeforeAll
	static void load() {
		TestStore.empty("bankrider@adc", "bankmovement@adc", "movesale@adc", "banktrans2569@adc", "reservedpolicy@adc",
				"nbapplication@cbranch", "nbrider@cbranch", "distributor@cunderwrite", "distributorEmployee@cunderwrite",
				"refuse@cunderwrite", "ordmast@mstpolicy", "rider@mstpolicy", "extrapremium@mstpolicy", "cert@mortgage");
		TestStore.put("plan@insure", "planCode=GA01", "payYear=10");
	}

	static Path home() {
		return Path.of(System.getProperty("masic.home"));
	}

	@Test
	void scanStatusTakesTheDaysLapseIntoTheMasterAndWritesItsTransaction() throws Exception {
		TestStore.put("bankmaster@adc", "policyRef=UB000001", "bankCode=" + BAY, "policyNo=P0000001", "planCode=GA01",
				"policyStatus1=I", "branchCode=00101", "premium=1200.00");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "planCode=GA01", "sum=000100000", "mode=1", "payPeriod=0102",
				"policyStatus1=L", "policyStatus2=A", "policyStatusDate1=" + DAY);
		TestPrograms.run(home(), work, ScanStatus.class, DAY);
		Mrecord m = CFile.opens("bankmaster@adc");
		m.equal("UB000001");
		assertEquals("LA0102", m.get("policyStatus1") + m.get("policyStatus2") + m.get("payPeriod"));
		m.close();
		Mrecord t = CFile.opens("banktrans2569@adc");
		t.equalGreat("UB000001");
		assertEquals(List.of("UB000001", "001", "1216", "AA", "R10", "N", "L" + DAY), List.of(t.get("policyRef"), t.get("seqNo"),
				t.get("mmdd"), t.get("transType"), t.get("transCode").trim(), t.get("activeRecord"), t.get("reference").trim()));
		t.close();
		assertEquals(List.of("P0000001;UB000001;L;A"),
				Files.readAllLines(work.resolve("bankmaster/2569/256912/16_status.txt"), StandardCharsets.ISO_8859_1));
	}

	@Test
	void scanRefuseWithdrawsTheDaysRefusedIssuedCaseFromTheMastersActiveTransactions() throws Exception {
		TestStore.put("refuse@cunderwrite", "flag=R", "refuseId=0000001", "referenceNo=123456789", "cancelDate=" + DAY,
				"branchCode=892", "unitCode=" + BAY + "00101", "tempPolicyNo=UB000002");
		TestStore.put("bankmovement@adc", "bankCode=" + BAY, "tempPolicyNo=UB000002", "issueDate=25691201");
		TestStore.put("bankmaster@adc", "policyRef=UB000002", "bankCode=" + BAY, "policyNo=P0000002", "submitBank=25691201",
				"planCode=GA01", "policyStatus1=I");
		TestStore.put("banktrans2569@adc", "policyRef=UB000002", "seqNo=001", "mmdd=1201", "bankCode=" + BAY, "payPeriod=0101",
				"transType=AA", "transCode=R1", "transFlag=+", "premium=1200.00", "activeRecord=A");
		TestPrograms.run(home(), work, ScanRefuse.class, DAY);
		Mrecord t = CFile.opens("banktrans2569@adc");
		List<String> rows = new java.util.ArrayList<>();
		for (boolean ok = t.equalGreat("UB000002"); ok && t.get("policyRef").equals("UB000002"); ok = t.next())
			rows.add(String.join(" ", t.get("seqNo"), t.get("mmdd"), t.get("transCode").trim(), t.get("activeRecord"),
					t.get("reference").trim(), t.get("premium").trim()));
		t.close();
		// the active approval is closed and its withdrawal written under the refusal's number
		assertEquals(List.of("001 1201 R1 I  1200.00", "002 1216 R4 T 0000001 1200.00"), rows);
		assertEquals(List.of("UB000002;123456789"),
				Files.readAllLines(work.resolve("bankmaster/2569/256912/16_refuse.txt"), StandardCharsets.ISO_8859_1));
	}

	/** The transactions of a master, one line each: seqNo mmdd transCode payPeriod premium. */
	static List<String> trans(String ref) {
		Mrecord t = CFile.opens("banktrans2569@adc");
		List<String> rows = new java.util.ArrayList<>();
		for (boolean ok = t.equalGreat(ref); ok && t.get("policyRef").equals(ref); ok = t.next())
			rows.add(String.join(" ", t.get("seqNo"), t.get("mmdd"), t.get("transCode").trim(), t.get("payPeriod"), t.get("premium").trim()));
		t.close();
		return rows;
	}

	@Test
	void scanDsmWritesTheDaysRenewalOnceIntoTheMastersTransactions() throws Exception {
		TestStore.put("bankmaster@adc", "policyRef=UB000005", "bankCode=" + BAY, "policyNo=P0000005", "planCode=GA01", "policyStatus1=I");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000005", "planCode=GA01", "insuredAge=35");
		TestStore.put("dsubmit@cbranch", "submitNo=S00000000001", "tempPolicyNo=UB000005", "payPeriod=0103", "rpNo=RP0000000005",
				"reference=P0000005", "planCode=GA01", "premium=1200", "payStatus=P", "sysDate=" + DAY, "forBranch=805");
		for (int i = 0; i < 2; i++)
			TestPrograms.run(home(), work, ScanDSM.class, DAY, DAY, "1");
		assertEquals(List.of("001 1216 0103 1200.00"), trans("UB000005").stream().map(r -> r.replace(" RW", "").replace("  ", " ")).toList());
	}

	@Test
	void scanDsmWritesTheReceiptsFromTheDayGivenToThePostingDay() throws Exception {
		TestStore.put("bankmaster@adc", "policyRef=UB000009", "bankCode=" + BAY, "policyNo=P0000009", "planCode=GA01", "policyStatus1=I");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000009", "planCode=GA01", "insuredAge=35", "branch=805", "payPeriod=0102");
		TestStore.put("orctrl@receipt", "rpNo=RP0000000009", "policyNo=P0000009", "payPeriod=0102", "premium=1200", "sysDate=25691215",
				"currentStatus=Y");
		TestPrograms.run(home(), work, ScanDSM.class, DAY, "25691215", "2");
		assertEquals(List.of("001 1215 I 0102 1200.00"), trans("UB000009"));
	}

	@Test
	void bankMasterScanOfAPolicyTakesItsPremiumInWholeBahtFromTheOrdinaryMaster() throws Exception {
		TestStore.put("bankmaster@adc", "policyRef=UB000006", "bankCode=" + BAY, "policyNo=P0000006", "planCode=GA01", "policyStatus1=I");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000006", "planCode=GA01", "salesID=S000000006", "sum=000100000", "lifePremium=000001200",
				"mode=0", "payPeriod=0103", "policyStatus1=I", "insuredAge=35", "benefitRate=100");
		TestStore.put("distributor@cunderwrite", "salesID=S000000006", "strID=S" + BAY + "0010100", "parentStrID=B" + BAY + "10101",
				"employeeID=0000012345");
		TestStore.put("distributor@cunderwrite", "salesID=B000000006", "strID=B" + BAY + "10101", "parentStrID=R" + BAY + "0R001");
		TestPrograms.run(home(), work, BankMaster.class, "O", "S", "P0000006");
		Mrecord m = CFile.opens("bankmaster@adc");
		m.equal("UB000006");
		assertEquals("1200.00 0103 100000.00", m.get("premium").trim() + " " + m.get("payPeriod") + " " + m.get("sum").trim());
		m.close();
	}

	@Test
	void scanDailyWritesTheDifferenceOfAChangedPremiumForEachFirstPay() throws Exception {
		TestStore.put("bankmaster@adc", "policyRef=UB000007", "bankCode=" + BAY, "policyNo=P0000007", "planCode=GA01", "mode=0",
				"premium=1200.00", "policyStatus1=I");
		TestStore.put("bankmovement@adc", "bankCode=" + BAY, "tempPolicyNo=UB000007", "issueDate=" + DAY);
		TestStore.put("appln6912@cunderwrite", "applicationNo=805000307", "tempPolicyNo=UB000007", "policyNo=P0000007", "planCode=GA01",
				"branch=805", "agent=" + BAY + "10101", "mode=0", "lifePremium=000001500", "firstPay=2", "insureAge=35", "policyDate=" + DAY);
		// the new case the master is rebuilt from
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000007", "policyNo=P0000007", "planCode=GA01", "mode=0", "firstPay=2",
				"salesID=S000000007", "benefitRate=100");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UB000007", "age=35");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=UB000007", "contract=" + insure.RiderType.LIFE, "sum=000100000",
				"premium=000001500", "extraEM=0", "extraEU=0", "status=N");
		TestStore.put("distributor@cunderwrite", "salesID=S000000007", "strID=S" + BAY + "0010100", "parentStrID=B" + BAY + "10107",
				"employeeID=0000012345");
		TestStore.put("distributor@cunderwrite", "salesID=B000000007", "strID=B" + BAY + "10107", "parentStrID=R" + BAY + "0R001");
		TestStore.empty("receiptusage@cunderwrite", "appln0000@cunderwrite", "hrid0000@cunderwrite", "extra0000@cunderwrite",
				"app250000@mortgage");
		for (String yymm : new String[] { "6906", "6907", "6908", "6909", "6910", "6911", "6912" }) {
			TestStore.empty("job" + yymm + "@cunderwrite", "hrid" + yymm + "@cunderwrite", "extra" + yymm + "@cunderwrite",
					"app25" + yymm + "@mortgage");
			if (!yymm.equals("6912"))
				TestStore.empty("appln" + yymm + "@cunderwrite");
		}
		TestStore.empty("ubook2569@cunderwrite", "othertext2569@cunderwrite", "informhealth2569@cunderwrite",
				"extradetail2569@cunderwrite", "extracldetail2569@cunderwrite");
		TestPrograms.run(home(), work, ScanDaily.class, DAY, "25691217");
		assertEquals(List.of("001 1217 R6 0101 300.00", "002 1217 R6 0102 300.00"),
				trans("UB000007"));
	}

	@Test
	void scanDailyChecksTheFaxApplicationsOfTheMonthApprovedLater() throws Exception {
		TestStore.put("bankmaster@adc", "policyRef=UB000008", "bankCode=" + BAY, "policyNo=P0000008", "planCode=GA01", "mode=0",
				"premium=1200.00", "policyStatus1=I");
		TestStore.put("bankmovement@adc", "bankCode=" + BAY, "tempPolicyNo=UB000008", "faxApp=25691105", "issueDate=25691110");
		TestStore.put("appln6911@cunderwrite", "applicationNo=805000308", "tempPolicyNo=UB000008", "policyNo=P0000008", "planCode=GA01",
				"branch=805", "agent=" + BAY + "10101", "mode=0", "lifePremium=000001500", "firstPay=1", "insureAge=35", "policyDate=25691120");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000008", "yymm=6911", "applicationNo=805000308", "policyNo=P0000008",
				"policyDate=25691120", "planCode=GA01", "mode=0", "firstPay=1", "salesID=S000000008", "benefitRate=100");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UB000008", "age=35");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=UB000008", "contract=" + insure.RiderType.LIFE, "sum=000100000",
				"premium=000001500", "extraEM=0", "extraEU=0", "status=N");
		TestStore.put("distributor@cunderwrite", "salesID=S000000008", "strID=S" + BAY + "0010108", "parentStrID=B" + BAY + "10108",
				"employeeID=0000012348");
		TestStore.put("distributor@cunderwrite", "salesID=B000000008", "strID=B" + BAY + "10108", "parentStrID=R" + BAY + "0R001");
		TestStore.empty("receiptusage@cunderwrite", "appln0000@cunderwrite", "hrid0000@cunderwrite", "extra0000@cunderwrite",
				"app250000@mortgage", "ubook2569@cunderwrite", "othertext2569@cunderwrite", "informhealth2569@cunderwrite",
				"extradetail2569@cunderwrite", "extracldetail2569@cunderwrite");
		for (String yymm : new String[] { "6905", "6906", "6907", "6908", "6909", "6910", "6911" })
			TestStore.empty("job" + yymm + "@cunderwrite", "hrid" + yymm + "@cunderwrite", "extra" + yymm + "@cunderwrite",
					"app25" + yymm + "@mortgage");
		for (String yymm : new String[] { "6905", "6906", "6907", "6908", "6909", "6910" })
			TestStore.empty("appln" + yymm + "@cunderwrite");
		TestPrograms.run(home(), work, ScanDaily.class, "25691116", "25691117");
		assertEquals(List.of("001 1117 R6 0101 300.00"), trans("UB000008"));
	}

	@Test
	void scanDailyWritesAndLogsTheRejectionOfACancelledApplicationOnce() throws Exception {
		TestStore.put("bankmovement@adc", "bankCode=" + BAY, "tempPolicyNo=UB000010", "cancelDate=25691218");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000010", "yymm=6912", "applicationNo=805000310", "policyNo=00000000",
				"policyDate=00000000", "planCode=GA01", "mode=0", "salesID=S000000010", "originSalesID=S000000010");
		TestStore.put("appln6912@cunderwrite", "applicationNo=805000310", "tempPolicyNo=UB000010", "planCode=GA01", "branch=805",
				"agent=" + BAY + "10110", "status=C", "insureAge=35", "policyDate=00000000");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=UB000010", "contract=" + insure.RiderType.LIFE, "sum=000100000",
				"premium=000001500", "extraEM=0", "extraEU=0", "status=N");
		TestStore.put("distributor@cunderwrite", "salesID=S000000010", "strID=S" + BAY + "0010110", "parentStrID=B" + BAY + "10110",
				"employeeID=0000012350");
		TestStore.put("distributor@cunderwrite", "salesID=B000000010", "strID=B" + BAY + "10110", "parentStrID=R" + BAY + "0R001");
		// and an application of the month whose book of the day asks for an extra premium
		TestStore.put("bankmovement@adc", "bankCode=" + BAY, "tempPolicyNo=UB000011");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000011", "yymm=6912", "applicationNo=805000311", "policyNo=00000000",
				"policyDate=00000000", "planCode=GA01", "mode=0", "salesID=S000000010", "originSalesID=S000000010");
		TestStore.put("appln6912@cunderwrite", "applicationNo=805000311", "tempPolicyNo=UB000011", "planCode=GA01", "branch=805",
				"agent=" + BAY + "10110", "status=O", "insureAge=35", "policyDate=00000000");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=UB000011", "contract=" + insure.RiderType.LIFE, "sum=000100000",
				"premium=000001500", "extraEM=0", "extraEU=0", "status=N");
		TestStore.put("ubook2569@cunderwrite", "bookNo=000311", "referenceNo=805000311", "seqNo=01", "yymm=6912", "bookType=01",
				"branch=805", "sendDate=25691218");
		TestStore.put("job6912@cunderwrite", "applicationNo=805000311", "seqNo=01", "processNo=11");
		TestStore.empty("bankmaster@adc", "receiptusage@cunderwrite", "appln0000@cunderwrite", "hrid0000@cunderwrite", "extra0000@cunderwrite",
				"app250000@mortgage", "ubook2569@cunderwrite", "othertext2569@cunderwrite", "informhealth2569@cunderwrite",
				"extradetail2569@cunderwrite", "extracldetail2569@cunderwrite");
		for (String yymm : new String[] { "6906", "6907", "6908", "6909", "6910", "6911", "6912" })
			TestStore.empty("appln" + yymm + "@cunderwrite", "job" + yymm + "@cunderwrite", "hrid" + yymm + "@cunderwrite",
					"extra" + yymm + "@cunderwrite", "app25" + yymm + "@mortgage");
		// the window's months (six back and its own) are scanned each, the books and cancellations of the window once
		TestPrograms.run(home(), work, ScanDaily.class, "25691218", "25691218");
		assertEquals(List.of("001 1218 R1 0101 1500.00"), trans("UB000010"));
		assertEquals(List.of("001 1218 P1 0101 1500.00"), trans("UB000011"));
		assertEquals(List.of("6912;UB000011;;P1", "6912;UB000011;;insert PreApp P1", "6912;UB000010;;R1", "6912;UB000010;;insert PreApp R1"),
				Files.readAllLines(work.resolve("bankmaster/2569/256912/18_daily.txt"), StandardCharsets.ISO_8859_1));
	}
}
