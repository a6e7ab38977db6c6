/*
 * Builds six keyed TempList tables that hold detail rows for submitted, issued, withdrawn,
 * cancelled, pending and memo cases. Each table takes its column names, widths and key columns
 * from TempDetailData. The constructor creates all six before returning, so the getters of a
 * constructed object hand out ready tables. An exception from any TempList stops construction.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import utility.cimb.excel.TempList;

public class TempDetail {
					
	private TempList tmpSub = null;
	private TempList tmpIss = null;
	private TempList tmpWit = null;
	private TempList tmpCan = null;
	private TempList tmpPen = null;
	private TempList tmpMem = null;
	
	public TempDetail() throws Exception {
		createTemp();
	}
	
	private void createTemp() throws Exception {
		
		tmpSub = new TempList(TempDetailData.TEMP_FIELDS_SUBMIT , TempDetailData.TEMP_LENGTH_SUBMIT); 
		tmpSub.addKey(TempDetailData.KEY_0_SUBMIT);
		
		tmpIss = new TempList(TempDetailData.TEMP_FIELDS_ISSUE , TempDetailData.TEMP_LENGTH_ISSUE); 
		tmpIss.addKey(TempDetailData.KEY_0_ISSUE);
		
		tmpWit = new TempList(TempDetailData.TEMP_FIELDS_WITHDRAW , TempDetailData.TEMP_LENGTH_WITHDRAW); 
		tmpWit.addKey(TempDetailData.KEY_0_WITHDRAW);
		
		tmpCan = new TempList(TempDetailData.TEMP_FIELDS_CANCEL , TempDetailData.TEMP_LENGTH_CANCEL); 
		tmpCan.addKey(TempDetailData.KEY_0_CANCEL);

		// The pending widths come from TEMP_LENGTH_PENDINIG, the name as it is spelled in
		// TempDetailData.
		tmpPen = new TempList(TempDetailData.TEMP_FIELDS_PENDING , TempDetailData.TEMP_LENGTH_PENDINIG); 
		tmpPen.addKey(TempDetailData.KEY_0_PENDING);
		
		tmpMem = new TempList(TempDetailData.TEMP_FIELDS_MEMO , TempDetailData.TEMP_LENGTH_MEMO); 
		tmpMem.addKey(TempDetailData.KEY_0_MEMO);
	}

	/**
	 * Each getter returns the same table instance on every call, so rows added through one caller
	 * are seen by all.
	 */
	public TempList getTempSubmit() {
		return tmpSub;
	}
	public TempList getTempIssue() {
		return tmpIss;
	}
	public TempList getTempWithdraw() {
		return tmpWit;
	}
	public TempList getTempCancel() {
		return tmpCan;
	}
	public TempList getTempPending() {
		return tmpPen;
	}
	
	public TempList getTempMemo() {
		return tmpMem;
	}
};
