/*
 * Shared helper for the document-control services: it reads document-control rows, ubook,
 * letter-pool and refund records and bank letters, and flattens them into printable string arrays.
 * Refund books are recognised by a bookNo starting with F; they have no ubook, so their letter
 * number and address come from the refund record. Ubook access objects are cached per year within
 * each instance. Callers create a Doc and call setUserInfo before use.
 */
package rte.bl.adc.doccontrol;

import java.util.Vector;

import layout.adc.Rbankletter;
import layout.bean.adc.DocumentControlBean;
import layout.bean.adc.DocumentControlRecord;
import layout.bean.adc.RefundmainBean;
import layout.bean.adc.RefundmainRecord;
import layout.bean.cunderwrite.LetterpoolBean;
import layout.bean.cunderwrite.LetterpoolRecord;
import layout.bean.cunderwrite.UbookYYYYBean;
import layout.bean.cunderwrite.UbookYYYYRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.adc.letter.RteBankLetter;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.cunderwrite.UbookYYYYDAO;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectDocumentcontrolAdc;

import utility.cfile.XTempList;
import utility.underwrite.UNW;

public class Doc {

	/**
	 * Parallel lists: the year at index i in vyyyy owns the ubook access object at index i in
	 * vubook.
	 */
	private Vector vyyyy;
	private Vector vubook;
	private UserInfo user = UserInfo.getInstance();

	private AdcCenter 				adcDAO				= new AdcCenter();
	private CunderwriteCenter 		cunwDAO 			= new CunderwriteCenter();
	
	public Doc() throws Exception {
		super();
		
		vyyyy 		= new Vector();
		vubook 		= new Vector();

	}

	void setUserInfo(UserInfo userInfo) {
		this.user = userInfo;
	}

