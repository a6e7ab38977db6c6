/*
 * Maps each reference line in the audit file to an application number, looking it up in
 * nbapplication under index 3 and writing "applicationNo|reference" rows to refPol.csv.
 */
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import manit.M;
import manit.Masic;
import manit.Mrecord;

class ZGetApplicationNo{
	
	public static void main(String arg[]){
		RandomAccessFile reader=null;
		FileOutputStream out=null;
		try{
			reader=new RandomAccessFile("/c/rte/bl/adc/audit/reference.txt","r");
			out=new FileOutputStream("refPol.csv");
			Mrecord nb=Masic.opens("nbapplication@cbranch");
			nb.start(3);
			String s=reader.readLine();
			while(s!=null){
				if(nb.equal(s.trim())){
					out.write(M.utos(nb.get("applicationNo")+"|"+s+"\r\n"));
				}else{
					// Unmatched references are written in both columns, so the output has one row
					// per input line.
					out.write(M.utos(s+"|"+s+"\r\n"));
				}
				s=reader.readLine();
			}
		}catch(Exception e){
			System.out.println("Error:"+e.getMessage());
		}finally{
			try{ if(reader!=null) reader.close(); }catch(Exception e){}
			try{ if(out!=null) out.close(); }catch(Exception e){}
		}
	}
	
}
