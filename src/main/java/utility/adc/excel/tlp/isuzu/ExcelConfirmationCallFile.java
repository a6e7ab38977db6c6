package utility.adc.excel.tlp.isuzu;

import java.util.List;

import utility.support.DateInfo;

/** The confirmation-call file of a telesales partner (AEON, KTC), in the ISUZU file's columns; the paths come back as the mail's links. */
public class ExcelConfirmationCallFile extends ConfirmationCallBook {
	public ExcelConfirmationCallFile() throws Exception {
		super();
	}

	public String[] createExcel(List<?> records, String tmk) throws Exception {
		return new String[] { draw(records, tmk, DateInfo.sysDate()) };
	}
}
