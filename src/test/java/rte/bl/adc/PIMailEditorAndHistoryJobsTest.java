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
}
