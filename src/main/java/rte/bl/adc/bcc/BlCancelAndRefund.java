/*
 * Serves cancel-and-refund requests through one task entry point: execute reads a flag from the
 * first element of the parameter array and then gathers display data for a policy, saves a
 * cancellation, deletes pending cancellation rows, or checks a pay period against absorb records.
 * Display data comes from searchDataCL for plans that PlanType classes as bank or consumer-finance
 * MRTA and from searchDataOL for all other plans. Both hand off to searchDataNbapplication when
 * M.itis(policyNo.trim(), '0') holds. The save path pauses billing or inserts crftemp
 * transactions, and it appends result messages to exceptionL, which execute returns. The fields
 * isHappyFam and exceptionL keep their values between calls on the same instance.
 */
package rte.bl.adc.bcc;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import layout.bean.adc.ApplinkerBean;
import layout.bean.bcc.CallcanxBean;
import layout.bean.bcc.CallcanxstatusBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.collection.AbsorbBean;
import layout.bean.fnapaybank.CreditmortgageBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.CertlinkerBean;
import layout.bean.mortgage.DetcertBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;
import layout.bean.mstpolicy.OrdmastBean;
import layout.bean.mstpolicy.OrdmastRecord;
import layout.bean.mstpolicy.RiderBean;
import layout.bean.mstpolicy.RiderRecord;
import layout.bean.newservice.CrftempBean;
import layout.bean.receipt.BillingpostBean;
import layout.bean.receipt.ConsumerhistBean;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.billingcollection.billing.serviceintegration.ConsumerFinanceBilling;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.POSData;
import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCallcanxBcc;
import rte.bl.crm.servicerequest.external.BillingCollectService;
import rte.bl.master.MasterServicePremium;
import rte.bl.service.consumerfinance.ConsumerFinance;
import rte.bl.service.consumerfinance.DataCRF;

import utility.cfile.XTempList;
import utility.grouplife.mortgage.Data;
import utility.grouplife.mortgage.MortgageService;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.support.StatusPolicy;

/**
 * Holds per-request state shared by the lookup and save methods; execute must run first so that
 * user is the caller's UserInfo.
 */
public class BlCancelAndRefund implements TaskUsr {
	
	/**
	 * Holds the last Result built by execute; a flag letter outside F, S, D and C leaves it
	 * unchanged, so execute then returns an earlier call's Result, or null on a fresh instance.
	 */
	Result result = null;
	
	/**
	 * Replaced by the caller's UserInfo at the start of execute; helpers called directly without
	 * execute use the default instance.
	 */
	UserInfo user = UserInfo.getInstance();
	
	/**
	 * Defaults to true and is changed only by checkIsFamiliy and checkIsFamiliyNB; searchDataCL
	 * and searchDataNbapplication run one of them before packing it, while searchDataOL packs it
	 * as it stands.
	 */
	boolean isHappyFam = true ;
	
	/**
	 * p must be an Object[] whose element 0 picks the action by its first character; the other
	 * elements are read by position, so a short array fails and is caught below. Status 0 is
	 * success, 1 is a false outcome or an error caught at the outer level, and 9 is an exception
	 * from the save, delete or check steps.
	 */
	public Result execute(UserInfo user, Object p) {
		System.out.println("++++++++++++++++++++ BlCancelAndRefund ++++++++++++++++++++");
		this.user = user;
		Object[] ob = (Object[]) p;
		String flag = ob[0].toString();
		String policyNo = "";
		String planCode = "";
		String tempPolicyNo = "";
		System.out.println("BlCancelAndRefund Flag : "+flag);
		try {
			// F reads planCode, policyNo and tempPolicyNo at indexes 1 to 3; S reads an ArrayList,
			// planCode, policyNo, tempPolicyNo and a user ID at 1 to 5; D reads an XTempList at 1;
			// C reads planCode, policyNo and a pay period at 1 to 3.
			switch(flag.charAt(0)){
				case 'F':// เรียกข้อมูลเพื่อมาแสดง
					planCode = ob[1].toString();
					policyNo = ob[2].toString();
					tempPolicyNo = ob[3].toString();
					System.out.println("BlCancelAndRefund policyNo : "+policyNo);
					System.out.println("BlCancelAndRefund planCode : "+planCode);
					System.out.println("BlCancelAndRefund tempPolicyNo : "+tempPolicyNo);
					// MRTA plans are read from the mortgage certificate tables, and every other
					// plan is read from the policy master; the OL call takes policyNo before
					// planCode.
					if(PlanType.isBankMRTA(planCode) || PlanType.isConsumerFinanceMRTAPlan(planCode)){
						result = new Result(searchDataCL(planCode, policyNo, tempPolicyNo),0);
					}else{
						result = new Result(searchDataOL(policyNo, planCode, tempPolicyNo),0);
					}
					break;
				case 'S':
					ArrayList crfArr = (ArrayList) ob[1];
					planCode = ob[2].toString();
					policyNo = ob[3].toString();
					tempPolicyNo = ob[4].toString();
					String userID = ob[5].toString();
					try {
						// Both outcomes return the message list exceptionL, so only the status
						// code tells success from failure.
						if(saveProcess(crfArr,planCode,policyNo,tempPolicyNo, userID )){
							result = new Result(exceptionL,0);
						}else{
							result = new Result(exceptionL,1);
						}
					} catch (Exception e) {
						result = new Result(e.getMessage(),9);
					}	
					break;
				case 'D':// ลบสถานะ CANCEL
					XTempList t = (XTempList) ob[1];
					try {
						if(deleteProcess(t)){
							result = new Result(true,0);
						}else{
							result = new Result(false,1);
						}
					} catch (Exception e) {
						result = new Result(e.getMessage(),9);
					}	
					break;
				case 'C':// ตรวจสอบการชำระเงิน
					planCode = ob[1].toString();
					policyNo = ob[2].toString();
					String mPayPeriod = ob[3].toString();
					try {
						// A true result means mPayPeriod has not yet been absorbed for this plan
						// and policy.
						if(checkPayPeriod(planCode,policyNo,mPayPeriod)){
							result = new Result(true,0);
						}else{
							result = new Result(false,1);
						}
					} catch (Exception e) {
						result = new Result(e.getMessage(),9);
					}	
					break;
								
			}
		} catch (Exception e) {
			e.printStackTrace(System.out);
			System.out.println("BlCancelAndRefund Error! : "+e.toString());
			return new Result(e.getMessage(),1);
		}		
		return result;
	}
	
