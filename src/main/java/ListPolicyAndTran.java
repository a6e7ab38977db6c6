/*
 * Builds a daily pipe-delimited extract of one bank channel's policies and applications: a full
 * list file and a transaction file holding only rows touched on atDate. The constructor opens the
 * outputs and the shared cursors, writes the same header to both files, then runs search(). It
 * then closes the files and hands them to the zip-and-mail step. search() first collects the
 * channel's sellers into vSalesID through insertVector, then writes submit-dated transactions in
 * searchTran, then, per seller, issued policies in searchInMasterFile and pending applications in
 * searcNbCbranchFile. These methods share curRow, vPolicyNo and the field cursors bmoveFile,
 * disFile and bankFile, whose current record printMaster and printNb read directly, so each caller
 * positions them first.
 */
import insure.PlanType;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import utility.adc.BF;
import utility.cfile.CFile;
import utility.cimb.CIMB;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.support.StatusPolicy;
import utility.underwrite.BankAssure;
import utility.underwrite.UNW;

public class ListPolicyAndTran{
    /**
     * Size of dsubFile: slot 0 is the live dsubmit file and slots 1 to 4 are yearly files, some of
     * which may be absent and left null.
     */
    int max=5;
    /**
     * Each element is a String[6] built by insertVector, unique by salesID, and read by index into
     * curRow by the search methods.
     */
    Vector vSalesID = new Vector();//salesID,parentStrID,parent of parentStrID,firstname,lastname,employeeid
    /**
     * Filled by searchInMasterFile so that searcNbCbranchFile can skip applications whose policy
     * number has already been listed.
     */
    Vector vPolicyNo = new Vector();//policyNo already written from ordmast
    Vector vTrans = new Vector();
    /**
     * Every loop over this array skips null slots; slot 0 is also used as a blank template when no
     * submit record matches.
     */
    Mrecord[] dsubFile = new Mrecord[max];
    /**
     * Three cursors on the same distributor file, each keeping its own key and position: disFile
     * looks up by originSalesID on its default key, dis4File scans by parentStrID (key 4) and
     * dis3File resolves a strid (key 3) to its parent in insertVector.
     */
    Mrecord disFile=null, dis3File=null, dis4File=null;
    /**
     * bmoveFile is positioned per row by bank code plus tempPolicyNo and read inside the print
     * methods; ordCkFile only tests whether a policy number exists in ordmast.
     */
    Mrecord bmoveFile=null,bankFile=null,ordCkFile=null;
    /**
     * Static and set at the start of search(); every key built from it (bank branch, bank
     * movement) and every BankAssure call depends on it being set first.
     */
    static String bankCode = "";
    /**
     * Compared as a raw string with record date fields; searchTran(String) also takes its first
     * four characters for the yearly banktrans file name and the remaining characters as the mmdd
     * key.
     */
    String atDate="";
    /**
     * Seller row currently being processed, in insertVector order: salesID, parentStrID, parent of
     * parentStrID, first name, last name, employee ID.
     */
    String[] curRow;
    /**
     * Transaction output: only rows whose relevant date equals atDate, plus every row from
     * searchTran.
     */
    FileOutputStream fTran;
    /**
     * List output: every policy and qualifying application of the channel's sellers.
     */
    FileOutputStream fList;

