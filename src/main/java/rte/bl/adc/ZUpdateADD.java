/*
 * Copies ADD rider premiums into the addPremium field of their parent mortgage records, first from
 * apprider into the monthly app files, then from certrider into cert.
 */
package rte.bl.adc;

import insure.RiderType;

import manit.Mrecord;

import utility.cfile.CFile;

public class ZUpdateADD {
	public static void main(String[] args) {
		try {
			new ZUpdateADD();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	public ZUpdateADD() throws Exception{
		Mrecord rider = CFile.opens("apprider@mortgage");
		for (boolean r=rider.first();r;r=rider.next()) {
			if (RiderType.isADD(rider.get("riderType"))) {
				// The app file is picked per rider by its month and matched on policyNo plus
				// appNo; riders without a match are skipped.
				Mrecord app = CFile.opens("app" + rider.get("month") + "@mortgage");
				if (app.equal(rider.get("policyNo")+rider.get("appNo"))) {
					app.set("addPremium", rider.get("premium"));
					app.update();
				}
			}
		}
		Mrecord certRider = CFile.opens("certrider@mortgage");
		Mrecord cert = CFile.opens("cert@mortgage");
		for (boolean cr=certRider.first();cr;cr=certRider.next()) {
			if (RiderType.isADD(certRider.get("riderType"))) {
				if (cert.equal(certRider.get("policyNo")+certRider.get("certNo"))) {
					cert.set("addPremium", certRider.get("premium"));
					cert.update();
				}
			}
		}
	}
}
