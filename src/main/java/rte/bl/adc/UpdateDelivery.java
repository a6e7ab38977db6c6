/*
 * Sets the delivery address on each delivery record named in a vector of {yymm, applicationNo,
 * address} string arrays, going through AdcCenter. Code 0 means success, -1 means an unexpected
 * exception, and 1 covers every other case.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.DeliveryBean;

import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;

public class UpdateDelivery implements TaskUsr {

	private UserInfo user;
	private AdcCenter AdcCenter = new AdcCenter();
	Vector v = new Vector();
	String yymm = "";
	String appNo = "";
	String adr = "";

	public Result execute (UserInfo user, Object obj) {
		try {
			boolean chk = false;
			boolean failed = false;
			v = (Vector)obj;
			for (int i =0; i < v.size(); i++) {
				String[] arr = (String[])v.elementAt(i);
				yymm = arr[0];
				appNo = arr[1];
				adr = arr[2];
				// Both beans come from the same lookup: the first is passed as the old value and
				// the second is modified and passed as the new one.
				DeliveryBean delOldBean = AdcCenter.getDeliveryByApplicationNo(user, yymm, appNo);
				DeliveryBean delBean = AdcCenter.getDeliveryByApplicationNo(user, yymm, appNo);
				if (delBean != null) {
					try {
						delBean.setViaAdr(adr);
						AdcCenter.updateDelivery(user, delOldBean, delBean);
						// chk reflects only the last record that was found, while failed latches
						// once any update throws, so a later success does not clear it.
						chk = true;
					} catch (Exception e) {
						chk = false;
						failed = true;
					}
					System.out.println("chk : "+chk);
				}
			}
			// Success needs at least one record found and no failed update, and an empty vector also falls
			// through to code 1.
			if (chk && !failed) return new Result("", 0);
		}catch (Exception err) {
			System.out.println("err : "+err.getMessage());
			return new Result(err.getMessage(), -1);
		}
		return new Result("null", 1);
	}
}
