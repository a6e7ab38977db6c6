/*
 * Builds a one-sheet .xls report of long-pending memos, all from inside the constructor. The
 * constructor stores the date and path, creates the book, then runs the helpers in a fixed order:
 * the "memo" sheet with its header row, one row per qualifying record, a frozen pane, then the
 * save. The helpers share the book, date and path fields, so they only work after the constructor
 * has set them.
 */
package rte.bl.adc.partnership.DailyReport.callcimb.cimb;

import manit.M;
import manit.Mrecord;

import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.underwrite.Book;

public class RptDailyDetailMemo {

	private TemplateRptDaily book;
	private String date,path;

	public RptDailyDetailMemo(Mrecord tempSubmit,String date,String path)throws Exception{

		System.out.println(" ============= RptDailyDetailMemo constructor ============= ");
		System.out.println("tempSubmit size:" + tempSubmit.fileSize());

		// Any failure, including a bad input row, is printed and passed on to the caller, and
		// no file is saved.
		try{
			this.date = date;
			this.path = path;
			book	= new TemplateRptDaily();
			
			// The header takes row 0, which is why data rows start at 1. Save runs last so the
			// file holds every row drawn before it.
			createNewSheet("memo");			
			writeMemoDetail(tempSubmit);
			book.freezePane(5, 1);
			save();
		
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}
		
	private void createNewSheet(String sheetName)throws Exception{

		System.out.println(" ============= create sheet "+sheetName+" ============= ");
		book.newSheet(sheetName);
		// Header labels in column order: index i labels the column that writeMemoDetail draws at
		// index i.
		String [] columnName = {
				"regionCode","branchCode","branchName","staffID","staffName",
				"policyRef","insuredFName","insuredLName","planName",
				"sumInsured","netPrem","appReceiveDate","mode",
				"referalID","referalName","memoGroup","memoCode",
				"memoDescription","memoCodeDescription","memoRequestDate",
				"pendingDays","codeBE","nameBE","codeBH","nameBH","nameVP"};
				
		
		int [] columnWidth = {15,15,25,15,35,15,25,25,
							  15,15,15,20,15,15,35,
							  15,20,45,18,
							  15,15,30,30,15,30};
		
		book.setColumnWidth(columnWidth);

		for(int i=0;i<columnName.length;i++)
			book.drawText(i, 0, 1,14, columnName[i]);
	}	

	private void writeMemoDetail(Mrecord tempSubmit)throws Exception{
	
		System.out.println(" ============= write memo detail detail ============= ");

		// Next free sheet row. It grows only when a record is written, so skipped records leave no
		// gaps: pendingDays values 25, 10 and 30 fill rows 1 and 2.
		int lineNo = 1;

		// Walks every record from first to last. A pendingDays value that parseInt cannot read
		// throws and ends the whole report.
		for(boolean next = tempSubmit.first(); next; next = tempSubmit.next()){

			// only memos pending 20 days or more are reported
			if( Integer.parseInt(tempSubmit.get("pendingDays")) >= 20){
			
				book.drawText(0,lineNo,1,2,tempSubmit.get("regionCode"));
				book.drawText(1,lineNo,1,2,tempSubmit.get("branchCode"));
				book.drawText(2,lineNo,1,1,tempSubmit.get("branchName"));
				book.drawText(3,lineNo,1,1,tempSubmit.get("staffID"));
				book.drawText(4,lineNo,1,1,tempSubmit.get("staffName"));
				book.drawText(5,lineNo,1,2,tempSubmit.get("policyRef"));
				book.drawText(6,lineNo,1,1,tempSubmit.get("insuredFName"));
				book.drawText(7,lineNo,1,1,tempSubmit.get("insuredLName"));
				book.drawText(8,lineNo,1,1,tempSubmit.get("planName"));
				book.drawText(9,lineNo,0,4,tempSubmit.get("sumInsured"));
				book.drawText(10,lineNo,0,4,tempSubmit.get("netPrem"));
				// A blank stored date comes back from convertBDToAD as 00000000 before it is
				// formatted.
				book.drawText(11,lineNo,1,5,DateInfo.formatDate(1,convertBDToAD(tempSubmit.get("appReceiveDate"))));
				book.drawText(12,lineNo,1,1,StatusInfo.modeStatus(tempSubmit.get("mode")));
				book.drawText(13,lineNo,1,2,tempSubmit.get("referalID"));
				book.drawText(14,lineNo,1,1,tempSubmit.get("referalName"));

				// Codes other than M1, M2 and M3 leave the label empty. The raw code goes in
				// column 15 and the label in column 16.
				String memoGroup = "";
				if(tempSubmit.get("memoGroup").equals("M1")){
					memoGroup = M.stou("\u00c2\u00d1\u00a7\u00e4\u00c1\u00e8\u00e4\u00b4\u00e9\u00c3\u00d1\u00ba\u00a4\u00d3\u00a2\u00cd");
				}
				else if(tempSubmit.get("memoGroup").equals("M2")){	
					memoGroup = M.stou("\u00c3\u00d0\u00cb\u00c7\u00e8\u00d2\u00a7\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2");
				}
				else if(tempSubmit.get("memoGroup").equals("M3")){	
					memoGroup = M.stou("\u00e1\u00a8\u00e9\u00a7\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1");
				}

				book.drawText(15,lineNo,1,2,tempSubmit.get("memoGroup"));
				book.drawText(16,lineNo,1,2,memoGroup);
				
				String memoDescription = "";
						
				// A blank memo code leaves the description cell empty. Otherwise the code and the
				// trimmed description are joined and passed to Book.translateInformText with the
				// unconverted appReceiveDate.
				if(tempSubmit.get("memoCode").trim().length() > 0)
					memoDescription = 
						Book.translateInformText(tempSubmit.get("appReceiveDate"),'V','N',tempSubmit.get("memoCode")+tempSubmit.get("memoDescription").trim());

				book.drawText(17,lineNo,1,1,memoDescription);
						
				book.drawText(18,lineNo,1,2,tempSubmit.get("memoCode"));
				book.drawText(19,lineNo,1,5,DateInfo.formatDate(1,convertBDToAD(tempSubmit.get("memoRequestDate"))));
				book.drawText(20,lineNo,0,3,M.edits(tempSubmit.get("pendingDays")));				
				book.drawText(21,lineNo,1,1,tempSubmit.get("codeBE"));
				book.drawText(22,lineNo,1,1,tempSubmit.get("nameBE"));
				book.drawText(23,lineNo,1,2,tempSubmit.get("codeBH"));
				book.drawText(24,lineNo,1,1,tempSubmit.get("nameBH"));
				book.drawText(25,lineNo,1,1,tempSubmit.get("nameVP"));
				lineNo++;
			}
		}
	}

	private void save()throws Exception{
		// The path is joined without a separator, so it must already end with one: path out/ and
		// date d give out/Pending+20_d.xls.
		book.saveBook(path+"Pending+20_"+date+".xls");
	}					 

	// converts a yyyymmdd date from the Buddhist era to the Christian era
	public String convertBDToAD(String date){

		// Input needs at least eight characters in yyyymmdd order, or substring throws. Blank
		// input and input matched by M.itis(date,'0') both yield 00000000.
		if(date.trim().length() != 0 && !M.itis(date,'0')){

			String year	= date.substring(0,4);
			String month	= date.substring(4,6);
			String day		= date.substring(6,8);
		
			// Only the year part changes: its four digits go to M.subnum with 543, and the month
			// and day are appended unchanged.
			String convertDate = M.subnum(year,"543");
			return convertDate+month+day;
		}else{
			return "00000000";
		}
	}
}
