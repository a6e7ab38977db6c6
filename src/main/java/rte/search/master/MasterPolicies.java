package rte.search.master;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import manit.Mrecord;
import utility.cfile.CFile;

/**
 * The policies of a set of names (nameID of name@mstperson), as SearchMasterByIDNo and
 * SearchMasterFromName answer them: a Vector[5] of record bytes, [0] ordmast, [1] indmast,
 * [2] whlmast (mstpolicy), [3] universallife (universal), [4] the group mortgage certificates
 * (cert@mortgage); each file walked by nameID (its key 1), files not there skipped.
 */
public class MasterPolicies {

	private static final String[] FILES = { "ordmast@mstpolicy", "indmast@mstpolicy", "whlmast@mstpolicy",
			"universallife@universal", "cert@mortgage" };

	public static Vector[] of(List<String> nameIDs) {
		Vector[] found = new Vector[FILES.length];
		for (int i = 0; i < FILES.length; i++) {
			found[i] = new Vector<byte[]>();
			if (!CFile.isFileExist(FILES[i]))
				continue;
			Mrecord f = CFile.opens(FILES[i]);
			try {
				f.start(1);
				for (String nameID : nameIDs)
					for (boolean ok = f.equal(nameID); ok && f.get("nameID").equals(nameID); ok = f.next())
						found[i].add(f.getBytes());
			} finally {
				f.close();
			}
		}
		return found;
	}

	/** The nameIDs of the persons whose citizen ID (referenceID of person@mstperson) is idNo. */
	public static List<String> namesOfId(String idNo) {
		List<String> ids = new ArrayList<String>();
		String id = idNo == null ? "" : idNo.trim();
		if (id.isEmpty())
			return ids;
		Mrecord person = CFile.opens("person@mstperson");
		Mrecord name = CFile.opens("name@mstperson");
		try {
			person.start(1);
			name.start(1);
			for (boolean ok = person.equal(id); ok && person.get("referenceID").trim().equals(id); ok = person.next())
				for (boolean n = name.equal(person.get("personID")); n && name.get("personID").equals(person.get("personID")); n = name.next())
					if (!ids.contains(name.get("nameID")))
						ids.add(name.get("nameID"));
		} finally {
			person.close();
			name.close();
		}
		return ids;
	}

	/** The nameIDs whose first and last names are these (name@mstperson key 3). */
	public static List<String> namesOf(String firstName, String lastName) {
		List<String> ids = new ArrayList<String>();
		String first = firstName == null ? "" : firstName.trim(), last = lastName == null ? "" : lastName.trim();
		if (first.isEmpty() || last.isEmpty())
			return ids;
		Mrecord name = CFile.opens("name@mstperson");
		try {
			name.start(3);
			for (boolean ok = name.equal(last); ok && name.get("lastName").trim().equals(last); ok = name.next())
				if (name.get("firstName").trim().equals(first))
					ids.add(name.get("nameID"));
		} finally {
			name.close();
		}
		return ids;
	}
}
