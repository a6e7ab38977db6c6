/*
 * Reassigns sales IDs on master policy records and removes some department-12 remarks, driven by
 * two pipe-delimited text files. The constructor opens the record files, turns the distributor
 * file into 'salesID:distributor-key' pairs, then reads the application file line by line. Each
 * data line, with '|' turned into ':', goes to processMaster or processApplication according to
 * markers in the line. Both methods share the record handles held in fields, and
 * processApplication opens three more on first use; the constructor's finally block closes them.
 */
package rte.bl.adc;

import java.io.RandomAccessFile;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

class ReturnTransBranch{
	
	public static void main(String[] argv){
		new ReturnTransBranch("00147");
	}
	
	/**
	 * Record handles shared by the constructor and both process methods; processMaster needs
	 * ordmst, distrb and remmst already opened by the constructor.
	 */
	Mrecord clsbrn;
	Mrecord distrb;
	Mrecord nbappl;
	Mrecord appln;
	Mrecord ordmst;
	Mrecord bnkbrn;
	Mrecord remmst;
	Mrecord comunw;
	Mrecord jobunw;
	Mrecord movsal;
	Mrecord bankmm;
	Mrecord bnktrn;
	

	ReturnTransBranch(String pth){
		RandomAccessFile disFile = null;
		RandomAccessFile appFile = null;
		try{
			clsbrn = CFile.opens("closebranch@adc");
			distrb = CFile.opens("distributor@cunderwrite");
			ordmst = CFile.opens("ordmast@mstpolicy");
			remmst = CFile.opens("remark@mstpolicy");
			
			String disLine = "";
			// start(3) must succeed before any text is read; a false return throws into the catch
			// below, so neither text file is opened.
			if (!distrb.start(3)){
				throw new Exception("process>distributor@cunderwrite cannot start(4) Error "+distrb.lastError() );
			}
			disFile = new RandomAccessFile("/logfile/banca/Detail_Distributor25570425_00900_00106.txt","r");
			// The first line is a header and is only printed; an empty file makes readLine return
			// null, the replace throws, and the run ends in the catch.
			disLine = (disFile.readLine()).replace('|',':');
			System.out.println("disLine:"+disLine);
			String[] saleid = null;
			String distributor ="";
			disLine = disFile.readLine();
			while (disLine != null){
				System.out.println("disLine:"+disLine);
				saleid = disLine.replace('|',':').split(":");
				// Keeps fields 2 and 4 of each line as one entry ended by ';', so 'a|b|S01|c|D9'
				// adds 'S01:D9;'; a line with fewer than five fields throws and ends the whole
				// run.
				distributor = distributor + saleid[2] +":"+saleid[4] + ";";
				disLine = disFile.readLine();
			}
			// split drops the empty entry after the final ';', so there is one pair per data line;
			// with no data lines sales holds one empty string.
			String[] sales = distributor.split(";");
			String appLine = "";
			appFile = new RandomAccessFile("/logfile/banca/Detail_Applicationi25570425_00900_00106.txt","r");
			appLine = (appFile.readLine()).replace('|',':');
			appLine = appFile.readLine();
			while (appLine != null){
				System.out.println("appLine = "+appLine.replace('|',':'));
				// Markers may occur anywhere in the line, and 'M:M' is tested first, so a line
				// holding both goes to processMaster; 'R:C' lines are only logged.
				if (appLine.replace('|',':').indexOf("M:M")>=0){ //Master
					System.out.println("processMaster....");
					processMaster(clsbrn.get("bankCode"),appLine.replace('|',':'),sales,pth);
				}else if (appLine.replace('|',':').indexOf("R:C")>=0){
					System.out.println("No Update....");
				}else{
					System.out.println("processApplication....");
					processApplication(clsbrn.get("bankCode"),appLine.replace('|',':'),sales,pth);
				}
				appLine = appFile.readLine();
			}
			System.out.println("ReturnTransBranch Complete!!");
		}catch(Exception e){
			System.out.println("ReturnTransBranch error = "+e.getMessage());
			e.printStackTrace();
		}finally{
			try{
				if (disFile != null) disFile.close();
				if (appFile != null) appFile.close();
			}catch(Exception ce){
				ce.printStackTrace();
			}
			// Record handles are closed in their own try block, so a failure closing a text file
			// does not keep them open.
			try{
				if (clsbrn != null) clsbrn.close();
				if (distrb != null) distrb.close();
				if (nbappl != null) nbappl.close();
				if (bnkbrn != null) bnkbrn.close();
				if (ordmst != null) ordmst.close();
				if (remmst != null) remmst.close();
				if (movsal != null) movsal.close();
				if (bankmm != null) bankmm.close();
			}catch(Exception ce){
				ce.printStackTrace();
			}
		}
	}

