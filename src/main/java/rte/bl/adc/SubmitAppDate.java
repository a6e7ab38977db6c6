/*
 * Marks a fax application as received: result fetches the application from the table for the given
 * yymm, then insertSubmit finds its bank movement by bank code and temporary policy number. The
 * movement must be a fax application with no submit date yet. It then queues a GOT_DOCUMENT job
 * and stamps today's date as the submit date, and each failed lookup or check calls exit with a
 * message.
 */
package rte.bl.adc;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.cunderwrite.ApplnYYMMBean;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.BankmovementDAO;
import rte.bl.dataaccess.cunderwrite.ApplnYYMMDAO;
import rte.bl.underwrite.preunderwrite.InsertJob;

import utility.support.DateInfo;
import utility.underwrite.ProcessID;

public class SubmitAppDate extends MrteUsr {
	public SubmitAppDate() {}

	public boolean paramOK(Object arg) {
		// Delegates the argument check to CheckParam.checkStringArray with 0.
		return CheckParam.checkStringArray(arg, 0);
	}

	/**
	 * Opens the application DAO for the yymm period and fetches by application number; result
	 * treats null as not found.
	 */
	private ApplnYYMMBean getApplnYYMMByApplicationNo(String yymm,String applicationNo) throws Exception {
	// return filtered ApplnYYMMBean
		ApplnYYMMDAO applnDAO = new ApplnYYMMDAO(user,yymm);
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("applicationNo",applicationNo);
		return applnDAO.equal(pk);
	}

	private BankmovementBean getBankmovementByTempPolicyNo(String bankCode,String tempPolicyNo) throws Exception {
	// return filtered BankmovementBean
		BankmovementDAO dao = new BankmovementDAO(user);
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("bankCode",bankCode);
		pk.addKey("tempPolicyNo",tempPolicyNo);
		return dao.equal(pk);
	}

	public Object result(Object params) throws Exception {
		String[] args = (String[]) params;
		// args[0] is the yymm period that selects the application table, args[1] the application
		// number.
		String yymm = args[0];
		String appno = args[1];
		ApplnYYMMBean fapbean = getApplnYYMMByApplicationNo(yymm,appno);
		if (fapbean == null) exit("Application Not Found");
		String tempno = fapbean.getTempPolicyNo();
		return (Boolean) insertSubmit(yymm,tempno,appno,fapbean);
	}
	
	Object insertSubmit(String yymm,String tempno,String appno,ApplnYYMMBean fapbean) throws Exception {
		BankmovementDAO bankmovementDAO = new BankmovementDAO(user);
		PrimaryKey pk = new PrimaryKey();
		// The bank code is the first three characters of the application's agent field; a shorter
		// agent value makes substring throw.
		pk.addKey("bankCode",fapbean.getAgent().substring(0,3));
		pk.addKey("tempPolicyNo",tempno);
		BankmovementBean moveBean = bankmovementDAO.equal(pk);
		if (moveBean == null) exit("Bank Movement Not Found");

		// A faxApp of '0' characters means not a fax application, and a submitApp other than '0'
		// characters means already received, reported with its formatted date; both are checked
		// before any write.
		if (M.itis(moveBean.getFaxApp(),'0') ) exit(M.stou("ไม่ใช่คำขอที่เป็น Fax App"));
		if (!M.itis(moveBean.getSubmitApp(),'0')) exit(M.stou("ได้รับคำขอแล้ว เมื่อวันที่ ")+DateInfo.formatDate(1,moveBean.getSubmitApp()));

		// The job records the GOT_DOCUMENT step with today's date and zero-filled values for the
		// other two date fields.
		InsertJob.insertJob(yymm,appno,ProcessID.GOT_DOCUMENT,"00000000",DateInfo.sysDate(),"00000000","");

		// A copy is built through the Record form so moveBean keeps the stored values for the
		// update while the copy gets today's submit date.
		BankmovementBean moveNewBean = BankmovementRecord.getBankmovementBean(BankmovementRecord.getRecord(moveBean));
		moveNewBean.setSubmitApp(DateInfo.sysDate());
		bankmovementDAO.update(moveBean,moveNewBean,pk);

		return Boolean.TRUE;
	}
}
