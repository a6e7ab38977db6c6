/*
 * Lists the deliveries for one branch between two receive dates whose policy number has an
 * application record, as "PolicyNo;ReceiveDate;ReceiveAt" lines under a header line. main writes
 * each line to flpresponse.txt, followed by a newline. result reads the branch code from a[0] and
 * the start and end dates from a[2] and a[3], so the array needs at least four elements.
 */
package rte.bl.adc.bay;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class RteFLPResponse extends Mrte{
	public static void main(String[] as){
		try{
			FileOutputStream fout;
			Vector v = (Vector)new RteFLPResponse().result(as);
			fout = new FileOutputStream("flpresponse.txt");
			try{
				for (int i=0;i<v.size();i++){
					fout.write(v.get(i).toString().getBytes());
					fout.write('\n');
				}
			}finally{
				fout.close();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public boolean paramOK(Object o){
		return CheckParam.checkStringArray(o,0);	
	}
	public Object result(Object o)throws Exception{
		String []a = (String[])o;
		String bay = a[0];
		String mm = a[1];
		String startDate= a[2];
		String endDate = a[3];
		Mrecord f = CFile.opens("adc","delivery");
		Mrecord g = CFile.opens("cbranch","nbapplication");
		// Application key index 3 is searched by policy number.
		g.start(3);
		f.start(2);
		BankAssure.codeOfBranch(bay);
		String ss = bay+startDate;
		String ee = bay+endDate;
		Vector v = new Vector();
		v.add("PolicyNo;ReceiveDate;ReceiveAt");
		// The scan stops once branch plus receive date sorts after branch plus endDate, so endDate
		// itself is included.
		for (boolean c=f.equalGreat(ss);c && 
				M.cmps(f.get("branch")+f.get("receiveDate"),ee)<=0;c=f.next()){
			if (g.equal(f.get("policyNo"))){
				v.add(f.get("policyNo")+";"+f.get("receiveDate")+";"+f.get("viaAdr"));
			}
		}
		return v;
	}
}
