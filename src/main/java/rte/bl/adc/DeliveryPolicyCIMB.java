/*
 * Builds a report of policies sold through the CIMB bank channel that passed the send-date test
 * but not the receive-date test in the delivery file, then writes it to a spreadsheet and may zip
 * and mail it. The constructor opens every lookup file and builds the shared keyed temp file
 * first. For each bank it calls makeExcel, which has getData walk month-named daily files one day
 * at a time and insert matching rows into temp. DeliveryPolicyExcel then saves those rows as a
 * workbook. When testFlag is set, the workbook is zipped, mailed and the zip deleted; main picks
 * the date range and the flags from its arguments.
 */
package rte.bl.adc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import manit.M;
import manit.Mrecord;

import rte.bl.branch.TempMasicFile;

import utility.cfile.CFile;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class DeliveryPolicyCIMB {
	Mrecord delFile; // delivery@adc
	Mrecord nbFile; // nbapplication@cbranch
	Mrecord insFile; // nbinsured@cbranch
	Mrecord nmFile; // name@mstperson
	Mrecord ordFile; // ordmast@mstpolicy
	Mrecord cerFile; // cert@mortgage
	Mrecord disFile; // distributor@cunderwrite
	Mrecord bbranchFile;
	Mrecord sperFile;
	Mrecord strFile;
	Mrecord scbFile;
	Mrecord daily; //daily+YYYYMM cunderwrite
	Mrecord brnFile; //bankbranch@adc
	/**
	 * Shared by getData, which fills it, and makeExcel, which reads it; it is built once in the
	 * constructor before any bank is processed.
	 */
	TempMasicFile temp = null;

	/**
	 * All the work runs inside this constructor, so creating the object produces the report; any
	 * failure propagates as an exception.
	 */
	DeliveryPolicyCIMB(String startDate, String endDate, boolean sendFlag, boolean testFlag) throws Exception {

		String bankArr[] = { BankAssure.CIMB };

		delFile = CFile.opens("delivery@adc");
		nbFile = CFile.opens("nbapplication@cbranch");
		brnFile = CFile.opens("bankbranch@adc");
		insFile = CFile.opens("nbinsured@cbranch");
		nmFile = CFile.opens("name@mstperson");
		ordFile = CFile.opens("ordmast@mstpolicy");
		cerFile = CFile.opens("cert@mortgage");
		disFile = CFile.opens("distributor@cunderwrite");

		// These keys are chosen before any equal lookup on delFile and nbFile in getData.
		delFile.start(6);
		nbFile.start(3);

		String Fields[] = { "bank", "rbe", "branchCode", "branchName", "sellerName", "sellerID", "insuredName", "policyNo", "planCode", "sum", "premium",
				"deliveryDate", "beEmail" };
		// Widths pair with Fields by position, thirteen of each; for example, branchCode has width
		// 5, which matches the five characters cut from a structure ID in getData.
		int fieldSize[] = { 3, 40, 5, 100, 100, 8, 100, 8, 4, 9, 9, 8, 40 };
		temp = new TempMasicFile("rptcunw", Fields, fieldSize);
		// Rows are keyed on branch, seller and policy number.
		temp.keyField(true, true, new String[] { "branchCode", "sellerID", "policyNo" });
		temp.buildTemp();

		for (int i = 0; i < bankArr.length; i++) {
			String fileName = "DeliveryPolicyRpt_" + BankAssure.abb(bankArr[i]) + ".zip";
			Vector fileList = new Vector();
			String filePath = BankAssure.abb(bankArr[i]) + "_DeliveryPolicy.xls";

			// Only non-test runs write under /tmp; test runs write to the working directory, and
			// zipFile then opens that same relative path.
			if (!testFlag) {
				filePath = "/tmp/" + filePath;
			}

			// An empty path means no rows were found, so fileList stays empty and nothing is
			// zipped or mailed.
			String excelPath = makeExcel(bankArr[i], startDate, endDate, filePath);
			if (excelPath.length() > 0) {
				fileList.add(excelPath);
			}

			System.out.println("test:" + testFlag);
			if (testFlag && fileList.size() > 0) {
				zipFile(fileList, fileName);
				sendEmail(fileName, startDate, endDate, sendFlag, bankArr[i]);
			}
		}
	}

	String makeExcel(String bankCode, String startDate, String endDate, String excelPath) throws Exception {
		getData(bankCode, startDate, endDate);
		if (temp.fileSize() == 0) {
			System.out.println(BankAssure.abb(bankCode) + " have No Data, temp.fileSize() = 0 !!! Date:" + startDate + " - " + endDate);
			return "";
		}

		DeliveryPolicyExcel excel = new DeliveryPolicyExcel(bankCode, temp, startDate, endDate);

		excel.saveBook(excelPath);
		return excelPath;
	}

	void getData(String bankCode, String startDate, String endDate) throws Exception {
		boolean is;
		String brn = "";
		// The start month's daily file must exist or the exception at the bottom is thrown. Dates
		// are eight-character strings: the first six name the month file and the last two are the
		// day, so 25570101 opens daily255701@cunderwrite.
		if (CFile.isFileExist("daily" + startDate.substring(0, 6) + "@cunderwrite")) {
			daily = CFile.opens("daily" + startDate.substring(0, 6) + "@cunderwrite");
			daily.start(2);

			String currentDate = "";

			for (String date = startDate; M.cmps(date, endDate) <= 0; date = DateInfo.nextDay(date, 1)) {
				System.out.println("Search By Date :" + date);
				// On the first of a month, before its day is read, that month's daily file opens; it
				// must exist or the run fails.
				if (M.cmps(date.substring(0, 6), DateInfo.nextDay(date, -1).substring(0, 6)) != 0) {
					if (!CFile.isFileExist("daily" + date.substring(0, 6) + "@cunderwrite")) {
						throw new Exception("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00b7\u00d5\u00e8\u00c3\u00d0\u00ba\u00d8 \u00a1\u00c3\u00d8\u00b3\u00d2\u00a1\u00c3\u00cd\u00a1\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00e3\u00cb\u00e9\u00b6\u00d9\u00a1\u00b5\u00e9\u00cd\u00a7");
					}
					// The previous month's file is closed before the new month's file replaces it
					// in the daily field.
					daily.close();
					daily = CFile.opens("daily" + date.substring(0, 6) + "@cunderwrite");
					daily.start(2);
				}
				// equalGreat positions at the first record whose key is at least the day, and the
				// loop stops once policyDate differs. For date 25570315 it reads only the records
				// with policyDate "15".
				for (is = daily.equalGreat(date.substring(6)); is && M.cmps(daily.get("policyDate"), date.substring(6)) == 0; is = daily.next()) {
					System.out.println(daily.name() + " policyDate:" + daily.get("policyDate") + " policyNo " + daily.get("policyNo"));
					// A chain of filters follows; each failing check logs the record and moves on
					// to the next daily record.
					if (daily.get("regionCode").compareTo(BankAssure.codeOfBranch(bankCode)) != 0) {
						System.out.println(daily.name() + " regionCode:" + daily.get("regionCode") + " codeOfBranch:" + BankAssure.codeOfBranch(bankCode));
					} else {
						if (!nbFile.equal(daily.get("policyNo"))) {
							System.out.println(nbFile.name() + " not found policyNo " + daily.get("policyNo"));
						} else {
							if (!delFile.equal(nbFile.get("policyNo"))) {
								System.out.println(delFile.name() + " not found policyNo " + daily.get("policyNo"));
							} else {
								if (delFile.get("branch").compareTo(bankCode) != 0) {
									System.out.println(delFile.name() + " branch:" + delFile.get("branch") + " bankCode:" + bankCode);
								} else {
									if (!delFile.get("viaAdr").startsWith("B")) {
										System.out.println(delFile.name() + " polNo " + delFile.get("policyNo") + " viaAdr:" + delFile.get("viaAdr") + " it not B");
									} else {
										// A policy passes only when M.itis is false for sendDate
										// and true for receiveDate with '0'. A failing receiveDate
										// test is logged, while a failing sendDate test is skipped
										// without a log line.
										if (!M.itis(delFile.get("sendDate"), '0')) {
											if (M.itis(delFile.get("receiveDate"), '0')) {
												if (!disFile.equal(nbFile.get("salesID"))) {
													System.out.println(disFile.name() + " not found salesID:" + nbFile.get("salesID"));
												} else {
													brn = "";
													// The branch is taken from characters 4 to 8 of a
													// structure ID starting with 'B', either strID
													// itself or the parent of an 'A' ID. Any other shape
													// leaves brn empty, so the lookup below uses
													// bankCode alone.
													if (disFile.get("strID").charAt(0) == 'A') {
														if (disFile.get("parentStrID").charAt(0) == 'B') {
															brn = disFile.get("parentStrID").substring(4, 9);
														}
													} else if (disFile.get("strID").charAt(0) == 'B') {
														brn = disFile.get("strID").substring(4, 9);
													}

													if (!brnFile.equal(bankCode + brn)) {
														System.out.println(brnFile.name() + " not found bankCode:" + bankCode + " brnach:" + brn);
													} else {

														// Blanks the whole record first so no field from the
														// previous row carries over.
														temp.set(' ');
														temp.set("bank", bankCode);

														temp.set("branchCode", brn);
														temp.set("branchName", brnFile.get("bankBranchName"));

														temp.set("sellerName", disFile.get("firstName") + " " + disFile.get("lastName"));
														// Drops the first two characters of the employee ID,
														// leaving at most the 8 that sellerID holds.
														temp.set("sellerID", disFile.get("employeeID").substring(2));

														temp.set("policyNo", nbFile.get("policyNo"));
														temp.set("planCode", nbFile.get("planCode"));
														temp.set("premium", nbFile.get("totalPremium"));
														temp.set("deliveryDate", delFile.get("sendDate"));

														// These defaults stay when neither ordmast nor cert
														// has the policy.
														temp.set("insuredName", " ");
														temp.set("sum", "000000000");

														// This name from nbinsured is only a fallback; a
														// name found below through ordmast or cert overrides
														// it.
														if (insFile.equal(nbFile.get("tempPolicyNo"))) {
															temp.set("insuredName", insFile.get("firstName") + " " + insFile.get("lastName"));
														}

														if (ordFile.equal(nbFile.get("policyNo"))) {
															// A policy in ordmast whose first status character
															// is not 'I' is dropped; continue still runs
															// daily.next() through the loop update.
															if (ordFile.get("policyStatus1").charAt(0) != 'I') {
																continue;
															}
															if (nmFile.equal(ordFile.get("nameID"))) {
																temp.set("insuredName", nmFile.get("firstName") + " " + nmFile.get("lastName"));
															}
															temp.set("sum", ordFile.get("sum"));
														} else if (cerFile.equal(nbFile.get("planCode") + nbFile.get("policyNo"))) {
															if (nmFile.equal(cerFile.get("nameID"))) {
																temp.set("insuredName", nmFile.get("firstName") + " " + nmFile.get("lastName"));
															}
															temp.set("sum", cerFile.get("lifeSum"));
														}

														// One failed insert aborts the whole run.
														if (!temp.insert()) {
															throw new Exception("cannot insert to tempfile Error:" + temp.lastError());
														}
													}
												}
											} else {
												System.out.println(delFile.name() + " policyNo " + delFile.get("policyNo") +" receiveDate "+ delFile.get("receiveDate"));
											}
										}
									}
								}
							}
						}
					}
				}
			}

		} else {
			throw new Exception("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00b7\u00d5\u00e8\u00c3\u00d0\u00ba\u00d8 \u00a1\u00c3\u00d8\u00b3\u00d2\u00a1\u00c3\u00cd\u00a1\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00e3\u00cb\u00e9\u00b6\u00d9\u00a1\u00b5\u00e9\u00cd\u00a7");
		}

	}

	/**
	 * Each entry is named with the path exactly as given. Its bytes go through a buffer sized by
	 * fin.available() and filled by a single read.
	 */
	private void zipFile(Vector fileList, String fileName) throws Exception {
		System.out.println("zipfileName=" + fileName);
		FileOutputStream filout = new FileOutputStream(fileName);
		ZipOutputStream zipout = new ZipOutputStream(filout);

		try {
			for (int i = 0; i < fileList.size(); i++) {
				String tempName = fileList.get(i).toString();
				FileInputStream fin = new FileInputStream(tempName);
				try {
					ZipEntry zipen = new ZipEntry(tempName);
					zipout.putNextEntry(zipen);
					byte[] b = new byte[fin.available()];
					fin.read(b);
					zipout.write(b, 0, b.length);
					zipout.closeEntry();
				} finally {
					fin.close();
				}
			}
		} finally {
			zipout.close();
		}
	}

	/**
	 * Receivers are added only when sendFlag is set; the sender is always copied. The zip is
	 * deleted only after sendMail returns, so a send failure propagates and leaves the file in
	 * place.
	 */
	private void sendEmail(String fileName, String startDate, String endDate, boolean sendFlag, String bankcode) throws Exception {
		TLMail mail = new TLMail();
		mail.attachFile(fileName); // add file
		mail.setSender("report.sender@insurer.example");
		mail.setSubject(BankAssure.abb(bankcode) + M.stou(":\u00c3\u00d2\u00c2\u00a7\u00d2\u00b9\u00b5\u00d4\u00b4\u00b5\u00d2\u00c1\u00e3\u00ba\u00ca\u00e8\u00a7\u00c1\u00cd\u00ba\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec(\u00e3\u00ba\u00a2\u00d2\u00c7) ") + DateInfo.formatDate(1, startDate) + " - " + DateInfo.formatDate(1, endDate));
		System.out.println("send:" + sendFlag);
		if (sendFlag) {
			mail.addReceiver("receiver.one@insurer.example");
			mail.addReceiver("receiver.two@insurer.example");
			mail.addCCReceiver("copy.one@insurer.example");
			mail.addCCReceiver("copy.two@insurer.example");
			mail.addCCReceiver("copy.three@insurer.example");
			mail.addCCReceiver("copy.four@insurer.example");
		}
		mail.addCCReceiver("report.sender@insurer.example");
		Object strArr[] = { M.stou("\u00e0\u00c3\u00d5\u00c2\u00b9 \u00b7\u00d8\u00a1\u00b7\u00e8\u00d2\u00b9,\n"), M.stou("\u00a2\u00cd\u00ca\u00e8\u00a7\u00c3\u00d2\u00c2\u00a7\u00d2\u00b9\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00b7\u00d5\u00e8\u00c2\u00d1\u00a7\u00e4\u00c1\u00e8\u00e4\u00b4\u00e9\u00c3\u00d1\u00ba\u00e3\u00ba\u00ca\u00e8\u00a7\u00c1\u00cd\u00ba (\u00e3\u00ba\u00a2\u00d2\u00c7) \u00e0\u00be\u00d7\u00e8\u00cd\u00e3\u00cb\u00e9\u00b5\u00d4\u00b4\u00b5\u00d2\u00c1 \u00c3\u00d2\u00c2\u00aa\u00d7\u00e8\u00cd\u00b5\u00d2\u00c1\u00e4\u00bf\u00c5\u00ec\u00b7\u00d5\u00e8\u00e1\u00b9\u00ba") };
		String content = "";
		// Each body line is followed by a newline, and the signature lines are appended below in
		// the same way.
		for (int i = 0; i < strArr.length; i++) {
			content = content + strArr[i] + "\n";
		}

		Object strEng[] = { "\nBest Regards,", "Report Sender", "Bancassurance Systems Division", "Example Insurance PLC", "Tel. 000-000-0000 Ext. 0000" };
		for (int i = 0; i < strEng.length; i++) {
			content = content + strEng[i] + "\n";
		}
		mail.setContent(content);
		PostMan mailer = new PostMan();
		try {
			mailer.sendMail(mail);
		} finally {
			mailer.close();
		}

		File file = new File(fileName);
		file.delete();
	}

	public static void main(String[] args) {
		try {
			// without arguments, run only on the 15th or on the last day of the month
			if (args.length == 0 && !(DateInfo.sysDate().endsWith("15") || M.nextdate(DateInfo.sysDate(), 1).endsWith("01"))) {
				System.exit(0);
			}

			// Without a first argument the range starts at 25570101.
			String sDate = (args.length > 0) ? args[0] : "25570101";
			String eDate = (args.length > 1) ? args[1] : DateInfo.sysDate();
			// When the end date is today, the 15th is moved by M.nextdate(eDate, -15), while any
			// other day becomes the 15th of its own month; for example, a run on 25570331 ends at
			// 25570315.
			if (M.cmps(eDate, DateInfo.sysDate()) == 0) {
				if(eDate.endsWith("15")){					
					eDate = M.nextdate(eDate, -15);
				}else{
					eDate = eDate.trim().substring(0, 6) + "15";
				}
			}

			// One or two arguments give send and test both true. Three give send false and test
			// true. Four or more give both false, so the workbook goes under /tmp and is neither
			// zipped nor mailed.
			boolean send = args.length < 3;
			boolean test = args.length < 4;
			System.out.println("sDate:" + sDate);
			System.out.println("eDate:" + eDate);
			System.out.println("send :" + send);
			System.out.println("test :" + test);

			new DeliveryPolicyCIMB(sDate, eDate, send, test);
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error:" + e.getMessage());
			// Any exception from the run exits with status 1 after printing its trace and message.
			System.exit(1);
		}
	}

}
