/*
 * Looks up insurance application and policy records and returns them to a caller as Vectors.
 * startProcess picks a mode from the first character of sData[0]. Modes 5/6 and 1 collect
 * 20-element String rows, found by insured ID, branch code, SME code or sales ID. Mode 2 builds
 * one flat detail list for a single tempPolicyNo, and mode 3 lists the job history of one
 * application. The list modes must call openFile first, because addToTempFile and the premium and
 * date helpers read the shared Mrecord fields it opens, and closeFile releases them afterwards.
 * The list and detail modes append to the instance field vResult, and the issueDate range in
 * beginDates/endDates filters rows only after searchPage has set it.
 */
package rte.bl.adc.iservice;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.Record;

import rte.Mrte;

import utility.adc.BF;
import utility.adc.Payment;
import utility.address.AddressFnc;
import utility.cfile.CFile;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.UNW;

/**
 * Runs as an Mrte service: result receives the argument array and hands back whatever startProcess
 * builds, so callers must cast the returned Object to Vector themselves.
 */
public class SearchCIMBBankForIserviceTest2 extends Mrte {
    InputStreamReader in1 = new InputStreamReader( System.in );
    BufferedReader br = new BufferedReader( in1 );
    /**
     * Bounds that searchPage builds as integers from the two parts of each date plus a fixed day
     * suffix; 0 in beginDates switches the range check off in both findApproveDateSubmitDatePayBy
     * variants.
     */
    private int beginDates;
    private int endDates;

    /**
     * Accepts any argument; the checks happen only when startProcess reads fixed positions of the
     * array.
     */
    public boolean paramOK( Object o ) {
        return true;
    }

    /**
     * The argument must be a String[]; any other type fails the cast with ClassCastException here,
     * before startProcess and its catch block are reached.
     */
    public Object result( Object o ) throws Exception {
        String[] args = (String[]) o;
        return startProcess( args );
    }

    /**
     * Created once per instance and only ever appended to, so successive calls on the same
     * instance return the same Vector with earlier results still in it.
     */
    Vector vResult = new Vector();
    /**
     * Shared record handles. openFile assigns deliFile, extFile, nbrFile, nb3File, bmst2File,
     * bmoveFile, bill3File, cdit1File, payin1File, disFile, ridFile and ordFile, addNameIDOrd
     * assigns per1File and nam1File, and searchPage2 reassigns deliFile.
     */
    Mrecord per2File = null;
    Mrecord per1File = null;
    Mrecord nam1File = null;
    Mrecord ord1File = null;
    Mrecord ordFile = null;
    Mrecord ord3File = null;
    Mrecord extFile = null;
    Mrecord bmst2File = null;
    Mrecord bmoveFile = null;
    Mrecord bill3File = null;
    Mrecord cdit1File = null;
    Mrecord payin1File = null;
    Mrecord disFile = null;
    Mrecord ridFile = null;
    Mrecord nbrFile = null;
    Mrecord nb3File = null;
    Mrecord deliFile = null;
    /**
     * Holds rows of {nameID, second name field, firstName, lastName} that addNameIDOrd appends and
     * findOrdmast reads in order; it is never cleared.
     */
    Vector vNameIDOrd = new Vector();
    Mrecord mstFile = null;

    /**
     * Dispatches on sData[0] and returns the mode's Vector, or null for an unknown mode or any
     * exception. Example: {"2", tempPolicyNo} goes to searchPage2, and {"1", id, owner} goes to
     * searchPage1.
     */
    public Object startProcess( String[] sData )
    {
        // Reset on every call so that a range left by an earlier searchPage call does not filter
        // the rows of searchPage1, which never sets these values.
        beginDates = 0;
        endDates = 0;
        try
        {
            // Only the first character is tested, so any sData[0] starting with 5 or 6 takes this
            // branch. That mode reads sData[1] to sData[5], and a shorter array throws an index
            // exception that the catch below turns into null.
            if ( sData[0].charAt(0) == '5' || sData[0].charAt(0) == '6' ){
                return searchPage( sData[1], sData[2], sData[3], sData[4], sData[5] );
            }
            else if ( sData[0].charAt(0) == '1' ){
                return searchPage1( sData[1], sData[2] );
            }
            else if ( sData[0].charAt(0) == '2' ){
                return searchPage2( sData[1] );
            }
            else if ( sData[0].charAt(0) == '3' ){
                return searchPage3( sData[1] );
            }
            else{
                return null;
            }
        }
        catch ( Exception e )
        {
            // Exceptions from any mode end here, so the caller gets null rather than a partial
            // Vector, even though vResult may already hold rows added before the failure.
            System.out.println( "err.. " + e.getMessage() );
            return null;
        }
    }

    /**
     * List search with an issueDate range. It derives the bounds, opens the shared files, routes
     * to one finder and returns vResult holding one String[20] row per accepted application.
     */
    public Object searchPage( String idNoInsured, String owner, 
            String beginDate, String endDate, String status ) throws Exception
    {
        System.out.println( idNoInsured + " " + owner + " " + beginDate + " " + endDate + " " + status );
        
        // Dates are split on "/" and the two parts are used in reverse order. An input "MM/YYYY"
        // becomes the int YYYYMM01 for the start and YYYYMM31 for the end.
        String[] begin = beginDate.split( "/" );
        String[] end = endDate.split( "/" );
        
        // The fixed day suffixes 01 and 31 make the range cover whole months. A non-numeric part
        // throws NumberFormatException before any file is opened.
        beginDates = Integer.parseInt( begin[1] + begin[0] + "01" );
        endDates = Integer.parseInt( end[1] + end[0] + "31" );
        
        System.out.println( "idNoInsured.length() " + idNoInsured.length() + " |  = "  + idNoInsured );
        System.out.println( "ownerSalesID.length() " + owner.length() + " |  = "  + owner );
        // Must run before any finder, because addToTempFile reads deliFile, ordFile, disFile and
        // the premium and date handles that openFile assigns.
        openFile();
        // A non-blank insured ID always wins. Otherwise the trimmed owner is routed by shape:
        // "123" or "01234" go to findByBranch, "12345" goes to findBySMECode, and anything else,
        // including blank, is searched as a salesID.
        if ( idNoInsured.trim().length() != 0 ){
            findNbapp( idNoInsured, owner );
        }
        else{
            if ( owner.trim().length() == 3 
                    || ( owner.trim().length() == 5 && owner.trim().charAt(0) == '0') ){
                findByBranch( owner );
            }
            else if ( owner.trim().length() == 5 ){
                findBySMECode( owner );
            }
            else {
                findNbapp( owner );
            }
        }
        // Releases only the handles opened by openFile; each finder closes the record files it
        // opened itself.
        closeFile();
        return vResult;
    }
    
