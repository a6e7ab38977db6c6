/*
 * Writes pipe-delimited lines to four fixed report files under /tmp through one shared instance.
 * The instance is created when the class loads, and its constructor opens all four streams,
 * truncating existing files. If an open fails, the error is printed and the streams not yet opened
 * stay null.
 */
package rte.bl.adc;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import manit.M;

public class RptPremPlusTXT {
    private static RptPremPlusTXT instance = new RptPremPlusTXT();
    private FileOutputStream fSumCase;
    private FileOutputStream fSumCon;
    private FileOutputStream fSumCount;
    private FileOutputStream fDetCount;
    private RptPremPlusTXT(){
        try{
            fSumCase = new FileOutputStream("/tmp/case.txt"); 
            fSumCon = new FileOutputStream("/tmp/con.txt"); 
            fSumCount = new FileOutputStream("/tmp/sumCount.txt"); 
            fDetCount = new FileOutputStream("/tmp/detCount.txt"); 
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }
    }
    public static RptPremPlusTXT getInstance(){
        return instance;
    }
    /**
     * Each writer reopens its stream only when it is null, joins its arguments with '|', ends the
     * line with a newline, converts the text with M.utos and writes it straight to the file, so
     * writeCase("A","B") writes the line A|B.
     */
    public void writeCase(String str1,String str2) throws Exception {
            if(fSumCase == null) fSumCase = new FileOutputStream("/tmp/case.txt");
            fSumCase.write(M.utos(str1+"|"+str2+"\n"));
    }
    public void writeCon(String str1,String str2,String str3) throws Exception {
        if(fSumCon == null) fSumCon = new FileOutputStream("/tmp/con.txt");
        fSumCon.write(M.utos(str1+"|"+str2+"|"+str3+"\n"));
     }
    public void writeSumCount(String str1,String str2,String str3,String str4) throws Exception {
        if(fSumCount == null) fSumCount = new FileOutputStream("/tmp/sumCount.txt");
        fSumCount.write(M.utos(str1+"|"+str2+"|"+str3+"|"+str4+"\n"));
    }
    public void writeDetCount(String str1,String str2,String str3,String str4) throws Exception {
        if(fDetCount == null) fDetCount = new FileOutputStream("/tmp/detCount.txt");
        fDetCount.write(M.utos(str1+"|"+str2+"|"+str3+"|"+str4+"\n"));
     }
    
}
