package rte.bl.adc.upload.leadfile;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
}
