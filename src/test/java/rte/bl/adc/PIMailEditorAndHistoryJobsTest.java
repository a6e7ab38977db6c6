package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.rte.Result;
import utility.cfile.TestStore;
import utility.rteutility.PublicRte;

/** Tasks of the pre-underwriting history check and of the older mail editor, called as their callers call them. */
class PIMailEditorAndHistoryJobsTest {
	@TempDir
	Path home;

	@BeforeEach
	void store() {
		TestStore.home(home);
	}

	@AfterEach
	void clear() {
		TestStore.clear();
	}

	/** The history check runs on the search Vector its main builds (names, birth date, ID, plan, sum ...). */
	@Test
	void checkHistoryTaskTakesTheSearchVectorOfItsMain() {
		TestStore.put("name@mstperson", "nameID=N000000001", "personID=P000000000001", "firstName=SOMCHAI", "lastName=JAIDEE");
		TestStore.put("person@mstperson", "personID=P000000000001", "referenceID=1234567890123");
		TestStore.put("ordmast@mstpolicy", "policyNo=O0000001", "nameID=N000000001", "planCode=BL01", "policyStatus1=I");
		Vector<Object> search = new Vector<>(List.of("", "SOMCHAI", "JAIDEE", "25200101", "1234567890123", "BL01", "000100000",
				"N", "", "", new Vector<>(), "", "", "24", new Vector<>(), "N000000000000", ""));
		Result r = PublicRte.getResult("blunderwrite", CheckHistory.class.getName(), search);
		assertEquals("0 0", r.status() + " " + r.value());
	}

	/** A mail subject inserted through the editor is shown back with its addresses, content and days. */
	@Test
	void piMailEditorShowsTheSubjectItInserted() {
		TestStore.empty("mailsubject@bcc", "mailto@bcc", "mailcc@bcc", "mailcontent@bcc");
		String task = RtePIMailEditor.class.getName();
		Result in = PublicRte.getResult("bladc", task, new Object[] { RtePIMailEditor.INSERT_REC,
				new String[] { "Daily report", "from@tl.example", "025", "Y", "YYYYN" },
				new Vector<>(List.of("to1@bank.example", "to2@bank.example")), new Vector<>(List.of("cc1@bank.example")),
				"Dear all, the daily report is attached." });
		assertEquals(0, in.status(), String.valueOf(in.value()));
		Result show = PublicRte.getResult("bladc", task, new Object[] { RtePIMailEditor.SHOW, "Daily report", "025" });
		assertEquals(0, show.status(), String.valueOf(show.value()));
		assertEquals("[from@tl.example, [to1@bank.example, to2@bank.example], [cc1@bank.example], "
				+ "Dear all, the daily report is attached., Y, YYYYN]", List.of((Object[]) show.value()).toString());
	}
}
