/*
 * Runs as a Task that has an external shell script produce a file under /tmp and then copies that
 * file into a Masic output store. execute unpacks the parameters and calls MoveFile, which runs
 * the script and waits for it. It then calls outFileByMasic and deletes the temporary file. The
 * timestamp in the time field ties the temporary name to the stored name, and the stored name is
 * returned in the Result.
 */
package rte.bl.adc.report;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Calendar;

import manit.MasicOutputStream;
import manit.rte.Result;
import manit.rte.Task;

public class MoveFile implements Task{
	String fileName = "";
	public Result execute(Object param) {

		try {
			System.out.println("execute --> MoveFile()");
			// The parameters are the class name, the file extension and any further values for the
			// script.
			String sParam[] = (String[])param;

			if (sParam.length < 2)
				return new Result("Invalid value of key", 1);

			String parameter = "";
			// The extra values are each followed by a colon, so {"C", ".xls", "A", "B"} gives
			// "A:B:".
			for (int i = 2; i < sParam.length; i++) {
				parameter += sParam[i] + ":";
			}

			System.out.println("anon 11/12/2555 parameter = ***" + parameter + "***");
			MoveFile(sParam[0], sParam[1],parameter);
			System.out.println("ok --> ");

		} catch (Exception e) {
			return new Result(e.getMessage(), -1);
		}
		// MoveFile rethrows its failures, so a failed copy returns code -1 above. The script's exit
		// status is not checked, so a script that writes no file still gives code 0 and an empty name.
		return new Result(fileName, 0);
	}
	String time = "";

	public void MoveFile(String className, String dotName, String parameter) {
		try {
			System.out.println(" --> MoveFile()");
			// The millisecond timestamp is stored in a field because outFileByMasic reuses it in
			// the stored name, so it must be set before that call.
			time = Long.toString(Calendar.getInstance().getTimeInMillis());
			String classCopy = className;
			String fileNameExcel = "/tmp/exceltmp" + time + dotName;
			System.out.println(" --> MoveFile() className = " + classCopy);
			System.out.println(" --> MoveFile() fileNameExcel = " + fileNameExcel);
			System.out.println(" --> MoveFile() parameter = " + parameter);
			
			if( parameter.trim().length() != 0)
			{
				System.out.println(" --> MoveFile() exec --> /c/rte/bl/adc/report/Ex2.sh " + classCopy + " " + fileNameExcel + ":" + parameter);			

				// The script gets the class name plus one argument joining the temporary path and
				// the parameters with ':'. Its output is discarded, and waitFor blocks until the
				// script finishes.
				new ProcessBuilder("/c/rte/bl/adc/report/Ex2.sh", classCopy, fileNameExcel + ":" + parameter).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
			}
			else
			{
				System.out.println(" --> MoveFile() exec --> /c/rte/bl/adc/report/Ex2.sh " + classCopy + " " + fileNameExcel);			
				new ProcessBuilder("/c/rte/bl/adc/report/Ex2.sh", classCopy, fileNameExcel).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();							
			}
			System.out.println("MoveFile..1");
			
			fileName = outFileByMasic(fileNameExcel, dotName);
			new File(fileNameExcel).delete();
			
			System.out.println("MoveFile..2");
		} catch (Exception e) {
			e.printStackTrace(System.out);
			// Wrapping the failure in an unchecked exception lets execute turn it into result code
			// -1.
			throw new RuntimeException(e);
		}
	}
	public String outFileByMasic(String fileNameExcel, String dotName) throws Exception {
		String type = "";


		System.out.println("outFileByMasic..1 fileNameExcel = " + fileNameExcel);

		File file = new File(fileNameExcel);
		// Any extension other than .xls, .txt or .zip leaves the type empty, giving a name like
		// "1700000000000@bancaapp".
		if(dotName.compareTo(".xls")==0)
		{
			type = "excel";
		}
		else if(dotName.compareTo(".txt")==0)
		{
			type = "text";
		}
		else if(dotName.compareTo(".zip")==0)
		{
			type = "zip";
		}
		// If the script created no file, the empty name is returned and nothing is written to the
		// store.
		if (!file.exists())
			return "";

		System.out.println("outFileByMasic..2");
		System.out.println("outFileByMasic..2 - 1 file = " + file);
		RandomAccessFile inFile = new RandomAccessFile(file, "r");
		System.out.println("outFileByMasic..3");
		

				MasicOutputStream outFile = new MasicOutputStream(type + time + "@bancaapp");
		System.out.println("outFileByMasic..4");
		boolean check = true;
		int num = 0;
		byte b[] = new byte[1024];
		System.out.println("outFileByMasic..5");
		// Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read
		// each time.
		while (check) {

			num = inFile.read(b);
			System.out.println("Number of byte : " + num);
			if (num == -1) {
				check = false;
				break;
			}
			outFile.write(b, 0, num);
		}

		inFile.close();
		outFile.close();
		System.out.println("Write by masic success");
		return type + time + "@bancaapp";
	}
	public String getFileName() {
		return fileName;
	}

}
