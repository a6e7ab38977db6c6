/*
 * Builds a pay-in report: selects pay-in rows for a branch and bank between two pay dates,
 * optionally keeps one account only, and returns each row as an array of eight strings.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.internal.SelectPayinAdc;

import utility.cfile.XTempList;

public class RptPayin extends MrteUsr{
	public boolean paramOK(Object or){
		return CheckParam.checkStringArray(or,0);
	}
	@Override
	public Object result(Object or) throws Exception{
		String[] param = (String[])or;
		String tlbranch = param[0];
		String bankCode = param[1];
		String payDate1 = param[2];
		String payDate2 = param[3];
		String accountNo = param[4];
		Vector vp = new Vector();
		SelectPayinAdc t = new SelectPayinAdc();
		XTempList xt = t.selectBetweenPayDate(tlbranch,bankCode,payDate1,payDate2);
		for (boolean ok = xt.first();ok ;ok = xt.next()){
			// Unless M.itis(accountNo,'X') holds, rows of any other account are skipped.
			if (!M.itis(accountNo,'X')){
				if (xt.get("accountNo").compareTo(accountNo)!= 0) continue;
			} 
			// Column order is fixed: account, pay date, trans ID, type, teller, cheque, reference,
			// amount.
			String[] det = new String[8];
			det[0] = xt.get("accountNo");
			det[1] = xt.get("payDate");
			det[2] = xt.get("transID");
			det[3] = xt.get("transType");
			det[4] = xt.get("tellerNo");
			det[5] = xt.get("chequeNo");
			det[6] = xt.get("reference");
			det[7] = xt.get("amount");
			
			vp.add(det);
		}
		return vp;
		
	}
}
