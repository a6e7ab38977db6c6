/*
 * Counts pending BCC jobs across three call sources: master calls, inbound calls and admin work.
 * For each source it selects rows with receiver ID "0000000" and fetches that row's status history
 * by policy number, date and time. It counts the row when the last status entry has status1 equal
 * to "1". The total is returned as a decimal string, e.g. "3".
 */
package rte.bl.adc.bcc;

import rte.MrteUsr;
import rte.bl.crm.datarequest.internal.SelectCalladminworkBcc;
import rte.bl.crm.datarequest.internal.SelectCalladminworkstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallinboundBcc;
import rte.bl.crm.datarequest.internal.SelectCallinboundstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;
import rte.bl.crm.datarequest.internal.SelectCallstatusBcc;

import utility.cfile.XTempList;

public class RteAlertNewJobBCC extends MrteUsr {
	public boolean paramOK(Object obj){
		
		return true;
	}
	public Object result(Object obj)throws Exception{
			// The exception is printed and then rethrown, so callers still see the failure.
			try{
				return searchInBcc();
			}catch(Exception ex){ex.printStackTrace();throw ex;}
	}
	public String searchInBcc() throws Exception{

		int counter = 0;		
		
		//search from CALLMASTER
		XTempList xListMaster = new SelectCallmasterBcc().selectByReceiverID("0000000");		
 		for(boolean f = xListMaster.first() ; f ; f = xListMaster.next()){
 			
 			XTempList xListStatus = new SelectCallstatusBcc().selectByTransTime(xListMaster.get("tempPolicyNo"),xListMaster.get("transDate"),xListMaster.get("transTime"));
 			
 			// last() is tested first, so a row with no status entries is skipped and its status1
 			// is never read.
 			if((xListStatus.last()) && (xListStatus.get("status1").compareTo("1") == 0))   				
 				counter++;
 		}

		//search from CALLINBOUND
		 XTempList xListInbound = new SelectCallinboundBcc().selectByReceiverID("0000000");
		
		 for(boolean f = xListInbound.first() ; f ; f = xListInbound.next()){

			 XTempList xListStatus = new SelectCallinboundstatusBcc().selectByTransTime(xListInbound.get("tempPolicyNo"),xListInbound.get("transDate"),xListInbound.get("transTime"));

			 if((xListStatus.last()) && (xListStatus.get("status1").compareTo("1") == 0))
				 counter++;
		 }

		//search from CALLADMINWORK
		 XTempList xListAdminWork = new SelectCalladminworkBcc().selectByReceiverID("0000000");
		 
		 for(boolean f = xListAdminWork.first() ; f ; f = xListAdminWork.next()){

			 XTempList xStatus = new SelectCalladminworkstatusBcc().selectByTransTime(xListAdminWork.get("tempPolicyNo"),xListAdminWork.get("transDate"),xListAdminWork.get("transTime"));

			 if((xStatus.last()) && (xStatus.get("status1").compareTo("1") == 0))
					counter++;
		 }
		 
		return counter+"";
	}

	
}
