/*
 * Builds one section's time-and-project summary from a start date, end date and section code, all
 * passed in as strings. result loads the section's whole-time members and passes that same Vector
 * to getAvailable and then to the five WorkTime sum methods. It then runs two Project queries and
 * returns everything in one Object array. getAvailable rewrites each "00000000" retire date in the
 * shared member arrays to DateInfo.sysDate(), so every later call sees the replaced date. Each
 * query method opens and closes its own ConnectDB, and Buddhist-style yyyyMMdd dates are turned
 * into Gregorian yyyy-MM-dd strings before binding.
 */
package rte.bl.adc.wrec;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Vector;

import manit.M;

import rte.Mrte;

import utility.adc.UtilWrec;
import utility.support.DateInfo;

/**
 * Query methods open a fresh ConnectDB per call and close it at the end, so no connection is held
 * between calls.
 */
public class GetSummaryReport extends Mrte {
	private ConnectDB connect = new ConnectDB();
	/**
	 * Accepts any argument, so a wrong shape for obj only shows up as a cast or index failure
	 * inside result.
	 */
	public boolean paramOK(Object obj) {

		return true;
	}

	@Override
	public Object result(Object obj) throws Exception {
		System.out.println("do GetSummaryReport");
		String startDate = ((String[]) obj)[0];
		String endDate = ((String[]) obj)[1];
		String sectionCode = ((String[]) obj)[2];
		String sectionNameENG = UtilWrec.getSectionNameENG(sectionCode);
		
		
		Vector projSection = new Vector();
		Vector projPerSection = new Vector();
		Vector projHours = new Vector();
		
		
		String available,schedule,unschedule,admin,lackattendance,vacationleave,training,others;

		// query member
		RteGetMemberBySection rm = new RteGetMemberBySection();
		// Each member element is a String[] whose [0] is bound as empID, [1] is the entry date and
		// [2] the retire date, with "00000000" meaning not retired.
		Vector member = rm.getMember(sectionCode, RteGetMemberBySection.WHOLE_TIME);

		// Must run before the other member-based calls, because it replaces "00000000" retire
		// dates in place and the later intersect checks depend on that real date.
		String[] tofAvailable = getAvailable(startDate, endDate, sectionCode, member);		
		available = tofAvailable[0];
		schedule = getSchedule(startDate,endDate,sectionCode,member);
		unschedule = getUnschedule(startDate,endDate,sectionCode,member);
		admin = getAdminTime(startDate,endDate,sectionCode,member);
		training = getTraining(startDate,endDate,sectionCode,member);
		// Always empty, yet it still takes its fixed slot in projSection.
		lackattendance = "";
		// The vacation-leave figure is the count of DateInfo.isHoliday days that getAvailable
		// found inside members' working spans.
		vacationleave = tofAvailable[1];
		others = getOthers(startDate,endDate,sectionCode,member);
		
				
		// The order of these adds is the contract with the caller: available, schedule,
		// unschedule, admin, training, vacationleave, lackattendance, others.
		projSection.add(available);
		projSection.add(schedule);
		projSection.add(unschedule);
		projSection.add(admin);
		projSection.add(training);
		projSection.add(vacationleave);
		projSection.add(lackattendance);
		projSection.add(others);
		
		// Both project lists are keyed by section code only; unlike the time sums above, they do
		// not use the member list.
		Vector finalreport = getFinalReportIssued(startDate,endDate,sectionCode);
		Vector auditinprog = getAuditsInProgress(startDate,endDate,sectionCode);
		
		// Index 4 hands back the member Vector, including any retire dates that getAvailable
		// rewrote.
		return new Object[]{sectionNameENG,projSection,finalreport,auditinprog,member};
	}
	
	/**
	 * Returns true when DateInfo.dayOfWeek gives 1 or 7; getAvailable leaves those days out of
	 * both of its counts.
	 */
	boolean checkSunAndSat(String date) {
		int day = DateInfo.dayOfWeek(date);
		return (day == 1 || day == 7);
	}
	
	/**
	 * Binds orgCode only while orgcode2 is still the single placeholder "(?)". An expanded literal
	 * list has no placeholder, so index comes back unchanged. Example: "(?)" at index 3 binds slot
	 * 3 and returns 4.
	 */
	private static int bindOrgCodes(PreparedStatement ps, int index, String orgcode2, String orgCode) throws SQLException {
		if (orgcode2.equals("(?)")) {
			ps.setString(index++, orgCode);
		}
		return index;
	}
	
