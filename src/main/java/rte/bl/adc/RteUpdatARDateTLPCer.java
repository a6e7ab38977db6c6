/*
 * Sets the receiver AR date on policy-delivery records of insert type "R" for a batch of policies.
 * execute takes a Vector of String arrays, each holding a policy number and a slash-separated
 * day/month/year date. UpdateReceiveARDateForTLP selects the matching rows for each policy, reads
 * each record twice through AdcCenter, sets the converted date on one copy and updates with both.
 * Exceptions turn into a Result carrying the message and code 1.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.PolicydeliveryBean;

import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectPolicydeliveryAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RteUpdatARDateTLPCer implements TaskUsr
{
	/**
	 * Set by execute and read by UpdateReceiveARDateForTLP, so calling that method directly before
	 * execute passes a null user.
	 */
	private UserInfo user;
	private AdcCenter AdcCenter = new AdcCenter();

	public Result execute(UserInfo userInfo, Object inObject)
	{
		try
		{
			user = userInfo;
			Vector vData = new Vector();
			// Input that is not a Vector throws ClassCastException, which the catch turns into
			// result code 1.
			vData = (Vector) inObject;
			return new Result(UpdateReceiveARDateForTLP(vData),0);
		} catch (Exception e)
		{
			e.printStackTrace(System.out);
			return new Result(e.getMessage(), 1);
		}
	}

	public RteUpdatARDateTLPCer() throws Exception {}

  public boolean UpdateReceiveARDateForTLP(Vector vData) throws Exception
  {
  	boolean chk = true;
  	for(int i=0;i<vData.size();i++)
		{
  		String[] entry = (String[])vData.elementAt(i);
  		System.out.println("PolicyNo Update :"+entry[0]);
  		XTempList pdelFileX = new SelectPolicydeliveryAdc().selectByinsertType(entry[0], "R");
  		// A policy with no "R" rows makes the overall result false, but the loop goes on with the
  		// remaining entries.
  		if(pdelFileX.recordSize() == 0)
  		{
  			chk = false;
  			System.out.println("Not Policy :"+entry[0]);
  			System.out.println("_______________________________");
  		}
  		boolean dateConverted = false;
  		for (boolean ok = pdelFileX.first(); ok; ok = pdelFileX.next())
  		{
  			// Two separate reads give an untouched copy and a copy to modify, and
  			// updatePolicydelivery receives both.
  			PolicydeliveryBean poldeOldBean = AdcCenter.getPolicydeliveryByPolicyNo(user, pdelFileX.get("policyNo") ,pdelFileX.get("insertType"), pdelFileX.get("rcNo"), pdelFileX.get("sendDate"));
  			PolicydeliveryBean poldeBean=AdcCenter.getPolicydeliveryByPolicyNo(user, pdelFileX.get("policyNo"),pdelFileX.get("insertType"), pdelFileX.get("rcNo"), pdelFileX.get("sendDate"));
  			// entry[1] is overwritten in place, so the flag keeps later rows of the same policy
  			// from splitting an already converted value. An entry with no rows keeps its original
  			// text.
  			if (!dateConverted)
  			{
  				String[] dateArr = entry[1].split("/");
  				// dd/MM/yyyy reordered to yyyyMMdd before conversion
  				entry[1] = DateInfo.toBE(dateArr[2]+dateArr[1]+dateArr[0]);
  				dateConverted = true;
  			}
  			poldeBean.setReceiverARDate(entry[1]);
  			System.out.println("receiveARDate :"+entry[1]);
  			System.out.println("_______________________________");
  			AdcCenter.updatePolicydelivery(user, poldeOldBean, poldeBean);
  		}
  	}
  	return chk;
  }
}
