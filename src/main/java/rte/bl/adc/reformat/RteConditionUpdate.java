/*
 * Sets one field to a given value in every record of a file whose check field, once trimmed,
 * equals the check value.
 */
package rte.bl.adc.reformat;

import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RteConditionUpdate extends Mrte{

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
			System.out.println("check value field " + checkField + ":" + sourFile.get(checkField));
			// The stored value is trimmed but checkValue is not, so a check value with leading or
			// trailing spaces never matches. The comparison is case-sensitive, and the scan moves
			// on whatever update returns.
			if(sourFile.get(checkField).trim().compareTo(checkValue) == 0){
				System.out.println("match with check value:"+checkValue);
				sourFile.set(editField, editValue);
				sourFile.update();
			}
			b = sourFile.next();
		}
	}
}
