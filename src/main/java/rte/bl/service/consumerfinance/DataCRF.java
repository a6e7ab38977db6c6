package rte.bl.service.consumerfinance;

/**
 * Plan rules of the consumer-finance cancel-and-refund requests.
 */
public class DataCRF {

	/** The family plans (a head certificate with its members): PT08 and PT11, and the TL plans 9008 and 9011 they took over. */
	private static final String[] FAMILY = { "PT08", "PT11", "9008", "9011" };

	public static boolean isFamily(String planCode) {
		for (String p : FAMILY)
			if (p.equals(planCode == null ? "" : planCode.trim()))
				return true;
		return false;
	}
}
