/*
 * Declares the field layout of one record as 71 text fields with fixed widths, and those widths
 * add up to 2235 characters.
 */
package rte.bl.adc.bay;

import utility.cfile.RRecord;

public class RactionFlow extends RRecord{
    @Override
	public void defineLayout() {
        field("COMPANY_NAME",'T',10);
        field("SEGMENT",'T',10);
        field("REGION",'T',10);
        field("BR_ID",'T',10);
        // POLICY_NO is 10 wide here but 30 in Rbay, RbayComm and Rcommission.
        field("POLICY_NO",'T',10);
        field("BANC_CUST_TYPE",'T',3);
        field("CUST_REF_NO",'T',30);
        field("PROD_CODE",'T',10);
        field("PROD_NAME",'T',100);
        field("POLICY_TYPE_FLAG",'T',1);
        field("STATUS",'T',2);
        field("SUB_STATUS",'T',3);
        // Every date field here is 8 wide, while most date fields in the other layouts are 10.
        field("STATUS_DATE",'T',8);
        field("STATUS_TIME",'T',6);
        field("STATUS_SEQUENCE",'T',5);
        // Amount fields here, such as SUM_INSURED, PREMIUM, TOTAL_PREMIUM and INCOME, are 20 wide,
        // against 14 in Rbay and 18 in Rcommission.
        field("SUM_INSURED",'T',20);
        field("INS_TERM",'T',5);
        field("MODE_OF_PAYMENT",'T',2);
        field("TIME_MODE_OF_PMT",'T',5);
        field("PAYMENT_SEQUENCE",'T',5);
        field("PAYMENT_METHOD",'T',3);
        field("PAYMENT_DATE",'T',8);
        field("PREMIUM",'T',20);
        field("EXTRA_PREMIUM",'T',20);
        field("TOTAL_PREMIUM",'T',20);
        field("DISCOUNT_FLAG",'T',1);
        field("DISCOUNT_PERCENT",'T',20);
        field("DEPT_CODE",'T',10);
        field("DEPT_NAME",'T',60);
        field("LEAD_ID",'T',15);
        field("SELLER_ID",'T',15);
        field("BM_ID",'T',15);
        field("DM_ID",'T',15);
        field("RM_ID",'T',15);
        field("CIF",'T',14);
        field("INSURED_TITLE",'T',60);
        field("INSURED_FIRST_NAME",'T',60);
        field("INSURED_LAST_NAME",'T',60);
        field("INSURED_CITIZEN_ID",'T',20);
        field("DOB",'T',8);
        field("NATIONALITY",'T',5);
        field("GENDER",'T',1);
        field("MARITAL_STATUS",'T',1);
        field("OCCUPATION",'T',100);
        field("INCOME",'T',20);
        field("EMAIL",'T',60);
        field("INSURED_REGISTER_ADDRESS1",'T',150);
        field("INSURED_REGISTER_ADDRESS2",'T',150);
        field("INSURED_REGISTER_ADDRESS3",'T',150);
        // Zip codes take 6 characters here and 5 in Rbay and RbayComm.
        field("INSURED_REGISTER_ZIPCODE",'T',6);
        field("INSURED_CONTACT_ADDRESS1",'T',150);
        field("INSURED_CONTACT_ADDRESS2",'T',150);
        field("INSURED_CONTACT_ADDRESS3",'T',150);
        field("INSURED_CONTACT_ZIPCODE",'T',6);
        field("INSURED_HOMEPHONE",'T',40);
        field("INSURED_OFFICEPHONE",'T',40);
        field("INSURED_MOBILEPHONE",'T',40);
        field("INSURED_CONTACTPHONE",'T',40);
        field("APPROVE_DATE",'T',8);
        field("APPLICATION_DATE",'T',8);
        field("INSURER_RECEIVED_DATE",'T',8);
        field("MEMO_RECEIVED_DATE",'T',8);
        field("MEMO_SEND_DATE",'T',8);
        field("CLEAN_CASE",'T',1);
        // FATCA_FLAG is 10 wide, unlike the 1-wide POLICY_TYPE_FLAG and DISCOUNT_FLAG.
        field("FATCA_FLAG",'T',10);
        field("ACCOUNT_NO",'T',50);
        field("LOAN_ACCOUNT_NO",'T',15);
        field("TR_NO",'T',30);
        field("REMARK",'T',100);
        field("LAST_UPDATED_DATE",'T',8);
        field("INSURER_SEND_DATE",'T',8);
    }
}
