package rte.bl.adc.preunderwriting;

import insure.MedicalCondition;
import insure.PlanType;
import insure.RiderName;
import insure.RiderType;
import insure.UnwCondition;

import java.util.Vector;

import layout.underwrite.Ihistory;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;
import rte.Mrte;
import rte.bl.underwrite.checker.BankAuthorize;

import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.support.Branch;
import utility.support.CitizenID;
import utility.support.DateInfo;
import utility.text.ThaiConsonant;
import utility.underwrite.AccCondition;
import utility.underwrite.BankAssure;
import utility.underwrite.MessageText;
import utility.underwrite.Privilege;

/**
 * Holds the records and running state for one application's check. checkOldPolicy changes
 * medField, hivReq, haveSP80, hmaxCV and vMessage and never resets them.
 */
public class RtePUNWCheckForRegion extends Mrte {

	UnwCondition UC = new UnwCondition();
	ThaiConsonant TC = new ThaiConsonant();
	MessageText MT = new MessageText();
	char planType;
	/**
	 * SEND_TO_HEAD and BANK_SUPER are the codes passed with Mrte.exit.
	 */
	private int SEND_TO_HEAD = 101;
	private int BANK_SUPER = 106;
	Record apRc, fmRc;
	String yymm;
	String appno, today, planCode;
	Mrecord frd, fhk, fdpd, fadr;
	Vector vPrv;
	/**
	 * Findings added here do not end the run; fatal cases call Mrte.exit instead.
	 */
	Vector vMessage = new Vector();
	boolean hivReq = false, childPolicy = false;
	boolean normalCase = true;
	boolean haveSP80 = false;
	String medField = "smMedEx";
	String tproject = null;
	String hmaxCV = "0";