	/**
	 * Returns {"N"} when no callcanx row exists for tempPolicyNo, and the application-stage result
	 * when M.itis(policyNo.trim(), '0') holds. Otherwise it returns seven elements: nine display
	 * strings, payment rows, pending crftemp rows, waiting billing rows, the card number from the
	 * A lookup, isHappyFam and the status name. Any exception is rethrown carrying only its
	 * message.
	 */
	public Object searchDataCL(String planCode, String policyNo , String tempPolicyNo)throws Exception {
		System.out.println("---searchDataCL---");
		PolicyData pData = new PolicyData();
		CertBean cert = CertBean.newInstance();
		DetcertBean detCert = DetcertBean.newInstance();
		NameBean nm = NameBean.newInstance();
		String name = "";
		String status = "";
		String premium = "0";
		PersonBean p = PersonBean.newInstance();
		String sex = "";
		String phone = "";
		String creditCard = "";
		String pack = "";
		BillingCollectService billing = new BillingCollectService();//M
		CreditmortgageBean c = CreditmortgageBean.newInstance();//M
		Object param = new Object();//M
		SelectCallcanxBcc select = new SelectCallcanxBcc();
        XTempList temp = null ;
		new UnderwriteData();//O
		NbapplicationBean nb = NbapplicationBean.newInstance();//O
		String ownerBranch="";
		String stDate = "";
		ArrayList<ConsumerhistBean> set = new ArrayList<ConsumerhistBean>();
		String payPeriod = "0000";
		Object o = null;
		POSData pos = new POSData();
		XTempList tmpCancel = null;
		ConsumerFinanceBilling conBilling = new ConsumerFinanceBilling();
		ArrayList<BillingpostBean> aBilling = new ArrayList<BillingpostBean>();
		try {
			System.out.println("policy type = CL");
			System.out.println("isHappyFam CC :"+isHappyFam);
			// A callcanx record for tempPolicyNo gates everything below.
			temp = select.selectByTempPolicyNo(tempPolicyNo);
			System.out.println("selectCall.selectByTempPolicyNo = "+temp+" size = "+temp.getRecords().size());
			if(temp!=null){
				if(temp.getRecords().size()!=0){
					/**Check If CertNo Is Exists*/
					if(M.itis(policyNo.trim(), '0')){
						o = searchDataNbapplication(tempPolicyNo, planCode,"CL");
					}else{
						// Must run before the result is built, because isHappyFam is packed into
						// it.
						checkIsFamiliy(planCode,policyNo);
						
						cert = pData.getCertMortgageByCertNo(user, planCode, policyNo);
						
						if(cert!=null){
							// payPeriod feeds the age calculation below and is returned as the
							// eighth display string.
							payPeriod = cert.getPayPeriod();
							nm = pData.getNameMstpersonByNameID(user, cert.getNameID());
							if(nm!=null){
								name = Prename.getAbb(nm.getPreName())+nm.getFirstName()+" "+nm.getLastName();
								
							}
							/**Get Sex*/
							p = pData.getPerSonMstpersonByPersonID(user, nm.getPersonID());
							if(p!=null){
								sex = p.getSex();
							}
							/**Get Phone*/
							detCert = pData.getDetcertMortgageByCertNo(user, cert.getPolicyNo(), cert.getCertNo());
							
							if(detCert!=null){
								phone = detCert.getTelephoneNo();
							}
							//for CheckCreditCardStatus
							if(M.numeric(planCode)){
								// A numeric planCode looks up the card by plan alone under N;
								// otherwise the lookup uses plan and certificate under R.
								param = new Object[] { new String[] { "N",planCode }};
							}else{
								System.out.println("planCode :"+planCode);
								System.out.println("policyNo :"+policyNo);
								param = new Object[] { new String[] { "R",planCode,policyNo }};
							}
							//M
							// เบี้ยประกันภัย
							String age = M.subnum(M.addnum(cert.getAge(), cert.getPayPeriod().substring(0,2)), "1");
							String plan = cert.getPolicyNo();
							System.out.println("planCode check PA :"+plan);
							// PA plans sum the premium field of every rider record that the plan
							// spec returns for this package; other plans take element 0 of the
							// consumer-finance premium array.
							if(PlanType.isMRTAPAPlan(plan)){
								System.out.println("---PA---");
								TLPlan tlp = PlanSpec.getPlan(plan);
								Vector v = tlp.riderType("S",age,"2",cert.getPackage());
								Record r;
								String prem = "0";
								if(v!=null){
									if(v.elementAt(0)!=null){
										for(int i=0;i<v.size();i++){
											r = (Record) v.elementAt(i);
											prem = M.addnum(prem, r.get("premium"));
										}
										premium = prem;
									}
								}
							}else{
								String[] conf = MortgageService.getAllConsumerFinance(cert.getPolicyNo(),cert.getMode(),age,sex,cert.getPackage(),cert.getFamilyType(),cert.getCertNo());
								premium = conf[0];
								System.out.println("---Not PA---  "+premium);
							}
							status = cert.getStatCer();
							//O
							GetPolicyData pos2 = new GetPolicyData(DateInfo.sysDate());
							// ownerBranch is the partnership code of planCode as of today's date,
							// not a value from the certificate.
							ownerBranch = pos2.getPartnershipCode(planCode);
							System.out.println("ownerBranch from CL = "+ownerBranch);
							pack = cert.getPackage();
							stDate = cert.getEffectiveDate();
							// History and waiting billing are both keyed by planCode and the
							// certificate number; this path passes M where searchDataOL passes O.
							set = billing.searchPaymentCL(planCode, policyNo);
							System.out.println("BlCancelAndRefund ------ M "+planCode+" ++ "+policyNo);
							aBilling = conBilling.waitingforBilling("M",planCode, policyNo);
                            c = billing.searchCreditcardNo(param);
							if(c!=null){
								creditCard = c.getCreditNo();
							}
							ArrayList payment = new ArrayList();
							if(set!=null){
								ConsumerhistBean bean ;
								// Rows with status C are skipped. Each other row becomes {false,
								// period, premium, payment date}, where period is the first two
								// characters of the pay period, a slash, and the rest, so 0512
								// shows as 05/12.
								for (Iterator iterator = set.iterator(); iterator.hasNext();) {
									String sumRider = "0";
									bean = (ConsumerhistBean) iterator.next();
									String statusC = bean.getStatus();
									if(statusC.compareTo("C")==0){
										continue;
									}else{
										sumRider = bean.getPremium();
										String en = M.endot(sumRider,2);
										// Only the text before the first dot of the endot result
										// is kept, so 1250.00 becomes 1250; a result without a dot
										// makes substring throw.
										String prem = en.substring(0, en.indexOf('.'));
										payment.add(new Object[]{Boolean.valueOf(false),bean.getPayPeriod().substring(0, 2)+"/"+bean.getPayPeriod().substring(2),prem,bean.getPaymentDate()});
									}									
								}
							}
                                                        
                                                        
							tmpCancel = pos.selectCrftempNewserviceByPolicyNoAndCertNo(planCode,policyNo);
							System.out.println("name = "+M.stou(name));
							System.out.println("status = "+M.stou(status));
							System.out.println("sex = "+M.stou(sex));
							System.out.println("premium = "+premium);

							// The premium is cut to its whole part in the same way as each payment
							// row before it is displayed.
							premium =  M.addnum(premium,"0",2);
							String en = M.endot(premium,2);
							String premi = en.substring(0,en.indexOf('.'));
								   
							System.out.println("premi = "+M.stou(premi));
							System.out.println("creditCard = "+M.stou(creditCard));
							System.out.println("phone = "+M.stou(phone));
							System.out.println("ownerBranch"+M.stou(ownerBranch));
							System.out.println("payPeriod"+payPeriod);
							// A second card lookup under A supplies the separate credit element of
							// the result.
							CreditmortgageBean newCredit = billing.searchCreditcardNo(new Object[] { new String[] { "A",planCode,policyNo }}) ;
							String credit =newCredit.getCreditNo() ;
							
							String nameStat = ""; 
							Data data = new Data();
 							// Picks the last entry of Data.statCer whose first character equals
 							// the first character of status; nameStat stays empty when none
 							// matches.
 							for(int i=0;i<Data.statCer.length;i++){
 								if( Data.statCer[i].charAt(0) == status.charAt(0) ){
 									nameStat = Data.statCer[i];
 								}
 							}
							// Callers index into this array by position; the ninth display string
							// is empty on this path, while searchDataOL may fill it with the
							// stop-bill status.
							o = new Object[]{new String[]{name,status,premi,creditCard,phone,pack,ownerBranch,payPeriod,""},payment,tmpCancel,aBilling,credit,isHappyFam,nameStat};
						}else{
							// Reached when the certificate number is set but no certificate row
							// exists; the message carries tomorrow's date as formatted by
							// DateInfo.
							throw new Exception(M.stou(" ชำระเบี้ยประกันครบแล้วรออนุมัติกรมธรรม์วันที่ "+DateInfo.formatDate(1,DateInfo.nextDay(DateInfo.sysDate(), 1))));
						}
					}
				}else{
					// With no callcanx row for the temp policy there is nothing to cancel, and a
					// single N signals this.
					o = new Object[]{new String[]{"N"}};
				}
			}else{
				o = new Object[]{new String[]{"N"}};
			}			
		} catch (Exception e) {
			e.printStackTrace(System.out);
			System.out.println("Error BlCancelAndRefund.searchDataCL() ! : "+e.toString());
			throw new Exception(e.getMessage());
		}		
		return o;	
	}
	
