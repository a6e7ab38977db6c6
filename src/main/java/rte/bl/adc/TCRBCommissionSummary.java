/*
 * Builds a commission summary report in a temporary keyed file and hands it to the report
 * framework. makeReport reads the parameters and opens the receive, policy master, name,
 * first-issue, submit and distributor files, plus the daily files for the given month and the
 * month before. It then builds the temp file keyed on bankBranch, year, planCode and policyNo, and
 * calls commissionSummary, which fills it in two passes. If neither pass inserts a row, one
 * placeholder row is written. Status 1 is recorded on success and 9 on any exception, and the
 * finally block closes the files, swallowing close errors.
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;
import manit.Record;

import rte.InterfaceRpt;
import rte.RteRpt;
import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.prename.Prename;
import utility.support.DateInfo;

public class TCRBCommissionSummary implements InterfaceRpt {
	TempMasicFile ftemp=null;
	String[] tfield = {"policyNo","planCode","policyStatus","mode","issueDate","effectiveDate"
	                  ,"year","period","rpNo","payDate","receiveDate","name","sum","premium"
	                  ,"tellerCode","teller","bankBranch"};
	String[] tkey = {"bankBranch","year","planCode","policyNo"};
	/**
	 * Widths pair with tfield by position: 17 entries each, so name gets 70 characters and sum and
	 * premium get 9.
	 */
	int[] tlength = {8,4,1,1,8,8,2,2,12,8,8,70,9,9,5,70,3};
	
	Mrecord frec = null;			// receivepolicy@adc
	Mrecord fimast = null;		// indmast@mstpolicy
	Mrecord fomast = null;		// ordmast@mstpolicy
	Mrecord fname = null;			// name@mstperson
	Mrecord fissue = null;   	// firstissue@mstpolicy
	Mrecord fdsub = null;			// dsubmit@cbranch
	Mrecord fdaily = null;		// daily@cunderwrite
	Mrecord fdaily2 = null;		// daily@cunderwrite, from last month
	Mrecord fdistb = null;		// distributor@cunderwrite
	
	String appserver = "";
	String filename = "";
	String printdate = "00000000";
	
	public TCRBCommissionSummary() {
	}
	public void makeReport(String[] param) throws Exception {
		try {
			String userName = param[0];
			appserver = param[1];
			filename = param[2];
			String fromDate = param[3];
			if (param.length >= 5) printdate = param[4];
			
			frec = CFile.opens("receivepolicy@adc");
			// Key 1 is the order the first pass walks with great("N"), stopping once payComm is no
			// longer 'N', so it must be selected before commissionSummary runs.
			frec.start(1);
			fimast = CFile.opens("indmast@mstpolicy");
			fomast = CFile.opens("ordmast@mstpolicy");
			fname = CFile.opens("name@mstperson");
			fissue = CFile.opens("firstissue@mstpolicy");
			fdsub = CFile.opens("dsubmit@cbranch");
			fdaily = CFile.opens("daily"+fromDate+"@cunderwrite");
			// fromDate is a yyyymm month: "01" makes it a full date, one month is stepped back,
			// and the first six characters are kept, e.g. "202403" gives "202402".
			String lastDate = DateInfo.nextMonth(fromDate+"01", -1).substring(0,6);
			fdaily2 = CFile.opens("daily"+lastDate+"@cunderwrite");
			fdistb = CFile.opens("distributor@cunderwrite");
			
			ftemp = new TempMasicFile("rptbranch",tfield,tlength);
			ftemp.keyField(true,false,tkey);
			ftemp.buildTemp();
			
			commissionSummary(fromDate);
			// An empty result still yields one row with policyNo "00000000", so the output file is
			// never empty.
			if (ftemp.fileSize()==0) {
				ftemp.set(' ');
				ftemp.set("policyNo","00000000");
				ftemp.set("name","record not found");
				ftemp.insert();
			}
			RteRpt.recToTemp(ftemp, filename);
			RteRpt.insertReportStatus(appserver, filename, 1);
		} catch (Exception e) {
			System.err.println("Error in TCRBCommissionSummary : "+e.getMessage());
			RteRpt.insertReportStatus(appserver, filename, 9);
		} finally {
			try {
				frec.close();
				fimast.close();
				fomast.close();
				fname.close();
				fissue.close();
				fdsub.close();
				fdaily.close();
				fdaily2.close();
				fdistb.close();
				ftemp.close();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * The first pass turns every receive record still flagged 'N' that has a policy master into a
	 * row and flags it 'Y'. The second pass adds rows for GNN plan submissions of branches 804 and
	 * 806 paid in fromDate's month, taking the premium from the submit record.
	 */
	void commissionSummary(String fromDate) throws Exception {
		try {
			String branch = ""; Object lb = null;
			Record fref = null;
			// search from teller
			String sysDate = DateInfo.sysDate();
			String checkDate = DateInfo.nextDay(DateInfo.sysDate(),-15);
			System.out.println("checkdate = "+checkDate);
			// After each processed record the loop seeks "N" again instead of calling next,
			// because setting payComm to 'Y' and updating moves that record out of the 'N' range
			// of key 1.
			boolean retrn = frec.great("N");
			while (retrn && frec.get("payComm").charAt(0)=='N') {
				branch = "X";
				if (fomast.equal(frec.get("policyNo"))) {
					fref = fomast.copy(); 
					branch = "O";
				} else if (fimast.equal(frec.get("policyNo"))) {
					fref = fimast.copy();
					branch = "I";
				} else {
					// A receive record with no policy master keeps its 'N' flag and is passed over
					// with next, since it is not updated and stays in place in the key order.
					retrn = frec.next();
					continue;
				}
				String name = "";
				if (fname.equal(fref.get("nameID"))) {
					// Name is stored as "abbreviation:first:last"; it stays empty when the person
					// record is missing.
					name = Prename.getAbb(fname.get("preName"))+":"+
								 fname.get("firstName")+":"+fname.get("lastName");
				}
				// Without a first-issue record the date stays "00000000", so substring(6) still
				// yields two characters ("00") for the daily key.
				String issue = "00000000";
				if (fissue.equal(fref.get("policyNo"))) {
					issue = fissue.get("policyDate");
				}
				ftemp.set(' ');
				ftemp.set("policyNo", fref.get("policyNo"));
				ftemp.set("planCode", fref.get("planCode"));
				ftemp.set("policyStatus", fref.get("policyStatus1"));
				ftemp.set("mode", fref.get("mode"));
				ftemp.set("issueDate", issue);
				ftemp.set("effectiveDate", fref.get("effectiveDate"));
				// payPeriod is split as two characters of year followed by two of period.
				ftemp.set("year", fref.get("payPeriod").substring(0,2));
				ftemp.set("period", fref.get("payPeriod").substring(2,4));
				ftemp.set("rpNo", fref.get("rpNo"));
				ftemp.set("payDate", fref.get("payDate"));
				ftemp.set("receiveDate", frec.get("receiveDate"));
				ftemp.set("name", name);
				ftemp.set("sum", fref.get("sum"));
				// search for premium
				Record fdl = null;
				// Daily key is code + master letter + last two characters of the issue date +
				// policy branch + policy number, tried in the current month's file, then last
				// month's, first with 804 and then with 806; the first hit supplies totalPremium.
				if (fdaily.equal("804"+branch+issue.substring(6)+fref.get("branch")+fref.get("policyNo"))) {
					fdl = fdaily.copy();
				} else if (fdaily2.equal("804"+branch+issue.substring(6)+fref.get("branch")+fref.get("policyNo"))) {
					fdl = fdaily2.copy();
				} else if (fdaily.equal("806"+branch+issue.substring(6)+fref.get("branch")+fref.get("policyNo"))) {
					fdl = fdaily.copy();
				} else if (fdaily2.equal("806"+branch+issue.substring(6)+fref.get("branch")+fref.get("policyNo"))) {
					fdl = fdaily2.copy();
				}
				if (fdl!=null) {
					ftemp.set("premium", fdl.get("totalPremium"));
				} else {
					// With no daily record in either month under either code, the master's
					// lifePremium is used.
					ftemp.set("premium", fref.get("lifePremium"));
				}
				// teller
				if (fdistb.equal(fref.get("salesID"))) {
					// When the seller's parentStrID has "069" in characters 1-3, the receive
					// record is flagged paid but no row is inserted; without a distributor record
					// the teller fields stay blank.
					if (M.cmps(fdistb.get("parentStrID").substring(1,4),"069") == 0) {
						frec.set("payComm", "Y");
						frec.set("payDate", sysDate);
						frec.update();
						retrn = frec.great("N");
						continue;
					} else {
						// tellerCode drops the first two characters of employeeID, and bankBranch
						// is characters 6-8 of parentStrID.
						ftemp.set("tellerCode", fdistb.get("employeeID").substring(2));
						ftemp.set("teller", Prename.getAbb(fdistb.get("preName"))+fdistb.get("firstName")+
						  				 " "+fdistb.get("lastName"));
						ftemp.set("bankBranch", fdistb.get("parentStrID").substring(6,9));
					}
				}
				ftemp.insert();
				frec.set("payComm", "Y");
				frec.set("payDate", sysDate);
				frec.update();
				retrn = frec.great("N");
			}
			
			// search from rite
			fdsub.start(3);
			// The second pass reads receive records by key 0, i.e. branch + policyNo. The submit
			// file was switched to key 3 just above so it can be scanned by branch code and pay
			// date.
			frec.start(0);
			String[] bks = {"804","806"};			// branch for branch and for board
			for (int i=0;i<bks.length;i++) {
				// The loop runs while forBranch equals the code and the first six characters of
				// payDate equal fromDate, so only submissions paid in that month are read.
				retrn = fdsub.great(bks[i]+fromDate);
				while (retrn && M.cmps(fdsub.get("forBranch"),bks[i])==0 &&
						   M.match(6, fdsub.get("payDate"), 0, fromDate, 0)) {
					// search for specify plan code
					if (fdsub.get("planCode").equals("GNN")) {
						if (M.numeric(fdsub.get("reference"))) {
							fref = null;
							if ("IX".indexOf(fdsub.get("typeOfPolicy").charAt(0))>=0) {
								if (fimast.equal(fdsub.get("reference"))) {
									fref = fimast.copy();
								}
							} else if ("OZ".indexOf(fdsub.get("typeOfPolicy").charAt(0))>=0) {
								if (fomast.equal(fdsub.get("reference"))) {
									fref = fomast.copy();
								}
							}
							if (fref!=null) {
								if (frec.equal(fref.get("branch")+fref.get("policyNo"))) {
									// A receive record whose payDate is on or after the
									// submission's payDate is skipped. An earlier one is restamped
									// with today's date and then reported.
									if (M.cmps(frec.get("payDate"),fdsub.get("payDate")) >= 0) {
										retrn = fdsub.next();
										continue;
									}
									frec.set("payDate", sysDate);
									frec.update();
								}
								String name = "";
								if (fname.equal(fref.get("nameID"))) {
									name = Prename.getAbb(fname.get("preName"))+":"+
												 fname.get("firstName")+":"+fname.get("lastName");
								}
								String issue = "00000000";
								if (fissue.equal(fref.get("policyNo"))) {
									issue = fissue.get("policyDate");
								}
								ftemp.set(' ');
								ftemp.set("policyNo", fref.get("policyNo"));
								ftemp.set("planCode", fref.get("planCode"));
								ftemp.set("policyStatus", fref.get("policyStatus1"));
								ftemp.set("mode", fref.get("mode"));
								ftemp.set("issueDate", issue);
								ftemp.set("effectiveDate", fref.get("effectiveDate"));
								ftemp.set("year", fref.get("payPeriod").substring(0,2));
								ftemp.set("period", fref.get("payPeriod").substring(2,4));
								ftemp.set("rpNo", fref.get("rpNo"));
								ftemp.set("payDate", fref.get("payDate"));
								ftemp.set("receiveDate", frec.get("receiveDate"));
								ftemp.set("name", name);
								ftemp.set("sum", fref.get("sum"));
								// Rows from this pass take the premium straight from the submit
								// record and leave the teller fields blank.
								ftemp.set("premium", fdsub.get("premium"));
								ftemp.insert();
							}
						}
					}
					retrn = fdsub.next();
				}
			}
		} catch (Exception e) {
			// Rethrown so makeReport records status 9.
			throw e;
		}
	}
	
}
