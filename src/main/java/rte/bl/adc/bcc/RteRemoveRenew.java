/*
 * Removes renewal or concall call records for one month. For each call it deletes the detail rows
 * first, then the status rows, then the call row. result reads a String array of conditions and
 * sends type 1 to removeByMonthYear and type 2 to removeByDueDate. For kind R, only renewal calls
 * whose callType2 matches and whose distributor belongs to the given bank are removed;
 * matchBranchCode does the bank check.
 */
package rte.bl.adc.bcc;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCallconcallBcc;
import rte.bl.crm.datarequest.internal.SelectCallconcalldetailBcc;
import rte.bl.crm.datarequest.internal.SelectCallconcallstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallrenewalBcc;
import rte.bl.crm.datarequest.internal.SelectCallrenewaldetailBcc;
import rte.bl.crm.datarequest.internal.SelectCallrenewalstatusBcc;

import utility.cfile.XTempList;

public class RteRemoveRenew extends MrteUsr
{
    public boolean paramOK(Object o)
    {
        return true;
    }

    /*
          input=0: type
          1:bankcode
          2:renewcode
          3:yyyymm
          4:duedate
          5:calltype: R,C
     */
    public Object result(Object o)
    {
        // Any exception is printed and result becomes false. A type other than "1" or
        // "2" also returns TRUE with nothing removed.
        boolean result = true;
        try
        {
            String[] sCondition = (String[]) o;

            String sType = sCondition[0]; // 1=by Month Year, 2=by Due Date
            String sBankCode = sCondition[1];
            // Element 2 maps to the stored callType2 code: C gives 1 and any other value gives 2.
            String sCallType = (sCondition[2].compareTo("C") == 0 ? "1" : "2");
            String sYYYYMM = sCondition[3];
            String sDueDate = sCondition[4];
            // Element 5 chooses the tables: C means concall tables and anything else means renewal
            // ones. Kinds other than R or C get neither the callType2 filter nor the bank filter.
            String sKind = sCondition[5]; // R,C

            if (sType.compareTo("1") == 0)
            {
                result = removeByMonthYear(sBankCode, sCallType, sYYYYMM, sKind);
            }
            if (sType.compareTo("2") == 0)
            {
                // removeByDueDate always returns false, so type 2 yields FALSE.
                result = removeByDueDate(sBankCode, sCallType, sYYYYMM, sDueDate);
            }

        } catch (Exception ex)
        {
            ex.printStackTrace();
            result = false;
        }

        return (result ? Boolean.TRUE : Boolean.FALSE);
    }

