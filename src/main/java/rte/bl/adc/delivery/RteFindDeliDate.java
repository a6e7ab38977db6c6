/*
 * Returns the bank delivery date for a policy. The chain is application by trimmed policy number,
 * distributor by the application's salesID, then bankmovement keyed by characters 1–3 of the
 * distributor's parentStrID plus the application's tempPolicyNo. The result is bankmovement's
 * deliverDate, or an empty string if any step finds nothing. Exceptions become a Result with code
 * 1.
 */
package rte.bl.adc.delivery;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import utility.cfile.CFile;

public class RteFindDeliDate implements Task{
	
	public RteFindDeliDate(){}
	
	public Result execute(Object p_input){
		try{	
			String address = "" ;
			String policyNo = (String) p_input;	
			return new Result(this.getDeliveryDate(policyNo) , 0);
		}catch(Exception pe){
			pe.printStackTrace(System.out);
			return new Result(pe.getMessage() , 1);
		}
	}
	
	private String getDeliveryDate(String policyNo) throws Exception{
		String deliveryDate = "";
		Mrecord bankMovement = CFile.opens("bankmovement@adc");
		Mrecord nbApplication =  CFile.opens("nbapplication@cbranch");
		Mrecord distributor = CFile.opens("distributor@cunderwrite");
		nbApplication.start(3);
		for(int i=0;i< 1 ; i++){
			if(nbApplication.equal(policyNo.trim())){
				if(distributor.equal(nbApplication.get("salesID"))){
					// substring(1,4) keeps three characters, so "B001X" gives "001".
					if(bankMovement.equal(distributor.get("parentStrID").substring(1,4)+nbApplication.get("tempPolicyNo"))){
						deliveryDate = bankMovement.get("deliverDate");
					}
				}
			}
		}
		return deliveryDate;
	}
	
	}
