/*
 * Builds daily sales tallies for the bank channel named by BankAssure.BAY as of atDate, then
 * writes them out as text dumps, Excel workbooks and PDFs. The constructor computes atDate and
 * calls searchData, which first seeds keyed TempFile tables with one zeroed counter row per
 * branch, SME code, DSA team manager and KSE employee (oldStruct, dsaStruct, kseStruct). It then
 * walks the bankmovement rows for the bank, sets date-window flags per application, resolves
 * channel and team keys, and adds to the matching counter rows through insertToTemp. Counters can
 * only be added to rows that the seeding step created, so seeding must run first. Finally
 * printTemp dumps and renders the tables and convertPDF turns four of the workbooks into PDFs.
 */
package rte.bl.adc.bay.daily;

import com.artofsolving.jodconverter.DocumentConverter;
import com.artofsolving.jodconverter.openoffice.connection.OpenOfficeConnection;
import com.artofsolving.jodconverter.openoffice.connection.SocketOpenOfficeConnection;
import com.artofsolving.jodconverter.openoffice.converter.OpenOfficeDocumentConverter;

import insure.PlanType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import manit.M;
import manit.Mrecord;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import routine.bancassurance.bay.ReportBAYPending;

import utility.adc.BF;
import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * All work happens inside the constructors, so creating an instance runs the whole report, and the
 * instance is not reused afterwards.
 */
public class Search_OL_CL {

	String n = "\n";
	Mrecord dis3File, mapsmeFile;

	/**
	 * Field names and widths for tempALL, the registry of branch codes already seeded, keyed on
	 * branchCode alone so that each code is seeded once.
	 */
	private String[] bfileds = { "superRegion", "group", "region", "branchCode" };
	private int[] blens = { 1, 2, 4, 5 };
	/**
	 * Layout of tempALLD, keyed on teamManagerID, which stops dsaStruct from seeding the same team
	 * manager twice.
	 */
	private String[] afileds = { "vpID", "teamHeadID", "teamManagerID" };
	private int[] alens = { 8,8,8};
	
	/**
	 * Layout of tempALLK, keyed on employeeID, which stops kseStruct from seeding the same
	 * employee twice.
	 */
	private String[] kfileds = { "teamManagerID","employeeID" };
	private int[] klens = { 8,8};

	/**
	 * Counter row layout shared by the branch, metro, SME and DSA tables; the first four fields
	 * form the key and the rest hold case counts and premium sums.
	 */
	private String[] tfields = { "superRegion", "group", "region", "branchCode", "MTD_Submit_Case", "MTD_Submit_Premium",
			"MTD_Approve_Case", "MTD_Approve_Premium", "MTD_Cancel_Case", "MTD_Cancel_Premium", "YTD_Submit_Case",
			"YTD_Submit_Premium", "YTD_Approve_Case", "YTD_Approve_Premium", "YTD_Cancel_Case", "YTD_Cancel_Premium" };
	/**
	 * Key widths 1+2+4+5 give a 12-character key, and insertToTemp builds its lookup key to the
	 * same widths.
	 */
	private int[] tlens = { 1, 2, 4, 5, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20 };
	
	
	/**
	 * Team counter layout; the three 8-wide ID fields form a 24-character key that matches the
	 * string getTeamManager returns.
	 */
	private String[] teamfields = { "vpID", "teamHeadID", "teamManagerID", "MTD_Submit_Case", "MTD_Submit_Premium",
			"MTD_Approve_Case", "MTD_Approve_Premium", "MTD_Cancel_Case", "MTD_Cancel_Premium", "YTD_Submit_Case",
			"YTD_Submit_Premium", "YTD_Approve_Case", "YTD_Approve_Premium", "YTD_Cancel_Case", "YTD_Cancel_Premium" };
	private int[] teamlens = { 8, 8, 8,  8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20 };
	
	/**
	 * KSE counter layout keyed on teamManagerID plus employeeID, 16 characters, matching what
	 * getKSETeamManager returns.
	 */
	private String[] ksefields = { "teamManagerID", "employeeID" , "MTD_Submit_Case", "MTD_Submit_Premium",
			"MTD_Approve_Case", "MTD_Approve_Premium", "MTD_Cancel_Case", "MTD_Cancel_Premium", "YTD_Submit_Case",
			"YTD_Submit_Premium", "YTD_Approve_Case", "YTD_Approve_Premium", "YTD_Cancel_Case", "YTD_Cancel_Premium" };
	private int[] kselens = {   8,8, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20 };

	/**
	 * Cut-off date as yyyymmdd text; inMTD, inYTD and inOLD all compare other dates against it as
	 * strings.
	 */
	String  atDate = "00000000";

	/**
	 * The three dedupe registries, created in searchData before creatTempFile and the seeding
	 * steps run.
	 */
	private TempFile tempALL, tempALLD, tempALLK;

	/**
	 * Each channel has an OL and a CL table; insertToTemp picks OL when planType is "O" and CL
	 * otherwise.
	 */
	private TempFile tempBRA_OL, tempBRA_CL;
	private TempFile tempMET_OL, tempMET_CL;
	private TempFile tempSME_OL, tempSME_CL;
	private TempFile tempDSA_OL, tempDSA_CL;
	/**
	 * Team tables; only an OL table exists for KSE, so KSE rows with a CL plan type are never
	 * counted.
	 */
	private TempFile  tempTDSA_OL,  tempTDSA_CL,  tempTKSE_OL;
	String bankCode = BankAssure.BAY;
	
	/**
	 * Opened by dsaStruct and kseStruct and then reused by getTeamManager and getKSETeamManager,
	 * so those lookups fail if the seeding steps have not run.
	 */
	Mrecord memberFile = null;
    Mrecord teamFile = null;
    Mrecord headFile = null;
    Mrecord ksememberFile = null;
    Mrecord kseteamFile = null;
    
    /**
     * Detail text file holding one colon-separated line per bankmovement row; searchData closes it
     * in its finally block.
     */
    FileOutputStream fout;

