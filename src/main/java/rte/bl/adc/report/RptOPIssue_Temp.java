/*
 * Builds a temporary issue report for one bank and one date, and returns the temp file's name.
 * Three passes write into one temp file keyed by plan type, issue type and policy number: "A" rows
 * come from bank movements whose faxApp is '0', "F" rows from fax approvals of cases without a
 * reserved policy, and "S" rows from daily records whose movement faxApp is not '0'. Each pass
 * resolves the case through nbapplication and reads the applicant's details from a per-month appln
 * file, which getfile opens once and then reuses.
 */
package rte.bl.adc.report;

import insure.PlanType;

import java.util.Vector;

import layout.adc.Rrptissue;

import manit.M;
import manit.Masic;
import manit.MasicSpec;
import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class RptOPIssue_Temp extends Mrte {

	public static void main(String[] args) {
	try {
		new RptOPIssue_Temp().result(args);
	} catch(Exception e) {
		e.printStackTrace();
		
	}
	}
	
	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param,0 );
	}

	/**
	 * Parallel lists used by getfile: the appln file at index n in files belongs to the month
	 * value at index n in yymms.
	 */
	Vector yymms = new Vector();
	Vector files = new Vector();

	/**
	 * Expects out[0] as the bank code and out[1] as the date; the first six characters of the date
	 * choose the daily file, and the rest are matched against policyDate in the third pass.
	 */
	public Object result(Object param) throws Exception {
		String[] out = (String[]) param;
		
		String bankCode = out[0];
		String date = out[1];
		Mrecord bm = CFile.opens("adc", "bankmovement");
		Mrecord fa = CFile.opens("adc", "faxApprove");
		Mrecord daily = CFile.opens("cunderwrite", "daily" + date.substring(0, 6));
		Mrecord nba = CFile.opens("cbranch", "nbapplication");
		Mrecord rsp = CFile.opens("adc", "reservedpolicy");

		MasicSpec spec = new MasicSpec(new Rrptissue().layout());
		spec.addKey(false, false);
		spec.addSegment("planType");
		spec.addSegment("issueType");
		spec.addSegment("policyNo");
		Mrecord rpts = Masic.makeTemp("rptcunw", spec);

		// Index 4 is read with the key bankCode + date, and the loop stops once bankCode +
		// issueDate no longer equals it, so only that bank's movements for that date are visited.
		bm.start(4);
		String key = bankCode + date;
		System.out.println("MKEY : " + key);
		boolean found = bm.equal(key);
		while(found && (bm.get("bankCode") + bm.get("issueDate")).compareTo(key)==0) {
			if(M.itis(bm.get("faxApp"), '0')) {
				if(nba.equal(bm.get("tempPolicyNo"))) {
					String policyNo = nba.get("policyNo");
					// Without a reserved policy the nbapplication policy number is kept, except
					// for BAY, whose unreserved cases are left out; the next() before continue
					// keeps the loop from staying on the same row.
					if(rsp.equal(nba.get("tempPolicyNo"))) policyNo = rsp.get("policyNo");
					else if(bankCode.compareTo(BankAssure.BAY)==0) {
						found = bm.next();
						continue;
					}
					Mrecord appln = getfile(nba.get("yymm"));
					if(appln.equal(nba.get("applicationNo"))) {
					System.out.println("FOUND : " + policyNo);
					// The checks run in order, so a plan that passes several tests takes the first
					// letter: M, then I, then P, otherwise O.
					String planType = PlanType.isBankMRTA(appln.get("planCode")) ? "M"
				      				: PlanType.isIndustrialPlan(appln.get("planCode")) ? "I"
				      				: PlanType.isPAPlan(appln.get("planCode")) ? "P" : "O";

					// Blanks the whole record so no field from the previous insert carries over.
					rpts.set(' ');
					rpts.set("planType", planType);
					rpts.set("issueType", "A");
					rpts.set("policyNo", policyNo);
					rpts.set("preName", appln.get("preName"));
					rpts.set("firstName", appln.get("firstName"));
					rpts.set("lastName", appln.get("lastName"));
					rpts.set("planCode", appln.get("planCode"));
					rpts.set("sum", appln.get("lifeSum"));
					rpts.set("totalPremium", appln.get("totalPrem"));
					rpts.set("totalPaid", appln.get("totalPaid"));
					rpts.set("submitDate", bm.get("submitApp"));
					// B when the application has no attachment text, U otherwise.
					rpts.set("approvedBy", appln.get("attachment").trim().length()==0?"B":"U");
					rpts.insert();
					}
				}
			}
			found = bm.next();
		}

		// Switches bank movement to index 0 so the bankCode + tempPolicyNo lookups below, and
		// those in the third pass, find a single case.
		bm.start(0);
		fa.start(1);
		found = fa.equal(date);
		while(found && fa.get("approveDate").compareTo(date)==0) {
			if(bm.equal(bankCode + fa.get("tempPolicyNo")) && nba.equal(bm.get("tempPolicyNo"))) {
				// Only cases without a reserved policy are reported here; they use the
				// nbapplication policy number, and the movement's faxApp serves as the submit
				// date.
				if(!rsp.equal(nba.get("tempPolicyNo"))) {
					Mrecord appln = getfile(nba.get("yymm"));
					if(appln.equal(nba.get("applicationNo"))) {
					String planType = PlanType.isBankMRTA(appln.get("planCode")) ? "M"
				      				: PlanType.isIndustrialPlan(appln.get("planCode")) ? "I"
				      				: PlanType.isPAPlan(appln.get("planCode")) ? "P" : "O";

					rpts.set(' ');
					rpts.set("planType", planType);
					rpts.set("issueType", "F");
					rpts.set("policyNo", nba.get("policyNo"));
					rpts.set("preName", appln.get("preName"));
					rpts.set("firstName", appln.get("firstName"));
					rpts.set("lastName", appln.get("lastName"));
					rpts.set("planCode", appln.get("planCode"));
					rpts.set("sum", appln.get("lifeSum"));
					rpts.set("totalPremium", appln.get("totalPrem"));
					rpts.set("totalPaid", appln.get("totalPaid"));
					rpts.set("submitDate", bm.get("faxApp"));
					rpts.set("approvedBy", appln.get("attachment").trim().length()==0?"B":"U");
					rpts.insert();
					}
				}
			}
			found = fa.next();
		}

		String[] yyyymms = {"M", "O", "P"};

		for(int i=0; i<yyyymms.length; i++) {

			// The daily key is branch code + plan type + date suffix, and the loop continues only
			// while regionCode + policyType + policyDate equals it exactly.
			String dailyKey = BankAssure.codeOfBranch(bankCode) + yyyymms[i] + date.substring(6);
			found = daily.great(dailyKey);
			while(found && dailyKey.compareTo(daily.get("regionCode") + daily.get("policyType") + daily.get("policyDate"))==0) {
				Mrecord appln = getfile(daily.get("yymm"));
				if(appln.equal(daily.get("applicationNo"))) {
					if(nba.equal(appln.get("tempPolicyNo"))) {
						String policyNo = appln.get("policyNo");

						if(bm.equal(bankCode + nba.get("tempPolicyNo"))) {
							// Reports only cases whose movement faxApp is not '0', and uses the
							// loop's plan type rather than one derived from the plan code.
							if(!M.itis(bm.get("faxApp"), '0')) {

							rpts.set(' ');
							rpts.set("planType", yyyymms[i]);
							rpts.set("issueType", "S");
							rpts.set("policyNo", policyNo);
							rpts.set("preName", appln.get("preName"));
							rpts.set("firstName", appln.get("firstName"));
							rpts.set("lastName", appln.get("lastName"));
							rpts.set("planCode", appln.get("planCode"));
							rpts.set("sum", appln.get("lifeSum"));
							rpts.set("totalPremium", appln.get("totalPrem"));
							rpts.set("totalPaid", appln.get("totalPaid"));
							rpts.set("submitDate", bm.get("faxApp"));
							rpts.set("approvedBy", appln.get("attachment").trim().length()==0?"B":"U");
							rpts.insert();
							}
						}
					}
				}
				found = daily.next();
			}
		}

		System.out.println("FILE SIZE : " + rpts.fileSize());
		return rpts.name();

	}
	/**
	 * Returns the appln file for a month, opening it on the first request and reusing it
	 * afterwards; files opened here stay in the lists for the life of the instance.
	 */
	private Mrecord getfile(String yymm) throws Exception {
		int pos = yymms.indexOf(yymm);
		if(pos>=0) {
			return (Mrecord) files.get(pos);
		} else {
			Mrecord appln = CFile.opens("cunderwrite", "appln" + yymm);
			files.add(appln);
			yymms.add(yymm);
			return appln;
		}
	}

}
