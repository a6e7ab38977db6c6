/*
 * Serves bank-branch lookups for a remote caller: a type code in the String array picks either a
 * list of "code  name" entries for a bank or the name of one branch. Errors are printed and an
 * empty Vector is returned.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.adc.BankbranchBean;

import rte.MrteUsr;
import rte.bl.crm.datarequest.UnderwriteData;

import utility.cfile.XTempList;
import utility.cimb.CIMB;
import utility.underwrite.BankAssure;

public class RteGetBankBranch extends MrteUsr{

	
	@Override
	public Object result(Object obj) throws Exception {
		Vector v = new Vector();
		try{
			// Layout: type, bank code, and, for type "2", a branch code as the third element.
			String[] param = (String[]) obj;
			String type = param[0];
			String bankCode = param[1];
			String bankBranchCode = "";
			
			if(param.length == 3)
				bankBranchCode = param[2];
			
			// Types other than "1" and "2" return the empty Vector.
			if(type.equals("1"))
				v = getBankBranch(bankCode);
			else if(type.equals("2"))
				v = getBranchName(bankCode,bankBranchCode);
			
			
		}catch(Exception e){
			// On any exception, v keeps its empty value because it is replaced only when a lookup
			// returns.
			e.printStackTrace();
		}
		return v;
	}

	private Vector getBankBranch(String bankCode) throws Exception {
		Vector v = new Vector();
		XTempList oTemp  = new UnderwriteData().selectBankBranchAdcByBankCode(bankCode);
		
		for(boolean ok=oTemp.first();ok;ok=oTemp.next()){
			// CIMB branches are listed only when CIMB.afterConvert() is true, and then those with
			// a trimmed code of five or three characters; other banks list only five-character
			// codes.
			if(oTemp.get("bankCode").equals(BankAssure.CIMB)){
				
				if(CIMB.afterConvert()){
					if(oTemp.get("bankBranchCode").trim().length() == 5)
						v.add(oTemp.get("bankBranchCode") +"  " + oTemp.get("bankBranchName"));
					else if(oTemp.get("bankBranchCode").trim().length() == 3)
						v.add(oTemp.get("bankBranchCode") +"  " + oTemp.get("bankBranchName"));
				}
				
			}
			else
			{
				// The length test uses the trimmed code, but the entry keeps the code as stored,
				// followed by two spaces and the name.
				if(oTemp.get("bankBranchCode").trim().length() == 5)
					v.add(oTemp.get("bankBranchCode") +"  " + oTemp.get("bankBranchName"));

			}
		}
		return v;
	}
	private Vector getBranchName(String bankCode, String bankBranchCode) throws Exception {
		Vector v = new Vector();
		BankbranchBean bankBranch = new UnderwriteData().getBankBranchAdcByBankBranchCode(user,bankCode, bankBranchCode);
		// The result holds zero or one element: the branch name if the branch exists.
		if(bankBranch != null)
			v.add(bankBranch.getBankBranchName());
		return v;
	}
	public boolean paramOK(Object obj) {
		return true;
	}

}
