package layout.bean.cbranch.underwrite;

/**
 * A record of nbapplication@cbranch as a bean (layout in masic/cbranch.schema): the fields of
 * nbapplication@cimb, whose properties come from the cimb NbapplicationBean, and one String
 * property for each field it adds.
 */
public class NbapplicationBean extends layout.bean.cimb.NbapplicationBean {
	private String paymentDate = "";
	private String document = "";
	private String planPA = "";

	/** A blank bean. */
	public static NbapplicationBean newInstance() {
		return new NbapplicationBean();
	}

	public String getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(String paymentDate) {
		this.paymentDate = paymentDate;
	}

	public String getDocument() {
		return document;
	}

	public void setDocument(String document) {
		this.document = document;
	}

	public String getPlanPA() {
		return planPA;
	}

	public void setPlanPA(String planPA) {
		this.planPA = planPA;
	}
}
