/*
 * Sets flagAR and flagLabel to "Y" on the document-control rows for a list of books sent to one
 * recipient.
 */
package rte.bl.adc.doccontrol;

import java.util.Vector;

import layout.bean.adc.DocumentControlBean;
import layout.bean.adc.DocumentControlRecord;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;

public class ClearFlag extends MrteUsr {
	public boolean paramOK(Object object) {
		return CheckParam.checkObjectArray(object, 0);
	}

	@Override
	public Object result(Object object) throws Exception {

		// The array holds sendTo, a letter mode and a Vector of String arrays, each giving the
		// year and then the book number.
		Object[] param = (Object[])object;
		String sendTo = param[0].toString();
		String letterMode = param[1].toString();
		Vector list = (Vector)param[2];
		
		AdcCenter adcCenter = new AdcCenter();
		for (int i=0; i<list.size(); i++) {
			String[] data = (String[]) list.get(i);
			String yyyy = data[0];
			String bookNo = data[1];
			
			DocumentControlBean oldBean = new AdcCenter().getDocumentcontrolBySendTo(this.user, yyyy, bookNo, sendTo);
			// Books with no row for this sendTo are skipped silently, and the result is TRUE
			// either way.
			if (oldBean!=null) {
				// The new bean is rebuilt from a record of the old one, so the update receives
				// both the untouched original and the changed copy.
				DocumentControlBean newBean = DocumentControlRecord.getDocumentControlBean(DocumentControlRecord.getRecord(oldBean));
				newBean.setFlagAR("Y");
				newBean.setFlagLabel("Y");
				adcCenter.updateDocumentcontrol(this.user, oldBean, newBean);
			}
		}
		return Boolean.TRUE;
	}

}
