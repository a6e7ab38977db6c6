/*
 * Scans ADC-branch bank applications over a date window and turns the changes it finds into bank
 * master transactions, writing one log line for each action. The constructor first collects fax
 * applications that are still unissued at the window's end into a temporary file keyed by month.
 * It then runs checkPostApp for receipts used on the end date, and checkPreApp for each month from
 * BACK months before the start month up to the end month. The record handles in the fields, the
 * temporary file, the BankMaster and the log stream are built once in the constructor and shared
 * by every method. checkApplication writes R6 or reset transactions, and transactionPreApprove
 * writes pending and rejection codes.
 */
package rte.bl.adc.master;

import insure.PlanSpec;
import insure.PlanType;
import insure.RiderType;
import insure.TLPlan;

import java.io.FileOutputStream;

import manit.M;
import manit.Mrecord;
import manit.Record;

import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.DateFnc;
import utility.underwrite.ProcessID;

public class ScanDaily {
    /**
     * With no arguments the end is the system date; one argument gives the end; two give the start
     * and then the end. When there are fewer than two, the start is the end moved by M.nextdate
     * with offset -12. Any exception prints its trace and exits with status 1.
     */
    public static void main(String[] args) {
        try {
        String edate = DateInfo.sysDate();
        String sdate = M.nextdate( edate,-12 );
        if( args.length == 2 ){
            sdate = args[0]; edate = args[1];
        } else if( args.length == 1 ) {
            edate = args[0]; sdate = M.nextdate( edate,-12 );
        }
            new ScanDaily(sdate,edate);
        } catch( Exception e ){ e.printStackTrace(); System.exit(1);}
    }
//------------------------------------------------------------------------------
int BACK = 6;
/**
 * Handles opened in the constructor and kept open for the whole run: mst is bank master, rid bank
 * rider, dis distributor, nba branch applications and move bank movement. checkPreApp changes the
 * index of move between its scans.
 */
Mrecord mst,rid,dis,nba,move;
String sdate,edate;
BankMaster master;
/**
 * Month-keyed list of fax applications: a 4-character yymm and a 9-character applicationNo. It is
 * keyed on yymm alone, so checkPreApp can read one month's entries in a row.
 */
TempFile tfax;
/**
 * Log stream for the end date, from BankMaster.getLogFile. It is written only through writeOutput.
 */
FileOutputStream out;
//..............................................................................
private ScanDaily( String sdate,String edate ) throws Exception {
    this.sdate = sdate; this.edate = edate;
    out = BankMaster.getLogFile(edate,"daily");

    // yymm is the start's four-character month key, moved back BACK times by DateFnc.decMonth.
    // With BACK 6, a start in month 03 would begin the passes at month 09 of the year before.
    // yymm1 is the end's month.
    String    yymm  = DateFnc.getYYMM( sdate );
    String    yymm1 = DateFnc.getYYMM( edate );
    // start scanning BACK months before the month of the start date
    for( int i=1;i<=BACK;i++ ) yymm = DateFnc.decMonth( yymm );
    mst = CFile.opens( "adc","bankmaster");
    rid = CFile.opens( "adc","bankrider");
    dis = CFile.opens( "cunderwrite","distributor");
    nba = CFile.opens( "cbranch","nbapplication");
    move= CFile.opens( "adc","bankmovement");
    // Index 8 is read as bankCode followed by faxApp, as the break test below rebuilds it. It must
    // be set before great(yk) positions the cursor.
    move.start( 8 );

    boolean flag;
    tfax = new TempFile( new String[]{ "yymm","applicationNo"},new int[]{4,9} );
    tfax.setNoOfKey(1);
    tfax.setKey( 0,new String[]{"yymm"} );
    String yk = BankAssure.BAY+sdate.substring(0,6);
System.out.println("Fax Key : "+yk );
    // The scan stops at the first record whose bank code plus the first six faxApp characters no
    // longer equals yk. Only BAY faxes with the start date's six-character prefix are read.
    for( flag=move.great(yk);flag;flag=move.next() ) {
        if( (move.get("bankCode")+move.get("faxApp").substring(0,6)).compareTo(yk)!=0 )
            break;
        // A fax is kept only when its movement has an issue date that is not all zeros, the branch
        // application exists, and the application has either an all-zero policy number or a policy
        // date after edate.
        if( ! M.itis( move.get("issueDate"),'0' ) && nba.equal( move.get("tempPolicyNo")) &&
            (M.itis(nba.get("policyNo"),'0')||M.cmps(nba.get("policyDate"),edate)>0) ) {
                tfax.newRecord();
                tfax.set( "yymm",nba.get("yymm"));
                tfax.set( "applicationNo",nba.get("applicationNo"));
                tfax.add();
        }
    }
System.out.println("TFAX : "+tfax.fileSize());

    // Built for the end date with 'X'. It must exist before checkPostApp and checkPreApp, which
    // write transactions through it.
    master = new BankMaster( 'X',edate );

System.out.println("Before checkPost");

checkPostApp();

//..............................................................................
System.out.println("Before checkPost"+yymm+" "+yymm1);
    // cmps compares the four-character month keys, and the end month is included. On that last
    // pass checkPreApp also scans the cancellations.
    while( M.cmps(yymm,yymm1)<=0 ) {
System.out.println("Before checkPreApp"+yymm+" "+nba);

        checkPreApp( yymm,nba );
        yymm = DateFnc.incMonth( yymm );
    }
}
//..............................................................................

// check newly approved applications

private void checkPostApp() throws Exception {

    // Files for this pass are opened with the fixed suffix "0000", unlike checkPreApp, which opens
    // each month's files by yymm.
    String                date = "0000";
    Mrecord hrid = CFile.opens( "cunderwrite","hrid"+date );
    Mrecord extra= CFile.opens( "cunderwrite","extra"+date );
    Mrecord app25= CFile.opens( "mortgage","app25"+date );

    Mrecord       appln = CFile.opens( "cunderwrite","appln"+date );

    Mrecord  rusage = CFile.opens( "cunderwrite","receiptusage" );

    // Each receipt policy type is read separately with the key "001", the type letter and edate;
    // for example "001I" followed by the end date.
    final String[] rtype = { "I","O","P","U","M" };

    for( int i=0;i<rtype.length;i++ ) {
    String key = "001"+rtype[i]+edate;

    // equalGreat starts at the first key not below key, and the break test stops at the first
    // record whose region, policy type and use date differ. So only region 001 receipts used on
    // edate are seen.
    boolean flag = rusage.equalGreat(key);
        while( flag ){
            if((rusage.get("regionCode")+rusage.get("policyType")+
                rusage.get("useDate")).compareTo(key) != 0 )
                break;
                // Only receipts of ADC branches lead to checkApplication.
                if( Branch.isADC(rusage.get("branch")) )
                {
                    checkApplication( date,appln,hrid,extra,app25 );
                }
                flag = rusage.next();
        }
    }

    // These five handles are local to this method and are closed here; the shared fields stay
    // open.
    hrid.close();
    extra.close();
    app25.close();
    appln.close();
    rusage.close();
}

//..............................................................................
// check previously approved applications

private void checkPreApp( String yymm,final Mrecord nba) throws Exception {
System.out.println("CHECK : "+yymm);

    // Month files use the full yymm suffix. The book, text, health and extra-detail files use only
    // its first two characters, so there is one such file per year.
    Mrecord       appln = CFile.opens( "cunderwrite","appln"+yymm );
    Mrecord       job  = CFile.opens( "cunderwrite","job"+yymm );
    Mrecord        hrid = CFile.opens( "cunderwrite","hrid"+yymm );
    Mrecord       extra= CFile.opens( "cunderwrite","extra"+yymm );

    Mrecord      app25= CFile.opens( "mortgage","app25"+yymm );
    Mrecord ubook = CFile.opens( "cunderwrite","ubook25"+yymm.substring(0,2) );
    Mrecord otherText = CFile.opens( "cunderwrite","othertext25"+yymm.substring(0,2) );
    Mrecord informHealth = CFile.opens( "cunderwrite","informhealth25"+yymm.substring(0,2) );
    Mrecord extraDetail = CFile.opens( "cunderwrite","extradetail25"+yymm.substring(0,2) );
    Mrecord extraClDetail = CFile.opens( "cunderwrite","extracldetail25"+yymm.substring(0,2) );
    // Separate bank movement handle opened as bankmovement@adc. Its lookups keep their own index
    // and position, apart from the shared move field.
    Mrecord bankMove= CFile.opens( "bankmovement@adc" );
    boolean flag;
    // Index 4 is in policyDate order, which the break test relies on. equalGreat(sdate) starts at
    // the first policy date not before the start.
    appln.start( 4 );

        for( flag=appln.equalGreat(sdate); flag;flag=appln.next() ) {
            if( M.cmps(appln.get("policyDate"),edate)>0 )
                break;
            // Only ADC applications that have a movement keyed by the first three agent characters
            // plus the temporary policy number are compared with the master.
            if( Branch.isADC(appln.get("branch")) )
                if( bankMove.equal(appln.get("agent").substring(0,3)+
                               appln.get("tempPolicyNo"))) {
            checkApplication( yymm,appln,hrid,extra,app25 );
                }
    }

    // Returns to index 0, which the applicationNo lookups below rely on; otherwise they would
    // search the policy-date index.
    appln.start(0);

//..............................................................................
// look for old fax
//..............................................................................
for( flag = tfax.equal(yymm);flag;flag=tfax.next() ){
   if( tfax.get("yymm").compareTo(yymm)!=0 )
       break;
System.out.println(tfax.get("applicationNo"));
   if( appln.equal( tfax.get("applicationNo")) ){
System.out.println("FAX : "+appln.get("applicationNo")+" "+appln.get("tempPolicyNo"));
       checkApplication( yymm,appln,hrid,extra,app25 );
}
}


//..............................................................................

    if( ! ubook.start(5))
        throw new Exception("can not change to key5 in "+
               ubook.name()+" file error = "+ubook.lastError() );
    // Index 0 of move is looked up below with the first three agent characters plus tempPolicyNo.
    // If ubook cannot switch to index 5 or move to index 0, the run aborts with the file's last
    // error.
    if( ! move.start(0))
        throw new Exception("can not change to key0 in "+
                move.name()+" file error = "+move.lastError() );

        // Tracks which month's appln and job files are open. A book or cancellation of another
        // month closes both and reopens them for that month.
        String currentMonth = yymm;

        // The books sent in the window are read from the year's file, not by yymm: once a file,
        // in the last month scanned of its year.
        if( yymm.substring(2).compareTo("12")==0 || yymm.compareTo(DateFnc.getYYMM(edate))==0 )
        for( flag=ubook.equalGreat(sdate);flag;flag=ubook.next() ) {
            // ubook on index 5 is read in sendDate order from sdate, and the first book sent after
            // edate ends the scan.
            if( ubook.get("sendDate").compareTo(edate)>0 )
                break;
            // Only book types 01 and 02 from ADC branches are considered.
            if( (ubook.get("bookType").compareTo("01")==0 ) ||
            ubook.get("bookType").compareTo("02")==0 ) {
                if( ! Branch.isADC(ubook.get("branch")) )
                    continue;

               if( currentMonth.compareTo(ubook.get("yymm")) != 0 ) {
                    currentMonth = ubook.get("yymm");
                    appln.close();
                    appln = CFile.opens( "cunderwrite","appln"+currentMonth );
                    job.close();
                    job  = CFile.opens( "cunderwrite","job"+currentMonth );
               }

               // A book whose referenceNo is not an application in the open month's file is
               // skipped.
               if( ! appln.equal(ubook.get("referenceNo")))
                  continue;

    // A code is written only when the branch application exists and a movement exists under the
    // agent's three-character bank code.
    if( nba.equal( appln.get("tempPolicyNo")) && move.equal(appln.get("agent").substring(0,3)+
                                                    nba.get("tempPolicyNo") )) {

              PlanType.isBankMRTA(appln.get("planCode"));
System.out.println("Check App :"+ubook.get("referenceNo")+" "+ubook.get("seqNo"));

            // job is keyed by referenceNo plus seqNo, and the job's processNo picks the code. The
            // order of the tests matters: INFORM with status 'O' gives P5 before the general
            // INFORM branch is tried.
            if( job.equal(ubook.get("referenceNo")+ubook.get("seqNo"))) {
System.out.println("Found App :"+ubook.get("referenceNo")+" "+ubook.get("seqNo")+" "+job.get("processNo"));

                if( job.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0) {
                    transactionPreApprove(yymm,"PD","P1",appln,nba.get("totalPremium"));
                } else if( job.get("processNo").compareTo(ProcessID.INFORM)==0 &&
                    appln.get("status").charAt(0) == 'O' ) {
                    transactionPreApprove(yymm,"PD","P5",appln,nba.get("totalPremium"));
                } else if(job.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)==0 ) {
                    transactionPreApprove(yymm,"PD","P2",appln,nba.get("totalPremium"));
                } else if(job.get("processNo").compareTo(ProcessID.INFORM)==0 ) {
// For a general INFORM job, the book's other records decide the code. A health inform gives P2. A
// type 01 text, or failing that a type 02 text, gives P3 only if it contains one of four fixed
// phrases, and otherwise no code. A book with neither gives P6.
System.out.println("Write Inform :"+ubook.get("referenceNo")+" "+ubook.get("seqNo")+" "+job.get("processNo"));

                    //check book no in informhealth
                    if(informHealth.equalGreat(ubook.get("bookNo")) &&
                       informHealth.get("bookNo").compareTo(ubook.get("bookNo"))==0) {
System.out.println("Write Inform  P2:"+ubook.get("referenceNo")+" "+ubook.get("seqNo")+" "+job.get("processNo"));
                        transactionPreApprove(yymm,"PD","P2",appln,nba.get("totalPremium"));
                    //check book no in otherText
                    } else if(otherText.equalGreat(ubook.get("bookNo")+"01") &&
                       otherText.get("bookNo").compareTo(ubook.get("bookNo"))==0 &&
                       otherText.get("messageType").compareTo("01")==0) {
                        // equalGreat on bookNo plus the type can stop on another book or type,
                        // hence the bookNo and messageType checks in the condition.
                        String messageString = (otherText.get("message"));
System.out.println("type1 Write Inform  P3?:"+ubook.get("bookNo")+" "+messageString);
                      // Each phrase is converted with M.stou before the search, and any one of the
                      // four is enough.
                      if(messageString.indexOf(M.stou("ขาดหลักฐาน"))>=0 ||
                         messageString.indexOf(M.stou("จัดส่งเอกสาร"))>=0 ||
                         messageString.indexOf(M.stou("นำส่งหลักฐาน"))>=0 ||
                         messageString.indexOf(M.stou("แนบบัตร"))>=0 ){
System.out.println("Write Inform  P3:"+ubook.get("referenceNo")+" "+ubook.get("seqNo")+" "+job.get("processNo"));
                        transactionPreApprove(yymm,"PD","P3",appln,nba.get("totalPremium"));
                      }
                    //check book no second check in otherText
                    } else if(otherText.equalGreat(ubook.get("bookNo")+"02") &&
                       otherText.get("bookNo").compareTo(ubook.get("bookNo"))==0 &&
                       otherText.get("messageType").compareTo("02")==0) {
                        String messageString = (otherText.get("message"));
System.out.println("type2 Write Inform  P3?:"+ubook.get("bookNo")+" "+messageString);
                      if(messageString.indexOf(M.stou("ขาดหลักฐาน"))>=0 ||
                         messageString.indexOf(M.stou("จัดส่งเอกสาร"))>=0 ||
                         messageString.indexOf(M.stou("นำส่งหลักฐาน"))>=0 ||
                         messageString.indexOf(M.stou("แนบบัตร"))>=0 ){
System.out.println("Write Inform  P3:"+ubook.get("referenceNo")+" "+ubook.get("seqNo")+" "+job.get("processNo"));
                        transactionPreApprove(yymm,"PD","P3",appln,nba.get("totalPremium"));
                      }
                    } else {
System.out.println("Write Inform  P6:"+ubook.get("referenceNo")+" "+ubook.get("seqNo")+" "+job.get("processNo"));
                        transactionPreApprove(yymm,"PD","P6",appln,nba.get("totalPremium"));
                    }

               }
            }
         }
        }
        }

//..............................................................................
    move.start( 6 );
    // Index 6 is searched with a three-character bank code plus a date and read in cancelDate
    // order within each bank, as the break test assumes.
    String        BANK_CODE[]   = BankAssure.getComboItem();
    // The cancellations of the whole window are not of yymm: they are scanned once, with the
    // window's own month.
    if( yymm.compareTo(DateFnc.getYYMM(edate))==0 )
    for( int i=0;i<BANK_CODE.length;i++ ) {
       String ymm = BANK_CODE[i].substring(0,3);
       // The key is the combo item's first three characters followed by sdate. The scan ends at
       // another bank or at a cancellation after edate.
       String yk = ymm+sdate;
System.out.println("Key:"+yk);
       for( flag=move.equalGreat(yk);flag;flag=move.next() ) {
System.out.println("A===="+":"+move.get("tempPolicyNo")+ " "+move.get("cancelDate"));
            if( move.get("bankCode").compareTo(ymm)!=0 ||
                move.get("cancelDate").compareTo(edate)>0 )
                break;
           // Only cancelled movements whose branch application was never issued, that is with an
           // all-zero policy date, lead to a rejection.
           if( nba.equal(move.get("tempPolicyNo")) && M.itis(nba.get("policyDate"),'0')){
System.out.println("OK===="+":"+move.get("tempPolicyNo")+ " "+move.get("cancelDate"));

              if( currentMonth.compareTo(nba.get("yymm")) != 0 ) {
                    currentMonth = nba.get("yymm");
                    appln.close();
                    appln = CFile.opens( "cunderwrite","appln"+currentMonth );
                    job.close();
                    job  = CFile.opens( "cunderwrite","job"+currentMonth );
              }

              if( appln.equal( nba.get("applicationNo")) ){
System.out.println("OK===="+":"+move.get("tempPolicyNo")+ " "+move.get("cancelDate"));

                // Application status 'C' gives R1 and any other status gives R2, both with viewer
                // RJ.
                if( appln.get("status").charAt(0) == 'C' )
                   transactionPreApprove(yymm,"RJ","R1",appln,nba.get("totalPremium"));
                else
                   transactionPreApprove(yymm,"RJ","R2",appln,nba.get("totalPremium"));


              }

           }
        }
    }
    // move and the other shared fields stay open for the next month's pass.
    appln.close();
    job.close();
    hrid.close();
    extra.close();
    app25.close();
    ubook.close();
    otherText.close();
    informHealth.close();
    extraDetail.close();
    extraClDetail.close();
    bankMove.close();
}

