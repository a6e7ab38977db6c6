/*
 * Looks up BCC call records for each given receiver and gathers the ones with a current call
 * status into a shared temp store. searchInBcc creates the temp file on the helper, then runs
 * twelve queries for every key: outbound call master, inbound, admin work and cancellation, each
 * once with selector "1", "2" and "3". A row is kept only when the matching BccCenter status
 * lookup returns non-null. A kept row gets customer names from detailTempPolicy and is inserted
 * with a source tag. getResult is read only after all keys are processed, so createTempFile must
 * come before every insertTemp.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.bcc.CalladminworkBean;
import layout.bean.bcc.CalladminworkRecord;
import layout.bean.bcc.CallcanxBean;
import layout.bean.bcc.CallcanxRecord;
import layout.bean.bcc.CallinboundBean;
import layout.bean.bcc.CallinboundRecord;
import layout.bean.bcc.CallmasterBean;
import layout.bean.bcc.CallmasterRecord;

import manit.Record;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.internal.SelectCalladminworkBcc;
import rte.bl.crm.datarequest.internal.SelectCallcanxBcc;
import rte.bl.crm.datarequest.internal.SelectCallinboundBcc;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;

import utility.cfile.XTempList;

/**
  * Searches the BCC call records (outbound, inbound, admin work and
  * cancellation) by owner/receiver ID and collects the matches
  * into a temp file through FindDetailForCallBCC2.
  */

public class RteSearchOwerBCC2 extends MrteUsr {

	/**
	 * Helper shared by all search steps. It holds the temp file that insertTemp fills and
	 * getResult reads back, and searchInBcc calls createTempFile on it at the start of each
	 * search.
	 */
	FindDetailForCallBCC2 help = new FindDetailForCallBCC2();
	
	// Constructor 
	public RteSearchOwerBCC2() 
	{
	
	}
	
	/**
	 * No validation happens here, so a parm that is not a String[] fails only later, in result,
	 * with a ClassCastException.
	 */
	public boolean paramOK(Object parm) 
	{
		return true;
	}
	
	/**
	 * Treats parm as an array of receiver keys, each of which must be at least seven characters
	 * long.
	 */
	@Override
	public Object result(Object parm) throws Exception 
	{
		String[] key = (String[]) parm;
		return searchInBcc(key);
	}
	

	
	
