/*
 * Writes a fixed-width payment file named after effDate: a header, up to 49 detail records from
 * ordmast rows after lastPayDate with the payer's name and ID number, and a trailer holding the
 * next sequence number, the detail count and the premium total. Layouts come from Payment for bank
 * "067".
 */
import java.io.FileOutputStream;

import manit.Layout;
import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import utility.adc.Payment;
import utility.prename.Prename;
import utility.support.TextUtility;
import utility.underwrite.BankAssure;

/**
 * สร้างไฟล์รับชำระเบี้ยสำหรับธนาคาร TISCO พร้อมรายละเอียดของ
 * ผู้ชำระเบี้ย
 * 
 */
public class Payment067 {
	private java.io.FileOutputStream out;

	public static void main(String[] args) {
		try {
			String effDate = args[0];
			String lastKey = args[1];
			new Payment067(effDate, lastKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each record gets its own buffer filled with spaces, so unset text fields come out blank.
	 */
	private Record getRecord(Layout layout) {
		Record r = new Record();
		r.setLayout(layout);
		r.setBuffer();
		r.set(' ');
		return r;
	}

	/**
	 * Joins fields in layout order, with T fields padded by TextUtility.fillString and N fields
	 * passed through M.undot and M.setlen to the field length. Fields of other types are left out.
	 */
	private void write(Record r) throws Exception {
		String[] fName = r.layout().fieldName();
		String s = "";
		for (int i = 0; i < fName.length; i++) {
			char fType = r.layout().type(fName[i]);
			int fLen = r.layout().length(fName[i]);
			String val;
			if (fType == 'T') {
				val = TextUtility.fillString(r.get(fName[i]), fLen, false);
				s = s + val;
			} else if (fType == 'N') {
				val = M.setlen(M.undot(r.get(fName[i])), fLen);
				s = s + val;
			}
		}
		out.write(s.getBytes("UTF-8"));
		out.write('\n');
	}

	private Payment067(String effDate, String lastPayDate) throws Exception {
		out = new FileOutputStream("TISCO" + effDate + ".dat");
		try {
		Layout headerLay = Payment.getHeader("067", "1");
		Layout detailLay = Payment.getDetail("067", "1");
		Layout trailerLay = Payment.getTotal("067", "1");
		Record rH = getRecord(headerLay);
		// Only the first ten characters of the first account returned for type "O" are used, in
		// the header, the details and the trailer.
		String compAcct = BankAssure.getBankAccountNo("067", "O").get(0).toString();
		compAcct = compAcct.substring(0, 10);
		rH.set("RECTYPE", "H");
		rH.set("SEQ-NO", "1");
		rH.set("BANK-CODE", "067");
		rH.set("COMP-ACCT", compAcct);
		rH.set("COMP-NAME", "THAILIFE");
		rH.set("EFF-DATE", effDate);
		rH.set("SERV-CODE", "THAILIFE");
		write(rH);
		Mrecord ordmast = Masic.opens("ordmast@mstpolicy");
		Mrecord name = Masic.opens("name@mstperson");
		Mrecord person = Masic.opens("person@mstperson");
		// Detail
		int seq = 2;
		String sumAmt = "0";
		Record rD = getRecord(detailLay);
		String ln;
		boolean more = ordmast.great(lastPayDate);
		while (more && seq <= 50) { // หมายเหตุ จำนวนข้อมูล (record) สูงสุดเป็น 50 record
			String nameID = ordmast.get("nameID");
			if (name.equal(nameID) && person.equal(name.get("personID"))) {
				rD.set(' ');
				// For policyNo 123 this gives 123 % 4 + 1 = 4, so REF1 always holds a period from
				// 1 to 4.
				String payPeriod = M.itoc(M.ctoi(ordmast.get("policyNo")) % 4 + 1);
				payPeriod = M.setlen(payPeriod, 3);
				rD.set("RECTYPE", "D");
				rD.set("SEQ-NO", M.itoc(seq++));
				rD.set("BANK-CODE", "067");
				rD.set("COMP-ACCT", compAcct);
				rD.set("PAY-DATE", effDate);
				rD.set("PAY-TIME", "000000");
				ln = (Prename.getAbb(name.get("preName"))).trim() + name.get("firstName") + " " + name.get("lastName");
				ln = TextUtility.fillString(ln, 50, false).substring(0, 50);
				rD.set("CUSTOMER-NAME", ln);
				rD.set("REF1", payPeriod); // งวดที่ชำระ
				rD.set("REF2", person.get("referenceID")); // เลขบัตรประชาชน
				rD.set("REF3", "");
				rD.set("BRN-CODE", M.setlen(ordmast.get("branch"), 4));
				rD.set("TELLER-NO", nameID.substring(9));
				rD.set("KIND-OF-TRAN", "C");
				rD.set("TRANS-CODE", "CSH"); // payment code
				// "00" is appended before padding to 13, and the trailer appends "00" to the total
				// the same way.
				rD.set("CR-AMOUNT", M.setlen(ordmast.get("lifePremium") + "00", 13));
				rD.set("CHEQUE-BANK-CODE", "0");
				write(rD);
				sumAmt = M.addnum(sumAmt, ordmast.get("lifePremium"));
			}
			more = ordmast.next();
		}

		// Trailer
		Record r = getRecord(trailerLay);
		r.set('0');
		r.set("SPARE", "");
		r.set("RECTYPE", "T");
		r.set("SEQ-NO", M.itoc(seq));
		r.set("BANK-CODE", "067");
		r.set("COMP-ACCT", compAcct);
		r.set("CR-AMT", sumAmt+"00");
		// seq starts at 2 and rises once per detail, so three details leave seq at 5 and CR-TRX at
		// 3.
		r.set("CR-TRX", M.itoc(seq - 2));
		write(r);
		} finally {
			out.close();
		}
	}

}
