/*
 * Fills a copy of a spreadsheet template with one month's per-employee performance figures and
 * per-application rows, then saves it as a new .xls file. Construction does all the work: the
 * constructor stores its inputs and calls writeData. writeData loads the template into wb, creates
 * the fonts and number formats the writers share, and fills the Data sheet and then the Detail
 * sheet. It then stretches three named ranges down to the last rows those two writers recorded,
 * recomputes formulas and writes the file. Every cell writer takes its style from the cellStyles
 * cache, so cells that look the same share one style object; wb, the fonts and the formats exist
 * only once writeData has set them.
 */
package rte.bl.adc.bay.daily;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import manit.M;
import manit.Mrecord;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFName;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import rte.bl.adc.GetPending;

import utility.adc.BF;
import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Keeps the workbook and the report inputs in fields so the writer methods can share them; since
 * the constructor itself builds and saves the file, any failure surfaces as an exception from
 * construction.
 */
public class DSAPerformanceXLS {
	HSSFWorkbook book = new HSSFWorkbook();
	/**
	 * Palette indices passed to setFillForegroundColor as cell fill colours; colorStatus picks
	 * among them for each application status.
	 */
	short white = 9;
	short red = 29;
	short green = 50;
	short blue = 49;
	short yellow = 51;
	short lavender = 46;
	short orange = 53;
	short yellow1 = 43;
	short aC = CellStyle.ALIGN_CENTER;
	short aR = CellStyle.ALIGN_RIGHT;
	short aL = CellStyle.ALIGN_LEFT;
	private TempFile tempData,tempDetail,tempStruc;
	private String atDate;
	private  String target="";
	private String fileName="";
	String bankCode=BankAssure.BAY;
	GetPending pendingClass=new GetPending();
	
	/**
	 * Template read by writeData; it must hold sheets named Summary, Data and Detail and at least
	 * four defined names, because those are looked up by sheet name and by name index 1 to 3.
	 */
	String templateName="/bankdata/bay/Daily_Report_DSA_Performance_Teamplate.xls";
	short format1,format2,format3, format4,fmPer;
	HSSFWorkbook wb;
	/**
	 * Set by the two sheet writers to the 1-based spreadsheet number of their last written row.
	 * Trace: the Detail loop starts at index 6, and after three records row is 9, which is the
	 * 1-based number of index 8, the last row written.
	 */
	String lastRowDetail = "";
	String lastRowData = "";
	HSSFFont fs;
	HSSFFont fn;
	/**
	 * Styles are keyed by "text/colour/align", "colour/isCase", "date/colour" or "percent". The
	 * distinct key shapes keep the four writers' styles apart, and each style is built once per
	 * key and reused for every later cell with that key.
	 */
	private Map<String, HSSFCellStyle> cellStyles = new HashMap<String, HSSFCellStyle>();
	
