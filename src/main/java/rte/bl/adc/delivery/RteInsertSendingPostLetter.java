/*
 * Records each letter in a batch as sent by inserting one postdelivery@adc row with status "S".
 * That is the status RteCheckDuplicateInProgress treats as in progress. The input is Object[]
 * {postType, Vector of Hashtables}, and each Hashtable supplies the row's other fields by key. The
 * same Vector is returned on success. If an insert fails, the exception stops the loop, but rows
 * already inserted for earlier letters remain. The record is closed in every case.
 */
package rte.bl.adc.delivery;

import java.util.Hashtable;
import java.util.Vector;

import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RteInsertSendingPostLetter extends Mrte{
	
	public boolean paramOK(Object p_input)
	{
		return true;
	}
	
	public Object result(Object p_input) throws Exception
	{
		Object[] inputAry = (Object[]) p_input;
		return insertSending((String)inputAry[0] ,(Vector) inputAry[1]);		
	}
	
	private Vector insertSending(String postType ,Vector letters) throws Exception{
		Mrecord postDelivery = CFile.opens("postdelivery@adc");
		try {
		for(int i=0;i<letters.size();i++){
			Hashtable letter = (Hashtable) letters.get(i);
			postDelivery.set(' ');
			postDelivery.set("postType" , postType);
			postDelivery.set("referenceDate" ,(String) letter.get("refDate"));
			postDelivery.set("referenceNo" ,(String) letter.get("refNo"));
			postDelivery.set("sendDate" ,(String) letter.get("sendDate"));
			postDelivery.set("sectionCode" ,(String) letter.get("sectionCode"));
			postDelivery.set("lotNo" ,(String) letter.get("lotNo"));
			postDelivery.set("postOption" ,(String) letter.get("postOption"));
			postDelivery.set("sender" ,(String) letter.get("sender"));
			postDelivery.set("destination" ,(String) letter.get("destination"));
			postDelivery.set("rcNo" ,(String) letter.get("rcNo"));
			postDelivery.set("status","S");
			// name() puts the file name in the error message.
			if(!postDelivery.insert()) throw new Exception("can not insert "+postDelivery.name());
		}
		return letters;	
		} finally {
			postDelivery.close();
		}
	}
}
