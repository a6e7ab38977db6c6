package rte.search.master;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import manit.Mrecord;
import utility.cfile.CFile;

/**
 * The policies a lead already holds: the persons of the ID number (person@mstperson by
 * referenceID) and of the first and last name (name@mstperson), their names' ordinary policies
 * (ordmast@mstpolicy by nameID). Each policy once, as String[] {planCode, policyNo,
 * policyStatus1, the person's birthDate}, only those of the plans listed (all when the list is
 * empty). The option "A" searches by ID number and by name; any other by ID number only.
 */
public class SearchMasterForLead {

	public Vector<String[]> RteSearchMaster(String idNo, String firstName, String lastName, String option,
			String[] plans) throws Exception {
		Vector<String[]> out = new Vector<String[]>();
		List<String> planList = plans == null ? new ArrayList<String>() : Arrays.asList(plans);
		Mrecord person = CFile.opens("person@mstperson");
		Mrecord name = CFile.opens("name@mstperson");
		Mrecord ord = CFile.opens("ordmast@mstpolicy");
		try {
			List<String> nameIDs = new ArrayList<String>();
			String id = idNo == null ? "" : idNo.trim();
			if (id.length() > 0 && !id.matches("0*")) {
				person.start(1);
				name.start(1);
				for (boolean ok = person.equal(id); ok && person.get("referenceID").trim().equals(id); ok = person.next())
					for (boolean n = name.equal(person.get("personID")); n
							&& name.get("personID").equals(person.get("personID")); n = name.next())
						nameIDs.add(name.get("nameID"));
			}
			String first = firstName.trim(), last = lastName.trim();
			if ("A".equals(option) && first.length() > 0 && last.length() > 0) {
				name.start(3);
				for (boolean ok = name.equal(last); ok && name.get("lastName").trim().equals(last); ok = name.next())
					if (name.get("firstName").trim().equals(first) && !nameIDs.contains(name.get("nameID")))
						nameIDs.add(name.get("nameID"));
			}
			List<String> seen = new ArrayList<String>();
			ord.start(1);
			name.start(0);
			person.start(0);
			for (String nameID : nameIDs) {
				String birth = name.equal(nameID) && person.equal(name.get("personID")) ? person.get("birthDate") : "";
				for (boolean ok = ord.equal(nameID); ok && ord.get("nameID").equals(nameID); ok = ord.next()) {
					String plan = ord.get("planCode").trim();
					if (seen.contains(ord.get("policyNo")) || (!planList.isEmpty() && !planList.contains(plan)))
						continue;
					seen.add(ord.get("policyNo"));
					out.add(new String[] {plan, ord.get("policyNo"), ord.get("policyStatus1"), birth});
				}
			}
		} finally {
			person.close();
			name.close();
			ord.close();
		}
		return out;
	}
}
