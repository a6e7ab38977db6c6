/*
 * Service entry that accepts two request types and routes each to its component, with a new
 * SaveEDCCredit for payment saves and a new CheckingValue for checks, both built with the user
 * inherited from MrteUsr.
 */
package rte.bl.adc.reconcile.preorderform.service;

import layout.bean.bancamodel.reconcile.preorderform.CheckingValueBean;
import layout.bean.bancamodel.reconcile.preorderform.SaveEDCCreditBean;

import rte.MrteUsr;
import rte.bl.adc.reconcile.preorderform.component.CheckingValue;
import rte.bl.adc.reconcile.preorderform.component.SaveEDCCredit;

/**
 * <P>บันทึกข้อมูลรับชำระใบจอง/ใบรับเงิน</P>
 */
public class RtePreOrderFormService
    extends MrteUsr {
  public RtePreOrderFormService() {
    super();
  }

  /**
   * Accepts only those two bean types; anything else, null included, is rejected.
   */
  public boolean paramOK(Object obj) {
    if (! (obj instanceof SaveEDCCreditBean) &&
        ! (obj instanceof CheckingValueBean)) {
      return false;
    }
    return true;
  }

  @Override
  public Object result(Object obj) throws Exception {
    return executeService(obj);
  }

  /**
   * Any other object returns null, and exceptions from the save propagate to the caller.
   */
  private Object executeService(Object ob) throws Exception {
    if (ob instanceof SaveEDCCreditBean) {
      SaveEDCCredit save = new SaveEDCCredit(user);
      return save.save( (SaveEDCCreditBean) ob);

    } else if (ob instanceof CheckingValueBean) {
      CheckingValue check = new CheckingValue(user);
      return check.check( (CheckingValueBean) ob);
    }
    return null;
  }
}
