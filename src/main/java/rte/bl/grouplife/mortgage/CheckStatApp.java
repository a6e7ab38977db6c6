package rte.bl.grouplife.mortgage;

import manit.M;
import manit.Mrecord;
import utility.cfile.CFile;
import utility.support.DateInfo;

/**
 * {firstName, lastName, idNo, birthDate}: status 0 when the person has an application still
 * waiting (statApp 1, 2 or 3 and no certificate yet, statCer not "Y") in the application files
 * of this month, the five before it or the open month (777777), found by name (key 1) with the
 * same idNo and birth date; otherwise status 1.
 */
public class CheckStatApp extends MortgageTask {

	protected int args() {
		return 4;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		String today = M.sysdate();
		for (int i = 0; i <= 6; i++) {
			String month = i < 6 ? DateInfo.nextMonth(today, -i).substring(0, 6) : "777777";
			if (!CFile.isFileExist(DB, "app" + month))
				continue;
			Mrecord app = open("app" + month);
			app.start(1);
			String[] fields = { "firstName", "lastName", "idNo", "birthDate" };
			for (boolean b = app.equal(text(a[0], 30) + a[1]); b
					&& same(app, new String[] { "firstName", "lastName" }, a); b = app.next()) {
				String stat = app.get("statApp");
				if (same(app, fields, a) && stat.length() > 0 && "123".indexOf(stat.charAt(0)) >= 0
						&& !app.get("statCer").equals("Y"))
					return app.get("policyNo") + app.get("appNo");
			}
		}
		exit("No waiting application");
		return null;
	}
}
