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

/**
 * Wraps calls to the "blgrouplife" remote programs. A non-zero status means failure with the error
 * text as the value; failures are printed, not thrown, so callers must check for null or, for the
 * search methods, an empty Vector.
 */
public class MortgageService
{
	/**
	 * Returns the policy record filled from the returned bytes, or null on any failure, including
	 * a value that is not a byte array.
	 */
	public static Rmortpolicy accessMortPolicy(String access, String policyNo)
	{
		Rmortpolicy		rmpol = new Rmortpolicy();
		// The layout must be defined before putBytes, which fills the record from that layout.
		rmpol.defineLayout();
		
		try
		{
			Result	result =
				PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.AccessMortPolicy", new String[] { access, policyNo } );
			if ( result.status() != 0 )
			{
				// Assumes the value is the error text on failure; any other type raises
				// ClassCastException, which the catch also turns into null.
				throw new Exception( (String)result.value() );
			}
			rmpol.putBytes( (byte[])result.value() );
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.accessMortPolicy() : " + e.getMessage() );
			return null;
		}
	
		return rmpol;
	}
	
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
	 * Same program as the four-argument form, with idNo sent as a fifth argument.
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
	 * Unlike the access methods, failure returns the empty Vector made here, so an empty result
	 * and an error look the same to the caller.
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
			v = (Vector) result.value();
		}
	
		catch ( Exception e )
		{
			System.out.println( "Error MortgageService.searchCoCreditor() : " + e.getMessage() );
		}
	
		return v;
	}

	/**
	 * Same search without idNo, sent as two arguments.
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
	 * The table name comes from the caller, while the other rate methods fix it. Arguments go
	 * through unpadded, so callers must give the widths the table uses.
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

	public static String getPremiumRate(String type, String rate, String age, String sex, String term)
	{
		try
		{
			// age is passed as given here, not fixed to two characters as in getTpdRate.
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
	
	public static String getTpdRate(String type, String rate, String age, String sex, String term)
	{
		try
		{
			// age is fixed to two characters before the lookup.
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

	public static String getSurRate(String type, String rate, String age, String sex, String term, String year)
	{
		try
		{
			// age, term and year are each fixed to two characters, the same key shape as the other
			// surrender tables.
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

	public static String getSurEmRate(String type, String rate, String em, String age, String sex, String term, String year)
	{
		try
		{
			// em is fixed to three characters and comes before age in the key.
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

	public static String[] getSurrenderRate(String policyNo, String type, String rate, String em, String age, String sex, String term, String year, String effectiveDate, String mode)
	{
		try
		{
			// Returns a String[] rather than a single rate; policyNo, effectiveDate and mode are
			// passed as given.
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
	 * Returns {life extra premium, TPD extra premium}, each "0" when its part is skipped, or null
	 * if any lookup fails. The two paths give different formats: TITUS types get whole-number
	 * strings, other types get the undotted form fixed to eight characters by M.setlen.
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
				// For TITUS types the rate argument is replaced before either lookup, so the
				// caller's rate is not used.
				rate = getRiderMappingEM(policyNo);
			}
			
			// When M.itis(em, '0') holds, the life lookup is skipped and extraprem stays "0".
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
					// Example: lifeSum 1000000 and emrate 2.5 give 1000.000 x 2.5 = 2500, the
					// combined life and TPD extra premium.
					extraprem = M.multiply( M.divide(lifeSum, "1000", 3) , emrate, 6);	// TITUS extra mortality (life+tpd)			
					// TPD is taken as 0.15/1.15 of the combined figure: 2500 x 0.15 / 1.15 =
					// 326.08, kept with no decimals as 326.
					extratpdprem = M.divide( M.multiply( extraprem, "0.15", 8), "1.15", 0);	// TITUS tpd = 0.15 extra mortality / 1.15
					// Brings extraprem to no decimals so the subtraction works on whole numbers:
					// 2500 - 326 = 2174 for life only.
					extraprem = M.addnum(extraprem, "0", 0);
					extraprem = M.subnum(extraprem, extratpdprem, 0);	// TITUS extra mortality (life only) = extra mortality(life+tpd) - tpd
					System.out.println( "[L] extraprem="+extraprem );		// TITUS
					System.out.println( "[T] extratpdprem="+extratpdprem );	// TITUS
				}
				else //ไม่ใช่ TITUS
				{
					extraprem = M.setlen(M.rshift( M.undot(M.multiply( M.divide(lifeSum, "1000", 3) , emrate, 2) ),2,'0'),8);
					System.out.println( "[L] extraprem="+extraprem );
				}
				
			}
			
			// Skipped for TITUS types because their TPD part was already split out of the combined
			// figure above, so the tpd argument is then unused.
			if( !M.itis(tpd, '0') && !isTITUSType(type)) //ถ้าไม่ใช่ TITUS
			{
				result = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.SearchRate", new Object[] { "emtpdrate", new String[] { type, rate, tpd, M.setlen(age, 2), sex, term } } );
				if ( result.status() != 0 )
				{
					throw new Exception( (String)result.value() );
				}
				// Overwrites the life emrate, which is only logged after use.
				emrate = (String)result.value();
				System.out.println( "[T] emrate="+emrate );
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
		
		// The total is only logged; callers add the two parts themselves if they need it.
		return new String[] {extraprem, extratpdprem};
	}

	public static String getEmRate(String type, String rate, String em, String age, String sex, String term)
	{
		// Defaults to the life table.
		return getEmRate("L", type, rate, em, age, sex, term);
	}

        
	/**
	 * flag "L" reads emrate and "T" reads emtpdrate; any other flag returns null without a call. A
	 * null flag also ends in null through the catch.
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
	 * Keyed only by type, two-character age and sex; the result is an array, not a single rate.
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
 * Returns the raw Object[] from the program; its elements are not checked here.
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


}
