/*
 * Compares policies in the master file for branches 804 to 805 whose first status is one of a
 * fixed set of letters against their branch application, insured, life rider and underwriting
 * application records. It writes a pipe-separated row to /tmp/checkmaster.csv for each policy
 * whose name, birth date, age, effective date, sum, life premium or plan code differs and is not
 * explained by a logged change. The constructor drives the scan. getApp and change open the
 * per-month application and change files on demand and keep them in the field arrays, so each file
 * is opened at most once per run. Any exception ends the whole run, printing only its message.
 */
import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;

import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * All work happens in the constructor, so creating an instance runs the full check.
 */
class ZCheckMasterAndApplication {

/**
 * Change-file caches used by change(), one array per year 2554 to 2557. The first index is month
 * minus one (0 to 11). The second is 0 for days up to 15 and 1 for later days.
 */
Mrecord[][] file54 = new Mrecord[12][2];
Mrecord[][] file55 = new Mrecord[12][2];
Mrecord[][] file56 = new Mrecord[12][2];
Mrecord[][] file57 = new Mrecord[12][2];

/**
 * Same indexing as the file arrays, but these hold the name-change files that change() opens for
 * the "name" field.
 */
Mrecord[][] nfile54 = new Mrecord[12][2];
Mrecord[][] nfile55 = new Mrecord[12][2];
Mrecord[][] nfile56 = new Mrecord[12][2];
Mrecord[][] nfile57 = new Mrecord[12][2];

/**
 * Application-file caches used by getApp, one per year prefix 54 to 57, indexed by month minus
 * one.
 */
Mrecord[] afile54 = new Mrecord[12];
Mrecord[] afile55 = new Mrecord[12];
Mrecord[] afile56 = new Mrecord[12];
Mrecord[] afile57 = new Mrecord[12];


ZCheckMasterAndApplication()
{
try
{
	Mrecord m = CFile.opens("ordmast@mstpolicy");m.start(2);
	Mrecord mn = CFile.opens("name@mstperson");
	Mrecord mper = CFile.opens("person@mstperson");
	Mrecord b = CFile.opens("nbapplication@cbranch");b.start(3);
	Mrecord e = CFile.opens("nbrider@cbranch");
	Mrecord h = CFile.opens("nbinsured@cbranch");
	Mrecord d = CFile.opens("distributor@cunderwrite");
	Mrecord c = CFile.opens("alhistchange@srvservice");
	CFile.opens("orctrl@receipt");
	CFile.opens("orctrl2554@receipt");
	CFile.opens("orctrl2555@receipt");
	Mrecord bnk = CFile.opens("bankbranch@adc");
	Mrecord f = CFile.opens("remark@mstpolicy");
	
	Record r = null;
	String ap = "0",dd = "";
	System.out.println("length:" + file54.length);

	FileOutputStream out = null;  // declare a file output object

	// FileOutputStream truncates any existing report, so each run starts a fresh file with the
	// header row.
	out = new FileOutputStream("/tmp/checkmaster.csv");
	out.write(M.utos(M.stou("\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec|\u00aa\u00d7\u00e8\u00cd|\u00b9\u00d2\u00c1\u00ca\u00a1\u00d8\u00c5|\u00e0\u00be\u00c8|\u00c7\u00b4\u00bb. \u00e0\u00a1\u00d4\u00b4|\u00cd\u00d2\u00c2\u00d8|\u00e1\u00ba\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9|\u00b7\u00d8\u00b9\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9|\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9|\u00c7\u00d1\u00b9\u00e0\u00c3\u00d4\u00e8\u00c1\u00ca\u00d1\u00ad\u00ad\u00d2|\u00b8\u00b9\u00d2\u00a4\u00d2\u00c3|\u00c3\u00cb\u00d1\u00ca\u00ca\u00d2\u00a2\u00d2|\u00ca\u00d2\u00a2\u00d2|") + "\n"));
	// Clears the lookup caches so that getApp and change open their files lazily on first use.
	for (int k =  0; k < file54.length; k++)
		{
		  file54[k][0] = null;
		  file54[k][1] = null;
		
		  file55[k][0] = null;
		  file55[k][1] = null;
		
		  file56[k][0] = null;
		  file56[k][1] = null;
		
		  file57[k][0] = null;
		  file57[k][1] = null;
		
		  nfile54[k][0] = null;
		  nfile54[k][1] = null;

		  nfile55[k][0] = null;
		  nfile55[k][1] = null;

		  nfile56[k][0] = null;
		  nfile57[k][1] = null;
		
		  afile54[k] = null;
		  afile55[k] = null;
		  afile56[k] = null;
		  afile57[k] = null;
		}
	
	// start at branch 804 and walk on through branch 805
	for (boolean eof = m.equalGreat("804") && m.get("branch").compareTo("804") == 0; eof; eof = m.next())
	{
	// The scan relies on the master records arriving in branch order after the seek: the first
	// record past 805 ends the loop.
	if (m.get("branch").compareTo("805") > 0) break; 
	// only policies with one of these statuses are checked
	if ("IJAERUBN".indexOf(m.get("policyStatus1")) >= 0)
	{
	
	// All five lookups must succeed or the policy is skipped silently. The order matters because
	// the insured key comes from the application record and the person key comes from the name
	// record.
	if (b.equal(m.get("policyNo")) && d.equal(m.get("salesID")) && h.equal(b.get("tempPolicyNo"))
	 && mn.equal(m.get("nameID")) && mper.equal(mn.get("personID")))
		{
		// The rider key is the temp policy number plus a fixed suffix; a policy without that rider
		// is only printed to the console.
		if (!e.equal(b.get("tempPolicyNo") + M.stou("ªÇ  ")))
		{
		   System.out.println("Not Found Life:" + b.get("tempPolicyNo"));
		}
		else
		{
		// getApp returns null for year prefixes other than 54 to 57 or for an unknown application
		// number, and such policies are skipped.
		r = getApp(b.get("applicationNo") , b.get("yymm"));
		if (r != null)
		{
		String cause = "";
		String bd , fn ;
		fn = ""; bd = "";
		// This quick test compares the name against the underwriting application record. If all
		// eight values match, nothing is printed or written.
		if (r.get("firstName").trim().compareTo(mn.get("firstName").trim()) !=	0 
			|| r.get("lastName").trim().compareTo(mn.get("lastName").trim()) !=	0
			|| h.get("birthDate").compareTo(mper.get("birthDate")) != 0
	        || h.get("age").compareTo(m.get("insuredAge")) != 0
	        || b.get("effectiveDate").compareTo(m.get("effectiveDate")) != 0
	        || e.get("sum").compareTo(m.get("sum")) != 0
	        || e.get("premium").compareTo(m.get("lifePremium")) != 0
	        || b.get("planCode").compareTo(m.get("planCode")) != 0 )
		{
		int x = 1, y = 1;
		// Console trace of both sides of every compared value. The name shown here comes from the
		// insured record, not the application.
		System.out.println("=======PoilcyNo:" + m.get("policyNo") + "==========");
		System.out.println("== Name      ==" + h.get("firstName") + " " + mn.get("firstName")
				+ ":" + h.get("lastName") + " " + mn.get("lastName"));
		System.out.println("== Birth Date==" + h.get("birthDate") + ":" + mper.get("birthDate"));
		System.out.println("== Age ========" + h.get("age") + ":" + m.get("insuredAge"));
		System.out.println("== Effective===" + b.get("effectiveDate") + ":" 
			+ m.get("effectiveDate"));
		System.out.println("== Sum ========" + e.get("sum") + ":" + m.get("sum"));
		System.out.println("== Premium ====" + e.get("premium") + ":" +
				m.get("lifePremium"));
		System.out.println("== Plan Code===" + b.get("planCode") + ":" + m.get("planCode"));		
		System.out.println("====================================================");
		
		
		// Each field below follows one pattern. An equal value adds an empty column. Otherwise, if
		// the first history record at or after "O"+policyNo belongs to this policy and its flag is
		// 'Y', change() is asked whether the logged change explains it. Only an unexplained
		// difference adds to cause and writes "application:master".
		if (mn.get("firstName").trim().compareTo(r.get("firstName").trim()) == 0
			&& mn.get("lastName").trim().compareTo(r.get("lastName").trim()) == 0) 
				fn = fn + "|";
		else if (c.equalGreat("O" + m.get("policyNo")) && 
			c.get("policyNo").compareTo(m.get("policyNo")) == 0 && 
			c.get("nameAndBenefit").charAt(0) == 'Y')
		{
			// The history record's input date selects which half-month change file change() reads.
			if (change(m.get("policyNo"),"name",c.get("inputDate")))
				fn = fn + "|";
			else
			{
			cause = cause + "Name" + ", ";
			fn = r.get("firstName") + " " + r.get("lastName") + ":" + 
					mn.get("firstName") +  " " + mn.get("lastName") + "|";
			}
		}
		else
		{
			cause = cause + "Name" + ", ";
			fn = r.get("firstName") + " " + r.get("lastName") + ":" + 
				mn.get("firstName") +  " " + mn.get("lastName") + "|";
		}
		
		// bd starts from fn, so the name column ends up inside bd and fn is never written on its
		// own. Example: name matches and only the sum differs, giving "||||100000:200000|||".
		if (h.get("birthDate").compareTo(mper.get("birthDate")) == 0)
			bd = fn + "|"; 
		else if (c.equalGreat("O" + m.get("policyNo")) && 
			c.get("policyNo").compareTo(m.get("policyNo")) == 0 && 
			c.get("masterAndRider").charAt(0) == 'Y')
		{
			// The field names passed here are joined with "old" and "new" inside change() to build
			// record field names.
			if (change(m.get("policyNo"), "BirthDate",c.get("inputDate")))
				bd = fn + "|";
			else
			{
			cause = cause + "Birth Date" + ", ";
			bd = fn + 
				DateInfo.formatDate(1,h.get("birthDate")) + ":" + 
				DateInfo.formatDate(1,mper.get("birthDate")) + "|";
			}
		}
		else
		{
			cause = cause + "Birth Date" + ", ";
			bd = fn + 
				DateInfo.formatDate(1,h.get("birthDate")) + ":" + 
				DateInfo.formatDate(1,mper.get("birthDate")) + "|";
		}

		if (h.get("age").compareTo(m.get("insuredAge")) == 0) 
			bd = bd + "|";
		else if (c.equalGreat("O" + m.get("policyNo")) && 
			c.get("policyNo").compareTo(m.get("policyNo")) == 0 && 
			c.get("masterAndRider").charAt(0) == 'Y')
		{
			if (change(m.get("policyNo"), "InsuredAge",c.get("inputDate")))
				bd = bd + "|";
			else
			{
			cause = cause + "Age" + ", ";
			bd =  bd + h.get("age") + ":" + m.get("insuredAge") + "|";
			}
		}
		else
		{
			cause = cause + "Age" + ", ";
			bd =  bd + h.get("age") + ":" + m.get("insuredAge") + "|";
		}

		if (b.get("effectiveDate").compareTo(m.get("effectiveDate")) == 0)
			bd = bd + "|"; 	
		else if (c.equalGreat("O" + m.get("policyNo")) && 
			c.get("policyNo").compareTo(m.get("policyNo")) == 0 && 
			c.get("masterAndRider").charAt(0) == 'Y')
		{
			if (change(m.get("policyNo"), "EffectiveDate",c.get("inputDate")))
				bd = bd + "|";
			else
			{
			cause = cause + "Effective Date" + ", ";
			bd =  bd + DateInfo.formatDate(1,b.get("effectiveDate")) + ":"
    		+ DateInfo.formatDate(1,m.get("effectiveDate")) + "|";
			}
		}
		else
		{
			cause = cause + "Effective Date" + ", ";
			bd =  bd + DateInfo.formatDate(1,b.get("effectiveDate")) + ":"
    		+ DateInfo.formatDate(1,m.get("effectiveDate")) + "|";
		}

		if (e.get("sum").compareTo(m.get("sum")) == 0) 
			bd = bd + "|";
		else if (c.equalGreat("O" + m.get("policyNo")) && 
			c.get("policyNo").compareTo(m.get("policyNo")) == 0 && 
			c.get("masterAndRider").charAt(0) == 'Y')
		{
			if (change(m.get("policyNo"), "Sum",c.get("inputDate")))
				bd = bd + "|";
			else
			{
			cause = cause + "Sum" + ", ";
			bd =  bd +  e.get("sum") + ":" + m.get("sum") +"|";
			}
		}
		else
		{
			cause = cause + "Sum" + ", ";
			bd =  bd +  e.get("sum") + ":" + m.get("sum") +"|";
		}

		if (e.get("premium").compareTo(m.get("lifePremium")) == 0) 
			bd = bd + "|";
		else if (c.equalGreat("O" + m.get("policyNo")) && 
			c.get("policyNo").compareTo(m.get("policyNo")) == 0 && 
			c.get("masterAndRider").charAt(0) == 'Y')
		{
			if (change(m.get("policyNo"), "LifePremium",c.get("inputDate")))
				bd = bd + "|";
			else
			{
			cause = cause + "Life Premium" + ", ";
			bd = bd + e.get("premium") + ":" + m.get("lifePremium") + "|";
			}
		}
		else
		{
			cause = cause + "Life Premium" + ", ";
			bd = bd + e.get("premium") + ":" + m.get("lifePremium") + "|";
		}
	
		if (b.get("planCode").compareTo(m.get("planCode")) == 0) 
			bd = bd + "|";
		else if (c.equalGreat("O" + m.get("policyNo")) && 
			c.get("policyNo").compareTo(m.get("policyNo")) == 0 && 
			c.get("masterAndRider").charAt(0) == 'Y')
		{
			if (change(m.get("policyNo"), "PlanCode",c.get("inputDate")))
				bd = bd + "|";
			else
			{
			cause = cause + "Plan" + ", ";
			bd = bd + b.get("planCode") + ":" + m.get("planCode") + "|";
			}
		}
		else
		{
			cause = cause + "Plan" + ", ";
			bd = bd + b.get("planCode") + ":" + m.get("planCode") + "|";
		}
	
	
	 // Characters 1 to 3 of parentStrID give the bank code and 4 to 8 the branch part. A shorter
	 // value throws and ends the run.
	 dd = d.get("parentStrID").substring(1,4);
	 ap = d.get("parentStrID").substring(4,9);
	 String bName = "";
	 // For bank code 022, the branch part is passed through M.setlen with 3 before the lookup key
	 // dd+ap is built.
	 if (dd.compareTo("022") == 0) ap = M.setlen(ap,3);
	
	 // If no bank branch matches, bName stays empty and the column is written blank.
	 if (bnk.equal(dd+ap))
	 {
	 	bName = bnk.get("bankBranchName");
	 }

 	// A policy can fail the quick test yet have every difference explained by a logged change; in
 	// that case cause stays empty and no row is written.
 	if ((cause.trim()).length() > 0)
 	{
	String rem = "";
	// Collects every remark for the policy, each prefixed with " |", so the remarks become extra
	// trailing columns.
	for (boolean eof_f = f.equalGreat(m.get("policyNo")); eof_f && 
		 m.get("policyNo").compareTo(f.get("policyNo")) == 0;
         	eof_f = f.next())
	{
	rem = rem + " |"  + f.get("message");
	}
 	// The premium column defaults to the master life premium. It is replaced by element 9 of the
 	// result vector only when the premium service returns status 0.
 	String prem = m.get("lifePremium");
	Result re = PublicRte.getResult("blmaster",
			"rte.bl.master.RteMasterPremium",
			new String[] { m.get("policyNo"),m.get("payPeriod") } );
	 if (re.status() == 0)
         {
                Vector v = (Vector) re.value();
		prem = (String)v.elementAt(9);
         }

	// Row columns: policy, name, sex, birth date, age, plan, sum, premium, effective date, bank
	// abbreviation, branch part, bank branch name, cause list, then the per-field difference
	// columns and remarks.
	out.write(M.utos(
		 m.get("policyNo") + "|" + mn.get("firstName") + "|" +
		mn.get("lastName")  + "|" + mper.get("sex") + "|" +
		DateInfo.formatDate(1,mper.get("birthDate")) + "|" + 
		m.get("insuredAge") + "|" + m.get("planCode") + "|" + 
		m.get("sum") + "|" + prem + "|" + DateInfo.formatDate(1,m.get("effectiveDate")) + "|" +
		BankAssure.abb(dd) + "|" +ap  + "|" + bName + "|" + 
		cause + "|" + bd + "|"
		 + rem + "\n"));
 	}
	}
	}
	}
	}
	}
	}

	
	out.close();
	}
	catch (Exception e) {System.out.println("ERROR:" + e.getMessage());
		}
	}

