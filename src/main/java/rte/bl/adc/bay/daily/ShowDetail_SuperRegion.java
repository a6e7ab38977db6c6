/*
 * Builds a daily spreadsheet of submitted, approved and cancelled case counts and premiums,
 * month-to-date and year-to-date, from two record sources, with one sheet for ordinary products
 * and one for credit life products. The constructor does all the work by calling
 * createdExcelSuperRegion, which runs printTempPerSheet for each source and then saves the
 * workbook read-only. printTempPerSheet walks the records once as a control break, writing detail
 * rows through printDetail and SUMIF subtotal rows through the printTotal methods whenever the
 * region, group or super group key changes. The fields lastRowHeader, lastRowSheet and groupRow
 * carry row positions from sheet printing to the page setup and row grouping that follow it.
 */
package rte.bl.adc.bay.daily;

import java.io.File;
import java.util.ArrayList;

import manit.M;

import utility.cfile.TempFile;
import utility.support.DateInfo;

public class ShowDetail_SuperRegion {
	private String fileName = null;
	/**
	 * Row index of the first table header row. Rows 0 to 2 hold the pre-header, and detail rows
	 * start four rows later, at 7, which the total formulas rely on through base.
	 */
	private int idxRow_startTable = 3;
	private TempFile tempOL, tempMRTA;
	private DetailTemplate  book;
	private String year;
	/**
	 * Row numbers for the current sheet's row grouping, rebuilt for each sheet.
	 */
	private ArrayList<String> groupRow;
	/**
	 * 1-based sheet row numbers of each super group total row, which printGrandTotal reads to
	 * build its SUM.
	 */
	private ArrayList<String> rowSuperGroup;
	
	/**
	 * The four header rows span 16 columns. Index 4 of firstLine is overwritten with the product
	 * title for each sheet.
	 */
	private String[] firstLine = {"Region","","","","Ordinary Products","","","","","","","","","","",""};
	private String[] secondLine = {"","","","","MTD","","","","","","YTD","","","","",""};
	private String[] thirdLine = {"","","","","Submit","","Approve","","Cancel","","Submit","","Approve","","Cancel",""};
	private String[] fourthLine = {"super_group","group","Region","BranchCode","Case","Premium",
										"Case","Premium","Case","Premium","Case","Premium",
										"Case","Premium","Case","Premium"};

	/**
	 * lastRowHeader is the index of the last header row and lastRowSheet is the row after the last
	 * written row. Both are set while a sheet is printed and are read afterwards for its page
	 * setup.
	 */
	private int lastRowSheet, lastRowHeader;
	
	public ShowDetail_SuperRegion(TempFile tempOL, TempFile tempMRTA, String year, String fileName) throws Exception{
		System.out.println("================= ==> ShowDetail_SuperRegion <===============");
		this.tempOL   = tempOL;
		this.tempMRTA = tempMRTA;
		this.year     = year;
		this.fileName = fileName;
		groupRow	     = new ArrayList<String>();
		rowSuperGroup    = new ArrayList<String>();
		// Builds and saves the whole workbook, so by the time the object exists fileName has
		// already been written.
		createdExcelSuperRegion(this.tempOL, this.tempMRTA);
	}
	
	public void printPreHeader() throws Exception{
		book.drawText(0,0,1,14,"Recipients:");
		book.drawText(9,0,1,15,"Thailife");
		book.setRowHeight(0,(short)500);
		
		book.drawText(0,1,1,14,"BAY: K.Somchai.A, K.Malee B.");
		book.drawText(8,1,1,15,"Daily Report  As of " + DateInfo.formatDate(1,year));
		book.setRowHeight(1,(short)500);
		
		book.drawText(0,2,1,14,"TL: Wanida.S, BA sale network team");
		book.setRowHeight(2,(short)500);
	}
	
