package rte.bl.adc.delivery;

import java.util.Hashtable;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RteCancelSendingPostLetter extends Mrte {
	public boolean paramOK(Object arg) { 
		return true; 
	}
	/**
	 * arg is Object[]{postType, Vector of Hashtable}. The Vector is updated in place and returned.
	 */
	public Object result(Object arg) throws Exception {
		// param is postType, v 
		// v is vector of hashtable that has key as
		// sendDate, destination, refNo, refDate
		
		Object[] objs = (Object[]) arg;
		return cancelSending((String)objs[0], (Vector) objs[1]);
	}
	
	private Vector cancelSending(String postType, Vector v) throws Exception {
		Mrecord file = CFile.opens("postdelivery@adc");
		
		// get data recordset, cancel the first sent record and fill rcNo
		int sizev = v.size();
		for (int i=0; i<sizev; i++) {
			Hashtable h = (Hashtable) v.get(i);
			// The concatenation order must match the file key: postType, refDate, refNo,
			// destination (these two at their widths), sendDate.
			boolean recordset = file.equalGreat
				(postType +
				(String)h.get("refDate")+
				String.format("%-20s", (String) h.get("refNo")) +
				String.format("%-60s", (String) h.get("destination"))+
				(String)h.get("sendDate")
				);

			// Only the first matching row with status "S" is cancelled.
			for (;recordset &&
				file.get("postType").compareTo(postType)==0 &&
				file.get("referenceDate").compareTo((String)h.get("refDate"))==0 &&
				file.get("referenceNo").compareTo((String)h.get("refNo"))==0 &&
				file.get("destination").compareTo((String)h.get("destination"))==0 &&
				file.get("sendDate").compareTo((String)h.get("sendDate"))==0;
				recordset=file.next()) 
			{
					if (file.get("status").compareTo("S")==0) {
						file.set("status", "C");
						if (!file.update()) {
							// A failed update aborts the whole call. Rows cancelled earlier in the
							// Vector stay cancelled.
							throw new Exception("error update "+file.name());
						}
						break;
					}
			} // for recordset
			
			// Every entry gets this rcNo and status "C", whether or not a row was found.
			h.put("rcNo", M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a8\u00d2\u00a1 BOD"));
			h.put("status", "C");
		} // for v
		
		return v;
	}
}
