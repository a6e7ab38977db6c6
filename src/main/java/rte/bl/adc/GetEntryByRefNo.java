/*
 * For a branch, reference number and entry type, selects entry rows and turns each row's temporary
 * policy number into its new-business application number. Each match is collected as a pair
 * {applicationNo, editStatus}. It returns that list with code 0, or the exception message with
 * code -1 if any step throws.
 */
package rte.bl.adc;

import java.util.ArrayList;

import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectEntryTypeAdc;

import utility.cfile.XTempList;

/**
 * RTE GetEntryByRefNo
 */
public class GetEntryByRefNo implements TaskUsr {

	/** {@inheritDoc} */
	public Result execute(UserInfo user,Object data){

		ArrayList<String[]> dataOK = new ArrayList<String[]>();
		
		try{		System.out.println("At GetEntryByRefNo");
			// data must be an Object[] ordered branch, refNo, type; a short array or a null
			// element throws, and the catch below handles it.
			Object[] obj = (Object[]) data;
			int i=0;
			String tlbranch = obj[i++].toString();
			String refNo = obj[i++].toString();
			String type = obj[i++].toString();
			// The type is lower-cased before it is used as part of the selection key.
			XTempList entryXtemp = new SelectEntryTypeAdc().selectByKey2(type.toLowerCase(),tlbranch,refNo);
			CbranchCenter cbranchCenter = new CbranchCenter();
			for(boolean ok = entryXtemp.first(); ok ; ok = entryXtemp.next()){
				NbapplicationBean nbBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, entryXtemp.get("tempPolicyNo"));
				// Entries with no matching application are skipped, so the list can be shorter
				// than the selection, or empty.
				if(nbBean != null){
					dataOK.add(new String[]{nbBean.getApplicationNo(),entryXtemp.get("editStatus")});
				}
			}
		}catch(Exception e){
			 System.out.println("err : "+e.getMessage());
			 e.printStackTrace();
			 return new Result(e.getMessage(),-1);			
		}
		return new Result(dataOK,0);
	}
}
