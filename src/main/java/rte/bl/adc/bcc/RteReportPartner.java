/*
 * Counts call types per bank over a transDate range. searchReport walks the call master on key 5
 * from date a until checkDateBorder rejects a record. It skips calls whose lastStatus1 is the
 * cancel code, resolves the rest to an application and distributor, and increments the bank row's
 * column for callType1. Lookups that miss are printed and skipped, and the finally block closes
 * whichever files were opened.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import manit.Mrecord;

import rte.Mrte;

import utility.adc.Bcc;
import utility.cfile.CFile;
import utility.underwrite.BankAssure;

// Report
// 1. ดูจำนวนผลการโทร จำแนก ตาม partner โดยดู transdate ตั้งแต่วันที่ --> ถึงวันที่ <-- 
//    วันที่ของข้อมูล ดูต้องอยู่ในช่วง 2 วันนี้
//    โดยดูจาก callType ของ bcc_callmaster
public class RteReportPartner extends Mrte {
/**
 * Fixes both the row order of the result and the index addCountReport matches against.
 */
public static String [] BANK = Bcc.getBCCBankAbb();
public static int MAX_BANK = 4 ;

/**
 * Status code treated as cancelled, compared with lastStatus1 and status1.
 */
final String CANCEL = "5" ;

public boolean paramOK (Object param) {
    return true;
}

@Override
public Object result (Object param) throws Exception{
    Object[]  p = (Object[])param ;
    return (Object)searchReport((String)p[0],(String)p[1]) ;
}

public Vector searchReport (String a, String b) throws Exception {
    String nbSalesID = null ;
    Mrecord nb = null ;
    Mrecord dis = null ;
    Mrecord cm = null ; 
    Mrecord cs = null ;
    Vector v = new Vector();
    String tempPolicyNo = null;
    
    for(int i=0;i<BANK.length;i++)
        v.addElement(new String[] {BANK[i],"0","0","0","0","0","0","0","0"}) ;
        
    try {
    nb = CFile.opens("nbapplication@cbranch") ; 
    dis = CFile.opens("distributor@cunderwrite") ; 
    cm = CFile.opens("callmaster@bcc") ; 
    cs = CFile.opens("callstatus@bcc") ; 

    // Key 5 must order calls by transDate so the break on the end border stops the walk.
    if(cm.start(5) == false) throw new Exception("change key:"+cm.name()+" Error:"+cm.lastError()) ;

    for(boolean has = cm.equalGreat(a); has; has = cm.next()) {
        if(RteReportPartner.checkDateBorder(a,b,cm.get("transDate")) == false)break ;
        
        String callDate = cm.get("transTime") ;
        String transDate = cm.get("transDate") ; 
        String lastStatus = cm.get("lastStatus1") ;
        tempPolicyNo = cm.get("tempPolicyNo") ;

        if(lastStatus.compareTo(this.CANCEL) == 0) { // cancel 
            System.out.println(tempPolicyNo+" "+transDate+" "+callDate+" has cancel status in request !, not count "+cm.get("lastStatus1")) ;
            continue ;
        }
        
        // identified policy 
        if(nb.equal(tempPolicyNo) == false){
            System.out.println("not found tempPolicyNo="+tempPolicyNo+" in "+nb.name()) ;  continue ;
        }
        
        // identified sales 
        nbSalesID = nb.get("salesID") ;
        if(dis.equal(nbSalesID) == false){
            System.out.println("not found salesID="+nbSalesID+" in "+dis.name()) ; continue ;
        }
        
        // substring(1,4) needs a parentStrID of at least four characters.
        v = addCountReport(v,BankAssure.abb(dis.get("parentStrID").substring(1,4)),cm.get("callType1")) ;
    }  
    } finally {
    if(nb != null) nb.close() ;
    if(dis != null) dis.close() ;
    if(cm != null) cm.close() ;
    if(cs != null) cs.close() ; 
    }
    return v ;
}

/**
 * Scans the status records of one call from its lowest key until tempPolicyNo, transDate or
 * transTime changes. It returns true at the first status1 equal to CANCEL and leaves cs positioned
 * wherever the scan stopped.
 */
public boolean hasCancelStatus (Mrecord cs,String tempPolicyNo,String transDate,String transTime) {
    for(boolean hasFoundCancel = cs.equalGreat(tempPolicyNo+transDate+transTime+"00000000"+"000000");
        hasFoundCancel==true ;hasFoundCancel=cs.next()) {
        if(cs.get("tempPolicyNo").compareTo(tempPolicyNo) != 0)break ;
        if(cs.get("transDate").compareTo(transDate) != 0) break ;
        if(cs.get("transTime").compareTo(transTime) != 0) break ;
        if(cs.get("status1").compareTo(this.CANCEL) == 0) return true ; // found cancel here
    }
    return false ;
}

public Vector addCountReport (Vector v,String b,String callType) {
    String []  bankCount = null ;
    int bankFound = -1 ;
    for(int i=0;i<BANK.length;i++){
        if(b.compareTo(BANK[i]) == 0){
            bankCount = (String[])v.elementAt(i) ;
            bankFound = i ;
            break ;
        }
    } 
     
    if( bankFound == -1 ){
        System.out.print("Err! some data have different from Banks Collections : ") ;
        for(int i=0;i<BANK.length;i++)
            System.out.println(BANK[i]+" ") ;
        return v ;
    }

    v.setElementAt(addReport(bankCount,callType),bankFound) ; 
    return v ;
}

/**
 * Uses the call type directly as the column, so ty "2" increments r[2]. A value of 0 reaches the
 * bank name, which parseInt rejects, and 9 or more is past the end of the array.
 */
public String[] addReport (String r[],String ty) {
    int i = Integer.parseInt(ty) ;
    int num = Integer.parseInt(r[i]) ;
    num++;
    r[i] = num+"" ;
    return r ;
}

/**
 * Inclusive range test by string comparison, so a, b and c need the same fixed-width date format;
 * with a equal to b, only that one date passes.
 */
public static boolean checkDateBorder (String a,String b,String c) {
    if(a.compareTo(c) <= 0 && c.compareTo(b) <= 0) return true ;
    return false ;
}

}
