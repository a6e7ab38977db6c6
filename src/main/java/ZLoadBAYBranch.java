/*
 * Updates bankbranch@adc from bayBranch.txt in the working directory. Each line's fields,
 * separated by | or ;, give a branch id, a name and six address parts, which are written to the
 * record keyed by 025 and the padded id. Ids that are not found are only reported.
 */
import java.io.RandomAccessFile;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

class ZLoadBAYBranch {  

	ZLoadBAYBranch(){} 
	
	  public static void main(String[] argc) {    
		  try{
			  Mrecord bankbrunch = CFile.opens("bankbranch@adc");
			  String file = "bayBranch.txt";
			  RandomAccessFile d1 = new RandomAccessFile(file,"r");
			  String str = d1.readLine();
			  // A line with fewer than eight fields throws, and the catch ends the whole run at
			  // that line.
			  while(str!=null){
				 String[] str1 =  str.replace('|', ';').split(";");
				 
				 // M.setlen fits the id to three characters for the key, and the stored name drops
				 // the first four characters of field 1.
				 String branchID = M.setlen(str1[0],3);
				 String branchName = str1[1].substring(4);
				 
				 if(bankbrunch.equal("025" + branchID)){
					bankbrunch.set("bankBranchName", branchName);
					bankbrunch.set("address"  , str1[2].trim());
					bankbrunch.set("street"   , str1[3].trim());
					bankbrunch.set("tumbon"   , str1[4].trim());
					bankbrunch.set("amphur"   , str1[5].trim());
					bankbrunch.set("province" , str1[6].trim());
					bankbrunch.set("zipCode"  , str1[7].trim());
					bankbrunch.update();
					System.out.println("****** update:" + branchID +":"+ str1[1]);
				 }else
					 System.out.println("=============Not Found============" + branchID);
				 
				 str = d1.readLine();
			  }
			  
		  }catch(Exception e){
			  System.out.println("Error" + ":" + e.getMessage());
		  }
	  }
}
