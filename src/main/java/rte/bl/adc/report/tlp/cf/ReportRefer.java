/*
 * Builds a one-sheet Excel report of cases referred to HQ-UW for one branch code and passes the
 * saved file to SendEmailReferHQ_UW. createExcel creates the workbook in the shared book field.
 * printData then adds the sheet, draws the title and column heads, writes one row per input array
 * and sets print options. The file is saved under /logfile/banca with the report date in its name,
 * and that date is fixed once per object when the date field is set.
 */
package rte.bl.adc.report.tlp.cf;

import java.util.ArrayList;

import manit.M;

import rte.bl.adc.report.tlp.SendEmailReferHQ_UW;

import utility.adc.ExtendWorkBook;
import utility.support.DateInfo;

public class ReportRefer {
	private ExtendWorkBook book ;
	/**
	 * Set when the object is built, by moving the system date by -1 through DateInfo.nextDay. It
	 * names the file, fills the date line and is passed to the mail step, so a reused object keeps
	 * its first date.
	 */
	String date = DateInfo.nextDay(DateInfo.sysDate(),-1);

	public void createExcel(String code,ArrayList<String[]> arr,String testMode) throws Exception{
		System.out.println("---------- createExcel -----------");
		String fileName = "ReferToHQ_"+date+".xls";
		String path= "/logfile/banca/"+fileName;
		try {
			book = new ExtendWorkBook();			
			printData(path,code,arr);
			book.saveBook(path);
			boolean test = false;
			// Only the exact string "Y" turns test mode on; a null testMode throws here and is
			// rethrown below as a plain Exception with the message prefixed.
			if (testMode.equals("Y")) test = true ;
			new SendEmailReferHQ_UW(path,date,test);
		}catch(Exception e) {
			e.printStackTrace();
			throw new Exception("error createExcel :"+e.getMessage());
		}		
	}	
	
	/**
	 * Needs book to have been created by createExcel, because the field is otherwise null. The
	 * sheet must be added before any drawText call, so newSheet comes first.
	 */
	public void printData(String fileName,String code,ArrayList<String[]> arr) throws Exception{
		System.out.println("------------------print data ----------------------");
		book.newSheet("Refer HQ-UW");
		printHeadAndColunm();
		getData(code,arr);
		setPrint();
		book.saveBook(fileName);
	}
	
	public void setPrint() {
		book.setNoOfPage(false, ExtendWorkBook.A4, 1) ;
	}
	public void printHeadAndColunm() throws  Exception{
		book.mergeCell(0, 0, 3, 3) ;
		book.drawText(0, 0, 1, 6,"รายงานสรุปเคสนำส่ง Refer HQ-UW");
		book.drawText(4, 0, 1, 6,"") ;
		book.drawText(4, 1, 1, 6,"") ;
		book.drawText(4, 2, 1, 6,"") ;
		book.drawText(4, 3, 1, 6,"") ;
		book.drawText(4, 4, 1, 6,"") ;
		book.drawText(4, 5, 1, 6,"") ;
		
		String data[] = {"ลำดับที่",
						 "เลขที่กรมธรรม์ชั่วคราว",
						 "ชื่อ-นามสกุล ผอป.",
						 "หมายเหตุ"};
		setWidth() ;
		for(int i = 0;i < data.length ; i++) {
			book.drawText(i, 6, 1, 6,data[i]);
		}
		book.setRowHeight(6, (short)500) ;
		
	}
	public void setWidth() {
		int width[] = {20,30,30,40};
		for(int i = 0 ; i < width.length ; i++) {
			// Each width is scaled by 1.2 and truncated to int, so 20, 30, 30, 40 become 24, 36,
			// 36, 48.
			width[i] = (int)(width[i]*1.2);
		}
		book.setColumnWidth(width) ;
	}
	public void getData(String code,ArrayList<String[]> arr) throws Exception {
		String formatDate = DateInfo.formatDate(1, date);
		book.drawText(3, 4, 1, 12,"วันที่ส่ง : "+formatDate) ;
		book.drawText(1, 4, 1, 12,"") ;
		book.drawText(2, 4, 1, 12,"") ;
		
		book.drawText(0, 5, 1, 12,"รหัสสาขา : "+code);
		book.drawText(1, 5, 1, 12,"") ;
		book.drawText(2, 5, 1, 12,"") ;

		// Data starts at row 7, just under the header row 6, while rows 4 and 5 hold the date and
		// branch-code lines. Each array needs at least three entries or indexing throws. The
		// running number is i+1, so the first row shows 1.
		int row = 7 ;
		System.out.println("----------------------getData--------------------------");
		for(int i = 0 ; i < arr.size() ; i++) {
			String data[] = arr.get(i);
			String num = M.itoc(i+1);
			book.drawText(0, row, 1, 8,num);
			book.drawText(1, row, 1, 6,data[0]);
			book.drawText(2, row, 1, 7,data[1]);
			book.drawText(3, row, 1, 7,data[2]);
			
			row++ ;
		}
	}
}
