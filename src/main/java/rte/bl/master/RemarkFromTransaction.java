package rte.bl.master;

import java.util.Vector;

import manit.Mrecord;
import rte.Mrte;
import utility.cfile.CFile;

/**
 * Adds remarks to a policy. Parameter {policyNo, department, Vector of messages}: each message
 * becomes a remark@mstpolicy record of the policy and department under the next sequence number
 * ("001", "002", ... after the last one there); answers the number of remarks added.
 */
public class RemarkFromTransaction extends Mrte {

	public boolean paramOK(Object param) {
		if (!(param instanceof Object[]))
			return false;
		Object[] p = (Object[]) param;
		return p.length == 3 && p[0] instanceof String && p[1] instanceof String && p[2] instanceof Vector;
	}

	public Object result(Object param) throws Exception {
		Object[] p = (Object[]) param;
		String policyNo = ((String) p[0]).trim();
		String department = ((String) p[1]).trim();
		Mrecord remark = CFile.openbuild("remark@mstpolicy");
		try {
			int seq = 0;
			for (boolean ok = remark.equal(policyNo + department); ok && remark.get("policyNo").trim().equals(policyNo)
					&& remark.get("department").trim().equals(department); ok = remark.next())
				seq = Math.max(seq, Integer.parseInt(remark.get("sequence").trim()));
			int added = 0;
			for (Object msg : (Vector<?>) p[2]) {
				remark.set(' ');
				remark.set("policyNo", policyNo);
				remark.set("department", department);
				remark.set("sequence", String.format("%03d", ++seq));
				remark.set("message", msg == null ? "" : msg.toString());
				if (!remark.insert())
					exit("cannot add remark " + seq + " of " + policyNo + ": " + remark.lastError());
				added++;
			}
			return String.valueOf(added);
		} finally {
			remark.close();
		}
	}
}
