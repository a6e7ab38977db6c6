/*
 * Builds print rows for one branch's data entry records, chosen by save date range, reference
 * number or application number. The public getData copies ten input strings into fields, and the
 * private getData picks the search by mode. Each search reads the "ol" and/or "cl" entry lists and
 * hands them to setData. setData joins each entry with its application and insured records and
 * appends rows to vdata, which is the returned value.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.ApplnYYMMBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectEntryTypeAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RtePrintDFLApp extends MrteUsr{
	
	public boolean paramOK(Object detail) {
		return true;
	}
	
	public Object result(Object detail) throws Exception {
		System.out.println("=== At RtePrintDataEntry New Rte ===");
		String[] detailObj = (String[]) detail;
		return getData(detailObj);
	}
	
	String bankCode = "";
	String tlbranch = "";
	
	String searchBy = "";
	String sdate = "";
	String edate = "";
	String ol = "";
	String cl = "";
	String printStatus = "";
	String refNo = "";
	String appNo = "";
	
	/**
	 * This field is never cleared, so repeated calls on one object append to the rows of earlier
	 * calls.
	 */
	Vector vdata = new Vector();
	
	/**
	 * detail holds at least ten strings in this order: branch, bank code, mode, start date, end
	 * date, ol flag, cl flag, print status filter, reference number, application number.
	 */
	public Object getData(Object detail) throws Exception {
		String[] obj = (String[])detail;
		
		tlbranch = obj[0];
		bankCode = obj[1];
		searchBy = obj[2];	
		sdate = obj[3];
		edate = obj[4];
		ol = obj[5];
		cl = obj[6];
		printStatus = obj[7];
		refNo = obj[8];
		appNo = obj[9];
		
		getData();
		return vdata;
	}
	
	private void getData()throws Exception{
		// Modes must match exactly; any other value adds no rows.
		if(searchBy.compareTo("Date")==0){
			getDataBySubmitDate();
		}else if(searchBy.compareTo("RefNo")==0){
			getDataByRefNo();
		}else if(searchBy.compareTo("AppNo")==0){
			getDataByAppNo();
		}
	}	

	private void setData(XTempList entryTmp,String type)throws Exception{
		if(entryTmp==null || entryTmp.isEmpty()) return ;
		
		CbranchCenter cbranchCenter = new CbranchCenter();
		NbapplicationBean nbappBean;
		NbinsuredBean nbinsBean;	
	
	
		for(boolean b=entryTmp.first(); b ; b=entryTmp.next()){
			if(!M.itis(entryTmp.get("empID"),'0')) continue;
			// A non-blank filter keeps a row only when the row's status occurs inside the filter
			// text. For example, filter "NY" keeps both "N" and "Y" rows, and a blank filter keeps
			// all rows.
			if(printStatus.trim().length()>0 && printStatus.indexOf(entryTmp.get("printStatus"))<0)continue;
			
			// Entries that lack an application record or an insured record are dropped, not shown
			// half-filled.
			nbappBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, entryTmp.get("tempPolicyNo"));
			if(nbappBean==null) continue;
			
			nbinsBean = cbranchCenter.getNbinsuredByTempPolicyNo(user, entryTmp.get("tempPolicyNo"));
			if(nbinsBean==null) continue;


			// Columns: save date, save time, application number, temp policy number, insured full
			// name, print status, receipt number, and the type "ol" or "cl".
			vdata.add(
					new String[]{
							entryTmp.get("saveDate"),  
							entryTmp.get("saveTime"),
							nbappBean.getApplicationNo(), 
							entryTmp.get("tempPolicyNo"),
							nbinsBean.getFirstName()+" "+nbinsBean.getLastName(),
							entryTmp.get("printStatus"),
							getRpNo(entryTmp.get("tempPolicyNo")),
							type
							
							}
					);
		}
	}
	// Always returns a fixed receipt number; the sample list is not used
	String getRpNo(String tempPolicyNo){
		String[] rpNo = new String[]{
				"11111111111123",
				"63748846354232",
				"11111111111111",
				"32135678854322",	
				"12345678901234",
				"11111111111123",
				"63748846354232",
				"11111111111111",
				"32135678854322",	
				"12345678901234"			
		};
		return "1000000001";
		
	}
		
	/**
	 * The "cl" list is read only when "ol" returns nothing, so a match in "ol" hides any match in
	 * "cl".
	 */
	private void getDataByRefNo() throws Exception{
		String type = "ol";
		System.out.println("getDataByRefNo > "+refNo);
		XTempList entryTmp = new SelectEntryTypeAdc().selectByKey2("ol",tlbranch, refNo);
		if(entryTmp==null || entryTmp.isEmpty()){
			entryTmp = new SelectEntryTypeAdc().selectByKey2("cl",tlbranch, refNo);
			type = "cl";
		}
		setData(entryTmp,type);
	}

	private void getDataByAppNo() throws Exception{
		System.out.println("getDataByAppNo >> "+appNo);
		String tempPolicyNo = "";
		String yymm = "7777";
		
		CunderwriteCenter cunderwriteCenter = new CunderwriteCenter();
		
		// A nine-character value is treated as an application number and looked up under month
		// "7777" first. Any other length is used directly as the temp policy number.
		if(appNo.trim().length()==9){
			ApplnYYMMBean applnBean = cunderwriteCenter.getApplnYYMMByApplicationNo(user, yymm, appNo);
			if(applnBean!=null) tempPolicyNo = applnBean.getTempPolicyNo();
		}else tempPolicyNo = appNo;
		
		// search month by month backwards from the current month down to 6101
		if(tempPolicyNo.trim().length()==0){
			// Each step rebuilds a date as "25"+yymm+"01", moves it back one month and cuts yymm
			// out again. If no month matches, tempPolicyNo stays blank and no rows are added.
			yymm = DateInfo.sysDate().substring(2,6);
			while(yymm.compareTo("6101")>=0){
				ApplnYYMMBean applnBean = cunderwriteCenter.getApplnYYMMByApplicationNo(user, yymm, appNo);
				if(applnBean!=null){
					tempPolicyNo = applnBean.getTempPolicyNo();
					break;
				}
				yymm = DateInfo.nextMonth("25"+yymm+"01", -1).substring(2,6);
			}
		}
		
		
		
		getDataByTempPolicyNo(tempPolicyNo);
		
	}
	private void getDataByTempPolicyNo(String tempPolicyNo) throws Exception{
		if(tempPolicyNo.trim().length()==0) return ;
		String type = "ol";
		
		System.out.println("getDataByAppNo >> "+appNo);
		XTempList entryTmp = new SelectEntryTypeAdc().selectByKey0("ol",tlbranch, tempPolicyNo);
		if(entryTmp==null || entryTmp.isEmpty()){
			entryTmp = new SelectEntryTypeAdc().selectByKey0("cl",tlbranch, tempPolicyNo);
			type = "cl";
		}
		setData(entryTmp,type);
	}
	
	/**
	 * Each flag is checked on its own: both "Y" appends the ol rows and then the cl rows, and
	 * neither "Y" adds nothing.
	 */
	private void getDataBySubmitDate() throws Exception{
		XTempList entryTmp ;
		if(ol.compareTo("Y")==0){
			entryTmp = new SelectEntryTypeAdc().selectBetweenSaveDate("ol", tlbranch, sdate, edate);
			setData(entryTmp,"ol");
		}
		if(cl.compareTo("Y")==0){
			entryTmp = new SelectEntryTypeAdc().selectBetweenSaveDate("cl", tlbranch, sdate, edate);
			setData(entryTmp,"cl");
		}
		
		
	}


}
