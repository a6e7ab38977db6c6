package rte.bl.branch.newcase;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;

import rte.Mrte;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

/**
 * The sales ID of a bank employee at a bank branch (distributor@cunderwrite).
 * Param: "E" (by employee), bank code, bank branch, employee number as the bank writes it, TL
 * branch. The result is the sales ID, or Boolean.FALSE when the employee has no sales ID at
 * that branch, as a direct caller reads it; through the host that ends with status 1, as the
 * callers of the host read it.
 */
public class HrteSale extends Mrte {

	public boolean paramOK(Object param) {
		return param instanceof String[] && ((String[]) param).length >= 5 && "E".equals(((String[]) param)[0]);
	}

	public Result execute(Object param) {
		Result r = super.execute(param);
		if (r.status() == 0 && Boolean.FALSE.equals(r.value()))
			return new Result("no sales ID of employee " + ((String[]) param)[3].trim() + " at bank branch " + ((String[]) param)[2].trim(), 1);
		return r;
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		String bankCode = p[1].trim(), tlbranch = p[4].trim();
		String branch = M.setlen(p[2], 5);
		String emp = p[3].trim();
		Mrecord dis = CFile.opens("distributor@cunderwrite");
		try {
			dis.start(2);
			String employeeID = BankAssure.TLEmpID(bankCode, emp);
			String found = null;
			for (boolean b = dis.equal(employeeID); b && dis.get("employeeID").trim().equals(employeeID); b = dis.next()) {
				String parent = dis.get("parentStrID");
				boolean atBranch = dis.get("bankBranchCode").trim().equals(branch)
						|| (parent.length() >= 9 && parent.substring(4, 9).equals(branch));
				if (!atBranch || !dis.get("bankCode").trim().equals(bankCode))
					continue;
				// a seller of the TL branch asked for comes first ("C804..." for branch 804)
				if (found == null || dis.get("salesID").startsWith("C" + tlbranch))
					found = dis.get("salesID");
			}
			return found == null ? (Object) Boolean.FALSE : found;
		} finally {
			dis.close();
		}
	}
}
