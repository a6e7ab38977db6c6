package rte.bl.dataaccess.service.titus;

import java.util.ArrayList;

import layout.bean.service.titus.TReIssueCertText;
import layout.bean.service.titus.TReIssueCertTextBean;
import layout.bean.service.titus.TReIssueCertTextSub;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.search.ByKey;
import rte.bl.dataaccess.search.Where;
import rte.bl.dataaccess.selector.SelectorOneTable;
import utility.cfile.XTempList;

/**
 * The certificates to re-issue (treissuecerttext@service, with their figures in
 * treissuecerttextsub@service): those not sent yet (sendFlag blank) whose request date has come,
 * and the marking of them as sent.
 */
public class ReIssueCertTextDAO extends DAO<TReIssueCertText> {

	public ReIssueCertTextDAO() {
		super(UserInfo.getInstance(), "treissuecerttext@service", TReIssueCertText.class);
	}

	/** The certificates not sent yet that were asked for on or before edate, by request date. */
	public ArrayList<TReIssueCertTextBean> getReIssueCertTextData(String edate) throws Exception {
		ArrayList<TReIssueCertTextBean> l = new ArrayList<TReIssueCertTextBean>();
		DAO<TReIssueCertTextSub> sub = new DAO<>(user, "treissuecerttextsub@service", TReIssueCertTextSub.class);
		try {
			XTempList t = waiting(edate);
			for (boolean ok = t.first(); ok; ok = t.next()) {
				TReIssueCertTextBean bean = new TReIssueCertTextBean();
				bean.setTReIssueCertText(bean(t.getRecord(), TReIssueCertText.class));
				TReIssueCertTextSub s = sub.equal(new PrimaryKey(0, "certNo", t.get("certNo")));
				if (s != null)
					bean.setTReIssueCertTextSub(s);
				l.add(bean);
			}
		} finally {
			sub.close();
		}
		return l;
	}

	/** Marks the certificates not sent yet that were asked for on or before date as sent on date. */
	public void updateFlagReIssueCertText(String date) throws Exception {
		try {
			XTempList t = waiting(date);
			for (boolean ok = t.first(); ok; ok = t.next()) {
				TReIssueCertText old = bean(t.getRecord(), TReIssueCertText.class);
				TReIssueCertText sent = bean(t.getRecord(), TReIssueCertText.class);
				sent.setSendFlag("Y");
				sent.setSendDate(date);
				update(old, sent, new PrimaryKey(0, "certNo", old.getCertNo()));
			}
		} finally {
			close();
		}
	}

	/** The unsent certificates (key 1: sendFlag blank + requestDate) asked for up to date. */
	private XTempList waiting(String date) throws Exception {
		ByKey from = new ByKey(1, "sendFlag", "", "requestDate", "");
		ByKey to = new ByKey(1, "sendFlag", "", "requestDate", date);
		return new SelectorOneTable("treissuecerttext", "service", new Where(from, to)).select();
	}
}
