/*
 * Rebuilds the detail records of one refund and re-derives its amounts, with all the work done
 * inside the constructor. It loads the refund's main record by ID, then runs four steps in a fixed
 * order: it clears the detail files, gathers the sources of funds into stored records and into the
 * TempFile tmpSrc, adds automatic deductions for type C refunds, and spreads the allocation over
 * tmpSrc entries to write default disbursement records for each refund method. The fields
 * totalSrc, totalUse, totalDed and tempno are filled by the earlier steps and read by the later
 * ones, so the steps cannot be reordered. At the end the main record is rewritten when ref, built
 * from totalSrc and totalUse, compares nonzero against the stored refundAmount. When byChange is
 * set, a RefundJob entry and a warning are also added, chosen by refundStatus and completeDate.
 */
package rte.bl.adc.refund;

import java.util.Vector;

import layout.adc.refund.Rsource;
import layout.bean.adc.AdcfreelookBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;
import layout.bean.cunderwrite.BanktransferBean;
import layout.bean.cunderwrite.BanktransferRecord;
import layout.bean.cunderwrite.FreelookBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mstpolicy.OrdmastBean;
import layout.receipt.Rorctrl;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.UserInfo;

import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.AdcfreelookDAO;
import rte.bl.dataaccess.cunderwrite.ApplnYYMMDAO;
import rte.bl.dataaccess.cunderwrite.BanktransferDAO;
import rte.bl.dataaccess.cunderwrite.FreelookDAO;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;

import utility.adc.Payment;
import utility.adc.Refund;
import utility.adc.TLPBillingPayment;
import utility.cfile.TempFile;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.underwrite.UNW;

/*-----------------------------------------------------

    System      : Life Insurance
    SubSystem   : Refund Management 
    Description : Refreshes the detail data of a refund. 
    ---------------------------------------------------------------------------- */
public class RefreshJob {
    /**
     * Taken from the copied main record at construction and later passed to UNW.getFullName to
     * give the default payee name for cash, cheque and account disbursements.
     */
    private Record 			mRec ;  
    /**
     * Set from DateInfo.sysDate() once per run and used as lastModifyDate, job date and
     * completeDate.
     */
    private String			today ;
    private String			refundID ;
    private String			bankCode ;
    private String			type     ;
    /**
     * refundReference is read by position: its first character and the rest are used separately,
     * and for most types characters 0–8 and 9–12 are used as well.
     */
    private String			reference;
    /**
     * All three totals start at "0.00" in the constructor. totalSrc grows in sourceOfFund,
     * totalUse grows only for type O, and totalDed grows in adjustment; setDefaultDisbursement
     * then allocates M.addnum(totalUse,totalDed) across the sources.
     */
    private String			totalSrc ;
    private String			totalUse ;
    private String			totalDed ;
    private String			remark   ;
    private Vector			vComm ;

    /**
     * Stays null for type G, because sourceOfFund returns before setting it; in that case
     * setDefaultDisbursement skips the bank transfer lookup and btRec stays null.
     */
    private String			tempno = null ;
    /**
     * When false, the main record is still updated with the new amounts, but no RefundJob entry or
     * warning is written.
     */
    private boolean			byChange = true ;

    /**
     * In-memory list of funding sources. Key 0 orders entries by txCode then payDate for
     * allocation, and key 1 orders them by refundMethod for writing credit card disbursements.
     */
    private TempFile			tmpSrc ;
  private MortgageData mortData;
    private CbranchCenter		cbranchDAO ;
    private RefundDataGetter	getter ;
    private RefundDataInserting	insert ;
    private RefundDataClearing	clear  ;
    private PolicyData      polData;
    private UserInfo            user		= UserInfo.getInstance() ;
    private BanktransferDAO     tranDAO;
    private AdcfreelookDAO             afreeDAO;
    private FreelookDAO freeDAO;


    /**
     * The first argument goes through M.setlen with 8 as the refund ID, and the run uses byChange
     * true and user "0000000". A missing argument raises an exception that is caught and printed.
     */
    public static void main(String[] args) {
        try {
            new RefreshJob(M.setlen(args[0],8));
        } catch (Exception e) {
                    e.printStackTrace();                                                                  
        }
    }
    
