/*
 * Cancels one bank temp receipt, looked up by its temp receipt number, and returns null on every
 * path that does not exit. A receipt with no row is ignored, and one whose temp policy already has
 * a branch application number is refused. A receipt printed today goes through CancelPremium
 * before its cancel employee is stamped; an older one is marked cancelled directly.
 */
package rte.bl.adc.operation;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cimb.BanktemprpBean;
import layout.bean.cimb.BanktemprpRecord;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.cimb.CancelPremium;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CimbCenter;

import utility.support.DateInfo;

public class CancelCIMBRp extends MrteUsr {
	public boolean paramOK(Object info) {
		return (info instanceof String);
	}
	@Override
	public Object result(Object info) throws Exception {
		String temprp = info.toString();
		Record fbk;
		String today = DateInfo.sysDate();
		CimbCenter cimbCenter = new CimbCenter();

		fbk = null;

		BanktemprpBean banktemprpBean = cimbCenter.getBanktemprpByTempRpNo(user, temprp);
		if(banktemprpBean != null)
			fbk = BanktemprpRecord.getRecord(banktemprpBean);

		if(fbk == null)
			return null ;
		
			CbranchCenter cbranchCenter = new CbranchCenter();
			NbapplicationBean nbappBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, fbk.get("tempPolicyNo"));
			if (nbappBean != null && !M.itis(nbappBean.getApplicationNo(),'0'))exit(M.stou("ต้องใช้การยกเลิกคำขอเอาประกัน"));
		
			if (M.cmps(fbk.get("printDate"),today) == 0) { // ยกเลิกได้เฉพาะวันที่พิมพ์ RP เท่านั้น

				// CancelPremium receives three strings for this one receipt: the bank branch, then
				// the temp receipt number twice.
				String[] forRP = new String[] {fbk.get("bankBranch"),fbk.get("tempRpNo"),fbk.get("tempRpNo")};

				CancelPremium can = new CancelPremium();
				can.result(forRP);

				// Read again after CancelPremium so the cancelEmpID update starts from the row as
				// now stored, not from the copy read before CancelPremium ran.
				banktemprpBean = cimbCenter.getBanktemprpByTempRpNo(user, temprp);
				if(banktemprpBean != null){
					fbk = BanktemprpRecord.getRecord(banktemprpBean);
					fbk.set("cancelEmpID", "TL");
					cimbCenter.updateBanktemprp(user, banktemprpBean, BanktemprpRecord.getBanktemprpBean(fbk));
				}
			} else {
				// Unlike the same-day branch, this path sets cancelDate itself and saves through
				// the bean read at the start.
				fbk.set("cancelDate", DateInfo.sysDate());
				fbk.set("cancelEmpID", "TL");
				cimbCenter.updateBanktemprp(user, banktemprpBean, BanktemprpRecord.getBanktemprpBean(fbk));
				
			}
		
		return null;
	}
	
	public static void main(String[] args){
    	try{
        	new CancelCIMBRp().result(args[0]);
         }catch(Exception e){
        	e.printStackTrace();
        }    	
    }
}
