/*
 * Copies a submit date between the two bankmovement records of each linked application pair in
 * applinker. The HP side is keyed "905" plus tempPolicyNoHP, and M.itis(...,'0') must be false for
 * both its submitApp and faxApp. When that holds, insertSubmit checks the CP side's bankmovement
 * record. If that record passes the same faxApp test but its submitApp still fails it, a
 * GOT_DOCUMENT job is queued and the date is stored.
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;

import rte.bl.underwrite.preunderwrite.InsertJob;

import utility.cfile.CFile;
import utility.underwrite.ProcessID;

public class ZUpdateSubmitAppDate {


  /**
   * Each guard returns without writing. The bankmovement key is the agent's first three characters
   * followed by cp, so this moves the caller's bankmovement cursor off the HP record. The job is
   * inserted before submitApp is set on the CP record.
   */
  void insertSubmit(String cp,Mrecord nbFile, Mrecord bankmovement,String datein) throws Exception{

  	
    Mrecord applnFile = CFile.opens("cunderwrite", "appln" + nbFile.get("yymm"));
   if (!applnFile.equal(nbFile.get("applicationNo"))){
   	return;
   }
  
   if (!bankmovement.equal(applnFile.get("agent").substring(0,3)+cp)){
   	return;
   }
    if (M.itis(bankmovement.get("faxApp"),'0')){
   	return;
   }
   if (!M.itis(bankmovement.get("submitApp"),'0')){
   	return;
   }
    InsertJob.insertJob(nbFile.get("yymm"),
    					nbFile.get("applicationNo"),
						ProcessID.GOT_DOCUMENT,
						"00000000",
						datein, 
						"00000000",
						"");
	    bankmovement.set("submitApp",datein);
	    bankmovement.update();
	    System.out.println("update"+bankmovement.get("tempPolicyNo"));					
					
  		
  }



	public static void main(String args[]) {

		new ZUpdateSubmitAppDate();

	}







  ZUpdateSubmitAppDate() {

  	try {
  	Mrecord applinkerFile  		= CFile.opens("adc", "applinker");
  	Mrecord bankmovementFile 	= CFile.opens("adc", "bankmovement");
  	Mrecord nbFile				= CFile.opens("nbapplication@cbranch");
    for (boolean found = applinkerFile.first(); found;
         found = applinkerFile.next()) {

		if (bankmovementFile.equal("905"+applinkerFile.get("tempPolicyNoHP"))){
			if (!M.itis(bankmovementFile.get("submitApp"),'0') &&
				!M.itis(bankmovementFile.get("faxApp"),'0') &&
				nbFile.equal(applinkerFile.get("tempPolicyNoCP"))){
				System.out.println("HP>>"+applinkerFile.get("tempPolicyNoHP")+" CP>>"+applinkerFile.get("tempPolicyNoCP"));
				// The HP submitApp value is read before insertSubmit moves bankmovementFile, so
				// that date is the one copied.
				insertSubmit(applinkerFile.get("tempPolicyNoCP"),nbFile,bankmovementFile,bankmovementFile.get("submitApp"));
			}
		}
	}
  	}catch (Exception e){
  		// Any exception ends the whole scan, and only its message is printed.
  		System.out.println("e >> "+e.toString());
  	}

  }



}
