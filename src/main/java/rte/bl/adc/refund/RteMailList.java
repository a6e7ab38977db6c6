/*
 * Builds mailing-list rows for one bank's refund letters from a bankCode and sentTo pair. It walks
 * the document control rows selected for that bank and the delivery value from M.clears('0',8),
 * keeps those for the chosen recipient whose label flag is "Y", and resolves each to its refund
 * record. The result is a Vector of five-string arrays: an identifier, the full name and up to
 * three address lines.
 */
package rte.bl.adc.refund;

import java.util.Vector;

import layout.adc.Rbankletter;
import layout.bean.adc.RefundmainBean;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.adc.letter.RteBankLetter;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectDocumentcontrolAdc;

import utility.cfile.XTempList;
import utility.underwrite.UNW;

public class RteMailList extends MrteUsr {
	public boolean paramOK(Object inf) {
		return CheckParam.checkStringArray(inf,0);
	}

	public Object result(Object inf) throws Exception {
		RefundDataGetter refunder = new RefundDataGetter(user);
		String bankCode = ((String[])inf)[0];
		String sentTo = ((String[])inf)[1];
		// sentTo "B" selects the letters' rows to the bank; any other value the rows to the
		// insured ("I"). Each row holds its own delivery date and label flag.
		String kfield  = "deliverDate";
		String fvalue = "";
		String flag = "flagLabel";
		String sendTo = sentTo.compareTo("B") == 0 ? "B" : "I";
		// The loop breaks at the first row whose bankCode plus deliverDate differs from this key,
		// so it depends on the rows coming back ordered by that pair.
		String key = bankCode + M.clears('0',8);
		RteBankLetter bletter = new RteBankLetter();
		Vector vLetter = new Vector();
		XTempList letTmp = new SelectDocumentcontrolAdc().selectByDeliveryDate(bankCode,M.clears('0',8));
		boolean found = letTmp.first();
		while(found) {
			fvalue = letTmp.get("bankCode") + letTmp.get(kfield);
			if(fvalue.compareTo(key) !=0) break;
			if(letTmp.get("sendTo").compareTo(sendTo) == 0 && letTmp.get(flag).compareTo("Y") == 0) {//set vector for letter
				// A refund letter is book "F" + the letterNo of its refund.
				RefundmainBean letter = letTmp.get("bookNo").startsWith("F") ? AdcCenter.getRefundmainByLetterNo(user, letTmp.get("yyyy"), letTmp.get("bookNo").substring(1)) : null;
				// A book not starting with "F", or a letterNo with no refundmain, gives an empty
				// refID; a row whose refund is not found is skipped.
				String refID = letter == null ? "" : letter.getRefundID();
				Record refRec = refunder.getRefund(refID);
				if(refRec != null) {//found refund records then get data to set
					Record mRec = refRec.copy();
					String[] dat = new String[5];
					for(int i=0;i<dat.length;i++)dat[i]="";
					// The prefix is the decimal char code of sentTo, so "B" gives "66" and "I"
					// gives "73", followed by yyyy, letterNo and the literal 70.
					dat[0] = String.valueOf((int) sentTo.charAt(0)) + letTmp.get("yyyy") + mRec.get("letterNo") + 70;
					dat[1] = UNW.getFullName(mRec);
					if(sentTo.compareTo("B") == 0) {//send to bank address
						String[] forBook = new String[3];
								forBook[0] = mRec.get("bookNo");
								// Type "C" passes "0000" and "K" plus the reference after its
								// first character; other types split the reference after its ninth
								// character.
								if(mRec.get("refundType").compareTo("C") == 0) {
									forBook[1] = "0000";
									forBook[2] = "K" + mRec.get("refundReference").substring(1);
								}else {
									forBook[1] = mRec.get("refundReference").substring(9);
									forBook[2] = mRec.get("refundReference").substring(0,9);
								}
						String[] bstr = (String[])bletter.result(forBook);
						Rbankletter bRec = new Rbankletter();
									bRec.set((String[])bletter.result(forBook));
						dat[2] = bRec.get("addressLine1");
						dat[3] = bRec.get("addressLine2");
						dat[4] = bRec.get("addressLine3");
					}else {
						// The insured's address fills only two lines, so dat[4] stays "".
						String[] adr = UNW.format2LineAddress(mRec.get("address"),mRec.get("tumbon"),mRec.get("zipCode"));
						dat[2] = adr[0];
						dat[3] = adr[1];
					}
					vLetter.add(dat);
				}
			}
			found = letTmp.next();
		}
		return vLetter;
	}

}
