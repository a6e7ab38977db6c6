/*
 * Builds a three-table daily summary sheet from a source .xls workbook, saves it to a temporary
 * workbook, renders that sheet to a PNG with Aspose Cells and trims the image margins. The
 * constructor drives the whole run: createExcel and printData draw the headers, summaryTable reads
 * the source and fills every table, then the saved workbook is reopened, rendered and cropped in
 * place. summaryTable makes one pass over the source rows, keeps running totals in local counters
 * and writes a group row whenever a name changes, so rows belonging to one group must be adjacent
 * in the source. All drawing goes through the tempExcel builder, which exists only after
 * createExcel has created it.
 */
package rte.bl.adc.bay;

import com.aspose.cells.ImageFormat;
import com.aspose.cells.ImageOrPrintOptions;
import com.aspose.cells.SheetRender;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

import javax.imageio.ImageIO;

import manit.M;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import rte.bl.adc.TemplatDSAReportExcel;

public class DSASummarySheetXLS{
	/**
	 * Name of the image file under /bankdata/bay/; the constructor sets it before rendering and
	 * getPicName returns it.
	 */
	String picName;
	/**
	 * Path of the source workbook read by summaryTable; the constructor must set it before calling
	 * createExcel.
	 */
	String file;
	/**
	 * Sheet builder shared by all drawing helpers; it is null until createExcel creates it.
	 */
	private TemplatDSAReportExcel tempExcel;
	public DSASummarySheetXLS(String fileName,String sheetInx,String area,String output,String h,String v,String q,String z) throws Exception {
		file = fileName;
		// The workbook is fully built and saved first, and only the returned path is reopened with
		// Aspose for rendering.
		String excel = createExcel("/tmp/new_FileDSASummary.xls");
		System.out.println("ck file :"+excel);
		Workbook book = new Workbook(excel);
		Worksheet sheet = book.getWorksheets().get(0);
		// The print area covers columns 0 to 11, which hold all three tables, from row 1 to row 51
		// or the last row drawn. With one page per sheet, page 0 is the whole summary as a single image.
		sheet.getPageSetup().setPrintArea("A1:L" + Math.max(51, sheet.getCells().getMaxDataRow() + 1));
	    SheetRender sr = new SheetRender(sheet, getImageOrPrintOptions());
	    String path = "/bankdata/bay/";
	    picName = output;
	    // Page 0 is written to /bankdata/bay/ plus the output name, and cropImage then overwrites
	    // that same file.
	    sr.toImage(0, path+picName);
	    cropImage(path, picName);
	}
	
	/**
	 * Trims 1% of the width from each side and 5% of the height from the top only; for example,
	 * 2000x1000 gives reduceW 20 and reduceH 50, so the kept area starts at (20,50) and is
	 * 1960x950.
	 */
	private void cropImage(String path,String fileName) throws Exception{
		System.out.println("	crop..."+fileName);
	    BufferedImage oImg = ImageIO.read(new File(path + fileName));  
	    int oWidth = oImg.getWidth();
	    int oHeight = oImg.getHeight();
	    int reduceW = (oWidth*1)/100;
	    int reduceH = (oHeight*5)/100;
	    System.out.println("	Original Image Dimension: "+oWidth+"x"+oHeight);
	    BufferedImage cImg = oImg.getSubimage(reduceW, reduceH, oWidth - (reduceW*2), oHeight - reduceH);
	    
	    int cWidth = cImg.getWidth()-500;
	    int cHeight = cImg.getHeight();
	    System.out.println("	Cropped Image Dimension: "+cWidth+"x"+cHeight);
	    File outFile = new File(path + fileName);
	    // The result is always written as PNG over the rendered file, whatever extension the name
	    // has.
	    ImageIO.write(cImg, "png", outFile);
	    System.out.println("	Image cropped successfully: "+outFile.getPath());
	}
	
