/*
 * Builds two pipe-delimited extract files under /tmp, a master list and a transaction list, for
 * the bank's sales staff as of a run date. The constructor writes a "00|" header to both files,
 * opens the dsubmit and receipt year files and the shared lookup files, then calls search. It
 * finishes with a "99|" trailer that carries each file's line count. search collects sales staff
 * into vSalesID. It then runs searchTran over submitted payments, then searchInMasterFile and
 * searcNbCbranchFile for each sales row, which it passes through the shared field ss. bankFile,
 * bmoveFile and disFile are shared cursors: callers position them before printMaster or printNb
 * read them. vPolicyNo lets the application pass skip policies already listed from the master
 * file.
 */
package rte.bl.adc.report;

import insure.Insure;
import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import utility.adc.BF;
import utility.adc.PremiumFromReceipt;
import utility.cfile.CFile;
import utility.cimb.CIMB;
import utility.service.Service;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.UNW;

public class ListPolicyAndTranV3 {
	/**
	 * Sizes dsubFile: slot 0 holds the current dsubmit file and slots 1 to 9 hold year files,
	 * which are null when absent.
	 */
	int max = 10;
	/**
	 * Each vSalesID element is a String[6] of salesID, branch strID, parent strID, first name,
	 * last name and employee ID, in the order insertVector builds it. vPolicyNo collects every
	 * policy number that searchInMasterFile writes.
	 */
	Vector vSalesID = new Vector(),vPolicyNo = new Vector(),vTrans = new Vector();
	/**
	 * receiptFile is allocated in the constructor, because its length depends on the run date.
	 */
	Mrecord dsubFile[] = new Mrecord[max],receiptFile[] ;

	/**
	 * disFile, dis3File and dis4File are three cursors on the same distributor file under
	 * different keys, so moving one does not disturb the others. printMaster and printNb read
	 * bmoveFile and disFile at whatever record the caller last positioned them on.
	 */
	Mrecord disFile = null,dis3File = null,dis4File = null,bmoveFile = null,bankFile = null,ordCkFile = null;
	/**
	 * Set by search and prefixed to the bankbranch and bankmovement keys.
	 */
	static String bankCode = "";
	/**
	 * atDate is an eight-character date whose first four characters are the year. nextYear is one
	 * year after atDate.
	 */
	String atDate = "",nextYear = "";
	/**
	 * The current sales row from vSalesID. searchInMasterFile and searcNbCbranchFile read it, so
	 * it must be set before either is called.
	 */
	String ss[];
	FileOutputStream fTran,fList;
	
	/**
	 * With no argument the run date is the day before the system date. Otherwise the first
	 * argument is used as given.
	 */
	public static void main(String args[]){
		try{
			System.out.println("args.length="+args.length);
			if(args.length==0){			
				new ListPolicyAndTranV3(DateInfo.nextDay(DateInfo.sysDate(),-1));
			}
			else new ListPolicyAndTranV3(args[0]);
		}catch(Exception e){
			System.out.println("ListPolicyAndTranV3.main() error="+e.getMessage());
			e.printStackTrace();
			// Exits with status 1 so a calling script can detect the failure.
			System.exit(1);
		}
	}

	 /**
	  * Slots 0 and 1 hold the two fixed receipt files. The remaining slots hold year files,
	  * counting down from atDate's year. For example, a year of 2560 gives a length of 2560-2551+2
	  * = 11, so slots 2 to 10 try years 2560 down to 2552.
	  */
	 void openReceipt() throws Exception{
		String fName = "orctrl@receipt";
		receiptFile[0] = CFile.opens(fName);
		// A file whose key 1 cannot be started throws. The constructor catches this and exits, so
		// the run never goes on with an unpositioned receipt file.
		if(!receiptFile[0].start(1))throw new Exception("cann't start key1 in "+receiptFile[0].name()+" error="+receiptFile[0].lastError());
		fName = "corctrl@receipt";
		receiptFile[1] = CFile.opens(fName);
		if(!receiptFile[1].start(1))throw new Exception("cann't start key1 in "+receiptFile[1].name()+" error="+receiptFile[1].lastError());
		String yyyy = atDate.substring(0,4);
	    for(int i=2;i<receiptFile.length;i++){
	        fName = "orctrl"+yyyy+"@receipt";	
	        System.out.println("fName = "+fName);				              				
			// A missing year file leaves a null slot, which findPayAll skips.
			if(CFile.isFileExist(fName)){
				receiptFile[i] = CFile.opens(fName);
	        	System.out.println("can open fName == "+receiptFile[i].name());				              				
				if(!receiptFile[i].start(1))throw new Exception("cann't start key1 in "+receiptFile[i].name()+" error="+receiptFile[i].lastError());
			}else receiptFile[i] = null;
			// The year drops after every slot, whether or not that year's file existed, so slot i
			// always stands for atDate's year minus (i-2).
			yyyy = M.subnum(yyyy,"1");
	    }
	}
	
	/**
	 * Returns the total premium of all receipts for the policy, across every open receipt file,
	 * counting only rows whose currentStatus is one of P, B or E.
	 */
	String findPayAll(String policyNo){
	    String payAll = "0",noStatus = "CZ",okStatus = "PBE";
	    for(int i=0;i<receiptFile.length;i++){
	        if(receiptFile[i]!= null){
	            // equalGreat lands on the first key at or after policyNo. The loop then reads only
	            // while the record's policyNo still matches.
	            boolean ok = receiptFile[i].equalGreat(policyNo);
	            while(ok && receiptFile[i].get("policyNo").compareTo(policyNo)==0){
	                if(okStatus.indexOf(receiptFile[i].get("currentStatus"))>=0){
	                    payAll = M.addnum(payAll,receiptFile[i].get("premium"));
System.out.println(" i = "+i+"   payAll = "+payAll);
	                }
	                ok = receiptFile[i].next();
	            }
	        }
	    }
	   // The value is formatted to two decimals. When the result begins with a point, a leading 0
	   // is added, so ".50" becomes "0.50". Every money column in this class uses the same
	   // pattern.
	   return (M.multiply("1",payAll,2).charAt(0)=='.'?"0":"")+M.multiply("1",payAll,2);
	}

	/**
	 * Slot 0 is always opened. Slots 1 to 9 are named from the system date's two-digit year, not
	 * from atDate: slot 1 uses that year, slot 2 the year before, and so on. Missing files leave
	 * null slots.
	 */
	void openDsub()throws Exception{
		String fName = "dsubmit@cbranch";
		dsubFile[0] = CFile.opens(fName);
		String yy = DateInfo.sysDate().substring(2,4);
		for(int i=1;i<max;i++){
			fName = "dsubmit"+M.subnum(yy,""+(i-1))+"@cbranch";				
			if(CFile.isFileExist(fName)){
				dsubFile[i] = CFile.opens(fName);
			}else dsubFile[i] = null;
		}
	}
	
	/**
	 * Switches every open dsubmit file to the given key. Null slots are skipped, and any failure
	 * throws so the run stops.
	 */
	void changKeyDsub(int iKey) throws Exception{
		for(int i=0;i<max;i++)
			if(dsubFile[i] != null)
				if(!dsubFile[i].start(iKey))throw new Exception("cann't start key "+iKey+" in "+dsubFile[i].name()+" error="+dsubFile[i].lastError());
	}
	
	/**
	 * Written into the trailers as the line counts of the transaction and list files.
	 */
	int countTrans = 0,countList = 0;
	
