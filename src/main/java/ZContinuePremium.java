/*
 * Builds an Excel sheet of premium totals from two submission files. The constructor opens the
 * files and positions both on key 3. searchData then scans each file from one fixed start key and
 * keeps records whose pay month falls in a fixed range. For each kept record it writes one temp
 * record with a bank code, month, premium type and premium plus extra premium. writeHead and
 * writeData fill the sheet through the inherited drawText, sharing the col and row cursor, with
 * one row per bank, month and type group. The sheet is saved to a fixed path and the process
 * exits.
 */
import insure.PlanType;

import manit.Layout;
import manit.M;
import manit.Masic;
import manit.Mframe;
import manit.Mrecord;
import manit.Msg;
import manit.Record;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;
import utility.cfile.TempFile;

public class ZContinuePremium extends BankWorkbook {
	/**
	 * Indexes into the style array filled by defineStyle; MAX_STYLE is its length, so a new style
	 * needs a new index below it and a larger MAX_STYLE.
	 */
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
	public static final int MAX_STYLE = 12;

	/**
	 * Widths for the four sheet columns written by writeHead and writeData, in the same order.
	 */
	int columnWidth[] = { 10, 15, 15, 30 };
	/**
	 * Cursor shared by writeHead and writeData; drawText calls post-increment col across a row and
	 * row at the last cell, so writeHead leaves row at 1 for the first data row.
	 */
	int col = 0;
	int row = 0;
	/**
	 * Built by createTemp, filled by searchData, then read in key order by writeData.
	 */
	TempFile			tmpFile;

	/**
	 * Sums amounts over runs of temp records sharing bank code, six-character pay month and the
	 * first character of premium type, writing one row when the key changes and once more after
	 * the loop; because the temp file is keyed on those fields, a group's records are adjacent and
	 * yield a single row.
	 */
	void writeData(Mrecord dsubmit,Mrecord dsubmit55,Mrecord bankMaster,Mrecord nbApplication) throws Exception {
		boolean found = tmpFile.first();
		boolean hasData = found;
		
		String summaryPremuim = M.setlen("0", 20);
		// The constructor exits when the temp file is empty, so a first record exists here and
		// seeds the first group.
		String oldBankCode=tmpFile.get("bankCode");
		String oldPayDate=tmpFile.get("payDate").substring(0, 6);
		String oldPremuimType=tmpFile.get("premiumType");
		while(found){
			
			if(oldBankCode.compareTo(tmpFile.get("bankCode"))==0 && oldPayDate.substring(0, 6).compareTo(tmpFile.get("payDate").substring(0, 6))==0 && oldPremuimType.charAt(0)==tmpFile.get("premiumType").charAt(0)) {
				// Same group: accumulate, e.g. amounts 1500 and 2500 for bank 001, month 255511,
				// type R end up as one row summing 4000.
				summaryPremuim = M.addnum(summaryPremuim, tmpFile.get("premuimPlusExtrapremium"));
			} else {
				col = 0;
				System.out.println("bankCode 1 = "+oldBankCode);
				drawText(col++, row, 1, S_LEFT,		oldBankCode);
				System.out.println("bankCode 1.1 = "+oldBankCode);
				drawText(col++, row, 1, S_LEFT,		oldPremuimType);
				// Reorders the stored six-character month, e.g. 255511 is shown as 11/2555.
				drawText(col++, row, 1, S_CENT,		oldPayDate.substring(4)+"/"+oldPayDate.substring(0, 4));
				drawText(col++, row++, 1, S_RIGHT, 	M.edits(summaryPremuim));
				
				summaryPremuim = M.setlen("0", 15);
				System.out.println("bankCode 2 = "+oldBankCode);
				// Remember the current record's keys so the following records are compared against
				// the new group.
				oldBankCode=tmpFile.get("bankCode");
				System.out.println("bankCode 3 = "+oldBankCode);
				oldPayDate=tmpFile.get("payDate").substring(0, 6);
				oldPremuimType=tmpFile.get("premiumType");
				// the current record opens the new group
				summaryPremuim = M.addnum(summaryPremuim, tmpFile.get("premuimPlusExtrapremium"));
			}
			found = tmpFile.next();
		}
		// write the last group
		if(hasData) {
			col = 0;
			drawText(col++, row, 1, S_LEFT,		oldBankCode);
			drawText(col++, row, 1, S_LEFT,		oldPremuimType);
			drawText(col++, row, 1, S_CENT,		oldPayDate.substring(4)+"/"+oldPayDate.substring(0, 4));
			drawText(col++, row++, 1, S_RIGHT, 	M.edits(summaryPremuim));
		}
	}
	