	/**
	 * Seeds a zeroed counter row for each reportable branch and each mapped SME code by walking
	 * the distributor rows whose strID starts with "B" plus the bank code.
	 */
	void oldStruct() throws Exception {
		String superRegion = "", group = "", region = "", branchCode = "";
		
		// Placeholder row with branch code "00000"; because it is already in the registry,
		// insertBranchTemp refuses that code later.
		tempALL.set("superRegion", "");
		tempALL.set("group","");
		tempALL.set("region", "");
		tempALL.set("branchCode", "00000");
		tempALL.add();
		
		Mrecord closeBFile = CFile.opens("closebranch@adc");
		
		// dis3File was switched to index 3 in searchData; the loop stops at the first strID whose
		// four-character prefix no longer matches.
		boolean ok = dis3File.equalGreat("B" + BankAssure.BAY );
		while (ok && dis3File.get("strID").substring(0, 4).compareTo("B" + BankAssure.BAY) == 0) {
			// A '0' at position 4 marks a branch row whose branch code is strID characters 4 to 8;
			// other rows are checked against mapsme.
			if (dis3File.get("strID").charAt(4) == '0') {
				branchCode = dis3File.get("strID").substring(4, 9);
				// superRegion, group and region are the 1, 2 and 4-character slices of parentStrID
				// starting at position 5, with the fixed overrides applied for branches 00001 and
				// 00777.
				superRegion = getShowSuperRegion(dis3File.get("parentStrID").substring(5, 6), branchCode);
				group = getShowGroup(dis3File.get("parentStrID").substring(5, 7), branchCode);
				region = getShowRegion(dis3File.get("parentStrID").substring(5, 9), branchCode);
				if (!isBranchNoReport(branchCode)) {
					// A branch is left out once atDate is on or after its closebranch
					// transferDate; it is only logged.
					if (closeBFile.equal(BankAssure.BAY + branchCode) && atDate.compareTo(closeBFile.get("transferDate")) >= 0) {
						System.out.println("inits close branch:: branchCode = " + branchCode);
					} else {
						System.out.println("inits :: branchCode = " + branchCode);
						// A parent with 'P' at position 5 seeds the BRA tables and any other
						// parent seeds the MET tables; each branch ends up in exactly one of the
						// two.
						if (dis3File.get("parentStrID").charAt(5) != 'P') {
							if (!insertBranchTemp(superRegion, group, region, branchCode))
								{
								  // The cursor has to move before continue, otherwise the same
								  // duplicate row would be read again forever.
								  ok =dis3File.next();  
								  continue;
								}
							
							initTemp(tempMET_OL, superRegion, group, region, branchCode);
							initTemp(tempMET_CL, superRegion, group, region, branchCode);
						} else {
							if (!insertBranchTemp(superRegion, group, region, branchCode))
								{
								   ok =dis3File.next();
								   continue;
								}
							
							initTemp(tempBRA_OL, superRegion, group, region, branchCode);
							initTemp(tempBRA_CL, superRegion, group, region, branchCode);
							
						}
						// Every branch that passed the duplicate check also gets DSA rows under
						// the same four-part key.
						initTemp(tempDSA_OL, superRegion, group, region, branchCode);
						initTemp(tempDSA_CL, superRegion, group, region, branchCode);
					
					}
				}
			} else {
				// Non-branch rows count only when mapsme has their code; the SME row is keyed by
				// the mapped code, region " SME" and a super region equal to the first character
				// of the group.
				if (mapsmeFile.equal(dis3File.get("strID").substring(4, 9))) {
					group = rte.bl.adc.bay.SME_Provincial.getGroup(dis3File.get("strID").substring(4, 9));
					// Group "P9" is left out of the SME tables.
					if (group.compareTo("P9") == 0) {
						;
					} else {
						branchCode = mapsmeFile.get("mapsmeCode");
						region = " SME";
						superRegion = group.substring(0, 1);
						if (insertBranchTemp(superRegion, group, region, branchCode)) {
							initTemp(tempSME_OL, superRegion, group, region, branchCode);
							initTemp(tempSME_CL, superRegion, group, region, branchCode);
						}
					}
				}
			}
			ok = dis3File.next();
		}

	}

