/*
 * Fills an .xlsx template with a daily report for one bank code. The Data sheet lists each
 * application grouped by status, and the Detail sheet has one row per employee with totals and
 * day-by-day case and premium pairs for the month of atDate. The constructor does all the work by
 * calling writeData. writeData loads the template, creates shared fonts and number formats, fills
 * Data then Detail, stretches three named ranges to the last written rows, recalculates formulas
 * and saves to fileName. The sheet writers hand their last row back through the lastRowData and
 * lastRowDetail fields.
 */
package rte.bl.adc.bay.daily;

import java.awt.Color;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;

import manit.M;
import manit.Mrecord;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFName;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import rte.bl.adc.GetPending;

import utility.adc.BF;
import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * One instance produces one output file, and its fields carry the state of that run between the
 * sheet writers and the cell writers.
 */
public class DSAPerformance{
	//  Config color
    XSSFColor
        white = new XSSFColor(new Color(255, 255,255)),
        red = new XSSFColor( new Color(251, 128, 105)),
        green = new XSSFColor( new Color(166,185,108)),
		blue = new XSSFColor( new Color(128, 197, 221)),
		yellow = new XSSFColor( new Color(255, 255, 179)),
		lavender = new XSSFColor(new Color(214, 170, 211)),
		orange = new XSSFColor(new Color(255, 165, 0)),
		yellow1 = new XSSFColor(new Color(255, 255, 0));

    /**
     * Alignment constants are copied into shorts so they can be passed straight to the writeText
     * overloads.
     */
    short 
        alignCenter = CellStyle.ALIGN_CENTER,
        alignRight = CellStyle.ALIGN_RIGHT,
        alignLeft = CellStyle.ALIGN_LEFT;
    
    /**
     * tempStruc drives the Detail rows, one per record; tempDetail is looked up by employeeID for
     * that row's figures; tempData is read status by status for the Data sheet.
     */
    private TempFile tempData, tempDetail, tempStruc;
    /**
     * atDate is a yyyymmdd string: its first six characters give the report month, and day columns
     * after it are left blank.
     */
    private String atDate;
    private String target ="";
    private String fileName = "";
    /**
     * Prefixed to every employee ID before looking it up in distributorEmployee.
     */
    String bankCode = BankAssure.BAY;
	/**
	 * Used only for the pending-reason column of Data rows whose status is P.
	 */
	GetPending pendingClass = new GetPending();
	// Set the path to the Excel file template
    String templateName = "/bankdata/bay/Daily_Report_DSA_Performance_Teamplate.xlsx";
	// data formats
	short
		format1, format2, format3, format4, percentFormat;
	/**
	 * Set by writeData when the template is opened; every cell writer creates its styles from it,
	 * so they cannot run before writeData.
	 */
	XSSFWorkbook wb;
	/**
	 * Both hold 1-based Excel row numbers as strings, used to rewrite the ends of the named
	 * ranges.
	 */
	String 
		lastRowDetail = "", lastRowData = "";   
	/**
	 * smallFont (9 pt) goes on text cells; normalFont (8 pt) goes on numeric, percent and date
	 * cells.
	 */
	XSSFFont smallFont, normalFont;
	
    /**
     * Building the object writes the file immediately, and any I/O or data error propagates out of
     * the constructor.
     */
    public DSAPerformance(TempFile tempStruc, TempFile tempData
		, TempFile tempDetail,String fileName, String atDate, String target) throws Exception{
		System.out.println("================= ==> PrintDSADailyReport <===============");
		this.tempStruc = tempStruc;
        this.tempData = tempData;
		this.tempDetail = tempDetail;
		this.fileName = fileName;
		this.atDate = atDate;
        this.target = target;
		System.out.println("excel file --> "+ fileName);
		writeData();
    }

