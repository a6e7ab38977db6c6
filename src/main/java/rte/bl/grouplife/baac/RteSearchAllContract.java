package rte.bl.grouplife.baac;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import manit.Mrecord;
import rte.Mrte;
import utility.cfile.CFile;
import utility.underwrite.BankAssure;

/**
 * The BAAC contracts (see RteSearchContractDetail) of a person, param {"C", citizen ID} or
 * {"N", first name, last name}: a Vector with one String[18] a contract, "" where it gives
 * nothing: 0 title, 1 first name, 2 last name, 5 plan code, 6 policy number (the certificate),
 * 8 due date, 10 lender branch code, 11 citizen ID, 13 status, 14 effective date, 15 sum,
 * 17 bank (BAAC's abbreviation); an empty Vector when there is none.
 */
public class RteSearchAllContract extends Mrte {

	public boolean paramOK(Object param) {
		if (!(param instanceof String[]))
			return false;
		String[] p = (String[]) param;
		return p.length >= 2 && "C".equals(p[0]) || p.length >= 3 && "N".equals(p[0]);
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		Vector<String[]> v = new Vector<String[]>();
		List<String> nameIDs = "C".equals(p[0]) ? namesOfId(p[1].trim()) : namesOf(p[1].trim(), p[2].trim());
		if (nameIDs.isEmpty() || !CFile.isFileExist("cert@mortgage"))
			return v;
		Mrecord cert = CFile.opens("cert@mortgage");
		try {
			cert.start(1);
			for (String id : nameIDs)
				for (boolean b = cert.equal(id); b && cert.get("nameID").equals(id); b = cert.next())
					if (RteSearchContractDetail.isContract(cert))
						v.add(row(cert));
		} finally {
			cert.close();
		}
		return v;
	}

	private static String[] row(Mrecord cert) {
		String[] c = new String[18];
		java.util.Arrays.fill(c, "");
		String[] who = RteSearchContractDetail.insured(cert.get("nameID"));
		c[0] = who[0];
		c[1] = who[1];
		c[2] = who[2];
		c[11] = who[3];
		c[5] = cert.get("policyNo");
		c[6] = cert.get("certNo");
		c[8] = cert.get("dueDate");
		c[13] = cert.get("statCer");
		c[14] = cert.get("effectiveDate");
		c[15] = cert.get("lifeSum");
		c[17] = BankAssure.abb(BankAssure.BAAC);
		manit.Record det = RteSearchContractDetail.find("detcert@mortgage", cert.get("policyNo") + cert.get("certNo"));
		if (det != null)
			c[10] = det.get("code");
		for (int i = 0; i < c.length; i++)
			c[i] = c[i].trim();
		return c;
	}

	/** The nameIDs of the persons of a citizen ID (person key 1, then name key 1). */
	private static List<String> namesOfId(String idNo) {
		List<String> ids = new ArrayList<String>();
		if (idNo.length() == 0 || !CFile.isFileExist("person@mstperson") || !CFile.isFileExist("name@mstperson"))
			return ids;
		Mrecord person = CFile.opens("person@mstperson");
		Mrecord name = CFile.opens("name@mstperson");
		try {
			person.start(1);
			name.start(1);
			for (boolean p = person.equal(idNo); p && person.get("referenceID").trim().equals(idNo); p = person.next()) {
				String personID = person.get("personID");
				for (boolean n = name.equal(personID); n && name.get("personID").equals(personID); n = name.next())
					ids.add(name.get("nameID"));
			}
		} finally {
			person.close();
			name.close();
		}
		return ids;
	}

	/** The nameIDs that carry exactly this first and last name (name key 3, lastName firstName). */
	private static List<String> namesOf(String firstName, String lastName) {
		List<String> ids = new ArrayList<String>();
		if (lastName.length() == 0 || !CFile.isFileExist("name@mstperson"))
			return ids;
		Mrecord name = CFile.opens("name@mstperson");
		try {
			name.start(3);
			String key = RteSearchContractDetail.fit(lastName, 30) + RteSearchContractDetail.fit(firstName, 30);
			for (boolean n = name.equal(key); n && name.get("lastName").trim().equals(lastName)
					&& name.get("firstName").trim().equals(firstName); n = name.next())
				ids.add(name.get("nameID"));
		} finally {
			name.close();
		}
		return ids;
	}
}
