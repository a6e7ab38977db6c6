/*
 * Console harness that drives the iService search classes by hand. The constructor runs one page-2
 * search for a fixed temporary policy number, while showMenu and test send numbered choices to
 * interactive loops that all read from the shared reader br. Each search method stores startTime,
 * sends System.out to fout when isOut is set, calls one search class, then puts System.out back to
 * monitor and prints startTime beside a second CM.sysTime() value.
 */
package rte.bl.adc.iservice;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

import manit.M;
import manit.Mrecord;

import utility.address.AddressFnc;
import utility.cfile.CFile;
import utility.claim.CM;

public class ZTestYah {
	/**
	 * in1 and br wrap standard input once, so every prompt in the class reads from the same
	 * buffered reader; closing it would close System.in for all later prompts.
	 */
	InputStreamReader in1 = new InputStreamReader(System.in);
	BufferedReader br = new BufferedReader(in1);	
	String fileName;
	FileOutputStream fout;
	/**
	 * monitor keeps the original console stream so methods that redirect System.out can restore it
	 * afterwards.
	 */
	PrintStream monitor = System.out;
	/**
	 * When isOut is true, the interactive searches print fileName and then point System.out at
	 * fout until the search returns.
	 */
	boolean isOut = false;
	String startTime;
	
	/**
	 * Construction runs the fixed-number page-2 search and prints any exception's stack trace to
	 * monitor instead of passing it on.
	 */
	ZTestYah(String temp){
		try{
			searchBayBankForIserviceP2("VK150750");
		}catch (Exception e) { e.printStackTrace(monitor); }
		
	}
	
	public static void main(String args[]){
		new ZTestYah("");
		
	}
	
	void showMenu()throws Exception{
		System.out.println();
		System.out.println("---------------TEST SYSTEM----------------");
		System.out.println("  1.   SearchBayBankForIservice ");
		System.out.println("  2.   TestAddress ");
		System.out.println("  3.   TestClearName");
		System.out.println("  4.   RteSearchPolicyInterest");
		System.out.println("  99.  Exit \t\t    ");
		System.out.println("------------------------------------------");
		System.out.print("Please enter choose : ");
		// Non-numeric input makes parseInt throw NumberFormatException to the caller; a number
		// with no branch in test does nothing.
		int i = Integer.parseInt(br.readLine());
		test(i);
	}
	
	void test(int choose)throws Exception{
		if(choose == 99){
			System.exit(0);
		}else if(choose == 1){
			searchBayBankForIservice();
		}else if(choose == 2){
			testAddress();
		}else if(choose == 3){
			testClearName();
		}else if(choose == 4){
			testInterest();
		}
	}
	
	void testClearName() throws Exception{
		while(true){
			System.out.println("--------------- testClearName() ----------------");
			System.out.print("Please enter name or x to exit: ");
			String name = br.readLine();
			// The exit check runs before trimming, so only an exact x leaves the loop; " x" is
			// handled as a name.
			if(name.compareTo("x") == 0) return;
			
			name = name.trim();
			// collapse runs of spaces one character at a time
			while(name.indexOf("  ") >= 0){
				int i = name.indexOf("  ");
				System.out.println(new StringBuilder("name before :: ").append(name).toString());
				// Drops the first of the two adjacent spaces; e.g. "a   b" (three spaces) becomes
				// "a  b", then "a b", after which indexOf finds no pair and the loop stops.
				name = new StringBuilder(name.substring(0,i)).append(name.substring(i+1)).toString();
				System.out.println(new StringBuilder("name after  :: ").append(name).toString());
			}
			System.out.println(new StringBuilder("name ok  :: ").append(name).toString());
			
		}
	}
	
