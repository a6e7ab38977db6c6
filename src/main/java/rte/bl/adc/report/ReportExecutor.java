package rte.bl.adc.report;

import java.io.InputStream;

import rte.Mrte;

public class ReportExecutor extends Mrte
{
    public boolean paramOK(Object o)
    {
        return (o instanceof String []);
    }

    public Object result(Object o) throws Exception
    {
        String []sArr = (String[]) o;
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
        
        if (sArr[0] == null || sArr[0].trim().length() == 0 || sArr[0].startsWith("-"))
            return "error invalid class name " + sArr[0];
        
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
        
        Process process = Runtime.getRuntime().exec(command);
        
        process.waitFor();
                
        int exitValue = process.exitValue();
        System.out.println("Exit Value = " + exitValue);  

        if (process.exitValue() != 0)
        {	
            InputStream istr = process.getErrorStream();
    
            byte b[] = new byte[istr.available()];
    
            istr.read(b);    
    
            String errMsg = new String(b);           
            System.out.println("errMsg = " + errMsg );
            return "error " + errMsg;
        }
                   
        InputStream istr = process.getInputStream();
        byte b[] = new byte[istr.available()]; 
        istr.read(b);
        
        // the report result is enclosed between the XYZ and ZYX markers
        String report  = new String(b);
        String tag1 = "XYZ";
        String tag2 = "ZYX";
        int p1 = report.indexOf(tag1);
        int p2 = report.indexOf(tag2);
        String rep = report.substring(p1 + tag1.length(), p2);
        
        return rep;
    }    
}
