/*
 * Copies sum, premium and extraEM from nbrider@cbranch riders whose tempPolicyNo starts with VL
 * into matching rider records of the mortgage files. A rider is used only when nbapplication and
 * nbinsured both hold its tempPolicyNo and M.itis with '0' fails for its extraEM. Keys join plan
 * code, application number, insured idNo and rider contract, and each of the three target records
 * is updated only if found, with misses skipped silently.
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

public class ZCopyRider {
  
  public static void main(String arg[]) {
    try {
      // Exceptions from opening or updating any file end the run and are printed here with their
      // stack trace.
      new ZCopyRider();
    }
    catch (Exception err) {
      System.out.println("ZCopyRider error = " + err.getMessage());
      err.printStackTrace();
    }
  }
  
  ZCopyRider() throws Exception {

    Mrecord nbFile = CFile.opens("nbapplication@cbranch");
    Mrecord nbRider = CFile.opens("nbrider@cbranch");
    Mrecord nbInsured = CFile.opens("nbinsured@cbranch");
    Mrecord appRider = CFile.opens("apprider@mortgage");
    Mrecord certRider = CFile.opens("certrider@mortgage");

    boolean more = false;
    // Starts at the first key from 'VL' and stops at the first tempPolicyNo not beginning with VL.
    for (more = nbRider.equalGreat("VL"); more && nbRider.get("tempPolicyNo").startsWith("VL"); more = nbRider.next()) {

      if (nbFile.equal(nbRider.get("tempPolicyNo")) && 
          nbInsured.equal(nbRider.get("tempPolicyNo"))) {

        // extraEM in nbrider
        // if extraEM <> '0' , update certRider & appRider
        if (!M.itis(nbRider.get("extraEM"),'0')) {
          // update appRider, key prefix 777777
          String appKey = "777777" + nbFile.get("planCode") + "000" + nbFile.get("applicationNo") + nbInsured.get("idNo") + nbRider.get("contract");
          if (appRider.equal(appKey)) {
            System.out.println("update apprider@mortgage key = " + appKey + " >> " + nbRider.get("extraEM")) ;
            appRider.set("sum", nbRider.get("sum"));
            // premium goes through M.setlen with 8 and gets a '.00' suffix; extraPremium takes
            // extraEM with the same suffix.
            appRider.set("premium", M.setlen(nbRider.get("premium"),8) + ".00");
            appRider.set("extraPremium", nbRider.get("extraEM") + ".00");
            appRider.update();
          }
          
          // update appRider, key prefix 25 + yymm
          String appKey2500 = "25" + nbFile.get("yymm") + nbFile.get("planCode") + "000" + nbFile.get("applicationNo") + nbInsured.get("idNo") + nbRider.get("contract");
          if (appRider.equal(appKey2500)) {
            System.out.println("update apprider@mortgage key = " + appKey2500 + " >> " + nbRider.get("extraEM")) ;
            appRider.set("sum", nbRider.get("sum"));
            appRider.set("premium", M.setlen(nbRider.get("premium"),8) + ".00");
            appRider.set("extraPremium", nbRider.get("extraEM") + ".00");
            appRider.update();
          }

          
          // update certRider
          String rKey = nbFile.get("planCode") + nbFile.get("policyNo") + nbRider.get("contract");
          if (certRider.equal(rKey)) {
            System.out.println("update certrider@mortgage key = " + rKey + " >> " + nbRider.get("extraEM")) ;
            certRider.set("sum", nbRider.get("sum"));
            certRider.set("premium", M.setlen(nbRider.get("premium"),8) + ".00");
            certRider.set("extraPremium", nbRider.get("extraEM") + ".00");
            certRider.update();
          }

        } 
        
      } 

    }
    
  }
    
}
