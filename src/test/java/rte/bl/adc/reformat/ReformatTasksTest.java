package rte.bl.adc.reformat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestStore;

/**
 * The reformat tasks of the store: a file copied record by record into another, a field set in
 * every record, or in those whose check field (or a part of it) has a value, and the policy-pack
 * files rebuilt with the plan code of each policy in their key.
 */
class ReformatTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("banktrans2568@adc", "policyRef=P0000001", "seqNo=001", "bankCode=025", "premium=1200.50", "planCode=GA01");
		TestStore.put("banktrans2568@adc", "policyRef=P0000002", "seqNo=001", "bankCode=014", "planCode=GA02");
		for (String[] r : new String[][] {{"P0000001", "ML30", "B"}, {"P0000002", "PL01", "A"}, {"P0000003", "PL11", "A"}})
			TestStore.put("sendpolicypack0@adc", "policyNo=" + r[0], "sendDate=25680110", "round=01", "holdUserID=" + r[2]);
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000001", "policyNo=P0000001", "planCode=ML30");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000002", "policyNo=P0000002", "planCode=PL01");
		TestStore.put("remarkpolicypack0@adc", "policyNo=P0000002", "holdDate=25680111", "remark=Address unknown");
		TestStore.put("remarkpolicypack0@adc", "policyNo=P0000009", "holdDate=25680111", "remark=No policy");
		TestStore.empty("sendpolicypack@adc", "remarkpolicypack@adc");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Object run(String task, String... param) {
		Result r = RteHost.run("rte.bl.adc.reformat." + task, param);
		assertEquals(0, r.status(), "" + r.value());
		return r.value();
	}

	/** field of each record of the file, in key-0 order. */
	static List<String> all(String file, String field) {
		Mrecord r = CFile.opens(file);
		List<String> l = new ArrayList<>();
		for (boolean b = r.first(); b; b = r.next())
			l.add(r.get(field).trim());
		r.close();
		return l;
	}

	@Test
	void basicCopyCopiesEveryRecordIntoTheNewFile() {
		assertEquals(true, run("RteBasicCopy", "banktrans2568@adc", "banktrans2569@adc"));
		assertEquals(List.of("P0000001", "P0000002"), all("banktrans2569@adc", "policyRef"));
		assertEquals(List.of("1200.50", "0.00"), all("banktrans2569@adc", "premium"));
	}

	@Test
	void fieldUpdatesSetTheFieldWhereTheConditionHolds() {
		// sendpolicypack0: P0000001 B, P0000002 A, P0000003 A
		run("RteConditionUpdate", "sendpolicypack0@adc", "holdUserID", "A", "unholdUserID", "U1");
		assertEquals(List.of("", "U1", "U1"), all("sendpolicypack0@adc", "unholdUserID"));
		run("RteSubConditionUpdate", "sendpolicypack0@adc", "6", "8", "policyNo", "03", "holdDate", "25680120");
		assertEquals(List.of("", "", "25680120"), all("sendpolicypack0@adc", "holdDate"));
		run("RteSpecificFieldUpdate", "sendpolicypack0@adc", "retrieveDate", "25680125");
		assertEquals(List.of("25680125", "25680125", "25680125"), all("sendpolicypack0@adc", "retrieveDate"));
	}

	@Test
	void conditionUpdateKeySetsAKeyFieldOfTheMatchingRecords() {
		// mmdd is on key 1: the scan starts again after each change
		run("RteConditionUpdateKey", "banktrans2568@adc", "bankCode", "014", "mmdd", "0115");
		assertEquals(List.of("", "0115"), all("banktrans2568@adc", "mmdd"));
	}

	@Test
	void policyPackFilesGetThePlanCodeOfEachPolicy() {
		assertEquals("COMPLETE", run("adhoc.RFSendPolicyPack"));
		assertEquals(List.of("ML30", "PL01"), all("sendpolicypack@adc", "planCode"));
		assertEquals("COMPLETE", run("adhoc.RFRemarkSendPolicyPack"));
		assertEquals(List.of("PL01"), all("remarkpolicypack@adc", "planCode"));
		assertEquals(List.of("Address unknown"), all("remarkpolicypack@adc", "remark"));
	}
}
