/*
 * Builds a one-page summary report from an input workbook and saves it as a cropped PNG image. The
 * constructor has createExcel write a fresh workbook through TemplatDSAReportExcel, then reloads
 * that file with Aspose Cells, renders its first sheet to an image and trims the image edges in
 * cropImage. Inside the workbook, printData draws the left table header, then summaryData reads
 * sheets 1 and 2 of the input and draws three tables: TH/TM groups in columns 0–5, SH totals in
 * columns 7–11 and status totals below them in columns 7–9. All drawing goes through the tempExcel
 * field, so createExcel must run before any draw, header or border method. summaryTable is a
 * single-pass variant that builds the same layout from rows already ordered by group.
 */
package rte.bl.adc.bay;

import com.aspose.cells.ImageFormat;
import com.aspose.cells.ImageOrPrintOptions;
import com.aspose.cells.SheetRender;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.Vector;

import javax.imageio.ImageIO;

import manit.M;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import rte.bl.adc.TemplatDSAReportExcel;

public class DSASummarySheet {

	/**
	 * Image file name only; the constructor joins it to the output directory, and getPicName
	 * returns this bare name.
	 */
	String picName;
	/**
	 * Path of the input workbook; summaryData and summaryTable open it and end by reverting the
	 * package rather than saving.
	 */
	String file;
	/**
	 * Builder for the output workbook, created anew by createExcel; every draw, header and border
	 * method dereferences it, so they fail until createExcel has run.
	 */
	private TemplatDSAReportExcel tempExcel;

	/**
	 * Runs the whole pipeline synchronously: build the workbook at a fixed temporary path, reload
	 * it for rendering, write the image, then crop it in place.
	 */
	public DSASummarySheet(String fileName, String sheetInx, String area, String output, String h, String v, String q, String z) throws Exception {

		file = fileName;
		String fReport = "/tmp/new_FileDSASummary.xlsx";
		String ck = createExcel(fReport);
		System.out.println("ck file :"+ck);
		// Aspose reloads the file just saved, because rendering works from its own workbook object
		// rather than the builder's in-memory book.
		Workbook book = new Workbook(ck);
		Worksheet sheet = book.getWorksheets().get(0);
		// The print area spans columns A–L, the twelve columns sized by setWidth, and at least 51
		// rows; getMaxDataRow is zero-based, so a last data row index of 60 gives A1:L61 while 20
		// still gives A1:L51.
		sheet.getPageSetup().setPrintArea("A1:L" + Math.max(51, sheet.getCells().getMaxDataRow() + 1));

		// With one page per sheet in the options, page 0 holds the whole print area, so the single
		// toImage call captures every table.
		SheetRender sr = new SheetRender(sheet, getImageOrPrintOptions());
		String path = "/bankdata/bay/";
		picName = output;
		sr.toImage(0, path+picName);

		//Crop image
		cropImage(path, picName);
	}

	/**
	 * Trims 1% of the width from each side and 5% of the height from the top only, keeping the
	 * bottom edge. For a 2000x1500 render, reduceW is 20 and reduceH 75, so the kept region starts
	 * at (20,75) and is 1960x1425. Integer division truncates, so an image under 100 pixels wide
	 * loses nothing sideways.
	 */
	private void cropImage(String path , String fileName) throws Exception {
		System.out.println("	crop..."+fileName);
		BufferedImage oImg = ImageIO.read(new File(path+fileName));
		int oWidth = oImg.getWidth();
		int oHeight = oImg.getHeight();
		int reduceW = (oWidth*1)/100;
		int reduceH = (oHeight*5)/100;
	    System.out.println("	Original Image Dimension: " + oWidth + "x" + oHeight);
		BufferedImage cImg = oImg.getSubimage(reduceW, reduceH, oWidth-(reduceW*2), oHeight-reduceH);
		int cWidth = 0;
		int cHeight = 0;
		cWidth = cImg.getWidth();
		cHeight = cImg.getHeight();
		cWidth -=500;
	    System.out.println("	Cropped Image Dimension: " + cWidth + "x" + cHeight);
		File outFile = new File(path+fileName);
		// The cropped image replaces the rendered file under the same name and is always encoded
		// as PNG.
		ImageIO.write(cImg, "png", outFile);
		System.out.println("	Image cropped successfully: " + outFile.getPath());
	}

	/**
	 * Creates a fresh builder, fills and saves the workbook at the given path, and returns that
	 * same path. Any failure is printed and rethrown as a plain Exception carrying only the
	 * cause's message, so callers lose the original exception type.
	 */
	public String createExcel(String fileExcel) throws Exception {
		System.out.println("===== createExcel ===="+fileExcel);
		try {
			tempExcel = new TemplatDSAReportExcel();
			printData(fileExcel);
			return fileExcel;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("error createExcel :" + e.getMessage());
		}

	}

