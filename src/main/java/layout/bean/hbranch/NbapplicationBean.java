package layout.bean.hbranch;

/**
 * A record of nbapplication@hbranch as a bean: the same fields as nbapplication@cbranch (layout in
 * masic/hbranch.schema), so the properties are those of the cbranch bean.
 */
public class NbapplicationBean extends layout.bean.cbranch.underwrite.NbapplicationBean {
	public static NbapplicationBean newInstance() {
		return new NbapplicationBean();
	}
}