	public DSAPerformanceXLS(
			TempFile tempStruc,
			TempFile tempData,
			TempFile tempDetail,
			String fileName,
			String atDate,
			String target) throws Exception
	{
		System.out.println("================= ==> PrintDSADailyReport <===============");
		this.tempStruc=tempStruc;
		this.tempData=tempData;
		this.tempDetail=tempDetail;
		this.fileName=fileName;
		this.atDate=atDate;
		this.target=target;
		System.out.println("excel file --> "+fileName);
		writeData();
	}
	/**
	 * The two sheet writers must run before the named ranges are rewritten, because the range ends
	 * come from the row numbers they leave in lastRowDetail and lastRowData.
	 */
	void writeData() throws Exception
	{
		FileInputStream inp=new FileInputStream(templateName);
		wb = new HSSFWorkbook(inp);
		
		CreationHelper helper=wb.getCreationHelper();
		// fs (9 pt) is the font for writeText; fn (8 pt) is the font for the numeric, date and
		// percent writers.
		fs = wb.createFont();
		fs.setFontName("Arial");  
		fs.setFontHeightInPoints((short)9);
		fn = wb.createFont();
		fn.setFontName("Arial");  
		fn.setFontHeightInPoints((short)8);
		// format1 and format4 show negatives in parentheses and zero as a dash, with two decimals
		// for premiums and none for case counts; format2 is the day-month header, format3 the full
		// date, fmPer the percentage.
		format1 =helper.createDataFormat().getFormat("#,##0.00;(#,##0.00); \"-\";");
		format2 =helper.createDataFormat().getFormat("d-mmm");  
		format3 =helper.createDataFormat().getFormat("DD/MM/YYYY");  
		format4 =helper.createDataFormat().getFormat("#,##0;(#,##0); \"-\";");  
		fmPer=helper.createDataFormat().getFormat("0%");
		
		
		//Write Data on Sheet Data
		writeInSheetData(wb, tempData);
		//Write Data on Sheet Detail
		writeInSheetDetail(wb,tempStruc,tempDetail);
		
		
		
		// The defined names are taken by position, not by name, and index 0 is left unchanged; the
		// first two are cut off at the Detail sheet's last row and the third at the Data sheet's
		// last row.
		HSSFName forPT2=wb.getNameAt(1);
		HSSFName forPT3=wb.getNameAt(2);
		HSSFName forPT4=wb.getNameAt(3);
		// Everything after the last "$" of each reference is its end row and gets replaced: a
		// reference ending "$Z$40" with lastRowDetail "12" ends "$Z$12". With no records the
		// Detail end row is 6, the row just above the first data row.
		String namePT2=forPT2.getRefersToFormula();
		String namePT3=forPT3.getRefersToFormula();
		String namePT4=forPT4.getRefersToFormula();
		
		// extend the named ranges down to the last written row
		namePT2=namePT2.substring(0, namePT2.lastIndexOf("$")+1)+lastRowDetail;
		namePT3=namePT3.substring(0, namePT3.lastIndexOf("$")+1)+lastRowDetail;
		namePT4=namePT4.substring(0, namePT4.lastIndexOf("$")+1)+lastRowData;
		
		forPT2.setRefersToFormula(namePT2);
		forPT3.setRefersToFormula(namePT3);
		forPT4.setRefersToFormula(namePT4);
		
		// The first sheet is made active and Summary is selected; both writers deselect their own
		// sheets, so neither stays selected next to it.
		HSSFSheet sheet=wb.getSheet("Summary");  
		
		wb.setActiveSheet(0); 
		  
		sheet.setSelected(true);
		
		// Cached results of every formula, including those that read the stretched ranges, are
		// recomputed so the saved file holds values that match the new data.
		HSSFFormulaEvaluator.evaluateAllFormulaCells(wb);
		
		// The stream is closed in finally, so the output file handle is released even when writing
		// fails.
		FileOutputStream fileOut = new FileOutputStream(fileName);
		try {
	    wb.write(fileOut);
		} finally {
			fileOut.close();
		}
	}
	/**
	 * Writes one Detail row per record of temp, from row index 6 downward in the order temp
	 * iterates; tempDetail supplies each row's figures, looked up by employee ID.
	 */
	void writeInSheetDetail(HSSFWorkbook wb, TempFile temp,TempFile tempDetail) throws Exception{
    	HSSFSheet sheet=wb.getSheet("Detail");
    	
    	printHead_Detail(sheet);
    	int row=6;
    	
    	// Opened once here and reused for the four name lookups of every row.
    	Mrecord employeeFile=CFile.opens("distributorEmployee@cunderwrite");
    	
		for(boolean ok=temp.first();ok;ok=temp.next())
		{				
			
			printDetail_Detail(temp,tempDetail,employeeFile,row,sheet);
			row++;
		}//End for
		
    
		lastRowDetail=row+"";
		
		sheet.setSelected(false);
	}
	void printHead_Detail(Sheet sheet) throws Exception
	{
		// Rows 1 and 4 are fetched, not created, so the template must already contain them.
		Row r=sheet.getRow(1);
		// atDate
		writeText(r, 7, DateInfo.formatDate(7, atDate), orange, aC);
		r=sheet.getRow(4);

		// Daily headers start at column 18 and take two columns per day, one for cases and one for
		// premium, from the 1st to the last day of atDate's month; a 30-day month fills columns 18
		// to 77. printDetail_Detail walks the same days from the same column, so its figures line
		// up under these headers.
		int c=18;
		// print head name date
		{
			String lastDay=DateInfo.lastDayOfMonth(atDate);
			for(String d=atDate.substring(0,6)+"01";d.compareTo(lastDay)<=0;d=DateInfo.nextDay(d,1)){
				writeDateHead(r, c, d, yellow1);
				c+=2;
			}
		}
	}
	/**
	 * Fills IDs and names in columns 0 to 7, monthly totals in 8 to 17 and daily pairs from 18 on.
	 * When tempDetail has no record for the employee, the same cells get zeros, while the target
	 * still comes from temp.
	 */
	public void printDetail_Detail(	TempFile temp,
			TempFile tempDetail,
			Mrecord employeeFile,
			int row,
			Sheet sheet)throws Exception
	{
		int c=0;
		String vpName="";
		String teamHeadName="";
		String teamManagerName="";
		String employeeName="";
		
		// Each equal call repositions employeeFile, so each name is read straight after its own
		// lookup; an ID without an employee record leaves its name empty. The key is bankCode
		// followed by the stored ID.
		if(employeeFile.equal(bankCode+temp.get("vpID")))
		{
			vpName=employeeFile.get("firstName").trim()+" "+
					employeeFile.get("lastName").trim();
		}
		
		if(employeeFile.equal(bankCode+temp.get("teamHeadID")))
		{
			teamHeadName=employeeFile.get("firstName").trim()+" "+
							employeeFile.get("lastName").trim();
		}
		
		if(employeeFile.equal(bankCode+temp.get("teamManagerID")))
		{
			teamManagerName=employeeFile.get("firstName").trim()+" "+
							employeeFile.get("lastName").trim();
		}
		
		if(employeeFile.equal(bankCode+temp.get("employeeID")))
		{
			employeeName=employeeFile.get("firstName").trim()+" "+
							employeeFile.get("lastName").trim();
		}
		
		// The row is fetched without a null check, so the template must already hold a row at
		// every index the loop reaches; a missing row fails at setHeight.
		Row r=sheet.getRow(row);
		
		System.out.println("Detail row = "+row+" --> "+r);
		r.setHeight((short)350);
		// vpID
		writeText(r, 0, displayEmpID(temp.get("vpID")), white, aC);
		
		// vpName
		writeText(r, 1, vpName, white, aL);
		
		// teamHeadID
		writeText(r, 2, displayEmpID(temp.get("teamHeadID")), white, aC);
		
		// teamHeadName
		writeText(r, 3, teamHeadName, white, aL);
		
		// teamManagerID
		writeText(r, 4, displayEmpID(temp.get("teamManagerID")), white, aC);
		
		// teamManagerName
		writeText(r, 5, teamManagerName, white, aL);
		
		// employeeID
		writeText(r, 6, displayEmpID(temp.get("employeeID")), white, aC);
		
		// employeeName
		writeText(r, 7, employeeName, white, aL);
		
		
		//[Pending]Case
		//[Pending]PRem
		//[Submission]Case
		//[Submission]PRem
		//[Total]Case
		//[Total]PRem
		//[Actual]Case
		//[Actual]PRem
		//[Target]Prem
		//[Persent]
		if(tempDetail.equal(temp.get("employeeID")))
		{
			//[Pending]Case
			writeNumeric(r, 8, tempDetail.get("pendingCase"),(short) 9,true);
			//[Pending]PRem
			writeNumeric(r, 9, tempDetail.get("pendingPrem"), white,false);
			//[Submission]Case
			writeNumeric(r, 10, tempDetail.get("submitCase"), white,true);
			//[Submission]PRem
			writeNumeric(r, 11, tempDetail.get("submitPrem"), white,false);
			
			//[Total]Case
			writeNumeric(r, 12, M.addnum(tempDetail.get("pendingCase"),tempDetail.get("submitCase")), white,true);
			//[Total]PRem
			writeNumeric(r, 13, M.addnum(tempDetail.get("pendingPrem"),tempDetail.get("submitPrem")), white,false);
			//[Actual]Case
			writeNumeric(r, 14, tempDetail.get("approveCase"), white,true);
			//[Actual]PRem
			writeNumeric(r, 15, tempDetail.get("approvePrem"), white,false);
			//[Target]Prem
			writeNumeric(r, 16, temp.get("target"), white,false);
			//[Persent]
			writePersent(r, 17, tempDetail.get("approvePrem"),temp.get("target"));
			
			// print detail date
			{
				// Up to atDate, the day's two digits choose the field names, so the 5th reads
				// "05Case" and "05Prem"; days after atDate get styled cells with no value, because
				// writeNumeric skips blank text.
				c=18;
				String lastDay=DateInfo.lastDayOfMonth(atDate);
				for(String d=atDate.substring(0,6)+"01";d.compareTo(lastDay)<=0;d=DateInfo.nextDay(d,1)){
					if(d.compareTo(atDate)<=0){
						String day=d.substring(6);
						// print styleCase n Prem
						writeNumeric(r, c, tempDetail.get(day+"Case"), white,true);
						writeNumeric(r, c+1, tempDetail.get(day+"Prem"), white,false);
					}else{
						writeNumeric(r, c, "", white,true);	
						writeNumeric(r, c+1, "", white,false);	
					}
					
					c+=2;
				}
			}
		}
		else
		{
			//[Pending]Case
			writeNumeric(r, 8, "0", white,true);
			//[Pending]PRem
			writeNumeric(r, 9, "0", white,false);
			//[Submission]Case
			writeNumeric(r, 10, "0", white,true);
			//[Submission]PRem
			writeNumeric(r, 11, "0", white,false);
			
			//[Total]Case
			writeNumeric(r, 12, "0", white,true);
			//[Total]PRem
			writeNumeric(r, 13, "0", white,false);
			//[Actual]Case
			writeNumeric(r, 14, "0", white,true);
			//[Actual]PRem
			writeNumeric(r, 15, "0", white,false);
			//[Target]Prem
			writeNumeric(r, 16, temp.get("target"), white,false);
			//[Persent]
			writePersent(r, 17, "0", temp.get("target"));
			
			// print detail date
			{
				// Same column walk as above, writing zeros up to atDate and blanks after it, so an
				// employee without figures still gets a full grid.
				c=18;
				String lastDay=DateInfo.lastDayOfMonth(atDate);
				for(String d=atDate.substring(0,6)+"01";d.compareTo(lastDay)<=0;d=DateInfo.nextDay(d,1)){
					if(d.compareTo(atDate)<=0){
						String day=d.substring(6);
						writeNumeric(r, c, "0", white,true);
						writeNumeric(r, c+1, "0", white,false);
					}else{
						writeNumeric(r, c, "", white,true);	
						writeNumeric(r, c+1, "", white,false);	
					}
					c+=2;
				}
			}
		}
		
	}
	/**
	 * Whatever M.divide(approve, target, 2) returns is stored as a double, and the 0% format shows
	 * a stored 0.85 as 85%. When M.itis(target,'0') holds, 0 is stored and M.divide is not called.
	 */
	void writePersent(Row row, int c, String approve,String target){
		Cell cell = row.createCell(c);
		HSSFCellStyle cellStyle=cellStyles.get("percent");
		if(cellStyle==null){
		cellStyle=wb.createCellStyle();	
		cellStyle.setFillForegroundColor(white);
		cellStyle.setFont(fn);
		cellStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		cellStyle.setDataFormat(fmPer);
		cellStyle.setBorderLeft(CellStyle.BORDER_THIN);
		cellStyle.setBorderRight(CellStyle.BORDER_THIN);
		cellStyle.setBorderTop(CellStyle.BORDER_THIN);
		cellStyle.setBorderBottom(CellStyle.BORDER_THIN);
		cellStyles.put("percent", cellStyle);
		}
		cell.setCellStyle(cellStyle);
		if(M.itis(target, '0'))
		{
			cell.setCellValue((Float.valueOf(("0.00")).floatValue()));
		}
		else
		{
			cell.setCellValue((Double.valueOf((M.divide(approve, target, 2))).doubleValue()));
		}
	}
	