	/**
	 * For family plans, sets isHappyFam to true when certNo has an HP link, and to false when it
	 * has only a CP link whose HP certificate exists. In every other case, and for non-family
	 * plans, the field keeps its earlier value. These lookups use UserInfo.getInstance() rather
	 * than the user passed to execute, and reassigning certNo affects only the lookup here.
	 */
	public void checkIsFamiliy(String planCode, String certNo) throws Exception{
		
		if(DataCRF.isFamily(planCode)){
			CertlinkerBean mainBean = new PolicyData().getCertlinkerMortgageByCertNoHP(UserInfo.getInstance(), planCode, certNo) ;
			if(mainBean!=null)
				isHappyFam = true ;
			else{
				CertlinkerBean linkBean = new PolicyData().getCertlinkerMortgageByCertNoCP(UserInfo.getInstance(), planCode, certNo) ;
				if(linkBean!=null){
					certNo = linkBean.getCertNoHP() ;
					mainBean = new PolicyData().getCertlinkerMortgageByCertNoHP(UserInfo.getInstance(), planCode, certNo) ;
					if(mainBean!=null)
						isHappyFam = false ;
				}
			}
		}
	}
	/**
	 * Application-stage counterpart of checkIsFamiliy: it uses applinker rows by temp policy
	 * number and the user field, with the same true, false or unchanged outcomes.
	 */
	public void checkIsFamiliyNB(String planCode, String tempPolicyNo) throws Exception{
		
		if(DataCRF.isFamily(planCode)){
			ApplinkerBean mainBean = new UnderwriteData().getAppLinkerAdcByTempPolicyNoHP(user, tempPolicyNo);
			if(mainBean!=null)
				isHappyFam = true ;
			else{
				ApplinkerBean memberBean = new UnderwriteData().getAppLinkerAdcByTempPolicyNoCP(user, tempPolicyNo);
				if(memberBean!=null){
					tempPolicyNo = memberBean.getTempPolicyNoHP();
					mainBean = new UnderwriteData().getAppLinkerAdcByTempPolicyNoHP(user, tempPolicyNo);
					if(mainBean!=null)
						isHappyFam = false ;
				}
			}
		}
	}
	
