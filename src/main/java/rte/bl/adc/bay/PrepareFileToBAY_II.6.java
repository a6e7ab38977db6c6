package rte.bl.adc.bay;
import java.util.Vector;

import layout.receipt.Rorctrl;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import rte.search.receipt.SearchByPolicy;

import utility.adc.PremiumFromReceipt;
import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;

/**
 * None of the Mrecord fields or tmpFile is assigned in this class; they must be set before any
 * method here runs, and every lookup moves that record's current position as a side effect.
 */
class PrepareFileToBAY_II
{   
    Rbay by = new Rbay();
    Mrecord hp,msme,cbFile,pmFile,pridFile,pinsFile,pbFile,flFile,bflFile,rprFile,orpFile,aplFile,crFile;
    TempFile tmpFile;

    /**
     * payPeriod holds two digits for the policy year and two for the installment within that year,
     * so it must be at least four characters. For monthly mode "0305" gives (3-1)*12+5 = 29.
     * Yearly returns the year alone, pay-once always returns 1, and an unlisted mode leaves mode
     * at 0 so only the installment digits count. The result is set to length 2.
     */
    String getPayTime(String payMode, String payPeriod)
    {
        int pp1 = M.ctoi(payMode);
        int mode = 0;
        int data1 = M.ctoi(payPeriod.substring(0, 2));
        int data2 = M.ctoi(payPeriod.substring(2, 4));
        switch (pp1)
        {
            case 1: // yearly
                return M.setlen(M.itoc(data1), 2);

            case 0: // monthly, 12 a year
                mode = 12;
                break;
            case 2: // half year
                mode = 2;
                break;
            case 4: // quater year
                mode = 4;
                break;
            case 9: // pay once
                return M.setlen(M.itoc(1), 2);
        }
        return M.setlen(M.itoc((data1-1)*mode  + data2), 2);
    }
    String collateralType(String str)
    {
        switch (str.charAt(0))
        {
            case '1' : return "ML";
            case '2' : return "SME";
            case '3' : return "OD";
            case '4' : return "PL";
            default : return "";
        }
    }
    /**
     * Mode 9 maps to "A" before the table is used. Otherwise the numeric value indexes the table:
     * 0 M, 1 A, 2 S, 3 empty, 4 Q. A value above 4 falls outside the table.
     */
    String bayMode(String cMode)
    {
        if (cMode.charAt(0) == '9') return "A";
        String[] data ={"M","A","S","","Q"};
        return data[M.ctoi(cMode)];
    }
    /**
     * Returns the value twice when msme has no match. For a non-numeric value msme is switched
     * with start(1) before the lookup and put back with start(0) after it, so later lookups see
     * the start(0) state again.
     */
    String[]  getMapSMECode(String cValue)
    {
        String[] data = {cValue,cValue};
        if (!M.numeric(cValue)) msme.start(1);
        if (msme.equal(cValue))
            data = new String[]{msme.get("smeCode"),msme.get("mapsmeCode")};
        if (!M.numeric(cValue)) msme.start(0);
        return data;        
    }
    /**
     * The transferred branch is used only when the transfer date sorts strictly before startDate.
     * This is a string comparison, so both dates need the same fixed-width format.
     */
    String forCloseBranch(String policyNo, String brID, String startDate)
    {
        if (cbFile.equal(policyNo+brID)
              && cbFile.get("transferDate").compareTo(startDate) < 0)
            return cbFile.get("currentBrnTrans");
        else return brID;
    }           
    /**
     * Returns the {type, ..., ...} triple whose trimmed type equals rt, or {"","0","0"} when no
     * file has rows for the policy or no rider type matches.
     */
    String[] getPremiumFromReceipt(String receiptNo, String policyNo, String rt)
    {
        Mrecord rhp= rprFile;
        Vector riderVt = new Vector();
        boolean bValue = false;
        
        bValue = (rhp.great(policyNo) && policyNo.compareTo(rhp.get("rpNo")) == 0);        
        if (!bValue)
        {           
            rhp = searchFileRp(policyNo);
            if (rhp == null) return new String[]{"","0","0"};
        }
        // The cursor is positioned again so the collecting loop starts at the first matching row,
        // whichever file was picked above.
        bValue = rhp.great(policyNo);        
        while (bValue && policyNo.compareTo(rhp.get("rpNo")) == 0)
        {
            riderVt.add(rhp.get("riderText"));
            System.out.println("riderText:"+rhp.get("riderText"));
            bValue = rhp.next();
        }
        Vector data = PremiumFromReceipt.rpriderToPremium(riderVt);
        for (int i=0;i<data.size();i++)
        {
            String [] tmp = (String [])data.elementAt(i);
            if (tmp[0].trim().compareTo(rt.trim()) == 0) 
            { 
                System.out.println("riderType:"+tmp[0]+" "+tmp[1]+" "+tmp[2]);
                return tmp;
            }
        }
        return new String [] {"","0","0"};
    }
    /**
     * Returns an opened file positioned at rpNo, or null when none matches or an exception occurs.
     * Exceptions are only printed.
     */
    Mrecord searchFileRp(String rpNo)
    {
        try
        {
            Mrecord mr=null;
            String fendName = "rprider", fSname = "";
            String year = DateInfo.sysDate().substring(0,4);
            
            // If this year's file exists, the year is raised by one. After the yearless file is
            // tried the loop then lands on this year first. Without the raise, this year's file
            // would be skipped.
            if (CFile.isFileExist(fendName+year+"@receipt"))
                year = M.inc(year);
            
            // the file without a year first, then the yearly files backwards
            for (;CFile.isFileExist(fendName+fSname+"@receipt");fSname = year)
            {                
                mr = CFile.opens(fendName+fSname+"@receipt");
                if (mr.great(rpNo) && rpNo.compareTo(mr.get("rpNo")) == 0) return mr;                
                year = M.dec(year);
            }
        }catch(Exception e) { System.out.println("Error:"+e.getMessage()); }
        return null;
    }
    /**
     * A failed search gives an empty Vector. Result rows start at index 2; the first two elements
     * are not receipt records.
     */
    Vector getAllReceipt(String policyNo)
    {
        Result rs = PublicRte.getResult(false,"searchreceipt","rte.search.receipt.SearchByPolicy",new String[]{"O",policyNo,"PBE",""});
        if (rs.status() != 0) return new Vector();
        Vector vt = new Vector();
        String premium = "0", payPeriod="0";
        Vector alldt = (Vector)rs.value();
        for (int i=2;i<alldt.size();i++)
        {
            byte[] data = (byte[])alldt.get(i);
            Rorctrl or= null; or = new Rorctrl(); 
            or.putBytes(data);
            vt.add(new String[]{or.get("payPeriod"), or.get("premium")});
        }
        return vt;
    }
    
