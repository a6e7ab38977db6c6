/*
 * Reads one bank's policy movements for a date window and writes each qualifying bank-channel
 * policy into mart files: policy main, insured and address rows, rider rows, and payment-benefit
 * rows in one file per year. All work runs inside the constructor, which walks the bank movement
 * file and calls the writers for each policy. The Mrecord fields act as shared cursors and
 * buffers: lookups position them, and later steps read whatever record is current.
 * writeOutputPolicyMain must run first for a policy because the payment and rider writers read its
 * pmFile buffer. getPaymentFile must run before every payment write because it opens pbFile for
 * the right year.
 */
package rte.bl.adc.bay;

import insure.Insure;
import insure.PlanSpec;
import insure.PlanType;
import insure.RiderPlan;
import insure.RiderSpec;
import insure.TLPlan;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;

import rte.bl.service.dp.DPServ;
import rte.bl.service.dp.DPSpec;

import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.prename.Prename;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.support.TextUtility;
import utility.underwrite.BankAssure;
import utility.underwrite.UnderwrtMsg;
import utility.underwrite.uaddr.Fcity;
import utility.underwrite.uaddr.Fstate;

class ZCreateWholeBase {
    /**
     * With no arguments, both the run date and the end date come from DateInfo.sysDate().
     * Otherwise args[0] and args[1] are used, so a single argument throws on args[1] and ends in
     * the catch block. The bank code is always "025". The process exits with 0 once the
     * constructor returns, or prints the exception message and exits with 1.
     */
    public static void main(String args[])  {
        try { 
            if (args.length == 0) {
                new ZCreateWholeBase(DateInfo.sysDate(),DateInfo.sysDate(),"025");
            } else
                new ZCreateWholeBase(args[0],args[1],"025");

            System.exit(0);
        } catch (Exception err) {
            System.out.println("Error - "+err.getMessage());
            System.exit(1);
          }
     }
    
           
     /**
      * Set for each new-business policy in writeOutputPolicyMain from DPSpec.getServPlan on the
      * plan code. A null result there means the coupon and dividend dates are left empty.
      */
     private DPServ dpSpec=null;               
    RpolicyMain rpm = new RpolicyMain();
    RpolicyRider rrd = new RpolicyRider();
    RpaymentBenefit rpb = new RpaymentBenefit();
    Rcommission rcom = new Rcommission();
    RactionFlow racf = new RactionFlow();
    Rbay rdue = new Rbay();
    
    /**
     * Six submit files that getRenewalPremium scans in array order for renewal payments. The
     * constructor switches each one to index 1 before the scan.
     */
    Mrecord dsmFile[] = new Mrecord[6];
    Mrecord bmsFile;
    Mrecord bmvFile;
    Mrecord bdtFile;

    Mrecord btFile;
    Mrecord xbtFile;
    Mrecord cerFile;    
    Mrecord glFile;
    Mrecord cbFile;
    Mrecord adtFile;
    Mrecord faxFile;

    Mrecord ordFile;
    Mrecord ord2File;
    Mrecord nmFile;
    Mrecord insFile;
    Mrecord psFile;
    Mrecord adrFile,nbFile ;
    Mrecord disFile,demFile,smeFile;
    Mrecord brdFile,billFile,payinFile,crdFile,accFile,extFile,ridFile,nbrFile,nbpFile,phFile,pyFile,bbFile;
    Mrecord rfFile;
    Mrecord rpFile;
    Mrecord ubFile;
    Mrecord dailyFile;
    Mrecord mvsFile;
    Mrecord rfmFile;
    Mrecord rfdFile;
    Mrecord dsFile;
    Mrecord pcmFile;
    Mrecord flFile;  
    Mrecord bflFile;
    Mrecord crFile;
    Mrecord fcFile;
    Mrecord fcdFile;
    Mrecord pmFile     ;
    Mrecord pinsFile   ;
    Mrecord padrFile   ;
    Mrecord prdFile    ;
    Mrecord pbFile     ;

    /**
     * Copies of the current policy's master record (cert or ordmast), person record and name
     * record. They are reset to null for every movement and filled only when the master, name and
     * person lookups all succeed.
     */
    Record msRec;
    Record psRec;
    Record nmRec;

    FileOutputStream foPM;
    FileOutputStream foRD;
    FileOutputStream foPB;
    FileOutputStream foCOM;
    FileOutputStream foACF; 
    
    FileOutputStream foPM_C;
    FileOutputStream foRD_C;
    FileOutputStream foPB_C;
    FileOutputStream foCOM_C;
    FileOutputStream foACF_C; 
    
    FileOutputStream foDUE;
    FileOutputStream foDUE_C;
    FileOutputStream finance = null;
    
    /**
     * yyyymmdd is the extraction date: one day before today when today has eight characters,
     * otherwise today unchanged. Its length, kept in len, decides how many leading characters of
     * issue dates and move dates are compared against each other and against nDate.
     */
    String  yyyymmdd,edate,bankCode,today,nDate;
    /**
     * Sub-status that getPaymentCoupon passes to its payment rows. It starts as "I", and
     * getLastStatusDate resets it to "I" or replaces it with a bank transaction code.
     */
    String lSubStatus = "I";
    String countPM = "0000000000";
    String countRD = "0000000000";
    String countPB = "0000000000";
    String countCOM = "0000000000";
    String countACF = "0000000000";
    String countDUE = "0000000000";
    /**
     * Keyed scratch tables built in the constructor. rdTmp stops one rider type from being written
     * twice for the same policy. payTmp tracks the last sequence number used for each repeated
     * payment key during this run.
     */
    TempFile afTmp,comTmp,payTmp,pmTmp,rdTmp;
    /**
     * Year of the payment-benefit file now open in pbFile. Its initial value of "0000" makes the
     * first getPaymentFile call open a file.
     */
    String payYear = "0000";
    int len;
    boolean daily = false;
    /**
     * Status date passed into every payment row. It is set per movement from the issue date and
     * earlier move dates, and it is also rewritten by getLastStatusDate.
     */
    String errorEmp = "",errorBranch="",lstDate="00000000";
	
    UnderwrtMsg ctxt;
    
