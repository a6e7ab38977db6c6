import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import insure.RiderType;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/**
 * The programs that write their text files into the working folder (ADCReport's day of
 * transactions and bank master, PolicyCIMB's list of CIMB policies, YC's yellow cards), each run
 * in its own JVM in a folder of the test.
 */
class SavedFileJobsTest {
	@TempDir
	static Path home;
	@TempDir
	static Path work;

	@BeforeAll
	static void load() {
		TestStore.home(home);
		TestStore.empty("nbrider@cimb", "employee@cimb", "nbapplication@cbranch", "nbrider@cbranch",
				"refuse@cunderwrite", "daily256912@cunderwrite", "dsubmit@cbranch", "compensateid@mstperson", "ordmast@mstpolicy");
		// CIMB branch 101 of region 002, seller S1 there
		TestStore.put("distributor@cunderwrite", "salesID=B022A", "strID=B02200101", "parentStrID=R02200002",
				"firstName=SILOM");
		TestStore.put("distributor@cunderwrite", "salesID=S1", "strID=S1", "parentStrID=B02200101",
				"employeeID=00001234", "firstName=SOMSRI", "lastName=DEE");
		TestStore.put("nbapplication@cimb", "tempPolicyNo=T0000001", "policyNo=P0000001", "salesID=S1",
				"originSalesID=S1", "firstPay=3", "mode=0", "payDate=25691130");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void adcReportSplitsTheDaysSubmissionIntoInstallmentsAndSavesTheMaster() throws Exception {
		TestStore.put("banktemprp@cimb", "tempRpNo=022000000001", "tempPolicyNo=T0000001", "printDate=25691216",
				"cancelDate=00000000", "planCode=CI01", "amount=000001000");
		TestPrograms.run(home, work, ADCReport.class, "25691216");
		List<String> trans = Files.readAllLines(work.resolve("trans25691216.save"), StandardCharsets.ISO_8859_1);
		List<String> rows = new ArrayList<>();
		for (String line : trans.subList(1, trans.size())) {
			String[] t = line.split(";");
			rows.add(String.join(" ", t[0], t[1], t[2], t[3], t[4], t[5].trim(), t[6].trim(), t[7].trim(), t[10],
					t[15].trim(), t[16].trim()));
		}
		// the first installment, "+" as the policy is new to the master, sorts after the others
		assertEquals(List.of("022 01 T0000001  0102 002 101 1234 CI01 333.00 333.00",
				"022 01 T0000001  0103 002 101 1234 CI01 334.00 334.00",
				"022 01 T0000001 + 0101 002 101 1234 CI01 333.00 333.00"), rows);
		List<String> mast = Files.readAllLines(work.resolve("bankmaster.save"), StandardCharsets.ISO_8859_1);
		assertEquals(2, mast.size(), mast.toString());
		String[] m = mast.get(1).split(";");
		assertEquals(List.of("022", "T0000001", "25691216", "0103", "1000.00", "1000.00"),
				List.of(m[0], m[1], m[3], m[18], m[19].trim(), m[20].trim()));
		// the next day the submitted case is refused (flag 1: by its temp policy number)
		TestStore.put("refuse@cunderwrite", "flag=1", "refuseId=0000001", "referenceNo=A00000001", "tempPolicyNo=T0000001",
				"branchCode=804", "cancelDate=25691217", "status=*");
		TestPrograms.run(home, work, ADCReport.class, "25691217");
		m = Files.readAllLines(work.resolve("bankmaster.save"), StandardCharsets.ISO_8859_1).get(1).split(";");
		assertEquals("25691217", m[5]);
		// the cancelled premium is the submitted one, split as it was submitted
		List<String> cancel = new ArrayList<>();
		for (String line : Files.readAllLines(work.resolve("trans25691217.save"), StandardCharsets.ISO_8859_1).subList(1, 4)) {
			String[] t = line.split(";");
			cancel.add(String.join(" ", t[1], t[4], t[15].trim()));
		}
		assertEquals(List.of("04 0101 333.00", "04 0102 333.00", "04 0103 334.00"), cancel);
	}

	@Test
	void adcReportCountsACaseSubmittedAndIssuedTheSameDayOnce(@TempDir Path dir) throws Exception {
		TestStore.put("banktemprp@cimb", "tempRpNo=022000000009", "tempPolicyNo=T0000009", "printDate=25691218",
				"cancelDate=00000000", "planCode=CI01", "amount=000001000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000009", "policyNo=P0000009", "salesID=S1",
				"originSalesID=S1", "firstPay=1", "mode=0");
		TestStore.put("daily256912@cunderwrite", "regionCode=804", "policyType=O", "policyDate=18", "policyNo=P0000009",
				"planCode=CI01", "mode=0", "firstPay=000000001", "totalPremium=000001000");
		TestPrograms.run(home, dir, ADCReport.class, "25691218");
		List<String> rows = new ArrayList<>();
		for (String line : Files.readAllLines(dir.resolve("trans25691218.save"), StandardCharsets.ISO_8859_1).subList(1, 3))
			rows.add(line.substring(0, line.indexOf(";0101;")));
		// the submission counts the case; its issue does not count it again
		assertEquals(List.of("022;01;T0000009;+", "022;02;T0000009;"), rows);
	}

	@Test
	void adcReportLeavesAMasterItCannotLoadAsItWas(@TempDir Path dir) throws Exception {
		// the second row has one value more than the master has fields
		String row = "022;T0000007;P0000007;25691201;00000000;00000000;00000000;00000000;002;101;1234;;;CI01;0.00;0;1;I;0101;0.00;0.00;";
		List<String> master = List.of(String.join(";", new Rbankmaster().layout().fieldName()) + ";", row,
				row.replace("T0000007;P0000007", "T0000008;P0000008") + "X;");
		Files.write(dir.resolve("bankmaster.save"), master, StandardCharsets.ISO_8859_1);
		TestStore.empty("banktemprp@cimb");
		TestPrograms.run(home, dir, ADCReport.class, "25691219");
		assertEquals(master, Files.readAllLines(dir.resolve("bankmaster.save"), StandardCharsets.ISO_8859_1));
	}

	@Test
	void policyCimbListsTheBranchSellersPoliciesWithRidersInForce() throws Exception {
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "salesID=S1", "nameID=N000000001", "planCode=CI01",
				"sum=000100000", "lifePremium=000001000", "effectiveDate=25691201", "payDate=25691201", "payPeriod=0101",
				"policyStatus1=I", "policyStatusDate1=25691201");
		TestStore.put("name@mstperson", "nameID=N000000001", "personID=P1", "firstName=SOMCHAI", "lastName=JAIDEE");
		TestStore.put("person@mstperson", "personID=P1", "referenceID=1234567890123");
		TestStore.put("rider@mstpolicy", "policyNo=P0000001", "riderType=B78 ", "riderPremium=200.00", "riderStatus=N");
		TestStore.put("rider@mstpolicy", "policyNo=P0000001", "riderType=B79 ", "riderPremium=300.00", "riderStatus=C");
		TestStore.put("extrapremium@mstpolicy", "policyNo=P0000001", "extraType=" + RiderType.LIFE, "startYear=01",
				"extraPremium=50.00");
		TestStore.put("firstissue@mstpolicy", "policyNo=P0000001", "policyDate=25691205");
		// a policy of the seller with no CIMB application
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000002", "salesID=S1", "nameID=N000000001", "planCode=CI01",
				"sum=000050000", "lifePremium=000000500", "payPeriod=0101", "policyStatus1=I");
		TestPrograms.run(home, work, PolicyCIMB.class);
		List<String> rows = Files.readAllLines(work.resolve("cimbcase.txt"), StandardCharsets.ISO_8859_1);
		assertEquals(3, rows.size(), rows.toString());
		assertEquals("002;101;SILOM;P0000001;T0000001;SOMCHAI JAIDEE;1234567890123;CI01;000100000;1200.00;50.00;"
				+ "25691130;25691201;25691205;25691201;0101;1234;SOMSRI DEE;I;25691201;", rows.get(1));
		String[] none = rows.get(2).split(";");
		assertEquals("P0000002||", none[3] + "|" + none[4].trim() + "|" + none[11].trim());
	}

	@Test
	void ycListsTheYellowCardsOfEachHealthCodeWithTheirHolders() throws Exception {
		String[][] cards = { { "0000000001", "EM", "00000000", "3100000000001" }, { "0000000002", "BA", "25600101", "3100000000002" },
				{ "0000000003", "XX", "00000000", "3100000000003" }, { "0000000004", "FI", "00000000", "31000000" } };
		for (String[] c : cards) {
			TestStore.put("yellowinfo@cunderwrite", "yptr=" + c[0], "branchCode=001", "healthCode=" + c[1], "whiteCardDate=" + c[2]);
			TestStore.put("yellowindex@cunderwrite", "idNo=" + c[3], "firstName=F" + c[0].substring(9), "lastName=L", "yptr=" + c[0]);
		}
		TestPrograms.run(home, work, YC.class);
		// by the order of the health codes asked for; an ID of other than 13 digits is left out
		assertEquals(List.of("EM;F1;L;3100000000001;00000000", "BA;F2;L;3100000000002;25600101"),
				Files.readAllLines(work.resolve("yc.txt"), StandardCharsets.ISO_8859_1));
	}
}