    /**
     * "O" returns element 9 of the result as it is. "I" adds columns 1 and 2 of every row in
     * element 0. Any other type, or a failed call, returns "000000000".
     */
    public static String getMasterPremium(String premiumType, String planCode, String productCode)
    {
        String cValue = "000000000";
        Result rs = PublicRte.getResult("blmaster","rte.bl.master.RteMasterPremium",new String[]{planCode,productCode});
        if (rs.status() == 0)
        {
            Vector alldt = (Vector)rs.value();
            if (premiumType.charAt(0) == 'O') return (String)alldt.elementAt(9);
            Vector vt = (Vector)alldt.elementAt(0);
            if (premiumType.charAt(0) == 'I')
            {
                for (int i=0; i<vt.size() ; i++)
                {
                    String[] rdt = (String[])vt.elementAt(i);
                    cValue = M.addnum(cValue,rdt[1]);
                    cValue = M.addnum(cValue,rdt[2]);                    
                }            
            }

        }    
        return cValue;
    }
    /**
     * Runs only when pmFile has the policy. Mismatches are printed, never thrown, and nothing in
     * by is changed.
     */
    void verificationCommission(String policyEndDate) throws Exception
    {
        Rbay by =this.by;
        System.out.println("=============="+"Start VerificationCommission "+by.get("Policy_No")+" "+"==========================");
    if (pmFile.equal(by.get("Policy_No")))
    {
        boolean bValue = false;
        if (pinsFile.equal(by.get("Policy_No")))
        {
            if (by.get("Br_ID").compareTo(pmFile.get("brID")) != 0)
                System.out.println("ERROR: Not Match brID COM-PMain:"+by.get("Policy_No")+" "+by.get("Br_ID")+":"+pmFile.get("brID"));
            if (by.get("Seller_ID").compareTo(pmFile.get("sellerID")) != 0)
                System.out.println("ERROR: Not Match SellerID COM-PMain:"+by.get("Policy_No")+" "+by.get("Seller_ID")+":"+pmFile.get("sellerID"));
            if (by.get("Cust_Type").compareTo(pmFile.get("custType")) != 0)
                System.out.println("ERROR: Not Match CustType COM-PMain:"+by.get("Policy_No")+" "+by.get("Cust_Type")+":"+pmFile.get("custType"));
            System.out.println("EndDate:"+policyEndDate+":"+pmFile.get("policyEndDate"));
            if (policyEndDate.compareTo(pmFile.get("policyEndDate")) != 0)
                System.out.println("ERROR: Not Match PolicyEndDate COM-PMain:"+by.get("Policy_No")+" "+by.get("Policy_End_Date")+":"+DateInfo.toAD(pmFile.get("policyEndDate")));
            if (by.get("Insured_Citizen_ID").compareTo(pinsFile.get("idNo")) != 0)
                System.out.println("ERROR: Not Match idNo COM-PInsure:"+by.get("Policy_No")+" "+by.get("Insured_Citizen_ID")+":"+pinsFile.get("idNo"));
            if (by.get("Insured_First_Name").compareTo(pinsFile.get("firstName")) != 0)
                System.out.println("ERROR: Not Match firstName COM-PInsure:"+by.get("Policy_No")+" "+by.get("Insured_First_Name")+":"+pinsFile.get("firstName"));
            if (by.get("Insured_Last_Name").compareTo(pinsFile.get("lastName")) != 0)
                System.out.println("ERROR: Not Match lastName COM-PInsure:"+by.get("Policy_No")+" "+by.get("Insured_Last_Name")+":"+pinsFile.get("lastName"));
        }
        String checkstatus = by.get("Status"),netPremium ="0",
               ModePayment="0", subStatus="",sumInsure="0",statusDate="";
        // A status starting with 'A' is checked as "I" in every comparison below.
        if (checkstatus.charAt(0) == 'A') checkstatus = "I";
        System.out.println("Find Payment: policyNo:"+by.get("Policy_No"));
        System.out.println("              subStatus:"+checkstatus);
        System.out.println("              netPremium:"+by.get("Net_Prem"));
        System.out.println("              paidYear:"+by.get("Policy_Yr"));
        System.out.println("              timeMode:"+by.get("Time_Mode_of_Pmt"));
        System.out.println("              paymentDate:"+hp.get("payDate"));
        // The paybenefit record is looked for in pbFile first. Only if no row matches is the
        // yearly file opened.
        bValue = pbFile.equalGreat(by.get("Policy_No"));
        int iCheck =0;
        while (bValue && pbFile.get("policyNo").compareTo(by.get("Policy_No")) == 0)
        {
            // A row matches when the policy year and time mode agree. R4 and R5 also need the same
            // sub-status. A negative "I" premium needs a cancelled row.
            if (!((checkstatus.compareTo("R5") == 0 && pbFile.get("subStatus").compareTo("R5") != 0) || 
                  (checkstatus.compareTo("R4") == 0 && pbFile.get("subStatus").compareTo("R4") != 0) ||
                  (checkstatus.compareTo("I") == 0 && by.get("Net_Prem").charAt(0) == '-' && pbFile.get("cancelFlag").charAt(0) != 'Y') ||
                  M.cmps(by.get("Policy_Yr"), pbFile.get("paidYear")) != 0 ||
                  pbFile.get("timeMode").compareTo(by.get("Time_Mode_of_Pmt")) != 0))
            {
                netPremium = pbFile.get("transAmount");
                if (pbFile.get("cancelFlag").charAt(0) == 'Y' || 
                    checkstatus.compareTo("R5") == 0  || checkstatus.compareTo("R4") == 0)
                    netPremium = M.multiply(pbFile.get("transAmount"),"-1",2);
                ModePayment = pbFile.get("mode");
                subStatus = pbFile.get("subStatus");
                sumInsure = pbFile.get("sum");                                
                statusDate = pbFile.get("statusDate");
                System.out.println("Rec paybenefit:"+pbFile.get("policyNo")+" "+pbFile.get("subStatus")+" "+pbFile.get("paidYear")+" "+pbFile.get("timeMode")+" "+pbFile.get("transAmount"));
                iCheck = 1;
                break;
            }
            else bValue = pbFile.next();
        }
        if (iCheck == 0) // search paybenefit yearly
        {
            System.out.println("Payment_Date:"+hp.get("payDate"));
            String year = hp.get("payDate").substring(0,4);
            // For R4/R5 the yearly file is chosen from the policy start year plus 543, not from
            // the payment date.
            if (checkstatus.compareTo("R5") == 0  || checkstatus.compareTo("R4") == 0)
                year = M.addnum(by.get("Policy_Start_Date").substring(0,4),"543");
            Mrecord pp = CFile.opens("paybenefit"+year+"@adc");
            bValue = pp.equalGreat(by.get("Policy_No"));
            while (bValue && pp.get("policyNo").compareTo(by.get("Policy_No")) == 0)
            {
                // Unlike the first search, "I" also requires a PAYMENT transaction here, and the
                // time mode is compared after M.edits.
                if (!((checkstatus.compareTo("I") == 0 && pp.get("transType").compareTo("PAYMENT") != 0) ||
                      (checkstatus.compareTo("R5") == 0 && pp.get("subStatus").compareTo("R5") != 0) ||
                      (checkstatus.compareTo("R4") == 0 && pp.get("subStatus").compareTo("R4") != 0) ||
                      (checkstatus.compareTo("I") == 0 && by.get("Net_Prem").charAt(0) == '-' && pp.get("cancelFlag").charAt(0) != 'Y') ||
                      M.cmps(by.get("Policy_Yr"), pp.get("paidYear")) != 0 ||
                      pp.get("timeMode").compareTo(M.edits(by.get("Time_Mode_of_Pmt"))) != 0))
                {
                    netPremium = pp.get("transAmount");
                    if (pp.get("cancelFlag").charAt(0) == 'Y' || 
                        checkstatus.compareTo("R5") == 0 || checkstatus.compareTo("R4") == 0)
                        netPremium = M.multiply(pp.get("transAmount"),"-1",2);
                    ModePayment = pp.get("mode");
                    subStatus = pp.get("subStatus");
                    sumInsure = pp.get("sum");                                
                    statusDate = pp.get("statusDate");                
                    System.out.println("Rec paybenefit:"+pp.get("policyNo")+" "+pp.get("subStatus")+" "+pp.get("paidYear")+" "+pp.get("timeMode")+" "+pp.get("transAmount"));
                    iCheck = 1;
                    break;
                }                
                else        bValue = pp.next();
            }
        }
        if (iCheck == 0) System.out.println("ERROR Not Found PayBenefit:"+by.get("Policy_No"));
        // If no row was found, ModePayment stays "0" and maps to "M".
        ModePayment = bayMode(ModePayment);
        // Sub-statuses R11 to R14 count as agreeing with "I".
        if (checkstatus.compareTo(subStatus) != 0 &&
            !((subStatus.compareTo("R11") == 0 || subStatus.compareTo("R12") == 0 ||
               subStatus.compareTo("R13") == 0 || subStatus.compareTo("R14") == 0) && checkstatus.compareTo("I") == 0)
            )
            System.out.println("ERROR: Not Match SubStatus COM:PAYBenefit:"+by.get("Policy_No")+" "+checkstatus+":"+subStatus);
        // check medical fee manage fee
        if ((checkstatus.trim().compareTo("R4") == 0 || checkstatus.trim().compareTo("R5") == 0) &&
            flFile.equal(by.get("Policy_No")) && bflFile.equal(by.get("Policy_No")))
        {
            // Fees are taken off only for R4/R5 and only when both fee files have the policy.
            // Medical and manage fees get ".00" appended before subtracting.
            netPremium = M.subnum(M.subnum(M.subnum(M.subnum(netPremium,bflFile.get("medicalFee")+".00"),bflFile.get("manageFee")+".00"),bflFile.get("creditFee")),bflFile.get("otherFee"));
        }
        // check product: rider when it differs from the main plan
        if (hp.get("planCode").compareTo(by.get("Product_Code")) != 0)
        {
            String rPremium = "0";
            String riderStatus = "";
            String riderStatusDate = "";
            String riderInsTerm = "";
            bValue = pridFile.equalGreat(by.get("Policy_No"));
            while (bValue && pridFile.get("policyNo").compareTo(by.get("Policy_No")) == 0)
            {
                if (pridFile.get("riderType").trim().compareTo(by.get("Product_Code").trim()) == 0)
                {
                    rPremium = M.addnum(pridFile.get("riderPremium"),pridFile.get("extraRiderPremium") );
                    riderStatus = pridFile.get("riderStatus");
                    riderStatusDate = DateInfo.toAD(pridFile.get("riderStatusDate"));
                    riderInsTerm = pridFile.get("riderInsTerm");
                    break;
                }
                else bValue = pridFile.next();
            }
            if (M.cmps(by.get("Net_Prem"),rPremium) != 0)
                System.out.println("ERROR: Not Match NetPremium COM:Rider:"+by.get("Policy_No")+" "+by.get("Net_Prem")+":"+rPremium);
            // A status mismatch is reported only when the rider status date sorts before
            // Payment_Date. If no rider row matched, the date is empty and premium "0", so
            // mismatches are reported.
            if (checkstatus.compareTo(riderStatus) != 0 && riderStatusDate.compareTo(by.get("Payment_Date")) < 0)
                System.out.println("ERROR: Not Match Status COM:Rider:"+by.get("Policy_No")+" "+checkstatus+":"+riderStatus);
            if (by.get("Ins_Term").compareTo(riderInsTerm) != 0)            
                System.out.println("ERROR: Not Match InsTerm COM:Rider:"+by.get("Policy_No")+" "+by.get("Ins_Term")+":"+riderInsTerm);
        }
        else
        {
            if (M.cmps(by.get("Net_Prem"), netPremium)!=0)
            {
                String mainPremium= M.addnum(pmFile.get("mainPremium"),pmFile.get("extraMainPremium"));
                // A policy that carries rider premium may report only the main premium; that
                // difference is not an error.
                if  ((M.cmps(pmFile.get("riderPremium"),"0") > 0 ||
                    (M.cmps(pmFile.get("extraRiderPremium"),"0") > 0)) && M.cmps(by.get("Net_Prem"),mainPremium) == 0)
                {                    
                }
                else System.out.println("ERROR: Not Match NetPremium COM:PAYBenefit:"+by.get("Policy_No")+" "+checkstatus+" "+by.get("Net_Prem")+":"+netPremium);                
            }
            if (by.get("Mode_Of_Payment").compareTo(ModePayment) != 0)
                System.out.println("ERROR: Not Match ModeOfPayment COM:PAYBenefit:"+by.get("Policy_No")+" "+by.get("Mode_Of_Payment")+":"+ModePayment);
            String mainPremium= M.addnum(pmFile.get("mainPremium"),pmFile.get("extraMainPremium"));
            System.out.println("Check Status:"+checkstatus+" Prem:"+by.get("Net_Prem")+" "+mainPremium);
            if ((checkstatus.trim().compareTo("R4") != 0 && checkstatus.trim().compareTo("R5") != 0) && M.cmps(by.get("Net_Prem"),mainPremium) != 0)
                System.out.println("ERROR: Not Match NetPremium COM:PMain:"+by.get("Policy_No")+" "+checkstatus+" "+by.get("Net_Prem")+":"+mainPremium);
            if (M.cmps(by.get("Sum_Insured"),pmFile.get("sum"))!=0)
                System.out.println("ERROR: Not Match SumInsure COM:PMain:"+by.get("Policy_No")+" "+checkstatus+" "+pmFile.get("sum"));
            if (M.cmps(by.get("Sum_Insured"),sumInsure)!=0)
                System.out.println("ERROR: Not Match SumInsure COM:PayBenefit:"+by.get("Policy_No")+" "+checkstatus+" "+by.get("Sum_Insured")+":"+sumInsure);
        }
        System.out.println("=============="+" End VerificationCommission "+by.get("Policy_No")+" "+"==========================");
    }
    }
    /**
     * The preset orctrl file is tried first, then the yearly file named from the first four
     * characters of rcDate. Any status in "WYCZR" counts as cancelled. Otherwise "00000000" is
     * returned.
     */
    String cancelDate(String policyNo, String rcDate) throws Exception
    {
        Mrecord or= orpFile;
        if (!or.equal(policyNo))
        {            
            or = CFile.opens("orctrl"+rcDate.substring(0,4)+"@receipt");
        }
        if (or.equal(policyNo) && "WYCZR".indexOf(or.get("currentStatus")) >= 0)
        {
            String cancelDate = or.get("sysDate");
            if (cancelDate.substring(0,2).compareTo("99") == 0)
                cancelDate = "25"+cancelDate.substring(2);
            if (policyNo.compareTo("842610001956") == 0)
                cancelDate = "25610331";
            return cancelDate;
        }
        return "00000000";            
    }
    /**
     * True when the receipt exists in either file. status and prem are only printed or ignored.
     */
    boolean receiptOk(String rp, String status,String rcDate, String prem) throws Exception 
    {
        Mrecord or= orpFile;
        if (!or.equal(rp))
        {            
            or = CFile.opens("orctrl"+rcDate.substring(0,4)+"@receipt");
        }        
        if (or.equal(rp))
        {
            System.out.println("status:"+status+" "+ or.get("payDate")+" "+rcDate);
            return true;
        }
        else System.out.println("Not Found Receipt:"+rp+" "+rcDate);
        return false;
    }
    /**
     * Returns the first row whose trimmed zeroInstallment is exactly "T", or null when none
     * exists. Callers must handle null.
     */
    String[] getInstallment(String policyNo)
    {
        Mrecord cr= crFile;
        boolean bValue = cr.equalGreat(policyNo);
        String[] installment = null;
        while (bValue && cr.get("tempPolicyNo").compareTo(policyNo) == 0)
        {            
            if (cr.get("zeroInstallment").trim().length() == 1 && cr.get("zeroInstallment").charAt(0) == 'T')
            {
                installment = new String[]{"I",cr.get("monthInstallment")};
                break;
            }
            bValue = cr.next();
        }
        return installment;
    }
    /**
     * True when tmpFile holds policy+payPeriod and either there is no APL row for that policy
     * year, or the APL row's mode equals payMode. An APL row with another mode returns false.
     */
    boolean haveAPL(String policyNo, String payPeriod, String payMode, String rmode)
    {
        if (tmpFile.equal(policyNo+payPeriod))
        {
            System.out.println("check APL:"+policyNo+" "+payPeriod);
            if (aplFile.equalGreat(policyNo+payPeriod.substring(0,2)) && 
                aplFile.get("policyNo").compareTo(policyNo) == 0 && 
                aplFile.get("payPeriod").substring(0,2).compareTo(payPeriod.substring(0,2)) == 0
               )
            {
                if (aplFile.get("mode").compareTo(payMode) == 0)
                {
                    if (tmpFile.equal(policyNo+payPeriod))
                    {
                        return true;
                    }
                }
                else 
                {
                    System.out.println("Refund APL:"+policyNo+" "+payPeriod+" "+tmpFile.get("premium")+" "+payMode);    
                }
            }
            else 
            {
                if (tmpFile.equal(policyNo+payPeriod))
                {
                    return true;
                }                    
            }
        }
        return false;
    }
    /**
     * Calls SearchByPolicy directly with "YPBE". Each entry is {payPeriod, premium, mode, payDate,
     * rpNo}. An exception is only printed and leaves whatever was collected so far.
     */
    Vector getTotalPremium(String policyNo)
    {
        Vector data = new Vector();
        try
        {
            System.out.println("Before call rte.search.receipt.SearchByPolicy="+policyNo);
            Result rs = (new SearchByPolicy()).execute(new String[]{"O",policyNo,"YPBE",""});
            System.out.println("After call rte.search.receipt.SearchByPolicy="+policyNo);
            if (rs.status() != 0) return data;
            Vector alldt = (Vector)rs.value();
            for (int i=2;i<alldt.size();i++)
            {
                byte[] binfoa = (byte[])alldt.get(i);
                Rorctrl or= null; or = new Rorctrl();
                or.putBytes(binfoa);
                data.addElement(new String[]{or.get("payPeriod"), or.get("premium"),or.get("mode"),or.get("payDate"),or.get("rpNo")});
                System.out.println("----:"+or.get("payPeriod")+" "+or.get("premium")+" "+or.get("mode"));
            }
        }
        catch(Exception e) { System.out.println("Error:"+e.getMessage()); }
        return data;
    }

}
