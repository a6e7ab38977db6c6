/*
 * Builds a daily bancassurance premium dashboard from bank data files and mails it. The
 * constructor reads pipe-delimited policy files (one per earlier month of the year, then one per
 * day of the current month) and keeps first-year active records outside two excluded product
 * codes. It sums each premium twice, under "B" or "S" and under "A", in a keyed temporary file. It
 * then fills a monthly Excel template with those totals, date labels, submitted premium per
 * macro/RBM row and a pending total, saves it, renders three ranges to PNG and emails everything.
 * The calls share instance state, so their order matters: copyfile sets templateName for
 * writeData, and writeData sets pic1–pic3 and gap for sendEmail.
 */
package rte.bl.adc.bay;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.Vector;

import manit.Layout;
import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.usermodel.XSSFDataFormat;
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import routine.bancassurance.ps1.GetSizeImage;

import rte.bl.adc.CropImage;
import rte.bl.adc.dailysubmit.SendRegionPremium;

import utility.cfile.TempFile;
import utility.mail.AttachImage;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class DashboardBAY {
		
		/**
		 * Static, so every instance shares it; createTemp replaces it on each constructor run.
		 */
		public static TempFile tmpFile ;
		/**
		 * Zero-based field positions in a split input line.
		 */
		int REGION = 2;
		int YEAR = 12;
		int STATUS = 13;
		int PREM = 48;
		int DEPT = 96;
		int SELLER = 65;
		int PRODUCT_CODE = 8;
		
		String atDate;		
		String templateName;
		String pic1;
		String pic2;
		String pic3;
		String path = "/bankdata/bay/" ;
		String url = "http://dashboard.example/banca-dashboard/" ;
		/**
		 * Index 0 is the year-to-date total and 1–12 are the month totals. writeInSheet adds the
		 * "B" and "S" sheets into it, and the constructor finally scales it to millions at six
		 * decimals.
		 */
		String [] sumMonth = {"0.00000","0.00000","0.000000","0.000000","0.00000","0.000000","0.000000","0.00000","0.000000","0.000000","0.00000","0.000000","0.000000"};
		GetSizeImage getSizeClass = new GetSizeImage();
		/**
		 * Holds the negated value read back from the saved workbook; it appears in the mail
		 * subject.
		 */
		String gap = "";
		public String [] getMTDActual(){
			return sumMonth;
		}
		
		public DashboardBAY(String atDate) throws Exception {
						
			this.atDate = atDate;
			
			System.out.println("atDate = " + atDate);
			
			// atDate is yyyyMMdd, so "20240315" gives "03"; writeInSheet fills months 1 to this
			// value.
			String sMonth = atDate.substring(4 , 6) ;
			//time						
			System.out.println(DateInfo.sysTime(6));								
			String LangCode , DeptCode;
			LangCode = "025";
			String[] x;
			//open mapsme
			Mrecord user = Masic.opens("mapsme@adc");
			user.start(1);
			
			//temporary file
			createTemp();
						
			String sLastMonth ;
			// Walks months from January up to but not including atDate's month, e.g. 202401 and
			// 202402 for 20240315.
			sLastMonth = atDate.substring(0 , 4) + "01" ;
			for ( ; sLastMonth.compareTo( atDate.substring(0 , 6) ) < 0 ; sLastMonth = DateInfo.nextMonth(sLastMonth , 1 ).substring(0 , 6)) {
										
				// Monthly file name is the two-digit month followed by the year that toAD gives
				// for that month.
				String inputFile1 = "/bankdata/bay/" + sLastMonth.substring(4, 6) + DateInfo.toAD(sLastMonth + "01").substring(0,4) + ".txt";
				
				DataInputStream inputFile = new DataInputStream(new BufferedInputStream(new FileInputStream(inputFile1)));
				// Skips the header line.
				inputFile.readLine();
				
				for ( String input = inputFile.readLine() ; input != null ; input = inputFile.readLine()){
										
					System.out.println("line = " + input);
					
					// Pipes become ";;" before splitting, so the field positions above index the
					// pipe-separated columns.
					x = input.replace("|" , ";;").split(";;");
					System.out.println("policyNo = " + x[9]);
											
					// Only records with year "1" and status "A" count.
					if(x[YEAR].compareTo("1") == 0 && x[STATUS].compareTo("A") == 0){ 
						
						System.out.println("PASS 1");
						
						System.out.println("PRODUCT_CODE = *" + x[PRODUCT_CODE].trim() + "*");
						System.out.println("PRODUCT_CODE = *" + M.stou(x[PRODUCT_CODE].trim()) + "*");
						System.out.println("CHECK TP = " + (M.stou(x[PRODUCT_CODE].trim()).compareTo(M.stou("\u00b7\u00be")) == 0) );
						
						// Drops two product codes, the same value with and without a trailing
						// period, compared after M.stou conversion.
						if(M.stou(x[PRODUCT_CODE].trim()).compareTo(M.stou("\u00b7\u00be.")) != 0 && M.stou(x[PRODUCT_CODE].trim()).compareTo(M.stou("\u00b7\u00be")) != 0){
						
							System.out.println("PASS 2");
							
							System.out.println("OK PRODUCT_CODE");
							
							// A blank department marks a branch sale ("B"); any department marks
							// "S".
							DeptCode = x[DEPT].trim().length() == 0 ? "B" : "S";
							
							String region = getRegoion(x[REGION] , x[DEPT] , user) ;
							// Each premium goes in twice: under its own type and under the
							// all-channel type "A".
							addTempFile(DeptCode, region , sLastMonth.substring(4, 6) ,x[PREM] ) ;
							addTempFile("A", region , sLastMonth.substring(4, 6) ,x [PREM] ) ;
							
						}
													
						
					}// end year 1 								
				}//end line
				
				inputFile.close();
			}//end for month
			
			// Daily files run from day 02 of atDate's month through the day after atDate
			// inclusive, e.g. 20240302 to 20240316 for 20240315. When atDate is the month's last
			// day, that final file counts under the following month's key.
			for ( sLastMonth = atDate.substring(0 , 6) + "02" ; sLastMonth.compareTo( DateInfo.nextDay(atDate , 1 ) ) <= 0 ; sLastMonth = DateInfo.nextDay(sLastMonth , 1 )) {
							
								
				// Daily file name uses the toAD date without its first two characters.
				String inputFile1 = "/bankdata/bay/ITF_BANC_D_TL_DATA_" + DateInfo.toAD(sLastMonth).substring(2) + ".txt";
				
				DataInputStream inputFile = new DataInputStream(new BufferedInputStream(new FileInputStream(inputFile1)));
				inputFile.readLine();
								
				for ( String input = inputFile.readLine() ; input != null ; input = inputFile.readLine()){										
					
					// Daily lines split on single semicolons after pipes are replaced.
					x = input.replace('|' , ';').split(";");
													
					if(x[YEAR].compareTo("1") == 0 && x[STATUS].compareTo("A") == 0 ){ 
						
						if(M.stou(x[PRODUCT_CODE].trim()).compareTo(M.stou("\u00b7\u00be.")) != 0 && M.stou(x[PRODUCT_CODE].trim()).compareTo(M.stou("\u00b7\u00be")) != 0){

							DeptCode = x[DEPT].trim().length() == 0 ? "B" : "S";
							
							String region = getRegoion(x[REGION] , x[DEPT] , user) ;
							addTempFile(DeptCode, region , sLastMonth.substring(4, 6) ,x[PREM] ) ;
							addTempFile("A", region , sLastMonth.substring(4, 6) ,x [PREM] ) ;
						}
					}// end year 1 								
				}//end line
				
				inputFile.close();
			}//end for 
			
			
			user.close();
			adjSME();
			
			// time						
			System.out.println(DateInfo.sysTime(6));
					
			//copyfile
			String excelFile = copyfile(atDate) ;
						
			//show temp
			System.out.println("excel file --> " + excelFile);
			printTempFile() ;
			
			writeData(excelFile , sMonth);	
			
			// Relies on pic1–pic3 and gap set during writeData.
			sendEmail(excelFile);

			// Example: "12500000.00000" becomes "12.500000".
			for(int j = 0 ; j < sumMonth.length ; j++){
				sumMonth[j] = M.divide( sumMonth[j] , "1000000" , 6);
				System.out.println("sumMonth["+j+"] = " + sumMonth[j]);
			}
			
		}
		
		void adjSME(){
			
			
		}
		
		/**
		 * With a blank department the line's own region is kept. Otherwise the region comes from
		 * the matching lookup record, unless that region is blank.
		 */
		String getRegoion(String rgn , String dept , Mrecord user){
			
			if(dept.trim().length() == 0){
				return rgn ;
			}
			
			if(user.equal(dept) && user.get("region").trim().length() != 0){
				return user.get("region");
			}else{
				return rgn;
			}
		}
		
		
		/**
		 * Sums column J (index 9) of sheet "pending" from the second row until the first missing
		 * row; policyNo is only the running total. The result is in millions with no decimals, so
		 * 1,500,000 plus 2,700,000 gives 4.2 million before rounding to zero places.
		 */
		String getPremiumPending() throws Exception {			
			FileInputStream file = new FileInputStream("/c/rte/bl/adc/bay/daily/pending.xls");
									
			HSSFWorkbook  wb = new HSSFWorkbook(file);
			HSSFSheet sheetData = wb.getSheet("pending");
			HSSFRow row;
			HSSFCell cell;
			
			int init = 1;
			int rows;
			rows = init;
			row = sheetData.getRow(rows);
			String policyNo = "0";
			
			while (row != null){
				
				cell = row.getCell(9);
				policyNo = M.addnum(policyNo , new BigDecimal(cell.getNumericCellValue()).toString());
					
				rows = rows + 1 ;
				row = sheetData.getRow(rows);				
			}
			
			System.out.println("pending = " + policyNo);
			
			return M.divide(policyNo , "1000000" , 0);
		}
		
		
		/**
		 * The sheets are filled first, then every formula is evaluated so that the saved file, the
		 * rendered images and gap all show the new figures. The input stream is closed before the
		 * workbook is written to excelFile.
		 */
		void writeData(String excelFile , String sMonth) throws Exception {
			
	    	FileInputStream excel = new FileInputStream(templateName);
	    	XSSFWorkbook  wb;
	    	try {
	    	wb = new XSSFWorkbook (excel);
	    	
	    	writeInSheet(wb , "Branch Monthly Track" , "B" , Integer.parseInt(sMonth));
	    		    	
	    	writeInSheet(wb , "SME Monthly Track" , "S" , Integer.parseInt(sMonth));
	    	
	    	writeDate(wb , "YTD Track by RBM");
	    	
	    	writeDateHighLevel(wb , "High Level");
	    	    	
	    	writeSubmit(wb);
	    	
	    	writePending(wb);
	    	    	
	    	XSSFFormulaEvaluator.evaluateAllFormulaCells(wb );
	    	} finally {
			excel.close();
	    	}
	    					
			//write data to excel file
			FileOutputStream outputFile = new FileOutputStream (excelFile);
			try {
			wb.write(outputFile );  
			} finally {
		    outputFile.close();
			}
		    
		    // generate picture
			String extern = "_" + DateInfo.sysDate() + DateInfo.unformatTime(DateInfo.sysTime(6)) + "_" ;
			
			
			pic1 = "db_bay_" + atDate + "_1" + extern + ".png" ;
			// Renders A1:T58 of one sheet, and below B1:P28 and R1:AF28 of another, to PNG files
			// under path.
			new SheetToImage(excelFile , "5" , "A1:T58" , path + pic1 , "0" , "0" , "" , "") ;
			
			pic2 = "db_bay_" + atDate + "_2" + extern + ".png" ;
			new SheetToImage(excelFile , "9" , "B1:P28" , path + pic2 , "0" , "0" , "" , "") ;
			
			pic3 = "db_bay_" + atDate + "_3" + extern + ".png" ;
			new SheetToImage(excelFile , "9" , "R1:AF28" , path + pic3 , "0" , "0" , "" , "") ;
			
			// gap is read from the file just saved, so it reflects the evaluated formulas.
			gap = M.subnum( "0" , new GetValueCellFormula().getValue(excelFile , "9" , 4 , 3));

	    	
		}
		    
		/**
		 * Puts the pending premium in cell D6 of "High Level" and keeps the cell's existing style.
		 */
		void writePending(XSSFWorkbook  wb) throws Exception {
			
			XSSFSheet sheetData = wb.getSheet("High Level");
			XSSFRow row = sheetData.getRow(5);
			Cell cell = row.getCell(3);
			
			CellStyle cellStyle = cell.getCellStyle();			
			
			String prem = getPremiumPending();
			
			cell.setCellStyle(cellStyle);
			cell.setCellValue(Double.parseDouble(prem));
		}
		
		/**
		 * Fills column M (index 12) of "Summary Q" from row index 2 with submitted premium for the
		 * month so far, found by macro and RBM. Column A names a macro only on a group's first
		 * row; a blank or unreadable cell keeps the previous macro. The loop stops when the macro
		 * reads "Total", so that row is formatted but given no value.
		 */
		void writeSubmit(XSSFWorkbook  wb) throws Exception{
			
			XSSFSheet sheetData = wb.getSheet("Summary Q");
			XSSFRow row;
			Cell cell;
			
			CellStyle cellStyle;
			XSSFDataFormat formatNumberStyle = wb.createDataFormat();
			
			int init = 2;
			int rows;
			rows = init;
			String macro = "";
			String rbm = "";
			String prem = "";
			
			SendRegionPremium sendClass =  new SendRegionPremium();
			Vector prmData = sendClass.searchData( atDate.substring(0 ,6) + "01" , atDate , "true");
			
			for(int i = 0 ;  i < prmData.size() ; i++){
				String [] list = (String[]) prmData.elementAt(i);
				for(int j = 0 ; j < list.length ; j++){
					System.out.println("Data[" + i + "][" + j + "] >> " + list[j]);
				}
			}
			
			System.out.println("macro = " + macro);
			row = sheetData.getRow(rows);
			
			try{
				if(sheetData.getRow(rows).getCell(0).getStringCellValue().trim().length() != 0){
					macro = sheetData.getRow(rows).getCell(0).getStringCellValue();
				}
			}catch(Exception e){}
			
			cell = row.getCell(12);		
			cellStyle = cell.getCellStyle();
			// Positives plain, negatives in parentheses, zero shown as a dash.
			cellStyle.setDataFormat(formatNumberStyle.getFormat("#,##0.00;(#,##0.00); \"-\";"));
			cell.setCellStyle(cellStyle);
			
			
			while(macro.compareTo("Total") != 0){
				
				rbm = sheetData.getRow(rows).getCell(2).getStringCellValue();
				prem = getSubmitPrem(prmData , macro , rbm);				
				cell.setCellValue(Double.parseDouble(prem));
				
				
				System.out.println("macro = " + macro);
				System.out.println("rbm = " + rbm);
				System.out.println("premium = " + prem);
				
				//go to next Row
				rows = rows + 1 ;
				
				System.out.println("macro = " + macro);
				
				// check null 
				try{
					if(sheetData.getRow(rows).getCell(0).getStringCellValue().trim().length() != 0){
						macro = sheetData.getRow(rows).getCell(0).getStringCellValue();
					}
				}catch(Exception e){}
								
				//get premium
				row = sheetData.getRow(rows);			
				// Prepares the next row's cell before the loop test, so the cell written next
				// belongs to the row whose macro was just read.
				cell = row.getCell(12);		
				cellStyle = cell.getCellStyle();
				cellStyle.setDataFormat(formatNumberStyle.getFormat("#,##0.00;(#,##0.00); \"-\";"));
				cell.setCellStyle(cellStyle);
				
			}
		}
		
		/**
		 * Returns the third field of the first entry whose trimmed first two fields equal macro
		 * and rbm, in millions at six decimals. For example, 2500000 gives "2.500000"; no match
		 * gives "0.000000".
		 */
		String getSubmitPrem(Vector list , String macro , String rbm){
			
			for(int i = 0 ; i < list.size(); i++){
				
				String[] x = (String[]) list.elementAt(i);
				
				if(x[0].trim().compareTo(macro) == 0 && x[1].trim().compareTo(rbm) == 0){
					
					return M.divide(x[2] , "1000000" , 6) ;
				}
			}
			return "0.000000";
		}
		
		/**
		 * Writes cell E1 as day plus the first three letters of the month name, e.g. "15-Mar" for
		 * 20240315.
		 */
		void writeDate(XSSFWorkbook  wb , String NameSheet){
			
			
			XSSFSheet sheetData = wb.getSheet(NameSheet);
			System.out.println("sheet = " + sheetData);
			
			XSSFRow row;
			Cell cell;
			
			row = null ;			
			cell = null;
			
			CellReference cellReference = new CellReference("E1");
			row = sheetData.getRow(cellReference.getRow());
            cell = row.getCell(cellReference.getCol());
            cell.setCellValue( atDate.substring(6) + "-" + DateInfo.fullEngMonth(M.ctoi(atDate.substring(4 , 6))).substring(0 , 3));
			
		}
		
		/**
		 * Writes cell E8 as "As " plus the toAD-converted date in format 1.
		 */
		void writeDateHighLevel(XSSFWorkbook  wb , String NameSheet){
			
			XSSFSheet sheetData = wb.getSheet(NameSheet);
			System.out.println("sheet = " + sheetData);
			
			XSSFRow row;
			Cell cell;
			
			row = null ;			
			cell = null;
			
			CellReference cellReference = new CellReference("E8");
			row = sheetData.getRow(cellReference.getRow());
            cell = row.getCell(cellReference.getCol());
            cell.setCellValue( "As " + DateInfo.formatDate(1 , DateInfo.toAD(atDate))  );
			
		}
		
		/**
		 * Each key in the list fills one row from row index 2, in list order. Each month j up to
		 * month fills column (j-1)*3+3, so March goes to index 9 (column J). A type/region/month
		 * combination with no record writes 0. Regions outside the list appear on no row.
		 */
		void writeInSheet(XSSFWorkbook  wb , String NameSheet , String type , int month){
			
			XSSFSheet sheetData = wb.getSheet(NameSheet);
			XSSFRow row;
			Cell cell;
						
			int init = 2;
			int rows = init;			
			String[] key = {"M202" , "P101" , "P102" , "P103" , "P104" , "P105" , "P106"  , "P201" , "P202" , "P203" , "P204" , "P205" , "P206" , "P207" , "P208",  "P209" ,"P301" , "P302" , "P303" , "P304"  , "P305" , "P401" , "P402" , "P403" , "P404"};
			String[] monthKey = {"00" , "01" , "02" , "03" , "04" , "05" , "06" , "07" , "08" , "09" , "10" , "11" , "12"};
						
			String amount;
			row = null ;			
			cell = null;
			
			for(int i = 0 ; i < key.length ; i++){
				
				for(int j = 1 ; j <= month ; j++){
					
					amount = "0";
					
					// Key is type plus four-character region plus two-digit month, e.g. "BP10103",
					// matching the temp file's key layout.
					if(tmpFile.equal(type + key[i] + monthKey[j])){
						amount = tmpFile.get("premium");
					}
					
					// three columns per month, starting at column D
					int col = ((j - 1) * 3 ) + 3 ;
					
					row = sheetData.getRow(rows);					
					cell = row.getCell(col);
					
		            cell.setCellValue( Double.parseDouble(amount));
		            sumMonth[0] = M.addnum(sumMonth[0], amount);
		            sumMonth[j] = M.addnum(sumMonth[j], amount);
				}					
				
				rows = rows + 1 ;
			}
		}
				
		
		/**
		 * Sets templateName to a year folder plus month workbook, and returns the output name
		 * built from the day after atDate. For example, AD date 20240316 yields
		 * "..._AS_16032024.xlsx".
		 */
		String copyfile(String atDate) throws Exception
		{
			String AD = DateInfo.toAD(DateInfo.nextDay(atDate, 1));
			String templatePath = "/bankdata/bay/dashboard/";
			templatePath = templatePath + DateInfo.toAD(atDate.substring(0 , 4)) + "/" ;
			templatePath += atDate.substring(4 , 6) + ".xlsx" ;
			
			templateName = templatePath ;
			
			System.out.println("templateName = " + templateName);
		
			templatePath = "/bankdata/bay/dashboard/" ;
			templatePath += "Target_BAY_Tracking_" + AD.substring(0 , 4) + "_By_RBM_(use)_CK_" ;
			templatePath += "DASHBOARD_V2_AS_" + AD.substring(6 , 8)  + AD.substring(4 , 6) + AD.substring(0 , 4) + ".xlsx" ;
			return templatePath ;
		
		}

		
		
		void printTempFile(){
			
			System.out.println("type|region|month|premium");
			for(boolean b = tmpFile.first() ; b ; b = tmpFile.next()){
				System.out.print(tmpFile.get("type") + "|");
				System.out.print(tmpFile.get("region") + "|");
				System.out.print(tmpFile.get("month") + "|");
				System.out.print(tmpFile.get("premium") + "|");
				System.out.println( );
			}
		}
		
		/**
		 * Adds premium to the record for type+region+month, or creates that record. A new record
		 * is first filled with '0' characters, then its four fields are set.
		 */
		void addTempFile( String type , String region , String month , String premium ){
			
			System.out.println("key = " + type + region + month);
			System.out.println("premium = " + premium);
			
			if(tmpFile.equal(type + region + month)){
				System.out.println("befor premium = " + tmpFile.get("premium"));
				tmpFile.set("premium" , M.addnum(tmpFile.get("premium") , premium ));
				tmpFile.update();
				System.out.println("after premium = " + tmpFile.get("premium"));
			}else{
				tmpFile.newRecord();
				tmpFile.initRecord('0');
				
				System.out.println("befor premium = " + tmpFile.get("premium"));				
				tmpFile.set("type" , type);
				tmpFile.set("region" , region);
				tmpFile.set("month" , month);
				tmpFile.set("premium" , premium );
				tmpFile.add();
				System.out.println("after premium = " + tmpFile.get("premium"));
			}
		}
		
		/**
		 * Four text fields of widths 1, 4, 2 and 20 (no decimals), with one key on type, region
		 * and month.
		 */
		void createTemp() throws Exception {
			
			String[] field = { "type" , "region" , "month" , "premium" };
			char[] type = { 'T' , 'T' , 'T' , 'T' };
			int[] length = { 1 , 4 , 2 , 20 };
			int[] decimal = { 0 , 0 , 0 , 0};
			String[][] key = { { "type" , "region" , "month" } };
			
			tmpFile = getTempFile(field, type, length, decimal, key);
			
		}
		
		 /**
		  * Builds one field layout per array index, so the four arrays must be the same length. It
		  * also registers one key per row of key.
		  */
		 private TempFile getTempFile(String[] fieldList, char[] typeList,
					int[] lengthList, int[] decimalList, String[][] key) {
				Layout layout = new Layout();
				for (int i = 0; i < fieldList.length; i++) {
					layout.field(fieldList[i], typeList[i], lengthList[i],
							decimalList[i]);
				}
		        Record rec = new Record();
		        rec.setLayout(layout);
		        rec.setBuffer();		        
		        TempFile tmp = new TempFile(rec);
		        tmp.setNoOfKey(key.length);
		        for (int i = 0 ; i < key.length ; i++) tmp.setKey(i , key[i] );
		        return tmp; 
		     }
		
			/**
			 * The mail carries the workbook as an attachment. Each image is cropped and resized to
			 * 80 before being added inline. The body order is pic2 with the heading, pic3, pic1,
			 * then the logo with a signature block.
			 */
			private void sendEmail(String file)	throws Exception {		
				    
				    TLMail mailInfo = new TLMail();		 
				    mailInfo.attachFile(file);
				    
				    mailInfo.setSender("report.sender@company.example");			    			    	
				    mailInfo.addReceiver("report.sender@company.example");
				    mailInfo.addReceiver("receiver.one@company.example");
				    mailInfo.addReceiver("receiver.two@company.example");
				    
				    mailInfo.setSubject("TEST :: BAY (RBM) Internal Dashboard " + DateInfo.formatDate(7, atDate) + "( " + gap + " MB to 100% Target)");
				                    
				     
				    CropImage cropImage = new CropImage();
				    cropImage.cutLogoAspose(path, pic1);
				    cropImage.resize(path, pic1, 80);
				    
				    
				    cropImage.cutLogoAspose(path, pic2);
				    cropImage.resize(path, pic2, 80);
				    
				    cropImage.cutLogoAspose(path, pic3);
				    cropImage.resize(path, pic3, 80);
				    
				    AttachImage attachImageLink = new AttachImage();
				    attachImageLink.setFilePath(path + pic2);				    			      
				    attachImageLink.setImageTitle("<font color='blue'>Dear All <br><H1>BAY (RBM) Internal Dashboard " + DateInfo.formatDate(7, atDate) + " vs BAY Target " + "<H1>" + "</font>");
				    mailInfo.attachInlineImage(attachImageLink);
				    
				    AttachImage attachImageLink3 = new AttachImage();
				    attachImageLink3.setFilePath(path + pic3);				    			      
				    mailInfo.attachInlineImage(attachImageLink3);
				    
				    AttachImage attachImageLink2 = new AttachImage();
				    attachImageLink2.setFilePath(path + pic1 );
				    mailInfo.attachInlineImage(attachImageLink2);
				    
				    AttachImage logo = new AttachImage();
				    logo.setFilePath(path + "logo.jpg");				    
				    logo.setImageTitle("<br><br>Mr.Somchai Example ( Nick )<br>Bancassurance<br>1 Example Rd.<br>Example District, City 00000<br>Tel. 00-000-0000 Ext.0000<br>Direct line : 00-000-0000<br>E-Mail : report.sender@company.example<br>");
				    mailInfo.attachInlineImage(logo);
				    
				    PostMan pm = new PostMan();
				    pm.sendMail(mailInfo);
				    pm.close();
				    				    				   
				 }
		
	    /**
	     * Takes an optional date in yyyyMMdd form and defaults to yesterday. Any failure is
	     * printed rather than rethrown.
	     */
	    public static void main(String[] args) {
	        //check parameter need = date (yyyyMMdd)
	    	try {
	    		if(args.length == 1){	            
	    			new DashboardBAY(args[0]);
	            }else{
	            	new DashboardBAY(DateInfo.nextDay(DateInfo.sysDate() , -1));
	            }	            
	        } catch (Exception error) {

	            System.out.println("Error - " + error.getMessage());
	            error.printStackTrace();
	            
	        } 	        
	        
	    }
}
