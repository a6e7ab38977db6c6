/*
 * Walks every bankappdetail@adc record and replaces a blank hpa, premiumInput or balloonAmount
 * with 0 and a blank dmDate with 00000000.
 */
package rte.bl.adc;

import manit.Mrecord;

import utility.cfile.CFile;

public class ZUpdateHPA {
	public static void main(String[] val) {
		try {
			new ZUpdateHPA();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ZUpdateHPA() throws Exception {
		
		Mrecord bdetail = CFile.opens("bankappdetail@adc");
		boolean boo = bdetail.first();
		while (boo) {
			if(bdetail.get("hpa").trim().length() == 0) {
				bdetail.set("hpa", "0");
			}
			if(bdetail.get("premiumInput").trim().length() == 0) {
				bdetail.set("premiumInput", "0");
			}
			if(bdetail.get("balloonAmount").trim().length() == 0) {
				bdetail.set("balloonAmount", "0");
			}
			if(bdetail.get("dmDate").trim().length() == 0) {
				bdetail.set("dmDate", "00000000");
			}

			// Each record is updated even when none of its fields was blank.
			bdetail.update();
			boo = bdetail.next();
		}
	}
}