	ListPolicyAndTranV3(String atDate){
		try{
			String pathFileName = "/tmp/";
			String tranName = "ETLTXNBA.txt";
			String listName = "ETLMSTBA.txt";
			// receiptFile must exist before openReceipt fills it. Its length grows by one for each
			// year that atDate lies past the base used here.
			receiptFile = new Mrecord[Integer.parseInt(atDate.substring(0,4))-2551+2];
			this.atDate = atDate;
			this.nextYear = DateInfo.nextYear(atDate,1);
			System.out.println("atDate = "+atDate);			
			fTran = new FileOutputStream(pathFileName+tranName);
			fList = new FileOutputStream(pathFileName+listName);
			// hd holds the run date and the system date, both converted by DateInfo.toAD, plus the
			// current time and a fixed tag. The header prefixes it with "00|", and the trailer
			// reuses it after "99|".
			String hd = DateInfo.toAD(atDate)+"|"+DateInfo.toAD(DateInfo.sysDate())+"|"+DateInfo.unformatTime(DateInfo.sysTime(6))+"|TC",h = "00|"+hd;
			fTran.write(M.utos(h+"\n"));
			fList.write(M.utos(h+"\n"));
			
			// openDsub and openReceipt must run before search, which reads both arrays.
			openDsub();
			openReceipt();
			bankFile = CFile.opens("bankbranch@adc");			
			bmoveFile = Masic.opens("bankmovement@adc");
			disFile = CFile.opens("distributor@cunderwrite");	
			dis4File = CFile.opens("distributor@cunderwrite");
			ordCkFile = CFile.opens("ordmast@mstpolicy");
			// Key 4 orders distributors by parentStrID, which search walks to find the bank's
			// sales staff.
			if(!dis4File.start(4))throw new Exception("cann't start parentStrID key in "+dis4File.name()+" error="+dis4File.lastError());
			dis3File = CFile.opens("distributor@cunderwrite");
			// Key 3 is the strid key that insertVector uses to find each branch's parent strID.
			if(!dis3File.start(3))throw new Exception("cann't start strid key in "+dis3File.name()+" error="+dis3File.lastError());
			
			search();
			// Each trailer ends with the line count padded by M.setlen to 15 characters.
			fTran.write(M.utos("99|"+hd+"|   |"+M.setlen(""+countTrans,15)+"\n"));
			fList.write(M.utos("99|"+hd+"|   |"+M.setlen(""+countList,15)+"\n"));
			fTran.close();
			fList.close();
		}catch(Exception e){
			System.out.println("ListPolicyAndTranV3. error="+e.getMessage());
			e.printStackTrace();
			System.exit(1);
		}	
	}
	
	void search() throws Exception{
		vSalesID = new Vector();
		bankCode = BankAssure.CIMB;	
		String key = "B"+bankCode;	
		// Reads distributors whose parentStrID begins with "B" plus the bank code. The comparison
		// uses only the first four characters of parentStrID, so the loop matches only when key is
		// four characters long.
		boolean ok = dis4File.great(key);
		while(ok &&	key.compareTo(dis4File.get("parentStrID").substring(0,4))==0 ){
			// insertVector ignores a salesID that is already in the list, so a salesID is added
			// only once.
			insertVector(dis4File.get("salesID"),dis4File.get("parentStrID"),dis4File.get("firstName"),dis4File.get("lastName"),dis4File.get("employeeID"));				
			ok = dis4File.next();
		}
		
		// searchTran walks dsubmit rows in forBranch order, which the key switched here provides.
		changKeyDsub(3);
		
		// Must follow the distributor scan, because searchTran finds each row's sales data in
		// vSalesID.
		searchTran();
System.out.println("end searchTran()");		
	
		// The per-sales passes look up dsubmit rows by tempPolicyNo through key 1.
		changKeyDsub(1);
		for(int i=0;i<vSalesID.size();i++){
			ss = (String[])vSalesID.elementAt(i);	
			
			// The master pass runs first so that vPolicyNo already holds its policy numbers when
			// searcNbCbranchFile decides what to skip.
			searchInMasterFile();
			
			searcNbCbranchFile();
			
		}
		dis4File.close();
		dis3File.close();
		bmoveFile.close();
	}
	
