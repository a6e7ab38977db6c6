/*
 * Loads a partner bank's employee or branch work file into the distributor and bank branch files,
 * with the bank fixed to BankAssure.TISCO. The first argument picks the mode: E upserts
 * distributorEmployee rows, and B resolves each branch's manager from distributorEmployee, upserts
 * bankbranch and upserts a branch-level distributor record. In both modes each work-file row is
 * marked U when an existing record was updated or N when one was inserted, then written back; in B
 * mode that status reflects the bankbranch record only. Any other mode does nothing.
 */
package rte.bl.adc.partnership;

import manit.Layout;
import manit.M;
import manit.Masic;
import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

/**
 * Loads employee or branch data of the partner bank from a work file
 */
public class RteLoadTISCO extends Mrte {

    /**
     * @param obj object to be checked
     */
    public boolean paramOK(Object obj) { return (CheckParam.checkStringArray(obj, 0)); }

    /**
     * Expects a String array of mode and work file path; always returns null.
     */
    public Object result(Object obj) throws Exception {
        String objA[]			= (String[])obj;
        String tableAct			= objA[0];	// E=Employees, B=Branches
        String pathName			= objA[1];	// File name
        
        // Every key built below starts with this bank code; branchCodePrefix is used only for the
        // salesID range of new distributor records.
        String bankCode				= BankAssure.TISCO;
        String branchCodePrefix = BankAssure.codeOfBranch(bankCode);
        
        if(tableAct.compareTo("E") == 0) {
            
            // Field widths must match the fixed-width work file; status is written back per row.
            Layout layout = new Layout();	// declare record on work file
            layout.field( "employeeID"		,'T',     8);
            layout.field( "firstName"		,'T',    30);
            layout.field( "lastName"		,'T',	 30);
            layout.field( "status"			,'T',     1);
            
            Mrecord infT	= Masic.opent(pathName, layout);
            Mrecord distEmp	= CFile.opens("cunderwrite", "distributorEmployee");

            for (boolean xOK = infT.first(); xOK; xOK = infT.next()) {
            
                String empID = infT.get("employeeID");
                // The key is the bank code followed by the employee ID, the same pair set as
                // companyCode and employeeID on insert.
                if(distEmp.equal( bankCode +empID)) {
                    
                    // Existing employees get the fixed preName and the new names, and businessGrp
                    // and SMEcode are emptied.
                    distEmp.set("preName",  M.stou("\u00a4\u00d8\u00b3"));
                    distEmp.set("firstName",infT.get("firstName"));
                    distEmp.set("lastName", infT.get("lastName"));
                    distEmp.set("businessGrp", "");
                    distEmp.set("SMEcode", "");
                    distEmp.update();
                    
                    infT.set("status", "U");
                    
                } else {
                
                    distEmp.set(' ');
                    distEmp.set("companyCode",    bankCode);
                    distEmp.set("employeeID",	  infT.get("employeeID"));
                    distEmp.set("preName",		  M.stou("\u00a4\u00d8\u00b3"));
                    distEmp.set("firstName",	  infT.get("firstName"));
                    distEmp.set("lastName",		  infT.get("lastName"));
                    distEmp.insert();
                    
                    infT.set("status", "N");
                    
                }	// end if
                // Writes the U or N status back to this work-file row.
                infT.update();
                
            }	// for
            
        } else if(tableAct.compareTo("B") == 0) {
            
            Layout layout = new Layout();	// declare record on work file
            layout.field( "branchCode"		,'T',     3);
            layout.field( "branchName"		,'T',    90);
            layout.field( "address"			,'T',	 60);
            layout.field( "street"			,'T',    50);
            layout.field( "tumbon"			,'T',	 50);
            layout.field( "amphur"			,'T',    50);
            layout.field( "province"		,'T',    50);
            layout.field( "zipCode"			,'T',     5);
            layout.field( "managerFname"	,'T',    30);
            layout.field( "managerLname"	,'T',	 30);
            layout.field( "status"			,'T',     1);
            
            Mrecord infT	   = Masic.opent(pathName, layout);
            Mrecord branch	   = CFile.opens("adc", "bankbranch");
            Mrecord distPart   = CFile.opens("cunderwrite", "distributor");
            Mrecord distEmp	   = CFile.opens("cunderwrite", "distributorEmployee");
            // Selects the index each file uses for the equal calls in the loop; distPart leaves
            // index 3 only while a new salesID is allocated.
            distPart.start(3);
            distEmp.start(1);
            
            for (boolean xOK = infT.first(); xOK; xOK = infT.next()) {
            
                String branchCode	= infT.get("branchCode");
                // Stored as managerID as it stands when no employee matches.
                String managerEmpID	= M.clears('0', 7);
                String managerKey	= bankCode + infT.get("managerFname").trim();
                
                // Walks the employees whose companyCode plus trimmed firstName equal managerKey
                // and takes the employeeID of one whose lastName equals managerLname; each pass
                // also requires M.itis(managerEmpID, '0').
                for( boolean empOK = distEmp.equal(managerKey)
                ; M.itis(managerEmpID, '0') && empOK
                        && managerKey.compareTo( distEmp.get("companyCode")
                                +distEmp.get("firstName").trim()) == 0
                        ; empOK = distEmp.next() ) {
                
                    if(distEmp.get("lastName").compareTo(infT.get("managerLname")) == 0) { managerEmpID = M.setlen(distEmp.get("employeeID"), 7); }
                }	// for
                
                /*********GET Branch Layout*********/
                if(branch.equal( bankCode + branchCode )) {
                
                    branch.set("bankBranchName", infT.get("branchName"));
                    branch.set("address",        infT.get("address"));
                    branch.set("street",         infT.get("street"));
                    branch.set("tumbon",         infT.get("tumbon"));
                    branch.set("amphur",         infT.get("amphur"));
                    branch.set("province",       infT.get("province"));
                    branch.set("zipCode",        infT.get("zipCode"));
                    branch.set("managerID",      managerEmpID);
                    branch.update();
                    infT.set("status", "U");
                    
                } else {
                
                    branch.set(' ');
                    branch.set("bankCode",       bankCode);
                    branch.set("bankBranchCode", branchCode);
                    branch.set("bankBranchName", infT.get("branchName"));
                    branch.set("address",        infT.get("address"));
                    branch.set("street",         infT.get("street"));
                    branch.set("tumbon",         infT.get("tumbon"));
                    branch.set("amphur",         infT.get("amphur"));
                    branch.set("province",       infT.get("province"));
                    branch.set("zipCode",        infT.get("zipCode"));
                    branch.set("managerID",      managerEmpID);
                    branch.set("managerID",      managerEmpID);
                    branch.insert();
                    infT.set("status", "N");
                    
                }	// end if
                
                /*****GET DistributorPartner Layout*****/
                String strIDkey = "B"+bankCode+"00"+branchCode+'V';
                String salesID ;
                /*****Cut Branch Name into 2 fields*****/
                String bName[] = infT.get("branchName").split(" ");
                // The branch name is split at spaces into two names: words join fName while the
                // joined text stays within 30 characters, and the first word that would pass 30
                // starts lName, with every later word appended to it. E.g. with fName at 26
                // characters, a 5-letter word gives 26 + 1 + 5 = 32, so it starts lName. For the
                // first word the joined text has a leading space, so it fits only if 29 characters
                // or shorter.
                String fName = "";
                String lName = "";
                for(int i=0; i< bName.length; i++) {
                
                    if(lName.length() == 0) {
                    
                        String cutAlias = fName + " " + bName[i];
                        if(cutAlias.length() > 30) { lName = bName[i]; }
                        else fName = cutAlias.trim();
                        
                    } else lName = lName + " " + bName[i];
                    
                }	// end for loop
                
                // An existing distributor record for this branch only gets the split names;
                // salesID, strID and parent stay.
                if(distPart.equal(strIDkey)){
                
                    distPart.set("firstName"  ,fName);
                    distPart.set("lastName"   ,lName);
                    distPart.update();
                    
                } else {
                
                    // Index 0 and the lock cover the read of the last salesID in the bank's C
                    // range through the insert; both are undone after the insert so the next row
                    // looks up by index 3 again.
                    distPart.start(0);
                    distPart.lock();
                    
                    // Used when equalLess finds no salesID with this prefix; otherwise the highest
                    // salesID at or below the M.clears('9', 6) bound is incremented with M.inc.
                    salesID = "C"+branchCodePrefix + M.clears('0', 5) + "1";
                    if(distPart.equalLess("C"+branchCodePrefix + M.clears('9', 6))
                    && distPart.get("salesID").startsWith("C"+branchCodePrefix))
                    salesID = M.inc(distPart.get("salesID"));
                    
                    distPart.set(' ');
                    distPart.set("salesID",    salesID);	// create salesID
                    distPart.set("preName",    M.stou("\u00b8.")+BankAssure.abb(bankCode));
                    distPart.set("firstName",  fName);
                    distPart.set("lastName",   lName);
                    distPart.set("strID",      strIDkey);
                    // Every branch distributor record gets the same fixed parent strID and type B.
                    distPart.set("parentStrID", "D"+bankCode+"00301V");
                    distPart.set("type",       "B");
                    distPart.insert();
                    
                    distPart.release();
                    distPart.start(3);
                    
                }	// end if
                
                infT.update();
                
            }
        }//else
        
        return(null);
    }
}
