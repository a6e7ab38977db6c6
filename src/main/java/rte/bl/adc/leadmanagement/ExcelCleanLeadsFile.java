/*
 * Builds a single-sheet Excel workbook of lead records and saves it to a fixed file path.
 * createExcel drives the flow: it creates the workbook in the shared book field, printData adds
 * the "cleanleads" sheet and the header row through printHeadExcel, printDetail writes one row per
 * input array, and then the book is saved. printData, printHeadExcel, setWidth and printDetail all
 * work on book, so book must be assigned before any of them is called. The header, the width table
 * and the detail loop each cover 59 columns, indexes 0 to 58.
 */
package rte.bl.adc.leadmanagement;

import java.util.ArrayList;

import manit.M;

import org.apache.poi.hssf.usermodel.HSSFCell;

import utility.adc.ExtendWorkBook;
import utility.support.DateInfo;

public class ExcelCleanLeadsFile {

	/**
	 * Every method here works on this workbook, and each createExcel call replaces it, so each
	 * report starts from an empty workbook.
	 */
	private ExtendWorkBook book ;
		
	public ExcelCleanLeadsFile() {
		super();
	}

	/**
	 * ฟังก์ชั่นสำหรับ สร้าง excel file เพื่อเรียกรายงาน
	 */
	public String createExcel(ArrayList<String[]> arrData) throws Exception{
		System.out.println("---------- createExcel ----------");

		// The path is fixed, so every call writes to the same file and replaces the file from the
		// previous call.
		String path = "/tmp/Lead_KTC07072018_01.xls";

		try{

			book = new ExtendWorkBook()	;
						
			// The sheet and header must exist before printDetail draws rows into it, and saving
			// comes last.
			printData(path);
			printDetail(arrData);

			book.saveBook(path);
						
			return path;

		}catch(Exception e){
			e.printStackTrace();
			throw new Exception("error createExcel :" + e.getMessage());
		}
	}

	public void printData(String rptName) throws Exception{
		System.out.println("------- printData---------");
		
		// The sheet is created before printHeadExcel runs, so the header and column widths apply
		// to this sheet.
		book.newSheet("cleanleads");	// ทำงานหน้าไหน (parameter ตัวแรก คือ ชื่อหน้า)
		printHeadExcel();

	}

	
	public void setWidth() {
		// There is one width per column, 59 in all, which matches the header count.
		int width[] = {20,20,20,20,20,20,20,20,20,20,
					   30,20,20,20,20,20,20,20,20,20,
					   20,20,30,20,20,20,20,20,20,20,
					   20,20,20,20,20,20,20,20,20,20,
					   20,20,20,20,20,20,20,20,30,20,
					   20,20,30,20,20,20,30,20,30 };
		// Each width is scaled by 1.2 and the fraction is dropped, so 20 becomes 24 and 30 becomes
		// 36.
		for (int i = 0; i < width.length; i++) {
			width[i] = (int) (width[i] * 1.2);
		}
		book.setColumnWidth(width);
	}
	
	public void printHeadExcel() throws Exception {
		String head[] = {M.stou("Ttitlename"), M.stou("TFirstName"), M.stou("TLastName"), M.stou("ETitleName"),
						 M.stou("EFirstName"), M.stou("ELastName"), M.stou("GenderValue"), M.stou("BirthDate"),
						 M.stou("ContHomeTel"), M.stou("ContHomeExt"), M.stou("ContOfficeTel"), M.stou("ContOfficeTelExt"),
						 M.stou("ContMobile"), M.stou("ContFax"), M.stou("ContEmail"), M.stou("ContAddressNo"),
						 M.stou("ContMoo"), M.stou("ContBuilding"), M.stou("ContSoi"), M.stou("ContRoad"),
						 M.stou("ContSubDistrict"), M.stou("ContDistrict"), M.stou("ContProvince"), M.stou("MaritalStatus"),
						 M.stou("LeadFromCont"), M.stou("NID"), M.stou("ConsentDate"), M.stou("StaffRegis"),
						 M.stou("LoanNo"), M.stou("AgeRange"), M.stou("SumAssured"), M.stou("Term"),
						 M.stou("Premium"), M.stou("Defer3M"), M.stou("Total3M"), M.stou("Defer6M"),
						 M.stou("Total6M"), M.stou("Defer12M"), M.stou("Total12M"), M.stou("RemainPeriod"),
						 M.stou("MonthlyInstallment"), M.stou("DueDate"), M.stou("PartnerProspectID"), M.stou("CreditCardNo"),
						 M.stou("CreditExpDate"), M.stou("PartnerCampaign"), M.stou("PartnerComm"), M.stou("PartnerReferenceNo"),
						 M.stou("PartnerCustomerKey"), M.stou("PartnerAccountKey"), M.stou("PartnerProspectArea"), M.stou("PartnerINSOcc"), 
						 M.stou("Remark1"), M.stou("Remark2"), M.stou("Remark3"), M.stou("Remark4"),
						 M.stou("Remark5"), M.stou("FlagDup"), M.stou("FlagDupProductList")};
		setWidth();

		// Header cells go in row 0, one per column index.
		for (int i = 0; i < head.length; i++) {		
			book.drawText(i, 0, 1, 0, head[i]);			
		}
	}
	