	/**
	 * Writes one list line for each ordmast policy of the sales ID in ss[0]. It also writes a
	 * transaction line when one of the policy's dates equals the run date, or when a qualifying
	 * sales move is found for that date. The premium split comes from the dsubmit rows, from
	 * receipt rider text or from receipts, depending on the policy's status.
	 */
	void searchInMasterFile(){
		try{
			Mrecord ord3File = CFile.opens("ordmast@mstpolicy");
			Mrecord perFile = CFile.opens("person@mstperson");
			Mrecord namFile = CFile.opens("name@mstperson");
			Mrecord comFile = CFile.opens("compensateid@mstperson");
			Mrecord nbriderFile = CFile.opens("nbrider@cimb");
			Mrecord nbcbranch3File = CFile.opens("nbapplication@cimb");
			Mrecord delFile = CFile.opens("cancel804@cunderwrite");
			Mrecord rpriderFile = CFile.opens("rprider@receipt");
			Mrecord moveSFile = CFile.opens("movesale@adc");
			Mrecord ridFile = CFile.opens("rider@mstpolicy");
			Mrecord disOSFile = CFile.opens("distributor@cunderwrite");
    		Mrecord disNSFile = CFile.opens("distributor@cunderwrite");

			Vector vReceipt = new Vector();
			Vector vyyReceipt = new Vector();
			// ord3File is walked by salesID. nbcbranch3File is looked up by the policy number of
			// each ordmast row.
			if(!ord3File.start(3))throw new Exception("cann't start salesID key in "+ord3File.name()+" error="+ord3File.lastError());		
			if(!nbcbranch3File.start(3))throw new Exception("cann't start policyNo key in "+nbcbranch3File.name()+" error="+nbcbranch3File.lastError());		
			boolean ok = ord3File.great(ss[0]);
			while(ok && ss[0].compareTo(ord3File.get("salesID"))==0){
				String tpsum = "0.00";
				// Service.currentStatus returns four values that overwrite the in-memory status
				// fields. Every later check and printMaster then sees the recalculated status.
				String[] ps = Service.currentStatus(ord3File.get("policyNo"),ord3File.get("policyStatus1"),
													ord3File.get("policyStatusDate1"),ord3File.get("policyStatus2"),
													ord3File.get("policyStatusDate2"),ord3File.get("dueDate"));
				ord3File.set("policyStatus1",ps[0]);
				ord3File.set("policyStatusDate1",ps[1]);
				ord3File.set("policyStatus2",ps[2]);
				ord3File.set("policyStatusDate2",ps[3]);				
				// The receipt lists are used only on the "S" path, so they are emptied at the
				// start of each such policy to drop entries from the previous one.
				if(ord3File.get("policyStatus1").compareTo("S")==0){
					vReceipt.removeAllElements();
					vyyReceipt.removeAllElements();
				}
				// branchCode is the five characters at positions 4 to 8 of the branch strID.
				String salesID = ss[0],bstrid = ss[1],branchCode = bstrid.substring(4,9),dstrid = ss[2],
					   salesName = ss[3], salesSurName = ss[4],salesEmpID = ss[5],time = "001";
				// Each lookup that misses calls BF.initRecord on that file before its fields are
				// read further down.
				if(!nbcbranch3File.equal(ord3File.get("policyNo"))){
					BF.initRecord(nbcbranch3File);
				}	
				if(!bankFile.equal(bankCode+branchCode)){
					BF.initRecord(bankFile);
				}	
				if(!namFile.equal(ord3File.get("nameID"))){
					BF.initRecord(namFile);
				}	
				// perFile is keyed by namFile's personID, so this lookup must come after the name
				// lookup.
				if(!perFile.equal(namFile.get("personID"))){
					BF.initRecord(perFile);
				}
				// Keyed by the bank code plus the tempPolicyNo of the application just looked up,
				// so it depends on the nbcbranch3File lookup above.
				if(!bmoveFile.equal(bankCode+nbcbranch3File.get("tempPolicyNo"))){
					BF.initRecord(bmoveFile);
				}	
				if(!disFile.equal(nbcbranch3File.get("originSalesID"))){
					BF.initRecord(disFile);
				}
				// The rider keyed by the policy number plus a fixed code supplies tpsum, which
				// stays "0.00" when there is no such rider.
				if(ridFile.equal(ord3File.get("policyNo")+M.stou("ทพ"))){
					tpsum = ridFile.get("riderSum");
				}	
System.out.println(nbcbranch3File.get("tempPolicyNo")+" payDate == "+nbcbranch3File.get("payDate"));
					
				// Snapshots of the person and name records, passed to printMaster.
				Record rMastPer = perFile.copy();
				Record rMastName = namFile.copy();
				Record rDsub = null;
				String lifePremium = "0",extraPrem = "0",riderPrem = "0",allPremium = "0";	
				// Each dsubmit file is searched twice, once by the policy number and once by the
				// application's tempPolicyNo, and only rows with the policy's payPeriod count.
				// When the status is "S" and the row's mode differs from the policy's, the receipt
				// number and payment year are saved for the rider-text path. Otherwise the row's
				// premium and extraPrem are added. rDsub keeps the first matching row.
				for(int i=0;i<dsubFile.length;i++)
					if(dsubFile[i] != null){
						boolean have = false;
						boolean loop;
						for(loop = dsubFile[i].equal(ord3File.get("policyNo")); loop && dsubFile[i].get("tempPolicyNo").compareTo(ord3File.get("policyNo") )==0 ;loop = dsubFile[i].next() ){
							if(dsubFile[i].get("payPeriod").compareTo(ord3File.get("payPeriod"))==0){
							    if(ord3File.get("policyStatus1").compareTo("S")==0 && 
							    	ord3File.get("mode").compareTo(dsubFile[i].get("mode"))!=0 ){
System.out.println("dsubFile[i].name() --> "+dsubFile[i].name());								    	
System.out.println("dsubFile[i].get(rpNo) --> "+dsubFile[i].get("rpNo"));								    	
System.out.println("policyNo --> "+ord3File.get("policyNo"));								    		
						        	vReceipt.addElement(dsubFile[i].get("rpNo"));	
							        vyyReceipt.addElement(dsubFile[i].get("payDate").substring(0,4));
							    }else{
							    	allPremium = M.addnum(allPremium,dsubFile[i].get("premium"));
							    	extraPrem = M.addnum(extraPrem,dsubFile[i].get("extraPrem"));
							    }
							    if(rDsub==null)
							    	rDsub = dsubFile[i].copy();
							}
						}
						for(loop = dsubFile[i].equal(nbcbranch3File.get("tempPolicyNo")); loop && dsubFile[i].get("tempPolicyNo").compareTo(nbcbranch3File.get("tempPolicyNo") )==0 ;loop = dsubFile[i].next() ){
							if(dsubFile[i].get("payPeriod").compareTo(ord3File.get("payPeriod"))==0){
							    if(ord3File.get("policyStatus1").compareTo("S")==0 && 
							    	ord3File.get("mode").compareTo(dsubFile[i].get("mode"))!=0 ){
						        	vReceipt.addElement(dsubFile[i].get("rpNo"));		
						        	vyyReceipt.addElement(dsubFile[i].get("payDate").substring(0,4));
System.out.println("dsubFile[i].name() --> "+dsubFile[i].name());								    	
System.out.println("dsubFile[i].get(rpNo) --> "+dsubFile[i].get("rpNo"));								    	
System.out.println("tempPolicyNo --> "+nbcbranch3File.get("tempPolicyNo"));								    		
									    	
							    }else{
							    	allPremium = M.addnum(allPremium,dsubFile[i].get("premium"));
							    	extraPrem = M.addnum(extraPrem,dsubFile[i].get("extraPrem"));
							    }
							    if(rDsub==null)
							    	rDsub = dsubFile[i].copy();
							}
						}
					}	
				// The rider share is the dsubmit total minus the master life premium and the
				// extra. For example, 1200 - 1000 - 50 gives 150.
				String rider = M.subnum(allPremium,ord3File.get("lifePremium"));	
				rider = M.subnum(rider,extraPrem);
				// With no matching dsubmit row, the figures are rebuilt from the nbrider rows and
				// time becomes firstPay. The total gets both extras and every premium. The rider
				// share gets every premium except the fixed life contract code, so lifePremium
				// stays "0" here.
				if(rDsub==null){
					lifePremium = "0";			
					allPremium = "0";
					extraPrem = "0";
					rider = "0";
					time = nbcbranch3File.get("firstPay");
					boolean okRid = nbriderFile.great(nbcbranch3File.get("tempPolicyNo"));
					while(okRid && nbcbranch3File.get("tempPolicyNo").compareTo(nbriderFile.get("tempPolicyNo") )==0){
						allPremium = M.addnum(allPremium,nbriderFile.get("extraEU"));
				    	allPremium = M.addnum(allPremium,nbriderFile.get("extraEM"));					
				    	allPremium = M.addnum(allPremium,nbriderFile.get("premium"));	
				    	extraPrem = M.addnum(extraPrem,nbriderFile.get("extraEM"));					
				    	extraPrem = M.addnum(extraPrem,nbriderFile.get("extraEU"));
				    	if(nbriderFile.get("contract").trim().compareTo(M.stou("ชว"))!=0)
				    		rider = M.addnum(rider,nbriderFile.get("premium"));								    	
						okRid = nbriderFile.next();
					}
				}
				// An initialised dsubFile[0] record stands in for rDsub, so that printMaster
				// always has a record to read.
				if(rDsub==null){
					BF.initRecord(dsubFile[0]);		
					rDsub = dsubFile[0].copy();
				}
				// For an "S" policy whose mode differs from the dsubmit mode, the figures are
				// rebuilt from the rider text of each saved receipt, and the policy record takes
				// the dsubmit mode.
				if(		ord3File.get("policyStatus1").compareTo("S")==0 && 
						ord3File.get("mode").compareTo(rDsub.get("mode"))!=0){
								
		        	ord3File.set("mode",rDsub.get("mode"));
					lifePremium = "0";			
					allPremium = "0";
					extraPrem = "0";
					rider = "0";			        	
		        	for(int irp=0;irp<vReceipt.size();irp++){
System.out.println("vReceipt("+irp+") --> "+(String)vReceipt.elementAt(irp));		        		
		        		String rpText = "";
		        		boolean okrp = rpriderFile.equalGreat((String)vReceipt.elementAt(irp));
		        		while(okrp && rpriderFile.get("rpNo").compareTo((String)vReceipt.elementAt(irp))==0){
		        			rpText = rpText+rpriderFile.get("riderText");
		        			okrp = rpriderFile.next();
		        		}
		        		// When the current rider file holds no text for the receipt, the year file
		        		// for that receipt's payment year is tried instead.
		        		if(rpText.trim().length() == 0){
		        			String yy = (String)vyyReceipt.elementAt(irp);
		        			Mrecord rprideryyFile = CFile.opens("rprider"+yy+"@receipt");
		        			okrp = rprideryyFile.equalGreat((String)vReceipt.elementAt(irp));
				        	while(okrp && rprideryyFile.get("rpNo").compareTo((String)vReceipt.elementAt(irp))==0){
				        		rpText = rpText+rprideryyFile.get("riderText");
				        		okrp = rprideryyFile.next();
				        	}
				        	rprideryyFile.close();
		        		}
			        	// The rider text is a 15-character life block followed by 18-character
			        	// rider blocks. For example, a length of 51 gives (51-15)/18 = 2 rider
			        	// blocks. A receipt whose text is shorter than 15 characters, as one with no
			        	// rider rows, adds nothing.
			        	if(rpText.length() < 15)
			        		continue;
			        	int count = (rpText.length()-15)/18;
			        	String[] srider = new String[count+1];
			        	for(int i=1;i<=count;i++)	srider[i] = "0";
			        	// The life block gets a three-character prefix, which shifts its offsets.
			        	// Positions 3 to 11 are its first nine characters, the premium, and
			        	// positions 12 to 17 are its next six, the extra.
			        	srider[0] = 	M.stou("ชว.")+rpText.substring(0,15);
			        	for(int i=1;i<=count;i++){
			        		// Stops at the first all-zero rider block. Later slots keep "0" and
			        		// are skipped below.
			        		if(M.itis(rpText.substring(15+18*(i-1),15+18*i),'0')) 
			        			break;
			        		srider[i] = rpText.substring(15+18*(i-1),15+18*i);
			        	}
			        	lifePremium = M.addnum(lifePremium,srider[0].substring(3,12));			        	
			    		extraPrem = M.addnum(extraPrem,srider[0].substring(12,18));
			    		for(int i=1;i<srider.length;i++)    		
			    			if(!M.itis(srider[i],'0')){
			    				rider = M.addnum(rider,srider[i].substring(3,12));	
			    				extraPrem = M.addnum(extraPrem,srider[i].substring(12,18));
			    				
			    			}
				
		        	}
					// After the rebuild, the total is life plus extra plus rider.
					allPremium = M.addnum(lifePremium,extraPrem);
					allPremium = M.addnum(allPremium,rider);		
				}
				String totalPrem = M.divide(nbcbranch3File.get("totalPremium"),nbcbranch3File.get("firstPay"),0);
				// Annualised premium: mode "9" uses the per-payment figure as is, mode "0"
				// multiplies it by 12, and any other mode multiplies it by the mode's value. For
				// example, mode "4" with 3000 gives 12000.00.
				String afyp = nbcbranch3File.get("mode").compareTo("9")==0?totalPrem:nbcbranch3File.get("mode").compareTo("0")==0?M.multiply("12",totalPrem,2):M.multiply(nbcbranch3File.get("mode"),totalPrem,2);

				String[] getPrem = {lifePremium,extraPrem,rider,allPremium};
								
				// Policies not in status "S" take their split from receipts for the current
				// payPeriod instead.
				if(ord3File.get("policyStatus1").compareTo("S")!=0){
					getPrem = getPremiumInReceipt(ord3File.get("policyNo"),ord3File.get("payPeriod"),rpriderFile,ord3File.get("lifePremium"));				
				}
// When the receipt split has no life premium, the figures computed above are used instead.
if(getPrem[0].trim().length()==0 || M.itis(getPrem[0].trim(),'0')){
getPrem[0] = lifePremium;
getPrem[1] = extraPrem;
getPrem[2] = rider;
getPrem[3] = allPremium;
}	
				String s = printMaster(dstrid, branchCode, nbcbranch3File.copy(), ord3File, rMastName, rMastPer, 
										comFile, time, getPrem[0], getPrem[1], getPrem[2], getPrem[3], afyp, 
										salesEmpID, salesName, salesSurName, rDsub, disFile,bankFile.get("bankBranchName").trim(),tpsum);
				// Recorded so that searcNbCbranchFile does not list this policy a second time as
				// an application.
				vPolicyNo.add(ord3File.get("policyNo"));
				countList++;				
				// Every policy of the sales ID gets a list line. The transaction file gets one
				// only under the tests below.
				fList.write(M.utos(s+"\n"));
				// When the status date, issue date, cancel date, pay date or policy date equals
				// atDate, the line goes straight to the transaction file. Otherwise a movesale
				// record dated atDate is looked for.
				if(	ord3File.get("policyStatusDate1").compareTo(atDate)!=0 &&
					bmoveFile.get("issueDate").compareTo(atDate)!=0 && 
					bmoveFile.get("cancelDate").compareTo(atDate)!=0 && 
					nbcbranch3File.get("payDate").compareTo(atDate)!=0 && 
					nbcbranch3File.get("policyDate").compareTo(atDate)!=0 ){
                    System.out.println("moves sale >> "+nbcbranch3File.get("tempPolicyNo")+atDate);
		    		// great positions after tempPolicyNo plus atDate. The record found counts only
		    		// when its policyRef and moveDate match.
		    		if(moveSFile.great(nbcbranch3File.get("tempPolicyNo")+atDate)){
                        if(moveSFile.get("policyRef").compareTo(nbcbranch3File.get("tempPolicyNo"))==0){
                            if( moveSFile.get("moveDate").compareTo(atDate)==0 ){
			                    // A move counts as a change of sale when the old and new sales
			                    // distributors, or failing that the old and new lead distributors,
			                    // carry different employee IDs.
			                    boolean changeSale = false;
							    if(disOSFile.equal(moveSFile.get("oldSalesID")) && disNSFile.equal(moveSFile.get("newSalesID"))){			    	
									if(disOSFile.get("employeeID").trim().compareTo(disNSFile.get("employeeID").trim())!=0)
	                        			changeSale = true;
	                        	}
	                        	if(!changeSale){
							    	if(disOSFile.equal(moveSFile.get("oldLeadID")) && disNSFile.equal(moveSFile.get("newLeadID"))){
	                        			if(disOSFile.get("employeeID").trim().compareTo(disNSFile.get("employeeID").trim())!=0)
	                        				changeSale = true;
	                        		}
	                        	}
		                    	if(changeSale){                                
                                    System.out.println("havemoves sale >>");
	                     			countTrans++;
                        			fTran.write(M.utos(s+"\n"));
                        		}
                                System.out.println("havemoves sale >>");
                                countTrans++;
                                fTran.write(M.utos(s+"\n"));
                            }
                        }
                    }
				}else{
					countTrans++;
					fTran.write(M.utos(s+"\n"));
				}
				System.out.println("searchInMasterFile = "+s);
				ok = ord3File.next();
			}
			ord3File.close();
			perFile.close();
			namFile.close();
			comFile.close();
			nbriderFile.close();
			nbcbranch3File.close();
			delFile.close();
			rpriderFile.close();
			moveSFile.close();
			ridFile.close();
			disOSFile.close();
			disNSFile.close();
		}catch(Exception e){
			System.out.println("ListPolicyAndTranV3() error="+e.getMessage());
			e.printStackTrace();
			System.exit(1);
		}
	}
	
