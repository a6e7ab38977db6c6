package rte.bl.adc.bcc;

import java.util.Vector;

import rte.MrteUsr;

/**
 * The call type detail report of every call of the period: the outbound rows, then the inbound,
 * then the admin-work rows, each as its own report builds them.
 */
public class RteReportCallTypeDetail extends MrteUsr {

	public boolean paramOK(Object val) {
		return val instanceof Object[] && ((Object[]) val).length >= 2;
	}

	/** val: start and end date (yyyymmdd). */
	public Object result(Object val) throws Exception {
		Object[] p = (Object[]) val;
		String from = (String) p[0], to = (String) p[1];
		Vector rows = new Vector();
		rows.addAll(new RteReportCallTypeDetailOutBound().searchReport_2(from, to));
		rows.addAll(new RteReportCallTypeDetailInBound().searchReport_2(from, to));
		rows.addAll(new RteReportCallTypeDetailAdmin().searchReport_2(from, to));
		return rows;
	}
}
