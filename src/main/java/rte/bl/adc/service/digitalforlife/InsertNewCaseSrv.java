/*
 * Takes a new-application bean, validates it, inserts it as a new case through OLNewCaseInsertMgr
 * and, if the insert succeeds, runs CaseUnderwriter.approve on the temp policy number the insert
 * produced. result() is the entry point. checkParam rejects missing beans, a null branch code and
 * plans ProvisionMgr has not provided, and cuts TempRpNo to 12 characters. insertPortal then
 * refuses bank MRTA plans and performs the insert, and failures are collected into the returned
 * InsertNewCaseResult rather than thrown to the caller. main is a console driver that reads one
 * serialized Nbapplication from a file, prints it and submits it through
 * PublicRte.getClientResult.
 */
package rte.bl.adc.service.digitalforlife;

import insure.PlanType;

import java.io.FileInputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Iterator;

import manit.rte.Result;

import rte.MrteUsr;
import rte.bl.adc.service.digitalforlife.insertion.OLNewCaseInsertMgr;
import rte.bl.adc.service.digitalforlife.message.ExceptionMsg;
import rte.bl.adc.service.digitalforlife.model.InsertNewCaseData;
import rte.bl.adc.service.digitalforlife.model.InsertNewCaseResult;
import rte.bl.adc.service.digitalforlife.underwriting.CaseUnderwriter;
import rte.bl.adc.service.digitalforlife.validation.provision.ProvisionMgr;
import rte.bl.branch.mca.tlnewapp.client.NbaddressType;
import rte.bl.branch.mca.tlnewapp.client.Nbapplication;
import rte.bl.branch.mca.tlnewapp.client.NbbeneficiaryType;
import rte.bl.branch.mca.tlnewapp.client.NbdependentType;
import rte.bl.branch.mca.tlnewapp.client.NbfatcaType;
import rte.bl.branch.mca.tlnewapp.client.NbguardianType;
import rte.bl.branch.mca.tlnewapp.client.NbinsuredType;
import rte.bl.branch.mca.tlnewapp.client.NborganizationType;
import rte.bl.branch.mca.tlnewapp.client.NbpayerType;
import rte.bl.branch.mca.tlnewapp.client.NbpersonType;
import rte.bl.branch.mca.tlnewapp.client.NbpreviousnameType;
import rte.bl.branch.mca.tlnewapp.client.NbriderType;

import utility.rteutility.PublicRte;

/**
 * The four helpers below are instance fields, so one instance reuses the same provision manager,
 * insert manager and underwriter for every call to result.
 */
public class InsertNewCaseSrv extends MrteUsr {

	/**
	 * Consulted by checkParam with the application's plan code; a plan it does not report as
	 * provided stops the request before any insert.
	 */
	private ProvisionMgr proMgr = new ProvisionMgr();
	/**
	 * Builds the messages for the exceptions thrown by checkParam and insertPortal; it is
	 * constructed with this class's simple name.
	 */
	private ExceptionMsg exMsg = new ExceptionMsg("InsertNewCaseSrv");
	/**
	 * insertPortal reads getRecentInsertTempPolicyNo and isInsertOK from this same object right
	 * after insert, so the reported temp policy number comes from this manager's state, not from
	 * the application bean.
	 */
	private OLNewCaseInsertMgr olInsertMgr = new OLNewCaseInsertMgr(user);
	/**
	 * Called by result only after a reported successful insert, with the temp policy number taken
	 * from the insert manager.
	 */
	private CaseUnderwriter caseUnderwriter = new CaseUnderwriter(user);
	
