/*
 * Gathers refunds chosen by SelectRefundmainAdc.selectBetweenApproveDate for a teller branch, bank
 * code and two date bounds. For each refund it collects the main record, its adjustment records
 * and each disbursement paired with a method-specific detail record, all as raw record bytes in
 * nested Vectors. result drives the work: list queries supply only keys, and each key is then
 * re-read in full through a DAO built with the inherited user. getDisbursementDetail resolves one
 * disbursement's detail by probing six detail tables in turn. main is a console driver that calls
 * result and decodes the bytes back into records to print key fields.
 */
package rte.bl.adc.refund;

import java.util.Vector;

import layout.bean.adc.RefundAccountBean;
import layout.bean.adc.RefundAccountRecord;
import layout.bean.adc.RefundAdjustBean;
import layout.bean.adc.RefundAdjustRecord;
import layout.bean.adc.RefundBankBean;
import layout.bean.adc.RefundBankRecord;
import layout.bean.adc.RefundCashBean;
import layout.bean.adc.RefundCashRecord;
import layout.bean.adc.RefundChequeBean;
import layout.bean.adc.RefundChequeRecord;
import layout.bean.adc.RefundCreditBean;
import layout.bean.adc.RefundCreditRecord;
import layout.bean.adc.RefundDisbursementBean;
import layout.bean.adc.RefundDisbursementRecord;
import layout.bean.adc.RefundPremiumBean;
import layout.bean.adc.RefundPremiumRecord;
import layout.bean.adc.RefundmainBean;
import layout.bean.adc.RefundmainRecord;

import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.RefundAccountDAO;
import rte.bl.dataaccess.adc.RefundAdjustDAO;
import rte.bl.dataaccess.adc.RefundBankDAO;
import rte.bl.dataaccess.adc.RefundCashDAO;
import rte.bl.dataaccess.adc.RefundChequeDAO;
import rte.bl.dataaccess.adc.RefundCreditDAO;
import rte.bl.dataaccess.adc.RefundDisbursementDAO;
import rte.bl.dataaccess.adc.RefundPremiumDAO;
import rte.bl.dataaccess.adc.RefundmainDAO;
import rte.bl.underwrite.datarequest.internal.SelectRefundadjustAdc;
import rte.bl.underwrite.datarequest.internal.SelectRefunddisbursementAdc;
import rte.bl.underwrite.datarequest.internal.SelectRefundmainAdc;

import utility.cfile.XTempList;

public class RptRefundApprove extends MrteUsr {
	/**
	 * Decodes the bytes in the layout result emits: element 0 is the main record, element 1 the
	 * adjust list, and every later element a two-entry byte array whose first entry is the
	 * disbursement record; the second entry, the detail bytes, is not decoded here.
	 */
	public static void main(String[] arg){
		try{
			RptRefundApprove rptRefundApprove = new RptRefundApprove();
			
			Vector retV = (Vector)rptRefundApprove.result(
				new String[]{"805","025","25600101","25600110"});
				
			for(int x = 0;x<retV.size();x++){
				Vector caseV = (Vector)retV.get(x);
				byte[] refMainByte = (byte[])caseV.get(0);
				// An empty bean gives a Record with the refundmain layout, and putBytes then fills
				// it from the stored bytes, so this layout must match the one result used with
				// getBytes.
				Record refundmainRecord = RefundmainRecord.getRecord(RefundmainBean.newInstance());
				refundmainRecord.putBytes(refMainByte);
				System.out.println("record "+(x+1));
				System.out.println("refund main "+refundmainRecord.get("refundID"));

				Vector vAdj = (Vector)caseV.get(1);
				Record refundAdjustRecord;
				for(int i = 0;i<vAdj.size();i++){
					byte[] adjByte = (byte[])vAdj.get(i);
					refundAdjustRecord = RefundAdjustRecord.getRecord(RefundAdjustBean.newInstance());
					refundAdjustRecord.putBytes(adjByte); 
					System.out.println("refund adjust "+refundAdjustRecord.get("refundID")+" "+refundAdjustRecord.get("adjustCode"));
				}

				Record refundDisbursementRecord;
				// Disbursement pairs start at index 2 because indices 0 and 1 always hold the main
				// record bytes and the adjust list.
				for(int y = 2;y<caseV.size();y++){
					byte[][] disByte = (byte[][])caseV.get(y);
					refundDisbursementRecord = RefundDisbursementRecord.getRecord(RefundDisbursementBean.newInstance());
					refundDisbursementRecord.putBytes(disByte[0]); 
					System.out.println("refund disburse "+refundDisbursementRecord.get("refundID")+" "+" seq "+refundDisbursementRecord.get("sequence")+
						" method "+refundDisbursementRecord.get("refundMethod") );
				}
				System.out.println("");
			}
		}catch(Exception e){e.printStackTrace();}
	}

