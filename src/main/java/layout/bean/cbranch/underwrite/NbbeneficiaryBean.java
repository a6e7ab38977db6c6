package layout.bean.cbranch.underwrite;

/**
 * A record of nbbeneficiary@cbranch as a bean (layout in masic/cbranch.schema): the fields of
 * nbpayer@cbranch, whose properties come from NbpayerBean, and one String property for each field
 * it adds.
 */
public class NbbeneficiaryBean extends NbpayerBean {
	private String documentFlag = "";

	/** A blank bean. */
	public static NbbeneficiaryBean newInstance() {
		return new NbbeneficiaryBean();
	}

	public String getDocumentFlag() {
		return documentFlag;
	}

	public void setDocumentFlag(String documentFlag) {
		this.documentFlag = documentFlag;
	}
}
