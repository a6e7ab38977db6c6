/*
 * Copies every record of one file into another, field by field, using the source layout's field
 * names, and prints each value as it goes. It runs as an Mrte step, or from main with a start key
 * as the third argument.
 */
package rte.bl.adc.reformat;

import manit.Layout;
import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RteBasicCopy extends Mrte{

	/**
	 * Accepts only a String array of exactly two names: source, then destination.
	 */
	public boolean paramOK(Object o){
		if(o instanceof String[]){
			String[] s = (String[])o;
			if(s.length == 2)
				return true;
		}
		return false;
	}
	
	public static void main(String[] args) {
		new RteBasicCopy().copy(args[0], args[1], args[2]);
	}
	
	@Override
	public Object result(Object o) throws Exception {
		System.out.println("@RteBasicCopy openbuild");
		String[] s = (String[])o;
		String sour = s[0];
		String dest = s[1];
		copy(sour,dest,"");
		return new Boolean(true);
	}
	
	private void copy(String sour, String dest, String key){
		try{
			Mrecord sourFile = CFile.openbuild(sour);
			Mrecord destFile = CFile.openbuild(dest);
			sourFile.record().layout();
			Layout destLay = destFile.record().layout();
			String[] fields = sourFile.record().layout().fieldName();
			System.out.println("count field:" + fields.length);
			int i, j;
			boolean b;
			// The scan starts at the first record whose key is equal to or greater than key.
			b = sourFile.equalGreat(key);
			j = 1;
			while( b == true) {
				System.out.println("\nrecord--- " + j++);
				for(i=0;i<fields.length;i++){
					System.out.println(fields[i] + ":" + sourFile.get(fields[i]));
					if(destLay.type(fields[i]) == 'N'){
						destLay.length(fields[i]);
						int dot = destLay.scale(fields[i]);
						String dat = M.undot(sourFile.get(fields[i]));
						// A numeric field that is blank after M.undot becomes "0"; otherwise the
						// raw source value goes to M.addnum at the destination field's scale.
						if(dat.trim().length() == 0)
							dat = "0";
						else 
							dat = sourFile.get(fields[i]);
						String val = M.addnum(dat, "0", dot);
						// A result starting with the point gets a leading zero, so ".50" is stored
						// as "0.50".
						if(val.charAt(0) == '.')
							val = "0"+val;
						destFile.set(fields[i], val);
					} else 
						destFile.set(fields[i], sourFile.get(fields[i]).trim());
				}
				// A failed insert is only printed, and the copy continues with the next record.
				if(destFile.insert() == false)
					System.out.println("Error can not insert at "+destFile.name()+ " last error " + destFile.lastError());
				b = sourFile.next();
			}
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("Basic Copy Error");
			throw new RuntimeException(e);
		}
	}

	
	
}
