/*
 * Reconciles the entries of one type in matchtemppolicyno@bcc after plan codes are renumbered by
 * ConsumerUtility.newPolicyNo. checkPlan looks for an entry whose key, rewritten with the new plan
 * code, already exists as another entry. When it finds one, it moves every call record holding the
 * scanned entry's tempPolicyNo onto the other entry's tempPolicyNo, then deletes the scanned
 * entry. checkPlanCodeAndUpdateMatchtempPolicyNo then renames the keys of entries whose
 * certificate exists only under the new plan code. main runs both passes, in that order, for the
 * type given as the first argument.
 */
package rte.bl.adc.bcc;

import manit.Mrecord;

import utility.cfile.CFile;
import utility.service.ConsumerUtility;

public class RteCheackMatchtemppolicyno {


	/**
	 * Each pass uses its own instance and no fields are shared, so only the order matters:
	 * duplicates are merged before the remaining keys are renamed. With no argument, args[0]
	 * throws ArrayIndexOutOfBoundsException, which is caught and printed here like any failure
	 * from either pass.
	 */
	public static void main(String[] args) {
		try{
			new rte.bl.adc.bcc.RteCheackMatchtemppolicyno().checkPlan(args[0]);
			new rte.bl.adc.bcc.RteCheackMatchtemppolicyno().checkPlanCodeAndUpdateMatchtempPolicyNo(args[0]);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Two handles are opened on the same file: recNew is the scanning cursor and recOld is used
	 * only for point lookups, so checking for a duplicate never moves the scan position.
	 */
	public void checkPlan(String Type) throws Exception{
		Mrecord recNew = CFile.opens("matchtemppolicyno@bcc");
		Mrecord recOld = CFile.opens("matchtemppolicyno@bcc");
		
		String tempPolicyNoNew = "";
		String tempPolicyNoOld = "";
		String newPolicyNo = "";

		System.out.println("****");
		// Starts at the first entry at or after Type; the loop stops as soon as the type field
		// differs, so only the contiguous run of this type is processed.
		boolean next = recNew.equalGreat(Type);
		
		while(next && recNew.get("type").compareTo(Type)==0){
			// The key field is expected to be planCode:certNo; a key with no colon makes sKey[1]
			// throw ArrayIndexOutOfBoundsException and ends the whole pass.
			String[] sKey = recNew.get("key").split(":");

			newPolicyNo = ConsumerUtility.newPolicyNo(sKey[0]);
			
			if(newPolicyNo.compareTo(sKey[0])!=0){
				
				// For example, with Type T, key P1:555 and newPolicyNo returning Q1, recOld is
				// searched for TQ1:555.
				String key = Type+newPolicyNo+":"+sKey[1];
				System.out.println("key :" +recNew.get("tempPolicyNo"));
				if(recOld.equal(key)){

					System.out.println("dup ----------:"+Type+" :: "+recNew.get("key")+" :: "
							+recOld.get("key"));
					tempPolicyNoNew = recNew.get("tempPolicyNo");
					tempPolicyNoOld = recOld.get("tempPolicyNo");
					
					System.out.println("oldTemp ---------------: "+tempPolicyNoNew);
					System.out.println("newTemp ---------------: "+tempPolicyNoOld);
					// The scanned entry's tempPolicyNo is passed as the value to replace and the
					// duplicate's as its replacement, so all call data ends up under the entry
					// that already carries the new plan code.
					updateOutbound(tempPolicyNoNew,tempPolicyNoOld);
					updateInbound(tempPolicyNoNew,tempPolicyNoOld);
					updateAdminwork(tempPolicyNoNew,tempPolicyNoOld);
					updateCanX(tempPolicyNoNew,tempPolicyNoOld);
					updateDetail(tempPolicyNoNew,tempPolicyNoOld);
					
				
					// The delete comes after every call file has been repointed; the update
					// methods break out on a failed update without throwing, so a partial move
					// still reaches this delete.
					if(!recNew.delete()){
						System.out.println("delete :"+recNew.get("tempPolicyNo"));
					}else{
						System.out.println("do delete :"+recNew.get("tempPolicyNo"));
					}

					System.out.println("*************END**************");
				}
			}
			next = recNew.next();
		}
	}
	
	/**
	 * Changing the field moves a record away from the searched value, so each round seeks
	 * tempPolicyNoOld again instead of calling next(). The loop ends when no record with the old
	 * number remains. A false update() or an exception breaks out, so a record that cannot change
	 * is not retried forever. The master file is finished first, then the status file.
	 */
	public void updateOutbound(String tempPolicyNoOld,String tempPolicyNoNew) throws Exception{
		Mrecord recMaster = CFile.opens("callmaster@bcc");
		boolean next = recMaster.equalGreat(tempPolicyNoOld);
		
		while(next && recMaster.get("tempPolicyNo").compareTo(tempPolicyNoOld)==0){		 
			 System.out.println("UPDATE  OB :"+recMaster.get("tempPolicyNo")+" ----> "+ tempPolicyNoNew);
			 try{
					recMaster.set("tempPolicyNo",tempPolicyNoNew);
					if(recMaster.update()){
						 System.out.println(recMaster.update());
					 }
					 else{
						 break;
					 }
				 }
				 catch(Exception e){
					 System.out.println("Can't update callmaster@bcc  key = " + recMaster.get("tempPolicyNo"));
					 e.printStackTrace();
					 break;
				 }
			next = recMaster.equalGreat(tempPolicyNoOld);
		}
		
		Mrecord recStatus = CFile.opens("callstatus@bcc");
		next = recStatus.equalGreat(tempPolicyNoOld);
		while(next && recStatus.get("tempPolicyNo").compareTo(tempPolicyNoOld)==0){
			 System.out.println("UPDATE STATUS OB :"+recStatus.get("tempPolicyNo")+" ----> "+ tempPolicyNoNew);
			 try{
					recStatus.set("tempPolicyNo",tempPolicyNoNew);
					if(recStatus.update()){
						 System.out.println(recStatus.update());
					 }
					 else{
						 break;
					 }
				 }
				 catch(Exception e){
					 System.out.println("Can't update callstatus@bcc  key = " + recStatus.get("tempPolicyNo"));
					 e.printStackTrace();
					 break;
				 }
			
			
			next = recStatus.equalGreat(tempPolicyNoOld);
		}
		
	}
	/**
	 * Uses the same re-seek pattern as updateOutbound, on callinbound@bcc and then
	 * callinboundstatus@bcc.
	 */
	public void updateInbound(String tempPolicyNoOld,String tempPolicyNoNew) throws Exception{
		Mrecord recMaster = CFile.opens("callinbound@bcc");
		boolean next = recMaster.equalGreat(tempPolicyNoOld);
		
		while(next && recMaster.get("tempPolicyNo").compareTo(tempPolicyNoOld)==0){
			 System.out.println("UPDATE IB :"+recMaster.get("tempPolicyNo")+" ----> "+ tempPolicyNoNew);
			 try{
					recMaster.set("tempPolicyNo",tempPolicyNoNew);
					if(recMaster.update()){
						 System.out.println(recMaster.update());
					 }
					 else{
						 break;
					 }
				 }
				 catch(Exception e){
					 System.out.println("Can't update callinbound@bcc  key = " + recMaster.get("tempPolicyNo"));
					 e.printStackTrace();
					 break;
				 }
			next = recMaster.equalGreat(tempPolicyNoOld);
		}
		
		Mrecord recStatus = CFile.opens("callinboundstatus@bcc");
		next = recStatus.equalGreat(tempPolicyNoOld);
		while(next && recStatus.get("tempPolicyNo").compareTo(tempPolicyNoOld)==0){
			 System.out.println("UPDATE STATUS IB: "+recStatus.get("tempPolicyNo")+" ----> "+ tempPolicyNoNew);
			 try{
					recStatus.set("tempPolicyNo",tempPolicyNoNew);
					if(recStatus.update()){
						 System.out.println(recStatus.update());
					 }
					 else{
						 break;
					 }
				 }
				 catch(Exception e){
					 System.out.println("Can't update callinboundstatus@bcc  key = " + recStatus.get("tempPolicyNo"));
					 e.printStackTrace();
					 break;
				 }
			
			
			next = recStatus.equalGreat(tempPolicyNoOld);
		}
		
	}
	/**
	 * Uses the same re-seek pattern as updateOutbound, on calladminwork@bcc and then
	 * calladminworkstatus@bcc.
	 */
	public void updateAdminwork(String tempPolicyNoOld,String tempPolicyNoNew) throws Exception{
		Mrecord recMaster = CFile.opens("calladminwork@bcc");
		boolean next = recMaster.equalGreat(tempPolicyNoOld);
		
		while(next && recMaster.get("tempPolicyNo").compareTo(tempPolicyNoOld)==0){
			 System.out.println("UPDATE  AW :"+recMaster.get("tempPolicyNo")+" ----> "+ tempPolicyNoNew);
			 try{
					recMaster.set("tempPolicyNo",tempPolicyNoNew);
					if(recMaster.update()){
						 System.out.println(recMaster.update());
					 }
					 else{
						 break;
					 }
				 }
				 catch(Exception e){
					 System.out.println("Can't update calladminwork@bcc  key = " + recMaster.get("tempPolicyNo"));
					 e.printStackTrace();
					 break;
				 }
			next = recMaster.equalGreat(tempPolicyNoOld);
		}
		
		Mrecord recStatus = CFile.opens("calladminworkstatus@bcc");
		next = recStatus.equalGreat(tempPolicyNoOld);
		while(next && recStatus.get("tempPolicyNo").compareTo(tempPolicyNoOld)==0){
			 System.out.println("UPDATE STATUS AW :"+recStatus.get("tempPolicyNo")+" ----> "+ tempPolicyNoNew);
			 try{
					recStatus.set("tempPolicyNo",tempPolicyNoNew);
					if(recStatus.update()){
						 System.out.println(recStatus.update());
					 }
					 else{
						 break;
					 }
				 }
				 catch(Exception e){
					 System.out.println("Can't update calladminworkstatus@bcc  key = " + recStatus.get("tempPolicyNo"));
					 e.printStackTrace();
					 break;
				 }
			
			
			next = recStatus.equalGreat(tempPolicyNoOld);
		}
		
	}
	/**
	 * Uses the same re-seek pattern as updateOutbound, on callcanx@bcc and then
	 * callcanxstatus@bcc.
	 */
	public void updateCanX(String tempPolicyNoOld,String tempPolicyNoNew) throws Exception{
		Mrecord recMaster = CFile.opens("callcanx@bcc");
		boolean next = recMaster.equalGreat(tempPolicyNoOld); 
		
		while(next && recMaster.get("tempPolicyNo").compareTo(tempPolicyNoOld)==0){
			 System.out.println("UPDATE  CX :"+recMaster.get("tempPolicyNo")+" ----> "+ tempPolicyNoNew);
			 try{
					recMaster.set("tempPolicyNo",tempPolicyNoNew);
					if(recMaster.update()){
						 System.out.println(recMaster.update());
						 System.out.println("--------------------------------");
					 }
					 else{
						 break;
					 }
				 }
				 catch(Exception e){
					 System.out.println("Can't update callcanx@bcc  key = " + recMaster.get("tempPolicyNo"));
					 e.printStackTrace();
					 break;
				 }
			
			next = recMaster.equalGreat(tempPolicyNoOld);
		}
		
		Mrecord recStatus = CFile.opens("callcanxstatus@bcc");
		next = recStatus.equalGreat(tempPolicyNoOld);
		while(next && recStatus.get("tempPolicyNo").compareTo(tempPolicyNoOld)==0){
			 System.out.println("UPDATE STATUS CX :"+recStatus.get("tempPolicyNo")+" ----> "+ tempPolicyNoNew);
			 try{
					recStatus.set("tempPolicyNo",tempPolicyNoNew);
					if(recStatus.update()){
						 System.out.println(recStatus.update());
					 }
					 else{
						 break;
					 }
				 }
				 catch(Exception e){
					 System.out.println("Can't update callcanxstatus@bcc  key = " + recStatus.get("tempPolicyNo"));
					 e.printStackTrace();
					 break;
				 }
			
			
			next = recStatus.equalGreat(tempPolicyNoOld);
		}
		
	}
	/**
	 * Uses the same re-seek pattern as updateOutbound, but only calldetail@bcc is updated; no
	 * status file is paired with it here.
	 */
	public void updateDetail(String tempPolicyNoOld,String tempPolicyNoNew) throws Exception{
		Mrecord recMaster = CFile.opens("calldetail@bcc");
		boolean next = recMaster.equalGreat(tempPolicyNoOld); 
		
		while(next && recMaster.get("tempPolicyNo").compareTo(tempPolicyNoOld)==0){
			 System.out.println("UPDATE  det :"+recMaster.get("tempPolicyNo")+" ----> "+ tempPolicyNoNew);
			 try{
				 System.out.println("UPDATE DETAIL");
				 System.out.println("temp detail:"+recMaster.get("tempPolicyNo")+" --> "+tempPolicyNoNew);
					recMaster.set("tempPolicyNo",tempPolicyNoNew);
					if(recMaster.update()){
						 System.out.println(recMaster.update());
					 }
					 else{
						 break;
					 }
				 }
				 catch(Exception e){
					 System.out.println("Can't update calldetail@bcc  key = " + recMaster.get("tempPolicyNo"));
					 e.printStackTrace();
					 break;
				 }			
			next = recMaster.equalGreat(tempPolicyNoOld);
		}
		
	}
	/**
	 * Renames keys of this type whose certificate is missing from cert@mortgage under the current
	 * plan code but present under the new one. The certificate number is kept. A failed update
	 * stops the whole pass.
	 */
	public void checkPlanCodeAndUpdateMatchtempPolicyNo(String Type) throws Exception{
		Mrecord recMatch = CFile.opens("matchtemppolicyno@bcc");
		Mrecord recCert = CFile.opens("cert@mortgage");
		
		String planCode = "";
		String certNo = "";
		String newPlanCode = "";
		
		boolean next = recMatch.equalGreat(Type);
		while(next && recMatch.get("type").compareTo(Type)==0){
			String[] sKey = recMatch.get("key").split(":");	
			planCode = sKey[0];
			certNo = sKey[1];
			System.out.println("sKey :"+planCode+":"+certNo+" : "+recMatch.get("tempPolicyNo"));
			// The cert key joins plan code and certificate number with no separator, unlike the
			// colon-separated match key. A certificate found under the current code needs no
			// change.
			if(recCert.equal(planCode+certNo)){
				next = recMatch.next();
				continue;
			}
			
			newPlanCode = ConsumerUtility.newPolicyNo(planCode);
			System.out.println("sKey newPlan :"+newPlanCode+":"+certNo);
			// For example, key P1:555 with no cert P1555 but an existing cert Q1555, where Q1 is
			// the new code, becomes Q1:555.
			if(recCert.equal(newPlanCode+certNo)){
				
				String key = newPlanCode+":"+certNo;
				recMatch.set("key",key);
				if(!recMatch.update()){
					System.out.println("Can not update kay :"+key);
					break;
				}else{
					// next is not reassigned on this path, so the loop continues from wherever the
					// repositioning below lands.
					System.out.println(" UPDATE KEY :"+key+"<----"+planCode+":"+certNo);
					System.out.println("equal :"+Type+planCode+":"+certNo);
					// reposition the cursor after the key change
					recMatch.equalGreat(Type+planCode+":"+certNo);
				}
			}else{
				// Entries whose certificate exists under neither code are left unchanged.
				next = recMatch.next();
			}
			System.out.println("-------");
		}
		System.out.println("=============END=============");
		
	}
}
