/*
 * Builds a report of active policies sold by employees listed with preferType R in prefer@cimb,
 * printing each policy as a pipe-separated line and returning all of them as a Vector of
 * Hashtables. result sets the checkTemp and curDate fields first, because searchPolicyFromEmpID
 * reads both when it checks each temporary policy's state. searchActiveRMCase walks the prefer
 * records, and searchPolicyFromEmpID follows each employee through the distributor, ordmast and
 * nbapplication records. searchPolicyDetail then gathers one policy's fields from many files into
 * a Hashtable seeded by getInitDetailRecord. addBySort merges each employee's results into one
 * list ordered by branch code and then policy number, and printShow writes out that list.
 */
package rte.bl.adc.partnership;

import java.util.Hashtable;
import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;

import rte.Mrte;
import rte.bl.adc.partnership.DailyReport.cimb.CheckTempPolicy;

import utility.address.AddressFnc;
import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteCIMBActiveRMCase extends Mrte
{
    /**
     * Built in result and used by searchPolicyFromEmpID to read each temporary policy's state. If
     * the constructor throws, the error is only printed and the field keeps its previous value,
     * which is null on the first run.
     */
    CheckTempPolicy checkTemp;
    /**
     * The system date, taken once at the start of result, so every state check in the run is made
     * at this one date.
     */
    String          curDate;
    
	public boolean paramOK(Object tr)
	{
        return true;
    }

    public Object result(Object tr)
    {
        try
        {
            checkTemp                = new CheckTempPolicy();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        curDate                      = DateInfo.sysDate();
        Vector dataInErrorGroup     = new Vector();
        // The empty Vector made above is replaced by the search's own list. Printing starts only
        // after the whole list is built and sorted, so the lines come out in branch and policy
        // order.
        dataInErrorGroup = searchActiveRMCase();
        printShow(dataInErrorGroup);
        return dataInErrorGroup;
    }
    /**
     * Writes one pipe-separated line per record and reads only some of its keys. The extra bare
     * separators leave empty columns at fixed places, so each line has the same column count. Keys
     * such as plan, address, branchName and the name fields are collected but not printed here.
     */
    private void printShow(Vector datas)
    {
        String           zone;
        String           branchCode;
        String           policyNo;
        String           tempPolicyNo;
        String           age;
        String           sex;
        String           citizenID;
        String           policyStatus;
        String           payPeriod;
        String           mode;
        String           sum;
        String           premium;
        String           submitDate;
        String           issueDate;
        String           empID;
        String           phoneNo;
        String           dueDate;
        String           couponAmt;
        Hashtable        data;
        for(int i=0;i<datas.size();i++)
        {
            data = (Hashtable)datas.get(i);
            
            zone            = (String) data.get("zone");
            branchCode      = (String) data.get("branchCode");
            policyNo        = (String) data.get("policyNo");
            tempPolicyNo    = (String) data.get("tempPolicyNo");
            age             =      (String) data.get("age");
            sex             =      (String) data.get("sex");
            citizenID       =      (String) data.get("citizenID");
            policyStatus    =       (String) data.get("policyStatus");
            payPeriod       =       (String) data.get("payPeriod");
            mode            =       (String) data.get("mode");
            sum             =       (String) data.get("sum");
            premium         =       (String) data.get("premium");
            submitDate      =       (String) data.get("submitDate");
            issueDate       =       (String) data.get("issueDate");
            empID           =       (String) data.get("empID");
            phoneNo         =       (String) data.get("phoneNo");
            dueDate         =       (String) data.get("dueDate");
            couponAmt       =       (String) data.get("couponAmt");
            
            System.out.println(
                                zone             
                        +"|"+ branchCode       
                        +"|"   
                        +"|"+ policyNo         
                        +"|"+ tempPolicyNo     
                        +"|"      
                        +"|"      
                        +"|"+ age 
                        +"|"+ sex
                        +"|"+ citizenID      
                        +"|"  
                        +"|"+ policyStatus     
                        +"|"+ payPeriod        
                        +"|"+ mode 
                        +"|"+ sum          
                        +"|"+ premium          
                        +"|"+ submitDate   
                        +"|"+ issueDate   
                        +"|"+ empID    
                        +"|" 
                        +"|"      
                        +"|"+ phoneNo                     
                        +"|"+ dueDate   
                        +"|"+ couponAmt
                     );
        }
    }
    /**
     * Inserts each record of newData into pre so that pre stays ordered by branchCode and then
     * policyNo, given that pre is already in that order; searchActiveRMCase starts it empty. A
     * record goes before the first entry with a greater branch code, or with the same branch code
     * and an equal or greater policy number, and otherwise it is appended. Example: pre holds
     * (B01,P2),(B02,P1); a new (B01,P1) lands at index 0 and a new (B03,P5) goes to the end.
     * Records whose detail lookup stopped early keep branchCode "" and so sort ahead of all filled
     * ones.
     */
    private void addBySort(Vector pre,Vector newData)
    {
        String           branchCode;
        String           policyNo;
        Hashtable        data;
        Hashtable        chkData;
        boolean          added;
        for(int i=0;i<newData.size();i++)
        {
            data = (Hashtable)newData.get(i);
            branchCode      = (String) data.get("branchCode");
            policyNo        = (String) data.get("policyNo");
            added  = false;
            for(int j=0;j<pre.size();j++)
            {
                chkData = (Hashtable)pre.get(j);
                if(branchCode.compareTo((String)chkData.get("branchCode")) < 0)
                {
                    pre.add(j,data);
                    added  = true;
                    break;
                }
                else
                {
                    if(branchCode.compareTo((String)chkData.get("branchCode")) == 0
                            && policyNo.compareTo((String)chkData.get("policyNo")) <= 0)
                    {
                        pre.add(j,data);
                        added  = true;
                        break;
                    }
                }
            }
            if(!added)
            {
                pre.add(data);
            }
        }
        
    }
    /**
     * Scans prefer@cimb from its first record and stops at the first record whose preferType is
     * not R, so only a leading run of R records is read. An employee is searched only when its
     * employeeID differs from the previous record's, which skips consecutive repeats. Any
     * exception ends the scan and returns what has been merged so far.
     */
    private Vector searchActiveRMCase()
    {
        Vector           dataInErrorGroup    = new Vector();
        try
        {
            Mrecord          prefer            = CFile.opens("prefer@cimb");
            String           empIDSearch       = "";
            Vector           policyInSales;  
            for(boolean b = prefer.first();b && prefer.get("preferType").compareTo("R") == 0 ;b = prefer.next())
            {
                if(prefer.get("employeeID").compareTo(empIDSearch) != 0)
                {
                    empIDSearch = prefer.get("employeeID");
                    // The first three characters of employeeID are dropped, and
                    // searchPolicyFromEmpID then puts 22 in front to form its distributor key.
                    String empID = prefer.get("employeeID").substring(3) ;
                    System.out.println("searchActiveRMCase of empID:"+empID);
                    policyInSales    = searchPolicyFromEmpID(empID);
                    addBySort(dataInErrorGroup,policyInSales);
                    
                    System.out.println("--------------------------------------------------------------------------");
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return dataInErrorGroup;
    }
    /**
     * Collects detail records for the policies sold under every distributor whose employeeID
     * equals 22 followed by empID. For each such distributor, the policies sharing its salesID are
     * matched in nbapplication by policy number. The temporary policy's state at curDate then
     * decides whether the policy is kept.
     */
    private Vector searchPolicyFromEmpID(String empID)
    {
        Vector           dataInErrorGroup    = new Vector();
        try
        {
            Mrecord    distributor            = CFile.opens("distributor@cunderwrite");
            Mrecord    policy                 = CFile.opens("ordmast@mstpolicy");
            Mrecord    nbApp                  = CFile.opens("nbapplication@cbranch");
            distributor.start(2);
            policy.start(3);
            nbApp.start(3);
            
            String         salesID;
            String         policyNo;
            String         tempPolicyNo;
            String         state;
            boolean        b;
            String         bayEmp = "22"+empID;
            // The loop runs while employeeID still matches. The inner loop reuses b, but the for
            // update reassigns it from distributor.next before the test, so the outer loop is not
            // cut short.
            for(b = distributor.equal(bayEmp) ;b && distributor.get("employeeID").compareTo(bayEmp) == 0 ;b = distributor.next())
            {
                salesID  =  distributor.get("salesID");
                System.out.println("\tsalesID:"+salesID);
                // Reads only consecutive policy records whose salesID equals this distributor's
                // and stops at the first one that differs.
                for(b = policy.equalGreat(salesID);b && policy.get("salesID").compareTo(salesID) == 0 ;b = policy.next())
                {
                    policyNo    = policy.get("policyNo");
                    System.out.println("\t@policyNo:"+policyNo);
                    if(nbApp.equal(policyNo))
                    {
                        tempPolicyNo    = nbApp.get("tempPolicyNo");
                        System.out.println("\t-or tempPolicyNo:"+tempPolicyNo);
                        state    = checkTemp.checkTempPolicyStateAtDate(tempPolicyNo,curDate,true);
                        System.out.println("\t-state:"+state);
                        // A policy is kept only when its state string contains ISSUE and contains
                        // neither CANCEL nor WITHDRAW; for example, a state holding both ISSUE and
                        // CANCEL is skipped.
                        if(state.indexOf(checkTemp.ISSUE) >= 0 
                                && state.indexOf(checkTemp.CANCEL) < 0 
                                    && state.indexOf(checkTemp.WITHDRAW) < 0)
                        {
                            Hashtable data = searchPolicyDetail(policyNo);
                            dataInErrorGroup.add(data);
                        }
                        System.out.println("\t----------------------------");
                    }
                    else
                    {
                        // A policy with no nbapplication record throws. The catch below prints it
                        // and returns the records gathered so far, so the remaining policies and
                        // distributors for this employee are not read.
                        throw new Exception("CAN NOT EQUAL POLICY "+policyNo+" in "+nbApp.name());
                    }
                }
                System.out.println("\t~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return dataInErrorGroup;
    }
    /**
     * Fills a Hashtable for one policy by chaining lookups. The policy gives nameID and the
     * contact address, name gives personID, nbapplication gives tempPolicyNo and salesID,
     * nbinsured gives the age, distributor gives the seller and parentStrID, and booDist gives the
     * branch. A failed lookup prints a message and returns at once, so every later key keeps its
     * default from getInitDetailRecord. The leader, zone and phone lookups are the exceptions:
     * they only leave their values empty. Exceptions are printed, and the partial record is still
     * returned.
     */
    private Hashtable<String,String> searchPolicyDetail(String policyNo)
    {
        Hashtable<String,String>   hash          = getInitDetailRecord();
        try
        {
            Mrecord    policy            = CFile.opens("ordmast@mstpolicy");
            Mrecord    nbApp             = CFile.opens("nbapplication@cbranch");
            Mrecord    distributor            = CFile.opens("distributor@cunderwrite");
            Mrecord    booDist            = CFile.opens("distributor@cunderwrite");
            Mrecord    preferBranch      = CFile.opens("preferbranch@cimb");
            Mrecord    person            = CFile.opens("person@mstperson");
            Mrecord    nameRec           = CFile.opens("name@mstperson");
            Mrecord    nbInsured         = CFile.opens("nbinsured@cbranch");
            Mrecord    bankMove          = CFile.opens("bankmovement@adc");
            Mrecord    address          = CFile.opens("address@mstperson");
            Mrecord    telephone        = CFile.opens("telephone@mstperson");
            Mrecord    prefer                     = CFile.opens("prefer@cimb");
            Mrecord    employee                   = CFile.opens("employee@cimb");
            nbApp.start(3);
            booDist.start(3);
            
            hash.put("policyNo", policyNo);
            // When the policy itself is missing, policyNo is the only key that differs from the
            // defaults.
            if(!policy.equal(policyNo))
            {
                return hash;
            }
            
            String                planCode                      = policy.get("planCode");
            String                planName                      = BankAssure.chTHPlanName(BankAssure.CIMB,planCode);
            String                mode                          = policy.get("mode");
            String                payPeriod                     = policy.get("payPeriod");
            String                sum                           = policy.get("sum");
            String                dueDate                       = policy.get("dueDate");
            String                policyStatus                  = policy.get("policyStatus1");
            String                nameID                        = policy.get("nameID");
            String                contactAddressID        = policy.get("contactAddressID");
            hash.put("plan",planName );
            hash.put("mode",mode );
            hash.put("payPeriod",payPeriod );
            hash.put("sum",sum );
            hash.put("dueDate",dueDate );
            hash.put("policyStatus",policyStatus );
            
            
            if(!nameRec.equal(nameID))
            {
                System.out.println("\t CAN NOT EQUAL "+nameRec.name()+" BY "+nameID) ;
                return hash;
            }
            String                firstName                      = nameRec.get("firstName");
            String                lastName                       = nameRec.get("lastName");
            String                personID                         = nameRec.get("personID");
            hash.put("fname",firstName );
            hash.put("lname",lastName );
            
            if(!person.equal(personID))
            {
                System.out.println("\t CAN NOT EQUAL "+person.name()+" BY "+personID) ;
                return hash;
            }
            String                citizenID                      = person.get("referenceID");
            String                sex                            = person.get("sex");
            hash.put("citizenID",citizenID );
            hash.put("sex",sex );
            
            
            if(!nbApp.equal(policyNo))
            {
                System.out.println("\t CAN NOT EQUAL "+nbApp.name()+" BY "+policyNo) ;
                return hash;
            }
           
            String                tempPolicyNo                   = nbApp.get("tempPolicyNo");
            String                premium                        = nbApp.get("totalPremium");
            String                salesID                        = nbApp.get("salesID");
            hash.put("tempPolicyNo", tempPolicyNo);
            hash.put("premium", premium);
            
           
            if(!nbInsured.equal(tempPolicyNo))
            {
                System.out.println("\t CAN NOT EQUAL "+nbInsured.name()+" BY "+tempPolicyNo) ;
                return hash;
            }
            hash.put("age",nbInsured.get("age") );

            if(!distributor.equal(salesID))
            {
                System.out.println("\t CAN NOT EQUAL "+distributor.name()+" BY "+salesID) ;
                return hash;
            }
            String                empID                          = distributor.get("employeeID").substring(2);
            String                empFName                       = distributor.get("firstName");
            String                empLName                       = distributor.get("lastName");
            String                parentStrID                    = distributor.get("parentStrID");
            hash.put("empID", empID);
            hash.put("empFName", empFName);
            hash.put("empLName", empLName);
            
          
            if(!booDist.equal(parentStrID))
            {
                System.out.println("\t CAN NOT EQUAL "+booDist.name()+" BY "+parentStrID) ;
                return hash;
            }
            
            String  rmLeaderID = "";
            String  rmLeaderFName = "";
            String  rmLeaderLName = "";
            // For the leader lookup, prefer is keyed by empID passed through M.setlen with 8, and
            // its parentID passed through M.setlen with 5 is then the employee key. If either
            // lookup misses, the leader fields stay empty; with no prefer match, employee is
            // searched with an empty key.
            if(prefer.equal(M.setlen(empID, 8)))
            {
                rmLeaderID  = M.setlen(prefer.get("parentID"), 5); 
            }
            if(employee.equal(rmLeaderID))
            {
                rmLeaderFName  =  employee.get("firstName"); 
                rmLeaderLName  =  employee.get("lastName");
            }
            hash.put("rmLeaderID", rmLeaderID);
            hash.put("rmLeaderFName", rmLeaderFName);
            hash.put("rmLeaderLName", rmLeaderLName);
            
            
            // The branch code comes from the parent distributor's strID through
            // BankAssure.getBranchCode, and the parent's firstName is stored as the branch name.
            String     fileCode        = booDist.get("strID");
            String     branchCode      = BankAssure.getBranchCode(BankAssure.CIMB,fileCode);
            String     branchName      = booDist.get("firstName");
            hash.put("branchCode",branchCode );
            hash.put("branchName",branchName );

            System.out.println("\t-equal "+preferBranch.name()+" by "+M.setlen(branchCode,5));
            String zoneCode = "" ;
            // A missing preferbranch record only prints a message; the zone stays empty and the
            // lookups continue.
            if(!preferBranch.equal(M.setlen(branchCode,5)))
            {
                System.out.println("\t CAN NOT EQUAL "+preferBranch.name()+" BY "+M.setlen(branchCode,5)) ;
            }
            else
            {
                zoneCode            = preferBranch.get("zoneCode");
            }
            hash.put("zone",zoneCode );
            
            
            // bankmovement is keyed by the BankAssure.CIMB prefix followed by the temporary policy
            // number.
            if(!bankMove.equal(BankAssure.CIMB+tempPolicyNo))
            {
                System.out.println("\t CAN NOT EQUAL "+bankMove.name()+" BY "+tempPolicyNo) ;
                return hash;
            }
            String     issueDate       = bankMove.get("issueDate");
            String     submitDate      = bankMove.get("submitApp");
            hash.put("issueDate",issueDate );
            hash.put("submitDate",submitDate );
            
            
            if(!address.equal(contactAddressID))
            {
                System.out.println("\t CAN NOT EQUAL "+address.name()+" BY "+contactAddressID) ;
                return hash;
            }
            // The first two lines from AddressFnc.format2LineAddress are joined with the zip code,
            // separated by single spaces.
            String[] addressLines   = AddressFnc.format2LineAddress(address.get("address"),address.get("tumbon"),""); 
            hash.put("address",(addressLines[0]+" "+addressLines[1]+" "+address.get("zipCode"))  );
            
            
            String   phoneNo  = "";
            boolean b;
            // Reads every telephone record of the contact address. The last one with phoneType M
            // wins, and phoneNo stays empty when none has that type.
            for(b = telephone.equalGreat(contactAddressID);b && telephone.get("addressID").compareTo(contactAddressID) == 0;b = telephone.next())
            {
                if(telephone.get("phoneType").compareTo("M") == 0)
                {
                    phoneNo  = telephone.get("phoneNo");
                }
            }
            hash.put("phoneNo",phoneNo );
            
            //--------------------------  couponAmount  ----------------------------------
            String isDebug  = PublicRte.isRemote()?"T":"F";
            // The coupon amount comes from a remote call to RteCalculateBenefit through
            // PublicRte.getClientResult. The call gets the bytes of copies of the current policy
            // and person records, plus an options array holding dueDate and isDebug, which is T
            // when PublicRte.isRemote is true.
            Record          policyRecord    = policy.copy();
            Record          personRecord    = person.copy();
            Vector data = new Vector();
            data.addElement(policyRecord.getBytes());
            data.addElement(personRecord.getBytes());
            data.addElement(new String[]{"O",dueDate,"Y", "N", "Y",isDebug} );
            Result res = PublicRte.getClientResult("blservice","rte.bl.service.benefit.RteCalculateBenefit",data);
            // couponAmt is set to 0.00 before the result is checked, replacing the empty default,
            // so a failed status or an empty result leaves 0.00.
            hash.put("couponAmt","0.00" );
            if(res.status()==0)
            {
                Vector vRes = (Vector)res.value();
                if(vRes.size()>0)
                {
                    String[] couponRes  = (String[])vRes.elementAt(0);
                    // The stored amount is M.addnum of elements 3 and 4 of the first returned
                    // array, and the same pair is printed beside it.
                    System.out.println("chk couponAmount="+couponRes[3]+"+"+couponRes[4]+"="+M.addnum(couponRes[3],couponRes[4]));
                    hash.put("couponAmt",M.addnum(couponRes[3],couponRes[4]) );
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return hash;
    }
    /**
     * Every key starts as an empty string except the three dates, which start as 00000000. An
     * early return from searchPolicyDetail therefore still gives each key that printShow reads a
     * value.
     */
    private Hashtable<String,String> getInitDetailRecord()
    {
        Hashtable<String,String>     data  = new Hashtable<String,String>(); 
        data.put("zone", "");
        data.put("branchCode", "");
        data.put("branchName", "");
        data.put("policyNo", "");
        data.put("tempPolicyNo", "");
        data.put("fname", "");
        data.put("lname", "");
        data.put("age", "");
        data.put("sex", "");
        data.put("citizenID", "");
        data.put("plan", "");
        data.put("policyStatus", "");
        data.put("payPeriod", "");
        data.put("mode", "");
        data.put("sum", "");
        data.put("premium", "");
        data.put("submitDate", "00000000");
        data.put("issueDate", "00000000");
        data.put("empID", "");
        data.put("empFName", "");
        data.put("empLName", "");
        data.put("rmLeaderID", "");
        data.put("rmLeaderFName", "");
        data.put("rmLeaderLName", "");
        data.put("address", "");
        data.put("phoneNo", "");
        data.put("dueDate", "00000000");
        data.put("couponAmt", "");
        return data;
    }
}
