package layout.adc;

import layout.bean.BeanRecord;
import manit.Layout;
import utility.cfile.RRecord;

/**
 * One line of the BAY group caseload lead file, as RteBayGroupCaseload loads it into
 * begroupcase@salesco field by field: the record of begroupcase@salesco, as its schema entry
 * gives it (the month yyyymm first).
 */
public class RBayGroupCaseload extends RRecord {

	public void defineLayout() {
		fields(BeanRecord.layout("begroupcase@salesco"));
	}

	/** The layout the lead file is read with. */
	public Layout getMainLayout() {
		return layout();
	}
}