    /**
     * The template path is fixed, so each run starts from the same unfilled workbook and writes
     * the result to fileName.
     */
    void writeData()throws Exception{
        FileInputStream fis = new FileInputStream(templateName);            
        wb = new XSSFWorkbook(fis);

        CreationHelper createHelper = wb.getCreationHelper();
		smallFont = wb.createFont();
		smallFont.setFontName("Arial");
		smallFont.setFontHeightInPoints((short) 9);
		normalFont = wb.createFont();
		normalFont.setFontName("Arial");
		normalFont.setFontHeightInPoints((short) 8);
		// Formats are registered once here and shared by index across all cells, so they must
		// exist before either sheet writer runs.
		format1 = createHelper.createDataFormat().getFormat("#,##0.00;(#,##0.00); \"-\";");
		format2 = createHelper.createDataFormat().getFormat("d-mmm");
		format3 = createHelper.createDataFormat().getFormat("DD/MM/YYYY");
		format4 = createHelper.createDataFormat().getFormat("#,##0;(#,##0); \"-\";");
		percentFormat = createHelper.createDataFormat().getFormat("0%");
              
		// Data is filled before Detail, but only the order against the range rewrite matters: both
		// last-row fields must be set before the names below are changed.
		writeInSheetData(wb,tempData);
		writeInSheetDetail(wb, tempStruc, tempDetail);
		
		// Change range names to end at the last written rows
		XSSFName 
			detail1 = wb.getNameAt(1)
			, detail2 = wb.getNameAt(2)
			, data = wb.getNameAt(3);
		// Named ranges 1 and 2 must belong to Detail and range 3 to Data, since their indices in
		// the template decide which last row each one gets.
		String
			fortD1= detail1.getRefersToFormula()
			, fortD2= detail2.getRefersToFormula()
			, fortD3= data.getRefersToFormula();
		// Everything after the last "$" is replaced. For example, a range ending "$Z$20" with
		// lastRowDetail "30" becomes one ending "$Z$30", so the ranges cover exactly the rows
		// written this run.
		String
			newfortD1 = fortD1.substring(0,fortD1.lastIndexOf("$")+1) + lastRowDetail
			, newfortD2 = fortD2.substring(0,fortD2.lastIndexOf("$")+1) + lastRowDetail
			, newfortD3 = fortD3.substring(0, fortD3.lastIndexOf("$")+1) + lastRowData;
		detail1.setRefersToFormula(newfortD1);
		detail2.setRefersToFormula(newfortD2);
		data.setRefersToFormula(newfortD3);

		// jump to sheet Summary
		XSSFSheet summarySheet = wb.getSheet("Summary");
		// The first sheet is made active and Summary is marked selected, so the file opens on the
		// summary.
		wb.setActiveSheet(0);
		summarySheet.setSelected(true);
		// Formulas are evaluated before saving so their cached results match the newly written
		// data and the resized ranges.
		XSSFFormulaEvaluator.evaluateAllFormulaCells(wb);
        FileOutputStream fos = new FileOutputStream(fileName);
        try {
            wb.write(fos);
        } finally {
            fos.close();
        }
    }

