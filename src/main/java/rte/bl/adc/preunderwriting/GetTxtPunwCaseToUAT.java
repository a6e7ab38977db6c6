/*
 * Copies pre-underwriting cases between the data files and pipe-delimited text. In GET mode it
 * walks the cases whose editDate falls in a range. It prints each case as a CASE line, followed by
 * its RIDER, ANSWER and RESULT lines and then a separator line. In UPLOAD mode it reads that line
 * format back from /tmp/CASE.txt and inserts each line into the file named by its leading tag. The
 * four Mrecord fields are shared by both modes and are opened at the start of each.
 */
package rte.bl.adc.preunderwriting;

import java.io.File;
import java.util.Scanner;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

public class GetTxtPunwCaseToUAT {
	
	/**
	 * Handles to the case file and its three child files, all linked by caseNo and opened by
	 * whichever mode runs.
	 */
	Mrecord caseFile;
	Mrecord riderFile;
	Mrecord answerFile;
	Mrecord resultFile;

	/**
	 * Arguments are fromDate, toDate and mode; with fewer than three, the
	 * ArrayIndexOutOfBoundsException is caught here and printed.
	 */
	public static void main(String[] args) {
		try {
			new GetTxtPunwCaseToUAT(args[0], args[1], args[2]);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error (GetTxtPunwCaseToUAT.java) : " + e.getMessage());
		}
	}
	
	/**
	 * All the work happens in the constructor; a mode other than exactly GET or UPLOAD does
	 * nothing, and only GET uses the dates.
	 */
	GetTxtPunwCaseToUAT(String fromDate, String toDate, String mode) throws Exception{
		if(mode.compareTo("GET") ==0) {
			punwCaseTxt(fromDate, toDate);
		}else if(mode.compareTo("UPLOAD") ==0) {
			uploadTxt();
		}
	}
	
	// GET txt
	void punwCaseTxt(String fromDate, String toDate) throws Exception {
		caseFile = CFile.opens("punwcase@adc");
		// The walk below starts at fromDate and stops at the first record whose editDate is
		// outside the range, so it covers every case in range only if key 5 orders records by
		// editDate.
		caseFile.start(5);
		riderFile = CFile.opens("punwcaserider@adc");
		answerFile = CFile.opens("punwanswer@adc");
		resultFile = CFile.opens("punwresult@adc");
		boolean equalGreat = caseFile.equalGreat(fromDate);
		// M.cmps compares strings, so the dates must share one fixed-width format, or the range
		// tests give wrong answers.
		while(equalGreat
				&&
				M.cmps(caseFile.get("editDate"), fromDate) >= 0
				&&
				M.cmps(caseFile.get("editDate"), toDate) <= 0
				) {
			// The column order here is what uploadTxt reads back: tag at index 0, caseNo at 1, and
			// so on through userID at 40.
			System.out.println("CASE"+"|"+caseFile.get("caseNo")+"|"+caseFile.get("effectiveDate")+"|"+caseFile.get("editDate")+"|"+caseFile.get("editTime")+"|"+caseFile.get("status")+"|"+caseFile.get("firstName")+"|"+caseFile.get("lastName")+"|"+caseFile.get("birthDate")+"|"+caseFile.get("age")+"|"+caseFile.get("sex")+"|"+caseFile.get("mainNationality")+"|"+caseFile.get("subNationality")+"|"+caseFile.get("weight")+"|"+caseFile.get("height")+"|"+caseFile.get("idType")+"|"+caseFile.get("idCountry")+"|"+caseFile.get("idNo")+"|"+caseFile.get("occupation")+"|"+caseFile.get("houseRegisterationCountry")+"|"+caseFile.get("workplaceCountry")+"|"+caseFile.get("parentBirthDate")+"|"+caseFile.get("parentAge")+"|"+caseFile.get("parentSex")+"|"+caseFile.get("planCode")+"|"+caseFile.get("package")+"|"+caseFile.get("payYear")+"|"+caseFile.get("payCash")+"|"+caseFile.get("endowmentYear")+"|"+caseFile.get("mode")+"|"+caseFile.get("loanAmount")+"|"+caseFile.get("loanYear")+"|"+caseFile.get("calBy")+"|"+caseFile.get("sum")+"|"+caseFile.get("lifeSum")+"|"+caseFile.get("addSum")+"|"+caseFile.get("lifePremium")+"|"+caseFile.get("healthyProblem")+"|"+caseFile.get("refNo")+"|"+caseFile.get("bankCode")+"|"+caseFile.get("userID")+";");
			//RIDER
			boolean equalGreat1 = riderFile.equalGreat(caseFile.get("caseNo"));
			while(equalGreat1
					&&
					M.cmps(riderFile.get("caseNo"), caseFile.get("caseNo")) ==0
					) {
				System.out.println("RIDER"+"|"+riderFile.get("caseNo")+"|"+riderFile.get("type")+"|"+riderFile.get("sum")+"|"+riderFile.get("premium")+";");
				equalGreat1 = riderFile.next();
			}
			//ANSWER
			equalGreat1 = answerFile.equalGreat(caseFile.get("caseNo"));
			while(equalGreat1
					&&
					M.cmps(answerFile.get("caseNo"), caseFile.get("caseNo")) ==0
					) {
				System.out.println("ANSWER"+"|"+answerFile.get("caseNo")+"|"+answerFile.get("seqNo")+"|"+answerFile.get("answer")+";");
				equalGreat1 = answerFile.next();
			}
			//RESULT
			equalGreat1 = resultFile.equalGreat(caseFile.get("caseNo"));
			while(equalGreat1
					&&
					M.cmps(resultFile.get("caseNo"), caseFile.get("caseNo")) ==0
					) {
				// Newlines are removed from detail so each RESULT record stays on one line for the
				// line-by-line upload; the text is then passed through M.stou.
				System.out.println("RESULT"+"|"+resultFile.get("caseNo")+"|"+resultFile.get("sysDate")+"|"+resultFile.get("seqNo")+"|"+M.stou(resultFile.get("detail").replace("\n", ""))+";");
				equalGreat1 = resultFile.next();
			}
			System.out.println("_____________________________");
			equalGreat = caseFile.next();
		}
	}
	
