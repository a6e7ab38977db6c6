/*
 * Builds a fixed table of Apache POI cell styles on top of the helpers and fields inherited from
 * BankWorkbook. The S_ constants name slots in the inherited style array, and MAX_STYLE sets its
 * length. defineStyle first creates seven fonts, then fills every slot by calling getTextStyle
 * with a font, an alignment, a short number and a format. Other code can then pick a style by
 * constant, for example style[S_NGREEN] for right-aligned numbers in the green group.
 */
package rte.bl.adc.bay.daily;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;

public class DSADailyTemplate extends BankWorkbook{
	/**
	 * Each S_ constant is an index into the style array that defineStyle fills. The values run
	 * from 0 to 45 without gaps, so each slot gets exactly one assignment.
	 */
	public static final int S_HDATA = 0;	
	/**
	 * Colour groups come in fours, L, C, N, D. In defineStyle the N entries use fmNumber, D
	 * entries fmDate, and the third getTextStyle argument is ALIGN_LEFT for L, ALIGN_CENTER for C and D, ALIGN_RIGHT for N.
	 */
	public static final int S_LGREEN = 1;
	public static final int S_CGREEN = 2;
	public static final int S_NGREEN = 3;
	public static final int S_DGREEN = 4;
	public static final int S_LBLUE = 5;
	public static final int S_CBLUE = 6;
	public static final int S_NBLUE = 7;
	public static final int S_DBLUE = 8;
	public static final int S_LYELLOW = 9;
	public static final int S_CYELLOW = 10;
	public static final int S_NYELLOW = 11;
	public static final int S_DYELLOW = 12;
	public static final int S_LWHITE = 13;
	public static final int S_CWHITE = 14;
	public static final int S_NWHITE = 15;
	public static final int S_DWHITE = 16;
	public static final int S_LLAVENDER = 17;
	public static final int S_CLAVENDER = 18;
	public static final int S_NLAVENDER = 19;
	public static final int S_DLAVENDER = 20;
	public static final int S_LRED = 21;
	public static final int S_CRED = 22;
	public static final int S_NRED = 23;
	public static final int S_DRED = 24;
	/**
	 * Header slots 25 to 31 are all centred with fmNone: HDT1, HDT2 and HDT6 use font[0], HDT3
	 * uses font[5], HDT4 and HDT5 use font[6], and HSUMMARY uses the 12-point font[4].
	 */
	public static final int S_HDT1 = 25; //title
	public static final int S_HDT2 = 26; //l2 title
	public static final int S_HDT3 = 27; //l3 title
	public static final int S_HDT4 = 28; //l4 title
	public static final int S_HDT5 = 29; //l5 summary
	public static final int S_HDT6 = 30;
	public static final int S_HSUMMARY = 31;
	/**
	 * From here to 45 the slots come in L/N pairs. Each pair shares a font and a fourth argument,
	 * but L is left-aligned with fmNone and N is right-aligned with fmNumber. These pairs have no
	 * C or D member.
	 */
	public static final int S_LHTM = 32;
	public static final int S_NHTM = 33;
	public static final int S_LTTM = 34;
	public static final int S_NTTM = 35;
	public static final int S_LTM = 36;
	public static final int S_NTM = 37;
	public static final int S_LHVP = 38;
	public static final int S_NHVP = 39;
	public static final int S_LVP = 40;
	public static final int S_NVP = 41;
	public static final int S_LHSTATUS = 42;
	public static final int S_NHSTATUS = 43;
	public static final int S_LSTATUS = 44;
	public static final int S_NSTATUS = 45;
	/**
	 * Used as the length of the style array, so it must stay one above the highest index. Adding
	 * S_X = 46 without raising this to 47 makes the style[S_X] assignment throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int MAX_STYLE = 46;
	
	
	/**
	 * Only constructs one instance; any exception is reported by printing its message and stack
	 * trace.
	 */
	public static void main(String args[]) {
		try {
			new DSADailyTemplate();
		} catch(Exception e) {
			System.out.println("Exception : " + e.getMessage());
			e.printStackTrace();
		}
	}
	/**
	 * The body is empty, so construction does only what BankWorkbook's constructor does.
	 */
	public DSADailyTemplate() throws Exception {
	}
	
