package utility.adc.excel.tlp.isuzu;

import java.util.List;

import utility.support.DateInfo;

/**
 * The confirmation-call file of ISUZU: the partner is the name its caller gives ("ISUZU"), the
 * file is dated the day of the run, as the AEON and KTC files are.
 */
public class ExcelConfirmationCallISUZU extends ConfirmationCallBook {
	public ExcelConfirmationCallISUZU() throws Exception {
		super();
	}

	public String createExcel(List<?> records, String partner) throws Exception {
		return draw(records, partner, DateInfo.sysDate());
	}
}
