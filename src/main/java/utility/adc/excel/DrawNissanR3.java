package utility.adc.excel;

import java.util.List;

import utility.support.DateInfo;

/** The R3 case count of Nissan: month/year, product, cases and the total line of RteNissanR3. */
public class DrawNissanR3 extends DrawListReport {
	static final String[] HEADS = { "Month/Year", "Product", "Item", "Total" };

	public DrawNissanR3(List<?> rows) throws Exception {
		super();
		write(tmpFile("NissanR3", DateInfo.sysDate(), "xls"), "R3", "Nissan R3", HEADS, null, rows);
	}
}