    /**
     * Same routing as searchPage but without a date range. beginDates stays 0 from startProcess,
     * so no row is dropped for its issueDate.
     */
    public Object searchPage1( String idNoInsured, String owner ) throws Exception
    {
        System.out.println( "idNoInsured.length() " + idNoInsured.length() + " |  = "  + idNoInsured );
        System.out.println( "ownerSalesID.length() " + owner.length() + " |  = "  + owner );
        openFile();
        if ( idNoInsured.trim().length() != 0 ){
            findNbapp( idNoInsured, owner );
        }
        else{
            if ( owner.trim().length() == 3 
                    || ( owner.trim().length() == 5 && owner.trim().charAt(0) == '0') ){
                findByBranch( owner );
            }
            else if ( owner.trim().length() == 5 ){
                findBySMECode( owner );
            }
            else {
                findNbapp( owner );
            }
        }
        closeFile();
        return vResult;
    }
    
    /**
     * Builds a flat detail list for one tempPolicyNo, with values at fixed positions from policyNo
     * at index 0 to the pay account at index 32. That gives 33 entries when vResult starts empty,
     * and no entries are added when nbappFile has no match.
     */
    public Object searchPage2( String tempPolicyNo ) throws Exception
    {
        Mrecord nbappFile = CFile.opens( "" );
        Mrecord paycFile = CFile.opens( "" );
        // The early return closes the only two files opened so far.
        if ( !nbappFile.equal( tempPolicyNo ) ) {
            nbappFile.close();
            paycFile.close();
            return vResult;
        }
        Mrecord nbinsuredFile = CFile.opens( "" );
        // These file names embed a value read from the nbapp record, so the nbappFile lookup above
        // must succeed before they are opened.
        Mrecord applnFile = CFile.opens( "appln" + nbappFile.get( "" ) + "@cunderwrite" );
        Mrecord oldFile = CFile.opens( "name" + nbappFile.get( "" ) + "@cunderwrite" );
        Mrecord bmovFile = CFile.opens( "" );
        Mrecord adrFile = CFile.opens( "" );
        Mrecord telFile = CFile.opens( "" );
        CFile.opens( "" ).close();
        Mrecord accountFile = CFile.opens( "" );
        Mrecord creditFile = CFile.opens( "" );
        Mrecord btpermFile = CFile.opens( "" );
        Mrecord btspecFile = CFile.opens( "" );
        // Overwrites the shared deliFile field with a new handle, which is closed at the end of
        // this method.
        deliFile = CFile.opens( "" );
        
        // On a missed lookup the record is passed to BF.initRecord before its fields are read into
        // the result below.
        if ( !nbinsuredFile.equal( tempPolicyNo ) ) BF.initRecord( nbinsuredFile );
        if ( !applnFile.equal( nbappFile.get( "applicationNo" ) ) ) BF.initRecord( applnFile );
        // The bank move record is keyed by the "025" prefix followed by the tempPolicyNo, the same
        // key form that findApproveDateSubmitDatePayBy uses.
        if ( !bmovFile.equal( "025" + tempPolicyNo ) ) BF.initRecord( bmovFile );
        if ( !deliFile.equal( nbappFile.get( "" ) + nbappFile.get( "applicationNo" ) ) ) BF.initRecord( deliFile );
        System.out.println( "TEST 555 receiveDate = " + deliFile.get( "receiveDate" ) );
        if ( !adrFile.equal( tempPolicyNo + "" + "1" ) ) BF.initRecord( adrFile );
        // PolicyNo
        vResult.add( nbappFile.get( "policyNo" ) );
        // Bank Package
        vResult.add( nbappFile.get( "planCode" ) );
        // approvedDate
        vResult.add( bmovFile.get( "signDate" ) );
        // receiveDate
        vResult.add( deliFile.get( "receiveDate" ) );
        // effectiveDate
        vResult.add( nbappFile.get( "effectiveDate" ) );
        // pay
        vResult.add( nbappFile.get( "totalPremium" ) );
        // submitDate
        System.out.println( "submitApp --> " + bmovFile.get( "submitApp" ) );
        // The submit date comes from one of two bmovFile fields, chosen by whether M.itis accepts
        // the first one with '0'.
        if ( M.itis( bmovFile.get( "" ), '0' ) ){
            vResult.add( bmovFile.get( "" ) );
        }
            else{
            vResult.add( bmovFile.get( "submitApp" ) );
        }
        // payDate
        PlanType.isBankMRTA( nbappFile.get( "planCode" ) );
        // plan supplies the premium term. The protect period added after insureYear joins the
        // M.addnum result for the first four characters of effectiveDate with the rest of that
        // string.
        TLPlan plan = PlanSpec.getPlan( nbappFile.get( "planCode" ) );
        String payDate = nbappFile.get( "payDate" );
            vResult.add( payDate );
        // Status
        vResult.add( applnFile.get( "status" ) );
        // premium term
        vResult.add( plan.pPayYear() );
        // protect term
        vResult.add( applnFile.get( "insureYear" ) );
        // protect period
        vResult.add( M.addnum( nbappFile.get( "effectiveDate" ).substring( 0, 4 ), 
                applnFile.get( "insureYear" ) ) + nbappFile.get( "effectiveDate" ).substring( 4 ) );
        // insureName
        vResult.add( getPreName ( nbinsuredFile.get( "" ) ) );
        vResult.add( nbinsuredFile.get( "firstName" ) );
        vResult.add( nbinsuredFile.get( "lastName" ) );
        // formerName
        String oldLastName = "";
        // Seeks with equalLess on the applicationNo followed by "99", then walks backward with
        // previous() while the record still belongs to this application.
        boolean flag = oldFile.equalLess( nbappFile.get( "applicationNo" ) + "99" );
        while (flag && oldFile.get( "applicationNo" ).
                compareTo( nbappFile.get( "applicationNo" ) ) == 0) {
            // The first name record whose lastName differs from the current insured's lastName is
            // reported as the former name. If every entry matches or none exists, the slot stays
            // blank.
            if ( oldFile.get( "lastName" ).compareTo( nbinsuredFile.get( "lastName" ) ) != 0) {
                oldLastName = oldFile.get( "lastName" );
                break;
            }
            flag = oldFile.previous();
        }
        vResult.add( oldLastName );
        // idNoInsured
        vResult.add( nbinsuredFile.get( "" ) );
        // birthDay
        vResult.add( nbinsuredFile.get( "birthDate" ) );
        // age
        vResult.add( DateInfo.calyymmdd( nbinsuredFile.get( "birthDate" ) ,DateInfo.sysDate() ).substring(0, 2) );
        // height
        vResult.add( "" );
        // weight
        vResult.add( "" );
        // cardType
        vResult.add( StatusInfo.cardStatus( nbappFile.get( "cardType" ) ) );
        // idNoReceipt
        vResult.add( nbinsuredFile.get( "" ) );
        // Returns two address lines that fill the next two result slots in order.
        String[] ssAdr = AddressFnc.format2LineAddress( adrFile.get( "address" ), adrFile.get( "tumbon" ) , adrFile.get( "zipCode" ) );
        // address
        vResult.add( ssAdr[0] );
        // address1
        vResult.add( ssAdr[1] );
        // phoneHome
        String home = "";
        String mobile = "";
        // Starts at the composite key of tempPolicyNo plus the sequence "1". The loop keeps
        // reading only while tempPolicyNo, addressType and sequence all still match, so a single
        // address's phones are gathered.
        boolean ok = telFile.equalGreat(tempPolicyNo + "" + "1");
        while ( ok && telFile.get( "tempPolicyNo" ).compareTo( tempPolicyNo ) == 0 
                && telFile.get( "addressType" ).compareTo( "" ) == 0 && telFile.get( "sequence" ).compareTo( "1" ) == 0 ) {
            // Mobile
            if ( telFile.get( "phoneType" ).compareTo( "" ) == 0 ) {
                // Each number is followed by two spaces, so several phones of one type end up in
                // one slot.
                mobile += telFile.get( "phoneNo" )+ "  ";
            }
            // Home
                if ( telFile.get( "phoneType" ).compareTo( "" ) == 0 ) {
                    home += telFile.get( "phoneNo" );
                    if ( telFile.get( "extension" ).trim().length() != 0 ) {
                        // An extension is appended after a text marker returned by M.stou,
                        // directly behind the home number it belongs to.
                        home += M.stou( "" ) + telFile.get( "extension" );
                    }
                    home += "  ";
                }
            // Advances the phone cursor; the loop ends when no record is left or when the next
            // record belongs to another key.
            ok = telFile.next();
        }
        vResult.add( home );
        
        //mobile 
        vResult.add(mobile);
             
        // paymentstatus, status, amountStatus, accountNo
        if(paycFile.equalLess( nbappFile.get( "policyNo" ) + "99" ) && 
             nbappFile.get( "policyNo" ).compareTo( paycFile.get( "policyNo" ) ) == 0 )
        {
            // paymentstatus 
            vResult.add( paycFile.get( "payDate" ) );
            // status
           vResult.add( getPayFlagDetail ( paycFile.get( "payFlag" ) ) ) ;
           // amountstatus
            vResult.add( paycFile.get( "amount" ) ) ;
            // accountNo
            String bankAcc = "";
            // Only payFlag "6" triggers an account lookup; every other flag leaves bankAcc blank.
            if ( paycFile.get( "payFlag" ).compareTo( "6" ) == 0 ) {
                // Seeks with equalLess on "0", the policyNo and "99999999", and accepts the record
                // only if its policyNo matches, so a neighbouring policy's account is never taken.
                if ( btpermFile.equalLess( "0" + nbappFile.get( "policyNo" ) + "99999999" ) && 
                     btpermFile.get( "policyNo" ).compareTo( nbappFile.get( "policyNo" ) ) == 0 ) {
                    bankAcc = btpermFile.get( "bankAccount" ).trim();
                }
                // btspecFile is consulted only when btpermFile yielded no account, or an account
                // that is blank after trimming.
                if ( bankAcc.length() == 0 ) {
                    if ( btspecFile.equalLess( "0" + nbappFile.get( "policyNo" ) + "99999999") && 
                         btspecFile.get( "policyNo" ).compareTo( nbappFile.get( "policyNo" ) ) == 0 ) {
                        bankAcc = btspecFile.get( "bankAccount" ).trim();
                    }
                }
            }
            vResult.add( bankAcc ) ;
        }
        else
        {
            // Placeholders keep the four payment slots filled when no payment record matches, so
            // every later entry stays at its fixed index.
            vResult.add( "" );
            vResult.add( "" );
            vResult.add( "0.00" );
            vResult.add( ""); 
        }
        //payby
        String payBy = "OTHER";
        // payBy starts as "OTHER" and acc stays blank unless one of the paybtRec lookups below
        // matches.
        String acc = "";
        
        // Opened here and closed at the end of this method, separately from the handles opened
        // above.
        Mrecord paybtRec = CFile.opens( "" );
        // The lookups run only when M.itis rejects the policyNo with '0'. The first matching
        // paybtRec key gives CREDIT with the creditNo, and the second gives ACCOUNT with the
        // accountNo.
        if ( !M.itis( nbappFile.get( "policyNo" ), '0' ) ) {
            if ( paybtRec.equal( nbappFile.get( "policyNo" ) + "" ) ) {
                payBy = "CREDIT";
                if ( creditFile.equal( nbappFile.get( "policyNo" ) ) ) {
                    acc = creditFile.get( "creditNo" );
                }
            }
            else if ( paybtRec.equal( nbappFile.get( "policyNo" ) + "" ) ) {
                payBy = "ACCOUNT";
                if ( accountFile.equal( nbappFile.get( "policyNo" ) ) ) {
                    acc = accountFile.get( "accountNo" );
                }
            }
        }
        vResult.add( payBy );
        vResult.add( acc );
                
        // Debug dump that casts each entry to String, so it relies on every slot added above
        // holding a String.
        for (int i = 0; i < vResult.size(); i++) {
           System.out.println( "vResult[" + i + "]\t = " + (String) vResult.elementAt( i ) );
        }
        // Closes every handle opened in this method, including the shared deliFile field
        // reassigned earlier.
        nbappFile.close();
        paycFile.close();
        nbinsuredFile.close();
        applnFile.close();
        oldFile.close();
        bmovFile.close();
        adrFile.close();
        telFile.close();
        accountFile.close();
        creditFile.close();
        btpermFile.close();
        btspecFile.close();
        deliFile.close();
        paybtRec.close();
        
        return vResult;
    }
    