	/**
	 * Returns the temp policy numbers to cancel together. For a family plan with applinker rows
	 * under tempPolicyNo, that is the HP number of the first row followed by the CP number of
	 * every row, so rows (A,B) and (A,C) give [A, B, C]; otherwise it is just [tempPolicyNo].
	 */
	public ArrayList<String> checkFamiliyNB(String planCode,String tempPolicyNo) throws Exception{
		ArrayList<String> tempDate = new ArrayList<String>();		
		XTempList main;
		if(DataCRF.isFamily(planCode)){
			main = new UnderwriteData().selectApplinkerAdcByTempPolicyNoHP(tempPolicyNo);
			// first() positions on the first row before its HP value is read, and the loop then
			// starts again from that same row.
			if(main.first()){				
				tempDate.add(main.get("tempPolicyNoHP"));
				for (boolean ok = main.first(); ok; ok = main.next()) {
					tempDate.add(main.get("tempPolicyNoCP"));
				}
				return tempDate;
			}else{
				tempDate.add(tempPolicyNo);
				return tempDate;
			}		
		}else{
			tempDate.add(tempPolicyNo);
			return tempDate;
		}				
	}
	
	/**
	 * Builds the same seven-element result as searchDataCL from the policy master, rider,
	 * telephone and billing tables. It returns {"N"} when no callcanx row exists, delegates
	 * application-stage numbers to searchDataNbapplication, and throws when no policy master row
	 * exists. It does not run checkIsFamiliy.
	 */
	public Object searchDataOL(String policyNo, String planCode, String tempPolicyNo)throws Exception {
		System.out.println("--searchDataOL--");
		PolicyData pData = new PolicyData();
		OrdmastBean ordmast = OrdmastBean.newInstance();
		NameBean nm = NameBean.newInstance();
		String name = "";
		String status = "";
		String premium = "0";
		PersonBean p = PersonBean.newInstance();
		String sex = "";
		String phone = "";
		String creditCard = "";
		String pack = "";		
		BillingCollectService billing = new BillingCollectService();//M
		CreditmortgageBean c = CreditmortgageBean.newInstance();//M
		Object param = new Object();//M
		XTempList tel = null;
		SelectCallcanxBcc select = new SelectCallcanxBcc();
		XTempList temp = null ;
		UnderwriteData unwData = new UnderwriteData();
		NbapplicationBean nb = NbapplicationBean.newInstance();
		XTempList riderOrd = null;
		String ownerBranch="";
		String stDate = "";
		ArrayList<ConsumerhistBean> set = new ArrayList<ConsumerhistBean>();
		Object o = null;
		String payPeriod = "0000";
		POSData pos = new POSData();
		XTempList tmpCancel = null;
		ConsumerFinanceBilling conBilling = new ConsumerFinanceBilling();
		ArrayList<BillingpostBean> aBilling = new ArrayList<BillingpostBean>();
		try {
			System.out.println("policy type = OL");	
			temp = select.selectByTempPolicyNo(tempPolicyNo);
			System.out.println("selectCall.selectByTempPolicyNo = "+temp+" size = "+temp.getRecords().size());
			
			if(temp!=null){
				if(temp.getRecords().size()!=0){
					if(M.itis(policyNo.trim(), '0')){//TM		
						o = searchDataNbapplication(tempPolicyNo, planCode,"OL");
					}else{//OL
						/**Data On Line*/
						ordmast = pData.getOrdmastByPolicyNo(user, policyNo);
						if(ordmast!=null){
							payPeriod = ordmast.getPayPeriod();
							//NM
							System.out.println("Check-------------1 "+ordmast.getNameID());
							nm = pData.getNameMstpersonByNameID(user, ordmast.getNameID());
							if(nm!=null){
								name = Prename.getAbb(nm.getPreName())+nm.getFirstName()+" "+nm.getLastName();
							}						
							//P
							System.out.println("Check-------------2 "+nm.getPersonID());
							p = pData.getPerSonMstpersonByPersonID(user, nm.getPersonID());
							if(p!=null){
								sex = p.getSex();
							}						
							status = ordmast.getPolicyStatus1();
							//o
							ownerBranch = ordmast.getBranch();
							pack = ordmast.getPlanPA();
							// A blank PA package on the policy master falls back to the package on
							// the branch application found by policy number.
							if(pack.trim().equals("")){
								if(nb.getTempPolicyNo().trim().equals("")){
									nb = unwData.getNbapplicationCbranchByPolicyNo(user, policyNo);
									if(nb!=null){
										System.out.println("PlanPA = "+nb.getPlanPA());
										pack = nb.getPlanPA();
									}
								}else{
									pack = nb.getPlanPA();
								}
							}
							//for CheckCreditCardStatus
							if(M.numeric(policyNo)){//TM
								param = new Object[] { new String[] { "N",policyNo }};
							}else{
								param = new Object[] { new String[] { "R",planCode,policyNo }};
							}
							//RI+premium
							riderOrd = pData.selectRiderByPolicyNo(policyNo);
							Record recOld = RiderRecord.getRecord(RiderBean.newInstance());
							Vector rOld = new Vector();
							if (riderOrd != null) {
								if (riderOrd.getRecords().size() > 0) {
									ArrayList<String> xField = riderOrd.getDefaultFields();
									for (boolean st = riderOrd.first(); st; st = riderOrd.next()) {
										for (String xF : xField) {
											recOld.set(xF, riderOrd.get(xF));
										}
										System.out.println("rec.get(riderType) = "+recOld.get("riderType"));
										rOld.addElement(recOld.copy());
									}
								}
							}
							MasterServicePremium master = new MasterServicePremium(OrdmastRecord.getRecord(ordmast), null,
									rOld, new Vector(), new Vector(), ordmast.getPayPeriod(), true, sex);
							Vector vc = master.calPremium();
							System.out.println("Vector premium = "+vc.size());
							// Each row from calPremium is a String array, and its element 1 is
							// added into premium.
							for (int i = 0; i < vc.size(); i++) {
								String[] str = (String[]) vc.get(i);
								System.out.println("length() = "+str.length+" str[0] = "+str[0]+" str[1] = "+str[1]+" str[2] = "+str[2]);
								premium = M.addnum(premium, str[1], 0);
							}
							
							// When several telephone rows exist, the last one supplies phone.
							tel = pData.selectTelephoneByAddressID(ordmast.getContactAddressID());
							if(tel!=null){
								if(tel.getRecords().size()>0){
									tel.last();
									phone = tel.get("phoneNo");
								}			
							}
							//O
							stDate = ordmast.getEffectiveDate();
							set = billing.searchPaymentOL(planCode, policyNo);
							System.out.println("BlCancelAndRefund ------ O "+planCode+" ++ "+policyNo);
							aBilling = conBilling.waitingforBilling("O",planCode, policyNo);

							c = billing.searchCreditcardNo(param);
							if(c!=null){
								creditCard = c.getCreditNo();
							}

							ArrayList payment = new ArrayList();
							if(set!=null){
								ConsumerhistBean bean ;
								for (Iterator iterator = set.iterator(); iterator.hasNext();) {
									String sumRider = "0";
									bean = (ConsumerhistBean) iterator.next();
									String statusC = bean.getStatus();
									System.out.println("OL CHECK STATUS C :"+statusC);
									if(statusC.compareTo("C")==0){
										continue;
									}else{
										sumRider = bean.getPremium();
										String en = M.endot(sumRider,2);
										String prem = en.substring(0, en.indexOf('.'));
										payment.add(new Object[]{Boolean.valueOf(false),bean.getPayPeriod().substring(0, 2)+"/"+bean.getPayPeriod().substring(2),prem,bean.getPaymentDate()});
									}						
								}
							}							
							
							tmpCancel = pos.selectCrftempNewserviceByPolicyNoAndCertNo(planCode,policyNo);
							System.out.println("name = "+M.stou(name));
							System.out.println("status = "+M.stou(status));
							System.out.println("sex = "+M.stou(sex));
							System.out.println("pack = "+pack);
							System.out.println("premium = "+M.stou(premium));
							System.out.println("creditCard = "+M.stou(creditCard));
							System.out.println("phone = "+M.stou(phone));
							System.out.println("ownerBranch"+M.stou(ownerBranch));
							System.out.println("payPeriod"+payPeriod);
							// Unlike the certificate path, the status name is the status code, " :
							// ", and the StatusPolicy description of that code.
							String nameStat = status +" : "+StatusPolicy.statusDesc(status) ;
							//Get Status Bill from Database
							String statusBill = "";
							// For GI31 with a real policy number, the statusStopBill of the latest
							// callcanx row fills the ninth display string, and tmpCancel holds
							// callcanx rows instead of crftemp rows.
							if(planCode.compareTo("GI31")==0 && !M.itis(policyNo, '0')){
								XTempList cxTemp = new SelectCallcanxBcc().selectByTempPolicyNo(tempPolicyNo);
								if(cxTemp.last()){
									statusBill = cxTemp.get("statusStopBill");
								}
								tmpCancel = new SelectCallcanxBcc().selectByTempPolicyNo(tempPolicyNo);
							}
							
							CreditmortgageBean newCredit = billing.searchCreditcardNo(new Object[] { new String[] { "A",planCode,policyNo }}) ;
							String credit =newCredit.getCreditNo() ;
							
							o = new Object[]{new String[]{name,status,premium,creditCard,phone,pack,ownerBranch,payPeriod,statusBill},payment,tmpCancel,aBilling,credit,isHappyFam,nameStat};
						}else{
							throw new Exception(M.stou(" ชำระเบี้ยประกันครบแล้วรออนุมัติกรมธรรม์วันที่ "+DateInfo.formatDate(1,DateInfo.nextDay(DateInfo.sysDate(), 1))));
						}
						
					}
				}else{
					o = new Object[]{new String[]{"N"}};
				}
			}else{
				o = new Object[]{new String[]{"N"}};
			}			
		} catch (Exception e) {
			e.printStackTrace(System.out);
			System.out.println("Error BlCancelAndRefund.searchDataOL() ! : "+e.toString());
			throw new Exception(e.getMessage());
		}
		
		return o;
	}	
	
