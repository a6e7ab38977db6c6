package rte.bl.grouplife.mortgage;

/** {access, key values...}: the claim\ rate\ (type,\ rate,\ term,\ year,\ month) record of claimrate, as bytes. */
public class RteMainClaimRate extends MortgageTask {

	protected int args() {
		return 6;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		return access(open("claimrate"), 0, a[0], join(a, 1));
	}
}
