/*
 * Builds a spreadsheet report with one sheet per non-empty temp file, one for ordinary products
 * and one for credit-life products, each listing branch rows with MTD and YTD submit, approve and
 * cancel counts and premiums. The constructor drives the whole run: createdExcelSuperRegion fills
 * each sheet through printTempPerSheet, then runs TestPending on the same book, saves it and marks
 * the file read-only. printTempPerSheet walks records in order and inserts SUMIF subtotal rows
 * whenever region, group or super group changes, so records must arrive grouped by those keys. Row
 * bookkeeping lives in shared fields that each sheet overwrites in turn.
 */
package rte.bl.adc.bay.daily;

import java.io.File;
import java.util.ArrayList;

import manit.M;

import routine.bancassurance.bay.TestPending;

import utility.cfile.TempFile;
import utility.support.DateInfo;

public class ShowDetail_SuperRegionDSA_New {
	private String fileName;
	/**
	 * The table header starts at sheet row index 3, below the two pre-header rows at indices 0 and
	 * 1.
	 */
	private int idxRow_startTable = 3;
	private TempFile tempOL;
	private TempFile tempMRTA;
	private DetailTemplate book;
	private String year;
	/**
	 * Detail-row boundaries stored as text through M.itoc, alternating first and last row of each
	 * run of detail rows, and passed to book.groupRow at the end of a sheet.
	 */
	private ArrayList<String> groupRow;
	/**
	 * One-based spreadsheet row numbers (index plus one) of the super-group total rows, which
	 * printGrandTotal sums.
	 */
	private ArrayList<String> rowSuperGroup;
	private String[] firstLine = {"Region","","","",
								"Ordinary Products","","","","","","","","","","","",};
	private String[] secondLine = {"","","","","MTD","","","","","","YTD","","","","",""};
	private String[] thirdLine = {"","","","","Submit","","Approve","","Cancel","","Submit","","Approve","","Cancel","",};
	private String[] fourthLine = {"super_group","group","Region","BranchCode","Case","Premium","Case","Premium",
			"Case","Premium","Case","Premium","Case","Premium","Case","Premium"
		};
	/**
	 * lastRowSheet and lastRowHeader hold values for the sheet just built, so the print settings
	 * must read them before the next sheet is started.
	 */
	private int lastRowSheet;
	private int lastRowHeader;
	Object[] arr;
	
	/**
	 * All the work, including saving the file, happens inside construction, so any failure
	 * surfaces as an exception from the constructor.
	 */
	public ShowDetail_SuperRegionDSA_New(TempFile tempOL,TempFile tempMRTA,String year,String fileName,Object[] arr) throws Exception{
		System.out.println("================= ==> ShowDetail_SuperRegion <===============");
		this.tempOL = tempOL;
		this.tempMRTA = tempMRTA;
		this.year = year;
		this.fileName = fileName;
		this.groupRow = new ArrayList<String>();
		this.rowSuperGroup = new ArrayList<String>();
		this.arr = arr;
		createdExcelSuperRegion(this.tempOL,this.tempMRTA);
	}
	
	public void printPreHeader()throws Exception{
		book.drawText(0,0, 1, 14, "Recipients:");
		book.drawText(9,0, 1, 15, "Acme Life");
		book.setRowHeight(0, (short)500);
		book.drawText(0,1, 1, 14, "Bank: K.Somsak R., K.Nida W.");
		// The report date line is formatted from the year passed to the constructor.
		book.drawText(8,1, 1, 15,"Daily Report  As of "+DateInfo.formatDate(1,year));
		book.setRowHeight(1, (short)500);
	}
	
