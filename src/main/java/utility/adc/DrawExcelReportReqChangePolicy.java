package utility.adc;

import java.util.ArrayList;

import org.apache.poi.ss.usermodel.Cell;

import adc.bcc.BCCTemplate;

/**
 * The workbook of the requests to change a policy that the call centre took: an Outbound and an
 * Inbound sheet, one row a request (the 18 columns the request searches give), the dates of the
 * report one after the other.
 */
public class DrawExcelReportReqChangePolicy {

	static final String[] TITLE = { "Call Date", "Channel", "User", "Level", "Citizen ID", "Name", "Last Name",
			"Policy No", "Channel Code", "Product Code", "Product Name", "Source", "Cert No", "Effective Date",
			"Call Type", "Status", "Call Sub-type", "Detail" };
	static final int[] WIDTH = { 12, 12, 25, 8, 16, 20, 20, 12, 8, 10, 30, 15, 12, 12, 10, 10, 12, 60 };

	/**
	 * Writes the workbook to /tmp/RequestChangePolicy_date.xls and gives its path. The list holds
	 * one outbound then one inbound list of rows a date.
	 */
	public String createExcel(BCCTemplate book, String date, ArrayList<ArrayList<String[]>> outInPairs) throws Exception {
		String[] sheet = { "Outbound", "Inbound" };
		for (int kind = 0; kind < 2; kind++) {
			book.newSheet(sheet[kind]);
			book.setColumnWidth(WIDTH);
			for (int c = 0; c < TITLE.length; c++)
				book.drawText(c, 0, Cell.CELL_TYPE_STRING, BCCTemplate.S_HGREY, TITLE[c]);
			int row = 1;
			for (int i = kind; i < outInPairs.size(); i += 2)
				for (String[] r : outInPairs.get(i)) {
					for (int c = 0; c < TITLE.length && c < r.length; c++)
						book.drawText(c, row, Cell.CELL_TYPE_STRING, BCCTemplate.S_LEFT, r[c] == null ? "" : r[c].trim());
					row++;
				}
		}
		String path = "/tmp/RequestChangePolicy_" + date + ".xls";
		book.saveBook(path);
		return path;
	}
}