	/**
	 * Sums, over receipts for the policy and pay period whose status is not C, Z or Y, the split
	 * that splitPrem gives for each receipt. The current receipt file is searched first, then year
	 * files from the system year backwards. When the split has no life premium, the life premium
	 * is taken from lifePrem and the rider is premium minus life minus extra. For example, 1500 -
	 * (1000 + 100) gives 400.
	 */
	String[] getPremiumInReceipt(String policyNo,String payPeriod,Mrecord rpriderFile,String lifePrem)throws Exception{
		String premArr[] = {"0","0","0","0"};
		String yy = "";
		Mrecord orcFile = CFile.opens("orctrl@receipt");
		orcFile.start(1);
		String premium = "0",extra = "0";
		boolean ok;
		boolean found = false;
		   ok = orcFile.equalGreat(policyNo);
		   while(ok && orcFile.get("policyNo").compareTo(policyNo)==0){
		       System.out.println("payPeriod "+orcFile.get("payPeriod")+"|"+payPeriod);
		   		if(orcFile.get("payPeriod").compareTo(payPeriod) == 0 && "CZY".indexOf(orcFile.get("currentStatus"))<0 ){
		   			// splitPrem reads rpriderFile under whatever key the caller's file is using.
		   			String[] ss = splitPrem(orcFile.get("rpNo"),rpriderFile);
					premium = M.addnum(premium,orcFile.get("premium"));
					extra = M.addnum(extra,orcFile.get("extraPrem"));
					for(int i=0;i<premArr.length;i++)
						premArr[i] = M.addnum(premArr[i],ss[i]);
					found = true;
		   		}
				ok = orcFile.next();
		  }
		  if(found){
		  		if(M.itis(premArr[0],'0')){
				  		premArr[0] = lifePrem;
						premArr[1] = extra;
						premArr[2] = M.subnum(premium,M.addnum(lifePrem,extra));
						premArr[3] = premium;
		  		}
		  		return premArr;
		  }else{
		  		// count rises only when a year file is missing. A year file that exists but holds
		  		// no match moves the year back without counting, so the search ends at a match or
		  		// after three absent years.
		  		int count = 0;
		  		String yyyy = DateInfo.sysDate().substring(0,4);
		   		while(count < 3){      				
	        		if(!CFile.isFileExist("orctrl"+yyyy+"@receipt")){
						yyyy = M.subnum(yyyy,"1");
						count++;
						continue;	        				
	        		}else{
						orcFile = CFile.opens("orctrl"+yyyy+"@receipt");
						orcFile.start(1);
						   ok = orcFile.equalGreat(policyNo);
						   while(ok && orcFile.get("policyNo").compareTo(policyNo)==0){
						   		if(orcFile.get("payPeriod").compareTo(payPeriod) == 0 && "CZY".indexOf(orcFile.get("currentStatus"))<0 ){
									premium = M.addnum(premium,orcFile.get("premium"));
									extra = M.addnum(extra,orcFile.get("extraPrem"));
									String[] ss = splitPrem(orcFile.get("rpNo"),rpriderFile);
									for(int i=0;i<premArr.length;i++)
										premArr[i] = M.addnum(premArr[i],ss[i]);
									found = true;
						   		}
								ok = orcFile.next();
						   }
						  if(found){
						  		if(M.itis(premArr[0],'0')){
								  		premArr[0] = lifePrem;
										premArr[1] = extra;
										premArr[2] = M.subnum(premium,M.addnum(lifePrem,extra));
										premArr[3] = premium;
						  		}
						  		return premArr;
						  }
						  yyyy = M.subnum(yyyy,"1");		  						        		                     			
						}
		   		}	
		  }
		  // With no receipt found, all four values are "0", and the caller falls back to its own
		  // figures.
		  System.out.println("NotFoundReceipt "+policyNo+" "+payPeriod);
		  return premArr;
	}
	
