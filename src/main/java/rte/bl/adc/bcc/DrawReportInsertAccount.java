/*
 * Writes a dated spreadsheet report for one bank from a Vector of String arrays and saves it to
 * savePath. The constructor calls createExcel, writeHeader, writeBody and saveExcel in order.
 * writeHeader needs head and width from createExcel and creates the book that writeBody and
 * saveExcel draw on.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import manit.M;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class DrawReportInsertAccount {
	BCCTemplate book;
	String savePath, bankName, sysDate;
	String[] head;
	int[] width;

	/**
	 * An exception at any step prints its trace and exits the process with status 1.
	 */
	DrawReportInsertAccount(Vector v, String savePath, String bankName) {
		super();
		this.savePath = savePath;
		this.bankName = bankName;
		sysDate = DateInfo.sysDate();
		try {
			createExcel();
			writeHeader();
			writeBody(v);
			saveExcel();
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}

	void createExcel() throws Exception {
		head = new String[11];
		width = new int[head.length];
		head[0] = M.stou("ลำดับที่");
		head[1] = M.stou("ธนาคาร");
		head[2] = M.stou("รหัสสาขา");
		head[3] = M.stou("ชื่อสาขา");
		head[4] = M.stou("ชื่อ RBE/BH");
		head[5] = M.stou("ชื่อ BE");
		head[6] = M.stou("ชื่อ-สกุล ผู้เอาประกัน");
		head[7] = M.stou("กรมธรรม์");
		head[8] = M.stou("วันที่ครบกำหนดชำระ");
		head[9] = M.stou("วันที่ทำรายการไม่ได้");
		head[10] = M.stou("วันที่ทำรายการครั้งถัดไป");

		width[0] = 10;
		width[1] = 15;
		width[2] = 15;
		width[3] = 15;
		width[4] = 30;
		width[5] = 30;
		width[6] = 30;
		width[7] = 15;
		width[8] = 15;
		width[9] = 15;
		width[10] = 15;

	}

	void writeHeader() throws Exception {
		book = new BCCTemplate();
		book.newSheet(M.stou("หักบัญชีธนาคาร"));
		book.setColumnWidth(width);
		book.mergeCell(0, 0, head.length - 1, 6);
		book.drawText(0, 0, 1, 2, M.stou("\n\nรายงาน แจ้งหักบัญชีธนาคารอัตโนมัติเพื่อชำระเบี้ยประกันไม่ได้\n" + bankName + "\n"
				+ "ประจำวันที่ " + DateInfo.formatDate(1, sysDate) + "\n\n"));
		for (int i = 0; i < head.length; i++)
			book.drawText(i, 9, 1, 6, head[i]);
	}

	/**
	 * Each element must be a String[] of at least ten entries: index 0 goes through BankAssure.abb
	 * into column 1, and indexes 1 to 9 fill columns 2 to 10. A shorter array or another element
	 * type throws, which ends the run through the constructor's handler. Rows start at 10, below
	 * the header on row 9, so atRow - 9 gives 1 for the first record.
	 */
	void writeBody(Vector v) throws Exception {
		String[] strings = null;
		int atRow = 10;
		int cntCommand = 0, byScroll = 0;
		for (int j = 0; j < v.size(); j++) {
			strings = (String[]) v.elementAt(j);

			book.drawText(0, atRow, 0, 3, (atRow - 9) + "");
			book.drawText(1, atRow, 1, 2, BankAssure.abb(strings[0]));
			book.drawText(2, atRow, 1, 2, strings[1]);
			book.drawText(3, atRow, 1, 1, strings[2]);
			book.drawText(4, atRow, 1, 1, strings[3]);
			book.drawText(5, atRow, 1, 1, strings[4]);
			book.drawText(6, atRow, 1, 1, strings[5]);
			book.drawText(7, atRow, 1, 2, strings[6]);
			book.drawText(8, atRow, 1, 2, strings[7]);
			book.drawText(9, atRow, 1, 2, strings[8]);
			book.drawText(10, atRow, 1, 2, strings[9]);
			atRow++;
		}
	}
	void saveExcel() throws Exception {
		book.saveBook(savePath);
	}
}
