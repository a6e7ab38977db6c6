package rte.bl.grouplife.baac;

import java.util.Arrays;

import manit.M;
import manit.Mrecord;
import manit.Record;
import rte.CheckParam;
import rte.Mrte;
import utility.cfile.CFile;
import utility.prename.Prename;
import utility.underwrite.BankAssure;

/**
 * One BAAC contract, param {planCode, policyNo, effectiveDate} (the call centre's key
 * planCode:policyNo:effectiveDate). A BAAC contract is a certificate (cert@mortgage) of a group
 * policy whose TL branch is BAAC's (mortpolicy.tlbranch 799): plan code the group policy, policy
 * number the certificate. The value is a String[48], "" where the contract gives nothing:
 * 0 title, 1 first name, 2 last name, 3 address, 4 telephone, 5 bank code (BAAC), 6 lender branch
 * name, 7 "", 8 plan code, plan name and package, 9 sum, 10 premium, 11 effective date, 12 status,
 * 13 status date, 14 second status, 15 its date, 18 due date, 19 mode, 36 lender branch code,
 * 37 bank code, 41 loan term, 42 period, 44 certificate number, 47 citizen ID. From entry 3 on,
 * entry i is slot i - 3 of the call centre's request screen (RteOpenRequestBCC2). A contract not
 * there ends with status 1.
 */
public class RteSearchContractDetail extends Mrte {

	public static final int SIZE = 48;

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 3);
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		String key = p[0].trim() + ":" + p[1].trim() + ":" + p[2].trim();
		if (!CFile.isFileExist("cert@mortgage"))
			exit("Not Found BAAC contract " + key);
		Mrecord cert = CFile.opens("cert@mortgage");
		try {
			if (!cert.equal(fit(p[0], 4) + fit(p[1], 8)) || !isContract(cert)
					|| p[2].trim().length() > 0 && !cert.get("effectiveDate").trim().equals(p[2].trim()))
				exit("Not Found BAAC contract " + key);
			return detail(cert.copy());
		} finally {
			cert.close();
		}
	}

	static String[] detail(Record cert) throws Exception {
		String[] d = new String[SIZE];
		Arrays.fill(d, "");
		String[] who = insured(cert.get("nameID"));
		d[0] = who[0];
		d[1] = who[1];
		d[2] = who[2];
		d[47] = who[3];
		d[5] = BankAssure.BAAC;
		d[37] = BankAssure.BAAC;
		Record pol = find("mortpolicy@mortgage", cert.get("policyNo"));
		d[8] = cert.get("policyNo").trim() + " " + (pol == null ? "" : pol.get("planName").trim()) + " "
				+ cert.get("package").trim();
		d[9] = cert.get("lifeSum");
		d[10] = M.addnum(M.addnum(M.addnum(M.addnum(cert.get("lifePremium"), cert.get("extraPremium")),
				cert.get("tpdPremium")), cert.get("extraTpdPremium")), cert.get("addPremium"));
		d[11] = cert.get("effectiveDate");
		d[12] = cert.get("statCer");
		d[13] = cert.get("statDate1");
		d[14] = cert.get("statCer2");
		d[15] = cert.get("statDate2");
		d[18] = cert.get("dueDate");
		d[19] = cert.get("mode");
		d[41] = cert.get("loan_term");
		d[42] = cert.get("period");
		d[44] = cert.get("certNo");
		Record det = find("detcert@mortgage", cert.get("policyNo") + cert.get("certNo"));
		if (det != null) {
			d[3] = det.get("address1").trim() + " " + det.get("address2").trim();
			d[4] = det.get("telephoneNo");
			d[36] = det.get("code").trim();
			Record branch = d[36].length() == 0 ? null : find("mortbranch@mortgage", det.get("code"));
			if (branch != null)
				d[6] = branch.get("name").trim();
		}
		for (int i = 0; i < d.length; i++)
			d[i] = d[i].trim();
		return d;
	}

	/** True when the certificate at hand belongs to a group policy sold through BAAC's TL branch. */
	static boolean isContract(Record cert) {
		Record pol = find("mortpolicy@mortgage", cert.get("policyNo"));
		return pol != null && pol.get("tlbranch").trim().equals(BankAssure.TLBRANCH_BAAC);
	}

	/** {title, first name, last name, citizen ID} of a nameID (mstperson); "" where there is none. */
	static String[] insured(String nameID) {
		String[] w = { "", "", "", "" };
		Record name = nameID.trim().length() == 0 ? null : find("name@mstperson", nameID);
		if (name == null)
			return w;
		String title = Prename.getAbb(name.get("preName"));
		w[0] = title.length() != 0 ? title.trim() : name.get("preName").trim();
		w[1] = name.get("firstName").trim();
		w[2] = name.get("lastName").trim();
		Record person = find("person@mstperson", name.get("personID"));
		if (person != null)
			w[3] = person.get("referenceID").trim();
		return w;
	}

	/** A copy of the record of file at key 0 equal to key, or null (also when the file is not there). */
	static Record find(String file, String key) {
		if (!CFile.isFileExist(file))
			return null;
		Mrecord f = CFile.opens(file);
		try {
			return f.equal(key) ? f.copy() : null;
		} finally {
			f.close();
		}
	}

	/** s trimmed, then cut or space-filled to n characters: a text segment of a key. */
	static String fit(String s, int n) {
		String t = s == null ? "" : s.trim();
		return t.length() >= n ? t.substring(0, n) : t + M.clears(' ', n - t.length());
	}
}
