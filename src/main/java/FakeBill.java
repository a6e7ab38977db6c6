/*
 * Creates test bill payment records for bank "025" from application records after the key given as
 * the second argument, with the first argument as the loop limit. Bill ids continue from the
 * bank's billid record when one exists and advance after each inserted bill. The next unused id is
 * written back at the end. Plan codes from HQ.planCode rotate with each inserted bill.
 */
import branch.newcase.HQ;

import insure.Insure;
import insure.PlanSpec;
import insure.PlanType;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.DateInfo;

public class FakeBill {
	public static void main(String[] args) throws Exception {
		int loopCount = M.ctoi(args[0]);
		String pid = args[1];
		
		CFile.build("adc","billpayment");
		CFile.build("adc","billid");
		Mrecord bp = Masic.opens("billpayment@adc");
		Mrecord brc = Masic.opens("billid@adc");
		String bankCode = "025";
		String group = "805";
		String billId,submitDate;
		billId = "54"+M.setlen("1",10);
		submitDate = DateInfo.sysDate();
		
		String nmm = "5207";
		
		if(brc.equal(bankCode))
			billId = brc.get("nextID");
		String[] planCode = HQ.planCode(group,bankCode);
		int plIdx = 0;
		
		Mrecord app = Masic.opens("appln"+nmm+"@cunderwrite");
		Mrecord hpay = Masic.opens("hpay"+nmm+"@cunderwrite");
		Mrecord phone = Masic.opens("phone"+nmm+"@cunderwrite");
		Mrecord cash = Masic.opens("dsubmit@cbranch");
		Mrecord credit = Masic.opens("dsubmit53@cbranch");
		Mrecord cq = Masic.opens("cheque@cbranch");
		boolean ok;
		
		int ac = 0;
		cash.start(1);
		credit.start(1);
		String pd = "25540811";
		Mrecord[] cp = { cash ,credit };
		cq.start(1);
		// The loop stops only once ac exceeds loopCount, so up to loopCount + 1 bills are made; a
		// loopCount of 0 still makes one.
		AS: for(ok = app.great(pid); ac <= loopCount && ok; ok = app.next()) {
			String plan = app.get("planCode");
			if(PlanType.isPAPlan(plan) || PlanType.isIndustrialPlan(plan))
				continue;
			// Age is taken at the fixed pay date, not the system date, and applicants above "60"
			// are skipped.
			String age = Insure.getAge(app.get("birthDate"),pd);
			if(M.cmps(age,"60") > 0)
				continue;
			bp.set(' ');
			bp.set("bankCode",bankCode);
			bp.set("transID",billId);
			bp.set("company_accountNo","1234567890");
			bp.set("payDate",pd);
			bp.set("payTime","083000");
			bp.set("cust_preName",app.get("preName"));
			bp.set("cust_firstName",app.get("firstName"));
			bp.set("cust_lastName",app.get("lastName"));
			bp.set("reference1",planCode[plIdx]);
			bp.set("reference2",app.get("idNo"));
			bp.set("reference3","O");
			bp.set("branchCode","119");
			bp.set("teller_No","1234");
			bp.set("transactionType","C");
			Mrecord cp2 = null;
			app.get("tempPolicyNo");
			String sldid = app.get("applicationNo");
			// Payment type "3" with a matching hpay record becomes a cheque payment using that
			// record's cheque number; every other record is paid as cash.
			if(app.get("paymentType").compareTo("3") == 0 && hpay.equal(app.get("applicationNo"))) {
				bp.set("txCode","CLQ");
				bp.set("chequeBank","025");
				bp.set("chequeBranchCode","001");
				bp.set("chequeNo",M.setlen(hpay.get("chequeNo"),10));
				System.out.println("CLQ : "+billId);
			} else {
				bp.set("txCode","CSH");
			}
			bp.set("amount",PlanSpec.getPlan(planCode[plIdx]).premium(app.get("sex"),age,app.get("mode"),app.get("lifeSum")));
			bp.set("policyName",app.get("firstName"));
			bp.set("cardType",app.get("cardType").substring(1));
			bp.set("cardNo",app.get("idNo"));
			bp.set("birthDate",app.get("birthDate"));
			bp.set("sellerID","282434");
			bp.set("loadDate",submitDate);
			bp.set("matched","N");
			bp.set("matchedDate","00000000");
			bp.set("forced","N");
			
			// Walks the phone records found by great(sldid) while their applicationNo still equals
			// sldid. A later "M" row overwrites mobile and a later row of any other type
			// overwrites phone1, so the last of each kind wins.
			P: for(boolean ok2 = phone.great(sldid); ok2 && phone.get("applicationNo").compareTo(sldid) == 0; ok2 = phone.next()) {
				if(phone.get("type").compareTo("M") == 0)
					bp.set("mobile",phone.get("phoneNo"));
				else
					bp.set("phone1",phone.get("phoneNo"));
			}
			bp.insert();
			plIdx++;
			if(plIdx == planCode.length)
				plIdx = 0;
			billId = M.inc(billId);
			ac++;
		}
		// billId already points past the last inserted ID and is stored as the next ID to
		// use.
		if(brc.equal(bankCode)) {
			brc.set("nextID", billId);
			brc.update();
		} else {
			brc.set("bankCode", bankCode);
			brc.set("nextID", billId);
			brc.insert();
		}
		
	}
} // FakeBill
