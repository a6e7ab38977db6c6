/*
 * Builds a per-day holiday map for one month from CbranchData's HoliYYYY rows; result reads the
 * year, month and number of days from a three-String input.
 */
package rte.bl.adc.wrec;

import rte.MrteUsr;
import rte.bl.compliance.datarequest.CbranchData;

import utility.cfile.XTempList;

public class RteSearchHoliday extends MrteUsr {

public boolean paramOK(Object  input){
	return true;
}

  @Override
  public Object result(Object  input)  throws Exception {
  	
	String[] s = (String[]) input;
	String yyyy = s[0];
	String mm = s[1];
	int maxDay = Integer.parseInt(s[2]);
 	return searchData(yyyy,mm,maxDay);
  }

  public String[] searchData(String yyyy,String mm,int maxDay)
	throws Exception{
	System.out.println("CHECK-RteSearchHoliday()");
	XTempList xTemp = new CbranchData().selectHoliYYYYByMM(yyyy,mm);
	boolean boo = xTemp.first();
	// A month with no holiday rows returns a zero-length array instead of the map, so callers must
	// handle both shapes.
	if(!boo){
		return new String[]{};
	}else{
		// index 0 holds the holiday count, 1..maxDay one flag per day
		String[] box = new String[maxDay+1];
		// Example: maxDay 30 with holidays on days 1 and 13 gives 31 slots; box[1] and box[13]
		// hold 1.00, the other days 0.00, and box[0] holds 2.00.
		for(int i=1;i<=maxDay;i++){
			box[i] = "0.00";
		}
		boo = xTemp.first();
		int count = 0;
		while(boo){
				System.out.println(" Month = "+xTemp.get("monthOfYear")+" Day = "+xTemp.get("dayOfMonth")+" Zone = "+xTemp.get("zone"));
				// dayOfMonth must lie in 1..maxDay or the array index fails; two rows for one day
				// set the same flag but add 2 to count.
				box[Integer.parseInt(xTemp.get("dayOfMonth"))] = "1.00";
				count++;
			boo = xTemp.next();
		}
		box[0] = count+""+".00";
		return box;
	}
  }
	  
}
