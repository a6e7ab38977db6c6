package rte.bl.tlcimbt;

import manit.Masic;
import manit.Mrecord;
import manit.rte.Result;

import rte.bl.adc.partnership.DuePay.RteDuePayMonthReport;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * The in-force policies of a bank due from one date to another, one row a policy as the monthly
 * due-pay list (RteDuePayMonthReport) gives them: that list is taken for every month of the
 * period and its rows due inside the period are kept.
 */
class DueDateSearch {

	/** The rows of bankCode due from startDate to endDate (yyyymmdd) that keep says to keep. */
	static Mrecord search(String bankCode, String startDate, String endDate, Keep keep) throws Exception {
		Mrecord all = null;
		for (String month = startDate.substring(0, 6); month.compareTo(endDate.substring(0, 6)) <= 0;
				month = DateInfo.nextMonth(month + "01", 1).substring(0, 6)) {
			Result r = new RteDuePayMonthReport().execute(new String[] { month, bankCode });
			if (r.status() != 0)
				throw new Exception("due list of " + month + ": " + r.value());
			Mrecord rows = Masic.opens((String) ((Object[]) r.value())[0]);
			if (all == null)
				all = rows;
			else {
				for (boolean b = rows.first(); b; b = rows.next())
					all.insert(rows.copy());
				rows.close();
			}
		}
		for (boolean b = all.first(); b;) {
			String due = all.get("dueDate");
			if (due.compareTo(startDate) < 0 || due.compareTo(endDate) > 0 || !keep.keep(all)) {
				all.delete();
				b = all.first();
			} else
				b = all.next();
		}
		return all;
	}

	interface Keep {
		boolean keep(Mrecord row) throws Exception;
	}

	/** The bank code of a bank's flag letter ("C" CIMB), or the text itself when it is a code. */
	static String bankOf(String flagOrCode) {
		for (String item : BankAssure.getComboItem()) {
			String code = item.substring(0, item.indexOf(' '));
			if (code.equals(flagOrCode) || BankAssure.charBank(code).equals(flagOrCode))
				return code;
		}
		return flagOrCode;
	}
}
