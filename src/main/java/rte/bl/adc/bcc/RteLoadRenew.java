/*
 * Loads a list of call rows into either the call-renewal tables (type "R") or the call-concall
 * tables (type "C"), returning an empty string when every row goes in or a message for the first
 * row that fails. result reads the list and the type, and uploadTemp walks the rows in order: it
 * maps each old policy number to a temp policy number, derives a status time from a per-policy
 * counter, and sends the row by its status1 value to insertOpen, insertFollow or insertClose. Each
 * of these picks the R or C variant from the shared type field, which result must set first. An
 * open inserts the call row and its first status row; a follow-up or close finds that call row by
 * temp policy, transDate and transTime, updates its last status and adds a status row, and a close
 * also adds a detail row. revertUpdate and confirmUpdate act on call rows whose callType1 is "XX",
 * either deleting them with their status and detail rows or setting that field to "1".
 */
package rte.bl.adc.bcc;

import layout.bean.bcc.CallconcallBean;
import layout.bean.bcc.CallconcallRecord;
import layout.bean.bcc.CallconcalldetailBean;
import layout.bean.bcc.CallconcalldetailRecord;
import layout.bean.bcc.CallconcallstatusBean;
import layout.bean.bcc.CallconcallstatusRecord;
import layout.bean.bcc.CallrenewalBean;
import layout.bean.bcc.CallrenewalRecord;
import layout.bean.bcc.CallrenewaldetailBean;
import layout.bean.bcc.CallrenewaldetailRecord;
import layout.bean.bcc.CallrenewalstatusBean;
import layout.bean.bcc.CallrenewalstatusRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCallconcallBcc;
import rte.bl.crm.datarequest.internal.SelectCallconcalldetailBcc;
import rte.bl.crm.datarequest.internal.SelectCallconcallstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallrenewalBcc;
import rte.bl.crm.datarequest.internal.SelectCallrenewaldetailBcc;
import rte.bl.crm.datarequest.internal.SelectCallrenewalstatusBcc;

import utility.cfile.XTempList;

/**
 * Keeps the load type in a field between result and the insert, revert and confirm methods, so one
 * instance handles one load at a time. The user passed to every lookup and write comes from the
 * base class.
 */
public class RteLoadRenew extends MrteUsr {

	// parameter : {XTempList to load, String type = "R" or "C"}
	// return : error messages
	
	String type ;
	
	/**
	 * Accepts any parameters; a wrong shape only shows up when result casts them.
	 */
	public boolean paramOK(Object params) {
		return true;
	}

	/**
	 * Expects an Object array with the XTempList at index 0 and the type string at index 1. The
	 * casts run outside the try, so a wrong shape fails with the cast or index exception itself.
	 * An exception from the load is printed and rethrown as a plain Exception with the "error >> "
	 * prefix. The returned string is empty when all rows load, which includes an empty list, and
	 * otherwise holds the message of the row that stopped the load. The initial "success" value is
	 * never returned, because uploadTemp's result always replaces it.
	 */
	@Override
	public Object result(Object params) throws Exception {
		System.out.println("do RteLoadRenew");
		Object[] args = (Object[]) params;
		XTempList allReq = (XTempList) args[0]; 
		type = (String)args[1];
		String error = "success";
		try {
			error = uploadTemp(allReq);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("error >> " + e.getMessage());
		}
		return error;
	}

	
	/**
	 * Maps an old policy number to the temp policy number of its application, looked up for the
	 * current user. It yields an empty string when no application is found, and uploadTemp then
	 * uses that empty value as tempPolicyNo in every row it writes for the policy.
	 */
	private String getTempPolicyNo(String oldPolicy) throws Exception{
		UnderwriteData underwriteData = new UnderwriteData();
		NbapplicationBean nbapp = underwriteData.getNbapplicationCbranchByPolicyNo(this.user, oldPolicy);
		String tempPolicyNo = "";
		if(nbapp != null)
			tempPolicyNo = nbapp.getTempPolicyNo();
		return tempPolicyNo;
	}
	
