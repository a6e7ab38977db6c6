/*
 * Looks up a person's policies by citizen ID, optionally first checking the ID against a given
 * policy. execute checks that the parameter is a two-string array of citizen ID and policy number,
 * then calls searchData. It returns code 1 for a bad parameter, -1 with the exception message on
 * error, and 0 with the data vector otherwise. A found result has the name as "pre:first:last",
 * then the citizen ID, then one "policyNo:Y" or "policyNo:N" entry per policy. Any failed lookup
 * yields a one-element vector holding the not-found message.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.NameRecord;
import layout.bean.mstperson.PersonBean;
import layout.bean.mstpolicy.OrdmastBean;
import layout.bean.receipt.SpecialchannelBean;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.CheckParam;
import rte.bl.underwrite.datarequest.BillingCollectionData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.external.SelectNameMstperson;
import rte.bl.underwrite.datarequest.external.SelectOrdmastMstpolicy;

import utility.cfile.XTempList;

public class SearchPolicyByCitizenID implements TaskUsr{
     
     /**
      * Set on each execute call before searchData runs; searchData passes it to every data-access
      * call.
      */
     UserInfo user;
     
     public Result execute(UserInfo usr, Object param) {
          Vector data = new Vector();
          user = usr;
          System.out.println("SearchPolicyByCitizenID");
          try {
               System.out.println("length = "+param);
               if (!CheckParam.checkStringArray(param, 2)) {
                    return new Result("Invalid Parameter", 1);
              }
              String[] fields = (String[])param; 
              // fields[0] is the citizen ID and fields[1] the policy number, which may be blank.
              data = searchData(fields[0], fields[1]);
          } catch (Exception e) {
              System.out.println("SearchReceipt error = "+e.getMessage());
              return  new Result(e.getMessage(), -1);
          }
        return new Result(data, 0);
     }
    
    Vector searchData(String citizenID, String policyNo) throws Exception {
            System.out.println("test1");
            Vector vData = new Vector();
            Vector vName = new Vector();
            Record rName = null;
            // With a policy number, the chain policy to name to person must resolve. The given
            // citizen ID must then either pass the M.itis check with '0' or equal the person's
            // reference ID, and the reference ID replaces it. A mismatch stops with the not-found
            // message.
            if (policyNo.trim().length() > 0) {
                 OrdmastBean ordmastBean = new PolicyData().getOrdmastByPolicyNo(user, policyNo);
                 if (ordmastBean == null) {
                     vData.add(M.stou("ไม่พบข้อมูล"));
                     return vData;
                 }
                 NameBean nameBean = new PolicyData().getNameByNameID(user, ordmastBean.getNameID());
                 if (nameBean == null) {
                     vData.add(M.stou("ไม่พบข้อมูล"));
                     return vData;
                 }
                 PersonBean perBean = new PolicyData().getPersonByPersonID(user, nameBean.getPersonID());
                 if (perBean == null) {
                     vData.add(M.stou("ไม่พบข้อมูล"));
                     return vData;
                 }
                 if (M.itis(citizenID, '0') || citizenID.compareTo(perBean.getReferenceID()) == 0) {
                     citizenID = perBean.getReferenceID();
                 } else {
                     vData.add(M.stou("ไม่พบข้อมูล"));
                     return vData;
                 }
            }
            System.out.println("test2");
            PersonBean personBean = new PolicyData().getPersonByIdNo(user, citizenID);
            if (personBean == null) {
                vData.add(M.stou("ไม่พบข้อมูล"));
                return vData;
            }
            System.out.println("test3");
            String sName = "";
            NameBean nameBean = null;
            // Every name ID of the person is collected, but only the first name record is copied
            // into rName for the display name.
            XTempList nameK1Tmp = new SelectNameMstperson().selectByPersonID(personBean.getPersonID());
            for (boolean b = nameK1Tmp.first(); b; b = nameK1Tmp.next()) {
                 nameBean = NameRecord.getNameBean(nameK1Tmp.getRecord());
                 if (rName == null) {
                     Record nameRecord = NameRecord.getRecord(nameBean);
                     rName = nameRecord.copy();
                 }
                 vName.add(nameBean.getNameID());
            }
            System.out.println("test4");
            if (vName.size() <= 0) {
                vData.add(M.stou("ไม่พบข้อมูล"));
                return vData;
            }
            System.out.println("test5");
            // rName is non-null here because it is set on the same first iteration that adds to
            // vName, and vName was just checked to be non-empty.
            sName = rName.get("preName")+":"+rName.get("firstName")+":"+rName.get("lastName");
            System.out.println("test6");
            System.out.println("test6");
            for (int i = 0; i < vName.size(); i++) {
                String nameID = (String)vName.elementAt(i);
                // หา policyNo จาก mstperson
                XTempList ordTmp = new SelectOrdmastMstpolicy().selectByNameID(nameID);
                for (boolean b = ordTmp.first(); b; b = ordTmp.next()) {
                     SpecialchannelBean speBean = new BillingCollectionData().getSpecialchannelByPolicyNo(user, ordTmp.get("policyNo"));
                     if (speBean != null) {
                         // "Y" means a special-channel record exists for the policy, "N" that none
                         // was found.
                         vData.add(ordTmp.get("policyNo")+":"+"Y");
                     } else {
                         vData.add(ordTmp.get("policyNo")+":"+"N");
                     }
                }
            }
            System.out.println("test7");
            System.out.println("test8");
            // A person with names but no policies still gets the not-found message. Otherwise the
            // header goes in front: two policies P1 (special channel) and P2 give [name,
            // citizenID, "P1:Y", "P2:N"].
            if (vData.size() == 0) {
                vData.add(M.stou("ไม่พบข้อมูล"));
            } else {
                 vData.insertElementAt(sName, 0);
                 vData.insertElementAt(citizenID, 1); // citizenID เป็น column ตัวที่สองของ result
            }
            return vData;
    }
    
}