    /**
     * Builds the job history of one application as String[5] rows in a new Vector, without
     * touching vResult. An unknown tempPolicyNo returns an empty Vector.
     */
    public Object searchPage3( String tempPolicyNo ) throws Exception
    {
        Vector vJob = new Vector();
        Mrecord nbappFile = CFile.opens( "" );
        String bookno = "-";
        String bookdate = "-";
        if (nbappFile.equal( tempPolicyNo ) )
        {
            // The job file name embeds an nbapp field, so it is opened only after the nbapp lookup
            // succeeds.
            Mrecord jobFile = CFile.opens( "job" + nbappFile.get( "" ) + "@cunderwrite" );
            // Iterates the job records of this applicationNo, starting at equalGreat and stopping
            // at the first record for another application.
            for (boolean ok = jobFile.equalGreat( nbappFile.get( "applicationNo" ) ); 
                ok && jobFile.get( "applicationNo" ).compareTo( nbappFile.get( "applicationNo" ) ) == 0 ; ok = jobFile.next() ){
                if( jobFile.get( "processNo" ).compareTo( "" ) != 0 )  {
                // Process "10" records also set the book number and date; if several exist, the
                // last one read wins.
                if ( jobFile.get( "processNo" ).compareTo( "10" ) == 0){
                    bookno = jobFile.get ("remark");
                    bookdate = jobFile.get ("sendDate");
                }    
                // Each row holds the process description, sendDate, psReceiveDate, returnDate and
                // remark.
                vJob.addElement( new String [] { UNW.processDesc( jobFile.get( "processNo" ) ), jobFile.get( "sendDate" ), 
                    jobFile.get( "psReceiveDate" ), jobFile.get( "returnDate" ), jobFile.get( "remark" ) });
                }
            }
            // A trailing "bookNo" row is always added for a found application, with bookdate at
            // index 1 and bookno at index 4, both "-" when no process "10" record exists.
            vJob.addElement( new String [] { "bookNo", bookdate, "", "", bookno });
            jobFile.close();
        }
        nbappFile.close();
        
        // Debug dump of each job row, with one line per field.
        for (int i = 0; i < vJob.size(); i++) {
            String[] ss = (String[]) vJob.elementAt( i );
            System.out.println( "vJob.elementAt(" + i + ") " );
            System.out.println( "" + ss[0] );
            System.out.println( "" + ss[1] );
            System.out.println( "" + ss[2] );
            System.out.println( "" + ss[3] );
            System.out.println( "" + ss[4] );
        }
        
        return vJob;
    }

