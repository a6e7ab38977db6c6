/*
 * Filters the re-issue certificate list held by ObjectReIssueManager down to those matching a TL
 * branch, bank code and plan, and returns them as "certNo: :plan" or "certNo:CP:plan" strings.
 * result builds GetPolicyData for the end date and CLMasterData for the current user before
 * calling prepareForReturn, which needs both. Each certificate's plan is resolved, then mapped to
 * branch and bank through BankAssure. Entries that fail the match are removed from the list passed
 * in.
 */
package rte.bl.adc.report.tlp;

import insure.PlanType;

import java.util.ArrayList;

import layout.bean.service.titus.TReIssueCertText;
import layout.bean.service.titus.TReIssueCertTextBean;
import layout.bean.service.titus.TReIssueCertTextSub;

import rte.MrteUsr;
import rte.bl.adc.common.data.master.CLMasterData;
import rte.bl.underwrite.datarequest.MortgageData;

import utility.underwrite.BankAssure;

public class RteGetPolicyReIssue extends MrteUsr {

	/**
	 * Both are assigned on every result call and read only in prepareForReturn, so that method
	 * must not run before result has set them.
	 */
	private GetPolicyData get;
	private CLMasterData getMiCL;
	private MortgageData	mortData 	= new MortgageData();
	
    public boolean paramOK(Object val) {
        return true;
    }
    public Object result(Object val) throws Exception {
        String s[] = (String[]) val;
        String tlbranch = s[0];
        String bankCode = s[1];
        String sdate = s[2];
        String edate = s[3];
        String plan = s[4];
        get = new GetPolicyData(edate);
        getMiCL = new CLMasterData(this.user);
        
        ArrayList<TReIssueCertTextBean> l = null;
        l = ObjectReIssueManager.getInstance().getReIssueList();
        return prepareForReturn(l,tlbranch,bankCode,plan);        
    }
    
    @SuppressWarnings("unchecked")
	private String[] prepareForReturn(ArrayList<TReIssueCertTextBean> l, String tlbranch, String bankCode, String plan) {
    	System.out.println("prepareForReturn "+tlbranch+" "+bankCode+" "+plan);
    	ArrayList<String> addedL = new ArrayList<String>();
        StringBuffer sb = new StringBuffer();
        if(l == null) return null;
        System.out.println("REISSUE CASE SIZE : "+l.size());
        int i = 0;
        // removed entries shift the list, so the index only advances for kept entries
        while(i < l.size()){
            TReIssueCertTextBean bean = l.get(i);
            TReIssueCertText rec1 = bean.getTReIssueCertText();
            TReIssueCertTextSub rec2 = bean.getTReIssueCertTextSub();
            // A migration certificate keeps the plan code of its sub record; any other takes the
            // plan from GetPolicyData by certificate number, and branch and bank are derived from
            // that plan.
            boolean isMigration = getMiCL.isMigration(rec2.getPlanCode(), rec1.getCertNo());
            String planTL = isMigration?rec2.getPlanCode():get.getPlanCode(rec1.getCertNo());
            String branchFL = BankAssure.tlBranchFromPlan(planTL);
            String bankFL = BankAssure.bankCodeFromPlan(planTL);
            
            System.out.println("	reissue cert:"+rec1.getCertNo()+" isMigration:"+isMigration);
            System.out.println("	need plan:"+plan+" planFL:"+planTL);
            System.out.println("	need branch:"+tlbranch+" branchFL:"+branchFL);
            System.out.println("	need bank:"+bankCode+" bankFL:"+bankFL);
            //need filtering plan by bank by TL branch
            if(!(tlbranch.equals(branchFL)&&bankFL.equals(bankCode)&&plan.equals(planTL))) {
                //filter plan balloon
                String planBalloon = PlanType.getBalloonPlan(plan).trim();
                //continue when not matching
                if(planBalloon.length()==0){
                    // An entry failing the direct match survives only when the requested plan has
                    // a non-blank balloon plan equal to its own plan; with a blank balloon plan it
                    // is dropped by the first filter, with a different one by the second.
                    l.remove(bean);
                    System.out.println("	-continue by filter #1!");
                    continue;
                }else if(!planBalloon.equals(planTL)){
                    //continue when not matching
                    l.remove(bean);
                    System.out.println("	-continue by filter #2!");
                    continue;
                }
            }
            
            boolean isCP = false;
            // If the balloon check throws, the entry is logged and treated as not CP, so it is
            // still added with a blank middle field.
            try { 
	            isCP = PlanType.isBalloon(planTL);
            } catch(Exception ex) {
            	System.out.println("Error while equal certNoCP "+rec1.getCertNo()+" in certlinker@mortgage");
            	ex.printStackTrace();
            }
            //--> add found
            if(!addedL.contains(rec1.getCertNo())) {
		        // addedL keeps each certificate number once even if the list holds it more than
		        // once; the first occurrence decides its plan and CP marker.
		        addedL.add(rec1.getCertNo());
		        if(!isCP) {
		            sb.append(rec1.getCertNo()+": :"+planTL+","); 
		            System.out.println("	+append "+rec1.getCertNo()+": :"+planTL+","); 
		        }else{
		            sb.append(rec1.getCertNo()+":CP:"+planTL+","); 
		            System.out.println("	+append "+rec1.getCertNo()+":CP:"+planTL+","); 
		        }
            }
            //<-- add found
            i++;
        }
        if(sb.length() > 0){
            // Removes the trailing comma before splitting; an empty buffer returns null.
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString().split(",");
        }
        return null;
    }
}
