/*
 * Moves bank-assurance sales records from a closing bank branch to the branch that takes it over,
 * for each closure listed for a given transfer date. For each closure, process first gives every
 * distributor of the closing branch a sales ID under the receiving branch, either a new
 * distributor record or one the same employee already has there, and stores the old-to-new pairs
 * in a temp table. It then walks the applications and master policies filed under each old sales
 * ID, rewriting sales IDs, agent codes and bank-transaction branch codes and appending job,
 * comment and remark notes. Some updates are queued in temp tables and applied after the scans,
 * and two pipe-delimited detail logs are written at the end. The cursor fields are shared by all
 * methods, so process must open and start them before any helper runs.
 */
package rte.bl.adc;

import java.io.FileOutputStream;

import manit.M;
import manit.Mrecord;

import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.cimb.CIMB;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

//ย้ายสาขา

public class TransferBankBranch {
	/**
	 * Scratch tables created anew by each process call: temp queues nbapplication sales ID
	 * changes, tmp queues banktrans branch changes, datemp and ddtemp collect rows for the detail
	 * logs, and stemp holds the old-to-new sales ID pairs that drive the main loop.
	 */
	TempMasicFile temp,tmp,datemp,ddtemp,stemp;

	//log detail all
	String[] dafield = {"tempPolicyNo","applicationNo","policyNo","applicationStatus","policyStatus","oldBrach","newBranch"},
		     ddfield = {"oldBranch","newBranch","salesID","salesName","oldStrID","newStrID"},
			 tmpfield = {"filename","tempPolicyNo","seq","branchCode"},
			 tempfield = {"tempPolicyNo","salesID"},
			 sfield = {"oldSalesID","newSalesID"};
	/**
	 * Field widths for the name arrays above, paired by position, so each width array must keep
	 * the same length and order as its name array; for example, ddfield's salesName gets width 61.
	 */
	int[] dalen = {8,9,8,1,1,5,5},
		  ddlen = {5,5,10,61,10,10},
		  tmplen = {17,8,3,5},
		  templen = {8,10},
		  slen = {10,10};

	/**
	 * Record cursors shared by all methods. distrb, disnew and dischk are three handles on the
	 * same distributor file, so scanning, appending and duplicate checks keep separate positions.
	 * appln, comunw, jobunw and bnktrn are reopened for each monthly or yearly file.
	 */
	Mrecord clsbrn,distrb,disnew,dischk,nbappl,appln,
			ordmst,bnkbrn,remmst,comunw,jobunw,movsal,
			bankmm,bnktrn,ordms3;

