/*
 * Tallies pending submission rows into per-region and per-branch counts of cases and premiums,
 * split into MRTA, GIO, SIO and NONGIO buckets plus a total. result passes the row array to
 * getData, which runs the region pass and then the branch pass over that same array and returns
 * both results together. Each pass first builds one Hashtable of zeroed string counters for every
 * code fetched for BankAssure.BAY, then scans all rows once per entry, passing the counters
 * through M.addnum. The region pass rewrites ss[0] of two head-office rows inside the caller's
 * arrays, so the row array is mutable state shared by both passes and their order matters.
 */
package rte.bl.adc.dailysubmit;

import insure.PlanType;

import java.util.Hashtable;
import java.util.Vector;

import manit.M;

import rte.Mrte;

import utility.underwrite.BankAssure;

public class RteGetPendingDailySubmit extends Mrte{
	
	/**
	 * Accepts any parameter, including null. The shape of the input is checked only by the casts
	 * in result and in the two passes, which throw ClassCastException on a bad element.
	 */
	public boolean paramOK(Object p) {
		return true;
	}

	/**
	 * Each input row is a String[] read at ss[0] region, ss[1] branch, ss[3] plan code, ss[6] for
	 * the repeat check, and ss[11] premium.
	 */
	@Override
	public Object[] result(Object p) throws Exception {
		System.out.println("At RteWDSGetPendingDailySubmit");
		// Every element of p must be a String[] with at least 12 entries, because the passes read
		// up to ss[11]. A null p fails with a NullPointerException when the region pass reads
		// arr.length, since that pass always has at least the PC and RM entries.
		Object[] ss = (Object[])p;
		return getData(ss);
	}
	
	private Object[] getData(Object[] arr) throws Exception{
		Vector vPendRegion = new Vector();
		Vector vPendBranch = new Vector();
		// The region pass must run first because it rewrites ss[0] of head-office rows in place.
		// The branch pass reads the same arrays but matches on ss[1], so its counts do not depend
		// on that rewrite.
		vPendRegion = getPendingByRegion(arr);
		for(int i=0;i<vPendRegion.size();i++) {
			Hashtable<String, String> h = (Hashtable) vPendRegion.get(i);
				System.out.println("region >>>"  +h.get("region"));
				System.out.println("GIO Case >>>" + h.get("GIOcase"));
				System.out.println("GIO Prem >>>" + h.get("GIOprem"));
				System.out.println("NONGIO Case >>>" + h.get("NONGIOcase"));
				System.out.println("NONGIO Prem >>>" + h.get("NONGIOprem"));
				System.out.println("SIO Case >>>" + h.get("SIOcase"));
				System.out.println("SIO Prem >>>" + h.get("SIOprem"));
				System.out.println("MRTA Case >>>" + h.get("MRTAcase"));
				System.out.println("MRTA Prem >>>" + h.get("MRTAprem"));
				System.out.println("Total Case >>>" + h.get("Totalcase"));
				System.out.println("Total Prem >>>" + h.get("Totalprem"));
				System.out.println("________________________________________________________");
		}
		vPendBranch = getPendingByBranch(arr);
		for(int i=0;i<vPendBranch.size();i++) {
			Hashtable<String, String> h = (Hashtable) vPendBranch.get(i);
				System.out.println("region >>>"  +h.get("region"));
				System.out.println("branch >>>"  +h.get("branchCode"));
				System.out.println("GIO Case >>>" + h.get("GIOcase"));
				System.out.println("GIO Prem >>>" + h.get("GIOprem"));
				System.out.println("NONGIO Case >>>" + h.get("NONGIOcase"));
				System.out.println("NONGIO Prem >>>" + h.get("NONGIOprem"));
				System.out.println("SIO Case >>>" + h.get("SIOcase"));
				System.out.println("SIO Prem >>>" + h.get("SIOprem"));
				System.out.println("MRTA Case >>>" + h.get("MRTAcase"));
				System.out.println("MRTA Prem >>>" + h.get("MRTAprem"));
				System.out.println("Total Case >>>" + h.get("Totalcase"));
				System.out.println("Total Prem >>>" + h.get("Totalprem"));
				System.out.println("________________________________________________________");
		}
		
		// Element 0 is the region Vector: the fetched regions in order, then PC, then RM. Element
		// 1 is the branch Vector in the order RteWDSGetBranch returned. Every entry is a Hashtable
		// of string counters.
		return new Object[] {vPendRegion,vPendBranch};
	}
	
