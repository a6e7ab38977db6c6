/*
 * Builds one bank's monthly premium summary per seller and writes it to a colon-delimited text
 * file. execute checks the parameter and calls process. process opens every record handle, builds
 * a keyed temp file, then runs five passes in a fixed order: new business, renewals, moved sales,
 * cancellations and premium changes. Each pass positions dist, nbap and bmmt on a qualifying case
 * and calls getData, which adds or subtracts premium in the temp row for that type, zone, region,
 * branch, seller and plan. The passes share the open handles, and some rely on the key an earlier
 * pass left active. Finally every temp row is written out, and the temp file name is returned.
 */
package rte.bl.adc.bay;

import insure.PlanType;

import java.io.FileOutputStream;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import rte.bl.branch.TempMasicFile;
import rte.bl.underwrite.urte.GetSaleStruct;

import utility.cfile.CFile;
import utility.support.TextUtility;
import utility.underwrite.BankAssure;

public class RteSalesContest implements Task{

  /**
   * Expects a String array holding the bank code and a six-character yyyymm. It returns code 1
   * when the parameter is not a String array, 0 with the temp file name on success, and -1 with
   * the exception message when processing throws.
   */
  public Result execute(Object param){
		if (!(param instanceof String [])){
			return new Result("RteSalesContest Invalid Parameter : String [] {bankCode, yyyymm}",1);
		}
		String[] pPolicy = (String []) param;
		String bankCode = pPolicy[0];
		String yyyymm = pPolicy[1];

		try {
				String filename = process(bankCode,yyyymm);
				return new Result(filename,0);
		} catch (Exception ex){
			System.out.println("RteSalesContest error = " + ex.getMessage());
			return new Result(ex.getMessage(),-1);
		}
	}

GetSaleStruct gsale = new GetSaleStruct();
	/**
	 * Record handles opened in process and shared by every pass. getData reads whichever records
	 * the calling pass last positioned on dist, dism, bmmt, nbap and bkbr.
	 */
	Mrecord bmmt;
	Mrecord nbap;
	Mrecord dist;
	Mrecord dism;
	Mrecord bkbr;
	Mrecord dis3;
	Mrecord omst;
	Mrecord btrn;
	Mrecord btns;
	Mrecord mvsl;
	Mrecord refu;
	Mrecord cert;
	Mrecord btnd;
	/**
	 * Stays null until process builds it, so the passes and getData only work when called from
	 * process.
	 */
	TempMasicFile temp = null;