	/**
	 * Collects every riderText row for the receipt and lets PremiumFromReceipt.rpriderToPremium
	 * turn them into rows of code, premium and extra. Rows coded as the life contract, with or
	 * without a trailing point, add to the life premium and all others add to the rider. The extra
	 * of every row is summed. Rows of life 1000/50 and rider 200/0 give {1000, 50, 200, 1250}.
	 */
	String[] splitPrem(String rpNo,Mrecord rpriderFile) throws Exception{
		String premArr[] = {"0","0","0","0"};
		String rpText = "";
		System.out.println("rpriderFile >> "+rpriderFile.name());
		System.out.println("rpNo = "+rpNo);
		Vector vText = new Vector();
		boolean okrp = rpriderFile.equalGreat(rpNo);					
		while(okrp && rpriderFile.get("rpNo").compareTo(rpNo)==0){
			rpText = rpText+rpriderFile.get("riderText");
			vText.add(rpriderFile.get("riderText"));
			okrp = rpriderFile.next();
		}						
		Vector vPrem = new PremiumFromReceipt().rpriderToPremium(vText);
		String lifePremium = "0", allPremium = "0", extraPrem = "0", rider = "0";
		for(int i=0;i<vPrem.size();i++){
			String prm[] = (String[])vPrem.elementAt(i);			
			if(prm[0].compareTo(M.stou("ชว."))==0 || prm[0].compareTo(M.stou("ชว"))==0){
			 	lifePremium = M.addnum(lifePremium,prm[1]);
			}else{
			 	rider = M.addnum(rider,prm[1]);
			}
		    extraPrem = M.addnum(extraPrem,prm[2]);	
  		}
		allPremium = M.addnum(lifePremium,extraPrem);
		allPremium = M.addnum(allPremium,rider);		
		premArr[0] = lifePremium;
		premArr[1] = extraPrem;
		premArr[2] = rider;
		premArr[3] = allPremium;
  	    System.out.println("lifePremium = "+lifePremium+" extraPrem = "+extraPrem+" rider = "+rider+" all = "+allPremium);
	    return premArr;
	}
	
	/**
	 * Lists the pending applications of the sales ID in ss[0] that were not already written from
	 * the master file. Premiums come from the application's nbrider rows, and a transaction line
	 * is written on the same kind of run-date or sales-move test as the master pass, here also
	 * checking the cancel date.
	 */
	void searcNbCbranchFile(){
	    try{	
	        Mrecord bankFile = CFile.opens("bankbranch@adc");
			Mrecord nbcbranch2File = CFile.opens("nbapplication@cimb");
			Mrecord nbriderFile = CFile.opens("nbrider@cimb");
			Mrecord nbinsuredFile = CFile.opens("nbinsured@cimb");
			Mrecord nbpersonFile = CFile.opens("nbperson@cimb");
			CFile.opens("bankmovement@adc").close();
			Mrecord refFile = CFile.opens("refuse@cunderwrite");
			Mrecord cancelFile = CFile.opens("cancel804@cunderwrite");
    		Mrecord moveSFile = CFile.opens("movesale@adc");
    		Mrecord ridFile = CFile.opens("nbrider@cimb");
    		Mrecord disOSFile = CFile.opens("distributor@cunderwrite");
    		Mrecord disNSFile = CFile.opens("distributor@cunderwrite");

			// Key 2 orders applications by salesID. refFile is looked up by applicationNo.
			if(!nbcbranch2File.start(2))throw new Exception("cann't start salesID key in "+nbcbranch2File.name()+" error="+nbcbranch2File.lastError());		
	        if(!refFile.start(1))throw new Exception("cann't start key1 in "+refFile.name()+" error="+refFile.lastError());
	        
	        Mrecord applnFile = null;
			boolean ok = nbcbranch2File.great(ss[0]);
			while(ok && ss[0].compareTo(nbcbranch2File.get("salesID"))==0){
System.out.println(nbcbranch2File.get("tempPolicyNo")+" payDate == "+nbcbranch2File.get("payDate"));				
			    String tpsum = "0.00";
			    // Skips applications whose status begins with F, N or E, and those whose payDate
			    // is all zeros.
			    if(nbcbranch2File.get("applicationStatus").charAt(0)=='F' || nbcbranch2File.get("applicationStatus").charAt(0)=='N' ||
			       nbcbranch2File.get("applicationStatus").charAt(0)=='E' || M.itis(nbcbranch2File.get("payDate"),'0')){
System.out.println("EXIT..2");
			    	ok = nbcbranch2File.next();
					continue;	
			    }
			    // Skips an application whose policy number already exists in ordmast, or was
			    // already written in this run.
			    if(!M.itis(nbcbranch2File.get("policyNo"),'0') && ordCkFile.equal(nbcbranch2File.get("policyNo"))){
			        System.out.println("   result = true");
				   ok = nbcbranch2File.next();
				   continue;
			    }		      
			    if(!M.itis(nbcbranch2File.get("policyNo"),'0') && vPolicyNo.contains(nbcbranch2File.get("policyNo"))){
		            System.out.println("EXIT..3");
				   ok = nbcbranch2File.next();
				   continue;
				}
				System.out.println("PASS..OK");

				Record rNb = nbcbranch2File.copy();
				String salesID = ss[0],bstrid = ss[1],branchCode = bstrid.substring(4,9),dstrid = ss[2],
				   salesName = ss[3], salesSurName = ss[4],salesEmpID = ss[5];
				// The appln file is chosen by the application's yymm and reopened only when it
				// changes. For "appln6012@cunderwrite", characters 5 to 8 give "6012".
				if(applnFile == null || applnFile.name().substring(5,9).compareTo(nbcbranch2File.get("yymm")) != 0){
					if(applnFile != null)
						applnFile.close();
					applnFile = CFile.opens("appln"+nbcbranch2File.get("yymm")+"@cunderwrite");				
				}
				if(!applnFile.equal(nbcbranch2File.get("applicationNo"))){
					BF.initRecord(applnFile);
				}	
				if(!cancelFile.equal(nbcbranch2File.get("tempPolicyNo"))){
					BF.initRecord(cancelFile);
				}
				if(!nbinsuredFile.equal(nbcbranch2File.get("tempPolicyNo"))){
					BF.initRecord(nbinsuredFile);
				}	
				if(!bankFile.equal(bankCode+branchCode)){
					BF.initRecord(bankFile);
				}	
				if(!nbpersonFile.equal(nbcbranch2File.get("tempPolicyNo")+"P")){
					BF.initRecord(nbpersonFile);
				}
				if(!bankFile.equal(bankCode+branchCode)){
					BF.initRecord(bankFile);
				}	
				if(!bmoveFile.equal(bankCode+nbcbranch2File.get("tempPolicyNo"))){
					BF.initRecord(bmoveFile);
				}	
				if(!disFile.equal(nbcbranch2File.get("originSalesID"))){
					BF.initRecord(disFile);
				}
				// This ridFile is the nbrider file, so the rider amount is read from "sum".
				if(ridFile.equal(nbcbranch2File.get("tempPolicyNo")+M.stou("ทพ"))){
					tpsum = ridFile.get("sum");
				}	 
				Record rDsub = null;
				String lifePremium = "0",extraPrem = "0",rider = "0",allPremium = "0",sum = "0";	
				// Both extras of every rider row go to extraPrem. Rows with the life contract code
				// add to the life premium and to sum, and all other rows add to the rider.
				boolean okRid = nbriderFile.great(nbcbranch2File.get("tempPolicyNo"));
				while(okRid && nbcbranch2File.get("tempPolicyNo").compareTo(nbriderFile.get("tempPolicyNo") )==0){
					extraPrem = M.addnum(extraPrem,  nbriderFile.get("extraEM"));
					extraPrem = M.addnum(extraPrem,  nbriderFile.get("extraEU"));
					System.out.println("contract = "+nbriderFile.get("contract").trim());
					if(nbriderFile.get("contract").trim().compareTo(M.stou("ชว"))==0){
						lifePremium = M.addnum(lifePremium,nbriderFile.get("premium"));
						System.out.println("sum = "+sum);
						sum = M.addnum(sum,nbriderFile.get("sum"));
					}else rider = M.addnum(rider,nbriderFile.get("premium"));							    	
					okRid = nbriderFile.next();
				}	
				allPremium = M.addnum(extraPrem,lifePremium);
				allPremium = M.addnum(allPremium,rider);
		    	// The first row per file with payPeriod "0101" is taken. A later file with a match
		    	// overwrites rDsub, so the last dsubmit file holding such a row wins.
		    	for(int i=0;i<dsubFile.length;i++){
			    	if(dsubFile[i] != null){
			    	    boolean have = false;
			    		boolean flag;
			    		for(flag = dsubFile[i].equal(nbcbranch2File.get("tempPolicyNo") ); flag && dsubFile[i].get("tempPolicyNo").compareTo(nbcbranch2File.get("tempPolicyNo") )==0 ;flag = dsubFile[i].next() ){
			    		    if(dsubFile[i].get("payPeriod").compareTo("0101")==0 ){
			    		    	rDsub = dsubFile[i].copy();
			    		    	break;
			    		    }
			            }      
			    	}
		    	}
				if(rDsub==null){
					BF.initRecord(dsubFile[0]);		
					rDsub = dsubFile[0].copy();
				}			
				// Unlike the master pass, the annualised premium here is based on the rebuilt
				// total premium.
				String afyp = nbcbranch2File.get("mode").compareTo("9")==0?allPremium:nbcbranch2File.get("mode").compareTo("0")==0?
						      M.multiply("12",allPremium,2):M.multiply(nbcbranch2File.get("mode"),allPremium,2);
				System.out.println("SUM = "+sum);
				// Applications are always reported for payPeriod "0101", with firstPay in the time
				// column.
				String s = printNb(dstrid, branchCode, rNb, nbinsuredFile, applnFile,  lifePremium,  
				                           extraPrem,  rider,  allPremium,  afyp, salesEmpID, 
				                           salesName,  salesSurName,  	rDsub, disFile, refFile, "0101",
				                           nbcbranch2File.get("firstPay"), bankFile.get("bankBranchName").trim(), cancelFile,sum,tpsum);
				
				countList++;			                           
				fList.write(M.utos(s+"\n"));   
		        if(bmoveFile.get("issueDate").compareTo(atDate)!=0 &&
		           bmoveFile.get("cancelDate").compareTo(atDate)!=0 && 
		           nbcbranch2File.get("payDate").compareTo(atDate)!=0 && 
		           cancelFile.get("cancelDate").compareTo(atDate)!=0  ){
                    System.out.println("moves sale >> "+nbcbranch2File.get("tempPolicyNo")+atDate);		    		
		    		if(moveSFile.great(nbcbranch2File.get("tempPolicyNo")+atDate)){
                        if(moveSFile.get("policyRef").compareTo(nbcbranch2File.get("tempPolicyNo"))==0){
                            if( moveSFile.get("moveDate").compareTo(atDate)==0 ){
			                    boolean changeSale = false;
							    if(disOSFile.equal(moveSFile.get("oldSalesID")) && disNSFile.equal(moveSFile.get("newSalesID"))){			    	
									if(disOSFile.get("employeeID").trim().compareTo(disNSFile.get("employeeID").trim())!=0)
	                        			changeSale = true;
	                        	}
	                        	if(!changeSale){
							    	if(disOSFile.equal(moveSFile.get("oldLeadID")) && disNSFile.equal(moveSFile.get("newLeadID"))){
	                        			if(disOSFile.get("employeeID").trim().compareTo(disNSFile.get("employeeID").trim())!=0)
	                        				changeSale = true;
	                        		}
	                        	}
		                    	if(changeSale){                                
                                    System.out.println("havemoves sale >>");
	                     			countTrans++;
                        			fTran.write(M.utos(s+"\n"));
                        		}
	                        }
                        }
                    }
				}else{
					countTrans++;
					fTran.write(M.utos(s+"\n"));
				}
    	        System.out.println(s);
				System.out.println("searcNbCbranchFile = "+s);
				ok = nbcbranch2File.next();
			}
			if(applnFile != null)
				applnFile.close();
			bankFile.close();
			nbcbranch2File.close();
			nbriderFile.close();
			nbinsuredFile.close();
			nbpersonFile.close();
			refFile.close();
			cancelFile.close();
			moveSFile.close();
			ridFile.close();
			disOSFile.close();
			disNSFile.close();
		}catch(Exception e){
			System.out.println("ListPolicyAndTranV3() error="+e.getMessage());
			e.printStackTrace();
			System.exit(1);
		}
	}
	