	/**
	 * Processes rows in list order and stops at the first one whose insert returns a message, so
	 * earlier rows stay written and later rows are not touched. Exceptions from the lookups or
	 * from the dispatch methods propagate to result. Returns the last message, which is empty when
	 * every row succeeded.
	 */
	private String uploadTemp(XTempList allReq) throws Exception {
		String error = "";
		// Starts empty, so a first row whose temp policy is also empty does not count as a change;
		// the counter is zero at that point anyway.
		String prevTempPolicyNo = "";
		// Per-policy counter that becomes the status time. It only keeps growing while consecutive
		// rows share one temp policy, so the rows of a policy are expected to be adjacent. A
		// policy that comes back after another one restarts from zero and repeats its earlier
		// status times.
		int running=0;
		String curTmpPolicyNo="";
		int curRunning=running;
		for (boolean b = allReq.first(); b; b = allReq.next()){
			// Runs one underwriting lookup per row, even when consecutive rows carry the same
			// policy number.
			curTmpPolicyNo = getTempPolicyNo(allReq.get("policyNo"));
			// restart the running number for each new temp policy
			if(prevTempPolicyNo.compareTo(curTmpPolicyNo) != 0){
				prevTempPolicyNo = curTmpPolicyNo;
				running = 0;
			}

			System.out.println(allReq.get("policyNo")+ " -->> "+ curTmpPolicyNo);
			System.out.println("det length:"+allReq.get("detail").trim().length());
			// Worked example for one temp policy. Row A with blank detail gets 1. Rows B (detail,
			// seq 01) and C (detail, seq 02) both get 2. Row D with blank detail gets 3.
			// The counter advances on a blank-detail row and on the first detail line of a close,
			// so the detail lines of one close share its status time and are told apart by seqNo.
			if(allReq.get("detail").trim().length() == 0 || allReq.get("seq").compareTo("01") == 0){
				running++;
				System.out.println("increase count to :"+ running);
			}
			// If the first row of a policy has a detail and seq "02", the counter is not advanced
			// and stays 0. That row's status time is then built from "0", the same value any
			// earlier uncounted row would get.
			curRunning = running;
			System.out.println("set curCount:"+curRunning);
			
			// Every field except statusTime is taken from the row as it is. yyyy, mm and the two
			// due dates reach only the open path, status2 only the follow-up and close paths, and
			// seq and detail only the close path.
			String transDate = allReq.get("transDate");
			String transTime = allReq.get("transTime");
			String callType1 = allReq.get("callType1");
			String callType2 = allReq.get("callType2");
			String causeType = allReq.get("causeType");
			String statusDate = allReq.get("statusDate");
			// The status time comes from the counter text, not from the input row. For example,
			// the third counted row of a policy gets a status time made from "3", whatever the
			// row's own time was.
			String statusTime = M.setlen(""+curRunning,6);
			String status1 = allReq.get("status1");
			String status2 = allReq.get("status2");
			String seqNo = allReq.get("seq");
			String detail = allReq.get("detail");
			String userID = allReq.get("userID");
			String yyyy = allReq.get("yyyy");
			String mm = allReq.get("mm");
			String startDueDate = allReq.get("startDueDate");
			String endDueDate = allReq.get("endDueDate");
			
			// status1 chooses the action: "1" opens a call, "2" adds a follow-up and "4" closes
			// it. A follow-up or close needs the call row of the same temp policy, transDate and
			// transTime to exist already, either from an earlier open row in this list or from
			// earlier data. Otherwise its lookup finds nothing and the load stops with a message.
			if (status1.equals("1")) {
				System.out.println(">>insert open<<");
				error = insertOpen(curTmpPolicyNo, transDate, transTime, callType1,
					callType2, causeType, statusDate, statusTime, status1, userID, yyyy, mm, startDueDate, endDueDate);
			if(error.length() >0)
				return error;
			} else if (status1.equals("2")) {
				System.out.println(">>insert follow<<");
				error = insertFollow(curTmpPolicyNo, transDate, transTime, statusDate,
					statusTime, status1, status2, userID);
			//UW update :callconcall [tempPolicyNo, transDate, transTime], lastStatus1, statusDate, statusTime, receiverID
			//insert callconcallStatus [tempPolicyNo, transDate, transTime, statusDate, statusTime], status1, status2, userID
			if(error.length() >0)
				return error;
			} else if (status1.equals("4")) {
				System.out.println(">>insert close<<");
				error = insertClose(curTmpPolicyNo, transDate, transTime, statusDate,
					statusTime, status1, status2, seqNo, detail, userID);
			//UW update :callconcall [tempPolicyNo, transDate, transTime], lastStatus1, statusDate, statusTime, receiverID only while it is still zeros
			//insert callconcallStatus [tempPolicyNo, transDate, transTime, statusDate, statusTime], status1, status2, userID
			if(error.length() >0)
				return error;
			} else {
				// An unknown status stops the load and its message is returned.
				System.out.println("fault! found weird status");
				error = "fault! found weird status";
				return error;
			}

		}
		return error;
	}

	/**
	 * Routes an open to the renewal or concall variant by type; both variants take the same fields
	 * and write the same columns.
	 */
	private String insertOpen(String curTmpPolicyNo, String transDate,
			String transTime, String callType1, String callType2,
			String causeType, String statusDate, String statusTime,
			String status1, String userID, String yyyy, String mm, String startDueDate, String endDueDate) throws Exception {
		if(type.compareTo("R") == 0){
			return insertOpenTypeR(curTmpPolicyNo, transDate,
				transTime, callType1, callType2,
				causeType, statusDate, statusTime,
				status1, userID, yyyy, mm,  startDueDate, endDueDate);
		} else if(type.compareTo("C") == 0){
			return insertOpenTypeC(curTmpPolicyNo, transDate,
				transTime, callType1, callType2,
				causeType, statusDate, statusTime,
				status1, userID, yyyy, mm,  startDueDate, endDueDate);
		} else {
			// Thrown rather than returned, so an invalid type ends the load through result's
			// exception path instead of with a returned message. With an empty list this is never
			// reached.
			throw new Exception(" Type "+type+" Load Invalid");
		} 
		
	}
	
