package utility.adc.partnership;

import java.util.Vector;

import org.apache.poi.ss.usermodel.Cell;

import utility.adc.ExtendWorkBook;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * The workbook of the free-look returns of a bank: one row a returned policy (type, policy,
 * insured, premium, issue, send and receive dates, receiver, the two remarks and the status), as
 * the free-look return search gives them.
 */
public class ReturnFreelookReportExcel {
	static final String[] TITLE = { "Type", "Policy No", "Insured", "Total Premium", "Issue Date", "Send Date",
			"Receive Date", "Receiver", "Remark", "Delivery Remark", "Status" };
	static final int[] WIDTH = { 8, 12, 35, 14, 12, 12, 12, 30, 25, 25, 15 };

	private String savePath = "";

	/** Builds the workbook; with save it is written at once to /tmp/ReturnFreelook_bank_date.xls. */
	public ReturnFreelookReportExcel(Vector rows, String bankCode, boolean save) throws Exception {
		ExtendWorkBook book = new ExtendWorkBook();
		book.newSheet("Freelook " + BankAssure.abb(bankCode));
		book.setColumnWidth(WIDTH);
		for (int c = 0; c < TITLE.length; c++)
			book.drawText(c, 0, Cell.CELL_TYPE_STRING, ExtendWorkBook.S_TABH, TITLE[c]);
		for (int i = 0; i < rows.size(); i++) {
			String[] r = (String[]) rows.get(i);
			for (int c = 0; c < TITLE.length && c < r.length; c++)
				book.drawText(c, i + 1, Cell.CELL_TYPE_STRING, ExtendWorkBook.S_TEXT, r[c] == null ? "" : r[c].trim());
		}
		if (save) {
			savePath = "/tmp/ReturnFreelook_" + bankCode + "_" + DateInfo.sysDate() + ".xls";
			book.saveBook(savePath);
		}
	}

	/** Where the workbook was written; "" when it was not. */
	public String getSavePath() {
		return savePath;
	}
}