	/**
	 * Builds one pipe-delimited line for an application, using the same columns as printMaster,
	 * since both write to the same files. The last field, the pay years from the plan, has no
	 * trailing pipe.
	 */
	String printNb(String dstrid, String branchCode, Record rNb, 
			       Mrecord nbinsuredFile, Mrecord applnFile, String lifePremium, 
			       String extraPrem, String rider, String allPremium, String afyp,
			       String salesEmpID, String salesName, String salesSurName,  
			       Record rDsub, Mrecord disFile, Mrecord refFile, String payPeriod, 
			       String time, String bankBranchName,Mrecord cancelFile,String sum,String tpsum){
	   System.out.println("rNb  tempPolicyNo = "+rNb.get("tempPolicyNo")+" sum = "+sum);
	   TLPlan tlp = PlanSpec.getPlan(rNb.get("planCode"));
	   String s =  CIMB.convertRegionCode(dstrid)+"|";
	   s += branchCode+"|";
	   s += bankBranchName+"|";			   			   		
	   s += rNb.get("tempPolicyNo")+"|";
	   s += (M.itis(rNb.get("policyNo"),'0')?"":rNb.get("policyNo"))+"|";			   					   				
	   s += nbinsuredFile.get("idNo")+"|";
	   s += rNb.get("planCode")+"|";
	   s += BankAssure.chPlanName(bankCode,rNb.get("planCode"))+"|";
	   s += (PlanType.isGIOPlan(rNb.get("planCode"))?"GIO|":"Non GIO|");			   				
	   s += StatusInfo.modeStatus(rNb.get("mode"))+"|";
	   s += time+"|";
	   // The sum insured comes from the appln record, or from the summed life rider sums when that
	   // is all zeros.
	   if(!M.itis(applnFile.get("lifeSum"),'0')){
	       s += (M.multiply("1",applnFile.get("lifeSum"),2).charAt(0)=='.'?"0":"")+M.multiply("1",applnFile.get("lifeSum"),2)+"|";
	   }else s += (M.multiply("1",sum,2).charAt(0)=='.'?"0":"")+M.multiply("1",sum,2)+"|";
	   s += nbinsuredFile.get("firstName")+"|";
	   s += nbinsuredFile.get("lastName")+"|";
	   s += (M.multiply("1",lifePremium,2).charAt(0)=='.'?"0":"")+M.multiply("1",lifePremium,2)+"|";
	   s += (M.multiply("1",extraPrem,2).charAt(0)=='.'?"0":"")+M.multiply("1",extraPrem,2)+"|";
	   s += (M.multiply("1",rider,2).charAt(0)=='.'?"0":"")+M.multiply("1",rider,2)+"|";
	   s += (M.multiply("1",allPremium,2).charAt(0)=='.'?"0":"")+M.multiply("1",allPremium,2)+"|";
	   if(afyp.trim().length()==0)
	   		s += afyp+"|";
	   else
	   		s += (M.multiply("1",afyp,2).charAt(0)=='.'?"0":"")+M.multiply("1",afyp,2)+"|";
	   s += BankAssure.chEmpID(bankCode,salesEmpID)+"|";
	   s += salesName+"|";
	   s += salesSurName+"|";
	   s += toAD(bmoveFile.get("issueDate"))+"|";
	   s += toAD(rNb.get("payDate"))+"|";
	   // The dsubmit sysDate fills two columns.
	   s += toAD(rDsub.get("payDate"))+"|";
	   s += toAD(rDsub.get("sysDate"))+"|";
	   System.out.println("rDsub.get(sysDate) --> "+rDsub.get("sysDate")+" || "+toAD(rDsub.get("sysDate")));
	   s += toAD(bmoveFile.get("signDate"))+"|";
	   s += toAD(rDsub.get("sysDate"))+"|";
	   s += payPeriod+"|";
	   s += BankAssure.chEmpID(bankCode,disFile.get("employeeID"))+"|";
	   s += disFile.get("firstName")+" "+disFile.get("lastName")+"|";

	   // Status "K" writes the cancel reason and date. A yymm of all '7's with a refusal record
	   // writes a fixed refusal text and sets the in-memory appln status to "B", which the status
	   // code column below then shows. Any other case writes the appln status description.
	   if(rNb.get("applicationStatus").compareTo("K")==0){
	   	s += BankAssure.cancelReason(cancelFile.get("reason"))+"|"+toAD(cancelFile.get("cancelDate"))+"|";
	   }else if(M.itis(rNb.get("yymm"),'7') && refFile.equal(rNb.get("applicationNo"))){
	      	s += M.stou("ปฏิเสธการรับประกัน")+"|00000000|";
	      	applnFile.set("status","B");
	   }else s += UNW.appStatus(applnFile.get("status"))+"|00000000|";
	   s += "N|";
	   s += toAD(atDate)+"|";
	   s += "0|";
	   // A blank appln status gives "P" plus the application status. Otherwise the column is "R"
	   // plus the appln status.
	   s += (applnFile.get("status").trim().length()==0?"P"+rNb.get("applicationStatus"):"R"+applnFile.get("status"))+"|";
	   s += toAD(rNb.get("policyDate"))+"|";
	   s += "TLI|";
	   s += toAD(applnFile.get("dueDate"))+"|";
	   System.out.println("effectiveDate >> "+applnFile.get("effectiveDate"));
	   System.out.println("insureYear >> "+applnFile.get("insureYear"));
	   System.out.println("planCode >> "+applnFile.get("planCode"));
	   System.out.println("birthDate >> "+applnFile.get("birthDate"));
	   s += toAD(Insure.matureDate(rNb.get("effectiveDate"),applnFile.get("insureYear"),rNb.get("planCode"),nbinsuredFile.get("birthDate")))+"|";
	   s += applnFile.get("insureYear")+"|";
	   s += toAD(applnFile.get("payDate"))+"|";
	   s += "0.00|";	   
	   s += M.addnum(tpsum,"0",2)+"|";
	   s += "0.00|";
	   s += tlp.payYear(nbinsuredFile.get("age"));
	   return s;			   	
	}
	
