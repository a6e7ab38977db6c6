/*
 * Makes a spreadsheet by running Ex.sh with a generated name, then copies /tmp/<name>tmp.xls into
 * a MasicOutputStream target named "<name>@claimapp". execute, main and the package constructor
 * all reach the same searchData call. Names are "excel" plus the current time in milliseconds.
 * execute reports the outcome in a Result, while main and the constructor only print errors.
 */
package rte.bl.adc.report;

import java.io.RandomAccessFile;
import java.util.Calendar;

import manit.MasicOutputStream;
import manit.rte.Result;
import manit.rte.Task;

import utility.cfile.CFile;

public class ExcelReport implements Task {

public Result execute(Object inputData) {
    String namefin = "";
    try {
        System.out.println("execute --> ExcelReport()");
        String[] data = (String[])inputData;
        String user = "ZMakeExcel";

       
	// Two calls in the same millisecond would get the same file name.
	String timeStamp = Long.toString(Calendar.getInstance().getTimeInMillis());
        String fileName = "excel"+timeStamp;
	System.out.println("fileName --> "+fileName);
        searchData( fileName );
        System.out.println("end call searchData");        
        namefin = fileName;
    }
    catch (Exception e) {
        // On failure the Result carries the exception message and code -1 instead of a file name.
        return new Result(e.getMessage(),-1);
    }
    // On success the Result carries the base file name, without the "@claimapp" suffix, and code
    // 0.
    return new Result(namefin,0);
}

public static void main (String arg[]) {
    try {
        String timeStamp = Long.toString(Calendar.getInstance().getTimeInMillis());
        String fileName = "excel"+timeStamp;
        
        new ExcelReport(fileName);            
    }
    catch (Exception ex) {
        System.out.println("err.. "+ex.getMessage());
    }
}

/**
 * Does no work; reports are produced through execute.
 */
public ExcelReport() {
}

ExcelReport(String fileName){        
    try {
        searchData( fileName);
    }
    catch (Exception ex) {
        System.out.println("err.. "+ex.getMessage());
    }
}

void searchData(String fileName) throws Exception {
   String user = "ZMakeExcel";

	System.out.println("fileName --> "+fileName);

   // The script's output is merged and discarded, and waitFor keeps the temp file from being read
   // before the script ends; a nonzero exit throws before any file is opened.
   int exit = new ProcessBuilder("/c/rte/bl/adc/report/Ex.sh", fileName).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
   if (exit != 0) throw new Exception("Ex.sh exited with " + exit);

   int len = 1024;
   byte[] buf = new byte[len];
   int num = 0;

   MasicOutputStream out = null;
   // Opened before the try, so if the temp file is missing nothing is built and nothing needs
   // closing.
   RandomAccessFile in = new RandomAccessFile("/tmp/"+fileName+"tmp.xls","r");
   try {
   System.out.println("1 namefin = /tmp/"+fileName+"tmp.xls");
   System.out.println("1 namefin = /tmp/"+fileName+"tmp.xls");


   CFile.build(fileName + "@claimapp");
   out = new MasicOutputStream(fileName + "@claimapp");

   System.out.println("2 namefin = /tmp/"+fileName+"tmp.xls");            

   // Copy the generated spreadsheet into the output stream
   boolean eof = true;
   // Copies in 1024-byte chunks until read returns -1 at end of file; continue goes back to the
   // loop test, which then stops.
   while (eof) {
        System.out.println("test ..1");
        num = in.read(buf);
        System.out.println("test ..2");
        if (num <= 0) {
                eof = false;
                continue;
        }
        System.out.println("test ..3  num = "+num);
        // Writing only num bytes keeps the last, shorter chunk from being padded with stale buffer
        // bytes.
        out.write(buf,0,num);
        System.out.println("test ..4");
   }
   } finally {
        // The nested finally still closes the input file if closing the output throws.
        try {
             if (out != null) out.close();
        } finally {
             in.close();
        }
   }

   System.out.println("call program..3");

   System.out.println("end call ExcelReport");

}
}
