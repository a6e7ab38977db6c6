package rte.bl.adc.bay.daily;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The daily report split: copies of one workbook, each without the sheets its argument names. */
class CopyAndSplitExcelTest {
	@TempDir
	Path dir;

	@Test
	void eachCopyDropsTheSheetsItNames() throws Exception {
		String src = dir.resolve("all.xls").toString();
		try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(src)) {
			for (String n : new String[] {"OL", "CL", "SME"})
				wb.createSheet(n);
			wb.write(out);
		}
		String a = dir.resolve("a.xls").toString(), b = dir.resolve("b.xls").toString();
		CopyAndSplitExcel.main(new String[] {src, a + ":1", b + ":0:2"});
		assertEquals(List.of("OL", "SME"), sheets(a));
		assertEquals(List.of("CL"), sheets(b));
		assertEquals(List.of("OL", "CL", "SME"), sheets(src));
	}

	static List<String> sheets(String file) throws Exception {
		List<String> l = new ArrayList<String>();
		try (FileInputStream in = new FileInputStream(file); HSSFWorkbook wb = new HSSFWorkbook(in)) {
			for (int i = 0; i < wb.getNumberOfSheets(); i++)
				l.add(wb.getSheetName(i));
		}
		return l;
	}
}
