/*
 * Builds one bank's daily underwriting status report as a pipe-separated text file, then zips it
 * and can mail it. The constructor drives the whole run: it settles the data date, opens the raw
 * output stream `xfout` and writes a header. It then appends SUBMIT rows, then ISSUE rows, then
 * CANCEL/WITHDRAW rows through `writeData`. `createUNWFile` re-encodes the file to UTF-8 and zips
 * it, and `sendEmail` mails the zip when the flag is 'Y'. The fields `xfout`, `fileName`,
 * `zipFileName`, `dataDate` and `haveData` are shared by every step, so `createUNWFile` must
 * follow all row writing and must come before `sendEmail`.
 */
package rte.bl.adc.icbc;

import insure.PlanSpec;
import insure.TLPlan;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import layout.adc.Ricbcunw;
import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.DeliveryBean;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;

import utility.cfile.XTempList;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.prename.Prename;
import utility.support.DateInfo;

class ICBCUnwReport{

	private UserInfo user = UserInfo.getInstance();
	Writer fout;
	String fileName;
	FileOutputStream xfout;
	String FILE_ENCODE = "UTF-8";
	String dataDate;
	/**
	 * Set to true on entry to `writeData`, even when that call later drops the row, and checked by
	 * `createUNWFile` and `sendEmail`.
	 */
	boolean haveData = false;
	String zipFileName;
	String bankCode;
	String today;
	String sendMail = "N";

	/**
	 * Always ends the process: exit 0 after a holiday check or a finished run, exit 1 on any
	 * exception.
	 */
	ICBCUnwReport(String bankCode,String getDate,String sendMail){
		try{
			today = DateInfo.sysDate();
			this.bankCode = bankCode;
			this.sendMail = sendMail;
			dataDate = getDate;
			System.out.println("1----ICBCUnwReport===="+bankCode+" "+dataDate+" "+sendMail+" "+today);
			if(DateInfo.isHoliday(today)){
				System.out.println("Today is Holiday");
				System.exit(0);
			}

			System.out.println("2----ICBCUnwReport===="+bankCode+" "+dataDate+" "+sendMail);
			// When the date is all '0' characters (main's default), it is replaced by the day
			// before today, stepping further back past holidays.
			if(M.itis(dataDate,'0')){
				dataDate = M.nextdate(DateInfo.sysDate(),-1);
				System.out.println("3----ICBCUnwReport===="+dataDate+" "+sendMail);
				while(DateInfo.isHoliday(dataDate)){
					System.out.println("This is holiday : "+dataDate);
					dataDate = M.nextdate(dataDate,-1);
				}
			}
			System.out.println("4----ICBCUnwReport===="+bankCode+" "+dataDate+" "+sendMail);
			String adDate = DateInfo.toAD(dataDate);
			System.out.println("5---- adDate ===="+adDate);
			zipFileName = "tlunw"+DateInfo.toAD(today)+".zip";
			// Taking `adDate` as year, month, day digits, the substrings reorder it, giving XTL_UI
			// followed by day, month, year and .txt.
			fileName = "XTL_UI"+adDate.substring(6,8)+adDate.substring(4,6)+adDate.substring(0,4)+".txt";
			xfout = new FileOutputStream(fileName,false);
			String txt = "JobNo|ReceiptNo|PlanCode|InsuredName|InsuredLastName|TotalPremium|SumAssure|TempPolicyNo|PolicyNo|EffectiveDate|Status|StatusDate|SellerBranch|SellerCode|AcceptPolicyBy|MatureDate";
			// The header goes through the same `M.utos` conversion as every row, because
			// `createUNWFile` reads the lines back and undoes it with `M.stou`.
			xfout.write(M.utos(txt+"\n"));
			// Call order fixes the section order in the file; each count is only printed.
			int submitCase = writeSubmit();
			int issueCase = writeIssue();
			int cancelCase = writeCancel();
			createUNWFile();
			if(sendMail.charAt(0) == 'Y')
				sendEmail();
			System.out.println("submitCase:"+submitCase);
			System.out.println("issueCase: "+issueCase);
			System.out.println("cancelCase:"+cancelCase);
			System.exit(0);
			
		}catch(Exception e){
			System.out.println("Error:"+e.getMessage());
			System.exit(1);
		}
	}

