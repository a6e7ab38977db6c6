/*
 * Returns the distinct year prefixes of WorkTime.date joined into one colon-ended string inside a
 * one-element String array; for example, years A and B give A:B:.
 */
package rte.bl.adc.wrec;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import rte.MrteUsr;

import utility.support.DateInfo;

public class RteGetYearSelection extends MrteUsr {

public boolean paramOK(Object  input){
	return true;
}

  @Override
  public Object result(Object  input)  throws Exception {
  	String s = getYear();
 	Object result = new String[]{s};
    return result;
  }
  
 public String getYear()throws Exception{
 	ConnectDB connect = new ConnectDB();
 	String s = "";
 	Statement stmt = null;
 	System.out.println("do RteGetYearSelection");
	try{
		stmt = connect.getStatement();
		ResultSet rs = stmt.executeQuery("SELECT substring(date,1,4) AS year FROM WorkTime GROUP BY year");
		while(rs!=null && rs.next()){
			System.out.println("\tget:"+rs.getString("year"));
			s += rs.getString("year")+":";
		}
	}catch(Exception e){
		// On a query error, any text collected so far is replaced by the first four characters of
		// sysDate, with no trailing colon.
		s = DateInfo.sysDate().substring(0,4);
		e.printStackTrace();
	}

	try{
		// Closing runs only when getStatement succeeded; a close error is only logged, so the year
		// string is still returned.
		if(stmt!=null){
			stmt.close();
			connect.close();
		}
	}catch(SQLException se){
		se.printStackTrace();
	}
	
 	return s;
 }

}
