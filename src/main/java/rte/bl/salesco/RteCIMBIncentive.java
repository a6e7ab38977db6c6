package rte.bl.salesco;

import java.util.LinkedHashMap;
import java.util.Map;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

/**
 * Writes a bank's month into becomx&lt;yyyymm&gt;@adc: one row an RBE with the month's first-year
 * premium, cancelled first-year premium (MonthlyFyp) and incentive: the net first-year premium of
 * each plan at the plan's distribution (sales promotion) rate of the first year
 * (BankAssure.distributionRate), summed; incentiveRate is the amount over the net premium. The
 * bank's earlier rows of the month are replaced. Param: bank code, yyyymm. The result is the
 * number of rows, status 0; a failure gives its message with status 1.
 */
public class RteCIMBIncentive implements Task {

	public Result execute(Object param) {
		try {
			String[] p = (String[]) param;
			String bankCode = p[0].trim(), month = p[1].trim();
			Map<String, String[]> rbe = new LinkedHashMap<String, String[]>();
			for (Map.Entry<String, String[]> e : new MonthlyFyp(bankCode, month).rows.entrySet()) {
				String[] k = e.getKey().split("\t", -1);
				String[] v = e.getValue();
				String[] r = rbe.get(k[0]);
				if (r == null)
					rbe.put(k[0], r = new String[] { v[0], "0", "0", "0" });
				r[1] = M.addnum(r[1], v[1], 2);
				r[2] = M.addnum(r[2], v[2], 2);
				String rate = BankAssure.distributionRate(k[1], "1", "1");
				r[3] = M.addnum(r[3], M.multiply(M.subnum(v[1], v[2], 2), M.numeric(rate) ? rate : "0", 2), 2);
			}
			Mrecord becomx = CFile.openbuild("becomx" + month + "@adc");
			try {
				while (becomx.equalGreat(bankCode) && becomx.get("bankCode").equals(bankCode))
					becomx.delete();
				for (Map.Entry<String, String[]> e : rbe.entrySet()) {
					String[] r = e.getValue();
					String net = M.subnum(r[1], r[2], 2);
					becomx.set("bankCode", bankCode);
					becomx.set("rbeCode", e.getKey());
					becomx.set("rbeName", r[0]);
					becomx.set("fyPrem", r[1]);
					becomx.set("fypCancel", r[2]);
					becomx.set("incentiveRate", M.divide(r[3], net, 4));
					becomx.set("incentiveAmountRBE", r[3]);
					if (!becomx.insert())
						return new Result("cannot write " + becomx.name() + " (error " + becomx.lastError() + ")", 1);
				}
				return new Result(Integer.valueOf(rbe.size()), 0);
			} finally {
				becomx.close();
			}
		} catch (Exception e) {
			return new Result("RteCIMBIncentive: " + e.getMessage(), 1);
		}
	}
}
