package utility.cfile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import rte.bl.adc.audit.Rjobprocess;

@ExtendWith(TestStore.Home.class)
class TempFileTest {

	@Test
	void twoKeysSwitchedWithChangeKey() {
		TempFile t = new TempFile(new String[] { "branchCode", "branchName" }, new int[] { 3, 20 });
		t.setNoOfKey(2);
		t.setKey(0, new String[] { "branchCode" });
		t.setKey(1, new String[] { "branchName" });
		String[][] rows = { { "002", "Silom" }, { "001", "Rama" }, { "003", "Bangna" } };
		for (String[] r : rows) {
			t.newRecord();
			t.set("branchCode", r[0]);
			t.set("branchName", r[1]);
			t.add();
		}
		assertEquals(3, t.fileSize());
		assertEquals(List.of("001", "002", "003"), codes(t));
		t.changeKey(1);
		assertEquals(List.of("003", "001", "002"), codes(t));
		assertTrue(t.equal("Silom"));
		t.set("branchName", "Asoke");
		assertTrue(t.update());
		assertEquals(List.of("002", "003", "001"), codes(t));
		t.removeAllData();
		assertEquals(0, t.fileSize());
		assertFalse(t.first());
	}

	@Test
	void firstCommitRecordAsTempLayout() {
		Rjobprocess jb = new Rjobprocess();
		TempFile t = new TempFile(jb);
		t.setNoOfKey(1);
		t.setKey(0, new String[] { "Application_No", "Process_Date" });
		for (String[] r : new String[][] { { "640000002", "2021-01-05" }, { "640000001", "2021-01-09" },
				{ "640000001", "2021-01-02" } }) {
			jb.set(' ');
			jb.set("Application_No", r[0]);
			jb.set("Process_Date", r[1]);
			jb.set("UNW_Reson", "waiting for documents");
			t.insertRecord(jb);
		}
		assertTrue(t.equal("640000001"));
		assertEquals("2021-01-02", t.get("Process_Date"));
		String[] row = CFile.toString(t.tempRecord());
		assertEquals(jb.layout().fieldName().length, row.length);
		assertEquals("640000001", row[0]);
		assertEquals("waiting for documents", row[7].trim());
		assertTrue(t.next());
		assertEquals("2021-01-09", t.get("Process_Date"));
	}

	private static List<String> codes(TempFile t) {
		List<String> out = new ArrayList<>();
		for (boolean ok = t.first(); ok; ok = t.next())
			out.add(t.get("branchCode"));
		return out;
	}
}
