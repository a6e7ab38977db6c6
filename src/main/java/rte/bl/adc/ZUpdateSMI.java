/*
 * Recomputes the smi field in two passes. The first pass walks every appdetail@mortgage record and
 * takes lifeSum from the matching cert record. For TLP products it replaces that with
 * BankAssure.getSMI, using the loan amount from the monthly app file and the premium from
 * nbapplication. The second pass walks every cert record and, for TLP products, copies smi back
 * from the appdetail record with the same month, policy and application; otherwise it uses
 * lifeSum. It also resets statDate2 to zeros. The second pass reads the values the first pass
 * wrote.
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class ZUpdateSMI {

  public static void main(String[] args) {
    try {
      ZUpdateSMI zupdate = new ZUpdateSMI();

    } catch (Exception e) {
      ;e.printStackTrace();
    }
  }

  public ZUpdateSMI() throws Exception {
  	Mrecord appdetailFile = CFile.opens("appdetail@mortgage");

  	Mrecord certFile      = CFile.opens("cert@mortgage");
  	certFile.start(3);
    Mrecord nbFile = CFile.opens("nbapplication@cbranch");
	nbFile.start(3);
  	boolean found=false;
  	found= appdetailFile.first();

  	while (found){
      
      // If no cert record matches, appdetail smi is written as "0" passed through M.setlen to 9.
      String smi = "0";
      
      if (certFile.equal(appdetailFile.get("policyNo")+appdetailFile.get("appNo"))) {
      	smi = certFile.get("lifeSum");
		if(BankAssure.isTLPProduct(appdetailFile.get("policyNo"))){
			if (nbFile.equal(certFile.get("certNo"))){
				  // The month key is "25"+yymm, except that the fixed "777777" name is used when
				  // M.itis(yymm,'7') holds.
				  String month = "25"+nbFile.get("yymm");
				  if (M.itis(nbFile.get("yymm"),'7')){
				    month = "777777";	
				  }     
				Mrecord appFile = CFile.opens("app"+month+"@mortgage");
				if (appFile.equal(appdetailFile.get("policyNo")+appdetailFile.get("appNo"))){				
				smi = BankAssure.getSMI(appdetailFile.get("policyNo"),appFile.get("loanAmount"),nbFile.get("totalPremium"),certFile.get("lifeSum"));
				}
			}

		}	
      }

 
      System.out.println("appdetailFile = "+appdetailFile.get("appNo"));
      appdetailFile.set("smi",M.setlen(smi,9));

      appdetailFile.update();
      found=appdetailFile.next();

    }

    found=false;
    // cert switches from key 3, used for certNo-style lookups above, to key 0 for a full scan in
    // that order.
    certFile.start(0);
    found=certFile.first();



    while (found){
      
      String smi = certFile.get("lifeSum");
		if(BankAssure.isTLPProduct(certFile.get("policyNo"))){
		    
			if (nbFile.equal(certFile.get("certNo"))){
				String month = "25"+nbFile.get("yymm");
				if (M.itis(nbFile.get("yymm"),'7')){
				month = "777777";	
				} 
				// equalGreat lands on the nearest key at or after month+policyNo+appNo, so the
				// three field checks confirm an exact match before smi is copied.
				if (appdetailFile.equalGreat(month+certFile.get("policyNo")+certFile.get("appNo")) &&
					appdetailFile.get("month").compareTo(month)== 0 &&
					appdetailFile.get("policyNo").compareTo(certFile.get("policyNo")) == 0 &&
					appdetailFile.get("appNo").compareTo(certFile.get("appNo")) == 0){
					smi = appdetailFile.get("smi");
				}
			}

		}	
      
      
 
        System.out.println("certFile = "+certFile.get("appNo"));
        certFile.set("smi",M.setlen(smi,9));
        certFile.set("statDate2","00000000");
        certFile.update();
        found=certFile.next();

    }

  }

}
