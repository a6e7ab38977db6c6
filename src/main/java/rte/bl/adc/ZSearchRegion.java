/*
 * Walks every BAY bank branch and prints its code together with the branch code and name of its
 * distributor's parent record. For each branch it also builds a ten-character mortgage branch
 * code. When no mortbranch record exists for that code, it inserts one with the branch name, a
 * part flag from the province and a two-line address.
 */
package rte.bl.adc;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class ZSearchRegion {

	public static void main(String[] args) {
		try{
			new ZSearchRegion();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	public ZSearchRegion() throws Exception{
		new SearchBank();
		Mrecord bankbranchf = CFile.opens("bankbranch@adc");
		Mrecord distf = Masic.opens("distributor@cunderwrite");
		Mrecord mortbf = Masic.opens("mortbranch@mortgage");
		
		// Key 3 must be active before the distributor lookups, so the constructor stops here if it
		// cannot be selected.
		if(!distf.start(3)) throw new Exception("can not start strID key error="+distf.lastError());
		for(boolean ret = bankbranchf.equalGreat(BankAssure.BAY);
			ret&&bankbranchf.get("bankCode").compareTo(BankAssure.BAY)==0;
			ret=bankbranchf.next()){
				System.out.println("bankBranchCode="+bankbranchf.get("bankBranchCode"));
				String brCode = "";
				String brName = "";
				// The first lookup finds the branch's distributor entry, and the second moves
				// distf to that entry's parent, so brCode and brName come from the parent.
				if(distf.equal("B"+bankbranchf.get("bankCode")+bankbranchf.get("bankBranchCode")+"V")){
					if(distf.equal(distf.get("parentStrID"))){
						brCode = distf.get("strID").substring(5,9);
						brName = distf.get("firstName") + distf.get("lastName");
					}
				}

				
				// M.setlen fits the branch code so that abbreviation plus code is 10 characters
				// long; a 3-character abbreviation leaves 7 for the branch code.
				String code = BankAssure.abb(bankbranchf.get("bankCode"))+M.setlen(bankbranchf.get("bankBranchCode"),10-BankAssure.abb(bankbranchf.get("bankCode")).length());
				// A record is inserted only when the code is absent, so a rerun adds no
				// duplicates.
				if(!mortbf.equal(code)){
					System.out.println("MORT:"+code);
					mortbf.set("code",code);
					mortbf.set("name",bankbranchf.get("bankBranchName"));
					mortbf.set("part",partText(bankbranchf.get("province")));
					mortbf.set("parent",BankAssure.abb(bankbranchf.get("bankCode")));
					String[] add = formatAddress(new String[] {bankbranchf.get("address").trim(),bankbranchf.get("street").trim(),bankbranchf.get("tumbon").trim(),bankbranchf.get("amphur").trim(),bankbranchf.get("province").trim(),bankbranchf.get("zipCode").trim()});
					mortbf.set("address1",add[0]);	
					mortbf.set("address2",add[1]);
					mortbf.insert();
				}
				System.out.println("YAH:"+bankbranchf.get("bankBranchCode")+":"+brCode+":"+brName);
		}
		
	}
	
	/**
	 * Address and street form line one, and the remaining four parts form line two, each non-empty
	 * part followed by a space. The 70-character check uses the trimmed length but cuts the
	 * untrimmed text.
	 */
	String[] formatAddress(String[] add){
		//split address into two lines of at most 70 characters
		String[] ret = new String[] {"",""};
		int i;
		for(i=0;i<2;i++){
			if(add[i].length()!=0) ret[0] = ret[0] + add[i] + " ";
		}
		for(i=2;i<6;i++){
			if(add[i].length()!=0) ret[1] = ret[1] + add[i] + " ";
		}
		if(ret[0].trim().length()>70) ret[0] = ret[0].substring(0,70);
		if(ret[1].trim().length()>70) ret[1] = ret[1].substring(0,70);
		
		return ret;
	}
	
	String partText(String province){
		// Returns "N" when the province contains either of the two converted texts, and "Y"
		// otherwise.
		if(province.indexOf(M.stou("\u00a1\u00b7\u00c1")) >= 0|| province.indexOf(M.stou("\u00a1\u00c3\u00d8\u00a7\u00e0\u00b7\u00be")) >= 0) return "N";
		return "Y";
	}
	
}