	void testInterest()throws Exception{
		while(true){
			System.out.println("--------------- testInterest() ----------------");
			System.out.print("Please enter type P I N or x to exit: ");
			String keyType = br.readLine();
			if(keyType.compareTo("x") == 0) return;
			
			// Inputs are read in a fixed order (type, date, key1, key2, branch) and each is
			// trimmed; the loop repeats until x is entered at the type prompt.
			keyType = keyType.trim();
			System.out.print("Please enter at date to calculate yyyymmdd : ");
			String atDate = br.readLine();
			atDate = atDate.trim();
			System.out.print("Please enter key1 : ");
			String keyValue1 = br.readLine();
			keyValue1 = keyValue1.trim();
			System.out.print("Please enter key2 : ");
			String keyValue2 = br.readLine();
			keyValue2 = keyValue2.trim();
			System.out.print("Please enter branchCode : ");
			String branch = br.readLine();
			branch = branch.trim();
			
		}
	}
	
	void searchBayBankForIservice()throws Exception{
		
	}
	
	void testAddress()throws Exception{
		Mrecord addFile = CFile.opens("nbaddress@cbranch");
		try{
		while(true){
			System.out.println();
			System.out.println("--------------- SearchBayBankForIservice() ----------------");
			System.out.print("Please enter tempPolicyNo or x to exit: ");
			String tempPolicyNo = br.readLine();
			// Returning here still runs the finally block, so addFile is closed on exit as well as
			// on any exception.
			if(tempPolicyNo.compareTo("x") == 0) return;
			// The entered key goes to equalGreat before the address, tumbon and zipCode fields are
			// read from addFile.
			addFile.equalGreat(tempPolicyNo);
			String[] ss = AddressFnc.format2LineAddress(addFile.get("address"),addFile.get("tumbon"),addFile.get("zipCode"));
			// Prints each formatted line with its index, e.g. "ss[0] --> " followed by the first
			// line.
			for(int i=0;i<ss.length;i++){
				System.out.println(new StringBuilder("ss[").append(i).append("] --> ").append(ss[i]).toString());
			}
			
		}
		}finally{
			addFile.close();
		}
	}
	
	void searchSubmit() throws Exception{
		System.out.print("Please enter mm/yyyy startSubmit : ");
		String startDate = br.readLine().toUpperCase();
		System.out.print("Please enter mm/yyyy endSubmit : ");
		String endDate = br.readLine().toUpperCase();
		System.out.print("Please enter branchCode : ");
		String brCode = br.readLine().toUpperCase();
        System.out.println("****************************************************");
        startTime = CM.sysTime();
		// The branch code is passed as both the second and the last argument; the mm/yyyy strings
		// are passed only upper-cased, not parsed.
		new SearchCIMBForIserviceTest2().searchPage1ByApproveDate("",brCode,startDate,endDate,"SUBMIT",brCode);
		// Restores the console in case the search changed System.out, so the timing line reaches
		// monitor.
		System.setOut(monitor);
        System.out.println(new StringBuilder("startTime = ").append(startTime).append(" endTime = ").append(CM.sysTime()).toString());
	}
	
	void searchApprove() throws Exception{
		
	}
	
	
	void searchDue() throws Exception{
		System.out.print("Please enter mm/yyyy startDue : ");
		String startDate = br.readLine().toUpperCase();
		System.out.print("Please enter mm/yyyy endDue : ");
		String endDate = br.readLine().toUpperCase();
		System.out.print("Please enter branchCode : ");
		String brCode = br.readLine().toUpperCase();
        System.out.println("****************************************************");
        startTime = CM.sysTime();
		new SearchBayBankForIserviceTest2().searchPage1ByDueDate("",brCode,startDate,endDate,"DUE");
		System.setOut(monitor);
        System.out.println(new StringBuilder("startTime = ").append(startTime).append(" endTime = ").append(CM.sysTime()).toString());
	}
	