    /**
     * Adds up premium, extraEM and extraEU over every rider row of the application whose status
     * starts with N or S. Rows are read from the first key at or after tempPolicyNo while the
     * application number still matches.
     */
    public String[] getNetPremium(String tempPolicyNo) {
        String[] re = new String[] {"000000000","000000000"};
        boolean f=nbrFile.equalGreat(tempPolicyNo);
        while (f && nbrFile.get("tempPolicyNo").compareTo(tempPolicyNo)==0) {
            if (nbrFile.get("status").charAt(0)=='N' || nbrFile.get("status").charAt(0)=='S') {
                re[0]=M.addnum(re[0],nbrFile.get("premium"));
                re[1]=M.addnum(re[1],nbrFile.get("extraEM"));
                re[1]=M.addnum(re[1],nbrFile.get("extraEU"));
            }
            f = nbrFile.next();
        }
        re[0] = M.setlen(re[0],9);
        re[1] = M.setlen(re[1],9);
        // The extras are folded into the premium total, and re[1] is then returned as nine zeros.
        // Callers therefore get the whole amount in re[0].
        re[0] = M.setlen(M.addnum(re[0],re[1]),9);
        re[1]=M.setlen("0",9);
        // The total is multiplied by the application's firstPay with two decimals, undotted,
        // shifted right two places with '0' fill and cut to nine characters. The result is the net
        // premium for all instalments paid at issue.
        re[0] = M.setlen(M.rshift(M.undot(M.multiply(re[0],nbFile.get("firstPay"),2)),2,'0'),9);
        return re;
        
    }

      
    /**
     * Tries three sources in order. First, the rider row keyed by the policy number plus a fixed
     * suffix. Second, for plan ML23 only, the row keyed by the application's own number plus
     * another fixed suffix. Third, the bank master sum, used if the result is still zero or
     * negative. Each value goes through M.multiply by "1" with two decimals, and "0.00" is
     * returned when no source applies.
     */
    String getSumInsured(String tempPolicyNo,String planCode) {
        String sum = "0.00";
        if (nbrFile.equal(tempPolicyNo+M.stou("\u00aa\u00c7"))) {
           sum = M.multiply(nbrFile.get("sum"),"1",2);
        } else
            if (planCode.compareTo("ML23")==0 && nbrFile.equal(nbFile.get("tempPolicyNo")+M.stou("\u00cd\u00cd\u00cd"))) {
                sum = M.multiply(nbrFile.get("sum"),"1",2);
            }
        if (M.cmps(sum,"0")<=0 && bmsFile.equal(tempPolicyNo)) {
            sum = M.multiply(bmsFile.get("sum"),"1",2);
        }
        return sum ;
    } 
    /**
     * Runs the whole extract. It builds the scratch tables, derives the extraction date and opens
     * every input and mart file. It then walks bank movements from bankCode plus yyyymmdd up to
     * nDate and writes each qualifying policy's main, payment, renewal, status, coupon, cancel and
     * rider rows. today is the run date, nDate is the last issue-date prefix to include, and
     * bankCode selects the bank. Any insert failure inside the writers ends the process.
     */
    ZCreateWholeBase(String today,String nDate,String bankCode) throws Exception {
        // Each TempFile gets its field names, the width of each field and one key made of leading
        // fields. In afTmp, for example, the key polFlag+policyNo+contract covers the first 1+8+4
        // characters.
        afTmp = new TempFile(new String[] {"polFlag","policyNo","contract","status","subStatus","seqStatus","seqPayment","totPrem","refNo"},new int[] {1,8,4,1,2,1,1,12,12});
        String[] key = new String[] {"polFlag","policyNo","contract"};
        afTmp.setNoOfKey(1);
        afTmp.setKey(0,key);
        comTmp  = new TempFile(new String[] {"policyNo","contract","paidYear","mode","time","payDate","seqNo"},new int[] {8,4,2,1,3,8,1});
        key = new String[] {"policyNo","contract","paidYear","mode","time","payDate"};
        comTmp.setNoOfKey(1);
        comTmp.setKey(0,key);

        pmTmp = new TempFile(new String[] {"policyNo","status","subStatus"},new int[] {8,2,3});
        key = new String[] {"policyNo"};
        pmTmp.setNoOfKey(1);
        pmTmp.setKey(0,key);

        rdTmp = new TempFile(new String[] {"policyNo","riderType","status"},new int[] {8,3,3});
        key = new String[] {"policyNo","riderType"};
        rdTmp.setNoOfKey(1);
        rdTmp.setKey(0,key);
        
        // The payTmp key is policy number, first letter of the transaction type, transaction date,
        // mode and a three-character time. seqNo holds the highest sequence handed out for that
        // key, which writeOutputPaymentBenefit uses to number repeated rows.
        payTmp = new TempFile(new String[] {"policyNo","transType","transDate","mode","time","seqNo"},new int[] {8,1,8,1,3,1});
        key = new String[] {"policyNo","transType","transDate","mode","time"};
        payTmp.setNoOfKey(1);
        payTmp.setKey(0,key);

        this.today = today;
        // An eight-character today is a single day, so the run extracts the previous day. Any
        // other length, such as a six-character year and month, is used unchanged, and len later
        // follows that length.
        if (today.trim().length() == 8)
            yyyymmdd = M.nextdate(today, -1);
        else
            yyyymmdd = today;
        this.bankCode = bankCode;
        System.out.println("yyyynndd:"+yyyymmdd);
        this.nDate = nDate;
        // Only when today equals this one fixed value are the mart and payment-benefit files
        // rebuilt, and this happens before any of them is opened.
        if (today.compareTo("25540901")==0) {
            buildMartFile();
        }
        ctxt = new UnderwrtMsg("utility.text.OccupationText","utility.text.OccupationID");
        
        // Every file is opened once for the whole run. The transaction-file, book-file and
        // daily-file names take the first four or six characters of yyyymmdd, so they follow the
        // extraction date rather than today.
        bmsFile      = CFile.opens("bankmaster@adc");
        brdFile      = CFile.opens("bankrider@adc");
        btFile       = CFile.opens("adc","banktrans"+yyyymmdd.substring(0,4));
        xbtFile      = CFile.opens("adc","banktrans"+yyyymmdd.substring(0,4));
        nmFile       = CFile.opens("name@mstperson");
        psFile       = CFile.opens("person@mstperson");
        extFile      = CFile.opens("extrapremium@mstpolicy");
        pcmFile      = CFile.opens("paycmastord@mstpolicy");
        bdtFile      = CFile.opens("bankappdetail@adc");
        accFile      = CFile.opens("viaaccount@fnapaybank");
        crdFile      = CFile.opens("viacreditA@fnapaybank");
        ridFile      = Masic.opens("rider@mstpolicy");
        cerFile      = Masic.opens("cert@mortgage");
        mvsFile      = Masic.opens("movesale@adc");
        glFile       = Masic.opens("generalsuspense@adc");
        // start(n) picks the index that later equal and equalGreat calls search, so changing one
        // of these calls changes what every key passed to that file means.
        glFile.start(4);
        dsFile       = Masic.opens("dsubmit@cbranch");
        
        dsFile.start(1);
        billFile     = CFile.opens("billpayment@adc");
        billFile.start(3);
        payinFile    = CFile.opens("payin@adc");
        payinFile.start(1);
        nbFile       = Masic.opens("nbapplication@cbranch");
        adrFile      = Masic.opens("nbaddress@cbranch");
        phFile       = Masic.opens("nbtelephone@cbranch");
        pyFile       = Masic.opens("nbpayer@cbranch");
        nbpFile      = Masic.opens("nbperson@cbranch");
        insFile      = Masic.opens("nbinsured@cbranch");
        nbrFile      = Masic.opens("nbrider@cbranch");
        bbFile       = Masic.opens("bankbranch@adc");
        disFile      = Masic.opens("distributor@cunderwrite");
        demFile      = Masic.opens("distributorEmployee@cunderwrite");
        bmvFile      = Masic.opens("bankmovement@adc");
        rpFile       = Masic.opens("reservedpolicy@adc");

        ubFile       = Masic.opens("ubook"+yyyymmdd.substring(0,4)+"@cunderwrite");
        rfFile       = Masic.opens("refuse@cunderwrite");
        ordFile      = Masic.opens("ordmast@mstpolicy");
        dailyFile    = Masic.opens("daily"+yyyymmdd.substring(0,6)+"@cunderwrite");
        rfdFile      = Masic.opens("refundDisbursement@adc");
        rfmFile      = Masic.opens("refundmain@adc");
        rfmFile.start(4);
        smeFile      = Masic.opens("mapsme@adc");
        cbFile       = Masic.opens("closebranch@adc");
        adtFile       = Masic.opens("appdetail@mortgage");
        adtFile.start(1);

        faxFile      = CFile.opens("faxday@adc");
        flFile      = CFile.opens("freelook@cunderwrite");
        bflFile      = CFile.opens("adcfreelook@adc");
        crFile      = CFile.opens("credit@cbranch");
        crFile.start(2);
        fcFile      = CFile.opens("fatca@amlo");
        fcFile.start(1);
        fcdFile      = CFile.opens("fatcadocument@amlo");
        // The five numbered submit files and the current one are all searched by
        // getRenewalPremium. That is why each of them is switched to index 1 here.
        dsmFile[0]      = CFile.opens("dsubmit54@cbranch");
        dsmFile[1]      = CFile.opens("dsubmit55@cbranch");
        dsmFile[2]      = CFile.opens("dsubmit56@cbranch");
        dsmFile[3]      = CFile.opens("dsubmit57@cbranch");
        dsmFile[4]      = CFile.opens("dsubmit58@cbranch");
        dsmFile[5]      = CFile.opens("dsubmit@cbranch");
        dsmFile[0].start(1);
        dsmFile[1].start(1);
        dsmFile[2].start(1);
        dsmFile[3].start(1);
        dsmFile[4].start(1);
        dsmFile[5].start(1);
        
        pmFile      = CFile.opens("policymain@adc");
        pinsFile      = CFile.opens("policyinsure@adc");
        padrFile      = CFile.opens("policyaddr@adc");
        prdFile     = CFile.opens("policyrider@adc");
        
   
        // M.subnum takes 543 from the first four characters of today, and the remaining characters
        // are appended unchanged.
        edate = M.subnum(this.today.substring(0,4),"543");
        edate = edate + this.today.substring(4);
        System.out.println("EDATE = "+edate+" "+this.today);
        // len is 8 for a daily run and shorter for a month run. It sets how much of issueDate and
        // moveDate the comparisons below use.
        len = yyyymmdd.length();
        
        String mm = "00";
        String lst = yyyymmdd.substring(4);
        lstDate = yyyymmdd;
        String dateFormat = "m";
        if (len == 8) {
            dateFormat = "d";
        }
        
        
        // Under index 4, the key bankCode+yyyymmdd places the scan at this bank's first movement
        // on or after the extraction date. nbFile index 0 is used for the application lookups by
        // application number.
        bmvFile.start(4);
        nbFile.start(0);
        
        boolean f = bmvFile.equalGreat(bankCode+yyyymmdd);
        // The loop stops at the first row of another bank, or at the first row whose issue-date
        // prefix of len characters sorts after nDate. It therefore relies on index 4 ordering rows
        // by bank and then by issue date.
        while (f && bmvFile.get("bankCode").compareTo(bankCode)==0 && bmvFile.get("issueDate").substring(0,len).compareTo(nDate)<=0) {
            // Movements with no payment date per M.itis are skipped, as are those without both an
            // application and a bank master record.
            if (!M.itis(bmvFile.get("paymentDate"),'0')) {
                
                if (nbFile.equal(bmvFile.get("tempPolicyNo")) && bmsFile.equal(bmvFile.get("tempPolicyNo"))) {
                    
                    // For BankAssure.BAY a reserved-policy row is required as well. Every bank
                    // needs an insured row, and a movement whose issue date equals its cancel date
                    // is dropped.
                    if ( (bankCode.compareTo(BankAssure.BAY)!=0 || rpFile.equal(nbFile.get("tempPolicyNo"))) && 
                    insFile.equal(nbFile.get("tempPolicyNo")) && bmvFile.get("issueDate").compareTo(bmvFile.get("cancelDate"))!=0) {

                        // For BankAssure.BAY the policy number in the application buffer is
                        // replaced with the reserved one. This means the mart lookup and every
                        // writer below use the reserved number.
                        if (bankCode.compareTo(BankAssure.BAY)==0) nbFile.set("policyNo",rpFile.get("policyNo"));
                        
                        // policies already in the mart are skipped
                        if (!pmFile.equal(nbFile.get("policyNo"))) {
                        lstDate = bmvFile.get("issueDate");
                        // Walks every move-sale row for the application. A move dated after the
                        // issue date that changed the seller or the lead puts the old IDs back
                        // into the application buffer, so writeOutputPolicyMain reports the IDs
                        // held at issue. lstDate ends as the move date of the last row dated on or
                        // before the issue date, or stays the issue date if there is none.
                        boolean mvs = mvsFile.equalGreat(bmvFile.get("tempPolicyNo"));
                        while (mvs && mvsFile.get("policyRef").compareTo(bmvFile.get("tempPolicyNo"))==0) {
                            if ((mvsFile.get("oldSalesID").compareTo(mvsFile.get("newSalesID"))!=0 || mvsFile.get("oldLeadID").compareTo(mvsFile.get("newLeadID"))!=0) &&
                            M.cmps(mvsFile.get("moveDate").substring(0,len),bmvFile.get("issueDate").substring(0,len))>0) {
                                nbFile.set("salesID",mvsFile.get("oldSalesID"));
                                nbFile.set("originSalesID",mvsFile.get("oldLeadID"));
                                
                            }
                            if (M.cmps(mvsFile.get("moveDate").substring(0,len),bmvFile.get("issueDate").substring(0,len))<=0)
                                lstDate = mvsFile.get("moveDate");
                            mvs = mvsFile.next();
                        }           
                    
                        // The writers read plan, policy number and mode from the bank master
                        // buffer, so the application's values are copied into it first.
                        bmsFile.set("planCode",nbFile.get("planCode"));
                        bmsFile.set("policyNo",nbFile.get("policyNo"));
                        bmsFile.set("mode",nbFile.get("mode"));
                        nbFile.set("payDate",bmvFile.get("paymentDate"));

                        msRec = null;psRec=null;nmRec=null;
                        // For MRTA plans the master is the cert record keyed by plan plus policy.
                        // For other plans it is the ordmast record, and nothing is loaded when
                        // ordmast has no row. When the name and person lookups both succeed, the
                        // insured buffer's name, ID and birth date are replaced with the master's
                        // values before anything is written.
                        if (PlanType.isBankMRTA(nbFile.get("planCode")) || !ordFile.equal(nbFile.get("policyNo"))) {
                            if (PlanType.isBankMRTA(nbFile.get("planCode")))  {
                                if (cerFile.equal(nbFile.get("planCode")+nbFile.get("policyNo"))) {
                                    msRec = cerFile.copy();
                                    if (nmFile.equal(cerFile.get("nameID")) && psFile.equal(nmFile.get("personID"))) {
                                        psRec = psFile.copy();nmRec = nmFile.copy();
                                        insFile.set("preName",nmFile.get("preName"));
                                        insFile.set("firstName",nmFile.get("firstName"));
                                        insFile.set("lastName",nmFile.get("lastName"));
                                        insFile.set("idNo",psFile.get("referenceID"));
                                        insFile.set("birthDate",psFile.get("birthDate"));               
                                    }
                                }
                            }
                        } else {
                            msRec = ordFile.copy();
                            if (nmFile.equal(ordFile.get("nameID")) && psFile.equal(nmFile.get("personID"))) {
                                psRec = psFile.copy();nmRec = nmFile.copy();
                                insFile.set("preName",nmFile.get("preName"));
                                insFile.set("firstName",nmFile.get("firstName"));
                                insFile.set("lastName",nmFile.get("lastName"));
                                insFile.set("idNo",psFile.get("referenceID"));
                                insFile.set("birthDate",psFile.get("birthDate"));               
                            }
                        }
                                            
                        String spec = getSumInsured(nbFile.get("tempPolicyNo"),nbFile.get("planCode"));
                    
                        String[] pr = getPremium("01");     
                        pr[0]=pr[0];  // Base premium
                        pr[1]=pr[1];     // extra base
                        String tprem = M.addnum(pr[0],pr[1]);
                        
                        String checkReturn = "0";
                        System.out.println("GOTO writePolicyMain====FromApprove:"+bmvFile.get("tempPolicyNo")+" "+bmvFile.get("issueDate"));
                        // Order matters here. writeOutputPolicyMain fills pmFile and also
                        // overwrites nbFile's plan code, bmsFile's pay period, mode and status,
                        // and the insured's age from ordmast. Every later call reads those
                        // buffers. Each payment write needs getPaymentFile first, because pbFile
                        // stays null until a year's file is opened.
                        writeOutputPolicyMain(bmvFile.get("issueDate"),"A","I","01",bmvFile.get("issueDate"));
                            getPaymentFile(bmvFile.get("issueDate"));
                            // The approval payment row is written with status A and sub-status I,
                            // a PAYMENT type, the movement's payment date as transaction date and
                            // a paid year of 1. Because pcm is null, the amount comes from the
                            // application's totalPremium.
                            writeOutputPaymentBenefit(bmvFile.get("issueDate"),"A","I","PAYMENT",nbFile.get("payDate"),null,"",lstDate,"1");
                            // For each renewal row, getRenewalPremium sets the application's
                            // firstPay to "001" and replaces its payDate and the master's
                            // payPeriod. Those values are still in the buffers when the status,
                            // coupon and rider steps run.
                            getRenewalPremium();
                            getPaymentByStatus();
                            getPaymentCoupon();
                            
                        // A set cancel date per M.itis adds a RETURN row with status CL and
                        // sub-status R4, filed under the cancel date, with the issue date as
                        // transaction date.
                        if (!M.itis(bmvFile.get("cancelDate"),'0')) {
                            getPaymentFile(bmvFile.get("cancelDate"));
                            writeOutputPaymentBenefit(bmvFile.get("cancelDate"),"CL","R4","RETURN",bmvFile.get("issueDate"),null,"",lstDate,"1");
                        }                       
                        
                        
                        // Bank rider plans also get one rider row per bank rider record with
                        // status N or S whose type is not the fixed main-contract code.
                        // writeOutputPolicyRider drops any type already written for this policy.
                        if (PlanType.isBankRiderPlan(nbFile.get("planCode")) && bmvFile.get("issueDate").compareTo("cancelDate")!=0) {
                            int kii = 0;
                            String tpm = "0";
                            if (nbrFile.equal(nbFile.get("tempPolicyNo")+M.stou("\u00aa\u00c7"))) {
                               tpm = nbrFile.get("premium");
                            }                    
                            tpm = M.subnum(tprem,tpm);
                            boolean b = brdFile.equalGreat(nbFile.get("tempPolicyNo"));
                            while (b && brdFile.get("policyRef").compareTo(nbFile.get("tempPolicyNo"))==0) {
                                kii++;
                                System.out.println(kii+"AAAAAAAAAAAAAAA"+brdFile.get("policyRef")+" "+nbFile.get("planCode")+" "+brdFile.get("riderType"));
                                String[] rp = new String[] {"0","0"};
                                if ((brdFile.get("riderStatus").charAt(0)=='N' || brdFile.get("riderStatus").charAt(0)=='S')
                                && brdFile.get("riderType").trim().compareTo(M.stou("\u00aa\u00c7"))!=0) {
                                    RiderPlan mrPlan = RiderSpec.riderType(brdFile.get("riderType"));
                                        writeOutputPolicyRider(bmvFile.get("issueDate"),"A",brdFile.copy(),"0101",nbFile.get("mode"));
                                }
                                b = brdFile.next();
                            } // while Rider
                        }
        
                  }
                }
            }
        }
        f = bmvFile.next();
      }
    }
    
