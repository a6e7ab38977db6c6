package rte.bl.tlcimbt;

import java.io.FileOutputStream;
import java.util.List;

import manit.M;
import manit.Record;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * A due-date workbook: one sheet a region (in the order the rows come), a title row of the field
 * names, then one row a policy with every field of the due list.
 */
class DueDateBook {

	static void write(String file, List<Record> rows) throws Exception {
		HSSFWorkbook book = new HSSFWorkbook();
		for (Record r : rows) {
			String region = r.get("regionCode").trim();
			HSSFSheet sheet = book.getSheet(region.length() == 0 ? "-" : region);
			String[] fields = r.layout().fieldName();
			if (sheet == null) {
				sheet = book.createSheet(region.length() == 0 ? "-" : region);
				HSSFRow head = sheet.createRow(0);
				for (int i = 0; i < fields.length; i++)
					head.createCell(i).setCellValue(fields[i]);
			}
			HSSFRow row = sheet.createRow(sheet.getLastRowNum() + 1);
			for (int i = 0; i < fields.length; i++)
				row.createCell(i).setCellValue(M.stou(r.get(fields[i]).trim()));
		}
		if (book.getNumberOfSheets() == 0)
			book.createSheet("-");
		FileOutputStream out = new FileOutputStream(file);
		try {
			book.write(out);
		} finally {
			out.close();
		}
	}
}