	String process(String bankCode,String yyyymm) throws Exception {
		System.out.println("RteSalesContest processing...");
		// Names and widths pair by index, so both arrays must stay the same length and in the same
		// order.
		String fieldname[] = {"type","zone","region","rmName","bbCode","bbName","bmName","slCode","slName","planCode","premium"};
		int fieldLen[] = {1,2,4,100,5,100,100,7,100,4,15};

		bmmt = CFile.opens("bankmovement@adc");
		nbap = CFile.opens("nbapplication@cbranch");
		dist = CFile.opens("distributor@cunderwrite");
		dism = CFile.opens("distributorEmployee@cunderwrite");
		bkbr = CFile.opens("bankbranch@adc");
		// A second handle on the distributor file, kept on key 3. getData can look up a parent
		// structure through it without moving dist, whose current record it still reads.
		dis3 = CFile.opens("distributor@cunderwrite");
		if (!dis3.start(3)) throw new Exception("cannot start key 3 file " + dis3.name() + " Error:" + dis3.lastError());
		omst = CFile.opens("ordmast@mstpolicy");
		// The first four characters of yyyymm pick the year file. btrn walks it on key 1, while
		// btns on the same file does independent lookups so the walk is not disturbed. btnd opens
		// the file whose name comes from M.dec applied to the year.
		btrn = CFile.opens("banktrans"+yyyymm.substring(0,4)+"@adc");
		if (!btrn.start(1)) throw new Exception("cannot start key 1 file " + btrn.name() + " Error:" + btrn.lastError());
		btns = CFile.opens("banktrans"+yyyymm.substring(0,4)+"@adc");
		btnd = CFile.opens("banktrans"+M.dec(yyyymm.substring(0,4))+"@adc");
		mvsl = CFile.opens("movesale@adc");
		if (!mvsl.start(1)) throw new Exception("cannot start key 1 file " + mvsl.name() + " Error:" + mvsl.lastError());
		refu = CFile.opens("refuse@cunderwrite");
		if (!refu.start(2)) throw new Exception("cannot start key 2 file " + refu.name() + " Error:" + refu.lastError());
		cert = CFile.opens("cert@mortgage");

		temp = new TempMasicFile("rptsalesco",fieldname,fieldLen);
		// These six fields form the row identity that getData rebuilds, padded, when it looks up
		// an existing row.
		temp.keyField(false,true,new String[]{"type","zone","region","bbCode","slCode","planCode"});
		temp.buildTemp();
		// All passes add to or subtract from the same temp rows, so one seller's figures
		// accumulate across passes. moveSalesCase uses bmmt on the key renewCase starts, and
		// incDecCase restarts bmmt after cancelCase moves it to key 6.
		newCase(bankCode,yyyymm);
		renewCase(bankCode,yyyymm);
		moveSalesCase(bankCode,yyyymm);
		cancelCase(bankCode,yyyymm);
		incDecCase(bankCode,yyyymm);

		// Fixed output path, rewritten on each run. The first line holds the field names, each
		// followed by a colon.
		FileOutputStream fout = new FileOutputStream("/tmp/SalesContestData.txt");
		String[] header = temp.layout().fieldName();
		String head = "";
		for(int h=0;h<header.length;h++){
			head = head + header[h] + ":";
		}

		fout.write(M.utos(head+"\n"));
		String rec = "";
		// With no rows, only the header line is written.
		if (temp.fileSize()==0){
			System.out.println("No data for export");
		}
		// One line per temp row, with values in layout order and each followed by a colon. rec is
		// cleared after each write so rows do not run together.
		for (boolean todo = temp.first(); todo; todo = temp.next()) {
			for (int i=0 ; i<header.length ; i++) {
				rec = rec + temp.get(header[i]) + ":";
			}
			fout.write(M.utos(rec+"\n"));
			rec = "";
		}
		fout.close();
		// Returns the temp file name, not the path of the text file.
		return temp.name();
	}

	void newCase(String bankCode,String yyyymm) throws Exception {
		int z = 0;
		System.out.println("newCase...");
	  // The loop seeks bankCode+yyyymm and stops when the bank code or the issue month differs. It
	  // relies on key 4 ordering bmmt by bank code and then issue date.
	  if (!bmmt.start(4)) throw new Exception("cannot start key 4 file " + bmmt.name() + " Error:" + bmmt.lastError());
	  for(boolean found = bmmt.equalGreat(bankCode+yyyymm);
	  		found && bmmt.get("bankCode").compareTo(bankCode) == 0 &&
	  						 bmmt.get("issueDate").substring(0,6).compareTo(yyyymm) == 0;
	  		found = bmmt.next()){
	  		// A case counts only when it has an application, M.itis does not report its
	  		// paymentDate as '0', and its salesID exists in the distributor file. These lookups
	  		// also position nbap and dist for getData.
	  		if(nbap.equal(bmmt.get("tempPolicyNo")) && !M.itis(bmmt.get("paymentDate"),'0') && dist.equal(nbap.get("salesID"))){
				getData(bankCode,true,nbap.get("totalPremium"));
				z++;
				}
			}
		System.out.println("all of newCase... = " + z);
	}

		void renewCase(String bankCode,String yyyymm) throws Exception {
		int b = 0;
		// Key 0 lets bmmt.equal find a movement by bankCode+policyRef. This key is still active
		// when moveSalesCase runs.
		if (!bmmt.start(0)) throw new Exception("cannot start key 0 file " + bmmt.name() + " Error:" + bmmt.lastError());
		System.out.println("renewCase...");
		// For a six-character yyyymm, mmdd is its last two characters, the month. The walk
		// therefore covers every btrn record whose mmdd starts with that month.
		String mmdd = yyyymm.substring(4);
		for(boolean found = btrn.equalGreat(mmdd) ;found && btrn.get("mmdd").startsWith(mmdd);
				found = btrn.next()){
				// Only VK policies with transaction type RW count. The application, the bank
				// movement and the seller must all be found. The credited amount is the
				// transaction premium, not the application total.
				if(btrn.get("policyRef").startsWith("VK") && btrn.get("transType").compareTo("RW") == 0 &&
					 nbap.equal(btrn.get("policyRef")) &&
							bmmt.equal(bankCode + btrn.get("policyRef")) && dist.equal(nbap.get("salesID"))){
					getData(bankCode,true,btrn.get("premium"));
					b++;
					}
			}
		System.out.println("all of renewCase... = " + b);
	}