	// ตรวจสอบ Child Rider ของสัญญาเดิม กรณีเพิ่มสัญญา
	private String checkOldPolicy(Vector ExtraValue) throws Exception {
		// Runs searchHistory for each party: 'P', then each 'D' record, then 'M' when childPolicy,
		// then 'I'. Limits are then applied against the 'I' history. Returns smZQ for ZQ, smNM for
		// GIO plans, smAHI for AH01 and AI01, and "0" for every other plan. birthDate stays
		// "00000000" unless fhk has a record for appno, and that value is also used for the 'D'
		// and 'I' queries.
		String birthDate = "00000000";

		if (fhk.equal(appno)) {
			birthDate = fhk.get("birthDate");
			String payDateH = apRc.get("payDate");
			Mrecord nbapp = CFile.opens("cbranch", "nbapplication");
			// Each called vector holds, in order: flag, childPolicy, planType, role, planCode,
			// idNo, date, birthDate, policy-reference array and name array. If nbapplication has
			// no record for tempPolicyNo, the vector stays empty but searchHistory is still
			// called.
			Vector called = new Vector();
			if (nbapp.equal(apRc.get("tempPolicyNo"))) {
				called.add(Boolean.TRUE);
				called.add(new Boolean(childPolicy));
				called.add(new Character(planType));
				called.add(new Character('P'));// ผู้ทำประกัน
				called.add(apRc.get("planCode"));
				called.add(fhk.get("idNo"));
				called.add(today);
				called.add(birthDate);
				
				called.add(new String[] { apRc.get("tempPolicyNo"), 
						apRc.get("applicationNo"),
						apRc.get("policyNo"), nbapp.get("salesID"), payDateH, tproject });
				called.add(new String[] { fhk.get("firstName"), fhk.get("lastName") });
			}
			searchHistory(called, 'P');
		}
		if (frd.equal(appno + TC.TIGER + TC.BOAT) || frd.equal(appno + TC.TIGER + TC.BOAT + "1")) {
			String rpMX = frd.get("sum");
			String payDateRD = apRc.get("payDate");
			
			// The loop stops at the first fdpd record whose applicationNo differs from appno, so
			// it relies on fdpd being ordered by applicationNo.
			for (boolean itExist = fdpd.great(appno); itExist && fdpd.get("applicationNo").compareTo(appno) == 0; itExist = fdpd
					.next()) {

				Mrecord nbapp = CFile.opens("cbranch", "nbapplication");

				Vector called = new Vector();
				if (nbapp.equal(apRc.get("tempPolicyNo"))) {
					called.add(Boolean.TRUE);
					called.add(new Boolean(childPolicy));
					called.add(new Character(planType));
					called.add(new Character('D'));// ผู้รับผลประโยชน์
					called.add(apRc.get("planCode"));
					called.add(fdpd.get("idNo"));
					called.add(today);
					called.add(birthDate);
					called.add(new String[] { apRc.get("tempPolicyNo"),
							apRc.get("applicationNo"), apRc.get("policyNo"), nbapp.get("salesID"),
							payDateRD, tproject });
					called.add(new String[] { fdpd.get("firstName"), fdpd.get("lastName") });
				}
			
				Ihistory ihst1 = searchHistory(called, 'D');
				String rpOld = ihst1.get("rdSr");
				checkValue(rpMX, rpOld, "10",
						MT.SR_RIDER_OVERFLOW + " " + fdpd.get("firstName"));
			}
		}
		// Customer child
		Ihistory chst = null;
		if (childPolicy) {

			Mrecord nbapp = CFile.opens("cbranch", "nbapplication");
			String payDateM = apRc.get("payDate");
			Vector called = new Vector();
			if (nbapp.equal(apRc.get("tempPolicyNo"))) {
				called.add(Boolean.TRUE);
				called.add(new Boolean(childPolicy));
				called.add(new Character(planType));
				called.add(new Character('M'));
				called.add(apRc.get("planCode"));
				called.add(fmRc.get("idNo"));
				called.add(today);
				called.add(apRc.get("birthDate"));
				called.add(new String[] { apRc.get("tempPolicyNo"), apRc.get("applicationNo"),
						apRc.get("policyNo"), nbapp.get("salesID"), payDateM, tproject });
				called.add(new String[] { fmRc.get("firstName"), fmRc.get("lastName") });
			}
			chst = searchHistory(called, 'M');
		}


		Vector called = new Vector();
		String insureAge = apRc.get("insureAge");
		String payDate = apRc.get("payDate");
		if (Branch.isADC(apRc.get("branch"))) {
			// The local payDate was copied before apRc is updated, so it needs its own fallback in
			// the next test. Later code reads both the record field and the local copy.
			if (M.itis(apRc.get("payDate"), '0')) {		
				apRc.set("payDate", apRc.get("effectiveDate"));
				}
			if (M.itis(payDate, '0')) {
				payDate = apRc.get("effectiveDate");
			}
		}
		Mrecord nbapp = CFile.opens("cbranch", "nbapplication");
		if (nbapp.equal(apRc.get("tempPolicyNo"))) {

			if (PlanType.isGIOPlan(apRc.get("planCode")))
				called.add(Boolean.FALSE);
			else
				called.add(Boolean.TRUE);
			called.add(new Boolean(childPolicy));
			called.add(new Character(planType));
			called.add(new Character('I'));// ผู้เอาประกัน
			called.add(apRc.get("planCode"));
			called.add(apRc.get("idNo"));
			if ((PlanType.isGIOPlan(apRc.get("planCode")) && (! M.itis(payDate, '0'))))
				called.add(payDate);
			else
				called.add(today);
			called.add(birthDate);
			called.add(new String[] { apRc.get("tempPolicyNo"), apRc.get("applicationNo"),
					apRc.get("policyNo"), nbapp.get("salesID"), payDate, tproject });
			called.add(new String[] { apRc.get("firstName"), apRc.get("lastName") });
		}
		// ExtraValue items follow the ten fixed entries. When the application record is missing,
		// they start at position 0 instead.
		for (int i = 0; i < ExtraValue.size(); i++)
			called.add(ExtraValue.get(i));
		System.out.println(" -- 1");
		Ihistory ihst = searchHistory(called, 'I');
		// hmaxCV is a field and keeps accumulating maxCV across calls; it is not reset here.
		hmaxCV = M.addnum(ihst.get("maxCV"), hmaxCV);
		if (apRc.get("planCode").compareTo("ZQ") == 0) {
			return ihst.get("smZQ");
		
		} else if (PlanType.isGIOPlan(apRc.get("planCode"))) { // GIO Plan
			String lifePrem = apRc.get("lifePremium");
			// Scales lifePrem by payment mode: "0" by 12, "2" by 2, "4" by 4; "1" and any other
			// mode are left as is. For example, mode "0" with 1500 gives 18000. Pension G plans
			// then pass through checkGIOPremium twice: once with this premium and once with the
			// raw lifePremium below.
			if(PlanType.isGIOPensionG(apRc.get("planCode"))){
				System.out.println("GIO PENSION G ===== "+apRc.get("planCode") +" "+ apRc.get("mode") +" "+lifePrem);
					if(apRc.get("mode").compareTo("0") == 0){
						lifePrem = M.multiply(lifePrem, "12", 0);
					}else if(apRc.get("mode").compareTo("1") == 0){
						lifePrem = M.multiply(lifePrem, "1", 0);	
					}else if(apRc.get("mode").compareTo("2") == 0){
						lifePrem = M.multiply(lifePrem, "2", 0);	
					}else if(apRc.get("mode").compareTo("4") == 0){
						lifePrem = M.multiply(lifePrem, "4", 0);	
					}
				
				checkGIOPremium(ihst, planCode, apRc.get("payDate"), apRc.get("lifeSum"), lifePrem,
						apRc.get("branch"), apRc.get("idNo"));
			}
			checkGIOPremium(ihst, planCode, apRc.get("payDate"), apRc.get("lifeSum"), apRc
					.get("lifePremium"), apRc.get("branch"), apRc.get("idNo"));

			System.out.println("IN GIOPlan");
			System.out.println("branch : " + apRc.get("branch"));
			// BANK_EV , BEV
			if (Branch.isADC(apRc.get("branch"))) {
				// The authorizer is looked up for lifeSum plus the smGIO history. No authorizer
				// ends with SEND_TO_HEAD. A different authorizer transfers the case and ends with
				// BANK_SUPER. A match with empID goes on to return smNM.
				BankAuthorize bankAuthorize = new BankAuthorize();

				System.out.println("check Authorize smGIO:" + ihst.get("smGIO"));
				String empID = "9004734";
				String[] aut = bankAuthorize
						.getAuthorizeID(empID, apRc.get("planCode"), M.addnum(apRc
								.get("lifeSum"), ihst.get("smGIO")));
				System.out.println("0 auth:" + aut);
				System.out.println("1 auth:" + aut);

				if (aut == null) {
					System.out.println("IN NULL");
					System.out.println("HO_SUM:" + MT.HO_SUM_OVER_AUTH);
					Mrte.exit(MT.HO_SUM_OVER_AUTH, SEND_TO_HEAD);
				} else if (aut[0].compareTo(empID) != 0) {
					bankAuthorize.transferTo(this.yymm, this.appno, aut[0]);
					Mrte.exit(aut[1], BANK_SUPER);
					System.out.println("---BANK_SUPER----");
				}

			}

			// END BEV
			return ihst.get("smNM");
		} else if (apRc.get("planCode").compareTo("AH01") == 0
				|| apRc.get("planCode").compareTo("AI01") == 0)
			return ihst.get("smAHI");
		else {
			System.out.println(" -- 2");
			String insSum = apRc.get("lifeSum");
			String lifePrem = apRc.get("lifePremium");
			System.out.println(" -- 3");
			if ((planCode.compareTo("GNV") == 0 || planCode.compareTo("GNW") == 0)
					&& M.cmps(M.addnum(ihst.get("smLife"), insSum), "300000") > 0
					&& ihst.get("claimCondition").compareTo("Y") == 0)
				Mrte.exit(MT.CLAIM_HISTORY, SEND_TO_HEAD);

			int iproject = 0;
			// medField is a field, so once it is switched to "smMed" it stays that way for later
			// calls on this instance. Before the payDate cutoff, a case that is not normalCase
			// uses smMed. Otherwise only a non-child application for which CheckYC returns TRUE
			// does; every other case keeps the current value.
			if (!normalCase && M.cmps(payDate, "25540701") < 0)
				medField = "smMed";
			else {
				Vector vectorID = new Vector();
				Vector ExtraValue1 = new Vector();

				// Positions 8 onward hold the policy-reference array, the name array and any
				// ExtraValue items. vectorID gets the insured's idNo once for each of them.
				for (int i = 8; i < called.size(); i++) {
					vectorID.add(apRc.get("idNo"));
					ExtraValue1.add(called.get(i));
				}

				if (!childPolicy
						&& ((Boolean) callRte("searchcunderwrite",
								"rte.search.underwrite.checker.CheckYC", new Object[] {
										new Character(planType), vectorID, ExtraValue }))
								.equals(Boolean.TRUE))
					medField = "smMed";
			}

			if (planType == 'O') {
				System.out.println(" -- 4");
				int iVI = 0;
				int promotion = 0;
				String projNoSale = null;
				System.out.println("valid");

				String accSum = "0";
				
				Mrecord nbas = CFile.opens("cbranch", "nbapplication");
				if (nbas.equal(apRc.get("tempPolicyNo"))) {
					Result rslt2 = PublicRte.getResult("blcunderwrite",
							"rte.bl.underwrite.privilege.RteCheckSaleNew",
							new String[] { nbas.get("salesID"), apRc.get("payDate") });
					// A non-zero status ends the check, with the returned value as the message. A
					// status of 0 with a null value leaves projNoSale null, iVI 0 and iproject 0.
					if (rslt2.status() != 0)
						Mrte.exit(rslt2.value().toString());
					projNoSale = rslt2.value() == null ? null : rslt2.value().toString();
					iVI = projNoSale != null ? 1 : 0;
				}
				// The order of these assignments matters. The RteCheckSaleNew project is parsed
				// first. Bank rider plans then override it with 3. BankAssure.BAY plans that are
				// not bank MRTA override it with 4. A plan matching both ends on project 4.
				iproject = projNoSale == null ? 0 : M.ctoi(projNoSale);
				if (PlanType.isBankRiderPlan(apRc.get("planCode"))) {
					iproject = 3;
					projNoSale = "003";
				}
				// FOR BAY
				String bankCode = BankAssure.bankCodeFromPlan(apRc.get("planCode"));
				if ((bankCode != null) && (!PlanType.isBankMRTA(apRc.get("planCode")))) {
					if (bankCode.compareTo(BankAssure.BAY) == 0) {
						iproject = 4;
						projNoSale = "004";
					}
				}

				String[] sums = UC.upsum("I", planCode, insSum);
				String insuSum = sums[0], medSum = sums[1];

				boolean rider = false;
				System.out.println("TOTAL INSURED : " + ihst.get("smInsured"));
				System.out.println("medSum : " + medSum);
				System.out.println("insSum : " + insuSum);
				M.addnum(insuSum, ihst.get("smInsured"));
				if ((planCode.compareTo("BEV") == 0) && (M.cmps(insSum, "10000000") > 0))
					Mrte.exit(MT.HO_SUM_OVER_AUTH, SEND_TO_HEAD);

				System.out.println("A---ERROR SIZE:" + vMessage.size());

				// SN Rider
				if (planCode.compareTo("SN") == 0 && childPolicy) {
					if (M.itis(chst.get("snDate"), '0'))
						Mrte.exit(MT.NO_MOTHER_SN, SEND_TO_HEAD);
					if (M.cmps(apRc.get("birthDate"), chst.get("snDate")) < 0)
						Mrte.exit(M
								.stou("\u00e0\u00a1\u00d4\u00b4\u00a1\u00e8\u00cd\u00b9 \u00c7\u00d1\u00b9\u00b7\u00d3\u00ca\u00d1\u00ad\u00ad\u00d2 \u00a1\u00b8. \u00c1\u00d2\u00c3\u00b4\u00d2"),
								SEND_TO_HEAD);
					if (M.cmps(DateInfo.nextYear(chst.get("snDate"), 5), apRc
							.get("effectiveDate")) < 0)
						Mrte.exit(M
								.stou("\u00a1\u00b8. \u00a1\u00e9\u00d2\u00c7\u00e1\u00c3\u00a1\u00a2\u00cd\u00a7\u00c1\u00d2\u00c3\u00b4\u00d2\u00b7\u00d3\u00ca\u00d1\u00ad\u00ad\u00d2\u00c1\u00d2\u00e0\u00a1\u00d4\u00b9 5 \u00bb\u00d5"),
								SEND_TO_HEAD);
					if (M.cmps(ihst.get("planSN"), "0") > 0)
						Mrte.exit(M.stou("\u00c1\u00d5 \u00a1\u00b8. \u00e0\u00b4\u00d4\u00c1\u00e1\u00ba\u00ba\u00a1\u00e9\u00d2\u00c7\u00e1\u00c3\u00a1\u00e1\u00c5\u00e9\u00c7"),
								SEND_TO_HEAD);
				}

				// This key ends in a space. The RP key checked later for the 4000/3000 caps has no
				// space, so the two keys are distinct.
				if (frd.equal(appno + TC.BOAT + TC.TRAY + " ")) { // ROPO
					rider = true;
					System.out.println("ROPO - " + insSum + " " + ihst.get("smLife") + " "
							+ ihst.get("smInsured") + "add - "
							+ M.addnum(insSum, ihst.get("smLife")));
					String maxRdSum2 = UC.maxRpSum(projNoSale, childPolicy, this.planCode,
							insureAge, M.addnum(insSum, ihst.get("smLife")), ihst
									.get("smInsured"), payDate);
					System.out.println("ROPO -" + frd.get("sum") + " " + ihst.get("rdRp") + " "
							+ maxRdSum2);

					// ครองสุข ไม่เช็คสัญญาเพิ่ม
					if (PlanType.isGratefulPlan(planCode) || planCode.compareTo("WZ") == 0) {
					} else {
						boolean overflow = checkValue(frd.get("sum"), ihst.get("rdRp"), maxRdSum2,
								MT.RP_RIDER_OVERFLOW);
						if (PlanType.isBankRiderPlan(planCode) && overflow)
							Mrte.exit(MT.RP_RIDER_OVERFLOW, SEND_TO_HEAD);
						else
							checkValue(frd.get("sum"), ihst.get("rdRp"), maxRdSum2,
									MT.RP_RIDER_OVERFLOW);
					}

				}

				if (frd.equal(appno + "HI")) { // HI Rider
					String maxSum = UC.maxHI(M.addnum(insSum, ihst.get("smLife")));
					maxSum = M.subnum(maxSum, ihst.get("rdRp"));
					// The headroom is banded down. 1000 or more gives 1000, 800 to 999 gives 800,
					// 600 to 799 gives 600, and below 600 gives 0. For example, a headroom of 750
					// allows 600.
					if (M.cmps(maxSum, "1000") >= 0)
						maxSum = "1000";
					else if (M.cmps(maxSum, "600") < 0)
						maxSum = "0";
					else if (M.cmps(maxSum, "800") < 0)
						maxSum = "600";
					else
						maxSum = "800";
					checkValue(frd.get("sum"), "0", maxSum, MT.MISCONDITION_RIDER + " HI");
				}

				if (frd.equal(appno + "HC")) { // HC Rider
					System.out.println("RIDER HC");
					String maxSum = M.addnum(frd.get("sum"), ihst.get("smHC"));
					// If this HC sum plus smHC exceeds 3000, only the 3000 cap is checked.
					// Otherwise the total including smForHC is held to 10000. For example, 2000 +
					// 500 + 8000 gives 10500, which triggers the check.
					if (M.cmps(maxSum, "3000") > 0)
						checkValue(frd.get("sum"), ihst.get("smHC"), "3000",
								MT.MISCONDITION_RIDER + " HC");
					else {
						System.out.println("-- RIDER HC Check 10,000 --");
						String maxSumForHC = M.addnum(maxSum, ihst.get("smForHC"));
						System.out.println("maxSumHC : " + maxSum + "   smForHC : "
								+ ihst.get("smForHC"));
						System.out.println("maxSumForHC : " + maxSumForHC);
						if (M.cmps(maxSumForHC, "10000") > 0) {
							System.out.println("OVER 10000 " + maxSumForHC);
							checkValue(frd.get("sum"), ihst.get("smHC"), "10000",
									MT.MISCONDITION_RIDER + " HC");

						}
					}
				}
				
				if (frd.equal(appno + "D08")) { // D08 Rider
				 	String maxSum = "0";
					System.out.println("ihst.get('rdD08') \t\t : " + ihst.get("rdD08"));
			    	System.out.println("ihst.get('rdD08ForTE08') : " + ihst.get("rdD08ForTE08"));
			    	// TE08 counts against the rdD08ForTE08 history and other plans against rdD08.
			    	// Going over 1,000,000 only adds a message.
			    	if(planCode.equals("TE08")) {							
						maxSum = M.addnum(frd.get("sum"), ihst.get("rdD08ForTE08"));
						ihst.get("rdD08ForTE08");
					} else {
						maxSum = M.addnum(frd.get("sum"), ihst.get("rdD08"));	
						ihst.get("rdD08");
					}				    	
			    	System.out.println("maxD08                   : " + maxSum+ "  "+frd.get("sum"));
					if (M.cmps(maxSum, "1000000") > 0) {
						vMessage.add(
					    		  MT.MISCONDITION_RIDER + " " + M.stou(" (Max=1,000,000)"));
					}
				}
				// SR
				if (frd.equal(appno + TC.TIGER + TC.BOAT + " ")) { // Accident
					// Rider
					rider = true;
					String maxSum = UC.maxSrSum(planCode, M.addnum(insSum, ihst.get("smLife")),
							ihst.get("smInsured"));
					System.out.println("MAX SR RIDER = " + maxSum + " " + ihst.get("smLife") + " "
							+ insSum);

					checkValue(frd.get("sum"), ihst.get("rdSr"), maxSum,
							MT.MISCONDITION_RIDER + " " + TC.TIGER + TC.BOAT);

				}
				if (frd.equal(appno + TC.TIGER + TC.BOAT + "1")) { // Accident
					// Rider
					rider = true;
					String maxSum = UC.maxSrSum(planCode, M.addnum(insSum, ihst.get("smLife")),
							ihst.get("smInsured"));
					System.out.println("MAX SR RIDER = " + maxSum + " " + ihst.get("smLife") + " "
							+ insSum + ":" + planCode);

					// This uses the same limit as the space-terminated SR key, but WZ skips it
					// only here.
					if (planCode.compareTo("WZ") == 0) {
					} else {
						checkValue(frd.get("sum"), ihst.get("rdSr"), maxSum,
								MT.MISCONDITION_RIDER + " " + TC.TIGER + TC.BOAT);
					}
				}

				// room rider
				String room = "0";
				String roomTotal = "0";
				if (frd.equal(appno + TC.RING + TC.TRAY + "1")
						|| frd.equal(appno + TC.RING + TC.TRAY + "2")) {
					rider = true;
					String maxRdSum = UC.maxVipRoomExpense(payDate, planCode, insureAge, insSum,
							"", tproject);
					// A limit of 0 means the rider cannot be bought at all. A limit of 1 flags
					// only a riderType ending in "2".
					if (M.cmps(maxRdSum, "0") == 0)
						Mrte.exit(MT.CANNOT_BUY_VIP, SEND_TO_HEAD);
					else if (M.cmps(maxRdSum, "1") == 0)
						if (frd.get("riderType").endsWith("2"))
							vMessage.add(MT.OVER_VIP + " "
									+ M.stou(" (Max=\u00c7\u00be1)"));

					roomTotal = M.addnum(roomTotal, UC.getRoomExpense(frd.get("riderType")));
					room = M.addnum(room, UC.getRoomExpense(frd.get("riderType")));

				}

				System.out.println("B---ERROR SIZE:" + vMessage.size());

				// VIP Rider
				if (frd.equal(appno + TC.RING + TC.TRAY + "3")
						|| frd.equal(appno + TC.RING + TC.TRAY + "4")
						|| frd.equal(appno + TC.RING + TC.TRAY + "6")
						|| frd.equal(appno + TC.RING + TC.TRAY + "7")
						|| frd.equal(appno + TC.RING + TC.TRAY + "8")) {

					System.out.println("VIP 6");
					rider = true;

					String maxRdSum = UC.maxVipRoom(payDate, planCode, insureAge, insSum);
					String currentVipType = UC.getRoomExpense(frd.get("riderType"));
					System.out.println("room=" + currentVipType + "  maxRdSum=" + maxRdSum);
					// GW01 is exempt from the VIP type limit.
					if ((M.cmps(currentVipType, maxRdSum) > 0) && M.cmps(planCode, "GW01") != 0) {
						System.out.println("maxRdSum = " + maxRdSum);
						vMessage.add(
								MT.VP_RIDER_OVERFLOW + " (Max = "
										+ UC.getVipType(maxRdSum) + ")");
					}

					roomTotal = M.addnum(roomTotal, UC.getRoomExpense(frd.get("riderType")));
					room = M.addnum(room, UC.getRoomExpense(frd.get("riderType")));
				}

				if (frd.equal(appno + "V01") || frd.equal(appno + "V02") || frd.equal(appno + "V03")) {
					System.out.println("TEST smart VIP");
					roomTotal = M.addnum(roomTotal, UC.getRoomExpense(frd.get("riderType")));
					room = M.addnum(room, UC.getRoomExpense(frd.get("riderType")));
				}

				if (frd.equal(appno + M.stou("\u00c701"))
						|| frd.equal(appno + M.stou("\u00c702"))
						|| frd.equal(appno + M.stou("\u00c703"))) {

					System.out.println("TEST Banca VIP 6 Time");
					rider = true;

					String maxRdSum = UC.maxVipRoom(payDate, planCode, insureAge, insSum);
					if (M.cmps(maxRdSum, "0") == 0)
						Mrte.exit(MT.CANNOT_BUY_VIP, SEND_TO_HEAD);
					roomTotal = M.addnum(roomTotal, UC.getRoomExpense(frd.get("riderType")));
					room = M.addnum(room, UC.getRoomExpense(frd.get("riderType")));
				}

				if (frd.equal(appno + TC.RING + TC.TRAY + "5")) {
					rider = true;
					if (ihst.get("vipDeduct").compareTo("Y") == 0)
						vMessage.add(M.stou("\u00a1\u00b8./\u00a4\u00d3\u00a2\u00cd\u00e0\u00b4\u00d4\u00c1\u00c1\u00d5\u00ca\u00d1\u00ad\u00ad\u00d2\u00e1\u00b9\u00ba\u00b7\u00e9\u00d2\u00c2 \u00c7\u00be5 \u00e1\u00c5\u00e9\u00c7"));
				}

				// VIP SP Room
				if (frd.equalGreat(appno + TC.TRAY)
						&& frd.get("applicationNo").compareTo(appno) == 0
						&& frd.get("riderType").startsWith(TC.TRAY)) {
					rider = true;
					System.out.println("CHILD =" + childPolicy);
					String maxRdSum = UC.maxSPPlusSum(projNoSale, childPolicy, apRc
							.get("planCode"), M.addnum(insSum, ihst.get("smForRider")),
							insureAge, payDate);
					// For a child, the limit is cut to the mother's rdSplus plus rdSp.
					if (chst != null) {
						String rdSplus = M.addnum(chst.get("rdSplus"), chst.get("rdSp"));
						if (M.cmps(maxRdSum, rdSplus) > 0)
							maxRdSum = rdSplus;
					}
					String currentVipType = UC.getRoomExpense(frd.get("riderType"));
					System.out.println("RDx = " + maxRdSum + " " + currentVipType + " "
							+ ihst.get("rdSplus"));

					if (PlanType.isGratefulPlan(planCode)) {
					} else {
						// The headroom is the limit minus existing rdSplus, floored at 0, before
						// it goes to UC.maxPossibleSP. A result of 0 adds CANNOT_BUY_SP.
						String sps = M.subnum(maxRdSum, ihst.get("rdSplus"));
						if (M.cmps(sps, "0") < 0)
							sps = "0";
						maxRdSum = UC.maxPossibleSP(frd.get("riderType"), sps);
						if (M.cmps(maxRdSum, "0") == 0) {
							vMessage.add(MT.CANNOT_BUY_SP);
						} else if (M.cmps(currentVipType, maxRdSum) > 0) {
							vMessage.add(
									MT.SP_RIDER_OVERFLOW + " (Max = "
											+ TC.TRAY
											+ M.setlen(maxRdSum, 4).substring(0, 2) + ")");

						}

					}
					roomTotal = M.addnum(roomTotal, currentVipType);
				}

				// SP Room

				System.out.println("C---ERROR SIZE:" + vMessage.size());
				if (frd.equalGreat(appno + "S") && frd.get("applicationNo").compareTo(appno) == 0
						&& (frd.get("riderType").startsWith("S"))) {
					rider = true;
					// haveSP80 is set by the SP and SP2 riders.
					haveSP80 = true;
					System.out.println("CHILD =" + childPolicy + " || " + projNoSale + " || "
							+ insSum + " || " + ihst.get("smForRider"));
					String maxRdSum = UC.maxSPPlusSum(projNoSale, childPolicy, apRc
							.get("planCode"), M.addnum(insSum, ihst.get("smForRider")),
							insureAge, payDate);
					System.out.println("UC mx - " + maxRdSum);

					// Unlike the VIP SP rider, the child cap here is the mother's rdSplus alone.
					if (chst != null)
						if (M.cmps(maxRdSum, chst.get("rdSplus")) > 0)
							maxRdSum = chst.get("rdSplus");
					String currentVipType = UC.getRoomExpense(frd.get("riderType"));
					System.out.println("RDx = " + maxRdSum + " " + currentVipType + " "
							+ ihst.get("rdSplus"));

					if (PlanType.isGratefulPlan(planCode)) {
					} else {
						// The headroom subtracts both the rdSplus and the rdSp history, floored at
						// 0.
						String sps = M.subnum(maxRdSum, ihst.get("rdSplus"));
						sps = M.subnum(sps, ihst.get("rdSp")); // -sumVIP
						if (M.cmps(sps, "0") < 0)
							sps = "0";
						maxRdSum = UC.maxPossibleSP(frd.get("riderType"), sps);
						System.out.println("maxRdSum = " + maxRdSum);
						if (M.cmps(maxRdSum, "0") == 0) {
							// GW01 and GW02 get no message, bank rider plans end with
							// SEND_TO_HEAD, and all other plans get a message.
							if ((planCode.compareTo("GW01") == 0)
									|| (planCode.compareTo("GW02") == 0)) {
							}
							else if (PlanType.isBankRiderPlan(planCode))
								Mrte.exit(MT.CANNOT_BUY_SP, SEND_TO_HEAD);
							else
								vMessage.add(MT.CANNOT_BUY_SP);
						} else if (M.cmps(currentVipType, maxRdSum) > 0) {
							System.out.println("smForRider = " + ihst.get("smForRider"));
							if ((planCode.compareTo("GW01") == 0)
									|| (planCode.compareTo("GW02") == 0)) {
							}

							else if (PlanType.isBankRiderPlan(planCode)) {
								Mrte.exit(MT.SOME_PROBLEM, SEND_TO_HEAD);
							} else
								vMessage.add(MT.SP_RIDER_OVERFLOW + " (Max = "
										+ "S" + M.setlen(maxRdSum, 4).substring(0, 2) + ")");

						}
					}
					roomTotal = M.addnum(roomTotal, currentVipType);
				}
				
				// SP SP2 Change From SP80
				if (frd.equalGreat(appno + "H") && frd.get("applicationNo").compareTo(appno) == 0
						&& (RiderType.isSP2(frd.get("riderType")))) {
					rider = true;
					// SP2 follows the same rules as SP. Its overflow message uses the "H" prefix.
					haveSP80 = true;
					System.out.println("CHILD =" + childPolicy + " || " + projNoSale + " || "
							+ insSum + " || " + ihst.get("smForRider"));
					String maxRdSum = UC.maxSPPlusSum(projNoSale, childPolicy, apRc
							.get("planCode"), M.addnum(insSum, ihst.get("smForRider")),
							insureAge, payDate);
					System.out.println("UC mx - " + maxRdSum);

					if (chst != null)
						if (M.cmps(maxRdSum, chst.get("rdSplus")) > 0)
							maxRdSum = chst.get("rdSplus");
					String currentVipType = UC.getRoomExpense(frd.get("riderType"));
					System.out.println("RDx = " + maxRdSum + " " + " room=" + currentVipType + "  rdSplus=" + ihst.get("rdSplus") + " " + ihst.get("rdSp"));

					if (PlanType.isGratefulPlan(planCode)) {
					} else {
						String sps = M.subnum(maxRdSum, ihst.get("rdSplus"));
						sps = M.subnum(sps, ihst.get("rdSp")); // -sumVIP
						if (M.cmps(sps, "0") < 0)
							sps = "0";
						maxRdSum = UC.maxPossibleSP(frd.get("riderType"), sps);
						System.out.println("maxRdSum SP2 = " + maxRdSum);
						if (M.cmps(maxRdSum, "0") == 0) {
							if ((planCode.compareTo("GW01") == 0)
									|| (planCode.compareTo("GW02") == 0)) {
							}
							else if (PlanType.isBankRiderPlan(planCode))
								Mrte.exit(MT.CANNOT_BUY_SP, SEND_TO_HEAD);
							else
								vMessage.add(MT.CANNOT_BUY_SP);
						} else if (M.cmps(currentVipType, maxRdSum) > 0) {
							System.out.println("smForRider = " + ihst.get("smForRider"));
							if ((planCode.compareTo("GW01") == 0)
									|| (planCode.compareTo("GW02") == 0)) {
							}

							else if (PlanType.isBankRiderPlan(planCode)) {
								Mrte.exit(MT.SOME_PROBLEM, SEND_TO_HEAD);
							} else
								vMessage.add(MT.SP_RIDER_OVERFLOW + " (Max = "
										+ "H" + M.setlen(maxRdSum, 4).substring(0, 2) + ")");

						}
					}
					roomTotal = M.addnum(roomTotal, currentVipType);
				}

				System.out.println("totalRoom = " + roomTotal);

				if (frd.equalGreat(appno + "G") && frd.get("applicationNo").equals(appno)
						&& frd.get("riderType").startsWith("G")) {
					System.out.println("SP Gold -----" + ihst);
					String maxRdSum = UC.maxSPGold(frd.get("riderType"), insSum);

					String currentView = UC.getRoomExpense(frd.get("riderType"));
					System.out.println("UC.maxSPGold " + insSum + " " + maxRdSum + "   "
							+ M.setlen(maxRdSum, 5));

					// The new gold amount is riderType from its third character on, with "000"
					// appended. For example, a part of "5" gives "5000".
					if (M.cmps((frd.get("riderType").substring(2)) + "000", maxRdSum) > 0) {
						System.out.println("MT.SP_GOLD_RIDER_OVERFLOW");
						vMessage.add(
								MT.SP_GOLD_RIDER_OVERFLOW + " ( Max = " + "G"
										+ M.setlen(maxRdSum, 5).substring(0, 2) + " )");

					}
					System.out.println("history SPG : " + ihst);
					if(ihst != null){
						System.out.println("history SPG :: " + ihst.get("rdSPG") +"  " + currentView);
						// The rdSPG history plus this rider's room expense adds a message when
						// over 10000, except for WZ.
						String sumSP = M.addnum(ihst.get("rdSPG"), currentView);
						System.out.println("sumSP : " + sumSP);
						if ((M.cmps(sumSP, "10000") > 0) && (M.cmps(sumSP, "10000") > 0)) {

							if (planCode.compareTo("WZ") == 0) {
							} else {
								System.out.println("MT.SUM_SP_GOLD_OVERFLOW");
								vMessage.add(MT.SUM_SP_GOLD_OVERFLOW);
							}
						}
					}
				}

				System.out.println("totalRoom : " + roomTotal + " : " + insSum + " : "
						+ ihst.get("smForRider") + " : " + planCode + " " + projNoSale);

				System.out.println("D---ERROR SIZE:" + vMessage.size() + " payDate - "
						+ apRc.get("payDate"));
				String maxRm = UC.maxRoomExpenseForBranch(projNoSale, planCode, M.addnum(insSum,
						ihst.get("smForRider")), insureAge, payDate);

				System.out.println("MaxRoomExpens = " + maxRm + " TotalRoom:" + roomTotal);
				// The branch maximum is based on insSum plus smForRider. GW01 and GW02 are exempt;
				// other plans end with SEND_TO_HEAD, showing both amounts.
				if (M.cmps(roomTotal, maxRm) > 0) {
					if ((planCode.compareTo("GW01") == 0) || (planCode.compareTo("GW02") == 0)) {
					}
					else
						Mrte.exit(MT.SP_VIP_OVER_IN_BRANCH + "(" + M.edits(roomTotal) + " > "
								+ M.edits(maxRm) + ")", SEND_TO_HEAD);
				}

				// A child SN sum above the mother's smSN ends with SEND_TO_HEAD.
				if (planCode.compareTo("SN") == 0 && childPolicy) {
					if (M.cmps(insSum, chst.get("smSN")) > 0)
						Mrte.exit(MT.TOO_HIGH_SUM + "( Max = "
								+ M.edits(chst.get("smSN")) + ")", SEND_TO_HEAD);
				}	

				// WS and WT check against smWST. Other youth plans are checked only up to the
				// payDate cutoff, with smWST taken out of both the new and the history sum. SN is
				// excluded because it has its own limits above.
				if (UC.isYouth(planCode, insureAge) && (planCode.compareTo("SN") != 0)) {
					String maxSum = UC.maxYouth(planCode);
					
					if (planCode.compareTo("WS") == 0 || planCode.compareTo("WT") == 0) {
						String rdSum = ihst.get("smWST");
						checkValue(insSum, rdSum, maxSum,MT.TOTAL_SUM_OVER_INSURED);	
					}
					else if (M.cmps(apRc.get("payDate"), "25570217") <= 0) {
						String rdSum = M.subnum(ihst.get("smInsured"), ihst.get("smWST"));
						String youthSum = M.subnum(insuSum, ihst.get("smWST"));
						checkValue(youthSum, rdSum, maxSum,MT.TOTAL_SUM_OVER_INSURED);
					}
				}

				System.out.println("1---ERROR SIZE:" + vMessage.size());

				if (PlanType.isCancer(planCode)) {
					String CIcode[] = new String[] { "C00", "C01", "C02", "C11", "C12" };
					// Each frd.equal repositions frd. The sums of all cancer riders found are
					// added before the 1,000,000 cap.
					for (int cc = 0; cc < CIcode.length; cc++) {
						if (frd.equal(appno + CIcode[cc]))
							accSum = M.addnum(accSum, frd.get("sum"));
					}
					String accsum = ihst.get("smCancer"); // ยอดเงินสะสมจากระบบ
					checkValue(accSum, accsum, "1000000",
							MT.TOO_HIGH_SUM_CANCER); // เช็คยอดเงินสะสมโรคมะเร็งต่อผู้เอาประกันภัย
				}

				System.out.println("2---ERROR SIZE:" + vMessage.size());
				// Easy senior plans take precedence over the Y prefix, so a plan matching both
				// gets only the 300000 cap.
				if (PlanType.isEasySenior(planCode)) {
					checkValue(insSum, ihst.get("smEasySenior"),
							"300000", MT.TOTAL_SUM_OVER_INSURED);
				} else if (planCode.startsWith("Y")) {
					checkValue(insSum, ihst.get("smWhl"),
							"500000", MT.TOTAL_SUM_OVER_INSURED);
				}

				if (planCode.compareTo("NE") == 0) {
					checkValue(insSum, ihst.get("smNE"), "50000",
							MT.TOO_HIGH_SUM);
				}
				System.out.println("3---ERROR SIZE:" + vMessage.size());

				if (planCode.compareTo("GI05") == 0) {
					checkValue(insSum, ihst.get("smGI05"), "500000",
							MT.TOO_HIGH_SUM);
				}

				if (planCode.compareTo("GE03") == 0) {
					checkValue(insSum, ihst.get("smGE03"), "500000",
							MT.TOO_HIGH_SUM);
				}

				if (planCode.compareTo("GE04") == 0) {
					checkValue(insSum, ihst.get("smGE04"), "200000",
							MT.TOO_HIGH_SUM);
				}
				
				if (planCode.compareTo("TS") == 0 || planCode.compareTo("TS1") == 0) {
					checkValue(insSum, ihst.get("smTS"), "600000",
							MT.TOO_HIGH_SUM);
				}

				if (PlanType.isIslamPlan(planCode)) {

					checkValue(insSum, ihst.get("smIslam"), UC.maxIslam(planCode,
							payDate), MT.TOO_HIGH_SUM);
				}

				if (PlanType.isIslam799(planCode)) {
					checkValue(insSum, ihst.get("smGIOIslam"), "10000000",
							MT.TOO_HIGH_SUM);
				}
				System.out.println("4---ERROR SIZE:" + vMessage.size());

				AccCondition acc = new AccCondition(planCode, insureAge, payDate, M.addnum(insSum,
						ihst.get("smLife")), iproject);
				// All seven slots, 0 to 6, are filled from history and new purchases before
				// checkAccCondition runs.
				for (int i = 0; i < 7; i++) {
					acc.setSum(i, getHistory(i, ihst), getNewPurchase(i, frd));
				}
				acc.checkAccCondition();

				for (int i = 0; i < 7; i++) {
					if (acc.isValidRider(i) == false) {
						// WZ skips the per-slot messages but not the flat slot 2 cap below.
						if (planCode.compareTo("WZ") == 0) {
						} else {
							String newSum = acc.getNewSum(i);
							String oldSum = acc.getOldSum(i);
							String maxSum = acc.getMaxAdjusted(i);
									checkValue(newSum, oldSum,
									maxSum, MT.TOTAL_RIDER + " " + acc.getRiderName(i));
						}
					}
				}

				// Slot 2 gets a flat cap: 2,000,000 up to the payDate cutoff and 3,000,000 after
				// it.
				if (M.cmps(apRc.get("payDate"), "25570901") <= 0) {
					checkValue(acc.getNewSum(2), acc.getOldSum(2), "2000000",
							MT.ACC_SUM_OVER);
				} else {
					checkValue(acc.getNewSum(2), acc.getOldSum(2), "3000000",
							MT.ACC_SUM_OVER);
				}

				// project keeps the final iproject, including the bank rider and BankAssure.BAY
				// overrides.
				int project = iproject;

				if (PlanType.isBankRiderPlan(planCode)) {
					String SUM1 = "0";
					String SUM2 = "0";
					String SUM3 = "0";
					// ตรวจสอบการอุบัติเหตุ 1 และ 2
					if (frd.equal(appno + TC.BASIN + "01")) {
						String maxAcc1 = UC.maxAcc1Sum(project, payDate, planCode, apRc.get("insureAge"),
								apRc.get("lifeSum")); // max by sum
						// For bank rider plans, an accident rider over its own limit ends with
						// SEND_TO_HEAD. Their total must also stay within maxAccidentSum.
						if (M.cmps(frd.get("sum"), maxAcc1) > 0)
							Mrte.exit(MT.ACC_SUM_OVER + " " + M.stou("\u00cd01"),
									SEND_TO_HEAD);
						SUM1 = frd.get("sum");
					}
					if (frd.equal(appno + TC.BASIN + "02")) {
						String maxAcc2 = UC.maxAcc2Sum(project, payDate, planCode, apRc.get("insureAge"),
								apRc.get("lifeSum"));
						if (M.cmps(frd.get("sum"), maxAcc2) > 0)
							Mrte.exit(MT.ACC_SUM_OVER, SEND_TO_HEAD);
						SUM2 = frd.get("sum");
					}
					// ตรวจว่า sum อุบัติเหตุทั้งหมดไม่เกิน sum สัญญาหลัก
					String accTotal = M.addnum(SUM1, SUM2);
					if (M.cmps(accTotal, "0") > 0) {
						String maxSum = UC.maxAccidentSum(project, payDate, apRc.get("planCode"), apRc
								.get("insureAge"), apRc.get("lifeSum"));
						if (M.cmps(accTotal, maxSum) > 0)
							Mrte.exit(MT.ACC_SUM_OVER, SEND_TO_HEAD);
					}

					// ตรวจสอบอุบัติเหตุเพิ่มเติม 1 และ 2
					String SUM3_1 = "0";
					String SUM3_2 = "0";

					if (frd.equal(appno + TC.BELL + TC.DISH + "1")) {
						SUM3_1 = UC.maxKj1Sum(project, payDate, apRc.get("planCode"), apRc
								.get("insureAge"), apRc.get("lifeSum"), SUM1);
						if (M.cmps(frd.get("sum"), SUM3_1) > 0)
							Mrte.exit(MT.KJ_SUM_OVER, SEND_TO_HEAD);
						// KJ1 must not exceed its limit. If it is below the acc1 sum, it must
						// equal that limit. With no acc1 rider SUM1 stays "0", so only the upper
						// limit applies.
						if ((M.cmps(frd.get("sum"), SUM1) < 0)
								&& (M.cmps(frd.get("sum"), SUM3_1) != 0))
							Mrte.exit(MT.KJ1_NOT_EQUAL_TO_ACC1, SEND_TO_HEAD);
					}
					// ตรวจสอบ sum อุบัติเหตุเพิ่มเติม 2
					if (frd.equal(appno + TC.BELL + TC.DISH + "2")) {
						SUM3_2 = UC.maxKj2Sum(project, payDate, apRc.get("planCode"), apRc
								.get("insureAge"), apRc.get("lifeSum"), SUM2);
						if (M.cmps(frd.get("sum"), SUM3_2) > 0)
							Mrte.exit(MT.KJ_SUM_OVER, SEND_TO_HEAD);
						// KJ2 follows the same rule against the acc2 sum.
						if ((M.cmps(frd.get("sum"), SUM2) < 0)
								&& (M.cmps(frd.get("sum"), SUM3_2) != 0))
							Mrte.exit(MT.KJ2_NOT_EQUAL_TO_ACC2, SEND_TO_HEAD);

					}

				}

				// TR riders are checked only when the history already holds rdTr2, or rdTr2 or
				// rdTr3 for the combined limit. With no TR history, no check runs.
				if (M.cmps(ihst.get("rdTr2"), "0") > 0) {
					if (frd.equal(appno + TC.SOLDIER + TC.BOAT + "2")) {
						checkValue(frd.get("sum"), ihst.get("rdTr2"), UC
								.maxTotalTr2(), MT.TOTAL_RIDER + " " + RiderName.abTr2);

						if (M.cmps(ihst.get("rdTr3"), "0") > 0) {
							checkValue(frd.get("sum"), M.addnum(ihst.get("rdTr2"),
									ihst.get("rdTr3")), UC.maxTotalTr(), MT.TOTAL_RIDER
									+ " " + RiderName.abTr);

						}

					}
				}
				if (M.cmps(ihst.get("rdTr2"), "0") > 0) {
					if (frd.equal(appno + TC.SOLDIER + "11")) {
						checkValue(frd.get("sum"), ihst.get("rdTr2"), UC
								.maxTotalTr2(), MT.TOTAL_RIDER + " " + RiderName.abTr2);

						if (M.cmps(ihst.get("rdTr3"), "0") > 0) {
							checkValue(frd.get("sum"), M.addnum(ihst.get("rdTr2"),
									ihst.get("rdTr3")), UC.maxTotalTr(), MT.TOTAL_RIDER
									+ " " + RiderName.abTr);

						}

					}
				}
				if (M.cmps(ihst.get("rdTr2"), "0") > 0 || M.cmps(ihst.get("rdTr3"), "0") > 0) {
					if (frd.equal(appno + TC.SOLDIER + TC.BOAT + "3")) {
						checkValue(frd.get("sum"), M.addnum(ihst.get("rdTr2"),
								ihst.get("rdTr3")), UC.maxTotalTr(), MT.TOTAL_RIDER
								+ " " + RiderName.abTr);

					}

				}
				if (M.cmps(ihst.get("rdTr2"), "0") > 0 || M.cmps(ihst.get("rdTr3"), "0") > 0) {
					if (frd.equal(appno + TC.SOLDIER + "44")) {
						checkValue(frd.get("sum"), M.addnum(ihst.get("rdTr2"),
								ihst.get("rdTr3")), UC.maxTotalTr(), MT.TOTAL_RIDER
								+ " " + RiderName.abTr);

					}

				}

				System.out.println("7---ERROR SIZE:" + vMessage.size());

				// /////////// VIP processing.
				System.out.println("");
				System.out.println("Check VIP6");
				// tVip starts from the history and adds only these rider keys. Riders 4, 6, 7 and
				// 8 count toward room but not toward tVip.
				String tVip = ihst.get("rdVip");
				System.out.println("allVp:" + tVip);

				if (frd.equal(appno + TC.RING + TC.TRAY + "1")
						|| frd.equal(appno + TC.RING + TC.TRAY + "2")
						|| frd.equal(appno + TC.RING + TC.TRAY + "3")
						|| frd.equal(appno + M.stou("\u00c701"))
						|| frd.equal(appno + M.stou("\u00c702"))
						|| frd.equal(appno + M.stou("\u00c703"))) {
					tVip = M.addnum(tVip, UC.getRoomExpense(frd.get("riderType")));

				}

				// The per-rider VIP limit applies only when rdVip history exists. The message's
				// max is the limit minus that history.
				if (M.cmps(ihst.get("rdVip"), "0") > 0) {
					if (frd.equal(appno + TC.RING + TC.TRAY + "1")
							|| frd.equal(appno + TC.RING + TC.TRAY + "2")
							|| frd.equal(appno + TC.RING + TC.TRAY + "3")
							|| frd.equal(appno + TC.RING + TC.TRAY + "4")
							|| frd.equal(appno + TC.RING + TC.TRAY + "6")
							|| frd.equal(appno + TC.RING + TC.TRAY + "7")
							|| frd.equal(appno + TC.RING + TC.TRAY + "8")
							|| frd.equal(appno + M.stou("\u00c701"))
							|| frd.equal(appno + M.stou("\u00c702"))
							|| frd.equal(appno + M.stou("\u00c703"))) {

						String currentVip = M.addnum(ihst.get("rdVip"), room);
						String pvForR = insSum;
						System.out.println("insured.get('rdVip')="+ihst.get("rdVip")+"  totalVip="+room+"  tVip="+currentVip);
						System.out.println("insured.get('smForRider')="+ihst.get("smForRider")+"  "+pvForR);
						
						String pvForRiders = M.addnum(pvForR, ihst.get("smForRider"));
						String vipPlus = UC.maxVipRoomExpense(payDate, planCode, insureAge, pvForRiders, frd
								.get("riderType"), tproject);

						System.out.println("Project TT - " + project + " " + vipPlus + " " + pvForR
								+ " " + currentVip);
						System.out.println("           - cRoom="+currentVip+"  mRoom="+vipPlus);

						// Project 4 forces this comparison to 0, so no VIP overflow message is
						// ever raised for it. Project 4 is set for BankAssure.BAY plans that are
						// not bank MRTA. Every other project compares the VIP total with the plan
						// limit.
						if (((project == 4) ? 0 : M.cmps(currentVip, vipPlus)) > 0) {
							System.out.println("VP_RIDER_OVERFLOW "
									+ UC.getVipType(vipPlus));
							vipPlus = M.subnum(vipPlus, ihst.get("rdVip"));
							vMessage.add(
									MT.VP_RIDER_OVERFLOW + " (Max = "
											+ UC.getVipType(vipPlus) + ")");

						}

					}

				}

				// /////// SP processing.
				String tSp = M.addnum(ihst.get("rdSp"), ihst.get("rdSplus"));
				System.out.println("rpSP:"+ihst.get("rdSp"));
				System.out.println("rpSplus:"+ihst.get("rdSplus"));
				System.out.println("allSP:"+tSp);
				System.out.println("TC.TRAY:"+TC.TRAY+"   "+frd.get("riderType")+"  "+tVip);
				// noSp ends up true unless tSp tests as zero while rdVip does not. When true, it
				// overrides the GW01/GW02 exemption in the combined VIP plus SP check below.
				boolean noSp = (M.itis(tSp, '0') && !M.itis(ihst.get("rdVip"), '0')) ? false : true;

				boolean isSPOnRider = false;
				if (frd.equalGreat(appno + TC.TRAY)
						&& frd.get("applicationNo").compareTo(appno) == 0
						&& frd.get("riderType").startsWith(TC.TRAY)) {
					isSPOnRider = true;
					if (!PlanType.isGratefulPlan(planCode))
						tSp = M.addnum(tSp, UC.getRoomExpense(frd.get("riderType")));
				}

				// SP SP2
				if (frd.equalGreat(appno + "H") && frd.get("applicationNo").compareTo(appno) == 0
						&& RiderType.isSP2(frd.get("riderType"))) {
					isSPOnRider = true;
					if (!PlanType.isGratefulPlan(planCode))
						tSp = M.addnum(tSp, UC.getRoomExpense(frd.get("riderType")));
				}

				// Bank S80
				if (frd.equalGreat(appno + "S") && frd.get("applicationNo").compareTo(appno) == 0
						&& (RiderType.isBankS80(frd.get("riderType"), payDate))) {
					isSPOnRider = true;
					if (!PlanType.isGratefulPlan(planCode))
						tSp = M.addnum(tSp, UC.getRoomExpense(frd.get("riderType")));
				}

				boolean haveVIP = M.cmps(tVip, "0") > 0 ? true : false;
				boolean haveSP = M.cmps(ihst.get("rdSp"), "0") > 0 ? true : false;
				boolean isSP = isSPOnRider
						|| (M.cmps(ihst.get("rdSplus"), "0") > 0 || (M.cmps(ihst.get("rdSp"),
								"0") > 0));

				System.out.println("haveVP="+haveVIP+"  "+haveSP+" "+isSP);
				// The combined VIP plus SP limit applies only when there is VIP, from history or
				// new riders, together with some SP. Grateful plans skip it.
				boolean haveVIPSP = haveVIP && (haveSP || isSP);
				System.out.println("haveVP="+haveVIP+"  "+haveVIPSP);
				if (!PlanType.isGratefulPlan(planCode) && haveVIPSP) {
					String smForVIP = UC.sumForVIP(planCode, insSum, insureAge);
					String maxV = UC.maxRoomExpense(projNoSale, planCode, M.addnum(smForVIP,
							ihst.get("smForVIP")), insureAge, payDate);
					
					System.out.println("haveVP="+haveVIP+"  "+haveVIPSP+"========Goto Check");
					// From the payDate cutoff, the limit is recomputed from insSum plus
					// smForRider, replacing the smForVIP-based value.
					if (M.cmps(payDate, "25531001") >= 0) {
						String currentVP = insSum;
						System.out.println("PlanCode="+planCode+"  "+haveVIPSP+" currentVP:"+currentVP);
						maxV = UC.maxRoomExpense(projNoSale, planCode, M.addnum(currentVP,
								ihst.get("smForRider")), insureAge, payDate);
						System.out.println("projectNo="+projNoSale+"  planCode="+planCode+
								"  "+M.addnum(currentVP,ihst.get("smForRider"))+"  age="+insureAge);
					}

					System.out.println("Project ZZ - " + project + " " + maxV + " "
							+ M.addnum(tVip, tSp));

					// This is the same project 4 bypass as the VIP check above. For project 4 the
					// combined VIP plus SP limit is never enforced.
					if (((project == 4) ? 0 : M.cmps(maxV, M.addnum(tVip, tSp))) < 0) {
						System.out.println("=====Add Error===="+planCode+" isBankRiderPlan:"+PlanType.isBankRiderPlan(planCode));
						if (PlanType.isBankRiderPlan(planCode))
							Mrte.exit(MT.TOTAL_VIP_SP_OVER, SEND_TO_HEAD);
						// ให้การ์ด GW01, GW02 ไม่ต้องคำนวณ MaxSum
						System.out.println("=====Add Error===="+planCode);
						if (!((planCode.compareTo("GW01") == 0) || (planCode.compareTo("GW02") == 0))|| noSp)
							vMessage.add(MT.TOTAL_VIP_SP_OVER
									+ " ("
									+ M.edits(M.addnum(tVip, tSp))
									+ " > "
									+ M.edits(maxV)
									+ ")");
						System.out.println("=====Have ERROR===="+vMessage.size());
					}

				} else
					System.out.println("8---ERROR SIZE:" + vMessage.size());

				if (!vMessage.contains(MT.TOTAL_VIP_SP_OVER)) {
					System.out.println("Have ---ERROR SIZE:" + vMessage.size());
					// When rdGsp history exists, it plus tVip and tSp must stay within 6500.
					if (M.cmps(ihst.get("rdGsp"), "0") > 0) {
						String gspTotal = M.addnum(ihst.get("rdGsp"), M.addnum(tVip, tSp));
						if (M.cmps(gspTotal, "6500") > 0)
							vMessage.add(
									MT.TOTAL_VIP_SP_OVER + "("
											+ M.edits(gspTotal) + " > "
											+ M.edits("6500") + ")");
					}
				}

					if (PlanType.isGratefulPlan(planCode) || (planCode.compareTo("TR") == 0) || (planCode.compareTo("TR1") == 0) || (planCode.compareTo("TR2") == 0) || (planCode.compareTo("TU") == 0) || (planCode.compareTo("TU1") == 0) || M.cmps(ihst.get("rdGrp"), "0") > 0) {
					if (frd.equal(appno + TC.BOAT + TC.TRAY)) {
						String sumg = M.addnum(ihst.get("rdRp"), ihst.get("rdGrp"));
						// The 4000 cap is tried first. Only when checkValue returns false is the
						// 3000 cap checked, with its own message.
						if (!(checkValue(frd.get("sum"), sumg, "4000", MT.RP_RIDER_OVERFLOW))) {
							checkValue(frd.get("sum"), M.addnum(ihst.get("rdRp"), ihst.get("rdGrp")), "3000",
									M.stou("\u00b7\u00d8\u00b9\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9 \u00c3\u00be. \u00e0\u00a1\u00d4\u00b9\u00cd\u00d3\u00b9\u00d2\u00a8\u00ca\u00d2\u00a2\u00d2"));
						}
					}

				}
				String totalMed = 0 + "";

				String otherRider = M.addnum(medSum, ihst.get(medField));
				System.out.println("medSum:" + medSum);
				System.out.println("medField:" + ihst.get(medField));
				System.out.println("smMed:" + otherRider);

				String smFactPaySum = M.addnum(medSum ,ihst.get("smValuePlus")); 

				// EH, EV and BEV add savingPlan1, and EI and EU add savingPlan2. Other plans use
				// medSum plus the medField history.
				if(planCode.compareTo("EH") == 0 || planCode.compareTo("EV") == 0 || planCode.compareTo("BEV") == 0) {
					totalMed = M.addnum(insSum, ihst.get("savingPlan1"));
				} else if(planCode.compareTo("EI") == 0 || planCode.compareTo("EU") == 0) {
					totalMed = M.addnum(insSum, ihst.get("savingPlan2"));
				} else {
					totalMed = otherRider;		
				}
				
				System.out.println("paydate:" + payDate);
				System.out.println("iproject:" + iproject);
				boolean medReq = MedicalCondition.checkMedical(planCode, insureAge, "", totalMed, payDate, iproject);

				boolean normalF = false;
				System.out.println("9---ERROR SIZE:" + vMessage.size());
				if(medReq) {
					boolean validMed = MedicalCondition.exemptMedical(planCode, insureAge, totalMed, payDate, iproject, rider);

					if(validMed) {
						medReq = false;
					} else if (UC.isValuePlus(planCode, payDate)){
						// A value-plus case skips the exam only when medSum plus smValuePlus is at
						// most 500000 and a defined idNo is found in valueplus. normalF then also
						// narrows the HIV address check.
						if(M.cmps(smFactPaySum, "500000") <= 0) {
							Mrecord valueP = CFile.opens("cunderwrite", "valueplus");
							if (!CitizenID.isUndefined(apRc.get("idNo")) && valueP.equal(apRc.get("idNo"))) {
								normalF = true;
								medReq = false;
							}
						}
					}
				}
				String medList = "0";
				medList = MedicalCondition.getMedicalList(totalMed, insureAge, "", payDate, iproject, planCode);
				
				boolean matchYesNo = false;
				
				boolean privilege = false;
				System.out.println("medreq = " + medReq + " " + totalMed + " " + planCode + " "
						+ insureAge);
				// promotion stays 0 here, so prvSum is always passed as "0". planType is always
				// 'O' in this branch.
				if (M.cmps(payDate, "25540701") <= 0 && planType == 'O' && iVI != 0) {
					String oMed[] = Privilege.bestMedOffer(
							insureAge,
							promotion != 0 ? ihst.get("prvSum") : "0", planCode, ihst.get("matureSum"),
							ihst.get(medField), medSum, vPrv, rider);

					if (oMed != null) {
						medReq = false;

						String rcvDate = oMed[0];
						String medx = oMed[1];
						if (oMed[0].compareTo(Privilege.PV_MATURE_SUM) == 0
								|| oMed[0].compareTo(Privilege.PV_CUSTOMER) == 0)
							privilege = true;
					}
				}

				if (medReq) {
					Mrte.exit(MT.MEDICAL_EXAMINATION_REQUIRED, SEND_TO_HEAD);
				}

				// When a payer record exists, insSum plus smParent over 1,000,000 ends with
				// SEND_TO_HEAD.
				if (fhk.equal(appno)) {
					String otot = M.addnum(insSum, ihst.get("smParent"));
					if (M.cmps(otot, "1000000") > 0)
						Mrte.exit(MT.PARENT_MEDICAL, SEND_TO_HEAD);
				}

				if (UC.healthBookRequired(insureAge, totalMed, payDate, iproject)) {
					Mrte.exit(MT.HEALTH_BOOK_REQUIRED, SEND_TO_HEAD);
				}

				System.out.println("had hiv= " + matchYesNo + " " + totalMed + " " + privilege);

				System.out.println("10--ERROR SIZE:" + vMessage.size());
				// matchYesNo stays false, so only privilege can skip the HIV check.
				if (!matchYesNo && !privilege) {
					int condition = 0;
					if (iVI != 0) {
						System.out.println("bfore : no hiv province");
						hivReq = MedicalCondition.checkHIV(false, planCode, insureAge, totalMed,
								apRc.get("branch"), payDate, iproject);
					} else {
						// With normalF, the I1 address is checked only for an HIV province tumbon.
						// The I2 contact address is tried only if I1 did not already require the
						// test.
						if ((!normalF || MedicalCondition.isHIVProvince(fadr.get("tumbon")))
								&& fadr.equal(appno + "I1")) { // taddress
							if (MedicalCondition.checkHIV(fadr.get("tumbon"), planCode, insureAge,
									totalMed, apRc.get("branch"), payDate, iproject))
								hivReq = true;
						}
						if (!hivReq && fadr.equal(appno + "I2")) { // contact
							if (MedicalCondition.checkHIV(fadr.get("tumbon"), planCode, insureAge,
									totalMed, apRc.get("branch"), payDate, iproject))
								hivReq = true;
						}
					}
				}
				// END HIV

					if (planCode.compareTo("TP") == 0 && M.cmps(ihst.get("planTP"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_GRATEFUL);
					if (planCode.compareTo("TP1") == 0 && M.cmps(ihst.get("planTP"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_GRATEFUL);

					if (planCode.compareTo("TR") == 0 && M.cmps(ihst.get("planTR"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_PLAN_TR);
					if (planCode.compareTo("TR1") == 0 && M.cmps(ihst.get("planTR"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_PLAN_TR);
					if (planCode.compareTo("TR2") == 0 && M.cmps(ihst.get("planTR"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_PLAN_TR);

					if (planCode.compareTo("TU") == 0 && M.cmps(ihst.get("planTU"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_PLAN_TU);
					if (planCode.compareTo("TU1") == 0 && M.cmps(ihst.get("planTU"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_PLAN_TU);

					if (planCode.compareTo("TW") == 0 && M.cmps(ihst.get("planTW"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_TW);
					if (planCode.compareTo("TW1") == 0 && M.cmps(ihst.get("planTW"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_TW);

					if (planCode.compareTo("GT01") == 0 && M.cmps(ihst.get("planGT01"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_PLAN_GT01);

					if (planCode.compareTo("GW01") == 0 && M.cmps(ihst.get("planGW01"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_PLAN_GW01);
					
					if (planCode.compareTo("GW02") == 0 && M.cmps(ihst.get("planGW02"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_PLAN_GW01);

				if (planCode.compareTo("WZ") == 0 && M.cmps(ihst.get("planWZ"), "0") > 0)
					vMessage.add(MT.HAVE_OLD_PLAN_WZ);

				System.out.println("----11 ERROR SIZE:" + vMessage.size());

				// Any other pending application adds OVER_MUCH_APP unless this is a PA plan.
				if (!PlanType.isPAPlan(planCode) && M.cmps(ihst.get("otherApp"), "0") > 0)
					vMessage.add(MT.OVER_MUCH_APP);

				////////////
				if (Branch.isADC(apRc.get("branch"))) {
					BankAuthorize bankAuthorize = new BankAuthorize();
					String empID = "9004734";
					String[] aut = bankAuthorize.getAuthorizeID(empID,
							apRc.get("planCode"), M.addnum(insuSum, ihst.get("smInsured")));
					System.out.println("auth:" + aut);
					if (aut != null) {
						System.out.println("auth0:" + aut[0] + "bankEmp:" + empID);
						System.out.println("auth1:" + aut[1] + "bankSuper:" + BANK_SUPER);
					}

					if (aut == null) {
						System.out.println("IN NULL");
						System.out.println("HO_SUM:" + MT.HO_SUM_OVER_AUTH);
						Mrte.exit(MT.HO_SUM_OVER_AUTH, SEND_TO_HEAD);
					} else if (aut[0].compareTo(empID) != 0) {
						bankAuthorize.transferTo(this.yymm, this.appno, aut[0]);
						Mrte.exit(aut[1], BANK_SUPER);
						System.out.println("---BANK_SUPER----");
					}

				} else {

					// Up to the payDate cutoff the caps are: ages 0 to 5, 600000; 6 to 50,
					// 2000000; 51 to 55, 1000000; 56 to 60, 600000; 61 to 65, 300000. Ages 61 to
					// 65 also end when payYear is 20 or more or a rider is present. Age 66 and
					// over ends only for non-Y plans, up to the earlier cutoff.
					if (M.cmps(apRc.get("payDate"), "25570901") <= 0) {

						if ((M.cmps(insureAge, "0") >= 0) && (M.cmps(insureAge, "5") <= 0)) {
							checkValue(insuSum, ihst.get("smInsured"), "600000",
									MT.HO_SUM_OVER_AUTH);
						} else if ((M.cmps(insureAge, "6") >= 0)
								&& (M.cmps(insureAge, "50") <= 0)) {
							checkValue(insuSum, ihst.get("smInsured"), "2000000",
									MT.HO_SUM_OVER_AUTH);
						} else if ((M.cmps(insureAge, "51") >= 0)
								&& (M.cmps(insureAge, "55") <= 0)) {
							checkValue(insuSum, ihst.get("smInsured"), "1000000",
									MT.HO_SUM_OVER_AUTH);
						} else if (M.cmps(insureAge, "56") >= 0
								&& M.cmps(insureAge, "60") <= 0) {
							checkValue(insuSum, ihst.get("smInsured"), "600000",
									MT.HO_SUM_OVER_AUTH);
						} else if (((M.cmps(insureAge, "61") >= 0) && (M.cmps(insureAge, "65") <= 0))) {
							{
							
								System.out.println("smInsured > > > " + ihst.get("smInsured")  );
								System.out.println("smWhl > > > "+ ihst.get("smWhl") );
								checkValue(insuSum, ihst.get("smInsured"), "300000",
										MT.HO_SUM_OVER_AUTH);
								if(M.ctoi(apRc.get("payYear"))>=20){
									Mrte.exit(MT.OVER_AGE_61_65, SEND_TO_HEAD);
								}
								if(rider)Mrte.exit(MT.OVER_AGE_61_65, SEND_TO_HEAD);
								
							}
						}else if((M.cmps(apRc.get("payDate"), "25570217") <= 0)&&apRc.get("planCode").charAt(0)!='Y') {
							Mrte.exit(MT.OVER_AGE_66, SEND_TO_HEAD);
						}
						
					} else{
						// After the cutoff the caps are: ages 0 to 5, 1000000; 6 to 55, 3000000;
						// 56 and over, 1000000.
						if ((M.cmps(insureAge, "0") >= 0) && (M.cmps(insureAge, "5") <= 0)) {	// (0-5)
							checkValue(insuSum, ihst.get("smInsured"), "1000000",				
									MT.HO_SUM_OVER_AUTH);
						} else if ((M.cmps(insureAge, "6") >= 0)
								&& (M.cmps(insureAge, "50") <= 0)) { // (6-50)
							checkValue(insuSum, ihst.get("smInsured"), "3000000",
									MT.HO_SUM_OVER_AUTH);
						} else if ((M.cmps(insureAge, "51") >= 0)
								&& (M.cmps(insureAge, "55") <= 0)) { // (51-55)
							checkValue(insuSum, ihst.get("smInsured"), "3000000",
									MT.HO_SUM_OVER_AUTH);
						} else if (M.cmps(insureAge, "56") >= 0) {	// 56 ขึ้น ไป
							checkValue(insuSum, ihst.get("smInsured"), "1000000",
									MT.HO_SUM_OVER_AUTH);
						}
						}
				}	
				////////////
				System.out.println("CHECK SUM > " + insSum + " " + ihst.get("smLife"));
				
			} else if (planType == 'I') {
				// All 'I' plans except MG and MH get a sum cap of 150000 with smInd and a premium
				// cap of 1000 with pmInd.
				if (planCode.compareTo("MG") != 0 && planCode.compareTo("MH") != 0) {
					checkValue(insSum, ihst.get("smInd"), "150000",
							MT.SUM_IND_OVER);
					checkValue(lifePrem, ihst.get("pmInd"), "1000",
							MT.PREMIUM_IND_OVER);

				}
				if (planCode.compareTo("ME") == 0 || planCode.compareTo("MF") == 0 ||planCode.compareTo("DN") == 0
						|| planCode.compareTo("MG") == 0 || planCode.compareTo("MH") == 0 ||planCode.compareTo("GW01") == 0 || planCode.compareTo("GW02") == 0) {

					if (planCode.compareTo("ME") == 0 || planCode.compareTo("MF") == 0)
						if ((M.cmps(ihst.get("planME"), "0") > 0)
								|| (M.cmps(ihst.get("planMF"), "0") > 0))
							vMessage.add(MT.HAVE_ME_OR_MF);
					if (planCode.compareTo("MG") == 0)
						if ((M.cmps(ihst.get("planMG"), "0") > 0))
							vMessage.add(MT.HAVE_OLD_PLAN_MG);
					if (planCode.compareTo("MH") == 0) {
						if ((M.cmps(ihst.get("planMH"), "0") > 0))
							vMessage.add(MT.HAVE_OLD_PLAN_MH);
						else {

							// An MH with no earlier MH adds a fixed 500 to smRpInd. For example,
							// 600 gives 1100, which is over 1000 and adds a message.
							String smR1 = M.addnum("500", ihst.get("smRpInd"));
							System.out.println("smRpInd in ihst : : : " + ihst.get("smRpInd"));
							System.out.println("smRpInd         : : : " + smR1);
							if ((M.cmps(smR1, "1000") > 0))
								vMessage.add(MT.CONDITION_IND_OVER + " "
										+ "(Max = 1,000)");
						}
					}

				}

				if (planCode.compareTo("MC") == 0 || planCode.compareTo("MD") == 0) {
					if (M.cmps(ihst.get("otherApp"), "0") > 0)
						vMessage.add(MT.OVER_MUCH_APP);
				}

				// INDIVIDUAL SHOULD CHECK HIV
				String otherSum = M.addnum(insSum, ihst.get("smInd")); // MAIN
				// +
				// SUB
				// IND

				// check HIV
				if (fadr.equal(appno + "I1")) { // taddress
					if (MedicalCondition.checkHIV(fadr.get("tumbon"), planCode, insureAge,
							otherSum, apRc.get("branch"), payDate, iproject))
						hivReq = true;
				}
				if (!hivReq && fadr.equal(appno + "I2")) { // contact
					if (MedicalCondition.checkHIV(fadr.get("tumbon"), planCode, insureAge,
							otherSum, apRc.get("branch"), payDate, iproject))
						hivReq = true;
				}
				// END HIV

			} else { // Group
				// Any planType other than 'O' or 'I' is checked here.
				if (planCode.compareTo("TN") == 0 && M.cmps(ihst.get("planTN"), "0") > 0)
					vMessage.add(MT.HAVE_OLD_GRATEFUL);
				if (planCode.compareTo("TZ") == 0 && M.cmps(ihst.get("planTZ"), "0") > 0)
					vMessage.add(MT.HAVE_OLD_TZ);


					if (planCode.compareTo("TX1") == 0 && M.cmps(ihst.get("planTX"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_TX);

					if (planCode.compareTo("TY") == 0 && M.cmps(ihst.get("planTY"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_TY);

					System.out.println("====GT02===:"+planCode+":old:"+ihst.get("planGT02"));
					if (planCode.compareTo("GT02") == 0 ) {
						if ( M.cmps(ihst.get("planGT02"), "0") > 0)
							vMessage.add(MT.HAVE_OLD_PLAN_GT02);
						if ( M.cmps(ihst.get("planTY"), "0") > 0)
							vMessage.add(MT.HAVE_OLD_TY);
						
					}
					System.out.println("====GT03===:"+planCode+":old:"+ihst.get("planGT03"));
					if (planCode.compareTo("GT03") == 0) {
						if ( M.cmps(ihst.get("planGT03"), "0") > 0)
							vMessage.add(MT.HAVE_OLD_PLAN_GT03);
						if ( M.cmps(ihst.get("planDC2"), "0") > 0)
							vMessage.add(MT.HAVE_OLD_PLAN_DC2);
					}

				String jobType = apRc.get("occupationType");
				// CHECKER RIDER LIMIT
				if (frd.equal(appno + "DD")) { // DD
					String maxDDSum = UC.maxDDSamePlan(planCode, jobType);
					System.out.println("ZZ - " + frd.get("sum") + " " + ihst.get("rdDDS") + " "
							+ maxDDSum + " occ:" + jobType);
					checkValue(frd.get("sum"), ihst.get("rdDDS"), maxDDSum,
							MT.OVER_SUM_PLAN_OCC);

					System.out.println("1**vMessage size=" + vMessage.size());
					checkValue(frd.get("sum"), ihst.get("rdDDA"), UC.maxDDSum(),
							MT.OVER_SUM_PA);

					System.out.println("2**vMessage size=" + vMessage.size());
					String accMax = M.addnum(ihst.get("rdAcc1"), ihst.get("rdAcc2"));
					if (M.cmps(accMax, UC.maxAC()) > 0)
						vMessage.add(MT.OVER_SUM_ACC);

					accMax = M.addnum(ihst.get("rdAcc1"), ihst.get("rdDDA"));
					checkValue(frd.get("sum"), accMax, UC.maxACDD(), MT.OVER_SUM_ACC_DD);

					// The DD authorization uses only the DD rider sum.
					if (Branch.isADC(apRc.get("branch"))) {
						BankAuthorize bankAuthorize = new BankAuthorize();
						String empID = "9004734";
						String[] aut = bankAuthorize.getAuthorizeID(empID, apRc.get("planCode"),
								frd.get("sum"));
						System.out.println("PA auth:" + aut);

						if (aut == null) {
							System.out.println("PA IN NULL");
							System.out.println("PA HO_SUM:" + MT.HO_SUM_OVER_AUTH);
							Mrte.exit(MT.HO_SUM_OVER_AUTH, SEND_TO_HEAD);
						} else if (aut[0].compareTo(empID) != 0) {
							bankAuthorize.transferTo(this.yymm, this.appno, aut[0]);
							Mrte.exit(aut[1], BANK_SUPER);
							System.out.println("---PA --- BANK_SUPER----");
						}

					}

				}

				if (frd.equal(appno + "BB")) { // BB
					checkValue(frd.get("sum"), ihst.get("rdBB"), UC.maxBBSum(planCode,
							jobType), MT.OVER_SUM_BB);
				}

				if (frd.equal(appno + "HB")) {
					checkValue(frd.get("sum"), ihst.get("rdHB"), UC.maxHB(insureAge),
							MT.OVER_SUM_HB);
				}

				if (frd.equal(appno + "MA")) {
					String plusMA = M.addnum(M.addnum(ihst.get("rdMA1"), ihst.get("rdMA2")), ihst
							.get("rdMA3"));

					if (planCode.compareTo("GT02") != 0) {
						// The field name is built from occupationType, so jobType "2" reads rdMA2.
						// rdMA1 to rdMA3 are summed for the overall MA limit.
						checkValue(frd.get("sum"), ihst.get("rdMA" + jobType), UC.maxMASum(jobType),
								MT.OVER_SUM_MA);
						checkValue(frd.get("sum"), plusMA, UC.maxAllMA(),
								MT.OVER_SUM_PA_MA);
					} else {
						if (planCode.compareTo("GT03") != 0) {
							checkValue(frd.get("sum"), ihst.get("rdMA"
									+ jobType), UC.maxMASum(jobType), MT.OVER_SUM_MA);
							checkValue(frd.get("sum"), plusMA,
									UC.maxAllMA(), MT.OVER_SUM_PA_MA);
						}
					}

					String plusKJ = M.addnum(ihst.get("rdKj1"), ihst.get("rdKj2"));

					if (M.cmps(plusKJ, UC.maxKJ()) > 0)
						vMessage.add(MT.OVER_SUM_KJ);

					// The KJ history plus the MA history is the base for the combined KJ and MA
					// limit.
					plusKJ = M.addnum(plusKJ, plusMA);
					checkValue(frd.get("sum"), plusKJ, UC.maxKJMA(),
							MT.OVER_SUM_KJ_MA);

				}

			}

			// Every plan that reaches here returns "0" after checkHIV.
			checkHIV();
			return "0";
		}

	}

}