	/**
	 * newSheet must come first because drawing targets the current sheet; the header, then all
	 * three tables, are drawn before saveBook, so anything drawn after the save never reaches the
	 * file.
	 */
	public void printData(String fileExcel) throws Exception {
		System.out.println("== printDatat =="+fileExcel);
		tempExcel.newSheet("Summary");
		headColumTableOne(); //Cloumn Header table first

		summaryData();

		tempExcel.saveBook(fileExcel);
	}

	public void summaryData() throws Exception{
		System.out.println("==================== summary===================="+file);
		// Sheet index 1 supplies the detail rows for the TH/TM and SH tables, index 2 the per-case
		// rows for the status table.
		XSSFWorkbook book = new XSSFWorkbook(file);
		XSSFSheet sheetDetail = book.getSheetAt(1);
		XSSFSheet sheetData = book.getSheetAt(2);

		// The report date is read as text from row 1, column 7 of the detail sheet; a numeric or
		// missing cell there makes this throw.
		String date = sheetDetail.getRow(1).getCell(7).getStringCellValue();
		headExcel(date); /// print date excel

		// vTH_TM find total tm by th
		// vSH find total by SH
		Vector<String> vTH_TM = new Vector<String>(); 
		// Each entry is one colon-joined string, "TH:TM:sub:noCaseSub:approve:noCaseApprove" in
		// vTH_TM and "SH:sub:noCaseSub:approve:noCaseApprove" in vSH, split back on ':' whenever
		// read, so names must not contain ':' or every later field shifts.
		Vector<String> vSH = new Vector<String>(); 
		// vStatus find total case NB with status 
		Vector<String> vStatus = new Vector<String>(); 

		// Detail rows start at row 6 and end at the first missing row or the first row with a
		// blank TM name in column 5.
		for(int r=6;sheetDetail.getRow(r) != null;r++){
			// find data query table one
			String shName = sheetDetail.getRow(r).getCell(1).getStringCellValue();
			String thName = sheetDetail.getRow(r).getCell(3).getStringCellValue();
			String tmName = sheetDetail.getRow(r).getCell(5).getStringCellValue();
			if (tmName.trim().length() == 0)break;
			// Numeric cells are cast to int, so fractions are dropped before merging (1250.75
			// becomes "1250"). sub comes from column 13, noCaseSub from 12, approve from 15 and
			// noCaseApprove from 14.
			String sub = (int)sheetDetail.getRow(r).getCell(13).getNumericCellValue()+"";
			String noCaseSub = (int)sheetDetail.getRow(r).getCell(12).getNumericCellValue()+"";
			String approve = (int)sheetDetail.getRow(r).getCell(15).getNumericCellValue()+"";
			String noCaseApprove = (int)sheetDetail.getRow(r).getCell(14).getNumericCellValue()+"";

			// add vec 1 (table first)
			int inTH_TM = -1;
			// Linear search for an entry with the same TH and TM; on a match its four numeric
			// fields are updated with this row's values through M.addnum, otherwise a new entry is
			// appended.
			for (int i = 0; i < vTH_TM.size(); i++) {
				String[] ss = vTH_TM.get(i).split(":");
				if (ss[0].compareTo(thName)==0 && ss[1].compareTo(tmName)==0) {
					inTH_TM = i;
					break;
			   	}
		   	}
			if (inTH_TM == -1) {
				vTH_TM.add(thName+":"+tmName+":"+sub+":"+noCaseSub+":"+approve+":"+noCaseApprove);
			} else {
				String[] ss = vTH_TM.get(inTH_TM).split(":");
				ss[2] = M.addnum(ss[2],sub);
				ss[3] = M.addnum(ss[3],noCaseSub);
				ss[4] = M.addnum(ss[4],approve);
				ss[5] = M.addnum(ss[5],noCaseApprove);
				vTH_TM.set(inTH_TM,ss[0]+":"+ss[1]+":"+ss[2]+":"+ss[3]+":"+ss[4]+":"+ss[5]);
			}

			// add vec 2 Table2 print
			int inSH = -1;
			// Same merge, keyed by SH alone, so rows from different TH or TM groups under one SH
			// collapse into a single entry.
			for (int i = 0; i < vSH.size(); i++) {
				String[] ss = vSH.get(i).split(":");
				// table 2 groups by sh name only
				if (ss[0].compareTo(shName)==0) {
					inSH = i;
                	break;
			   	}
		   	}
			if (inSH == -1) {
                vSH.add(shName+":"+sub+":"+noCaseSub+":"+approve+":"+noCaseApprove);
			} else {
				String[] ss = vSH.get(inSH).split(":");
				ss[1] = M.addnum(ss[1],sub);
				ss[2] = M.addnum(ss[2],noCaseSub);
				ss[3] = M.addnum(ss[3],approve);
				ss[4] = M.addnum(ss[4],noCaseApprove);
				vSH.set(inSH,ss[0]+":"+ss[1]+":"+ss[2]+":"+ss[3]+":"+ss[4]);
			}
		}

		// print vector 
		Collections.sort(vTH_TM);
		Collections.sort(vSH);
		for (int i = 0; i < vTH_TM.size(); i++) {
			String[] ss = vTH_TM.get(i).split(":");
			System.out.println("DATA  TH_TM |"+ss[0]+"|"+ss[1]+"|"+ss[2]+"|"+ss[3]+"|"+ss[4]+"|"+ss[5]+"");
		}
		for (int i = 0; i < vSH.size(); i++) {
			String[] ss = vSH.get(i).split(":");
			System.out.println("DATA  vSH |"+ss[0]+"|"+ss[1]+"|"+ss[2]+"|"+ss[3]+"|"+ss[4]+"");
		}

		// print first table
		int row = 6;
		String oldTH = "";
		String oldTM = "";
		// tmpTH holds the current TH group's totals and tmpTotal those of every row; both start as
		// "0" strings because they are updated through M.addnum.
		String[] tmpTH = {"0","0","0","0"};
		String[] tmpTotal = {"0","0","0","0"};
	    String[] tmpStatus = {"0","0"};
		int ifirst = 0;
		for (int i = 0; i < vTH_TM.size(); i++) {
			String[] ss = vTH_TM.get(i).split(":");

			// key match head 
			if (oldTH.compareTo(ss[0]) != 0){
				if (oldTH.trim().length() != 0){
					// key match groups print total 
					tempExcel.drawText(0, row, 1, 1,oldTH+" Total");
					tempExcel.drawText(1, row, 1, 1,"");
					tempExcel.drawText(2, row, 1, 2,M.edits(tmpTH[0]+""));
					tempExcel.drawText(3, row, 1, 2,M.edits(tmpTH[1]+""));
					tempExcel.drawText(4, row, 1, 2,M.edits(tmpTH[2]+""));
					tempExcel.drawText(5, row, 1, 2,M.edits(tmpTH[3]+""));
					row++;
					tmpTH[0] = "0"; 
					tmpTH[1] = "0"; 
					tmpTH[2] = "0"; 
					tmpTH[3] = "0"; 
				}
				oldTH = ss[0];
				ifirst = 0;
			}	

			// print th only in the first row of its group
			if (ifirst == 0) tempExcel.drawText(0, row, 1, 1, ss[0]);
			else {
				tempExcel.drawText(0, row, 1, 1,"");
				removeBorderTotal(row,0);
			}
			tempExcel.drawText(1, row, 1,4,ss[1]);
			tempExcel.drawText(2, row, 1, 3, M.edits(ss[2]));
			tempExcel.drawText(3, row, 1, 3, M.edits(ss[3]));
			tempExcel.drawText(4, row, 1, 3, M.edits(ss[4]));
			tempExcel.drawText(5, row, 1, 3, M.edits(ss[5]));

			// sum total by th
			tmpTH[0] = M.addnum(tmpTH[0],ss[2]); 
			tmpTH[1] = M.addnum(tmpTH[1],ss[3]); 
			tmpTH[2] = M.addnum(tmpTH[2],ss[4]); 
			tmpTH[3] = M.addnum(tmpTH[3],ss[5]);

			// sum total Grand All
			tmpTotal[0] = M.addnum(tmpTotal[0],ss[2]); 
			tmpTotal[1] = M.addnum(tmpTotal[1],ss[3]); 
			tmpTotal[2] = M.addnum(tmpTotal[2],ss[4]); 
			tmpTotal[3] = M.addnum(tmpTotal[3],ss[5]);

			row++;
			ifirst++;
		}

		// last group print total
		if (oldTH.trim().length() != 0){
			tempExcel.drawText(0, row, 1, 1,oldTH+" Total");
			tempExcel.drawText(1, row, 1, 1,"");
			tempExcel.drawText(2, row, 1, 2,M.edits(tmpTH[0]+""));
			tempExcel.drawText(3, row, 1, 2,M.edits(tmpTH[1]+""));
			tempExcel.drawText(4, row, 1, 2,M.edits(tmpTH[2]+""));
			tempExcel.drawText(5, row, 1, 2,M.edits(tmpTH[3]+""));
			row++;
		}

		// grand total of first table
		tempExcel.drawText(0, row, 1, 0,"Grand Total");
		tempExcel.drawText(1, row, 1, 0,"");
		tempExcel.drawText(2, row, 1, 5, M.edits(tmpTotal[0]+""));
		tempExcel.drawText(3, row, 1, 5, M.edits(tmpTotal[1]+""));
        tempExcel.drawText(4, row, 1, 5, M.edits(tmpTotal[2]+""));
        tempExcel.drawText(5, row, 1, 5, M.edits(tmpTotal[3]+""));
		row++;

		// second table: totals by sh
		row=6;
		headColumTableTwo();
		for (int i = 0; i < vSH.size(); i++) {
			String[] sh = vSH.get(i).split(":");
			System.out.println("vector :"+sh[0]+":"+sh[1]+":"+sh[2]+":"+sh[3]+":"+sh[4]);

			tempExcel.drawText(7, row, 1,7,sh[0]);
			tempExcel.drawText(8, row, 1, 6, M.edits(sh[1]));
			tempExcel.drawText(9, row, 1, 6, M.edits(sh[2]));
			tempExcel.drawText(10, row, 1, 6, M.edits(sh[3]));
			tempExcel.drawText(11, row, 1, 6, M.edits(sh[4]));
			row++;
		}

		// last grand 
		tempExcel.drawText(7, row, 1,10,"Grand Total");
		tempExcel.drawText(8, row, 1, 9, M.edits(tmpTotal[0]+""));
		tempExcel.drawText(9, row, 1, 9, M.edits(tmpTotal[1]+""));
		tempExcel.drawText(10, row, 1, 9, M.edits(tmpTotal[2]+""));
		tempExcel.drawText(11, row, 1, 9, M.edits(tmpTotal[3]+""));
		row++;

		// report case in detail sum by status
		for(int r=2 ;sheetData.getRow(r) != null;r++){

			String status = sheetData.getRow(r).getCell(18).getStringCellValue();
			if(status.trim().length() == 0) break;
			String caseNo = "1";
			String prem = (int)sheetData.getRow(r).getCell(13).getNumericCellValue()+"";
			int inStatus = -1;
			for (int i = 0; i < vStatus.size(); i++) {
				String[] ss = vStatus.get(i).split(":");
				if (ss[0].compareTo(status)==0) {
					inStatus = i;
                	break;
			   	}
		   	}
			if (inStatus == -1) {
				vStatus.add(status+":"+prem+":"+caseNo);
			} else {
				String[] ss = vStatus.get(inStatus).split(":");
				ss[1] = M.addnum(ss[1],prem);
				ss[2] = M.addnum(ss[2],caseNo);
				vStatus.set(inStatus,ss[0]+":"+ss[1]+":"+ss[2]);
			}	
		}//for data 
		
		// Entries are "status:value:count", so sorting orders the table by status text.
		Collections.sort(vStatus);

		// print data status 
		// Table two uses the same columns from row 6, so this table's header goes on row 13, or
		// on the row after table two's grand total when more than six SH rows push it lower.
		row = Math.max(13, row);
		headColumTableTr(row);
		row++;
		for (int i = 0; i < vStatus.size(); i++) {
			String[] st = vStatus.get(i).split(":");
			tempExcel.drawText(7, row, 1,12,st[0]);
			tempExcel.drawText(8, row, 1, 13, M.edits(st[1]));
			tempExcel.drawText(9, row, 1, 13, M.edits(st[2]));
			row++;
			// tmpStatus builds the status table's grand total as each status row is printed.
			tmpStatus[0] = M.addnum(tmpStatus[0],st[1]); 
			tmpStatus[1] = M.addnum(tmpStatus[1],st[2]); 
		}

		// last grand status print
		tempExcel.drawText(7, row, 1,0,"Grand Total");
		tempExcel.drawText(8, row, 1, 5, M.edits(tmpStatus[0]+""));
		tempExcel.drawText(9, row, 1, 5, M.edits(tmpStatus[1]+""));
		row++;
		// Reverting closes the input package without writing back, so the source workbook on disk
		// is left unchanged.
		book.getPackage().revert();
	}

