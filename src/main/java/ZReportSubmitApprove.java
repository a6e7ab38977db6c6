/*
 * Prints month-by-month tallies of bank movements for bank code "025" in 2555, first by submission
 * month and then by approval month. Each table is a pair of 12x2 string arrays: row i is month
 * i+1, column 0 a count and column 1 a premium total, both grown with M.addnum. Plans for which
 * PlanType.isBankMRTA holds go to the "CL" arrays Submit2 and Approve2, and all other plans go to
 * the "OL" arrays Submit1 and Approve1. The approval pass switches bankmovement to index 4 and
 * counts only entries whose cancelDate passes M.itis with '0'.
 */
import insure.PlanType;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

public class ZReportSubmitApprove
{
	public static void main(String[] args)
	{
		try
		{
			// i is shared by the seeding loops and both print loops.
			int i;
			Mrecord bank=CFile.opens("bankmovement@adc");
			Mrecord dis=CFile.opens("distributorEmployee@cunderwrite");
			Mrecord distributor=CFile.opens("distributor@cunderwrite");
			Mrecord nb=CFile.opens("nbapplication@cbranch");
			Mrecord rider=CFile.opens("nbrider@cbranch");
			Mrecord res=CFile.opens("reservedpolicy@adc");
			// Both passes seek from this code and stop at the first record whose bankCode differs.
			String bank_code="025";
			// Index 1 orders the submission pass; the approval pass later switches the same handle
			// to index 4.
			bank.start(1);
			// Twelve rows, one per month; column 0 counts applications and column 1 sums
			// totalPremium as a digit string.
			String Submit2[][]=new String[12][2];
			String Submit1[][]=new String[12][2];
			String Approve2[][]=new String[12][2];
			String Approve1[][]=new String[12][2];
         // Submit1 and Submit2 have the same length, so one loop seeds both; the printed i values
         // carry no tally data.
         for (i=0; i<Submit1.length;i++) {
          System.out.println("i:"+i);
          
            // Seeding with zero digit strings gives M.addnum a numeric string to add to, six
            // digits for counts and twelve for premium totals.
            Submit1[i][0]="000000";
            Submit1[i][1]="000000000000";
            Submit2[i][0]="000000";
            Submit2[i][1]="000000000000";
         }
         
         // Approve1 and Approve2 are seeded the same way, ahead of the second scan.
         for (i=0; i<Approve1.length;i++)  {
          System.out.println("i:"+i);
            Approve1[i][0]="000000";
            Approve1[i][1]="000000000000";
            Approve2[i][0]="000000";
            Approve2[i][1]="000000000000";
         }
			
         // The scan starts at the first key at or after "025" and stops once bankCode differs or
         // the file ends.
         for (boolean success=bank.equalGreat(bank_code); success&&bank.get("bankCode").compareTo(bank_code)==0; success=bank.next()) {
				// Movements with no nbapplication record under their tempPolicyNo are left out; on
				// a match, nb stays on that record for the planCode and totalPremium reads below.
				if (!nb.equal(bank.get("tempPolicyNo"))) continue;
               //Submit
            if (bank.get("submitApp").substring(0,6).compareTo("255501")==0)  {
               // Reaching here means submitApp began with "255501", so the entry belongs to row 0,
               // month 1; isBankMRTA picks the CL array, otherwise OL.
               if (PlanType.isBankMRTA(nb.get("planCode"))) {
						// Example: the first MRTA entry with totalPremium p adds "1" to the seeded
						// count and p to the seeded total in Submit2[0].
						Submit2[0][0]=M.addnum(Submit2[0][0],"1");
                  Submit2[0][1]=M.addnum(Submit2[0][1],nb.get("totalPremium"));
               }
               else {
                  // Non-MRTA plans add the same count and premium to Submit1 instead.
                  Submit1[0][0]=M.addnum(Submit1[0][0],"1");
                  Submit1[0][1]=M.addnum(Submit1[0][1], nb.get("totalPremium"));
               }
                  
            }
				
             // The month checks are separate ifs, not else-ifs, but the six-character prefixes
             // exclude one another, so each movement adds to at most one row; "255502" fills row
             // 1.
             if (bank.get("submitApp").substring(0,6).compareTo("255502")==0) {
					if (PlanType.isBankMRTA(nb.get("planCode")))  {
						Submit2[1][0]=M.addnum(Submit2[1][0],"1");
                  Submit2[1][1]=M.addnum(Submit2[1][1], nb.get("totalPremium"));
               }
               else {
                  Submit1[1][0]=M.addnum(Submit1[1][0],"1");
                  Submit1[1][1]=M.addnum(Submit1[1][1], nb.get("totalPremium"));
               }
           }
           // The row index is always the month minus one: "255503" fills row 2.
           if (bank.get("submitApp").substring(0,6).compareTo("255503")==0) {
					if (PlanType.isBankMRTA(nb.get("planCode")))  { 
						Submit2[2][0]=M.addnum(Submit2[2][0],"1");
                  Submit2[2][1]=M.addnum(Submit2[2][1], nb.get("totalPremium"));
               }
               else {
                  Submit1[2][0]=M.addnum(Submit1[2][0],"1");
                  Submit1[2][1]=M.addnum(Submit1[2][1], nb.get("totalPremium"));
               }
           }
           // Prefix "255504" fills row 3.
           if (bank.get("submitApp").substring(0,6).compareTo("255504")==0) {
					if (PlanType.isBankMRTA(nb.get("planCode")))  { 
						Submit2[3][0]=M.addnum(Submit2[3][0],"1");
                  Submit2[3][1]=M.addnum(Submit2[3][1], nb.get("totalPremium"));
               }
               else {
                  Submit1[3][0]=M.addnum(Submit1[3][0],"1");
                  Submit1[3][1]=M.addnum(Submit1[3][1], nb.get("totalPremium"));
               }
           }
           // A submitApp whose first six characters are none of "255501" to "255512" matches no
           // check and adds nothing to any row.
           if (bank.get("submitApp").substring(0,6).compareTo("255505")==0) {
					if (PlanType.isBankMRTA(nb.get("planCode")))  { 
						Submit2[4][0]=M.addnum(Submit2[4][0],"1");
                  Submit2[4][1]=M.addnum(Submit2[4][1], nb.get("totalPremium"));
               }
               else {
                  Submit1[4][0]=M.addnum(Submit1[4][0],"1");
                  Submit1[4][1]=M.addnum(Submit1[4][1], nb.get("totalPremium"));
               }
           }
           // Prefix "255506" fills row 5.
           if (bank.get("submitApp").substring(0,6).compareTo("255506")==0) {
					if (PlanType.isBankMRTA(nb.get("planCode")))  { 
						Submit2[5][0]=M.addnum(Submit2[5][0],"1");
                  Submit2[5][1]=M.addnum(Submit2[5][1], nb.get("totalPremium"));
               }
               else {
                  Submit1[5][0]=M.addnum(Submit1[5][0],"1");
                  Submit1[5][1]=M.addnum(Submit1[5][1], nb.get("totalPremium"));
               }
           }
           // Prefix "255507" fills row 6.
           if (bank.get("submitApp").substring(0,6).compareTo("255507")==0) {
					if (PlanType.isBankMRTA(nb.get("planCode")))  { 
						Submit2[6][0]=M.addnum(Submit2[6][0],"1");
                  Submit2[6][1]=M.addnum(Submit2[6][1], nb.get("totalPremium"));
               }
               else {
                  Submit1[6][0]=M.addnum(Submit1[6][0],"1");
                  Submit1[6][1]=M.addnum(Submit1[6][1], nb.get("totalPremium"));
               }
           }
           // Prefix "255508" fills row 7.
           if (bank.get("submitApp").substring(0,6).compareTo("255508")==0) {
					if (PlanType.isBankMRTA(nb.get("planCode")))  { 
						Submit2[7][0]=M.addnum(Submit2[7][0],"1");
                  Submit2[7][1]=M.addnum(Submit2[7][1], nb.get("totalPremium"));
               }
               else {
                  Submit1[7][0]=M.addnum(Submit1[7][0],"1");
                  Submit1[7][1]=M.addnum(Submit1[7][1], nb.get("totalPremium"));
               }
           }
           // Prefix "255509" fills row 8.
           if (bank.get("submitApp").substring(0,6).compareTo("255509")==0) {
					if (PlanType.isBankMRTA(nb.get("planCode")))  { 
						Submit2[8][0]=M.addnum(Submit2[8][0],"1");
                  Submit2[8][1]=M.addnum(Submit2[8][1], nb.get("totalPremium"));
               }
               else {
                  Submit1[8][0]=M.addnum(Submit1[8][0],"1");
                  Submit1[8][1]=M.addnum(Submit1[8][1], nb.get("totalPremium"));
               }
           }
           // Prefix "255510" fills row 9.
           if (bank.get("submitApp").substring(0,6).compareTo("255510")==0) {
					if (PlanType.isBankMRTA(nb.get("planCode")))  { 
						Submit2[9][0]=M.addnum(Submit2[9][0],"1");
                  Submit2[9][1]=M.addnum(Submit2[9][1], nb.get("totalPremium"));
               }
               else {
                  Submit1[9][0]=M.addnum(Submit1[9][0],"1");
                  Submit1[9][1]=M.addnum(Submit1[9][1], nb.get("totalPremium"));
               }
           }
           // Prefix "255511" fills row 10.
           if (bank.get("submitApp").substring(0,6).compareTo("255511")==0) {
					if (PlanType.isBankMRTA(nb.get("planCode")))  { 
						Submit2[10][0]=M.addnum(Submit2[10][0],"1");
                  Submit2[10][1]=M.addnum(Submit2[10][1], nb.get("totalPremium"));
               }
               else {
                  Submit1[10][0]=M.addnum(Submit1[10][0],"1");
                  Submit1[10][1]=M.addnum(Submit1[10][1], nb.get("totalPremium"));
               }
           }
           // Prefix "255512" fills the last row, 11.
           if (bank.get("submitApp").substring(0,6).compareTo("255512")==0) {
					if (PlanType.isBankMRTA(nb.get("planCode")))  { 
						Submit2[11][0]=M.addnum(Submit2[11][0],"1");
                  Submit2[11][1]=M.addnum(Submit2[11][1], nb.get("totalPremium"));
               }
               else {
                  Submit1[11][0]=M.addnum(Submit1[11][0],"1");
                  Submit1[11][1]=M.addnum(Submit1[11][1], nb.get("totalPremium"));
               }
           }
           
           
				
			}
			// Printing starts only after the whole submission scan, with one line per row showing
			// OL and then CL as count:total.
			System.out.println ("--------Submission 2555---------------");
			for (i=0; i<Submit1.length;i++) {
				// The label is i+1, so row 0 prints as month 1, passed through M.setlen with
				// length 2.
				System.out.print ("  Month:"+M.setlen(M.itoc(i+1),2));
				System.out.print ("  OL:"+Submit1[i][0] +":"+Submit1[i][1]);
				System.out.println ("  CL:"+Submit2[i][0] +":"+Submit2[i][1]);
           }
			// Switching to index 4 before the second equalGreat changes the order of the approval
			// walk, while the seek and stop rules stay those of the first pass.
			bank.start(4);

			for (boolean success=bank.equalGreat(bank_code); success&&bank.get("bankCode").compareTo(bank_code)==0; success=bank.next()) {
				 // Only entries whose cancelDate passes M.itis with '0' reach the approval tally;
				 // the submission pass applied no such filter.
				 if (!M.itis(bank.get("cancelDate"),'0')) 
					continue; 
				// The cancel check comes first, so a skipped entry never triggers an nbapplication
				// lookup.
				if (!nb.equal(bank.get("tempPolicyNo"))) continue;
				// In this pass issueDate, not submitApp, picks the row; an issueDate shorter than
				// six characters throws and ends the report through the catch.
				if (bank.get("issueDate").substring(0,6).compareTo("255501")==0)   {
					// This is the same MRTA split as the submission pass, with CL going to
					// Approve2 and OL to Approve1.
					if (PlanType.isBankMRTA(nb.get("planCode")))  { 
						Approve2[0][0]=M.addnum(Approve2[0][0],"1");
                  Approve2[0][1]=M.addnum(Approve2[0][1], nb.get("totalPremium"));
               }
               else {
                  Approve1[0][0]=M.addnum(Approve1[0][0],"1");
                  Approve1[0][1]=M.addnum(Approve1[0][1], nb.get("totalPremium"));
               }                                            
				
				} 
				// Prefix "255502" fills row 1.
				if (bank.get("issueDate").substring(0,6).compareTo("255502")==0)   {
					if (PlanType.isBankMRTA(nb.get("planCode")))  { 
						Approve2[1][0]=M.addnum(Approve2[1][0],"1");
                  Approve2[1][1]=M.addnum(Approve2[1][1], nb.get("totalPremium"));
               }
               else {
                  Approve1[1][0]=M.addnum(Approve1[1][0],"1");
                  Approve1[1][1]=M.addnum(Approve1[1][1], nb.get("totalPremium"));
               }                                            
				
				} 
				// Prefix "255503" fills row 2.
				if (bank.get("issueDate").substring(0,6).compareTo("255503")==0)   {
					if (PlanType.isBankMRTA(nb.get("planCode")))  { 
						Approve2[2][0]=M.addnum(Approve2[2][0],"1");
                  Approve2[2][1]=M.addnum(Approve2[2][1], nb.get("totalPremium"));
               }
               else {
                  Approve1[2][0]=M.addnum(Approve1[2][0],"1");
                  Approve1[2][1]=M.addnum(Approve1[2][1], nb.get("totalPremium"));
               }                                            
				
				} 
				// Prefix "255504" fills row 3.
				if (bank.get("issueDate").substring(0,6).compareTo("255504")==0)   {
					if (PlanType.isBankMRTA(nb.get("planCode")))  { 
						Approve2[3][0]=M.addnum(Approve2[3][0],"1");
                  Approve2[3][1]=M.addnum(Approve2[3][1], nb.get("totalPremium"));
               }
               else {
                  Approve1[3][0]=M.addnum(Approve1[3][0],"1");
                  Approve1[3][1]=M.addnum(Approve1[3][1], nb.get("totalPremium"));
               }                                            
				
				} 
				// Prefix "255505" fills row 4.
				if (bank.get("issueDate").substring(0,6).compareTo("255505")==0)   {
					if (PlanType.isBankMRTA(nb.get("planCode")))  { 
						Approve2[4][0]=M.addnum(Approve2[4][0],"1");
                  Approve2[4][1]=M.addnum(Approve2[4][1], nb.get("totalPremium"));
               }
               else {
                  Approve1[4][0]=M.addnum(Approve1[4][0],"1");
                  Approve1[4][1]=M.addnum(Approve1[4][1], nb.get("totalPremium"));
               }                                            
				
				} 
				// Prefix "255506" fills row 5.
				if (bank.get("issueDate").substring(0,6).compareTo("255506")==0)   {
					if (PlanType.isBankMRTA(nb.get("planCode")))  { 
						Approve2[5][0]=M.addnum(Approve2[5][0],"1");
                  Approve2[5][1]=M.addnum(Approve2[5][1], nb.get("totalPremium"));
               }
               else {
                  Approve1[5][0]=M.addnum(Approve1[5][0],"1");
                  Approve1[5][1]=M.addnum(Approve1[5][1], nb.get("totalPremium"));
               }                                            
				
				} 
				// Prefix "255507" fills row 6.
				if (bank.get("issueDate").substring(0,6).compareTo("255507")==0)   {
					if (PlanType.isBankMRTA(nb.get("planCode")))  { 
						Approve2[6][0]=M.addnum(Approve2[6][0],"1");
                  Approve2[6][1]=M.addnum(Approve2[6][1], nb.get("totalPremium"));
               }
               else {
                  Approve1[6][0]=M.addnum(Approve1[6][0],"1");
                  Approve1[6][1]=M.addnum(Approve1[6][1], nb.get("totalPremium"));
               }                                            
				} 
				// Prefix "255508" fills row 7.
				if (bank.get("issueDate").substring(0,6).compareTo("255508")==0)   {
					if (PlanType.isBankMRTA(nb.get("planCode")))  { 
						Approve2[7][0]=M.addnum(Approve2[7][0],"1");
                  Approve2[7][1]=M.addnum(Approve2[7][1], nb.get("totalPremium"));
               }
               else {
                  Approve1[7][0]=M.addnum(Approve1[7][0],"1");
                  Approve1[7][1]=M.addnum(Approve1[7][1], nb.get("totalPremium"));
               }                                            
				} 
				// Prefix "255509" fills row 8.
				if (bank.get("issueDate").substring(0,6).compareTo("255509")==0)   {
					if (PlanType.isBankMRTA(nb.get("planCode")))  { 
						Approve2[8][0]=M.addnum(Approve2[8][0],"1");
                  Approve2[8][1]=M.addnum(Approve2[8][1], nb.get("totalPremium"));
               }
               else {
                  Approve1[8][0]=M.addnum(Approve1[8][0],"1");
                  Approve1[8][1]=M.addnum(Approve1[8][1], nb.get("totalPremium"));
               }                                            
				} 
				// Prefix "255510" fills row 9.
				if (bank.get("issueDate").substring(0,6).compareTo("255510")==0)   {
					if (PlanType.isBankMRTA(nb.get("planCode")))  { 
						Approve2[9][0]=M.addnum(Approve2[9][0],"1");
                  Approve2[9][1]=M.addnum(Approve2[9][1], nb.get("totalPremium"));
               }
               else {
                  Approve1[9][0]=M.addnum(Approve1[9][0],"1");
                  Approve1[9][1]=M.addnum(Approve1[9][1], nb.get("totalPremium"));
               }                                            
				} 
				// Prefix "255511" fills row 10.
				if (bank.get("issueDate").substring(0,6).compareTo("255511")==0)   {
					if (PlanType.isBankMRTA(nb.get("planCode")))  { 
						Approve2[10][0]=M.addnum(Approve2[10][0],"1");
                  Approve2[10][1]=M.addnum(Approve2[10][1], nb.get("totalPremium"));
               }
               else {
                  Approve1[10][0]=M.addnum(Approve1[10][0],"1");
                  Approve1[10][1]=M.addnum(Approve1[10][1], nb.get("totalPremium"));
               }                                            
				} 
				// Prefix "255512" fills row 11; an issueDate outside these twelve prefixes adds
				// nothing.
				if (bank.get("issueDate").substring(0,6).compareTo("255512")==0)   {
					if (PlanType.isBankMRTA(nb.get("planCode")))  { 
						Approve2[11][0]=M.addnum(Approve2[11][0],"1");
                  Approve2[11][1]=M.addnum(Approve2[11][1], nb.get("totalPremium"));
               }
               else {
                  Approve1[11][0]=M.addnum(Approve1[11][0],"1");
                  Approve1[11][1]=M.addnum(Approve1[11][1], nb.get("totalPremium"));
               }                                            
				} 
				
				
			 }
            // The approval table prints only after the second scan ends, in the same OL/CL
            // count:total layout.
            System.out.println ("--------Approve 2555---------------");
			for (i=0; i<Approve1.length;i++) {
				System.out.print ("Month:"+M.setlen(M.itoc(i+1),2));
				System.out.print ("  OL:"+Approve1[i][0] +":"+Approve1[i][1]);
				System.out.println ("  CL:"+Approve2[i][0] +":"+Approve2[i][1]);
				
            }
		}
		catch (Exception e) 
		{
			// An exception in the first scan prints neither table; one in the second scan still
			// leaves the submission table printed.
			System.out.println ("error:"+e.getMessage());
		}
	}
}
