/*
 * Produces a pipe-delimited payment and commission report for one card partner over a date range.
 * The search loop opens each day's consumertrans receipt file, picks that partner's records by
 * response code, and skips any record found in the absorb table. processReceive fills the shared
 * per-record fields from policy, mortgage, name and plan tables and writes the selected lines to
 * /tmp/payment<partner>.txt. openTable must run before any lookup, and clearData must run after
 * each record so the next one starts from default values. Per-day totals are printed and reset at
 * the end of each day.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.TLPlan;

import java.io.FileOutputStream;
import java.util.ArrayList;

import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.CertlinkerBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;

import utility.cfile.CFile;
import utility.prename.Prename;
import utility.service.ConsumerUtility;
import utility.support.DateInfo;

public class RteGetPayment{
	
	Mrecord mNbapp = null;
	Mrecord mCert = null;
	Mrecord mTlp = null;
	Mrecord mMort = null;
	Mrecord mMig = null;
	Mrecord mPolicy = null;
	Mrecord mName = null;
	Mrecord mCr = null;
	Mrecord mOr = null;
	Mrecord absorb = null;
	
	FileOutputStream fout = null;
	
	String date = "";	
	/**
	 * These defaults are the same values getPatner sets for KTC, so they stay in force when the
	 * partner argument matches none of its cases. On an AEON day partnerCode switches between 878
	 * and 776.
	 */
	String responeCode = "00";
	String partneName = "KTC";
	String partnerCode = "774";
	String productCode = "";
	String policyTLP = "";
	String productName = "";
	String premiumChannel = "Credit Card";
	String cardNo = "";
	String receiptNo = "";
	String policyNo = "";
	String newcaseNo = "";
	String premiumMode = "";
	String customerType = "";
	String period= "";
	String insureName="";
	/**
	 * Carries the current record's premium from processReceive back to the search loop, which
	 * passes it to the sha total after a "51" record. clearData sets it back to "0.00".
	 */
	String premium = "0.00";
	String rateComm = "0.00";
	String commTotal = "0.00";
	String commBeforeVat = "0.00";
	String commVat = "0.00";
	String commTax = "0.00";
	String commNet = "0.00";
	/**
	 * These eight-character placeholders are what clearData and processReceive restore, so
	 * DateInfo.formatDate always receives a full-width value rather than a blank one.
	 */
	String issueDate = "00000000";
	String billingDate = "00000000";
	String effectiveDate = "00000000";
	String dueDate = "00000000";
	String paymentDate = "00000000";
	String reconcileDate = "00000000";
	String cancelDate = "00000000";
	
	String statusReceipt = "";
	
	TLPlan tl = null;
	
	ArrayList arrDup = new ArrayList();
	/**
	 * Per-day counters that are printed and reset to "0" at the end of each day. processReceive
	 * feeds rec and sum, and the search loop feeds sha and recsha for "51" records.
	 */
	String sum = "0",rec ="0",sha="0",recsha="0";
	String s ="";
	/**
	 * sumPremium is reset at the start of each day and grows only when a line is written, so the
	 * "sum premium" log shows that day's written premium.
	 */
	String sumPremium ="", sPremium="";

	/**
	 * Maps "776", "878" or "AEON" to AEON/878, "774" or "KTC" to KTC/774, and "775" or "AYCAP" to
	 * AYCAP/775. AYCAP alone expects response code "1" instead of "00". Any other value leaves the
	 * current fields unchanged.
	 */
	void getPatner(String partner){
		if (partner.equals("776") || partner.equals("878") || partner.equals("AEON")) {
			partneName = "AEON";
			partnerCode = "878";
			responeCode = "00";
		}else if (partner.equals("774") || partner.equals("KTC")) {
			partneName = "KTC";
			partnerCode = "774";
			responeCode = "00";
		}else if (partner.equals("775") || partner.equals("AYCAP")) {
			partneName = "AYCAP";
			partnerCode = "775";
			responeCode = "1";
		}
	}
	
	/**
	 * The partner argument is resolved before the output file is named, because the file name uses
	 * partneName. The loop then steps one day at a time from the day before startDate to endDate
	 * and writes the header line first.
	 */
	void searchProcess(String partner,String startDate,String endDate) throws Exception{
		Mrecord mConsumer = null;
		Mrecord mConHis = null;
		try{
			mConHis = CFile.opens("consumerhist@receipt");
			mConHis.start(1);
			openTable();
			getPatner(partner);
			// FileOutputStream without the append flag truncates the file, so each run replaces
			// the previous report for that partner.
			fout = new FileOutputStream("/tmp/payment"+partneName+".txt");
			s = "Partner Name|partner Code|Product Code|Existing Master Policy TLP|Product Name|Premium Channel|Card No.|Receipt No.|เลขที่กรมธรรม์|เลขที่เคสใหม่|"
					+ "Premium Mode|Customer Type|Policy Period|Insure Name|Premium|Rate Comm.|Comm. Total|Comm. Before Vat|Comm. Vat|Comm. Tax|Comm. Net Amount|"
					+ "Issue Date|Billing Date|Effective Date|Due Date|Payment Date|Reconcile Date|Cancel Date|status|statusDate|responceCode|statusReceipt";
			writefile(s);
			// The walk starts one nextDay step before startDate, so the first day processed can
			// fall in the month before startDate and take the earlier-month branch below.
			String yyyymmdd = DateInfo.nextDay(startDate, -1);
			while(M.cmps(yyyymmdd,endDate)<=0){
				date = yyyymmdd;
				// The AEON second pass leaves partnerCode at 776, so it is set back to 878 at each
				// day's start. getComRate and the next day's first pass depend on this value.
				if (partneName.equals("AEON")) partnerCode = "878";
				// Holidays, and days for which Masic.fileStatus returns 1 for that day's file, are
				// stepped over without opening anything.
				if (DateInfo.isHoliday(yyyymmdd)) {
					yyyymmdd = DateInfo.nextDay(yyyymmdd,+1);
					continue;
				}
				if(Masic.fileStatus("consumertrans"+yyyymmdd+"@receipt")==1){
						yyyymmdd = DateInfo.nextDay(yyyymmdd,+1);
						continue;
				}
				System.out.println("yyyymmdd **** :"+yyyymmdd);
				mConsumer = CFile.opens("consumertrans"+yyyymmdd+"@receipt");
				// Positions the cursor with equalGreat on the partner code. The read loops below
				// stop as soon as a record's partnerCode field no longer matches.
				boolean ok = mConsumer.equalGreat(partnerCode);
				
				System.out.println("mConsumer :"+ok);
				System.out.println("responeCode :"+responeCode);
				sumPremium = "";
				sPremium = "";
				
				// Taken only for a day whose yyyyMM is earlier than startDate's. In this branch,
				// records matching responeCode (for example "00") are not processed; only AYCAP
				// "1"/"2" and "51" records are.
				if (yyyymmdd.substring(0,6).compareTo(startDate.substring(0,6))<0) { // ย้อนหลัง
					while(ok && mConsumer.get("partnerCode").equals(partnerCode)){
						// The trimmed comparison catches AYCAP response codes stored with padding.
						if(partnerCode.equals("775") && (mConsumer.get("responseCode"   ).trim().equals("1") || mConsumer.get("responseCode"   ).trim().equals("2"))){
							if(checkAbSorb(mConsumer.get("policyNo" ),mConsumer.get("cert"),mConsumer.get("payPeriod"))){
								processReceive(mConsumer,yyyymmdd, endDate);
							}
						}else if (mConsumer.get("responseCode").equals("51")) {
							if (checkAbSorb(mConsumer.get("policyNo" ),mConsumer.get("cert"),mConsumer.get("payPeriod"))){
								processReceive(mConsumer,yyyymmdd, endDate);
							}
							sha = M.addnum(sha, premium);
							recsha = M.addnum(recsha, "1");
						}
						// Resets every per-record field so that values from this record, such as
						// effectiveDate set by a lookup, do not carry into the next one.
						clearData();
						ok = mConsumer.next();
					}
					System.out.println("sum premium ######################### :"+sumPremium+" : "+yyyymmdd);
					// AEON records also exist under code 776, so a second pass re-seeks with that
					// code after the 878 records.
					if (partneName.equals("AEON")) {
						partnerCode ="776";
						ok = mConsumer.equalGreat(partnerCode);
						while(ok && mConsumer.get("partnerCode").equals(partnerCode)){
							// This pass takes only "51" records with status "S" and does not check
							// the absorb table.
							if (mConsumer.get("responseCode").equals("51") && mConsumer.get("status").equals("S")){
								processReceive(mConsumer,yyyymmdd, endDate);
								sha = M.addnum(sha, premium);
								recsha = M.addnum(recsha, "1");
							}
							clearData();
							ok = mConsumer.next();
						}
						System.out.println("sum premium ######################### AEON :"+sumPremium+" : "+yyyymmdd);
					}
				}else{
					while(ok && mConsumer.get("partnerCode").equals(partnerCode)){
						
						// responeCode is "00" for KTC and AEON and "1" for AYCAP. The following
						// else-if then catches padded AYCAP codes "1" and "2".
						if(mConsumer.get("responseCode").equals(responeCode)){
							if (checkAbSorb(mConsumer.get("policyNo" ),mConsumer.get("cert"),mConsumer.get("payPeriod"))) {
								processReceive(mConsumer, yyyymmdd, endDate);
							}
						}else if(partnerCode.equals("775") && (mConsumer.get("responseCode"   ).trim().equals("1") || mConsumer.get("responseCode"   ).trim().equals("2"))){
							if(checkAbSorb(mConsumer.get("policyNo" ),mConsumer.get("cert"),mConsumer.get("payPeriod"))){
								processReceive(mConsumer,yyyymmdd, endDate);
							}
						}else if (mConsumer.get("responseCode").equals("51")) {
							if (checkAbSorb(mConsumer.get("policyNo" ),mConsumer.get("cert"),mConsumer.get("payPeriod")))
							{
								processReceive(mConsumer,yyyymmdd, endDate);
							}
							sha = M.addnum(sha, premium);
							recsha = M.addnum(recsha, "1");
						}
						clearData();
						ok = mConsumer.next();
					}
					System.out.println("sum premium ######################### :"+sumPremium+" : "+yyyymmdd);
					
					if (partneName.equals("AEON")) {
						partnerCode ="776";
						ok = mConsumer.equalGreat(partnerCode);
						while(ok && mConsumer.get("partnerCode").equals(partnerCode)){
							// As in the 878 pass, 776 records matching responeCode are processed
							// without the absorb check. "51" records additionally need status "S".
							if(mConsumer.get("responseCode").equals(responeCode)){
								processReceive(mConsumer,yyyymmdd, endDate);
							}else if (mConsumer.get("responseCode").equals("51") && mConsumer.get("status").equals("S")) {
								processReceive(mConsumer,yyyymmdd, endDate);
								sha = M.addnum(sha, premium);
								recsha = M.addnum(recsha, "1");
							}
							clearData();
							ok = mConsumer.next();
						}						
						System.out.println("sum premium ######################### AEON :"+sumPremium+" : "+yyyymmdd);
					}
				}
				
				// Prints the day's totals before they are reset, and closes the day's file before
				// moving to the next day.
				System.out.println(yyyymmdd+"|"+rec+"|"+sum+"|"+sha+"|"+recsha);
				mConsumer.close();  
				yyyymmdd = DateInfo.nextDay(yyyymmdd,+1);
				rec ="0";sum="0"; recsha="0"; sha="0";
			}
			
			fout.close();
			System.out.println("..................COMPLETE...................");
		}catch(Exception e){
			e.printStackTrace();
			throw new Exception(new String ("error "+e.getMessage()));
		}finally{	
			if(mConHis != null)
				mConHis.close();                                                
			closeTable();
		}		
	}
	
	public void startMM(Mrecord mConsumer){
		
	}
	
	/**
	 * Callers pass the record's policyNo as planCode and its cert as policyNo. The absorb lookup
	 * uses index 1, set once in openTable, with the three values joined into one key. A hit
	 * returns false, so that record is not processed.
	 */
	public boolean checkAbSorb(String planCode,String policyNo,String payPeriod) throws Exception {
		if (absorb.equal(planCode+policyNo+payPeriod)) {
			System.out.println("payPeriod :"+payPeriod);
			System.out.println("abs payPeriod :"+absorb.get("payPeriod"));
			System.out.println("payPeriod Boolean : "+(absorb.get("payPeriod").compareTo(payPeriod)==0));
			return false;
		}
		return true;
	}
	
	/**
	 * Fills the shared fields from one consumer record, builds the report line, and writes it only
	 * for "00" or qualifying "51" responses. Records with other codes, such as AYCAP "1"/"2", fill
	 * the fields but write no line.
	 */
	void processReceive(Mrecord mConsumer,String yyyymmdd, String endDate) throws Exception{
		if (mConsumer.get("cert").equals("VL233459"))System.out.println("premium ="+mConsumer.get("premium")+": endot = "+M.endot(mConsumer.get("premium"), 2));
		
		productCode = mConsumer.get("policyNo");
		cardNo = mConsumer.get("creditNo");
		receiptNo = mConsumer.get("rpNo");
		// getPolicyNo and getTempPolicyNo can also set issueDate and effectiveDate as a side
		// effect. The lookups further down overwrite effectiveDate only when they find a record.
		policyTLP = getTPLCode(productCode, mConsumer.get("cert"));
		policyNo = getPolicyNo(mConsumer.get("cert"));
		newcaseNo = getTempPolicyNo(mConsumer.get("cert"));		
		// Any mode other than "0" is reported as Annual, and any payStatus other than "N" as
		// Renew.
		premiumMode = mConsumer.get("mode").equals("0")?"Monthly":"Annual";
		customerType = mConsumer.get("payStatus").equals("N")?"New":"Renew"; 
		period = convPeriod(mConsumer.get("payPeriod"));
		premium = M.endot(mConsumer.get("premium"),2);
		
		// rateComm must be set before the calc chain runs, and the chain must run in this order:
		// each calc method reads the field produced by the one before it.
		rateComm = getComRate(productCode);
		commTotal = calcCommTotal();
		commBeforeVat = calcCommBeforeVat();
		commVat = calcCommVat();
		commTax = calcCommTax();
		commNet = calcCommNet();
		
		System.out.println("productCode0 :"+productCode+" cert :"+mConsumer.get("cert"));
		// effectiveDate is looked up in three steps: first the ordmast policy by cert, then the
		// mortgage cert under productCode, then the cert under
		// ConsumerUtility.newPolicyNo(productCode). It stops at the first lookup that returns a
		// bean.
		OrdmastBean ordBean = new PolicyData().getOrdmastByPolicyNo(UserInfo.getInstance(),mConsumer.get("cert"));
		if (ordBean != null){
			effectiveDate = ordBean.getEffectiveDate();
		}else{
			CertBean certBean = new MortgageData().getCertByCertNo(UserInfo.getInstance(),productCode,mConsumer.get("cert"));
			if (certBean != null) {
				effectiveDate = certBean.getEffectiveDate();
			}else{
				String newPlanCode =ConsumerUtility.newPolicyNo(productCode);
				System.out.println("newPlan :"+newPlanCode+" : "+mConsumer.get("cert"));
				certBean = new MortgageData().getCertByCertNo(UserInfo.getInstance(),newPlanCode,mConsumer.get("cert"));
				if (certBean != null) {
					effectiveDate = certBean.getEffectiveDate();
				}
			}
		}
		
		billingDate = mConsumer.get("billingDate");
		dueDate = mConsumer.get("dueDate");
		paymentDate = mConsumer.get("paymentDate");
		// Reconcile date is taken from paymentDate, not from statusDate.
		reconcileDate = mConsumer.get("paymentDate");
		
		// cancelDate is filled only for status "C". For any other status it keeps its "00000000"
		// default.
		if (mConsumer.get("status").equals("C")) {
			cancelDate = mConsumer.get("statusDate");
		}
		// Any date left blank by a lookup or by the record is set back to the eight-zero
		// placeholder before formatting.
		if(issueDate.trim().length()==0) issueDate = "00000000";
		if(billingDate.trim().length()==0) billingDate = "00000000";
		if(effectiveDate.trim().length()==0) effectiveDate = "00000000";
		if(dueDate.trim().length()==0) dueDate = "00000000";
		if(paymentDate.trim().length()==0) paymentDate = "00000000";
		if(reconcileDate.trim().length()==0) reconcileDate = "00000000";
		if(cancelDate.trim().length()==0) cancelDate = "00000000";
		
		System.out.println("policyNo ::"+policyNo+"|"+paymentDate+"|"+period);
		
			// The column order must match the header written in searchProcess, which has 32
			// columns ending with statusReceipt.
			s = partneName+"|"+partnerCode+"|"+productCode+"|"+policyTLP+"|"+getPlanName(mConsumer.get("policyNo"))+"|"+premiumChannel+"|"+cardNo+"|"+receiptNo+
				"|"+policyNo+"|"+newcaseNo+"|"+premiumMode+"|"+customerType+"|"+period+"|"+getInsureName(mConsumer)+"|"+M.edits(premium)+
				"|"+rateComm+"|"+M.edits(commTotal)+"|"+M.edits(commBeforeVat)+"|"+M.edits(commVat)+"|"+M.edits(commTax)+"|"+M.edits(commNet)+
				"|"+DateInfo.formatDate(1,issueDate)+"|"+DateInfo.formatDate(1,billingDate)+"|"+DateInfo.formatDate(1,effectiveDate)+"|"+DateInfo.formatDate(1,dueDate)+
				"|"+DateInfo.formatDate(1,paymentDate)+"|"+DateInfo.formatDate(1,reconcileDate)+"|"+DateInfo.formatDate(1,cancelDate)+"|"+mConsumer.get("status")+
				"|"+mConsumer.get("statusDate")+"|"+mConsumer.get("responseCode")+"|"+statusReceipt;
			
			// A "00" response is always written. A "51" response is written only when the day is
			// not endDate and one of the two tests below passes.
			if (mConsumer.get("responseCode").equals("00")) {
				sPremium = M.endot(mConsumer.get("premium"),2);
				sumPremium = M.addnum(sumPremium, sPremium);
				writefile(s);
			}else if (mConsumer.get("responseCode").equals("51") && yyyymmdd.compareTo(endDate)!=0) {
				// A "51" record is written when its statusDate equals the next work day after
				// billingDate.
				String workday = DateInfo.nextWorkDay(billingDate, 1);
				if (workday.compareTo(mConsumer.get("statusDate"))==0) {
					sPremium = M.endot(mConsumer.get("premium"),2);
					sumPremium = M.addnum(sumPremium, sPremium);
					writefile(s);
				}else if (billingDate.compareTo(mConsumer.get("statusDate"))==0 && isMember(productCode, mConsumer.get("cert"))) {
					System.out.println("isFamilySameDay :"+productCode+"|"+mConsumer.get("cert")+"|"+mConsumer.get("payPeriod")+"|"+yyyymmdd);
					if(!isFamilySameDay(productCode, mConsumer.get("cert"), mConsumer.get("payPeriod"), yyyymmdd)) {
						sPremium = M.endot(mConsumer.get("premium"),2);
						sumPremium = M.addnum(sumPremium, sPremium);
						writefile(s);
					}					
				}
			}
		// The indexOf test passes only for statusReceipt "B", "E" or "BE". "P" or any value
		// starting with it gives 0, and a value not found gives -1.
		if (!M.itis(receiptNo, '0') && "PBE".indexOf(statusReceipt) > 0) {
			sum = M.addnum(sum,premium);
			rec = M.addnum(rec, "1");
		}
		if (mConsumer.get("cert").equals("VL233459"))System.out.println("premium ="+mConsumer.get("premium")+": endot = "+M.endot(mConsumer.get("premium"), 2)+": premium ="+premium+": edit = "+M.edits(premium));
	}
	/**
	 * A single MortgageData instance is shared by isMember and isFamilySameDay.
	 */
	MortgageData mortgageData =new MortgageData();
	/**
	 * True when a certlinker record exists for this plan and cert, meaning the cert is linked to a
	 * main (HP) cert.
	 */
	public boolean isMember(String planCode,String certNo) throws Exception {
		CertlinkerBean linkerBean = mortgageData.getCertlinkerByCertNoCP(UserInfo.getInstance(), planCode,certNo);
		if (linkerBean != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Opens a second handle on the same day's consumertrans file. It uses index 6 with key
	 * partnerCode + main plan + main cert + payPeriod, so the current partnerCode field (878 or
	 * 776 for AEON) decides which record is found.
	 */
	public boolean isFamilySameDay(String planCode,String certNo,String payPeriod,String yyyymmdd) throws Exception {
		String mainCertNo;
		CertlinkerBean linkerBean = mortgageData.getCertlinkerByCertNoCP(UserInfo.getInstance(), planCode,certNo);
		if (linkerBean != null) {
			mainCertNo = linkerBean.getCertNoHP();
			planCode = linkerBean.getPolicyNoHP();
			System.out.println("isFamilySameDay :"+yyyymmdd);
			Mrecord mConsumer = CFile.opens("consumertrans"+yyyymmdd+"@receipt");
			try {
				mConsumer.start(6);
				System.out.println("isFamilySameDay :"+partnerCode+"|"+planCode+"|"+mainCertNo+"|"+payPeriod);
				// Returns true only when the main cert's record is a "51" whose billingDate equals
				// its statusDate. The finally block closes the handle on every path.
				if (mConsumer.equal(partnerCode+planCode+mainCertNo+payPeriod)) {
						String responseCode = mConsumer.get("responseCode");
						if (responseCode.compareTo("51")==0 && mConsumer.get("billingDate").compareTo(mConsumer.get("statusDate"))==0) {
							return true;
						}
				}
			} finally {
				mConsumer.close();
			}
		}
		return false;
	}
	
	void processShadowLimit(Mrecord mConHis) throws Exception{		
		productCode = mConHis.get("policyNo");
		cardNo = mConHis.get("creditNo");
		receiptNo = mConHis.get("rpNo");
		policyTLP = getTPLCode(productCode, mConHis.get("cert"));
		premiumMode = mConHis.get("mode").equals("0")?"Monthly":"Annual";
		customerType = mConHis.get("payStatus").equals("N")?"New":"Renew"; 
		period = convPeriod(mConHis.get("payPeriod"));
		premium = M.endot(mConHis.get("premium"),2);		
		commTotal = calcCommTotal();
		commBeforeVat = calcCommBeforeVat();
		commVat = calcCommVat();
		commTax = calcCommTax();
		commNet = calcCommNet();
		
		System.out.println("productCode0 :"+productCode+" cert :"+mConHis.get("cert"));
		if (mCert.equal(productCode+mConHis.get("cert"))) {
			effectiveDate = mCert.get("effectiveDate");
		}else {
			String newPlan = ConsumerUtility.newPolicyNo(productCode);
			System.out.println("productCode1 :"+newPlan+" cert :"+mConHis.get("cert"));
			if (mCert.equal(newPlan+mConHis.get("cert"))) {
				effectiveDate = mCert.get("effectiveDate");
			}
		}
		
		billingDate = mConHis.get("billingDate");
		dueDate = mConHis.get("dueDate");
		paymentDate = mConHis.get("paymentDate");
		reconcileDate = mConHis.get("statusDate");
		
		if (mConHis.get("status").equals("C")) {
			cancelDate = mConHis.get("statusDate");
		}
		if(issueDate.trim().length()==0) issueDate = "00000000";
		if(billingDate.trim().length()==0) billingDate = "00000000";
		if(effectiveDate.trim().length()==0) effectiveDate = "00000000";
		if(dueDate.trim().length()==0) dueDate = "00000000";
		if(paymentDate.trim().length()==0) paymentDate = "00000000";
		if(reconcileDate.trim().length()==0) reconcileDate = "00000000";
		if(cancelDate.trim().length()==0) cancelDate = "00000000";
		System.out.println("policyNo :"+policyNo+" effectiveDate: "+effectiveDate);
		s = partneName+"|"+partnerCode+"|"+productCode+"|"+policyTLP+"|"+getPlanName(mConHis.get("policyNo"))+"|"+getPremiumChannel(cardNo)+"|"+cardNo+"|"+receiptNo+
			"|"+policyNo+"|"+newcaseNo+"|"+premiumMode+"|"+customerType+"|"+period+"|"+getInsureName(mConHis)+"|"+M.edits(premium)+
			"|"+rateComm+"|"+M.edits(commTotal)+"|"+M.edits(commBeforeVat)+"|"+M.edits(commVat)+"|"+M.edits(commTax)+"|"+M.edits(commNet)+
			"|"+DateInfo.formatDate(1,issueDate)+"|"+DateInfo.formatDate(1,billingDate)+"|"+DateInfo.formatDate(1,effectiveDate)+"|"+DateInfo.formatDate(1,dueDate)+
			"|"+DateInfo.formatDate(1,paymentDate)+"|"+DateInfo.formatDate(1,reconcileDate)+"|"+DateInfo.formatDate(1,cancelDate)+"|"+mConHis.get("status")+
			"|"+mConHis.get("statusDate")+"|"+mConHis.get("responseCode");
		writefile(s);
		
		sha = M.addnum(sha, premium);
		recsha = M.addnum(recsha, "1");
	}
	
	void searchRealPremium(Mrecord mConsumer){
		if (mConsumer.get("cert").equals("VL233459")) System.out.println("realPremium = "+mConsumer.get("cert")+mConsumer.get("policyType"));
		if (mConsumer.get("policyType").equals("M")) {
			if(mCr.equal(mConsumer.get("rpNo"))){
				statusReceipt = mCr.get("currentStatus");
				premium = M.endot(mCr.get("premium"),2);
			}
		}else {
			if(mOr.equal(mConsumer.get("rpNo"))){
				statusReceipt = mOr.get("currentStatus");
				premium = mOr.get("premium");
			}
		}
	}
	
	boolean checkDup(String policyNo , String cert , String payPeriod){
		for (int i=0 ; i<arrDup.size() ; i++){
			String []ss = (String[]) arrDup.get(i);
			if (ss[1].equals(cert) && ss[0].equals(policyNo) && ss[2].equals(payPeriod)) {
				System.out.println("DUP.... "+date+" : "+policyNo+" , "+cert+" , "+payPeriod);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * A four-character period such as "0125" becomes "01/25". Any other length is returned
	 * unchanged.
	 */
	String convPeriod(String period){
		if (period.length() == 4) {
			return period.substring(0,2)+"/"+period.substring(2);
		}else{
			return period;
		}
	}
	
	/**
	 * getBytes() with no argument uses the platform default charset, which affects the Thai header
	 * text. Each line ends with CR LF (13, 10).
	 */
	void writefile(String s) throws Exception{
		fout.write(s.getBytes());
		fout.write(13);
		fout.write(10);
	}
	
	/**
	 * When M.numeric accepts the cert, the cert itself is returned. Otherwise nbapplication is
	 * searched on index 0, which also fills issueDate and effectiveDate. A miss returns "".
	 */
	String getPolicyNo(String cert){
		if (M.numeric(cert)) return cert;
		
		mNbapp.start(0);
		if (mNbapp.equal(cert)) {
			issueDate = mNbapp.get("policyDate");
			effectiveDate = mNbapp.get("effectiveDate");
			return mNbapp.get("policyNo");
		}else {
			return "";
		}
	}
	
	/**
	 * The mirror of getPolicyNo: only a cert that M.numeric accepts is looked up, on index 3, and
	 * tempPolicyNo is returned. Both methods call start each time because they share one handle
	 * with different indexes.
	 */
	String getTempPolicyNo(String cert){
		if (!M.numeric(cert)) return cert;
		
		mNbapp.start(3);
		if (mNbapp.equal(cert)) {
			issueDate = mNbapp.get("policyDate");
			effectiveDate = mNbapp.get("effectiveDate");
			return mNbapp.get("tempPolicyNo");
		}
		return "";
	}
	
	/**
	 * productCode must already be set, because a policyType "0" record is looked up in
	 * cert@mortgage by productCode plus cert. Other types are looked up in ordmast by cert.
	 */
	String getInsureName(Mrecord mConsumer){
		String nameID = "";
		if (mConsumer.get("policyType").equals("0")) {
			if(mCert.equal(productCode+mConsumer.get("cert"))){
				nameID = mCert.get("nameID");
			}
		}else{
			if (mPolicy.equal(mConsumer.get("cert"))) {
				nameID = mPolicy.get("nameID");
			}
		}
		
		// If no name record matches nameID, the record's ownerName is used instead. Otherwise the
		// name is the prefix abbreviation, first name, a space and last name.
		if (mName.equal(nameID)) {
			return Prename.getAbb(mName.get("preName"))+mName.get("firstName")+" "+mName.get("lastName");
		}
		return mConsumer.get("ownerName");
	}
	
	/**
	 * equalGreat may land on a later key, so the exact migratePlanCode check is what confirms a
	 * match. A blank tmoPlanCode also falls back to the original code.
	 */
	String getPlanCode(String productCode){
		if (mMig.equalGreat(productCode) && mMig.get("migratePlanCode").equals(productCode)) {
			if (mMig.get("tmoPlanCode").trim().equals(""))
				return productCode;
			else
				return mMig.get("tmoPlanCode");
		}else {
			return productCode;
		}
	}
	
	/**
	 * Partner 774 always gets 28.00 and 776 always gets 27.00, regardless of plan. For 878 and 775
	 * the rate comes from the mapped plan code, for example PT13 gives 35.00. An unlisted plan
	 * falls through to 23.58 for 775 and 0.00 for 878.
	 */
	String getComRate(String productCode) {
		String planCode = getPlanCode(productCode);
		if(partnerCode.equals("774")){
			return "28.00";
		}else if (partnerCode.equals("776")) {
			return "27.00";
		}else{
			if(planCode.equals("9104")){
				return "27.00";
			}else if(planCode.equals("PT12")){
				return "30.00";
			}else if(planCode.equals("PT03")){
				return "25.00";
			}else if(planCode.equals("PT04")){
				return "25.00";
			}else if(planCode.equals("PT13")){
				return "35.00";
			}else if(planCode.equals("PT14")){
				return "25.00";
			}else if(planCode.equals("PT15")){
				return "30.00";
			}else if(planCode.equals("9102")){
				return "23.58";
			}else if(planCode.equals("9017")){
				return "52.43";
			}else if(planCode.equals("9018")){
				return "52.43";
			}else if(planCode.equals("9016")){
				return "23.5721";
			}else if(planCode.equals("PT16")){
				return "23.5721";
			}else if(planCode.equals("PT17")){
				return "52.43";
			}else if(planCode.equals("PT18")){
				return "52.43";
			}
		}
		if (partnerCode.equals("775"))
			return "23.58";
		return "0.00";
	}
	
	/**
	 * Uses premium and rateComm with scale 2 and divisor "100". The following methods chain from
	 * commTotal through the constants 107, 7 and 3.
	 */
	String calcCommTotal(){
		return M.divide(M.multiply(premium,rateComm,2),"100",2);
	}
	
	String calcCommBeforeVat(){
		return M.divide(M.multiply(commTotal,"100",2),"107",2);
	}
	
	String calcCommVat(){
		return M.divide(M.multiply(commBeforeVat,"7",2),"100",2);
	}
	
	String calcCommTax(){
		return M.divide(M.multiply(commBeforeVat, "3",2),"100",2);
	}
	
	String calcCommNet(){
		return M.subnum(M.addnum(commBeforeVat, commVat),commTax);
	}
	
	/**
	 * Sets the tl field as a side effect. If neither mortpolicy nor PlanSpec knows the code, the
	 * plan code itself is returned as the name.
	 */
	String getPlanName(String planCode){
		if (mMort.equal(planCode)){
			return mMort.get("planName");
		}else{
			tl = PlanSpec.getPlan(planCode);
			if (tl!=null){
				return tl.name();
			}
		}
		return planCode;
	}
	
	/**
	 * A certmapping hit for plan plus cert wins. Otherwise a fixed per-plan string is returned,
	 * and "" is returned for any other plan.
	 */
	String getTPLCode(String planCode,String cert){
		if (mTlp.equal(planCode+cert)){
			return mTlp.get("rPolicyNo");
		}else {
			if (planCode.equals("PT16")){
				return "01006023-01006030";
			}else if (planCode.equals("PT17")) {
				return "BC00603500, BC00603600, BC00603700, BC00603900, BC00604000, BC00604100, BC00604200, BC00604300";
			}else if (planCode.equals("PT18")) {
				return "01006014, 01006015,01006020";
			}else if (planCode.equals("PT19")) {
				return "BC00600100, BC00600600, BC00600800, BC00601100,BC00601200, BC00601300-1301, BC00601500-1501,BC00601400, BC00601600, BC00601700-1701,BC00601800-18011, BC00601900, BC00602000,BC00602100-2101";
			}else if (planCode.equals("PT01")) {
				return "01026022,01026024,01026026,01026028,01026030";
			}else if (planCode.equals("PT02")) {
				return "01026021,01026023,01026025,01026027,01026029";
			}else if (planCode.equals("PT05")) {
				return "01026007,01026013";
			}else if (planCode.equals("PT06")) {
				return "01026011";
			}else if (planCode.equals("PT07")) {
				return "01026014";
			}else if (planCode.equals("PT08")) {
				return "01026018";
			}else if (planCode.equals("PT09")) {
				return "01026001";
			}else if (planCode.equals("PT11")) {
				return "01026012";
			}			
		}
		return "";
	}
	
	String getPremiumChannel(String cardNo){
		if (cardNo.substring(0,6).equals("421668")) {
			return "PL";
		}else {
			return "Credit Card";
		}
	}
	
	/**
	 * Must mirror the field defaults above so that every record starts from the same state as the
	 * first.
	 */
	void clearData(){
		productCode = "";
		policyTLP = "";
		productName = "";
		cardNo = "";
		receiptNo = "";
		policyNo = "";
		newcaseNo = "";
		premiumMode ="";
		customerType = "";
		period= "";
		insureName="";
		premium = "0.00";
		rateComm = "0.00";
		commTotal = "0.00";
		commBeforeVat = "0.00";
		commVat = "0.00";
		commTax = "0.00";
		commNet = "0.00";
		issueDate = "00000000";
		billingDate = "00000000";
		effectiveDate = "00000000";
		dueDate = "00000000";
		paymentDate = "00000000";
		reconcileDate = "00000000";
		cancelDate = "00000000";
		statusReceipt = "";
	}
	
	/**
	 * mMig and absorb get their index here only, because getPlanCode and checkAbSorb never call
	 * start. mNbapp has its index switched on each call instead.
	 */
	void openTable() throws Exception {
		mPolicy = CFile.opens("ordmast@mstpolicy");
		mName = CFile.opens("name@mstperson");
		mNbapp = CFile.opens("nbapplication@cbranch");
		mCert = CFile.opens("cert@mortgage");
		mTlp = CFile.opens("certmapping@mortgage");
		mMort = CFile.opens("mortpolicy@mortgage");
		mMig = CFile.opens("tlp_migration@tlp");
		mMig.start(2);
		mCr = CFile.opens("clrctrl@receipt");
		mOr = CFile.opens("orctrl@receipt");
		absorb = CFile.opens("absorb@collection");
		absorb.start(1);
	}
	
	/**
	 * Each handle is checked for null because openTable can fail partway, leaving later tables
	 * unopened.
	 */
	void closeTable() throws Exception{
		if(mPolicy != null) mPolicy.close();
		if(mName != null) mName.close();
		if(mNbapp != null) mNbapp.close();
		if(mCert != null) mCert.close();
		if(mTlp != null) mTlp.close();
		if(mMort != null) mMort.close();
		if(mMig != null) mMig.close();
		if(mCr != null) mCr.close();
		if(mOr != null) mOr.close();
		if(absorb != null) absorb.close();
	}
	
	/**
	 * Expects three arguments: partner, startDate and endDate. With fewer, args indexing throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void main(String[] args) throws Exception{
		new RteGetPayment().searchProcess(args[0], args[1], args[2]);
	}
}
