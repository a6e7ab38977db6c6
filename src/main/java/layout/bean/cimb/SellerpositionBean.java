package layout.bean.cimb;

/** A record of sellerposition@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class SellerpositionBean {
	private String sellerPositionCode = "";
	private String position = "";

	/** A blank bean. */
	public static SellerpositionBean newInstance() {
		return new SellerpositionBean();
	}

	public String getSellerPositionCode() {
		return sellerPositionCode;
	}

	public void setSellerPositionCode(String sellerPositionCode) {
		this.sellerPositionCode = sellerPositionCode;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}
}
