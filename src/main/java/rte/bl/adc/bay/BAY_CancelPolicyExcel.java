/*
 * Builds a spreadsheet report of cancelled policies from a TempMasicFile, writing one row per
 * record. The constructor walks the records in order and calls printBody for each one. Whenever a
 * record's macro value differs from the previous record's, it first opens a new sheet, sets the
 * column widths and writes a header row. printHead and printBody share the column constants and
 * the temp field, and defineStyle fills the style array that the S_ and SM_ constants index.
 */
package rte.bl.adc.bay;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import rte.bl.underwrite.TempMasicFile;

import utility.adc.BankWorkbook;
import utility.prename.Prename;
import utility.underwrite.BankAssure;

public class BAY_CancelPolicyExcel extends BankWorkbook {
	/**
	 * Indexes into the style array filled by defineStyle. MAX_STYLE is that array's length, so a
	 * new style needs a constant below it and MAX_STYLE raised.
	 */
	public static final int S_TABH = 0;
	public static final int S_LEFT = 1;
	public static final int S_CENT = 2;
	public static final int S_RIGHT = 3;
	public static final int S_NUMBER = 4;
	public static final int S_DATE = 5;
	public static final int S_HEAD = 6;
	public static final int S_SHEAD = 7;
	public static final int S_HEAD_LEFT = 8;
	public static final int SM_LIGHT = 9;
	public static final int SM_DARK = 10;
	public static final int SM_INT = 11;
	public static final int SM_NUMBER = 12;
	public static final int MAX_STYLE = 13;

	/**
	 * Column widths passed to setColumnWidth for every new sheet, listed in the order of the
	 * column constants starting at REGION.
	 */
	int[] width;

	/**
	 * Column positions passed as the first argument to drawText and drawDate2. The header and the
	 * body must use the same constant for a column to line up.
	 */
	public static final int REGION = 0;
	public static final int BRANCHCODE = 1;
	public static final int BRANCH = 2;
	public static final int PLAN = 3;
	public static final int PLANCODE = 4;
	public static final int POLICYNO = 5;
	public static final int CANCELDATE = 6;
	public static final int CANCELCODE = 7;
	public static final int PRENAME = 8;
	public static final int FIRSTNAME = 9;
	public static final int LASTNAME = 10;
	public static final int IDNO = 11;
	public static final int SUM = 12;
	public static final int PREMIUM = 13;
	public static final int SALESID = 14;
	public static final int SALESFIRSTNAME = 15;
	public static final int SALESLASTNAME = 16;
	public static final int SMECODE = 17;
	public static final int SMENAME = 18;
	public static final int APPROVEDATE = 19;
	public static final int TEMPPOLICYNO = 20;
	
	/**
	 * Record source read by printBody. The constructor moves its cursor, so printBody writes
	 * whichever record is current.
	 */
	TempMasicFile temp = null;

	public BAY_CancelPolicyExcel(TempMasicFile aTemp, 
			String sheet, String reportID) throws Exception {
		temp = aTemp;
		
		int iRow = 0;
		int size = aTemp.fileSize();
		width = new int[]{10, 10,35, 30, 15, 12, 12,12, 10, 23, 23, 23, 
				15 ,15,15,23,23,10,23,15};
		
		// The first sheet is named from the first record's macro before the loop, so the loop's
		// comparison opens a sheet only on a later change.
		boolean next = aTemp.first();
		String sheetName = aTemp.get("macro");
		newSheet(sheetName);
		setColumnWidth(width);
		printHead(iRow);

		iRow++;
		// a new sheet starts whenever the macro value changes
		while(next){

			// Only the previous macro value is compared, so records must be grouped by macro. With
			// the order A, B, A, the third group would call newSheet with A a second time.
			if(sheetName.compareTo(aTemp.get("macro"))!=0){
				sheetName = aTemp.get("macro");
				newSheet(sheetName);
				setColumnWidth(width);
				// Row numbering restarts on each sheet: the header goes at row 0 and data starts
				// at row 1.
				iRow = 0;
				printHead(iRow);
				iRow++;
			}
			printBody(iRow);
			iRow++;
			next = aTemp.next();
		}

	}


	void printHead(int iRow) throws Exception{
		drawText(REGION, iRow, 1, S_SHEAD, "Region");
		drawText(BRANCHCODE, iRow, 1, S_SHEAD, "Br_id");
		drawText(BRANCH, iRow, 1, S_SHEAD, "Branch");
		drawText(PLAN, iRow, 1, S_SHEAD, "Product_Name");
		drawText(PLANCODE, iRow, 1, S_SHEAD, "Product_Code");
		drawText(POLICYNO, iRow, 1, S_SHEAD, "Policy_No");
		drawText(CANCELDATE, iRow, 1, S_SHEAD, "Status_Date");
		drawText(CANCELCODE, iRow, 1, S_SHEAD, "Status_Code");
		drawText(PRENAME, iRow, 1, S_SHEAD, "Title");
		drawText(FIRSTNAME, iRow, 1, S_SHEAD, "Insured_First_Name");
		drawText(LASTNAME, iRow, 1, S_SHEAD, "Insured_Last_Name");
		drawText(IDNO, iRow, 1, S_SHEAD, "Insured_Citizen_ID");
		drawText(SUM, iRow, 1, S_SHEAD, "Sum_Insured");
		drawText(PREMIUM, iRow, 1, S_SHEAD, "Net_Prem");
		drawText(SALESID, iRow, 1, S_SHEAD, "Seller_ID");
		drawText(SALESFIRSTNAME, iRow, 1, S_SHEAD, "Seller_Name");
		drawText(SALESLASTNAME, iRow, 1, S_SHEAD, "Seller_Surname");
		drawText(SMECODE, iRow, 1, S_SHEAD, "Dept_Code");
		drawText(SMENAME, iRow, 1, S_SHEAD, "Dept_Name");
		drawText(APPROVEDATE, iRow, 1, S_SHEAD, "Approve_Date");

	}

