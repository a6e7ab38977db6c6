/*
 * Copies each sendpolicypack0 row into sendpolicypack and adds the planCode of the nbapplication
 * row found by the same policyNo. The retrieve, send, round, hold and unhold fields are carried
 * over unchanged. Rows whose policyNo has no application are not copied. result() runs the copy
 * and returns COMPLETE.
 */
package rte.bl.adc.reformat.adhoc;

import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RFSendPolicyPack extends Mrte {
  public boolean paramOK(Object obj) {
    return true;
  }

  public Object result(Object obj) throws Exception {
    System.out.println("do RFSendPolicyPack");
    reformat();
    return new String("COMPLETE");
  }
  
  public void reformat() throws Exception {
    //db connection
    Mrecord mPolicy = CFile.opens("nbapplication@cbranch");  //select where policyNo to pick planCode
    Mrecord mSend = CFile.opens("sendpolicypack0@adc");
    Mrecord mSendPack = CFile.opens("sendpolicypack@adc");  //insert where all
    String nbaPlanCode ;
    // Key 3 is chosen once, before the loop, so each equal() below searches the application file
    // on that key with the row's policyNo.
    mPolicy.start(3);
    for( boolean more = mSend.first(); more; more = mSend.next() ) {
      // Only rows with a matching application produce an insert, and the others are dropped
      // without any message.
      if( mPolicy.equal( mSend.get("policyNo") )) {
        nbaPlanCode = mPolicy.get( "planCode" );
        // Sets the output buffer with the space character before the fields for this row are set.
        mSendPack.set(' ');
        mSendPack.set( "planCode",       nbaPlanCode );
        mSendPack.set( "policyNo",       mSend.get("policyNo") );        
        mSendPack.set( "retrieveDate",   mSend.get("retrieveDate") );       
        mSendPack.set( "sendDate",       mSend.get("sendDate") );              
        mSendPack.set( "round",          mSend.get("round") );                       
        mSendPack.set( "holdDate",       mSend.get("holdDate") );                
        mSendPack.set( "holdUserID",     mSend.get("holdUserID") );        
        mSendPack.set( "unholdDate",     mSend.get("unholdDate") );                
        mSendPack.set( "unholdUserID",   mSend.get("unholdUserID") );                
        mSendPack.insert();
      }
    }
  }
  
}
