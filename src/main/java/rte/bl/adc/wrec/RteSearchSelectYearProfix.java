/*
 * Builds three HTML fragments for a project-listing page: year `<option>` tags, table rows for the
 * first five projects of the chosen year, and a pagination bar. result unpacks the request vector
 * and calls searchData, which opens one connection and runs every query through it, either
 * directly or via prepare. The first project query only counts rows to size the pager; a second
 * query with the same filter fetches the first page. For each row shown, two further prepared
 * queries look up the latest status label and the field-work days used. All resources are closed
 * before any caught exception is rethrown.
 */
package rte.bl.adc.wrec;

import adc.web.DateInfo;
import adc.web.WRec;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import rte.MrteUsr;

public class RteSearchSelectYearProfix extends MrteUsr{
	public boolean paramOK(Object param){
		return true;
	}
	/**
	 * Expects a Vector whose first three elements are Strings, read in order as orgCode, year and
	 * sun; a shorter vector or a non-String element throws before any query runs.
	 */
	public Object result(Object param) throws Exception{
		Vector vParam=(Vector)param;
		
		return searchData((String)vParam.elementAt(0),(String)vParam.elementAt(1),(String)vParam.elementAt(2));
	}

	/**
	 * Returns {yearOptions, tableRows, pagingNav}; any part that was never built is returned as an
	 * empty string.
	 */
	public String[] searchData(String orgCode, String year,String sun) throws Exception{
		ConnectDB conn = new ConnectDB();
		Statement statement = conn.getStatement();
		String tableTr="";
		String searchYear="";
		String pagingPage="";
		
		String sqlQuery = "";
		int yearParams = 0;
		ResultSet resultYear = null;
		ResultSet result = null;
		ResultSet result1 = null;
		ResultSet result2 = null;
		// The two loading calls run on the same WRec instance that later supplies the controller
		// and manager cells through getDetail.
		WRec wrec = new WRec();
		wrec.getSecByAdmin(sun);
		wrec.getMemberBySec(sun);
		// parseInt throws NumberFormatException for a non-numeric year; newYear is the following
		// year, e.g. "2020" gives 2021.
		int newYear=Integer.parseInt(year);
		newYear=newYear+1;

		String errMsg = "";
		Exception failure = null;
		try {
		// Each orgCode family maps to a fixed WHERE clause with one year placeholder per listed
		// code, and yearParams records that count. For an orgCode outside all three families,
		// sqlQuery stays empty, no placeholder is bound, and both project queries run without a
		// WHERE clause.
		if(orgCode.equals("5100") || orgCode.equals("5110") || orgCode.equals("5130")){
					sqlQuery += "WHERE year =? AND orgCode ='5110' OR year =? AND orgCode ='5130'";
					yearParams = 2;
				}else if(orgCode.equals("5200") || orgCode.equals("5211") || orgCode.equals("5212") || orgCode.equals("5220") ){
					sqlQuery += "WHERE year =? AND orgCode ='5211' OR year =? AND orgCode ='5212' OR year =? AND orgCode ='5220' ";
					yearParams = 3;
				}else if(orgCode.equals("5300") || orgCode.equals("5310") || orgCode.equals("5320")){
					sqlQuery += "WHERE year =? AND orgCode ='5310' OR year =? AND orgCode ='5320'";
					yearParams = 2;
				}
				
		String sqlStmt1="SELECT year FROM Project GROUP BY year";
		resultYear = statement.executeQuery(sqlStmt1);
		// Builds the year drop-down: the selected year is marked selected and followed by an
		// option for the next year, and only years earlier than the selected one are listed
		// besides it. With year 2020, the years 2018 and 2019 are listed, 2020 is selected, 2021
		// is appended and 2022 is skipped; the next-year option appears only if the selected year
		// itself exists in Project.
		while (null!=resultYear && resultYear.next()) {
			String temp=resultYear.getString("year"); 
			int yearNew=resultYear.getInt("year"); 
			if(year.equals(temp)){
				searchYear+="<option value=\""+temp+"\" selected>"+temp+"</option>"+"<option value=\""+newYear+"\">"+newYear+"</option>";
			}else{
				if(yearNew<(newYear-1))
					searchYear+="<option value=\""+temp+"\">"+temp+"</option>";
			}
		}
		
		String sqlStmt4 = "SELECT Project.* "+
				",ProjectMember.* "+
				",ProjectStatus.projectID ,statusNo "+
				",MAX(statusDate) AS statusDate " +    
				"FROM Project " +
				"LEFT JOIN ProjectMember ON Project.projectID = "+
				"ProjectMember.projectID LEFT JOIN ProjectStatus ON "+
				"Project.projectID = ProjectStatus.projectID "+
				sqlQuery + 
				" GROUP BY projectNo, Project.projectID ORDER BY "+
				"portfolio,projectNo";
		PreparedStatement ps4 = prepare(statement, sqlStmt4);
		// The same year value fills every placeholder, 1 through yearParams.
		for (int p = 1; p <= yearParams; p++) {
			ps4.setString(p, year);
		}
		result = ps4.executeQuery();
		int xRow=0;
		// After the loop, xRow holds the row number of the last row, which is the total row count;
		// it stays 0 when nothing matches.
		while (null!=result && result.next()) {
			xRow=result.getRow();
			}
		
		// Page count is the ceiling of rows divided by five: 12 rows give 2 with remainder 2, so 3
		// pages.
		int sizePage = xRow / 5;
		int modSize = xRow%5;
		if(modSize>0){sizePage++;}
		
		// Same query as the counting query, limited to the first five rows, which form page one.
		String sqlStmt5="SELECT Project.* "+
				",ProjectMember.* "+
				",ProjectStatus.projectID ,statusNo "+
				",MAX(statusDate) AS statusDate " +    
				"FROM Project " +
				"LEFT JOIN ProjectMember ON Project.projectID = "+
				"ProjectMember.projectID LEFT JOIN ProjectStatus ON "+
				"Project.projectID = ProjectStatus.projectID "+
				sqlQuery + 
				" GROUP BY projectNo, Project.projectID ORDER BY "+
				"portfolio,projectNo LIMIT 0,5";
			
		PreparedStatement ps5 = prepare(statement, sqlStmt5);
		for (int p = 1; p <= yearParams; p++) {
			ps5.setString(p, year);
		}
		result1 = ps5.executeQuery();
		int num=1;
		String classTr="";
		int Row=0;
		while (result1 != null && result1.next()) {
			String projectID=result1.getString("Project.projectID");
			String active=result1.getString("IsActive");
			result1.getString("orgCode");
			Row=result1.getRow();
			String x="";
			// Zero-pads single-digit project numbers in the link text, so projectNo 7 shows as 07.
			if(result1.getInt("projectNo")<10){
				x = "0";
			}
			String date5=result1.getString("projectStartDate");
			String date6=result1.getString("projectEndDate");
			String date7=result1.getString("notificationDate");
			String date8=result1.getString("openDate");
			String date9=result1.getString("closeDate");
			String date10=result1.getString("statusDate");
			String dateStatus=result1.getString("statusDate");
			
			date5=DateInfo.showDate(date5);
			// Takes characters 0–1, 3–4 and 8–9 of the showDate result and joins them with dashes.
			// This needs a result of at least ten characters or substring throws.
			String startDate=date5.substring(0, 2)+"-"+date5.substring(3,5)+"-"+date5.substring(8,10); 
			date6=DateInfo.showDate(date6);
			String endDate=date6.substring(0, 2)+"-"+date6.substring(3,5)+"-"+date6.substring(8,10); 
			date7=DateInfo.showDate(date7);
			String notificationDate=date7.substring(0, 2)+"-"+date7.substring(3,5)+"-"+date7.substring(8,10); 
			date8=DateInfo.showDate(date8);
			String openDate=date8.substring(0, 2)+"-"+date8.substring(3,5)+"-"+date8.substring(8,10); 
			date9=DateInfo.showDate(date9);
			String closeDate=date9.substring(0, 2)+"-"+date9.substring(3,5)+"-"+date9.substring(8,10);
			date10=DateInfo.showDate(date10);
			String statusDate=date10.substring(0, 2)+"-"+date10.substring(3,5)+"-"+date10.substring(8,10); 
			
			
			
		    // A date whose picked characters are all zeros is shown as "-".
		    if(startDate.equals("00-00-00")){startDate="-";}
			if(endDate.equals("00-00-00")){endDate="-";}
			if(notificationDate.equals("00-00-00")){notificationDate="-";}
			if(openDate.equals("00-00-00")){openDate="-";}
			if(closeDate.equals("00-00-00")){closeDate="-";}
			if(statusDate.equals("00-00-00")){statusDate="-";}
				
			// num starts at 1 and is incremented when the number cell is written, so odd rows get
			// bg-white and even rows get active.
			if((num%2)==0){
				tableTr+="<tr class=\"active\" >";
			}else{
				tableTr+="<tr class=\"bg-white\" >";
			}
			
			tableTr += "<td>"+
			(num ++)+
			"</td>";
			
			//ischeck
			tableTr+="<td class=\"text-center\">" +
			"<input type=\"checkbox\"";
			if(active.equals("1")){
				tableTr+="checked ";
			}
			tableTr+="name=\"chkActiveProject\" value=\""+RteSearchSelectYearAddPro.escapeHtml(projectID)+"\" onclick=\"getIsActiveProject(this.value)\" />"+
			"</td>";
			
			
			// The project ID and orgCode are URL-encoded for the edit link, and the displayed text
			// is HTML-escaped.
			tableTr+="<td>" +
			"<a class=\"hand\" onclick=\"window.document.location='projectfix_edit.jsp?proID="+
			java.net.URLEncoder.encode(String.valueOf(result1.getString("projectID")), "UTF-8")+"&amp;orgCode="+java.net.URLEncoder.encode(String.valueOf(result1.getString("orgCode")), "UTF-8")+"';\">"+
			RteSearchSelectYearAddPro.escapeHtml(result1.getString("portfolio"))+
			"_"+
			x+RteSearchSelectYearAddPro.escapeHtml(result1.getString("projectNo"))+"/"+RteSearchSelectYearAddPro.escapeHtml(result1.getString("year"))+
			"</a></td>";
			tableTr+="<td>"+RteSearchSelectYearAddPro.escapeHtml(result1.getString("projectName"))+"</td>";
			tableTr+="<td>"+startDate+"</td>";
			tableTr+="<td>"+endDate+"</td>";
			tableTr+="<td class=\"text-center\">";
			
			
			// Only element 6 of each getDetail result is written into the cell.
			String[] empData = wrec.getDetail(result1.getString("controller"));
			tableTr+=empData[6];
			tableTr+="</td>";
			
			
			tableTr+="<td class=\"text-center\">";
			
			
			String[] empData1 = wrec.getDetail(result1.getString("manager"));
			tableTr+=empData1[6];
			tableTr+="</td>";
			tableTr+="<td class=\"text-center\">"+
			notificationDate+
			"</td>";
			tableTr+="<td class=\"text-center\">"+
			openDate+
			"</td>";
			tableTr+="<td class=\"text-center\">"+
			closeDate+
			"</td>";
			
			// The status cell is filled only when the project has a status date. It uses the
			// highest statusNo recorded on that exact date, so several entries on the latest day
			// resolve to the highest code.
			if(dateStatus!=null){
				String sqlStmt3 = "SELECT MAX(statusNo) AS statusNo " +
				    "FROM ProjectStatus WHERE projectID = ? AND "+
				    "statusDate = ?";
				PreparedStatement ps3 = prepare(statement, sqlStmt3);
				ps3.setString(1, projectID);
				ps3.setString(2, dateStatus);
				result2 = ps3.executeQuery();
				while (result2 != null && result2.next()) {
					String sNo="";
					String statNo=result2.getString("statusNo");
					if(statNo!=null){
					  // Codes 01 to 12 map to labels, a null code gives "-", and any other code
					  // leaves the cell empty.
					  if(statNo.compareTo("01") == 0) {
						sNo="Send Audit Notification";  
					  } 
					  else if(statNo.compareTo("02") == 0) {
						sNo="Advanced Planning/Pre-Audit";  
					  }
					  else if(statNo.compareTo("03") == 0) {
						sNo="Audit Open Metting";
					  }
					  else if(statNo.compareTo("04") == 0) {
						sNo="Audit Planning";
					  }
					  else if(statNo.compareTo("05") == 0) {
						sNo="Audit Fieldwork";
					  }
					  else if(statNo.compareTo("06") == 0) {
						sNo="Audit wrap-up week";
					 } 
					 else if(statNo.compareTo("07") == 0) {
						sNo="Audit Reporting Process";
					 } 
					 else if(statNo.compareTo("08") == 0) {
						sNo="Closing Meeting";
					 }
					 else if(statNo.compareTo("09") == 0) {
						sNo="Waiting for Mgt. Respond";
					 } 
					 else if(statNo.compareTo("10") == 0) {
						sNo="Review Audit Report";
					 } 
					 else if(statNo.compareTo("11") == 0) {
						sNo="Executive Summary Process";
					 } 
					 else if(statNo.compareTo("12") == 0) {
						sNo="Release Final Report";
					 }  }else{sNo="-";}
					tableTr+="<td class=\"text-center\">"+
					sNo+
					"</td>";
				}
			
			}else{
				tableTr+="<td class=\"text-center\">"+
				"-"+
				"</td>";
			}
			
			
			tableTr+="<td class=\"text-center\">"+
			statusDate+
			"</td>";
			
			tableTr+="<td class=\"text-center\">"+
			result1.getString("budget")+
			
			"</td>";
			
			// used is the field-work time in minutes divided by 450 and rounded to one place; for
			// example, 10 hours and 30 minutes give 630/450 = 1.4.
			String sqlStmt2 = "SELECT Project. * , round((SUM( hours *60 ) + "+
			   "SUM( minutes ) ) /450, 1) AS used "+
			   "FROM Project "+  
			   "LEFT JOIN WorkTime ON Project.projectID = "+  
			   "WorkTime.projectID WHERE WorkTime.projectID = ?"+  
			   " AND MODE = 'field work'";
				
			PreparedStatement ps2 = prepare(statement, sqlStmt2);
			ps2.setString(1, projectID);
			result2 = ps2.executeQuery();
			while (result2 != null && result2.next()) {
			   String budget= result2.getString("used");
			   int budget1= result2.getInt("used");
			   int budget2=result1.getInt("budget");
			   String statusBudget="";
			   if(budget==null){
				   budget="-";
			   }
			 // The cell is marked red when the integer value of the project budget is below the
			 // integer value of used.
			 if(budget2<budget1){
				statusBudget="red";
			  }
			 tableTr+="<td class=\"text-center "+statusBudget+"\">"+budget+"</td>";  
			}  
			
			tableTr+="</tr>";
			}
		
		
		// Row keeps the row number of the last row read from result1, so 0 means the first page
		// was empty and a single "No Data" row spanning 15 columns is added.
		if(Integer.toString(Row).equals("0")){
			tableTr+="<tr class=\"active\">";
			tableTr+="<td class=\"text-center\" colspan=\"15\">No Data</td>";
			tableTr+=" </tr>";
		}
		
		// A pager is emitted only for more than one page. Each link calls getTableEachPage with
		// the page number, the remainder from the row count, j (which stays 0) and the year.
		if(sizePage>1){
			int j=0;
			int page=1;
			pagingPage+="<nav id=\"page1\"><ul class=\"pagination\">";
			pagingPage+="<li class=\"disable\"><a><span >&laquo;</span></a></li>";
			while(page<=sizePage){
					pagingPage+="<li class=\"hand\">";
					pagingPage+="<a onclick=\"getTableEachPage("+page+","+modSize+","+j+","+year+")\">" +
					page+
					"<span class=\"sr-only\">(current)</span>"+
					"</a>";
					pagingPage+="</li>";
					page++;
				
			}
			
			pagingPage+="<li class=\"disable\"><a><span>&raquo;</span></a></li>";
			pagingPage+="</ul></nav>";
		}
		
		} catch (Exception xx) {
			errMsg = errMsg + xx.toString();
			xx.printStackTrace();
			failure = xx;
		}

		// The statement and connection are closed before a caught failure is rethrown, so a failed
		// search still releases them; close errors are only appended to errMsg.
		try {
			if (null != statement) {
				statement.close();
				conn.close();
			}
		}catch (SQLException e) {
			errMsg = errMsg + e.toString() + "SQLException";
		}

		if (failure != null) {
			throw failure;
		}

		return new String[]{searchYear,tableTr,pagingPage};
	}

	/**
	 * Creates a PreparedStatement on the statement's own connection with the same result-set type
	 * and concurrency, so prepared queries share the connection and behave like the plain
	 * statement.
	 */
	private PreparedStatement prepare(Statement statement, String sql) throws SQLException {
		return statement.getConnection().prepareStatement(sql,
				statement.getResultSetType(), statement.getResultSetConcurrency());
	}
	
}
