/*
 * Runs a report class in a separate JVM and returns its output as text. The array passed to result
 * names the class in element 0, and the remaining elements become that program's arguments. The
 * child is started as "java6" with a fixed classpath, and its stdout and stderr are read at the
 * same time to avoid a blocked pipe. A non-zero exit returns "error " plus the stderr text.
 * Otherwise, the caller gets the stdout text between the first "XYZ" and the first "ZYX".
 */
package rte.bl.adc.report;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import rte.Mrte;

public class ReportExecutor extends Mrte
{
    public boolean paramOK(Object o)
    {
        // result casts its argument to a String array, so callers are expected to pass only arrays
        // accepted here.
        return (o instanceof String []);
    }

    public Object result(Object o) throws Exception
    {
        String []sArr = (String[]) o;
        // An empty array gives a negative length here and throws before any check below.
        String []paramRE = new String[sArr.length-1];
        
        System.out.println("--- class ReportExecutor ---");
        System.out.println("length of sArr from Object parameter --> " + sArr.length );
        System.out.println("length of paramRE --> " + paramRE.length );
        System.out.println("show sArr[0] that Name of class that extend AbstractReportGenerator = " + sArr[0] );
       
        //copy sArr to paramRE
        for (int i=0; i<paramRE.length; i++)
        {
            paramRE[i] = sArr[i+1];
        }
        
        // Rejects a blank class name or one starting with "-", so element 0 cannot act as a JVM
        // option.
        if (sArr[0] == null || sArr[0].trim().length() == 0 || sArr[0].startsWith("-"))
            return "error invalid class name " + sArr[0];
        
        // For {"rte.bl.adc.report.PromotionCredit", "a:b:c"}, the command holds five entries:
        // java6, -classpath, the jar list, the class name and "a:b:c".
        String []command = new String[4 + paramRE.length];
        command[0] = "java6";
        command[1] = "-classpath";
        command[2] =
        "/c:/c:/c/manit/pdf/itext-2.0.1.jar:/c/utility/export/jxl.jar:" +
        "/c/utility/export/poi-3.7/poi-3.7-20101029.jar:" + 
        "/c/utility/export/poi-3.7/poi-ooxml-3.7-20101029.jar:" +
        "/c/utility/export/poi-3.7/poi-ooxml-schemas-3.7-20101029.jar";
        command[3] = sArr[0];
        
        //append parameter
        for (int i=0;i<paramRE.length;i++)
        command[4 + i] = paramRE[i];
        
        final Process process = Runtime.getRuntime().exec(command);
        // Closing the child's stdin means it sees end of input at once.
        process.getOutputStream().close();
        
        // A one-element array lets the anonymous thread hand its bytes back to this method.
        final byte errBytes[][] = new byte[1][];
        // stderr is drained on its own thread while this thread drains stdout, so a full buffer on
        // either pipe cannot stall the child.
        Thread errReader = new Thread()
        {
            public void run()
            {
                try
                {
                    errBytes[0] = readAll(process.getErrorStream());
                }
                catch (IOException e)
                {
                    errBytes[0] = new byte[0];
                }
            }
        };
        errReader.start();
        
        byte outBytes[] = readAll(process.getInputStream());
        // The join makes errBytes[0] safe to read below.
        errReader.join();
        
        // Waits for the child to end, since exitValue throws while the process is still running.
        process.waitFor();
                
        int exitValue = process.exitValue();
        System.out.println("Exit Value = " + exitValue);  

        if (process.exitValue() != 0)
        {	
            byte b[] = errBytes[0];
    
            // Bytes are decoded with the platform default charset.
            String errMsg = new String(b);           
            System.out.println("errMsg = " + errMsg );
            return "error " + errMsg;
        }
                   
        byte b[] = outBytes;
        
        // the report result is enclosed between the XYZ and ZYX markers
        String report  = new String(b);
        String tag1 = "XYZ";
        String tag2 = "ZYX";
        int p1 = report.indexOf(tag1);
        int p2 = report.indexOf(tag2);
        // For "logXYZdataZYX", p1 is 3 and p2 is 10, so "data" is returned. A missing ZYX, or a
        // ZYX that starts before XYZ ends, returns an error. "XYZZYX" returns an empty string.
        if (p1 < 0 || p2 < p1 + tag1.length())
            return "error report markers not found";
        String rep = report.substring(p1 + tag1.length(), p2);
        
        return rep;
    }    

    /**
     * Reads the stream to end of input in 4096-byte chunks and closes it even when a read fails.
     */
    private static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try
        {
            byte chunk[] = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1)
                buf.write(chunk, 0, n);
        }
        finally
        {
            in.close();
        }
        return buf.toByteArray();
    }
}