	/**
	 * Builds a counter entry for each fetched region plus PC and RM. It then credits each
	 * qualifying row to every entry whose region equals the row's ss[0]. The entries are returned
	 * in the order they were built.
	 */
	private Vector getPendingByRegion(Object[] arr) throws Exception{
		// Declared once per call, so the repeat check carries from one region to the next. It is
		// not shared with getPendingByBranch, which starts from its own empty value.
		String policyNo = "";
		// Only regionCode is read from each returned Hashtable. Each code becomes one zeroed entry
		// in the order the Vector holds them.
		Vector vRegion = (Vector) new RteWDSGetRegion().result(BankAssure.BAY);
		Vector vH = new Vector();
		for(int i =0;i<vRegion.size();i++){
			Hashtable<String, String> h = new Hashtable<String, String>();
			Hashtable<String, String> s = (Hashtable)vRegion.get(i);
			h.put("region", s.get("regionCode"));
			h.put("GIOcase", "0");
			h.put("GIOprem", "0");
			h.put("NONGIOcase", "0");
			h.put("NONGIOprem", "0");
			h.put("SIOcase", "0");
			h.put("SIOprem", "0");
			h.put("MRTAcase", "0");
			h.put("MRTAprem", "0");
			h.put("Totalcase", "0");
			h.put("Totalprem", "0");
			vH.add(h);
		}
		// PC and RM entries are appended after the fetched regions so that rows rewritten from the
		// head-office codes below have a bucket. Without them those rows would match no entry and
		// would go uncounted.
		Hashtable<String, String> fix = new Hashtable<String, String>();
		fix.put("region", "PC");
		fix.put("GIOcase", "0");
		fix.put("GIOprem", "0");
		fix.put("NONGIOcase", "0");
		fix.put("NONGIOprem", "0");
		fix.put("SIOcase", "0");
		fix.put("SIOprem", "0");
		fix.put("MRTAcase", "0");
		fix.put("MRTAprem", "0");
		fix.put("Totalcase", "0");
		fix.put("Totalprem", "0");
		vH.add(fix);
		Hashtable<String, String> fix1 = new Hashtable<String, String>();
		fix1.put("region", "RM");
		fix1.put("GIOcase", "0");
		fix1.put("GIOprem", "0");
		fix1.put("NONGIOcase", "0");
		fix1.put("NONGIOprem", "0");
		fix1.put("SIOcase", "0");
		fix1.put("SIOprem", "0");
		fix1.put("MRTAcase", "0");
		fix1.put("MRTAprem", "0");
		fix1.put("Totalcase", "0");
		fix1.put("Totalprem", "0");
		vH.add(fix1);
		System.out.println("vH.size() "+vH.size());
		for(int i = 0;i<vH.size();i++){
			Hashtable<String, String> h = (Hashtable) vH.get(i);
			System.out.println("Region >>>" + h.get("region"));
			System.out.println("GIO Case >>>" + h.get("GIOcase"));
			System.out.println("GIO Prem >>>" + h.get("GIOprem"));
			System.out.println("NONGIO Case >>>" + h.get("NONGIOcase"));
			System.out.println("NONGIO Prem >>>" + h.get("NONGIOprem"));
			System.out.println("SIO Case >>>" + h.get("SIOcase"));
			System.out.println("SIO Prem >>>" + h.get("SIOprem"));
			System.out.println("MRTA Case >>>" + h.get("MRTAcase"));
			System.out.println("MRTA Prem >>>" + h.get("MRTAprem"));
			System.out.println("Total Case >>>" + h.get("Totalcase"));
			System.out.println("Total Prem >>>" + h.get("Totalprem"));
			System.out.println("[BEFORE]JODY________________________________________________________");
		}
		// The outer loop walks the entries and the inner loop walks all rows, so each row is
		// examined once per entry and the cost is entries times rows.
		for(int j = 0;j<vH.size();j++){
			Hashtable<String, String> h = (Hashtable) vH.get(j);
			for(int i=0;i<arr.length;i++){
				String[] ss=(String[])arr[i];
					// Rows whose ss[0] is blank or only spaces are skipped in both passes. ss[0]
					// must be non-null, or trim throws.
					if(ss[0].trim().compareTo("")!=0){
						// Example: ss[0] "HO" and ss[1] "0000001" give chkReg "HO0000001", so
						// ss[0] becomes "PC". That row then matches only the PC entry.
						String chkReg = ss[0] + ss[1];
						System.out.println("Wait : "+chkReg);
						// these head-office branches are counted under their own pseudo regions
						if(chkReg.compareTo("HO0000001")==0){
							// The write goes into the caller's array and persists. For later
							// entries chkReg becomes "PC0000001" and no longer matches, but ss[0]
							// already holds PC, so the row keeps counting under PC.
							ss[0] = "PC";
							System.out.println("REGION PC : "+ss[0]);
						} else if(chkReg.compareTo("HO0000777")==0){
							ss[0] = "RM";
							System.out.println("REGION RM : "+ss[0]);
						}
					// A row counts for this region only when its ss[0] equals the region code and
					// its ss[6] differs from policyNo, which holds ss[6] of the last counted row
					// and is not reset between regions.
					if(h.get("region").compareTo(ss[0])==0 && policyNo.compareTo(ss[6])!=0 ){
						System.out.println("PolicyNo : "+ss[6]);
						// Totalcase and Totalprem are updated for every counted row before the
						// plan test. The if/else chain below sends each such row to exactly one of
						// the four buckets, so the bucket counts add up to Totalcase.
						h.put("Totalcase", M.addnum(h.get("Totalcase"), "1"));
						h.put("Totalprem", M.addnum(h.get("Totalprem"), ss[11]));//Get Total Amt
						System.out.println("Get Total Premium : "+ss[11]);
						System.out.println("Total Case : "+ h.get("Totalcase"));
						System.out.println("Total Premium : "+ h.get("Totalprem"));
					//Plan Type MRTA
						if(PlanType.isBankMRTA(ss[3])){
							System.out.println("_________________MRTA:"+ss[3]);
							h.put("MRTAcase", M.addnum(h.get("MRTAcase"), "1"));
							h.put("MRTAprem", M.addnum(h.get("MRTAprem"), ss[11]));//GET MRTA prem
							System.out.println("Get MRTA Premium : "+ss[11]);
							System.out.println("MRTA Case : "+ h.get("MRTAcase"));
							System.out.println("MRTA Premium : "+ h.get("MRTAprem"));
					//Plan Type GIO
						}else if(PlanType.isGIOPlan(ss[3])){	
							System.out.println("________________GIO:"+ss[3]);
							System.out.println("GIO Premium : "+ss[10] + "|"+ h.get("GIOcase"));
							h.put("GIOcase", M.addnum(h.get("GIOcase"), "1"));
							h.put("GIOprem", M.addnum(h.get("GIOprem"), ss[11]));//GET GIO prem
							System.out.println("Get GIO Premium : "+ss[11]);
							System.out.println("GIO Case : "+ h.get("GIOcase"));
							System.out.println("GIO Premium : "+ h.get("GIOprem"));
						}else if(PlanType.isSIOPlan(ss[3])){
							System.out.println("________________SIO:"+ss[3]);
							h.put("SIOcase", M.addnum(h.get("SIOcase"), "1"));
							h.put("SIOprem", M.addnum(h.get("SIOprem"), ss[11]));//GET SIO prem
							System.out.println("Get SIO Premium : "+ss[11]);
							System.out.println("SIO Case : "+ h.get("SIOcase"));
							System.out.println("SIO Premium : "+ h.get("SIOprem"));
					//Plan Type NONGIO	
						}else{
							System.out.println("________________NONGIO:"+ss[3]);
							h.put("NONGIOcase", M.addnum(h.get("NONGIOcase"), "1"));
							h.put("NONGIOprem", M.addnum(h.get("NONGIOprem"), ss[11]));//GET NONGIO prem
							System.out.println("Get NONGIO Premium : "+ss[11]);
							System.out.println("NONGIO Case : "+ h.get("NONGIOcase"));
							System.out.println("NONGIO Premium : "+ h.get("NONGIOprem"));
						}
					
						// Updated only after a row is counted. Rows skipped because their region
						// differs leave the stored value unchanged.
						policyNo = ss[6];
						System.out.println("__________________________________________________________________________________________________");
				   }
					}
				 }
		
		}
		for(int i = 0;i<vH.size();i++){
			Hashtable<String, String> h = (Hashtable) vH.get(i);
			System.out.println("Region >>>" + h.get("region"));
			System.out.println("GIO Case >>>" + h.get("GIOcase"));
			System.out.println("GIO Prem >>>" + h.get("GIOprem"));
			System.out.println("NONGIO Case >>>" + h.get("NONGIOcase"));
			System.out.println("NONGIO Prem >>>" + h.get("NONGIOprem"));
			System.out.println("SIO Case >>>" + h.get("SIOcase"));
			System.out.println("SIO Prem >>>" + h.get("SIOprem"));
			System.out.println("MRTA Case >>>" + h.get("MRTAcase"));
			System.out.println("MRTA Prem >>>" + h.get("MRTAprem"));
			System.out.println("Total Case >>>" + h.get("Totalcase"));
			System.out.println("Total Prem >>>" + h.get("Totalprem"));
			System.out.println("[AFTER]JODY________________________________________________________");
		}
		return vH;
	}
	
