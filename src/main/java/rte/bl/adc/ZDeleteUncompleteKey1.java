/*
 * Takes three arguments: a temp policy number prefix, a bank code and a delete flag. With fewer
 * than three, the exception is caught in main and its stack trace is printed. The constructor
 * scans nbapplication from the first key not below the prefix, while tempPolicyNo starts with it.
 * It keeps only the records that also have a bank movement keyed by bank code plus temp number and
 * an insured record.
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

/**
 * Lists, and with "Y" deletes, applications under a temp policy number prefix
 * that have no application number yet.
 */
public class ZDeleteUncompleteKey1 {
        public static void main(String argv[]) {
                try {
                        new ZDeleteUncompleteKey1(argv[0], argv[1], argv[2]);
                } catch (Exception err) {
                        err.printStackTrace();
                }
        }

        public ZDeleteUncompleteKey1(String prefix, String bankCode, String fDelete) throws Exception {
                // A prefix made only of spaces is refused here. An empty prefix would make
                // startsWith true for every record.
                if (prefix.trim().length() == 0) {
                        System.out.println("no have key");
                } else {
                        Mrecord fApplicant = CFile.opens("nbapplication@cbranch");
                        Mrecord fBankMvt = CFile.opens("bankmovement@adc");
			Mrecord fInsured = CFile.opens("nbinsured@cbranch");

                        boolean found = fApplicant.equalGreat(prefix);
                        while ( found && fApplicant.get("tempPolicyNo").startsWith(prefix)) {
                        		// The conditions are checked left to right, so a later file is
                        		// only looked up when the earlier checks pass. Each successful
                        		// equal leaves its file on the record that the deletes below
                        		// remove.
                        		if (M.itis(fApplicant.get("applicationNo"), '0') &&
					    fBankMvt.equal(bankCode + fApplicant.get("tempPolicyNo")) &&
					    fInsured.equal(fApplicant.get("tempPolicyNo"))) {

                                	System.out.println("tempPolicyNo:" + fApplicant.get("tempPolicyNo"));
                                	System.out.println("applicationNo:" + fApplicant.get("applicationNo"));

                                	// Only an exact "Y" deletes; any other value, such as "y",
                                	// just lists the matches.
                                	if (fDelete.compareTo("Y") == 0) {
                                		fApplicant.delete();
                                		fBankMvt.delete();
						fInsured.delete();
                                	}
                        		}
                                found = fApplicant.next();
                        }
                }
        }
}
