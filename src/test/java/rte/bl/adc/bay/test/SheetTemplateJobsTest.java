package rte.bl.adc.bay.test;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import utility.cfile.TestPrograms;

/** The sheet template program: it builds the report workbook's fonts and styles. */
class SheetTemplateJobsTest {
	@TempDir
	Path dir;

	@Test
	void sheetTemplateBuildsItsStyles() throws Exception {
		String out = TestPrograms.run(dir, dir, SheetTemplate.class);
		assertTrue(out.contains("MAKE  SheetTemplate  COMPLETE") && !out.contains("Exception"), out);
	}
}