	/**
	 * Shorthand for the six-argument form with a null font.
	 */
	void writeText(Row row, int c, String text, short color, short align) {
		writeText(row, c, text, color, align, null);
	}	
	/**
	 * The style is looked up by colour and alignment and built only on a cache miss, with the fs
	 * font, thin borders, solid fill, vertical centring and wrapping.
	 */
	void writeText(Row row, int c, String text, short color, short align, Font f) {
		System.out.println("row = "+row);
		Cell cell=row.createCell(c);
		System.out.println("cell = "+cell);
		String styleKey="text/"+color+"/"+align;
		HSSFCellStyle cellStyle=cellStyles.get(styleKey);
		if(cellStyle==null){
		cellStyle=wb.createCellStyle();
		cellStyle.setFont(fs);
		cellStyle.setAlignment(align);
		cellStyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
		cellStyle.setBorderLeft(CellStyle.BORDER_THIN);
		cellStyle.setBorderRight(CellStyle.BORDER_THIN);
		cellStyle.setBorderTop(CellStyle.BORDER_THIN);
		cellStyle.setBorderBottom(CellStyle.BORDER_THIN);
		//color
		cellStyle.setFillForegroundColor(color);
		cellStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		cellStyle.setWrapText(true);
		cellStyles.put(styleKey, cellStyle);
		}
		cell.setCellStyle(cellStyle);
		cell.setCellType(Cell.CELL_TYPE_STRING);
		cell.setCellValue(text);
	}
	/**
	 * Blank or whitespace-only text leaves the cell styled but without a value, which keeps future
	 * days empty. Any other text must parse as a double, or Double.valueOf throws
	 * NumberFormatException. isCase chooses the whole-number format over the two-decimal one.
	 */
	void writeNumeric(Row row, int c, String text, short color,boolean isCase) {
		System.out.println("row = "+row);
		Cell cell=row.createCell(c);
		System.out.println("cell = "+cell);
		String styleKey=color+"/"+isCase;
		HSSFCellStyle cellStyle=cellStyles.get(styleKey);
		if(cellStyle==null){
		cellStyle=wb.createCellStyle();
		cellStyle.setFont(fn);
		cellStyle.setBorderLeft(CellStyle.BORDER_THIN);
		cellStyle.setBorderRight(CellStyle.BORDER_THIN);
		cellStyle.setBorderTop(CellStyle.BORDER_THIN);
		cellStyle.setBorderBottom(CellStyle.BORDER_THIN);
		if(isCase){
			cellStyle.setDataFormat(format4);	
		}else{			
			cellStyle.setDataFormat(format1);
		}
		cellStyle.setAlignment(aR);
		cellStyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
		cellStyle.setFillForegroundColor(color);
		cellStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		cellStyles.put(styleKey, cellStyle);
		}
		if (text.trim().length() > 0) {
			cell.setCellValue(Double.valueOf(text).doubleValue());
		}
		cell.setCellStyle(cellStyle);
	}
	// text is a Buddhist-era date yyyymmdd
	void writeDateHead(Row row, int c, String text, short color)throws Exception {
		// Reuses the template's existing cell and changes its style's format in place, so every
		// cell sharing that style also takes the d-mmm format; the cell must already exist.
		Cell cell=row.getCell(c);
		HSSFCellStyle cellStyle=(HSSFCellStyle)cell.getCellStyle();
		cellStyle.setDataFormat(format2);	
		cell.setCellStyle(cellStyle);	
		// Subtracting 543 and then 1900 gives the year argument of the Date constructor, whose
		// month is 0-based: a yyyy of 2567 gives 124, and an mm of "03" gives 2.
		cell.setCellValue(new Date(Integer.parseInt(text.substring(0,4))-543-1900,
								   Integer.parseInt(text.substring(4,6))-1,
								   Integer.parseInt(text.substring(6))));
	}
	// text is a Buddhist-era date yyyymmdd; all zeros leaves the cell empty
	void writeDate(Row row, int c, String text, short color)throws Exception{
		// Date styles are cached per colour with format3. printDetail_Data relies on the M.itis
		// check below by passing "00000000" for an issue date it must not show.
		System.out.println("row = "+row);
		Cell cell=row.createCell(c);
		System.out.println("cell = "+cell);
		String styleKey="date/"+color;
		HSSFCellStyle cellStyle=cellStyles.get(styleKey);
		if(cellStyle==null){
		cellStyle=wb.createCellStyle();	
		cellStyle.setFont(fn);
		cellStyle.setFillForegroundColor(color);
		cellStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		cellStyle.setDataFormat(format3);	
		cellStyle.setBorderLeft(CellStyle.BORDER_THIN);
		cellStyle.setBorderRight(CellStyle.BORDER_THIN);
		cellStyle.setBorderTop(CellStyle.BORDER_THIN);
		cellStyle.setBorderBottom(CellStyle.BORDER_THIN);
		cellStyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
		cellStyles.put(styleKey, cellStyle);
		}
		cell.setCellStyle(cellStyle);	
		if (!M.itis(text,'0')) {
			cell.setCellValue(new Date(Integer.parseInt(text.substring(0,4))-543-1900,
									   Integer.parseInt(text.substring(4,6))-1,
									   Integer.parseInt(text.substring(6))));
		}
	}
	