	/**
	 * Scans dsubmit and then dsubmit55 the same way, appending one temp record per matching row;
	 * the loops differ only in the file read and the S1 or S2 log prefix. Each scan starts at the
	 * first key not below a fixed value and stops once forBranch passes 805.
	 */
	void searchData(Mrecord dsubmit,Mrecord dsubmit55,Mrecord bankMaster,Mrecord nbApplication,Mrecord distributor) throws Exception {
		String bankCode="";
		String payDate="";
		String premuimType="";
		String summaryPremuim="";
		int i=0;

		boolean found = dsubmit.equalGreat("80425551001");
		// The year prefix is checked only on the record equalGreat lands on; the loop tests
		// forBranch but not the year, so later rows pass on the month range alone.
		found = found && dsubmit.get("payDate").substring(0, 4).compareTo("2555")==0;
		while(found && dsubmit.get("forBranch").compareTo("805")<=0) {
			bankCode="";
			payDate="";
			premuimType="";
			summaryPremuim="";	
			String plancodetest="";
			plancodetest=dsubmit.get("payDate").substring(0, 6);
			// Both bounds are inclusive and compared as text, so 255511 passes and 255601 does
			// not.
			if(plancodetest.compareTo("255510")>=0 && plancodetest.compareTo("255512")<=0){
				payDate=dsubmit.get("payDate").substring(0, 6);
				// M: bank MRTA plan, R: pay period of two or more, N: otherwise
				if(PlanType.isBankMRTA(dsubmit.get("planCode"))) {
					premuimType="M";
				} else if(dsubmit.get("payPeriod").substring(0, 2).compareTo("02")>=0) {
					premuimType="R";
				} else {
					premuimType="N";
				}
				// A record's amount is premium plus extra premium, added with M.addnum on the
				// field strings.
				summaryPremuim = M.addnum(dsubmit.get("premium"), dsubmit.get("extraPrem"));
				
				// On a distributor hit the bank code is characters 1 to 3 of parentStrID; on a
				// miss it is 000 and the row is logged but still counted.
				if(distributor.equal(dsubmit.get("ownerSalesID"))) {
					bankCode=distributor.get("parentStrID").substring(1, 4);
				} else {
					bankCode = "000";
					System.out.println("Not Found :"+dsubmit.get("referenceNo")+" "+dsubmit.get("tempPolicyNo"));
				}
				System.out.println("S1 "+
					"bankCode:"+bankCode+" "+
					"payDate:"+dsubmit.get("payDate")+" "+
					dsubmit.get("planCode")+" "+
					"premiumType:"+premuimType+" "+
					"premium:"+summaryPremuim);

				tmpFile.newRecord();
				// initRecord('0') fills the new record before the four fields are set; the amount
				// field is 11 characters wide per createTemp.
				tmpFile.initRecord('0');
				tmpFile.set("bankCode", bankCode);
				tmpFile.set("payDate", payDate);
				tmpFile.set("premiumType", premuimType);
				tmpFile.set("premuimPlusExtrapremium", summaryPremuim);
				tmpFile.add();
				
			}
			found = dsubmit.next();
		}
		
		// Same scan over dsubmit55, also started on key 3; rows from both files land in one temp
		// file and are summed together in writeData.
		found = dsubmit55.equalGreat("80425551001");
		found = found && dsubmit55.get("payDate").substring(0, 4).compareTo("2555")==0;
		while(found && dsubmit55.get("forBranch").compareTo("805")<=0) {
			bankCode="";
			payDate="";
			premuimType="";
			summaryPremuim="";	
			String plancodetest="";
			plancodetest=dsubmit55.get("payDate").substring(0, 6);
			if(plancodetest.compareTo("255510")>=0 && plancodetest.compareTo("255512")<=0){
				payDate=dsubmit55.get("payDate").substring(0, 6);
				if(PlanType.isBankMRTA(dsubmit55.get("planCode"))) {
					premuimType="M";
				} else if(dsubmit55.get("payPeriod").substring(0, 2).compareTo("02")>=0) {
					premuimType="R";
				} else {
					premuimType="N";
				}
				
				summaryPremuim = M.addnum(dsubmit55.get("premium"), dsubmit55.get("extraPrem"));
				
				if(distributor.equal(dsubmit55.get("ownerSalesID"))) {
					bankCode=distributor.get("parentStrID").substring(1, 4);
				} else {
					bankCode = "000";
					System.out.println("Not Found :"+dsubmit55.get("referenceNo")+" "+dsubmit55.get("tempPolicyNo"));
				}
				System.out.println("S2 "+
					"bankCode:"+bankCode+" "+
					"payDate:"+dsubmit55.get("payDate")+" "+
					dsubmit55.get("planCode")+" "+
					"premiumType:"+premuimType+" "+
					"premium:"+summaryPremuim);

				tmpFile.newRecord();
				tmpFile.initRecord('0');
				tmpFile.set("bankCode", bankCode);
				tmpFile.set("payDate", payDate);
				tmpFile.set("premiumType", premuimType);
				tmpFile.set("premuimPlusExtrapremium", summaryPremuim);
				tmpFile.add();
				
			}
			found = dsubmit55.next();
		}
		
	}
	
