/*
 * Reads policy numbers from /tmp/policy.txt and writes, for each, the policy, its formatted master
 * effective date and characters 4 to 8 of the raw date to effDate.csv.
 */
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import utility.support.DateInfo;

class ZGetIssueDate{
	
	public static void main(String arg[]){
		try(RandomAccessFile reader=new RandomAccessFile("/tmp/policy.txt","r");
			FileOutputStream out=new FileOutputStream("effDate.csv")){
			Masic.opens("bankmovement@adc");
			Masic.opens("bankmaster@adc");
			Masic.opens("nbapplication@cbranch");
			Mrecord m=Masic.opens("ordmast@mstpolicy");
			String s=reader.readLine();
			String today,month,year;
			while(s!=null){
				// A policy missing from ordmast still gets a row built from the eight-zero
				// default, which also gives substring(4,8) enough characters.
				today=month=year="00000000";
					if(m.equal(s.trim())){
						today=m.get("effectiveDate");
					}
					
					out.write(M.utos(s.trim()+"|"+DateInfo.formatDate(1,today)+"|"+today.substring(4,8)+"\r\n"));
				s=reader.readLine();
			}
		}catch(Exception e){
			System.out.println("Error:"+e.getMessage());
		}
	}
}
