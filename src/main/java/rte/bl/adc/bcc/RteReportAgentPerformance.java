/*
 * Builds a monthly per-agent performance table from call records and their status history, writing
 * a trace of every step to the console and to a log file. The table is a Vector of rows
 * Object[]{name, userID, String[7] counters}, seeded with every user in name order. Each
 * non-cancelled call received in the month is credited to its receiver, then its status rows are
 * scanned for the first action and the response or close. Weekday-minus-holiday day counts from
 * the receive date decide which counters grow. The log stream is opened and closed by result, so
 * the other methods that log only work while it runs.
 */
package rte.bl.adc.bcc;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.MrteUsr;
import rte.bl.crm.datarequest.CbranchData;
import rte.bl.crm.datarequest.internal.SelectBccuserBcc;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;
import rte.bl.crm.datarequest.internal.SelectCallstatusBcc;

import utility.adc.Bcc;
import utility.cfile.XTempList;
import utility.service.EmployeeInfo;
import utility.support.DateInfo;

public class RteReportAgentPerformance extends MrteUsr{
	
	// เก็บ object datarequest
	private SelectCallmasterBcc selCallmas = new SelectCallmasterBcc();
	private SelectCallstatusBcc selCalSta = new SelectCallstatusBcc();
	private SelectBccuserBcc selBccuser = new SelectBccuserBcc();
	
	//constant
	final String OPEN = "1";
	/**
	 * Status codes are compared as strings against the status1 and lastStatus1 field values.
	 */
	final String FOLLOW = "2";
	final String RESPONSE = "3";
	final String CLOSE = "4";
	final String CANCEL = "5";
	
	/**
	 * Reopened and truncated by every result call; pl writes through it, so it must be open before
	 * any logging method runs.
	 */
	FileOutputStream fout;
	
	
	/**
	 * Accepts any input; result does no validation either.
	 */
	public boolean paramOK(Object o){
		
		return true;
	}
	
	
	/**
	 * Expects an Object[] with the month at index 0 and the year at index 1, both Strings. The
	 * month is expected as two digits, because the yyyyMM strings built from it assume that width.
	 */
	public Object result(Object o) throws Exception{
		
		// The second argument false truncates the log, so each run starts a fresh file.
		fout = new FileOutputStream("/tmp/bcc_rpt_agent.txt",false);
		
		Vector sendB=null;
		try{
		
		/**<-------------- รับค่าจาก o ->**/
		Object[]		rev		=(Object[])o;
		String	month			=(String)rev[0];
		String	year			=(String)rev[1];
		
		sendB = searchReport_2(month,year);
		}
		finally{
			// Closing in finally keeps the file handle from leaking when the search throws; any
			// exception still reaches the caller.
			fout.close();
		}
		return (sendB);
	}
	
