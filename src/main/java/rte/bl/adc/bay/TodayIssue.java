/*
 * Computes one day's net premium for the bank-assurance channel in two buckets: index 0 for OL and
 * index 1 for MRTA. It opens eight record files and runs five passes over them in a fixed order.
 * Four passes add premium: same-day issues, fax approvals, renewals, and submits made at finance
 * branches. The last pass subtracts cancellations. The record handles are shared across passes, so
 * each pass re-keys its file with start before scanning. Totals are printed after most passes and
 * stored in netOL and netMRTA at the end.
 */
package rte.bl.adc.bay;

import insure.PlanType;

import java.util.Arrays;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class TodayIssue {
   public static void main(String[] arg){
   	try{
	  // With no argument, the run uses today's system date.
	  String date = arg.length > 0 ? arg[0] : DateInfo.sysDate();
   	  new TodayIssue(date);
	} catch(Exception e){
		e.printStackTrace();
	}
 }
  /**
   * Numeric strings, set only after all five passes succeed; they stay "0" if the constructor
   * throws earlier.
   */
  String netOL = "0";
  String netMRTA = "0";
  /**
   * MRTA plans map to slot 1, and every other plan maps to slot 0 of the net array.
   */
  private int productIndex(String planCode){
  	return PlanType.isBankMRTA(planCode) ? 1 : 0;
  }

  public TodayIssue(String date) throws Exception {
    String bay = BankAssure.BAY;
    String branch = BankAssure.codeOfBranch(bay);
    boolean member;
    // The scan key is the bank code followed by the date, matching the bankCode+issueDate
    // concatenation the first loop compares against.
    String cmpD = bay + date;
    String net[] = new String[2];
    net[0] = net[1] = "0";

    Mrecord mov = null, fax = null, rsv = null, dub = null, app = null, svc = null, ref = null, sag = null;
    try {
    mov = CFile.opens("adc","bankmovement");
    fax = CFile.opens("adc","faxApprove");
    rsv = CFile.opens("adc","reservedpolicy");
    dub = CFile.opens("cbranch","dsubmit");
    app = CFile.opens("cbranch","nbapplication");
    svc = CFile.opens("cbranch","summaryvoucher");
    ref = CFile.opens("cunderwrite","refuse");
    sag = CFile.opens("cunderwrite","distributor");
    // Each key number passed to start must agree with the fields the matching loop concatenates;
    // mov is re-keyed with 0 and 6 later.
    fax.start(1); ref.start(1); mov.start(4);
    dub.start(3); svc.start(1);


    // normal issue
    for(member = mov.equal(cmpD);
	member && (mov.get("bankCode")+
		    mov.get("issueDate")).compareTo(cmpD) == 0;
	member = mov.next())
	  if(!app.equal(mov.get("tempPolicyNo"))) continue;
	  else if(!rsv.equal(mov.get("tempPolicyNo"))) continue;
	  else {
		// An issue counts only when the temp policy exists in both nbapplication and
		// reservedpolicy.
		int idx = productIndex(app.get("planCode"));
		net[idx] = M.addnum(net[idx],app.get("totalPremium"));
	  }
      System.out.println("normal issue : "+Arrays.toString(net));

    // fax
    mov.start(0);
    // mov is now looked up by bay plus tempPolicyNo, and a movement counts only when its issueDate
    // and cancelDate both pass M.itis(...,'0').
    for(member = fax.equal(date);
	member && fax.get("approveDate").compareTo(date) == 0;
	member = fax.next())
	  if(!mov.equal(bay+fax.get("tempPolicyNo"))) continue;
	  else if(!M.itis(mov.get("issueDate"),'0') || 
	          !M.itis(mov.get("cancelDate"),'0')) continue;
	  else {
		if(!app.equal(fax.get("tempPolicyNo")))
			continue;
		int idx = productIndex(app.get("planCode"));
		net[idx] = M.addnum(net[idx],app.get("totalPremium"));
	  }
      System.out.println("fax added : "+Arrays.toString(net));

    // renew
    cmpD = branch + date;
    // Renewals are keyed by branch code plus pay date; submissions from finance branches are
    // skipped here because the next pass counts them.
    for(member = dub.equal(cmpD);
	member && ( dub.get("forBranch")+
		    dub.get("payDate")).compareTo(cmpD) == 0;
	member = dub.next())
	  if(Branch.isFinanceBranch(dub.get("submitBranch"))) continue;
	  else if(dub.get("payStatus").compareTo("N") == 0) continue;
	  else if(dub.get("premiumFlag").compareTo("1") != 0) continue;
	  else if(!sag.equal(dub.get("salesID"))) continue;
	  else if(sag.get("parentStrID").substring(1,4).compareTo(bay) != 0) continue;
	  else {
		// The renewal amount is premium minus extraPrem.
		int idx = productIndex(dub.get("planCode"));
		net[idx] = M.addnum(net[idx],M.subnum(
				dub.get("premium"),dub.get("extraPrem")));
	  }

	  // The renew for has no braces, so this runs once after the loop and re-keys dub for the
	  // equalGreat(submitNo) lookups below.
	  dub.start(0);
      System.out.println("renew added : "+Arrays.toString(net));

    // renew submitted at finance branches
    String finBranch[] = Branch.financeBranch;
    for(int i=0;i<finBranch.length;i++) {
    cmpD = finBranch[i] + date;
    for(member = svc.equal(cmpD);
	member && ( svc.get("submitBranch")+
		    svc.get("submitDate")).compareTo(cmpD) == 0;
	member = svc.next()) {
	  if(svc.get("forBranch").compareTo(branch) != 0) continue;
	  else if(M.cmps(svc.get("fyPremium"),"0") == 0) continue;
	  else if(!sag.equal(svc.get("salesID"))) continue;
	  else if(sag.get("parentStrID").substring(1,4).compareTo(bay) != 0) continue;
	  else {
	  	String submitNo = svc.get("submitNo");
		// Every dsubmit line sharing this voucher's submitNo is added, starting from the first key
		// not below it.
		for(member = dub.equalGreat(submitNo);
		member && dub.get("submitNo").compareTo(submitNo) == 0;
		member = dub.next()) {
		  int idx = productIndex(dub.get("planCode"));
		  net[idx] = M.addnum(net[idx],M.subnum(
				dub.get("premium"),dub.get("extraPrem")));
		}
	 }
    }
    }

    // cancel
    cmpD = bay + date;
    // Cancellations are keyed by bankCode+cancelDate; movements never issued are skipped, and the
    // refuse record's premium is subtracted.
    mov.start(6);
    for(member = mov.equal(cmpD);
	member && (mov.get("bankCode")+
		    mov.get("cancelDate")).compareTo(cmpD) == 0;
	member = mov.next())
	  if(M.itis(mov.get("issueDate"),'0')) continue; 
	  else if(!app.equal(mov.get("tempPolicyNo"))) continue;
	  else if(!ref.equal(app.get("policyNo"))) continue;
	  else {
		int idx = productIndex(ref.get("planCode"));
		net[idx] = M.subnum(net[idx],ref.get("totalPremium"));
	  }
      System.out.println("cancel removed : "+Arrays.toString(net));
	netOL = net[0];
	netMRTA = net[1];
      	System.out.println("OL : "+netOL+" MRTA : "+netMRTA);
    } finally {
      // Null handles are skipped, so an exception while opening closes only the files already
      // opened.
      closeAll(mov, fax, rsv, dub, app, svc, ref, sag);
    }
  }

  private void closeAll(Mrecord... recs) throws Exception {
    for (Mrecord r : recs)
      if (r != null) r.close();
  }
} // class
