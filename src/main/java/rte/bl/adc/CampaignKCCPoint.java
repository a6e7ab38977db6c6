/*
 * Builds a monthly report of credit-card payments on BAY new-business policies and emails it as an
 * Excel file. The constructor runs the whole job in order: it opens the record files and indexes,
 * builds a temp file keyed on policyNo, and fills it in getData. makeExcel writes each temp row as
 * a pipe-separated line to a CSV log and saves the Excel book. The email goes out last. main
 * chooses the date range and whether the main receivers get the mail.
 */
package rte.bl.adc;

import insure.PlanType;

import java.io.FileOutputStream;

import manit.M;
import manit.Mrecord;

import rte.bl.branch.TempMasicFile;

import utility.cfile.CFile;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class CampaignKCCPoint {
	/**
	 * Record handles opened by the constructor; getData reads bmFile, nbFile, bpFile and rsFile
	 * through whichever index each was started on.
	 */
	Mrecord nbFile,bpFile,omFile,ptFile,nmFile,psFile,dlFile,bmFile,cdAFile,cdBFile,rsFile,insFile;
	TempMasicFile temp = null;
	TempMasicFile tempc = null;
	TempMasicFile tmch = null;
	/**
	 * The CSV log is opened in the constructor, written by makeExcel and closed in the
	 * constructor's finally block, so it is closed even when building the report throws.
	 */
	FileOutputStream fout;
	
	
	CampaignKCCPoint(String sDate,String eDate,boolean send) throws Exception{
		String bankCode = BankAssure.BAY;
		nbFile = CFile.opens("nbapplication@cbranch");
		bpFile = CFile.opens("billpayment@adc");
		omFile = CFile.opens("ordmast@mstpolicy");
		nmFile = CFile.opens("name@mstperson");
		psFile = CFile.opens("person@mstperson");
		rsFile = CFile.opens("reservedpolicy@adc");
		insFile = CFile.opens("nbinsured@cbranch");
		bmFile = CFile.opens("bankmovement@adc");
		// getData positions this file with a bankCode plus start-date key and walks forward while
		// bankCode and issueDate stay in range, so index 4 must order by bank code, then issue
		// date.
		bmFile.start(4);
		
		// For a yyyymmdd sDate, substring(2,6) keeps the last two year digits and the month, so
		// one CSV is produced per month.
		fout = new FileOutputStream(new StringBuilder("/logfile/banca/KCC_").
				append(sDate.substring(2,6)).append(".csv").
				toString());
		String fileName;
		try {
		// Index 3 is the one getData's bpFile.equal(tempPolicyNo) lookup relies on.
		if (!bpFile.start(3))
			throw new Exception(new StringBuilder(bpFile.name()).append(" cannot start(3) Error ").append(bpFile.lastError()).toString());
		// getData switches nbFile to index 0 before its tempPolicyNo lookups, so this index is not
		// the one used there.
		if (!nbFile.start(3))
			throw new Exception(new StringBuilder(nbFile.name()).append(" cannot start(3) Error ").append(nbFile.lastError()).toString());

		//temp file
		String[] field = new String[]{"cardNo","insName","amount","premium","payDate","point","policyNo","remark"};
		// Widths match field by field; insName allows 100 characters.
		int[] len =      new int[]   {16,5*20,15,15,8,10,8,10};
		//prepare temp file
		temp = new TempMasicFile("rptcunw",field,len);
		temp.keyField(false,false,new String[]{"policyNo"});
		temp.buildTemp();
		
		fileName = new StringBuilder("KCCPoint_").append(DateInfo.sysDate()).append(".xls").toString();
		fileName = new StringBuilder("/tmp/").append(fileName).toString();
		// Returns the /tmp path on success, or an empty string when no rows qualified; sendEmail
		// below receives that value either way.
		fileName = makeExcel(bankCode,sDate,eDate,fileName);
		} finally {
			fout.close();
		}
		sendEmail(fileName,sDate,eDate,send);
	}
	/**
	 * getData must run first because every later step reads temp. On no data it logs and returns
	 * an empty string without writing the CSV or building a book.
	 */
	String makeExcel(String bankCode,String stDate,String enDate,String fileName) throws Exception{
		getData(bankCode,stDate,enDate);
		if (temp.fileSize()==0){
			System.out.println(new StringBuilder("Approve ").
					append(BankAssure.abb(bankCode)).
					append(" have No Data, temp.fileSize() = 0 !!! Date:").
					append(stDate).
					append(" - ").
					append(enDate).
					toString());
			return "";
		}
		//Write TextFile
		int idx = 0;
		for (boolean st = temp.first();st;st = temp.next()){
			System.out.println(new StringBuilder(temp.get("cardNo")).
					append("|").
					append(temp.get("insName")).
					append("|").
					append(temp.get("amount")).
					append("|").
					append(temp.get("premium")).
					append("|").
					append(DateInfo.formatDate(1,temp.get("payDate"))).
					append("|").
					append(temp.get("policyNo")).
					toString());
			idx++;
			// idx numbers the lines from 1. The line is idx|cardNo|name|amount|premium|formatted
			// payDate, then an empty column, then policyNo. The name goes through M.stou and the
			// whole line through M.utos before writing.
			String txt = M.itoc(idx) + "|" + 
			temp.get("cardNo") + "|" +
			M.stou(temp.get("insName")) + "|" +
			temp.get("amount") + "|" +
			temp.get("premium") + "|" +
			DateInfo.formatDate(1,temp.get("payDate")) + "||" +
			temp.get("policyNo");
			fout.write(M.utos(txt+"\n"));
		}
		
		System.out.println(new StringBuilder("temp.fileSize():").append(temp.fileSize()).toString());
		// The Excel builder reads the same temp rows, so it must be created after the loop above
		// and the getData fill.
		CampaignKCCPointExcel cpx = new CampaignKCCPointExcel(bankCode,temp,stDate,enDate);

		cpx.saveBook(fileName);
		return fileName;
	}
	/**
	 * Walks bank movements for bankCode from stDate up to enDate inclusive, comparing dates as
	 * strings, so both must use the same fixed-width form. Cancelled movements, movements with no
	 * application record and bank MRTA plans are skipped. Each path, skip or not, advances bmFile
	 * so the loop always moves on.
	 */
	void getData(String bankCode,String stDate,String enDate) throws Exception{
		String crAmount,name,payDate,cardNo;
		boolean st,chk;
		
		if(!nbFile.start(0))
			throw new Exception(new StringBuilder(nbFile.name()).
					append(" cannot start(3) Error ").append(nbFile.lastError()).toString());
		//Not cancel New Business
		chk = bmFile.equalGreat(new StringBuilder(bankCode).append(stDate).toString());
		while (chk && bmFile.get("bankCode").compareTo(bankCode)==0 && bmFile.get("issueDate").compareTo(enDate)<=0){
			if (!M.itis(bmFile.get("cancelDate"),'0'))
				chk = bmFile.next();
			else if (!nbFile.equal(bmFile.get("tempPolicyNo"))) {
				System.out.println(new StringBuilder(nbFile.name()).
						append(" not found policyNo ").append(bmFile.get("tempPolicyNo")).toString());
				chk = bmFile.next();
			}
			else if (PlanType.isBankMRTA(nbFile.get("planCode")))
				chk = bmFile.next();
			else {
				// When a reserved-policy record exists and the application's policyNo passes
				// M.itis(...,'0'), the reserved number is copied into the loaded record. Nothing
				// is written back here; it only changes the policyNo stored in temp.
				if (rsFile.equal(bmFile.get("tempPolicyNo")) && 
						M.itis(nbFile.get("policyNo"),'0'))
					nbFile.set("policyNo",rsFile.get("policyNo"));
				// Only applications with mode "1" are reported; other modes are logged and
				// skipped.
				if (nbFile.get("mode").compareTo("1")==0){
				    crAmount = "0";name = "";payDate = "00000000";cardNo = "";
					st = bpFile.equal(nbFile.get("tempPolicyNo"));
				    // Scans every payment row for this tempPolicyNo and keeps the CRC row whose
				    // amount M.cmps ranks highest. The kept amount starts at "0" and is replaced
				    // only on a strictly greater amount, so ties keep the first row.
				    while (st && bpFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo"))==0){
					    if (bpFile.get("txCode").compareTo("CRC")==0){
					    	// policyName must be at least 16 characters or substring throws; its
					    	// first 16 are taken as the card number.
					    	if (!checkCardNo(bpFile.get("policyName").substring(0,16)))
						    	System.out.println(new StringBuilder(bpFile.name()).
								append("tempPolicyNo ").
								append(bpFile.get("tempPolicyNo")).
								append(" cardNo ").
								append(bpFile.get("policyName").substring(0,16)).
								append(" not match").toString());
					    	else if (M.cmps(crAmount,bpFile.get("amount")) < 0){
								crAmount = bpFile.get("amount");
								name = new StringBuilder(bpFile.get("cust_preName")).
										append(bpFile.get("cust_firstName")).append(" ").
										append(bpFile.get("cust_lastName")).
								toString();
								payDate = bpFile.get("payDate");
								cardNo = bpFile.get("policyName").substring(0,16);
					    	}
					    }
					    st = bpFile.next();
				    }
				    // Policies with no accepted CRC payment keep amount "0" and produce no temp
				    // row.
				    if (M.cmps(crAmount,"0") > 0){
				    	temp.set(' ');
						temp.set("cardNo",cardNo);
						temp.set("insName",name);
						temp.set("amount",crAmount);
						temp.set("premium",nbFile.get("totalPremium"));
						temp.set("payDate",payDate);
						temp.set("point","");
						temp.set("policyNo",nbFile.get("policyNo"));
						temp.set("remark","");
						// A failed insert aborts the whole run, because the exception propagates
						// up through the constructor.
						if (!temp.insert())
							throw new Exception(new StringBuilder("cannot insert to tempfile Error:").
									append(temp.lastError()).toString());
				    }
				} else 
					System.out.println(new StringBuilder(nbFile.name()).
							append("tempPolicyNo ").
							append(nbFile.get("tempPolicyNo")).
							append("mode ").
							append(nbFile.get("mode")).
							append(" not 1").toString());
				chk = bmFile.next();
			}
		}
	}
	/**
	 * True when cardNo starts with any listed prefix; prefixes have 6, 8 or 9 digits. For example,
	 * a number beginning "540474" matches at that entry and returns at once.
	 */
	boolean checkCardNo(String cardNo){
		String[] chCard = new String[]{
			"454186993",
			"40934480",
			"40934481",
			"40934482",
			"40934483",
			"40934484",
			"40934485",
			"40934486",
			"40934487",
			"40934488",
			"40934489",
			"45520519",
			"455205189",
			"45520510",
			"45520518",
			"45520500",
			"499960",
			"455293",
			"455296",
			"455287",
			"494351",
			"454186",
			"499959",
			"434940",
			"540474",
			"540430",
			"541690",
			"543673",
			"455287865",
			"455287875",
			"494351765","494351766","494351775","494351776",
			"542380",
			"455296950","455296951","523913","450579","546848","544572"
		};
		for (int i = 0;i<chCard.length;i++)
			if (cardNo.startsWith(chCard[i])){
				return true;
			}
		return false;
	}
	/**
	 * The BCC receiver always gets the mail; the other receivers are added only when send is true.
	 * Body lines are joined with a newline after each, and the subject carries the system date.
	 */
	private void sendEmail(String xFileName,String sDate,String eDate,boolean send) throws Exception {
		TLMail mail = new TLMail();
		mail.attachFile(xFileName);
		mail.setSender("report.sender@mail.example");
		mail.setSubject(new StringBuilder("Report KCC Point ").append(DateInfo.formatDate(1,DateInfo.sysDate())).toString());
		mail.addBccReceiver("report.bcc@mail.example");
		System.out.println(new StringBuilder("send:").append(send).toString());
		if (send){
			mail.addReceiver("report.sender@mail.example");
			mail.addReceiver("report.receiver@mail.example");
			mail.addCCReceiver("report.cc@mail.example");
		}
		
		String[] c = {"Dear all,\n"
					,"Attached with this email is an excels file KCC Point for BAY", 
					new StringBuilder("between ").
							append(DateInfo.formatDate(1,sDate)).
							append(" to ").
							append(DateInfo.formatDate(1,eDate)).
							toString(),
					"\nBest Regards,",
					"Report Sender"};

		String content="";
		for (int l = 0; l < c.length ; l ++ )
			content += c[l]+"\n";
		mail.setContent(content);
		PostMan post = new PostMan();
		post.sendMail(mail);
		post.close();
	}
	static String inYear = "2560";
	/**
	 * With no arguments, sDate is the first day of the previous month and eDate is the last day of
	 * sDate's month. With one argument, eDate is derived the same way. send is true only when
	 * exactly two arguments are given, so a default run mails only the BCC receiver. The process
	 * exits with 1 on any exception and 0 otherwise.
	 */
	public static void main(String[] args) {
		System.out.println("Run CampaignX5Report");
		try {
			String sDate = args.length > 0 ? args[0] :
				new StringBuilder(DateInfo.nextMonth(DateInfo.sysDate(),-1).substring(0,6)).
				append("01").toString();
			String eDate = args.length > 1 ? args[1] :
				DateInfo.lastDayOfMonth(sDate);
			boolean send = args.length == 2;
		
			System.out.println(new StringBuilder("sDate:").append(sDate).toString());
			System.out.println(new StringBuilder("eDate:").append(eDate).toString());
			System.out.println(new StringBuilder("send :").append(send).toString());
			new CampaignKCCPoint(sDate,eDate,send);
			
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(new StringBuilder("Error:").append(e.getMessage()).toString());
			System.exit(1);
		}
	}
}
