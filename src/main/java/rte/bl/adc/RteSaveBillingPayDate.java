/*
 * Creates pay-in transactions for a batch of references and ties each one to a loan approval or to
 * a premium match. result() builds the three data helpers with the caller's user and unpacks
 * eleven positional arguments into createPayIn, which walks a Vector of maps. If a reference has
 * no application record, checkAddPayIn picks a bank-specific routine that prices the loan, creates
 * one or two pay-ins and records them against the active loan ID. If a record exists, the
 * reference and, for two banks, its linked references are each priced by getAmount, turned into a
 * pay-in, and then queued for matching or force-matched. createPayIn returns an empty string on
 * success, or a message at the first failure without undoing steps already taken in that call.
 */
package rte.bl.adc;

import insure.PlanType;

import java.io.FileInputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.grouplife.mortgage.Rmortpolicy;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetDmData;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectApplinkerAdc;

import utility.cfile.XTempList;
import utility.grouplife.mortgage.MortgageService;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteSaveBillingPayDate extends MrteUsr {
    /**
     * Loan-approval helper; the constructor creates it and result() replaces it with one that
     * carries the user.
     */
    private GetApproveLoanData getAp;
    /**
     * Policy-data helper built with today's system date; used to find linked references and their
     * total premiums.
     */
    private GetPolicyData get;
    /**
     * Created only in result(), not in the constructor, so it stays null until result() has run;
     * createPayIn reads it only for ISUZU.
     */
    private GetDmData getDm;
    /**
     * One instance per object, used to look up application records by 8-character temporary policy
     * number.
     */
    private CbranchCenter cbCenter = new CbranchCenter();

    public static void main(String[] args){
        try{
            ObjectInputStream o = new ObjectInputStream(new FileInputStream("/tmp/saveprem.ser"));
            // Only the argument that result() takes is read: an Object[] of Strings and a Vector of
            // String maps. Any other class fails the read.
            o.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.Object;java.lang.String;"
                    + "java.util.Vector;java.util.Hashtable;java.util.HashMap;java.util.Map$Entry;!*"));
            // The stream must hold one Object[] laid out as result() expects; a rejected class, a
            // bad cast or any failure inside result() is caught below and only printed.
            Object[] arg = (Object[]) o.readObject();
            new RteSaveBillingPayDate().result(arg);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Validation is delegated to CheckParam.checkObjectArray with a second argument of 0.
     */
    public boolean paramOK(Object arg){
	return CheckParam.checkObjectArray(arg,0);
    }

    @Override
    public Object result(Object arg) throws Exception{
        System.out.println("Call RteSaveBillingPayDate");
	get = new GetPolicyData(DateInfo.sysDate());
	getAp = new GetApproveLoanData();
	getDm = new GetDmData();
	get.setUserInfo(super.user);
	getAp.setUserInfo(super.user);
	getDm.setUserInfo(super.user);
	Object[] o = (Object[]) arg;
	// Positions 0 to 10 are relation, bank code, card name, the Vector of pay-in maps, payment
	// type, teller center, card type, card form, pay date, ID number and reference. A shorter
	// array throws ArrayIndexOutOfBoundsException, and a wrong element type throws
	// ClassCastException.
	return createPayIn((String)o[0],(String)o[1],(String)o[2],(Vector)o[3],(String)o[4],(String)o[5],(String)o[6],(String)o[7],(String)o[8],(String)o[9],(String)o[10]);
    } 

    /**
     * Processes the maps in order and returns at the first failure with a message, so maps before
     * it have already produced pay-ins. The reference argument is accepted but not passed on.
     */
    private String createPayIn(String relation,String bankCode,String cardName,Vector payIns,String paymentType,String tellerCenter,String cardType,String cardForm,String payDate,String idNo,String reference) {
	String amount = "0";
        short careType;
        System.out.println("Call RteSaveBillingPayDate -> createPayIn");
	System.out.println("Vector to insert payin size : "+payIns.size());
	String today = DateInfo.sysDate();
	for (int i = 0 ; i < payIns.size() ; i++) {
	    Map dm = (Map)payIns.get(i);
	    // Each map must hold "planCode" and "referenceNo". A missing referenceNo makes refNo null,
	    // and refNo.trim() below then throws inside the try, which returns the "Error while search
	    // null" message.
	    String planCode = (String)dm.get("planCode");
	    String refNo = (String) dm.get("referenceNo");
            // The care type comes from the map's plan code and is reused for every linked
            // reference priced below.
            careType = GetApproveLoanData.getCareType(planCode);
	    System.out.println("Going to insert payin :"+refNo+"("+planCode+")");
            
	    NbapplicationBean ap = null;
	    try{
                // Only a reference that is exactly 8 characters after trimming is looked up. For
                // example, "12345678" is searched, while "1234567890" leaves ap null and goes to
                // checkAddPayIn.
                if(refNo.trim().length() == 8){
                    ap = cbCenter.getNbapplicationByTempPolicyNo(super.user,refNo); 
                }
	    }catch(Exception e){
		e.printStackTrace();
		System.out.println("Error while search "+refNo);
		return M.stou("RteSaveBillingPayDate.createPayIn() Error while search "+refNo);
	    }
	    if(ap==null){
                int refCount = 0;
                try{
                    // checkAddPayIn returns false for any bank other than TOYOTA, NISSAN or PPC,
                    // which produces the not-found message for this reference.
                    boolean flag = checkAddPayIn(relation,bankCode,cardName,paymentType,tellerCenter,cardType,cardForm,payDate,idNo,refNo,careType); 
                    if(!flag){
                        return M.stou("\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e4c "+refNo+" \u0e17\u0e35\u0e48 nbapplication@cbranch"); 
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    System.out.println("Error "+e.getMessage());
                    return M.stou("\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2a\u0e23\u0e49\u0e32\u0e07 payin approve loan \u0e44\u0e14\u0e49 "+e.getMessage());
                }
                
	    }else{
		// The reference itself comes first, so it is priced and paid before any linked reference.
		ArrayList refArrayList = new ArrayList();
		refArrayList.add(refNo);
		
                //search applinker
                if(bankCode.equals(BankAssure.TOYOTA) || bankCode.equals(BankAssure.NISSAN)){
                    try{
                        // For TOYOTA and NISSAN, each row from the linker lookup adds its
                        // "tempPolicyNoCP", so one reference can expand to itself plus several
                        // linked ones.
                        XTempList tmpList = new SelectApplinkerAdc().selectByTempPolicyNoHP(refNo);
                        for(boolean f = tmpList.first() ;f;f=tmpList.next()){
                            refArrayList.add(tmpList.get("tempPolicyNoCP"));
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                        System.out.println("Error while search "+refNo);
                        return M.stou("RteSaveBillingPayDate.createPayIn() Error while search applinker"+refNo);
                    } 
                }
		String transID = "";
		String appNo = ap.getApplicationNo();
		String planRef = "";
		String amountRef = "";
		// Every item, including linked ones, must have its own 8-character application record.
		// Otherwise the method returns the not-found message, and pay-ins made for earlier items
		// in this list remain.
		for (String item : (ArrayList<String>) refArrayList) {
                    System.out.println("from list : "+item);
		    NbapplicationBean apRef = null;
		    try{
                        if(item.trim().length() == 8){
                            apRef = cbCenter.getNbapplicationByTempPolicyNo(super.user,item);
                        }
		    }catch(Exception e){
			e.printStackTrace();
			System.out.println("Error while search "+item);
			return M.stou("RteSaveBillingPayDate.createPayIn() Error while search "+item);
		    }
		    if(apRef == null){
			return M.stou("\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e4c "+item+" \u0e17\u0e35\u0e48 nbapplication@cbranch");
		    }else{
			
                        try{
                            // Amounts use the item's own policy number, plan code and total
                            // premium, but the care type taken from the outer map's plan code.
                            amountRef = getAmount(bankCode,apRef.getTempPolicyNo(),apRef.getPlanCode(),apRef.getTotalPremium(),careType);
                            amountRef = M.multiply(amountRef,"1",2);
                            System.out.println("amount :"+amountRef);
                            transID = "";
                            planRef = ""; 
                        }catch(Exception e){
                            e.printStackTrace();
                            return M.stou("\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e14\u0e36\u0e07\u0e08\u0e33\u0e19\u0e27\u0e19\u0e40\u0e07\u0e34\u0e19\u0e21\u0e32\u0e08\u0e48\u0e32\u0e22\u0e44\u0e14\u0e49\u0e49 "+e.getMessage());
                        } 
			
			try{
			    System.out.println("\t- CREATE PAYIN "+item);
                            if(bankCode.equals(BankAssure.ISUZU)){
                                // payDate is the method parameter, so for ISUZU the replaced date
                                // also carries into later items and later maps of this call.
                                payDate = getDm.getPaymentField(item,"payDate");
                            }
			    // createPayInTransaction must succeed before matching, because the match step
			    // needs the returned transaction ID.
			    transID = createPayInTransaction(relation,bankCode,cardName,paymentType,tellerCenter,cardType,amountRef,cardForm,payDate,idNo);
			}catch(Exception e){
			    e.printStackTrace();
                            System.out.println("Error "+e.getMessage());
			    return M.stou("\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2a\u0e23\u0e49\u0e32\u0e07 payin \u0e44\u0e14\u0e49 "+e.getMessage());
			}
		
			try{
			    // TOYOTA and NISSAN pay-ins are queued with type "P" for later matching. Every
			    // other bank is force-matched at once, and the value matchPremium returns is not
			    // used.
			    if(bankCode.equals(BankAssure.TOYOTA) || bankCode.equals(BankAssure.NISSAN)){
                                 WaitMatchingManager.getInstance().insertWaitMatching(item,bankCode,"P",transID);
                            }else{
                                 matchPremium(relation,bankCode,transID,item,tellerCenter);
                            }
			}catch(Exception e){
			    e.printStackTrace();
                            System.out.println("Error "+e.getMessage());
			    return M.stou("\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16 Match \u0e40\u0e1a\u0e35\u0e49\u0e22\u0e44\u0e14\u0e49 "+e.getMessage());
			}
		    }
		}
	    }
	}
	// An empty string means every map was processed without an early return.
	return "";
    }

    /**
     * getDm is not created here, so only result() prepares the object fully for createPayIn.
     */
    public RteSaveBillingPayDate(){
	getAp = new GetApproveLoanData();
	get = new GetPolicyData(DateInfo.sysDate());
    }

    /**
     * TCRB, COOP, COOP2 and any bank not listed use the application's total premium. For TOYOTA
     * and NISSAN, a non-balloon plan whose balloon counterpart is blank uses the loan premium
     * found through its contract number, and a non-balloon plan with a counterpart uses the total
     * premium. A balloon plan works from the linked reference returned by getTempPolicyNoHPByCP:
     * its contract's loan premium and its total premium are combined with M.subnum. Each result is
     * passed through M.multiply with "1" and 2.
     */
    private String getAmount(String bankCode,String refNo,String planCode,String totalPremium,short careType)throws Exception{
	if(bankCode.equals(BankAssure.TCRB) || bankCode.equals(BankAssure.COOP) || bankCode.equals(BankAssure.COOP2)){
            return M.multiply(totalPremium,"1",2);
	}else if(bankCode.equals(BankAssure.TOYOTA)){
	    // Only the TOYOTA branch sets the care type on getAp before its lookups; the NISSAN branch
	    // does not.
	    getAp.setActiveCareType(careType);
	    if(!PlanType.isBalloon(planCode)){
		if(PlanType.getBalloonPlan(planCode).trim().length() == 0){
		    System.out.println("is HP");
		    String contractNo = getAp.getLoanContractNo(bankCode,refNo);
		    System.out.println("contractNo "+contractNo);
		    // For TOYOTA this case reads getPremiumHP, while the NISSAN case below reads
		    // getPremium.
		    String amountRef = getAp.getPremiumHP(bankCode,contractNo);
		    return M.multiply(amountRef,"1",2);
		}else return M.multiply(totalPremium,"1",2);
	    }else{
		// balloon plan: loan premium less the premium of the linked policy
		String refNoCP = get.getTempPolicyNoHPByCP(refNo);
		String contractNo = getAp.getLoanContractNo(bankCode,refNoCP);
		String amountRef = getAp.getPremium(bankCode,contractNo);
		String PremiumCP = get.getTotalPremium(refNoCP);
		amountRef = M.subnum(amountRef,PremiumCP);
		return M.multiply(amountRef,"1",2);
	    }
	}else if(bankCode.equals(BankAssure.NISSAN)){
	    String amountRef = "";
	    if(!PlanType.isBalloon(planCode)){
		if(PlanType.getBalloonPlan(planCode).trim().length() == 0){
		    String contractNo = getAp.getLoanContractNo(bankCode,refNo);
		    amountRef = getAp.getPremium(bankCode,contractNo);
		    return M.multiply(amountRef,"1",2);
		}else return M.multiply(totalPremium,"1",2);
	    }else{
		// balloon plan: loan premium less the premium of the linked policy
		String refNoCP = get.getTempPolicyNoHPByCP(refNo);
		String contractNo = getAp.getLoanContractNo(bankCode,refNoCP);
		amountRef = getAp.getPremium(bankCode,contractNo);
		String PremiumCP = get.getTotalPremium(refNoCP);
		amountRef = M.subnum(amountRef,PremiumCP);
		return M.multiply(amountRef,"1",2);
	    }
	}else{
            return M.multiply(totalPremium,"1",2);
	}
    }

    /**
     * Routes by bank code; any other bank returns false without creating a pay-in.
     */
    private boolean checkAddPayIn(String relation,String bankCode,String cardName,String paymentType,String tellerCenter,String cardType,String cardForm,String payDate,String idNo,String refNo,short careType)throws Exception{
	if(bankCode.equals(BankAssure.TOYOTA)){
	    return checkAddPayInTOYOTA(relation,bankCode,cardName,paymentType,tellerCenter,cardType,cardForm,payDate,idNo,refNo,careType);
	}else if(bankCode.equals(BankAssure.NISSAN)){
	    return checkAddPayInNISSAN(relation,bankCode,cardName,paymentType,tellerCenter,cardType,cardForm,payDate,idNo,refNo);
        }else if(bankCode.equals(BankAssure.PPC)){
            return checkAddPayInWaitKeyIn(relation,bankCode,cardName,paymentType,tellerCenter,cardType,cardForm,payDate,idNo,refNo);
        }
	return false;
    }

    /**
     * The premium is looked up with refNo itself rather than with a contract number as in
     * getAmount. A single pay-in is recorded against the active loan ID, and any lookup or insert
     * failure propagates to createPayIn.
     */
    private boolean checkAddPayInWaitKeyIn(String relation,String bankCode,String cardName,String paymentType,String tellerCenter,String cardType,String cardForm,String payDate,String idNo,String refNo)throws Exception{
            String appCode   = getAp.getActiveLoanID(bankCode,refNo);
    
            String payAmount = M.multiply(getAp.getPremium(bankCode,refNo),"1",2);
            String payTransID = createPayInTransaction(relation,bankCode,cardName,paymentType,tellerCenter,cardType,payAmount,cardForm,payDate,idNo);

            PayInApproveLoanManager.getInstance().insertPayInApproveLoan(relation,bankCode,payTransID,appCode);
            return true;
    }

    /**
     * Gathers the loan's plan, age, gender, term, sums, premium, rate and remarks from getAp for
     * refNo, after setting the care type. It then creates one pay-in, or two for a plan whose
     * balloon counterpart is a balloon plan, each recorded against the same active loan ID.
     */
    private boolean checkAddPayInTOYOTA(String relation,String bankCode,String cardName,String paymentType,String tellerCenter,String cardType,String cardForm,String payDate,String idNo,String refNo,short careType)throws Exception{
	getAp.setActiveCareType(careType);
	String planCode = getAp.getPlanCode(bankCode,refNo);
	String issueAge = getAp.getAge(bankCode,refNo);
	String sex = getAp.getGender(bankCode,refNo);
	String issueTerm = M.setlen(getAp.getInsuranceTerm(bankCode,refNo),2);
	// A term that is all zeros or blank is rebuilt from getAplTerm and issueAge through M.subnum,
	// as the printed message describes.
	if(M.itis(issueTerm.trim(),'0') || issueTerm.trim().length()==0){
	    System.out.println("EDIT TERM BY (APL-AGE)");
	    issueTerm = M.setlen(M.subnum(getAp.getAplTerm(bankCode,refNo),issueAge),2);
	}
	String totalAssured = getAp.getIA(bankCode,refNo);
	String balAmount = getAp.getBalloonAmount(bankCode,refNo);
	// The assured sum passed to the premium calculation combines the total assured sum and the
	// balloon amount through M.subnum.
	String assured = M.subnum(totalAssured,balAmount);
	String premium = getAp.getPremium(bankCode,refNo);
	String interestRate = getAp.getFinanceRate(bankCode,refNo);
	String loanType = "";
	String remark1 = getAp.getRemark1(bankCode,refNo);
	String payOff = BankAssure.getRemark1Code(BankAssure.TLBRANCH_TOYOTA,planCode,remark1);
	String insuredType = getAp.getRemark2(bankCode,refNo);
	// A remark that contains all three marker texts is replaced with one fixed text before it is
	// coded, so different spellings map to the same code.
	if(insuredType.indexOf("\u0e22\u0e2d\u0e14\u0e08\u0e31\u0e14") >= 0 && insuredType.indexOf("+") >= 0 &&insuredType.indexOf("\u0e18\u0e23\u0e23\u0e21\u0e40\u0e19\u0e35\u0e22\u0e21") >= 0) insuredType = "\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e22\u0e2d\u0e14\u0e08\u0e31\u0e14+\u0e04\u0e48\u0e32\u0e18\u0e23\u0e23\u0e21\u0e40\u0e19\u0e35\u0e22\u0e21";
	insuredType = BankAssure.getRemark2Code(BankAssure.TLBRANCH_TOYOTA,planCode,insuredType);
	String vatRate = BankAssure.getVat(DateInfo.sysDate(),planCode);
	String chequeBook = "";
	String charge = "0";
	// The charge is "800" only when the coded insured type is "4"; every other code keeps "0".
	if(insuredType.compareTo("4") == 0)charge = "800";

	// "A" and "10" remain the rate type and discount when no mortgage-policy row exists for
	// "EQUAL" and this plan.
	Rmortpolicy rdt = MortgageService.accessMortPolicy("EQUAL",planCode);
	String rateType = "A";
	String rateDiscount = "10";
	if(rdt != null){
		rateType = rdt.get("type");
		rateDiscount = rdt.get("rate");
    	}
 	String paymentRef = "";
	// Health MRTA plans pay the loan premium as it stands in one pay-in. Other plans pay the first
	// cell of getAllTLT's result.
	if(PlanType.isHealthMRTAPlan(planCode)){
	    String appCode = getAp.getActiveLoanID(bankCode,refNo);
	    String payAmount = M.multiply(premium,"1",2);
	    String payTransID = createPayInTransaction(relation,bankCode,cardName,paymentType,tellerCenter,cardType,payAmount,cardForm,payDate,idNo);
	    PayInApproveLoanManager.getInstance().insertPayInApproveLoan(relation,bankCode,payTransID,appCode);
	}else{
	    String tltTLT = MortgageService.getAllTLT(planCode,rateType,rateDiscount,"0","0",issueAge,sex,issueTerm,assured,balAmount,premium,interestRate,payOff,insuredType,vatRate,charge)[0][0];
	    
	    String appCode = getAp.getActiveLoanID(bankCode,refNo);
	    String payAmount = M.multiply(tltTLT,"1",2);
	    String payTransID = createPayInTransaction(relation,bankCode,cardName,paymentType,tellerCenter,cardType,payAmount,cardForm,payDate,idNo);
	    PayInApproveLoanManager.getInstance().insertPayInApproveLoan(relation,bankCode,payTransID,appCode);
	
	    // The second pay-in's amount combines the loan premium and tltTLT through M.subnum.
	    // payTransID is overwritten, but both transactions were already recorded.
	    if (PlanType.isBalloon(PlanType.getBalloonPlan(planCode))) {
		String paymentRef1 = M.subnum(premium,tltTLT);
		String paymentRef2 = tltTLT;
		String payAmount2 = M.multiply(paymentRef1,"1",2);
		payTransID = createPayInTransaction(relation,bankCode,cardName,paymentType,tellerCenter,cardType,payAmount2,cardForm,payDate,idNo);
		PayInApproveLoanManager.getInstance().insertPayInApproveLoan(relation,bankCode,payTransID,appCode);
	    }
	}
	return true;
    }
 
    /**
     * Follows the same pattern as the TOYOTA routine, but sets no care type, has no fallback for a
     * zero term, and prices with getAllNissan using the car type instead of remark codes.
     */
    private boolean checkAddPayInNISSAN(String relation,String bankCode,String cardName,String paymentType,String tellerCenter,String cardType,String cardForm,String payDate,String idNo,String refNo)throws Exception{
 	String planCode = getAp.getPlanCode(bankCode,refNo);
	String issueAge = getAp.getAge(bankCode,refNo);
	String sex = getAp.getGender(bankCode,refNo);
	String issueTerm = M.setlen(getAp.getInsuranceTerm(bankCode,refNo),2);
	String totalAssured = getAp.getIA(bankCode,refNo);
	String balAmount = getAp.getBalloonAmount(bankCode,refNo);
	String assured = M.subnum(totalAssured,balAmount);
	String premium = getAp.getPremium(bankCode,refNo);
	String interestRate = getAp.getFinanceRate(bankCode,refNo);
	String iType = getAp.getCarType(bankCode,refNo);
	String vatRate = BankAssure.getVat(DateInfo.sysDate(),planCode);
	String rateType = "A";
	String rateDiscount = "10";
	Rmortpolicy rdt = MortgageService.accessMortPolicy("EQUAL",planCode);
	if(rdt != null){
	    rateType = rdt.get("type");
	    rateDiscount = rdt.get("rate");
	}

	String[][] allNissan = MortgageService.getAllNissan(planCode,rateType,rateDiscount,"0","0",issueAge,sex,issueTerm,assured,balAmount,premium,interestRate,iType,vatRate);
	// Only the first cell of the first row sets the first pay-in's amount.
	String premTLT = allNissan[0][0];
	premTLT = M.multiply(premTLT,"1",2);
	String premARY = allNissan[1][0];
	premARY = M.multiply(premARY,"1",2);
	
	String payAmount1 = premTLT;
	String transID = createPayInTransaction(relation,bankCode,cardName,paymentType,tellerCenter,cardType,payAmount1,cardForm,payDate,idNo);
	
	String appCode = getAp.getActiveLoanID(bankCode,refNo);
	PayInApproveLoanManager.getInstance().insertPayInApproveLoan(relation,bankCode,transID,appCode);
	
	// balloon plan: the rest of the premium goes in a second pay-in
	if(PlanType.isBalloon(PlanType.getBalloonPlan(planCode))){
	    String paymentRef = M.subnum(premium,premTLT);
	    String transID2 = createPayInTransaction(relation,bankCode,cardName,paymentType,tellerCenter,cardType,paymentRef,cardForm,payDate,idNo);
	    PayInApproveLoanManager.getInstance().insertPayInApproveLoan(relation,bankCode,transID2,appCode);
	    
	}
	return true;
    }

    /**
     * The parameter order differs from the array InsertPayin receives: the teller center moves to
     * index 2, the pay date to index 3, and the amount (paymentRef1) sits at index 6. The returned
     * ID is whatever InsertPayin reports after result().
     */
    private String createPayInTransaction(String relation,String bankCode,String cardName,String paymentType,String tellerCenter,String cardType,String paymentRef1,String cardForm,String payDate,String idNo)throws Exception{
	InsertPayin c = new InsertPayin();
	c.result(new String[]{
	    relation,
	    bankCode,
	    tellerCenter,
	    payDate,
	    cardType,
	    paymentType,
	    paymentRef1,
	    cardForm,
	    cardName,
	    idNo  
	});
	String transID = c.getTransID();
	System.out.println("\t\t- GET TRANSID " + transID);
	return transID;
    }

    /**
     * Force-matches the transaction to refNo as type "P" through ForceMatch, whose argument order
     * starts with the bank code and ends with the relation. It returns the YYMM value ForceMatch
     * reports.
     */
    private String matchPremium(String relation,String bankCode,String transID,String refNo,String tellerCenter)throws Exception{
	System.out.println("\t- MATCH P|"+transID+"|"+refNo+"|"+tellerCenter);
	ForceMatch c = new ForceMatch();
	c.result(new String[]{
	    bankCode,
	    "P",
	    transID,
	    refNo,
	    tellerCenter,
	    relation
	});
	String appYYMM = c.getAppYYMM();
	System.out.println("\t\t- GET YYMM " + appYYMM);
	return appYYMM;
    }
}
