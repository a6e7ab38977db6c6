package rte.bl.adc;

import manit.M;
import manit.Mrecord;
import manit.rte.Task;

import rte.bl.branch.TempMasicFile;
import utility.underwrite.BankAssure;

/**
 * Task that builds monthly per-branch totals for one bank in temp, with one row per region and
 * branch code, from new issues, cancellations and rewrites.
 */
public class RteBankMonthly implements Task
{
    Mrecord movement;
    Mrecord branch;
    Mrecord nbapp;
    Mrecord dist;
    Mrecord dist3;
    Mrecord dsub;
    Mrecord move;
    Mrecord banktrn;
    Mrecord bankmst;
    /**
     * Bank being reported; every pass keeps only records whose bank code equals it.
     */
    String bankCode;
    /**
     * Compared with the first six characters of issueDate and cancelDate, so it must be exactly
     * six characters for anything to match; the rewrite pass uses only the part from index 4 on.
     */
    String month;
    String bankBranchCode;
    /**
     * Index j of OLPlan selects the temp columns whose names end in M.itoc(j + 1); OLComRate[j][i]
     * is the rate for that plan and premium period i, so each row needs at least as many entries
     * as findPremium returns.
     */
    String[] OLPlan = null;
    String[][] OLComRate = null;

    String salesID;


    /**
     * Keyed by region code followed by bank branch code; all three passes must build the same key
     * so their figures land on one row.
     */
    TempMasicFile temp;
    /**
     * Records dated on or after this value, as ordered by M.cmps, are left out of the issue and
     * cancellation passes.
     */
    String sysdate;



