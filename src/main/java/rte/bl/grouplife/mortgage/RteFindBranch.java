package rte.bl.grouplife.mortgage;

import java.util.Vector;

import manit.Mrecord;

/**
 * {type, data}: the lender branches (mortbranch) as {code, name}: type "code" those whose code
 * begins with data, "name" those whose name holds data.
 */
public class RteFindBranch extends MortgageTask {

	protected int args() {
		return 2;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		boolean byCode = "code".equalsIgnoreCase(a[0].trim());
		String data = a[1].trim();
		Vector<String[]> v = new Vector<String[]>();
		Mrecord f = open("mortbranch");
		for (boolean b = byCode ? f.equalGreat(data) : f.first(); b; b = f.next()) {
			String code = f.get("code").trim(), name = f.get("name").trim();
			if (byCode && !code.startsWith(data))
				break;
			if (byCode || name.contains(data))
				v.add(new String[] { code, name });
		}
		return v;
	}
}
