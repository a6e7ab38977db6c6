/*
 * Prices mortgage and loan group-life covers and wraps the remote lookups those prices need.
 * Static tables keyed by policy code (sa_mapping, cv_mapping, rider_mapping, ballon_mapping) pick
 * the plan code for each cover when the type is the TITUS type "X"; other types pass their own
 * rate code straight to the rate tables. The rate getters feed the premium calculators getPremium,
 * calculatePremium and separatePremium and the sum calculators getSum and getSumTLT. The solvers
 * getNewIA, getAllNissan, getAllTLT and getLifeSum search for the insured amount that reproduces a
 * given total premium. Amounts travel mostly as decimal strings through the M arithmetic helpers,
 * with doubles and DecimalFormat used where a rounding mode is needed; further helpers classify
 * policy codes, format identifiers and run money-laundering checks.
 */
package utility.grouplife.mortgage;
import java.util.Vector;

import layout.grouplife.mortgage.Ranalist;
import layout.grouplife.mortgage.Rappyyyymm;
import layout.grouplife.mortgage.Rdeadcode;
import layout.grouplife.mortgage.Rdetcert;
import layout.grouplife.mortgage.Rmortbranch;
import layout.grouplife.mortgage.Rmortpolicy;

import manit.M;
import manit.rte.Result;
import utility.rteutility.PublicRte;
import layout.grouplife.mortgage.Rpremrate;
import layout.grouplife.mortgage.Rreinrate;
import layout.grouplife.mortgage.Rsumaverage;
import layout.grouplife.mortgage.Rtpdrate;
import layout.grouplife.mortgage.Rpayin;
import layout.grouplife.mortgage.Rclaimrate;
import layout.grouplife.mortgage.Rsurrate;
import manit.Record;
import utility.support.DateInfo;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import layout.master.Rpersondetail;
import manit.Mrecord;
import utility.prename.Prename;
import layout.grouplife.mortgage.Rsuremrate;
import insure.PlanType;
import insure.PlanSpec;
import insure.TLPlan;
import insure.RiderType;
import utility.underwrite.ClientMoneyLaunder;
import layout.grouplife.mortgage.Rappdetail;
import layout.grouplife.mortgage.Rappscore;
import layout.grouplife.mortgage.Rmortbranchdetail;
import insure.MigrationPlanMapping;
import java.util.ArrayList;
import utility.underwrite.bankassurecomps.PolicyCL;

/**
 * Wraps calls to the "blgrouplife" remote programs. A non-zero status means failure with the error
 * text as the value; failures are printed, not thrown, so callers must check for null or, for the
 * search methods, an empty Vector.
 * <p>
 * Splits and prices mortgage group-life premiums into life, TPD and extra parts, and wraps the
 * remote rate lookups.
 * <p>
 * Static helpers that work out the smi and the sum for each cover (life, TPD, accident, td, AME)
 * from string amounts. Each typed getter is a thin wrapper that fixes the typeSum selector.
 */
public class MortgageService
{

  /*************************** Sum Assured Start **********************************************************************************/
  /*
   * Mapping type & SA plan rate for TITUS
   */
  private static String[][] sa_mapping = { { "ML30", "01" }, { "ML31", "01" }, { "ML32", "01" }, { "ML33", "01" },
      { "ML37", "01" }, { "ML38", "01" }, { "ML34", "01" }, { "ML35", "01" }, { "ML36", "01" }, { "OD07", "00" },
      { "PL01", "02" }, { "PL02", "02" }, { "OD08", "00" }, { "LE01", "02" }, { "LE02", "02" }, { "LE03", "02" },
      { "LE04", "02" }, { "PL03", "02" }, { "LE13", "02" }, { "LE14", "02" }, { "LE15", "03" }, { "LE16", "03" },
      { "LE17", "00" }, { "LE18", "00" }, { "LE19", "00" }, { "LE20", "04" }, { "LE21", "04" }, { "LE22", "00" },
      { "LE23", "00" }, { "PL04", "05" }, { "PL05", "05" }, { "PL06", "05" }, { "PL07", "05" }, { "PL08", "06" },
      { "PL09", "06" }, { "PL10", "00" }, { "LE05", "03" }, { "LE06", "03" }, { "LE07", "00" }, { "LE08", "03" },
      { "LE24", "04" }, { "LE26", "03" }, { "LE27", "03" }, { "LE28", "03" } };

  /*************************** Sum Assured End ************************************************************************************/

  /*************************** Cash Value Start ***********************************************************************************/

  /**
   * Mapping type & Cash Value rate for TITUS
   */
  private static String[][] cv_mapping = { { "ML30", "01", "01", "01", "03", "01" },
      { "ML31", "01", "01", "01", "03", "01" }, { "ML32", "01", "00", "00", "00", "01" },
      { "ML33", "01", "00", "00", "00", "01" }, { "ML37", "01", "00", "00", "00", "01" },
      { "ML38", "01", "00", "00", "00", "01" }, { "ML34", "01", "01", "01", "00", "01" },
      { "ML35", "01", "01", "01", "00", "01" }, { "ML36", "01", "01", "01", "00", "01" },
      { "OD07", "02", "00", "00", "05", "02" }, { "PL01", "03", "01", "00", "00", "03" },
      { "PL02", "03", "00", "00", "00", "03" }, { "OD08", "02", "00", "00", "00", "02" },
      { "LE01", "03", "00", "02", "01", "03" }, { "LE02", "03", "01", "02", "00", "03" },
      { "LE03", "03", "01", "01", "02", "03" }, { "LE04", "03", "00", "00", "00", "03" },
      { "PL03", "03", "01", "02", "00", "03" }, { "LE13", "03", "01", "01", "00", "03" },
      { "LE14", "03", "00", "00", "00", "03" }, { "LE15", "04", "00", "04", "00", "04" },
      { "LE16", "04", "00", "04", "00", "04" }, { "LE17", "05", "00", "04", "00", "05" },
      { "LE18", "05", "00", "04", "00", "05" }, { "LE19", "05", "00", "03", "00", "05" },
      { "LE20", "06", "00", "00", "00", "06" }, { "LE21", "06", "00", "00", "00", "06" },
      { "LE22", "05", "00", "00", "00", "05" }, { "LE23", "05", "00", "00", "00", "05" },
      { "PL04", "07", "00", "00", "00", "07" }, { "PL05", "07", "00", "00", "00", "07" },
      { "PL06", "07", "00", "00", "00", "07" }, { "PL07", "07", "00", "00", "00", "07" },
      { "PL08", "08", "00", "00", "00", "08" }, { "PL09", "08", "00", "00", "00", "08" },
      { "PL10", "09", "00", "00", "00", "09" }, { "LE05", "04", "00", "01", "04", "04" },
      { "LE06", "04", "00", "01", "04", "04" }, { "LE07", "05", "00", "01", "00", "05" },
      { "LE08", "04", "01", "01", "04", "04" }, { "LE24", "06", "00", "02", "00", "06" },
      { "LE26", "04", "01", "01", "00", "04" }, { "LE27", "04", "01", "02", "08", "04" },
      { "LE28", "04", "01", "02", "01", "04" } };

  /**
   * Fixed plan code that getCVArray sends to the suramerate table for rider type "M5" in place of
   * the policy's mapped AME plan; AME_1000 below plays the same part for rider type "M1". Both are
   * used only when the policy's own AME column in cv_mapping is non-zero.
   */
  private static String AME_5K = "01";
  private static String AME_1000 = "07";

  /*************************** Cash Value End **************************************************************************************/

  /**
   * Mapping Annual Rate for TITUS
   */
  private static String[][] rider_mapping = { { "ML30", "01", "01", "01", "01", "01", "01" },
      { "ML31", "01", "01", "01", "01", "01", "01" }, { "ML32", "02", "02", "00", "00", "00", "01" },
      { "ML33", "02", "02", "00", "00", "00", "01" }, { "ML37", "02", "02", "00", "00", "00", "01" },
      { "ML38", "02", "02", "00", "00", "00", "01" }, { "ML34", "03", "03", "02", "02", "00", "01" },
      { "ML35", "03", "03", "02", "02", "00", "01" }, { "ML36", "04", "04", "03", "03", "00", "01" },
      { "OD07", "05", "05", "00", "00", "02", "02" }, { "PL01", "06", "06", "04", "00", "00", "03" },
      { "PL02", "07", "07", "00", "00", "00", "03" }, { "OD08", "08", "08", "00", "00", "00", "02" },
      { "LE01", "09", "09", "00", "04", "03", "03" }, { "LE02", "10", "10", "05", "05", "00", "03" },
      { "LE03", "11", "11", "06", "06", "04", "03" }, { "LE04", "12", "12", "00", "00", "00", "03" },
      { "PL03", "25", "25", "11", "19", "00", "03" }, { "LE13", "20", "20", "10", "14", "07", "03" },
      { "LE14", "21", "21", "00", "00", "00", "03" }, { "LE15", "22", "22", "00", "15", "06", "04" },
      { "LE16", "22", "22", "00", "15", "06", "04" }, { "LE17", "23", "23", "00", "16", "06", "05" },
      { "LE18", "23", "23", "00", "16", "06", "05" }, { "LE19", "29", "29", "00", "17", "06", "05" },
      { "LE20", "L1", "00", "00", "00", "00", "06" }, { "LE21", "L1", "00", "00", "00", "00", "06" },
      { "LE22", "24", "24", "00", "00", "00", "05" }, { "LE23", "24", "24", "00", "00", "00", "05" },
      { "PL04", "26", "26", "00", "00", "00", "07" }, { "PL05", "26", "26", "00", "00", "00", "07" },
      { "PL06", "26", "26", "00", "00", "00", "07" }, { "PL07", "26", "26", "00", "00", "00", "07" },
      { "PL08", "27", "27", "00", "00", "00", "08" }, { "PL09", "27", "27", "00", "00", "00", "08" },
      { "PL10", "28", "28", "00", "00", "00", "09" }, { "LE05", "13", "13", "00", "07", "05", "04" },
      { "LE06", "13", "13", "00", "07", "05", "04" }, { "LE07", "14", "14", "00", "08", "00", "05" },
      { "LE08", "15", "15", "07", "09", "05", "04" }, { "LE24", "L2", "00", "00", "18", "00", "00" },
      { "LE26", "31", "31", "12", "21", "07", "04" }, { "LE27", "32", "32", "13", "22", "09", "04" },
      { "LE28", "33", "33", "14", "23", "10", "04" } };

  /*************************** Annual Rate End *************************************************************************************/

  /*************************** Ballon Payment Start ********************************************************************************/

  /**
   * Maps a policy to its balloon-payment policy
   **/
  private static String[][] ballon_mapping = { { "LE16", "LE17" }, { "LE21", "LE22" }, { "LE06", "LE07" } };

	/**
	 * Policy codes whose maximum sum getMaxSum reports as "05000000". Membership is tested by
	 * inThisGroup after trimming, and this list is checked before MRTA_3MILLION, so a code present
	 * in both lists would get the larger limit.
	 */
	public static String MRTA_5MILLION[] =
		{
			"R300",
			"R301",
			"R302",
			"R303",
			"R304",
			"F301",
			"F302",
			"M001",
			"M002",
			"M003",
			"M004",
			"M005",
			"M006" };

	/**
	 * Policy codes that getMaxSum limits to "03000000"; this list is checked right after
	 * MRTA_5MILLION and before the prefix-based GSB rule and the COOP plan rule.
	 */
	public static String MRTA_3MILLION[] =
		{
			"F101",
			"R703",
			"R704",
			"R802",
			"R901",
			"R902",
			"R903",
			"R904",
			"R905",
			"R906",
			"R908",
			"R909",
			"R910",
			"R911",
			"R912",
			"R913",
			"R914",
			"R915",
			"R916",
			"R917",
			"R918",
			"R919",
			"R920",
			"R921",
			"R922",
			"R924",
			"R925",
			"R926",
			"R927",
			"R928",
			"R929",
			"R930",
			"R931",
			"R932",
			"R933",
			"R934",
			"R935",
			"R936",
			"R937",
			"R938",
			"R939",
			"R940",
			"R941",
			"R942",
			"R943",
			"R944",
			"R945",
			"R946",
			"R947",
			"R948",
			"R949",
			"R950",
			"R951",
			"R952",
			"R953",
			"R954",
			"R955",
			"R956",
			"R957",
			"R958",
			"R959",
			"R960",
			"R961",
			"R962",
			"R963",
			"R964",
			"R965",
			"R966",
			"R967",
			"R968",
			"R969",
			"R970",
			"R971",
			"R972",
			"R973",
			"R974",
			"R975",
			"R976",
			"R977",
			"R978",
			"R979",
			"R980",
			"R981",
			"R982",
			"R983",
			"F901",
			"F902",
			"F903",
			"F904",
			"F906",
			"F907",
			"F908",
			"F909",
			"F910",
			"F911",
			"F912",
			"F913",
			"F914",
			"F915",
			"F916",
			"F917",
			"F918",
			"F919",
			"F920",
			"F921",
			"F922",
			"F923",
			"F924",
			"F925",
			"F926",
			"F927",
			"F928",
			"F929",
			"F930" };
	/**
	 * Fetches one mortgage-policy record by policy number. The access argument is passed through
	 * unchanged as the lookup mode (getClaimAmount passes "EQUAL"). Returns null, after printing
	 * the error, when the remote call fails or its value cannot be used as the record bytes.
	 */
	public static Rmortpolicy accessMortPolicy(String access, String policyNo)
	{
		Rmortpolicy		rmpol = new Rmortpolicy();
		// The layout must be defined before putBytes so the returned bytes can be read back
		// through named fields such as type and rate.
		rmpol.defineLayout();
		
		try
		{
			Result	result =
				PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.AccessMortPolicy", new String[] { access, policyNo } );
			if ( result.status() != 0 )
			{
				// A non-zero status carries the error text as its value; throwing here only routes
				// that text to the catch block, which prints it and returns null.
				throw new Exception( (String)result.value() );
			}
			// On success the value is expected to be the raw record bytes; a value of another type
			// fails the cast and also ends in the null return.
			rmpol.putBytes( (byte[])result.value() );
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.accessMortPolicy() : " + e.getMessage() );
			return null;
		}
	
		return rmpol;
	}
	
	/**
	 * Reads one dead-code record by code with the given access mode, following the same status,
	 * layout and null-on-failure pattern as accessMortPolicy.
	 */
	public static Rdeadcode accessDeadCode(String access, String code)
	{
		Rdeadcode			rdcod = new Rdeadcode();
		rdcod.defineLayout();
		
		try
		{
			Result	result =
				PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.AccessDeadCode", new String[] { access, code } );
			if ( result.status() != 0 )
			{
				throw new Exception( (String)result.value() );
			}
			rdcod.putBytes( (byte[])result.value() );
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.accessDeadCode() : " + e.getMessage() );
			return null;
		}
	
		return rdcod;
	}

	/**
	 * Reads one mortgage-branch record by code; null is returned instead of a half-filled record
	 * whenever the remote program reports an error.
	 */
	public static Rmortbranch accessMortBranch(String access, String code)
	{
		Rmortbranch			rmbra = new Rmortbranch();
		rmbra.defineLayout();
	
		try
		{
			Result	result =
				PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.AccessMortBranch", new String[] { access, code } );
			if ( result.status() != 0 )
			{
				throw new Exception( (String)result.value() );
			}
			rmbra.putBytes( (byte[])result.value() );
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.accessMortBranch() : " + e.getMessage() );
			return null;
		}
	
		return rmbra;
	}

	/**
	 * Reads one analyst record by code through AccessAnalist, returning null on any failure so
	 * callers must test before reading fields.
	 */
	public static Ranalist accessAnalist(String access, String code)
	{
		Ranalist			ranal = new Ranalist();
		ranal.defineLayout();
	
		try
		{
			Result	result =
				PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.AccessAnalist", new String[] { access, code } );
			if ( result.status() != 0 )
			{
				throw new Exception( (String)result.value() );
			}
			ranal.putBytes( (byte[])result.value() );
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.accessAnalist() : " + e.getMessage() );
			return null;
		}
	
		return ranal;
	}

	/**
	 * Reads an application record keyed by month, policy number and application number; the keys
	 * go to the remote program as given, and null comes back on failure.
	 */
	public static Rappyyyymm accessApplication(String access, String month, String policyNo, String appNo)
	{
		Rappyyyymm			rapp = new Rappyyyymm();
		rapp.defineLayout();
	
		try
		{
			Result	result =
				PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.AccessApplication", new String[] { access, month, policyNo, appNo } );
			if ( result.status() != 0 )
			{
				throw new Exception( (String)result.value() );
			}
			rapp.putBytes( (byte[])result.value() );
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.accessApplication() : " + e.getMessage() );
			return null;
		}
	
		return rapp;
	}

	/**
	 * Same remote program as the four-key overload, with the id number sent as a fifth key
	 * element; the remote side decides how that extra key narrows the match.
	 */
	public static Rappyyyymm accessApplication(String access, String month, String policyNo, String appNo, String idNo)
	{
		Rappyyyymm			rapp = new Rappyyyymm();
		rapp.defineLayout();
	
		try
		{
			Result	result =
				PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.AccessApplication", new String[] { access, month, policyNo, appNo, idNo } );
			if ( result.status() != 0 )
			{
				throw new Exception( (String)result.value() );
			}
			rapp.putBytes( (byte[])result.value() );
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.accessApplication() : " + e.getMessage() );
			return null;
		}
	
		return rapp;
	}

	/**
	 * Lists the co-creditors of an application, filtered by id number. The Vector starts empty, so
	 * a failed call returns an empty list rather than null and callers test its size.
	 */
	public static Vector searchCoCreditor(String policyNo, String appNo, String idNo)
	{
		System.out.println( "in searchCoCreditor : policyNo=" + policyNo + " appNo=" + appNo + " idNo=" + idNo );
		
		Vector			v = new Vector();
		try
		{
			Result	result =
				PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchCoCreditor", new String[] { policyNo, appNo, idNo } );
			if ( result.status() != 0 )
			{
				throw new Exception( (String) result.value() );
			}
			// The remote value replaces the empty Vector only after a zero status, so a failed
			// call leaves the empty list in place.
			v = (Vector) result.value();
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.searchCoCreditor() : " + e.getMessage() );
		}
	
		return v;
	}

	/**
	 * Lists co-creditors of an application without the id filter; results and failures behave as
	 * in the three-key overload.
	 */
	public static Vector searchCoCreditor(String policyNo, String appNo)
	{
		System.out.println( "in searchCoCreditor : policyNo=" + policyNo + " appNo=" + appNo );
		
		Vector			v = new Vector();
		try
		{
			Result	result =
				PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchCoCreditor", new String[] { policyNo, appNo } );
			if ( result.status() != 0 )
			{
				throw new Exception( (String)result.value() );
			}
			v = (Vector)result.value();
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.searchCoCreditor() : " + e.getMessage() );
		}
	
		return v;
	}

	/**
	 * Searches application detail rows for the month, policy, application and id keys; an empty
	 * Vector is returned on failure.
	 */
	public static Vector searchAppDet(String month, String policyNo, String appNo, String idNo)
	{
		System.out.println( "in searchAppDet : month=" + month + " policyNo=" + policyNo + " appNo=" + appNo + " idNo=" + idNo );
		
		Vector			v = new Vector();
		try
		{
			Result	result =
				PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchAppDet", new String[] { month, policyNo, appNo, idNo } );
			if ( result.status() != 0 )
			{
				throw new Exception( (String) result.value() );
			}
			v = (Vector) result.value();
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.searchAppDet() : " + e.getMessage() );
		}
	
		return v;
	}

	/**
	 * Searches application name records through SearchAppRecname with the same four keys; failure
	 * gives an empty Vector.
	 */
	public static Vector searchAppRecname(String month, String policyNo, String appNo, String idNo)
	{
		System.out.println( "in searchAppRecname : month=" + month + " policyNo=" + policyNo + " appNo=" + appNo + " idNo=" + idNo );
		
		Vector			v = new Vector();
		try
		{
			Result	result =
				PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchAppRecname", new String[] { month, policyNo, appNo, idNo } );
			if ( result.status() != 0 )
			{
				throw new Exception( (String) result.value() );
			}
			v = (Vector) result.value();
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.searchAppRecname() : " + e.getMessage() );
		}
	
		return v;
	}

	/**
	 * Looks up one rate from the table named by filename (the calculators use premrate, tpdrate,
	 * tdrate, addrate and amerate), keyed by type, rate code, age, sex and term. Unlike the typed
	 * getters below it pads nothing, so callers pass keys already in the table's width. Returns
	 * the rate as a decimal string, or null on failure, which getPremium and the solvers either
	 * turn into an exception or skip.
	 */
	public static String getRate(String filename, String type, String rate, String age, String sex, String term)
	{
		System.out.println( "getRate().......filename=" + filename + " type=" + type + " rate=" + rate + " age=" + age + " sex=" + sex + " term=" + term );
		
		try
		{
			Result	result =
				PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchRate", new Object[] { filename, new String[] { type, rate, age, sex, term } } );
			if ( result.status() != 0 )
			{
				throw new Exception( (String)result.value() );
			}
			return (String)result.value();
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.getRate() : " + filename + " : " + e.getMessage() );
			return null;
		}
	}

	/**
	 * Premium-rate lookup in the premrate table with no logging. Age and term go through unpadded,
	 * which is why separatePremium and calculatePremium pad age and period to two characters
	 * before calling.
	 */
	public static String getPremiumRate(String type, String rate, String age, String sex, String term)
	{
		try
		{
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchRate", new Object[] { "premrate", new String[] { type, rate, age, sex, term } } );
			if ( result.status() != 0 )
			{
				throw new Exception( (String)result.value() );
			}
			return (String)result.value();
		}

		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.getPremiumRate() : " + e.getMessage() );
			return null;
		}
	}
	
	/**
	 * TPD-rate lookup in the tpdrate table; age is padded to two characters here, while type,
	 * rate, sex and term are sent as given.
	 */
	public static String getTpdRate(String type, String rate, String age, String sex, String term)
	{
		try
		{
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchRate", new Object[] { "tpdrate", new String[] { type, rate, M.setlen(age, 2), sex, term } } );
			if ( result.status() != 0 )
			{
				throw new Exception( (String)result.value() );
			}
			return (String)result.value();
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.getTpdRate() : " + e.getMessage() );
			return null;
		}
	}
	
	/**
	 * Accident-rate lookup in the addrate table with age padded to two characters; getPremium and
	 * getLifeSum cap the term at 15 before calling it for accident cover.
	 */
	public static String getAddRate(String type, String rate, String age, String sex, String term)
	{
		try
		{
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchRate", new Object[] { "addrate", new String[] { type, rate, M.setlen(age, 2), sex, term } } );
			if ( result.status() != 0 )
			{
				throw new Exception( (String)result.value() );
			}
			return (String)result.value();
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.getAddRate() : " + e.getMessage() );
			return null;
		}
	}

	/**
	 * Surrender-rate lookup for life cover, with age, term and policy year each padded to two
	 * characters so the key matches the table's fixed width.
	 */
	public static String getSurRate(String type, String rate, String age, String sex, String term, String year)
	{
		try
		{
			Result	result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchRate", new Object[] { "surrate", new String[] { type, rate, M.setlen(age, 2), sex, M.setlen(term, 2), M.setlen(year, 2) } } );
			if ( result.status() != 0 )
			{
				throw new Exception( (String)result.value() );
			}
			return (String)result.value();
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.getSurRate() : " + e.getMessage() );
			return null;
		}
	}

	/**
	 * Surrender-rate lookup with extra mortality: the em percentage is padded to three characters
	 * and placed between the rate code and the age in the key.
	 */
	public static String getSurEmRate(String type, String rate, String em, String age, String sex, String term, String year)
	{
		try
		{
			Result	result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchRate", new Object[] { "suremrate", new String[] { type, rate, M.setlen(em, 3), M.setlen(age, 2), sex, M.setlen(term, 2), M.setlen(year, 2) } } );
			if ( result.status() != 0 )
			{
				throw new Exception( (String) result.value() );
			}
			return (String) result.value();
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.getSurEmRate() : " + e.getMessage() );
			return null;
		}
	}
	
	/**
	 * Surrender rate for accident cover, keyed like getSurRate; getSurenderAccident reads it for
	 * two consecutive policy years to interpolate within a year.
	 */
	public static String getSurAddRate(String type, String rate, String age, String sex, String term, String year)
	{
		try
		{
			Result	result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchRate", new Object[] { "suraddrate", new String[] { type, rate, M.setlen(age, 2), sex, M.setlen(term, 2), M.setlen(year, 2) } } );
			if ( result.status() != 0 )
			{
				throw new Exception( (String)result.value() );
			}
			return (String)result.value();
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.getSurAddRate() : " + e.getMessage() );
			return null;
		}
	}
	
	/**
	 * Surrender rate for TD cover from the surtdrate table, with the same two-character padding of
	 * age, term and year.
	 */
	public static String getSurTdRate(String type, String rate, String age, String sex, String term, String year)
	{
		try
		{
			Result	result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchRate", new Object[] { "surtdrate", new String[] { type, rate, M.setlen(age, 2), sex, M.setlen(term, 2), M.setlen(year, 2) } } );
			if ( result.status() != 0 )
			{
				throw new Exception( (String)result.value() );
			}
			return (String)result.value();
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.getSurTdRate() : " + e.getMessage() );
			return null;
		}
	}

	/**
	 * Surrender rate for AME cover from the suramerate table, keyed like the other surrender
	 * lookups.
	 */
	public static String getSurAmeRate(String type, String rate, String age, String sex, String term, String year)
	{
		try
		{
			Result	result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchRate", new Object[] { "suramerate", new String[] { type, rate, M.setlen(age, 2), sex, M.setlen(term, 2), M.setlen(year, 2) } } );
			if ( result.status() != 0 )
			{
				throw new Exception( (String)result.value() );
			}
			return (String)result.value();
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.getSurAmeRate() : " + e.getMessage() );
			return null;
		}
	}

	/**
	 * Looks up a set of surrender rates for one certificate. Unlike the single-rate getters the
	 * result is a String array, and the key also carries the policy number, effective date and
	 * mode besides the padded em, age, term and year. Null on failure.
	 */
	public static String[] getSurrenderRate(String policyNo, String type, String rate, String em, String age, String sex, String term, String year, String effectiveDate, String mode)
	{
		try
		{
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchRate", new Object[] { "surrenderrate", new String[] { policyNo, type, rate, M.setlen(em, 3), M.setlen(age, 2), sex, M.setlen(term, 2), M.setlen(year, 2), effectiveDate, mode } } );
			if ( result.status() != 0 )
			{
				throw new Exception( (String)result.value() );
			}
			return (String[])result.value();
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.getSurrenderRate() : " + e.getMessage() );
			return null;
		}
	}


	/**
	 * Works out the extra-mortality premiums on the life sum and returns {life extra, TPD extra},
	 * each left at "0" when its factor is zero, or null when a rate lookup fails. For the TITUS
	 * type one EM rate covers life and TPD together and is split here; for other types the TPD
	 * extra comes from its own emtpdrate table keyed by the tpd factor.
	 */
	public static String[] getEmAmount(String policyNo, String type, String rate, String em, String tpd, String age, String sex, String term, String lifeSum)
	{
		String extraprem = "0";
		String extratpdprem = "0";
		String emrate = "0";
		Result	result = null;
		try
		{
			// TITUS return extra mortality + TPD
			if (isTITUSType(type)) 
			{				
				// For the TITUS type the rate code argument is replaced by the EM column of the
				// policy's rider_mapping row, whatever the caller passed; an unlisted policy gives
				// a null code.
				rate = getRiderMappingEM(policyNo);
			}
			
			// An em made only of '0' characters means no extra mortality, so no lookup is made and
			// the life extra stays "0".
			if( !M.itis(em, '0') )
			{
				result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchRate", new Object[] { "emrate", new String[] { type, rate, em, M.setlen(age, 2), sex, term } } );
				if ( result.status() != 0 )
				{
					throw new Exception( (String)result.value() );
				}
				emrate = (String)result.value();
				System.out.println( "[L] emrate="+emrate );
				
				// TITUS return extra mortality + TPD
				if (isTITUSType(type))
				{
					// Extra for life and TPD together is lifeSum/1000 times the EM rate. Example:
					// lifeSum 500000 and emrate 3.45 give 500 x 3.45 = 1725.
					extraprem = M.multiply( M.divide(lifeSum, "1000", 3) , emrate, 6);	// TITUS extra mortality (life+tpd)			
					// The TPD share is 0.15/1.15 of the combined extra, rounded to whole units:
					// 1725 x 0.15 = 258.75, divided by 1.15 gives 225.
					extratpdprem = M.divide( M.multiply( extraprem, "0.15", 8), "1.15", 0);	// TITUS tpd = 0.15 extra mortality / 1.15
					// Adding "0" at scale 0 brings the combined extra to whole units before the
					// subtraction, so 1725 minus 225 leaves a life extra of 1500.
					extraprem = M.addnum(extraprem, "0", 0);
					extraprem = M.subnum(extraprem, extratpdprem, 0);	// TITUS extra mortality (life only) = extra mortality(life+tpd) - tpd
					System.out.println( "[L] extraprem="+extraprem );		// TITUS
					System.out.println( "[T] extratpdprem="+extratpdprem );	// TITUS
				}
				else //ไม่ใช่ TITUS
				{
					// Non-TITUS life extra: lifeSum/1000 times the rate to two decimals, the dot
					// removed and the digits shifted right two places so only whole units remain,
					// then set to eight characters.
					extraprem = M.setlen(M.rshift( M.undot(M.multiply( M.divide(lifeSum, "1000", 3) , emrate, 2) ),2,'0'),8);
					System.out.println( "[L] extraprem="+extraprem );
				}
				
			}
			
			// TITUS plans already carry TPD inside the combined extra above, so the separate TPD
			// extra is computed only for other types with a non-zero tpd factor.
			if( !M.itis(tpd, '0') && !isTITUSType(type)) //ถ้าไม่ใช่ TITUS
			{
				// The emtpdrate key uses the tpd factor in place of the em percentage, with age
				// padded to two characters as in the emrate lookup.
				result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchRate", new Object[] { "emtpdrate", new String[] { type, rate, tpd, M.setlen(age, 2), sex, term } } );
				if ( result.status() != 0 )
				{
					throw new Exception( (String)result.value() );
				}
				emrate = (String)result.value();
				System.out.println( "[T] emrate="+emrate );
				// Same whole-unit, eight-character form as the non-TITUS life extra, so the two
				// halves can be added as plain integers by callers.
				extratpdprem = M.setlen(M.rshift( M.undot(M.multiply( M.divide(lifeSum, "1000", 3) , emrate, 2) ),2,'0'),8);
				System.out.println( "[T] extratpdprem="+extratpdprem );
			}
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.getEmAmount() : " + e.getMessage() );
			return null;
		}

		System.out.println( "----------- getEmAmount() ---------------------");
		System.out.println( "EM(Total)   = " + M.addnum(extraprem, extratpdprem, 0) );
		System.out.println( "EM(life)    = " + extraprem );
		System.out.println( "EM(tpd)     = " + extratpdprem );
		
		return new String[] {extraprem, extratpdprem};
	}

	/**
	 * Life EM rate: defaults the flag to "L" so the emrate table is read.
	 */
	public static String getEmRate(String type, String rate, String em, String age, String sex, String term)
	{
		return getEmRate("L", type, rate, em, age, sex, term);
	}

        
	/**
	 * Reads an extra-mortality rate: flag "L" reads emrate and "T" reads emtpdrate; any other flag
	 * returns null without a remote call. The em key is sent as given while age is padded to two
	 * characters.
	 */
	public static String getEmRate(String flag, String type, String rate, String em, String age, String sex, String term)
	{
		try
		{
			String filerate ;
			if (flag.equals("L")) filerate = "emrate" ;
			else if (flag.equals("T")) filerate = "emtpdrate" ;
			else return null ;
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchRate", new Object[] { filerate, new String[] { type, rate, em, M.setlen(age, 2), sex, term } } );
			if ( result.status() != 0 )
			{
				throw new Exception( (String)result.value() );
			}
			return (String)result.value();
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.getEmRate() : " + e.getMessage() );
			return null;
		}
	}

	/**
	 * Reinsurance rates for a type, age and sex; the remote program returns an array of rates
	 * rather than a single value. Null on failure.
	 */
	public static String[] getReinRate(String type, String age, String sex)
	{
		try
		{
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchRate", new Object[] { "reinrate", new String[] { type, M.setlen(age, 2), sex } } );
			if ( result.status() != 0 )
			{
				throw new Exception( (String)result.value() );
			}
			return (String[])result.value();
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.getReinRate() : " + e.getMessage() );
			return null;
		}
	}

