/*
 * Looks up a policy's free-look cancellation details and returns them as a ten-element string
 * array. Policy numbers starting with "KL" get a fixed default array without any lookup. Other
 * policies must have an application record, or an exception is thrown. Fee and date slots are
 * filled only when both the free-look record and the ADC free-look record exist for the policy.
 * Otherwise every slot except index zero stays null.
 */
package rte.bl.adc;

import insure.PlanType;

import layout.bean.adc.AdcfreelookBean;
import layout.bean.adc.AdcfreelookRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.FreelookBean;

import manit.Record;

import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.AdcfreelookDAO;
import rte.bl.dataaccess.cunderwrite.FreelookDAO;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.cfile.XTempList;

public class RteCancelPolicyFLP extends MrteUsr {
	  /**
	   * Only String parameters are accepted, because result casts its parameter to String.
	   */
	  public boolean paramOK(Object param) {
	    return(param instanceof String);
	  }
	  @Override
	  public Object result(Object param) throws Exception {
		  // Slot 0 holds the policy number and slot 1 the plan flag. Slots 2 to 5 hold the fees
		  // and slot 6 the request date. Slots 7 and 8 hold dates from job process 67, and slot 9
		  // the approve date.
		  String[] sResult = new String[10];
		  sResult[0] = "00000000";
		  String sPolicyNo = (String) param;
		  if(sPolicyNo.startsWith("KL")) {
			  sResult[0] = "00000000";
			  sResult[1] = "M";
			  sResult[2] = "";
			  sResult[3] = "";
			  sResult[4] = "";
			  sResult[5] = "";
			  sResult[6] = "";
			  sResult[7] = "00000000";
			  sResult[8] = "00000000";
			  sResult[9] = "00000000";
			  return sResult;
		  }
		  // A nine-character policy number has its first character dropped
		  if(sPolicyNo.trim().length() == 9) {
    	   sPolicyNo = sPolicyNo.substring(1);
    	  }
		  System.out.println("In To RteCancelPolicyFLP policyNo = " + sPolicyNo);
		  CbranchCenter cCbranchCenter = new CbranchCenter();
		  NbapplicationBean nbapp = cCbranchCenter.getNbapplicationByPolicyNo(this.user, sPolicyNo);
		  if(nbapp == null) {
			  throw new Exception(sPolicyNo + ":not found in nbapplicaton@cbranch");
		  }
		  System.out.println("In To RteCancelPolicyFLP 1");
		  SelectJobYYMMCunderwrite selectJobYY = new SelectJobYYMMCunderwrite();
		  // The application number searched is the policy number prefixed with "K".
		  XTempList jobList = selectJobYY.selectByApplicationNo("0000","K" + sPolicyNo);
		  FreelookDAO fflp = new FreelookDAO (this.user);
		  PrimaryKey pky = new PrimaryKey();
		  pky.addKey("policyNo",sPolicyNo);
		  FreelookBean freelookBean = fflp.equal(pky);        
		  System.out.println("In To RteCancelPolicyFLP 2  flpBean = null " + (freelookBean == null));
		  if(freelookBean != null) {
			  AdcfreelookDAO freelookDAO = new AdcfreelookDAO (this.user);
			  PrimaryKey key = new PrimaryKey();
			  key.addKey("policyNo",sPolicyNo);
			  AdcfreelookBean aflp = freelookDAO.equal(key);
			  System.out.println("aflpBean = null " + (aflp == null));
			  if(aflp != null) {
			    Record freelook = AdcfreelookRecord.getRecord(aflp);
			    sResult[0] = freelook.get("policyNo");
			    // The flag is "M" when the plan code is a bank MRTA plan and "O" otherwise.
			    sResult[1] = PlanType.isBankMRTA(nbapp.getPlanCode()) ? ("M") : ("O");
			    sResult[2] = freelook.get("manageFee");
			    sResult[3] = freelook.get("medicalFee");
			    sResult[4] = freelook.get("creditFee");
			    sResult[5] = freelook.get("otherFee");
			    sResult[6] = freelook.get("requestDate");
			    sResult[7] = "00000000";
			    sResult[8] = "00000000";
			    // Every job entry is scanned, so when several entries share a process number the
			    // last one wins. A C6 entry's send date replaces the request date.
			    boolean st = jobList.first();
			    while (st) {
			      if (jobList.get("processNo").compareTo("C6") == 0) {
			        sResult[6] = jobList.get("sendDate");
			      }
			      if (jobList.get("processNo").compareTo("67") == 0) {
			        sResult[7] = jobList.get("sendDate");
			        sResult[8] = jobList.get("psReceiveDate");
			      }
			      st = jobList.next();
			    }
			    sResult[9] = freelook.get("approveDate");
			  }
		  }
		  System.out.println("In To RteCancelPolicyFLP 3");
		  return sResult;
	    }
	}
