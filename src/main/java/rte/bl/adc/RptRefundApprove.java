/*
 * Builds a refund-approval report for one bank and approval date. makeReport checks its five
 * arguments and calls searchRefundApprove. That method walks the matching refund records and fills
 * one row of the temporary file tmpFile per record: first from the refund itself, then from
 * lookups chosen by refund type, then with sales-coordinator names. makeReport then copies the
 * rows to the output file and records status 0 on success, 8 on a bad argument count or 9 on any
 * exception. tmpFile is the state all helpers share: createTempFile must build it before any set
 * call, and each insert commits the current row.
 */
package rte.bl.adc;

import insure.RiderType;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Mvector;
import manit.Record;

import rte.RteRpt;
import rte.bl.salesco.SearchSalesCoStructByBranch;
import rte.bl.underwrite.TempMasicFile;
import rte.bl.underwrite.UnwRpt;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RptRefundApprove implements UnwRpt {
   static final long serialVersionUID = 25540907001L;
   /**
    * Prefix for log lines, giving the runtime class name followed by a dot.
    */
   String className = this.getClass().getName() + ".";
   SearchSalesCoStructByBranch srchSalesCo = new SearchSalesCoStructByBranch();

   /**
    * Created by createTempFile and written by every set... helper; it stays null if
    * searchRefundApprove fails before its creation, which the finally block in makeReport checks
    * for.
    */
   TempMasicFile tmpFile;

   /**
    * Expects str as reportName, output file name, bank code, approval date and approval type, in
    * that order.
    */
   public void makeReport( String[] str ) throws Exception {
      String reportName = str[0]; // Report Name
      String outFileName = str[1];//temporary filename
      try{
         System.out.println("RptRefundApprove " + reportName + " " + outFileName + " str.length = " + str.length);
         System.out.print("RptRefundApprove args = ");
         for (int i = 0; i < str.length; i++) System.out.print(   "i = " + i + " -> " + str[i] + " " );
         System.out.println( );
         // Any count other than five records status 8 and returns without opening files, so
         // tmpFile stays null and the finally block skips cleanup.
         if (str.length != 5) {
            // call fail
            RteRpt.insertReportStatus( reportName, outFileName, 8 );
            return;
         }
         searchRefundApprove( str[2], str[3], str[4] );
         System.out.println("RptRefundApprove tmpFile.fileSize = " + tmpFile.fileSize());
         // Only reached once searchRefundApprove returns normally, so tmpFile is built here; its
         // rows are copied to outFileName before status 0 is written.
         rte.bl.underwrite.RteRpt.recToTemp( tmpFile, outFileName );
         System.out.println("write  record  -----complete");
         // Call successful
         rte.bl.underwrite.RteRpt.insertReportStatus( reportName, outFileName, 0 );
         System.out.println("write  status report  -----complete");
      }
      catch(Exception ex)
      {
         System.out.print("RptRefundApprove() error = " + ex.getMessage());
         // Errors from the search, the copy or the status write all end here as status 9; the
         // exception is not rethrown.
         RteRpt.insertReportStatus( reportName, outFileName, 9 );
      }
      finally
      {
         // Runs on success and failure alike, so the temporary file does not outlive the report.
         if( tmpFile != null )
         {
            Masic.purge( tmpFile.name() );
            Masic.remove( tmpFile.name() );
         }
      }
   }

   /**
    * approveType decides which refunds are listed: '0' selects refunds whose refundDate tests as
    * '0' and uses refund key 4, anything else selects the rest and uses key 5.
    */
   void searchRefundApprove( String bankCode, String approveDate, String approveType) throws Exception {
      final int REFUND_NO = 0;
      final int REFUND_YES = 1;

      Mrecord refund = null;
      Mrecord billpayment = null;
      Mrecord payin = null;
      Mrecord prepaid = null;
      Mrecord bankbranch = null;
      Mrecord daily = null;
      Mrecord refuse = null;
      Mrecord fee = null;
      Mrecord nbapplication = null;
      Mrecord nbrider = null;
      Mrecord scperson = null;
      Mrecord scstruct = null;
      Mrecord scbranch = null;

      String unitCode = "";
      String bankBranchCode = "";
      String refundYear = "";

      // The first six characters of approveDate name the daily file and the sales-structure
      // suffix; for "25530815" that gives daily255308 and, when it applies, suffix "5308".
      String refundMonth = approveDate.substring(0, 6);
      int refundDateFlag = 0;

      int keyToSearch;

      if ( M.itis(approveType, '0') )
         refundDateFlag = REFUND_NO;
      else
         refundDateFlag = REFUND_YES;

      if ( refundDateFlag == REFUND_YES )
         keyToSearch = 5;
      else
         keyToSearch = 4;

      try {

         refund = CFile.opens("adc", "refund");
         billpayment = CFile.opens("adc", "billpayment");
         payin = CFile.opens("adc", "payin");
         prepaid = CFile.opens("adc", "prepaid");
         bankbranch = CFile.opens("adc", "bankbranch");
         daily = CFile.opens("cunderwrite", "daily" + refundMonth);
         refuse = CFile.opens("cunderwrite", "refuse");
         fee = CFile.opens("adc", "fee");
         nbapplication = CFile.opens("cbranch", "nbapplication");
         nbrider = CFile.opens("cbranch", "nbrider");
         scperson = CFile.opens("salesco", "scperson");

         // Sales-structure files for the current month have no suffix; an older month uses its own
         // scstruct/scbranch copy only when fileStatus reports it exists, otherwise refundYear
         // stays "" and the current files are used.
         String currMonth = DateInfo.sysDate().substring(0, 6);
         if (currMonth.compareTo(refundMonth) != 0
          && Masic.fileStatus("scstruct" + refundMonth.substring(2) + "@salesco") > 0 ) {
            refundYear = refundMonth.substring(2);
         }
         scstruct = CFile.opens("salesco", "scstruct" + refundYear);
         scbranch = CFile.opens("salesco", "scbranch" + refundYear);

         // The refund key must match the bankCode + approveDate prefix searched below; daily key 1
         // and refuse key 3 are the keys their equal lookups rely on.
         if ( !refund.start( keyToSearch ) )
            throw new Exception("can not change to key" + keyToSearch
             + " in " + refund.name() + " file error = " + refund.lastError());

         if ( !daily.start( 1 ) )
            throw new Exception("can not change to key1 in " + daily.name()
             + " file error = " + daily.lastError());

         if ( !refuse.start( 3 ) )
            throw new Exception("can not change to key3 in " + refuse.name()
             + " file error = " + refuse.lastError());

         // Built here, after the files are open, because its columns copy the refund layout.
         createTempFile(refund);

         // Converted once before the loop, because setSalesCoStruct needs the bank code in the
         // form used by the sales-coordinator search.
         String salesCoBankCode = BankAssure.charBank(bankCode);
         boolean bFound;
         // equalGreat positions at the first key not below bankCode + approveDate; the loop then
         // stops at the first record whose bank code or approval date differs.
         bFound = refund.equalGreat(bankCode + approveDate);
         while ( bFound &&
          refund.get("bankCode").compareTo(bankCode) == 0 &&
          refund.get("approveDate").compareTo(approveDate) == 0 ) {
            // Records on the wrong side of the refundDate test are skipped without writing a row.
            if ( (refundDateFlag == REFUND_YES &&
             M.itis(refund.get("refundDate"), '0')) ||
             (refundDateFlag == REFUND_NO &&
              !M.itis(refund.get("refundDate"), '0')) ) {
               bFound = refund.next();
               continue;
            }

            // Blanks the row and copies the refund fields before the type-specific helpers
            // overwrite their columns.
            setRefundData( refund.copy() );

            // 'O' reads the daily file, 'G' the payment files chosen by referenceNo, and 'R' or
            // 'C' the refuse file; each returns "" when its lookup misses.
            switch(refund.get("refundType").charAt(0)) {
               case 'O':
                  unitCode = setOverPremiumRefundType(refund.copy(), daily, bankbranch);
                  break;
               case 'G':
                  unitCode = setNoAppRefundType(refund.copy(), billpayment,
                   payin, prepaid, nbrider, bankbranch);
                  break;
               case 'R':
               case 'C':
                  unitCode = setRejectOrCancelRefundType(refund.copy(), refuse, fee, nbrider, bankbranch);
                  break;
            }

            // Sales-coordinator names are looked up only for a non-blank unit code.
            if (unitCode.trim().length() > 0) {
               setSalesCoStruct(salesCoBankCode, unitCode, scperson, scstruct, scbranch);
            }

            // A row is inserted for every record that passes the refundDate test, even when its
            // lookups found nothing.
            tmpFile.insert();
            bFound = refund.next();
         }
      } catch(Exception e) {
         System.out.println(className + "searchRefundApprove() error = " + e.getMessage());
         // Rethrown with the message only; the finally block below still closes every file that
         // opened.
         throw new Exception( e.getMessage() );
      } finally {
         if (refund != null) refund.close();
         if (billpayment != null) billpayment.close();
         if (payin != null) payin.close();
         if (prepaid != null) prepaid.close();
         if (bankbranch != null) bankbranch.close();
         if (daily != null) daily.close();
         if (refuse != null) refuse.close();
         if (fee != null) fee.close();
         if (nbapplication != null) nbapplication.close();
         if (nbrider != null) nbrider.close();
         if (scperson != null) scperson.close();
         if (scstruct != null) scstruct.close();
         if (scbranch != null) scbranch.close();
      }
   }

   void setRefundData(Record recRefund) throws Exception {
      int i;

      // Fills the whole current row with blanks, so sales-coordinator columns from the previous
      // record do not carry over.
      tmpFile.set(' ');
      String refundFields[] = recRefund.layout().fieldName();
      for (i = 0; i < refundFields.length; i++) {
         tmpFile.set(refundFields[i], recRefund.get(refundFields[i]).trim());
      }

      String field2[] = {
         "rejectNo", "refuseReferenceNo", "planCode", "status",
         "statusCode", "payDate", "sum", "fee", "bankBranchCode",
         "bankBranchName", "sellerPreName", "sellerFirstName",
         "sellerLastName", "scRBEPreName", "scRBEFirstName", "scRBELastName",
         "scBEPreName", "scBEFirstName", "scBELastName"
      };

      // Defaults for columns the type helpers may leave unset: "0" for sum and "0.00" for fee,
      // which fills its 4-character column exactly.
      tmpFile.set("rejectNo", "");
      tmpFile.set("refuseReferenceNo", "");
      tmpFile.set("planCode", "");
      tmpFile.set("status", "");
      tmpFile.set("statusCode", "");
      tmpFile.set("payDate", "");
      tmpFile.set("sum", "0");
      tmpFile.set("fee", "0.00");
   }

   String setNoAppRefundType(Record recRefund,
    Mrecord billpayment, Mrecord payin,
    Mrecord prepaid, Mrecord nbrider, Mrecord bankbranch) throws Exception {
      Record recPayment = null;
      String unitCode = "";

      // The first character of referenceNo picks the source: 'B' bill payment, 'P' pay-in, 'C'
      // prepaid; any other character leaves recPayment null and returns "".
      switch(recRefund.get("referenceNo").charAt(0)) {
         case 'B':
            Record r = setRefundMethod(recRefund, billpayment, nbrider);
            if (r == null) return unitCode;
            // Bill payments take planCode from reference1 and the unit from branchCode; the other
            // two sources use branchTL.
            tmpFile.set("planCode", r.get("reference1"));
            unitCode = r.get("branchCode");
            recPayment = r;
            break;
         case 'P':
            recPayment = setRefundMethod(recRefund, payin, nbrider);
            if (recPayment == null) return unitCode;
            unitCode = recPayment.get("branchTL");
            break;
         case 'C':
            recPayment = setRefundMethod(recRefund, prepaid, nbrider);
            if (recPayment == null) return unitCode;
            unitCode = recPayment.get("branchTL");
            break;
         default:
            break;
      }
      if (recPayment != null) {
         tmpFile.set("bankBranchCode", unitCode);
         tmpFile.set("bankBranchName", getBankBranchName(recPayment.get("bankCode"), unitCode, bankbranch));
      }
      return unitCode;
   }

   String setRejectOrCancelRefundType(Record recRefund, Mrecord refuse,
    Mrecord fee, Mrecord nbrider, Mrecord bankbranch) throws Exception {
      // The refuse record is keyed by referenceNo without its first character.
      if (!refuse.equal(recRefund.get("referenceNo").substring(1))) {
         return "";
      }
      tmpFile.set("rejectNo", refuse.get("refuseId"));
      String tempPolicyNo = refuse.get("tempPolicyNo");
      tmpFile.set("sum", getSum(tempPolicyNo, nbrider));
      tmpFile.set("refuseReferenceNo", refuse.get("referenceNo"));
      tmpFile.set("planCode", refuse.get("planCode"));
      // Characters 5–7 of the refuse unitCode give the 3-character branch code, and characters 0–2
      // give the bank code for the branch-name lookup.
      String unitCode = refuse.get("unitCode").substring(5, 8);
      tmpFile.set("bankBranchCode", unitCode);
      tmpFile.set("bankBranchName", getBankBranchName(refuse.get("unitCode").substring(0, 3), unitCode, bankbranch));
      // Status defaults to "R"; a refuse status of "#" gives "F", and "*" keeps "R" with status
      // code "A4".
      String status = "R";
      String statusCode = "";
      if (refuse.get("status").compareTo("#") == 0) {
        status = "F";
      } else if (refuse.get("status").compareTo("*") == 0) {
        statusCode = "A4";
      }
      tmpFile.set("status", status);
      tmpFile.set("statusCode", statusCode);

      // The fee record key is bankCode + refundType + referenceNo + sequence + "F"; its exemptFee
      // goes to the fee column only when the refund's exemptFee is "N", e.g. "25" becomes "25.00".
      if (fee.equal(recRefund.get("bankCode") + recRefund.get("refundType") +
       recRefund.get("referenceNo") + recRefund.get("sequence") + "F")
        && recRefund.get("exemptFee").compareTo("N") == 0) {
         tmpFile.set("fee", fee.get("exemptFee") + ".00");
      }
      return unitCode;
   }

   String setOverPremiumRefundType(Record recRefund, Mrecord daily, Mrecord bankbranch) throws Exception {
      // Daily records are found by the full referenceNo; the agent code is split like the refuse
      // unitCode: bank from characters 0–2, branch from 5–7.
      if (!daily.equal(recRefund.get("referenceNo"))) {
         return "";
      }
      tmpFile.set("sum", daily.get("lifeSum"));
      tmpFile.set("planCode", daily.get("planCode"));
      String unitCode = daily.get("agent").substring(5, 8);
      tmpFile.set("bankBranchCode", unitCode);
      tmpFile.set("bankBranchName", getBankBranchName(daily.get("agent").substring(0, 3), unitCode, bankbranch));
      return unitCode;
   }

   void setSalesCoStruct(String cBankCode, String unitCode,
    Mrecord scperson, Mrecord scstruct, Mrecord scbranch) throws Exception {
      String temp = "";
      // Each entry holds a pre name, first name and last name in r[1..3] and a type in r[4]; type
      // "BE" fills the scBE columns and any other type fills the scRBE columns, with later entries
      // overwriting earlier ones.
      Mvector vt = srchSalesCo.searchProcess(cBankCode, unitCode, scperson, scstruct, scbranch);
      if (vt.size() == 0)
         return;
      // each entry: [1] pre name, [2] first name, [3] last name, [4] employee type
      for (int i = 0; i < vt.size(); i++)
      {
         String r[] = (String[]) vt.elementAt(i);
         temp = r[4];
         temp = temp.compareTo("BE") == 0 ? "BE" : "RBE";
         tmpFile.set("sc" + temp + "PreName", r[1]);
         tmpFile.set("sc" + temp + "FirstName", r[2]);
         tmpFile.set("sc" + temp + "LastName", r[3]);
      }
   }

   Record setRefundMethod(Record recRefund, Mrecord pFile, Mrecord nbrider) throws Exception {
      // Looked up by bankCode plus referenceNo without its first character; it fills payDate and
      // the life-rider sum and returns a copy so the caller can read branch fields.
      if (!pFile.equal(recRefund.get("bankCode") + recRefund.get("referenceNo").substring(1))) {
         return null;
      }
      tmpFile.set("payDate", pFile.get("payDate"));
      String tempPolicyNo = pFile.get("tempPolicyNo");
      tmpFile.set("sum", getSum(tempPolicyNo, nbrider));
      return pFile.copy();
   }

   String getBankBranchName(String bankCode, String bankBranchCode, Mrecord bankbranch) {
      // Returns "" when no branch matches bank code + branch code, leaving the name column blank.
      if (bankbranch.equal(bankCode + bankBranchCode))
         return bankbranch.get("bankBranchName");
      else
         return "";
   }

   String getSum(String tempPolicyNo, Mrecord nbrider) {
      // Only the life rider of the temporary policy is read; with no match the sum is "0".
      if (nbrider.equal(tempPolicyNo + RiderType.LIFE)) {
         return nbrider.get("sum");
      }
      return "0";
   }

   /**
    * Gives the temporary file every refund column followed by 19 extra text columns; length2 must
    * stay aligned with field2 index by index.
    */
   void createTempFile(Mrecord refundFile) throws Exception {
      System.out.println("to createTempFile()");
      String []keys = {"refundType","referenceNo","sequence"};
      String []key2 = {"yyyy","letterNo"};
      String []field = refundFile.layout().fieldName();
      String []field2 = {
         "rejectNo", "refuseReferenceNo", "planCode", "status",
         "statusCode", "payDate", "sum", "fee", "bankBranchCode",
         "bankBranchName", "sellerPreName", "sellerFirstName",
         "sellerLastName", "scRBEPreName", "scRBEFirstName", "scRBELastName",
         "scBEPreName", "scBEFirstName", "scBELastName"
      };
      // For example, bankBranchCode is 3 long to match the substring(5, 8) unit codes, and
      // statusCode is 2 long for "A4".
      int []length2 = { 7, 9, 4, 1, 2, 8, 9, 4, 3, 50, 30, 30, 30, 30, 30, 30, 30, 30, 30};

      int i, j, k, m, n;
      m = field.length;
      k = field2.length;
      n = m + k;
      String fieldname[] = new String[n];
      int length[] = new int[n];
      char type[] = new char[n];

      for (i = 0; i < m; i++) {
         fieldname[i] = field[i];
         length[i] = refundFile.layout().length(fieldname[i]);
         // refundAmount gets a column one character longer than its length in the refund layout.
         if ( fieldname[i].compareTo("refundAmount") == 0 ) {
            length[i] ++;
         }
         type[i] = 'T';
      }

      for (j = 0; j < k; j++, i++) {
         fieldname[i] = field2[j];
         length[i] = length2[j];
         type[i] = 'T';
      }
      tmpFile = new TempMasicFile("unwapp", fieldname, length);
      tmpFile.setNoOfKey(2);
      // Key 0 orders rows by refundType, referenceNo and sequence; key 1 uses yyyy and letterNo,
      // which are not among the extra columns and so come from the refund layout.
      tmpFile.setKey(0, false, false, keys);
      tmpFile.setKey(1, true, false, key2);

      tmpFile.buildTemp();
   }
}