	/**
	 * The optional first argument is the transfer date to process. Without it, the system date is
	 * used.
	 */
	public static void main(String[] argv) {
		if (argv.length>0)
			new TransferBankBranch(argv[0]);
		else
			new TransferBankBranch();
	}
	public TransferBankBranch() {
		// Builds a second instance for today's date. All the work happens inside that constructor,
		// so this object itself stays unused.
		new TransferBankBranch(DateInfo.sysDate());
	}
	public TransferBankBranch(String date) {
		try {
			clsbrn = CFile.opens("closebranch@adc");
			// The loop below stops as soon as transferDate differs from the date, so index 3 is
			// expected to keep closures for the same transfer date together.
			if (clsbrn.start(3) == false)
				throw new Exception("TransferBankBranch >> closebranch@adc is "
							+"cannot start(3) Error "+clsbrn.lastError());
			// When no closure exists for the date, the program exits with status 0 before opening
			// any other file.
			if (clsbrn.equal(date) == false) {
				clsbrn.close();
            	System.out.println("TransferBankBranch not found Branch Close in "
            						+"Today !! Date = "+date);
            	System.exit(0);
			}
            System.out.println("TransferBankBranch Branch = "
        						+clsbrn.get("branchCodeClose")+" Close in Today !! Date = "+date);
            // Positions again on the first closure for the date, because the message above only
            // read it. Each matching row is handled as one closing-to-receiving branch pair, in
            // index order.
            for (boolean cp=clsbrn.equal(date);cp;cp=clsbrn.next()) {
                if (clsbrn.get("transferDate").compareTo(date)!=0)
                    break;

                    process(clsbrn.get("bankCode"),date,
                        	clsbrn.get("branchCodeClose"),
                            clsbrn.get("branchCodeTrans"),
                            clsbrn.get("transferDate"));

			}
			// closeFiles releases the cursors that the last process call left open.
			if (clsbrn!=null) clsbrn.close();
			closeFiles();
		}
		catch (Exception e) {
			// Any failure stops the whole run with exit status 1. This includes the exceptions the
			// helpers throw on a failed insert or update.
			System.out.println("TransferBankBranch error = "+e.getMessage());
			e.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * Runs in a fixed order. It builds the temp tables, opens and starts the cursors, reads both
	 * branch names, and maps the distributors via updateNewSalesID. It then walks the applications
	 * and master policies of each mapped sales ID, applies the queued nbapplication and banktrans
	 * updates, and writes the logs.
	 */
	void process(String bankCode,String date,String branchCodeClose,String branchCodeTrans,String transDate)
		throws Exception
	{
		// New temp tables are created for every closure, so the queues and log rows of one closure
		// are not reused by the next.
		temp = new TempMasicFile("rptsalesco",tempfield,templen);
		temp.keyField(false,false,new String[]{"tempPolicyNo"});
		temp.buildTemp();

		tmp = new TempMasicFile("rptsalesco",tmpfield,tmplen);
		tmp.keyField(false,false,new String[]{"filename","tempPolicyNo","seq"});
		tmp.buildTemp();

		datemp = new TempMasicFile("rptsalesco",dafield,dalen);
		datemp.keyField(true,true,new String[]{"tempPolicyNo"});
		datemp.buildTemp();

		ddtemp = new TempMasicFile("rptsalesco",ddfield,ddlen);
		ddtemp.keyField(true,true,new String[]{"oldBranch","salesID"});
		ddtemp.buildTemp();

		stemp = new TempMasicFile("rptsalesco",sfield,slen);
		stemp.keyField(false,false,new String[]{"oldSalesID"});
		stemp.buildTemp();

		System.out.println("bankCode:"+bankCode+" change BranchCode:"
							+branchCodeClose+" to BranchCode:"+branchCodeTrans);

		// Drops the cursors of any previous closure before reopening them, so their positions and
		// per-month files do not carry over.
		closeFiles();
		distrb = CFile.opens("distributor@cunderwrite");
		disnew = CFile.opens("distributor@cunderwrite");
		dischk = CFile.opens("distributor@cunderwrite");
		nbappl = CFile.opens("nbapplication@cbranch");
		bnkbrn = CFile.opens("bankbranch@adc");
		ordmst = CFile.opens("ordmast@mstpolicy");
		remmst = CFile.opens("remark@mstpolicy");
		movsal = CFile.opens("movesale@adc");
		bankmm = CFile.opens("bankmovement@adc");
        ordms3 = CFile.opens("ordmast@mstpolicy");

		// The indexes started here serve the lookups below: nbappl index 2 and ordms3 index 3 are
		// scanned by salesID, distrb index 4 by parent structure ID, and dischk index 2 by
		// employeeID.
		if (nbappl.start(2)==false)
			throw new Exception("process>nbapplication@cbranch cannot start(2) "
								+"Error "+nbappl.lastError());
		if (distrb.start(4)==false)
			throw new Exception("process>distributor@cunderwrite cannot start(4) "
								+"Error "+distrb.lastError());
		if (dischk.start(2)==false)
			throw new Exception("process>distributor@cunderwrite cannot start(2) "
								+"Error "+dischk.lastError());
		if (ordms3.start(3)==false)
			throw new Exception("process > ordmast@mstpolicy cannot start(3) "
								+"Error "+ordms3.lastError());

		// getBranchName throws when either branch is missing from bankbranch. That aborts the run
		// before any distributor record is created.
		String bankBranchNameClose = getBranchName(bankCode,branchCodeClose),
			   bankBranchNameTrans = getBranchName(bankCode,branchCodeTrans);

		// Fills stemp with one old-to-new pair per distributor under the closing branch.
		// Everything in the loop below is driven by those pairs.
		updateNewSalesID(bankCode,branchCodeClose,branchCodeTrans);

		// Switches distrb to index 0 so each pair's old sales ID can be looked up directly.
		if (distrb.start(0)==false)
			throw new Exception("process>"+distrb.name()+" can't start(0) Error "
			                    +distrb.lastError());
		for (boolean cp=stemp.first();cp;cp=stemp.next()) {
			// A pair whose old sales ID is not found is skipped with a message and gets no log
			// row.
			if (distrb.equal(stemp.get("oldSalesID"))==false) {
				System.out.println(distrb.name()+" not found salesID:"
									+stemp.get("oldSalesID"));
				continue;
			}

			ddtemp.set(' ');
			ddtemp.set("oldBranch",branchCodeClose);
			ddtemp.set("newBranch",branchCodeTrans);
			ddtemp.set("salesID",stemp.get("newSalesID"));
			ddtemp.set("salesName",distrb.get("firstName")+" "+distrb.get("lastName"));
			ddtemp.set("oldStrID",distrb.get("strID"));
			// The new structure ID uses characters 5 to 9 of the 10-character new sales ID. For
			// example, a new ID ending in "00042" gives "A", then the bank's branch code, then
			// "00042" and "Z".
			ddtemp.set("newStrID","A"+BankAssure.codeOfBranch(bankCode)
			                      +stemp.get("newSalesID").substring(5,10)+"Z");
			if (ddtemp.insert()==false)
				throw new Exception("ddtemp cannot Insert new salesID = "+disnew.get("salesID")
									+" new strID = "+"A"+BankAssure.codeOfBranch(bankCode)
									+stemp.get("newSalesID").substring(5,10)+"Z"
									+" Error:"+ddtemp.lastError());

			// equalGreat lands on the first application at or after the old sales ID. The loop
			// ends at the first application with a different sales ID.
			for (boolean cp1=nbappl.equalGreat(distrb.get("salesID"));cp1;cp1=nbappl.next()) {
				if (nbappl.get("salesID").compareTo(distrb.get("salesID"))!=0)
					break;
				if(nbappl.get("policyNo").compareTo("39927926")==0){
					System.out.println(nbappl.name()+" found 39927926 1");
				}
				// Applications whose number is all zeros are skipped with a message and get no log
				// row.
				if (M.itis(nbappl.get("applicationNo"),'0')) {
					System.out.println(nbappl.name()+" applicationNo is 0"
										+" tempPolicyNo is "+nbappl.get("tempPolicyNo"));
					continue;
				}
				
				// The monthly appln, comment and job files are chosen by the application's yymm.
				// They are closed and reopened for every application, even when the month repeats.
				if (appln!=null) appln.close();
				if (comunw!=null) comunw.close();
				if (jobunw!=null) jobunw.close();
				appln  = CFile.opens("appln"+nbappl.get("yymm")+"@cunderwrite");
				comunw = CFile.opens("comment"+nbappl.get("yymm")+"@cunderwrite");
				jobunw = CFile.opens("job"+nbappl.get("yymm")+"@cunderwrite");
				if(nbappl.get("policyNo").compareTo("39927926")==0){
					System.out.println(nbappl.name()+" found 39927926 2");
				}
				if (appln.equal(nbappl.get("applicationNo"))==false) {
					System.out.println("Not Found applicationNo:"
										+nbappl.get("applicationNo")+" in "
										+appln.name());
					continue;
				}
				if(nbappl.get("policyNo").compareTo("39927926")==0){
					System.out.println(nbappl.name()+" found 39927926 3");
				}
				System.out.println(appln.name()+" applicationNo: "+appln.get("applicationNo")
									+" stat:"+appln.get("status"));


				// Every application found in appln is logged, whatever its status, before the
				// status filters below. A failed datemp insert aborts the run.
				datemp.set(' ');
				datemp.set("tempPolicyNo",nbappl.get("tempPolicyNo"));
				datemp.set("applicationNo",appln.get("applicationNo"));
				datemp.set("policyNo",appln.get("policyNo"));
				datemp.set("applicationStatus",nbappl.get("applicationStatus"));
				datemp.set("policyStatus",appln.get("status"));
				datemp.set("oldBrach",branchCodeClose);
				datemp.set("newBranch",branchCodeTrans);

				if (datemp.insert()==false)
					throw new Exception("process >> datemp cannot Insert tempPolicyNo:"
										+nbappl.get("tempPolicyNo")+" applicationNo:"
										+appln.get("applicationNo")+" policyNo:"
										+appln.get("policyNo")+" applicationStatus:"
										+nbappl.get("applicationStatus")+" policyStatus:"
										+appln.get("status")+" oldBrach:"+branchCodeClose
										+" newBranch:"+branchCodeTrans+" Error "
										+datemp.lastError());
				
				//ตัด Apps A,D,C,S,N ออกไปก่อน
				if ("MNO".indexOf(appln.get("status"))<0) {
					System.out.println("status "+appln.get("status")
										+" applicationNo:"+appln.get("applicationNo")
										+" in:"+appln.name());
				    if(nbappl.get("policyNo").compareTo("39927926")==0){
						System.out.println(nbappl.name()+" found 39927926 4");
					}
					continue;
				}

				//Master Movement
				if ("MNO".indexOf(appln.get("status"))==0) {
					System.out.println("appln PolicyNo:"+appln.get("policyNo")+"add master");
					mastProcess(appln.get("policyNo"),stemp.get("newSalesID"),branchCodeClose,bankBranchNameClose,transDate,branchCodeTrans,bankBranchNameTrans);
					continue;
				}

				//Apps Movement
				if ("O".indexOf(appln.get("status"))==0) {
					System.out.println(nbappl.name()+" applicationStatus:"+nbappl.get("applicationStatus"));
					if ("R".indexOf(nbappl.get("applicationStatus"))==0)
						continue;
				}

				// bankmovement is keyed by bank code plus tempPolicyNo. A row with a non-zero
				// issueDate skips the application, while a missing row lets processing continue.
				if (bankmm.equal(bankCode+nbappl.get("tempPolicyNo"))==false) {
					System.out.println("bankmovement@adc not found TempPolicyNo"+nbappl.get("tempPolicyNo"));
				} else {
					System.out.println("bankmovement@adc found"+nbappl.get("tempPolicyNo"));
					System.out.println("submitApp:  "+bankmm.get("submitApp"));
					System.out.println("faxApp:     "+bankmm.get("faxApp"));
					System.out.println("issueDate:  "+bankmm.get("issueDate"));
					System.out.println("cancelDate: "+bankmm.get("cancelDate"));

					if (M.itis(bankmm.get("issueDate"),'0')==false)
						continue;
				}
				// appProcess writes the job and comment notes while appln still holds the old
				// agent.
				appProcess(appln.get("applicationNo"),branchCodeClose,bankBranchNameClose,transDate,branchCodeTrans,bankBranchNameTrans);

				System.out.println(appln.name()+" Update PolicyNo:"+appln.get("policyNo")
											+" agent:"+appln.get("agent")+" chang agent to"
											+appln.get("agent").substring(0,3)+branchCodeTrans);
				// The agent keeps its first three characters, and the receiving branch code
				// replaces the rest. For example, agent "XYZ11111" with branch "22222" becomes
				// "XYZ22222".
				appln.set("agent",appln.get("agent").substring(0,3)+branchCodeTrans);
	           	if (appln.update()==false)
                	throw new Exception("process>>"+appln.name()+" cannot Update PolicyNo:"
									+appln.get("policyNo")+" agent:"
									+appln.get("agent")+" chang agent to"
									+appln.get("agent").substring(0,3)
									+branchCodeTrans+" Error "+appln.lastError());

               	System.out.println(nbappl.name()+" Update TempPolicyNo"+nbappl.get("tempPolicyNo")
								+" to "+movsal.name()+" & banktrans"+"YYYY@adc");
               
				// banktrans files are yearly. The first year is "25" followed by the first two
				// yymm digits, so yymm "6503" starts at "2565", and years run up to the first four
				// characters of date. A yymm of "0000" skips the loop entirely.
				for (String year = "25"+nbappl.get("yymm").substring(0,2);
					 M.cmps(year,date.substring(0,4))<=0 && M.cmps(nbappl.get("yymm"),"0000")!=0;
					 year=M.inc(year)) {
		           	if (bnktrn!=null) bnktrn.close();
		           	bnktrn = CFile.opens("banktrans"+year+"@adc");
               
       		        // Only this tempPolicyNo's transactions that still carry the closing branch
       		        // code are queued in tmp. updateBtrn applies them after all scans.
       		        for (boolean cp3=bnktrn.equalGreat(nbappl.get("tempPolicyNo"));cp3;cp3=bnktrn.next()) {
            	   	       if (bnktrn.get("policyRef").compareTo(nbappl.get("tempPolicyNo"))!=0) break;
                   	       if (M.cmps(bnktrn.get("branchCode"),branchCodeClose)==0) {
                            tmp.set(' ');
                            tmp.set("filename",bnktrn.name());
                            tmp.set("tempPolicyNo",nbappl.get("tempPolicyNo"));
                            tmp.set("seq",bnktrn.get("seqNo"));
                            tmp.set("branchCode",branchCodeTrans);
    
    	                    if (tmp.insert()==false)
        	                    	throw new Exception("process >> tmp cannot insert "
                               							+"TempPolicy"+nbappl.get("tempPolicyNo")
                               							+" seq:"+bnktrn.get("seqNo")
                               							+" branch:"+branchCodeTrans
                               							+" Error "+tmp.lastError());
                   	       }
        	        }
				}

				// For each movesale row of this tempPolicyNo, whichever of newSalesID or
				// oldSalesID equals the application's current sales ID is replaced with the new
				// one. newSalesID is checked first, so a row matching both only has newSalesID
				// changed.
				for (boolean cp2=movsal.equalGreat(nbappl.get("tempPolicyNo"));cp2;cp2=movsal.next()) {
           	        if (movsal.get("policyRef").compareTo(nbappl.get("tempPolicyNo"))!=0) break;
	       	        if (movsal.get("newSalesID").compareTo(nbappl.get("salesID"))==0) {
                	   		System.out.println("movesale update TempPolicyNo:"+movsal.get("policyRef")
                	   							+" newSalesID:"+movsal.get("newSalesID")+" to "
                	   							+stemp.get("newSalesID"));
                   			movsal.set("newSalesID",stemp.get("newSalesID"));
                   	       if (movsal.update()==false)
                   	       	        throw new Exception("process>>"+movsal.name()
                   	       							+" cannot Update TempPolicyNo:"
                   	       							+nbappl.get("tempPolicyNo")
                   	       							+" newSalesID "+nbappl.get("salesID"));
	       	        } else if (movsal.get("oldSalesID").compareTo(nbappl.get("salesID"))==0) {
    
	                   		System.out.println("movesale update PolicyNo:"+movsal.get("policyRef")
                   								+" oldSalesID:"+movsal.get("oldSalesID")+" to "
                   							    +stemp.get("newSalesID"));
                   			movsal.set("oldSalesID",stemp.get("newSalesID"));
                   	       if (movsal.update()==false)
                   	       	        throw new Exception("process>>"+movsal.name()
                   	       							+" cannot Update TempPolicyNo:"
                   	       							+nbappl.get("tempPolicyNo")
                   	       							+" oldSalesID "
                   	       							+nbappl.get("salesID"));
                   	} else {
    
	                   		System.out.println("movesale found oldSalesID:"+movsal.get("oldSalesID")
                   							   +"newSalesID:"+movsal.get("newSalesID"));
	       	        }
				}

                	// The nbapplication sales ID change is only queued here. updateNbap applies it
                	// after the scan over nbappl, whose index 2 is ordered by sales ID, has
                	// finished. A duplicate tempPolicyNo in temp makes the insert fail and aborts
                	// the run.
                	temp.set(' ');
                	temp.set("tempPolicyNo", nbappl.get("tempPolicyNo"));
                	temp.set("salesID", stemp.get("newSalesID"));
                	if (temp.insert()==false)
               	        throw new Exception("process >> temp cannot insert TempPolicy"
                        	                +nbappl.get("tempPolicyNo")+" salesID "+stemp.get("newSalesID")
                           	                +" Error "+temp.lastError());
            
			}

            System.out.println("out1 nbapplication@cbranch Update TempPolicy"+nbappl.get("tempPolicyNo")
            					+" policy:"+nbappl.get("policyNo")+" nbapp-salesID "+nbappl.get("salesID")
            					+" distrb-salesID "+distrb.get("salesID"));

            // Every master policy still filed under the old sales ID gets the new sales ID and a
            // remark, including policies already handled through status M above. For those,
            // chkRemark stops the remark lines from being added twice.
            for (boolean cp2=ordms3.equalGreat(distrb.get("salesID"));cp2;cp2=ordms3.next()) {
                if (ordms3.get("salesID").compareTo(distrb.get("salesID"))!=0) break;
                System.out.println(ordms3.name()+" policyNo:"+ordms3.get("policyNo")+" oldSalesID:"+ordms3.get("salesID")+" newSalesID:"+stemp.get("newSalesID"));
                mastProcess(ordms3.get("policyNo"),stemp.get("newSalesID"),branchCodeClose,bankBranchNameClose,transDate,branchCodeTrans,bankBranchNameTrans);
           }
       }
       // The queued nbapplication and banktrans updates run only after all pairs are done, and the
       // two detail logs follow.
       updateNbap();
       updateBtrn();

       printDetail(date,branchCodeClose,branchCodeTrans);
	}

	/**
	 * Closes every shared cursor except clsbrn and sets each to null, so the null checks in
	 * process and the next closeFiles call skip them.
	 */
	private void closeFiles() throws Exception {
		Mrecord[] files = {distrb,disnew,dischk,nbappl,bnkbrn,ordmst,remmst,appln,
						   bankmm,comunw,jobunw,movsal,bnktrn,ordms3};
		for (int i=0;i<files.length;i++)
			if (files[i]!=null) files[i].close();
		distrb = disnew = dischk = nbappl = bnkbrn = ordmst = remmst = appln = null;
		bankmm = comunw = jobunw = movsal = bnktrn = ordms3 = null;
	}

	/**
	 * Returns the trimmed branch name for a bank and branch code, or throws when bankbranch has no
	 * such entry.
	 */
	String getBranchName(String bankCode,String branchCode)
		throws Exception
	{
		// For CIMB before its conversion, a five-character branch code is cut to its last three
		// characters for the lookup, so "01234" becomes "234". The caller's code is not changed.
		if (bankCode.compareTo(BankAssure.CIMB)==0 && !CIMB.afterConvert()) {
			if (branchCode.trim().length()==5) branchCode = branchCode.substring(2,5);
		}
		if (bnkbrn.equal(bankCode+branchCode)==false)
            throw new Exception("TransferBankBranch >> Not found "
            					+"branchCode "+branchCode+"in bankbranch@adc ");
        return bnkbrn.get("bankBranchName").trim();
	}

	/**
	 * Applies each queued tmp row in tmp's key order of file name, tempPolicyNo and seq. Rows from
	 * the same yearly file are therefore adjacent, and the file is reopened only when the name
	 * changes. It starts from the bnktrn cursor that process left on its last yearly file. Rows no
	 * longer found are skipped without a message.
	 */
	void updateBtrn()
		throws Exception
	{
		for (boolean cp=tmp.first();cp;cp=tmp.next()) {
			if (bnktrn.name().compareTo(tmp.get("filename"))!=0) {
				bnktrn.close();
				bnktrn = CFile.opens(tmp.get("filename"));
			}
            if (bnktrn.equal(tmp.get("tempPolicyNo")+tmp.get("seq"))==false) {
            	continue;
            }
            bnktrn.set("branchCode",tmp.get("branchCode"));
            if (bnktrn.update()==false)
            	throw new Exception("updateBtrn() >> "+bnktrn.name()+" cannot "
            						+"Update TempPolicy"+temp.get("tempPolicyNo")
            						+" salesID "+temp.get("salesID")+" Error "
            						+bnktrn.lastError());
		}
	}

	/**
	 * Applies each queued sales ID from temp to nbapplication, looked up by tempPolicyNo on index
	 * 0. Unlike updateBtrn, a record that is no longer found throws.
	 */
	void updateNbap()
		throws Exception
	{
		if (nbappl.start(0)==false)
			throw new Exception("process>nbapplication@cbranch cannot start(0) "
									+"Error "+nbappl.lastError());
		for (boolean cp=temp.first();cp;cp=temp.next()) {
			if (nbappl.equal(temp.get("tempPolicyNo"))==false)
				throw new Exception("updateNbap> cannot equal"
											+temp.get("tempPolicyNo")
											+" in nbapplication@cbranch");
            System.out.println("nbapplication@cbranch Update TempPolicy"+temp.get("tempPolicyNo")
            								+" old salesID "+nbappl.get("salesID")+" new salesID "+temp.get("salesID"));
			nbappl.set("salesID",temp.get("salesID"));
			if (nbappl.update()==false)
				throw new Exception("updateNbap() >> nbapplication@cbranch cannot "
									+"Update TempPolicy"+temp.get("tempPolicyNo")
									+" salesID "+temp.get("salesID")+" Error "
									+nbappl.lastError());
		}
	}

	String getNewSalesID(String bankCode,String oldSalesID)
		throws Exception
	{
		if (oldSalesID.length()!=0)
			return "C"+BankAssure.codeOfBranch(bankCode)+M.inc(oldSalesID.substring(4));
			//get max bank area
		for (boolean cp=disnew.last();cp;cp=disnew.previous()) {
			if (disnew.get("salesID").startsWith("C"
									+BankAssure.codeOfBranch(bankCode))==true)
				break;
            System.out.println("salesID = "+disnew.get("salesID"));
		}
		return "C"+BankAssure.codeOfBranch(bankCode)
						+M.inc(disnew.get("salesID").substring(4));
	}

	/**
	 * Returns true when any record with this employee ID already has the receiving branch's parent
	 * structure ID. In that case dischk stays on that record, so the caller can read its salesID.
	 */
	boolean checkDistributorUpdate(String bankCode,String branchCodeTrans,String employeeID)
		throws Exception
	{
		// Steps forward while employeeID matches, so every record of the employee is checked, not
		// just the first.
		for (boolean cp=dischk.equal(employeeID);cp;cp=dischk.next()) {
       		if (dischk.get("employeeID").compareTo(employeeID)!=0)
            	break;
            if (dischk.get("parentStrID").compareTo("B"+bankCode+branchCodeTrans+"V")==0) {
           	    System.out.println("have employeeID:"+employeeID+" new salesID:"
           	    					+dischk.get("salesID")+" old parentStrID"
           	    					+dischk.get("parentStrID")+" new parentStrID:B"
           	    					+bankCode+branchCodeTrans+"V in "
           	    					+distrb.name()
           	    					+" cannot update!!!");
           	    return true;
            }
        }

		return false;
	}

	/**
	 * Walks the distributors whose parent structure ID is the closing branch's "B", bank code,
	 * branch code, "V" key. For each one it either reuses the employee's existing record under the
	 * receiving branch or inserts a copy with a new sales ID there. Each old-to-new pair is
	 * written to stemp.
	 */
	void updateNewSalesID(String bankCode,String branchCodeClose,String branchCodeTrans)
		throws Exception
	{
		String oldSalesID = "",newSalesID = "";
		// When the group is missing, only a message is printed. The while condition then decides
		// from whatever parentStrID distrb holds.
		if (distrb.equal("B"+bankCode+branchCodeClose+"V")==false)
			System.out.println("not found B"+bankCode+branchCodeClose+"V in "
								+distrb.name());

		while (distrb.get("parentStrID").compareTo("B"+bankCode
											+branchCodeClose+"V")==0) {
			// On the first pass oldSalesID is still empty, so the cursor is set to the group's
			// first record. Later passes hold a 10-character ID and keep the position set at the
			// end of the previous pass.
			if (oldSalesID.trim().length()!=10)
				distrb.equal("B"+bankCode+branchCodeClose+"V");
			oldSalesID = distrb.get("salesID");

			// An employee who already has a record under the receiving branch is mapped to that
			// existing sales ID, and no new record is inserted.
			if (checkDistributorUpdate(bankCode,branchCodeTrans,distrb.get("employeeID"))) {
                   	    System.out.println(" found oldSalesID:"+oldSalesID
                        					+" newSalesID:"+dischk.get("salesID"));
                   	    stemp.set(' ');
                   	    stemp.set("oldSalesID",oldSalesID);
                   	    stemp.set("newSalesID",dischk.get("salesID"));
                   	    if (stemp.insert()==false)
                   	        throw new Exception("stemp can't Insert "+oldSalesID+" "
                   	        					+newSalesID+" Error:"+stemp.lastError());
            	if (!distrb.next()) break;
           		continue;
            }

			// Scans disnew backward from its last record to the highest sales ID starting with "C"
			// plus the bank's branch code. The new ID is that prefix plus the increment of
			// everything after the fourth character. Each inserted record becomes the next pass's
			// highest, so the IDs keep climbing.
			for (boolean cp=disnew.last();cp;cp=disnew.previous()) {
			//get max bank area
				if (disnew.get("salesID").startsWith("C"
									+BankAssure.codeOfBranch(bankCode))==true)
					break;
			}
			newSalesID = "C"+BankAssure.codeOfBranch(bankCode)
						+M.inc(disnew.get("salesID").substring(4));

	       System.out.println("new salesID:"+newSalesID+" parentStrID:B"+bankCode
	       						+branchCodeTrans+"V");
	       // Clears the buffer and copies the personal fields, then files the copy under the
	       // receiving branch's parent structure ID.
	       disnew.set(' ');
	        
	       disnew.set("salesID",newSalesID);
	       disnew.set("preName",distrb.get("preName"));
	       disnew.set("firstName",distrb.get("firstName"));
	       disnew.set("lastName",distrb.get("lastName"));
	       disnew.set("license",distrb.get("license"));
	       disnew.set("validDate",distrb.get("validDate"));
	       disnew.set("employeeID",distrb.get("employeeID"));
	       // As in the ddtemp row, the structure ID takes the last five characters of the
	       // 10-character new sales ID.
	       disnew.set("strID","A"+BankAssure.codeOfBranch(bankCode)
	                               +newSalesID.substring(5,10)+"Z");
	       disnew.set("parentStrID","B"+bankCode+branchCodeTrans+"V");
	       disnew.set("type",distrb.get("type"));

           if (disnew.insert()==false)
           	throw new Exception("newSalesID>>"+disnew.name()+" cannot Insert Error "+disnew.lastError());

           stemp.set(' ');
           stemp.set("oldSalesID",oldSalesID);
           stemp.set("newSalesID",newSalesID);
           if (stemp.insert()==false)
               throw new Exception("stemp can't Insert "+oldSalesID
                                		+" "+newSalesID+" Error:"+stemp.lastError());
           // Seeks again from the start of the closing branch's group to the record just copied,
           // then steps one past it, so the loop resumes with the next distributor. When next
           // fails, the loop ends.
           if (oldSalesID.trim().length()==10) {
          		//go to next
           		for (boolean cp=distrb.equal("B"+bankCode+branchCodeClose
                                       				+"V");cp;cp=distrb.next()) {
               		if (distrb.get("salesID").compareTo(oldSalesID)==0)
               		    break;
           	}
           	if (!distrb.next()) break;
	   }
		}
	}
    
	/**
	 * Adds a job note and a comment for the application, both using the number after its last job
	 * sequence. When chkJob finds a matching AK job, the application gets neither.
	 */
	void appProcess(String applicationNo,String branchCodeClose,String bankBranchNameClose,String transDate,String branchCodeTrans,String bankBranchNameTrans)
		throws Exception
	{
		// searchLastSeq returns "00" when the application has no job rows, so the first note gets
		// the increment of "00".
		String seq = searchLastSeq("job",applicationNo);

		System.out.println(jobunw.name()+" applicationNo "+applicationNo
							+" seq "+M.inc(seq)+" Msg "
							+M.stou("\u00e2\u00cd\u00b9\u00ca\u00d2\u00a2\u00d2 ")+branchCodeTrans
							+" "+bankBranchNameTrans);
		System.out.println(comunw.name()+" applicationNo "+applicationNo
							+" seq "+M.inc(seq)+" Msg "
							+M.stou("\u00bb\u00d4\u00b4\u00ca\u00d2\u00a2\u00d2 ")+branchCodeClose
							+" "+bankBranchNameClose);
		System.out.println(appln.name()+" PolicyNo:"
							+appln.get("policyNo")+" agent:"
							+appln.get("agent")+" chang agent to"
							+appln.get("agent").substring(0,3)+branchCodeTrans);
		if (chkJob(applicationNo,M.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00bb\u00d4\u00b4 ")+DateInfo.formatDate(1,transDate)
					+M.stou(" / \u00bb\u00d4\u00b4\u00ca\u00d2\u00a2\u00d2")+branchCodeClose+" / "+bankBranchNameClose,transDate))
			return ;
		jobProcess(applicationNo,M.inc(seq),M.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00bb\u00d4\u00b4 ")+DateInfo.formatDate(1,transDate)
					+M.stou(" / \u00bb\u00d4\u00b4\u00ca\u00d2\u00a2\u00d2")+branchCodeClose+" / "+bankBranchNameClose,transDate);
		cmntProcess(applicationNo,M.inc(seq),M.stou(" / \u00ca\u00d2\u00a2\u00d2\u00c3\u00d1\u00ba\u00e2\u00cd\u00b9 / ")+branchCodeTrans+" / "+bankBranchNameTrans);
	}

	/**
	 * Writes one comment line, always line "001", under the given sequence.
	 */
	void cmntProcess(String applicationNo,String seq,String message)
		throws Exception
	{
		comunw.set(' ');
		comunw.set("applicationNo",applicationNo);
		comunw.set("seqNo",seq);
		comunw.set("lineNo","001");
		comunw.set("detail",message);
		if (comunw.insert()==false)
			throw new Exception("cmntProcess>>"+comunw.name()
							+" cannot Insert AppNo:"+applicationNo+" Error "+comunw.lastError());
	}

	/**
	 * Writes a job row with process code "AK" and both send and receive dates set to the transfer
	 * date, which is what chkJob looks for.
	 */
	void jobProcess(String applicationNo,String seq,String message,String transDate)
		throws Exception
	{
		jobunw.set(' ');
		jobunw.set("applicationNo",applicationNo);
		jobunw.set("seqNo",seq);
		jobunw.set("processNo","AK");
		jobunw.set("sendDate",transDate);
		jobunw.set("psReceiveDate",transDate);
		jobunw.set("returnDate",M.setlen("0",8));
		jobunw.set("remark",message);
		jobunw.set("reserve"," ");
		if (jobunw.insert()==false)
			throw new Exception("jobProcess>>"+jobunw.name()
									+" cannot Insert AppNo:"+applicationNo+" Error "+jobunw.lastError());
	}

	/**
	 * Scans the application's job rows from sequence "01". An AK row counts only if its send or
	 * receive date equals the transfer date or its returnDate is all zeros, and its trimmed remark
	 * equals the message.
	 */
	boolean chkJob(String applicationNo,String message,String transDate)
		throws Exception
	{
		for (boolean cp=jobunw.equal(applicationNo+"01");cp;cp=jobunw.next()) {
			if (jobunw.get("applicationNo").compareTo(applicationNo)!=0)
				break;
			if (jobunw.get("processNo").compareTo("AK")!=0)
				continue;
			if (!(M.cmps(jobunw.get("sendDate"),transDate)==0 || M.cmps(jobunw.get("psReceiveDate"),transDate)==0 || M.itis(jobunw.get("returnDate"),'0')))
				continue;
			if (jobunw.get("remark").trim().compareTo(message.trim())==0)
				return true;
		}
		return false;
	}

	/**
	 * Sets the master policy's sales ID, then appends the transfer remark. A missing policy only
	 * prints a message. The sales ID is written even when the remark turns out to exist already.
	 */
	void mastProcess(String policyNo,String salesID,String branchCodeClose,String bankBranchNameClose,String trasferDate,String branchCodeTrans,String bankBranchNameTrans)
		throws Exception
	{
		if (ordmst.equal(policyNo)==false) {
			System.out.println("ordmast@mstpolicy not found PolicyNo"
								+policyNo+" salesID "+salesID);
			return;
		}
		if(ordmst.get("policyNo").compareTo("39927926")==0){
			System.out.println(nbappl.name()+" found 39927926 5");
		}
		String message = M.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00bb\u00d4\u00b4 ")+DateInfo.formatDate(1,trasferDate)
							+M.stou(" / \u00bb\u00d4\u00b4\u00ca\u00d2\u00a2\u00d2")
							+branchCodeClose+" / "+bankBranchNameClose
							+M.stou(" / \u00ca\u00d2\u00a2\u00d2\u00c3\u00d1\u00ba\u00e2\u00cd\u00b9 / ")
							+branchCodeTrans+" / "+bankBranchNameTrans;
		ordmst.set("salesID",salesID);
		if(ordmst.get("policyNo").compareTo("39927926")==0){
			System.out.println(nbappl.name()+" found 39927926 6"+" sales update:"+salesID);
		}
		if (ordmst.update()==false)
			throw new Exception("mastProcess>>ordmast@mstpolicy cannot Update PolicyNo"
								+policyNo+" salesID "+salesID+" Error "+ordmst.lastError());

		// Starts from the last sequence found among the policy's remarks, scanning from department
		// 12 sequence 001. It is "000" when none exist.
		String seq = searchLastSeq("remark",policyNo);
		System.out.println("ordmast@mstpolicy Update PolicyNo"+policyNo+" salesID "+salesID);

		System.out.println("remark@mstpolicy PolicyNo:"+policyNo+" Message:"+message+" seq:"+M.inc(seq));

		// long messages are split into two remark lines
		if (message.length()<100) {
			// Messages of 100 characters or more are split into two lines at sequence+1 and
			// sequence+2. remkProcess may skip either line as a duplicate, but the numbering stays
			// fixed.
			remkProcess(policyNo,M.inc(seq),message);
		} else {
			remkProcess(policyNo,M.inc(seq),M.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00bb\u00d4\u00b4 ")+DateInfo.formatDate(1,trasferDate)
					+M.stou(" / \u00bb\u00d4\u00b4\u00ca\u00d2\u00a2\u00d2")+branchCodeClose+" / "+bankBranchNameClose);
			remkProcess(policyNo,M.inc(M.inc(seq)),M.stou(" \u00ca\u00d2\u00a2\u00d2\u00c3\u00d1\u00ba\u00e2\u00cd\u00b9 / ")+branchCodeTrans
					+" / "+bankBranchNameTrans);
		}
	}

	void remkProcess(String policyNo,String seq,String message)
		throws Exception
	{
		// An identical remark already on the policy stops the insert, so rerunning the same
		// transfer does not repeat lines.
		if (chkRemark(policyNo,message))
			return;
		remmst.set(' ');
		remmst.set("policyNo",policyNo);
		remmst.set("department","12");
		remmst.set("sequence",seq);
		remmst.set("message",message);
		if (remmst.insert()==false)
			throw new Exception("remkProcess>>remark@mstpolicy cannot Insert PolicyNo:"
								+policyNo+" Error "+remmst.lastError());
    }

	boolean chkRemark(String policyNo,String message)
		throws Exception
	{
		// The scan runs until policyNo changes, so remarks of departments after 12 are compared
		// too.
		for (boolean cp=remmst.equal(policyNo+"12001");cp;cp=remmst.next()) {
			if (remmst.get("policyNo").compareTo(policyNo)!=0)
				break;

			if (remmst.get("message").trim().compareTo(message.trim())==0)
				return true;
		}
		return false;
	}

    /**
     * Returns the sequence of the last row scanned for the key, which is the highest in key order.
     * It returns "" for an unknown type.
     */
    String searchLastSeq(String type,String key)
    	throws Exception
    {
    	String seq = "";
    	if (type.compareTo("job")==0) {
    		seq = "00";
    		for (boolean cp=jobunw.equal(key+"01");cp;cp=jobunw.next()) {
        		if (jobunw.get("applicationNo").compareTo(key)!=0)
        			break;
        		seq = jobunw.get("seqNo");
    		}
    	} else if (type.compareTo("remark")==0) {
    		seq = "000";
    		for (boolean cp=remmst.equal(key+"12001");cp;cp=remmst.next()) {
        		if (remmst.get("policyNo").compareTo(key)!=0)
        			break;
        		seq = remmst.get("sequence");
        	}
    	}
    	return seq;
    }

	/**
	 * Writes the application and distributor logs under /logfile/banca/, named by transfer date
	 * and both branch codes. Each file has a header of field names followed by one pipe-delimited
	 * row per temp record, in key order.
	 */
	void printDetail(String transDate,String branchCodeClose,String branchCodeTrans)
		throws Exception
	{
		String path = "/logfile/banca/";
		String dafile = "Detail_Applicationi"+transDate+"_"+branchCodeClose+"_"+branchCodeTrans+".txt";
		String ddfile = "Detail_Distributor"+transDate+"_"+branchCodeClose+"_"+branchCodeTrans+".txt";

		//datemp ...................
		System.out.println("printting Detail_Application.txt ...");
		// FileOutputStream replaces any earlier file with the same name, so a rerun for the same
		// date and branches overwrites its log.
		FileOutputStream dastream = new FileOutputStream(path+dafile);
		String[] dastr = datemp.layout().fieldName();
		String layoutappl = "";
		for (int i=0;i<dastr.length;i++)
			layoutappl += dastr[i]+"|";
		dastream.write(M.utos(layoutappl+"\n"));
		String s = "";
		// An empty datemp only prints a message, and the file is still written with its header
		// line.
		if (datemp.fileSize()==0)
			System.out.println("No data for export Detail_Application.txt");
		for (boolean cp=datemp.first();cp;cp=datemp.next()) {
			for (int i=0;i<dastr.length;i++)
				s += datemp.get(dastr[i])+"|";
			dastream.write(M.utos(s+"\n"));
			s="";
		}
		dastream.close();
		//ddtemp .................................
		System.out.println("printting Distributor.txt...");
		// The distributor log follows the same pattern from ddtemp's layout and rows.
		FileOutputStream ddstream = new FileOutputStream(path+ddfile);

		String[] ddstr = ddtemp.layout().fieldName();
		String layoutdist = "";
		for (int i=0;i<ddstr.length;i++)
			layoutdist += ddstr[i]+"|";
		ddstream.write(M.utos(layoutdist+"\n"));
		if (ddtemp.fileSize()==0)
			System.out.println("No data for export Detail_Distributor.txt");
		for (boolean cp=ddtemp.first();cp;cp=ddtemp.next()) {
			for (int i=0;i<ddstr.length;i++)
				s += ddtemp.get(ddstr[i])+"|";
			ddstream.write(M.utos(s+"\n"));
			s="";
		}
		ddstream.close();
	}
	
}