	/**
	 * Validation is left to CheckParam; result itself reads elements 0 through 3 (tlBranch,
	 * bankCode and the two dates) from the String array.
	 */
	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param,0);
	}

	/* (non-Javadoc)
	 * @see rte.MrteUsr#result(java.lang.Object)
	 */
	@Override
	public Object result(Object param) throws Exception {
		String[] s = (String[])param;
		String tlBranch = s[0];
		String bankCode = s[1];
		String date1 = s[2];
		String date2 = s[3];
		// One entry per refund: main record bytes, list of adjust record bytes,
		// then a {disbursement bytes, disbursement detail bytes} pair per disbursement
		Vector vRes = new Vector();
		
		RefundmainDAO rDAO = new RefundmainDAO(user);
		RefundAdjustDAO raDAO = new RefundAdjustDAO(user);
		RefundDisbursementDAO rdDAO = new RefundDisbursementDAO(user);
		
		// Each row of this list supplies only a refundID; the full main, adjust and disbursement
		// records are re-read below by primary key.
		XTempList xMain = new SelectRefundmainAdc().selectBetweenApproveDate(tlBranch,bankCode,date1,date2);
		for(boolean bb = xMain.first();bb;bb = xMain.next()){
			String refID = xMain.get("refundID");
			Vector vAdj = new Vector();
			Vector vDis = new Vector();
			Vector vRef = new Vector();

			XTempList xAdj = new SelectRefundadjustAdc().selectByRefundID(refID);
			for(boolean b = xAdj.first();b;b = xAdj.next()){
				PrimaryKey pk = new PrimaryKey();
				pk.addKey("refundID",xAdj.get("refundID"));
				pk.addKey("adjustCode",xAdj.get("adjustCode"));
				// An adjust key returned by the list query but not found by the DAO is skipped
				// rather than failing the whole refund.
				RefundAdjustBean bean = raDAO.equal(pk);
				if(bean != null){
					vAdj.add(RefundAdjustRecord.getRecord(bean).getBytes());
				}
			}
				
			XTempList xDis = new SelectRefunddisbursementAdc().selectByRefundID(refID);
			for(boolean b = xDis.first();b;b = xDis.next()){
				PrimaryKey pk = new PrimaryKey();
				pk.addKey("refundID",xDis.get("refundID"));
				pk.addKey("sequence",xDis.get("sequence"));
				RefundDisbursementBean bean = rdDAO.equal(pk);
				if(bean != null){
					// Disbursements are kept as Records, not bytes, because their sequence field
					// is needed below to look up the detail record.
					vDis.add(RefundDisbursementRecord.getRecord(bean));
				}
			}
			
			PrimaryKey refpk = new PrimaryKey();
			refpk.addKey("refundID",refID);
			// The main record is read only after adjustments and disbursements are collected; if
			// it is missing, the refund is left out of the result and that collected work is
			// discarded.
			RefundmainBean refm = rDAO.equal(refpk);
			if(refm == null){
				continue;
			}
			vRef.add(RefundmainRecord.getRecord(refm).getBytes());
			
			vRef.add(vAdj);
			
			for(int j = 0;j < vDis.size();j++){
				Record dRec = (Record)vDis.get(j);
				// A disbursement with no detail in any of the six tables, or whose lookup threw,
				// is dropped, so an entry may end up holding only the main record and the adjust
				// list.
				Record tRec = getDisbursementDetail(refID,dRec.get("sequence"));
				if(tRec != null)
					vRef.add(new byte[][]{dRec.getBytes(),tRec.getBytes()});
			}
			vRes.add(vRef);
		}
		
		return vRes;
	}
	
	/**
	 * Probes the cash, cheque, account, credit, premium and bank tables in that order with the
	 * same refundID plus sequence key and returns the first hit, so a key present in two tables
	 * resolves to the earlier one. Returns null when none match; any exception is printed and also
	 * yields null, which result treats the same as no detail.
	 */
	private Record getDisbursementDetail(String refundID,String sequence){
		try{
			RefundCashDAO cDAO = new RefundCashDAO(user);
			RefundChequeDAO chDAO = new RefundChequeDAO(user);
			RefundAccountDAO aDAO = new RefundAccountDAO(user);
			RefundCreditDAO cdDAO = new RefundCreditDAO(user);	
			RefundPremiumDAO prDAO = new RefundPremiumDAO(user);
			RefundBankDAO bDAO = new RefundBankDAO(user);
			PrimaryKey pk = new PrimaryKey();
			pk.addKey("refundID",refundID);
			pk.addKey("sequence",sequence);
			RefundCashBean cashBean = cDAO.equal(pk);
			if(cashBean != null){
				return RefundCashRecord.getRecord(cashBean);
			}

			RefundChequeBean chBean = chDAO.equal(pk);
			if(chBean != null){
				return RefundChequeRecord.getRecord(chBean);
			}

			RefundAccountBean accBean = aDAO.equal(pk);
			if(accBean != null){
				return RefundAccountRecord.getRecord(accBean);
			}

			RefundCreditBean cdBean = cdDAO.equal(pk);
			if(cdBean != null){
				return RefundCreditRecord.getRecord(cdBean);
			}

			RefundPremiumBean prBean = prDAO.equal(pk);
			if(prBean != null){
				return RefundPremiumRecord.getRecord(prBean);
			}

			RefundBankBean bBean = bDAO.equal(pk);
			if(bBean == null){
				return null;
			}else{
				return RefundBankRecord.getRecord(bBean);
			}
			
		}catch(Exception e){
			System.out.println("Error RptRefundApprove.getDisbursementDetail("+refundID+", "+sequence+")");
			e.printStackTrace();
			return null;
		}
	}
}
