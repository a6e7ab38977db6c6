/*
 * Writes a data-entry record for a temporary policy through AdcCenter, with the action chosen by
 * the option string. For "INSERT", it looks up the entry by type, branch and temporary policy
 * number. A found entry is rewritten with the given bank code, branch and employee and marked
 * editStatus "F"; otherwise a new record is built with default statuses and inserted. For "EDIT",
 * it refuses a missing entry or one whose edit status is "L" or "Q", then marks the entry "E".
 * result returns null whenever it completes.
 */
package rte.bl.adc;

import layout.bean.adc.EntryTTBean;
import layout.bean.adc.EntryTTRecord;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;

import utility.support.DateInfo;

public class RteBankEntry extends MrteUsr {

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 0);
	}

	public Object result(Object param) throws Exception {
		System.out.println("EDM RteBankEntry");
		// The parameter is cast to Object[], so callers must pass at least six elements for INSERT
		// and at least five for EDIT, which reads indexes 0, 1, 2 and 4.
		Object[] params = (Object[]) param;
		String option = (String) params[0];
		String type = (String) params[1];

		// The type is lowercased once, and that lowercase value goes to every AdcCenter call
		// below.
		type = type.toLowerCase();
		String tempPolicyKey = "tempPolicyNo";
		if (option.compareTo("INSERT") == 0) {
			String tempPolicyNo = (String) params[2];
			String bankCode = (String) params[3];
			String tlbranch = (String) params[4];
			String empID = (String) params[5];
			AdcCenter adcCenter = new AdcCenter();
			EntryTTBean entryBean = adcCenter.getEntryByTempPolicy(user, type, tlbranch, tempPolicyNo);
			if (entryBean != null) {
				// The found bean is copied into a Record, edited field by field and converted
				// back; updateEntry receives both the original bean and the edited one.
				Record rEntry = EntryTTRecord.getRecord(entryBean);
				rEntry.set(tempPolicyKey, tempPolicyNo);
				rEntry.set("bankCode", bankCode);
				rEntry.set("tlbranch", tlbranch);
				rEntry.set("empID", empID);
				rEntry.set("editStatus", "F");
				adcCenter.updateEntry(user, type, entryBean, EntryTTRecord
						.getEntryTTBean(rEntry));
			} else {
				// A new entry starts with entryStatus and printStatus "N" and is stamped with the
				// current system date and time.
				Record rEntry = EntryTTRecord.getRecord(EntryTTBean
						.newInstance());
				rEntry.set(tempPolicyKey, tempPolicyNo);
				rEntry.set("bankCode", bankCode);
				rEntry.set("tlbranch", tlbranch);
				rEntry.set("empID", empID);
				rEntry.set("editStatus", "F");
				rEntry.set("entryStatus", "N");
				rEntry.set("saveDate", DateInfo.sysDate());
				rEntry.set("saveTime", DateInfo.sysTime(0));
				rEntry.set("printStatus", "N");
				adcCenter.insertEntry(user, type, EntryTTRecord
						.getEntryTTBean(rEntry));
			}
		}

		// This branch is checked separately from INSERT, so an option that matches neither branch
		// changes nothing.
		if (option.compareTo("EDIT") == 0) {
			AdcCenter adcCenter = new AdcCenter();
			String tempPolicyNo = (String) params[2];
			String tlbranch = (String) params[4];
			EntryTTBean entryBean = adcCenter.getEntryByTempPolicy(user, type, tlbranch, tempPolicyNo);
			if (entryBean == null) {
				exit(M.stou("ไม่พบคำขอนี้ใน Data Entry File"), 9);
			}

			// "L".indexOf(status) is also 0 when the status is an empty string, so an empty edit
			// status is refused here as well.
			if ("L".indexOf(entryBean.getEditStatus()) >= 0) {
				exit(M.stou("คำขอนี้อยู่ระหว่างรอยืนยันดึงงานไม่สามารถแก้ไขได้"), 9);
			}

			if ("Q".indexOf(entryBean.getEditStatus()) >= 0){
				exit(M.stou("คำขอนี้มีผู้รับผิดชอบแล้วไม่สามารถแก้ไขได้"), 9);
			}
			Record rEntry = EntryTTRecord.getRecord(entryBean);
			rEntry.set("editStatus", "E");
			adcCenter.updateEntry(user, type, entryBean, EntryTTRecord
					.getEntryTTBean(rEntry));
		}

		return null;
	}

	/**
	 * Command-line arguments go straight to result as the parameter array; on failure, only the
	 * exception message is printed.
	 */
	public static void main(String[] args) {
		try {
			new RteBankEntry().result(args);
		} catch (Exception e) {
			System.out.println("Exception = " + e.getMessage());
		}
	}
}
