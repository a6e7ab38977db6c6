/*
 * Rewrites and approves bank-confirmed applications lot by lot. Each confirmation row whose
 * application has no AM job and no tmppreunderwrt entry is loaded into an AppSet, overwritten from
 * the row plus its address, beneficiary and health-question data, saved, and passed through an
 * approval check. Family plans are driven from the main account: members found by account number
 * are updated, linked and approved while every one passes. If any member fails, the passed
 * approvals are reversed and the whole family goes to HQ. Rows sent to HQ are collected, logged
 * and optionally exported as an Excel report.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.util.ArrayList;
import java.util.Vector;

import layout.bean.adc.ApplinkerBean;
import layout.bean.adc.YesaddressBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;
import layout.bean.cunderwrite.TmppreunderwrtBean;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;

import rte.MrteUsr;
import rte.RteException;
import rte.bl.adc.report.tlp.cf.ReportRefer;
import rte.bl.underwrite.application.LoadApplication;
import rte.bl.underwrite.application.UpdateRgApplication;
import rte.bl.underwrite.checker.CheckForBankMRTA;
import rte.bl.underwrite.checker.CheckForRegion;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectCommentYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectYesbeneficiaryAdc;
import rte.bl.underwrite.datarequest.internal.SelectYesconfirmAdc;
import rte.bl.underwrite.datarequest.internal.SelectYeshealthquestionAdc;

import utility.adc.ADCUtility;
import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.grouplife.mortgage.MortgageService;
import utility.prename.Prename;
import utility.rteutility.PublicRte;
import utility.support.CitizenID;
import utility.support.DateInfo;
import utility.underwrite.AppSet;
import utility.underwrite.BankAssure;
import utility.underwrite.ReformatFunction;
import utility.underwrite.tempfile.TmpAdr;
import utility.underwrite.tempfile.TmpBnf;
import utility.underwrite.tempfile.TmpEmail;
import utility.underwrite.tempfile.TmpFAdr;
import utility.underwrite.tempfile.TmpHAns;
import utility.underwrite.tempfile.TmpPhone;

public class UpdateYesFileMACK extends MrteUsr 
{
	   /**
	    * Runs locally by turning off remote mode, then hands the raw command-line array to result,
	    * so args must follow the six-element layout that result reads.
	    */
	   public static void main( String[] args )
	   {
	     try
	     {
	    	 System.out.println("main UpdateYesFileMACK") ;
	    	 PublicRte.setRemote(false) ;
	         UpdateYesFileMACK gt=new UpdateYesFileMACK();
	         gt.result( args ) ;
	    
	     }
	     
	     catch(Exception e)
	     {
	    	 e.printStackTrace();
	     } 
	     
	   }
	   /**
	    * Accepts only a String array, which matches the cast that result performs on its argument.
	    */
	   public boolean paramOK(Object param)
	   {
		   System.out.println("XXX paramOK");
		   return param instanceof String[] ;
	   }
	   /**
	    * Data-access helpers shared by every method; gt is reused for each load, so its AppSet
	    * always reflects the most recent execute call.
	    */
	   CbranchCenter cbranchCenter = new CbranchCenter() ;
	   CunderwriteCenter cunwCenter = new CunderwriteCenter() ;
	   AdcCenter adcCenter = new AdcCenter()  ;
	   LoadApplication gt = new LoadApplication() ;
	   /**
	    * Looks up the branch application by temp policy number and loads it into an AppSet by its
	    * yymm and application number. It then rewrites the set with formYesFile and persists it
	    * with UpdateRgApplication. It expects an application to exist for the number given, and
	    * returns the same set that was saved.
	    */
	   AppSet updateApplication(String
			   tempPolicyNo
			   ,String occupation
			   ,String status
			   ,String salary
			   ,String weight
			   ,String heigth
			   ,String product
			   ,String effDate
			   ) throws Exception{
	   NbapplicationBean nbBean = cbranchCenter.getNbapplicationByTempPolicyNo(user,tempPolicyNo) ;
	   gt.execute(user, new String[] {nbBean.getYymm(),nbBean.getApplicationNo()}) ;
	   AppSet set = gt.getAppSet() ;
	   
	   // Must run before resultForBL so the stored application carries the confirmation data
	   // instead of the values just loaded.
	   formYesFile(set,tempPolicyNo,occupation,status,salary,weight,heigth,product,effDate) ;
	   System.out.println("Start Update App "+set.appno) ;
	   UpdateRgApplication updatAppClass = new UpdateRgApplication() ;
	   updatAppClass.resultForBL(set) ;
	   System.out.println("End Update App "+set.appno) ;
	   return set;
	   }
	   
	   /**
	    * Maps S, M, W and D to "1" through "4"; any other code is returned unchanged, so "X" stays
	    * "X".
	    */
	   String getMarriageStatus(String status){
		   if(status.compareTo("S") ==0) return "1"; else 
		   if(status.compareTo("M") ==0) return "2"; else 
		   if(status.compareTo("W") ==0) return "3"; else 
		   if(status.compareTo("D") ==0) return "4";
		   return status ;
	   }
	   /**
	    * Expects day/month/year separated by slashes and reorders the parts to year, month, day
	    * before DateInfo.toBE converts them. For example, "05/03/2019" splits into
	    * {"05","03","2019"} and becomes "20190305" before conversion.
	    */
	   String getDate(String ddbbyy){
		   // Text with no slash, or with other than three parts, yields the all-zero date rather
		   // than an exception.
		   if(ddbbyy.indexOf("/") <0) return "00000000" ;
		   String[] ss = ddbbyy.trim().split("/") ;
		   System.out.println("getDate ss.length = "+ss.length) ;
		   if(ss.length!=3) return "00000000" ;
		   return DateInfo.toBE(M.setlen(ss[2],4)+
				   M.setlen(ss[1],2)+M.setlen(ss[0],2) ) ;   
	   }
	   /**
	    * Fills the AppSet from one confirmation row and its related records: approval flag, card
	    * type, occupation, marital status, income, weight and height. It handles premium for one
	    * branch, then replaces beneficiaries, health answers, the four addresses, phone lists and
	    * email.
	    */
	   void formYesFile(AppSet set,
			   String tempPolicyNo
			   ,String occupation
			   ,String status
			   ,String salary
			   ,String weight
			   ,String heigth
			   ,String product
			   ,String effDate
			   ) throws Exception{
		   YesaddressBean adrBean = adcCenter.getYesaddressByTempPolicyNo(user, tempPolicyNo)  ;
		   // add Helth Question Ans
		   XTempList healthquestionList = new SelectYeshealthquestionAdc().selectByTempPolicyNo(tempPolicyNo);
		   XTempList beneficiaryList = new SelectYesbeneficiaryAdc().selectByTempPolicyNo(tempPolicyNo);
		   // Keys the beneficiary list by seqNo before it is walked below.
		   beneficiaryList.addKey(new String[] {"seqNo"}) ;
		   boolean ok ;
		   set.app.set("uApprove","Y") ;
		   set.app.set("cardType","01") ;
		   set.app.set("occCode",occupation);
		   set.bdet.set("marriageStatus", getMarriageStatus(status));
		   // Blank salary becomes "0". Otherwise income, weight and height are each passed through
		   // M.addnum with "0", using 0, 2 and 1 as the last argument respectively.
		   set.bdet.set("income", salary.trim().length()==0?"0":M.addnum(salary.trim(),"0",0)) ;
		   System.out.println("salary 02 >> "+set.bdet.get("income"));
		   set.app.set("weight", M.addnum(weight,"0",2));
		   set.app.set("height", M.addnum(heigth,"0",1)) ;
		   System.out.println
		   ("TO UPDATE firstPay "
				  +" TotalPrem "+(
		   BankAssure.TLBRANCH_AEON_TMK.compareTo(set.app.get("branch")) ==0) );
		   // Only AEON TMK branch applications in mode "0" get firstPay "2", a recomputed
		   // totalPrem and an effective date from the row. All other applications keep their
		   // loaded values.
		   if(
				   BankAssure.TLBRANCH_AEON_TMK.compareTo(set.app.get("branch")) == 0
				   && set.app.get("mode").compareTo("0") ==0
				  ) {
			   set.app.set("firstPay", "2");
			   String totalPrem = "0" ;
			   TLPlan tlp = PlanSpec.getPlan(set.app.get("planCode")) ;
			   // Takes one of three premium paths. Non-bank-MRTA plans use the base premium plus
			   // every rider premium. MRTA PA plans sum the premium field of each rider record.
			   // Other bank MRTA plans take the first value returned by
			   // MortgageService.getAllConsumerFinance.
			   if(!PlanType.isBankMRTA(set.app.get("planCode"))){
				   String lifesum= tlp.sum(set.app.get("sex")
							, set.app.get("insureAge")
							, set.app.get("planPA")) ;
				   String prem = tlp.premium(set.app.get("sex")
					  , set.app.get("insureAge")
					  , set.app.get("mode")
					  ,lifesum) ;
				   totalPrem = prem ;
				   Vector vRider =  tlp.riderType
					        (set.app.get("mode")
					        		,set.app.get("insureAge")
					        		,"2",//premType,
					        		set.app.get("planPA") );
				   // Each rider entry is a String array with its premium at index 2; a base of
				   // "500" with riders "100" and "50" gives "650".
				   for(int i=0;i<vRider.size();i++) 
					   {
					   String[] ss = (String[]) vRider.elementAt(i) ;
					   totalPrem = M.addnum(totalPrem,ss[2]) ;
					   }
			   }else if(PlanType.isMRTAPAPlan(set.app.get("planCode"))){
				   Vector v = tlp.riderType
	        		("S"
		            ,set.app.get("mode"),"2",set.app.get("planPA") );  
				   totalPrem = "0"; 
				   if(v!=null && (v.elementAt(0)!=null )){
					   for(int i=0;i<v.size();i++){
						   Record r = (Record)v.elementAt(i) ;
						   totalPrem = M.addnum(totalPrem,r.get("premium")) ;
					   }
				   }
			   }
			   else{
				   String[] allCF = MortgageService.getAllConsumerFinance(
						  set.app.get("planCode") 
						  ,set.app.get("mode") 
						  ,set.app.get("insureAge")
						  , set.app.get("sex")
						  , set.app.get("planPA")
						  ,set.bdet.get("familyType")) ;
				   totalPrem = allCF[0] ;
			   }
			   // The stored total is twice the summed premium, so "650" is saved as "1300".
			   System.out.println("TOTAL PREM >> "+M.multiply("2", totalPrem,0) ) ;
			   set.app.set("effectiveDate", getDate(effDate)) ;
			   set.app.set("totalPrem", M.multiply("2", totalPrem,0)  ) ;
		   }
		   // add Beneficiary
		   String seq = "1" ;
		   // Both lists are cleared first so rerunning a row replaces beneficiaries and answers
		   // rather than appending to them.
		   set.tBnf.removeAllData();
		   set.tHAns.removeAllData();
		   // PA 90-day plans get one fixed beneficiary with a 100.00 share. Every other plan
		   // copies each confirmation beneficiary as type P, with a blank ID and a zero birth
		   // date.
		   if(!PlanType.isPA90Day(set.app.get("planCode"))){
		   for(ok=beneficiaryList.first() ;ok ;ok=beneficiaryList.next()){
			   TmpBnf bnf = new TmpBnf();
			   bnf.initRecord() ;
			   // The row's seqNo is normalised through M.addnum before it becomes the sequence.
			   bnf.set("sequence", M.addnum(beneficiaryList.get("seqNo"),"0",0) );
			   bnf.set("type", "P");
			   bnf.set("relationshipCode"
					   , ReformatFunction.relationCode(beneficiaryList.get("relation")));
			   bnf.set("percentShare", beneficiaryList.get("percent"));
			   bnf.set("preName"
					, ReformatFunction.getPreNameCode(beneficiaryList.get("preName")));  
			   bnf.set("firstName", beneficiaryList.get("firstName"));
			   bnf.set("lastName", beneficiaryList.get("lastName"));
			   bnf.set("organizationName", "");
			   bnf.set("idNo",CitizenID.BLANK_ID) ;
			   bnf.set("birthDate", "00000000") ;
			   bnf.set("reserve","");
			   set.tBnf.insertRecord(bnf);
		   }
		   }else{
			   TmpBnf bnf = new TmpBnf();
			   bnf.initRecord() ;
			   bnf.set("sequence","1");
			   bnf.set("type", "P");
			   bnf.set("relationshipCode"
					   , ReformatFunction.relationCode(M.stou("กองมรดก")));
			   bnf.set("percentShare", "100.00");
			   bnf.set("preName","");  
			   bnf.set("firstName", M.stou("กองมรดก"));
			   bnf.set("lastName", M.stou("ผู้เอาประกัน"));
			   bnf.set("organizationName", "");
			   bnf.set("idNo",CitizenID.BLANK_ID) ;
			   bnf.set("birthDate", "00000000") ;
			   bnf.set("reserve","");
			   set.tBnf.insertRecord(bnf);
		   }
		   for(ok=healthquestionList.first() ;ok ;ok=healthquestionList.next()){
			   // Maps the confirmation seqNo to the form's question number for this product; rows
			   // with no mapping are skipped.
			   String qNo = getQuestionNo(product,healthquestionList.get("seqNo") ) ;
			   if(qNo.trim().length() ==0 ) continue ;
			   System.out.println("healthInfo >> "+healthquestionList.get("healthInfo"));
			   // healthInfo is split on '#'. The third field, trimmed and cut to 30 characters,
			   // becomes the detail; fewer than three fields leaves the detail empty.
			   String[] info = healthquestionList.get("healthInfo").split("#") ;
			   String detail = 
					   info.length<3?"":
				   (info[2].trim().length()>30?info[2].substring(0,30):info[2].trim());
			   // For consumer-finance OL products, question "03" is forced to answer N and takes
			   // its detail from the second field instead.
			   if(qNo =="03" && PlanType.isConsumerFinanceOLPlan(product)){
				   healthquestionList.set("healthFlag","N");
				   if(info.length> 2) detail = info[1].trim() ;
			   }
			   TmpHAns tmp = new TmpHAns() ;
			   tmp.initRecord() ;
			   tmp.set("questionNo",qNo) ;
			   tmp.set("answer", healthquestionList.get("healthFlag")) ;
			   tmp.set("disease", "") ;
			   tmp.set("detail",detail);
			   set.tHAns.insertRecord(tmp) ;
	       
		   }
		   // Logging only; the loop changes nothing.
		   for(ok=set.tHAns.first() ;ok ;ok=set.tHAns.next()){
			   System.out.println("formYesFile tHAns >> "+tempPolicyNo+" "+set.tHAns.get("questionNo"));
		   }
		// Formate address
		   Record rFAdr = new TmpFAdr().copy();  
		   // One TmpFAdr record is filled from the office address and applied to contact, current
		   // and office. It is then refilled with the home address and applied to local, so this
		   // order must be kept.
		   String rfAdd[] = null ;
		   String zipHome = adrBean.getHomeZipCode() ;
		   String zipOff = adrBean.getOffZipCode() ;
		   // PA 90-day plans use a fixed placeholder address with zip 10400 for both office and
		   // home. The home branch is not recomputed for them, so local receives the same
		   // placeholder.
		   if(PlanType.isPA90Day(set.app.get("planCode"))){
			    rfAdd = reformClass.getAddressCF(
		   		"(ไม่มีที่อยู่ผู้เอาประกัน)",
				"123",
		   		"",
		   		"",
		   		"", 
		   		M.stou("ดินแดง"),//tumbon,
		   		M.stou("ดินแดง"),//amphur,
		   		M.stou("กรุงเทพมหานคร"),//provice,
		   		"10400"//zipCode
		   		);
			    zipOff ="10400" ; zipHome = "10400" ;
		   }else
		   rfAdd = reformClass.getAddressCF(
		   		adrBean.getOffPlace(),
		   		adrBean.getOffAddNo(),
		   		adrBean.getOffMoo(),
		   		adrBean.getOffAlley(),
		   		adrBean.getOffRoad(), 
		   		adrBean.getOffTumbon(),//tumbon,
		   		adrBean.getOffAumphur(),//amphur,
		   		adrBean.getOffProvince(),//provice,
		   		adrBean.getOffZipCode()//zipCode
		   		);
		   // getAddressCF's result supplies the address line at index 0 and the tumbon text at
		   // index 1. The zip comes from the separately held zip variable.
		   rFAdr.set("countryCode", "THA");
		   rFAdr.set("address", rfAdd[0]);
		   rFAdr.set("tumbon", rfAdd[1]);
		   rFAdr.set("zipCode", zipOff);
		   set.contact.initRecord() ;
		   Record rc =  new TmpAdr().copy() ;
		   rc.set("address", rfAdd[0]);
		   rc.set("tumbon", rfAdd[1]);
		   rc.set("zipCode", zipOff);
		   set.contact.setValue(rc);
		   // current is always replaced with a new record, while office and local are created only
		   // when missing.
		   set.current= new TmpFAdr() ;
		   set.current.setValue(rFAdr) ;
		  System.out.println("A.office");
		   System.out.println(set.office);
		 if(set.office==null) set.office= new TmpFAdr() ; 
		   set.office.setValue(rFAdr) ;
		    if(!PlanType.isPA90Day(set.app.get("planCode")))
		   rfAdd = reformClass.getAddressCF(
		   		adrBean.getHomePlace(),
		   		adrBean.getHomeAddNo(),
		   		adrBean.getHomeMoo(),
		   		adrBean.getHomeAlley(),
		   		adrBean.getHomeRoad(), 
		   		adrBean.getHomeTumbon(),//tumbon,
		   		adrBean.getHomeAumphur(),//amphur,
		   		adrBean.getHomeProvince(),//provice,
		   		adrBean.getHomeZipCode()//zipCode
		   		);
		   rFAdr.set("countryCode", "THA");
		   rFAdr.set("address", rfAdd[0]);
		   rFAdr.set("tumbon", rfAdd[1]);
		   rFAdr.set("zipCode", zipHome);
		   if(set.local==null) set.local= new TmpFAdr() ;
		   set.local.setValue(rFAdr) ;
		   // Formate Phone
		   set.tContact.removeAllData();
		   set.tCurrent.removeAllData();
		   set.tLocal.removeAllData() ;
		   set.tOffice.removeAllData() ;
		   TmpPhone tmp = new TmpPhone() ;
		   if(adrBean.getMobile().trim().length()>0)
		   	{
			   tmp.set("type","M") ;
			   tmp.set("phoneNo",adrBean.getMobile()) ;
			   tmp.set("extension","") ;
			   set.tContact.insertRecord(tmp) ;
			   set.tCurrent.insertRecord(tmp) ;
			   set.tLocal.insertRecord(tmp) ;
			   set.tOffice.insertRecord(tmp) ;
		   	}
		   if(adrBean.getTel().trim().length()>0)
		   	{
			   tmp.set("type","T") ;
			   tmp.set("phoneNo", adrBean.getTel()) ;
			   tmp.set("extension","") ;
			   set.tContact.insertRecord(tmp) ;
			   set.tCurrent.insertRecord(tmp) ;
			   set.tLocal.insertRecord(tmp) ;
			   set.tOffice.insertRecord(tmp) ;
		   	}
		   if(adrBean.getTelOffice().trim().length()>0)
		   	{
			   tmp.set("type","T") ;
			   tmp.set("phoneNo", adrBean.getTelOffice()) ;
			   tmp.set("extension","") ;
			   set.tContact.insertRecord(tmp) ;
			   set.tCurrent.insertRecord(tmp) ;
			   set.tLocal.insertRecord(tmp) ;
			   set.tOffice.insertRecord(tmp) ;
		   	}
		   // The email is trimmed and cut to 40 characters. The email lists are cleared only when
		   // an email exists, so a blank email leaves earlier entries in place.
		   if(adrBean.getEmail().trim().length()>0)
		   	{
			   
			   TmpEmail tmpMail = new TmpEmail();
			   tmpMail.set("email",
					   adrBean.getEmail().trim().length()>40?adrBean.getEmail().trim().substring(0,40):adrBean.getEmail().trim()) ;
			   set.temContact.removeAllData();
			   set.temLocal.removeAllData();
			   set.temCurrent.removeAllData();
			   set.temOffice.removeAllData();
			   set.temContact.insertRecord(tmpMail) ;
			   set.temLocal.insertRecord(tmpMail) ;
			   set.temCurrent.insertRecord(tmpMail) ;
			   set.temOffice.insertRecord(tmpMail) ;
		   	}
	   }
	   
	   /**
	    * Pairs confirmation seqNo with the form question number: CL_ANS for consumer-finance MRTA,
	    * CL_PA_ANS for MRTA PA and OL_ANS for the rest. Seq "36" maps to "07", "08" and "11"
	    * respectively.
	    */
	   static String[][] CL_ANS =
		   {{"06","01"}
		   ,{"01","02"}
		   ,{"02","03"}
		   ,{"03","04"}
		   ,{"04","05"}
		   ,{"05","06"}
		   ,{"36","07"}
		   ,{"37","08"}
		   ,{"38","09"}} ;
	   static String[][] CL_PA_ANS =
		   {{"06","01"}
		   ,{"08","02"}
		   ,{"01","03"}
		   ,{"02","04"}
		   ,{"03","05"}
		   ,{"04","06"}
		   ,{"05","07"}
		   ,{"36","08"}
		   ,{"37","09"}
		   ,{"38","10"}} ;
	   static String[][] OL_ANS=
		   {{"07","01"}
		   ,{"08","02"}
		   ,{"09","03"}
		   ,{"10","04"}
		   ,{"11","05"}
		   ,{"01","06"}
		   ,{"02","07"}
		   ,{"03","08"}
		   ,{"04","09"}
		   ,{"05","10"}
		   ,{"36","11"}
		   ,{"37","12"}
		   ,{"38","13"}} ;
	   /**
	    * Picks the table by plan type, checking MRTA PA only inside the consumer-finance MRTA
	    * branch.
	    */
	   String getQuestionNo(String planCode,String seqNo){
		   if(PlanType.isConsumerFinanceMRTAPlan(planCode)){
			   if(PlanType.isMRTAPAPlan(planCode))
				   return getQuestionNoCL_PA(seqNo);
			   else
				   return getQuestionNoCL(seqNo);
		   }else return getQuestionNoOL(seqNo);
	   }
	   /**
	    * Linear search; a seqNo absent from the table returns an empty string, which formYesFile
	    * treats as "skip this answer".
	    */
	   String getQuestionNoCL(String seqNo){
		   for(int i=0;i< CL_ANS.length;i++){
			   if(seqNo.compareTo(CL_ANS[i][0])==0) return CL_ANS[i][1] ;  
		   }
		   return  "" ;
	   }
	   String getQuestionNoCL_PA(String seqNo){
		   for(int i=0;i< CL_PA_ANS.length;i++){
			   if(seqNo.compareTo(CL_PA_ANS[i][0])==0) return CL_PA_ANS[i][1] ;   
		   }
		   return  "" ;
	   }
	   String getQuestionNoOL(String seqNo){
		   for(int i=0;i< OL_ANS.length;i++){
			   if(seqNo.compareTo(OL_ANS[i][0])==0) return OL_ANS[i][1] ;    
		   }
		   return  "" ;
	   }
	   
    
    /**
     * Returns the abbreviated prefix for a code, or an empty string when Prename has none.
     */
    public String getPrename(String pcode){
		String pname = Prename.getAbb(pcode) ;
		if(pname==null) return "";
		return pname ;
	}
   /**
    * Queues one application for HQ. It inserts a tmppreunderwrt record with fixed employee, book
    * and senior codes, today's receive date and the last job's process number. It adds a report
    * row of temp policy number, full name and remark, then sets the application's attachment flag
    * to "N".
    */
   void sendToHQ(ArrayList<String[]> listSend
		   	,String yymm
   			,String appno
   			,String tempPolicyNo
   			,String preName
   			,String firstName
   			,String lastName
   			,String lifeSum
   			,String remark
   			) throws Exception{
	    System.out.println("sendToHQ");
	    String processNo = "" ;
	    // When the application has no jobs, last() is false and processNo stays empty.
	    XTempList jobList = new SelectJobYYMMCunderwrite().selectByApplicationNo(yymm, appno);
	    if(jobList.last())
	    	processNo = jobList.get("processNo") ;
	    System.out.println("sendToHQ..1");
	    TmppreunderwrtBean preBean = TmppreunderwrtBean.newInstance() ;
	    System.out.println("sendToHQ..2");
	    preBean.setEmployeeID("0000000") ;
	    System.out.println("sendToHQ..3");
	    preBean.setApplicationNo(appno);
	    preBean.setReceiveDate(DateInfo.sysDate()) ;
	    System.out.println("sendToHQ..4");
	    preBean.setBookNo("000000") ;
	    // Plain string concatenation, so yymm "6105" becomes "256105".
	    preBean.setInYYMM("25"+yymm) ;
	    preBean.setProcessNo(processNo);
	    preBean.setQuota("01");
	    preBean.setReserve("");
	    preBean.setSenior("0000000");
	    preBean.setSum(lifeSum);
	    System.out.println("sendToHQ..5");
	    cunwCenter.insertTmppreunderwrt(user, preBean) ;
	    System.out.println("sendToHQ..6");
	    // The name is the prefix abbreviation joined to the trimmed first name, a space and the
	    // trimmed last name.
	    listSend.add(
			    new String[]{
				   tempPolicyNo
				   ,getPrename(preName)+firstName.trim()+" "+lastName.trim()
				   ,remark });
	    // UPDATE ATTACH N
	    System.out.println("sendToHQ..7");
	    ApplnYYMMBean oldBean = cunwCenter.getApplnYYMMByApplicationNo(user, yymm, appno) ;
	    // newBean is built from a record copy of oldBean, so the update receives both the old and
	    // new values and only attachment differs.
	    ApplnYYMMBean newBean = ApplnYYMMRecord.getApplnYYMMBean(
	    		ApplnYYMMRecord.getRecord(oldBean));
	    newBean.setAttachment("N") ;
	    cunwCenter.updateApplnYYMM(user, yymm, oldBean, newBean) ;
   }
   /**
    * Runs CheckForBankMRTA for consumer-finance MRTA plans and CheckForRegion otherwise. Each gets
    * the first three agent characters, the approving user, yymm, appno and "Y". The method returns
    * an empty string on a pass; on an RteException it returns the exception message; on any other
    * exception it returns the default error text.
    */
   private String approveApplication(AppSet set)throws Exception{
	   System.out.println("approveApplication "+set.app.get("tempPolicyNo"));
	   String remark = M.stou("เกิดข้อความผิดพลาด");
	   if(PlanType.isConsumerFinanceMRTAPlan(set.app.get("planCode"))){
		   CheckForBankMRTA approveCLClass = new CheckForBankMRTA() ;
		   int ckStatus ;
		   Result rsapprove = null;
		   try {
			   rsapprove = (Result)approveCLClass.result
					   (new String[] 
					{set.app.get("agent").substring(0,3)
					,BankAssure.getUserApprove()
					,set.yymm
					,set.appno
					,"Y"}) ;
	    	 ckStatus = rsapprove.status();
	    	 System.out.println("status====="+ckStatus);
	    	 remark = "" ;
			} 
			catch (RteException e) {
				
	    	 System.out.println("RteException=====");
	    	 System.out.println(e.getMessage());
	    	 remark = e.getMessage() ;
	    	 ckStatus = e.status() ;
	    	 System.out.println("status====="+ckStatus);
	    	 // Status 105 counts as a pass when the application's last job is already AM, so it
	    	 // returns empty and is not sent to HQ.
	    	 if(ckStatus ==105){
				   XTempList jobList = new SelectJobYYMMCunderwrite().selectByApplicationNo(
		         		set.yymm, set.appno);
				   System.out.println(" LAST "+jobList.last()+" >> "+jobList.get("processNo"));
				   if(jobList.last()&& 
		         		  jobList.get("processNo").compareTo("AM")==0)
					 {
		        	   return "" ;
		         	 }
	    	 }
			 e.printStackTrace();
			} 
			 catch (Exception e) {
				e.printStackTrace();
		 }
	   }
	   else {
		   // Same flow and return rules as the MRTA branch, using the region checker instead.
		   CheckForRegion approveOLClass = new CheckForRegion() ;
		   int ckStatus ;
		   Result rsapprove = null;
		   try {
			   rsapprove = (Result)approveOLClass.result
					   (new String[] 
					{set.app.get("agent").substring(0,3)
					,BankAssure.getUserApprove()
					,set.yymm
					,set.appno
					,"Y"}) ;
	    	 ckStatus = rsapprove.status();
	    	 System.out.println("status====="+ckStatus);
	    	 remark = "" ;
			} 
			catch (RteException e) {
				
	    	 System.out.println("RteException=====");
	    	 System.out.println(e.getMessage());
	    	 remark = e.getMessage() ;
	    	 ckStatus = e.status() ;
	    	 System.out.println("status====="+ckStatus);
	    	 if(ckStatus ==105){
				   XTempList jobList = new SelectJobYYMMCunderwrite().selectByApplicationNo(
		         		set.yymm, set.appno);
				   System.out.println(" LAST "+jobList.last()+" >> "+jobList.get("processNo"));
				   if(jobList.last()&& 
		         		  jobList.get("processNo").compareTo("AM")==0)
					 {
		        	   return "" ;
		         	 }
	    	 }
			 e.printStackTrace();
			} 
			 catch (Exception e) {
				e.printStackTrace();
			 }
	   }
	   return remark;
   }
  
   /**
    * Formats address parts for formYesFile, which reads index 0 and index 1 of the result.
    */
   ReformAddress reformClass = new ReformAddress() ;
   int countSend = 1 ;
   /**
    * Splits the account number on '-'. It returns "2" when a second part exists and differs from
    * "1", otherwise "1". So "1234-1" gives "1", "1234-2" gives "2" and "1234" gives "1".
    */
   String getFamilyType(String account){
	   System.out.println("getFamilyType >> "+account);
	    String[] t = account.split("-") ;
	    for(int i=0;i<t.length;i++) System.out.println("t["+i+"] == "+t[i]) ;
	    if(t.length >=2&& M.cmps(t[1],"1")!= 0)
	    	return "2" ;
		return "1" ;
   }
	/**
	 * Parameters are bank code, year, colon-separated lot IDs, branch, test flag and send flag.
	 * Each non-blank lot's confirmation rows are processed in turn, and all HQ rows across lots
	 * gather in listSend.
	 */
	public Object result(Object o) throws Exception
	{
		System.out.println("UpdateYesFileMACK start result") ;
		
		ArrayList<String[]> listSend = new ArrayList<String[]>() ;
		String[] param = (String[]) o ;
		String bankCode = param[0];
		String yy = param[1] ;
		String[] alotID = param[2].split(":") ;
		String tlbranch = param[3];
		String test = param[4] ;
		String send = param[5] ;
		System.out.println("start result 1XX 25610514") ;
		for(int l=0;l<alotID.length;l++){
		String lotID = alotID[l] ;
		System.out.println("LOT ID >> "+lotID) ;
		if(lotID.trim().length()==0) continue ;
		XTempList yesconfirmList = 
				new SelectYesconfirmAdc().selectByLotID(bankCode, yy, lotID);
		// A clone keyed by accountNo is used to find family members without moving the cursor of
		// the list being walked.
		XTempList yesconfirmCopyList = yesconfirmList.cloneList() ;
		ApplinkerBean applinkBean = ApplinkerBean.newInstance() ;
		System.out.println("start result XX") ;
	     boolean ok ;
	     yesconfirmList.printAllRecord(); 
	     yesconfirmCopyList.addKey(new String[] {"accountNo"}) ;
	     String  member ;
	     yesconfirmCopyList.start(0) ;
	     Vector vPassMember = new Vector() ;
	     Vector vAllMember = new Vector() ;
	     int mk = 0 ;
	     for(ok=yesconfirmList.first();ok;ok=yesconfirmList.next())
	     {
	    	 mk++ ;
	    	 // Rows that already have an AM job or a tmppreunderwrt entry are only logged as CUT
	    	 // and left untouched.
	    	 if(!checkAMMed(yesconfirmList.get("tempPolicyNo")))
	    	 {
	    	 System.out.println(mk+" CUT:"+yesconfirmList.get("tempPolicyNo")
	    			 +"|"+yesconfirmList.get("insuredName")
	    			 +" "+yesconfirmList.get("insuredSurname")) ;
	    	 System.out.println("__________________________________") ;
	    	 }
	    	 else{
	    		 System.out.println(mk+" YES:"+yesconfirmList.get("tempPolicyNo")) ;
	    		 System.out.println("yesconfirmList **** "+yesconfirmList.get("tempPolicyNo")) ;
            
	    	 //Update Application
	    	if(isFamilyPlan(yesconfirmList.get("product")) ){
	    		String familyType = getFamilyType(yesconfirmList.get("accountNo")) ;
	    		System.out.println("familyType >> "+familyType);
	    		if(familyType.compareTo("1") != 0) continue ;
	    	}
	    AppSet setmain = updateApplication(yesconfirmList.get("tempPolicyNo")
	    		,yesconfirmList.get("occupation")
	    		,yesconfirmList.get("status")
	    		,yesconfirmList.get("salary")
	    		,yesconfirmList.get("weight")
	    		,yesconfirmList.get("heigth")
	    		,yesconfirmList.get("product")
	    		,yesconfirmList.get("effectiveDate")) ;
	    
	    String approvedMain = approveApplication(setmain) ;
	    //===================================================
	    // CASE ครอบครัว
	    //===================================================
	    if(isFamilyPlan(yesconfirmList.get("product"))){
	    // vAllMember collects every family member for a possible HQ send, while vPassMember holds
	    // only approved ones for reversal. Both are reset for each family.
	    vPassMember.removeAllElements() ;
	    vAllMember.removeAllElements() ;
	    vAllMember.add(
	    		new String[]{
	    			setmain.yymm 
	    			,setmain.appno 
	    			,setmain.app.get("tempPolicyNo")
	 	   			,setmain.app.get("preName")
	 	   			,setmain.app.get("firstName")
	 	   			,setmain.app.get("lastName")
	 	   			,setmain.app.get("lifeSum")}
	    		) ;
	    System.out.println("MACK:STEP1__________________"+approvedMain) ;
	    boolean familyPass = approvedMain.trim().length()==0 ;
	    if(familyPass){
	    	// Pass All Case รออนุมัติที่ HQ	    	
	    System.out.println("MACK:STEP2_1_________________"+familyPass) ;
	    vPassMember.add(
	    		new String[]{
	    			setmain.yymm 
	    			,setmain.appno})  ;
	    }else{
	    // NOT PASS CASE ไม่ผ่านอนุมัติทั้งครอบครัว	
	    approvedMain = setmain.app.get("tempPolicyNo") +"\n"+
	    			   		   	    				 approvedMain   ;
	    System.out.println("MACK:STEP2_2_________________"+familyPass+"|"+approvedMain) ;
	    }
	       // Send HQ Other Las Memeber
	       member = "2" ;
	       applinkBean.setTempPolicyNoHP(yesconfirmList.get("tempPolicyNo")) ;
	       // Drops as many trailing characters as member has, then probes prefix plus member. For
	       // "1234-1" this gives prefix "1234-", and lookups try "1234-2", "1234-3" and so on
	       // until equal fails.
	       String prefix = yesconfirmList.get("accountNo").
	    	               trim().substring(0,
	    	               yesconfirmList.get("accountNo").
	    	               trim().length()-member.length()) ;
	       System.out.println("KEY EQUAL "+prefix+member) ;
	       while(yesconfirmCopyList.equal(prefix+member)){
	    	   System.out.println("yesconfirmCopyList >>>>"+yesconfirmCopyList.get("tempPolicyNo")) ;
	    	   System.out.println("yesconfirmList >>>>"+yesconfirmList.get("tempPolicyNo")) ;
	       System.out.println("yesconfirmList member > "+yesconfirmCopyList.get("tempPolicyNo")) ;
	       	  // Members are updated with the main row's effective date, not their own.
	       	  AppSet setmember = updateApplication(
	       			  yesconfirmCopyList.get("tempPolicyNo")
	       			,yesconfirmCopyList.get("occupation")
		    		,yesconfirmCopyList.get("status")
		    		,yesconfirmCopyList.get("salary")
		    		,yesconfirmCopyList.get("weight")
		    		,yesconfirmCopyList.get("heigth")
		    		,yesconfirmCopyList.get("product")
		    		,yesconfirmList.get("effectiveDate")) ;
	       	  System.out.println("setTempPolicyNoCP "+yesconfirmCopyList.get("tempPolicyNo")) ;
	          applinkBean.setTempPolicyNoCP(yesconfirmCopyList.get("tempPolicyNo")) ;
	          // Each member is linked to the main policy through an applinker record, with HP set
	          // to the main and CP to the member.
	          adcCenter.insertApplinker(user, applinkBean) ;
	          System.out.println("insertApplinker >> ") ;
	          vAllMember.add(
	          		new String[]{
	          			setmember.yymm 
	          			,setmember.appno 
	          			,setmember.app.get("tempPolicyNo")
	       	   			,setmember.app.get("preName")
	       	   			,setmember.app.get("firstName")
	       	   			,setmember.app.get("lastName")
	       	   			,setmember.app.get("lifeSum")}
	          		) ;
	          // After the first failure, later members are still updated and linked but not
	          // approved. approvedMain keeps the failing member's temp policy number and remark.
	          if(familyPass)
	          {
	          String approvedMember = approveApplication(setmember) ;
	          System.out.println("MACK:STEP3_________________"+approvedMember) ;
	          if(approvedMember.trim().length()!=0){
	        	  familyPass = false ;
	        	  approvedMain =
	        			  setmember.app.get("tempPolicyNo") +"\n"+
	  			   		   	    				 approvedMember   ;
	          }else
	          {
	        	  vPassMember.add(
	        	    		new String[]{
	        	    			setmember.yymm 
	        	    			,setmember.appno})  ;
	          }
	          }
	       member = M.inc(member) ;
	       }
	       System.out.println("MACK:STEP4_________________"+ familyPass) ;
	       // On failure, approvals already granted are undone, then every family member, the main
	       // included, is sent to HQ with that one remark.
	       if(!familyPass) 
	       {  // REverce Main MEMBER Approve
	    	   reverceApprove(vPassMember) ;
	    	   System.out.println("MACK:STEP5_________________") ;
	    	   // Send AM All Family Member
	    	   for(int i=0;i<vAllMember.size();i++)
	    	   {
	    		   String[] ssAllMember = (String[]) vAllMember.elementAt(i) ;
	    		   sendToHQ(listSend,ssAllMember[0]
		                	,ssAllMember[1],ssAllMember[2]
		                	,ssAllMember[3]
		                	,ssAllMember[4]
		                	,ssAllMember[5]
		                	,ssAllMember[6]
		                	,approvedMain) ;
	    	   }
	       }
	       continue ;
	    }else{
	    	// =============================================
	    	//   CUT OFF CASE
	    	// =============================================
	       	if(approvedMain.trim().length()!=0){
	       		sendToHQ(listSend,setmain.yymm
	                	,setmain.appno,setmain.app.get("tempPolicyNo")
	                	,setmain.app.get("preName")
	                	,setmain.app.get("firstName")
	                	,setmain.app.get("lastName")
	                	,setmain.app.get("lifeSum")
	                	,approvedMain) ;
	       	}
	       }
	      
	     }
	  	}
		}
		for(int i=0;i<listSend.size();i++)
		{
			String[] data = listSend.get(i) ;
			String text = "" ;
			for(int s=0;s<data.length;s++) text += data[s]+"||" ;
			System.out.println("listSend "+i+" >> "+text);
		}
		// The Excel report is produced only when send is "Y" and rows exist; the list is returned
		// either way.
		if(send.compareTo("Y") ==0 && listSend.size()>0 )
			   new ReportRefer().createExcel(tlbranch,listSend,test);
		return listSend;
	}
	/**
	 * For each yymm and appno pair whose last job is AM, deletes every comment line of that job
	 * and then the job itself.
	 */
	private void reverceApprove(Vector vData) throws Exception{
		for(int i=0;i<vData.size();i++)
        {
			String[] ssApp = (String[]) vData.elementAt(i) ;
	   	   
	       System.out.println("reverceApprove() :"+ssApp[0]+"|"+ssApp[1]) ; 
	       XTempList jobList = new SelectJobYYMMCunderwrite().selectByApplicationNo(
	    		   ssApp[0], ssApp[1]);
	       if(jobList.last()&& (jobList.get("processNo").compareTo("AM")==0)){
	       XTempList commentList = new SelectCommentYYMMCunderwrite()
	          	.selectBySeqNo(ssApp[0], ssApp[1], jobList.get("seqNo")) ;
	       for(boolean ok=commentList.first();ok;ok=commentList.next()){
	    	   cunwCenter.deleteCommentYYMM(user,ssApp[0], ssApp[1], jobList.get("seqNo"), commentList.get("lineNo"))  ;  
	       }
	       cunwCenter.deleteJobYYMM(user, ssApp[0], ssApp[1], jobList.get("seqNo")) ;
	       }
        }
		
		
	}
	private boolean isFamilyPlan(String planCode)
    {
    	// A plan counts as a family plan whenever BankAssure gives it a member type.
    	if(BankAssure.memberType(planCode)!=null)  return true ;
    	return false ;
    }
    String getTypePhone(String typeP,String s)
	 {
	  // Numbers starting 06, 08 or 09 are typed M and all others T; typeP is not consulted.
	  if(s.startsWith("06")||s.startsWith("08")
		  ||s.startsWith("09") ) return "M" ; else return "T" ;
	 }
    String getOccupationCode(String s) {
   	 String c = ADCUtility.getOccupationCode(s) ;
   	 // When M.itis(c,'0') holds for the looked-up code, the code falls back to "26".
   	 if(M.itis(c,'0')) c = "26" ;
   	 return c ;
    }
    public boolean checkAccountNoCF(String bankCode,String accountNo) throws Exception
	{
		// True when the bank has at least one confirmation row for the account number.
		XTempList xtlAcc = new SelectYesconfirmAdc().selectByAccountNo(bankCode,accountNo);
		if(xtlAcc.recordSize()>0)
		{
			return true;
		}
		return false;
	}
	/**
	 * True means the row may be processed. It returns false when the application has any AM job or
	 * its number is in tmppreunderwrt, and true when neither holds or no application is found. The
	 * preunderwrt lookup only logs.
	 */
	boolean checkAMMed(String tempPolicyNo)throws Exception{
		
		Mrecord preWFile = CFile.opens("tmppreunderwrt@cunderwrite");
		// Both files are switched to key index 1 so that equal searches by application number.
		preWFile.start(1) ;
		Mrecord wrtFile = CFile.opens("preunderwrt@cunderwrite");
		wrtFile.start(1) ;
		// Find Have Application
	   NbapplicationBean nbBean = cbranchCenter.getNbapplicationByTempPolicyNo(user,tempPolicyNo) ;
	   if(nbBean!=null){
		   XTempList jobList = new SelectJobYYMMCunderwrite()
		 	.selectByApplicationNo(nbBean.getYymm() , nbBean.getApplicationNo()) ;
		   for(boolean ok=jobList.first() ;ok ;ok=jobList.next()){
			   if(jobList.get("processNo").compareTo("AM")==0 ){
				   System.out.println(" Have AM :"+tempPolicyNo) ;   
				   return false ;
			   } 
		   }
		   // Find Have In TmpPre
		   if(preWFile.equal(nbBean.getApplicationNo())) {
			   System.out.println("Have TmpPre :"+nbBean.getTempPolicyNo()) ;
			   if(wrtFile.equal(nbBean.getApplicationNo())){
				   System.out.println("Have In Preunderwrt ====") ;
				   System.out.println("WPre AppNo :"+wrtFile.get("applicationNo")) ;
				   System.out.println("WPre Name :"+wrtFile.get("employeeID")) ;
				   System.out.println("------------------------") ;   
			   }
			   return false ;
		   }
		   else return true ;
	   }return true ;
  }
	
}