	/**<---------------   print all data to check   ----->**/
	void pUser(Vector v)throws Exception{
		// Each row is {name, userID, counters}, and all seven counters are printed. A row with
		// fewer than seven counters would throw here.
		Object[] o = null;
		
		String[] s = null;
		String name = null;
		String id = null;
		
		for(int i=0;i<v.size();i++){
			o = (Object[])v.elementAt(i);
			name = (String)o[0];
			id = (String)o[1];
			s = (String[])o[2];

			pl("<===============================>");
			pl(id+" "+s[0]+" "+s[1]+" "+s[2]+" "+s[3]+" "+s[4]+" "+s[5]+" "+s[6]);
		}
		pl("\n");
		
	}
	
	
	/**
	 * Both outputs get every line; the file copy needs fout to be open.
	 */
	void pl(Object s)throws Exception{
		System.out.println(s);
		fout.write((s+"\n").getBytes());
		
	}
	
	
	
	
	/**
	 * Counter slots are 0 total, 1 pending, 2 response or close, 3 first action within 1 day, 4
	 * closed within 1 day, 5 closed within 2 days, and 6 closed in 3 or more days.
	 */
	Vector searchReport_2 (String month,String year)throws Exception{

		Vector v = new Vector();
		// Every user is seeded with zero counters, so agents with no calls still appear in the
		// report.
		getAllUserToVectorSeq(v);
		pUser(v);
		
		/**----------------> main report  ----->**/
		
		String dayOfMonth = ""+DateInfo.dayOfMonth(year+month);
		
		// dayOfMonth is used as the last day of the month, giving a yyyyMMdd upper bound that
		// pairs with the yyyyMM01 lower bound below.
		String calDate = year+month+dayOfMonth;
		
		
		
		// ค่าชั่วคราวที่ใช้ในการเก็บค่าที่เกี่ยวกับการเรียกหาจาก masFile <-- ใช้คำสั่งของ function local
		String tempPolicyNo = null;
		String receiverID = null;
		String receiveDate = null;
		String transDate = null;
		String transTime = null;
		
		
		String firstStatus = null;
		String lastStatus = null;
		String resOrCloStatus = null;
		
		
		int firstActionDays = 0;
		String firstActionDate = null;


		int resOrCloDays = 0;
		String resOrCloDate = null;

				
		int day = 0;
		
		pl("***********************select date  : 01/"+month+"/"+year+"*****************************");
		pl("***********************end date     : "+dayOfMonth + "/"+month+"/"+year+"****************************\n");
		
		XTempList masFile = selCallmas.selectBetweenReceiveDate(year+month+"01",calDate);
		for(boolean ok=masFile.first();ok;ok=masFile.next()){
		
			pl("<---------- tempPolicyNo : "+ masFile.get("tempPolicyNo"));
			pl("<---------- receive date : "+ DateInfo.formatDate(1,masFile.get("receiveDate")) + "\n");
		
			
			
			tempPolicyNo 	= masFile.get("tempPolicyNo");
			transDate 		= masFile.get("transDate");
			transTime 		= masFile.get("transTime");
		
			
			// get receiverID from record
			receiverID 		= masFile.get("receiverID");
			receiveDate 	= masFile.get("receiveDate");
			lastStatus 		= masFile.get("lastStatus1");
			
		
			
			// A receiver that fails this check falls back to the userID on the last status row of
			// the same call.
			if((M.itis(receiverID, '0')) || (receiverID.length() == 0)) {
				System.out.println("receiverID first check is "+receiverID);
				receiverID = getLastestReceiverID(tempPolicyNo,transDate,transTime);
				// If the fallback also fails the check, the call is skipped and credited to
				// nobody.
				if((M.itis(receiverID, '0')) || (receiverID.length() == 0)) {
					System.out.println("receiverID second check is "+receiverID);
					continue;
				}
			}
			
			
			
			
			// Cancelled calls ("5") add to no counter at all, not even the total.
			if(lastStatus.compareTo(CANCEL) != 0){
				
			
				// set for cal
				
				boolean firstAc  = false;
				boolean resCloAc = false;
			
			
				// สร้าง file ตามเอกสาร
				XTempList staFile = selCalSta.selectByTransTime(tempPolicyNo,transDate,transTime);
			
				// Status rows for the call are read in list order, and the two flags are reset for
				// each call.
				for(boolean ok2=staFile.first();ok2;ok2=staFile.next()){
					
						if(!firstAc){
							firstStatus 	= staFile.get("status1");
							firstActionDate	= staFile.get("statusDate");
							
							pl("	.1st action : set to "+Bcc.getStatus1(firstStatus));
							pl("	.1st action : set date to "+DateInfo.formatDate(1,firstActionDate));
						
						}
						
						// Until a FOLLOW, RESPONSE or CLOSE row appears, firstStatus and its date
						// follow each row in turn; the first such row locks them.
						if(((firstStatus.compareTo(FOLLOW) == 0)||(firstStatus.compareTo(RESPONSE) == 0)||(firstStatus.compareTo(CLOSE) == 0)) && !firstAc){
							firstAc = true;			
							pl("	>> .1st action : get this status to 1st action !!");
				
						}
						
						// ถ้ายังไม่ได้
						if(!resCloAc){
							// Tracks each row until a RESPONSE or CLOSE locks it, and tracking
							// resumes after a reversal.
							resOrCloStatus 	= staFile.get("status1");
							resOrCloDate 	= staFile.get("statusDate");
							pl("	.close action : set to "+Bcc.getStatus1(resOrCloStatus));
							pl("	.close action : set date to "+DateInfo.formatDate(1,resOrCloDate));
						}
						
						if(((resOrCloStatus.compareTo(RESPONSE) == 0)||(resOrCloStatus.compareTo(CLOSE) == 0) )  && !resCloAc){
							resCloAc = true;	
							pl("	>> .close action : get this status close action !!");
						}
							
							
						//  ---------------------->
						// ด้ายลบออก เช่น เขียนเป็น ผป. แก้เป็น ตกลง
						//  ---------------------->
						if(resCloAc){
							// A later OPEN or FOLLOW row unlocks the close; the next row is then
							// captured again. For example, rows 1,3,2,4 end with the close taken
							// from the 4 row, while rows 1,3,2 end with no close counted.
							if((staFile.get("status1").compareTo(OPEN) == 0) || (staFile.get("status1").compareTo(FOLLOW) == 0)){
							
							
								resCloAc = false;
								pl("	>> .detect reverse status. Now cancel get close status and set to : " +Bcc.getStatus1(staFile.get("status1")));
							}
							else if((staFile.get("status1").compareTo(RESPONSE) == 0) || (staFile.get("status1").compareTo(CLOSE) == 0)){
								resCloAc = true;
							}
						}
						
						
						
				}// end read file status
				
				/**<-------------  cal  ------------------ > **/
				pl("\n");
				pl("	- lastest status : " + Bcc.getStatus1(lastStatus));
				pl("	- ReceiverID : "    + receiverID);
				
				// Total and pending are measured from the receive date to the call's own
				// statusDate, not to a status row.
				String lastStatusDate =  masFile.get("statusDate");

				
				int 	days = countBetweenDate(receiveDate,lastStatusDate);
				pl("	- count days : " + days);
				
				
				// Type 0 routes through addCount, so lastStatus decides between the pending and
				// response/close slots.
				addCountReport(v,receiverID,lastStatus,days,0);					
				
				pl("\n");
				pl("\n");
				// firstAc is true only when a FOLLOW, RESPONSE or CLOSE row was found; otherwise
				// no first action is counted.
				if(firstAc){
					pl("	- first status : "+Bcc.getStatus1(firstStatus));

					
					
					firstActionDays   	= (countBetweenDate(receiveDate,firstActionDate));
					pl("	- first Action days : "+firstActionDays);
					
					addCountReport(v,receiverID,firstStatus,firstActionDays,1);
				}
				
				pl("\n");

				
				// resCloAc is false if no RESPONSE or CLOSE was found, or if the last one was
				// reversed.
				if(resCloAc){
					pl("	- response or close status : "+ Bcc.getStatus1(resOrCloStatus));
					
					
					resOrCloDays  		= (countBetweenDate(receiveDate,resOrCloDate));
					pl("	- respone or close days : "	+ resOrCloDays);
					
					addCountReport(v,receiverID,resOrCloStatus,resOrCloDays,2);
				}
				
				pl("\n");
				// These variables are declared outside the record loop, so when a flag stayed
				// false the line shows leftover values from earlier rows or calls.
				pl("***conclude record >> tempNo:" + tempPolicyNo			+" receiverID:"+receiverID+
						"\n  1st action:"+Bcc.getStatus1(firstStatus)		+"  date:"+ DateInfo.formatDate(1,firstActionDate)	+"  days:"+firstActionDays+
						"\n  close action:"+Bcc.getStatus1(resOrCloStatus)	+"  date:"+ DateInfo.formatDate(1,resOrCloDate)	+"  days:"+resOrCloDays );
				
				pl("\n");
				pUser(v);
				pl("\n");
				
				
				
				
			}
			else{
				pl("do nothing because this request is status : cancel");
			}
		}// endboolean ok=masFile.first();ok
		
		pl("report 5 end search !");
		pUser(v);
		
		return v;
	}
	
	
	
	
	private String getLastestReceiverID(String tempPolicyNo, String transDate,
										 String transTime)throws Exception{
		
		// Uses the same status rows that searchReport_2 scans; the last row's userID counts as the
		// latest handler.
		XTempList tmp = selCalSta.selectByTransTime(tempPolicyNo,transDate,transTime);
		if(!tmp.last())
			return"0000000";
		else
			return tmp.get("userID");
	}
	
	
	
	
	public String getLastestReceiverID(String tempPolicyNo,String transDate,String transTime,Mrecord staFile)throws Exception{
		
		
		
		// The userID is returned only when equalLess succeeds on the key padded with 9s and the
		// record then holds the same tempPolicyNo, transDate and transTime; any other case logs a
		// failure and returns "0000000".
		if(	 (staFile.equalLess			(tempPolicyNo+transDate+transTime+"99999999"+"999999")) &&
			 (staFile.get("tempPolicyNo").compareTo	(tempPolicyNo) == 0)							&&
		 	 (staFile.get("transDate").compareTo	(transDate) == 0)							 	&&
		 	 (staFile.get("transTime").compareTo	(transTime) == 0) 
		 	 ){
			
			return staFile.get("userID");
		}
		
		System.out.println("fail get lastest receiverID");
		return "0000000";
		
		
	}
	
	
	
