/*
 * Reports, as a Boolean, whether the selected records form all of a lot. It counts the
 * postdelivery@adc records with the lot number and section code of the first selected entry. It
 * then compares that count with the number of entries in the vector.
 */
package rte.bl.adc.delivery;

import java.util.Hashtable;
import java.util.Vector;

import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RteCheckAllOfLot extends Mrte {

	private String EXCEPT_SECTION = "2404";
	public boolean paramOK(Object vObject) { return true; }
	public Object result(Object vObject) throws Exception {
		Vector vResult = (Vector) vObject;
		boolean isAllLotNo = checkAllOfLot(vResult);
		return new Boolean ( isAllLotNo );
	}

	private boolean checkAllOfLot(Vector v) throws Exception {
		/**
		 * This method checks whether selected lot no in vector v is all 
		 * of that lot or not. 
		 */
		
		String sectionCode = (String) ((Hashtable)v.get(0)).get("sectionCode");
		String lotNo = (String) ((Hashtable)v.get(0)).get("lotNo");
		
		int count = 0;
		Mrecord pod = CFile.opens("postdelivery@adc");
		pod.start(1);
		
		boolean _r = pod.equalGreat( lotNo );
		while ( _r && lotNo.compareTo(pod.get("lotNo"))==0)
		{
			if (pod.get("sectionCode").compareTo( sectionCode )==0)
			{
				count++;
			}
			
			_r = pod.next();
		}

		
		// Only sizes are compared. For example, 3 entries against 3 matching file records give
		// true, and 2 against 3 give false.
		return (v.size()==count);
	}
	
}
