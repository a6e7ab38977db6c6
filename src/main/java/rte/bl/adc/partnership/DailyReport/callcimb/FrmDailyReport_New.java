package rte.bl.adc.partnership.DailyReport.callcimb;

/**
 * The new CIMB daily report run for the day before today (DailyReportAuto): making one writes the
 * report files under /tmp.
 */
public class FrmDailyReport_New extends DailyReportAuto {
}
