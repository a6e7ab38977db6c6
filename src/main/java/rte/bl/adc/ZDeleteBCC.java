/*
 * Reads rows of the first sheet of an .xls workbook named by the first argument and deletes
 * matching call records from callmaster, callstatus and calldetail of bcc. Each row, from the
 * second until the first missing row, gives a policy number that nbapplication maps on key 3 to a
 * tempPolicyNo. deleteOutbound then removes the master record, then the status record and its
 * detail records.
 */
package rte.bl.adc;

import java.io.FileInputStream;

import manit.M;
import manit.Mrecord;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import utility.cfile.CFile;

public class ZDeleteBCC {

  Mrecord masterFile = null;
  Mrecord staFile = null;
  Mrecord detFile = null;


  public static void main(String args[]) {
    new ZDeleteBCC(args[0]);
  }

  ZDeleteBCC(String fileName) {
    try {
      // The stream is closed as soon as the workbook has been built from it.
      FileInputStream fin = new FileInputStream(fileName);
      HSSFWorkbook wb;
      try {
        wb = new HSSFWorkbook(fin);
      }
      finally {
        fin.close();
      }
      HSSFSheet sheet = wb.getSheetAt(0);

      // Row index 1 is the second row, so the first row is never processed; column 0 is status
      // date, 1 time, 2 policy number.
      HSSFRow rowBegin = sheet.getRow(1);

      masterFile = CFile.opens("callmaster@bcc");
      staFile = CFile.opens("callstatus@bcc");
      detFile = CFile.opens("calldetail@bcc");

      Mrecord nbFile = CFile.opens("nbapplication@cbranch");
      nbFile.start(3);

      int i = 1;
      String tempPolicyno = "", statusDate = "", statusTime = "", policyNo = "";
      while (rowBegin != null) {
        policyNo = rowBegin.getCell(2).getStringCellValue().trim();
        statusDate = rowBegin.getCell(0).getStringCellValue().trim();
        statusTime = rowBegin.getCell(1).getStringCellValue().trim();

        if (!nbFile.equal(policyNo)) {
          System.out.println("policyNo = " + policyNo + " not found in nbapplication@cbranch");
          rowBegin = sheet.getRow(++i);
          continue;
        }

        tempPolicyno = nbFile.get("tempPolicyNo");

        // The row's date and time fill both the policyNo/insuredName and statusDate/statusTime
        // slots, so the master key is tempPolicyNo+date+time and the status key has date and time
        // twice.
        deleteOutbound(tempPolicyno,statusDate,statusTime,statusDate,statusTime);

        rowBegin = sheet.getRow(++i);
      }
    }
    catch (Exception e) {
      // An exception on any row ends the whole loop after this message.
      System.out.println("err.." + e.toString());
    }
  }

  /**
   * Numeric cells are cast to int, dropping any fraction, and both kinds go through M.setlen with
   * the given length; a null cell gives "".
   */
  private String getString(HSSFCell rowBegin,int lenght) {
    if (rowBegin == null)
      return "";
    if (rowBegin.getCellType() == HSSFCell.CELL_TYPE_NUMERIC)
      return M.setlen(String.valueOf( (int) rowBegin.getNumericCellValue()),lenght);
    else
      return M.setlen(rowBegin.getStringCellValue(),lenght);
  }

  void deleteOutbound(String tempPolicyno, String policyNo, String insuredName,
                      String statusDate, String statusTime) throws Exception {

    System.out.println("===========" + tempPolicyno + ":" + policyNo + ":" +
                       insuredName + "=============");

    if (!masterFile.equal(tempPolicyno + policyNo + insuredName)) {
      System.out.println("can not found at " + masterFile.name() +
                         " last error:" + masterFile.lastError());
      return;
    }
    // If the master record is missing or not deleted, its status and detail records are left in
    // place.
    if (!masterFile.delete()) {
      System.out.println("can not delete at " + masterFile.name() +
                         " last error:" + masterFile.lastError());
      return;
    }

    boolean more = false;

    if (staFile.equal(tempPolicyno + policyNo + insuredName + statusDate +
                      statusTime)) {
      if (!staFile.delete()) {
        System.out.println("can not delete at " + staFile.name() +
                           " last error:" + staFile.lastError());
      }

      // Details are reached only when the status record was found, even if its delete failed; they
      // are read from the exact key on while all three fields match, and a failed delete is logged
      // and skipped.
      more = detFile.equal(tempPolicyno + statusDate + statusTime);
      for (; more && detFile.get("tempPolicyNo").compareTo(tempPolicyno) == 0 &&
           detFile.get("statusDate").compareTo(statusDate) == 0 &&
           detFile.get("statusTime").compareTo(statusTime) == 0;
           more = detFile.next()) {
        if (!detFile.delete()) {
          System.out.println("can not delete at " + detFile.name() +
                             " last error:" + detFile.lastError());
          continue;
        }
      }

    }

    System.out.println("DELETE ::" + tempPolicyno + ":" + policyNo + ":" +
                       insuredName);
  }

}