	/**
	 * Each call replaces the font and style arrays with new ones. Fonts are built first because
	 * the style calls below take them from the font array by index.
	 */
	public void defineStyle() throws Exception {
		System.out.println("====================================== template  ========================================");
		fontName = "Arial";
		// getFont takes a size, a bold flag and a third short. Fonts 0 and 1 are bold 10-point, 2
		// and 3 are plain 10-point, 4 is bold 12-point, and 5 and 6 are bold 10-point. Within each
		// pair, the fonts differ only in the third argument.
		this.font = new Font[7];
		font[0] = getFont((short) 10, true, (short) 8);  
		font[1] = getFont((short) 10, true, (short) 9);  
		font[2] = getFont((short) 10, false, (short) 8);  
		font[3] = getFont((short) 10, false, (short) 9);  
		font[4] = getFont((short) 12, true, (short) 8); 
		font[5] = getFont((short) 10, true, (short) 46);
		font[6] = getFont((short) 10, true, (short) 47); 
		
		  
		// Every index from 0 to MAX_STYLE - 1 is assigned below. A new constant with no matching
		// assignment would leave a null slot in the array.
		style = new CellStyle[MAX_STYLE];
		style[S_HDATA] = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER, (short) 60, fmNone);
		
		// All four entries of a colour group share font[2] and one fourth argument, 42 for green.
		// Changing a group therefore means editing all four lines together.
		style[S_LGREEN] = getTextStyle(true, font[2], CellStyle.ALIGN_LEFT, (short) 42, fmNone);
		style[S_CGREEN] = getTextStyle(true, font[2], CellStyle.ALIGN_CENTER, (short) 42, fmNone);
		style[S_NGREEN] = getTextStyle(true, font[2], CellStyle.ALIGN_RIGHT, (short) 42, fmNumber);
		style[S_DGREEN] = getTextStyle(true, font[2], CellStyle.ALIGN_CENTER, (short) 42, fmDate);
		
		style[S_LBLUE] = getTextStyle(true, font[2], CellStyle.ALIGN_LEFT, (short) 44, fmNone);
		style[S_CBLUE] = getTextStyle(true, font[2], CellStyle.ALIGN_CENTER, (short) 44, fmNone);
		style[S_NBLUE] = getTextStyle(true, font[2], CellStyle.ALIGN_RIGHT, (short) 44, fmNumber);
		style[S_DBLUE] = getTextStyle(true, font[2], CellStyle.ALIGN_CENTER, (short) 44, fmDate);
		
		style[S_LYELLOW] = getTextStyle(true, font[2], CellStyle.ALIGN_LEFT, (short) 43, fmNone);
		style[S_CYELLOW] = getTextStyle(true, font[2], CellStyle.ALIGN_CENTER, (short) 43, fmNone);
		style[S_NYELLOW] = getTextStyle(true, font[2], CellStyle.ALIGN_RIGHT, (short) 43, fmNumber);
		style[S_DYELLOW] = getTextStyle(true, font[2], CellStyle.ALIGN_CENTER, (short) 43, fmDate);
		
		style[S_LWHITE] = getTextStyle(true, font[2], CellStyle.ALIGN_LEFT, (short) 9, fmNone);
		style[S_CWHITE] = getTextStyle(true, font[2], CellStyle.ALIGN_CENTER, (short) 9, fmNone);
		style[S_NWHITE] = getTextStyle(true, font[2], CellStyle.ALIGN_RIGHT, (short) 9, fmNumber);
		style[S_DWHITE] = getTextStyle(true, font[2], CellStyle.ALIGN_CENTER, (short) 9, fmDate);
		
