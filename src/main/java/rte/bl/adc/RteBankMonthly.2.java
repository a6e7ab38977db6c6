package rte.bl.adc;

import insure.PlanType;

import manit.M;
import manit.Mrecord;
import manit.rte.Task;

import rte.bl.branch.TempMasicFile;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class RteBankMonthly implements Task {
	String month;
	String bankCode;
	String typeReport;
	String[] OLPlan =  null;
	String[][] OLComRate =  null;
	String[] MRTAPlan = null;
	String[] MRTAComRate = null;
	String[] field1,field4,field5; 
	int[] len1,len4,len5;
	TempMasicFile temp;

	/**
	 * The field and length arrays are parallel, and their sizes must match the loops exactly or x
	 * runs past the end. OLPlan must be set beforehand, and MRTAPlan as well for BAY.
	 */
	void makeLayout() throws Exception {
		int typeRep = M.ctoi(typeReport);
		// CIMB uses a 3-character branch field, while BAY and the other banks use 5.
		if(bankCode.compareTo(BankAssure.CIMB)==0) {			
			if(typeRep==5) {
				field5 = new String[] {"rbeCode","rbeName","OLPremium","weightPremium","commission"};
				len5 = new int[] {7,100,15,15,17};
			}else {
				if(typeRep==4) {
					// Each plan gets four groups of three fields, hence 3 + 12 per plan. Example:
					// 2 OL plans give 27 fields.
					field4 = new String[3+12*OLPlan.length];
					len4 = new int[3+12*OLPlan.length];
					int x =0;
					field4[x] = "region"; len4[x++] = 4;
					field4[x] = "branch"; len4[x++] = 3;
					field4[x] = "branchName"; len4[x++] = 60;
					for(int i=1;i<=OLPlan.length;i++) {
						field4[x] = "OLFCount"+M.itoc(i); len4[x++] = 4;
						field4[x] = "OLFPremium"+M.itoc(i); len4[x++] = 9;
						field4[x] = "OLFCommission"+M.itoc(i); len4[x++] = 11;
					}
					for(int i=1;i<=OLPlan.length;i++) {
						field4[x] = "deductOLFCount"+M.itoc(i); len4[x++] = 4;
						field4[x] = "deductOLFPremium"+M.itoc(i); len4[x++] = 9;
						field4[x] = "deductOLFCommission"+M.itoc(i); len4[x++] = 11;
					}
					for(int i=1;i<=OLPlan.length;i++) {
						field4[x] = "OLRCount"+M.itoc(i); len4[x++] = 4;
						field4[x] = "OLRPremium"+M.itoc(i); len4[x++] = 9;
						field4[x] = "OLRCommission"+M.itoc(i); len4[x++] = 11;
					}
					for(int i=1;i<=OLPlan.length;i++) {
						field4[x] = "deductOLRCount"+M.itoc(i); len4[x++] = 4;
						field4[x] = "deductOLRPremium"+M.itoc(i); len4[x++] = 9;
						field4[x] = "deductOLRCommission"+M.itoc(i); len4[x++] = 11;
					}
			    }else {
					// Three leading fields, four per plan and three deduct fields at the end.
					// Example: 2 OL plans give 14 fields.
					field1 = new String[3+4*OLPlan.length+3];
					len1 = new int[3+4*OLPlan.length+3];
					int x =0;
					field1[x] = "region"; len1[x++] = 4;
					field1[x] = "branch"; len1[x++] = 3;
					field1[x] = "branchName"; len1[x++] = 60;
					for(int i=1;i<=OLPlan.length;i++) {
						field1[x] = "OLCount"+M.itoc(i); len1[x++] = 4;
						field1[x] = "OLPremium"+M.itoc(i); len1[x++] = 9;
						field1[x] = "OLComRate"+M.itoc(i); len1[x++] = 4;
						field1[x] = "OLCommission"+M.itoc(i); len1[x++] = 11;
					}
					field1[x] = "deductCount"; len1[x++] = 4;
					field1[x] = "deductPremium"; len1[x++] = 9;
					field1[x] = "deductCommission"; len1[x++] = 11;
		        } 		
			  
			}			
		}else if(bankCode.compareTo(BankAssure.BAY)==0){
			// BAY uses report types 7 and 6 where the other banks use 5 and 4. Any other type gets
			// the field1 layout.
			if(typeRep==7) {
				field5 = new String[] {"rbeCode","rbeName","OLPremium","CLPremium","weightPremium","commission"};
				len5 = new int[] {7,100,15,15,15,12};
			}else if(typeRep==6) {
				// Same four-group pattern as the OL-only layout, counted over OL and MRTA plans
				// together. Example: 2 OL and 1 MRTA plan give 39 fields.
				field4 = new String[3+12*(OLPlan.length+MRTAPlan.length)];
				len4 = new int[3+12*(OLPlan.length+MRTAPlan.length)];
				int x =0;
				field4[x] = "region"; len4[x++] = 4;
				field4[x] = "branch"; len4[x++] = 5;
				field4[x] = "branchName"; len4[x++] = 60;
				for(int i=1;i<=OLPlan.length;i++) {
					field4[x] = "OLFCount"+M.itoc(i); len4[x++] = 4;
					field4[x] = "OLFPremium"+M.itoc(i); len4[x++] = 9;
					field4[x] = "OLFCommission"+M.itoc(i); len4[x++] = 11;
				}
				for(int i=1;i<=OLPlan.length;i++) {
					field4[x] = "deductOLFCount"+M.itoc(i); len4[x++] = 4;
					field4[x] = "deductOLFPremium"+M.itoc(i); len4[x++] = 9;
					field4[x] = "deductOLFCommission"+M.itoc(i); len4[x++] = 11;
				}
				for(int i=1;i<=MRTAPlan.length;i++) {
					field4[x] = "MRTAFCount"+M.itoc(i); len4[x++] = 4;
					field4[x] = "MRTAFPremium"+M.itoc(i); len4[x++] = 9;
					field4[x] = "MRTAFCommission"+M.itoc(i); len4[x++] = 11;
				}
				for(int i=1;i<=MRTAPlan.length;i++) {
					field4[x] = "deductMRTAFCount"+M.itoc(i); len4[x++] = 4;
					field4[x] = "deductMRTAFPremium"+M.itoc(i); len4[x++] = 9;
					field4[x] = "deductMRTAFCommission"+M.itoc(i); len4[x++] = 11;
				}
				for(int i=1;i<=OLPlan.length;i++) {
					field4[x] = "OLRCount"+M.itoc(i); len4[x++] = 4;
					field4[x] = "OLRPremium"+M.itoc(i); len4[x++] = 9;
					field4[x] = "OLRCommission"+M.itoc(i); len4[x++] = 11;
				}
				for(int i=1;i<=OLPlan.length;i++) {
					field4[x] = "deductOLRCount"+M.itoc(i); len4[x++] = 4;
					field4[x] = "deductOLRPremium"+M.itoc(i); len4[x++] = 9;
					field4[x] = "deductOLRCommission"+M.itoc(i); len4[x++] = 11;
				}
				for(int i=1;i<=MRTAPlan.length;i++) {
					field4[x] = "MRTARCount"+M.itoc(i); len4[x++] = 4;
					field4[x] = "MRTARPremium"+M.itoc(i); len4[x++] = 9;
					field4[x] = "MRTARCommission"+M.itoc(i); len4[x++] = 11;
				}
				for(int i=1;i<=MRTAPlan.length;i++) {
					field4[x] = "deductMRTARCount"+M.itoc(i); len4[x++] = 4;
					field4[x] = "deductMRTARPremium"+M.itoc(i); len4[x++] = 9;
					field4[x] = "deductMRTARCommission"+M.itoc(i); len4[x++] = 11;
				}
				
			}else {
				field1 = new String[3+4*(OLPlan.length+MRTAPlan.length)+3];
				len1 = new int[3+4*(OLPlan.length+MRTAPlan.length)+3];
				int x =0;
				field1[x] = "region"; len1[x++] = 4;
				field1[x] = "branch"; len1[x++] = 5;
				field1[x] = "branchName"; len1[x++] = 60;
				for(int i=1;i<=OLPlan.length;i++) {
					field1[x] = "OLCount"+M.itoc(i); len1[x++] = 4;
					field1[x] = "OLPremium"+M.itoc(i); len1[x++] = 9;
					field1[x] = "OLComRate"+M.itoc(i); len1[x++] = 4;
					field1[x] = "OLCommission"+M.itoc(i); len1[x++] = 11;
				}
				for(int i=1;i<=MRTAPlan.length;i++) {
					field1[x] = "MRTACount"+M.itoc(i); len1[x++] = 4;
					field1[x] = "MRTAPremium"+M.itoc(i); len1[x++] = 9;
					field1[x] = "MRTAComRate"+M.itoc(i); len1[x++] = 4;
					field1[x] = "MRTACommission"+M.itoc(i); len1[x++] = 11;
				}
				field1[x] = "deductCount"; len1[x++] = 4;
				field1[x] = "deductPremium"; len1[x++] = 9;
				field1[x] = "deductCommission"; len1[x++] = 11;
		    } 		
		
		}else {
			if(typeRep==5) {
				field5 = new String[] {"rbeCode","rbeName","OLPremium","weightPremium","commission"};
				len5 = new int[] {7,100,15,15,17};
			}else {
				if(typeRep==4) {
					field4 = new String[3+12*OLPlan.length];
					len4 = new int[3+12*OLPlan.length];
					int x =0;
					field4[x] = "region"; len4[x++] = 4;
					field4[x] = "branch"; len4[x++] = 5;
					field4[x] = "branchName"; len4[x++] = 60;
					for(int i=1;i<=OLPlan.length;i++) {
						field4[x] = "OLFCount"+M.itoc(i); len4[x++] = 4;
						field4[x] = "OLFPremium"+M.itoc(i); len4[x++] = 9;
						field4[x] = "OLFCommission"+M.itoc(i); len4[x++] = 11;
					}
					for(int i=1;i<=OLPlan.length;i++) {
						field4[x] = "deductOLFCount"+M.itoc(i); len4[x++] = 4;
						field4[x] = "deductOLFPremium"+M.itoc(i); len4[x++] = 9;
						field4[x] = "deductOLFCommission"+M.itoc(i); len4[x++] = 11;
					}
					for(int i=1;i<=OLPlan.length;i++) {
						field4[x] = "OLRCount"+M.itoc(i); len4[x++] = 4;
						field4[x] = "OLRPremium"+M.itoc(i); len4[x++] = 9;
						field4[x] = "OLRCommission"+M.itoc(i); len4[x++] = 11;
					}
					for(int i=1;i<=OLPlan.length;i++) {
						field4[x] = "deductOLRCount"+M.itoc(i); len4[x++] = 4;
						field4[x] = "deductOLRPremium"+M.itoc(i); len4[x++] = 9;
						field4[x] = "deductOLRCommission"+M.itoc(i); len4[x++] = 11;
					}
			    }else {
					field1 = new String[3+4*OLPlan.length+3];
					len1 = new int[3+4*OLPlan.length+3];
					int x =0;
					field1[x] = "region"; len1[x++] = 4;
					field1[x] = "branch"; len1[x++] = 5;
					field1[x] = "branchName"; len1[x++] = 60;
					for(int i=1;i<=OLPlan.length;i++) {
						field1[x] = "OLCount"+M.itoc(i); len1[x++] = 4;
						field1[x] = "OLPremium"+M.itoc(i); len1[x++] = 9;
						field1[x] = "OLComRate"+M.itoc(i); len1[x++] = 4;
						field1[x] = "OLCommission"+M.itoc(i); len1[x++] = 11;
					}
					field1[x] = "deductCount"; len1[x++] = 4;
					field1[x] = "deductPremium"; len1[x++] = 9;
					field1[x] = "deductCommission"; len1[x++] = 11;
		        } 		
			  
			}
		}
	}
	/**
	 * Each OL plan gets ten rates, looked up with the index 1 to 10 as the third argument and
	 * stored at 0 to 9. MRTA rates are built for BAY only, one per plan, with index 1.
	 */
	void makeComRate() {
		OLComRate = new String[OLPlan.length][10];
		for(int i=0;i<OLPlan.length;i++) {
			for(int j=1;j<=10;j++) {
				OLComRate[i][j-1] = M.undot( BankAssure.commissionRate(OLPlan[i],"0",M.itoc(j)));
			}
		}
		if(bankCode.compareTo(BankAssure.BAY)==0) {
			MRTAComRate = new String[MRTAPlan.length];
			for(int i=0;i<MRTAPlan.length;i++) {
					MRTAComRate[i] = M.undot( BankAssure.commissionRate(MRTAPlan[i],"0","1"));
			}			
		}
	}
	
	/**
	 * Reads the whole becom month file with no bank filter and sums net premium (fyPrem minus
	 * fypCancel, 2 decimals) per RBE.
	 */
	private void searchData5() throws Exception {
		boolean f;
		boolean b;
		Mrecord daily = CFile.opens("becom"+month+"@adc");	
		b = daily.first();
		while(b) {
			// The temp file is keyed by rbeCode. A new code inserts a fresh row and a repeated
			// code adds to that row.
			if(!temp.equal(daily.get("rbeCode"))) {
				temp.set("rbeCode",daily.get("rbeCode"));
				temp.set("rbeName",daily.get("rbeName"));
				if(PlanType.isBankMRTA(daily.get("planCode"))) {
					temp.set("OLPremium","0.00");				
					// MRTA net premium is stored at ten times its value, and the second pass
					// divides it by 10 again, so MRTA counts once in the weight.
					temp.set("CLPremium",M.multiply(M.subnum(daily.get("fyPrem"),daily.get("fypCancel"),2), "10",2));
				}else {
					temp.set("OLPremium",M.subnum(daily.get("fyPrem"),daily.get("fypCancel"),2));
					temp.set("CLPremium","0.00");				
				}
				temp.set("weightPremium","0.00");
				temp.set("commission","0.00");
				// A failed insert or update stops the run, which leaves the temp file only partly
				// filled.
				if(!temp.insert())throw new Exception("cannot insert temp file Error:"+ temp.lastError());
			}else {		
				if(PlanType.isBankMRTA(daily.get("planCode"))) {		
					temp.set("CLPremium",M.addnum(temp.get("CLPremium"), 
							M.multiply(M.subnum(daily.get("fyPrem"),daily.get("fypCancel"),2), "10",2),2));
				}else {
					temp.set("OLPremium",M.addnum(temp.get("OLPremium"),M.subnum(daily.get("fyPrem"),daily.get("fypCancel"),2),2));
				}
				if(!temp.update())throw new Exception("cannot update temp file Error:"+ temp.lastError());
			}
			b = daily.next();
		}
		// weighted premium = OL premium + CL premium / 10
		f = temp.first();
		while(f) {
			temp.set("weightPremium",M.setlen(M.addnum(temp.get("OLPremium"), M.divide(temp.get("CLPremium"), "10",2),2),14));
			temp.set("commission",getRBEIncentive_BAY(temp.get("weightPremium")));
			if(!temp.update())throw new Exception("cannot update temp file Error:"+ temp.lastError());
			f = temp.next();
		}
		daily.close();
	}
	/**
	 * Non-BAY banks take the incentive figures straight from the becomx file, and there is no
	 * second weighting pass.
	 */
	private void searchData5_notBAY() throws Exception {
		boolean b;
		Mrecord daily = CFile.opens("becomx"+month+"@adc");	
		// Starts at the first row whose key is at or after bankCode and stops when bankCode
		// changes, so the file must be ordered by bankCode first.
		b = daily.equalGreat(bankCode);
		while(b&&daily.get("bankCode").compareTo(bankCode)==0) {
			if(!temp.equal(daily.get("rbeCode"))) {
				temp.set("rbeCode",daily.get("rbeCode"));
				temp.set("rbeName",daily.get("rbeName"));	
					temp.set("OLPremium",M.subnum(daily.get("fyPrem"),	daily.get("fypCancel"),2));
					// The first row of an RBE seeds weightPremium from incentiveRate.
					temp.set("weightPremium",daily.get("incentiveRate"));
					temp.set("commission",daily.get("incentiveAmountRBE"));
				
				if(!temp.insert())throw new Exception("cannot insert temp file Error:"+ temp.lastError());
			}else {		
					temp.set("OLPremium",M.addnum(temp.get("OLPremium"),M.subnum(daily.get("fyPrem"),daily.get("fypCancel"),2),2));
					temp.set("weightPremium","0.00");
					temp.set("commission",M.addnum(temp.get("commission"),daily.get("incentiveAmountRBE")));
				
				if(!temp.update())throw new Exception("cannot update temp file Error:"+ temp.lastError());
			}
			b = daily.next();
		}
		daily.close();
	}

}
