/*
 * Checks an uploaded list of certificate rows before they are processed. Each element is a
 * String[] whose sixth entry is a policy number. Every number must exist as an application whose
 * case-owner branch passes Branch.isTLP. The result is a two-element array: "S" with an empty
 * message when all rows pass, or "F" with a message naming the first failing policy and its row
 * position.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CbranchCenter;

import utility.support.Branch;

public class RteUploadTLPCer implements TaskUsr {
	
	private UserInfo user;
	private CbranchCenter CbranchCenter = new CbranchCenter();
	
	// Constructor
	public RteUploadTLPCer() {
	}

	public Result execute(UserInfo user, Object param) {
	
		this.user = user;
		try {
			Vector vData = new Vector();
			// A parameter that is not a Vector, or that holds anything other than a String[],
			// throws ClassCastException here or in checkPolicyNo and is returned with code 1.
			vData = (Vector) param;
			return new Result (checkPolicyNo(vData), 0);
		}
		catch (Exception e) {
			// แสดง Error
			e.printStackTrace(System.out);
			return new Result (e.getMessage(), 1);
		}
	}	  
	
	
	//Check คุ้มครอง ที่ Vcheck มี Partnership TLP 
	private String[] checkPolicyNo(Vector vData) throws Exception {
		
		String[] result = new String[2];
		NbapplicationBean nbBean;
		int count=0;
		result[0] = "S";
		for (int i = 0; i < vData.size(); i++) {
			// count equals i + 1, so the message shows a 1-based row number. A failure in the
			// third row reports 3.
			count++;
			String[] s = (String[]) vData.elementAt(i);
			nbBean = CbranchCenter.getNbapplicationByPolicyNo(user, s[5]);	
			if (nbBean == null){
				result[0] = "F";
				result[1] = M.stou("กรมธรรม์เลขที่ "+s[5]+" ไม่มีในระบบ "+"\n"+
						"กรุณาตรวจสอบ (ลำดับที่ "+count+")");
				return result;
			}
			
			// Checking stops at the first failing row, so later rows are never looked up.
			if (!Branch.isTLP(nbBean.getCaseOwnerBranch())){
				result[0] = "F";
				result[1] = M.stou("กรมธรรม์เลขที่ "+s[5]+" ไม่มีใน Partnership TLP"+"\n"+
						"กรุณาตรวจสอบ (ลำดับที่ "+count+")");
				return result;
			}
			
			System.out.println("Cert.No : "+s[5]);
		}
		result[0] = "S";
		result[1] = "";
		return result;
	}

}