	/**
	 * Runs three passes in order: new issues add to the OL* columns, cancellations add to the
	 * separate deductOL* columns, and rewrites add premium and commission to the OL* columns
	 * without touching the counts.
	 */
	private void searchData4_notBAY() throws Exception
	{
		//find monthly new issue
        if (!movement.start(4))
            throw new Exception("cannot start key 4 file " + movement.name() + " Error:" + movement.lastError());
        // Key 4 must be ordered by bank code, then issue date: the scan starts at bankCode + month
        // and stops at the first record of another bank or month.
        for (boolean b = movement.great(bankCode + month); b &&
             movement.get("bankCode").equals(bankCode) && movement.get("issueDate").substring(0, 6).equals(month);
             b = movement.next())
        {
            // nbapp.equal also positions nbapp on the application, and every nbapp.get below reads
            // from it.
            if ( (M.cmps(movement.get("issueDate"), sysdate) < 0) &&
                 nbapp.equal(movement.get("tempPolicyNo")))
            {
                // Reset for each policy so that a branch code from an earlier policy is never
                // reused; a code still blank at the check below skips the policy.
                bankBranchCode = "   ";
                salesID = nbapp.get("salesID");
                // A later move record for the same policy means its sales agent changed, so
                // oldSalesID is used in place of the salesID on the application.
                if (move.great(nbapp.get("tempPolicyNo") + sysdate) &&
                    move.get("policyRef").equals(nbapp.get("tempPolicyNo")))
                    salesID = move.get("oldSalesID");
                if (dist.equal(salesID))
                {
                    // An 'A' structure takes its branch from its parent only when that parent
                    // starts with 'B'; otherwise the code stays blank and the policy is skipped.
                    // For CIMB the code is three characters from index 6, for other banks five
                    // characters from index 4, e.g. "BXYZ12345V" gives "12345".
                    if (dist.get("strID").charAt(0) == 'A')
                    {
                        if (dist.get("parentStrID").charAt(0) == 'B')
							if (bankCode.compareTo(BankAssure.CIMB) == 0)
								bankBranchCode = dist.get("parentStrID").substring(6, 9);
								else
								bankBranchCode = dist.get("parentStrID").substring(4, 9);
                    }
                    else if (dist.get("strID").charAt(0) == 'B')
						if (bankCode.compareTo(BankAssure.CIMB) == 0)
							bankBranchCode = dist.get("strID").substring(6, 9);
							else
							bankBranchCode = dist.get("strID").substring(4, 9);
                }
                // All three lookups must succeed. They also position branch for bankBranchName and
                // dist3 for parentStrID, which are read below. For CIMB, "00" fills the two
                // characters that substring(6, 9) skipped, so the dist3 key has the same layout as
                // for other banks.
                if (!M.itis(bankBranchCode, ' ') &&
                    branch.equal(bankCode + bankBranchCode) &&
                    (bankCode.compareTo(BankAssure.CIMB) == 0?
						dist3.equal("B" + bankCode + "00" + bankBranchCode + "V"):
						dist3.equal("B" + bankCode + bankBranchCode + "V")))
                {
                    // Index 0 of the result is the first-period premium and indexes 1 to 9 are
                    // later periods; the code reads all ten entries.
                    String[] test = findPremium(nbapp.get("totalPremium"),
                        nbapp.get("mode"), nbapp.get("firstPay"));
                    System.out.println("[issue] tempPolicyNo=" + movement.get("tempPolicyNo") + " bankBranchCode=" + bankBranchCode + "  policyNo=" + nbapp.get("policyNo") + "/" + nbapp.get("planCode") +
                                       "  prem==>" + test[0] + ":" + test[1] + ":" + test[2] + ":" + test[3] + ":" + test[4] + ":" + test[5] + ":" + test[6] + ":" + test[7] + ":" + test[8] + ":" + test[9]);


                    // Characters 5 to 8 of the parent structure ID are the region, and the same
                    // value goes into the region field when a row is inserted.
                    if (temp.equal(dist3.get("parentStrID").substring(5, 9) + bankBranchCode))
                    {

                        for (int j = 0; j < OLPlan.length; j++)
                        {
                            if (nbapp.get("planCode").equals(OLPlan[j]))
                            {
                                // Counts one first-period policy only when its first-period
                                // premium is non-zero.
                                if (!M.itis(test[0], '0'))
								{
									temp.set("OLFCount" + M.itoc(j + 1)
                                         , M.inc(temp.get("OLFCount" + M.itoc(j + 1))));
                                }

                                // A policy adds at most one to the renewal count, however many
                                // later periods carry premium.
                                if (!M.itis(test[1], '0') ||
                                    !M.itis(test[2], '0') ||
                                    !M.itis(test[3], '0') ||
                                    !M.itis(test[4], '0') ||
                                    !M.itis(test[5], '0') ||
                                    !M.itis(test[6], '0') ||
                                    !M.itis(test[7], '0') ||
                                    !M.itis(test[8], '0') ||
                                    !M.itis(test[9], '0'))
                                    temp.set("OLRCount" + M.itoc(j + 1)
                                     , M.inc(temp.get("OLRCount" + M.itoc(j + 1))));
                                //and set value
                                for (int i = 0; i < test.length; i++)
                                {
                                    // Zero periods are skipped so they add neither premium nor
                                    // commission.
                                    if (!M.itis(test[i], '0'))
                                    {
                                        if (i == 0)
                                        {
                                            //first period
                                            temp.set("OLFPremium" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("OLFPremium" + M.itoc(j + 1))
                                                                         , test[i]
                                                                         , 0)
                                                                , 9));
                                            // Commission is the period premium times the rate for
                                            // this plan and period, to 2 places. It is added to
                                            // the running total and stored at width 11, while
                                            // premiums are stored at width 9.
                                            temp.set("OLFCommission" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("OLFCommission" + M.itoc(j + 1))
                                                                         , M.multiply(test[i]
                                                                                      , OLComRate[j][i] , 2)
                                                                         , 0)
                                                                , 11));
                                        }
                                        else
                                        {
                                            //later periods
                                            temp.set("OLRPremium" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("OLRPremium" + M.itoc(j + 1))
                                                                         , test[i]
                                                                         , 0)
                                                                , 9));
                                            temp.set("OLRCommission" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("OLRCommission" + M.itoc(j + 1))
                                                                         , M.multiply(test[i]
                                                                                      , OLComRate[j][i] , 2)
                                                                         , 0)
                                                                , 11));
                                        }
                                    }
                                }
                                // Written once, after all columns for the policy are set. A plan
                                // code found in no OLPlan entry leaves the existing row unchanged.
                                if (!temp.update())
                                    throw new Exception("cannot update temp file Error:" + temp.lastError());
                                // only the first matching plan is counted
                                break;
                            }
                        }
                    }
                    else
                    {
                        //no record for this region and branch yet: insert one
                        temp.set('0');
                        // After the reset, region and branch make up the key that temp.equal
                        // looked for above.
                        temp.set("region", dist3.get("parentStrID").substring(5, 9));
                        temp.set("branch", bankBranchCode);
                        temp.set("branchName", branch.get("bankBranchName"));

                        for (int j = 0; j < OLPlan.length; j++)
                        {
                            if (nbapp.get("planCode").equals(OLPlan[j]))
                            {
                                if (!M.itis(test[0], '0'))
                                temp.set("OLFCount" + M.itoc(j + 1)
                                         , M.inc(temp.get("OLFCount" + M.itoc(j + 1))));

                                if (!M.itis(test[1], '0') ||
                                    !M.itis(test[2], '0') ||
                                    !M.itis(test[3], '0') ||
                                    !M.itis(test[4], '0') ||
                                    !M.itis(test[5], '0') ||
                                    !M.itis(test[6], '0') ||
                                    !M.itis(test[7], '0') ||
                                    !M.itis(test[8], '0') ||
                                    !M.itis(test[9], '0'))
                                    temp.set("OLRCount" + M.itoc(j + 1)
                                             , M.inc(temp.get("OLRCount" + M.itoc(j + 1))));
                                //and set value
                                for (int i = 0; i < test.length; i++)
                                {
                                    if (!M.itis(test[i], '0'))
                                    {
                                        if (i == 0)
                                        {
                                            //first period
                                            temp.set("OLFPremium" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("OLFPremium" + M.itoc(j + 1))
                                                                         , test[i]
                                                                         , 0)
                                                                , 9));
                                            temp.set("OLFCommission" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("OLFCommission" + M.itoc(j + 1))
                                                                         , M.multiply(test[i]
                                                                                      , OLComRate[j][i] , 2)
                                                                         , 0)
                                                                , 11));
                                        }
                                        else
                                        {
                                            //later periods
                                            temp.set("OLRPremium" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("OLRPremium" + M.itoc(j + 1))
                                                                         , test[i]
                                                                         , 0)
                                                                , 9));
                                            temp.set("OLRCommission" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("OLRCommission" + M.itoc(j + 1))
                                                                         , M.multiply(test[i]
                                                                                      , OLComRate[j][i] , 2)
                                                                         , 0)
                                                                , 11));
                                        }
                                    }
                                }
                            }
                        }
                        // The row is inserted even when the plan code matches no OLPlan entry, so
                        // the branch gets a row with its reset values.
                        if (!temp.insert())
                            throw new Exception("cannot insert temp file Error:" + temp.lastError());
                    }
                }
            }
        }


        //find monthly cancellation
        if (!dsub.start(1))
            throw new Exception("cannot start key 1 file " + dsub.name() + " Error:" + dsub.lastError());

        // Key 6 must be ordered by bank code, then cancel date, in the same way key 4 is ordered
        // by issue date.
        if (!movement.start(6))
            throw new Exception("cannot start key  file " + movement.name() + " Error:" + movement.lastError());
        for (boolean c = movement.great(bankCode + month); c &&
             movement.get("bankCode").equals(bankCode) && movement.get("cancelDate").substring(0, 6).equals(month);
             c = movement.next())
        {

            // Only policies that were issued (issueDate not all '0') and cancelled before sysdate
            // are deducted.
            if (M.cmps(movement.get("cancelDate"), sysdate) < 0 &&
                !M.itis(movement.get("issueDate"), '0') &&
                nbapp.equal(movement.get("tempPolicyNo")))
            {
                // Branch and agent are resolved exactly as in the issue pass, so a cancellation
                // lands on the same row as its issue.
                bankBranchCode = "   ";
                salesID = nbapp.get("salesID");
                if (move.great(nbapp.get("tempPolicyNo") + sysdate) &&
                    move.get("policyRef").equals(nbapp.get("tempPolicyNo")))
                    salesID = move.get("oldSalesID");
                if (dist.equal(salesID))
                {
                    if (dist.get("strID").charAt(0) == 'A')
                    {
                        if (dist.get("parentStrID").charAt(0) == 'B')
							if (bankCode.compareTo(BankAssure.CIMB) == 0)
								bankBranchCode = dist.get("parentStrID").substring(6, 9);
								else
								bankBranchCode = dist.get("parentStrID").substring(4, 9);
                    }
                    else if (dist.get("strID").charAt(0) == 'B')
						if (bankCode.compareTo(BankAssure.CIMB) == 0)
							bankBranchCode = dist.get("strID").substring(6, 9);
							else
							bankBranchCode = dist.get("strID").substring(4, 9);
                }
                if (!M.itis(bankBranchCode, ' ') &&
                    branch.equal(bankCode + bankBranchCode)
                    &&
					(bankCode.compareTo(BankAssure.CIMB) == 0?
						dist3.equal("B" + bankCode + "00" + bankBranchCode + "V")
						:
						dist3.equal("B" + bankCode + bankBranchCode + "V")
					)
                    )
                {
                    // Uses the same premium split as the issue pass, so deductions match the
                    // amounts once added.
                    String[] test = findPremium(nbapp.get("totalPremium"),
                        nbapp.get("mode"), nbapp.get("firstPay"));

                    // Cancellations never reduce the OL* columns; they add to the deductOL*
                    // columns.
                    if (temp.equal(dist3.get("parentStrID").substring(5, 9) + bankBranchCode))
                    {
                        //update the existing record
                        for (int j = 0; j < OLPlan.length; j++)
                        {
                            if (nbapp.get("planCode").equals(OLPlan[j]))
                            {
                                if (!M.itis(test[0], '0'))
									temp.set("deductOLFCount" + M.itoc(j + 1)
											, M.inc(temp.get("deductOLFCount" + M.itoc(j + 1))));

                                if (!M.itis(test[1], '0') ||
                                    !M.itis(test[2], '0') ||
                                    !M.itis(test[3], '0') ||
                                    !M.itis(test[4], '0') ||
                                    !M.itis(test[5], '0') ||
                                    !M.itis(test[6], '0') ||
                                    !M.itis(test[7], '0') ||
                                    !M.itis(test[8], '0') ||
                                    !M.itis(test[9], '0'))
                                    temp.set("deductOLRCount" + M.itoc(j + 1)
                                             , M.inc(temp.get("deductOLRCount" + M.itoc(j + 1))));
                                //and set value
                                for (int i = 0; i < test.length; i++)
                                {
                                    if (!M.itis(test[i], '0'))
                                    {
                                        if (i == 0)
                                        {
                                            //first period
                                            temp.set("deductOLFPremium" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("deductOLFPremium" + M.itoc(j + 1))
                                                                         , test[i]
                                                                         , 0)
                                                                , 9));
                                            temp.set("deductOLFCommission" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("deductOLFCommission" + M.itoc(j + 1))
                                                                         , M.multiply(test[i]
                                                                                      , OLComRate[j][i] , 2)
                                                                         , 0)
                                                                , 11));
                                        }
                                        else
                                        {
                                            //later periods
                                            temp.set("deductOLRPremium" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("deductOLRPremium" + M.itoc(j + 1))
                                                                         , test[i]
                                                                         , 0)
                                                                , 9));
                                            temp.set("deductOLRCommission" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("deductOLRCommission" + M.itoc(j + 1))
                                                                         , M.multiply(test[i]
                                                                                      , OLComRate[j][i] , 2)
                                                                         , 0)
                                                                , 11));
                                        }
                                    }
                                }
                                if (!temp.update())
                                    throw new Exception("cannot update temp file Error:" + temp.lastError());
                                // only the first matching plan is counted
                                break;
                            }
                        }
                    }
                    else
                    {
                        //no record for this region and branch yet: insert one
                        temp.set('0');
                        // Same key layout as the issue pass.
                        temp.set("region", dist3.get("parentStrID").substring(5, 9));
                        temp.set("branch", bankBranchCode);
                        temp.set("branchName", branch.get("bankBranchName"));

                        for (int j = 0; j < OLPlan.length; j++)
                        {
                            if (nbapp.get("planCode").equals(OLPlan[j]))
                            {
                                if (!M.itis(test[0], '0'))
									temp.set("deductOLFCount" + M.itoc(j + 1)
                                         , M.inc(temp.get("deductOLFCount" + M.itoc(j + 1))));

                                if (!M.itis(test[1], '0') ||
                                    !M.itis(test[2], '0') ||
                                    !M.itis(test[3], '0') ||
                                    !M.itis(test[4], '0') ||
                                    !M.itis(test[5], '0') ||
                                    !M.itis(test[6], '0') ||
                                    !M.itis(test[7], '0') ||
                                    !M.itis(test[8], '0') ||
                                    !M.itis(test[9], '0'))
                                    temp.set("deductOLRCount" + M.itoc(j + 1)
                                     , M.inc(temp.get("deductOLRCount" + M.itoc(j + 1))));
                                //and set value
                                for (int i = 0; i < test.length; i++)
                                {
                                    if (!M.itis(test[i], '0'))
                                    {
                                        if (i == 0)
                                        {
                                            //first period
                                            temp.set("deductOLFPremium" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("deductOLFPremium" + M.itoc(j + 1))
                                                                         , test[i]
                                                                         , 0)
                                                                , 9));
                                            temp.set("deductOLFCommission" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("deductOLFCommission" + M.itoc(j + 1))
                                                                         , M.multiply(test[i]
                                                                                      , OLComRate[j][i] , 2)
                                                                         , 0)
                                                                , 11));
                                        }
                                        else
                                        {
                                            //later periods
                                            temp.set("deductOLRPremium" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("deductOLRPremium" + M.itoc(j + 1))
                                                                         , test[i]
                                                                         , 0)
                                                                , 9));
                                            temp.set("deductOLRCommission" + M.itoc(j + 1)
                                                     , M.setlen(M.addnum(temp.get("deductOLRCommission" + M.itoc(j + 1))
                                                                         , M.multiply(test[i]
                                                                                      , OLComRate[j][i] , 2)
                                                                         , 0)
                                                                , 11));

                                        }
                                    }
                                }
                            }
                        }
                        if (!temp.insert())
                            throw new Exception("cannot insert temp file Error:" + temp.lastError());
                    }
                }
            }
        }

        //find monthly rewrites
        if (!movement.start(0))
            throw new Exception("cannot start key 0 file " + movement.name() + " Error:" + movement.lastError());
        if (!nbapp.start(3))
            throw new Exception("cannot start key 3 file " + nbapp.name() + " Error:" + nbapp.lastError());
        if (!dsub.start(3))
            throw new Exception("cannot start key 3 file " + dsub.name() + " Error:" + dsub.lastError());
        // Only the MM part of month is matched, against the first two characters of banktrn's mmdd
        // key; the scan stops at the first record of another month.
        for (boolean d = banktrn.great(month.substring(4)); d &&
			M.match(2,month.substring(4),0,banktrn.get("mmdd"),0) ; d = banktrn.next())
        {

			// banktrn holds no bank code that is read here, so the bank is checked through the
			// bankmst record for the same policyRef.
			if(bankmst.equal(banktrn.get("policyRef")))
				{
				if(bankmst.get("bankCode").equals(bankCode))
					{
					// Only "RW" (rewrite) transactions are added here.
					if (banktrn.get("transType").equals("RW"))
					{
						// Also positions branch so that bankBranchName is available if a new row
						// is inserted.
						if (branch.equal(bankCode + banktrn.get("branchCode")))
						{

								// The single premium goes into the bucket given by the first two
								// characters of payPeriod: "01" to index 0, and so on up to "10"
								// to index 9, e.g. "03" fills test[2]. Any other period leaves
								// every bucket zero.
								String[] test =
									{
									"0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};
								if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "01") == 0)
									{
									test[0] = M.addnum(test[0], banktrn.get("premium"), 0);
									}
								else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "02") == 0)
									{
									test[1] = M.addnum(test[1], banktrn.get("premium"), 0);
									}
								else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "03") == 0)
									{
									test[2] = M.addnum(test[2], banktrn.get("premium"), 0);
									}
								else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "04") == 0)
									{
									test[3] = M.addnum(test[3], banktrn.get("premium"), 0);
									}
								else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "05") == 0)
									{
									test[4] = M.addnum(test[4], banktrn.get("premium"), 0);
									}
								else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "06") == 0)
									{
									test[5] = M.addnum(test[5], banktrn.get("premium"), 0);
									}
								else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "07") == 0)
									{
									test[6] = M.addnum(test[6], banktrn.get("premium"), 0);
									}
								else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "08") == 0)
									{
									test[7] = M.addnum(test[7], banktrn.get("premium"), 0);
									}
								else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "09") == 0)
									{
									test[8] = M.addnum(test[8], banktrn.get("premium"), 0);
									}
								else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "10") == 0)
									{
									test[9] = M.addnum(test[9], banktrn.get("premium"), 0);

									}




								// The key is taken directly from banktrn's regionCode and
								// branchCode, not derived from dist3, so those fields must use the
								// same layout as the key in the other passes.
								if (temp.equal(banktrn.get("regionCode") + banktrn.get("branchCode")))
								{
									for (int j = 0; j < OLPlan.length; j++)
									{
											// Rewrites add premium and commission but never change
											// OLFCount or OLRCount.
											if (banktrn.get("planCode").equals(OLPlan[j]))

											{
											for (int i = 0; i < test.length; i++)
											{
												if (!M.itis(test[i], '0'))
												{
													if (i == 0)
													{
														//first period
														temp.set("OLFPremium" + M.itoc(j + 1)
																 , M.setlen(M.addnum(temp.get("OLFPremium" + M.itoc(j + 1))
																					 , test[i]
																					 , 0)
																			, 9));
														temp.set("OLFCommission" + M.itoc(j + 1)
																 , M.setlen(M.addnum(temp.get("OLFCommission" + M.itoc(j + 1))
																					 , M.multiply(test[i]
																								  , OLComRate[j][i] , 2)
																					 , 0)
																			, 11));
													}
													else
													{
														//later periods
														temp.set("OLRPremium" + M.itoc(j + 1)
																 , M.setlen(M.addnum(temp.get("OLRPremium" + M.itoc(j + 1))
																					 , test[i]
																					 , 0)
																			, 9));
														temp.set("OLRCommission" + M.itoc(j + 1)
																 , M.setlen(M.addnum(temp.get("OLRCommission" + M.itoc(j + 1))
																					 , M.multiply(test[i]
																								  , OLComRate[j][i] , 2)
																					 , 0)
																			, 11));
													}
												}
											}
											// Written only when the plan code matched an OLPlan
											// entry.
											if (!temp.update())
												throw new Exception("cannot update temp file Error:" + temp.lastError());
											// only the first matching plan is counted
											break;
										}
									}
								}
								else
								{
										//no record for this region and branch yet: insert one
										temp.set('0');
										// The region and branch come from banktrn here, since no
										// dist3 record is looked up in this pass.
										temp.set("region", banktrn.get("regionCode"));
										temp.set("branch", banktrn.get("branchCode"));
										temp.set("branchName", branch.get("bankBranchName"));
										for (int j = 0; j < OLPlan.length; j++)
										{
											if (banktrn.get("planCode").equals(OLPlan[j]))

											{
												for (int i = 0; i < test.length; i++)
												{
													if (!M.itis(test[i], '0'))
														{

														if (i == 0)
														{
															//first period
															temp.set("OLFPremium" + M.itoc(j + 1)
																	 , M.setlen(M.addnum(temp.get("OLFPremium" + M.itoc(j + 1))
																						 , test[i]
																						 , 0)
																				, 9));
															temp.set("OLFCommission" + M.itoc(j + 1)
																	 , M.setlen(M.addnum(temp.get("OLFCommission" + M.itoc(j + 1))
																						 , M.multiply(test[i]
																									  , OLComRate[j][i] , 2)
																						 , 0)
																				, 11));
														}
														else
														{
																		//later periods
																		temp.set("OLRPremium" + M.itoc(j + 1)
																				 , M.setlen(M.addnum(temp.get("OLRPremium" + M.itoc(j + 1))
																									 , test[i]
																									 , 0)
																							, 9));
																		temp.set("OLRCommission" + M.itoc(j + 1)
																				 , M.setlen(M.addnum(temp.get("OLRCommission" + M.itoc(j + 1))
																									 , M.multiply(test[i]
																												  , OLComRate[j][i] , 2)
																									 , 0)
																							, 11));



														}
													}
												}
											}
										}
										if (!temp.insert())
											throw new Exception("cannot insert temp file Error:" + temp.lastError());

								}
						}
					}
					}
				}
        }
	}



}
