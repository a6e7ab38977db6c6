package rte.bl.adc.bcc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/** The CIMB organisation export: every unit of the organisation file as a line of org.txt in the working folder. */
@ExtendWith(TestStore.Home.class)
class CimbOrganizationFileTest {
	@Test
	void everyUnitIsALineOfItsFieldsAfterTheHeader(@TempDir Path work) throws Exception {
		TestStore.put("organization@cimb", "sectionCode=000101", "sectionType=B", "sectionLevel=3", "sectionEnglish=Silom",
				"branchCode=00101", "superSection=000001", "status=A");
		TestStore.put("organization@cimb", "sectionCode=000001", "sectionType=R", "sectionLevel=2", "sectionEnglish=Bangkok");
		TestPrograms.run(Path.of(System.getProperty("masic.home")), work, RteGetCIMBOrganization.class);
		List<String> lines = Files.readAllLines(work.resolve("org.txt"), StandardCharsets.ISO_8859_1);
		assertEquals("sectionCode|sectionType|sectionLevel|sectionThai|sectionEnglish|branchCode|superSection|status|IPAddress|", lines.get(0));
		List<String> rows = new ArrayList<>();
		for (String l : lines.subList(1, lines.size())) {
			List<String> f = new ArrayList<>();
			for (String v : l.split("\\|"))
				f.add(v.trim());
			rows.add(String.join(" ", f).trim());
		}
		assertEquals(List.of("000001 R 2  Bangkok", "000101 B 3  Silom 00101 000001 A"), rows);
	}
}