    /**
     * Takes an optional run date as the first argument; with none, the run uses the day before the
     * system date.
     */
    public static void main(String[] args){
        try{
            System.out.println ("args.length="+args.length);
            if (args.length==0) {
                new ListPolicyAndTran(DateInfo.nextDay(DateInfo.sysDate(),-1)); // yesterday
            } else {
                new ListPolicyAndTran(args[0]);
            }
        }catch(Exception e){
            // A failure here ends the run with exit status 1, so no mail is sent.
            System.out.println("ListPolicyAndTran.main() error="+e.getMessage());
            System.exit(1);
        }
    }
    /**
     * Slot 0 is opened unconditionally, so a missing live file raises and ends the run; the yearly
     * slots tolerate absence.
     */
    void openDsub() throws Exception{
        dsubFile[0] = CFile.opens("dsubmit@cbranch");
        // yearly dsubmit files of the current and previous years
        String year=DateInfo.sysDate().substring(2,4);
        // Slot i uses the two-digit system year minus (i-1), so slots 1 to 4 cover the current
        // year and the three before it, each opened only if the file exists.
        for (int i=1;i<max;i++) {
            String fname="dsubmit"+manit.M.subnum(year,i-1+"") +"@cbranch";
            if (CFile.isFileExist(fname))
                dsubFile[i] = CFile.opens(fname);
            else dsubFile[i]=null;

        }

    }
    /**
     * Switches every open submit file to the same key so later equal/next walks see a consistent
     * order; the first file that refuses raises an exception naming it. Key 2 is needed by
     * searchTran, which positions with equal(atDate) and walks while sysDate matches; key 1 is
     * needed by the per-seller methods, which position by policy number and walk while
     * tempPolicyNo matches.
     */
    void changKeyDsub(int keyNo)throws Exception{
         for (int i=0; i<max; i++) {
             if (dsubFile[i]==null) continue;
             if (dsubFile[i].start(keyNo))continue;
             throw new Exception("cann't start key "+keyNo+" in "+dsubFile[i].name()+" error="+dsubFile[i].lastError());
         }

    }
    /**
     * Runs the whole job; any exception prints its message and exits with status 1, so partial
     * files in /tmp are never zipped or mailed.
     */
    ListPolicyAndTran(String atDate){
        try{
            // Fixed output paths, so each run overwrites the previous run's files.
            String tmpDir="/tmp/";
            String tranFileName = "ETLTXNBA.txt";
            String masterFileName = "ETLMSTBA.txt";
            this.atDate = atDate;
            System.out.println("atDate = " + atDate);
            fTran = new FileOutputStream(tmpDir+tranFileName);
            fList = new FileOutputStream(tmpDir+masterFileName);
            // Thirty-five columns; printMaster and printNb append their fields in exactly this
            // order, so adding or moving a column means changing the header and both builders
            // together.
            String fName = "RegionCode|BranchCode|Branch_Name|PolicyNoRef|PolicyNo|Citizen_ID|Plan_Code|Plan_Name|Product_Type|ModeofPayment|TimeOfModeOfPayment|Sum Assured|INSURED_NAME|INSURED_SURNAME|Lift_Premium|Extra_Premium|Rider_Premium|Net_Premium|AFYP|Sellcode|SellName|SellSurname|Issued_Date|Submit_Date|Payment_Date|Transection_Date|Application_Date|Receipt_Print_Date|YRPD|REFERALID|REFERALNAME|Policy_Status|Status_Date|Issue_Status|As_of_Date";
            fTran.write(M.utos(fName+"\n"));
            fList.write(M.utos(fName+"\n"));
            // Must run before search(), which reads dsubFile in every pass.
            openDsub();
            bankFile = CFile.opens("bankbranch@adc");
            bmoveFile=Masic.opens("bankmovement@adc");
            disFile = CFile.opens("distributor@cunderwrite");
            // A second cursor on the same file is needed because dis4File is moved to key 4 below
            // while disFile keeps its default key for originSalesID lookups.
            dis4File = CFile.opens("distributor@cunderwrite");
            ordCkFile = CFile.opens("ordmast@mstpolicy");
            if (!dis4File.start(4))
            throw new Exception("cann't start parentStrID key in "+dis4File.name()+" error="+dis4File.lastError());
            dis3File = CFile.opens("distributor@cunderwrite");
            if (!dis3File.start(3))
            throw new Exception("cann't start strid key in "+dis3File.name()+" error="+dis3File.lastError());
            // Both outputs stay open for the whole search so all four writers append to the same
            // streams.
            search();
            // Closing before zipping ensures the archive sees complete files.
            fTran.close();
            fList.close();

            SendEmailListAndTranReport sendMail = new SendEmailListAndTranReport();

            // Zip then mail, both for the same atDate; sendEmail presumably relies on the archive
            // getZipFile prepared.
            sendMail.getZipFile(atDate);
            sendMail.sendEmail(atDate);

        }catch(Exception e){
            System.out.println("ListPolicyAndTran. error="+e.getMessage());
            System.exit(1);
        }
    }
    /**
     * Collects sellers, then emits transactions, then per-seller list rows; the key switches
     * between the steps are required by the walks each step does.
     */
    void search()throws Exception{
        vSalesID = new Vector();

        int i;
        // Must be set before building strCode and before any per-row lookup that prefixes keys
        // with bankCode.
        bankCode = BankAssure.CIMB;
        String strCode = "B"+bankCode;
        boolean pass = dis4File.great(strCode);
        // Only the first four characters of parentStrID are compared with "B" plus the bank code,
        // so the walk matches only when the code is three characters long; the loop ends at the
        // first distributor outside that prefix.
        while (pass && (strCode.compareTo(dis4File.get("parentStrID").substring(0,4))==0)) {
            insertVector(dis4File.get("salesID"),
                         dis4File.get("parentStrID"),
                         dis4File.get("firstName"),
                         dis4File.get("lastName"),
                         dis4File.get("employeeID"));
            pass = dis4File.next();
        }
        // searchTran positions submit files by date, hence key 2.
        changKeyDsub(2);
            searchTran();
        // The per-seller methods look submit rows up by policy number, hence key 1.
        changKeyDsub(1);
            // For each seller the master pass must run before the application pass, because the
            // application pass skips policy numbers the master pass added to vPolicyNo.
            for (i=0;i<vSalesID.size();i++) {
                curRow = (String[])vSalesID.elementAt(i);
                searchInMasterFile();
                searcNbCbranchFile();
            }
        // The cursors used by the per-seller passes are closed only after every seller has been
        // processed.
        dis4File.close();
        dis3File.close();
        bmoveFile.close();
    }
    /**
     * For the seller in curRow, walks the seller's ordmast policies through key 3 (salesID) and
     * writes one list row per policy. A row goes to the transaction file only when its status,
     * issue, cancel or pay date equals atDate. All local files are reopened and closed on every
     * call, once per seller.
     */
    void searchInMasterFile() {
        try{
            Mrecord ordmastFile = CFile.opens("ordmast@mstpolicy");
            Mrecord personFile = CFile.opens("person@mstperson");
            Mrecord nameFile = CFile.opens("name@mstperson");
            Mrecord compensateFile = CFile.opens("compensateid@mstperson");

            Mrecord nbRiderFile = CFile.opens("nbrider@cimb");
            Mrecord nbAppFile = CFile.opens("nbapplication@cimb");

            Mrecord cancel804File = CFile.opens("cancel804@cunderwrite");

            // ordmast key 3 orders by salesID so the walk below can stop at the first other
            // seller.
            if(!ordmastFile.start(3))
                throw new Exception("cann't start salesID key in "+ordmastFile.name()+" error="+ordmastFile.lastError());
            // nbapplication key 3 lets the policy's application be found by its issued policyNo.
            if(!nbAppFile.start(3))
                throw new Exception("cann't start policyNo key in "+nbAppFile.name()+" error="+nbAppFile.lastError());
            boolean pass = ordmastFile.great(curRow[0]);
            // curRow[0] is the salesID; the walk ends at the first ordmast row of another seller
            // or at end of file.
            while (pass && (curRow[0].compareTo(ordmastFile.get("salesID")) == 0)) {
                String regionCode = curRow[0];
                // Characters at indexes 6 to 8 of parentStrID, so a parentStrID of "B1230045678"
                // gives branch "456"; a shorter value throws, which ends the run through the catch
                // below.
                String branchCode = curRow[1].substring(6,9);
                // The third row element (the parent of parentStrID) is what is passed on as region
                // to CIMB.convertRegionCode.
                String region = curRow[2];
                String firstName = curRow[3];
                String lastName = curRow[4];
                String sellerCode = curRow[5];
                String firstPay = "001";
                String rRefuse = "";

                // A failed lookup blanks the record with BF.initRecord so later get calls read
                // empty fields instead of the previous policy's data; the same pattern repeats for
                // each lookup below.
                if (!nbAppFile.equal(ordmastFile.get("policyNo")))BF.initRecord(nbAppFile);
                if (!bankFile.equal(bankCode+branchCode))BF.initRecord(bankFile);
                if (!nameFile.equal(ordmastFile.get("nameID")))BF.initRecord(nameFile);
                // Depends on the name lookup just above, since personID comes from the name
                // record.
                if (!personFile.equal(nameFile.get("personID")))BF.initRecord(personFile);
                // bmoveFile is a field that printMaster reads for issue and sign dates, so it must
                // be positioned here before the row is built.
                if(!bmoveFile.equal(bankCode+nbAppFile.get("tempPolicyNo")))BF.initRecord(bmoveFile);
                // disFile becomes the rDis argument; its employee ID and names fill the referral
                // columns.
                if(!disFile.equal(nbAppFile.get("originSalesID")))BF.initRecord(disFile);
                System.out.println(nbAppFile.get("tempPolicyNo")+" payDate == "+nbAppFile.get("payDate"));
                Record rPerson = personFile.copy();
                Record rName = nameFile.copy();
                Record rDsub = null;
                String liftPrem= "0";
                String extraPrem = "0";
                String extraOption = "0";
                String sumPrem = "0";

                // premium of the current pay period, searched by policyNo first, then by tempPolicyNo
                for (int fileNo=0;fileNo<dsubFile.length;fileNo++) {
                    if (dsubFile[fileNo] == null) continue;
                    boolean passDsub = dsubFile[fileNo].equal(ordmastFile.get("policyNo"));
                    while (passDsub && (dsubFile[fileNo].get("tempPolicyNo").compareTo(ordmastFile.get("policyNo"))) == 0) {
                        // Only rows of the policy's current payPeriod count toward the premium.
                        if(dsubFile[fileNo].get("payPeriod").compareTo(ordmastFile.get("payPeriod")) == 0){
                            sumPrem = M.addnum(M.addnum(sumPrem,dsubFile[fileNo].get("premium")),dsubFile[fileNo].get("extraPrem"));
                            extraPrem = M.addnum(extraPrem,dsubFile[fileNo].get("extraPrem"));
                            // The first matching row is kept for its pay and system dates, even if
                            // later rows add to the totals.
                            if(rDsub==null)
                                rDsub = dsubFile[fileNo].copy();
                        }
                        passDsub = dsubFile[fileNo].next();
                    }
                    // Once M.itis no longer reports sumPrem as '0'-filled, the remaining searches
                    // and files are skipped.
                    if (!M.itis(sumPrem,'0')) break;
                    passDsub = dsubFile[fileNo].equal(nbAppFile.get("tempPolicyNo"));
                    while (passDsub && (dsubFile[fileNo].get("tempPolicyNo").compareTo(nbAppFile.get("tempPolicyNo"))) == 0) {
                        if(dsubFile[fileNo].get("payPeriod").compareTo(ordmastFile.get("payPeriod")) == 0){
                            sumPrem = M.addnum(M.addnum(sumPrem,dsubFile[fileNo].get("premium")),dsubFile[fileNo].get("extraPrem"));
                            extraPrem = M.addnum(extraPrem,dsubFile[fileNo].get("extraPrem"));
                            if(rDsub==null)
                                rDsub = dsubFile[fileNo].copy();
                        }
                        passDsub = dsubFile[fileNo].next();
                    }
                    if (!M.itis(sumPrem,'0')) break;
                }

                liftPrem = ordmastFile.get("lifePremium");
                // Rider premium is the remainder: with sumPrem 1050, lifePremium 900 and extraPrem
                // 50, extraOption is 100.
                extraOption = M.subnum(M.subnum(sumPrem,liftPrem),extraPrem);
                // With no submit row, or one from submitBranch "804", the premiums are rebuilt
                // from nbrider and firstPay comes from the application, while liftPrem keeps
                // ordmast's lifePremium.
                if(rDsub == null || rDsub.get("submitBranch").compareTo("804") == 0){
                    rRefuse = "0";
                    sumPrem = "0";
                    extraPrem = "0";
                    extraOption = "0";
                    firstPay = nbAppFile.get("firstPay");
                    boolean pass2 = nbRiderFile.great(nbAppFile.get("tempPolicyNo"));
                    while(pass2 && nbAppFile.get("tempPolicyNo").compareTo(nbRiderFile.get("tempPolicyNo")) == 0){
                        // Each rider adds premium plus both extras to the total; for example a 900
                        // main contract and a 100 rider with no extras give sumPrem 1000.
                        sumPrem = manit.M.addnum(manit.M.addnum(manit.M.addnum(sumPrem,nbRiderFile.get("extraEU")),nbRiderFile.get("extraEM")) ,nbRiderFile.get("premium"));
                        extraPrem = manit.M.addnum(manit.M.addnum(extraPrem,nbRiderFile.get("extraEM")),nbRiderFile.get("extraEU"));
                        // Riders whose contract differs from the fixed marker string add their
                        // premium to the rider-premium column; matching ones count only in the
                        // total.
                        if(nbRiderFile.get("contract").trim().compareTo(manit.M.stou("\u00aa\u00c7")) != 0)
                            extraOption = manit.M.addnum(extraOption,nbRiderFile.get("premium"));
                        pass2 = nbRiderFile.next();
                    }
                }
                // A blank copy of slot 0 stands in so printMaster can read rDsub dates without a
                // null check.
                if(rDsub == null){
                    BF.initRecord(dsubFile[0]);
                    rDsub = dsubFile[0].copy();
                }
                String sumPremPPAY = "";
                // Mode "0" uses 12 as the multiplier; any other mode value multiplies directly, so
                // mode 4 with sumPrem 1000 gives 4000.00.
                if(ordmastFile.get("mode").compareTo("0") == 0)
                    sumPremPPAY = M.multiply("12",sumPrem,2);
                else
                    sumPremPPAY = M.multiply(ordmastFile.get("mode"),sumPrem,2);

                String buf = printMaster(region,branchCode,nbAppFile.copy(),ordmastFile,rName,rPerson,compensateFile,firstPay,liftPrem,extraPrem,
                extraOption,sumPrem, sumPremPPAY ,sellerCode,firstName,lastName,rDsub,disFile,bankFile.get("bankBranchName").trim());
                // Recorded before the write so the application pass for this seller skips this
                // policy.
                vPolicyNo.add(ordmastFile.get("policyNo"));
                fList.write(M.utos(buf+"\n"));
                // Any one of the four dates equal to atDate is enough; each is compared as stored,
                // without conversion.
                if(ordmastFile.get("policyStatusDate1").compareTo(atDate) == 0
                    || bmoveFile.get("issueDate").compareTo(atDate) == 0
                    || bmoveFile.get("cancelDate").compareTo(atDate) == 0
                    || nbAppFile.get("payDate").compareTo(atDate) == 0
                  )
                    fTran.write(manit.M.utos(buf+"\n"));
                System.out.println(buf);
                pass = ordmastFile.next();
            }
            ordmastFile.close();
            personFile.close();
            nameFile.close();
            compensateFile.close();
            nbRiderFile.close();
            nbAppFile.close();
            cancel804File.close();


        }catch(Exception e){
            System.out.println("ListPolicyAndTran() error="+e.getMessage());
            System.exit(1);
        }

    }

