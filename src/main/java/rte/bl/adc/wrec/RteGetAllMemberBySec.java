/*
 * Lists the current members of a section as {employeeID, firstName, lastName, retireDate} arrays.
 * searchData takes the member periods from RteGetMemberBySection with JUST_CURRENT and looks each
 * employee and name up through HRData. It drops any member whose employee or name record is
 * missing.
 */
package rte.bl.adc.wrec;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import layout.bean.srvpayroll.EmployeeBean;
import layout.bean.srvpayroll.NameBean;

import rte.MrteUsr;
import rte.bl.compliance.datarequest.HRData;

import utility.adc.UtilWrec;

public class RteGetAllMemberBySec extends MrteUsr {
public static String vpEmpID = UtilWrec.vpEmpID;

public boolean paramOK(Object  input){
	return true;
}

  @Override
  public Object result(Object  input)  throws Exception {
  	String[] s = (String[]) input;
	String within = s[0];
 	return searchData(within);
  }

  public Vector searchData(String within)
	throws Exception{
  	
  	RteGetMemberBySection getMember = new RteGetMemberBySection();
  	// Slot 0 of each vm entry is the employee ID; one employee can come back once per period, and
  	// each appearance adds its own row here.
  	Vector vm = getMember.getMember(within,RteGetMemberBySection.JUST_CURRENT);
	Vector vSection = new Vector();
	System.out.println("searchData SEC "+within+" member "+vm.size());
  	
  	for(int i=0;i<vm.size();i++){
  		String[] member = (String[]) vm.get(i);
  		System.out.println("searchData EMP >>> "+member[0]);
  		EmployeeBean employeeBean = new HRData().getEmployeeByEmployeeID(user,member[0]);
		if(employeeBean != null){
			NameBean nameBean = new HRData().getNameByNameID(user, employeeBean.getNameID());
			if(nameBean != null){
			 	vSection.add
			  	(
					new String[]{employeeBean.getEmployeeID()
									,nameBean.getFirstName()
									,nameBean.getLastName()
									,employeeBean.getRetireDate()
									}
			  	);
			}
		  }
  		}
 
 // sort by employee ID, then by first name
 Collections.sort(vSection, new Comparator<String[]>(){  	
  		@Override
  		public int compare(String[] s1, String[] s2){     			
  			// Example: two rows for one ID with first names B and A come out A then B; rows equal
  			// in both keys keep their order because Collections.sort is stable.
  			if (!s1[0].equals(s2[0])) return s1[0].compareTo(s2[0]);
  			else return s1[1].compareTo(s2[1]);
  		}
 	} 
);
  	return vSection;
  }

}
