/*
 * Records that a returned policy was sent out, as an Mrte service. result takes the policy number,
 * return date and user ID. It finds the application by policy number on key 3, then walks every
 * callmaster record for that application's temp policy. For each matching call it saves a detail
 * line containing the formatted return date. It returns one of two fixed messages, the second only
 * when at least one call was saved.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;

import rte.Mrte;

import utility.adc.Bcc;
import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;

public class AutoCloseReturnPolicy extends Mrte
{
	public static final String CALLTYPE1 = "2";
	public static final String CALLTYPE2 = "1000000";
	String userID = "";
	String lastStatus = "4";
	public boolean paramOK(Object param)
	{
		return true;
	}

	//"policyNo","return date","userID"
	@Override
	public Object result(Object param) throws Exception 
	{
		// param must be a String array of at least three elements: policy number, return date,
		// user ID. userID is kept in the field so that saveData can send it.
		String[] param2 = (String[])param;
		userID = param2[2];
		return closeWork(param2[0], param2[1]);
	}
	
	
	public String closeWork(String policyNo, String returnDate) throws Exception
	{
		System.out.println("*****do AutoCloseReturnPolicy*****");
		System.out.println("\n\n");
		
		Vector toList = new Vector();
		// This reply is returned unchanged when no application or matching call is found.
		String result = M.stou("ไม่พบข้อมูลใน ระบบ BCC");
		
		Mrecord app3File = CFile.opens("nbapplication@cbranch");
		if (!app3File.start(3))
			throw new Exception("change key :"+app3File.name()+" error="+app3File.lastError());
		if(app3File.equal(policyNo))
		{
			Mrecord masFile = CFile.opens("callmaster@bcc");
			// equalGreat positions at the first key at or after the temp policy, and the loop ends
			// as soon as tempPolicyNo changes, so only that policy's calls are read.
			for ( boolean ok = masFile.equalGreat(app3File.get("tempPolicyNo")); ok && 
					(masFile.get("tempPolicyNo").compareTo(app3File.get("tempPolicyNo"))==0 ); ok = masFile.next())
			{
				// The call types accepted are "2"/"02" and "1000000"/"100000000", and the status
				// must read Response.
				if (
					(masFile.get("callType1").compareTo(CALLTYPE1)==0
							|| masFile.get("callType1").compareTo("02")==0)
					&& (masFile.get("callType2").compareTo(CALLTYPE2)==0
							|| masFile.get("callType2").compareTo("100000000")==0)
					&& Bcc.getStatus1(masFile.get("lastStatus1")).compareTo("Response")==0
				)
				{
					System.out.print("save tempPolicyNo = "+masFile.get("tempPolicyNo"));
					String[] detail = {M.stou("นำส่งกรมธรรม์ตีกลับแล้วเมื่อวันที่ ")+DateInfo.formatDate(1 , returnDate)};					
					saveData(masFile, detail);
					result = M.stou("บันทึกข้อมูลเรียบร้อยแล้ว");
				}			
			}
			masFile.close();								
		}
		
		app3File.close();
		return result;
	}
	
	/**
	 * Sends the call's key fields with status "4", the caller's user ID and code "OB", plus the
	 * detail array as the second element.
	 */
	void saveData(Mrecord masFile, String[] detail) throws Exception
	{
		Vector param = new Vector();
		param.add(new String[] {masFile.get("tempPolicyNo"), masFile.get("transDate"), 
				masFile.get("transTime"), masFile.get("receiveDate"), masFile.get("receiverID"),
				"","","",lastStatus,"",userID,"OB"});
		param.add(detail);
		
		Result result = PublicRte.getResult("blcunderwrite", "rte.bl.adc.bcc.RteSaveRequestBCC3", param);
		// A failed save is printed and stops the run with an exception.
		if (result.status() != 0)
		{
			System.out.println("Error to rte.bl.adc.bcc.RteSaveRequestBCC3 = "+result.value().toString());
			throw new Exception("Error to rte.bl.adc.bcc.RteSaveRequestBCC3 = "+result.value().toString());
		}
	}
	
}
