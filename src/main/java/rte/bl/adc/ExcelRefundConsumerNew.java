/*
 * Collects several row lists into one .xls sheet named refund, saved to a fixed path under /tmp,
 * and returns that path. createExcel builds a new ExtendWorkBook in the shared book field, opens
 * the sheet and writes the header row. printDetail then appends every row of every list in array
 * order, and the book is saved. Because the path never changes, each call overwrites the previous
 * file.
 */
package rte.bl.adc;

import java.util.ArrayList;

import manit.M;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;

import utility.adc.ExtendWorkBook;
import utility.support.DateInfo;

public class ExcelRefundConsumerNew {
	
	private ExtendWorkBook book;
	
	/**
	 * Any exception from sheet creation, drawing or saving is wrapped in a new Exception that
	 * holds just the original message.
	 */
	public String createExcel(Object obj[],String partne) throws Exception {
		System.out.println("---------- createExcel ----------");
		String path = "/tmp/refundConsumerNew.xls";
		try {
			book = new ExtendWorkBook();
			book.newSheet("refund");
			printHeadExcel();
			printDetail(obj);
			book.saveBook(path);
			System.out.println("---------- END ----------");
			return path;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("error createExcel :" + e.getMessage());
		}
	}
	
	/**
	 * Maps both numeric codes and names to a partner label; for example, "776" gives "AEON" and
	 * "775" gives "AYCAP". The KTC branch returns directly instead of setting partneName. Any
	 * unknown code yields an empty string, and a null argument throws from equals.
	 */
	String getPatner( String partner){
		String partneName = "";
		if(partner.equals("878")||partner.equals("AEON")||partner.equals("776"))
			partneName ="AEON";
		else if(partner.equals("774")||partner.equals("KTC"))
		return "KTC";
		else if(partner.equals("775")||partner.equals("AYCAP"))
		partneName ="AYCAP";
		
		return partneName;
	}
	   
	/**
	 * Each width is multiplied by 1.2 and truncated; for example, 30 becomes 36 and 50 becomes 60.
	 */
	public void setWidth(){
		int[] width = {
					   20, 20, 20, 30,30,
				       20, 20, 20, 30,20,
				       30, 20, 20, 50,20,
				       20, 20, 20, 20,20,
				       20, 20, 20, 20,20,
				       20, 20, 20, 20,20,
				       20, 20, 20, 20
				        };
		
		// 20% Growth
		for (int i = 0; i < width.length; i++) {
			width[i] = (int)( width[i]*1.2);
		}
		book.setColumnWidth(width);
	}
	
	public void printHeadExcel() throws Exception {

		String[] head = {
				M.stou("Partner Name"),M.stou("partner Code")			,M.stou("Product Code")		,M.stou("Existing Master Policy TLP") , M.stou("Product Name"),
				M.stou("Premium Channel")		,M.stou("Card No.")         ,M.stou("Receipt No.")		,M.stou("เลขที่กรมธรรม์")			  , M.stou("เลขที่เคสใหม่"),
				M.stou("Premium Mode")          ,M.stou("Customer Type") 	,M.stou("Policy Period")	,M.stou("Insure Name")	   		  , M.stou("Premium"),
				M.stou("Rate Comm.")		 	,M.stou("Comm. Total")      ,M.stou("Comm. Before Vat") ,M.stou("Comm. Vat")			  , M.stou("Comm. Tax"),
				M.stou("Comm. Net Amount")		,M.stou("Issue Date")		,M.stou("Billing Date")		,M.stou("Effective Date")		  ,	M.stou("Due Date"),
				M.stou("Payment Date")			,M.stou("Reconcile Date")	,M.stou("Cancel Date")		,M.stou("status")				  , M.stou("statusDate")
				};
		
		setWidth();
		
		for (int i = 0; i < head.length; i++) {
			// (col row)
			book.drawText(i, 0, 1, 0, head[i]);
		}
	}
	
	@SuppressWarnings("unchecked")
	public void printDetail(Object[] obj) throws Exception {
		System.out.println("-------------printDetail-------------");
		// The row counter is shared across all lists and never reset, so the lists are stacked.
		// With two lists of 3 and 2 rows, the first fills rows 1 to 3 and the second fills rows 4
		// to 5.
		int row = 1;
		for(int i = 0;i<obj.length;i++){
		// Every element of obj must be an ArrayList of String arrays. Anything else fails here
		// with a ClassCastException, and a null element throws on size().
		ArrayList<String[]> arrOBJ  =	(ArrayList<String[]>) obj[i];
		for(int j = 0;j<arrOBJ.size();j++){
			String[] arr = arrOBJ.get(j);
			// Each row array needs at least 30 entries, indexes 0 to 29, matching the 30 header
			// columns.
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
			book.drawText(18, row, 1, 6, arr[18]);
			book.drawText(19, row, 1, 6, arr[19]);
			book.drawText(20, row, 1, 6, arr[20]);
			book.drawText(21, row, 1, 6, arr[21]);
			book.drawText(22, row, 1, 6, arr[22]);
			book.drawText(23, row, 1, 6, arr[23]);
			book.drawText(24, row, 1, 7, arr[24]);
			book.drawText(25, row, 1, 7, arr[25]);
			book.drawText(26, row, 1, 6, arr[26]);
			book.drawText(27, row, 1, 6, arr[27]);
			book.drawText(28, row, 1, 6, arr[28]);
			book.drawText(29, row, 1, 7, arr[29]);
			row++;
		}
		}
	}
	
	/**
	 * Blank or all-zero input collapses to the "00000000" placeholder. Other values go straight to
	 * DateInfo.formatDate without a DateInfo.toAD step. A null date throws on trim.
	 */
	private String checkDate(String date){
		
		if ((date.trim().length()==0)||(date.compareTo("00000000") == 0)){
			return "00000000";
		}
		return DateInfo.formatDate(1, date);
	}
	
	/**
	 * Requires the row and cell to exist already on the active sheet; otherwise POI's getRow or
	 * getCell returns null.
	 */
	private void setCellStyleMoney(int row,int col){
		HSSFCell cell = book.getWorkbook().getSheetAt(book.getActiveSheetIndex()).getRow(row).getCell(col);
		HSSFDataFormat dataFormat = book.getWorkbook().createDataFormat();                   
    	book.setCellStyleMoney(cell,dataFormat);
	}
	
	public static void main(String[] args) {

	}

}
