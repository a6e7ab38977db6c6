/*
 * Checks whether a tambon, amphur and province exist together in the address files, returning ""
 * when they do and a message built from the inputs when they do not. The province is found by
 * name, then the amphurs under its id are scanned, with the input amphur normalised by
 * changeAmphur. Tambons are searched only under the first matching amphur. The post code is only
 * appended to the message and is never checked.
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

public class CheckAddress {
	/**
	 * Static handles reopened on every call of address and shared by all callers.
	 */
	static Mrecord mprovince,mamphur,mtambon,mzip,mtambonzip,msoi,psoi,mtanon,ptanon,mvill,pvill;
	static String dataReturn="";

	public static void main(String [] args) throws Exception{
		String k = address("\u0e25\u0e38\u0e21\u0e1e\u0e01","\u0e04\u0e33\u0e40\u0e02\u0e37\u0e48\u0e2d\u0e19\u0e41\u0e01\u0e49\u0e27","\u0e22\u0e42\u0e2a\u0e18\u0e23","35110");
		System.out.println("data "+k);
	}
	public static String address(String tambon,String amphur,String province,String post) throws Exception{
		mprovince = CFile.opens("province@address");
		mamphur = CFile.opens("amphur@address");
		mtambon = CFile.opens("tambon@address");
		mzip = CFile.opens("zip@address");
		mtambonzip = CFile.opens("tambonzip@address");
		msoi=CFile.opens("soi@address");
		psoi=CFile.opens("psoi@address");
		mtanon=CFile.opens("tanon@address");
		ptanon=CFile.opens("ptanon@address");
		mvill=CFile.opens("village@address");
		pvill=CFile.opens("pvillage@address");
		boolean ok = false;
		String  amphurID = null ;
		boolean notFound=false;
		mprovince.start(1);
		mamphur.start(1);
		mtambon.start(1);
		mtambonzip.start(1);
		msoi.start(1);
				
		// A blank amphur or province marks the result as not found, but the lookups below still
		// run.
		if(isBlank(amphur)) notFound = true;
		if (isBlank(province)) notFound = true;
		if (!mprovince.equal(province)) notFound = true;
		String provinceID = mprovince.get("id");
		System.out.println("provinceID : "+provinceID);
		// equal() positions on the first amphur of this province, and the loop continues while the
		// province key still matches.
		boolean aok = mamphur.equal(provinceID);
		System.out.println("aok : "+aok);
		while(aok && mamphur.get("province").compareTo(provinceID)==0) {
			String am = changeAmphur(amphur,provinceID,mprovince.get("name"));
			System.out.println("am : "+am);
			// An amphur is accepted on an exact trimmed match, on the normalised name followed by
			// the province name, or on one fixed pair of literals.
			if (mamphur.get("name").trim().compareTo(am.trim()) == 0 ||
					mamphur.get("name").trim().compareTo(am.trim() + mprovince.get("name")) == 0 ||
					(mamphur.get("name").equals(M.stou("\u0e40\u0e21\u0e37\u0e2d\u0e07\u0e1a\u0e36\u0e07\u0e01\u0e32\u0e2c")) &&
							am.trim().equals(M.stou("\u0e40\u0e21\u0e37\u0e2d\u0e07"))) )
			{
				amphurID = mamphur.get("id");
				System.out.println("amphurID : "+ amphurID);
				// tambon is only searched inside the matching amphur
				String tumbonID = null;
				String t  = tambon;
				boolean tok = mtambon.equal(amphurID);
				System.out.println("tok :"+tok);
				// Tambons are scanned only under the matched amphurID and the scan stops at the
				// first exact trimmed name.
				while(tok && mtambon.get("amphur").compareTo(amphurID) == 0) {
					System.out.println(mtambon.get("name") +":"+ t);
					if (mtambon.get("name").trim().compareTo(t.trim()) == 0) {
						tumbonID = mtambon.get("id");
						break;
					}
					tok = mtambon.next();
				}
				System.out.println("tumbonID : "+tumbonID);
				if (tumbonID == null)   notFound = true;
				// The search stops at the first matching amphur even when its tambon is not found.
				break;
			}
			aok = mamphur.next();
		}
		System.out.println("amphurID : "+amphurID);

		if (amphurID == null) notFound = true;
		if  (notFound){
			// The post code is appended directly after the province with no separator, and the
			// message ends with a newline.
			dataReturn=M.stou("\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e17\u0e35\u0e48\u0e2d\u0e22\u0e39\u0e48 \u0e15.")+tambon+M.stou(" \u0e2d.")+amphur+M.stou(" \u0e08.")+province+post+"\n";
		}else {
			dataReturn="" ;
		}
		return dataReturn ;
	}

	/**
	 * Treats whitespace-only text and a lone "-" as blank.
	 */
	private static boolean isBlank(String k) {
		if(k.trim().length()==0||k.trim().compareTo("-")==0)return true;
		return false;
	}
	/**
	 * Returns a fixed short form when the amphur equals a fixed prefix plus the province name or a
	 * fixed marked form; otherwise it removes the first of two fixed markers found.
	 */
	public static String changeAmphur(String amphur,String aID,String provinceName) throws Exception {
		if (amphur.compareTo(M.stou("\u0e40\u0e21\u0e37\u0e2d\u0e07")+provinceName) == 0) return M.stou("\u0e40\u0e21\u0e37\u0e2d\u0e07");
		else if (amphur.compareTo(M.stou("\u0e40\u0e21\u0e37\u0e2d\u0e07\u0e2f")) == 0) return M.stou("\u0e40\u0e21\u0e37\u0e2d\u0e07");
		else {
			String s[] = {M.stou("(\u0e01\u0e34\u0e48\u0e07)"),M.stou("\u0e01\u0e34\u0e48\u0e07\u0e2d.")};
			for (int i = 0; i < s.length; i++) {
				int p = amphur.indexOf(s[i]);
				int n = s[i].length();
				// A marker at the start leaves the trimmed rest, for example marker m in "mX"
				// gives "X"; a marker inside the text is cut out and both sides are joined.
				if (p == 0) return amphur.substring(n).trim();
				else if (p > 0) return amphur.substring(0,p) + amphur.substring(p + n);
			}
		}
		return amphur;
	}

}
