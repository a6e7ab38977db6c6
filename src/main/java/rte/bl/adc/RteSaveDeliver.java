/*
 * Records that a policy's delivery was received: it finds the new-business application for the
 * policy number, reads its delivery record, sets the caller's receive date and today's print date,
 * and saves the update through AdcCenter. A missing application or delivery record raises an
 * exception. Otherwise it returns Boolean false, because status is not changed.
 */
package rte.bl.adc;

import layout.bean.adc.DeliveryBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;

import utility.support.DateInfo;

public class RteSaveDeliver extends MrteUsr {

    public boolean paramOK(Object obj) {
        // Element 0 is read as the policy number and element 1 as the receive date, so both must
        // be present.
        return CheckParam.checkStringArray(obj,2);
    }

    public Object result(Object obj) throws Exception {
        boolean status = false;
        String para[] = (String[]) obj;
        String policyNo = para[0];
        String recevieDate = para[1];
        String sysDate = DateInfo.sysDate();
        NbapplicationBean appBean = new CbranchCenter().getNbapplicationByPolicyNo(user, policyNo);
        if (appBean != null) {
            DeliveryBean oldBean = new AdcCenter().getDeliveryByApplicationNo(user, appBean.getYymm(), appBean.getApplicationNo());
            // A second read gives updateDelivery an unchanged oldBean next to the edited bean, so
            // the two differ only in the dates set below.
            DeliveryBean bean = new AdcCenter().getDeliveryByApplicationNo(user, appBean.getYymm(), appBean.getApplicationNo());
            if (bean != null) {
                bean.setReceiveDate(recevieDate);
                bean.setPrintDate(sysDate);
                new AdcCenter().updateDelivery(user, oldBean, bean);
            } else {
                throw new Exception(M.stou("ไม่พบข้อมูลในแฟ้ม delivery@ace"));
            }
        } else {
            throw new Exception(M.stou("ไม่พบข้อมูลในแฟ้ม nbapplication@cbranch"));
        }
        return new Boolean(status);
    }
}