	/**
	 * Writes the concall call row first and then its first status row. If the call insert fails,
	 * the status row is not attempted; if the status insert fails, the call row already written
	 * stays. receiveDate copies transDate, and receiverID starts as seven zeros, the value the
	 * close path checks before it fills in the user.
	 */
	private String insertOpenTypeC(String curTmpPolicyNo, String transDate,
			String transTime, String callType1, String callType2,
			String causeType, String statusDate, String statusTime,
			String status1, String userID, String yyyy, String mm, String startDueData, String endDueDate) throws Exception {
		CallconcallBean.newInstance();
		Record callFile = CallconcallRecord.getRecord(CallconcallBean.newInstance());
		callFile.set("tempPolicyNo",
				curTmpPolicyNo);
		callFile.set("transDate",
				transDate);
		callFile.set("transTime",
				transTime);
		callFile.set("receiveDate",
				transDate);
		callFile.set("receiverID",
				"0000000");
		callFile.set("callType1",
				callType1);
		callFile.set("callType2",
				callType2);
		callFile.set("causeType",
				causeType);

		callFile.set("lastStatus1",
				status1);
		callFile.set("statusDate",
				statusDate);
		callFile.set("statusTime",
				statusTime);
		callFile.set("yyyy",
				yyyy);
		callFile.set("mm",
				mm);
		callFile.set("startDueDate",
				startDueData);
		callFile.set("endDueDate",
				endDueDate);

		System.out.println("go to callFile insert "+ curTmpPolicyNo+ " "+ transDate + " "+ transTime);
		// Any exception from the conversion or the insert becomes a message naming the row's keys
		// instead of propagating, so uploadTemp stops there and returns that message.
		try {
			CallconcallBean bean = CallconcallRecord.getCallconcallBean(callFile);
			BccCenter bcc = new BccCenter();
			bcc.insertCallconcall(user, bean);
		} catch (Exception e) {
			return curTmpPolicyNo+ " "+ transDate + " "+ transTime + " can not insert callconcall@bcc";
		}
		
		Record staFile = CallconcallstatusRecord.getRecord(CallconcallstatusBean.newInstance());
		staFile.set("tempPolicyNo",
				curTmpPolicyNo);
		staFile.set("transDate",
				transDate);
		staFile.set("transTime",
				transTime);
		staFile.set("statusDate",
				statusDate);
		staFile.set("statusTime",
				statusTime);
		staFile.set("status1",
				status1);
		// An open has no second status, so status2 is stored empty whatever the input row holds.
		staFile.set("status2",
				"");
		staFile.set("userID",
				userID);

		System.out.println("go to staFile insert " + curTmpPolicyNo + " "
				+ transDate + " " + transTime + " " + statusDate + " "
				+ statusTime + " " + status1);
		try {
			CallconcallstatusBean bean = CallconcallstatusRecord.getCallconcallstatusBean(staFile);
			BccCenter bcc = new BccCenter();
			
			bcc.insertCallconcallstatus(user, bean);
		} catch (Exception e) {
			return  curTmpPolicyNo + " "
					+ transDate + " " + transTime + " can not insert callconcallstatus@bcc";
		}
		return "";
	}

	/**
	 * Same steps as insertOpenTypeC, against the renewal call and status tables. Its messages name
	 * callrenewal and callrenewalstatus, so the returned text shows which of the two writes
	 * failed.
	 */
	private String insertOpenTypeR(String curTmpPolicyNo, String transDate,
			String transTime, String callType1, String callType2,
			String causeType, String statusDate, String statusTime,
			String status1, String userID, String yyyy, String mm, String startDueData, String endDueDate) throws Exception {
		CallrenewalBean.newInstance();
		Record callFile = CallrenewalRecord.getRecord(CallrenewalBean.newInstance());
		callFile.set("tempPolicyNo",
				curTmpPolicyNo);
		callFile.set("transDate",
				transDate);
		callFile.set("transTime",
				transTime);
		callFile.set("receiveDate",
				transDate);
		callFile.set("receiverID",
				"0000000");
		callFile.set("callType1",
				callType1);
		callFile.set("callType2",
				callType2);
		callFile.set("causeType",
				causeType);

		callFile.set("lastStatus1",
				status1);
		callFile.set("statusDate",
				statusDate);
		callFile.set("statusTime",
				statusTime);
		callFile.set("yyyy",
				yyyy);
		callFile.set("mm",
				mm);
		callFile.set("startDueDate",
				startDueData);
		callFile.set("endDueDate",
				endDueDate);

		System.out.println("go to callFile insert "+ curTmpPolicyNo+ " "+ transDate + " "+ transTime);
		try {
			CallrenewalBean bean = CallrenewalRecord.getCallrenewalBean(callFile);
			BccCenter bcc = new BccCenter();
			bcc.insertCallrenewal(user, bean);
		} catch (Exception e) {
			return curTmpPolicyNo+ " "+ transDate + " "+ transTime + " can not insert callrenewal@bcc";
		}
		
		Record staFile = CallrenewalstatusRecord.getRecord(CallrenewalstatusBean.newInstance());
		staFile.set("tempPolicyNo",
				curTmpPolicyNo);
		staFile.set("transDate",
				transDate);
		staFile.set("transTime",
				transTime);
		staFile.set("statusDate",
				statusDate);
		staFile.set("statusTime",
				statusTime);
		staFile.set("status1",
				status1);
		staFile.set("status2",
				"");
		staFile.set("userID",
				userID);

		System.out.println("go to staFile insert " + curTmpPolicyNo + " "
				+ transDate + " " + transTime + " " + statusDate + " "
				+ statusTime + " " + status1);
		try {
			CallrenewalstatusBean bean = CallrenewalstatusRecord.getCallrenewalstatusBean(staFile);
			BccCenter bcc = new BccCenter();
			
			bcc.insertCallrenewalstatus(user, bean);
		} catch (Exception e) {
			return  curTmpPolicyNo + " "
					+ transDate + " " + transTime + " can not insert callrenewalstatus@bcc";
		}
		return "";
	}

