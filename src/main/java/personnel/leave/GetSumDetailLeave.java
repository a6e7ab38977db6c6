package personnel.leave;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import rte.bl.underwrite.datarequest.external.SelectFile;
import utility.cfile.XTempList;

/**
 * The leave the staff took, from leave@personnel, summed day by day.
 */
public class GetSumDetailLeave {

	/**
	 * param: {"D", employeeID, fromDate, toDate} (dates yyyymmdd, both included). Gives one row a
	 * day and leave type, in date order: {date, leave type, note (of the first leave of that day
	 * and type), hours, minutes}, the time of that day's leaves of that type added up (minutes
	 * below 60, as digits). "D" (by day) is the only kind of sum there is.
	 */
	public Vector getSumDetailLeave(String[] param) throws Exception {
		if (param == null || param.length < 4 || !"D".equals(param[0]))
			throw new IllegalArgumentException("expected {\"D\", employeeID, fromDate, toDate}");
		XTempList leave = new SelectFile("personnel").selectEqual("leave", 0, "employeeID", param[1]);
		Map<String, String[]> days = new LinkedHashMap<String, String[]>();
		Map<String, Integer> minutes = new HashMap<String, Integer>();
		for (boolean ok = leave.first(); ok; ok = leave.next()) {
			String date = leave.get("leaveDate").trim();
			if (date.compareTo(param[2]) < 0 || date.compareTo(param[3]) > 0)
				continue;
			String type = leave.get("leaveType").trim();
			String k = date + "|" + type;
			if (!days.containsKey(k))
				days.put(k, new String[] { date, type, leave.get("note").trim(), "", "" });
			int m = 60 * number(leave.get("hours")) + number(leave.get("minutes"));
			minutes.merge(k, m, Integer::sum);
		}
		Vector<String[]> out = new Vector<String[]>();
		for (Map.Entry<String, String[]> e : days.entrySet()) {
			int m = minutes.get(e.getKey());
			String[] day = e.getValue();
			day[3] = String.valueOf(m / 60);
			day[4] = String.valueOf(m % 60);
			out.add(day);
		}
		return out;
	}

	private static int number(String s) {
		String t = s.trim();
		return t.isEmpty() ? 0 : Integer.parseInt(t, 10);
	}
}