	/**
	 * Writes the month's day headers, then one row per tempStruc record in that file's order, and
	 * records the last row for the named ranges.
	 */
	void writeInSheetDetail(
			XSSFWorkbook workbook, TempFile tempStruc, TempFile tempDetail) throws Exception {
		XSSFSheet sheet = workbook.getSheet("Detail");
		// print detail head
		printHead_Detail(sheet);
		
		// Index 6 is Excel row 7. With three records, rows 6 to 8 are filled and row ends at 9,
		// which is the last filled row in 1-based Excel numbering.
		int 
			row = 6;
		boolean beenData;      
		// Opened once and reused for every row's name lookups.
		Mrecord distEmployee = CFile.opens("distributorEmployee@cunderwrite");
		for (beenData = tempStruc.first(); beenData; beenData  = tempStruc.next()) {
			printDetail_Detail(tempStruc, tempDetail, distEmployee, row, sheet);
			row++;
		}
		lastRowDetail = row + "";
		sheet.setSelected(false);
	}
	void printHead_Detail(Sheet sheet) throws Exception {
		// date of report 
		writeText(sheet.getRow(1), 7, DateInfo.formatDate(7, atDate), orange, alignCenter, null);
		Row row = sheet.getRow(4);
		// Column 18 is where day data begins in printDetail_Detail: 8 text columns plus 10 figure
		// columns. Each day takes two columns, matching its Case and Prem pair.
		int col = 18;
		String last = DateInfo.lastDayOfMonth(atDate);
		// yyyymmdd strings compare correctly as text, so the loop runs from day 01 through the
		// month's last day, including days after atDate.
		for (String date = atDate.substring(0,6) + "01"; date.compareTo(last) <= 0; date = DateInfo.nextDay(date, 1)) {
			writeDateHead(row, col, date, yellow1);
			col += 2;
		}
	}
	/**
	 * Fills one pre-existing template row: four ID and name pairs, then either figures from
	 * tempDetail or zeros when the employee has no detail record.
	 */
	public void printDetail_Detail(
		TempFile tempStruct, TempFile tempDetail, Mrecord distEmployee, int row, Sheet sheet
	) throws Exception {
			int col = 0;      
			String
            vpName = "",
            teamHeadName = "",
            teamManagerName = "",
            name = "";

			// The single distEmployee cursor is repositioned by each lookup, and each name is read
			// right after its own match. An ID that is not found leaves its name empty.
			if (distEmployee.equal(bankCode+ tempStruct.get("vpID"))){
				vpName = distEmployee.get("firstName").trim() + " " + distEmployee.get("lastName").trim();
			}        
			if (distEmployee.equal(bankCode+ tempStruct.get("teamHeadID"))){
				teamHeadName = distEmployee.get("firstName").trim() + " " + distEmployee.get("lastName").trim();
			}
			if (distEmployee.equal(bankCode+ tempStruct.get("teamManagerID"))){
				teamManagerName = distEmployee.get("firstName").trim() + " " + distEmployee.get("lastName").trim();
			}
			if (distEmployee.equal(bankCode+ tempStruct.get("employeeID"))){
				name = distEmployee.get("firstName").trim() + " " + distEmployee.get("lastName").trim();
			}
			// The Detail template must already contain this row; unlike the Data sheet, no row is
			// created here when it is missing.
			Row row1 = sheet.getRow(row);
			System.out.println("Detail row = "+ row + " --> " + row1);
			row1.setHeight((short)350);
			writeText(row1,col++, displayEmpID(tempStruct.get("vpID")), white, alignCenter);
			writeText(row1,col++, vpName, white, alignLeft);
			writeText(row1,col++, displayEmpID(tempStruct.get("teamHeadID")), white, alignCenter);
			writeText(row1,col++, teamHeadName, white, alignLeft);
			writeText(row1,col++, displayEmpID(tempStruct.get("teamManagerID")), white, alignCenter);
			writeText(row1,col++, teamManagerName, white, alignLeft);
			writeText(row1,col++, displayEmpID(tempStruct.get("employeeID")), white, alignCenter);
			writeText(row1,col++, name, white, alignLeft);  

			// write data SLA #, Premium
			if (tempDetail.equal(tempStruct.get("employeeID"))){
				writeNumeric(row1,col++, tempDetail.get("pendingCase"),white, true);
				writeNumeric(row1,col++, tempDetail.get("pendingPrem"),white, false);
				writeNumeric(row1,col++, tempDetail.get("submitCase"),white, true);
				writeNumeric(row1,col++, tempDetail.get("submitPrem"),white, false);  
				// The total columns are M.addnum of the pending and submit values, case count and
				// premium respectively.
				writeNumeric(row1,col++, M.addnum(tempDetail.get("pendingCase"), tempDetail.get("submitCase")), white, true);
				writeNumeric(row1,col++, M.addnum(tempDetail.get("pendingPrem"), tempDetail.get("submitPrem")), white, false);  
				writeNumeric(row1,col++, tempDetail.get("approveCase"),white, true);
				writeNumeric(row1,col++, tempDetail.get("approvePrem"),white, false);  
				writeNumeric(row1,col++, tempStruct.get("target"),white, false);
				writePersent(row1,col++, tempDetail.get("approvePrem"), tempStruct.get("target"));

				int column = col;
				String last = DateInfo.lastDayOfMonth(atDate);
				// Day fields are read with the two-digit day as key prefix, such as "15Case" and
				// "15Prem". If atDate ends in 15, days 01 to 15 get values and later days get
				// blank cells that keep the style.
				for (String date = atDate.substring(0,6) + "01"; date.compareTo(last) <= 0; date = DateInfo.nextDay(date, 1)) {                
					if (date.compareTo(atDate) <=0) {
						String day = date.substring(6);
						writeNumeric(row1,column++, tempDetail.get(day + "Case"),white, true);
						writeNumeric(row1,column++, tempDetail.get(day + "Prem"),white, false);
					} else {
						writeNumeric(row1,column++, "",white, true);
						writeNumeric(row1,column++, "",white, false);
					}
				}
			} else {
				// With no detail record the employee still gets a full row, with zeros up to
				// atDate, so the named ranges and the day columns stay aligned.
				writeNumeric(row1,col++,"0" ,white, true);
				writeNumeric(row1,col++,"0" ,white, false);
				writeNumeric(row1,col++,"0" ,white, true);
				writeNumeric(row1,col++,"0" ,white, false);
				writeNumeric(row1,col++,"0" ,white, true);
				writeNumeric(row1,col++,"0" ,white, false);
				writeNumeric(row1,col++,"0" ,white, true);
				writeNumeric(row1,col++,"0" ,white, false);
				writeNumeric(row1,col++, tempStruct.get("target"),white, false);
				writePersent(row1,col++,"0" , tempStruct.get("target"));

				int column = col;
				String last = DateInfo.lastDayOfMonth(atDate);
				for (String date = atDate.substring(0,6) + "01"; date.compareTo(last) <= 0; date = DateInfo.nextDay(date, 1)) {                
					if (date.compareTo(atDate) <=0) {

						writeNumeric(row1,column++,"0" ,white, true);
						writeNumeric(row1,column++, "0",white, false);
					} else {
						writeNumeric(row1,column++, "",white, true);
						writeNumeric(row1,column++, "",white, false);
					}
				}
			}
      }
	/**
	 * Writes the approved premium as a fraction of target. The "0%" format shows a value of 0.85
	 * as 85%.
	 */
	void writePersent(Row row, int pos, String complete, String target){
		Cell cell = row.createCell(pos);
		// set style for cell
		XSSFCellStyle style = wb.createCellStyle();
		style.setFillForegroundColor(white);
		style.setFont(normalFont);
		style.setFillPattern(CellStyle.SOLID_FOREGROUND);
		//set format
		style.setDataFormat(percentFormat);
		// set border
		style.setBorderLeft(CellStyle.BORDER_THIN);
		style.setBorderRight(CellStyle.BORDER_THIN);
		style.setBorderTop(CellStyle.BORDER_THIN);
		style.setBorderBottom(CellStyle.BORDER_THIN);        
		cell.setCellStyle(style);          
		// Write value
		if (M.itis(target,'0')){
			cell.setCellValue(Float.valueOf("0.00").floatValue());
		}else {
			cell.setCellValue((Double.valueOf(M.divide(complete, target, 2))).doubleValue());
		}        
	}