	/**
	 * Dates not eight characters long become "00000000", for example an empty field. All-zero
	 * dates are returned unchanged, and anything else goes through DateInfo.toAD.
	 */
	String toAD(String d){
		System.out.println("TO AD >> "+d);
		if(d.trim().length()!=8) return "00000000";
		if(M.itis(d,'0'))
			return d;
		return DateInfo.toAD(d);
	}

	/**
	 * Builds one pipe-delimited line for an ordmast policy in the same column order as printNb. It
	 * reads the shared bmoveFile and the given disFile at their current records.
	 */
	String printMaster(String dstrid, String branchCode, Record rNb, Mrecord ord3File,  
					   Record rMastName, Record rMastPer, Mrecord comFile,
					   String time, String premium, String extraPrem, String rider, 
					   String allPremium, String afyp, String salesEmpID, String salesName,
					   String salesSurName, Record rDsub, Mrecord disFile, String bankBranchName,String tpsum){
	   System.out.println("rNb  tempPolicyNo = "+rNb.get("tempPolicyNo"));
	   TLPlan tlp = PlanSpec.getPlan(ord3File.get("planCode"));
	   String s =  CIMB.convertRegionCode(dstrid)+"|";
	   s += branchCode+"|";
	   s += bankBranchName+"|";			   			   		
	   s += rNb.get("tempPolicyNo")+"|";
	   s += (M.itis(ord3File.get("policyNo"),'0')?"":ord3File.get("policyNo"))+"|";
	   // A person whose referenceID starts with 'C' and exists in compensateid shows the
	   // referenceID from that record. Otherwise the person's own referenceID is shown.
	   if(rMastPer.get("referenceID").charAt(0)=='C' && comFile.equal(rMastPer.get("referenceID"))){
	   		s += comFile.get("referenceID")+"|";
	   }else s += rMastPer.get("referenceID")+"|";			   			   				
	   s += ord3File.get("planCode")+"|";
	   s += BankAssure.chPlanName(bankCode,ord3File.get("planCode"))+"|";
	   s += (PlanType.isGIOPlan(ord3File.get("planCode"))?"GIO|":"Non GIO|");			   				
	   s += StatusInfo.modeStatus(ord3File.get("mode"))+"|";
	   s += time+"|";
	   s += (M.multiply("1",ord3File.get("sum"),2).charAt(0)=='.'?"0":"")+M.multiply("1",ord3File.get("sum"),2)+"|";
	   s += rMastName.get("firstName")+"|";
	   s += rMastName.get("lastName")+"|";
	   s += (M.multiply("1",premium,2).charAt(0)=='.'?"0":"")+M.multiply("1",premium,2)+"|";
	   s += (M.multiply("1",extraPrem,2).charAt(0)=='.'?"0":"")+M.multiply("1",extraPrem,2)+"|";
	   s += (M.multiply("1",rider,2).charAt(0)=='.'?"0":"")+M.multiply("1",rider,2)+"|";
	   s += (M.multiply("1",allPremium,2).charAt(0)=='.'?"0":"")+M.multiply("1",allPremium,2)+"|";
	   if(afyp.trim().length()==0)
	   		s += afyp+"|";
	   else
	   		s += (M.multiply("1",afyp,2).charAt(0)=='.'?"0":"")+M.multiply("1",afyp,2)+"|";
	   s += BankAssure.chEmpID(bankCode,salesEmpID)+"|";
	   s += salesName+"|";
	   s += salesSurName+"|";
	   s += toAD(bmoveFile.get("issueDate"))+"|";
	   s += toAD(rNb.get("payDate"))+"|";
	   s += toAD(rDsub.get("payDate"))+"|";
	   System.out.println("rDsub.get(sysDate) --> "+rDsub.get("sysDate")+" || "+toAD(rDsub.get("sysDate")));
	   s += toAD(rDsub.get("sysDate"))+"|";
	   s += toAD(bmoveFile.get("signDate"))+"|";
	   s += toAD(rDsub.get("sysDate"))+"|";
	   // Mode "9" always reports pay period "0101".
	   s += (ord3File.get("mode").compareTo("9")==0?"0101|":ord3File.get("payPeriod")+"|");
	   s += BankAssure.chEmpID(bankCode,disFile.get("employeeID"))+"|";
	   s += disFile.get("firstName")+" "+disFile.get("lastName")+"|";
	   s += utility.support.StatusPolicy.statusDesc(ord3File.get("policyStatus1"))+"|";
	   s += toAD(ord3File.get("policyStatusDate1"))+"|";
	   if(ord3File.get("mode").compareTo("9")==0)
		   	s += (nextYear.compareTo("effectiveDate")>=0?"R|":"N|");
	   else s += (ord3File.get("payPeriod").substring(0,2).compareTo("01") == 0 ? "N|" : "R|");
	   s += toAD(atDate)+"|";
	   // A policy number of all zeros reports 0 paid. Otherwise the receipt total from findPayAll
	   // is shown.
	   s += (M.itis(ord3File.get("policyNo"),'0')?"0":findPayAll(ord3File.get("policyNo")))+"|";
	   s += ord3File.get("policyStatus1");
	   s += "|";
	   s += toAD(rNb.get("policyDate"))+"|";
	   s += "TLI|";
       // A due date is shown only for statuses I, J and N. Any other status gives zeros.
       s += ("IJN".indexOf(ord3File.get("policyStatus1"))<0? "00000000|":toAD(ord3File.get("dueDate"))+"|");
       TLPlan tl = PlanSpec.getPlan(ord3File.get("planCode"));
	   // The insured years come from the plan's endowment term at the insured age, and also feed
	   // the maturity date.
	   String insureYear = tl.endowmentYear(ord3File.get("insuredAge"));
	   s += toAD(Insure.matureDate(ord3File.get("effectiveDate"),insureYear,rNb.get("planCode"),rMastPer.get("birthDate")))+"|";
	   s += insureYear+"|";
	   s += toAD(ord3File.get("payDate"))+"|";
	   s += "0.00|";
	   s += M.addnum(tpsum,"0",2)+"|";
	   s += "0.00|";
	   s += tlp.payYear(ord3File.get("insuredAge"));
	   return s;			   	
	}
	
