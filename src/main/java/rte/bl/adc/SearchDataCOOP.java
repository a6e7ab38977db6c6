/*
 * Exports mortgage certificate rows to the pipe-separated text file /tmp/textCOOP.txt, one header
 * line and then one line per matching certificate. The first pass walks certmapping rows for a
 * fixed rPolicyNo and the second walks cert rows for a fixed policyNo; each keeps only
 * certificates whose effectiveDate falls in a fixed window. For each kept certificate, the name
 * and person files supply the title, names, reference ID and sex, and searchPremiumAmtCL works out
 * the premium column from the certificate, its riders or plan tables. The remaining methods look
 * up payment history and payment method, step pay periods and label payment modes.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.RiderType;
import insure.TLPlan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import layout.bean.fnapaybank.ViaaccountBean;
import layout.bean.fnapaybank.ViacreditBean;
import layout.bean.receipt.ClctrlBeanSet;
import layout.bean.receipt.ClrctrlBean;
import layout.bean.receipt.ConsumerhistBean;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.crm.servicerequest.external.BillingCollectService;
import rte.bl.underwrite.datarequest.BillingCollectionData;
import rte.bl.underwrite.datarequest.MortgageData;

import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.grouplife.mortgage.MortgageService;
import utility.prename.Prename;
import utility.support.DateInfo;

/** Search COOP's certificate data and write it to a text file */

public class SearchDataCOOP {
	
	/////////////////////////////////////////---MAIN---///////////////////////////////////////////////
	///-Main- ....
	@SuppressWarnings("rawtypes") 
	public static void main(String[] arg) throws Exception {
		// With no arguments the export runs; with exactly one argument the argument goes to
		// SearchRetrievedTxt instead, and with two or more nothing runs.
		if (arg.length == 0) new SearchDataCOOP();
		if (arg.length == 1) {
			new SearchRetrievedTxt(arg[0]);
		}
	}
	
	///////////////////////////////////////////---init----/////////////////////////////////////////////////
	///-Constructor- ....
	@SuppressWarnings({"deprecation", "rawtypes", "static-access"})
	SearchDataCOOP () throws Exception {
		FileOutputStream output;
		File outFile = new File("/tmp/textCOOP.txt");
		if(!outFile.exists()){
	  		outFile.createNewFile();
	    }	
		// The stream is opened without append, so an existing file is truncated and each run
		// replaces the previous output.
		output = new FileOutputStream(outFile);
		try {
			printHeader(output);
			searchData(output);
		} finally {
			// Closing in finally releases the file even when the header or either search pass
			// throws.
			output.close();
		}
		System.out.println("------------------------------------------------  ");
	}
		
	///-BL medthod- ....
	void printHeader (FileOutputStream output) throws IOException {
		// Eleven labels: each after the first starts with "|", and the last ends the line,
		// matching the eleven columns of every data row.
		String text[] ={
				M.stou("PlanCode"),
				M.stou("|เลขที่ cert"),			
				M.stou("|คำนำหน้า"),
				M.stou("|ชื่อ"),
				M.stou("|นามสกุล"),
				M.stou("|เลขบัตร ปชช."),
				M.stou("|ทุนประกัน"),
				M.stou("|เบี้ยประกัน"),
				M.stou("|ระยะเวลา"),
				M.stou("|วันเริ่มคุ้มครอง"),
				M.stou("|วันสิ้นสุดความคุ้มครอง\n")				
		};
		for(int i = 0 ; i< text.length ; i++){
			// getBytes uses the platform default charset, so the bytes written depend on the JVM's
			// default encoding.
			output.write(text[i].getBytes());
		}
	}
	
