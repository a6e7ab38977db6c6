package rte.search.service.mature;

import java.util.Vector;

import layout.service.Rlnrtrnyyyymmdd;
import manit.M;
import manit.Mrecord;
import rte.CheckParam;
import rte.Mrte;
import utility.cfile.CFile;

/**
 * The maturity of a policy on a day, with what was paid and repaid with it (the day's files of
 * srvservice, see masic/srvservice.schema). Parameter {policyType, policyNo, date}. Answers a
 * Vector: [0] the field values of the policy's maturity record (mattran + date) in layout order,
 * [1] the bytes of the deposits paid out with it (svdp + date), [2] String[] {policyNo, loans
 * repaid, their interest} (lnrtrn + date), [3] the bytes of the premiums taken from a deposit
 * (svdepm + date). A day without the policy's maturity ends with status 1.
 */
public class SearchCMatTran extends Mrte {

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 3);
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		String key = p[0].trim() + p[1].trim() + p[2].trim();
		String file = "mattran" + p[2].trim() + "@srvservice";
		if (!M.dateok(p[2].trim()) || !CFile.isFileExist(file))
			exit("no maturities on " + p[2]);
		Mrecord mat = CFile.opens(file);
		String[] statement;
		try {
			if (!mat.equal(key))
				exit("no maturity of policy " + p[1].trim() + " on " + p[2]);
			statement = CFile.toString(mat);
		} finally {
			mat.close();
		}
		String loan = "0.00", interest = "0.00";
		for (Object o : records("lnrtrn" + p[2].trim() + "@srvservice", key)) {
			Rlnrtrnyyyymmdd r = new Rlnrtrnyyyymmdd();
			r.setRecord((byte[]) o);
			loan = M.addnum(loan, r.get("loanAmount"), 2);
			interest = M.addnum(interest, r.get("interest"), 2);
		}
		Vector<Object> v = new Vector<Object>();
		v.add(statement);
		v.add(records("svdp" + p[2].trim() + "@srvservice", key));
		v.add(new String[] {p[1].trim(), loan, interest});
		v.add(records("svdepm" + p[2].trim() + "@srvservice", key));
		return v;
	}

	/** The bytes of the records of a day's file under key 0 (policyType + policyNo + day); none when there is no such file. */
	public static Vector<byte[]> records(String file, String key) {
		Vector<byte[]> v = new Vector<byte[]>();
		if (!CFile.isFileExist(file))
			return v;
		Mrecord f = CFile.opens(file);
		try {
			for (boolean ok = f.equalGreat(key); ok && (f.get("policyType") + f.get("policyNo") + f.get("transDate")).equals(key); ok = f.next())
				v.add(f.getBytes());
		} finally {
			f.close();
		}
		return v;
	}
}
