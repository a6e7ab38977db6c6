package layout.master;

/** The master of a whole-life policy: the record of whlmast@mstpolicy. */
public class Rwhlmast extends Rmast {

	protected String file() {
		return "whlmast@mstpolicy";
	}
}