    /**
     * Prints every field of a record as a name/value pair by reading the field names from its
     * layout.
     */
    private void printRecord( Record rc )
    {
        String[] fld = rc.layout().fieldName();
        for (int i = 0; i < fld.length; i++) {
            System.out.println( fld[i] + " " + rc.get( fld[i] ) + " " );
        }
        System.out.println();
    }

    /**
     * Walks the whole file from first() and prints a copy of each record through printRecord.
     */
    private void printFile( Mrecord fName )
    {
        boolean ok = fName.first();
        while (ok) {
            printRecord( fName.copy() );
            ok = fName.next();
        }
    }
  
    /**
     * Opens the handles that the list searches share, in this order, and selects the key index
     * that later lookups use. A failing start throws an Exception naming the file and its
     * lastError, and that exception reaches startProcess.
     */
    private void openFile() throws Exception
    {
        deliFile = CFile.opens( "" );
        extFile = CFile.opens( "" );
        nbrFile = CFile.opens( "" );
        nb3File = CFile.opens( "" );
        // start(3) switches nb3File to the key that findOrdmast's nb3File.equal(policyNo) lookups
        // expect.
        if ( !nb3File.start( 3 ) ) {
            throw new Exception( "cann't start policyNo key in " + nb3File.name() + " error="
                    + nb3File.lastError() );
        }
        bmst2File = CFile.opens( "" );
        if ( !bmst2File.start( 2 ) ) {
            throw new Exception( "cann't start policyNo key in " + bmst2File.name() + " error="
                    + bmst2File.lastError() );
        }
        bmoveFile = CFile.opens( "" );
        bill3File = CFile.opens( "" );
        if ( !bill3File.start( 3 ) ) {
            throw new Exception( "cann't start tempPolicyNo key in " + bill3File.name() + " error="
                    + bill3File.lastError() );
        }
        cdit1File = CFile.opens( "" );
        if ( !cdit1File.start( 1 ) ) {
            throw new Exception( "cann't start tempPolicyNo key in " + cdit1File.name() + " error="
                    + cdit1File.lastError() );
        }
        payin1File = CFile.opens( "" );
        if ( !payin1File.start( 1 ) ) {
            throw new Exception( "cann't start tempPolicyNo key in " + payin1File.name() + " error="
                    + payin1File.lastError() );
        }
        disFile = CFile.opens( "" );
        ridFile = CFile.opens( "" );
        ordFile = CFile.opens( "" );
    }

    /**
     * Closes the same twelve handles that openFile assigned, so it must run only after a complete
     * openFile.
     */
    private void closeFile()
    {
        deliFile.close();
        extFile.close();
        nbrFile.close();
        nb3File.close();
        bmst2File.close();
        bmoveFile.close();
        bill3File.close();
        cdit1File.close();
        payin1File.close();
        disFile.close();
        ridFile.close();
        ordFile.close();
    }

    /**
     * Maps an insured ID through per1File (referenceID) to a personID, then copies every nam1File
     * name row for that person into vNameIDOrd.
     */
    private void addNameIDOrd( String idNoInsured ) throws Exception
    {
        per1File = CFile.opens( "" );
        if ( !per1File.start( 1 ) ) {
            throw new Exception( "cann't start referenceID key in " + per1File.name() + " error="
                    + per1File.lastError() );
        }
        // With no person for the ID, it returns without opening nam1File, and vNameIDOrd is left
        // unchanged.
        if ( !per1File.equal( idNoInsured ) ) return ;
        nam1File = CFile.opens( "" );
        if ( !nam1File.start( 1 ) ) {
            throw new Exception( "cann't start personID key in " + nam1File.name() + " error="
                    + nam1File.lastError() );
        }
        boolean ok = nam1File.equal( per1File.get( "personID" ) );
        // The cursor starts at the exact personID and collects rows until the personID changes.
        while ( ok && nam1File.get( "personID" ).compareTo( per1File.get( "personID" ) ) == 0 ) {
            // nameID, salutation , firstName , lastName
            vNameIDOrd.addElement( new String [] { nam1File.get( "nameID" ), nam1File.get( "" ), 
                    nam1File.get( "firstName" ), nam1File.get( "lastName" )} );
            ok = nam1File.next(); 
        }        
    }

    /**
     * Finds applications by insured ID. For each nbinsured2 record with that ID, it checks the
     * nbapp record, the "805" case-owner branch, an optional salesID filter and the appln status
     * record, and then adds a row.
     */
    private void findNbapp( String idNoInsured, String ownerSalesID ) throws Exception
    {
        Mrecord nbinsured2File = CFile.opens( "" );
        Mrecord nbappFile = CFile.opens( "" );
        Mrecord applnFile = null;
        String yymm = "";
        // tempPolicyNo, salutation , firstName , lastName
        String [] nameArr = { "", "", "", "" };
        if ( !nbinsured2File.start( 2 ) ) {
            throw new Exception( "cann't start 2 key in " + nbinsured2File.name() + " error="
                    + nbinsured2File.lastError() );
        }
        boolean ok = nbinsured2File.equal( idNoInsured );
        // nbinsured2File's key 2 is the ID, so the loop reads matching records in sequence and
        // stops at the first non-matching one.
        while ( ok && nbinsured2File.get( "" ).compareTo( idNoInsured ) == 0 ) {
            System.out.println( "TEST..1" );
            if ( nbappFile.equal( nbinsured2File.get( "tempPolicyNo" ) ) ) {
                System.out.println( "TEST..2" );
                if ( nbappFile.get( "caseOwnerBranch" ).compareTo( "805" ) == 0 ) {
                    System.out.println( "TEST..3 ownerSalesID = " + ownerSalesID );
                    System.out.println( "TEST..3 salesID = " + nbappFile.get( "salesID" ) );
                    // A non-blank owner filters by salesID. The skip advances the cursor itself
                    // before continue, because continue bypasses the next() at the bottom of the
                    // loop.
                    if ( ownerSalesID.trim().length() != 0 ) {
                        if ( nbappFile.get( "salesID" ).compareTo( ownerSalesID ) != 0 ) {
                            ok = nbinsured2File.next();
                            continue;
                        }
                    }
                    System.out.println( "TEST..4" );
                    System.out.println( "TEST..5" );
                    // The appln file is per yymm value. It is reopened only when that value
                    // changes between records and the previous one is closed first, so a run of
                    // records with the same value shares one open file.
                    if ( yymm.compareTo( nbappFile.get( "" ) ) != 0 ) {
                        if ( applnFile != null ) {
                            applnFile.close();
                        }
                        yymm = nbappFile.get( "" );
                        applnFile = CFile.opens( "appln" + yymm + "@cunderwrite" );
                    }
                    System.out.println( "TEST..6" );
                    if ( applnFile.equal( nbappFile.get( "applicationNo" ) ) ) {
                        System.out.println( "TEST..7" );
                        // nameArr is reused for every row. This is safe because addToTempFile
                        // copies its elements into a new String[] instead of keeping the array.
                        nameArr[1] = nbinsured2File.get( "" );
                        nameArr[2] = nbinsured2File.get( "firstName" );
                        nameArr[3] = nbinsured2File.get( "lastName" );
                        // typeR 2 makes addToTempFile take the premiums from nbrFile by
                        // tempPolicyNo; the dueDate argument only appears in its log line.
                        addToTempFile( nbappFile.copy(), nameArr, idNoInsured, applnFile.get( "status" ), 2 ,"77777777",nbappFile.copy());
                        System.out.println( "TEST..8" );
                    }
                }
            }
            ok = nbinsured2File.next(); 
        }
        nbinsured2File.close();
        nbappFile.close();
        if ( applnFile != null ) {
            applnFile.close();
        }
    }

