/*
 * Resolves an employee's position code and name together with entry and retire dates. The empID
 * overload loads the EmployeeBean and a PositionDAO and hands both to the bean overload. The bean
 * overload returns real values only when the employee and position are found and the retire-date
 * test passes. The String-position overload looks up a position name alone, for callers that
 * already hold a DAO.
 */
package rte.bl.adc.wrec;

import layout.bean.srvpayroll.EmployeeBean;
import layout.bean.srvpayroll.PositionBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.srvpayroll.EmployeeDAO;
import rte.bl.dataaccess.srvpayroll.PositionDAO;

import utility.support.DateInfo;

public class RteSearchGrade  extends MrteUsr {
	
	/**
	 * Runs one lookup for a fixed ID; the result is discarded, so only the log lines show
	 * anything.
	 */
	public static void main(String[] args) throws Exception{
		new RteSearchGrade().searchData("9003577");
	}

public boolean paramOK(Object  input){
	return true;
}

  @Override
  public Object result(Object  input)  throws Exception {
  	
	String[] s = (String[]) input;
	String empID = s[0];
	System.out.println("CHECK-RteSearchGrade..empID = "+empID);
  	return searchData(empID);
  }
  
  public String[] searchData(String empID)
	throws Exception{
	EmployeeDAO employeeDAO = new EmployeeDAO(user);
	PrimaryKey primaryKey = new PrimaryKey();
	primaryKey.addKey("employeeID",empID);
	EmployeeBean employeeBean = employeeDAO.equal(primaryKey);
	
	PositionDAO positionDAO = new PositionDAO(user,"h");
	return searchData(empID,employeeBean,positionDAO);
  }
  
  public String[] searchData(String empID,EmployeeBean employeeBean,PositionDAO positionDAO)
	throws Exception{
	System.out.println("RteSearchGrade.searchData");
	PositionBean positionBean = null;
	if(employeeBean != null){
		PrimaryKey primaryKey = new PrimaryKey();
		primaryKey.addKey("code",employeeBean.getPosition());
		positionBean = positionDAO.equal(primaryKey);
	}
	// A retire date later than the sysDate string passes the date test; the string comparison
	// orders correctly only for dates of the same width.
	if(employeeBean != null &&
	   (M.itis(employeeBean.getRetireDate(),'0') ||
	    employeeBean.getRetireDate().compareTo(DateInfo.sysDate()) > 0
	   ) &&
	   positionBean != null
	){
	  System.out.println("emp getPos :"+employeeBean.getPosition());
	  System.out.println("pos getName :"+positionBean.getName());
	  System.out.println("empID  :"+empID);
	  System.out.println("emp getEntry :"+employeeBean.getEntryDate());
	  System.out.println("emp getRet :"+employeeBean.getRetireDate());
	  // editEntryDate runs twice, once for this log line and once for the returned slot.
	  System.out.println("edit entrr : "+EditEntryDate.editEntryDate(empID,employeeBean.getEntryDate()));
	
	 	return new String[]{employeeBean.getPosition()
	  						   ,positionBean.getName()
	  						   ,EditEntryDate.editEntryDate(empID,employeeBean.getEntryDate())
	  						   ,employeeBean.getRetireDate()
	  						   };
	}
	// When any condition fails, code and name come back empty and both dates as 00000000, so
	// callers always get four slots.
	return new String[]{""
	  						   ,""
	  						   ,"00000000"
	  						   ,"00000000"
	  						   };
  }
  
  /**
   * Checked exceptions become RuntimeException; an unknown position returns {"", ""}.
   */
  public String[] searchData(String empID,String position,PositionDAO positionDAO){
	try{
		System.out.println("searchData searchOnlyGrade");
		PrimaryKey primaryKey = new PrimaryKey();
		primaryKey.addKey("code",position);
		PositionBean positionBean = positionDAO.equal(primaryKey);
		if(positionBean != null){
			return new String[]{position
								  ,positionBean.getName()
								  };
		}
	}catch(Exception e){
		e.printStackTrace();
		throw new RuntimeException(e);
	}
	return new String[]{""
						   ,""
						   };
  }

}
