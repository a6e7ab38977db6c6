/*
 * Upserts BAY bank regions from an XTempList. Each row's regionCode is looked up through
 * AdcCenter. An existing region gets the row's regionName and rmID, and a missing one is inserted
 * under the BAY bank code. The first failed write throws, and the rows after it are not processed.
 */
package rte.bl.adc.partnership;

import layout.bean.adc.BankregionBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteLoadRegionForBay extends MrteUsr{
  private AdcCenter AdcCenter = new AdcCenter();

  /**
   * Only an XTempList passes, so result casts the parameter without checking it again.
   */
  public boolean paramOK(Object param) { return param instanceof XTempList; }

  @Override
  public Object result(Object param) throws Exception {
    XTempList temp = (XTempList)param;

    BankregionBean rgBean,rgOldBean;
    String bankCode = BankAssure.BAY;

    for (boolean hasRow = temp.first(); hasRow; hasRow = temp.next()) {
      System.out.println("RteLoadRegion ====:"+temp.get("regionCode"));

      // The same region is read twice. rgBean receives the new values, while rgOldBean keeps the
      // stored state and is passed to updateBankregion as the before-image.
      rgBean = AdcCenter.getBankregionByRegionCode(user, bankCode, temp.get("regionCode"));
      rgOldBean = AdcCenter.getBankregionByRegionCode(user, bankCode, temp.get("regionCode"));

      if (rgBean != null) {
        rgBean.setRegionName(temp.get("regionName"));
        rgBean.setRmID(M.setlen(temp.get("rmID"),8));
        try {
          AdcCenter.updateBankregion(user, rgOldBean, rgBean);
        } catch (Exception e) {
          // Wrapping the error stops the loop at this row, and the message carries the rmID.
          throw new Exception("Update Bankregion@adc error = " + e + " ,key = "+rgBean.getRmID());
        }
      }else {
        System.out.println("RteLoadRegion Insert====:"+temp.get("regionCode"));
        rgBean = BankregionBean.newInstance();
        rgBean.setBankCode(utility.underwrite.BankAssure.BAY);
        rgBean.setRegionCode(temp.get("regionCode"));
        rgBean.setRegionName(temp.get("regionName"));
        rgBean.setRmID(M.setlen(temp.get("rmID"),8));
        try {
          AdcCenter.insertBankregion(user, rgBean);
        } catch (Exception e) {
          throw new Exception("Insert Bankregion@adc error = " + e + " ,key = "+rgBean.getRmID());
        }
      }
    }
    return null;
  }
}
