package rte.search.sms;

import rte.Mrte;
import rte.bl.adc.sms.InsertToSMS;

/**
 * Queues a short message given in the six-field form. Parameter {Integer form, String[] fields}:
 * form 4, the one the callers send, has the fields {receiver, branch, smsType, sendDate, message,
 * salesName}; any other form ends with status 1. The message goes into shortmsg@cusms and the
 * send queue through InsertToSMS; answers its sequence number.
 */
public class InsertShortMsg extends Mrte {

	public boolean paramOK(Object param) {
		if (!(param instanceof Object[]))
			return false;
		Object[] p = (Object[]) param;
		return p.length == 2 && p[0] instanceof Integer && p[1] instanceof String[] && ((String[]) p[1]).length >= 6;
	}

	public Object result(Object param) throws Exception {
		Object[] p = (Object[]) param;
		if (((Integer) p[0]).intValue() != 4)
			exit("unknown message form " + p[0]);
		String[] f = (String[]) p[1];
		if (f[0] == null || f[0].trim().isEmpty())
			exit("no receiver");
		return InsertToSMS.getInstance().insertSMS(f[0].trim(), f[2], f[4], f[1], f[5], f[3], "");
	}
}