    public RefreshJob (String refundID) throws Exception {
        this(true, refundID, "0000000") ;
    }

    /**
     * Every effect happens here: the DAOs are built from the user field, which is already set at
     * this point, and then the refund is rebuilt and saved.
     */
    public RefreshJob (boolean byChange, String refundID, String userID) throws Exception {
        super();
        cbranchDAO          = new CbranchCenter(); 
        getter  = new RefundDataGetter (user) ;
        insert  = new RefundDataInserting (user) ;
        clear   = new RefundDataClearing (user) ;
        polData = new PolicyData(); 
        tranDAO     = new BanktransferDAO(user);
        afreeDAO           = new AdcfreelookDAO(user);
        freeDAO            = new FreelookDAO(user);
		mortData = new MortgageData();

        Record refMainRecCur = getter.getRefund(refundID) ;
        // Thrown before any file is touched, so an unknown ID changes nothing.
        if (refMainRecCur == null) throw new Exception ("refundMain Not Found "+refundID) ;
        this.refundID = refundID ;
        this.byChange = byChange ;
        mRec = refMainRecCur.copy();
        bankCode	= mRec.get("bankCode")      ;
        type     	= mRec.get("refundType")    ;
        reference	= mRec.get("refundReference");
        totalSrc        = "0.00" ;
        totalUse        = "0.00" ;
        totalDed        = "0.00" ;
        today           = DateInfo.sysDate() ;
        tempno		= null ;

        System.out.println(refundID+" "+bankCode+" "+type+" "+reference) ;

        // Keys must be declared before sourceOfFund adds records, because setDefaultDisbursement
        // walks key 0 first and switches to key 1 afterwards.
        tmpSrc = new TempFile (new Rsource()) ;
        tmpSrc.setNoOfKey(2) ;
        tmpSrc.setKey(0,new String[]{"txCode","payDate"}) ;
        tmpSrc.setKey(1,new String[]{"refundMethod"}) ;

        // The order is required: clearFiles can throw before anything is cleared, sourceOfFund
        // sets tempno and totalSrc, adjustment adds totalDed, and setDefaultDisbursement consumes
        // all of them.
        clearFiles() ;
        sourceOfFund() ;
        adjustment () ;
        setDefaultDisbursement() ;

	Record refMainRecNew = refMainRecCur.copy() ;
        if (refMainRecNew != null) {
                // Nothing is written unless M.cmps of ref against the stored refundAmount is
                // nonzero. fullAmount takes totalSrc and refundAmount takes ref.
                String ref = M.subnum(totalSrc,totalUse) ;
                if (M.cmps(ref,refMainRecNew.get("refundAmount")) != 0) {
                        refMainRecNew.set("fullAmount",totalSrc) ;
                        refMainRecNew.set("refundAmount",ref) ;
                        // The branches are checked in order. M.cmps(ref,"0") above zero gives job
                        // "06" with warning "U". Status C does nothing. Status X gives job "09"
                        // with warning "C" and marks the refund complete today. A completeDate
                        // passing M.itis with '0' gives status C with job "09". Any other case
                        // gives job "06" with warning "B".
                        if (byChange) {
                                if (M.cmps(ref,"0") > 0) {
                                        String jSeq = RefundJob.insertRefundJob(refundID,"06",userID,today,"00000000","00000000",M.stou("\ufffd\u04a1\ufffd\u043a\ufffd\ufffd\ufffd\ufffd")) ;
                                        RefundJob.insertWarning(refMainRecNew.copy(),jSeq,"U") ;
                                }
                                else if (refMainRecNew.get("refundStatus").compareTo("C") == 0) {
                                }
                                else if (refMainRecNew.get("refundStatus").compareTo("X") == 0) {
                                        String jSeq = RefundJob.insertRefundJob(refundID,"09",userID,today,"00000000","00000000",M.stou("\ufffd\u04a1\ufffd\u043a\ufffd\ufffd\ufffd\ufffd")) ;
                                        RefundJob.insertWarning(refMainRecNew.copy(),jSeq,"C") ;
                                        refMainRecNew.set("refundStatus","C") ;
                                        refMainRecNew.set("completeDate",today) ;
                                }
                                else if (M.itis(refMainRecNew.get("completeDate"),'0')) {
                                        refMainRecNew.set("refundStatus","C") ;
                                        String jSeq = RefundJob.insertRefundJob(refundID,"09",userID,today,"00000000","00000000",M.stou("\ufffd\u04a1\ufffd\u043a\ufffd\ufffd\ufffd\ufffd")) ;
                                        RefundJob.insertWarning(refMainRecNew.copy(),jSeq,"C") ;
                                        refMainRecNew.set("refundStatus","C") ;
                                }
                                else {
                                        String jSeq = RefundJob.insertRefundJob(refundID,"06",userID,today,"00000000","00000000",M.stou("\ufffd\u04a1\ufffd\u043a\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\u0367\ufffd\ufffd\ufffd\u00a1\ufffd\u05f9\ufffd\u0539")) ;
                                        RefundJob.insertWarning(refMainRecNew.copy(),jSeq,"B") ;
                                }
                        }
                        // Runs whether or not byChange is set, with both the old and new records
                        // passed under kind 2.
                        insert.update(refMainRecCur,refMainRecNew,(short)2) ;
                }
        }
        vComm   = new Vector() ;
        remark  = "" ;
    }
    
