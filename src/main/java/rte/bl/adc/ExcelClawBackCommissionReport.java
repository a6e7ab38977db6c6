/*
 * Builds a single .xls claw-back commission report under /tmp for one bank partner and returns its
 * path. createExcel picks a bank label from the code and creates a new ExtendWorkBook in the
 * shared book field. printData then opens the sheet and writes the header row, printDetail writes
 * one row per input array, and the book is saved. Every other method works on that book field, so
 * each one must run after createExcel has created it, and in that order: sheet first, then header,
 * then detail rows.
 */
package rte.bl.adc;

import java.util.ArrayList;

import manit.M;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;

import utility.adc.ExtendWorkBook;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class ExcelClawBackCommissionReport {

private ExtendWorkBook book;

	/**
	 * Both bank checks run independently, so a code that matches neither leaves bank empty and
	 * gives "/tmp/Commission_.xls". A null bankCode throws from compareTo before any file work
	 * starts. The path is fixed per bank, so a later run for the same bank overwrites the earlier
	 * file.
	 */
	public String createExcel(ArrayList<String[]> arrData ,String bankCode) throws Exception {
		System.out.println("---------- createExcel ----------");
		String bank = "";
		if (bankCode.compareTo(BankAssure.KTC_TMK) == 0){
			bank = "KTC";
		}
		
		if (bankCode.compareTo(BankAssure.AEON_TMK) == 0){
			bank = "AEON";
		}
		
		String path = "/tmp/Commission_" + bank + ".xls";
		try {
			book = new ExtendWorkBook();
			printData(path,bank);
			printDetail(arrData);
			book.saveBook(path);
			return path;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("error createExcel :" + e.getMessage());
		}
	}

	public void printData(String rptName,String bank) throws Exception {

		System.out.println("------- printData---------");
		book.newSheet("ClawBackCommission "+ bank);
		printHeadExcel();			
	}
	   
	/**
	 * Each width is scaled by 1.2 and truncated to int before being applied from column index 0;
	 * for example, 20 becomes 24 and 30 becomes 36.
	 */
	public void setWidth(){
		int[] width = {20, 20, 20, 20, 20,
				       20, 20, 20, 20, 20,
				       30, 20, 20, 20, 20,
				       20, 20, 20, 20, 20,
				       20, 20, 30, 20, 20
				        };
		
		// 20% Growth
		for (int i = 0; i < width.length; i++) {
			width[i] = (int)( width[i]*1.2);
		}
		book.setColumnWidth(width);
	}
	
	public void printHeadExcel() throws Exception {

		String[] head = {
				M.stou("Sales Date"),M.stou("Import Date"),M.stou("ApplicationNo"), M.stou("Policy No."),M.stou("Product Code"),
				M.stou("Product Name"),M.stou("Agent"),M.stou("AgentLicence"),M.stou("InsuredName"),M.stou("InsuredSurname"), 
				M.stou("Partner"), M.stou("EffectiveDate"),M.stou("ExpireDate"),M.stou("Policy Status"),M.stou("Policy Status Date"),
				M.stou("PremiumAmt"),M.stou("MonthlyInstalled"),M.stou("Payment Mode"),M.stou("Age"),M.stou("Gender"),
				M.stou("ANP-Originally"),M.stou("ANP-Downplan"),M.stou("Collected"),M.stou("Paid to Date"),M.stou("Service Fee"),M.stou("Claw Back Commission")
				
				};
		
		// Widths are set before the header text is drawn, on the sheet that printData has just
		// created.
		setWidth();
		
		for (int i = 0; i < head.length; i++) {
			// (col row)
			book.drawText(i, 0, 1, 0, head[i]);
		}
	}
	
	@SuppressWarnings("unchecked")
	public void printDetail(ArrayList<String[]> arrData) throws Exception {
		System.out.println("-------------printDetail-------------");
		// Row 0 holds the header, so data starts at row 1. Each input array must have at least 26
		// entries, indexes 0 to 25, or an ArrayIndexOutOfBoundsException ends the report. An empty
		// list leaves a sheet with only the header.
		int row = 1;
		for(int i=0;i<arrData.size();i++){
			String[] arr = arrData.get(i);
			book.drawText(0, row, 1, 6, arr[0]);
			book.drawText(1, row, 1, 6, arr[1]);
			book.drawText(2, row, 1, 6, arr[2]);
			book.drawText(3, row, 1, 6, arr[3]);
			book.drawText(4, row, 1, 6, arr[4]);
			book.drawText(5, row, 1, 6, arr[5]);
			book.drawText(6, row, 1, 8, arr[6]);
			book.drawText(7, row, 1, 6, arr[7]);
			book.drawText(8, row, 1, 6, arr[8]);
			book.drawText(9, row, 1, 6, arr[9]);
			
			book.drawText(10, row, 1, 7, arr[10]);
			book.drawText(11, row, 1, 6, arr[11]);
			book.drawText(12, row, 1, 6, arr[12]);
			book.drawText(13, row, 1, 6, arr[13]);
			book.drawText(14, row, 1, 6, arr[14]);
			book.drawText(15, row, 1, 6, arr[15]);
			book.drawText(16, row, 1, 6, arr[16]);
			book.drawText(17, row, 1, 6, arr[17]);
			book.drawText(18, row, 1, 6, arr[18]);
			book.drawText(19, row, 1, 6, arr[19]);
			book.drawText(20, row, 1, 6, arr[20]);
			book.drawText(21, row, 1, 6, arr[21]);
			
			book.drawText(22, row, 1, 7, arr[22]);
			book.drawText(23, row, 1, 7, arr[23]);
			book.drawText(24, row, 1, 7, arr[24]);
			
			book.drawText(25, row, 1, 7, arr[25]);
			
			row++;
		}
	}
	
	/**
	 * Returns the all-zero placeholder unchanged; any other value goes through DateInfo.toAD and
	 * then DateInfo.formatDate with a first argument of 1. A null date throws from compareTo.
	 */
	private String checkDate(String date){
		
		if (date.compareTo("00000000") == 0){
			return date;
		}
		return DateInfo.formatDate(1, DateInfo.toAD(date));
	}
	
	/**
	 * Looks up an existing cell on the active sheet, so that row and cell must already have been
	 * drawn; otherwise POI's getRow or getCell returns null.
	 */
	private void setCellStyleMoney(int row,int col){
		HSSFCell cell = book.getWorkbook().getSheetAt(book.getActiveSheetIndex()).getRow(row).getCell(col);
		HSSFDataFormat dataFormat = book.getWorkbook().createDataFormat();                   
    	book.setCellStyleMoney(cell,dataFormat);
	}


	public static void main(String[] args) {

	}

}