    /**
     * Finds applications by salesID through nbapp key 2, keeping only "805" case-owner records
     * that have an insured record and an appln status record.
     */
    private void findNbapp( String ownerSalesID ) throws Exception
    {
        Mrecord nbappFile = CFile.opens( "" );
        Mrecord nbinsured2File = CFile.opens( "" );
        Mrecord applnFile = null;
        String yymm = "";
        // tempPolicyNo, salutation , firstName , lastName
        String [] nameArr = { "", "", "", "" };
        if ( !nbappFile.start( 2 ) ) {
            throw new Exception( "cann't start 2 key in " + nbappFile.name() + " error="
                    + nbappFile.lastError() );
        }
        // equalGreat plus the salesID check in the loop stops the scan at the first record of
        // another salesID.
        boolean ok = nbappFile.equalGreat( ownerSalesID );
        while ( ok && nbappFile.get( "salesID" ).compareTo( ownerSalesID ) == 0 ) {
            if ( nbappFile.get( "caseOwnerBranch" ).compareTo( "805" ) == 0 ) {
                // ok is reused for the insured lookup, but the nbappFile.next() at the bottom
                // always reassigns it, so a missing insured record skips only this application.
                ok = nbinsured2File.equal( nbappFile.get( "tempPolicyNo" ) );
                if ( ok ) {
                    // Both branches add the same kind of row (typeR 2); the insured's ID from
                    // nbinsured2File becomes the row's idNo.
                    if ( ownerSalesID.trim().length() == 0 ) {
                        if ( yymm.compareTo( nbappFile.get( "" ) ) != 0 ) {
                            if ( applnFile != null ) {
                                applnFile.close();
                            }
                            yymm = nbappFile.get( "" );
                            applnFile = CFile.opens( "appln" + yymm + "@cunderwrite" );
                        }
                        if ( applnFile.equal( nbappFile.get( "applicationNo" ) ) ) {
                            nameArr[1] = nbinsured2File.get( "" );
                            nameArr[2] = nbinsured2File.get( "firstName" );
                            nameArr[3] = nbinsured2File.get( "lastName" );
                            addToTempFile( nbappFile.copy(), nameArr, nbinsured2File.get( "" ), applnFile
                                    .get( "status" ), 2, "66666666" ,nbappFile.copy());
                        }
                    }
                    else if ( nbappFile.get( "salesID" ).compareTo( ownerSalesID ) == 0 ) {
                        if ( yymm.compareTo( nbappFile.get( "" ) ) != 0 ) {
                            if ( applnFile != null ) {
                                applnFile.close();
                            }
                            yymm = nbappFile.get( "" );
                            applnFile = CFile.opens( "appln" + yymm + "@cunderwrite" );
                        }
                        if ( applnFile.equal( nbappFile.get( "applicationNo" ) ) ) {
                            nameArr[1] = nbinsured2File.get( "" );
                            nameArr[2] = nbinsured2File.get( "firstName" );
                            nameArr[3] = nbinsured2File.get( "lastName" );
                            addToTempFile( nbappFile.copy(), nameArr, nbinsured2File.get( "" ), applnFile
                                    .get( "status" ), 2 ,"66666666",nbappFile.copy());
                        }
                    }
                }
            }
            ok = nbappFile.next();
        }
        nbappFile.close();
        nbinsured2File.close();
        if ( applnFile != null ) {
            applnFile.close();
        }
    }

    /**
     * Finds policies by insured ID: it collects the insured's name IDs, then adds one typeR 1 row
     * per ord1File policy in branch "805" for each name, optionally filtered by salesID.
     */
    private void findOrdmast( String idNoInsured, String ownerSalesID ) throws Exception
    {
        addNameIDOrd( idNoInsured );
        Mrecord ord1File = CFile.opens( "" );
        if ( !ord1File.start( 1 ) ) {
            throw new Exception( "cann't start 1 key in " + ord1File.name() + " error="
                    + ord1File.lastError() );
        }
        for (int i = 0; i < vNameIDOrd.size(); i++) {
            String[] nameArr = (String[]) vNameIDOrd.elementAt( i );
            // The ord1File cursor is placed on each nameID in turn and read until the nameID
            // changes.
            boolean ckOrd = ord1File.equal( nameArr[0] );
            while ( ckOrd && ord1File.get( "nameID" ).compareTo( nameArr[0] ) == 0 ) {
                if ( ord1File.get( "branch" ).compareTo( "805" ) == 0 ) {
                    if ( ownerSalesID.trim().length() != 0 ) {
                        if ( ord1File.get( "salesID" ).compareTo( ownerSalesID ) != 0 ) {
                            ckOrd = ord1File.next();
                            continue;
                        }
                    }
                    // nb3File comes from openFile, and a missing policy passes it to
                    // BF.initRecord, so this method depends on openFile having run.
                    if ( !nb3File.equal( ord1File.get( "policyNo" ) ) ) BF.initRecord( nb3File );
                    // typeR 1 makes addToTempFile take the premiums from ridFile and extFile by
                    // policyNo; the nb3File copy is used as rNb for the delivery lookup and the NB
                    // application number.
                    addToTempFile( ord1File.copy(), nameArr, idNoInsured, "", 1 ,ord1File.get( "" ),nb3File.copy());
                }
                ckOrd = ord1File.next();
            }
        }
    }

