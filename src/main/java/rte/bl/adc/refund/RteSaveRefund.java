/*
 * Saves one refund action sent as a serialized parameter, for a main refund record and optionally
 * a linked sub record. save first rewrites each refund's detail files from the byte rows it was
 * given. It then calls insertAndUpdate for the main record and, if present, for the sub record.
 * insertAndUpdate moves the refund status according to the refund code, can post pay-in and
 * suspense records through approvePayPremium, and logs a refund job with its comment. The amlo,
 * freeze and totRisk fields carry money-laundering results from the main call into the sub call
 * and into the final risk exit.
 */
package rte.bl.adc.refund;

import insure.PlanType;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Vector;

import layout.adc.refund.Rrefundmain;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.adc.ForceMatch;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.PayinidDAO;
import rte.bl.dataaccess.cunderwrite.ApplnYYMMDAO;
import rte.bl.dataaccess.cunderwrite.PersonYYMMDAO;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectNameYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectPersonYYMMCunderwrite;
import rte.bl.underwrite.preunderwrite.InsertJob;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ClientApp;
import utility.underwrite.ClientMoneyLaunder;
import utility.underwrite.ProcessID;
import utility.underwrite.bankassurecomps.AccountConfig;

public class RteSaveRefund extends MrteUsr {
	/**
	 * Created fresh in result, so save and every helper below must only run after result has set
	 * these four collaborators.
	 */
	private RefundDataGetter getter;
	private RefundDataClearing clear;
	private RefundDataInserting insert;
	private CbranchCenter cbranchDAO;

	/**
	 * Teller branch taken from p[5] in save and written into every pay-in and suspense record
	 * built in approvePayPremium.
	 */
	private String tlBranch = "";
	/**
	 * Running sum of the risk-assessment values as a numeric string; compared against 250 at the
	 * end of insertAndUpdate.
	 */
	private String totRisk = "0";
	private boolean freeze = false;
	/**
	 * Set when a person on the application matches the laundering check; because it is a field, a
	 * value set during the main call is still true during the sub call.
	 */
	private boolean amlo = false;

	/**
	 * Reads one serialized parameter from a fixed temp file and runs result on it, exiting with 0
	 * on success and -1 on any exception.
	 */
	public static void main(String args[]) {
		try {
			FileInputStream fileStream = new FileInputStream("/tmp/ref.ser");
			ObjectInputStream objectStream = new ObjectInputStream(fileStream) {
				// Only Object arrays, Vector, byte arrays and String may be deserialized, which
				// matches the shapes save reads; any other class fails with InvalidClassException
				// before an instance is built.
				protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					String name = desc.getName();
					if (!name.equals("[Ljava.lang.Object;") && !name.equals("java.util.Vector")
							&& !name.equals("[B") && !name.equals("java.lang.String")) {
						throw new InvalidClassException(name, "Unexpected class in refund parameter");
					}
					return super.resolveClass(desc);
				}
			};
			new RteSaveRefund().result(objectStream.readObject());
			objectStream.close();
			fileStream.close();
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
	}

	/**
	 * Accepts only an object array of exactly the six entries save reads as p[0] to p[5].
	 */
	public boolean paramOK(Object p) {
		return CheckParam.checkObjectArray(p, 6);
	}

	@Override
	public Object result(Object param) throws Exception {
		System.out.println("do RteSaveRefund New Concept RTE");
		this.getter = new RefundDataGetter(user);
		this.clear = new RefundDataClearing(user);
		this.insert = new RefundDataInserting(user);
		this.cbranchDAO = new CbranchCenter();
		save((Object[]) param);
		return Boolean.TRUE;
	}