	void moveSalesCase(String bankCode,String yyyymm) throws Exception {
		System.out.println("moveSalesCase...");
		int a = 0;
		// Key 0 lets nbap be looked up by the moved policy's reference.
		if (!nbap.start(0)) throw new Exception("cannot start key 0 file " + nbap.name() + " Error:" + nbap.lastError());
		for(boolean found = mvsl.equalGreat(yyyymm) ;found && mvsl.get("moveDate").substring(0,6).compareTo(yyyymm) == 0;
				found = mvsl.next()){
				System.out.println("mvsl.get(oldSalesID) " + mvsl.get("oldSalesID") + " bankCode " + bankCode);
				// Characters one to three of the old sales ID must equal the code
				// BankAssure.codeOfBranch gives for this bank. Moves from other banks are skipped.
				if(mvsl.get("oldSalesID").substring(1,4).compareTo(BankAssure.codeOfBranch(bankCode)) == 0){
				System.out.println("mvsl.get(policyRef) " + mvsl.get("policyRef") + nbap.equal(mvsl.get("policyRef")));
						if(nbap.equal(mvsl.get("policyRef"))){
						System.out.println("oldSalesID " + mvsl.get("oldSalesID") + " newSalesID " + mvsl.get("newSalesID"));
						System.out.println("oldLeadID " + mvsl.get("oldLeadID") + " newLeadID " + mvsl.get("newLeadID"));
						System.out.println("bmmt(0) " + bankCode + mvsl.get("policyRef"));
						// A move counts only when the seller or the lead actually changed and the
						// bank movement record exists. bmmt.equal relies on the key 0 that
						// renewCase started.
						if((mvsl.get("oldSalesID").compareTo(mvsl.get("newSalesID")) != 0 ||
								mvsl.get("oldLeadID").compareTo(mvsl.get("newLeadID")) != 0) &&
								bmmt.equal(bankCode + mvsl.get("policyRef"))){
						System.out.println("moveDate " + mvsl.get("moveDate") + " issueDate " + bmmt.get("issueDate"));
							// Only moves in a month later than the issue month, by M.cmps, shift
							// premium between sellers.
							if(M.cmps(mvsl.get("moveDate").substring(0,6),bmmt.get("issueDate").substring(0,6)) > 0){
							System.out.println("dist oldSalesID " + mvsl.get("oldSalesID"));
								// dist is repositioned between the two calls, so the first getData
								// debits the old seller's row and the second credits the new
								// seller's. Only credits increase the count.
								if(dist.equal(mvsl.get("oldSalesID"))){
									getData(bankCode,false,nbap.get("totalPremium"));
									}
								System.out.println("dist newSalesID " + mvsl.get("newSalesID"));
								if(dist.equal(mvsl.get("newSalesID"))){
									getData(bankCode,true,nbap.get("totalPremium"));
									a++;
									}
								}
							}
						}
				}
			}
			System.out.println("all of moveSalesCase... = " + a);
	}

