package rte.bl.underwrite.datarequest.external;

/** Selects of scbranchT@salesco, as SelectScbranchSalesco selects scbranch. */
public class SelectScbranchtSalesco extends SelectScbranchSalesco {

	public SelectScbranchtSalesco() {
		super("scbranchT");
	}
}
