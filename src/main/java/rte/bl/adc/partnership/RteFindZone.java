/*
 * Looks up CIMB prefer zones either by zone code or by a substring of the zone name. For each zone
 * it resolves the manager and preferred-manager IDs to display names through CimbCenter. Each
 * result row is {zoneCode, zoneName, managerID, manager name, preferManagerID, preferred manager
 * name}. Errors during a search are printed, and the rows built so far are returned.
 */
package rte.bl.adc.partnership;

import java.util.Vector;

import layout.bean.cimb.StaffBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.internal.SelectPreferzoneCimb;

import utility.cfile.XTempList;

public class RteFindZone extends MrteUsr {
	/**
	 * Accepts any parameter, but result still casts it to String[] and reads two elements, so
	 * other input fails there.
	 */
	public boolean paramOK(Object o){
		return true; 
    }

	@Override
	public Object result(Object oArr) throws Exception {
		
		// Element [0] is the search text and element [1] is the search type.
		String strFind = ((String[]) oArr)[0];
		String selectType = ((String[]) oArr)[1];
		return findPreferZone(strFind,selectType);
	}
	
	public Vector findPreferZone(String strFind,String selectType){
		Vector vFindZone;
    	// Only "0" searches by zone code; any other type, including a blank one, searches by name.
    	if(selectType.compareTo("0") == 0){
    	//find by zoneCode;
    		vFindZone = findZoneCode(strFind);
    	}else{
    	//find by zoneName;
    		vFindZone = findZoneName(strFind);
    		
    	}
		return vFindZone;
	}
	
	/**
	 * Rows come from SelectPreferzoneCimb.selectByZoneCode, so the matching rules are those of
	 * that query.
	 */
	public Vector findZoneCode(String inform){
		Vector vFindZone = new Vector();
		try{
			String zoneCode = "";
			String zoneName = "";
			String manID = "";
			String manPreID = "";
			String fullName1 = "";
			String fullName2 = "";
			XTempList preZone = new SelectPreferzoneCimb().selectByZoneCode(inform);
			for(boolean un=preZone.first();un;un=preZone.next()){
				zoneCode = preZone.get("zoneCode");
				zoneName = preZone.get("zoneName");
				manID = preZone.get("managerID");
				manPreID = preZone.get("preferManagerID");
				// Names are reset for each zone, so a missing staff record leaves an empty name
				// instead of the previous zone's name.
				fullName1 = "";
				fullName2 = "";
				System.out.println(new StringBuilder("zoneCode =").append(zoneCode).toString());
				System.out.println(new StringBuilder("zoneName =").append(zoneName).toString());
				System.out.println(new StringBuilder("managerID =").append(manID).toString());
				System.out.println(new StringBuilder("preferManagerID =").append(manPreID).toString());
				// Staff are looked up with the inherited user. A null result leaves the name
				// empty; otherwise the name is preName, firstName and lastName joined by single
				// spaces.
				StaffBean st = new CimbCenter().getStaffByEmployeeID(user,manID);
				if(st!=null){
					fullName1 = new StringBuilder(String.valueOf(st.getPreName())).append(" ")
								.append(st.getFirstName()).append(" ").append(st.getLastName()).toString();
				 System.out.println(new StringBuilder("managerName1 =").append(fullName1).toString());
				 System.out.println("_______________________________________________");
				}
				st = new CimbCenter().getStaffByEmployeeID(user,manPreID);
				if(st!=null){
					fullName2 = new StringBuilder(String.valueOf(st.getPreName())).append(" ")
								.append(st.getFirstName()).append(" ").append(st.getLastName()).toString();
					 System.out.println(new StringBuilder("managerName2 =").append(fullName2).toString());
					 System.out.println("_______________________________________________");
				}
				vFindZone.add(new String[]{zoneCode,zoneName,manID,fullName1,manPreID,fullName2});
			}
		} catch (Exception e) {
				// Any exception ends the loop early. The rows added before it are still returned,
				// and the caller is not told of the failure.
				System.out.println(new StringBuilder("Error fineZoneCode : ").append(e.getMessage()).toString());			
		} 
		return vFindZone;
	}
	
	/**
	 * Loads every zone and filters in memory with a case-sensitive contains on zoneName, so an
	 * empty search text returns all zones.
	 */
	public Vector findZoneName(String inform){
		Vector vFindZone = new Vector();
		try{
			XTempList preZone = new SelectPreferzoneCimb().selectAll();
			for(boolean in= preZone.first();in;in=preZone.next()){
				if(preZone.get("zoneName").contains(inform)){
					String zoneCode = preZone.get("zoneCode");
					String zoneName = preZone.get("zoneName");
					String manID = preZone.get("managerID");
					String manPreID = preZone.get("preferManagerID");
					String fullName1 = "";
					String fullName2 = "";
					
					System.out.println(new StringBuilder("zoneCode =").append(zoneCode).toString());
					System.out.println(new StringBuilder("zoneName =").append(zoneName).toString());
					System.out.println(new StringBuilder("managerID =").append(manID).toString());
					StaffBean st = new CimbCenter().getStaffByEmployeeID(user,manID);
					if(st!=null){
						fullName1 = new StringBuilder(String.valueOf(st.getPreName())).append(" ")
								.append(st.getFirstName()).append(" ").append(st.getLastName()).toString();
						System.out.println(new StringBuilder("managerName =").append(fullName1).toString());
				    	System.out.println("_______________________________________________");
				    }
					st = new CimbCenter().getStaffByEmployeeID(user,manPreID);
					if(st!=null){
						fullName2 = new StringBuilder(String.valueOf(st.getPreName())).append(" ")
								.append(st.getFirstName()).append(" ").append(st.getLastName()).toString();
						System.out.println(new StringBuilder("managerName2 =").append(fullName2).toString());
				    	System.out.println("_______________________________________________");
				     }
					vFindZone.add(new String[]{zoneCode,zoneName,manID,fullName1,manPreID,fullName2});
				}
			}
		} catch (Exception e) {
			System.out.println(new StringBuilder("Error fineZoneName : ").append(e.getMessage()).toString());					
		}
		return vFindZone;
	}
	
}
