/*
 * The first argument names a source .xls file, and each later argument has the form target:i:j....
 * For each one, the source is copied to the target with cp, the listed sheets are removed, and the
 * target is overwritten.
 */
package rte.bl.adc.bay.daily;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class CopyAndSplitExcel{
  
  public CopyAndSplitExcel(String[] arg ) {
  	try{
            FileInputStream fis;
            HSSFWorkbook workbook;
            FileOutputStream output;
            int last = arg.length-1;
            for(int k=0;k<last;k++){
                String[] index  = arg[k+1].split(":");
                // exec does not wait for cp to finish, so wait for the process to end before
                // reading the copy.
                Runtime.getRuntime().exec("cp "+arg[0]+" "+index[0]).waitFor();
                fis = new FileInputStream(index[0]);   
                workbook = new HSSFWorkbook(fis);
                // The input is closed before the same file is reopened for writing.
                fis.close();
                // Sheets are removed from the last listed index back, so "out.xls:1:3" drops sheet
                // 3 before sheet 1, and removing 1 first would shift the old sheet 3 down.
                for(int i=index.length-1;i>0;i--){
                    workbook.removeSheetAt(Integer.parseInt(index[i]));
                }
                output = new FileOutputStream(index[0]);
                workbook.write(output);
                output.close();
            }
      } catch(Exception e){
    		e.printStackTrace();
      }
  }
  
  public static void main( String[] args ) {
      new CopyAndSplitExcel(args);
  }
}