	/**
	 * Single pass that closes a group whenever a name differs from the previous row, so detail
	 * rows must already be grouped by TH, by TM within TH, and by SH. A TM's totals are drawn one
	 * step late, when the next TM starts or at the end. The loop ends at the first row whose TH in
	 * column 3 is blank; that branch flushes the pending TM, TH, grand and SH totals, draws both
	 * right-hand tables and breaks.
	 */
	public void summaryTable() throws Exception{
		System.out.println("==================== summary===================="+file);
		XSSFWorkbook book = new XSSFWorkbook(file);
		XSSFSheet sheet = book.getSheetAt(1);
		XSSFSheet sheetData = book.getSheetAt(2);

		// variable use data summary
		String thName = "";
		String tmpTHName = "";
		String tmName = "";
		String tmpTMName = "";
		
		// sum tm
		int sub = 0;
		int noCaseSub = 0;
		int approve = 0;
		int noCaseApprove = 0;
		int tmSub = 0;
		int tmNoCaseSub = 0;
		int tmApprove = 0;
		int tmNoCaseApprove = 0;

		// var print 
		int row = 5;
		int[] tmpTH = new int[4];
		int[] tmpTotal = new int[4];

		String tmpSHName = "";
		String shName = "";
		int[] tmpSH = new int[4];
		// Finished SH totals as {name, four values} in the order met; the end branch appends the
		// last SH and a Grand Total entry.
		Vector<String []> vec = new Vector<String []>(); 

		// date print
		String date = sheet.getRow(1).getCell(7).getStringCellValue();
		headExcel(date); /// print date excel

		// for query report by TM 
		for(int r=6 ;;r++) {	
			thName = sheet.getRow(r).getCell(3).getStringCellValue();
			if (thName.trim().length() == 0){
				System.out.println("ROW :"+r);

				// print total of TM
				tempExcel.drawText(1, row, 1, 4, tmpTMName+"");
				tempExcel.drawText(2, row, 1, 3, M.edits(tmSub+""));
				tempExcel.drawText(3, row, 1, 3, M.edits(tmNoCaseSub+""));
				tempExcel.drawText(4, row, 1, 3, M.edits(tmApprove+""));
				tempExcel.drawText(5, row, 1, 3, M.edits(tmNoCaseApprove+""));
				
				// print Total of TH
				row++;
				tempExcel.drawText(0, row, 1, 1,tmpTHName+" Total");
				removeBorderTotal(row,0);
				tempExcel.drawText(1, row, 1, 1,"");
				tempExcel.drawText(2, row, 1, 2, M.edits(tmpTH[0]+""));
				tempExcel.drawText(3, row, 1, 2, M.edits(tmpTH[1]+""));
                tempExcel.drawText(4, row, 1, 2, M.edits(tmpTH[2]+""));
                tempExcel.drawText(5, row, 1, 2, M.edits(tmpTH[3]+""));

				//last row grand total 
                row++;
                tempExcel.drawText(0, row, 1, 0,"Grand Total");
				tempExcel.drawText(1, row, 1, 0,"");
				tempExcel.drawText(2, row, 1, 5, M.edits(tmpTotal[0]+""));
				tempExcel.drawText(3, row, 1, 5, M.edits(tmpTotal[1]+""));
                tempExcel.drawText(4, row, 1, 5, M.edits(tmpTotal[2]+""));
                tempExcel.drawText(5, row, 1, 5, M.edits(tmpTotal[3]+""));
				
				// second table: totals by sh
				row++;
				// The SH still open at the end has not been added, so it goes in here ahead of the
				// Grand Total entry.
				vec.add(new String[] { tmpSHName,tmpSH[0]+"",tmpSH[1]+"",tmpSH[2]+"",tmpSH[3]+""});
				System.out.println("add vec :"+tmpSHName+":"+tmpSH[0]+":"+tmpSH[1]+":"+tmpSH[2]+":"+tmpSH[3]);
				vec.add(new String[] { "Grand Total",tmpTotal[0]+"",tmpTotal[1]+"",tmpTotal[2]+"",tmpTotal[3]+""});
	
				row=6;
				headColumTableTwo();
				for (int i = 0; i < vec.size(); i++) {
					String[] sh = vec.get(i);
					System.out.println("vector :"+sh[0]+":"+sh[1]+":"+sh[2]+":"+sh[3]+":"+sh[4]);
					tempExcel.drawText(7, row, 1,7,sh[0]);
					tempExcel.drawText(8, row, 1, 6, M.edits(sh[1]));
                	tempExcel.drawText(9, row, 1, 6, M.edits(sh[2]));
                	tempExcel.drawText(10, row, 1, 6, M.edits(sh[3]));
                	tempExcel.drawText(11, row, 1, 6, M.edits(sh[4]));
	
					// The entry on row 8 is drawn again with the style numbers summaryData uses
					// for grand total rows; with exactly two SH entries that row is the Grand
					// Total.
					if (row == 8) { 
						tempExcel.drawText(7, row, 1,10,sh[0]);
						tempExcel.drawText(8, row, 1, 9, M.edits(sh[1]));
                        tempExcel.drawText(9, row, 1, 9, M.edits(sh[2]));
                        tempExcel.drawText(10, row, 1, 9, M.edits(sh[3]));
                        tempExcel.drawText(11, row, 1, 9, M.edits(sh[4]));
					}

					row++;
				}
				
				// status table
				String status = "";
				String tmpStatus = ""; 
				int caseNo = 0;
				int prem = 0;
				int tmpCaseNo = 0;
				int tmpPrem = 0;
				int caseTotal = 0;
				int premTotal = 0;	
				// Same placement as in summaryData: row 13, or the row after the SH table if that
				// runs lower.
				headColumTableTr(Math.max(13, row));
				int rowdata=Math.max(13, row)+1;
				// Statuses are not collected and sorted here; a total is printed each time the
				// status differs from the previous row, so equal statuses must be consecutive. The
				// loop stops only at a missing row, not at a blank status.
				for(int j=2;;j++) {
					if(sheetData.getRow(j)==null){
						break;
					}

					status = sheetData.getRow(j).getCell(18).getStringCellValue();
					caseNo = 1;
                   	prem = (int)sheetData.getRow(j).getCell(13).getNumericCellValue();
					
					System.out.println("status :"+M.stou(status)+": "+M.stou(tmpStatus)); 
                   	if(!status.equals(tmpStatus)) {
						if(tmpStatus.trim().length()!=0) {
							tempExcel.drawText(7, rowdata, 1,12,M.stou(tmpStatus));
                            tempExcel.drawText(8, rowdata, 1, 13, M.edits(tmpPrem+""));
                            tempExcel.drawText(9, rowdata, 1, 13, M.edits(tmpCaseNo+""));
							rowdata++;
						}
						tmpCaseNo = 0;
						tmpPrem = 0;
						tmpStatus = status;
					}
					tmpPrem+=prem;
					tmpCaseNo+=caseNo;
					premTotal+=prem;
					caseTotal+=caseNo;
				}
				
				// last grand print status
				tempExcel.drawText(7, rowdata, 1,12,tmpStatus);
				tempExcel.drawText(8, rowdata, 1, 13, M.edits(tmpPrem+""));
				tempExcel.drawText(9, rowdata, 1, 13, M.edits(tmpCaseNo+""));
				rowdata++;
				tempExcel.drawText(7, rowdata, 1,0,"Grand Total");
				tempExcel.drawText(8, rowdata, 1, 5, M.edits(premTotal+""));
				tempExcel.drawText(9, rowdata, 1, 5, M.edits(caseTotal+""));
				rowdata++;
				
				break;
			}

			tmName = sheet.getRow(r).getCell(5).getStringCellValue();
			sub = (int)sheet.getRow(r).getCell(13).getNumericCellValue();
			noCaseSub = (int)sheet.getRow(r).getCell(12).getNumericCellValue();
			approve = (int)sheet.getRow(r).getCell(15).getNumericCellValue();
			noCaseApprove = (int)sheet.getRow(r).getCell(14).getNumericCellValue();
			shName = sheet.getRow(r).getCell(1).getStringCellValue();

			// new tm print previous tm sum 
			if (tmName.compareTo(tmpTMName) != 0) {
				if (tmpTMName.trim().length() != 0) {
					tempExcel.drawText(1, row, 1, 4, tmpTMName);
					tempExcel.drawText(2, row, 1, 3, M.edits(tmSub+""));
					tempExcel.drawText(3, row, 1, 3, M.edits(tmNoCaseSub+""));
					tempExcel.drawText(4, row, 1, 3, M.edits(tmApprove+""));
					tempExcel.drawText(5, row, 1, 3, M.edits(tmNoCaseApprove+""));
					row++;
				}else{
					row++;
					tempExcel.drawText(0, row, 1, 1,thName);
					
				}
				
				// diff th print total and add th name 
				if (!thName.equals(tmpTHName)) {
					if (tmpTHName.trim().length() != 0) {
						// print Total of TH
						tempExcel.drawText(0, row, 1, 1,tmpTHName+" Total");
						removeBorderTotal(row,0);
						tempExcel.drawText(1, row, 1, 1,"");
						tempExcel.drawText(2, row, 1, 2, M.edits(tmpTH[0]+""));
						tempExcel.drawText(3, row, 1, 2, M.edits(tmpTH[1]+""));
						tempExcel.drawText(4, row, 1, 2, M.edits(tmpTH[2]+""));
						tempExcel.drawText(5, row, 1, 2, M.edits(tmpTH[3]+""));
						row++;
						tempExcel.drawText(0, row, 1, 1,thName);
					}

					// collect sh totals for the second table
					System.out.println("shName :"+shName+" : "+tmpSHName);
					if (!shName.equals(tmpSHName)) {
						if (tmpSHName.trim().length() != 0) {
							System.out.println("tmpSHName : "+tmpSHName);			
							vec.add(new String[] { tmpSHName,tmpSH[0]+"",tmpSH[1]+"",tmpSH[2]+"",tmpSH[3]+""});
						}
					    tmpSH[3] = 0;
						tmpSH[2] = 0; 
						tmpSH[1] = 0;
						tmpSH[0] = 0; 
						tmpSHName = shName;
					}

					tmpTH[3] = 0;
					tmpTH[2] = 0; 
					tmpTH[1] = 0;
					tmpTH[0] = 0; 
					tmpTHName = thName;

				} else {
					tempExcel.drawText(0, row, 1, 1,"");
					System.out.println("name cell :"+tempExcel.getCurrentWorkSheet().getRow(row).getCell(0).getStringCellValue());

					removeBorderEmptyVal(row,0);
					System.out.println("top :"+tempExcel.getCurrentWorkSheet().getRow(row).getCell(0).getCellStyle().getBorderTop()+" "+5);
				}

				
				// init variable by tm 
				tmNoCaseApprove = 0;
				tmApprove = 0;
				tmNoCaseSub = 0;
				tmSub = 0;

				tmpTMName = tmName;
				
			}
			
			// Every row feeds four accumulators (TM, TH, grand, SH), each reset only at its own
			// group break.
			tmSub = tmSub+sub;
			tmNoCaseSub = tmNoCaseSub+noCaseSub;
			tmApprove = tmApprove+approve;
			tmNoCaseApprove = tmNoCaseApprove+noCaseApprove;

			tmpTH[0] = tmpTH[0]+sub;
			tmpTH[1] = tmpTH[1]+noCaseSub;
			tmpTH[2] = tmpTH[2]+approve;
			tmpTH[3] = tmpTH[3]+noCaseApprove;

// total grand
			tmpTotal[0] = tmpTotal[0]+sub;
			tmpTotal[1] = tmpTotal[1]+noCaseSub;
			tmpTotal[2] = tmpTotal[2]+approve;
			tmpTotal[3] = tmpTotal[3]+noCaseApprove;

// sh
			tmpSH[0] = tmpSH[0]+sub;
			tmpSH[1] = tmpSH[1]+noCaseSub;
			tmpSH[2] = tmpSH[2]+approve;
			tmpSH[3] = tmpSH[3]+noCaseApprove;

		} // for 1
		book.getPackage().revert();

	}