	void cancelCase(String bankCode,String yyyymm) throws Exception {
		System.out.println("cancelCase...");
		int c = 0;
		// Key 6 is walked from bankCode+yyyymm while the bank code matches and the cancellation
		// month equals yyyymm.
		if (!bmmt.start(6)) throw new Exception("cannot start key 6 file " + bmmt.name() + " Error:" + bmmt.lastError());
		for(boolean found = bmmt.equalGreat(bankCode+yyyymm); found && bmmt.get("bankCode").compareTo(bankCode) == 0 &&
																					bmmt.get("cancelDate").substring(0,6).compareTo(yyyymm) == 0;
				found = bmmt.next()){
				// A cancellation counts only when the case owner branch is this bank's branch
				// code, under the case's own seller (dist placed on it for getData).
				if(nbap.equal(bmmt.get("tempPolicyNo")) && nbap.get("caseOwnerBranch").compareTo(BankAssure.codeOfBranch(bankCode)) == 0 && dist.equal(nbap.get("salesID"))){
					// For plans that are not bank MRTA, the premium is deducted when the case was
					// paid. If unpaid, a policy number of all '0' skips it. Otherwise it is
					// deducted when the ordmast status begins with '#' or '*'.
					if(!PlanType.isBankMRTA(nbap.get("planCode"))){
						if(!M.itis(bmmt.get("paymentDate"),'0')){
							getData(bankCode,false,nbap.get("totalPremium"));
							c++;
						} else if(M.itis(nbap.get("policyNo"),'0')){
							continue;
						} else if(omst.equal(nbap.get("policyNo"))) {
							if((omst.get("policyStatus1").charAt(0) == '#') ||
									 (omst.get("policyStatus1").charAt(0) == '*')) {
								getData(bankCode,false,nbap.get("totalPremium"));
								c++;
							}
						}
					} else {
						// For MRTA plans, the certificate is looked up by plan code plus policy
						// number, and status C or V deducts the premium. With no certificate, the
						// premium is deducted only when both payment and issue dates are set.
						if(cert.equal(nbap.get("planCode") + nbap.get("policyNo"))){
							if(cert.get("statCer").charAt(0) == 'C' || cert.get("statCer").charAt(0) == 'V'){
								getData(bankCode,false,nbap.get("totalPremium"));
								c++;
							}
						} else {
							if(!M.itis(bmmt.get("paymentDate"),'0') && !M.itis(bmmt.get("issueDate"),'0')){
								getData(bankCode,false,nbap.get("totalPremium"));
								c++;
							}
						}
					}
				}
			}
			System.out.println("all of cancelCase... = " + c);
	}

	void incDecCase(String bankCode,String yyyymm) throws Exception {
		System.out.println("incDecCase...");
		int i = 0;
		String premium = "000000";
		String mmdd = yyyymm.substring(4);
		// Restores key 0 on bmmt, which cancelCase left on key 6, so the lookup by
		// bankCode+policyRef works.
		if (!bmmt.start(0)) throw new Exception("cannot start key 0 file " + bmmt.name() + " Error:" + bmmt.lastError());
		for(boolean found = btrn.equalGreat(mmdd);found && btrn.get("mmdd").startsWith(mmdd);
					found = btrn.next()){
			System.out.println(" policyRef " +  btrn.get("policyRef") + " transCode " + btrn.get("transCode"));
 	 	// Only VK policies with transaction code R6 count. The change is measured against the
 	 	// policy's NB transaction.
 	 	if(btrn.get("policyRef").startsWith("VK") && btrn.get("transCode").compareTo("R6") == 0){
				System.out.println("btns " + btns.equalGreat(btrn.get("policyRef")) + " btns.name() " + btns.name());
				System.out.println("btnd " + btnd.equalGreat(btrn.get("policyRef")) + " btnd.name() " + btnd.name());
	      // The NB transaction is sought first in the current year file and then in the btnd year
	      // file. The amount posted is the R6 premium minus the NB premium plus extra premium,
	      // through M.subnum and M.addnum.
	      if(btns.equalGreat(btrn.get("policyRef")) && btns.get("transCode").compareTo("NB") == 0){
					System.out.println(" transCode " +  btns.get("transCode") + " btns.name() " + btns.name());
        	// equalGreat can land on a later policy, so the policy reference is compared exactly
        	// before the premium is used.
        	if(btns.get("policyRef").compareTo(btrn.get("policyRef")) == 0){
						premium = M.subnum(btrn.get("premium"),M.addnum(btns.get("premium"),btns.get("extraPremium")));
					}
				}else if(btnd.equalGreat(btrn.get("policyRef")) && btnd.get("transCode").compareTo("NB") == 0){
					System.out.println(" transCode " +  btnd.get("transCode") + " btnd.name() " + btnd.name());
	        if(btnd.get("policyRef").compareTo(btrn.get("policyRef")) == 0){
						premium = M.subnum(btrn.get("premium"),M.addnum(btnd.get("premium"),btnd.get("extraPremium")));
					}
       	}
       	System.out.println("premium " + premium);
 				// A change reported by M.itis as '0' is not posted. Otherwise the case needs the
 				// application, the bank movement and the seller before it is credited.
 				if(!M.itis(premium,'0')){
					System.out.println("equal " + nbap.equal(btrn.get("policyRef")) + " " +
												bmmt.equal(bankCode + btrn.get("policyRef")));
					if(nbap.equal(btrn.get("policyRef")) && bmmt.equal(bankCode + btrn.get("policyRef")) && dist.equal(nbap.get("salesID"))){
						getData(bankCode,true,premium);
						i++;
					}
	     	}
     	}
		}
		System.out.println("all of incDecCase... = " + i);
	}

