/*
 * Serves bank-bound books by operation id: Q lists books not yet printed for a bank, and C stamps
 * today's date as the print date on chosen books.
 */
package rte.bl.adc.doccontrol;

import java.util.Vector;

import layout.bean.adc.DocumentControlBean;
import layout.bean.adc.DocumentControlRecord;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;

import utility.support.DateInfo;

public class RteBookFromUNW extends MrteUsr {
	public boolean paramOK(Object object) {
		return CheckParam.checkObjectArray(object, 0);
	}

	@Override
	public Object result(Object object) throws Exception {
		Object[] param = (Object[])object;
		String bankCode = param[0].toString();
		// Only the first character of the second parameter is used; any id other than Q or C
		// returns null.
		char operateId = param[1].toString().charAt(0);
		
		if (operateId == 'Q') {				// query
			Doc doc = new Doc();
			doc.setUserInfo(this.user);
			
			return doc.getPendingBookToBank(bankCode);
			
		} else if (operateId == 'C') { 
			// change print day
			Vector vb = (Vector)param[2];
			
			String today = DateInfo.sysDate();

			for (int i=0; i<vb.size(); i++) {
				String[] data = (String[]) vb.get(i);
				String yyyy = data[0];
				String bookNo = data[1];
				DocumentControlBean oldBean = new AdcCenter().getDocumentcontrolBySendTo(this.user, yyyy, bookNo, "B");
				if (oldBean!=null) {
					DocumentControlBean newBean = DocumentControlRecord.getDocumentControlBean(DocumentControlRecord.getRecord(oldBean));
					// Today's date is set only when M.itis(printDate, '0') holds; other rows keep
					// their date and get no update.
					if (M.itis(newBean.getPrintDate(), '0')) {
						newBean.setPrintDate(today);
						new AdcCenter().updateDocumentcontrol(this.user, oldBean, newBean);
					}
				}
			}
			
			return Boolean.TRUE;
		} else
			return null;
	}

}
