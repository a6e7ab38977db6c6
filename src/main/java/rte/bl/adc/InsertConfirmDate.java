/*
 * Sets the confirm date on a bank's faxday entry for one month, given a String array of bank, a
 * date and the new confirm date. An empty string comes back when the date was written or was
 * already set. A message string comes back when no entry exists or the update throws.
 */
package rte.bl.adc;

import layout.bean.adc.FaxdayBean;
import layout.bean.adc.FaxdayRecord;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;

import utility.support.DateInfo;

public class InsertConfirmDate extends MrteUsr{

	public boolean paramOK(Object param){
		return (param instanceof String []);
	}

	public Object result(Object param) throws Exception{

		String result = "";
		String [] tmpParam = (String [])param;
		String bank = tmpParam[0];
		String mdy = tmpParam[1];
		String confirmDate = tmpParam[2];
		// The month key is the first six characters of DateInfo.nextMonth(mdy, 1).
		String currentYYYYMM = DateInfo.nextMonth(mdy,1).substring(0,6);
		AdcCenter dao = new AdcCenter();
		FaxdayBean bFdBean = dao.getFaxdayByMonth(user,bank,currentYYYYMM);
		if(bFdBean==null){
			result = M.stou("ไม่พบข้อมูลที่ต้องการปรับปรุง");
			return result ; 

		}
		
		String confirmDateOld = bFdBean.getConfirmDate();
		// only set the confirm date while it is still unset (all zeros)
		if(M.itis(confirmDateOld,'0')){
			Record data = FaxdayRecord.getRecord(bFdBean);
			FaxdayBean aFdBean = FaxdayRecord.getFaxdayBean(data);
			aFdBean.setConfirmDate(confirmDate);
			try{
				dao.updateFaxday(user,bFdBean,aFdBean);

			}catch(Exception e){
				e.printStackTrace();
				result= M.stou("เกิดข้อผิดพลาดไม่สามารถปรับปรุงข้อมูลได้");
				return result;
			}
		   System.out.println("change confirmDate "+confirmDateOld+" >> "+aFdBean.getConfirmDate());
		}

		return result;
	}
}
