/*
 * Gives report reference fields 05 to 08 for a policy, chosen by its plan code. A plan code
 * matches a group when indexOf finds it inside a pipe-separated literal, so a fragment also
 * matches: "PT1", or an empty code, falls into the "PT12|PT23" branch. Those plans read from
 * masterCL or from the family income benefit table, and the PT01 to PT04 plans read from masterOL,
 * the occupation text or GetPolicyData. An unmatched plan code gives an empty string.
 */
package rte.bl.adc.report.tlp;

import insure.PlanType;
import insure.RiderType;

import manit.rte.UserInfo;

import rte.bl.adc.common.data.master.CLMasterData;
import rte.bl.adc.common.data.master.OLMasterData;

import utility.support.CText;
import utility.support.DateInfo;

public class PolicyPackConsumerFinanceRefValue
{
	private UserInfo user = UserInfo.getInstance();
	private CLMasterData masterCL = new  CLMasterData(user); 
	private OLMasterData masterOL = new  OLMasterData(user);
	/**
	 * Built once with the system date at construction, not once per call.
	 */
	private GetPolicyData data = new GetPolicyData(DateInfo.sysDate());
	private CText ctext = new CText("utility.text.OccupationID",
			"utility.text.OccupationText");

	/**
	 * Field initializers run before this body, so masterCL and masterOL are built again here
	 * with this argument.
	 */
	public PolicyPackConsumerFinanceRefValue(UserInfo user)
	{
		this.user = user;
		this.masterCL = new CLMasterData(user);
		this.masterOL = new OLMasterData(user);
	}
	public String getRef05(String planCode, String policyNo)
	{
		if("PT12|PT23".indexOf(planCode) >= 0)
		{
			return masterCL.getFIDSum(planCode, policyNo);
		}
		else if("PT01|PT02|PT03|PT04|".indexOf(planCode) >= 0)
		{
			return ctext.getDescByID(masterOL.getOccupationCode(policyNo));
		}
		return "";
	}


	public String getRef06(String planCode, String policyNo)
	{
		if("PT12|PT23".indexOf(planCode) >= 0)
		{
			return masterCL.getFITSum(planCode, policyNo);
		}
		else if("PT01|PT02|PT03|PT04|".indexOf(planCode) >= 0)
		{
			
			String marrialStatus = data.getInsuredMaritalStatus(policyNo);
			// Returns only the first character of the marital status, or an empty string when the
			// status is blank; trim is used only in the test.
			return marrialStatus.trim().length() == 0 ? "" : marrialStatus.charAt(0) + "";
		}
		return "";
	}

	/**
	 * PT01 and PT02 give the payment mode as text through showMode. PT12 and PT23 give the value
	 * of the first FID row among the plan's benefits for package "2".
	 */
	public String getRef07(String planCode, String policyNo)
	{
		if("PT01|PT02".indexOf(planCode) >= 0)
		{
			return showMode(masterOL.getMode(policyNo));
		}
		else if("PT12|PT23".indexOf(planCode) >= 0)
		{
			String packageNo = masterCL.getPlanPA(planCode, policyNo);
			String[][] benefit = PlanType.getFamilyIncomeBenefit(planCode, "2", packageNo);
			for(String[] b:benefit)
			{
				if(RiderType.isFID(b[0]))
				{
					return b[1];
				}
			}
		}
		return "";
	}
	public String getRef08(String planCode, String policyNo)
	{
		if("PT12|PT23".indexOf(planCode) >= 0)
		{
			String packageNo = masterCL.getPlanPA(planCode, policyNo);
			String[][] benefit = PlanType.getFamilyIncomeBenefit(planCode, "2", packageNo);
			for(String[] b:benefit)
			{
				if(RiderType.isFIT(b[0]))
				{
					return b[1];
				}
			}
		}
		return "";
	}	
	
	/**
	 * Maps a mode code to report text: "1" gives "12", "2" gives "6", "4" gives "3" and "8" gives
	 * "90". "0" and any unknown code give an empty string, and a null mode throws
	 * NullPointerException.
	 */
	private String showMode(String mode)
	{
		if(mode.equals("0"))
		{
			return "";
		}
		else if(mode.equals("1"))
		{
			return "12";
		}
		else if(mode.equals("2"))
		{
			return "6";
		}
		else if(mode.equals("4"))
		{
			return "3";
		}
		else if(mode.equals("8"))
		{
			return "90";
		}
		else if(mode.equals("9"))
		{
			return "ชำระครั้งเดียว";
		}
		return "";
	}
}