    public void setUserInfo(UserInfo user) {
        this.user = user ; 
    }
    
    /**
     * Must run after sourceOfFund and adjustment. Each tmpSrc entry is visited in payment order
     * (TX) and gets its refundMethod and usedAmount. rfAmount then collects, per method in RF, the
     * entries' remainAmount after deduction, and one disbursement record (or one per entry for
     * method D) is written with its detail record.
     */
    private void setDefaultDisbursement() throws Exception {
        String	TX[] = Payment.getPaymentOrder() ;
        String 	RF[] = Refund.getAllMethodCode() ; 
        String   rfAmount[] = new String[RF.length] ;
        // rfAmount runs parallel to RF, so rfAmount[j] belongs to method RF[j].
        for (int i=0;i<rfAmount.length;) rfAmount[i++] = "0.00" ;

        String	total = M.addnum(totalUse,totalDed) ;
        Record	btRec = null ;

        // Bank account data is used only when the transfer for tempno has transferType "1". btRec
        // then turns a default of C into A and supplies the account fields.
        if (tempno != null) {
            PrimaryKey btKey = new PrimaryKey (); 
            btKey.addKey("tempPolicyNo",tempno) ;
            BanktransferBean btBean = tranDAO.equal(btKey) ;
            if (btBean != null) {
                if (btBean.getTransferType().compareTo("1") == 0)
                    btRec = BanktransferRecord.getRecord(btBean).copy();
            }
        }
        for (int txIdx = 0; txIdx < TX.length; txIdx++) {
            String	tx = TX[txIdx] ;
            String       useAmount = "0.00" ;
            // The method comes from Refund.defaultMethod(tx). C becomes A when btRec exists, and D
            // is kept only for refund types G and R; otherwise it becomes C.
            String       method = Refund.defaultMethod(tx) ;
            if (method.compareTo("C") == 0) {
                if (btRec != null) 
                    method = "A" ;
            }
            else if (method.compareTo("D") == 0) {
                if (type.compareTo("G") == 0 || type.compareTo("R") == 0) {
                } 
                else method = "C" ;
            }
            boolean	ok;
            // great(tx) positions at the first entry for this txCode, and the loop stops as soon
            // as txCode changes. Entries with a txCode missing from TX are never visited.
            for (ok = tmpSrc.great(tx) ; ok && tmpSrc.get("txCode").compareTo(tx)==0 ; ok = tmpSrc.next()) {
                // ded is total when remainAmount compares greater than total, otherwise it is
                // remainAmount. remainAmount and total are both reduced by ded, so later entries
                // only see what is left.
                String	ded = M.cmps(tmpSrc.get("remainAmount"),total) > 0 ? total : tmpSrc.get("remainAmount") ;
                tmpSrc.set("usedAmount",ded) ;
                tmpSrc.set("remainAmount",M.subnum(tmpSrc.get("remainAmount"),ded)) ;
                tmpSrc.set("refundMethod",method) ;
                tmpSrc.update() ;
                total = M.subnum(total,ded) ;

                // The amount credited to the method is the entry's remainAmount after deduction,
                // not usedAmount.
                for (int j=0;j<RF.length;j++) {
                    if (method.compareTo(RF[j]) == 0) 
                        rfAmount[j] = M.addnum(rfAmount[j],tmpSrc.get("remainAmount")) ;
                }
            } 							
        }
        // Switching to key 1 lets the credit card loop use equal(RF[i]) and walk the entries of
        // one refundMethod.
        tmpSrc.changeKey(1) ;	

        // Advanced with M.inc before each disbursement record; the cash, cheque, account or credit
        // detail record reuses the same sequence to link to it.
        String	sequence = "00" ;
        String	defPayee = UNW.getFullName(mRec) ;

        // A method produces records only when M.cmps of its rfAmount against "0" is nonzero. D
        // writes one disbursement per tmpSrc entry with that method, each for its own
        // remainAmount; every other method writes a single record for the collected amount.
        for (int i=0;i<RF.length;i++) {
            if (M.cmps(rfAmount[i],"0") != 0) {
                if (RF[i].compareTo("D") == 0) { // Credit Card 
                    for (boolean ok=tmpSrc.equal(RF[i]);ok && tmpSrc.get("refundMethod").compareTo(RF[i])==0;ok=tmpSrc.next()) {
                        String	creditNo ;
                        String	appCode ;
                        
                        sequence = M.inc(sequence) ;
                        Record	disRec = getter.getIntialRecord((short)5) ;
                        disRec.set("refundID",refundID)  ;
                        disRec.set("sequence",sequence)  ;
                        disRec.set("refundMethod",RF[i]) ;
                        disRec.set("amount",tmpSrc.get("remainAmount")) ;
                        disRec.set("refundDate","00000000") ;
                        disRec.set("lastModifyDate",today)  ;
                        disRec.set("lastModifyUser","0000000") ;
                        disRec.set("accountFlag","X") ;
                        disRec.set("accountDocDate","00000000") ;
                        disRec.set("accountDocType","") ;
                        disRec.set("accountDocNo","") ;
                        insert.insert(disRec,(short)5) ;
                        // The original payment is looked up by bankCode plus the entry's transType
                        // and transID; its fields fill the credit detail record.
                        Record pRec = getter.getPaymentRec(bankCode,tmpSrc.get("transType"),tmpSrc.get("transID")) ;
                        
                        // For transType B, card number and approval code come from policyName; for
                        // other types they are copied from the payment record's own card fields.
                        if(tmpSrc.get("transType").compareTo("B") == 0){
                            System.out.println("insret cdt");
                            String pname = pRec.get("policyName");
                            creditNo = M.clears('0',16);
                            appCode = M.clears('0',6);
                            // A card payment of type B keeps "cardNo:approveCode" in policyName.
                            // It is split only when it has a colon and is numeric without colons.
                            // Otherwise zero-filled numbers of 16 and 6 digits are used.
                            if(pname.indexOf(":") >= 0 && M.numeric(pname.replaceAll(":", ""))){
                                creditNo = pname.substring(0, pname.indexOf(":"));
                                appCode = pname.substring(pname.indexOf(":")+1).trim();
                            }
                        Record	creRec = getter.getIntialRecord((short)9) ;
                        creRec.set("refundID",refundID)  ;
                        creRec.set("sequence",sequence)  ;
                        creRec.set("creditNo",creditNo) ;
                        creRec.set("ownerName",UNW.getFullName(pRec.get("cust_preName"),pRec.get("cust_firstName"),pRec.get("cust_lastName"))) ;
                        // cardName is VISA when policyName starts with '4', otherwise MASTER.
                        creRec.set("cardName",pRec.get("policyName").charAt(0) == '4' ? "VISA" : "MASTER") ;
                        creRec.set("approveCode",appCode) ;
                        creRec.set("feeAmount","0.00") ;
                        creRec.set("vatAmount","0.00") ;
                        creRec.set("creditDate",pRec.get("payDate")) ;
                        insert.insert(creRec,(short)9) ;                    
                        }else{ 
                        Record	creRec = getter.getIntialRecord((short)9) ;
                        creRec.set("refundID",refundID)  ;
                        creRec.set("sequence",sequence)  ;
                        creRec.set("creditNo",pRec.get("creditNo")) ;
                        // Prename and first name are joined without a space, then a space and the
                        // last name; for example "A ", "B", "C" gives "AB C".
                        creRec.set("ownerName",pRec.get("ownPreName").trim()+pRec.get("ownFirstName").trim()+" "+pRec.get("ownLastName").trim()) ;
                        creRec.set("cardName",pRec.get("cardName")) ;
                        creRec.set("approveCode",pRec.get("approveCode")) ;
                        creRec.set("feeAmount",pRec.get("feeAmount")) ;
                        creRec.set("vatAmount",pRec.get("vatAmount")) ;
                        creRec.set("creditDate",pRec.get("payDate")) ;
                        insert.insert(creRec,(short)9) ;
                        }
                    }
                }
                else {
                    sequence = M.inc(sequence) ;
                    Record	disRec = getter.getIntialRecord((short)5) ;
                    disRec.set("refundID",refundID)  ;
                    disRec.set("sequence",sequence)  ;
                    disRec.set("refundMethod",RF[i]) ;
                    disRec.set("amount",rfAmount[i]) ;
                    disRec.set("refundDate","00000000") ;
                    disRec.set("lastModifyDate",today)  ;
                    disRec.set("lastModifyUser","0000000") ;
                    disRec.set("accountFlag","X") ;
                    disRec.set("accountDocDate","00000000") ;
                    disRec.set("accountDocType","") ;
                    disRec.set("accountDocNo","") ;
                    insert.insert(disRec,(short)5) ;
                    // M writes a kind 6 record with the default payee. C writes kind 7 with the
                    // payee and a bank from TLPBillingPayment.getBankOfAcc(bankCode). A writes
                    // kind 8 with btRec's account data, or with bankCode and blank branch and
                    // account when btRec is null.
                    if (RF[i].compareTo("M") == 0) {
                        Record	cashRec = getter.getIntialRecord((short)6) ;
                        cashRec.set("refundID",refundID) ;
                        cashRec.set("sequence",sequence) ;
                        cashRec.set("payeeName",defPayee) ;
                        insert.insert(cashRec,(short)6) ;
                    }
                    else if (RF[i].compareTo("C") == 0) {
                        Record	chqRec = getter.getIntialRecord((short)7) ;
                        chqRec.set("refundID",refundID) ;
                        chqRec.set("sequence",sequence) ;
                        chqRec.set("payeeName",defPayee) ;
                        chqRec.set("chequeBankCode",TLPBillingPayment.getBankOfAcc(bankCode)) ;
                        insert.insert(chqRec,(short)7) ;
                    }
                    else if (RF[i].compareTo("A") == 0) {
                        Record	accRec = getter.getIntialRecord((short)8) ;
                        accRec.set("refundID",refundID) ;
                        accRec.set("sequence",sequence) ;
                        if (btRec == null) {
                            accRec.set("accBankCode",bankCode) ;
                            accRec.set("accBankBranch","") ;
                            accRec.set("accountNo","") ;
                            accRec.set("payeeName",defPayee) ;
                        }
                        else {
                            accRec.set("accBankCode",btRec.get("bankCode")) ;
                            accRec.set("accBankBranch",btRec.get("bankBranch")) ;
                            accRec.set("accountNo",btRec.get("bankAccount")) ;
                            accRec.set("payeeName",btRec.get("accountName")) ;
                        }
                        insert.insert(accRec,(short)8) ;
                    }						
                }
            }
        }
    }

