/*
 * Collects, for one policy number, the billing-warning records of send-to channels 8 and 9 over a
 * span of months. execute checks the single argument and wraps the four vectors from searchData in
 * a Result. searchData walks the months newest first. For each month whose first warning row
 * qualifies and has both a name and an address record, it appends a key and the raw record bytes.
 * getLayout supplies a one-time description of the record layout that sits beside those bytes.
 */
package rte.bl.adc;

import java.util.Collections;
import java.util.Vector;

import layout.bean.receipt.Warn_addressYYYYMMBean;
import layout.bean.receipt.Warn_nameordYYYYMMBean;
import layout.bean.receipt.Warn_warnbpolYYYYMMBean;
import layout.bean.receipt.Warn_warnbpolYYYYMMRecord;

import manit.Layout;
import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.CheckParam;
import rte.bl.underwrite.datarequest.BillingCollectionData;

import utility.address.AddressFnc;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.support.MyVector;

public class SearchReprintSpecialChannel implements TaskUsr{
    String className = "rte.bl.adc.SearchReprintSpecialChannel";

    /**
     * Returns code 0 with the four vectors, 1 with a message when the argument is not one string,
     * and -1 with the exception message when searchData throws.
     */
    public Result execute(UserInfo user, Object param) {
        Vector[] vArr = new Vector[4];
        System.out.println("SearchReprintSpecialChannel");
        try{
          System.out.println("length = "+param);

            if (!CheckParam.checkStringArray(param,1)) return new Result("Invalid Parameter",1);
            String args[] = (String[])param;
            vArr = searchData(user,args[0]);
        }catch(Exception e) {
            System.out.println("SearchReprintSpecialChannel error = "+e.getMessage());
            return new Result(e.getMessage(),-1);
        }
        return new Result(vArr,0);
    }

    Vector[] searchData(UserInfo user ,String policyNo) throws Exception{
        Vector [] vArr = new Vector[4];
        vArr[0] = new Vector();  // vector คีย์ของ warnnbpol
        vArr[1] = new Vector();  // vector ของ layout record ของ warnnbpol
        vArr[2] = new Vector();  // vector ของ address
        vArr[3] = new Vector();  // vector ของ preName,firstName,lastName;

        int i = 0;
        String curMonth = DateInfo.nextMonth(DateInfo.sysDate(),1);
        String startMonth = DateInfo.nextMonth(curMonth,-24);
        BillingCollectionData billingCollectionData = new BillingCollectionData();
        // Steps yyyymm back one month at a time from curMonth while M.cmps against startMonth is
        // not negative, so startMonth itself is included.
        for (String yyyymm = curMonth; M.cmps(yyyymm, startMonth) >= 0; yyyymm = DateInfo.nextMonth(yyyymm, -1)) {
            XTempList listWarn = billingCollectionData.selectWarn_warnnbpolYYYYMMbyPolicyNo(user, yyyymm, policyNo);
            // Only the first row of each month's list is examined.
            if (listWarn.first()) {
                // A row is kept when flagSendTo is 9 or 8 and premium fails the M.itis check with
                // '0'.
                if ((listWarn.get("flagSendTo").compareTo("9") == 0 || listWarn.get("flagSendTo").compareTo("8") == 0) && !M.itis(listWarn.get("premium"), '0')) {
                    Warn_nameordYYYYMMBean warn_nameordYYYYMMBean = billingCollectionData.getWarn_nameordYYYYMMByPolicyNo(user, yyyymm.substring(0, 6), listWarn.get("policyNo"));
                    if (warn_nameordYYYYMMBean != null) {
                        Warn_addressYYYYMMBean  warn_addressYYYYMMBean = billingCollectionData.getWarn_addressYYYYMMByPolicyNo(user ,yyyymm ,listWarn.get("policyNo"));
                        if (warn_addressYYYYMMBean != null) {
                            // Index 0 of vArr[1] is the layout description, added once before the
                            // first record. vArr[3] and vArr[2] likewise keep only the first
                            // qualifying month's name and address.
                            if(vArr[1].size() == 0) vArr[1].addElement( getLayout( Warn_warnbpolYYYYMMRecord.getRecord(Warn_warnbpolYYYYMMBean.newInstance() ).layout()) );
                            if(vArr[3].size() == 0) vArr[3].addElement(warn_nameordYYYYMMBean.getPreName()+":"+warn_nameordYYYYMMBean.getFirstName()+":"+warn_nameordYYYYMMBean.getLastName());
                 	        if(vArr[2].size() == 0){
                                 String address[] = AddressFnc.format2LineAddress(false, "N9\n" +
                                        "S" +
                                        "ตัวอย่าง\n" +
                                        "22" +
                                        "แยก\n" +
                                        "7\n" +
                                        "A00000 "
                                  ,warn_addressYYYYMMBean.getTumbon(),warn_addressYYYYMMBean.getZipCode());

                                  System.out.println("address = "+address[0]+address[1]);

                                 // Address, tumbon and zip are joined with ':' into one string.
                                 vArr[2].addElement(warn_addressYYYYMMBean.getAddress()+":"+warn_addressYYYYMMBean.getTumbon()+":"+warn_addressYYYYMMBean.getZipCode());
                            }


                            // The key is policyNo:dueDate:i, where i counts matches from 0, and
                            // the bytes for match i land at vArr[1] index i+1. Once the sort
                            // reorders the keys, the trailing i still finds each record: a key
                            // ending in ":2" pairs with vArr[1].elementAt(3).
                            vArr[0].addElement(listWarn.get("policyNo")+":"+listWarn.get("dueDate")+":"+i++);
                            vArr[1].addElement( listWarn.getRecord(Warn_warnbpolYYYYMMRecord.getRecord(Warn_warnbpolYYYYMMBean.newInstance() )).getBytes());
                        }
                    }
                }
            }
        }
        System.out.println("before");
        for(int j=0; j < vArr[0].size(); j++){
            System.out.println((String)vArr[0].elementAt(j));
        }
        /** sort date*/
        Collections.sort(vArr[0]);

        System.out.println("after");
        for(int j=0; j < vArr[0].size(); j++){
            System.out.println((String)vArr[0].elementAt(j));
        }
        return vArr;
    }

    /**
     * Returns four arrays, each indexed like the field-name array: names, type characters, lengths
     * and scales.
     */
    Vector getLayout(Layout lay) {
      MyVector mVector = new MyVector();
      String[] field = lay.fieldName();
      int[] tlen = new int[field.length];
      int[] scale = new int[field.length];
      char[] type = new char[field.length];
      for (int i=0; i<field.length; i++) {
          tlen[i] = lay.length(field[i]);
          scale[i] = lay.scale(field[i]);
          type[i] = lay.type(field[i]);
      }
      mVector.addElement(field);
      mVector.addElement(type);
      mVector.addElement(tlen);
      mVector.addElement(scale);
      return (Vector)mVector;
    }
}