	/**
	 * Routes a follow-up to the renewal or concall variant by type, or throws for any other type.
	 */
	private String insertFollow(String curTmpPolicyNo, String transDate,
			String transTime, String statusDate, String statusTime,
			String status1, String status2, String userID) throws Exception {
		if(type.compareTo("R") == 0){
			return insertFollowTypeR(curTmpPolicyNo, transDate,
				transTime, statusDate, statusTime,
				status1, status2, userID);
		} else if(type.compareTo("C") == 0){
			return insertFollowTypeC(curTmpPolicyNo, transDate,
				transTime, statusDate, statusTime,
				status1, status2, userID);
		} else {
			throw new Exception(" Type "+type+" Load Invalid");
		} 
	}
	
	/**
	 * Looks up the open concall call row by temp policy, transDate and transTime. It sets the
	 * follow-up user as receiver, moves the last status to this row's status, date and
	 * counter-built time, and then adds a status row carrying both status1 and status2. The first
	 * lookup is passed to the update as the row as read, and the second lookup is the one that
	 * gets changed. Only the second lookup is checked for null, and a missing row returns a
	 * message naming the status date.
	 */
	private String insertFollowTypeC(String curTmpPolicyNo, String transDate,
			String transTime, String statusDate, String statusTime,
			String status1, String status2, String userID) throws Exception {
		BccCenter bcc = new BccCenter();
		CallconcallBean oldBean =  bcc.getCallconcallByTransTime(user, curTmpPolicyNo,
				transDate, transTime);
		
		BccCenter rbcc = new BccCenter();
		CallconcallBean newBean =  rbcc.getCallconcallByTransTime(user, curTmpPolicyNo,
				transDate, transTime);
		if(newBean == null)
			return "can found status open:"+curTmpPolicyNo + " " + statusDate ;
		
		Record callFile = CallconcallRecord.getRecord(newBean);
		// A follow-up always overwrites the receiver, unlike a close, which only replaces it under
		// a check.
		callFile.set("receiverID",userID);
		callFile.set("lastStatus1",
				status1);
		callFile.set("statusDate",
				statusDate);
		callFile.set("statusTime",
				statusTime);
		
		System.out.println("go to callFile update "+ curTmpPolicyNo+ " "+ transDate + " "+ transTime);
		// If this update fails, the method returns before adding any status row for the follow-up.
		try {
			 newBean =  CallconcallRecord.getCallconcallBean(callFile);
			 bcc = new BccCenter();
			 bcc.updateCallconcall(user, oldBean,newBean);
		} catch (Exception e) {
			return curTmpPolicyNo+ " "+ transDate + " "+ transTime + " can not update callconcall@bcc";
		}
		
		Record staFile = CallconcallstatusRecord.getRecord(CallconcallstatusBean.newInstance());
		staFile.set("tempPolicyNo",
				curTmpPolicyNo);
		staFile.set("transDate",
				transDate);
		staFile.set("transTime",
				transTime);
		staFile.set("statusDate",
				statusDate);
		staFile.set("statusTime",
				statusTime);
		staFile.set("status1",
				status1);
		staFile.set("status2",
				status2);
		staFile.set("userID", 
				userID);

		System.out.println("go to staFile insert " + curTmpPolicyNo + " "
				+ transDate + " " + transTime + " " + statusDate + " "
				+ statusTime + " " + status1 + " " + status2);
		try {
			CallconcallstatusBean bean = CallconcallstatusRecord.getCallconcallstatusBean(staFile);
			BccCenter bccc = new BccCenter();
			
			bccc.insertCallconcallstatus(user, bean);
		} catch (Exception e) {
			return curTmpPolicyNo + " "
					+ transDate + " " + transTime + " can not insert callconcallstatus@bcc";
		}
		return "";
	}
	/**
	 * Same steps as insertFollowTypeC, against the renewal call and status tables, with
	 * renewal-named error messages.
	 */
	private String insertFollowTypeR(String curTmpPolicyNo, String transDate,
			String transTime, String statusDate, String statusTime,
			String status1, String status2, String userID) throws Exception {
		BccCenter bcc = new BccCenter();
		CallrenewalBean oldBean =  bcc.getCallrenewalByTransTime(user, curTmpPolicyNo,
				transDate, transTime);
		
		BccCenter rbcc = new BccCenter();
		CallrenewalBean newBean =  rbcc.getCallrenewalByTransTime(user, curTmpPolicyNo,
				transDate, transTime);
		if(newBean == null)
			return "can found status open:"+curTmpPolicyNo + " " + statusDate ;
		
		Record callFile = CallrenewalRecord.getRecord(newBean);
		callFile.set("receiverID",userID);
		callFile.set("lastStatus1",
				status1);
		callFile.set("statusDate",
				statusDate);
		callFile.set("statusTime",
				statusTime);
		
		System.out.println("go to callFile update "+ curTmpPolicyNo+ " "+ transDate + " "+ transTime);
		try {
			 newBean =  CallrenewalRecord.getCallrenewalBean(callFile);
			 bcc = new BccCenter();
			 bcc.updateCallrenewal(user, oldBean,newBean);
		} catch (Exception e) {
			return curTmpPolicyNo+ " "+ transDate + " "+ transTime + " can not update callrenewal@bcc";
		}

		
		Record staFile = CallrenewalstatusRecord.getRecord(CallrenewalstatusBean.newInstance());
		staFile.set("tempPolicyNo",
				curTmpPolicyNo);
		staFile.set("transDate",
				transDate);
		staFile.set("transTime",
				transTime);
		staFile.set("statusDate",
				statusDate);
		staFile.set("statusTime",
				statusTime);
		staFile.set("status1",
				status1);
		staFile.set("status2",
				status2);
		staFile.set("userID", 
				userID);

		System.out.println("go to staFile insert " + curTmpPolicyNo + " "
				+ transDate + " " + transTime + " " + statusDate + " "
				+ statusTime + " " + status1 + " " + status2);
		try {
			CallrenewalstatusBean bean = CallrenewalstatusRecord.getCallrenewalstatusBean(staFile);
			BccCenter bccc = new BccCenter();
			
			bccc.insertCallrenewalstatus(user, bean);
		} catch (Exception e) {
			return curTmpPolicyNo + " "
					+ transDate + " " + transTime + " can not insert callrenewalstatus@bcc";
		}
		return "";
	}

