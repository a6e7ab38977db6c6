/*
 * Changes the status from W to Z on the billingpost records of a fixed list of certificate
 * numbers, printing each outcome to standard output. Records in any other status are reported and
 * left unchanged.
 */
package rte.bl.adc;

import manit.Mrecord;

import utility.cfile.CFile;

public class UpdateStatusBillingPost {
    public static void main(String[] args) {

		UpdateStatusBillingPost updateStatusBillingPost = new UpdateStatusBillingPost();
		try { updateStatusBillingPost.updateStatus();
		} catch (Exception e) { e.printStackTrace(); }
	}

	private void updateStatus() throws Exception {

		String[] temp = { 
			"VL274471", "VL268079", "VL266800", "VL243462",
			"VL269977", "VL268820", "VL246228", "VL225708"
		};

		Mrecord billingpost = CFile.opens("billingpost@receipt");
		// Selects index 2, which the equalGreat lookups below search on.
		billingpost.start(2);
		for (int i = 0; i < temp.length; i++) {
			System.out.println("temp : "+temp[i]);
			// equalGreat only positions at the first key not below the certificate, so the cert
			// comparison confirms an exact match.
			if(billingpost.equalGreat(temp[i]) 
			&& billingpost.get("cert").compareTo(temp[i]) == 0) {

				String status = billingpost.get("status");
				if (status.compareTo("W") == 0) {
					billingpost.set("status", "Z");
					if (!billingpost.update()) {
						System.out.println("Can not update  :"+billingpost.get("cert"));
						// A failed update ends the whole run, and the remaining certificates in
						// the list are not processed.
						return;
					}
					System.out.println("Update status :"+billingpost.get("cert"));
				} else { 
					System.out.println("billing temp status not W : "+billingpost.get("cert")+" : "+status); 
				}

			} else { System.out.println("not BillingPost : "+temp[i]); }
		}
	}
}
