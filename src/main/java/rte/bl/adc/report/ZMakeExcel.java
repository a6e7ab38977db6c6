/*
 * Builds a seven-column sheet through TemplateReportExcel1: a header row NO1–NO7 at row 0, then
 * 100 numbered rows. It sets manual row breaks and a column break and saves the file. It then
 * reopens the saved file with Apache POI HSSF to mark the first row as repeating on each printed
 * page and overwrites it.
 */
package rte.bl.adc.report;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;

class ZMakeExcel {

	TemplateReportExcel1 book;

	public static void main(String[] param) throws Exception {
		System.out.println("ZMakeExcel..main 1");
		try {
			new ZMakeExcel(param[0]);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	ZMakeExcel(String nameFile) {
		try {
			System.out.println("ZMakeExcel..1");
			book = new TemplateReportExcel1();
			book.newSheet("ZMakeExcel");

			Vector<Integer> vPageBreak = new Vector<Integer>();

			// The first drawText argument is the column and the second the row; row 0 holds the
			// headers.
			book.drawText(0, 0, 1, 2, "NO1");
			book.drawText(1, 0, 1, 2, "NO2");
			book.drawText(2, 0, 1, 2, "NO3");
			book.drawText(3, 0, 1, 2, "NO4");
			book.drawText(4, 0, 1, 2, "NO5");
			book.drawText(5, 0, 1, 2, "NO6");
			book.drawText(6, 0, 1, 2, "NO7");

			int row = 0;
			for (int i = 1; i <= 100; i++) {
				row++;
				book.drawText(0, row, 1, 2, i + "");
				book.drawText(1, row, 1, 2, i + "");
				book.drawText(2, row, 1, 2, i + "");
				book.drawText(3, row, 1, 2, i + "");
				book.drawText(4, row, 1, 2, i + "");
				book.drawText(5, row, 1, 2, i + "");
				book.drawText(6, row, 1, 2, i + "");
				// page break after every 15 data rows
				if (i % 15 == 0) {
					vPageBreak.add(row);
				}
			}
			book.setAutobreaks(false);
			book.setColumnBreak(7 * 2 - 2);
			for (int i = 0; i < vPageBreak.size(); i++) {
				book.setRowBreak(vPageBreak.elementAt(i));
			}
			book.saveBook(nameFile);

			// reopen the saved file to repeat the header row on every page
			FileInputStream inputStream = new FileInputStream(nameFile);
			HSSFWorkbook workbook = new HSSFWorkbook(inputStream);
			inputStream.close();

			Sheet sheet = workbook.getSheetAt(0);

			// Row "1:1" is spreadsheet row one, which holds the NO1–NO7 headers written at row 0.
			sheet.setRepeatingRows(CellRangeAddress.valueOf("1:1"));

			// Writes the modified workbook back over the same file that was just read and closed.
			FileOutputStream outputStream = new FileOutputStream(nameFile);
			workbook.write(outputStream);

			outputStream.close();

			System.out.println("excel File  --> " +nameFile);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
