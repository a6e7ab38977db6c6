/*
 * Builds call-result count tables for the report ID chosen in result. Report 502 counts calls per
 * bank, 504 counts call statuses per user per date, and 505 walks one month of calls per user.
 * Each search opens its Mrecord files through CFile and switches the call master to key 4. It then
 * positions with equalGreat at the start value and reads forward until
 * RteReportTemp.checkDateBorder or checkMonthYear fails, so the walk relies on key 4 being ordered
 * by transaction date. Counters are decimal strings inside String arrays held in a Vector, parsed,
 * incremented and written back on every hit.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;
import utility.service.EmployeeInfo;
import utility.underwrite.BankAssure;

public class RteReportNoTemp extends Mrte {
/**
 * Report IDs compared against parr[0] in result.
 */
public static String REPORT_2 = "502" ;
public static String REPORT_4 = "504" ;
public static String REPORT_5 = "505" ;
public static int MAX_BANK = 4 ;
public static String BANK_1 = "BAY" ;
public static String BANK_2 = "CIMB" ;
public static String BANK_3 = "TCRB" ;
public static String BANK_4 = "TISCO" ;

public boolean paramOK (Object param) {
    return true;
}

/**
 * param must be an Object array of at least three entries: the report ID, then two strings for the
 * search. These are start and end dates for 502 and 504, or month and year for 505. An unmatched
 * ID leaves v null, so null is returned; the IDs differ, so at most one search runs.
 */
public Object result (Object param) throws Exception {
    Vector v = null ;
    Object parr[] = (Object[])param ;
    String reportID = (String)parr[0] ;  
    String a = (String)parr[1] ;
    String b = (String)parr[2] ;

    if(reportID.compareTo(REPORT_2) == 0) v = searchReport2(a,b) ;
    if(reportID.compareTo(REPORT_4) == 0) v = searchReport4(a,b) ;
    if(reportID.compareTo(REPORT_5) == 0) v = searchReport5((String)parr[1],(String)parr[2]) ;

    return (Object) v ;
}

/**
 * Starts with one row per bank in the fixed order addCountReport2 relies on: the bank name
 * followed by eight zero counters, one per callType1 value 1 to 8.
 */
public Vector searchReport2 (String a, String b) throws Exception {
    Mrecord nb = null ;
    Mrecord dis = null ;
    Mrecord cm = null ; 
    Vector v = new Vector() ;
    v.addElement(new String[] {BANK_1,"0","0","0","0","0","0","0","0"}) ;
    v.addElement(new String[] {BANK_2,"0","0","0","0","0","0","0","0"}) ;
    v.addElement(new String[] {BANK_3,"0","0","0","0","0","0","0","0"}) ;
    v.addElement(new String[] {BANK_4,"0","0","0","0","0","0","0","0"}) ;
        
    nb = CFile.opens("nbapplication@cbranch") ; 
    dis = CFile.opens("distributor@cunderwrite") ; 
    cm = CFile.opens("callmaster@bcc") ; 

    // Key 4 must order calls by transDate so that equalGreat(a) starts at the first call on or
    // after a and the border check stops at the first call past b.
    if(cm.start(4) == false) throw new Exception("change key:"+cm.name()+" Error:"+cm.lastError()) ;

    for(boolean has = cm.equalGreat(a);has;has = cm.next()) {
        if(RteReportTemp.checkDateBorder(a,b,cm.get("transDate")) == false) break ;                              

        // Each call must resolve to an application by tempPolicyNo, and the application to a
        // distributor by salesID. A miss closes all three files and aborts the whole report
        // instead of skipping the call.
        if(nb.equal(cm.get("tempPolicyNo")) == false) { nb.close() ; dis.close() ; cm.close() ; throw new Exception("equal:"+nb.name()+" Err:no data equal") ; }
        if(dis.equal(nb.get("salesID")) == false) { nb.close() ; dis.close() ; cm.close() ; throw new Exception("equal:"+dis.name()+" Err:no data equal") ; }

        // Characters 1 to 3 of parentStrID are mapped by BankAssure.abb to the bank abbreviation
        // that picks the row.
        v = addCountReport2(v,BankAssure.abb(dis.get("parentStrID").substring(1,4)),cm.get("callType1")) ;
    }  

    nb.close() ;
    dis.close() ;
    cm.close() ; 
    return v ;
}

/**
 * Picks the row by fixed position for the bank named in b (rows 0 to 3 as filled by searchReport2)
 * and stores the incremented array back. An unmatched bank only prints a message and returns v
 * unchanged.
 */
