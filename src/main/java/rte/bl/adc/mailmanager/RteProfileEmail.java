/*
 * Manages email address profiles made of a prename, lastname and email, with the email used as the
 * key for lookup and duplicates. The result method dispatches on data[0] to create, search, update
 * or delete, and each path goes through adc with the inherited user. Search matches by prefix, and
 * update finds the row by its previous email so that the address itself can be changed.
 */
package rte.bl.adc.mailmanager;

import java.util.ArrayList;

import layout.bean.adc.ProfileemailBean;
import layout.bean.adc.ProfileemailRecord;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectProfileemailAdc;

import utility.cfile.XTempList;

public class RteProfileEmail extends MrteUsr {
	private AdcCenter adc = new AdcCenter();
	
	public boolean paramOK(Object request) {
		return true;
	}

	@Override
	public Object result(Object request) throws Exception {
		Object[] data = (Object[]) request;
		String mode = (String) data[0];

		// data[1] to data[3] are read for every mode, so the request needs at least four elements
		// even for Delete, and Update needs seven.
		String prename = (String) data[1];
		String lastname = (String) data[2];
		String email = (String) data[3];
		
		if(mode.equals("New")){
			return insertNewProfile(prename, lastname, email);
		}else if(mode.equals("Search")){
			return searchProfile(prename, lastname, email);
		}else if(mode.equals("Update")){
			String spare1 = (String) data[4];
			String spare2 = (String) data[5];
			String oldEmail = (String) data[6];
			return updateProfile(prename, lastname, email, spare1, spare2, oldEmail);
		}else if(mode.equals("Delete")){
			return deleteProfile(prename,lastname,email);
		}
		
		// An unknown mode returns null.
		return null;
	}

	private String insertNewProfile(String prename, String lastname, String email) throws Exception {
		String response;
		ProfileemailBean psl = null;
		
		// If a profile with this email already exists, nothing is written and the duplicate
		// message is returned.
		psl = adc.getProfileemailByEmail(user, email);
		if(psl == null){
			ProfileemailBean proile = ProfileemailBean.newInstance();
			proile.setPrename(prename);
			proile.setLastname(lastname);
			proile.setEmail(email);
			
			adc.insertProfileemail(user, proile);
			response = "เพิ่มข้อมูลเรียบร้อย";
		}else{
			response = "อีเมล์ซ้ำ";
		}
		
		return response;
	}
	
	private ArrayList<String[]> searchProfile(String prename, String lastname, String email) throws Exception {
		ArrayList<String[]> profile = new ArrayList<String[]>();
		SelectProfileemailAdc psa = new SelectProfileemailAdc();
		
		// A non-blank email selects rows whose email starts with it, then keeps those whose
		// prename and lastname start with the given values; an empty prename or lastname matches
		// every row. Each hit is returned as {prename, lastname, email}.
		if(email.trim().length()>0){
			XTempList psl = psa.selectStartWithEmail(email);
			for(boolean r = psl.first();r;r=psl.next()){
				if(psl.get("prename").startsWith(prename)&&psl.get("lastname").startsWith(lastname)){
					String[] profileArray = {psl.get("prename"),psl.get("lastname"),psl.get("email")};
					profile.add(profileArray);
				}
			}
			return profile;
		}else{
			// Without an email, the query uses the prename prefix and then filters on the lastname
			// prefix.
			XTempList psl = psa.selectStartWithPrename(prename);
			for(boolean r = psl.first();r;r=psl.next()){
				if(psl.get("lastname").startsWith(lastname)){
					String[] profileArray = {psl.get("prename"),psl.get("lastname"),psl.get("email")};
					profile.add(profileArray);
				}
			}
			return profile;
		}
		
	}
	
	private String updateProfile(String prename, String lastname, String email, String spare1, String spare2, String oldEmail) throws Exception {
		System.out.println("UPDATE PROFILE");
		String response = "อัพเดตข้อมูลไม่สำเร็จ";
		ProfileemailBean profile = null;
		
		// The row is looked up by oldEmail so the stored email can be replaced; if no row has that
		// email, the failure message is returned.
		profile = adc.getProfileemailByEmail(user, oldEmail);
		if(profile!=null){
			ProfileemailRecord rec = ProfileemailRecord.getRecord(profile);
			ProfileemailBean bean = ProfileemailRecord.getProfileemailBean(rec);
			bean.setPrename(prename);
			bean.setLastname(lastname);
			bean.setEmail(email);
			adc.updateProfileemail(user, profile, bean);
			response = "อัพเดตข้อมูลสำเร็จ";
		}
		
		return response;
	}
	
	private String deleteProfile(String prename, String lastname, String email) throws Exception {
		System.out.println("DELETE PROFILE");
		String response = "";
		
		// Any exception from the delete is caught and its message is appended to the failure text,
		// so this mode does not throw.
		try{
			adc.deleteProfileemail(user, email);
			response = "ลบข้อมูลสำเร็จ";
		}catch(Exception e){
			response = "ลบข้อมูลไม่สำเร็จ "+e.getMessage();
		}
		
		return response;
	}
}
