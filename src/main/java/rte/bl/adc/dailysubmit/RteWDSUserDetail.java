/*
 * Looks up one bank-side sales person by ID and returns the name, citizen ID and sales position as
 * a string map. It makes two lookups with bank flag "B": first the person record, then the
 * structure record. If either one is missing, the result is null instead of a map.
 */
package rte.bl.adc.dailysubmit;

import java.util.Hashtable;

import layout.bean.salesco.ScpersonRecord;
import layout.bean.salesco.ScstructRecord;

import manit.Record;
import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.underwrite.datarequest.SalesStructureData;

public class RteWDSUserDetail extends MrteUsr
{
	public boolean paramOK(Object param)
	{
		return true;
	}

	public Object result(Object param) throws Exception
	{
		System.out.println("At RteWDSUserDetail");
		
		// 0=username
		String username = (String)param;
		// The param is the sales ID itself, as a String, and user is the session info inherited
		// from MrteUsr.
		return getUserDetail(username,user);
	}
	
	private Hashtable<String,String> getUserDetail(String username,UserInfo user) throws Exception
	{
		SalesStructureData sales = new SalesStructureData();
		PrimaryKey key = new PrimaryKey();
		key.addKey("bankFlag","B");
		key.addKey("salesID",username);
		
		// scperson@salesco get Name & citizenID
		Record rcPerson = ScpersonRecord.getRecord(sales.getScpersonBySalesID(user,"B",username));
		if(rcPerson == null)
			return null;
		// get position
		Record rcStruct = ScstructRecord.getRecord(sales.getScstructBySalesID(user,"B",username));
		if(rcStruct == null)
			return null;
		
		Hashtable<String,String> hash = new Hashtable<String,String>();
		// Keys follow the record fields except for the position, which is read from salesPosition.
		hash.put("salesID",rcPerson.get("salesID"));
		hash.put("citizenID",rcPerson.get("citizenID"));
		hash.put("firstName",rcPerson.get("firstName"));
		hash.put("lastName",rcPerson.get("lastName"));
		hash.put("position",rcStruct.get("salesPosition"));
		return hash;
	}
}
