/*
 * Recomputes effective dates for certificates in cert@mortgage for which BankAssure.isTLPProduct
 * holds and whose plan's bank code is BankAssure.TOYOTA. A certificate is changed only when it has
 * a prtcert record, an nbapplication record, a bankappdetail row and both monthly application
 * records. For such a certificate it calls BankAssure.calEffDate and writes the result to the
 * certificate, the appln file and nbapplication.
 */
package rte.bl.adc;

import manit.Mrecord;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class ZUpdateEffDate {
	public static void main(String[] val)
	{
		try {
			new ZUpdateEffDate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public ZUpdateEffDate() throws Exception
	{
		Mrecord bankdetailFile	= CFile.opens("bankappdetail"+ "@" + "adc");
		Mrecord certFile = CFile.opens("cert"+"@"+"mortgage");
		// The certificate scan uses key 3; first() and then next() visit every record in that
		// order.
		certFile.start(3);
		Mrecord prtcertFile	= CFile.opens("prtcert"+"@"+"mortgage");
		String effectiveDate;
		Mrecord nbpFile = CFile.opens("nbapplication" + "@" +"cbranch");
		// nbapplication is looked up by certNo on key 3.
		nbpFile.start(3);

		Mrecord applFile;
		Mrecord app25File;
		
		boolean boo = certFile.first();
		while (boo) {
			if (BankAssure.isTLPProduct(certFile.get("policyNo"))) {
				if ((BankAssure.bankCodeFromPlan(certFile.get("policyNo"))).compareTo(BankAssure.TOYOTA) == 0) {
					if (prtcertFile.equal(certFile.get("policyNo") +	certFile.get("certNo"))) {
						if (nbpFile.equal(certFile.get("certNo"))) {
							if (bankdetailFile.equal(nbpFile.get("tempPolicyNo"))) {
								// appln and app25 are monthly files, opened for each certificate
								// from the application's yymm.
								applFile = CFile.opens("appln" + nbpFile.get("yymm") + "@cunderwrite");
								app25File = CFile.opens("app25"+nbpFile.get("yymm")+"@"+"mortgage");
								if (applFile.equal(nbpFile.get("applicationNo"))
										&& app25File.equal(certFile.get("policyNo") + certFile.get("appNo"))) {
									String printDate = prtcertFile.get("printDate");
									effectiveDate = BankAssure.calEffDate(certFile.get("policyNo"),
																				app25File.get("loanApproveDate"),
																				bankdetailFile.get("loanFirstDueDate"),
																				bankdetailFile.get("notifyDate"));

									// When the new effective date is later than the print date,
									// the certificate is marked W and statDate2 is set to the
									// print date. Otherwise statDate2 is reset to zeros and
									// statCer2 is left as it was. The dates compare as strings, so
									// both must use the same fixed-width digit form.
									if (effectiveDate.compareTo(printDate) > 0) {
										certFile.set("statCer2", "W");
										certFile.set("statDate2", printDate);
									} else {
										certFile.set("statDate2", "00000000");
									}

									certFile.set("effectiveDate", effectiveDate);
									certFile.update();
									applFile.set("effectiveDate", effectiveDate);
									applFile.update();
									nbpFile.set("effectiveDate", effectiveDate);
									nbpFile.update();

									System.out.println("PolicyNo = " + certFile.get("policyNo")+certFile.get("certNo"));
								}
							}
						}
					}
				}
			}
			boo = certFile.next();
		}
	}
}
