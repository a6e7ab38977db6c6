/*
 * For one plan's appdetail records with a blank option field, recalculates smi as loan amount plus
 * total premium and copies the same value to the linked cert record. Each appdetail record is
 * chained to its monthly app file, then its monthly appln file, then nbapplication. The first
 * broken link is printed and that record is skipped. Differences are printed in every run, but
 * records are written only when the update flag is true, so a run without it reports without
 * saving.
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

public class ZUpdateSMI_110 {

  // second argument "Y" writes the changes, anything else only reports them
  public static void main(String args[]) {
    try {
    	// args[1] must exist; writing is enabled only when its first character is 'Y'.
    	new ZUpdateSMI_110(args[0],args[1].charAt(0)=='Y');

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public ZUpdateSMI_110(String plan,boolean update) throws Exception {
    boolean found = false;
    Mrecord appdetail = CFile.opens("appdetail@mortgage");
    appdetail.start(1);
    Mrecord cert = CFile.opens("cert@mortgage");
    cert.start(0);
    Mrecord nbFile = CFile.opens("nbapplication@cbranch");
    Mrecord app = null;
    Mrecord appln = null;
    found = appdetail.equalGreat(plan);
    while (found && appdetail.get("policyNo").compareTo(plan) == 0) {

      app =  CFile.opens("app"+appdetail.get("month")+"@mortgage");
      // The appln file name drops the first two characters of month, so a month of 256401 opens
      // appln6401@cunderwrite.
      appln = CFile.opens("appln"+appdetail.get("month").substring(2)+"@cunderwrite");

      if (!app.equal(appdetail.get("policyNo")+appdetail.get("appNo"))){
        System.out.println("NO appFile.equal="+appdetail.get("policyNo")+appdetail.get("appNo"));
      }
      else
      if (!appln.equal(appdetail.get("appNo").substring(3))){
      	System.out.println("NO applnFile.equal="+appdetail.get("appNo").substring(3));
      }
      else
      if (!nbFile.equal(appln.get("tempPolicyNo"))){
        System.out.println("NO nbFile.equal="+appln.get("tempPolicyNo"));
      }
      else {
	  System.out.println("appNo="+appdetail.get("appNo")+" option="+appdetail.get("option"));
      			if (appdetail.get("option").trim().length()==0){
      				String	old = appdetail.get("smi");
      				// smi = loan amount + total premium
      				String new_ = M.setlen(M.addnum(app.get("loanAmount"),nbFile.get("totalPremium")),9);
      				System.out.println("old="+old);
      				System.out.println("new="+new_);
      				if (M.cmps(appdetail.get("smi"),new_)!=0){
      					
      					System.out.println("toUpdateApp="+appdetail.get("appNo")+"|"+old+"|"+new_);
      					appdetail.set("smi",new_);	
      					if (update)
						appdetail.update();
      				}
					// The cert step runs even when appdetail already held the new value, so a cert
					// that differs is still corrected. It needs a non-blank policy number for
					// which M.itis(policyNo,'0') is false.
					if (nbFile.get("policyNo").trim().length()>0 &&
						!M.itis(nbFile.get("policyNo"),'0') &&
						cert.equal(nbFile.get("planCode")+nbFile.get("policyNo"))){
						System.out.println("certold="+cert.get("smi"));
						System.out.println("certnew="+new_);
						if(M.cmps(cert.get("smi"),new_)!=0){
							String old_ = cert.get("smi");
							System.out.println("toUpdateCert="+cert.get("appNo")+"|"+old_+"|"+new_);
							cert.set("smi",new_);	
							if (update)
								cert.update();
						}						
					}
      			}

      }
      found = appdetail.next();


    }

  }


}