	/**
	 * seqNo and detail are passed only on this path, because only a close writes detail rows.
	 */
	private String insertClose(String curTmpPolicyNo, String transDate,
			String transTime, String statusDate, String statusTime,
			String status1, String status2, String seqNo, String detail, String userID) throws Exception {
		if(type.compareTo("R") == 0){
			return insertCloseTypeR(curTmpPolicyNo, transDate,
				transTime, statusDate, statusTime,
				status1, status2, seqNo, detail, userID);
		} else if(type.compareTo("C") == 0){
			return insertCloseTypeC(curTmpPolicyNo, transDate,
				transTime, statusDate, statusTime,
				status1, status2, seqNo, detail, userID);
		} else {
			throw new Exception(" Type "+type+" Load Invalid");
		} 

	}
	/**
	 * Updates the renewal call row much like a follow-up, adds a status row only for the first
	 * line or a line with blank seq, and always adds one detail row with temp policy, status date,
	 * status time, seqNo and text. All lines of one close share a status time, so every line
	 * repeats the call row update with the same status values while the status row is written
	 * once.
	 */
	private String insertCloseTypeR(String curTmpPolicyNo, String transDate,
			String transTime, String statusDate, String statusTime,
			String status1, String status2, String seqNo, String detail, String userID) throws Exception {
		BccCenter bcc = new BccCenter();
		CallrenewalBean oldBean =  bcc.getCallrenewalByTransTime(user, curTmpPolicyNo,
				transDate, transTime);
		
		BccCenter rbcc = new BccCenter();
		CallrenewalBean newBean =  rbcc.getCallrenewalByTransTime(user, curTmpPolicyNo,
				transDate, transTime);
		if(newBean == null)
			return "can found status open:"+curTmpPolicyNo + " " + statusDate ;
		
		Record callFile = CallrenewalRecord.getRecord(newBean);
		// Unlike a follow-up, the receiver is replaced only when the M.itis check of the trimmed
		// stored value against '0' holds, so a receiver stored earlier can survive the close.
		if(M.itis(callFile.get("receiverID").trim(), '0'))
			callFile.set("receiverID",userID);
		callFile.set("lastStatus1",
				status1);
		callFile.set("statusDate",
				statusDate);
		callFile.set("statusTime",
				statusTime);
		
		System.out.println("go to callFile update "+ curTmpPolicyNo+ " "+ transDate + " "+ transTime);
		try {
			 newBean =  CallrenewalRecord.getCallrenewalBean(callFile);
			 bcc = new BccCenter();
			 bcc.updateCallrenewal(user, oldBean,newBean);
		} catch (Exception e) {
			return curTmpPolicyNo+ " "+ transDate + " "+ transTime + " can not update callrenewal@bcc ";
		}
		// status row is written only for the first detail line
		if(seqNo.compareTo("01") == 0 || seqNo.trim().length() == 0) {
			// A blank seqNo also writes the status row, which covers a close row that has no
			// detail lines. A line with seq "02" depends on the "01" line having already written
			// this row.
			Record staFile = CallrenewalstatusRecord.getRecord(CallrenewalstatusBean.newInstance());
			staFile.set("tempPolicyNo",
					curTmpPolicyNo);
			staFile.set("transDate",
					transDate);
			staFile.set("transTime",
					transTime);
			staFile.set("statusDate",
					statusDate);
			staFile.set("statusTime",
					statusTime);
			staFile.set("status1",
					status1);
			staFile.set("status2",
					status2);
			staFile.set("userID",
					userID);
			
			System.out.println("go to staFile insert " + curTmpPolicyNo + " "
					+ transDate + " " + transTime + " " + statusDate + " "
					+ statusTime + " " + status1 + " " + status2);
			try {
				CallrenewalstatusBean bean = CallrenewalstatusRecord.getCallrenewalstatusBean(staFile);
				BccCenter bccc = new BccCenter();
				
				bccc.insertCallrenewalstatus(user, bean);
			} catch (Exception e) {
				return curTmpPolicyNo + " "
						+ transDate + " " + transTime + " can not insert callrenewalstatus@bcc";
			}
		}
		
		// The detail row is inserted for every close line, even when seq and detail are both
		// blank. It carries no transDate or transTime, so it is linked to its close only through
		// temp policy, status date and status time.
		Record renewDetFile = CallrenewaldetailRecord.getRecord(CallrenewaldetailBean.newInstance());
		renewDetFile.set("tempPolicyNo",
					curTmpPolicyNo);
		
		renewDetFile.set("statusDate",
			statusDate);
		renewDetFile.set("statusTime",
			statusTime);
		renewDetFile.set("seqNo",
				seqNo);
		renewDetFile.set("detail",
				detail);
			
		System.out.println("go to renewDetFile insert " + curTmpPolicyNo + " "
					+ transDate + " " + transTime + " " + statusDate + " "
					+ statusTime);
		try {
			CallrenewaldetailBean bean = CallrenewaldetailRecord.getCallrenewaldetailBean(renewDetFile);
			BccCenter bccc = new BccCenter();
			
			bccc.insertCallrenewaldetail(user, bean);
		} catch (Exception e) {
			// Unlike the other messages, this one names the status date and time, which are the
			// detail row's own fields, rather than transDate and transTime.
			return curTmpPolicyNo + " "
						+ statusDate + " "  + statusTime + " can not insert callrenewaldetail@bcc ";
		}
		return "";
	}
	/**
	 * Same steps as insertCloseTypeR, against the concall call, status and detail tables, with
	 * concall-named error messages.
	 */
	private String insertCloseTypeC(String curTmpPolicyNo, String transDate,
			String transTime, String statusDate, String statusTime,
			String status1, String status2, String seqNo, String detail, String userID) throws Exception {
		BccCenter bcc = new BccCenter();
		CallconcallBean oldBean =  bcc.getCallconcallByTransTime(user, curTmpPolicyNo,
				transDate, transTime);
		
		BccCenter rbcc = new BccCenter();
		CallconcallBean newBean =  rbcc.getCallconcallByTransTime(user, curTmpPolicyNo,
				transDate, transTime);
		if(newBean == null)
			return "can found status open:"+curTmpPolicyNo + " " + statusDate ;
		
		Record callFile = CallconcallRecord.getRecord(newBean);
		if(M.itis(callFile.get("receiverID").trim(), '0'))
			callFile.set("receiverID",userID);
		callFile.set("lastStatus1",
				status1);
		callFile.set("statusDate",
				statusDate);
		callFile.set("statusTime",
				statusTime);
		
		System.out.println("go to callFile update "+ curTmpPolicyNo+ " "+ transDate + " "+ transTime);
		try {
			 newBean =  CallconcallRecord.getCallconcallBean(callFile);
			 bcc = new BccCenter();
			 bcc.updateCallconcall(user, oldBean,newBean);
		} catch (Exception e) {
			return curTmpPolicyNo+ " "+ transDate + " "+ transTime + " can not update callconcall@bcc ";
		}
		// status row is written only for the first detail line
		if(seqNo.compareTo("01") == 0 || seqNo.trim().length() == 0) {
			Record staFile = CallconcallstatusRecord.getRecord(CallconcallstatusBean.newInstance());
			staFile.set("tempPolicyNo",
					curTmpPolicyNo);
			staFile.set("transDate",
					transDate);
			staFile.set("transTime",
					transTime);
			staFile.set("statusDate",
					statusDate);
			staFile.set("statusTime",
					statusTime);
			staFile.set("status1",
					status1);
			staFile.set("status2",
					status2);
			staFile.set("userID",
					userID);
			
			System.out.println("go to staFile insert " + curTmpPolicyNo + " "
					+ transDate + " " + transTime + " " + statusDate + " "
					+ statusTime + " " + status1 + " " + status2);
			try {
				CallconcallstatusBean bean = CallconcallstatusRecord.getCallconcallstatusBean(staFile);
				BccCenter bccc = new BccCenter();
				
				bccc.insertCallconcallstatus(user, bean);
			} catch (Exception e) {
				return curTmpPolicyNo + " "
						+ transDate + " " + transTime + " can not insert callconcallstatus@bcc";
			}
		}
		
		Record renewDetFile = CallconcalldetailRecord.getRecord(CallconcalldetailBean.newInstance());
		renewDetFile.set("tempPolicyNo",
					curTmpPolicyNo);
		
		renewDetFile.set("statusDate",
			statusDate);
		renewDetFile.set("statusTime",
			statusTime);
		renewDetFile.set("seqNo",
				seqNo);
		renewDetFile.set("detail",
				detail);
			
		System.out.println("go to renewDetFile insert " + curTmpPolicyNo + " "
					+ transDate + " " + transTime + " " + statusDate + " "
					+ statusTime);
		try {
			CallconcalldetailBean bean = CallconcalldetailRecord.getCallconcalldetailBean(renewDetFile);
			BccCenter bccc = new BccCenter();
			
			bccc.insertCallconcalldetail(user, bean);
		} catch (Exception e) {
			return curTmpPolicyNo + " "
						+ statusDate + " "  + statusTime + " can not insert callconcalldetail@bcc ";
		}
		return "";
	}