	/**
	 * Writes the four header rows from the given row and returns the first free row after them;
	 * starting at 3, it fills rows 3 to 6, sets lastRowHeader to 6 and returns 7, the row where
	 * detail data begins.
	 */
	public int printTableHeader(int row,String fchar)throws Exception{
		// Columns 0 to 3 of the first three header rows form one merged Region block; the fourth
		// row names each column.
		book.mergeCell(0,row,3,row+2);
		// "O" selects the ordinary label; any other type code gives the credit-life label.
		if (fchar.compareTo("O")==0){		
			firstLine[4] = "Ordinary Products";
		} else {
			firstLine[4] = "Credit Life Products";
		}		
		for(int c=0;c<firstLine.length;c++){
			book.drawText(c,row,1, 13, firstLine[c]);
		}
		book.mergeCell(4,row,firstLine.length-1,row);
		book.setRowHeight(row, (short) 500);
		row++;
		for(int c=0;c<secondLine.length;c++){
			book.drawText(c,row,1, 13, secondLine[c]);
		}
		book.mergeCell(4,row,9,row);
		book.mergeCell(10,row,secondLine.length-1,row);
		book.setRowHeight(row, (short) 500);
		row++;
		for(int c=0;c<thirdLine.length;c++){
			book.drawText(c,row,1, 13, thirdLine[c]);
		}
		book.mergeCell(4,row,5,row);
		book.mergeCell(6,row,7,row);
		book.mergeCell(8,row,9,row);
		book.mergeCell(10,row,11,row);
		book.mergeCell(12,row,13,row);
		book.mergeCell(14,row,15,row);
		book.setRowHeight(row, (short) 500);
		row++;
		for(int c=0;c<fourthLine.length;c++){
			book.drawText(c,row,1, 13, fourthLine[c]);
		}
		book.setRowHeight(row, (short) 500);
		lastRowHeader = row;
		row++;
		return(row);
	}
	
	public void createdExcelSuperRegion(TempFile tempOL,TempFile tempMRTA) throws Exception{	
		System.out.println("==== size tempSuperRegionOL \t="+tempOL.fileSize());
		System.out.println("==== size tempSuperRegionMRTA \t="+tempMRTA.fileSize());
		book = new DetailTemplate();			
		printTempPerSheet(tempOL,"SuperRegion_OL","O");
		// Print settings are applied only when the file had records, because printTempPerSheet
		// creates a sheet only in that case.
		if (tempOL.fileSize()!=0){
			book.setRepeatingRowsAndColumns(0,firstLine.length-1,0,lastRowHeader);
			book.setPrintArea(0,fourthLine.length,0,lastRowSheet);
			book.setNoOfPage(false, DetailTemplate.A4, 1);
		}
		printTempPerSheet(tempMRTA,"SuperRegion_CL","M");
		if (tempMRTA.fileSize()!=0){
			book.setRepeatingRowsAndColumns(0,firstLine.length-1,0,lastRowHeader);
			book.setPrintArea(0,fourthLine.length,0,lastRowSheet);
			book.setNoOfPage(false, DetailTemplate.A4, 1);
		}		
		System.out.println("== file start Pending =");
		// Both calls run before saveBook, so anything they add to the book ends up in the saved
		// file.
		new TestPending(book,arr,2,0);
		new TestPending(book,arr,2,1);
		System.out.println("== file end Pending =");
		System.out.println("===== print Book Complete  =====");
		System.out.println("== fileName ="+fileName);
		book.saveBook(fileName);
		System.out.println("===== save file "+fileName);
		File f = new File(fileName);
		// The saved file is made read-only after writing.
		f.setReadOnly();
	}
	
