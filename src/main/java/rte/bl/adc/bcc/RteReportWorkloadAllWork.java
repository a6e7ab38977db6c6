/*
 * Builds a per-user workload report of call records whose transaction date falls in a range,
 * counting each record's last status per day. searchReport seeds one entry per user from the user
 * table, then passes the same Vector through searchInbound, searchOutbound and searchAdminWork in
 * that order. Each pass scans its own call table and hands receiver, date and status to
 * addCountReport. When a row's receiverID passes M.itis(...,'0'), the receiver is taken from the
 * matching status table instead, and rows still without one are skipped. addReport keeps one
 * String row per date for each user, ordered by date string.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import manit.M;

import rte.Mrte;
import rte.bl.crm.datarequest.internal.SelectBccuserBcc;
import rte.bl.crm.datarequest.internal.SelectCalladminworkBcc;
import rte.bl.crm.datarequest.internal.SelectCalladminworkstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallinboundBcc;
import rte.bl.crm.datarequest.internal.SelectCallinboundstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;
import rte.bl.crm.datarequest.internal.SelectCallstatusBcc;

import utility.cfile.XTempList;

public class RteReportWorkloadAllWork extends Mrte{

	final String CANCEL = "5";

	public boolean paramOK(Object o) {
		return true;
	}

	/**
	 * Expects an Object[] whose first two elements are the start and end date strings; extra
	 * elements are ignored, and a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	public Object result(Object o) throws Exception {
		Vector sendB = null;
		Object[] rev = (Object[]) o;	
		String sDate = (String) rev[0];
		String nDate = (String) rev[1];
		
		sendB = searchReport(sDate,nDate);
		
		return sendB;
	}
	
	public Vector searchReport(String sDate, String nDate) throws Exception {
		Vector vUserStat = new Vector();
		// Users are read sorted by userID, so the report lists users in that order; each entry is
		// Object[]{Vector of day rows, userID}. The day Vector starts empty rather than null, so
		// the first record for a user goes through addReport's search-and-insert path and is
		// appended there.
		XTempList usrFile = new SelectBccuserBcc().selectAllSortBy(new String[]{"userID"});    	
		for(boolean val=usrFile.first(); val; val=usrFile.next()){
			vUserStat.addElement(new Object[]{new Vector(), usrFile.get("userID")});
		}
		
		// All three passes share one Vector, so a user's day counts accumulate across inbound,
		// outbound and admin-work records. The pass order only changes the log output, since rows
		// are kept sorted by date and counts only add.
		vUserStat = searchInbound(vUserStat, sDate,nDate);
		vUserStat = searchOutbound(vUserStat, sDate,nDate);
		vUserStat = searchAdminWork(vUserStat, sDate,nDate);
		
		return vUserStat;
	}
	
	/**
	 * Counts each callinbound row in the date range under its receiver; date and transDate hold
	 * the same column, and date is the value sent to the report.
	 */
	public Vector searchInbound(Vector vUserStat, String sDate, String nDate) throws Exception {
		System.out.println("\ndo searchInbound");
		int count = 0;
		String tempPolicyNo = null, receiverID = null, date  = null, status  = null;
		String transDate = null, transTime = null;
		XTempList inbFile = new SelectCallinboundBcc().selectBetweenByTransDate(sDate, nDate);
		for(boolean boo = inbFile.first(); boo; boo = inbFile.next()){
			System.out.println("count : "+(++count));
			tempPolicyNo = inbFile.get("tempPolicyNo");
			date = inbFile.get("transDate");
			transDate = inbFile.get("transDate");
			transTime = inbFile.get("transTime");
			receiverID = inbFile.get("receiverID");
			// A receiverID that passes M.itis(...,'0') is replaced by the last matching
			// callinboundstatus userID; if that value also passes the test or is empty, the row is
			// logged and not counted.
			if(M.itis(receiverID,'0'))
			{	
				System.out.println("receiverID first check is "+receiverID);
				receiverID = getLastestInboundReceiverID(tempPolicyNo,transDate,transTime);
				if(M.itis(receiverID,'0') || receiverID.length()==0)
				{	
					System.out.println("receiverID second check is "+receiverID);
				
					System.out.println(">data:"+tempPolicyNo+"|"+transDate+"|"+transTime+
							" in callinbound@bcc"+" not have in callinboundstatus@bcc");
					continue;
				}
			}
			// lastStatus1 becomes the status that addReport parses with Integer.parseInt, so a
			// non-numeric value throws and aborts the whole report.
			status = inbFile.get("lastStatus1");
			System.out.println("status :"+status);
			
			vUserStat = addCountReport(vUserStat, receiverID, date, status);
		}
		
		return vUserStat;
	}
	
	/**
	 * Same pass as searchInbound, over callmaster rows, with the receiver fallback taken from
	 * callstatus.
	 */
	public Vector searchOutbound(Vector vUserStat, String sDate, String nDate) throws Exception {
		System.out.println("\ndo searchOutbound");
		int count = 0;
		String tempPolicyNo = null, receiverID = null, date  = null, status  = null;
		String transDate = null, transTime = null;
		XTempList masFile = new SelectCallmasterBcc().selectBetweenByTransDate(sDate, nDate);
		for(boolean boo = masFile.first(); boo; boo = masFile.next()){
			System.out.println("count : "+(++count));
			tempPolicyNo = masFile.get("tempPolicyNo");
			date = masFile.get("transDate");
			transDate = masFile.get("transDate");
			transTime = masFile.get("transTime");
			receiverID = masFile.get("receiverID");
			if(M.itis(receiverID,'0'))
			{	
				System.out.println("receiverID first check is "+receiverID);
				receiverID = getLastestOutboundReceiverID(tempPolicyNo,transDate,transTime);
				if(M.itis(receiverID,'0') || receiverID.length()==0)
				{	
					System.out.println("receiverID second check is "+receiverID);
					
					System.out.println(">data:"+tempPolicyNo+"|"+transDate+"|"+transTime+
							" in callmaster@bcc"+" not have in callstatus@bcc");
					continue;
				}
			}
			status = masFile.get("lastStatus1");
			System.out.println("status :"+status);
			
			vUserStat = addCountReport(vUserStat, receiverID, date, status);
		}
		
		return vUserStat;
	}
	
	/**
	 * Same pass over calladminwork rows, which are selected with selectByTransDate; the receiver
	 * fallback is taken from calladminworkstatus.
	 */
	public Vector searchAdminWork(Vector vUserStat, String sDate, String nDate) throws Exception {
		System.out.println("\ndo searchAdminWork");
		int count = 0;
		String tempPolicyNo = null, receiverID = null, date  = null, status  = null;
		String transDate = null, transTime = null;
		XTempList admFile = new SelectCalladminworkBcc().selectByTransDate(sDate, nDate);
		for(boolean boo = admFile.first(); boo; boo = admFile.next()){
			System.out.println("count : "+(++count));
			tempPolicyNo = admFile.get("tempPolicyNo");
			date = admFile.get("transDate");
			transDate = admFile.get("transDate");
			transTime = admFile.get("transTime");
			receiverID = admFile.get("receiverID");
			if(M.itis(receiverID,'0'))
			{	
				System.out.println("receiverID first check is "+receiverID);
				receiverID = getLastestAdminWorkReceiverID(tempPolicyNo,transDate,transTime);
				if(M.itis(receiverID,'0') || receiverID.length()==0)
				{	
					System.out.println("receiverID second check is "+receiverID);
					
					System.out.println(">data:"+tempPolicyNo+"|"+transDate+"|"+transTime+
							" in calladminwork@bcc"+" not have in calladminworkstatus@bcc");
					continue;
				}
			}
			status = admFile.get("lastStatus1");
			System.out.println("status :"+status);
			
			vUserStat = addCountReport(vUserStat, receiverID, date, status);
		}
		
		return vUserStat;
	}
	
	/**
	 * Returns the userID of the last row that selectByTransTime gives for this policy, date and
	 * time, so that select's row order decides the receiver. With no rows it returns seven '0'
	 * characters, the character the caller passes to M.itis when it decides to skip a row.
	 */
	private String getLastestInboundReceiverID(String tempPolicyNo, String transDate , String transTime) throws Exception {

		//1. เอา tempPolicyNo -> search where callinboundstatus@bcc
		//2. กรอง record ที่ transTime = transTime
		//3. with(1), with(2) -> get receiverID ที่เรียงลำดับอยู่นอกสุดมา
		String receiverID = null;
		XTempList inbstaFile = new SelectCallinboundstatusBcc().selectByTransTime(tempPolicyNo,transDate,transTime);
		if(inbstaFile.isEmpty()){
			System.out.println("fail get lastest receiverID");
			return "0000000";
		}
		inbstaFile.last();
		receiverID = inbstaFile.get("userID");
		return receiverID;
	}

	/**
	 * Same lookup as the inbound version, against callstatus rows.
	 */
	public String getLastestOutboundReceiverID(String tempPolicyNo, String transDate, String transTime) throws Exception{

		//1. เอา tempPolicyNo -> search where callstatus@bcc
		//2. กรอง record ที่ transTime = transTime
		//3. with(1), with(2) -> get receiverID ที่เรียงลำดับอยู่นอกสุดมา
		String receiverID = null;
		XTempList staFile = new SelectCallstatusBcc().selectByTransTime(tempPolicyNo,transDate,transTime);

		if(staFile.isEmpty()){
			System.out.println("fail get lastest receiverID");
			return "0000000";
		}
		staFile.last();
		receiverID = staFile.get("userID");
		return receiverID;
	}
	
	/**
	 * Same lookup against calladminworkstatus rows.
	 */
	public String getLastestAdminWorkReceiverID(String tempPolicyNo, String transDate, String transTime) throws Exception{

		//1. เอา tempPolicyNo -> search where calladminworkstatus@bcc
		//2. กรอง record ที่ transTime = transTime
		//3. with(1), with(2) -> get receiverID ที่เรียงลำดับอยู่นอกสุดมา
		String receiverID = null;
		XTempList admstaFile = new SelectCalladminworkstatusBcc().selectByTransTime(tempPolicyNo,transDate,transTime);

		if(admstaFile==null){
			System.out.println("fail get lastest receiverID");
			return "0000000";
		}
		admstaFile.last();
		receiverID = admstaFile.get("userID");
		return receiverID;
	}
	/* v => Vector[ Object[]{ Vector of day rows, userID } ] */
	Vector addCountReport(Vector v, String userID, String date, String status) throws Exception {
		Object[] o = null;
		Vector vData = null;
		String sID = null;
		int user = -1;
		
		// Linear search by exact string match on userID. Only the first match is used, so if a
		// userID is listed twice, counts go only to its first entry.
		for(int i = 0 ; i < v.size() ; i++){
			o = (Object[]) v.elementAt(i);
			vData = (Vector) o[0];
			sID = (String) o[1];
			
			if(userID.compareTo(sID)==0){
				user = i;
				break;
			}
		}
		
		if(user==-1){
			// unknown user: leave the report unchanged
			return v;
		}
		
		// Writing vData back matters when o[0] was null, because addReport then returns a new
		// Vector; otherwise the Vector is the one already in place.
		vData = addReport(vData, date, status);
		o[0]= vData;
		v.setElementAt(o, user);
		
		return v;
	}
	/* day row: {date|cancel|open|follow|response|close}, kept sorted by date */
	Vector addReport(Vector vData, String date, String status) {
		boolean same = false;
		String[] s = null;
		String dateL = null;
		// The status picks the column: 1 open (index 2), 2 follow (3), 3 response (4), 4 close (5)
		// and 5 cancel (index 1); index 0 holds the date.
		int sta = Integer.parseInt(status);
		int indexSame = -1; 
		int count = 0;
		
		// For a null vData, a fresh Vector is created holding one row for this date, with "1" in
		// the status column and "0" in the others.
		if(vData == null){
			vData = new Vector();
			switch (sta) {
				case 1:  /* OPEN */
					vData.addElement(new String[]{date, "0","1","0","0","0"});
					break;
				
				case 2:  /* FOLLOW */
					vData.addElement(new String[]{date, "0","0","1","0","0"});
					break;
				
				case 3:  /* RESPONSE */
					vData.addElement(new String[]{date, "0","0","0","1","0"});
					break;
				case 4:  /* CLOSE */
					vData.addElement(new String[]{date, "0","0","0","0","1"});
					break;
				case 5:  /* CANCEL */
					vData.addElement(new String[]{date, "1","0","0","0","0"});
					break;
			} 
			System.out.println((sta==1)?"open":
				(sta==2)?"follow":(sta==3)?"response":(sta==4)?"close":
					"cancel:"+((String[])vData.elementAt(0))[sta]);
			return vData;
		}
	
		// A row is reused only when its date string is exactly equal to the new date.
		for(int i = 0 ; i < vData.size() ; i++) {
			s = (String[])vData.elementAt(i);
			if(s[0].compareTo(date)==0){
				same = true;
				indexSame = i;
				break;
			}
		}
		// Counts are stored as decimal strings, so each update parses, increments and writes back;
		// for example, an open count of "2" at s[2] becomes "3".
		if(same) {
			s = (String[]) vData.elementAt(indexSame);
			switch (sta) {
			
	            case 1:  /* OPEN */                  
	            	count = Integer.parseInt(s[2]);
	            	count++;
	            	s[2] = String.valueOf(count);
	                break;
                
	            case 2:  /* FOLLOW */                  
	            	count = Integer.parseInt(s[3]);
	            	count++;
	            	s[3] = String.valueOf(count);
	                break;
                
	            case 3:  /* RESPONSE */                
	            	count = Integer.parseInt(s[4]);
	            	count++;
	            	s[4] = String.valueOf(count);
	                break;
                
	            case 4:  /* CLOSE */                
	            	count = Integer.parseInt(s[5]);
	            	count++;
	            	s[5] = String.valueOf(count);
	                break;
                
	            case 5:  /* CANCEL */                
	            	count = Integer.parseInt(s[1]);
	            	count++;
	            	s[1] = String.valueOf(count);
	                break;
            }
			System.out.println((sta==1)?"open":
				(sta==2)?"follow":(sta==3)?"response":(sta==4)?"close":
					"cancel:"+((String[])vData.elementAt(0))[sta]);
			// s is the same array already stored at indexSame, so the increment above has already
			// changed the row and this line stores it again.
			vData.setElementAt(s, indexSame);
			return vData;
			
		} else {
			//add date and update data
			 boolean added = false;
			 // Inserts before the first row whose date sorts after the new one, which keeps rows
			 // in ascending string order. For example, with rows for days A and C, a day B that
			 // sorts between them goes in at index 1.
			 for(int i = 0 ; i<vData.size() ; i++){
				 s = (String[])vData.elementAt(i);
				 dateL = s[0];
				 if( date.compareTo(dateL)<0 ) { //yyyymmdd(new)<yyyymmdd(old) then insert before
					 switch (sta) {
			            case 1:  /* OPEN */                  
			            	vData.insertElementAt(new String[]{date, "0","1","0","0","0"}, i);
			                break;
		                
			            case 2:  /* FOLLOW */                  
			            	vData.insertElementAt(new String[]{date, "0","0","1","0","0"}, i);
			                break;
		                
			            case 3:  /* RESPONSE */                
			            	vData.insertElementAt(new String[]{date, "0","0","0","1","0"}, i);
			                break;
		                
			            case 4:  /* CLOSE */                
			            	vData.insertElementAt(new String[]{date, "0","0","0","0","1"}, i);
			                break;
		                
			            case 5:  /* CANCEL */                
			            	vData.insertElementAt(new String[]{date, "1","0","0","0","0"}, i);
			                break;
		            }
					System.out.println((sta==1)?"open":
						(sta==2)?"follow":(sta==3)?"response":(sta==4)?"close":
							"cancel:"+((String[])vData.elementAt(0))[sta]);
					added = true;
					break;
				 }
			 }
			 
			 // newer than every existing date: add at the end
			 if(!added){
				 switch (sta) {
	            case 1:  /* OPEN */                  
	            	vData.addElement(new String[]{date, "0","1","0","0","0"});
	                break;
                
	            case 2:  /* FOLLOW */                  
	            	vData.addElement(new String[]{date, "0","0","1","0","0"});
	                break;
                
	            case 3:  /* RESPONSE */                
	            	vData.addElement(new String[]{date, "0","0","0","1","0"});
	                break;
                
	            case 4:  /* CLOSE */                
	            	vData.addElement(new String[]{date, "0","0","0","0","1"});
	                break;
                
	            case 5:  /* CANCEL */                
	            	vData.addElement(new String[]{date, "1","0","0","0","0"});
	                break;
	            }
				System.out.println((sta==1)?"open":
					(sta==2)?"follow":(sta==3)?"response":(sta==4)?"close":
						"cancel:"+((String[])vData.elementAt(0))[sta]);
			 }
		}
		
		return vData;
	}

	/**
	 * Returns true when check lies between sDate and nDate inclusive by plain string comparison,
	 * so check equal to either bound counts as inside. The ordering is only right when all three
	 * strings use the same fixed-width yyyymmdd form.
	 */
	public static boolean checkDateBorder(String sDate, String nDate, String check) { //(yyyymmdd)
		if( sDate.compareTo(check) > 0 || check.compareTo(nDate) > 0 )
			return false;
		else
			return true;
	}

	/**
	 * Runs the report for a fixed pair of date strings; the only output is the console log.
	 */
	public static void main(String[] args) {
		String sDate = "25610924";
		String nDate = "25611024";
		
		try {
			new RteReportWorkloadAllWork().searchReport(sDate,nDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		System.out.println("success");
	}

}