    /**
     * Scans ord3File key 3 by salesID within branch "805", looks up the name and person records,
     * and adds typeR 1 rows carrying the person's referenceID.
     */
    private void findOrdmast( String ownerSalesID ) throws Exception
    {
        Mrecord ord3File = CFile.opens( "" );
        Mrecord namFile = CFile.opens( "" );
        Mrecord perFile = CFile.opens( "" );
        if ( !ord3File.start( 3 ) ) {
            throw new Exception( "cann't start 3 key in " + ord1File.name() + " error="
                    + ord1File.lastError() );
        }
        // nameID, salutation , firstName , lastName
        String [] nameArr = { "", "", "", "" };
        boolean ckOrd = ord3File.equalGreat( ownerSalesID );
        while ( ckOrd && ord3File.get( "salesID" ).compareTo( ownerSalesID ) == 0 ) {
            if ( ord3File.get( "branch" ).compareTo( "805" ) == 0 ) {
                if ( ord3File.get( "salesID" ).compareTo( ownerSalesID ) == 0 ) {
                    if ( namFile.equal( ord3File.get( "nameID" ) ) ) {
                        return;
                    }
                    if ( perFile.equal( namFile.get( "personID" ) ) ) {
                        return;
                    }
                    // nameArr[0] carries the nameID here, unlike the nbapp finders, which leave
                    // index 0 unset.
                    nameArr[0] = namFile.get( "nameID" );
                    nameArr[1] = namFile.get( "" );
                    nameArr[2] = namFile.get( "firstName" );
                    nameArr[3] = namFile.get( "lastName" );
                    if ( !nb3File.equal( ord3File.get( "policyNo" ) ) ) BF.initRecord( nb3File );
                    addToTempFile( ord3File.copy(), nameArr, perFile.get( "referenceID" ), "", 1 ,ord3File.get( "" ), nb3File.copy());
                }
            }
            ckOrd = ord3File.next();
        }
    }
    