	/**
	 * Field 2 of the line is the ordmst key. For each pair whose first part equals the record's
	 * salesID, the distributor found by the second part supplies the new salesID; a failed update
	 * throws and stops the remaining lines.
	 */
	void processMaster(String bankcode,String appLine,String[] sales,String pth)throws Exception{
		String[] appmr = appLine.split(":");
		if (!ordmst.equal(appmr[2])){
			System.out.println("ReturnTransBranch "+ordmst.name()+" not found "+ appmr[2]);
			return ;
		}else{
			System.out.println("ReturnTransBranch "+ordmst.name()+" found"+
									" policyNo:"+ordmst.get("policyNo")+
									" salesID:"+ordmst.get("salesID")+
									" nbapp salesID:"+appmr[2]);
			for (int i = 0; i < sales.length; i++){
				System.out.println("ReturnTransBranch String "+"salesID["+i+"]:"+sales[i]);
				String[] s = sales[i].split(":");
				if (ordmst.get("salesID").compareTo(s[0])==0){
					if (distrb.equal(s[1])){
						System.out.println("ReturnTransBranch "+ordmst.name()+
																	" change salesID:"+ordmst.get("salesID")+" to "+distrb.get("salesID"));
						ordmst.set("salesID",distrb.get("salesID"));
						if (!ordmst.update())
							throw new Exception ("ReturnTransBranch >> ordmast@mstpolicy cannot Update PolicyNo"+
								ordmst.get("policyNo") +
								" salesID "+distrb.get("salesID")+
								" Error " + ordmst.lastError());
					}else{
						System.out.println("ReturnTransBranch "+distrb.name()+" not found "+s[1]);
					}
					
				}
			}
			
			//remark
			System.out.println("ReturnTransBranch "+remmst.name()+" equalGreat"+ordmst.get("policyNo")+"12"+remmst.equalGreat(ordmst.get("policyNo")+"12"));
			// The scan starts at the first remark at or after policyNo+'12' and stops at the first
			// record of another policy or department.
			for (boolean ok = remmst.equalGreat(ordmst.get("policyNo")+"12"); ok; ok = remmst.next()){
				if (!(remmst.get("policyNo").compareTo(ordmst.get("policyNo"))==0)) break;
				if (!(remmst.get("department").compareTo("12")==0)) break;
				// Remarks whose message lacks the text produced by M.stou are only logged; those
				// containing it are deleted.
				if (remmst.get("message").indexOf(manit.M.stou("»Ô´ÊÒ¢Ò"))<0){
					System.out.println("ReturnTransBranch "+remmst.name()+" found"+
									" policyNo:"+remmst.get("policyNo")+
									" department:"+remmst.get("department")+
									" sequence:"+remmst.get("sequence")+
									" don't about Close Branch");
				}else{
					System.out.println("ReturnTransBranch "+remmst.name()+" found"+
									" policyNo:"+remmst.get("policyNo")+
									" department:"+remmst.get("department")+
									" sequence:"+remmst.get("sequence")+" message:"+remmst.get("message"));
								
						System.out.println("ReturnTransBranch "+remmst.name()+" found"+
									" policyNo:"+remmst.get("policyNo")+
									" department:"+remmst.get("department")+
									" sequence:"+remmst.get("sequence"));
					
					remmst.delete();
				}
			}
		}
		
	}

	/**
	 * Opens its three record files on the first call and keeps them for later lines. Fields 1 and
	 * 2 must match the applicationNo and policyNo of the record found by field 0, otherwise the
	 * line is logged and skipped.
	 */
	void processApplication(String bankcode,String appLine,String[] sales,String pth)throws Exception{
		if (nbappl == null) nbappl = CFile.opens("nbapplication@cbranch");
		if (movsal == null) movsal = CFile.opens("movesale@adc");
		if (bankmm == null) bankmm = CFile.opens("bankmovement@adc");
		
		
		String[] appmr = appLine.split(":");
		if (!nbappl.equal(appmr[0])){
			System.out.println(nbappl.name()+" not found tempPolicyNo "+appmr[0]);
			return ;
		}else{
			if (!(nbappl.get("applicationNo").compareTo(appmr[1])==0)){
				System.out.println(nbappl.name()+" not found applicationNo "+appmr[1]);
				return ;
			}else if (!(nbappl.get("policyNo").compareTo(appmr[2])==0)){
				System.out.println(nbappl.name()+" not found policyNo "+appmr[2]);
				return ;
			}else{
				
			}	
			
				
		}
	}
	
}
