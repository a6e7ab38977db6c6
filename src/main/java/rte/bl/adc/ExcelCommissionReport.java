/*
 * Writes commission data to one .xlsx workbook per input group under /tmp and returns the file
 * paths in group order. For each group, createExcel makes a new ExtendWorkBook_2007 in the shared
 * book field. printData then opens the sheet and writes the header, printDetail writes the rows,
 * and the book is saved before the next group replaces the field. The helpers all act on whichever
 * book is current, so they only do useful work inside that loop.
 */
package rte.bl.adc;

import java.util.ArrayList;

import manit.M;

import utility.adc.ExtendWorkBook_2007;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class ExcelCommissionReport {

	private ExtendWorkBook_2007 book;

	/**
	 * The bank label comes from two independent comparisons. An unmatched code leaves the label
	 * empty, and a null code throws from compareTo.
	 */
	public ArrayList<String> createExcel(ArrayList<ArrayList<String[]>> arrData ,String bankCode) throws Exception {
		System.out.println("---------- createExcel ----------");
		String bank = "";
		if (bankCode.compareTo(BankAssure.KTC_TMK) == 0){
			bank = "KTC";
		}
		
		if (bankCode.compareTo(BankAssure.AEON_TMK) == 0){
			bank = "AEON";
		}
		
		int indexfile = 0;
		int index = 1;
		int maxRow = 5000;
		String path = null;
		ArrayList<String> arrPath = new ArrayList<String>();
		System.out.println("size :"+arrData.size());
		
		ArrayList<String[]> arr = new ArrayList<String[]>();
		// Each group index becomes part of the file name, so for KTC group 0 goes to
		// /tmp/Commission_KTC0.xlsx and group 1 to /tmp/Commission_KTC1.xlsx. An empty outer list
		// creates no files and returns an empty list.
		for(int i=0;i<arrData.size();i++){
			
			arr = arrData.get(i);
			System.out.println("i :"+i);
			
			
			try {
				path = "/tmp/Commission_" + bank + i+ ".xlsx";
				book = new ExtendWorkBook_2007();
				printData(path,bank);
				printDetail(arr);
				book.saveBook(path);
				arrPath.add(path);
			} catch (Exception e) {
				e.printStackTrace();
				throw new Exception("error createExcel :" + e.getMessage());
			}	
		}
		// Logs only the last path written, or null when there were no groups.
		System.out.println("*********************************** > " + path );
		return arrPath;
	}

	public void printData(String rptName,String bank) throws Exception {

		System.out.println("------- printData---------");
		book.newSheet("commission "+bank);
		printHeadExcel();			
	}
	   
	public void setWidth(){
		int[] width = {10, 10, 15, 10, 10,
				       20, 10, 15, 20, 20,
				       10, 10, 10, 10, 10,
				       10, 20, 10, 20, 20,
				       10, 10, 10, 10, 10,
				       10, 10, 20 };
		
		// 20% Growth
		for (int i = 0; i < width.length; i++) {
			// Scales each width by 1.2 with truncation; for example, 10 becomes 12 and 20 becomes
			// 24. The array has 28 entries, one per header column.
			width[i] = (int)( width[i]*1.2);
		}
		book.setColumnWidth(width);
	}
	
	public void printHeadExcel() throws Exception {

		String[] head = {
				M.stou("Sales Date"),M.stou("Import Date"),M.stou("ApplicationNo"), M.stou("Policy No."),M.stou("Product Code"),
				M.stou("Product Name"),M.stou("Agent"),M.stou("AgentLicence"),M.stou("InsuredName"),M.stou("InsuredSurname"), 
				M.stou("Partner"), M.stou("EffectiveDate"),M.stou("ExpireDate"),M.stou("IssueDate"),M.stou("CancelDate"),
				M.stou("Policy Status"),M.stou("Policy Status Date"),M.stou("PremiumAmt"),M.stou("MonthlyInstalled"),M.stou("Payment Mode"),
				M.stou("Age"),M.stou("Gender"),M.stou("ANP"),M.stou("Collected"),M.stou("Paid Date"),M.stou("Service Fee"),M.stou("Commission"),M.stou("Claw Back Commission")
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
		// Data rows start below the header at row 1. delRow is a fixed one-column shift applied to
		// source indexes 11 to 28, so arr[11] lands in column 10 and arr[28] in column 27. Each
		// array therefore needs at least 29 entries.
		int row = 1;
		int delRow = 1;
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
			// arr[10] is skipped, so the following values move one column left
			book.drawText(11-delRow, row, 1, 7, arr[11]);
			book.drawText(12-delRow, row, 1, 6, arr[12]);
			book.drawText(13-delRow, row, 1, 6, arr[13]);
			book.drawText(14-delRow, row, 1, 6, arr[14]);
			book.drawText(15-delRow, row, 1, 6, arr[15]);
			book.drawText(16-delRow, row, 1, 6, arr[16]);
			book.drawText(17-delRow, row, 1, 6, arr[17]);
			book.drawText(18-delRow, row, 1, 6, arr[18]);
			book.drawText(19-delRow, row, 1, 6, arr[19]);
			book.drawText(20-delRow, row, 1, 6, arr[20]);
			book.drawText(21-delRow, row, 1, 6, arr[21]);
			
			book.drawText(22-delRow, row, 1, 6, arr[22]);
			book.drawText(23-delRow, row, 1, 6, arr[23]);
			book.drawText(24-delRow, row, 1, 6, arr[24]);
			
			book.drawText(25-delRow, row, 1, 7, arr[25]);
			
			book.drawText(26-delRow, row, 1, 7, arr[26]);
			book.drawText(27-delRow, row, 1, 7, arr[27]);
			
			book.drawText(28-delRow, row, 1, 7, arr[28]);
			
			
			
			row++;
		}
	}
	
	/**
	 * Leaves the all-zero placeholder as it is and otherwise converts the value through
	 * DateInfo.toAD before formatting. A null date throws from compareTo.
	 */
	private String checkDate(String date){
		
		if (date.compareTo("00000000") == 0){
			return date;
		}
		return DateInfo.formatDate(1, DateInfo.toAD(date));
	}
	
	public static void main(String[] args) {

	}

}
