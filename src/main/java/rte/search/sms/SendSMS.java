package rte.search.sms;

import rte.CheckParam;
import rte.Mrte;
import rte.bl.adc.sms.InsertToSMS;

/**
 * Queues a short message. Parameter {receiver, smsType, message, branch, salesName, sendDate}
 * (sendDate "00000000" to send at once): the message goes into shortmsg@cusms and the send queue
 * (forsend) through InsertToSMS; answers its sequence number.
 */
public class SendSMS extends Mrte {

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 0) && ((String[]) param).length >= 6;
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		if (p[0] == null || p[0].trim().isEmpty())
			exit("no receiver");
		return InsertToSMS.getInstance().insertSMS(p[0].trim(), p[1], p[2], p[3], p[4], p[5], "");
	}
}
