/*
 * Builds a one-sheet spreadsheet from a list of DataWriteCertPayment records and saves it to
 * savePath. The constructor runs createExcel, writeHeader, writeBody and saveExcel in that order.
 * createExcel fills the head and width arrays, writeHeader creates the book and draws the dated
 * title and header row from them, writeBody adds one numbered row per record, and saveExcel sets
 * page options before writing the file.
 */
package rte.bl.adc.bcc;

import java.util.ArrayList;

import manit.M;

import utility.support.DateInfo;

public class DrawReportCloseCertPayment {
	BCCTemplate book;
	String savePath, bankName, sysDate;
	String[] head;
	int[] width;

	public static short A4 = 9;
	public static short A4_ROTATE = 77;

	DrawReportCloseCertPayment(ArrayList<DataWriteCertPayment> dataWrites, String savePath) {
		super();
		this.savePath = savePath;
		this.bankName = bankName;
		sysDate = DateInfo.sysDate();
		// Any exception from the four steps prints its stack trace and ends the JVM with status 1,
		// so the constructor never returns after a failed report.
		try {
			createExcel();
			writeHeader();
			writeBody(dataWrites);
			saveExcel();
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}

	void createExcel() throws Exception {
		head = new String[6];
		width = new int[head.length];
		head[0] = M.stou("ลำดับ");
		head[1] = M.stou("Partner Name");
		head[2] = M.stou("กรมธรรม์");
		head[3] = M.stou("ชื่อ-นามสกุลผู้เอาประกัน");
		head[4] = M.stou("รายละเอียด(*)");
		head[5] = M.stou("ผู้รับผิดชอบ");

		width[0] = 10;
		width[1] = 30;
		width[2] = 15;
		width[3] = 40;
		width[4] = 50;
		width[5] = 30;
	}

	void writeHeader() throws Exception {
		book = new BCCTemplate();
		book.newSheet(M.stou("CertPayment"));
		book.setColumnWidth(width);
		book.setWrap();
		book.mergeCell(0, 0, head.length - 1, 3);
		book.drawText(0, 0, 1, 9, M.stou(new StringBuilder("รายงานขอหนังสือรับรองการชำระเบี้ยประกัน ประจำวันที่ ").append(DateInfo.formatDate(1, sysDate)).toString()));
		for (int i = 0; i < head.length; i++)
			book.drawText(i, 4, 1, 6, head[i]);
	}

	void writeBody(ArrayList<DataWriteCertPayment> dataWrites) throws Exception {
		String[] strings = null;
		int atRow = 5;
		for (int i = 0; i < dataWrites.size(); i++) {
			// Data starts on row 5, under the header on row 4, so atRow - 4 numbers rows from 1:
			// the first record gets 1, the second 2.
			book.drawText(0, atRow, 0, 3, (atRow - 4) + "");
			book.drawText(1, atRow, 1, 1, dataWrites.get(i).getPartner());
			book.drawText(2, atRow, 1, 2, dataWrites.get(i).getPolicyNo());
			book.drawText(3, atRow, 1, 1, dataWrites.get(i).getName());
			book.drawText(4, atRow, 1, 1, dataWrites.get(i).getDetail());
			book.drawText(5, atRow, 1, 1, dataWrites.get(i).getEmp());
			atRow++;
		}
	}

	void saveExcel() throws Exception {
		book.setByScale(false, BCCTemplate.A4, (short) 70);
		book.setNoOfPage(false, BCCTemplate.A4, 100);
		book.setWrap();
		book.saveBook(savePath);
	}
}
