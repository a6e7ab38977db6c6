package layout.master;

/** The master of an industrial policy: the record of indmast@mstpolicy. */
public class Rindmast extends Rmast {

	protected String file() {
		return "indmast@mstpolicy";
	}
}
