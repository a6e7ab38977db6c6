package rte.bl.underwrite;

import manit.Mrecord;

/** How an underwriting report job hands its output on: as rte.RteRpt. */
public class RteRpt {

	public static void recToTemp(Mrecord temp, String streamName) throws Exception {
		rte.RteRpt.recToTemp(temp, streamName);
	}

	public static void insertReportStatus(String database, String streamName, int status) throws Exception {
		rte.RteRpt.insertReportStatus(database, streamName, status);
	}
}
