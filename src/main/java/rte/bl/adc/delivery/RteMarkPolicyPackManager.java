/*
 * Changes the hold and resend state of policy packs in sendpolicypack@adc. The input is Object[]
 * {action, Vector of String[] items, userId}. Each item holds policyNo at index 0, remark at index
 * 1 and planCode at index 2, and planCode plus policyNo is the key. A fully processed batch
 * returns Boolean true. Otherwise a String message comes back, so callers must check the returned
 * type. Each action stops at the first policy it cannot find, and updates already made to earlier
 * items are kept. Records are closed in finally blocks through closeQuietly.
 */
package rte.bl.adc.delivery;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.adc.txt.tlp.policypack.PolicyPackMain;
import utility.cfile.CFile;
import utility.support.DateInfo;

public class RteMarkPolicyPackManager extends Mrte{
	
	/**
	 * These strings are matched against the action at index 0 of the input. Any other action
	 * returns a message that includes the action name.
	 */
	private String MARK_HOLD = "MARK_HOLD";
	private String MARK_UNHOLD = "MARK_UNHOLD";
	private String MARK_RESEND = "MARK_RESEND"; 
	
	public boolean paramOK(Object p_input)
	{
		return true;
	}
	
	public Object result(Object p_input)
	{
		System.out.println("CALL RteMarkPolicyPackManager");
		Object[] inputAry = (Object[]) p_input;
		String action = (String) inputAry[0];
		Vector items = (Vector) inputAry[1];
		String userId = (String) inputAry[2];
		if(action.compareTo(MARK_HOLD) == 0){
			return markHold(items , userId);
		}else if(action.compareTo(MARK_UNHOLD) == 0){
			return markUnhold(items , userId);
		}else if(action.compareTo(MARK_RESEND) == 0){
			return markResend(items , userId);
		}
		return new String(M.stou("\u00bf\u00a7\u00a1\u00ec\u00aa\u00d1\u00b9 mark \u00e4\u00c1\u00e8\u00b6\u00d9\u00a1\u00b5\u00e9\u00cd\u00a7 "+action));
	}
	
	/**
	 * Stops at the first policy that is missing or already sent. Policies processed before it stay
	 * updated. Each policy starts from today and the given user.
	 */
	private Object markHold(Vector items , String userId){
		System.out.println("-- MARK HOLD --");
		// userId is reassigned inside the loop, so the caller's value is kept in user and each
		// item starts again from today and that user.
		String today = DateInfo.sysDate(), user = userId;
		Mrecord sendPolicyPack = null, remarkPolicyPack = null;
		try{
			sendPolicyPack = CFile.opens("sendpolicypack@adc");
			remarkPolicyPack = CFile.opens("remarkpolicypack@adc");
		}catch(Exception e){
			// sendPolicyPack may already be open when opening remarkPolicyPack fails. closeQuietly
			// ignores the null case.
			closeQuietly(sendPolicyPack);
			e.printStackTrace();
			return new String("Error:"+ e.getMessage());
		}
		try{
		for(int i=0;i<items.size();i++){
			String[] item = (String[]) items.get(i);
			String holdDate = today; userId = user;
			String policyNo = item[0];
			String remark = item[1];
			String planCode = item[2];
			if(!sendPolicyPack.equal(planCode+policyNo))return new String("Can not found "+ policyNo + " in "+sendPolicyPack.name());
			// A valid sendDate means the pack has already gone out. The message includes that
			// date, formatted with DateInfo.formatDate(1, ...), and the round.
			if(M.dateok(sendPolicyPack.get("sendDate")))return new String(policyNo+" \u00c1\u00d5\u00a1\u00d2\u00c3\u00ca\u00e8\u00a7\u00e4\u00bb\u00e0\u00c3\u00d5\u00c2\u00ba\u00c3\u00e9\u00cd\u00c2\u00e1\u00c5\u00e9\u00c7 "+DateInfo.formatDate(1,sendPolicyPack.get("sendDate"))+" \u00c3\u00cd\u00ba "+sendPolicyPack.get("round"));
			// An active hold is one with a valid holdDate and no valid unholdDate. It keeps its
			// original date and user. So if user U1 holds a pack and U2 holds it again later,
			// holdDate and holdUserID stay U1's and only the remark changes.
			if(M.dateok(sendPolicyPack.get("holdDate")) && !M.dateok(sendPolicyPack.get("unholdDate"))){
				holdDate = sendPolicyPack.get("holdDate");
				userId = sendPolicyPack.get("holdUserID");
			}
			sendPolicyPack.set("holdDate",holdDate);
			sendPolicyPack.set("holdUserID",userId);
			sendPolicyPack.set("unholdDate","00000000");
			sendPolicyPack.set("unholdUserID","");
			sendPolicyPack.update();
			// The remark key includes holdDate. Re-holding under an active hold overwrites the
			// same remark row, while a new hold date adds a new row.
			if(remarkPolicyPack.equal(planCode+policyNo+holdDate)){
				remarkPolicyPack.set("remark",remark);
				remarkPolicyPack.update();
			}else{
				remarkPolicyPack.set("planCode",planCode);
				remarkPolicyPack.set("policyNo",policyNo);
				remarkPolicyPack.set("holdDate",holdDate);
				remarkPolicyPack.set("remark",remark);
				remarkPolicyPack.insert();
			}
		}
		return new Boolean(true);	
		}finally{
			closeQuietly(sendPolicyPack);
			closeQuietly(remarkPolicyPack);
		}
	}
	
