/*
 * Collects PT22 policies approved within a date range and turns each match into a ten-field row of
 * insured details. getMonth splits the range into a month count for each calendar year.
 * collectByApproveDate walks those months one daily file at a time and picks a day filter for each
 * month. setToArray fills each row from CLMasterData. Rows go into the collect field, which is
 * never cleared, so repeated calls on one instance add to the same list.
 */
package rte.bl.adc.service.grouplife.toyotahealth;

import java.util.ArrayList;

import manit.Mrecord;
import manit.rte.UserInfo;

import rte.bl.adc.common.data.master.CLMasterData;

import utility.cfile.CFile;

public class ApproveCaseCollector {

	private UserInfo user = UserInfo.getInstance();
	private CLMasterData clData = new CLMasterData(user);
	private final ArrayList<String[]> collect = new ArrayList<>();
	private final String planCode = "PT22";

	/**
	 * Dates are yyyymmdd strings, and a start date after the end date returns null. For 20231105
	 * to 20240215, getMonth gives [2, 2], so the files for 202311, 202312, 202401 and 202402 are
	 * read.
	 */
	public ArrayList<String[]> collectByApproveDate(String startApproveDate, String endApproveDate) {
		if (startApproveDate.compareTo(endApproveDate) > 0) {
			return null;
		}

		String yearMonth = startApproveDate.substring(0, 6); // yyyymm
		String yearMonthx = "";
		String yyyymm = "";

		int[] month = getMonth(startApproveDate, endApproveDate);

		for (int year = 0; year < month.length; year++) {
			int mon = month[year];
			System.out.println("year : " + year + "  month : " + mon);

			if (year != 0) {
				// Each later year starts again at January of the next year, which matches the
				// per-year counts from getMonth.
				yearMonthx = Integer.toString((Integer.parseInt(yearMonth.substring(0, 4)) + 1)) + "01";
				yearMonth = yearMonthx;
			}

			for (int i = 0; i < mon; i++) {
				yyyymm = Integer.toString(Integer.parseInt(yearMonth) + i);
				System.out.println("yyyymm : " + yyyymm + "  i : " + i);
				try {
					// A file that fails to open or read is printed and skipped, and scanning goes
					// on with the next month.
					Mrecord daily = CFile.opens("daily" + yyyymm + "@cunderwrite");
					daily.start(2);

					// The first month of the range starts at the start day. When the whole range
					// lies in that one month, this branch also applies the end day.
					if (i == 0 && year == 0) {
						String startDay = startApproveDate.substring(6, 8);
						String endDay = "31"; // default maximum day

						if (mon == 1 && month.length == 1) { // if start approve date and end approve date in the same month
							endDay = endApproveDate.substring(6, 8);
						}

						String date = startDay;
						System.out.println("Start Day: " + date);
						// Records are read on key 2, positioned at the start day, and policyDate
						// is compared with endDay as strings.
						for (boolean status = daily.equalGreat(date); status; status = daily.next()) {
							if (daily.get("planCode").compareTo(planCode) == 0) {
								if (daily.get("policyDate").compareTo(endDay) <= 0) {
									// Add to array;
									System.out.println("Date " + daily.get("policyDate") + "policyNo " + daily.get("policyNo") + " planCode: " + daily.get("planCode"));
									collect.add(setToArray(daily.get("policyNo")));
								}
							}
						}

					}

					else if (i == mon - 1 && year == month.length - 1) {
						// Only the last month of a range spanning several months reaches here,
						// because the first-month branch is tested first; the months in between
						// take every PT22 record.
						String endDay = endApproveDate.substring(6, 8);

						String date = endDay;
						System.out.println("end Day: " + date);
						// Walks forward from the month's first record; the policyDate check drops
						// records past the end day.
						for (boolean status = daily.equalGreat("01"); status; status = daily.next()) {
							if (daily.get("planCode").compareTo(planCode) == 0) {
								if (daily.get("policyDate").compareTo(endDay) <= 0) {
									// Add to array;
									System.out.println("Date " + daily.get("policyDate") + "policyNo " + daily.get("policyNo") + " planCode: " + daily.get("planCode"));
									collect.add(setToArray(daily.get("policyNo")));
								}
							}
						}

					}

					else {
						String date = "01";
						System.out.println("normal Day: " + date);
						for (boolean status = daily.equalGreat(date); status; status = daily.next()) {
							if (daily.get("planCode").compareTo(planCode) == 0) {
								// Add to array;
								System.out.println("Date " + daily.get("policyDate") + "policyNo " + daily.get("policyNo") + " planCode: " + daily.get("planCode"));
								collect.add(setToArray(daily.get("policyNo")));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		for(String[] arr : collect) {
			for(String s : arr) {
				System.out.println("sss : "+s);
			}
			System.out.println("-----------------------");
		}

		return collect;
	}

	/**
	 * Returns one month count for each calendar year the range touches. For example, 20230301 to
	 * 20230510 gives [3], and 20221001 to 20240401 gives [3, 12, 4].
	 */
	private int[] getMonth(String startApproveDate, String endApproveDate) {
		String startYear = startApproveDate.substring(0, 4);
		String startMonth = startApproveDate.substring(4, 6);
		String endYear = endApproveDate.substring(0, 4);
		String endMonth = endApproveDate.substring(4, 6);

		int diffYear = Integer.parseInt(endYear) - Integer.parseInt(startYear);
		int[] month = new int[diffYear + 1];

		if (diffYear == 0) { // same year in the range
			month[0] = Integer.parseInt(endMonth) - Integer.parseInt(startMonth) + 1;
		}

		else {

			for (int i = 0; i < diffYear + 1; i++) {
				if (i == 0) {
					month[i] = 12 - Integer.parseInt(startMonth) + 1;
				} else if (i == diffYear) {
					month[i] = Integer.parseInt(endMonth) - 0;
				} else {
					month[i] = 12;
				}
			}
		}
		return month;
	}
	
	private String[] setToArray(String policyNo) {
		// The row holds the policy number, three name parts, citizen ID, birth date, age, gender,
		// effective date and expiry date, each looked up under PT22.
		String[] array = new String[10];

		array[0]= policyNo;
		String[] inName = clData.getInsuredName(planCode,policyNo);
		array[1] = inName[0];
		array[2] = inName[1];
		array[3] = inName[2];
		array[4] = clData.getInsuredCitizenID(planCode,policyNo);
		array[5] = clData.getInsuredBirthDate(planCode, policyNo);
		array[6] = clData.getInsuredAge(planCode,policyNo);
		array[7] = clData.getInsuredGender(planCode, policyNo);
		array[8] = clData.getEffectiveDate(planCode, policyNo);
		array[9] = clData.getPolicyExpiredDate(planCode, policyNo);
		
		return array;
	}
}
