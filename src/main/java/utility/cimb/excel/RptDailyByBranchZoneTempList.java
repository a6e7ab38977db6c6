package utility.cimb.excel;

/** Names of the cells of the CIMB daily report's summary sheet that the dashboard reads. */
public class RptDailyByBranchZoneTempList {

    public static final String YTD_NET_ISSUE = "YTD_NET_ISSUE";
    public static final String YTD_CANCEL_BEFORE = "YTD_CANCEL_BEFORE";
    public static final String YTD_PENDING = "YTD_PENDING";
    public static final String MTD_NET_ISSUE = "MTD_NET_ISSUE";
    public static final String MTD_CANCEL_BEFORE = "MTD_CANCEL_BEFORE";

    private RptDailyByBranchZoneTempList() {
    }
}
