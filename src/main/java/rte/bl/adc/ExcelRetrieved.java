/*
 * Produces a single Retrieved.xls sheet under /tmp from a list of row arrays and returns its path.
 * createExcel creates a new ExtendWorkBook in the shared book field, printData opens the sheet and
 * writes the 34-column header, and printDetail writes one row per array before the book is saved.
 * Selected date columns pass through checkDate, so empty values become a uniform zero placeholder
 * while real dates are converted and formatted.
 */
package rte.bl.adc;

import java.util.ArrayList;

import manit.M;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;

import utility.adc.ExtendWorkBook;
import utility.support.DateInfo;

public class ExcelRetrieved {

private ExtendWorkBook book;
	
	/**
	 * The path is fixed, so every call replaces the previous file. Any failure is rethrown as a
	 * new Exception carrying only the original message.
	 */
	public String createExcel(ArrayList<String[]> arrData) throws Exception {
		System.out.println("---------- createExcel ----------");
	
		String path = "/tmp/Retrieved.xls";
		try {
			book = new ExtendWorkBook();
			printData(path);
			printDetail(arrData);
			book.saveBook(path);
			return path;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("error createExcel :" + e.getMessage());
		}
	}
	
	public void printData(String rptName) throws Exception {

		System.out.println("------- printData---------");
		book.newSheet("Retrieved");
		printHeadExcel();			
	}
	   
	public void setWidth(){
		// There are 34 widths, one per header column, each scaled by 1.2 and truncated; for
		// example, 20 becomes 24 and 30 becomes 36.
		int[] width = {20, 20, 20, 20, 20, 
				       20, 20, 20, 30, 20, 
				       30, 20, 20, 20, 20, 
				       20, 20, 20, 20, 20, 
				       20, 20, 20, 20, 20, 
				       20, 20, 20, 20, 20, 
				       20, 20, 20, 20 };
		
		// 20% Growth
		for (int i = 0; i < width.length; i++) {
			width[i] = (int)( width[i]*1.2);
		}
		book.setColumnWidth(width);
	}
	
	public void printHeadExcel() throws Exception {

		String[] head = {
				M.stou("YearClosing"),M.stou("MonthClosing"), 
				M.stou("DBSource"),M.stou("PartnerName"),
				M.stou("SalesChannel"), M.stou("AgentCode/BranchCode"),
				M.stou("PlanLevel"),M.stou("ProductCode"),M.stou("ProductName"),M.stou("InsuranceTerm"), 
				M.stou("MasterPolicyNo"), M.stou("CertNo"),M.stou("PremiumAmt"),M.stou("InitialSA"),M.stou("CurrentSA"),
				M.stou("ModeofPayment"), 
				M.stou("PaymentMethod"),M.stou("PolicyStatus"),M.stou("EffectiveDate"),M.stou("MaturityDate"),
				M.stou("LastPaidDate"),M.stou("LastPaidAmt"),
				M.stou("PaidtoDate"),M.stou("CancelDate"),M.stou("CustomerName"),M.stou("CustomerSurname"),
				M.stou("IDNo"),M.stou("DateOfBirth"),M.stou("Customerage"),M.stou("OccupationClass"),M.stou("Gender"),
				M.stou("FullAddress"),M.stou("InitialLoanAmt"),M.stou("LoanPeriod")
				};
		
		setWidth();
		
		for (int i = 0; i < head.length; i++) {
			// (col row)
			book.drawText(i, 0, 1, 0, head[i]);
		}
	}
	
	@SuppressWarnings("unchecked")
	public void printDetail(ArrayList<String[]> arrData) throws Exception {
		System.out.println("-------------printDetail-------------");
		// Row 0 is the header, so data begins at row 1. Each array needs at least 34 entries,
		// indexes 0 to 33. An empty list leaves a header-only sheet.
		int row = 1;
		for(int i=0;i<arrData.size();i++){
			String[] arr = arrData.get(i);
			book.drawText(0, row, 1, 6, arr[0]);
			book.drawText(1, row, 1, 6, arr[1]);
			book.drawText(2, row, 1, 6, arr[2]);
			book.drawText(3, row, 1, 6, arr[3]);
			book.drawText(4, row, 1, 6, arr[4]);
			book.drawText(5, row, 1, 6, arr[5]);
			book.drawText(6, row, 1, 6, arr[6]);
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
			
			// Only columns 18, 19, 20, 22, 23 and 27 go through checkDate. Column 21 sits between
			// them and is written as is.
			book.drawText(18, row, 1, 6, checkDate(arr[18]));
			book.drawText(19, row, 1, 6, checkDate(arr[19]));
			book.drawText(20, row, 1, 6, checkDate(arr[20]));
			book.drawText(21, row, 1, 6, arr[21]);
			book.drawText(22, row, 1, 6, checkDate(arr[22]));
			book.drawText(23, row, 1, 6, checkDate(arr[23]));
			
			book.drawText(24, row, 1, 7, arr[24]);
			book.drawText(25, row, 1, 7, arr[25]);
			book.drawText(26, row, 1, 6, arr[26]);
			book.drawText(27, row, 1, 6, checkDate(arr[27]));
			book.drawText(28, row, 1, 6, arr[28]);
			book.drawText(29, row, 1, 7, arr[29]);
			book.drawText(30, row, 1, 6, arr[30]);
			book.drawText(31, row, 1, 6, arr[31]);
			book.drawText(32, row, 1, 6, arr[32]);
			book.drawText(33, row, 1, 6, arr[33]);
			
			row++;
		}
	}
	
	/**
	 * An empty or whitespace-only value, or "00000000", returns "00000000"; anything else goes
	 * through DateInfo.toAD and then formatDate. A null value throws on trim, so every date column
	 * must hold a string.
	 */
	private String checkDate(String date){
		
		if ((date.trim().length()==0)||(date.compareTo("00000000") == 0)){
			return "00000000";
		}
		return DateInfo.formatDate(1, DateInfo.toAD(date));
	}
	
	/**
	 * Needs the row and cell to exist already on the active sheet; otherwise getRow or getCell
	 * returns null.
	 */
	private void setCellStyleMoney(int row,int col){
		HSSFCell cell = book.getWorkbook().getSheetAt(book.getActiveSheetIndex()).getRow(row).getCell(col);
		HSSFDataFormat dataFormat = book.getWorkbook().createDataFormat();                   
    	book.setCellStyleMoney(cell,dataFormat);
	}

	public static void main(String[] args) {
		

	}

}
