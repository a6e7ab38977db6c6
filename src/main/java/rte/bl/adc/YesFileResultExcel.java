/*
 * Builds a workbook with two sheets from pipe-delimited result lines. The "Unsuccessful" sheet
 * comes from the notPass list and is created before the "Successful" sheet from the pass list.
 * Each sheet puts the shared header array in row 0 and one data row per line below it. The cell
 * styles are kept in an array indexed by the constants below.
 */
package rte.bl.adc;

import java.util.ArrayList;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;

public class YesFileResultExcel extends BankWorkbook{
	
/**
 * These are indexes into the style array that defineStyle fills, and MAX_STYLE is the array
 * length. A new style needs a new index below it and a larger MAX_STYLE.
 */
public final static int S_TABH     = 0;
public final static int S_LEFT     = 1;
public final static int S_CENT     = 2;
public final static int S_RIGHT    = 3;
public final static int S_NUMBER   = 4;
public final static int S_DATE     = 5;
public final static int S_HEAD     = 6;
public final static int S_SHEAD    = 7;
public final static int SM_LIGHT = 8;
public final static int SM_DARK     = 9;
public final static int SM_INT    = 10;
public final static int SM_NUMBER  = 11;
public final static int MAX_STYLE   = 12;
int[] width = null;
int sizeVdata = 0;
String header[] = null;
	
	/**
	 * Both lists must hold only Strings, since each item is cast to String before it is split.
	 */
	public YesFileResultExcel(	ArrayList pass,ArrayList notPass,	String header[] ) throws Exception {
		this.header = header;
		System.out.println("At YesFileResult");
		makeRpt			(	notPass	    );
		makeFileSucc    (   pass     );			
	}	

	
	
	public void makeRpt(ArrayList arrData) throws Exception {
		int row = 0;
		newSheet("Unsuccessful");
			printHeadUnsuc();
			row++;			
			// Data rows start at row 1. Each line is split on a literal pipe, which is escaped
			// because split takes a regex. Trailing empty fields are dropped, so "A|B||" gives two
			// cells.
			if(arrData.size() != 0){
				for (int i = 0 ; i < arrData.size() ; i++) {
				String itm =(String)arrData.get(i);
				String dataPrint[]=itm.split("\\|");
				row= printBody(dataPrint,row);
				}
		}
	}
	
	public void makeFileSucc(ArrayList arrData) throws Exception {
		int row =0;
		newSheet("Successful");
			printHeadSuc();
			row++;			
			if(arrData.size() != 0){
				for (int i = 0 ; i < arrData.size() ; i++) {
				String itm =(String)arrData.get(i);
				String dataPrint[]=itm.split("\\|");
				row= printBodySuccess(dataPrint,row);
				}
		}
	}
	
	
	/**
	 * Writes fields into columns 0 to 240 at most and drops any beyond that, then returns the next
	 * row index. The row and the field count go to standard output.
	 */
	int printBody(String data[],int row) throws Exception {
		System.out.println("printBody Row"+row);
		System.out.println("Data.length"+data.length);
		for (int i = 0; i < data.length && i <=240; i++)
		drawText(i,row,1,1,data[i]);
		row++;
		return row;
	}
	
	
/**
 * Works like printBody but has no column cap and prints nothing to the console, returning row + 1.
 */
int printBodySuccess(String data[],int row) throws Exception {
		for (int i = 0; i < data.length ; i++)
			drawText(i,row,1,1,data[i]);
			row++;
		return row;
	}

	void printHeadUnsuc() throws Exception {

		for (int i = 0; i < header.length; i++) {
				drawText(i,0,1,1,header[i]);
			}
	}
	
	void printHeadSuc () throws Exception {
		for (int i = 0; i < header.length; i++) {
			drawText(i,0,1,1,header[i]);
		}	
	}
	
	/**
	 * Fonts 0 and 2 are built with the same arguments, and font 3 is the larger size 18. S_TABH
	 * uses the getTextStyle overload without the leading boolean.
	 */
	public void defineStyle() throws Exception
	  {
	   fontName = "AngsanaUPC";
	   
	   font=new Font[4];
	   font[0] = getFont  ((short)16,true ,(short)8);//Header
	   font[1] = getFont  ((short)16,false,(short)8);
	   font[2] = getFont  ((short)16,true ,(short)8);//bold
	   font[3] = getFont  ((short)18,true ,(short)8);
	   
	   style=new CellStyle[MAX_STYLE];
	   style[S_TABH  ] = getTextStyle  (font[0],CellStyle.ALIGN_CENTER,(short)47, fmNone   );
	   style[S_LEFT  ] = getTextStyle  (true,font[1],CellStyle.ALIGN_LEFT,(short)9, fmNone   );
	   style[S_CENT  ] = getTextStyle  (true,font[1],CellStyle.ALIGN_CENTER,(short)9, fmNone   );
	   style[S_RIGHT ] = getTextStyle  (true,font[1],CellStyle.ALIGN_RIGHT,(short)9, fmNone   );
	   style[S_NUMBER] = getTextStyle  (true,font[1],CellStyle.ALIGN_RIGHT,(short)9, fmRadix  );
	   style[S_DATE  ] = getTextStyle  (true,font[1],CellStyle.ALIGN_CENTER,(short)9, fmDate   );
	   style[S_HEAD  ] = getTextStyle  (true,font[0],CellStyle.ALIGN_CENTER,(short)9, fmNone   );
	   style[S_SHEAD ] = getTextStyle  (true,font[3],CellStyle.ALIGN_CENTER,(short)9, fmNone   );
	   style[SM_DARK]  = getTextStyle  (true,font[3],CellStyle.ALIGN_CENTER,(short)12, fmNone   );
	   style[SM_LIGHT]  = getTextStyle  (true,font[1],CellStyle.ALIGN_CENTER,(short)31, fmNone   );
	 
	   // SM_INT and SM_NUMBER differ only in their number format, fmNumber against fmRadix.
	   style[SM_INT] = getTextStyle  (true,font[1],CellStyle.ALIGN_RIGHT,(short)9, fmNumber   );
	   style[SM_NUMBER] = getTextStyle  (true,font[1],CellStyle.ALIGN_RIGHT,(short)9, fmRadix   );
	  }
}