	public void printDetail(ArrayList<String[]> arrData) throws Exception {
		System.out.println("-------------printDetail-------------");
		// Data starts at row 1, below the header row.
		int row = 1;
		for (int i = 0; i < arrData.size(); i++) {
					
			// Each array must hold at least 59 entries, indexes 0 to 58, or this read throws
			// ArrayIndexOutOfBoundsException. Any extra entries are ignored.
			String[] arr = arrData.get(i);
			book.drawText(0, row, 1, 6, arr[0]);
			book.drawText(1, row, 1, 6, arr[1]);
			book.drawText(2, row, 1, 6, arr[2]);
			book.drawText(3, row, 1, 6, arr[3]);
			book.drawText(4, row, 1, 6, arr[4]); 
			book.drawText(5, row, 1, 6, arr[5]);
			book.drawText(6, row, 0, 8, arr[6]);
			// Only the BirthDate column (index 7) and the ConsentDate column (index 26) go through
			// checkDate. All other values are written as given.
			book.drawText(7, row, 1, 6, checkDate(arr[7]));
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
			book.drawText(26, row, 1, 6, checkDate(arr[26]));
			book.drawText(27, row, 1, 6, arr[27]);
			book.drawText(28, row, 1, 6, arr[28]);
			book.drawText(29, row, 1, 7, arr[29]);
			book.drawText(30, row, 1, 6, arr[30]);
			book.drawText(31, row, 1, 6, arr[31]);
			book.drawText(32, row, 1, 6, arr[32]);
			book.drawText(33, row, 1, 6, arr[33]);
			book.drawText(34, row, 1, 6, arr[34]);
			book.drawText(35, row, 1, 6, arr[35]);
			book.drawText(36, row, 1, 6, arr[36]);
			book.drawText(37, row, 1, 6, arr[37]);
			book.drawText(38, row, 1, 6, arr[38]);
			book.drawText(39, row, 1, 6, arr[39]);
			book.drawText(40, row, 1, 6, arr[40]);
			book.drawText(41, row, 1, 6, arr[41]);
			book.drawText(42, row, 1, 6, arr[42]);
			book.drawText(43, row, 1, 6, arr[43]);
			book.drawText(44, row, 1, 6, arr[44]); 
			book.drawText(45, row, 1, 6, arr[45]);
			book.drawText(46, row, 0, 8, arr[46]);
			book.drawText(47, row, 1, 6, arr[47]);
			book.drawText(48, row, 1, 7, arr[48]);
			book.drawText(49, row, 1, 6, arr[49]);
			book.drawText(50, row, 1, 6, arr[50]);
			book.drawText(51, row, 1, 6, arr[51]);
			book.drawText(52, row, 1, 7, arr[52]);
			book.drawText(53, row, 1, 6, arr[53]);
			book.drawText(54, row, 1, 6, arr[54]);
			book.drawText(55, row, 1, 6, arr[55]); 
			book.drawText(56, row, 1, 7, arr[56]);
			book.drawText(57, row, 1, 6, arr[57]);
			book.drawText(58, row, 1, 6, arr[58]);
			
			row++;
		}
	}
	
	/**
	 * The all-zero value "00000000" is returned unchanged. Any other value is converted with
	 * DateInfo.toAD and formatted with DateInfo.formatDate style 1. A null date throws
	 * NullPointerException at compareTo.
	 */
	private String checkDate(String date) {
		if (date.compareTo("00000000") == 0) {
			return date;
		} else {
			return DateInfo.formatDate(1, DateInfo.toAD(date));
		}
	}
	
	/**
	 * Applies the workbook's money style to the cell at row and col on the active sheet. That row
	 * and cell must already exist, because POI getRow and getCell return null for undefined ones.
	 * A new data format object is created on each call.
	 */
	private void setCellStyleMoney(int row, int col) {
		HSSFCell cell = book.getWorkbook().getSheetAt(book.getActiveSheetIndex()).getRow(row).getCell(col);
		book.setCellStyleMoney(cell, book.getWorkbook().createDataFormat());
	}
	

}
