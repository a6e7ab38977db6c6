package layout.master;

/** The master of an ordinary policy: the record of ordmast@mstpolicy. */
public class Rordmast extends Rmast {

	protected String file() {
		return "ordmast@mstpolicy";
	}
}
