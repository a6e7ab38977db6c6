package rte.bl.adc.preunderwriting;

import java.util.LinkedHashSet;
import java.util.Set;

import manit.Mrecord;

import utility.cfile.CFile;

/**
 * Whether a person has claimed before: a claim (claim@cclaim, accident "A" or death "D") on one
 * of the ordinary policies (ordmast@mstpolicy, master type "O") whose insured is the person, found
 * by the ID number (person@mstperson) and by the first and last name (name@mstperson); with
 * groups, also on the person's certificates of group policies (cert@mortgage, master type "M",
 * the certificate number as policy number).
 */
public class ClaimHistory {

	public boolean claimHistory(boolean withGroups, String firstName, String lastName, String idNo, String planCode)
			throws Exception {
		Set<String> nameIDs = new LinkedHashSet<String>();
		Mrecord person = CFile.opens("person@mstperson");
		Mrecord name = CFile.opens("name@mstperson");
		Mrecord ord = CFile.opens("ordmast@mstpolicy");
		Mrecord cert = CFile.opens("cert@mortgage");
		Mrecord claim = CFile.opens("claim@cclaim");
		try {
			String id = idNo == null ? "" : idNo.trim();
			if (id.length() > 0 && !id.matches("0+")) {
				person.start(1);
				name.start(1);
				for (boolean p = person.equal(id); p && person.get("referenceID").trim().equals(id); p = person.next())
					for (boolean n = name.equal(person.get("personID")); n && name.get("personID").equals(person.get("personID")); n = name.next())
						nameIDs.add(name.get("nameID"));
			}
			name.start(3);
			for (boolean n = name.equal(lastName.trim()); n && name.get("lastName").trim().equals(lastName.trim()); n = name.next())
				if (name.get("firstName").trim().equals(firstName.trim()))
					nameIDs.add(name.get("nameID"));
			ord.start(1);
			cert.start(1);
			for (String nameID : nameIDs) {
				for (boolean o = ord.equal(nameID); o && ord.get("nameID").equals(nameID); o = ord.next())
					if (claimed(claim, "O", ord.get("policyNo")))
						return true;
				if (withGroups)
					for (boolean c = cert.equal(nameID); c && cert.get("nameID").equals(nameID); c = cert.next())
						if (claimed(claim, "M", cert.get("certNo")))
							return true;
			}
			return false;
		} finally {
			person.close();
			name.close();
			ord.close();
			cert.close();
			claim.close();
		}
	}

	private static boolean claimed(Mrecord claim, String mstType, String policyNo) {
		return claim.equal("A" + mstType + policyNo) || claim.equal("D" + mstType + policyNo);
	}
}
