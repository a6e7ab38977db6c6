package rte.bl.underwrite.servicerequest.external;

import manit.rte.Result;
import utility.rteutility.PublicRte;

/** The underwriting's client of the SMS sending (the task rte.search.sms.SendSMS). */
public class CommunicationService {

	/**
	 * Sends an SMS: {phone number, message type, text, TL branch, recipient's name, date to send
	 * or "00000000"}. Answers {status, message} of the sending, status "0" when it is sent.
	 */
	public String[] sendSMS(String[] sms) {
		Result r = PublicRte.getResult("searchcunderwrite", "rte.search.sms.SendSMS", sms);
		return new String[] {String.valueOf(r.status()), String.valueOf(r.value())};
	}
}
