/*
 * Builds the print fields for one letter or refund book after checking that its print flag does
 * not exclude it.
 */
package rte.bl.adc.doccontrol;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;

public class DataForPrint extends MrteUsr {
	
	public boolean paramOK(Object object) {
		return CheckParam.checkStringArray(object, 0);
	}

	@Override
	public Object result(Object object) throws Exception {
		// Parameters in order: letter mode, sendTo, the name of the flag field to test, year and
		// letter number.
		String[] param = (String[])object;
		char letterMode	= param[0].charAt(0);
		String sendTo	= param[1];
		String flag 	= param[2];
		String yyyy		= param[3];
		String letterNo = param[4];

		Doc doc = new Doc();
		doc.setUserInfo(this.user);
		Record record = null;
		
		// search book or letter
		if (letterMode == 'F') {
			// Refund books are stored under the letter number prefixed with F, so no ubook lookup
			// is needed.
			record	= doc.getDoc(yyyy, "F"+letterNo, sendTo);
		} else {
			// Other letters are mapped to their book number through the year's ubook file.
			Record uRec = doc.getUBookByLetter(yyyy, letterNo);
			if (uRec == null)
				exit(M.stou("ไม่พบข้อมูลทะเบียนหนังสือ"));
			record = doc.getDoc(yyyy, uRec.get("bookNo"), sendTo);
		}
		
		// A flag value of "X" marks a document that is not to be printed.
		if (record.get(flag).compareTo("X") == 0)
			exit(M.stou("ไม่ต้องพิมพ์เอกสารนี้"));
		
		return doc.getDataForPrint(sendTo, record);
	}
	
}
