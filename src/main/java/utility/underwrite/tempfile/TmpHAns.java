package utility.underwrite.tempfile;

/** A health question's answer. */
public class TmpHAns extends TmpRecord {

	public void defineLayout() {
		field("questionNo", 'T', 3);
		field("answer", 'T', 1);
		field("disease", 'T', 60);
		field("detail", 'T', 200);
	}
}
