package layout.bean.receipt;

/** One payment of a consumer-finance certificate as the billing service hands it on: its receipt (clrctrl@receipt). */
public class ClctrlBeanSet {
	private ClrctrlBean clrctrlBean = ClrctrlBean.newInstance();

	public ClrctrlBean getClrctrlBean() {
		return clrctrlBean;
	}

	public void setClrctrlBean(ClrctrlBean clrctrlBean) {
		this.clrctrlBean = clrctrlBean;
	}
}
