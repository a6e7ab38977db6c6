/*
 * Lists insured persons matched by ID number to prepaid credit payments that have no temp policy
 * yet. Only those whose bank movement exists and passes the date tests are included. Each hit
 * becomes a numbered String[5] in the returned Vector.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.BankmovementBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.BankmovementDAO;
import rte.bl.underwrite.datarequest.internal.SelectNbinsuredCbranch;
import rte.bl.underwrite.datarequest.internal.SelectPrepaidcreditAdc;

import utility.cfile.XTempList;

public class RteGetCreditWithoutApp extends MrteUsr {
	public boolean paramOK(Object param) {
		return param instanceof String[];
	}

	/**
	 * Reads the bank movement keyed by bank code plus temp policy number, or returns what the DAO
	 * gives when none exists (checked for null by the caller).
	 */
	private BankmovementBean getBankMovementByTempPolicy(String bankCode, String tempPolicyNo) throws Exception
	{
		BankmovementDAO bankmovementDAO = new BankmovementDAO(user);
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("bankCode"	, bankCode);
		pk.addKey("tempPolicyNo", tempPolicyNo);
		return bankmovementDAO.equal(pk);
	}
	
	/**
	 * param is {bankCode, tlbranch}. The payment date range runs from the fixed lower bound
	 * "25580101" to "99999999".
	 */
	public Object result(Object param) throws Exception {
		String bankCode = ((String[])param)[0];
		String tlbranch = ((String[])param)[1];

		System.out.println("bankCode >> "+bankCode);
		System.out.println("tlbranch >> "+tlbranch);
		
		SelectPrepaidcreditAdc prepaidcreditCenter = new SelectPrepaidcreditAdc();
		XTempList crFile = prepaidcreditCenter.selectByBankCodeBetweenPayDate(bankCode, "25580101", "99999999", tlbranch);
		
		Vector v = new Vector();
		BankmovementBean bmvFile;

		int i = 0;
		// A credit row qualifies only when its tempPolicyNo is blank and its idNo is non-blank and
		// fails M.itis(idNo,'0').
		for (boolean more=crFile.first(); more; more=crFile.next())
			if ( crFile.get("tempPolicyNo").trim().length()==0 
			&&	 crFile.get("idNo").trim().length()!=0 && !M.itis(crFile.get("idNo"), '0') ) {
				XTempList insFile = new SelectNbinsuredCbranch().selectByIdNo(crFile.get("idNo"));
				for (boolean more2=insFile.first(); more2; more2=insFile.next()) {
					bmvFile = getBankMovementByTempPolicy(bankCode, insFile.get("tempPolicyNo"));
					// A movement is kept only when both issueDate and cancelDate pass
					// M.itis(...,'0').
					if (bmvFile!=null && M.itis(bmvFile.getIssueDate(), '0') && M.itis(bmvFile.getCancelDate(), '0')) {
						i++;
						// i counts hits across all credit rows, so the running numbers go 1, 2, 3
						// through the whole result.
						String [] str = {M.itoc(i),insFile.get("firstName")+" "+insFile.get("lastName"),insFile.get("idNo"),insFile.get("tempPolicyNo"),crFile.get("payDate")};
						v.add(str); // [0]  running no
									// [1]  first name last name
									// [2]  idNo
									// [3]  tempPolicyNo
									// [4]  yyyyMMdd		 	 
					}
				}
			}
		
		return v;
	}
}