	/**
	 * Joins cell (row, col) visually to the one above by removing the upper cell's bottom border
	 * and this cell's top border. Styles are cloned into new ones, so other cells sharing the old
	 * styles keep their borders, and each call adds two styles to the workbook. Both cells must
	 * already exist, so row must be at least 1. Recreating a cell blanks it, so the upper value is
	 * written back while this cell stays empty.
	 */
	public void removeBorderEmptyVal(int row,int col){
		HSSFRow defRowUpper = tempExcel.getCurrentWorkSheet().getRow(row-1);
		HSSFRow defRow = tempExcel.getCurrentWorkSheet().getRow(row);

		HSSFCell defCellUpper = defRowUpper.getCell(col);
		HSSFCell defCell = defRow.getCell(col);

		String upperVal = defCellUpper.getStringCellValue();
		//remove border of top cell 
		HSSFCellStyle styleUpper = tempExcel.getWorkBook().createCellStyle();
		styleUpper.cloneStyleFrom(defCellUpper.getCellStyle());
		styleUpper.setBorderBottom(CellStyle.BORDER_NONE);

		//remove border of bottom cell 
		HSSFCellStyle style = tempExcel.getWorkBook().createCellStyle();
		style.cloneStyleFrom(defCell.getCellStyle());
		style.setBorderTop(CellStyle.BORDER_NONE);

		// recreate cells
		HSSFCell newCellUpper = defRowUpper.createCell(col);
		newCellUpper.setCellStyle(styleUpper);
       	newCellUpper.setCellValue(upperVal);

		HSSFCell newCell = defRow.createCell(col);
		newCell.setCellStyle(style);
	}