public Vector addCountReport2 (Vector v,String b,String t) {
    String a[] = null ;
    int found=-1 ;

    if(b.compareTo(BANK_1) == 0) {
        a = (String[]) v.elementAt(0) ;
        found = 0 ;
    }else if(b.compareTo(BANK_2) == 0) {
        a = (String[]) v.elementAt(1) ;
        found = 1 ;
    }else if(b.compareTo(BANK_3) == 0) {
        a = (String[]) v.elementAt(2) ;
        found = 2 ;
    }else if(b.compareTo(BANK_4) == 0) {
        a = (String[]) v.elementAt(3) ;
        found = 3 ;
    }
     
    if(found == -1){
        System.out.println("Err! some data have different from Banks Collection(BAY,CIMB,TCRB,TISCO)") ;
        return v ;
    }

    v.setElementAt(addReport2(a,t),found) ; 
    return v ;
}

/**
 * Increments column ty of the row in place, so the returned array is the one passed in. For
 * example, ty "3" on a row with a[3] = "4" leaves a[3] = "5". Values outside 1 to 8 change
 * nothing, and a non-numeric ty makes parseInt throw NumberFormatException.
 */
public String[] addReport2 (String a[],String ty) {
    int i = Integer.parseInt(ty) ;
    int num = 0;
    switch(i) {
        case 1 :num = Integer.parseInt(a[1]) ;
                num++;
                a[1] = num+"" ;
                break ;
        case 2 :num = Integer.parseInt(a[2]) ;
                num++;
                a[2] = num+"" ;
                break ;
        case 3 :num = Integer.parseInt(a[3]) ;
                num++;
                a[3] = num+"" ;
                break ;
        case 4 :num = Integer.parseInt(a[4]) ;
                num++;
                a[4] = num+"" ;
                break ;
        case 5 :num = Integer.parseInt(a[5]) ;
                num++;
                a[5] = num+"" ;
                break ;
        case 6 :num = Integer.parseInt(a[6]) ;
                num++;
                a[6] = num+"" ;
                break ;
        case 7 :num = Integer.parseInt(a[7]) ;
                num++;
                a[7] = num+"" ;
                break ;
        case 8 :num = Integer.parseInt(a[8]) ;
                num++;
                a[8] = num+"" ;
                break ;
        default : break ; // some error
    }

    return a ;
}

/**
 * The result holds one entry per bccuser record, in file order, each an Object pair of a per-date
 * row Vector and the userID; addCountReport4 finds entries by that userID.
 */
public Vector searchReport4 (String a,String b)  throws Exception{
    Mrecord p = null ;
    Mrecord cm = null ;
    Mrecord cs = null ;
    Vector v = new Vector () ;

    p = CFile.opens("bccuser@bcc") ;
    // An empty user file aborts before the call files are opened.
    if(p.first() == false) throw new Exception("Err! can not read any user permission") ;

    for(boolean has = p.first();has;has = p.next()) {
        v.addElement(new Object[] {new Vector(),p.get("userID")}) ;
    }
    p.close() ;


    cm = CFile.opens("callmaster@bcc") ; 
    cs = CFile.opens("callstatus@bcc") ; 
    if(cm.start(4) == false) throw new Exception("change key:"+cm.name()+" Error:"+cm.lastError()) ;

    for(boolean has = cm.equalGreat(a);has;has = cm.next()) {
        if(RteReportTemp.checkDateBorder(a,b,cm.get("transDate")) == false) break ;

        String tmpp = cm.get("tempPolicyNo") ;
        String transDate = cm.get("transDate") ;
        String transTime = cm.get("transTime") ;

        // The key padded with nines makes equalLess land on the highest status key at or before
        // this call's tempPolicyNo, date and time. The three field checks then skip the call when
        // that record belongs to another call, so one status per call is counted.
        if(cs.equalLess(tmpp+transDate+transTime+"99999999"+"999999")==false) continue ;
        if(cs.get("tempPolicyNo").compareTo(tmpp) != 0) continue ;
        if(cs.get("transDate").compareTo(transDate) != 0) continue ;
        if(cs.get("transTime").compareTo(transTime) != 0) continue ;

        String status = cs.get("status1") ;
        v = addCountReport4 (v,cs.get("userID"),transDate,status) ;
    } 

    cm.close() ; 
    cs.close() ; 
    return v ;
}

void p (String s) {
    System.out.println(s) ;
}

/**
 * Scans linearly for the entry whose userID matches. A status recorded by a user absent from
 * bccuser throws and ends the report. The matched entry's row vector is replaced by what
 * addReport4 returns.
 */