    /**
     * Fills and inserts the policy-main, insured and address rows for the current movement. Its
     * inputs are the positioned movement, application, bank master and insured buffers, plus
     * ordmast or cert when present. status, subStatus and sDate are the starting status values,
     * yyyymmdd is the date used for the policy year, and pp is the policy year used when the
     * computed one is zero. Ordmast and cert statuses can override the starting status. As a side
     * effect it overwrites several application, master and insured fields with ordmast values.
     */
    void writeOutputPolicyMain(String yyyymmdd,String status,String subStatus,String pp,String sDate) throws Exception {
        TLPlan spec = PlanSpec.getPlan(bmsFile.get("planCode"));
        disFile.start(0);
        // The three output buffers are blanked first, so fields that are not set for this policy
        // do not carry over values from the previous policy.
        pmFile.set(' ');
        pinsFile.set(' ');
        padrFile.set(' ');
        
        pmFile.set("bankCode",bankCode);        
        pmFile.set("lastUpdateDate",bmvFile.get("issueDate"));
        // lastUpdateDate is the issue date, or the cancel date when one is set. The ordmast status
        // date can replace it later on.
        if (!M.itis(bmvFile.get("cancelDate"),'0')) pmFile.set("lastUpdateDate",bmvFile.get("cancelDate"));
        // Seller data comes from the distributor record for salesID under index 0. The branch is
        // characters 4 to 8 of parentStrID, and the seller ID is the employee ID from its third
        // character onwards.
        if (disFile.equal(nbFile.get("salesID"))) {
            String parentID = disFile.get("parentStrID");
            String lvl = disFile.get("parentStrID").substring(4,9);
            String emp = disFile.get("employeeID").substring(2);
            BankAssure.dsEmpID(bankCode,disFile.get("employeeID"));
            // The width of the seller ID depends on its leading characters. A non-zero first
            // character keeps 8 characters, a '0' followed by a non-zero keeps 7, and two leading
            // zeros keep 6. The same rule is used below for the RM and lead IDs.
            String tbr = M.setlen(emp,6);
            if (emp.charAt(0)!='0') tbr = M.setlen(emp,8); 
                else 
                    if (emp.charAt(1)!='0') tbr = M.setlen(emp,7);
            pmFile.set("brID",lvl);
            pmFile.set("sellerID",tbr);
            // Index 3 is used for the department lookup, whose key is "B" + bank + the first
            // mapped SME value + "V". The same index is still active for the RM lookups below.
            disFile.start(3);
            if (bmvFile.get("smeCode").trim().length()!=0 && !M.itis(bmvFile.get("smeCode"),'0')) {
                String[] dp = BankAssure.getMapSMECode(bmvFile.get("smeCode").trim());
                pmFile.set("deptCode",dp[1]);  
                if (disFile.equal("B"+bankCode+dp[0]+"V")) {
                    pmFile.set("deptName",disFile.get("firstName").trim()+disFile.get("lastName").trim());
                }
            }       
            // For these two banks the five-character branch is first passed through
            // forCloseBranch, so a closed branch reports its successor, and the result is then cut
            // to four characters.
            if (bankCode.compareTo(BankAssure.BAY)==0 || bankCode.compareTo(BankAssure.CIMB)==0) {
                lvl = forCloseBranch(bankCode,lvl);
                pmFile.set("brID",M.setlen(lvl,4));
            }
            if (bbFile.equal(bankCode+lvl)) {
                pmFile.set("bmID",M.setlen(bbFile.get("managerID"),6));
            }
            // The RM is the parent of the seller's parent, reached by two chained equal calls
            // under index 3. Its employee ID is formatted with the same width rule as the seller
            // ID.
            if (disFile.equal(parentID)) {
                if (disFile.equal(disFile.get("parentStrID"))) {
                    String rm = disFile.get("employeeID").substring(2);
                    tbr = M.setlen(rm,6);
                    if (rm.charAt(0)!='0') tbr = M.setlen(rm,8); 
                        else 
                            if (rm.charAt(1)!='0') tbr = M.setlen(rm,7);
                    pmFile.set("rmID",tbr);
                }
            }
            pmFile.set("dmID","00000000");
        }       
        // Index 0 is restored before the lead lookup, so originSalesID is searched on the same key
        // as salesID.
        disFile.start(0);
        if (disFile.equal(nbFile.get("originSalesID"))) {
            String tbr = disFile.get("employeeID").substring(2);
            String lead = M.setlen(tbr,6);
            if (tbr.charAt(0)!='0') lead = M.setlen(tbr,8); 
                else 
                    if (tbr.charAt(1)!='0') lead = M.setlen(tbr,7);
            pmFile.set("leadID",lead);
        }
        pmFile.set("policyNo",bmsFile.get("policyNo"));
        padrFile.set("policyNo",bmsFile.get("policyNo"));
        pinsFile.set("policyNo",bmsFile.get("policyNo"));
        
        pmFile.set("planCode",bmsFile.get("planCode"));
        // CIF is copied only when it is neither blank nor rejected by M.itis with '0'.
        if (bmvFile.get("CIF").trim().length() != 0 && !M.itis(bmvFile.get("CIF"),'0')) 
            pinsFile.set("cif",bmvFile.get("CIF"));
        
        pmFile.set("status",status);
        pmFile.set("subStatus",subStatus);
        pmFile.set("statusDate",sDate);
        pinsFile.set("policyNo",bmsFile.get("policyNo"));
         
        pinsFile.set("preName",insFile.get("preName").trim());    
        pinsFile.set("firstName",insFile.get("firstName"));
        pinsFile.set("lastName",insFile.get("lastName"));
        pinsFile.set("idNo",insFile.get("idNo"));
        pinsFile.set("birthDate",insFile.get("birthDate"));
        
        pinsFile.set("national","TH");
        // Nationality defaults to "TH". When cardType is "04" and the ID is longer than three
        // characters, mapNational maps the ID's first three characters instead.
        if (nbFile.get("cardType").compareTo("04")==0 && insFile.get("idNo").trim().length()>3) {
            pinsFile.set("national",mapNational(insFile.get("idNo").substring(0,3)));
        }
        
        pinsFile.set("sex",insFile.get("sex"));
        
        // Insure date 
        String effDate = nbFile.get("effectiveDate"); String birDate = insFile.get("birthDate");
        // The end date is the effective date plus spec.endowmentYear for the insured's age, added
        // as whole years by DateInfo.nextYear. The ordmast and MRTA branches below may replace it.
        String expDate = DateInfo.nextYear(nbFile.get("effectiveDate"),M.ctoi(spec.endowmentYear(insFile.get("age"))));
        
        pmFile.set("policyStartDate",(effDate));
        pmFile.set("policyEndDate",(expDate));
        String spec1 = getSumInsured(nbFile.get("tempPolicyNo"),nbFile.get("planCode"));
        
        // Non-MRTA policies that already have an ordmast row take their start date, end date,
        // account, due date and coupon or dividend date from ordmast. The status mapping below
        // also comes from ordmast's policyStatus1.
        if (!PlanType.isBankMRTA(nbFile.get("planCode")) &&  ordFile.equal(nbFile.get("policyNo"))) {
            effDate = ordFile.get("effectiveDate");
            pmFile.set("policyStartDate",ordFile.get("effectiveDate"));
            if (!M.itis(ordFile.get("policyStatusDate1"),'0')) pmFile.set("lastUpdateDate",ordFile.get("policyStatusDate1"));
            if (nmFile.equal(ordFile.get("nameID")) && psFile.equal(nmFile.get("personID"))) {
                psFile.get("birthDate");
                pinsFile.set("birthDate",psFile.get("birthDate"));
                expDate = DateInfo.nextYear(ordFile.get("effectiveDate"),M.ctoi(spec.endowmentYear(ordFile.get("insuredAge"))));
                pmFile.set("policyEndDate",expDate);
            }
            String accID = getAccountNo(ordFile.get("policyNo"));
            pmFile.set("accountNo",accID);
            
            pmFile.set("nextDueDate",ordFile.get("dueDate"));
            // A policyStatus1 starting with 'F' blanks the next due date.
            if (ordFile.get("policyStatus1").charAt(0) == 'F') pmFile.set("nextDueDate"," ");
                    
            // When the returned flag is 'D' the date is a dividend date, otherwise it is a coupon
            // date. A date rejected by M.itis with '0', including the fallback value that
            // getNextCouponDate returns, leaves the field empty.
            String[] un = getNextCouponDate(status);
            System.out.println("After getNextCouponDate status:"+status);
            if (un[0].charAt(0)=='D') {
                if (M.itis(un[1],'0')) pmFile.set("nextDividendDate","");
                    else pmFile.set("nextDividendDate",un[1]);
            } else {
                if (M.itis(un[1],'0')) pmFile.set("nextCouponDate","");
                    else pmFile.set("nextCouponDate",un[1]);
                
            }
            // These assignments overwrite the application, bank master and insured buffers with
            // ordmast values. Every later step for this policy, including getPremium below and the
            // rider and payment writers, therefore sees the in-force plan, pay period, mode,
            // status and age.
            nbFile.set("planCode",ordFile.get("planCode"));
            bmsFile.set("payPeriod",ordFile.get("payPeriod"));
            bmsFile.set("mode",ordFile.get("mode"));
            bmsFile.set("policyStatus1",ordFile.get("policyStatus1"));

            insFile.set("age",ordFile.get("insuredAge"));
            // Statuses in this list close the policy: status becomes CL and the sub-status is
            // chosen by code, for example 'X' gives R5, '#' gives R4 and 'D' gives R15. The status
            // date becomes policyStatusDate1.
            if ("X#*SCYDM".indexOf(ordFile.get("policyStatus1"))>=0) {
                pmFile.set("status","CL");
                if (ordFile.get("policyStatus1").charAt(0)=='X') 
                    pmFile.set("subStatus","R5");
                else if (ordFile.get("policyStatus1").charAt(0)=='#') 
                    pmFile.set("subStatus","R4");                
                else if (ordFile.get("policyStatus1").charAt(0)=='*') 
                    pmFile.set("subStatus","R9");         
                else if (ordFile.get("policyStatus1").charAt(0)=='S'||ordFile.get("policyStatus1").charAt(0)=='C'||ordFile.get("policyStatus1").charAt(0)=='Y') 
                    pmFile.set("subStatus","R14");         
                else if (ordFile.get("policyStatus1").charAt(0)=='D') 
                    pmFile.set("subStatus","R15");          
                else if (ordFile.get("policyStatus1").charAt(0)=='M') 
                    pmFile.set("subStatus","R17"); 
                pmFile.set("statusDate",ordFile.get("policyStatusDate1"));
            } else if ("LJARUB".indexOf(ordFile.get("policyStatus1"))>=0) {
                if (ordFile.get("policyStatus1").charAt(0)=='L') 
                    pmFile.set("subStatus","R10");
                else if (ordFile.get("policyStatus1").charAt(0)=='J') 
                    pmFile.set("subStatus","R11");
                else if (ordFile.get("policyStatus1").charAt(0)=='A') 
                    pmFile.set("subStatus","R12");  
                else if (ordFile.get("policyStatus1").charAt(0)=='R' || ordFile.get("policyStatus1").charAt(0)=='U') 
                    pmFile.set("subStatus","R13");    
                else     
                if (ordFile.get("policyStatus1").charAt(0)=='B') 
                    pmFile.set("subStatus","R16");
                pmFile.set("statusDate",ordFile.get("policyStatusDate1"));
            }
        } else {
            // MRTA policies, and policies without an ordmast row, use the cert record when one
            // exists. Coupon and dividend dates are cleared, and statCer is mapped to sub-statuses
            // much like policyStatus1, with 'V' giving R5 and 'T' giving R16. Unlike the ordmast
            // branch, the status date is left unchanged.
            if (cerFile.equal(nbFile.get("planCode")+nbFile.get("policyNo"))) {
                if (nmFile.equal(cerFile.get("nameID")) && psFile.equal(nmFile.get("personID"))) {              
                    pinsFile.set("birthDate",psFile.get("birthDate"));
                }
                pmFile.set("nextCouponDate","");
                pmFile.set("nextDividendDate","");
                if ("VT#*SCYDM".indexOf(cerFile.get("statCer"))>=0) {
                    pmFile.set("status","CL");
                    if (cerFile.get("statCer").charAt(0)=='V') 
                        pmFile.set("subStatus","R5");
                    else if (cerFile.get("statCer").charAt(0)=='#') 
                        pmFile.set("subStatus","R4");                
                    else if (cerFile.get("statCer").charAt(0)=='*') 
                        pmFile.set("subStatus","R9");         
                    else if (cerFile.get("statCer").charAt(0)=='S'||cerFile.get("statCer").charAt(0)=='C'||cerFile.get("statCer").charAt(0)=='Y') 
                        pmFile.set("subStatus","R14");         
                    else if (cerFile.get("statCer").charAt(0)=='D') 
                        pmFile.set("subStatus","R15");          
                    else if (cerFile.get("statCer").charAt(0)=='M') 
                        pmFile.set("subStatus","R17"); 
                    else if (cerFile.get("statCer").charAt(0)=='T') 
                        pmFile.set("subStatus","R16"); 
                } else if ("LJARUB".indexOf(cerFile.get("statCer"))>=0) {
                    if (cerFile.get("statCer").charAt(0)=='L') 
                        pmFile.set("subStatus","R10");
                    else if (cerFile.get("statCer").charAt(0)=='J') 
                        pmFile.set("subStatus","R11");
                    else if (cerFile.get("statCer").charAt(0)=='A') 
                        pmFile.set("subStatus","R12");  
                    else if (cerFile.get("statCer").charAt(0)=='R' || cerFile.get("statCer").charAt(0)=='U') 
                        pmFile.set("subStatus","R13");    
                    else     
                    if (cerFile.get("statCer").charAt(0)=='B') 
                        pmFile.set("subStatus","R16");
                }
            } else {
                // With neither ordmast nor cert, due dates come from the application. npp is the
                // instalment passed to Insure.nextDueDate. On mode '0' with a firstPay above 1 it
                // moves forward: firstPay 3 gives 3 + 100 = 103, set to four characters, in place
                // of "0101".
                String npp = "0101";
                if ( M.cmps(nbFile.get("firstPay"),"1")>0 && nbFile.get("mode").charAt(0)=='0') {
                 npp = M.setlen(M.addnum(nbFile.get("firstPay"),"0100"),4);
                }
                System.out.println("nextDueDateDate mode:"+nbFile.get("mode")+" effDate:"+nbFile.get("effectiveDate")+" PP:"+npp);               
                System.out.println("nextDueDateDate:"+Insure.nextDueDate(nbFile.get("mode"),nbFile.get("effectiveDate"),npp));
                if (!PlanType.isBankMRTA(nbFile.get("planCode"))) pmFile.set("nextDueDate",Insure.nextDueDate(nbFile.get("mode"),nbFile.get("effectiveDate"),npp));                
                // If the plan's coupon spec has a start age above zero, the coupon date is that
                // many years after the effective date. Otherwise the dividend date uses
                // afterPremStartAt, provided it is above zero.
                dpSpec = DPSpec.getServPlan(nbFile.get("planCode"));                
                if (dpSpec==null) {
                    pmFile.set("nextCouponDate","");pmFile.set("nextDividendDate","");
                } else {
                    String dpx = dpSpec.startPayAt(insFile.get("age"));
                    if (M.cmps(dpx,"0")<=0) {
                        dpx = dpSpec.afterPremStartAt(insFile.get("age"));
                        if (M.cmps(dpx,"0")>0) {
                            pmFile.set("nextDividendDate",DateInfo.nextYear(nbFile.get("effectiveDate"),M.ctoi(dpx)));
                        }
                        pmFile.set("nextCouponDate","");                        
                    } else {                  
                        pmFile.set("nextCouponDate",DateInfo.nextYear(nbFile.get("effectiveDate"),M.ctoi(dpx)));
                        pmFile.set("nextDividendDate","");
                    }
                }
            }
        }
        
        // The insured and payment terms use the insured's age, which for ordmast policies was just
        // replaced with insuredAge.
        pmFile.set("sum",M.multiply(spec1,"1",2));
        pmFile.set("insTerm",M.edits(spec.endowmentYear(insFile.get("age"))));
        pmFile.set("paymentTerm",M.edits(spec.payYear(insFile.get("age"))));
                
        
        
        // policy Year
        String pYear = Insure.calPolicyAge(effDate,yyyymmdd);
        if (M.cmps(pYear.substring(2),"0")>0)
            pYear = M.inc(pYear.substring(0,2));
            else pYear = pYear.substring(0,2);
        System.out.println("CalPolicyAge:"+pYear);
        if (M.cmps(pYear,"0")<=0) pYear = pp;
        pmFile.set("policyYear",M.edits(pYear));
        // paid Year
        pmFile.set("paidYear",M.edits((bmsFile.get("payPeriod").substring(0,2))));
        pmFile.set("mode",bmsFile.get("mode"));
        // calculate Premium
        String pbix[] = getPremium(pYear);
        pmFile.set("mainPremium",pbix[0]);
        pmFile.set("extraMainPremium",pbix[1]);
        pmFile.set("riderPremium",pbix[2]);
        pmFile.set("extraRiderPremium",pbix[3]);
        String wst = M.addnum(M.addnum(M.addnum(pbix[0],pbix[1]),pbix[2]),pbix[3]);
        pmFile.set("totalPremium",wst);
        pmFile.set("custType","Reg");
        
        pinsFile.set("income","");
        // Marital codes '1', '2' and '3' map to S, D and W, and any other non-blank code maps to
        // M. Income is copied with no decimals unless it is blank or rejected by M.itis with '0'.
        if (bdtFile.equal(nbFile.get("tempPolicyNo"))) {
            String wkn = bdtFile.get("marriageStatus");
            if (wkn.trim().length()>0) 
                pinsFile.set("maritalStatus",wkn.charAt(0)=='1'?"S":wkn.charAt(0)=='2'?"D":wkn.charAt(0)=='3'?"W":"M");
            if (bdtFile.get("income").trim().length()!=0 && !M.itis(bdtFile.get("income"),'0')) {
                pinsFile.set("income",M.multiply(bdtFile.get("income"),"1",0));
            }
            // A non-blank appStaffID marks the customer type as "BAY" instead of the default
            // "Reg".
            if (bdtFile.get("appStaffID").trim().length()>0) pmFile.set("custType","BAY");
        } 
        String macode = nbFile.get("occupationCode");
        pinsFile.set("occupationCode",macode);
        
        // The I1 address fills both the registered and the contact address. An I2 address, when
        // present, then replaces only the registered one, so these two lookups must stay in this
        // order.
        if (adrFile.equal(nbFile.get("tempPolicyNo")+"I1")) {
            padrFile.set("registerAddress",adrFile.get("address"));
            
            padrFile.set("registerTumbon",adrFile.get("tumbon"));
            padrFile.set("registerZipCode",adrFile.get("zipCode"));
            padrFile.set("contactAddress",adrFile.get("address"));
            padrFile.set("contactTumbon",adrFile.get("tumbon"));
            padrFile.set("contactZipCode",adrFile.get("zipCode"));  
        }
        if (adrFile.equal(nbFile.get("tempPolicyNo")+"I2")) {
            padrFile.set("registerAddress",adrFile.get("address"));
            padrFile.set("registerTumbon",adrFile.get("tumbon"));
            padrFile.set("registerZipCode",adrFile.get("zipCode"));  
        }

        Vector vt = new Vector();

        // Reads every phone row for the application. The first number seen fills contactPhone. The
        // insured's (type I) sequence 1 row overrides it and sets the home or mobile number by
        // phone type, and a mobile number also becomes the contact number. Sequence 2 fills
        // homePhone only if it is still empty. Sequence 4 with phoneSeq 1 sets officePhone.
        boolean b = phFile.great(nbFile.get("tempPolicyNo"));
        while (b && phFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo"))==0) {
            if (pinsFile.get("contactPhone").trim().length()==0) pinsFile.set("contactPhone",phFile.get("phoneNo"));
            if (phFile.get("addressType").compareTo("I")==0 && phFile.get("sequence").compareTo("1")==0) {
                pinsFile.set("contactPhone",phFile.get("phoneNo"));
                if (phFile.get("phoneType").charAt(0)=='T') pinsFile.set("homePhone",phFile.get("phoneNo"));
                    else if (phFile.get("phoneType").charAt(0)=='M') {
                    pinsFile.set("mobilePhone",phFile.get("phoneNo"));
                    pinsFile.set("contactPhone",phFile.get("phoneNo"));
                }
                
            } else if (phFile.get("addressType").compareTo("I")==0 && phFile.get("sequence").compareTo("2")==0) {
                if (pinsFile.get("homePhone").trim().length()==0) pinsFile.set("homePhone",phFile.get("phoneNo"));
            } else if (phFile.get("addressType").compareTo("I")==0 && phFile.get("sequence").compareTo("4")==0 && phFile.get("phoneSeq").compareTo("1")==0) {
                pinsFile.set("officePhone",phFile.get("phoneNo"));
            }
            b = phFile.next();
        }
        if ( nbpFile.equal(nbFile.get("tempPolicyNo")+"1P") && nbpFile.equal(nbFile.get("tempPolicyNo")+"P1")) {
                pmFile.set("payerPreName",Prename.getAbb(nbpFile.get("preName").trim()));
                pmFile.set("payerFirstName",nbpFile.get("firstName"));
                pmFile.set("payerLastName",nbpFile.get("lastName"));
        }
        // The receive date is the fax date when it is set per M.itis, and the submit date
        // otherwise.
        pmFile.set("approveDate",bmvFile.get("issueDate"));
        pmFile.set("applicationDate",bmvFile.get("signDate"));
        if (!M.itis(bmvFile.get("faxApp"),'0')) pmFile.set("insReceiveDate",bmvFile.get("faxApp"));
        else pmFile.set("insReceiveDate",bmvFile.get("submitApp"));

        // cleanCase is "Y" when the bank master's cleanCase field is not blank, and "N" otherwise.
        pmFile.set("cleanCase",bmsFile.get("cleanCase").trim().length()==0 ?"N":"Y");
        // The FATCA flag is "NV" with no FATCA record for the insured's ID and "NF" with one. The
        // record's first document row then refines it: type '9' gives "W9" and type '8' gives
        // "W8-BEN".
        pmFile.set("fatcaFlag","NV");
        if (fcFile.equal(pinsFile.get("idNo").trim())) {
                pmFile.set("fatcaFlag","NF");
                if (fcdFile.equal(fcFile.get("referenceNo")+"1")) {
                    if (fcdFile.get("documentType").charAt(0)=='9')
                        pmFile.set("fatcaFlag","W9");
                    else if (fcdFile.get("documentType").charAt(0)=='8')
                        pmFile.set("fatcaFlag","W8-BEN");
                }
            }
        pmFile.set("insurerSendDate",DateInfo.sysDate());
        // MRTA policies read their application from a monthly mortgage file whose prefix depends
        // on M.itis of yymm with '7'. Under index 5 the key is plan + "000" + application number +
        // insured ID. On a match, the term, the end date (effective date plus period years) and
        // the loan account are replaced. A loanAcc1 from appdetail takes priority over prmiseNo.
        // The file is opened and closed for each policy.
        if (PlanType.isBankMRTA(nbFile.get("planCode"))) {
            Mrecord app = null;
            if (M.itis(nbFile.get("yymm"),'7')) {
                app = Masic.opens("app77"+nbFile.get("yymm")+"@mortgage");
            } else 
                app = Masic.opens("app25"+nbFile.get("yymm")+"@mortgage");
            app.start(5);
            if (app.equal(nbFile.get("planCode")+"000"+nbFile.get("applicationNo")+insFile.get("idNo"))) {
                pmFile.set("insTerm",M.edits(app.get("period")));
                String expD = DateInfo.nextYear(nbFile.get("effectiveDate"),M.ctoi(app.get("period")));
                pmFile.set("policyEndDate",expD);
                pmFile.set("loanAccountNo",app.get("prmiseNo"));
                
                
                if (adtFile.equal(app.get("policyNo")+app.get("appNo")+app.get("idNo"))) {
                    pmFile.set("loanAccountNo",adtFile.get("loanAcc1"));
                }
                } 
            app.close();
        }

        // Any insert failure ends the whole process with exit status 1.
        if(!pmFile.insert()) { System.out.println("ERROR=== insert PolicyMain:"+pmFile.get("policyNo")+"---ERROR:"+pmFile.lastError());System.exit(1); }
        if(!pinsFile.insert()) { System.out.println("ERROR=== insert Policyinsure:"+pinsFile.get("policyNo")+"---ERROR:"+pinsFile.lastError());System.exit(1); }
        if(!padrFile.insert()) { System.out.println("ERROR=== insert Policyaddr:"+padrFile.get("policyNo")+"---ERROR:"+padrFile.lastError());System.exit(1); }
    }
    
