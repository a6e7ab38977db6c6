/*
 * Sends a daily email report of manual submissions, but only on days that DateInfo does not mark
 * as holidays. sendEmail loads rows from the first of the month up to the previous day through
 * RteWDSReportDailySubmit. It draws those rows into an xls file, renames it, attaches it, and sets
 * the subject, sender and receivers. It then builds an HTML body from getData (previous day only)
 * and getDataAmt (month to date) and posts it with PostMan. Every backDate call recomputes the
 * previous day from the current system date, so the methods share no stored state.
 */
package rte.bl.adc.dailysubmit;

import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Vector;

import manit.M;

import utility.adc.excel.web.dailysubmit.DrawWDSReportDailySubmit;
import utility.log.LogFile;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailDailySubmitReport {
	public SendEmailDailySubmitReport() throws Exception {
		// The holiday test uses today's system date, not the report date, so a run on a holiday
		// sends nothing even though the previous day may have had submissions.
		boolean chkDate = !DateInfo.isHoliday(DateInfo.sysDate());
		if (chkDate)
			sendEmail();
	}

	/**
	 * The log and error files are opened with false, which is taken here as "do not append". Exit
	 * status 1 means the constructor or sendEmail threw, and 0 means it finished, including the
	 * holiday case where nothing is sent.
	 */
	public static void main(String[] args) {
		try {
			LogFile.setOutputTo("/home/" + M.userName()
					+ "/SendEmailDailySubmitReport.log", false);
			LogFile.setErrorTo("/home/" + M.userName()
					+ "/SendEmailDailySubmitReport.err", false);

			new SendEmailDailySubmitReport();
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error (SendEmailDailySubmitReport.java) : "
					+ e.getMessage());
			System.exit(1);
		}
	}

	void sendEmail() throws Exception {

		TLMail mail = new TLMail();
		// --------- prepare firstDate 
		String firstDate = backDate().substring(0, 6) + "01";
		Vector vData = (Vector) new RteWDSReportDailySubmit().result(new String[]{ firstDate, backDate()});
		// These prints go to the log file that main redirected output to.
		System.out.println("DEV TEST_"+ vData.size());
		System.out.println("firstDate :"+ firstDate);
		System.out.println("backDate :"+ backDate());
		// --------- attach file 
		DrawWDSReportDailySubmit report = new DrawWDSReportDailySubmit(vData, backDate(), "xls",true);
		String filename = report.getSavePath();
		// Splits the saved path at the first "WDS". For "/out/WDSxyz.xls" this gives path "/out/"
		// and filename "WDSxyz.xls". If "WDS" is not in the path, indexOf returns -1 and substring
		// throws.
		String path = filename.substring(0, filename.indexOf("WDS"));
		filename = filename.substring(filename.indexOf("WDS"));

		String newFilename = "WDS_DailySubmit_" + backDate() + ".xls";
		// waitFor blocks until mv ends so the renamed file exists before it is attached. The exit
		// status of mv is not checked.
		Runtime.getRuntime().exec("mv " + path + filename + " " + path + newFilename).waitFor();

		mail.attachFile(path + newFilename);
		// --------- Subject
		mail.setSubject("TL Submit manual Report (as of "
				+ DateInfo.formatDate(7, backDate()) + ")");
		mail.setSender("reporter@mail.example");

		addContactTo(mail); // addContact --> TO
		addContactCC(mail); // addContact --> CC

		// create Message
		setContent(mail);

		// close runs only after sendMail returns; if sendMail throws, the exception skips close
		// and ends in main with exit 1.
		PostMan post = new PostMan();
		post.sendMail(mail);

		post.close();
		System.out.println("======================================= send Email Complete");
	}

	/**
	 * Index layout from getData and getDataAmt: 0/1 are OL cases and premium, and 2/3 are CL cases
	 * and premium for branch. 4 to 7 are the same for SME, and in amt only, 8 to 11 are branch
	 * plus SME. "Product Life" rows show the OL pair and "Product MRTA" rows show the CL pair.
	 */
	private void setContent(TLMail mail) throws Exception {
		DecimalFormat dF = new DecimalFormat("#,##0.00");

		String[] str = new String[8];
		String[] amt = new String[12];

		// The arrays made just above are replaced by the returned ones, so their sizes do not
		// matter.
		str = getData();
		amt = getDataAmt();

		// Branch
		Double preLife = Double.parseDouble(str[1]);
		Double preMRTA = Double.parseDouble(str[3]);

		Double preLife1 = Double.parseDouble(amt[1]); // Sum
		Double preMRTA1 = Double.parseDouble(amt[3]);

		// SME
		Double preLifeSm = Double.parseDouble(str[5]);
		Double preMRTASm = Double.parseDouble(str[7]);

		Double preLifeSm1 = Double.parseDouble(amt[5]); // Sum
		Double preMRTASm1 = Double.parseDouble(amt[7]);
		
		// BRANCH + SME
		Double preLifeAmt = Double.parseDouble(amt[9]); // Sum
		Double preMRTAAmt = Double.parseDouble(amt[11]);
		
		
		// information for send mail
		String txtHead = "";
		String txtCon = "";
		String tab = "&nbsp;&nbsp;&nbsp;&nbsp;";

		txtHead = "<div style=\"color:#18497b;font-family:tahoma;" + "font-size:14px;\">"
				+ "Dear All" + "<br><br>";

		txtCon += "TL Submit manual Report as of " + DateInfo.formatDate(7, backDate())
							+ "</div><br>";
		txtCon += "<div style=\"color:#18497b;" + "font-family:tahoma;"
				+ "font-size:12px;" + "line-height:2em;\">";

		txtCon += "<table>";
		txtCon += "<tr><td colspan=\"2\"><div><u><b>Branch</b></u></div></td></tr>";
		txtCon += "<tr><td><div style=\"padding-left:2em;" + "font-family:tahoma;\">"
				+ "<b>Product Life</b></div></td>";
		txtCon += "<td><div style=\"padding-left:1em;" + "font-family:tahoma;\">"
				+ "=  Total" + tab + str[0] + tab + "Case / FYP" + tab + dF.format(preLife) + tab + "BHT</div></td></tr>";
		txtCon += "<tr><td><div style=\"padding-left:2em;" + "font-family:tahoma;\">"
				+ "<b>Product MRTA</b></td>";
		txtCon += "<td><div style=\"padding-left:1em;" + "font-family:tahoma;\">"
				+ "=  Total" + tab + str[2] + tab + "Case / FYP" + tab + dF.format(preMRTA) + tab +"BHT</div></td></tr>";
		
		// Rows indented 5em hold the month-to-date grand totals from amt. Rows indented 2em hold
		// the previous-day totals from str.
		txtCon += "<tr><td><div style=\"padding-left:5em;" + "font-family:tahoma;\">"
				+ "<b>Product Life</b></div></td>";
		txtCon += "<td><div style=\"padding-left:1em;" + "font-family:tahoma;\">"
				+ "= Grand Total" + tab + amt[0] + tab + "Case / FYP" + tab + dF.format(preLife1) + tab +"BHT</div></td></tr>";
		txtCon += "<tr><td><div style=\"padding-left:5em;" + "font-family:tahoma;\">"
				+ "<b>Product MRTA</b></td>";
		txtCon += "<td><div style=\"padding-left:1em;" + "font-family:tahoma;\">"
				+ "= Grand Total" + tab + amt[2] + tab + "Case / FYP" + tab + dF.format(preMRTA1) + tab +"BHT</div></td></tr>";
		
		txtCon += "<tr><td colspan=\"2\"><div style=\"padding-top:0.3em;font-family:tahoma;\"><u><b>SME</b></u></div></td></tr>";
		txtCon += "<tr><td><div style=\"padding-left:2em;" + "font-family:tahoma;\">"
				+ "<b>Product Life</b></div></td>";
		txtCon += "<td><div style=\"padding-left:1em;" + "font-family:tahoma;\">"
				+ "=  Total" + tab + str[4] + tab + "Case / FYP" + tab + dF.format(preLifeSm) + tab + "BHT</div></td></tr>";
		txtCon += "<tr><td><div style=\"padding-left:2em;" + "font-family:tahoma;\">"
				+ "<b>Product MRTA</b></td>";
		txtCon += "<td><div style=\"padding-left:1em;" + "font-family:tahoma;\">"
				+ "=  Total" + tab + str[6] + tab + "Case / FYP" + tab + dF.format(preMRTASm) + tab +"BHT</div></td></tr>";
		
		txtCon += "<tr><td><div style=\"padding-left:5em;" + "font-family:tahoma;\">"
				+ "<b>Product Life</b></div></td>";
		txtCon += "<td><div style=\"padding-left:1em;" + "font-family:tahoma;\">"
				+ "= Grand Total" + tab + amt[4] + tab + "Case / FYP" + tab + dF.format(preLifeSm1) + tab +"BHT</div></td></tr>";
		txtCon += "<tr><td><div style=\"padding-left:5em;" + "font-family:tahoma;\">"
				+ "<b>Product MRTA</b></td>";
		txtCon += "<td><div style=\"padding-left:1em;" + "font-family:tahoma;\">"
				+ "= Grand Total" + tab + amt[6] + tab + "Case / FYP" + tab + dF.format(preMRTASm1) + tab +"BHT</div></td></tr>";
		
		txtCon += "<tr><td colspan=\"2\"><div style=\"padding-top:0.3em;font-family:tahoma;\"><u><b>(Branch + SME)</b></u></div></td></tr>";
		txtCon += "<tr><td><div style=\"padding-left:5em;" + "font-family:tahoma;\">"
				+ "<b>Product Life</b></div></td>";
		txtCon += "<td><div style=\"padding-left:1em;" + "font-family:tahoma;\">"
				+ "= Grand Total" + tab + amt[8] + tab + "Case / FYP" + tab + dF.format(preLifeAmt) + tab +"BHT</div></td></tr>";
		txtCon += "<tr><td><div style=\"padding-left:5em;" + "font-family:tahoma;\">"
				+ "<b>Product MRTA</b></td>";
		txtCon += "<td><div style=\"padding-left:1em;" + "font-family:tahoma;\">"
				+ "= Grand Total" + tab + amt[10] + tab + "Case / FYP" + tab + dF.format(preMRTAAmt) + tab +"BHT</div></td></tr>";
		
		txtCon += "</table>";
		txtCon += "</div>";
		mail.setContent(txtHead + txtCon);
	}

	private void addContactTo(TLMail mail) throws Exception {
		mail.addReceiver("receiver1@mail.example");   
		mail.addReceiver("receiver2@mail.example");    
		mail.addReceiver("receiver3@mail.example");     
		
		mail.addReceiver("receiver4@mail.example");     
	}
	
	private void addContactCC(TLMail mail) throws Exception {	
		String[] contacts = new String[] { 
				"reporter@mail.example",
				"cc1@mail.example" };

		for (int i = 0; i < contacts.length; i++) {
			mail.addCCReceiver(contacts[i]);
		}
	}

	public String[] getData() throws Exception { // count case CL, case OL, premium OL, premium CL for the previous day
		// The start and end dates are both the previous day, so only that day's rows are summed.
		Vector vQuery = (Vector) new RteWDSReportDailySubmit().result(new String[]{ backDate(), backDate()});

		DecimalFormat dF = new DecimalFormat("#,##0.00");

		String sme = "";
		int nCase = 0;
		Double premium = 0.0;

		// BRANCH amt//
		int nCaseCL = 0;
		Double preCL = 0.0;

		int nCaseGIO = 0;
		Double preGIO = 0.0;

		// SME amt//
		int nCaseCLSm = 0;
		Double preCLSm = 0.0;

		int nCaseGIOSm = 0;
		Double preGIOSm = 0.0;

		String ol = "";
		String cl = "";

		for (int i = 0; i < vQuery.size(); i++) {

			// Each row must hold smeCode, case, premium, OL and CL. A missing key yields null, and
			// the trim, parse or compareTo on it throws.
			Hashtable<String, String> hashS = (Hashtable<String, String>) vQuery.get(i);
			sme = hashS.get("smeCode");
			nCase = Integer.parseInt(hashS.get("case"));
			premium = Double.parseDouble(hashS.get("premium"));
			ol = hashS.get("OL");
			cl = hashS.get("CL");

			// A blank or all-space smeCode puts the row under branch; any other value puts it
			// under SME.
			if (sme.trim().compareTo("") == 0) { // BRANCH (blank smeCode)
				// The CL and OL tests are independent. A row with both set to "T" adds its cases
				// and premium to both totals, and a row with neither adds to none.
				if (cl.compareTo("T") == 0) { // CL
					nCaseCL += nCase;
					preCL += premium;
				}
				if (ol.compareTo("T") == 0) { // GIO (OL)
					nCaseGIO += nCase;
					preGIO += premium;
				}

			} else {
				if (cl.compareTo("T") == 0) {
					nCaseCLSm += nCase;
					preCLSm += premium;
				}
				if (ol.compareTo("T") == 0) {
					nCaseGIOSm += nCase;
					preGIOSm += premium;
				}
			}
		}
		// The order must match the indexes setContent reads: OL count, OL premium, CL count and CL
		// premium, first for branch, then for SME.
		String[] strData = new String[]{ 
								nCaseGIO+"",preGIO+"",nCaseCL+"",preCL+"",
								nCaseGIOSm+"",preGIOSm+"",nCaseCLSm+"",preCLSm+""
		};
		return strData;
	}
	
	/**
	 * Uses the same grouping rules as getData over the range from the first of the month to the
	 * previous day. It runs its own query rather than reusing the rows that sendEmail loaded.
	 */
	public String[] getDataAmt() throws Exception { // count case CL, case OL, premium OL, premium CL from the first of the month to the previous day
		String firstDate = backDate().substring(0, 6) + "01";
		
		Vector vQuery = (Vector) new RteWDSReportDailySubmit().result(new String[]{ firstDate, backDate()});
		
		DecimalFormat dF = new DecimalFormat("#,##0.00");
		
		String sme = "";
		int nCase = 0;
		Double premium = 0.0;
		
		// BRANCH amt//
		int nCaseCL = 0;
		Double preCL = 0.0;
		
		int nCaseGIO = 0;
		Double preGIO = 0.0;
		
		// SME amt//
		int nCaseCLSm = 0;
		Double preCLSm = 0.0;
		
		int nCaseGIOSm = 0;
		Double preGIOSm = 0.0;
		
		String ol = "";
		String cl = "";
		String gio="";
		String nongio="";
		
			for(int i=0; i<vQuery.size(); i++){
				
				Hashtable<String, String> hashS = (Hashtable<String, String>)vQuery.get(i);
				sme = hashS.get("smeCode");
				nCase = Integer.parseInt(hashS.get("case"));
				premium = Double.parseDouble(hashS.get("premium"));
				ol = hashS.get("OL");
				cl = hashS.get("CL");
				gio = hashS.get("GIO");
				nongio = hashS.get("NONGIO");
				
				if(sme.trim().compareTo("")==0){    //BRANCH (blank smeCode)
                    if (cl.compareTo("T") == 0) { // CL
						nCaseCL += nCase;
						preCL += premium;
					}
					if (ol.compareTo("T") == 0) { // GIO (OL)
					nCaseGIO += nCase;
					preGIO += premium;
					}
					
				}else{
					if (cl.compareTo("T") == 0) { //CL
						nCaseCLSm += nCase;
						preCLSm += premium;
					}
					if (ol.compareTo("T") == 0) { // GIO (OL)
						nCaseGIOSm += nCase;
						preGIOSm += premium;
					}
				}
			}
			// sum case & pre
			int sumCsGIO = (nCaseGIO + nCaseGIOSm);	
			int sumCsCL = (nCaseCL + nCaseCLSm);
			Double sumPrGIO = (preGIO + preGIOSm);
			Double sumPrCL = (preCL + preCLSm);
			
			
			// Entries 0 to 7 have the same layout as getData, and 8 to 11 add combined OL count,
			// OL premium, CL count and CL premium.
			String[] strData = new String[]{ 
									nCaseGIO+"",preGIO+"",nCaseCL+"",preCL+"",
									nCaseGIOSm+"",preGIOSm+"",nCaseCLSm+"",preCLSm+"",
									sumCsGIO+"",sumPrGIO+"",sumCsCL+"",sumPrCL+""
			};
			
		return strData;
	}

	/**
	 * Moves the current system date back one day with DateInfo.nextDay. Every call re-reads the
	 * clock, so a run that crosses midnight can get different values from one call to the next.
	 */
	public String backDate() {
		return DateInfo.nextDay(DateInfo.sysDate(), -1);
	}
}