	void printBody(int iRow) throws Exception { 
		drawText(REGION,iRow,  1, S_LEFT, temp.get("region"));
		drawText(BRANCHCODE, iRow,  1, S_LEFT, temp.get("branchCode"));
		drawText(BRANCH, iRow,  1, S_LEFT, temp.get("branchName"));
		// The plan name is looked up from the plan code through BankAssure for BAY instead of
		// being read from the record.
		drawText(PLAN, iRow,  1, S_LEFT, 
				BankAssure.chTHPlanName(BankAssure.BAY, temp.get("planCode")));
		drawText(PLANCODE,iRow,  1, S_LEFT, temp.get("planCode"));
		drawText(POLICYNO, iRow,  1, S_CENT, temp.get("policyNo"));
		drawDate2(CANCELDATE,iRow,  1, S_DATE, temp.get("cancelDate"));
		drawText(CANCELCODE,iRow,  1, S_CENT, temp.get("cancelCode"));
		drawText(PRENAME, iRow,  1, S_LEFT, Prename.getAbb(temp.get("preName")));
		drawText(FIRSTNAME, iRow,  1, S_LEFT, temp.get("firstName"));

		drawText(LASTNAME, iRow,  1, S_LEFT, temp.get("lastName"));
		drawText(IDNO,iRow,  1, S_CENT, temp.get("idNo"));
		// Sum and premium are the only cells drawn with 0 as the third argument and with SM_INT,
		// whose fmNumber format differs from the plain text styles.
		drawText(SUM,iRow,  0, SM_INT, temp.get("sum"));
		drawText(PREMIUM,iRow,  0, SM_INT, temp.get("premium"));	
		// Drops the first four characters, so "12345678" is shown as "5678". A salesID shorter
		// than four characters throws StringIndexOutOfBoundsException.
		drawText(SALESID,iRow,  1, S_CENT, temp.get("salesID").substring(4));
		drawText(SALESFIRSTNAME,iRow,  1, S_LEFT, temp.get("salseFirstName"));
		drawText(SALESLASTNAME,iRow,  1, S_LEFT, temp.get("salesLastName"));
		// The department code and name are trimmed of surrounding spaces before they are written.
		drawText(SMECODE,iRow,  1, S_LEFT, temp.get("smeCode").trim());
		drawText(SMENAME,iRow,  1, S_LEFT, temp.get("smeName").trim());
		drawDate2(APPROVEDATE,iRow,  1, S_DATE, temp.get("approveDate"));
	
	}
	
	public void defineStyle() throws Exception {


		fontName = "Arial";
		// font[1] is the only font built with false as its second argument, and it is the one
		// every data-cell style uses.
		font = new Font[4];
		font[0] = getFont((short) 10, true, (short) 8); 
		font[1] = getFont((short) 10, false, (short) 8);
		font[2] = getFont((short) 10, true, (short) 8);
		font[3] = getFont((short) 10, true, (short) 8);

		style = new CellStyle[MAX_STYLE];
		style[S_TABH] = getTextStyle(font[0], CellStyle.ALIGN_CENTER, (short) 47, fmNone);
		style[S_LEFT] = getTextStyle(true, font[1], CellStyle.ALIGN_LEFT, (short) 9, fmNone);
		style[S_CENT] = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER, (short) 9, fmNone);
		style[S_RIGHT] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short) 9, fmNone);
		style[S_NUMBER]  =
			getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short) 9, fmRadix);
		// Dates written by drawDate2 in printBody use this style with the fmDateMMM format.
		style[S_DATE]  = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER, (short) 9, fmDateMMM);
		style[S_HEAD] = getTextStyle(true, font[0], CellStyle.ALIGN_CENTER, (short) 12, fmNone);
		style[S_HEAD_LEFT] = getTextStyle(true, font[0], CellStyle.ALIGN_LEFT, (short) 9, fmNone);
		// printHead draws every header cell with this style.
		style[S_SHEAD] = getTextStyle(true, font[3], CellStyle.ALIGN_CENTER, (short) 31, fmNone);
		style[SM_DARK]  = getTextStyle(true, font[3], CellStyle.ALIGN_CENTER, (short) 12, fmNone);
		style[SM_LIGHT]  = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER, (short) 31, fmNone);
		style[SM_INT] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short) 9, fmNumber);
		style[SM_NUMBER] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short) 9, fmRadix);

	}

}