	public void searchData (FileOutputStream output) throws Exception {
		// The TLP rows are written before the other rows. An exception in either step stops all
		// later rows and is printed, then passed on to the caller.
		try{
			searchDataCoopTLP(output);
			searchDataCoop(output);
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * The loop stops at the first mapping row whose rPolicyNo differs, so it depends on rows with
	 * the same rPolicyNo being adjacent in the order that equalGreat and next walk them.
	 */
	public void searchDataCoopTLP(FileOutputStream output) throws Exception {
		System.out.println("-------searchDataCoopTLP-------");
		String tlpPlan = "00034001";
		// Dates are eight-digit strings compared as text, which orders them correctly only because
		// every value has the same width; both bounds are inclusive.
		String sDate = "25600101";
		String eDate = "25610531";
		Mrecord cMap = CFile.opens("certmapping@mortgage");
		cMap.start(1);
		Mrecord cert = CFile.opens("cert@mortgage");
		Mrecord name = CFile.opens("name@mstperson");
		Mrecord person = CFile.opens("person@mstperson");
		boolean ok = cMap.equalGreat(tlpPlan);
		while (ok && cMap.get("rPolicyNo").compareTo(tlpPlan) == 0) {
			 String planCode = cMap.get("policyNo");
			 String certNo = cMap.get("certNo");
			 // The cert key is the policy number followed by the certificate number; mapping rows
			 // without a cert record are skipped and written nowhere.
			 if(cert.equal(planCode + certNo)){
				 String effDate = cert.get("effectiveDate");
				if(effDate.compareTo(sDate) >= 0 && effDate.compareTo(eDate) <= 0){
					System.out.println("------->"+planCode+" "+certNo+" "+effDate);
					String nameID = cert.get("nameID");
					String preName = "";
					String fName = "";
					String lName = "";
					String idNo = "";
					String premuim = "0";
					// The lookup above used the mapping's certNo, but the output shows the mapped
					// rCertNo instead.
					certNo = cMap.get("rCertNo");
					String eEffDate= "00000000";
					String period = cert.get("period");
					// The end date moves effDate forward by period years; a period that
					// Integer.valueOf cannot parse throws and ends the whole export.
					eEffDate = utility.support.DateInfo.nextYear(effDate, Integer.valueOf(period));
					String sum = cert.get("lifeSum");
					// If the name or person record is missing, those columns stay empty and the
					// premium stays "0", because the premium needs the person's sex.
					if (name.equal(nameID)) {
						preName = Prename.getAbb(name.get("preName"));
						fName = name.get("firstName");
						lName = name.get("lastName");
						String personID = name.get("personID");
						if (person.equal(personID)) {
							idNo = person.get("referenceID");
							String sex = person.get("sex");
							premuim = searchPremiumAmtCL(planCode,cert,sex);  
						}
					} 
					
					// The first column is always the fixed tlpPlan value, not the planCode read
					// from the mapping row.
					String rteData[] = {
							tlpPlan,
							"|"+certNo,
							"|"+preName,
							"|"+fName,
							"|"+lName,
							"|"+idNo,
							"|"+sum,
							"|"+premuim,
							"|"+period,
							"|"+utility.support.DateInfo.formatDate(1,effDate),
							"|"+utility.support.DateInfo.formatDate(1,eEffDate)
					};
					for(int i = 0 ;i<rteData.length;i++){
						output.write(rteData[i].getBytes());
					}
					output.write("\n".getBytes());
				}
			}
			ok = cMap.next();
		}
	}
	
	/**
	 * Searches payments from stDate up to the system date and keeps only the last bean's premium
	 * and pay date; an empty result gives "" and "00000000". The amount is the text before the dot
	 * of M.endot's two-decimal form, so "1234.50" becomes "1234".
	 */
	public String[] getLastPaidAmtCL(String planCode, String policyNo,String stDate) throws Exception {
		BillingCollectService billing = new BillingCollectService();
		ArrayList<ClctrlBeanSet> set = new ArrayList<ClctrlBeanSet>();
		System.out.println("planCode :" + planCode);
		System.out.println("policyNo :" + policyNo);
		set = billing.searchPayment(policyNo, planCode, stDate,DateInfo.sysDate());
		String lastPaidAmt = "";
		String lastPaidDate = "00000000";
		for (ClctrlBeanSet beanSet : set) {
			String sumRider = "0";
			ClrctrlBean bean = beanSet.getClrctrlBean();
			sumRider = bean.getPremium(); //เบี้ย
			String en = (M.endot(sumRider, 2));
			lastPaidAmt = en.substring(0, en.indexOf('.'));
			lastPaidDate = bean.getPayDate(); //วันที่จ่าย
		}
		System.out.println("lastPaidAmt :" + lastPaidAmt);
		return new String[]{lastPaidAmt, lastPaidDate};
	}
	
	/**
	 * Like getLastPaidAmtCL, but for the searchPaymentOL history; the last bean wins, and a null
	 * or empty list returns "".
	 */
	public String getLastPaidAmtOL(String planCode, String policyNo) throws Exception {
		BillingCollectService billing = new BillingCollectService();
		ArrayList<ConsumerhistBean> set = new ArrayList<ConsumerhistBean>();
		set = billing.searchPaymentOL(planCode, policyNo);
		String lastPaidAmt = "";
		if(set != null){
			String getPayPeriod = "";
			for (ConsumerhistBean bean : set) {
				String sumRider = bean.getPremium(); //เบี้ย
				String en = (M.endot(sumRider, 2));
				lastPaidAmt = en.substring(0, en.indexOf('.'));
				getPayPeriod = bean.getPayPeriod();
			}
			System.out.println("getLastPaidAmt :" + lastPaidAmt);
			System.out.println("getPayPeriod :" + getPayPeriod);
			System.out.println("--------------------------------------");
			return lastPaidAmt;
		}
		return lastPaidAmt;
	}
	
	/**
	 * For type "I", payPeriod is a four-character year followed by the period: a period of "12"
	 * becomes "01" and the year goes through M.inc, otherwise the period goes through M.inc. The
	 * result is "period/year". Any other type uses a two-character year, and the result is the
	 * year and period joined without a separator.
	 */
	String nextPayPeriod(String payPeriod, String mode, String type) {
		String showPeriod = "";
		if (type.equals("I")) {
			String year = payPeriod.substring(0, 4);
			String period = payPeriod.substring(4);
			if (M.cmps(period, "12") == 0) {
				period = "01";
				year = M.inc(year);
			} else
				period = M.inc(period);
			showPeriod = period + "/" + year;
		} else {
			String year = payPeriod.substring(0, 2);
			String period = payPeriod.substring(2);
			// After M.inc, the period restarts at "01" with the year passed through M.inc once it
			// compares above 12, 02 or 04 for mode '0', '2' or '4'. Mode '1' changes only the
			// year, and other modes return the input unchanged. An empty mode throws on charAt(0).
			switch (mode.charAt(0)) {
			case '0': // monthly
				period = M.inc(period);
				if (M.cmps(period, "12") > 0) {
					period = "01";
					year = M.inc(year);
				}
				break;
				
			case '1': // year
				year = M.inc(year);
				break;
				
			case '2': // 6 month
				period = M.inc(period);
				if (M.cmps(period, "02") > 0) {
					period = "01";
					year = M.inc(year);
				}
				break;
				
			case '4': // 3 month
				period = M.inc(period);
				if (M.cmps(period, "04") > 0) {
					period = "01";
					year = M.inc(year);
				}
				break;
			}
			showPeriod = year + period;
		}
		return showPeriod;
	}
	
	
	/**
	 * Unlike the first pass, this one reads cert directly from the first key at or above the plan
	 * and stops when policyNo changes, writing the certificate number as stored.
	 */
	public void searchDataCoop(FileOutputStream output) throws Exception {
		System.out.println("-------searchDataCoop-------");
		String tlpPlan = "PL27";
		String sDate = "25610601";
		String eDate = "25611231";
		Mrecord cert = CFile.opens("cert@mortgage");
		Mrecord name = CFile.opens("name@mstperson");
		Mrecord person = CFile.opens("person@mstperson");
		boolean ok = cert.equalGreat(tlpPlan);
		while (ok && cert.get("policyNo").compareTo(tlpPlan) == 0) {
			String planCode = cert.get("policyNo");
			String certNo = cert.get("certNo");
			String effDate = cert.get("effectiveDate");
			if(effDate.compareTo(sDate) >= 0 && effDate.compareTo(eDate) <= 0){
				System.out.println("------->"+planCode+" "+certNo+" "+effDate);
				String nameID = cert.get("nameID");
				String preName = "";
				String fName = "";
				String lName = "";
				String idNo = "";
				String premuim = "0";
				String eEffDate= "00000000";
				String period = cert.get("period");
				eEffDate = utility.support.DateInfo.nextYear(effDate, Integer.valueOf(period));
				String sum = cert.get("lifeSum");
				if (name.equal(nameID)) {
					preName = Prename.getAbb(name.get("preName"));
					fName = name.get("firstName");
					lName = name.get("lastName");
					String personID = name.get("personID");
					if (person.equal(personID)) {
						idNo = person.get("referenceID");
						String sex = person.get("sex");
						premuim = searchPremiumAmtCL(planCode,cert,sex);  
					}
				} 
				// Plan and certificate number share the first element, so the row still has eleven
				// columns, like the header.
				String rteData[] = {
						tlpPlan +"|"+certNo
						,"|"+preName
						,"|"+fName
						,"|"+lName
						,"|"+idNo
						,"|"+sum
						,"|"+premuim
						,"|"+period
						,"|"+utility.support.DateInfo.formatDate(1,effDate)
						,"|"+utility.support.DateInfo.formatDate(1,eEffDate)
				};
				for(int i = 0 ;i<rteData.length;i++){
					output.write(rteData[i].getBytes());
				}
				output.write("\n".getBytes());
			}
			ok = cert.next();
		}
	}
	
	/**
	 * Consumer-finance plans take their premium from rider tables or MortgageService; all other
	 * plans take it from the certificate's five premium fields plus qualifying riders. A blank sex
	 * on a consumer-finance plan gives "0".
	 */
	@SuppressWarnings("rawtypes")
	public String searchPremiumAmtCL(String planCode,Mrecord certXtemp,String sex)throws Exception {
		String premiumAmoun = "";
		/*=============================ConsumerFinance========================================================*/
		if (PlanType.isConsumerFinanceMRTAPlan(planCode) || PlanType.isConsumerFinanceOLPlan(planCode)) {
			System.out.println("is ConsumerFinance");
			// The age is built from the certificate age and the first two characters of payPeriod
			// through M.addnum and M.subnum. It feeds only the rider lookup and the log line,
			// while getAllConsumerFinance below receives the raw age field.
			String age = M.subnum(M.addnum(certXtemp.get("age"), certXtemp.get("payPeriod").substring(0, 2)),"1");	
			if (sex.trim().length() == 0) {
				premiumAmoun = "0";
			} else {
				if (PlanType.isMRTAPAPlan(planCode)) {
					TLPlan tlp = PlanSpec.getPlan (planCode);
					Vector vec = tlp.riderType ("S",age,"2",certXtemp.get("package"));
					String premium = "0";
					// When no rider records come back, premiumAmoun stays "", so the premium
					// column is written empty rather than "0".
					if (vec == null || vec.elementAt(0) == null) {
					} else {
						for (int i=0; i<vec.size(); i++) {
							Record r = (Record)vec.elementAt(i);
							premium = M.addnum(premium, r.get("premium"));   	
						}
						premiumAmoun = premium;
					}
				} else {
					String familyType = certXtemp.get("familyType");
					// For PT08, every family type other than "1" is looked up as "2".
					if (certXtemp.get("policyNo").compareTo("PT08") == 0 && familyType.compareTo("1") != 0)
						familyType = "2";
					System.out.println(certXtemp.get("policyNo")+" "+certXtemp.get("mode")+" "+age+" "+sex+" "+certXtemp.get("package")+" "+familyType+" "+certXtemp.get("certNo"));
					String conf [] = MortgageService.getAllConsumerFinance(				
							certXtemp.get("policyNo"),
							certXtemp.get("mode"), // mode 
							certXtemp.get("age"), // age
							sex, 
							certXtemp.get("package"), //package
							familyType, //family type
							certXtemp.get("certNo")
							);
					// Migration plans and 9106 keep the text before the dot of conf[0] in
					// two-decimal form; PT11 ignores conf and sums fields; any other plan uses
					// conf[0] as returned.
					if(isConsumerFinaceMigration(certXtemp.get("policyNo"))){
						String en = (M.endot(conf[0], 2));
						String prem = en.substring(0, en.indexOf('.'));
						premiumAmoun = prem;
					}else if(certXtemp.get("policyNo").compareTo("9106") == 0){
						String en = (M.endot(conf[0], 2));
						String prem = en.substring(0, en.indexOf('.'));
						premiumAmoun = prem;
					}else if(certXtemp.get("policyNo").compareTo("PT11") == 0){
						premiumAmoun = M.addnum(certXtemp.get("lifePremium"), certXtemp.get("tpdPremium"));	
						premiumAmoun = M.addnum(premiumAmoun,certXtemp.get("addPremium"));
						premiumAmoun = M.addnum(premiumAmoun,certXtemp.get("extraPremium"));
						premiumAmoun = M.addnum(premiumAmoun,certXtemp.get("extraTpdPremium"));

						XTempList ridcertXTemp = new MortgageData().selectCertriderByCertNo(certXtemp.get("policyNo"), certXtemp.get("certNo"));
						for(boolean okk = ridcertXTemp.first();okk;okk = ridcertXTemp.next()){
							// Riders that RiderType marks as TPD or ADD, and the two literal rider
							// codes, are left out. Their cover is assumed to be already counted in
							// the certificate's tpdPremium and addPremium fields added above.
							if (!RiderType.isTPD (ridcertXTemp.get("riderType")) && !RiderType.isADD (ridcertXTemp.get("riderType")) && ridcertXTemp.get("riderType").compareTo(M.stou("ททท"))!=0 && ridcertXTemp.get("riderType").compareTo(M.stou("อออ"))!=0){								
								System.out.println("riderType = "+ridcertXTemp.get("riderType"));
								System.out.println("premium = "+ridcertXTemp.get("premium"));
								System.out.println("extraPremium = "+ridcertXTemp.get("extraPremium"));

								premiumAmoun = M.addnum(premiumAmoun,ridcertXTemp.get("premium"));
								premiumAmoun = M.addnum(premiumAmoun,ridcertXTemp.get("extraPremium"));	
								
								System.out.println("premiumAmoun = "+premiumAmoun);
							}
						}
							
					}else{
						premiumAmoun = conf[0];
					}	
				}
			}
		} else {
			System.out.println("ไม่ใช่ ConsumerFinance");
			System.out.println("planCode :" + certXtemp.get("policyNo"));
			System.out.println("policyNo :" + certXtemp.get("certNo"));
			// Five certificate premium fields are summed first; the rider loop below then adds
			// premium and extraPremium for each qualifying rider.
			premiumAmoun = M.addnum(certXtemp.get("lifePremium"),certXtemp.get("tpdPremium"));	
			premiumAmoun = M.addnum(premiumAmoun,certXtemp.get("addPremium"));	
			premiumAmoun = M.addnum(premiumAmoun,certXtemp.get("extraPremium"));	
			premiumAmoun = M.addnum(premiumAmoun,certXtemp.get("extraTpdPremium"));	
			
			XTempList ridcertXTemp = new MortgageData().selectCertriderByCertNo(certXtemp.get("policyNo"), certXtemp.get("certNo"));
			for(boolean okk = ridcertXTemp.first();okk;okk = ridcertXTemp.next()){
				if (!RiderType.isTPD (ridcertXTemp.get("riderType")) && !RiderType.isADD (ridcertXTemp.get("riderType")) && ridcertXTemp.get("riderType").compareTo(M.stou("ททท"))!=0 && ridcertXTemp.get("riderType").compareTo(M.stou("อออ"))!=0){
					System.out.println("riderType = "+ridcertXTemp.get("riderType"));
					System.out.println("premium = "+ridcertXTemp.get("premium"));
					System.out.println("extraPremium = "+ridcertXTemp.get("extraPremium"));
					
					premiumAmoun = M.addnum(premiumAmoun,ridcertXTemp.get("premium"));
					premiumAmoun = M.addnum(premiumAmoun,ridcertXTemp.get("extraPremium"));	
					
					System.out.println("premiumAmoun = "+premiumAmoun);
				}
			}
		}
		System.out.println("premiumAmoun :" + premiumAmoun);
		return premiumAmoun;
	}
	
	public String getPaymentMethodOL(String policyNo)throws Exception  {
		ViaaccountBean viaBean = new BillingCollectionData().getViaaccountByPolicyNo(UserInfo.getInstance(), policyNo);
		// Checked in order: an account record with status Y or X gives the account label, then
		// card records of type A and then B with status W give the card label. If none matches,
		// the result is "".
		if (viaBean != null && (viaBean.getStatus().compareTo("Y")==0 || viaBean.getStatus().compareTo("X")==0)) {
			return "เงินสด";    	
		} 
		ViacreditBean viaABean = new BillingCollectionData().getViacreditTByPolicyNo(UserInfo.getInstance(), "A", policyNo);
		if (viaABean != null && viaABean.getStatus().compareTo("W")==0) {
			return "เครดิตการ์ด";    	
		}
		ViacreditBean viaBBean = new BillingCollectionData().getViacreditTByPolicyNo(UserInfo.getInstance(), "B", policyNo);
		if (viaBBean != null && viaBBean.getStatus().compareTo("W")==0) {
			return "เครดิตการ์ด";    	
		}
		return "";
	}
	
	/**
	 * Exact, case-sensitive match against PlanType.CONSUMER_FINANCE_MIGRATION_PLAN, scanned in
	 * array order.
	 */
	public boolean isConsumerFinaceMigration(String planCode) {
		String[] plans = PlanType.CONSUMER_FINANCE_MIGRATION_PLAN;
		for (String p : plans) {
			if (p.equals(planCode)) {
				return true;
			}
		}
		return false;
	}
	
	/////-Support method OL-/////
	public static String getPlanCode(char Type, String plan){
		// The name comes from the TLPlan that PlanSpec.getPlan returns for plan; the planCodes
		// call runs first, and its result is not kept.
		PlanSpec.planCodes(Type);
		TLPlan pc = PlanSpec.getPlan(plan);
		return pc.name();
	}
	private String checkMode(String mode){
		// Unlisted mode codes, including empty ones, return "".
		String installYear	="";
		if(mode.equals("0"))
			installYear = "MONTHLY";
		if(mode.equals("1"))
			installYear = "YEARLY";
		if(mode.equals("2"))
			installYear = "6 MONTH";
		if(mode.equals("4"))
			installYear = "3 MONTH";
		if(mode.equals("5"))
			installYear = "24 MONTH";
		if(mode.equals("9"))
			installYear = "ชำระครั้งเดียว";
		return installYear;
	}
	
}