	/**
	 * Any failure is printed and rethrown as a plain Exception whose message carries the original
	 * message, so the cause's type is lost to callers.
	 */
	public String createExcel(String fileExcel)throws Exception{
		System.out.println("===== createExcel ===="+fileExcel);
		try{
			tempExcel = new TemplatDSAReportExcel();			
			printData(fileExcel);
			return fileExcel;			
		}catch(Exception e){
			e.printStackTrace();
			throw new Exception("error createExcel :"+e.getMessage());
		}
	}
	/**
	 * Table one's header must be drawn on the new sheet before summaryTable fills rows below it,
	 * and the book is saved only after all three tables exist.
	 */
	public void printData(String fileExcel)throws Exception{
		System.out.println("== printDatat =="+fileExcel);
		tempExcel.newSheet("Summary");
		headColumTableOne();
		summaryTable();
		tempExcel.saveBook(fileExcel);
	}
	/**
	 * Draws table one (TH and TM groups, columns 0-5), table two (SH totals, columns 7-11) and
	 * table three (status breakdown, columns 7-9) from the second and third sheets of the source.
	 * Each source row is added to the TM, TH, SH and grand counters at once, and a group's row is
	 * written only when the next different name arrives or the data ends.
	 */
	public void summaryTable()throws Exception{
		System.out.println("==================== summary===================="+file);
		FileInputStream fileInputStream = new FileInputStream(file);
		HSSFWorkbook book;
		try{
			book = new HSSFWorkbook(fileInputStream);
		}finally{
			fileInputStream.close();
		}
		// Sheet index 1 supplies the agent rows for tables one and two; sheet index 2 supplies the
		// per-case rows for table three.
		HSSFSheet sheet = book.getSheetAt(1);
		HSSFSheet sheetData = book.getSheetAt(2);		
		String thName = "",tmpTHName = "",tmName = "",tmpTMName = "";
		int sub = 0,noCaseSub = 0,approve = 0,noCaseApprove = 0;
		int tmSub = 0,tmNoCaseSub = 0,tmApprove = 0,tmNoCaseApprove = 0;
		//table summary
		int row = 5;
		int [] tmpTH = new int[4];
		int [] tmpTotal = new int[4];
		String tmpSHName = "",shName = "";
		int [] tmpSH = new int[4];
		Vector<String []> vec = new Vector<String []>();
		
		// The date text in row 1, column 7 of the source is appended to the sheet title.
		String date = sheet.getRow(1).getCell(7).getStringCellValue();
		headExcel(date);
		// The loop stops only at a row whose column 3 is blank; that row must exist, because a
		// missing row makes getRow return null and the next call fails.
		for(int r = 6 ;;r++){
			thName = sheet.getRow(r).getCell(3).getStringCellValue();
			// At the end of the data, the open TM subtotal, the open TH total and the grand total
			// are flushed, in that order, on consecutive rows.
			if(thName.trim().length()==0){
				System.out.println("ROW :"+r);
				//total tm
				tempExcel.drawText(1, row, 1, 4, tmpTMName);
				tempExcel.drawText(2, row, 1, 3, M.edits(tmSub+""));
				tempExcel.drawText(3, row, 1, 3, M.edits(tmNoCaseSub+""));
				tempExcel.drawText(4, row, 1, 3, M.edits(tmApprove+""));
				tempExcel.drawText(5, row, 1, 3, M.edits(tmNoCaseApprove+""));
				
				row++;				
				tempExcel.drawText(0, row, 1, 1,tmpTHName+" Total");
				removeBorderTotal(row, 0);
				tempExcel.drawText(1, row, 1, 1,"");
				tempExcel.drawText(2, row, 1, 2, M.edits(tmpTH[0]+""));
				tempExcel.drawText(3, row, 1, 2, M.edits(tmpTH[1]+""));
				tempExcel.drawText(4, row, 1, 2, M.edits(tmpTH[2]+""));
				tempExcel.drawText(5, row, 1, 2, M.edits(tmpTH[3]+""));
				
				row++;				
				tempExcel.drawText(0, row, 1, 0,"Grand Total");
				tempExcel.drawText(1, row, 1, 0,"");
				tempExcel.drawText(2, row, 1, 5, M.edits(tmpTotal[0]+""));
				tempExcel.drawText(3, row, 1, 5, M.edits(tmpTotal[1]+""));
				tempExcel.drawText(4, row, 1, 5, M.edits(tmpTotal[2]+""));
				tempExcel.drawText(5, row, 1, 5, M.edits(tmpTotal[3]+""));
				
				//total sh
				row++;	
				// The last SH group has not been stored by the loop, so it is added here, followed
				// by the grand total as the final entry of table two.
				vec.add(new String[]{tmpSHName,tmpSH[0]+"",tmpSH[1]+"",tmpSH[2]+"",tmpSH[3]+""});
				System.out.println("add vec :"+tmpSHName+":"+tmpSH[0]+":"+tmpSH[1]+":"+tmpSH[2]+":"+tmpSH[3]);
				vec.add(new String[]{"Grand Total",tmpTotal[0]+"",tmpTotal[1]+"",tmpTotal[2]+"",tmpTotal[3]+""});
				// Table two restarts at row 6, beside table one, under the header that
				// headColumTableTwo draws at row 5.
				row=6;
				headColumTableTwo();
				for(int i=0;i<vec.size();i++){
					String [] sh = vec.get(i);
					System.out.println("vector :"+sh[0]+":"+sh[1]+":"+sh[2]+":"+sh[3]+":"+sh[4]);
					tempExcel.drawText(7, row, 1, 7, sh[0]);
					tempExcel.drawText(8, row, 1, 6,  M.edits(sh[1]));
					tempExcel.drawText(9, row, 1, 6, M.edits(sh[2]));
					tempExcel.drawText(10, row, 1, 6, M.edits(sh[3]));
					tempExcel.drawText(11, row, 1, 6, M.edits(sh[4]));
					// The entry that lands on row 8 (the third entry) is drawn again with codes 10
					// and 9, replacing the formatting of its first drawing.
					if(row==8){
						tempExcel.drawText(7, row, 1, 10, sh[0]);
						tempExcel.drawText(8, row, 1, 9,  M.edits(sh[1]));
						tempExcel.drawText(9, row, 1, 9, M.edits(sh[2]));
						tempExcel.drawText(10, row, 1, 9, M.edits(sh[3]));
						tempExcel.drawText(11, row, 1, 9, M.edits(sh[4]));
					}
					row++;
				}
				/*แบ่งสถานะ*/				
				String status = "",tmpStatus="";
				int caseNo = 0,tmpCaseNo=0;
				int prem  = 0,tmpPrem = 0;
				int caseTotal = 0,premTotal = 0;
				// Table three is placed at least at row 13, or lower if table two reached past it;
				// its data begins on the row after the header.
				headColumTableTr(Math.max(13, row));
				int rowdata = Math.max(13, row)+1;
				// Per-case rows are read from index 2 until the first absent row; adjacent rows
				// with the same status in column 18 form one group, and each row counts as one
				// case.
				for(int j=2;;j++){
					if(sheetData.getRow(j)==null){
						tempExcel.drawText(7, rowdata, 1, 12, M.stou(tmpStatus));
						tempExcel.drawText(8, rowdata, 1, 13, M.edits(tmpPrem+""));
						tempExcel.drawText(9, rowdata, 1, 13, M.edits(tmpCaseNo+""));
						rowdata++;			
						tempExcel.drawText(7, rowdata, 1, 0,"Grand Total");
						tempExcel.drawText(8, rowdata, 1, 5, M.edits(premTotal+""));
						tempExcel.drawText(9, rowdata, 1, 5, M.edits(caseTotal+""));
						rowdata++;
						break;
					}else{
						status = sheetData.getRow(j).getCell(18).getStringCellValue();
						caseNo = 1;
						// The value in column 13 is truncated to an int before it is summed, so
						// fractional parts are dropped.
						prem = (int)sheetData.getRow(j).getCell(13).getNumericCellValue();
						System.out.println("status :"+M.stou(status)+": "+M.stou(tmpStatus));
						if(!status.equals(tmpStatus)){
							// The first status has no earlier group to write; every later change
							// writes the finished group before its counters reset.
							if(tmpStatus.trim().length()==0){
								
							}else{
								tempExcel.drawText(7, rowdata, 1, 12, M.stou(tmpStatus));
								tempExcel.drawText(8, rowdata, 1, 13, M.edits(tmpPrem+""));
								tempExcel.drawText(9, rowdata, 1, 13, M.edits(tmpCaseNo+""));
								rowdata++;
							}
							tmpPrem = 0;
							tmpCaseNo = 0;
							tmpStatus = status;
						}
						tmpPrem +=prem;
						tmpCaseNo +=caseNo;
						
						premTotal +=prem;
						caseTotal +=caseNo;
					}
				}
				break;
			}else{				
				// Column map of the source: 1 SH name, 3 TH name, 5 TM name, 12 and 13 submission
				// case count and amount, 14 and 15 approval case count and amount.
				tmName = sheet.getRow(r).getCell(5).getStringCellValue();
				sub = (int)sheet.getRow(r).getCell(13).getNumericCellValue();
				noCaseSub =(int)sheet.getRow(r).getCell(12).getNumericCellValue();
				approve = (int)sheet.getRow(r).getCell(15).getNumericCellValue();
				noCaseApprove =(int)sheet.getRow(r).getCell(14).getNumericCellValue();				
				shName = sheet.getRow(r).getCell(1).getStringCellValue();			
				// A new TM closes the previous TM row. For example, with TH A having TM x (two
				// rows) and y (one row) and TH B having TM z: x is written on row 6, y on row 7,
				// "A Total" on row 8, z on row 9, "B Total" on row 10 and Grand Total on row 11.
				if(!tmName.equals(tmpTMName)){
					if(tmpTMName.trim().length()==0){
						row++;
						tempExcel.drawText(0, row, 1, 1,thName);
					}else{
						//total name 
						tempExcel.drawText(1, row, 1, 4, tmpTMName);
						tempExcel.drawText(2, row, 1, 3, M.edits(tmSub+""));
						tempExcel.drawText(3, row, 1, 3, M.edits(tmNoCaseSub+""));
						tempExcel.drawText(4, row, 1, 3, M.edits(tmApprove+""));
						tempExcel.drawText(5, row, 1, 3, M.edits(tmNoCaseApprove+""));
						row++;						
					}
					
					
					// TH and SH changes are checked only when the TM also changes, so a TH
					// boundary inside one TM name is not seen.
					if(!thName.equals(tmpTHName)){
						if(tmpTHName.trim().length()==0){
							
						}else{
							tempExcel.drawText(0, row, 1, 1,tmpTHName+" Total");
							//remove border TH name
							removeBorderTotal(row, 0);
							tempExcel.drawText(1, row, 1, 1,"");
							tempExcel.drawText(2, row, 1, 2, M.edits(tmpTH[0]+""));
							tempExcel.drawText(3, row, 1, 2, M.edits(tmpTH[1]+""));
							tempExcel.drawText(4, row, 1, 2, M.edits(tmpTH[2]+""));
							tempExcel.drawText(5, row, 1, 2, M.edits(tmpTH[3]+""));
							row++;
							tempExcel.drawText(0, row, 1, 1, thName);
							
						}
						//for sh
						System.out.println("shName :"+shName+" : "+tmpSHName);
						// SH names are compared only at TH boundaries, so one SH's totals keep
						// adding across TH groups until a different SH name appears there.
						if(!shName.equals(tmpSHName)){
							if(tmpSHName.trim().length()==0){
								
							}else{
								//save value
								System.out.println("tmpSHName : "+tmpSHName);
								vec.add(new String[]{tmpSHName,tmpSH[0]+"",tmpSH[1]+"",tmpSH[2]+"",tmpSH[3]+""});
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
					}else{
						// A further TM under the same TH leaves column 0 empty and removes the
						// border between it and the cell above, so the TH cell reads as one
						// spanning block.
						tempExcel.drawText(0, row, 1, 1,"");
						System.out.println("name cell :"+tempExcel.getCurrentWorkSheet().getRow(row).getCell(0).getStringCellValue());
						removeBorderEmptyVal(row, 0);
						System.out.println("top :"+tempExcel.getCurrentWorkSheet().getRow(row).getCell(0).getCellStyle().getBorderTop()+" "+5);
					}
					
					
					tmNoCaseApprove = 0;
					tmApprove = 0;
					tmNoCaseSub = 0;
					tmSub = 0;
					
					tmpTMName = tmName;
				}
				
				//total tm
				tmSub +=sub;
				tmNoCaseSub +=noCaseSub;
				tmApprove +=approve;
				tmNoCaseApprove +=noCaseApprove;
				//total thname
				tmpTH[0] +=sub;
				tmpTH[1] +=noCaseSub;
				tmpTH[2] +=approve;
				tmpTH[3] +=noCaseApprove;
				//grand total
				tmpTotal[0] +=sub;
				tmpTotal[1] +=noCaseSub;
				tmpTotal[2] +=approve;
				tmpTotal[3] +=noCaseApprove;
				//sh sub
				tmpSH[0] +=sub;
				tmpSH[1] +=noCaseSub;
				tmpSH[2] +=approve;
				tmpSH[3] +=noCaseApprove;
				
			}
		}
	}
	
	/**
	 * Clones the styles of the column cell above and of this cell, drops the bottom border above
	 * and the top border here, then recreates both cells. The upper cell keeps its string value
	 * and this cell is left empty. Both cells must already exist and the upper one must hold a
	 * string. Each call adds two new styles to the workbook.
	 */
	public void removeBorderEmptyVal(int row,int col){
		HSSFRow defRowUpper = tempExcel.getCurrentWorkSheet().getRow(row-1);
		HSSFRow defRow = tempExcel.getCurrentWorkSheet().getRow(row);
		HSSFCell defCellUpper  = defRowUpper.getCell(col);
		HSSFCell defCell  = defRow.getCell(col);
		String upperVal = defCellUpper.getStringCellValue(); 
		
		HSSFCellStyle styleUpper =tempExcel.getWorkBook().createCellStyle();
		styleUpper.cloneStyleFrom(defCellUpper.getCellStyle());
		styleUpper.setBorderBottom(HSSFCellStyle.BORDER_NONE);
		
		HSSFCellStyle style =tempExcel.getWorkBook().createCellStyle();
		style.cloneStyleFrom(defCell.getCellStyle());
		style.setBorderTop(HSSFCellStyle.BORDER_NONE);
		
		HSSFCell newCellUpper = defRowUpper.createCell(col);
		newCellUpper.setCellStyle(styleUpper);
		newCellUpper.setCellValue(upperVal);
		
		HSSFCell newCell = defRow.createCell(col);
		newCell.setCellStyle(style);
	}
	
	/**
	 * Like removeBorderEmptyVal, but the upper cell keeps its cell and gets the borderless style
	 * directly, while this cell is recreated with its string value kept.
	 */
	public void removeBorderTotal(int row,int col){
		HSSFRow defRowUpper = tempExcel.getCurrentWorkSheet().getRow(row-1);
		HSSFRow defRow = tempExcel.getCurrentWorkSheet().getRow(row);
		HSSFCell defCellUpper  = defRowUpper.getCell(col);
		HSSFCell defCell  = defRow.getCell(col);
		String val = defCell.getStringCellValue(); 
		
		HSSFCellStyle styleUpper =tempExcel.getWorkBook().createCellStyle();
		styleUpper.cloneStyleFrom(defCellUpper.getCellStyle());
		styleUpper.setBorderBottom(HSSFCellStyle.BORDER_NONE);
		
		HSSFCellStyle style =tempExcel.getWorkBook().createCellStyle();
		style.cloneStyleFrom(defCell.getCellStyle());
		style.setBorderTop(HSSFCellStyle.BORDER_NONE);
		
		defCellUpper.setCellStyle(styleUpper);
		
		HSSFCell newCell = defRow.createCell(col);
		newCell.setCellStyle(style);
		newCell.setCellValue(val);
	}
	/**
	 * Header of table three at columns 7 to 9 on the given row.
	 */
	public void headColumTableTr(int row)throws Exception{
		String[] headTableOne = {M.stou("Row Labels"),M.stou("FYP"),M.stou("No.case")};
		setWidth();
		for(int i=0;i<headTableOne.length;i++)
			tempExcel.drawText(7+i, row, 1, 0, headTableOne[i]);
	}
	/**
	 * Header of table two at columns 7 to 11 on row 5, level with table one's header.
	 */
	public void headColumTableTwo()throws Exception{
		String[] headTableOne = {M.stou("SH Name"),M.stou("Submission"),M.stou("No.case"),M.stou("Approve"),M.stou("No.case")};
		setWidth();
		for(int i=0;i<headTableOne.length;i++)
			tempExcel.drawText(7+i, 5, 1, 10, headTableOne[i]);
	}
	/**
	 * Header of table one at columns 0 to 5 on row 5, so data starts at row 6.
	 */
	public void headColumTableOne()throws Exception{
		System.out.println("......headColumTableOne......");
		String[] headTableOne = {M.stou("TH Name"),M.stou("TM Name"),M.stou("Submission"),M.stou("No.case"),M.stou("Approve"),M.stou("No.case")};
		setWidth();
		for(int i=0;i<headTableOne.length;i++)
			tempExcel.drawText(i, 5, 1, 0, headTableOne[i]);
	}
	/**
	 * Widths cover columns 0 to 11 and are scaled by 1.2 with truncation: 25 becomes 30, 20
	 * becomes 24, 15 becomes 18, 10 becomes 12 and 8 becomes 9; column 6 is the narrow gap between
	 * table one and table two.
	 */
	public void setWidth(){
		int[] width = new int[]{25,20,15,10,10,10,8,20,15,10,10,10};
		for(int i=0;i<width.length;i++){
			width[i] = (int)(width[i]*1.2);
		}
		tempExcel.setColumnWidth(width);
	}
	/**
	 * Writes the title (Thai text followed by the source date) into row 1, column 1.
	 */
	public void headExcel(String date)throws Exception{
		System.out.println("test date :"+date);
		tempExcel.drawText(1, 1, 1, 14," สรุปยอดขายประกันคุ้มครองวงเงินสินเชื่อ MRTA ประจำวันที่   "+date);
		
		// The borders are cleared on the style object the title cell already uses; no new style is
		// created.
		tempExcel.getCurrentWorkSheet().getRow(1).getCell(1).getCellStyle().setBorderTop(HSSFCellStyle.BORDER_NONE);
		tempExcel.getCurrentWorkSheet().getRow(1).getCell(1).getCellStyle().setBorderBottom(HSSFCellStyle.BORDER_NONE);
		tempExcel.getCurrentWorkSheet().getRow(1).getCell(1).getCellStyle().setBorderLeft(HSSFCellStyle.BORDER_NONE);
		tempExcel.getCurrentWorkSheet().getRow(1).getCell(1).getCellStyle().setBorderRight(HSSFCellStyle.BORDER_NONE);
		// HSSF row height is in twentieths of a point, so 1500 gives the title row 75 points.
		tempExcel.getCurrentWorkSheet().getRow(1).setHeight((short) 1500);
	}
	
	/**
	 * PNG output with one page per sheet is what lets page 0 hold the whole print area; the status
	 * dialog is turned off for unattended runs.
	 */
	private ImageOrPrintOptions getImageOrPrintOptions() throws Exception{
	    ImageOrPrintOptions imgOptions = new ImageOrPrintOptions();
	    imgOptions.setImageFormat( ImageFormat.getPng() );
	    imgOptions.setOnePagePerSheet(true);
	    imgOptions.setEmbededImageNameInSvg("");
	    imgOptions.setPrintWithStatusDialog(false);
	    return imgOptions;
	}


	/**
	 * Needs eight arguments; args[0] is the source workbook and args[3] is the image name. On any
	 * failure the process exits with status -1.
	 */
	public static void main(String[] args) {
		try {
			new DSASummarySheetXLS(args[0],args[1],args[2],args[3],args[4],args[5],args[6],args[7]);
		} catch (Exception e) {
			System.out.println("Error - " + e.getMessage());
			e.printStackTrace();
			System.exit(-1);
		}
	}
	/**
	 * Returns null until the constructor has set the name.
	 */
	String getPicName() {
		return picName;
	}
	
}
