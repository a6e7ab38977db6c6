package layout.grouplife.mortgage;

import java.util.Vector;

import manit.Record;

/** A certificate: the record of cert@mortgage. */
public class Rcert extends MortgageRecord {

	public void defineLayout() {
		file("cert");
	}

	/** The certificates of a list of record bytes (as the master search gives them), one Rcert each. */
	public Vector setRecord(Vector bytes) {
		Vector<Record> v = new Vector<>();
		for (Object b : bytes) {
			Rcert r = new Rcert();
			r.putBytes((byte[]) b);
			v.add(r);
		}
		return v;
	}
}
