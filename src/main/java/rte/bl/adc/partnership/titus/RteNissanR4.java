/*
 * Counts Nissan bank-assurance policies per plan for those whose loan was approved in each month
 * of a range. getResult lists the Nissan plans and makes one NissanR4Bean per distinct plan name,
 * leaving out LE07. sendModel then scans the bank movement records month by month and follows each
 * one through the application, mortgage and insured files. Qualifying records go to countToPlan,
 * which calls countData on the bean with the matching code. The open record files are held in
 * fields so the nested loops share their positions, while execute, the constructor and main all
 * run the same report.
 */
package rte.bl.adc.partnership.titus;

import java.util.ArrayList;

import layout.bean.bancamodel.reportNissan.NissanR4Bean;

import manit.M;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class RteNissanR4 implements manit.rte.Task {
   /**
    * Record files opened by sendModel; they stay open and positioned between loop steps.
    */
   manit.Mrecord bmmFile;  
   manit.Mrecord nbFile;
   manit.Mrecord insFile;
   /**
    * Reopened for every qualifying movement record, because its file name depends on the
    * application's yymm.
    */
   manit.Mrecord appYMFile;

  /**
   * Expects d to be a String array of start and end month. Success returns the bean list with code
   * 0, and any exception, including a bad cast, returns its message with code 1.
   */
  public manit.rte.Result execute(Object d) {
     try {
         String[] ob = (String[]) d ;
         return new manit.rte.Result(getResult(ob),0) ;
    }
    catch (Exception e) {
      e.printStackTrace(System.out);
      return new manit.rte.Result(e.getMessage(),1);
    }
  }

 /**
  * Runs the full report for the given range and only prints how many plan beans came back; main
  * uses this.
  */
 RteNissanR4(String s,String e) throws Exception{
    String[] date = {s, e};
    ArrayList<NissanR4Bean> l = getResult(date);
    System.out.println("~ l : "+l.size());
 }
 
 ArrayList<layout.bean.bancamodel.reportNissan.NissanR4Bean> getResult(String[] date) throws Exception {
     
     String startMonth = date[0];
     String endMonth = date[1];
     String planCode,planName;
                  
     ArrayList<String[]> allPlan = getAllPlanNissan();
        
     // Beans are built before any counting so sendModel can add into them by plan code, and plans
     // with no matching records still appear in the result.
     ArrayList<NissanR4Bean> beanL = new ArrayList<NissanR4Bean>(); 
    for (int i = 0; i < allPlan.size(); i++) {
        System.out.println("_____________________");
        planCode = allPlan.get(i)[0];
        planName = allPlan.get(i)[1];
        System.out.println("PlanAll : "+planCode+"|"+planName);
        NissanR4Bean bean = new NissanR4Bean(planCode,planName);
        beanL.add(bean);
    }
     
   sendModel(beanL,startMonth,endMonth);
  return beanL;
 }

 void sendModel(ArrayList<NissanR4Bean> beanL,String startMonth,String endMonth) throws Exception {

     int item = 0;
     // Open File
          bmmFile=CFile.opens("bankmovement@adc");   // BankMovement
          nbFile=CFile.opens("nbapplication@cbranch");   // NBApplication
          insFile=CFile.opens("nbinsured@cbranch");      // NBInsured
          String yyyymm;
          boolean ok ;
          // The step is 89 when the value ends in 12 and 1 otherwise, so as numbers 256112 + 89
          // gives 256201, the next year's first month.
          for (yyyymm = startMonth; yyyymm.compareTo(endMonth) <= 0; yyyymm = M.addnum(yyyymm, yyyymm.endsWith("12") ? "89" : "1")) {
                    // The movement file is repositioned to the first Nissan record for every
                    // month, so all Nissan records are rescanned each month and the approval-month
                    // check below decides where each is counted.
                    for (ok = bmmFile.equalGreat(BankAssure.NISSAN); ok
                            && M.cmps(bmmFile.get("bankCode"), BankAssure.NISSAN) == 0; ok = bmmFile.next()) {
                        System.out.println("Go to loop BMM_begin");
                        //Check TempPolicyNo
                        String planCode = "", age = "", gender = "";
                        if (nbFile.equal(bmmFile.get("tempPolicyNo"))) {
                            System.out.println("Go to loop BMM_step_1");
                            // A record is skipped as unissued only when both the issue date and
                            // the policy number are all zeros.
                            if (M.itis(bmmFile.get("issueDate"), '0') && M.itis(nbFile.get("policyNo"), '0'))
                                {
                                System.out.println("This policy is not issue !!" + bmmFile.get("tempPolicyNo"));
                                //M.itis(s,ch) ตรวจสอบค่าของ s ว่าเท่ากับ ch ทั้งหมด
                            } else {
                                System.out.println("Go to loop BMM_step_2");
                                planCode = nbFile.get("planCode");
                                appYMFile = CFile.opens("app25" + nbFile.get("yymm") + "@mortgage");
                                // The mortgage application key is plan code, then "000", then the
                                // application number.
                                if (!appYMFile.equal(planCode + "000" + nbFile.get("applicationNo"))) {
                                    System.out.println("appYYYYMM@mortgage" + " = " + planCode + "000" + nbFile.get("applicationNo") + " !!");
                                } else {
                                    System.out.println("Go to loop BMM_step_3");
                                    // A loan approval date that is all zeros or blank means the
                                    // record is not counted.
                                    if (M.itis(appYMFile.get("loanApproveDate"), '0') || appYMFile.get("loanApproveDate").trim().length() == 0) {
                                        System.out.println("Not loanApproveDate: " + bmmFile.get("tempPolicyNo"));
                                    } else {
                                        System.out.println("Go to loop BMM_step_4");
                                        // Only the first six characters of the approval date are
                                        // compared, so a record is counted just in the month it
                                        // was approved.
                                        if (appYMFile.get("loanApproveDate").substring(0, 6).compareTo(yyyymm) != 0) {
                                            System.out.println("loanApproveDate :" + appYMFile.get("loanApproveDate").substring(0, 6) + " not in " + yyyymm);
                                        } else {
                                            // If no insured record is found, the policy is still
                                            // counted, with age and gender left empty.
                                            if (insFile.equal(nbFile.get("tempPolicyNo"))) {
                                                gender = insFile.get("sex");
                                                age = insFile.get("age");
                                            }
                                            item++;
                                            System.out.println("Go to loop BMM_step_5 : "+planCode+"|"+age+"|"+gender+"|"+item);
                                            countToPlan(beanL,planCode,age,gender);
                                        }
                                    }
                                }
                            }
                        }
                    }
          }
  }
 
void countToPlan(ArrayList<NissanR4Bean> beanL, String planCode, String age, String gender) {
        // LE07 is counted under LE06
        if(planCode.compareTo("LE07")==0){
            planCode="LE06";
        }
        // Every bean with the matching code is counted. A code that getAllPlanNissan dropped for
        // sharing a plan name has no bean, so its records are not counted.
        for (NissanR4Bean in : beanL) {
            if (in.getPlanCode().equals(planCode)) {
                in.countData(age, gender);
            }
        }
    }
 
 private ArrayList<String[]> getAllPlanNissan() throws Exception { 
        ArrayList<String[]> allName = new ArrayList<String[]>(); 
        String[] allCode; 
        String planCode ;
        insure.TLPlan planN;
        // Plan codes for the Nissan branch and bank; each code is looked up for its plan name.
        allCode = BankAssure.planCode_CL(BankAssure.TLBRANCH_NISSAN, BankAssure.NISSAN); 
        for (int i = 0; i < allCode.length; i++) {   
            planCode = allCode[i];   
            planN = insure.PlanSpec.getPlan(planCode); 
            System.out.println("PlanCode : "+planCode); 
            System.out.println("PlanName : "+planN.name());             
            // LE07 gets no entry of its own; it is counted under LE06
            if(planCode.compareTo("LE07")!=0){
                // Keeps the first code seen for a plan name, and later codes with the same name
                // get no entry.
                if (checkDupPlanName(allName,planN.name())) {    
            allName.add(new String[]{planCode,planN.name() });       
            }} 
        }  
        return allName;
    }
 
  /**
   * Returns true when newName is not yet present and may be added, and false when it is already
   * there. The match is an exact, case-sensitive string comparison.
   */
  boolean checkDupPlanName(ArrayList<String[]> allName,String newName) throws Exception {
      for (int i = 0; i < allName.size(); i++) {
                String[] data = allName.get(i);
                if (newName.compareTo(data[1]) == 0) {
                    return false;
                }      
            }
      return true;
    }
  
  public static void main(String[] args) { 
        
        try {            
            // Runs the report for a fixed range, and any failure prints the trace and exits with
            // status 1.
            RteNissanR4 r4 = new RteNissanR4("25610803","25610803");
        }catch (Exception e){            
            e.printStackTrace();            
            System.out.println("Error (RteNissanR4.java) : "+e.getMessage());           
            System.exit(1);
        }
    }
}
