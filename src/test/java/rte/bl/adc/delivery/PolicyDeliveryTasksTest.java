package rte.bl.adc.delivery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Hashtable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.rteutility.PublicRte;

/**
 * The policy-pack desk: the address a policy goes to (the insured's or the bank branch's), and a
 * receipt of a policy found and taken back.
 */
class PolicyDeliveryTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "policyNo=70000001", "yymm=6701",
				"applicationNo=670100001", "salesID=S000000001");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000002", "policyNo=70000002", "yymm=6701",
				"applicationNo=670100002", "salesID=S000000001");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000001", "firstName=SOMCHAI", "lastName=DEE");
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "strID=B025006421", "parentStrID=B02500642V");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00642", "bankBranchName=SILOM",
				"address=99", "street=SILOM", "province=BANGKOK", "zipCode=10500");
		TestStore.put("delivery@adc", "yymm=6701", "applicationNo=670100001", "policyNo=70000001", "viaAdr=I",
				"receiveDate=25670120");
		TestStore.put("delivery@adc", "yymm=6701", "applicationNo=670100002", "policyNo=70000002", "viaAdr=B");
		TestStore.put("adr6701@cunderwrite", "applicationNo=670100001", "addressType=I", "sequence=1",
				"address=12 MOO 3", "zipCode=10110");
	}

	@AfterAll
	static void done() {
		TestStore.clear();
	}

	static Object run(String task, Object param) {
		Result r = PublicRte.getResult("adc", "rte.bl.adc.delivery." + task, param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		return r.value();
	}

	@Test
	void findAddressGivesTheInsuredsOrTheBranchsAddress() {
		String insured = (String) run("RteFindAddress", "70000001");
		assertTrue(insured.startsWith("12 MOO 3") && insured.trim().endsWith("10110"), insured);
		String branch = (String) run("RteFindAddress", "70000002");
		assertTrue(branch.contains("SILOM") && branch.contains("99") && branch.trim().endsWith("10500"), branch);
		assertEquals("", run("RteFindAddress", "70000404"));
	}

	@Test
	void findAddressGivesNothingForABranchThatIsNotInTheBankBranchFile() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000003", "policyNo=70000003", "yymm=6701",
				"applicationNo=670100003", "salesID=S000000003");
		TestStore.put("distributor@cunderwrite", "salesID=S000000003", "strID=B025009991", "parentStrID=B02500999V");
		TestStore.put("delivery@adc", "yymm=6701", "applicationNo=670100003", "policyNo=70000003", "viaAdr=B");
		assertEquals("", run("RteFindAddress", "70000003"));
	}

	@Test
	void deleteReceivedPolicyShowsAndTakesBackTheLastReceipt() {
		TestStore.put("policydelivery@adc", "policyNo=70000001", "insertType=R", "sysDate=25670118",
				"receiverPolicy=FIRST");
		TestStore.put("policydelivery@adc", "policyNo=70000001", "insertType=R", "sysDate=25670120",
				"receiverPolicy=MALEE");
		String service = "rte.bl.adc.delivery.deletereceived.service.RteDeleteReceivePolicyService";
		Hashtable<String, String> p = new Hashtable<String, String>();
		p.put("method", "SEARCH_DELIVERY");
		p.put("policyNo", "70000001");
		Hashtable<?, ?> h = (Hashtable<?, ?>) PublicRte.getResult("adc", service, p).value();
		assertEquals("MALEE", ((String) h.get("receiverName")).trim());
		assertEquals("SOMCHAI DEE", ((String) h.get("insuredName")).trim());
		assertEquals("25670120", h.get("receiveDate"));

		p.put("method", "DELETE_DELIVERY");
		assertEquals(Boolean.TRUE, PublicRte.getResult("adc", service, p).value());
		Mrecord pd = CFile.opens("policydelivery@adc");
		assertTrue(pd.first());
		assertEquals("FIRST", pd.get("receiverPolicy").trim());
		assertFalse(pd.next());
		pd.close();
		Mrecord d = CFile.opens("delivery@adc");
		assertTrue(d.equal("6701670100001"));
		assertEquals("00000000", d.get("receiveDate"));
		d.close();
		p.put("policyNo", "70000404");
		p.put("method", "SEARCH_DELIVERY");
		assertNull(PublicRte.getResult("adc", service, p).value());
	}

	@Test
	void paperPolicyListsTheLettersOfALotThatAreNotCancelled() {
		for (String[] l : new String[][] { { "70000001", "C", "2401" }, { "70000002", "S", "2404" } })
			TestStore.put("postdelivery@adc", "postType=P", "referenceDate=25670110", "referenceNo=" + l[0],
					"destination=BANGKOK", "sendDate=25670112", "status=" + l[1], "lotNo=LOT1", "sectionCode=" + l[2]);
		java.util.Vector<?> v = (java.util.Vector<?>) run("RteSearchPaperPolicy", new String[] { "LOT1", "2401", "HO" });
		assertEquals(1, v.size());
		String[] r = (String[]) v.get(0);
		assertEquals("70000002 BANGKOK 025 HO", r[0] + " " + r[5] + " " + r[9] + " " + r[10]);
	}

	@Test
	void notReceivedArListsThePoliciesSentToTheInsuredThatDidNotComeBack() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000011", "policyNo=70000011", "yymm=6701",
				"applicationNo=805000011", "planCode=GNU2");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000011", "firstName=KLA", "lastName=HARN");
		TestStore.put("ordmast@mstpolicy", "policyNo=70000011", "policyStatus1=I");
		for (String[] d : new String[][] { { "805000011", "70000011", "00000000" }, { "805000012", "70000012", "25670120" } })
			TestStore.put("delivery@adc", "yymm=6701", "applicationNo=" + d[0], "policyNo=" + d[1], "branch=025",
					"sendDate=25670114", "receiveDate=" + d[2], "viaAdr=I");
		java.util.Vector<?> v = (java.util.Vector<?>) run("RteRptNotReceiveAR", new String[] { "025", "805", "25670101", "25670131" });
		assertEquals(1, v.size());
		Hashtable<?, ?> h = (Hashtable<?, ?>) v.get(0);
		assertEquals("70000011 KLA 25670114", h.get("policyNo") + " " + h.get("fname") + " " + h.get("deliveryDate"));
	}

	@Test
	void printerGivesTheBankAddressOfAPolicyToPrintItsCover() {
		TestStore.put("appln6701@cunderwrite", "applicationNo=670100002", "policyNo=70000002", "preName=002",
				"firstName=MALI", "lastName=SUK", "agent=02500642", "status=M");
		java.util.Vector<?> v = (java.util.Vector<?>) run("RteSearchPrinter", new String[] { "Policy", "70000002", "B", "025" });
		String[] r = (String[]) v.get(0);
		assertTrue(r[1].endsWith("MALI SUK:SILOM"), r[1]);
		assertEquals("70000002 Bank 99 SILOM|BANGKOK 10500|6701", r[0] + " " + r[2] + " " + r[3] + "|" + r[5] + "|" + r[6]);
		assertEquals(0, ((java.util.Vector<?>) run("RteSearchPrinter", new String[] { "Policy", "70000002", "B", "026" })).size());
	}
}
