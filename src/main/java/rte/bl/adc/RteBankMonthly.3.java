package rte.bl.adc;

import insure.PlanType;

import manit.M;
import manit.Mrecord;
import manit.rte.Task;

import rte.bl.branch.TempMasicFile;

/**
 *
 * คำนวณยอดการดำเนินการของทุกสาขาของธนาคาร
 */

public class RteBankMonthly implements Task {

  /**
   * File records shared by the passes. searchData1 re-selects their keys with start before each
   * pass, because later lookups depend on the key order.
   */
  Mrecord movement, branch, nbapp;
  Mrecord dist, dist3, dsub, move, banktrn, bankmst;
  /**
   * Set by the caller: bankCode, the yyyymm month and sysdate. bankBranchCode and salesID are
   * scratch values reused for every record.
   */
  String bankCode, month, bankBranchCode, salesID, sysdate;
  /**
   * Rate tables run parallel to the plan lists: OLComRate[i][0] is the first-year rate for
   * OLPlan[i], OLComRate[i][j] is the rate for renewal period j, and MRTAComRate[j] goes with
   * MRTAPlan[j].
   */
  String[] OLPlan = null, MRTAPlan = null, MRTAComRate = null;
  String[][] OLComRate = null;
  TempMasicFile temp;


  /**
   * Accumulates one month's figures for bankCode into the temp file, one row per region plus bank
   * branch, in four passes: policies issued in the month, policies cancelled in the month, rewrite
   * transactions from banktrn, and policies whose sales agent moved during the month. A temp row
   * is updated if it exists and inserted otherwise, so running twice for the same month adds the
   * amounts twice.
   */
  private void searchData1(String planType, String premType) throws Exception {
    String[] items = null;
    boolean recExist = false;

    //------------------------------------------------
    // first month 
    // get data from movement and nbapp
    //-------------------------------------------------
    if (!movement.start(4)) throw new  Exception("cannot start key 4 file "+movement.name()+
      " Error:"+movement.lastError());
    for (recExist = movement.great(bankCode+month); recExist && movement.get("bankCode").equals(bankCode) &&
      movement.get("issueDate").substring(0,6).equals(month); recExist = movement.next()) {
      // Plan filter used in every pass: planType "CL" keeps only plans PlanType.isBankMRTA
      // accepts, "OL" keeps only plans it rejects, and any other planType keeps all.
      if (nbapp.equal(movement.get("tempPolicyNo"))) {

        // filter CL or OL
        boolean isOK =  (!planType.equals("CL")||PlanType.isBankMRTA(nbapp.get("planCode")))&&
                        (!planType.equals("OL")||!PlanType.isBankMRTA(nbapp.get("planCode")));

        if (isOK) {
          // The three-space value marks "no branch found". Any later match replaces it with five
          // characters.
          bankBranchCode = "   ";

          // find bankBranchCode
          salesID = nbapp.get("salesID");
          // If the move record reached from tempPolicyNo+sysdate still belongs to this policy, its
          // oldSalesID replaces the application's salesID. This attributes the policy to the agent
          // before that move.
          if (move.great(nbapp.get("tempPolicyNo")+sysdate)) {
            if (move.get("policyRef").equals(nbapp.get("tempPolicyNo"))) {
              salesID = move.get("oldSalesID");
            }
          }
          // Branch derivation: if the agent's strID starts with 'A' and its parentStrID starts
          // with 'B', the code is taken from parentStrID. If strID itself starts with 'B', it is
          // taken from strID. Either way it is characters 4 to 8, so "Bxyz12345" gives "12345".
          // Any other agent leaves the three-space value and the policy is skipped. charAt(0)
          // throws on an empty ID and substring(4,9) throws on one shorter than 9 characters.
          if (dist.equal(salesID)) {
            if (dist.get("strID").charAt(0) == 'A') {
              if (dist.get("parentStrID").charAt(0) == 'B') {
                bankBranchCode = dist.get("parentStrID").substring(4,9);
              }
            } else if (dist.get("strID").charAt(0) == 'B') {
              bankBranchCode = dist.get("strID").substring(4,9);
            }
          }
          if (!M.itis(bankBranchCode, ' ')) {
            if (branch.equal(bankCode+bankBranchCode) == false) continue;
            if (dist3.equal("B"+bankCode+bankBranchCode+"V") == false) continue;

            items = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"),
              nbapp.get("firstPay"));

            // The premType filter: for "F" the record counts only if items[0] fails the
            // M.itis(..., '0') test. For "R" it counts only if at least one of items[1] to
            // items[9] fails that test. For "T" or any other value the record always passes.
            if ( (!premType.equals("F") || !M.itis(items[0], '0')) &&
                ( !premType.equals("R") || !(M.itis(items[1], '0') &&
                  M.itis(items[2], '0') && M.itis(items[3], '0') && M.itis(items[4], '0')
                  && M.itis(items[5], '0') && M.itis(items[6], '0') && M.itis(items[7], '0')
                  && M.itis(items[8], '0') && M.itis(items[9], '0')) ) ) {


              System.out.println("[issue] tempPolicyNo=" + movement.get("tempPolicyNo") +
                " bankBranchCode=" + bankBranchCode + "  policyNo="+nbapp.get("policyNo")+"/"+nbapp.get("planCode")+"  first prem==>"+
                items[0]);

              // The temp key is 4 region characters (parentStrID characters 5 to 8 of the branch's
              // dist3 row) followed by the 5-character branch code. The insert path below writes
              // the same two values into region and branch, and the two must stay in step.
              if (temp.equal(dist3.get("parentStrID").substring(5,9)+bankBranchCode)) {
                for (int i=0;i<OLPlan.length; i++) {
                  if (nbapp.get("planCode").equals(OLPlan[i])) {
                    temp.set("OLCount"+M.itoc(i+1), M.inc(temp.get("OLCount"+M.itoc(i+1))));
                    if (premType.equals("F") || premType.equals("T")) {
                      // Premium sums are kept at 9 characters and commission sums at 11 by
                      // M.setlen in the update and insert paths of these passes.
                      temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(
                        temp.get("OLPremium"+M.itoc(i+1)),items[0],0),9));
                      temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(
                        temp.get("OLCommission"+M.itoc(i+1)),
                        M.multiply(items[0],OLComRate[i][0],2),0),11));
                    }
                    if (premType.equals("R") || premType.equals("T")) {
                      // Renewal periods j = 1 to 9 each use their own rate OLComRate[i][j], so
                      // every OLComRate[i] must hold at least items.length entries. Example:
                      // items[2] = "1000" at rate "0.05" adds 50.00 to the commission.
                      for (int j=1; j<items.length; j++) {
                        if (!M.itis(items[j], '0')) {
                          temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(
                            temp.get("OLPremium"+M.itoc(i+1)), items[j],0), 9));
                          temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(
                            temp.get("OLCommission"+M.itoc(i+1)),
                            M.multiply(items[j],OLComRate[i][j],2),0),11));
                        }
                      }
                    }
                    if (!temp.update())
                        throw new Exception("cannot update temp file Error:"+temp.lastError());
                    break; // plan
                  }
                }

                // This loop runs even when the OL loop matched, so a plan code listed in both
                // OLPlan and MRTAPlan is counted and updated twice. break only ends the current
                // list.
                for (int j=0;j<MRTAPlan.length; j++) {
                  if (nbapp.get("planCode").equals(MRTAPlan[j])) {
                    temp.set("MRTACount"+M.itoc(j+1), M.inc(temp.get("MRTACount"+M.itoc(j+1))));

                    temp.set("MRTAPremium"+M.itoc(j+1), M.setlen(M.addnum(
                      temp.get("MRTAPremium"+M.itoc(j+1)),items[0],0),9));
                    // MRTA plans are credited only with items[0] at a single rate, whatever
                    // premType is. Renewal periods never reach MRTA totals.
                    temp.set("MRTACommission"+M.itoc(j+1),M.setlen(M.addnum(
                        temp.get("MRTACommission"+M.itoc(j+1)),
                        M.multiply(items[0],MRTAComRate[j],2),0),11));

                    if (!temp.update()) throw new Exception("cannot update temp file Error:"+
                      temp.lastError());
                    break; // plan
                  }
                }
                // The existing row has already been updated, or left alone if the plan is in
                // neither list. This skips the insert path below.
                continue;   // next movement
              }

              //not found temp
              temp.set('0');
              // The record was just reset with set('0'), so no field of the last temp row read is
              // inserted under this branch's key. Counters start from that reset value before the
              // increment.
              temp.set("region", dist3.get("parentStrID").substring(5,9));
              temp.set("branch", bankBranchCode);
              temp.set("branchName", branch.get("bankBranchName"));

              // Per-plan OL rates are stored on a new row only when premType is "F". MRTA rates
              // are stored for every premType. Rows that already exist never have their rates
              // rewritten.
              for (int i=0;i<OLPlan.length; i++) {
                if (premType.equals("F")) {
                  temp.set("OLComRate"+M.itoc(i+1), OLComRate[i][0]);
                }
                if (nbapp.get("planCode").equals(OLPlan[i])) {
                  temp.set("OLCount"+M.itoc(i+1), M.inc(temp.get("OLCount"+M.itoc(i+1))));
                  if (premType.equals("F") || premType.equals("T")) {
                            temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(
                                                temp.get("OLPremium"+M.itoc(i+1)),items[0],0),9));
                            temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(
                                                temp.get("OLCommission"+M.itoc(i+1)),M.multiply(items[0],OLComRate[i][0],2),0),11));
                  }
                  if (premType.equals("R") || premType.equals("T")) {
                      for (int j=1; j<items.length; j++) {
                          if (!M.itis(items[j], '0')) {
                              temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(
                                                temp.get("OLPremium"+M.itoc(i+1)), items[j],0), 9));
                              temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(
                                                temp.get("OLCommission"+M.itoc(i+1)),M.multiply(items[j],OLComRate[i][j],2),0),11));
                          }
                      }
                  }
                }
              }

              for (int j=0;j<MRTAPlan.length; j++) {
                temp.set("MRTAComRate"+M.itoc(j+1), MRTAComRate[j]);
                if (nbapp.get("planCode").equals(MRTAPlan[j])) {
                  temp.set("MRTACount"+M.itoc(j+1), M.inc(temp.get("MRTACount"+M.itoc(j+1))));
                  temp.set("MRTAPremium"+M.itoc(j+1), M.setlen(M.addnum(
                    temp.get("MRTAPremium"+M.itoc(j+1)),items[0],0),9));
                  temp.set("MRTACommission"+M.itoc(j+1), M.setlen(M.addnum(
                    temp.get("MRTACommission"+M.itoc(j+1)),M.multiply(items[0],MRTAComRate[j],2),0),11));
                }
              }
              if (!temp.insert()) throw new Exception("cannot insert temp file Error:"+temp.lastError());
            }
          }
        }
      }
    }


    //----------------------------------------------------------------------
    // cancel in first month
    // get data from nbapp and dsub
    //----------------------------------------------------------------------
    if (dsub.start(1) == false) throw new Exception("cannot start key 1 file "+dsub.name()+
      " Error:"+dsub.lastError());

    // Key 6 is read from bankCode+month, and the loop stops at the first record whose bankCode or
    // cancelDate month differs. That holds only if this key orders by bankCode and then
    // cancelDate.
    if (!movement.start(6)) throw new  Exception("cannot start key 6 file "+
      movement.name()+" Error:"+movement.lastError());

    for (recExist = movement.great(bankCode+month); recExist && movement.get("bankCode").equals(bankCode) &&
      movement.get("cancelDate").substring(0,6).equals(month); recExist = movement.next()) {

      // Only cancellations dated before sysdate, on policies whose issueDate fails the '0' test,
      // are deducted.
      if (M.cmps(movement.get("cancelDate"), sysdate) < 0 &&  // cancelDate < today
        !M.itis(movement.get("issueDate"), '0')) {            // issueDate is not blank
        if (nbapp.equal(movement.get("tempPolicyNo"))) {

          boolean isOK =  (!planType.equals("CL")||PlanType.isBankMRTA(nbapp.get("planCode")))&&
                          (!planType.equals("OL")||!PlanType.isBankMRTA(nbapp.get("planCode")));

          if (isOK) {
            bankBranchCode = "   ";

            // find bankBranchCode
            salesID = nbapp.get("salesID");
            if (move.great(nbapp.get("tempPolicyNo")+sysdate)) {
              if (move.get("policyRef").equals(nbapp.get("tempPolicyNo"))) {
                salesID = move.get("oldSalesID");
              }
            }
            if (dist.equal(salesID)) {
              if (dist.get("strID").charAt(0) == 'A') {
                if (dist.get("parentStrID").charAt(0) == 'B') {
                  bankBranchCode = dist.get("parentStrID").substring(4,9);
                }
              } else if (dist.get("strID").charAt(0) == 'B') {
                bankBranchCode = dist.get("strID").substring(4,9);
              }
            }
            if (!M.itis(bankBranchCode, ' ')) {
              if (branch.equal(bankCode+bankBranchCode) == false) continue;
              if (dist3.equal("B"+bankCode+bankBranchCode+"V") == false) continue;

              items = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"),
                nbapp.get("firstPay"));


              System.out.println("[cancel (1)] tempPolicyNo=" + movement.get("tempPolicyNo") +
                " bankBranchCode=" + bankBranchCode + "  policyNo="+nbapp.get("policyNo")+"/"+nbapp.get("planCode")+"  first prem==>"+
                items[0]);

              // Adds installments for this policyNo to the findPremium amounts. Only installments
              // paid before sysdate, with originalStatus starting with N, A or X and payStatus
              // other than "N", are added. The loop ends at the first dsub row whose tempPolicyNo
              // differs from the policyNo.
              for (boolean b = dsub.equal(nbapp.get("policyNo"));b && dsub.get("tempPolicyNo").equals(nbapp.get("policyNo")); b=dsub.next()) {
                if (M.cmps(dsub.get("payDate"), sysdate) < 0 &&
                  "NAX".indexOf(dsub.get("originalStatus").charAt(0)) >= 0 &&
                  !dsub.get("payStatus").equals("N")) {
                  // Each installment goes to items by the first two digits of payPeriod: "01" to
                  // items[0] through "10" to items[9]. Other periods are ignored. premium and
                  // extraPrem are both added.
                  if (M.cmps(dsub.get("payPeriod").substring(0,2), "01") == 0) {
                    items[0] = M.addnum(items[0],dsub.get("premium"),0);
                    items[0] = M.addnum(items[0],dsub.get("extraPrem"),0);
                  } else if (M.cmps(dsub.get("payPeriod").substring(0,2), "02") == 0) {
                    items[1] = M.addnum(items[1],dsub.get("premium"),0);
                    items[1] = M.addnum(items[1],dsub.get("extraPrem"),0);
                  } else if (M.cmps(dsub.get("payPeriod").substring(0,2), "03") == 0) {
                    items[2] = M.addnum(items[2],dsub.get("premium"),0);
                    items[2] = M.addnum(items[2],dsub.get("extraPrem"),0);
                  } else if (M.cmps(dsub.get("payPeriod").substring(0,2), "04") == 0) {
                    items[3] = M.addnum(items[3],dsub.get("premium"),0);
                    items[3] = M.addnum(items[3],dsub.get("extraPrem"),0);
                  } else if (M.cmps(dsub.get("payPeriod").substring(0,2), "05") == 0) {
                    items[4] = M.addnum(items[4],dsub.get("premium"),0);
                    items[4] = M.addnum(items[4],dsub.get("extraPrem"),0);
                  } else if (M.cmps(dsub.get("payPeriod").substring(0,2), "06") == 0) {
                    items[5] = M.addnum(items[5],dsub.get("premium"),0);
                    items[5] = M.addnum(items[5],dsub.get("extraPrem"),0);
                  } else if (M.cmps(dsub.get("payPeriod").substring(0,2), "07") == 0) {
                    items[6] = M.addnum(items[6],dsub.get("premium"),0);
                    items[6] = M.addnum(items[6],dsub.get("extraPrem"),0);
                  } else if (M.cmps(dsub.get("payPeriod").substring(0,2), "08") == 0) {
                    items[7] = M.addnum(items[7],dsub.get("premium"),0);
                    items[7] = M.addnum(items[7],dsub.get("extraPrem"),0);
                  } else if (M.cmps(dsub.get("payPeriod").substring(0,2), "09") == 0) {
                    items[8] = M.addnum(items[8],dsub.get("premium"),0);
                    items[8] = M.addnum(items[8],dsub.get("extraPrem"),0);
                  } else if (M.cmps(dsub.get("payPeriod").substring(0,2), "10") == 0) {
                    items[9] = M.addnum(items[9],dsub.get("premium"),0);
                    items[9] = M.addnum(items[9],dsub.get("extraPrem"),0);
                  }
                }
              }



              System.out.println("[cancel (2)] tempPolicyNo=" + movement.get("tempPolicyNo") +
                " bankBranchCode=" + bankBranchCode + "  policyNo="+nbapp.get("policyNo")+"/"+nbapp.get("planCode")+"  first prem==>"+
                items[0]);

              if ((!premType.equals("F") || !M.itis(items[0], '0')) &&
                (!premType.equals("R") || !(M.itis(items[1], '0') && M.itis(items[2], '0')
                && M.itis(items[3], '0') && M.itis(items[4], '0') && M.itis(items[5], '0') &&
                  M.itis(items[6], '0') && M.itis(items[7], '0') && M.itis(items[8], '0') && M.itis(items[9], '0')))) {

                // Cancellations go to the single deductCount, deductPremium and deductCommission
                // fields, not to per-plan fields. The commission rate still comes from the matched
                // plan.
                if (temp.equal(dist3.get("parentStrID").substring(5,9)+bankBranchCode)) {
                  for (int i=0; i<OLPlan.length; i++) {
                    if (nbapp.get("planCode").equals(OLPlan[i])) {
                      temp.set("deductCount", M.inc(temp.get("deductCount")));

                      if (premType.equals("F") || premType.equals("T")) {
                        temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), items[0], 0), 9));

                        temp.set("deductCommission", M.setlen(M.addnum(
                          temp.get("deductCommission"), M.multiply(items[0], OLComRate[i][0],2), 0),11));
                      }

                      if (premType.equals("R") || premType.equals("T")) {
                        for (int j=1; j<items.length; j++) {
                          if (!M.itis(items[j], '0')) {

                            System.out.println("specialCase 1 planCode " +  nbapp.get("planCode") + " tempPolicyNo " +
                              movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);

                            temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), items[j], 0),9));
                            temp.set("deductCommission", M.setlen(M.addnum(
                              temp.get("deductCommission"), M.multiply(items[j], OLComRate[i][j], 2), 0), 11));
                          }
                        }
                      }
                      if (!temp.update())
                        throw new Exception("cannot update temp file Error:"+temp.lastError());
                      break;  // plan
                    }
                  }

                  for (int j=0;j<MRTAPlan.length; j++) {
                    if (nbapp.get("planCode").equals(MRTAPlan[j])) {

                      System.out.println("specialCase 2 planCode " +  nbapp.get("planCode") + " tempPolicyNo " +
                        movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);

                      temp.set("deductCount", M.inc(temp.get("deductCount")));

                      temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), items[0], 0), 9));

                      temp.set("deductCommission", M.setlen(M.addnum(
                        temp.get("deductCommission"), M.multiply(items[0], MRTAComRate[j], 2), 0), 11));

                      if (!temp.update()) throw new Exception("cannot update temp file Error:"+
                        temp.lastError());
                      break;  //  plan
                    }
                  }
                  continue;   //  next movement
                }

                // not found temp
                temp.set('0');
                // A new row made for a cancellation carries only the deduct fields and the rates,
                // so its per-plan counts stay at the reset value.
                temp.set("region", dist3.get("parentStrID").substring(5,9));
                temp.set("branch", bankBranchCode);
                temp.set("branchName", branch.get("bankBranchName"));

                for (int i=0;i<OLPlan.length; i++) {
                  if (premType.equals("F")) {
                    temp.set("OLComRate"+M.itoc(i+1), OLComRate[i][0]);
                  }

                  if (nbapp.get("planCode").equals(OLPlan[i])) {
                      temp.set("deductCount", M.inc(temp.get("deductCount")));
                      if (premType.equals("F") || premType.equals("T")) {
                          temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), items[0], 0),9));
                          temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.multiply(items[0],OLComRate[i][0],2),0),11));
                      }

                      if (premType.equals("R") || premType.equals("T")) {
                          for (int j=1; j<items.length; j++) {
                              if (!M.itis(items[j], '0')) {

                                  System.out.println("specialCase 3 planCode " +  nbapp.get("planCode") + " tempPolicyNo " +
                                    movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);

                                  temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), items[j],0),9));
                                  temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.multiply(items[j],OLComRate[i][j],2),0),11));
                              }
                          }
                      }
                  }
                }

                for (int j=0;j<MRTAPlan.length; j++) {
                  temp.set("MRTAComRate"+M.itoc(j+1), MRTAComRate[j]);
                  if (nbapp.get("planCode").equals(MRTAPlan[j])) {

                    System.out.println("specialCase 4 planCode " +  nbapp.get("planCode") + " tempPolicyNo " +
                      movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);

                    temp.set("deductCount", M.inc(temp.get("deductCount")));

                    temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), items[0],0),9));
                    temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.multiply(items[0], MRTAComRate[j],2),0),11));
                  }
                }
                if (!temp.insert()) throw new Exception("cannot insert temp file Error:"+temp.lastError());
              }
            }
          }
        }
      }
    }



    //-------------------------------------------------------------
    // other month
    // get data from bankmst and banktrn for rewrite
    //-------------------------------------------------------------
    if (movement.start(0) == false) throw new Exception("cannot start key 0 file "+movement.name()+
      " Error:"+movement.lastError());

    if (nbapp.start(3) == false) throw new Exception("cannot start key 3 file "+nbapp.name()+
      " Error:"+nbapp.lastError());

    if (dsub.start(3) == false) throw new Exception("cannot start key 3 file "+dsub.name()+
      " Error:"+dsub.lastError());


    // month is a yyyymm string, since issueDate.substring(0,6) is compared with it, and
    // substring(4) is its two month digits. Only those digits are matched against mmdd, and the
    // year is not compared here.
    for (recExist = banktrn.great(month.substring(4)); recExist && M.match(2, month.substring(4), 0, banktrn.get("mmdd"), 0);
      recExist = banktrn.next()) {
      boolean isOK =  (!planType.equals("CL")||PlanType.isBankMRTA(banktrn.get("planCode")))&&
                      (!planType.equals("OL")||!PlanType.isBankMRTA(banktrn.get("planCode")));

      if (isOK) {
        // The transaction must be an "RW" for a bankmst policy of this bankCode, in a branch that
        // exists under this bank.
        if (bankmst.equal(banktrn.get("policyRef")) &&
          bankmst.get("bankCode").equals(bankCode) &&
          banktrn.get("transType").equals("RW") &&
          branch.equal(bankCode+banktrn.get("branchCode")) == true) {

            // A fresh all-"0" array per transaction. Only the one period slot named by payPeriod
            // is filled.
            items = new String[] {"0", "0", "0", "0", "0",
            "0", "0", "0", "0", "0"};

            if (M.cmps(banktrn.get("payPeriod").substring(0,2), "01") == 0) {
              items[0] = M.addnum(items[0], banktrn.get("premium"),0);
              items[0] = M.addnum(items[0], banktrn.get("extraPremium"),0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0,2), "02") == 0) {
              items[1] = M.addnum(items[1], banktrn.get("premium"),0);
              items[1] = M.addnum(items[1], banktrn.get("extraPremium"),0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0,2), "03") == 0) {
              items[2] = M.addnum(items[2], banktrn.get("premium"),0);
              items[2] = M.addnum(items[2], banktrn.get("extraPremium"),0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0,2), "04") == 0) {
              items[3] = M.addnum(items[3], banktrn.get("premium"),0);
              items[3] = M.addnum(items[3], banktrn.get("extraPremium"),0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0,2), "05") == 0) {
              items[4] = M.addnum(items[4], banktrn.get("premium"),0);
              items[4] = M.addnum(items[4], banktrn.get("extraPremium"),0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0,2), "06") == 0) {
              items[5] = M.addnum(items[5], banktrn.get("premium"),0);
              items[5] = M.addnum(items[5], banktrn.get("extraPremium"),0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0,2), "07") == 0) {
              items[6] = M.addnum(items[6], banktrn.get("premium"),0);
              items[6] = M.addnum(items[6], banktrn.get("extraPremium"),0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0,2), "08") == 0) {
              items[7] = M.addnum(items[7], banktrn.get("premium"),0);
              items[7] = M.addnum(items[7], banktrn.get("extraPremium"),0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0,2), "09") == 0) {
              items[8] = M.addnum(items[8], banktrn.get("premium"),0);
              items[8] = M.addnum(items[8], banktrn.get("extraPremium"),0);
            } else if (M.cmps(banktrn.get("payPeriod").substring(0,2), "10") == 0) {
              items[9] = M.addnum(items[9], banktrn.get("premium"),0);
              items[9] = M.addnum(items[9], banktrn.get("extraPremium"),0);
            }

            if ((!premType.equals("F") || !M.itis(items[0], '0')) &&
                    (!premType.equals("R") || !(M.itis(items[1], '0') &&
                                                M.itis(items[2], '0') &&
                                                M.itis(items[3], '0') &&
                                                M.itis(items[4], '0') &&
                                                M.itis(items[5], '0') &&
                                                M.itis(items[6], '0') &&
                                                M.itis(items[7], '0') &&
                                                M.itis(items[8], '0') &&
                                                M.itis(items[9], '0')
                                                ))) {
             // This pass uses the regionCode and branchCode stored on banktrn, not the agent
             // lookup. It adds premium and commission without raising OLCount, and only OL plans
             // are credited.
             if (temp.equal(banktrn.get("regionCode") + banktrn.get("branchCode"))) {


              for (int i=0;i<OLPlan.length; i++) {
                    if (banktrn.get("planCode").equals(OLPlan[i])) {
                            if (premType.equals("F") || premType.equals("T")) {
                                temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(
                                                temp.get("OLPremium"+M.itoc(i+1)),items[0],0),9));
                                temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(
                                                temp.get("OLCommission"+M.itoc(i+1)),M.multiply(items[0],OLComRate[i][0],2),0),11));
                            }
                            if (premType.equals("R") || premType.equals("T")) {
                                for (int j=1; j<items.length; j++) {
                                    if (!M.itis(items[j], '0')) {
                                            temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(
                                                temp.get("OLPremium"+M.itoc(i+1)), items[j],0), 9));
                                            temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(
                                                temp.get("OLCommission"+M.itoc(i+1)),M.multiply(items[j],OLComRate[i][j],2),0),11));
                                    }
                                }
                            }
                            if (!temp.update()) throw new Exception("cannot update temp file Error:"+
                                        temp.lastError());
                            break;  // plan
                      }
                    }
                    continue;   // next banktrn
                }
                // not found temp
                temp.set('0');
                // A new row from this pass gets no MRTA rates, unlike the rows inserted by the
                // other passes.
                temp.set("region", banktrn.get("regionCode"));
                temp.set("branch", banktrn.get("branchCode"));
                temp.set("branchName", branch.get("bankBranchName"));

                for (int i=0;i<OLPlan.length; i++) {
                  if (premType.equals("F")) {
                    temp.set("OLComRate"+M.itoc(i+1), OLComRate[i][0]);
                  }
                  if (banktrn.get("planCode").equals(OLPlan[i])) {
                        if (premType.equals("F") || premType.equals("T")) {
                            temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(
                                         temp.get("OLPremium"+M.itoc(i+1)),items[0],0),9));
                            temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(
                                         temp.get("OLCommission"+M.itoc(i+1)),M.multiply(items[0],OLComRate[i][0],2),0),11));
                        }
                        if (premType.equals("R") || premType.equals("T")) {
                            for (int j=1; j<items.length; j++) {
                                if (!M.itis(items[j], '0')) {
                                        temp.set("OLPremium"+M.itoc(i+1), M.setlen(M.addnum(
                                                temp.get("OLPremium"+M.itoc(i+1)), items[j],0), 9));
                                        temp.set("OLCommission"+M.itoc(i+1), M.setlen(M.addnum(
                                                temp.get("OLCommission"+M.itoc(i+1)),M.multiply(items[j],OLComRate[i][j],2),0),11));
                                }
                            }
                        }
                    }
                 }
                if (!temp.insert()) throw new Exception("cannot insert temp file Error:"+temp.lastError());
            }
          }
      }
    }

 // other month: move cases from the old sales agent's branch to the new one

    if (!move.start(1)) {
        throw new  Exception("cannot start key 1 file "+move.name()+" Error:"+move.lastError());
    }

    if (!movement.start(0)) {
        throw new Exception("cannot start key 0 file "+movement.name()+" Error:"+movement.lastError());
    }

    if (!nbapp.start(0)) {
        throw new Exception("cannot start key 0 file "+nbapp.name()+" Error:"+nbapp.lastError());
    }

    // Move records are read in moveDate order from month, and the loop continues while the
    // M.match(6, ...) test of moveDate against month holds.
    for (boolean b=move.great(month); b && M.match(6, move.get("moveDate"), 0, month, 0); b=move.next()) {

      //  skip when the sales agent did not change
      if (M.cmps(move.get("oldSalesID"), move.get("newSalesID")) == 0) continue;
      //  valid application
      if (movement.equal(bankCode+move.get("policyRef"))) {
        // check case issued before this month
        if (!M.itis(movement.get("issueDate"), '0') &&
          M.cmps(movement.get("issueDate").substring(0,6), month) < 0) {

          // Only policies issued before this month are moved here. Policies issued this month were
          // attributed in the first pass.
          if (nbapp.equal(movement.get("tempPolicyNo"))) {
              boolean isOK =  (!planType.equals("CL")||PlanType.isBankMRTA(nbapp.get("planCode")))&&
            (!planType.equals("OL")||!PlanType.isBankMRTA(nbapp.get("planCode")));
              if (isOK) {
                  items = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"),
                  nbapp.get("firstPay"));
                  // Only the first-year amount items[0] is moved, and nothing is moved for
                  // premType "R".
                  if (!premType.equals("R")) {
                      salesID = move.get("oldSalesID");
                      bankBranchCode = "   ";
                      if (dist.equal(salesID)) {
                          if (dist.get("strID").charAt(0) == 'A') {
                              if (dist.get("parentStrID").charAt(0) == 'B') {
                                  bankBranchCode = dist.get("parentStrID").substring(4,9);
                              }
                          }
                          else if (dist.get("strID").charAt(0) == 'B') {
                              bankBranchCode = dist.get("strID").substring(4,9);
                          }
                      }
                      if (!M.itis(bankBranchCode, ' ')) {
                          // If the old agent's branch or its dist3 row is missing, the whole move
                          // is skipped, so the new branch is not credited either.
                          if (branch.equal(bankCode+bankBranchCode) == false) continue;
                          if (dist3.equal("B"+bankCode+bankBranchCode+"V") == false) continue;
                          // The old agent's branch gives up the policy through the deduct fields,
                          // with the plan's first-year rate.
                          if (temp.equal(dist3.get("parentStrID").substring(5,9)+bankBranchCode)) {
                              for (int i=0;i<OLPlan.length; i++) {

                                  if (nbapp.get("planCode").equals(OLPlan[i])) {
                                      temp.set("deductCount", M.inc(temp.get("deductCount")));

                                      temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), items[0],0),9));
                                      temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.multiply(items[0],OLComRate[i][0],2),0),11));

                                      if(!temp.update()) throw new Exception("cannot update temp file Error:"+temp.lastError());
                                      break;
                                  }
                              }
                              for (int j=0;j<MRTAPlan.length; j++) {
                                  if (nbapp.get("planCode").equals(MRTAPlan[j])) {
                                      temp.set("deductCount", M.inc(temp.get("deductCount")));
                                      temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), items[0], 0),9));
                                      temp.set("deductCommission", M.setlen(
                                                                         M.addnum(temp.get("deductCommission"), M.multiply(items[0], MRTAComRate[j], 2), 0),11));
                                      if (!temp.update()) throw new Exception("cannot update temp file Error:" + temp.lastError());
                                          break;
                                  }
                              }
                          } else {
                              // not found temp
                              temp.set('0');
                              temp.set("region", dist3.get("parentStrID").substring(5,9));
                              temp.set("branch", bankBranchCode);
                              temp.set("branchName", branch.get("bankBranchName"));
                              for (int i=0;i<OLPlan.length; i++) {
                                  if (premType.equals("F")) {
                                      temp.set("OLComRate"+M.itoc(i+1), OLComRate[i][0]);
                                  }
                                  if (nbapp.get("planCode").equals(OLPlan[i])) {
                                      temp.set("deductCount", M.inc(temp.get("deductCount")));
                                      temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), items[0],0),9));
                                      temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.multiply(items[0],OLComRate[i][0],2),0),11));
                                  }
                              }
                              for (int j=0;j<MRTAPlan.length; j++) {
                                  temp.set("MRTAComRate"+M.itoc(j+1), MRTAComRate[j]);
                                  if (nbapp.get("planCode").equals(MRTAPlan[j])) {
                                      temp.set("deductCount", M.inc(temp.get("deductCount")));
                                      temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), items[0],0),9));
                                      temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.multiply(items[0], MRTAComRate[j],2),0),11));
                                  }
                              }
                              if (!temp.insert()) throw new Exception("cannot insert temp file Error:" + temp.lastError());
                          }

                          // The same policy is then credited to the new agent's branch as one more
                          // count, with its first-year premium and commission.
                          salesID = move.get("newSalesID");
                          bankBranchCode = "   ";
                          if (dist.equal(salesID)) {
                              if (dist.get("strID").charAt(0) == 'A') {
                                  if (dist.get("parentStrID").charAt(0) == 'B') {
                                      bankBranchCode = dist.get("parentStrID").substring(4,9);
                                  }
                              } else if (dist.get("strID").charAt(0) == 'B') {
                                  bankBranchCode = dist.get("strID").substring(4,9);
                              }
                          }
                          if (!M.itis(bankBranchCode, ' ')) {
                              // Here only the credit to the new branch is skipped. The deduction
                              // from the old branch is already written.
                              if (branch.equal(bankCode+bankBranchCode) == false) continue;
                              if (dist3.equal("B"+bankCode+bankBranchCode+"V") == false) continue;

                              if (temp.equal(dist3.get("parentStrID").substring(5,9)+bankBranchCode)) {
                                  for (int i=0;i<OLPlan.length; i++) {
                                      if (nbapp.get("planCode").equals(OLPlan[i])) {
                                          temp.set("OLCount"+M.itoc(i+1), M.addnum(temp.get("OLCount"+M.itoc(i+1)),"1",0));
                                          temp.set("OLPremium"+M.itoc(i+1), M.addnum(temp.get("OLPremium"+M.itoc(i+1)),items[0],0));
                                          temp.set("OLCommission"+M.itoc(i+1), M.addnum(temp.get("OLCommission"+M.itoc(i+1)),M.multiply(items[0],OLComRate[i][0],2),0));

                                          if(!temp.update()) throw new Exception("cannot update temp file Error:"+temp.lastError());
                                              break;
                                      }
                                  }
                                  for (int j=0;j<MRTAPlan.length; j++) {
                                      if (nbapp.get("planCode").equals(MRTAPlan[j])) {
                                          temp.set("MRTACount"+M.itoc(j+1), M.addnum(temp.get("MRTACount"+M.itoc(j+1)),"1",0));

                                          temp.set("MRTAPremium"+M.itoc(j+1), M.addnum(temp.get("MRTAPremium"+M.itoc(j+1)),items[0],0));
                                          temp.set("MRTACommission"+M.itoc(j+1),M.addnum(temp.get("MRTACommission"+M.itoc(j+1)),M.multiply(items[0],MRTAComRate[j],2),0));

                                          if (!temp.update()) throw new Exception("cannot update temp file Error:" + temp.lastError());
                                              break;
                                      }
                                  }
                              } else {
                                  temp.set('0');
                                  temp.set("region", dist3.get("parentStrID").substring(5,9));
                                  temp.set("branch", bankBranchCode);
                                  temp.set("branchName", branch.get("bankBranchName"));
                                  for (int i=0;i<OLPlan.length; i++) {
                                      if (premType.equals("F")) {
                                          temp.set("OLComRate"+M.itoc(i+1), OLComRate[i][0]);
                                      }
                                      if (nbapp.get("planCode").equals(OLPlan[i])) {
                                          temp.set("OLCount"+M.itoc(i+1), M.addnum(temp.get("OLCount"+M.itoc(i+1)),"1",0));
                                          temp.set("OLPremium"+M.itoc(i+1), M.addnum(temp.get("OLPremium"+M.itoc(i+1)),items[0],0));
                                          temp.set("OLCommission"+M.itoc(i+1), M.addnum(temp.get("OLCommission"+M.itoc(i+1)),M.multiply(items[0],OLComRate[i][0],2),0));
                                      }
                                  }
                                  for (int j=0;j<MRTAPlan.length; j++) {
                                      temp.set("MRTAComRate"+M.itoc(j+1), MRTAComRate[j]);
                                      if (nbapp.get("planCode").equals(MRTAPlan[j])) {
                                          temp.set("MRTACount"+M.itoc(j+1), M.addnum(temp.get("MRTACount"+M.itoc(j+1)),"1",0));

                                          temp.set("MRTAPremium"+M.itoc(j+1), M.addnum(temp.get("MRTAPremium"+M.itoc(j+1)),items[0],0));
                                          temp.set("MRTACommission"+M.itoc(j+1), M.addnum(temp.get("MRTACommission"+M.itoc(j+1)),M.multiply(items[0],MRTAComRate[j],2),0));
                                      }
                                  }
                              if (!temp.insert()) throw new Exception("cannot insert temp file Error:"+temp.lastError());
                              }
                          }
                      }
                  }
              }
          }
        }
      }
    }
  }
}
