/*
 * Walks every policyissue record from the first one. When the policy number is found in
 * nbapplication and reissueDate is non-zero and equal to issueDate, reissueDate is reset to eight
 * zeros and the record updated. Records with no matching application are left unchanged.
 */
import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

class ZInitPolicyIssue {
	public static void main (String[] arg) {
        	try {
	        	Mrecord crecord = CFile.opens("policyissue@adc");
	        	Mrecord nbappl 	= CFile.opens("nbapplication@cbranch");
                	Mrecord creceipt = CFile.opens("creceipt@cunderwrite");
                	Mrecord delivery = CFile.opens("delivery@adc");
                	Mrecord bankmovement = CFile.opens("bankmovement@adc");
                	Mrecord employee = CFile.opens("employee@cunderwrite");
                	delivery.start(1);
               		nbappl.start(3);
               		String key = "0000";
                        Mrecord movement = null;
                	boolean next = crecord.first();
                	while (next) {
                		if (nbappl.equal(crecord.get("policyNo"))) {
                		// A reissue date equal to the issue date is treated as no reissue and
                		// zeroed.
                		if (!M.itis(crecord.get("reissueDate"),'0') && crecord.get("issueDate").compareTo(crecord.get("reissueDate")) == 0) {
                			crecord.set("reissueDate","00000000");
                			crecord.update();
                		}
                		}
                	next = crecord.next();
                	}
	        	} catch (Exception e) {
			System.out.println("Error:"+e.getMessage());
		}
    }
}
