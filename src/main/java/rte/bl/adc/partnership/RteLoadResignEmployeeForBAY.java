/*
 * Marks BAY employees as resigned. Each row's empID is turned into a distributor employee ID, that
 * employee's cunderwrite record gets the row's resignDate, and the matching adc loginbay entry is
 * deleted. The two steps are independent, so a missing employee record does not stop the login
 * deletion. The first failed write throws and ends the run.
 */
package rte.bl.adc.partnership;

import layout.bean.adc.LoginbayBean;
import layout.bean.cunderwrite.DistributorEmployeeBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteLoadResignEmployeeForBAY extends MrteUsr {
  private AdcCenter AdcCenter;
  private CunderwriteCenter CunderwriteCenter;

  public RteLoadResignEmployeeForBAY() {
    AdcCenter = new AdcCenter();
    CunderwriteCenter = new CunderwriteCenter();
  }

  public boolean paramOK(Object param) {
    return param instanceof XTempList;
  }

  @Override
  public Object result(Object param) throws Exception {
    XTempList temp = (XTempList)param;
    String tleid = "";String empID = "";
    DistributorEmployeeBean disEmpBean,disEmpOldBean;
    LoginbayBean loginBean;

    for (boolean hasRow = temp.first(); hasRow; hasRow = temp.next()) {
      // The incoming empID passes through TLEmpID and then dsEmpID. The resulting ID keys both the
      // cunderwrite lookup and the loginbay lookup.
      tleid = BankAssure.TLEmpID(BankAssure.BAY,temp.get("empID"));
      empID = BankAssure.dsEmpID(BankAssure.BAY,tleid);

      disEmpBean = CunderwriteCenter.getDistributoremployeeByEmployeeID(
      user, BankAssure.BAY, empID);
      // This second read is the unchanged before-image that updateDistributoremployee takes
      // alongside the modified bean.
      disEmpOldBean = CunderwriteCenter.getDistributoremployeeByEmployeeID(
      user, BankAssure.BAY, empID);
      if (disEmpBean != null) {
        disEmpBean.setResignDate(temp.get("resignDate"));
        try {
          CunderwriteCenter.updateDistributoremployee(user, disEmpOldBean, disEmpBean);
        } catch (Exception e) {
          throw new Exception("Update DistributorEmployee@cunderwrite error "+e+" ,key = "+empID);
        }
      }

      // The entry is looked up first so that deletion is attempted only when it exists, and an
      // absent login is skipped without error.
      loginBean = AdcCenter.getLoginbayByEmployeeID(user, empID);
      if (loginBean != null) {
        try {
          AdcCenter.deleteLoginbay(user, empID);
        } catch (Exception e) {
          throw new Exception("Delete loginbay@adc error "+e+" ,key = "+empID);
        }
      }
    }
    return null;
  }
}
