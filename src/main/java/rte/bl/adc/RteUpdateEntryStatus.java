/*
 * Sets one entry status on entryTT records for a list of temporary policy numbers. execute unpacks
 * staff code, a Vector of String arrays, status, type and branch, lowercases the type and passes
 * them to updaterEntryStatus. That method keys each record by branch and array element [1], reads
 * it through EntryTTDAO, copies it with the new status and updates it. Exceptions become a Result
 * with the message and code -1.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.EntryTTBean;
import layout.bean.adc.EntryTTRecord;

import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.EntryTTDAO;

public class RteUpdateEntryStatus implements TaskUsr {

	Vector temp;
	String staffCode = "";
	String entryStatus = "";
	String type = "";
	String tlbranch = "";
	/**
	 * Static, so every instance shares the user set by the latest execute. updaterEntryStatus
	 * reads it, and main never sets it.
	 */
	static UserInfo user;
	
	public static void main(String[] args) throws Exception 
	{
		String res="";
		
		Vector vTemp = new Vector();
		vTemp.add(new String[]{"","VL091577","",""});
		// Calls the static method directly, so the type skips the lowercasing done in execute and
		// is passed already lowercase.
		res = updaterEntryStatus("9004533",vTemp,"791","F","cl");
		System.out.println(res);        

	}
	
	
	public Result execute(UserInfo usr, Object param) {
		System.out.println("----> New Rte RteUpdateEntryStatus  <----");
		String res = "";
		try {
			
			user = usr;
			Object[] strParam = (Object[])param;
			staffCode 	= (String)strParam[0];
			temp		= (Vector)strParam[1];
			entryStatus	= (String)strParam[2];
			type		= (String)strParam[3];				
			type = type.toLowerCase();							
			tlbranch	= (String)strParam[4];


			
			System.out.println("staffCode = "+staffCode);
			System.out.println("temp = "+temp);		
			System.out.println("entryStatus = "+entryStatus);
			System.out.println("type = "+type);
			System.out.println("tlbranch = "+tlbranch);
			System.out.println("----------------------------------------------");
			
			res = updaterEntryStatus(staffCode,temp,tlbranch,entryStatus,type);				
			
		} catch (Exception e) {
			System.out.println("err : "+e.getMessage());
			return new Result(e.getMessage(), -1);
		}
		return new Result(res, 0);
	}
	static String updaterEntryStatus(String staffCode,Vector temp,String tlbranch,String entryStatus,String type)throws Exception{
		System.out.println("----> New Rte updaterEntryStatus  <----");
		System.out.println("StaffCode "+staffCode);
		System.out.println("TempPolicyNo "+temp);
		System.out.println("Tlbranch "+tlbranch);
		System.out.println("editStatus "+entryStatus);
		System.out.println("Type "+type);
		System.out.println("staffCode >>>>>> "+staffCode);
		for (int i = 0;i < temp.size(); i++)
		{
			String[] sData = (String[])temp.get(i);
			PrimaryKey key = new PrimaryKey();
			key.addKey("tlbranch",tlbranch);
			key.addKey("tempPolicyNo",sData[1]);
			// A new DAO is built for each element with the shared user and the given type.
			EntryTTDAO entryDAo = new EntryTTDAO(user,type);
			EntryTTBean oldbean = entryDAo.equal(key);
			// Elements with no matching record are skipped without any error.
			if(oldbean != null)
			{
				// The record round-trip gives a separate bean to modify, so update receives the
				// stored values alongside the new status.
				EntryTTBean newbean = EntryTTRecord.getEntryTTBean(EntryTTRecord.getRecord(oldbean));
				newbean.setEntryStatus(entryStatus);
				entryDAo.update(oldbean,newbean,key);
				System.out.println("Complete !!!!!");
			}
		}
		// Returned whether or not any record matched.
		return "Update Status Complete";
	}

}
