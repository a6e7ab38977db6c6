package utility.underwrite.tempfile;

/** A letter to the insured about a refund or a refusal. */
public class TmpLetter extends TmpRecord {

	public void defineLayout() {
		field("letterNo", 'T', 5);
		field("section", 'T', 20);
		field("sendDate", 'T', 8);
		field("bookType", 'T', 2);
		field("bookNo", 'T', 6);
		field("yyyy", 'T', 4);
		field("insuredType", 'T', 1);
		field("insuredName", 'T', 100);
		field("address1", 'T', 100);
		field("address2", 'T', 100);
		field("withSI", 'T', 1);
		field("refuseStatus", 'T', 1);
		field("premium", 'T', 9);
		field("approvePrem", 'T', 9);
		field("planCode", 'T', 4);
		field("planName", 'T', 60);
		field("coverSum", 'T', 9);
		field("paid", 'T', 1);
		field("branch", 'T', 3);
		field("yymm", 'T', 4);
		field("applicationNo", 'T', 9);
		field("unwname", 'T', 60);
		field("extension", 'T', 10);
		field("payTo", 'T', 100);
		field("text", 'T', 200);
	}
}
