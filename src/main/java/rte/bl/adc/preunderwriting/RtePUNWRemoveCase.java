/*
 * Deletes one pre-underwriting case and its related records, given a caseNo passed into result().
 * removeCase loads the case first and returns a Message if it does not exist. It then deletes the
 * case row and every rider, answer and result row selected by that caseNo. It logs the removal
 * under the case's user ID and returns Boolean true. Any exception is returned as an error
 * Message.
 */
package rte.bl.adc.preunderwriting;

import layout.bean.adc.PunwcaseBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectPunwanswerAdc;
import rte.bl.underwrite.datarequest.internal.SelectPunwcaseriderAdc;
import rte.bl.underwrite.datarequest.internal.SelectPunwresultAdc;

import utility.adc.structure.Message;
import utility.cfile.XTempList;

public class RtePUNWRemoveCase extends MrteUsr{
  private AdcCenter AdcCenter = new AdcCenter();
	public boolean paramOK(Object o){
		return true;
	}
  public Object result(Object o) throws Exception{
		System.out.println("\t--- AT CLASS RtePUNWRemoveCase");
    String caseNo = (String)o;
    return removeCase(caseNo);
  }
  private Object removeCase(String caseNo){
    try{
			// The case is loaded before deletion so that its user ID is still available for the
			// log entry at the end.
			PunwcaseBean caseBean =  AdcCenter.getPunwcaseByCaseNo(user,caseNo);
			if(caseBean == null)return new Message(M.stou(" ไม่พบ caseNo " + caseNo +" นี้แล้ว"));
      AdcCenter.deletePunwcase(user,caseNo);
			SelectPunwcaseriderAdc punwRiderFile = new SelectPunwcaseriderAdc();
			XTempList punwRiderFileX = punwRiderFile.selectByCaseNo(caseNo);
			if(punwRiderFileX.first()){
				for(boolean ok = punwRiderFileX.first();ok;ok=punwRiderFileX.next()){
					// Rider and answer rows are deleted by caseNo alone, once for each row found.
					AdcCenter.deletePunwcaserider(user,punwRiderFileX.get("caseNo"));
				}
			}//if
			SelectPunwanswerAdc punwAnswerFile = new SelectPunwanswerAdc();
			XTempList punwAnswerFileX = punwAnswerFile.selectByCaseNo(caseNo);
			if(punwAnswerFileX.first()){
				for(boolean ok = punwAnswerFileX.first();ok;ok=punwAnswerFileX.next()){
					AdcCenter.deletePunwanswer(user,punwAnswerFileX.get("caseNo"));
				}
			}//if
			SelectPunwresultAdc punwResultFile = new SelectPunwresultAdc();
			XTempList punwResultFileX = punwResultFile.selectByCaseNo(caseNo);
			if(punwResultFileX.first()){
				for(boolean ok = punwResultFileX.first();ok;ok=punwResultFileX.next()){
					// Result rows are keyed by caseNo plus seqNo, so each row is deleted
					// individually.
					AdcCenter.deletePunwresult(user,punwResultFileX.get("caseNo"),punwResultFileX.get("seqNo"));
				}
			}//if
			WriteLog.writeRemoveCase(caseNo,caseBean.getUserID());
    }catch(Exception  e){
			System.out.println(M.stou("Error:"+e.getMessage()));
      e.printStackTrace();
      return new Message(M.stou("Error:"+ e.getMessage()));
    }
    return new Boolean(true);
  }
}
