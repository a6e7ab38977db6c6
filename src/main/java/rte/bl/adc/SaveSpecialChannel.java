/*
 * Moves special-channel records from one set of policy numbers to another. execute expects three
 * strings (insert list, delete list, user ID), calls searchData and reports the outcome as a
 * Result code: 1 for a bad parameter, -1 with the exception message on failure, 0 on success.
 * searchData pairs the colon-separated lists by position. The record of the i-th delete policy is
 * read and deleted, then inserted again under the i-th insert policy.
 */
package rte.bl.adc;

import layout.bean.receipt.SpecialchannelBean;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.CheckParam;
import rte.bl.underwrite.datarequest.BillingCollectionData;

public class SaveSpecialChannel implements TaskUsr {
    public SaveSpecialChannel() {
    }

    public Result execute(UserInfo user, Object param){
        String message="";
        System.out.println("SaveSpecialChannel");
        try {
        	System.out.println("length = "+param);
        	if(!CheckParam.checkStringArray(param,3))
        		return new Result("Invalid Parameter",1);
        	String[] paraStr = (String[])param;
        	message=searchData(user,paraStr[0],paraStr[1],paraStr[2]);
        }
        catch (Exception e) {
        	System.out.println("SaveSpecialChannel error = "+e.getMessage());
        	return new Result(e.getMessage(), -1);
        }
		return new Result(message, 0);
    }
    String searchData(UserInfo user,String ins,String del,String userID) throws Exception {
    	
    	String message="";
    	
    	// For example, ins "P1:P2" with del "Q1:Q2" moves Q1's record to P1 and Q2's record to P2.
    	String[] arrIns = ins.split(":"); 
    	String[] arrDel = del.split(":");
    	BillingCollectionData bc = new BillingCollectionData();
    	// A failed delete is noted and the loop goes on; policies with no record are skipped. The
    	// records read and deleted here are the ones inserted again under the new numbers.
    	SpecialchannelBean[] old = new SpecialchannelBean[arrDel.length];
    	for(int i=0;i<arrDel.length;i++){
    		SpecialchannelBean sc = old[i] = bc.getSpecialchannelByPolicyNo(user,  arrDel[i]);
    		if(sc != null){
    			try{
    		    	bc.deleteSpecialchannel(user,  arrDel[i]);
    			}catch (Exception e){
    		    	message += "can't delete policyNo " +arrDel[i]+ " in file " +  "specialchannel@receipt" + "\n";
    		    	old[i] = null;
    			}
    		}
    	}
    	System.out.println("test1");
    	// Bounded by both list lengths, so unpaired entries on either side are ignored; a null
    	// slot (no record or failed delete) inserts nothing.
    	for(int i=0;i<arrIns.length && i<old.length;i++){
    		SpecialchannelBean sc = old[i];
    		if(sc != null){
    			sc.setPolicyNo(arrIns[i]);
    			try{
    		    	bc.insertSpecialchannel(user,  sc);
    			}catch (Exception e){
    		    	message += "can't insert policyNo " +arrIns[i]+ " in file " + "\n";
    			}
    		}
    	}
    	// Any collected failure is thrown, so execute returns -1 with every message even when some
    	// moves succeeded.
    	if(message.length() > 0)
    		throw new Exception(message);
    	// The caller receives this fixed confirmation text when every step succeeded.
    	return M.stou("บันทึกข้อมูลเรียบร้อยแล้ว");
    }
}
