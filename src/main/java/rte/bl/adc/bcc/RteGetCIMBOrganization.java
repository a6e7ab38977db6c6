/*
 * Writes every CIMB organization record to "org.txt" in the working directory when an instance is
 * constructed, with a header of field names and then one line per record. Values are separated by
 * "|" and each line also ends with one, and the same text is echoed to standard output.
 */
package rte.bl.adc.bcc;

import java.io.FileOutputStream;

import layout.bean.cimb.OrganizationBean;
import layout.bean.cimb.OrganizationRecord;

import manit.M;

import rte.MrteUsr;
import rte.bl.crm.datarequest.UnderwriteData;

import utility.cfile.XTempList;

public class RteGetCIMBOrganization extends MrteUsr {

	@Override
	public Object result(Object param) throws Exception {
		// The remote entry point returns a plain Object; the export itself runs in the
		// constructor.
		return new Object();
	}
	public boolean paramOK(Object arg0) {
		return true;
	}
	
	public static void main(String[] args) {
		try {
			new RteGetCIMBOrganization();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	RteGetCIMBOrganization() throws Exception
	{
		getOrganization();
	}
	
	// Dumps all CIMB organization records to org.txt, pipe separated
	private void getOrganization() throws Exception
	{
		// Creates or overwrites the file; the finally block closes it even when a write or lookup
		// fails.
		FileOutputStream fw = new FileOutputStream("org.txt");
		try {
		
		// The field names come from the record layout, so the header and the data columns stay in
		// the same order.
		String fieldName[] = OrganizationRecord.getRecord(OrganizationBean.newInstance()).layout().fieldName();
		
		for(int i=0; i<fieldName.length;i++ )
		{
			// getBytes() uses the platform's default charset, so the file's encoding depends on
			// where it runs.
			fw.write(M.stou((fieldName[i])+"|").getBytes());
			System.out.print(M.stou((fieldName[i]))+"|");
		}
		fw.write("\n".getBytes());
		System.out.print("\n");
		
		XTempList cimbOrg = new UnderwriteData().selectAllOrganizationCimb();
		
		for(boolean ok=cimbOrg.first(); ok; ok = cimbOrg.next())
		{
			for(int i=0; i<fieldName.length;i++ )
			{
				// Each value is read by the same field name as its header column, so every line
				// has one value per header field.
				fw.write(M.stou((cimbOrg.get(fieldName[i])+"|")).getBytes());
				System.out.print(M.stou((cimbOrg.get(fieldName[i])+"|")));
			}
			fw.write("\n".getBytes());
			System.out.print("\n");
		}
		} finally {
			fw.close();
		}
	}

}