    /**
     * For the seller in curRow, walks nbapplication by salesID (key 2) and lists applications that
     * are paid, not in a final status and not already issued into ordmast. Premiums come from
     * nbrider and dates from the first-period submit row. The local bankFile declared here hides
     * the field inside this method.
     */
    void searcNbCbranchFile(){
        try{

            Mrecord bankFile = CFile.opens("bankbranch@adc");
            Mrecord nbAppFile = CFile.opens("nbapplication@cimb");
            Mrecord nbRiderFile = CFile.opens("nbrider@cimb");
            Mrecord nbImsureFile = CFile.opens("nbinsured@cimb");
            Mrecord nbPersonFile = CFile.opens("nbperson@cimb");

            Mrecord bankMoveFile = CFile.opens("bankmovement@adc");
            Mrecord rRefuseFile = CFile.opens("refuse@cunderwrite");
            Mrecord cancelFile = CFile.opens("cancel804@cunderwrite");

            if(!nbAppFile.start(2))
                throw new Exception("cann't start salesID key in "+nbAppFile.name()+" error="+nbAppFile.lastError());
            // refuse key 1 is the applicationNo lookup printNb performs through rRefuse.
            if (!rRefuseFile.start(1))
                throw new Exception("cann't start key1 in "+rRefuseFile.name()+" error="+rRefuseFile.lastError());
            // Opened lazily and swapped when an application from another yymm appears; "appln" is
            // five characters, so name().substring(5,9) is the yymm part, as
            // "appln1234@cunderwrite" gives "1234".
            Mrecord applnFile = null;
            boolean pass = nbAppFile.great(curRow[0]);
            while (pass && (curRow[0].compareTo(nbAppFile.get("salesID")) == 0)) {
                System.out.println(nbAppFile.get("tempPolicyNo")+" payDate == "+nbAppFile.get("payDate"));
                // Status F, N or E, or a '0'-filled payDate, skips the application; an empty
                // status would throw on charAt(0) and end the run.
                if(nbAppFile.get("applicationStatus").charAt(0) == 'F'
                   ||nbAppFile.get("applicationStatus").charAt(0) == 'N'
                   ||nbAppFile.get("applicationStatus").charAt(0) == 'E'
                   || M.itis(nbAppFile.get("payDate"),'0')
                ){
                    System.out.println("EXIT..2");
                }else if (!M.itis(nbAppFile.get("policyNo"),'0') && ordCkFile.equal(nbAppFile.get("policyNo"))) {
                    System.out.println("   result = true");
                }else if (!M.itis(nbAppFile.get("policyNo"),'0') && vPolicyNo.contains(nbAppFile.get("policyNo")) ) {
                    System.out.println("EXIT..3");
                }else{
                    System.out.println("PASS..OK");
                    // Copied now because nbAppFile moves on before the row is built.
                    Record rApp = nbAppFile.copy();
                    String regionCode = curRow[0];
                    String branchCode = curRow[1].substring(6,9);
                    String region = curRow[2];
                    String firstName = curRow[3];
                    String lastName = curRow[4];
                    String sellerCode = curRow[5];
                    if(applnFile == null)
                        applnFile = CFile.opens("appln"+nbAppFile.get("yymm")+"@cunderwrite");
                    else if(applnFile.name().substring(5,9).compareTo(nbAppFile.get("yymm")) != 0) {
                        applnFile.close();
                        applnFile = CFile.opens("appln"+nbAppFile.get("yymm")+"@cunderwrite");
                    }
                    if(!applnFile.equal(nbAppFile.get("applicationNo")))
                        BF.initRecord(applnFile);
                    if(!cancelFile.equal(nbAppFile.get("tempPolicyNo")))
                        BF.initRecord(cancelFile);
                    if(!nbImsureFile.equal(nbAppFile.get("tempPolicyNo")))
                        BF.initRecord(nbImsureFile);
                    if(!bankFile.equal(bankCode+branchCode))
                        BF.initRecord(bankFile);
                    // nbperson is keyed by tempPolicyNo followed by "P".
                    if(!nbPersonFile.equal(nbAppFile.get("tempPolicyNo")+"P"))
                        BF.initRecord(nbPersonFile);
                    if(!bankFile.equal(bankCode+branchCode))
                        BF.initRecord(bankFile);
                    // bmoveFile is the field cursor read by printNb for issue and sign dates.
                    if(!bmoveFile.equal(bankCode+nbAppFile.get("tempPolicyNo")))
                        BF.initRecord(bmoveFile);
                    if(!disFile.equal(nbAppFile.get("originSalesID")))
                        BF.initRecord(disFile);
                    Record rDsub = null;
                    String liftPrem = "0";
                    String extraPrem = "0";
                    String extraOption = "0";
                    String sumPrem = "0";
                    String sumPremPPAY = "0";
                    String sum = "0";
                    boolean pass2 = nbRiderFile.great(nbAppFile.get("tempPolicyNo"));
                    // Extras from every rider go to extraPrem; riders whose contract equals the
                    // marker string add to the life premium and the sum assured, the others add to
                    // the rider premium.
                    while(pass2 && nbAppFile.get("tempPolicyNo").compareTo(nbRiderFile.get("tempPolicyNo")) == 0){
                        extraPrem = manit.M.addnum(manit.M.addnum(extraPrem,nbRiderFile.get("extraEM")),nbRiderFile.get("extraEU"));
                        System.out.println("contract = "+nbRiderFile.get("contract").trim());
                        if(nbRiderFile.get("contract").trim().compareTo(manit.M.stou("\u00aa\u00c7")) == 0){
                            liftPrem = manit.M.addnum(liftPrem,nbRiderFile.get("premium"));
                            System.out.println("sum = "+sum);
                            sum = manit.M.addnum(sum,nbRiderFile.get("sum"));
                        }else
                            extraOption = manit.M.addnum(extraOption,nbRiderFile.get("premium"));



                        pass2 = nbRiderFile.next();
                    }
                    // With a 900 life contract, a 100 rider and extraEM 20, the total is 20 + 900
                    // + 100 = 1020.
                    sumPrem = manit.M.addnum(manit.M.addnum(extraPrem,liftPrem),extraOption);

                    // first period submit record, the last file holding it wins
                    for (int fileNo=0;fileNo<dsubFile.length;fileNo++) {
                        if (dsubFile[fileNo] == null) continue;
                        boolean passDsub = dsubFile[fileNo].equal(nbAppFile.get("tempPolicyNo"));
                        while (passDsub && (dsubFile[fileNo].get("tempPolicyNo").compareTo(nbAppFile.get("tempPolicyNo"))) == 0) {
                            // The break only leaves the while loop, so the outer for keeps
                            // searching later files and a later match replaces rDsub.
                            if(dsubFile[fileNo].get("payPeriod").compareTo("0101") == 0){
                                rDsub = dsubFile[fileNo].copy();
                                break;
                            }
                            passDsub = dsubFile[fileNo].next();
                        }
                    }
                    if(rDsub == null){
                        BF.initRecord(dsubFile[0]);
                        rDsub = dsubFile[0].copy();
                    }

                    // Same rule as the master pass: mode "0" uses 12 as the multiplier, otherwise
                    // the mode value multiplies sumPrem.
                    if(nbAppFile.get("mode").compareTo("0") == 0)
                        sumPremPPAY = manit.M.multiply("12",sumPrem,2);
                    else
                        sumPremPPAY = M.multiply(nbAppFile.get("mode"),sumPrem,2);
                    System.out.println("SUM = "+sum);
                    // "0101" fills the YRPD column for every application row; firstPay comes from
                    // the application.
                    String buf = printNb(region,branchCode,rApp,nbImsureFile,applnFile,liftPrem,extraPrem,extraOption,
                                         sumPrem,sumPremPPAY,sellerCode,firstName,lastName,
                                         rDsub,disFile,
                                         rRefuseFile,"0101",nbAppFile.get("firstPay"),
                                         bankFile.get("bankBranchName").trim(),cancelFile,sum);
                    fList.write(M.utos(buf+"\n"));
                    // Unlike the master pass, a cancellation date in cancel804 equal to atDate
                    // also sends the row to the transaction file.
                    if(bmoveFile.get("issueDate").compareTo(atDate) == 0
                        || bmoveFile.get("cancelDate").compareTo(atDate) == 0
                        || nbAppFile.get("payDate").compareTo(atDate) == 0
                        || cancelFile.get("cancelDate").compareTo(atDate) == 0
                      )
                        fTran.write(manit.M.utos(buf+"\n"));
                    System.out.println(buf);
                }
                pass = nbAppFile.next();
            }
            if (applnFile != null)
                applnFile.close();
            bankFile.close();
            nbAppFile.close();
            nbRiderFile.close();
            nbImsureFile.close();
            nbPersonFile.close();
            bankMoveFile.close();
            rRefuseFile.close();
            cancelFile.close();
        }catch(Exception e){
            System.out.println("ListPolicyAndTran() error="+e.getMessage());
            System.exit(1);
        }
    }
    /**
     * Builds one 35-column line in header order for an application not yet in ordmast. Insured
     * name and ID come from nbinsured, and the status column from the cancel, refuse or appln
     * records. Amounts use M.multiply("1", x, 2) to fix two decimals; when the result starts with
     * '.', as for a value below one, a "0" is prefixed so .50 prints as 0.50.
     */
    String printNb(String region,String branchCode,Record rNb,Mrecord nbImsure,Mrecord appln,String liftPrem,String extraPrem,String extraOption,String sumPrem,String sumPremPPAY,String salesCode,String firstName,String lastName,
                        Record rDsub,Mrecord dis,Mrecord rRefuse,String paidPeriod,String firstPay,String bankName,Mrecord cancelFile,String sum){
        System.out.println("rNb  tempPolicyNo = "+rNb.get("tempPolicyNo")+" sum = "+sum);
        String buf = CIMB.convertRegionCode(region)+"|";//regionCode
        // The three-character branch gets a "00" prefix, giving a five-character code.
        buf += "00"+branchCode+"|";//branchCode
        buf += bankName+"|";//bankName
        buf += rNb.get("tempPolicyNo")+"|";//tempPolicyNo
        // A '0'-filled policy number prints as an empty column.
        buf += (M.itis(rNb.get("policyNo"),'0')?"":rNb.get("policyNo"))+"|";//policyNo
        buf += nbImsure.get("idNo")+"|";//idNo
        buf += rNb.get("planCode")+"|";//planCode
        buf += BankAssure.chPlanName(bankCode,rNb.get("planCode"))+"|";//planCode Name
        buf += (PlanType.isGIOPlan(rNb.get("planCode"))?"GIO|":"Non GIO|");//planCode Type
        buf += StatusInfo.modeStatus(rNb.get("mode"))+"|";//พิมพ์ สถานะการชำระเบี้ย
        buf += firstPay+"|";//payPeriod


        // The appln lifeSum is preferred; the rider sum computed by the caller is used only when
        // lifeSum is '0'-filled.
        if (!M.itis(appln.get("lifeSum"),'0')) {
            buf += (M.multiply("1",appln.get("lifeSum"),2).charAt(0)=='.'?"0":"")+manit.M.multiply("1",appln.get("lifeSum"),2)+"|";//sum
        } else {
            buf += (M.multiply("1",sum,2).charAt(0)=='.'?"0":"")+manit.M.multiply("1",sum,2)+"|";//sum
        }

        buf += nbImsure.get("firstName")+"|";//firstName
        buf += nbImsure.get("lastName")+"|";//lastName
        buf += (M.multiply("1",liftPrem,2).charAt(0)=='.'?"0":"")+manit.M.multiply("1",liftPrem,2)+"|";//liftPrem
        buf += (M.multiply("1",extraPrem,2).charAt(0)=='.'?"0":"")+manit.M.multiply("1",extraPrem,2)+"|";//extraPrem
        buf += (M.multiply("1",extraOption,2).charAt(0)=='.'?"0":"")+manit.M.multiply("1",extraOption,2)+"|";//rider premium
        buf += (M.multiply("1",sumPrem,2).charAt(0)=='.'?"0":"")+manit.M.multiply("1",sumPrem,2)+"|";//premium
        // A blank annual premium is written as is, because the multiply would not apply to an
        // empty value.
        if (sumPremPPAY.trim().length()==0)
            buf += (sumPremPPAY)+"|";//Annualpremium
        else
            buf += (M.multiply("1",sumPremPPAY,2).charAt(0)=='.'?"0":"")+manit.M.multiply("1",sumPremPPAY,2)+"|";//Annualpremium
        buf += BankAssure.chEmpID(bankCode,salesCode)+"|";//salesCode
        buf += firstName+"|";//agFirstName
        buf += lastName+"|";//agLastname
        // Read from the bmoveFile field, which the caller must have positioned for this
        // application.
        buf += toAD(bmoveFile.get("issueDate"))+"|";
        buf += toAD(rNb.get("payDate"))+"|";
        buf += toAD(rDsub.get("payDate"))+"|";
        buf += toAD(rDsub.get("sysDate"))+"|";
        System.out.println ("rDsub.get(sysDate) --> "+rDsub.get("sysDate")+" || "+toAD(rDsub.get("sysDate")));
        buf += toAD(bmoveFile.get("signDate"))+"|";
        buf += toAD(rDsub.get("sysDate"))+"|";
        buf += paidPeriod+"|";//yrpd
        buf += BankAssure.chEmpID(bankCode,dis.get("employeeID"))+"|";
        buf += dis.get("firstName")+" "+dis.get("lastName")+"|";
        // Status "K" prints the cancel804 reason and date. Otherwise, when M.itis matches yymm
        // against '7' and the refuse file holds the applicationNo, a fixed reason text and a zero
        // date are printed. Any other case prints the appln status.
        if(rNb.get("applicationStatus").compareTo("K") == 0){
            buf += BankAssure.cancelReason(cancelFile.get("reason"))+"|";//reason
            buf += toAD(cancelFile.get("cancelDate"))+"|";//cancel date
        }else if(M.itis(rNb.get("yymm"),'7') && rRefuse.equal(rNb.get("applicationNo"))){
            buf += manit.M.stou("\u00bb\u00af\u00d4\u00e0\u00ca\u00b8\u00a1\u00d2\u00c3\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9")+"|";//reason
            buf += "00000000"+"|";//cancel date
        }else{
            buf += UNW.appStatus(appln.get("status"))+"|";//status
            buf += "00000000"+"|";//cancel date
        }
        // Application rows always carry issue status "N".
        buf += "N"+"|";//issue status
        // The as-of column is the day before the system date, not atDate, so a rerun for an older
        // date still stamps the previous day.
        buf += toAD(DateInfo.nextDay(DateInfo.sysDate(),-1));//system date
        return buf;
    }
    /**
     * Blank dates become "00000000", '0'-filled dates are returned unchanged, and all others go
     * through DateInfo.toAD.
     */
    String toAD(String date){
        if(date.trim().length() == 0)
            return "00000000";
        else if (M.itis(date,'0'))
            return date;
        else
            return DateInfo.toAD(date);
    }
    /**
     * Builds one 35-column line in header order for an issued policy, taking plan, sum, pay period
     * and status from ordmast, the insured from the name and person records, and the dates from
     * bmoveFile, rNb and rDsub. It uses the same two-decimal and leading-zero formatting as
     * printNb.
     */
    String printMaster(String region,String branchCode,Record rNb,Mrecord rMaster,Record rName,Record rPersonM,
                       Mrecord compensate, String firstPay,String liftPrem,String extraPrem,String extraOption,String sumPrem,
                       String sumPremPPAY,String salesCode,String firstName,String lastName, Record rDsub,
                       Mrecord rDis,String bankName){
        System.out.println("rNb  tempPolicyNo = "+rNb.get("tempPolicyNo"));
        String buf = CIMB.convertRegionCode(region)+"|";//regionCode
        buf += "00"+branchCode+"|";//branchCode
        buf += bankName+"|";//bankName
        buf += rNb.get("tempPolicyNo")+"|";//tempPolicyNo
        buf += (M.itis(rMaster.get("policyNo"),'0')?"":rMaster.get("policyNo"))+"|";//policyNo
        // When the person's referenceID starts with 'C' and is found in compensateid, the
        // referenceID from that record is printed in its place.
        if (rPersonM.get("referenceID").charAt(0) == 'C' && compensate.equal(rPersonM.get("referenceID")))
            buf += compensate.get("referenceID")+"|";//idNo
        else
            buf += rPersonM.get("referenceID")+"|";//idNo
        buf += rMaster.get("planCode")+"|";//planCode
        buf += BankAssure.chPlanName(bankCode,rMaster.get("planCode"))+"|";//planCode Name
        buf += (PlanType.isGIOPlan(rMaster.get("planCode"))?"GIO|":"Non GIO|");//planCode Type
        buf += StatusInfo.modeStatus(rMaster.get("mode"))+"|";//พิมพ์ สถานะการชำระเบี้ย
        buf += firstPay+"|";//payPeriod
        buf += (M.multiply("1",rMaster.get("sum"),2).charAt(0)=='.'?"0":"")+M.multiply("1",rMaster.get("sum"),2)+"|";//sum
        buf += rName.get("firstName")+"|";//firstName
        buf += rName.get("lastName")+"|";//lastName
        buf += (M.multiply("1",liftPrem,2).charAt(0)=='.'?"0":"")+manit.M.multiply("1",liftPrem,2)+"|";//liftPrem
        buf += (M.multiply("1",extraPrem,2).charAt(0)=='.'?"0":"")+manit.M.multiply("1",extraPrem,2)+"|";//extraPrem
        buf += (M.multiply("1",extraOption,2).charAt(0)=='.'?"0":"")+manit.M.multiply("1",extraOption,2)+"|";//rider premium
        buf += (M.multiply("1",sumPrem,2).charAt(0)=='.'?"0":"")+manit.M.multiply("1",sumPrem,2)+"|";//premium
        if (sumPremPPAY.trim().length()==0)
            buf += (sumPremPPAY)+"|";//Annualpremium
        else
            buf += (M.multiply("1",sumPremPPAY,2).charAt(0)=='.'?"0":"")+manit.M.multiply("1",sumPremPPAY,2)+"|";//Annualpremium
        buf += BankAssure.chEmpID(bankCode,salesCode)+"|";//salesCode
        buf += firstName+"|";//agFirstName
        buf += lastName+"|";//agLastname
        buf += toAD(bmoveFile.get("issueDate"))+"|";
        buf += toAD(rNb.get("payDate"))+"|";
        buf += toAD(rDsub.get("payDate"))+"|";
        System.out.println ("rDsub.get(sysDate) --> "+rDsub.get("sysDate")+" || "+toAD(rDsub.get("sysDate")));
        buf += toAD(rDsub.get("sysDate"))+"|";
        buf += toAD(bmoveFile.get("signDate"))+"|";
        buf += toAD(rDsub.get("sysDate"))+"|";
        // YRPD comes from ordmast payPeriod, whereas application rows print the fixed value passed
        // in.
        buf += rMaster.get("payPeriod")+"|";//yrpd
        buf += BankAssure.chEmpID(bankCode,rDis.get("employeeID"))+"|";
        buf += rDis.get("firstName")+" "+rDis.get("lastName")+"|";
        buf += StatusPolicy.statusDesc(rMaster.get("policyStatus1"))+"|";//status
        buf += toAD(rMaster.get("policyStatusDate1"))+"|";//status date
        // "R" when the first two characters of the DateInfo.calyymmdd result between effectiveDate
        // and today are not '0'-filled, otherwise "N".
        buf += ((!M.itis(DateInfo.calyymmdd(rMaster.get("effectiveDate"),DateInfo.sysDate()).substring(0,2),'0'))?"R|":"N|");//restore
        buf += toAD(DateInfo.nextDay(DateInfo.sysDate(),-1));//system date
        return buf;
    }
    /**
     * Writes a transaction row for every submit record whose sysDate equals atDate and whose
     * application belongs to a collected seller. It needs key 2 on the submit files. Rows go only
     * to the transaction file, through printMaster when ordmast holds the policy and through
     * printNb otherwise.
     */
    void searchTran(){
        try{

            CFile.opens("banktrans"+atDate.substring(0,4)+"@adc");
            Mrecord bankFile = CFile.opens("bankbranch@adc");
            Mrecord nbAppFile = CFile.opens("nbapplication@cimb");
            Mrecord nbRiderFile = CFile.opens("nbrider@cimb");
            Mrecord nbImsureFile = CFile.opens("nbinsured@cimb");
            Mrecord nbPersonFile = CFile.opens("nbperson@cimb");

            CFile.opens("bankmovement@adc");
            Mrecord rRefuseFile = CFile.opens("refuse@cunderwrite");
            Mrecord ordmastFile = CFile.opens("ordmast@mstpolicy");
            Mrecord personFile = CFile.opens("person@mstperson");
            Mrecord nameFile = CFile.opens("name@mstperson");
            CFile.opens("paybanktype@fnapaybank");
            Mrecord compensateFile = CFile.opens("compensateid@mstperson");

            Mrecord nbAppFile2 = CFile.opens("nbapplication@cimb");//keyed by policyNo

            Mrecord cancelFile = CFile.opens("cancel804@cunderwrite");
            Mrecord applnFile = null;
            // This second nbapplication cursor looks up by policyNo (key 3), while nbAppFile keeps
            // its default key for tempPolicyNo.
            if(!nbAppFile2.start(3))
                throw new Exception("cann't start policyNo key in "+nbAppFile2.name()+" error="+nbAppFile2.lastError());
            System.out.println("start searchTran()");
            for (int i=0; i<dsubFile.length; i++) {
                if (dsubFile[i]==null) continue;
            // Each submit file is walked from the first row for atDate until sysDate changes.
            boolean passDsub = dsubFile[i].equal(atDate);
            while (passDsub && (dsubFile[i].get("sysDate").compareTo(atDate) == 0)) {
                Record rNb = null;
                // Both lookups use the submit row's tempPolicyNo; when both succeed, the
                // default-key match below overwrites the key-3 one.
                if(nbAppFile2.equal(dsubFile[i].get("tempPolicyNo")))
                    rNb = nbAppFile2.copy();
                if (nbAppFile.equal(dsubFile[i].get("tempPolicyNo")))
                    rNb = nbAppFile.copy();
                if(rNb != null){
                    // True when the submitted number is itself a policy number in ordmast, which
                    // picks the master layout below.
                    boolean pass2 = ordmastFile.equal(dsubFile[i].get("tempPolicyNo"));
                    curRow = null;
                    // Linear search of the collected sellers; a salesID outside this bank channel
                    // leaves curRow null and the row is skipped.
                    for (int i2=0;i2<vSalesID.size();i2++) {
                        String[] cRow= (String[])vSalesID.elementAt(i2);
                        if (cRow[0].compareTo(rNb.get("salesID")) == 0) {
                            curRow = cRow;
                            break;
                        }
                    }
                    if (curRow != null) {
                        Record rDsub = dsubFile[i].copy();
                        String regionCode = curRow[0];
                        String branchCode = curRow[1].substring(6,9);
                        String region = curRow[2];
                        String firstName = curRow[3];
                        String lastName = curRow[4];
                        String sellerCode = curRow[5];
                        // This single submit row's premium plus extraPrem; it is passed into the
                        // premium column, while the annual premium column gets "0.00".
                        String sumPremPPAY = M.addnum(rDsub.get("premium"),rDsub.get("extraPrem"));
                        if(!bankFile.equal(bankCode+branchCode))
                            BF.initRecord(bankFile);
                        if(!bmoveFile.equal(bankCode+rNb.get("tempPolicyNo")))
                            BF.initRecord(bmoveFile);
                        if(!disFile.equal(rNb.get("originSalesID")))
                            BF.initRecord(disFile);
                        System.out.println (bankFile.name()+"    key "+bankCode+branchCode+" NAME = "+bankFile.get("bankBranchName").trim());
                        String buf = "";
                        if(pass2){
                            if(!nameFile.equal(ordmastFile.get("nameID")))
                                BF.initRecord(nameFile);
                            if(!personFile.equal(nameFile.get("personID")))
                                BF.initRecord(personFile);
                            Record rPersonM = personFile.copy();

                            buf = printMaster(region,branchCode,rNb,ordmastFile,nameFile.copy(),rPersonM,compensateFile,"001","0.00",
                                              "0.00","0.00",sumPremPPAY,"0.00",sellerCode,firstName,lastName,rDsub,disFile,bankFile.get("bankBranchName").trim());
                        }else{
                            System.out.println("nbapplication");
                            // The appln file is reopened whenever the application's yymm differs
                            // from the open file's name.
                            if(applnFile == null)
                                applnFile = CFile.opens("appln"+rNb.get("yymm")+"@cunderwrite");
                            else if(applnFile.name().substring(5,9).compareTo(rNb.get("yymm")) != 0)
                                applnFile = CFile.opens("appln"+rNb.get("yymm")+"@cunderwrite");
                            if(!applnFile.equal(rNb.get("applicationNo")))
                                BF.initRecord(applnFile);
                            if(!nbImsureFile.equal(rNb.get("tempPolicyNo")))
                                BF.initRecord(nbImsureFile);
                            if(!nbPersonFile.equal(rNb.get("tempPolicyNo")+"P"))
                                BF.initRecord(nbPersonFile);
                            if(!cancelFile.equal(rNb.get("tempPolicyNo")))
                                BF.initRecord(cancelFile);


                            // Only riders whose contract equals the marker string add to the sum
                            // assured passed to printNb.
                            String sum = "0";
                            boolean pass3 = nbRiderFile.great(rNb.get("tempPolicyNo"));
                            while(pass3 && rNb.get("tempPolicyNo").compareTo(nbRiderFile.get("tempPolicyNo")) == 0){
                                if(nbRiderFile.get("contract").trim().compareTo(manit.M.stou("\u00aa\u00c7")) == 0){
                                    System.out.println("sum = "+sum);
                                    sum = manit.M.addnum(sum,nbRiderFile.get("sum"));
                                }
                                pass3 = nbRiderFile.next();
                            }
                            // The submit row's payPeriod fills YRPD and firstPay is fixed at
                            // "001".
                            buf = printNb(region,branchCode,rNb,nbImsureFile,applnFile,"0.00","0.00","0.00",
                                          sumPremPPAY,"0.00",sellerCode,firstName,lastName,rDsub,disFile,
                                          rRefuseFile,rDsub.get("payPeriod"),"001",bankFile.get("bankBranchName").trim(),cancelFile,sum);
                        }
                        fTran.write(M.utos(buf+"\n"));
                        System.out.println(buf);
                    }
                }
                passDsub = dsubFile[i].next();
            }
            }
        }catch(Exception e){
            System.out.println("ListPolicyAndTran() error="+e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }
    /**
     * Lists transactions from the yearly banktrans file instead of the submit files, walking key 1
     * (mmdd) from the rows for atDate's month and day. Each transaction is matched to its
     * application by policyRef and to a collected seller. A line is built inline, and only when
     * ordmast holds the policy.
     */
    void searchTran(String search){
        try{

            Mrecord banktrans = CFile.opens("banktrans"+atDate.substring(0,4)+"@adc");
            Mrecord bankFile = CFile.opens("bankbranch@adc");
            Mrecord nbAppFile = CFile.opens("nbapplication@cimb");
            CFile.opens("nbrider@cimb");
            CFile.opens("nbinsured@cimb");
            CFile.opens("nbperson@cimb");
            CFile.opens("bankmovement@adc");
            CFile.opens("refuse@cunderwrite");
            Mrecord ordmastFile = CFile.opens("ordmast@mstpolicy");
            Mrecord personFile = CFile.opens("person@mstperson");
            Mrecord nameFile = CFile.opens("name@mstperson");
            CFile.opens("paybanktype@fnapaybank");
            Mrecord compensateFile = CFile.opens("compensateid@mstperson");

            boolean passTran = banktrans.start(1);
            if(!passTran)
                throw new Exception("cann't start mmdd key in "+banktrans.name()+" error="+banktrans.lastError());
                // For an eight-character atDate, substring(4) is the last four characters, the
                // mmdd key.
                passTran = banktrans.equal(atDate.substring(4));
                while (passTran && (banktrans.get("mmdd").compareTo(atDate.substring(4)) == 0)) {
                    if(nbAppFile.equal(banktrans.get("policyRef"))){
                        // Rows whose application has no ordmast policy are not written by this
                        // method.
                        boolean pass2 = ordmastFile.equal(nbAppFile.get("policyNo"));
                        curRow = null;
                        for (int i2=0;i2<vSalesID.size();i2++) {
                            String[] cRow= (String[])vSalesID.elementAt(i2);
                            if (cRow[0].compareTo(nbAppFile.get("salesID")) == 0) {
                                curRow = cRow;
                                break;
                            }
                        }
                        if (curRow != null) {
                            String regionCode = curRow[0];
                            String branchCode = curRow[1].substring(6,9);
                            String region = curRow[2];
                            String firstName = curRow[3];
                            String lastName = curRow[4];
                            String sellerCode = curRow[5];

                            if(pass2){
                                if(!bankFile.equal(bankCode+branchCode))
                                    BF.initRecord(bankFile);
                                if(!nameFile.equal(ordmastFile.get("nameID")))
                                    BF.initRecord(nameFile);
                                if(!personFile.equal(nameFile.get("personID")))
                                    BF.initRecord(personFile);
                                if(!bmoveFile.equal(bankCode+nbAppFile.get("tempPolicyNo")))
                                    BF.initRecord(bmoveFile);
                                if(!disFile.equal(nbAppFile.get("originSalesID")))
                                    BF.initRecord(disFile);

                                Record rPersonM = personFile.copy();
                                Record rNameM = nameFile.copy();
                                String buf = CIMB.convertRegionCode(region)+"|";//regionCode
                                // The branch code is written without the "00" prefix the other
                                // builders add.
                                buf += branchCode+"|";//branchCode
                                buf += bankFile.get("bankBranchName").trim()+"|";
                                buf += nbAppFile.get("tempPolicyNo")+"|";//tempPolicyNo
                                buf += ordmastFile.get("policyNo")+"|";//policyNo
                                if (rPersonM.get("referenceID").charAt(0) == 'C' && compensateFile.equal(rPersonM.get("referenceID")))
                                    buf += compensateFile.get("referenceID")+"|";//idNo
                                else
                                    buf += rPersonM.get("referenceID")+"|";//idNo
                                buf += ordmastFile.get("planCode")+"|";//planCode
                                buf += BankAssure.chPlanName(bankCode,ordmastFile.get("planCode"))+"|";//planCode Name
                                buf += (PlanType.isGIOPlan(ordmastFile.get("planCode"))?"GIO|":"Non GIO|");//planCode Type
                                buf += StatusInfo.modeStatus(ordmastFile.get("mode"))+"|";//พิมพ์ สถานะการชำระเบี้ย
                                buf += "001"+"|";//payPeriod
                                buf += (M.multiply("1",ordmastFile.get("sum"),2).charAt(0)=='.'?"0":"")+M.multiply("1",ordmastFile.get("sum"),2)+"|";//sum
                                buf += rNameM.get("firstName")+"|";//firstName
                                buf += rNameM.get("lastName")+"|";//lastName
                                // Premium columns come from the bank transaction itself rather
                                // than from submit or rider records.
                                buf += (M.multiply("1",banktrans.get("premium"),2).charAt(0)=='.'?"0":"")+manit.M.multiply("1",banktrans.get("premium"),2)+"|";//premium
                                buf += (M.multiply("1",banktrans.get("extraPremium"),2).charAt(0)=='.'?"0":"")+manit.M.multiply("1",banktrans.get("extraPremium"),2)+"|";//extraPremium
                                buf += "0.00"+"|";//rider premium
                                buf += (M.multiply("1",M.addnum(banktrans.get("premium"),banktrans.get("extraPremium")),2))+"|";//net premium
                                buf += ""+"|";//AFYP
                                buf += BankAssure.chEmpID(bankCode,sellerCode)+"|";//agentID
                                buf += firstName+"|";//agFirstName
                                buf += lastName+"|";//agLastname
                                // Dates are written as stored, without toAD; the pay, transaction
                                // and receipt columns all take atDate.
                                buf += bmoveFile.get("issueDate")+"|";//issu
                                buf += bmoveFile.get("submitApp")+"|";//submit
                                buf += atDate+"|";//pay
                                buf += atDate+"|";//trans
                                buf += bmoveFile.get("signDate")+"|";//apply
                                buf += atDate+"|";//recipt
                                buf += banktrans.get("payPeriod")+"|";//yrpd
                                buf += BankAssure.chEmpID(bankCode,disFile.get("employeeID"))+"|";//referenceID
                                buf += disFile.get("firstName")+" "+disFile.get("lastName")+"|";//referenceName
                                buf += StatusPolicy.statusDesc(ordmastFile.get("policyStatus1"))+"|";//status
                                buf += ((!M.itis(DateInfo.calyymmdd(ordmastFile.get("effectiveDate"),DateInfo.sysDate()).substring(0,2),'0'))?"R|":"N|");//restore
                                buf += atDate;//system date
                                fTran.write(M.utos(buf+"\n"));
                                System.out.println(buf);
                            }

                        }
                    }
                    passTran = banktrans.next();
                }
        }catch(Exception e){
            System.out.println("ListPolicyAndTran() error="+e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }
    /**
     * Adds a seller row unless the salesID is already present, in which case the first row's names
     * and parent are kept. The parent of strid3 is looked up through dis3File by strid; when it is
     * not found, "0000000000" is stored, and that value later reaches CIMB.convertRegionCode as
     * the region.
     */
    void insertVector (String salesID, String strid3, String firstName, String lastName, String employeeID ) {
        // Linear scan over the rows, so collection time grows with the square of the number of
        // sellers.
        for (int i=0,count=vSalesID.size();i<count;i++) {
            String[] row = (String[])vSalesID.elementAt(i);
            // row: salesID, parentStrID, parent of parentStrID, firstName, lastName, employeeID
            if (row[0].compareTo(salesID)==0) {
               return;
            }
        }
        String parent="0000000000";

        if (dis3File.equal(strid3)) {
            parent = dis3File.get("parentStrID");
        }
        vSalesID.addElement(new String[]{salesID,strid3,parent,firstName,lastName,employeeID});
    }
}
