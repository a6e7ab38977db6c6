package utility.grouplife.mortgage;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Vector;
import layout.grouplife.mortgage.Rsuremrate;
import layout.master.Rpersondetail;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;

import utility.prename.Prename;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;

public class MortgageService {

	public static String calyyddd(String sdate,String edate) {
		// A start after the end yields "00000"; the result is always two year digits followed by
		// three day digits.
		if(M.cmps(sdate,edate) > 0) return "00000";
		String yy = M.setlen(M.subnum(edate.substring(0,4),sdate.substring(0,4),0),2);
		// Counts only completed years: when the start's part after the year is later than the
		// end's, the year count is lowered.
		if(M.cmps(sdate.substring(4),edate.substring(4)) > 0) yy = M.dec(yy);
		// Moves the start forward by the whole years so the day count runs from the last
		// anniversary.
		sdate = M.addnum(sdate.substring(0,4),yy,0) + sdate.substring(4);
		String ddd = "000";
		
		try {
			ddd = M.setlen(M.itoc(DateInfo.calDay(sdate,edate)),3);
		}
		catch (Exception e) {
			System.out.println("Error calyyddd() : "+ e.getMessage());
		}
		return yy + ddd;
	}	

	public static Rpersondetail getPersonDetail(Mrecord fname,Mrecord fperson,Mrecord fcomp,String nameID) {
		Rpersondetail rperson = new Rpersondetail();
		rperson.defineLayout();
		// Blank record is returned when the name or person lookup does not match.
		rperson.set(' ');
		if (fname.equal(nameID) && fperson.equal(fname.get("personID")) ) {
			if (M.numeric(fperson.get("referenceID")))
				rperson.set("idNo",fperson.get("referenceID"));
			else if (fcomp.equal(fperson.get("referenceID")))
				rperson.set("idNo",convertID(fcomp.get("referenceID")));
			else
				rperson.set("idNo",M.clears('0',13));
			rperson.set("birthDate",fperson.get("birthDate"));
			rperson.set("sex",fperson.get("sex"));
			rperson.set("preName",Prename.getAbb(fname.get("preName")));
			rperson.set("firstName",fname.get("firstName"));
			rperson.set("lastName",fname.get("lastName"));
		}
		return rperson;
	}
	
	public static Rsuremrate accessSurEmRate(String access,String type,String rate,String em,String age,String sex,String term,String year) {
		// Defaults the flag to "L".
		return accessSurEmRate("L",access,type,rate,em,age,sex,term,year);
	}
	
	public static Rsuremrate accessSurEmRate(String flag,String access,String type,String rate,String em,String age,String sex,String term,String year) {
		Rsuremrate rsurem = new Rsuremrate();
		rsurem.defineLayout();
		try {
			Result result = PublicRte.getResult("blgrouplife","rte.bl.grouplife.mortgage.AccessSurEmRate", new String[]{flag,access,type,rate,em,age,sex,term,year});
			// Any non-zero status counts as failure; callers get null and must check for it.
			if (result.status() != 0) throw new Exception((String)result.value());
			rsurem.putBytes((byte[])result.value());
		}
		catch (Exception e) {
			System.out.println("Error MortgageService.accessSurEmRate() : "+ e.getMessage());
			return null;	
		}
		return rsurem;
	}	
	
	public static Vector searchPaying(String policyNo,String certNo) {
		Vector v = new Vector();
		try {
			Result result = PublicRte.getResult("blgrouplife","rte.bl.grouplife.mortgage.SearchPaying", new String[]{policyNo,certNo});
			// Only a negative status counts as failure here; on any error an empty Vector is
			// returned, never null.
			if (result.status() < 0) throw new Exception((String)result.value());
			v = (Vector)result.value();
		}
		catch (Exception e) {
			System.out.println("Error MortgageService.searchPaying() : "+ e.getMessage());
		}
		return v;
	}
	
	public static String displayAppNo(String appNo) {
		// Needs at least six characters: "123456789" becomes "123456-789".
		return appNo.substring(0,6) + "-" + appNo.substring(6);
	}
	