	public void printTempPerSheet(TempFile temp,String sheetName,String ftype)throws Exception {
		System.out.println("===== ShowDetail_SuperRegionDSA_New printTempPerSheet "+sheetName);
		// Each sheet gets its own boundary list.
		groupRow = new ArrayList<String>();
		int row = idxRow_startTable;
		int count = 1;
		// When the file is empty, no sheet is created, the loop is skipped, and lastRowSheet ends
		// at 3.
		boolean b = temp.first();		
		String super_group = "",group = "",region = "";
		if(b){
			book.newSheet(sheetName);
			book.sheetValidation(0, 0, 0, 0, new String[]{""});
			int[] width = {10,6,6,10,6,12,6,12,6,12,6,12,6,12,6,12};
			for(int i=0;i<width.length;i++){
				// Widths are scaled by 1.2 and truncated, so 10 becomes 12, 6 becomes 7 and 12
				// becomes 14.
				width[i]=((int)(width[i]*1.2));
			}
			book.setColumnWidth(width);
			printPreHeader();
			int firstRow=row;
			row = printTableHeader(row,ftype);			
			System.out.println("super_group = "+temp.get("group").substring(0, 1));
			System.out.println("group = "+temp.get("group"));
			System.out.println("region = "+temp.get("region"));
			// The super group is the first character of the group code, so every group value must
			// be non-empty.
			super_group = temp.get("group").substring(0, 1);
			group = temp.get("group");
			region = temp.get("region");
			groupRow.add(M.itoc(row));
		}
		// print a subtotal row whenever the region, group or super group changes
		while(b){		
			System.out.println("ChkDSA "+temp.get("group")+"|"+temp.get("region")+"|"+temp.get("branchCode"));
			// temp.next() is called only after a detail row is printed, so after a key change the
			// same record is checked again with the updated key. For example, with regions A, A, B
			// in one group, rows 7 and 8 hold A, row 9 holds A's total and row 10 holds B.
			if (super_group.equals(temp.get("group").substring(0, 1))){
				if (group.equals(temp.get("group"))){					
					if (region.equals(temp.get("region"))){	
						printDetail(temp,count++,row++);
						b = temp.next();
					} else {		
						// This closes the current detail run at the row before the total and opens
						// a new run at the row after it.
						groupRow.add(M.itoc(row-1));
						printTotalRegion(row++,region);
						region = temp.get("region");
						groupRow.add(M.itoc(row));
					}		
				} else {
					groupRow.add(M.itoc(row-1));
					printTotalRegion(row++,region); 
					region = temp.get("region");
					printTotalGroup(row++,group);
					group = temp.get("group");
					groupRow.add(M.itoc(row));
				}
			} else {  			
				// A super-group change closes all three levels in the order region, group, super
				// group.
				groupRow.add(M.itoc(row-1));
				printTotalRegion(row++,region); 
				region = temp.get("region");
				printTotalGroup(row++,group);
				group = temp.get("group");
				printTotalSuperGroup(row++,super_group);
				super_group = temp.get("group").substring(0, 1);
				groupRow.add(M.itoc(row));
			}	
			
			// After the last record, the final region, group and super-group totals are written.
			if (!b){		
				groupRow.add(M.itoc(row-1));
				printTotalRegion(row++,region);
				printTotalGroup(row++,group);
				printTotalSuperGroup(row++,super_group);				
			}		
		}
		book.groupRow(groupRow);
		lastRowSheet = row;
	}	
	
	public void printDetail(TempFile temp,int count,int row)throws Exception{
		int c = 0;
		// Column order matches fourthLine: columns 0 to 3 hold the keys and columns 4 to 15 hold
		// the twelve MTD and YTD figures.
		book.drawText(c++,row,1,1,temp.get("group").substring(0, 1));
		book.drawText(c++,row,1,1,temp.get("group"));
		book.drawText(c++,row,1,1,temp.get("region"));
		book.drawText(c++,row,1,2,temp.get("branchCode"));
		book.drawText(c++,row,0,4,temp.get("MTD_Submit_Case"));
		book.drawText(c++,row,0,4,temp.get("MTD_Submit_Premium"));
		book.drawText(c++,row,0,4,temp.get("MTD_Approve_Case"));
		book.drawText(c++,row,0,4,temp.get("MTD_Approve_Premium"));
		book.drawText(c++,row,0,4,temp.get("MTD_Cancel_Case"));
		book.drawText(c++,row,0,4,temp.get("MTD_Cancel_Premium"));
		book.drawText(c++,row,0,4,temp.get("YTD_Submit_Case"));
		book.drawText(c++,row,0,4,temp.get("YTD_Submit_Premium"));
		book.drawText(c++,row,0,4,temp.get("YTD_Approve_Case"));
		book.drawText(c++,row,0,4,temp.get("YTD_Approve_Premium"));
		book.drawText(c++,row,0,4,temp.get("YTD_Cancel_Case"));
		book.drawText(c++,row,0,4,temp.get("YTD_Cancel_Premium"));
		book.setRowHeight(row, (short) 600);			
	}	
	
	/**
	 * SUMIF matches the region label in column 2 from spreadsheet row firstRow+1 (index 7) up to
	 * spreadsheet row `row`, which is index row-1. Total rows write their label only in column 0,
	 * so earlier totals in that range do not match and are not counted twice.
	 */
	public void printTotalRegion(int row,String type)throws Exception{
		int firstRow = idxRow_startTable+4;
		int firstColumn = 2;
		String formula = "";		
		book.drawText(0,row, 1 , 2 ,type);		
		book.mergeCell(0, row, 3, row);
		
		int[] column_sum = {4,5,6,7,8,9,10,11,12,13,14,15};
		
		for(int i=0;i<column_sum.length;i++){
			formula = "SUMIF("+book.getColName(firstColumn)+(firstRow+1)+":"+book.getColName(firstColumn)+row+
					","+"\""+type+"\","+book.getColName(column_sum[i])+(firstRow+1)+":"+book.getColName(column_sum[i])+row+")";
			book.drawText(column_sum[i],row, 2 , 4 ,formula);
		}
		
		book.setRowHeight(row, (short) 600);
	}
	
