package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Hashtable;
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
		assertEquals("U", m.get("status"));
	}

	@Test
	void saveOtherComFileMarksTheFilesContractsAndAddsTheLoansItLacks() {
		String[][] loans = { { "1", "SGF-1", "SOMCHAI", "1200", "25691201" }, { "2", "SGF-2", "SUDA", "900", "25691202" },
				{ "3", "SGF-3", "NOK", "1500", "25691203" }, { "5", "SGF-5", "LATE", "700", "25700105" } };
		for (String[] l : loans)
			TestStore.put("approveloan@adc", "bankCode=921", "loanID=L00000000" + l[0], "tempPolicyNo=SG00000" + l[0],
					"loanContractNo=" + l[1], "status=N", "firstName=" + l[2], "lastName=DEE", "premium=" + l[3], "approvedDate=" + l[4],
					"receiveAppDate=25691130", "loanTerm=36");
		TestStore.empty("rawfilerecord@adc");
		ArrayList<Hashtable<String, String>> file = new ArrayList<Hashtable<String, String>>();
		for (String[] r : new String[][] { { "SGF-1", "SOMCHAI DEE", "1200" }, { "SGF-2", "SUDA DEE", "950" }, { "SGF-9", "OTHER", "100" } }) {
			Hashtable<String, String> h = new Hashtable<String, String>();
			h.put("ContractN", r[0]);
			h.put("Customer", r[1]);
			h.put("LoanLifeIns", r[2]);
			file.add(h);
		}
		Result r = RteHost.run("rte.bl.adc.RteSaveOtherComFile", new Object[] { "883", "921", "256912",
				new String[] { "Customer", "LoanLifeIns" }, "ContractN", new String[] { "firstName: :lastName", "premium" }, "SGF", file });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		StringBuilder got = new StringBuilder();
		for (Object o : (List<?>) r.value())
			got.append(((java.util.Map<?, ?>) o).get("ContractN") + " " + ((java.util.Map<?, ?>) o).get("dataStatus") + ";");
		assertEquals("SGF-1 M;SGF-2 D;SGF-9 C;SGF-3 A;", got.toString());
		Mrecord m = CFile.opens("rawfilemonth@adc");
		assertTrue(m.equal("921256912"));
		assertEquals("U", m.get("status"));
	}
}
