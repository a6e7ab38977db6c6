/*
 * Cancels a temp application by its temp policy number, reading the number, reason and employee ID
 * from the first three array entries. Guards check the branch copy of the application and its
 * billing rows first, then the bank-side pay_dsubmit rows and application record, and any failed
 * guard leaves through exit with a message. Only then is the bank application set to K and a
 * cancel804 row written. Boolean.TRUE is returned once both writes succeed.
 */
package rte.bl.adc.operation;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cimb.NbapplicationRecord;
import layout.bean.cunderwrite.Cancel804Bean;
import layout.bean.cunderwrite.Cancel804Record;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.BillingCollectionData;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectPay_dsubmitCimb;

import utility.cfile.XTempList;
import utility.support.DateInfo;

public class CancelCIMBCase extends MrteUsr {
	public boolean paramOK(Object info) {
		return CheckParam.checkStringArray(info,0);
	}
	
	@Override
	public Object result(Object info) throws Exception {
		System.out.println("rte.bl.adc.operation.CancelCIMBCase NEW RTE");
		String[] s = (String[]) info;
		String tempno = s[0];
		String reason = s[1];
		String empid = s[2];
		
		CbranchCenter cbranchCenter = new CbranchCenter();
		CimbCenter  	cimbCenter   = new CimbCenter();
		
		NbapplicationBean nbappcbranchBean = cbranchCenter.getNbapplicationByTempPolicyNo(user,tempno);
		
		// A missing branch application skips these guards. One that exists must have a policy
		// number, yymm and applicationNo that pass the M.itis '0' test, a status other than R, and
		// no dsubmit rows.
		if (nbappcbranchBean != null) {
			if (!M.itis(nbappcbranchBean.getPolicyNo(),'0')) exit(M.stou("อนุมัติ กธ. แล้ว"));
			if (nbappcbranchBean.getApplicationStatus().compareTo("R")==0) exit(M.stou("ปฏิเสธ/ยกเลิก/เลื่อนการรับประกันแล้ว"));
			if (!M.itis(nbappcbranchBean.getYymm(),'0') || !M.itis(nbappcbranchBean.getApplicationNo(),'0'))
				exit(M.stou("อยู่ระหว่างขั้นตอนการพิจารณาแล้ว"));

			BillingCollectionData DSUBMIT_SELECTOR = new BillingCollectionData();
			XTempList list = DSUBMIT_SELECTOR.selectDsubmitByTempPolicyNo(tempno);
	
			if (list.recordSize() > 0) exit(M.stou("มีรายการชำระเบี้ยประกัน (ได้รับเงินแล้ว)") );
		}
		
		SelectPay_dsubmitCimb PAY_DSUBMIT_SELECTOR = new SelectPay_dsubmitCimb();
		XTempList listpay = PAY_DSUBMIT_SELECTOR.selectByTempPolicyNo(tempno);
		// At least one pay_dsubmit row is required, whether or not a branch application was found.
		if (listpay.recordSize() <= 0) exit(M.stou("ยังไม่มีรายการนำส่ง"));
		
		Record cnba = null;

		layout.bean.cimb.NbapplicationBean nbappBean = cimbCenter.getNbapplicationByTempPolicyNo(user, tempno);
		
		if(nbappBean != null) cnba = NbapplicationRecord.getRecord(nbappBean);
		
		if (cnba == null) exit(M.stou("ไม่พบ กธ. "+tempno+M.stou("ในแฟ้ม nbapplication")));
		if (cnba == null) exit(M.stou("ไม่พบ กธ. ชั่วคราว"));
		
		// A non-zero payDate marks the record C in memory only, so a paid application passes the
		// status check below whatever status it stored; K replaces this value before anything is
		// saved.
		if (!M.itis(cnba.get("payDate"),'0')) cnba.set("applicationStatus","C");
		if (cnba.get("applicationStatus").compareTo("C")!=0 && cnba.get("applicationStatus").compareTo("D")!=0) 
			exit(M.stou("สถานะคำขอไม่สามารถยกเลิกได้ ")+cnba.get("applicationStatus"));

			
		// The application is updated before cancel804 is written, so a failure in the cancel804
		// step puts the original application back.
		cnba.set("applicationStatus","K");
		try{
			// Passes the bean as read and one built from the K record; the catch block below
			// passes the two in reverse order to undo this change.
			cimbCenter.updateNbapplication(user, nbappBean, NbapplicationRecord.getNbapplicationBean(cnba));
		}catch(Exception e){
			e.printStackTrace();
			exit(M.stou("ปรับปรุงสถานะใบคำขอไม่สำเร็จ"));
		}
		CunderwriteCenter cunderwriteCenter = new CunderwriteCenter();
		try{
			Cancel804Bean cancel804Bean = cunderwriteCenter.getCancel804ByTempPolicyNo(user,tempno);
			// An existing cancel804 row keeps its cancelOption and only gets the new date,
			// employee and reason; otherwise a new row is inserted with cancelOption K.
			if(cancel804Bean != null){
				Record canc = Cancel804Record.getRecord(cancel804Bean);
				canc.set("cancelDate",DateInfo.sysDate());
				canc.set("userID",empid);
				canc.set("reason",reason);
				cunderwriteCenter.updateCancel804(user, cancel804Bean, Cancel804Record.getCancel804Bean(canc));
			}else{
				Record canc = Cancel804Record.getRecord(Cancel804Bean.newInstance());
				canc.set("tempPolicyNo",tempno);
				canc.set("cancelDate",DateInfo.sysDate());
				canc.set("userID",empid);
				canc.set("reason",reason);
				canc.set("cancelOption","K");
				cunderwriteCenter.insertCancel804(user, Cancel804Record.getCancel804Bean(canc));
	
			}
		}catch(Exception e){
			e.printStackTrace();
			try{
				// A failure here is only printed, so the application can stay at K while the exit
				// still reports the cancel804 failure.
				cimbCenter.updateNbapplication(user, NbapplicationRecord.getNbapplicationBean(cnba), nbappBean);
			}catch(Exception e2){
				e2.printStackTrace();
			}
			exit(M.stou("เพิ่มข้อมูลการยกเลิกไม่สำเร็จ(cancel804@cunderwrite)"));
		}
		
		return Boolean.TRUE;
	}
}