    void writeOutputPolicyRider(String yyyymmdd,String status,Record rdm,String pp,String mode) throws Exception {
        TLPlan spec = PlanSpec.getPlan(nbFile.get("planCode"));
        String unit = "1";
        prdFile.set("policyNo",bmsFile.get("policyNo"));
        prdFile.set("bankCode",bankCode);
        prdFile.set("riderType",rdm.get("riderType"));
        RiderPlan mrPlan = RiderSpec.riderType(rdm.get("riderType"));
        // A rider type already recorded in rdTmp for this policy returns before anything is
        // inserted. The first time a type is seen it is added to rdTmp, so duplicates across bank
        // rider rows are written once.
        if (rdTmp.equal(bmsFile.get("policyNo")+rdm.get("riderType"))) {
            // Found Same Rider 
            return;
        } 
        rdTmp.newRecord();
        rdTmp.set("policyNo",bmsFile.get("policyNo"));
        rdTmp.set("riderType",rdm.get("riderType"));
        rdTmp.set("status",status);
            rdTmp.add();
        if (status.compareTo("CL")==0) prdFile.set("riderStatus","I");
        else prdFile.set("riderStatus","A");
        String effDate = nbFile.get("effectiveDate");
        prdFile.set("riderStatusDate",lstDate);
        prdFile.set("riderSum",M.multiply(rdm.get("riderSum"),"1",2));
        // For an S type followed by digits, the sum is built from those digits with "00" appended.
        // For example, type "S12" gives 1200 with two decimals, replacing the record's riderSum.
        if (rdm.get("riderType").charAt(0)=='S' && M.numeric(rdm.get("riderType").substring(1)))
            prdFile.set("riderSum",M.multiply(M.setlen(rdm.get("riderType").substring(1)+"00",16),"1",2));
        prdFile.set("extraRiderPremium",M.multiply(rdm.get("riderExtraPremium"),"1",2));
        // The due date follows the same choice as the policy main row: ordmast's dueDate when it
        // exists, otherwise Insure.nextDueDate with npp shifted by firstPay on mode '0'.
        if (!PlanType.isBankMRTA(nbFile.get("planCode")) && ordFile.equal(nbFile.get("policyNo"))) {
            prdFile.set("nextDueDate",ordFile.get("dueDate"));
                
            effDate = ordFile.get("effectiveDate");

        } else {
            String npp = "0101";
            if ( M.cmps(nbFile.get("firstPay"),"1")>0 && nbFile.get("mode").charAt(0)=='0') {
                 npp = M.setlen(M.addnum(nbFile.get("firstPay"),"0100"),4);
                }
            prdFile.set("nextDueDate",Insure.nextDueDate(nbFile.get("mode"),nbFile.get("effectiveDate"),npp));
        }
        // The rider term comes from the rider plan, using the insured age, the base plan's insured
        // and payment terms, the effective date and the mode.
        prdFile.set("riderInsTerm",M.edits(mrPlan.endowmentYear(insFile.get("age"),spec.endowmentYear(insFile.get("age")),
            spec.payYear(insFile.get("age")),nbFile.get("effectiveDate"),nbFile.get("mode"))));
        
        String pYear = Insure.calPolicyAge(effDate,yyyymmdd);
        if (M.cmps(pYear.substring(2),"0")>0)
            pYear = M.inc(pYear.substring(0,2));
            else pYear = pYear.substring(0,2);
        // The paid year is the first two characters of the master's payPeriod. After
        // getRenewalPremium this reflects the last renewal row read.
        prdFile.set("riderPaidYear",M.edits(bmsFile.get("payPeriod").substring(0,2)));
        prdFile.set("riderPremium",M.multiply(rdm.get("riderPremium"),"1",2));

        prdFile.set("approveDate",bmvFile.get("issueDate"));
        prdFile.set("applicationDate",bmvFile.get("signDate"));
        
        prdFile.set("cleanCase",bmsFile.get("cleanCase").trim().length()==0 ?"N":"Y");
        prdFile.set("lastUpdateDate",DateInfo.sysDate());
        prdFile.set("insurerSendDate",DateInfo.sysDate());
        if (!M.itis(bmvFile.get("faxApp"),'0')) prdFile.set("insurerReceiveDate",bmvFile.get("faxApp"));
        else prdFile.set("insurerReceiveDate",bmvFile.get("submitApp"));

        if(!prdFile.insert()) { System.out.println("ERROR=== insert PolicyRider:"+prdFile.get("policyNo")+"---ERROR:"+prdFile.lastError());System.exit(1); }
    }
    