	/**
	 * Counts weekdays after sDate up to and including eDate (dates as yyyyMMdd), then subtracts
	 * the "H" holidays on weekdays after sDate up to eDate. For example, Friday to the next Monday gives 1.
	 */
	public static int countBetweenDate(String	sDate,String	eDate )throws Exception{
		
		String rDate	=	sDate;
		int		rYear	=	Integer.parseInt(sDate.substring(0,4));
		int		eYear	=	Integer.parseInt(eDate.substring(0,4));
		int	count		=	0;
		
		int		firstYear	=	Integer.parseInt(sDate.substring(0,4));
		int		lastYear	=	Integer.parseInt(eDate.substring(0,4));
		int		holiday		=	0;

		
		
		CbranchData		cbranch	=	new CbranchData();
		
		try{
			
			// Same-day dates give 0 before any holiday lookup. An sDate after eDate also gives 0
			// weekdays, because the loop below never runs.
			if(sDate.compareTo(eDate)==0)
				return 0;
			
			
			
				while(rDate.compareTo(eDate)<0){
				
				
					rDate = M.nextdate(rDate,1);
			
					// dayOfWeek values 1 and 7 are the weekend, matching isWeekday, so those days
					// add nothing.
					if(		(DateInfo.dayOfWeek(rDate)==1)	||		
							(DateInfo.dayOfWeek(rDate)==7)	 ){	// เสาร์อาทิตย์
							
							//
						
						
						
						
					}
				
					else
						count++;		
				}
		
			XTempList holiFile = null;
				
			// When both dates fall in one year, only holidays of sDate's year and month are
			// fetched.
			if(firstYear == lastYear){
				
				try{
					
					holiFile = cbranch.selectHoliYYYYByMM(rYear+"",sDate.substring(4,6));
				}
				
				catch(Exception e){
					// A failed holiday lookup is only printed; holiFile stays null and no holidays
					// are subtracted.
					e.printStackTrace();
					
				}
				
				// get data from file
				if(holiFile != null){
	
					for(boolean ok=holiFile.first();ok ;  ok=holiFile.next()){
					
						// Holidays on or before sDate are skipped, matching the weekday loop,
						// which starts the day after sDate.
						if(sDate.substring(4,8).compareTo(holiFile.get("monthOfYear") + holiFile.get("dayOfMonth")) >= 0) continue;
						// The scan stops at the first row that is past eDate or not zone "H".
						// Example: Friday sDate and Monday eDate in one month, with Monday an "H"
						// holiday, gives 1 weekday minus 1 holiday, which is 0.
						if(   (eDate.substring(4,8).compareTo(holiFile.get("monthOfYear") + holiFile.get("dayOfMonth")) >= 0) &&
								(holiFile.get("zone").compareTo("H") == 0)									   									
							){
							if(isWeekday(rYear+holiFile.get("monthOfYear")+holiFile.get("dayOfMonth")))
								holiday = holiday + 1;
						}
						else
							break;				
					}// end loo holi
					
					
					
		
				}//end if hoiFile.empty
			
			}
			else{
			
				// Across years, each year from sDate's to eDate's is fetched separately: the first
				// from sDate's month to 12, the last from 01 to eDate's month, and any year
				// between in full.
				while(rYear <= eYear){
			
			
					// Rows on or before sDate are skipped; after that the first non-"H" row ends
					// the scan.
					if(rYear == firstYear){
						holiFile = cbranch.selectHoliYYYYBetweenMM(rYear+"",sDate.substring(4,6),"12");
			
						for(boolean ok=holiFile.first();ok;ok=holiFile.next())
							if(sDate.substring(4,8).compareTo(holiFile.get("monthOfYear") + holiFile.get("dayOfMonth")) >= 0) continue; else
							if(   (holiFile.get("zone").compareTo("H") == 0)									   									
								){
								if(isWeekday(rYear+holiFile.get("monthOfYear")+holiFile.get("dayOfMonth")))
									holiday = holiday + 1;
							}
							else 
								break;
								
					}
					
			
			
					else if(rYear == lastYear){
						// Rows are counted while they fall on or before eDate and are zone "H";
						// the first row failing either test ends the scan.
						holiFile = cbranch.selectHoliYYYYBetweenMM(rYear+"","01",eDate.substring(4,6));
			
					for(boolean ok=holiFile.first();ok;ok=holiFile.next()){
						if(   (eDate.substring(4,8).compareTo(holiFile.get("monthOfYear") + holiFile.get("dayOfMonth")) >= 0) &&
								(holiFile.get("zone").compareTo("H") == 0)									   									
							)	
						
						
						{	if(isWeekday(rYear+holiFile.get("monthOfYear")+holiFile.get("dayOfMonth")))
								holiday = holiday + 1;
						}
						else 
							break;
					}
				}
				else{
					// Every "H" weekday in a middle year is subtracted, stopping at the first
					// non-"H" row.
					holiFile = cbranch.selectHoliYYYYBetweenMM(rYear+"","01","12");
					for(boolean ok=holiFile.first(); ok; ok=holiFile.next()){
						if(holiFile.get("zone").compareTo("H") == 0){
							if(isWeekday(rYear+holiFile.get("monthOfYear")+holiFile.get("dayOfMonth")))
								holiday = holiday + 1;
						}
						else 
							break;
					}		
				}// end rEar+1
			
			
			rYear = rYear + 1;
			holiFile = null;
	
		
			}// end while loop
			
		}

		}
		catch(Exception e){
			
			// message for check error	
		throw new Exception("error exception : fout anywhere in class");	
				
		}		
		
		// Can be negative if more holidays are subtracted than weekdays were counted.
		return count-holiday;

	}
	
	
	
	
		