	/**
	 * Builds a zeroed entry for each fetched branch, keeping both its regionCode and branchCode.
	 * It then credits each qualifying row to every entry whose branchCode equals the row's ss[1]
	 * and returns those entries.
	 */
	private Vector getPendingByBranch(Object[] arr) throws Exception{
		// A fresh value for this pass, so the last policy counted in the region pass cannot
		// suppress the first row counted here.
		String policyNo = "";
		Vector vBranch = (Vector) new RteWDSGetBranch().result(BankAssure.BAY);
		Vector vH = new Vector();
		for(int i =0;i<vBranch.size();i++){
			Hashtable<String, String> h = new Hashtable<String, String>();
			Hashtable<String, String> s = (Hashtable)vBranch.get(i);
			h.put("region", s.get("regionCode"));
			h.put("branchCode", s.get("branchCode"));
			h.put("GIOcase", "0");
			h.put("GIOprem", "0");
			h.put("NONGIOcase", "0");
			h.put("NONGIOprem", "0");
			h.put("SIOcase", "0");
			h.put("SIOprem", "0");
			h.put("MRTAcase", "0");
			h.put("MRTAprem", "0");
			h.put("Totalcase", "0");
			h.put("Totalprem", "0");
			System.out.println("=======================================");
			System.out.println("region >>>"      +h.get("region"));
			System.out.println("branchCode >>>"  +h.get("branchCode"));
			System.out.println("GIOcase >>>" + h.get("GIOcase"));
			System.out.println("GIOprem >>>" + h.get("GIOprem"));
			System.out.println("NONGIOcase >>>" + h.get("NONGIOcase"));
			System.out.println("NONGIOprem >>>" + h.get("NONGIOprem"));
			System.out.println("SIOcase >>>" + h.get("SIOcase"));
			System.out.println("SIOprem >>>" + h.get("SIOprem"));
			System.out.println("MRTAcase >>>" + h.get("MRTAcase"));
			System.out.println("MRTAprem >>>" + h.get("MRTAprem"));
			System.out.println("Totalcase >>>" + h.get("Totalcase"));
			System.out.println("Totalprem >>>" + h.get("Totalprem"));
			System.out.println("[BEFORE]=======================================");
			vH.add(h);
		}
		for(int j = 0;j<vH.size();j++){
			Hashtable<String, String> h = (Hashtable) vH.get(j);
			for(int i=0;i<arr.length;i++){
				String[] ss=(String[])arr[i];
					// Matching uses ss[1] against branchCode only; the entry's stored region is
					// not compared. ss[0] just has to be non-blank, so rows rewritten to PC or RM
					// still count under their branch. Example: a row with ss[1] "0000777" counts
					// under the entry whose branchCode is "0000777", provided its ss[6] differs
					// from the last counted row's.
					if(ss[0].trim().compareTo("")!=0 && (h.get("branchCode").compareTo(ss[1])==0 && policyNo.compareTo(ss[6])!=0 )){
						System.out.println("PolicyNo :" +policyNo);
						System.out.println("branchCode "+ss[1] + "|"+h.get("branchCode"));
						h.put("Totalcase", M.addnum(h.get("Totalcase"), "1"));
						h.put("Totalprem", M.addnum(h.get("Totalprem"), ss[11]));//Get Total Amt
						System.out.println("Get Total Prem :" +ss[11]);
						System.out.println("Total Case : "+ h.get("Totalcase"));
						System.out.println("Total Premium : "+ h.get("Totalprem"));
				//Plan type MRTA
						if(PlanType.isBankMRTA(ss[3])){
							System.out.println("___________________________MRTA(Branch) :"+ss[3]);
							h.put("MRTAcase", M.addnum(h.get("MRTAcase"), "1"));
							h.put("MRTAprem", M.addnum(h.get("MRTAprem"), ss[11]));//Get MRTA prem
							System.out.println("Get MRTA Prem :" +ss[11]);
							System.out.println("MRTA Case : "+ h.get("MRTAcase"));
							System.out.println("MRTA Premium : "+ h.get("MRTAprem"));
				//Plan Type GIO
						}else if(PlanType.isGIOPlan(ss[3])){	
							System.out.println("_______________________GIO(Branch) :"+ss[3]);
							h.put("GIOcase", M.addnum(h.get("GIOcase"), "1"));
							h.put("GIOprem", M.addnum(h.get("GIOprem"), ss[11]));//Get GIO prem
							System.out.println("Get GIO : "+ss[11]);
							System.out.println("GIO Case : "+ h.get("GIOcase"));
							System.out.println("GIO Premium : "+ h.get("GIOprem"));
						}else if(PlanType.isSIOPlan(ss[3])){
							System.out.println("_______________________SIO(Branch) :"+ss[3]);
							h.put("SIOcase", M.addnum(h.get("SIOcase"), "1"));
							h.put("SIOprem", M.addnum(h.get("SIOprem"), ss[11]));//Get SIO prem
							System.out.println("Get SIO Prem : "+ss[11]);
							System.out.println("SIO Case : "+ h.get("SIOcase"));
							System.out.println("SIO Premium : "+ h.get("SIOprem"));
			//Plan Type NONGIO
						}else{
							System.out.println("_______________________NONGIO(Branch) :"+ss[3]);
							h.put("NONGIOcase", M.addnum(h.get("NONGIOcase"), "1"));
							h.put("NONGIOprem", M.addnum(h.get("NONGIOprem"), ss[11]));//Get NONGIO prem
							System.out.println("Get NONGIO Prem : "+ss[11]);
							System.out.println("NONGIO Case : "+ h.get("NONGIOcase"));
							System.out.println("NONGIO Premium : "+ h.get("NONGIOprem"));
						}
						
						// Carried to the next row and the next branch entry. Because of this, the
						// repeat check also spans branch boundaries within this pass.
						policyNo = ss[6];
						System.out.println("__________________________________________________________________________________________________");
						
				   }
				 }
		
		}
		for(int i =0;i<vBranch.size();i++){
			Hashtable<String, String> h = new Hashtable<String, String>();
			Hashtable<String, String> s = (Hashtable)vBranch.get(i);
			h.put("region", s.get("regionCode"));
			h.put("branchCode", s.get("branchCode"));
			h.put("GIOcase", "0");
			h.put("GIOprem", "0");
			h.put("NONGIOcase", "0");
			h.put("NONGIOprem", "0");
			h.put("SIOcase", "0");
			h.put("SIOprem", "0");
			h.put("MRTAcase", "0");
			h.put("MRTAprem", "0");
			h.put("Totalcase", "0");
			h.put("Totalprem", "0");
			System.out.println("[BRANCH]=======================================");
			System.out.println("region >>>"      +h.get("region"));
			System.out.println("branchCode >>>"  +h.get("branchCode"));
			System.out.println("GIOcase >>>" + h.get("GIOcase"));
			System.out.println("GIOprem >>>" + h.get("GIOprem"));
			System.out.println("NONGIOcase >>>" + h.get("NONGIOcase"));
			System.out.println("NONGIOprem >>>" + h.get("NONGIOprem"));
			System.out.println("SIOcase >>>" + h.get("SIOcase"));
			System.out.println("SIOprem >>>" + h.get("SIOprem"));
			System.out.println("MRTAcase >>>" + h.get("MRTAcase"));
			System.out.println("MRTAprem >>>" + h.get("MRTAprem"));
			System.out.println("Totalcase >>>" + h.get("Totalcase"));
			System.out.println("Totalprem >>>" + h.get("Totalprem"));
			System.out.println("[AFTER]=======================================");
		}
		// These are the entries filled by the scan above, in branch-list order.
		return vH;
	}
	
	/**
	 * Only constructs an instance and exits with status 0; no tally runs from here. An exception
	 * during construction prints its stack trace and message, then exits with status 1.
	 */
	public static void main(String[] args) {
		try{
			new RteGetPendingDailySubmit();
			System.exit(0);
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("Error (RteGetPendingDailySubmit.java) : "+e.getMessage());
			System.exit(1);
		}
	}

}
