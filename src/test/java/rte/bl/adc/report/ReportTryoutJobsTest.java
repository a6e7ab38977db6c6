package rte.bl.adc.report;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import utility.cfile.TestPrograms;

/** The developers' try-out of the report workbook (ZMakeExcel): a numbered sheet paged every 15 rows. */
class ReportTryoutJobsTest {
	@TempDir
	Path dir;

	@Test
	void zMakeExcelWritesAHundredRowsUnderTheHeadingWithABreakEveryFifteen() throws Exception {
		String file = dir.resolve("zmake.xls").toString();
		TestPrograms.run(dir, dir, ZMakeExcel.class, file);
		Sheet s = TestPrograms.sheet(file, 0);
		assertEquals("NO1 100 NO7 100", s.getRow(0).getCell(0) + " " + s.getRow(100).getCell(0) + " " + s.getRow(0).getCell(6) + " "
				+ s.getRow(100).getCell(6));
		assertArrayEquals(new int[] { 15, 30, 45, 60, 75, 90 }, s.getRowBreaks());
	}
}
