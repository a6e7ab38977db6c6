/*
 * Handles one screen's requests for moving a policy or mortgage certificate to a different
 * package, and for saving or removing that change. execute reads a flag from the first parameter:
 * 'F' builds a display bundle through searchData, 'S' saves through saveProcess, and 'D' deletes
 * through deleteProcess. searchData takes one of two paths. Ordinary policies read the ordmast
 * record and get their candidate packages from getPackageChoice and getPlanDown. Bank and
 * consumer-finance MRTA plans read the certificate and use getPackageChoiceCL and getPlanSpace.
 * Two instance fields carry state into the result: checkIsFamiliy sets isHappyFam and
 * searchDownplan sets lastPayperriod, so both must run before searchData assembles its return
 * array.
 */
package rte.bl.adc.bcc;

import insure.Insure;
import insure.PlanSpec;
import insure.PlanType;
import insure.RiderPlan;
import insure.RiderSpec;
import insure.RiderType;
import insure.TLPlan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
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
import layout.bean.newservice.DownplanBean;
import layout.bean.newservice.DownplandetailBean;
import layout.bean.receipt.BillingpostBean;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.billingcollection.billing.serviceintegration.ConsumerFinanceBilling;
import rte.bl.crm.datarequest.POSData;
import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.servicerequest.external.BillingCollectService;
import rte.bl.master.MasterServicePremium;
import rte.bl.service.consumerfinance.ConsumerFinance;

import utility.cfile.XTempList;
import utility.grouplife.mortgage.MortgageService;
import utility.prename.Prename;
import utility.service.ConsumerUtility;
import utility.support.StatusInfo;

public class BlDownPlan implements TaskUsr {
  /**
   * Holds the last Result built by execute. The default branch returns it unchanged, so an unknown
   * flag gets the previous call's result, or null on a fresh instance.
   */
  Result result=null;
  /**
   * execute replaces this with the caller's user, and the downplan service calls in
   * searchDownplan, saveProcess and deleteProcess use it.
   */
  UserInfo user=UserInfo.getInstance();
  /**
   * Only searchDownplan assigns this, and only when saved downplan rows exist. It is never reset,
   * so an instance reused for a policy without saved rows still returns the previous policy's
   * value.
   */
  String lastPayperriod = "0000"  ;
  /**
   * Only checkIsFamiliy changes this, and only for four plan codes. It is not reset at the start
   * of searchData, so a value set for one certificate persists on this instance.
   */
  boolean isHappyFam = true;  //true == main member, false == linked member

  /**
   * Dispatches on the first character of param[0].toString(). Status 0 means success and 1 means a
   * false result. Status 9 carries the exception text from the save or delete branches. An empty
   * flag makes charAt throw, and the outer catch returns that text with status 1.
   */
  public Result execute(UserInfo user,Object param) {
	System.out.println("++++++++++++++++++++ BlDownPlan ++++++++++++++++++++");

    this.user=user;
    Object[] ob=(Object[])param;
    String flag=ob[0].toString();
    String policyNo    = "";
    String planCode    = "";
    System.out.println("BlDownPlan Flag : "+flag);

    try{
      switch(flag.charAt(0)){
      case 'F':  //Get Full Data
    	 // For 'F' the order is ob[1] = plan code and ob[2] = policy or certificate number. This
    	 // is the reverse of the 'D' branch below.
    	 planCode= ob[1].toString();
         policyNo      =  ob[2].toString();
         System.out.println("BlDownPlan policyNo : "+policyNo);
         System.out.println("BlDownPlan planCode : "+planCode);
         result=new Result(searchData(policyNo,planCode),0);
        break;

      case 'D':// Delete Process
    		  // For 'D' the order is ob[1] = policy number, ob[2] = plan code and ob[3] = pay
    		  // period. Callers must not reuse the 'F' layout here.
    		  policyNo    =  ob[1].toString();
    		  planCode    = ob[2].toString();
    	  System.out.println("BlDownPlan deleteProcess policyNo : "+policyNo);
    	  System.out.println("BlDownPlan deleteProcess planCode : "+planCode);
    	  System.out.println("BlDownPlan deleteProcess payPeriod : "+ob[3].toString());

    	  try{
    		  boolean st=deleteProcess(policyNo,planCode, ob[3].toString());
    		  if(st){
		  		result=new Result(true,0);
    		  }else{
    			result=new Result(false,1);
    		  }
    	  }catch(Exception e){
    		  result=new Result(e.toString(),9);
    	  }
    	  break;
      case 'S': // Save Process
        try{
          // The whole array is passed on; saveProcess reads ob[1] as a DownplanBean and ob[2] as a
          // list of DownplandetailBean.
          boolean st=saveProcess(ob);
          if(st){
            result=new Result(true,0);
          }else{
            result=new Result(false,1);
          }
        }catch(Exception e){
          result=new Result(e.toString(),9);
        }
        break;
      default:
        break;
      }

      return result;
    }
    catch(Exception e){
      e.printStackTrace(System.out);
      System.out.println("BlDownPlan Error! : "+e.toString());
      return new Result(e.toString(),1);
    }
  }