	/**
	 * Builds the result for a number still at application stage from the branch application
	 * tables, and returns null when no application row exists. Status, payPeriod and nameStat are
	 * fixed to empty, 0000 and empty, and premium is the application total premium without
	 * trimming. Flag OL reads OL payment history and billing keyed O; any other flag reads CL
	 * history and billing keyed M.
	 */
	public Object searchDataNbapplication(String tempPolicyNo , String planCode , String flag) throws Exception{
			System.out.println("Start searchDataNbapplication flag = "+flag+" +++ tempPolicyNo = "+tempPolicyNo+" planCode = "+planCode);			
			UnderwriteData unwData = new UnderwriteData();
			BillingCollectService billing = new BillingCollectService();//M+O
			NbapplicationBean nb = NbapplicationBean.newInstance();//TM
			NbinsuredBean nbInsure = NbinsuredBean.newInstance();//TM+OL
			CreditmortgageBean c = CreditmortgageBean.newInstance();//TM+OL
			
			Object o = null;
			String name = "";
			String status = "";
			String premium = "0";						
			String creditCard = "";
			XTempList tmpPhone = null;
			String caseOwnerBranch = "";
			String phoneM = "";
			String phoneH = "";
			String phone = "";
			String pack = "";
			String stDate = "";
			ArrayList<ConsumerhistBean> setOL = new ArrayList<ConsumerhistBean>();
			POSData pos = new POSData();
			XTempList tmpCancel = null;
			ConsumerFinanceBilling conBilling = new ConsumerFinanceBilling();
			ArrayList<BillingpostBean> aBilling = new ArrayList<BillingpostBean>();
                        
			try {
				// Sets isHappyFam before it is packed into the result.
				checkIsFamiliyNB(planCode,tempPolicyNo);
				//TM+OL
				// Table NBAPPLICATION
				nb = unwData.getNbapplicationCbranchByTempPolicyNo(user, tempPolicyNo);
				if(nb!=null){
					nbInsure = unwData.getNbinsuredCbranchByTempPolicyNo(user, tempPolicyNo);
					if(nbInsure!=null){
						name = Prename.getAbb(nbInsure.getPreName())+nbInsure.getFirstName()+" "+nbInsure.getLastName();
					}																	
					// สถานะ
					status = nb.getApplicationStatus();								
					premium = nb.getTotalPremium();//included Rider in nb							
					System.out.println("searchDataNbapplication flag = "+flag+" +++ nb.getPlanCode() "+nb.getPlanCode()+" +++ tempPolicyNo = "+tempPolicyNo);
					c = billing.searchCreditcardNo(new Object[]{new String[]{"R",nb.getPlanCode(),tempPolicyNo}});//call get financial info			
					if(c!=null){
						creditCard = c.getCreditNo();//creditcardNo									
					}										
					caseOwnerBranch = nb.getCaseOwnerBranch();	
					tmpPhone = unwData.selectNbtelephoneCbranchBySequence(tempPolicyNo, "I", "1");
					if(tmpPhone!=null){
						if(tmpPhone.getRecords().size()>0){
							// A phoneType M number is preferred over a T number, and within each
							// type the last row read wins.
							for (boolean st = tmpPhone.first(); st; st = tmpPhone.next()) {
								if(tmpPhone.get("phoneType").trim().equals("M")){
									phoneM = tmpPhone.get("phoneNo");
								}else if(tmpPhone.get("phoneType").trim().equals("T")){
									phoneH = tmpPhone.get("phoneNo");
								}
							}										
						}
					}
					if(!phoneM.trim().equals("")){
						phone = phoneM;
					}else{
						phone = phoneH;
					}
					pack = nb.getPlanPA();			
					//M
					stDate = nb.getEffectiveDate();
					ArrayList payment = new ArrayList();
					//O
					if(flag.trim().equals("OL")){
						aBilling = conBilling.waitingforBilling("O",planCode, tempPolicyNo);
						setOL = billing.searchPaymentOL(planCode, tempPolicyNo);
						if (setOL != null) {
							ConsumerhistBean bean;
							for (Iterator iterator = setOL.iterator(); iterator.hasNext();) {
								String sumRider = "0";
								bean = (ConsumerhistBean) iterator.next();
								System.out.println("ConsumerhistBean OL : "+bean.toString());
								if(bean!=null){
									sumRider = bean.getPremium();
									String en = M.endot(sumRider,2);
									String prem = en.substring(0, en.indexOf('.'));
									System.out.println("PAyDate = "+bean.getPaymentDate());
									payment.add(new Object[]{Boolean.valueOf(false),bean.getPayPeriod().substring(0, 2)+"/"+bean.getPayPeriod().substring(2),prem,bean.getPaymentDate()});																						
								}															
							}
						}
					}else{
						//M
						aBilling = conBilling.waitingforBilling("M",planCode, tempPolicyNo);
						ArrayList<ConsumerhistBean> set = new ArrayList<ConsumerhistBean>();
						set = billing.searchPaymentCL(planCode, tempPolicyNo);
						if (set != null) {
							ConsumerhistBean bean;
							for (Iterator iterator = set.iterator(); iterator.hasNext();) {
								String sumRider = "0";
								bean = (ConsumerhistBean) iterator.next();
								String statusC = bean.getStatus();
								if(statusC.compareTo("C")==0){
									continue;
								}else{
									sumRider = bean.getPremium();
									String en = M.endot(sumRider,2);
									String prem = en.substring(0, en.indexOf('.'));
									payment.add(new Object[]{Boolean.valueOf(false),bean.getPayPeriod().substring(0, 2)+"/"+bean.getPayPeriod().substring(2),prem,bean.getPaymentDate()});										
								}	
							}
						}
					}
					
					tmpCancel = pos.selectCrftempNewserviceByPolicyNoAndCertNo(planCode,tempPolicyNo);
					CreditmortgageBean newCredit = billing.searchCreditcardNo(new Object[] { new String[] { "A",planCode,tempPolicyNo }}) ;
					String credit =newCredit.getCreditNo() ;
					// The application number, not a policy number, keys the crftemp and A card
					// lookups here.
					o = new Object[]{new String[]{name,"",premium,creditCard,phone,pack,caseOwnerBranch,"0000",""},payment,tmpCancel,aBilling,credit,isHappyFam,""};
				}			
			} catch (Exception e) {
				e.printStackTrace(System.out);
				System.out.println("Error BlCancelAndRefund.searchDataNbapplication() ! : "+e.toString());
				throw new Exception("Error BlCancelAndRefund.searchDataNbapplication() : "+e.toString());
			}
			return o;
	}
	/**
	 * Collects per-policy messages from the save path as Exception objects; execute returns the
	 * whole list for flag S, and entries are only ever added, so messages from earlier saves on
	 * the same instance stay in it.
	 */
	private ArrayList<Exception> exceptionL = new ArrayList<Exception>();

