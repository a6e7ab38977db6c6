/*
 * Lists the cheque rows of one teller branch whose sysDate lies between two dates, for status "X"
 * and then status "Y", as cheque beans. Each status is read by its own range select on key 5 of
 * the cbranch cheque table.
 */
package rte.bl.adc.reconcile.unlockcheque;

import java.util.ArrayList;

import layout.bean.cbranch.bpc.ChequeBean;
import layout.bean.cbranch.bpc.ChequeRecord;

import manit.Record;

import rte.bl.dataaccess.search.ByKey;
import rte.bl.dataaccess.search.Where;
import rte.bl.dataaccess.selector.SelectorOneTable;

import utility.cfile.XTempList;

class SearchPartnerChequeAtDate {


	ArrayList<ChequeBean> searchPartnerChequeAtDate(String tlBranch,String bankCode,String sdate,String edate){
		// X rows come before Y rows in the result, and a status whose select failed adds nothing.
		XTempList xtmp = this.selectChequeBetweenSysDate("X",tlBranch,bankCode,sdate,edate); 
		XTempList ytmp = this.selectChequeBetweenSysDate("Y",tlBranch,bankCode,sdate,edate);
		ArrayList<ChequeBean> l = new ArrayList<ChequeBean>();
		if (xtmp != null) {
			for (boolean b = xtmp.first(); b; b = xtmp.next()) {
				Record rec = ChequeRecord.getRecord(ChequeBean.newInstance());
				// A row that cannot be read is printed and skipped, so it does not stop the
				// search.
				try {
					rec = xtmp.getRecord(rec);
				} catch (Exception e) {
					e.printStackTrace();
					continue;
				}
				l.add(ChequeRecord.getChequeBean(rec));
			}
		}
		if (ytmp != null) {
			for (boolean b = ytmp.first(); b; b = ytmp.next()) {
				Record rec = ChequeRecord.getRecord(ChequeBean.newInstance());
				try {
					rec = ytmp.getRecord(rec);
				} catch (Exception e) {
					e.printStackTrace();
					continue;
				}
				l.add(ChequeRecord.getChequeBean(rec));
			}
		}
		return l;
	}
		
	/**
	 * Both bounds share branch and status and differ only in sysDate, so the range runs from sdate
	 * to edate within that branch and status. Any select failure yields null.
	 */
	private XTempList selectChequeBetweenSysDate(String status,String tlBranch, String bankCode,String sdate,String edate) {
		ByKey k1 = new ByKey();
		k1.setKeyNumber(5); 
		k1.addKey("branch",tlBranch);
		k1.addKey("status",status);
		k1.addKey("sysDate",sdate);
		ByKey k2 = new ByKey();
		k2.setKeyNumber(5);
		k2.addKey("branch",tlBranch);
		k2.addKey("status",status);
		k2.addKey("sysDate",edate);
		try {
			return new SelectorOneTable("cheque","cbranch",new Where(k1,k2)).select();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	
	
	
}