    /**
     * Scans every "805" case-owner application through nbapp key 4. A row is added only when the
     * seller's parentStrID places the application under the requested branch and the bank move
     * record passes its check.
     */
    private void findByBranch( String ownerBranch ) throws Exception
    {
        System.out.println( "findByBranch .. " + ownerBranch );
        Mrecord nbappFile = CFile.opens( "" );
        Mrecord nbinsured2File = CFile.opens( "" );
        Mrecord disFile = CFile.opens( "" );
        Mrecord movFile = CFile.opens( "" );
        Mrecord applnFile = null;
        String yymm = "";
        // tempPolicyNo, salutation , firstName , lastName
        String [] nameArr = { "", "", "", "" };
        if ( !nbappFile.start( 4 ) ) {
            throw new Exception( "cann't start 2 key in " + nbappFile.name() + " error="
                    + nbappFile.lastError() );
        }
        // Key 4 starts at "805", and the loop stops at the first record whose caseOwnerBranch
        // differs.
        boolean ok = nbappFile.equalGreat( "805" );
        while ( ok && nbappFile.get( "caseOwnerBranch" ).compareTo( "805" ) == 0 ) {
            if ( nbinsured2File.equal( nbappFile.get( "tempPolicyNo" ) ) ) {
                if ( disFile.equal( nbappFile.get( "salesID" ) ) ) {
                    if ( disFile.get( "parentStrID" ).trim().length() == 10 ) {
                        if ( disFile.get( "parentStrID" ).charAt( 0 ) == 'B' ) {
                            // Compares the owner code with the characters that end just before the
                            // last character of parentStrID. For parentStrID "B123456789", owner
                            // "678" matches substring(6,9), and a five-character owner is compared
                            // with substring(4,9).
                            if ( ownerBranch.trim().compareTo( disFile.get( "parentStrID" ).substring( 9 - ownerBranch.trim().length(), 9 ) ) == 0 ) {
                                // The move record key is characters 1 to 3 of parentStrID followed
                                // by the tempPolicyNo; in the example above that prefix is "123".
                                if ( movFile.equal( disFile.get( "parentStrID" ).substring( 1, 4 ) + nbappFile.get( "tempPolicyNo" ) ) ) {
                                    if ( movFile.get( "" ).trim().length() == 0 ) {
                                        if ( yymm.compareTo( nbappFile.get( "" ) ) != 0 ) {
                                            if ( applnFile != null ) {
                                                applnFile.close();
                                            }
                                            yymm = nbappFile.get( "" );
                                            applnFile = CFile.opens( "appln" + yymm + "@cunderwrite" );
                                        }
                                        if ( applnFile.equal( nbappFile.get( "applicationNo" ) ) ) {
                                            nameArr[1] = nbinsured2File.get( "" );
                                            nameArr[2] = nbinsured2File.get( "firstName" );
                                            nameArr[3] = nbinsured2File.get( "lastName" );
                                            // Uses the same per-yymm appln caching as the other
                                            // finders, and adds a typeR 2 row.
                                            addToTempFile( nbappFile.copy(), nameArr, nbinsured2File.get( "" ), applnFile.get( "status" ), 2 ,"99999999",nbappFile.copy());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            ok = nbappFile.next();
        }
        nbappFile.close();
        nbinsured2File.close();
        disFile.close();
        movFile.close();
        if ( applnFile != null ) {
            applnFile.close();
        }
    }
    
    /**
     * Finds applications through movFile key 9, which is read as the "025" bank code followed by
     * the SME code. Each match is checked for an "805" nbapp record, an insured record and an
     * appln status record before a typeR 2 row is added.
     */
    private void findBySMECode( String ownerSMECode ) throws Exception
    {
        Mrecord movFile = CFile.opens( "" );
        // start(9) must succeed before the equal() below, because the lookup key's meaning depends
        // on the selected key index.
        if ( !movFile.start( 9 ) ) {
            throw new Exception( "cann't start 9 key in " + movFile.name() + " error="
                    + movFile.lastError() );
        }
        Mrecord nbappFile = CFile.opens( "" );
        Mrecord nbinsured2File = CFile.opens( "" );
        Mrecord applnFile = null;
        String yymm = "";
        String[] nameArr = { "", "", "", "" };
        
        System.out.println( "ownerSMECode.. = " + ownerSMECode );
        boolean ok = movFile.equal( "025" + ownerSMECode );
        // Stops as soon as either the bankCode or the SME field no longer matches, so only this
        // code's moves are read.
        while (ok && movFile.get( "bankCode" ).compareTo( "025" ) == 0 && movFile.get( "" ).compareTo( ownerSMECode ) == 0) {
            if ( nbappFile.equal( movFile.get( "tempPolicyNo" ) ) ) {
                if ( nbappFile.get( "caseOwnerBranch" ).compareTo( "805" ) == 0 ) {
                    if ( nbinsured2File.equal( nbappFile.get( "tempPolicyNo" ) ) ) {
                        if ( yymm.compareTo( nbappFile.get( "" ) ) != 0 ) {
                            if ( applnFile != null ) {
                                applnFile.close();
                            }
                            yymm = nbappFile.get( "" );
                            applnFile = CFile.opens( "appln" + yymm + "@cunderwrite" );
                        }
                        if ( applnFile.equal( nbappFile.get( "applicationNo" ) ) ) {
                            nameArr[1] = nbinsured2File.get( "" );
                            nameArr[2] = nbinsured2File.get( "firstName" );
                            nameArr[3] = nbinsured2File.get( "lastName" );
                            addToTempFile( nbappFile.copy(), nameArr, nbinsured2File.get( "" ), applnFile.get( "status" ), 2 ,"88888888",nbappFile.copy());
                        }
                    }
                }
            }
            ok = movFile.next();
        }
        movFile.close();
        nbappFile.close();
        nbinsured2File.close();
        if ( applnFile != null ) {
            applnFile.close();
        }
    }
    
    /**
     * Builds one String[20] row and appends it to vResult. The approval, submit and return dates
     * come from the date helper, the delivery date from deliFile, the due-date status from
     * ordFile, and the seller names from disFile. Rows that fail the date range or lack a temp
     * number are silently dropped.
     */
    private void addToTempFile( Record r, String[] nameArr, String idNo, String status, int typeR, String dueDate,Record rNb )
    {
        System.out.println( "addToTempFile policyNo = " + r.get( "policyNo" ) + " planCode = "+ r.get("planCode") + "" +  dueDate );
        String riderPremium = "0";
        String[] ss = null;
        
        // Records whose policyNo is blank, or accepted by M.itis with '0', are resolved by
        // tempPolicyNo; all others go through the policyNo and planCode lookup.
        if ( M.itis( r.get( "policyNo" ), '0' ) || r.get( "policyNo" ).trim().length() == 0 ) {
            ss = findApproveDateSubmitDatePayBy( r.get( "tempPolicyNo" ) );
        }
        else {
            ss = findApproveDateSubmitDatePayBy( r.get( "policyNo" ),r.get( "planCode" ) );
        }
        // null means the issueDate fell outside the searchPage range, and a blank ss[0] means no
        // bank record was found; in both cases no row is added.
        if ( ss == null ) return;
        if ( ss[0].trim().length() == 0 ) {
            System.out.println( "not insert" );
            return;
        }
        // Uses the shared deliFile and ordFile from openFile, and a miss passes the record to
        // BF.initRecord before its fields are read.
        if ( !deliFile.equal( rNb.get( "" ) + rNb.get( "applicationNo" ) ) ) BF.initRecord( deliFile );
        if ( !ordFile.equal( r.get( "policyNo" ) ) ) BF.initRecord( ordFile );
        boolean isCL = PlanType.isBankMRTA( r.get( "planCode" ) );
        // Index 5 (status) is filled last, after the status fallback below. Indexes 8 and 9 stay
        // null if typeR is neither 1 nor 2.
        String[] sResult = new String[20];
        // TempPN
        sResult[0] = ss[0];
        // Packagename
        sResult[1] = BankAssure.chTHPlanName( utility.underwrite.BankAssure.BAY , r.get( "planCode" ) );
        // PayBy
        sResult[2] = isCL ? "" : "";
        // PN
        sResult[3] = r.get( "policyNo" ) ;
        // idNo
        sResult[4] = idNo;
        // nameInsured
        sResult[6] = nameArr[2];
        sResult[7] = nameArr[3];
        // protectLifePremium
        if ( typeR == 1 ){
            riderPremium = findRiderPremium( r.get( "policyNo" ) );
            sResult[8] = M.addnum( r.get( "lifePremium" ), riderPremium );
        // extraPremium
            sResult[9] = findExtraPremium( r.get( "policyNo" ) );
        }
        else if ( typeR == 2 ){ 
            String[] premium = findPremium( r.get( "tempPolicyNo" ) );
            sResult[8] = premium[0];
            sResult[9] = premium[1];
        }
        // approvedDate
        sResult[10] = ss[1];
        // receiveDate
        try{
         // Any exception from reading receiveDate is replaced by the text "NotFound" so the row is
         // still added.
         sResult[11] = deliFile.get( "receiveDate" );   
        }
        catch(Exception er){
         sResult[11] = "NotFound";   
        }
        // dueDate
        sResult[12] = ordFile.get( "policyStatus1" ).equals( "" ) ? "00000000" : ordFile.get( "" );
        // SMECode
        sResult[13] = r.get( "salesID" );
        // SMEFirstName , SMELastName
        if ( disFile.equal( r.get( "salesID" ) ) ){
            sResult[13] = disFile.get ( "employeeID" ).substring(2);
            sResult[14] = disFile.get( "firstName" );
            sResult[15] = disFile.get( "lastName" );
        }
        else{
            sResult[14] = "";
            sResult[15] = "";
        }
        //effectiveDate
        sResult[16] = r.get( "effectiveDate" );
        //submitDate
        sResult[17] = ss[2];
        // NB PN
        sResult[18] = rNb.get( "applicationNo" );
        //Return Date
        sResult[19] = ss[4];
        
        // The status passed in can be replaced in two steps by M.stou values, the first depending
        // on whether M.itis accepts the approval date with '0'; the result goes into index 5.
        if ( status.compareTo( "" ) == 0 ) {
            if ( !M.itis( ss[1], '0' ) ) {
                status = M.stou( "" );
            }
        }
        if ( status.compareTo( "" ) == 0 ) {
            status = M.stou( "" );
        }
        // Status
        sResult[5] = status;
        vResult.add( sResult );
    }

    /**
     * Runs every ridFile record for the policy through M.addnum, starting from "0". It reads the
     * shared ridFile cursor, so it needs openFile.
     */
    private String findRiderPremium( String policyNo )
    {
        String ridPremium = "0";
        boolean ok = ridFile.equalGreat( policyNo );
        while ( ok && ridFile.get( "policyNo" ).compareTo( policyNo ) == 0 ) {
            ridPremium = M.addnum( ridPremium, ridFile.get( "riderPremium" ) );
            ok = ridFile.next();
        }
        return ridPremium;
    }
    
    /**
     * Reads every nbrFile record for the temp policy, feeding premium into one running value and
     * both extraEM and extraEU into another. It returns {premium, extra}, which are "0" and "0"
     * when no record matches.
     */
    private String[] findPremium( String tempPolicyNo )
    {
        String extPremium = "0";
        String premium = "0";
        boolean ok = nbrFile.equalGreat ( tempPolicyNo ) ;
        while (ok && nbrFile.get( "tempPolicyNo" ).compareTo( tempPolicyNo ) == 0) {
            premium = M.addnum( premium, nbrFile.get( "premium" ) );
            extPremium = M.addnum( extPremium, nbrFile.get( "extraEM" ) );
            extPremium = M.addnum( extPremium, nbrFile.get( "extraEU" ) );
            ok = nbrFile.next();
        }
        return new String[] {premium,extPremium};
    }
    
    /**
     * Same walk as findRiderPremium over the shared extFile, combining the extraPremium fields of
     * the policy.
     */
    private String findExtraPremium( String policyNo )
    {
        String extPremium = "0";
        boolean ok = extFile.equalGreat( policyNo );
        while ( ok && extFile.get( "policyNo" ).compareTo( policyNo ) == 0 ) {
            extPremium = M.addnum( extPremium, extFile.get( "extraPremium" ) );
            ok = extFile.next();
        }
        return extPremium;
    }
    
    
    /**
     * Follows referenceID to personID, personID to nameID, and nameID to policyNo through three
     * nested cursors, and collects every policyNo reached.
     */
    private Vector findOLPolicyNoByIdNo( String idNoInsured ) throws Exception
    {
        Vector v = new Vector();
        boolean ok = per2File.equal( idNoInsured );
        while (ok && idNoInsured.compareTo( per2File.get( "referenceID" ) ) == 0)
        {
            ok = nam1File.equal( per2File.get( "personID" ) );
            while (ok && per2File.get( "personID" ).compareTo( nam1File.get( "personID" ) ) == 0) {
                ok = ord1File.equal( nam1File.get( "nameID" ) );
                while (ok && nam1File.get( "nameID" ).compareTo( ord1File.get( "nameID" ) ) == 0) {
                    v.addElement( ord1File.get( "policyNo" ) );
                    ok = ord1File.next();
                }
                ok = nam1File.next();
            }
            ok = per2File.next();
        }
        return v;
    }

    /**
     * Date lookup for an application without a policy number. It returns {tempPolicyNo, issueDate,
     * submit date, "", returnDate}, with the dates blank when no "025" move record exists.
     */
    private String[] findApproveDateSubmitDatePayBy( String tempPolicyNo )
    {
        String[] ss = { "", "", "", "", "" };
        // TempPN
        ss[0] = tempPolicyNo;
        if ( bmoveFile.equal( "025" + tempPolicyNo ) ){
            // approvedDate
            ss[1] = bmoveFile.get( "issueDate" );
            System.out.println( beginDates + " / " +endDates +" Search  " + ss[1] );
            // A non-numeric issueDate throws NumberFormatException, which travels up through the
            // finder to startProcess.
            int searchDate = Integer.parseInt( ss[1] );
            // Drops the record only when a range is set and the issueDate lies outside it.
            // "00000000" parses to 0, which is below any nonzero start, but the equals test keeps
            // such records.
            if ( beginDates != 0 && ( beginDates > searchDate || searchDate > endDates )
                    && !ss[1].equals( "00000000" ) ) {
                return null;
            }
            // submitDate
            ss[2] = M.itis( bmoveFile.get( "" ), '0' ) ? bmoveFile.get( "submitApp" ) : bmoveFile.get( "" );
            // returnDate
            ss[4] = bmoveFile.get( "returnDate" );
        }
        return ss;
    }
   
    /**
     * Date lookup for an issued policy. It takes the first bmst2File record of the policy whose
     * planCode matches, uses its policyRef as the temp number, and reads the move record keyed by
     * bankCode plus policyRef.
     */
    private String[] findApproveDateSubmitDatePayBy( String policyNo, String planCode )
    {
        String[] ss = { "", "", "", "", "" };
        // TempPN
        boolean ok = bmst2File.equal( policyNo );
        while (ok && bmst2File.get( "policyNo" ).compareTo( policyNo ) == 0) {
            // ss[0] stays blank when no record has this planCode, which makes addToTempFile skip
            // the row.
            if ( bmst2File.get( "planCode" ).compareTo( planCode ) == 0 ) {
                ss[0] = bmst2File.get( "policyRef" );
                if ( bmoveFile.equal( bmst2File.get( "bankCode" ) + bmst2File.get( "policyRef" ) ) ) {
                    // approvedDate
                    ss[1] = bmoveFile.get( "issueDate" );
                    System.out.println( beginDates + " / " +endDates +" Search  " + ss[1] );
                    int searchDate = Integer.parseInt( ss[1] );
                    if ( beginDates != 0 && ( beginDates > searchDate || searchDate > endDates )
                            && !ss[1].equals( "00000000" ) ) {
                        return null;
                    }
                    System.out.println( "issueDate: " + ss[1] );
                    // submitDate
                    ss[2] = M.itis( bmoveFile.get( "" ), '0' ) ? bmoveFile.get( "submitApp" ) : bmoveFile.get( "" );
                    // returnDate
                    ss[4] = bmoveFile.get( "returnDate" );
                }
                // Stops after the first planCode match, whether or not a move record was found for
                // it.
                break;
            }
            ok = bmst2File.next();
        }
        return ss;
    }
     
    /**
     * Maps payFlag values "1", "2", "4", "5" and "6" to text from M.stou. Any other flag is
     * returned unchanged, so unknown codes still show up in the payment status slot.
     */
    String getPayFlagDetail( String payFlag )
    {   
       if ( payFlag.compareTo( "1" ) == 0 ) {
            return M.stou( "" );
       }
       else if ( payFlag.compareTo( "2" ) == 0 ) {
           return M.stou( "" );
       }
       else if ( payFlag.compareTo( "4" ) == 0 ) {
           return M.stou( "" );
       }
       else if ( payFlag.compareTo( "5" ) == 0 ) {
            return M.stou( "\ufffd\ufffd\ufffd\ufffd / \ufffd\ufffd\u04b3\u0475" );
       }
       else if ( payFlag.compareTo( "6" ) == 0 ) {
           return M.stou( "" );
       }
       return payFlag;
    }

    /**
     * Looks for a bill record of the temp policy whose payDate equals the record's paymentDate and
     * returns its txCode. Failing that, a cdit1File or payin1File record for the temp policy
     * decides the result, with payin1File's transType converted by Payment.convertTxCode.
     */
    private String findPayBy( Record r )
    {
        boolean ok = bill3File.equal( r.get( "tempPolicyNo" ) );
        while (ok && bill3File.get( "tempPolicyNo" ).compareTo( r.get( "tempPolicyNo" ) ) == 0) {
            if (r.get( "paymentDate" ).compareTo( bill3File.get( "payDate" ) ) == 0) {
                return bill3File.get( "txCode" );
            }
            ok = bill3File.next();
        }
        // Only the first record at or after the key is checked; if its tempPolicyNo differs, the
        // next source is tried.
        if ( cdit1File.equalGreat( r.get( "tempPolicyNo" ) ) ) {
            if ( cdit1File.get( "tempPolicyNo" ).compareTo( r.get( "tempPolicyNo" ) ) == 0 ) return "";
        }
        if ( payin1File.equalGreat( r.get( "tempPolicyNo" ) ) ) {
            if ( payin1File.get( "tempPolicyNo" ).compareTo( r.get( "tempPolicyNo" ) ) == 0 )
                return (Payment.convertTxCode( payin1File.get( "transType" ) ));
        }
        return ("");
    }
    
    /**
     * Command-line check that passes the first three arguments as the mode and its parameters and
     * prints the size of the returned Vector.
     */
    public static void main( String[] args ) {
        try {
            Object o = null;
            // Exactly three elements are passed, so modes 5 and 6, which need six, fail inside
            // startProcess and return null. size() then throws, and this catch exits with status
            // 1.
            o = new SearchCIMBBankForIserviceTest2().result(new String[]{args[0],args[1],args[2] });
            Vector testAnswer = new Vector() ;
            System.out.println( "testAnswer" );
            testAnswer = (Vector) o;
            System.out.println( "testAnswer = " + testAnswer.size() );
        } catch ( Exception e ) {
            System.out.println( "SearchBayBankForIserviceTest2 error:"+e.getMessage());
            System.exit(1);
        }
    }

    /**
     * Returns a single space when Prename.getAbb yields null, so the salutation slot in
     * searchPage2 always holds a String.
     */
    private String getPreName( String preName ) {
        String x = Prename.getAbb( preName );
        if ( x != null ) return x;
        else return " ";
    }
}
