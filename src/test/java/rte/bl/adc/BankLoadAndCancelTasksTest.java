package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestStore;

/** The bank tasks that load partner files into the store (group cases, distributor branches) and the bank reports of cancelled policies, policy packs at the branch and benefits to pay. */
class BankLoadAndCancelTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		// group cases: one of February, two of March (to be replaced), one of April
		TestStore.put("begroupcase@salesco", "month=256802", "Br_ID=FEB");
		TestStore.put("begroupcase@salesco", "month=256803", "Br_ID=OLD1");
		TestStore.put("begroupcase@salesco", "month=256803", "Br_ID=OLD2");
		TestStore.put("begroupcase@salesco", "month=256804", "Br_ID=APR");
		// the BAY district D025012V and the branch sellers numbered so far
		TestStore.put("distributor@cunderwrite", "salesID=D025012V", "strID=D025012V");
		TestStore.put("distributor@cunderwrite", "salesID=C805000006", "strID=B02500100V");
		TestStore.put("distributor@cunderwrite", "salesID=C805000007", "strID=B02500101V");
		// BAY policy P0000071 cancelled on 25680310 (B: cancelled by the company) with its fees,
		// and a case cancelled at another branch
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UC000071", "cancelDate=25680310", "faxApp=25680201",
				"issueDate=25680205");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UC000072", "cancelDate=25680311", "faxApp=25680201");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UC000071", "policyNo=P0000071", "yymm=6802", "applicationNo=A00000071",
				"caseOwnerBranch=805", "planCode=GA01", "policyDate=25680206");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UC000072", "policyNo=P0000072", "yymm=6802", "applicationNo=A00000072",
				"caseOwnerBranch=804", "planCode=GA01");
		TestStore.put("appln6802@cunderwrite", "applicationNo=A00000071", "tempPolicyNo=UC000071", "agent=02500777", "firstName=Somchai",
				"lastName=Dee", "planCode=GA01", "lifeSum=200000", "lifePremium=5000", "attachment=N");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00777", "bankBranchName=Silom");
		TestStore.put("bankbrancht@adc", "bankCode=025", "bankBranchCode=00777", "bankBranchName=Silom");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000071", "policyStatus1=B");
		TestStore.put("adcfreelook@adc", "policyNo=P0000071", "requestStatus=A", "manageFee=100", "medicalFee=200", "creditFee=0",
				"otherFee=50");
		TestStore.empty("freelook@cunderwrite", "appln0000@cunderwrite");
		// BAY policy P0000081 issued on 25680305, its pack sent to the branch on 25680312 and not yet
		// received, and P0000082 issued the same day but sent to the insured's home
		for (String p : new String[] { "81", "82" }) {
			TestStore.put("daily256803@cunderwrite", "regionCode=805", "policyType=O", "policyDate=05", "policyNo=P00000" + p,
					"applicationNo=A000000" + p);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UD0000" + p, "policyNo=P00000" + p, "salesID=S0000000" + p,
					"planCode=GA01", "totalPremium=6000");
			TestStore.put("distributor@cunderwrite", "salesID=S0000000" + p, "strID=B0250077" + p, "parentStrID=B02500777V",
					"employeeID=B0001234" + p, "firstName=Seller", "lastName=" + p);
			TestStore.put("delivery@adc", "yymm=6803", "applicationNo=A000000" + p, "policyNo=P00000" + p, "branch=025",
					"sendDate=25680312", "receiveDate=00000000", "viaAdr=" + (p.equals("81") ? "B" : "H"));
			TestStore.put("ordmast@mstpolicy", "policyNo=P00000" + p, "policyStatus1=I", "sum=000300000", "nameID=N0000000" + p);
			TestStore.put("name@mstperson", "nameID=N0000000" + p, "firstName=Insured", "lastName=" + p);
		}
		TestStore.empty("nbinsured@cbranch", "scbranch@salesco", "scsme@salesco", "postdelivery@adc");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static List<String> groupCases() {
		List<String> l = new ArrayList<>();
		Mrecord f = CFile.opens("begroupcase@salesco");
		for (boolean ok = f.first(); ok; ok = f.next())
			l.add(f.get("month").trim() + ":" + f.get("Br_ID").trim());
		f.close();
		return l;
	}

	@Test
	void bayGroupCaseloadReplacesTheCasesFromTheMonthOnWithTheLeadFile() throws Exception {
		Path lead = home.resolve("groupcase.txt");
		String zip = "10500";
		Files.writeString(lead, "256803" + String.format("%-30s", "NEW1") + "25680301" + "25690228" + "25680305" + zip + "\n"
				+ "256803" + String.format("%-30s", "NEW2") + "25680302" + "25690301" + "25680306" + zip + "\n");
		Result r = RteHost.run("rte.bl.adc.RteBayGroupCaseload", new String[] { lead.toString(), "A", "GA01", "025", "256803" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals(List.of("256802:FEB", "256803:NEW1", "256803:NEW2"), groupCases());
	}

	@Test
	void insertDistributorNumbersANewBranchSellerUnderItsDistrictAndRejectsAMissingDistrict() {
		Result r = RteHost.run("rte.bl.adc.RteInsertDistributor",
				new String[] { "025", "00123", "Silom Complex", "EE1234", "12", "", "805" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord d = CFile.opens("distributor@cunderwrite");
		assertTrue(d.equal("C805000008"));
		assertEquals("B02500123V", d.get("strID").trim());
		assertEquals("D025012V", d.get("parentStrID").trim());
		assertEquals("Y1234", d.get("employeeID").trim());
		assertEquals("Silom Complex", d.get("firstName").trim());
		d.close();

		Result none = RteHost.run("rte.bl.adc.RteInsertDistributor",
				new String[] { "025", "00124", "Bangrak", "EE1235", "99", "", "805" });
		assertNotEquals(0, none.status());
	}

	@Test
	void insertDistributorKeepsThePlaceOfAPoliceSavingsCooperativeBranch() {
		String coop = "\u0e2a\u0e2b\u0e01\u0e23\u0e13\u0e4c\u0e2d\u0e2d\u0e21\u0e17\u0e23\u0e31\u0e1e\u0e22\u0e4c\u0e15\u0e33\u0e23\u0e27\u0e08\u0e20\u0e39\u0e18\u0e23";
		String place = "\u0e40\u0e0a\u0e35\u0e22\u0e07\u0e43\u0e2b\u0e21\u0e48";
		assertEquals(0, RteHost.run("rte.bl.adc.RteInsertDistributor", new String[] { "025", "00125", coop + place, "EE1236", "12", "", "805" }).status());
		Mrecord d = CFile.opens("distributor@cunderwrite");
		d.start(3);
		assertTrue(d.equal("B02500125V"));
		assertEquals(coop + "|" + place, d.get("firstName").trim() + "|" + d.get("lastName").trim());
		d.close();
	}

	@Test
	void cancellationReportGivesTheBranchsCancelledPolicyWithCodeReasonFeesAndNet() {
		Result r = RteHost.run("rte.bl.adc.RteCancellationReport", new String[] { "025", "25680301", "25680331", "805" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Vector<?> v = (Vector<?>) r.value();
		assertEquals(1, v.size());
		String[] row = (String[]) v.get(0);
		assertEquals("P0000071", row[1].trim());
		assertEquals("Silom", row[3].trim());
		assertEquals("Somchai", row[5].trim());
		assertEquals("25680205", row[13]);
		assertEquals("25680310", row[17]);
		assertEquals("R1", row[15]);
		assertEquals(100.0, Double.parseDouble(row[18]));
		assertEquals(4650.0, Double.parseDouble(row[22]));
	}

	@Test
	void deliveryPolicyReportListsTheInForcePoliciesSentToTheBranchAndNotYetReceived() throws Exception {
		Result r = RteHost.run("rte.bl.adc.RteDeliveryPolicyReport", new String[] { "025", "805", "25680301", "25680331" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		utility.cfile.XTempList x = (utility.cfile.XTempList) r.value();
		assertTrue(x.first());
		assertEquals("P0000081", x.get("policyNo").trim());
		assertEquals("Silom", x.get("branchName").trim());
		assertEquals("Seller 81", x.get("sellerName").trim());
		assertEquals("Insured 81", x.get("insuredName").trim());
		assertEquals(300000.0, Double.parseDouble(x.get("sum")));
		assertEquals("25680312", x.get("deliveryDate"));
		assertTrue(!x.next());
		// from February on: the March days are read from the March daily file
		TestStore.empty("daily256802@cunderwrite");
		x = (utility.cfile.XTempList) RteHost.run("rte.bl.adc.RteDeliveryPolicyReport", new String[] { "025", "805", "25680225", "25680305" }).value();
		assertTrue(x.first());
		assertEquals("P0000081", x.get("policyNo").trim());
	}

	@Test
	void bankPayBenefitListsTheBanksTransfersAndTheUnbookedDepositsOfThePeriod() {
		TestStore.put("bttransferperm@srvservice", "operationType=1", "policyNo=P0000091", "informDate=25680402", "fromSystem=B",
				"bankCode=025", "accountType=2", "bankAccount=1234567890", "accountName=Malee");
		TestStore.put("bttransferperm@srvservice", "operationType=1", "policyNo=P0000092", "informDate=25680403", "fromSystem=S");
		TestStore.put("bttransferperm@srvservice", "operationType=1", "policyNo=P0000093", "informDate=25680501", "fromSystem=B");
		TestStore.put("depositpaycmast@newservice", "policyNo=P0000094", "registerDate=25680404", "accDate=00000000");
		TestStore.put("depositpaycmast@newservice", "policyNo=P0000095", "registerDate=25680405", "accDate=25680406");
		for (String p : new String[] { "91", "94" }) {
			TestStore.put("ordmast@mstpolicy", "policyNo=P00000" + p, "branch=805", "planCode=GA01", "sum=000100000",
					"nameID=N0000000" + p);
			TestStore.put("name@mstperson", "nameID=N0000000" + p, "firstName=Malee", "lastName=" + p);
		}
		Result r = RteHost.run("rte.bl.adc.RteBankPayBenefit", new String[] { "25680401", "25680430" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		manit.Layout l = new manit.Layout();
		String[] f = { "informDate", "partner", "policyNo", "name", "receiverType", "transferType", "effectiveDate", "dueDate", "bankCode",
				"accountType", "bankAccount", "accountName", "bankBranch", "sum", "planCode" };
		int[] w = { 8, 3, 8, 100, 50, 1, 8, 8, 3, 20, 15, 70, 50, 9, 4 };
		for (int i = 0; i < f.length; i++)
			l.field(f[i], 'T', w[i]);
		Mrecord t = manit.Masic.opent((String) r.value(), l);
		List<String> rows = new ArrayList<>();
		for (boolean ok = t.first(); ok; ok = t.next())
			rows.add(t.get("informDate") + " " + t.get("partner") + " " + t.get("policyNo") + " " + t.get("bankAccount").trim() + " "
					+ t.get("transferType") + " " + t.get("name").trim());
		assertEquals(List.of("25680402 805 P0000091 1234567890  Malee 91", "25680404 805 P0000094  ! Malee 94"), rows);
	}
}
