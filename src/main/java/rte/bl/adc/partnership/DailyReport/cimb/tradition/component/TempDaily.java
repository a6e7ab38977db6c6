/*
 * Builds a TempList using the field names and lengths from TempDailyData, and registers its key
 * field sets in the order KEY_0, KEY_1, KEY_2.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import utility.cimb.excel.TempList;

public class TempDaily {
	private TempList tmp;
	
	public TempDaily() throws Exception {
		createTemp();
	}
	private void createTemp() throws Exception {
		tmp = new TempList(TempDailyData.TEMP_FIELDS, TempDailyData.TEMP_LENGTH);
		
		tmp.addKey(TempDailyData.KEY_0);
		tmp.addKey(TempDailyData.KEY_1);
		tmp.addKey(TempDailyData.KEY_2);
	}
	public TempList getTemp() {
		return tmp;
	}
}
