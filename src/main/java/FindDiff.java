/*
 * Prints policy numbers of daily<suffix> records in each Branch.ADC_BRANCH region whose difPrem
 * starts with '+'. Each region is scanned from cd.great(rg) while regionCode still equals it.
 */
import manit.Masic;
import manit.Mrecord;

import utility.support.Branch;

public class FindDiff {
	public static void main(String[] args) {
		String suffix = args[0];
		Mrecord cd = Masic.opens("daily"+suffix+"@cunderwrite");
		String[] crg = Branch.ADC_BRANCH;
		for(int i = 0; i < crg.length; i++) {
			String rg = crg[i];
			boolean ok;
			for(ok = cd.great(rg); ok && cd.get("regionCode").compareTo(rg) == 0; ok = cd.next()) {
				if(cd.get("difPrem").charAt(0) == '+')
					System.out.println(cd.get("policyNo"));
			}
		}
	}
}