    private boolean removeByMonthYear(String bankCode, String callType, String yyyymm, String kind) throws Exception
    {
        // yyyymm needs at least six characters; the first four are the year and the next two the
        // month, so 202405 gives 2024 and 05.
        String yyyy = yyyymm.substring(0, 4);
        String mm = yyyymm.substring(4, 6);
        XTempList trlCallRenewal = new SelectCallrenewalBcc().selectByYYYYMM(yyyy, mm);
        XTempList trlCallRenewalStatus, trlCallRenewalDetail;
        boolean isConcall = false;
        if (kind.compareTo("C") == 0)
        {
            isConcall = true;
            // For kind C, the renewal list read above is replaced by the concall list for the same
            // month.
            trlCallRenewal = new SelectCallconcallBcc().selectByYYYYMM(yyyy, mm);
        }

        // Each call row's tempPolicyNo, transDate and transTime select its status rows; each
        // status row's statusDate and statusTime then select its detail rows.
        for (boolean bFind = trlCallRenewal.first(); bFind; bFind = trlCallRenewal.next())
        {
            // For kind R, calls with the other callType2 code or outside the bank are skipped
            // before anything is deleted; kind C removes every concall row of the month.
            if ((kind.compareTo("R") == 0) && (trlCallRenewal.get("callType2").compareTo(callType) != 0))
            {
                continue; // ข้าม
            }

            String tempPolicyNo = trlCallRenewal.get("tempPolicyNo");
            if (kind.compareTo("R") == 0)
            {
                if (!matchBranchCode(bankCode, tempPolicyNo))
                {
                    continue;
                }
            }

            String transDate = trlCallRenewal.get("transDate");
            String transTime = trlCallRenewal.get("transTime");

            if (isConcall)
            {
                trlCallRenewalStatus = new SelectCallconcallstatusBcc().selectByTransTime(tempPolicyNo, transDate, transTime);
            } else
            {
                trlCallRenewalStatus = new SelectCallrenewalstatusBcc().selectByTransTime(tempPolicyNo, transDate, transTime);
            }

            // Children go first: for each status row its detail rows are removed, then the status
            // row, and only after all status rows the call row itself.
            for (boolean b = trlCallRenewalStatus.first(); b; b = trlCallRenewalStatus.next())
            {
                String statusDate = trlCallRenewalStatus.get("statusDate");
                String statusTime = trlCallRenewalStatus.get("statusTime");

                if (isConcall)
                {
                    trlCallRenewalDetail = new SelectCallconcalldetailBcc().selectByStatusTime(tempPolicyNo, statusDate, statusTime);
                } else
                {
                    trlCallRenewalDetail = new SelectCallrenewaldetailBcc().selectByStatusTime(tempPolicyNo, statusDate, statusTime);
                }

                for (boolean b2 = trlCallRenewalDetail.first(); b2; b2 = trlCallRenewalDetail.next())
                {

                    // A failed delete throws a new exception carrying the call's key, which result
                    // turns into FALSE. Deletes already made earlier in the loop are not undone by
                    // this method.
                    try
                    {
                        if (isConcall)
                        {
                            new BccCenter().deleteCallconcalldetail(user, trlCallRenewalDetail.get("tempPolicyNo"), trlCallRenewalDetail.get("statusDate"), trlCallRenewalDetail.get("statusTime"));
                        } else
                        {
                            new BccCenter().deleteCallrenewaldetail(user, trlCallRenewalDetail.get("tempPolicyNo"), trlCallRenewalDetail.get("statusDate"), trlCallRenewalDetail.get("statusTime"));
                        }
                        System.out.println("Status delete:" + tempPolicyNo + " " + transDate + " " + transTime);
                    } catch (Exception ex)
                    {
                        throw new Exception("Status can not delete:" + tempPolicyNo + " " + transDate + " " + transTime);
                    }

                } // for call renewal detail

                try
                {
                    if (isConcall)
                    {
                        new BccCenter().deleteCallconcallstatus(user, trlCallRenewalStatus.get("tempPolicyNo"), trlCallRenewalStatus.get("transDate"), trlCallRenewalStatus.get("transTime"), trlCallRenewalStatus.get("statusDate"), trlCallRenewalStatus.get("statusTime"));
                    } else
                    {
                        new BccCenter().deleteCallrenewalStatus(user, trlCallRenewalStatus.get("tempPolicyNo"), trlCallRenewalStatus.get("transDate"), trlCallRenewalStatus.get("transTime"), trlCallRenewalStatus.get("statusDate"), trlCallRenewalStatus.get("statusTime"));
                    }
                    System.out.println("Status delete:" + tempPolicyNo + " " + transDate + " " + transTime);
                } catch (Exception ex)
                {
                    throw new Exception("Status can not delete:" + tempPolicyNo + " " + transDate + " " + transTime);
                }

            } // for renewalstatus

            try
            {
                if (isConcall)
                {
                    new BccCenter().deleteCallconcall(user, trlCallRenewal.get("tempPolicyNo"), trlCallRenewal.get("transDate"), trlCallRenewal.get("transTime"));
                } else
                {
                    new BccCenter().deleteCallrenewal(user, trlCallRenewal.get("tempPolicyNo"), trlCallRenewal.get("transDate"), trlCallRenewal.get("transTime"));
                }
                System.out.println("Renew delete:" + tempPolicyNo + " " + transDate + " " + transTime);
            } catch (Exception ex)
            {
                throw new Exception("Renew can not delete:" + tempPolicyNo + " " + transDate + " " + transTime);
            }

        } // for renewal

        // Reaching this line means every selected row was deleted; a month with no rows also
        // returns true.
        return true;
    }

    private boolean removeByDueDate(String bankCode, String callType, String yyyymm, String dueDate) throws Exception
    {
        return false;
    }

    /*
     BankCode ==> ดูที่ DisTributor
     */
    public boolean matchBranchCode(String bankCode, String tempPolicyNo) throws Exception
    {
        // เอาข้อมูลสาขาของ BCC
        NbapplicationBean nbApp = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user, tempPolicyNo);

        // Missing nbapplication or distributor rows throw. That aborts the removal, which result()
        // reports as FALSE.
        if (nbApp == null)
        {
            throw new Exception("can not equal:" + tempPolicyNo + " in nbapplication@cbranch");
        }

        // หา salsesID
        String salesId = nbApp.getSalesID();

        // The application's sales ID leads to its distributor row, whose parentStrID carries the
        // bank code.
        DistributorBean distributor = new UnderwriteData().getDistributorBySalesID(user, salesId);

        if (distributor == null)
        {
            throw new Exception("can not equal:" + salesId + " in distributor@cunderwrite");
        }

        // ตัดเอา BankCode
        String tmpBankCode = distributor.getParentStrID().substring(1, 4);

        System.out.println("bankCode:" + bankCode + " this bankCode:" + tmpBankCode + " can delete:" + (bankCode.compareTo(tmpBankCode) == 0));

        // Matches only when the three characters at positions 1 to 3 of parentStrID equal bankCode
        // exactly; for example, A014XYZ yields 014.
        return (bankCode.compareTo(tmpBankCode) == 0);
    }
}
