/*
 * Sets an edit field to a value in records whose edit field is blank and whose trimmed check field
 * equals the check value, restarting the scan after each change.
 */
package rte.bl.adc.reformat;

import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RteConditionUpdateKey extends Mrte{

	public boolean paramOK(Object o){
		if(o instanceof String[]){
			String[] s = (String[])o;
			if(s.length == 5)
				return true;
		}
		return false;
	}
	
	@Override
	public Object result(Object o) throws Exception {
		String[] s = (String[])o;
		String file = s[0];
		String checkField = s[1];
		String checkValue = s[2];
		String editField = s[3];
		String editValue = s[4];
		update(file, checkField,checkValue,editField,editValue);
		return new Boolean(true);
	}
	
	private void update(String file, String checkField, 
			String checkValue, String editField,String editValue) throws Exception{
		Mrecord sourFile = CFile.opens(file);
		boolean b;
		int j;
		
		b = sourFile.first();
		j = 1;
		while( b == true) {
			System.out.println("\nrecord--- " + j++);
			String[] fields = sourFile.record().layout().fieldName();
			for(int i=0;i<fields.length;i++)
				System.out.println("\t"+sourFile.get(fields[i]));
			// Records with a non-blank edit field are passed over, so once a non-blank editValue
			// is written, a rescanned record is not matched again.
			if(sourFile.get(editField).trim().length() != 0)
				b = sourFile.next();
			else {
				System.out.println("check value field " + checkField + ":" + sourFile.get(checkField));
				if(sourFile.get(checkField).trim().compareTo(checkValue) == 0){
					System.out.println("match with check value:"+checkValue);
					sourFile.set(editField, editValue);
					// A failed update ends the whole run, leaving later records unchanged.
					if(sourFile.update() == false)
						return;
					// the edited field may be part of the key, so the scan restarts from the beginning
					b = sourFile.first();
					if(b == false)
						return;
					// The record counter restarts with the scan, and next() moves past the first
					// record before the loop tests again.
					j = 1;
					b = sourFile.next();
				} else 
					b = sourFile.next();
			}
		}
	}
}