	/**
	 * Same border removal as removeBorderEmptyVal, but both cells' string values are read first
	 * and restored after the cells are recreated; a numeric cell in either place makes the read
	 * throw.
	 */
	public void removeBorderTotal(int row,int col){
        HSSFRow defRowUpper = tempExcel.getCurrentWorkSheet().getRow(row-1);
		HSSFRow defRow = tempExcel.getCurrentWorkSheet().getRow(row);

		HSSFCell defCellUpper = defRowUpper.getCell(col);
		HSSFCell defCell = defRow.getCell(col);
		
		String val = defCell.getStringCellValue();
		String valUpper = defCellUpper.getStringCellValue();
		System.out.println("val >> "+val);

		 //remove border of top cell 
        HSSFCellStyle styleUpper = tempExcel.getWorkBook().createCellStyle();
        styleUpper.cloneStyleFrom(defCellUpper.getCellStyle());
        styleUpper.setBorderBottom(CellStyle.BORDER_NONE);

        //remove border of bottom cell 
        HSSFCellStyle style = tempExcel.getWorkBook().createCellStyle();
        style.cloneStyleFrom(defCell.getCellStyle());
        style.setBorderTop(CellStyle.BORDER_NONE);

        // recreate cells and set value
        HSSFCell newCellUpper = defRowUpper.createCell(col);
        newCellUpper.setCellStyle(styleUpper);
        newCellUpper.setCellValue(valUpper);

        HSSFCell newCell = defRow.createCell(col);
        newCell.setCellStyle(style);
        newCell.setCellValue(val);
    }