	/**
	 * Branch 00789 is excluded from every table.
	 */
	private boolean isBranchNoReport(String branchCode) {
		if (branchCode.compareTo("00789") == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Seeds one zeroed team row per distinct team manager found through dsamember, dsateam and
	 * dsateamhead, with lookups prefixed by bankCode.
	 */
	void dsaStruct() throws Exception
	{
		
		// The manager ID "00000000" goes into the registry first, so a team whose manager field
		// holds that value is never seeded.
		tempALLD.set("vpID", "");
		tempALLD.set("teamHeadID", "");
		tempALLD.set("teamManagerID", "00000000");
		tempALLD.add();
		
	        // These open files stay in fields because getTeamManager later repeats the same lookup
	        // chain for each sale.
	        memberFile = CFile.opens("dsamember@adc");
	        memberFile.start(1);
	        teamFile = CFile.opens("dsateam@adc");
	        headFile = CFile.opens("dsateamhead@adc");
	        
	        String vpID = "        ";
			String teamHeadID = "        ";
			String teamManagerID = "        ";
	        
	        boolean ok = memberFile.first();
	        while (ok) {
	        	
	        	// Resetting to eight spaces per member means that a member with no team, or a team
	        	// with no head, gets blank IDs rather than values left over from the previous
	        	// member.
	        	vpID = "        ";
				teamHeadID = "        ";
				teamManagerID = "        ";
				
				if (teamFile.equal(bankCode + memberFile.get("teamCode"))) {
					teamManagerID = teamFile.get("teamManagerID");

					if (headFile.equal(bankCode + teamFile.get("teamHeadNo"))) {
						vpID = headFile.get("vpID");
						teamHeadID = headFile.get("teamHeadID");
					}
				} 

				// Only the first member seen for each manager creates rows; later members of the
				// same manager are skipped.
				if (insertBranchTempD(vpID, teamHeadID, teamManagerID))
				{
					System.out.println("insert teamManagerID " + teamManagerID);
					initTempTeam(tempTDSA_OL, vpID, teamHeadID, teamManagerID);
					initTempTeam(tempTDSA_CL, vpID, teamHeadID, teamManagerID);
				}
				ok = memberFile.next();
			}
		
	}
	
	
	/**
	 * Seeds one zeroed KSE row per distinct employee, pairing each employee with the manager of
	 * their kseteam team, or eight spaces when the team is not found.
	 */
	void kseStruct() throws Exception
	{
		
		// Placeholder employee "00000000" is pre-registered, so that ID is never seeded.
		tempALLK.set("teamManagerID", "00000000");
		tempALLK.set("employeeID", "00000000");
		
		tempALLK.add();
	       
			
		String employeeID;
		ksememberFile = CFile.opens("ksemember@adc");
	    // Index 1 is used only for the walk in this method; the cursor goes back to index 0 at its
	    // end, and getKSETeamManager searches under that index.
	    ksememberFile.start(1);
		kseteamFile = CFile.opens("kseteam@adc");
		boolean ok = ksememberFile.first();
		while (ok)
		 {
		  String teamManagerID = "        ";
		  employeeID= ksememberFile.get("employeeID");
			
		  // Unlike the DSA lookups, the kseteam key carries no bankCode prefix.
		  if(kseteamFile.equal(ksememberFile.get("teamCode"))) {
			teamManagerID = kseteamFile.get("teamManagerID");
		  }
		  if (insertBranchTempK(teamManagerID,employeeID))
				{
					System.out.println("insert teamManagerID " + teamManagerID);
					initTempTeamKSE(tempTKSE_OL, teamManagerID,employeeID);
				}
			 
		  ok =ksememberFile.next();
		 }
		
		ksememberFile.start(0);
		
	}

	/**
	 * Order matters only in that all three must finish before the sales loop, because insertToTemp
	 * updates existing rows only.
	 */
	void initTemp() throws Exception {
		oldStruct();
		dsaStruct();
		kseStruct();
		 
	}

	/**
	 * Gives the 24-character team key (vpID, teamHeadID, teamManagerID, 8 each) for a DSA sale, or
	 * "" when the smeCode is not DSA, the seller or the member record is missing.
	 */
	String getTeamManager(Mrecord bmoveFile, String salesID, Mrecord dis0File) 
	{
		if(!bmoveFile.get("smeCode").startsWith("DSA")) {
			return "";
		}
		if (!dis0File.equal(salesID)) return "";
	        
	        // The first two characters of employeeID are dropped before the dsamember lookup.
	        String  empID = dis0File.get("employeeID").substring(2); 
	        
	        System.out.println("employeeID = " + empID );
	        
	      String  vpID = "        ";
			String teamHeadID = "        ";
			String teamManagerID = "        ";
	        
	        // When the member exists but its team or head does not, the result is 24 spaces;
	        // insertToTemp treats that like "" because it trims before testing the length.
	        if(!memberFile.equal(bankCode + empID)) 
	        {
	         return "";
	        }
	            if (teamFile.equal(bankCode + memberFile.get("teamCode"))) {
	                teamManagerID = teamFile.get("teamManagerID");

	                if (headFile.equal(bankCode + teamFile.get("teamHeadNo"))) {
	                	vpID = headFile.get("vpID");
						teamHeadID = headFile.get("teamHeadID");
	                }
	            }

		return vpID  + teamHeadID + teamManagerID;
	}
	
	
	
	/**
	 * KSE counterpart of getTeamManager, returning teamManagerID followed by the trimmed employee
	 * ID, or "" when the smeCode is not KSE or a lookup fails; the prints trace which exit was
	 * taken.
	 */
	String getKSETeamManager(Mrecord bmoveFile, String salesID, Mrecord dis0File) 
	{
		System.out.println("getKSETeamManager");
		System.out.println("smeCode >> " + bmoveFile.get("smeCode"));
		System.out.println("salesID >> " + salesID);
		
		if(!bmoveFile.get("smeCode").startsWith("KSE")) {
			System.out.println("getKSETeamManager .. exit 1");
			return "";
		}
		if (!dis0File.equal(salesID)) {
			System.out.println("getKSETeamManager .. exit 2");
			return "";
		}
	        
	        String  empID = dis0File.get("employeeID").substring(2); 
	        
	        System.out.println("KSE employeeID = " + empID );
	        String  teamManagerID = "        ";
	        if(!ksememberFile.equal(empID)) 
	        {
	        System.out.println("key >> "+ ksememberFile.currKey());
	        System.out.println("getKSETeamManager .. exit 3");
	         return "";
	        }
	            if (kseteamFile.equal(ksememberFile.get("teamCode"))) {
	            	teamManagerID = kseteamFile.get("teamManagerID");
	        	}
	  // An unknown team still yields eight spaces plus the employee ID, so that key must match a
	  // seeded row with a blank manager to be counted.
	  return teamManagerID + empID;
	}

	/**
	 * Path of the detail text file; it is empty until searchData has run.
	 */
	String getTextFile() {

		return foutName;
	}

	/**
	 * Returns false and adds nothing when the branch code is already registered, so callers seed
	 * the counter tables only on a true result.
	 */
	boolean insertBranchTemp(String superRegion, String group, String region, String branchCode) {
		if (tempALL.equal(branchCode)) {
			return false;
		}
		
		tempALL.set("superRegion", superRegion);
		tempALL.set("group",group);
		tempALL.set("region", region);
		tempALL.set("branchCode", branchCode);
		tempALL.add();
		
		return true;
	}

	/**
	 * Same dedupe pattern as insertBranchTemp, keyed on teamManagerID only; a second team under
	 * another vpID or head with the same manager is dropped.
	 */
	boolean insertBranchTempD(String vpID, String teamHeadID, String teamManagerID) {
		
		if (tempALLD.equal(teamManagerID)) {
			return false;
		}
		
		tempALLD.set("vpID", vpID);
		tempALLD.set("teamHeadID",teamHeadID);
		tempALLD.set("teamManagerID", teamManagerID);
		tempALLD.add();
		
		return true;
	}
	
	/**
	 * Dedupe keyed on the employee ID alone, so an employee appears under only one manager.
	 */
	boolean insertBranchTempK(String teamManagerID, String employeID)
	{
		if (tempALLK.equal(employeID)) {
			return false;
		}
		
		tempALLK.set("teamManagerID", teamManagerID);
		tempALLK.set("employeeID",employeID);
		tempALLK.add();
		
		return true;
	}
	
	
	/**
	 * Branches 00001 and 00777 are pinned to super region "M" whatever their parent says; the
	 * sibling methods pin their group and region too.
	 */
	String getShowSuperRegion(String parentSuperRegion, String branchCode) {
		if (branchCode.compareTo("00001") == 0) {
			return "M";
		} else if (branchCode.compareTo("00777") == 0) {
			return "M";
		}
		
		return parentSuperRegion;
	}//getShowSuperRegion

	String getShowGroup(String parentGroup, String branchCode) {
		if (branchCode.compareTo("00001") == 0) {
			return "M2";
		} else if (branchCode.compareTo("00777") == 0) {
			return "M3";
		}
		return parentGroup;
	}//getShowGroup

	/**
	 * The override regions are padded to four characters to fill the 4-wide region field.
	 */
	String getShowRegion(String parentRegion, String branchCode) {
		if (branchCode.compareTo("00001") == 0) {
			return "PC  ";
		} else if (branchCode.compareTo("00777") == 0) {
			return "RM  ";
		}
		return parentRegion;
	}//getShowRegion

	/**
	 * Appends one zeroed counter row; every count and premium field begins as "0" so later updates
	 * start from a numeric value.
	 */
	void initTemp(TempFile temp, String superRegion, String group, String region, String branchCode) {

		temp.set("superRegion", superRegion);
		temp.set("group", group);
		temp.set("region", region);
		temp.set("branchCode", branchCode);
		
		temp.set("MTD_Submit_Case", "0");
		temp.set("MTD_Submit_Premium", "0");
		
		temp.set("MTD_Approve_Case", "0");
		temp.set("MTD_Approve_Premium", "0");
		temp.set("MTD_Cancel_Case", "0");
		temp.set("MTD_Cancel_Premium", "0");
		
		temp.set("YTD_Submit_Case", "0");
		temp.set("YTD_Submit_Premium", "0");
		temp.set("YTD_Approve_Case", "0");
		temp.set("YTD_Approve_Premium", "0");
		temp.set("YTD_Cancel_Case", "0");
		temp.set("YTD_Cancel_Premium", "0");
		temp.add();

	}

	/**
	 * Team version of the zeroed row, keyed on the three IDs; the fileSize print traces how many
	 * rows the table holds.
	 */
	void initTempTeam(TempFile temp, String vpID, String teamHeadID, String teamManagerID) {

		temp.set("vpID", vpID);
		temp.set("teamHeadID", teamHeadID);
		temp.set("teamManagerID", teamManagerID);
		
		temp.set("MTD_Submit_Case", "0");
		temp.set("MTD_Submit_Premium", "0");
		
		temp.set("MTD_Approve_Case", "0");
		temp.set("MTD_Approve_Premium", "0");
		temp.set("MTD_Cancel_Case", "0");
		temp.set("MTD_Cancel_Premium", "0");
		
		temp.set("YTD_Submit_Case", "0");
		temp.set("YTD_Submit_Premium", "0");
		temp.set("YTD_Approve_Case", "0");
		temp.set("YTD_Approve_Premium", "0");
		temp.set("YTD_Cancel_Case", "0");
		temp.set("YTD_Cancel_Premium", "0");
		temp.add();
		
		System.out.println("teamManagerID = "+ teamManagerID+" fileSize() = "+ temp.fileSize()  );

	}
	
	/**
	 * KSE version of the zeroed row.
	 */
	void initTempTeamKSE(TempFile temp, String teamManagerID,String employeeID) {

		temp.set("teamManagerID", teamManagerID);
		temp.set("employeeID", employeeID);
		
		temp.set("MTD_Submit_Case", "0");
		temp.set("MTD_Submit_Premium", "0");
		
		temp.set("MTD_Approve_Case", "0");
		temp.set("MTD_Approve_Premium", "0");
		temp.set("MTD_Cancel_Case", "0");
		temp.set("MTD_Cancel_Premium", "0");
		
		temp.set("YTD_Submit_Case", "0");
		temp.set("YTD_Submit_Premium", "0");
		temp.set("YTD_Approve_Case", "0");
		temp.set("YTD_Approve_Premium", "0");
		temp.set("YTD_Cancel_Case", "0");
		temp.set("YTD_Cancel_Premium", "0");
		temp.add();
		
		System.out.println("teamKSEManagerID = "+ teamManagerID+" fileSize() = "+ temp.fileSize()  );

	}

	/**
	 * Creates the eleven counter tables, each with a single key over its identifying fields, so
	 * that equal() in insertToTemp can find a row by the concatenated key.
	 */
	public void creatTempFile() {
		tempBRA_OL = new TempFile(tfields, tlens);
		tempBRA_OL.setNoOfKey(1);
		tempBRA_OL.setKey(0, new String[] { "superRegion", "group", "region", "branchCode" });

		tempBRA_CL = new TempFile(tfields, tlens);
		tempBRA_CL.setNoOfKey(1);
		tempBRA_CL.setKey(0, new String[] { "superRegion", "group", "region", "branchCode" });

		tempMET_OL = new TempFile(tfields, tlens);
		tempMET_OL.setNoOfKey(1);
		tempMET_OL.setKey(0, new String[] { "superRegion", "group", "region", "branchCode" });

		tempMET_CL = new TempFile(tfields, tlens);
		tempMET_CL.setNoOfKey(1);
		tempMET_CL.setKey(0, new String[] { "superRegion", "group", "region", "branchCode" });

		tempSME_OL = new TempFile(tfields, tlens);
		tempSME_OL.setNoOfKey(1);
		tempSME_OL.setKey(0, new String[] { "superRegion", "group", "region", "branchCode" });

		tempSME_CL = new TempFile(tfields, tlens);
		tempSME_CL.setNoOfKey(1);
		tempSME_CL.setKey(0, new String[] { "superRegion", "group", "region", "branchCode" });

		tempDSA_OL = new TempFile(tfields, tlens);
		tempDSA_OL.setNoOfKey(1);
		tempDSA_OL.setKey(0, new String[] { "superRegion", "group", "region", "branchCode" });

		tempDSA_CL = new TempFile(tfields, tlens);
		tempDSA_CL.setNoOfKey(1);
		tempDSA_CL.setKey(0, new String[] { "superRegion", "group", "region", "branchCode" });
		
		//Team Manager
		tempTDSA_OL = new TempFile(teamfields, teamlens);
		// Team tables use the teamfields layout and a three-part key.
		tempTDSA_OL.setNoOfKey(1);
		tempTDSA_OL.setKey(0, new String[] { "vpID", "teamHeadID", "teamManagerID" });

		tempTDSA_CL = new TempFile(teamfields, teamlens);
		tempTDSA_CL.setNoOfKey(1);
		tempTDSA_CL.setKey(0, new String[] { "vpID", "teamHeadID", "teamManagerID" });
		
		// A single KSE table; nothing routes CL plan types to a KSE table.
		tempTKSE_OL = new TempFile(ksefields, kselens);
		tempTKSE_OL.setNoOfKey(1);
		tempTKSE_OL.setKey(0, new String[] { "teamManagerID", "employeeID" });
	}

	/**
	 * One argument is taken as the run date; with none, the system date is used.
	 */
	public static void main(String[] args) {
		if (args.length == 1)
			new Search_OL_CL(args[0]);
		else
			new Search_OL_CL();
	}

	/**
	 * atDate is DateInfo.nextDay of the system date with -1, so the report cuts off one day before
	 * the run date.
	 */
	Search_OL_CL() {
			atDate =  DateInfo.nextDay(DateInfo.sysDate(), -1);
		
		searchData();
	}

	/**
	 * The same offset of -1 is applied to an explicit date.
	 */
	Search_OL_CL(String inputDate) {
		atDate = DateInfo.nextDay(inputDate, -1);
		searchData();
	}

	/**
	 * Set in searchData and returned by getTextFile.
	 */
	String foutName = "";

	/**
	 * Drives the whole run: set up tables, seed them, scan the movements, then dump, render and
	 * convert. Any exception is printed and ends the run, and the detail file is still closed.
	 */
	void searchData() {
		try {
			// The file name carries atDate and a DateInfo.sysTime(6) value, so repeated runs on
			// the same day write separate files.
			foutName = "/tmp/BAY" + atDate + "_" + DateInfo.sysTime(6) + ".txt";
			fout = new FileOutputStream(foutName);
			
			// The registries must exist before creatTempFile and initTemp, because the seeding
			// steps check them.
			tempALL = new TempFile(bfileds, blens);
			tempALL.setNoOfKey(1);
			tempALL.setKey(0, new String[] { "branchCode" });
			
			tempALLD = new TempFile(afileds, alens);
			tempALLD.setNoOfKey(1);
			tempALLD.setKey(0, new String[] { "teamManagerID" });
			
			tempALLK = new TempFile(kfileds, klens);
			tempALLK.setNoOfKey(1);
			tempALLK.setKey(0, new String[] { "employeeID" });

			creatTempFile();

			// dis3File is kept in a field and also passed into getChannel, so its cursor moves
			// during the sales loop as well as during seeding.
			dis3File = CFile.opens("distributor@cunderwrite");
			dis3File.start(3);

			mapsmeFile = CFile.opens("mapsme@adc");

			initTemp();

			System.out.println("Data At  : " + atDate);

			// dis0File opens the same distributor file as dis3File but keeps its own cursor, so
			// seller lookups do not disturb the parent lookups.
			Mrecord bmoveFile = CFile.opens("bankmovement@adc");
			Mrecord dis0File = CFile.opens("distributor@cunderwrite");
			Mrecord msalesFile = CFile.opens("movesale@adc");
			Mrecord nbappFile = CFile.opens("nbapplication@cbranch");
			Mrecord ordFile = CFile.opens("ordmast@mstpolicy");
			Mrecord faxFile = CFile.opens("faxday@adc");

			// Per-row flags, reset at the top of each loop pass.
			boolean isSubmit_MTD = false, isSubmit_YTD = false, isApprove_MTD = false, isApprove_YTD = false,
					isCancel_MTD = false, isCancel_YTD = false, isCancelPolicy_MTD = false, isCancelPolicy_YTD = false, isApprove_OLD = false, isMinus_YTD = false;

			String salesID = "";
			String s = "";

			// Header naming the columns of every detail line that follows.
			s = "planType" + ":" + "branchCode" + ":" + "tempPolicyNo" + ":" + "salesID_new" + ":" + "salesID_rundate" + ":"
			+ "GROUP" + ":" + "employeeID" + ":" + "strID" + ":" + "parentStrID" + ":" + "smeCode" + ":" 
			+ "isSubmit_MTD" + ":" + "isSubmit_YTD" + ":" + "isApprove_MTD" + ":" + "isApprove_YTD" + ":" 
			+ "isCancel_MTD" + ":" + "isCancel_YTD" + ":" + "isCancelPolicy_MTD" + ":" + "isCancelPolicy_YTD" + ":" 
			+ "isApprove_OLD" + ":" + "isMinus_YTD" + ":" + "premium" + ":" + "oldSalesID" + ":" + "nbSalesID" + ":"
			+ "submitDate" + ":" + "ApproveDate" + ":" + "cancelDate1" + ":" + "cancelDate2" + ":" + "inReport";

	        // Lines in the detail file end with CR LF (bytes 13 and 10).
	        fout.write(s.getBytes());
	        fout.write(13);
	        fout.write(10);
	        
			

			// Walks bankmovement from the first key at or after the bank code until bankCode
			// changes.
			boolean ok = bmoveFile.equalGreat(BankAssure.BAY);
			while (ok && bmoveFile.get("bankCode").compareTo(BankAssure.BAY) == 0) {
				System.out.println("TEMPPOLICY="+ bmoveFile.get("tempPolicyNo"));
				isCancel_YTD = false;
				isCancel_MTD = false;
				isApprove_YTD = false;
				isApprove_MTD = false;
				isSubmit_YTD = false;
				isSubmit_MTD = false;
				isMinus_YTD = false;
				isApprove_OLD = false;
				isCancelPolicy_YTD = false;
				isCancelPolicy_MTD = false;
				
				String cancelDate1 = bmoveFile.get("cancelDate");
				String cancelDate2 = "";
				// A fax date that is non-blank and not rejected by the '0' check wins over
				// submitApp; the result may then be moved back by checkBackDate.
				String submitDate = (bmoveFile.get("faxApp").trim().length() > 0 && !M.itis(bmoveFile.get("faxApp"), '0') ?
					bmoveFile.get("faxApp"): bmoveFile.get("submitApp"));
				//Fix backdate+++++++++++++
				submitDate = checkBackDate(faxFile, submitDate);
				//+++++++++++++++++++++++

				if (!nbappFile.equal(bmoveFile.get("tempPolicyNo"))) {
					 // A movement with no nbapplication record is skipped without any detail line.
					 System.out.println("Exit 1");
					ok =bmoveFile.next();
					 continue;
				}
				// Each flag tests one date against a window ending at atDate: the month start for
				// MTD, January 1 for YTD, or before January 1 for OLD.
				isSubmit_MTD = inMTD(submitDate); 
				isSubmit_YTD = inYTD(submitDate); 
				isApprove_MTD = inMTD(bmoveFile.get("issueDate"));
				isApprove_YTD = inYTD(bmoveFile.get("issueDate"));
				isApprove_OLD = inOLD(bmoveFile.get("issueDate"));
				// Cancellations are counted only for applications that were not approved before
				// atDate's year or within it, so approved business that is later cancelled is
				// tracked through the policy status instead.
				isCancel_MTD = (!isApprove_OLD && !isApprove_YTD) && inMTD(bmoveFile.get("cancelDate"));
				isCancel_YTD = (!isApprove_OLD && !isApprove_YTD) && inYTD(bmoveFile.get("cancelDate"));
				
				if (!ordFile.equal(nbappFile.get("policyNo"))) {
					BF.initRecord(ordFile);
				}
				// A policy status of "*", "#" or "X" counts as cancelled, dated by
				// policyStatusDate1; cancelDate2 is filled only in that case.
				if (!checkCancelPolicy(ordFile.get("policyStatus1"))) {
					isCancelPolicy_MTD = false;
					isCancelPolicy_YTD = false;
				} else {
					isCancelPolicy_MTD = inMTD(ordFile.get("policyStatusDate1"));
					isCancelPolicy_YTD = inYTD(ordFile.get("policyStatusDate1"));
					cancelDate2 = ordFile.get("policyStatusDate1");
				}
				// An approval from before this year whose policy was cancelled this year is
				// subtracted from the YTD approvals by insertToTemp.
				isMinus_YTD = (isApprove_OLD && isCancelPolicy_YTD);
				
				// Rows that fall in no window are still written, with "N" in the inReport column
				// and blank channel fields, but they never reach the counters; isApprove_OLD and
				// isMinus_YTD are not part of this test.
				if (!(isSubmit_MTD
						|| isSubmit_YTD
						|| isApprove_MTD
						|| isApprove_YTD
						|| isCancel_MTD
						|| isCancel_YTD
						|| isCancelPolicy_MTD
						|| isCancelPolicy_YTD)) {
					
					// planType is "M" when PlanType.isBankMRTA accepts the plan code, and "O"
					// otherwise; "O" rows go to the OL tables.
					String planType = (PlanType.isBankMRTA(nbappFile.get("planCode")) ? "M" : "O");
					
					s = planType + ":" + ":" + bmoveFile.get("tempPolicyNo") + ":" + nbappFile.get("salesID") + ":" + "" + ":"
							+ ":" + ":" + ":" + ":" + bmoveFile.get("smeCode") + ":" 
							+ isSubmit_MTD + ":" + isSubmit_YTD + ":" + isApprove_MTD + ":" + isApprove_YTD + ":" + isCancel_MTD + ":" + isCancel_YTD + ":"
							+ isCancelPolicy_MTD + ":" + isCancelPolicy_YTD + ":" 
							+ isApprove_OLD + ":" + isMinus_YTD + ":" + nbappFile.get("totalPremium") + ":" + ":" + nbappFile.get("salesID") + ":" 
							+ submitDate + ":" + bmoveFile.get("issueDate") + ":" 
							+ cancelDate1 + ":" + cancelDate2 + ":" + "N" + ":";

					fout.write(s.getBytes());
					fout.write(13);
					fout.write(10);
					
					 System.out.println("Exit 2");
					ok =bmoveFile.next();
					 continue;
				}
				
				String oldSalesID = "";
				// The first movesale record at or after the key tempPolicyNo + the day after
				// atDate + "001" that still belongs to this policy supplies oldSalesID, which then
				// replaces the application's salesID for channel and team resolution.
				if (msalesFile.equalGreat(
							bmoveFile.get("tempPolicyNo")
							+ DateInfo.nextDay(atDate, 1) + "001")
						&& msalesFile.get("policyRef").compareTo(
								bmoveFile.get("tempPolicyNo")) == 0) {
					oldSalesID = msalesFile.get("oldSalesID");
					salesID = oldSalesID;
				} else {
					salesID = nbappFile.get("salesID");
				}
				
				//planType
				String planType = (PlanType.isBankMRTA(nbappFile.get("planCode")) ? "M" : "O");
				
				// strArr holds channel, employeeID, strID, parentStrID and branch or SME code, in
				// that order; index 4 is the counter key's branch part.
				String[] strArr = getChannel(bmoveFile, dis0File, salesID, mapsmeFile, dis3File);

				// Both team keys are computed for every row, and each helper returns "" when the
				// smeCode prefix does not match.
				String keyTDSA = getTeamManager(bmoveFile, salesID, dis0File);
	            
				String keyTKSE = getKSETeamManager(bmoveFile, salesID, dis0File);
				
				// When the channel cannot be resolved, the policy and seller are printed and
				// nothing is written or counted, so team counts are skipped as well.
				if (strArr == null) {
					System.out.println(bmoveFile.get("tempPolicyNo")+"|" 
									+ nbappFile.get("salesID"));
				} else {
					
					// Counted rows carry "Y" and the resolved channel fields.
					s = planType + ":" 
							+ strArr[4] + ":" 
							+ bmoveFile.get("tempPolicyNo") + ":" 
							+ nbappFile.get("salesID") + ":" 
							+ salesID + ":" 
							+ strArr[0] + ":" 
							+ strArr[1] + ":" 
							+ strArr[2] + ":" 
							+ strArr[3] + ":" 
							+ bmoveFile.get("smeCode") + ":"
							+ isSubmit_MTD + ":" + isSubmit_YTD + ":" + isApprove_MTD + ":" + isApprove_YTD + ":" + isCancel_MTD + ":" + isCancel_YTD + ":"
							+ isCancelPolicy_MTD + ":" + isCancelPolicy_YTD + ":" 
							+ isApprove_OLD + ":" + isMinus_YTD + ":" + nbappFile.get("totalPremium") + ":" 
							+ oldSalesID + ":" + nbappFile.get("salesID") + ":" 
							+ submitDate + ":" + bmoveFile.get("issueDate") + ":" 
							+ cancelDate1 + ":" + cancelDate2 + ":" + "Y" + ":";

					fout.write(s.getBytes());
					fout.write(13);
					fout.write(10);
					
					
					System.out.println("== check insert Excel ==" + bmoveFile.get("tempPolicyNo") + "  keyTDSA = " + keyTDSA );
					
					System.out.println("== check insert Excel ==" + bmoveFile.get("tempPolicyNo") + "  keyTKSE = " + keyTKSE );
					System.out.println("strArr[4] = " + strArr[4]);
					System.out.println("strArr[0] = " + strArr[0]);
					// Branch and channel come from getChannel, and the team keys are tried
					// independently of them.
					insertToTemp(planType,strArr[4], strArr[0], isSubmit_MTD, isSubmit_YTD, isApprove_MTD, isApprove_YTD,
							isCancel_MTD, isCancel_YTD, isCancelPolicy_MTD, isCancelPolicy_YTD, isMinus_YTD,
							nbappFile.get("totalPremium"),keyTDSA,keyTKSE);
					
				}
				ok =bmoveFile.next();
			}// while

			
			// printTemp writes the xls files that convertPDF reads, so the order cannot be
			// swapped.
			printTemp();
			convertPDF();


		} catch (Exception e) {
			System.out.println("err... Search_OL_CL.searchData() :: " + e);
			e.printStackTrace();
		} finally {
			try {
				if (fout != null) fout.close();
			} catch (Exception e) {
				System.out.println("err... Search_OL_CL.searchData() :: " + e);
			}
		}
	}// searchData
	
	/**
	 * When the previous month's faxday record exists and submitDate is on or before its
	 * endFaxDate, the date is moved to the day before the first of submitDate's month, which puts
	 * it in the previous month's windows.
	 */
	String checkBackDate(Mrecord faxFile, String submitDate) {
		String yyyymm = DateInfo.nextMonth(submitDate, -1).substring(0, 6); // previous month
		if (faxFile.equal(yyyymm) && submitDate.compareTo(faxFile.get("endFaxDate")) <= 0 ) {
			return DateInfo.nextDay(submitDate.substring(0, 6) + "01", -1); // first day of month - 1
		}
		return submitDate;
	}
	
	/**
	 * Dumps all eleven tables to text, then renders six workbooks; the first four workbook paths
	 * are the ones convertPDF expects.
	 */
	void printTemp() throws Exception {
		
		printTemp("tempBRA_OL",tempBRA_OL,tfields);
		printTemp("tempBRA_CL",tempBRA_CL,tfields);
		printTemp("tempMET_OL",tempMET_OL,tfields);
		printTemp("tempMET_CL",tempMET_CL,tfields);
		printTemp("tempSME_OL",tempSME_OL,tfields);
		printTemp("tempSME_CL",tempSME_CL,tfields);
		printTemp("tempDSA_OL",tempDSA_OL,tfields);
		printTemp("tempDSA_CL",tempDSA_CL,tfields);
		printTemp("tempTDSA_OL",tempTDSA_OL,teamfields);
		printTemp("tempTDSA_CL",tempTDSA_CL,teamfields);
		printTemp("tempTKSE_OL",tempTKSE_OL,ksefields);
		

		// ReportBAYPending's date list is turned into an array and sorted in natural order before
		// being passed to every renderer.
		ReportBAYPending reportBAYPending = null;
		reportBAYPending = new ReportBAYPending(atDate);
		ArrayList datList = reportBAYPending.getDatList();

		Object[] arr = datList.toArray();
		Arrays.sort(arr);

		new ShowDetail_SuperRegion_New(tempBRA_OL, tempBRA_CL, atDate, "/tmp/SuperRegionBranch_Province_New.xls", arr, "PRO");
		new ShowDetail_SuperRegion_New(tempMET_OL, tempMET_CL, atDate, "/tmp/SuperRegionBranch_Metro_New.xls", arr, "MET");
		new ShowDetail_SuperRegionSME_New(tempSME_OL, tempSME_CL, atDate, "/tmp/SuperRegionSME_New.xls", arr);
		new ShowDetail_SuperRegionDSA_New(tempDSA_OL, tempDSA_CL, atDate, "/tmp/SuperRegionDSA_New.xls", arr);
		
		new ShowDetail_SuperTeamDSA_New(tempTDSA_OL,tempTDSA_CL, atDate, "/tmp/SuperRegionTeamDSA_New.xls", arr);
		new ShowDetail_SuperTeamKSE_New(tempTKSE_OL, atDate, "/tmp/SuperRegionTeamKSE_New.xls", arr);

	}
	
	/**
	 * Writes one header line of field names and then one line per row, in key order, with each
	 * field followed by a colon.
	 */
	void printTemp(String tempName, TempFile tmpFile, String[] fields) throws Exception {
		
		FileOutputStream fout = new FileOutputStream("/tmp/"+ tempName+ ".txt");
		String s ="";
		for(int i= 0; i <fields.length ; i++) {
			s += fields[i] +":";
		}
		fout.write(M.utos(s + "\n"));
		System.out.println( " tempName size = " + tmpFile.fileSize());	
		for (boolean ok = tmpFile.first(); ok; ok = tmpFile.next()) {
			s ="";
			for(int i= 0; i < fields.length; i++) {
				s +=  tmpFile.get(fields[i]) +":";
			}
			fout.write(M.utos( s + "\n"));
		}
		fout.close();
	}
	
	
	
	/**
	 * Routes one sale to its team rows and its channel rows; team updates happen even when the
	 * branch is not registered, since the return for an unknown branch comes after them.
	 */
	void insertToTemp(String planType, String branchCode, String channel,  
			boolean isSubmit_MTD, boolean isSubmit_YTD, boolean isApprove_MTD, boolean isApprove_YTD,
			boolean isCancel_MTD, boolean isCancel_YTD, boolean isCancelPolicy_MTD,
			boolean isCancelPolicy_YTD,  boolean isMinus_YTD, String totalPremium,String keyTDSA, String keyTKSE) throws Exception  {
		
		System.out.println("insertToTemp_keyTDSA="+keyTDSA);
		System.out.println("insertToTemp_keyTKSE="+keyTKSE);
		// A DSA team key goes to the OL or CL team table depending on planType.
		if ((keyTDSA.trim().length() != 0)) {
			if (planType.compareTo("O") == 0) 
				insertToTemp(tempTDSA_OL, isSubmit_MTD, isSubmit_YTD, 
						isApprove_MTD, isApprove_YTD, isCancel_MTD, isCancel_YTD, isCancelPolicy_MTD, isCancelPolicy_YTD, isMinus_YTD,
						totalPremium, keyTDSA );	
			else 
				insertToTemp(tempTDSA_CL, isSubmit_MTD, isSubmit_YTD, 
						isApprove_MTD, isApprove_YTD, isCancel_MTD, isCancel_YTD, isCancelPolicy_MTD, isCancelPolicy_YTD, isMinus_YTD,
						totalPremium, keyTDSA);	
		}
		
		// KSE counts are kept for "O" plans only.
		if ((keyTKSE.trim().length() != 0) && planType.compareTo("O") == 0 ) {
			System.out.println("insert Temp tempTKSE_OL");
		    insertToTemp(tempTKSE_OL, isSubmit_MTD, isSubmit_YTD, 
						isApprove_MTD, isApprove_YTD, isCancel_MTD, isCancel_YTD, isCancelPolicy_MTD, isCancelPolicy_YTD, isMinus_YTD,
						totalPremium, keyTKSE);
		}
		// Branches filtered out in oldStruct (closed, excluded, duplicate, P9) are not in tempALL,
		// so their sales stop here.
		if (!tempALL.equal(branchCode)) { 
			return;
		}
		
		// Rebuilds the 12-character table key from the registry row, for example super region "M",
		// group "M2", region "PC  " and branch "00001" give "MM2PC  00001".
		String key = tempALL.get("superRegion") + tempALL.get("group") + BF.padding(4, tempALL.get("region"), ' ')
		+ tempALL.get("branchCode");
		
		if (planType.compareTo("O") == 0) {
			// A BRA sale is offered to both BRA and MET tables; the branch was seeded in only one,
			// and the other call returns at its key check.
			if (channel.compareTo("BRA") == 0) {
				insertToTemp(tempBRA_OL, isSubmit_MTD, isSubmit_YTD, 
						isApprove_MTD, isApprove_YTD, isCancel_MTD, isCancel_YTD, isCancelPolicy_MTD, isCancelPolicy_YTD, isMinus_YTD,
						totalPremium, key);
				insertToTemp(tempMET_OL, isSubmit_MTD, isSubmit_YTD, 
						isApprove_MTD, isApprove_YTD, isCancel_MTD, isCancel_YTD, isCancelPolicy_MTD, isCancelPolicy_YTD, isMinus_YTD,
						totalPremium, key);
			} else if (channel.compareTo("SME") == 0) {
				insertToTemp(tempSME_OL, isSubmit_MTD, isSubmit_YTD, 
						isApprove_MTD, isApprove_YTD, isCancel_MTD, isCancel_YTD, isCancelPolicy_MTD, isCancelPolicy_YTD, isMinus_YTD,
						totalPremium, key);
			} else if (channel.compareTo("DSA") == 0) {
				insertToTemp(tempDSA_OL, isSubmit_MTD, isSubmit_YTD, 
						isApprove_MTD, isApprove_YTD, isCancel_MTD, isCancel_YTD, isCancelPolicy_MTD, isCancelPolicy_YTD, isMinus_YTD,
						totalPremium, key);
			}
		} else {
			if (channel.compareTo("BRA") == 0) {
				insertToTemp(tempBRA_CL, isSubmit_MTD, isSubmit_YTD, 
						isApprove_MTD, isApprove_YTD, isCancel_MTD, isCancel_YTD, isCancelPolicy_MTD, isCancelPolicy_YTD, isMinus_YTD,
						totalPremium, key);
				insertToTemp(tempMET_CL, isSubmit_MTD, isSubmit_YTD, 
						isApprove_MTD, isApprove_YTD, isCancel_MTD, isCancel_YTD, isCancelPolicy_MTD, isCancelPolicy_YTD, isMinus_YTD,
						totalPremium, key);
			} else if (channel.compareTo("SME") == 0) {
				insertToTemp(tempSME_CL, isSubmit_MTD, isSubmit_YTD, 
						isApprove_MTD, isApprove_YTD, isCancel_MTD, isCancel_YTD, isCancelPolicy_MTD, isCancelPolicy_YTD, isMinus_YTD,
						totalPremium, key);
			} else if (channel.compareTo("DSA") == 0) {
				insertToTemp(tempDSA_CL, isSubmit_MTD, isSubmit_YTD, 
						isApprove_MTD, isApprove_YTD, isCancel_MTD, isCancel_YTD, isCancelPolicy_MTD, isCancelPolicy_YTD, isMinus_YTD,
						totalPremium, key);
			}
		}

		
	}
	
	/**
	 * Updates the counters of the row found under key; a missing key means the sale is dropped for
	 * this table.
	 */
	void insertToTemp(TempFile tmpFile, boolean isSubmit_MTD, boolean isSubmit_YTD,
			boolean isApprove_MTD, boolean isApprove_YTD, boolean isCancel_MTD,
			boolean isCancel_YTD, boolean isCancelPolicy_MTD, boolean isCancelPolicy_YTD,
			boolean isMinus_YTD, String totalPremium, String key) {
		System.out.println("tmpFile.equal( key = "+key +" ==> "+ tmpFile.equal(key) );
		if (!tmpFile.equal(key))
			return;
		
		System.out.println("isSubmit_MTD = "+isSubmit_MTD);
		System.out.println("isSubmit_YTD = "+isSubmit_YTD);
		System.out.println("isApprove_MTD = "+isApprove_MTD);
		System.out.println("isApprove_YTD = "+isApprove_YTD);
		System.out.println("isCancel_MTD = "+isCancel_MTD);
		System.out.println("isCancel_YTD = "+isCancel_YTD);
		System.out.println("isCancelPolicy_MTD = "+isCancelPolicy_MTD);
		System.out.println("isCancelPolicy_YTD = "+isCancelPolicy_YTD);
		System.out.println("isMinus_YTD = "+isMinus_YTD);
		
		if (isSubmit_MTD) {
			System.out.println("add Submit_MTD");
			tmpFile.set("MTD_Submit_Case", M.addnum(
					tmpFile.get("MTD_Submit_Case"), "1"));
			tmpFile.set("MTD_Submit_Premium", M.addnum(
					tmpFile.get("MTD_Submit_Premium"), totalPremium));
		}
		
		if (isSubmit_YTD) {
			System.out.println("add Submit_YTD");
			tmpFile.set("YTD_Submit_Case", M.addnum(
					tmpFile.get("YTD_Submit_Case"), "1"));
			tmpFile.set("YTD_Submit_Premium", M.addnum(
					tmpFile.get("YTD_Submit_Premium"), totalPremium));
		}
		
		// Approvals are counted only when the policy was not cancelled within the same window.
		if (isApprove_MTD && !isCancelPolicy_MTD) {
			System.out.println("add Approve_MTD");
			tmpFile.set("MTD_Approve_Case", M.addnum(
					tmpFile.get("MTD_Approve_Case"), "1"));
			tmpFile.set("MTD_Approve_Premium", M.addnum(
					tmpFile.get("MTD_Approve_Premium"), totalPremium));
		}
		
		if (isApprove_YTD && !isCancelPolicy_YTD) {
			System.out.println("add Approve_YTD");
			tmpFile.set("YTD_Approve_Case", M.addnum(
					tmpFile.get("YTD_Approve_Case"), "1"));
			tmpFile.set("YTD_Approve_Premium", M.addnum(
					tmpFile.get("YTD_Approve_Premium"), totalPremium));
		}
		
		// Runs after the YTD approval step, so an old approval cancelled this year lowers YTD
		// approvals below what this year's own approvals alone would give.
		if (isMinus_YTD) {
			System.out.println("sub Minus_YTD");
			tmpFile.set("YTD_Approve_Case", M.subnum(
					tmpFile.get("YTD_Approve_Case"), "1"));
			tmpFile.set("YTD_Approve_Premium", M.subnum(
					tmpFile.get("YTD_Approve_Premium"), totalPremium));
		}
		
		if (isCancel_MTD) {
			System.out.println("add Cancel_MTD");
			tmpFile.set("MTD_Cancel_Case", M.addnum(
					tmpFile.get("MTD_Cancel_Case"), "1"));
			tmpFile.set("MTD_Cancel_Premium", M.addnum(
					tmpFile.get("MTD_Cancel_Premium"), totalPremium));
		}
		
		if (isCancel_YTD) {
			System.out.println("add Cancel_YTD");
			tmpFile.set("YTD_Cancel_Case", M.addnum(
					tmpFile.get("YTD_Cancel_Case"), "1"));
			tmpFile.set("YTD_Cancel_Premium", M.addnum(
					tmpFile.get("YTD_Cancel_Premium"), totalPremium));
		}
		System.out.println("UPDATE");
		// The changes are kept only through this update call; any earlier return leaves the row
		// unchanged.
		tmpFile.update();
	}

	/**
	 * Resolves a sale's channel from its seller and smeCode; it returns null when the seller or
	 * the seller's parent is missing, or when an SME code is not mapped.
	 */
	String[] getChannel(Mrecord bmoveFile, Mrecord dis0File, String salesID, Mrecord mapsmeFile, Mrecord dis3File) {
		if (!dis0File.equal(salesID)) {
			return null;
		}

		if (!dis3File.equal(dis0File.get("parentStrID"))) {
			return null;
		}
    
		// A DSA smeCode prefix, or a non-blank employeeID that M.numeric rejects, both make the
		// sale DSA, keyed by the parent's branch code.
		if (bmoveFile.get("smeCode").startsWith("DSA")) {
			return new String[] { "DSA", dis0File.get("employeeID"), dis3File.get("strID"), dis3File.get("parentStrID"),
					dis3File.get("strID").substring(4, 9) };
		} else if (dis0File.get("employeeID").trim().length() > 0 && ! M.numeric(dis0File.get("employeeID"))) {
			return new String[] { "DSA", dis0File.get("employeeID"), dis3File.get("strID"), dis3File.get("parentStrID"),
					dis3File.get("strID").substring(4, 9) };
		} else {
			// A blank smeCode, or one rejected by the '0' check, makes the sale BRA.
			if (bmoveFile.get("smeCode").trim().length() == 0 || M.itis(bmoveFile.get("smeCode"), '0')) {
				return new String[] { "BRA", dis0File.get("employeeID"), dis3File.get("strID"),
						dis3File.get("parentStrID"), dis3File.get("strID").substring(4, 9) };
			} else if(bmoveFile.get("smeCode").startsWith("KSE")) {
					return new String[] { "BRA", dis0File.get("employeeID"), dis3File.get("strID"),
							dis3File.get("parentStrID"), dis3File.get("strID").substring(4, 9) };
			}else {

				// Any other smeCode is an SME sale and must be present in mapsme.
				if (!mapsmeFile.equal(bmoveFile.get("smeCode").trim())) {
					return null;
				}
				if (!dis0File.equal(salesID)) {
					return null;
				}
				if (!dis3File.equal(dis0File.get("parentStrID"))) {
					return null;
				}
				
				// For SME sales both strArr[2] and strArr[4] are the mapped code, so the counter
				// key lines up with the rows seeded from mapsmeCode.
				return new String[] { "SME", "          ", mapsmeFile.get("mapsmeCode"),
						rte.bl.adc.bay.SME_Provincial.getGroup(bmoveFile.get("smeCode")), mapsmeFile.get("mapsmeCode") };

			}

		}
	}

	/**
	 * True for dates before January 1 of atDate's year; blank dates, or those rejected by the '0'
	 * check, count as none.
	 */
	boolean inOLD(String date) {
		if (date.trim().length() <= 0 || M.itis(date, '0')) {
			return false;
		}
		if (date.compareTo(atDate.substring(0, 4) + "0101") < 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Inclusive range from the first of atDate's month up to atDate, compared as yyyymmdd strings.
	 */
	boolean inMTD(String date) {
		if (date.trim().length() <= 0 || M.itis(date, '0')) {
			return false;
		}
		if (date.compareTo(atDate.substring(0, 6) + "01") >= 0 && date.compareTo(atDate) <= 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Inclusive range from January 1 of atDate's year up to atDate.
	 */
	boolean inYTD(String date) {
		if (date.trim().length() <= 0 || M.itis(date, '0')) 
			return false;
		
		if (date.compareTo(atDate.substring(0, 4) + "0101") >= 0 && date.compareTo(atDate) <= 0) 
			return true;
		else 
			return false;
	}

	/**
	 * Exactly "*", "#" and "X" count as cancelled; the comparison is exact, so padded values do
	 * not match.
	 */
	boolean checkCancelPolicy(String status) {
		if (status.compareTo("*") != 0 && status.compareTo("#") != 0 && status.compareTo("X") != 0)
			return false;
		else {
			return true;
		} 

	}

	/**
	 * Reads file.xls, removes two sheets and writes the result to fileT.xls, which is the file
	 * convertPDF converts.
	 */
	void removePendingSheet(String file) throws Exception {
		InputStream inp = new FileInputStream(file + ".xls");

		HSSFWorkbook wb;
		try {
			wb = new HSSFWorkbook(inp);
		} finally {
			inp.close();
		}

		// Sheet 3 is removed before sheet 2 so that the second call still removes the original
		// third sheet; the workbook must hold at least four sheets.
		wb.removeSheetAt(3);
		wb.removeSheetAt(2);

		FileOutputStream fileOut = new FileOutputStream(file + "T.xls");
		try {
			wb.write(fileOut);
		} finally {
			fileOut.close();
		}
	}

	/**
	 * Strips the two extra sheets from the four channel workbooks and converts the copies to PDF;
	 * the team workbooks stay as xls only.
	 */
	void convertPDF() {

		OpenOfficeConnection connection = null;
		try {
			System.out.println("copy -->");
			removePendingSheet("/tmp/SuperRegionBranch_Province_New");
			removePendingSheet("/tmp/SuperRegionBranch_Metro_New");
			removePendingSheet("/tmp/SuperRegionSME_New");
			removePendingSheet("/tmp/SuperRegionDSA_New");

			// This needs an office process listening on socket port 8100. Any failure is only
			// printed and no PDFs are produced.
			connection = new SocketOpenOfficeConnection(8100);
			connection.connect();

			DocumentConverter converter = new OpenOfficeDocumentConverter(connection);
			// Each PDF keeps the workbook's base name, without the T suffix.
			File inputFile = new File("/tmp/SuperRegionBranch_Province_NewT.xls");
			File outputFile = new File("/tmp/SuperRegionBranch_Province_New.pdf");
			converter.convert(inputFile, outputFile);

			inputFile = new File("/tmp/SuperRegionBranch_Metro_NewT.xls");
			outputFile = new File("/tmp/SuperRegionBranch_Metro_New.pdf");
			converter.convert(inputFile, outputFile);

			inputFile = new File("/tmp/SuperRegionSME_NewT.xls");
			outputFile = new File("/tmp/SuperRegionSME_New.pdf");
			converter.convert(inputFile, outputFile);
			
			inputFile = new File("/tmp/SuperRegionDSA_NewT.xls");
			outputFile = new File("/tmp/SuperRegionDSA_New.pdf");
			converter.convert(inputFile, outputFile);
			
		} catch (Exception e) {
			System.out.println("Error (RunDailyBAYAuto.java) : " + e.getMessage());
		} finally {
			if (connection != null && connection.isConnected()) {
				connection.disconnect();
			}
		}
	}

}
