/*
 * Copies each remarkpolicypack0 row into remarkpolicypack and adds the planCode from the
 * nbapplication row with the same policyNo. Rows with no matching application are skipped.
 * result() runs the copy and returns COMPLETE.
 */
package rte.bl.adc.reformat.adhoc;

import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RFRemarkSendPolicyPack extends Mrte {
  public boolean paramOK(Object obj) {
    return true;
  }

  public Object result(Object obj) throws Exception {
    System.out.println("do RFRemarkSendPolicyPack");
    reformat();
    return new String("COMPLETE");
  }
  
  public void reformat() throws Exception {
    //db connection
    Mrecord mPolicy = CFile.opens("nbapplication@cbranch");  //select where policyNo to pick planCode
    Mrecord mRemark = CFile.opens("remarkpolicypack0@adc");
    Mrecord mRemarkPack = CFile.opens("remarkpolicypack@adc");  //insert where all
    String nbaPlanCode ;
    // Key 3 is chosen once, before the loop, so every equal() call below searches the application
    // file on that key with a policyNo.
    mPolicy.start(3);
    for( boolean more = mRemark.first(); more; more = mRemark.next() ) {
      if( mPolicy.equal( mRemark.get("policyNo") )) {
        nbaPlanCode = mPolicy.get( "planCode" );
        // Sets the output buffer with the space character before this row's fields are filled and
        // inserted.
        mRemarkPack.set(' ');
        mRemarkPack.set( "planCode",       nbaPlanCode );
        mRemarkPack.set( "policyNo",       mRemark.get("policyNo") );        
        mRemarkPack.set( "holdDate",       mRemark.get("holdDate") );                
        mRemarkPack.set( "remark",       mRemark.get("remark") );                        
        mRemarkPack.insert();
      }
    }
  }
  
}