	/**
	 * Finds the row for userID by linear search on the id. A receiver not in the user list is
	 * appended at the end, so that row breaks the name order.
	 */
	void addCountReport(Vector v,String userID, String status, int day, int type) throws Exception{
		
		/**< ------- ค้นหาเพือ่เอาซีเควน ------>**/
		Object[] o = null;
		
		String id = null;
		String[] s = null;
		int index = -1;
		
		System.out.println("XXX userID:"+userID);
		boolean founded = false;
		for(int i=0;i<v.size();i++){
			
			/**--------------*/
			o = (Object[])v.elementAt(i);
			id = (String)o[1];
			
			
			if(id.compareTo(userID)==0){
				index = i;
				s = (String[])o[2];
				
				founded = true;
				break;
			}
		}// loop find the pos
		
		if(!founded){
			v.addElement(new Object[] {getUserName(userID),userID,new String[]{"0","0","0","0","0","0","0"}});

			o = (Object[])v.elementAt(v.size()-1);	
			index = v.size()-1;
			s = (String[])o[2];
		}

		/**< ------- end ค้นหาเพือ่เอาซีเควน ------>**/
		
			
		
		if(type == 0){
			addCount(s,status,day);
			
		}
		else if(type == 1){
			addCountFirstAction(s,day);
			
		}
		else if(type == 2){
			addCountResponseOrClose(s,day);
		}
		
		// Counters are changed in place in s, so the row put back here holds the same counter
		// array with the name and id unchanged.
		v.setElementAt(new Object[] {(String)o[0],(String)o[1],s},index);
	}
	
	
	
