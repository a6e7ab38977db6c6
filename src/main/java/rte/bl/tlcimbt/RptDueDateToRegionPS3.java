package rte.bl.tlcimbt;

import java.util.ArrayList;
import java.util.List;

import manit.Mrecord;
import manit.Record;

import utility.support.DateInfo;

/**
 * Writes the due list of a partner bank to DuePay_&lt;bank code&gt;_&lt;yyyymmdd today&gt;.xls in the
 * working folder, a sheet a region.
 */
public class RptDueDateToRegionPS3 {

	private String bankCode = "";

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void createReport(Mrecord data) throws Exception {
		List<Record> rows = new ArrayList<Record>();
		for (boolean b = data.first(); b; b = data.next())
			rows.add(data.copy());
		DueDateBook.write("DuePay_" + bankCode + "_" + DateInfo.sysDate() + ".xls", rows);
	}
}
