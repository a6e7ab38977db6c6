package rte.bl.adc;

import layout.bean.salesco.ScbranchBean;
import layout.bean.salesco.ScpersonBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.SalesStructureData;

/**
 * ค้นหาข้อมูล Mobile ของ SalesCo เป็นการเช็กแบบ read only
 *
 */
public class SearchMobileSalesCo {

     /**
      * One UserInfo is shared by every caller of this class, and setUserInfo replaces it for all
      * later lookups.
      */
     private static UserInfo user = UserInfo.getInstance();
     public static void setUserInfo(UserInfo userInfo) {
          user = userInfo;
     }
     /**
      *
      * @param bankFlag
      * @param branchCode
      */
     SearchMobileSalesCo(String bankFlag, String branchCode) {
          // This is a read-only check: the number is printed, and any exception is printed and
          // swallowed.
          try {
               String mobile = getMobile(bankFlag, branchCode);
               System.out.println("Mobiel : "+mobile);
          } catch(Exception e) {
               System.out.println("error : "+e.getMessage());
          }
     }

     /**
      *
      * @param bankFlag
      * @param bankCode
      * @return mobile phone of the SalesCo, or "00000000" if not found
      * @throws Exception
      */
     public static String getMobile(String bankFlag, String bankCode)throws Exception{
        // The branch code gives the sales ID, which gives the person. A missing branch or person
        // leaves this default.
        String mobile = "00000000"; // default when not found
        ScbranchBean scbBean = new SalesStructureData().getScbranchByBranchCode(user, bankFlag, bankCode);
        if (scbBean != null) {
            ScpersonBean scpBean = new SalesStructureData().getScpersonBySalesID(user, bankFlag, scbBean.getSalesID());
            if (scpBean != null) {
                mobile = scpBean.getMobilePhone();
            }
        }
        return mobile;
    }
      /**
       * Expects bankFlag and the branch code as the first two arguments.
       */
      public static void main(String[] args) {
          new SearchMobileSalesCo(args[0], args[1]);
      }
}