	/**
	 * Derives the row fields from the current dist, dism, bmmt, bkbr and dis3 records and the nbap
	 * plan. t true adds premium to the row and false subtracts it. The defaults stand when a
	 * lookup fails.
	 */
	void getData(String bankCode,boolean t,String premium) throws Exception {
		System.out.println("getData...");
		String branchCode = "00000";
		String branchName = "";
		String slDefault = "0000000";
		String slName = "";
		String bmName = "";
		String region = "0000";
		String rmName = "";
		String zone = "xx";
		String caseType = "";
		// The seller code drops the employee ID's first character and is set to seven characters.
		String slCode = M.setlen(dist.get("employeeID").substring(1),7);
		// Sellers with strID 'A' need a parent starting with 'B' and an employee record. Otherwise
		// the empty statement leaves caseType empty and no row is written.
		if(dist.get("strID").charAt(0) == 'A'){
			if(!(dist.get("parentStrID").charAt(0) == 'B') || !dism.equal(bankCode+BankAssure.dsEmpID(bankCode,dist.get("employeeID"))));
			else {
				slName = dism.get("firstName") + " " + dism.get("lastName");
				// A blank or all-'0' smeCode makes a bank assurance case, with the branch taken
				// from characters four to eight of parentStrID. Otherwise it is an SME case under
				// smeCode.
				if(bmmt.get("smeCode").trim().length() == 0 || M.itis(bmmt.get("smeCode"),'0')){
		 			caseType = "B"; // bank assure
		 			branchCode = dist.get("parentStrID").substring(4,9);
		 			if(bkbr.equal(bankCode + dist.get("parentStrID").substring(4,9))){
		 				branchName = bkbr.get("bankBranchName").trim();
		 				if(dism.equal(bankCode + bkbr.get("managerID")))
		 					bmName = dism.get("firstName") + " " + dism.get("lastName");
		 			}
		 			// For 'A' sellers the region comes from the parent's own parent through dis3,
		 			// and only when that starts with "D".
		 			if(dis3.equal(dist.get("parentStrID")) && dis3.get("parentStrID").startsWith("D")){
						region = "P" + BankAssure.getRegionCode(bankCode,dis3.get("parentStrID"));
						if(dism.equal(bankCode+BankAssure.dsEmpID(bankCode,dist.get("employeeID")))){
							rmName = dism.get("firstName") + " " + dism.get("lastName");
							}
	    			}
	    		} else {
	     			caseType = "S"; // sme
		 			branchCode = bmmt.get("smeCode"); // bmmt.smeCode
		 			if(dis3.equal(dist.get("parentStrID"))&& dis3.get("parentStrID").startsWith("D"))
	      			region = "P" + BankAssure.getRegionCode(bankCode,dis3.get("parentStrID"));
				}
			}
		}
		else if(dist.get("strID").charAt(0) == 'B') {
	   	if(!dism.equal(bankCode+BankAssure.dsEmpID(bankCode,dist.get("employeeID")))) ;
	   	else {
				slName = dism.get("firstName") + " " + dism.get("lastName");
				if(bmmt.get("smeCode").trim().length() == 0 || M.itis(bmmt.get("smeCode"),'0')){
		 			caseType = "B"; // bank assure
		 			branchCode = dist.get("parentStrID").substring(4,9);
		 			if(bkbr.equal(bankCode + dist.get("parentStrID").substring(4,9))){
		 				branchName = bkbr.get("bankBranchName").trim();
		 				if(dism.equal(bankCode + bkbr.get("managerID")))
		 					bmName = dism.get("firstName") + " " + dism.get("lastName");
		 			}
		 			// For 'B' sellers the direct parentStrID is checked for a "D" prefix instead.
		 			if(dist.get("parentStrID").startsWith("D")){
	      		region = "P" + BankAssure.getRegionCode(bankCode,dist.get("parentStrID"));
		 	 	 		if(dism.equal(bankCode+BankAssure.dsEmpID(bankCode,dist.get("employeeID")))){
							rmName = dism.get("firstName") + " " + dism.get("lastName");
						}
	    			}
	    		} else {
	     			caseType = "S"; // sme
		 			branchCode = bmmt.get("smeCode"); // bmmt.smeCode
		 			if(dist.get("parentStrID").startsWith("D"))
	      			region = "P" + BankAssure.getRegionCode(bankCode,dist.get("parentStrID"));
				}
			}
		}
		// With the default region "0000" the zone becomes "00". A looked-up region gives "P" plus
		// the first character of its code.
		if(region.length() != 0) zone = region.substring(0,2);
		// Sellers that produced no case type are only logged. Their premium is dropped.
		if(caseType.compareTo("S") == 0 || caseType.compareTo("B") == 0 ){
			System.out.println("salesID = " + nbap.get("salesID") + " tempPolicyNo = " + nbap.get("tempPolicyNo") + " policyNo " + nbap.get("policyNo") + " premium " + premium +" get case");
			// The lookup key joins the padded fields in keyField order, with the branch passed
			// through forCloseBranch.
			if(!temp.equal(caseType + zone + TextUtility.fillString(region,4,false) + TextUtility.fillString(forCloseBranch(branchCode),5,false) + slCode + TextUtility.fillString(nbap.get("planCode"),4,false))){ // new case
				System.out.println("new case+++++++++ add temp" + caseType + zone + region + branchCode + slCode + nbap.get("planCode"));
				temp.set(' ');
				temp.set("type",caseType);
				temp.set("zone",zone);
				temp.set("region",region);
				temp.set("rmName",rmName);
				temp.set("bbCode",branchCode);
				temp.set("bbName",branchName);
				temp.set("bmName",bmName);
				temp.set("slCode",slCode);
				temp.set("slName",slName);
				temp.set("planCode",nbap.get("planCode"));
				// A new row starts from zero, so a debit arriving first leaves a
				// negative-direction total.
				temp.set("premium","0000000000");
				if(t)	temp.set("premium",M.addnum("0000000000",premium));
				else	temp.set("premium",M.subnum("0000000000",premium));

				if (!temp.insert()) throw new Exception("can not insert case file " + temp.name() + " Error:" + temp.lastError());
			} else{ //update
				// An existing row accumulates, whichever pass posts to it.
				if(t) temp.set("premium", M.addnum(temp.get("premium"),premium));
				else	temp.set("premium",M.subnum(temp.get("premium"),premium));
				if(!temp.update()) throw new Exception("can not update case file " + temp.name() + " Error:" + temp.lastError());
			}
		} else{
			System.out.println("salesID = " + nbap.get("salesID") + " tempPolicyNo = " + nbap.get("tempPolicyNo") + " policyNo " + nbap.get("policyNo") + " premium " + premium +" cannot get case");
		}
	}

