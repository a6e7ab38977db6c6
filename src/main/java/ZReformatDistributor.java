/*
 * Widens the branch codes of bank code "022" to BRANCH_LEN characters in two passes. The first
 * pass walks bankbranch@adc, steps over rows whose trimmed bankBranchCode already has five
 * characters, and replaces the first short one by deleting it and inserting a copy with the code
 * resized by M.setlen. The code is part of the key, as the re-seek on bankCode+bankBranchCode
 * shows, so the row is replaced rather than updated, and the scan then restarts from "022". The
 * second pass rewrites, in place, the employeeIDs in distributor@cunderwrite that begin with "22".
 */
import manit.M;
import manit.Mrecord;
import manit.Record;

import utility.cfile.CFile;

public class ZReformatDistributor
{
	public static void main(String[] args)
	{
		try
		{
			Mrecord dist;
			String stmp;
			final int LEN=3;
			final int BRANCH_LEN=5;
			dist=CFile.opens("bankbranch@adc");
			// after each replaced record the search restarts from the first "022" key
			for (boolean success=dist.equalGreat("022"); success; success=dist.equalGreat("022"))
			{
				
				// A record whose trimmed code already has BRANCH_LEN characters is stepped over
				// with next() until a short code turns up or the bank code is no longer "022".
				if (dist.get("bankBranchCode").trim().length()==BRANCH_LEN)// already Update
					for (; success; success=dist.next()) 
					{
						if (dist.get("bankBranchCode").trim().length()!=BRANCH_LEN || dist.get("bankCode").compareTo("022")!=0)
							break;
					}
				System.out.println ("==="+dist.get("bankCode")+"  "+ dist.get("bankBranchCode"));
				// Running off the file or leaving bank "022" ends the outer loop; otherwise it
				// restarts the search after each replaced row.
				if (!success || dist.get("bankCode").compareTo("022")!=0) 
					break;
				

				Record copy=dist.copy();
				copy.set("bankBranchCode",M.setlen(dist.get("bankBranchCode"),BRANCH_LEN));
				// The copy is taken before the delete, so its field values survive it, and the
				// delete comes first so the resized key can be inserted.
				if (dist.delete())
				{
					if (!dist.insert(copy))
						System.out.println("Error:"+dist.lastError());
					// Re-seeking the inserted key confirms the insert; a miss stops the first
					// pass.
					if (dist.equal(copy.get("bankCode")+copy.get("bankBranchCode")))
						;
					else
					{
						System.out.println("ERROR Not Found:"+copy.get("bankCode")+" "+copy.get("bankBranch"));
						break;
					}
				}
				else
					System.out.println("Error:"+dist.lastError());
			}
			dist=CFile.opens("distributor@cunderwrite");
			// Index 2 is selected before the seek, so equalGreat("22") and next() follow that
			// index, and the loop stops at the first employeeID not starting with "22".
			dist.start(2);
			for (boolean success=dist.equalGreat("22"); success; success=dist.next()) 
			{
				System.out.println ("==="+dist.get("employeeID"));
				if (dist.get("employeeID").substring(0,2).compareTo("22")!=0) break;
				stmp=dist.get("employeeID").substring(2);
				dist.set ("employeeID","22"+M.setlen(stmp,BRANCH_LEN));
				// update() writes the rebuilt employeeID back into the current record.
				dist.update();
			}
			System.out.println ("**************** END branch Code For CIMB Change to 5 Digit **********************");
			return;
		}
		catch (Exception e)
		{
			System.out.println("ERROR=====:"+e.getMessage());
		}
	}
}