  /**
   * Returns Object[5] = {String[12] of header fields, current protection rows, package choices or
   * saved downplan rows, credit number from the "A" lookup, isHappyFam}. The header fields keep
   * their initial values ("00000000" due date, "0.00" premium, empty text, flag "N") when the
   * policy or certificate is not found. Any failure is printed and rethrown as a new Exception
   * with the message prefixed.
   */
  public Object searchData(String policyNo,String planCode) throws Exception{
    System.out.println("---searchData---");
    PolicyData policyData=new PolicyData();
    OrdmastBean ordmast  =OrdmastBean.newInstance();
    CertBean cert        =CertBean.newInstance();
    DetcertBean detCert  =DetcertBean.newInstance();
    NameBean beanName    =NameBean.newInstance();
    String name          ="";
    String status        ="";//StatCer
    String dueDate       = "00000000";
    String premium       = "0.00";
    PersonBean person    =PersonBean.newInstance();
    String sex           ="";//Male or Female
    String phone         ="";
    String creditCard    ="";
    BillingCollectService billing = new BillingCollectService();
    CreditmortgageBean beanCredit = CreditmortgageBean.newInstance() ;
    Object param        = new Object();
    String pack          ="";
    String payment       ="";
    XTempList riderOrd=null;
    XTempList riderCert=null;
    ArrayList aProtec =new ArrayList();
    ArrayList aData=new ArrayList();
    Object[] oProtec=null;
    Object oPack=new Object();
    
    ArrayList aPlandown=new ArrayList();
    UnderwriteData unwData    = new UnderwriteData();
    NbapplicationBean nb = NbapplicationBean.newInstance();
    String payPeriod     = "0000";
    ArrayList aDown      =null;
    String flag          ="N";
    String newPack       ="";
    Object o = null;
    ConsumerFinanceBilling  financeBilling = new ConsumerFinanceBilling();
    ArrayList<BillingpostBean> aBilling = new ArrayList<BillingpostBean>();
    String mode = "";
    try {
 
    	System.out.println("planCode :"+planCode);     
    	// Must run before the result is built, because the final array reads isHappyFam.
    	checkIsFamiliy(planCode,policyNo);
    	// Plans that are neither bank MRTA nor consumer-finance MRTA are read as ordinary policies
    	// from ordmast. All others are read as mortgage certificates, with planCode as the master
    	// policy and policyNo as the certificate number.
    	if (!PlanType.isBankMRTA(planCode) && !PlanType.isConsumerFinanceMRTAPlan(planCode)) {
    		// search policy type = OL
    		System.out.println("policy type = OL");
    		
    		ordmast=policyData.getOrdmastByPolicyNo(user,policyNo);
	    	
	    	if(ordmast!=null){
	          dueDate      = ordmast.getDueDate();
	          System.out.println("NameID :"+ordmast.getNameID());
	          beanName     = policyData.getNameMstpersonByNameID(user,ordmast.getNameID());
	          // The display name is the prename abbreviation joined directly to the first name,
	          // then a space and the last name.
	          if(beanName!=null) name = Prename.getAbb(beanName.getPreName())+beanName.getFirstName()+" "+beanName.getLastName();
	          if(beanName!=null) System.out.println("PersonID :"+beanName.getPersonID());
	          person       = (beanName!=null)?policyData.getPerSonMstpersonByPersonID(user,beanName.getPersonID()):null;
	          if(person!=null) sex = person.getSex();
	          status       = ordmast.getPolicyStatus1() ;

	          payment    = ordmast.getMode()+" : "+ StatusInfo.modeStatus(ordmast.getMode())    ;

	          pack          = ordmast.getPlanPA();
	          // If the policy has no PA plan stored, the plan from the new-business application is
	          // used, when one exists.
	          if(pack.trim().equals("")){
	    		nb = unwData.getNbapplicationCbranchByPolicyNo(user, policyNo);
	    		if(nb!=null){
	    		  System.out.println("PlanPA = "+nb.getPlanPA());
	    		  pack =nb.getPlanPA();
	    		}
	    	  }

	          System.out.println("M.numeric(policyNo) : "+M.numeric(policyNo));
	          // A purely numeric policy number gives the lookup key {"N", policyNo}. Any other
	          // number also needs the plan code: {"R", planCode, policyNo}. The key is later
	          // passed to searchCreditcardNo.
	          if(M.numeric(policyNo)){
	            System.out.println("N : "+policyNo);
	            param=new Object[]{new String[]{"N",policyNo}};
	          }else{
	            System.out.println("R : "+planCode+" : "+policyNo);
	            param=new Object[]{new String[]{"R",planCode,policyNo}};
	          }
	          //เช็คสถานะของกรมธรรม์ และ มาแสดงmode ต่อไป
	          String PayPeriod = (ordmast.getPolicyStatus1().equals("F")?"":nextPayPeriod(ordmast.getPayPeriod(),ordmast.getMode(),"O"));

	          // Adds the policy-year digits to the insured age, taking them from the next period
	          // or from the stored period when the next period is empty. For insured age 35 and
	          // period "0601", M.addnum gives 41, which is then passed through M.dec.
	          String age        = M.dec(M.addnum(ordmast.getInsuredAge(),((PayPeriod.equals("")?ordmast.getPayPeriod():PayPeriod).substring(0,2))));
	          
	          System.out.println("YEL AGE :"+age);
	          aData = getPlanDown(ordmast,planCode,ordmast.getPolicyNo(),pack,age,ordmast.getPayDate(),ordmast.getMode(),ordmast.getOccupationType(),sex,PayPeriod);
	          for(int i=0;i<aData.size();i++){
	        	  String[] sPack=(String[])aData.get(i);
	        	  // Keeps only rows whose package column equals the current package, and stores
	        	  // them without that column as {rider code, name, sum, premium}.
	        	  if(M.cmps(pack,sPack[0])==0){
	        		  System.out.println("YEL Show getPlanDown:"+M.stou(sPack[1])+":"+M.stou(sPack[2])+":"+sPack[3]+":"+sPack[4]);
	        		  aProtec.add(new String[]{M.stou(sPack[1]),M.stou(sPack[2]),sPack[3],sPack[4]});
	        	  }
	          }
			  
	          // Also refreshes lastPayperriod as a side effect.
	          aDown                             = searchDownplan(planCode,policyNo);//เช็คว่าเคยทำ ต่อไปหรือยัง ถ้าเคย จะใช้ค่านั้น แสดงผล
	          // ถ้ามี data ใน downplan ให้ ใช้ package และเบี้ยที่อยู่ใน downplan แสดง
	          if(aDown.size()>0){
	        	System.out.println("*** aDown size > 0 ***");
	            flag="Y";
	            DownplanBean bean = DownplanBean.newInstance() ;
	            bean= (DownplanBean)aDown.get(0);
	            pack=bean.getOldPackage();
	            newPack=bean.getNewPackage();
	            DownplandetailBean beanDown ;
	            ArrayList<DownplandetailBean> riderDown=(ArrayList<DownplandetailBean>)aDown.get(1);
	            for(int i=riderDown.size()-1;i>=0;i--){
	                beanDown =DownplandetailBean.newInstance() ;
	                beanDown = riderDown.get(i);
	                System.out.println("getRiderType :"+beanDown.getRiderType());
	                aPlandown.add(new String[]{beanDown.getRiderType(),RiderType.getFullName(beanDown.getRiderType()),beanDown.getNewSum(),beanDown.getNewPremium()});
	            }
	            oPack=aPlandown;

	          }else{
	        	  // ถ้าไม่มี data ใน downplan ให้ ใช้ package และเบี้ยที่ คำนวณ แสดง
	        	 oPack = getPackageChoice(ordmast,planCode,ordmast.getPolicyNo(),age,ordmast.getOccupationType() ,pack,ordmast.getMode(),sex,ordmast.getPayDate(),PayPeriod) ;
	          }
	       // ****** PA ****** 
	          Record rec = RiderRecord.getRecord(RiderBean.newInstance());
			  Vector rider = new Vector();
	    			if(riderOrd!=null && riderOrd.getRecords().size()>0 ){
			    		 ArrayList<String> xField = riderOrd.getDefaultFields() ;
			    		 for(boolean st=riderOrd.first();st;st=riderOrd.next()){
			            	
			    			 for(String xF: xField){
			                  rec.set(xF,riderOrd.get(xF));
			                  
			              }
			              System.out.println("rec.get(riderType) = "+rec.get("riderType"));
			              rider.addElement(rec.copy());
			    		 }
	    			}
				// The premium is built by adding column [1] of every row returned by calPremium to
				// the starting "0.00". An empty vector leaves "0.00".
				MasterServicePremium master =  new MasterServicePremium(OrdmastRecord.getRecord(ordmast), null, rider,new Vector(), new Vector(),ordmast.getPayPeriod(),true,sex);
				Vector vc = master.calPremium();
				System.out.println("Vector premium = "+vc.size());
				for(int i=0;i<vc.size();i++){
					String[] str = (String[]) vc.get(i);
					System.out.println("length() = "+str.length+" str[0] = "+str[0]+" str[1] = "+str[1]+" str[2] = "+str[2]);
				     premium = M.addnum(premium,str[1],0);
				     
				}
				// ****** END PA ****** get premium
				mode = ordmast.getMode();
				payPeriod = ordmast.getPayPeriod();
				// The next period is derived from the stored one and then overridden by any
				// pending billing rows of type "O". When several rows exist, the last non-null one
				// sets both payPeriod and dueDate.
				payPeriod =Insure.nextPayPeriod(payPeriod,mode);
				System.out.println("OL payPeriod :"+payPeriod);
				aBilling = ConsumerFinanceBilling.waitingforBilling("O",planCode,policyNo);
				for(BillingpostBean billBean : aBilling){
					if(billBean != null){
						payPeriod = Insure.nextPayPeriod(billBean.getPayPeriod(),mode);
						dueDate = Insure.nextDueDate(mode, ordmast.getEffectiveDate(),billBean.getPayPeriod()) ;
						System.out.println("... Billing Bean payPeriod OL ..."+payPeriod);
						System.out.println("... Billing Bean dueDate OL ..."+dueDate);
					}
				}
	          }
		//	*** search policy type = CL ***
    	}else{
			System.out.println("policy type = CL :"+policyNo+" planCode :"+planCode);
			cert=policyData.getCertMortgageByCertNo(user,planCode,policyNo);		
			  if(cert!=null){
				dueDate     = cert.getDueDate();

				beanName    = policyData.getNameMstpersonByNameID(user,cert.getNameID());
	          	if(beanName!=null) name = Prename.getAbb(beanName.getPreName())+beanName.getFirstName()+" "+beanName.getLastName();
	          	person        = (beanName!=null)?policyData.getPerSonMstpersonByPersonID(user,beanName.getPersonID()):null;
	          	if(person!=null) sex =person.getSex();

				detCert     = policyData.getDetcertMortgageByCertNo(user,cert.getPolicyNo(),cert.getCertNo());			
				if(detCert!=null) phone     = detCert.getTelephoneNo();
		
				if(M.numeric(policyNo)){
					//N = ผู้ที่มี NameID
					param=new Object[]{new String[]{"N",policyNo}};
				 }else{
					//R ไม่มี NameID
					param=new Object[]{new String[]{"R",planCode,policyNo}};
				}
				// Certificate age is the stored age plus the policy-year digits minus one. For
				// example, age "40" with period "0302" gives 40 + 3 − 1 = 42.
				String age = M.subnum(M.addnum(cert.getAge(), cert.getPayPeriod().substring(0,2)),"1") ;
				status = cert.getStatCer() ;
				// Downplan rows for certificates are keyed by the certificate's master policy and
				// certificate number, not by the caller's planCode argument.
				aDown=searchDownplan(cert.getPolicyNo(),cert.getCertNo());				
				payment      = cert.getMode() +" : "+ StatusInfo.modeStatus(cert.getMode())    ;
				// MRTA PA
				if(PlanType.isMRTAPAPlan(cert.getPolicyNo())){
		    		System.out.println("---PA---");
		    		TLPlan tlp = PlanSpec.getPlan(cert.getPolicyNo());
		    		Vector v = tlp.riderType("S",age,"2",cert.getPackage());
		    		String prem = "0";
		    		if(v!=null && v.elementAt(0)!=null){
		    			Record r;
		    			for(int i=0;i<v.size();i++){
		    				r=(Record)v.elementAt(i);
		    				prem = M.addnum(prem,r.get("premium")) ;
		    			}
		    			premium = prem;
		    		}
				}else{//	MRTA AM *** get AM Premium ***
					// Other certificate plans take the total premium from element 0 of the
					// consumer-finance calculation, whose layout is listed in getPlanSpace.
					String[] conf = MortgageService.getAllConsumerFinance(cert.getPolicyNo(),cert.getMode(),age,sex,cert.getPackage(),cert.getFamilyType(),cert.getCertNo()); 
					premium = conf[0];			       
				}	
					System.out.println("premium CL :"+premium);
					System.out.println("aDown.size() :"+aDown.size());
					//ส่วน protection
					if(PlanType.isMRTAPAPlan(cert.getPolicyNo())){
						riderCert=policyData.selectCertriderByCertNo(cert.getPolicyNo(),cert.getCertNo());
						if(riderCert!=null && riderCert.getRecords().size()>0){							
							for(boolean st=riderCert.first();st;st=riderCert.next()){
								// Cancel Rider
								if(riderCert.get("riderType").compareTo("106") !=0  && riderCert.get("riderType").compareTo("ชว") !=0 && riderCert.get("riderStatus").compareTo("T") !=0){
									aProtec.add(new String[]{riderCert.get("riderType"),RiderType.getFullName(riderCert.get("riderType")),riderCert.get("sum"),M.addnum(riderCert.get("premium"),riderCert.get("extraPremium"),0)});						
								}
				    		}
						}					
					}else{
						aProtec.add(new String[]{RiderType.LIFE,RiderType.LIFE,cert.getLifeSum(),M.addnum(cert.getLifePremium(),cert.getExtraPremium(),0)});
						riderCert=policyData.selectCertriderByCertNo(cert.getPolicyNo(),cert.getCertNo());
						if(riderCert!=null && riderCert.getRecords().size()>0){				
							for(boolean st=riderCert.last();st;st=riderCert.previous()){
								if(riderCert.get("riderType").compareTo("106") !=0  && riderCert.get("riderType").compareTo("ชว") !=0 && riderCert.get("riderStatus").compareTo("T") !=0){
									aProtec.add(new String[]{riderCert.get("riderType"),RiderType.getFullName(riderCert.get("riderType")),riderCert.get("sum"),M.addnum(riderCert.get("premium"),riderCert.get("extraPremium"),0)});						
								}	
							}
						}
					}				
				// Same handling as the ordinary-policy path: a saved change supplies both packages
				// and the reversed detail rows.
				if(aDown.size()>0){
				  // MRTA
				  flag="Y";
				  DownplanBean bean = DownplanBean.newInstance() ;
	              bean= (DownplanBean)aDown.get(0);
	              pack=bean.getOldPackage();
	              newPack=bean.getNewPackage();
	              DownplandetailBean beanDown ;
	              ArrayList<DownplandetailBean> riderDown=(ArrayList<DownplandetailBean>)aDown.get(1);
	              for(int i=riderDown.size()-1;i>=0;i--){
	                  beanDown =DownplandetailBean.newInstance() ;
	                  beanDown = riderDown.get(i);
	                  aPlandown.add(new String[]{beanDown.getRiderType(),RiderType.getFullName(beanDown.getRiderType()),beanDown.getNewSum(),beanDown.getNewPremium()});				                
	              }// end for
	              oPack=aPlandown;

				}else{
					pack=cert.getPackage();
					System.out.println("---pack CL---"+pack);
					// The fixed "2" goes into getPackageChoiceCL's occupation argument, the same
					// value the PA premium lookup above uses.
					oPack = getPackageChoiceCL(cert.getPolicyNo(),age,"2", pack,sex,cert.getMode(),cert.getFamilyType(),cert.getCertNo());
					System.out.println("oPack : "+oPack);
				}
						

				mode =cert.getMode();
	    		payPeriod = cert.getPayPeriod();
	    		payPeriod =Insure.nextPayPeriod(payPeriod,mode);
	    		System.out.println("CL payPeriod :"+payPeriod);
	    		// Pending billing for certificates is looked up with type "M". As on the policy
	    		// path, the last non-null row decides payPeriod and dueDate.
	    		aBilling = ConsumerFinanceBilling.waitingforBilling("M",cert.getPolicyNo(),cert.getCertNo());
	    		System.out.println("aBilling : "+aBilling.size());
	    		for(BillingpostBean billBean : aBilling){
	    			System.out.println("******************************");
	    			if(billBean != null){
	    				payPeriod = Insure.nextPayPeriod(billBean.getPayPeriod(),mode);
	    				dueDate = Insure.nextDueDate(mode, cert.getEffectiveDate(),billBean.getPayPeriod()) ;
	    				System.out.println("... Billing Bean payPeriod CL..."+payPeriod);
	    				System.out.println("... Billing Bean dueDate CL..."+dueDate);
	    			}
	    		}
			}

    	}
	
			// This lookup uses the "N"/"R" key built above. On the not-found paths param is still
			// a bare Object.
			beanCredit = billing.searchCreditcardNo(param);
			if (beanCredit != null)	creditCard = beanCredit.getCreditNo();
			
			System.out.println("flag = "+M.stou(flag));
			System.out.println("name = "+M.stou(name));
			System.out.println("status = "+M.stou(status));
			System.out.println("premium = "+M.stou(premium));
			System.out.println("creditCard = "+M.stou(creditCard));
			System.out.println("phone = "+M.stou(phone));
			System.out.println("pack = "+M.stou(pack));
			System.out.println("payment = "+M.stou(payment));
			System.out.println("payPeriod = "+M.stou(payPeriod));
			System.out.println("newPack = "+M.stou(newPack));
			System.out.println("lastPayperriod = "+M.stou(lastPayperriod));
			System.out.println("sex = "+M.stou(sex));
			System.out.println("dueDate = "+dueDate);

			// A second lookup with the "A" key is returned separately as the fourth element, so
			// the caller can compare it with the card in the header fields.
			CreditmortgageBean newCredit = billing.searchCreditcardNo(new Object[]{new String[]{"A",planCode,policyNo}}); // เรียกใช้ฟังก์ชั่น เพื่อเช็ค คืนค่ากลับ เทีียบกับ เงื่อนไข
    		String credit = (newCredit!=null)?newCredit.getCreditNo():"";
			System.out.println("return isHappyFam :"+isHappyFam);
			// Header order is flag, name, status, premium, credit card, phone, package, payment
			// mode text, next pay period, new package, last saved downplan period, due date.
			// Callers index into it by position.
			o=new Object[]{new String[]{flag,name,status,premium,creditCard,phone,pack,payment,payPeriod,newPack,lastPayperriod,dueDate},
					aProtec,
					oPack,credit,isHappyFam};			
			return o;


      } catch (Exception e) {
        e.printStackTrace(System.out);
        System.out.println("Error BlDownPlan.searchData() ! : "+e.toString());
        throw new Exception("Error BlDownPlan.searchData() : "+e.toString());
      }
  }
  /**
   * Type "I" reads yyyyMM, for example "xxxx12" with month 12 rolling to "01/" plus the
   * incremented year, and returns "MM/yyyy". Any other type reads yyPP and returns yyPP. Modes
   * '2', '4' and '0' roll over after 2, 4 and 12 periods, so "0504" in mode '4' becomes "0601".
   * Mode '1' only increments the year, and any other mode returns the input unchanged.
   */
  String nextPayPeriod(String payPeriod, String mode, String type) {
	    String showPeriod="";
	    if(type.equals("I")){
	      String year=payPeriod.substring(0,4);
	      String period=payPeriod.substring(4);
	      if(M.cmps(period,"12")==0){
	          period="01";
	          year=M.inc(year);
	      }else{
	        period=M.inc(period);
	      }
	      showPeriod=period+"/"+year;
	    }else{
	      String year=payPeriod.substring(0,2);
	      String period=payPeriod.substring(2);
	      switch(mode.charAt(0)) {
	      case '1' : // yearly
	        year = (M.inc(year));
	        break;
	      case '2' : // half-yearly
	        period = (M.inc(period));
	        if(M.cmps(period,"02")>0){
	          period = "01";
	          year=M.inc(year);
	        }
	        break;
	      case '4' : // quarterly
	        period = (M.inc(period));
	        if(M.cmps(period,"04")>0){
	          period = "01";
	          year=M.inc(year);
	        }
	        break;
	      case '0' : // monthly
	        period = (M.inc(period));
	        if(M.cmps(period,"12")>0){
	          period = "01";
	          year=M.inc(year);
	        }
	        break;
	      }
	      showPeriod=year+period;


	    }
	    return showPeriod;
	  }
  /**
   * Acts only for plans PT11, 9011, PT08 and 9008. A certificate found as a main (HP) link sets
   * isHappyFam true. A certificate found as a linked (CP) record whose HP certificate also exists
   * sets it false. In every other case the field keeps its earlier value. Reassigning certNo
   * changes only the local copy.
   */
  public void checkIsFamiliy(String planCode, String certNo) throws Exception{   
      	if(planCode.compareTo("PT11")==0 || planCode.compareTo("9011")==0 || planCode.compareTo("PT08")==0 || planCode.compareTo("9008")==0){
      		CertlinkerBean mainBean = new PolicyData().getCertlinkerMortgageByCertNoHP(UserInfo.getInstance(),planCode, certNo);
      		if(mainBean!=null){
      			 isHappyFam = true;
      		}else{
      			CertlinkerBean linkBean = new PolicyData().getCertlinkerMortgageByCertNoCP(UserInfo.getInstance(),planCode, certNo);
      			if(linkBean!=null){
      				certNo = linkBean.getCertNoHP();
      				mainBean = new PolicyData().getCertlinkerMortgageByCertNoHP(UserInfo.getInstance(),planCode, certNo);
      				if(mainBean!=null){
      					 isHappyFam = false;
      				}      			
      			}
      		}
      	}
      }
  //ดึง Package ที่สามารถเลือกได้
  public Object[] getPackageChoice(OrdmastBean ordmast,String planCode,String certNo,String age,String occ ,String pack,String mode,String sex,String payDate,String payPeriod) throws Exception{
      Object[] ob = new Object[2];
      ob[0] = new Object();
      ob[1] = new Object();
      ArrayList aPlandown  =new ArrayList();
      ArrayList aPlandown1  =new ArrayList();
      System.out.println("planCode :"+planCode);
      String newPlan = ConsumerUtility.newPolicyNo(planCode);
      System.out.println("newPlan :"+newPlan);
		String[] a = PlanType.getPackageChoice(newPlan, age, occ);
		System.out.println("a :"+(a!=null));
		if(a!=null){
			System.out.println("a.length() = "+a.length);
			
			for(int i=0;i<a.length;i++){
				System.out.println("a"+i+" = "+a[i]);
				if(M.cmps(a[i],pack)<0){
					aPlandown = getPlanDown(ordmast,planCode,certNo,a[i],age,payDate,mode,occ,sex,payPeriod);
					aPlandown1.add(aPlandown);
				}
			}//end for
			ob[0] = a;
			ob[1] = aPlandown1;

		}else{
			ob[0] = null;
			ob[1] = null ;
		}
		return ob;
	}//end getPackageChoice
  //ดึง Package ที่สามารถเลือกได้
  public Object[] getPackageChoiceCL(String planCode,String age,String occ ,String pack,String sex,String mode,String familyType,String certNo) throws Exception{

	System.out.println(" --getPackageChoiceCL-- :"+planCode);
	Object[] ob = new Object[2];
    ob[0] = new Object();
    ob[1] = new Object();
    ArrayList aPlandown  =new ArrayList();
    ArrayList aPlandown1  =new ArrayList();
		String newPlan ="";
		newPlan = ConsumerUtility.newPolicyNo(planCode);

		String[] a = PlanType.getPackageChoice(newPlan, age, occ);
		if(a!=null){
			System.out.println("a.length() = "+a.length);
			for(int i=0;i<a.length;i++){
						System.out.println("a"+i+" = "+a[i]);
						System.out.println("pack :"+pack);
						System.out.println("M.cmps(a[i],pack) < 0 :"+(M.cmps(a[i],pack)<0));
						if(M.cmps(a[i],pack) < 0){
		        	  aPlandown = getPlanSpace(planCode,sex,age,mode,a[i],familyType,certNo);
		        	  aPlandown1.add(aPlandown);
		          }//end if
			}//end for
			ob[0] = a;
			ob[1] = aPlandown1;
		}else{
			ob[0] = null;
			ob[1] = null ;
		}
		return ob;
 }
  /**
   * Maps six plan codes to their replacements; any other code, including unknown ones, is returned
   * as given.
   */
  private String useNewPlan(String planCode) {
    	if(planCode.compareTo("TE01")==0){
    		return "TE12";
    	}else if(planCode.compareTo("TE02")==0){
    		return "TE13";
    	}else if(planCode.compareTo("DG3")==0){
    		return "DG3C";
    	}else if(planCode.compareTo("DG4")==0){
    		return "DG4C";
		}else if(planCode.compareTo("PT19")==0){
			return "PT01";
		}else if(planCode.compareTo("PT20")==0){
			return "PT02";
		}
		return planCode;
	}