	/**
	 * Writes four header rows starting at lastRowHeader and returns the first row free for data.
	 * Starting from 3, it writes rows 3 to 6, stores 6 in the field and returns 7. Type O selects
	 * the ordinary products title, and any other type selects the credit life title.
	 */
	public int printTableHeader(int lastRowHeader, String type) throws Exception{
		// Columns 0 to 3 of the first three header rows become one block, so only the fourth row's
		// column names show there.
		book.mergeCell(0,lastRowHeader,3,lastRowHeader+2);	
		
		if(type.compareTo("O") == 0){
			firstLine[4] = "Ordinary Products";
		}else{
			firstLine[4] = "Credit Life Products";
		}
		
		for(int col=0;col<firstLine.length;col++){
			book.drawText(col,lastRowHeader,1,13,firstLine[col]);
		}
		book.mergeCell(4,lastRowHeader,firstLine.length-1,lastRowHeader);
		book.setRowHeight(lastRowHeader,(short)500);
		lastRowHeader++;
		
		for(int col=0;col<secondLine.length;col++){
			book.drawText(col,lastRowHeader,1,13,secondLine[col]);
		}
		// MTD spans the submit, approve and cancel pairs in columns 4 to 9, and YTD spans the same
		// pairs in columns 10 to 15.
		book.mergeCell(4,lastRowHeader,9,lastRowHeader);
		book.mergeCell(10,lastRowHeader,secondLine.length-1,lastRowHeader);
		book.setRowHeight(lastRowHeader,(short)500);
		lastRowHeader++;
		
		for(int col=0;col<thirdLine.length;col++){
			book.drawText(col,lastRowHeader,1,13,thirdLine[col]);
		}
		book.mergeCell(4,lastRowHeader,5,lastRowHeader);
		book.mergeCell(6,lastRowHeader,7,lastRowHeader);
		book.mergeCell(8,lastRowHeader,9,lastRowHeader);
		book.mergeCell(10,lastRowHeader,11,lastRowHeader);
		book.mergeCell(12,lastRowHeader,13,lastRowHeader);
		book.mergeCell(14,lastRowHeader,15,lastRowHeader);
		book.setRowHeight(lastRowHeader,(short)500);
		lastRowHeader++;
		
		for(int col=0;col<fourthLine.length;col++){
			book.drawText(col,lastRowHeader,1,13,fourthLine[col]);
		}
		book.setRowHeight(lastRowHeader,(short)500);
		this.lastRowHeader = lastRowHeader;
		
		lastRowHeader++;
		return lastRowHeader;
	}
	
	/**
	 * Each sheet is printed before its page setup because printTempPerSheet sets lastRowHeader and
	 * lastRowSheet, which the setup calls read.
	 */
	public void createdExcelSuperRegion(TempFile tempOL, TempFile tempMRTA) throws Exception{
		System.out.println("==== size tempSuperRegionOL \t="+tempOL.fileSize());
		System.out.println("==== size tempSuperRegionMRTA \t="+tempMRTA.fileSize());
		book = new DetailTemplate();

		printTempPerSheet(tempOL, "SuperRegion_OL", "O");
		// Page setup is skipped for an empty source, since printTempPerSheet creates no sheet for
		// it.
		if(tempOL.fileSize() != 0){
			book.setRepeatingRowsAndColumns(0,firstLine.length-1, 0,lastRowHeader);
			book.setPrintArea(0,fourthLine.length,0,lastRowSheet);
			book.setNoOfPage(true,DetailTemplate.A4,1);
		}
		
		printTempPerSheet(tempMRTA, "SuperRegion_CL", "M");
		if(tempMRTA.fileSize() != 0){
			book.setRepeatingRowsAndColumns(0,firstLine.length-1, 0,lastRowHeader);
			book.setPrintArea(0,fourthLine.length,0,lastRowSheet);
			book.setNoOfPage(true,DetailTemplate.A4,1);
		}
		
		System.out.println("===== print Book Complete  =====");	
    				
		System.out.println("== fileName =" + fileName);
    book.saveBook(fileName);
    
    System.out.println("===== save file " + fileName);
    (new File(fileName)).setReadOnly();
	}
	
