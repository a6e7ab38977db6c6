package utility.adc.excel.web.dailysubmit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import utility.adc.excel.DrawListReport;

/**
 * The daily submit summaries of the web daily submit: the Hashtable rows of RteWDSReportDailySubmit
 * (province, region, RBECode, RBEName, inserterID, inserterName, bankCode, branchCode, branchName,
 * kseTeamID, kseEmpID, planCode, date, case, premium and the plan flags CL, OL, GIO, SIO, NONGIO
 * "T"/"F") added up by the group fields, the cases and premium of the day and of the month to it,
 * for each plan flag given.
 */
public class DrawWDSSummary extends DrawListReport {
	protected final String date;
	/** The day whose cases go in the "Day" columns: the date given, or the day before where the report is dated the day after its data. */
	protected String day;

	public DrawWDSSummary(String date) throws Exception {
		super();
		this.date = day = date;
	}

	/** One sheet: a row a group, then the day's and the month's cases and premium by flag. */
	protected void summary(String sheet, String title, List<?> rows, String[] groupKeys, String[] groupHeads, String[] flags)
			throws Exception {
		List<String> heads = new ArrayList<String>();
		for (String h : groupHeads)
			heads.add(h);
		for (String f : flags) {
			heads.add(f + " Case Day");
			heads.add(f + " Premium Day");
			heads.add(f + " Case MTD");
			heads.add(f + " Premium MTD");
		}
		TreeMap<String, String[]> groups = new TreeMap<String, String[]>();
		TreeMap<String, double[]> sums = new TreeMap<String, double[]>();
		for (Object o : rows) {
			Map<?, ?> r = (Map<?, ?>) o;
			StringBuilder key = new StringBuilder();
			String[] g = new String[groupKeys.length];
			for (int i = 0; i < g.length; i++) {
				g[i] = get(r, groupKeys[i]);
				key.append(g[i]).append('\t');
			}
			groups.put(key.toString(), g);
			double[] s = sums.get(key.toString());
			if (s == null)
				sums.put(key.toString(), s = new double[flags.length * 4]);
			boolean today = get(r, "date").equals(day);
			double cases = number(get(r, "case"));
			double prem = number(get(r, "premium"));
			for (int f = 0; f < flags.length; f++)
				if (flags[f].equals("All") || get(r, flags[f]).equals("T")) {
					if (today) {
						s[f * 4] += cases;
						s[f * 4 + 1] += prem;
					}
					s[f * 4 + 2] += cases;
					s[f * 4 + 3] += prem;
				}
		}
		List<String[]> out = new ArrayList<String[]>();
		for (String k : groups.keySet()) {
			String[] line = new String[heads.size()];
			System.arraycopy(groups.get(k), 0, line, 0, groupKeys.length);
			double[] s = sums.get(k);
			for (int i = 0; i < s.length; i++)
				line[groupKeys.length + i] = i % 2 == 0 ? String.valueOf((long) s[i]) : String.format("%.2f", s[i]);
			out.add(line);
		}
		startSheet(sheet, title, heads.toArray(new String[0]), null);
		drawList(out);
	}

	protected static String get(Map<?, ?> r, String key) {
		Object o = r.get(key);
		return o == null ? "" : o.toString().trim();
	}

	private static double number(String s) {
		s = s.replace(",", "");
		return s.length() == 0 ? 0 : Double.parseDouble(s);
	}

	/**
	 * The file of the report, /tmp/WDS + name + _date.xls: the mailing jobs split its path at "WDS".
	 * xls or xlsx as the caller asks; the listing itself is always .xls.
	 */
	protected String file(String name) {
		return tmpFile("WDS" + name, date, "xls");
	}
}
