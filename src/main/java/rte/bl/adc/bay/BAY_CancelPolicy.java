/*
 * Builds cancelled-policy reports for one bank from its bank movement records and mails them as
 * spreadsheets. The constructor sets the run date and test flag, creates two temporary record
 * files, then calls run. run walks movement records from the start of the previous year up to the
 * run date and resolves each one to a cancel code, customer details and sales details, then writes
 * it into one or both temp files. tempBAY collects every matched record and temp only those
 * cancelled in the run date's year; each non-empty file becomes a BAY_CancelPolicyExcel workbook
 * under /tmp. sendEmail then mails the first workbook to a fixed list and the second to the RBE
 * staff found in the sales structure, or to fixed test receivers in test mode.
 */
package rte.bl.adc.bay;

import insure.PlanType;

import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import rte.bl.master.RteMasterPremium;
import rte.bl.underwrite.TempMasicFile;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Holds the run's state: the test flag read by sendEmail, the bank code set by run, the temp file
 * layout built by createTemp, and bankFlag, the prefix put on the sales-structure keys.
 */
class BAY_CancelPolicy {

    boolean isTest = false;
    String bankCode = "";
    String[] tfield;
    /**
     * bankFlag is prepended to branch, SME and sales IDs in the scstruct, scsme and scperson
     * lookups, and it bounds the RBE scan in getEmailToRBM.
     */
    String bankFlag = "B";

    /**
     * args[0] is the run date as yyyymmdd, or blank for the default. With exactly two arguments, a
     * second argument starting with 'Y' turns on test mode; any other argument count runs live.
     * All work happens in the constructor, which ends the process.
     */
    public static void main(String[] args) {

        if(args.length == 2){
            new BAY_CancelPolicy(args[0],args[1]);	
        }
        else{
            new BAY_CancelPolicy(args[0],"N");
        }
    }

    /**
     * createTemp creates both files before run fills them: temp holds the current-year rows and
     * tempBAY the rows since the start of the previous year.
     */
    TempMasicFile temp = null;
    TempMasicFile tempBAY = null;

    /**
     * A blank date falls back to M.nextdate of the system date with -1. The exit code is 0 after
     * run returns and 1 when setup throws; run catches its own errors and exits with 1 itself, so
     * its failures never reach this catch.
     */
    BAY_CancelPolicy(String atDate,String t){
        try{
            if(atDate.trim().length() == 0)
                atDate = M.nextdate(DateInfo.sysDate(),-1);
            isTest = (t.charAt(0) == 'Y');
            createTemp();
            run(atDate,BankAssure.BAY);
            System.exit(0);
        }catch(Exception e){
            e.printStackTrace();
            System.exit(1);
        }
    }

    void createTemp() throws Exception{
        // Field names and tlen widths match by index: 21 names and 21 widths, so policyNo gets 8
        // characters and branchName 60. A new field needs its width added at the same position.
        tfield = new String[]{
            "macro","cancelDate","region","branchCode","planCode",
            "policyNo","cancelCode","preName","firstName","lastName",
            "idNo","sum","premium","salesID","salseFirstName","salesLastName",
            "smeCode","approveDate","branchName","smeName","tempPolicyNo"};
        int[] tlen = {
            3,8,4,5,5,
            8,8,30,30,30,
            13,10,10,10,30,
            30,8,8,60,60,
            8};
        temp = new TempMasicFile("rptcunw", tfield,tlen);
        // Both files share one layout and the same six-field key, led by macro and approveDate.
        temp.keyField(true,true,new String[]{"macro","approveDate","region","branchCode","planCode","policyNo"});
        temp.buildTemp();

        tempBAY = new TempMasicFile("rptcunw", tfield,tlen);
        tempBAY.keyField(true,true,new String[]{"macro","approveDate","region","branchCode","planCode","policyNo"});
        tempBAY.buildTemp();
    }