    /**
     * Fills and inserts one payment-benefit row into the year's file opened by getPaymentFile.
     * yyyymmdd is the date the row is filed under, ymd is the transaction date (falling back to
     * yyyymmdd), type is the transaction type and fPay is the paid year. A non-null pcm is a
     * renewal submit row that supplies amount, time and mode. With pcm null, the amount and the
     * method come from the application, bill and pay-in files, and COUPON rows come from the
     * current pcmFile record.
     */
    void writeOutputPaymentBenefit(String yyyymmdd,String status,String subStatus,String type,String ymd,Record pcm,String tranNo,String sDate,String fPay) throws Exception {
        TLPlan spec = PlanSpec.getPlan(nbFile.get("planCode"));
        String unit = "1";
        // The buffer is filled with spaces first, so no field carries over from the previous
        // payment row.
        pbFile.set((char)32);
        pbFile.set("bankCode",bankCode);
        System.out.println("=============InWritePayment:"+nbFile.get("policyNo")+" "+nbFile.get("salesID")+":"+pmFile.get("policyNo")+pmFile.get("brID"));
        String policyNo = nbFile.get("policyNo");
        // A reserved-policy row overrides the policy number, for every bank and not only
        // BankAssure.BAY.
        if (rpFile.equal(nbFile.get("tempPolicyNo"))) {
            policyNo = rpFile.get("policyNo");
        }
        pbFile.set("policyNo",policyNo);
        pbFile.set("brID",pmFile.get("brID"));
        
        // The branch starts as the policy main row's brID and is replaced by the seller's
        // five-character branch. Only BankAssure.BAY then stores the forCloseBranch result, cut to
        // four characters.
        disFile.start(0);
        if (disFile.equal(nbFile.get("salesID"))) {
            disFile.get("parentStrID");
            String lvl = disFile.get("parentStrID").substring(4,9);
            String emp = disFile.get("employeeID").substring(2);
            BankAssure.dsEmpID(bankCode,disFile.get("employeeID"));
            String tbr = M.setlen(emp,6);
            if (emp.charAt(0)!='0') tbr = M.setlen(emp,8); 
                else 
                    if (emp.charAt(1)!='0') tbr = M.setlen(emp,7);
            pbFile.set("brID",lvl);
      lvl = forCloseBranch(bankCode,pbFile.get("brID"));
      if (bankCode.compareTo(BankAssure.BAY)==0) pbFile.set("brID",M.setlen(lvl,4));                
        }
        pbFile.set("status",status);
        pbFile.set("subStatus",subStatus);           
        System.out.println("Write Payment Benefit StatusDate:"+sDate);
        pbFile.set("statusDate",sDate);
        pbFile.set("transTime","000000");
            
        pbFile.set("paidYear",M.edits(fPay));
        pbFile.set("cancelFlag","N");
        // A blank transaction date, or one rejected by M.itis with '0', falls back to the filing
        // date.
        if (ymd.trim().length()==0 || M.itis(ymd,'0')) ymd = yyyymmdd;
        pbFile.set("transDate",ymd);
        
        String spec1 = getSumInsured(nbFile.get("tempPolicyNo"),nbFile.get("planCode"));
        pbFile.set("sum",M.multiply(spec1,"1",2));
        String bmode = "1";
        String nextPay = nbFile.get("firstPay");
        String mm = nbFile.get("mode");
        String pYear = "1";
        // Renewal rows take the time, amount and mode from the submit record. timeMode is
        // everything after the paid year in payPeriod, so a payPeriod of "0203" gives time 03. The
        // policy year is computed from the effective date to the filing date and is at least 1.
        if (pcm!=null) {
            pbFile.set("transType",type);

            pbFile.set("transTime",pcm.get("sysTime"));
            pbFile.set("transAmount",M.multiply(pcm.get("premium"),"1",2));
            String effDate = nbFile.get("effectiveDate");
            pYear= "1";
            System.out.println("PaymentBenefit calPolicyAge:"+effDate+" "+yyyymmdd); 
            pYear = Insure.calPolicyAge(effDate,yyyymmdd);
            if (M.cmps(pYear.substring(2),"0")>0)
                pYear = M.inc(pYear.substring(0,2));
                else pYear = pYear.substring(0,2);
            mm = pcm.get("mode");
            if (M.cmps(pYear,"0")<=0) pYear = "1";
            System.out.println("A----PaymentBenefit calPolicyAge:"+pYear);
            pbFile.set("policyYear",M.edits(pYear));
            pbFile.set("mode",pcm.get("mode"));
            pbFile.set("timeMode",M.addnum(pcm.get("payPeriod").substring(2),"0"));
            
            pbFile.set("seqNo","1");
            pbFile.set("paymentMethod","CSH");
            String tAcc = getAccountNo(policyNo);
            pbFile.set("accountNo",tAcc);
            // Payment types '7' and 'C' are card payments. The account then becomes the credit
            // number from the credit file when a row matches rpNo, and the account file is used
            // otherwise.
            if (pcm.get("paymentType").charAt(0)=='7' || pcm.get("paymentType").charAt(0)=='C') {
                pbFile.set("paymentMethod","CRC");
                if (crFile.equal(pcm.get("rpNo"))) 
                    pbFile.set("accountNo",crFile.get("creditNo"));
            }
            pbFile.set("lastUpdateDate",yyyymmdd);
            pbFile.set("insurerSendDate",DateInfo.sysDate());
            pbFile.set("cancelFlag","N");
            pbFile.set("transType",type);
            if (ymd.trim().length()==0 || M.itis(ymd,'0'))              
                pbFile.set("transactionDate",yyyymmdd);
        } else {
            pbFile.set("cancelFlag","N");
            pbFile.set("transType",type);
            pbFile.set("transAmount",M.multiply(nbFile.get("totalPremium"),"1",2));
            String npp = "0101";M.ctoi(nbFile.get("firstPay"));
            String wsp = Insure.nextDueDate(nbFile.get("mode"),nbFile.get("effectiveDate"),npp);
            if (!PlanType.isBankMRTA(nbFile.get("planCode")) && nbFile.get("mode").charAt(0)!='9') {
                pbFile.set("nextDueDate",wsp);
                 if (ordFile.equal(nbFile.get("policyNo"))) {
                    pbFile.set("nextDueDate",ordFile.get("dueDate"));
                }
            }
            System.out.println("B---PaymentBenefit calPolicyAge:"+nbFile.get("effectiveDate")+" "+yyyymmdd);                            
            pYear = Insure.calPolicyAge(nbFile.get("effectiveDate"),yyyymmdd);
            if (M.cmps(pYear.substring(2),"0")>0)
                pYear = M.inc(pYear.substring(0,2));
                else pYear = pYear.substring(0,2);
            if (M.cmps(pYear,"0")<=0) pYear = "1";
            pbFile.set("policyYear",M.edits(pYear));
            pbFile.set("mode",nbFile.get("mode"));
            pbFile.set("timeMode",M.edits(nbFile.get("firstPay")));
            pbFile.set("seqNo","1");
            pbFile.set("paymentMethod","CSH");
            
            if (billFile.equal(nbFile.get("tempPolicyNo"))) {
                // With an empty tranNo, as every call here passes, the first bill row for the
                // application is used. A non-empty tranNo walks forward to the row with that
                // submit number.
                if (tranNo.trim().length()==0 || billFile.get("submitNo").compareTo(tranNo)==0) {
                    
                } else  {
                    // move to the bill entry with the requested submit number
                    boolean b = true;
                    while (b && billFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo"))==0 && billFile.get("submitNo").compareTo(tranNo)!=0) {
                        b = billFile.next();
                    }
                    
                }
                // The bill txCode is the method, except that CRC, HTR and CLQ are renamed to CR,
                // TRF and CHQ. Without a bill row, the first pay-in row maps REF and HTR to TRF,
                // CLQ to CHQ, CRC to CR and anything else to CSH.
                pbFile.set("paymentMethod",billFile.get("txCode"));
                if (billFile.get("txCode").compareTo("CRC")==0) pbFile.set("paymentMethod","CR");
                else if (billFile.get("txCode").compareTo("HTR")==0) pbFile.set("paymentMethod","TRF");
                else if (billFile.get("txCode").compareTo("CLQ")==0) pbFile.set("paymentMethod","CHQ");
            } else if (payinFile.equalGreat(nbFile.get("tempPolicyNo")) && payinFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo"))==0) {
                if (payinFile.get("transType").compareTo("REF")==0 || payinFile.get("transType").compareTo("HTR")==0) pbFile.set("paymentMethod","TRF");
                else if (payinFile.get("transType").compareTo("CLQ")==0) pbFile.set("paymentMethod","CHQ");
                else if (payinFile.get("transType").compareTo("CRC")==0) pbFile.set("paymentMethod","CR");
                else pbFile.set("paymentMethod","CSH");
            }
            // A repeat of the same policy, type letter, date, mode and time within this run raises
            // the stored sequence by one. For example, a second PAYMENT row on one date gets 2,
            // while the first creates the payTmp entry with 1.
            String sq = "1";
            if (payTmp.equal(policyNo+type.substring(0,1)+ymd+mm+M.setlen(nextPay,3))) {
                sq = M.addnum(payTmp.get("seqNo"),"1");
                payTmp.set("seqNo",sq);
                payTmp.update();
                System.out.println("Update Seq:"+payTmp.get("seqNo"));
            } else {
                payTmp.newRecord();
                payTmp.set("policyNo",policyNo);
                payTmp.set("transType",type.substring(0,1));
                payTmp.set("transDate",ymd);
                payTmp.set("mode",mm);
                payTmp.set("time",M.setlen(nextPay,3));
                payTmp.set("seqNo","1");
                payTmp.add();
                System.out.println("Insert Seq:"+payTmp.get("seqNo"));
            }
            System.out.println("----------"+pbFile.get("policyNo")+"Status:"+subStatus);            
            if (subStatus.charAt(0)!='I') {
                if (!PlanType.isBankMRTA(nbFile.get("planCode")) && ordFile.equal(nbFile.get("policyNo"))) {
                    pbFile.set("nextDueDate",ordFile.get("dueDate"));
                    bmsFile.set("policyStatus1",ordFile.get("policyStatus1"));
                    String camt = pbFile.get("transAmount");
                    if (subStatus.compareTo("R14")==0) {
                        System.out.println("----------GetCashSurrenderValue");            
                        GetCashSurrenderValue la = new GetCashSurrenderValue(ordFile.get("policyNo"),ordFile.copy());
                        camt = la.getData();
                    } 
                    if (subStatus.compareTo("R15")==0) {
                        System.out.println("A----------GetCashClaim"+ordFile.get("policyNo"));            
                        GetCashClaim la = new GetCashClaim(ordFile.get("policyNo"),ordFile.copy());
                        System.out.println("B----------GetCashClaim"+ordFile.get("policyNo"));            
                        camt = la.getData();
                    }
                    if (subStatus.compareTo("R17")==0) {
                        System.out.println("----------GetCashMature");            
                        GetCashMature la = new GetCashMature(ordFile.get("policyNo"),ordFile.copy());
                        camt = la.getData();
                    }
                    System.out.println("----------Amount===="+":"+camt);            
                    pbFile.set("transAmount",M.multiply(camt,"1",2));
                }
            }
            
            pbFile.set("seqNo",M.edits(sq));
            pbFile.set("accountNo",getAccountNo(policyNo));
            pbFile.set("lastUpdateDate",yyyymmdd);
            pbFile.set("insurerSendDate",DateInfo.sysDate());
            // For MRTA plans, the mortgage application's cash flag decides the method: 'N' gives
            // TRF and anything else gives CSH. The method stays as set before when no application
            // matches.
            if (PlanType.isBankMRTA(nbFile.get("planCode"))) {
            Mrecord app = null;
            if (M.itis(nbFile.get("yymm"),'7')) {
                app = Masic.opens("app77"+nbFile.get("yymm")+"@mortgage");
            } else 
                app = Masic.opens("app25"+nbFile.get("yymm")+"@mortgage");
            app.start(5);
            if (app.equal(nbFile.get("planCode")+"000"+nbFile.get("applicationNo")+insFile.get("idNo"))) {
                String expD = DateInfo.nextYear(nbFile.get("effectiveDate"),M.ctoi(app.get("period")));
                if (app.get("cash").charAt(0)=='N') {
                    pbFile.set("paymentMethod","TRF");
                } else pbFile.set("paymentMethod","CSH");
            } 
            app.close();
                    
            }
            
            pbFile.set("cancelFlag","N");
            pbFile.set("transType",type);
            // COUPON rows read the current pcmFile record for the paid year, the amount and the
            // method. getPaymentCoupon must therefore keep pcmFile positioned on the coupon being
            // written. payFlag '6' gives TRF, 'Q' or '5' gives CHQ, '2' gives DEP and anything
            // else gives CSH, and the account is left blank.
            if (type.compareTo("COUPON")==0) {
                String nYear = Insure.calPolicyAge(nbFile.get("effectiveDate"),yyyymmdd);
                if (M.cmps(nYear.substring(2),"0")>0)
                    nYear = M.inc(nYear.substring(0,2));
                    else nYear = nYear.substring(0,2);
                if (!PlanType.isBankMRTA(nbFile.get("planCode")) && ordFile.equal(nbFile.get("policyNo"))) {
                    pbFile.set("nextDueDate",ordFile.get("dueDate"));
                    bmsFile.set("policyStatus1",ordFile.get("policyStatus1"));
                    String payXear = Insure.calPolicyAge(ordFile.get("effectiveDate"),pcmFile.get("payDate"));
                    if (M.cmps(payXear.substring(2),"0")>0)
                        payXear = M.inc(payXear.substring(0,2));
                        else payXear = payXear.substring(0,2);
                }
                pbFile.set("paidYear",M.edits((pcmFile.get("payYear"))));
                pbFile.set("transAmount",M.multiply(pcmFile.get("amount"),"1",2));
                pbFile.set("accountNo","");
                if (pcmFile.get("payFlag").charAt(0)=='6') pbFile.set("paymentMethod","TRF");
                else if (pcmFile.get("payFlag").charAt(0)=='Q' || pcmFile.get("payFlag").charAt(0)=='5') pbFile.set("paymentMethod","CHQ");
                else if (pcmFile.get("payFlag").charAt(0)=='2' ) pbFile.set("paymentMethod","DEP");
                else pbFile.set("paymentMethod","CSH");
            }
        }
        // R4 and R5 returns are paid in cash. When both free-look rows exist, the amount is the
        // free-look premium minus the medical, manage, credit and other fees. For example, premium
        // 1000 with medicalFee 100, manageFee 50 and zero other fees gives 850.
        if (subStatus.compareTo("R4")==0 || subStatus.compareTo("R5")==0) {
            pbFile.set("paymentMethod","CSH");
            if (flFile.equal(policyNo) && bflFile.equal(policyNo)) {
                String ramt = M.subnum(flFile.get("premium")+".00",bflFile.get("medicalFee")+".00");
                ramt = M.subnum(ramt,bflFile.get("manageFee")+".00");
                ramt = M.subnum(ramt,bflFile.get("creditFee"));
                ramt = M.subnum(ramt,bflFile.get("otherFee"));
                pbFile.set("transAmount",ramt);
            }
        }
        System.out.println("Insert PaymentBenefit:"+pbFile.get("policyNo")+" "+pbFile.get("transType")+pbFile.get("transDate")+" "+pbFile.get("mode")+" "+pbFile.get("timeMode")+" "+pbFile.get("seqNo")+"====PayYear:"+pbFile.get("paidYear"));
        // A failed insert is treated as a key clash. The year's file is scanned for rows with the
        // same policy, type, date, mode and timeMode, and each match sets seqNo to its own seqNo
        // plus one. With matches 1 and 2 read in that order, the retry uses 3. If nothing matched,
        // seqNo stays "1" and the process exits.
        if (!pbFile.insert()) {
            // duplicate key: retry with the next free sequence number
            String seqNo = "1";
            Mrecord checkPB = CFile.opens("paybenefit"+pbFile.get("transDate").substring(0,4)+"@adc");
            boolean dup2 = checkPB.equalGreat(pbFile.get("policyNo"));
            System.out.println("Key Dup:"+pbFile.get("policyNo")+TextUtility.fillString(pbFile.get("transType"),10,false)+pbFile.get("transDate")+pbFile.get("mode")+pbFile.get("timeMode")+pbFile.get("seqNo"));
            System.out.println("---------dup:"+dup2);
            while (dup2 && checkPB.get("policyNo").compareTo(pbFile.get("policyNo"))==0) {
                if (checkPB.get("transType").compareTo(pbFile.get("transType"))==0 && 
                checkPB.get("transDate").compareTo(pbFile.get("transDate"))==0 && 
                checkPB.get("mode").compareTo(pbFile.get("mode"))==0 && 
                checkPB.get("timeMode").compareTo(pbFile.get("timeMode"))==0)
                    seqNo = M.inc(checkPB.get("seqNo"));
                dup2 = checkPB.next();    
            }
            checkPB.close();
            if (M.cmps(seqNo,"1")>0) {
                pbFile.set("seqNo",seqNo);
                System.out.println("############### Insert PaymentBenefit:"+pbFile.get("policyNo")+pbFile.get("transType")+pbFile.get("transDate")+pbFile.get("mode")+pbFile.get("timeMode")+pbFile.get("seqNo")+pbFile.get("paidYear"));
                if(!pbFile.insert()) { System.out.println("ERROR===Insert PaymentBenefit:"+pbFile.get("policyNo")+" "+pbFile.get("transType")+pbFile.get("transDate")+" "+pbFile.get("mode")+" "+pbFile.get("timeMode")+" "+pbFile.get("seqNo")+" Error:"+pbFile.lastError());System.exit(1); }
            } else {
                System.out.println("ERROR===Insert PaymentBenefit:"+pbFile.get("policyNo")+" "+pbFile.get("transType")+pbFile.get("transDate")+" "+pbFile.get("mode")+" "+pbFile.get("timeMode")+" "+pbFile.get("seqNo")+" Error:"+pbFile.lastError());System.exit(1);
                    
            }
        }
    }
    /**
     * Returns a date-type flag and a next date for policies whose status is neither CL nor R. It
     * passes the ordmast and person records, and a fixed option list with an end date five years
     * after yyyymmdd, to the remote benefit service. The flag and the date are elements 0 and 2 of
     * the first result row. A service error, an empty result or a closed status returns " " and
     * "00000000".
     */
    public String[] getNextCouponDate(String status) {
         String[] sta = new String[] {" ","00000000"};
        if (status.compareTo("CL")!=0 && status.compareTo("R")!=0) {
            Vector vt = new Vector();
            byte[] b = ordFile.copy().getBytes();
            vt.add(b);
            b = psFile.copy().getBytes();
            vt.add(b);
            
            System.out.println("Call RteCalculateBenefit:"+yyyymmdd+" "+DateInfo.nextYear(yyyymmdd,5));
            vt.add(new String[] {"O",DateInfo.nextYear(yyyymmdd,5),"N","N","Y","T"});
            Result rs = PublicRte.getResult("blservice","rte.bl.service.benefit.RteCalculateBenefit",vt);
            if (rs.status()!=0) {
                System.out.println("ERROR:"+rs.value());
                return sta;
            }
            Vector v = (Vector)rs.value();
            System.out.println("Return Size:"+v.size());
            if (!v.isEmpty() && v.size()!=0) {
                System.out.println("Get Result:"+v.size());
                String[] rst = (String[])v.elementAt(0);
                System.out.println("srs[0]:"+rst[0]);
                System.out.println("srs[1]:"+rst[1]);
                System.out.println("srs[2]:"+rst[2]);
                    sta[0] = rst[0];sta[1] = rst[2];
            }
        }
         return sta;   
    }
    /**
     * The account-file number is used unless that row's status starts with 'R'. The card number is
     * used next unless its status starts with 'C'. Otherwise an empty string is returned.
     */
    public String getAccountNo(String policyNo) {
         if (accFile.equal(policyNo) && accFile.get("status").charAt(0)!='R') return accFile.get("accountNo");
        
         if (crdFile.equal(policyNo) && crdFile.get("status").charAt(0)!='C') return crdFile.get("creditNo");
        return "";
    }
   /**
    * Returns four amounts for the current policy: base, base extra, rider and rider extra. MRTA
    * plans and policies without ordmast add up the application's rider rows with status N or S.
    * Non-rider plans put everything into the base slots, while rider plans split rows by whether
    * the contract equals the fixed main code. Ordmast policies take lifePremium, extra premiums
    * effective for pyear, and the premiums of riders with status N or S.
    */
   public String[] getPremium(String pyear) {
    String[] pbix = new String[] {"0.00","0.00","0.00","0.00"};
        System.out.println("getPremium:"+nbFile.get("policyNo"));
     if (PlanType.isBankMRTA(nbFile.get("planCode")) || !ordFile.equal(nbFile.get("policyNo"))) {
         System.out.println("get NB Premium:"+nbFile.get("policyNo"));
         boolean theeE = nbrFile.equalGreat(nbFile.get("tempPolicyNo"));
         while (theeE && nbrFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo"))==0) {
            if (nbrFile.get("status").charAt(0)=='N' || nbrFile.get("status").charAt(0)=='S') {
                if (!PlanType.isBankRiderPlan(nbFile.get("planCode"))) {
                    pbix[0]=M.addnum(pbix[0],nbrFile.get("premium"));
                    pbix[1]=M.addnum(pbix[1],nbrFile.get("extraEM"));
                    pbix[1]=M.addnum(pbix[1],nbrFile.get("extraEU"));
                } else {
                    if (nbrFile.get("contract").trim().compareTo(M.stou("\u00aa\u00c7"))==0) {
                        pbix[0]=M.addnum(pbix[0],nbrFile.get("premium"));
                        pbix[1]=nbrFile.get("extraEM");
                        pbix[1]=M.addnum(pbix[1],nbrFile.get("extraEU"));
                    } else {
                        pbix[2]=M.addnum(pbix[2],nbrFile.get("premium"));
                        pbix[3]=M.addnum(pbix[3],nbrFile.get("extraEM"));
                        pbix[3]=M.addnum(pbix[3],nbrFile.get("extraEU"));
                    }
                }
            }
            theeE = nbrFile.next();
         }
         System.out.println("NB Premium:"+pbix[1]+" "+pbix[2]+" "+pbix[3]);            
        } else {
             pbix[0]=ordFile.get("lifePremium");
             System.out.println("get Master Premium:"+pbix[0]+" "+extFile+" ");            
             boolean theeE = extFile.equalGreat(ordFile.get("policyNo"));
             while (theeE && extFile.get("policyNo").compareTo(ordFile.get("policyNo"))==0) {
                 System.out.println("A---Master Premium:"+extFile.get("policyNo"));  
                 // Extras that apply from year 01 or that have started by pyear count. The last
                 // matching row of each kind wins.
                 if (extFile.get("startYear").compareTo("01")==0 || M.cmps(extFile.get("startYear"),pyear)<=0) {
                     if (extFile.get("extraType").trim().compareTo(M.stou("\u00aa\u00c7"))==0) {
                        pbix[1]=extFile.get("extraPremium");
                     } else {
                         pbix[3]=extFile.get("extraPremium");
                     }        
                 }
                 theeE = extFile.next();
             }
             theeE = ridFile.equalGreat(ordFile.get("policyNo"));
             while (theeE && ridFile.get("policyNo").compareTo(ordFile.get("policyNo"))==0) {
                 if (ridFile.get("riderStatus").charAt(0)=='N' || ridFile.get("riderStatus").charAt(0)=='S') {
                    pbix[2]=M.addnum(pbix[2],ridFile.get("riderPremium"));
                 }
                 theeE = ridFile.next();
             }
          System.out.println("Master Premium:"+pbix[1]+" "+pbix[2]+" "+pbix[3]);               
        }
        // Every non-negative amount is set to twelve characters and given two decimals, while a
        // negative amount is returned unchanged.
        for (int i=0;i<pbix.length;i++) {
            if (M.cmps(pbix[i],"0")>=0) {
             pbix[i] = M.multiply(M.setlen(pbix[i],12),"1",2);
            }
        }
    System.out.println("Return GetPremium:"+pbix[0]+" "+pbix[1]+" "+pbix[2]+" "+pbix[3]);
        return pbix;
   }
    /**
     * Turns a mode and a four-character period "aabb" into the instalment number within the policy
     * life. Mode 0 gives 12*(a-1)+b, mode 2 gives 2*(a-1)+b and mode 4 gives 4*(a-1)+b. For
     * example, mode 2 with "0301" gives 2*2+1 = 5. Mode 1 returns a and mode 9 returns 1. Any
     * other mode leaves j at 0 and returns b.
     */
    String getPayTime(String mm,String tt) {
        int m = M.ctoi(mm);
        int j = 0;
        int a = M.ctoi(tt.substring(0,2));
        int b = M.ctoi(tt.substring(2,4));
        
        switch (m) {
            case 0 : j=12;break;
            case 1 : return M.setlen(M.itoc(a),2);
            case 2 : j=2;break;
            case 4 : j=4;break;
            case 9 : return M.setlen(M.itoc(1),2); 
        }
        return M.setlen(M.itoc(j*(a-1)+b),2);
    }
    /**
     * Maps the first character '1' to '4' to ML, SME, OD or PL, and any other character to an
     * empty string. An empty t throws on charAt.
     */
    String collateralType(String t) {
        switch (t.charAt(0)) {
            case '1': return "ML";
            case '2': return "SME";
            case '3': return "OD";
            case '4': return "PL";
        }
        return "";
    }
    /**
     * "9" gives SP, and digits 0 to 4 index the array, so "2" gives S and "3" gives an empty
     * string. Any other value outside that range indexes past the array and throws.
     */
    String bayMode(String mm) {
        if (mm.charAt(0)=='9') return "SP";
        String[] mode = new String[] { "M","A","S","","Q" };
        return mode[M.ctoi(mm)];
    }
    
