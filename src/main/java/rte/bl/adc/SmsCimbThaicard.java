/*
 * Texts each customer holding an in-force branch "804" policy whose plan maps to the CIMB bank
 * code. The constructor scans ordmast on key 2 and requires a mobile phone at the contact address.
 * It resolves the customer through name and person, skips people whose blueCard is Y and skips
 * bank movements issued after a cut-off. The reference ID then picks one of two texts. The
 * argument "T", which is also the default, sends each text through sendMessage, and any other
 * value only prints the line. Any exception prints its stack trace and ends the whole run.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;

import utility.adc.ADCFnc;
import utility.cfile.CFile;
import utility.prename.Prename;
import utility.rteutility.PublicRte;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SmsCimbThaicard {
	public static void main(String[] arg){
		if(arg.length != 0)
			new SmsCimbThaicard(arg[0]);
		else
			new SmsCimbThaicard("T");
	}
	
	SmsCimbThaicard(String toDB){
		//toDB: T sends the messages, any other value only prints them
		
		try{
			Mrecord ordmast = CFile.opens("ordmast@mstpolicy");
			ordmast.start(2);
			Mrecord name = CFile.opens("name@mstperson");
			Mrecord person = CFile.opens("person@mstperson");	
			Mrecord telephone = CFile.opens("telephone@mstperson");				
			Mrecord nbApp = CFile.opens("nbapplication@cbranch");
			nbApp.start(3);
			Mrecord bankMovement = CFile.opens("bankmovement@adc");		
			Mrecord compensateid = CFile.opens("compensateid@mstperson");
			Vector<String> refIDVect = new Vector<String>();
			Vector<String> telePhoneVect = new Vector<String>();			
			
			// The scan starts at key "804" and the loop condition stops it at the first row whose
			// branch differs.
			boolean have = ordmast.equalGreat("804");
			while(have && ordmast.get("branch").compareTo("804") == 0){				
				String bancode = BankAssure.bankCodeFromPlan(ordmast.get("planCode"));				
				if(Branch.isADC(ordmast.get("branch")) != true || bancode == null || bancode.compareTo(BankAssure.CIMB) != 0 || ordmast.get("policyStatus1").compareTo("I") != 0)// policy inforce with only CIMB plancode.
				{
					have = ordmast.next();
					continue;
				}
								
				boolean isNum = false;
				// have is reused here for the phone scan. ordmast.next() resets it before the
				// outer loop tests it again.
				have = telephone.equalGreat(ordmast.get("contactAddressID"));
				while(have && telephone.get("addressID").compareTo(ordmast.get("contactAddressID")) == 0){
					// Only the first phone of type M is used, and telephone stays positioned on it
					// so its phoneNo can be read later.
					if(telephone.get("phoneType").compareTo("M") == 0){
						isNum = true;
						break;
					}
					have = telephone.next();					
				}
				if(isNum != true){
					have = ordmast.next();
					continue;
				}
				
				name.equal(ordmast.get("nameID"));
				// refIDVect records each referenceID once. A customer with several policies is
				// handled only on the first one met, even if the blueCard or date checks then drop
				// that policy.
				if(person.equal(name.get("personID")) && refIDVect.contains(person.get("referenceID")) != true ){		
					refIDVect.add(person.get("referenceID"));
					if(person.get("blueCard").compareTo("Y") != 0){		
						boolean haveApp = nbApp.equal(ordmast.get("policyNo"));
						// The text goes out when there is no application, no bank movement under
						// bank code plus tempPolicyNo, or an issueDate not after 25591031 by
						// string comparison.
						if(haveApp != true || bankMovement.equal(bancode+nbApp.get("tempPolicyNo")) != true || bankMovement.get("issueDate").compareTo("25591031") <= 0){							
								
							String refID = person.get("referenceID").trim();
							// A COMP reference is replaced by the one stored in compensateid, and
							// the result only appears in the printed line.
							if(refID.startsWith("COMP"))
							{													
								if(compensateid.equal(refID))
									refID = compensateid.get("referenceID").trim();
							}							
							
							// refCode is taken from the raw referenceID, not the resolved one. An
							// ID shorter than two characters throws, and the outer catch ends the
							// run.
							String refCode = person.get("referenceID").substring(0,2);
							String ThaiMsg1 = "";
							String ThaiMsg2 = "";
							String ThaiMsg3 = "";
							String telNo = telephone.get("phoneNo").trim();
							// telePhoneVect stops a second text to a number shared by different
							// customers.
							if(checkTelephone(telNo) && telePhoneVect.contains(telNo) != true){
								telePhoneVect.add(telNo);
								
								String name1 = name.get("firstName")+" "+name.get("lastName");												
								// A refCode that M.numeric accepts selects the first text, and any
								// other refCode selects the English one.
								if(M.numeric(refCode)){
								 ThaiMsg1 = M.stou("\u00e0\u00be\u00d7\u00e8\u00cd\u00ca\u00d4\u00b7\u00b8\u00d4\u00bb\u00c3\u00d0\u00e2\u00c2\u00aa\u00b9\u00ec\u00ca\u00d3\u00cb\u00c3\u00d1\u00ba\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2 \u00ba\u00c1\u00a8.\u00e4\u00b7\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00aa\u00d5\u00c7\u00d4\u00b5 \u00a2\u00cd\u00e0\u00aa\u00d4\u00ad\u00b7\u00e8\u00d2\u00b9\u00e0\u00a2\u00e9\u00d2\u00c3\u00e8\u00c7\u00c1\u00ca\u00c1\u00d1\u00a4\u00c3\u00e4\u00b7\u00c2\u00e4\u00c5\u00bf\u00ec\u00a1\u00d2\u00c3\u00ec\u00b4 \u00e2\u00b7\u00c3 1124 \u00a1\u00b4 5 \u00b7\u00d8\u00a1\u00c7\u00d1\u00b9\u00b7\u00d3\u00a1\u00d2\u00c3 \u00c3\u00d0\u00cb\u00c7\u00e8\u00d2\u00a7\u00c7\u00d1\u00b9 \u00a8\u00d1\u00b9\u00b7\u00c3\u00ec-\u00c8\u00d8\u00a1\u00c3\u00ec 08:30-17:30 \u00b9.");														
								 // Send mode ends the printed line with the Y or N status, while
								 // print-only mode ends it with the bank movement's issueDate.
								 if(toDB.compareTo("T")==0)
								 {
									 String status = sendMessage(telNo,ThaiMsg1,name1);									 
									 System.out.println(bancode+"|"+ordmast.get("policyNo")+"|"+refID+"|"+Prename.getAbb(name.get("preName"))+" "+name.get("firstName")+" "+name.get("lastName")+"|"+ordmast.get("policyStatus1")+"|"+telNo+"|"+ThaiMsg1+"|"+status);
								 }
							     else
							     	 System.out.println(bancode+"|"+ordmast.get("policyNo")+"|"+refID+"|"+Prename.getAbb(name.get("preName"))+" "+name.get("firstName")+" "+name.get("lastName")+"|"+ordmast.get("policyStatus1")+"|"+telNo+"|"+ThaiMsg1+"|"+bankMovement.get("issueDate"));
								}
								else
								{									
									ThaiMsg2 = "To maximize benefit of Sample Insurance policyholder,please join Sample Insurance card member. To apply,please call 1124 press 5 Mon-Fri 8.30 AM.-05.00 PM.";
									
									if(toDB.compareTo("T")==0)
									{							
										 String status = sendMessage(telNo,ThaiMsg2,name1);											 
										 System.out.println(bancode+"|"+ordmast.get("policyNo")+"|"+refID+"|"+Prename.getAbb(name.get("preName"))+" "+name.get("firstName")+" "+name.get("lastName")+"|"+ordmast.get("policyStatus1")+"|"+telNo+"|"+ThaiMsg2+"|"+status);
									}
									else
									{
										System.out.println(bancode+"|"+ordmast.get("policyNo")+"|"+refID+"|"+Prename.getAbb(name.get("preName"))+" "+name.get("firstName")+" "+name.get("lastName")+"|"+ordmast.get("policyStatus1")+"|"+telNo+"|"+ThaiMsg2+"|"+bankMovement.get("issueDate"));
									}
								}						
							}							
						}
					}//end if blue
				} //end distinct customer
				have = ordmast.next();
			} //end while
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	boolean checkTelephone(String telephone)throws Exception{
		// A number is kept only if it has exactly ten characters and M.numeric accepts it, and
		// anything else is skipped without a text.
		if(telephone.length() != 10)
			return false;
		else if(!M.numeric(telephone))
			return false;		
		else
			return true;
		
	}

	String sendMessage(String tel,String ThaiMsg,String name)throws Exception{
		// The name is capped at 60 characters before it goes into the request.
		if(name.length()>60) name = name.substring(0,60);
        String[] sms1 = {tel,
						 "BA03",
                         ThaiMsg,
                         "804",
                         name,
                         DateInfo.sysDate()};                       
        System.out.println("sms_length = "+ThaiMsg.length());
        // The fields are receiver, BA03, text, branch 804, name and today. The method returns Y
        // when ADCFnc.isOkStatus accepts the status and N otherwise, and that flag is only
        // printed.
        Result result1 = PublicRte.getResult("searchcunderwrite","rte.search.sms.SendSMS",sms1);
         
		if(!ADCFnc.isOkStatus(result1.status()))
		{						
			return "N";
		}
			
		return "Y";
	}
}