	/**
	 * Has three paths. GI31 with a real policy number only pauses billing. An application-stage
	 * number cancels each temp policy of its family group. Any other policy inserts the crftemp
	 * transactions from crfArr directly. Each path appends messages to exceptionL, and the
	 * returned flag is the last value that ok took.
	 */
	public boolean saveProcess(ArrayList crfArr,String planCode,String policyNo,String tempPolicyNo , String userID) throws Exception{
		System.out.println("saveProcess ::"+planCode+"|"+policyNo+"|"+tempPolicyNo);
		boolean ok = false;
		String statusBill = "";
		ArrayList<Object> arrOb = new ArrayList<Object>();
		ArrayList<Result> tmpResult = new ArrayList<Result>();
		CancelApplicationCF cancelApp = new CancelApplicationCF();
		ArrayList<String> arrTemp = new ArrayList<String>();
                
		// pauseBilling returns a status code as its first element. Only 00 updates callcanx and
		// returns true; 01, 02 and 03 each add their own message and return false, and any other
		// code adds nothing and returns false.
		if(planCode.compareTo("GI31")==0 && !M.itis(policyNo, '0')){
			arrOb = ConsumerFinanceBilling.pauseBilling(policyNo) ;
			System.out.println("arrOb size :"+arrOb.size()+" : "+crfArr.get(0));
			statusBill = (String) arrOb.get(0);
			System.out.println("pauseBilling :"+statusBill);
			if(statusBill.compareTo("00")==0){
				exceptionL.add(new Exception(policyNo+" ระงับ Billing เรียบร้อย"));
				//Update CallcanX@bcc					
				updateCallCanXStatusBill(crfArr,tempPolicyNo);
				ok = true;
			}else if(statusBill.compareTo("03")==0){
                exceptionL.add(new Exception(policyNo+" ยังไม่ถูกวาง Bill"));
				ok = false;
			}else if(statusBill.compareTo("01")==0){
                exceptionL.add(new Exception(policyNo+" มีการชำระเบี้ยเข้ามาแล้วไม่สามารถระงับการออก Billing ได้"));
				ok = false;
			}else if(statusBill.compareTo("02")==0){
                exceptionL.add(new Exception(policyNo+" เกิดข้อผิดพลาด!! ระงับ Billing ไม่สำเร็จ"));
				ok = false;
			}				
		}			
		else{
            if (M.itis(policyNo, '0')){ //TM
            	arrTemp = checkFamiliyNB(planCode, tempPolicyNo);
            	
            	// ok is overwritten for each member, so with several members the result reflects
            	// the last member that changed it; codes 02 and 03 leave it as it was.
            	for (int i = 0; i < arrTemp.size(); i++) {
            		String tmpPol = arrTemp.get(i);
            		// Billing is paused only for members whose application cancel returns status
            		// 0; otherwise ok becomes false and the cancel message is recorded.
            		Result result = cancelApp.searchData(tmpPol, userID);
            		int status = result.status();
            		System.out.println("yel check status :"+status+" | "+tmpPol);
            		if(status==0){
            			arrOb = ConsumerFinanceBilling.pauseBilling(tmpPol) ;
            			System.out.println("arrOb size :"+arrOb.size());
            			statusBill = (String) arrOb.get(0);
            			System.out.println("pauseBilling :"+statusBill);
            			if(statusBill.compareTo("00")==0){                            
            				exceptionL.add(new Exception(tmpPol+" ระงับ Billing เรียบร้อย"));
            				ok = true;
            			}else if(statusBill.compareTo("03")==0){
                            exceptionL.add(new Exception(tmpPol+" ยังไม่ถูกวาง Bill"));
            			}else if(statusBill.compareTo("01")==0){
                            exceptionL.add(new Exception(tmpPol+" มีการชำระเบี้ยเข้ามาแล้วไม่สามารถระงับการออก Billing ได้"));
                            // For 01 a crftemp refund row is written instead; policyNo is the
                            // application-stage number here, so cancelCrftemp takes its
                            // single-bean branch for tmpPol.
                            ok = cancelCrftemp(policyNo, tmpPol, ok, crfArr);
            			}else if(statusBill.compareTo("02")==0){
                            exceptionL.add(new Exception(tmpPol+" เกิดข้อผิดพลาด!! ระงับ Billing ไม่สำเร็จ"));
            			}
            		}else{
            			ok = false;
            			exceptionL.add(new Exception(tmpPol +" "+ result.value().toString()));
            		}
				}
            }               
			else{
				
				// Real policy numbers skip billing and insert crfArr as given.
				ok = cancelCrftemp(policyNo, tempPolicyNo, ok, crfArr);
			}
		}
		System.out.println("in sert Cfrtemp :"+policyNo+" | "+tempPolicyNo+" | "+arrTemp.size());  
		return ok;
	}
	/**
	 * Writes arr.get(0) as statusStopBill into the latest callcanx row for tempPolicyNo and into
	 * its callcanxstatus row, which is keyed by that row's status date and time. Nothing happens
	 * when no row exists. Each table is read twice by the same key, giving one bean as the
	 * before-image and one to modify, because the update methods take both.
	 */
	public void updateCallCanXStatusBill(ArrayList arr, String tempPolicyNo) throws Exception{
		//Getpolicydata from callcanx@bcc
		XTempList cxTemp = new SelectCallcanxBcc().selectByTempPolicyNo(tempPolicyNo);
		if(cxTemp.last()){
			String transDate = cxTemp.get("transDate");
			String transTime = cxTemp.get("transTime");
			String statusDate = "";
			statusDate = cxTemp.get("statusDate");
			String statusTime = "";
			statusTime = cxTemp.get("statusTime");
			CallcanxBean cxBeanO = new BccCenter().getCallcanxByTransTime(user, tempPolicyNo, transDate, transTime);
			CallcanxBean cxBeanN = new BccCenter().getCallcanxByTransTime(user, tempPolicyNo, transDate, transTime);
			if(cxBeanN==null)
				throw new Exception(M.stou("ไม่สามารถแก้ไขข้อมูล callcanx ได้เรื่องจากไม่พบรายการในระบบ"));
				
			System.out.println("status bill :"+arr.get(0));
			String statusStop = (String) arr.get(0);
			cxBeanN.setStatusStopBill(statusStop);
			try {
				new BccCenter().updateCallcanx(user, cxBeanO, cxBeanN);
				// Update Callcanx status
				CallcanxstatusBean cxStatusBeanO = new BccCenter().getCallcanxstatusByStatusTime(user, tempPolicyNo, transDate, transTime, statusDate, statusTime);
				CallcanxstatusBean cxStatusBeanN = new BccCenter().getCallcanxstatusByStatusTime(user, tempPolicyNo, transDate, transTime, statusDate, statusTime);
				if(cxStatusBeanN==null)
					throw new Exception(M.stou("ไม่สามารถแก้ไขข้อมูล callcanxstatus ได้เรื่องจากไม่พบรายการในระบบ"));
				cxStatusBeanN.setStatusStopBill(statusStop);
				try {
					new BccCenter().UpdateCallCanXstatus(user, cxStatusBeanO, cxStatusBeanN);
				} catch (Exception e) {
					e.printStackTrace();
					throw new Exception("Can't update callcanxstatus@bcc  key = "+tempPolicyNo+transDate+transTime);
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new Exception("Can't update callcanx@bcc  key = "+tempPolicyNo+transDate+transTime);
			}
			
		}
	}
	
	/**
	 * With a real policyNo, inserts all of crfArr and adds a message only on failure. Otherwise it
	 * takes the first CrftempBean, sets its certificate to tempPolicyNo and its refund premium
	 * from the application total premium, and inserts only that bean. The bean is changed in
	 * place, so a family loop calling this repeatedly rewrites the same object. The incoming ok is
	 * only logged and is replaced in both branches.
	 */
	public boolean cancelCrftemp(String policyNo, String tempPolicyNo, boolean ok, ArrayList crfArr)throws Exception {
		System.out.println("yel check OK :"+ok+" | "+tempPolicyNo);
		ConsumerFinance conFinance = new ConsumerFinance();
		if(!M.itis(policyNo, '0')){
			Result re = conFinance.insertTransactionCRF(user,crfArr);
			int status = re.status();
			if(status==0){
				ok = true;
			}else{
				ok = false;
				exceptionL.add(new Exception("เกิดข้อผิดพลาด ! \n"+re.value().toString())) ;
			}
			System.out.println("End BlCancelAndRefund.saveProcess() after rte.bl.service.consumerfinance.ConsumerFinance");
		}else{
			
			ArrayList<CrftempBean> newArr = new ArrayList<CrftempBean>(); 
			CrftempBean crf;
			crf = (CrftempBean) crfArr.get(0);
			crf.setCertNo(tempPolicyNo);
			
			// getRefPremium gives 0 when no application row exists, and the refund premium is then
			// derived from 0.
			crf.setRefundPremium(M.multiply(getRefPremium(tempPolicyNo).trim(), "1", 2));
			System.out.println(" CreditNo :"+crf.getCreditNo());
			System.out.println(" CertNo :"+crf.getCertNo());
			newArr.add(crf);
			Result re = conFinance.insertTransactionCRF(user,newArr);
			int status = re.status();
			if(status==0){
				ok = true;
				exceptionL.add(new Exception(tempPolicyNo +" บันทึกข้อมูล CancelAndRefund เรียบร้อย ")) ;
			}else{
				ok = false;
				exceptionL.add(new Exception(tempPolicyNo +re.value().toString())) ;
			}
			System.out.println("End BlCancelAndRefund.saveProcess :"+ok);
			
		}
		
		return ok;
	}
	
	/**
	 * Returns the application total premium for tempPolicyNo, or 0 when no application row is
	 * found.
	 */
	public String getRefPremium(String tempPolicyNo)throws Exception {
		String refPremium = "0";
		UnderwriteData unw = new UnderwriteData();
		NbapplicationBean nbBean = unw.getNbapplicationCbranchByTempPolicyNo(user, tempPolicyNo);
		if(nbBean!=null){
			refPremium = nbBean.getTotalPremium();
		}
		return refPremium;
	}
	
	/**
	 * Returns false only when an absorb record for this plan and certificate has exactly
	 * mPayPeriod; no records, or none matching, give true. For example, mPayPeriod 0312 against
	 * records 0212 and 0312 returns false.
	 */
	public boolean checkPayPeriod(String planCode,String policyNo,String mPayPeriod){
		System.out.println("policyNo :"+planCode);
		System.out.println("certNo :"+policyNo);
		ArrayList<AbsorbBean> arr = new ArrayList<AbsorbBean>();
		BillingCollectService service = new BillingCollectService();
		arr = service.getByCert(planCode, policyNo);
		System.out.println("arr.size() :"+arr.size());
		if(arr.size()==0){
			return true;
		}else{
			for (Iterator iterator = arr.iterator(); iterator.hasNext();) {
				AbsorbBean abs = (AbsorbBean) iterator.next();
				System.out.println("payPeriod ***:"+ abs.getPayPeriod());
				if(mPayPeriod.compareTo(abs.getPayPeriod())==0){
					return false;
				}				
			}
		}	
		return true;
	}
	
	/**
	 * Deletes the crftemp transaction for each row, keyed by type, policyNo, certNo,
	 * transactionDate and payPeriod. It stops by throwing at the first non-zero status with that
	 * result's message, and an empty list returns false.
	 */
	public boolean deleteProcess(XTempList tmp)throws Exception{
		boolean ok = false;
		for (boolean st = tmp.first(); st; st = tmp.next()) {
			new ConsumerFinance();
			Result re = ConsumerFinance.deleteTransactionCRF(user,tmp.get("type"),tmp.get("policyNo"),tmp.get("certNo"),tmp.get("transactionDate"),tmp.get("payPeriod"));
			int status = re.status();
			if(status==0){
				ok = true;				
			}else{
				ok = false;
				throw new Exception(re.value().toString());
			}
		}
		return ok;		
	}
	
	/**
	 * Runs execute with the command-line arguments as p and prints each display string from
	 * element 0 of the result, which fits flag F, whose result starts with a String array.
	 */
	public static void main(String[] args){
		Result res = new BlCancelAndRefund().execute(UserInfo.getInstance(),args);		
		Object o = res.value();
		Object[] ob = (Object[]) o;
		String[] sData = (String[]) ob[0] ;
		
		for(int i=0; i<sData.length; i++)
		{
			System.out.println("XXX >> "+i+ " >> "+ sData[i]);
		}
		
	}
	
}