	void addCount(String[] s, String status, int day) throws Exception{
		// A non-numeric status throws NumberFormatException. Statuses 1 and 2 count as pending, 3
		// and 4 as response or close, and any other value changes nothing.
		int iStatus = Integer.parseInt(status);
		
		switch(iStatus){
			
		case 1 :
			addTotal(s);
			addPending(s);
			break;
		
		case 2 :
			addTotal(s);
			addPending(s);
		
			break;
					
		case 3 :
			addTotal(s);
			addResponseClose(s);
		
			break;
						
		case 4 :
			addTotal(s);
			addResponseClose(s);
			break;
		default : 
			
			break;
						
				
		}
	}// end added
	
	
	
	/**
	 * Only calls with a first action on the receive day or the next weekday count as a fast first
	 * action.
	 */
	void addCountFirstAction(String[] s,int day) throws Exception{
		
		if( (day == 0)||(day == 1))
			addFirstAction(s);
		
	}
	
	
	
	void addCountResponseOrClose(String[] s,int day) throws Exception{
		
		// Slot 5 is cumulative: a close within 1 day also counts as within 2. So days 0 or 1 bump
		// slots 4 and 5, day 2 bumps slot 5 only, and 3 or more bump slot 6. Negative days count
		// nowhere.
		if( (day == 0)||(day == 1) ){
			addCloseOneDay(s);
			addCloseTwoDay(s);
		}
		else if (day == 2){
			addCloseTwoDay(s);
		}
		else if(day >= 3){
			addCloseEqualGreatThreeDay(s);
		}
		
		
		
		
	}
	
	
	
	
	/**
	 * Counters are kept as decimal strings, so each increment parses, adds 1 and formats again.
	 */
	void addTotal(String[] s) throws Exception{
		
		String b4 = s[0];
		
		s[0] = ""+((Integer.parseInt(s[0]))+1);
		pl("	>> add total "+b4+" -> "+s[0]);
	}
	void addPending(String[] s) throws Exception{
		
		String b4 = s[1];
		s[1] = ""+((Integer.parseInt(s[1]))+1);
		pl("	>> add pending "+b4+" -> "+s[1]);
		
	}
	void addResponseClose(String[] s) throws Exception{
		
		String b4 = s[2];
		s[2] = ""+((Integer.parseInt(s[2]))+1);
		pl("	>> add response or close "+b4+" -> "+s[2]);
		
	}
	void addFirstAction(String[] s) throws Exception{
		
		String b4 = s[3];
		s[3] = ""+((Integer.parseInt(s[3]))+1);
		pl("	>> add 1st action "+b4+" -> "+s[3]);
		
	}
	
	
	void addCloseOneDay(String[] s) throws Exception{
		
		String b4 = s[4];
		s[4] = ""+((Integer.parseInt(s[4]))+1);
		pl("	>> add close 1: "+b4+" -> "+s[4]);

		
	}
	void addCloseTwoDay(String[] s) throws Exception{
		
		String b4 = s[5];
		s[5] = ""+((Integer.parseInt(s[5]))+1);
		pl("	>> add close 2: "+b4+" -> "+s[5]);

		
	}
	void addCloseEqualGreatThreeDay(String[] s) throws Exception{
		
		String b4 = s[6];
		s[6] = ""+((Integer.parseInt(s[6]))+1);
		pl("	>> add eual great 3: "+b4+" -> "+s[6]);
		
	}
	
	
	