	// UPLOAD txt
	void uploadTxt() throws Exception {
		caseFile = CFile.opens("punwcase@adc");
		riderFile = CFile.opens("punwcaserider@adc");
		answerFile = CFile.opens("punwanswer@adc");
		resultFile = CFile.opens("punwresult@adc");
		// The input path is fixed, and a missing file makes the Scanner constructor throw
		// FileNotFoundException before the try, so nothing is inserted.
		File file = new File("/tmp/CASE.txt");
		Scanner scanner = new Scanner(file);
		try {
		String line;
		String[] fields;
		while (scanner.hasNextLine() ) {
			line = scanner.nextLine();
			// Blank lines are skipped, and the separator lines printed by GET match no tag, so
			// they fall through without an insert.
			if(line.length() == 0) continue;
			System.out.println(line);
			// Every semicolon is removed, not only the final one, so a semicolon inside a value is
			// lost.
			line = line.replace(";", "");
			// String.split drops trailing empty strings, so a CASE line ending in empty values
			// yields fewer than 41 fields; the indexing below then throws
			// ArrayIndexOutOfBoundsException and ends the upload.
			fields = line.split("\\|");
			if(fields[0].compareTo("CASE") ==0) {
				caseFile.set("caseNo", fields[1]);
				caseFile.set("effectiveDate", fields[2]);
				caseFile.set("editDate", fields[3]);
				caseFile.set("editTime", fields[4]);
				caseFile.set("status", fields[5]);
				caseFile.set("firstName", fields[6]);
				caseFile.set("lastName", fields[7]);
				caseFile.set("birthDate", fields[8]);
				caseFile.set("age", fields[9]);
				caseFile.set("sex", fields[10]);
				caseFile.set("mainNationality", fields[11]);
				caseFile.set("subNationality", fields[12]);
				caseFile.set("weight", fields[13]);
				caseFile.set("height", fields[14]);
				caseFile.set("idType", fields[15]);
				caseFile.set("idCountry", fields[16]);
				caseFile.set("idNo", fields[17]);
				caseFile.set("occupation", fields[18]);
				caseFile.set("houseRegisterationCountry", fields[19]);
				caseFile.set("workplaceCountry", fields[20]);
				caseFile.set("parentBirthDate", fields[21]);
				caseFile.set("parentAge", fields[22]);
				caseFile.set("parentSex", fields[23]);
				caseFile.set("planCode", fields[24]);
				caseFile.set("package", fields[25]);
				caseFile.set("payYear", fields[26]);
				caseFile.set("payCash", fields[27]);
				caseFile.set("endowmentYear", fields[28]);
				caseFile.set("mode", fields[29]);
				caseFile.set("loanAmount", fields[30]);
				caseFile.set("loanYear", fields[31]);
				caseFile.set("calBy", fields[32]);
				caseFile.set("sum", fields[33]);
				caseFile.set("lifeSum", fields[34]);
				caseFile.set("addSum", fields[35]);
				caseFile.set("lifePremium", fields[36]);
				caseFile.set("healthyProblem", fields[37]);
				caseFile.set("refNo", fields[38]);
				caseFile.set("bankCode", fields[39]);
				caseFile.set("userID", fields[40]);
				// A rejected insert only prints "No !!" and the loop moves to the next line, so
				// one duplicate or bad row does not stop the rest.
				if(caseFile.insert() == false) {
					System.out.println("No !!");
					continue;
				}else {
					System.out.println("Pass !!");
				}
			}else if(fields[0].compareTo("RIDER") ==0) {
				riderFile.set("caseNo", fields[1]);
				riderFile.set("type", fields[2]);
				riderFile.set("sum", fields[3]);
				riderFile.set("premium", fields[4]);
				if(riderFile.insert() == false) {
					System.out.println("No !!");
					continue;
				}else {
					System.out.println("Pass !!");
				}
			}else if(fields[0].compareTo("ANSWER") ==0) {
				answerFile.set("caseNo", fields[1]);
				answerFile.set("seqNo", fields[2]);
				answerFile.set("answer", fields[3]);
				if(answerFile.insert() == false) {
					System.out.println("No !!");
					continue;
				}else {
					System.out.println("Pass !!");
				}
			}else if(fields[0].compareTo("RESULT") ==0) {
				resultFile.set("caseNo", fields[1]);
				resultFile.set("sysDate", fields[2]);
				resultFile.set("seqNo", fields[3]);
				resultFile.set("detail", fields[4]);
				if(resultFile.insert() == false) {
					System.out.println("No !!");
				}else {
					System.out.println("Pass !!");
				}
			}
		}
		} finally {
			// Closing in finally releases the file even when a split or an insert throws.
			scanner.close();
		}
	}

}
