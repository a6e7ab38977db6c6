package utility.claim;

import java.util.Vector;

import manit.Masic;
import manit.Mrecord;

/**
 * The policy master of a claim: the master record of the policy type's file in mstpolicy
 * (O ordmast, I indmast, W whlmast), its insured's name (name@mstperson by nameID) and person
 * (person@mstperson by personID).
 */
public class Master {

    /**
     * {master, person, name} of a policy, as copies, in element 0; element 0 is empty when the
     * policy is not found, and a missing name or person leaves the rows after it out. The server
     * names the RTE host that owns the files and mode the parts wanted ("A" all); the files are
     * read in this process and all parts are given.
     */
    public Vector[] searchMasterDetail(String server, String policyType, String policyNo, String mode) {
        Vector<Object> v = new Vector<Object>();
        String file = "W".equals(policyType) ? "whlmast" : "I".equals(policyType) ? "indmast" : "ordmast";
        Mrecord mast = Masic.opens(file + "@mstpolicy");
        Mrecord name = Masic.opens("name@mstperson");
        Mrecord person = Masic.opens("person@mstperson");
        try {
            if (mast.equal(policyNo)) {
                v.add(mast.copy());
                if (name.equal(mast.get("nameID")) && person.equal(name.get("personID"))) {
                    v.add(person.copy());
                    v.add(name.copy());
                }
            }
        } finally {
            mast.close();
            name.close();
            person.close();
        }
        return new Vector[] {v};
    }
}
