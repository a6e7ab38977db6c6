/*
 * Runs one lead-file operation per call, chosen by a command string in element 0 of an Object
 * array, with later elements as positional arguments cast to the types each command expects. Each
 * branch builds a new CheckDup, SaveLeadFile or ReportLeadFile and returns that call's result
 * unchanged, so no state is kept between calls.
 */
package rte.bl.adc.leadmanagement;

import java.util.ArrayList;

import rte.MrteUsr;

public class RteService extends MrteUsr{
	public RteService () {}

	/**
	 * Accepts any argument, null included, because it always returns true.
	 */
	public boolean paramOK(Object result) { return true; }

	@Override
	public Object result (Object param) throws Exception {
		// A param that is not an Object array throws ClassCastException, too few elements throw
		// ArrayIndexOutOfBoundsException, and a null command makes the equals calls below throw
		// NullPointerException.
		Object[] s_param = (Object[]) param;
		String method_flag = (String) s_param[0];
		// Commands match by exact, case-sensitive equals.
		if (method_flag.equals("GETCAMPAIGN")) {
			String bank_code = (String) s_param[1];
			CheckDup cd = new CheckDup();
			return cd.getCampaign(bank_code);
		}

		else if (method_flag.equals("CHECKDUP")) {//มีการ check dedup แล้ว
			String bank_code = (String) s_param[1];
			ArrayList<String[]> arrLtLeadData = (ArrayList<String[]>) s_param[2];
			String[] deDupOption = (String[]) s_param[3];
			String product = (String) s_param[4];
			String campaign = (String) s_param[5];
			String option = (String) s_param[6];
			CheckDup cd = new CheckDup();
			return cd.checkDuplication(bank_code,arrLtLeadData, deDupOption, product, campaign, option);			
		}
		else if (method_flag.equals("CONFIRM_CHECKDUP")) {//confrim ไฟล์ duplication 
			String bank_code = (String) s_param[1];
			ArrayList<String[]> arrLtLeadData = (ArrayList<String[]>) s_param[2];
			String[] deDupOption = (String[]) s_param[3];
			String product = (String) s_param[4];
			String campaign = (String) s_param[5];
			// Index 6 holds a String[][] here but a String under CHECKDUP, so callers must pack
			// the array for the command they send.
			String[][] arrResultDupIn = (String[][]) s_param[6];
			CheckDup cd = new CheckDup();
			return cd.confrimCheckDuplication(bank_code,arrLtLeadData, deDupOption, product, campaign, arrResultDupIn);			
		}
		else if (method_flag.equals("SAVELEADFILE")) {//บันทึกข้อมูล
			String bank_code = (String) s_param[1];
			ArrayList<String[]> arrLtLeadData = (ArrayList<String[]>) s_param[2];
			String[] deDupOption = (String[]) s_param[3]; 
			//อาจจะไม่ใช้ เพราะว่า ข้อมูล ถูก add ไปเรียบร้อยแล้ว ให้ทำออกรายงาน ว่าไฟล์ nm เป็น duplication 
			String product = (String) s_param[4];
			String campaign = (String) s_param[5];
			String day_history = (String) s_param[6];
			// A save request needs eight elements: command, bank code, rows, options, product,
			// campaign, day history and employee ID.
			String empID = (String) s_param[7];						  

			SaveLeadFile sv = new SaveLeadFile();
			return sv.insert(bank_code,arrLtLeadData, product, campaign,day_history, empID);

		}
		else if (method_flag.equals("GETYEAR")) {
			// Only index 0 is read, so a one-element array is enough.
			ReportLeadFile rs = new ReportLeadFile();
			return rs.getYear();
		}
		else if (method_flag.equals("GETLOTS")) {
			String month = (String) s_param[1];
			String year = (String) s_param[2];
			String company = (String) s_param[3];
			ReportLeadFile rs = new ReportLeadFile();
			return rs.getLots(month,year,company);
		}

		else if (method_flag.equals("GET_PRODUCT_CAMPAIGN")) {
			String lot_id = (String) s_param[1];
			ReportLeadFile rs = new ReportLeadFile();
			return rs.getProductCampaign(lot_id);
		}											  
		else if ( method_flag.equals("GET_REPORT") ) {
			String lot_id = (String) s_param[1];
			ReportLeadFile rs = new ReportLeadFile();
			return rs.getReport(lot_id);
		}

		else if ( method_flag.equals("GET_REPORT_CLEAN_FILE") ) {
			String lot_id = (String) s_param[1];
			ReportLeadFile rs = new ReportLeadFile();
			return rs.getReportCleanLeadFile(lot_id);
		}else if ( method_flag.equals("GET_REPORT_REJECT_FILE") ) {
			String lot_id = (String) s_param[1];
			ReportLeadFile rs = new  ReportLeadFile();
			return rs.getReportRejectLeadFile(lot_id);
		}
		// Any unmatched command returns null, not an exception.
		return null;
	}
}
