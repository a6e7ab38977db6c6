/*
 * Builds a CIMB bank-assurance sales report for a date range into three temporary files: one row
 * per policy with submit, issue, pending and cancel flags, a summary by date and plan, and a
 * summary by date, region and branch. result first walks channel payments and matches each CIMB
 * payment to its new-business application, insured person, seller and the seller's parent. It then
 * makes a second pass over the refuse file and adds cancellations, using the master policy and
 * person files. Each finished policy row is passed to addSummary and addRegion, which add counts
 * and premiums into the summary tables. The spec methods define the layouts and keys of the three
 * temporary files.
 */
package rte.bl.adc;

import insure.RiderType;

import java.io.FileOutputStream;
import java.util.Vector;

import layout.receipt.Rorctrl;

import manit.Layout;
import manit.M;
import manit.Masic;
import manit.MasicSpec;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;

import rte.Mrte;

import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteCIMBDaily25540902 extends Mrte{
	/**
	 * Runs the report for args[0] and prints each returned string with its index; any exception,
	 * including a missing argument, is reduced to its message.
	 */
	public static void main(String[] args){
    	try{
    		String[] s = (String[]) new RteCIMBDaily25540902().result(args[0]);
    		for(int i=0; i<s.length; i++)
    			System.out.println("S = " + i + " " + s[i]);
    	}catch(Exception e){
    		System.out.println("Exception = " + e.getMessage());
    	}    	
    }
	/**
	 * Only a String is accepted, since result reads both dates from params.toString().
	 */
	public boolean paramOK(Object param) {
		return param instanceof String;
	}
	/**
	 * Returns the system date, the system time and the names of the policy, summary and region
	 * files, in that order.
	 */
	public Object result(Object params) throws Exception {
		String startDate = params.toString();
		String endDate = startDate;
		// A parameter longer than 8 characters holds both dates back to back: "2554010125540131"
		// gives start 25540101 and end 25540131. Otherwise the single date serves as both start
		// and end.
		if(startDate.trim().length() > 8){
			endDate = startDate.substring(8);
			startDate = startDate.substring(0, 8);
		}
		Vector yymms = new Vector();
		Vector files = new Vector();
		String sysDate = DateInfo.sysDate();
		String sysTime = DateInfo.sysTime(4);
		String complance = BankAssure.CIMB;
		// Scan start is 1 January of the start year moved by nextMonth with -3, so payments made
		// before the start year are also read. Their rows get submit N but can still be flagged as
		// issued, pending or cancelled.
		String start = DateInfo.nextMonth(startDate.substring(0, 4) + "0101", -3);
		startDate.substring(4, 6);
		String end = M.inc(endDate.substring(0, 4)) + "1231";
		Mrecord record = CFile.opens("channelpayment@cunderwrite");
		Mrecord nbappln = CFile.opens("nbapplication@cimb");
		Mrecord insured = CFile.opens("nbinsured@cimb");
		Mrecord rider = CFile.opens("nbrider@cimb");
		Mrecord address = CFile.opens("nbaddress@cimb");
		Mrecord tele = CFile.opens("nbtelephone@cimb");
		Mrecord distribute = CFile.opens("distributor@cunderwrite");
		// upDist is a second handle on the distributor file. Its start(3) below switches it to
		// another index so it can be searched by parent structure ID, while distribute keeps
		// serving sales ID lookups.
		Mrecord upDist = CFile.opens("distributor@cunderwrite");
		Mrecord refuse = CFile.opens("refuse@cunderwrite");
		// Two handles on linkPayment: templink maps a receipt number to its temp policy, while
		// linkPay, set to index 1 below, scans every receipt under that temp policy without moving
		// templink.
		Mrecord templink = CFile.opens("linkPayment@cimb");
		Mrecord linkPay = CFile.opens("linkPayment@cimb");
		// These index choices set the key each handle searches by. refuse uses index 1 here, for
		// lookup by application number, and is switched to index 2 before the cancellation pass.
		nbappln.start(1);
		record.start(1);
		upDist.start(3);
		refuse.start(1);
		linkPay.start(1);
		// All three temporary files share one base name; callers tell them apart by the names
		// returned at the end.
		Mrecord report = Masic.makeTemp("rptcunw", policySpec());
		Mrecord summary = Masic.makeTemp("rptcunw", summarySpec());
		Mrecord rsummary = Masic.makeTemp("rptcunw", regionSpec());
		boolean ok;
		boolean found;
		boolean havePolicyDate;
		boolean sameDate;
		String rpNo;
		String policyNo;
		String branch;
		String regionCode;
		String planCode;
		String eID;
		String sum;
		String pno;
		Rorctrl rorctrl;
		Result result;
		Vector vrc;
		int n;
		Mrecord appln;
		System.out.println("start = " + start);
		// The inner linkPay and telephone loops reuse ok, so the outer loop relies on
		// record.next() at the end of each pass to reset it. The loop stops at the first payment
		// dated after endDate, which relies on the file's key order.
		ok = record.equalGreat(start);
		while(ok && M.cmps(record.get("payDate"), endDate) <= 0){
			// Only CIMB payments whose error code is not XX are reported.
			if(record.get("compCode").compareTo(complance) == 0 && record.get("error").compareTo("XX") != 0){
				rpNo = BankAssure.rpno(complance, record.get("payinNo"));
				found = nbappln.equal(rpNo);
				// When no application exists under this receipt, fall back to its linked temp
				// policy and take the first linked receipt that has an application, leaving
				// nbappln positioned on that application.
				if(!found){
					found = false;
					if(!templink.equal(rpNo))
						found = false;
					else{
						// find an application under another receipt linked to the same temp policy
						pno = templink.get("tempPolicyNo");
						found = false;
						ok = linkPay.equal(pno);
						while(ok && linkPay.get("tempPolicyNo").compareTo(pno) == 0){
							if(nbappln.equal(linkPay.get("tempRpNo"))){
								found = true;
								break;
							}
							ok = linkPay.next();
						}
					}
				}
				if(found){
					policyNo = nbappln.get("tempPolicyNo");
					// A missing seller or parent is only logged, and processing of the payment
					// continues.
					if(!distribute.equal(nbappln.get("salesID")))
						System.out.println(policyNo + " sales not found : " + nbappln.get("salesID"));
					if(!upDist.equal(distribute.get("parentStrID")))
						System.out.println(policyNo + " parent sales not found : " + nbappln.get("salesID") + " " + distribute.get("parentStrID"));
					if(insured.equal(policyNo)){
						// Branch is characters 6-8 of the seller's parent structure ID, and the
						// region is characters 6-8 of the grandparent's ID, so both IDs must be at
						// least 9 characters long or substring throws.
						branch = distribute.get("parentStrID").substring(6, 9);
						regionCode = upDist.get("parentStrID").substring(6, 9);
						eID = BankAssure.chEmpID(complance, distribute.get("employeeID"));
						sum = "0";
						// Sum insured comes from the LIFE rider; without that rider it stays 0.
						if(rider.equal(policyNo + RiderType.LIFE)){
							sum = rider.get("sum");
						}
						// The region's first digit becomes a letter: 1 gives B, 2 gives P and
						// anything else gives H. So 123 becomes B23 and 305 becomes H05.
						regionCode = (regionCode.charAt(0) == '1' ? "B" : (regionCode.charAt(0) == '2' ? "P" : "H")) + regionCode.substring(1);
						planCode = BankAssure.chPlanCode(complance, nbappln.get("planCode"));
						havePolicyDate = false;
						// An existing row for this region, branch and policy means an earlier
						// payment of the same policy was already reported. havePolicyDate then
						// stops the summaries from counting the case again and zeroes the approved
						// premium, while the payment amount is still added.
						if(report.equal(regionCode + branch + policyNo)){
							havePolicyDate = true;
							sameDate = record.get("payDate").compareTo(report.get("submitDate")) == 0;
						}
						// Blank-fills the buffer so that values from the previous row do not carry
						// into fields left unset below.
						report.set(' ');
						report.set("regionCode", regionCode);
						report.set("branch", branch);
						report.set("branchName", (upDist.get("firstName") + " " + upDist.get("lastName")).trim());
						report.set("policyRef", policyNo);
						report.set("premium", record.get("amount"));
						report.set("submitDate", record.get("payDate"));
						report.set("idNo", insured.get("idNo"));
						report.set("firstName", insured.get("firstName"));
						report.set("lastName", insured.get("lastName"));
						report.set("employeeID", eID);
						report.set("eFirstName", distribute.get("firstName"));
						report.set("eLastName", distribute.get("lastName"));
						report.set("remark", "");
						report.set("changeStatusDate", nbappln.get("recordDate"));
						report.set("sum", sum);
						report.set("planCode", planCode);
						if(address.equal(policyNo + "I1")){
							report.set("address", address.get("address"));
							report.set("tumbon", address.get("tumbon"));
							report.set("zipCode", address.get("zipCode"));
						}
						// Reads telephone rows for the insured's I1 address in key order. A mobile
						// number goes to mobile and any other type goes to home with " #" and the
						// extension; a later row of the same kind overwrites an earlier one.
						ok = tele.great(policyNo + "I1");
						while(ok && (tele.get("tempPolicyNo") + tele.get("addressType") + tele.get("sequence")).compareTo(policyNo + "I1") == 0){
							if(tele.get("phoneType").compareTo("M") == 0){
								report.set("mobile", tele.get("phoneNo"));
							}else{
								pno = tele.get("phoneNo");
								if(tele.get("extension").trim().length() > 0)
									pno += " #" + tele.get("extension");
								report.set("home", pno);
							}
							ok = tele.next();
						}
						// Every row starts as pending only; the checks below may mark it
						// submitted, issued or cancelled and clear pending.
						report.set("policyNo", nbappln.get("policyNo"));
						report.set("submit", "N");
						report.set("issue", "N");
						report.set("pending", "Y");
						report.set("cancel", "N");
						// Submitted only when the payment date lies inside the requested period.
						if(report.get("submitDate").compareTo(startDate) >= 0 && report.get("submitDate").compareTo(endDate) <= 0){
							report.set("submit", "Y");
						}
						// Taken when M.itis does not match the application's policy number against
						// '0', meaning a policy has been issued.
						if(!M.itis(nbappln.get("policyNo"), '0')){
							// Application files are split by yymm. yymms and files are parallel
							// lists that cache each opened handle, so each month's file is opened
							// once per run.
							n = yymms.indexOf(nbappln.get("yymm"));
							appln = null;
							if(n >= 0)
								appln = (Mrecord)files.get(n);
							else{
								appln = CFile.opens("cunderwrite", "appln" + nbappln.get("yymm"));
								yymms.add(nbappln.get("yymm"));
								files.add(appln);
							}
							// Approved premium is the application's total premium for the first
							// payment, 0 for a repeat payment of the same policy, and the payment
							// amount when no application record is found.
							if(appln.equal(nbappln.get("applicationNo"))){
								if(havePolicyDate)
									report.set("approvePremium", "0");
								else
									report.set("approvePremium", appln.get("totalPrem"));
							}else{
								report.set("approvePremium", record.get("amount"));
							}
							report.set("changeStatusDate", nbappln.get("policyDate"));
							// A policy date inside the period marks the row issued and no longer
							// pending; a policy date before the period only clears pending.
							if(M.cmps(nbappln.get("policyDate"), startDate) >= 0 && M.cmps(nbappln.get("policyDate"), endDate) <= 0){
								report.set("pending", "N");
								report.set("issue", "Y");								
							}else if(M.cmps(nbappln.get("policyDate"), startDate) < 0)
								report.set("pending", "N");
							// Any policy date in the start year also sets issue, even one before
							// startDate: with start 25540301, a policy date of 25540115 still gets
							// issue Y.
							if(nbappln.get("policyDate").startsWith(startDate.substring(0, 4))){
								report.set("issue", "Y");								
							}
						}else if(nbappln.get("applicationStatus").compareTo("R") == 0){
							if(refuse.equal(nbappln.get("applicationNo"))){
								if(M.cmps(refuse.get("cancelDate"), startDate) >= 0 && M.cmps(refuse.get("cancelDate"), endDate) <= 0){
									report.set("pending", "N");
									report.set("cancel", "Y");
									report.set("changeStatusDate", refuse.get("cancelDate"));
								}else if(M.cmps(refuse.get("cancelDate"), startDate) < 0)
									report.set("pending", "N");
							}
						}
						report.insert();
						// Each summary call gets its own copy of the row. Submit is always
						// counted, and the other modes only when their flag is Y. Pending is dated
						// startDate, while issue and cancel are dated by the row's
						// changeStatusDate inside addSummary, so the startDate passed for them
						// goes unused.
						this.addSummary(havePolicyDate, summary, report.copy(), planCode, "submit", "submit", record.get("amount"), report.get("submitDate"));
						this.addSummary(havePolicyDate, summary, report.copy(), planCode, "issue", "issue", report.get("approvePremium"), startDate);
						this.addSummary(havePolicyDate, summary, report.copy(), planCode, "pending", "pend", record.get("amount"), startDate);
						this.addSummary(havePolicyDate, summary, report.copy(), planCode, "cancel", "cancel", record.get("amount"), startDate);
						// The region summary tracks only submissions and issues.
						this.addRegion(havePolicyDate, rsummary, report.copy(), regionCode, branch, "submit", "submit", record.get("amount"));
						this.addRegion(havePolicyDate, rsummary, report.copy(), regionCode, branch, "issue", "issue", report.get("approvePremium"));
					}
				}
			}
			ok = record.next();
		}
		// Second pass, for cancellations: refuse moves to index 2 and is read from 1 January of
		// the start year up to endDate, in cancel date order.
		refuse.start(2);
		Mrecord policy = CFile.opens("mstpolicy", "ordmast");
		Mrecord nameID = CFile.opens("mstperson", "name");
		Mrecord personID = CFile.opens("mstperson", "person");
		Mrecord debitBill = CFile.opens("mstpolicy", "firstissue");
		Mrecord addr = CFile.opens("mstperson", "address");
		Mrecord contactTele = CFile.opens("mstperson", "telephone");
		Mrecord cancel804 = CFile.opens("cunderwrite", "cancel804");
		ok = refuse.equalGreat(startDate.substring(0, 4) + "0101");
		while(ok && M.cmps(refuse.get("cancelDate"), endDate) <= 0){
			// Only refusals with flag 2 and status # or * are reported, and only when their
			// policy, name and person records all exist.
			if(refuse.get("flag").compareTo("2") == 0 && (refuse.get("status").compareTo("#") == 0 || refuse.get("status").compareTo("*") == 0) && policy.equal(refuse.get("referenceNo")) && nameID.equal(policy.get("nameID")) && personID.equal(nameID.get("personID"))){
				if(distribute.equal(policy.get("salesID"))){
					// Characters 1-3 of the parent structure ID must equal the CIMB company code.
					if(distribute.get("parentStrID").substring(1, 4).compareTo(BankAssure.CIMB) == 0 && upDist.equal(distribute.get("parentStrID"))){
						System.out.println(policy.get("policyNo") + " REFUSE : " + distribute.get("parentStrID") + " " + upDist.get("parentStrID"));
						branch = distribute.get("parentStrID").substring(6, 9);
						regionCode = upDist.get("parentStrID").substring(6, 9);
						eID = BankAssure.chEmpID(complance, distribute.get("employeeID"));
						sum = policy.get("sum");
						regionCode = (regionCode.charAt(0) == '1' ? "B" : (regionCode.charAt(0) == '2' ? "P" : "H")) + regionCode.substring(1);
						planCode = BankAssure.chPlanCode(complance, policy.get("planCode"));
						report.set(' ');
						report.set("regionCode", regionCode);
						report.set("branch", branch);
						report.set("branchName", (upDist.get("firstName") + " " + upDist.get("lastName")).trim());
						report.set("policyRef", policy.get("policyNo"));
						report.set("planCode", planCode);
						report.set("submitDate", policy.get("payDate"));
						report.set("idNo", personID.get("referenceID"));
						report.set("firstName", nameID.get("firstName"));
						report.set("lastName", nameID.get("lastName"));
						report.set("employeeID", eID);
						report.set("eFirstName", distribute.get("firstName"));
						report.set("eLastName", distribute.get("lastName"));
						// Status # gets the free look label and the other accepted status gets a
						// second fixed label; a cancel804 reason for the temp policy replaces
						// either one.
						report.set("remark", refuse.get("status").compareTo("#") == 0 ? M.stou("Free Look Period") : M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a1\u00d2\u00c3\u00b7\u00d3\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9"));
						if(cancel804.equal(refuse.get("tempPolicyNo")))
							report.set("remark", cancel804.get("reason"));
						report.set("changeStatusDate", refuse.get("cancelDate"));
						report.set("sum", sum);
						report.set("policyNo", policy.get("policyNo"));
						report.set("submit", "N");
						report.set("issue", "N");
						report.set("pending", "N");
						// A cancellation row carries only the cancel flag.
						report.set("cancel", "Y");
						String contactID = policy.get("contactAddressID");
						if(addr.equal(contactID)){
							report.set("address", addr.get("address"));
							report.set("tumbon", addr.get("tumbon"));
							report.set("zipCode", addr.get("zipCode"));
						}
						// Phones are matched by contact address ID, with the same mobile and home
						// split as in the application pass.
						ok = contactTele.great(contactID);
						while(ok && contactTele.get("addressID").compareTo(contactID) == 0){
							if(contactTele.get("phoneType").compareTo("M") == 0){
								report.set("mobile", contactTele.get("phoneNo"));
							}else{
								pno = contactTele.get("phoneNo");
								if(contactTele.get("extension").trim().length() > 0)
									pno += " #" + contactTele.get("extension");
								report.set("home", pno);
							}
							ok = contactTele.next();
						}
						// When firstissue has the policy, its first pay date replaces the policy
						// pay date as the submit date.
						if(debitBill.equal(policy.get("policyNo")))
							report.set("submitDate", debitBill.get("firstPayDate"));
						// Fetches the policy's receipts through the searchreceipt rule; a non-zero
						// status ends the run with the returned message.
						result = PublicRte.getResult("searchreceipt", "rte.search.receipt.SearchByPolicy", new String[]{"O", policy.get("policyNo"), "YPBE", ""});
						if(result.status() != 0)
							this.exit(result.value().toString());
						vrc = (Vector)result.value();
						// Premium is the sum of the receipts' premium fields, each decoded from
						// raw bytes by Rorctrl; with no receipts it stays 0.
						pno = "0";
						// receipts start at index 2
						for(int i=2; i<vrc.size(); i++){
							rorctrl = new Rorctrl();
							rorctrl.putBytes((byte[])vrc.get(i));
							pno = M.addnum(pno, rorctrl.get("premium"));
						}
						report.set("premium", pno);
						report.insert();
						// havePolicyDate is false here, so every cancellation adds one case and
						// its premium under its cancel date and plan. No region totals are kept
						// for these rows.
						this.addSummary(false, summary, report.copy(), planCode, "cancel", "cancel", pno, startDate);
					}
				}
			}
			ok = refuse.next();
		}
		System.out.println("File 1 " + report.fileSize());
		System.out.println("File 2 " + summary.fileSize());
		System.out.println("File 3 " + rsummary.fileSize());
		return new String[]{sysDate , sysTime , report.name() , summary.name(), rsummary.name()};
	}
	/**
	 * Adds one row's count and premium to the region summary, keyed by date, region code and
	 * branch. Submit mode uses submitDate and always counts; any other mode counts only when the
	 * row's flag is Y and uses changeStatusDate. A missing key gets a zero-filled new row that
	 * takes branchName from the report row. The case count rises only when havePolicyDate is
	 * false, but value is always added: payments of 1000 and 500 for one policy on one date give
	 * submitCase 1 and submitPrem 1500.
	 */
	private void addRegion(boolean havePolicyDate, Mrecord rsummary, Record report, String regionCode, String branch, String mode, String prefix, String value){
		if(report.get(mode).compareTo("Y") == 0 || mode.compareTo("submit") == 0){
			String submitDate = mode.compareTo("submit") == 0 ? report.get("submitDate") : report.get("changeStatusDate");
			boolean found = true;
			if(!rsummary.equal(submitDate + regionCode + branch)){
				rsummary.set('0');
				rsummary.set("submitDate", submitDate);
				rsummary.set("regionCode", regionCode);
				rsummary.set("branch", branch);
				rsummary.set("branchName", report.get("branchName"));
				found = false;
			}
			String fieldCase = prefix + "Case";
			String fieldPrem = prefix + "Prem";
			if(!havePolicyDate)
				rsummary.set(fieldCase, M.addnum(rsummary.get(fieldCase), "1"));
			rsummary.set(fieldPrem, M.addnum(rsummary.get(fieldPrem), value));
			if(found)
				rsummary.update();
			else
				rsummary.insert();
		}
	}
	/**
	 * Does the same accumulation as addRegion, keyed by date and plan code, except that pending
	 * rows are dated by the changeStatusDate argument instead of the row's field. Field names are
	 * prefix plus Case or Prem, so each prefix must match the summary layout, as pend does for
	 * mode pending.
	 */
	private void addSummary(boolean havePolicyDate, Mrecord summary, Record record, String planCode, String mode, String prefix, String premium, String changeStatusDate){
		if(record.get(mode).compareTo("Y") == 0 || mode.compareTo("submit") == 0){
			String submitDate = mode.compareTo("submit") == 0 ? record.get("submitDate") : record.get("changeStatusDate");
			if(mode.compareTo("pending") == 0)
				submitDate = changeStatusDate;
			boolean found = true;
			if(!summary.equal(submitDate + planCode)){
				summary.set('0');
				summary.set("submitDate", submitDate);
				summary.set("planCode", planCode);
				found = false;
			}
			String fieldCase = prefix + "Case";
			String fieldPrem = prefix + "Prem";
			if(!havePolicyDate)
				summary.set(fieldCase, M.addnum(summary.get(fieldCase), "1"));
			summary.set(fieldPrem, M.addnum(summary.get(fieldPrem), premium));
			if(found)
				summary.update();
			else
				summary.insert();
		}
	}
	/**
	 * Writes the file as semicolon-separated text: a header of field names, then one line per
	 * record from first() onward, each converted with M.utos. The address field is left out of the
	 * header and every line so columns stay aligned, and every line ends with a trailing
	 * semicolon.
	 */
	private void printFile(String file, Mrecord report) throws Exception{
		FileOutputStream fo = new FileOutputStream(file, false);
		String[] fname = report.layout().fieldName();
		String line = "";
		for(int i=0; i<fname.length; i++){
			if(fname[i].compareTo("address") != 0)
				line += fname[i] + ";";
		}
		fo.write(M.utos(line + "\n"));
		boolean ok = report.first();
		while(ok){
			line = "";
			for(int i=0; i<fname.length; i++){
				if(fname[i].compareTo("address") != 0)
					line += report.get(fname[i]) + ";";
			}
			fo.write(M.utos(line + "\n"));
			ok = report.next();
		}
	}
	/**
	 * Layout of the per-policy file: T fields are text and N fields numeric, each with its width.
	 * Rows are keyed by region code, branch and policy reference, the same key result probes to
	 * detect repeat payments.
	 */
	private MasicSpec policySpec(){
		Layout layout = new Layout();
		layout.field("regionCode", 'T', 3);
		layout.field("branch", 'T', 3);
		layout.field("branchName", 'T', 50);
		layout.field("policyRef", 'T', 50);
		layout.field("planCode", 'T', 10);
		layout.field("premium", 'N', 9);
		layout.field("approvePremium", 'N', 9);
		layout.field("submitDate", 'T', 8);
		layout.field("idNo", 'T', 13);
		layout.field("firstName", 'T', 30);
		layout.field("lastName", 'T', 30);
		layout.field("employeeID", 'T', 5);
		layout.field("eFirstName", 'T', 30);
		layout.field("eLastName", 'T', 30);
		layout.field("remark", 'T', 40);
		layout.field("changeStatusDate", 'T', 8);
		layout.field("sum", 'N', 9);
		layout.field("address", 'T', 128);
		layout.field("tumbon", 'T', 5);
		layout.field("zipCode", 'T', 5);
		layout.field("mobile", 'T', 20);
		layout.field("home", 'T', 20);
		layout.field("office", 'T', 20);
		layout.field("policyNo", 'T', 8);
		layout.field("submit", 'T', 1);
		layout.field("issue", 'T', 1);
		layout.field("pending", 'T', 1);
		layout.field("cancel", 'T', 1);
		MasicSpec spec = new MasicSpec(layout);
		spec.addKey(true, false);
		spec.addSegment("regionCode");
		spec.addSegment("branch");
		spec.addSegment("policyRef");
		return spec;
	}
	/**
	 * Region summary layout, keyed by date, region code and branch; case counts hold 6 digits and
	 * premiums 12.
	 */
	private MasicSpec regionSpec(){
		Layout layout = new Layout();
		layout.field("submitDate", 'T', 8);
		layout.field("regionCode", 'T', 3);
		layout.field("branch", 'T', 3);
		layout.field("branchName", 'T', 50);
		layout.field("submitCase", 'N', 6);
		layout.field("submitPrem", 'N', 12);
		layout.field("issueCase", 'N', 6);
		layout.field("issuePrem", 'N', 12);
		MasicSpec spec = new MasicSpec(layout);
		spec.addKey(false, false);
		spec.addSegment("submitDate");
		spec.addSegment("regionCode");
		spec.addSegment("branch");
		return spec;
	}
	/**
	 * Plan summary layout, keyed by date and plan code. Its pendCase and pendPrem fields match the
	 * pend prefix that addSummary uses for pending rows.
	 */
	private MasicSpec summarySpec(){
		Layout layout = new Layout();
		layout.field("submitDate", 'T', 8);
		layout.field("planCode", 'T', 10);
		layout.field("submitCase", 'N', 6);
		layout.field("submitPrem", 'N', 12);
		layout.field("issueCase", 'N', 6);
		layout.field("issuePrem", 'N', 12);
		layout.field("pendCase", 'N', 6);
		layout.field("pendPrem", 'N', 12);
		layout.field("cancelCase", 'N', 6);
		layout.field("cancelPrem", 'N', 12);
		MasicSpec spec = new MasicSpec(layout);
		spec.addKey(false, false);
		spec.addSegment("submitDate");
		spec.addSegment("planCode");
		return spec;
	}
}
