/*
 * Reconciles the overpayment refund for one policy record. It scans the refund rows whose key is
 * the first three characters of agent, the type "O" and the policy number padded to 13. The first
 * row that passes the approveDate check is updated or deleted, while earlier rows are folded into
 * the amount. When no row is handled, a nonzero amount remains and difPrem is not negative, it
 * inserts a new refund built from the application, address and phone files of the record's yymm.
 * It then registers the refund link and a "03" job through RefundFiles.
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;
import manit.Record;

import rte.bl.adc.refund.RefundFiles;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.support.TextUtility;

public class UpdateOverRefund {
	public UpdateOverRefund(Record record) throws Exception {
		boolean ok=true;
		Mrecord refund = CFile.opens("adc","refund");
		Mrecord appln = CFile.opens("cunderwrite", "appln"+record.get("yymm"));
		Mrecord adr = CFile.opens("cunderwrite", "adr"+record.get("yymm"));
		Mrecord phone = CFile.opens("cunderwrite", "phone"+record.get("yymm"));
		CFile.opens("cunderwrite","banktransfer");

		// The scan key has the same layout as the concatenation in the loop condition: bankCode,
		// then refundType, then referenceNo padded by fillString to 13 characters.
		String refKey = record.get("agent").substring(0,3)+"O"+TextUtility.fillString(record.get("policyNo"), 13, false);
		System.out.println("RKEY = "+refKey);
		String refSeq = "1";
		// The first character of difPrem is treated as a sign: amount drops it, and the later
		// checks test charAt(0) for '-'.
		String amount = record.get("difPrem").substring(1);
		boolean upd = false;
		System.out.println("AMOUNT = "+amount);
		ok = refund.equalGreat(refKey);
		// The key is rebuilt from the current row on every pass, so the scan stops at the first
		// row belonging to another bank, type or policy.
		while(ok&&(refund.get("bankCode")+refund.get("refundType")+TextUtility.fillString(refund.get("referenceNo"), 13, false)).compareTo(refKey)==0) {
			// refSeq starts at "1" and is raised through M.inc from any row's sequence that is not
			// below it, giving a new row a sequence past those scanned.
			if(M.cmps(refSeq, refund.get("sequence"))<=0) {
				refSeq=M.inc(refund.get("sequence"));
			}
			// The first row passing this check ends the scan. A nonzero amount with a non-negative
			// difPrem is written into it; otherwise the row is deleted. Either way upd blocks the
			// insert below.
			if (M.itis(refund.get("approveDate"), '0')) {
				if (!(M.cmps(amount,"0")==0) && !(record.get("difPrem").charAt(0)=='-')) {
					refund.set("refundAmount", M.multiply(amount, "1", 2));
					refund.update();
				} else {
					refund.delete();
				}
				upd = true;
				break;
			} else {
				// Rows failing the approveDate check fold their refundAmount into amount through
				// M.subnum before the next row is read.
				amount = M.subnum(amount, refund.get("refundAmount"), 2);
			}
			ok = refund.next();
		}
		System.out.println("UPDATE OLD "+upd);

		// A new row needs all three: no row handled in the scan, a nonzero amount with
		// non-negative difPrem, and an application record for applicationNo.
		if (!upd) {
			if (!(M.cmps(amount,"0")==0) && !(record.get("difPrem").charAt(0)=='-')) {
				System.out.println("1UPDATE OLD "+upd);
				if (appln.equal(record.get("applicationNo"))) {
					System.out.println("2UPDATE OLD "+upd);
					System.out.println("3UPDATE OLD "+upd);
					
					refund.set(' ');
					refund.set("bankCode", record.get("agent").substring(0,3));
					refund.set("refundType","O");
					refund.set("referenceNo", record.get("policyNo"));
					refund.set("sequence", refSeq);
					refund.set("firstName", appln.get("firstName"));
					refund.set("lastName", appln.get("lastName"));
					refund.set("refundMethod", "C");
					refund.set("refundAmount", M.multiply(amount, "1", 2));
					refund.set("refundStatus", "X");
					// The insured address is keyed by applicationNo plus "I1"; if it is missing,
					// the address fields are left as they are.
					if(adr.equal(appln.get("applicationNo")+"I1")) {
						refund.set("address", adr.get("address"));
						refund.set("tumbon", adr.get("tumbon"));
						refund.set("zipCode", adr.get("zipCode"));
					}
					System.out.println("OK");
					// great positions on a following key, so the applicationNo comparison confirms
					// the phone row belongs to this application; a non-blank extension is appended
					// after '#'.
					if(phone.great(appln.get("applicationNo"))
							&&phone.get("applicationNo").compareTo(appln.get("applicationNo"))==0) {
						refund.set("phoneNo", phone.get("phoneNo"));
						if(phone.get("extension").trim().length()>0) {
							refund.set("phoneNo", phone.get("phoneNo")+"#"+phone.get("extension"));							
						}
					}
					refund.set("transDate", appln.get("policyDate"));
					refund.set("approveDate", "00000000");
					refund.set("refundDate", "00000000");
					refund.insert();

					// The underwriter comes from the appln file of the application's own yymm; if
					// the application is not found there, its userID is used.
					Mrecord nbuw = CFile.opens("cunderwrite", "appln"+appln.get("yymm"));
					String uwID = appln.get("userID");
					if(nbuw.equal(appln.get("applicationNo"))) {uwID=nbuw.get("underwriter");}
					String insertDate=DateInfo.sysDate();
						RefundFiles.insertJob(RefundFiles.insertLinkRefund(refund,appln.get("preName")),"03",insertDate
								,uwID,M.stou("\u00a1\u00b8.\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8 ")+record.get("policyNo"));
					System.out.println("INSERT");
					return;
				}
			}
		}
	}

}
