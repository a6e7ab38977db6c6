package utility.adc.excel.tlp.isuzu;

import java.util.List;

/** The confirmation-call file of ISUZU for a date. */
public class ExcelConfirmationCallISUZU extends ConfirmationCallBook {
	public ExcelConfirmationCallISUZU() throws Exception {
		super();
	}

	public String createExcel(List<?> records, String date) throws Exception {
		return draw(records, "ISUZU", date);
	}
}