/**
 * Reads a certificate through AccessCert and returns the remote Object array as it comes; its
 * elements are defined by the remote program. Null on failure.
 */
public static Object[] accessCert(String access, String policyNo, String certNo)
	{
		Object[] obj = null;
		
		try
		{
			Result	result =
				PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.AccessCert", new String[] { access, policyNo, certNo } );
			if ( result.status() != 0 )
			{
				throw new Exception( (String)result.value() );
			}
			obj = (Object[])result.value(); 
		}
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.accessCert() : " + e.getMessage() );
			return null;
		}
	
		return obj; 
	}

	/**
	 * Reads a certificate detail record into an Rdetcert layout, defined before the bytes are
	 * loaded; null on failure.
	 */
	public static Rdetcert accessDetCert(String access, String policyNo, String certNo)
	{
		Rdetcert rdcert = new Rdetcert();
		rdcert.defineLayout();
		try
		{
			Result	result =
				PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.AccessDetCert", new String[] { access, policyNo, certNo } );
			if ( result.status() != 0 )
			{
				throw new Exception( (String)result.value() );
			}
			rdcert.putBytes( (byte[])result.value() );
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.accessDetCert() : " + e.getMessage() );
			return null;
		}
	
		return rdcert; 
	}
    /**
     * Splits a total premium into {life, TPD, extra life, extra TPD}, each with two decimals. The
     * extra premium is removed first; the rest is divided using the premium rate when the plan has
     * a separate TPD rate, otherwise using the fixed 1.15 life-to-total ratio. Throws when the
     * extra premium does not agree with em and tpd or a needed rate is missing.
     */
    public static String[] separatePremium(String type, String rate, String age, String sex, String period, String lifeSum, String premium, String extraPremium, String em, String tpd)
    throws Exception {
        // Age, period and em are padded to the key widths the rate tables expect before any
        // lookup.
        age = M.setlen(age, 2);
        period = M.setlen(period, 2);
        em = M.setlen(em, 3);

        String life="0.00";
        String tpdprem="0.00";
        String extralife="0.00";
        String extratpd="0.00";

        // The extra premium must be zero exactly when both em and tpd are zero: a non-zero extra
        // with no factors, or factors with no extra, is rejected with an exception.
        if( (M.itis(em,'0') && M.itis(M.undot(tpd),'0') && !M.itis(M.undot(extraPremium),'0')) ||
            ((!M.itis(em,'0')||!M.itis(M.undot(tpd),'0')) && M.itis(M.undot(extraPremium),'0')) )
            throw new Exception(M.stou("เบี้ยเพิ่มพิเศษไม่ถูกต้อง"));


        // Life plus TPD is what remains after the extra premium; both branches below split this
        // amount.
        String lifetpd = M.subnum(premium,extraPremium,2);

        // With a separate TPD rate the life part is priced from the premium rate and TPD takes the
        // remainder; otherwise the life part is backed out of the combined amount.
        if(haveTpdRate(rate,type)) { // have separate prem
            String t = M.divide(lifeSum,"1000",3);
            String premrate = getPremiumRate(type,rate,age,sex,period);
            if(premrate==null) throw new Exception(M.stou("premrate not found"));

            // lifeSum/1000 times the premium rate, cut to whole units with ".00" appended; 2000.40
            // becomes 2000.00, and the 0.40 ends up in the TPD part.
            life = M.rshift(M.undot(M.multiply(t,premrate,2)), 2, '0')+".00";
            tpdprem = M.subnum(lifetpd,life,2);

            if(M.itis(em,'0') && M.itis(M.undot(tpd),'0') && M.itis(M.undot(extraPremium),'0')) {
                extralife = "0.00";
                extratpd = "0.00";
            } else if(!M.itis(em,'0')) {
                String emrate = getEmRate("L",type,rate,em,age,sex,period);
                if(emrate==null) throw new Exception(M.stou("emrate not found"));

                extralife = M.rshift(M.undot(M.multiply(t,emrate,2)), 2, '0')+".00";
                extratpd = M.subnum(extraPremium,extralife,2);
            } else {
                extralife = "0.00";
                extratpd = extraPremium;
            }
        } else { // life+tpd
            // Life is the combined premium divided by 1.15 and cut to whole units: for 1150.00
            // life is 1000.00 and TPD the remaining 150.00.
            life = M.rshift(M.undot(M.divide(lifetpd,"1.15",2)), 2, '0')+".00";
            tpdprem = M.subnum(lifetpd,life,2);

            if(M.itis(em,'0') && M.itis(M.undot(tpd),'0') && M.itis(M.undot(extraPremium),'0')) {
                extralife = "0.00";
                extratpd = "0.00";
            } else if(M.itis(em,'0')) { // em is zero and have extraP
                extralife = "0.00";
                extratpd = extraPremium;
            } else if(!M.itis(em,'0') && M.itis(M.undot(tpd),'0')) {
                extratpd = "0.00";
                extralife = extraPremium;
            } else if(M.itis(em,'0') || M.itis(M.undot(tpd),'0')) {
                throw new Exception(M.stou("เบี้ยเพิ่มพิเศษไม่ถูกต้อง"));
            } else {
                // Both factors present: the TPD extra is the TPD premium times (tpd minus 1), so
                // tpd 1.50 on a TPD premium of 150.00 gives 75.00, and the life extra is the rest
                // of the extra premium.
                String tpdrate = M.subnum(tpd,"1.00",2);
                extratpd = M.rshift(M.undot(M.multiply(tpdprem,tpdrate,2)), 2, '0')+".00";
                extralife = M.subnum(extraPremium,extratpd,2);
            }
        }

        return new String[] {life,tpdprem,extralife,extratpd};
    }

    /**
     * Prices a certificate and returns {life, TPD, extra life, extra TPD, accident premium,
     * accident sum}. For the TITUS type the life, TPD and EM rate codes come from the policy's
     * rider_mapping row; otherwise all three use the rate argument. Throws when a required rate is
     * missing. loan and lrate matter only for leasing policies, whose premium is priced on the
     * loan plus flat interest and VAT.
     */
    public static String[] calculatePremium(String policyNo, String type, String rate, String age, String sex, String period, String lifeSum, String em, String tpd, String loan, String lrate)
    throws Exception {
        age = M.setlen(age, 2);
        period = M.setlen(period, 2);
        em = M.setlen(em, 3);

        String life_plan = rate;
        String tpd_plan = rate;
        String em_plan = rate;

        // Unlisted TITUS policies keep the rate argument for all three codes.
        if (isTITUSType(type)) {
            String[] rider = getRiderMapping(policyNo);
            if (rider != null) {
                life_plan = rider[1];
                tpd_plan = rider[2];
                em_plan = rider[6];
            }
        }

        System.out.println("calculatePremium()...........life_plian = " + life_plan);
        System.out.println("calculatePremium()........... tpd_plian = " + tpd_plan);
        System.out.println("calculatePremium()...........  em_plian = " + em_plan);

        String life="0.00";
        String tpdprem="0.00";
        String extralife="0.00";
        String extratpd="0.00";
        String addprem="0.00";
        String addsum="0";

        // Policy IB30 uses no rate table: life is lifeSum x 380 / 100000 per year times the
        // period, so 100000 over 5 years gives 380 x 5 = 1900, and every other part stays at zero.
        if(policyNo.equals("IB30")) {
            life = M.divide(M.multiply(lifeSum, "380", 0), "100000", 2);
            life = M.multiply(life, period, 2);
        } else {
            System.out.println("getPremiumRate()...."+type+life_plan+age+sex+period);
            String premrate = getPremiumRate(type,life_plan,age,sex,period);
            if(premrate==null) throw new Exception(M.stou("premrate not found"));

            // The plain life rate is kept in prate because premrate may be widened by the TPD rate
            // below, and the leasing branch needs both rates.
            String prate = premrate;
            System.out.println("premrate="+premrate);

            // Life premium from the premium rate alone, cut to whole units and padded to eight
            // digits before ".00"; it is the life part in both branches below.
            String prm = M.setlen(M.rshift(M.undot(M.multiply(M.divide(lifeSum,"1000",3),premrate,2)), 2, '0'), 8)+".00";
            System.out.println("prm="+prm);

            // With a separate TPD rate the combined rate prices life plus TPD, and TPD is the
            // difference from the life-only premium.
            if(haveTpdRate(rate,type)) {
                String tpdrate = getTpdRate(type,tpd_plan,age,sex,period);

                if(tpdrate==null) throw new Exception(M.stou("tpdrate not found"));
                System.out.println("tpdrate="+tpdrate);

                // premrate now holds the life-plus-TPD rate; the leasing branch below prices with
                // this combined value.
                premrate=M.addnum(premrate,tpdrate,2);

                life = M.setlen(M.rshift(M.undot(M.multiply(M.divide(lifeSum,"1000",3),premrate,2)), 2, '0'), 8)+".00";
                tpdprem=M.subnum(life,prm,2);
                life = prm;

            } else {
                // Without a TPD rate the life-only premium is treated as life plus TPD and split
                // by the 1.15 ratio, as separatePremium does.
                life = M.setlen(M.rshift(M.undot(M.divide(prm, "1.15",2)), 2, '0'), 8)+".00";
                tpdprem=M.subnum(prm,life,2);
            }

            System.out.println("life="+life);
            System.out.println("tpdprem="+tpdprem);

            // For the TITUS type getEmAmount prices both extras itself, reading the rate code from
            // the rider EM column.
            if (isTITUSType(type)) {
                String[] extra = getEmAmount(policyNo, type, em_plan, em, tpd, age, sex, period, lifeSum);
                extralife = extra[0];
                extratpd = extra[1];
                System.out.println("extralife="+extralife);
                System.out.println("extratpd="+extratpd);
            } else {

                // Non-TITUS life extra from the emrate table, in the same whole-unit form as the
                // base premium.
                if(!M.itis(em,'0')) {
                    String emrate=getEmRate("L",type,em_plan,em,age,sex,period);
                    if(emrate==null) throw new Exception(M.stou("emrate not found"));
                    System.out.println("emrate="+emrate);

                    extralife = M.setlen(M.rshift(M.undot(M.multiply(M.divide(lifeSum,"1000",3),emrate,2)), 2, '0'), 8)+".00";
                }
                System.out.println("extralife="+extralife);

                if(!M.itis(M.undot(tpd),'0')) {
                    // Types with an emtpdrate table price the TPD extra on the life sum, keyed by
                    // the tpd factor with its dot removed and padded to three; other types scale
                    // the TPD premium by (tpd minus 1).
                    if(haveEmTpdRate(type)) { // Have separate rate for EM TPD
                        String emtpdrate=getEmRate("T",type,em_plan,M.setlen(M.undot(tpd),3),age,sex,period);
                        if(emtpdrate==null) throw new Exception(M.stou("emtpdrate not found"));
                        System.out.println("emtpdrate="+emtpdrate);
                        extratpd = M.setlen(M.rshift(M.undot(M.multiply(M.divide(lifeSum,"1000",3),emtpdrate,2)), 2, '0'), 8)+".00";
                    } else {
                        String emtpdrate = M.subnum(tpd,"1.00",2);
                        extratpd = M.setlen(M.rshift(M.undot(M.multiply(tpdprem,emtpdrate,2)), 2, '0'), 8)+".00";
                    }
                }

                System.out.println("extratpd="+extratpd);

            }

            // Leasing policies reprice life and TPD on the financed amount. Example: loan 500000
            // at lrate 3 over period 4 gives 15000 a year, 60000 in all, 560000 with the loan, and
            // 599200 after the 1.07 factor.
            if(isPolicyLeasing(policyNo)) { // if policy leasing do more premium calculation
                System.out.println("loan = "+loan+"   loan rate = "+lrate);
                String dummy = M.divide(M.multiply(loan,lrate,2),"100",4);
                dummy = M.multiply(dummy,period,2);
                System.out.println("[1] dummy = "+dummy);
                dummy = M.addnum(loan,dummy,2);
                System.out.println("[2] dummy = "+dummy);
                dummy = M.multiply(dummy,"1.07",2);
                System.out.println("[3] dummy = "+dummy);
                System.out.println("premrate = "+premrate);
                System.out.println("prate = "+prate);

                // round up to the next whole unit when any decimal digit is non-zero
                life = M.setlen(M.undot(M.multiply(M.divide(dummy,"1000",3),premrate,2)), 10);
                // The product is kept to two decimals without the dot in a ten-character string,
                // so characters 8 and 9 are the decimals; any non-zero decimal adds one whole
                // unit, so 1234.56 becomes 1235.00 while 1234.00 stays.
                if(M.itis(life.substring(8),'0')) {
                    life = M.setlen(M.rshift(life,2,'0')+".00", 10);
                } else {
                    life = M.setlen(M.inc(M.rshift(life,2,'0'))+".00", 10);
                }
                System.out.println("life = "+life);

                // The same rounded-up pricing with the life-only rate prate gives the life part;
                // TPD is then the difference from the combined figure just computed.
                prm = M.setlen(M.undot(M.multiply(M.divide(dummy,"1000",3),prate,2)), 10);
                if(M.itis(prm.substring(8),'0')) {
                    prm = M.setlen(M.rshift(prm,2,'0')+".00", 10);
                } else {
                    prm = M.setlen(M.inc(M.rshift(prm,2,'0'))+".00", 10);
                }
                System.out.println("prm = "+prm);
                tpdprem = M.subnum(life,prm,2);
                life = prm;
                System.out.println("*** life = "+life);
                System.out.println("*** tpdprem = "+tpdprem);

                // Of the leasing policies, only AS51 is also in haveAddRateByPolicy; its accident
                // cover uses a fixed sum of 100000 priced per 1000.
                if(haveAddRateByPolicy(policyNo)) {
                    String addrate = getAddRate(type,rate,age,sex,period);
                    if(addrate==null) throw new Exception(M.stou("addrate not found"));
                    System.out.println("addrate="+addrate);

                    addsum = "100000";
                    addprem = M.setlen(M.rshift(M.undot(M.multiply(M.divide(addsum,"1000",3),addrate,2)), 2, '0'), 8)+".00";
                    System.out.println("addprem="+addprem);
                }
            }
        }

        return new String[] {life,tpdprem,extralife,extratpd,addprem,addsum};
    }

    /**
     * Reads a premium-rate record by its full key into an Rpremrate layout; the key values are
     * sent without padding, and null is returned on failure.
     */
    public static Rpremrate accessPremRate(String access, String type, String rate, String age, String sex, String term) {
        Rpremrate rprem = new Rpremrate();
        rprem.defineLayout();
        try {
            Result result
                    = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.AccessPremRate",
                            new String[] {access, type, rate, age, sex, term});
            if(result.status()!=0) throw new Exception((String) result.value());
            rprem.putBytes((byte[]) result.value());
            return rprem;
        } catch (Exception e) {
            System.out.println("Error MortgageService.accessPremRate() : "+e.getMessage());
        }
        return null;
    }

    /**
     * Reads a reinsurance-rate record keyed by type, age and sex; null on failure.
     */
    public static Rreinrate accessReInRate(String access, String type, String age, String sex) {
        Rreinrate rrein = new Rreinrate();
        rrein.defineLayout();
        try {
            Result result
                    = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.AccessReInRate",
                            new String[] {access, type, age, sex});
            if(result.status()!=0) throw new Exception((String) result.value());
            rrein.putBytes((byte[]) result.value());
            return rrein;
        } catch (Exception e) {
            System.out.println("Error MortgageService.accessReInRate() : "+e.getMessage());
        }
        return null;
    }

    /**
     * Reads a sum-average record keyed by type, rate, year, sex and term; null on failure.
     */
    public static Rsumaverage accessSumAverage(String access, String type, String rate, String year, String sex, String term) {
        Rsumaverage rsum = new Rsumaverage();
        rsum.defineLayout();
        try {
            Result result
                    = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.AccessSumAverage",
                            new String[] {access, type, rate, year, sex, term});
            if(result.status()!=0) throw new Exception((String) result.value());
            rsum.putBytes((byte[]) result.value());
            return rsum;
        } catch (Exception e) {
            System.out.println("Error MortgageService.accessSumAverage() : "+e.getMessage());
        }
        return null;
    }

    /**
     * Reads a TPD-rate record into an Rtpdrate layout; null on failure.
     */
    public static Rtpdrate accessTpdRate(String access, String type, String rate, String age, String sex, String term) {
        Rtpdrate rtpd = new Rtpdrate();
        rtpd.defineLayout();
        try {
            Result result
                    = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.AccessTpdRate",
                            new String[] {access, type, rate, age, sex, term});
            if(result.status()!=0) throw new Exception((String) result.value());
            rtpd.putBytes((byte[]) result.value());
            return rtpd;
        } catch (Exception e) {
            System.out.println("Error MortgageService.accessTpdRate() : "+e.getMessage());
        }
        return null;
    }

    /**
     * Reads a pay-in record by its number through AccessPayin; null on failure.
     */
    public static Rpayin accessPayin(String access, String prmiseNo) {
        Rpayin rpayin = new Rpayin();
        rpayin.defineLayout();
        try {
            Result result
                    = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.AccessPayin",
                            new String[] {access, prmiseNo});
            if(result.status()!=0) throw new Exception((String) result.value());
            rpayin.putBytes((byte[]) result.value());
            return rpayin;
        } catch (Exception e) {
            System.out.println("Error MortgageService.accessPayin() : "+e.getMessage());
        }
        return null;
    }

    /**
     * Reads a claim-rate record through RteMainClaimRate, keyed by type, rate, term, policy year
     * and month count; getClaimAmount supplies year and month already converted. Null on failure.
     */
    public static Rclaimrate accessClaimRate(String access, String type, String rate, String term, String year, String month) {
        Rclaimrate rclaim = new Rclaimrate();
        rclaim.defineLayout();
        try {
            Result result
                    = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.RteMainClaimRate",
                            new String[] {access, type, rate, term, year, month});
            if(result.status()!=0) throw new Exception((String) result.value());
            rclaim.putBytes((byte[]) result.value());
            return rclaim;
        } catch (Exception e) {
            System.out.println("Error MortgageService.accessClaimRate() : "+e.getMessage());
        }
        return null;
    }

    /**
     * Life surrender-rate record: fixes the flag at "L".
     */
    public static Rsurrate accessSurRate(String access, String type, String rate, String age, String sex, String term, String year) {
        return accessSurRate("L", access, type, rate, age, sex, term, year);
    }

    /**
     * Reads a surrender-rate record with the flag as the first key element, followed by access and
     * the rate key; null on failure.
     */
    public static Rsurrate accessSurRate(String flag, String access, String type, String rate, String age, String sex, String term, String year) {
        Rsurrate rsur = new Rsurrate();
        rsur.defineLayout();
        try {
            Result result
                    = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.RteMainSurRate",
                            new String[] {flag, access, type, rate, age, sex, term, year});
            if(result.status()!=0) throw new Exception((String) result.value());
            rsur.putBytes((byte[]) result.value());
            return rsur;
        } catch (Exception e) {
            System.out.println("Error MortgageService.accessSurRate() : "+e.getMessage());
        }
        return null;
    }

    /**
     * Claim amount of a certificate record on sysdate. Certificates whose status is not "I" give
     * "0", as does a policy that cannot be read. Elapsed time becomes a policy year and month that
     * go to the seven-argument getClaimAmount with the policy's type and rate.
     */
    public static String getClaimAmount(Record rcert, String sysdate) {
        if (!rcert.get("statCer").equals("I"))
            return "0";
        String claimAmount = "0";
        Rmortpolicy rpol = accessMortPolicy("EQUAL",rcert.get("policyNo"));
        if(rpol!=null) {
            String yymmdd;
            // A certificate effective on or after sysdate counts as zero elapsed time, so it is
            // priced as its first month.
            if (M.cmps(rcert.get("effectiveDate"), sysdate) >=0)
                yymmdd = "000000";
            else
                yymmdd = DateInfo.calyymmdd(rcert.get("effectiveDate"), sysdate);
            String yy = "00";
            String mm = "00";
            // Elapsed months are rounded up to the month in progress: 11 complete months carry
            // into the next year with month 00, otherwise the month goes up by one. 02 years 05
            // months becomes year 02, month 06; 02 years 11 months becomes year 03, month 00.
            if(yymmdd.substring(2, 4).equals("11")) {
                yy = M.inc(yymmdd.substring(0, 2));
                mm = "00";
            }else{
                yy = yymmdd.substring(0, 2);
                mm = M.inc(yymmdd.substring(2, 4));
            }
            return getClaimAmount(rpol.get("type"), rpol.get("rate"), rcert.get("period"),
                                        yy, mm, rcert.get("lifeSum"), rcert.get("policyNo"));
        }
        return claimAmount;
    }


    /**
     * Claim amount without a policy number; for TITUS types getSARate then finds no SA plan,
     * haveClaimRate reports false, and the sum is returned.
     */
    public static String getClaimAmount(String type, String rate, String term, String year, String month, String sum) {
        return getClaimAmount(type, rate, term, year, month, sum, "");
    }

    /**
     * Claim amount for a year and month of cover. Plans without a claim-rate table pay the full
     * sum; others pay claimrate per 1000 of sum for that month, or "0" when the record cannot be
     * read.
     */
    public static String getClaimAmount(String type, String rate, String term, String year, String month, String sum, String policyNo) {
        System.out.println("in getClaimAmount : type="+type+" rate="+rate+" term="+term+" year="+year+" month="+month+" sum="+sum);
        if (!haveClaimRate(type, policyNo))
            return sum;
        // Month count from the start of cover is year x 12 plus month, padded to three: year 03
        // month 06 gives 042, and the table year is raised to 04 because a month is in progress.
        String mm = M.setlen(M.addnum(M.multiply(year, "12", 0), month, 0), 3);
        String yy = year;
        if(!M.itis(month, '0')) {
            yy = M.inc(year);
        }
        System.out.println("yy="+yy+" mm="+mm);
        // With no time elapsed at all, the first month of the first year is used.
        if(M.ctoi(year)==0 && M.ctoi(month)==0) {
            yy = "01";
            mm = "001";
        }
        // The claim table is keyed by the mapped SA plan for policies in sa_mapping, otherwise by
        // the given rate.
        Rclaimrate rclaim = accessClaimRate("EQUAL",type,getSARate(policyNo,rate),term,yy,mm);
        if(rclaim==null) return "0";
        String claimrate = rclaim.get("claimrate");
        System.out.println("claimrate="+claimrate);
        // claimrate x sum/1000 kept to three decimals; removing the dot and shifting off three
        // digits leaves the whole part, so a rate of 950.125 on a sum of 100000 gives 95012.500
        // and returns 95012.
        String claimAmount = M.multiply(claimrate,M.divide(sum,"1000",3),3);
        return M.rshift(M.undot(claimAmount), 3, '0');
    }


    /**
     * Life premium without a policy number. These typed getters pass a fixed typePrem letter to
     * getPremium (L life, T TPD, P TD, A accident, M AME); arguments they omit take getPremium's
     * defaults.
     */
    public static String getLifePremium(String type, String rate, String age, String sex, String term, String sum, String cash) throws Exception {
        return getPremium("", type, rate, age, sex, term, sum, cash, "L");
    }

    /**
     * Life premium with the policy number, which selects the rider_mapping row for the TITUS type.
     */
    public static String getLifePremium(String policyNo, String type, String rate, String age, String sex, String term, String sum, String cash) throws Exception {
        return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "L");
    }

    public static String getLifePremium(String policyNo, String type, String rate, String age, String sex, String term, String sum, String cash, String interestRate) throws Exception {
        return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "L", interestRate);
    }

    public static String getLifePremium(String policyNo, String type, String rate, String age, String sex, String term, String sum, String cash, String interestRate, String carType) throws Exception {
        return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "L", interestRate, carType);
    }

    public static String getLifePremium(String policyNo, String type, String rate, String age, String sex, String term, String sum, String cash, String interestRate, String carType, String vatRate) throws Exception {
        return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "L", interestRate, carType, vatRate);
    }

  /**
   * Life premium with every argument; loanTerm matters only for LE01, where it replaces the term
   * in the interest factor and spreads the sum over the loan installments.
   */
  public static String getLifePremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate, String carType, String vatRate, String loanTerm)
      throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "L", interestRate, carType, vatRate, loanTerm);
  }

  // *************************** For TPD
  // *********************************************************************************************
  public static String getTpdPremium(String type, String rate, String age, String sex, String term, String sum,
      String cash) throws Exception {
    // TPD premium: getPremium with typePrem "T"; for the TITUS type this is the TPD rate on the
    // interest- and VAT-adjusted sum, rounded half up.
    return getPremium("", type, rate, age, sex, term, sum, cash, "T");
  }

  public static String getTpdPremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash) throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "T");
  }

  public static String getTpdPremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate) throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "T", interestRate);
  }

  public static String getTpdPremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate, String carType) throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "T", interestRate, carType);
  }

  public static String getTpdPremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate, String carType, String vatRate)
      throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "T", interestRate, carType, vatRate);
  }

  public static String getTpdPremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate, String carType, String vatRate, String loanTerm)
      throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "T", interestRate, carType, vatRate, loanTerm);
  }

  /**
   * TD premium: the letter "P" selects the td component of getPremium's results.
   */
  public static String getTdPremium(String type, String rate, String age, String sex, String term, String sum,
      String cash) throws Exception {
    return getPremium("", type, rate, age, sex, term, sum, cash, "P");
  }

  // *************************** For TD
  // ********************************************************************************************
  public static String getTdPremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash) throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "P");
  }

  public static String getTdPremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate) throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "P", interestRate);
  }

  public static String getTdPremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate, String carType) throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "P", interestRate, carType);
  }

  public static String getTdPremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate, String carType, String vatRate)
      throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "P", interestRate, carType, vatRate);
  }

  public static String getTdPremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate, String carType, String vatRate, String loanTerm)
      throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "P", interestRate, carType, vatRate, loanTerm);
  }

  // ********************************** For Accident
  // **************************************************************************************
  public static String getAccidentPremium(String type, String rate, String age, String sex, String term, String sum,
      String cash) throws Exception {
    // Accident premium: the letter "A" selects the accident component, which for ML36 and LE01 is
    // a fixed 100 x rate.
    return getPremium("", type, rate, age, sex, term, sum, cash, "A");
  }

  public static String getAccidentPremium(String policyNo, String type, String rate, String age, String sex,
      String term, String sum, String cash) throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "A");
  }

  public static String getAccidentPremium(String policyNo, String type, String rate, String age, String sex,
      String term, String sum, String cash, String interestRate) throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "A", interestRate);
  }

  public static String getAccidentPremium(String policyNo, String type, String rate, String age, String sex,
      String term, String sum, String cash, String interestRate, String carType) throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "A", interestRate, carType);
  }

  public static String getAccidentPremium(String policyNo, String type, String rate, String age, String sex,
      String term, String sum, String cash, String interestRate, String carType, String vatRate)
      throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "A", interestRate, carType, vatRate);
  }

  public static String getAccidentPremium(String policyNo, String type, String rate, String age, String sex,
      String term, String sum, String cash, String interestRate, String carType, String vatRate, String loanTerm)
      throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "A", interestRate, carType, vatRate,
        loanTerm);
  }

  // ************************** For AME
  // ************************************************************************************
  public static String getAmePremium(String type, String rate, String age, String sex, String term, String sum,
      String cash) throws Exception {
    // AME premium: the letter "M" selects the AME component, a fixed 100 x rate for the TITUS type
    // and zero in the other branches.
    return getPremium("", type, rate, age, sex, term, sum, cash, "M");
  }

  public static String getAmePremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash) throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "M");
  }

  public static String getAmePremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate) throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "M", interestRate);
  }

  public static String getAmePremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate, String carType) throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "M", interestRate, carType);
  }

  public static String getAmePremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate, String carType, String vatRate)
      throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "M", interestRate, carType, vatRate);
  }

  public static String getAmePremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate, String carType, String vatRate, String loanTerm)
      throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "M", interestRate, carType, vatRate, loanTerm);
  }

  // ***********************************************************************************************************************
  public static String getPremium(String type, String rate, String age, String sex, String term, String sum,
      String cash) throws Exception {
    // Total premium: typePrem " " matches no component letter, so getPremium returns the sum of
    // all parts.
    return getPremium(type, rate, age, sex, term, sum, cash, " ");
  }

  public static String getPremium(String type, String rate, String age, String sex, String term, String sum)
      throws Exception {
    // Total premium with cash defaulted to "Y", which keeps the upper-case rate set for the bank
    // MRTA types.
    return getPremium(type, rate, age, sex, term, sum, "Y", " ");
  }

  /**
   * True for types A to D in either case; F is not included, unlike isBankMRTAType.
   */
  public static boolean isBAYType(String type) {
    type = type.toUpperCase();
    if (!type.equals("A") && !type.equals("B") && !type.equals("C") && !type.equals("D")) {
      return false;
    }
    return true;
  }

  /**
   * Bank MRTA types are A to D in either case, plus F with rate code "02"; rate is read only when
   * the type is F.
   */
  public static boolean isBankMRTAType(String type, String rate) {
    type = type.toUpperCase();
    if (!type.equals("A") && !type.equals("B") && !type.equals("C") && !type.equals("D")
        && !(type.equals("F") && rate.equals("02"))) {
      return false;
    }
    return true;
  }

  /**
   * TITUS plans are marked by type "X" in either case; this test sends every calculator down its
   * rider_mapping path.
   */
  public static boolean isTITUSType(String type) {
    type = type.toUpperCase();
    return type.equals("X");
  }

  /**
   * Returns the whole sa_mapping row for a policy, first match, or null when the policy is not
   * listed.
   */
  private static String[] getSAMapping(String policyNo) {
    for (int i = 0; i < sa_mapping.length; i++) {
      if (sa_mapping[i][0].equals(policyNo)) {
        return sa_mapping[i];
      }
    }
    return null;
  }

  public static String getSARate(String policyNo) {
    return getSARate(policyNo, null);
  }

  /**
   * SA plan code for a listed policy, else the given rate; the one-argument form passes null, so
   * unlisted policies give null there.
   */
  public static String getSARate(String policyNo, String rate) {
    for (int i = 0; i < sa_mapping.length; i++) {
      if (sa_mapping[i][0].equals(policyNo)) {
        return sa_mapping[i][1];
      }
    }
    return rate;
  }

  public static String[] getSAArray(String policyNo, String type, String term) throws Exception {
    return getSAArray(policyNo, type, "00", term);

  }

  /**
   * Claim-rate schedule for a policy. TITUS types use the policy's SA plan code and return null
   * when the policy is unlisted or its code is all zeros; other types use the given rate only when
   * haveClaimRate accepts the type. Null in every other case or when the lookup fails.
   */
  public static String[] getSAArray(String policyNo, String type, String rate, String term) throws Exception {

    System.out.println(new StringBuilder("*** getSAArray() : policyNo =").append(policyNo).append(" ").toString());

    String[] forReturn = null;

    if (MortgageService.isTITUSType(type)) {
      // check titus or non-titus
      String[] sa = getSAMapping(policyNo);

      if (sa != null) {
        String plan = sa[1];
        if (!M.itis(plan, '0')) {

          return MortgageService.getRateArray(type, plan, term);
        }
      }

    } else {
      // check rate
      if (MortgageService.haveClaimRate(type)) {
        return MortgageService.getRateArray(type, rate, term);
      }
    }

    return forReturn;
  }

  /**
   * Returns the cv_mapping row for a policy or null; its columns are the life, TD, accident, AME
   * and EM plan codes, in that order, for the surrender tables.
   */
  public static String[] getCVMapping(String policyNo) {
    for (int i = 0; i < cv_mapping.length; i++) {
      if (cv_mapping[i][0].equals(policyNo)) {
        return cv_mapping[i];
      }
    }
    return null;
  }

  /**
   * Cash-value schedule with extra mortality: rider type "E" routes to the suremrate table with
   * the em percentage in the key.
   */
  public static String[] getCVEMArray(String policyNo, String type, String age, String sex, String term, String em)
      throws Exception {
    return getCVArray(policyNo, type, age, sex, term, "E", em);
  }

  public static String[] getCVEMArray(String policyNo, String type, String rate, String age, String sex, String term,
      String em) throws Exception {
    return getCVArray(policyNo, type, rate, age, sex, term, "E", em);
  }

  public static String[] getCVArray(String policyNo, String type, String age, String sex, String term, String riderType)
      throws Exception {
    return getCVArray(policyNo, type, age, sex, term, riderType, "");
  }

  public static String[] getCVArray(String policyNo, String type, String age, String sex, String term, String riderType,
      String em) throws Exception {
    return getCVArray(policyNo, type, "00", age, sex, term, riderType, em);
  }

  /**
   * Cash-value schedule for one rider type: L life, A accident, P TD, M AME, M5 and M1 AME with
   * the fixed codes AME_5K and AME_1000, E extra mortality. TITUS types take the plan code from
   * cv_mapping and get null when that column is all zeros; other types use the rate argument with
   * splitMonth "N". Any other rider type returns null.
   */
  public static String[] getCVArray(String policyNo, String type, String rate, String age, String sex, String term,
      String riderType, String em) throws Exception {

    System.out.println(new StringBuilder("*** getCVArray() : policyNo =").append(policyNo).append(" ").toString());

    String[] forReturn = null;

    if (MortgageService.isTITUSType(type)) {
      // check titus or non-titus
      String[] cv = getCVMapping(policyNo);

      if (cv != null) {
        String life_plan = cv[1];
        String td_plan = cv[2];
        String add_plan = cv[3];
        String ame_plan = cv[4];
        String em_plan = cv[5];
        System.out.println(new StringBuilder("ame_plan = ").append(ame_plan).toString());

        if (riderType.equals("L") && !M.itis(life_plan, '0')) {
          return MortgageService.getRateArray("surrate", type, life_plan, age, sex, term);
        } else if (riderType.equals("A") && !M.itis(add_plan, '0')) {
          return MortgageService.getRateArray("suraddrate", type, add_plan, age, sex, term);
        } else if (riderType.equals("P") && !M.itis(td_plan, '0')) {
          return MortgageService.getRateArray("surtdrate", type, td_plan, age, sex, term);
        } else if (riderType.equals("M") && !M.itis(ame_plan, '0')) {
          return MortgageService.getRateArray("suramerate", type, ame_plan, age, sex, term);
        } else if (riderType.equals("M5") && !M.itis(ame_plan, '0')) {
          return MortgageService.getRateArray("suramerate", type, AME_5K, age, sex, term);
        } else if (riderType.equals("M1") && !M.itis(ame_plan, '0')) {
          return MortgageService.getRateArray("suramerate", type, AME_1000, age, sex, term);
        } else if (riderType.equals("E") && !M.itis(em_plan, '0')) {
          return MortgageService.getEMRateArray(type, em_plan, age, sex, term, em);
        }
      } // end of if
    } else {
      System.out.println(new StringBuilder("riderType = ").append(riderType).append(" type=").append(type).append(" rate=")
          .append(rate).append(" age=").append(age).append(" sex=").append(sex).append(" term=").append(term).toString());
      if (riderType.equals("L")) {
        return MortgageService.getRateArray("surrate", type, rate, age, sex, term, "N");
      } else if (riderType.equals("A")) {
        return MortgageService.getRateArray("suraddrate", type, rate, age, sex, term, "N");
      } else if (riderType.equals("P")) {
        return MortgageService.getRateArray("surtdrate", type, rate, age, sex, term, "N");
      } else if (riderType.equals("M")) {
        return MortgageService.getRateArray("suramerate", type, rate, age, sex, term, "N");
      } else if (riderType.equals("E")) {
        return MortgageService.getEMRateArray(type, rate, age, sex, term, em, "N");
      }
    }
    return forReturn;
  }

  /**
   * Returns the rider_mapping row for a policy or null. Columns 1 to 6 are the life, TPD, TD,
   * accident, AME and EM plan codes; "00" means the cover is absent, and the life code also drives
   * getLifeSumPercent and, for L2, a fixed life sum.
   */
  private static String[] getRiderMapping(String policyNo) {
    for (int i = 0; i < rider_mapping.length; i++) {
      if (rider_mapping[i][0].equals(policyNo)) {
        return rider_mapping[i];
      }
    }
    return null;
  }

  // returns the EM plan column of the rider mapping for the policy
  public static String getRiderMappingEM(String policyNo) {
    for (int i = 0; i < rider_mapping.length; i++) {
      if (rider_mapping[i][0].equals(policyNo)) {
        return rider_mapping[i][6];
      }
    }
    return null;
  }

  /**
   * Balloon policy paired with a base policy (LE16 to LE17, LE21 to LE22, LE06 to LE07), or null.
   * The solvers price the balloon part with the paired policy's rider row.
   */
  public static String getPolicyBallon(String policyNo) {
    for (int i = 0; i < ballon_mapping.length; i++) {
      if (ballon_mapping[i][0].equals(policyNo)) {
        return ballon_mapping[i][1];
      }
    }
    return null;
  }

  /*************************** Ballon Payment End **********************************************************************************/

  /*********************** Others Start *********************************************************************************************/
  public static boolean isTITUSCoop(String policyNo) {
    if (!policyNo.equals("PL04") && !policyNo.equals("PL05")
        && !policyNo.equals("PL06") && !policyNo.equals("PL07")
        && !policyNo.equals("PL08") && !policyNo.equals("PL09")
        && !policyNo.equals("PL10")) {
      return false;
    }
    return true;
  }

  /**
   * True for LE05 to LE08 and LE24.
   */
  public static boolean isNissan(String policyNo) {
    if (!policyNo.equals("LE05") && !policyNo.equals("LE06")
        && !policyNo.equals("LE07") && !policyNo.equals("LE08")
        && !policyNo.equals("LE24")) {
      return false;
    }
    return true;
  }

  /**
   * Policies whose accident premium is a fixed 100 x rate: that rate is not added to the combined
   * rate, the premium is not taken out of life, and it counts in fix_rate instead.
   */
  private static boolean isADDFix(String policyNo) {
    if (!policyNo.equals("ML36") && !policyNo.equals("LE01")) {
      return false;
    }
    return true;
  }

  /**
   * True only for LE24, whose life premium is a fixed 100 x rate; in getAllNissan its accident
   * rate replaces the combined rate and the life part becomes the fixed amount.
   */
  private static boolean isLifeFix(String policyNo) {
    if (policyNo.equals("LE24")) {
      return true;
    }
    return false;
  }
  /*********************** Others End *************************************************************************************************/

	public static int getSMIType(String policyNo, String carType) {
		int retType = 0;
		if (policyNo.equals("ML30") || policyNo.equals("ML31")) {
			retType = 3;
		} else if (policyNo.equals("ML32") || policyNo.equals("ML33")) {
			retType = 3;
		} else if (policyNo.equals("ML34") || policyNo.equals("ML35")) {
			retType = 3;
		} else if (policyNo.equals("ML36") || policyNo.equals("ML37")) {
			retType = 3;
		} else if (policyNo.equals("ML38") || policyNo.equals("ML38")) {
			retType = 3;
		} else if (policyNo.equals("OD07") || policyNo.equals("OD08")) {
			retType = 3;
		} else if (policyNo.equals("PL01") || policyNo.equals("PL02") || policyNo.equals("PL03")) {
			if (haveVAT(policyNo) && carType.equals("2")) {
				retType = 2;
			} else {
				retType = 1;
			}
		} else if (policyNo.equals("LE02")) {
			if (haveVAT(policyNo) && carType.equals("2")) {
				retType = 2;
			} else {
				retType = 1;
			}
		} else if (policyNo.equals("LE01") || policyNo.equals("LE03") || policyNo.equals("LE04")
				|| policyNo.equals("LE13") || policyNo.equals("LE14")
				|| policyNo.equals("LE15") || policyNo.equals("LE16")
				|| policyNo.equals("LE17") || policyNo.equals("LE18")
				|| policyNo.equals("LE19") || policyNo.equals("LE20")
				|| policyNo.equals("LE21") || policyNo.equals("LE22")
				|| policyNo.equals("LE23")) {
			if (haveVAT(policyNo) && carType.equals("2")) {
				retType = 5;
			} else {
				retType = 4;
			}
		} else if (policyNo.equals("LE05") || policyNo.equals("LE06")
				|| policyNo.equals("LE07") || policyNo.equals("LE08")
				|| policyNo.equals("LE24") || policyNo.equals("LE28")) {
			retType = 4;
		} else if (policyNo.equals("LE26") || policyNo.equals("LE27")) {
			if (haveVAT(policyNo) && carType.equals("2")) {
				retType = 4;
			} else {
				retType = 3;
			}
		}
		return retType;
	}

	/**
	 * SAP type code: 0 for the ML, OD and PL04 to PL10 codes, 2 for LE26 and LE27, and for any
	 * other code 2 when it has VAT and carType is "2", else 1. Callers combine it with the SMI
	 * type when deciding whether to apply interest and VAT.
	 */
	public static int getSAPType(String policyNo, String carType) {
		int retType = 0;
		if (policyNo.equals("ML30") || policyNo.equals("ML31")) {
			retType = 0;
		} else if (policyNo.equals("ML32") || policyNo.equals("ML33")) {
			retType = 0;
		} else if (policyNo.equals("ML34") || policyNo.equals("ML35")) {
			retType = 0;
		} else if (policyNo.equals("ML36") || policyNo.equals("ML37")) {
			retType = 0;
		} else if (policyNo.equals("ML38") || policyNo.equals("ML38")) {
			retType = 0;
		} else if (policyNo.equals("OD07") || policyNo.equals("OD08")) {
			retType = 0;
		} else if (policyNo.equals("PL04") || policyNo.equals("PL05") || policyNo.equals("PL06")
				|| policyNo.equals("PL07") || policyNo.equals("PL08")
				|| policyNo.equals("PL09") || policyNo.equals("PL10")) {
			retType = 0;
		} else if (policyNo.equals("LE26") || policyNo.equals("LE27")) {
			retType = 2;
		} else {
			if (haveVAT(policyNo) && carType.equals("2")) {
				retType = 2;
			} else {
				retType = 1;
			}
		}
		return retType;
	}

	/**
	 * Policies whose premiums carry VAT when carType is "2"; read by getSMIType and getSAPType.
	 */
	public static boolean haveVAT(String policyNo) {
		boolean b = false;
		if (policyNo.equals("LE02") || policyNo.equals("LE03") || policyNo.equals("LE04")
				|| policyNo.equals("LE13") || policyNo.equals("LE14") || policyNo.equals("LE26")
				|| policyNo.equals("LE27") || policyNo.equals("LE15") || policyNo.equals("LE16")
				|| policyNo.equals("LE17") || policyNo.equals("LE18")
				|| policyNo.equals("LE19") || policyNo.equals("LE20")
				|| policyNo.equals("LE21") || policyNo.equals("LE22")
				|| policyNo.equals("LE23")) {
			b = true;
		}
		return b;
	}

	/**
	 * Premium without a policy number; TITUS types then find no rider row and every part stays
	 * "0".
	 */
	public static String getPremium(String type, String rate, String age, String sex, String term, String sum, String cash, String typePrem) throws Exception {
		return getPremium("", type, rate, age, sex, term, sum, cash, typePrem);
	}

	// for test purpose
	public static void main(String[] args) {
		try {
			if (args.length != 15) {
				String usage = "Usage : MortgageService [policyNo] [type] [rate] [em] [tpd] [age] [sex] [term] [sum] [sum2] [totPremium] [interestRate] [carType] [vatRate] [adjustPremium Y|N]";
				System.out.println(usage);
				System.exit(99);
			}
			getAllNissan(args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7], args[8], args[9], args[10], args[11], args[12], args[13], args[14]);

		} catch (Exception e) {
			System.out.println("Error : " + e.getMessage());
		}
	}

	/**
	 * Chains to the full form with carType "Y", vatRate "7", fee "0" and loanTerm "0".
	 */
	public static String getNewIA(String policyNo, String type, String rate, String em, String tpd,
	                              String age, String sex, String term, String sum, String totPremium, String interestRate) throws Exception {
		return getNewIA(policyNo, type, rate, em, tpd, age, sex, term, sum, totPremium, interestRate, "Y");
	}

	public static String getNewIA(String policyNo, String type, String rate, String em, String tpd,
	                              String age, String sex, String term, String sum, String totPremium, String interestRate, String carType) throws Exception {
		return getNewIA(policyNo, type, rate, em, tpd, age, sex, term, sum, totPremium, interestRate, carType, "7", "0");
	}

	public static String getNewIA(String policyNo, String type, String rate, String em, String tpd,
	                              String age, String sex, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee) throws Exception {
		return getNewIA(policyNo, type, rate, em, tpd, age, sex, term, sum, totPremium, interestRate, carType, vatRate, fee, "0");
	}

	/**
	 * Solves for the insured amount whose total premium, including the EM extra, equals
	 * totPremium: (premium less the fixed parts) divided by the premium per unit of sum. Returns
	 * the sum unchanged when em is zero, and throws for types other than TITUS, unlisted policies
	 * or missing premium or EM rates. The result is rounded half up to whole units.
	 */
	public static String getNewIA(String policyNo, String type, String rate, String em, String tpd,
	                              String age, String sex, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee, String loanTerm) throws Exception {
		System.out.println("****************** getNewIA ******************");
		String rate_total = "0";
		String fix_rate = "0";
		String rate_total_em = "0";
		String life_sum_percent = "0";
		String smi_rate = "0";
		String smi_rate_2 = "0";
		String ballon_premium = "0";
		String newIA = "0";
		double d_upper = 0;
		double d_lowwer = 0;
		double d_newIA = 0;
		double d_fee = 0;
		String life_prem = "0";
		String tpd_prem = "0";
		String add_prem = "0";
		String td_prem = "0";
		String ame_prem = "0";
		String add_sum = "0";
		String ame_sum = "0";

		if (M.itis(em, '0')) { // EM = 0%
			return sum;
		}

		if (!isTITUSType(type)) {
			throw new Exception(M.stou("PolicyNo Not Correct........ !!!"));
		}
		// rider mapping
		String[] rider = getRiderMapping(policyNo);
		if (rider == null) {
			throw new Exception(M.stou("Get Rider Mapping Error........ !!!"));
		}
		String life_plan = rider[1];
		String tpd_plan = rider[2];
		String td_plan = rider[3];
		String add_plan = rider[4];
		String ame_plan = rider[5];
		String em_plan = rider[6];

		DecimalFormat fm2 = new DecimalFormat("#.##");
		fm2.setRoundingMode(RoundingMode.DOWN);
		// For LE01 the interest rate is cut, not rounded, to two decimals: 2.567 becomes 2.56, and
		// the cut value feeds both the interest factor and the sum spreading below.
		if (policyNo.equals("LE01")) {
			interestRate = fm2.format(Double.parseDouble(interestRate));
			System.out.println("interestRate =========> " + interestRate);

		}
		String it = "1.0000";
		String vat = "1.0000";
		int smi_type = getSMIType(policyNo, carType);
		int sap_type = getSAPType(policyNo, carType);
		System.out.println("*************  J4 ==> " + smi_type);
		System.out.println("*************  K4 ==> " + sap_type);
		// it = 1 + rate x n / 100, with n the loan term for LE01 and the term otherwise; rate 3
		// over a term of 4 gives 1.12.
		if ((smi_type == 1) || (smi_type == 2) || (smi_type == 4) || (smi_type == 5)
				|| (sap_type == 1) || (sap_type == 2) || (sap_type == 4) || (sap_type == 5)) {
			// it = 1 + r*n/100
			if (policyNo.equals("LE01") ) {
				it = M.addnum("1", M.divide(M.multiply(interestRate, loanTerm, 4), "100", 6), 6);
			}else {
				it = M.addnum("1", M.divide(M.multiply(interestRate, term, 4), "100", 6), 6);

			}

		}
		// vat = 1 + vatRate / 100, so the default 7 gives 1.07; vat stays 1.0000 when neither type
		// code calls for VAT.
		if ((smi_type == 2) || (smi_type == 5) || (sap_type == 2) || (sap_type == 5)) {
			// vat = 1+vat_rate/100
			vat = M.addnum("1", M.divide(vatRate, "100", 4), 4);
		}
		System.out.println("==> it  = " + it);
		System.out.println("==> vat = " + vat);
		// SAP type 4 keeps the sum unchanged
		DecimalFormat fm = new DecimalFormat("#");
		// The sum is adjusted unless the SAP type is 4; LE01 spreads it with interest over the
		// loan term and rounds each installment up.
		if (sap_type != 4) {
			if (policyNo.equals("LE01")) {
				// monthly installment = sum*(1+r*loanTerm/100)/loanTerm, rounded up, then times loanTerm
				double dummy = 1 + Double.parseDouble(interestRate) * Double.parseDouble(loanTerm) / 100;
				System.out.println("dummy = " + dummy);
				double d_sum = (Double.parseDouble(sum) * dummy) / (Double.parseDouble(loanTerm));
				System.out.println("d_sum = " + d_sum);
				fm2.setRoundingMode(RoundingMode.HALF_UP);
				// Example: sum 100000, rate 2.5, loan term 48 gives 100000 x 2.2 / 48 = 4583.33,
				// rounded up to 4584, and 4584 x 48 = 220032.
				sum = fm2.format(d_sum);
				System.out.println("(Round) sum = " + sum);
				fm.setRoundingMode(RoundingMode.UP);
				sum = fm.format(Double.parseDouble(sum));
				System.out.println("(RoundUP) sum = " + sum);
				sum = M.multiply(sum, loanTerm, 0);
				System.out.println(".................. sum = " + sum);

			} else {
				// Other policies scale the sum by interest and VAT together: 100000 x 1.12 x 1.07
				// = 119840.
				sum = M.multiply(sum, M.multiply(it, vat, 10), 10);
			}
		}

		System.out.println("==> sum = " + sum);


		String premrate = getRate("premrate", type, life_plan, age, sex, term);

		if (premrate == null) {
			throw new Exception(M.stou("premrate not found"));
		}
		System.out.println("premrate=" + premrate);
		tpd_prem = "0";
		// TD and accident rates are looked up only inside the TPD branch, so a plan without TPD
		// adds neither, even when its TD or accident column is set.
		if (M.itis(tpd_plan, '0')) {
		} else {
			// TPD
			String tpdrate = getRate("tpdrate", type, tpd_plan, age, sex, term);
			if (tpdrate != null) {
				premrate = M.addnum(premrate, tpdrate, 2);
				System.out.println("tpdrate=" + tpdrate);
				// tpd_prem = sum*tpdrate/1000
				tpd_prem = M.multiply(M.divide(sum, "1000", 3), tpdrate, 0);
				System.out.println("[TPD] tpd_prem=" + tpd_prem);
			}
			// TD
			if (M.itis(td_plan, '0')) {
			} else {
				String tdrate = getRate("tdrate", type, td_plan, age, sex, term);
				if (tdrate != null) {
					premrate = M.addnum(premrate, tdrate, 2);
					System.out.println("tdrate=" + tdrate);
					// td_prem = sum*tdrate/1000
					td_prem = M.multiply(M.divide(sum, "1000", 3), tdrate, 0);
					System.out.println("[TD] td_prem=" + td_prem);
				}
			}
			// ADD
			if (M.itis(add_plan, '0')) {
			} else {
				String addrate = getRate("addrate", type, add_plan, age, sex, term);
				if (addrate != null) {
					System.out.println("addrate=" + addrate);
					// Fixed accident premiums stay out of premrate; they enter the solve through
					// fix_rate instead.
					if (isADDFix(policyNo)) {
						// add_prem = 100*addrate
						add_prem = M.multiply("100", addrate, 0);
					} else {
						premrate = M.addnum(premrate, addrate, 2);
						// add_prem = sum*addrate/1000
						add_prem = M.multiply(M.divide(sum, "1000", 3), addrate, 0);
						System.out.println("[ADD] add_prem=" + add_prem);
					}
				}
			}
		}

		// rate_total is the combined per-1000 rate x 100, the premium per 100000 of sum, which
		// matches the 100000 divisors in the formulas below.
		rate_total = M.multiply(premrate, "100", 0);
		System.out.println("WWWWWWWWWWWWW     premrate=" + premrate);
		String tot_prem = M.multiply(M.divide(sum, "1000", 3), premrate, 0);
		System.out.println("tot_prem=" + tot_prem);
		// Life is what the combined rate charges beyond the TPD, TD and non-fixed accident parts,
		// so rounding differences land in life.
		life_prem = M.subnum(tot_prem, tpd_prem, 0);
		life_prem = M.subnum(life_prem, td_prem, 0);
		if (!isADDFix(policyNo)) {
			life_prem = M.subnum(life_prem, add_prem, 0);
		}
		System.out.println("[LIFE] life_prem=" + life_prem);

		// AME
		if (M.itis(ame_plan, '0')) {
		} else {
			String amerate = getRate("amerate", type, ame_plan, age, sex, term);
			if (amerate != null) {
				// AME is priced on a fixed 100000 sum and is therefore part of the fixed premium,
				// not of the per-unit rate.
				ame_sum = "100000";
				System.out.println("amerate=" + amerate + "  ame_sum=" + ame_sum);
				ame_prem = M.multiply(M.divide(ame_sum, "1000", 3), amerate, 0);
				System.out.println("[AME] ame_prem=" + ame_prem);
			}

		}

		if (isADDFix(policyNo)) {
			fix_rate = M.addnum(add_prem, ame_prem, 0);
		} else {
			fix_rate = ame_prem;
		}

		// EM
		String rate_em = getRiderMappingEM(policyNo);
		// The EM rate is read from the emrate table with the policy's rider EM column as rate
		// code.
		String emrate = getEmRate(type, rate_em, em, age, sex, term);
		if (emrate == null) {
			throw new Exception(M.stou("emrate not found"));
		}
		rate_total_em = M.multiply(emrate, "100", 0);
		// life sum percent
		life_sum_percent = getLifeSumPercent(life_plan);

		double d_tot_premium = Double.parseDouble(totPremium);
		double d_rate_total = Double.parseDouble(rate_total);
		double d_fix_rate = Double.parseDouble(fix_rate);
		double d_rate_total_em = Double.parseDouble(rate_total_em);
		double d_life_sum_percent = Double.parseDouble(life_sum_percent);
		double d_it = Double.parseDouble(it);
		double d_vat = Double.parseDouble(vat);
		double d_ballon_premium = Double.parseDouble(ballon_premium);

		// EM extra per unit of sum: rate_total_em x life percent x interest x VAT / 100000, since
		// the life sum that EM is charged on follows the adjusted sum.
		double d_smi_rate = (d_rate_total_em * d_life_sum_percent * d_it * d_vat) / (100000);
		System.out.println("*********** d_smi_rate................." + d_smi_rate);

		// smi_rate2 = rate_total_em * life_sum_percent * vat / 100000
		double d_smi_rate_2 = (d_rate_total_em * d_life_sum_percent * d_vat) / (100000);
		System.out.println("*********** d_smi_rate_2................." + d_smi_rate_2);

		DecimalFormat f = new DecimalFormat("#.########");
		f.setRoundingMode(RoundingMode.HALF_UP);
		smi_rate = f.format(d_smi_rate);
		smi_rate_2 = f.format(d_smi_rate_2);

		d_fee = Double.parseDouble(fee);
		System.out.println("------------------- getNewIA() -----------------");
		System.out.println("Total Premium    = " + totPremium);
		System.out.println("Rate Total       = " + rate_total);
		System.out.println("Fix Rate         = " + fix_rate);
		System.out.println("Rate Total EM    = " + rate_total_em);
		System.out.println("Life Sum Percent = " + life_sum_percent);
		System.out.println("1+it             = " + it);
		System.out.println("1+vat            = " + vat);
		System.out.println("SMI Rate         = " + smi_rate);
		System.out.println("SMI Rate 2       = " + smi_rate_2);
		System.out.println("Fee              = " + fee);
		System.out.println("------------------------------------------------");

		// SMI types below 3: newIA = (premium - balloon - fixed) / (rate_total x it x vat / 100000
		// + smi_rate). Higher types also load the fixed part and the rate by (1 + smi rate) and
		// deduct fee x smi rate; LE01 instead uses the VAT-only smi_rate_2 in those loadings and
		// leaves out the fee.
		if (smi_type < 3) {
			d_upper = d_tot_premium - d_ballon_premium - d_fix_rate;
			System.out.println("d_upper............" + d_upper);
			d_lowwer = ((d_rate_total * d_it * d_vat) / 100000) + d_smi_rate;
			System.out.println("d_lowwer............" + d_lowwer);
		} else {
			if (policyNo.equals("LE01")) {
				// ************  LE01  ************
				d_upper = d_tot_premium - (d_fix_rate * (1 + d_smi_rate_2));
				System.out.println("d_upper............" + d_upper);
				d_lowwer = ((d_rate_total * d_it * d_vat * (1 + d_smi_rate_2)) / 100000) + d_smi_rate;
				System.out.println("d_lowwer............" + d_lowwer);
			} else {
				d_upper = d_tot_premium - d_ballon_premium - (d_fix_rate * (1 + d_smi_rate)) - (d_fee * d_smi_rate);
				System.out.println("d_upper............" + d_upper);
				d_lowwer = ((d_rate_total * d_it * d_vat * (1 + d_smi_rate)) / 100000) + d_smi_rate;
				System.out.println("d_lowwer............" + d_lowwer);
			}
		}

		// NEWIA
		d_newIA = d_upper / d_lowwer;
		System.out.println("*********** d_newIA................." + d_newIA);
		fm.setRoundingMode(RoundingMode.HALF_UP);
		newIA = fm.format(d_newIA);
		System.out.println("*********** newIA................." + newIA);
		return newIA;
	}

	/**
	 * Defaults interestRate to "00.00", so the interest factor stays 1 even for policies whose
	 * type codes apply it.
	 */
	public static String getPremium(String policyNo, String type, String rate, String age, String sex, String term, String sum, String cash, String typePrem) throws Exception {
		return getPremium(policyNo, type, rate, age, sex, term, sum, cash, typePrem, "00.00");
	}

	public static String getPremium(String policyNo, String type, String rate, String age, String sex, String term, String sum, String cash, String typePrem, String interestRate) throws Exception {
		// Defaults carType to "1", which is not "2" and so never selects the VAT variants in
		// getSMIType or getSAPType.
		return getPremium(policyNo, type, rate, age, sex, term, sum, cash, typePrem, interestRate, "1");
	}

	public static String getPremium(String policyNo, String type, String rate, String age, String sex, String term, String sum, String cash, String typePrem, String interestRate, String carType) throws Exception {
		// Defaults vatRate to "7".
		return getPremium(policyNo, type, rate, age, sex, term, sum, cash, typePrem, interestRate, carType, "7");
	}

	public static String getPremium(String policyNo, String type, String rate, String age, String sex, String term, String sum, String cash, String typePrem, String interestRate, String carType, String vatRate) throws Exception {
		// Defaults loanTerm to "0", which only the LE01 paths read.
		return getPremium(policyNo, type, rate, age, sex, term, sum, cash, typePrem, interestRate, carType, vatRate, "0");
	}

    /**
     * Computes life, TPD, accident, TD and AME premiums for a sum and returns the part named by
     * typePrem (L, T, A, P, M) or the total for any other letter. TITUS types use their
     * rider_mapping row with interest and VAT applied to the sum; bank MRTA types read per-1000
     * rates, optionally from the lower-case cash "N" set; other types split one premium into life
     * and TPD. Throws when the premium rate is missing.
     */
    public static String getPremium(String policyNo,
            String type,
            java.lang.String rate,
            java.lang.String age,
            java.lang.String sex,
            java.lang.String term,
            java.lang.String sum,
            java.lang.String cash,
            java.lang.String typePrem,
            java.lang.String interestRate,
            java.lang.String carType,
            java.lang.String vatRate,
            java.lang.String loanTerm)
            throws Exception {
        System.out.println("+++++++++++++++++++  getPremium() ++++++++++++++++++++++++++");
        String typex = type;
        String life_prem = "0", tpd_prem = "0", add_prem = "0", td_prem = "0", ame_prem = "0";
        String add_sum = "0", ame_sum = "0";

        if (isTITUSType(type)) {
            String[] rider = getRiderMapping(policyNo);
            // An unlisted TITUS policy skips all pricing and returns "0" for every part.
            if (rider != null) {
                String life_plan = rider[1];
                String tpd_plan = rider[2];
                String td_plan = rider[3];
                String add_plan = rider[4];
                String ame_plan = rider[5];
                String em_plan = rider[6];

                DecimalFormat fm2 = new DecimalFormat("#.##");
                fm2.setRoundingMode(RoundingMode.DOWN);

                if (policyNo.equals("LE01")) {
                    interestRate = fm2.format(Double.parseDouble(interestRate));
                    System.out.println("interestRate =========> " + interestRate);
                }

                String premrate = getRate("premrate", type, life_plan, age, sex, term);
                if (premrate == null) {
                    throw new Exception(M.stou("premrate not found"));
                } else {
                    System.out.println("premrate=" + premrate);

                    String it = "1.0000";
                    String vat = "1.0000";

                    int smi_type = getSMIType(policyNo, carType);
                    int sap_type = getSAPType(policyNo, carType);

                    System.out.println("*************  J4 ==> " + smi_type);
                    System.out.println("*************  K4 ==> " + sap_type);

                    if (smi_type == 1 || smi_type == 2 || smi_type == 4 || smi_type == 5
                            || sap_type == 1 || sap_type == 2 || sap_type == 4 || sap_type == 5) {
                        if (policyNo.equals("LE01")) {
                            it = M.addnum("1", M.divide(M.multiply(interestRate, loanTerm, 4), "100", 6), 6);
                        } else {
                            it = M.addnum("1", M.divide(M.multiply(interestRate, term, 4), "100", 6), 6);
                        }
                    }

                    if (smi_type == 2 || smi_type == 5 || sap_type == 2 || sap_type == 5) {
                        vat = M.addnum("1", M.divide(vatRate, "100", 4), 4);
                    }

                    System.out.println("==> it  = " + it);
                    System.out.println("==> vat = " + vat);

                    double d_sum = Double.parseDouble(sum);
                    DecimalFormat fm = new DecimalFormat("#");

                    if (sap_type != 4) {
                        if (policyNo.equals("LE01")) {
                            double dummy = 1 + (Double.parseDouble(interestRate) * Double.parseDouble(loanTerm) / 100);
                            System.out.println("dummy = " + dummy);

                            d_sum = d_sum * dummy / Double.parseDouble(loanTerm);
                            System.out.println("d_sum = " + d_sum);

                            fm2.setRoundingMode(RoundingMode.HALF_UP);
                            sum = fm2.format(d_sum);
                            System.out.println("(Round) sum = " + sum);

                            fm.setRoundingMode(RoundingMode.UP);
                            sum = fm.format(Double.parseDouble(sum));
                            System.out.println("(RoundUP) sum = " + sum);

                            sum = M.multiply(sum, loanTerm, 0);
                            System.out.println(".................. sum = " + sum);

                            d_sum = Double.parseDouble(sum);
                        } else {
                            // Interest and VAT are applied together, sum x (it x vat), kept to ten
                            // decimals.
                            sum = M.multiply(sum, M.multiply(it, vat, 10), 10);
                            d_sum = Double.parseDouble(sum);
                        }
                    }

                    // LE03 and LE04 spread the sum over term x 12 months, round each month up and
                    // multiply back: 119840 over 48 months is 2496.67, rounded to 2497, giving
                    // 119856.
                    if (policyNo.equals("LE03") || policyNo.equals("LE04")) {
                        double d_term = Double.parseDouble(term);
                        d_sum = d_sum / (d_term * 12);

                        fm.setRoundingMode(RoundingMode.UP);
                        sum = fm.format(d_sum);

                        sum = M.multiply(sum, M.multiply(term, "12", 0), 0);
                        d_sum = Double.parseDouble(sum);
                    }

                    System.out.println("==> sum = " + sum);
                    System.out.println("d_sum ==> " + d_sum);

                    // TPD
                    tpd_prem = "0";

                    // From here the formatter rounds half up; it rounded up just before for LE01
                    // and LE03/LE04.
                    fm.setRoundingMode(RoundingMode.HALF_UP);
                    if (!M.itis(tpd_plan, '0')) {
                        String tpdrate = getRate("tpdrate", type, tpd_plan, age, sex, term);
                        if (tpdrate != null) {
                            premrate = M.addnum(premrate, tpdrate, 2);
                            System.out.println("tpdrate=" + tpdrate);

                            // TPD premium = sum x tpdrate / 1000, rounded half up to whole units.
                            double dummy = d_sum * Double.parseDouble(tpdrate) / 1000;
                            tpd_prem = fm.format(dummy);
                            System.out.println("[TPD] tpd_prem=" + tpd_prem);
                        }

                        // TD
                        if (!M.itis(td_plan, '0')) {
                            String tdrate = getRate("tdrate", type, td_plan, age, sex, term);
                            if (tdrate != null) {
                                premrate = M.addnum(premrate, tdrate, 2);
                                System.out.println("tdrate=" + tdrate);

                                double dummy = d_sum * Double.parseDouble(tdrate) / 1000;
                                td_prem = fm.format(dummy);
                                System.out.println("[TD] td_prem=" + td_prem);
                            }
                        }

                        // ADD
                        if (!M.itis(add_plan, '0')) {
                            String addrate = getRate("addrate", type, add_plan, age, sex, term);
                            if (addrate != null) {
                                System.out.println("addrate=" + addrate);

                                double dummy;
                                // Fixed-accident policies charge 100 x rate whatever the sum.
                                if (isADDFix(policyNo)) {
                                    dummy = Double.parseDouble(addrate) * 100;
                                } else {
                                    premrate = M.addnum(premrate, addrate, 2);
                                    dummy = d_sum * Double.parseDouble(addrate) / 1000;
                                }

                                add_prem = fm.format(dummy);
                                System.out.println("[ADD] add_prem=" + add_prem);
                            }
                        }
                    }
                    System.out.println("123 WWWWWWWWWWWWW     premrate=" + premrate);

                    // Total at the combined rate on the adjusted sum; LE03 and LE04 replace it
                    // with the double product rounded up, then restore half-up rounding for AME.
                    String tot_prem = M.multiply(M.divide(sum, "1000", 3), premrate, 0);

                    double dummy = d_sum * Double.parseDouble(premrate) / 1000;
                    System.out.println("dummy=" + dummy);

                    System.out.println("tot_prem=" + tot_prem);
                    if (policyNo.equals("LE03") || policyNo.equals("LE04")) {
                        fm.setRoundingMode(RoundingMode.UP);
                        tot_prem = fm.format(dummy);
                        fm.setRoundingMode(RoundingMode.HALF_UP);
                    }
                    System.out.println("tot_prem=" + tot_prem);

                    // Life is the total less TPD, TD and non-fixed accident, so rounding
                    // differences land in life.
                    life_prem = M.subnum(tot_prem, tpd_prem, 0);

                    life_prem = M.subnum(life_prem, td_prem, 0);

                    if (!isADDFix(policyNo)) {
                        life_prem = M.subnum(life_prem, add_prem, 0);
                    }

                    System.out.println("[LIFE] life_prem=" + life_prem);

                    // AME
                    if (!M.itis(ame_plan, '0')) {
                        String amerate = getRate("amerate", type, ame_plan, age, sex, term);
                        if (amerate != null) {
                            ame_sum = "100000"; // Fixed
                            System.out.println("amerate=" + amerate + "  ame_sum=" + ame_sum);

                            // AME is a fixed 100 x rate, the price of a 100000 sum at a per-1000
                            // rate.
                            dummy = Double.parseDouble(amerate) * 100;
                            ame_prem = fm.format(dummy);
                            System.out.println("[AME] ame_prem=" + ame_prem);
                        }
                    }
                }
            }
        } else if (isBankMRTAType(type, rate)) {
            // For types A, B, C and F paid with cash "N" the lower-case type selects a separate
            // rate set; type D, though bank MRTA, keeps its upper-case type.
            if ("ABCF".indexOf(type.charAt(0)) >= 0 && cash.equals("N")) {
                typex = typex.toLowerCase();
            }

            System.out.println("typex=" + typex);
            System.out.println("rate=" + rate);
            System.out.println("age=" + age);
            System.out.println("sex=" + sex);
            System.out.println("term=" + term);
            String premrate = getPremiumRate(typex, rate, age, sex, term);
            if (premrate == null) {
                throw new Exception(M.stou("premrate not found"));
            } else {
                System.out.println("premrate=" + premrate);

                // Life premium per 1000 of sum; type C instead charges a fixed 10 x rate, the
                // price of 10000, which matches getLifeSum's fixed 10000 for type C.
                life_prem = M.multiply(M.divide(sum, "1000", 3), premrate, 0);
                if (type.equals("C")) {
                    life_prem = M.multiply("10", premrate, 0);
                }

                System.out.println("life_prem=" + life_prem);

                tpd_prem = "0";
                // TPD is the premium at the life-plus-TPD rate minus the life premium; a missing
                // TPD rate leaves TPD at zero.
                if (haveTpdRate(rate, type)) {
                    String tpdrate = getTpdRate(typex, rate, age, sex, term);
                    if (tpdrate != null) {
                        premrate = M.addnum(premrate, tpdrate, 2);
                    }
                    System.out.println("premrate=" + premrate);

                    String life_tpd_prem = M.multiply(M.divide(sum, "1000", 3), premrate, 0);
                    tpd_prem = M.subnum(life_tpd_prem, life_prem, 0);
                }
                System.out.println("tpd_prem=" + tpd_prem);

                add_prem = "0";
                add_sum = "0";
                // Accident cover for types A, C and X: the term is capped at 15 for the rate, and
                // type A insures half the sum.
                if (haveAddRate(type)) {
                    String term_add = term;
                    if (M.ctoi(term_add) > 15) {
                        term_add = "15";
                    }
                    String addrate = getAddRate(type, rate, age, sex, term_add);
                    System.out.println("addrate=" + addrate);

                    add_sum = sum;
                    if (type.equals("A")) {
                        add_sum = M.divide(add_sum, "2", 0);
                    }
                    System.out.println("add_sum=" + add_sum);
                    // Lower-case c adjusts the accident rate: up = 1000 x addrate x (1000 +
                    // premrate x 10000 / add_sum), down = (1000 - addrate) x 1000. addrate 1,
                    // premrate 5 and add_sum 100000 give 1000500 / 999000, about 1.00.
                    if (typex.equals("c")) {
                        System.out.println("(Product 3) start calurate addrate ");
                        System.out.println("premrate=" + premrate);
                        System.out.println("addrate=" + addrate);
                        System.out.println("add_sum=" + add_sum);
                        String up = M.multiply(M.multiply("1000", addrate, 0), M.addnum("1000", M.divide(M.multiply(premrate, "10000", 0), add_sum, 4), 4), 4);
                        String down = M.multiply(M.subnum("1000", addrate, 2), "1000", 0);
                        System.out.println("up=" + up);
                        System.out.println("down=" + down);
                        addrate = M.divide(up, down, 2);
                        System.out.println("****************** addrate=" + addrate);
                    }

                    add_prem = M.multiply(M.divide(add_sum, "1000", 3), addrate, 0);
                }
                System.out.println("add_prem=" + add_prem);
            }
        } else {
            System.out.println("typex=" + typex);
            String premrate = getPremiumRate(typex, rate, age, sex, term);
            if (premrate == null) {
                throw new Exception(M.stou("premrate not found"));
            } else {
                System.out.println("premrate=" + premrate);
                // Other types: the premium at the life rate, cut to whole units and padded to
                // eight characters.
                String prem = M.setlen(M.rshift(M.undot(M.multiply(M.divide(sum, "1000", 3), premrate, 2)), 2, '0'), 8);
                System.out.println("prem=" + prem);
                // Split as in calculatePremium: by the TPD rate difference when there is one, else
                // by the 1.15 ratio.
                if (haveTpdRate(rate, type)) {
                    String tpdrate = getTpdRate(typex, rate, age, sex, term);
                    if (tpdrate != null) {
                        premrate = M.addnum(premrate, tpdrate, 2);
                    }
                    System.out.println("premrate=" + premrate);
                    life_prem = M.setlen(M.rshift(M.undot(M.multiply(M.divide(sum, "1000", 3), premrate, 2)), 2, '0'), 8);
                    tpd_prem = M.subnum(life_prem, prem, 0);
                    life_prem = prem;
                } else {
                    life_prem = M.setlen(M.rshift(M.undot(M.divide(prem, "1.15", 2)), 2, '0'), 8);
                    tpd_prem = M.subnum(prem, life_prem, 0);
                }

                System.out.println("life_prem=" + life_prem);
                System.out.println("tpd_prem=" + tpd_prem);

                add_prem = "0";
                add_sum = "0";
                System.out.println("add_prem=" + add_prem);
            }
        }

        // The total adds every part, including those left at "0" by the branch taken.
        String tot = M.addnum(life_prem, tpd_prem, 0);
        tot = M.addnum(tot, add_prem, 0);
        tot = M.addnum(tot, td_prem, 0);
        tot = M.addnum(tot, ame_prem, 0);
        System.out.println("----------- getPremium() -----------------");
        System.out.println("totprem  = " + tot);
        System.out.println("lifeprem = " + life_prem);
        System.out.println("tpdprem  = " + tpd_prem);
        System.out.println("addprem  = " + add_prem);
        System.out.println("tdprem   = " + td_prem);
        System.out.println("ameprem  = " + ame_prem);
        System.out.println("------------------------------------------");

        if (typePrem.equals("L")) {
            return life_prem;
        } else if (typePrem.equals("T")) {
            return tpd_prem;
        } else if (typePrem.equals("A")) {
            return add_prem;
        } else if (typePrem.equals("P")) {
            return td_prem;
        } else if (typePrem.equals("M")) {
            return ame_prem;
        } else {
            return tot;
        }
    }

    /**
     * VAT applies when remark1 is 02, 06 or 08; getAllTLT and getSumTLT use this test instead of
     * the SMI and SAP types.
     */
    public static boolean haveVATByRemark(String remark1) {
        if (remark1.equals("02") || remark1.equals("06") || remark1.equals("08")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True for balloon base policies and their balloon pairs alike.
     */
    public static boolean isBallon(String policyNo) {
        if (policyNo.equals("LE16") || policyNo.equals("LE17") || policyNo.equals("LE21") || policyNo.equals("LE22")
                || policyNo.equals("LE06") || policyNo.equals("LE07")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Yearly rate as a fraction for the TLT calculations: interestRate / 100, except for
     * non-balloon policies with remark2 "2", where the premium's share of sum x term is rounded up
     * to four decimals, 0.001 is added, and interestRate / 100 added on top. Premium 12000 on
     * 100000 over 4 years gives 0.03, then 0.031, then with rate 5 gives 0.081.
     */
    public static String getJr(String policyNo, String term, String sum, String totPremium, String interestRate, String remark2) {
        System.out.println("Start....getJr().......interestRate = " + interestRate);

        String jr = M.divide(interestRate, "100", 6);
        if (!isBallon(policyNo) && remark2.equals("2")) {
            jr = M.divide(totPremium, M.multiply(sum, term, 0), 8);
            System.out.println("jr step1 = " + jr);

            double d_jr = Double.parseDouble(jr);

            DecimalFormat fm4 = new DecimalFormat("#.####");
            fm4.setRoundingMode(RoundingMode.UP);

            jr = fm4.format(d_jr);
            System.out.println("jr step2 = " + jr);

            jr = M.addnum(jr, "0.001", 4);
            System.out.println("jr step3 = " + jr);

            jr = M.addnum(jr, M.divide(interestRate, "100", 6), 6);
        }

        System.out.println("getJr()...........jr = " + jr);

        return jr;
    }

    /**
     * Inverse of getJr for remark2 "2": takes the premium share plus 0.001 from j/100 and returns
     * the result as a percentage. With j 8.1, premium 12000, sum 100000 and term 4: 0.081 - 0.031
     * = 0.05, returned as 5. Otherwise j is returned as given.
     */
    public static String getInterestFromJ(String policyNo, String term, String sum, String totPremium, String j, String remark2) {
        System.out.println("Start....getInterestFromJ().......j = " + j);

        String i = j;
        if (!isBallon(policyNo) && remark2.equals("2")) {
            i = M.divide(totPremium, M.multiply(sum, term, 0), 8);
            System.out.println("i step1 = " + i);

            double d_i = Double.parseDouble(i);

            DecimalFormat fm4 = new DecimalFormat("#.####");
            fm4.setRoundingMode(RoundingMode.UP);

            i = fm4.format(d_i);
            System.out.println("i step2 = " + i);

            i = M.addnum(i, "0.001", 4);
            System.out.println("i step3 = " + i);

            i = M.subnum(M.divide(j, "100", 6), i, 6);
            System.out.println("i step4 = " + i);

            i = M.multiply(i, "100", 4);
        }

        System.out.println("getInterestFromJ().......i = " + i);

        return i;
    }

    // Same as the full overload with adjustPremium set to "Y".
    public static String[][] getAllNissan(String policyNo, String type,
            String rate,
            String em,
            String tpd,
            String age,
            String sex,
            String term,
            String sum,
            String sum2,
            String totPremium,
            String interestRate,
            String carType,
            String vatRate)
            throws Exception
    {
        return getAllNissan(policyNo, type, rate, em, tpd, age, sex, term, sum, sum2, totPremium, interestRate, carType, vatRate, "Y");
    }

    /**
     * Solves for the insured amount of a TITUS policy, with an optional balloon part, so the
     * priced total equals totPremium. Pass one prices the given sum, pass two estimates a new
     * amount from the fixed and per-unit parts, and later passes step the amount by one unit until
     * the priced total meets or crosses the target. Returns two 15-element rows: total, life, TPD,
     * accident, TD and AME premiums, SMI, five sums, the insured amount and the life and TPD
     * extras; row two is the balloon part.
     */
    public static String[][] getAllNissan(String policyNo, String type, String rate, String em, String tpd, String age, String sex, String term, String sum, String sum2, String totPremium, String interestRate, String carType, String vatRate,String adjustPremium)
            throws Exception {
            
		System.out.println("+++++++++++++++++++  getAllNissan() ++++++++++++++++++++++++++");
		System.out.println("policyNo = " + policyNo);
		System.out.println("type = " + type);
		System.out.println("rate = " + rate);
		System.out.println("em = " + em);
		System.out.println("tpd = " + tpd);
		System.out.println("age = " + age);
		System.out.println("sex = " + sex);
		System.out.println("term = " + term);
		System.out.println("sum = " + sum);
		System.out.println("sum2 = " + sum2);
		System.out.println("totPremium = " + totPremium);
		System.out.println("interestRate = " + interestRate);
		System.out.println("carType = " + carType);
		System.out.println("vatRate = " + vatRate);
		System.out.println("adjustPremium = " + adjustPremium);
		
        String tot = "0";
        String life_prem = "0";
        String tpd_prem = "0";
        String add_prem = "0";
        String td_prem = "0";
        String ame_prem = "0";
        String extralife = "0";
        String extratpd = "0";

        String tot2 = "0";
        String life_prem2 = "0";
        String tpd_prem2 = "0";
        String add_prem2 = "0";
        String td_prem2 = "0";
        String ame_prem2 = "0";
        String extralife2 = "0";
        String extratpd2 = "0";

        String ballon_tot_premium = "0";
        String rate_total = "0";
        String fix_rate = "0";
        String rate_total_em = "0";
        
        String smi_rate = "0";
        String smi_rate_2 = "0";

        DecimalFormat fm = new DecimalFormat("#");
        DecimalFormat fm2 = new DecimalFormat("#.##");
        fm2.setRoundingMode(RoundingMode.HALF_UP);
        DecimalFormat fm3 = new DecimalFormat("#.####");
        String jt = "1.0000";
        String life_sum_percent = "0";
        String smi = "0";
        String life_sum = "0";
        String tpd_sum = "0";
        String add_sum = "0";
        String td_sum = "0";
        String ame_sum = "0";
        String smi2 = "0";
        String life_sum2 = "0";
        String tpd_sum2 = "0";
        String add_sum2 = "0";
        String td_sum2 = "0";
        String ame_sum2 = "0";

        String it = "1.0000";
        String vat = "1.0000";

        int smi_type = MortgageService.getSMIType(policyNo, carType);
        int sap_type = MortgageService.getSAPType(policyNo, carType);
        System.out.println("*************  J4 ==> " + smi_type);
        System.out.println("*************  K4 ==> " + sap_type);
        // Interest factor with eight decimals over the term; unlike getPremium there is no
        // loan-term case for LE01.
        if (smi_type == 1 || smi_type == 2 || smi_type == 4 || smi_type == 5 || sap_type == 1 || sap_type == 2 || sap_type == 4 || sap_type == 5) {
            it = M.addnum("1", M.divide(M.multiply(interestRate, term, 6), "100", 8), 8);
        }

        if (smi_type == 2 || smi_type == 5 || sap_type == 2 || sap_type == 5) {
            vat = M.addnum("1", M.divide(vatRate, "100", 4), 4);
        }
        System.out.println("==> it  = " + it);
        System.out.println("==> vat = " + vat);

        String it2 = "0";
        String vat2 = "1.0000";

        // Only balloon policies carry the interest factor into the balloon part; for the others
        // it2 stays 0.
        if (MortgageService.isBallon(policyNo)) {
            it2 = it;
            System.out.println("=====> it2  = " + it2);
            System.out.println("=====> vat2 = " + vat2);
        }

        double d_it = Double.parseDouble(it);
        double d_vat = Double.parseDouble(vat);

        double d_it2 = Double.parseDouble(it2);
        double d_vat2 = Double.parseDouble(vat2);

        double fterm = Double.parseDouble(interestRate);
        double fterms = Double.parseDouble(term);
        double d_fix_rate = Double.parseDouble(fix_rate);
        double d_rate_total = Double.parseDouble(rate_total);
        double d_rate_total_em = Double.parseDouble(rate_total_em);
        double d_life_sum_percent = Double.parseDouble(life_sum_percent);
        double d_jt = Double.parseDouble(jt);
        double d_smi_rate = 0;
        double d_smi_rate_2 = 0;
        double d_smi2 = 0;
        double d_tot = 0;
        double d_tot2 = 0;

        // old_sum keeps the unadjusted amount between passes, because sum is overwritten by the
        // scaled value used for pricing.
        String old_sum = sum;
        String old_sum2 = sum2;

        String new_ia = sum;
        String oldPremium = "0";
        
        String[] rider = getRiderMapping(policyNo);
        if (rider != null) {
            String life_plan = rider[1];
            String tpd_plan = rider[2];
            String td_plan = rider[3];
            String add_plan = rider[4];
            String ame_plan = rider[5];
            String em_plan = rider[6];

            life_sum_percent = MortgageService.getLifeSumPercent(life_plan);
            d_life_sum_percent = Double.parseDouble(life_sum_percent);

            // Null for policies without a balloon pair, in which case every balloon value stays
            // "0".
            String ballon_policyNo = MortgageService.getPolicyBallon(policyNo);

            String[] rider2 = null;
            String life_plan2 = "00";
            String tpd_plan2 = "00";
            String td_plan2 = "00";
            String add_plan2 = "00";
            String ame_plan2 = "00";
            String em_plan2 = "00";
            String life_sum_percent2 = "0";

            boolean calNewIA = false;
            boolean adjSum = false;
            String adjValue = "1";
            int loop = 0;
            // Loop state: calNewIA turns on after the first pass, adjSum after the estimate pass,
            // and adjValue holds the step direction.
            do {
				if (calNewIA) {
					
					// With adjustPremium other than "Y" the figures from pass one are returned as
					// they are.
					if (!adjustPremium.equals("Y")) {
						break;
					}
					
					// Stepping passes move the amount one unit from the last amount tried.
					if (adjSum) {
						sum = M.addnum(old_sum,adjValue, 0);
					} else {
						System.out.println("Start Find New ID ......................");
						d_fix_rate = Double.parseDouble(fix_rate);
						d_rate_total = Double.parseDouble(rate_total);
						rate_total_em = "0";
						if (!M.itis(em, '0')) {
							String rate_em = MortgageService.getRiderMappingEM(policyNo);
							String emrate = getEmRate(type, rate_em, em, age, sex, term);

							if (emrate != null) {
								rate_total_em = M.multiply(emrate, "100", 0);
							}
						}
						d_rate_total_em = Double.parseDouble(rate_total_em);
						d_smi_rate = (d_rate_total_em * d_life_sum_percent * d_it * d_vat) / 100000;
						
						System.out.println("*********** d_smi_rate................." + d_smi_rate);
						
						d_smi_rate_2 = (d_rate_total_em * d_life_sum_percent * d_vat) / 100000; 
						System.out.println("*********** d_smi_rate_2................." + d_smi_rate_2);
						DecimalFormat f = new DecimalFormat("#.########");
	            		f.setRoundingMode(RoundingMode.HALF_UP);
	            		smi_rate = f.format(d_smi_rate);
	            		smi_rate_2 = f.format(d_smi_rate_2);

						System.out.println("**************** Start find newIA ***************");
						System.out.println("Total Premium    = " + totPremium);
						System.out.println("Rate Total       = " + rate_total);
						System.out.println("Fix Rate         = " + fix_rate);
						System.out.println("Rate Total EM    = " + rate_total_em);
						System.out.println("Life Sum Percent = " + life_sum_percent);
						System.out.println("1+it             = " + it);
						System.out.println("1+vat            = " + vat);
						System.out.println("SMI Rate         = " + smi_rate);
						System.out.println("SMI Rate 2       = " + smi_rate_2);
						System.out.println("interestRate     = " + interestRate);
						System.out.println("term             = " + term);
						System.out.println("------------------------------------------------");
						
						double d_fee = 0; //STEP 1
						// The balloon premium of the previous pass is set aside, so only the main
						// part is solved for.
						String main_premium = M.subnum(totPremium,tot2,0); //STEP 2,3
						double d_main_premium = Double.parseDouble(main_premium); //STEP 4
						System.out.println("main_premium             = " + main_premium);
						String newIA = sum;
						double d_newIA = 0;
						// Estimate: (main premium - fixed part x (1 + smi rate)) / (rate_total x
						// it x vat / 100000 x (1 + smi rate) + smi rate), rounded half up to whole
						// units by fm, whose mode the first pass set.
						d_newIA = (d_main_premium - (d_fix_rate * (1+d_smi_rate)));
						System.out.println("step0 d_newIA = "+d_newIA);
						d_newIA = d_newIA - (d_fee * d_smi_rate);
						System.out.println("step2 d_newIA = "+d_newIA);
						double dummy = 0;
						//dummy = D2=B15*B5
						dummy = (d_rate_total * d_it * d_vat / 100000);
						System.out.println("step3 dummy = "+dummy);
						//dummy+dummy*d_smi_rate
						dummy = (dummy * (1+d_smi_rate));
						System.out.println("step4 dummy = "+dummy);
						//dummy+d_smi_rate
						dummy = (dummy + d_smi_rate);
						System.out.println("step5 dummy = "+dummy);
						//D3 = D1 / D3
						d_newIA = (d_newIA / dummy);
						System.out.println("step4 d_newIA = "+d_newIA);
						newIA = fm.format(d_newIA);
						System.out.println("ABC ......step4 newIA = "+newIA);
						sum = newIA;
						new_ia = sum;
						
						System.out.println("ABC new ia =======> "+new_ia);
					}
					old_sum = sum;
					System.out.println("ADJUST SUM =======> "+sum);
					System.out.println("ABC ....... oldsum = "+old_sum);
					
				} 

				// compute premium1
				String premratex = "0";
				String premrate = MortgageService.getRate("premrate", type, life_plan, age, sex, term);
				if (premrate == null) {
					throw new Exception(M.stou("premrate not found"));
				}

				System.out.println("premrate=" + premrate);
				// For LE24 the plain life rate is kept so its fixed life premium can be added
				// after the total is priced.
				if (MortgageService.isLifeFix(policyNo)) {
					premratex = premrate;
				}

				System.out.println("----------------------------");
				double d_sum = Double.parseDouble(sum);
				double d_sum2 = Double.parseDouble(sum2);

				// it up to sum
				System.out.println("term = " + term);
				// The pricing sum includes interest and VAT and is rounded to two decimals;
				// old_sum is restored after pricing so SMI uses the unadjusted amount.
				d_sum = d_sum * d_it * d_vat;

				sum = fm2.format(d_sum);
				d_sum = Double.parseDouble(sum);
				System.out.println("==> sum = " + sum);
				System.out.println("d_sum ==> " + d_sum);

				System.out.println("----------------------------");

				fm.setRoundingMode(RoundingMode.HALF_UP);

				tpd_prem = "0";
				double dummy;
				if (!M.itis(tpd_plan, '0')) {

					String tpdrate = MortgageService.getRate("tpdrate", type, tpd_plan, age, sex, term);
					if (tpdrate != null) {
						premrate = M.addnum(premrate, tpdrate, 2);
						System.out.println("tpdrate=" + tpdrate);
						dummy = Double.parseDouble(M.divide(M.multiply(sum, tpdrate, 2), "1000", 6));
						tpd_prem = fm.format(dummy);
						System.out.println("[TPD] tpd_prem=" + tpd_prem);

					}

					if (!M.itis(td_plan, '0')) {

						String tdrate = MortgageService.getRate("tdrate", type, td_plan, age, sex, term);
						if (tdrate != null) {
							premrate = M.addnum(premrate, tdrate, 2);
							System.out.println("tdrate=" + tdrate);
							dummy = Double.parseDouble(M.divide(M.multiply(sum, tdrate, 2), "1000", 6));
							td_prem = fm.format(dummy);
							System.out.println("[TD] td_prem=" + td_prem);
						}
					}
				}

				System.out.println("add_plan = " + add_plan);
				if (!M.itis(add_plan, '0')) {
					String addrate = MortgageService.getRate("addrate", type, add_plan, age, sex, term);
					if (addrate != null) {
						System.out.println("addrate=" + addrate);

						// Fixed accident premium is 100 x rate and stays outside premrate.
						if (MortgageService.isADDFix(policyNo)) {
							dummy = Double.parseDouble(M.multiply(addrate, "100", 0));
						} else {
							// For LE24 the accident rate becomes the whole combined rate, so the
							// total below prices accident only and the fixed life premium is added
							// afterwards.
							if (MortgageService.isLifeFix(policyNo)) {
								premrate = addrate;
							} else {
								premrate = M.addnum(premrate, addrate, 2);
							}
							dummy = Double.parseDouble(M.divide(M.multiply(sum, addrate, 2), "1000", 6));
						}

						add_prem = fm.format(dummy);
						System.out.println("[ADD] add_prem=" + add_prem);
					}
				}

				System.out.println("WWWWWWWWWWWWW     premrate=" + premrate);
				// Saved for the next estimate pass, which reads it as the premium per 100000 of
				// sum.
				rate_total = M.multiply(premrate, "100", 0);

				dummy = (d_sum * Double.parseDouble(premrate)) / 1000;
				System.out.println("dummy=" + dummy);
				String tot_prem = fm.format(dummy);
				System.out.println("tot_prem=" + tot_prem);

				// LE24 adds the fixed life premium, 100 x the life rate, to the total.
				if (MortgageService.isLifeFix(policyNo)) {
					tot_prem = M.addnum(tot_prem, M.multiply(premratex, "100", 0), 0);
					System.out.println("......tot_prem=" + tot_prem);
				}

				life_prem = M.subnum(tot_prem, tpd_prem, 0);
				life_prem = M.subnum(life_prem, td_prem, 0);
				if (!MortgageService.isADDFix(policyNo)) {
					life_prem = M.subnum(life_prem, add_prem, 0);
				}
				System.out.println("[LIFE] life_prem=" + life_prem);

				fm.setRoundingMode(RoundingMode.HALF_UP);
				if (!M.itis(ame_plan, '0')) {

					String amerate = MortgageService.getRate("amerate", type, ame_plan, age, sex, term);
					if (amerate != null) {
						ame_sum = "100000";
						System.out.println("amerate=" + amerate + "  ame_sum=" + ame_sum);
						dummy = Double.parseDouble(M.multiply(amerate, "100", 0));
						ame_prem = fm.format(dummy);
						System.out.println("[AME] ame_prem=" + ame_prem);
					}
				}
				// The fixed part used by the estimate: accident plus AME for fixed-accident
				// policies, life for LE24, else AME alone.
				if (MortgageService.isADDFix(policyNo)) {
					fix_rate = M.addnum(add_prem, ame_prem, 0);
				} else if (MortgageService.isLifeFix(policyNo)) {
					fix_rate = life_prem;
				} else {
					fix_rate = ame_prem;
				}

				//------------------------------------------------
				System.out.println("------------BALLON----------------");

				if (ballon_policyNo != null) {
					rider2 = MortgageService.getRiderMapping(ballon_policyNo);

					if (rider2 != null) {
						life_plan2 = rider2[1];
						tpd_plan2 = rider2[2];
						td_plan2 = rider2[3];
						add_plan2 = rider2[4];
						ame_plan2 = rider2[5];
						em_plan2 = rider2[6];

						life_sum_percent2 = MortgageService.getLifeSumPercent(life_plan2);

						premrate = MortgageService.getRate("premrate", type, life_plan2, age, sex, term);
						if (premrate == null) {
							throw new Exception(M.stou("premrate not found"));
						}

						System.out.println("premrate2=" + premrate);
						System.out.println("----------------------------");

						// it up to sum
						d_sum2 = d_sum2 * d_it2 * d_vat2;
						sum2 = fm2.format(d_sum2);
						d_sum2 = Double.parseDouble(sum2);
						System.out.println("==> sum2 = " + sum2);
						System.out.println("d_sum2 ==> " + d_sum2);

						tpd_prem2 = "0";
						if (!M.itis(tpd_plan2, '0')) {

							String tpdrate2 = MortgageService.getRate("tpdrate", type, tpd_plan2, age, sex, term);
							if (tpdrate2 != null) {
								premrate = M.addnum(premrate, tpdrate2, 2);
								System.out.println("tpdrate2=" + tpdrate2);
								dummy = Double.parseDouble(M.divide(M.multiply(sum2, tpdrate2, 2), "1000", 6));
								tpd_prem2 = fm.format(dummy);
								System.out.println("[TPD] tpd_prem2=" + tpd_prem2);
							}

							if (!M.itis(td_plan2, '0')) {
								String tdrate2 = MortgageService.getRate("tdrate", type, td_plan2, age, sex, term);
								if (tdrate2 != null) {
									premrate = M.addnum(premrate, tdrate2, 2);
									System.out.println("tdrate2=" + tdrate2);
									dummy = Double.parseDouble(M.divide(M.multiply(sum2, tdrate2, 2), "1000", 6));
									td_prem2 = fm.format(dummy);
									System.out.println("[TD] td_prem2=" + td_prem2);
								}
							}

							if (!M.itis(add_plan2, '0')) {
								String addrate2 = MortgageService.getRate("addrate", type, add_plan2, age, sex, term);
								if (addrate2 != null) {
									System.out.println("addrate2=" + addrate2);
									if (MortgageService.isADDFix(ballon_policyNo)) {
										// For fixed-accident balloon policies the balloon accident
										// premium is sum2 x rate, without the division by 1000.
										dummy = Double.parseDouble(M.multiply(sum2, addrate2, 2));
									} else {
										premrate = M.addnum(premrate, addrate2, 2);
										dummy = Double.parseDouble(M.divide(M.multiply(sum2, addrate2, 2), "1000", 6));
									}
									add_prem2 = fm.format(dummy);
									System.out.println("[ADD] add_prem2=" + add_prem2);
								}
							}
						}

						System.out.println("WWWWWWWWWWWWW     premrate=" + premrate);

						String tot_premium2 = M.multiply(premrate, "100", 0);

						dummy = (Double.parseDouble(M.divide(M.multiply(sum2, premrate, 2), "1000", 6)));
						System.out.println("dummy=" + dummy);
						String tot_prem2 = fm.format(dummy);
						System.out.println("tot_prem2=" + tot_prem2);

						life_prem2 = M.subnum(tot_prem2, tpd_prem2, 0);
						life_prem2 = M.subnum(life_prem2, td_prem2, 0);
						if (!MortgageService.isADDFix(ballon_policyNo)) {
							life_prem2 = M.subnum(life_prem2, add_prem2, 0);
						}
						System.out.println("[LIFE] life_prem2=" + life_prem2);

						System.out.println("QQQQ ame_plan2=" + ame_plan2);

						if (!M.itis(ame_plan2, '0')) {

							String amerate2 = MortgageService.getRate("amerate", type, ame_plan2, age, sex, term);
							if (amerate2 != null) {
								ame_sum2 = "100000";
								System.out.println("amerate2=" + amerate2 + "  ame_sum2=" + ame_sum2);

								// The balloon AME premium is sum2 x rate rather than a fixed
								// amount.
								dummy = Double.parseDouble(M.multiply(sum2, amerate2, 2));
								ame_prem2 = fm.format(dummy);
								System.out.println("[AME] ame_prem2=" + ame_prem2);
							}
						}
					}
				}

				// Totals of both parts; their sum is what the loop compares with totPremium.
				tot = M.addnum(life_prem, tpd_prem, 0);
				tot = M.addnum(tot, add_prem, 0);
				tot = M.addnum(tot, td_prem, 0);
				tot = M.addnum(tot, ame_prem, 0);
				d_tot = Double.parseDouble(tot);

				tot2 = M.addnum(life_prem2, tpd_prem2, 0);
				tot2 = M.addnum(tot2, add_prem2, 0);
				tot2 = M.addnum(tot2, td_prem2, 0);
				tot2 = M.addnum(tot2, ame_prem2, 0);
				d_tot2 = Double.parseDouble(tot2);

				// smi
				sum = old_sum;
				d_sum = Double.parseDouble(sum);
				d_tot = Double.parseDouble(tot);
				smi = M.multiply(M.addnum(sum, tot, 0), M.multiply(it, vat, 10), 0);
				System.out.println("smi = " + smi);
				System.out.println("####################################################");
				System.out.println("life_plan = " + life_plan);

				// sum insured
				if (life_plan.equals("L2")) {
					life_sum = "50000";
				} else {
					life_sum = M.multiply(smi, life_sum_percent, 0);
				}
				System.out.println("lifesum = " + life_sum);

				// sum insured
				if (M.itis(tpd_plan, '0')) {
					tpd_sum = "0";
				} else {
					tpd_sum = life_sum;
				}

				// sum insured
				add_sum = MortgageService.getAddSum(add_sum, add_plan, smi);
				System.out.println("addsum = " + add_sum);

				// AME sums by plan code; a code not listed keeps the previous value, which is "0"
				// or the 100000 set while pricing.
				if (ame_plan.equals("01")) {
					ame_sum = "20000";
				} else if (ame_plan.equals("02")) {
					ame_sum = "50000";
				} else if (ame_plan.equals("03")) {
					ame_sum = "5000";
				} else if (ame_plan.equals("04")) {
					ame_sum = "15000";
				} else if (ame_plan.equals("05")) {
					ame_sum = "25000";
				} else if (ame_plan.equals("06")) {
					ame_sum = "5000";
				} else if (ame_plan.equals("07") || ame_plan.equals("09")) {
					ame_sum = "10000";
				} else if (ame_plan.equals("10")) {
					ame_sum = "5000";
				}
				System.out.println("amesum = " + ame_sum);

				// TD plans 01 to 03 insure the monthly installment of an annuity loan on SMI at
				// the rate argument: 35000 at 8 per cent over 4 years gives about 854.
				if (td_plan.equals("01") || td_plan.equals("02") || td_plan.equals("03")) {
					double d_smi = Double.parseDouble(smi);
					double i = Double.parseDouble(rate);
					double n = Double.parseDouble(term);
					/*
					 * M = (S * (I / 100 / 12)) -------------- 1-(1+(I/100/12))^-N*12 S= SMI
					 * (35000) I= Int.rate (8%) N= Terrm (4 years)
					 */
					double mi = (d_smi * (i / 100 / 12)) / (1 - Math.pow((1 + (i / 100 / 12)), (-n * 12)));
					System.out.println("*********** mi................." + mi);
					DecimalFormat f = new DecimalFormat("#");
					f.setRoundingMode(RoundingMode.HALF_UP);
					td_sum = f.format(mi);
				} else if (td_plan.equals("04") || td_plan.equals("05") || td_plan.equals("06") || td_plan.equals("07") || td_plan.equals("10") || td_plan.equals("11") || td_plan.equals("12") || td_plan.equals("13") || td_plan.equals("14")) {
					// TD plans 04 to 07 and 10 to 14 insure SMI divided by the number of months in
					// the term.
					td_sum = M.divide(smi, M.multiply(term, "12", 0), 0);
				}
				System.out.println("tdsum = " + td_sum);

				// ext premium
				if (!M.itis(em, '0')) {
					String[] extra = MortgageService.getEmAmount(policyNo, type, em_plan, em, tpd, age, sex, term, life_sum);
					extralife = extra[0];
					extratpd = extra[1];
					System.out.println("extralife = " + extralife);
					System.out.println("extratpd = " + extratpd);

					tot = M.addnum(tot, extralife, 0);
					tot = M.addnum(tot, extratpd, 0);
					d_tot = Double.parseDouble(tot);
				}

				if (ballon_policyNo == null) {
					System.out.println("ballon_policyNo == null");
				}

				if (rider2 == null) {
					System.out.println("rider2 == null");
				}

				// Balloon sums use the unscaled sum2 and the balloon policy's life percentage; its
				// TD sum is zero and its AME sum is 5000 only for plan 06.
				if (ballon_policyNo != null && rider2 != null) {
					sum2 = old_sum2;
					System.out.println("sum2 = " + sum2);
					System.out.println("tot2 = " + tot2);
					smi2 = M.multiply(M.addnum(sum2, tot2, 0), M.multiply(it2, vat2, 10), 0);
					System.out.println("smi2 = " + smi2);
					System.out.println("####################################################");
					System.out.println("life_plan2 = " + life_plan2);
					life_sum2 = M.multiply(smi2, life_sum_percent2, 0);
					System.out.println("lifesum2 = " + life_sum2);

					if (M.itis(tpd_plan2, '0')) {
						tpd_sum2 = "0";
					} else {
						tpd_sum2 = life_sum2;
					}

					add_sum2 = MortgageService.getAddSum(add_sum2, add_plan2, smi2);
					System.out.println("addsum2 = " + add_sum2);

					ame_sum2 = "0";
					if (ame_plan2.equals("06")) {
						ame_sum2 = "5000";
					}
					System.out.println("amesum2 = " + ame_sum2);

					td_sum2 = "0";
					System.out.println("tdsum2 = " + td_sum2);

					// ext premium2
					if (!M.itis(em, '0')) {
						String[] extra2 = MortgageService.getEmAmount(ballon_policyNo, type, em_plan2, em, tpd, age, sex, term, life_sum2);
						extralife2 = extra2[0];
						extratpd2 = extra2[1];
						System.out.println("extralife2 = " + extralife2);
						System.out.println("extratpd2 = " + extratpd2);

						tot2 = M.addnum(tot2, extralife2, 0);
						tot2 = M.addnum(tot2, extratpd2, 0);
						d_tot2 = Double.parseDouble(tot2);
					}
				}

				System.out.println("ADJUST........totPremium = " + M.setlen(totPremium, 9) + "  premium calcurate = " + M.setlen(M.addnum(tot, tot2, 0), 9));

				// After pass one the next pass estimates; after the estimate pass the step
				// direction is set down when the priced total is above the target.
				if (!calNewIA) {
					calNewIA = true;
				} else {
					if (!adjSum) {
						adjSum = true;
						if (M.cmps(M.setlen(totPremium, 9), M.setlen(M.addnum(tot, tot2, 0), 9)) < 0) {
							adjValue = "-1";
						}
					}
				}

				if (adjSum) {

					// Stepping up stops once the total exceeds the target, leaving the first
					// amount whose premium does.
					if (adjValue.equals("1")) {
						if (M.cmps(M.setlen(totPremium, 9), M.setlen(M.addnum(tot, tot2, 0), 9)) < 0) {
							break;
						}
					} else {
						// Stepping down past the target restarts the search, with the previous
						// pass's total as the new target and the estimate as the starting amount.
						if (M.cmps(M.setlen(totPremium, 9), M.setlen(M.addnum(tot, tot2, 0), 9)) > 0) {
							System.out.println("ADJUST : restart process by totPremium = " + oldPremium + "  old_sum = " + old_sum + "   new ia = " + new_ia);
							totPremium = oldPremium;
							calNewIA = false;
							adjSum = false;
							adjValue = "1";
							loop = 0;

							sum = new_ia;
							old_sum = new_ia;
						}
					}
				}

				// Kept as the target for a possible restart.
				oldPremium = M.addnum(tot, tot2, 0);
			} while (M.cmps(M.setlen(totPremium, 9), M.setlen(M.addnum(tot, tot2, 0), 9)) != 0);
        }

        System.out.println("---------------------------- getAllNissan() --------------------------------");
        System.out.println("totprem  = " + M.setlen(tot, 9) + "  totprem2  = " + M.setlen(tot2, 9));
        System.out.println("lifeprem = " + M.setlen(life_prem, 9) + "  lifeprem2 = " + M.setlen(life_prem2, 9));
        System.out.println("extralife= " + M.setlen(extralife, 9) + "  extralife2= " + M.setlen(extralife2, 9));
        System.out.println("tpdprem  = " + M.setlen(tpd_prem, 9) + "  tpdprem2  = " + M.setlen(tpd_prem2, 9));
        System.out.println("extratpd = " + M.setlen(extratpd, 9) + "  extratpd2 = " + M.setlen(extratpd2, 9));
        System.out.println("addprem  = " + M.setlen(add_prem, 9) + "  addprem2  = " + M.setlen(add_prem2, 9));
        System.out.println("tdprem   = " + M.setlen(td_prem, 9) + "  tdprem2   = " + M.setlen(td_prem2, 9));
        System.out.println("ameprem  = " + M.setlen(ame_prem, 9) + "  ameprem2  = " + M.setlen(ame_prem2, 9));
        System.out.println("------------------------------------------");
        System.out.println("SMI      = " + M.setlen(smi, 9) + "  SMI2      = " + M.setlen(smi2, 9));
        System.out.println("lifesum  = " + M.setlen(life_sum, 9) + "  lifesum2  = " + M.setlen(life_sum2, 9));
        System.out.println("tpdsum   = " + M.setlen(tpd_sum, 9) + "  tpdsum2   = " + M.setlen(tpd_sum2, 9));
        System.out.println("addsum   = " + M.setlen(add_sum, 9) + "  addsum2   = " + M.setlen(add_sum2, 9));
        System.out.println("tdsum    = " + M.setlen(td_sum, 9) + "  tdsum2    = " + M.setlen(td_sum2, 9));
        System.out.println("amesum   = " + M.setlen(ame_sum, 9) + "  amesum2   = " + M.setlen(ame_sum2, 9));
        System.out.println("------------------------------------------");
        System.out.println("newIA    = " + M.setlen(old_sum, 9) + "  newIA2    = " + M.setlen(sum2, 9));
        System.out.println("------------------------------------------");
        return new String[][]{
                {tot, life_prem, tpd_prem, add_prem, td_prem, ame_prem, smi, life_sum, tpd_sum, add_sum, td_sum, ame_sum, old_sum, extralife, extratpd},
                {tot2, life_prem2, tpd_prem2, add_prem2, td_prem2, ame_prem2, smi2, life_sum2, tpd_sum2, add_sum2, td_sum2, ame_sum2, sum2, extralife2, extratpd2}
        };

    }

	/**
	 * Like getAllNissan for TLT policies, driven by remark1 for VAT and remark2 for the formula:
	 * the J rate is first turned into a flat rate, the amount is searched so the priced total
	 * equals totPremium, and SMI and the sums are worked out once after the loop. Row one has 14
	 * elements ending with the total insured amount (amount plus sum2) and the J rate; row two has
	 * 12 for the balloon part.
	 */
	public static String[][] getAllTLT(String policyNo, String type, String rate, String em, String tpd, String age,
			String sex, String term, String sum, String sum2, String totPremium, String interestRate, String remark1,
			String remark2, String vatRate, String fee) throws Exception {
		System.out.println("+++++++++++++++++++  getAllTLT() ++++++++++++++++++++++++++");
		System.out.println("policyNo = " + policyNo);
		System.out.println("type = " + type);
		System.out.println("rate = " + rate);
		System.out.println("em = " + em);
		System.out.println("tpd = " + tpd);
		System.out.println("age = " + age);
		System.out.println("sex = " + sex);
		System.out.println("term = " + term);
		System.out.println("sum = " + sum);
		System.out.println("sum2 = " + sum2);
		System.out.println("totPremium = " + totPremium);
		System.out.println("interestRate = " + interestRate);
		System.out.println("remark1 = " + remark1);
		System.out.println("remark2 = " + remark2);
		System.out.println("vatRate = " + vatRate);
		System.out.println("fee = " + fee);
		String tot = "0";
		String life_prem = "0";
		String tpd_prem = "0";
		String add_prem = "0";
		String td_prem = "0";
		String ame_prem = "0";
		String tot2 = "0";
		String life_prem2 = "0";
		String tpd_prem2 = "0";
		String add_prem2 = "0";
		String td_prem2 = "0";
		String ame_prem2 = "0";
		String ballon_tot_premium = "0";
		String rate_total = "0";
		String fix_rate = "0";
		String rate_total_em = "0";
		String smi_rate = "0";
		String smi_rate_2 = "0";
		String jr = M.divide(interestRate, "100", 6);
		DecimalFormat fm = new DecimalFormat("#");
		new DecimalFormat("#.####");
		// For remark2 "2" the given rate is a J rate and is converted back with getInterestFromJ
		// before any factor is built; other remarks keep it.
		interestRate = getInterestFromJ(policyNo, term, sum, totPremium, interestRate, remark2);
		System.out.println("AAAAAAAAAAAAAAAAAA     interestRate = " + interestRate);
		String jt = "1.0000";
		String life_sum_percent = "0";
		String smi = "0";
		String life_sum = "0";
		String tpd_sum = "0";
		String add_sum = "0";
		String td_sum = "0";
		String ame_sum = "0";
		String smi2 = "0";
		String life_sum2 = "0";
		String tpd_sum2 = "0";
		String add_sum2 = "0";
		String td_sum2 = "0";
		String ame_sum2 = "0";
		String it = "1.0000";
		String vat = "1.0000";
		// 1 + flat interest over the whole term
		it = M.addnum("1", M.divide(M.multiply(interestRate, term, 4), "100", 6), 6);
		if(haveVATByRemark(remark1)) {
			vat = M.addnum("1", M.divide(vatRate, "100", 4), 4);
		}
		double d_it = Double.parseDouble(it);
		double d_vat = Double.parseDouble(vat);
		double d_interestRate = Double.parseDouble(interestRate);
		double d_term = Double.parseDouble(term);
		double d_fee = Double.parseDouble(fee);
		Double.parseDouble(totPremium);
		double d_fix_rate = Double.parseDouble(fix_rate);
		double d_rate_total = Double.parseDouble(rate_total);
		double d_rate_total_em = Double.parseDouble(rate_total_em);
		double d_life_sum_percent = Double.parseDouble(life_sum_percent);
		double d_jt = Double.parseDouble(jt);
		double d_smi_rate = 0.0;
		double d_smi_rate_2 = 0.0;
		double d_smi2 = 0.0;
		double d_tot = 0.0;
		double d_tot2 = 0.0;
		System.out.println("==> it  = " + it);
		System.out.println("==> vat = " + vat);
		String it2 = "0";
		String vat2 = "1";
		// Only balloon policies carry interest into the balloon SMI; it2 stays 0 for the others.
		if(isBallon(policyNo)) {
			it2 = it;
			System.out.println("=====> it2  = " + it2);
			System.out.println("=====> vat2 = " + vat2);
		}
		String old_sum = sum;
		String old_sum2 = sum2;
		String new_ia = sum;
		String oldPremium = "0";
		String[] rider = getRiderMapping(policyNo);
		if(rider != null) {
			String life_plan = rider[1];
			String tpd_plan = rider[2];
			String td_plan = rider[3];
			String add_plan = rider[4];
			String ame_plan = rider[5];
			String em_plan = rider[6];
			life_sum_percent = getLifeSumPercent(life_plan);
			d_life_sum_percent = Double.parseDouble(life_sum_percent);
			String m = "12";
			String ballon_policyNo = getPolicyBallon(policyNo);
			String[] rider2 = null;
			String life_plan2 = "00";
			String tpd_plan2 = "00";
			String td_plan2 = "00";
			String add_plan2 = "00";
			String ame_plan2 = "00";
			String em_plan2 = "00";
			String life_sum_percent2 = "0";
			boolean calNewIA = false;
			boolean adjSum = false;
			String adjValue = "1";
			int loop = 0;
			double d_sum;
			// Repeat until the calculated premium equals the given total premium,
			// first estimating a new insured amount, then adjusting it one unit at a time.
			do {
				if(calNewIA) {
					if(adjSum) {
						sum = M.addnum(old_sum, adjValue, 0);
					} else {
						System.out.println("Start Find New ID ......................");
						d_rate_total = Double.parseDouble(rate_total);
						d_rate_total_em = Double.parseDouble(rate_total_em);
						d_jt = Double.parseDouble(jt);
						// remark2 "01" uses jt, which is still 1.0000 inside the loop because jt
						// is computed only after it; other values use the interest factor.
						if(remark2.equals("01")) {
							d_smi_rate = d_rate_total_em * d_life_sum_percent * d_jt * d_vat / 100000.0;
						} else {
							d_smi_rate = d_rate_total_em * d_life_sum_percent * d_it * d_vat / 100000.0;
						}
						System.out.println("*********** d_smi_rate................." + d_smi_rate);
						d_smi_rate_2 = d_rate_total * d_it * d_vat / 100000.0;
						System.out.println("*********** d_smi_rate_2................." + d_smi_rate_2);
						DecimalFormat f = new DecimalFormat("#.########");
						f.setRoundingMode(RoundingMode.HALF_UP);
						smi_rate = f.format(d_smi_rate);
						smi_rate_2 = f.format(d_smi_rate_2);
						System.out.println("**************** Start find newIA ***************");
						System.out.println("Total Premium    = " + totPremium);
						System.out.println("Rate Total       = " + rate_total);
						System.out.println("Fix Rate         = " + fix_rate);
						System.out.println("Rate Total EM    = " + rate_total_em);
						System.out.println("Life Sum Percent = " + life_sum_percent);
						System.out.println("1+it             = " + it);
						System.out.println("1+vat            = " + vat);
						System.out.println("SMI Rate         = " + smi_rate);
						System.out.println("SMI Rate 2       = " + smi_rate_2);
						System.out.println("Fee              = " + fee);
						System.out.println("interestRate     = " + interestRate);
						System.out.println("term             = " + term);
						System.out.println("------------------------------------------------");
						String main_premium = M.subnum(totPremium, tot2, 0);
						double d_main_premium = Double.parseDouble(main_premium);
						String newIA = sum;
						double d_newIA = 0.0;
						// Balloon estimate: the main premium plus the balloon parts, over the
						// per-unit rate, rounded up; the balloon amount sum2 is then taken off to
						// leave the main amount.
						if(isBallon(policyNo)) {
							System.out.println("Ballon........ d_main_premium = " + d_main_premium);
							System.out.println("d_fee = " + d_fee);
							System.out.println("d_smi_rate = " + d_smi_rate);
							System.out.println("d_smi2 = " + d_smi2);
							System.out.println("d_rate_total_em = " + d_rate_total_em);
							System.out.println("d_life_sum_percent = " + d_life_sum_percent);
							System.out.println("d_sum2 = " + Double.parseDouble(sum2));
							System.out.println("d_rate_total = " + d_rate_total);
							double dummy = (d_tot2 + d_fee) * (d_smi_rate + d_smi2) * d_rate_total_em
									/ (100000.0 * d_life_sum_percent);
							System.out.println("step1 dummy = " + dummy);
							d_newIA = d_main_premium + dummy;
							System.out.println("step2 d_newIA = " + d_newIA);
							dummy = Double.parseDouble(sum2) * d_rate_total * (1.0 + d_smi_rate) / 100000.0;
							System.out.println("step3 dummy = " + dummy);
							d_newIA += dummy;
							System.out.println("step4 d_newIA = " + d_newIA);
							dummy = d_rate_total * (1.0 + d_interestRate / 100.0 * d_term) * (1.0 + d_smi_rate)
									/ 100000.0;
							System.out.println("step5 dummy = " + dummy);
							dummy += d_smi_rate;
							System.out.println("step6 dummy = " + dummy);
							d_newIA /= dummy;
							System.out.println("step7 d_newIA = " + d_newIA);
							fm.setRoundingMode(RoundingMode.UP);
							newIA = fm.format(d_newIA);
							System.out.println("step5 newIA = " + newIA);
							System.out.println("ABC ..... (round 2) newIA = " + newIA);
							sum = M.subnum(newIA, sum2, 0);
						} else {
							fm.setRoundingMode(RoundingMode.HALF_UP);
							// remark2 1, 3 and 4 load the remaining premium by (1 + smi rate), 4
							// also deducting fee x smi rate; remark2 2 divides without that load;
							// any other value leaves the estimate at 0.
							if(remark2.equals("1")) {
								d_newIA = (d_main_premium - d_fix_rate) * (1.0 + d_smi_rate);
								System.out.println("step1 d_newIA = " + d_newIA);
								double dummy = d_smi_rate_2 * (1.0 + d_smi_rate) + d_smi_rate;
								System.out.println("step2 dummy = " + dummy);
								d_newIA /= dummy;
								System.out.println("step3 d_newIA = " + d_newIA);
							} else if(remark2.equals("2")) {
								d_newIA = (d_main_premium - d_fix_rate) / (d_smi_rate_2 + d_smi_rate);
								System.out.println("step1 d_newIA = " + d_newIA);
							} else if(remark2.equals("3")) {
								d_newIA = (d_main_premium - d_fix_rate) * (1.0 + d_smi_rate);
								System.out.println("step1 d_newIA = " + d_newIA);
								double dummy = d_smi_rate_2 * (1.0 + d_smi_rate) + d_smi_rate;
								System.out.println("step2 dummy = " + dummy);
								d_newIA /= dummy;
								System.out.println("step3 d_newIA = " + d_newIA);
							} else if(remark2.equals("4")) {
								d_newIA = (d_main_premium - d_fix_rate) * (1.0 + d_smi_rate);
								System.out.println("step1 d_newIA = " + d_newIA);
								d_newIA -= d_fee * d_smi_rate;
								System.out.println("step2 d_newIA = " + d_newIA);
								double dummy = d_smi_rate_2 * (1.0 + d_smi_rate) + d_smi_rate;
								System.out.println("step3 dummy = " + dummy);
								d_newIA /= dummy;
								System.out.println("step4 d_newIA = " + d_newIA);
							}
							newIA = fm.format(d_newIA);
							System.out.println("step4 newIA = " + newIA);
							// Shifting two digits right and back left zeroes the last two digits,
							// so 123456 becomes 123400.
							newIA = M.rshift(newIA, 2, '0');
							newIA = M.lshift(newIA, 2, '0');
							System.out.println("ABC ..... (round 2) newIA = " + newIA);
							sum = newIA;
						}
						new_ia = sum;
						System.out.println("ABC new ia =======> " + new_ia);
					}
					old_sum = sum;
					System.out.println("ADJUST SUM =======> " + sum);
					System.out.println("ABC ....... oldsum = " + old_sum);
				}
				String premrate = getRate("premrate", type, life_plan, age, sex, term);
				if(premrate == null) {
					throw new Exception(M.stou("premrate not found"));
				}
				System.out.println("premrate=" + premrate);
				System.out.println("----------------------------");
				d_sum = Double.parseDouble(sum);
				double d_sum2 = Double.parseDouble(sum2);
				// m is the number of installments per year: 12, or 2 for LE18 and LE23.
				if(policyNo.equals("LE18") || policyNo.equals("LE23")) {
					m = "2";
				}
				System.out.println("term = " + term + "  m = " + m);
				// Balloon policies add flat interest on amount plus sum2 and spread it over term x
				// m - 1 installments; others spread amount x it x vat over term x m.
				if(isBallon(policyNo)) {
					System.out.println("ballon is.....YES");
					sum = M.addnum(sum,
							M.multiply(M.addnum(sum, sum2, 0), M.divide(M.multiply(interestRate, term, 4), "100", 6), 6),
							6);
					System.out.println("sum = " + sum);
					sum = M.divide(sum, M.subnum(M.multiply(term, m, 0), "1", 0), 10);
					System.out.println("sum = " + sum);
					d_sum = Double.parseDouble(sum);
				} else {
					System.out.println("sum = " + sum + "  it = " + it + "  vat = " + vat);
					System.out.println("ballon is.....NO");
					d_sum = d_sum * d_it * d_vat;
					System.out.println("d_sum = " + d_sum);
					d_sum /= Double.parseDouble(term) * Double.parseDouble(m);
					System.out.println("d_sum = " + d_sum);
				}
				// Each installment is rounded up to a whole unit, then multiplied back over the
				// installments.
				fm.setRoundingMode(RoundingMode.UP);
				sum = fm.format(d_sum);
				System.out.println("RoundingMode.UP()......sum = " + sum);
				if(isBallon(policyNo)) {
					sum = M.multiply(sum, M.subnum(M.multiply(term, m, 0), "1", 0), 0);
				} else {
					sum = M.multiply(sum, M.multiply(term, m, 0), 0);
				}
				System.out.println(".............sum = " + sum);
				d_sum = Double.parseDouble(sum);
				System.out.println("==> sum = " + sum);
				System.out.println("d_sum ==> " + d_sum);
				System.out.println("----------------------------");
				fm.setRoundingMode(RoundingMode.HALF_UP);
				tpd_prem = "0";
				if(!M.itis(tpd_plan, '0')) {
					String tpdrate = getRate("tpdrate", type, tpd_plan, age, sex, term);
					if(tpdrate != null) {
						premrate = M.addnum(premrate, tpdrate, 2);
						System.out.println("tpdrate=" + tpdrate);
						double dummy = Double.parseDouble(M.divide(M.multiply(sum, tpdrate, 2), "1000", 6));
						tpd_prem = fm.format(dummy);
						System.out.println("[TPD] tpd_prem=" + tpd_prem);
					}
					if(!M.itis(td_plan, '0')) {
						String tdrate = getRate("tdrate", type, td_plan, age, sex, term);
						if(tdrate != null) {
							premrate = M.addnum(premrate, tdrate, 2);
							System.out.println("tdrate=" + tdrate);
							double dummy = Double.parseDouble(M.divide(M.multiply(sum, tdrate, 2), "1000", 6));
							td_prem = fm.format(dummy);
							System.out.println("[TD] td_prem=" + td_prem);
						}
					}
					if(!M.itis(add_plan, '0')) {
						String addrate = getRate("addrate", type, add_plan, age, sex, term);
						if(addrate != null) {
							System.out.println("addrate=" + addrate);
							double dummy;
							if(isADDFix(policyNo)) {
								dummy = Double.parseDouble(M.multiply(addrate, "100", 0));
							} else {
								premrate = M.addnum(premrate, addrate, 2);
								dummy = Double.parseDouble(M.divide(M.multiply(sum, addrate, 2), "1000", 6));
							}
							add_prem = fm.format(dummy);
							System.out.println("[ADD] add_prem=" + add_prem);
						}
					}
				}
				System.out.println("WWWWWWWWWWWWW     premrate=" + premrate);
				rate_total = M.multiply(premrate, "100", 0);
				double dummy = Double.parseDouble(M.divide(M.multiply(sum, premrate, 2), "1000", 6));
				System.out.println("dummy=" + dummy);
				// The main total is rounded up while each component is rounded half up, so life
				// absorbs the difference.
				fm.setRoundingMode(RoundingMode.UP);
				String tot_prem = fm.format(dummy);
				System.out.println("tot_prem=" + tot_prem);
				life_prem = M.subnum(tot_prem, tpd_prem, 0);
				life_prem = M.subnum(life_prem, td_prem, 0);
				if(!isADDFix(policyNo)) {
					life_prem = M.subnum(life_prem, add_prem, 0);
				}
				System.out.println("[LIFE] life_prem=" + life_prem);
				fm.setRoundingMode(RoundingMode.HALF_UP);
				if(!M.itis(ame_plan, '0')) {
					String amerate = getRate("amerate", type, ame_plan, age, sex, term);
					if(amerate != null) {
						ame_sum = "100000";
						System.out.println("amerate=" + amerate + "  ame_sum=" + ame_sum);
						dummy = Double.parseDouble(M.multiply(amerate, "100", 0));
						ame_prem = fm.format(dummy);
						System.out.println("[AME] ame_prem=" + ame_prem);
					}
				}
				System.out.println("------------BALLON----------------");
				if(ballon_policyNo != null) {
					rider2 = getRiderMapping(ballon_policyNo);
					if(rider2 != null) {
						life_plan2 = rider2[1];
						tpd_plan2 = rider2[2];
						td_plan2 = rider2[3];
						add_plan2 = rider2[4];
						ame_plan2 = rider2[5];
						em_plan2 = rider2[6];
						life_sum_percent2 = getLifeSumPercent(life_plan2);
						premrate = getRate("premrate", type, life_plan2, age, sex, term);
						if(premrate == null) {
							throw new Exception(M.stou("premrate not found"));
						}
						System.out.println("premrate2=" + premrate);
						System.out.println("----------------------------");
						d_sum2 = Double.parseDouble(sum2);
						System.out.println("==> sum2 = " + sum2);
						System.out.println("d_sum2 ==> " + d_sum2);
						tpd_prem2 = "0";
						if(!M.itis(tpd_plan2, '0')) {
							String tpdrate2 = getRate("tpdrate", type, tpd_plan2, age, sex, term);
							if(tpdrate2 != null) {
								premrate = M.addnum(premrate, tpdrate2, 2);
								System.out.println("tpdrate2=" + tpdrate2);
								dummy = Double.parseDouble(M.divide(M.multiply(sum2, tpdrate2, 2), "1000", 6));
								tpd_prem2 = fm.format(dummy);
								System.out.println("[TPD] tpd_prem2=" + tpd_prem2);
							}
							if(!M.itis(td_plan2, '0')) {
								String tdrate2 = getRate("tdrate", type, td_plan2, age, sex, term);
								if(tdrate2 != null) {
									premrate = M.addnum(premrate, tdrate2, 2);
									System.out.println("tdrate2=" + tdrate2);
									dummy = Double.parseDouble(M.divide(M.multiply(sum2, tdrate2, 2), "1000", 6));
									td_prem2 = fm.format(dummy);
									System.out.println("[TD] td_prem2=" + td_prem2);
								}
							}
							if(!M.itis(add_plan2, '0')) {
								String addrate2 = getRate("addrate", type, add_plan2, age, sex, term);
								if(addrate2 != null) {
									System.out.println("addrate2=" + addrate2);
									if(isADDFix(ballon_policyNo)) {
										dummy = Double.parseDouble(M.multiply(sum2, addrate2, 2));
									} else {
										premrate = M.addnum(premrate, addrate2, 2);
										dummy = Double.parseDouble(M.divide(M.multiply(sum2, addrate2, 2), "1000", 6));
									}
									add_prem2 = fm.format(dummy);
									System.out.println("[ADD] add_prem2=" + add_prem2);
								}
							}
						}
						System.out.println("WWWWWWWWWWWWW     premrate=" + premrate);
						M.multiply(premrate, "100", 0);
						dummy = Double.parseDouble(M.divide(M.multiply(sum2, premrate, 2), "1000", 6));
						System.out.println("dummy=" + dummy);
						String tot_prem2 = fm.format(dummy);
						System.out.println("tot_prem2=" + tot_prem2);
						life_prem2 = M.subnum(tot_prem2, tpd_prem2, 0);
						life_prem2 = M.subnum(life_prem2, td_prem2, 0);
						if(!isADDFix(ballon_policyNo)) {
							life_prem2 = M.subnum(life_prem2, add_prem2, 0);
						}
						System.out.println("[LIFE] life_prem2=" + life_prem2);
						System.out.println("QQQQ ame_plan2=" + ame_plan2);
						if(!M.itis(ame_plan2, '0')) {
							String amerate2 = getRate("amerate", type, ame_plan2, age, sex, term);
							if(amerate2 != null) {
								ame_sum2 = "100000";
								System.out.println("amerate2=" + amerate2 + "  ame_sum2=" + ame_sum2);
								dummy = Double.parseDouble(M.multiply(sum2, amerate2, 2));
								ame_prem2 = fm.format(dummy);
								System.out.println("[AME] ame_prem2=" + ame_prem2);
							}
						}
					}
				}
				tot = M.addnum(life_prem, tpd_prem, 0);
				tot = M.addnum(tot, add_prem, 0);
				tot = M.addnum(tot, td_prem, 0);
				tot = M.addnum(tot, ame_prem, 0);
				d_tot = Double.parseDouble(tot);
				tot2 = M.addnum(life_prem2, tpd_prem2, 0);
				tot2 = M.addnum(tot2, add_prem2, 0);
				tot2 = M.addnum(tot2, td_prem2, 0);
				tot2 = M.addnum(tot2, ame_prem2, 0);
				d_tot2 = Double.parseDouble(tot2);
				System.out.println("ADJUST........totPremium = " + M.setlen(totPremium, 9)
						+ "  premium calcurate = " + M.setlen(M.addnum(tot, tot2, 0), 9));
				if(!calNewIA) {
					calNewIA = true;
				} else if(!adjSum) {
					adjSum = true;
					if(M.cmps(M.setlen(totPremium, 9), M.setlen(M.addnum(tot, tot2, 0), 9)) < 0) {
						adjValue = "-1";
					}
				}
				if(adjSum) {
					if(adjValue.equals("1")) {
						if(M.cmps(M.setlen(totPremium, 9), M.setlen(M.addnum(tot, tot2, 0), 9)) < 0) {
							break;
						}
					} else if(M.cmps(M.setlen(totPremium, 9), M.setlen(M.addnum(tot, tot2, 0), 9)) > 0) {
						System.out.println("ADJUST : restart process by totPremium = " + oldPremium + "  old_sum = "
								+ old_sum + "   new ia = " + new_ia);
						totPremium = oldPremium;
						calNewIA = false;
						adjSum = false;
						adjValue = "1";
						loop = 0;
						sum = new_ia;
						old_sum = new_ia;
					}
				}
				oldPremium = M.addnum(tot, tot2, 0);
			} while(M.cmps(M.setlen(totPremium, 9), M.setlen(M.addnum(tot, tot2, 0), 9)) != 0);
			// The figures after the loop use the last amount tried.
			sum = old_sum;
			d_sum = Double.parseDouble(sum);
			d_tot = Double.parseDouble(tot);
			jr = getJr(policyNo, term, sum, totPremium, interestRate, remark2);
			System.out.println("jr ======= " + jr);
			jt = M.addnum("1", M.multiply(jr, term, 6), 6);
			System.out.println("jt ======= " + jt);
			String prem_tot = M.addnum(tot, tot2, 0);
			String smi_tot = "0";
			// Total SMI: (amount + sum2 + premium + fee) x it, less sum2, spread over term x m - 1
			// installments each rounded up, multiplied back, then sum2 added again.
			smi_tot = M.addnum(M.addnum(sum, sum2, 0), M.addnum(prem_tot, fee, 0), 0);
			System.out.println("smi_tot step1 = " + smi_tot);
			smi_tot = M.multiply(smi_tot, it, 4);
			System.out.println("smi_tot step2 = " + smi_tot);
			smi_tot = M.subnum(smi_tot, sum2, 4);
			System.out.println("smi_tot step3 = " + smi_tot);
			smi_tot = M.divide(smi_tot, M.subnum(M.multiply(term, m, 0), "1", 0), 6);
			System.out.println("smi_tot step4 = " + smi_tot);
			double d_smi_tot = Double.parseDouble(smi_tot);
			fm.setRoundingMode(RoundingMode.UP);
			smi_tot = fm.format(d_smi_tot);
			System.out.println("smi_tot RoundingMode.UP()... = " + smi_tot);
			smi_tot = M.multiply(smi_tot, M.subnum(M.multiply(term, m, 0), "1", 0), 0);
			System.out.println("smi_tot step5 = " + smi_tot);
			smi_tot = M.addnum(smi_tot, sum2, 0);
			System.out.println("smi_tot step6 = " + smi_tot);
			// Balloon SMI: sum2 + balloon premium x it2, rounded up by the formatter's current
			// mode.
			smi2 = M.addnum(sum2, M.multiply(tot2, it2, 4), 4);
			d_smi2 = Double.parseDouble(smi2);
			smi2 = fm.format(d_smi2);
			System.out.println("smi2 = " + smi2);
			d_smi2 = Double.parseDouble(smi2);
			// For balloon policies the main SMI is what remains of the total after the balloon
			// SMI.
			if(isBallon(policyNo)) {
				System.out.println("ballon is.....YES");
				smi = M.subnum(smi_tot, smi2, 0);
			} else {
				System.out.println("ballon is.....NO");
				double d_smi;
				// remark2 "2" builds SMI from amount plus fee at the J factor jt and VAT; other
				// remarks use amount, premium and fee with it and vat; either way each installment
				// is rounded up and multiplied back.
				if(remark2.equals("2")) {
					smi = M.multiply(M.multiply(M.addnum(sum, fee, 0), jt, 6), vat, 8);
					System.out.println("smi step1 = " + smi);
					smi = M.divide(smi, M.multiply(term, m, 0), 8);
					System.out.println("smi step3 = " + smi);
					d_smi = Double.parseDouble(smi);
				} else {
					System.out.println("sum=" + sum + " tot=" + tot + " fee=" + fee);
					d_smi = d_sum + d_tot + d_fee;
					System.out.println("smi step1 = " + d_smi);
					d_smi = d_smi * d_it * d_vat;
					System.out.println("smi step2 = " + d_smi);
					d_smi /= Double.parseDouble(term) * Double.parseDouble(m);
					System.out.println("smi step3 = " + d_smi);
				}
				fm.setRoundingMode(RoundingMode.UP);
				smi = fm.format(d_smi);
				System.out.println("smi RoundingMode.UP()... = " + smi);
				smi = M.multiply(smi, M.multiply(term, m, 0), 0);
			}
			System.out.println("smi = " + smi);
			System.out.println("####################################################");
			System.out.println("life_plan = " + life_plan);
			life_sum = M.multiply(smi, life_sum_percent, 0);
			System.out.println("lifesum = " + life_sum);
			if(!M.itis(tpd_plan, '0')) {
				tpd_sum = life_sum;
			}
			System.out.println("add_plan = " + add_plan + "  smi = " + smi);
			add_sum = getAddSum(add_sum, add_plan, smi);
			System.out.println("addsum = " + add_sum);
			if(ame_plan.equals("01")) {
				ame_sum = "20000";
			} else if(ame_plan.equals("02")) {
				ame_sum = "50000";
			} else if(ame_plan.equals("03")) {
				ame_sum = "5000";
			} else if(ame_plan.equals("04")) {
				ame_sum = "15000";
			} else if(ame_plan.equals("05")) {
				ame_sum = "25000";
			} else if(ame_plan.equals("06")) {
				ame_sum = "5000";
			} else if(ame_plan.equals("07") || ame_plan.equals("09")) {
				ame_sum = "10000";
			} else if(ame_plan.equals("10")) {
				ame_sum = "5000";
			}
			System.out.println("amesum = " + ame_sum);
			if(td_plan.equals("01") || td_plan.equals("02") || td_plan.equals("03")) {
				// monthly installment of an annuity loan over the term
				double d_smi = Double.parseDouble(smi);
				double i = Double.parseDouble(rate);
				double n = Double.parseDouble(term);
				double a = d_smi * (i / 100.0 / 12.0);
				double b = 1.0 + i / 100.0 / 12.0;
				double c = -n * 12.0;
				double mi = a / (1.0 - Math.pow(b, c));
				System.out.println("*********** mi................." + mi);
				DecimalFormat f = new DecimalFormat("#");
				f.setRoundingMode(RoundingMode.HALF_UP);
				td_sum = f.format(mi);
			} else if(td_plan.equals("04") || td_plan.equals("05") || td_plan.equals("06") || td_plan.equals("07")
					|| td_plan.equals("10") || td_plan.equals("11") || td_plan.equals("12") || td_plan.equals("13")
					|| td_plan.equals("14")) {
				td_sum = M.divide(smi, M.multiply(term, "12", 0), 0);
			}
			System.out.println("tdsum = " + td_sum);
			if(ballon_policyNo == null) {
				System.out.println("ballon_policyNo == null");
			}
			if(rider2 == null) {
				System.out.println("rider2 == null");
			}
			if(ballon_policyNo != null && rider2 != null) {
				System.out.println("smi2 = " + smi2);
				System.out.println("####################################################");
				System.out.println("life_plan2 = " + life_plan2);
				life_sum2 = M.multiply(smi2, life_sum_percent2, 0);
				System.out.println("lifesum2 = " + life_sum2);
				if(!M.itis(tpd_plan2, '0')) {
					tpd_sum2 = life_sum2;
				}
				add_sum2 = getAddSum(add_sum2, add_plan2, smi2);
				System.out.println("addsum2 = " + add_sum2);
				ame_sum2 = "0";
				if(ame_plan2.equals("06")) {
					ame_sum2 = "5000";
				}
				System.out.println("amesum2 = " + ame_sum2);
				td_sum2 = "0";
				System.out.println("tdsum2 = " + td_sum2);
			}
		}
		System.out.println("---------------------------- getPremium() --------------------------------");
		System.out.println("totprem  = " + M.setlen(tot, 9) + "  totprem2  = " + M.setlen(tot2, 9));
		System.out.println("lifeprem = " + M.setlen(life_prem, 9) + "  lifeprem2 = " + M.setlen(life_prem2, 9));
		System.out.println("tpdprem  = " + M.setlen(tpd_prem, 9) + "  tpdprem2  = " + M.setlen(tpd_prem2, 9));
		System.out.println("addprem  = " + M.setlen(add_prem, 9) + "  addprem2  = " + M.setlen(add_prem2, 9));
		System.out.println("tdprem   = " + M.setlen(td_prem, 9) + "  tdprem2   = " + M.setlen(td_prem2, 9));
		System.out.println("ameprem  = " + M.setlen(ame_prem, 9) + "  ameprem2  = " + M.setlen(ame_prem2, 9));
		System.out.println("------------------------------------------");
		System.out.println("SMI     = " + M.setlen(smi, 9) + "  SMI2     = " + M.setlen(smi2, 9));
		System.out.println("lifesum = " + M.setlen(life_sum, 9) + "  lifesum2 = " + M.setlen(life_sum2, 9));
		System.out.println("tpdsum  = " + M.setlen(tpd_sum, 9) + "  tpdsum2  = " + M.setlen(tpd_sum2, 9));
		System.out.println("addsum  = " + M.setlen(add_sum, 9) + "  addsum2  = " + M.setlen(add_sum2, 9));
		System.out.println("tdsum   = " + M.setlen(td_sum, 9) + "  tdsum2   = " + M.setlen(td_sum2, 9));
		System.out.println("amesum  = " + M.setlen(ame_sum, 9) + "  amesum2  = " + M.setlen(ame_sum2, 9));
		System.out.println("------------------------------------------");
		System.out.println("newIA   = " + M.setlen(M.addnum(old_sum, sum2, 0), 9));
		System.out.println("jr      = " + jr);
		System.out.println("------------------------------------------");
		return new String[][] {{tot, life_prem, tpd_prem, add_prem, td_prem, ame_prem, smi, life_sum, tpd_sum, add_sum,
				td_sum, ame_sum, M.addnum(old_sum, sum2, 0), jr},
				{tot2, life_prem2, tpd_prem2, add_prem2, td_prem2, ame_prem2, smi2, life_sum2, tpd_sum2, add_sum2,
				td_sum2, ame_sum2}};
	}
    
    
    
    /**
     * The premiums and sums of a package of a consumer-finance plan for the mode (the family plans
     * pass the number of members), age and sex, in whole baht: [0] the total premium; [1]-[6] the
     * premiums of life, TPD, ADD, TD, AME and HA; [7]-[12] their sums; [13]-[15] the premiums of
     * FID, FIT and ADB; [16]-[18] their sums; [19]-[20] the premiums of HB and ICU; [21]-[22] their
     * sums. The package prices the member: familyType and certNo do not change it. Null, the
     * failure printed, for a plan that is not known.
     */
    public static String[] getAllConsumerFinance(String planCode, String mode, String age, String sex, String pack, String familyType) {
        return getAllConsumerFinance(planCode, mode, age, sex, pack, familyType, "");
    }

    /**
     * Fills the 23 slots described above, all starting at "0". Each value passes through addnum at
     * scale 0 to become a whole-unit string; rider types not recognised are skipped.
     */
    public static String[] getAllConsumerFinance(String planCode, String mode, String age, String sex, String pack, String familyType, String certNo) {
        try {
            TLPlan tlp = PlanSpec.getPlan(planCode);
            String[] all = new String[23];
            java.util.Arrays.fill(all, "0");
            all[7] = M.addnum(tlp.sum(sex, age, pack), "0", 0);
            all[1] = M.addnum(tlp.premium(sex, age, mode, all[7]), "0", 0);
            for (Object e : tlp.riderType(mode, age, "2", pack)) {
                // the certificate PA plans give their riders as records (riderType, sum, premium)
                Object o = e instanceof Record ? new String[] {((Record) e).get("riderType"), ((Record) e).get("sum"),
                        ((Record) e).get("premium")} : e;
                String t = ((String[]) o)[0];
                // Premium slot for the rider: TPD 2, ADD 3, TD 4, AME 5, HA 6, FID 13, FIT 14, ADB
                // 15, HB 19, ICU 20; 0 means skip.
                int p = RiderType.isTPD(t) ? 2 : RiderType.isADD(t) ? 3 : RiderType.isTD(t) ? 4 : RiderType.isAME(t) ? 5
                        : RiderType.isHA(t) ? 6 : RiderType.isFID(t) ? 13 : RiderType.isFIT(t) ? 14
                        : RiderType.isADB(t) ? 15 : RiderType.isHB(t) ? 19 : RiderType.isICU(t) ? 20 : 0;
                if (p == 0) continue;
                // Sum slot from the premium slot: up to 6 add 6 (TPD 2 to 8), up to 15 add 3 (FID
                // 13 to 16), otherwise add 2 (ICU 20 to 22).
                all[p <= 6 ? p + 6 : p <= 15 ? p + 3 : p + 2] = M.addnum(((String[]) o)[1], "0", 0);
                all[p] = M.addnum(((String[]) o)[2], "0", 0);
            }
            // The total adds the life premium and each rider premium slot, not the sums.
            for (int i : new int[] {1, 2, 3, 4, 5, 6, 13, 14, 15, 19, 20})
                all[0] = M.addnum(all[0], all[i], 0);
            return all;
        } catch (Exception e) {
            System.out.println("Error MortgageService.getAllConsumerFinance() : " + e.getMessage());
            return null;
        }
    }

    //++++++++++++++++++++++++++++++ Sum +++++++++++++++++++++++++++++++++++++++
    
    
    public static String getAddSum(String sum, String add_plan, String smi) {
        String add_sum = sum;
        
        // คิดเบี้ย ADD rate จากเงือนไข จำนวนเงินตามผลประโยชน์ใหม่
        if (!M.itis(add_plan, '0')) {
            
            if (add_plan.equals("01") || add_plan.equals("02") || add_plan.equals("14") || add_plan.equals("15") || add_plan.equals("16") || add_plan.equals("21") || add_plan.equals("22")) {
                add_sum = M.multiply(smi, "0.50", 0);
            } else if (add_plan.equals("03")) {
                add_sum = "10000000";
            } else if (add_plan.equals("04")) {
                add_sum = "100000";
            } else if (add_plan.equals("07") || add_plan.equals("08") || add_plan.equals("09")) {
                add_sum = M.multiply(smi, "0.75", 0);
            } else {
                add_sum = smi;
            }
            
        }
        
        return add_sum;
    }
    
    /**
     * Life sum through getSum with typeSum "L"; the overloads below add interestRate, carType,
     * vatRate, fee and loanTerm in turn.
     */
    public static String getLifeSum(String policyNo, String type, String rate, String term, String sum, String totPremium) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "L");
        
    }
    
    public static String getLifeSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "L", interestRate);
        
    }
    
    public static String getLifeSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "L", interestRate, carType);
        
    }
    
    public static String getLifeSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "L", interestRate, carType, vatRate, fee);
        
    }
    
    public static String getLifeSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee, String loanTerm) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "L", interestRate, carType, vatRate, fee, loanTerm);
        
    }
    
    /**
     * SMI through getSum with typeSum "S".
     */
    public static String getSMI(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee, String loanTerm) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "S", interestRate, carType, vatRate, fee, loanTerm);
        
    }
    
    /**
     * TPD sum: equals the life sum when the plan has TPD cover.
     */
    public static String getTpdSum(String policyNo, String type, String rate, String term, String sum, String totPremium) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "T");
        
    }
    
    public static String getTpdSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "T", interestRate);
        
    }
    
    public static String getTpdSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "T", interestRate, carType);
        
    }
    
    public static String getTpdSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "T", interestRate, carType, vatRate, fee);
        
    }
    
    public static String getTpdSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee, String loanTerm) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "T", interestRate, carType, vatRate, fee, loanTerm);
        
    }
    
    /**
     * Accident sum: getAddSum's result for TITUS plans, the sum or half of it for the accident
     * types otherwise.
     */
    public static String getAccidentSum(String policyNo, String type, String rate, String term, String sum, String totPremium) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "A");
        
    }
    
    public static String getAccidentSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "A", interestRate);
        
    }
    
    public static String getAccidentSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "A", interestRate, carType);
        
    }
    
    public static String getAccidentSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "A", interestRate, carType, vatRate, fee);
        
    }
    
    public static String getAccidentSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee, String loanTerm) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "A", interestRate, carType, vatRate, fee, loanTerm);
        
    }
    
    /**
     * TD sum: an installment derived from SMI for TITUS plans with a TD code, else "0".
     */
    public static String getTdSum(String policyNo, String type, String rate, String term, String sum, String totPremium) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "P");
        
    }
    
    public static String getTdSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "P", interestRate);
        
    }
    
    public static String getTdSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "P", interestRate, carType);
        
    }
    
    public static String getTdSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "P", interestRate, carType, vatRate, fee);
        
    }
    
    public static String getTdSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee, String loanTerm) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "P", interestRate, carType, vatRate, fee, loanTerm);
        
    }
    
    /**
     * AME sum: the fixed amount for the plan's AME code.
     */
    public static String getAmeSum(String policyNo, String type, String rate, String term, String sum, String totPremium) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "M");
        
    }
    
    public static String getAmeSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "M", interestRate);
        
    }
    
    public static String getAmeSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "M", interestRate, carType);
        
    }
    
    public static String getAmeSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "M", interestRate, carType, vatRate, fee);
        
    }
    
    public static String getAmeSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee, String loanTerm) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "M", interestRate, carType, vatRate, fee, loanTerm);
        
    }
    
    // The sums with cash (how the premium is paid) as well: the sums do not depend on it, the
    // premium given as totPremium does.
    public static String getLifeSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee, String loanTerm, String cash) {
        return getLifeSum(policyNo, type, rate, term, sum, totPremium, interestRate, carType, vatRate, fee, loanTerm);
    }
    
    public static String getSMI(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee, String loanTerm, String cash) {
        return getSMI(policyNo, type, rate, term, sum, totPremium, interestRate, carType, vatRate, fee, loanTerm);
    }
    
    public static String getTpdSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee, String loanTerm, String cash) {
        return getTpdSum(policyNo, type, rate, term, sum, totPremium, interestRate, carType, vatRate, fee, loanTerm);
    }
    
    public static String getAccidentSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee, String loanTerm, String cash) {
        return getAccidentSum(policyNo, type, rate, term, sum, totPremium, interestRate, carType, vatRate, fee, loanTerm);
    }
    
    public static String getTdSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee, String loanTerm, String cash) {
        return getTdSum(policyNo, type, rate, term, sum, totPremium, interestRate, carType, vatRate, fee, loanTerm);
    }
    
    public static String getAmeSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee, String loanTerm, String cash) {
        return getAmeSum(policyNo, type, rate, term, sum, totPremium, interestRate, carType, vatRate, fee, loanTerm);
    }
    
    /**
     * Defaults interestRate to "00.00".
     */
    public static String getSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String typeSum) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, typeSum, "00.00");
        
    }
    
    /**
     * Share of SMI insured as life: 1.10 for plans 01 to 04 and 13 to 15, 1.00 for the second
     * group, 0.10 for plan 29, and 0.00 for any other code, which makes the life sum 0.
     */
    public static String getLifeSumPercent(String life_plan) {
        String life_sum_percent = "0.00";
        if (life_plan.equals("01") || life_plan.equals("02") || life_plan.equals("03") || life_plan.equals("04") || life_plan.equals("13") || life_plan.equals("14") || life_plan.equals("15")) {
            life_sum_percent = "1.10";
        } else if (life_plan.equals("05") || life_plan.equals("06") || life_plan.equals("07") || life_plan.equals("08") || life_plan.equals("09") || life_plan.equals("10") || life_plan.equals("11") || life_plan.equals("12") || life_plan.equals("25") || life_plan.equals("20") || life_plan.equals("21") || life_plan.equals("22") || life_plan.equals("23") || life_plan.equals("24") || life_plan.equals("L1") || life_plan.equals("31") || life_plan.equals("32") || life_plan.equals("33") || life_plan.equals("26") || life_plan.equals("27") || life_plan.equals("28")) {
            life_sum_percent = "1.00";
        } else if (life_plan.equals("29")) {
            life_sum_percent = "0.10";
        }
        return life_sum_percent;
    }
    
    public static String getSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String typeSum, String interestRate) {
        
        // Defaults carType to "1".
        return getSum(policyNo, type, rate, term, sum, totPremium, typeSum, interestRate, "1");
        
    }
    
    public static String getSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String typeSum, String interestRate, String carType) {
        
        // Defaults vatRate to "7" and fee to "0".
        return getSum(policyNo, type, rate, term, sum, totPremium, typeSum, interestRate, carType, "7", "0");
        
    }
    
    
    
    //++++++++++++++++++++++++++++++ Sum ++++++++++++++++++++++++++++++
    
    
    public static String getLifeSumTLT(String policyNo, String type, String rate, String term, String sum, String sum2, String totPremium, String interestRate, String remark1, String remark2, String vatRate, String fee) {
        
        // Life sum for TLT policies through getSumTLT; the four getters below differ only in the
        // typeSum letter.
        return getSumTLT(policyNo, type, rate, term, sum, sum2, totPremium, "L", interestRate, remark1, remark2, vatRate, fee);
        
    }
    
    public static String getTpdSumTLT(String policyNo, String type, String rate, String term, String sum, String sum2, String totPremium, String interestRate, String remark1, String remark2, String vatRate, String fee) {
        
        return getSumTLT(policyNo, type, rate, term, sum, sum2, totPremium, "T", interestRate, remark1, remark2, vatRate, fee);
        
    }
    
    public static String getAccidentSumTLT(String policyNo, String type, String rate, String term, String sum, String sum2, String totPremium, String interestRate, String remark1, String remark2, String vatRate, String fee) {
        
        return getSumTLT(policyNo, type, rate, term, sum, sum2, totPremium, "A", interestRate, remark1, remark2, vatRate, fee);
        
    }
    
    public static String getTdSumTLT(String policyNo, String type, String rate, String term, String sum, String sum2, String totPremium, String interestRate, String remark1, String remark2, String vatRate, String fee) {
        
        return getSumTLT(policyNo, type, rate, term, sum, sum2, totPremium, "P", interestRate, remark1, remark2, vatRate, fee);
        
    }
    
    public static String getAmeSumTLT(String policyNo, String type, String rate, String term, String sum, String sum2, String totPremium, String interestRate, String remark1, String remark2, String vatRate, String fee) {
        
        return getSumTLT(policyNo, type, rate, term, sum, sum2, totPremium, "M", interestRate, remark1, remark2, vatRate, fee);
        
    }
    
    /**
     * Sums for TLT policies from a known total premium, without searching: interest uses the whole
     * term, VAT follows remark1, and SMI follows remark2 as in getAllTLT. Balloon policies leave
     * SMI at "0", so their life and TD sums stay 0. Non-TITUS types use the sum itself as getSum
     * does.
     */
    public static String getSumTLT(String policyNo, String type, String rate, String term, String sum, String sum2, String totPremium, String typeSum, String interestRate, String remark1, String remark2, String vatRate, String fee) {
        System.out.println("+++++++++++++++++++  getSum() ++++++++++++++++++++++++++");
        
        String smi = "0";
        String life_sum = "0";
        String tpd_sum = "0";
        String add_sum = "0";
        String td_sum = "0";
        String ame_sum = "0";
        
        DecimalFormat fm = new DecimalFormat("#");
        DecimalFormat fm4 = new DecimalFormat("#.####");
        
        if (isTITUSType(type)) {
            
            String[] rider = getRiderMapping(policyNo);
            
            if (rider != null) {
                
                String upper = "0";
                String lowwer = "0";
                String x = "0";
                String y = "0";
                String it = "1.0000";
                String vat = "1.0000";
                
                it = M.addnum("1", M.divide(M.multiply(interestRate, term, 4), "100", 6), 6);
                
                if (haveVATByRemark(remark1)) {
                    vat = M.addnum("1", M.divide(vatRate, "100", 4), 4);
                }
                
                System.out.println("==> it  = " + it);
                System.out.println("==> vat = " + vat);
                
                String m = "12";
                if (policyNo.equals("LE18") || policyNo.equals("LE23")) {
                    m = "2";
                }
                
                String life_plan = rider[1];
                String tpd_plan = rider[2];
                String td_plan = rider[3];
                String add_plan = rider[4];
                String ame_plan = rider[5];
                
                String jt = null;
                String jr = M.divide(interestRate, "100", 6);
                
                // Same J-rate construction as getJr, repeated here with fm4.
                if (!isBallon(policyNo) && remark2.equals("2")) {
                    jr = M.divide(totPremium, M.multiply(sum, term, 0), 8);
                    System.out.println("jr step1 = " + jr);
                    double d_jr = Double.parseDouble(jr);
                    fm4.setRoundingMode(RoundingMode.UP);
                    jr = fm4.format(d_jr);
                    System.out.println("jr step2 = " + jr);
                    jr = M.addnum(jr, "0.001", 4);
                    System.out.println("jr step3 = " + jr);
                    
                    jr = M.addnum(jr, M.divide(interestRate, "100", 6), 6);
                }
                System.out.println("jr ======= " + jr);
                
                jt = M.addnum("1", M.multiply(jr, term, 6), 6);
                System.out.println("jt ======= " + jt);
                
                if (isBallon(policyNo)) {
                    System.out.println("ballon is.....YES");
                } else {
                    System.out.println("ballon is.....NO");
                    
                    if (remark2.equals("2")) {
                        smi = M.multiply(M.multiply(M.addnum(sum, fee, 0), jt, 6), vat, 8);
                        System.out.println("smi step1 = " + smi);
                    } else {
                        System.out.println("sum=" + sum + " totPremium=" + totPremium + " fee=" + fee);
                        smi = M.addnum(M.addnum(sum, totPremium, 0), fee, 0);
                        System.out.println("smi step1 = " + smi);
                        smi = M.multiply(smi, M.multiply(it, vat, 8), 8);
                        System.out.println("smi step2 = " + smi);
                    }
                    
                    // SMI is spread over term x m installments, each rounded up, then multiplied
                    // back.
                    smi = M.divide(smi, M.multiply(term, m, 0), 8);
                    System.out.println("smi step3 = " + smi);
                    
                    // round the installment up to a whole unit, then back to the total
                    double d_smi = Double.parseDouble(smi);
                    fm.setRoundingMode(RoundingMode.UP);
                    smi = fm.format(d_smi);
                    System.out.println("smi RoundingMode.UP()... = " + smi);
                    
                    smi = M.multiply(smi, M.multiply(term, m, 0), 0);
                }
                System.out.println("smi = " + smi);
                System.out.println("####################################################");
                
                String F10 = "0";
                
                System.out.println("life_plan = " + life_plan);
                
                // คิดจาก smi
                // เบี้ยชีวิต
                String life_sum_percent = getLifeSumPercent(life_plan);
                life_sum = M.multiply(smi, life_sum_percent, 0);
                
                System.out.println("lifesum = " + life_sum);
                
                // เบี้ยทุพลภาพ

///// ตรวจสอบ ***************************************** ด้วยนะครับ ว่าเอาทศนิยมออก หรือ เก็บไว้
                if (!M.itis(tpd_plan, '0')) {
                    tpd_sum = life_sum;
                }
                
                // เบี้ยอุบัติเหตุ
                add_sum = getAddSum(add_sum, add_plan, smi);
                
                System.out.println("addsum = " + add_sum);
                
                // เบี้ย AME
                if (ame_plan.equals("01")) {
                    ame_sum = "20000";
                } else if (ame_plan.equals("02")) {
                    ame_sum = "50000";
                } else if (ame_plan.equals("03")) {
                    ame_sum = "5000";
                } else if (ame_plan.equals("04")) {
                    ame_sum = "15000";
                } else if (ame_plan.equals("05")) {
                    ame_sum = "25000";
                } else if (ame_plan.equals("06")) {
                    ame_sum = "5000";
                } else if (ame_plan.equals("07") || ame_plan.equals("09")) {
                    ame_sum = "10000";
                } else if (ame_plan.equals("10")) {
                    ame_sum = "5000";
                }
                
                System.out.println("amesum = " + ame_sum);
                
                // เบี้ยสูญเสียรายได้
                if (td_plan.equals("01") || td_plan.equals("02") || td_plan.equals("03")) {
                    
                    // monthly installment: mi = smi*r / (1 - (1+r)^-(n*12)), r = i/100/12
                    
                    double d_smi = Double.parseDouble(smi);// เบี้ยค่าชดเชยรายได้
                    double i = Double.parseDouble(rate);// rate
                    double n = Double.parseDouble(term);// ระยะเวลาผ่อนชำระ ปี
                    
                    double a = d_smi * (i / 100 / 12);
                    double b = 1 + (i / 100 / 12);
                    double c = -(n * 12);
                    
                    double mi = a / (1 - (Math.pow(b, c)));
                    
                    System.out.println("*********** mi................." + mi);
                    DecimalFormat f = new DecimalFormat("#");
                    f.setRoundingMode(java.math.RoundingMode.HALF_UP);
                    
                    td_sum = f.format(mi);
                    
                } else if (td_plan.equals("04") || td_plan.equals("05") || td_plan.equals("06") || td_plan.equals("07") || td_plan.equals("10") || td_plan.equals("11") || td_plan.equals("12") || td_plan.equals("13") || td_plan.equals("14")) {
                    td_sum = M.divide(smi, M.multiply(term, "12", 0), 0);
                }

                System.out.println("tdsum = " + td_sum);
                
            }
            
        } else {
            
            // Non-TITUS: SMI is the sum; type C has a fixed life sum of 10000, and TPD equals the
            // life sum.
            smi = sum;

///// ตรวจสอบ ***************************************** ด้วยนะครับ ว่าเอาทศนิยมออก หรือ เก็บไว้
            if (type.equals("C")) {
                life_sum = "10000";
            } else {
                life_sum = sum;
            }
            
            tpd_sum = life_sum;
            
            if (haveAddRate(type)) {
                
                add_sum = sum;
                
                if (type.equals("A")) {
                    add_sum = M.divide(add_sum, "2", 0);
                }
                
            }
            
        }
        
        System.out.println("----------- getSum() ---------------------");
        System.out.println("SMI     = " + smi);
        System.out.println("lifesum = " + life_sum);
        System.out.println("tpdsum  = " + tpd_sum);
        System.out.println("addsum  = " + add_sum);
        System.out.println("tdsum   = " + td_sum);
        System.out.println("amesum  = " + ame_sum);
        System.out.println("------------------------------------------");
        
        if (typeSum.equals("L")) {
            return life_sum;
        } else if (typeSum.equals("T")) {
            return tpd_sum;
        } else if (typeSum.equals("A")) {
            return add_sum;
        } else if (typeSum.equals("P")) {
            return td_sum;
        } else if (typeSum.equals("M")) {
            return ame_sum;
        } else if (typeSum.equals("S")) {
            return smi;
        } else {
            return "0";
        }
        
    }
    
    /**
     * Defaults loanTerm to "0".
     */
    public static String getSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String typeSum, String interestRate, String carType, String vatRate, String fee) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, typeSum, interestRate, carType, vatRate, fee, "0");
        
    }

	/**
	 * Whole years and remaining days from sdate to edate as yy followed by ddd, or 00000 when
	 * sdate is later. From 20200315 to 20230310 the year count is 2, since the anniversary day has
	 * not been reached, and the days are counted from 20220315.
	 */
	public static String calyyddd(String sdate,String edate) {
		if(M.cmps(sdate,edate) > 0) return "00000";
		String yy = M.setlen(M.subnum(edate.substring(0,4),sdate.substring(0,4),0),2);
		if(M.cmps(sdate.substring(4),edate.substring(4)) > 0) yy = M.dec(yy);
		// Moving sdate forward by the whole years makes calDay count only the part-year.
		sdate = M.addnum(sdate.substring(0,4),yy,0) + sdate.substring(4);
		String ddd = "000";
		
		try {
			ddd = M.setlen(M.itoc(DateInfo.calDay(sdate,edate)),3);
		}
		catch (Exception e) {
			// A failed day count leaves ddd at 000 instead of failing the call.
			System.out.println("Error calyyddd() : "+ e.getMessage());
		}
		return yy + ddd;
	}	

	/**
	 * Builds a person record from the name, person and company files. The record is blank-filled
	 * first, so when either equal() lookup fails the blanks are returned.
	 */
	public static Rpersondetail getPersonDetail(Mrecord fname,Mrecord fperson,Mrecord fcomp,String nameID) {
		Rpersondetail rperson = new Rpersondetail();
		rperson.defineLayout();
		rperson.set(' ');
		// Both lookups must succeed. The id number is a numeric reference as it stands, else the
		// company record's reference with separators removed, else 13 zeros.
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

	/** The idNo of a reference written with separators ("3-1012-00123-45-6"): its digits, zero-filled to 13. */
	private static String convertID(String referenceID) {
		return M.setlen(referenceID.replaceAll("[^0-9]", ""), 13);
	}
	
	/**
	 * Life surrender-EM record: flag "L".
	 */
	public static Rsuremrate accessSurEmRate(String access,String type,String rate,String em,String age,String sex,String term,String year) {
		return accessSurEmRate("L",access,type,rate,em,age,sex,term,year);
	}
	
	/**
	 * Reads a surrender-EM record keyed by flag, access, type, rate, em, age, sex, term and year;
	 * null on failure.
	 */
	public static Rsuremrate accessSurEmRate(String flag,String access,String type,String rate,String em,String age,String sex,String term,String year) {
		Rsuremrate rsurem = new Rsuremrate();
		rsurem.defineLayout();
		try {
			Result result = PublicRte.getResult("blgrouplife","rte.bl.grouplife.mortgage.AccessSurEmRate", new String[]{flag,access,type,rate,em,age,sex,term,year});
			if (result.status() != 0) throw new Exception((String)result.value());
			rsurem.putBytes((byte[])result.value());
		}
		catch (Exception e) {
			System.out.println("Error MortgageService.accessSurEmRate() : "+ e.getMessage());
			return null;	
		}
		return rsurem;
	}	
	
	/**
	 * Lists payments of a certificate. Only a negative status counts as failure here, so a
	 * positive status still has its value read as a Vector.
	 */
	public static Vector searchPaying(String policyNo,String certNo) {
		Vector v = new Vector();
		try {
			Result result = PublicRte.getResult("blgrouplife","rte.bl.grouplife.mortgage.SearchPaying", new String[]{policyNo,certNo});
			if (result.status() < 0) throw new Exception((String)result.value());
			v = (Vector)result.value();
		}
		catch (Exception e) {
			System.out.println("Error MortgageService.searchPaying() : "+ e.getMessage());
		}
		return v;
	}
	
	/**
	 * Formats an application number as its first six characters, a dash and the rest: 123456789
	 * becomes 123456-789. Needs at least six characters.
	 */
	public static String displayAppNo(String appNo) {
		return appNo.substring(0,6) + "-" + appNo.substring(6);
	}
	
	/**
	 * Formats a 13-digit id number in 1-4-5-2-1 groups: 1234567890123 becomes 1-2345-67890-12-3.
	 */
	public static String displayIdNo(String idNo) {
		return idNo.substring(0,1)+"-"+idNo.substring(1,5)+"-"+idNo.substring(5,10)+"-"+idNo.substring(10,12)+"-"+idNo.substring(12);
	}	
	
	/**
	 * Works out SMI and the cover sums for an insured amount and returns the one named by typeSum
	 * (L, T, A, P, M or S), or "0" for other letters. TITUS types derive SMI from the amount,
	 * premium, fee, interest and VAT by SMI type and policy; other types use the amount itself.
	 */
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
				
				String life_plan = rider[ 1 ];
				String tpd_plan  = rider[ 2 ];
				String td_plan   = rider[ 3 ];
				String add_plan  = rider[ 4 ];
				String ame_plan  = rider[ 5 ];
				String F10    = "0";


				// SMI starts as the sum and is replaced by the rule for the policy below.
				smi = sum;
				// LE01: the installment with interest over the loan term, cut to two decimals,
				// rounded up and multiplied back, plus the premium; with the 220032 of the
				// getNewIA example and a premium of 5000, SMI is 225032.
				if( policyNo.equals("LE01") ) {
					dummy = 1 + ( (Double.parseDouble(interestRate)) *  (Double.parseDouble(loanTerm)) / 100);
					System.out.println("dummy = " + dummy);
					d_sa_p = ( (Double.parseDouble(sum)) * dummy) / (Double.parseDouble(loanTerm)) ;
					System.out.println("d_sa_p = " + d_sa_p);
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
					// SMI types below 3 apply interest and VAT to the sum alone.
					smi =  M.multiply( sum , M.multiply(it,vat,10)  , 0 );
				}
				
				String life_sum_percent =  getLifeSumPercent(life_plan);
				life_sum = M.multiply(smi,life_sum_percent,0);
				System.out.println("lifesum = " + life_sum);


				if( ! M.itis(tpd_plan,'0') ) {
					tpd_sum  = life_sum;
				}

				add_sum  = getAddSum(add_sum,add_plan,smi);
				System.out.println("addsum = " + add_sum);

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
			
			// ML39 insures the premium together with the sum.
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
	/**
	 * Accident sum for types A, C and X without a policy: the sum, halved for type A; "0" for
	 * other types.
	 */
	public static String getAccidentSum(String type,String sum) {
		String add_sum = "0";
		if(haveAddRate(type)) {
			add_sum  = sum;
			if(type.equals("A"))
				add_sum  = M.divide(add_sum,"2",0);
		}
		return add_sum;
	}
	/**
	 * Life sum for a type: fixed 10000 for type C, else the sum.
	 */
	public static String getLifeSum(String type,String sum) {
		if (type.equals("C"))
			return "10000";
		return sum;
	}
	/**
	 * Finds the sum whose premium, with any EM extras, matches the given premium. It starts from
	 * premium x 1000 / total rate, then steps up one unit while too low, and down 500 while too
	 * high before any low result. Returns "0" when the premium rate is missing or a step throws.
	 */
	public static String getLifeSum(String type,String rate,String age,String sex,String term,String premium,String cash,String em,String tpd) {
		String sum = "0";
		String typex = type;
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
			// Half the accident rate joins the combined rate, matching the halved accident sum of
			// type A.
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
		// Initial estimate: premium x 1000 / rate, cut to whole units; premium 1200 at a rate of 6
		// gives 200000.
		sum = M.setlen(M.rshift(M.undot(M.divide(M.multiply(premium,"1000",2),premrate,2)),2,'0'),9);
		System.out.println("[7] sum=" + sum);
		// Zeroing the last digit starts the search on a multiple of ten.
		sum = M.lshift(M.rshift(sum,1,'0'),1,'0');
		System.out.println("ADJUST SUM $$$$$$$$$$$$$$$$$$$$$$  sum=" + sum);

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
			while(true) {
				pm = MortgageService.getPremium(type,rate,age,sex,term,sum,cash);
				System.out.println("******************** pm=" + pm);
				// With cash "N" for types A, B, C and F the extras are priced on sum plus premium.
				extraprem = M.setlen(M.rshift(M.undot(M.multiply(M.divide(sum,"1000",3),emrate,2)),2,'0'),8);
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
				// Both amounts are set to nine characters before comparing, so the string
				// comparison orders them by value.
				if (M.cmps(M.setlen(pm,9),M.setlen(premium,9)) == 0) {
					System.out.println("BINGO");
					break;
				}
				else if (M.cmps(M.setlen(pm,9),M.setlen(premium,9)) < 0) {
					// Too low: step up one unit and note that a low result was seen.
					sum = M.setlen(M.addnum(sum,step,0),9);
					System.out.println("adjust sum ==> " + sum);
					not_over = true;
				}
				else if (M.cmps(M.setlen(pm,9),M.setlen(premium,9)) > 0) {
					// Too high after a low result: the current sum is the first one above the
					// premium and is returned.
					if (not_over) {
						System.out.println("BINGO");
						break;
					}
					// Too high before any low result: step down 500.
					sum = M.setlen(M.subnum(sum,"500",0),9);
					System.out.println("adjust sum ==> " + sum);
				}
			}
		}
		catch (Exception e) {
			System.out.println("Error MortgageService.getLifeSum() : " + e.getMessage());
			return "0";
		}
		return sum;
	}

	/**
	 * Accident surrender value within a policy year: the value at year yy minus a day-weighted
	 * share of the fall to year yy+1. Rates 20 and 16 on sumadd 100000 after 73 days give 2000 -
	 * 400 x 73 / 365 = 1920. Missing rates count as 0.00.
	 */
	static public String getSurenderAccident(String effDate, String deadDate, String sumadd, String type, String rate, String age, String sex, String term) {
		System.out.println("********** Start getSurenderAccident() ************");
		// calculate Date
		String yyddd = calyyddd(effDate, deadDate);
		String yy = yyddd.substring(0, 2);
		String ddd = yyddd.substring(2);
		// cap the term used for the rate lookup at 15
		String term_add = term;
		// The accident rate lookups use a term of at most 15.
		if (M.ctoi(term_add) > 15)
			term_add = "15";

		System.out.println("yy = " + yy + "   ddd=" + ddd);
		String suraddrate = getSurAddRate(type, rate, M.setlen(age, 2), sex, M.setlen(term_add, 2), yy);
		String rate1 = (suraddrate == null) ? "0.00" : suraddrate;
		suraddrate = getSurAddRate(type, rate, M.setlen(age, 2), sex, M.setlen(term_add, 2), M.inc(yy));
		String rate2 = (suraddrate == null) ? "0.00" : suraddrate;

		System.out.println("rate1=" + rate1);
		String amount = M.rshift(M.undot(M.multiply(rate1, M.divide(sumadd, "1000", 3), 3)),3,'0');
		System.out.println("amount[1]=" + amount);
		System.out.println("rate2=" + rate2);
		rate2 = M.subnum(rate1, rate2, 2);
		System.out.println("rate1-rate2=" + rate2);

		System.out.println("ddd=" + ddd);
		rate2 = M.multiply(rate2,M.divide(sumadd,"1000",3),3);
		rate2 = M.rshift(M.undot(M.divide(M.multiply(rate2, ddd,3),"365",3)),3,'0');
		System.out.println("amount[2]=" + rate2);

		amount = M.setlen(M.subnum(amount, rate2, 0),8);
		System.out.println("amount[3]=" + amount);
		System.out.println("********** End getSurenderAccident() ************ return = " + amount);
		return amount;

	}

	/**
	 * Accident surrender amount from the remote surrender calculation: the second value of the
	 * third element in whole units, or "0" when fewer than three elements come back.
	 */
	public static String getSurenderAccident(String policyNo, String certNo, String surrenderDate) {
		String surAmount = "0";
		Vector v = calcurateSurrender(policyNo, certNo, surrenderDate);
		if (v.size() >= 3) {
			String[] values = (String[]) v.elementAt(2);
			surAmount = M.addnum(values[1],"0",0);
		}
		return surAmount;
	}

	/**
	 * Runs the remote surrender calculation for a certificate on a date; empty Vector on failure.
	 */
	public static Vector calcurateSurrender(String policyNo, String certNo, String surrenderDate) {
		System.out.println("Start.................calcurateSurrender()");
		Vector v = new Vector();
		try {
			Result result = PublicRte.getResult("blgrouplife", 
					"rte.bl.grouplife.mortgage.RteFindSurrender", new String[] { policyNo, certNo, surrenderDate });

			if (result.status() != 0)
				throw new Exception((String) result.value());

			v = (Vector) result.value();

		} catch (Exception e) {
			System.out.println("Error MortgageService.calcurateSurrender() : " + e.getMessage());
		}
		return v;

	}

	//*******************************************************************
	// Function
	// ---------
	// getMatureDate(String,String)
	//
	// RETURN
	// ---------
	// String mature date
	//
	// PARAMETER
	// ---------
	// 1. effective date (yyyymmdd)
	// 2. period (inYear)
	//*******************************************************************
	static public String getMatureDate(String effectiveDate, String period) {
		// Adds the period to the year; a 29 February landing in a non-leap year becomes 28
		// February, so 20200229 plus 3 gives 20230228.
		String mat_date = M.addnum(effectiveDate.substring(0, 4), period) + effectiveDate.substring(4);
		if (M.match(4, mat_date, 4, "0229", 0) && !DateInfo.leapYear(mat_date.substring(0, 4)))
			mat_date = mat_date.substring(0, 4) + "0228";

		return mat_date;
	}

	/**
	 * Returns "0.5" whatever the count and policy.
	 */
	public static String getPayTPDPercent(String count, String policyNo){
		String percent="0.0";
		
		percent = "0.5";
    
		return percent;
	
	}

	//*******************************************************************
	// Function
	// ---------
	// isSupervisor(userID)
	//
	// RETURN
	// ---------
	// true=found user in list
	//
	// PARAMETER
	// ---------
	// 1. userID
	//*******************************************************************
	public static boolean isSupervisor(String userID) {
		// Compares userID with a fixed list of user numbers; any other value gives false.
		if (M.cmps(userID, "9002471") == 0 || M.cmps(userID, "9003406") == 0||
				M.cmps(userID, "9001023") == 0 || M.cmps(userID, "9001670") == 0 || M.cmps(userID, "9001064") == 0 ||
				M.cmps(userID, "9003300") == 0 || M.cmps(userID, "9004129") == 0 || M.cmps(userID, "9003218") == 0 ||
				M.cmps(userID, "9002778") == 0 ||M.cmps(userID, "9002706") == 0||M.cmps(userID, "9004503") == 0||
				M.cmps(userID, "9004524") == 0||M.cmps(userID, "9002730") == 0||M.cmps(userID, "9004286") == 0||
				M.cmps(userID, "9004312") == 0||
				M.cmps(userID, "9004019") == 0 || M.cmps(userID, "9004305") == 0
				|| M.cmps(userID, "9009999") == 0)
			return true;
		else
			return false;

	}

	//*******************************************************************
	// Function
	// ---------
	// weightOver(weight, height)
	//
	// RETURN
	// ---------
	// true=weight over in table
	//
	// PARAMETER
	// ---------
	// 1. weight
	// 2. height
	//*******************************************************************
	public static boolean weightOver(String weight, String height) {
		// Weight limits per 10 cm height band from 143 to 192; all-zero weight and height are not
		// over, and a height outside the bands is. Height 160 with weight 90 is over, since that
		// band allows 38 to 85.
		if (M.itis(weight, '0') && M.itis(height, '0'))
			return false;

		if (M.ctoi(height) >= 143 && M.ctoi(height) <= 152) {
			if (M.ctoi(weight) >= 32 && M.ctoi(weight) <= 75)
				return false;
			else
				return true; // over
		}
		else if (M.ctoi(height) >= 153 && M.ctoi(height) <= 162) {
			if (M.ctoi(weight) >= 38 && M.ctoi(weight) <= 85)
				return false;
			else
				return true; // over
		}
		else if (M.ctoi(height) >= 163 && M.ctoi(height) <= 172) {
			if (M.ctoi(weight) >= 44 && M.ctoi(weight) <= 95)
				return false;
			else
				return true; // over
		}
		else if (M.ctoi(height) >= 173 && M.ctoi(height) <= 182) {
			if (M.ctoi(weight) >= 50 && M.ctoi(weight) <= 105)
				return false;
			else
				return true; // over
		}
		else if (M.ctoi(height) >= 183 && M.ctoi(height) <= 192) {
			if (M.ctoi(weight) >= 56 && M.ctoi(weight) <= 115)
				return false;
			else
				return true; // over
		}
		else
			return true; // out of range

	}

	//*******************************************************************
	// Function
	// ---------
	// searchSendCert()
	//
	// PARAMETER
	// ---------
	// 1. policyNo
	// 2. certNo
	//*******************************************************************  
	public static Vector searchSendCert(String policyNo, String certNo) {

		// Certificate send records; on failure the printed message is fixed text and an empty
		// Vector is returned.
		Vector v = new Vector();
		try {
			Result result = PublicRte.getResult("blgrouplife", 
					"rte.bl.grouplife.mortgage.SearchSendCert", new String[] { policyNo, certNo });

			if (result.status() != 0)
				throw new Exception("Not Found.....");

			v = (Vector) result.value();

		} catch (Exception e) {
			System.out.println("Error MortgageService.searchSendCert() : " + e.getMessage());
		}
		return v;

	}

	//*******************************************************************
	// Function
	// ---------
	// searchPrtCert()
	//
	// RETURN
	// ---------
	// lastest policy/cert no in prt file
	//
	// PARAMETER
	// ---------
	// 1. policyNo
	// 2. certNo
	//*******************************************************************
	public static String searchPrtCert(String policyNo, String certNo) {

		// Latest certificate number in the print file, or "00000000" on failure.
		try {
			Result result = PublicRte.getResult("blgrouplife", 
					"rte.bl.grouplife.mortgage.SearchPrtCert", new String[] { policyNo, certNo });

			if (result.status() != 0)
				throw new Exception((String) result.value());
			return (String) result.value();

		} catch (Exception e) {
			System.out.println("Error MortgageService.searchPrtCert() : " + e.getMessage());
		}

		return "00000000";

	}

	//*******************************************************************
	// Function
	// ---------
	// searchPrtCertRec()
	//
	// RETURN
	// ---------
	// lastest policy/cert record in prt file
	//
	// PARAMETER
	// ---------
	// 1. policyNo
	// 2. certNo
	//*******************************************************************
	public static String[] searchPrtCertRec(String policyNo, String certNo) {

		// Same remote program with "searchPrtCertRec" as the first element to ask for the whole
		// record; null on failure.
		try {
			Result result = PublicRte.getResult("blgrouplife", 
					"rte.bl.grouplife.mortgage.SearchPrtCert", new String[] { "searchPrtCertRec", policyNo,
							certNo });
			if (result.status() != 0)
				throw new Exception((String) result.value());
			return (String[]) result.value();

		} catch (Exception e) {
			System.out.println("Error MortgageService.searchPrtCertRec() : " + e.getMessage());
		}
		return null;

	}

	//*******************************************************************
	// Function
	// ---------
	// getCertNoByAppNo()
	//
	// RETURN
	// ---------
	// String certNo in search
	//
	// PARAMETER
	// ---------
	// 1. policyNo
	// 2. applicationNo
	//*******************************************************************
	static public String getCertNoByAppNo(String policyNo, String appNo) {

		// Certificate number for an application, or null when the call fails.
		try {
			Result result = PublicRte.getResult("blgrouplife", 
					"rte.bl.grouplife.mortgage.SearchCertByApp", new String[] { policyNo, appNo });

			if (result.status() != 0)
				throw new Exception((String) result.value());

			return (String) result.value();

		} catch (Exception e) {
			System.out.println("Error MortgageService.getCertNoByAppNo() : " + e.getMessage());
		}

		return null;

	}

	//*******************************************************************
	// Function
	// ---------
	// getCertNoByAppNo()
	//
	// RETURN
	// ---------
	// String certNo in search
	//
	// PARAMETER
	// ---------
	// 1. policyNo
	// 2. applicationNo
	// 3. idNo
	//*******************************************************************  
	static public String getCertNoByAppNo(String policyNo, String appNo, String idNo) {

		// Certificate number narrowed by id number; null on failure.
		try {
			Result result = PublicRte.getResult("blgrouplife", 
					"rte.bl.grouplife.mortgage.SearchCertByApp", new String[] { policyNo, appNo, idNo });

			if (result.status() != 0)
				throw new Exception((String) result.value());

			return (String) result.value();

		} catch (Exception e) {
			System.out.println("Error MortgageService.getCertNoByAppNo() : " + e.getMessage());
		}

		return null;

	}

	/**
	 * Policies whose first two characters are MA, TD, NT or NS.
	 */
	public static boolean isGSBPolicy(String policyNo) {
		if (M.match(2, policyNo, 0, "MA", 0)
				|| M.match(2, policyNo, 0, "TD", 0)
				|| M.match(2, policyNo, 0, "NT", 0)
				|| M.match(2, policyNo, 0, "NS", 0))
			return true;
		else 
			return false;
	}

	/**
	 * True for M001, M003, M004 and M005.
	 */
	public static boolean isBAACPolicy(String policyNo) {
		if (policyNo.equals("M001") || policyNo.equals("M003")
				|| policyNo.equals("M004") || policyNo.equals("M005"))
			return true;
		else
			return false;
	}

	/**
	 * True for M005 and M006.
	 */
	public static boolean isPolicyToRein5Million(String policyNo) {
		if (policyNo.equals("M005") || policyNo.equals("M006"))
			return true;
		else
			return false;
	}
	
	/**
	 * Policies whose first two characters are M0.
	 */
	public static boolean isGHBPolicy(String policyNo) {
		if (M.match(2, policyNo, 0, "M0", 0))
			return true;
		else
			return false;
	}

	/**
	 * Policies whose first two characters are M9.
	 */
	public static boolean isCoopPolicy(String policyNo) {
		if (M.match(2, policyNo, 0, "M9", 0))
			return true;
		else
			return false;
	}

	/**
	 * Defers to PlanType.isBankMRTA.
	 */
	public static boolean isBAYPolicy(String policyNo) {
		if (PlanType.isBankMRTA(policyNo))
			return true;
		else
			return false;
	}

	/**
	 * True for OD02, OD04, OD06 and ML29.
	 */
	public static boolean isOLSumaverage(String policyNo) {
		if (policyNo.equals("OD02") || policyNo.equals("OD04")
				|| policyNo.equals("OD06") || policyNo.equals("ML29")){
			return true;
		}
		else{
			return false;
		}
	}
	/**
	 * True for F with 99 or 02, C with 10, D with 10 or 99, and type X with any rate.
	 */
	public static boolean isOLSumaverage(String type, String rate) {
		if ( (type.equals("F") && rate.equals("99")) || 
			 (type.equals("C") && rate.equals("10")) ||
			 (type.equals("D") && rate.equals("10")) ||
			 (type.equals("X"))||
			 (type.equals("D") && rate.equals("99")) ||
			 (type.equals("F") && rate.equals("02"))
			  )
			return true;
		else
			return false;
	}

	/**
	 * Returns "FI" for every policy.
	 */
	public static String getOLSumaverageCode(String policyNo) {
		return "FI";
	}

	/**
	 * Accident code of a plan: the first rider type starting with 'B', prefixed with '0', so B12
	 * gives 0B12; null when the plan is unknown or has no such rider.
	 */
	public static String getADDCode(String policyNo) {
		String code = null;
		TLPlan tl = PlanSpec.getPlan(policyNo);
		if (tl != null) {
			String[] typeOfRider = tl.riderType();
			for (int i = 0; i < typeOfRider.length; i++) {
				if (typeOfRider[i].charAt(0) == 'B') {
					code = '0' + typeOfRider[i];
					return code;
				}
			}
			return code;
		}
		return code;
	}

	/**
	 * True for AS51 and AS52; calculatePremium reprices these on the loan.
	 */
	public static boolean isPolicyLeasing(String policyNo) {
		if (policyNo.equals("AS51")|| policyNo.equals("AS52"))
			return true;
		else
			return false;
	}
	
	public static boolean isPolicyMaxAge75(String policyNo) {
		return policyNo.equals("M006");
	}

	//this code from PlanType.isBankJuristic()
	public static boolean isPolicyHavePayer(String policyNo) {
		return PlanType.isBankJuristic(policyNo);
	}

	/**
	 * Highest entry age: 75 for M006, 70 for the listed codes and COOP plans, 65 otherwise.
	 */
	public static int getMaxAge(String policyNo) {
		// 75 - M006
		if (policyNo.equals("M006"))
			return 75;
		// 70 - listed plans and COOP
		if (policyNo.equals("R941") ||
				policyNo.equals("R953") ||
				policyNo.equals("R958") ||
				policyNo.equals("R961") ||
				policyNo.equals("R963") ||
				policyNo.equals("R964") ||
				policyNo.equals("R966") ||
				policyNo.equals("R967") ||
				policyNo.equals("F930") ||
				policyNo.equals("R301") ||
				policyNo.equals("R303") ||
				policyNo.equals("R940") ||
				PlanType.isCOOPPlan(policyNo) // COOP
		)
			return 70;
		
		return 65;
	}

	/**
	 * Exact match after trimming both sides; a null plan belongs to no group.
	 */
	private static boolean inThisGroup(String group[], String plan) {
		if (plan == null)
			return false;

		plan = plan.trim();
		for (int i = 0; i < group.length; i++) {
			if (plan.compareTo(group[i].trim()) == 0)
				return true;
		}

		return false;
	}

	/**
	 * Maximum sum, checked in this order: the 5000000 list, the 3000000 list, the GSB prefixes,
	 * COOP plans, else 2000000.
	 */
	static public String getMaxSum(String policyNo) {
		if (inThisGroup(MRTA_5MILLION, policyNo))
			return "05000000";

		if (inThisGroup(MRTA_3MILLION, policyNo))
			return "03000000";
		//** GSB ***//
		if (isGSBPolicy(policyNo))
			return "03000000";
		//** COOP ***//
		if (PlanType.isCOOPPlan(policyNo))
			return "05000000";

		return "02000000";
	}

	/**
	 * A separate TPD rate exists when the rate code is all 9s or the type is R, F, A, B, D or X.
	 */
	static public boolean haveTpdRate(String rate, String type) {
		if (M.itis(rate, '9') || type.equals("R") || type.equals("F") || type.equals("A")
				|| type.equals("B") || type.equals("D") || type.equals("X"))
			return true;
		return false;
	}

	/**
	 * Accident cover exists for types A, C and X.
	 */
	static public boolean haveAddRate(String type) {
		if (type.equals("A") ||
		 	type.equals("C") ||
			type.equals("X"))
			return true;
		return false;
	}

	//*******************************************************************
	// Function
	// ---------
	// haveAddRateByPolicy()
	//
	// RETURN
	// ---------
	// return true>policy has an add rate
	//
	// PARAMETER
	// ---------
	// 1. policyNo
	//*******************************************************************
	static public boolean haveAddRateByPolicy(String policyNo) {
		// Policies given an accident premium in calculatePremium's leasing branch; only AS51 is
		// also a leasing policy.
		if (policyNo.equals("ML21") ||
		 	policyNo.equals("ML23") ||
			policyNo.equals("AS51") ||
			policyNo.equals("ML25") ||
			policyNo.equals("ML27") ||
			policyNo.equals("ML28")
			)
			return true;
		return false;
	}
   	  
	/**
	 * Claim-rate test without a policy; TITUS types then find no SA plan and return false.
	 */
	public static boolean haveClaimRate(String type) {
		return haveClaimRate(type, "");
	}

	//*******************************************************************
	// Function
	// ---------
	// haveClaimRate()
	//
	// RETURN
	// ---------
	// return true>plan haveClaimRate
	//
	// PARAMETER
	// ---------
	// 1. type
	// 2. policyNo
	//*******************************************************************
	static public boolean haveClaimRate(String type, String policyNo) {
		// TITUS types have a claim rate when the policy's SA plan code exists and is not all
		// zeros; other types by the listed letters.
		if (isTITUSType(type)) {
			String rate = getSARate(policyNo);
			if ((rate == null) || M.itis(rate, '0'))
				return false;
			else
				return true;
		}

		if ((type.equals("A") || type.equals("B") || type.equals("G") ||
		type.equals("K") || type.equals("O") || type.equals("R") || type.equals("S") ||
		type.equals("T") || type.equals("Z")
		))
			return true;
		return false;
	}

	//*******************************************************************
	// Function
	// ---------
	// haveEmTpdRate()
	//
	// RETURN
	// ---------
	// return true>plan haveEmTpdRate
	//
	// PARAMETER
	// ---------
	// 1. type
	//*******************************************************************
	static public boolean haveEmTpdRate(String type) {

		// Types with a separate emtpdrate table: R, F, A, B and D.
		if (type.equals("R") || type.equals("F") || type.equals("A") || type.equals("B") || type.equals("D"))
			return true;

		return false;
	}


	//*******************************************************************
	// Function
	// ---------
	// getStatusFromStatApp()
	//
	// RETURN
	// ---------
	// return status code mapped from statApp
	//
	// PARAMETER
	// ---------
	// 1.String statApp
	//*******************************************************************

	public static String getStatusFromStatApp(String statApp) {
		// Maps application status 1 and 2 to P, 3 to N, 4 to B, 5 to Z and 6 to C; other values
		// pass through unchanged.
		if (statApp.equals("1") ||
		 	statApp.equals("2"))
			return "P";
		else if (statApp.equals("3"))
			return "N";
		else if (statApp.equals("4"))
			return "B";
		else if (statApp.equals("5"))
			return "Z";
		else if (statApp.equals("6"))
			return "C";
		else
			return statApp;
	}

	//*******************************************************************
	// Function
	// ---------
	// getStatusFromStatCer()
	//
	// RETURN
	// ---------
	// return status code mapped from statCer
	//
	// PARAMETER
	// ---------
	// 1.String statCer
	//*******************************************************************
	public static String getStatusFromStatCer(String statCer) {
		// Maps certificate status T to B, V and X to X, and C to *; other values pass through
		// unchanged.
		if (statCer.equals("T"))
			return "B";
		else if (statCer.equals("V") ||
				 statCer.equals("X"))
			return "X";
		else if (statCer.equals("C"))
			return "*";
		else
			return statCer;
	}

	//*******************************************************************
	// Function
	// ---------
	// findBranch()
	//
	// RETURN
	// ---------
	// return vector list of branch code and branch name
	//
	// PARAMETER
	// ---------
	// 1.String type (code or name)
	// 2.String data (search data)
	//**
	static public Vector findBranch(String type, String data) {

		// Branches matching a code or name, as type says; empty Vector on failure.
		Vector v = new Vector();
		try {
			Result result = PublicRte.getResult("blgrouplife", 
					"rte.bl.grouplife.mortgage.RteFindBranch", new String[] { type, data });

			if (result.status() != 0)
				throw new Exception((String) result.value());

			v = (Vector) result.value();

		} catch (Exception e) {
			System.out.println("Error MortgageService.searchBranch() : " + e.getMessage());
		}
		return v;
	}
	
	//*******************************************************************
	// Function
	// ---------
	// haveWaitingStatus()
	//
	// RETURN
	// ---------
	// return boolean true= CheckStatApp found name, lastname, idno & birthday
	//
	// PARAMETER
	// ---------
	// 1. fristname
	// 2. lastname
	// 3. idno
	// 4. birthday
	//*******************************************************************
	public static boolean haveWaitingStatus(String firstName, String lastName, String idNo, String birthDate){
		// True only when the remote check returns status 0; any error or non-zero status gives
		// false.
		try {
			Result result = PublicRte.getResult("blgrouplife", 
					"rte.bl.grouplife.mortgage.CheckStatApp", 
					new String[] { firstName, lastName, idNo, birthDate });

			if (result.status() != 0)
				throw new Exception((String) result.value());

		} catch (Exception e) {
			System.out.println("Error MortgageService.haveWaitingStatus() : " + e.getMessage());
			return false;
		}
		return true;	
	}


	//*******************************************************************
	// Function
	// ---------
	// checkMoneyLaunderingForUNW()
	//
	// RETURN
	// ---------
	// return message, empty if nothing found
	//
	// PARAMETER
	// ---------
	// 1. personType
	// 2. birthdate
	// 3. name
	// 4. lastname
	// 5. idno
	//*******************************************************************  
	static public String checkMoneyLaunderingForUNW(char personType, String birthDate, String firstName, String lastName, String idno) throws Exception{
		// Money-laundering check for underwriting. A blank first or last name skips the check with
		// an empty message, and an all-zero id is sent as N followed by twelve zeros. Only the
		// first returned code is read; a code starting with N gives a fixed message with the code
		// in brackets.
		String message = "";

		System.out.println("checkMoneyLaunderingForUNW : "+personType+" "+birthDate+" "+idno+" "+firstName+" "+lastName);
		if (firstName.trim().length() == 0 || lastName.trim().length() == 0)
		    return message;
		    
		if (M.itis(idno, '0'))
			idno = "N000000000000";
	
		Vector v = new Vector();
		v.add(new String[] {firstName,lastName,birthDate} );
		Vector vDat = ClientMoneyLaunder.getMoneyLaunderingForUNW(personType, idno, v);
		if (vDat.size() > 0) {
			String s = (String) vDat.elementAt(0);
			if (s.length() > 0 && s.charAt(0) == 'N'){
				return M.stou("\u0e1e\u0e1a\u0e1b\u0e31\u0e0d\u0e2b\u0e32\u0e01\u0e32\u0e23\u0e1f\u0e2d\u0e01\u0e40\u0e07\u0e34\u0e19 (") + s +")";
			}		
		}
		return message;
	}

	/**
	 * True when the underwriting check returned a message.
	 */
	static public boolean isMoneyLaunderingForUNW(char personType, String birthDate, String firstName, String lastName, String idno) throws Exception{

		if (checkMoneyLaunderingForUNW(personType, birthDate, firstName, lastName, idno).length() > 0) {
			return true;
		}
		return false;
	}

	//*******************************************************************
	// Function
	// ---------
	// checkMoneyLaunderingForClaim()
	//
	// RETURN
	// ---------
	// return message, empty if nothing found
	//
	// PARAMETER
	// ---------
	// 1. personType
	// 2. birthdate
	// 3. name
	// 4. lastname
	// 5. idno
	//*******************************************************************  
	static public String checkMoneyLaunderingForClaim(char personType, String birthDate, String firstName, String lastName, String idno) throws Exception {
		// Claim check with the same rules as the underwriting check, passing names and birth date
		// as separate arguments.
		String message = "";

		System.out.println("checkMoneyLaunderingForClaim : "+personType+" "+birthDate+" "+idno+" "+firstName+" "+lastName);
		if (firstName.trim().length() == 0 || lastName.trim().length() == 0)
		    return message;
		    
		if (M.itis(idno, '0'))
			idno = "N000000000000";
		
		Vector vDat= ClientMoneyLaunder.getMoneyLaunderingForClaim(personType, idno, firstName, lastName, birthDate);
		if (vDat.size() > 0) {
			System.out.println("size="+vDat.size());
			String s = (String) vDat.elementAt(0);
			System.out.println("s="+s);
			if (s.length() > 0 && s.charAt(0) == 'N'){
				return M.stou("\u0e1e\u0e1a\u0e1b\u0e31\u0e0d\u0e2b\u0e32\u0e01\u0e32\u0e23\u0e1f\u0e2d\u0e01\u0e40\u0e07\u0e34\u0e19 (")+s+")";
			}		
		}
		return message;
	}

	/**
	 * True when the claim check returned a message.
	 */
	static public boolean isMoneyLaunderingForClaim(char personType, String birthDate, String firstName, String lastName, String idno) throws Exception{
		if (checkMoneyLaunderingForClaim(personType, birthDate, firstName, lastName, idno).length() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Group check with empty prename, transaction type, reference, user and department.
	 */
	static public String checkMoneyLaunderingForGroup( char personType, String birthDate, String firstName, String lastName,String idno) throws Exception {
	
		return checkMoneyLaunderingForGroup(personType,birthDate,"",firstName,lastName,idno,"","","","");	
	}

	/**
	 * Group money-laundering check. Codes N1 and N8 log a G1 transaction and give one message; N2,
	 * Na, Nb and Nh log G2 and give another; other N codes give the general message. The code is
	 * logged without its leading N, and a failing log call propagates.
	 */
	public static String checkMoneyLaunderingForGroup(char personType, String birthDate, String preName, String firstName, String lastName, String idno, String tranType, String reference, String userID, String fromDept) throws Exception {
		String result = "";
		System.out.println("checkMoneyLaunderingForGroup   AMLO : " + personType + " " + birthDate + " " + idno + " " + firstName + " " + lastName);

		if (firstName.trim().length() == 0 || lastName.trim().length() == 0)
			return result;

		if (M.itis(idno, '0')) {
			idno = "N000000000000";
		}

		Vector vDat = ClientMoneyLaunder.getMoneyLaunderingForGroup(personType, idno, firstName, lastName, birthDate);
		if (vDat.size() > 0) {
			System.out.println("size=" + vDat.size());
			String s = (String) vDat.elementAt(0);
			System.out.println("s=" + s);
			if (s.length() > 0 && s.charAt(0) == 'N') {
				
				if(s.length() >= 2 && (M.match(2, s, 0, "N1", 0) || M.match(2, s, 0, "N8", 0))){
					insertLaunderTran(DateInfo.sysDate(), DateInfo.sysTime(0), "G1", "" + personType, reference, userID, fromDept, idno, preName, firstName, lastName, birthDate, s.substring(1));
				}
				if(s.length() >= 2 && (M.match(2, s, 0, "N2", 0) || M.match(2, s, 0, "Na", 0) || M.match(2, s, 0, "Nb", 0) || M.match(2, s, 0, "Nh", 0))){
					insertLaunderTran(DateInfo.sysDate(), DateInfo.sysTime(0), "G2", "" + personType, reference, userID, fromDept, idno, preName, firstName, lastName, birthDate, s.substring(1));
				}
				
				if(s.length() >= 2 && (M.match(2, s, 0, "N1", 0) || M.match(2, s, 0, "N8", 0))){
					result = M.stou("\u0e23\u0e30\u0e07\u0e31\u0e1a\u0e01\u0e32\u0e23\u0e17\u0e33\u0e18\u0e38\u0e23\u0e01\u0e23\u0e23\u0e21\u0e25\u0e39\u0e01\u0e04\u0e49\u0e32 \u0e21\u0e32\u0e15\u0e23\u0e32 4 \u0e41\u0e25\u0e30 5 (") + s + ")";
				}else if(s.length() >= 2 && (M.match(2, s, 0, "N2", 0) || M.match(2, s, 0, "Na", 0) || M.match(2, s, 0, "Nb", 0) || M.match(2, s, 0, "Nh", 0))){					
					result = M.stou("\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e25\u0e39\u0e01\u0e04\u0e49\u0e32\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e40\u0e15\u0e34\u0e21\u0e41\u0e25\u0e30\u0e19\u0e33\u0e40\u0e2a\u0e19\u0e2d\u0e1c\u0e39\u0e49\u0e21\u0e35\u0e2d\u0e33\u0e19\u0e32\u0e08\u0e2d\u0e19\u0e38\u0e21\u0e31\u0e15\u0e34 (") + s + ")";
				}
				else{
					result = M.stou("\u0e1e\u0e1a\u0e1b\u0e31\u0e0d\u0e2b\u0e32\u0e01\u0e32\u0e23\u0e1f\u0e2d\u0e01\u0e40\u0e07\u0e34\u0e19 (") + s + ")";
				}
			}
		}
		return result;
	}
	
	// Same check, but returns the result code instead of a message
	public static String checkMoneyLaunderingForGroupNB(char personType, String birthDate, String preName, String firstName, String lastName, String idno, String tranType, String reference, String userID, String fromDept) throws Exception {
		String result = "";
		System.out.println("checkMoneyLaunderingForGroupNB   AMLO : " + personType + " " + birthDate + " " + idno + " " + firstName + " " + lastName);

		if (firstName.trim().length() == 0 || lastName.trim().length() == 0)
			return result;

		if (M.itis(idno, '0')) {
			idno = "N000000000000";
		}

		Vector vDat = ClientMoneyLaunder.getMoneyLaunderingForGroup(personType, idno, firstName, lastName, birthDate);
		if (vDat.size() > 0) {
			System.out.println("size=" + vDat.size());
			String s = (String) vDat.elementAt(0);
			System.out.println("s=" + s);
			if (s.length() > 0 && s.charAt(0) == 'N') {
				
				if(s.length() >= 2 && (M.match(2, s, 0, "N1", 0) || M.match(2, s, 0, "N8", 0))){
					insertLaunderTran(DateInfo.sysDate(), DateInfo.sysTime(0), "G1", "" + personType, reference, userID, fromDept, idno, preName, firstName, lastName, birthDate, s.substring(1));
				}
				if(s.length() >= 2 && (M.match(2, s, 0, "N2", 0) || M.match(2, s, 0, "Na", 0) || M.match(2, s, 0, "Nb", 0) || M.match(2, s, 0, "Nh", 0))){
					insertLaunderTran(DateInfo.sysDate(), DateInfo.sysTime(0), "G2", "" + personType, reference, userID, fromDept, idno, preName, firstName, lastName, birthDate, s.substring(1));
				}
				if(s.length() >= 2 && (M.match(2, s, 0, "N1", 0) || M.match(2, s, 0, "N8", 0))){
					result = "N1";
				}else{
					result = s;
				}
			}else if(s.length() > 0 && s.charAt(0) == 'P'){
				result = "P";
			}
		}
		return result;
	}
	
    /**
     * Records a laundering transaction remotely; a tranType that is not two characters after
     * trimming is skipped without a call, and a non-zero status throws.
     */
    public static void insertLaunderTran(String tranDate, String tranTime, String tranType, String contactType, String reference,String userID,String fromDept,String idNo,String preName,String firstName,String lastName,String birthDate,String result) throws Exception {
		System.out.println("insertLaunderTran().............tranType = "+tranType);
		if(tranType.trim().length() != 2){
			return;
		}
		System.out.println("insertLaunderTran().............OK");
		Result res = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.RteInsertLaunderTran", new String[] { tranDate, tranTime, tranType, contactType, reference,userID,fromDept,idNo,preName,firstName,lastName,birthDate,result });
		System.out.println("result of rte.bl.grouplife.mortgage.RteInsertLaunderTran ----" + res.status());
		if (res.status() != 0)
			throw new Exception((String) res.value());
	}

	/**
	 * True when the group check produced a message.
	 */
	public static boolean isMoneyLaunderingForGroup(char personType, String birthDate, String firstName, String lastName, String idno) throws Exception {
		if (checkMoneyLaunderingForGroup(personType, birthDate, firstName, lastName, idno).length() > 0)
			return true;

		return false;
	}

	/**
	 * Application detail without a certificate number, which is sent as null.
	 */
	public static Rappdetail searchAppDetail(String month, String policyNo, String appNo, String idNo) {
		return searchAppDetail(month, policyNo, appNo, idNo, null);
	}
	/**
	 * Application detail record keyed by month, policy, application, id and certificate; null on
	 * failure.
	 */
	public static Rappdetail searchAppDetail(String month, String policyNo, String appNo, String idNo, String certNo) {
		System.out.println("in searchAppDetail : month=" + month + " policyNo=" + policyNo + " appNo=" + appNo + " idNo=" + idNo + " certNo=" + certNo);
		Rappdetail app = new Rappdetail();
		app.defineLayout();
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchAppDetail", new String[] { month, policyNo, appNo, idNo, certNo });
			System.out.println("result=" + result.status());
			if (result.status() != 0)
				throw new Exception((String) result.value());
			app.putBytes((byte[]) result.value());
		} catch (Exception e) {
			System.out.println("Error MortgageService.searchAppDetail() : " + e.getMessage());
			app = null;
		}
		return app;
	}

	/**
	 * Application score record for the four keys; null on failure.
	 */
	public static Rappscore searchAppScore(String month, String policyNo, String appNo, String idNo) {
		System.out.println("in searchAppScore : month=" + month + " policyNo=" + policyNo + " appNo=" + appNo + " idNo=" + idNo);
		Rappscore app = new Rappscore();
		app.defineLayout();
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchAppScore", new String[] { month, policyNo, appNo, idNo });
			System.out.println("result=" + result.status());
			if (result.status() != 0)
				throw new Exception((String) result.value());
			app.putBytes((byte[]) result.value());
		} catch (Exception e) {
			System.out.println("Error MortgageService.searchAppScore() : " + e.getMessage());
			app = null;
		}
		return app;
	}

	/**
	 * Returns the answer and receive date, the first two elements of the remote result; null on
	 * failure.
	 */
	public static Object[] searchFatcaDetail(String policyNo, String appNo, String idNo) {
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchFatcaDetail", new String[] { policyNo, appNo, idNo });
			System.out.println("result=" + result.status());
			if (result.status() != 0)
				throw new Exception((String) result.value());
			Object[] obj = (Object[]) result.value();
			String answer = (String) obj[0];
			String receiveDate = (String) obj[1];

			return new Object[] { answer, receiveDate };
		} catch (Exception e) {
			System.out.println("Error MortgageService.searchFatcaDetail() : " + e.getMessage());
			return null;
		}
	}

	/**
	 * Payer name from a different remote program, blcunderwrite; null on failure.
	 */
	public static String getPayerName(String policyNo) {
		try {
			Result result = PublicRte.getResult("blcunderwrite", "rte.bl.adc.RteGetPayerForMRTA", new String[] { policyNo });
			if (result.status() != 0)
				throw new Exception((String) result.value());

			return (String) result.value();
		} catch (Exception e) {
			System.out.println("Error MortgageService.getPayerName() : " + e.getMessage());
			return null;
		}
	}

	/**
	 * Defaults splitMonth to "Y".
	 */
	public static String[] getRateArray(String filename, String type, String rate, String age, String sex, String term) {
		return getRateArray(filename, type, rate, age, sex, term, "Y");
	}

	// filename: name of the rate file on the server, e.g. suremrate or claimrate
	public static String[] getRateArray(String filename, String type, String rate, String age, String sex, String term, String splitMonth) {
		System.out.println("getRateArray().......filename=" + filename + " type=" + type + " rate=" + rate + " age=" + age + " sex=" + sex + " term=" + term + " splitMonth=" + splitMonth);
		String[] result = null;
		result = getRateArray(filename, new String[] { type, rate, age, sex, term, splitMonth });
		return result;
	}
	
	/**
	 * EM schedule with splitMonth "Y".
	 */
	public static String[] getEMRateArray(String type, String rate, String age, String sex, String term, String em) {
		return getEMRateArray(type, rate, age, sex, term, em, "Y");		
	}
	/**
	 * EM schedule from suremrate, with em placed after term in the key.
	 */
	public static String[] getEMRateArray(String type, String rate, String age, String sex, String term, String em, String splitMonth) {
		System.out.println("getEMRateArray().......type=" + type + " rate=" + rate + " age=" + age + " sex=" + sex + " term=" + term + " em=" + em + " splitMonth=" + splitMonth);
		String[] result = null;
		result = getRateArray("suremrate", new String[] { type, rate, age, sex, term, em, splitMonth });
		return result;
	}

	/**
	 * Claim-rate schedule keyed by type, rate and term only.
	 */
	public static String[] getRateArray(String type, String rate, String term) {
		System.out.println("getRateArray().......type=" + type + " rate=" + rate + " term=" + term);
		String[] result = null;
		result = getRateArray("claimrate", new String[] { type, rate, term });
		return result;
	}

	/**
	 * Common call behind each schedule lookup: table name and key go as two elements; null on
	 * failure.
	 */
	public static String[] getRateArray(String filename, String[] rateKey) {
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchRateArray", new Object[] { filename, rateKey });
			if (result.status() != 0)
				throw new Exception((String) result.value());

			return (String[]) result.value();
		} catch (Exception e) {
			System.out.println("Error MortgageService.getRateArray() : " + filename + " : " + e.getMessage());
			return null;
		}
	}

	/**
	 * Rider rows of an application; empty Vector on failure.
	 */
	public static Vector searchAppRider(String month, String policyNo, String appNo, String idNo) {
		System.out.println("in searchAppRider : month=" + month + " policyNo=" + policyNo + " appNo=" + appNo + " idNo=" + idNo);
		Vector v = new Vector();
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchAppRider", new String[] { month, policyNo, appNo, idNo });
			if (result.status() != 0)
				throw new Exception((String) result.value());
			v = (Vector) result.value();
		} catch (Exception e) {
			System.out.println("Error MortgageService.searchAppRider() : " + e.getMessage());
		}
		return v;
	}

	/**
	 * Policy rows; the policy number is sent as a single String rather than an array.
	 */
	public static Vector searchMortPolicy(String policyNo) {
		System.out.println("in searchMortPolicy");
		Vector v = new Vector();

		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchMortPolicy", policyNo);
			if (result.status() != 0) {
				throw new Exception((String) result.value());
			}
			v = (Vector) result.value();
		} catch (Exception e) {
			System.out.println("Error MortgageService.searchMortPolicy() : " + e.getMessage());
		}

		return v;

	}

	/**
	 * Certificate riders; as in searchPaying, only a negative status is treated as an error.
	 */
	public static Vector searchCertRider(String policyNo, String certNo) {
		System.out.println("in searchCertRider : policyNo=" + policyNo + " certNo=" + certNo);
		Vector v = new Vector();
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchCertRider", new String[] { policyNo, certNo });
			if (result.status() < 0)
				throw new Exception((String) result.value());
			v = (Vector) result.value();
		} catch (Exception e) {
			System.out.println("Error MortgageService.searchCertRider() : " + e.getMessage());

		}
		return v;
	}

	/**
	 * Linked certificate fields; null when the call fails.
	 */
	public static String[] searchCertLinker(String policyNo, String certNo) {
		System.out.println("in searchCertLinker : policyNo=" + policyNo + " certNo=" + certNo);
		String[] s = null;
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchCertLinker", new String[] { policyNo, certNo });
			if (result.status() < 0)
				throw new Exception((String) result.value());
			s = (String[]) result.value();
		} catch (Exception e) {
			System.out.println("Error MortgageService.searchCertLinker() : " + e.getMessage());
		}
		return s;
	}

	/**
	 * Branch detail record for a code sent as a single String; null on failure.
	 */
	public static Rmortbranchdetail searchMortBranchDetail(String code) {
		Rmortbranchdetail app = new Rmortbranchdetail();
		app.defineLayout();
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchMortBranchDetail", code);
			System.out.println("result=" + result.status());
			if (result.status() != 0)
				throw new Exception((String) result.value());
			app.putBytes((byte[]) result.value());
		} catch (Exception e) {
			System.out.println("Error MortgageService.searchMortBranchDetail() : " + e.getMessage());
			app = null;
		}
		return app;
	}

	/**<pre>
	 * EN: Map TLP Plan No. Certificate No. to TL Plan No. Certificate No.
	 * </pre>
	 * @param tlpPolicy น. TLP ที่ต้องการค้นหา
	 * @param tlpCert น. Certificate TLP ที่ต้องการค้นหา
	 */
	public static String[] mappingTLPCertToTL(String tlpPolicy, String tlpCert) {
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.MappingTLPCertToTL", 
					new String[] { tlpPolicy, tlpCert });
			System.out.println("result=" + result.status());
			if (result.status() != 0) 
				throw new Exception((String) result.value());
			return (String[]) result.value();
		} catch (Exception e) {
			System.out.println("Error MortgageService.mappingTLPCertToTL() : " + e.getMessage());
			return null;
		}
	}
	
	/**<pre>
	 * EN: Map TL Plan No. Certificate No. to TLP Plan No. Certificate No.
	 * </pre>
	 * @param tlPolicy น. TL ที่ต้องการค้นหา
	 * @param tlCert น. Certificate TL ที่ต้องการค้นหา
	 */
	public static String[] mappingTLCertToTLP(String tlPolicy, String tlCert) {
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.MappingTLCertToTLP", 
					new String[] { tlPolicy, tlCert });
			System.out.println("result=" + result.status());
			if (result.status() != 0) 
				throw new Exception((String) result.value());
			return (String[]) result.value();
		} catch (Exception e) {
			System.out.println("Error MortgageService.mappingTLCertToTLP() : " + e.getMessage());
			return null;
		}
	}
	
	/**
	 * Empty string on failure rather than null.
	 */
	public static String getApproveLoanNotifyDate(String tlPolicy, String tlCert) {
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.GetApproveLoanNotifyDate", 
					new String[] { tlPolicy, tlCert });
			System.out.println("result=" + result.status());
			if (result.status() != 0) 
				throw new Exception((String) result.value());
			return (String) result.value();
		} catch (Exception e) {
			System.out.println("Error MortgageService.getApproveLoanNotifyDate() : " + e.getMessage());
			return "";
		}
	}
	
	/**
	 * Empty string on failure rather than null.
	 */
	public static String getApproveLoanContractNo(String tlPolicy, String tlCert) {
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.GetApproveLoanContractNo", 
					new String[] { tlPolicy, tlCert });
			System.out.println("result=" + result.status());
			if (result.status() != 0) 
				throw new Exception((String) result.value());
			return (String) result.value();
		} catch (Exception e) {
			System.out.println("Error MortgageService.getApproveLoanContractNo() : " + e.getMessage());
			return "";
		}
	}
	
	/**
	 * Lists all certificate numbers linked to a certificate. A policy found in the TLP mapping is
	 * sent as TLP with its TLP plan number; any other is sent as TL with the code from
	 * PolicyCL.baToCode. Returns an empty list on failure.
	 */
	public static ArrayList<String[][]> getAllCertNumber(String policyNo, String certNo) {
		boolean isTL = false;
		boolean isTLP = false;
		String[] param = null;

		MigrationPlanMapping.MappingPlan mp = MigrationPlanMapping.getMappingPlanFromTLPPlan(policyNo);
		if (mp != null) {
			isTLP = true;
			param = new String[] { "TLP", mp.getTLPPlanNo(), certNo };
		} else {
			isTL = true;
			param = new String[] { "TL", PolicyCL.baToCode(policyNo), certNo };
		}
		System.out.print("param 0 : " + param[0]);
		System.out.print(", param 1 : " + param[1]);
		System.out.println(", param 2 : " + param[2]);
		
		try {
			Result result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.GetAllCertNumber", param);
			System.out.println("result=" + result.status());
			if (result.status() != 0) 
				throw new Exception((String) result.value());
			return (ArrayList<String[][]>) result.value();
		} catch (Exception e) {
			System.out.println("Error MortgageService.getAllCertNumber() : " + e.getMessage());
			return new ArrayList<String[][]>();
		}
	}


}