    /**
     * Only refund type C gets deductions, and only when its policy qualifies. With an ordmast
     * record, policyStatus1 must be "#". Without one, a new business application must exist and
     * its certificate's statCer must start with 'C'. Any other outcome returns with no records
     * added.
     */
    private void adjustment() throws Exception {
        System.out.println("to adjustment() type >> "+type+" isCANCEL >> "+((type.compareTo("C")) == 0)) ;
        if (type.compareTo("C") == 0) {
            System.out.println("adjustment..1") ;
            OrdmastBean ordBean = polData.getOrdmastByPolicyNo(user, reference.substring(1));
            if(ordBean == null){
                NbapplicationBean appBean = cbranchDAO.getNbapplicationByPolicyNo(user, reference.substring(1)) ;
                if(appBean == null) return ;
                    
                    CertBean certBean = null;
                    try{
                        // A failing certificate lookup is printed and leaves certBean null, so the
                        // method returns.
                        certBean = mortData.getCertByCertNo(user,appBean.getPlanCode().trim(), reference.substring(1).trim());
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                if(certBean == null) return ;
                if((certBean.getStatCer().charAt(0))!='C') return ;
            }else if (ordBean.getPolicyStatus1().compareTo("#") != 0) {
                return ;
            }
            // With an adcfreelook record, each of the four fees comparing nonzero becomes one
            // adjustment coded F, M, C or O. Without one, a fixed F of 500.00 is added, plus M
            // from the freelook record's medicalFee when it compares above zero.
            PrimaryKey afreeKey = new PrimaryKey(); 
            afreeKey.addKey("policyNo", reference.substring(1));
            AdcfreelookBean afreeBean = afreeDAO.equal(afreeKey);
            if(afreeBean != null){
                String field[][] = { {"manageFee","F"}
                            ,{"medicalFee","M"}
                            ,{"creditFee","C"}
                            ,{"otherFee","O"} 
                };
            for (int i = 0; i < field.length; i++) {
                // Row index i picks the getter matching field[i], so the fee and its adjust code
                // stay aligned.
                String amount = i == 0 ? afreeBean.getManageFee() : i == 1 ? afreeBean.getMedicalFee()
                                                                        :  i == 2 ? afreeBean.getCreditFee()
                                                                            :  i == 3 ? afreeBean.getOtherFee() : "0";
                    if (M.cmps(amount,"0") != 0) {
                        Record adjRec = getter.getIntialRecord((short)3) ; 
                        adjRec.set("refundID",refundID) ;
                        adjRec.set("adjustCode",field[i][1]) ;
                        adjRec.set("amount",M.addnum(amount, "0", 2)) ;
                        adjRec.set("included","Y") ;
                        adjRec.set("auto","Y") ;
                        adjRec.set("remark","") ;
                        adjRec.set("accountFlag","X") ;
                        adjRec.set("accountDocDate","00000000") ;
                        adjRec.set("accountDocType","") ;
                        adjRec.set("accountDocNo","") ;
                        
                        insert.insert(adjRec, (short)3);
                        // Each inserted adjustment is added to totalDed, which
                        // setDefaultDisbursement later allocates against the sources.
                        totalDed = M.addnum(totalDed,adjRec.get("amount")) ;
                    }
                }
            }else{
                Record adjRec = getter.getIntialRecord((short)3) ; 
                adjRec.set("refundID",refundID) ;
                adjRec.set("adjustCode","F") ;
                adjRec.set("amount","500.00") ;
                adjRec.set("included","Y") ;
                adjRec.set("auto","Y") ;
                adjRec.set("remark","") ;
                adjRec.set("accountFlag","X") ;
                adjRec.set("accountDocDate","00000000") ;
                adjRec.set("accountDocType","") ;
                adjRec.set("accountDocNo","") ;
                
                insert.insert(adjRec, (short)3);
                totalDed = M.addnum(totalDed,adjRec.get("amount")) ;
                // Reuses afreeKey, so the freelook record is matched by the same policyNo.
                FreelookBean freeBean = freeDAO.equal(afreeKey);
                if(freeBean != null && (M.cmps(freeBean.getMedicalFee(),"0") > 0)){
                    System.out.println("MED FEE : "+freeBean.getMedicalFee());
                    adjRec = getter.getIntialRecord((short)3) ; 
                    adjRec.set(' ') ;
                    adjRec.set("refundID",refundID) ;
                    adjRec.set("adjustCode","M") ;
                    adjRec.set("amount",M.addnum(freeBean.getMedicalFee(), "0", 2)) ;
                    adjRec.set("included","Y") ;
                    adjRec.set("auto","Y") ;
                    adjRec.set("remark","") ;
                    adjRec.set("accountFlag","X") ;
                    adjRec.set("accountDocDate","00000000") ;
                    adjRec.set("accountDocType","") ;
                    adjRec.set("accountDocNo","") ;
                                        
                    insert.insert(adjRec, (short)3);
                    totalDed = M.addnum(totalDed,adjRec.get("amount")) ;
                }
            }
        }
        else if (type.compareTo("X") ==0) {
        }
    }
    
    /**
     * Refuses to rebuild once any kind 5 record has a refundDate that fails M.itis with '0'. The
     * check runs before any clearFile, so a refusal leaves every detail file intact; otherwise
     * kinds 3 to 11 are cleared for this refund.
     */
    private void clearFiles() throws Exception {
        Vector disRecV = getter.getRecords(refundID,(short)5) ;
        for (int disI=0;disI<disRecV.size();disI++) {
                Record disRec = (Record)disRecV.get(disI) ;
                if (M.itis(disRec.get("refundDate"),'0') == false) {
                        throw new Exception(M.stou("Have Refunded Transaction ")+disRec.get("sequence")+" "+disRec.get("refundMethod")) ;
                }
        }
        clear.clearFile(refundID,(short)3) ;
        clear.clearFile(refundID,(short)4) ;
        clear.clearFile(refundID,(short)5) ;
        clear.clearFile(refundID,(short)6) ;
        clear.clearFile(refundID,(short)7) ;
        clear.clearFile(refundID,(short)8) ;
        clear.clearFile(refundID,(short)9) ;
        clear.clearFile(refundID,(short)10) ;
        clear.clearFile(refundID,(short)11) ;
    }
    
    /**
     * Receipt overload: transType is "R" and txCode is "CSH". amount comes from
     * M.addnum(premium,"0",2) and returnAmount from "0.00", so the allocation loop finds the entry
     * under CSH.
     */
    private void insertTempSource (String transID,String premium,String payDate) {
        String refundAmt = "0.00" ;

        tmpSrc.newRecord() ;
        tmpSrc.initRecord('0') ;
        tmpSrc.set("transType","R") ;
        tmpSrc.set("transID",transID) ;
        tmpSrc.set("txCode","CSH") ;
        tmpSrc.set("payDate",payDate) ;
        tmpSrc.set("amount",M.addnum(premium,"0",2)) ;
        tmpSrc.set("returnAmount",refundAmt) ;
        tmpSrc.set("remainAmount",M.subnum(premium,refundAmt,2)) ;
        tmpSrc.add() ;
    }
    
    /**
     * txCode is chosen by transType: B keeps the payment's own txCode, P uses
     * Payment.convertTxCode of the payment's transType, and anything else gets "CRC".
     */
    private void insertTempSource (String transType,Record pRec) {
        String refundAmt = "0.00" ;

        tmpSrc.newRecord() ;
        tmpSrc.initRecord('0') ;
        tmpSrc.set("transType",transType) ;
        tmpSrc.set("transID",pRec.get("transID")) ;
        tmpSrc.set("txCode",transType.compareTo("B") == 0 ? pRec.get("txCode") : transType.compareTo("P") == 0 ? Payment.convertTxCode(pRec.get("transType")) : "CRC") ;
        tmpSrc.set("payDate",pRec.get("payDate")) ;
        tmpSrc.set("amount",pRec.get("amount")) ;
        tmpSrc.set("returnAmount",refundAmt) ;
        tmpSrc.set("remainAmount",M.subnum(pRec.get("amount"),refundAmt)) ;
        tmpSrc.add() ;
    }
    
    /**
     * Type G uses the single payment named by the reference, with character 0 as transType and the
     * rest as transID, then returns early without setting tempno or reading receipts.
     */
    private void sourceOfFund() throws Exception {
        if (type.compareTo("G") == 0) {
            Record pRec = getter.getPaymentRec(bankCode,reference.substring(0,1),reference.substring(1)) ;
            totalSrc = M.addnum(totalSrc,pRec.get("amount")) ;
            Record	srcRec = getter.getIntialRecord((short)4) ;
            srcRec.set("refundID",refundID) ;
            srcRec.set("transType",reference.substring(0,1)) ;
            srcRec.set("transID",reference.substring(1)) ;
            insert.insert(srcRec,(short)4) ;
            insertTempSource(reference.substring(0,1),pRec) ;
            return ;
        }
        Record nbRec = null ;
        if(type.compareTo("C") != 0 && type.compareTo("X") != 0){
            // For types other than C and X, characters 0–8 of the reference are the application
            // number and 9–12 select the application DAO. The application's tempPolicyNo then
            // leads to the new business record. Types C and X look it up by
            // reference.substring(1).
            Record apRec = getAppRecord(reference.substring(9,13),reference.substring(0,9));
            nbRec = getNbRecord(0, apRec.get("tempPolicyNo"));
        } else nbRec = getNbRecord(3, reference.substring(1)) ;
        
        tempno = nbRec.get("tempPolicyNo") ;
        System.out.println("TEMPNO : "+tempno) ;
        // Payments are read for types O and R, or when the reference starts with 'M'.
        // getAllPayment returns an array of vectors: index 0 is stored as "B", index 1 as "P" and
        // any later index as "C". Each payment becomes a kind 4 record and a tmpSrc entry.
        if (type.compareTo("O") == 0 || type.compareTo("R") == 0 || reference.charAt(0) == 'M') {
            Vector[] pm = getter.getAllPayment(tempno) ;
            for (int i=0;i<pm.length;i++) {
                for (int j=0;j<pm[i].size();j++) {
                    Record pRec = (Record)pm[i].get(j) ;
                    System.out.println(i+" "+pRec.get("transID")) ;
                    Record	srcRec = getter.getIntialRecord((short)4) ;
                    srcRec.set("refundID",refundID) ;
                    srcRec.set("transType",(i==0 ? "B" : i==1 ? "P" : "C")) ;
                    srcRec.set("transID",pRec.get("transID")) ;
                    insert.insert(srcRec,(short)4) ;
                    insertTempSource(srcRec.get("transType"),pRec) ;
                    totalSrc = M.addnum(totalSrc,pRec.get("amount")) ;
                }
            }
             
            // Only type O adds the application's totalPremium to totalUse. Type R returns here, so
            // its receipts are never searched.
            if (type.compareTo("O") == 0) totalUse = M.addnum(totalUse,nbRec.get("totalPremium")) ;
            if (type.compareTo("R") == 0) return ;
        }
        // Receipts come from the searchreceipt service, called with reference character 0,
        // characters 1–8, "PBE" and "". A nonzero status ends the step without error.
        Result res = PublicRte.getResult("searchreceipt",
                                         "rte.search.receipt.SearchByPolicy",
                                         new String[] { 
                                             reference.substring(0,1),reference.substring(1,9),"PBE",""
                                         }) ;
        if (res.status() != 0) return ;
        Vector vRcp = (Vector)res.value() ;
        // Entries 0 and 1 of the result are skipped. Each later entry is raw bytes loaded into a
        // Rorctrl, whose rpNo, premium and payDate become a receipt source.
        for (int i=2;i<vRcp.size();i++) {
            String	rpNo = null ;
            String	premium = null ;
            Rorctrl orc = new Rorctrl() ;
            orc.putBytes((byte[])vRcp.get(i)) ;
            Record	srcRec = getter.getIntialRecord((short)4) ;
            srcRec.set("refundID",refundID) ;
            srcRec.set("transType","R") ;
            srcRec.set("transID",orc.get("rpNo")) ;
            insert.insert(srcRec,(short)4) ;
            insertTempSource(orc.get("rpNo"),orc.get("premium"),orc.get("payDate")) ;
            totalSrc = M.addnum(totalSrc,orc.get("premium")) ;
        }
    }

    /**
     * The DAO is built per call from yymm; the method returns null when no application matches
     * appno.
     */
    private Record getAppRecord (String yymm, String appno) throws Exception {
        ApplnYYMMDAO alnDAO = new ApplnYYMMDAO (user,yymm) ;
        PrimaryKey key = new PrimaryKey() ;
        key.addKey("applicationNo",appno) ;
        ApplnYYMMBean alnBean = alnDAO.equal(key) ;
        if (alnBean == null) return null ;
        return ApplnYYMMRecord.getRecord(alnBean) ;
    }

    /**
     * key 0 looks up the application by temporary policy number and key 3 by policy number; any
     * other key returns null.
     */
    private Record getNbRecord (int key, String polno) throws Exception {
        if (key == 0) {
            return NbapplicationRecord.getRecord(cbranchDAO.getNbapplicationByTempPolicyNo(user,polno)) ;
        }
        else if (key == 3) {
            return NbapplicationRecord.getRecord(cbranchDAO.getNbapplicationByPolicyNo(user,polno)) ;
        }
        return null ;
    }


}