    /**
     * Data rows start at index 2 and are grouped by status in the order of statusPrint; within a
     * status they follow temp's order. After the last row, two rows are skipped and a legend
     * follows: a heading, then one row per status in that status's colour.
     */
    void writeInSheetData(HSSFWorkbook wb,TempFile temp) throws Exception{
		HSSFSheet sheet=wb.getSheet("Data");
		int row=2;
		String statusPrint[]={"A","O","P","S","C"};		
		
		// These three are opened once and reused for every record; the monthly application file is
		// opened per record instead, because its name depends on the record.
		Mrecord nbappFile = CFile.opens("nbapplication@cbranch");
		Mrecord employeeFile=CFile.opens("distributorEmployee@cunderwrite");
		Mrecord adtFile=CFile.opens("mortgage","appdetail");

		
		// A : Approve 
		// O : Pipeline / Pending
		// P : Pending
		// S : Submit
		for(int i=0;i<statusPrint.length;i++)
		{
			String status=statusPrint[i];
			
			short color=colorStatus(status);
			// The loop starts where temp.great(status) leaves temp and stops at the first record
			// whose status differs, so it relies on records of one status lying together from
			// there. Statuses outside statusPrint, such as W, are never printed here.
			for(boolean ok=temp.great(status);ok && temp.get("status").compareTo(status)==0;ok=temp.next())
			{
				// Records with no nbapplication entry are skipped without taking a row, so the
				// written rows stay contiguous.
				if(nbappFile.equal(temp.get("tempPolicyNo")))
				{
					String yymm=nbappFile.get("yymm");
					String yyyymm="";
					// The monthly file name is "app" plus six digits: a yymm of "6703" gives
					// "256703", while a value that M.itis matches against '7' uses "777777". The
					// same six digits prefix the adtFile key.
					if(M.itis(yymm, '7'))	yyyymm="777777";
					else			 		yyyymm="25"+yymm;
					
					Mrecord fnap=CFile.opens("mortgage","app"+yyyymm);
					// Both lookups use planCode + "000" + applicationNo, adtFile's with yyyymm in
					// front; on a miss the record goes through BF.initRecord before
					// printDetail_Data reads its fields.
					if(!fnap.equal(nbappFile.get("planCode")+"000"+nbappFile.get("applicationNo")))
					{
						BF.initRecord(fnap);
					}
								
					if(!adtFile.equal(yyyymm+nbappFile.get("planCode")+"000"+nbappFile.get("applicationNo")))
					{
						BF.initRecord(adtFile);
					}
					
					printDetail_Data(temp,nbappFile,fnap,employeeFile,adtFile,row,color,sheet);
					row++;
				}
			}
		}//End for
		
		// Recorded before the legend rows, so the Data named range ends at the last application
		// row and not in the legend.
		lastRowData=row+"";
		// หมายหเหตุ
		row++;row++;
		writeText(sheet.createRow((short)(row++)), 1,M.stou("**หมายเหตุ**"), white, aC);
		for(int i=0;i<statusPrint.length;i++)
		{
			writeText(sheet.createRow((short)(row++)), 1,displayStatus(statusPrint[i]), colorStatus(statusPrint[i]), aC);	
		}
		
		sheet.setSelected(false);
    }//End writeInSheetData
    
    
    /**
     * S and any unlisted code share white; W has a colour even though writeInSheetData never
     * visits W records.
     */
    short colorStatus(String status)
    {
    	if(status.compareTo("A")==0){
			return green;
		}else if(status.compareTo("O")==0){			
			return blue;			
		}else if(status.compareTo("P")==0){			
			return yellow;
		}else if(status.compareTo("S")==0){
			return white;
		}
		
		else if(status.compareTo("W")==0){
			return lavender;
		}
    	else if(status.compareTo("C")==0){
			return red;
		}
		else{
			return white;
		}
	}
    