	/**
	 * Defines four text fields 3, 6, 1 and 11 characters wide with a single key on bankCode,
	 * payDate and premiumType; that key order is what lets writeData group adjacent records.
	 */
	void createTemp() throws Exception {
		String keys[] = {"bankCode","payDate","premiumType"};
		
		tmpFile = getTempFile(
				new String[] {"bankCode","payDate","premiumType","premuimPlusExtrapremium" },
				new char[] {   'T',     'T',      'T',			'T' },
				new int[] {    3,       6,        1,				11 },
				new int[] {    0 ,      0 ,       0 ,			0 },
				new String[][] {keys});
	}
	
	
	/**
	 * Builds a Layout from parallel arrays indexed by names, so types, sizes and precision must be
	 * at least as long as names; each entry of keys defines one key as a list of field names.
	 */
	private TempFile getTempFile(String[] names, char[] types, int[] sizes,
			int precision[], String[][] keys) {
		Layout layout = new Layout();
		for (int i = 0; i < names.length; i++) {
			layout.field(names[i], types[i], sizes[i], precision[i]);
		}
		Record rec = new Record();
		rec.setLayout(layout);
		rec.setBuffer();
		TempFile tempFile = new TempFile(rec);
		tempFile.setNoOfKey(keys.length);
		for (int i = 0; i < keys.length; i++) {
			tempFile.setKey(i, keys[i]);
		}
		return tempFile;
	}
	
