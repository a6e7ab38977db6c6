/*
 * Lists the applications approved on a given date into a temporary report file keyed by temp
 * policy number. searchData walks the approval file from that date forward while approveDate still
 * matches. Each row takes its application number from the branch file and, when found, the
 * applicant's name from a month-specific underwriting file. execute returns the temp file's name
 * with code 0, or the error message with code 2.
 */
package rte.bl.adc;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import rte.bl.branch.TempMasicFile;

import utility.cfile.CFile;
import utility.prename.Prename;

public class  RteAppFromUnderwrite implements Task {
	
	Mrecord file,nbapp;
	String approveDate;
	
	TempMasicFile temp;
	String[] field = { "tempPolicyNo", "applicationNo", "name", "status", "underwriter"};
	/**
	 * Field widths, in the same order as field.
	 */
	int[] len = {8, 9, 80, 1, 7};
	String sysdate;
	
	public Result execute(Object obj) {
		if (!(obj instanceof String[]))
			return new Result("Invalid Parameter  : String [] {approveDate}", -1);
		approveDate = ((String[]) obj)[0];
		
		try {
			file = CFile.opens("approveBankApp@adc");
			nbapp = CFile.opens("nbapplication@cbranch");
			
			temp = new TempMasicFile("rptbranch", field, len);
			temp.keyField(true, true,new String[] { "tempPolicyNo" });
			temp.buildTemp();
			
			searchData();
			return new Result(temp.name(), 0);
		} catch (Exception e) {
			return new Result(e.getMessage(), 2);
		} finally {
			// Both files are closed and cleared whether or not the search succeeded.
			try { if (file != null) file.close(); } catch (Exception e) { }
			try { if (nbapp != null) nbapp.close(); } catch (Exception e) { }
			file = null;
			nbapp = null;
		}
	}
	
	private void searchData() throws Exception{
		System.out.println("start searchData() : approveDate="+approveDate);
		// The loop stops at the first row whose approveDate differs.
		boolean great = file.great(approveDate);
		while(great && file.get("approveDate").equals(approveDate)) {
			System.out.println("start searchData() : OK...........");
			
			// Blanks the record so that no value from the previous row carries over.
			temp.set(' ');
			temp.set("tempPolicyNo", file.get("tempPolicyNo"));
			if(nbapp.equal(file.get("tempPolicyNo"))) {
				temp.set("applicationNo", nbapp.get("applicationNo"));
				try {
					Mrecord core = CFile.opens("appln"+nbapp.get("yymm")+"@cunderwrite");
					if(core.equal(nbapp.get("applicationNo"))){
						temp.set("name", Prename.getAbb(core.get("preName")) +core.get("firstName").trim()+" "+core.get("lastName").trim());
					}
					core.close();
				} catch (Exception e){ }
			}
			temp.set("status", file.get("status"));
			temp.set("underwriter", file.get("underwriter"));
			temp.insert();
			
			great = file.next();
		}
		
		
	}
	
}
