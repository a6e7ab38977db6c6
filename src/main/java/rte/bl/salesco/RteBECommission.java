package rte.bl.salesco;

import java.util.Map;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import utility.cfile.CFile;

/**
 * Writes a bank's month into becom&lt;yyyymm&gt;@adc: one row an RBE and plan with the month's
 * first-year premium and cancelled first-year premium (MonthlyFyp). Param: bank flag letter, bank
 * code, yyyymm, "Y" to write the month again over the bank's earlier rows (anything else keeps
 * rows already there). The result is the number of rows written, status 0; a failure gives its
 * message with status 1.
 */
public class RteBECommission implements Task {

	public Result execute(Object param) {
		try {
			String[] p = (String[]) param;
			String bankCode = p[1].trim(), month = p[2].trim();
			boolean again = p.length > 3 && "Y".equals(p[3].trim());
			MonthlyFyp fyp = new MonthlyFyp(bankCode, month);
			Mrecord becom = CFile.openbuild("becom" + month + "@adc");
			try {
				if (again)
					while (becom.equalGreat(bankCode) && becom.get("bankCode").equals(bankCode))
						becom.delete();
				int n = 0;
				for (Map.Entry<String, String[]> e : fyp.rows.entrySet()) {
					String[] k = e.getKey().split("\t", -1);
					if (becom.equal(bankCode + k[0] + k[1]))
						continue;
					becom.set("bankCode", bankCode);
					becom.set("rbeCode", k[0]);
					becom.set("rbeName", e.getValue()[0]);
					becom.set("planCode", k[1]);
					becom.set("fyPrem", e.getValue()[1]);
					becom.set("fypCancel", e.getValue()[2]);
					if (!becom.insert())
						return new Result("cannot write " + becom.name() + " (error " + becom.lastError() + ")", 1);
					n++;
				}
				return new Result(Integer.valueOf(n), 0);
			} finally {
				becom.close();
			}
		} catch (Exception e) {
			return new Result("RteBECommission: " + e.getMessage(), 1);
		}
	}
}
