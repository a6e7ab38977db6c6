/*
 * Collects the 22 text fields of one policy record into a single reused array, taking them from
 * whichever source holds the policy. getData picks the path: a new-business application goes to
 * getDataForNB, which reads the application, loan approval, bank movement, insured, rider and
 * bank-app records; mortgage-certificate plans go to getDataForCL; all other plans go to
 * getDataForOL. Each getDataFor method fills the instance fields and then copies them into data in
 * a fixed order, so those fields are scratch state shared by all three paths. getData must be the
 * entry point, because it blanks the array first and calls clear afterwards to restore the field
 * defaults.
 */
package rte.bl.adc;

import insure.PlanType;

import java.util.Arrays;
import java.util.Vector;

import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.BankappdetailBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NbriderBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.DetcertBean;
import layout.bean.mortgage.MortbranchBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.rte.Result;
import manit.rte.UserInfo;

import rte.bl.adc.common.data.master.CLMasterData;
import rte.bl.adc.common.data.master.OLMasterData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;

import utility.adc.structure.Nationality;
import utility.cimb.CIMB;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class GetDataForGenerate {
    /**
     * Identity passed to every lookup; it defaults to UserInfo.getInstance() and can be replaced
     * through setUserInfo before getData is called.
     */
    private UserInfo user = UserInfo.getInstance();

    public void setUserInfo(UserInfo user)
    {
        this.user = user;
    }


  /**
   * Year-month key for the appYYYYMM lookup. It is set only in getDataForNB and is not reset by
   * clear, so it is rewritten on every NB call before it is used.
   */
  String yyyymm = "";
  //notifyDate,productType,nationality,totalPremium,sumAssure,ia,iaSp,policyNo,loancontracNo,remark,paymentDate
  //dealerName,branchCode,branchName,salesID,salesName,loaType,assetCondition,paymentType,premiumHP,premiumCP,premium
  String[] data = new String[22];
  /**
   * Scratch values for one record. The defaults here must match those in clear, which restores
   * them after each getData so the next policy starts from the same blanks and zero amounts.
   */
  String bankCode     ="";
  String notifyDate   ="00000000";
  String productType  ="";
  String nationality  ="";
  String totalPremium ="0.00";
  String sumAssure    ="0.00";
  String ia           ="0.00";
  String iaSp         ="0.00";
  String loancontracNo="";
  String remark       ="";
  String paymentDate  ="00000000";
  String dealerName   ="";
  String branchCode   ="";
  String branchName   ="";
  String salesID      ="";
  String salesName    ="";
  String loaTtype     ="";
  String assetCondition="";
  String paymentType  ="";
  String premiumHP    ="0.00";
  String premiumCP    ="0.00";
  String premium      ="0.00";
  /**
   * temp holds the temporary policy number that keys most NB lookups. product holds the bank-app
   * product type that goes to data[1] on the NB path. month holds the raw yymm of the application.
   */
  String temp="";
  String product="";
  String month="";

  /**
   * Data-access helpers are built once per instance and reused across calls.
   */
  CunderwriteCenter cunderwriteCenter = new CunderwriteCenter();
  CbranchCenter cbranchCenter         = new CbranchCenter();
  AdcCenter adcCenter                 = new AdcCenter();
  PolicyData policyData               = new PolicyData();
  MortgageData mortgageData           = new MortgageData();

  /**
   * A new-business application for the policy wins. Otherwise bank or consumer-finance MRTA plans
   * read a mortgage certificate, and every other plan reads the policy master. The same array
   * object is returned on every call, so a caller that keeps it sees it rewritten by the next
   * call. If no record is found, every entry of the array is null.
   */
  public String[] getData(String planCode,String policyNo) throws Exception
  {
      System.out.println("----getData------");
      // Blanks the reused array first, so that a policy with no record cannot return the previous
      // call's values.
      Arrays.fill(data,null);
      NbapplicationBean nbBean = cbranchCenter.getNbapplicationByPolicyNo(user,policyNo);
      if( nbBean != null )
      {
          System.out.println("-- nbapplication open --");
          System.out.println("policyNo "+nbBean.getPolicyNo());
          getDataForNB(data,nbBean,planCode,policyNo);
      }
      else
      {
          // Reached only when no new-business application exists for the policy number.
          if(PlanType.isBankMRTA(planCode)||
             PlanType.isConsumerFinanceMRTAPlan(planCode))
          {
              CertBean certBean=policyData.getCertMortgageByCertNo(user,planCode,policyNo);
              if( certBean != null )
              {
                  getDataForCL(data,certBean,policyNo);
              }
          }
          else
          {
            OrdmastBean ordBean = policyData.getOrdmastByPolicyNo(user,policyNo);
            if( ordBean != null )
            {
                getDataForOL(data,ordBean,policyNo);
                System.out.println("-- ordmast open --");
            }
          }

      }

        System.out.println("==== Get Data ===");
        System.out.println("System Date : "+data[0]);
        System.out.println("Product Type Code : "+data[1]);
        System.out.println("Nationalit : "+data[2]);
        System.out.println("Total Premium : "+data[3]);
        System.out.println("Sum Assure : "+data[4]);
        System.out.println("IA : "+data[5]);
        System.out.println("IA+SP : "+data[6]);
        System.out.println("Policy No : "+data[7]);
        System.out.println("Customer Loan No. : "+data[8]);
        System.out.println(M.stou("วิธีชำระเบี้ย : ")+data[9]);
        System.out.println("Payment Date : "+data[10]);
        System.out.println("Dealer Name : "+data[11]);
        System.out.println("Branch Code : "+data[12]);
        System.out.println("Branch Name : "+data[13]);
        System.out.println("Sales ID : "+data[14]);
        System.out.println("Sales Name : "+data[15]);
        System.out.println("Loan Type : "+data[16]);
        System.out.println("Asset Condition DSC : "+data[17]);
        System.out.println("Payment Type : "+data[18]);
        System.out.println("PremiumHP : "+data[19]);
        System.out.println("PremiumCP : "+data[20]);
        System.out.println("Premium : "+data[21]);
        System.out.println("____________________________________");
      // Resets the fields after they have been copied into data. Without this, a value such as
      // dealerName from one policy would survive into the next record whenever that record's
      // source lacks the field.
      clear();
      return data;
  }
  /**
   * Restores every scratch field except yyyymm to its initial value. Calling getDataForNB,
   * getDataForCL or getDataForOL directly skips both this reset and the array blanking.
   */
  public void clear()
  {
    bankCode="";notifyDate="00000000";productType="";nationality="";totalPremium="0.00";sumAssure="0.00";ia="0.00";iaSp="0.00";loancontracNo="";
    remark="";paymentDate="00000000";dealerName="";branchCode="";branchName="";salesID="";salesName="";loaTtype="";assetCondition="";
    paymentType="";premiumHP="0.00";premiumCP="0.00";premium="0.00";temp="";product="";month="";
  }

  /**
   * Fills data for a mortgage-certificate policy. Payment date and iaSp come from the certificate.
   * totalPremium, premium and sumAssure come from CLMasterData, keyed by the certificate's policy
   * and cert numbers. Branch data comes from the detail certificate. notifyDate, productType,
   * nationality and the loan and sales fields keep their defaults.
   */
  public void getDataForCL(String[] data,CertBean certBean,String policyNo)throws Exception
  {
      System.out.println("==============getDataForCL=================");
      CLMasterData masterCL=new CLMasterData(user);
      // Amounts pass through M.multiply by 1 with 2 as the last argument, the form this class uses
      // for every amount.
      iaSp=M.multiply(certBean.getLifeSum(),"1",2);
      paymentDate=certBean.getPayDate1();
      DetcertBean detBean=mortgageData.getDetcertByCertNo(user,certBean.getPolicyNo(),certBean.getCertNo());
      if( detBean != null )
      {
                    // The branch code is the detail code from index 5 onward; for example, a code
                    // of ABCDE123 gives 123, and a code shorter than five characters throws. The
                    // branch record is looked up by the full code.
                    branchCode=detBean.getCode().substring(5);
                    MortbranchBean branchBean=mortgageData.getMortbranchByCode(user,detBean.getCode());
                    // Dealer and branch name are taken from the branch record only when the suffix
                    // is not blank; otherwise both keep their defaults.
                    if( branchCode.trim().length() > 0 )
                    {
                        if( branchBean != null )
                        {
                            dealerName=branchBean.getName();
                            branchName=branchBean.getName();
                        }
                    }
       }
      System.out.println(certBean.getPolicyNo()+"|"+certBean.getCertNo());
      // totalPremium and premium are filled by the same getPremiumMigration call, so both entries
      // carry the same value.
      totalPremium=masterCL.getPremiumMigration(certBean.getPolicyNo(),certBean.getCertNo());
      System.out.println("YEL totalPremium :"+totalPremium);
      String lifeSum=masterCL.getLifeSum(certBean.getPolicyNo(),certBean.getCertNo());
	  
      sumAssure =M.multiply(lifeSum,"1",2);
      premium=masterCL.getPremiumMigration(certBean.getPolicyNo(),certBean.getCertNo());
      data[0] =  notifyDate   ;
	  data[1] =  productType  ;
	  data[2] =  nationality  ;
	  data[3] =  totalPremium ;
	  data[4] =  sumAssure    ;
	  data[5] =  ia           ;
	  data[6] =  iaSp         ;
	  data[7] =  policyNo     ;
	  data[8] =  loancontracNo;
	  data[9] =  remark       ;
	  data[10] = paymentDate  ;
	  data[11] = dealerName   ;
	  data[12] = branchCode   ;
	  data[13] = branchName   ;
	  data[14] = salesID      ;
	  data[15] = salesName    ;
	  data[16] = loaTtype     ;
	  data[17] = assetCondition;
	  data[18] = paymentType  ;
	  data[19] = premiumHP    ;
	  data[20] = premiumCP    ;
	  data[21] = premium      ;


   }

  /**
   * Fills data for a policy-master policy. iaSp and the payment date come from the master record,
   * premiums and sum assured come from OLMasterData, and dealer and branch data come from the
   * distributor one level above the policy's sales ID. Like the certificate path, it leaves the
   * notify, product, nationality, loan and sales fields at their defaults.
   */
  public void getDataForOL(String[] data,OrdmastBean ordBean,String policyNo)throws Exception
  {
      System.out.println("==============getDataForOL=================");
      OLMasterData masterOL = new OLMasterData(user);
      iaSp=M.multiply(ordBean.getSum(),"1",2);
      paymentDate=ordBean.getPayDate();
      // Local bankCode derived from the plan code; the field of the same name is not touched on
      // this path.
      String bankCode=BankAssure.bankCodeFromPlan(ordBean.getPlanCode());
      DistributorBean disBean = new UnderwriteData().getDistributorBySalesID(user,ordBean.getSalesID());
      if(disBean != null )
      {
          // The parent distributor is found by the sales distributor's parent structure ID. It
          // supplies both names, each built from first name and last name joined with no
          // separator.
          DistributorBean dis3Bean=new UnderwriteData().getDistributorByStrID(user,disBean.getParentStrID());
          if( dis3Bean != null )
          {
             branchName=dis3Bean.getFirstName()+dis3Bean.getLastName();
             dealerName=dis3Bean.getFirstName()+dis3Bean.getLastName();
             // For CIMB before conversion, three characters of the structure ID are taken, index 6
             // to 8; in every other case five are taken, index 4 to 8. For an ID of ABCDEFGHIJ
             // that gives GHI versus EFGHI. An ID shorter than nine characters throws.
             if((BankAssure.CIMB.compareTo(bankCode)==0) && CIMB.afterConvert()==false)
                        branchCode=dis3Bean.getStrID().substring(6,9);//ใส่ code ธนาคาร
             else
                 branchCode=dis3Bean.getStrID().substring(4,9);//ใส่ code ธนาคาร
          }
      }
      // As on the certificate path, totalPremium and premium come from the same call.
      totalPremium=masterOL.getPremium(ordBean.getPolicyNo());
      String lifeSum=masterOL.getLifeSum(ordBean.getPolicyNo());
      sumAssure =M.multiply(lifeSum,"1",2);
      premium=masterOL.getPremium(ordBean.getPolicyNo());
      data[0] =  notifyDate   ;
	  data[1] =  productType  ;
	  data[2] =  nationality  ;
	  data[3] =  totalPremium ;
	  data[4] =  sumAssure    ;
	  data[5] =  ia           ;
	  data[6] =  iaSp         ;
	  data[7] =  policyNo     ;
	  data[8] =  loancontracNo;
	  data[9] =  remark       ;
	  data[10] = paymentDate  ;
	  data[11] = dealerName   ;
	  data[12] = branchCode   ;
	  data[13] = branchName   ;
	  data[14] = salesID      ;
	  data[15] = salesName    ;
	  data[16] = loaTtype     ;
	  data[17] = assetCondition;
	  data[18] = paymentType  ;
	  data[19] = premiumHP    ;
	  data[20] = premiumCP    ;
	  data[21] = premium      ;
  }
  /**
   * Asks the remote blcunderwrite service for a branch name, passing 2 followed by the bank and
   * branch codes. A nonzero status raises an exception. Otherwise the name is the first element of
   * the returned Vector, or an empty string when the Vector is empty.
   */
  public String getBranchName(String bankCode,String branchCode )throws Exception
  {
    System.out.println("bankCode :"+bankCode+" branchCode :"+branchCode);
    Result res=PublicRte.getClientResult("blcunderwrite","rte.bl.adc.bcc.RteGetBankBranch",new String[]{"2",bankCode,branchCode});
    if( res.status() != 0 )
        throw new Exception("can not search branch name with bank code:"+bankCode+" branch code:"+branchCode);
    Vector vBranch=(Vector)res.value();
    if( vBranch.size() == 0 )
        return "";
    else
        return (String)vBranch.get(0);
  }
  /**
   * Fills data for a policy that has a new-business application, keyed mainly by its temporary
   * policy number. The lookups run in order, and a later one may overwrite fields set earlier; for
   * example, salesID from the application is replaced by the approval's sales code when an
   * approval exists. A missing record leaves its fields at their defaults.
   */
  public void getDataForNB(String[] data,NbapplicationBean nbBean,String planCode,String policyNo )throws Exception
  {
      System.out.println("==============getDataForCL=================");
      salesID=check(nbBean.getSalesID());
      temp=check(nbBean.getTempPolicyNo());
      totalPremium=check(M.multiply(nbBean.getTotalPremium(),"1",2));
      month=nbBean.getYymm();
      System.out.println("salesID "+salesID);
      System.out.println("TempPolicyNo "+temp);
      // This early write is replaced at the end by the policyNo argument.
      data[7]=check(nbBean.getPolicyNo());
      // yyyymm is 777777 when the application yymm is 7777, and otherwise 25 followed by the yymm;
      // for example, 6703 gives 256703. It keys the appYYYYMM lookup together with the plan code
      // and the application number prefixed with 000.
      if(month.compareTo("7777")==0)
      {
          System.out.println("TEST 1 ------------------");
          yyyymm="777777";
      }
      else {
            yyyymm = "25"+nbBean.getYymm();
       }
      System.out.println("appYYYYMM@mortgage="+planCode+"000"+nbBean.getApplicationNo());
      AppYYYYMMBean appBean=mortgageData.getAppYYYYMMByAppNo(user,yyyymm,planCode,"000"+nbBean.getApplicationNo());
      if( appBean != null )
      {
          System.out.println("TEST 2 ------------------");
          // ia is the loan amount, and iaSp is the loan amount plus the total premium; for
          // example, 100000 and 2500 give 102500 before scaling. iaSp keeps its previous value if
          // ia comes back blank.
          ia=check(M.multiply(appBean.getLoanAmount(),"1",2));
          if( ia.trim().length() != 0 )
            iaSp=check(M.multiply(M.addnum(appBean.getLoanAmount(),nbBean.getTotalPremium()),"1",2));
          System.out.println(M.multiply(M.addnum(appBean.getLoanAmount(),nbBean.getTotalPremium()),"1",2));
          System.out.println("IA "+ia);
          System.out.println("iaSp "+iaSp);

      }
      // Rider record for the temporary policy number and a fixed rider code. Its sum becomes the
      // sum assured, which otherwise stays 0.00.
      NbriderBean nbrBean=cbranchCenter.getNbriderByContract(user,nbBean.getTempPolicyNo(),M.stou("ชว"));
      if( nbrBean != null )
      {
          System.out.println("-- nbrider open --");
          System.out.println("TempPolicy  "+nbrBean.getTempPolicyNo());
          sumAssure=M.multiply(nbrBean.getSum(),"1",2);
      }
      DistributorBean disBean=cunderwriteCenter.getDistributorBySalesID(user,nbBean.getSalesID());
      if( disBean != null )
      {
        System.out.println("-- distributor@cunderwrite open --");
        System.out.println("parentStrID "+disBean.getParentStrID());
        // The bank code is characters 1 to 3 of the distributor's parent structure ID; for
        // example, X123 gives 123. It keys the approval and bank-movement lookups, and with no
        // distributor it stays empty.
        bankCode=disBean.getParentStrID().substring(1,4);
        System.out.println("BankCode "+bankCode);
      }
      ApproveloanBean approveBean=adcCenter.getApproveloanByTempPolicyNo(user,bankCode,temp);
      if( approveBean != null )
      {
          System.out.println("-- approveloan@adc open --");
          System.out.println("BankCode "+bankCode);
          System.out.println("LoancontractNo "+approveBean.getLoanContractNo());
          // Each amount is scaled only when it differs from its own zero literal. A zero amount is
          // kept as that literal, so premiumHP can be 0000000000.00 while premiumCP and premium
          // can be 000000000 rather than 0.00.
          if( approveBean.getPremiumHP().compareTo("0000000000.00") != 0)
                premiumHP=M.multiply(approveBean.getPremiumHP(),"1",2);
          else
                premiumHP="0000000000.00";
           if( approveBean.getPremiumCP().compareTo("000000000") != 0)
                premiumCP=M.multiply(approveBean.getPremiumCP(),"1",2);
           else
                premiumCP="000000000";
           if( approveBean.getPremium().compareTo("000000000") != 0)
                premium=M.multiply(approveBean.getPremium(),"1",2);
           else
                premium="000000000";
           // The approval's notify date goes through DateInfo.toAD and then through
           // DateInfo.formatDate with format 1.
           notifyDate=DateInfo.toAD(approveBean.getNotifyDate());
           notifyDate=DateInfo.formatDate(1,notifyDate);
           System.out.println("notifyDate "+approveBean.getNotifyDate());
           System.out.println(notifyDate);
           loancontracNo=check(approveBean.getLoanContractNo());
           remark=check(approveBean.getRemark2());

           // Dealer name and branch name both take the approval's branch name.
           dealerName=check(approveBean.getBranchName());
           branchCode=check(approveBean.getBranchCode());
           branchName=check(approveBean.getBranchName());
           salesID=check(approveBean.getSalesCode());
           salesName=check(approveBean.getSalesName());
           loaTtype=check(approveBean.getApplicationType());
           assetCondition=check(approveBean.getAssetCondition());
           paymentType=check(approveBean.getPaymentType());
      }
      // When a bank-movement record exists, its payment date replaces the default 00000000.
      BankmovementBean bankmoveBean=adcCenter.getBankmovementByTempPolicyNo(user,bankCode,temp);
      if( bankmoveBean != null )
      {
        System.out.println("-- bankmoveFile open --");
        System.out.println("Payment Date "+bankmoveBean.getPaymentDate());
        paymentDate=bankmoveBean.getPaymentDate();

      }
      NbinsuredBean insBean=cbranchCenter.getNbinsuredByTempPolicyNo(user,temp);
      if( insBean != null )
      {
          System.out.println("-- nbinsured open --");
          System.out.println("TempPolicy  "+insBean.getTempPolicyNo());
          System.out.println("Nationality "+insBean.getNational1());
          // A blank nationality code stays empty. Any other code is mapped to a name through
          // Nationality and then converted with M.stou.
          if( insBean.getNational1().trim().length() == 0 )
                nationality="";
          else
              nationality=M.stou(new Nationality().getName(insBean.getNational1()));
          System.out.println("Nationality "+nationality);
      }
      System.out.println("product Type Code");
      // The bank-app product type is the only source of data[1] on this path; without that record
      // it stays empty.
      BankappdetailBean bankappBean=adcCenter.getBankappdetailByTempPolicyNo(user,temp);
      if( bankappBean != null )
      {
          System.out.println("---- bankappdetail open -----");
          System.out.println("productType@bankapp "+bankappBean.getProductType());
          product=check(bankappBean.getProductType());
          System.out.println("productType "+product);
      }
      //notifyDate,productType,nationality,totalPremium,sumAssure,ia,iaSp,policyNo,loancontracNo,remark,paymentDate
      //dealerName,branchCode,branchName,salesID,salesName,loaType,assetCondition,paymentType,premiumHP,premiumCP,premium
	  data[0] =  notifyDate   ;
	  data[1] =  product  ;
	  data[2] =  nationality  ;
	  data[3] =  totalPremium ;
	  data[4] =  sumAssure    ;
	  data[5] =  ia           ;
	  data[6] =  iaSp         ;
	  data[7] =  policyNo     ;
	  data[8] =  loancontracNo;
	  data[9] =  remark       ;
	  data[10] = paymentDate  ;
	  data[11] = dealerName   ;
	  data[12] = branchCode   ;
	  data[13] = branchName   ;
	  data[14] = salesID      ;
	  data[15] = salesName    ;
	  data[16] = loaTtype     ;
	  data[17] = assetCondition;
	  data[18] = paymentType  ;
	  data[19] = premiumHP    ;
	  data[20] = premiumCP    ;
	  data[21] = premium      ;

   }


  /**
   * Turns null or whitespace-only text into an empty string. Any other text is returned unchanged
   * and is not trimmed.
   */
  String check(String data)
  {
      if( data == null || data.trim().length() == 0)
            data="";
      return data;
  }

  public GetDataForGenerate() throws Exception
  {
  }
  /**
   * Test Result
   */
  public static void main(String[] args) throws Exception
  {
      // Expects the plan code and the policy number as the first two arguments. A missing argument
      // throws inside the try and is only printed.
      try{
        new GetDataForGenerate().getData(args[0],args[1]);
      }catch(Exception e)
      {
          e.printStackTrace();
      }
  }
}
