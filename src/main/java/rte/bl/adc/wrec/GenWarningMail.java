/*
 * Batch job that mails warnings about incomplete monthly time records. It runs only when the
 * current month has 6 to 10 working days so far, and it then checks the previous month. The VP and
 * each section head are matched against their qualifying subordinates. A subordinate is complete
 * when leave plus recorded work totals exactly 450 minutes on every non-holiday day. Each superior
 * gets one mail listing incomplete subordinates, and each of those subordinates gets a separate
 * mail. Dates move around as Buddhist-era yyyyMMdd strings and are converted to Christian-era
 * yyyy-MM-dd only for the WorkTime query.
 */
package rte.bl.adc.wrec;

import adc.web.ConnectDBRte;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import manit.M;

import myldap.TLdap;

import personnel.leave.GetSumDetailLeave;

import utility.adc.SerializableResultSet;
import utility.adc.UtilWrec;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.service.EmployeeInfo;
import utility.support.DateInfo;

public class GenWarningMail {
	
	/**
	 * All work runs from the constructor; main itself does nothing else.
	 */
	public static void main(String[] args) {
		new GenWarningMail();
	}

	/**
	 * Exceptions from the whole run are printed here, not rethrown, so the process does not end
	 * with an error.
	 */
	GenWarningMail(){
		try {
			doProcess();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Counts working days from the 1st of the current month up to today, inclusive. For example,
	 * today 25670612 gives a start of 25670601. Outside the 6–10 range, System.exit(0) stops the
	 * JVM.
	 */
	public void doProcess() throws Exception {
		String toNsmDate = DateInfo.sysDate();
		String firstDayMonthNsmDate = toNsmDate.substring(0,6)+"01";
		int workDay = countWorkDay(firstDayMonthNsmDate , toNsmDate);
		
		System.out.println("WORK DAY = "+workDay +" day");
		if(workDay >= 6 && workDay <= 10){
			verifyToGenerate();
		}else{
			System.out.println("EXIT PROCESS BECAUSE WORK DAY NOT IN 6 to 10");
			System.exit(0);
		}
	}
	
	
	/**
	 * Counts the working days (DateInfo.isHoliday false) from the first date to the second, both
	 * inclusive; the string order matches date order only for yyyyMMdd.
	 */
	public int countWorkDay(String firstDayMonthNsmDate , String toNsmDate){
		int ret=0;
		while(firstDayMonthNsmDate.compareTo(toNsmDate) <= 0){
			if(!DateInfo.isHoliday(firstDayMonthNsmDate)){
				ret++;
			}
			
			firstDayMonthNsmDate = DateInfo.nextDay(firstDayMonthNsmDate, 1);
		}
		
		return ret;
	}
	
	/**
	 * The VP is always checked. Any other employee is checked only when they are the first row
	 * returned for their own section (emp[4]). The incomplete list is passed to generateMail,
	 * which sends nothing when it is empty.
	 */
	public void verifyToGenerate() throws Exception{
		Vector auditEmps =getAuditEmp();
		int len = auditEmps.size();
		
		String monthCheckDate =getMonthCheck();
		
		System.out.println("check record at month "+monthCheckDate.substring(4,6)+"/"+monthCheckDate.substring(0,4));
		
		for(int i=0 ; i<len ; i++){
			Vector completeUnderEmp = new Vector();
			Vector incompleteUnderEmp = new Vector();
			
			String[] emp = (String[]) auditEmps.get(i);
			
			System.out.println("empID:"+emp[0]+" grade:"+emp[1]);
			boolean isAddToComplete = false;
			
			Vector under =null;
			
			if(emp[0].compareTo(UtilWrec.vpEmpID) == 0){
				isAddToComplete = true;
			}
			else{
				// only the head of the section gets checked
				Vector ret = new RteSearchMemberBySec().searchData(emp[4]);
				System.out.println("check head sec:"+emp[4]);
				System.out.println("retEmp size:"+ret.size());
				
				// An empty member list for the section would throw IndexOutOfBoundsException here
				// and end the whole run.
				String[] retEmp = (String[]) ret.get(0);
				
				if(emp[0].compareTo(retEmp[0]) == 0){
					isAddToComplete = true;
				}else{
					System.out.println("\t-> no under");
					System.out.println("---------------------------------------------\n");
					continue;
				}
			}
			
			if(isAddToComplete){
				// Only the first Vector of the returned array is used. Its rows supply the ID
				// (index 0), first and last name (1, 2) and grade (5).
				under = new RteSearchUnder().searchData(emp[0],true)[0];
				int uLen=under.size();
				
				for(int j=0 ; j<uLen ; j++){
					String[] emps = (String[]) under.get(j);
					
					
					if(underCondition(emp[0] , emp[1] , emps[0] , emps[5])){
						if(	checkCompleteMonth(emps[0] , monthCheckDate)){
							completeUnderEmp.add(emps);
						}else{
							incompleteUnderEmp.add(emps);
						}
						System.out.println("");
					}
				}
			}
			generateMail(emp , incompleteUnderEmp , monthCheckDate);
			System.out.println("---------------------------------------------\n");	
		}
	}
	
	/**
	 * Returns false when the subordinate's priority is higher than the superior's. For example, 3
	 * − 5 = −2 gives false. Otherwise the subordinate's grade must appear as a positionCode among
	 * the AuditPositionRelate rows whose HeadOfPos is the superior's grade.
	 */
	public boolean underCondition(String empID , String grade , String uEmpID , String uEmpGrade) throws Exception{
		int empPriority     = UtilWrec.getPriority(grade , empID);
		int underEmpPriority = UtilWrec.getPriority(uEmpGrade , uEmpID);
		if((empPriority-underEmpPriority) < 0)return false;
		
		String query =	"SELECT positionCode " +
						" FROM AuditPositionRelate" +
						" WHERE HeadOfPos = '"+grade+"'";
		
		SerializableResultSet rs = new ConnectDBRte().executeQuery(query);
		
		System.out.println("positionCode ... "+rs);
		
		while(rs.next()){
			if(uEmpGrade.compareTo(rs.getString("positionCode")) == 0){
				return true;
			}
		}
		return false;
	}

	
	/**
	 * Builds rows of six strings: ID, grade, two name fields, then info[3] at index 4 (read as the
	 * section by verifyToGenerate) and info[4]. The VP comes first. For the VP the name fields
	 * come from EmployeeInfo; for section members they come from the section search.
	 */
	public Vector getAuditEmp() throws Exception{
		String[] sec = UtilWrec.org;
		int secLen = sec.length;
		Vector ret = new Vector();
		
		String[] vpInfo = EmployeeInfo.searchEmployeeInfo(UtilWrec.vpEmpID , true);
		String[] vpGrade = new RteSearchGrade().searchData(UtilWrec.vpEmpID);
		String[] vpEmp= new String[]{vpInfo[0],vpGrade[0],vpInfo[6],vpInfo[7],vpInfo[3],vpInfo[4]};
		ret.add(vpEmp);
		
		for(int i=0 ; i<secLen ; i++){
			Vector retEmp = new RteSearchMemberBySec().searchData(sec[i]);
			int retEmpLen = retEmp.size();
			
			for(int j=0 ; j<retEmpLen ; j++){
				String[] empID = (String[]) retEmp.get(j);
				String empid = empID[0];
				// Skips the VP so that they are not added a second time from a section list.
				if(empid.compareTo(UtilWrec.vpEmpID) == 0)continue;
				String[] empInfo =EmployeeInfo.searchEmployeeInfo(empid , true);
				
				String[] empGrade = new RteSearchGrade().searchData(empid);
				String[] emp= new String[]{empID[0],empGrade[0],empID[1],empID[2],empInfo[3],empInfo[4]};
				ret.add(emp);
			}
		}
		
		return ret;
	}
	
	
	/**
	 * First day of the previous month. For example, 25670315 steps back to 2567-02, giving
	 * 25670201.
	 */
	public String getMonthCheck(){
		String monthCheck = DateInfo.nextMonth(DateInfo.sysDate() , -1);
		return monthCheck.substring(0,6)+"01";
	}
	
	/**
	 * Walks every day of the month. For each non-holiday it adds leave hours and minutes to
	 * WorkTime minutes. A total other than 450, either less or more, returns false at once. For
	 * example, 3 h of leave (180) plus 270 recorded minutes passes. When every day is a holiday,
	 * the method returns true.
	 */
	public boolean checkCompleteMonth(String empID , String monthCheckDate) throws Exception{
		// minutes of leave plus recorded work required per working day
		int LEAVE_REQUIRE = 450;
		
		String firstDay    = monthCheckDate;
		String lastDay     = DateInfo.lastDayOfMonth(monthCheckDate);
		
		boolean isContinue = (firstDay.compareTo(lastDay) <= 0);
		
		while( isContinue ){
			System.out.println("\t\tcheck date:"+firstDay);
			
			if(DateInfo.isHoliday(firstDay)){
				System.out.println("\t\tpass holiday!");
			}else{
				int LH = 0;
				int LM = 0;
				
				Vector sumDetailLeave = new GetSumDetailLeave().getSumDetailLeave(new String[]{"D",empID,firstDay ,firstDay});
				
				for(int hh=0 ; hh<sumDetailLeave.size() ; hh++){
					String[] rec = (String[]) sumDetailLeave.get(hh);
					String d  		 = rec[0];
					String type		 = rec[1];
					String note	 	 = rec[2];
					// A non-numeric hour or minute field throws NumberFormatException, which
					// aborts the run.
					int record_hour  = Integer.parseInt(rec[3] , 10);
					int record_min	 = Integer.parseInt(rec[4] , 10);
					
					// Only rows dated exactly the checked day are added, even though the query
					// already asks for that single day.
					if(d.compareTo(firstDay) == 0){
						LH+=record_hour ;
						LM+=record_min ;
					}
				}
				
				System.out.println("\tLH:"+LH+" LM:"+LM+"\n");
				
				int sumMin = (LH*60)+LM+getRecordDateMinute(empID , firstDay);
				System.out.println("sum min = "+sumMin);
				if(sumMin != LEAVE_REQUIRE){
					return false;
				}
			}
			firstDay = DateInfo.nextDay(firstDay, 1);
			isContinue = (firstDay.compareTo(lastDay) <= 0);
		}
		return true;
	}
	
	
	/**
	 * Returns the day's total minutes in WorkTime; an error is printed and rethrown after closing.
	 */
	public int getRecordDateMinute(String empID , String date) throws Exception{
		int ret = 0;
		
		ConnectDB conn = new ConnectDB();
		Statement statement = null;
		Exception failure = null;
		try {
			// Opens a new connection for every checked day; it is closed below.
			statement = conn.getStatement();
			int h=0,m=0;
			
			String a = date.substring(0,4);
			
			// Buddhist-era year to Christian-era year
			String b = M.subnum(a,"543");
			// For example, 25670215 becomes 2024-02-15.
			String aa = b+"-"+date.substring(4,6)+"-"+date.substring(6,8);
			
			String query =	"SELECT sum(hours) AS h,sum(minutes) AS m "+
							"FROM WorkTime " +
							"WHERE empID = '"+empID+"' AND date = '"+aa+"'";
							
			ResultSet rs = statement.executeQuery(query);
			
			// SUM returns one row, with nulls when no WorkTime rows match, so a day without
			// records counts as 0 minutes.
			while( rs != null && rs.next()){
				if(! (rs.getString("h") == null || rs.getString("m") == null)){
					h =Integer.parseInt(rs.getString("h") , 10);
					m =Integer.parseInt(rs.getString("m") , 10);
				}else{
					h = 0;
					m = 0;
				}
			}
			System.out.println("\tSH:"+h+" SM:"+m+"\n");
			ret = h*60+m;
		} catch (Exception e) {
			e.printStackTrace();
			failure = e;
		}
		
		try {
			// The connection is closed only when a statement was created.
			if(statement != null){
				statement.close();
				conn.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// The failure is rethrown only after cleanup, so the caller still sees it.
		if(failure != null) throw failure;
		
		return ret;
	}
	
	
	/**
	 * Returns without mailing when there are no incomplete subordinates. Each table row holds the
	 * ID, the name from row fields 1 and 2, and the section from EmployeeInfo index 4. Each
	 * subordinate's own mail is sent inside the loop, before the superior's mail. A failure there
	 * stops the remaining mails and the superior's mail.
	 */
	public void generateMail(String[] emp , Vector retUnder , String monthCheckDate) throws Exception{
		int incompleteEmpSize = retUnder.size();
		
		if(incompleteEmpSize == 0)return ;
		
		String month = DateInfo.formatDate(3 , monthCheckDate);
		
		TLMail mail = new TLMail();
		mail.setSubject("\u0e41\u0e08\u0e49\u0e07\u0e40\u0e15\u0e37\u0e2d\u0e19\u0e01\u0e32\u0e23\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e40\u0e27\u0e25\u0e32\u0e44\u0e21\u0e48\u0e2a\u0e21\u0e1a\u0e39\u0e23\u0e13\u0e4c\u0e02\u0e2d\u0e07\u0e1c\u0e39\u0e49\u0e43\u0e15\u0e49\u0e1a\u0e31\u0e07\u0e04\u0e31\u0e1a\u0e1a\u0e31\u0e0d\u0e0a\u0e32 "+month.substring(2));
		mail.setSender("notify@corp.example");
		mail.addReceiver(this.getReceiverEmail(emp[0]));
		
		String html = "";
		
		String w = "<div style=\"color:red\"><h3> \u0e1c\u0e39\u0e49\u0e43\u0e15\u0e49\u0e1a\u0e31\u0e07\u0e04\u0e31\u0e1a\u0e1a\u0e31\u0e0d\u0e0a\u0e32\u0e02\u0e2d\u0e07\u0e17\u0e48\u0e32\u0e19 \u0e17\u0e35\u0e48\u0e22\u0e31\u0e07\u0e17\u0e33\u0e01\u0e32\u0e23\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e40\u0e27\u0e25\u0e32 <br>\u0e20\u0e32\u0e22\u0e43\u0e19\u0e40\u0e14\u0e37\u0e2d\u0e19"+month.substring(2)+" \u0e44\u0e21\u0e48\u0e2a\u0e21\u0e1a\u0e39\u0e23\u0e13\u0e4c\u0e21\u0e35\u0e14\u0e31\u0e07\u0e19\u0e35\u0e49</h3></div><br>";
		html+=w;
		
		html+="<table cellpadding=\"2\" cellspacing=\"5\">" +
				"<thead>"+
				   "<tr>" +
				     "<th>\u0e23\u0e2b\u0e31\u0e2a\u0e1e\u0e19\u0e31\u0e01\u0e07\u0e32\u0e19</th>" +
				     "<th>\u0e0a\u0e37\u0e48\u0e2d - \u0e2a\u0e01\u0e38\u0e25</th>" +
					 "<th>\u0e2a\u0e48\u0e27\u0e19\u0e07\u0e32\u0e19</th>"+
				   "</tr>"+
				"</thead>"+
				"<tbody>";
		
		for(int k=0 ; k<incompleteEmpSize ; k++){
			String[] incompleteEmp = (String[]) retUnder.get(k);
			String[] details = EmployeeInfo.searchEmployeeInfo(incompleteEmp[0] , true);
			
			String v = "<tr>" +
					  "<td>"+incompleteEmp[0]+"</td>" +
					  "<td>"+incompleteEmp[1]+" "+incompleteEmp[2]+"</td>" +
					  "<td>"+details[4]+"</td>" +
					  "</tr>";
			html+=v;
			generateMailUnder(incompleteEmp , details , monthCheckDate);
		}
		
		html+="</tbody></table>";
		
		mail.setContent(M.stou(html));
		PostMan pm= new PostMan();
		try {
			pm.sendMail(mail);
		} finally {
			// The PostMan is closed even when sending throws.
			pm.close();
		}
	}
	/**
	 * Sends a single subordinate a fixed warning for the month, with a link to the time-recording
	 * page.
	 */
	public void generateMailUnder(String[] incompleteEmp , String[] details , String monthCheckDate) throws Exception{
		String month = DateInfo.formatDate(3 , monthCheckDate);
		
		TLMail underMail = new TLMail();
		underMail.setSubject("\u0e41\u0e08\u0e49\u0e07\u0e40\u0e15\u0e37\u0e2d\u0e19\u0e01\u0e32\u0e23\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e40\u0e27\u0e25\u0e32\u0e44\u0e21\u0e48\u0e2a\u0e21\u0e1a\u0e39\u0e23\u0e13\u0e4c "+month.substring(2));
		underMail.setSender("notify@corp.example");
		underMail.addReceiver(this.getReceiverEmail(incompleteEmp[0]));
		
		String h = "<div style=\"color:red\"><h3>\u0e01\u0e32\u0e23\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e40\u0e27\u0e25\u0e32\u0e1b\u0e0f\u0e34\u0e1a\u0e31\u0e15\u0e34\u0e07\u0e32\u0e19\u0e43\u0e19\u0e40\u0e14\u0e37\u0e2d\u0e19 "+month.substring(2)+" \u0e02\u0e2d\u0e07\u0e17\u0e48\u0e32\u0e19\u0e22\u0e31\u0e07\u0e44\u0e21\u0e48\u0e2a\u0e21\u0e1a\u0e39\u0e23\u0e13\u0e4c</h3></div><br><a href=\"http://intranet.example:8080/Recordtime_TL7692/WebContent/index.jsp\">>>\u0e04\u0e25\u0e34\u0e4a\u0e01\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e40\u0e02\u0e49\u0e32\u0e2a\u0e39\u0e48\u0e23\u0e30\u0e1a\u0e1a<<</a>";
		
		underMail.setContent(M.stou(h));
		PostMan pm= new PostMan();
		try {
			pm.sendMail(underMail);
		} finally {
			pm.close();
		}
	}
	
	/**
	 * Inserts a hyphen after the third character (for example, "1234567" becomes "123-4567")
	 * before the LDAP lookup, then appends the mail domain to the user name. IDs shorter than
	 * three characters throw StringIndexOutOfBoundsException.
	 */
	public String getReceiverEmail(String empID)throws Exception{
		TLdap tl = new TLdap("ldapuser");
		String userName = tl.getUserNamebyPid(empID.substring(0 , 3)+"-"+empID.substring(3));
		return userName+"@corp.example";
	}
}
