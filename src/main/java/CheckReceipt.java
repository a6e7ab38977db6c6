/*
 * Prints, for each ordmast policy whose branch is 804, whether any receipt control file has a row
 * for it with payPeriod 0101 and an accepted status. When no such row exists, it prints whether
 * appln0000 holds the policy number prefixed with S.
 */
import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.DateInfo;

public class CheckReceipt {
	public static void main(String []arg) {
		System.out.print("test");
		new CheckReceipt();
	}
	
	Mrecord [] rcp;
	Mrecord appln;
	CheckReceipt() {
		try {
			// The array has one slot each for orctrl and corctrl, plus one per year from the
			// current year back to 2552; for example, year 2567 gives 2567 - 2551 + 2 = 18 slots.
			rcp = new Mrecord[Integer.parseInt(DateInfo.sysDate().substring(0,4))-2551+2];
			
			openReceipt();
			CFile.opens("bankmaster@adc");
			
			appln = CFile.opens("appln0000@cunderwrite");
			
			Mrecord ord = CFile.opens("ordmast@mstpolicy");
			ord.start(2);
			boolean have = ord.equalGreat("804");
			while(have && ord.get("branch").compareTo("804") == 0) {
				check(ord.get("policyNo"), "");
				
				have = ord.next();
			}
		}catch(Exception e) {
			System.out.println("ERROR");
			e.printStackTrace();
		}
	}
	
	void openReceipt() throws Exception {
		System.out.println("openReceipt");
		rcp[0] = CFile.opens("orctrl@receipt");
		if(!rcp[0].start(1)) throw new Exception("cann't start key1 in "+rcp[0].name()+" error="+rcp[0].lastError());
		
		rcp[1] = CFile.opens("corctrl@receipt");
		if(!rcp[1].start(1)) throw new Exception("cann't start key1 in "+rcp[1].name()+" error="+rcp[1].lastError());
		
		String seek = DateInfo.sysDate().substring(0,4);
		// Slot i holds the file for the current year minus (i - 2); a year with no file leaves the
		// slot null, and check skips it.
		for(int i = 2;i < rcp.length;i++) {
			String fName = "orctrl"+seek+"@receipt";
			System.out.println("fName = "+fName);
			if(CFile.isFileExist(fName)) {
				rcp[i] = CFile.opens(fName);
				System.out.println("can open fName == "+rcp[i].name());
				if(!rcp[i].start(1)) throw new Exception("cann't start key1 in "+rcp[i].name()+" error="+rcp[i].lastError());
			}else {
				rcp[i] = null;
			}
			seek = M.subnum(seek,"1");
		}
	}
	
	void check(String policyNo, String para) {
		String notInclude = "CZ";
		
		for(int i = 0;i < rcp.length;i++) {
			if(rcp[i] == null)continue;
			boolean have = rcp[i].equalGreat(policyNo);
			while(have && rcp[i].get("policyNo").compareTo(policyNo) == 0) {
				// A status is accepted when it is not found within CZ; the first accepted row
				// prints have0101 and ends the search.
				if(notInclude.indexOf(rcp[i].get("currentStatus")) < 0 && rcp[i].get("payPeriod").compareTo("0101") == 0) {
					System.out.println("have0101 |"+para+"|"+policyNo+"|"+rcp[i].get("policyNo")+"|"+rcp[i].get("payPeriod"));
					return;
				}
				
				have = rcp[i].next();
			}
		}
		
		System.out.println("nohave0101 |"+para+"|"+policyNo+"|"+appln.equal("S"+policyNo));
	}
}