	/**
	 * p[0] is a Vector: 0 creator, 1 refund code, 2 reference, 3 note, 4 main record bytes, 5
	 * optional sub record bytes, 6 to 13 row vectors for files 3, 5, 6, 7, 8, 9, 10 and 11. p[1]
	 * to p[4] are the main and sub bank code and policy ID, and p[5] is the teller branch.
	 */
	public void save(Object[] p) throws Exception {
		try {
			System.out.println("do save");
			Vector refundRec = (Vector) p[0];
			String dateNow = DateInfo.sysDate();
			String createBy = refundRec.get(0).toString();
			String refundCode = refundRec.get(1).toString();
			String reference = refundRec.get(2).toString();
			String note = refundRec.get(3).toString();
			Record mRec = getRecord(new Rrefundmain(), (byte[]) refundRec.get(4));
			String mRefundID = mRec.get("refundID");
			// ---------------- save file main ---------------------------
			saveFile((short) 3, mRefundID, null, (Vector) refundRec.get(6));
			saveFile((short) 5, mRefundID, null, (Vector) refundRec.get(7));
			saveFile((short) 6, mRefundID, null, (Vector) refundRec.get(8));
			saveFile((short) 7, mRefundID, null, (Vector) refundRec.get(9));
			saveFile((short) 8, mRefundID, null, (Vector) refundRec.get(10));
			saveFile((short) 9, mRefundID, null, (Vector) refundRec.get(11));
			saveFile((short) 10, mRefundID, null, (Vector) refundRec.get(12));
			saveFile((short) 11, mRefundID, null, (Vector) refundRec.get(13));

			// --------------- save file sub ----------------------------
			Record subMRec = null;
			String subMRefundID  = null;
		       // The same row vectors are passed again with the sub ID, so this pass keeps only
		       // the sub record's rows; with no sub bytes, nothing is written for a sub refund.
		       if(refundRec.get(5) !=null){ 
			       subMRec = getRecord(new Rrefundmain(), (byte[]) refundRec.get(5));
			       subMRefundID = subMRec.get("refundID");
				   saveFile((short) 3, mRefundID, subMRefundID ,(Vector)refundRec.get(6));
				   saveFile((short) 5, mRefundID, subMRefundID ,(Vector)refundRec.get(7));
				   saveFile((short) 6, mRefundID, subMRefundID ,(Vector)refundRec.get(8));
				   saveFile((short) 7, mRefundID, subMRefundID ,(Vector)refundRec.get(9));
				   saveFile((short) 8, mRefundID, subMRefundID ,(Vector)refundRec.get(10));
				   saveFile((short) 9, mRefundID, subMRefundID ,(Vector)refundRec.get(11));
				   saveFile((short) 10, mRefundID, subMRefundID ,(Vector)refundRec.get(12));
				   saveFile((short) 11, mRefundID, subMRefundID ,(Vector)refundRec.get(13));
		       }

			String mBankCode = (String) p[1];
			String mPolicyID = (String) p[2];
			String subBankCode = (String) p[3];
			String subPolicyID = (String) p[4];
			tlBranch = (String) p[5];
			// Index 8 holds the rows for file 6; any row there makes the first document-control
			// record carry flagAR N instead of X.
			boolean isFileAR = ((Vector) refundRec.get(8)).size() > 0;
			insertAndUpdate(mRec, mRefundID, mBankCode, mPolicyID, dateNow, createBy, refundCode, reference, note,
					isFileAR, false);
	       if(refundRec.get(5) !=null){ 
	    	   // Copies the status, dates and letter fields that the main call just set, so the
	    	   // sub record ends in the same state before its own update.
	    	   subMRec.set("refundStatus", mRec.get("refundStatus"));
    		   subMRec.set("completeDate", mRec.get("completeDate"));
    		   subMRec.set("approveDate", mRec.get("approveDate"));
    		   subMRec.set("letterYYYY", mRec.get("letterYYYY"));
    		   subMRec.set("letterNo", mRec.get("letterNo"));
    		   System.out.println("set subMRec like mRec -> mRec:"+mRec.get("refundStatus") + " subMRec:"+ subMRec.get("refundStatus"));
    		   System.out.println("set subMRec like mRec -> mRec:"+mRec.get("completeDate") + " subMRec:"+ subMRec.get("completeDate"));
    		   System.out.println("set subMRec like mRec -> mRec:"+mRec.get("approveDate") + " subMRec:"+ subMRec.get("approveDate"));    		   
    		   System.out.println("set subMRec like mRec -> mRec:"+mRec.get("letterYYYY") + " subMRec:"+ subMRec.get("letterYYYY"));    		   
    		   System.out.println("set subMRec like mRec -> mRec:"+mRec.get("letterNo") + " subMRec:"+ subMRec.get("letterNo"));    		   
	    	   // The sub call passes subAddendum true, which skips the laundering and risk checks
	    	   // but still sees amlo, freeze and totRisk left by the main call.
	    	   insertAndUpdate(subMRec, subMRefundID, subBankCode, subPolicyID, dateNow, createBy, refundCode, reference, note, isFileAR , true );
	       }
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrows with only the message, so callers lose the original exception type and
			// stack.
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Works on the stored refund row from getRefund; when it is missing, no status change is made,
	 * but the refund job and comment are still written.
	 */
	private void insertAndUpdate(Record mRec, String mRefundID, String mBankCode, String mPolicyID,
			String dateNow, String createBy, String refundCode, String reference, String note, boolean isFileAR, boolean subAddendum) throws Exception {
		System.out.println("insertAndUpdate > YYMM:"+mBankCode+" appNo:"+mPolicyID  );
		Record r = getter.getRefund(mRefundID);
		if (r != null) {
			String agencyCode = r.get("bankCode");
			System.out.println("Refund ID:"+refundCode);
			// The laundering and risk checks run only for codes 07 and 06 on the main record.
			if ((refundCode.compareTo("07") == 0 || refundCode.compareTo("06") == 0) && !subAddendum) {
				// check amlo
				if (checkMoneyLaundering(r.get("refundType"), mRefundID, mBankCode, mPolicyID)) {
					System.out.println("Found Laundering=="+mRefundID);
					// A laundering hit holds the refund at status N and sends it down the approval
					// branch below even when the code is 06.
					mRec.set("refundStatus", "N");
					amlo = true;
				}
				// check risk laundering
				if (mBankCode.trim().length() == 4 && mPolicyID.trim().length() > 0) {
					Vector appLaun = ClientApp.getApplication(true, mBankCode, mPolicyID).getRiskAssessment();
					String tmpFreeze = (String) appLaun.elementAt(0);
					System.out.println("Launder Amlo="+amlo + " freeze:"+tmpFreeze);
					// Only the first assessment entry is tested for FREEZE; every entry is then
					// added into totRisk.
					if (tmpFreeze.compareTo("FREEZE") == 0) {
						freeze = true;
					}
					for (int i = 0; i < appLaun.size(); i++) {
						String risk = (String) appLaun.elementAt(i);
						totRisk = M.addnum(totRisk, risk);
					}
					System.out.println("Launder Amlo="+amlo + " freeze:"+freeze + " totRisk:"+totRisk);
				}

			}
			if (refundCode.compareTo("09") == 0) { // ยุติ เคลียร
				mRec.set("completeDate", dateNow);
				mRec.set("refundStatus", "C");
			} else if (refundCode.compareTo("07") == 0 || amlo) { // อนุมัติ
				System.out.println("call approvePayPremium:"+agencyCode+"--"+mRefundID+"--"+dateNow+"--"+createBy);
				approvePayPremium(agencyCode, mRefundID, dateNow, createBy);
				mRec.set("approveDate", dateNow);
				// With no laundering hit the status becomes A, or O when the stored row was
				// already at N, so a previously held refund is marked differently on approval.
				if (!amlo) {
					mRec.set("refundStatus", "A");
					System.out.println("call checkMoneyLaundering=="+mRefundID);
					if (!amlo && r.get("refundStatus").compareTo("N") == 0) {
						mRec.set("refundStatus", "O");
					}
				}
				// Each file-5 row is handed, as a copy, to CommitOldRefund together with its
				// disbursement detail and the updated main record.
				Vector v = getter.getRecords(mRefundID, (short) 5);
				for (int i=0;i < v.size(); i++) {
					Record rs = (Record)v.get(i);
					Record job = getter.getDisDetail(mRefundID,rs.get("sequence"));
					new CommitOldRefund(mRec,rs.copy(),job);
				}
			} else if (refundCode.compareTo("08") == 0) { // พิมพ์ ใบแจ้ง
				System.out.println("Refund ID:"+refundCode+"----Print_LETTER");
				mRec.set("completeDate", dateNow);
				mRec.set("refundStatus", "P");

				String refYYYY = null;
				String letterNo = null;
				// Type G refunds get no letter number, no note prefix and no document-control
				// records; letterNo then stays null for the job insert below.
				if (mRec.get("refundType").compareTo("G") != 0) {
					letterNo = RefundLetter.nextLetterNo(dateNow);
					note = M.stou("จดหมายเลขที่ ") + letterNo + "\n" + note;
					refYYYY = dateNow.substring(0, 4);
					mRec.set("letterYYYY", refYYYY);
					mRec.set("letterNo", letterNo);

					// insert documentControl@adc
					Record doc = getter.getIntialRecord((short) 18);
					// Only this first record is blanked with spaces before its fields are set; the
					// second record is used as getIntialRecord returns it.
					doc.set(' ');
					doc.set("yyyy", refYYYY);
					doc.set("bookNo", "F" + letterNo);
					doc.set("sendTo", "I");
					doc.set("bankCode", mRec.get("bankCode"));
					doc.set("createDate", dateNow);
					doc.set("createBy", createBy);
					doc.set("section", "1910");
					doc.set("printBy", "B"); // bank
					doc.set("printDate", dateNow);
					doc.set("flagAR", isFileAR ? "N" : "X");
					doc.set("flagLabel", "N");
					doc.set("deliverDate", "00000000");
					doc.set("receiverDate", "00000000");
					doc.set("returnDate", "00000000");
					insert.insert(doc, (short) 18);

					// insert documentControl@bank
					Record doc2 = getter.getIntialRecord((short) 18);
					doc2.set("yyyy", refYYYY);
					doc2.set("bookNo", "F" + letterNo);
					doc2.set("sendTo", "B");
					doc2.set("bankCode", mRec.get("bankCode"));
					doc2.set("createDate", dateNow);
					doc2.set("createBy", createBy);
					doc2.set("section", "1910");
					doc2.set("printBy", "B"); // bank
					doc2.set("printDate", dateNow);
					doc2.set("flagAR", "X");
					doc2.set("flagLabel", "N");
					doc2.set("deliverDate", "00000000");
					doc2.set("receiverDate", "00000000");
					doc2.set("returnDate", "00000000");
					insert.insert(doc2, (short) 18);

					System.out.println("Print_LETTER---:insert documentControl@adc bookNo:"+doc2.get("bookNo"));
				}

				// insert job to clear office unless refund type is G or X
				if (mRec.get("refundType").compareTo("G") != 0 && mRec.get("refundType").compareTo("X") != 0) {
					String assureBranch, assureID;
					// For type C the job goes to branch 0000 with K in place of the reference's
					// first character. For other types the reference is split at index 9, e.g.
					// ABCDEFGHI0012 gives ID ABCDEFGHI and branch 0012.
					if (mRec.get("refundType").compareTo("C") == 0) {
						assureBranch = "0000";
						assureID = "K" + mRec.get("refundReference").substring(1);
					} else {
						assureBranch = mRec.get("refundReference").substring(9);
						assureID = mRec.get("refundReference").substring(0, 9);
					}
					InsertJob.insertJob(assureBranch, assureID, ProcessID.BOD_REFUND, dateNow, letterNo);
				}
			}

			// The old copy is taken before mRec's fields are copied onto r, so the update can find
			// the stored row while writing the new values to file 2.
			Record old = r.copy();
			mRec.copyTo(r);
			insert.update(old, r, (short) 2);
		}

		// insert new job and append comment
		RefundJob.appendComment(mRefundID, RefundJob.insertRefundJob(mRefundID, refundCode, createBy, dateNow, "00000000",
				"00000000", reference), note);

		if (amlo) {
			// After a laundering hit, every file-5 row goes through CommitOldRefund here as well.
			Vector v = getter.getRecords(mRefundID, (short) 5);
			for (int i=0;i < v.size(); i++) {
				Record rs = (Record)v.get(i);
				Record job = getter.getDisDetail(mRefundID,rs.get("sequence"));
				new CommitOldRefund(mRec,rs.copy(),job);
			}
			// A freeze outranks the score: it gives its own exit message, and only without a
			// freeze is totRisk of 250 or more reported.
			if (freeze) {
				exit(M.stou("               มีปัญหาบางประการความเสี่ยงFreeze04,05\nเสนอผ่านคุณมาลี(AM)/คุณวิไล(Head BOD)ไปยัง ผช.กจญ เพื่อพิจารณา") );
			}else if(M.cmps(totRisk, "250") >= 0){
				exit(M.stou("                   มีปัญหาบางประการความเสี่ยงสูง \nเสนอผ่านคุณมาลี(AM)/คุณวิไล(Head BOD)ไปยัง ผช.กจญ เพื่อพิจารณา"));
			}
		}
	}

	/**
	 * filename is the numeric file code used by the getter, clearer and inserter. A null or blank
	 * subRefundID means the main refund is being saved.
	 */
	private void saveFile(short filename, String mRefundID, String subRefundID, Vector v) throws Exception {
		System.out.println("-- save file "+filename);
		boolean isSubAddendum = true;
		if (subRefundID == null || subRefundID.trim().length() == 0) {
			isSubAddendum = false;
		}
		System.out.println("\t-- is sub Balloon "+isSubAddendum);

		// clear file
		if (!isSubAddendum) {
			// The target file is cleared for the chosen ID before inserting, so a save replaces
			// the stored rows and an empty vector leaves none.
			clear.clearFile(mRefundID, filename);
			System.out.println("\t-- finish clear file "+filename);
		} else {
			clear.clearFile(subRefundID, filename);
			System.out.println("\t-- finish clear file "+filename);
		}

		// insert File
		for (int i = 0; i < v.size(); i++) {
			byte[] b = (byte[]) v.get(i);
			Record r = getter.getIntialRecord(filename);
			r.putBytes(b);

			if (!isSubAddendum) {
				// Rows for another refund ID are ignored silently, which lets one vector serve
				// both the main pass and the sub pass.
				if (r.get("refundID").equals(mRefundID)) {
					try {
						insert.insert(r, filename);
						System.out.println("\t-- insert ok");
					} catch (Exception e) {
						e.printStackTrace();
						// Any insert failure stops the save, and the message names the main ID
						// even in the sub pass.
						throw new Exception("Can not insert " + mRefundID + " to " + filename);
					}
				}
			} else {
				if (r.get("refundID").equals(subRefundID)) {
					try {
						insert.insert(r, filename);
						System.out.println("\t-- insert ok");
					} catch (Exception e) {
						e.printStackTrace();
						throw new Exception("Can not insert " + mRefundID + " to " + filename);
					}
				}
			}

		}
	}

	/**
	 * Works in two passes over the file-5 rows: the first pass checks every pending P row before
	 * the second pass writes pay-in records.
	 */
	private void approvePayPremium(String agencyCode, String refundID, String dateNow, String createBy)
			throws Exception {
		System.out.println("in approvePayPRemium ");
		Vector v = getter.getRecords(refundID, (short) 5);

		// หาเลขใบคำขอ
		for (int i=0;i < v.size(); i++) {
			Record rs = (Record)v.get(i);
			// A row is pending when its method is P and its refundDate is all zeros; file 10 holds
			// its detail with the temporary policy number.
			if (rs.get("refundMethod").compareTo("P") == 0 && M.itis(rs.get("refundDate"), '0')) {
				Record job = getter.getDisbursementDetail(refundID, rs.get("sequence"), (short) 10);
				if (job != null) {
					String tempPolicyID = job.get("tempPolicyNo");
					NbapplicationBean app = cbranchDAO.getNbapplicationByTempPolicyNo(user, tempPolicyID);
					if( app == null){
						exit(M.stou("ไม่พบข้อมูล กธ.ชั่วคราว ")+tempPolicyID);
					}
					// An application with status R is reported through exit rather than being
					// paid.
					if (app.getApplicationStatus().compareTo("R") == 0) {
						exit(M.stou("คำขอถูก ปฏิเสธ/ยกเลิก/เลื่อนแล้ว"));
					}
				}
			}
		}

		System.out.println("insert payin & generalsuspense");
		for (int i=0;i < v.size(); i++) {
			Record rs = (Record)v.get(i);

			Record old = rs.copy();
			// Non-P rows get accountFlag N only on this in-memory copy; the database update below
			// runs only for pending P rows that have a detail.
			if (rs.get("refundMethod").compareTo("P") != 0) {
				rs.set("accountFlag", "N");
			} else if (M.itis(rs.get("refundDate"), '0')) {
				Record job = getter.getDisbursementDetail(refundID, rs.get("sequence"), (short) 10);
				
				if (job != null) {
					Record oldJob = job.copy();
					String tempPolicyID = job.get("tempPolicyNo");
					NbapplicationBean app = cbranchDAO.getNbapplicationByTempPolicyNo(user, tempPolicyID);
					
					if( app == null){
						exit(M.stou("ไม่พบข้อมูล กธ.ชั่วคราว ")+tempPolicyID);
					}
					String acctType = "O";
					// MRTA plans post to account type M, and all others to O.
					if (PlanType.isBankMRTA(app.getPlanCode()))
						acctType = "M";
					String acctNo = BankAssure.getBankAccountNo(agencyCode, acctType).get(0).toString();
					// Keeps the text before the colon in the first configured account entry, e.g.
					// 1234567890 : Savings gives 1234567890; an entry with no colon makes indexOf
					// return -1 and substring throw.
					acctNo = acctNo.substring(0, acctNo.indexOf(":")).trim();

					// gen ID
					PrimaryKey key = new PrimaryKey();
					key.addKey("bankCode", agencyCode);
					PayinidDAO payinDao = new PayinidDAO(user);
					// The next pay-in ID is taken from a running number kept per bank code, and
					// the same ID keys the pay-in, the suspense record and the match.
					String payinID = payinDao.getRunning(key).getNextID();
					System.out.println("payinID = " + payinID);

					Record payin = getter.getIntialRecord((short) 14);
					payin.set("bankCode", agencyCode);
					payin.set("transID", payinID);
					payin.set("branchTL", tlBranch);
					payin.set("transType", "REF");
					payin.set("accountNo", acctNo);
					payin.set("payDate", dateNow);
					payin.set("loadDate", dateNow);
					payin.set("amount", rs.get("amount"));
					payin.set("tellerNo", "9999");
					payin.set("payinStatus", "L");
					// Writes a pay-in of type REF with status L for the row's amount into file 14.
					insert.insert(payin, (short) 14);
					System.out.println("approve PayPRemium insert payin----transID:"+payinID);
					
					Record genTran = getter.getIntialRecord((short) 17);
					genTran.set("bankCode", agencyCode);
					genTran.set("transType", "P");
					genTran.set("accountType", acctType);
					genTran.set("transID", payinID);
					genTran.set("branchTL", tlBranch);
					genTran.set("payDate", dateNow);
					genTran.set("genAccFlag", "N");
					genTran.set("genDocDate", "00000000");
					genTran.set("nbAccFlag", "X");
					genTran.set("nbDocDate", "00000000");
					genTran.set("refAccFlag", "X");
					genTran.set("refDocDate", "00000000");
					genTran.set("amount", rs.get("amount"));
					genTran.set("accountNo", acctNo);
					genTran.set("bankCodeOfAcc", AccountConfig.getBankCodeOfAccount(acctNo));
					// Records the same amount and ID in general suspense, file 17, with only the
					// general-account flag set to N.
					insert.insert(genTran, (short) 17);
					System.out.println("approve PayPRemium insert generalsuspense----transID:"+payinID);

					String[] param = { agencyCode, "P", payinID, tempPolicyID, createBy, tlBranch };
					ForceMatch match = new ForceMatch();
					// Matches the new pay-in to the temporary policy; ForceMatch reads the param
					// array in this exact order.
					match.result(param);

					// update data refund job
					Record insertedPayin = getter.getPayIn(agencyCode, payinID);
					if (insertedPayin != null) {
						job.set("submitNo", insertedPayin.get("submitNo"));
						job.set("payinID", payinID);
						insert.update(oldJob, job, (short) 10);

					}
					rs.set("accountFlag", "N");
					// Stamping refundDate removes the row from the pending set, so a later
					// approval does not pay it again.
					rs.set("refundDate", dateNow);
					insert.update(old, rs, (short) 5);
			
				}

			}
		}

	}

	/**
	 * Fills the given layout record from the raw bytes and returns the same instance.
	 */
	private Record getRecord(Record r, byte[] b) {
		r.putBytes(b);
		return r;
	}

	/**
	 * Returns true at the first person whose ID, names and birth date hit the laundering list,
	 * checking the owner first and then each listed person.
	 */
	private boolean checkMoneyLaundering(String refundType, String refundID, String agencyID, String policyID)
			throws Exception {
		System.out.println("==== in checkMoneyLaundering=="+refundID+" yymm:"+agencyID+" appNo:"+policyID);
		// refund type G is not checked for money laundering
		if (refundType.compareTo("G") == 0)
			return false;

			Vector vL = new Vector();

		// owner
			ApplnYYMMDAO applDao = new ApplnYYMMDAO(user, agencyID);
			new PersonYYMMDAO(user, agencyID);
			PrimaryKey key = new PrimaryKey();
			key.addKey("applicationNo", policyID);
		ApplnYYMMBean app = applDao.equal(key);
			if (app == null) {
				exit(M.stou("ไม่พบข้อมูล คำขอ")+policyID);
			}
			// The owner is checked against the application's own name and against every name from
			// the addendum list built below.
			vL.add(new String[] { app.getFirstName(), app.getLastName() });
			
		// addendum		
				System.out.println("getName===="+"appno"+policyID+ " yymm:"+ agencyID);
				XTempList temp = new SelectNameYYMMCunderwrite().selectByApplicationNo(agencyID,policyID);
				for (boolean begin = temp.first();begin;begin = temp.next() ) {
					vL.add(new String [] {temp.get("firstName"),temp.get("lastName")});
				}

			// check owner
		System.out.println("===== before call checkMoneyLaundering=="+app.getIdNo()+" "+app.getBirthDate()+" size:"+vL.size());
		// The owner is checked with relation I, using the application's ID number and birth date.
		if (checkMoneyLaundering('I', app.getIdNo(), app.getBirthDate(), vL)) {
				return true;
			}

			// person
			XTempList person = new SelectPersonYYMMCunderwrite().selectByApplicationNo(agencyID, policyID);
			for (boolean notAtEnd=person.first();notAtEnd;notAtEnd=person.next()){
					System.out.println("Check Person : " + person.get("type") + " " + person.get("sequence"));

					// Each person gets a new list holding only their own name, so addendum names
					// from the owner check are not reused.
					vL = new Vector();
					vL.add(new String[] { person.get("firstName"), person.get("lastName") });

					if (checkMoneyLaundering(person.get("type").charAt(0), person.get("idNo"), person
							.get("birthDate"), vL)) {
						return true;
					}
				}

		return false;
	}

	/**
	 * Checks each first and last name pair with the given ID and birth date, stopping at the first
	 * hit; relation is only printed.
	 */
	public boolean checkMoneyLaundering(char relation, String idNo, String birthDate,Vector vL) {
		System.out.println("===== in call checkMoneyLaundering=="+relation+" "+idNo+" "+birthDate);

		// check main
		Vector vTemp = new Vector();
		String[] str = new String[] { "", "" };
		for (int j = 0; j < vL.size(); j++) {
			str = (String[]) vL.get(j);
			str = new String[] { str[0], str[1], birthDate };
			vTemp.add(str);
			System.out.println("-- Check isLaunderAndTerrorize: "+idNo + " " + str[0] + " " + str[1] + " " + birthDate);
			if (ClientMoneyLaunder.isLaunderAndTerrorize(idNo, str[0], str[1], birthDate)) {
				return true;
			}
		}

		// When vL is empty, the check still runs once, with only idNo and birthDate filled in;
		// otherwise reaching here means no name matched.
		return vL.size() == 0 && ClientMoneyLaunder.isLaunderAndTerrorize(idNo, str[0], str[1], birthDate);
	}

}
