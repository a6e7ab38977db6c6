package rte.bl.adc;

import manit.M;
import manit.Mrecord;
import manit.rte.Task;

import rte.bl.branch.TempMasicFile;

/**
 * Builds monthly per-branch totals in temp, one row per region code plus bank branch code. Each
 * row holds issue figures, cancellation figures in the deduct* fields, and renewal premiums for
 * each plan slot.
 */
public class RteBankMonthly implements Task {

    Mrecord movement, branch, nbapp, dist, dist3, dsub, move;
    Mrecord banktrn, bankmst;
    String bankCode, month;
    String bankBranchCode, salesID, sysdate;
    /**
     * OLPlan and OLComRate are parallel: OLComRate[i] belongs to OLPlan[i] and is indexed by
     * premium slot, so each row needs at least ten rates. Both start null and must be filled
     * before searchData4, which reads their lengths.
     */
    String[] OLPlan = null;
    String[][] OLComRate = null;
    /**
     * MRTAComRate[i] is the single rate for MRTAPlan[i], and it is applied only to the first-year
     * premium.
     */
    String[] MRTAPlan = null;
    String[] MRTAComRate = null;
    TempMasicFile temp;
    
    // Adds the month's issued policies, cancelled policies and renewal premiums per bank branch to the temp file.
    private void searchData4() throws Exception {
        // premium has ten slots: index 0 is the first-year premium and 1 to 9 are later-year
        // premiums. Every path below reads all ten, so findPremium must return at least ten
        // entries.
        String[] premium;
        // Key 4 orders movement by bankCode and then issueDate. Starting just after bankCode+month
        // and stopping when either the bank or the first six characters of issueDate change visits
        // only that bank's issues in the month.
        if (!movement.start(4)) {//bankCode,issueDate
            throw new Exception("cannot start key 4 file " + movement.name()
                + " Error:" + movement.lastError());
        } for (boolean ret=movement.great(bankCode+month); ret && 
                               movement.get("bankCode").equals(bankCode) && 
                               movement.get("issueDate").substring(0, 6).equals(month);
                               ret = movement.next()) {
            // Only issue dates strictly before sysdate count, and the string compare needs both in
            // the same digit format. A movement row whose tempPolicyNo has no nbapp record is
            // skipped.
            if (M.cmps(movement.get("issueDate"), sysdate)<0 && 
                nbapp.equal(movement.get("tempPolicyNo"))) { // find premium and commission
                // Three spaces mean no branch was found, and the M.itis check below skips the row
                // unless dist yields a code.
                bankBranchCode = "   ";
                salesID = nbapp.get("salesID"); // use the old sales ID when a later sales change is recorded
                // The positioned record may belong to the next policy, so policyRef must match
                // before oldSalesID is used.
                if (move.great(nbapp.get("tempPolicyNo") + sysdate) &&
                    move.get("policyRef").equals(nbapp.get("tempPolicyNo"))) {
                    salesID = move.get("oldSalesID");
                    System.out.println("[issue] REPORT4 : tempPolicyNo=" + nbapp.get("tempPolicyNo") + 
                    		"  change salesID " + nbapp.get("salesID") + " ==> " + salesID);
                } if (dist.equal(salesID)) {
                    // Agents take the branch from their parent structure ID and branch staff from
                    // their own. For strID "B00112345" the branch code is "12345". Both IDs need
                    // at least nine characters.
                    if (dist.get("strID").charAt(0)=='A') { //agent
                        if (dist.get("parentStrID").charAt(0)=='B') {
                            bankBranchCode = dist.get("parentStrID").substring(4, 9);
                        }
                    } else if (dist.get("strID").charAt(0)=='B') {
                        bankBranchCode = dist.get("strID").substring(4, 9);
                    }
                } if (!M.itis(bankBranchCode,' ') && branch.equal(bankCode+bankBranchCode) &&
                dist3.equal("B"+bankCode+bankBranchCode+"V")) {
                    premium = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"), nbapp.get("firstPay"));
                    // The temp key is the four-character region plus the five-character branch:
                    // parentStrID "B00100101" with branch "12345" gives "010112345". A key not
                    // found falls to the insert path.
                    if (temp.equal(dist3.get("parentStrID").substring(5,9)+bankBranchCode)) {
                        // A plan's index selects the numbered temp fields through M.itoc(i+1), so
                        // OLPlan cannot hold more plans than temp has numbered fields.
                        for (int i=0; i<OLPlan.length; i++) {
                            if (nbapp.get("planCode").equals(OLPlan[i])) {
                                if (!M.itis(premium[0],'0')) {
                                    temp.set("OLFCount"+M.itoc(i+1), //OLFCount1
                                        M.inc(temp.get("OLFCount"+M.itoc(i+1))));
                                }
                                // The renewal count rises once per policy when any of slots 1 to 9
                                // is nonzero, however many are. The premium sums below add every
                                // nonzero slot.
                                if (!M.itis(premium[1],'0') || !M.itis(premium[2],'0') || 
                                    !M.itis(premium[3],'0') || !M.itis(premium[4],'0') || 
                                    !M.itis(premium[5],'0') || !M.itis(premium[6],'0') || 
                                    !M.itis(premium[7],'0') || !M.itis(premium[8],'0') || 
                                    !M.itis(premium[9],'0')) {
                                    temp.set("OLRCount"+M.itoc(i+1), //OLRCount1
                                        M.inc(temp.get("OLRCount"+M.itoc(i+1))));
                                } for (int j=0; j<premium.length; j++) {
                                    if (!M.itis(premium[j],'0')) {
                                        if (j==0) {//first
                                            temp.set("OLFPremium"+M.itoc(i+1), //OLFPremium1
                                                M.setlen(M.addnum(temp.get("OLFPremium"+M.itoc(i+1)), premium[j],0), 9));
                                            // Commission is the slot premium times the rate for
                                            // that plan and slot, passed to M.multiply with 2.
                                            // Premium sums are stored 9 characters wide and
                                            // commission sums 11.
                                            temp.set("OLFCommission"+M.itoc(i+1), //OLFCommission1
                                                M.setlen(M.addnum(temp.get("OLFCommission"+M.itoc(i+1)),
                                                M.multiply(premium[j],OLComRate[i][j],2),0), 11));
                                        } else {
                                            temp.set("OLRPremium"+M.itoc(i+1), //OLRPremium1
                                                M.setlen(M.addnum(temp.get("OLRPremium"+M.itoc(i+1)),premium[j],0), 9));
                                            temp.set("OLRCommission"+M.itoc(i+1), //OLRCommission1
                                                M.setlen(M.addnum(temp.get("OLRCommission"+M.itoc(i+1)),
                                                M.multiply(premium[j],OLComRate[i][j],2),0), 11));
                                        }
                                    }
                                } 
                                // The row is written once for the matching plan, then the break
                                // ends the scan. In this path a plan in neither list fetches the
                                // row but writes nothing.
                                if (!temp.update()) {
                                    throw new Exception("cannot update temp file Error:"+temp.lastError());
                                } break;
                            }
                        } for (int i=0; i<MRTAPlan.length; i++) {
                            if (nbapp.get("planCode").equals(MRTAPlan[i])) {
                                // MRTA totals take only first-year business, and renewal slots are
                                // ignored.
                                if (!M.itis(premium[0],'0')) {
                                    temp.set("MRTAFCount"+M.itoc(i+1), //MRTAFCount1
                                        M.inc(temp.get("MRTAFCount"+M.itoc(i+1))));
                                    temp.set("MRTAFPremium"+M.itoc(i+1), //MRTAFPremium1
                                        M.setlen(M.addnum(temp.get("MRTAFPremium"+M.itoc(i+1)), premium[0], 0), 9));
                                    temp.set("MRTAFCommission"+M.itoc(i+1), //MRTAFCommission1
                                        M.setlen(M.addnum(temp.get("MRTAFCommission"+M.itoc(i+1)),
                                                M.multiply(premium[0], MRTAComRate[i],2), 0), 11));
                                } 
                                if (!temp.update()) {
                                    throw new Exception("cannot update temp file Error:"+temp.lastError());
                                } break;
                            }
                        }
                    } else { //system add
                        // Filling the new record with '0' before setting region, branch and name
                        // makes the M.inc and M.addnum calls below start from zero rather than
                        // from the last record read.
                        temp.set('0');
                        temp.set("region", dist3.get("parentStrID").substring(5, 9));
                        temp.set("branch", bankBranchCode);
                        temp.set("branchName", branch.get("bankBranchName"));
                        // Unlike the update path, the insert below runs whatever the plan, so a
                        // plan in neither list still adds a branch row with zero totals.
                        for (int i=0; i<OLPlan.length; i++) {
                            if (nbapp.get("planCode").equals(OLPlan[i])) {
                                if (!M.itis(premium[0],'0')) {
                                    temp.set("OLFCount"+M.itoc(i+1), //OLFCount1
                                        M.inc(temp.get("OLFCount"+M.itoc(i+1))));
                                }
                                if (!M.itis(premium[1],'0') || !M.itis(premium[2],'0') || 
                                    !M.itis(premium[3],'0') || !M.itis(premium[4],'0') || 
                                    !M.itis(premium[5],'0') || !M.itis(premium[6],'0') || 
                                    !M.itis(premium[7],'0') || !M.itis(premium[8],'0') || 
                                    !M.itis(premium[9],'0')) {
                                    temp.set("OLRCount"+M.itoc(i+1), //OLRCount1
                                        M.inc(temp.get("OLRCount"+M.itoc(i+1))));
                                } for (int j=0; j<premium.length; j++) {
                                    if (!M.itis(premium[j],'0')) {
                                        if (j==0) {//first
                                            temp.set("OLFPremium"+M.itoc(i+1), //OLFPremium1
                                                M.setlen(M.addnum(temp.get("OLFPremium"+M.itoc(i+1)), premium[j],0), 9));
                                            temp.set("OLFCommission"+M.itoc(i+1), //OLFCommission1
                                                M.setlen(M.addnum(temp.get("OLFCommission"+M.itoc(i+1)), 
                                                    M.multiply(premium[j],OLComRate[i][j],2),0), 11));
                                        } else {
                                            temp.set("OLRPremium"+M.itoc(i+1), //OLRPremium1
                                                M.setlen(M.addnum(temp.get("OLRPremium"+M.itoc(i+1)), premium[j],0), 9));
                                            temp.set("OLRCommission"+M.itoc(i+1), //OLRCommission1
                                                M.setlen(M.addnum(temp.get("OLRCommission"+M.itoc(i+1)),
                                                    M.multiply(premium[j],OLComRate[i][j],2),0), 11));
                                        }
                                    }
                                }
                            }
                        } for (int i=0; i<MRTAPlan.length; i++) {
                            if (nbapp.get("planCode").equals(MRTAPlan[i]) && !M.itis(premium[0],'0')) {
                                temp.set("MRTAFCount"+M.itoc(i+1), //MRTAFCount1
                                     M.inc(temp.get("MRTAFCount"+M.itoc(i+1))));
                                temp.set("MRTAFPremium"+M.itoc(i+1), //MRTAFPremium1
                                     M.setlen(M.addnum(temp.get("MRTAFPremium"+M.itoc(i+1)), premium[0], 0), 9));
                                temp.set("MRTAFCommission"+M.itoc(i+1), //MRTAFCommission1
                                     M.setlen(M.addnum(temp.get("MRTAFCommission"+M.itoc(i+1)),
                                       M.multiply(premium[0],MRTAComRate[i],2),0), 11));
                            }
                        } if (!temp.insert()) {
                            throw new Exception("cannot insert temp file Error:"+temp.lastError());
                        }
                    }
                }
            }
        } if (!dsub.start(1)) {
            throw new Exception("cannot start key 1 file "+dsub.name()+" Error:"+
                dsub.lastError());
        } if (!movement.start(6)) {//bankCode,cancelDate
            throw new Exception("cannot start key  file " + movement.name()
                + " Error:" + movement.lastError());
        } for (boolean ret=movement.great(bankCode+month); ret && 
                               movement.get("bankCode").equals(bankCode) && 
                               movement.get("cancelDate").substring(0, 6).equals(month);
                               ret = movement.next()) {
            // Cancellations are scanned by cancel month on key 6. Rows with an all-zero issueDate
            // are skipped, so only cancelled policies that were issued are deducted. Figures go to
            // the deduct* fields and are otherwise derived as in the issue pass.
            if (M.cmps(movement.get("cancelDate"), sysdate)<0 && !M.itis(movement.get("issueDate"),'0') && 
                 nbapp.equal(movement.get("tempPolicyNo"))) { // find premium and commission
                bankBranchCode = "   ";
                salesID = nbapp.get("salesID");
                if (move.great(nbapp.get("tempPolicyNo") + sysdate) && 
                    move.get("policyRef").equals(nbapp.get("tempPolicyNo"))) {
                    salesID = move.get("oldSalesID");
                } if (dist.equal(salesID)) {
                    if (dist.get("strID").charAt(0)=='A') { //agent
                        if (dist.get("parentStrID").charAt(0)=='B') {
                            bankBranchCode = dist.get("parentStrID").substring(4, 9);
                        }
                    } else if (dist.get("strID").charAt(0)=='B') {
                        bankBranchCode = dist.get("strID").substring(4, 9);
                    }
                } if (!M.itis(bankBranchCode,' ') && branch.equal(bankCode+bankBranchCode) && 
                      dist3.equal("B"+bankCode+bankBranchCode+"V")) {
                    premium = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"), nbapp.get("firstPay"));
                    System.out.println("[cancel (1)] tempPolicyNo=" + movement.get("tempPolicyNo") + 
                    		" bankBranchCode=" + bankBranchCode + "  policyNo=" +nbapp.get("policyNo") +
                    		"/" + nbapp.get("planCode") + "  prem==>" + premium[0] + ":" + premium[1] + 
                    		":" + premium[2] + ":" + premium[3] + ":" + premium[4] + ":" + premium[5] + 
                    		":" + premium[6] + ":" + premium[7] + ":" + premium[8] + ":" + premium[9]);
                    // This uses the same region plus branch key as the issue pass, so a branch's
                    // deductions land on the same row as its issues.
                    if (temp.equal(dist3.get("parentStrID").substring(5,9)+bankBranchCode)) {
                        for (int i=0; i<OLPlan.length; i++) {
                            if (nbapp.get("planCode").equals(OLPlan[i])) {
                                if (!M.itis(premium[0],'0')) {
                                    temp.set("deductOLFCount"+M.itoc(i+1), //deductOLFCount1
                                        M.inc(temp.get("deductOLFCount"+M.itoc(i+1))));
                                }
                                if (!M.itis(premium[1],'0') || !M.itis(premium[2],'0') || 
                                    !M.itis(premium[3],'0') || !M.itis(premium[4],'0') || 
                                    !M.itis(premium[5],'0') || !M.itis(premium[6],'0') || 
                                    !M.itis(premium[7],'0') || !M.itis(premium[8],'0') || 
                                    !M.itis(premium[9],'0')) {
                                    temp.set("deductOLRCount"+M.itoc(i+1), //deductOLRCount1
                                        M.inc(temp.get("deductOLRCount"+M.itoc(i+1))));
                                } for (int j=0; j<premium.length; j++) {
                                    if (!M.itis(premium[j],'0')) {
                                        if (j==0) {//first
                                            temp.set("deductOLFPremium"+M.itoc(i+1), //deductOLFPremium1
                                                M.setlen(M.addnum(temp.get("deductOLFPremium"+M.itoc(i+1)), premium[j],0), 9));
                                            temp.set("deductOLFCommission"+M.itoc(i+1), //deductOLFCommission1
                                                M.setlen(M.addnum(temp.get("deductOLFCommission"+M.itoc(i+1)), 
                                                M.multiply(premium[j],OLComRate[i][j],2),0), 11));
                                        } else {
                                            temp.set("deductOLRPremium"+M.itoc(i+1), //deductOLRPremium1
                                                M.setlen(M.addnum(temp.get("deductOLRPremium"+M.itoc(i+1)),premium[j],0), 9));
                                            temp.set("deductOLRCommission"+M.itoc(i+1), //deductOLRCommission1
                                                M.setlen(M.addnum(temp.get("deductOLRCommission"+M.itoc(i+1)),
                                                M.multiply(premium[j],OLComRate[i][j],2),0), 11));
                                        }
                                    }
                                } 
                                if (!temp.update()) {
                                    throw new Exception("cannot update temp file Error:"+temp.lastError());
                                } break;
                            }
                        } for (int i=0; i<MRTAPlan.length; i++) {
                            if (nbapp.get("planCode").equals(MRTAPlan[i])) {
                                if (!M.itis(premium[0],'0')) {
                                    temp.set("deductMRTAFCount"+M.itoc(i+1), //deductMRTAFCount1
                                        M.inc(temp.get("deductMRTAFCount"+M.itoc(i+1))));
                                    temp.set("deductMRTAFPremium"+M.itoc(i+1), //deductMRTAFPremium1
                                        M.setlen(M.addnum(temp.get("deductMRTAFPremium"+M.itoc(i+1)), premium[0], 0), 9));
                                    temp.set("deductMRTAFCommission"+M.itoc(i+1), //deductMRTAFCommission1
                                        M.setlen(M.addnum(temp.get("deductMRTAFCommission"+M.itoc(i+1)),
                                            M.multiply(premium[0],MRTAComRate[i],2),0), 11));
                                } 
                                if (!temp.update()) {
                                    throw new Exception("cannot update temp file Error:"+temp.lastError());
                                } break;
                            }
                        }
                    } else { //system add
                        temp.set('0');
                        temp.set("region", dist3.get("parentStrID").substring(5,9));
                        temp.set("branch", bankBranchCode);
                        temp.set("branchName", branch.get("bankBranchName"));
                        for (int i=0; i<OLPlan.length; i++) {
                            if (nbapp.get("planCode").equals(OLPlan[i])) {
                                if (!M.itis(premium[0],'0')) {
                                    temp.set("deductOLFCount"+M.itoc(i+1), //deductOLFCount1
                                        M.inc(temp.get("deductOLFCount"+M.itoc(i+1))));
                                }
                                if (!M.itis(premium[1],'0') || !M.itis(premium[2],'0') || 
                                    !M.itis(premium[3],'0') || !M.itis(premium[4],'0') || 
                                    !M.itis(premium[5],'0') || !M.itis(premium[6],'0') || 
                                    !M.itis(premium[7],'0') || !M.itis(premium[8],'0') || 
                                    !M.itis(premium[9],'0')) {
                                    temp.set("deductOLRCount"+M.itoc(i+1), //deductOLRCount1
                                        M.inc(temp.get("deductOLRCount"+M.itoc(i+1))));
                                } for (int j=0; j<premium.length; j++) {
                                    if (!M.itis(premium[j],'0')) {
                                        if (j==0) {//first
                                            temp.set("deductOLFPremium"+M.itoc(i+1), //deductOLFPremium1
                                                M.setlen(M.addnum(temp.get("deductOLFPremium"+M.itoc(i+1)), premium[j],0), 9));
                                            temp.set("deductOLFCommission"+M.itoc(i+1), //deductOLFCommission1
                                                M.setlen(M.addnum(temp.get("deductOLFCommission"+M.itoc(i+1)), 
                                                    M.multiply(premium[j],OLComRate[i][j],2),0), 11));
                                        } else {
                                            temp.set("deductOLRPremium"+M.itoc(i+1), //deductOLRPremium1
                                                M.setlen(M.addnum(temp.get("deductOLRPremium"+M.itoc(i+1)), premium[j],0), 9));
                                            temp.set("deductOLRCommission"+M.itoc(i+1), //deductOLRCommission1
                                                M.setlen(M.addnum(temp.get("deductOLRCommission"+M.itoc(i+1)),
                                                    M.multiply(premium[j],OLComRate[i][j],2),0), 11));
                                        }
                                    }
                                }
                            }
                        } for (int i=0; i<MRTAPlan.length; i++) {
                            if (nbapp.get("planCode").equals(MRTAPlan[i]) && !M.itis(premium[0],'0')) {
                                temp.set("deductMRTAFCount"+M.itoc(i+1), //deductMRTAFCount1
                                    M.inc(temp.get("deductMRTAFCount"+M.itoc(i+1))));
                                temp.set("deductMRTAFPremium"+M.itoc(i+1), //deductMRTAFPremium1
                                    M.setlen(M.addnum(temp.get("deductMRTAFPremium"+M.itoc(i+1)), premium[0], 0), 9));
                                temp.set("deductMRTAFCommission"+M.itoc(i+1), //deductMRTAFCommission1
                                     M.setlen(M.addnum(temp.get("deductMRTAFCommission"+M.itoc(i+1)),
                                         M.multiply(premium[0],MRTAComRate[i],2),0), 11));
                            }
                        } if (!temp.insert()) {
                            throw new Exception("cannot insert temp file Error:"+temp.lastError());
                        }
                    }
                }
            }
        } if (!movement.start(0)) {
            throw new Exception("cannot start key 0 file " + movement.name()
                + " Error:" + movement.lastError());
        } if (!nbapp.start(3)) {
            throw new Exception("cannot start key 3 file " + nbapp.name()
                + " Error:" + nbapp.lastError());            
        } if (!dsub.start(3)) {
            throw new Exception("cannot start key 3 file " + dsub.name()
                + " Error:" + dsub.lastError());            
        } for (boolean ret=banktrn.great(month.substring(4)); ret && 
                               M.match(2, month.substring(4), 0, banktrn.get("mmdd"), 0);
                               ret = banktrn.next()) {
            // The renewal scan keys banktrn on mmdd only, starting after the last two characters
            // of month. M.match ends the scan once mmdd no longer agrees with them, and no year is
            // compared. Only RW transactions count, and only on a policy of this bank at a known
            // branch.
            if (bankmst.equal(banktrn.get("policyRef")) && bankmst.get("bankCode").equals(bankCode) &&
                banktrn.get("transType").equals("RW") && branch.equal(bankCode+banktrn.get("branchCode"))) {
                // Each transaction fills at most one slot. Pay period "01" goes to slot 0 and is
                // summed as first-year premium, and "02" to "10" go to slots 1 to 9. Any other
                // period leaves every slot zero, yet the temp row below is still fetched or
                // inserted.
                premium = new String[]{"0","0","0","0","0","0","0","0","0","0"};
                if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "01")==0) {
                    premium[0] = M.addnum(premium[0], banktrn.get("premium"), 0);
                } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "02")==0) {
                    premium[1] = M.addnum(premium[1], banktrn.get("premium"), 0);
                } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "03")==0) {
                    premium[2] = M.addnum(premium[2], banktrn.get("premium"), 0);
                } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "04")==0) {
                    premium[3] = M.addnum(premium[3], banktrn.get("premium"), 0);
                } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "05")==0) {
                    premium[4] = M.addnum(premium[4], banktrn.get("premium"), 0);
                } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "06")==0) {
                    premium[5] = M.addnum(premium[5], banktrn.get("premium"), 0);
                } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "07")==0) {
                    premium[6] = M.addnum(premium[6], banktrn.get("premium"), 0);
                } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "08")==0) {
                    premium[7] = M.addnum(premium[7], banktrn.get("premium"), 0);
                } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "09")==0) {
                    premium[8] = M.addnum(premium[8], banktrn.get("premium"), 0);
                } else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "10")==0) {
                    premium[9] = M.addnum(premium[9], banktrn.get("premium"), 0);
                } if (temp.equal(banktrn.get("regionCode")+banktrn.get("branchCode"))) {
                    for (int i=0; i<OLPlan.length; i++) {
                        if (banktrn.get("planCode").equals(OLPlan[i])) {
                            for (int j=0; j<premium.length; j++) {
                                if (!M.itis(premium[j],'0')) {
                                    if (j==0) {//first
                                        temp.set("OLFPremium"+M.itoc(i+1), //OLFPremium1
                                            M.setlen(M.addnum(temp.get("OLFPremium"+M.itoc(i+1)), premium[j],0), 9));
                                        temp.set("OLFCommission"+M.itoc(i+1), //OLFCommission1
                                            M.setlen(M.addnum(temp.get("OLFCommission"+M.itoc(i+1)), 
                                                M.multiply(premium[j],OLComRate[i][j],2),0), 11));
                                    } else {
                                        temp.set("OLRPremium"+M.itoc(i+1), //OLRPremium1
                                            M.setlen(M.addnum(temp.get("OLRPremium"+M.itoc(i+1)), premium[j],0), 9));
                                        temp.set("OLRCommission"+M.itoc(i+1), //OLRCommission1
                                            M.setlen(M.addnum(temp.get("OLRCommission"+M.itoc(i+1)),
                                                M.multiply(premium[j],OLComRate[i][j],2),0), 11));
                                    }
                                }
                            } if (!temp.update()) {
                                throw new Exception("cannot update temp file Error:"+temp.lastError());
                            } break;
                        }
                    }
                } else {
                    // As in the issue pass, the row is inserted even when the plan is not in
                    // OLPlan.
                    temp.set('0');
                    temp.set("region", banktrn.get("regionCode"));
                    temp.set("branch", banktrn.get("branchCode"));
                    temp.set("branchName", branch.get("bankBranchName")); 
                    for (int i=0; i<OLPlan.length; i++) {
                        if (banktrn.get("planCode").equals(OLPlan[i])) {
                            for (int j=0; j<premium.length; j++) {
                                if (!M.itis(premium[j],'0')) {
                                    if (j==0) {//first
                                        temp.set("OLFPremium"+M.itoc(i+1), //OLFPremium1
                                            M.setlen(M.addnum(temp.get("OLFPremium"+M.itoc(i+1)), premium[j],0),9));
                                        temp.set("OLFCommission"+M.itoc(i+1), //OLFCommission1
                                            M.setlen(M.addnum(temp.get("OLFCommission"+M.itoc(i+1)),
                                                M.multiply(premium[j],OLComRate[i][j],2),0),11));
                                    } else {
                                        temp.set("OLRPremium"+M.itoc(i+1), //OLRPremium1
                                            M.setlen(M.addnum(temp.get("OLRPremium"+M.itoc(i+1)), premium[j],0),9));
                                        temp.set("OLRCommission"+M.itoc(i+1), //OLRCommission1
                                            M.setlen(M.addnum(temp.get("OLRCommission"+M.itoc(i+1)),
                                                M.multiply(premium[j],OLComRate[i][j],2),0),11));
                                    }
                                }
                            }
                        }
                    } if (!temp.insert()) {
                        throw new Exception("cannot insert temp file Error:"+temp.lastError());
                    }
                }
            }
        }
    }
}