	/**
	 * Also reapplies the column widths, as every header method does, so the order of header calls
	 * never changes the widths.
	 */
	public void headColumTableTr(int row) throws Exception{
		String[] headTableOne = new String[] { 
			M.stou("Row Labels"),
			M.stou("FYP"),
			M.stou("No.case")
		};

		// set width 
		setWidth();

		for (int i = 0; i < headTableOne.length; i++) {
			// The header goes on the given row, columns 7–9, just above the status rows.
			tempExcel.drawText((7 + i), row, 1, 0, headTableOne[i]);
		}
	}

	/**
	 * Draws the SH table header in columns 7–11 of row 5, level with the left header so both
	 * tables start data at row 6.
	 */
	public void headColumTableTwo() throws Exception{

		String[] headTableOne = new String[] { 
			M.stou("SH Name"),
			M.stou("Submission"),
			M.stou("No.case"),
			M.stou("Approve"),
			M.stou("No.case")
		};

		setWidth();

		for (int i = 0; i < headTableOne.length; i++) {
			tempExcel.drawText((7 + i), 5, 1, 10, headTableOne[i]);
		}

	}

	/**
	 * Draws the six TH/TM column headers in columns 0–5 of row 5.
	 */
	public void headColumTableOne() throws Exception {

		System.out.println("......headColumTableOne......");
		int row = 5;
		String[] headTableOne = new String[] { 
			M.stou("TH Name"),
			M.stou("TM Name"),
			M.stou("Submission"),
			M.stou("No.case"),
			M.stou("Approve"),
			M.stou("No.case")
		};

		setWidth();

		for (int i = 0; i < headTableOne.length; i++) {
			tempExcel.drawText(i, row, 1, 0, headTableOne[i]);
		}
	}

