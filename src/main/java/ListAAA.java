/*
 * Prints tempPolicyNo, policyNo and rider sum for each nbapplication row from "VK" on whose
 * tempPolicyNo still starts with "VK" and whose planCode is ML23. The row must also have an
 * nbrider row keyed by tempPolicyNo plus the fixed suffix.
 */
import manit.M;
import manit.Masic;
import manit.Mrecord;

class ListAAA {
	public static void main(String[] args) {
		Mrecord nbapp = Masic.opens("nbapplication@cbranch");
		Mrecord nbrider = Masic.opens("nbrider@cbranch");
		boolean more = nbapp.great("VK");
		while ( more && nbapp.get("tempPolicyNo").substring(0, 2).compareTo("VK") == 0) {
			if (nbapp.get("planCode").compareTo("ML23") == 0 &&
					nbrider.equal(nbapp.get("tempPolicyNo") + M.stou("\u00cd\u00cd\u00cd")) ) {
				System.out.println(nbapp.get("tempPolicyNo")+" "+nbapp.get("policyNo")+" "+nbrider.get("sum"));
			}
			more = nbapp.next();
		}
		nbapp.close();
	}
}
