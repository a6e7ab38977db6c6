/*
 * Answers a check request by the method name carried in the bean, and only "IS_ZERO_INSTALLMENT"
 * is handled; any other name gives null. For that check it reads the prepaid credit rows for a
 * temporary policy number through SelectPrepaidcreditAdc and reports whether any row is flagged
 * zero-installment.
 */
package rte.bl.adc.reconcile.preorderform.component;

import layout.bean.bancamodel.reconcile.preorderform.CheckingValueBean;

import manit.rte.UserInfo;

import rte.bl.dataaccess.adc.PrepaidcreditDAO;
import rte.bl.underwrite.datarequest.internal.SelectPrepaidcreditAdc;

import utility.cfile.XTempList;

/**
 * <P>โปรแกรมวิเคราะห์สร้าง Instance : Class Name = CheckingValue
 *
 */
public class CheckingValue {
  private UserInfo user;
  private PrepaidcreditDAO creDAO;

  public CheckingValue() throws Exception{
    this(UserInfo.getInstance());
  }

  public CheckingValue(UserInfo userInfo) throws Exception {
    user = userInfo;
    creDAO = new PrepaidcreditDAO(user);
  }

  public Object check(CheckingValueBean bean) {
    // The method name must be non-null, or equals throws.
    if (bean.getMethod().equals("IS_ZERO_INSTALLMENT")) {
      return isZeroInstallment(bean.getTempPolicyNo());
    }
    return null;
  }

  public Boolean isZeroInstallment(String tempPolicyNo){
    boolean isZero = false;
    // A blank number short-circuits to false without querying, but a null number throws here.
    if (tempPolicyNo.trim().length() == 0) {
      return new Boolean(isZero);
    }

    try {
      XTempList creTmp = new SelectPrepaidcreditAdc().selectByTempPolicyNo(tempPolicyNo);
      for (boolean hasRow = creTmp.first(); hasRow; hasRow = creTmp.next()) {
        // Stops at the first row flagged "T", so one flagged row among many is enough for true.
        if (creTmp.get("zeroInstallment").equals("T")) {
          isZero = true;
          break;
        }
      }
    } catch (Exception e) {
      // A failed query is logged and swallowed, so the caller gets false, or true if a flagged row
      // was already found.
      System.out.println("Error CheckingValue.isZeroInstallment " + e.getMessage());
      e.printStackTrace();
    }

    return new Boolean(isZero);
  }

}
