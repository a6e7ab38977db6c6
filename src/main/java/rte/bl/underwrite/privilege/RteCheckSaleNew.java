package rte.bl.underwrite.privilege;

import manit.Mrecord;
import rte.CheckParam;
import rte.Mrte;
import utility.cfile.CFile;

/**
 * The sales project a seller sold a case under: parameter {salesID, pay date}; answers the
 * projectNo (three digits) of the seller's project in force on that date (saleproject@cunderwrite:
 * the latest one started by then and not ended before it), or null when the seller sold under
 * none.
 */
public class RteCheckSaleNew extends Mrte {

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 2);
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		String salesID = p[0] == null ? "" : p[0].trim(), date = p[1] == null ? "" : p[1].trim();
		if (salesID.isEmpty() || !CFile.isFileExist("saleproject@cunderwrite"))
			return null;
		String project = null;
		Mrecord f = CFile.opens("saleproject@cunderwrite");
		try {
			for (boolean ok = f.equalGreat(salesID); ok && f.get("salesID").trim().equals(salesID)
					&& f.get("startDate").compareTo(date) <= 0; ok = f.next()) {
				String end = f.get("endDate").trim();
				if (end.isEmpty() || end.matches("0*") || end.compareTo(date) >= 0)
					project = f.get("projectNo");
			}
		} finally {
			f.close();
		}
		return project;
	}
}