    void run(String atDate,String bankCode){
        try{
            RteMasterPremium premiumClass = new RteMasterPremium();

            this.bankCode = bankCode;
            String xf1 = "", xf2 = "";
            String xcancelCode = "";
            String xplanCode = "";
            String xpreName = "";
            String xfirstName = "";
            String xlastName = "";
            String xidNo = "";
            String xlifeSum = "";
            String xlifePremium = "";
            String xsalesID = "";
            String xstrID = "";
            String xbranchID = "";
            String xmacro = "";
            String xnameID = "";
            String sDate1 = "";
            String sDate2 = "";

            Mrecord bmoveFile = Masic.opens("bankmovement@adc");
            Mrecord nbappFile = Masic.opens("nbapplication@cbranch");
            Mrecord nbridFile = Masic.opens("nbrider@cbranch");
            Mrecord nbinsFile = Masic.opens("nbinsured@cbranch");
            Mrecord certFile = Masic.opens("cert@mortgage");
            Mrecord ordFile = Masic.opens("ordmast@mstpolicy");
            Mrecord nameFile = Masic.opens("name@mstperson");
            Mrecord personFile = Masic.opens("person@mstperson");
            Mrecord disFile = Masic.opens("distributor@cunderwrite");
            Mrecord dis3File = Masic.opens("distributor@cunderwrite");
            Masic.opens("scbranch@salesco");
            Masic.opens("scsme@salesco");
            Masic.opens("scstruct@salesco");
            Mrecord branchFile = Masic.opens("bankbranch@adc");
            Masic.opens("scperson@salesco");
            Mrecord mapsmeFile = Masic.opens("mapsme@adc");
            Mrecord reservedFile = Masic.opens("reservedpolicy@adc");

            // Index 6 of the movement file and index 3 of the second distributor handle are chosen
            // before the scan; dis3File is later searched by a parentStrID value.
            bmoveFile.start(6);
            dis3File.start(3);
            boolean ok;

            // For a run date in year Y, the scan starts at bankCode followed by (Y-1)0101. It
            // stops at the first record of another bank or with a cancelDate after atDate, which
            // relies on key 6 ordering records by bank code, then cancel date.
            for(ok = bmoveFile.equalGreat(bankCode+M.subnum(atDate.substring(0,4),"1")+"0101");
                        ok && bmoveFile.get("bankCode").compareTo(bankCode) == 0
                        && bmoveFile.get("cancelDate").compareTo(atDate) <= 0;
                        ok = bmoveFile.next()){
                // A movement is processed only if its issue date is non-blank, M.itis does not
                // flag that date as '0', and an nbapplication record exists under its
                // tempPolicyNo; any other movement is skipped silently.
                if(bmoveFile.get("issueDate").trim().length() != 0 
                            && !M.itis(bmoveFile.get("issueDate"),'0') 
                            && nbappFile.equal(bmoveFile.get("tempPolicyNo"))){
                    // Reset for each record so the checks below see only this record's code.
                    xcancelCode = "";
                    System.out.println("tempPolicyNo >> "+bmoveFile.get("tempPolicyNo"));
                    System.out.println("policyNo >> "+nbappFile.get("policyNo"));
                    // A non-blank, non-zero policyNo on the application means a policy or
                    // certificate exists; otherwise the reserved-policy path below is used.
                    if(nbappFile.get("policyNo").trim().length() != 0 && !M.itis(nbappFile.get("policyNo"),'0')){
                        // have policy number
                        System.out.println("have policy");
                        // Non-MRTA plans are looked up in ordmast by policy number, MRTA plans in
                        // the cert file by plan code plus policy number.
                        if(!PlanType.isBankMRTA(nbappFile.get("planCode"))){
                            if(ordFile.equal(nbappFile.get("policyNo"))){
                                // Status '#' or '*' maps to R4 and 'X' to R5; any other status
                                // leaves the code empty and the record is skipped.
                                if(ordFile.get("policyStatus1").charAt(0) == '#' || ordFile.get("policyStatus1").charAt(0) == '*'){
                                    xcancelCode = "R4";
                                }else if(ordFile.get("policyStatus1").charAt(0) == 'X'){
                                    xcancelCode = "R5";
                                }
                                if(xcancelCode.trim().length() != 0){
                                    xnameID = ordFile.get("nameID");
                                    xsalesID = ordFile.get("salesID");
                                    Object inBase[] = new String[]{ordFile.get("policyNo"),ordFile.get("payPeriod"),"O"};
                                    // The premium is element 9 of the Vector that
                                    // RteMasterPremium.result returns for policyNo, payPeriod and
                                    // "O".
                                    xlifePremium = (String)((Vector)premiumClass.result(inBase)).elementAt(9);
                                    xlifeSum = ordFile.get("sum");
                                    xplanCode = ordFile.get("planCode");
                                    // A blank or zero cancelDate on the movement is filled from
                                    // policyStatusDate1, so the report rows and the current-year
                                    // test below use the policy status date.
                                    if(bmoveFile.get("cancelDate").trim().length() == 0 || M.itis(bmoveFile.get("cancelDate"),'0')){
                                        bmoveFile.set("cancelDate",ordFile.get("policyStatusDate1"));
                                    }
                                }
                                else
                                    continue;
                            }else
                                continue;
                        }else{
                            // for cert
                            if(certFile.equal(nbappFile.get("planCode")+nbappFile.get("policyNo"))){
                                // Certificate status 'C' gives R4 and 'V' gives R5; anything else
                                // skips the record.
                                if(certFile.get("statCer").charAt(0) == 'C'){
                                    xcancelCode = "R4";
                                }else if(certFile.get("statCer").charAt(0) == 'V'){
                                    xcancelCode = "R5";
                                }
                                if(xcancelCode.trim().length() != 0){
                                    xnameID = certFile.get("nameID");
                                    xsalesID = nbappFile.get("salesID");
                                    // The premium is the sum of five certificate premium fields,
                                    // added in turn with M.addnum. The sales ID comes from the
                                    // application, not the certificate.
                                    xlifePremium = M.addnum(certFile.get("lifePremium"),certFile.get("extraPremium"));
                                    xlifePremium = M.addnum(xlifePremium,certFile.get("tpdPremium"));
                                    xlifePremium = M.addnum(xlifePremium,certFile.get("extraTpdPremium"));
                                    xlifePremium = M.addnum(xlifePremium,certFile.get("addPremium"));
                                    xlifeSum = certFile.get("lifeSum");
                                    xplanCode = nbappFile.get("planCode");
                                }
                                else
                                    continue;
                            }
                            else
                                continue;
                        }
                        // read NAME for ID
                        if(nameFile.equal(xnameID)){
                            if(personFile.equal(nameFile.get("personID"))){
                                xpreName = nameFile.get("preName").trim();
                                xfirstName = nameFile.get("firstName").trim();
                                xlastName = nameFile.get("lastName").trim();
                                xidNo = personFile.get("referenceID").trim();
                            }else
                                continue;
                        }else
                            continue;
                    }else{
                        // no policy number
                        System.out.println("No policy");
                        // Without a policy number, the insured, reserved-policy and rider records
                        // keyed by tempPolicyNo must all exist, and the case is always coded R4.
                        if(nbinsFile.equal(bmoveFile.get("tempPolicyNo"))){
                            if(reservedFile.equal(bmoveFile.get("tempPolicyNo"))){
                                // The reserved policy number is written into the in-memory
                                // application record so the policyNo columns below read it.
                                nbappFile.set("policyNo",reservedFile.get("policyNo"));
                                System.out.println(reservedFile.get("policyNo"));
                                // The rider key is tempPolicyNo followed by the M.stou result of
                                // the escaped string; that rider's sum becomes the report's sum.
                                if(nbridFile.equal(bmoveFile.get("tempPolicyNo")+M.stou("\u0e0a\u0e27"))){
                                    xsalesID = nbappFile.get("salesID");
                                    xlifePremium = nbappFile.get("totalPremium");
                                    xlifeSum = nbridFile.get("sum");
                                    xplanCode = nbappFile.get("planCode");
                                    xpreName = nbinsFile.get("preName").trim();
                                    xfirstName = nbinsFile.get("firstName").trim();
                                    xlastName = nbinsFile.get("lastName").trim();
                                    xidNo = nbinsFile.get("idNo").trim();
                                    xcancelCode = "R4"; 
                                }else
                                    continue;
                            }else
                                continue;
                        }else
                            continue;
                    }
                    // read DISTRIBUTOR File agency
                    if(disFile.equal(xsalesID)){
                        if(dis3File.equal(disFile.get("parentStrID"))){
                            if(branchFile.equal(dis3File.get("strID").substring(1,9))){
                                xmacro = "BAY";
                                // Characters 5-6 of parentStrID give the two-character macro code
                                // for temp and characters 5-8 the four-character region.
                                // Characters 4-8 of strID give the five-character branch code,
                                // matching widths 4 and 5 in createTemp.
                                xstrID = dis3File.get("parentStrID").substring(5,7);
                                xbranchID = dis3File.get("strID").substring(4,9);
                                // current year only
                                if(bmoveFile.get("cancelDate").compareTo(atDate.substring(0,4)+"0101") >= 0){
                                    temp.set(' ');
                                    temp.set("macro",xstrID);
                                    temp.set("cancelDate",bmoveFile.get("cancelDate"));
                                    temp.set("region",dis3File.get("parentStrID").substring(5,9));
                                    temp.set("branchCode",xbranchID);
                                    temp.set("planCode",xplanCode);
                                    temp.set("policyNo",nbappFile.get("policyNo"));
                                    temp.set("cancelCode",xcancelCode);
                                    temp.set("preName",xpreName);
                                    temp.set("firstName",xfirstName);
                                    temp.set("lastName",xlastName);
                                    temp.set("idNo",xidNo);
                                    temp.set("sum",xlifeSum);
                                    temp.set("premium",xlifePremium);
                                    temp.set("salesID",disFile.get("employeeID"));
                                    temp.set("salseFirstName",disFile.get("firstName"));
                                    temp.set("salesLastName",disFile.get("lastName"));
                                    temp.set("approveDate",bmoveFile.get("issueDate"));
                                    temp.set("branchName",branchFile.get("bankBranchName"));
                                    temp.set("smeCode",bmoveFile.get("smeCode").trim());
                                    // When the SME code is non-blank and found in mapsme, its name
                                    // is added and the stored code is replaced by mapsmeCode;
                                    // otherwise the trimmed raw code stays.
                                    if(bmoveFile.get("smeCode").trim().length() > 0 && mapsmeFile.equal(bmoveFile.get("smeCode").trim())){
                                        temp.set("smeName",mapsmeFile.get("smeName"));
                                        temp.set("smeCode",mapsmeFile.get("mapsmeCode"));
                                    }
                                    // A failed insert throws to the catch at the end of run, which
                                    // exits with 1, so no workbook is written and no mail is sent.
                                    if(!temp.insert())
                                        throw new Exception("can not insert case file "+temp.name()+" Error:"+temp.lastError());	
                                }
                                // every record since the start of the previous year
                                tempBAY.set(' ');
                                // tempBAY gets every matched record regardless of year, with macro
                                // fixed to "BAY" instead of the parent code that temp uses; all
                                // other fields match temp's.
                                tempBAY.set("macro",xmacro);
                                tempBAY.set("cancelDate",bmoveFile.get("cancelDate"));
                                tempBAY.set("region",dis3File.get("parentStrID").substring(5,9));
                                tempBAY.set("branchCode",xbranchID);
                                tempBAY.set("planCode",xplanCode);
                                tempBAY.set("policyNo",nbappFile.get("policyNo"));
                                tempBAY.set("cancelCode",xcancelCode);
                                tempBAY.set("preName",xpreName);
                                tempBAY.set("firstName",xfirstName);
                                tempBAY.set("lastName",xlastName);
                                tempBAY.set("idNo",xidNo);
                                tempBAY.set("sum",xlifeSum);
                                tempBAY.set("premium",xlifePremium);
                                tempBAY.set("salesID",disFile.get("employeeID"));
                                tempBAY.set("salseFirstName",disFile.get("firstName"));
                                tempBAY.set("salesLastName",disFile.get("lastName"));
                                tempBAY.set("approveDate",bmoveFile.get("issueDate"));
                                tempBAY.set("branchName",branchFile.get("bankBranchName"));
                                tempBAY.set("smeCode",bmoveFile.get("smeCode").trim());
                                if(bmoveFile.get("smeCode").trim().length() > 0 && mapsmeFile.equal(bmoveFile.get("smeCode").trim())){
                                    tempBAY.set("smeName",mapsmeFile.get("smeName"));
                                    tempBAY.set("smeCode",mapsmeFile.get("mapsmeCode"));
                                }
                                if(!tempBAY.insert())
                                    throw new Exception("can not insert case file "+tempBAY.name()+" Error:"+tempBAY.lastError());	
                                System.out.println("size after = "+tempBAY.fileSize());

                            }
                        }
                    }
                }
            }
            // sDate1 is 0101 of the year before atDate and sDate2 is 0101 of atDate's year; these
            // are the start dates shown in each workbook and mail.
            sDate1 = M.subnum(atDate.substring(0,4),"1")+"0101";
            sDate2 = atDate.substring(0,4)+"0101";
            // A workbook is written only for a non-empty file. With no rows the path stays empty,
            // and sendEmail still sends, just without an attachment.
            if(tempBAY.fileSize() > 0){
                BAY_CancelPolicyExcel view1 = new BAY_CancelPolicyExcel(tempBAY,sDate1,atDate);
                // Both dates are rearranged to ddmmyyyy, so the period from sDate1 to atDate
                // becomes BAY_Cancel_Policy_<start>_<end>.xls under /tmp.
                xf1 = "/tmp/BAY_Cancel_Policy_"+sDate1.substring(6,8)+sDate1.substring(4,6)+sDate1.substring(0,4)+"_"+atDate.substring(6,8)+atDate.substring(4,6)+atDate.substring(0,4)+".xls";
                view1.saveBook(xf1);
            }
            if(temp.fileSize() > 0){
                BAY_CancelPolicyExcel view2 = new BAY_CancelPolicyExcel(temp,sDate2,atDate);
                xf2 = "/tmp/BAY_Cancel_Policy_"+sDate2.substring(6,8)+sDate2.substring(4,6)+sDate2.substring(0,4)+"_"+atDate.substring(6,8)+atDate.substring(4,6)+atDate.substring(0,4)+".xls";
                view2.saveBook(xf2);
            }
            // The previous-year file goes to the fixed list and the current-year file to the RBE
            // list.
            sendEmail(xf1,sDate1,atDate,false);
            sendEmail(xf2,sDate2,atDate,true); // to RBM
        }catch(Exception e){ System.out.println("Error - "+e.getMessage());e.printStackTrace();System.exit(1);}
    }

