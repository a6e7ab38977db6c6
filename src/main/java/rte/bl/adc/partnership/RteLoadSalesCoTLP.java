/*
 * Rebuilds one bank's sales hierarchy from the rows of an XTempList. result uses the t tables when
 * BankAssure.inT accepts the TL branch and the normal tables otherwise, and both paths run the
 * same steps. It deletes every branch and struct row of the bank, then inserts a root struct
 * record. For each input row it then inserts or updates the person, adds a branch record and adds
 * the BE and BH struct records that do not exist yet. Person records are never deleted here, so
 * stored persons keep their citizen ID and only get names and contacts refreshed.
 */
package rte.bl.adc.partnership;

import layout.bean.salesco.ScbranchBean;
import layout.bean.salesco.ScbranchTBean;
import layout.bean.salesco.ScpersonBean;
import layout.bean.salesco.ScpersonTBean;
import layout.bean.salesco.ScstructBean;
import layout.bean.salesco.ScstructTBean;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.SalesStructureData;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

/**
 * Rebuilds the sales structure (branch, struct and person records) of a bank
 * from an XTempList, using the TLP tables or the normal ones.
 */

public class RteLoadSalesCoTLP extends MrteUsr {

    /**
     * Data access shared by both paths of result; every select, insert, update and delete below
     * goes through it with user.
     */
    SalesStructureData salesStruct = new SalesStructureData();


    public boolean paramOK(Object obj) { return (CheckParam.checkObjectArray(obj, 0)); }