	private Object markUnhold(Vector items , String userId){
		System.out.println("-- MARK UNHOLD --");
		String today = DateInfo.sysDate(), user = userId;
		Mrecord sendPolicyPack = null;
		try{
			sendPolicyPack = CFile.opens("sendpolicypack@adc");
		}catch(Exception e){
			e.printStackTrace();
			return new String("Error:"+ e.getMessage());
		}
		try{
		for(int i=0;i<items.size();i++){
			String[] item = (String[]) items.get(i);
			String unholdDate = today; userId = user;
			String policyNo = item[0];
			String planCode = item[2];
			if(!sendPolicyPack.equal(planCode+policyNo))return new String("Can not found "+ policyNo + " in "+sendPolicyPack.name());
			// A valid unholdDate already on the record is kept together with its user, so repeated
			// unholds do not change who unheld the pack. retrieveDate is still recomputed each
			// time.
			if(M.dateok(sendPolicyPack.get("unholdDate"))){
				unholdDate = sendPolicyPack.get("unholdDate");
				userId = sendPolicyPack.get("unholdUserID");
			}
			sendPolicyPack.set("unholdDate",unholdDate);
			sendPolicyPack.set("unholdUserID",userId);
			// The new retrieveDate comes from PolicyPackMain.decideSendDate applied to the current
			// time.
			sendPolicyPack.set("retrieveDate",PolicyPackMain.decideSendDate(DateInfo.sysTime(0)));
			sendPolicyPack.update();
		}
		return new Boolean(true);
		}finally{
			closeQuietly(sendPolicyPack);
		}
	}
	
	private Object markResend(Vector items , String userId){
		System.out.println("-- MARK UNHOLD --");
		String sysDate = DateInfo.sysDate();
		Mrecord sendPolicyPack = null;
		try{
			sendPolicyPack = CFile.opens("sendpolicypack@adc");
		}catch(Exception e){
			e.printStackTrace();
			return new String("Error:"+ e.getMessage());
		}		
		try{
		// Unlike hold and unhold, resend does not check the hold state or an existing sendDate. It
		// only needs the record to exist.
		for(int i=0;i<items.size();i++){
			String[] item = (String[]) items.get(i);
			String policyNo = item[0];
			String planCode = item[2];
			if(!sendPolicyPack.equal(planCode+policyNo))return new String("Can not found "+ policyNo + " in "+sendPolicyPack.name());
			sendPolicyPack.set("retrieveDate" , PolicyPackMain.decideSendDate(DateInfo.sysTime(0)));
			sendPolicyPack.set("sendDate" , "00000000");
			sendPolicyPack.set("round" , "");
			sendPolicyPack.update();
		}
		return new Boolean(true);
		}finally{
			closeQuietly(sendPolicyPack);
		}
	}

	/**
	 * Skips null records and swallows close errors after printing them. This way a failed close
	 * neither prevents the next record from closing nor replaces the method's return value.
	 */
	private static void closeQuietly(Mrecord rec){
		if(rec == null)return;
		try{
			rec.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	
}
