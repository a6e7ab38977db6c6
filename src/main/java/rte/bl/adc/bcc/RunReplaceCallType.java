/*
 * Reassigns the first call type of inbound or outbound call records whose receive date falls in a
 * given range, mapping each old type to a new one through RteGetMatchCallType. main picks the
 * inbound or outbound path from a flag argument. Each path selects the matching rows, then loads
 * each record twice by policy number, date and time. It changes the call type on one copy and
 * passes both copies to the update. The first missing record or failed update throws and ends the
 * run.
 */
package rte.bl.adc.bcc;

import layout.bean.bcc.CallinboundBean;
import layout.bean.bcc.CallmasterBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.internal.SelectCallinboundBcc;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;

import utility.cfile.XTempList;

public class RunReplaceCallType {
	
	/**
	 * Expects a flag, a start date and an end date in that order; fewer than three arguments
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static void main(String[] args) throws Exception{
		String flag = args[0];
		String startDate = args[1];
		String endDate = args[2];
		
		RunReplaceCallType runCallType = new RunReplaceCallType();
		// compareTo returns 0 only for an exact match, so a lowercase "i" or any other flag takes
		// neither branch and the program does nothing.
		if(flag.compareTo("I") == 0){
			
			runCallType.replaceCallInbound(startDate, endDate);
		}
		else if(flag.compareTo("O") == 0){
			
			runCallType.replaceCallOutbound(startDate, endDate);
		}
		
	}
	
	public void replaceCallInbound(String startDate, String endDate) throws Exception {
		SelectCallinboundBcc selBcc = new SelectCallinboundBcc();
		XTempList lt = selBcc.selectBetweenByReceiveDate(startDate, endDate);
		
		BccCenter bcc = new BccCenter();
		String key1 = "";
		String key2 = "";
		String key3 = "";
		String key4 = "";
		// first() returns false on an empty list, so a range with no rows makes no lookups or
		// updates.
		for( boolean hasRow = lt.first(); hasRow ; hasRow = lt.next() ){
		
			//-- read current row values --------------
			String oldCallType = lt.get("callType1");
			key1 = lt.get("tempPolicyNo");
			key2 = lt.get("transDate");
			key3 = lt.get("transTime");
			System.out.println("temppolicy IB :"+key1);
			RteGetMatchCallType re = new RteGetMatchCallType();
			// The "I" argument selects the inbound mapping for this row's old call type.
			String newCallType = re.getCallType("I", oldCallType);
			CallinboundBean oldBean = bcc.getCallinboundByTransTime(UserInfo.getInstance(),key1, key2, key3);
			//-- second copy to be modified; the first stays as the original ----------------
			CallinboundBean newBean = bcc.getCallinboundByTransTime(UserInfo.getInstance(),key1, key2, key3);
			
			// A missing record throws here, so the rows after it in the list are never processed.
			if(newBean == null)
				throw new Exception(M.stou("ไม่สามารถแก้ไขข้อมมูลได้เนื่องจากไม่พบรายการในระบบ"));
			
			//-- UPDATE BEAN --------------
			newBean.setCallType1(newCallType);
			
			//-- UPDATE SQL ---------------------
			try { 
				bcc.updateCallinbound(UserInfo.getInstance(),oldBean,newBean);
				System.out.println("--------------SAVE IB----------------"+oldCallType+" --> "+newCallType);
			}catch (Exception e) { 
				e.printStackTrace();
				// The original exception is printed and then replaced, so the caller sees only the
				// three key values of the row that failed.
				throw new Exception("Can't update callinbound@bcc  key = "+key1+":"+key2+":"+key3);
			}
		}
		
	}
	
	public void replaceCallOutbound(String startDate, String endDate) throws Exception {
		SelectCallmasterBcc selBcc = new SelectCallmasterBcc();
		XTempList lt = selBcc.selectBetweenByReceiveDate(startDate, endDate);
		
		BccCenter bcc = new BccCenter();
		String key1 = "";
		String key2 = "";
		String key3 = "";
		String key4 = "";
		// Follows the same per-row steps as replaceCallInbound, but on call master records.
		for( boolean hasRow = lt.first(); hasRow ; hasRow = lt.next() ){
		
			//-- read current row values --------------
			String oldCallType = lt.get("callType1");
			key1 = lt.get("tempPolicyNo");
			key2 = lt.get("transDate");
			key3 = lt.get("transTime");
			System.out.println("temppolicy OB :"+key1);
			RteGetMatchCallType re = new RteGetMatchCallType();
			// The "O" argument selects the outbound mapping for this row's old call type.
			String newCallType = re.getCallType("O", oldCallType);
			CallmasterBean oldBean = bcc.getCallmasterByTransTime(UserInfo.getInstance(),key1, key2, key3);
			//-- second copy to be modified; the first stays as the original ----------------
			CallmasterBean newBean = bcc.getCallmasterByTransTime(UserInfo.getInstance(),key1, key2, key3);
			
			if(newBean == null)
				throw new Exception(M.stou("ไม่สามารถแก้ไขข้อมมูลได้เนื่องจากไม่พบรายการในระบบ"));
			
			//-- UPDATE BEAN --------------
			newBean.setCallType1(newCallType);
			
			//-- UPDATE SQL ---------------------
			try { 
				bcc.updateCallmaster(UserInfo.getInstance(),oldBean,newBean);
				System.out.println("--------------SAVE OB----------------"+oldCallType+" --> "+newCallType);
			}catch (Exception e) { 
				e.printStackTrace();
				// As in the inbound path, only the key values reach the caller; the cause is
				// printed to the console.
				throw new Exception("Can't update callmaster@bcc  key = "+key1+":"+key2+":"+key3);
			}
		}
		
	}

}
