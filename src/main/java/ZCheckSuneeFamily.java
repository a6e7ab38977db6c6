/*
 * For each ID number in a fixed list, finds the person record, then every name record of that
 * person, then every ordmast policy of each name. It prints one numbered, pipe-delimited line per
 * policy with plan, names, sum and life premium.
 */
import manit.Masic;
import manit.Mrecord;

import utility.cfile.CFile;

public class ZCheckSuneeFamily {
	public static void main(String[] a) {

		new ZCheckSuneeFamily();
	}

	/*
	 * Lists the policies held by each of a fixed set of ID numbers.
	 */
	ZCheckSuneeFamily() {
		try {
			String idNo[] = { "1000000000001", "1000000000002",
					"1000000000003", "1000000000004", "1000000000005",
					"1000000000006" };

			Mrecord payin = Masic.opens("payin@adc");
			payin.start(1);
			Mrecord ordOrd = Masic.opens("ordmast@mstpolicy");
			ordOrd.start(1);
			Mrecord ordPerson = Masic.opens("person@mstperson");
			ordPerson.start(1);
			Mrecord ordName = Masic.opens("name@mstperson");
			ordName.start(1);

			Mrecord nbapps = CFile.opens("nbapplication@cbranch");
			nbapps.start(3);

			int cnt = 0;
			for (int idx = 0; idx < idNo.length; idx++) {
				// An ID with no person record prints an error and the loop moves on to the next
				// ID.
				if (!ordPerson.equal(idNo[idx])) {
					System.out.println("Error not Found:" + idNo[idx]);
					continue;

				}
				// Each inner walk positions on the first match and continues with next only while
				// the key still equals the parent record's value.
				boolean isnext = ordName.equal(ordPerson.get("personID"));
				while (isnext
						&& ordName.get("personID").compareTo(
								ordPerson.get("personID")) == 0) {
					boolean isNext = ordOrd.equal(ordName.get("nameID"));
					while (isNext
							&& ordOrd.get("nameID").compareTo(
									ordName.get("nameID")) == 0) {
						// cnt runs across all IDs, so numbering continues from one person to the
						// next.
						cnt++;
						System.out.println(cnt + "|" + idNo[idx] + "|"
								+ ordOrd.get("policyNo") + "|"
								+ ordOrd.get("planCode") + "|"
								+ ordName.get("firstName") + "|"
								+ ordName.get("lastName") + "|"
								+ ordOrd.get("sum") + "|"
								+ ordOrd.get("lifePremium"));
						isNext = ordOrd.next();

					}
					isnext = ordName.next();
				}

			}

		} catch (Exception e) {
			System.out.println("err.." + e.getMessage());
		}
	}

}
