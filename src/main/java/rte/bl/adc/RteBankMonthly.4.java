package rte.bl.adc;

import manit.M;
import manit.Mrecord;
import manit.rte.Task;

import rte.bl.branch.TempMasicFile;
import utility.underwrite.BankAssure;

/**
 * Task that fills temp with totals per region and branch for one bankCode and month. The totals
 * cover plan counts, premiums and commissions for policies issued in the month, deductions for
 * cancellations, RW bank transactions, and adjustments when a policy moves between sales.
 * searchData1_notBAY switches the key order of movement, nbapp, dsub and move as it goes, so each
 * section starts the key it needs before reading.
 */
public class RteBankMonthly implements Task {

    Mrecord movement;
    Mrecord branch;
    Mrecord nbapp;
    Mrecord dist;
    Mrecord dist3;
    Mrecord dsub;
    Mrecord move;
    Mrecord banktrn;
    Mrecord bankmst;

    String bankCode;
    String month;
    String bankBranchCode;
    String salesID;//current salesID or old salesID
    String sysdate;

    String[] OLPlan = null;
    String[][] OLComRate = null;

    TempMasicFile temp;


    // OLPremium selects the premium to collect: "F" first year, "R" renewal, "T" both
    private void searchData1_notBAY(String mode, String OLPremium) throws Exception {
        /*---------------------------------------------------------------------------------------
                                Policies issued in the month
         -------------------------------------------------------------------------------------*/
        if (!movement.start(4)) {
            throw new Exception("cannot start key 4 file " + movement.name() + " Error:" + movement.lastError());
        }
        // Key 4 of movement begins with bankCode and the issue month, and the loop ends at the
        // first record of another bank or month. month is in yyyymm form: its six chars are
        // compared here, and chars 4 and 5 position banktrn later.
        boolean result = movement.great(bankCode + month);

        while (result &&
                movement.get("bankCode").equals(bankCode) &&
                movement.get("issueDate").substring(0, 6).equals(month)) {

            if (nbapp.equal(movement.get("tempPolicyNo")) == false) {
                System.out.println("out...1");
                result = movement.next();
                continue;
            }

            // Three spaces mark "no branch"; the value survives when no rule below applies, and
            // the check after the derivation skips the policy. It is reset for every record
            // because bankBranchCode is a field shared by all loops.
            bankBranchCode = "   ";
            salesID = nbapp.get("salesID");
            // The move lookup is positioned by policy plus sysdate and then checked against
            // policyRef, because the positioned record may belong to another policy. When a move
            // is found, the policy is attributed to oldSalesID instead of the current salesID.
            if (move.great(nbapp.get("tempPolicyNo") + sysdate) && move.get("policyRef")
                    .equals(nbapp.get("tempPolicyNo")))
                salesID = move.get("oldSalesID");

            // An 'A' sales takes its branch from a 'B' parent, and a 'B' sales from its own strID.
            // Any other shape leaves the placeholder. The offsets match the dist3 keys built
            // below: a non-CIMB branch is the 5 chars at index 4 to 8, a CIMB branch the 3 chars
            // at 6 to 8. Both need a strID or parentStrID of at least 9 chars, or substring
            // throws.
            if (dist.equal(salesID)) {
                if (dist.get("strID").charAt(0) == 'A') {
                    if (dist.get("parentStrID").charAt(0) == 'B') {
                        if (bankCode.compareTo(BankAssure.CIMB) == 0)
                            bankBranchCode = dist.get("parentStrID").substring(6, 9);
                        else
                            bankBranchCode = dist.get("parentStrID").substring(4, 9);
                    }
                } else if (dist.get("strID").charAt(0) == 'B') {
                    if (bankCode.compareTo(BankAssure.CIMB) == 0)
                        bankBranchCode = dist.get("strID").substring(6, 9);
                    else
                        bankBranchCode = dist.get("strID").substring(4, 9);
                }
            }
            if (M.itis(bankBranchCode, ' ')) {
                System.out.println("out...2");
                result = movement.next();
                continue;
            }
            // The branch record read here supplies branchName when a new temp row is built.
            if (branch.equal(bankCode + bankBranchCode) == false) {
                System.out.println("out...3");
                result = movement.next();
                continue;
            }

            if (bankCode.compareTo(BankAssure.CIMB) == 0) {
                // The dist3 key is 'B' + bankCode + branch + 'V'. A CIMB branch of 3 chars gets
                // "00" in front, so both shapes end at the same position. Its parentStrID supplies
                // the region.
                if (dist3.equal("B" + bankCode + "00" + bankBranchCode + "V") == false) {
                    System.out.println("out...4");
                    result = movement.next();
                    continue;
                }
            } else if (dist3.equal("B" + bankCode + bankBranchCode + "V") == false) {
                System.out.println("out...5");
                result = movement.next();
                continue;
            }

            // Throughout this method premium[0] is the first-year amount and premium[1] onward are
            // renewal amounts. Every OLComRate[idx] needs a column for each slot index used.
            String[] premium = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"), nbapp.get("firstPay"));
            // The skip test looks only at the slots chosen by OLPremium. "F" checks premium[0],
            // "R" checks premium[1] to premium[9], and "T" is never skipped here. The "R" test
            // reads index 9, so premium must hold at least ten slots.
            if ((OLPremium.equals("F") && M.itis(premium[0], '0')) ||
                    (OLPremium.equals("R") &&
                            M.itis(premium[1], '0') &&
                            M.itis(premium[2], '0') &&
                            M.itis(premium[3], '0') &&
                            M.itis(premium[4], '0') &&
                            M.itis(premium[5], '0') &&
                            M.itis(premium[6], '0') &&
                            M.itis(premium[7], '0') &&
                            M.itis(premium[8], '0') &&
                            M.itis(premium[9], '0'))) {

                System.out.println("out...6");
                result = movement.next();
                continue;
            }

            // temp holds one row per region plus branch. The region is chars 5 to 8 of the dist3
            // parentStrID, so region "0012" and branch "345" give the key "0012345". Only the
            // first OLPlan entry equal to planCode is credited. A plan missing from OLPlan leaves
            // an existing row unwritten.
            if (temp.equal(dist3.get("parentStrID").substring(5, 9) + bankBranchCode)) {
                for (int idx = 0; idx < OLPlan.length; idx++) {
                    if (nbapp.get("planCode").equals(OLPlan[idx])) {
                        // Per-plan fields are numbered from 1, so OLPlan[0] maps to OLCount1,
                        // OLPremium1 and OLCommission1.
                        temp.set("OLCount" + M.itoc(idx + 1), M.inc(temp.get("OLCount" + M.itoc(idx + 1))));
                        // "T" passes both this test and the renewal test below, so first-year and
                        // renewal amounts land in the same fields.
                        if (OLPremium.equals("F") || OLPremium.equals("T")) {

                            temp.set("OLPremium" + M.itoc(idx + 1), M.setlen(
                                    M.addnum(temp.get("OLPremium" + M.itoc(idx + 1)), premium[0], 0), 9));

                            // Commission for a slot uses the same column of OLComRate[idx]: column
                            // 0 for premium[0], column i for premium[i].
                            temp.set("OLCommission" + M.itoc(idx + 1), M.setlen(
                                    M.addnum(
                                            temp.get("OLCommission" + M.itoc(idx + 1)),
                                            M.multiply(premium[0], OLComRate[idx][0], 2), 0), 11));
                        }

                        if (OLPremium.equals("R") || OLPremium.equals("T")) {
                            for (int i = 1; i < premium.length; i++)
                                if (!M.itis(premium[i], '0')) {
                                    temp.set("OLPremium" + M.itoc(idx + 1), M.setlen(
                                            M.addnum(temp.get("OLPremium" + M.itoc(idx + 1)), premium[i], 0), 9));
                                    temp.set("OLCommission" + M.itoc(idx + 1), M.setlen(
                                            M.addnum(
                                                    temp.get("OLCommission" + M.itoc(idx + 1)),
                                                    M.multiply(premium[i], OLComRate[idx][i], 2), 0
                                            ), 11));
                                }
                        }
                        // A failed write throws and ends the whole run.
                        if (!temp.update()) {
                            throw new Exception("cannot update temp file Error:" + temp.lastError());
                        }
                        break;
                    }
                }
            } else {
                temp.set('0');
                temp.set("region", dist3.get("parentStrID").substring(5, 9));
                temp.set("branch", bankBranchCode);
                temp.set("branchName", branch.get("bankBranchName"));

                for (int idx = 0; idx < OLPlan.length; idx++) {
                    // OLComRate fields are written for every plan column, and only on rows created
                    // in an "F" run.
                    if (OLPremium.equals("F"))
                        temp.set("OLComRate" + M.itoc(idx + 1), OLComRate[idx][0]);
                    if (nbapp.get("planCode").equals(OLPlan[idx])) {
                        temp.set("OLCount" + M.itoc(idx + 1), M.inc(temp.get("OLCount" + M.itoc(idx + 1))));

                        if (OLPremium.equals("F") || OLPremium.equals("T")) {
                            temp.set("OLPremium" + M.itoc(idx + 1), M.setlen(
                                    M.addnum(temp.get("OLPremium" + M.itoc(idx + 1)), premium[0], 0), 9));
                            temp.set("OLCommission" + M.itoc(idx + 1), M.setlen(
                                    M.addnum(
                                            temp.get("OLCommission" + M.itoc(idx + 1)),
                                            M.multiply(premium[0], OLComRate[idx][0], 2), 0), 11));
                        }

                        if (OLPremium.equals("R") || OLPremium.equals("T")) {

                            for (int i = 1; i < premium.length; i++)
                                if (!M.itis(premium[i], '0')) {
                                    temp.set("OLPremium" + M.itoc(idx + 1), M.setlen(
                                            M.addnum(temp.get("OLPremium" + M.itoc(idx + 1)), premium[i], 0), 9));

                                    temp.set("OLCommission" + M.itoc(idx + 1), M.setlen(
                                            M.addnum(
                                                    temp.get("OLCommission" + M.itoc(idx + 1)),
                                                    M.multiply(premium[i], OLComRate[idx][i], 2), 0), 11));
                                }
                        }

                    }
                }
                // A new row is inserted even when planCode matches no OLPlan entry, so the branch
                // still gets a row with its name but no plan credited.
                if (!temp.insert()) {
                    throw new Exception("cannot insert temp file Error:" + temp.lastError());
                }
            }
            result = movement.next();
        } // End of While
        /*---------------------------------------------------------------------------------------------------------------------
                            Cancel from Deduction File (Cancel Case  && Deduct this month)
         -------------------------------------------------------------------------------------------------------------------*/
        if (!dsub.start(1)) {
            throw new Exception("cannot start key 1 file " + dsub.name() + " Error:" + dsub.lastError());
        }
        // Key 6 begins with bankCode and the cancel month, in the same way key 4 does for issue
        // dates.
        if (!movement.start(6)) {
            throw new Exception("cannot start key 6 file " + movement.name() + " Error:" + movement.lastError());
        }

        result = movement.great(bankCode + month);
        while (result &&
                movement.get("bankCode").equals(bankCode) &&
                movement.get("cancelDate").substring(0, 6).equals(month)) {

            // Only cancellations dated before sysdate are counted.
            if (M.cmps(movement.get("cancelDate"), sysdate) >= 0) {
                System.out.println("out...7");
                result = movement.next();
                continue;
            }
            // Cancelled policies that were never issued are ignored.
            if (M.itis(movement.get("issueDate"), '0')) {
                System.out.println("out...8");
                result = movement.next();
                continue;
            }

            if (nbapp.equal(movement.get("tempPolicyNo")) == false) {
                System.out.println("out...9");
                result = movement.next();
                continue;
            }

            bankBranchCode = "   ";
            salesID = nbapp.get("salesID");
            if (move.great(nbapp.get("tempPolicyNo") + sysdate) && move.get("policyRef")
                    .equals(nbapp.get("tempPolicyNo")))
                salesID = move.get("oldSalesID");

            if (dist.equal(salesID)) {
                if (dist.get("strID").charAt(0) == 'A') {
                    if (dist.get("parentStrID").charAt(0) == 'B') {
                        if (bankCode.compareTo(BankAssure.CIMB) == 0)
                            bankBranchCode = dist.get("parentStrID").substring(6, 9);
                        else
                            bankBranchCode = dist.get("parentStrID").substring(4, 9);
                    }
                } else if (dist.get("strID").charAt(0) == 'B') {
                    if (bankCode.compareTo(BankAssure.CIMB) == 0)
                        bankBranchCode = dist.get("strID").substring(6, 9);
                    else
                        bankBranchCode = dist.get("strID").substring(4, 9);
                }
            }
            System.out.println(" branchCode:" + bankBranchCode);
            if (M.itis(bankBranchCode, ' ')) {
                System.out.println("out...10");
                result = movement.next();
                continue;
            }
            if (branch.equal(bankCode + bankBranchCode) == false) {
                System.out.println("out...11");
                result = movement.next();
                continue;
            }

            if (bankCode.compareTo(BankAssure.CIMB) == 0) {
                if (dist3.equal("B" + bankCode + "00" + bankBranchCode + "V") == false) {
                    System.out.println("out...12");
                    result = movement.next();
                    continue;
                }
            } else if (dist3.equal("B" + bankCode + bankBranchCode + "V") == false) {
                System.out.println("out...13");
                result = movement.next();
                continue;
            }

            String[] premium = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"), nbapp.get("firstPay"));
            // Deduction records are read on dsub key 1 while their tempPolicyNo equals the
            // policy's policyNo. Their amounts are combined into the slots that came from
            // findPremium.
            for (boolean lastResult = dsub.equal(nbapp.get("policyNo"));
                 lastResult &&
                         dsub.get("tempPolicyNo").equals(nbapp.get("policyNo"));
                 lastResult = dsub.next()) {

                // A continue here still advances dsub, because the for update calls dsub.next().
                // In the outer while loops every skip must set result from next() itself, or the
                // loop would read the same record again.
                if (M.cmps(dsub.get("payDate"), sysdate) >= 0) {
                    System.out.println("out...14");
                    continue;
                }

                // Only records whose originalStatus starts with N, A or X and whose payStatus is
                // not "N" count. An empty originalStatus throws at charAt(0).
                if ((("NAX").indexOf(dsub.get("originalStatus").charAt(0)) < 0) || (dsub.get("payStatus").equals(
                        "N"))) {
                    System.out.println("out...15");
                    continue;
                }

                // The first two chars of payPeriod pick the slot, from "01" for slot 0 through
                // "10" for slot 9. Any other period leaves the slots as they are. Each match
                // combines premium and extraPrem into that slot.
                if (M.cmps(dsub.get("payPeriod").substring(0, 2), "01") == 0) {
                    premium[0] = M.addnum(premium[0], dsub.get("premium"), 0);
                    premium[0] = M.addnum(premium[0], dsub.get("extraPrem"), 0);
                } else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "02") == 0) {
                    premium[1] = M.addnum(premium[1], dsub.get("premium"), 0);
                    premium[1] = M.addnum(premium[1], dsub.get("extraPrem"), 0);
                } else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "03") == 0) {
                    premium[2] = M.addnum(premium[2], dsub.get("premium"), 0);
                    premium[2] = M.addnum(premium[2], dsub.get("extraPrem"), 0);
                } else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "04") == 0) {
                    premium[3] = M.addnum(premium[3], dsub.get("premium"), 0);
                    premium[3] = M.addnum(premium[3], dsub.get("extraPrem"), 0);
                } else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "05") == 0) {
                    premium[4] = M.addnum(premium[4], dsub.get("premium"), 0);
                    premium[4] = M.addnum(premium[4], dsub.get("extraPrem"), 0);
                } else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "06") == 0) {
                    premium[5] = M.addnum(premium[5], dsub.get("premium"), 0);
                    premium[5] = M.addnum(premium[5], dsub.get("extraPrem"), 0);
                } else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "07") == 0) {
                    premium[6] = M.addnum(premium[6], dsub.get("premium"), 0);
                    premium[6] = M.addnum(premium[6], dsub.get("extraPrem"), 0);
                } else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "08") == 0) {
                    premium[7] = M.addnum(premium[7], dsub.get("premium"), 0);
                    premium[7] = M.addnum(premium[7], dsub.get("extraPrem"), 0);
                } else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "09") == 0) {
                    premium[8] = M.addnum(premium[8], dsub.get("premium"), 0);
                    premium[8] = M.addnum(premium[8], dsub.get("extraPrem"), 0);
                } else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "10") == 0) {
                    premium[9] = M.addnum(premium[9], dsub.get("premium"), 0);
                    premium[9] = M.addnum(premium[9], dsub.get("extraPrem"), 0);
                }
            }
            System.out.println("[cancel (2)] tempPolicyNo=" + movement.get("tempPolicyNo") + " bankBranchCode=" +
                    bankBranchCode + "  policyNo=" + nbapp.get("policyNo") + "/" + nbapp.get("planCode") +
                    "  first prem==>" + premium[0]);
            if ((OLPremium.equals("F") && M.itis(premium[0], '0')) ||
                    (OLPremium.equals("R") &&
                            M.itis(premium[1], '0') &&
                            M.itis(premium[2], '0') &&
                            M.itis(premium[3], '0') &&
                            M.itis(premium[4], '0') &&
                            M.itis(premium[5], '0') &&
                            M.itis(premium[6], '0') &&
                            M.itis(premium[7], '0') &&
                            M.itis(premium[8], '0') &&
                            M.itis(premium[9], '0'))) {
                System.out.println("out...16");
                result = movement.next();
                continue;
            }

            // Cancellations go to the branch-wide deductCount, deductPremium and deductCommission
            // rather than to per-plan fields. The plan still selects the OLComRate row used for
            // commission.
            if (temp.equal(dist3.get("parentStrID").substring(5, 9) + bankBranchCode)) {
                for (int idx = 0; idx < OLPlan.length; idx++) {
                    if (nbapp.get("planCode").equals(OLPlan[idx])) {
                        // deductCount is updated once per cancelled policy, however many deduction
                        // records were combined.
                        temp.set("deductCount", M.inc(temp.get("deductCount")));
                        if (OLPremium.equals("F") || OLPremium.equals("T")) {
                            temp.set("deductPremium", M.setlen(
                                    M.addnum(temp.get("deductPremium"), premium[0], 0), 9));
                            temp.set("deductCommission", M.setlen(
                                    M.addnum(
                                            temp.get("deductCommission"),
                                            M.multiply(premium[0], OLComRate[idx][0], 2), 0), 11));
                        }

                        if (OLPremium.equals("R") || OLPremium.equals("T")) {
                            for (int i = 1; i < premium.length; i++)
                                if (!M.itis(premium[i], '0')) {
                                    System.out.println("specialCase 1 planCode " + nbapp.get("planCode") +
                                            " tempPolicyNo " + movement.get("tempPolicyNo") + " bankBranchCode " +
                                            bankBranchCode);

                                    temp.set("deductPremium", M.setlen(
                                            M.addnum(temp.get("deductPremium"), premium[i], 0), 9));
                                    temp.set("deductCommission", M.setlen(
                                            M.addnum(
                                                    temp.get("deductCommission"),
                                                    M.multiply(premium[i], OLComRate[idx][i], 2), 0), 11));
                                }
                        }
                        if (!temp.update()) {
                            throw new Exception("cannot update temp file Error:" + temp.lastError());
                        }
                        break;
                    }
                }
            } else {
                temp.set('0');
                temp.set("region", dist3.get("parentStrID").substring(5, 9));
                temp.set("branch", bankBranchCode);
                temp.set("branchName", branch.get("bankBranchName"));

                for (int idx = 0; idx < OLPlan.length; idx++) {
                    if (OLPremium.equals("F"))
                        temp.set("OLComRate" + M.itoc(idx + 1), OLComRate[idx][0]);
                    if (nbapp.get("planCode").equals(OLPlan[idx])) {
                        temp.set("deductCount", M.inc(temp.get("deductCount")));
                        if (OLPremium.equals("F") || OLPremium.equals("T")) {
                            temp.set("deductPremium", M.setlen(
                                    M.addnum(temp.get("deductPremium"), premium[0], 0), 9));
                            temp.set("deductCommission", M.setlen(
                                    M.addnum(
                                            temp.get("deductCommission"),
                                            M.multiply(premium[0], OLComRate[idx][0], 2), 0), 11));
                        }

                        if (OLPremium.equals("R") || OLPremium.equals("T")) {

                            for (int i = 1; i < premium.length; i++)
                                if (!M.itis(premium[i], '0')) {
                                    temp.set("deductPremium", M.setlen(
                                            M.addnum(temp.get("deductPremium"), premium[i], 0), 9));
                                    temp.set("deductCommission", M.setlen(
                                            M.addnum(
                                                    temp.get("deductCommission"),
                                                    M.multiply(premium[i], OLComRate[idx][i], 2), 0), 11));
                                }
                        }
                    }
                }
                if (!temp.insert()) {
                    throw new Exception("cannot insert temp file Error:" + temp.lastError());
                }
            }
            result = movement.next();
        } // End of While
        /*---------------------------------------------------------------------------------------------------------------------
                            Transactions of type RW from Banktrn File
         -------------------------------------------------------------------------------------------------------------------*/
        if (!movement.start(0)) {
            throw new Exception("cannot start key 0 file " + movement.name() + " Error:" + movement.lastError());
        }
        if (!nbapp.start(3)) {
            throw new Exception("cannot start key 3 file " + nbapp.name() + " Error:" + nbapp.lastError());
        }
        if (!dsub.start(3)) {
            throw new Exception("cannot start key 3 file " + dsub.name() + " Error:" + dsub.lastError());
        }

        // banktrn is positioned by the two month digits of month only, since its key starts with
        // mmdd and holds no year.
        result = banktrn.great(month.substring(4));
        while (result && M.match(2, month.substring(4), 0, banktrn.get("mmdd"), 0)) {
            // bankmst decides which bank a transaction belongs to. Transactions without a bankmst
            // record, or of another bank, are skipped.
            if (!bankmst.equal(banktrn.get("policyRef"))) {
                System.out.println("out...17");
                result = banktrn.next();
                continue;
            }
            if (!bankmst.get("bankCode").equals(bankCode)) {
                System.out.println("out...18");
                result = banktrn.next();
                continue;
            }

            if (!banktrn.get("transType").equals("RW")) {
                System.out.println("out...19");
                result = banktrn.next();
                continue;
            }

            // RW transactions carry their own regionCode and branchCode, so no sales lookup is
            // done. The branch must still exist for this bank.
            if (!branch.equal(bankCode + banktrn.get("branchCode"))) {
                System.out.println("out...20");
                result = banktrn.next();
                continue;
            }

            // Each transaction fills at most one slot, chosen by payPeriod as for deduction
            // records, with extraPremium in place of extraPrem.
            String[] premium = {"0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};

            if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "01") == 0) {
                premium[0] = M.addnum(premium[0], banktrn.get("premium"), 0);
                premium[0] = M.addnum(premium[0], banktrn.get("extraPremium"), 0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "02") == 0) {
                premium[1] = M.addnum(premium[1], banktrn.get("premium"), 0);
                premium[1] = M.addnum(premium[1], banktrn.get("extraPremium"), 0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "03") == 0) {
                premium[2] = M.addnum(premium[2], banktrn.get("premium"), 0);
                premium[2] = M.addnum(premium[2], banktrn.get("extraPremium"), 0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "04") == 0) {
                premium[3] = M.addnum(premium[3], banktrn.get("premium"), 0);
                premium[3] = M.addnum(premium[3], banktrn.get("extraPremium"), 0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "05") == 0) {
                premium[4] = M.addnum(premium[4], banktrn.get("premium"), 0);
                premium[4] = M.addnum(premium[4], banktrn.get("extraPremium"), 0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "06") == 0) {
                premium[5] = M.addnum(premium[5], banktrn.get("premium"), 0);
                premium[5] = M.addnum(premium[5], banktrn.get("extraPremium"), 0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "07") == 0) {
                premium[6] = M.addnum(premium[6], banktrn.get("premium"), 0);
                premium[6] = M.addnum(premium[6], banktrn.get("extraPremium"), 0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "08") == 0) {
                premium[7] = M.addnum(premium[7], banktrn.get("premium"), 0);
                premium[7] = M.addnum(premium[7], banktrn.get("extraPremium"), 0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "09") == 0) {
                premium[8] = M.addnum(premium[8], banktrn.get("premium"), 0);
                premium[8] = M.addnum(premium[8], banktrn.get("extraPremium"), 0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "10") == 0) {
                premium[9] = M.addnum(premium[9], banktrn.get("premium"), 0);
                premium[9] = M.addnum(premium[9], banktrn.get("extraPremium"), 0);
            }

            if ((OLPremium.equals("F") && M.itis(premium[0], '0')) ||
                    (OLPremium.equals("R") &&
                            M.itis(premium[1], '0') &&
                            M.itis(premium[2], '0') &&
                            M.itis(premium[3], '0') &&
                            M.itis(premium[4], '0') &&
                            M.itis(premium[5], '0') &&
                            M.itis(premium[6], '0') &&
                            M.itis(premium[7], '0') &&
                            M.itis(premium[8], '0') &&
                            M.itis(premium[9], '0'))) {
                System.out.println("out...21");
                result = banktrn.next();
                continue;
            }

            // RW amounts go to the plan's premium and commission fields but never to OLCount.
            if (temp.equal(banktrn.get("regionCode") + banktrn.get("branchCode"))) {
                for (int idx = 0; idx < OLPlan.length; idx++) {

                    if (banktrn.get("planCode").equals(OLPlan[idx])) {
                        if (OLPremium.equals("F") || OLPremium.equals("T")) {
                            temp.set("OLPremium" + M.itoc(idx + 1), M.setlen(
                                    M.addnum(temp.get("OLPremium" + M.itoc(idx + 1)), premium[0], 0), 9));
                            temp.set("OLCommission" + M.itoc(idx + 1), M.setlen(
                                    M.addnum(
                                            temp.get("OLCommission" + M.itoc(idx + 1)),
                                            M.multiply(premium[0], OLComRate[idx][0], 2), 0), 11));
                        }

                        if (OLPremium.equals("R") || OLPremium.equals("T")) {
                            for (int i = 1; i < premium.length; i++)
                                if (!M.itis(premium[i], '0')) {
                                    temp.set("OLPremium" + M.itoc(idx + 1), M.setlen(
                                            M.addnum(temp.get("OLPremium" + M.itoc(idx + 1)), premium[i], 0), 9));
                                    temp.set("OLCommission" + M.itoc(idx + 1), M.setlen(
                                            M.addnum(
                                                    temp.get("OLCommission" + M.itoc(idx + 1)),
                                                    M.multiply(premium[i], OLComRate[idx][i], 2), 0), 11));
                                }
                        }
                        if (!temp.update()) {
                            throw new Exception("cannot update temp file Error:" + temp.lastError());
                        }
                        break;
                    }
                }
            } else {
                temp.set('0');
                temp.set("region", banktrn.get("regionCode"));
                temp.set("branch", banktrn.get("branchCode"));
                temp.set("branchName", branch.get("bankBranchName"));

                for (int idx = 0; idx < OLPlan.length; idx++) {
                    if (OLPremium.equals("F"))
                        temp.set("OLComRate" + M.itoc(idx + 1), OLComRate[idx][0]);

                    if (banktrn.get("planCode").equals(OLPlan[idx])) {
                        if (OLPremium.equals("F") || OLPremium.equals("T")) {
                            temp.set("OLPremium" + M.itoc(idx + 1), M.setlen(
                                    M.addnum(temp.get("OLPremium" + M.itoc(idx + 1)), premium[0], 0), 9));
                            temp.set("OLCommission" + M.itoc(idx + 1), M.setlen(
                                    M.addnum(
                                            temp.get("OLCommission" + M.itoc(idx + 1)),
                                            M.multiply(premium[0], OLComRate[idx][0], 2), 0), 11));
                        }

                        if (OLPremium.equals("R") || OLPremium.equals("T")) {
                            for (int i = 1; i < premium.length; i++)
                                if (!M.itis(premium[i], '0')) {
                                    temp.set("OLPremium" + M.itoc(idx + 1), M.setlen(
                                            M.addnum(temp.get("OLPremium" + M.itoc(idx + 1)), premium[i], 0), 9));
                                    temp.set("OLCommission" + M.itoc(idx + 1), M.setlen(
                                            M.addnum(
                                                    temp.get("OLCommission" + M.itoc(idx + 1)),
                                                    M.multiply(premium[i], OLComRate[idx][i], 2), 0), 11));
                                }
                        }
                    }
                }
                if (!temp.insert()) {
                    throw new Exception("cannot insert temp file Error:" + temp.lastError());
                }
            }
            result = banktrn.next();
        }  // End Of While
        /*----------------------------------------------------------------------------------
                                Find if any movement between branch
         ----------------------------------------------------------------------------------*/
        if (!move.start(1)) {
            throw new Exception("cannot start key 1 file " + move.name() + " Error:" + move.lastError());
        }
        // Key 0 of movement is looked up below with bankCode plus policyRef.
        if (!movement.start(0)) {
            throw new Exception("cannot start key 0 file " + movement.name() + " Error:" + movement.lastError());
        }
        if (!nbapp.start(0)) {
            throw new Exception("cannot start key 0 file " + nbapp.name() + " Error:" + nbapp.lastError());
        }
        // move is positioned by month on key 1, which begins with moveDate.
        result = move.great(month);
        while (result && M.match(6, move.get("moveDate"), 0, month, 0)) {
            // A move to the same sales changes no branch.
            if (M.cmps(move.get("oldSalesID"), move.get("newSalesID")) == 0) {
                System.out.println("out...22");
                result = move.next();
                continue;
            }

            // Only moves of policies that belong to this bank are processed.
            if (!movement.equal(bankCode + move.get("policyRef"))) {
                result = move.next();
                continue;
            }
            if (M.itis(movement.get("issueDate"), '0')) {
                result = move.next();
                continue;
            }
            // Only policies issued before the report month are moved between branches.
            if (M.cmps(movement.get("issueDate").substring(0, 6), month) >= 0) {
                result = move.next();
                continue;
            }

            if (nbapp.equal(movement.get("tempPolicyNo")) == false) {
                System.out.println("out...23");
                result = move.next();
                continue;
            }

            String[] premium = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"), nbapp.get("firstPay"));
            // An "R" run makes no move adjustments. "F" and "T" runs move only premium[0] from the
            // old sales branch to the new one.
            if (OLPremium.equals("R")) {
                System.out.println("out...24");
                result = move.next();
                continue;
            }

            // deduct from the branch of the previous sales
            if (dist.equal(salesID)) {
                if (dist.get("strID").charAt(0) == 'A') {
                    if (dist.get("parentStrID").charAt(0) == 'B') {
                        if (bankCode.compareTo(BankAssure.CIMB) == 0)
                            bankBranchCode = dist.get("parentStrID").substring(6, 9);
                        else
                            bankBranchCode = dist.get("parentStrID").substring(4, 9);
                    }
                } else if (dist.get("strID").charAt(0) == 'B') {
                    if (bankCode.compareTo(BankAssure.CIMB) == 0)
                        bankBranchCode = dist.get("strID").substring(6, 9);
                    else
                        bankBranchCode = dist.get("strID").substring(4, 9);
                }
            }
            if (M.itis(bankBranchCode, ' ')) {
                System.out.println("out...25");
                result = move.next();
                continue;
            }
            if (branch.equal(bankCode + bankBranchCode) == false) {
                System.out.println("out...26");
                result = move.next();
                continue;
            }
            if (bankCode.compareTo(BankAssure.CIMB) == 0) {
                if (dist3.equal("B" + bankCode + "00" + bankBranchCode + "V") == false) {
                    System.out.println("out...27");
                    result = move.next();
                    continue;
                }
            } else if (dist3.equal("B" + bankCode + bankBranchCode + "V") == false) {
                System.out.println("out...28");
                result = move.next();
                continue;
            }

            // The old branch is charged through the deduct fields, the same way cancellations are.
            if (temp.equal(dist3.get("parentStrID").substring(5, 9) + bankBranchCode)) {
                for (int idx = 0; idx < OLPlan.length; idx++) {
                    if (nbapp.get("planCode").equals(OLPlan[idx])) {
                        System.out.println("specialCase 5 planCode " + nbapp.get("planCode") + " tempPolicyNo " +
                                movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);
                        temp.set("deductCount", M.inc(temp.get("deductCount")));
                        temp.set("deductPremium", M.setlen(
                                M.addnum(temp.get("deductPremium"), premium[0], 0), 9));
                        temp.set("deductCommission", M.setlen(
                                M.addnum(
                                        temp.get("deductCommission"),
                                        M.multiply(premium[0], OLComRate[idx][0], 2), 0), 11));

                        if (!temp.update()) {
                            throw new Exception("cannot update temp file Error:" + temp.lastError());
                        }
                        break;
                    }
                }
            } else {
                temp.set('0');
                temp.set("region", dist3.get("parentStrID").substring(5, 9));
                temp.set("branch", bankBranchCode);
                temp.set("branchName", branch.get("bankBranchName"));

                for (int idx = 0; idx < OLPlan.length; idx++) {
                    if (OLPremium.equals("F"))
                        temp.set("OLComRate" + M.itoc(idx + 1), OLComRate[idx][0]);


                    if (nbapp.get("planCode").equals(OLPlan[idx])) {
                        System.out.println("specialCase 7 planCode " + nbapp.get("planCode") + " tempPolicyNo " +
                                movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);
                        temp.set("deductCount", M.inc(temp.get("deductCount")));
                        temp.set("deductPremium", M.setlen(
                                M.addnum(temp.get("deductPremium"), premium[0], 0), 9));
                        temp.set("deductCommission", M.setlen(
                                M.addnum(
                                        temp.get("deductCommission"),
                                        M.multiply(premium[0], OLComRate[idx][0], 2), 0), 11));
                    }
                }
                if (!temp.insert()) {
                    throw new Exception("cannot insert temp file Error:" + temp.lastError());
                }
            }
            // add to the branch of the new sales
            salesID = move.get("newSalesID");
            // The reset keeps the old branch code from carrying over into the new sales lookup.
            bankBranchCode = "   ";
            if (dist.equal(salesID)) {
                if (dist.get("strID").charAt(0) == 'A') {
                    if (dist.get("parentStrID").charAt(0) == 'B') {
                        if (bankCode.compareTo(BankAssure.CIMB) == 0)
                            bankBranchCode = dist.get("parentStrID").substring(6, 9);
                        else
                            bankBranchCode = dist.get("parentStrID").substring(4, 9);
                    }
                } else if (dist.get("strID").charAt(0) == 'B') {
                    if (bankCode.compareTo(BankAssure.CIMB) == 0)
                        bankBranchCode = dist.get("strID").substring(6, 9);
                    else
                        bankBranchCode = dist.get("strID").substring(4, 9);
                }
            }
            // By this point the old branch has already been charged and written. Skipping here
            // leaves that deduction in place without crediting any new branch.
            if (M.itis(bankBranchCode, ' ')) {
                System.out.println("out...29");
                result = move.next();
                continue;
            }
            if (branch.equal(bankCode + bankBranchCode) == false) {
                System.out.println("out...30");
                result = move.next();
                continue;
            }

            if (bankCode.compareTo(BankAssure.CIMB) == 0) {
                if (dist3.equal("B" + bankCode + "00" + bankBranchCode + "V") == false) {
                    System.out.println("out...31");
                    result = move.next();
                    continue;
                }
            } else if (dist3.equal("B" + bankCode + bankBranchCode + "V") == false) {
                System.out.println("out...32");
                result = move.next();
                continue;
            }

            // The new branch's OLCount, OLPremium and OLCommission for the plan are updated from
            // premium[0] and column 0 of OLComRate, as for new business.
            if (temp.equal(dist3.get("parentStrID").substring(5, 9) + bankBranchCode)) {
                for (int idx = 0; idx < OLPlan.length; idx++) {
                    if (nbapp.get("planCode").equals(OLPlan[idx])) {
                        temp.set("OLCount" + M.itoc(idx + 1), M.addnum(
                                temp.get("OLCount" + M.itoc(idx + 1)), "1", 0));

                        temp.set("OLPremium" + M.itoc(idx + 1), M.addnum(
                                temp.get("OLPremium" + M.itoc(idx + 1)), premium[0], 0));

                        temp.set("OLCommission" + M.itoc(idx + 1), M.addnum(
                                temp.get("OLCommission" + M.itoc(idx + 1)),
                                M.multiply(premium[0], OLComRate[idx][0], 2), 0));
                        if (!temp.update()) {
                            throw new Exception("cannot update temp file Error:" + temp.lastError());
                        }
                        break;
                    }
                }
            } else {
                temp.set('0');
                temp.set("region", dist3.get("parentStrID").substring(5, 9));
                temp.set("branch", bankBranchCode);
                temp.set("branchName", branch.get("bankBranchName"));

                for (int idx = 0; idx < OLPlan.length; idx++) {
                    if (OLPremium.equals("F"))
                        temp.set("OLComRate" + M.itoc(idx + 1), OLComRate[idx][0]);

                    if (nbapp.get("planCode").equals(OLPlan[idx])) {
                        temp.set("OLCount" + M.itoc(idx + 1), M.addnum(temp.get("OLCount" + M.itoc(idx + 1)), "1", 0));

                        temp.set("OLPremium" + M.itoc(idx + 1), M.addnum(
                                temp.get("OLPremium" + M.itoc(idx + 1)),
                                premium[0], 0));
                        temp.set("OLCommission" + M.itoc(idx + 1), M.addnum(
                                temp.get("OLCommission" + M.itoc(idx + 1)),
                                M.multiply(premium[0], OLComRate[idx][0], 2), 0));
                    }
                }
                if (!temp.insert()) {
                    throw new Exception("cannot insert temp file Error:" + temp.lastError());
                }
            }
            result = move.next();
        }  // End of While
    }


}
