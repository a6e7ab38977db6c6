/*
 * Builds a spreadsheet report of first-period card payments for the submitting branch "804" in a
 * date range, where the card number starts with one of two fixed prefixes. The constructor runs
 * searchData, which opens every lookup file and the keyed temp file, then calls searchInYear once
 * per year suffix from allYear. searchInYear walks each dsubmit file and calls setData for
 * qualifying records. setData reads the record that dsubFile is currently positioned on, so the
 * two share that cursor. writeTempFile then passes the filled temp file to PromotionCreditExcel,
 * and closeFile runs in a finally so the Mrecord handles are released even when the search fails.
 */
package rte.bl.adc.report;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class PromotionCredit
{
    private TempMasicFile temp;
    private String startDate,endDate,fileName;
    /**
     * Column names of the temp record, paired by index with the widths in len; both arrays hold 18
     * entries and must stay the same length and order.
     */
    private String []field = {"zone", "branchCode", "branchName", "policyNo", "firstName",
        "lastName", "idCard", "creditCardNo", "planCode", "planName", "sum", 
        "totalPrem", "submitDate", "effectiveDate", "issuedDate", "payDate", 
        "payPeriod","amount"};
    private int []len = {3, 5, 50, 8, 30, 30, 13, 20, 5, 30, 10, 10, 8, 8, 8, 8, 8,15};
    
    /**createTemp method
     * create temp file to keep data written to excel
     * @throws Exception
     */
    public void createTemp()throws Exception
    {
        // createTemp must run before setData or writeTempFile, since both use temp without a null
        // check.
        temp = new TempMasicFile("rptcunw",field,len);
        // Rows are kept in order of zone, branchCode, policyNo and payDate, which is the order
        // printData later writes them.
        temp.keyField(true, true, new String[]{"zone","branchCode","policyNo","payDate"});
        temp.buildTemp();
    }
    
    /**PromotionCredit constructor
     * set fields, call searchData and writeTempFile
     * @param startDate,endDate
     * @param fileName
     */
    public PromotionCredit(String startDate,String endDate,String fileName)
    throws Exception
    {
        this.startDate = startDate;
        this.endDate = endDate;
        this.fileName = fileName;
        
        // Failures are logged and rethrown so that main can exit with a non-zero status.
        try
        {
            searchData();
            writeTempFile();
        }
        catch (Exception e)
        {
            System.out.println("error PromotionCredit.java :" + e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }
    //------------------------------------------------------------------------//
    Mrecord disFile      = null;
    Mrecord branchFile   = null;
    Mrecord zoneFile     = null;
    /**
     * dsubFile is not opened in openFile; searchInYear opens one dsubmit file per year and
     * replaces it each time.
     */
    Mrecord dsubFile     = null; // dsubmit??@cbranch
    Mrecord prepaidFile  = null; // prepaidcredit@adc
    Mrecord creditFile   = null; // credit@cbranch
    Mrecord nbappFile    = null; // nbapplication@cbranch
    Mrecord nbridFile    = null; // nbrider@cbranch
    Mrecord ordFile      = null; // ordmast@mstpolicy
    Mrecord namFile      = null; // name@mstperson
    Mrecord perFile      = null; // person@mstperson
    Mrecord nbinsuredFile= null; // nbinsured@cbranch
    Mrecord nbapp3File   = null; // nbapplication@cbranch
    Mrecord bmoveFile    = null; // bankmovement@adc
    FileOutputStream fout;
    
    /**openFile method. open Mfile above and set Index
     */
    void openFile()throws Exception
    {
        prepaidFile     = CFile.opens("prepaidcredit@adc");
        // searchInYear looks prepaidFile up by tempPolicyNo followed by submitNo on this index.
        prepaidFile.start(1);
        creditFile      = CFile.opens("credit@cbranch");
        // searchInYear looks creditFile up by submitBranch followed by paymentID on index 3.
        creditFile.start(3);
        disFile         = CFile.opens("distributor@cunderwrite");
        branchFile      = CFile.opens("branch@cimb");
        zoneFile        = CFile.opens("preferbranch@cimb");
        nbappFile       = CFile.opens("nbapplication@cbranch");
        nbridFile       = CFile.opens("nbrider@cbranch");
        ordFile         = CFile.opens("ordmast@mstpolicy");
        namFile         = CFile.opens("name@mstperson");
        perFile         = CFile.opens("person@mstperson");
        nbinsuredFile   = CFile.opens("nbinsured@cbranch");
        // The same file is opened a second time as nbapp3File so that it can sit on index 3, where
        // setData looks it up by policy number, while nbappFile is looked up by temp policy
        // number.
        nbapp3File      = CFile.opens("nbapplication@cbranch");
        nbapp3File.start(3);
        bmoveFile       = CFile.opens("bankmovement@adc");
    }

    /**closeFile method. close Mfile above that were opened
     */
    private void closeFile()throws Exception
    {
        // Null entries are skipped, such as dsubFile when no year file existed or any handle
        // openFile did not reach before failing.
        Mrecord []files = {prepaidFile, creditFile, disFile, branchFile, zoneFile,
            nbappFile, nbridFile, ordFile, namFile, perFile, nbinsuredFile,
            nbapp3File, bmoveFile, dsubFile};
        for (Mrecord f : files)
            if (f != null)
                f.close();
    }

    /**allYear method. returns a vector filled with file-name selective suffixies
     * @return Vector
     */
    Vector<String> allYear()throws Exception
    {
        // The leading empty suffix selects the plain "dsubmit@cbranch" file. For startDate
        // "20090101" and endDate "20101231", the suffixes are "", "09" and "10".
        Vector vt = new Vector<>();
        vt.add("");
        String year = startDate.substring(2,4); // 09
        // The comparison is on the two year digits as text, so it relies on both years having the
        // same width.
        while (year.compareTo(endDate.substring(2,4)) <= 0)
        {
            vt.add(year); // "",09,10
            year = M.addnum(year,"1");
        }
        
        System.out.println("allYear = " + vt.size()); // 3 for year 09-10
        return vt;
    }
    
    /**searchData method. for each year find a suffix to be use as a file name, 
     * then search data
     */
    void searchData()throws Exception
    {
        try
        {
            openFile();
            createTemp();
            
            Vector vt = allYear();
            for (int i=0;i<vt.size();i++)
                searchInYear((String)vt.elementAt(i));
        }
        finally
        {
            closeFile();
        }
    }
    
    /**searchInYear method. input parameter yr is the suffix of file name of 
     * dsubmit (for ex. "09" or "10")
     * @param yr
     */
    void searchInYear(String yr)throws Exception
    {
        // A year with no dsubmit file is skipped without error.
        if (!CFile.isFileExist("dsubmit"+yr+"@cbranch"))
            return;
        
        String forBranch = "804";
        // Closes the previous year's handle before the next is opened, so at most one dsubmit file
        // is open at a time.
        if (dsubFile != null)
            dsubFile.close();
        dsubFile = CFile.opens("dsubmit"+yr+"@cbranch");
        dsubFile.start(3);
        // Positions on the first record whose index-3 key is at least forBranch plus startDate.
        // The loop below treats this index as ordered by forBranch and then payDate, and stops at
        // the first record outside either bound.
        boolean isFound = dsubFile.equalGreat(forBranch + startDate);
        
        while (isFound && dsubFile.get("forBranch").compareTo(forBranch) == 0 &&
               dsubFile.get("payDate").compareTo(endDate) <= 0)
        {
            String creditNo="",amount = "";
            // A record qualifies only if its temp policy number starts with "UI" or its
            // paymentType is "7" or "C", and its payPeriod also starts with "01".
            if (((dsubFile.get("tempPolicyNo").substring(0,2).compareTo("UI") == 0) ||
                  dsubFile.get("paymentType").compareTo("7") == 0 ||
                  dsubFile.get("paymentType").compareTo("C") == 0) &&
                  dsubFile.get("payPeriod").substring(0,2).compareTo("01") == 0 )
            {
                // "UI" records take their card data from the prepaid file and the rest from the
                // credit file. When the lookup misses, creditNo stays empty and the prefix test
                // below drops the record.
                if (dsubFile.get("tempPolicyNo").substring(0,2).compareTo("UI") == 0)
                {
                    if (prepaidFile.equal(dsubFile.get("tempPolicyNo") +
                    dsubFile.get("submitNo")))
                    {
                        creditNo = prepaidFile.get("creditNo");
                        amount = prepaidFile.get("amount");
                    }
                }
                else
                {
                    if (creditFile.equal(dsubFile.get("submitBranch") +
                        dsubFile.get("paymentID")))
                    {
                        creditNo = creditFile.get("creditNo");
                        amount = creditFile.get("amount");
                    }
                }
                
                if (creditNo.startsWith("48386801") || creditNo.startsWith("48386802"))
                {
                    setData(creditNo,amount);
                    
                    System.out.println(dsubFile.get("ownerSalesID") + "|" +
                            creditNo + "|" + M.addnum(dsubFile.get("premium"),
                            dsubFile.get("extraPrem")) + "|" + amount + "|" + 
                            dsubFile.get("payDate") + "|" + dsubFile.get("payPeriod"));
                }
            }
            // Advances on every pass, including skipped records, so the loop always moves forward.
            isFound = dsubFile.next();
        }
    }
    
    /**setData method. set data to write in excel format. Data from dsubFile
     * will have been verified above in searchData/searchInYear mthd
     * @param creditCardNo
     * @param amount
     */
    void setData(String creditCardNo, String amount)
    {
        // Resets the temp record buffer before this row's fields are set, so that fields left
        // unset below are not kept from the previous row.
        temp.set(' ');
        String policyNo ="", planCode = "", firstName="", 
               lastName="", idNo="", sum="0", 
               tempPolicyNo ="", effectiveDate = "";
        
        if(disFile.equal(dsubFile.get("ownerSalesID")))
        {
            // branchCode is the five characters at positions 4 to 8 of parentStrID, matching the
            // width of 5 for branchCode. This throws if parentStrID is shorter than 9 characters.
            String branchCode = disFile.get("parentStrID").substring(4, 9);
            temp.set("branchCode",branchCode);
            
            if(branchFile.equal(branchCode))
            temp.set("branchName",branchFile.get("branchName"));
            
            if(zoneFile.equal(branchCode))
            temp.set("zone","Z"+zoneFile.get("zoneCode").substring(1));
        }
        
        // For "UI" numbers, policy number, plan and effective date come from the application. The
        // insured's name and ID come from nbinsured, and the sum from the rider keyed by the temp
        // number plus a fixed suffix. Any other tempPolicyNo is used directly as the policy
        // number.
        if(dsubFile.get("tempPolicyNo").substring(0,2).compareTo("UI") == 0)
        {
            tempPolicyNo = dsubFile.get("tempPolicyNo");
            System.out.println("tempPolicyNo = " + tempPolicyNo );
            if (nbappFile.equal(tempPolicyNo))
            {
                policyNo = nbappFile.get("policyNo");
                planCode = nbappFile.get("planCode");
                effectiveDate = nbappFile.get("effectiveDate");
            
                if(nbinsuredFile.equal(dsubFile.get("tempPolicyNo")))
                {
                    firstName    = nbinsuredFile.get("firstName");
                    lastName     = nbinsuredFile.get("lastName");
                    idNo         = nbinsuredFile.get("idNo");
                                   
            	        if(nbridFile.equal(dsubFile.get("tempPolicyNo")+
                       M.stou("\u00aa\u00c7")))sum = nbridFile.get("sum");
                }
            }
            
            System.out.println("policyNo = " + policyNo );
            System.out.println("planCode = " + planCode );
        }
        else
        policyNo = dsubFile.get("tempPolicyNo");
                
        // Only a non-blank policyNo that fails the M.itis test against '0' reaches the policy
        // master. Any plan, sum, effective date, name and ID found there replace the values set
        // above.
        if (!M.itis(policyNo,'0') && policyNo.trim().length()>0)
        {
            // For records that did not start with "UI", this recovers the temp policy number,
            // which the bank movement lookup below needs.
            if (nbapp3File.equal(policyNo))
                tempPolicyNo = nbapp3File.get("tempPolicyNo");
                              
            if (ordFile.equal(policyNo))
            {
                planCode = ordFile.get("planCode");
                sum = ordFile.get("sum");
                effectiveDate = ordFile.get("effectiveDate");
                
                if (namFile.equal(ordFile.get("nameID")))
                {
                    firstName = namFile.get("firstName");
                    lastName = namFile.get("lastName");
                    
                    if (perFile.equal(namFile.get("personID")))
                        idNo = perFile.get("referenceID");
                }
            }
        }
        
        // Submit and issue dates are set only when a bank movement exists under the BankAssure
        // bank constant followed by tempPolicyNo; otherwise those columns stay blank.
        if(bmoveFile.equal(BankAssure.CIMB + tempPolicyNo))
        {
            temp.set("submitDate",bmoveFile.get("submitApp"));
            temp.set("issuedDate",bmoveFile.get("issueDate"));
        }
        
        temp.set("firstName",firstName);
        temp.set("lastName",lastName);
        temp.set("idCard",idNo);        
        temp.set("policyNo",policyNo);
        temp.set("creditCardNo",creditCardNo);
        temp.set("planCode",planCode);
        temp.set("planName",BankAssure.chPlanCode(BankAssure.CIMB,planCode));
        temp.set("sum",sum);
        // totalPrem is premium plus extraPrem, added with M.addnum on the string values.
        temp.set("totalPrem", M.addnum(dsubFile.get("premium"),
                       dsubFile.get("extraPrem")));
        temp.set("amount", amount);
        temp.set("payDate", dsubFile.get("payDate"));
        temp.set("payPeriod", dsubFile.get("payPeriod"));
        temp.set("effectiveDate", effectiveDate);
       
        // One temp row is added for each record accepted in searchInYear.
        temp.insert();
    }
    
    /**writeTempFile method 
     * Write temp file to excel file
     */
     void writeTempFile()throws Exception
     {
         // Write Temp File on Excel file.
         temp.copy().layout().fieldName();
         // The filled temp file and the date range go to the Excel writer, which saves the
         // workbook under fileName.
         new PromotionCreditExcel().printReport(temp,startDate,endDate,fileName);
     }
     
     public static void main(String []args)
     {
         try 
         {
            // args[0] holds "start:end:file" separated by colons, for example
            // "20090101:20101231:out.xls". With fewer than three parts, indexing throws into the
            // catch below.
            String[] sArr = args[0].split(":");
            System.out.println("param.length = " + sArr.length);
            for(int i=0; i<sArr.length;i++)
                System.out.println("param["+i+"] = "+ sArr[i]);
            new PromotionCredit(sArr[0],sArr[1],sArr[2]);
         } 
         catch (Exception e)
         {
            System.out.println("error PromotionCredit:" + e.getMessage());
            e.printStackTrace();
            // A non-zero exit status lets a parent process such as ReportExecutor treat the run as
            // failed.
            System.exit(1);
         }
    }
}
