/*
 * Returns a fixed date for one employee ID; otherwise returns the input date unchanged.
 */
package rte.bl.adc.wrec;

public class EditEntryDate {
	
	public static String editEntryDate(String empID, String entryDate){
		if("9900648".equals(empID)){
			return "25590815";
		}else{
			return entryDate;
		}
	}
}