    /**
     * Returns the sales ID of the first RBE found from a branch. The branch record keyed by
     * bankFlag plus branch gives a sales ID, and scstruct is then followed from that ID upward
     * through parentID. An empty string means the branch, the starting structure record or a
     * parent along the way was not found.
     */
    String getRbm(String branch,Mrecord cbranchFile,Mrecord scstructFile){
        System.out.println(" branch = "+branch);
        if(cbranchFile.equal(bankFlag+branch)){
            System.out.println(" salesID = "+cbranchFile.get("salesID"));
            if(scstructFile.equal(bankFlag+cbranchFile.get("salesID"))){
                if(scstructFile.get("salesPosition").compareTo("RBE") == 0){
                    return scstructFile.get("salesID");
                }else{
                    // walk up the sales structure until an RBE is found
                    while(scstructFile.equal(bankFlag+scstructFile.get("parentID"))){
                        if(scstructFile.get("salesPosition").compareTo("RBE") == 0){
                            return scstructFile.get("salesID");
                        }
                    }
                }
            }
        }
        return "";
    }

    String getRbmSME(String smeCode,Mrecord scsmeFile,Mrecord scstructFile){
        System.out.println(" branch = "+smeCode);
        // equalGreat stops at the first scsme key at or after bankFlag plus smeCode, so the
        // bankFlag and smeCode checks confirm an exact match before the sales ID is used. The RBE
        // walk then works as in getRbm.
        if(scsmeFile.equalGreat(bankFlag+smeCode) 
                    && scsmeFile.get("bankFlag").compareTo(bankFlag) == 0 
                    && scsmeFile.get("smeCode").compareTo(smeCode) == 0){
            System.out.println(" salesID = "+scsmeFile.get("salesID"));
            if(scstructFile.equal(bankFlag+scsmeFile.get("salesID"))){
                if(scstructFile.get("salesPosition").compareTo("RBE") == 0){
                    return scstructFile.get("salesID");
                }else{
                    while(scstructFile.equal(bankFlag+scstructFile.get("parentID"))){
                        if(scstructFile.get("salesPosition").compareTo("RBE") == 0){
                            return scstructFile.get("salesID");
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns the person's referenceID for a nameID, found through the name record's personID, or
     * an empty string when either lookup fails.
     */
    String getIDCard(String nameID,Mrecord nameFile,Mrecord personFile){
        // read NAME for ID
        if(nameFile.equal(nameID)){
            if(personFile.equal(nameFile.get("personID"))){
                return personFile.get("referenceID").trim();
            }
        }
        return "";
    }

    /**
     * An empty attFileName sends the mail without an attachment. toRBM chooses the RBE lists or
     * the fixed lists.
     */
    private void sendEmail(String attFileName,String sDate,String atDate,boolean toRBM) throws Exception{
        TLMail mail = new TLMail();	
        if(attFileName.trim().length() != 0){
            mail.attachFile(attFileName);
        }
        mail.setSender("report.admin@company.example");
        System.out.println("SEND E-MAIL");		
        String content = "";
        String subject = M.stou("\u0e01\u0e23\u0e21\u0e18\u0e23\u0e23\u0e21\u0e4c\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e17\u0e31\u0e49\u0e07\u0e2b\u0e21\u0e14 \u0e43\u0e19\u0e0a\u0e48\u0e27\u0e07\u0e40\u0e27\u0e25\u0e32 ")+DateInfo.formatDate(1,sDate)+" - "+DateInfo.formatDate(1,atDate);
        Vector vTo = toRBM ? getEmailToRBM(): getEmailTo();
        Vector vCC = toRBM ? getEmailCCRBM(): getEmailCC();

        // In test mode the chosen lists are not used as receivers. The mail goes to fixed test
        // addresses, the subject gets a test prefix, and the intended To and Cc addresses are
        // listed at the top of the body.
        if(!isTest){
            for (int i = 0;i < vTo.size();i++) {
                mail.addReceiver((String)vTo.elementAt(i));
            }
            for (int i = 0;i < vCC.size();i++) {
                mail.addCCReceiver((String)vCC.elementAt(i));
            }
        }else{
            mail.addReceiver("test.receiver@company.example");
            mail.addCCReceiver("report.admin@company.example");
            subject = "== TEST == "+subject;
            content += "To :"+"\n";
            for (int i = 0;i < vTo.size();i++) {
                content += (String)vTo.elementAt(i)+"\n";
            }
            content += "Cc :"+"\n";
            for (int i = 0;i < vCC.size();i++) {
                content += (String)vCC.elementAt(i)+"\n";
            }
            content += "Content :"+"\n";
        }
        // The body repeats the subject's converted prefix and formatted period, followed by a
        // second converted string, after any test header.
        content +=M.stou("\u0e01\u0e23\u0e21\u0e18\u0e23\u0e23\u0e21\u0e4c\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e17\u0e31\u0e49\u0e07\u0e2b\u0e21\u0e14 \u0e43\u0e19\u0e0a\u0e48\u0e27\u0e07\u0e40\u0e27\u0e25\u0e32 ")+DateInfo.formatDate(1,sDate)+" - "+DateInfo.formatDate(1,atDate)+M.stou(" \u0e43\u0e19\u0e15\u0e32\u0e21\u0e44\u0e1f\u0e25\u0e4c\u0e40\u0e2d\u0e01\u0e2a\u0e32\u0e23\u0e41\u0e19\u0e1a\u0e21\u0e32\u0e04\u0e23\u0e31\u0e1a");
        mail.setSubject(subject);
        mail.setContent(content);
        // Each call sends through a new PostMan, which is closed after sending.
        PostMan post = new PostMan();
        post.sendMail(mail);
        post.close();
    }

    /**
     * Scans scstruct from the first key after bankFlag while bankFlag still matches. It collects
     * the trimmed, non-blank email of each RBE whose scperson record, keyed by bankFlag plus
     * salesID, exists. An empty result means the live RBE mail has no To receivers.
     */
    Vector<String> getEmailToRBM(){
        Vector<String> vData = new Vector<String>();
        Mrecord scstructFile = Masic.opens("scstruct@salesco");
        Mrecord scpersonFile = Masic.opens("scperson@salesco");
        boolean ok = scstructFile.great(bankFlag);
        while(ok && scstructFile.get("bankFlag").compareTo(bankFlag) == 0){
            if(scstructFile.get("salesPosition").compareTo("RBE") == 0){
                if(scpersonFile.equal(scstructFile.get("bankFlag")+scstructFile.get("salesID"))){
                    if(scpersonFile.get("email").trim().length() > 0){
                        vData.add(scpersonFile.get("email").trim());
                    }
                }
            }
            ok = scstructFile.next();
        }
        return vData;
    }

    /**
     * Fixed Cc list of seven addresses for the RBE mail.
     */
    Vector<String> getEmailCCRBM(){
        Vector<String> vData = new Vector<String>();
        vData.add("report.admin@company.example");
        vData.add("cc.one@company.example");
        vData.add("cc.two@company.example");
        vData.add("cc.three@company.example");
        vData.add("cc.four@company.example");
        vData.add("cc.five@company.example");
        vData.add("cc.six@company.example");
        return vData;
    }

    /**
     * Fixed To list of three addresses for the previous-year mail.
     */
    Vector<String> getEmailTo(){
        Vector<String> vData = new Vector<String>();
        vData.add("to.one@company.example");
        vData.add("to.two@company.example");
        vData.add("to.three@company.example");
        return vData;
    }

    /**
     * Fixed Cc list of two addresses for the previous-year mail.
     */
    Vector<String> getEmailCC(){
        Vector<String> vData = new Vector<String>();
        vData.add("report.admin@company.example");
        vData.add("cc.one@company.example");
        return vData;
    }
}
