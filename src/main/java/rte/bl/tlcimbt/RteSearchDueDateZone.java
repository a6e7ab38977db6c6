package rte.bl.tlcimbt;

import manit.Mrecord;

import utility.underwrite.BankAssure;

/**
 * The CIMB policies falling due in a period, of a region group, region and branch.
 */
public class RteSearchDueDateZone {

	/**
	 * param: bank (its flag letter, "C" CIMB, or its code), main region ("ALL", "BKK" the
	 * Bangkok regions B01 to B06, "PVA" the provincial regions P01 to P05, or a region), region
	 * and branch ("ALL" or a code), start and end date (yyyymmdd).
	 */
	public Mrecord genReport(String[] param) throws Exception {
		String bank = param[0].trim().length() == 0 ? BankAssure.CIMB : DueDateSearch.bankOf(param[0].trim());
		String main = param[1].trim(), region = param[2].trim(), branch = param[3].trim();
		return DueDateSearch.search(bank, param[4], param[5], row -> {
			String r = row.get("regionCode").trim();
			return inMain(main, r) && (region.equals("ALL") || region.equals(r))
					&& (branch.equals("ALL") || branch.equals(row.get("branchCode").trim()));
		});
	}

	static boolean inMain(String main, String region) {
		if (main.equals("ALL"))
			return true;
		if (main.equals("BKK"))
			return region.matches("B0[1-6]");
		if (main.equals("PVA"))
			return region.matches("P0[1-5]");
		return main.equals(region);
	}
}