Vector addCountReport4 (Vector v,String userID,String transDate,String status) throws Exception{
    Object parr[] = null ;
    Vector vv = null ;
    int found = -1 ;
    for(int i=0;i<v.size();i++) {
        parr = (Object [])v.elementAt(i) ;
        vv = (Vector)parr[0] ;
        if(userID.compareTo((String)parr[1]) == 0) {
            found = i ;
            break ;
        }
    }
    if(found == -1) 
        throw new Exception("Found difference UserID that not contain in system !, please check userID file") ;

    parr[0] = (Object)addReport4(vv,transDate,status) ;
    v.setElementAt(parr,found) ;
    return v ;
}

/**
 * Keeps one row per transDate, ordered ascending by string comparison, laid out as [date, status5,
 * status1, status2, status3, status4]. An existing date is incremented in place. A new date gets a
 * fresh row holding a single 1, inserted before the first later date or appended at the end. For
 * example, rows for D1 and D3 plus a status 2 call on D2 between them insert [D2,0,0,1,0,0] at
 * index 1.
 */
Vector addReport4 (Vector v,String transDate,String status) {
    int found = 0 ;
    String[] ss = null ;
    String[] typ = null ;
    int i = Integer.parseInt(status) ;
    int num = 0 ;
    int idx = -1 ;

    // first record
    if(v == null) { 
        // A null vector gets a single first row; an unmatched status leaves it empty.
        v = new Vector() ;
        switch(i) {
            case 1 :v.addElement(new String[]{transDate,"0","1","0","0","0"}) ;break ;
            case 2 :v.addElement(new String[]{transDate,"0","0","1","0","0"}) ;break ;
            case 3 :v.addElement(new String[]{transDate,"0","0","0","1","0"}) ;break ;
            case 4 :v.addElement(new String[]{transDate,"0","0","0","0","1"}) ;break ;
            case 5 :v.addElement(new String[]{transDate,"1","0","0","0","0"}) ;break ;
            default : break ; // some error
        }
        return v ;
    }

    // second add other
    for(int j=0;j<v.size();j++) {
        ss = (String[])v.elementAt(j) ;
        if(ss[0].compareTo(transDate) == 0) {
            idx = j ;
            found = 1 ;
            break ;
        }
    } 

    if(found == 1) {
        typ = (String[])v.elementAt(idx) ;
        // Status 5 maps to column 1 and statuses 1 to 4 to columns 2 to 5, matching the order of
        // the fresh rows below.
        switch(i) {
            case 5 :
                    num = Integer.parseInt(typ[1]) ;
                    num++;
                    typ[1] = num+"" ;
                    break ;
            case 1 :    
                    num = Integer.parseInt(typ[2]) ;
                    num++;
                    typ[2] = num+"" ;
                    break ;
            case 2 :    
                    num = Integer.parseInt(typ[3]) ;
                    num++;
                    typ[3] = num+"" ;
                    break ;
            case 3 :    
                    num = Integer.parseInt(typ[4]) ;
                    num++;
                    typ[4] = num+"" ;
                    break ;
            case 4 :            
                    num = Integer.parseInt(typ[5]) ;
                    num++;
                    typ[5] = num+"" ;
                    break ;
            default : break ; // some error
        }
        v.setElementAt(typ,idx) ;
        return v ;
    }else { // not found 
        // insert by date stamp   
        boolean insert = false ; 
        for(int k=0;k<v.size();k++) {
            ss = (String[])v.elementAt(k) ;
            if(transDate.compareTo(ss[0]) < 0){
                switch(i) {
                    case 1 :v.insertElementAt(new String[]{transDate,"0","1","0","0","0"},k) ;break ;
                    case 2 :v.insertElementAt(new String[]{transDate,"0","0","1","0","0"},k) ;break ;
                    case 3 :v.insertElementAt(new String[]{transDate,"0","0","0","1","0"},k) ;break ;
                    case 4 :v.insertElementAt(new String[]{transDate,"0","0","0","0","1"},k) ;break ;
                    case 5 :v.insertElementAt(new String[]{transDate,"1","0","0","0","0"},k) ;break ;
                    default : break ; // some error
                }
                insert = true ;
                break ;
            } 
        } // for

        if(insert == false){
            switch(i) {
                case 1 :v.addElement(new String[]{transDate,"0","1","0","0","0"}) ;break ;
                case 2 :v.addElement(new String[]{transDate,"0","0","1","0","0"}) ;break ;
                case 3 :v.addElement(new String[]{transDate,"0","0","0","1","0"}) ;break ;
                case 4 :v.addElement(new String[]{transDate,"0","0","0","0","1"}) ;break ;
                case 5 :v.addElement(new String[]{transDate,"1","0","0","0","0"}) ;break ;
                default : break ; // some error
            }
        }
    }

    return v ; 
}