  /**
   * yymm is a two-digit year followed by a two-digit month. "5503" gives i = 2 and opens
   * appln5503@underwrite into afile55[2]. A month outside 01 to 12 throws an index exception.
   */
  Record getApp(String applno,String yymm) throws Exception
 {
	int i = M.ctoi(yymm.substring(2,4)) - 1;
	// Only one of the four year tests can match; a miss in that year's file falls through to the
	// final null.
	if (yymm.substring(0,2).compareTo("54") == 0)
	{
	if (afile54[i] == null)
		afile54[i] = CFile.opens("appln" + yymm + "@underwrite");
			
	if (afile54[i].equal(applno))	
	return  afile54[i].copy();
	}
	if (yymm.substring(0,2).compareTo("55") == 0)
	{
	if (afile55[i] == null)
		afile55[i] =  CFile.opens("appln" + yymm + "@underwrite");
		if (afile55[i].equal(applno))	
			return  afile55[i].copy();
	}
	if (yymm.substring(0,2).compareTo("56") == 0)
	{
	 if (afile56[i] == null)
		afile56[i] =  CFile.opens("appln" + yymm + "@underwrite");
		if (afile56[i].equal(applno))	
			return  afile56[i].copy();
	}
	if (yymm.substring(0,2).compareTo("57") == 0)
	{
	 if (afile57[i] == null)
		afile57[i] =  CFile.opens("appln" + yymm + "@underwrite");
		if (afile57[i].equal(applno))	
			return  afile57[i].copy();
	}
	 // Reached for any other year prefix or when the application number is not found.
	 return null;
 }
 
 
 // true when the half-month change file for the input date records the field as changed
 boolean change(String po,String field,String ind) throws Exception
 {
	// ind is an eight-character yyyymmdd date. A day above 15 selects the file ending "30",
	// otherwise the one ending "15". Example: "25550418" gives yyyymmdd "25550430", x = 3, y = 1,
	// and the cache slot file55[3][1].
	String d = "15",yyyy  = ind.substring(0,4);
	String yyyymmdd = ""; String m = ind.substring(4,6);
	int x, y;
	// A string comparison works here because both sides are two-digit days.
	if (ind.substring(6,8).compareTo(d) > 0)
		d = "30";
	
	yyyymmdd = ind.substring(0,6) + d;
	x = M.ctoi(m) - 1;
	y = 0;
	if (d.compareTo("30") == 0) y = 1;
	System.out.println(
		"IN Change===" + field + " " + 
		po + " " + ind + "  yyyymmdd:" + 
		yyyymmdd + "  x:" + x + " y:" + y);
	// Name changes use the alnmbn file, keyed "O"+policy+date+"P", and test its changeName flag.
	// Every other field uses the alotrn file, keyed "O"+policy+date, and compares the old and new
	// values of that field.
	if (field.compareTo("name") == 0)
	{
	if (yyyy.compareTo("2554") == 0)
	 {
			if (nfile54[x][y] == null)
			nfile54[x][y] = CFile.opens("alnmbn" + 
			yyyymmdd + "@srvservice");
			
			// Returns false when no name-change record exists or its flag is not 'Y', which leaves
			// the difference reported.
			if (nfile54[x][y].equal("O" + po + ind + "P") &&
			   nfile54[x][y].get("changeName").charAt(0) == 'Y')
			return (true);
			else
			return (false);
	 }
    if (yyyy.compareTo("2555") == 0)
	 {
			if (nfile55[x][y] == null)
			nfile55[x][y] = CFile.opens("alnmbn" + 
			yyyymmdd + "@srvservice");
		System.out.println("===Name 2555" + po + " " + ind + "  yyyymmdd:" + 
		yyyymmdd);
			
			if (nfile55[x][y].equal("O" + po + ind + "P") &&
			   nfile55[x][y].get("changeName").charAt(0) == 'Y')
			return (true);
			else
			return (false);
	 }
	 if (yyyy.compareTo("2556") == 0)
     {
			if (nfile56[x][y] == null)
			nfile56[x][y] = CFile.opens("alnmbn" + 
			yyyymmdd + "@srvservice");
			
			if (nfile56[x][y].equal("O" + po + ind + "P") &&
			   nfile56[x][y].get("changeName").charAt(0) == 'Y')
			return (true);
			else
			return (false);
	 }
    if (yyyy.compareTo("2557")  == 0)
	 {
			if (nfile57[x][y] == null)
			nfile57[x][y] = CFile.opens("alnmbn" +
			yyyymmdd + "@srvservice");
			
			if (nfile57[x][y].equal("O" + po + ind + "P") &&
			   nfile57[x][y].get("changeName").charAt(0) == 'Y')
			return (true);
			else
			return (false);
	 }
	}
	else
	{
	  if (yyyy.compareTo("2554") == 0)
	{
	if (file54[x][y] == null)
	file54[x][y] = CFile.opens("alotrn" + 
	yyyymmdd + "@srvservice");
	
	// Returns true only when the record exists and its old and new values for the field differ.
	if (file54[x][y].equal("O" + po + ind) &&
		file54[x][y].get("old"+ field).compareTo
		(file54[x][y].get("new" + field)) != 0)
		return (true);
		else
		return (false);
	}
    if (yyyy.compareTo("2555") == 0)
	{
	if (file55[x][y] == null)
	file55[x][y] = CFile.opens("alotrn" + 
	yyyymmdd + "@srvservice");
	
	if (file55[x][y].equal("O" + po + ind) &&
		file55[x][y].get("old"+ field).compareTo
		(file55[x][y].get("new" + field)) != 0)
		return (true);
		else
		return (false);
	}
	if (yyyy.compareTo("2556") == 0)
     {
	if (file56[x][y] == null)
	file56[x][y] = CFile.opens("alotrn" + 
	yyyymmdd + "@srvservice");
	
	if (file56[x][y].equal("O" + po + ind) &&
		file56[x][y].get("old"+ field).compareTo
		(file56[x][y].get("new" + field)) != 0)
		return (true);
		else
		return (false);
	}
    if (yyyy.compareTo("2557")  == 0)
	{
	if (file57[x][y] == null)
	file57[x][y] = CFile.opens("alotrn" + 
	yyyymmdd + "@srvservice");
	
	if (file57[x][y].equal("O" + po + ind) &&
		file57[x][y].get("old"+ field).compareTo
		(file57[x][y].get("new" + field)) != 0)
		return (true);
		else
		return (false);
	}
    }
	// Also reached for years outside 2554 to 2557, so such differences are always reported.
	return (false);
 }	

	/**
	 * Takes no arguments; constructing the checker runs the scan and writes the report.
	 */
	public static void main(String args[])
		{new ZCheckMasterAndApplication();}
		
		
	}
