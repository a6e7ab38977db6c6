/*
 * Runs one SQL string from the caller, either as a query whose rows are copied into a
 * SerializableResultSet or as an update whose row count comes back as a String. result stores the
 * ConnectDB and its statement in the fields that executeQuery and executeUpdate read, so those two
 * work only after result has set stmt. Each returned value is wrapped in a one-element Object
 * array.
 */
package rte.bl.adc.wrec;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import rte.MrteUsr;

import utility.adc.SerializableResultSet;

public class RteConnectDB extends MrteUsr {

ConnectDB connect ;
Statement stmt;

public boolean paramOK(Object  input){
	return true;
}

  @Override
  public Object result(Object  input)  throws Exception {
  		System.out.println("do serializable result set RteConnectDB");
  		SerializableResultSet rSet = null;
  		try{
  			connect = new ConnectDB();
  			stmt = connect.getStatement();
  			// input[0] must be exactly executeQuery or executeUpdate; any other command skips both
  			// branches and returns {null}.
  			String[] s = (String[]) input;
  			String exe= s[0];
  			String str= s[1];
  			System.out.println("command:"+exe);
  			System.out.println("sql:"+str);
  			if(exe.compareTo("executeQuery")==0){
			  	ResultSet rs = executeQuery(str);
			  	rSet = new SerializableResultSet(rs);
			  	System.out.println("check rec");
				ResultSet rec = null;
				while(rs!=null && rs.next()){
					Vector fieldNum = new Vector(rSet.NumberOfColumns); //values of one row
					rSet.vector.addElement(fieldNum);
					Object obj = null; 
					// JDBC columns start at 1; a column whose getObject fails is stored as null,
					// so each row keeps NumberOfColumns entries.
					for(int i=1;i<=rSet.NumberOfColumns;i++){
						obj = null;
						try{
							obj=rs.getObject(i);
						}catch(Exception x){
							obj = null;
						}
						fieldNum.addElement(obj);
					}
					rSet.NumberOfRows++;
				}
				if(rSet!=null)rSet.setCursor(0);
				System.out.println("----------------------------------------------------------------------");
  			}
  			if(exe.compareTo("executeUpdate")==0){
  				String ans = executeUpdate(str);
  				return new Object[]{ans};
  			}
  		}catch(Exception e){
  			System.out.println("Error while RteConnectDB");
  			e.printStackTrace();
  			throw e;
  		}finally{
  			// By this point the query rows are already copied into rSet, so closing does not cut
  			// the copy short.
  			if(stmt!=null)connect.close();
  		}
  		return new Object[]{rSet};
  	}
 
  	public ResultSet executeQuery(String str) throws Exception{
  		return stmt.executeQuery(str);
  	}
  
  	public String executeUpdate(String str) throws Exception{
  		int num = stmt.executeUpdate(str);
  		return num+"";
  	}
  

}
