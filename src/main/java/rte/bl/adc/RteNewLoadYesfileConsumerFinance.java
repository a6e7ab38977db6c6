/*
 * Reads a pipe-separated sales file for one bank, checks each line and records every line that
 * passes as a new case with its detail rows. The constructor does all the work: it takes a lot
 * number, writes a log row, then runs loadText over every line after the first. For each line,
 * loadText copies columns into instance fields, and checkData validates them and fills the premium
 * and sum fields from MortgageService. A line that fails is set aside with its error text. A line
 * that passes gets a case number from insertYesConfirmData, which the beneficiary, address,
 * reserve and health-question inserts then reuse. At the end, writeDiff saves an .xls result of
 * refused and accepted lines and passes it to the e-mail sender.
 */
package rte.bl.adc;

import insure.Insure;
import insure.PlanSpec;
import insure.TLPlan;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import layout.bean.adc.YesaddressBean;
import layout.bean.adc.YesaddressRecord;
import layout.bean.adc.YesbeneficiaryBean;
import layout.bean.adc.YesconfirmBean;
import layout.bean.adc.YesconfirmRecord;
import layout.bean.adc.YeshealthquestionBean;
import layout.bean.adc.YesidlogBean;
import layout.bean.adc.YesreserveBean;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.adc.report.tlp.SendEmailYesFileResult;
import rte.bl.underwrite.datarequest.AdcCenter;

import utility.grouplife.mortgage.MortgageService;
import utility.support.CitizenID;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ReformatFunction;

/**
 * One instance handles one file. Its package-private fields hold only the line being processed and
 * are shared by loadText, checkData and the insert methods, so they must be used in the order
 * loadText calls them.
 */
public class RteNewLoadYesfileConsumerFinance {

	/**
	 * Passed to every AdcCenter call. The constructor already uses it for the whole load, so
	 * replacing it through setUserInfo only changes calls made after construction.
	 */
	private UserInfo user = UserInfo.getInstance();

	public void setUserInfo(UserInfo userInfo) {
		user = userInfo;
	}

	/**
	 * Takes three arguments: bank code, path of the file, and a test flag. The value "T" stops the
	 * e-mail in writeDiff. With fewer than three arguments this throws
	 * ArrayIndexOutOfBoundsException before any work starts.
	 */
	public static void main(String args[]) throws Exception {
		new RteNewLoadYesfileConsumerFinance(args[0], args[1], args[2]);
	}

	/**
	 * Used for the lot number, the log row and yesconfirm inserts; the other insert methods create
	 * their own AdcCenter for each call.
	 */
	AdcCenter adcCenter = new AdcCenter();

	String filename = "";
	String lotID = "";
	String bankCode = "";
	String tempPolicyNo = "";
	String tlbranch = "";

	/**
	 * Values of the current line. loadText overwrites them for each line, so after a line is
	 * handled they describe only that line.
	 */
	String namef = "";
	String partner = "";
	String product = "";
	String subProduct = "";
	String productName = "";
	String bankName = "";
	String bankBranchName = "";
	String insuredPrefix = "";
	String insuredName = "";
	String insuredSurname = "";
	String nameEng = "";
	String surnameEng = "";
	String accountNo = "";
	String gender = "";
	String nationality = "";
	String status = "";
	String age = "";
	String dateofBirth = "";
	String cardID = "";
	String cardIDexpire = "";
	String address1 = "";
	String address2 = "";
	String address3 = "";
	String address4 = "";
	String province = "";
	String zipCode = "";

	String homeaddNo = "";
	String homePlace = "";
	String homemoo = "";
	String homealley = "";
	String homeroad = "";
	String hometumbon = "";
	String homeaumphur = "";
	String homeProvince = "";
	String homezipCode = "";
	String tel = "";
	String mobile = "";
	String telSend = "";
	String email = "";

	String offName = "";
	String offPlace = "";
	String offaddNo = "";
	String offmoo = "";
	String offalley = "";
	String offroad = "";
	String offtumbon = "";
	String offaumphur = "";
	String offProvince = "";
	String offzipCode = "";
	String teloffice = "";
	String flagaddress = "";
	String riskProvince = "";

	String occID = "";
	String occLv = "";
	String occJD = "";
	String salary = "";
	String riskocc = "";

	String contractNo = "";
	String loanamount = "";
	String sa = "";
	String flagLoanCo = "";
	String loanNameCo = "";
	String loanSurnameCo = "";
	String flagInsuredLoanCo = "";
	String loanInsuredNameCo = "";
	String loanInsuredSurnameCo = "";
	String loanNo = "";
	String loanperiod = "";
	String loanDuration = "";
	String premiumrate = "";
	String premiumamt = "";
	String monthlyInstalled = "";

	String benefitciary1 = "";
	String relation1 = "";
	String age1 = "";
	String percent1 = "";
	String contact1 = "";
	String addressBef1 = "";

	String benefitciary2 = "";
	String relation2 = "";
	String age2 = "";
	String percent2 = "";
	String contact2 = "";
	String addressBef2 = "";

	String benefitciary3 = "";
	String relation3 = "";
	String age3 = "";
	String percent3 = "";
	String contact3 = "";
	String addressBef3 = "";

	String benefitciary4 = "";
	String relation4 = "";
	String age4 = "";
	String percent4 = "";
	String contact4 = "";
	String addressBef4 = "";

	String healthInfo1 = "";
	String healthflag1 = "";
	String healthInfo2 = "";
	String healthflag2 = "";
	String healthInfo3 = "";
	String healthflag3 = "";
	String healthInfo4 = "";
	String healthflag4 = "";
	String healthInfo5 = "";
	String healthflag5 = "";

	String healthInfoQ1 = "";
	String healthflagQ1 = "";
	String healthInfoQ2 = "";
	String healthflagQ2 = "";
	String healthInfoQ3 = "";
	String healthflagQ3 = "";
	String healthInfoQ4 = "";
	String healthflagQ4 = "";
	String healthInfoQ5 = "";
	String healthflagQ5 = "";
	String healthInfoQ6 = "";
	String healthflagQ6 = "";
	String healthInfoQ7 = "";
	String healthflagQ7 = "";
	String healthInfoQ8 = "";
	String healthflagQ8 = "";
	String healthInfoQ9 = "";
	String healthflagQ9 = "";
	String healthInfoQ10 = "";
	String healthflagQ10 = "";
	String healthInfoQ11 = "";
	String healthflagQ11 = "";
	String healthInfoQ12 = "";
	String healthflagQ12 = "";
	String healthInfoQ13 = "";
	String healthflagQ13 = "";
	String healthInfoQ14 = "";
	String healthflagQ14 = "";
	String healthInfoQ15 = "";
	String healthflagQ15 = "";
	String healthInfoQ16 = "";
	String healthflagQ16 = "";
	String healthInfoQ17 = "";
	String healthflagQ17 = "";
	String healthInfoQ18 = "";
	String healthflagQ18 = "";
	String healthInfoQ19 = "";
	String healthflagQ19 = "";
	String healthInfoQ20 = "";
	String healthflagQ20 = "";
	String healthInfoQ21 = "";
	String healthflagQ21 = "";
	String healthInfoQ22 = "";
	String healthflagQ22 = "";
	String healthInfoQ23 = "";
	String healthflagQ23 = "";
	String healthInfoQ24 = "";
	String healthflagQ24 = "";
	String healthInfoQ25 = "";
	String healthflagQ25 = "";
	String healthInfoQ26 = "";
	String healthflagQ26 = "";
	String healthInfoQ27 = "";
	String healthflagQ27 = "";
	String healthInfoQ28 = "";
	String healthflagQ28 = "";
	String healthInfoQ29 = "";
	String healthflagQ29 = "";
	String healthInfoQ30 = "";
	String healthflagQ30 = "";
	String healthInfoQ31 = "";
	String healthflagQ31 = "";
	String healthInfoQ32 = "";
	String healthflagQ32 = "";
	String healthInfoQ33 = "";
	String healthflagQ33 = "";
	String healthInfoQ34 = "";
	String healthflagQ34 = "";
	String healthInfoQ35 = "";
	String healthflagQ35 = "";
	String healthInfoQ36 = "";
	String healthflagQ36 = "";
	String healthInfoQ37 = "";
	String healthflagQ37 = "";
	String healthInfoQ38 = "";
	String healthflagQ38 = "";
	String healthInfoQ39 = "";
	String healthflagQ39 = "";
	String healthInfoQ40 = "";
	String healthflagQ40 = "";

