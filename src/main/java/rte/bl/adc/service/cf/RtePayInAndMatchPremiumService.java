/*
 * Records a premium payment for a temporary policy and ties it to its application, using twelve
 * string parameters. The result method runs its steps in a fixed order: insert a payin and obtain
 * its transaction id, insert a general suspense entry for that id, match the payin to the
 * temporary policy, then settle the receipt number and update the billing transaction with the
 * payin's submit number. Every step after the first needs the transaction id it returns, so the
 * order cannot change. Each step catches its own failure, prints a message, and rethrows with the
 * class name prefixed.
 */
package rte.bl.adc.service.cf;

import layout.bean.adc.PayinBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.adc.sms.InsertToSMS;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.servicerequest.external.BillingCollectionService;
import rte.bl.underwrite.urte.GetNextReceipt_CL;

import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RtePayInAndMatchPremiumService extends MrteUsr {
    private AdcCenter            adcCenter  = new AdcCenter();
    private CbranchCenter        cbCenter   = new CbranchCenter();
    private CunderwriteCenter    cunwCenter = new CunderwriteCenter();
    private BillingCollectionService billServ = new BillingCollectionService();
    private GetNextReceipt_CL      nextRpNo = new GetNextReceipt_CL();
    /**
     * Decides per plan code whether the application's own temporary receipt number is used instead
     * of building one from the application record.
     */
    private RpNoException        rpNoExcpt  = new RpNoException();
    /**
     * Runs result once with a fixed sample of twelve values. Any exception is only printed, so the
     * process still exits with status 0.
     */
    public static void main(String[] args) {
	try {
	    String[] param = new String[] {BankAssure.TLBRANCH_KTC_TMK,BankAssure.KTC_TMK,
		    "9999",DateInfo.sysDate(),"0566020629",
		    "275.00","\u0e19\u0e32\u0e22","\u0e17\u0e14\u0e2a\u0e2d\u0e1a",
		    "\u0e17\u0e14\u0e2a\u0e2d\u0e1a\u0e19\u0e30","4216680000000837",
		    "VL208409","0101"
		};
	    new rte.bl.adc.service.cf.RtePayInAndMatchPremiumService().result(param);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	System.exit(0);
    }
    /**
     * Accepts only a String array that also passes CheckParam.checkStringArray with a count of 12,
     * the twelve positions that result reads by index.
     */
    public boolean paramOK(Object param) {
	if (param instanceof String[] && CheckParam.checkStringArray(param, 12) ) {
	    return true;
	} else {
	    return false;
	}
    }
    @Override
    public Object result(Object param) throws Exception {
	    /* ---- Receive Parameter --------*/ 
	    String[] value    	  = (String[])param;
	    showParamIn(value);
	    String spcBlank       = "";
	    String tlbranch       = value[0];
	    String bankcode       = value[1];
	    String teller         = value[2];
	    String paydte         = value[3];
	    String accountno      = value[4];
	    // The same formatted amount goes to both the payin and the general suspense insert.
	    String amount         = M.setlen(M.endot(value[5],2),13);
	    String inputprename   = value[6];
	    String inputfirstname = value[7];
	    String inputlastname  = value[8];
	    String creditNo       = value[9];
	    String tmppolicyno    = value[10]; 
	    String tmpRpno        = value[11];
	    /* --- Insert Payin ----------*/
	    if ( tmppolicyno.trim().length() == 0 )
		throw new Exception("TempPolicyNo is empty");
	    NbinsuredBean nbbean  = cbCenter.getNbinsuredByTempPolicyNo(user, tmppolicyno);
	    if ( nbbean == null )
		throw new Exception("TempPolicyNo "+tmppolicyno+" not found in nbinsured@cbranch");
	    // blank input names fall back to the insured's names
	    String prename        = inputprename;
	    if ( inputprename.trim().length() == 0 )
		prename 	  = Prename.getAbb(nbbean.getPreName());
	    String firstname      = inputfirstname;
	    if ( inputfirstname.trim().length() == 0 )
		firstname 	  = nbbean.getFirstName();
	    String lastname       = inputlastname;
	    if ( inputlastname.trim().length() == 0 )
		lastname  	  = nbbean.getLastName(); 
	    // Assigned only inside the try block. Because the catch always rethrows, the later steps
	    // see a value here.
	    String transid;
	    InsertPayin.InsertPayinBean payinInput = null;
	    try {
		payinInput = InsertPayin.getInstance().new InsertPayinBean();
		payinInput.setTlBranch(tlbranch);
		payinInput.setBankCode(bankcode);
		payinInput.setTeller(teller);
		payinInput.setPayDate(paydte);
		payinInput.setAccountNo(accountno);
		payinInput.setTransactionType("CSH");
		payinInput.setAmount(amount);
		payinInput.setPreName(prename);
		payinInput.setFirstName(firstname);
		payinInput.setLastName(lastname);
		payinInput.setCreditNo(creditNo);
		transid = InsertPayin.getInstance().insert(user,payinInput);
	    } catch (Exception e) {
		System.out.println("Insert payin not success !!");
		e.printStackTrace();
		throw new Exception("@"+this.getClass().getName()+" "+e.getMessage());
	    }
	    //==============  General Suspense
	    try {
		InsertGeneralsuspense.InsertGeneralsuspenseBean gInput = 
		    InsertGeneralsuspense.getInstance().new InsertGeneralsuspenseBean();
		gInput.setTlBranch(tlbranch);
		gInput.setBankCode(bankcode);
		gInput.setTransactionType("P");
		gInput.setAccountNo(accountno);
		gInput.setTransID(transid);
		gInput.setPayDate(paydte);
		gInput.setAmount(amount);
		InsertGeneralsuspense.getInstance().insert(user,gInput);
	    } catch (Exception e) {
		System.out.println("Insert generalsuspense not success !!");
		e.printStackTrace();
		throw new Exception("@"+this.getClass().getName()+" "+e.getMessage());
	    }
	    //==============  Match Payin To Application
	    try {
		MatchPayinToApp.MatchPayinBean forceMatch = MatchPayinToApp.getInstance().new MatchPayinBean();
		forceMatch.setTlBranch(tlbranch);
		forceMatch.setBankCode(bankcode);
		forceMatch.setTransType("P");
		forceMatch.setTransID(transid);
		forceMatch.setTempPolicyNo(tmppolicyno);
		MatchPayinToApp.getInstance().insert(user,forceMatch);
	    } catch (Exception e) {
		System.out.println("Force match not success !!");
		e.printStackTrace();
		throw new Exception("@"+this.getClass().getName()+" "+e.getMessage());
	    }
	    /* --- Update rpNo submitNo to Post ---*/
	    try {
		// Needs three records. The application comes from the temporary policy, its year-month
		// record from yymm and the application number, and the payin from the bank code and the
		// transaction id just inserted. Any missing record throws.
		NbapplicationBean nbapp = cbCenter.getNbapplicationByTempPolicyNo(user,tmppolicyno);
		if ( nbapp == null )
		    throw new Exception("can not found "+tmppolicyno+" in nbapplication");
		ApplnYYMMBean aln  = cunwCenter.getApplnYYMMByApplicationNo(user,nbapp.getYymm(), nbapp.getApplicationNo());
		if ( aln == null )
		    throw new Exception("can not found "+tmppolicyno+" in aln"+nbapp.getYymm());
		PayinBean pin 	   = adcCenter.getPayinByTransID(user,bankcode, transid);
		if ( pin == null )
		    throw new Exception("can not found "+bankcode+" "+transid+" in payin@adc");
		/* ---- Generate RpNo --------*/
		String realRpNo = spcBlank;
		String realRpSeq= spcBlank;
		// With the exception rule set, realRpNo stays blank and the application record is left
		// unchanged. Otherwise a receipt number is reused or generated and written back.
		if ( rpNoExcpt.isUseTempRpNoInsteadGenRpNo(nbapp.getPlanCode()) ) {
		    realRpSeq   = nbapp.getTempRpNo();
		} else {
		    String rpSeqIn  = tmpRpno;
		    // Reads the two characters at positions 2 and 3 of the temporary receipt number as an
		    // integer. For example, "0101" gives "01" and then 1, so the leading zero is dropped.
		    // A value shorter than four characters or not numeric throws, and the catch below
		    // rethrows it.
		    int rpseq   = Integer.parseInt(rpSeqIn.substring(2,4));
		    String oldrpno = aln.getRpNo();	
		    // An existing receipt number is kept unless it is blank or M.itis(oldrpno,'0') holds.
		    // In that case a new one is taken for the plan code.
		    if ( oldrpno.trim().length() == 0 || M.itis(oldrpno,'0') ) { 
			oldrpno = nextRpNo.getNextReceipt(nbapp.getPlanCode());
		    }
		    realRpNo = oldrpno;
		    // Appends the parsed sequence to the receipt number. With receipt "R123" and sequence
		    // 1 this gives "R1231".
		    realRpSeq = realRpNo+rpseq+spcBlank;
		    Record recAln  = ApplnYYMMRecord.getRecord(aln);
		    recAln.set("rpNo",realRpNo);
		    // Stores the chosen receipt number on the year-month record, so a later call reuses it
		    // instead of generating another.
		    cunwCenter.updateApplnYYMM(user, nbapp.getYymm(),aln, ApplnYYMMRecord.getApplnYYMMBean(recAln));
		}
		/* ---- Update Post  -------*/
		boolean success   = billServ.updateBillingTransaction(user,tlbranch,
			nbapp.getPlanCode(),
			tmppolicyno,
			tmpRpno,
			realRpSeq,
			pin.getSubmitNo());
		// A false result becomes an exception, so every failure reaches the caller in the same
		// prefixed form.
		if ( !success )
		    throw new Exception("updateBillingTransaction fail");
	    } catch (Exception e) {
		System.out.println("Update rpNo, submitNo to Post not success !!");
		e.printStackTrace();
		throw new Exception("@"+this.getClass().getName()+" "+e.getMessage());
	    }
	    // Reached only when every step succeeded. Nothing in this method reverses the earlier
	    // inserts when a later step throws.
	    return new Boolean(true);
    }
    /**
     * Prints each received parameter on its own tab-indented line, in index order.
     */
    private void showParamIn(String[] value) {
	System.out.println("- Value To Insert -");
	for ( String val  : value ) {
	    System.out.println("\t"+val);
	}
    }
    private void alertSMS(String key,Exception e) {
	try {
            InsertToSMS.getInstance()
            .insertSMS("0800000000","BI01",
                    key+" RtePayInAndMatchPremiumService "+e.getMessage(),
                    "",
                    "",
                    DateInfo.sysDate(),
                    "");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