	// To write value with Text
	void writeText(Row row, int pos, String text, XSSFColor bgColor, short align) {
		// Delegates with a null font.
		writeText(row, pos, text, bgColor, align, null);
	}
	/**
	 * createCell replaces any cell already at pos, so the template's own style there is lost and
	 * replaced by a new style with smallFont, thin borders, a solid fill and wrapping.
	 */
	void writeText(Row row, int pos, String text, XSSFColor bgColor, short align, Font font) {
		System.out.println("row = " + row);
        Cell cell = row.createCell(pos);
		System.out.println("cell = " + cell);
        // set style for cell
        XSSFCellStyle style = wb.createCellStyle();
		style.setFont(smallFont);
        style.setAlignment(align);
        style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
        // set border
        style.setBorderLeft(CellStyle.BORDER_THIN);
		style.setBorderRight(CellStyle.BORDER_THIN);
		style.setBorderTop(CellStyle.BORDER_THIN);
		style.setBorderBottom(CellStyle.BORDER_THIN);
		style.setFillForegroundColor(bgColor);
		style.setFillPattern(CellStyle.SOLID_FOREGROUND);
        style.setWrapText(true);
		cell.setCellStyle(style);
		// The cell is forced to string type, so numeric-looking IDs are stored as text.
		cell.setCellType((short) Cell.CELL_TYPE_STRING);
        cell.setCellValue(text);
	}
      // To write value with Numeric
	void writeNumeric(Row row, int pos, String numberic , XSSFColor bgColor, boolean isCount) {
		System.out.println("row = " + row);
        Cell cell = row.createCell(pos);
		System.out.println("cell = " + cell);
        // set style for cell
        XSSFCellStyle style = wb.createCellStyle();
		style.setFont(normalFont);
        // set border
        style.setBorderLeft(CellStyle.BORDER_THIN);
		style.setBorderRight(CellStyle.BORDER_THIN);
		style.setBorderTop(CellStyle.BORDER_THIN);
		style.setBorderBottom(CellStyle.BORDER_THIN);
		if(isCount){
			// whole-number format, zero shown as "-"
			style.setDataFormat(format4);
		}else{
			// two-decimal format, zero shown as "-"
			style.setDataFormat(format1);
		}        
        // set alignment 
        style.setAlignment(alignRight);
        style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
        // set background color
		style.setFillForegroundColor(bgColor);
		style.setFillPattern(CellStyle.SOLID_FOREGROUND);
        // Write value
		if (numberic.trim().length()>0){
			cell.setCellValue(Double.valueOf(numberic).doubleValue());
		}		
		cell.setCellStyle(style);
	}
	// Writes a day header into the existing template cell
	void writeDateHead(Row row, int column, String sdate, XSSFColor bgColor) throws Exception {
		// Reuses the template's existing cell and style, so the cell must exist in the header row.
		// Changing that style object changes every cell that shares it.
		Cell cell = row.getCell(column);
		// set style for cell
		XSSFCellStyle style = (XSSFCellStyle)cell.getCellStyle();
		//set format
		style.setDataFormat(format2);
		cell.setCellStyle(style);
		int year = Integer.parseInt(sdate.substring(0,4)) - 543;    // Buddhist year to Gregorian
		int month = Integer.parseInt(sdate.substring(4,6)) - 1;  
		int day = Integer.parseInt(sdate.substring(6));  
		// java.util.Date takes years from 1900 and zero-based months, so month "04" becomes 3.
		cell.setCellValue(new Date(year - 1900, month, day));
	}
		  
