/*
 * Builds a one-sheet spreadsheet of refund records. Construction fetches rows through a remote
 * call. On a zero status it writes a merged title row, a header row and one row per record, then
 * saves the workbook to a fixed path under /tmp. The colIdx and rowIdx fields act as a shared
 * cursor that printHead, printHeadTable and printBody read and advance in that order. Cell formats
 * come from the style array that defineStyle fills, indexed by the S_ and SM_ constants.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;
import manit.rte.Result;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;
import utility.cfile.TempFile;
import utility.rteutility.PublicRte;

public class ReportMoneyLaunder extends BankWorkbook{
	/**
	 * Column and row cursor shared by every drawing method; each print step reads and moves it, so
	 * the steps must run in the order printProcess calls them.
	 */
	int colIdx = 0;
	int rowIdx = 0;
	// styles
	public static final int S_TABH = 0;
	public static final int S_LEFT = 1;
	public static final int S_CENT = 2;
	public static final int S_RIGHT = 3;
	public static final int S_NUMBER = 4;
	public static final int S_DATE = 5;
	public static final int S_HGOLD = 6;
	public static final int S_HBLUE = 7;
	public static final int SM_LIGHT = 8;
	public static final int SM_DARK = 9;
	public static final int SM_INT = 10;
	public static final int SM_NUMBER = 11;
	/**
	 * One more than the highest style index; defineStyle sizes the style array with it, so any new
	 * index must stay below it and it must grow along with them.
	 */
	public static final int MAX_STYLE = 12;
	/**
	 * Column headings, one per table column. Their count of ten also sets how many columns the
	 * title row merges across, and it matches the ten cells printBody writes per row.
	 */
	String headTable[] = {
		M.stou("\u00c5\u00d3\u00b4\u00d1\u00ba\u00b7\u00d5\u00e8"),
		M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8 \u00a1\u00b8.\u00aa\u00d1\u00e8\u00c7\u00a4\u00c3\u00d2\u00c7"),
		M.stou("\u00ca\u00b6\u00d2\u00b9\u00d0"),
		M.stou("\u00aa\u00d7\u00e8\u00cd-\u00ca\u00a1\u00d8\u00c5 (\u00bc\u00cd\u00bb.)"),
		M.stou("\u00aa\u00d7\u00e8\u00cd  - \u00ca\u00a1\u00d8\u00c5 (\u00bc\u00aa.)"),
		M.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00b9\u00d3\u00ca\u00e8\u00a7"),
		M.stou("\u00be\u00d1\u00a1\u00e0\u00ba\u00d5\u00e9\u00c2\u00e0\u00a4\u00ca\u00e3\u00cb\u00c1\u00e8"),
		M.stou("\u00e0\u00be\u00d7\u00e8\u00cd\u00ca\u00d2\u00a2\u00d2"),
		M.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8"),
		M.stou("\u00e3\u00ba\u00ca\u00d3\u00a4\u00d1\u00ad ")
	};
	/**
	 * Widths passed to setColumnWidth, matched by position to headTable.
	 */
	int columnWidth[] = {
			10,
			15,
			15,
			30,
			30,
			15,
			15,
			15,
			15,
			15
		};
	String bankCode;
	String beginPayDate;
	String endPayDate;
	TempFile tmpFile;
	/**
	 * Rows from the remote call, each cast to a String[] with at least ten entries; stays null
	 * when the call reports a nonzero status, and then nothing is drawn.
	 */
	Vector vData = null;
	/**
	 * Running the class directly builds and saves the report; any exception is printed and the
	 * process exits with status 1.
	 */
	public static void main(String[] args){
		try{
			new ReportMoneyLaunder();
		} catch (Exception e){
			e.printStackTrace();
			System.exit(1);
			
 	    }	
	}
	/**
	 * All work happens in the constructor, so creating an instance fetches the data and, if it
	 * arrives, writes the file.
	 */
	public ReportMoneyLaunder() throws Exception {
		searchData();
	}

	public void searchData() throws Exception {
		// Asks the blcunderwrite service to run RteMoneyLaunder with an empty parameter; a nonzero
		// status ends here quietly, with no sheet and no file.
		Result r=PublicRte.getResult("blcunderwrite", "rte.bl.adc.refund.RteMoneyLaunder", "");
		if(r.status()!=0) return;
		vData=(Vector)r.value();
		printReport();
	}
	public void printReport() throws Exception{
		
		// The sheet must exist before printProcess draws into it.
		newSheet("From Refund");
		printProcess();
	}
	public void printProcess() throws Exception {
		printHead();
		// Trace from rowIdx 0: the title goes on row 0, this step moves to row 2 so one row stays
		// blank, the header lands on row 2 and the first data row on row 3.
		rowIdx = rowIdx + 2;
		printHeadTable();
		rowIdx++;
		
		// Each element is cast to String[]; any other element type throws ClassCastException, and
		// because saveBook runs after the loop, no file is saved in that case.
		for(int i=0;i<vData.size();i++){
			printBody((String[]) vData.elementAt(i));
			rowIdx++;
		}
		
		saveBook("/tmp/ReportMoneyLaunder.xls");
	}
	private void printHead() throws Exception {
		// Merges the title across every heading column; with colIdx at 0 and ten headings, that is
		// columns 0 through 9 of the current row.
		mergeCell(colIdx, rowIdx, colIdx + headTable.length - 1, rowIdx);
		drawText(colIdx, rowIdx, 1, S_HGOLD,
			M.stou("\u00c3\u00d2\u00c2\u00a7\u00d2\u00b9 \u00b5\u00c3\u00c7\u00a8\u00ca\u00cd\u00ba\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5 \u00a1\u00d2\u00c3\u00bb\u00e9\u00cd\u00a7\u00a1\u00d1\u00b9\u00e1\u00c5\u00d0\u00bb\u00c3\u00d2\u00ba\u00bb\u00c3\u00d2\u00c1\u00a1\u00d2\u00c3\u00bf\u00cd\u00a1\u00e0\u00a7\u00d4\u00b9 (\u00bb\u00bb\u00a7.)"));
	}
	private void printHeadTable() throws Exception {
		setColumnWidth(columnWidth);
		// Resets the column cursor, which ends the loop at headTable.length, one past the last
		// heading.
		colIdx = 0;
		for (int i = 0; i < headTable.length; i++, colIdx++)
			drawText(colIdx, rowIdx, 1, S_HBLUE, headTable[i]);
	}
	/**
	 * Writes one data row from ten positional values in heading order. Columns 0 and 6 use the
	 * numeric style, 5 and 8 the date style, and the rest centred text. An array with fewer than
	 * ten entries throws ArrayIndexOutOfBoundsException partway through the row.
	 */
	private void printBody(String[] value) throws Exception {
		colIdx = 0;
		drawText(colIdx++, rowIdx, 0, S_NUMBER,
			value[0]);
		drawText(colIdx++, rowIdx, 1, S_CENT,
			value[1]);
		drawText(colIdx++, rowIdx, 1, S_CENT,
			value[2]);
		drawText(colIdx++, rowIdx, 1, S_CENT,
			value[3]);
		drawText(colIdx++, rowIdx, 1, S_CENT,
			value[4]);
		drawText(colIdx++, rowIdx, 1, S_DATE,     
			value[5]);
		drawText(colIdx++, rowIdx, 0, S_NUMBER,
			value[6]);
		drawText(colIdx++, rowIdx, 1, S_CENT,
			value[7]);
		drawText(colIdx++, rowIdx, 1, S_DATE,
			value[8]);
		drawText(colIdx++, rowIdx, 1, S_CENT,
				value[9]);
	}
	/**
	 * Same ten-column layout as the array version, but it reads each value by field name from
	 * tmpFile, passing the submit date through formatDate and the approve date through formatTime.
	 */
	private void printBody() throws Exception {
		colIdx = 0;
		drawText(colIdx++, rowIdx, 0, S_NUMBER,
			tmpFile.get("index"));
		drawText(colIdx++, rowIdx, 1, S_CENT,
			tmpFile.get("tempPolicyNo"));
		drawText(colIdx++, rowIdx, 1, S_CENT,
			tmpFile.get("refundType"));
		drawText(colIdx++, rowIdx, 1, S_CENT,
			tmpFile.get("insureName"));
		drawText(colIdx++, rowIdx, 1, S_CENT,
			tmpFile.get("payerName"));
		drawText(colIdx++, rowIdx, 1, S_DATE,     
			formatDate(tmpFile.get("submitDate")));
		drawText(colIdx++, rowIdx, 0, S_NUMBER,
			tmpFile.get("amount"));
		drawText(colIdx++, rowIdx, 1, S_CENT,
			tmpFile.get("tlBranch"));
		drawText(colIdx++, rowIdx, 1, S_DATE,
			formatTime(tmpFile.get("approveDate")));
		drawText(colIdx++, rowIdx, 1, S_CENT,
				tmpFile.get("refundDoc"));
	}
	/**
	 * Builds four fonts in the DilleniaUPC face and one cell style per index constant. The title
	 * styles use bold font[0], body styles use plain font[1], and S_HBLUE and SM_DARK use the bold
	 * fonts 2 and 3. S_NUMBER, S_DATE, SM_INT and SM_NUMBER add a number or date format.
	 */
	public void defineStyle() throws Exception {
		fontName="DilleniaUPC";
	    font = new Font[4];
		font[0] = getFont((short) 16,true, ((short) 0x8));
		font[1] = getFont((short) 16, false,((short) 0x8));
		font[2] = getFont((short) 16,true, ((short) 0x9));
		font[3] = getFont((short) 18,true, ((short) 0x9));
		style = new CellStyle[MAX_STYLE];
		style[S_TABH] = 	getTextStyle(font[0],  CellStyle.ALIGN_CENTER,	(short) 47,	fmNone	);
		style[S_LEFT] = 	getTextStyle(true,	font[1],  CellStyle.ALIGN_LEFT,	(short) 9,	fmNone	);
		style[S_CENT] = 	getTextStyle(true,	font[1],  CellStyle.ALIGN_CENTER,	(short) 9,	fmNone	);
		style[S_RIGHT]=  	getTextStyle(true,	font[1],  CellStyle.ALIGN_RIGHT,	(short) 9, 	fmNone	);
		style[S_NUMBER]= 	getTextStyle(true,	font[1],  CellStyle.ALIGN_RIGHT,	(short) 9,	fmRadix	);
		style[S_DATE] =	 	getTextStyle(true,	font[1],  CellStyle.ALIGN_CENTER,	(short) 9,	fmDate	);
		style[S_HGOLD] =	getTextStyle(true,	font[0], CellStyle.ALIGN_LEFT,	(short) 51, fmNone	);
		style[S_HBLUE] =	getTextStyle(true,	font[2],  CellStyle.ALIGN_CENTER,	(short) 18,	fmNone	);
		style[SM_DARK] =	getTextStyle(true,	font[3],  CellStyle.ALIGN_CENTER,  (short) 12,	fmNone	);
		style[SM_LIGHT] =	getTextStyle(true,	font[1],  CellStyle.ALIGN_CENTER,	(short) 31,	fmNone	);
		
		style[SM_INT] = 	getTextStyle(true, font[1],CellStyle.ALIGN_RIGHT,(short) 9,fmNumber);
		style[SM_NUMBER] =	getTextStyle(true, font[1],CellStyle.ALIGN_RIGHT,(short) 9,	fmRadix);
	}
	/**
	 * Expects an eight-character yyyymmdd string. Index 6 onward gives the day and 4 to 6 the
	 * month, both parsed to int so leading zeros drop (month 03 becomes 3). The first four
	 * characters go to M.subnum with 543. Shorter or non-numeric input throws.
	 */
	private String formatDate(String date) {
		return Integer.parseInt(date.substring(6)) + "/" +	Integer.parseInt(date.substring(4, 6)) + "/" +	M.subnum(date.substring(0, 4),"543");
	}
	/**
	 * Splits an hhmmss string into two characters, two, then the rest, so 093015 becomes 09:30:15;
	 * fewer than four characters throws StringIndexOutOfBoundsException.
	 */
	String formatTime(String time) throws Exception{
		return time.substring(0,2) + ":" + time.substring(2,4) + ":" + time.substring(4);
	}
}
