/*
 * Replaces a year's DSA target file with uploaded monthly targets. execute takes {bankCode, year,
 * list of rows}, and each row holds an employee code, a name and twelve monthly targets.
 * updateData opens dsatarget<year+543>@salesco with CFile.openbuild and deletes every existing
 * record. It then writes one record per employee per month, keyed by employee code plus month. The
 * position comes from scstruct@salesco and passes through positionDSA. Write failures are only
 * printed, so a run that throws nothing always returns status "S" with code 0.
 */
package rte.bl.adc.partnership;

import java.util.ArrayList;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class RteUploadNewIncTargetDSA  implements Task{
	public Result execute(Object o) {
		try {
			// array[0] is the bank code, array[1] the year as digits, and array[2] an ArrayList of
			// String[] rows.
			Object[] array = (Object[]) o;
			String bankCode = (String) array[0];
			String year = (String) array[1];
			
			
			
			ArrayList<String[]> list = (ArrayList<String[]>) array[2];
			return (new Result(updateData(bankCode, year,list),0));
			
			
		} catch (Exception e) {
			e.printStackTrace(System.out);
			return (new Result(e.getMessage(),1));
		}
	}

	private String updateData(String bankCode, String year,
			ArrayList<String[]> list)throws Exception {
		String status = "S";
		System.out.println("bankCode = "+bankCode);
		System.out.println("YEAR = "+year);
		int year543 = Integer.parseInt(year);
		// Adding 543 to the given year names the file, so "2024" opens dsatarget2567@salesco.
		int buddhistYear = year543+543;
		Mrecord dsatradeFile = CFile.openbuild("dsatarget"+buddhistYear+"@salesco");
		Mrecord scstruct = CFile.opens("scstruct@salesco");
		
		
		
		// Every existing record is removed first. Employees missing from the upload therefore lose
		// their targets for that year, and the update branch below is reached only when the same
		// employee code appears twice in the list.
		for(boolean f = dsatradeFile.first();f;f = dsatradeFile.next()){
			dsatradeFile.delete();
		}
		
		for(int i =0;i<list.size();i++){
			// The row layout is [0] code, [1] name and [2]..[13] January to December. Month j
			// reads strArray[j+1], so j=1 reads [2], and each row needs at least 14 elements.
			String[] strArray = list.get(i);
			int k =1;
			for(int j = 1;j<=12;j++){
				System.out.println("Data ====== KEY : "+strArray[0]+
						M.setlen(j+"",2));
				
				
				System.out.println("bankCode : "+bankCode);
				System.out.println("empCode : "+strArray[0]);
				System.out.println("position : ");
				System.out.println("month : "+M.setlen(j+"",2));
				System.out.println("target : "+strArray[j+1]);
				
				if(!dsatradeFile.equal(strArray[0]+M.setlen(j+"",2))){
					// A failed scstruct lookup is only logged, and the record is still written.
					if(!scstruct.equal(BankAssure.charBank(bankCode)+strArray[0])){
						System.out.println("Not Insert Position "+scstruct.name());
					}
					dsatradeFile.set("bankCode", bankCode);
					dsatradeFile.set("empCode", strArray[0]);
					dsatradeFile.set("position", positionDSA(scstruct.get("salesPosition")));
					dsatradeFile.set("month", M.setlen(j+"",2));
					dsatradeFile.set("target", strArray[j+1]);
					// The insert result is only printed and never changes status.
					if(!dsatradeFile.insert()){
						System.out.println("Not Insert "+dsatradeFile.name());
					}else{
						System.out.println("Can Insert "+dsatradeFile.name());
					}
					
				}else{
					
					if(!scstruct.equal(BankAssure.charBank(bankCode)+strArray[0])){
						System.out.println("Not Update Position "+scstruct.name());
					}
					dsatradeFile.set("bankCode", bankCode);
					dsatradeFile.set("empCode", strArray[0]);
					dsatradeFile.set("position",  positionDSA(scstruct.get("salesPosition")));
					dsatradeFile.set("month", M.setlen(j+"",2));
					dsatradeFile.set("target", strArray[j+1]);
					if(!dsatradeFile.update()){
						System.out.println("Not Update "+dsatradeFile.name());
					}else{
						System.out.println("Can Update "+dsatradeFile.name());
					}
				}
				
			}
			System.out.println("Code :"+strArray[0]);
			System.out.println("Name-Surname :"+strArray[1]);
			System.out.println("Jan :"+strArray[2]);
			System.out.println("Feb : "+strArray[3]);
			System.out.println("Mar : "+strArray[4]);
			System.out.println("Apr : "+strArray[5]);
			System.out.println("May : "+strArray[6]);
			System.out.println("Jun : "+strArray[7]);
			System.out.println("Jul : "+strArray[8]);
			System.out.println("Aug : "+strArray[9]);
			System.out.println("Sep : "+strArray[10]);
			System.out.println("Oct : "+strArray[11]);
			System.out.println("Nov : "+strArray[12]);
			System.out.println("Dec : "+strArray[13]);
			System.out.println("RTE__________________");
		}
		return status;
	}
	
	/**
	 * Maps RM to M and RBE to AM, keeps BE as it is, and returns any other position unchanged.
	 */
	private String positionDSA(String salesPosition){
		 if(salesPosition.compareTo("RM")==0){
			return "M"; 
		 }else if(salesPosition.compareTo("RBE")==0){
			return "AM"; 
		 }else if(salesPosition.compareTo("BE")==0){
			return "BE"; 
		 }else{
			return salesPosition; 
		 }
	}

}