	/**
	 * Writes one Data row of 20 columns, 0 to 19, all in the status colour. Unlike on the Detail
	 * sheet, a missing row is created, so the template need not hold rows here.
	 */
	public void printDetail_Data(TempFile temp,
								   Mrecord nbappFile,
								   Mrecord fnap,
								   Mrecord employeeFile,
								   Mrecord adtFile,
								   int row,
								   short color,
								   Sheet sheet)throws Exception
	{
		int c=0;
		Row r=sheet.getRow(row);
		
		System.out.println("Data row = "+row+" --> "+r);
		if(r==null)
		{
			r=sheet.createRow((short) row);	
		}
		
		System.out.println("Detail row = "+row+" --> "+r);
		
		String vpName="";
		String teamHeadName="";
		String teamManagerName="";
		String employeeName="";
		
		// Same lookups as in printDetail_Detail; an employee missing from employeeFile leaves that
		// name empty.
		if(employeeFile.equal(bankCode+temp.get("vpID")))
		{
			vpName=employeeFile.get("firstName").trim()+" "+
					employeeFile.get("lastName").trim();
		}
		
		if(employeeFile.equal(bankCode+temp.get("teamHeadID")))
		{
			teamHeadName=employeeFile.get("firstName").trim()+" "+
							employeeFile.get("lastName").trim();
		}
		
		if(employeeFile.equal(bankCode+temp.get("teamManagerID")))
		{
			teamManagerName=employeeFile.get("firstName").trim()+" "+
							employeeFile.get("lastName").trim();
		}
		
		if(employeeFile.equal(bankCode+temp.get("employeeID")))
		{
			employeeName=employeeFile.get("firstName").trim()+" "+
							employeeFile.get("lastName").trim();
		}
		
		
		// teamHeadID
		writeText(r, 0, displayEmpID(temp.get("teamHeadID")), color, aC);
		
		// teamHeadName
		writeText(r, 1, teamHeadName, color, aL);
		
		// teamManagerID
		writeText(r, 2, displayEmpID(temp.get("teamManagerID")), color, aC);
		
		// teamManagerName
		writeText(r, 3, teamManagerName, color, aL);
		
		// employeeID
		writeText(r, 4, displayEmpID(temp.get("employeeID")), color, aC);
		
		// employeeName
		writeText(r, 5, employeeName, color, aL);
		
		// customerName
		writeText(r, 6, temp.get("firstName").trim()+" "+temp.get("lastName").trim(), color, aL);

		// branch
		writeText(r, 7, temp.get("branchCode"), color, aL);

		// promiseNumber
		writeText(r, 8, fnap.get("prmiseNo"), color, aC);
		
		// policyNumber
		writeText(r, 9, temp.get("policyNo"), color, aC);

		// planCode
		writeText(r, 10, displayPlan(nbappFile.get("planCode")), color, aC);

		// accountNumber
		writeText(r, 11, adtFile.get("loanAcc1"), color, aC);

		//payBy
		writeText(r, 12, displayPayBy(fnap.get("cash")), color, aC);

		
		//totalPremium
		writeNumeric(r, 13, nbappFile.get("totalPremium"),color,false);

		//lifeSum
		writeNumeric(r, 14, fnap.get("lifeSum"),color,false);

		//approve
		writeDate(r, 15, fnap.get("loanApproveDate"),color);
		//data
		writeDate(r, 16, temp.get("receiveDate"),color);

		//issueDate
		if(!M.itis(temp.get("issueDate"),'0') && temp.get("issueDate").compareTo(atDate)<=0){
			// The issue date is shown only when M.itis(issueDate,'0') is false and the date is not
			// after atDate; otherwise "00000000" gives a styled empty cell.
			writeDate(r, 17, temp.get("issueDate"),color);
		}
		else
		{
			writeDate(r, 17,"00000000",color);
		}

		//Status
		writeText(r, 18, displayStatus(temp.get("status")), color, aC);

		//Pending
		//A : Approve 
		//O : Pipeline / Pending
		//P : Pending
		//S : Submit
		if(temp.get("status").compareTo("P")==0)
		{
			// Only Pending records get text from GetPending for their policy and atDate; all other
			// records get an empty cell in the status colour.
			writeText(r, 19, pendingClass.textPending(bankCode, 
					temp.get("tempPolicyNo"), 
					atDate), color, aL);
		}
		else
		{
			writeText(r, 19,"", color, aL);
		}
	}
	/**
	 * Unknown codes are returned unchanged, so an unlisted status still shows its raw code.
	 */
	String displayStatus(String s){
		if(s.compareTo("A")==0){
			return M.stou("อนุมัติ");
		}else if(s.compareTo("O")==0){			
			return M.stou("รอค่าเบี้ยประกัน");			
		}else if(s.compareTo("P")==0){			
			return M.stou("Pending");
		}else if(s.compareTo("S")==0){
			return M.stou("Submission");
		}else if(s.compareTo("C")==0){
			return M.stou("Cancelled");
		}
		else if(s.compareTo("W")==0){
			return M.stou("Rejected");
		}
		else{
			return s;
		}
	}
	/**
	 * Any value other than Y or N is shown as stored.
	 */
	String displayPayBy(String s){
		if(s.compareTo("Y")==0){
			return M.stou("เงินสด");
		}else if(s.compareTo("N")==0){			
			return M.stou("กู้เบี้ย");			
		}else{			
			return s;
		}
	}
	// strips leading zeros
	String displayEmpID(String s){
		// Leading zeros are removed one at a time: "000123" becomes "123", and an all-zero or
		// empty ID becomes an empty string.
		while(s.length()>0 && s.charAt(0)=='0'){
			s=s.substring(1);
		}
		return s;
	}
	/**
	 * Four plan codes get display labels; any other code is shown as stored.
	 */
	String displayPlan(String s){
		if(s.compareTo("ML21")==0){
			return M.stou("MRTA1");
		}else if(s.compareTo("ML22")==0){
			return M.stou("MRTA2");
		}else if(s.compareTo("ML23")==0){
			return M.stou("MRTA3");
		}else if(s.compareTo("ML29")==0){
			return M.stou("MLTA");
		}else{
			return s;
		}
	}
}