  /**
   * Returns rows of {package, rider code, rider name, sum, premium}. The first row is the life
   * cover from TLPlan sum and premium for sex, age and package, using the plan chosen by
   * getPlanCodeOL. The old plan's rider table must have at least as many rows and columns as the
   * new one, otherwise indexing oldss throws.
   */
  public ArrayList getPlanDown(OrdmastBean ordmast, String planCode, String certNo,String sPackage,String age,String payDate,String mode,String occ,String sex,String payPeriod)throws Exception{
	System.out.println("---getPlanDown--- age :"+age);
    ArrayList aPack=new ArrayList();
    String[] packDown=null;
    String plan    = "";
    String sum     = "0";
    String sumPremium ="";
    String	prem ="";
    // rider codes come from the original plan, sums from the plan in effect
    String oldPlan = ordmast.getPlanCode();
    planCode = getPlanCodeOL(ordmast);

	System.out.println("getPlanCodeOL :"+planCode);
    TLPlan tlp = PlanSpec.getPlan(planCode);
    sumPremium=tlp.sum(sex, age, sPackage);
	prem = tlp.premium(sex, age, mode, sumPremium);
	System.out.println("tlp.premium :"+sex+"|"+age+"|"+mode+"|"+sumPremium);

    System.out.println("MasterPremium :"+certNo+"|"+payPeriod);
    System.out.println("sumPremium :"+sumPremium);
    System.out.println("YEL prem :"+prem);
    String[][] oldss = PlanType.getPackageRider(oldPlan, sPackage);
    String[][] ss = PlanType.getPackageRider(planCode, sPackage);
    aPack.add(new String[]{sPackage,RiderType.LIFE,RiderType.LIFE,sumPremium,prem}) ;
    System.out.println("ss.length  :"+ss.length);
    for(int i=0;i<ss.length;i++) {

		System.out.println("outside: "+Arrays.toString(ss[i]));
		// Column 0 gives the rider code and every later column overwrites the sum, so the last
		// column wins. A short row keeps the previous row's values.
		for(int j=0;j<ss[i].length;j++) {
			System.out.println("inside: "+ss[i][j]);
			if(j==0){
				plan= oldss[i][j];
			}else{
				sum= ss[i][j];
			}
		}

		// Riders whose code starts with the excluded prefix get no row. The others are priced with
		// a fixed "00000000" second argument plus age, mode, occupation, sum and pay date.
		if(!plan.startsWith("ชว")){
        RiderPlan rid = RiderSpec.riderType(plan);

	  	System.out.println("get premium :"+age+"|"+"00000000"+"|"+mode+"|"+occ+"|"+sum+"|"+payDate);
	  	String premium=rid.riderPrem(age,"00000000",mode,occ,sum, payDate);
	  	System.out.println("DownPlan YEL :"+sPackage+"|"+plan+"|"+RiderType.getFullName(plan)+"|"+sum+"|"+premium);
	  	aPack.add(new String[]{sPackage,plan,RiderType.getFullName(plan),sum,premium});
	}
	}

    return aPack;
  }