	public void printTotalGroup(int row,String type)throws Exception{
		int firstRow = idxRow_startTable+4;
		int firstColumn = 1;
		String formula = "";
		String text = "";
		// A group code starting with P or M is labelled as Province or Metro macro using the rest
		// of the code; any other code is shown as "Total" plus the code.
		if (type.charAt(0)=='P'){
			text = "Total Province Macro "+type.substring(1);
		} else if (type.charAt(0)=='M'){
			text = "Total Metro Macro "+type.substring(1);
		} else {
			text = "Total "+type;
		}		
		book.drawText(0,row, 1 , 9 , text);
		book.mergeCell(0, row, 3, row);
		int[] column_sum = {4,5,6,7,8,9,10,11,12,13,14,15};

		for(int i=0;i<column_sum.length;i++){
			// Same SUMIF pattern as the region total, keyed on column 1 (group).
			formula = "SUMIF("+book.getColName(firstColumn)+(firstRow+1)+":"+book.getColName(firstColumn)+row+
					","+"\""+type+"\","+book.getColName(column_sum[i])+(firstRow+1)+":"+book.getColName(column_sum[i])+row+")";
			book.drawText(column_sum[i],row, 2 , 8 ,formula);
		}
		
		book.setRowHeight(row, (short) 600);
	}
	
	public void printTotalSuperGroup(int row,String type)throws Exception{
		int firstRow = idxRow_startTable+4;
		int firstColumn = 0;
		String formula = "";
		String text = "";
		if (type.charAt(0)=='P'){
			text = "Total Province "+type.substring(1);
		} else if (type.charAt(0)=='M'){
			text = "Total Metro "+type.substring(1);
		} else {
			text = "Total "+type;
		}
		book.drawText(0,row, 1 , 11 , text);
		book.mergeCell(0, row, 3, row);
		int[] column_sum = {4,5,6,7,8,9,10,11,12,13,14,15};

		for(int i=0;i<column_sum.length;i++){
			// Keyed on column 0, which holds the one-character super group written by printDetail.
			formula = "SUMIF("+book.getColName(firstColumn)+(firstRow+1)+":"+book.getColName(firstColumn)+row+
					","+"\""+type+"\","+book.getColName(column_sum[i])+(firstRow+1)+":"+book.getColName(column_sum[i])+row+")";
			book.drawText(column_sum[i],row, 2 , 10 ,formula);
		}
		
		// Stored as a one-based row number so printGrandTotal can use it directly in a cell
		// reference.
		rowSuperGroup.add(M.itoc(row+1));
		
		book.setRowHeight(row, (short) 600);
	}
	
	/**
	 * Builds one SUM per numeric column over the cells at the recorded super-group rows; for rows
	 * 12 and 20 in a column, it lists that column's cells at rows 12 and 20, separated by a comma.
	 */
	public void printGrandTotal(int row)throws Exception{
		int firstRow = idxRow_startTable+4;
		book.drawText(0,row, 1 , 13 , "Grand Total");
		book.mergeCell(0, row, 3, row);
		int[] column_sum = {4,5,6,7,8,9,10,11,12,13,14,15};

		String formula = "";
		for(int i=0;i<column_sum.length;i++){
			formula = "SUM(";
			for(int j=0;j<rowSuperGroup.size();j++){
				formula += book.getColName(column_sum[i])+M.ctoi(rowSuperGroup.get(j));
				if ((j+1)<rowSuperGroup.size()){
					formula += ",";
				} else {
					formula += ")";
				}
			}
			book.drawText(column_sum[i],row, 2 , 12 ,formula);
		}
	}
	
	/**
	 * Only creates an empty template and prints the first argument; a missing argument throws, and
	 * the catch block prints the error message.
	 */
	public static void main (String args[]){
		try{
			DetailTemplate book = new DetailTemplate();
			System.out.println("   DATE  ==>  "+args[0]);
		}catch(Exception e){
			System.out.println("ERROR  :  "+e.getMessage());
		}
	}
}
