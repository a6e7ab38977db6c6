/*
 * Returns a Vector of {employeeNo, firstName, lastName} for staff in a fixed section; the passed
 * string is ignored. result scans two section and position prefixes and keeps employees whose
 * reserve field is K. After a fixed system-date cut-off it also puts one fixed employee at the
 * front.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.cunderwrite.EmployeeBean;
import layout.bean.cunderwrite.EmployeeRecord;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.cunderwrite.EmployeeDAO;
import rte.bl.underwrite.datarequest.internal.SelectEmployeeCunderwrite;

import utility.cfile.XTempList;
import utility.support.DateInfo;

public class ConsultList extends MrteUsr {
	public boolean paramOK(Object o) {
		return o instanceof String;
	}

	@Override
	public Object result(Object o) throws Exception {
		String sect = "1910";
		Vector vc = new Vector();
		
		System.out.println("AA Sec - " +sect);
		String[] key = {sect+"M",sect+"P4"};
		for( int i=0;i<key.length;i++){
			// Each query runs from the prefix to the section's high end, so the loop stops at the
			// first row whose section plus first position character is no longer found in the key;
			// for example 1910P is found in 1910P4.
			XTempList emp = new SelectEmployeeCunderwrite().selectBetweenSectionPositionLevel(sect,key[i].substring(sect.length()),"0",sect,"ZZ","9");
			for( boolean ok = emp.first(); ok; ok=emp.next() ){
				
				String ekey =emp.get("section")+ emp.get("position").charAt(0);
				if(key[i].indexOf(ekey)<0) break;
				
				if(emp.get("reserve").compareTo("K")==0){
					System.out.println(emp.get("employeeNo")+" "+emp.get("firstName"));
					// Inserting at index 0 leaves the list in reverse scan order.
					vc.insertElementAt(new String[]{emp.get("employeeNo"),emp.get("firstName"),emp.get("lastName")},0);
				}
			}	
		}
		
		System.out.println("1 vc "+vc.size());
		if (M.cmps(DateInfo.sysDate(),"25591212")>=0) {
			// The fixed employee is skipped when getEmpRecord finds no row and returns null.
			Record remp = getEmpRecord("9000289");
			if (remp != null) {
				vc.insertElementAt(new String[]{remp.get("employeeNo"),remp.get("firstName"),remp.get("lastName")},0);
				System.out.println(remp.get("employeeNo")+" "+remp.get("firstName"));
			}
				
		}
		System.out.println("2 vc "+vc.size());
		return vc;
	}
	
	/**
	 * Reads one employee by number and converts the bean to a Record, or returns null when no row
	 * matches.
	 */
	Record getEmpRecord(String empID) throws Exception {
		EmployeeDAO empDAO = new EmployeeDAO(user);
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("employeeNo",empID);
		EmployeeBean bean = empDAO.equal(pk);
		if (bean == null)
			return null;
		return EmployeeRecord.getRecord(bean);
	}
	
	public static void main(String[] args) {
		try {
	 		new ConsultList().result("2404");
		 		}catch(Exception e){
		 			System.out.println("e - "+e.getMessage());
		 		}
	}
	
}
