package utility.adc.excel.ibank;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import utility.adc.BankWorkbook;
import utility.adc.ExtendWorkBook;
import utility.adc.ExtendWorkBook_2007;

/**
 * The approve report of the internet bank (.xlsx): the policies issued in the period, the 11
 * columns of SearchPolicyIssue's rows. With the template file present its first sheet is filled
 * below its heading rows; without it the report is drawn as a plain listing.
 */
public class DrawPolicyIssue {
	static final String[] HEADS = { "Insured Name", "ID No", "Plan", "Sum Insured", "Premium", "Policy Date",
			"Seller Name", "Employee ID", "License No", "Branch", "Branch Code" };
	private final String template;
	private String fileName = "";

	public DrawPolicyIssue(String template) {
		this.template = template;
	}

	public String getFileName() {
		return fileName;
	}

	public void generate(String tlBranch, String bankCode, String startDate, String endDate, List<String[]> policies) throws Exception {
		fileName = "/tmp/ApproveReport_" + bankCode + "_" + startDate + "_" + endDate + ".xlsx";
		if (new File(template).isFile())
			fromTemplate(policies);
		else {
			ExtendWorkBook_2007 book = new ExtendWorkBook_2007();
			book.newSheet("Approve");
			int[] width = new int[HEADS.length];
			for (int i = 0; i < HEADS.length; i++) {
				book.drawText(i, 0, Cell.CELL_TYPE_STRING, BankWorkbook.S_TABH, HEADS[i]);
				width[i] = 18;
			}
			book.setColumnWidth(width);
			int r = 1;
			for (String[] p : policies) {
				for (int i = 0; i < HEADS.length && i < p.length; i++)
					book.drawText(i, r, Cell.CELL_TYPE_STRING, ExtendWorkBook.S_TEXT, p[i] == null ? "" : p[i].trim());
				r++;
			}
			book.saveBook(fileName);
		}
	}

	/** Fills the template's first sheet from its first empty row. */
	private void fromTemplate(List<String[]> policies) throws Exception {
		XSSFWorkbook book;
		InputStream in = new FileInputStream(template);
		try {
			book = new XSSFWorkbook(in);
		} finally {
			in.close();
		}
		Sheet sheet = book.getSheetAt(0);
		int r = sheet.getPhysicalNumberOfRows() == 0 ? 0 : sheet.getLastRowNum() + 1;
		for (String[] p : policies) {
			Row row = sheet.createRow(r++);
			for (int i = 0; i < p.length; i++)
				row.createCell(i).setCellValue(p[i] == null ? "" : p[i].trim());
		}
		OutputStream out = new FileOutputStream(fileName);
		try {
			book.write(out);
		} finally {
			out.close();
		}
	}
}
