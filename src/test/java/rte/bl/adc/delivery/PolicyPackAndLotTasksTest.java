package rte.bl.adc.delivery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.rteutility.PublicRte;

/**
 * The policy-pack desk's other work: lots of policies posted, counted, listed and cancelled; packs
 * held, released and sent again, and found by policy or send round; and the class (OL, CL, PA) a
 * batch of policies must share.
 */
class PolicyPackAndLotTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "policyNo=70000001", "yymm=6701",
				"applicationNo=670100001", "salesID=S000000001", "caseOwnerBranch=805", "policyDate=25670110",
				"planCode=ML01");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000002", "policyNo=70000002", "yymm=6701",
				"applicationNo=670100002", "salesID=S000000001", "caseOwnerBranch=805", "policyDate=25670105",
				"planCode=GT10");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000003", "policyNo=70000003", "yymm=6701",
				"applicationNo=670100003", "salesID=S000000001", "caseOwnerBranch=805", "policyDate=25670105",
				"planCode=GNU2");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000001", "firstName=SOMCHAI", "lastName=DEE");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000002", "preName=002", "firstName=MALEE", "lastName=SUK");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000003", "firstName=SUDA", "lastName=KAEW");
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "strID=B025006421", "parentStrID=B02500642V");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00642", "bankBranchName=SILOM",
				"amphur=BANGRAK", "province=BANGKOK");
		TestStore.empty("postdelivery@adc", "remarkpolicypack@adc");
		TestStore.put("delivery@adc", "yymm=6701", "applicationNo=670100001", "policyNo=70000001", "viaAdr=B");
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

	static Vector<Object> of(Object... items) {
		Vector<Object> v = new Vector<Object>();
		for (Object o : items)
			v.add(o);
		return v;
	}

	@Test
	void aSavedLotIsCountedListedAndCancelled() {
		String normal = M.stou("\u00b8\u00c3\u00c3\u00c1\u00b4\u00d2");
		assertEquals("T", run("RteSavePolicyManager", of(
				new String[] { "P", "25670110", "70000001", "25670115", "L000000001", normal, "SENDER", "BKK", "S", "2405" },
				new String[] { "P", "25670110", "70000002", "25670115", "L000000001", "EMS", "SENDER", "BKK", "S", "2404" },
				new String[] { "P", "25670110", "70000003", "25670115", "L000000001", "EMS", "SENDER", "BKK", "S", "2499" })));
		assertEquals("F", run("RteSavePolicyManager", of((Object)
				new String[] { "P", "25670110", "70000001", "25670115", "L000000001", normal, "SENDER", "BKK", "S", "2405" })));
		Mrecord pod = CFile.opens("postdelivery@adc");
		pod.start(1);
		assertTrue(pod.equalGreat("L000000001"));
		assertEquals("E 2404", pod.get("postOption") + " " + pod.get("sectionCode"));
		assertTrue(pod.next());
		assertEquals("N 2405", pod.get("postOption") + " " + pod.get("sectionCode"));
		pod.close();

		assertEquals(2, run("RteCancelPolicyManager", of((Object) new String[] { "COUNT", "L000000001", "2405" })));
		Vector<?> lot = (Vector<?>) run("RteCancelPolicyManager", of((Object) new String[] { "PUT", "L000000001", "2405" }));
		assertEquals(2, lot.size());
		assertTrue(((String[]) lot.get(0))[2].endsWith("MALEE SUK"), ((String[]) lot.get(0))[2]);
		String[] first = (String[]) lot.get(1);
		assertEquals("N 70000001 Bank L000000001", first[0] + " " + first[1].trim() + " " + first[4] + " " + first[8]);
		assertTrue(first[2].contains("SOMCHAI DEE") && first[3].contains("BANGRAK") && first[3].contains("BANGKOK"),
				first[2] + "|" + first[3]);

		assertEquals("T", run("RteCancelPolicyManager", of((Object) new String[] { "UPDATE", "L000000001", "2405" })));
		pod = CFile.opens("postdelivery@adc");
		pod.start(1);
		String statuses = "";
		for (boolean b = pod.equalGreat("L000000001"); b && pod.get("lotNo").trim().equals("L000000001"); b = pod.next())
			statuses += pod.get("sectionCode") + pod.get("status") + " ";
		pod.close();
		assertEquals("2404C 2405C 2499S", statuses.trim());
		assertEquals(0, ((Vector<?>) run("RteCancelPolicyManager", of((Object) new String[] { "PUT", "L000000001", "2405" })))
				.size());
	}

	@Test
	void packsAreHeldReleasedResentAndFound() {
		TestStore.put("sendpolicypack@adc", "planCode=ML01", "policyNo=70000001", "retrieveDate=25670111",
				"sendDate=00000000", "holdDate=00000000", "unholdDate=00000000");
		TestStore.put("sendpolicypack@adc", "planCode=GT10", "policyNo=70000002", "retrieveDate=25670106",
				"sendDate=25670107", "round=01", "holdDate=00000000", "unholdDate=00000000");
		String today = M.sysdate();
		TestStore.put("sendpolicypack@adc", "planCode=ML01", "policyNo=70000009", "sendDate=00000000",
				"holdDate=25670105", "holdUserID=U0000009", "unholdDate=00000000");
		Vector<Object> one = of((Object) new String[] { "70000001", "WRONG ADDRESS", "ML01" });
		// a pack held before keeps its hold; the next pack of the batch is held today by this user
		assertEquals(Boolean.TRUE, run("RteMarkPolicyPackManager", new Object[] { "MARK_HOLD",
				of((Object) new String[] { "70000009", "", "ML01" }, one.get(0)), "U0000001" }));
		assertTrue(run("RteMarkPolicyPackManager", new Object[] { "MARK_HOLD",
				of((Object) new String[] { "70000002", "", "GT10" }), "U0000001" }) instanceof String);
		assertTrue(run("RteMarkPolicyPackManager", new Object[] { "MARK_UNHOLD",
				of((Object) new String[] { "70000404", "", "ML01" }), "U0000002" }) instanceof String);

		String[] byPolicy = { "805", "025", "SEARCH_POLICYNO", "70000001", "", "", "", "", "ML01" };
		Vector<?> found = (Vector<?>) run("RteSearchPolicyPackManager", byPolicy);
		assertEquals(1, found.size());
		Hashtable<?, ?> h = (Hashtable<?, ?>) found.get(0);
		assertEquals("SOMCHAI DEE " + today + " U0000001 WRONG ADDRESS", ((String) h.get("name"))
				.trim() + " " + h.get("holdDate") + " " + ((String) h.get("holdUserID")).trim() + " "
				+ ((String) h.get("remark")).trim());

		assertEquals(Boolean.TRUE, run("RteMarkPolicyPackManager", new Object[] { "MARK_UNHOLD", one, "U0000002" }));
		assertEquals(Boolean.TRUE, run("RteMarkPolicyPackManager", new Object[] { "MARK_RESEND",
				of((Object) new String[] { "70000002", "", "GT10" }), "U0000002" }));
		Mrecord spp = CFile.opens("sendpolicypack@adc");
		assertTrue(spp.equal("ML0170000001"));
		assertEquals(today + " U0000002", spp.get("unholdDate") + " " + spp.get("unholdUserID").trim());
		assertTrue(spp.get("retrieveDate").compareTo(today) >= 0);
		assertTrue(spp.equal("GT1070000002"));
		assertEquals("00000000", spp.get("sendDate"));
		spp.close();

		TestStore.put("sendpolicypack@adc", "planCode=GNU2", "policyNo=70000003", "sendDate=25670120", "round=02",
				"retrieveDate=25670119", "holdDate=00000000", "unholdDate=00000000");
		TestStore.put("sendpolicypack@adc", "planCode=ML02", "policyNo=70000001", "sendDate=25670120", "round=02",
				"retrieveDate=25670119", "holdDate=00000000", "unholdDate=00000000");
		Vector<?> round = (Vector<?>) run("RteSearchPolicyPackManager",
				new String[] { "805", "025", "SEARCH_SENDDATE", "", "", "", "25670120", "02", "" });
		assertEquals(2, round.size());
		assertEquals("70000003 70000001", ((Hashtable<?, ?>) round.get(0)).get("policyNo") + " "
				+ ((Hashtable<?, ?>) round.get(1)).get("policyNo"));
		assertEquals(0, ((Vector<?>) run("RteSearchPolicyPackManager",
				new String[] { "805", "071", "SEARCH_SENDDATE", "", "", "", "25670120", "02", "" })).size());
	}

	@Test
	void checkClOlPaTellsThePlanClassAndWhetherABatchSharesIt() {
		assertEquals("CL", run("RteCheckCLOLPA", of("LOT", "70000001")));
		assertEquals("PA", run("RteCheckCLOLPA", of("LOT", "70000002")));
		assertEquals("OL", run("RteCheckCLOLPA", of("LOT", "70000003")));
		assertEquals("T", run("RteCheckCLOLPA", of("70000002", "70000003")));
		assertEquals("F", run("RteCheckCLOLPA", of("70000003", "70000001")));
	}

	@Test
	void policyManagerListsThePoliciesDeliveredToTheBankInTheLastSixMonths() {
		String day = utility.support.DateInfo.sysDate();
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000001", "deliverDate=" + day);
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000003",
				"deliverDate=" + utility.support.DateInfo.nextMonth(day, -7));
		// an application without a delivery record shows its own policy and a blank address
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000009", "policyNo=70000009", "yymm=6701",
				"applicationNo=670100009", "caseOwnerBranch=805", "planCode=ML01");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000009", "firstName=MANA", "lastName=JAI");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000009", "deliverDate=" + day);
		Vector<?> v = (Vector<?>) run("RteSearchPolicyManager", of(new Object[] { new String[] { "first", "025", "2401", "805" } }));
		assertEquals(2, v.size());
		String[] r = (String[]) v.get(0);
		assertEquals("70000001 Bank 025", r[1] + " " + r[3] + " " + r[9]);
		assertTrue(r[4].endsWith("BANGKOK"), r[4]);
		r = (String[]) v.get(1);
		assertEquals("70000009|MANA JAI||", r[1] + "|" + r[2].substring(r[2].indexOf(' ') + 1) + "|" + r[3] + "|" + r[4]);
	}

	@Test
	void policyManagerDeliverDateRowOfAnApplicationWithoutRecordsShowsNoneOfTheRowBefore() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000031", "policyNo=70000031", "yymm=6701",
				"applicationNo=670100031", "salesID=S000000001", "caseOwnerBranch=805", "planCode=GNU2");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000032", "policyNo=70000032", "yymm=6701",
				"applicationNo=670100032", "salesID=S000000001", "caseOwnerBranch=805", "planCode=GNU2");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000031", "firstName=WIPA", "lastName=DEE");
		TestStore.put("delivery@adc", "yymm=6701", "applicationNo=670100031", "policyNo=70000031", "viaAdr=B");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000031", "deliverDate=25600105");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000032", "deliverDate=25600106");
		Vector<?> v = (Vector<?>) run("RteSearchPolicyManager", of(new Object[] { new String[] { "key", "D", "OL", "025", "",
				"", "25600101", "25600131", "", "", "", "2401", "805" } }));
		String rows = "";
		for (Object o : v)
			rows += ((String[]) o)[1] + "|" + ((String[]) o)[2].trim() + "|" + ((String[]) o)[3] + "|" + ((String[]) o)[4] + ",";
		assertTrue(rows.startsWith("|||,70000031|") && rows.contains("WIPA DEE|Bank|") && rows.endsWith("BANGKOK,"), rows);
	}
}