	/**
	 * Writes one sheet from temp, or nothing when temp has no first record. Records must arrive
	 * grouped by super group, group and region, because a key that appears again after a change
	 * starts a new subtotal block.
	 */
	public void printTempPerSheet(TempFile temp, String sheetName, String type) throws Exception{
		System.out.println("===== printTempPerSheet " + sheetName);
		groupRow   		= new ArrayList<String>();
		int row 				= idxRow_startTable;
		int seq					= 1;
		boolean hasData	= temp.first();
		String superGroup="", group="", region="";
		
		if(hasData){
			book.newSheet(sheetName);
			book.sheetValidation(0,0,0,0,new String[]{""});
			int[] widths =     {10,  8,10, 10,  12,20,  12,20,  12,20,  12,20,  12,20,  12,20};
			// Scales each width by 1.2 and truncates, so 10 becomes 12, 8 becomes 9 and 20 becomes
			// 24.
			for(int k=0; k<widths.length; k++){widths[k] = (int)(widths[k]*1.2);}
			book.setColumnWidth(widths);
			printPreHeader();
			
			int startRow = row;
			row = printTableHeader(row, type);
			System.out.println("super_group = "+temp.get("group").substring(0,1));
			System.out.println("group = "+temp.get("group"));
			System.out.println("region = "+temp.get("region"));
			// The super group is the first character of group, and the region is characters 5 to 8
			// of region. A region shorter than nine characters throws
			// StringIndexOutOfBoundsException.
			superGroup = temp.get("group").substring(0,1);
			group = temp.get("group");
			region = (temp.get("region")).substring(5,9);
			
			// groupRow entries are added in pairs: the first row of each run of detail rows and
			// the last row of that run.
			groupRow.add(M.itoc(row));
		}
		
		// control break: print subtotal rows whenever region, group or super group changes
		while(hasData){
			// Keys are compared from the widest down. A group change therefore also closes the
			// open region even if the region text is unchanged, and a super group change closes
			// region, group and super group in that order.
			if(superGroup.equals(temp.get("group").substring(0,1))){
				if(group.equals(temp.get("group"))){
					if(region.equals((temp.get("region")).substring(5,9))){
						printDetail(temp, seq++, row++);
						// Only this branch advances the cursor. The other branches print totals
						// and test the same record again on the next pass.
						hasData = temp.next();
					}
					else{
						groupRow.add(M.itoc(row-1));
						printTotalRegion(row++,region);
						// The new region is taken from the record that caused the break, and that
						// record is printed on the next pass.
						region = (temp.get("region")).substring(5,9);
						groupRow.add(M.itoc(row));
					}
				}
				else{
					groupRow.add(M.itoc(row-1));
					printTotalRegion(row++,region);
					region = (temp.get("region")).substring(5,9);
					printTotalGroup(row++,group);
					group = temp.get("group");
					groupRow.add(M.itoc(row));
				}
			}
			else{
				groupRow.add(M.itoc(row-1));
				printTotalRegion(row++,region);
				region = (temp.get("region")).substring(5,9);
				printTotalGroup(row++,group);
				group = temp.get("group");
				printTotalSuperGroup(row++,superGroup);
				superGroup = temp.get("group").substring(0,1);
				groupRow.add(M.itoc(row));
			}
			// After the last record, the open region, group and super group are all closed, and
			// hasData being false ends the loop.
			if(!hasData){
				groupRow.add(M.itoc(row-1));
				printTotalRegion(row++,region);
				printTotalGroup(row++,group);
				printTotalSuperGroup(row++,superGroup);
			}
		}
	  book.groupRow(groupRow);
	  // The row after the last total becomes the bottom of the print area.
	  lastRowSheet = row;
	}
	
	/**
	 * Writes one record into columns 0 to 15 in the same order as fourthLine.
	 */
	public void printDetail(TempFile temp, int seq,int row) throws Exception{
		int col = 0;
		book.drawText(col++,row,1,1,temp.get("group").substring(0,1));
		book.drawText(col++,row,1,1,temp.get("group"));
		book.drawText(col++,row,1,1,(temp.get("region")).substring(5,9));
		book.drawText(col++,row,1,2,temp.get("branchCode"));
		book.drawText(col++,row,0,4,temp.get("MTD_Submit_Case"));
		book.drawText(col++,row,0,4,temp.get("MTD_Submit_Premium"));
		book.drawText(col++,row,0,4,temp.get("MTD_Approve_Case"));
		book.drawText(col++,row,0,4,temp.get("MTD_Approve_Premium"));
		book.drawText(col++,row,0,4,temp.get("MTD_Cancel_Case"));
		book.drawText(col++,row,0,4,temp.get("MTD_Cancel_Premium"));
		book.drawText(col++,row,0,4,temp.get("YTD_Submit_Case"));
		book.drawText(col++,row,0,4,temp.get("YTD_Submit_Premium"));
		book.drawText(col++,row,0,4,temp.get("YTD_Approve_Case"));
		book.drawText(col++,row,0,4,temp.get("YTD_Approve_Premium"));
		book.drawText(col++,row,0,4,temp.get("YTD_Cancel_Case"));
		book.drawText(col++,row,0,4,temp.get("YTD_Cancel_Premium"));
		book.setRowHeight(row,(short)600);
	}
	
	/**
	 * Writes a region subtotal: the region label goes over merged columns 0 to 3, and each value
	 * column gets a SUMIF on column 2 from sheet row base+1 down to row. Sheet formulas count rows
	 * from 1, so base+1 = 8 is the first detail row, drawn at index 7, and row read as 1-based is
	 * the row just above the total. For example, a total at index 12 sums sheet rows 8 to 12,
	 * which are indices 7 to 11.
	 */
	public void printTotalRegion(int row,String region) throws Exception{
		int base = idxRow_startTable+4;
		String formula = "";
		int keyCol = 2;
		int[]  cols  = {4, 5, 6, 7, 8,   9,   10,11,12,13,14,15};
	
		book.drawText(0,row,1,2,region);
		book.mergeCell(0,row,3,row);
		
		for(int k=0; k<cols.length; k++){
			formula =  "SUMIF("+book.getColName(keyCol)+(base+1)+ ":" +  book.getColName(keyCol) +row+","  + "\""+region+"\""+","  +book.getColName(cols[k])+(base+1)+":"+book.getColName(cols[k])+row+")";
			book.drawText(cols[k],row,2,4,formula);
		}
		book.setRowHeight(row,(short)600);
	}
	