	/**
	 * Routes the removal of call rows whose callType1 is "XX" to the renewal or concall variant by
	 * type. It takes no parameters and acts on whatever the selection returns.
	 */
	private void revertUpdate() throws Exception {
		if(type.compareTo("R") == 0){
			revertUpdateTypeR();
		} else if(type.compareTo("C") == 0){
			revertUpdateTypeC();
		} else {
			throw new Exception(" Type "+type+" Load Invalid");
		} 
	}
	
	/**
	 * Deletes children before parents: for each renewal call row marked "XX", first its detail
	 * rows, then its status rows, then the call row itself. The call loop ends at the first row
	 * whose callType1 is not "XX". The status loop reads by temp policy and transDate and ends at
	 * the first row whose transTime differs. The detail loop reads by temp policy and status date
	 * and ends at the first row whose status time differs.
	 */
	private void revertUpdateTypeR() throws Exception {
		System.out.println("do revert");
		XTempList callRead = new SelectCallrenewalBcc()
				.selectByCallType1("XX");
		for (boolean b = callRead.first(); b
				&& callRead.get("callType1").equals("XX"); b = callRead.next()) {
			String policyNo = callRead.get("tempPolicyNo");
			String transDate = callRead.get("transDate");
			String transTime = callRead.get("transTime");
			System.out.println("callFile read:" + policyNo + " " + transDate
					+ " " + transTime);
			XTempList staRead = new SelectCallrenewalstatusBcc()
					.selectByTransDate(policyNo, transDate);
			for (boolean d = staRead.first(); d
					&& policyNo.equals(staRead.get("tempPolicyNo"))
					&& transDate.equals(staRead.get("transDate"))
					&& transTime.equals(staRead.get("transTime")); d = staRead
					.next()) {
				String statusDate = staRead.get("statusDate");
				String statusTime = staRead.get("statusTime");
				System.out.println("staFile read:" + policyNo + " " + transDate
						+ " " + transTime + " " + statusDate + " "
						+ statusTime);
				
				XTempList detRead = new SelectCallrenewaldetailBcc()
						.selectByStatusDate(policyNo, statusDate);
				for (boolean e = detRead.first(); e
						&& policyNo.equals(detRead.get("tempPolicyNo"))
						&& statusDate.equals(detRead.get("statusDate"))
						&& statusTime.equals(detRead.get("statusTime"));
							e = detRead.next()) {
					System.out.println("renewDetFile read:" + policyNo + " " + statusDate
							+ " " + statusTime);
					// Called once for each matching detail row, with only temp policy, status date
					// and status time; seqNo is not passed.
					new BccCenter().deleteCallrenewaldetail(user,
							detRead.get("tempPolicyNo"),
							detRead.get("statusDate"),
							detRead.get("statusTime"));
					System.out.println(">>>renewDetFile delete:" + policyNo + " "
							+ statusDate + " " + statusTime);
				}

				// Runs after this status row's detail rows and before the call row is removed,
				// using all five status key fields as read from the list.
				new BccCenter().deleteCallrenewalStatus(user,
						staRead.get("tempPolicyNo"), staRead.get("transDate"),
						staRead.get("transTime"), staRead.get("statusDate"),
						staRead.get("statusTime"));
				System.out.println(">>>staFile delete:" + policyNo + " "
						+ transDate + " " + transTime + " " + statusDate + " "
						+ statusTime);
			}
			// The call row is deleted last, after the status loop has handled its status rows,
			// using the three key fields read from the call list.
			new BccCenter().deleteCallrenewal(user, callRead
					.get("tempPolicyNo"), callRead.get("transDate"), callRead
					.get("transTime"));
			System.out.println(">>>callFile delete:" + policyNo + " "
					+ transDate + " " + transTime);
		}		
	}
	/**
	 * Same cascade as revertUpdateTypeR, over the concall call, status and detail tables.
	 */
	private void revertUpdateTypeC() throws Exception {
		System.out.println("do revert");
		XTempList callRead = new SelectCallconcallBcc()
				.selectByCallType1("XX");
		for (boolean b = callRead.first(); b
				&& callRead.get("callType1").equals("XX"); b = callRead.next()) {
			String policyNo = callRead.get("tempPolicyNo");
			String transDate = callRead.get("transDate");
			String transTime = callRead.get("transTime");
			System.out.println("callFile read:" + policyNo + " " + transDate
					+ " " + transTime);
			XTempList staRead = new SelectCallconcallstatusBcc()
					.selectByTransDate(policyNo, transDate);
			for (boolean d = staRead.first(); d
					&& policyNo.equals(staRead.get("tempPolicyNo"))
					&& transDate.equals(staRead.get("transDate"))
					&& transTime.equals(staRead.get("transTime")); d = staRead
					.next()) {
				String statusDate = staRead.get("statusDate");
				String statusTime = staRead.get("statusTime");
				System.out.println("staFile read:" + policyNo + " " + transDate
						+ " " + transTime + " " + statusDate + " "
						+ statusTime);
				
				XTempList detRead = new SelectCallconcalldetailBcc()
						.selectByStatusDate(policyNo, statusDate);
				for (boolean e = detRead.first(); e
						&& policyNo.equals(detRead.get("tempPolicyNo"))
						&& statusDate.equals(detRead.get("statusDate"))
						&& statusTime.equals(detRead.get("statusTime"));
							e = detRead.next()) {
					System.out.println("renewDetFile read:" + policyNo + " " + statusDate
							+ " " + statusTime);
					new BccCenter().deleteCallconcalldetail(user,
							detRead.get("tempPolicyNo"),
							detRead.get("statusDate"),
							detRead.get("statusTime"));
					System.out.println(">>>renewDetFile delete:" + policyNo + " "
							+ statusDate + " " + statusTime);
				}

				new BccCenter().deleteCallconcallstatus(user,
						staRead.get("tempPolicyNo"), staRead.get("transDate"),
						staRead.get("transTime"), staRead.get("statusDate"),
						staRead.get("statusTime"));
				System.out.println(">>>staFile delete:" + policyNo + " "
						+ transDate + " " + transTime + " " + statusDate + " "
						+ statusTime);
			}
			new BccCenter().deleteCallconcall(user, callRead
					.get("tempPolicyNo"), callRead.get("transDate"), callRead
					.get("transTime"));
			System.out.println(">>>callFile delete:" + policyNo + " "
					+ transDate + " " + transTime);
		}
	}
	/**
	 * Routes the confirmation of rows marked "XX" by type. It prints before checking the type, so
	 * an invalid type is still logged before the exception.
	 */
	private void confirmUpdate() throws Exception {
		System.out.println("do confirm");
		if(type.compareTo("R") == 0){
			confirmUpdateTypeR();
		} else if(type.compareTo("C") == 0){
			confirmUpdateTypeC();
		} else {
			throw new Exception(" Type "+type+" Load Invalid");
		} 
	}
	
