/*
 * Finds the employees under a given head employee, returned as three Vectors: the employee rows,
 * distinct department:parent pairs, and parent groups. searchData resolves the head through HRData
 * and collects the org codes in scope. For the configured vpEmpID this is the fixed UtilWrec.org
 * list; for a type M employee it is their current org plus its active child structures. getSun
 * then lists each org's employees who pass the retire-date, optional position and priority checks,
 * and sorts them. prepareData derives the department and group lists.
 */
package rte.bl.adc.wrec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import layout.bean.srvpayroll.EmployeeBean;
import layout.bean.srvpayroll.NameBean;
import layout.bean.srvpayroll.TlorganizeBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.compliance.datarequest.HRData;
import rte.bl.dataaccess.srvpayroll.PositionDAO;

import utility.adc.UtilWrec;
import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RteSearchUnder extends MrteUsr {

	String bankCode = null;
	/**
	 * Static copies of the UtilWrec values: vpEmpID selects the fixed org list in searchData, and
	 * mainDep limits which parents prepareData groups.
	 */
	public static String vpEmpID = utility.adc.UtilWrec.vpEmpID;
	public static String mainDep = utility.adc.UtilWrec.mainDep;
	
	/**
	 * One grading helper serves both the head and every listed employee, with the same
	 * PositionDAO.
	 */
	RteSearchGrade vSearchGrade = new RteSearchGrade();
	
	public boolean paramOK(Object param) {
		return true;
	}

	/**
	 * A one-element array searches with the position filter on. With two elements, the filter is
	 * off only when the second is "F". Any other length returns null.
	 */
	public Object result(Object param) throws Exception {

		String[] s = (String[]) param;
		
		if(s.length == 1)
			return searchData(s[0],true);
		else if(s.length == 2){
			if(s[1].equals("F"))
				return searchData(s[0],false);
			else
				return searchData(s[0],true);
		}
		else
			return null;
		
	}
	
	public Vector[] searchData(String sun, boolean woPos	/*only positions listed under the head's position*/) throws Exception {
		System.out.println("RteSearchUnder.searchData " + sun);
		Vector vecOrgCode = new Vector();
		Vector[] vReturn = new Vector[3];
		for (int i = 0; i < vReturn.length; i++) {
			vReturn[i] = new Vector();
		}
				
		// An unknown employee yields three empty Vectors rather than null.
		EmployeeBean empBean = new HRData().getEmployeeByEmployeeID(user, sun);
		if(empBean == null){
			return vReturn;
		}
		
		// Needs a department code of at least nine characters: three 3-character parts, then the
		// rest as the section; a shorter code throws.
		String group = empBean.getDepartment().substring(0, 3);
		String division = empBean.getDepartment().substring(3, 6);
		String department = empBean.getDepartment().substring(6, 9);
		String section = empBean.getDepartment().substring(9);
											
		TlorganizeBean tlor1Bean = new HRData().getTlorganizeByWork(user, group, division,
                department, section);
		
		// The configured VP gets every org in UtilWrec.org that resolves to a bean. Other
		// employees qualify only as type M with a resolvable org. Everyone else gets the empty
		// result.
		if(sun.compareTo(utility.adc.UtilWrec.vpEmpID) == 0){
		
			for (int i = 0; i < utility.adc.UtilWrec.org.length; i++) {
				TlorganizeBean tlor2Bean = new HRData().getTlorganizeByOrgCode(user, utility.adc.UtilWrec.org[i]);      
		    if(tlor2Bean != null){
	      System.out.println("vSun add " + tlor2Bean.getGroup() + " " + tlor2Bean.getDepartment() + " " + tlor2Bean.getDivision() + " " + tlor2Bean.getWork());
				vecOrgCode.add(tlor2Bean.getGroup() + tlor2Bean.getDepartment() + tlor2Bean.getDivision() + tlor2Bean.getWork());
	      }
				
			}
		}
			else if(empBean.getEmployeeType().compareTo("M") == 0 //	Manager
																															&& tlor1Bean != null){

				String currentOrgInHistory = UtilWrec.getCurrentOrgCodeInHistory(empBean.getEmployeeID(),
								tlor1Bean.getOrgCode());
         System.out.println("	input " + empBean.getEmployeeID() + " " + tlor1Bean.getOrgCode());
         System.out.println("	current org " + currentOrgInHistory);
         // When history shows the manager's current org differs from the one on record, the org
         // looked up from history is used instead.
         if( currentOrgInHistory.equals( tlor1Bean.getOrgCode() ) ){
      		vecOrgCode.add(tlor1Bean.getGroup()
                + tlor1Bean.getDepartment() + tlor1Bean.getDivision()
                + tlor1Bean.getWork());
        	System.out.println("	vSun add " + tlor1Bean.getGroup() + tlor1Bean.getDepartment() + tlor1Bean.getDivision() + tlor1Bean.getWork());
         }
         else{
            TlorganizeBean tlor2 = new HRData().getTlorganizeByOrgCode(user, currentOrgInHistory);
            if(tlor2 != null) vecOrgCode.add(tlor2.getGroup()
                + tlor2.getDepartment() + tlor2.getDivision()
                + tlor2.getWork());
          }
                    
				XTempList str1XTemp = new HRData().selectStructorgByParentStruct(
								currentOrgInHistory);
				
				str1XTemp.printAllRecord();			

				// Child structures of the current org are added only if UtilWrec.orgCodeOK accepts
				// the code and the org bean is active ("Y").
				for (boolean x = str1XTemp.first(); x; x = str1XTemp.next()) {
					if (utility.adc.UtilWrec.orgCodeOK(str1XTemp.get("struct"))) {
						
						TlorganizeBean tlor2Bean = new HRData().getTlorganizeByOrgCode(user, str1XTemp.get("struct"));		        
	
						System.out.println("---------------------------");
						System.out.println("tlor1Bean : " + tlor2Bean);
						System.out.println("str1XTemp.get(\"active\") : " + str1XTemp.get("active"));
						System.out.println("---------------------------");
						if (tlor2Bean != null && tlor2Bean.getActive().compareTo("Y") == 0) {
							vecOrgCode.add(tlor2Bean.getGroup()
								+ tlor2Bean.getDepartment() + tlor2Bean.getDivision()
								+ tlor2Bean.getWork());		        
					  	System.out.println("	vSun add " + tlor2Bean.getGroup() + tlor2Bean.getDepartment() + tlor2Bean.getDivision() + tlor2Bean.getWork());				  	
	          }
					}
				}
			}
			else return vReturn;
					
			PositionDAO POI = new PositionDAO(user, "h");
			
			// x[0] is the head's grade, turned into a numeric priority for the filter in getSun.
			String[] x = vSearchGrade.searchData(empBean.getEmployeeID(), empBean.getPosition(), POI);		  				
      System.out.println();
      for(String s : x) System.out.println("	check grade " + s);
     
		
	    return getSun(vecOrgCode, empBean, tlor1Bean, UtilWrec.getPriority(x[0], empBean.getEmployeeID()), POI, woPos);
	}
	
	 private Vector[] getSun(Vector vOrg, EmployeeBean empBean,
					TlorganizeBean tlor1Bean, int priority, PositionDAO POI, boolean woPos) throws Exception {

      // Positions mapped to the head's position in AuditPositionRelate; with woPos true, only
      // employees holding one of these are kept.
      ArrayList vPositionUnder = new ArrayList();
      System.out.println();
      for (String[] r : UtilWrec.query("SELECT positionCode FROM AuditPositionRelate " +
              "WHERE headOfPos=?", empBean.getPosition())) {
      	System.out.println("	add under position " + r[0]);
        vPositionUnder.add(r[0]);
      }
      
      Vector vReturn = new Vector();
    			
			Vector vTemp = new Vector();
			System.out.println();
			for (int i = 0; i < vOrg.size(); i++) {
				
			   String org = (String)vOrg.elementAt(i);
	          	 
				 String group = org.substring(0, 3);
			   String division = org.substring(3, 6);
			   String department = org.substring(6, 9);
			   String section = org.substring(9);
			   
			   System.out.println("finding emp by " + group + " " + division +
		    	 " " + department + " " + section);
		    
			   TlorganizeBean tlor2Bean = new HRData().getTlorganizeByWork(user, group, division,
                department, section);
		    
	           
			   // Each org key is split the same way as in searchData, at offsets 3, 6 and 9.
			   XTempList xTempEmp = new HRData().selectEmployeeByDepartment(org);
			  
	           for(boolean xx = xTempEmp.first(); xx; xx = xTempEmp.next()){
	             
	              System.out.println("	checking... " + xTempEmp.get("employeeID"));
	              // An employee is kept when M.itis holds for retireDate with '0', or when
	              // retireDate is on or after DateInfo.sysDate().
	              if((M.itis(xTempEmp.get("retireDate"), '0')) || (xTempEmp.get("retireDate").compareTo(
				    		       DateInfo.sysDate()) >= 0)){
	           	
		          	if(woPos){
		          		//chk position
		          		if(!vPositionUnder.contains(xTempEmp.get("position"))) continue;
		          	}
		           	
				          String[] grade = vSearchGrade.searchData(xTempEmp.get(
									"employeeID"), xTempEmp.get("position"), POI);		      	
			        			
									
				        // A head with priority 9 or above sees everyone; otherwise only employees
				        // of strictly lower priority are kept, e.g. head 5 keeps 3 but not 5.
				        if(priority >= 9 || priority > UtilWrec.getPriority(
									grade[0], xTempEmp.get("employeeID"))){
										
									NameBean iterName = new HRData().getNameByNameID(user, xTempEmp
										.get("nameID"));
	                if(iterName != null){
		             	     // The parent org defaults to the employee org's own code and is
		             	     // replaced by its parentStruct when orgCodeOK accepts it.
		             	     String parentORg = tlor2Bean.getOrgCode();
							XTempList iterParent = new HRData().selectStructorgByStruct(
											tlor2Bean.getOrgCode());
							if (iterParent != null
											&& utility.adc.UtilWrec.orgCodeOK(iterParent
															.get("parentStruct")))
								parentORg = iterParent.get("parentStruct");
								
							String currentOrgInHistory = UtilWrec.getCurrentOrgCodeInHistory(xTempEmp.get("employeeID"),
							tlor2Bean.getOrgCode());
								
							System.out.println("	-vTemp add " + currentOrgInHistory+":"+ utility.adc.UtilWrec.getCodeSort(grade[0]) + ":" +
								xTempEmp.get("employeeID") + ":" +
								iterName.getFirstName() + ":" + iterName.getLastName() + ":" +
								org + ":" + currentOrgInHistory + ":" + grade[0] + ":" + grade[1]
								+ ":" + parentORg + ":" + xTempEmp.get("entryDate"));
								
								// Records 11 colon-separated fields, from index 0 to 10: current
								// org, sort code, employee ID, first name, last name, org key,
								// current org, grade, grade detail, parent org and entry date. A
								// value containing ':' would shift the positions read later.
								vTemp.add(currentOrgInHistory+":"+ utility.adc.UtilWrec.getCodeSort(grade[0]) + ":" +
										xTempEmp.get("employeeID") + ":" +
										iterName.getFirstName() + ":" + iterName.getLastName() + ":" +
										org +":" + currentOrgInHistory + ":" + grade[0] + ":" + grade[1] +
										":" + parentORg + ":" + xTempEmp.get("entryDate"));
                         }
									
			      }
	         }
	      }
			}
			
			// Sorts descending by the sort code, then descending by employee ID for equal codes;
			// both are compared after M.setlen to length 2.
			Collections.sort(vTemp, new Comparator<String>(){

        public int compare(String a, String b){
          
          String[] x = a.split(":");
          String[] y = b.split(":");
          
          if(M.setlen(x[1], 2).compareTo(M.setlen(y[1], 2)) == 0){
          	return M.setlen(y[2], 2).compareTo(M.setlen(x[2], 2));
          }
          else
             return M.setlen(y[1], 2).compareTo(M.setlen(x[1], 2));
        }
        });
			
		
		for (int i = 0; i < vTemp.size(); i++) {

          // The -1 limit keeps trailing empty fields, so an empty entry date still yields 11
          // parts. Fields 2–10 become row indexes 0–8.
          String[] x = ((String)vTemp.elementAt(i)).split(":", -1);
        
            vReturn.add(new String[]{x[2], x[3], x[4], x[5], x[6], x[7], x[8], x[9], x[10]});

            for(String s : x) System.out.print(s + " ");
            System.out.print("\n-----------\n");
          }
		
		return prepareData(vReturn, priority);

	}
	 
	 /**
	  * In each row, index 7 is the parent org and index 4 the current org.
	  */
	 private Vector[] prepareData(Vector v, int priority){
	 
		 Vector[] vReturn = new Vector[3];
		 
		 //collect distinct departments and groups
		 Vector vDepartment = new Vector();
		 Vector vGroup = new Vector();
		 
		 for(int i = 0; i < v.size(); i++){
			 String[] x = (String[])v.elementAt(i);
			 
			 // The mainDep check is a substring test, so a parent counts if its code occurs
			 // anywhere in mainDep.
			 if(!vGroup.contains(x[7]) && mainDep.indexOf(x[7]) >= 0)       
				 vGroup.add(x[7]);
			 
			 // Department entries are "currentOrg:parentOrg" pairs, each kept once.
			 if(!vDepartment.contains(x[4] + ":" +  x[7]) && mainDep.indexOf(x[7]) >= 0)       
				 vDepartment.add(x[4] + ":" + x[7]);
			 
		 }
		 
		 
		 vReturn[0] = v;
		 vReturn[1] = vDepartment;
		 vReturn[2] = vGroup;
		 
	     // At priority 9, rows whose current org equals their parent org also add "employeeID
	     // firstName lastName" to the group list, once each.
	     if(priority == 9){
			 for(int i = 0; i < v.size(); i++){
				 String[] x = (String[])v.elementAt(i);
				 if(x[7].compareTo(x[4]) == 0 && mainDep.indexOf(x[7]) >= 0 && !vGroup.contains(x[0] + " " + x[1] + " " + x[2]))       
					 vGroup.add(x[0] + " " + x[1] + " " + x[2]);

			 }
	     }
		 
		 
		 // Returns the sorted rows, the department pairs and the group entries, in that order.
		 return vReturn;
	 }

}