    /**
     * Expects an array holding bank code, TL branch and the XTempList of sales rows, read by
     * position; each row is read for BE, BH, branchCode and the person fields. Returns
     * Boolean.TRUE whenever no exception is thrown.
     */
    public Object result(Object obj) throws Exception {
        Object obje[] = (Object[]) obj;
        String bankCode = (String) obje[0];           // char
        String tlbranch = (String) obje[1];           // char
        XTempList temp  = (XTempList) obje[2];        // XTempList
    System.out.println( "MACK TLBRANCH BL = "+tlbranch );
        // bankCh, not bankCode, is the bankFlag used for every record deleted, read and written
        // below.
        String bankCh = BankAssure.charBank(bankCode);

        // True runs the steps on Scbrancht, Scstructt and Scpersont; false runs the same steps on
        // Scbranch, Scstruct and Scperson in the else block.
        if ( BankAssure.inT(tlbranch) ){


System.out.println("___________________________1 TLP");

            // Branch rows of the bank are deleted one at a time from this list; an empty list
            // skips the loop.
            XTempList   scbFileX = salesStruct.selectScbranchtByBankFlag(bankCh);
                        scbFileX.addKey(new String[] {"bankFlag","branchCode"});
            if ( scbFileX.recordSize()!= 0 ){

                for (boolean ok=scbFileX.first(); ok ; ok=scbFileX.next() ) {
                    salesStruct.deleteScbrancht(user, scbFileX.get("bankFlag"), scbFileX.get("branchCode"));
                }
            }

System.out.println("___________________________2");
    //Delete All Scstruct where bank code
            XTempList   strFileX = salesStruct.selectScstructtByBankFlag(bankCh);
                        // Struct rows are cleared as well, so the tree is built again only from
                        // temp and the root added below.
                        strFileX.addKey(new String[] {"bankFlag","salesID"});
            if (strFileX.recordSize()!= 0){

                for (boolean ok=strFileX.first(); ok ; ok=strFileX.next() ) {
                    salesStruct.deleteScstructt(user, strFileX.get("bankFlag"), strFileX.get("salesID"));
                }
            }
System.out.println("___________________________3");

            // Read again only so the counts printed next show what is left after the deletes.
            scbFileX = salesStruct.selectScbranchtByBankFlag(bankCh);
            strFileX = salesStruct.selectScstructtByBankFlag(bankCh);

            System.out.println("A____scbFileX :"+scbFileX.recordSize());
            System.out.println("A____strFileX :"+strFileX.recordSize());

    // Add More Scstruct record by BD
            ScstructTBean strTBean = ScstructTBean.newInstance();
                          // Root of the rebuilt tree: salesID 90000, parent 99999, position BD.
                          // Every BH record added below has 90000 as its parent. It is inserted
                          // once per run, right after the struct deletes.
                          strTBean.setBankFlag(bankCh);
                          strTBean.setSalesID("90000");
                          strTBean.setParentID("99999");
                          strTBean.setSalesPosition("BD");
                          salesStruct.insertScstructt(user, strTBean);

    // Add Scstruct By Sales All Record
            for (boolean ok=temp.first(); ok ; ok=temp.next() ) {

                // BE
                System.out.println("B___"+temp.get("BE"));
                   // Scperson
                ScpersonTBean persontBeanNew = salesStruct.getScpersontBySalesID(user,bankCh,temp.get("BE"));
                // The person is read twice: the first result receives the new values, and this one
                // is passed to updateScpersont as the old record.
                ScpersonTBean persontBeanOld = salesStruct.getScpersontBySalesID(user,bankCh,temp.get("BE"));

                  // Null means the salesperson has no person record yet, so a full one is built;
                  // otherwise only names, phone and email are replaced, and bankFlag, salesID and
                  // citizen ID stay as stored.
                  if (persontBeanNew==null){

            System.out.println("B(Ins)___setBankFlag:"+bankCh);
            System.out.println("B(Ins)___setSalesID:"+temp.get("BE"));
            System.out.println("B(Ins)___setPreName:"+temp.get("preName"));
            System.out.println("B(Ins)___setFirstName:"+temp.get("firstName"));
            System.out.println("B(Ins)___setLastName:"+temp.get("lastName"));
            System.out.println("B(Ins)___setMobilePhone:"+temp.get("mobilePhone"));
            System.out.println("B(Ins)___setEmail:"+temp.get("email"));

                        persontBeanNew = ScpersonTBean.newInstance();
                        persontBeanNew.setBankFlag(bankCh);
                        persontBeanNew.setSalesID(temp.get("BE"));
                        persontBeanNew.setPreName(temp.get("preName"));
                        persontBeanNew.setFirstName(temp.get ("firstName"));
                        persontBeanNew.setLastName(temp.get("lastName"));
                        persontBeanNew.setMobilePhone(temp.get("mobilePhone"));
                        persontBeanNew.setEmail(temp.get("email"));
                        // The citizen ID of a new person comes from numbGen, not from temp.
                        persontBeanNew.setCitizenID( String.valueOf(numbGen())  );
    // Add ScpersonT
                    salesStruct.insertScpersont(user, persontBeanNew);

                }else{


            System.out.println("B(Upd)___setBankFlag:"+bankCh);
            System.out.println("B(Upd)___setSalesID:"+temp.get("BE"));
            System.out.println("B(Upd)___setPreName:"+temp.get("preName"));
            System.out.println("B(Upd)___setFirstName:"+temp.get("firstName"));
            System.out.println("B(Upd)___setLastName:"+temp.get("lastName"));
            System.out.println("B(Upd)___setMobilePhone:"+temp.get("mobilePhone"));
            System.out.println("B(Upd)___setEmail:"+temp.get("email"));


                        persontBeanNew.setPreName(temp.get("preName"));
                        persontBeanNew.setFirstName(temp.get("firstName"));
                        persontBeanNew.setLastName(temp.get("lastName"));
                        persontBeanNew.setMobilePhone(temp.get("mobilePhone"));
                        persontBeanNew.setEmail(temp.get("email"));
    // Update ScpersonT
                    salesStruct.updateScpersont(user, persontBeanOld, persontBeanNew);
                }

                    //Scbranch
                ScbranchTBean branchtBean = ScbranchTBean.newInstance();
                              branchtBean.setBankFlag(bankCh);
                              // A branch record is inserted for every input row, with BE as its
                              // salesID and the branch code passed through M.setlen with length 5.
                              branchtBean.setBranchCode(M.setlen(temp.get("branchCode"),5));
                              branchtBean.setSalesID(temp.get("BE"));
    // Add ScbranchT
                salesStruct.insertScbrancht(user, branchtBean);

                // When BE equals BH the salesperson is the head, so no BE record is made and only
                // the BH record below is added; e.g. BE 10234 with BH 10234 gives one BH node,
                // while BE 10234 with BH 10001 gives a BE node under 10001.
                if ( ( temp.get("BE").compareTo( temp.get("BH") )) != 0  ) {

                    // Looked up first so a BE that appears on several rows gets one struct record;
                    // the first row seen sets its parent.
                    strTBean = salesStruct.getScstructtBySalesID(user,bankCh,temp.get("BE"));
                    if (strTBean==null){
                        strTBean = ScstructTBean.newInstance();
                        strTBean.setBankFlag(bankCh);
                        strTBean.setSalesID(temp.get("BE"));
                        strTBean.setParentID(temp.get("BH"));
                        strTBean.setSalesPosition("BE");
    // Add ScstructT
                        salesStruct.insertScstructt(user, strTBean);
                    }
                }

                    // Runs for every row, including those where BE equals BH; the lookup makes a
                    // BH shared by many rows be inserted once, always under the root 90000.
                    strTBean = salesStruct.getScstructtBySalesID(user,bankCh,temp.get("BH"));
                    if (strTBean==null){
                        strTBean = ScstructTBean.newInstance();
                        strTBean.setBankFlag(bankCh);
                        strTBean.setSalesID(temp.get("BH"));
                        strTBean.setParentID("90000");
                        strTBean.setSalesPosition("BH");
    // Add ScstructT
                        salesStruct.insertScstructt(user, strTBean);
                    }

            }   // for loop 4 sales

        } else {


        // Same steps as the TLP block on Scbranch, Scstruct and Scperson; a change to one block
        // usually needs the same change in the other.
        System.out.println("___________________________1 NONE TLP");
// FOR NONE TLP

            XTempList   scbFileX = salesStruct.selectScbranchByBankFlag( bankCh );
                        scbFileX.addKey(new String[] {"bankFlag","branchCode"});
            if ( scbFileX.recordSize()!= 0 ){
                for (boolean ok=scbFileX.first(); ok ; ok=scbFileX.next() ) {
                    salesStruct.deleteScbranch(user, scbFileX.get("bankFlag"), scbFileX.get("branchCode"));
                }
            }

System.out.println("___________________________2");
    //Delete All Scstruct where bank code
            XTempList   strFileX = salesStruct.selectScstructByBankFlag( bankCh );
                        strFileX.addKey(new String[] {"bankFlag","salesID"});
            if (strFileX.recordSize()!= 0){
                for (boolean ok=strFileX.first(); ok ; ok=strFileX.next() ) {
                    salesStruct.deleteScstruct(user, strFileX.get("bankFlag"), strFileX.get("salesID"));
                }
            }
System.out.println("___________________________3");

            scbFileX = salesStruct.selectScbranchByBankFlag( bankCh);
            strFileX = salesStruct.selectScstructByBankFlag( bankCh);

            System.out.println("A____scbFileX :"+scbFileX.recordSize());
            System.out.println("A____strFileX :"+strFileX.recordSize());
    // Add More Scstruct record by BD
            ScstructBean strBean = ScstructBean.newInstance();
                         strBean.setBankFlag(bankCh);
                         strBean.setSalesID("90000");
                         strBean.setParentID("99999");
                         strBean.setSalesPosition("BD");
                         salesStruct.insertScstruct(user, strBean);

    // Add Scstruct By Sales All Record
            for (boolean ok=temp.first(); ok ; ok=temp.next() ) {

                // BE
                System.out.println("B___"+temp.get("BE"));
                   // Scperson
                ScpersonBean personBeanNew = salesStruct.getScpersonBySalesID(user,bankCh,temp.get("BE"));
                // As in the TLP block, this second read is the old record given to updateScperson.
                ScpersonBean personBeanOld = salesStruct.getScpersonBySalesID(user,bankCh,temp.get("BE"));

                  if (personBeanNew==null){

            System.out.println("B(Ins)___setBankFlag:"+bankCh);
            System.out.println("B(Ins)___setSalesID:"+temp.get("BE"));
            System.out.println("B(Ins)___setPreName:"+temp.get("preName"));
            System.out.println("B(Ins)___setFirstName:"+temp.get("firstName"));
            System.out.println("B(Ins)___setLastName:"+temp.get("lastName"));
            System.out.println("B(Ins)___setMobilePhone:"+temp.get("mobilePhone"));
            System.out.println("B(Ins)___setEmail:"+temp.get("email"));


                        personBeanNew = ScpersonBean.newInstance();
                        personBeanNew.setBankFlag(bankCh);
                        personBeanNew.setSalesID(temp.get("BE"));
                        personBeanNew.setPreName(temp.get("preName"));
                        personBeanNew.setFirstName(temp.get ("firstName"));
                        personBeanNew.setLastName(temp.get("lastName"));
                        personBeanNew.setMobilePhone(temp.get("mobilePhone"));
                        personBeanNew.setEmail(temp.get("email"));
                        personBeanNew.setCitizenID( String.valueOf(numbGen())  );
    // Add Scperson
                    salesStruct.insertScperson(user, personBeanNew);

                }else{


            System.out.println("B(Upd)___setBankFlag:"+bankCh);
            System.out.println("B(Upd)___setSalesID:"+temp.get("BE"));
            System.out.println("B(Upd)___setPreName:"+temp.get("preName"));
            System.out.println("B(Upd)___setFirstName:"+temp.get("firstName"));
            System.out.println("B(Upd)___setLastName:"+temp.get("lastName"));
            System.out.println("B(Upd)___setMobilePhone:"+temp.get("mobilePhone"));
            System.out.println("B(Upd)___setEmail:"+temp.get("email"));


                        personBeanNew.setPreName(temp.get("preName"));
                        personBeanNew.setFirstName(temp.get("firstName"));
                        personBeanNew.setLastName(temp.get("lastName"));
                        personBeanNew.setMobilePhone(temp.get("mobilePhone"));
                        personBeanNew.setEmail(temp.get("email"));
    // Update Scperson
                    salesStruct.updateScperson(user, personBeanOld, personBeanNew);
                }

                    //Scbranch
                ScbranchBean branchBean = ScbranchBean.newInstance();
                             branchBean.setBankFlag(bankCh);
                             branchBean.setBranchCode(M.setlen(temp.get("branchCode"),5));
                             branchBean.setSalesID(temp.get("BE"));
    // Add Scbranch
                salesStruct.insertScbranch(user, branchBean);

                // Same rule as the TLP block: a BE struct record is made only when BE differs from
                // BH.
                if ( ( temp.get("BE").compareTo( temp.get("BH") )) != 0  ) {

                    strBean = salesStruct.getScstructBySalesID(user,bankCh,temp.get("BE"));
                    if (strBean==null){
                        strBean = ScstructBean.newInstance();
                        strBean.setBankFlag(bankCh);
                        strBean.setSalesID(temp.get("BE"));
                        strBean.setParentID(temp.get("BH"));
                        strBean.setSalesPosition("BE");
    // Add Scstruct
                        salesStruct.insertScstruct(user, strBean);
                    }
                }

                    strBean = salesStruct.getScstructBySalesID(user,bankCh,temp.get("BH"));
                    if (strBean==null){
                        strBean = ScstructBean.newInstance();
                        strBean.setBankFlag(bankCh);
                        strBean.setSalesID(temp.get("BH"));
                        strBean.setParentID("90000");
                        strBean.setSalesPosition("BH");
    // Add Scstruct
                        salesStruct.insertScstruct(user, strBean);
                    }

            }   // for loop 4 sales

        }   // else


        // An exception from any data call leaves result at that point; steps already done are not
        // undone in this method.
        return Boolean.TRUE;
    }

    /**
     * Takes Math.random() times 10^14, truncated to long, and draws again until the decimal form
     * has exactly 13 digits, i.e. 1,000,000,000,000 to 9,999,999,999,999. E.g. 0.0734 gives
     * 7,340,000,000,000 (13 digits, kept), while 0.5 gives 50,000,000,000,000 (14 digits, drawn
     * again); about 9 in 100 draws are kept.
     */
    long numbGen() {
          long numb;
          do{
            numb = (long)(Math.random()*100000000*1000000);
          }while( ( String.valueOf(numb).length() !=13 ) );
            return numb;
    }
}