	String weight = "";
	String height = "";
	String effectiveDate = "";
	String firstDueDate = "";
	String occupation = "";
	String positions = "";
	String agent = "";
	String cardtype = "";
	String cardNo = "";
	String cardexpire = "";
	String productremark = "";
	String campaign = "";
	String modeofPayment = "";
	String agentLicence = "";
	String calltime = "";
	String certno = "";
	String inCase = "";
	String applicationNo = "";
	String leadNumber = "";
	String cycleCut = "";
	String voICeID = "";
	String premiumfor1 = "";
	String premiumfor3 = "";
	String premiumfor6 = "";
	String premiumfor12 = "";
	String custpaymentmethod = "";
	String insterm = "";
	String run = "";
	String lot = "";
	String ref = "";
	String underwriteremark = "";
	String reserve1 = "";
	String reserve2 = "";
	String reserve3 = "";
	String reserve4 = "";
	String reserve5 = "";
	String reserve6 = "";
	String reserve7 = "";
	String reserve8 = "";
	String reserve9 = "";
	String reserve10 = "";
	String reserve11 = "";
	String reserve12 = "";
	String reserve13 = "";
	String reserve14 = "";
	String reserve15 = "";
	String reserve16 = "";
	String reserve17 = "";
	String reserve18 = "";
	String reserve19 = "";
	String reserve20 = "";

	/**
	 * branch, saleEmp, refEmp, docType and employeeID are never reassigned, so every case sent in
	 * param carries these literals. premium is set by checkData and signDate by loadText.
	 */
	String branch = "00001";
	String saleEmp = "00000001";
	String refEmp = "00000001";
	String premium = "";
	String signDate = "";
	String docType = "A";
	String employeeID = "9900720";
	String referenceType = "";
	String transID = "";

	/**
	 * None of these are reassigned; each case row sent in param carries these initial values.
	 */
	String cash = "Y";
	String loanNo1 = "";
	String loanNo2 = "";
	String loanType = "";
	String loan_period = "0";
	String period = "1";

	/**
	 * Set by checkData from the MortgageService result for the current line, then copied into
	 * param.
	 */
	String lifesum = "";
	String lifeprem = "";
	String tpdsum = "";
	String tpdprem = "";
	String tdsum = "";
	String tdprem = "";
	String addsum = "";
	String addprem = "";
	String amesum = "";
	String ameprem = "";

	/**
	 * Apart from effDate, which loadText sets from the sale date column, these keep their initial
	 * values in every case row.
	 */
	String loanAmount = "0";
	String cif = "";
	String sme = "";
	String licenseEmp = "00000000";
	String receiveDate = "00000000";
	String loanAcc1 = "";
	String loanAcc2 = "";
	String keyLoan = "";
	String interest = "0.000000";
	String loanApproveDate = "00000000";
	String carType = "";
	String loanFirstDueDate = "00000000";
	String effDate = "";
	String notifyDate = "00000000";
	String loanMonth = "0";
	String dmDate = "00000000";
	String financialProduct = "";
	String remark1 = "";
	String remark2 = "";
	String remark3 = "";
	String hpa = "0";
	String balloonAmount = "0";
	String premInput = "0";
	String smi = "0";

	String hpTempPolicy = "";

	/**
	 * Also filled by checkData from the MortgageService result, taken from positions 6 and 12
	 * through 18 of that array.
	 */
	String hasum = "";
	String haprem = "";
	String fidprem = "";
	String fitprem = "";
	String adbprem = "";
	String fidsum = "";
	String fitsum = "";
	String adbsum = "";

	/**
	 * Raw health-answer columns. checkData only counts their "#"-separated parts and checks the
	 * length of the third part.
	 */
	String checkHQ1 = "";
	String checkHQ2 = "";
	String checkHQ3 = "";
	String checkHQ5 = "";
	String checkHinfo1Q1 = "";

	String userID = "";
	String calage = "";
	String yy = "";
	String temp = "";

	/**
	 * Rebuilt for each accepted line. It holds the case array followed by a null entry, and
	 * insertYesConfirmData passes it unchanged to RteBankInsertCase_CL.
	 */
	Vector param = new Vector();
	/**
	 * "1" or "0", derived from modeofPayment. It is used for pricing in checkData, as the
	 * last-but-eight element of param, and in place of the file value for the modeOfPayment field
	 * of yesconfirm.
	 */
	String mode = "";

	String preName1 = "";
	String firstName1 = "";
	String lastName1 = "";

	String preName2 = "";
	String firstName2 = "";
	String lastName2 = "";

	String preName3 = "";
	String firstName3 = "";
	String lastName3 = "";

	String preName4 = "";
	String firstName4 = "";
	String lastName4 = "";

	String planNo = "";
	/**
	 * Set to false by writeDiff when test is "T", and passed to SendEmailYesFileResult.
	 */
	boolean sendemail = true;

	String test = "";
	/**
	 * Each of these lists is created fresh for every accepted line and holds exactly one row, so
	 * each insert method loops once per call.
	 */
	private ArrayList<String[]> arrYesConData;
	private ArrayList<String[]> arrYesBeneData;
	private ArrayList<String[]> arrYesAddressData;
	private ArrayList<String[]> arrYesReserveData;
	private ArrayList<String[]> arrYesHealthQuestionData;
	/**
	 * Holds every parsed line, both refused and accepted, in the order writeDiff expects.
	 */
	private ArrayList<String[]> arrCheckData;

	RteNewLoadYesfileConsumerFinance(String bankCode, String fname, String test) throws Exception {

		this.bankCode = bankCode;
		namef = fname;
		this.test = test;
		// Takes characters 2 and 3 of DateInfo.sysDate() as the two-digit year. This year goes
		// into the log row and the yy column of every yesconfirm row.
		yy = DateInfo.sysDate().substring(2, 4);
		System.out.println("yy " + yy);
		// The lot number is taken before the log and the load, so every row written in this run
		// carries the same lotID.
		lotID = adcCenter.genYeslot(user, bankCode);

		// The log row is written before the file is opened, so a lot is logged even when loadText
		// later fails and the constructor throws.
		insertLog(lotID, namef, yy, userID);

		if (!loadText())
			throw new Exception("Can not load " + namef);
	}

