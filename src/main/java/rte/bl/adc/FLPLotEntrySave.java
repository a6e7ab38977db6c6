/*
 * Saves free-look requests for every case in a lot, then records the lot itself. For each lot row,
 * the application number minus its first character is sent to FLPEntry to get the stored free-look
 * data. Lot-wide fields from info[0] and info[2] are laid over that data, and the result is saved
 * by FLPEntrySave.insertData as an HP case with the lot file name as remark. After the loop, an
 * application row, a job row and a bank underwriting row keyed by the lot ID are inserted, and the
 * lot log is marked "Q".
 */
package rte.bl.adc;

import layout.adc.Radcfreelook;
import layout.bean.adc.BankunderwrtBean;
import layout.bean.adc.FreelooklotlogBean;
import layout.bean.adc.FreelooklotlogRecord;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.JobYYMMBean;
import layout.underwrite.Rfreelook;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.BankunderwrtDAO;
import rte.bl.dataaccess.adc.FreelooklotlogDAO;
import rte.bl.dataaccess.cunderwrite.ApplnYYMMDAO;
import rte.bl.dataaccess.cunderwrite.JobYYMMDAO;
import rte.bl.underwrite.datarequest.internal.SelectFreelooklotAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class FLPLotEntrySave extends MrteUsr {

	public boolean paramOK(Object param) {
		return CheckParam.checkObjectArray(param, 5);
	}
	/**
	 * param[0] = employeeID
	 * param[1] = String[0][] = Rfreelook(Record)
	 *            String[1][] = detail of FLP
	 *            String[2][] = Radcfreelook(Record)
	 *            
	 * param[2] = lotID 
	 * param[3] = totalPrem 
	 * param[4] = totalCase 
	 * 
	 */
	public Object result(Object param) throws Exception {
		Object[] obj = (Object[]) param;
		String employeeID = (String) obj[0];
		String[][] info = (String[][]) obj[1];
		String lotID = (String)obj[2];
		String totalPrem = (String)obj[3];
		String totalCase = (String)obj[4];
		
		Rfreelook lotfrc = new Rfreelook();
		lotfrc.set(info[0]);
		
		Radcfreelook lotbflpRec = new Radcfreelook();
		lotbflpRec.set(info[2]);
		XTempList lotFileX = new SelectFreelooklotAdc().selectByLotID(lotID);
		
		FreelooklotlogDAO lotlogDAO = new FreelooklotlogDAO(user);
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("lotID",lotID);
		// The lot log supplies the branch, bank code, file name and lot ID; without it nothing is
		// saved.
		FreelooklotlogBean lotlogbean = lotlogDAO.equal(pk);
		if (lotlogbean == null) {
			throw new Exception(M.stou("ไม่มีข้อมูล Lot"));
		}
		
		// This stays null when the lot has no rows, and the lot-level rows below are still written
		// in that case.
		Object oR = null;
		/** FLPEntrySave on Lot **/
		FLPEntry flp= new FLPEntry();
		boolean ok = lotFileX.first();
		while(ok){
			// For example, "X1234" becomes policy "1234".
			lotfrc.set("policyNo",lotFileX.get("applicationNo").substring(1)); //application no without its prefix letter
			String policy = lotfrc.get("policyNo");
			
			// The result is read with the same layout as info: [0] is the free-look record and [2]
			// is the ADC free-look record.
			String[] paramFLP = {policy,lotlogbean.getTlbranch(),lotlogbean.getBankCode(),"N"};
			Object oflp = flp.result(paramFLP);
			
			String[][] infoflp = (String[][]) oflp;
			Rfreelook fl = new Rfreelook();
			fl.set(infoflp[0]);
			
			Radcfreelook aflRec = new Radcfreelook();
			// When [2] is null, the ADC record starts as a new Radcfreelook and only the fields
			// set below are filled.
			if(infoflp[2]!=null)
			aflRec.set(infoflp[2]);
			
			// These fields come from the lot-wide record, so every case in the lot gets the same
			// dates, status and receiver.
			fl.set("freelookDate",lotfrc.get("freelookDate")); //flp date 
			fl.set("medicalFee",lotfrc.get("medicalFee"));
			fl.set("saleDate",lotfrc.get("saleDate"));
			fl.set("status",lotfrc.get("status"));
			fl.set("receivedBy", lotfrc.get("receivedBy"));
			fl.set("filler",lotfrc.get("filler"));
			fl.set("employeeID", lotfrc.get("employeeID"));
			aflRec.set("policyNo",lotfrc.get("policyNo"));
			aflRec.set("requestDate",lotfrc.get("freelookDate"));
			
			// Fee and approval fields likewise come from the lot-wide ADC record; only policyNo
			// and requestDate vary per case.
			aflRec.set("approveDate",lotbflpRec.get("approveDate"));		
			aflRec.set("medicalFee",lotbflpRec.get("medicalFee"));			
			aflRec.set("manageFee",lotbflpRec.get("manageFee"));			
			aflRec.set("requestStatus",lotbflpRec.get("requestStatus"));
			aflRec.set("creditFee",lotbflpRec.get("creditFee"));			
			aflRec.set("otherFee",lotbflpRec.get("otherFee"));				
			
			// The lot's own info is passed, so every case gets the same detail lines; isHP true
			// also queues a bank underwriting row per case, besides the one for the lot below.
			oR = new FLPEntrySave().insertData(info, policy, employeeID, fl, aflRec,true, lotlogbean.getFilename());
			if ((Boolean)oR==false) {
				System.out.println("Not Save FLP "+policy);
			}
		
			ok = lotFileX.next();
		}
	/*ApplyYYMM*/
		ApplnYYMMBean applnBean = ApplnYYMMBean.newInstance();
		applnBean.setUnderwriter(employeeID);
		// The lot ID serves as the application number, totalSum carries the case count, and
		// firstName is the bank short name, an underscore and the file name.
		applnBean.setApplicationNo(lotlogbean.getLotID());
		applnBean.setBranch(lotlogbean.getTlbranch());
		applnBean.setTotalPrem(totalPrem);
		applnBean.setTotalSum(totalCase);
		applnBean.setSysDate(lotfrc.get("freelookDate"));	//flp date
		applnBean.setFirstName(BankAssure.getShortAbb(lotlogbean.getBankCode())+"_"+ 
							lotlogbean.getFilename());
		new ApplnYYMMDAO(user, "0000").insert(applnBean);
		
	/* Job YMM */
		JobYYMMBean jobBean = JobYYMMBean.newInstance();
		jobBean.setApplicationNo(lotlogbean.getLotID());
		// A fixed sequence of "01" is used, unlike per-case jobs, which follow the last stored
		// sequence.
		jobBean.setSeqNo("01");
		jobBean.setProcessNo("C6");
		jobBean.setSendDate(DateInfo.sysDate());
		jobBean.setPsReceiveDate(DateInfo.sysDate());
		jobBean.setReturnDate("00000000");
		jobBean.setRemark(lotlogbean.getFilename()+M.stou(" จำนวน ")+M.edits(totalCase)+M.stou(" ราย ")+M.edits(totalPrem)+M.stou(" บาท"));
		jobBean.setReserve("");
		new JobYYMMDAO(user, "0000").insert(jobBean);
		
	/* Bankunderwrt */
		BankunderwrtBean bankunwBean = BankunderwrtBean.newInstance();
		bankunwBean.setEmployeeID(employeeID);
		bankunwBean.setApplicationNo(lotlogbean.getLotID());
		bankunwBean.setJobStatus("12"); //Unwrite FLP
		bankunwBean.setInYYMM("250000");
		bankunwBean.setQueueDate(DateInfo.sysDate());
		bankunwBean.setScore("00");
		bankunwBean.setReserve("");
		new BankunderwrtDAO(user).insert(bankunwBean);		
	    
	/* update alreay save to freelooklotlog */
		FreelooklotlogBean newbean = FreelooklotlogRecord.getFreelooklotlogBean(FreelooklotlogRecord.getRecord(lotlogbean));
		// lotlogbean is passed as the old value and newbean as the new one, with approval set to
		// "Q" and today's date.
		newbean.setApproveStatus("Q");
		newbean.setApproveDate(DateInfo.sysDate());
		try {
			lotlogDAO.update(lotlogbean,newbean,pk);
		} catch (Exception e) {
			throw new Exception(M.stou("ไม่สามาร Update ข้อมูล Lot ")+lotID);		
		}//catch
	    
		return oR;
	} 
}