	public void printTotalGroup(int row,String group) throws Exception{
		int base = idxRow_startTable+4;
		String formula = "", groupShow = "";
		int keyCol = 1;
		int[]  cols  = {4, 5, 6, 7, 8, 9, 10,11,12,13,14,15};
		// Group P1 is labelled Total Province Macro 1, M2 is labelled Total Metro Macro 2, and any
		// other group is labelled Total followed by its name.
		if(group.charAt(0) == 'P')
			groupShow = "Total Province Macro " + group.substring(1); 
		else if(group.charAt(0) == 'M')
			groupShow = "Total Metro Macro " + group.substring(1); 
		else
			groupShow = "Total " + group;
		book.drawText(0,row,1,9,groupShow);
		book.mergeCell(0,row,3,row);
		
		for(int k=0; k<cols.length; k++){
			// Earlier total rows hold their label only in column 0, so they never match the group
			// in column 1 and are not counted twice.
			formula =  "SUMIF("+book.getColName(keyCol)+(base+1)+ ":" +  book.getColName(keyCol) +row+","  + "\""+group+"\""+","  +book.getColName(cols[k])+(base+1)+":"+book.getColName(cols[k])+row+")";
			book.drawText(cols[k],row,2,8,formula);
		}
		book.setRowHeight(row,(short)600);
	}
	
	public void printTotalSuperGroup(int row,String superGroup) throws Exception{
		int base = idxRow_startTable+4;
		String formula = "", superGroupShow = "";
		int keyCol = 0;
		int[]  cols  = {4, 5, 6, 7, 8, 9, 10,11,12,13,14,15};
		
		// The super group is a single character, so substring(1) is empty and P gives Total
		// Province with nothing after it.
		if(superGroup.charAt(0) == 'P')
			superGroupShow = "Total Province " + superGroup.substring(1); 
		else if(superGroup.charAt(0) == 'M')
			superGroupShow = "Total Metro " + superGroup.substring(1); 
		else
			superGroupShow = "Total " + superGroup;
		
		book.drawText(0,row,1,11,superGroupShow);
		book.mergeCell(0,row,3,row);
		
		for(int k=0; k<cols.length; k++){
			formula =  "SUMIF("+book.getColName(keyCol)+(base+1)+ ":" +  book.getColName(keyCol) +row+","  + "\""+superGroup+"\""+","  +book.getColName(cols[k])+(base+1)+":"+book.getColName(cols[k])+row+")";
			book.drawText(cols[k],row,2,10,formula);
		}
		// row+1 turns the index into the 1-based sheet row that printGrandTotal references.
		rowSuperGroup.add(M.itoc(row+1));
		book.setRowHeight(row,(short)600);
	}
	
	/**
	 * Writes a Grand Total row whose formula in each value column adds the recorded super group
	 * total rows. With rows 12 and 20 recorded, column 4 gets a SUM of that column's cells at rows
	 * 12 and 20.
	 */
	public void printGrandTotal(int row) throws Exception{
		int base = idxRow_startTable+4;
		String formula = "";
		book.drawText(0,row,1,13,"Grand Total");
		book.mergeCell(0,row,3,row);
		
		int[]  cols  = {4, 5, 6, 7, 8, 9, 10,11,12,13,14,15};
		for(int k=0; k<cols.length; k++){
			formula =  "SUM(";
			int idx = 0;
			while(idx < rowSuperGroup.size()){
				formula+=book.getColName(cols[k])+M.ctoi(rowSuperGroup.get(idx));
				idx++;
				if(idx < rowSuperGroup.size()){
					formula+=",";
				}else{
					formula+=")";
				}
			}
			book.drawText(cols[k],row,2,12,formula);
		}
	}
	
	/**
	 * Only builds an empty template and echoes the first argument. With no arguments, the index
	 * error is caught and its message is printed.
	 */
	public static void main(String[] args){
		try{
			new DetailTemplate();
			System.out.println("   DATE  ==>  "+args[0]);
    }
    catch(Exception e){
    	System.out.println("ERROR  :  " + e.getMessage());
    }
	}
		
}
