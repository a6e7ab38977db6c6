package routine.bancassurance.datamnt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import insure.PlanType;
import utility.cfile.TestStore;

/** ListOkPolicyMRTA lists the BAY mortgage certificates with their seller, branch and first payment method. */
class ListOkPolicyMRTATest {
	static final Path OUT = Path.of("/tmp/policyMRTA.txt");
	@TempDir
	Path home;

	@AfterEach
	void clear() throws Exception {
		TestStore.clear();
		Files.deleteIfExists(OUT);
	}

	@Test
	void listsEachCertificateWithItsBranchPremiumsAndPaymentMethod() throws Exception {
		TestStore.home(home);
		TestStore.empty("compensateid@mstperson", "payin@adc", "paybanktype@fnapaybank");
		String plan = PlanType.BANK_MRTA_PLAN[0];
		// seller S1 of bank branch 101 in region 0010
		TestStore.put("distributor@cunderwrite", "salesID=S1", "strID=S1", "parentStrID=B02500101", "employeeID=00001234",
				"firstName=MALEE", "lastName=DEE");
		TestStore.put("distributor@cunderwrite", "salesID=B101", "strID=B02500101", "parentStrID=D02500010");
		TestStore.put("distributor@cunderwrite", "salesID=R10", "strID=D02500010", "parentStrID=H025");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=101", "bankBranchName=SILOM");
		TestStore.put("name@mstperson", "nameID=N000000001", "personID=P1", "firstName=SOMCHAI", "lastName=JAIDEE");
		TestStore.put("person@mstperson", "personID=P1", "referenceID=1234567890123", "sex=M", "birthDate=25300101");
		// certificate 1 paid in cash at the bank, certificate 2 by a prepaid card
		String[][] certs = { { "00000001", "T0000001" }, { "00000002", "T0000002" } };
		for (String[] c : certs) {
			TestStore.put("cert@mortgage", "policyNo=" + plan, "certNo=" + c[0], "nameID=N000000001", "lifeSum=001000000",
					"lifePremium=1000.00", "extraPremium=100.00", "tpdPremium=200.00", "extraTpdPremium=20.00",
					"addPremium=5.00", "effectiveDate=25691201", "premiumDate=25691130", "statCer=I", "age=40");
			TestStore.put("detcert@mortgage", "policyNo=" + plan, "certNo=" + c[0], "telephoneNo=0811111111",
					"address1=12 SILOM RD", "address2=BANGKOK 10500");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[1], "policyNo=" + c[0], "salesID=S1",
					"planCode=" + plan, "payDate=25691130");
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=" + c[1], "submitApp=25691129",
					"issueDate=25691205");
		}
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000001", "tempPolicyNo=T0000001",
				"payDate=25691130", "txCode=CSH");
		TestStore.put("prepaidcredit@adc", "bankCode=025", "transID=000000000002", "tempPolicyNo=T0000002",
				"payDate=25691130");

		new ListOkPolicyMRTA();

		List<String> rows = Files.readAllLines(OUT, StandardCharsets.ISO_8859_1);
		assertEquals(3, rows.size(), rows.toString());
		assertTrue(rows.get(0).startsWith("RegionCode:BranchCode:BranchName:PolicyNo:"), rows.get(0));
		String[] r = rows.get(1).split(":", -1);
		assertEquals(List.of("0010", "101", "SILOM", "00000001", "T0000001", "SOMCHAI", "JAIDEE", "1234567890123", plan,
				"1100.00", "225.00", "25691129", "25691201", "25691205"),
				List.of(r[0], r[1], r[2], r[3], r[4], r[5].split(" +")[0].trim(), r[5].split(" +")[1].trim(), r[6].trim(),
						r[7].trim(), r[9], r[10], r[11], r[12], r[13]));
		assertEquals("CASH", r[r.length - 3]);
		String[] r2 = rows.get(2).split(":", -1);
		assertEquals("T0000002 CREDIT", r2[4] + " " + r2[r2.length - 3]);
	}

	@Test
	void listsACertificateWhoseSellerHasNoBranchOrRegionAndAShortAddress() throws Exception {
		TestStore.home(home);
		TestStore.empty("compensateid@mstperson", "payin@adc", "paybanktype@fnapaybank", "billpayment@adc",
				"prepaidcredit@adc");
		String plan = PlanType.BANK_MRTA_PLAN[0];
		// the seller's parent is not on file: no 'B' and no 'D' level above it
		TestStore.put("distributor@cunderwrite", "salesID=S1", "strID=S1", "parentStrID=B02500999", "employeeID=00001234");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=101", "bankBranchName=SILOM");
		TestStore.put("name@mstperson", "nameID=N000000001", "personID=P1", "firstName=SOMCHAI", "lastName=JAIDEE");
		TestStore.put("person@mstperson", "personID=P1", "referenceID=1234567890123");
		TestStore.put("cert@mortgage", "policyNo=" + plan, "certNo=00000001", "nameID=N000000001", "statCer=I");
		TestStore.put("detcert@mortgage", "policyNo=" + plan, "certNo=00000001", "address1=BANGKOK", "address2=10500");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "policyNo=00000001", "salesID=S1", "planCode=" + plan);
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000001");

		new ListOkPolicyMRTA();

		List<String> rows = Files.readAllLines(OUT, StandardCharsets.ISO_8859_1);
		assertEquals(2, rows.size(), rows.toString());
		String[] r = rows.get(1).split(":", -1);
		assertEquals(List.of("", "", "", "00000001", "", "BANGKOK", " 10500"),
				List.of(r[0], r[1], r[2], r[3], r[r.length - 7], r[r.length - 6], r[r.length - 5]));
	}
}
