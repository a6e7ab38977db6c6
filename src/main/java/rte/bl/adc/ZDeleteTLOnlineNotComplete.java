/*
 * Reads the first sheet of an XLS workbook and takes each row's temp policy number in turn. For
 * each number it deletes every matching record from a series of application, insured, rider, bank
 * and payment files. Each pay_dsubmit record is deleted only after the summary vouchers that share
 * its submitNo have been deleted. Any exception stops the whole run with a printed message, and
 * deletions already made stay in place.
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

/**
 * Deletes the records of the temp policy numbers listed in column C of an XLS sheet,
 * starting at the fourth row.
 */
public class ZDeleteTLOnlineNotComplete {
	public static void main(String argv[]) {
		new ZDeleteTLOnlineNotComplete(argv[0]);
	}

	ZDeleteTLOnlineNotComplete(String fileXLS) {
		try {
			FileInputStream file = new FileInputStream(fileXLS);
			HSSFWorkbook workbook;
			try {
				// POI reads the workbook from the stream while it is being built, so the finally
				// block can close the file whether parsing succeeds or fails.
				workbook = new HSSFWorkbook(file);
			} finally {
				file.close();
			}
			HSSFSheet sheet = workbook.getSheetAt(0);
			// Index 3 is the fourth sheet row, so the first three rows are skipped. The loop ends
			// at the first missing row, so a blank row hides any rows after it.
			int i = 3;
			HSSFRow row = sheet.getRow(i);

			Mrecord fApplicant = CFile.opens("nbapplication@cimb");
			Mrecord fInsured = CFile.opens("nbinsured@cimb");
			Mrecord fRider = CFile.opens("nbrider@cimb");
			Mrecord fBankTempRP = CFile.opens("banktemprp@cimb");

			Mrecord fTLAplication = CFile.opens("tlapplication@cimb");
			Mrecord fTLAgent = CFile.opens("pay_dsubmit@cimb");
			Mrecord fPayAgent = CFile.opens("pay_cdsubmit@cimb");
			Mrecord fPVoucher = CFile.opens("pay_summaryvoucher@cimb");
			Mrecord fBankMovement = CFile.opens("bankmovement@adc");

			fBankTempRP.start(1);
			fTLAplication.start(2);
			fTLAgent.start(1);
			fPayAgent.start(1);
			while (row != null) {
				// Column C is cell index 2. A missing cell or a numeric cell throws here, and the
				// catch then ends the run.
				String tempPolicyNo = row.getCell(2).getStringCellValue().trim();
				System.out.println("----------- tempPolicyNo = " + tempPolicyNo + " --------------------");
				delectData(tempPolicyNo, "tempPolicyNo", fTLAplication);
				delectData(tempPolicyNo, "tempPolicyNo", fApplicant);
				delectData(tempPolicyNo, "tempPolicyNo", fInsured);
				delectData(tempPolicyNo, "tempPolicyNo", fRider);
				delectData(tempPolicyNo, "tempPolicyNo", fBankTempRP);
				delectData(tempPolicyNo, "tempPolicyNo", fPayAgent);

				// Each scan starts at the first key not below the number and stops at the first
				// record whose tempPolicyNo differs, so the file must be ordered by tempPolicyNo.
				boolean found = fTLAgent.equalGreat(tempPolicyNo);
				while (found && fTLAgent.get("tempPolicyNo").compareTo(tempPolicyNo) == 0) {
					boolean foundPVoucher = fPVoucher.equalGreat(fTLAgent.get("submitNo"));
					while (foundPVoucher && fPVoucher.get("submitNo").compareTo(fTLAgent.get("submitNo")) == 0) {
						System.out.println("Delete in " + fPVoucher.name() + " " + fPVoucher.delete());
						foundPVoucher = fPVoucher.next();
					}
					System.out.println("Delete in " + fTLAgent.name() +" " + fTLAgent.delete());
					found = fTLAgent.next();
				}

				// The bank movement key is "022" followed by the temp number. The scan stops as
				// soon as either the temp number or the bank code stops matching.
				found = fBankMovement.equalGreat("022" + tempPolicyNo);
				while (found && fBankMovement.get("tempPolicyNo").compareTo(tempPolicyNo) == 0 &&
					fBankMovement.get("bankCode").compareTo("022") == 0) {
					System.out.println("Delete in " + fBankMovement.name() + " " + fBankMovement.delete());
					found = fBankMovement.next();
				}
				++i;
				row = sheet.getRow(i);
			}
		} catch (Exception ex) {
			System.out.println("err.." + ex.toString());
		}
	}

	/**
	 * Starts at the first record whose key is not below tempPolicyNo, then deletes and advances
	 * while the named field still equals it. For keys A1, A1, A2 and the value A1, two records are
	 * deleted and the scan stops at A2.
	 */
	void delectData(String tempPolicyNo, String field, Mrecord f) throws Exception {
		boolean found = f.equalGreat(tempPolicyNo);
		while (found && f.get(field).compareTo(tempPolicyNo) == 0) {
			System.out.println("Delete in " + f.name() + " " + f.delete());
			found = f.next();
		}
	}

	private String getString(HSSFCell cell, int len) {
		if (cell == null) {
			return "";
		}
		if (cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
			return M.setlen(String.valueOf((int) cell.getNumericCellValue()), len);
		} else {
			return M.setlen(cell.getStringCellValue(), len);
		}
	}

}
