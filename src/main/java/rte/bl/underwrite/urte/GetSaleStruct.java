package rte.bl.underwrite.urte;

import java.util.ArrayList;
import java.util.List;

import manit.Mrecord;
import utility.cfile.CFile;

/**
 * The sales structure above a seller, from distributor@cunderwrite: row 0 the seller
 * {salesID, firstName, lastName}, then one row a level up the parentStrID chain
 * {strID, firstName, lastName} (row 1 the partner branch "B" + agent + "V", row 2 the segment
 * above it, ...). An unknown seller gives no rows, and null from the month form (its one caller,
 * GetSales, tests for null; the callers of the other form read the length). The file holds the structure as it is now, so
 * the month, the extra text and the TL branch that callers pass do not change the walk.
 */
public class GetSaleStruct {

	public String[][] getSales(String yymm, String salesID) throws Exception {
		String[][] rows = walk(salesID);
		return rows.length == 0 ? null : rows;
	}

	public String[][] getSales(String flex, String tlBranch, String salesID) throws Exception {
		return walk(salesID);
	}

	private String[][] walk(String salesID) {
		List<String[]> rows = new ArrayList<String[]>();
		Mrecord dis = CFile.opens("distributor@cunderwrite");
		try {
			dis.start(0);
			if (!dis.equal(salesID))
				return new String[0][];
			rows.add(new String[] {dis.get("salesID"), dis.get("firstName"), dis.get("lastName")});
			String parent = dis.get("parentStrID");
			List<String> seen = new ArrayList<String>();
			dis.start(3);
			// Stops at the top (blank parent), at a parent not in the file, or at a parent met
			// before.
			while (parent.trim().length() > 0 && !seen.contains(parent) && dis.equal(parent)) {
				seen.add(parent);
				rows.add(new String[] {dis.get("strID"), dis.get("firstName"), dis.get("lastName")});
				parent = dis.get("parentStrID");
			}
		} finally {
			dis.close();
		}
		return rows.toArray(new String[0][]);
	}
}
