/*
 * Checks whether any letter in a batch already has an in-progress postal delivery record. The
 * input is Object[] {postType, Vector of Hashtables with refDate, refNo, destination and
 * sendDate}. For each letter, the code builds a composite key and positions postdelivery@adc on
 * it. It then walks forward while the record's postType, referenceDate, referenceNo, destination
 * and sendDate all equal the letter's values. The first such record with status "S" stops the
 * check. That check returns the letter's refNo, a fixed message and the record's lotNo. An empty
 * string means no letter matched.
 */
package rte.bl.adc.delivery;

import java.util.Hashtable;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RteCheckDuplicateInProgress extends Mrte{
	
	public boolean paramOK(Object p_input)
	{
		return true;
	}
	
	public Object result(Object p_input) throws Exception
	{
		Object[] inputAry = (Object[]) p_input;
		return checkDuplicateInProgress((String)inputAry[0] ,(Vector) inputAry[1]);		
	}

	private String checkDuplicateInProgress(String postType , Vector letters) throws Exception{
		System.out.println("do checkDuplicateInProgress");
		Mrecord postDelivery = CFile.opens("postdelivery@adc");
		for(int i=0;i<letters.size();i++){
			Hashtable letter = (Hashtable)letters.get(i);
			// The key concatenates postType, refDate, refNo left-justified and space-padded to 20
			// characters, destination padded to 60, and sendDate. For example, refNo "A1" adds
			// "A1" followed by 18 spaces.
			boolean found = postDelivery.equalGreat(postType+(String) letter.get("refDate") + 
					String.format("%-20s", (String) letter.get("refNo")) + String.format("%-60s", (String) letter.get("destination")) + (String) letter.get("sendDate"));
			System.out.println("--in--");
			System.out.println(postType);
			System.out.println((String) letter.get("refDate"));
			System.out.println((String) letter.get("refNo"));
			System.out.println((String) letter.get("destination"));
			System.out.println((String) letter.get("sendDate"));
			System.out.println("--compareTo--");
			System.out.println(postDelivery.get("postType"));
			System.out.println(postDelivery.get("referenceDate"));
			System.out.println(postDelivery.get("referenceNo"));
			System.out.println(postDelivery.get("destination"));
			System.out.println(postDelivery.get("sendDate"));
			// walk only the records whose key fields match this letter
			while(found &&
					(postDelivery.get("postType").compareTo(postType)) == 0 && 
					(postDelivery.get("referenceDate")).compareTo((String) letter.get("refDate")) == 0 &&
					(postDelivery.get("referenceNo")).compareTo((String) letter.get("refNo")) == 0 && 
					(postDelivery.get("destination")).compareTo((String) letter.get("destination")) == 0 &&
					(postDelivery.get("sendDate")).compareTo((String) letter.get("sendDate")) == 0){
				// Only status "S" counts as in progress. Matching records with any other status
				// are skipped by next().
				if((postDelivery.get("status")).compareTo("S") == 0){
					return (String)letter.get("refNo")+" "+M.stou("\u00c1\u00d5\u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00ca\u00e8\u00a7\u00b7\u00d5\u00e8\u00a1\u00d3\u00c5\u00d1\u00a7\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00cd\u00c2\u00d9\u00e8\u00e1\u00c5\u00e9\u00c7")+" lot:"+postDelivery.get("lotNo");
				}
				found = postDelivery.next();
			}
		}
		return "" ;
	}
	
}
