package utility.adc.excel.uob;

/**
 * The pending types of the UOB pending-by-area report: the prefixes of its counter keys
 * (type + "Case", "Api", "Bkk", "Upc").
 */
public class DrawPendingByArea {
	public static final String[] type = { "ins", "cou", "hea", "ina", "oth" };
}
