/*
 * Marks an approved-loan record as deleted by setting its status to "D" rather than removing the
 * row. result casts its parameter to a String array and hands it to execute, which takes the bank
 * code from element 0 and the loan ID from element 2 as the lookup key. Only a record whose
 * current status is "N" is updated. The Result code is 0 on success, 1 when no record exists or
 * its status blocks deletion, and -1 when the status check or update throws.
 */
package rte.bl.adc;

import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.ApproveloanRecord;

import manit.M;
import manit.rte.Result;

import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.ApproveloanDAO;

public class DeleteApprove extends MrteUsr {
	
	
	public DeleteApprove() { }

	public boolean paramOK(Object param) {
		return true;
	}
	public Object result(Object param) throws Exception {
		System.out.println("At RteDeleteApprove");
		String[] code =(String[])param ;
		System.out.println("code "+code.length);
	
		 return execute(code);
	}
	
	public Result execute(Object prm) throws Exception{
		
		String LoanID = "";
		String bankCode="";
	    String[] code = (String[])prm; 
	    // An array shorter than three elements throws here, before any lookup.
	    System.out.println(code[0]+" "+"+"+" "+code[2]);
	    bankCode = code[0];
	    LoanID= code[2];
		System.out.println("LoanID for Delete 1 " + LoanID);
		PrimaryKey key = new PrimaryKey();
		key.addKey("bankCode", bankCode);
		key.addKey("loanID", LoanID);
		
		ApproveloanDAO edao = new ApproveloanDAO(user);
		
		// An exception from this lookup is outside the try below, so it propagates to the caller
		// instead of becoming a -1 Result.
		ApproveloanBean oldbean = edao.equal(key);
		
		// no approved loan found for this key
		if(oldbean==null){
			System.out.println("Status : null");
			return new Result("Status null "+"ไม่สามารถลบได้", 1);
		}
		
		ApproveloanBean newbean ;
		// newbean is rebuilt from oldbean through ApproveloanRecord and only its status is
		// changed; update then receives both beans with the same key.
		newbean = ApproveloanRecord.getApproveloanBean( ApproveloanRecord.getRecord( oldbean ) );
		newbean.setStatus("D");
		
		System.out.println("loanContractNo :"+oldbean.getLoanContractNo());
		

		
		 try{
		
			 // A null status throws inside the try and is returned as a -1 Result.
			 if(oldbean.getStatus().compareTo(M.stou("N"))==0){

				System.out.println("Status : "+oldbean.getStatus());
				System.out.println("LoanID for Delete 2 " + LoanID);
				edao.update(oldbean, newbean, key);
				System.out.println("Status Delete : "+newbean.getStatus());
			 
				System.out.println("Delete Complete!!!!");
				return new Result("ลบสำเร็จ", 0);
			 }else{
				System.out.println("Status : "+oldbean.getStatus());
				return new Result("Status "+oldbean.getStatus()+" "+"ไม่สามารถลบได้", 1);
			}
		 } catch(Exception e) { 
					System.out.println("err : "+e.getMessage());
					return new Result(e.getMessage(), -1);
		}

	}	

}
