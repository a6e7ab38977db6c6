/*
 * Produces one summary row per month in an inclusive range of yyyymm values. Each row counts the
 * Nissan bank-movement entries whose mortgage loan approve date falls in that month and totals and
 * averages their rider sum, premium, period, age and sex. execute casts its argument to a String
 * array of start and end month and returns the rows with code 0, or the exception message with
 * code 1. For every month the whole movement list is fetched and scanned again, using the same
 * application, mortgage, rider and insured lookups as the detail report. A month with no matching
 * entry adds no row.
 */
package rte.bl.adc.partnership.titus;

import java.util.Vector;

import layout.bean.mortgage.AppYYYYMMBean;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteNissanR2 implements TaskUsr {

	/**
	 * Every lookup uses this instance from UserInfo.getInstance(); execute does not store its usr
	 * argument here.
	 */
	private UserInfo user = UserInfo.getInstance();

	public Result execute(UserInfo usr, Object o) {
		try {
			// The array must hold at least two elements; a shorter array or another type throws
			// here and comes back as a Result with code 1.
			String[] ob = (String[]) o;
			return new Result(getResult(ob), 0);
		} catch(Exception e){
			e.printStackTrace(System.out);
			return new Result(e.getMessage(), 1);
		}
	}

	Vector<String[]> getResult(String[] date) throws Exception {
		String startMonth = date[0];
		String endMonth = date[1];
		Vector<String[]> vGetCase = new Vector<String[]>();
		// The month advances by one, and after month 12 it moves to month 01 of the next year,
		// so 256112 is followed by 256201. Each value is passed to DateInfo.toAD.
		for(String i = startMonth; i.compareTo(endMonth) <= 0; i = M.addnum(i, i.endsWith("12") ? "89" : "1")) {
			System.out.println("StartMonth : "+i);
			// Year and month are cut from the first six characters of the DateInfo.toAD result for
			// the current month.
			String yearAD = DateInfo.toAD(i);
			String issueYear = yearAD.substring(0, 4);     	// 1  IssueYear
			String issueMonth = yearAD.substring(4, 6);	 	// 2  IssueMonth
			// Every counter and total starts again for each month, so rows never mix months.
			int item = 0;                           		// 3  Item
			String age = "0";                               // 4  Age
			String sa = "0.0000";                           // 5  SumInsured
			String premium = "0.0000";                      // 6  Premium
			String duration = "0";                          // 7  Duration
			int male = 0;                            		// 8  Male
			int female = 0;                          		// 9  Female
			String ageAvg = "0";                          	// 10 AgeAvg
			String saAvg = "0.0000";                     	// 11 SumInsuredAvg
			String premiumAvg = "0.0000";                  	// 12 PremiumAvg
			String durationAvg = "0";                       // 13 DurationAvg
			String malePercent = "0.0000";                  // 14 Male(%)
			String femalePercent = "0.0000";                // 15 Female(%)

			// The movement list is fetched again for every month in the range.
			XTempList bmmFile = new SelectBankmovementAdc().selectByBankCode(BankAssure.NISSAN);
			for(boolean ok = bmmFile.first(); ok; ok = bmmFile.next()) {
				String planCode = "";
				Record nbFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user, bmmFile.get("tempPolicyNo"));
				if(nbFile != null) {
					if(!(M.itis(bmmFile.get("issueDate"), '0') && M.itis(nbFile.get("policyNo"), '0'))) {
						planCode           = nbFile.get("planCode");

				        AppYYYYMMBean appYMFile = new MortgageData().getAppYYYYMMByAppNo(user,
																												"25"+nbFile.get("yymm"),
																												planCode,
																												"000"+nbFile.get("applicationNo")
																								);
				        if(appYMFile != null) {
							if(!(M.itis(appYMFile.getLoanApproveDate(), '0') ||  appYMFile.getLoanApproveDate().trim().length() == 0)) {
								// Only entries whose approve date starts with the current month i
								// are counted; others are left for their own month.
								if(appYMFile.getLoanApproveDate().substring(0,6).compareTo(i) == 0) {
									item++;
									System.out.println("Item : "+item);

							        // item is already counted, so an entry without a rider record
							        // still raises the divisor of saAvg without adding to sa.
							        Record nbrFile = new CbranchCenter().getNbriderRecordByContract(user,nbFile.get("tempPolicyNo"),M.stou("ชว  "));
							        if (nbrFile!=null) {
							        	sa = M.addnum(sa, nbrFile.get("sum"));
							        	System.out.println("sa : "+nbrFile.get("sum"));
							        }
							        premium = M.addnum(premium, nbFile.get("totalPremium"));
							        duration = M.addnum(duration, appYMFile.getPeriod());
							        System.out.println("totalPremium : "+nbFile.get("totalPremium"));
							        System.out.println("duration : "+appYMFile.getPeriod());

							        Record insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user, nbFile.get("tempPolicyNo"));
							        // An entry with no insured record counts toward item but adds
							        // nothing to age or sex, and a sex other than "M" or "F" adds
							        // to age but to neither count, so the two percentages can add
							        // up to less than 100.
							        if (insFile!=null)  {
							        	if (insFile.get("sex").compareTo("M")==0)
							        	{
							        		male++;
							        		System.out.println("Gender :"+insFile.get("sex"));
							        	}
							        	else if (insFile.get("sex").compareTo("F")==0)
							        	{
							        		female++;
							        		System.out.println("Gender :"+insFile.get("sex"));
							        	}
							        		age = M.addnum(age, insFile.get("age"));
									    	System.out.println("Age :"+insFile.get("age"));
							        }
							        
							        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");	
								}
							}
				        }
					}
				}
			}
			// This guard keeps item from being used as a zero divisor and means a month with no
			// matches writes no row.
			if(item != 0) {
				duration       = M.multiply(duration,"1",0);
				
				// The log lines below print each average as total/item and each percentage as
				// count/item*100; for example, 3 males among 4 items is logged as 3/4*100.
				ageAvg         = M.divide(age, Integer.toString(item),0);
				saAvg          = M.divide(sa, Integer.toString(item),4);
				premiumAvg     = M.divide(premium, Integer.toString(item),4);
				durationAvg    = M.divide(duration, Integer.toString(item),0);
				malePercent    = M.multiply(M.divide(Integer.toString(male), Integer.toString(item),4),"100",4);
				femalePercent  = M.multiply(M.divide(Integer.toString(female), Integer.toString(item),4),"100",4);
				
				System.out.println("--------------------");
				System.out.println("Item :"+item);
				System.out.println("Age :"+age);
				System.out.println("SA :"+sa);
				System.out.println("Premium :"+premium);
				System.out.println("Duration :"+duration);
				System.out.println("Male :"+male);
				System.out.println("Female :"+female);
				System.out.println("AgeAvg :"+ageAvg+" > "+age+"/"+item);
				System.out.println("SaAvg :"+saAvg+" > "+sa+"/"+item);
				System.out.println("PremiumAvg :"+premiumAvg+" > "+premium+"/"+item);
				System.out.println("DurationAvg :"+durationAvg+" > "+duration+"/"+item);
				System.out.println("MalePercent :"+malePercent+" > "+male+"/"+item+"*100");
				System.out.println("FemalePercent :"+femalePercent+" > "+female+"/"+item+"*100");
				System.out.println("============================");
				// The row holds 15 strings in this order, with the counts turned into text by
				// concatenation.
				vGetCase.addElement(new String[]{issueYear,		// 1  IssueYear
						                         issueMonth,    // 2  IssueMonth
						                         item+"",       // 3  Item
						                         age,           // 4  Age
						                         sa,            // 5  SumInsured
						                         premium,       // 6  Premium
						                         duration,      // 7  Duration
						                         male+"",       // 8  Male
						                         female+"",     // 9  Female
						                         ageAvg,        // 10 AgeAvg
						                         saAvg,         // 11 SumInsuredAvg
						                         premiumAvg,    // 12 PremiumAvg
						                         durationAvg,   // 13 DurationAvg
						                         malePercent,   // 14 Male(%)
						                         femalePercent  // 15 Female(%)
						                         });
			}
		}
		return vGetCase;
	}
}