	/**
	 * vErrorText collects one error block per refused line across the whole file. vDiff gets a
	 * copy of each new block for writeDiff. vText keeps every raw line. err is the empty vector
	 * checkData returns when no line has failed so far.
	 */
	Vector vDataE = new Vector();
	Vector<String> vErrorText = new Vector<>();
	Vector err = new Vector();
	String familyType = "";
	Vector vText = new Vector();
	Vector vDiff = new Vector();

	/**
	 * Returns false on any exception while reading; the constructor then throws.
	 */
	private boolean loadText() {
		boolean loadOk = false;

		System.out.println("File Name " + namef);
		filename = namef;
		// Two streams are opened on the same file. Only the BufferedReader supplies the lines, and
		// both are closed by try-with-resources.
		try (FileInputStream f = new FileInputStream(new File(filename));
				BufferedReader br = new BufferedReader(new FileReader(filename))) {
			byte[] b = new byte[f.available()];
			f.read(b);
			int r = 0;
			// The first line is read here and never parsed, so the file must start with a header
			// line.
			String line = br.readLine();

			arrCheckData = new ArrayList<String[]>();

			int i1 = 0;
			vText.removeAllElements();
			vDiff.removeAllElements();

			while ((line = br.readLine()) != null) {
				int index = 0;
				vText.add(line);
				System.out.println("row " + r + " =:" + line);
				line = line.trim();
				// The limit -1 keeps trailing empty columns, so fixed indexes up to 235 still
				// exist when the last columns are blank. A line with fewer columns makes an index
				// below throw, which ends the whole load.
				String[] datText = line.split("\\|", -1);
				for (int y = 0; y < datText.length; y++) {
					System.out.println((y + 1) + " " + datText[y]);
					// Trims each column, then removes at most one quote from each end; for
					// example, a column holding "abc" in quotes becomes abc.
					datText[y] = datText[y].trim();
					if (datText[y].endsWith("\""))
						datText[y] = datText[y].substring(0, datText[y].length() - 1);
					if (datText[y].startsWith("\""))
						datText[y] = datText[y].substring(1);
					System.out.println(datText[y]);

				}
				// The columns come in the order of the fields partner ... reserve20 above.
				partner = datText[0];
				// An unknown product code or bank gives an empty product, which then goes into
				// pricing and PlanSpec.getPlan in checkData.
				product = getProduct(datText[1], bankCode);
				planNo = datText[2];
				insuredPrefix = datText[6];
				insuredName = datText[7];
				insuredSurname = datText[8];
				accountNo = datText[11];
				gender = datText[12];
				nationality = datText[13];
				status = datText[14];
				age = datText[15];
				// Dates arrive as day/month/year; getDate2 turns anything it cannot split into
				// "00000000", which checkData then judges.
				dateofBirth = getDate2(datText[16]);
				cardID = datText[17];
				cardIDexpire = datText[18];
				hometumbon = datText[30];
				homeaumphur = datText[31];
				homeProvince = datText[32];
				homezipCode = datText[33];
				tel = datText[34];
				mobile = datText[35];
				offtumbon = datText[44];
				offaumphur = datText[45];
				offProvince = datText[46];
				offzipCode = datText[47];
				salary = datText[54];
				sa = datText[58];
				premiumamt = datText[69];
				benefitciary1 = datText[71];
				relation1 = datText[72];
				percent1 = datText[74];
				benefitciary2 = datText[77];
				relation2 = datText[78];
				percent2 = datText[80];
				benefitciary3 = datText[83];
				relation3 = datText[84];
				percent3 = datText[86];
				benefitciary4 = datText[89];
				relation4 = datText[90];
				percent4 = datText[92];
				checkHQ1 = datText[95];
				checkHQ2 = datText[97];
				checkHQ3 = datText[99];
				checkHQ5 = datText[103];
				checkHinfo1Q1 = datText[105];
				// The effective date is the sale date of the case.
				effDate = getDate2(datText[187]);
				signDate = effDate;
				cardNo = datText[193];
				cardexpire = datText[194];
				modeofPayment = datText[197];
				// A (yearly) is mode 1, M (monthly) mode 0.
				mode = modeofPayment.compareTo("A") == 0 ? "1" : "0";
				// Must be set before checkData, which refuses the line at once when this is empty.
				familyType = getFamilyType(accountNo);
				// calage depends on both converted dates, so the date conversions must come first.
				// checkData compares it with the age column and the plan's age range.
				calage = Insure.getAge(dateofBirth, effDate);
				tlbranch = BankAssure.tlBranchFromPlan(product);

				// checkData reports a failure only by adding to vErrorText, so the size taken
				// before the call is how a failure is detected.
				int errors = vErrorText.size();
				checkData();
				if (vErrorText.size() > errors) {
					vDiff.add(vErrorText.lastElement());
					// writeDiff pairs the refused lines, first in arrCheckData, with vDiff.
					arrCheckData.add(vDiff.size() - 1, datText);
					continue;
				}
				// Accepted lines are appended after all refused ones, whatever their position in
				// the file.
				arrCheckData.add(datText);

				param = new Vector();
				param.add(new String[] { tlbranch, bankCode, "", insuredName, insuredSurname, branch, saleEmp, refEmp, product,
						dateofBirth, cardID, premium, signDate, docType, employeeID, referenceType, transID, gender, cash, loanNo1,
						loanNo2, loanType, loan_period, period, lifesum, calage, lifeprem, tpdsum, tpdprem, tdsum, tdprem, addsum,
						addprem, amesum, ameprem, loanAmount, cif, sme, licenseEmp, receiveDate, loanAcc1, loanAcc2, keyLoan,
						interest, loanApproveDate, carType, loanFirstDueDate, effDate, notifyDate, loanMonth, dmDate,
						financialProduct, remark1, remark2, remark3, hpa, balloonAmount, premInput, smi, hpTempPolicy,
						ReformatFunction.getPreNameCode(insuredPrefix), planNo, familyType, mode, hasum, haprem, fidsum, fidprem,
						fitsum, fitprem, adbsum, adbprem });
				// The second element of param is always null here.
				param.add(null);

				// One case a call: the inserts after insertYesConfirmData take its tempPolicyNo. The
				// rows follow the layouts of yesconfirm (from lotID on) and yesaddress (from address1 on).
				arrYesConData = new ArrayList<String[]>();
				arrYesConData.add(new String[] { lotID, bankCode, yy, datText[0], product, datText[2], datText[3],
						datText[202], datText[203], datText[6], datText[7], datText[8], datText[205], datText[18], datText[11],
						datText[12], datText[185], datText[14], datText[15], datText[16], datText[17], datText[186], datText[189],
						datText[54], datText[69], datText[70], datText[192], datText[193], datText[194], datText[58],
						datText[191], datText[198], datText[4], datText[5], datText[9], datText[10], datText[13], datText[37],
						datText[52], datText[55], datText[56], datText[57], datText[65], datText[66], datText[187], datText[188],
						datText[190], datText[195], datText[196], datText[199], datText[200], datText[204], datText[210],
						datText[211] });
				arrYesBeneData = new ArrayList<String[]>();
				// Slot 0 stays empty, and each of the four beneficiaries fills 8 slots from 8k+1.
				// This gives 1 + 4 × 8 = 33 cells, matching the offsets used by
				// inserYesBeneficiarytData.
				String[] bene = new String[33];
				bene[0] = "";
				for (int k = 0; k < 4; k++) {
					int c = 71 + 6 * k;
					// The name is title, first name and last name, separated by blanks.
					String[] n = datText[c].split("\\s+", 3);
					// Splits with a limit of 3. For example, "A B C D" gives title A, first name B
					// and last name "C D"; "B C" gives no title, B, C; "B" gives no title, B, no
					// last name. The next five columns are relation, age, percent, contact and
					// address.
					System.arraycopy(new String[] { n.length == 3 ? n[0] : "", n[n.length == 3 ? 1 : 0],
							n.length > 1 ? n[n.length - 1] : "", datText[c + 1], datText[c + 2], datText[c + 3], datText[c + 4],
							datText[c + 5] }, 0, bene, 8 * k + 1, 8);
				}
				arrYesBeneData.add(bene);
				arrYesAddressData = new ArrayList<String[]>();
				arrYesAddressData.add(new String[] { datText[19], datText[20], datText[25], datText[27], datText[26],
						datText[28], datText[29], datText[30], datText[31], datText[32], datText[33], datText[40], datText[41],
						datText[39], datText[42], datText[43], datText[44], datText[45], datText[46], datText[47], datText[34],
						datText[48], datText[35], datText[37] });
				// reserve1 ... reserve20 and healthInfoQ1 ... healthflagQ40 from the rows' index 1 on.
				arrYesReserveData = new ArrayList<String[]>();
				// copyOfRange excludes its end index: 236 − 215 = 21 cells, of which cells 1 to 20
				// are read.
				arrYesReserveData.add(Arrays.copyOfRange(datText, 215, 236));
				arrYesHealthQuestionData = new ArrayList<String[]>();
				// 185 − 104 = 81 cells: one unused cell, then 40 info/flag pairs.
				arrYesHealthQuestionData.add(Arrays.copyOfRange(datText, 104, 185));

				// insertYesConfirmData must run first. It creates the case and sets tempPolicyNo,
				// which the four inserts after it write into their rows.
				insertYesConfirmData(arrYesConData);
				inserYesBeneficiarytData(arrYesBeneData);
				insertYesAddressData(arrYesAddressData);
				inserYesReserveData(arrYesReserveData);
				inserYesHealthquestion(arrYesHealthQuestionData);
			}
			// Runs once after the last line, even when every line was refused or none were read.
			writeDiff(vDiff, arrCheckData);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	int seqNo = 0;
	String preName = "";
	String firstName = "";
	String lastName = "";
	String relation = "";
	String ageBene = "";
	String percent = "";
	String contact = "";
	String addressBef = "";

	/**
	 * Builds one yesconfirm record per row by walking the record layout's field names. The
	 * tempPolicyNo field triggers creation of the case itself.
	 */
	void insertYesConfirmData(ArrayList<String[]> data) throws Exception {
		System.out.println("===== insertYesConfirmData ===== data.size " + data.size());
		int i = 0;

		for (i = 0; i < data.size(); i++) {

			System.out.println("insertYesConfirmData Print " + i);
			String[] a = data.get(i);
			for (String s : a) {
				System.out.println("check arrData " + "[" + i + "]" + " :" + s);
			}

			YesconfirmBean yesConBean = YesconfirmBean.newInstance();
			Record yesConRecord = YesconfirmRecord.getRecord(yesConBean);
			String[] fieldFile = yesConRecord.layout().fieldName();
			System.out.println(i + "xxxfieldFile.length " + fieldFile.length);
			for (int f = 0; f < fieldFile.length; f++) {
				if (fieldFile[f].compareTo("tempPolicyNo") == 0) {
					System.out.println("param " + param.size());
					// The case is created from param, which loadText built for the same line. The
					// first element of the returned array becomes tempPolicyNo, which the later
					// inserts for this line use.
					RteBankInsertCase_CL k = new RteBankInsertCase_CL();

					String[] t = (String[]) k.result(param);
					tempPolicyNo = t[0];

					System.out.println("tempPolicyNo RteBankInsertCase_CL : " + tempPolicyNo);
					yesConRecord.set("tempPolicyNo", tempPolicyNo);
					System.out.println("tempPolicyNo yesConRecord : " + yesConRecord.get("tempPolicyNo"));
				} else if (fieldFile[f].compareTo("modeOfPayment") == 0) {
					System.out.println("==== modeofPayment ==== ");
					// The file's own mode column is ignored here; the derived "1"/"0" value is
					// stored instead.
					yesConRecord.set("modeOfPayment", mode);
					System.out.println("modeofPayment yesConRecord : " + yesConRecord.get("modeOfPayment"));
				}

				else {
					System.out.println("TestRecord " + f + " " + fieldFile[f] + " : " + a[f - 1]);
					// Field f takes cell f−1, so the row runs one position behind the layout.
					// Layout field 0 must therefore be tempPolicyNo or modeOfPayment, or a[-1]
					// throws. A row shorter than the layout also throws.
					yesConRecord.set(fieldFile[f], a[f - 1]);
				}

			}
			System.out.println("++++++++++++++++++++++ Loop ++++++++++++++++++++++++++++++++");
			try {
				System.out.println("=== insertYesconfirm ===");
				adcCenter.insertYesconfirm(user, YesconfirmRecord.getYesconfirmBean(yesConRecord));

			} catch (Exception e) {
				// The cause is printed, then replaced by a plain message. This exception ends
				// loadText for the whole file.
				e.printStackTrace();
				throw new Exception("Can not insertYesconfirm !!!! ");
			}

		}

	}

	/**
	 * Writes the address row for the case created just before. It uses the same one-behind mapping
	 * as yesconfirm, with layout field 0 expected to be tempPolicyNo.
	 */
	void insertYesAddressData(ArrayList<String[]> data) throws Exception {

		System.out.println("===== insertYesAddressData ===== data.size " + data.size());

		for (int i = 0; i < data.size(); i++) {
			String[] a = data.get(i);
			System.out.println("insertData >> " + a[i]);

			YesaddressBean yesAddressBean = YesaddressBean.newInstance();
			Record yesAddRecord = YesaddressRecord.getRecord(yesAddressBean);
			String[] fieldFile = yesAddRecord.layout().fieldName();
			System.out.println("fieldFile.length " + fieldFile.length);

			for (int f = 0; f < fieldFile.length; f++) {
				if (fieldFile[f].compareTo("tempPolicyNo") == 0) {
					// Uses the field set by the preceding insertYesConfirmData call, so calling
					// this first would store the previous line's case number.
					yesAddRecord.set("tempPolicyNo", tempPolicyNo);
					System.out.println("tempPolicyNo " + yesAddRecord.get("tempPolicyNo"));
				} else {

					yesAddRecord.set(fieldFile[f], a[f - 1]);
				}

			}
			try {
				System.out.println("=== insertYesAddress ===");

				new AdcCenter().insertYesAddress(user, YesaddressRecord.getYesaddressBean(yesAddRecord));

			} catch (Exception e) {
				e.printStackTrace();
				throw new Exception("Can not insertYesAddress !!!! ");
			}
			System.out.println("----------------------");

		}

	}

	void inserYesBeneficiarytData(ArrayList<String[]> data) throws Exception {
		System.out.println("===== inserYesBeneficiarytData ===== data.size " + data.size());
		ArrayList<String[]> Tdata = new ArrayList<String[]>();
		System.out.println("Tdata " + data.size());

		int detailLen = 8;
		int maxben = 4;
		for (int i = 0; i < data.size(); i++) {
			String[] dataArr = data.get(i);
			System.out.println("a.length " + dataArr.length);
			// One bean is reused for all beneficiaries of the row. Each insert sends it after its
			// fields are overwritten, and seqNo runs 1 to 4 by slot.
			YesbeneficiaryBean yesbeneBean = YesbeneficiaryBean.newInstance();
			yesbeneBean.setTempPolicyNo(tempPolicyNo);
			System.out.println("tempPolicyNo yesbeneBean : " + yesbeneBean.getTempPolicyNo());

			for (int b = 0; b < maxben; b++) {
				// A blank first-name column ends the list for this row, so beneficiaries after a gap
				// are never inserted.
				if (dataArr[detailLen * b + 2].trim().length() == 0) {
					System.out.println("Break");
					break;
				}
				yesbeneBean.setSeqNo(b + 1 + "");
				yesbeneBean.setPreName(dataArr[detailLen * b + 1]);
				yesbeneBean.setFirstName(dataArr[detailLen * b + 2]);
				yesbeneBean.setLastName(dataArr[detailLen * b + 3]);
				yesbeneBean.setRelation(dataArr[detailLen * b + 4]);
				// A blank age is stored as "0"; any other text is passed through unchecked.
				if (dataArr[detailLen * b + 5].trim().length() == 0)
					yesbeneBean.setAge("0");
				else
					yesbeneBean.setAge(dataArr[detailLen * b + 5]);
				yesbeneBean.setPercent(dataArr[detailLen * b + 6]);
				yesbeneBean.setContact(dataArr[detailLen * b + 7]);
				yesbeneBean.setAddress(dataArr[detailLen * b + 8]);
				try {
					System.out.println("=== insertYesBeneficiaryt ===");
					new AdcCenter().insertYesBeneficiaryt(user, yesbeneBean);

				} catch (Exception e) {
					e.printStackTrace();
					throw new Exception("Can not insertYesBeneficiaryt !!!! ");
				}

			}
			for (String s : dataArr) {
				System.out.println("check arrData " + "[" + i + "]" + " :" + s);
			}
			System.out.println("----------------------");
		}

	}

	/**
	 * Inserts 20 reserve rows per data row, reusing one bean. seqNo is local and keeps counting
	 * across rows, so a single row gets 1 to 20.
	 */
	void inserYesReserveData(ArrayList<String[]> data) throws Exception {
		System.out.println("==-=== inserYesReserveData ===== data.size " + data.size());
		ArrayList<String[]> Tdata = new ArrayList<String[]>();
		System.out.println("Tdata " + data.size());

		int detailLen = 1;
		int maxben = 20;

		int seqNo = 0;
		for (int i = 0; i < data.size(); i++) {
			String[] dataArr = data.get(i);
			System.out.println("a.length " + dataArr.length);
			YesreserveBean yesReserBean = YesreserveBean.newInstance();
			yesReserBean.setTempPolicyNo(tempPolicyNo);

			for (int b = 0; b < maxben; b++) {
				seqNo++;
				System.out.println("SeqNo " + seqNo);
				yesReserBean.setSeqNo(seqNo + "");
				// Offset +1 skips cell 0, so reserve b comes from cell b+1.
				yesReserBean.setInfo(dataArr[detailLen * b + 1]);
				System.out.println("Info " + dataArr[detailLen * b + 1]);

				try {
					System.out.println("=== insertYesReserve ===");
					new AdcCenter().insertYesReserve(user, yesReserBean);

				} catch (Exception e) {
					e.printStackTrace();
					throw new Exception("Can not insertYesReserve !!!! ");
				}

			}
			for (String s : dataArr) {
				System.out.println("check arrData " + "[" + i + "]" + " :" + s);
			}
			System.out.println("----------------------");
		}

	}

	/**
	 * Inserts 40 question rows per data row. Question b takes its text from cell 2b+1 and its flag
	 * from cell 2b+2; for example, question 3 (b = 2) reads cells 5 and 6.
	 */
	void inserYesHealthquestion(ArrayList<String[]> data) throws Exception {
		System.out.println("==-=== inserYesHealthquestion ===== data.size " + data.size());
		ArrayList<String[]> Tdata = new ArrayList<String[]>();
		System.out.println("Tdata " + data.size());

		int detailLen = 2;
		int maxben = 40;
		int seqNo = 0;

		for (int i = 0; i < data.size(); i++) {
			String[] dataArr = data.get(i);
			System.out.println("a.length " + dataArr.length);
			YeshealthquestionBean yeshealQBean = YeshealthquestionBean.newInstance();
			yeshealQBean.setTempPolicyNo(tempPolicyNo);
			for (int b = 0; b < maxben; b++) {
				seqNo++;
				System.out.println("SeqNo " + seqNo);
				yeshealQBean.setSeqNo(seqNo + "");
				// Blank text is stored as "". Text whose trimmed length exceeds 300 is cut to its
				// first 300 characters.
				if (dataArr[detailLen * b + 1].trim().length() != 0) {
					System.out.println("Length " + dataArr[detailLen * b + 1].trim().length());
					if (dataArr[detailLen * b + 1].trim().length() > 300)
						yeshealQBean.setHealthInfo(dataArr[detailLen * b + 1].substring(0, 300));
					else
						yeshealQBean.setHealthInfo(
								dataArr[detailLen * b + 1].substring(0, dataArr[detailLen * b + 1].trim().length()));
				} else {
					yeshealQBean.setHealthInfo("");
				}
				yeshealQBean.setHealthFlag(dataArr[detailLen * b + 2]);
				System.out.println("dataArr " + detailLen * b + "" + 1);
				System.out.println("dataArr 1 " + dataArr[detailLen * b + 1]);
				System.out.println("dataArr 2 " + dataArr[detailLen * b + 2]);
				System.out.println();

				try {
					System.out.println("=== insertYesHealthQuestion ===");
					new AdcCenter().insertYesHealthQuestion(user, yeshealQBean);

				} catch (Exception e) {
					e.printStackTrace();
					throw new Exception("Can not insertYesHealthQuestion !!!! ");
				}

			}
			for (String s : dataArr) {
				System.out.println("check arrData " + "[" + i + "]" + " :" + s);
			}
			System.out.println("----------------------");
		}

	}

	/**
	 * Records the lot in the id log before any line is read. The file name is kept in detail, cut
	 * to its first 200 characters.
	 */
	void insertLog(String lotID, String filename, String yy, String userID) throws Exception {
		System.out.println("===== insertLog New Rte =====");
		System.out.println("bank " + bankCode);
		System.out.println("lotID " + lotID);

		YesidlogBean logBean = YesidlogBean.newInstance();
		logBean.setBankCode(bankCode);
		logBean.setYy(yy);
		logBean.setLotID(lotID);
		logBean.setSysDate(DateInfo.sysDate());
		logBean.setSysTime(DateInfo.sysTime(0));
		logBean.setUserID(userID);
		logBean.setDetail((filename.length() > 200) ? filename.substring(0, 200) : filename);
		try {
			adcCenter.insertYesidlog(user, logBean);
		} catch (Exception e) {
			e.printStackTrace();
			// Wrapping the failure here makes the constructor throw before the file is opened.
			throw new Exception("Insert InsertLog error ");
		}

		System.out.println("BankCode " + logBean.getBankCode());
		System.out.println("LotID " + logBean.getLotID());
		System.out.println("SysDate " + logBean.getSysDate());
		System.out.println("SysTime " + logBean.getSysTime());
		System.out.println("UserID " + logBean.getUserID());
		System.out.println("Detail " + logBean.getDetail());
	}

	/**
	 * Turns day/month/year into year, month and day padded by M.setlen to 4, 2 and 2 characters,
	 * then passes the result through DateInfo.toBE. For example, "15/03/2021" is assembled as
	 * "20210315" first. Text without "/" or without exactly three parts gives "00000000".
	 */
	String getDate2(String s) {
		if (s.indexOf("/") < 0)
			return "00000000";
		String[] ss = s.trim().split("/");
		if (ss.length != 3)
			return "00000000";
		return DateInfo.toBE(M.setlen(ss[2], 4) + M.setlen(ss[1], 2) + M.setlen(ss[0], 2));
	}

	/**
	 * Maps the file's product code to a plan code for the two known banks. For example, for
	 * KTC_TMK "01026018" gives "PT08", while for AEON_TMK the same code gives "". Other banks and
	 * unknown codes give "".
	 */
	String getProduct(String code, String bankCode) throws Exception {
		String productCode = "";

		if (bankCode.compareTo(BankAssure.KTC_TMK) == 0) {
			if (code.compareTo("01026007") == 0 || code.compareTo("01026013") == 0)
				productCode = "PT05";
			else if (code.compareTo("01026018") == 0)
				productCode = "PT08";

			else if (code.compareTo("01026011") == 0)
				productCode = "PT06";

			else if (code.compareTo("01026014") == 0)
				productCode = "PT07";

			else if (code.compareTo("01026022") == 0 || code.compareTo("01026024") == 0
					|| code.compareTo("01026026") == 0 || code.compareTo("01026028") == 0
					|| code.compareTo("01026030") == 0)
				productCode = "PT01";

			else if (code.compareTo("01026021") == 0 || code.compareTo("01026023") == 0
					|| code.compareTo("01026025") == 0 || code.compareTo("01026027") == 0
					|| code.compareTo("01026029") == 0)
				productCode = "PT02";

			else if (code.compareTo("01016029") == 0 || code.compareTo("01016030") == 0
					|| code.compareTo("01016031") == 0 || code.compareTo("01016032") == 0
					|| code.compareTo("01016033") == 0)
				productCode = "PT12";
			else
				productCode = "";
		}
		// This check is separate from the KTC_TMK block, so for a bank code equal to AEON_TMK only
		// this mapping applies.
		if (bankCode.compareTo(BankAssure.AEON_TMK) == 0) {
			if (code.compareTo("01016029") == 0 || code.compareTo("01016030") == 0
					|| code.compareTo("01016031") == 0 || code.compareTo("01016032") == 0
					|| code.compareTo("01016033") == 0)
				productCode = "PT12";
			else
				productCode = "";
		}
		System.out.println("Product Code Return" + productCode);
		return productCode;

	}

	/**
	 * Validates the current line's fields and adds all its messages as one block to vErrorText.
	 * Along the way it sets premium and the per-cover sums and premiums that loadText later puts
	 * into param.
	 */
	Vector checkData() throws Exception {
		System.out.println("========= checkData ============");
		// Without a family type no price can be looked up, so the line is refused with only the
		// account message and no other checks run.
		if (familyType.length() == 0) {
			vErrorText.add(M.stou("AccountNo ไม่ถูกต้อง " + accountNo) + "\n");
			return vErrorText;
		}
		String displayName = insuredPrefix + " " + insuredName + " " + insuredSurname;
		String errorText = "";
		// Only the whole-number part is compared. For example, "1234.50" gives "1234", which must
		// equal MortgageService's premium text exactly.
		String[] premiumamtSub = premiumamt.split("\\.");
		System.out.println("PremiumAmt " + premiumamt);
		System.out.println("PremiumAmt[0]" + premiumamtSub[0]);
		System.out.println("========= checkData ============");

		if (partner.compareTo("026") != 0 && partner.compareTo("037") != 0) {
			errorText += M.stou("Partner ไม่ถูกต้อง ") + "\n";
		}

		// Result layout: index 0 is the total premium, 1 to 6 and 13 to 15 are cover premiums, and
		// 7 to 12 and 16 to 18 are cover sums.
		String[] allCF = MortgageService.getAllConsumerFinance(product, mode, calage, gender, planNo, familyType);
		premium = allCF[0];
		lifeprem = allCF[1];
		tpdprem = allCF[2];
		addprem = allCF[3];
		tdprem = allCF[4];
		ameprem = allCF[5];
		haprem = allCF[6];
		lifesum = allCF[7];
		tpdsum = allCF[8];
		addsum = allCF[9];
		tdsum = allCF[10];
		amesum = allCF[11];
		hasum = allCF[12];
		fidprem = allCF[13];
		fitprem = allCF[14];
		adbprem = allCF[15];
		fidsum = allCF[16];
		fitsum = allCF[17];
		adbsum = allCF[18];

		System.out.println("=== Check MortgageService ===");
		System.out.println("PremiumAmtMortgageService " + premium);

		System.out.println("PremiumAmt  " + premiumamtSub[0]);
		if (premiumamtSub[0].compareTo(premium) != 0) {
			errorText += M.stou("PremiumAmt ไม่ถูกต้อง ") + "\n";
		}

		System.out.println("=== Check length Name ===");
		// The limit is inclusive, so names of 30 characters or more fail, and 29 is the longest
		// accepted.
		if (insuredPrefix.length() >= 30) {
			errorText += M.stou("InsuredPrefix ยาวเกิน 30 ตัวอักษร") + "\n";
		}
		if (insuredName.length() >= 30) {
			errorText += M.stou("InsuredName ยาวเกิน 30 ตัวอักษร") + "\n";
		}
		if (insuredSurname.length() >= 30) {
			errorText += M.stou("InsuredSurname ยาวเกิน 30 ตัวอักษร") + "\n";
		}

		// Only the single letters S, M, W and D are accepted.
		if (status.compareTo("S") != 0 && status.compareTo("M") != 0 && status.compareTo("W") != 0
				&& status.compareTo("D") != 0) {
			errorText += M.stou("Status ไม่ถูกต้อง " + status + " : " + status.length()) + "\n";
		}

		System.out.println("=== Check nationality ===");

		if (nationality.compareTo("ไทย") != 0) {
			errorText += M.stou("Nationality ต้องเป็น ไทย เท่านั้น") + "\n";
		}

		System.out.println("=== Check Sex ===");
		// Gender is checked against the title only when a gender is given; a blank gender passes
		// with any title.
		if (insuredPrefix.compareTo(M.stou("นาง")) == 0 || insuredPrefix.compareTo(M.stou("นางสาว")) == 0) {
			if (gender.length() > 0 && gender.compareTo("F") != 0) {
				errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
			}
		}

		if (insuredPrefix.compareTo(M.stou("นาย")) == 0) {
			if (gender.length() > 0 && gender.compareTo("M") != 0) {
				errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
			}
		}

		System.out.println("=== Check ID Card ===");

		// A non-blank ID must have exactly 13 characters, pass CitizenID.isCorrectID and be
		// numeric. A value failing both tests adds the same message twice, while a blank ID is not
		// checked.
		if (cardID.trim().length() != 0) {
			if ((cardID.trim().length() != 13) || !CitizenID.isCorrectID(cardID.trim())) {
				errorText += M.stou("เลขที่บัตรประชาชน ไม่ถูกต้อง " + cardID + " : " + cardID.length()) + "\n";
			}

			if (!M.numeric((cardID))) {
				errorText += M.stou("เลขที่บัตรประชาชน ไม่ถูกต้อง " + cardID + " : " + cardID.length()) + "\n";
			}
		}

		if ((cardIDexpire.trim().length() != 0)) {
			// Compared as text with M.sysdate(), so the order is right only when both use the same
			// fixed-width date form. An expiry date on or before today fails.
			if (cardIDexpire.compareTo(M.sysdate()) <= 0) {
				errorText += M.stou("บัตรประชาชนหมดอายุ ")
						+ "( " + DateInfo.formatDate(1, cardIDexpire) + " )" + "\n";
			}
		}

		System.out.println("=== Check Credit Card ===");
		System.out.println("CreditNo ExpiryDate " + cardexpire);

		// A non-blank card number must be 16 numeric characters; a blank one is accepted.
		if (cardNo.trim().length() != 0) {
			if (cardNo.trim().length() != 16) {
				errorText += M.stou("หมายเลขบัตรเครดิต ไม่ถูกต้อง ") + "\n";
			}

			if (!M.numeric((cardNo))) {
				errorText += M.stou("หมายเลขบัตรเครดิต ไม่ถูกต้อง ") + "\n";
			}

		}
		System.out.println("=== Check Date ===");
		if (!M.dateok(dateofBirth)) {
			errorText += M.stou("วันเกิดไม่ถูกต้อง") + "( " + dateofBirth + " )" + "\n";
		}

		if (!M.dateok(effDate)) {
			errorText += M.stou("วันที่ไม่ถูกต้อง") + "( " + effDate + " )" + "\n";
		}

		System.out.println("=== Check Number ===");
		if (salary.trim().length() != 0) {
			if (!M.numeric(salary)) {
				errorText += M.stou("Salary ไม่ถูกต้อง " + salary + " : " + salary.length()) + "\n";
			}
		}

		if (sa.trim().length() == 0)
			errorText += M.stou("SA ไม่ถูกต้อง " + sa) + "\n";

		if (modeofPayment.compareTo("A") != 0 && modeofPayment.compareTo("M") != 0) {
			errorText += M.stou("ModeOfPayment ไม่ถูกต้อง " + modeofPayment) + "\n";
		}
		System.out.println("=== Check ID Age ===");
		System.out.println("Age " + age);
		System.out.println("Calage " + calage);
		// The plan spec for the mapped product supplies the age range and the earliest allowed
		// effective date.
		TLPlan tlp = PlanSpec.getPlan(product);

		if (!M.numeric(age))
			errorText += M.stou("อายุไม่ถูกต้อง ") + "\n";
		// Compared as text, so "35" matches only "35" and not "035".
		if (age.compareTo(calage) != 0)
			errorText += M.stou("อายุผู้เอาประกันภัยไม่ตรงกับที่คำนวนได้ " + "(" + age + " : " + calage + ")") + "\n";
		if (!tlp.minMaxAge(calage, effDate))
			errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";

		if (M.cmps(effDate, tlp.issueDate()) < 0)
			errorText += M.stou("วันเริ่มคุ้มครอง(") + effDate + M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(") + tlp.issueDate()
					+ ")\n";

		// The mobile number must be exactly 10 characters after trimming.
		if (mobile.trim().length() == 0) {
			errorText += M.stou("หมายเลขโทรศัพท์ไม่ถูกต้อง " + tel) + "\n";
		} else if (mobile.trim().length() != 10) {
			errorText += M.stou("หมายเลขโทรศัพท์ไม่ถูกต้อง " + tel) + "\n";
		}

		System.out.println("=== Check Benefitciary ===");

		String sumBenePercent = "0";
		String[] p = { percent1, percent2, percent3, percent4 };

		System.out.println("Test P " + p.length);
		// Beneficiary 1 is required. Any beneficiary given must have a relation, but their
		// percents are summed whether or not a name is present.
		if (benefitciary1.length() == 0) {
			errorText += M.stou("ข้อมูลผู้รับประโยชน์ไม่ถูกต้อง " + benefitciary1) + "\n";
		}

		if (benefitciary1.length() != 0) {
			if (relation1.trim().length() == 0)
				errorText += M.stou("Relation1 ไม่มีค่า") + "\n";
		}

		if (benefitciary2.length() != 0) {
			if (relation2.trim().length() == 0)
				errorText += M.stou("Relation2 ไม่มีค่า") + "\n";
		}

		if (benefitciary3.length() != 0) {
			if (relation3.trim().length() == 0)
				errorText += M.stou("Relation3 ไม่มีค่า") + "\n";
		}

		if (benefitciary4.length() != 0) {
			if (relation4.trim().length() == 0)
				errorText += M.stou("Relation4 ไม่มีค่า") + "\n";
		}

		for (int pp = 0; pp < p.length; pp++) {
			System.out.println("data [" + pp + "]" + p[pp]);
			sumBenePercent = M.addnum(sumBenePercent, p[pp]);

			System.out.println("sumBenePercent " + sumBenePercent);
		}
		// The sum from M.addnum must read exactly "100.00" as text.
		if (sumBenePercent.compareTo("100.00") != 0) {
			errorText += M.stou("Percent ไม่ถูกต้อง " + sumBenePercent) + "\n";
		}
		System.out.println("=== Check HealthInfo ===");
		// String.split drops trailing empty parts, so "Y#a#" gives 2 parts and fails, while
		// "Y#a#b" gives 3. The third part must be under 300 characters.
		String[] healthinfo1 = checkHQ1.split("#");
		System.out.println("Healthlength 1 " + healthinfo1.length);
		if (healthinfo1.length != 3) {
			errorText += M.stou("HealthInfo1 ไม่ถูกต้อง " + healthinfo1.length) + "\n";
		} else {
			if (healthinfo1[2].length() >= 300)
				errorText += M.stou("HealthInfo1 ไม่ถูกต้อง " + healthinfo1[2].length()) + "\n";
		}
		String[] healthinfo2 = checkHQ2.split("#");
		System.out.println("Healthlength 2 " + healthinfo2.length);
		if (healthinfo2.length != 3) {
			errorText += M.stou("HealthInfo2 ไม่ถูกต้อง") + "\n";
		} else {

			if (healthinfo2[2].length() >= 300)
				errorText += M.stou("HealthInfo2 ไม่ถูกต้อง") + "\n";
		}
		String[] healthinfo3 = checkHQ3.split("#");
		System.out.println("Healthlength 3 " + healthinfo3.length);
		if (healthinfo3.length != 3) {
			errorText += M.stou("HealthInfo3 ไม่ถูกต้อง") + "\n";
		} else {

			if (healthinfo3[2].length() >= 300)
				errorText += M.stou("HealthInfo3 ไม่ถูกต้อง") + "\n";
		}

		// For question 5 only the part count is checked, not the length.
		String[] healthinfo5 = checkHQ5.split("#");
		System.out.println("Healthlength 5 " + healthinfo5.length);
		if (healthinfo5.length != 3) {
			errorText += M.stou("HealthInfo5 ไม่ถูกต้อง") + "\n";
		}
		String[] healthinfoQ1 = checkHinfo1Q1.split("#");
		System.out.println("checkHinfo1Q1 " + healthinfoQ1.length);
		// This column needs four parts, and its third part, index 2, is the one limited to under
		// 300 characters.
		if (healthinfoQ1.length != 4) {
			errorText += M.stou("HealthInfoQ1 ไม่ถูกต้อง") + "\n";

		} else {
			if (healthinfoQ1[2].length() >= 300)
				errorText += M.stou("HealthInfoQ1 ไม่ถูกต้อง") + "\n";
		}

		System.out.println("----------------------");

		System.out.println("=== Check Home Address ===");
		CheckAddress checkAdd = new CheckAddress();

		// CheckAddress returns non-blank text describing any mismatch between sub-district,
		// district, province and postcode, and that text is added unchanged.
		String home = checkAdd.address(hometumbon, homeaumphur, homeProvince, homezipCode);

		System.out.println("Test home Address " + home);
		if (home.trim().length() != 0)
			errorText += home + "\n";

		System.out.println("=== Check  Address ===");
		checkAdd = new CheckAddress();

		String office = checkAdd.address(offtumbon, offaumphur, offProvince, offzipCode);

		System.out.println("Test office Address " + office);
		if (office.trim().length() != 0)
			errorText += office + "\n";

		// All messages of the line go in as one entry, so vErrorText grows by at most one per
		// call, which is what loadText relies on.
		if (errorText.length() != 0) {
			vErrorText.add(errorText);
			System.out.println(errorText);
			errorText = "";
		}
		System.out.println("vErrorText " + vErrorText.size());
		// Returns the shared error list whenever any line so far has failed, not only this one;
		// loadText uses the size change, not this value.
		if (vErrorText.size() > 0)
			return vErrorText;
		else
			return err;

	}

	/**
	 * The part after the first "-" decides the type: "1" gives "1", anything else gives "2", e.g.
	 * "123-1-4" gives "1". Text without "-" gives "".
	 */
	String getFamilyType(String accoun) {
		System.out.println("==== Get FamilyType ====");
		String type = "";
		String[] t = accoun.split("-");
		if (t.length < 2)
			return type;
		System.out.println("Split " + t[1]);
		if (t[1].compareTo("1") == 0) {
			type = "1";
		} else {
			type = "2";
		}
		return type;
	}

	/**
	 * Treats empty text, spaces only, or a lone "-" as blank.
	 */
	private static boolean isBlank(String text) {
		if (text.trim().length() == 0 || text.trim().compareTo("-") == 0) {
			return true;
		}

		return false;
	}

	/**
	 * Normalises a district name. A name equal to the district prefix followed by pvName, or the
	 * fixed short form, becomes the bare prefix. Either of the two markers is removed: at the
	 * start the rest is trimmed, and elsewhere the marker is cut out with no trimming. Other names
	 * are returned unchanged.
	 */
	public static String changeAmphur(String am, String pvid, String pvName) throws Exception {
		if (am.compareTo(M.stou("เมือง") + pvName) == 0)
			return M.stou("เมือง");
		if (am.compareTo(M.stou("เมืองฯ")) == 0)
			return M.stou("เมือง");

		String kText[] = { M.stou("(กิ่ง)"), M.stou("กิ่งอ.") };
		for (int i = 0; i < kText.length; i++) {
			int kIndex = am.indexOf(kText[i]);
			int len = kText[i].length();
			if (kIndex == 0)
				return am.substring(len).trim();
			if (kIndex > 0)
				return am.substring(0, kIndex) + am.substring(kIndex + len);
		}
		return am;
	}

	String savePath = "";

	/**
	 * Writes the result book and sends it. Refused lines sit first in arrData in the same order as
	 * vDiff. For example, lines A ok, B bad, C ok, D bad give arrCheckData B, then B A, then B A
	 * C, then B D A C.
	 */
	void writeDiff(Vector vDiff, ArrayList<String[]> arrData) throws Exception {
		// create Excel check result

		System.out.println("writeDiff");
		System.out.println("vDiff " + vDiff.size());
		Vector vOutput = new Vector();

		for (int a = 0; a < arrData.size(); a++) {
			System.out.println("arrData " + arrData.get(a)[7]);
		}

		for (int i = 0; i < vDiff.size(); i++) {
			String sText = (String) vDiff.elementAt(i);
			System.out.println("sText" + sText);
			// Each error block is split on "|" into an array; the blocks built by checkData are
			// separated by newlines.
			vOutput.add(sText.split("\\|"));
		}

		YesFileResultNew fileValid = new YesFileResultNew(vOutput,
				arrData);
		// Today's date formatted by DateInfo.formatDate(1, …) with its "/" removed gives the date
		// part of the file name.
		String[] date = DateInfo.formatDate(1, M.sysdate()).split("/");
		String sysDate = date[0] + date[1] + date[2];
		// Any bank other than KTC_TMK writes to the AEON folder.
		if (bankCode.compareTo(BankAssure.KTC_TMK) == 0)
			savePath = "/consumerFinance/KTC/YesFile/Return/YESfileResultasOf " + sysDate;
		else
			savePath = "/consumerFinance/AEON/YesFile/Return/YESfileResultasOf " + sysDate;
		String newfile = savePath + ".xls";
		fileValid.saveBook(newfile);
		File file = new File(newfile);
		if (test.compareTo("T") == 0)
			sendemail = false;

		SendEmailYesFileResult sendEmail = new SendEmailYesFileResult();

		// The e-mail step gets the path without ".xls" and the flag, which is false in test mode.
		sendEmail.sendEmailYesFileResult(savePath, sysDate, sendemail);
	}

	/**
	 * Same parsing as getDate2, but returns the padded year-month-day text without passing it
	 * through DateInfo.toBE.
	 */
	String getDate3(String s) {
		if (s.indexOf("/") < 0)
			return "00000000";
		String[] ss = s.trim().split("/");
		if (ss.length != 3)
			return "00000000";
		return M.setlen(ss[2], 4) + M.setlen(ss[1], 2) + M.setlen(ss[0], 2);
	}
}
