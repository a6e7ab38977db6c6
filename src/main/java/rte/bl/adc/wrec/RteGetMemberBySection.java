/*
 * Collects membership periods as {id, entry, end} arrays for one section and, for 5100, 5200 and
 * 5300, its subsections. Every call scans the employees of ten fixed org codes through HRData. For
 * employees with history it asks UtilWrec for adjusted periods in each target section; for the
 * rest it uses the current record when the org code is a target. Errors are rethrown unchecked.
 */
package rte.bl.adc.wrec;

import java.util.ArrayList;
import java.util.Vector;

import layout.bean.srvpayroll.TlorganizeBean;

import rte.MrteUsr;
import rte.bl.compliance.datarequest.HRData;
import rte.bl.dataaccess.srvpayroll.TlorganizeDAO;

import utility.adc.UtilWrec;
import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RteGetMemberBySection extends MrteUsr {

/**
 * Any showflag other than JUST_CURRENT keeps every period, so WHOLE_TIME is just one such value.
 */
public static String WHOLE_TIME = "1";
public static String JUST_CURRENT = "2";

public boolean paramOK(Object  input){
	return true;
}

  @Override
  public Object result(Object  input)  throws Exception {
  	
	String[] s = (String[]) input;
	String within = s[0];
	String showflag = s[1];
 	return getMember(within,showflag);
  }

  Vector getMember(String within,String showflag){
	  Vector vs = new Vector();
	  try{
	  String org = within;
	  // Only employees under these ten org codes are scanned, whatever within is.
	  String[] orgSearch = {"5100","5110","5130","5200","5211","5212","5220","5300","5310","5320"};
	  // a main section also takes in its subsections
	  String[] sec = {"XXX"};
	  // Example: 5200 gives {5200, 5211, 5212, 5220}, while 5211 gives only {5211}, without its
	  // parent.
	  if(org.equals("5100")){
	  	sec = new String[]{"5100","5110","5130"};
	  }else if(org.equals("5200")){
	  	sec = new String[]{"5200","5211","5212" ,"5220"};
	  }else if(org.equals("5300")){
	  	sec = new String[]{"5300","5310","5320"};
	  }else{
	  	sec = new String[]{org};
	  }
	  for(String n:sec){
	 	System.out.println("NEED DEPARTMENT : "+n);
	  }
	  TlorganizeDAO orgDAO = new TlorganizeDAO(user);
	  TlorganizeBean orgBean = null;
	  for(int i=0;i<orgSearch.length;i++){
	  	orgBean = new HRData().getTlorganizeByOrgCode(user,orgSearch[i]);
	  	if(orgBean!=null){
	  		// The department key for selectEmployeeByDepartment is the string concatenation of
	  		// group, department, division and work.
	  		String org6Digit = orgBean.getGroup()+
			orgBean.getDepartment()+
			orgBean.getDivision()+
			orgBean.getWork();
			XTempList xtm_Emp_8 = new HRData().selectEmployeeByDepartment(org6Digit);
			boolean boo = xtm_Emp_8.first();
			while(boo){
				String empID = xtm_Emp_8.get("employeeID");
				String newEntryDate = xtm_Emp_8.get("entryDate");
				String newRetireDate = xtm_Emp_8.get("retireDate");
				boolean hasHistory = false;
				// One list of adjusted periods is fetched per target section; each entry holds the
				// ID, entry date and end date (logged as retryDate) in slots 0 to 2.
				if(UtilWrec.hasHistoryEmployee(empID)){
					for(String nsec:sec){
						ArrayList al = UtilWrec.getAdjustedDateRangeWithHistory(empID,nsec,orgBean.getOrgCode(),newEntryDate,newRetireDate);
						for(int t=0;t<al.size();t++){
							String[] histInfo = (String[]) al.get(t);
							if(showflag.equals(JUST_CURRENT)){
								// With JUST_CURRENT, a period whose end string sorts before
								// sysDate is skipped; string order matches date order only for
								// dates of the same width.
								if(histInfo[2].compareTo(DateInfo.sysDate())<0)continue;
							}
							System.out.println(" ADD SECTION MEMBER PERIOD FROM HIS : "+histInfo[0]+" entry :"+histInfo[1]+" retryDate :"+histInfo[2]+" "+nsec+" "+xtm_Emp_8.get("position"));
							vs.add(new String[]{histInfo[0],histInfo[1],histInfo[2]});
							hasHistory = true;
						}
					}
				}
				// hasHistory turns true only when a period is added, so an employee whose history
				// periods were all skipped reaches this branch, which adds the current period
				// without the JUST_CURRENT check.
				if(!hasHistory){
					for(String nsec:sec){
						if(orgBean.getOrgCode().equals(nsec)){
								System.out.println(" ADD SECTION MEMBER PERIOD : "+empID+" entry :"+newEntryDate+" retryDate :"+newRetireDate+" "+orgBean.getOrgCode()+" "+xtm_Emp_8.get("position"));
								vs.add(new String[]{empID,newEntryDate,newRetireDate});
						}
					}
				}
				boo = xtm_Emp_8.next();
			}
	  	}
	  }
	  
	  }catch(Exception e){
		   e.printStackTrace();
		   System.out.println("Error : "+e.getMessage());
		   // The checked exception is wrapped so that getMember needs no throws clause; callers
		   // get no partial list.
		   throw new RuntimeException(e);
	  }
	  return vs;
  }

}
