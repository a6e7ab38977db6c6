/*
 * Edits the distributorEmployee@cunderwrite table for company code 025 and then prints what is
 * left. The constructor first runs listDataDelete, which removes each listed employee, and then
 * listDataUpdate, which moves each listed employee to a new employeeID. Only after both does it
 * walk the whole table, so the printed listing shows the table after both changes. Each step opens
 * its own handle on the table through CFile.opens and prints a pipe-separated line for every
 * record it touches. Codes that are not found are skipped without any message.
 */
package rte.bl.adc.partnership;

import java.util.ArrayList;

import manit.Mrecord;

import utility.cfile.CFile;
import utility.log.LogFile;
import utility.support.DateInfo;

public class TestDataStaff {
	
	TestDataStaff() throws Exception{
		
		listDataDelete();
		System.out.println("===========================================(1)");
		listDataUpdate();
		System.out.println("===========================================(2)");
		// ctr counts only company 025 records, so the first number on each line is that record's
		// position among them, not among all rows.
		int ctr=0;
		String exp = "00000000"; 
		String resi = "00000000"; 
		Mrecord mr = CFile.opens("distributorEmployee@cunderwrite");
		for(boolean b = mr.first() ; b ; b = mr.next()){
			// Only rows whose companyCode is exactly 025 are printed; all others are passed over
			// without output.
			if(mr.get("companyCode").equals("025")){
				ctr++;
				// A blank date is replaced by eight zeros before formatting. The else branches
				// also reset exp and resi, so one record's date is never carried into the next
				// record's line.
				if(mr.get("lcExpireDate").trim().length()!=0){
					exp = mr.get("lcExpireDate");
				}else{
					exp = "00000000";
				}
				if(mr.get("resignDate").trim().length()!=0){
					resi = mr.get("resignDate");
				}else{
					resi = "00000000";
				}
				// Name, group and licence fields are trimmed here, while the two dates are passed
				// through DateInfo.formatDate with its first argument set to 1.
				System.out.println(ctr+"|"+
						mr.get("companyCode")+"|"+
						mr.get("employeeID")+"|"+
						mr.get("preName").trim()+"|"+
						mr.get("firstName").trim()+"|"+
						mr.get("lastName").trim()+"|"+
						mr.get("businessGrp").trim()+"|"+
						mr.get("licenseNo").trim()+"|"+
						DateInfo.formatDate(1, exp)+"|"+
						DateInfo.formatDate(1, resi));
			}
		}
		
	}
	
