/*
 * Saves a free-look request for a policy into several stores: the free-look row with its numbered
 * detail lines, the ADC free-look row, a bank underwriting queue row when isHP is set, a job row,
 * and an application row keyed by "K" plus the policy, which it updates or creates. result runs
 * insertData for the policy from info[0] as HP. Then, if the branch application has a certificate
 * link, it runs insertData again for the linked certificate number as non-HP, after re-pointing
 * the same frc and bflpRec records. FLPLotEntrySave calls insertData for each lot case with a
 * remark. All writes go through DAOs built on the inherited user.
 */
package rte.bl.adc;

import insure.PlanType;

import layout.adc.Radcfreelook;
import layout.bean.adc.AdcfreelookBean;
import layout.bean.adc.AdcfreelookRecord;
import layout.bean.adc.BankunderwrtBean;
import layout.bean.adc.BankunderwrtRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;
import layout.bean.cunderwrite.FlpdetailBean;
import layout.bean.cunderwrite.FlpdetailRecord;
import layout.bean.cunderwrite.FreelookBean;
import layout.bean.cunderwrite.FreelookRecord;
import layout.bean.cunderwrite.JobYYMMBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.CertlinkerBean;
import layout.bean.mortgage.CertlinkerRecord;
import layout.underwrite.Rfreelook;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.AdcfreelookDAO;
import rte.bl.dataaccess.adc.BankunderwrtDAO;
import rte.bl.dataaccess.cunderwrite.ApplnYYMMDAO;
import rte.bl.dataaccess.cunderwrite.FlpdetailDAO;
import rte.bl.dataaccess.cunderwrite.FreelookDAO;
import rte.bl.dataaccess.cunderwrite.JobYYMMDAO;
import rte.bl.underwrite.application.MasterToApp;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.cfile.XTempList;
import utility.support.DateInfo;

public class FLPEntrySave extends MrteUsr {

	public boolean paramOK(Object param) {
		return CheckParam.checkObjectArray(param, 2);
	}

	/**
	 * param[0] = employeeID
	 * param[1] = String[0][] = Rfreelook(Record)
	 *            String[1][] = detail of FLP
	 *            String[2][] = Radcfreelook(Record)
	 */
	public Object result(Object param) throws Exception {
		Object[] obj = (Object[]) param;
		String employeeID = (String) obj[0];
		
		System.out.println("flp 1");
		String[][] info = (String[][]) obj[1];

		Rfreelook frc = new Rfreelook();
		frc.set(info[0]);

		String policy = frc.get("policyNo");
		System.out.println("flp 2 "+policy);
		Radcfreelook bflpRec = new Radcfreelook();
		bflpRec.set(info[2]);
		
		// First save uses the policy from info[0] with isHP true, and it must finish before frc
		// and bflpRec are changed below.
		Object oR = this.insertData(info, policy, employeeID, frc, bflpRec, true);
		
		CbranchCenter cbranchCenter = new CbranchCenter();
		MortgageData mortgageData = new MortgageData();
		
		NbapplicationBean nbappBean = cbranchCenter.getNbapplicationByPolicyNo(user, policy);
		if(nbappBean != null){
			// Without a certificate link for the branch application, only the first save happens.
			CertlinkerBean linkerBean = mortgageData.getCertlinkerByCertNoHP(user, nbappBean.getPlanCode(), nbappBean.getPolicyNo());
			if(linkerBean != null){
				Record certlinkFile = CertlinkerRecord.getRecord(linkerBean);
				// The second save reuses the same records, so the policy and plan code are
				// overwritten with the link's certificate and policy numbers, and oR ends up
				// holding the second call's result.
				frc.set("policyNo",certlinkFile.get("certNoCP"));
				bflpRec.set("policyNo",certlinkFile.get("certNoCP"));
				bflpRec.set("policyNo",certlinkFile.get("certNoCP"));
				frc.set("planCode",certlinkFile.get("policyNoCP"));
				
				oR = this.insertData(info, certlinkFile.get("certNoCP"), employeeID, frc, bflpRec, false);
			}
		}
		
		return oR;
	}
	
	Object insertData(String[][] info,String policy,String employeeID,Rfreelook frc,Radcfreelook bflpRec,boolean isHP) throws Exception{
		return this.insertData(info, policy, employeeID, frc, bflpRec, isHP, "");
	}
	
