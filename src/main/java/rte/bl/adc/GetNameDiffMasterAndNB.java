/*
 * Writes a pipe-delimited report to /tmp/getName.txt: a header row first, then rows for ADC-branch
 * daily records from two fixed months. A row appears where the master-file name differs from the
 * new-business insured name. Bank MRTA plans take nameID from cert@mortgage and other plans from
 * ordmast@mstpolicy, and nameID then gives the name in name@mstperson. The constructor runs
 * printHeader, then search, then flush and close.
 */
package rte.bl.adc;

import insure.PlanType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.Branch;

public class GetNameDiffMasterAndNB {

	public static void main(String[] args) throws Exception{
		
		new GetNameDiffMasterAndNB();
	}
	
	GetNameDiffMasterAndNB() throws Exception{
		
		File output = new File("/tmp/getName.txt");
		if(!output.exists())
			output.createNewFile();
		FileOutputStream out = new FileOutputStream(output);
		// The header's twelve columns must stay in the same order as the rteData arrays in search.
		printHeader(out);	
		
		search(out);	
		out.flush();
		out.close();

		System.out.println("------------------------------------------------  ");
	}
	
	void printHeader(FileOutputStream output)throws IOException {
		String[] text = {M.stou("YYYYMM"),M.stou("|tempPolicyNo"),M.stou("|planCode"),M.stou("|policyDate"),M.stou("|policyNo"),
				M.stou("|name_NB"),M.stou("|name_MASTER"),M.stou("|branch"),M.stou("|nameID"),M.stou("|newPolicyNo_MASTER"),
				M.stou("|newPlan_MASTER"),M.stou("|tempPolicyNo_nbIns")};
		for( int i = 0 ; i < text.length ; i++){
			output.write(text[i].getBytes());	
		}
		output.write("\n".getBytes());
	}
	
	 /**
	  * Same membership test as in GetEffectiveDate; search does not call it.
	  */
	 public boolean isConsumerFinaceMigration(String planCode){
	    	String[] plans = PlanType.CONSUMER_FINANCE_MIGRATION_PLAN;
	    	for(String p:plans)
	    		if(p.equals(planCode))
	    			return true;
	    	return false;
	    }
	
