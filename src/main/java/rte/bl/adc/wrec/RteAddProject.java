/*
 * Creates a project: one INSERT into Project, then one ProjectMember row each for the manager, the
 * controller and every crew member. result unpacks a 15-element Vector and passes the fields to
 * searchData, which binds them to two prepared statements. Both statements run on the one
 * connection taken from ConnectDB's statement, and that connection is closed in the finally block.
 * No commit or rollback is issued here.
 */
package rte.bl.adc.wrec;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import rte.MrteUsr;

public class RteAddProject extends MrteUsr {

public boolean paramOK(Object  input){
	return true;
}

  @Override
  public Object result(Object  input)  throws Exception {
  	
  	// Elements 0 to 13 must be Strings and element 14 a String[]; any other type throws
  	// ClassCastException before any database work.
  	Vector v = (Vector) input;
		String user = (String) (v.elementAt(0));
  	String orgCode = (String) (v.elementAt(1));
  	String projectID = (String) (v.elementAt(2));
  	String portfolioID = (String) (v.elementAt(3));
  	String year = (String) (v.elementAt(4));
  	String projectNo = (String) (v.elementAt(5));
  	String projectName = (String) (v.elementAt(6));
  	String projectStartDate = (String) (v.elementAt(7));
  	String projectEndDate = (String) (v.elementAt(8));
  	String projectTypeID = (String) (v.elementAt(9));
  	String client = (String) (v.elementAt(10));
  	String controller = (String) (v.elementAt(11));
  	String manager = (String) (v.elementAt(12));
  	String budget = (String) (v.elementAt(13));
  	String[] crews = (String[]) (v.elementAt(14));
  	
  	// element 12 is the manager, element 11 the controller
  	return searchData(user,orgCode,projectID,portfolioID,year,projectNo,projectName,projectStartDate,projectEndDate,projectTypeID,client,manager,controller,budget,crews);
  }

  
  public String searchData(String user,String orgCode,String projectID,String portfolioID,String year,
  String projectNo,String projectName,String projectStartDate,String projectEndDate,
  String projectTypeID,String client,String manager,String controller,String budget,String[] crews)
	throws Exception{
  
    ConnectDB  connect = new ConnectDB();
    Statement st = connect.getStatement();
    Connection con = st.getConnection();
    try {
  	// reportDate through closeDate are fixed to NULL and IsActive to '1', so only 13 placeholders
  	// are bound and parameter 8 maps to projectTypeID.
  	PreparedStatement project = con.prepareStatement
  	(
  	 	"INSERT INTO Project" +
  		" (projectID, portfolio, year, projectNo, projectName, projectStartDate, projectEndDate, reportDate, notificationDate, openDate, closeDate, projectTypeID, client, manager, controller, budget, orgCode, IsActive)" + 
		" VALUES" + 
		" (?, ?, ?, ?, ?, ?, ?, NULL, NULL, NULL, NULL, ?, ?, ?, ?, ?, ?, '1' )"
	);
  	project.setString(1,projectID);
  	project.setString(2,portfolioID);
  	project.setString(3,year);
  	project.setString(4,projectNo);
  	project.setString(5,projectName);
  	project.setString(6,projectStartDate);
  	project.setString(7,projectEndDate);
  	project.setString(8,projectTypeID);
  	project.setString(9,client);
  	project.setString(10,manager);
  	project.setString(11,controller);
  	project.setString(12,budget);
  	project.setString(13,orgCode);
  	project.executeUpdate();
 
  // One statement serves every member row; addMember rebinds all three parameters before each
  // executeUpdate, so no value carries over from the previous row.
  PreparedStatement member = con.prepareStatement("INSERT INTO ProjectMember (projectID, empID, status) VALUES (?, ?, ?)");
  // manager and controller must be non-null; an empty string skips that row. The manager is stored
  // with status R, the controller with C and each crew member with M.
  if(manager.compareTo("")!=0)
  	addMember(member,projectID,manager,"R");
  if(controller.compareTo("")!=0)
  	addMember(member,projectID,controller,"C");
  // Only crews[0] is tested, so crews needs at least one element; when it is non-empty, every
  // element gets an M row, e.g. {"E1","E2"} adds two rows.
  if(crews[0]!=null && crews[0].compareTo("")!=0){
  	for(int m=0;m<crews.length;m++){
  		addMember(member,projectID,crews[m],"M");
  	}
  }
  // The empty string is the only success result; insert failures propagate as exceptions after the
  // connection is closed.
  return "";
    } finally {
      con.close();
    }
 } 

  private void addMember(PreparedStatement member,String projectID,String empID,String status) throws SQLException{
  	member.setString(1,projectID);
  	member.setString(2,empID);
  	member.setString(3,status);
  	member.executeUpdate();
  }

}