//..............................................................................

void transactionPreApprove( final String yymm,final String viewer,final String code,
    Mrecord               app 
	,String totalpremium
                                     ) throws Exception {
    // yymm is the scanned month, viewer is PD or RJ and code is the transaction code, all as
    // passed by checkPreApp; totalpremium is the branch application's total premium.
    String a = app.get("applicationNo");
    String t = app.get("tempPolicyNo");
    String p = app.get("policyNo");

    TLPlan       plan ;
    plan = PlanSpec.getPlan( app.get("planCode"));

    String[] rider = plan.riderType();
    int           count = 0, total = 0;

    PlanType.isBankMRTA(app.get("planCode"));

    // The code is logged before the insert and again after it. A failing insert propagates its
    // exception and leaves only the first line.
    writeOutput( yymm,t,p,code );

    String      commission = "0", distribution = "0";
    String      payYear = plan.payYear(app.get("insureAge"));

    commission = M.multiply(totalpremium,BankAssure.commissionRate(app.get("planCode"),payYear,"01"),2);
    distribution = M.multiply(totalpremium,BankAssure.distributionRate(app.get("planCode"),payYear,"01"),2);

System.out.println("before insertPreApprove:"+yymm+" "+t+" "+viewer+" "+code+" N");
	// Inserted with flag "N" through the shared BankMaster.
	master.insertPreApproveTrans( yymm,t,viewer,code,"N");

    writeOutput( yymm,t,p,"insert PreApp "+code);

}
//..............................................................................
// create R6 transaction as new case approve

