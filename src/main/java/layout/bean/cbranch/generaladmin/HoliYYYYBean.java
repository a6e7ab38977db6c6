package layout.bean.cbranch.generaladmin;

/**
 * A record of holi<yyyy>@cbranch as a bean: the same fields as holi<yyyy>@cbranch (layout in
 * masic/cbranch.schema), so the properties are those of the cbranch HoliYYYYBean.
 */
public class HoliYYYYBean extends layout.bean.cbranch.HoliYYYYBean {
	/** A blank bean. */
	public static HoliYYYYBean newInstance() {
		return new HoliYYYYBean();
	}
}