	public static String displayIdNo(String idNo) {
		// Needs at least twelve characters: "1234567890123" becomes "1-2345-67890-12-3".
		return idNo.substring(0,1)+"-"+idNo.substring(1,5)+"-"+idNo.substring(5,10)+"-"+idNo.substring(10,12)+"-"+idNo.substring(12);
	}	
	
	public static String getSum(String policyNo,String type,String rate,String term,String sum,String totPremium,String typeSum,String interestRate,String carType,String vatRate,String fee,String loanTerm) {
		System.out.println("+++++++++++++++++++  getSum() ++++++++++++++++++++++++++");
		String smi = "0";
		String life_sum = "0";
		String tpd_sum  = "0";
		String add_sum  = "0";
		String td_sum   = "0";
		String ame_sum  = "0";
		double  dummy; 
		double  d_sa_p;
		String  sa_p;
		double d_sum,d_totPremium,d_fee,d_it,d_vat,d_term,d_smi;
		if(isTITUSType(type) ) {
			String[] rider = getRiderMapping( policyNo );
			// With no rider mapping every sum stays "0".
			if(rider != null) {
				String upper  = "0";
				String lowwer = "0";
				String x      = "0";
				String y      = "0";
				DecimalFormat fm2 = new DecimalFormat("#.##"); 
				fm2.setRoundingMode(RoundingMode.DOWN);
				
				if( policyNo.equals("LE01") ) {
					interestRate = fm2.format(Double.parseDouble(interestRate));
					System.out.println("interestRate =========> " + interestRate);
				}

				// it and vat stay at 1.0000 unless the SMI or SAP type asks for them, which leaves
				// smi as the plain product of its parts.
				String it  = "1.0000";
				String vat = "1.0000";
				int smi_type = getSMIType(policyNo,carType);
				int sap_type = getSAPType(policyNo,carType);
				System.out.println("*************  J4 ==> " + smi_type);
				System.out.println("*************  K4 ==> " + sap_type);
				if (smi_type == 1 || smi_type == 2 || smi_type == 4 || smi_type == 5 ||
					sap_type == 1 || sap_type == 2 || sap_type == 4 || sap_type == 5 
				   )
				{	
					
					if( policyNo.equals("LE01") ) {
						it = M.addnum("1",M.divide(M.multiply(interestRate,loanTerm,4),"100",6),6);
					}else{					
						it = M.addnum("1",M.divide(M.multiply(interestRate,term,4),"100",6),6);				
					}

				}
				if (smi_type == 2 || smi_type == 5 || sap_type == 2 || sap_type == 5)
				{	
					vat = M.addnum("1",M.divide(vatRate,"100",4),4);
				}
					
				System.out.println("WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW");
				System.out.println("==> it  = "+it);
				System.out.println("==> vat = "+vat);
				
				// rider must hold at least six entries; index 0 is not read here.
				String life_plan = rider[ 1 ];
				String tpd_plan  = rider[ 2 ];
				String td_plan   = rider[ 3 ];
				String add_plan  = rider[ 4 ];
				String ame_plan  = rider[ 5 ];
				String F10    = "0";


				smi = sum;
				// LE01 spreads the loan over loanTerm instalments: with sum 100000, rate 5 and
				// loanTerm 12, dummy is 1.6 and d_sa_p is 13333.33, which rounds up to 13334;
				// times 12 gives 160008, and then totPremium is added.
				if( policyNo.equals("LE01") ) {
					dummy = 1 + ( (Double.parseDouble(interestRate)) *  (Double.parseDouble(loanTerm)) / 100);
					System.out.println("dummy = " + dummy);
					d_sa_p = ( (Double.parseDouble(sum)) * dummy) / (Double.parseDouble(loanTerm)) ;
					System.out.println("d_sa_p = " + d_sa_p);
					// fm2 is reused, so its mode changes only after interestRate was cut down to
					// two decimals, e.g. 5.678 to 5.67.
					fm2.setRoundingMode(RoundingMode.HALF_UP);
					sa_p = fm2.format(d_sa_p);
					System.out.println("(Round) sa_p = " + sa_p);
					DecimalFormat fm = new DecimalFormat("#"); 
					fm.setRoundingMode(RoundingMode.UP);
					sa_p = fm.format(Double.parseDouble(sa_p));
					System.out.println("(RoundUP) sa_p = " + sa_p);						
					sa_p = M.multiply(sa_p,loanTerm,0);
					System.out.println(".................. sa_p = " + sa_p);
					smi = M.addnum(sa_p,totPremium,0);
				}else if( (smi_type >= 3) ) {
					if((policyNo.equals("LE13") || policyNo.equals("LE14")) && carType.equals("2")){
						smi =  M.multiply( M.addnum(sum,fee  ,0) , M.multiply(it,vat,10)  , 0 );
					}else if(policyNo.equals("LE03") || policyNo.equals("LE04") || policyNo.equals("LE26") || policyNo.equals("LE27") ){
						// Rounds the monthly share up to a whole unit so smi divides evenly by
						// term times 12: 100000 over 12 months gives 8334 and smi 100008.
						d_sum      = Double.parseDouble(sum);  
						d_totPremium = Double.parseDouble(totPremium);  
						d_fee      = Double.parseDouble(fee); 
						d_it       = Double.parseDouble(it);   
						d_vat      = Double.parseDouble(vat);  
						d_term     = Double.parseDouble(term);
						d_smi = (d_sum + d_totPremium + d_fee);
						System.out.println("[0] smi = " + d_smi);
						d_smi = (d_smi * d_it * d_vat );
						System.out.println("[1] smi = " + d_smi);
						d_smi = d_smi / (d_term * 12);
						System.out.println("[2] smi = " + d_smi);
						DecimalFormat f = new DecimalFormat("#"); 
						f.setRoundingMode(RoundingMode.UP);
						smi = f.format(d_smi);  
						System.out.println("[3] smi = " + smi);
						smi = M.multiply(smi,  M.multiply(term,"12",0) ,0 );
						System.out.println("[4] smi = " + smi);
					}else{
						smi =  M.multiply( M.addnum(M.addnum(sum,totPremium,0),fee,0) , M.multiply(it,vat,10)  , 0 );
					}
				}else {
					smi =  M.multiply( sum , M.multiply(it,vat,10)  , 0 );
				}
				
				String life_sum_percent =  getLifeSumPercent(life_plan);
				life_sum = M.multiply(smi,life_sum_percent,0);
				System.out.println("lifesum = " + life_sum);


				// TPD cover copies the life sum only when the TPD plan is not all zeros.
				if( ! M.itis(tpd_plan,'0') ) {
					tpd_sum  = life_sum;
				}

				add_sum  = getAddSum(add_sum,add_plan,smi);
				System.out.println("addsum = " + add_sum);

				// Unlisted AME plan codes leave the sum at "0".
				if( ame_plan.equals("01") ) {
					ame_sum = "20000";
				}else if( ame_plan.equals("02") ) {
					ame_sum = "50000";
				}else if( ame_plan.equals("03") ) {
					ame_sum = "5000" ;
				}else if( ame_plan.equals("04") ) {
					ame_sum = "15000";
				}else if( ame_plan.equals("05") ) {
					ame_sum = "25000";
				}else if( ame_plan.equals("06") ) {
					ame_sum = "5000" ;
				}else if( ame_plan.equals("07") || ame_plan.equals("09") ) {
					ame_sum = "10000";
				}else if( ame_plan.equals("10") ) {
					ame_sum = "5000" ;
				}
				System.out.println("amesum = " + ame_sum);

				if( td_plan.equals("01") || td_plan.equals("02") || td_plan.equals("03") ) {
					
					d_smi = Double.parseDouble(smi);
					double i  = Double.parseDouble(rate);
					double n  = Double.parseDouble(term);
					// Level payment over term times 12 months at rate over 1200 per month: smi
					// 120000, rate 12, term 1 gives about 10661.85, stored as 10662.
					double a = (d_smi)*((i/100)/12);
					double b = 1 + ((i/100)/12);
					double c = -n * 12.0;
					double mi = (a / (1-(Math.pow(b,c))));
					System.out.println("*********** mi................."+mi);
					DecimalFormat f = new DecimalFormat("#"); 
					f.setRoundingMode(RoundingMode.HALF_UP);
					td_sum = f.format(mi);
				}else if( td_plan.equals("04") || td_plan.equals("05") || td_plan.equals("06") || td_plan.equals("07") || 
						  td_plan.equals("10") || td_plan.equals("11") || td_plan.equals("12") || td_plan.equals("13") || td_plan.equals("14") ) {
					td_sum   = M.divide(smi,M.multiply(term,"12",0),0);
				}
				System.out.println("tdsum = " + td_sum);
			}
		}else {
			
			// ML39 folds the total premium into the sum before any cover is derived from it.
			if(policyNo.equals("ML39") ){
				sum = M.addnum(sum,totPremium,0);
			}
			smi = sum;

			if( type.equals("C") )
				life_sum  = "10000";
			else
				life_sum  = sum;

			tpd_sum = life_sum;
			
			if( haveAddRate(type) ) {
				add_sum  = sum;
				if( type.equals("A") )
					add_sum  = M.divide(add_sum,"2",0);
			}

		}

		System.out.println("----------- getSum() ---------------------");
		System.out.println("SMI     = " + smi     );
		System.out.println("lifesum = " + life_sum);
		System.out.println("tpdsum  = " + tpd_sum );
		System.out.println("addsum  = " + add_sum );
		System.out.println("tdsum   = " + td_sum  );
		System.out.println("amesum  = " + ame_sum );
		System.out.println("------------------------------------------");
		
		// An unknown typeSum gives "0".
		if(typeSum.equals("L"))
			return life_sum;
		else if(typeSum.equals("T"))
			return tpd_sum ;
		else if(typeSum.equals("A"))
			return add_sum ;
		else if(typeSum.equals("P"))
			return td_sum  ;
		else if(typeSum.equals("M"))
			return ame_sum ;
		else if(typeSum.equals("S"))
			return smi ;
		return "0";
	}
	public static String getAccidentSum(String type,String sum) {
		String add_sum = "0";
		if(haveAddRate(type)) {
			add_sum  = sum;
			// Type A gets half the sum as accident cover.
			if(type.equals("A"))
				add_sum  = M.divide(add_sum,"2",0);
		}
		return add_sum;
	}
	public static String getLifeSum(String type,String sum) {
		if (type.equals("C"))
			return "10000";
		return sum;
	}
	public static String getLifeSum(String type,String rate,String age,String sex,String term,String premium,String cash,String em,String tpd) {
		String sum = "0";
		String typex = type;
		// Only the base and TPD rate lookups use the lower-cased type; the accident and extra-rate
		// lookups keep the original type.
		if ("ABCF".indexOf(type.charAt(0)) >= 0  && cash.equals("N")) typex = typex.toLowerCase();
		System.out.println("typex=" + typex);
		String premrate = getPremiumRate(typex,rate,age,sex,term);
		if (premrate == null) return sum;
		System.out.println("[1] premrate=" + premrate);
		if (haveTpdRate(rate,type)) {
			String tpdrate = getTpdRate(typex,rate,age,sex,term);
			if (tpdrate != null) premrate = M.addnum(premrate,tpdrate);
			System.out.println("[2] premrate=" + premrate);
		}
		if (haveAddRate(type)) {
			// accident rate term is capped at 15
			String term_add = term;
			if (M.ctoi(term_add) > 15) term_add = "15";
			String addrate = getAddRate(type,rate,age,sex,term_add);
			premrate = M.addnum(premrate,M.divide(addrate,"2",3));
			System.out.println("[3] premrate=" + premrate);
		}
		if (!M.itis(em,'0')) {
			String emrate = getEmRate("L",type,rate,em,age,sex,term);
			if (emrate != null) premrate = M.addnum(premrate,emrate);
			System.out.println("[4] premrate=" + premrate);
		}
		if (!M.itis(tpd,'0')) {
			String emtpdrate = getEmRate("T",type,rate,tpd,age,sex,term);
			if (emtpdrate != null) premrate = M.addnum(premrate,emtpdrate);
			System.out.println("[5] premrate=" + premrate);
		}
		System.out.println("[6] premrate=" + premrate);
		// First estimate of the sum as premium times 1000 over the combined rate; the loop below
		// corrects it.
		sum = M.setlen(M.rshift(M.undot(M.divide(M.multiply(premium,"1000",2),premrate,2)),2,'0'),9);
		System.out.println("[7] sum=" + sum);
		sum = M.lshift(M.rshift(sum,1,'0'),1,'0');
		System.out.println("ADJUST SUM $$$$$$$$$$$$$$$$$$$$$$  sum=" + sum);

		// Rates are fetched again with null turned into "0" so the loop's extra premium stays
		// computable.
		String emrate = "0";
		if (!M.itis(em,'0')) {
			emrate = getEmRate("L",type,rate,em,age,sex,term);
			if (emrate == null) emrate = "0";
		}
		String emtpdrate = "0";
		if (!M.itis(tpd,'0')) {
			emtpdrate = getEmRate("T",type,rate,tpd,age,sex,term);
			if (emtpdrate == null) emtpdrate = "0";
		}
		System.out.println("emrate="+emrate);
		System.out.println("emtpdrate="+emtpdrate);
		String pm;
		String extraprem;
		String extratpdprem;
		String step = "1";
		boolean not_over = false;
		try {
			// Search: while the total premium is below the target, sum rises by step; while above,
			// it falls by 500 until any rise has happened, after which the first overshoot stops
			// the loop, so the returned sum can give a total one step over premium.
			while(true) {
				pm = MortgageService.getPremium(type,rate,age,sex,term,sum,cash);
				System.out.println("******************** pm=" + pm);
				extraprem = M.setlen(M.rshift(M.undot(M.multiply(M.divide(sum,"1000",3),emrate,2)),2,'0'),8);
					// For types starting A, B, C or F without cash, the extra premium is charged
					// on sum plus pm, not on sum alone.
					if ("ABCF".indexOf(type.charAt(0)) >= 0  && cash.equals("N")) 
						extraprem = M.setlen(M.rshift(M.undot(M.multiply(M.divide(M.addnum(sum,pm,0),"1000",3),emrate,2)),2,'0'),8);
				System.out.println("******************** extraprem=" + extraprem);
				extratpdprem = M.setlen(M.rshift(M.undot(M.multiply(M.divide(sum,"1000",3),emtpdrate,2)),2,'0'),8);
				if ("ABCF".indexOf(type.charAt(0)) >= 0  && cash.equals("N")) 
					extratpdprem = M.setlen(M.rshift(M.undot(M.multiply(M.divide(M.addnum(sum,pm,0),"1000",3),emtpdrate,2)),2,'0'),8);
				System.out.println("******************** extratpdprem=" + extratpdprem);
				pm = M.addnum(pm,extraprem,0);
				pm = M.addnum(pm,extratpdprem,0);
				System.out.println("******************** (total)=" + pm);
				if (M.cmps(M.setlen(pm,9),M.setlen(premium,9)) == 0) {
					System.out.println("BINGO");
					break;
				}
				else if (M.cmps(M.setlen(pm,9),M.setlen(premium,9)) < 0) {
					sum = M.setlen(M.addnum(sum,step,0),9);
					System.out.println("adjust sum ==> " + sum);
					not_over = true;
				}
				else if (M.cmps(M.setlen(pm,9),M.setlen(premium,9)) > 0) {
					if (not_over) {
						System.out.println("BINGO");
						break;
					}
					sum = M.setlen(M.subnum(sum,"500",0),9);
					System.out.println("adjust sum ==> " + sum);
				}
			}
		}
		catch (Exception e) {
		}
		return sum;
	}
}
