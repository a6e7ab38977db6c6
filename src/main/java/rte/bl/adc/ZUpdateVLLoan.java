/*
 * Marks approveloan records whose status is "N" as "Y" once their loan contract number is found in
 * appdetail on key 2 and the application exists in the monthly appln file. The appln tempPolicyNo
 * is stored on the approval record.
 */
package rte.bl.adc;

import manit.Mrecord;

import utility.cfile.CFile;

class ZUpdateVLLoan {

  public static void main(String args[]) {
	  try {

		  Mrecord appdetail = CFile.opens("appdetail@mortgage");
		  appdetail.start(2);

		  Mrecord approve=CFile.opens("approveloan@adc");

		  for (boolean found=approve.first();found;found=approve.next()) {
			  // Records with any other status are skipped, so a rerun leaves approvals already
			  // marked "Y" unchanged.
			  if(approve.get("status").compareTo("N")==0){
				  if (appdetail.equal(approve.get("loanContractNo"))){
					  Mrecord appln =null;
					  try{
					     appln = CFile.opens("appln"+appdetail.get("month").substring(2)+"@cunderwrite");
					  }catch (Exception e) {
						  // skip records whose monthly appln file cannot be opened
						  continue;
					  }
					  if (appln.equal(appdetail.get("appNo").substring(3))){
						  approve.set("status","Y");
						  approve.set("tempPolicyNo",appln.get("tempPolicyNo"));
						  System.out.println("tempPolicyNo >> "+approve.get("tempPolicyNo"));
						  System.out.println("loanContractNo >> "+approve.get("loanContractNo"));
						  approve.update();
					  }
				  }

			  }
		  }


	  }
	catch (Exception e) {
		// An exception outside the inner open stops the scan, and records already updated stay
		// updated.
		System.out.println("ERROR----:"+e.getMessage());
	};

  }



}