	/**
	 * Sets twelve widths for columns A–L, each scaled by 1.2 and truncated: 25 becomes 30, 15
	 * becomes 18 and 8 becomes 9. The array is rebuilt on each call, so repeated calls give the
	 * same widths.
	 */
	public void setWidth(){
		int[] width = { 25, 20, 15, 10, 10 ,10,8,20,15,10,10,10};
        for (int i = 0; i < width.length; i++) {
            width[i] = (int) (width[i] * 1.2);
        }
        tempExcel.setColumnWidth(width);
	}

	/**
	 * Puts the title text with the date in column 1 of row 1 and clears its four borders. The
	 * borders change on the style object the cell already holds, not a clone, so every cell
	 * sharing that object loses them too.
	 */
	public void headExcel(String date) throws Exception {

		// head excel 
		System.out.println("test date :"+date);
		tempExcel.drawText(1, 1, 1, 14, " สรุปยอดขายประกันคุ้มครองวงเงินสินเชื่อ MRTA ประจำวันที่   "+date);
		tempExcel.getCurrentWorkSheet().getRow(1).getCell(1).getCellStyle().setBorderTop(CellStyle.BORDER_NONE);
		tempExcel.getCurrentWorkSheet().getRow(1).getCell(1).getCellStyle().setBorderBottom(CellStyle.BORDER_NONE);
		tempExcel.getCurrentWorkSheet().getRow(1).getCell(1).getCellStyle().setBorderLeft(CellStyle.BORDER_NONE);
		tempExcel.getCurrentWorkSheet().getRow(1).getCell(1).getCellStyle().setBorderRight(CellStyle.BORDER_NONE);
		// POI row heights are in twentieths of a point, so 1500 makes the title row 75 points
		// tall.
		tempExcel.getCurrentWorkSheet().getRow(1).setHeight((short)1500);

	}

	/**
	 * PNG output with one page per sheet, so the whole print area renders as a single image, and
	 * no status dialog is shown while printing.
	 */
	private ImageOrPrintOptions getImageOrPrintOptions() throws Exception {
		ImageOrPrintOptions imgOptions = new ImageOrPrintOptions();
		imgOptions.setImageFormat(ImageFormat.getPng());
        imgOptions.setOnePagePerSheet(true);
		imgOptions.setEmbededImageNameInSvg("");
		imgOptions.setPrintWithStatusDialog(false);
        return imgOptions;
    }

	/**
	 * All eight arguments must be present; args[0] is the input workbook path and args[3] the
	 * image file name. A short argument list throws inside the try and, like any other failure, is
	 * printed and ends the process with status -1.
	 */
	public static void main(String[] args) {
		try {
			new DSASummarySheet(args[0], args[1], args[2], args[3],
					args[4],args[5],args[6],args[7]);
		} catch (Exception ex) {
			System.out.println("Error - " + ex.getMessage());
			ex.printStackTrace();
			System.exit(-1);
		}
	}

	/**
	 * Returns the bare image name set by the constructor, without the output directory.
	 */
	String getPicName() {
		return picName;
	}

}
