package insure;

import java.util.ArrayList;
import java.util.List;

import manit.Record;

/** The rider specifications: one record a rider in the rider file of the "insure" database. */
public class RiderSpec {

	/**
	 * The riders of the bank files' rider columns, in column order (groupNo of the rider file);
	 * the life cover, column 0, is not among them.
	 */
	public static final String[] riderGroup = group();

	private RiderSpec() {
	}

	/** The rider; a rider the store does not know has its code as name and no rates. */
	public static RiderPlan riderType(String riderType) {
		String code = riderType == null ? "" : manit.M.stou(riderType).trim();
		Record r = code.length() == 0 ? null : Store.find("rider", Store.pad(code, 4));
		return new RiderPlan(code, r);
	}

	private static String[] group() {
		List<Record> rows = new ArrayList<Record>();
		for (Record r : Store.all("rider"))
			if (Store.num(r, "groupNo").compareTo("0") != 0)
				rows.add(r);
		rows.sort((a, b) -> Integer.compare(Integer.parseInt(Store.num(a, "groupNo")),
				Integer.parseInt(Store.num(b, "groupNo"))));
		String[] out = new String[rows.size()];
		for (int i = 0; i < out.length; i++)
			out[i] = Store.get(rows.get(i), "riderType");
		return out;
	}
}