	/**
	 * Writes the header row at the current cursor, leaving row at 1 and col at 4; writeData resets
	 * col to 0 before each row.
	 */
	void writeHead() throws Exception {
		setColumnWidth(columnWidth);
		drawText(col++, row, 1, S_CENT, "bankCode");
		drawText(col++, row, 1, S_CENT, "premiumType");
		drawText(col++, row, 1, S_CENT, "payDate");
		drawText(col++, row++, 1, S_CENT, "summaryPremuim");
	}
	
	
	/**
	 * Runs the report in order: open files, start key 3, create temp, scan, header, data, save;
	 * both the empty case and the end call System.exit(0), so nothing in main runs after
	 * construction.
	 */
	ZContinuePremium() throws Exception{
		
		Mrecord dsubmit = Masic.opens("dsubmit@cbranch");
		Mrecord dsubmit55 = Masic.opens("dsubmit55@cbranch");
		Mrecord bankMaster =Masic.opens("bankmaster@adc");
		Mrecord nbApplication = Masic.opens("nbapplication@cbranch");
		Mrecord distributor = Masic.opens("distributor@cunderwrite");
		
		// searchData's equalGreat and next rely on key 3 being started; a failure aborts with the
		// file's last error.
		if(!dsubmit.start(3)) throw new Exception("ZContinuePremium cannot start key 3 dsubmit@cbranch"+dsubmit.lastError());
		if(!dsubmit55.start(3)) throw new Exception("ZContinuePremium cannot start key 3 dsubmit55@cbranch"+dsubmit55.lastError());
		
		System.out.println("building temp...");
		createTemp();
		
		System.out.println("searching data...");
		searchData(dsubmit,dsubmit55,bankMaster,nbApplication,distributor);
		// An empty result exits before a sheet is created, which also keeps writeData from reading
		// fields of a missing first record.
		if(tmpFile.fileSize()==0) {
			System.out.println("not found data..!!");
			System.exit(0);
		}
		
		System.out.println("new sheet...");
		newSheet("sheet");
		
		System.out.println("writng headi..");
		writeHead();
		
		System.out.println("writng data...");
		writeData(dsubmit,dsubmit55,bankMaster,nbApplication);
		
		dsubmit.close();
		dsubmit55.close();
		bankMaster.close();
		nbApplication.close();
		
		System.out.println("saving excel...");
		String docFile = "/logfile/underwrite/ContinuePremuim.xls";
		saveBook(docFile);
		Msg.msg(new Mframe(), "Export Excel complete " + docFile);
		System.exit(0);
		
	}
	
	
	public static void main(String[] args) throws Exception {
		new ZContinuePremium();
	}
	
	/**
	 * Sets the font family and fills every index of style from four fonts; rows in this report use
	 * only S_LEFT, S_CENT and S_RIGHT.
	 */
	public void defineStyle() throws Exception {
		fontName = "DilleniaUPC";

		font = new Font[4]; // Font Style
		font[0] = getFont((short) 16, true, (short) 8); // bold
		font[1] = getFont((short) 16, false, (short) 8); // non bold
		font[2] = getFont((short) 16, true, (short) 9); // bold
		font[3] = getFont((short) 18, true, (short) 9); // bold 18

		style = new CellStyle[MAX_STYLE];

		// Table Header just a text
		style[S_TABH] = getTextStyle(font[0], CellStyle.ALIGN_CENTER,
				(short) 47, fmNone);

		// Normal text
		style[S_LEFT] = getTextStyle(true, font[1],
				CellStyle.ALIGN_LEFT, (short) 9, fmNone);
		style[S_CENT] = getTextStyle(true, font[1],
				CellStyle.ALIGN_CENTER, (short) 9, fmNone);
		style[S_RIGHT] = getTextStyle(true, font[1],
				CellStyle.ALIGN_RIGHT, (short) 9, fmNone);
		style[S_NUMBER] = getTextStyle(true, font[1],
				CellStyle.ALIGN_RIGHT, (short) 9, fmRadix);
		style[S_DATE] = getTextStyle(true, font[1],
				CellStyle.ALIGN_CENTER, (short) 9, fmDate);

		// Headers
		style[S_HGOLD] = getTextStyle(true, font[0],
				CellStyle.ALIGN_LEFT, (short) 51, fmNone);
		style[S_HBLUE] = getTextStyle(true, font[2],
				CellStyle.ALIGN_CENTER, (short) 18, fmNone);
		style[SM_DARK] = getTextStyle(true, font[3],
				CellStyle.ALIGN_CENTER, (short) 12, fmNone);
		style[SM_LIGHT] = getTextStyle(true, font[1],
				CellStyle.ALIGN_CENTER, (short) 31, fmNone);

		style[SM_INT] = getTextStyle(true, font[1],
				CellStyle.ALIGN_RIGHT, (short) 9, fmNumber);
		style[SM_NUMBER] = getTextStyle(true, font[1],
				CellStyle.ALIGN_RIGHT, (short) 9, fmRadix);

	}

}
