/*
 * For each colon-separated input line, removes double quotes from the first field, trims it, and
 * looks it up as a key in nbapplication. On a match it writes the key and its application number;
 * lines with no match are dropped. The constructor runs this for two fixed input files and names
 * each output after the system date.
 */
package rte.bl.adc;

import java.io.RandomAccessFile;

import manit.Masic;
import manit.Mrecord;

import utility.support.DateInfo;

class
ZMatchTempPolicytoApp
{

void
readAndWriteFile(String bt, String inFilename, String outFilename)
throws Exception{

	Mrecord	nbApplication	= Masic.opens("nbapplication@cbranch");

	RandomAccessFile	fa		= new RandomAccessFile(inFilename, "r");
	RandomAccessFile	fa_o	= new RandomAccessFile(outFilename, "rw");
	// Truncates any existing output so each run starts from an empty file.
	fa_o.setLength(0);

	fa_o.writeBytes("TempPolicy No: Application No:" + "\n"); 

	String				oneLine	= null;
	// RandomAccessFile.readLine turns each byte into one character, with no charset decoding.
	while((oneLine = fa.readLine()) != null){
		String[]	record	= oneLine.split(":");
		record[0] = record[0].replace('"',' ');
		record[0] = record[0].trim();

		if(nbApplication.equal(record[0]))
			fa_o.writeBytes(
				  record[0]
				+ ":"
				+ nbApplication.get("applicationNo")
				+ ":" + "\n");
	}
	System.out.println("ZMatchTempPolicytoApp Success!!!....");
// Launches an external program on the output before the files are closed.
Runtime.getRuntime().exec("openoffice.org3 -calc " + outFilename);
	fa.close();
	fa_o.close();
}

ZMatchTempPolicytoApp()
throws Exception{

	String today = DateInfo.sysDate();
	readAndWriteFile("025",
			"/c/rte/bl/adc/tmp_pol_cl.csv",
			"/tmp/tmp_pol_cl" + today + ".txt");

	readAndWriteFile("025",
			"/c/rte/bl/adc/tmp_pol_ol.csv",
			"/tmp/tmp_pol_ol" + today + ".txt");
}

public static void
main(String[] args)
throws Exception{


	try{
		new ZMatchTempPolicytoApp();
	}catch(Exception e){
		e.printStackTrace();
	}

}


}
