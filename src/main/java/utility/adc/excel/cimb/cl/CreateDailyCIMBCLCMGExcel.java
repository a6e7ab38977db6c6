package utility.adc.excel.cimb.cl;

import layout.bean.bancamodel.cimb.dailyreport.cl.DailyDataBeanSet;

/** The CIMB CL daily report for the zone managers (CMG): the same counts added up by zone and plan family. */
public class CreateDailyCIMBCLCMGExcel extends CreateDailyCIMBCLExcel {
	public CreateDailyCIMBCLCMGExcel(String startDate, String endDate) throws Exception {
		super(startDate, endDate);
	}

	@Override
	public void create(DailyDataBeanSet set) throws Exception {
		summary(set.getBranchCounterList(), true);
		save(tmpFile(name(), endDate, "xls"));
	}

	@Override
	protected String name() {
		return "DailyCIMBCLCMG";
	}
}