	Object insertData(String[][] info,String policy,String employeeID,Rfreelook frc,Radcfreelook bflpRec,boolean isHP,String remark) throws Exception{
		
		CbranchCenter cbranchCenter = new CbranchCenter();
		// This may be null; then the premium is kept as sent and the application row goes through
		// the MasterToApp branch at the end.
		NbapplicationBean nbappBean = cbranchCenter.getNbapplicationByPolicyNo(user, policy);
		
		PrimaryKey pkflp = new PrimaryKey();
		pkflp.addKey("policyNo", policy);
		FreelookBean flpBean =
			new FreelookDAO(user).equal(pkflp);

		if (flpBean != null) {

			Record flp = FreelookRecord.getRecord(flpBean);
			
			//Set Premium
			if(nbappBean != null){
				// The premium becomes the application's total paid when the plan has a non-blank
				// balloon plan code or on the non-HP call; the insert branch below repeats this
				// rule.
				if((PlanType.getBalloonPlan(nbappBean.getPlanCode()).trim().length()!=0 || isHP == false)){ 
					ApplnYYMMBean appyymmBean = this.getApplnYYMMByApplicationNo(nbappBean.getYymm(),nbappBean.getApplicationNo());
					if(appyymmBean != null){
						frc.set("premium", appyymmBean.getTotalPaid());
					}
				}
			}
			
			flp.putBytes(frc.copy().getBytes());
			try {
				new FreelookDAO(user).update(
					flpBean,
					FreelookRecord.getFreelookBean(flp),
					pkflp);
			} catch (Exception e) {
				throw new Exception("Error : update freelook@cunderwrite");
			}

			// Deletes sequences 1 to info[1].length, and any stored lines after them, so the
			// detail lines inserted below can reuse the same keys.
			for (int i = 0; ; i++) {
				PrimaryKey pkfld = new PrimaryKey();
				pkfld.addKey("policyNo", policy);
				pkfld.addKey("sequence", M.itoc(i + 1));
				// The lookup runs only once i reaches the new line count. For example, 2 new lines
				// with stored sequences 1 to 4 deletes 1 to 4, then finds 5 missing and stops.
				if (i >= info[1].length && new FlpdetailDAO(user).equal(pkfld) == null)
					break;
				new FlpdetailDAO(user).delete(pkfld);
			}
		} else {
			//Set Premium
			if(nbappBean != null){
				if((PlanType.getBalloonPlan(nbappBean.getPlanCode()).trim().length()!=0 || isHP == false)){
					ApplnYYMMBean appyymmBean = this.getApplnYYMMByApplicationNo(nbappBean.getYymm(),nbappBean.getApplicationNo());
					if(appyymmBean != null){
						frc.set("premium", appyymmBean.getTotalPaid());
					}
				}
			}

			// With no stored row, no old detail lines are deleted; a new record is filled from frc
			// and inserted.
			Record flp = FreelookRecord.getRecord(FreelookBean.newInstance());
			flp.putBytes(frc.copy().getBytes());
			new FreelookDAO(user).insert(FreelookRecord.getFreelookBean(flp));
		}

		for (int i = 0; i < info[1].length; i++) {

			System.out.println("i" + i);
			Record fld = FlpdetailRecord.getRecord(FlpdetailBean.newInstance());
			fld.set(' ');
			// Lines are keyed by frc's policyNo, not the policy argument; result sets both to the
			// same value.
			fld.set("policyNo", frc.get("policyNo"));
			fld.set("sequence", M.itoc(i + 1));
			fld.set("text", info[1][i]);
			try {
				new FlpdetailDAO(user).insert(
					FlpdetailRecord.getFlpdetailBean(fld));
			} catch (Exception e) {
				throw new Exception("Error : insert flpdetail@cunderwrite");
			}
		}
		
		Record bflpFile= AdcfreelookRecord.getRecord(AdcfreelookBean.newInstance());
		bflpFile.putBytes(bflpRec.copy().getBytes());
		
		// The ADC row is updated when one exists for policy and inserted otherwise, in both cases
		// from bflpRec.
		PrimaryKey pkbfld = new PrimaryKey();
		pkbfld.addKey("policyNo", policy);
		AdcfreelookBean bflpBean =
			new AdcfreelookDAO(user).equal(pkbfld);
		
		if(bflpBean != null){
			new AdcfreelookDAO(user).update(bflpBean, AdcfreelookRecord.getAdcfreelookBean(bflpFile), pkbfld);
		}else{
			new AdcfreelookDAO(user).insert(AdcfreelookRecord.getAdcfreelookBean(bflpFile));
		}

		//Insert to Bankunderwrt for HP
		if(isHP){
			Record bank = BankunderwrtRecord.getRecord(BankunderwrtBean.newInstance());
			bank.set(' ');
			bank.set("employeeID", employeeID);
			bank.set("applicationNo", "K" + policy);
			bank.set("jobStatus", "12"); //Unwrite FLP
			bank.set("inYYMM", "250000");
			bank.set("queueDate", DateInfo.sysDate());
			bank.set("score", "00");
			bank.set("reserve", "");
	
			try {
				new BankunderwrtDAO(user).insert(
					BankunderwrtRecord.getBankunderwrtBean(bank));
			} catch (Exception e) {
				throw new Exception("Error : insert bankunderwrt@adc");
			}
		}
		
		String seqNo = "00";
		// With no stored jobs, seqNo stays "00"; otherwise the last row's seqNo is used, and the
		// new row's sequence is M.inc of it.
		XTempList jobList = new SelectJobYYMMCunderwrite().selectByApplicationNo("0000","K"+policy);
		if(jobList.last()){
			seqNo = jobList.get("seqNo");
		}
		
		JobYYMMBean jobBean = JobYYMMBean.newInstance();
		jobBean.setApplicationNo("K"+policy);
		jobBean.setSeqNo(M.inc(seqNo));
		jobBean.setProcessNo("C6");	//FLP
		jobBean.setSendDate(DateInfo.sysDate());
		jobBean.setPsReceiveDate(DateInfo.sysDate());
		jobBean.setReturnDate("00000000");
		jobBean.setRemark(remark);
		jobBean.setReserve("");
		
		new JobYYMMDAO(user, "0000").insert(jobBean);
		
		/* Link M file> F file */
		if(nbappBean!=null && PlanType.isBankMRTA(nbappBean.getPlanCode())){
			MortgageData mortgageData = new MortgageData();
			CertBean certbean = mortgageData.getCertByCertNo(user, nbappBean.getPlanCode(), policy);
			// This throws after the free-look, detail, queue and job rows above were already
			// written.
			if (certbean==null) throw new Exception(M.stou("ไม่พบกรมธรรม์ในข้มูลหลัก"));
			ApplnYYMMBean fappBean = this.getApplnYYMMByApplicationNo("0000", "K" + policy);
			if (fappBean!=null) {
				Record fapp = ApplnYYMMRecord.getRecord(fappBean);
				fapp.set("underwriter", employeeID);
				fapp.set("attachment", "");
				PrimaryKey pk = new PrimaryKey();
				pk.addKey("applicationNo", "K" + policy);
				new ApplnYYMMDAO(user, "0000").update(fappBean, ApplnYYMMRecord.getApplnYYMMBean(fapp), pk);
			} else {
				// With no "K" row yet, the branch application row is read from its own yymm store,
				// re-keyed to "K" plus policy and inserted into "0000"; if it is missing too,
				// nothing is written.
				fappBean = this.getApplnYYMMByApplicationNo(nbappBean.getYymm(), nbappBean.getApplicationNo());
				if (fappBean!=null) {
					Record rc = ApplnYYMMRecord.getRecord(fappBean);
					rc.set("applicationNo", "K" + policy);
					rc.set("underwriter", employeeID);
					rc.set("attachment", "");
					new ApplnYYMMDAO(user, "0000").insert(ApplnYYMMRecord.getApplnYYMMBean(rc));
				}
			}
		}
		else {
			// MasterToApp is constructed before the "K" row is looked up; if the row is still
			// missing, nothing is updated.
			new MasterToApp("K", policy);
			ApplnYYMMBean fappBean = this.getApplnYYMMByApplicationNo("0000", "K" + policy);
			if (fappBean!=null) {
				Record fapp = ApplnYYMMRecord.getRecord(fappBean);
				fapp.set("underwriter", employeeID);
				fapp.set("attachment", "");
				PrimaryKey pk = new PrimaryKey();
				pk.addKey("applicationNo", "K" + policy);
				new ApplnYYMMDAO(user, "0000").update(fappBean, ApplnYYMMRecord.getApplnYYMMBean(fapp), pk);
			}
		}

		// This is the only return value; failures leave by exception instead.
		return new Boolean(true);
	}

	/**
	 * Callers treat a null result as no row for that number in the yymm store.
	 */
	private ApplnYYMMBean getApplnYYMMByApplicationNo(String yymm, String applicationNo) throws Exception{
		ApplnYYMMDAO applnDAO = new ApplnYYMMDAO(user, yymm);
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("applicationNo", applicationNo);
		return applnDAO.equal(pk);
	}
	
}
