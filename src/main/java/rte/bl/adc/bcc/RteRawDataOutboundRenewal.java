/*
 * Collects data for a list of temporary policy numbers: the real policy number, its pay date, the
 * earliest money-in date and the premium paid in the first pay period. Each policy becomes a
 * four-element String array in a Vector. result acts only for mode M. searchRawOutboundM maps each
 * temp number through nbapplication@cbranch to ordmast@mstpolicy, then calls getMoneyInDate and
 * getAmountOfPaid for each match.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;
import utility.support.Branch;
import utility.support.DateInfo;

public class RteRawDataOutboundRenewal extends Mrte
{
    public boolean paramOK(Object input)
    {
        return true;
    }

    public Object result(Object input)
            throws Exception
    {
        // Input is Object[]{mode, String[] temp policy numbers}; any mode other than M returns an
        // empty Vector without opening any file.
        Object[] inputData = (Object[]) input;
        String autoRE = (String) inputData[0];
        String[] tempPolicyNo = (String[]) inputData[1];

        if (autoRE.compareTo("M") == 0) // oaMachine
        {
            return searchRawOutboundM(tempPolicyNo);
        }

        return new Vector();
    }

    private Vector searchRawOutboundM(String tempPolicyNo[])
    {
        try
        {
            System.out.println("\ndo searchRawOutboundM");
            Vector vtReturn = new Vector();

            Mrecord mrecNbTempPolicyNo = CFile.opens("nbapplication@cbranch");
            mrecNbTempPolicyNo.start(3);
            Mrecord mrecOrdmast = CFile.opens("ordmast@mstpolicy");

            for (int i = 0; i < tempPolicyNo.length; i++)
            {
                // A temp number with no application row, or a policy with no ordmast row, throws.
                // The catch below prints it and returns an empty Vector, so rows already collected
                // are dropped.
                if (mrecNbTempPolicyNo.equal(tempPolicyNo[i]))
                {
                    String tmpPolicyNo = mrecNbTempPolicyNo.get("tempPolicyNo");
                    String realPolicyNo = mrecNbTempPolicyNo.get("policyNo");
                    if (mrecOrdmast.equal(realPolicyNo)) // มี policyNo
                    {
                        String payDate = mrecOrdmast.get("payDate");
                        String dueDate = mrecOrdmast.get("dueDate");
                        String nextDueDate = DateInfo.sysDate();
                        System.out.println("policyNo:" + realPolicyNo);
                        String moneyDate = getMoneyInDate(realPolicyNo);
                        String amountOfPaid = getAmountOfPaid(realPolicyNo);
                        // Row layout: policy number, pay date from ordmast, money-in date, total
                        // paid.
                        vtReturn.add(new String[]
                        {
                                realPolicyNo, payDate, moneyDate, amountOfPaid
                        });
                    } else
                    {
                        throw new Exception("Error " + mrecOrdmast.name() + " can not equal " + realPolicyNo);
                    }
                } else
                {
                    throw new Exception("Error " + mrecNbTempPolicyNo.name() + " can not equal " + tempPolicyNo[i]);
                }
            }

            return vtReturn;
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return new Vector();
    }

    /**
     * Returns the earliest date among the dsubmit rows for the key. Finance-branch rows contribute
     * adjustDate unless adjustStatus is C; all other rows contribute payDate. The current file is
     * read first, and the year file only if the current file gave nothing; 99999999 comes back
     * when neither has a usable row. Dates are compared as strings, so the minimum is right only
     * when they share one fixed-width digit form.
     */
    private String getMoneyInDate(String policyNo) throws Exception
    {
        String currDate = DateInfo.sysDate();
        // The third and fourth characters of today's date pick the year file; a date of 20240517
        // opens dsubmit24@cbranch.
        String sYY = currDate.substring(2, 4);

        Mrecord mrecDsubmitCur = CFile.opens("dsubmit@cbranch");
        Mrecord mrecDsubmitYY = CFile.opens("dsubmit" + sYY + "@cbranch");

        mrecDsubmitCur.start(1);
        mrecDsubmitYY.start(1);

        boolean pass = true;
        // 99999999 is the starting value, so any real date compares lower and replaces it.
        String moneyDate = "99999999";

        // อ่านค่าจากไฟล์ dsubmit
        pass = mrecDsubmitCur.equal(policyNo);
        // The loop walks on with next() until the tempPolicyNo field stops matching the key or the
        // file ends.
        while (pass && mrecDsubmitCur.get("tempPolicyNo").compareTo(policyNo) == 0)
        {
            if (Branch.isFinanceBranch(mrecDsubmitCur.get("submitBranch"))) //finance branch
            {// ส่วนของ Central,Finance
                if (mrecDsubmitCur.get("adjustStatus").compareTo("C") == 0) // Status = Cancel
                {
                    System.out.println("continue with cancel status");
                } else
                {
                    if (moneyDate.compareTo(mrecDsubmitCur.get("adjustDate")) > 0)
                    {
                        moneyDate = mrecDsubmitCur.get("adjustDate");
                        System.out.println(policyNo + " set moneyDate adjust:" + moneyDate);
                    }
                }
            } else
            { // นอกเหนือจาก Finance
                if (moneyDate.compareTo(mrecDsubmitCur.get("payDate")) > 0)
                {
                    moneyDate = mrecDsubmitCur.get("payDate");
                    System.out.println(policyNo + " set moneyDate pay:" + moneyDate);
                }
            }

            pass = mrecDsubmitCur.next();
        }

        // If the current file set any date, moneyDate is no longer all nines and is returned
        // without reading the year file.
        if (!M.itis(moneyDate, '9'))
        {
            return moneyDate;
        }

        // อ่านค่าจากไฟล์ dsubmit ตามปี (YY)
        pass = mrecDsubmitYY.equal(policyNo);
        while (pass && (mrecDsubmitYY.get("tempPolicyNo").compareTo(policyNo) == 0))
        {
            if (Branch.isFinanceBranch(mrecDsubmitYY.get("submitBranch"))) //finance branch
            {// ส่วนของ Central,Finance
                if (mrecDsubmitYY.get("adjustStatus").compareTo("C") == 0) // Status = Cancel
                {
                    System.out.println("continue with cancel status");
                } else
                {
                    if (moneyDate.compareTo(mrecDsubmitYY.get("adjustDate")) > 0)
                    {
                        moneyDate = mrecDsubmitYY.get("adjustDate");
                        System.out.println(policyNo + " set moneyDate adjust:" + moneyDate);
                    }
                }
            } else
            { // นอกเหนือจาก Finance
                if (moneyDate.compareTo(mrecDsubmitYY.get("payDate")) > 0)
                {
                    moneyDate = mrecDsubmitYY.get("payDate");
                    System.out.println(policyNo + " set moneyDate pay:" + moneyDate);
                }
            }

            pass = mrecDsubmitYY.next();
        }

        return moneyDate;
    }

    /**
     * Sums premium over this policy's orctrl rows whose currentStatus is P, B or E, for the first
     * pay period met only. The first such row fixes payPeriod, and the first qualifying row with
     * another period ends the sum. For example, qualifying rows 01/1000, 01/500, 02/700 return
     * 1500; with no qualifying rows the result is 0.
     */
    private String getAmountOfPaid(String realPolicyNo)
            throws Exception
    {
        String totalPaidX = "0"; // total paid in transaction
        String payPeriod = "";

        Mrecord mrecOrctrl = CFile.opens("orctrl@receipt");
        mrecOrctrl.start(1);
        // equalGreat positions at the first key not below the policy number, and the loop stops at
        // the first row of another policy.
        boolean pass = mrecOrctrl.equalGreat(realPolicyNo);
        while (pass && (mrecOrctrl.get("policyNo").compareTo(realPolicyNo) == 0))
        {
            if ((mrecOrctrl.get("currentStatus").compareTo("P") == 0)
                    || (mrecOrctrl.get("currentStatus").compareTo("B") == 0)
                    || (mrecOrctrl.get("currentStatus").compareTo("E") == 0))
            {
                if ((payPeriod.length() == 0) || (payPeriod.compareTo(mrecOrctrl.get("payPeriod")) == 0))
                {
                    totalPaidX = M.addnum(totalPaidX, mrecOrctrl.get("premium"));
                    payPeriod = mrecOrctrl.get("payPeriod");
                } else
                {
                    return totalPaidX;
                }
            }

            pass = mrecOrctrl.next();
        }

        return totalPaidX;
    }
}
