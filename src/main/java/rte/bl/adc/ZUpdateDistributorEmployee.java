/*
 * Loads employee rows from a colon-separated file into distributorEmployee@cunderwrite and writes
 * one status line per input line to an output file. Each line is split on colons, quotes become
 * spaces and fields are trimmed. A line with an empty first field is reported and skipped.
 * Otherwise fields 0 to 3 fill employeeID, preName, firstName and lastName under the given company
 * code, and the row is inserted only when realUpdate is true.
 */
package rte.bl.adc;

import java.io.RandomAccessFile;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import utility.support.DateInfo;

class ZUpdateDistributorEmployee {
	
	/**
	 * Each input line needs at least four fields and a first field of at least five characters.
	 * Fewer fields or a shorter ID make the indexing or substring throw, which ends the run once
	 * the finally block has closed both files.
	 */
	void readAndWriteFile (String companyCodeTmp,boolean realUpdate,String csvFileName , String outFileName) throws Exception{
		Mrecord employeeFile = Masic.opens("distributorEmployee@cunderwrite");
		String oneLine;
		// Opening with "rw" does not truncate, so the length is set to zero to clear any earlier
		// output of the same day.
		RandomAccessFile file1 =new RandomAccessFile (csvFileName,"r");
		RandomAccessFile resultFile = null;
		try {
		resultFile = new RandomAccessFile(outFileName,"rw");
		resultFile.setLength(0);
		String companyCode;
		// The header names the six colon-separated columns of the status lines written below.
		String firstLine="bankCode:employeeID:preName:firstName:lastName:status:\n";
		resultFile.writeBytes(firstLine);
		String [] data = null;
		companyCode=companyCodeTmp;
		oneLine=file1.readLine();
		
		while (oneLine!=null) {
			String statusString ="";
			data = oneLine.split(":");
			employeeFile.set(' ');
			for(int i=0; i<data.length; i++){
				data[i]=data[i].replace('"', ' ');
				data[i]=data[i].trim();
				System.out.println("data["+i+"] = "+data[i]);
			}

			System.out.println("ID:" + data[0]+" length():" + data[0].trim().length());
			if (data[0].trim().length()==0){
				for(int i=0; i<data.length; i++){
					statusString=statusString+data[i]+":";
				}
				resultFile.writeBytes(statusString+"Not have ID:\n");
				System.out.println("Not have ID!!!");
			} else {				
				employeeFile.set("companyCode",companyCode);
				statusString=statusString+companyCode+":";
				System.out.println("set"+employeeFile.name() + " companyCode"+companyCode);			
				System.out.println("data[0].substring(data[0].length()-5,data[0].length()) :"+data[0].substring(data[0].length()-5,data[0].length()));				
				// Only the last five characters of the first field form the employeeID, e.g. ID
				// 0012345 keeps 12345.
				employeeFile.set("employeeID",M.setlen(data[0].substring(data[0].length()-5),8));
				statusString=statusString+M.setlen((data[0].substring(data[0].length()-5,data[0].length())),8)+":";	
				System.out.println("set"+employeeFile.name() + " employeeID" + M.setlen((data[0].substring(data[0].length()-5,data[0].length())),8));
				employeeFile.set("preName",data[1]);
				statusString=statusString+data[1]+":";
				System.out.println("set"+employeeFile.name()+" preName"+data[1]);
				employeeFile.set("firstName",data[2]);
				statusString=statusString+data[2]+":";
				System.out.println("set"+employeeFile.name()+" firstName"+data[2]);
				employeeFile.set("lastName",data[3]);
				statusString=statusString+data[3]+":";
				System.out.println("set"+employeeFile.name()+" lastName"+data[3]);
				// businessGrp and SMEcode are set to a space rather than read from the input.
				employeeFile.set("businessGrp"," ");
				employeeFile.set("SMEcode"," ");
				// With realUpdate false, nothing is written to the table and the status marks the
				// row as pending. A failed insert is recorded in the status line with lastError
				// instead of stopping the run.
				if(realUpdate){
					if (!employeeFile.insert()){
						statusString=statusString+"Cannot insert " + employeeFile.name() + " error = "+employeeFile.lastError()+" :\n";
					}else{
						statusString=statusString+"Update:\n";
					}		
				} else {
					statusString=statusString+"wait for change to Update:\n";
				}
				resultFile.writeBytes(statusString );
			}
			oneLine=file1.readLine();
		}
		System.out.println("ZUpdateDistributorEmployee" + " Upload Success!!!....");
		} finally {
			try {
				file1.close();
			} finally {
				if (resultFile != null) {
					resultFile.close();
				}
			}
		}
	}

	ZUpdateDistributorEmployee(String companyCodeInput,boolean realUpdate, String csvFileName, String outFileName)
	throws Exception
	{
		readAndWriteFile(companyCodeInput, realUpdate, csvFileName , outFileName);
		
	}
	public static void main(String[] val)
	throws Exception
	{
		String date = DateInfo.sysDate();
		// Exceptions from the load are printed here and not rethrown, so main returns normally
		// even when a line fails.
		try {
			new ZUpdateDistributorEmployee("070",true,"/c/rte/bl/adc/ICBC_Employee.csv","/tmp/ude_out_"+date+".txt");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
