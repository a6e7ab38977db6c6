/*
 * Maps a sub-policy code to a rider code through two fixed tables, one for each rider kind. Each
 * lookup uses exact equals, takes the first matching row, and returns "" for an unknown or null
 * code.
 */
package rte.bl.adc.report.tlp;

public class PolicyPackRiderPicker {
	private static final String CI[][] = {
		{"PT01","C08"},
		{"PT02","C15"},
		{"PT03","C15"},
		{"PT04","C08"},
	};

	private static final String REF02[][] = {
		{"PT01","C09"},
		{"PT02","C16"},
		{"PT03","C16"},
		{"PT04","C09"},
	};

	static String pickCIRiderCode(String subPolCode){
		for(String temp[]:CI){
			if(temp[0].equals(subPolCode)){
				return temp[1];
			}
		}
		return "";

	}

	static String pickREF02RiderCode(String subPolCode){
		for(String temp[]:REF02){
			if(temp[0].equals(subPolCode)){
				return temp[1];
			}
		}
		return "";

	}
}
