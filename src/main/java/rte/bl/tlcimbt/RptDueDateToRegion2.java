package rte.bl.tlcimbt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import manit.M;
import manit.Mrecord;
import manit.Record;

import utility.cimb.CIMB;

/**
 * Writes the CIMB due list to one workbook a zone in the working folder,
 * DuePay_&lt;zone as the daily report shows it&gt;_&lt;sysDate&gt;.xls (zone 001 gives DuePay_Z01_...,
 * private banking DuePay__...), a sheet a region.
 */
public class RptDueDateToRegion2 {

	/** The report date (yyyymmdd) in the file names; set before createReport. */
	public static String sysDate = "";

	public void createReport(Mrecord data) throws Exception {
		Map<String, List<Record>> byZone = new LinkedHashMap<String, List<Record>>();
		for (boolean b = data.first(); b; b = data.next()) {
			String zone = CIMB.showZone(DailyCIMBLoadTemp.getZone(data.get("regionCode"),
					M.setlen(data.get("branchCode"), 5)));
			List<Record> rows = byZone.get(zone);
			if (rows == null)
				byZone.put(zone, rows = new ArrayList<Record>());
			rows.add(data.copy());
		}
		for (Map.Entry<String, List<Record>> e : byZone.entrySet())
			DueDateBook.write("DuePay_" + e.getKey() + "_" + sysDate + ".xls", e.getValue());
	}
}
