/*
 * Copies the current DSA team, member and team-head tables into month tables for the yymm value
 * passed in. result first deletes every row of that month from the three month tables, then
 * inserts every row of the three current tables, all through one AdcCenter instance and the
 * inherited user. An empty string means success; otherwise the reply is the first exception's
 * message, and rows deleted or inserted before it are not restored here.
 */
package rte.bl.adc.partnership;

import layout.bean.adc.DsamemberBean;
import layout.bean.adc.DsamemberRecord;
import layout.bean.adc.DsateamBean;
import layout.bean.adc.DsateamRecord;
import layout.bean.adc.DsateamheadBean;
import layout.bean.adc.DsateamheadRecord;

import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectDsaTeamHeadAdc;
import rte.bl.underwrite.datarequest.internal.SelectDsamemberAdc;
import rte.bl.underwrite.datarequest.internal.SelectDsamemberYYMMAdc;
import rte.bl.underwrite.datarequest.internal.SelectDsateamAdc;
import rte.bl.underwrite.datarequest.internal.SelectDsateamYYMMAdc;
import rte.bl.underwrite.datarequest.internal.SelectDsateamheadYYMMAdc;

import utility.cfile.XTempList;

public class RteMoveDSAToMonth extends MrteUsr {

	private AdcCenter adcCenter = new AdcCenter();
	public boolean paramOK(Object param) {
		return true;
	}

	public Object result(Object param) {
		String yymm = (String) param;
		// Clearing comes before copying so the month starts empty and a rerun for the same yymm
		// does not meet rows from an earlier run; a non-blank message from either phase stops the
		// work and is returned.
		String preMsg = prepareFile(yymm);
		if(preMsg.trim().length() != 0){
			return preMsg;
		}
		String movMsg = moveTo(yymm);
		if(movMsg.trim().length() != 0){
			return movMsg;
		}
		
		return "";
	}
	
	private String prepareFile(String yymm){
		try{
			XTempList tmp = new SelectDsateamYYMMAdc().selectAll(yymm);
			// first() and then next() visit every listed row; an empty list ends the loop at once.
			for(boolean b = tmp.first();b;b = tmp.next()){
				adcCenter.deleteDsateamYYMM(user, yymm, tmp.get("bankCode"), tmp.get("teamCode"));
			}
			
			tmp = new SelectDsamemberYYMMAdc().selectAll(yymm);
			for(boolean b = tmp.first();b;b = tmp.next()){
				adcCenter.deleteDsamemberYYMM(user, yymm, tmp.get("bankCode"), tmp.get("employeeID"));
			}
			
			tmp = new SelectDsateamheadYYMMAdc().selectAll(yymm);
			for(boolean b = tmp.first();b;b = tmp.next()){
				adcCenter.deleteDsateamheadYYMM(user, yymm, tmp.get("bankCode"), tmp.get("teamHeadNo"));
			}
			
		}catch(Exception e){
			e.printStackTrace();
			return e.getMessage();
		}
		return "";
	}
	
	private String moveTo(String yymm){
		try{
			XTempList teamTmp = new SelectDsateamAdc().selectAll();
			for(boolean b = teamTmp.first();b;b = teamTmp.next()){
				// The current row is read into a record laid out from a fresh bean, then turned
				// back into a bean for the month insert.
				Record rec = teamTmp.getRecord(DsateamRecord.getRecord(DsateamBean.newInstance()));
				DsateamBean bean = DsateamRecord.getDsateamBean(rec);
				adcCenter.insertDsateamYYMM(user, yymm, bean);
			}
			
			XTempList memTmp = new SelectDsamemberAdc().selectAll();
			for(boolean b = memTmp.first();b;b = memTmp.next()){
				Record rec = memTmp.getRecord(DsamemberRecord.getRecord(DsamemberBean.newInstance()));
				DsamemberBean bean = DsamemberRecord.getDsamemberBean(rec);
				adcCenter.insertDsamemberYYMM(user, yymm, bean);
			}
			
			XTempList headTmp = new SelectDsaTeamHeadAdc().selectAll();
			for(boolean b = headTmp.first();b;b = headTmp.next()){
				Record rec = headTmp.getRecord(DsateamheadRecord.getRecord(DsateamheadBean.newInstance()));
				DsateamheadBean bean = DsateamheadRecord.getDsateamheadBean(rec);
				adcCenter.insertDsateamheadYYMM(user, yymm, bean);
			}
		}catch(Exception e){
			e.printStackTrace();
			return e.getMessage();
		}
		return "";
	}

}
