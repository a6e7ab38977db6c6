package rte.bl.underwrite.application;

import manit.M;
import manit.Mrecord;
import rte.Mrte;
import insure.PlanType;
import insure.RiderType;
import utility.cfile.CFile;
import utility.support.DateInfo;

/**
 * Brings a new-case application of a branch into the underwriting. Parameter String[] {tlbranch,
 * tempPolicyNo, database of the new case ("cbranch"), "Y", [period]}; the last two are the same
 * in every caller and are not read. The application (nbapplication), its insured (nbinsured) and
 * its contracts (nbrider) become a row of appln + yymm@cunderwrite under the next number of the
 * branch's running application numbers (appno@cunderwrite, tlbranch + plan type): the month is
 * the running record's yymm, or this month for a branch without one. An application already
 * brought in keeps its number. The nbapplication row takes the yymm and application number, as
 * its callers read them from there. Answers String[] {yymm, applicationNo}; a temporary policy not
 * in nbapplication ends with status 9. The row's agent is the seller's bank and bank branch; it
 * keeps the plan's package (planPA) and starts in status N.
 */
public class CInsertApplication extends Mrte {

	public boolean paramOK(Object param) {
		return param instanceof String[] && ((String[]) param).length >= 3;
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		String tlbranch = p[0].trim(), tempno = p[1].trim(), db = p[2].trim();
		Mrecord nba = CFile.opens(db, "nbapplication");
		Mrecord ins = CFile.openbuild(db, "nbinsured");
		Mrecord rider = CFile.openbuild(db, "nbrider");
		Mrecord appno = CFile.openbuild("cunderwrite", "appno");
		try {
			if (!nba.equal(tempno))
				exit("no application " + tempno + " in nbapplication@" + db, 9);
			String type = String.valueOf(PlanType.planType(nba.get("planCode")));
			appno.lock();
			boolean haveRunning = appno.equal(tlbranch + type);
			String yymm = haveRunning ? appno.get("yymm") : DateInfo.sysDate().substring(2, 6);
			Mrecord appln = CFile.openbuild("cunderwrite", "appln" + yymm);
			try {
				appln.start(1);
				if (appln.equal(tempno))
					return new String[] {yymm, appln.get("applicationNo")};
				String no = M.setlen(M.inc(haveRunning ? appno.get("applicationNo") : "0"), 9);
				appln.start(0);
				appln.set(' ');
				appln.set("applicationNo", no);
				appln.set("tempPolicyNo", tempno);
				appln.set("yymm", yymm);
				appln.set("branch", tlbranch);
				for (String f : new String[] {"planCode", "mode", "occupationType", "medical", "hivFlag", "effectiveDate",
						"payDate", "tempRpNo", "userID", "policyNo", "planPA"})
					appln.set(f, nba.get(f));
				appln.set("occCode", nba.get("occupationCode"));
				appln.set("saleName", nba.get("salesName"));
				appln.set("totalPrem", M.setlen(nba.get("totalPremium").trim(), 9));
				appln.set("sysDate", DateInfo.sysDate());
				// a new application is N; one filed in 7777 waits for its premium (O) until BankApp.moveFrom7777
				appln.set("status", yymm.equals("7777") ? "O" : "N");
				// the agent: the seller's bank and bank branch (RteChangeSale sets it so when the seller changes)
				Mrecord dis = CFile.openbuild("cunderwrite", "distributor");
				if (dis.equal(nba.get("salesID")) && nba.get("salesID").length() > 0) {
					String branch = dis.get("bankBranchCode");
					if (branch.length() == 0 && dis.get("parentStrID").length() >= 9)
						branch = dis.get("parentStrID").substring(4, 9);
					appln.set("agent", dis.get("bankCode") + M.setlen(branch, 5));
				}
				dis.close();
				if (ins.equal(tempno)) {
					for (String f : new String[] {"preName", "firstName", "lastName", "sex", "birthDate", "idNo"})
						appln.set(f, ins.get(f));
					appln.set("insureAge", ins.get("age"));
				}
				String lifeSum = "0", lifePrem = "0", totalSum = "0";
				for (boolean ok = rider.equalGreat(tempno); ok && rider.get("tempPolicyNo").equals(tempno); ok = rider.next()) {
					totalSum = M.addnum(totalSum, rider.get("sum"));
					if (RiderType.isLife(rider.get("contract"))) {
						lifeSum = rider.get("sum");
						lifePrem = rider.get("premium");
					}
				}
				appln.set("lifeSum", M.setlen(lifeSum.trim(), 9));
				appln.set("lifePremium", M.setlen(lifePrem.trim(), 9));
				appln.set("totalSum", M.setlen(totalSum.trim(), 9));
				if (!appln.insert())
					exit("insert into appln" + yymm + "@cunderwrite failed (error " + appln.lastError() + ")", 9);
				appno.set("tlbranch", tlbranch);
				appno.set("policyType", type);
				appno.set("yymm", yymm);
				appno.set("applicationNo", no);
				if (!(haveRunning ? appno.update() : appno.insert()))
					exit("running number of " + tlbranch + type + " not kept (error " + appno.lastError() + ")", 9);
				nba.set("yymm", yymm);
				nba.set("applicationNo", no);
				if (!nba.update())
					exit("nbapplication of " + tempno + " not updated (error " + nba.lastError() + ")", 9);
				return new String[] {yymm, no};
			} finally {
				appln.close();
			}
		} finally {
			appno.release();
			nba.close();
			ins.close();
			rider.close();
			appno.close();
		}
	}
}
