package rte.bl.adc.report.tlp;

import layout.bean.adc.SendbillingBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectSendbillingAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;

public class BillingSending{

	private UserInfo user;

	private AdcCenter adcCenter;
	private String date;
	private String time;
	private String round;
	
	
	public BillingSending(){
		user = UserInfo.getInstance();
		adcCenter = new AdcCenter();
		date = DateInfo.sysDate();
		time = DateInfo.sysTime(0);
		// The date must be assigned before this call, because the round lookup queries by that
		// date.
		round = getNextRound();
	}
	
	public void setUserInfo(UserInfo userInfo){
		this.user = userInfo;
	}
	
	public boolean insertSending(String tempPolicyNo){
		SendbillingBean bean = SendbillingBean.newInstance();
		bean.setTempPolicyNo(tempPolicyNo);
		// Every insert from this object shares the same date and time captured at construction.
		// They share the round too, until nextRound is called.
		bean.setSendDate(date);
		bean.setSendTime(time);
		bean.setRound(round);
		try{
			adcCenter.insertSendbilling(user, bean);
			return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	public boolean isSended(String tempPolicyNo){
		try{
			XTempList tmp = new SelectSendbillingAdc().selectByTempPolicyNo(tempPolicyNo);
			if(!tmp.first())	return false;
			else	return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	public String getNextRound(){
		// This is used when no row exists for the date or the query fails. Otherwise the round
		// after the highest one stored for the date is taken. The rows come in tempPolicyNo
		// order, so the last row need not hold it.
		String round = M.setlen("1", 2);
		try{
			XTempList tmp = new SelectSendbillingAdc().selectBySendDate(date);
			for(boolean ok = tmp.first(); ok; ok = tmp.next()){
				String next = M.setlen(String.valueOf(Integer.parseInt(tmp.get("round").trim()) + 1), 2);
				if(next.compareTo(round) > 0)	round = next;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return round;
	}
	
	public void nextRound(){
		this.round = getNextRound();
	}

}
