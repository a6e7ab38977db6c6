/*
 * Prints tempPolicyNo, application, policy, employee, both SME codes and issue date for each bank
 * movement whose SME code differs from the selling employee's. The scan starts at key "025" +
 * "2556" + "05" on key 4 and runs to the end of the file, since the loop checks no key bound.
 */
import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.DateInfo;

public class ZCheckSMECodeNotMatch {

	public static void main(String[] args) {
		try {

			Mrecord bkm = CFile.opens("bankmovement@adc");
			Mrecord disem = CFile.opens("distributorEmployee@cunderwrite");
			Mrecord dis = CFile.opens("distributor@cunderwrite");
			Mrecord hp = CFile.opens("nbapplication@cbranch");

			Mrecord rp = CFile.opens("reservedpolicy@adc");

			bkm.start(4);
			boolean bkok = bkm.equalGreat("025" + "2556" + "05");
			while (bkok) {
				if (hp.equal(bkm.get("tempPolicyNo"))
						&& dis.equal(hp.get("salesID"))) {

					String employeeID = dis.get("employeeID");
					// Drops the first character of employeeID and sets the rest to eight
					// characters before prefixing "025" for the employee lookup.
					employeeID = M.setlen(employeeID.substring(1), 8);
					if (disem.equal("025" + employeeID)) {

						// A line is printed when at least one side has a nonblank, not all-zero
						// SME code and the two codes differ; pairs where both are blank or zero
						// are skipped.
						if (((disem.get("SMEcode").trim().length() != 0 && !M
								.itis(disem.get("SMEcode"), '0')) || (bkm.get(
								"smeCode").trim().length() != 0 && !M.itis(bkm
								.get("smeCode"), '0')))
								&& disem.get("SMEcode").compareTo(
										bkm.get("smeCode")) != 0) {
							String policy = hp.get("policyNo");
							// A reserved policy number, when present, replaces the application's
							// policyNo in the output.
							if (rp.equal(hp.get("tempPolicyNo")))
								policy = rp.get("policyNo");

							System.out
									.println(hp.get("tempPolicyNo") + "|"
											+ hp.get("applicationNo") + "|"
											+ policy + "|" + employeeID + "|"
											+ disem.get("SMEcode") + "|"
											+ bkm.get("smeCode") + "|"
											+ DateInfo.formatDate(1, bkm
													.get("issueDate")));

						}

					}
				}

				bkok = bkm.next();
			}

		} catch (Exception e) {
			System.out.println("error:" + e.getMessage());
		}

	}

}
