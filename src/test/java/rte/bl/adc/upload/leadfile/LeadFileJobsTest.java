package rte.bl.adc.upload.leadfile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.jupiter.api.Test;

import utility.cfile.TestPrograms;

/** The lead file manager's try-out (its main): the headings of the checked lead file it returns. */
class LeadFileJobsTest {
	@Test
	void leadFileManagerPrintsTheResultHeadingsBeforeTheLeadColumns() throws Exception {
		String out = TestPrograms.run(null, null, LeadFileManager.class).replace("\r", "");
		assertEquals(List.of("Result Check", "Name", "Date_of_Birth", "Gender", "Status", "Tel_Office", "Tel_Mobile", "Tel_Home",
				"Load_date", "Lead_id", "CustID", "Control", "Cycle", "REF_1", "REF_2"), List.of(out.trim().split("\n")));
	}

	/** A name cell with a leading or doubled space gives its words to the first name and the surname. */
	@Test
	void nameWithExtraSpacesIsSplitIntoItsWords() {
		Hashtable<String, String> rec = new Hashtable<String, String>();
		for (String h : LeadFileManager.getFileHeader())
			rec.put(h, "");
		rec.put("Name", " Malee  Jaidee");
		rec.put("validation", "");
		ArrayList lists = new PrepareDataToInsertCase().prepareForStringArrayOfArrayList("878", "928", "GT10", "Plan",
				new ArrayList<Hashtable<String, String>>(List.of(rec)));
		String[] row = (String[]) ((ArrayList) lists.get(2)).get(0);
		assertEquals("Malee|Jaidee|", row[9] + "|" + row[10] + "|" + row[11]);
	}
}