	/**
	 * Writes transaction lines for dsubmit rows of branch "804" that were submitted on the run
	 * date (isAdd) or cancelled by adjustment on it (isSub). A row can meet both tests and then
	 * yields two lines, the second with a negated premium. Each row is matched to its application
	 * and its sales row, and is printed from the master file when its tempPolicyNo is in ordmast,
	 * or as an application otherwise.
	 */
	void searchTran(){
		try{
			Mrecord banktrans = CFile.opens("banktrans"+atDate.substring(0,4)+"@adc");		
	        Mrecord bankFile = CFile.opens("bankbranch@adc");
			Mrecord nbcbranchFile = CFile.opens("nbapplication@cimb");
			Mrecord nbriderFile = CFile.opens("nbrider@cimb");
			Mrecord ridFile = CFile.opens("rider@mstpolicy");
			Mrecord nbinsuredFile = CFile.opens("nbinsured@cimb");
			Mrecord nbpersonFile = CFile.opens("nbperson@cimb");
			CFile.opens("bankmovement@adc");
			Mrecord refFile = CFile.opens("refuse@cunderwrite");
			Mrecord ordFile = CFile.opens("ordmast@mstpolicy");
			Mrecord perFile = CFile.opens("person@mstperson");
			Mrecord namFile = CFile.opens("name@mstperson");
			CFile.opens("paybanktype@fnapaybank");
			Mrecord comFile = CFile.opens("compensateid@mstperson");
			Mrecord nbcbranch3File = CFile.opens("nbapplication@cimb");
			Mrecord cancelFile = CFile.opens("cancel804@cunderwrite");
            Mrecord applnFile = null;
            // Reset once before the loop so that printNb reads an initialised cancel record until
            // a real one is found.
            BF.initRecord(cancelFile);
			boolean isAdd = false,isSub = false;
			if(!nbcbranch3File.start(3))throw new Exception("cann't start policyNo key in "+nbcbranch3File.name()+" error="+nbcbranch3File.lastError());
System.out.println("start searchTran()");	
		String tpsum = "0.00";		
			for(int i=0;i<dsubFile.length;i++){
				if(dsubFile[i] != null){
				tpsum = "0.00";
					boolean loop = dsubFile[i].equalGreat("804");
					// Starting from the first row not below "804", the walk stops as soon as
					// forBranch exceeds "804".
					while( loop && dsubFile[i].get("forBranch").compareTo("804")<=0){
			            isAdd = dsubFile[i].get("sysDate").compareTo(atDate)==0;
						isSub = dsubFile[i].get("adjustDate").compareTo(atDate)==0 && dsubFile[i].get("adjustStatus").compareTo("C")==0;
System.out.println("dsubFile tempPolicyNo adjustDate = "+dsubFile[i].get("tempPolicyNo")+"|"+isAdd
+"|"+isSub+"|"+dsubFile[i].get("adjustStatus")+"|"+dsubFile[i].get("adjustDate")+"|"
+dsubFile[i].get("sysDate"));
				if(isAdd || isSub){
		        Record rNb = null;
		        // The application is found by policy number first, then by the default key.
		        if(nbcbranch3File.equal(dsubFile[i].get("tempPolicyNo")))
		        	rNb = nbcbranch3File.copy();
		        else if(nbcbranchFile.equal(dsubFile[i].get("tempPolicyNo")))
		        	rNb = nbcbranchFile.copy();
				if(rNb!=null){			
			    tpsum = "0.00";
	            if(nbriderFile.equal(rNb.get("tempPolicyNo")+M.stou("ทพ"))){
					tpsum = nbriderFile.get("sum");
				}	
				boolean inMaster = ordFile.equal(dsubFile[i].get("tempPolicyNo"));
					String s = "";
					ss = null;
					// Rows whose application salesID is not in vSalesID are skipped. The match is
					// left in ss.
					for(int j=0;j<vSalesID.size();j++){
						String aa[] = (String[])vSalesID.elementAt(j);
						if(aa[0].compareTo(rNb.get("salesID"))==0){
							ss = aa;
							break;
				       }
				    }
					if(ss!=null){
						Record rDsub = dsubFile[i].copy();
						String salesID = ss[0],bstrid = ss[1],branchCode = bstrid.substring(4,9),dstrid = ss[2],	   
						salesName = ss[3], salesSurName = ss[4],salesEmpID = ss[5];
						// The dsubmit premium becomes the line's total premium. The other money
						// columns are passed as "0.00".
						String allPremium = rDsub.get("premium");
						if(!bankFile.equal(bankCode+branchCode)){
							BF.initRecord(bankFile);
						}	
						if(!bmoveFile.equal(bankCode+rNb.get("tempPolicyNo"))){
							BF.initRecord(bmoveFile);
						}	
						if(!disFile.equal(rNb.get("originSalesID"))){
							BF.initRecord(disFile);
						}	
						if(inMaster){
							if(ridFile.equal(ordFile.get("policyNo")+M.stou("ทพ"))){
									tpsum = ridFile.get("riderSum");
							}	
							if(!namFile.equal(ordFile.get("nameID"))){
								BF.initRecord(namFile);
							}	
							if(!perFile.equal(namFile.get("personID"))){
								BF.initRecord(perFile);
							}
							Record rMastPer = perFile.copy();
							Record rMastName = namFile.copy();
							// The in-memory payPeriod is replaced so that printMaster reports the
							// submitted period.
							ordFile.set("payPeriod",rDsub.get("payPeriod"));
							if(isAdd)
							s += printMaster(dstrid, branchCode, rNb, ordFile, rMastName, rMastPer, 
												comFile, "001", "0.00", "0.00", "0.00",allPremium, "0.00", 
												salesEmpID, salesName, salesSurName, rDsub, disFile,
												bankFile.get("bankBranchName").trim(),tpsum)+
								"\n";		
							// The cancelled line uses the same data with a minus sign prefixed to
							// the premium.
							if(isSub)
							s += printMaster(dstrid, branchCode, rNb, ordFile, rMastName, rMastPer, 
												comFile, "001", "0.00", "0.00", "0.00","-"+allPremium, "0.00", 
												salesEmpID, salesName, salesSurName, rDsub, disFile,
												bankFile.get("bankBranchName").trim(),tpsum)+
								"\n";							

						}else{		
 System.out.println("nbapplication");																						
							if(applnFile == null || applnFile.name().substring(5,9).compareTo(rNb.get("yymm")) != 0){
								applnFile = CFile.opens("appln"+rNb.get("yymm")+"@cunderwrite");								
							}
							if(!applnFile.equal(rNb.get("applicationNo"))){
								BF.initRecord(applnFile);
							}	

							if(!nbinsuredFile.equal(rNb.get("tempPolicyNo"))){
								BF.initRecord(nbinsuredFile);
							}	
							if(!nbpersonFile.equal(rNb.get("tempPolicyNo")+"P")){
								BF.initRecord(nbpersonFile);
							}	
							if(!cancelFile.equal(rNb.get("tempPolicyNo"))){
								BF.initRecord(cancelFile);
							}
							// Only the sum insured is rebuilt here, from the life contract rows of
							// nbrider.
							boolean okRid = nbriderFile.great(rNb.get("tempPolicyNo"));
							String sum = "0";
							while(okRid && rNb.get("tempPolicyNo").compareTo(nbriderFile.get("tempPolicyNo") )==0){
							   	if(nbriderFile.get("contract").trim().compareTo(M.stou("ชว"))==0){
									System.out.println("sum = "+sum);
									sum = M.addnum(sum,nbriderFile.get("sum"));							    	
								}									    	
								okRid = nbriderFile.next();
							}								
							if(isAdd)
							s += printNb(dstrid, branchCode, rNb, nbinsuredFile,  applnFile,  "0.00", "0.00",  "0.00", 
	                             allPremium, "0.00", salesEmpID, salesName, salesSurName, rDsub, disFile, 
	                         	 refFile, rDsub.get("payPeriod"), "001", bankFile.get("bankBranchName").trim(), cancelFile,sum,tpsum)+"\n";	
							if(isSub)
							s += printNb(dstrid, branchCode, rNb, nbinsuredFile,  applnFile,  "0.00", "0.00",  "0.00", 
	                             "-"+allPremium, "0.00", salesEmpID, salesName, salesSurName, rDsub, disFile, 
	                         	 refFile, rDsub.get("payPeriod"), "001", bankFile.get("bankBranchName").trim(), cancelFile,sum,tpsum)+"\n";	
						}
				
						countTrans++;
						// s holds one or two lines, each already ending in a newline.
						fTran.write(M.utos(s));	
System.out.println("searchTran--> "+s);													
					}
				}
				}
						loop = dsubFile[i].next();
					}
				}
			}
				   
				
			}catch(Exception e){
				System.out.println("ListPolicyAndTranV3() error="+e.getMessage());
				e.printStackTrace();
				System.exit(1);
			}
	}
	
	/**
	 * Adds a sales row unless the salesID is already present. The parent strID comes from the
	 * distributor record whose strid is the branch strID, and "0000000000" is used when there is
	 * none.
	 */
	void insertVector(String salesID, String bStrid, String salesName, String salesSurname, String salesEmpID){
		int size = vSalesID.size();
		for(int i=0;i<size;i++){
			String ss[] = (String[])vSalesID.elementAt(i);
			if(ss[0].compareTo(salesID)==0)
				return;
		}
		String dStrid = "0000000000";
		if(dis3File.equal(bStrid)){
			dStrid =  dis3File.get("parentStrID");
		}
System.out.println(" salesID +++ "+salesID);

		vSalesID.addElement(new String[]{salesID,bStrid,dStrid,salesName,salesSurname,salesEmpID});			
	}	
}