    /**
     * Numeric codes are looked up under index 0 and other codes under index 1, and index 0 is
     * restored afterwards. A match returns the SME code and its mapped code. With no match, the
     * input is returned twice.
     */
    String[] getMapSMECode(String code) {
        String[] s = new String[] {code,code};
        if (!M.numeric(code)) smeFile.start(1);
        if (smeFile.equal(code)) s = new String[] {smeFile.get("smeCode"),smeFile.get("mapsmeCode")};
        if (!M.numeric(code)) smeFile.start(0);
        return  s;
    }
    
    /**
     * A closed branch whose transferDate is earlier than today returns currentBrnTrans; anything
     * else returns the branch unchanged. The date comparison is a string comparison, so it orders
     * correctly only when both dates share the same fixed-width layout.
     */
    String forCloseBranch(String bankCode,String branchID) {
        if (cbFile.equal(bankCode+branchID) && cbFile.get("transferDate").compareTo(DateInfo.sysDate())<0) 
            return cbFile.get("currentBrnTrans");
        
        return branchID;
    }
    /**
     * Calls the remote master-premium service for the policy and plan. Type 'O' returns element 9
     * of the result. Type 'I' adds fields 1 and 2 of every row in element 0, starting from nine
     * zeros. Any other type, or a failed call, returns "000000000".
     */
    public static String getMasterPremium(String t,String policyNo,String planCode) {
        String ret = "000000000";
        Result rs = PublicRte.getResult("blmaster","rte.bl.master.RteMasterPremium",new String[] {policyNo,planCode});
        if (rs.status()==0) {
            Vector vt = (Vector)rs.value();
            if (t.charAt(0)=='O') return (String)vt.elementAt(9);
            Vector vx = (Vector)vt.elementAt(0);
            if (t.charAt(0)=='I') {
                for (int i=0;i<vx.size();i++) {
                    String[]s = (String[])vx.elementAt(i);
                    ret = M.addnum(ret,s[1]);
                    ret = M.addnum(ret,s[2]);
                }

            }
    
        }
        return ret;
    }
    