	public void search(FileOutputStream output) throws Exception{
		// Each month names a daily file, for example "daily256111@cunderwrite".
		String[] yyyymm = {"256111","256112"};
		Mrecord ord = CFile.opens("ordmast@mstpolicy");
		// Two handles on one file: ord is looked up by policyNo, while ord1, after start(1), is
		// scanned by nameID, so one walk never moves the other's position.
		Mrecord ord1 = CFile.opens("ordmast@mstpolicy");
		ord1.start(1);	
		Mrecord cert = CFile.opens("cert@mortgage");
		// cert is looked up by planCode+policyNo; cert1, after start(1), is scanned by nameID.
		Mrecord cert1 = CFile.opens("cert@mortgage");
		cert1.start(1);
		Mrecord nb3 = CFile.opens("nbapplication@cbranch");
		// After start(3), nb3 is looked up by policyNo to reach the temporary policy number.
		nb3.start(3);
		Mrecord name = CFile.opens("name@mstperson");
		Mrecord nbis = CFile.opens("nbinsured@cbranch");
		// nbis is looked up by tempPolicyNo; nbis1, after start(1), is scanned by lastName.
		Mrecord nbis1 = CFile.opens("nbinsured@cbranch");
		nbis1.start(1);
		
		String	tempPolicyNo = "",policyDate = "";
		boolean ok;

		for(int i=0; i < yyyymm.length ; i++){
			boolean ok1 = false;
			
			System.out.println("yyyymm[i] :"+yyyymm[i]);
			Mrecord daily = CFile.opens("daily"+yyyymm[i]+"@cunderwrite");
			for(ok = daily.first(); ok ; ok = daily.next()){
				String nameMaster ="", nameNB = "", nameID="", newNameID ="";
				String key = "";
				// Both lists are rebuilt for each daily record and share indexes: plan_diff.get(j)
				// belongs to policyNo_diff.get(j).
				ArrayList<String> policyNo_diff = new ArrayList<String>();
				ArrayList<String> plan_diff = new ArrayList<String>();
				String lName = "",tempPolicyNo_nbins = "", fName ="";
				String planCode = daily.get("planCode");
				String policyNo = daily.get("policyNo");
				 policyDate =daily.get("policyDate");
				 String branch = daily.get("branch");
				 boolean isNameID = false;
				if(Branch.isADC(branch)){						
					int index = 0;
					if(PlanType.isBankMRTA(planCode)){
						// The certificate key is plan code followed by policy number, for example
						// "AB" + "123" gives "AB123".
						key = planCode+policyNo;
						if(cert.equal(key)){
							nameID = cert.get("nameID");
							newNameID = cert.get("nameID");
							// other certificates held by the same person
							for(ok1 = cert1.equalGreat(nameID); ok1 && cert1.get("nameID").compareTo(nameID) == 0; ok1 = cert1.next()){
								if(cert1.get("certNo").compareTo(policyNo) !=0){
									policyNo_diff.add(index,cert1.get("certNo"));
									// For certificates, the second column stores cert1's
									// "policyNo" field, not a plan code.
									plan_diff.add(index, cert1.get("policyNo"));
									isNameID = true;
									index++;
								}
							}
						}else{
							// A daily record with no master record writes no row.
							continue;
						}
					
					}else{
						if(ord.equal(policyNo)){
							nameID = ord.get("nameID");
							newNameID = ord.get("nameID");
							// other policies held by the same person
							for(ok1 = ord1.equalGreat(nameID); ok1 && ord1.get("nameID").compareTo(nameID) == 0; ok1 = ord1.next()){
								if(ord1.get("policyNo").compareTo(policyNo) !=0){
									policyNo_diff.add(index, ord1.get("policyNo"));
									plan_diff.add(index, ord1.get("planCode"));
									isNameID = true;
									index++;
								}
							}
						}else{
							continue;
						}
					}
					  System.out.println("policyNo :"+policyNo+" | "+planCode);
				     // A blank nameID leaves nameMaster and lName empty.
				     if(nameID.trim().length() !=0 ){
				    	 if(name.equal(nameID)){
				    		 nameMaster = name.get("firstName")+" "+name.get("lastName");
				    		 lName = name.get("lastName");
						  }
				     }
					  
				      // The last-name search runs only when the person holds no other policy;
				      // among insured rows with the same full name, the last one scanned sets
				      // tempPolicyNo_nbins.
				      if(!isNameID){
				    	  if(nbis1.equal(lName)){
					    	 for(ok1 = nbis1.equalGreat(lName); ok1 && nbis1.get("lastName").compareTo(lName) == 0; ok1 = nbis1.next()){
								  String fullName = nbis1.get("firstName")+" "+nbis1.get("lastName");
									 if(nameMaster.trim().compareTo(fullName.trim()) == 0){
										 tempPolicyNo_nbins = nbis1.get("tempPolicyNo");
									 }
					    	 }
			    	     }
			    	  }
					// Reset so a value from the previous daily record cannot leak into this row.
					tempPolicyNo = "";
					
					if(nb3.equal(policyNo)){
						tempPolicyNo = nb3.get("tempPolicyNo");
						if(nbis.equal(tempPolicyNo)){								
							nameNB = nbis.get("firstName")+" "+nbis.get("lastName");
						}
				
						// Names are compared after trimming; if no insured row is found, nameNB
						// stays empty and any non-empty master name counts as different.
						if(nameMaster.trim().compareTo(nameNB.trim()) !=0 ){							
							System.out.println("name :"+nameNB+"  |  "+nameMaster);
							System.out.println("tempPolicyNo :"+tempPolicyNo);
							if(policyNo_diff.size() > 0){
								for( int j = 0 ; j < policyNo_diff.size() ; j++){
										// One row per other policy held by the same nameID.
										String[] rteData = {yyyymm[i],"|"+tempPolicyNo,"|"+planCode,"|"+policyDate,"|"+policyNo,"|"+nameNB,"|"+nameMaster,"|"+branch,
											"|"+newNameID,"|"+policyNo_diff.get(j),"|"+plan_diff.get(j),"|"+tempPolicyNo_nbins};
									for ( int x = 0 ; x < rteData.length ; x++){
										output.write(rteData[x].getBytes());	
									}
									output.write("\n".getBytes());

								}
							}else{
								// With no other policies, the two policy and plan columns are
								// written empty so each row keeps twelve fields.
								String[] rteData = {yyyymm[i],"|"+tempPolicyNo,"|"+planCode,"|"+policyDate,"|"+policyNo,"|"+nameNB,"|"+nameMaster,"|"+branch,
										"|"+newNameID,"|","|","|"+tempPolicyNo_nbins};

								for ( int x = 0 ; x < rteData.length ; x++){
									output.write(rteData[x].getBytes());	
								}
								output.write("\n".getBytes());
								
							}		
						}
					
					}
				
				
				}
			}
		
		
			// Each month's daily file is closed before the next one opens; the shared handles stay
			// open until both months finish.
			daily.close();
		}
		ord.close();
		ord1.close();
		cert.close();
		cert1.close();
		nb3.close();
		name.close();
		nbis.close();
		nbis1.close();

             
	}
	

}