  // use the new plan code when the due date is on or after 01/06/2561
public String getPlanCodeOL(OrdmastBean ordBean) {
	String planCode = ordBean.getPlanCode() ;
	String dueDate = Insure.dueDate(ordBean.getMode(), ordBean.getEffectiveDate(), ordBean.getPayPeriod());
	if(M.cmps(dueDate,"25610601") >=0){
		if(ordBean.getPayPeriod().substring(2).compareTo("01")!=0){
			String xdue =  Insure.dueDate(ordBean.getMode(), ordBean.getEffectiveDate(),ordBean.getPayPeriod().substring(0,2)+"01");
			if(M.cmps(xdue,"25610601") >=0){
				planCode = useNewPlan(ordBean.getPlanCode());
			}
		}else{
			planCode = useNewPlan(ordBean.getPlanCode());
		}
	}
	return planCode;
}

  /**
   * Returns rows of {package, rider code, name, sum, premium}. MRTA PA plans read them straight
   * from the plan's rider records for this age and package. Other plans use the consumer-finance
   * calculation. Any exception is printed and the rows gathered so far are returned instead of
   * being thrown.
   */
  public ArrayList getPlanSpace(String planCode,String sex,String age,String mode,String pack,String familyType,String certNo) throws Exception{
	System.out.println("Start getPlanSpace :" + planCode)	;
    ArrayList aData            = new ArrayList();
    String[] allCF = null;
    try {
		if(PlanType.isMRTAPAPlan(planCode)){
    		System.out.println("---PA---: "+planCode);
    		TLPlan tlp = PlanSpec.getPlan(planCode);
    		Vector v = tlp.riderType("S",age,"2",pack);
    		String prem = "0";
    		System.out.println("YEL 0:"+tlp.name()+" : "+v.size());
    		Record r;
    		for(int i=0;i<v.size();i++){
				  System.out.println("---PA001--");
					r = (Record)v.elementAt(i);
					aData.add(new String[]{pack,r.get("riderType"),r.get("riderName"),r.get("sum"),r.get("premium")});
				}
    	}else{
			// For PT11/9011 a linked (CP) certificate is redirected to its main certificate, and
			// every link row is counted with family type "2". A certificate with no link record
			// counts as one member with family type "1". The count, not the payment mode, is
			// passed as the mode argument via M.itoc.
			if(planCode.compareTo("PT11")==0 || planCode.compareTo("9011")==0){
	    			int indexMember = 0;
	    			CertlinkerBean linkBean = new PolicyData().getCertlinkerMortgageByCertNoCP(UserInfo.getInstance(),planCode, certNo);
	    		    if (linkBean!=null){
    			 		certNo = linkBean.getCertNoHP() ;
    			 		System.out.println("link planCode : "+planCode);
    			 		System.out.println("link certNo: "+certNo);
    			 		XTempList link = new PolicyData().selectCertlinkMortgageBycertNoHP(planCode,certNo);
    			 		for(boolean ok =link.first();ok;ok=link.next()){
    			 			familyType = "2";
    			 			indexMember++;
    			 		}
    			 	}else{
    			 		familyType = "1";
    			 		indexMember++;
    			 	}
    			 	System.out.println("indexMember myf :"+indexMember);
    			 	 // A linked certificate whose main has no link rows leaves the count at 0.
    			 	 // allCF then stays null and no rows are produced.
    			 	 if(indexMember > 0){
    			 		String newPlan = ConsumerUtility.newPolicyNo(planCode) ;
    			 		planCode = newPlan;
    		    		allCF = MortgageService.getAllConsumerFinance(planCode,M.itoc(indexMember),age,sex,pack,familyType);
    		    	}
    			}else{
    				String newPlan = ConsumerUtility.newPolicyNo(planCode) ;
    				planCode = newPlan;
    				allCF = MortgageService.getAllConsumerFinance(planCode,mode,age,sex,pack,familyType,certNo);
    			}
                if (allCF!=null){
					TLPlan tlp = PlanSpec.getPlan(planCode);
					String[] riderType=tlp.riderType();
					String sumRider     = "0";
					String premRider    = "0";
					String tpdprem 		= "0";
					String tpdsum  		= "0";
					String addsum  		= "0";
					String addprem 		= "0";
					String tdsum   		= "0";
					String tdprem  		= "0";
					String amesum  		= "0";
					String ameprem 		= "0";
					String hasum   		= "0";
					String haprem  		= "0";
					String fidsum  		= "0";
					String fidprem 		= "0";
					String fitsum  		= "0";
					String fitprem 		= "0";
					String adbsum  		= "0";
					String adbprem 		= "0";
					String hbprem       = "0";
					String hbsum        = "0";
					String icuprem      = "0";
					String icusum       = "0";
					System.out.println("sex = "+sex);
					System.out.println("age = "+age);
					System.out.println("mode = "+mode);
					System.out.println("mayyyy riderType.length = "+riderType.length);
					
					for(int i =0;i<allCF.length;i++){
						System.out.println("allCF ---------> "+allCF[i]);
					}
					System.out.println("------------------------------------------- ");
					// The calculation array must hold at least 23 entries. Index 0 is the total
					// premium, 1–6 are life, TPD, ADD, TD, AME and HA premiums, and 7–12 the
					// matching sums. 13–15 are FID, FIT and ADB premiums and 16–18 their sums.
					// 19–20 are HB and ICU premiums and 21–22 their sums.
					String premium = allCF[0];
					String lifeprem = allCF[1];
		        	tpdprem =allCF[2];
		        	addprem =allCF[3];
		        	tdprem = allCF[4];
		        	ameprem =allCF[5];
		        	haprem =allCF[6];
		        	String lifesum =allCF[7];
		        	tpdsum =allCF[8];
		        	addsum =allCF[9];
		        	tdsum =allCF[10];
		        	amesum =allCF[11];
		        	hasum = allCF[12];
		        	fidprem = allCF[13];//Family Income Day
		        	fitprem = allCF[14];//Family Income Time
		        	adbprem = allCF[15];
		        	fidsum = allCF[16];//Family Income Day
		        	fitsum = allCF[17];//Family Income Time
		        	adbsum = allCF[18];
		        	hbprem = allCF[19];
		        	icuprem = allCF[20];
		        	hbsum = allCF[21];
		        	icusum = allCF[22];
			        	
		        	System.out.println("mayyyy "+RiderType.LIFE+" "+lifesum+" "+lifeprem);
					aData.add(new String[]{pack,RiderType.LIFE,RiderType.LIFE,lifesum,lifeprem});
					// After the life row, each of the plan's rider types gets at most one row,
					// taken from the first matching predicate in the order TPD, ADD, TD, AME, HA,
					// FID, FIT, ADB, HB, ICU, PA. Types that match none are skipped.
					for(int i=0;i<riderType.length;i++){
						String showRider =  riderType[i];			
						System.out.println("***showRider :"+showRider);
					    RiderPlan rid = RiderSpec.riderType(riderType[i]);
		                if(RiderType.isTPD(riderType[i])){
		                	showRider ="TPD ("+showRider+")";
		                }else if(RiderType.isTD(riderType[i])){
		                	 showRider  ="TD ("+showRider+")";
			            }else if(RiderType.isADD(riderType[i])){
			            	 showRider  ="ADD ("+showRider+")";
			            }else if(RiderType.isAME(riderType[i])){
			            	 showRider  ="AME ("+showRider+")";
			            }else if(RiderType.isHA(riderType[i])){
			            	showRider   ="HA ("+showRider+")";
			            }else if(RiderType.isFID(riderType[i])){
			            	showRider   ="FID ("+showRider+")";
			            }else if(RiderType.isFIT(riderType[i])){
			            	showRider   ="FIT ("+showRider+")";
			            }else if(RiderType.isADB(riderType[i])){
			            	showRider   ="ADB ("+showRider+")";
			            }
						 	if(RiderType.isTPD(riderType[i])){
							 	sumRider    = M.setlen(tpdsum,9);
							 	premRider   = M.setlen(tpdprem,8);
							 	System.out.println(riderType[i]+" "+rid.fullName()+" "+tpdsum+" "+tpdprem);
							 	aData.add(new String[]{pack,riderType[i],rid.fullName(),tpdsum,tpdprem});
						 	}else if(RiderType.isADD(riderType[i])){
								sumRider    = M.setlen(addsum,9);
								premRider   = M.setlen(addprem,8);
								System.out.println(riderType[i]+" "+rid.fullName()+" "+addsum+" "+addprem);
								aData.add(new String[]{pack,riderType[i],rid.fullName(),addsum,addprem});
							}else if(RiderType.isTD(riderType[i])){
								sumRider    = M.setlen(tdsum,9);
								premRider   = M.setlen(tdprem,8);
								System.out.println(riderType[i]+" "+rid.fullName()+" "+tdsum+" "+tdprem);
								aData.add(new String[]{pack,riderType[i],rid.fullName(),tdsum,tdprem});
							}else if(RiderType.isAME(riderType[i])){
								sumRider    = M.setlen(amesum,9);
								premRider   = M.setlen(ameprem,8);
								System.out.println(riderType[i]+" "+rid.fullName()+" "+amesum+" "+ameprem);
								aData.add(new String[]{pack,riderType[i],rid.fullName(),amesum,ameprem});
							}else if(RiderType.isHA(riderType[i])){
								sumRider    = M.setlen(hasum,9);
								premRider   = M.setlen(haprem,8);
								System.out.println(riderType[i]+" "+rid.fullName()+" "+hasum+" "+haprem);
								aData.add(new String[]{pack,riderType[i],rid.fullName(),hasum,haprem});
							}else if(RiderType.isFID(riderType[i])){
								sumRider    = M.setlen(fidsum,9);
								premRider   = M.setlen(fidprem,8);
								System.out.println(riderType[i]+" "+rid.fullName()+" "+fidsum+" "+fidprem);
								aData.add(new String[]{pack,riderType[i],rid.fullName(),fidsum,fidprem});
							}else if(RiderType.isFIT(riderType[i])){
								sumRider    = M.setlen(fitsum,9);
								premRider   = M.setlen(fitprem,8);
								System.out.println(riderType[i]+" "+rid.fullName()+" "+fitsum+" "+fitprem);
								aData.add(new String[]{pack,riderType[i],rid.fullName(),fitsum,fitprem});
							}else if(RiderType.isADB(riderType[i])){
								sumRider    = M.setlen(adbsum,9);
								premRider   = M.setlen(adbprem,8);
								System.out.println(riderType[i]+" "+rid.fullName()+" "+adbsum+" "+adbprem);
								aData.add(new String[]{pack,riderType[i],rid.fullName(),adbsum,adbprem});
							}else if(RiderType.isHB(riderType[i])){
								sumRider    = M.setlen(adbsum,9);
								premRider   = M.setlen(adbprem,8);
								System.out.println(riderType[i]+" "+rid.fullName()+" "+adbsum+" "+adbprem);
								aData.add(new String[]{pack,riderType[i],rid.fullName(),hbsum,hbprem});
							}else if(RiderType.isICU(riderType[i])){
								sumRider    = M.setlen(adbsum,9);
								premRider   = M.setlen(adbprem,8);
								System.out.println(riderType[i]+" "+rid.fullName()+" "+adbsum+" "+adbprem);
								aData.add(new String[]{pack,riderType[i],rid.fullName(),icusum,icuprem});
							}
		                	else if(RiderType.isPARider(riderType[i])){
								sumRider    = M.setlen(adbsum,9);
								premRider   = M.setlen(adbprem,8);
								System.out.println(riderType[i]+" "+rid.fullName()+" "+adbsum+" "+adbprem);
								aData.add(new String[]{pack,riderType[i],rid.fullName(),icusum,icuprem});
		                	}
					}
				}
        	}
        	
}   catch (Exception e) {
	e.printStackTrace();

	System.out.println("Error MortgageService.getAllConsumerFinance = "+e.getMessage());
	return aData;
}
	for(int i=0;i<aData.size();i++){
	String[] a = (String[]) aData.get(i);
		for(String b:a) {
			System.out.println("aData :"+b);
		}
		System.out.println("*****************YEL****************");
	}
    return aData;
  }


