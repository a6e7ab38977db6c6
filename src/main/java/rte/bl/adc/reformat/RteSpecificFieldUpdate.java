/*
 * Overwrites one field with the same value in every record of a file, taking file, field and value
 * as its three parameters.
 */
package rte.bl.adc.reformat;

import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RteSpecificFieldUpdate extends Mrte {

	public boolean paramOK(Object o){
		if(o instanceof String[]){
			String[] s = (String[])o;
			if(s.length == 3)
				return true;
		}
		return false;
	}
	
	@Override
	public Object result(Object o) throws Exception {
		String[] s = (String[])o;
		String file = s[0];
		String field = s[1];
		String value = s[2];
		update(file, field,value);
		return new Boolean(true);
	}
	
	private void update(String file, String field, String value) throws Exception {
		Mrecord sourFile = CFile.opens(file);
		boolean b;
		int j;
		
		b = sourFile.first();
		j = 1;
		
		while( b == true) {
			System.out.println("\nrecord--- " + j++);
			System.out.println(field + ":" + value);
			sourFile.set(field, value);
			// Each record is written back right after the set, and the scan moves on whatever
			// update returns.
			sourFile.update();
			b = sourFile.next();
		}
	}
}