	void searchBayBankForIserviceP1() throws Exception{
		System.out.print("Please enter idNoInsured : ");
		String idNoInsured = br.readLine().toUpperCase();
		System.out.print("Please enter login : ");
		String login = br.readLine().toUpperCase();
		if(isOut){
			System.out.println(new StringBuilder("logFileName : ").append(fileName).toString());
			System.setOut(new PrintStream(fout));
		}
        System.out.println("****************************************************");
        startTime = CM.sysTime();
        SearchBayBankForIserviceTest2 app = new SearchBayBankForIserviceTest2();
        // A three-character login counts as a branch and is padded to five, e.g. 123 becomes
        // 00123; a five-character login is a branch only when its first two characters pass M.itis
        // with '0'; any other login is a non-branch user. Lengths use the trimmed value, but the
        // padding uses login as read.
        if(login.trim().length() == 3){
        	app.isBranch = true;
        	login =  new StringBuilder("00").append(login).toString();
        }else if(login.trim().length() == 5 && M.itis(login.substring(0,2),'0')){
        	app.isBranch = true;
        }else{
        	app.isBranch = false;
        }
        app.userlogin = login;
        app.searchPage1(idNoInsured,login,"","");
		System.setOut(monitor);
        System.out.println(new StringBuilder("startTime = ").append(startTime).append(" endTime = ").append(CM.sysTime()).toString());
        
	}
	void searchBayBankForIserviceP2(String tempPolicyNo) throws Exception{
        System.out.println("****************************************************");
        startTime = CM.sysTime();
		// Both page-2 searches run in order for the same number; if the first throws, the second
		// search and the System.out reset are skipped.
		new SearchBayBankForIservice7220().searchPage2(tempPolicyNo);
		new SearchBayBankForIservice8892().searchPage2(tempPolicyNo);
        System.setOut(monitor);
        System.out.println(new StringBuilder("startTime = ").append(startTime).append(" endTime = ").append(CM.sysTime()).toString());
	}
	
	void searchBayBankForIserviceP2() throws Exception{
		System.out.print("Please enter tempPolicyNo : ");
		String tempPolicyNo = br.readLine().toUpperCase();
		if(isOut){
			System.out.println(new StringBuilder("logFileName : ").append(fileName).toString());
			System.setOut(new PrintStream(fout));
		}
        System.out.println("****************************************************");
        startTime = CM.sysTime();
		// Unlike the fixed-number path, this page-2 search goes through
		// SearchCIMBForIserviceTest2.
		new SearchCIMBForIserviceTest2().searchPage2(tempPolicyNo);
		System.setOut(monitor);
        System.out.println(new StringBuilder("startTime = ").append(startTime).append(" endTime = ").append(CM.sysTime()).toString());
	}
	
	void searchBayBankForIserviceP3() throws Exception{
		System.out.print("Please enter tempPolicyNo : ");
		String tempPolicyNo = br.readLine().toUpperCase();
		if(isOut){
			System.out.println(new StringBuilder("logFileName : ").append(fileName).toString());
			System.setOut(new PrintStream(fout));
		}
        System.out.println("****************************************************");
        startTime = CM.sysTime();
		new SearchBayBankForIserviceTest2().searchPage3(tempPolicyNo);
		System.setOut(monitor);
        System.out.println(new StringBuilder("startTime = ").append(startTime).append(" endTime = ").append(CM.sysTime()).toString());
	}
	
	void searchCIMBBankForIserviceGetBR() throws Exception{
		System.out.print("Please enter salesID : ");
		String salesID = br.readLine().toUpperCase();
		if(isOut){
			System.out.println(new StringBuilder("logFileName : ").append(fileName).toString());
			System.setOut(new PrintStream(fout));
		}
        System.out.println("****************************************************");
        startTime = CM.sysTime();
		new SearchCIMBForIserviceTest2().setBranchControl(salesID);
		System.setOut(monitor);
        System.out.println(new StringBuilder("startTime = ").append(startTime).append(" endTime = ").append(CM.sysTime()).toString());
	}
}
