/*
 * Runs pre-underwriting for one case passed into result(). preUnderwrite asks RteGetResultPUNW for
 * result messages as of today's date and hands a Vector of them to insertResult, which first
 * deletes the case's old punwresult rows, then inserts one row per message. updateCase then marks
 * the case status "S" in the database and on the PUNWCase object. The caller gets back the updated
 * PUNWCase or a Message describing the error.
 */
package rte.bl.adc.preunderwriting;

import java.util.Vector;

import layout.bean.adc.PunwcaseBean;
import layout.bean.adc.PunwresultBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.PunwcaseDAO;
import rte.bl.dataaccess.adc.PunwresultDAO;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectPunwresultAdc;

import utility.adc.structure.Message;
import utility.adc.structure.PUNWCase;
import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RtePUNWPreUnderwrite extends MrteUsr{
	private AdcCenter AdcCenter = new AdcCenter();
	public boolean paramOK(Object o){
		return true;
	}
  public Object result(Object o) throws Exception{
		System.out.println("\t--- AT CLASS RtePUNWPreUnderwrite");
    PUNWCase pcase = (PUNWCase)o;
    return preUnderwrite(pcase);
  }
	//------------------------------------
	private Object preUnderwrite(PUNWCase pcase) {
		RteGetResultPUNW classSearch = new RteGetResultPUNW();

		// getVMessage returns a Vector of String messages on success; any other return is treated
		// as an error text and cast to String.
		Object obj = classSearch.getVMessage(pcase, DateInfo.sysDate());
		if (obj instanceof Vector) {
			Object o = insertResult(pcase, (Vector) obj);
			if (o instanceof Message) {
				return (Message) o;
			} else {
				return (PUNWCase) o;
			}
		} else {
			return new Message("Error:" + (String) obj);
		}
	}
	//------------------------------------
  private Object insertResult(PUNWCase pcase, Vector v){
    try{
      /*  delete ข้อมูลผลการตรวจสอบPre-Underwriting Result เก่าทั้งหมด(ของ caseNo นี้)    */
      clearResult(pcase.getCaseNo());
      /*----------------------------------------------------------------*/
      String sysDate = DateInfo.sysDate();
      PunwresultDAO resDAO = new PunwresultDAO(user);
      // runNo
      int seqNo = 1;
      // allDetail joins every message, each with the date suffix, and becomes the case result; the
      // per-row detail stored below carries no suffix.
      String allDetail = "";
      for(int i=0; i<v.size(); i++){
          String s = (String)v.get(i);
          String detail = "";
          // With several messages each is prefixed "\n- ", so ["A","B"] stores rows "\n- A" and
          // "\n- B" with seqNo 1 and 2; a single message "A" is stored as "\nA".
          if(v.size()>1)  detail += "\n- "+s;
          else            detail += "\n"+s;
        allDetail += detail + " "+ M.stou("(ข้อมูล ณ วันที่ "+ DateInfo.formatDate(1, sysDate) +")");
        // Stored detail is cut to 200 characters; allDetail was already built from the full text,
        // so the case result keeps it uncut.
        if (detail.trim().length() > 200)	detail = detail.substring(0, 200);
        PunwresultBean rb = PunwresultBean.newInstance();
        rb.setCaseNo(pcase.getCaseNo());
        rb.setSysDate(sysDate);
        // seqNo restarts at 1 on each run, which relies on clearResult having removed this case's
        // earlier rows.
        rb.setSeqNo(M.setlen(seqNo+"",2));
        rb.setDetail(detail);
        resDAO.insert(rb);
System.out.println("insert "+pcase.getCaseNo() +" "+ seqNo +" "+ detail);
        seqNo++;
      }
      //--- ปรับ status และ result
      updateCase(pcase, pcase.getRefNo() + "" + allDetail);
      return pcase;
    }catch(Exception  e){
			System.out.println(M.stou("Error " + e.getMessage()));
			e.printStackTrace();
			return new Message(M.stou("Error " + e.getMessage()));
		}
  }
	//------------------------------------
	//  ลบ ข้อมูล punwresult
	//------------------------------------
	public void clearResult(String caseNo) throws Exception {
		SelectPunwresultAdc punwResFile = new SelectPunwresultAdc();
		XTempList punwResFileX = punwResFile.selectByCaseNo(caseNo);
		String cNo, seqNo;
		// Each punwresult row of the case is deleted by its caseNo and seqNo key.
		if (punwResFileX.first()) {
			for (boolean ok = punwResFileX.first();ok;ok = punwResFileX
					.next()) {
				cNo = punwResFileX.get("caseNo");
				seqNo = punwResFileX.get("seqNo");
				AdcCenter.deletePunwresult(user, cNo, seqNo);
			}
		}
	}
	//------------------------------------
	private void updateCase(PUNWCase pcase, String detail)throws Exception{
		PunwcaseDAO caseDAO = new PunwcaseDAO(user);
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("caseNo",pcase.getCaseNo());
		// The row is read twice so that update receives the unchanged row as cbOld and the one
		// with the new status as cbNew.
		PunwcaseBean cbOld = caseDAO.equal(pk);
		PunwcaseBean cbNew = caseDAO.equal(pk);
		if(cbNew == null)throw new Exception(M.stou("ไม่พบ CaseNo:"+pcase.getCaseNo() +" เพื่อ update สถานะการตรวจสอบ Pre-Underwriting"));
		cbNew.setStatus("S");
		caseDAO.update(cbOld , cbNew, pk);
		pcase.setStatus("S");
		pcase.setResult(detail);
	}
}