	/**
	 * Users arrive sorted by userID and are insertion-sorted by name. Equal names keep userID
	 * order, because a new row goes before the first strictly greater name.
	 */
	void getAllUserToVectorSeq(Vector v) throws Exception{
		
		String curName = null;
		String curID = null;
		String name = null;
		
		/**-------------------------------------------*/
		Vector vTemp = null;
		Object[] o = null;
		
		//------------> ข้อมูลของผู้ใช้
		XTempList usrFile = selBccuser.selectAllSortBy(new String[] {"userID"});
		// An empty user list aborts the whole report with an exception.
		if(! usrFile.first())
			throw new Exception("Err! can not read any user permission");
		
		System.out.println("Enter getAllUserToVectorSeq : "+ usrFile.recordSize());
		
		for(boolean ok=usrFile.first();ok;ok=usrFile.next()){
			
			System.out.println("--------------- "+usrFile);
			
			boolean added = false;
			curID = usrFile.get("userID");
			curName = getUserName(curID);
			
			
			 
			
			System.out.println("curID = "+curID);
			System.out.println("curName = "+curName);
			
			if(v.size() != 0){
				
				// keep the list ordered by user name
				for(int i=0;i<v.size();i++){
					o = (Object[])v.elementAt(i);
					name = (String)o[0];
					
					
							
					if(curName.compareTo(name) < 0){

						v.insertElementAt(new Object[] {curName,curID,new String[]{"0","0","0","0","0","0","0"}},i);
						added = true;
						break;
						
					}
				}// end for
				
				// A name not smaller than any existing one goes to the end.
				if(!added){
					v.addElement(new Object[] {curName,curID,new String[]{"0","0","0","0","0","0","0"}});
				}
				
		
				
			}// end if
			else{
				v.addElement(new Object[] {curName,curID,new String[]{"0","0","0","0","0","0","0"}});
			}
			
		}// end for record
 
		
	}// end void
	
	
	/**
	 * True when the date's first six characters, as yyyyMM, equal the given year and month.
	 */
	boolean checkMonthYear(String month,String year,String date){
		String rYear = date.substring(0,4);
		String rMonth = date.substring(4,6);
		
		if(	
			(month.compareTo(rMonth) == 0) &&
			(year.compareTo(rYear) == 0)
			){
			return true;
		}
		else 
			return false;
	}
	
	
	// get user name from service
	String getUserName(String userID){
		return EmployeeInfo.getUserName(userID);
	}
	
	// true when the yyyyMMdd date is not a Saturday or Sunday
	private static boolean isWeekday(String date) throws Exception{
		// Uses the same 1 and 7 weekend numbering as countBetweenDate's day loop.
		int d = DateInfo.dayOfWeek(date);
		return (d != 1) && (d != 7);
	}
	
}// end file