/**
 * month and year are string-compared with characters 4 to 5 and 0 to 3 of transDate, so they must
 * be zero-padded two- and four-digit strings. The walk starts at day 01 of that month and stops at
 * the first call outside it.
 */
Vector searchReport5 (String month,String year)  throws Exception{
    // Entries here are triples [row Vector, user name, userID] sorted by name, unlike the pairs
    // used by report 504.
    Vector v = addAllUserToVectorSeq(new Vector()) ;
    String status = null; 
    String transDate = null ; 
    String tempPolicyNo = null ;

    Mrecord cm = null ;
    Mrecord cs = null ;

    cm = CFile.opens("callmaster@bcc") ; 
    cs = CFile.opens("callstatus@bcc") ; 
    if(cm.start(4) == false) throw new Exception("change key:"+cm.name()+" Error:"+cm.lastError()) ;

    for(boolean has = cm.equalGreat(year+month+"01");has;has = cm.next()) {
        if(checkMonthYear(month,year,cm.get("transDate")) == false) break ;

        tempPolicyNo = cm.get("tempPolicyNo") ;
        transDate = cm.get("transDate") ;
        String transTime = cm.get("transTime") ;

        // Probes with the lowest suffix for the policy. It fails only when no status key sorts at
        // or after it, and then the report aborts.
        if(cs.equalGreat(tempPolicyNo+"00000000"+"000000"+"00000000"+"000000") == false) 
        {
            cm.close() ; 
            cs.close() ; 
            throw new Exception("Err! can not find "+tempPolicyNo+" in Status File") ;
        }

        // Unlike report 504, this visits every status record of the call, from its lowest key
        // until tempPolicyNo, transDate or transTime changes.
        for(boolean hasC = cs.equalGreat(tempPolicyNo+transDate+transTime+"00000000"+"000000");
            hasC==true ;hasC=cs.next()) {
            if(cs.get("tempPolicyNo").compareTo(tempPolicyNo) != 0)break ;
            if(cs.get("transDate").compareTo(transDate) != 0) break ;
            if(cs.get("transTime").compareTo(transTime) != 0) break ;

            status = cs.get("status1") ;
            v = addCountReport5(v,cs.get("userID"),status) ; 
        }
    }
    
    cm.close() ; 
    cs.close() ; 
    return v ;
}

Vector addCountReport5 (Vector v,String userID,String status) {
    return v ; 
}

/**
 * Builds the user list by insertion sort on the name from EmployeeInfo. Each user goes before the
 * first entry with a greater name, so equal names keep file order; for example, names B, A, C end
 * up as A, B, C.
 */
Vector addAllUserToVectorSeq(Vector v) throws Exception{
    Mrecord p = null ;
    p = CFile.opens("bccuser@bcc") ;

    if(p.first() == false) { p.close() ; throw new Exception("Err! can not read any user permission") ; }

    for(boolean has = p.first();has;has = p.next()) {
        int j=0 ;
    boolean f = false ;
    String userID = p.get("userID") ;
    String n = getUserName(userID) ;
        if(v.size() != 0) {
        for(j=0;j<v.size();j++) {
            Object o[] = (Object[])v.elementAt(j) ;
            if(n.compareTo((String)o[1]) < 0) {    //o[1] = user name
                v.insertElementAt(new Object[]{(Object)new Vector(),n,userID} ,j) ;
                f = true ;
                break ;
            }
        }
        if(f == false) v.addElement(new Object[] {(Object)new Vector(),n,userID}) ;
        }else {
                v.addElement(new Object[] {(Object)new Vector(),n,userID}) ;
        }
    }

    p.close() ;
    return v ;
}

/**
 * Expects transDate laid out year then month in its first six characters; a shorter string makes
 * substring throw StringIndexOutOfBoundsException.
 */
boolean checkMonthYear(String mon,String year,String transDate) {
    String y = transDate.substring(0,4) ;
    String m = transDate.substring(4,6) ;
    if(mon.compareTo(m) == 0 && year.compareTo(y) == 0)return true ;
    return false ;
}

String getUserName(String userID) {
    return EmployeeInfo.getUserName(userID) ;
}

}
