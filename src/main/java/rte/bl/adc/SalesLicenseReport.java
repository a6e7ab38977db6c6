/*
 * Builds a monthly Excel report of seller license changes for the BAY and CIMB banks, and can zip
 * and email it. The constructor runs makeExcel once per bank. Each run rebuilds the shared temp
 * file with that bank's columns, fills it in getData and passes it to SalesLicenseExcel. getData
 * reads banclog entries for the bank, starting at the faxday month and stopping once changeDate
 * passes endBackDate. It joins each 8-character seller key with the employee, distributor, bank
 * branch and SME records, and inserts one row per log entry.
 */
package rte.bl.adc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import rte.bl.branch.TempMasicFile;

import utility.cimb.CIMB;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SalesLicenseReport {
	/**
	 * Replaced on every makeExcel call, and getData writes into whichever instance is current, so
	 * the temp file must be built before getData runs.
	 */
	TempMasicFile temp = null;
	
	/**
	 * Column names for the BAY layout; len holds the width of the column at the same index, so
	 * both arrays must keep the same order and length.
	 */
	String[] field=
	{"Bank Code"			,"Region"				,"Bank Branch Code"			,"Bank Branch Name"		,
	 "Dept Code"			,"SME Name"				,"Seller ID"				,"Seller Name"          ,
	 "Seller Surname"		,"License No."			,"Expire Date"				,"Change Date"			,
	 "Remark"				};

	int[] len =
	{3						,4						,5							,100					,
	 5						,100					,8							,50						,
	 50						,10						,8							,8						,
	 25						};

	/**
	 * The CIMB layout is the BAY layout without Dept Code and SME Name; clen pairs with it by
	 * index in the same way.
	 */
	String[] cfield=
	{"Bank Code"			,"Region"				,"Bank Branch Code"			,"Bank Branch Name"		,
	 "Seller ID"			,"Seller Name"          ,"Seller Surname"			,"License No."			,
	 "Expire Date"			,"Change Date"			,"Remark"					};

	int[] clen =
	{3						,4						,5							,100					,
	 8						,50						,50							,10						,
     8						,8						,25							};
	
	Mrecord bancFile,disyFile,distFile,dis3File,bkbnFile,scsmFile,faxdFile;
//	distFile for employeeID, dis3File for strID
	String today;
  public SalesLicenseReport(String today,boolean sendMail,boolean deliver) throws Exception {
  	System.out.println("SalesLicenseReport.....");
	this.today=today;
	// This reassigns only the parameter: a run dated on the system date reports the previous
	// month, while this.today keeps the given date for the mail subject and body.
	if(M.cmps(today,DateInfo.sysDate())==0) today=DateInfo.nextMonth(today,-1);
	makeExcel(BankAssure.BAY,today,deliver,sendMail);
	makeExcel(BankAssure.CIMB,today,deliver,sendMail);
  }
  /**
   * The CIMB key has no Dept Code because that layout has no such column. With deliver false, the
   * workbook goes under /tmp and the method stops before zipping or mailing.
   */
  void makeExcel(String bankCode,String date,boolean deliver,boolean sendMail) throws Exception {
	if(bankCode.compareTo(BankAssure.CIMB)==0) {
		temp=new TempMasicFile("rptcunw",cfield,clen);
		temp.keyField(true,true,new String[]{"Bank Code","Region","Bank Branch Code","Seller ID"});
		temp.buildTemp();
	} else {
		temp=new TempMasicFile("rptcunw",field,len);
		temp.keyField(true,true,new String[]{"Bank Code","Region","Bank Branch Code","Dept Code","Seller ID"});
		temp.buildTemp();
	}
	getData(bankCode,date);
	// An empty result ends this bank's run without writing a workbook, zip or mail; the
	// constructor still runs the other bank.
	if(temp.fileSize()==0) {
		System.out.println("Sorry!, "+BankAssure.abb(bankCode)+" no have data for SalesLicenseReport... end program!!");
		return;
	}
	String fileName="SalesLicense_"+BankAssure.abb(bankCode)+"_"+date+".xls";
	if(!deliver) fileName="/tmp/"+fileName;	
	System.out.println("fileName = "+fileName);
	String zipName="RptSalesLicense_"+BankAssure.abb(bankCode)+"_"+date+".zip";

	new SalesLicenseExcel(temp,date).saveBook(fileName);
	if(!deliver) return;
    // The workbook is removed when the JVM exits, after it has been zipped; the zip itself is
    // deleted at the end of sendEmail.
    new File(fileName).deleteOnExit();	
	zipFile(fileName,zipName);
	sendEmail(bankCode,zipName,sendMail);
  }
  /**
   * Opens fresh record handles on each call. Any start failure, or a missing faxday month, aborts
   * with an exception before any row is written.
   */
  void getData(String bankCode,String date) throws Exception {
	String zero="0";
	System.out.println("bankCode:"+bankCode);

    bancFile=Masic.opens("banclog@adc");
	disyFile=Masic.opens("distributorEmployee@cunderwrite");
	distFile=Masic.opens("distributor@cunderwrite");
	dis3File=Masic.opens("distributor@cunderwrite");
	bkbnFile=Masic.opens("bankbranch@adc");
	scsmFile=Masic.opens("scsme@salesco");
	faxdFile=Masic.opens("faxday@adc");
	
	if(!bancFile.start(1)) 	throw new Exception(bancFile.name()+" cannot start(1) Error "+bancFile.lastError());	
	if(!distFile.start(2)) throw new Exception(distFile.name()+" cannot start(2) Error "+distFile.lastError());
	if(!dis3File.start(3)) throw new Exception(dis3File.name()+" cannot start(3) Error "+dis3File.lastError());
	// start(3) for strID
	int smeStart=4;
	// smeStart is where the branch code begins inside a strID ending at index 9: substring(4,9)
	// gives 5 characters, and CIMB before conversion uses substring(6,9), which gives 3.
	if(bankCode.compareTo(BankAssure.CIMB)==0) if(!CIMB.afterConvert()) smeStart=6;
	new GetSMEName();
	
	// faxday is keyed by the first six characters of the date; its endBackDate sets the last
	// changeDate included.
	if(!faxdFile.equal(date.substring(0,6))) throw new Exception(faxdFile.name()+" not equal "+date.substring(0,6));
	System.out.println(faxdFile.name()+" month:"+faxdFile.get("month")+" endBackDate"+faxdFile.get("endBackDate"));
	String sDate=faxdFile.get("month")+"01";
	String eDate=faxdFile.get("endBackDate");
	// The scan depends on banclog key order: it starts at the first key not below bankCode+month
	// and ends when the bank code changes or changeDate passes eDate.
	boolean found=bancFile.equalGreat(bankCode+faxdFile.get("month"));
	while(found && bancFile.get("bankCode").compareTo(bankCode)==0 && M.cmps(bancFile.get("changeDate"),eDate)<=0) { 
		System.out.println("Start Search..");
		// Only keys that are exactly 8 characters after trimming are reported; others are logged
		// and skipped.
		if(bancFile.get("key").trim().length()!=8) {
			System.out.println(bancFile.name()+" found bankCode:"+bancFile.get("bankCode")+" Key:"+bancFile.get("key"));
			found=bancFile.next();
			continue;
		}
		String keyZ=bancFile.get("key");
		
		// CIMB looks up the distributor by the last 5 digits of the seller key
		if(bankCode.compareTo(BankAssure.CIMB)==0) keyZ=bancFile.get("key").substring(bancFile.get("key").length()-5);
		
		System.out.println("Key:"+keyZ);

		// The employee is looked up by bank code plus the full trimmed key; entries with no
		// employee record are skipped.
		if(!disyFile.equal(bankCode+bancFile.get("key").trim())) {		
			System.out.println(bancFile.name()+" send bankCode:"+bancFile.get("bankCode")+" changeDate:"+bancFile.get("changeDate")+" key:"+bancFile.get("key").trim());
			System.out.println(disyFile.name()+" not found bankCode:"+bankCode+" key(employeeID[8digits]):"+bancFile.get("key").trim());
			found=bancFile.next();
			continue;
		}
		// substring(1) drops the first character of the bank code, so the distributor key is the
		// rest of the bank code followed by keyZ.
		if(!distFile.equal((bankCode+keyZ).substring(1))) {
			System.out.println(distFile.name()+" not found employeeID:"+(bankCode+keyZ).substring(1));
			found=bancFile.next();
			continue;
		}
			
		String saleID,bankBranchCode,bankBranchName;
		saleID=distFile.get("salesID");
		
		// Defaults kept when no distributor row for the employee points at a structure starting
		// with "B": branch "00000", name " ", region "0000".
		bankBranchCode=zero+zero+zero+zero+zero;
		bankBranchName=" ";
		String smeName="";
		String deptCode="";
		String region="0000";
		// Visits every distributor row of the employee. Rows whose salesID is greater than the
		// first row's are skipped, and each later qualifying row overwrites branch and region, so
		// the last one wins. Region is characters 5 to 8 of the parentStrID of the branch's own
		// structure record.
		for(boolean ok=distFile.equal((bankCode+keyZ).substring(1)); ok && M.cmps(distFile.get("employeeID"),(bankCode+keyZ).substring(1))==0; ok=distFile.next()) {
			if(M.cmps(saleID,distFile.get("salesID"))<0) {
				System.out.println(distFile.name()+" found employeeID:"+distFile.get("employeeID")+" but salesID:"+distFile+" less than salesID:"+distFile.get("salesID"));
				continue;
			}
			System.out.println(distFile.name()+" strID:"+distFile.get("strID")+" parentStrID:"+distFile.get("parentStrID"));
			if(distFile.get("strID").startsWith("B")) {
				bankBranchCode=distFile.get("strID").substring(smeStart,9);
				if(dis3File.equal(distFile.get("strID"))) region= dis3File.get("parentStrID").substring(5,9);
			} else if(distFile.get("parentStrID").startsWith("B")) {
				bankBranchCode=distFile.get("parentStrID").substring(smeStart,9);
				if(dis3File.equal(distFile.get("parentStrID"))) region= dis3File.get("parentStrID").substring(5,9);
			}
		}

		// A seller with an SME code gets Dept Code and SME Name filled, and has branch code and
		// region blanked.
		if(disyFile.get("SMEcode").trim().length()!=0) {
			if(disyFile.get("SMEcode").trim().length()!=0) deptCode=disyFile.get("SMEcode");
			// SME branch key is "B"+bankCode+SMEcode+"V"
			if(deptCode.trim().length()!=0 && dis3File.equal("B"+bankCode+disyFile.get("SMEcode")+"V")) {
				smeName=dis3File.get("firstName")+" "+dis3File.get("lastName");
			}
			bankBranchCode="";
			region="";
			System.out.println("employeeID:"+disyFile.get("employeeID")+" SMEcode:"+disyFile.get("SMEcode")+" smeCode:"+disyFile.get("SMEcode")+"BankFlag:"+BankAssure.charBank(bankCode));
		}
		
		// For CIMB before conversion, a 5-character branch code keeps only its last 3 characters,
		// e.g. "00123" becomes "123".
		if(M.cmps(bankCode,BankAssure.CIMB)==0) if(!CIMB.afterConvert())
			if (bankBranchCode.trim().length()==5){
			bankBranchCode=bankBranchCode.trim().substring(2);
		}	
		
		System.out.println("bankBranchCode:"+bankBranchCode);

		// When no bankbranch record matches, the name stays " ".
		if(bkbnFile.equal(bankCode+bankBranchCode)) bankBranchName=bkbnFile.get("bankBranchName"); 
		System.out.println(bkbnFile.name()+" "+bkbnFile.equal(bankCode+bankBranchCode)+" "+"bankBranchName:"+bankBranchName);
		
		temp.set((char)32);
		temp.set("Bank Code",bankCode);
		temp.set("Region",region);
		temp.set("Bank Branch Code",bankBranchCode);
		temp.set("Bank Branch Name",bankBranchName);
		// Only the BAY layout has these two columns.
		if(bankCode.compareTo(BankAssure.CIMB)!=0) {
			temp.set("Dept Code",deptCode);
			temp.set("SME Name",smeName);
		}
		temp.set("Seller ID",bancFile.get("key").trim());
		temp.set("Seller Name",disyFile.get("firstName"));
		temp.set("Seller Surname",disyFile.get("lastName"));
		temp.set("License No.",disyFile.get("licenseNo"));
		temp.set("Expire Date",disyFile.get("lcExpireDate"));
		
		// For an update entry, detail holds the old and new values separated by '|' or ';', and
		// the second one is written. For example, "A|B" splits into ["A","B"] and the column gets
		// "B".
		if(bancFile.get("keyType").compareTo("U")==0) {
			if(bancFile.get("changeType").compareTo("CL")==0) {
				System.out.println(bancFile.name()+" key:"+bancFile.get("key").trim()+" "+bancFile.get("detail"));
				String[] fieldZ=bancFile.get("detail").trim().replace('|',';').split(";");				
				temp.set("License No.",fieldZ[1]);
				System.out.println(bancFile.name()+" key:"+bancFile.get("key").trim()+" keyType:U changeType:CL");
				System.out.println(bancFile.name()+" License No.1:"+fieldZ[0]+" License No.2:"+fieldZ[1]);
			} else if(bancFile.get("changeType").compareTo("CD")==0) {
				String[] fieldZ=bancFile.get("detail").trim().replace('|',';').split(";");				
				temp.set("Expire Date",fieldZ[1]);
				System.out.println(bancFile.name()+" key:"+bancFile.get("key").trim()+" keyType:U changeType:CD");
				System.out.println(bancFile.name()+" Expire Date1:"+fieldZ[0]+" Expire Date2:"+fieldZ[1]);
				
			}
		} 
		// For a new insert entry, the first detail value is the license number and the second the
		// expire date.
		if(bancFile.get("keyType").compareTo("I")==0 && bancFile.get("changeType").compareTo("N")==0) {
			String[] fieldZ=bancFile.get("detail").trim().replace('|',';').split(";");
			temp.set("License No.",fieldZ[0]);	
			temp.set("Expire Date",fieldZ[1]);
			System.out.println(bancFile.name()+" key:"+bancFile.get("key").trim()+" keyType:I changeType:N");
			System.out.println(bancFile.name()+" License No:"+fieldZ[0]+" Expire Date:"+fieldZ[1]);
		}
		temp.set("Change Date",bancFile.get("changeDate"));
		temp.set("Remark",getRemark(bancFile.get("keyType"),bancFile.get("changeType")));
		
		if(!temp.insert()) throw new Exception("SalesLicenseReport ** cannot insert to tempfile Error:"+temp.lastError());
		found=bancFile.next();
    }  
  }
  /**
   * keyType "I" gives "add new" whatever the changeType; otherwise the remark follows changeType,
   * and any other pair gives a single space.
   */
  String getRemark(String keyType,String changeType) {
	System.out.println("keyType:"+keyType+" changeType:"+changeType);
	if(keyType.trim().compareTo("I")==0) return "add new";
	if(changeType.trim().compareTo("CD")==0) return "change expire date"; 
	if(changeType.trim().compareTo("CL")==0) return "change license No."; 
	return " ";
  }
  /**
   * Writes one entry named after fileName, reading the whole file into a buffer sized by
   * available(). The finally block closes the input first and then always closes the zip stream.
   */
  private void zipFile(String fileName,String zipName) throws Exception {
    System.out.println("zipfileName="+zipName);
    FileOutputStream fos = new FileOutputStream(zipName);
    ZipOutputStream zos = new ZipOutputStream(fos);
    FileInputStream fis = null;
    try {
    fis = new FileInputStream(fileName);
    zos.putNextEntry(new ZipEntry(fileName));
    byte[] buffer = new byte[fis.available()];
    fis.read(buffer);
    zos.write(buffer,0,buffer.length);
    zos.closeEntry();
    } finally {
      try { if(fis!=null) fis.close(); } finally { zos.close(); }
    }
	}
  
  /**
   * Receivers are added only when sendMail is true, and the bank code picks the extra receivers.
   * The zip is deleted after sending.
   */
  private void sendEmail(String bankCode,String zipName,boolean sendMail) throws Exception {
    TLMail mail = new TLMail();
	mail.attachFile(zipName);
	mail.setSender("report.sender@company.example");
	mail.setSubject("Sales License "+BankAssure.abb(bankCode)+" Report "+DateInfo.formatDate(6,today));

	System.out.println("send:"+sendMail);
	if(sendMail) {
		mail.addReceiver("receiver1@company.example");
		mail.addReceiver("report.sender@company.example");
		if(bankCode.compareTo(BankAssure.BAY)==0) {
			mail.addReceiver("receiver2@company.example");
	    } else if(bankCode.compareTo(BankAssure.CIMB)==0) {
	    	mail.addReceiver("receiver3@company.example");
	    	mail.addReceiver("receiver4@company.example");
	    	mail.addReceiver("receiver5@company.example");
	    } 
	}

	String[] content =
	{
	"Dear, all\n",
    "Attached with this e-mail is an excel file change Sales License for "+BankAssure.abb(bankCode),
	"The Sales License that changed within "+DateInfo.formatDate(6,today),
	"\nBest Regards,",
    "John Example",
    "Bancassurance Systems Division",
    "Example Assurance Co.",
    "Tel. 00-000-0000 Ext. 0000",
	};
  	String mailString="";
	// The body is the content lines each followed by "\n".
	for(int i=0; i<content.length; ++i) mailString += content[i]+"\n";
	mail.setContent(mailString);
	PostMan man = new PostMan();
	man.sendMail(mail);
	man.close();
	new File(zipName).delete();    
  }
  /**
   * The argument count sets the flags. With zero or one argument the report is delivered and
   * receivers are added; with two it is delivered without receivers; with three or more it is only
   * written under /tmp. args[0] is the date, and the system date is used when there are no
   * arguments. Exceptions are printed, not rethrown.
   */
  public static void main(String[] args) throws Exception {
	try {
	boolean sendMail= args.length<2;
	boolean deliver= args.length<3;
	
	String today;
	  if(args.length > 0) {
		  today= args[0];
	  } else {
		today=DateInfo.sysDate();
		}

		System.out.println("test:"+deliver+" today:"+today);
    new SalesLicenseReport(today,sendMail,deliver);
	} catch(Exception e) {
 	  e.printStackTrace();
	}
  }
}