	public static void main(String[] args) {
		// Log output is pointed at /tmp/TestStaff.log before the constructor runs. An exception
		// from any step is only printed, so main returns normally even after a partial run.
		LogFile.setOutputTo("/tmp/TestStaff.log",false);
		try {
			new TestDataStaff();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes the company 025 records for each of the 100 codes below. A code is looked up with
	 * equal on "025" followed by the code, e.g. DAA070 becomes the key 025DAA070. When the key is
	 * found the record is printed and then deleted; when it is not, the loop moves on.
	 */
	void listDataDelete() throws Exception{
		
		Mrecord mr = CFile.opens("distributorEmployee@cunderwrite");
		
		ArrayList<String> listCode = new ArrayList<String>();
		listCode.add("DAA070");
		listCode.add("DMA003");
		listCode.add("DZA010");
		listCode.add("DZA012");
		listCode.add("DZA013");
		listCode.add("DZA017");
		listCode.add("DZA018");
		listCode.add("DZA021");
		listCode.add("DZA068");
		listCode.add("DZA070");
		listCode.add("DZA074");
		listCode.add("MAA004");
		listCode.add("MAA021");
		listCode.add("MAA022");
		listCode.add("MAA062");
		listCode.add("MAA098");
		listCode.add("MAA127");
		listCode.add("MAA129");
		listCode.add("MAA144");
		listCode.add("MAA152");
		listCode.add("MAA159");
		listCode.add("MAA161");
		listCode.add("MAA162");
		listCode.add("MAA163");
		listCode.add("MAA168");
		listCode.add("MAA170");
		listCode.add("MAA172");
		listCode.add("MAA179");
		listCode.add("MAA180");
		listCode.add("MAA181");
		listCode.add("MAA182");
		listCode.add("MAA184");
		listCode.add("MAA188");
		listCode.add("MAA195");
		listCode.add("MAA197");
		listCode.add("MAA200");
		listCode.add("MAA206");
		listCode.add("MAA209");
		listCode.add("MAA217");
		listCode.add("MAA219");
		listCode.add("MAA223");
		listCode.add("MAA231");
		listCode.add("MAA233");
		listCode.add("MAA234");
		listCode.add("MAA235");
		listCode.add("MAA254");
		listCode.add("MAA255");
		listCode.add("MAA258");
		listCode.add("MAA259");
		listCode.add("MAA261");
		listCode.add("MAA265");
		listCode.add("MAA267");
		listCode.add("MAA269");
		listCode.add("MAA270");
		listCode.add("MAA271");
		listCode.add("MAA272");
		listCode.add("MAA273");
		listCode.add("MAA274");
		listCode.add("MAA275");
		listCode.add("MAA276");
		listCode.add("MAA277");
		listCode.add("MAA279");
		listCode.add("MAA280");
		listCode.add("MAA282");
		listCode.add("MAA283");
		listCode.add("MAA284");
		listCode.add("MAA285");
		listCode.add("MAA286");
		listCode.add("MAA287");
		listCode.add("MAA288");
		listCode.add("MAA289");
		listCode.add("MAA290");
		listCode.add("MAA292");
		listCode.add("MAA293");
		listCode.add("MAA294");
		listCode.add("MAA295");
		listCode.add("MAA297");
		listCode.add("MAA298");
		listCode.add("MAA299");
		listCode.add("MAA300");
		listCode.add("MAA301");
		listCode.add("MAA303");
		listCode.add("MAA304");
		listCode.add("MAA307");
		listCode.add("MAA315");
		listCode.add("MAA317");
		listCode.add("MAA318");
		listCode.add("MAA319");
		listCode.add("MAA320");
		listCode.add("MAA321");
		listCode.add("MAA323");
		listCode.add("MAA324");
		listCode.add("MAA327");
		listCode.add("MAA328");
		listCode.add("MAA329");
		listCode.add("MAA331");
		listCode.add("MAA340");
		listCode.add("MAA657");
		listCode.add("MAA981");
		listCode.add("MAA993");
		// x is the code's place in the list, so the printed numbers can have gaps where codes were
		// not found.
		for(int x=0;x<listCode.size();x++){
			String chk = listCode.get(x);
			if(mr.equal("025"+chk)){
				// The record is printed before delete, so the removed values remain visible in the
				// output.
				System.out.println(x+"|"+mr.get("employeeID")+"|"+mr.get("firstName")+"|"+
						mr.get("firstName")+"|"+mr.get("lastName")+"|"+mr.get("businessGrp")+"|"+
						mr.get("licenseNo")+"|"+mr.get("lcExpireDate")+"|"+mr.get("resignDate"));
				mr.delete();
			}
		}
	}
	
	/**
	 * Re-keys the company 025 records for each of the 153 codes below. Each found record is
	 * deleted and inserted again with employeeID set to the code with "00" in front, e.g. MAA010
	 * is stored again as 00MAA010. The lookup uses the same "025" plus code key as listDataDelete.
	 */
	void listDataUpdate() throws Exception{
		
		Mrecord mr = CFile.opens("distributorEmployee@cunderwrite");
		
		ArrayList<String> listCode = new ArrayList<String>();
		listCode.add("DZA003");
		listCode.add("DZA009");
		listCode.add("DZA024");
		listCode.add("DZA026");
		listCode.add("DZA036");
		listCode.add("DZA053");
		listCode.add("DZA056");
		listCode.add("DZA061");
		listCode.add("DZA072");
		listCode.add("DZA073");
		listCode.add("MAA010");
		listCode.add("MAA023");
		listCode.add("MAA031");
		listCode.add("MAA033");
		listCode.add("MAA038");
		listCode.add("MAA044");
		listCode.add("MAA063");
		listCode.add("MAA068");
		listCode.add("MAA069");
		listCode.add("MAA070");
		listCode.add("MAA076");
		listCode.add("MAA078");
		listCode.add("MAA079");
		listCode.add("MAA081");
		listCode.add("MAA084");
		listCode.add("MAA085");
		listCode.add("MAA086");
		listCode.add("MAA087");
		listCode.add("MAA088");
		listCode.add("MAA089");
		listCode.add("MAA090");
		listCode.add("MAA091");
		listCode.add("MAA092");
		listCode.add("MAA093");
		listCode.add("MAA094");
		listCode.add("MAA096");
		listCode.add("MAA099");
		listCode.add("MAA100");
		listCode.add("MAA102");
		listCode.add("MAA103");
		listCode.add("MAA104");
		listCode.add("MAA105");
		listCode.add("MAA106");
		listCode.add("MAA110");
		listCode.add("MAA111");
		listCode.add("MAA112");
		listCode.add("MAA113");
		listCode.add("MAA115");
		listCode.add("MAA116");
		listCode.add("MAA117");
		listCode.add("MAA118");
		listCode.add("MAA119");
		listCode.add("MAA120");
		listCode.add("MAA121");
		listCode.add("MAA122");
		listCode.add("MAA123");
		listCode.add("MAA124");
		listCode.add("MAA125");
		listCode.add("MAA126");
		listCode.add("MAA128");
		listCode.add("MAA130");
		listCode.add("MAA131");
		listCode.add("MAA132");
		listCode.add("MAA133");
		listCode.add("MAA134");
		listCode.add("MAA135");
		listCode.add("MAA141");
		listCode.add("MAA142");
		listCode.add("MAA143");
		listCode.add("MAA145");
		listCode.add("MAA146");
		listCode.add("MAA147");
		listCode.add("MAA148");
		listCode.add("MAA149");
		listCode.add("MAA150");
		listCode.add("MAA151");
		listCode.add("MAA153");
		listCode.add("MAA154");
		listCode.add("MAA155");
		listCode.add("MAA156");
		listCode.add("MAA157");
		listCode.add("MAA158");
		listCode.add("MAA160");
		listCode.add("MAA166");
		listCode.add("MAA167");
		listCode.add("MAA169");
		listCode.add("MAA171");
		listCode.add("MAA173");
		listCode.add("MAA174");
		listCode.add("MAA175");
		listCode.add("MAA176");
		listCode.add("MAA177");
		listCode.add("MAA178");
		listCode.add("MAA183");
		listCode.add("MAA186");
		listCode.add("MAA187");
		listCode.add("MAA189");
		listCode.add("MAA190");
		listCode.add("MAA191");
		listCode.add("MAA192");
		listCode.add("MAA193");
		listCode.add("MAA194");
		listCode.add("MAA196");
		listCode.add("MAA198");
		listCode.add("MAA201");
		listCode.add("MAA202");
		listCode.add("MAA203");
		listCode.add("MAA204");
		listCode.add("MAA207");
		listCode.add("MAA208");
		listCode.add("MAA211");
		listCode.add("MAA212");
		listCode.add("MAA214");
		listCode.add("MAA215");
		listCode.add("MAA216");
		listCode.add("MAA218");
		listCode.add("MAA220");
		listCode.add("MAA221");
		listCode.add("MAA222");
		listCode.add("MAA224");
		listCode.add("MAA225");
		listCode.add("MAA226");
		listCode.add("MAA228");
		listCode.add("MAA229");
		listCode.add("MAA230");
		listCode.add("MAA232");
		listCode.add("MAA242");
		listCode.add("MAA256");
		listCode.add("MAA257");
		listCode.add("MAA260");
		listCode.add("MAA262");
		listCode.add("MAA263");
		listCode.add("MAA264");
		listCode.add("MAA266");
		listCode.add("MAA268");
		listCode.add("MAA278");
		listCode.add("MAA281");
		listCode.add("MAA291");
		listCode.add("MAA296");
		listCode.add("MAA302");
		listCode.add("MAA305");
		listCode.add("MAA308");
		listCode.add("MAA310");
		listCode.add("MAA311");
		listCode.add("MAA312");
		listCode.add("MAA313");
		listCode.add("MAA314");
		listCode.add("MAA316");
		listCode.add("MAA322");
		listCode.add("MAA325");
		listCode.add("MAA326");
		listCode.add("MAA330");
		listCode.add("MAA332");
		
		for(int x=0;x<listCode.size();x++){
			String chk = listCode.get(x);
			if(mr.equal("025"+chk)){
				System.out.println(x+"|"+mr.get("employeeID")+"|"+mr.get("firstName")+"|"+
						mr.get("firstName")+"|"+mr.get("lastName")+"|"+mr.get("businessGrp")+"|"+
						mr.get("licenseNo")+"|"+mr.get("lcExpireDate")+"|"+mr.get("resignDate"));
				// Delete comes first, so the record is no longer held under its old entry; set
				// then changes only employeeID before insert adds the record again.
				mr.delete();
				mr.set("employeeID", "00"+chk);
				mr.insert();
			}
		}
	}
}
