/*
 * Runs a full new-case insert for one request and keeps the keys it produced. insert validates the
 * data, removes earlier rows for the same temp RP number and performs the basic insert, whose four
 * results (temp policy number, application number, year-month, SME) are stored in fields; it then
 * marks the bank application detail as "E-APP" and clears fax data. Data-entry and detail inserts
 * then run on two threads that both read those stored keys, and their failures are gathered into
 * one exception after both finish. The getters report the last call's results, which each call
 * resets first.
 */
package rte.bl.adc.service.digitalforlife.insertion;

import layout.bean.adc.BankappdetailBean;
import layout.bean.adc.BankappdetailRecord;

import manit.rte.UserInfo;

import rte.bl.adc.service.digitalforlife.model.InsertNewCaseData;
import rte.bl.adc.service.digitalforlife.updating.DataInitialImprover;
import rte.bl.adc.service.digitalforlife.validation.tabledata.TableValidationMgr;
import rte.bl.underwrite.datarequest.AdcCenter;

import utility.underwrite.BankAssure;

public class OLNewCaseInsertMgr {

	private AdcCenter adc = new AdcCenter();
	private UserInfo user = UserInfo.getInstance();
	
	private TableValidationMgr tbValidationMgr = new TableValidationMgr();
	private CaseCleaner cleaner = new CaseCleaner(user);
	private OLNewCaseInserter newInserter = new OLNewCaseInserter(user);
	private DataInitialImprover impData = new DataInitialImprover(user);
	
	private boolean insertOK = false; // TRUE once the basic insert has succeeded
	/**
	 * Set only by the detail thread on success; read it after insert returns, once that thread has
	 * been joined.
	 */
	private boolean insertMoreDetailOK = false;
	
	private String recentInsertTempPolicyNo = "";
	private String recentInsertApplicationNo = "";
	private String recentInsertYYMM = "";
	private String recentInsertSME = "";
	
	/**
	 * Field initializers first build the helpers with UserInfo.getInstance(); the constructor then
	 * replaces the user and the three user-bound helpers so they all act for newUser.
	 */
	public OLNewCaseInsertMgr(UserInfo newUser) {
		user = newUser;
		cleaner = new CaseCleaner(user);
		newInserter = new OLNewCaseInserter(user);
		impData = new DataInitialImprover(user);
	}

	public void insert(final InsertNewCaseData insertData) throws Exception {
		recentInsertTempPolicyNo 	= "";
		recentInsertApplicationNo 	= "";
		recentInsertYYMM 			= "";
		recentInsertSME 			= "";
		insertOK 					= false;
		insertMoreDetailOK 			= false;
		tbValidationMgr.validation(insertData);                            // Data Validation
		cleaner.cleanNbByTempRpNo(insertData.getNbapplication().getTempRpNo());        // Clean previous data of this temp RP no
		String[] basicResult = newInserter.insertNewCaseBasic(insertData); // tempPolicyNo, Application No, YyMm, sme
		recentInsertTempPolicyNo 	= basicResult[0];
		recentInsertApplicationNo 	= basicResult[1];
		recentInsertYYMM 			= basicResult[2];
		recentInsertSME 			= basicResult[3];
		// From here insertOK stays true even if later steps fail, so a caller catching the
		// exception can tell the basic rows exist.
		insertOK 					= true;

		stampDFL(recentInsertTempPolicyNo);
		impData.clearFaxApp(BankAssure.bankCodeFromPlan(insertData.getNbapplication().getPlanCode()), recentInsertTempPolicyNo);
		impData.removeFaxJob(recentInsertTempPolicyNo);
		
		final StringBuffer sbExMsg = new StringBuffer();
		Thread thFirst = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					newInserter.insertToDataEntry(insertData, recentInsertTempPolicyNo);
				} catch (Exception ex) {
					ex.printStackTrace();
					// Both threads append to the one buffer; locking it makes the empty check and
					// the append one step, so messages are joined by newlines.
					synchronized (sbExMsg) {
						sbExMsg.append((sbExMsg.toString().length() == 0) ? ex.getMessage() : "\n"+ex.getMessage());
					}
				}
			}
		});
		thFirst.start();
		// Second Thread save New insert MORE DETAIL
		Thread thSecond = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					newInserter.insertNewCaseMoreDetail(insertData, recentInsertTempPolicyNo,	recentInsertYYMM, recentInsertApplicationNo);
					insertMoreDetailOK = true;
				} catch (Exception ex) {
					ex.printStackTrace();
					synchronized (sbExMsg) {
						sbExMsg.append((sbExMsg.toString().length() == 0) ? ex.getMessage() : "\n"+ex.getMessage());
					}
				}
			}
		});
		thSecond.start();
		// Joining both threads before checking the buffer collects every failure, and the join
		// makes the detail thread's write to insertMoreDetailOK visible here.
		thFirst.join();
		thSecond.join();
		if (sbExMsg.toString().trim().length() > 0) {
			throw new Exception(sbExMsg.toString());
		}
	}
	
	/**
	 * Copies the current record through BankappdetailRecord so the update receives both old and
	 * new beans; a missing record or any error is only printed, and the insert continues.
	 */
	private void stampDFL(String tempPolicyNo) {
		try {
			BankappdetailBean currentBankAppDetail = adc.getBankappdetailByTempPolicyNo(user, tempPolicyNo);
			if (currentBankAppDetail == null) {
				return;
			}
			BankappdetailBean  bankAppDetail = BankappdetailRecord.getBankappdetailBean(BankappdetailRecord.getRecord(currentBankAppDetail));
			bankAppDetail.setProductType("E-APP");
			adc.updateBankappdetail(user, currentBankAppDetail, bankAppDetail);
		} catch (Exception eex) {
			eex.printStackTrace();
		}
	}
	
	public String getRecentInsertTempPolicyNo() {
		return recentInsertTempPolicyNo;
	}
	
	public String getRecentInsertApplicationNo() {
		return recentInsertApplicationNo;
	}
	
	public String getRecentInsertYYMM() {
		return recentInsertYYMM;
	}

	public String getRecentInsertSME() {
		return recentInsertSME;
	}
	
	public boolean isInsertOK() {
		return insertOK;
	}
	
	public boolean isInsertMoreDetailOK() {
		return insertMoreDetailOK;
	}
	
}
