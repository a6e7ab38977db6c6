/*
 * Writes a plain one-sheet workbook. makeRpt writes each String[] in the vector as one row of
 * cells, starting at row 0 and column 0. defineStyle fills the font and cell-style arrays
 * inherited from BankWorkbook, and the S_ and SM_ constants are the indexes into style.
 */
package rte.bl.adc;

import java.util.Vector;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;

public class DiffLoanWLC extends BankWorkbook
{
	/**
	 * Indexes into style; MAX_STYLE is one past the highest, so the array built in defineStyle has
	 * a slot for each of them.
	 */
	public static final int S_TABH      		= 0;
    public static final int S_LEFT      		= 1;
    public static final int S_CENT      		= 2;
    public static final int S_RIGHT     		= 3;
    public static final int S_NUMBER    		= 4;
    public static final int S_DATE      		= 5;
    public static final int S_HEAD      		= 6;
    public static final int S_SHEAD      		= 7;
    public static final int SM_LIGHT  			= 8;
    public static final int SM_DARK  			= 9;
    public static final int SM_INT 				= 10;
    public static final int SM_NUMBER 			= 11;
    public static final int MAX_STYLE   		= SM_NUMBER + 1;
    
    int[] width = null;
	Vector vMailBE = new Vector();
	
	String bankCode;
    
	public DiffLoanWLC()throws Exception   {   super();  };
	
	/**
	 * Rows are written back to back with no header, and printBody returns the next free row, so
	 * after n entries row equals n. An empty vector leaves Sheet1 blank.
	 */
	void makeRpt(Vector vec) throws Exception
	{
		int row = 0;
		String[] list ;		  
		newSheet("Sheet1");
		for (int i = 0; i <  vec.size(); i++) 
		{
		 list = (String[])vec.elementAt(i);			 	 
		 row = printBody(list, row); 	 
		}		
	}
	
	/**
	 * Value i goes to column i of the given row as a 1-by-1 cell; e.g. a 3-element array at row 2
	 * fills columns 0 to 2 and returns 3.
	 */
	int printBody(String[] list,int row) throws Exception
	{ 
		int column = 0;		  
		for ( int i = 0  ; i < list.length ; i++ ) 
		{
			drawText(column, row, 1, 1, list[i]);
			column++;
		}
	 
		row++;
		return row;
	}
	public void defineStyle() throws Exception
    {  
    	// All four fonts use this font name; the arguments give point size and a bold flag, and
    	// all four pass 8 as the last argument.
    	fontName = "AngsanaUPC";
        font = new Font[4];
        font[0] = getFont((short) 16, true,  (short) 8);
        font[1] = getFont((short) 16, false,  (short) 8);
        font[2] = getFont((short) 16, true,  (short) 8);
        font[3] = getFont((short) 18, true,  (short) 8);
      	
        style = new CellStyle[MAX_STYLE];

        // table header
        style[S_TABH] = getTextStyle(font[0], CellStyle.ALIGN_CENTER, (short) 47, fmNone); 
        style[S_LEFT] = getTextStyle(true, font[1], CellStyle.ALIGN_LEFT, (short) 9, fmNone); 
        style[S_CENT] = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER, (short) 9, fmNone); 
        style[S_RIGHT] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short) 9, fmNone); 
        // number
        style[S_NUMBER] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short) 9, fmRadix); 
        // date
        style[S_DATE]   = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER, (short) 9, fmDate); 
        style[S_HEAD] = getTextStyle(true, font[0], CellStyle.ALIGN_CENTER, (short) 9, fmNone);
        style[S_SHEAD] = getTextStyle(true, font[3], CellStyle.ALIGN_CENTER, (short) 9, fmNone);
        // SM_DARK uses the 18-point bold font and SM_LIGHT the 16-point regular one, and the two
        // also differ in their short argument.
        style[SM_DARK] = getTextStyle(true, font[3], CellStyle.ALIGN_CENTER, (short) 12, fmNone);
        style[SM_LIGHT] = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER, (short) 31, fmNone);
        style[SM_INT] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short) 9, fmNumber); 
        style[SM_NUMBER] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short) 9, fmRadix); 
    }
}
