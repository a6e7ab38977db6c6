/*
 * Lists refused applications for one bank and cancel date as rows of 13 strings. result takes four
 * strings: bank code, cancel date, underwriting group, and a refund flag. startSearch walks bank
 * movement records selected by bank and cancel date, keeping those whose payment state matches the
 * flag. It then chains lookups: application by temp policy number, refuse record, distributor,
 * bank branch and, for BAY, reserved policy. When any of these lookups fails, the record is
 * skipped. Surviving records are filtered by refuse flag, given a status, and paired with the last
 * matching refund payment method.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.RefundmainBean;
import layout.bean.adc.ReservedpolicyBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.RefuseBean;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectRefunddisbursementAdc;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class SearchRefuse extends MrteUsr
{
  /**
   * These field names shadow their class names, so calls such as
   * CbranchCenter.getNbapplicationByTempPolicyNo go through these instances.
   */
  private CbranchCenter CbranchCenter = new CbranchCenter();
  private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();
  private AdcCenter AdcCenter = new AdcCenter();

  public boolean paramOK(Object param)
  {
    // result casts the parameter to String[] and reads four entries, matching the shape checked
    // here.
    return CheckParam.checkStringArray(param, 4);
  }

  @Override
  public Object result(Object o) throws Exception
  {
    String[] args = (String[])o;

    String bankCode = args[0];
    String cancelDate = args[1];
    String by = args[2];
    // The comparison is exact and case-sensitive, so any value other than "No" counts as wanting
    // refunded records.
    boolean haveRefund = args[3].compareTo("No")!=0;

    Vector vData = startSearch(bankCode, cancelDate, by, haveRefund);

    return vData;
  }

  Vector startSearch(String bankCode, String cancelDate, String by, boolean haveRefund) throws Exception
  {
    Vector vData = new Vector();

    XTempList bmFileX = new SelectBankmovementAdc().selectByCancelDate(bankCode, cancelDate);

    boolean ok = bmFileX.first();
    while (ok)
    {
      boolean havePayment = !M.itis(bmFileX.get("paymentDate"), '0');
      // When haveRefund is false, only records for which M.itis reports paymentDate against '0'
      // are kept; when it is true, only the others are kept.
      if (haveRefund == havePayment)
      {
        NbapplicationBean nbBean = CbranchCenter.getNbapplicationByTempPolicyNo(user, bmFileX.get("tempPolicyNo"));
        if (nbBean != null)
        {
          String referenceNo = "";
          String refundType = "";
          String refno = "";
          // A zero-filled policy number is treated as not yet issued: type R, referenced by
          // application number with yymm appended. Otherwise type C, referenced by "O" plus the
          // policy number.
          if (M.itis(nbBean.getPolicyNo(), '0'))
          {
            referenceNo = nbBean.getApplicationNo();
            refundType = "R";
            refno = nbBean.getApplicationNo() + nbBean.getYymm();
          }
          else
          {
            referenceNo = nbBean.getPolicyNo();
            refundType = "C";
            refno = "O" + nbBean.getPolicyNo();
          }

          RefuseBean refBean = CunderwriteCenter.getRefuseByReferenceNo(user, referenceNo);
          if (refBean != null)
          {
            DistributorBean disBean = CunderwriteCenter.getDistributorBySalesID(user, nbBean.getSalesID());
            if (disBean != null)
            {
              String bankbranchCode;
              String bankbranchName;
              if (BankAssure.inT(nbBean.getCaseOwnerBranch()))
              {
                // Characters 6 to 8 of the distributor's parent ID give the branch code, so that
                // ID needs at least nine characters. BankAssure.inT chooses which branch table is
                // searched.
                BankbranchTBean bbtBean = AdcCenter.getBankbranchtByBranchCode(user, bankCode, disBean.getParentStrID().substring(6, 9));
                if (bbtBean == null)
                {
                  // The cursor must advance before continue; the advance at the loop end is
                  // skipped, so without this the same record would be read forever.
                  ok = bmFileX.next();
                  continue;
                }

                bankbranchCode = bbtBean.getBankBranchCode();
                bankbranchName = bbtBean.getBankBranchName();
              }
              else
              {
                BankbranchBean bbBean = AdcCenter.getBankbranchByBranchCode(user, bankCode, disBean.getParentStrID().substring(6, 9));
                if (bbBean == null)
                {
                  ok = bmFileX.next();
                  continue;
                }

                bankbranchCode = bbBean.getBankBranchCode();
                bankbranchName = bbBean.getBankBranchName();
              }

              String tno = nbBean.getPolicyNo();
              // For BAY the reported number comes from the reserved policy, and a missing one
              // drops the record. Other banks use the policy number, or the temp policy number
              // while the policy number is zero-filled.
              if (bankCode.compareTo(BankAssure.BAY) == 0)
              {
                ReservedpolicyBean revBean = AdcCenter.getReservedpolicyByTempPolicyNo(user, bmFileX.get("tempPolicyNo"));
                if (revBean == null)
                {
                  ok = bmFileX.next();
                  continue;
                }
                tno = revBean.getPolicyNo();
              }
              else
              {
                if (M.itis(tno, '0'))
                  tno = nbBean.getTempPolicyNo();
              }

              boolean forThisBuw;
              // "BUW" keeps refuse flags 4 and 5, "U/W" keeps 1 and 2, and any other value keeps
              // every flag.
              if (by.equals("BUW"))
              {
                forThisBuw = refBean.getFlag().compareTo("4") == 0
                          || refBean.getFlag().compareTo("5") == 0;
              }
              else if (by.equals("U/W"))
              {
                forThisBuw = refBean.getFlag().compareTo("1") == 0
                          || refBean.getFlag().compareTo("2") == 0;
              }
              else
              {
                forThisBuw = true;
              }

              if (forThisBuw)
              {
                String status = "R";
                String statusCode = "";
                // The status comes from the first character of the refuse status: '#' gives F, '*'
                // gives A with code R4, and anything else stays R. An empty status string would
                // throw here.
                if (refBean.getStatus().charAt(0) == '#')
                {
                  status = "F";
                }
                else if (refBean.getStatus().charAt(0) == '*')
                {
                  status = "A";
                  statusCode = "R4";
                }
                
                String payMethod = "";
                RefundmainBean refmainBean = AdcCenter.getRefundmainByRefundReference(user, refundType, refno);
                if (refmainBean != null)
                {
                  String refid = refmainBean.getRefundID();
                  XTempList refdisFileX = new SelectRefunddisbursementAdc().selectByRefundID(refid);
                  boolean ref = refdisFileX.first();
                  // Each disbursement with this refund ID overwrites payMethod, so the last match
                  // wins; the result stays "" when there are none.
                  while (ref)
                  {
                    if (refdisFileX.get("refundID").compareTo(refid) == 0)
                    {
                      payMethod = refdisFileX.get("refundMethod");
                    }
                    ref = refdisFileX.next();
                  }
                }
                
                // Row order: refuse ID, book number, reported number, branch code, branch name,
                // prefix, first name, last name, plan, total premium, status, status code, pay
                // method.
                vData.add(new String[]{ refBean.getRefuseId(),
                                        refBean.getBookNo(),
                                        tno,
                                        bankbranchCode,
                                        bankbranchName,
                                        refBean.getPreName(),
                                        refBean.getFirstName(),
                                        refBean.getLastName(),
                                        nbBean.getPlanCode(),
                                        nbBean.getTotalPremium(),
                                        status,
                                        statusCode,
                                        payMethod });
              }
            }
          }
        }
      }

      ok = bmFileX.next();
    }
    return vData;
  }
}
