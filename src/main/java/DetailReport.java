/*
 * Asks the remote "rte.bl.underwrite.FileMaker" service to build a detail report file for one
 * report type, bank code and date range. It then polls the "reportstatus" record until that file
 * name appears and loads the whole file into an Mrecord laid out by Rdetailrpt. The constructor
 * does all of this, and getClassName picks the report class sent to the service.
 */
import manit.Masic;
import manit.MasicInputStream;
import manit.Mrecord;
import manit.rte.Result;

import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.underwrite.BankAssure;

public class DetailReport {
	public static final int SUBMIT = 0, ISSUE = 1, REJECT = 2, CANCEL = 3;
	
	public static void main(String[] args) {
		try {
			new DetailReport(SUBMIT,BankAssure.CIMB,"25540101","25540331");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	Mrecord rpt;
	
	public DetailReport(int reportType,String code,String fromDate,String toDate) throws Exception {
		final String cfg = "tlcimbapp";
		
		String cn = getClassName(reportType,code);
		String[] par = new String[7];
		par[0] = cfg;
		par[1] = cn;
		par[2] = "rptcunw";
		par[3] = fromDate;
		par[4] = toDate;
		par[5] = code;
		// CANCEL shares the "Reject" class with REJECT but still sends "Y"; only REJECT sends "N".
		par[6] = reportType == REJECT ? "N" : "Y";
		
		Result rs = PublicRte.getResult(false,"blcunderwrite","rte.bl.underwrite.FileMaker",par);
		// A non-zero status means no file was made, and the value then carries the message;
		// otherwise the value is the report file name.
		if(rs.status() != 0)
			throw new Exception(rs.value().toString());
		
		String rFile = rs.value().toString();
		Mrecord rpl = CFile.opens(cfg,"reportstatus");
		// wait until the report file has been registered as finished
		while(!rpl.equal(rFile)) {
			Thread.sleep(2000);
		} // while
		
		MasicInputStream min = new MasicInputStream(rFile);
		byte[] b;
		try {
			b = new byte[min.available()];
			min.read(b);
		} finally {
			min.close();
		}
		rpt = Masic.opent(new String(b),(new Rdetailrpt()).layout());
		System.out.println("FILE SIZE : "+rpt.fileSize());
	}
	
	/**
	 * Report types other than the four constants give null.
	 */
	private String getClassName(int reportType,String code) {
		String v = null;
		if(reportType == SUBMIT) {
			if(code.compareTo(BankAssure.CIMB) == 0)
				v = "Submit022";
			else
				v = "Submit025";
		} else if(reportType == ISSUE)
			v = "Issue";
		else if(reportType == REJECT || reportType == CANCEL)
			v = "Reject";
		return v;
	}
} // DetailReport