  /**
   * Records the pay period of the last downplan row for this policy and certificate in
   * lastPayperriod. It then returns the service's value as the list. A non-zero service status is
   * thrown as an exception carrying the service's value text.
   */
  public ArrayList searchDownplan(String policyNo ,String certNo)throws Exception{
	System.out.println("searchDownplan policyNo :"+policyNo+" certNo :"+certNo);
    ArrayList aData=new ArrayList();
    String payPeriod ="0000";

		  POSData posData=new POSData();
			XTempList tmp=null;
			tmp=posData.selectDownplanNewserviceByCertNo(policyNo,certNo);
			if(tmp!=null && tmp.getRecords().size()>0){
				tmp.last();
				payPeriod = tmp.get("payPeriod");
				System.out.println("tmp payPeriod :"+payPeriod);
				lastPayperriod = tmp.get("payPeriod") ;
			}
			System.out.println("Start BlDownPlan.searchDownplan() befor rte.bl.service.consumerfinance.ConsumerFinance");
			new ConsumerFinance();
			Result re = ConsumerFinance.searchDownPlan(user,policyNo,certNo);
			int status = re.status();
			if(status==0){
				aData=(ArrayList)re.value();
				System.out.println("aData :"+aData.size());
			}else{
				throw new Exception(re.value().toString());
			}
      System.out.println("End BlDownPlan.searchDownplan() after rte.bl.service.consumerfinance.ConsumerFinance");
    return aData;
  }
  /**
   * Expects ob[1] to be a DownplanBean and ob[2] a list of DownplandetailBean, and logs each
   * non-null detail before the insert. Status 0 returns true. Any other status throws with the
   * service's value text, which execute reports as status 9. A null ob[2] fails at size() with the
   * same outcome.
   */
  public boolean saveProcess(Object[] ob) throws Exception{
    boolean flag=false;
		System.out.println("Start BlDownPlan.saveProcess() befor rte.bl.service.consumerfinance.ConsumerFinance");
	  ConsumerFinance financeService = new ConsumerFinance();
	  System.out.println("DownplanBean : "+((DownplanBean)ob[1] ==null));
	  System.out.println("ArrayList : "+((ArrayList)ob[2]==null));
	  
	  ArrayList<DownplandetailBean> downDetail = new ArrayList<DownplandetailBean>();
	  downDetail = (ArrayList)ob[2];
	  for(int i =0;i<(downDetail.size());i++){
		  DownplandetailBean detailBean = downDetail.get(i);
		  if(detailBean!=null){
			 System.out.println("detail RiderType : "+detailBean.getRiderType());
			 System.out.println("detail Premium : "+detailBean.getNewPremium());
			 System.out.println("detail NewSum : "+detailBean.getNewSum());
			 System.out.println("======================================================");
		  }
	  }
			Result re = ConsumerFinance.insertDownPlan(user, (DownplanBean)ob[1],(ArrayList)ob[2]);	

			int status = re.status();
			System.out.println("status :"+status);
			if(status==0){
				flag=true;
			}else{
				flag=false;
				throw new Exception(re.value().toString());
			}
			System.out.println("End BlDownPlan.saveProcess() after rte.bl.service.consumerfinance.ConsumerFinance");
    return flag;
  }

  /**
   * Deletes the saved change keyed by policy and certificate number. Status 0 returns true, and
   * any other status throws with the service's value text for execute to report.
   */
  public boolean deleteProcess(String policyNo ,String certNo, String payPeriod) throws Exception{
    boolean flag=false;
    System.out.println("policyNo = "+policyNo+" ::: "+"certNo = "+certNo+" ::: "+"payPeriod = "+payPeriod);

	  System.out.println("Start BlDownPlan.deleteProcess() befor rte.bl.service.consumerfinance.ConsumerFinance");
	  ConsumerFinance financeService = new ConsumerFinance();

			Result re = ConsumerFinance.deleteDownPlan(user, policyNo,certNo);
			int status = re.status();
			System.out.println("BlDownPlan.deleteProcess() status delete = "+status);
			if(status==0){
				flag=true;
			}else{
				flag=false;
				throw new Exception(re.value().toString());
			}
			System.out.println("End BlDownPlan.deleteProcess() after rte.bl.service.consumerfinance.ConsumerFinance");
    return flag;
  }

}
