/*
 * Builds the cell styles and column widths for a workbook on top of BankWorkbook, using its
 * inherited font, style, sheet and format fields. defineStyle fills five fonts and a style array
 * of MAX_STYLE entries, indexed by the S_ constants. setWrap changes every entry of that array, so
 * it must run after defineStyle. setColumnWidth writes to the inherited sheet.
 */
package rte.bl.adc.bcc;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;

public class BCCTemplate extends BankWorkbook{
	/**
	 * The S_ constants are slots in the style array, so each must stay below MAX_STYLE.
	 */
	public static final int	S_TABH 	 = 0;
	public static final int	S_LEFT	 = 1;
	public static final int	S_CENT	 = 2;
	public static final int	S_RIGHT	 = 3;
	public static final int	S_NUMBER = 4;
	public static final int	S_DATE	 = 5;
	public static final int	S_HGREY	 = 6;//grey head
	public static final int	S_NGREY	 = 7;//grey tab.
	public static final int	S_NBLUE	 = 8;//blue
	public static final int	S_HBLUE	 = 9;//blue head
	public static final int	S_NORANG = 10;//orange
	public static final int	S_HORANG = 11;//orange head
	public static final int	S_NYELLOW = 12;//yellow tab
	public static final int	S_HYELLOW = 13;//yellow head
	public static final int	S_LEFT_NB  = 14;//tab left border none
	public static final int	S_CENT_NB  = 15;//tab center border none
	/**
	 * Sizes the style array and bounds the setWrap loop, so a new style needs both a new index and
	 * a larger MAX_STYLE.
	 */
	public static final int	MAX_STYLE = 16;	
    public BCCTemplate() throws Exception{
    		super();
    }
    /**
     * Following the size, bold, color note: slot 0 is 16-point bold, color 8; slot 1 is 16-point
     * bold, color 9; slot 2 is 16-point regular, color 8; slot 3 is 16-point regular, color 9;
     * slot 4 is 22-point bold, color 8.
     */
    public void defineStyle() throws Exception {
		fontName = "AngsanaUPC";
		//Font(size,bold,color)
		font = new Font[5];
		font[0] = getFont((short)16,true,(short)8);
		font[1] = getFont((short)16,true,(short)9);
		font[2] = getFont((short)16,false,(short)8);
		font[3] = getFont((short)16,false,(short)9);
		font[4] = getFont((short)22,true,(short)8);
		
		style = new CellStyle[MAX_STYLE];
		// S_TABH uses the overload without the leading boolean. The two _NB entries pass false
		// where all others pass true, in line with their border-none comments.
		style[S_TABH  ]= getTextStyle(font[0],CellStyle.ALIGN_CENTER,(short)47,fmNone);	
		style[S_LEFT  ]= getTextStyle(true,font[2],CellStyle.ALIGN_LEFT,(short)9,fmNone);
		style[S_CENT  ]= getTextStyle(true,font[2],CellStyle.ALIGN_CENTER,(short)9,fmNone);
		style[S_RIGHT ]= getTextStyle(true,font[2],CellStyle.ALIGN_RIGHT,(short)9,fmNone);
		style[S_NUMBER]= getTextStyle(true,font[2],CellStyle.ALIGN_RIGHT,(short)9,fmNumber);
		style[S_DATE  ]= getTextStyle(true,font[2],CellStyle.ALIGN_CENTER,(short)9,fmDate);
		style[S_HGREY ]= getTextStyle(true,font[0],CellStyle.ALIGN_CENTER,(short)22,fmNone); 
		style[S_NGREY ]= getTextStyle(true,font[2],CellStyle.ALIGN_RIGHT,(short)22,fmNumber);
		style[S_NBLUE ]= getTextStyle(true,font[0],CellStyle.ALIGN_RIGHT,(short)44,fmNumber);
		style[S_HBLUE ]= getTextStyle(true,font[0],CellStyle.ALIGN_CENTER,(short)44,fmNone);
		style[S_NORANG]= getTextStyle(true,font[1],CellStyle.ALIGN_RIGHT,(short)10,fmNumber);
		style[S_HORANG]= getTextStyle(true,font[1],CellStyle.ALIGN_CENTER,(short)10,fmNone); 
		style[S_NYELLOW]= getTextStyle(true,font[2],CellStyle.ALIGN_RIGHT,(short)13,fmNumber);
		style[S_HYELLOW]= getTextStyle(true,font[0],CellStyle.ALIGN_CENTER,(short)40,fmNone); 
		style[S_LEFT_NB   ]= getTextStyle(false,font[2],CellStyle.ALIGN_LEFT,(short)9,fmNone);
		style[S_CENT_NB   ]= getTextStyle(false,font[4],CellStyle.ALIGN_CENTER,(short)9,fmNone);
	}
	/**
	 * POI measures column width in 1/256 of a character, so widths are given in characters and
	 * multiplied by 256. With startCol 2 and widths {10, 20}, column 2 gets 2560 and column 3 gets
	 * 5120.
	 */
	public void setColumnWidth(int startCol,int[] width){
		int col   = startCol;
		int count = width.length;
		for(int i=0;i<count;i++){
			sheet.setColumnWidth(col++,width[i]*256);
		}
	}
    /**
     * S_HBLUE and S_HGREY are only centered vertically. Every other style wraps text and aligns to
     * the top. A style slot that was never set throws NullPointerException.
     */
    public void setWrap(){
    		for(int i=0;i<MAX_STYLE;i++){
    			if(i == S_HBLUE || i == S_HGREY){
    				style[i].setVerticalAlignment(CellStyle.VERTICAL_CENTER);
    			}else{	
    				style[i].setWrapText(true);
    				style[i].setVerticalAlignment(CellStyle.VERTICAL_TOP);
    			}
    		}
    }	
}
