/*
 * Lists submitted and fax-approved bank movement cases for one bank over a date range as an
 * Mvector of string rows, reading the files directly. Two passes over bankmovement use one index
 * per date type, and each movement that has an nbapplication record is joined to its distributor,
 * bank branch, reserved policy, insured and per-month appln records. Every file opened here,
 * including the appln files cached by month, is closed in the finally block.
 */
package rte.bl.adc.report;

import insure.PlanType;

import manit.M;
import manit.Mrecord;
import manit.Mvector;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;

public class RptOPSubmitNew extends Mrte {

	public RptOPSubmitNew() {
	}

	public boolean paramOK(Object param) {
		return CheckParam.checkObjectArray(param, 3);
	}

	public Object result(Object param) throws Exception {
		System.out.println("========== RteSearchBillPayment ==========");
		String[] out = (String[]) param;
		String bankCode = out[0];
		String stDate = out[1];
		String toDate = out[2];
		System.out.println("stDate="+stDate + "   toDate=" + toDate);
		// An end date that M.itis reads as '0' becomes the start date.
		if (M.itis(toDate, '0')) toDate = stDate;

		Mrecord bpfile = CFile.opens("billpayment@adc");
		Mrecord nbapln = CFile.opens("nbapplication@cbranch");
		Mrecord nbins = CFile.opens("nbinsured@cbranch");
		Mrecord dist = CFile.opens("distributor@cunderwrite");
		Mrecord bb = CFile.opens("bankbranch@adc");
		Mrecord rsp = CFile.opens("reservedpolicy@adc");
		Mrecord bma = CFile.opens("bankmovement@adc");
		Mrecord emp = CFile.opens("employee@cunderwrite");
		Mvector files = new Mvector();
		try {
		
		bpfile.start(3);
		Mvector list = new Mvector();
		int count = 0;

		System.out.println("bankCode=" + bankCode + "   stDate=" + stDate + "  toDate=" + toDate);
		// yymms and files are parallel lists, so each month's appln file is opened once per call
		// and reused for later cases.
		Mvector yymms = new Mvector();
		String[] types = {"submitApp", "faxApp"};

		for(int i=0; i<types.length; i++) {
			// index keyed by bankCode and the date of the current type
			bma.start(i==0?1:8);
			// equalGreat starts at the first key not below bankCode + stDate; the loop ends at
			// another bank, or once that type's date passes toDate.
			boolean pass = bma.equalGreat(bankCode + stDate);
			while(pass && M.cmps(bma.get("bankCode"), bankCode)==0 && M.cmps(bma.get(types[i]), toDate)<=0) {
				++count;
				if(nbapln.equal(bma.get("tempPolicyNo"))) { 
					String planType = PlanType.isBankMRTA(nbapln.get("planCode")) ? "M"
				      				: PlanType.isIndustrialPlan(nbapln.get("planCode")) ? "I"
				      				: PlanType.isPAPlan(nbapln.get("planCode")) ? "P" : "O";
			
					String[] names = {"", "", ""};
					
					if(dist.equal(nbapln.get("salesID"))) {
						names[0] = dist.get("firstName");
						names[1] = dist.get("lastName");
						// The employee id column drops the first character of employeeID.
						names[2] = dist.get("employeeID").substring(1);
					}

					String branchCode = "000";
					String branchName = "";
					if(dist.equal(nbapln.get("salesID"))) {
						// Characters at index 6 to 8 of parentStrID form the three-character
						// branch code, which together with the bank code keys bankbranch; "000" is
						// kept when no distributor is found.
						branchCode = dist.get("parentStrID").substring(6, 9);
					}
					if(bb.equal(bankCode + branchCode)) {
						branchName = bb.get("bankBranchName");
					}
					String policyNo = nbapln.get("tempPolicyNo");
					if(rsp.equal(bma.get("tempPolicyNo"))) policyNo = rsp.get("policyNo");

					// Blanks the insured record when none exists, so the row gets empty insured
					// fields rather than the previous case's values.
					if(!nbins.equal(nbapln.get("tempPolicyNo"))) nbins.set(' ');

					Mrecord appln = null;
					int pos = yymms.indexOf(nbapln.get("yymm"));
					if(pos>=0) {
						appln = (Mrecord) files.get(pos);
					} else {
						appln = CFile.opens("cunderwrite", "appln" + nbapln.get("yymm"));
						yymms.add(nbapln.get("yymm"));
						files.add(appln);
					}					
					String name = "";
					String p2 = "";
					// Approval type defaults to B and the underwriter fields to empty when the
					// appln record is missing.
					String p3 = "B";
				
					if(appln.equal(nbapln.get("applicationNo"))) {
						p2 = appln.get("underwriter");
						p3 = appln.get("attachment").trim().length()==0?"B":"U";
						if(emp.equal(appln.get("underwriter"))) {
							name = emp.get("firstName");
						}
					}

					System.out.println("info " + policyNo + " " + name + " " + p3 + " " + p2);

					// A row of 20 columns with no product type column; otherwise the order matches
					// the report's other submit listing.
					list.addElement(new String[]{branchCode, branchName, names[2], names[0], names[1], policyNo, 
				            		nbapln.get("recordDate"), nbapln.get("planCode"), nbins.get("idNo"),
				            		nbins.get("birthDate"), nbins.get("firstName"), nbins.get("lastName"),
				            		nbapln.get("totalPremium"), types[i].substring(0,1), bma.get("submitApp"), bma.get("faxApp"),
				            		name, p3, p2, planType});
				}
				pass = bma.next();
			}
		}
		System.out.println("count=" + count+"vSize=" + list.size());
		return list;	
		} finally {
			bpfile.close(); nbapln.close(); nbins.close(); dist.close();
			bb.close(); rsp.close(); bma.close(); emp.close();
			for (int i=0; i<files.size(); i++) ((Mrecord) files.get(i)).close();
		}
	}
	
	public static void main(String[] args) {
		try{
		new RptOPSubmitNew().result(new String[]{args[0], args[1], args[2]});
		}catch (Exception e) {			
			System.out.println("Exception = " + e.getMessage()); 
		}
	}
}
