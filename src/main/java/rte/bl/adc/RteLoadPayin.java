/*
 * Loads a bank pay-in file into the adc tables. It parses the raw header bytes with a
 * bank-specific layout and writes one bill header for the load. For CIMB only, it then walks the
 * temp list of detail rows and writes a pay-in row plus a matching general-suspense row for each.
 * Each pay-in gets its transaction ID from a running number keyed by bank code, and every suspense
 * row shares the account type derived from the header account number. The method returns null, so
 * its effect shows only through the inserts.
 */
package rte.bl.adc;

import layout.bean.adc.BillheaderBean;
import layout.bean.adc.BillheaderRecord;
import layout.bean.adc.GeneralsuspenseBean;
import layout.bean.adc.GeneralsuspenseRecord;
import layout.bean.adc.PayinBean;
import layout.bean.adc.PayinRecord;

import manit.Layout;
import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.PayinidDAO;
import rte.bl.underwrite.datarequest.AdcCenter;

import utility.adc.Payment;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteLoadPayin extends MrteUsr {
	
	/**
	 * One DAO instance serves the bill-header, pay-in and general-suspense inserts.
	 */
	private AdcCenter adcDAO = new AdcCenter();

	public boolean paramOK(Object param) {
		return CheckParam.checkObjectArray(param, 0);
	}
	
	public Object result(Object param) throws Exception {
		Object[] params = (Object[])param;
		String today, tlbranch, bankCode;
		today = DateInfo.sysDate();
		tlbranch = params[0].toString();
		bankCode = params[1].toString();
		// The parameter array holds [0] teller branch, [1] bank code, [2] raw header bytes and [3]
		// a temp list of detail rows.
		byte[] hdByte = (byte[])params[2];
		XTempList ftemp = (XTempList)params[3];
		// Payment.getHeader picks the header layout by bank code, and the bytes are laid over the
		// fresh buffer so that fields such as COMP-ACCT and EFF-DATE can be read by name.
		Record hdRec = getRecord(Payment.getHeader(bankCode, "1"));
		hdRec.putBytes(hdByte);
		String accountNo = hdRec.get("COMP-ACCT");
		String accountType = BankAssure.getAccountType(accountNo);
		String chkEff = hdRec.get("EFF-DATE");
		// ddmmyyyy (CE) -> yyyymmdd (BE)
		chkEff = M.addnum(chkEff.substring(4, 8), "543")+chkEff.substring(2, 4)+chkEff.substring(0, 2);
		String seqNo = "P";
		Record fhd = BillheaderRecord.getRecord(BillheaderBean.newInstance());
		fhd.set("bankCode", bankCode);
		fhd.set("accountNo", hdRec.get("COMP-ACCT"));
		fhd.set("loadDate", chkEff);
		fhd.set("seqNo", seqNo);
		fhd.set("TLLoadDate", today);
		fhd.set("loadTime", DateInfo.unformatTime(DateInfo.sysTime(6)));
		// The header is inserted before any detail row, so it is written even when the bank is not
		// CIMB or the temp list is empty.
		adcDAO.insertBillheader(user, BillheaderRecord.getBillheaderBean(fhd));

		PayinidDAO pidDAO = new PayinidDAO(user);

		// The running-number key holds only the bank code, so transaction IDs run in one sequence
		// per bank.
		PrimaryKey pidKey = new PrimaryKey();

		pidKey.addKey("bankCode", bankCode);
		
		// For any other bank, only the bill header is written.
		if (bankCode.compareTo(BankAssure.CIMB) == 0) {
			boolean ok = ftemp.first();

			while (ok) {
				// A new ID is drawn for each row, before the row is copied, so that the pay-in and
				// suspense rows share it.
				String transID = pidDAO.getRunning(pidKey).getNextID();
				ftemp.set("transID", transID);
				ftemp.set("branchTL", tlbranch);
				// The current temp row, now carrying transID and branchTL, is copied into a
				// PayinRecord layout.
				Record fpi = ftemp.getRecord(PayinRecord.getRecord(PayinBean.newInstance()));
				adcDAO.insertPayin(user, PayinRecord.getPayinBean(fpi));
				
				Record fgs = GeneralsuspenseRecord.getRecord(GeneralsuspenseBean.newInstance());
				fgs.set("branchTL", tlbranch);
				fgs.set("bankCode", fpi.get("bankCode"));
				fgs.set("transType", "P");
				fgs.set("accountType", accountType);
				fgs.set("transID", fpi.get("transID"));
				fgs.set("payDate", fpi.get("payDate"));
				// Each suspense row starts with the general flag "N", the nb and ref flags "X",
				// all-zero document dates and empty document numbers.
				fgs.set("genAccFlag", "N");
				fgs.set("genDocDate", "00000000");
				fgs.set("genDocNo", "");
				fgs.set("nbAccFlag", "X");
				fgs.set("nbDocDate", "00000000");
				fgs.set("nbDocNo", "");
				fgs.set("refAccFlag", "X");
				fgs.set("refDocDate", "00000000");
				fgs.set("refDocNo", "");
				fgs.set("amount", fpi.get("amount"));
				adcDAO.insertGeneralsuspense(user, GeneralsuspenseRecord.getGeneralsuspenseBean(fgs));
				
				ok = ftemp.next();
			}
		}
		return null;
	}

	/**
	 * Returns an empty record with its layout set and its buffer allocated, ready for putBytes.
	 */
	private Record getRecord(Layout l)
	{
		Record rec = new Record();
		rec.setLayout(l);
		rec.setBuffer();
		return rec;
	}
	
}