	/**
	 * Returns whatever the helper's getResult gives after all keys are done. An empty key array
	 * still creates the temp file and returns that result with nothing inserted. Nothing here
	 * removes duplicates, so a repeated key, or two keys with the same first seven characters,
	 * inserts the same rows again.
	 */
	public Vector[] searchInBcc(String[] key) throws Exception
	{
		System.out.println("--searchInBcc--"+key.length);
		help.createTempFile();
		for (int i =0 ; i < key.length; i++)
		{
			// Only the first seven characters identify the user: "1234567AB" becomes "1234567",
			// and a key shorter than seven characters throws StringIndexOutOfBoundsException.
			String userId = key[i].substring(0,7);
			System.out.println("userID = "+userId);
			// Outbound call master rows for this receiver under selector "1"; the next two blocks
			// repeat this for "2" and "3" with identical handling.
			XTempList x = new SelectCallmasterBcc().selectByReceiverID("1",userId);
			for (boolean b = x.first(); b ; b = x.next())
			{
				// The status lookup uses the row's policy number plus its transaction and status
				// date and time. A null result skips the row entirely, so no customer lookup or
				// insert is done for it.
				Object callstatus = new BccCenter().getCallstatusByStatusTime(user,
					x.get("tempPolicyNo"),x.get("transDate"),x.get("transTime"),x.get("statusDate"),x.get("statusTime"));
				if (callstatus != null)
				{
					String[] cusName = help.detailTempPolicy(x.get("tempPolicyNo"));
					// Copies the current row into a record built on the call master layout, so
					// insertTemp receives the full row, tagged "OB".
					Record o = x.getRecord(CallmasterRecord.getRecord(CallmasterBean.newInstance()));
					help.insertTemp(o,cusName,"OB");
				}
			}
			x = new SelectCallmasterBcc().selectByReceiverID("2",userId);
			for (boolean b = x.first(); b ; b = x.next())
			{
				Object callstatus = new BccCenter().getCallstatusByStatusTime(user,
					x.get("tempPolicyNo"),x.get("transDate"),x.get("transTime"),x.get("statusDate"),x.get("statusTime"));
				if (callstatus != null)
				{
					String[] cusName = help.detailTempPolicy(x.get("tempPolicyNo"));
					Record o = x.getRecord(CallmasterRecord.getRecord(CallmasterBean.newInstance()));
					help.insertTemp(o,cusName,"OB");
				}
			}
			x = new SelectCallmasterBcc().selectByReceiverID("3",userId);
			for (boolean b = x.first(); b ; b = x.next())
			{
				Object callstatus = new BccCenter().getCallstatusByStatusTime(user,
					x.get("tempPolicyNo"),x.get("transDate"),x.get("transTime"),x.get("statusDate"),x.get("statusTime"));
				if (callstatus != null)
				{
					String[] cusName = help.detailTempPolicy(x.get("tempPolicyNo"));
					Record o = x.getRecord(CallmasterRecord.getRecord(CallmasterBean.newInstance()));
					help.insertTemp(o,cusName,"OB");
				}
			}
			
			x = null;
			//ค้นหาในขาเข้า (Callinbound)
			x = new SelectCallinboundBcc().selectByReceiverID("1",userId);
			// Inbound rows are checked with getCallinboundstatusByStatusTime instead of the call
			// master lookup and are tagged "IB"; the filter and insert are otherwise the same.
			for (boolean b = x.first(); b ; b = x.next())
			{
				Object callstatus = new BccCenter().getCallinboundstatusByStatusTime(user,
					x.get("tempPolicyNo"),x.get("transDate"),x.get("transTime"),x.get("statusDate"),x.get("statusTime"));
				if (callstatus != null)
				{
					String[] cusName = help.detailTempPolicy(x.get("tempPolicyNo"));
					Record o = x.getRecord(CallinboundRecord.getRecord(CallinboundBean.newInstance()));
					help.insertTemp(o,cusName,"IB");
				}
			}
			x = new SelectCallinboundBcc().selectByReceiverID("2",userId);
			for (boolean b = x.first(); b ; b = x.next())
			{
				Object callstatus = new BccCenter().getCallinboundstatusByStatusTime(user,
					x.get("tempPolicyNo"),x.get("transDate"),x.get("transTime"),x.get("statusDate"),x.get("statusTime"));
				if (callstatus != null)
				{
					String[] cusName = help.detailTempPolicy(x.get("tempPolicyNo"));
					Record o = x.getRecord(CallinboundRecord.getRecord(CallinboundBean.newInstance()));
					help.insertTemp(o,cusName,"IB");
				}
			}
			x = new SelectCallinboundBcc().selectByReceiverID("3",userId);
			for (boolean b = x.first(); b ; b = x.next())
			{
				Object callstatus = new BccCenter().getCallinboundstatusByStatusTime(user,
					x.get("tempPolicyNo"),x.get("transDate"),x.get("transTime"),x.get("statusDate"),x.get("statusTime"));
				if (callstatus != null)
				{
					String[] cusName = help.detailTempPolicy(x.get("tempPolicyNo"));
					Record o = x.getRecord(CallinboundRecord.getRecord(CallinboundBean.newInstance()));
					help.insertTemp(o,cusName,"IB");
				}
			}
			x = null;
			//ค้นหาในพนักงาน (CalladminWork)
			x = new SelectCalladminworkBcc().selectByLastReceiverID("1",userId);
			for (boolean b = x.first(); b ; b = x.next())
			{
				Object callstatus = new BccCenter().getCalladminworkstatusByStatusTime(user,
					x.get("tempPolicyNo"),x.get("transDate"),x.get("transTime"),x.get("statusDate"),x.get("statusTime"));
				if (callstatus != null)
				{
					String[] cusName = help.detailTempPolicy(x.get("tempPolicyNo"));
					Record o = x.getRecord(CalladminworkRecord.getRecord(CalladminworkBean.newInstance()));
					help.insertTemp(o,cusName,"AW");
				}
			}
			x = new SelectCalladminworkBcc().selectByLastReceiverID("2",userId);
			for (boolean b = x.first(); b ; b = x.next())
			{
				Object callstatus = new BccCenter().getCalladminworkstatusByStatusTime(user,
					x.get("tempPolicyNo"),x.get("transDate"),x.get("transTime"),x.get("statusDate"),x.get("statusTime"));
				if (callstatus != null)
				{
					String[] cusName = help.detailTempPolicy(x.get("tempPolicyNo"));
					Record o = x.getRecord(CalladminworkRecord.getRecord(CalladminworkBean.newInstance()));
					help.insertTemp(o,cusName,"AW");
				}
			}
			x = new SelectCalladminworkBcc().selectByLastReceiverID("3",userId);
			for (boolean b = x.first(); b ; b = x.next())
			{
				Object callstatus = new BccCenter().getCalladminworkstatusByStatusTime(user,
					x.get("tempPolicyNo"),x.get("transDate"),x.get("transTime"),x.get("statusDate"),x.get("statusTime"));
				if (callstatus != null)
				{
					String[] cusName = help.detailTempPolicy(x.get("tempPolicyNo"));
					Record o = x.getRecord(CalladminworkRecord.getRecord(CalladminworkBean.newInstance()));
					help.insertTemp(o,cusName,"AW");
				}
			}
			
			//ค้นหาในความสัมพันธืยกเลิก (Callcanx)
			x = null;
			// Cancellation rows are also matched on the last receiver, checked with the
			// cancellation status lookup, and tagged "CX".
			x = new SelectCallcanxBcc().selectByLastReceiverID("1",userId);
			for (boolean b = x.first(); b ; b = x.next())
			{
				Object callstatus = new BccCenter().getCallcanxstatusByStatusTime(user,
					x.get("tempPolicyNo"),x.get("transDate"),x.get("transTime"),x.get("statusDate"),x.get("statusTime"));
				if (callstatus != null)
				{
					String[] cusName = help.detailTempPolicy(x.get("tempPolicyNo"));
					Record o = x.getRecord(CallcanxRecord.getRecord(CallcanxBean.newInstance()));
					help.insertTemp(o,cusName,"CX");
				}
			}
			x = new SelectCallcanxBcc().selectByLastReceiverID("2",userId);
			for (boolean b = x.first(); b ; b = x.next())
			{
				Object callstatus = new BccCenter().getCallcanxstatusByStatusTime(user,
					x.get("tempPolicyNo"),x.get("transDate"),x.get("transTime"),x.get("statusDate"),x.get("statusTime"));
				if (callstatus != null)
				{
					String[] cusName = help.detailTempPolicy(x.get("tempPolicyNo"));
					Record o = x.getRecord(CallcanxRecord.getRecord(CallcanxBean.newInstance()));
					help.insertTemp(o,cusName,"CX");
				}
			}
			x = new SelectCallcanxBcc().selectByLastReceiverID("3",userId);
			for (boolean b = x.first(); b ; b = x.next())
			{
				Object callstatus = new BccCenter().getCallcanxstatusByStatusTime(user,
					x.get("tempPolicyNo"),x.get("transDate"),x.get("transTime"),x.get("statusDate"),x.get("statusTime"));
				if (callstatus != null)
				{
					String[] cusName = help.detailTempPolicy(x.get("tempPolicyNo"));
					Record o = x.getRecord(CallcanxRecord.getRecord(CallcanxBean.newInstance()));
					help.insertTemp(o,cusName,"CX");
				}
			}
		}
		// Rows collected from every key and all four sources come back together in one result.
		return help.getResult();
	}

}
