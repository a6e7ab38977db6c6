/*
 * Withdraws issued bank policies that were refused on a given day, with one constructor call per
 * day. For each refusal that qualifies, it loads the movement into a BankMaster built for that
 * day. It then calls withdrawAfterIssue with a copy of the bank master record and the refuse id,
 * and logs tempPolicyNo;referenceNo.
 */
package rte.bl.adc.master;

import java.io.FileOutputStream;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.Branch;
import utility.support.DateInfo;

public class ScanRefuse {
    public static void main( String[] argv ) {
        try {
	    // No arguments means today only, one argument means that single date, and two arguments
	    // mean each date from the first to the second inclusive.
	    String sdate = argv.length==0?DateInfo.sysDate():argv[0];
	    String edate = argv.length==0?DateInfo.sysDate():
	    	argv.length==1?argv[0]:argv[1];
	    for( ; M.cmps( sdate,edate )<=0; sdate = M.nextdate( sdate,1 )) {
        	new ScanRefuse( sdate );
        }
       } catch( Exception e ) {e.printStackTrace();	}
}

//..............................................................................

protected ScanRefuse( String date ) throws Exception {
        BankMaster    master = new BankMaster('X',date);
        FileOutputStream log = BankMaster.getLogFile(date,"refuse");
        Mrecord      refuse = CFile.opens( "cunderwrite","refuse" );
        Mrecord    movement= CFile.opens( "adc","bankmovement" );
        Mrecord rmaster= CFile.opens( "adc","bankmaster" );

	// Index 2 is in cancelDate order, and the loop stops at the first refusal of another date.
	refuse.start( 2 );
	for( boolean flag=refuse.equal(date); flag;
                     flag=refuse.next() ) {
            if( refuse.get("cancelDate").compareTo(date) != 0 )
            	break;
            if( Branch.isADC(refuse.get("branchCode")) )
            if( refuse.get("referenceNo").trim().length() != 8 ) {
            	if( movement.equal(refuse.get("unitCode").substring(0,3)+refuse.get("tempPolicyNo")))
                    if( ! M.itis(movement.get("issueDate"),'0') )
                        if( rmaster.equal(movement.get("tempPolicyNo"))) {
                            System.out.println("CANCEL : "+refuse.get("tempPolicyNo"));
                            master.getMovement(refuse.get("unitCode").substring(0,3),refuse.get("tempPolicyNo"));
                            master.withdrawAfterIssue( rmaster.copy(),refuse.get("refuseId") );
                            log.write( M.utos( refuse.get("tempPolicyNo")+";"+
                            refuse.get("referenceNo")+"\n"));
                        }
                    }
    	}
     }
//..............................................................................
}