		style[S_LLAVENDER] = getTextStyle(true, font[2], CellStyle.ALIGN_LEFT, (short) 46, fmNone);
		style[S_CLAVENDER] = getTextStyle(true, font[2], CellStyle.ALIGN_CENTER, (short) 46, fmNone);
		style[S_NLAVENDER] = getTextStyle(true, font[2], CellStyle.ALIGN_RIGHT, (short) 46, fmNumber);
		style[S_DLAVENDER] = getTextStyle(true, font[2], CellStyle.ALIGN_CENTER, (short) 46, fmDate);
		
		style[S_LRED] = getTextStyle(true, font[2], CellStyle.ALIGN_LEFT, (short) 10, fmNone);
		style[S_CRED] = getTextStyle(true, font[2], CellStyle.ALIGN_CENTER, (short) 10, fmNone);
		style[S_NRED] = getTextStyle(true, font[2], CellStyle.ALIGN_RIGHT, (short) 10, fmNumber);
		style[S_DRED] = getTextStyle(true, font[2], CellStyle.ALIGN_CENTER, (short) 10,  fmDate);
		
		
		style[S_HDT1] = getTextStyle(true, font[0], CellStyle.ALIGN_CENTER, (short) 50, fmNone);
		style[S_HDT2] = getTextStyle(true, font[0], CellStyle.ALIGN_CENTER, (short) 52, fmNone);
		style[S_HDT3] = getTextStyle(true, font[5], CellStyle.ALIGN_CENTER, (short) 54, fmNone);
		style[S_HDT4] = getTextStyle(true, font[6], CellStyle.ALIGN_CENTER, (short) 54, fmNone);
		style[S_HDT5] = getTextStyle(true, font[6], CellStyle.ALIGN_CENTER, (short) 48, fmNone);
		style[S_HDT6] = getTextStyle(true, font[0], CellStyle.ALIGN_CENTER, (short) 13, fmNone);

		style[S_HSUMMARY] = getTextStyle(true, font[4], CellStyle.ALIGN_CENTER, (short) 9, fmNone);
				
		// LHTM and LHSTATUS are built with identical arguments, and so are NHTM and NHSTATUS. They
		// are still separate slots, so each can be changed without affecting the other.
		style[S_LHTM] = getTextStyle(true, font[1], CellStyle.ALIGN_LEFT, (short) 54, fmNone);
		style[S_NHTM] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short) 54, fmNumber);
		style[S_LTTM] = getTextStyle(true, font[0], CellStyle.ALIGN_LEFT, (short) 44, fmNone);
		style[S_NTTM] = getTextStyle(true, font[0], CellStyle.ALIGN_RIGHT, (short) 44, fmNumber);
		style[S_LTM] = getTextStyle(true, font[2], CellStyle.ALIGN_LEFT, (short) 41, fmNone);
		style[S_NTM] = getTextStyle(true, font[2], CellStyle.ALIGN_RIGHT, (short) 41, fmNumber);
		// These share font[1] and the value 60 with S_HDATA, and differ only in alignment and
		// format.
		style[S_LHVP] = getTextStyle(true, font[1], CellStyle.ALIGN_LEFT, (short) 60, fmNone);
		style[S_NHVP] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short) 60, fmNumber);
		style[S_LVP] = getTextStyle(true, font[2], CellStyle.ALIGN_LEFT, (short) 47, fmNone);
		style[S_NVP] = getTextStyle(true, font[2], CellStyle.ALIGN_RIGHT, (short) 47, fmNumber);
		style[S_LHSTATUS] = getTextStyle(true, font[1], CellStyle.ALIGN_LEFT, (short) 54, fmNone);
		style[S_NHSTATUS] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short) 54, fmNumber);
		style[S_LSTATUS] = getTextStyle(true, font[2], CellStyle.ALIGN_LEFT, (short) 31, fmNone);
		style[S_NSTATUS] = getTextStyle(true, font[2], CellStyle.ALIGN_RIGHT, (short) 31, fmNumber);           
		
	}    
}
