import manit.M;
import manit.Masic;
import manit.MasicInputStream;
import manit.MasicOutputStream;
import manit.Mrecord;

import rte.bl.underwrite.RteRpt;
import rte.bl.underwrite.UnwRpt;

/**
 * A summary report job: the rows its detail job (Submit022, Submit025, Issue) selects for one day,
 * totalled per region and branch, one row a branch in the Rdetailrpt layout: regionCode,
 * branchCode and branchName of the branch, policyNo the number of its cases (rows with caseCount
 * Y), premium the premium of all its rows, sum the sums of its cases; the other fields are zeros.
 * Arguments, as the report file server gives them: 0 the database of reportstatus, 1 the stream
 * name, 2 the day (25XXMMDD), 3 the bank code the detail job takes.
 */
public abstract class SummaryRpt implements UnwRpt {

	/** The detail job whose rows are totalled. */
	protected abstract UnwRpt detail();

	public void makeReport(String[] args) throws Exception {
		String statusDb = args[0], stream = args[1], day = args[2], bank = args[3];
		// The detail job writes its rows to a stream of its own, which is not kept.
		MasicOutputStream ds = Masic.makeTemp("rptcunw");
		String detailStream = ds.name();
		ds.close();
		Mrecord rows = null;
		Mrecord sum = Rdetailrpt.getTempFile("rptcunw");
		try {
			detail().makeReport(new String[] { statusDb, detailStream, day, day, bank, "Y" });
			MasicInputStream in = new MasicInputStream(detailStream);
			String rowsName = new String(in.readAllBytes()).trim();
			in.close();
			rows = Masic.opens(rowsName);
			for (boolean more = rows.first(); more; more = rows.next()) {
				String branch = rows.get("regionCode") + rows.get("branchCode");
				boolean isCase = rows.get("caseCount").equals("Y");
				if (sum.equal(branch)) {
					sum.set("premium", M.addnum(sum.get("premium"), rows.get("premium")));
					if (isCase) {
						sum.set("policyNo", M.itoc(M.ctoi(sum.get("policyNo")) + 1));
						sum.set("sum", M.addnum(sum.get("sum"), rows.get("sum")));
					}
					if (!sum.update())
						throw new Exception("cannot update " + sum.name() + " error " + sum.lastError());
				} else {
					sum.set('0');
					sum.set("regionCode", rows.get("regionCode"));
					sum.set("branchCode", rows.get("branchCode"));
					sum.set("branchName", rows.get("branchName"));
					sum.set("premium", rows.get("premium"));
					sum.set("policyNo", isCase ? "1" : "0");
					sum.set("sum", isCase ? rows.get("sum") : "0");
					if (!sum.insert())
						throw new Exception("cannot insert " + sum.name() + " error " + sum.lastError());
				}
			}
			RteRpt.recToTemp(sum, stream);
		} finally {
			if (rows != null) {
				rows.close();
				Masic.remove(rows.name());
			}
			Masic.remove(detailStream);
			Masic.remove(sum.name());
			// The detail job registered its stream like a report of its own.
			Mrecord status = Masic.opens("reportstatus@" + statusDb);
			if (status.equal(detailStream))
				status.delete();
			status.close();
		}
		RteRpt.insertReportStatus(statusDb, stream, 0);
	}
}