//..............................................................................

private void checkApplication( String yymm,Record app,Mrecord hrid,Mrecord extra,
                               Mrecord app25 ) throws Exception {

    String a = app.get("applicationNo");
    String t = app.get("tempPolicyNo");
    String p = app.get("policyNo");

    // An application with no bank master record under its temporary policy number is only logged.
    if( ! mst.equal( t ) ) {
                writeOutput( yymm,t,p,"master not found" );
                return;
    }

    TLPlan       plan ;
    plan = PlanSpec.getPlan( app.get("planCode"));

    String[] rider = plan.riderType();
    int           count = 0, total = 0;

    boolean bankMRTA = PlanType.isBankMRTA(app.get("planCode"));

  // A change of mode or plan rebuilds the master from the new case, CL for bank MRTA plans and OL
  // otherwise. It then resets approval transactions for the plan's pay year and the application's
  // firstPay.
  if( mst.get("mode").compareTo(app.get("mode")) != 0 ||
    mst.get("planCode").compareTo(app.get("planCode")) != 0 ) {

writeOutput( yymm,t,p,"change mode/plan" );
if( bankMRTA ) {
    master.updateFromNewCaseCL( p );
} else {
    master.updateFromNewCaseOL( p );
}
        String      year9 = plan.payYear(app.get("insureAge"));

            master.resetApproveTrans( yymm,t,year9,app.get("firstPay"));

        } else {

        String basePremium = "0.00";

        // The change starts as application life premium minus master premium, to two decimals; for
        // example 1200.00 against 1000.00 gives 200.00.
        String premiumChange=M.addnum(basePremium,M.subnum(app.get("lifePremium"),mst.get("premium")),2);

            String baseExtra      = "0.00";
            String lifeExtra;

            // extra is keyed by applicationNo plus the rider type, and a missing record counts as
            // 0.00.
            if( extra.equal( a+RiderType.LIFE ))
                lifeExtra = extra.get("extraPremium");
            else
                lifeExtra = "0.00";

        String extraChange= M.addnum(baseExtra,M.subnum(lifeExtra,mst.get("extraPremium")),2);

            // Each plan rider adds its application premium minus its master rider premium, and the
            // same for extras. Each side counts only with status N or S and is 0.00 otherwise. For
            // example, 300.00 against 250.00 raises 200.00 to 250.00. A null rider list skips the
            // loop.
            for( int i=0; rider!=null && i<rider.length;i++ ) {

                String riderPremium = "0.00",
                       riderExtraPremum = "0.00";

                 String applnPremium, applnExtra;

                  if( hrid.equal(a+rider[i]) &&
               ( hrid.get("status").compareTo("N") == 0 ||
                        hrid.get("status").compareTo("S") == 0 )) {

                    applnPremium = hrid.get("premium");

                    if( extra.equal(a+rider[i])  )
                           applnExtra= extra.get("extraPremium");
                    else
                           applnExtra= "0.00";

                  } else {
                      applnPremium = "0.00"; applnExtra = "0.00";
                  }

                  if( rid.equal(t+rider[i])  && (
                      rid.get("riderStatus").compareTo("N") == 0 ||
                      rid.get("riderStatus").compareTo("S") == 0 )) {

                      riderPremium = rid.get("riderPremium");
                      riderExtraPremum = rid.get("riderExtraPremium");
                  }

                  premiumChange=M.addnum(premiumChange,
                  M.subnum(applnPremium,riderPremium));

                  extraChange=M.addnum(extraChange,
                  M.subnum(applnExtra,riderExtraPremum));
             }

             // When both differences are zero, the master is left unchanged.
             if( M.cmps(premiumChange,"0") == 0 &&
                 M.cmps(extraChange,"0") == 0 ) {
                 return; // nothing changed
             }


                    writeOutput( yymm,t,p,"change premium amount" );

if( bankMRTA ) {
    master.updateFromNewCaseCL( p );
} else {
                    master.updateFromNewCaseOL( p );
}

        String      commission = "0", distribution = "0";
        String      payYear = plan.payYear(app.get("insureAge"));

        // Commission and distribution are premiumChange times the plan's rates for the pay year
        // and "01", to two decimals.
        commission = M.multiply(premiumChange,BankAssure.commissionRate(app.get("planCode"),payYear,"01"),2);
        distribution = M.multiply(premiumChange,BankAssure.distributionRate(app.get("planCode"),payYear,"01"),2);

            // One R6 row is inserted for each first-paid installment. firstPay 3 inserts three,
            // each with the sequence "01" followed by the installment number set to two characters
            // by M.setlen.
            for( int i=1;i<=M.ctoi(app.get("firstPay"));i++ ) {
                    master.insertR6( yymm,t,"01"+M.setlen(M.itoc(i),2),premiumChange,extraChange,commission,distribution);
                    writeOutput( yymm,t,p,"insert R6 "+premiumChange);
            }
        }
}

//..............................................................................

private void writeOutput( String yymm,String temp,String policy,String text ) {
        // Writes one semicolon-separated line per call, converted by M.utos. Write errors are
        // ignored, so logging never stops a scan.
        try {
            out.write( M.utos(yymm+";"+temp+";"+policy+";"+text+"\n"));
        } catch( Exception e ) {}
}

//..............................................................................

}