    /**
     * Listed three-letter prefixes return their fixed two-letter code, for example "KOR" gives
     * "KR". Any other prefix returns its own first two characters, so "JPN" gives "JP". The input
     * must be at least two characters long.
     */
    public static String mapNational(String s) { 
        if (s.compareTo("KIM")==0) return "KH";
        if (s.compareTo("KOR")==0) return "KR";
        if (s.compareTo("PRK")==0) return "KP";
        
        if (s.compareTo("KAZ")==0) return "KZ";
        if (s.compareTo("JAM")==0) return "JM";
        
        if (s.compareTo("CHN")==0) return "CN";
        if (s.compareTo("CHL")==0) return "CL";
        
        if (s.compareTo("ZIM")==0) return "ZW";
        if (s.compareTo("TCD")==0) return "TD";
        if (s.compareTo("SUD")==0) return "SD";
        if (s.compareTo("SEN")==0) return "SN";
        if (s.compareTo("SRB")==0) return "RS";
        if (s.compareTo("SSD")==0) return "SD";
        
        if (s.compareTo("DNK")==0) return "DK";
        if (s.compareTo("TLS")==0) return "TP";
        if (s.compareTo("TUR")==0) return "TR";
        if (s.compareTo("TUN")==0) return "TN";
        if (s.compareTo("TKM")==0) return "TM";
        
        if (s.compareTo("BRN")==0) return "BN";
        if (s.compareTo("BGD")==0) return "BD";
        if (s.compareTo("BDI")==0) return "BI";
        if (s.compareTo("BEN")==0) return "BJ";
        if (s.compareTo("BLR")==0) return "BY";
        if (s.compareTo("BLZ")==0) return "BZ";
        
        if (s.compareTo("PAK")==0) return "PK";
        if (s.compareTo("PNG")==0) return "PG";
        if (s.compareTo("PRY")==0) return "PY";
        if (s.compareTo("PRT")==0) return "PT";
        if (s.compareTo("POL")==0) return "PL";

        if (s.compareTo("MLE")==0) return "ME";
        if (s.compareTo("MLT")==0) return "MT";
        if (s.compareTo("MDV")==0) return "MV";
        if (s.compareTo("MAC")==0) return "MO";
        if (s.compareTo("MDG")==0) return "MG";
        if (s.compareTo("MEX")==0) return "MX";
        if (s.compareTo("MOZ")==0) return "MZ";
        if (s.compareTo("UGA")==0) return "UG";
        if (s.compareTo("UKR")==0) return "UA";
        if (s.compareTo("LBY")==0) return "LY";
        if (s.compareTo("LBR")==0) return "LR";
        
        if (s.compareTo("SVK")==0) return "SK";
        if (s.compareTo("SWE")==0) return "SE";
        
        if (s.compareTo("ARE")==0) return "AE";
        if (s.compareTo("GUY")==0) return "GY";
        if (s.compareTo("COD")==0) return "CD";
        if (s.compareTo("AUT")==0) return "AT";
        if (s.compareTo("ARM")==0) return "AM";
        
        if (s.compareTo("IRQ")==0) return "IQ";
        if (s.compareTo("ISR")==0) return "IL";
        if (s.compareTo("URY")==0) return "UY";
        if (s.compareTo("SLV")==0) return "SV";

        if (s.compareTo("EST")==0) return "EE";
        if (s.compareTo("ANG")==0) return "AO";
        if (s.compareTo("ISL")==0) return "IS";
        if (s.compareTo("HND")==0) return "HN";
        
        if (s.compareTo("HUN")==0) return "HU";
        
        
        
        return s.substring(0,2);
        
    }
    
   
    /**
     * Builds a foreign address from the current address record. The tumbon field is read as a city
     * code, and its state is resolved through Fcity and Fstate, so adrFile must already be
     * positioned.
     */
    String[] getAddressForeign() {
        String c = Fcity.getName(adrFile.get("tumbon"));
        String s = Fstate.getName(Fcity.getState(adrFile.get("tumbon")));
        return new String[] { adrFile.get("address"),c,s,adrFile.get("zipCode") };
    }
    /**
     * Certain rider types return a fixed display name, and the S12, S18, S24 and S32 types share
     * one name. Every other type returns the rider plan's fullName.
     */
    String getRiderName(RiderPlan rp,String type) {
        if (type.compareTo(M.stou("\u00c3\u00be"))==0) 
            return M.stou("\u00ca\u00d1\u00ad\u00ad\u00d2\u00be\u00d4\u00e0\u00c8\u00c9\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1 \u00a4\u00e8\u00d2\u00c3\u00d1\u00a1\u00c9\u00d2\u00be\u00c2\u00d2\u00ba\u00d2\u00c5\u00c3\u00d2\u00c2\u00c7\u00d1\u00b9 (\u00c3\u00be.)");
        if (type.compareTo(M.stou("\u00cd01"))==0) 
            return M.stou("\u00ca\u00d1\u00ad\u00ad\u00d2\u00be\u00d4\u00e0\u00c8\u00c9\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1 \u00a1\u00d2\u00c3\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00c0\u00d1\u00c2\u00cd\u00d8\u00ba\u00d1\u00b5\u00d4\u00e0\u00cb\u00b5\u00d8(\u00cd.1)");
        if (type.compareTo(M.stou("\u00cd02"))==0) 
            return M.stou("\u00ca\u00d1\u00ad\u00ad\u00d2\u00be\u00d4\u00e0\u00c8\u00c9\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1 \u00a1\u00d2\u00c3\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00c0\u00d1\u00c2\u00cd\u00d8\u00ba\u00d1\u00b5\u00d4\u00e0\u00cb\u00b5\u00d8(\u00cd.2)");
        if (type.compareTo("S12")==0 || type.compareTo("S18")==0 || type.compareTo("S24")==0 || type.compareTo("S32")==0) 
            return M.stou("\u00ca\u00d1\u00ad\u00ad\u00d2\u00be\u00d4\u00e0\u00c8\u00c9\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1 \u00a1\u00d2\u00c3\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00ca\u00d8\u00a2\u00c0\u00d2\u00be (\u00ca\u00be.80)");
        if (type.compareTo(M.stou("\u00a6\u00a81"))==0)
            return M.stou("\u00ca\u00d1\u00ad\u00ad\u00d2\u00e1\u00b9\u00ba\u00b7\u00e9\u00d2\u00c2\u00a6\u00d2\u00b5\u00a1\u00c3\u00c3\u00c1\u00e1\u00c5\u00d0\u00a8\u00c5\u00d2\u00a8\u00c5(\u00a6\u00a8.1)");
        if (type.compareTo(M.stou("\u00a6\u00a82"))==0)
            return M.stou("\u00ca\u00d1\u00ad\u00ad\u00d2\u00e1\u00b9\u00ba\u00b7\u00e9\u00d2\u00c2\u00a6\u00d2\u00b5\u00a1\u00c3\u00c3\u00c1\u00e1\u00c5\u00d0\u00a8\u00c5\u00d2\u00a8\u00c5(\u00a6\u00a8.2)");
        if (type.compareTo(M.stou("\u00a4\u00ba2"))==0)
            return M.stou("\u00ca\u00d1\u00ad\u00ad\u00d2\u00be\u00d4\u00e0\u00c8\u00c9\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1 \u00a4\u00d8\u00e9\u00c1\u00a4\u00c3\u00cd\u00a7\u00a1\u00d2\u00c3\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00c0\u00d1\u00c2(\u00a4\u00ba.)");
        return rp.fullName();
    }
    /**
     * Works out the latest status date on or before issueDate, storing it in lstDate and possibly
     * in lSubStatus. It starts from the submit date, then the fax date if set, then the issue date
     * (which resets lSubStatus to I), then a cancel date between the issue date and issueDate. For
     * non-MRTA ordmast policies with a status date, that date counts if it is not later. Bank
     * transaction rows coded 'R' then override both fields when their date, the run year plus
     * mmdd, is not later.
     */
    String getLastStatusDate(String issueDate) {
        lstDate = bmvFile.get("submitApp");
        if (!M.itis(bmvFile.get("faxApp"),'0')) lstDate  = bmvFile.get("faxApp");
        if (!M.itis(bmvFile.get("issueDate"),'0')) {
            lstDate = bmvFile.get("issueDate");
            lSubStatus = "I";
        }
        if (!M.itis(bmvFile.get("cancelDate"),'0') && bmvFile.get("cancelDate").compareTo(bmvFile.get("issueDate"))>0 && bmvFile.get("cancelDate").compareTo(issueDate)<=0) 
            lstDate = bmvFile.get("cancelDate");
            System.out.println("In getLastStatusDate:"+nbFile.get("policyNo")+" "+nbFile.get("planCode"));
        if (!PlanType.isBankMRTA(nbFile.get("planCode")) && ordFile.equal(nbFile.get("policyNo"))) {
        System.out.println("In getLastStatusDate:"+nbFile.get("policyNo")+" "+nbFile.get("planCode")+" "+ordFile.get("policyStatusDate1"));
        if (!M.itis(ordFile.get("policyStatusDate1"),'0')) {
            if (ordFile.get("policyStatusDate1").compareTo(issueDate)<=0)
                lstDate = ordFile.get("policyStatusDate1");
            boolean b = xbtFile.equalGreat(nbFile.get("tempPolicyNo"));
            while (b && xbtFile.get("policyRef").compareTo(nbFile.get("tempPolicyNo"))==0) {
                if (xbtFile.get("transCode").trim().length()>0) {
                    if (xbtFile.get("transCode").charAt(0)=='R') {
                        if ((yyyymmdd.substring(0,4)+xbtFile.get("mmdd")).compareTo(issueDate)<=0) {
                            lstDate = yyyymmdd.substring(0,4)+xbtFile.get("mmdd");
                            lSubStatus = xbtFile.get("transCode");
                        }
                        System.out.println("In getLastStatusDate: return "+nbFile.get("policyNo")+" "+lSubStatus+" "+lstDate);
                    }
                }
                b = xbtFile.next();
            }
                    
        }
        }
            System.out.println("In getLastStatusDate: return "+nbFile.get("policyNo")+" "+lstDate);
        return lstDate;
    }
    
    
    /**
     * Scans all six submit files for rows whose reference is the policy main number. Every row
     * whose pay status is not "N" and whose adjust status does not start with 'C' becomes a
     * renewal PAYMENT row. The submit record is passed as pcm, and the paid year is the first two
     * characters of its payPeriod.
     */
    void getRenewalPremium() throws Exception {
        System.out.println("in getRenewalPremium====="+":"+pmFile.get("policyNo"));
        for (int xi=0;xi<dsmFile.length;xi++) {
            Mrecord mmFile = dsmFile[xi];
            
            boolean b = mmFile.equal(pmFile.get("policyNo"));
            while (b && mmFile.get("reference").compareTo(pmFile.get("policyNo"))==0) {
                if (mmFile.get("payStatus").compareTo("N")!=0 && mmFile.get("adjustStatus").charAt(0)!='C') {
                    String ppp = mmFile.get("payDate");
                    // These buffer changes stay in place after the loop, so the status, coupon and
                    // rider steps see firstPay "001" and the last renewal's payDate and payPeriod.
                    nbFile.set("firstPay","001");nbFile.set("payDate",mmFile.get("payDate"));
                    bmsFile.set("payPeriod",mmFile.get("payPeriod"));
                    getPaymentFile(mmFile.get("payDate"));
                    System.out.println("**************************PaymentBenefit====="+":"+pmFile.get("policyNo")+" "+mmFile.get("payDate")+" "+mmFile.get("payPeriod").substring(0,2));
                    writeOutputPaymentBenefit(mmFile.get("payDate"),"A","I","PAYMENT",ppp,mmFile.copy(),"",lstDate,mmFile.get("payPeriod").substring(0,2));
                }
                b = mmFile.next();
            }
        
        }
    }
    /**
     * Adds a closing or refund row based on the sub-status in the policy main buffer. R4, R15 and
     * R5 give RETURN with status CL, and R14 gives SURRENDER with status CL. R11, R12, R13, R16
     * and R17 give RETURN with status A, and any other sub-status writes nothing. The row is filed
     * under the status date, and its paid year is the policy main's paidYear.
     */
    void getPaymentByStatus() throws Exception {
        String dueDate = pmFile.get("statusDate");
    String locStat = pmFile.get("subStatus");
        String statT = "A";
        String pmt = "";
        if (pmFile.get("subStatus").compareTo("R4")==0 || pmFile.get("subStatus").compareTo("R15")==0 || pmFile.get("subStatus").compareTo("R5")==0) {
            pmt = "RETURN";
            statT = "CL";
        } else if (locStat.compareTo("R14")==0) {
            statT = "CL";
            pmt = "SURRENDER";
            } else if (locStat.compareTo("R11")==0 || locStat.compareTo("R12")==0 || locStat.compareTo("R13")==0 
            || locStat.compareTo("R16")==0 || locStat.compareTo("R17")==0) {
                pmt = "RETURN";
        } else return;
        
        getPaymentFile(dueDate);
        String point = pmFile.get("paidYear");
        if (M.itis(bmvFile.get("cancelDate"),'0') && pmFile.get("subStatus").compareTo("R5")==0) {
            // An R5 policy whose movement has no cancel date takes its status date as the cancel
            // date, and the row is written as CL/R5 with the issue date as transaction date. The
            // cancel date set here stays in the movement buffer, and the constructor's cancel
            // check reads it next.
            bmvFile.set("cancelDate",pmFile.get("statusDate"));
            writeOutputPaymentBenefit(bmvFile.get("cancelDate"),"CL","R5","RETURN",bmvFile.get("issueDate"),null,"",lstDate,point);
        } else {
        writeOutputPaymentBenefit(dueDate,statT,locStat,pmt,pmFile.get("statusDate"),null,"",lstDate,point);
        }
    }
    /**
     * Adds one COUPON row for each coupon-master row of the policy whose payFlag is not 'C'. Each
     * row is filed under its payDate, with sub-status lSubStatus. The loop stays on each row while
     * writing it, because writeOutputPaymentBenefit reads the amount, paid year and method from
     * pcmFile's current record.
     */
    void getPaymentCoupon() throws Exception {
        boolean evDue = pcmFile.equalGreat(pmFile.get("policyNo"));
        while (evDue && pcmFile.get("policyNo").compareTo(pmFile.get("policyNo"))==0) {
            System.out.println("Check===PaycMast:"+pcmFile.get("policyNo")+" "+pcmFile.get("payDate")+":"+yyyymmdd);
            if (pcmFile.get("payFlag").charAt(0)!='C') {
            	System.out.println("OK===PaycMast:"+pcmFile.get("policyNo")+" "+pcmFile.get("payDate")+":"+yyyymmdd);
                getPaymentFile(pcmFile.get("payDate"));
                writeOutputPaymentBenefit(pcmFile.get("payDate"),"A",lSubStatus,"COUPON",pcmFile.get("payDate"),null,"",lstDate,ordFile.get("payPeriod").substring(0,2));
            }
            evDue = pcmFile.next();    
        }
           
    }
    /**
     * Keeps one payment-benefit file open per year. A payDate in the year already open returns at
     * once. A new year builds the file if it is missing, closes the previous one and opens the new
     * one. Successive dates that switch between years reopen the files each time.
     */
    void getPaymentFile(String payDate) throws Exception {
        if (payDate.substring(0,4).compareTo(payYear)==0) return;
        else {
              payYear = payDate.substring(0,4);
              if (!CFile.isFileExist("paybenefit"+payYear+"@adc")) {
                CFile.build("paybenefit"+payYear+"@adc");
              }
              if (pbFile != null) pbFile.close();
              pbFile = CFile.opens("paybenefit"+payYear+"@adc");
              
        }
    }
    
    /**
     * Creates the four mart files and the payment-benefit files for year strings 2554 through
     * 2559. The loop stops as soon as M.inc reaches 2560, so six yearly files are built.
     */
    void buildMartFile() throws Exception {
        CFile.build("policymain@adc");
        CFile.build("policyrider@adc");
        CFile.build("policyaddr@adc");
        CFile.build("policyinsure@adc");
        String payYr = "2554";
        do {
            
            CFile.build("paybenefit"+payYr+"@adc");
            
            payYr = M.inc(payYr);
        } while (payYr.compareTo("2560")!=0);
        
    }
    
  }