	int writeSubmit() throws Exception{
		int scase=0;
		XTempList bmmFile =  new SelectBankmovementAdc().selectBySubmitApp(bankCode,dataDate);
		for(boolean st=bmmFile.first();st;st=bmmFile.next()){
			// Applications approved or cancelled on the data date are left out here, because
			// `writeIssue` or `writeCancel` reports them.
			if(bmmFile.get("approveDate").compareTo(dataDate)!=0 && 
				bmmFile.get("cancelDate").compareTo(dataDate)!=0){
				Record nbFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user,bmmFile.get("tempPolicyNo"));
				if(nbFile != null){
					System.out.println("write:"+bmmFile.get("tempPolicyNo"));
					// With these all-zero values, `writeData` outputs an empty policy number and
					// effective date and a maturity date of "00000000".
					nbFile.set("policyNo","00000000");
					nbFile.set("effectiveDate","00000000");
					writeData("SUBMIT",nbFile);
					scase++;
				}
			}
		}
		return scase;
	}

	int writeIssue() throws Exception{
		System.out.println("Search Approving -- "+dataDate);
		int icase=0;
		XTempList bmmFile = new SelectBankmovementAdc().selectByApproveDate(bankCode,dataDate);
		for(boolean st=bmmFile.first();st;st=bmmFile.next()){
			// Same-day cancellations are left to `writeCancel`; issued rows also need a payment
			// date that is not all zeros.
			if(bmmFile.get("cancelDate").compareTo(dataDate)!=0){
				Record nbFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user,bmmFile.get("tempPolicyNo"));
				if(nbFile != null && !M.itis(bmmFile.get("paymentDate"),'0')){
					writeData("ISSUE",nbFile);
					icase++;
				}
			}
		}
		return icase;
	}

	int writeCancel() throws Exception{
		System.out.println("Search Cancel -- "+dataDate);
		int ccase=0;
		XTempList bmmFile = new SelectBankmovementAdc().selectByCancelDate(bankCode,dataDate);
		for(boolean st=bmmFile.first();st;st=bmmFile.next()){
			Record nbFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user,bmmFile.get("tempPolicyNo"));
			if(nbFile != null && !M.itis(bmmFile.get("paymentDate"),'0')){
				// A cancellation after approval is reported as WITHDRAW; one with an all-zero
				// approve date is reported as CANCEL.
				if(!M.itis(bmmFile.get("approveDate"),'0'))
					writeData("WITHDRAW",nbFile);	
				else
					writeData("CANCEL",nbFile);
				ccase++;
			}
		}
		return ccase;
	}

	/**
	 * `xfout` is an unbuffered `FileOutputStream`, so every row is already on disk when the raw
	 * file is reopened for reading here; `xfout` is closed whether or not rows exist.
	 */
	void createUNWFile() throws Exception{
		if(haveData){
			RandomAccessFile foutput = new RandomAccessFile(fileName,"r");

			// the converted file is named without the leading 'X'
			fout = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName.substring(1)), FILE_ENCODE));
			String data = foutput.readLine();
			while(data!= null){
				fout.write(M.stou(data+"\n"));
				data = foutput.readLine();
			}
			foutput.close();
			fout.close();
			fout = null;
			zipFile();
		}
		xfout.close();
	}

	/**
	 * Assembles one `Ricbcunw` record from the application, rider, distributor, insured,
	 * bill-payment and delivery records, then appends it as a single line to `xfout`.
	 */
	void writeData(String status,Record nbFile) throws Exception{
		haveData = true;
		String jobOrder="";
		String sumLife="0.00";
		
		// The rider sum is formatted to two decimals; without this rider the sum stays "0.00".
		Record nbrFile = new CbranchCenter().getNbriderRecordByContract(user,nbFile.get("tempPolicyNo"),M.stou("ชว  "));
		if(nbrFile != null)
			sumLife = M.multiply(nbrFile.get("sum"),"1",2);

		
		Record disFile = new CunderwriteCenter().getDistributorRecordBySalesID(user,nbFile.get("salesID"));
		// A sale with no distributor record stops the whole run with exit code 1.
		if(disFile == null){
			System.out.println("Not found Sales in distributor=====:"+nbFile.get("salesID"));
			System.exit(1);
		}
		
		Record rc = new Ricbcunw().copy();
		rc.set('0');
		rc.set("effectiveDate",M.itis(nbFile.get("effectiveDate"),'0')?"":DateInfo.toAD(nbFile.get("effectiveDate")));

		System.out.println("In WriteData:"+nbFile.get("tempPolicyNo"));
		Record insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user,nbFile.get("tempPolicyNo"));
		if(insFile != null){
			System.out.println("In WriteData beforewrite:"+insFile.get("tempPolicyNo"));
			TLPlan tl = PlanSpec.getPlan(nbFile.get("planCode"));
			// Maturity keeps the month and day of the effective date and adds the plan's endowment
			// years for the insured's age to the year part, e.g. year Y with a 20-year term gives
			// year Y+20.
			String mDate =  M.addnum(nbFile.get("effectiveDate").substring(0,4),tl.endowmentYear(insFile.get("age")))+nbFile.get("effectiveDate").substring(4);
			System.out.println("effDate:"+rc.get("effectiveDate")+" age:"+insFile.get("age")+" mDate:"+mDate);
			if(M.itis(nbFile.get("effectiveDate"),'0'))
				rc.set("matureDate","00000000");
			else			
				rc.set("matureDate",DateInfo.toAD(mDate));
				
		}
		BillpaymentBean billFile = new AdcCenter().getBillpaymentByTempPolicyNo(user,nbFile.get("tempPolicyNo"));
		// The customer name comes from the bill payment when one exists; otherwise it comes from
		// the insured record, with the prename abbreviated.
		if( billFile != null){
			System.out.println("bill=====:"+billFile.getTempPolicyNo());
			jobOrder = billFile.getReference3().trim();
			rc.set("jobOrder",billFile.getReference3());
			rc.set("rpNo",billFile.getReference2().trim());
			rc.set("preName",billFile.getCust_preName());
			rc.set("firstName",billFile.getCust_firstName());
			rc.set("lastName",billFile.getCust_lastName());
		}else{
			rc.set("jobOrder","");
			rc.set("rpNo","");
			insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user,nbFile.get("tempPolicyNo"));
			if(insFile != null){
				rc.set("preName",Prename.getAbb(insFile.get("preName")));
				rc.set("firstName",insFile.get("firstName"));
				rc.set("lastName",insFile.get("lastName"));
			}
		}
		rc.set("planCode",nbFile.get("planCode"));
		System.out.println("PlanCode:"+rc.get("planCode"));
		String prm = M.multiply(nbFile.get("totalPremium"),"1",2);
		System.out.println("Prm:"+prm);
		// A premium or sum longer than 12 characters drops the row silently, after `haveData` is
		// already set.
		if(prm.length() > 12 || sumLife.length() > 12)
			return;
		System.out.println("Prem:"+prm);
		rc.set("premium",prm);
		System.out.println("Sum:"+sumLife);
		rc.set("sum",sumLife);
		System.out.println("TempPolicyNo:"+nbFile.get("tempPolicyNo"));
		rc.set("tempPolicyNo",nbFile.get("tempPolicyNo"));
		rc.set("policyNo",M.itis(nbFile.get("policyNo"),'0') ? "" : nbFile.get("policyNo"));
		System.out.println("status:"+status);
		rc.set("policyStatus",status);
		System.out.println("A--status:"+status);
		rc.set("policyStatusDate",DateInfo.toAD(dataDate));
		System.out.println("B--status:"+status);
		// seller branch is taken from the distributor's parent structure ID
		rc.set("sellerBranch",disFile.get("parentStrID").substring(5,8));
		System.out.println("C--status:"+status);
		// Drops the first two characters of the employee ID and passes the rest to `M.setlen` with
		// length 9; this and the branch substring throw on shorter IDs.
		rc.set("sellerCode",M.setlen(disFile.get("employeeID").substring(2),9));
		System.out.println("D--status:"+status);
		rc.set("delivery","BRANCH");
		System.out.println("E--status:"+status);
		System.out.println("delivery:"+rc.get("delivery"));
		DeliveryBean delFile = new AdcCenter().getDeliveryByApplicationNo(user,nbFile.get("yymm"),nbFile.get("applicationNo"));
		// Delivery is BRANCH unless the delivery record's address code starts with "I".
		if(delFile != null && delFile.getViaAdr().startsWith("I"))
			rc.set("delivery","MAIL");
		// build the pipe-separated line; the prename is joined onto the first name
		String[] fd = rc.layout().fieldName();
		String txt = "";
		// Fields follow the layout's order; `preName` gets no column of its own and is put
		// untrimmed in front of `firstName`.
		for(int i=0;i<fd.length;i++){
			System.out.println("fd[]:"+i+":"+fd[i]);
			if(fd[i].compareTo("preName")==0)
				continue;
			if(i!=0)
				txt+="|";
			if(fd[i].compareTo("firstName")==0){
				txt+=rc.get("preName").trim()+rc.get(fd[i]);
			} else{
				txt+=rc.get(fd[i]).trim();
			}
		}
		System.out.println("Write:"+txt);
		xfout.write(M.utos(txt+"\n"));
	}

	/**
	 * The body names today's date while the subject names the data date; the zip is deleted after
	 * sending.
	 */
	void sendEmail() throws Exception{
		TLMail mail = new TLMail();
		String msg = "    There is no underwriting data for "+DateInfo.formatDate(1,today);
		if(haveData){
			mail.attachFile(zipFileName);
			msg = "    Attached with this e-mail is text file contain for underwriting file  as of"
				+DateInfo.formatDate(1,today);
		}
		mail.setSender("report.sender@insurer.example");
		mail.setSubject("Underwriting File "+DateInfo.formatDate(1,dataDate));
		mail.addReceiver("receiver1@bank.example");
		mail.addReceiver("receiver2@bank.example");
		mail.addReceiver("receiver3@bank.example");
		mail.addReceiver("receiver4@bank.example");

		String[] line ={"Dear, all\n",
			msg,
			"\nBest Regards,",
			"Report Sender",
			"Bancassurance Systems Division",
			"Example Insurance PLC.,",
			"Tel. 00-000-0000 Ext. 0000"};
		String content = "";
		for(int l=0;l<line.length;l++){
			content += line[l]+"\n";
		}
		mail.setContent(content);
		PostMan post = new PostMan();
		post.sendMail(mail);
		post.close();
		File file = new File(zipFileName);
		file.delete();
	}

	/**
	 * Writes a single entry named after the UTF-8 file, read in one buffer sized by `available()`.
	 */
	private void zipFile() throws Exception{

		FileOutputStream zfile = new FileOutputStream(zipFileName);
		ZipOutputStream gz = new ZipOutputStream(zfile);
		String fname = fileName.substring(1);
		FileInputStream ifile = new FileInputStream(fname);
		ZipEntry zip = new ZipEntry(fname);
		gz.putNextEntry(zip);
		byte[] b = new byte[ifile.available()];
		ifile.read(b);
		ifile.close();
		gz.write(b,0,b.length);
		gz.closeEntry();
		gz.close();
	}

	/**
	 * Optional arguments are the data date (default all zeros, meaning the previous working day)
	 * and the mail flag (default "Y"; only its first character is checked); the bank code is fixed
	 * at "070".
	 */
	public static void main(String[] args) {
		String dataDate ="00000000";
		if(args.length > 0)
			dataDate =args[0];
		String sendMail = "Y";
		if(args.length > 1)
			sendMail =args[1];
		new ICBCUnwReport("070",dataDate,sendMail);
		
	}
	
}
