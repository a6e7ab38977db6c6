/*
 * Writes each policy's delivery send date to /tmp/policyrc_ok.txt. The first eight characters of
 * each line in /tmp/policyrc.txt are looked up in nbapplication under index 3, then in delivery by
 * yymm plus applicationNo; a miss at either step leaves the date empty. Any exception prints a
 * message and exits with status 1.
 */
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.DateInfo;

public class ZGetPolicyDate{

	ZGetPolicyDate(){
		try{
			Mrecord nbapp = CFile.opens("nbapplication@cbranch");
			nbapp.start(3);
			
			Mrecord del = CFile.opens("delivery@adc");
			// delivery is looked up by the application's yymm+applicationNo
			FileOutputStream f=new FileOutputStream("/tmp/policyrc_ok.txt");
			RandomAccessFile r=new RandomAccessFile("/tmp/policyrc.txt","r");
			String s="";
			int countx=0;
			while((s=r.readLine())!=null){
				// A line shorter than eight characters throws here, ending the run through the
				// catch.
				String p=s.substring(0,8);
				String date="";
				// The delivery lookup runs only when the application is found, since its key comes
				// from that record.
				if(nbapp.equal(p) && del.equal(nbapp.get("yymm")+nbapp.get("applicationNo")))
					date=DateInfo.formatDate(1,del.get("sendDate"));
				f.write(M.utos(p+"|"+date+"\r\n"));
			}
			del.close();	
		}catch(Exception e){
			System.out.println("ZPolicyDate() error="+e.getMessage());
			System.exit(1);
		}
	}
	
	public static void main(String args[]){
		new ZGetPolicyDate();
	}

	
	
}
