/*
 * Closes call records whose policy is in force. It walks the whole callmaster file on key 5 and
 * checks call type, cause type, status, and the policy status reached through the application.
 * Each match is passed to the blcunderwrite service RteSaveRequestBCC3 with status "4" and the
 * fixed detail line. The constructor does all the work, and any failure ends the process with exit
 * code 1.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;

import utility.adc.Bcc;
import utility.cfile.CFile;
import utility.rteutility.PublicRte;

public class AutoClosePS50
{
	public static final String CALLTYPE1 = "4";
	public static final String CALLTYPE2 = "1000000";
	public static final String CAUSETYPE = "00100000";
	String userID = "COM0001";
	String lastStatus = "4";
	String[] detail = {M.stou("รับเบี้ยประกัน + ปช.50 และคืนสภาพกรมธรรม์")};	
	
	AutoClosePS50()
	{
		try
		{
			closeWork();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.exit(1);
		}
	}

	public void closeWork() throws Exception
	{
		System.out.println("*****do AutoClosePS50*****");
		System.out.println("\n\n");
		
		Vector toList = new Vector();
		
		Mrecord callMaster = CFile.opens("callmaster@bcc");

		Mrecord appFile = CFile.opens("nbapplication@cbranch");
		Mrecord ordFile = CFile.opens("ordmast@mstpolicy");
		
		if (!callMaster.start(5))
			throw new Exception("change key :"+callMaster.name()+" error="+callMaster.lastError());
		
		for (boolean ok = callMaster.first(); ok; ok = callMaster.next())
		{
			// Both widths of each type code are accepted. The status must read Open, Follow up or
			// Response. The policy status must be a non-empty substring of "IF", so "I", "F" or
			// "IF" pass.
			if (
					(callMaster.get("callType1").compareTo(CALLTYPE1)==0
							|| callMaster.get("callType1").compareTo("04")==0)
					&& (callMaster.get("callType2").compareTo(CALLTYPE2)==0
							|| callMaster.get("callType2").compareTo("100000000")==0)
					&& callMaster.get("causeType").compareTo(CAUSETYPE)==0
					&& (Bcc.getStatus1(callMaster.get("lastStatus1")).compareTo("Open")==0
							|| Bcc.getStatus1(callMaster.get("lastStatus1")).compareTo("Follow up")==0
							|| Bcc.getStatus1(callMaster.get("lastStatus1")).compareTo("Response")== 0)
					&& appFile.equal(callMaster.get("tempPolicyNo"))
					&& ordFile.equal(appFile.get("policyNo"))
					&& ordFile.get("policyStatus1").length() > 0
					&& "IF".indexOf(ordFile.get("policyStatus1"))>=0
			)
			{
				System.out.print("save tempPolicyNo = "+callMaster.get("tempPolicyNo"));
				saveData(callMaster);
			}			
		}
		callMaster.close();
		appFile.close();
		ordFile.close();
	}
	
	/**
	 * Sends the call's key fields, status "4", user "COM0001" and code "OB", with the detail array
	 * as the second element. A nonzero result prints the error and exits, and saves already made
	 * stay in place.
	 */
	void saveData(Mrecord callMaster) throws Exception
	{
		Vector param = new Vector();
		param.add(new String[] {callMaster.get("tempPolicyNo"), callMaster.get("transDate"), 
					callMaster.get("transTime"), callMaster.get("receiveDate"), callMaster.get("receiverID"),
					"","","",lastStatus,"",userID, "OB"});
		param.add(detail);
		
		Result result = PublicRte.getResult("blcunderwrite", "rte.bl.adc.bcc.RteSaveRequestBCC3", param);
		if (result.status() != 0)
		{
			System.out.println("Error to rte.bl.adc.bcc.RteSaveRequestBCC3 = "+result.value().toString());
			System.exit(1);
		}
	}
	
	public static void main(String[] arg)
	{
		new AutoClosePS50();
	}
}
