/*
 * Repairs beneficiary data in detcert@mortgage for every plan code in PlanType.BANK_MRTA_PLAN. For
 * each certificate under a plan, blank relationship codes are set to "00". Any recipient name
 * equal to the converted bank-name constant gets the organization name from the organize record of
 * the certificate's application put in front of it. Before the scan, nbapplication@cbranch is put
 * on key 3 so that certNo lookups work. A record is written back only when one of those two cases
 * applied, and its values are printed before and after for checking.
 */
package rte.bl.adc;

import insure.PlanType;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

public class ZUpdateRelationV2 {

  public static void main(String args[]) {
    try {
      new ZUpdateRelationV2();
    } catch (Exception e) {e.printStackTrace();}
  }

  public ZUpdateRelationV2() throws Exception {
    // Plans are processed one at a time in array order, and each call opens the files again and
    // scans that plan's certificates.
    String[] planCodeList = PlanType.BANK_MRTA_PLAN;
    for (int i = 0; i < planCodeList.length; i++) {
    	String planCode = planCodeList[i];
    	updateRelation(planCode);
    }

  }
  
  void updateRelation(String bankPlanCode) throws Exception {
	  CFile.opens("appdetail@mortgage");
	  Mrecord detcertFile = CFile.opens("detcert@mortgage");
	  Mrecord nbFile = CFile.opens("nbapplication@cbranch");
	  nbFile.start(3);
	  // equalGreat positions at the first record whose key is at or after the plan code, and the
	  // loop stops once policyNo differs, so only that plan's certificates are visited.
	  for (boolean found = detcertFile.equalGreat(bankPlanCode);
		          found && detcertFile.get("policyNo").compareTo(bankPlanCode) == 0; found = detcertFile.next()) {
		int emptyCode =0;
		System.out.println("BEFOR "+detcertFile.get("policyNo")+detcertFile.get("certNo"));
		System.out.println("rec1"+detcertFile.get("recName1"));
		System.out.println("rec2"+detcertFile.get("recName2"));
		System.out.println("rec3"+detcertFile.get("recName3"));
		
		boolean haveBolisat = false; 
		boolean codevalid   = false;
		
		String haveBankName = "(\u00ba\u00c3\u00d4\u00c9\u00d1\u00b7)";
		
		// The literal goes through M.stou before any comparison, so the recipient names are
		// matched against its converted form, not the raw escapes.
		haveBankName  = M.stou(haveBankName);
		
		if ( (detcertFile.get("recName1").trim().compareTo(haveBankName) == 0 ) ||
			 (detcertFile.get("recName2").trim().compareTo(haveBankName) == 0 ) ||
			 (detcertFile.get("recName3").trim().compareTo(haveBankName) == 0 )) {
			haveBolisat = true;
		}
		
		// blank relationship codes default to "00"
		if (detcertFile.get("relationshipCode1").trim().length() == 0) {
			detcertFile.set("relationshipCode1", "00");
			codevalid = true;
		}
		if (detcertFile.get("relationshipCode2").trim().length() == 0) {
			detcertFile.set("relationshipCode2", "00");
			codevalid = true;
		}
		if (detcertFile.get("relationshipCode3").trim().length() == 0) {
			detcertFile.set("relationshipCode3", "00");
		    codevalid = true;
		}
		
		// A certificate with neither a bank-name recipient nor a defaulted code is neither printed
		// a second time nor written.
		if (haveBolisat || codevalid) {
			if (haveBolisat) {
				
			   if (nbFile.equal(detcertFile.get("certNo"))) {

				  // The organize file is monthly: its name is built from the nb record's yymm, so
				  // each certificate may open a different file.
				  Mrecord organizeFile = CFile.opens("organize"+nbFile.get("yymm")+"@cunderwrite");

				  // prefix the beneficiary name with the organization name from the matching B1..B3 record
				  if ( ( detcertFile.get("recName1").trim().compareTo(haveBankName) == 0 ) && 
						organizeFile.equal(nbFile.get("applicationNo")+"B1")) {
					// Both conditions must hold for each slot. If the B1 record is missing,
					// recName1 stays the bare bank name, while slots 2 and 3 are still tried
					// against B2 and B3.
					detcertFile.set("recName1", organizeFile.get("organizationName")+" "+haveBankName);
				  }
				  if ((detcertFile.get("recName2").trim().compareTo(haveBankName) == 0)
						  && organizeFile.equal(nbFile.get("applicationNo")+"B2")) {
					detcertFile.set("recName2", organizeFile.get("organizationName")+" "+haveBankName);
				  }
				  if (( detcertFile.get("recName3").trim().compareTo(haveBankName) == 0)  && 
						organizeFile.equal(nbFile.get("applicationNo")+"B3")) {
					detcertFile.set("recName3", organizeFile.get("organizationName")+" "+haveBankName);
				 }
			  }
			}
			System.out.println("AFTER "+detcertFile.get("policyNo")+detcertFile.get("certNo"));
			System.out.println("rec1"+detcertFile.get("recName1"));
			System.out.println("rec2"+detcertFile.get("recName2"));
			System.out.println("rec3"+detcertFile.get("recName3"));
			System.out.println("haveBolisat:"+haveBolisat); 
			System.out.println("codevalid:"+codevalid);
			
			
			// One update writes every set made above, both the defaulted codes and the prefixed
			// names; nbFile and organizeFile are only read.
			detcertFile.update();
			
		}
	  }
  }
}
