/*
 * Maps an old call type to a new code. result takes a String array of type and call type, and
 * getCallType zero-pads a one-digit call type and looks it up with SelectMatchcalltypeBcc. When no
 * row matches, it returns the padded input.
 */
package rte.bl.adc.bcc;

import rte.MrteUsr;
import rte.bl.crm.datarequest.internal.SelectMatchcalltypeBcc;

import utility.cfile.XTempList;

public class RteGetMatchCallType extends MrteUsr {

	/**
	 * Runs one sample lookup with type "O" and call type "7", which is padded to "07" before the
	 * query.
	 */
	public static void main(String[] args) throws Exception {
		String params = "O:7";
		String [] sParams = params.split(":");
		RteGetMatchCallType rt = new RteGetMatchCallType();
		String calltype = rt.getCallType(sParams[0], sParams[1]);
		System.out.println("calltype :"+calltype);
		
		
	}
	public boolean paramOK(Object param) {
		return true;
	}

	public Object result(Object res) throws Exception {
		String type = ((String[])res)[0];
		String callType = ((String[])res)[1];
		return getCallType(type,callType);
	}
	public String getCallType(String type,String callType) throws Exception {
		String out = "";
		// Only a one-character value gets padded; empty or longer values pass unchanged, and a
		// null call type throws here.
		if(callType.length()==1){
			callType = "0"+callType;
		}
		System.out.println("type :"+type);
		System.out.println("callType :"+callType);
		String newCallType = "";
		SelectMatchcalltypeBcc mat = new SelectMatchcalltypeBcc();
		XTempList xt = mat.selectByCallTypeOld(type, callType);
		// Only the first matching row is read; its calltype1New value becomes the result.
		if(xt.first()){
			newCallType = xt.get("calltype1New");
		}else{
			newCallType = callType;
		}
		out = newCallType;
		System.out.println("getCallType :"+out);
		return out;
	
	}
}
