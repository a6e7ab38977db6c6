/*
 * Builds a keyed temporary record file for case reports of one bank and fills it from that bank's
 * data files. The constructor opens the master, branch and movement files once, and requestReport
 * then stores the date range and filter, creates a fresh temporary file from getLayout and
 * dispatches on the report type. Only the BANK_SUBMIT type, with bankCode equal to
 * BankAssure.CIMB, writes rows here, through cimbSubmit. Any other type or bank code leaves the
 * new temporary file empty.
 */
package rte.bl.adc.report;

import manit.Layout;
import manit.M;
import manit.Masic;
import manit.MasicSpec;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class CaseDetail {
    String bankCode;
    /**
     * These type codes are compared against the type argument of requestReport.
     */
    public static char BANK_SUBMIT   = 'B';// รายงานการส่งคำขอของทางธนาคาร
    public static char TL_SUBMIT     = 'S';// รายงานการส่งคำขอของสายจำหน่าย
    public static char PENDING       = 'P';// รายงานการค้างระบบ
    public static char ISSUE         = 'I';// รายงานการออกใบหน้าเอกสาร
    public static char CANCEL        = 'C';// รายงานการยกเลิกข้อมูล
    
    Mrecord dist, bkbrn;
    Mrecord move;
    NBFile tlnb;
    NBFile cmnb;
    Mrecord mtord;
	Mrecord mtnam;
	Mrecord mtrid;
	Mrecord mtpay;
	Mrecord mtadr;
    Mrecord ftemp;
    
    String sdate;
    String edate;
    CaseFilter filter;
    
    String[] moveField = { "tempPolicyNo", "submitApp", "paymentDate", "queueDate"
            , "issueDate", "deliverDate", "cancelDate", "returnDate", "faxApp" };
    
    /**
     * Every open in openFiles runs here, so a file that cannot be opened makes construction fail
     * with the thrown Exception.
     */
    public CaseDetail(String bkcode) throws Exception {
        bankCode = bkcode;
        openFiles();
    }

    
    /**
     * Each call replaces ftemp with a new temporary file whose record shape comes from getLayout,
     * so rows from an earlier request can no longer be reached through this object.
     */
    public void createTempFile() throws Exception        {
        Layout layout = getLayout();
        
        MasicSpec spec = new MasicSpec(layout);
        spec.addKey(true, false);
        
        ftemp = Masic.makeTemp("adc",spec);
    }
    
    /**
     * The range and filter go into fields before any rows are built, because cimbSubmit reads
     * sdate and edate from those fields rather than from parameters.
     */
    public void requestReport(char type, String sdate, String edate, CaseFilter filter) throws Exception {
        this.sdate = sdate;
        this.edate = edate;
        this.filter = filter;
        
        createTempFile();
        
        if(type == CaseDetail.BANK_SUBMIT) {
            // compareTo returning 0 is used as string equality for the bank code.
            if (bankCode.compareTo(BankAssure.CIMB) == 0) {
                cimbSubmit();
            }
        }

    }
    
    private void openFiles() throws Exception {
        dist = CFile.opens("cunderwrite", "distributor");
        bkbrn = CFile.opens("adc", "bankbranch");
        move = CFile.opens("adc", "bankmovement");
        
        tlnb = new NBFile("cbranch");
        cmnb = new NBFile("cimb");
        
        mtord = CFile.opens("mstpolicy", "ordmast");
    	mtnam = CFile.opens("mstperson", "name");
    	mtrid = CFile.opens("mstpolicy", "rider");
    	mtpay = CFile.opens("mstperson", "payer");
    	mtadr = CFile.opens("mstperson", "address");
    }
    
    /**
     * รายงานการส่งเอกสารของ CIMB
     * @throws Exception
     */
    public void cimbSubmit() throws Exception {
        // The bank and branch files are opened again on each call, separately from the handles
        // opened by the constructor.
        Mrecord bank = CFile.opens("cimb", "banktemprp");
        Mrecord brnc = CFile.opens("cimb", "branch");
        
        // The loop treats key 2 as printDate order: equalGreat positions on the first record at or
        // after sdate, and the loop stops at the first record whose printDate sorts after edate,
        // so both ends of the range are included.
        bank.start(2);
        boolean ok;
        String client;
        for(ok = bank.equalGreat(sdate); ok && M.cmps(bank.get("printDate"), edate) <= 0; ok = bank.next()) {
            client = bank.get("bankBranch");
            // A bank record whose branch code is not found in the branch file is printed with an
            // "x=" prefix and skipped, so it adds no row.
            if(!brnc.equal(client)) {
                System.out.println("x=" + client);
                continue;
            }
            
            // The record buffer is filled with spaces before each row, so fields left unset here
            // do not keep values from the previous insert.
            ftemp.set(' ');
            
            ftemp.set("regionCode", brnc.get("regionCode"));
            ftemp.set("branchCode", client);
            
            ftemp.set("branchName", brnc.get("branchName"));
            ftemp.set("policyRef", bank.get("tempPolicyNo"));
            ftemp.set("planCode", bank.get("planCode"));
            // Each matched bank record adds one row; only region, branch code, branch name, policy
            // reference and plan code are filled in.
            ftemp.insert();
        }
        
    }

    
    /**
     * Get layout of the temporary report file
     * @return
     */
    public Layout getLayout() {
        // Defines the 58 fields of a report row in order, where 'T' marks a text field and 'N' a
        // numeric field, each with the given width.
        Layout layout = new Layout();
        
       layout.field("regionCode", 'T', 3);
       layout.field("branchCode", 'T', 3);
       layout.field("branchName", 'T', 50);
       layout.field("policyRef", 'T', 8);
       layout.field("remark", 'T', 30);
       layout.field("planCode", 'T', 4);
       layout.field("idNo", 'T', 13);
       layout.field("firstName", 'T', 30);
       layout.field("lastName", 'T', 30);
       layout.field("sum", 'N', 9);
       layout.field("premium", 'N', 9);
       layout.field("submitTL", 'T', 8);
       layout.field("submitCampaign", 'T', 8);
       layout.field("changeStatusDate", 'T', 8);
       layout.field("address", 'T', 100);
       layout.field("zipCode", 'T', 5);
       layout.field("mobilePhone", 'T', 10);
       layout.field("homePhone", 'T', 14);
       layout.field("officePhone", 'T', 14);
       layout.field("sellerCode", 'T', 6);
       layout.field("sellerFirstName", 'T', 30);
       layout.field("sellerLastName", 'T', 30);
       layout.field("referCode", 'T', 6);
       layout.field("referFirstName", 'T', 30);
       layout.field("referLastName", 'T', 30);
       layout.field("appDate", 'T', 8);
       layout.field("payDate", 'T', 8);
       layout.field("trxDate", 'T', 8);
       layout.field("trxMonth", 'T', 2);
       layout.field("trxYear", 'T', 4);
       layout.field("issuerDate", 'T', 8);
       layout.field("issuerMonth", 'T', 2);
       layout.field("issuerYear", 'T', 4);
       layout.field("policyNo", 'T', 8);
       layout.field("statusCode", 'T', 1);
       layout.field("modeOfPayment", 'T', 1);
       layout.field("yearOfPayment", 'T', 4);
       layout.field("paymentNo", 'T', 2);
       layout.field("modalPremium", 'N', 9);
       layout.field("annualPremium", 'N', 9);
       layout.field("fyPremium", 'N', 9);
       layout.field("count", 'N', 2);
       layout.field("rejectCode", 'T', 2);
       layout.field("pendingCode", 'T', 40);
       layout.field("settleFlag", 'T', 1);
       layout.field("trxStatus", 'T', 1);
       layout.field("insuredAge", 'N', 2);
       layout.field("marriageStatus", 'T', 1);
       layout.field("payerIdNo", 'T', 13);
       layout.field("payerFirstName", 'T', 30);
       layout.field("payerLastName", 'T', 30);
       layout.field("payerAge", 'N', 2);
       layout.field("payerSex", 'N', 2);
       layout.field("payerAddress", 'T', 100);
       layout.field("payerZipCode", 'T', 5);
       layout.field("payerMobile", 'T', 10);
       layout.field("payerHomePhone", 'T', 14);
       layout.field("payerOfficePhone", 'T', 14);
       
       return layout;
    }
}
