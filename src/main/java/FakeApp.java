/*
 * Creates test bank applications from existing appln5309 records. It skips PA and industrial
 * plans, records without a temporary policy number, and applicants whose age compares above "60".
 * Each eligible record advances a rotating plan index, but only every fifth one is inserted
 * through BankApp and logged as a movement.
 */
import branch.newcase.HQ;

import insure.Insure;
import insure.PlanSpec;
import insure.PlanType;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import rte.bl.adc.BankApp;

import utility.rteutility.PublicRte;
import utility.support.DateInfo;

public class FakeApp {
	public static void main(String[] args) throws Exception {
		PublicRte.setRemote(false);
		String bankCode = "025";
		String group = "805";
		
		String appId;
		appId = "54"+M.setlen("1",10);
		String nmm = "5309";
		String[] planCode = HQ.planCode(group,bankCode);
		int plIdx = 0;
		
		Mrecord app = Masic.opens("appln"+nmm+"@cunderwrite");
		boolean ok;
		
		int ac = 0;
		String sd = DateInfo.sysDate();
		// ac is checked before it is raised, so up to 301 records count as eligible; those
		// numbered 5, 10 … 300 are inserted, 60 in all.
		for(ok = app.first(); ac <= 300 && ok ;ok = app.next()) {
			String plan = app.get("planCode");
			if(PlanType.isPAPlan(plan) || PlanType.isIndustrialPlan(plan))
				continue;
			if(app.get("tempPolicyNo").trim().length() == 0)
				continue;
			String age = Insure.getAge(app.get("birthDate"),sd);
			if(M.cmps(age,"60") > 0)
				continue;
			ac++;
			// only every fifth eligible application is inserted
			if(ac % 5 != 0) {
				plIdx++;
				if(plIdx == planCode.length)
					plIdx = 0;
				continue;
			}
			char appCh;
			// Occupation type "2" sends the application as FAX and any other type as APP.
			if(app.get("occupationType").compareTo("2") == 0)
				appCh = BankApp.FAX;
			else
				appCh = BankApp.APP;
			String prm = PlanSpec.getPlan(planCode[plIdx]).premium(app.get("sex"),
					age,app.get("mode"),app.get("lifeSum"));
			String[] tlApp = BankApp.insertApplication(appCh,null,group,
					bankCode,"119","033175",app.get("idNo"),planCode[plIdx],prm,
					app.get("preName"),app.get("firstName"),app.get("lastName"),app.get("birthDate"),"00000000","9003430");
			BankApp.updateMovement("025",tlApp[0],sd,appCh);
			plIdx++;
			if(plIdx == planCode.length)
				plIdx = 0;
		}
	}
} // FakeApp