	/**
	 * Counts, over all members, the report dates whose DateInfo.dayOfWeek is not 1 or 7 and that
	 * fall within each member's entry-to-retire span. Of those dates, the ones DateInfo.isHoliday
	 * flags are also counted. Example: a member employed throughout a two-week range with ten such
	 * days and one holiday adds 10 and 1. Returns {available, holiday} as strings.
	 */
	public String[] getAvailable(String j_date, String k_date, String funcCode, Vector<String[]> member) {
		
		try {
			int NoAvailable[] = new int[member.size()]; 
			int NoHoliday[] = new int[member.size()]; 
			for(int i=0;i<member.size();i++) {
				NoAvailable[i] = 0;
				NoHoliday[i] = 0;
			}
			
			int holiday;
			int available;
			
			available = 0;
			holiday = 0;
			for(int i=0;i<member.size();i++) { //each user
				
				String[] temp = member.elementAt(i);
				System.out.println("checking emp... "+temp[0]+" "+temp[1]+" "+temp[2]);
				// Writes into the caller's array, so the member Vector returned by result and used
				// by later calls carries today's date instead of "00000000".
				if(temp[2].compareTo("00000000")==0) { // not retire
					temp[2] = DateInfo.sysDate();
				}
				// A member whose entry and retire dates are equal contributes nothing to either
				// count.
				if(temp[1].compareTo(temp[2])==0) {
					System.out.println("\tcontinue entry date same retire date");
					continue; // skip the user whose entry date equals the retire date
				}
				
				// Members whose span misses the report range entirely are skipped before the
				// day-by-day walk.
				if(!UtilWrec.isIntersectDate(j_date, k_date, temp[1], temp[2])) {
					System.out.println("\tcontinue person not in period");
					continue;
				}
				
				String this_date = j_date;
				// Plain string comparison orders these dates correctly only because every date is
				// a fixed-width yyyyMMdd string.
				while(this_date.compareTo(k_date)<=0) {
					System.out.println("checking date..."+this_date);
					// These days are skipped before the range check, so they never reach either
					// counter.
					if(checkSunAndSat(this_date)) {
						System.out.println("\t continue holiday " + this_date);
						this_date = DateInfo.nextDay(this_date, 1);
						continue;
					}	
					
					// Looked up for every remaining day, but it only counts when the day lies
					// inside the member's span below.
					boolean isHoliday2 = DateInfo.isHoliday(this_date);
					// The whole report range is walked for each member, and this test limits
					// counting to the member's own entry-to-retire dates, inclusive at both ends.
					if((this_date.compareTo(temp[1]) >= 0) && (this_date.compareTo(temp[2]) <= 0)) {
						NoAvailable[i]++;
						available++;
						System.out.println("    increase available to "+NoAvailable[i]);
						// check holidays
						if(isHoliday2){
							NoHoliday[i]++;
							holiday++;
						}
						
					}else{
						System.out.println("\t\t continue not in range "+temp[1]+" - "+temp[2]);
					}
					this_date = DateInfo.nextDay(this_date, 1);
				}
				
				
				
			}
			
			
			
			// The per-member arrays NoAvailable and NoHoliday are filled but only the two totals
			// are returned.
			String amt = Integer.toString(available);
			String holidayC = Integer.toString(holiday);
			
			
			return new String[]{amt,holidayC};
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
	}
	
	
	
	/**
	 * Sums, over members active in the range, WorkTime minutes for the section's project types, in
	 * units of 450 minutes. Each member gets its own prepared query limited to their overlap with
	 * the report range. Errors are printed and swallowed, so whatever had been summed before a
	 * failure is returned.
	 */
	public String getSchedule(String startDate, String endDate, String sectionNo, Vector<String[]> member) throws Exception{
		ConnectDB connectDB = new ConnectDB();
		Statement stmt = null;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		
		String	firstDate = startDate,
						lastDate = endDate,
						sectionCode = sectionNo,
						projectTypeID = "()";
		
		String amtSche = "0.00";
		
		// Maps the section to a project-type list: 5100 gives types 4 and 5, 5110 gives 4, 5130
		// gives 5, and 5200, 5211, 5212 and 5220 give 8. Any other section keeps the list "()".
		if((sectionCode.equals("5100"))){
			projectTypeID = "('4','5')";
		}else if((sectionNo.equals("5110"))){
			projectTypeID = "('4')";
		}else if((sectionNo.equals("5130"))){
			projectTypeID = "('5')";
		}else if((sectionCode.equals("5200")) || (sectionNo.equals("5200")) || (sectionNo.equals("5211")) || (sectionNo.equals("5212")) || (sectionNo.equals("5220"))){
			projectTypeID = "('8')";
		}
		
		try {
			stmt = connectDB.getStatement();
			
			// Get schedule work time				
			for(int i=0; i<member.size(); i++) { //each user
				String[] t_m = member.get(i);
				
				// check intersect data time
				if(UtilWrec.isIntersectDate(firstDate, lastDate, t_m[1], t_m[2])){
					
					// Clips the report range to the member's employment span, so no time outside
					// their service is counted.
					String[] temp_intersectDate_m = UtilWrec.getIntersectDate(firstDate, lastDate, t_m[1], t_m[2]);
										
					// Dropping 543 from the year gives the Gregorian date the WorkTime table is
					// queried with. For example, "25560315" becomes "2013-03-15".
					int fy = Integer.parseInt(temp_intersectDate_m[0].substring(0,4)) - 543; // comvert to English year
					String new_firstDate_m = fy+"-"+temp_intersectDate_m[0].substring(4,6)+"-"+temp_intersectDate_m[0].substring(6,8);
					
					int ly = Integer.parseInt(temp_intersectDate_m[1].substring(0,4)) - 543; // comvert to English year
					String new_lastDate_m = ly+"-"+temp_intersectDate_m[1].substring(4,6)+"-"+temp_intersectDate_m[1].substring(6,8);
					
					// new sql wit subquery
					String sql_s_m = "SELECT sum(sche) AS amtSche "+
																"FROM ("+
								      										"SELECT (SUM(hours*60)+SUM(minutes))/450 AS sche "+
												      				"FROM WorkTime "+
												      				"WHERE DATE BETWEEN ? AND ? AND projectTypeID IN "+projectTypeID+" AND empID = ? "+
												      				"GROUP BY WorkTime.date ORDER BY WorkTime.date"+	
								      							") AS view_WorkTime";
					
					System.out.println("---> new sql "+sql_s_m); 
					// A new PreparedStatement is made and closed for each member on the connection
					// behind stmt. The inner query totals per date and the outer SUM adds those
					// day totals up. Example: 7 hours 30 minutes on one date gives 450/450 = 1.
					PreparedStatement ps_s_m = stmt.getConnection().prepareStatement(sql_s_m);
					ps_s_m.setString(1, new_firstDate_m);
					ps_s_m.setString(2, new_lastDate_m);
					ps_s_m.setString(3, t_m[0]);
					ResultSet rs_s_m = ps_s_m.executeQuery();
					// The outer SUM yields one row per member, and a member with no matching rows
					// yields null, which is only logged.
					while(rs_s_m!=null && rs_s_m.next()){
						if (rs_s_m.getString("amtSche") != null) {
							System.out.println(t_m[0] + " result > "+rs_s_m.getString("amtSche"));
							
							// Each non-null per-member total is passed with the running amtSche to
							// M.addnum, and the return value replaces it.
							amtSche = M.addnum(amtSche, rs_s_m.getString("amtSche"));
						}else{
							System.out.println("null > not found");
						}
					}				
					ps_s_m.close();
					
				}						
			}
			
			
		}
		catch(Exception e) {
			// The exception is printed but not rethrown, so the caller cannot tell a partial total
			// from a complete one.
			e.printStackTrace();
		}
		// Statement and connection are closed only when getStatement succeeded; if it threw,
		// neither is closed here.
		try{
			if (stmt != null) {
				stmt.close();
				connectDB.close();	
			}
		}
		catch(SQLException e){
			e.printStackTrace();
		}	
		// Rounds to two decimals through double arithmetic, so "3.456" becomes 3.46 and the
		// starting "0.00" comes back as "0.0".
		amtSche = Math.round(Double.parseDouble(amtSche)*100)/100.0 + "";
		return amtSche;
	}
	
	/**
	 * Same per-member overlap, conversion, query and rounding as getSchedule, but with project
	 * type 9 fixed; sectionNo is not used.
	 */
	public String getUnschedule(String startDate, String endDate, String sectionNo, Vector<String[]> member) throws Exception{
		ConnectDB connectDB = new ConnectDB();
		Statement stmt = null;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		
		String	firstDate = startDate,
						lastDate = endDate,
						projectTypeID = "('9')";
		
		String amtUnSche = "0.00";
		
		
		
		try {
			stmt = connectDB.getStatement();
			
			// Get unscheduled work time				
			for(int i=0; i<member.size(); i++) { //each user
				String[] t_m = member.get(i);
				
				// check intersect data time
				if(UtilWrec.isIntersectDate(firstDate, lastDate, t_m[1], t_m[2])){
					
					String[] temp_intersectDate_m = UtilWrec.getIntersectDate(firstDate, lastDate, t_m[1], t_m[2]);
										
					int fy = Integer.parseInt(temp_intersectDate_m[0].substring(0,4)) - 543; // comvert to English year
					String new_firstDate_m = fy+"-"+temp_intersectDate_m[0].substring(4,6)+"-"+temp_intersectDate_m[0].substring(6,8);
					
					int ly = Integer.parseInt(temp_intersectDate_m[1].substring(0,4)) - 543; // comvert to English year
					String new_lastDate_m = ly+"-"+temp_intersectDate_m[1].substring(4,6)+"-"+temp_intersectDate_m[1].substring(6,8);
					
					// new sql wit subquery
					String sql_s_m = "SELECT sum(unSche) AS amtUnSche "+
																"FROM ("+
								      										"SELECT (SUM(hours*60)+SUM(minutes))/450 AS unSche "+
												      				"FROM WorkTime "+
												      				"WHERE DATE BETWEEN ? AND ? AND projectTypeID IN "+projectTypeID+" AND empID = ? "+
												      				"GROUP BY WorkTime.date ORDER BY WorkTime.date"+	
								      							") AS view_WorkTime";
					
					System.out.println("---> new sql "+sql_s_m); 
					PreparedStatement ps_s_m = stmt.getConnection().prepareStatement(sql_s_m);
					ps_s_m.setString(1, new_firstDate_m);
					ps_s_m.setString(2, new_lastDate_m);
					ps_s_m.setString(3, t_m[0]);
					ResultSet rs_s_m = ps_s_m.executeQuery();
					while(rs_s_m!=null && rs_s_m.next()){
						if (rs_s_m.getString("amtUnSche") != null) {
							System.out.println(t_m[0] + " result > "+rs_s_m.getString("amtUnSche"));
							
							amtUnSche = M.addnum(amtUnSche, rs_s_m.getString("amtUnSche"));
						}else{
							System.out.println("null > not found");
						}
						
						
					}
					ps_s_m.close();
					
					
				}			
			}
			
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		try{
			if (stmt != null) {
				stmt.close();
				connectDB.close();	
			}
		}
		catch(SQLException e){
			e.printStackTrace();
		}	
		amtUnSche = Math.round(Double.parseDouble(amtUnSche)*100)/100.0 + "";
		return amtUnSche;
		
	}

	/**
	 * Same steps as getSchedule with project type 1 fixed, summing into amtAdmin; the section code
	 * plays no part in the filter.
	 */
	public String getAdminTime(String startDate, String endDate, String sectionNo, Vector<String[]> member) throws Exception{
		ConnectDB connectDB = new ConnectDB();
		Statement stmt = null;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		
		String	firstDate = startDate,
						lastDate = endDate,
						projectTypeID = "('1')";
		
		String amtAdmin = "0.00";
		
		
		
		try {
			stmt = connectDB.getStatement();
			
			// Get admin work time				
			for(int i=0; i<member.size(); i++) { //each user
				String[] t_m = member.get(i);
				
				// check intersect data time
				if(UtilWrec.isIntersectDate(firstDate, lastDate, t_m[1], t_m[2])){
					
					String[] temp_intersectDate_m = UtilWrec.getIntersectDate(firstDate, lastDate, t_m[1], t_m[2]);
										
					int fy = Integer.parseInt(temp_intersectDate_m[0].substring(0,4)) - 543; // comvert to English year
					String new_firstDate_m = fy+"-"+temp_intersectDate_m[0].substring(4,6)+"-"+temp_intersectDate_m[0].substring(6,8);
					
					int ly = Integer.parseInt(temp_intersectDate_m[1].substring(0,4)) - 543; // comvert to English year
					String new_lastDate_m = ly+"-"+temp_intersectDate_m[1].substring(4,6)+"-"+temp_intersectDate_m[1].substring(6,8);
					
					// new sql wit subquery
					String sql_s_m = "SELECT sum(admin) AS amtAdmin "+
																"FROM ("+
								      										"SELECT (SUM(hours*60)+SUM(minutes))/450 AS admin "+
												      				"FROM WorkTime "+
												      				"WHERE DATE BETWEEN ? AND ? AND projectTypeID IN "+projectTypeID+" AND empID = ? "+
												      				"GROUP BY WorkTime.date ORDER BY WorkTime.date"+	
								      							") AS view_WorkTime";
					
					System.out.println("---> new sql "+sql_s_m); 
					PreparedStatement ps_s_m = stmt.getConnection().prepareStatement(sql_s_m);
					ps_s_m.setString(1, new_firstDate_m);
					ps_s_m.setString(2, new_lastDate_m);
					ps_s_m.setString(3, t_m[0]);
					ResultSet rs_s_m = ps_s_m.executeQuery();
					while(rs_s_m!=null && rs_s_m.next()){
						if (rs_s_m.getString("amtAdmin") != null) {
							System.out.println(t_m[0] + " result > "+rs_s_m.getString("amtAdmin"));
							
							amtAdmin = M.addnum(amtAdmin, rs_s_m.getString("amtAdmin"));
						}else{
							System.out.println("null > not found");
						}
						
						
					}
					ps_s_m.close();
					
					
				}			
			}
			
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		try{
			if (stmt != null) {
				stmt.close();
				connectDB.close();	
			}
		}
		catch(SQLException e){
			e.printStackTrace();
		}	
		amtAdmin = Math.round(Double.parseDouble(amtAdmin)*100)/100.0 + "";
		return amtAdmin;
		
	}

	/**
	 * Same steps as getSchedule with project type 2 fixed. Errors are swallowed the same way, so a
	 * partial total can be returned.
	 */
	public String getTraining(String startDate, String endDate, String sectionNo, Vector<String[]> member) throws Exception{
		ConnectDB connectDB = new ConnectDB();
		Statement stmt = null;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		
		String	firstDate = startDate,
						lastDate = endDate,
						projectTypeID = "('2')";
		
		String amtTraining = "0.00";
		
		try {
			stmt = connectDB.getStatement();
			
			// Get training work time				
			for(int i=0; i<member.size(); i++) { //each user
				String[] t_m = member.get(i);
				
				// check intersect data time
				if(UtilWrec.isIntersectDate(firstDate, lastDate, t_m[1], t_m[2])){
					
					String[] temp_intersectDate_m = UtilWrec.getIntersectDate(firstDate, lastDate, t_m[1], t_m[2]);
										
					int fy = Integer.parseInt(temp_intersectDate_m[0].substring(0,4)) - 543; // comvert to English year
					String new_firstDate_m = fy+"-"+temp_intersectDate_m[0].substring(4,6)+"-"+temp_intersectDate_m[0].substring(6,8);
					
					int ly = Integer.parseInt(temp_intersectDate_m[1].substring(0,4)) - 543; // comvert to English year
					String new_lastDate_m = ly+"-"+temp_intersectDate_m[1].substring(4,6)+"-"+temp_intersectDate_m[1].substring(6,8);
					
					// new sql wit subquery
					String sql_s_m = "SELECT sum(training) AS amtTraining "+
																"FROM ("+
								      										"SELECT (SUM(hours*60)+SUM(minutes))/450 AS training "+
												      				"FROM WorkTime "+
												      				"WHERE DATE BETWEEN ? AND ? AND projectTypeID IN "+projectTypeID+" AND empID = ? "+
												      				"GROUP BY WorkTime.date ORDER BY WorkTime.date"+	
								      							") AS view_WorkTime";
					
					System.out.println("---> new sql "+sql_s_m); 
					PreparedStatement ps_s_m = stmt.getConnection().prepareStatement(sql_s_m);
					ps_s_m.setString(1, new_firstDate_m);
					ps_s_m.setString(2, new_lastDate_m);
					ps_s_m.setString(3, t_m[0]);
					ResultSet rs_s_m = ps_s_m.executeQuery();
					while(rs_s_m!=null && rs_s_m.next()){
						if (rs_s_m.getString("amtTraining") != null) {
							System.out.println(t_m[0] + " result > "+rs_s_m.getString("amtTraining"));
							
							amtTraining = M.addnum(amtTraining, rs_s_m.getString("amtTraining"));
						}else{
							System.out.println("null > not found");
						}
						
						
					}
					ps_s_m.close();
					
					
				}			
			}
			
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		try{
			if (stmt != null) {
				stmt.close();
				connectDB.close();	
			}
		}
		catch(SQLException e){
			e.printStackTrace();
		}	
		amtTraining = Math.round(Double.parseDouble(amtTraining)*100)/100.0 + "";
		return amtTraining;
	}
	
	/**
	 * Same steps as getSchedule with project type 3 fixed, giving the others figure that result
	 * appends last.
	 */
	public String getOthers(String startDate, String endDate, String sectionNo, Vector<String[]> member) throws Exception{
		ConnectDB connectDB = new ConnectDB();
		Statement stmt = null;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		
		String	firstDate = startDate,
						lastDate = endDate,
						projectTypeID = "('3')";
		
		String amtOther = "0.00";
		
		
		
		try {
			stmt = connectDB.getStatement();
			
			// Get other work time				
			for(int i=0; i<member.size(); i++) { //each user
				String[] t_m = member.get(i);
				
				// check intersect data time
				if(UtilWrec.isIntersectDate(firstDate, lastDate, t_m[1], t_m[2])){
					
					String[] temp_intersectDate_m = UtilWrec.getIntersectDate(firstDate, lastDate, t_m[1], t_m[2]);
										
					int fy = Integer.parseInt(temp_intersectDate_m[0].substring(0,4)) - 543; // comvert to English year
					String new_firstDate_m = fy+"-"+temp_intersectDate_m[0].substring(4,6)+"-"+temp_intersectDate_m[0].substring(6,8);
					
					int ly = Integer.parseInt(temp_intersectDate_m[1].substring(0,4)) - 543; // comvert to English year
					String new_lastDate_m = ly+"-"+temp_intersectDate_m[1].substring(4,6)+"-"+temp_intersectDate_m[1].substring(6,8);
					
					// new sql wit subquery
					String sql_s_m = "SELECT sum(other) AS amtOther "+
																"FROM ("+
								      										"SELECT (SUM(hours*60)+SUM(minutes))/450 AS other "+
												      				"FROM WorkTime "+
												      				"WHERE DATE BETWEEN ? AND ? AND projectTypeID IN "+projectTypeID+" AND empID = ? "+
												      				"GROUP BY WorkTime.date ORDER BY WorkTime.date"+	
								      							") AS view_WorkTime";
					
					System.out.println("---> new sql "+sql_s_m); 
					PreparedStatement ps_s_m = stmt.getConnection().prepareStatement(sql_s_m);
					ps_s_m.setString(1, new_firstDate_m);
					ps_s_m.setString(2, new_lastDate_m);
					ps_s_m.setString(3, t_m[0]);
					ResultSet rs_s_m = ps_s_m.executeQuery();
					while(rs_s_m!=null && rs_s_m.next()){
						if (rs_s_m.getString("amtOther") != null) {
							System.out.println(t_m[0] + " result > "+rs_s_m.getString("amtOther"));
							
							amtOther = M.addnum(amtOther, rs_s_m.getString("amtOther"));
						}else{
							System.out.println("null > not found");
						}
						
						
					}
					ps_s_m.close();
					
					
				}			
			}
			
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		try{
			if (stmt != null) {
				stmt.close();
				connectDB.close();	
			}
		}
		catch(SQLException e){
			e.printStackTrace();
		}	
		amtOther = Math.round(Double.parseDouble(amtOther)*100)/100.0 + "";
		return amtOther;
		
	}
	



	/**
	 * Lists projects whose status 12 entry falls in the report range for the section or its listed
	 * sub-sections. Each row is {projectCode, projectName, status date as dd-month-yy, budget,
	 * used}. The used figure is the project's field-work WorkTime outside type 8, in 450-minute
	 * units rounded to two places. Unlike the time sums, a failure is rethrown after cleanup.
	 */
	private Vector getFinalReportIssued(String startDate,String endDate,String sectionCode)throws Exception {
		ConnectDB connectDB = new ConnectDB();
		Statement stmt = null;
		Vector vt = new Vector();
		
		
		
		String	firstDate = startDate,
						lastDate = endDate,
						orgCode = sectionCode;
		
		
		
		String startYearsk = Integer.toString(Integer.parseInt(firstDate.substring(0, 4)) - 543); // Convert para year
		String startDateSakda = startYearsk+"-"+firstDate.substring(4,6)+"-"+firstDate.substring(6,8);

		String endYearsk = Integer.toString(Integer.parseInt(lastDate.substring(0, 4)) - 543); // Convert para year
		String endDateSakda = endYearsk+"-"+lastDate.substring(4,6)+"-"+lastDate.substring(6,8);				
		
		String orgName = "",
						projectName = "",
						projectCode = "",
						budget = "";						
		
		String chart = "";
		String[][] valArr = null;
		String dateText = "";
		
		String orgcode2 = "(?)",
						temp = "",
						amt = "",
						amt2 = "";
		
		String usedhoursC = "",
						finalreportC = "",
						clockM= "",
						clockYd= "",
						dateday = "",
						datemonth = "",
						dateyear= "",
						usedHours = "";
		
		String clockMFR = "";
		Exception failure = null;
		
		// Section 5100 expands to 5110 and 5130, and 5200 to 5211, 5212 and 5220, as literal
		// lists. Any other code keeps "(?)" and is bound through bindOrgCodes.
		if(orgCode.compareTo("5100") == 0){
			String five = "5110";
			String five2 = "5130";
			orgcode2 = "('"+five+"','"+five2+"')";
		}else if (orgCode.compareTo("5200") == 0){
			String five = "5211";
			String five2 = "5212";
			String five3 = "5220";
			orgcode2 = "('"+five+"','"+five2+"','"+five3+"')";
		}
		
		try{
			
			stmt = connectDB.getStatement(); 
			// stmt runs the per-project usage query while resultSet2 is still open. resultSet2
			// belongs to ps2, so re-executing stmt only replaces the previous resultSetFR.
			
			
			
			
				amt2 = "SELECT portfolio,projectNo,year,projectName,budget,ProjectStatus.projectID,statusNo,statusDate "+
						"FROM Project LEFT JOIN ProjectStatus "+
						"ON Project.projectID = ProjectStatus.projectID "+
						"WHERE statusDate BETWEEN ? AND ? AND statusNo = '12' AND orgCode IN "+orgcode2+" AND IsActive = '1' "+
						"ORDER BY statusDate, portfolio, projectNo ASC ";		
				
				// Placeholders 1 and 2 take the Gregorian start and end dates; placeholder 3
				// exists only when orgcode2 is still "(?)".
				PreparedStatement ps2 = stmt.getConnection().prepareStatement(amt2);
				ps2.setString(1, startDateSakda);
				ps2.setString(2, endDateSakda);
				bindOrgCodes(ps2, 3, orgcode2, orgCode);
				ResultSet resultSet2 = ps2.executeQuery();
				
				while(resultSet2 != null && resultSet2.next()) // each project
				{												
					projectCode = resultSet2.getString("portfolio");
					String temp2 = resultSet2.getString("year");
					String temp3 = resultSet2.getString("projectNo");
					String temp4 = "";
					// Pads single-digit project numbers to two digits, so portfolio "A", projectNo
					// "7" and year "56" give "A_07/56".
					if(Integer.parseInt(temp3) < 10){
						temp4 = "0";
					}else{
						temp4 = "";
					}
					projectCode = projectCode + "_" + temp4 + temp3 + "/" + temp2;
					projectName = resultSet2.getString("projectName");
					budget = resultSet2.getString("budget");
					temp = resultSet2.getString("statusDate");
					finalreportC  = "";
					// Expects statusDate as yyyy-MM-dd text and builds day, short Thai month and
					// two-digit year joined by "-".
					finalreportC  = temp.substring(8, 10);
					finalreportC  += "-";
					finalreportC  += DateInfo.shortThaiMonth(Integer.parseInt(temp.substring(5, 7)));
					finalreportC  += "-";
					// Adds 43 to the two-digit Gregorian year; for example, 2013 gives 13 + 43 =
					// 56.
					finalreportC  += Integer.toString(Integer.parseInt(temp.substring(2, 4)) + 43);
					
					temp = resultSet2.getString("projectID");	
					// With no GROUP BY, the SUM returns one row even when the project has no
					// matching WorkTime rows; in that case the value is null.
					clockMFR = "SELECT ROUND((SUM(hours*60)+SUM(minutes))/450,2) AS used "+ 
							"FROM WorkTime "+ 
							"WHERE projectID = '"+temp+"' AND mode = 'field work' AND projectTypeID NOT IN ('8') ";
					
					ResultSet resultSetFR = stmt.executeQuery(clockMFR);	
					
					while(resultSetFR != null && resultSetFR.next())
					{					
						clockM  = resultSetFR.getString("used");
						
						// A null sum becomes "0" so the row always carries a number.
						if(clockM == null){
							clockM = "0";
						}
					}
					// clockM is declared outside the loop, so it holds whatever the usage query
					// last set.
					usedhoursC = clockM;								
					String[] sub1 = new String[]{projectCode,projectName,finalreportC,budget,usedhoursC};
					vt.add(sub1); 
				}
				ps2.close();
					System.out.println(amt2);
					System.out.println(clockMFR);
					for(int a=0;a<vt.size();a++) {
						String[] list = (String[])vt.get(a);
										
						System.out.println("Report1 : "+list[0]+"/"+list[1]+"/"+list[2]+"/"+list[3]+"/"+list[4]);
					}
		}
		catch(Exception e) {
			e.printStackTrace();
			// The error is kept so the statement and connection can be closed before it is
			// rethrown.
			failure = e;
		}
		try{
			if (stmt != null) {
				stmt.close();
				connectDB.close();	
			}
		}
		catch(SQLException e){
			e.printStackTrace();
		}	
		// Rethrown only after cleanup, so result fails instead of returning a partial project
		// list.
		if (failure != null) {
			throw failure;
		}
		return vt;
	}
	
	
	/**
	 * Lists projects notified between a fixed lower date and the report end date whose reportDate
	 * is '0000-00-00', null or later than the end date. These are projects not yet reported by the
	 * end date. Rows are {projectCode, projectName, notificationDate, projectEndDate}, with both
	 * dates reformatted, and failures are rethrown after cleanup.
	 */
	private Vector getAuditsInProgress(String startDate,String endDate,String sectionCode)throws Exception {
		ConnectDB connectDB = new ConnectDB();
		Statement stmt = null;
		Vector vt = new Vector();
		
		
		
		String	lastDate = endDate,
						orgCode = sectionCode;
		
		
		
		// Only the end date matters here; startDate is never read.
		String endYearsk = Integer.toString(Integer.parseInt(lastDate.substring(0, 4)) - 543); // Convert para year
		String endDateSakda = endYearsk+"-"+lastDate.substring(4,6)+"-"+lastDate.substring(6,8);				
		
		String orgName = "",
						projectName = "",
						projectCode = "",
						notificationDate = "",
						projectEndDate = "";
		
		String chart = "";
		String[][] valArr = null;
		String dateText = "";
		
		String orgcode2 = "(?)";
		Exception failure = null;
		
		String usedhoursC = "",
						finalreport= "",
						clockM= "",
						clockYd= "",
						dateday = "",
						datemonth = "",
						dateyear= "",
						usedHours = "";
		
		if(orgCode.compareTo("5100") == 0){
			String five = "5110";
			String five2 = "5130";
			orgcode2 = "('"+five+"','"+five2+"')";
		}else if (orgCode.compareTo("5200") == 0){
			String five = "5211";
			String five2 = "5212";
			String five3 = "5220";
			orgcode2 = "('"+five+"','"+five2+"','"+five3+"')";
		}
		
		try{			
			stmt = connectDB.getStatement(); 
			
			
				// projects notified but not yet reported at the end date
				String notificationProject = "SELECT portfolio,projectNo,year,projectName,notificationDate,projectEndDate FROM Project "+
	      						"WHERE notificationDate BETWEEN '2013-01-01' AND ? AND reportDate = '0000-00-00' AND orgCode IN "+orgcode2+" AND IsActive = '1' "+
	      						"OR notificationDate BETWEEN '2013-01-01' AND ? AND reportDate IS null AND orgCode IN "+orgcode2+" AND IsActive = '1' "+
	      						"OR notificationDate BETWEEN '2013-01-01' AND ? AND reportDate > ? AND orgCode IN "+orgcode2+" AND IsActive = '1' "+
	      						"ORDER BY notificationDate, portfolio, projectNo ASC ";
				
				// The three OR branches each repeat the date and org filters, because AND binds
				// tighter than OR and each branch must carry every condition.
				PreparedStatement ps1 = stmt.getConnection().prepareStatement(notificationProject);
				// Bind order follows the query text: end date, org, end date, org, end date, end
				// date, org. That is seven slots with "(?)", or four when orgcode2 is a literal
				// list and bindOrgCodes binds nothing.
				int index = 1;
				ps1.setString(index++, endDateSakda);
				index = bindOrgCodes(ps1, index, orgcode2, orgCode);
				ps1.setString(index++, endDateSakda);
				index = bindOrgCodes(ps1, index, orgcode2, orgCode);
				ps1.setString(index++, endDateSakda);
				ps1.setString(index++, endDateSakda);
				bindOrgCodes(ps1, index, orgcode2, orgCode);
				ResultSet resultSet1 = ps1.executeQuery();
				
				while(resultSet1 != null && resultSet1.next()) // each project
				{
					projectCode = resultSet1.getString("portfolio");
					String temp2 = resultSet1.getString("year");
					String temp3 = resultSet1.getString("projectNo");
					String temp4 = "";
					if(Integer.parseInt(temp3) < 10){
						temp4 = "0";
					}else{
						temp4 = "";
					}
					projectCode = projectCode + "_" + temp4 + temp3 + "/" + temp2;
					projectName = resultSet1.getString("projectName");
					notificationDate = resultSet1.getString("notificationDate");
					
					// Rebuilds the yyyy-MM-dd value as month text from M.getmonth, then day, then
					// the year plus 543; "2014-06-09" ends as "<month> 09, 2557".
					dateday  = notificationDate.substring(8, 10);
					datemonth = M.getmonth(Integer.parseInt(notificationDate.substring(5, 7)));
					dateyear = Integer.toString(Integer.parseInt(notificationDate.substring(0, 4)) + 543);
					notificationDate = datemonth + " " + dateday + ", " + dateyear;
					
					
					projectEndDate = resultSet1.getString("projectEndDate");
					
					// projectEndDate must also be yyyy-MM-dd text; a null value would make
					// substring throw and abort the whole list.
					dateday  = projectEndDate.substring(8, 10);
					datemonth = M.getmonth(Integer.parseInt(projectEndDate.substring(5, 7)));
					dateyear = Integer.toString(Integer.parseInt(projectEndDate.substring(0, 4)) + 543);
					projectEndDate = datemonth + " " + dateday + ", " + dateyear;															
					
					String[] sub1 = new String[]{projectCode,projectName,notificationDate,projectEndDate};
					vt.add(sub1); 
				}
				ps1.close();
					System.out.println(notificationProject);
					for(int a=0;a<vt.size();a++) {
						String[] list = (String[])vt.get(a);
										
						System.out.println("Report2 : "+list[0]+"/"+list[1]+"/"+list[2]+"/"+list[3]);
					}
		}
		catch(Exception e) {
			e.printStackTrace();
			failure = e;
		}
		try{
			if (stmt != null) {
				stmt.close();
				connectDB.close();	
			}
		}
		catch(SQLException e){
			e.printStackTrace();
		}	
		// Rethrows the stored failure after the statement and connection have been closed.
		if (failure != null) {
			throw failure;
		}
		return vt;
	}	
	
}
