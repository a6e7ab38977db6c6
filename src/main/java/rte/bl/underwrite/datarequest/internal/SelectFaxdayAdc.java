package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of faxday@adc, each in the order of the key it walks. */
public class SelectFaxdayAdc extends Select {

	public SelectFaxdayAdc() {
		super("adc");
	}

	public XTempList selectByBankCode(String bankCode) throws Exception {
		return equal("faxday", 1, "bankCode", bankCode);
	}

	/**
	 * The bank's months, whose first() sits on the month (false when the bank has no such month),
	 * so that next() and previous() step to the months after and before it (RteManageFaxDay's
	 * GET NEXT / GET PREVIOUS, RteGetCurrentFax).
	 */
	public XTempList selectByMonth(String bankCode, String month) throws Exception {
		XTempList bank = selectByBankCode(bankCode);
		XTempList months = new AtMonth(bank, month);
		for (boolean ok = bank.first(); ok; ok = bank.next())
			months.insert(bank.getRecord());
		return months;
	}

	static class AtMonth extends XTempList {
		private final String month;

		AtMonth(XTempList list, String month) {
			super(list.layout());
			this.month = month;
		}

		public boolean first() {
			for (boolean ok = super.first(); ok; ok = next())
				if (get("month").compareTo(month) == 0)
					return true;
			return false;
		}
	}
}
