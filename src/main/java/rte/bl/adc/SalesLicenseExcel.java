package rte.bl.adc;

import manit.M;
import manit.Mrecord;
import manit.Record;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;
import utility.support.DateInfo;

/**
 * Builds one sheet: a title row, a field-name row, then one row per record of sales in file order.
 */
public class SalesLicenseExcel extends BankWorkbook {

	public static final int S_TABH = 0;
	public static final int S_LEFT = 1;
	public static final int S_CENT = 2;
	public static final int S_RIGHT = 3;
	public static final int S_NUMBER = 4;
	public static final int S_DATE = 5;
	public static final int S_HEAD = 6;
	public static final int S_SHEAD = 7;
	public static final int SM_LIGHT = 8;
	public static final int SM_DARK = 9;

	public static final int SM_INT = 10;
	public static final int SM_NUMBER = 11;
	public static final int MAX_STYLE = 12;

	/**
	 * Column 0 is the running number. The remaining widths apply to the fields in layout order.
	 */
	int [] width = {5,15,15,17,20,17,20,14,20,20,15,15,15,20};

	public SalesLicenseExcel(Mrecord sales, String title) throws Exception {

		String [] fieldName = sales.layout().fieldName();

		int y = 0;
	    /* sheet0 */
	    newSheet(title);
	    setColumnWidth(width);
	    // printHead uses two rows, so body rows start at row 2.
	    y = printHead(DateInfo.formatDate(6,title),fieldName,y); // print header at row 0
	    boolean found = sales.first();
		while(found) {
			y = printBody(sales.copy(), fieldName, y);
			found = sales.next();
		}
	}

	int printBody(Record sales, String[] fieldName, int y) throws Exception {

		// The running number is y-1, so the first body row (y=2) shows 1.
		drawText(0,y,1,S_RIGHT, M.edits(M.itoc(y-1)));
		for(int i=1; i<=fieldName.length; i++) {
			// A field name containing "Date" (case-sensitive) is checked first and wins, so
			// "NameDate" is formatted as a date. Names containing "name" in any case are
			// left-aligned.
			if (fieldName[i-1].indexOf("Date")>=0)
				drawText(i, y, 1, S_CENT, DateInfo.formatDate(1, sales.get(fieldName[i-1])));
			else if (fieldName[i-1].toUpperCase().indexOf("NAME")>=0)
				drawText(i, y, 1, S_LEFT, sales.get(fieldName[i-1]));
			else drawText(i, y, 1, S_CENT, sales.get(fieldName[i-1]));
		}
		y++; return y;
	}

	/**
	 * The title cell is merged across columns 0 to fieldName.length, covering the number column
	 * and every field.
	 */
	int printHead(String title, String[] fieldName, int y) throws Exception {

		// print topic at row "y"
		mergeCell(0,y,fieldName.length,y);
	    drawText(0,y++,1,S_SHEAD, M.stou("\u00c3\u00d2\u00c2\u00aa\u00d7\u00e8\u00cd\u00b7\u00d5\u00e8\u00c1\u00d5\u00a1\u00d2\u00c3\u00e0\u00bb\u00c5\u00d5\u00e8\u00c2\u00b9\u00e1\u00bb\u00c5\u00a7\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00e3\u00ba\u00cd\u00b9\u00d8\u00ad\u00d2\u00b5\u00b5\u00d1\u00c7\u00e1\u00b7\u00b9\u00bb\u00c3\u00d0\u00a8\u00d3\u00e0\u00b4\u00d7\u00cd\u00b9 "+title));
		// print field name at row "y"
		drawText(0,y,1,S_HEAD,"No");
		for(int i=1; i<=fieldName.length; i++) {
			drawText(i,y,1,S_HEAD, fieldName[i-1]);
		}
		y++; return y;
	}

	public void defineStyle() throws Exception {

		fontName = "AngsanaUPC";
		/* Style */
		font = new Font[4];
		font[0] = getFont((short)0x10,true, (short)8);
		font[1] = getFont((short)0x10,false, (short)8);
		font[2] = getFont((short)0x10,true, (short)8);
		font[3] = getFont((short)0x12,true, (short)8);

		// MAX_STYLE must stay above the highest style index, SM_NUMBER (11).
		style = new CellStyle[MAX_STYLE];

	    // Single Head on TAB , BLACK, CENTER
	    style[S_TABH] = getTextStyle(font[0],CellStyle.ALIGN_CENTER,(short)47,fmNone);

	    // Column Head or Text : BLACK, LEFT
	    style[S_LEFT]  = getTextStyle(true,font[1],CellStyle.ALIGN_LEFT,(short)9,fmNone);

	    // Column Head or Text : BLACK, CENTER
	    style[S_CENT] = getTextStyle(true,font[1],CellStyle.ALIGN_CENTER,(short)9,fmNone);

	    // Column Head or Text : BLACK, RIGHT
	    style[S_RIGHT] = getTextStyle(true,font[1],CellStyle.ALIGN_RIGHT,(short)9,fmNone);

	    // Column Head or Text : BLACK, RIGHT , radix
	    style[S_NUMBER] = getTextStyle(true,font[1],CellStyle.ALIGN_RIGHT,(short)9,fmRadix);

	    // Column Head or Text : BLACK, CENTER ,ddmmthy
	    style[S_DATE] = getTextStyle(true,font[1],CellStyle.ALIGN_CENTER,(short)9,fmDate);

	    // Big Head 1 on TAB , BLACK, CENTER
	    style[S_HEAD] = getTextStyle(true,font[0],CellStyle.ALIGN_CENTER,(short)9,fmNone);

	    // Big Head 1 on TAB , BLACK, CENTER
	    style[S_SHEAD] = getTextStyle(true,font[3],CellStyle.ALIGN_CENTER,(short)9,fmNone);

	    // Big Head 1 on TAB , BLACK, CENTER
	    style[SM_DARK] = getTextStyle(true,font[3],CellStyle.ALIGN_CENTER,(short)12,fmNone);

	    // Column Head or Text : BLACK, CENTER
	    style[SM_LIGHT]  = getTextStyle(true,font[1],CellStyle.ALIGN_CENTER,(short)31,fmNone);

	    // Column Head or Text : BLACK, RIGHT ,Number Format
	    style[SM_INT] = getTextStyle(true,font[1],CellStyle.ALIGN_RIGHT,(short)9,fmNumber);

	    // Column Head or Text : BLACK, RIGHT ,radix
	    style[SM_NUMBER] = getTextStyle(true,font[1],CellStyle.ALIGN_RIGHT,(short)9,fmRadix);
	}
} // end class