	/**
	 * Refund records are keyed by letter number without the F prefix, so "F123" is looked up as
	 * "123"; lookup errors are printed and treated as not found.
	 */
	private Record getRefund(String yyyy, String bookNo) {

		try {
			RefundmainBean bean = adcDAO.getRefundmainByLetterNo(this.user, yyyy, bookNo.substring(1));
			
			if (bean==null)
				return null;
			
			return RefundmainRecord.getRecord(bean);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * Returns a copy of the matching document-control record, or null when none exists or the
	 * lookup throws.
	 */
	Record getDoc(String yyyy, String bookNo, String sendTo) {

		try {
			DocumentControlBean bean = adcDAO.getDocumentcontrolBySendTo(this.user, yyyy, bookNo, sendTo);
			
			if (bean==null)
				return null;
			
			return DocumentControlRecord.getRecord(bean).copy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * Fills nine strings: year, book number, letter number, name or bank branch, three address
	 * lines, book type and a composed key; any slot a branch does not set stays "".
	 */
	String[] getDataForPrint(String sendTo, Record rd) throws Exception {

		String[] dat = new String[9];
		for (int d=0; d<dat.length; d++)
			dat[d] = "";

		dat[0] = rd.get("yyyy");
		dat[1] = rd.get("bookNo");
		// A bookNo beginning with F is a refund and must have a refund record, or this throws.
		if (rd.get("bookNo").charAt(0) == 'F') {  // refund
			Record dRec = getRefund(rd.get("yyyy"), rd.get("bookNo"));
			if (dRec == null)
				throw new Exception("Refund Not Found");
			dat[2] = dRec.get("letterNo");
			
			// bookType
			dat[7] = "RF" + dRec.get("refundType");
			// Concatenation turns the chars into their codes, so for sendTo "B" the key is "66",
			// then the year, then "70" for F, then the letter number.
			dat[8] = (int)sendTo.charAt(0) + rd.get("yyyy") + (int)'F' + dRec.get("letterNo");
			if (sendTo.compareTo("B") == 0) {
				// bank
				Record bRec = getRefundBankLetter(dRec);
				dat[3] = bRec.get("bankBranchName");
				dat[4] = bRec.get("addressLine1");
				dat[5] = bRec.get("addressLine2");
				dat[6] = bRec.get("addressLine3");
			} else {
				// agent or insured
				String[] adr = UNW.format2LineAddress(dRec.get("address"), dRec.get("tumbon"), dRec.get("zipCode"));
				dat[3] = UNW.getFullName(dRec);
				dat[4] = adr[0];
				dat[5] = adr[1];
			}
		} else {
			// Non-refund books need both a ubook and a letter-pool entry; if either is missing,
			// this throws.
			Record uRec 	= getUBook(rd.get("yyyy"), rd.get("bookNo"));
			Record lRec		= getLetterPool(rd.get("yyyy"), uRec.get("letterNo"));
			dat[2] 			= uRec.get("letterNo");
			
			// bookType
			dat[7] = uRec.get("bookType");
			// Same key as for refunds but without the "70": for sendTo "B" it is "66", the year
			// and the letter number.
			dat[8] = (int)sendTo.charAt(0) + rd.get("yyyy") + uRec.get("letterNo");
			if (sendTo.compareTo("B") == 0) {
				// bank
				Record bRec = getBankLetter(uRec);
				dat[3] = bRec.get("bankBranchName");
				dat[4] = bRec.get("addressLine1");
				dat[5] = bRec.get("addressLine2");
				dat[6] = bRec.get("addressLine3");
			} else {	// agent or insured
				dat[3] = UNW.getFullName(uRec);
				dat[4] = lRec.get("address1");
				dat[5] = lRec.get("address2");
			}
		}

		return dat;
	}

	/**
	 * For each row that selectByPrintDate returns for the bank with eight '0' characters and that
	 * is bank-bound and not a refund, adds year, letter number, full name and book number.
	 */
	Vector getPendingBookToBank(String bankCode) throws Exception {
	
		Vector vRec = new Vector();

		// documents not printed yet
		XTempList fdoc = new SelectDocumentcontrolAdc().selectByPrintDate(bankCode,
				M.clears('0',8));

		boolean b;
		for (b=fdoc.first(); b; b=fdoc.next()) {
			if (fdoc.get("sendTo").charAt(0) != 'B')
				continue;
			// refund books have no ubook
			if (fdoc.get("bookNo").charAt(0) == 'F')
				continue;
			// from now on send to Bank
			Record uRec = getUBook(fdoc.get("yyyy"), fdoc.get("bookNo"));

			// Get Letter Data
			String[] dat = new String[4];
			dat[0] = fdoc.get("yyyy");
			dat[1] = uRec.get("letterNo");
			dat[2] = UNW.getFullName(uRec);
			dat[3] = uRec.get("bookNo");
			vRec.add(dat);
		}

		fdoc.start(0);

		return vRec;
	}

	/**
	 * Returns copies of the delivery-date rows for the bank that pass typeOK, equal sendTo exactly
	 * and have the named flag exactly "N"; a lookup failure is rethrown unchecked.
	 */
	Vector getPendingFlag(String bankCode, String sendTo, 
			char letterMode, String flag) {

		Vector vRec = new Vector();
		
		try {

			// documents not delivered yet
			XTempList fdoc = new SelectDocumentcontrolAdc().selectByDeliveryDate(bankCode,
					M.clears('0',8));

			boolean b;
			for (b=fdoc.first(); b; b=fdoc.next()) {
				
				// if not in letter type, skip
				if (!typeOK(letterMode, fdoc.get("bookNo"))) 
					continue;
				
				// if not send to this one, skip
				if (fdoc.get("sendTo").compareTo(sendTo) != 0)
					continue;

				// keep only letters whose flag is still N
				if (fdoc.get(flag).compareTo("N") != 0)
					continue;
				
				// The same fdoc object is reused on every pass, so a copy of the current row is
				// stored.
				vRec.add(fdoc.copy());
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
		return vRec;
	}

	/**
	 * Mode A accepts every book, F accepts only refund books, O accepts only non-refund books, and
	 * any other mode accepts all.
	 */
	private boolean typeOK(char type, String bookNo) {
		if (type == 'A')
			return true;
		
		// refund
		if (type == 'F' && bookNo.charAt(0) != 'F')
			return false;
		
		// other
		if (type == 'O' && bookNo.charAt(0) == 'F')
			return false;
		
		return true;
	}

	private Record getLetterPool(String yyyy, String letterNo) throws Exception {

		LetterpoolBean bean = cunwDAO.getLetterpoolByLetterNo(this.user, yyyy, letterNo);
		
		if (bean==null)
			throw new Exception("Letter Pool Not Found");
		
		return LetterpoolRecord.getRecord(bean);
	}
	
	/**
	 * Looks up by letterNo under key number 3 and returns null when nothing is found, unlike the
	 * lookup by book number, which throws.
	 */
	Record getUBookByLetter(String yyyy, String letterNo) throws Exception {

		UbookYYYYDAO dao = getUBook(yyyy);
		PrimaryKey key = new PrimaryKey();
		key.addKey("letterNo", letterNo);
		key.setKeyNumber(3);
		UbookYYYYBean bean = dao.equal(key);
		
		if (bean!=null)
			return UbookYYYYRecord.getRecord(bean);
		else
			return null;
	}
	
	private Record getUBook(String yyyy, String bookNo) throws Exception {

		UbookYYYYDAO dao = getUBook(yyyy);
		PrimaryKey key = new PrimaryKey();
		key.addKey("bookNo", bookNo);
		UbookYYYYBean bean = dao.equal(key);
		
		if (bean==null)
			throw new Exception("Ubook Not Found");
		
		return UbookYYYYRecord.getRecord(bean);
	}

	// one cached DAO per year
	private UbookYYYYDAO getUBook(String yyyy) throws Exception {

		// A year seen before reuses its cached object; a new year is appended to both lists
		// together, so their indexes stay aligned.
		int idx = vyyyy.indexOf(yyyy);
		if (idx >= 0) {
			return (UbookYYYYDAO)vubook.get(idx);
		}
		
		UbookYYYYDAO dao = new UbookYYYYDAO(this.user, yyyy);
		vyyyy.add(yyyy);
		vubook.add(dao);
		return dao;
	}

	private Record getBankLetter(Record uRec) throws Exception {

		RteBankLetter rteBankLetter = new RteBankLetter();

		// RteBankLetter receives the book number, yymm and reference number, and its returned
		// lines are loaded into an Rbankletter record.
		String[] forRTE = { uRec.get("bookNo"), 
				uRec.get("yymm"), 
				uRec.get("referenceNo") };

		String[] lines = (String[]) rteBankLetter.result(forRTE);
		Rbankletter bnk = new Rbankletter();
		bnk.set(lines);

		return bnk;
	}

	private Record getRefundBankLetter(Record fRec) throws Exception {

		RteBankLetter rteBankLetter = new RteBankLetter();

		String yymm = "";
		String appno = "";

		// refund type C: yymm is 0000 and the application no is prefixed with K
		yymm = (fRec.get("refundType").compareTo("C")==0? "0000" : fRec.get("refundReference").substring(9));
		// For type C, yymm is "0000" and the application number is K followed by the reference
		// from its second character on; otherwise the first nine characters are the application
		// number and the rest is yymm, so a 13-character reference splits 9 and 4.
		appno = (fRec.get("refundType").compareTo("C")==0? "K"+fRec.get("refundReference").substring(1) : fRec.get("refundReference").substring(0,9));
		
		String[] forRTE = { fRec.get("bookNo"), 
				yymm,
				appno };

		String[] lines = (String[]) rteBankLetter.result(forRTE);
		Rbankletter bnk = new Rbankletter();
		bnk.set(lines);

		return bnk;
	}
}
