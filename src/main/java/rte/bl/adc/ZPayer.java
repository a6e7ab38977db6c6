/*
 * Scans the BankAssure.BAY bank movements and keeps those for which M.itis(cancelDate,'0') holds.
 * For each one, it reads the insured's name and walks every payer of the same temporary policy,
 * building a text of all payers. A policy qualifies when any payer is an organization, or is a
 * person whose full name differs from the insured's. For qualifying policies with an application
 * record, it looks up the policy status in the certificate file for bank MRTA plans and in ordmast
 * otherwise, then prints one colon-separated DATA line.
 */
package rte.bl.adc;

import insure.PlanType;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.grouplife.mortgage.Data;
import utility.prename.Prename;
import utility.support.StatusPolicy;
import utility.text.RelationshipCode;
import utility.underwrite.BankAssure;

public class ZPayer{

public ZPayer(String[] args) throws Exception{
	Mrecord bmovef = CFile.opens("bankmovement@adc");
	Mrecord nbperf = CFile.opens("nbperson@cbranch");
	Mrecord nbpayf = CFile.opens("nbpayer@cbranch");
	Mrecord nbinsuredf = CFile.opens("nbinsured@cbranch");
	Mrecord nborgf = CFile.opens("nborganization@cbranch");
	Mrecord nbappf = CFile.opens("nbapplication@cbranch");
	Mrecord ordmastf = CFile.opens("ordmast@mstpolicy");
	Mrecord certf = CFile.opens("cert@mortgage");

	// great starts strictly after the BAY key, and the loop stops at the first record with a
	// different bankCode.
	for(boolean ret=bmovef.great(BankAssure.BAY);ret&&bmovef.get("bankCode").compareTo(BankAssure.BAY)==0;ret=bmovef.next()){
		if(M.itis(bmovef.get("cancelDate"),'0')){ //  get only inforce
			//get name of insured of this application
			if(nbinsuredf.equal(bmovef.get("tempPolicyNo"))){
				String iName = Prename.getAbb(nbinsuredf.get("preName"))+nbinsuredf.get("firstName")+" "+nbinsuredf.get("lastName");
				//match with payer 
				String pName="";
				String pText="";
				String type = "";
				String pstat ="";
				String pdate ="";
				// Once a payer qualifies, found stays true for the rest of the payers of this
				// policy.
				boolean found = false;
				for(boolean pret = nbpayf.equalGreat(bmovef.get("tempPolicyNo"));
					pret&&nbpayf.get("tempPolicyNo").compareTo(bmovef.get("tempPolicyNo"))==0;pret=nbpayf.next()){
					pName = "";
					// get payer name
					if(nbpayf.get("personFlag").compareTo("P")==0){
						// Person and organization payers share the key form tempPolicyNo + "P" +
						// sequence, each in its own file.
						if(nbperf.equal(nbpayf.get("tempPolicyNo")+"P"+nbpayf.get("sequence"))){
							pName = Prename.getAbb(nbperf.get("preName"))+nbperf.get("firstName")+" "+nbperf.get("lastName");
							// The match is an exact string comparison, so a payer whose name
							// differs from the insured's only in spacing still qualifies.
							if(pName.compareTo(iName)!=0){
								found = true;
							}
						}
					}else{
						if(nborgf.equal(nbpayf.get("tempPolicyNo")+"P"+nbpayf.get("sequence"))){
							pName = nborgf.get("organizationName");
							found = true;
						}
					}
					// Every payer is appended as name:code:relationship name, with nothing between
					// payers. When a lookup fails, the payer's name is left empty.
					pText = pText+pName+":"+nbpayf.get("relationshipCode")+":"+RelationshipCode.getRelationshipName(nbpayf.get("relationshipCode"));
				}
				if(found){
					//check app
					if(nbappf.equal(bmovef.get("tempPolicyNo"))){
						// A status lookup needs a policyNo that is not blank and for which
						// M.itis(policyNo,'0') does not hold; otherwise type, pstat and pdate stay
						// empty.
						if(nbappf.get("policyNo").trim().length()>0&&!M.itis(nbappf.get("policyNo"),'0')){
							if(PlanType.isBankMRTA(nbappf.get("planCode"))){
								if(certf.equal(nbappf.get("planCode")+nbappf.get("policyNo"))){
									pstat = certf.get("statCer")+":"+getStatDes(certf.get("statCer"));
									pdate = certf.get("statDate1");	
									type = "CL";
								}
							}else{
								if(ordmastf.equal(nbappf.get("policyNo"))){
									// The status code appears twice: once alone, then as "code -
									// description".
									pstat = ordmastf.get("policyStatus1")+":"+ordmastf.get("policyStatus1")+" - "+StatusPolicy.statusDesc(ordmastf.get("policyStatus1"));
									pdate = ordmastf.get("policyStatusDate1");
									type = "OL";
								}
							}
						}
						// Printed even when the status lookups fail, with empty type, status and
						// date fields.
						System.out.println("DATA : "+bmovef.get("tempPolicyNo")+":"+nbappf.get("applicationStatus")+":"+nbappf.get("policyNo")+":"+type+":"+pstat+":"+pdate+":"+nbappf.get("planCode")+":"+iName+":"+pText);
					}
				}
			}
		}
	}

}
/**
 * Field initializers run before the constructor body, so this array is filled before the
 * constructor calls getStatDes.
 */
String[] statCer = Data.getStatCer();
//****************************************************************************************
String getStatDes(String statCode){
  	if(statCode.trim().length()==0) return "";
  	// Index 0 is skipped, and only the first character is compared: trimmed "2x" returns the first
  	// later entry that starts with '2', as the whole entry text.
  	for(int i=1;i<statCer.length;i++){ 
		  if(statCer[i].length()>0&&statCode.trim().charAt(0)==statCer[i].charAt(0)){
    	  	return statCer[i];
    		}
    	}
	  return "";
  }


public static void main(String[] args) throws Exception{
	try{
		new ZPayer(args);
	}catch(Exception ex){
		// Only the message and stack trace are reported; main itself does not throw.
		System.out.println("ZPayer error = "+ex.getMessage());
		ex.printStackTrace();
	}
}

}
