/*
 * Rewrites every bankbranchT@adc record in place, cleaning its street, tumbon, amphur and province
 * fields with displayAddress.
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

public class ZUpdateAddressBranch {
	public static void main(String[] args) {
		try {
			new ZUpdateAddressBranch();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	public ZUpdateAddressBranch() throws Exception{
		Mrecord bankBranch = CFile.opens("bankbranchT@adc");
		for (boolean r=bankBranch.first();r;r=bankBranch.next()) {
			bankBranch.set("street", displayAddress(bankBranch.get("street")));
			bankBranch.set("tumbon", displayAddress(bankBranch.get("tumbon")));
			bankBranch.set("amphur", displayAddress(bankBranch.get("amphur")));
			bankBranch.set("province", displayAddress(bankBranch.get("province")));
			bankBranch.update();
		}
	}

	// strips a leading address prefix from the value
	String displayAddress(String address) {
		// The prefix strings are rebuilt with M.stou on every call.
		String prefix[] = {M.stou("\u00b5."),M.stou("\u00cd."),M.stou("\u00a8."),M.stou("\u00b6."),M.stou("\u00ab."),M.stou("\u00b5\u00d3\u00ba\u00c5"),M.stou("\u00cd\u00d3\u00e0\u00c0\u00cd"),M.stou("\u00a8\u00d1\u00a7\u00cb\u00c7\u00d1\u00b4"),M.stou("\u00e1\u00a2\u00c7\u00a7"),M.stou("\u00e0\u00a2\u00b5"),M.stou("\u00b6\u00b9\u00b9"),M.stou("\u00ab\u00cd\u00c2")};
		// Each prefix is tested in array order against the already shortened value, so a value
		// loses several prefixes only when each directly follows the last with no space between;
		// trimming happens once, after the loop.
		for (int i=0;i<prefix.length;i++) {
			if (address.startsWith(prefix[i])) {
				address = address.substring(prefix[i].length());
			}
		}
		return address.trim();
	}	
}
