/*
 * For each plan code in PlanType.BANK_MRTA_PLAN, walks the detcert@mortgage rows with that
 * policyNo. In the names recName1 to recName3 it cuts off a "(relationship name)" suffix, using
 * RelationshipCode to turn the matching relationshipCode into its name. A row is written back with
 * update() only when at least one name was cut.
 */
package rte.bl.adc;

import insure.PlanType;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.text.RelationshipCode;

public class ZUpdateRelation {
    public static void main(String[] args) {
        try {
            new ZUpdateRelation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ZUpdateRelation() throws Exception {
        String[] plan = PlanType.BANK_MRTA_PLAN;
        for (int i = 0 ; i < plan.length ; i++) {
            updateRelation(plan[i]);
        }
    }

    /**
     * Files are opened again and nbApp restarted on each call, once per plan code.
     */
    void updateRelation(String planCode) throws Exception {
        CFile.opens("appdetail@mortgage");
        Mrecord detCert = CFile.opens("detcert@mortgage");
        Mrecord nbApp = CFile.opens("nbapplication@cbranch");
        nbApp.start(3);
        boolean  ret = detCert.equalGreat(planCode);
        while (ret && detCert.get("policyNo").compareTo(planCode) ==0) {
           // The outer test checks only relationshipCode1. Codes 2 and 3 are therefore examined
           // only on rows where code 1 is non-blank and not matched by M.itis against '0'.
           if (detCert.get("relationshipCode1").trim().length() != 0
               && !M.itis(detCert.get("relationshipCode1").trim() , '0')) {
                 boolean toUpdate = false;
          System.out.println("BEFOR " +detCert.get("policyNo") + detCert.get("certNo"));
          System.out.println("rec1" + detCert.get("recName1"));
          System.out.println("rec2" + detCert.get("recName2"));
          System.out.println("rec3" + detCert.get("recName3"));
          if (detCert.get("relationshipCode1").trim().length() != 0
              && !M.itis(detCert.get("relationshipCode1").trim() , '0')) {
            String findWord = "(" + RelationshipCode.getRelationshipName(detCert.get("relationshipCode1")) + ")";
            String recName = detCert.get("recName1").trim();
            // The name is cut at the first match, dropping the parenthesised name and everything
            // after it. With a relationship name of X, "ABC (X)" becomes "ABC " with its space
            // kept; a name without the suffix is left unchanged.
            int idx = recName.indexOf(findWord);
            if (idx>=0) {
              detCert.set("recName1" , recName.substring(0,idx));
              toUpdate = true;
            }
          }
          if (detCert.get("relationshipCode2").trim().length() != 0
              && !M.itis(detCert.get("relationshipCode2").trim() , '0')) {
            String findWord = "(" + RelationshipCode.getRelationshipName(detCert.get("relationshipCode2")) + ")";
            String recName = detCert.get("recName2").trim();
            int idx = recName.indexOf(findWord);
            if (idx>=0) {
              detCert.set("recName2" , recName.substring(0,idx));
              toUpdate = true;
            }
          }
          if (detCert.get("relationshipCode3").trim().length() != 0
              && !M.itis(detCert.get("relationshipCode3").trim() , '0')) {
            String findWord = "(" + RelationshipCode.getRelationshipName(detCert.get("relationshipCode3")) + ")";
            String recName = detCert.get("recName3").trim();
            int idx = recName.indexOf(findWord);
            if (idx>=0) {
              detCert.set("recName3" , recName.substring(0,idx));
              toUpdate = true;
            }
          }
          System.out.println("AFTER " +detCert.get("policyNo") + detCert.get("certNo"));
          System.out.println("rec1" + detCert.get("recName1"));
          System.out.println("rec2" + detCert.get("recName2"));
          System.out.println("rec3" + detCert.get("recName3"));
          System.out.println("toUpdate:" + toUpdate);
          // toUpdate keeps rows whose names had no suffix from being rewritten.
          if (toUpdate) {
            detCert.update();
          }
           }
      ret = detCert.next();
        }//while certname
    }//update relation
}
