package rte.bl.adc.leadmanagement;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;

class ExcelRejectLeadsFileTest {

	@Test
	void writesTheRejectedLeadsAndReadsBack() throws Exception {
		String[] lead = new String[58];
		Arrays.fill(lead, "");
		lead[1] = "Somchai";
		lead[6] = "1";
		lead[7] = "25230115";
		lead[26] = "00000000";
		lead[46] = "250";
		lead[57] = "CustID fails its check digit";
		ArrayList<String[]> rows = new ArrayList<String[]>();
		rows.add(lead);

		String path = new ExcelRejectLeadsFile().createExcel(rows);

		try (FileInputStream in = new FileInputStream(path); HSSFWorkbook book = new HSSFWorkbook(in)) {
			Sheet sheet = book.getSheet("rejectleads");
			assertEquals("Ttitlename", sheet.getRow(0).getCell(0).getStringCellValue());
			assertEquals("RejectReason", sheet.getRow(0).getCell(57).getStringCellValue());
			assertEquals("Somchai", sheet.getRow(1).getCell(1).getStringCellValue());
			assertEquals(1.0, sheet.getRow(1).getCell(6).getNumericCellValue());
			assertEquals("15/01/1980", sheet.getRow(1).getCell(7).getStringCellValue());
			assertEquals("00000000", sheet.getRow(1).getCell(26).getStringCellValue());
			assertEquals(250.0, sheet.getRow(1).getCell(46).getNumericCellValue());
			assertEquals("CustID fails its check digit", sheet.getRow(1).getCell(57).getStringCellValue());
			assertEquals(2, sheet.getPhysicalNumberOfRows());
		}
	}
}