	/**
	 * Same year conversion as writeDateHead, but on a new cell with its own style and the
	 * DD/MM/YYYY format.
	 */
	void writeDate(Row row, int pos, String sdate, XSSFColor bgColor) throws Exception {
		System.out.println("row = " + row);
		Cell cell = row.createCell(pos);
		System.out.println("cell = " + cell);
		// set style for cell
		XSSFCellStyle style = wb.createCellStyle();
		style.setFont(normalFont);
		style.setFillForegroundColor(bgColor);
		style.setFillPattern(CellStyle.SOLID_FOREGROUND);
		//set format
		style.setDataFormat(format3);
		//set border
		style.setBorderLeft(CellStyle.BORDER_THIN);
		style.setBorderRight(CellStyle.BORDER_THIN);
		style.setBorderTop(CellStyle.BORDER_THIN);
		style.setBorderBottom(CellStyle.BORDER_THIN);
        style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cell.setCellStyle(style);
		// Values matched by M.itis against '0', such as the "00000000" passed for unissued
		// policies, leave the cell styled but empty.
		if (!M.itis(sdate,'0')){
			int year = Integer.parseInt(sdate.substring(0,4)) - 543;  
			int month = Integer.parseInt(sdate.substring(4,6)) - 1;  
			int day = Integer.parseInt(sdate.substring(6));  
			cell.setCellValue(new Date(year - 1900, month, day));
		} 
	}
	/****************************Write In Sheet Data*************************************************/
	void writeInSheetData(
		XSSFWorkbook workbook, TempFile tempData) throws Exception {
		// Index 2 is Excel row 3, so after n written rows, row ends at 2 + n, the last filled
		// 1-based row.
		XSSFSheet sheet = workbook.getSheet("Data");
		int row = 2;      
		// This order sets both the order of the row groups on the sheet and the order of the
		// legend.
		String[] status = {"A","O","P","S","C"}; 
		
		Mrecord
			nbApp = CFile.opens("nbapplication@cbranch")
			, distEmployee =  CFile.opens("distributorEmployee@cunderwrite")
			, appDetail =  CFile.opens("mortgage", "appdetail");
		for (int i=0; i < status.length; ++i){
			String valueStatus = status[i];
			XSSFColor bgColor = colorStatus(valueStatus);
			boolean beenData;
			// The loop relies on tempData being ordered with status first: it starts at the first
			// record from great(valueStatus) and stops at the first record with a different
			// status.
			for (beenData = tempData.great(valueStatus); beenData && tempData.get("status") .compareTo(valueStatus) == 0 ; beenData  = tempData.next()) {     
				// Records without a matching nbapplication entry are skipped and do not use up a
				// row.
				if (nbApp.equal(tempData.get("tempPolicyNo"))) { // In case need to check this policy exist or not  
					String yymm = nbApp.get("yymm");
					String appSuffix = "";
					// The mortgage table name is "app" plus a suffix chosen from yymm. For values
					// M.itis does not match, the suffix is "25" followed by yymm, and the same
					// suffix starts the appdetail key.
					if (M.itis(yymm, '7')) {
						appSuffix = "777777";
					} else {
						appSuffix = "25" + yymm;
					}

					Mrecord mortgageApp =  CFile.opens("mortgage", "app" + appSuffix);
					// A new mortgage handle is opened for each row. A failed lookup is passed to
					// BF.initRecord before fields are read from the record.
					if (!mortgageApp.equal(nbApp.get("planCode")+ "000"+ nbApp.get("applicationNo"))) {
						BF.initRecord(mortgageApp);
					}

					if (!appDetail.equal(appSuffix + nbApp.get("planCode") + "000" + nbApp.get("applicationNo"))) {
						BF.initRecord(appDetail);
					}
					printDetail_Data(tempData, nbApp, mortgageApp, distEmployee, appDetail, row, bgColor, sheet);
					row++;
				}              
			}                         
		}
		// legend below the data rows
		lastRowData = row + "";
		// Two empty rows separate the data from the legend.
		row++;
		row++;
		// The legend heading row, followed by one row per status in its display text and colour.
		Row row1 = sheet.createRow((short) row++);
		writeText(row1, 1, M.stou("**\u00cb\u00c1\u00d2\u00c2\u00e0\u00cb\u00b5\u00d8**"), white, alignCenter );
		for(int i = 0; i < status.length; i++){
			row1 = sheet.createRow((short) row++);
			writeText(row1, 1, displayStatus(status[i]), colorStatus(status[i]), alignCenter );
		}
		sheet.setSelected(false);
	}
	/**
	 * Background colour per status code. Unknown codes fall back to white, the same colour as S.
	 */
	XSSFColor colorStatus(String valueStatus ){
		if (valueStatus.compareTo("A") == 0) {
			return green;
		} else if (valueStatus.compareTo("O") == 0) {
			return blue;
		} else if (valueStatus.compareTo("P") == 0) {
			return yellow;
		} else if (valueStatus.compareTo("S") == 0) {
			return white;
		} else if (valueStatus.compareTo("W") == 0) {
			return lavender;
		} else if (valueStatus.compareTo("C") == 0) {
			return red;
		}
		return white;
	}
	/**
	 * Fills one Data row with the bgColor of its status, drawing on tempData, the nbApp and
	 * mortgage records, and appDetail.
	 */
	public void printDetail_Data(
		TempFile tempData, Mrecord nbApp, Mrecord mortgageApp, Mrecord distEmployee,
		Mrecord appDetail, int row, XSSFColor bgColor, Sheet sheet
	) throws Exception {
			int col = 0;      
			String
            vpName = "",
            teamHeadName = "",
            teamManagerName = "",
			name = ""
			;
			Row row1 = sheet.getRow(row);
			System.out.println("Data row = "+ row + " --> " + row1);
			// Data rows beyond the template's existing rows are created on demand.
			if (row1 == null){
				row1 = sheet.createRow((short) row);
			}        
			System.out.println("Detail row = "+ row + " --> " + row1);
                  
			if (distEmployee.equal(bankCode+ tempData.get("vpID"))){
				vpName = distEmployee.get("firstName").trim() + " " + distEmployee.get("lastName").trim();
			}        
			if (distEmployee.equal(bankCode+ tempData.get("teamHeadID"))){
				teamHeadName = distEmployee.get("firstName").trim() + " " + distEmployee.get("lastName").trim();
			}
			if (distEmployee.equal(bankCode+ tempData.get("teamManagerID"))){
				teamManagerName = distEmployee.get("firstName").trim() + " " + distEmployee.get("lastName").trim();
			}
			if (distEmployee.equal(bankCode+ tempData.get("employeeID"))){
				name = distEmployee.get("firstName").trim() + " " + distEmployee.get("lastName").trim();
			}
			// Columns start with the team head; the Data layout has no column for the VP.
			writeText(row1,col++, displayEmpID(tempData.get("teamHeadID")), bgColor, alignCenter);
			writeText(row1,col++, teamHeadName, bgColor, alignLeft);
			writeText(row1,col++, displayEmpID(tempData.get("teamManagerID")), bgColor, alignCenter);
			writeText(row1,col++, teamManagerName, bgColor, alignLeft);
			writeText(row1,col++, displayEmpID(tempData.get("employeeID")), bgColor, alignCenter);
			writeText(row1,col++, name, bgColor, alignLeft);
			writeText(row1,col++, tempData.get("firstName").trim() + " " + tempData.get("lastName").trim(), bgColor, alignLeft);
			writeText(row1,col++, tempData.get("branchCode"), bgColor, alignLeft);  

			writeText(row1,col++, mortgageApp.get("prmiseNo"), bgColor, alignCenter);
			writeText(row1,col++, tempData.get("policyNo"), bgColor, alignCenter);
			writeText(row1,col++, displayPlan(nbApp.get("planCode")), bgColor, alignCenter);
			writeText(row1,col++, appDetail.get("loanAcc1"), bgColor, alignCenter);
			writeText(row1,col++, displayPayBy(mortgageApp.get("cash")), bgColor, alignCenter);
			writeNumeric(row1,col++, nbApp.get("totalPremium"),bgColor, false);
			writeNumeric(row1,col++, mortgageApp.get("lifeSum"),bgColor, false);
			writeDate(row1,col++, mortgageApp.get("loanApproveDate"),bgColor);
			writeDate(row1,col++, tempData.get("receiveDate"),bgColor);
			// An issue date matched by M.itis against '0', or one later than atDate, is written as
			// "00000000", which writeDate leaves empty.
			if (M.itis(tempData.get("issueDate"),'0') || tempData.get("issueDate"). compareTo(atDate) > 0){
				writeDate(row1,col++,"00000000",bgColor);
			}else{
				writeDate(row1,col++, tempData.get("issueDate"),bgColor);
			}
			writeText(row1,col++, displayStatus(tempData.get("status")), bgColor, alignCenter);
			// Only pending cases get a reason text; every other status gets an empty, styled cell
			// so the column stays bordered.
			if (tempData.get("status").compareTo("P")==0){
				writeText(row1, col++, pendingClass.textPending(bankCode, tempData.get("tempPolicyNo"), atDate), bgColor, alignLeft);
			}else {
				writeText(row1, col++,"",bgColor, alignLeft);
			}
		
      }
	/**
	 * Maps a status code to its display text and returns unknown codes unchanged.
	 */
	String displayStatus(String temp) {
		if (temp.compareTo("A") == 0 ) {
			return M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4");
		} else if (temp.compareTo("O") == 0) {
			return M.stou("\u00c3\u00cd\u00a4\u00e8\u00d2\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9");
		} else if (temp.compareTo("P") == 0) {
			return M.stou("Pending");
		} else if (temp.compareTo("S") == 0) {
			return M.stou("Submission");
		} else if (temp.compareTo("C") == 0) {
			return M.stou("Cancelled");
		}else if (temp.compareTo("W") == 0) {
			return M.stou("Rejected");
		}
		return temp;
	}
	/**
	 * Maps the Y and N values of the mortgage cash field to display text; other values pass
	 * through unchanged.
	 */
	String displayPayBy(String temp) {
		if (temp.compareTo("Y") == 0) {
			return M.stou("\u00e0\u00a7\u00d4\u00b9\u00ca\u00b4");
		} else if (temp.compareTo("N") == 0) {
			return M.stou("\u00a1\u00d9\u00e9\u00e0\u00ba\u00d5\u00e9\u00c2");
		}
		return temp;
	}      
	/**
	 * Strips leading zeros: "000123" becomes "123", and an all-zero ID becomes "".
	 */
	String displayEmpID(String temp) {
		while (temp.length() > 0 && temp.charAt(0) == '0')
		temp = temp.substring(1);
		return temp;
	}
	/**
	 * Maps the four known plan codes to display names; any other code is shown unchanged.
	 */
	String displayPlan(String temp){
		if (temp.compareTo("ML21") == 0 ){
			return M.stou("MRTA1");
		} else if (temp.compareTo("ML22") == 0 ){
			return M.stou("MRTA2");
		} else if (temp.compareTo("ML23") == 0 ){
			return M.stou("MRTA3");
		} else if (temp.compareTo("ML29") == 0 ){
			return M.stou("MLTA");
		}
		return temp;
	}
}
