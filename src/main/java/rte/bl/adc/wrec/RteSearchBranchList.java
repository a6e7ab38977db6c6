/*
 * Lists open branches as {branch, branchName} pairs. The no-argument searchData opens
 * brafile@commontable and passes it to the Mrecord overload. That overload walks every record from
 * first to next and keeps those whose opened field is exactly Y. result ignores its input.
 */
package rte.bl.adc.wrec;

import java.util.Vector;

import manit.Mrecord;

import rte.MrteUsr;

import utility.cfile.CFile;

public class RteSearchBranchList extends MrteUsr {

public boolean paramOK(Object  input){
	return true;
}

  @Override
  public Object result(Object  input)  throws Exception {
  	
 	return searchData();
  }
  public Vector searchData(Mrecord mrec)
	{
	Vector info = new Vector();
	for(boolean b =  mrec.first(); b ; b = mrec.next()){
					if( mrec.get("opened").compareTo("Y")==0) {
					info.add(
					new String[]{mrec.get("branch")
					,mrec.get("branchName")
					}
				);
			}
	}
 	return info;
  }

  public Vector searchData()
	throws Exception{
  	Vector info = new Vector();
	info = searchData(CFile.opens("brafile@commontable"));
 	return info;
  }

}
