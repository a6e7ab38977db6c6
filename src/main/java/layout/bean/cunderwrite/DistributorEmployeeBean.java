package layout.bean.cunderwrite;

/**
 * A record of distributorEmployee@cunderwrite as a bean (layout in masic/cunderwrite.schema): the
 * fields of distributorEmployeeT@cunderwrite, whose properties come from DistributorEmployeeTBean,
 * and one String property for each field it adds.
 */
public class DistributorEmployeeBean extends DistributorEmployeeTBean {
	private String resignDate = "";

	/** A blank bean. */
	public static DistributorEmployeeBean newInstance() {
		return new DistributorEmployeeBean();
	}

	public String getResignDate() {
		return resignDate;
	}

	public void setResignDate(String resignDate) {
		this.resignDate = resignDate;
	}
}
