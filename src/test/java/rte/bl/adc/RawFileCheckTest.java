package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Hashtable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** A partner's monthly loan file checked against the approved loans: each contract gets its status, the month its mark. */
class RawFileCheckTest {
	@TempDir
	static Path home;
	static final String BANK = BankAssure.TOYOTA;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.empty("approveloanaddress@adc", "bankmovement@adc", "rawfilemonth@adc");
		TestStore.put("approveloan@adc", "bankCode=" + BANK, "loanID=L000000001", "loanContractNo=C0001", "planCode=ML21",
				"status=A", "tempPolicyNo=VT000001", "firstName=Somchai", "lastName=Dee");
		TestStore.put("approveloan@adc", "bankCode=" + BANK, "loanID=L000000002", "loanContractNo=C0002", "planCode=ML21",
				"status=A", "tempPolicyNo=VT000002", "firstName=Somsri", "lastName=Dee");
		// a contract of an earlier load, cleared by the new one
		TestStore.put("rawfilerecord@adc", "bankCode=" + BANK, "month=256804", "loanContractNo=C0009", "dataStatus=M");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Hashtable<String, String> row(String contract, String name) {
		Hashtable<String, String> h = new Hashtable<String, String>();
		h.put("Contract", contract);
		h.put("Name", name);
		return h;
	}

	@Test
	void saveRawFileMarksEachContractMatchedDifferentOrMissing() {
		ArrayList<Hashtable<String, String>> cc = new ArrayList<Hashtable<String, String>>();
		cc.add(row("C0001", "Somchai Dee"));
		cc.add(row("C0002", "Somsri Jai"));
		cc.add(row("C0003", "Nobody"));
		Object[] p = { "TLB", BANK, "256804", new String[] { "Name" }, "Contract", new String[] { "firstName: :lastName" }, "TOYOTA",
				cc, new ArrayList<Hashtable<String, String>>() };
		Result r = RteHost.run("rte.bl.adc.RteSaveRawFile", p);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals("M D V", cc.get(0).get("dataStatus") + " " + cc.get(1).get("dataStatus") + " " + cc.get(2).get("dataStatus"));
		Mrecord f = CFile.opens("rawfilerecord@adc");
		assertTrue(f.equal(BANK + "256804" + String.format("%-20s", "C0001")));
		assertEquals("M", f.get("dataStatus"));
		assertTrue(f.equal(BANK + "256804" + String.format("%-20s", "C0003")));
		assertEquals("V", f.get("dataStatus"));
		assertTrue(!f.equal(BANK + "256804" + String.format("%-20s", "C0009")));
		Mrecord m = CFile.opens("rawfilemonth@adc");
		assertTrue(m.equal(BANK + "256804"));
		assertEquals("S", m.get("status"));
	}
}