	/**
	 * Changes callType1 from "XX" to "1" on each marked concall call row, so the row no longer
	 * matches the "XX" selection used here and in revertUpdate. The record read from the list is
	 * turned into two beans; only the second is changed, and both are passed to the update as the
	 * row as read and the new row.
	 */
	private void confirmUpdateTypeC() throws Exception {
		XTempList callRead = new SelectCallconcallBcc()
				.selectByCallType1("XX");
		for (boolean a = callRead.first(); a
				&& callRead.get("callType1").equals("XX"); a = callRead.next()) {
			Record rec = callRead.getRecord(CallconcallRecord
					.getRecord(CallconcallBean.newInstance()));
			CallconcallBean oldBean = CallconcallRecord.getCallconcallBean(rec);
			CallconcallBean newBean = CallconcallRecord.getCallconcallBean(rec);
			newBean.setCallType1("1");
			new BccCenter().updateCallconcall(user, oldBean, newBean);
		}
	}
	/**
	 * Same confirmation as confirmUpdateTypeC, applied to the marked renewal call rows.
	 */
	private void confirmUpdateTypeR() throws Exception {
		XTempList callRead = new SelectCallrenewalBcc()
				.selectByCallType1("XX");
		for (boolean a = callRead.first(); a
				&& callRead.get("callType1").equals("XX"); a = callRead.next()) {
			Record rec = callRead.getRecord(CallrenewalRecord
					.getRecord(CallrenewalBean.newInstance()));
			CallrenewalBean oldBean = CallrenewalRecord.getCallrenewalBean(rec);
			CallrenewalBean newBean = CallrenewalRecord.getCallrenewalBean(rec);
			newBean.setCallType1("1");
			new BccCenter().updateCallrenewal(user, oldBean, newBean);
		}
	}

}