	// maps a bank branch code to the branch code it is reported under
	String  forCloseBranch(String bBranch) throws Exception {
		// Listed codes return their mapped code and every other code comes back unchanged. Several
		// codes share a target, for example 568 and 623 both give 185, so their figures land under
		// one branch.
		System.out.println(" bBranch = " + bBranch);
		if(bBranch.compareTo("602") == 0) return "631";
		else if(bBranch.compareTo("568") == 0)	return "185";
		else if(bBranch.compareTo("519") == 0)	return "532";
		else if(bBranch.compareTo("636") == 0)	return "139";
		else if(bBranch.compareTo("521") == 0)	return "232";
		else if(bBranch.compareTo("601") == 0)	return "307";
		else if(bBranch.compareTo("572") == 0)	return "571";
		else if(bBranch.compareTo("630") == 0)	return "650";
		else if(bBranch.compareTo("563") == 0)	return "476";
		else if(bBranch.compareTo("524") == 0)	return "042";
		else if(bBranch.compareTo("623") == 0)	return "185";
		else if(bBranch.compareTo("627") == 0)	return "684";
		else if(bBranch.compareTo("529") == 0)	return "373";
		else if(bBranch.compareTo("571") == 0)	return "264";
		else if(bBranch.compareTo("455") == 0)	return "299";
		else if(bBranch.compareTo("336") == 0)	return "669";
		else if(bBranch.compareTo("643") == 0)	return "687";
		else if(bBranch.compareTo("559") == 0)	return "696";
		else return bBranch;
	}

}
