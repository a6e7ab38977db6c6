/*
 * Replaces the group caseload rows from a given month onward with rows copied from a temporary
 * file. result takes a String[] whose element 0 is the temp file path and element 4 the month. It
 * deletes every begroupcase@salesco record keyed at or after that month, then copies each temp
 * record in by matching field names and returns an empty Vector.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.adc.RBayGroupCaseload;

import manit.Masic;
import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;

public class RteBayGroupCaseload extends Mrte {
	String typeCIMBNonOD = "A";
	String typeCIMBOD = "B";
	
	String bankCode = "";
	String month = "";
	String row = "";

	public RteBayGroupCaseload(){
	}
	
	public boolean paramOK(Object param){
		return CheckParam.checkStringArray(param, 0);
	}
	
	@Override
	public Object result(Object param) throws Exception {
			System.out.println("RteBayGroupCaseload TEST 1");
			String [] data = (String [])param;
			String tmpPathFile = data[0];
			String xTypeBank = data[1];
			String planCode = data[2].trim();
			bankCode = data[3];
			month = data[4];

			Mrecord begroupFile = null;
			
			// delete begroupcase@salesco records from the month on
			begroupFile = CFile.opens("begroupcase@salesco");
		
			// The delete runs only when some record is keyed at or above month; otherwise the
			// table is left untouched.
			boolean isMore = begroupFile.equalGreat(month);
			if(isMore){
				removeBegroupcase(begroupFile,month);
			}

			Vector xTemp = insertData(tmpPathFile);
			System.out.println("RteBayGroupCaseload TEST 2");
			return xTemp;
	}
	
	/**
	 * Re-positions with equalGreat after each delete, so it removes every record keyed at or above
	 * month, later months included, until none remains.
	 */
	void removeBegroupcase(Mrecord begroupFile,String month){
		System.out.println("removeBegroupcase -----------------");
		System.out.println("month "+month);
		boolean isMore = true;
		while (isMore){
			isMore = begroupFile.equalGreat(month);
			if(isMore){
			begroupFile.delete();
			}else
			break;
		}
	}
	
	
	Vector insertData(String tmpPathFile) throws Exception {
		System.out.println("RteBayGroupCaseload = insertData = ");
		Mrecord leadFile = Masic.opent(tmpPathFile, new RBayGroupCaseload().getMainLayout());
		Mrecord begroupFile  = null;
		try {
		begroupFile  = CFile.opens("begroupcase@salesco");
				
		// Copy to CFile
		String[] fieldName = begroupFile.layout().fieldName();
		Vector v = new Vector();
		
    	boolean isMore = false;
    	// This first() call moves the cursor only for printing; the loop below calls first()
    	// again, so no record is skipped.
    	System.out.println("TEST " + (isMore = leadFile.first()));
		for(isMore = leadFile.first() ; isMore ;isMore = leadFile.next()){
			begroupFile.set(' ');
			
			// Copies by the target's own field names, so each begroupcase field must also exist in
			// the temp layout; values are trimmed before set.
			for(int i=0; i<fieldName.length; i++){
				if (fieldName[i].compareTo("Br_ID") == 0)
					System.out.println("Br_ID "+leadFile.get("Br_ID"));
				if (fieldName[i].compareTo("Policy_Start_Date") == 0)
					System.out.println("Policy_Start_Date "+leadFile.get("Policy_Start_Date"));
				if (fieldName[i].compareTo("Policy_End_Date") == 0)
					System.out.println("Policy_End_Date "+leadFile.get("Policy_End_Date"));	
				if (fieldName[i].compareTo("Status_Date") == 0)
					System.out.println("Status_Date "+leadFile.get("Status_Date"));
				if (fieldName[i].compareTo("Insured_Contact_Zipcode") == 0)
					System.out.println("Insured_Contact_Zipcode "+leadFile.get("Insured_Contact_Zipcode"));
					
				begroupFile.set(fieldName[i],leadFile.get(fieldName[i]).trim());
			}
			// A failed insert stops the copy with the lastError text; rows inserted before it and
			// the earlier deletions are not undone here.
			if(!begroupFile.insert()){
				String err = begroupFile.lastError() + "";
				throw new Exception(" Insert error = " + err);
			}
		}
		return v;
		} finally {
			if (begroupFile != null)
				begroupFile.close();
			leadFile.close();
		}
	}	
	
}