	/**
	 * Reads one serialized application from a fixed path, prints it field by field and submits it;
	 * any exception, such as a class the filter rejects or an empty file, is printed by the outer
	 * catch.
	 */
	public static void main(String[] args) {
	   try {
	           
	           ObjectInputStream ois = new ObjectInputStream (new FileInputStream ("/tmp/insert.ser"));
	           // Only an Nbapplication is read: its Strings, its lists and the beans of its package
	           // that it holds. Any other class fails the read.
	           ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.Object;java.lang.String;"
	                   + "java.util.ArrayList;rte.bl.branch.mca.tlnewapp.client.*;!*"));
	           // The body ends with break, so exactly one object is read per run even if the file
	           // holds more.
	           for (;;){
                  // If the first object passes the filter but is not an Nbapplication, for example
                  // a bare ArrayList, this cast throws ClassCastException.
                  Nbapplication nbapplication = (Nbapplication)ois.readObject();
                System.out.println("--- application ---");
                  System.out.println("TempPolicyNo:"+nbapplication.getTempPolicyNo());
                  System.out.println("TempRpNo:"+nbapplication.getTempRpNo());
                  System.out.println("CaseOwnerBranch:"+nbapplication.getCaseOwnerBranch());
                  System.out.println("RecorderBranch:"+nbapplication.getRecorderBranch());
                  System.out.println("ApplicationStatus:"+nbapplication.getApplicationStatus());
                  System.out.println("CardType:"+nbapplication.getCardType());
                  System.out.println("SubmitType:"+nbapplication.getSubmitType());
                  System.out.println("OriginSalesID:"+nbapplication.getOriginSalesID());
                  System.out.println("SalesID:"+nbapplication.getSalesID());
                  System.out.println("TabianLapseFlag:"+nbapplication.getTabianLapseFlag());
                  System.out.println("PayDate:"+nbapplication.getPayDate());
                  System.out.println("RecordDate:"+nbapplication.getRecordDate());
                  System.out.println("EffectiveDate:"+nbapplication.getEffectiveDate());
                  System.out.println("Mode:"+nbapplication.getMode());
                  System.out.println("OccupationType:"+nbapplication.getOccupationType());
                  System.out.println("OccupationCode:"+nbapplication.getOccupationCode());
                  System.out.println("Clazz:"+nbapplication.getClazz());
                  System.out.println("Medical:"+nbapplication.getMedical());
                  System.out.println("HivFlag:"+nbapplication.getHivFlag());
                  System.out.println("FirstPay:"+nbapplication.getFirstPay());
                  System.out.println("TotalPremium:"+nbapplication.getTotalPremium());
                  System.out.println("ApproveLocation:"+nbapplication.getApproveLocation());
                  System.out.println("LicenseNo:"+nbapplication.getLicenseNo());
                  System.out.println("SalesName:"+nbapplication.getSalesName());
                  System.out.println("PolicyNo:"+nbapplication.getPolicyNo());
                  System.out.println("PolicyDate:"+nbapplication.getPolicyDate());
                  System.out.println("UserID:"+nbapplication.getUserID());
                  System.out.println("BenefitRate:"+nbapplication.getBenefitRate());
                  System.out.println("HivLocation1:"+nbapplication.getHivLocation1());
                  System.out.println("HivLocation2:"+nbapplication.getHivLocation2());
                  System.out.println("HivLocation3:"+nbapplication.getHivLocation3());
                  System.out.println("HivLocation4:"+nbapplication.getHivLocation4());
                  System.out.println("Document:"+nbapplication.getDocument());
                  System.out.println("PlanCode:"+nbapplication.getPlanCode());
                  System.out.println("PlanPA:"+nbapplication.getPlanPA());
                  System.out.println("Yymm:"+nbapplication.getYymm());
                  System.out.println("ApplicationNo:"+nbapplication.getApplicationNo());
                  System.out.println("----------------------");
                      
                  System.out.println("--- insured ---");
                  // The insured, guardian and FATCA beans are dereferenced without a null check;
                  // if one is absent, the NullPointerException goes to the outer catch and nothing
                  // is submitted.
                  NbinsuredType ins = nbapplication.getNbinsuredType();
                  System.out.println("TempPolicyNo:"+ins.getTempPolicyNo());
                  System.out.println("PreName:"+ins.getPreName());
                  System.out.println("FirstName:"+ins.getFirstName());
                  System.out.println("LastName:"+ins.getLastName());                  
                  System.out.println("BirthDate:"+ins.getBirthDate());
                  System.out.println("Age:"+ins.getAge());                  
                  System.out.println("Sex:"+ins.getSex());
                  System.out.println("IdNo:"+ins.getIdNo());                  
                  System.out.println("Nationnal1:"+ins.getNationnal1());
                  System.out.println("Nationnal2:"+ins.getNationnal2());
                  System.out.println("----------------------");

                  // Each list getter must return a non-null list because size() is called at once,
                  // and each element is cast to the expected bean type, so a foreign element
                  // throws ClassCastException.
                  ArrayList rdarr = nbapplication.getNbriderType();
                  System.out.println("--- rider --- "+rdarr.size());
                  for(Iterator it = rdarr.iterator();it.hasNext();){
                         NbriderType rd = (NbriderType)it.next();
                        System.out.println("TempPolicyNo:"+rd.getTempPolicyNo());
                        System.out.println("Contract:"+rd.getContract());
                        System.out.println("Sum:"+rd.getSum());                  
                        System.out.println("Premium:"+rd.getPremium());                          
                        System.out.println("ExtraEM:"+rd.getExtraEM());
                        System.out.println("ExtraEU:"+rd.getExtraEU());
                        System.out.println("ExtraYear:"+rd.getExtraYear());
                        System.out.println("Status:"+rd.getStatus()); 
                        System.out.println("---");
                  }
                  System.out.println("----------------------");
  
                  ArrayList addressArr = nbapplication.getNbaddressType();
                  System.out.println("--- address --- "+addressArr.size());
                  for(Iterator it = addressArr.iterator();it.hasNext();){
                       NbaddressType address =(NbaddressType)it.next();
                      System.out.println("getTempPolicyNo:"+address.getTempPolicyNo());
                        System.out.println("getAddressType:"+address.getAddressType());
                        System.out.println("getSequence:"+address.getSequence());        
                        System.out.println("getAddress:"+address.getAddress()); 
                        System.out.println("getTumbon:"+address.getTumbon());
                        System.out.println("getZipCode:"+address.getZipCode());     
                        System.out.println("getCountryCode:"+address.getCountryCode()); 
                        System.out.println("---");
                  }
                  System.out.println("----------------------");
  
                  ArrayList benArr = nbapplication.getNbbeneficiaryType();
                  System.out.println("--- beneficiary --- "+benArr.size());
                  for(Iterator it = benArr.iterator();it.hasNext();){
                       NbbeneficiaryType ben =(NbbeneficiaryType)it.next();
                      System.out.println("TempPolicyNo:"+ben.getTempPolicyNo());
                        System.out.println("Sequence:"+ben.getSequence());
                        System.out.println("PersonFlag:"+ben.getPersonFlag());        
                        System.out.println("RelationshipCode:"+ben.getRelationshipCode()); 
                        System.out.println("PercentShare:"+ben.getPercentShare());
                        System.out.println("DocumentFlag:"+ben.getDocumentFlag());                         
                        System.out.println("---");
                  }
                  System.out.println("----------------------");

                  ArrayList payerArr = nbapplication.getNbpayerType();
                  System.out.println("--- payer --- "+payerArr.size());
                  for(Iterator it = payerArr.iterator();it.hasNext();){
                       NbpayerType payer =(NbpayerType)it.next();
                      System.out.println("TempPolicyNo:"+payer.getTempPolicyNo());
                        System.out.println("Sequence:"+payer.getSequence());
                        System.out.println("PersonFlag:"+payer.getPersonFlag());        
                        System.out.println("RelationshipCode:"+payer.getRelationshipCode()); 
                        System.out.println("PercentShare:"+payer.getPercentShare());
                        System.out.println("---");
                  }
                  System.out.println("----------------------");

                  ArrayList personArr = nbapplication.getNbpersonType();
                  System.out.println("--- person --- "+personArr.size());
                  for(Iterator it = personArr.iterator();it.hasNext();){
                      NbpersonType person =(NbpersonType)it.next();
                      System.out.println("TempPolicyNo:"+person.getTempPolicyNo());
                      System.out.println("Type:"+person.getType());
                      System.out.println("Sequence:"+person.getSequence());        
                      System.out.println("PreName:"+person.getPreName()); 
                      System.out.println("FirstName:"+person.getFirstName());
                      System.out.println("LastName:"+person.getLastName());     
                      System.out.println("IdNo:"+person.getIdNo()); 
                      System.out.println("BirthDate:"+person.getBirthDate());
                      System.out.println("Reserve:"+person.getReserve());
                      System.out.println("---");
                  }
                  System.out.println("----------------------"); 

                  ArrayList organizationArr = nbapplication.getNborganizationType();
                  System.out.println("--- organization --- "+organizationArr.size());
                  for(Iterator it = organizationArr.iterator();it.hasNext();){
                      NborganizationType nborganization =(NborganizationType)it.next();
                      System.out.println("TempPolicyNo:"+nborganization.getTempPolicyNo());
                      System.out.println("Type:"+nborganization.getType());
                      System.out.println("Sequence:"+nborganization.getSequence());        
                      System.out.println("OrganizationName:"+nborganization.getOrganizationName());
                      System.out.println("---");
                  }
    
                  System.out.println("----------------------");
                  
                  ArrayList dependentArr = nbapplication.getNbdependentType();
                  System.out.println("--- dependent --- "+dependentArr.size());
                  for(Iterator it = dependentArr.iterator();it.hasNext();){
                     NbdependentType nbdependent =(NbdependentType)it.next();
                     System.out.println("TempPolicyNo:"+nbdependent.getTempPolicyNo());
                     System.out.println("Type:"+nbdependent.getType());
                     System.out.println("Sequence:"+nbdependent.getSequence());        
                     System.out.println("PreName:"+nbdependent.getPreName());
                     System.out.println("FirstName:"+nbdependent.getFirstName());
                     System.out.println("LastName:"+nbdependent.getLastName());
                     System.out.println("Sex:"+nbdependent.getSex());
                     System.out.println("IdNo:"+nbdependent.getIdNo());
                     System.out.println("BirthDate:"+nbdependent.getBirthDate());
                     System.out.println("Age:"+nbdependent.getAge());
                     System.out.println("CardType:"+nbdependent.getCardType());
                     System.out.println("Status:"+nbdependent.getStatus());
                     System.out.println("---");
                  }               
                  System.out.println("----------------------");
                  
                  System.out.println("--- guardian ---");
                  
                  NbguardianType guardian = nbapplication.getNbguardianType();
                  
                  System.out.println("TempPolicyNo:"+guardian.getTempPolicyNo());
                  System.out.println("PreName:"+guardian.getPreName());
                  System.out.println("FirstName:"+guardian.getFirstName());   
                  System.out.println("LastName:"+guardian.getLastName());
                  System.out.println("BirthDate:"+guardian.getBirthDate());
                  System.out.println("IdNo:"+guardian.getIdNo());
                  System.out.println("Sex:"+guardian.getSex());
                  System.out.println("Age:"+guardian.getAge());
                  System.out.println("CardType:"+guardian.getCardType());
                  System.out.println("GuardianClass:"+guardian.getGuardianClass());
                  System.out.println("----------------------");
                  
                  System.out.println("--- pervious name ---");
                  ArrayList previousnameArr = nbapplication.getNbpreviousnameType();
    
                  for(Iterator it = previousnameArr.iterator();it.hasNext();){
                      NbpreviousnameType previousname = (NbpreviousnameType)it.next();
                      System.out.println("TempPolicyNo:"+previousname.getTempPolicyNo());
                      System.out.println("personType:"+previousname.getPersonType());
                      System.out.println("sequence:"+previousname.getSequence());
                      System.out.println("PreName:"+previousname.getPreName());
                      System.out.println("FirstName:"+previousname.getFirstName());
                      System.out.println("LastName:"+previousname.getLastName());
                  }
                  System.out.println("----------------------");
                  
                  System.out.println("--- fatca ---");
   NbfatcaType fatca = nbapplication.getNbfatcaType();
   
   System.out.println("referenceNo:"+fatca.getReferenceNo());
   System.out.println("idno:"+fatca.getIdNo());
   System.out.println("receiveDate:"+fatca.getReceiveDate());
   System.out.println("answer:"+fatca.getAnswer());
                  System.out.println("----------------------");
  
                  // The service needs the application wrapped in InsertNewCaseData with a branch
                  // code, since checkParam rejects a null branch code.
                  InsertNewCaseData data = new InsertNewCaseData();
                  data.setNbapplication(nbapplication);
                  data.setBranchCode("00192");
                  
                  // Passes this class's own fully qualified name as the service to run, along with
                  // the wrapped data.
                  Result rslt = PublicRte.getClientResult("blcunderwrite", "rte.bl.adc.service.digitalforlife.InsertNewCaseSrv", data);
                
                  // Only status 0 is read as a reply, and its value is cast to
                  // InsertNewCaseResult, the type result returns; any other status ends the run
                  // without further output.
                  if (rslt.status() == 0) {
                     InsertNewCaseResult result = (InsertNewCaseResult)rslt.value();
           
                     System.out.println("temp:"+result.getTempPolicyNo());
                     System.out.println("success:"+result.isInsertSuccess());
                         System.out.println("unw msg:"+result.getUnderwritingMessage());
                         // Exceptions are printed even when success is true, because a flagged-OK
                         // insert and a failed underwriting both add entries without clearing the
                         // success flag.
                         for (Exception e:result.getExcepionList()) {
                            e.printStackTrace();
                            System.out.println(e.getMessage());
                         }
                  }                  
                  break;
           }
           
	   }catch (Exception e) {
	         e.printStackTrace();
	   }
	}
	
	/**
	 * Returns false for null as well, since instanceof is false for null; checkParam still tests
	 * for null because result calls it directly.
	 */
	public boolean paramOK(Object param) { 
		return param instanceof InsertNewCaseData;
	}

	/**
	 * Checks run in order and the first failure throws, so a request with both a null branch code
	 * and a null application reports only the branch code. Besides throwing, its one write is
	 * setTempRpNo on the application.
	 */
	private void checkParam(Object param) throws Exception {
		// A null param casts to null without error, so the null check below is reached; a param of
		// another type throws ClassCastException here instead.
		InsertNewCaseData insdata = (InsertNewCaseData)param;
		if (insdata == null) {
			throw new Exception(exMsg.nullExcpt("InsertNewCaseData's bean"));
		}
		//to be able to denial unavailable branch app
		if (insdata.getBranchCode() == null) {
			throw new Exception(exMsg.nullExcpt("Branch code"));
		}
		
		Nbapplication app = insdata.getNbapplication();
		if (app == null) {
			throw new Exception(exMsg.nullExcpt("Nbapplication's bean"));
		}	
		//to be able to denial unavailable product app
		if (!proMgr.isAlreadyProviedByPlanCode(app.getPlanCode())) {
			throw new Exception(exMsg.provisionExcpt("partner or plan"));
		}
		// trim() runs before the length check, so surrounding spaces do not count; a null TempRpNo
		// throws NullPointerException here, which result catches as a failed request.
		String rpno = app.getTempRpNo().trim();
		//temprp no can be no more than 12 characters
		if (rpno.length()>12) {
			// For example, the 14-character value 1234567890ABCD becomes 1234567890AB; values of
			// 12 characters or fewer are kept whole, only trimmed.
			rpno = rpno.substring(0,12);
		}
		// Written back even when not cut, so a value with surrounding spaces is stored trimmed
		// before insertPortal runs.
		app.setTempRpNo(rpno);
	
	}

	/**
	 * Exceptions from checking, inserting and underwriting are all caught here, so the caller gets
	 * an InsertNewCaseResult whose success flag and exception list describe what happened.
	 */
	@Override
	public Object result(Object param) throws Exception {
		InsertNewCaseResult result = new InsertNewCaseResult();
		try {
			checkParam(param);
			insertPortal((InsertNewCaseData)param, result);
			// This also covers an insert that threw but which the insert manager still reports as
			// done; such a case goes on to underwriting.
			if (result.isInsertSuccess()) {
				//underwriting
				try {
					// An underwriting failure is only recorded: insertSuccess and the temp policy
					// number keep their values, and the underwriting message is not set.
					result.setUnderwritingMessage(caseUnderwriter.approve(result.getTempPolicyNo()));
				}catch (Exception e) {
					e.printStackTrace();
					result.addExceptionToList(e);
				}
			}
		}catch (Exception e) {
			// An exception from checkParam or insertPortal ends here, so the result reports
			// failure. This exception is added to the list;
			// nothing here clears entries added earlier.
			e.printStackTrace();
			// An insert that fails inside olInsertMgr.insert is caught in insertPortal and never
			// reaches here, so in that case the underwriting message is not blanked as it is in
			// this block.
			result.setTempPolicyNo("");
			result.setInsertSuccess(false);
			result.setUnderwritingMessage("");
			result.addExceptionToList(e);
		}
		return result;
	}
	
	/**
	 * Sets the temp policy number and success flag from the insert manager. It throws only to
	 * refuse a plan; insert failures are added to result and not rethrown.
	 */
	private void insertPortal(InsertNewCaseData insdata, InsertNewCaseResult result) throws Exception {
		//to be able to denial unavailable product from insurer
		boolean isInvalid = PlanType.isBankMRTA(insdata.getNbapplication().getPlanCode())
				|| PlanType.isBankMRTA_YRT(insdata.getNbapplication().getPlanCode());
		// isInvalid is true when PlanType reports the plan code as bank MRTA or bank MRTA YRT; the
		// insert runs only when it is false.
		if (!isInvalid) {
			try {
				olInsertMgr.insert(insdata);
				result.setTempPolicyNo(olInsertMgr.getRecentInsertTempPolicyNo());
				result.setInsertSuccess(true);
			}catch (Exception e) {
			   e.printStackTrace();
		      result.addExceptionToList(e);
				// An exception may come after the insert took effect; if the manager reports the
				// insert as done, the case counts as inserted and goes on to underwriting, while
				// the exception stays in the list.
				if (olInsertMgr.isInsertOK()) {
					result.setTempPolicyNo(olInsertMgr.getRecentInsertTempPolicyNo());
					result.setInsertSuccess(true);
				}else {
					// Otherwise the result reports failure with an empty temp policy number, and
					// result skips underwriting.
					result.setTempPolicyNo("");
					result.setInsertSuccess(false);
				}
			}
		}else { //invalid product
			throw new Exception(exMsg.provisionExcpt("CL plan"));
		}
	}

}
