/*
 * Creates or updates one distributor row in the underwriting data for a bank branch, from a
 * seven-string request where str[0] is the bank code, str[1] a branch number, str[2] the branch
 * name, str[3] an employee code and str[6] the branch code. Only ADC branch codes are handled; any
 * other branch code ends in an exception. The method builds the distributor key strID and its
 * parent key from the bank code and branch flags, and splits the branch name into a first and last
 * name. It then requires the parent row to exist. If no row has strID yet, it inserts a new one
 * with the next sales ID for the branch; otherwise it updates that row's names and parent.
 */
package rte.bl.adc;

import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorRecord;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectDistributorCunderwrite;

import utility.cfile.XTempList;
import utility.rteutility.PublicRte;
import utility.support.Branch;
import utility.underwrite.BankAssure;

public class RteInsertDistributor extends MrteUsr {
	/**
	 * Instance state set again on every call to result from str[6], so it always holds the flag of
	 * the latest request; it picks the trailing letter of both strID and parent.
	 */
	boolean isTLP;//true when the branch is a TL branch

	/**
	 * result reads indices 0 to 6, so the request must pass CheckParam.checkStringArray with a
	 * count of 7.
	 */
	public boolean paramOK(Object obj) {
		return CheckParam.checkStringArray(obj, 7);
	}

	@Override
	public Object result(Object obj) throws Exception {	
		System.out.println(" =========== RteInsertDistributor ========== PublicRte.getRemote="+PublicRte.getRemote());

		boolean chk = false ;
		String str[] = (String[])obj;

		System.out.println("RteInsertDistributor str[0] : "+str[0]);
		System.out.println("RteInsertDistributor str[1] : "+str[1]);
		System.out.println("RteInsertDistributor str[2] : "+str[2]);
		System.out.println("RteInsertDistributor str[3] : "+str[3]);
		System.out.println("RteInsertDistributor str[4] : "+str[4]);
		System.out.println("RteInsertDistributor str[5] : "+str[5]);
		System.out.println("RteInsertDistributor str[6] : "+str[6]);

		// str[5] is not read again below; the null check only keeps later logic from meeting a
		// null.
		if(str[5]==null) {
			System.out.println("RteInsertDistributor str[5] == null");
			str[5] = "";
		}

		isTLP = Branch.isTLP(str[6]);//str[6] is codeOfBranch

		System.out.println("RteInsertDistributor str[0] = "+str[0]+" blBranch = "+BankAssure.codeOfBranch(str[0]));
		String codeOfBranch = str[6] ;

		if(Branch.isADC(codeOfBranch)){
			// Key is "B" + bank code + str[1] passed through M.setlen with 5, then a suffix: "B"
			// for the GHB TL branch or any TLP branch, else "V".
			String strID = "B"+str[0]+M.setlen(str[1], 5);

			if(str[6].compareTo(BankAssure.TLBRANCH_GHB)==0)strID+="B";
			else strID+=isTLP?"B":"V";

			// UOB replaces the whole key, using length 4 for str[1] and always ending in "V",
			// whatever the TLP flag.
			if(str[0].compareTo(BankAssure.UOB)==0)strID="B"+str[0]+"B"+M.setlen(str[1], 4)+"V";

			String preName = BankAssure.getBankPreName(str[0]) ;
			String fName 	= str[2] ;

			//BEGIN() ===================================================================

			String lName = "" ;

			System.out.println("BEGIN() ==================================================================="+fName);
			// The marker is cut off only when it appears after position 0; text before it is kept
			// and trimmed.
			if(fName.indexOf(M.stou("(เดิม"))>0){
				fName 	= fName.substring(0,fName.indexOf(M.stou("(เดิม"))).trim();
			}
			// Long institution words are swapped for shorter forms before the length check, so
			// fewer names need splitting at 30 characters.
			fName = fName.trim().replace(M.stou("นิคมอุตสาหกรรม"),M.stou("นิคม")) ;
			fName = fName.trim().replace(M.stou("มหาวิทยาลัย"),M.stou("ม.")) ;
			fName = fName.trim().replace(M.stou("สาขา"),M.stou("")) ;
			fName = fName.trim().replace(M.stou("ศูนย์การประชุมแห่งชาติสิริกิติ์"),M.stou("ศูนย์การประชุมแห่งชาติฯ")) ;
			fName = fName.trim().replace(M.stou("สถาบันเทคโนโลยีพระจอมเกล้าเจ้าคุณทหารลาดกระบัง"),M.stou("สถาบันเทคโนโลยีพระจอมฯ")) ;
			fName = fName.trim() ;

			System.out.println("FName = "+fName);

			// Company names lose their prefix and suffix to lName, and fName becomes the short
			// legal form; replace removes every occurrence, not just the ends.
			if(fName.startsWith(M.stou("บริษัท"))&&fName.endsWith(M.stou("จำกัด"))){
				lName  = fName.trim().replace(M.stou("บริษัท"),M.stou("")).replace(M.stou("จำกัด"),M.stou("")) ;
				fName = M.stou("บจก.");

				System.out.println("ALEX______________________________1:"+lName);
			}else if(fName.startsWith(M.stou("บริษัท"))&&fName.endsWith(M.stou("จำกัด (มหาชน)"))){
				lName  = fName.trim().replace(M.stou("บริษัท"),M.stou("")).replace(M.stou("จำกัด (มหาชน)"),M.stou("")) ;
				fName = M.stou("บมจ.");

				System.out.println("ALEX______________________________2:"+lName);
			}else if(fName.startsWith(M.stou("สหกรณ์ออมทรัพย์"))){

				// The named cooperative kinds are tested before the general prefix so their longer
				// prefix stays in fName.
				if(fName.startsWith(M.stou("สหกรณ์ออมทรัพย์ตำรวจภูธร"))){
					lName  = fName.trim().replace(M.stou("สหกรณ์ออมทรัพย์ตำรวจภูธร"),M.stou("")) ;
					fName = M.stou("สหกรณ์ออมทรัพย์ตำรวจภูธร");

					System.out.println("ALEX______________________________3:"+lName);
				}else if (fName.startsWith(M.stou("สหกรณ์ออมทรัพย์กรมทหารราบ"))){
					lName  = fName.trim().replace(M.stou("สหกรณ์ออมทรัพย์กรมทหารราบ"),M.stou("")) ;
					fName =  M.stou("สหกรณ์ออมทรัพย์กรมทหารราบ");

					System.out.println("ALEX______________________________4:"+lName);
				}else if(fName.startsWith(M.stou("สหกรณ์ออมทรัพย์สถาบัน"))){
					lName  = fName.trim().replace(M.stou("สหกรณ์ออมทรัพย์สถาบัน"),M.stou("")) ;
					fName =  M.stou("สหกรณ์ออมทรัพย์สถาบัน");

					System.out.println("ALEX______________________________5:"+lName);
				}else{

					lName = fName.trim().replace(M.stou("สหกรณ์ออมทรัพย์"),M.stou("")) ;
					fName =   M.stou("สหกรณ์ออมทรัพย์");
				}

				System.out.println("ALEX______________________________6:"+lName);

			}else if(fName.startsWith(M.stou("สหกรณ์รถยนต์"))){

				lName  = fName.trim().replace(M.stou("สหกรณ์รถยนต์"),M.stou("")) ;
				fName  = M.stou("สหกรณ์รถยนต์");

				System.out.println("ALEX______________________________7:"+lName);

			}else{
				//เช็คขนาดชื่อ //ถ้าความยาวชื่อ > 30 (ตัด)
				if(fName.trim().length()>30){
					String bname[] = fName.split(" ");
					System.out.println("bname[0] :"+bname[0]);

					if(bname.length>1){
						int word=1;
						if(bname.length>=4){
							//bname[0] bname[1] bname[2] bname[3] ลอง concate ก่อน
							fName = bname[0]+" "+bname[1]+" "+bname[2]+" "+bname[3];word=4;
							if(fName.length()>30){
								//bname[0] bname[1] bname[2] เท่านั้น ลอง concate 3
								fName = bname[0]+" "+bname[1]+" "+bname[2];word=3;
								if(fName.length()>30){
									//ไม่เกิน 30 bname[0] bname[1]
									fName = bname[0]+" "+bname[1];word=2;
									if(fName.length()>30){
										// A single first word is kept even when it alone exceeds
										// 30 characters.
										fName = bname[0];word=1;
									}
								}
							}
						}else if(bname.length>=3){
							//bname[0] bname[1] bname[2] ลอง concate ก่อน
							fName = bname[0]+" "+bname[1]+" "+bname[2];word=3;
							if(fName.length()>30){
								//ไม่เกิน 30 bname[0] bname[1]
								fName = bname[0]+" "+bname[1];word=2;
								if(fName.length()>30){
									fName = bname[0];word=1;
								}
							}
						}else if(bname.length>=2){
							//bname[0] bname[1] ลอง concate ก่อน
							fName = bname[0]+" "+bname[1];word=2;
							if(fName.length()>30){
								//ไม่เกิน 30 bname[0]
								fName = bname[0];word=1;
							}
						}

						// the remaining words go to the last name
						for(int i=word;i<bname.length;i++){
							System.out.println("bname["+i+"] :"+bname[i]);
							lName += " "+bname[i];
							System.out.println("lName :"+lName);
						}

					}else{
						// A name over 30 characters with no space cannot be split and is rejected.
						throw new Exception(M.stou("ชื่อสาขายาวเกิน 30 ตัวอักษรควรเว้นวรรค:RteInsertDistributor"));
					}
				}
			}

			System.out.println("ALEX Sum name : "+fName+" | "+lName);

			//END() ===================================================================
			System.out.println("END() ===================================================================");


			// Parent key follows the strID pattern with "D" in place of "B": the suffix is "D" for
			// the GHB TL branch or a TLP branch, else "V".
			String parent = "D"+str[0]+"0"+str[4];

			if(str[6].compareTo(BankAssure.TLBRANCH_GHB)==0)parent+="D";
			else parent+=isTLP?"D":"V";

			// ICBC and TCRB use a different non-TLP suffix, "A".
			if (str[0].compareTo(BankAssure.ICBC)==0 || str[0].compareTo(BankAssure.TCRB)==0) {
				parent = "D" + str[0]+"0"+str[4];
				parent+=isTLP?"D":"A";
			}

			System.out.println(" =========== RteInsertDistributor step 1 parent="+parent);

			DistributorBean dis3Bean = new CunderwriteCenter().getDistributorByStrID(user,parent);

			// Both insert and update write parent as parentStrID, so a missing parent stops the
			// request before any write.
			if (dis3Bean==null) {
				throw new Exception(M.stou("ไม่สามารถ Update ได้ เนื่องจากไม่พบ "+parent+" ในแฟ้ม distributor@cunderwrite"));
			}

			// The row is read twice: one copy is left as the old value for updateDistributor and
			// the other is edited.
			DistributorBean dis3BeanOld = new CunderwriteCenter().getDistributorByStrID(user,strID);
			DistributorBean dis3BeanNew = new CunderwriteCenter().getDistributorByStrID(user,strID);
			XTempList dis0Xtemp;

			if(dis3BeanNew==null){

				System.out.println(" =========== RteInsertDistributor step 2 insert strID="+strID);
				//begin find sales id

				dis0Xtemp = new SelectDistributorCunderwrite().selectStartWithSalesID("C"+codeOfBranch);
				String spID0 = "" ;
				for ( boolean ok = dis0Xtemp.first() ; ok ; ok = dis0Xtemp.next() ) {
					System.out.println("Want to do last :"+dis0Xtemp.get("salesID"));
				}
				dis0Xtemp.last();
				System.out.println("ALEX dis0Xtemp.last() : "+dis0Xtemp.get("salesID")+"|"+"C"+codeOfBranch);
				// The last row's salesID, minus its first four characters, goes through M.inc, and
				// the prefix is put back in front.
				spID0 = dis0Xtemp.get("salesID").substring(4);

				spID0 = "C"+codeOfBranch+M.inc(spID0);

				String salesID 	= spID0 ;							// 1 salesID
				String license 	= "0000000000" ;					// 5 license
				String validDate= "00000000" ;						// 6 validDate
				// str[3] must have at least two characters, or substring throws.
				String employeeID 	= "Y"+str[3].substring(2);		// 7 employeeID from str[3]
				String type = "B" ;

				System.out.println("salesID : "+salesID);
				System.out.println("preName : "+preName);
				System.out.println("firstName : "+fName.trim());
				System.out.println("lastName : "+lName.trim());
				System.out.println("License : "+license);
				System.out.println("validDate : "+validDate);
				System.out.println("employeeID : "+employeeID);
				System.out.println("strID : "+strID);
				System.out.println("parent : "+parent);
				System.out.println("type : "+type);

				// The loaded row acts as a template: each field is overwritten before it is turned
				// into a Record for the bean.
				dis0Xtemp.set("salesID",salesID);
				dis0Xtemp.set("preName",preName);
				dis0Xtemp.set("firstName",fName);
				dis0Xtemp.set("lastName",lName);
				dis0Xtemp.set("license",license);
				dis0Xtemp.set("validDate",validDate);
				dis0Xtemp.set("employeeID",employeeID);
				dis0Xtemp.set("strID",strID);
				dis0Xtemp.set("parentStrID",parent);
				dis0Xtemp.set("type",type);

				try{
					Record rec = dis0Xtemp.getRecord(DistributorRecord.getRecord(DistributorBean.newInstance()));

					DistributorBean bean = DistributorRecord.getDistributorBean(rec);
					//Check Get Column Name
					System.out.println("Want to see Bean:"+bean.getSalesID());
					System.out.println("Want to see Bean:"+bean.getPreName());
					System.out.println("Want to see Bean:"+bean.getFirstName());
					System.out.println("Want to see Bean:"+bean.getLastName());
					System.out.println("Want to see Bean:"+bean.getLicense());
					System.out.println("Want to see Bean:"+bean.getValidDate());
					System.out.println("Want to see Bean:"+bean.getEmployeeID());
					System.out.println("Want to see Bean:"+bean.getStrID());
					System.out.println("Want to see Bean:"+bean.getParentStrID());
					System.out.println("Want to see Bean:"+bean.getType());

					CunderwriteCenter ctmp = new CunderwriteCenter();
					ctmp.insertDistributor(user,bean);

				}catch(Exception e){
					// Any failure in conversion or insert is rethrown as this one fixed message.
					throw new Exception("Insert Fail!!!  ERROR : distributor@cunderwrite");
				}
			}else{ // existing distributor: update its names and parent

				System.out.println(" =========== RteInsertDistributor step 3 update strID="+strID+"|"+fName+"|"+lName);
				// Only preName, the two names and the parent change; salesID, employeeID and the
				// other stored fields keep their values.
				dis3BeanNew.setPreName(preName);
				dis3BeanNew.setFirstName(fName.trim());
				dis3BeanNew.setLastName(lName.trim());
				dis3BeanNew.setParentStrID(parent) ;
				try{
					CunderwriteCenter ctmp = new CunderwriteCenter();
					ctmp.updateDistributor(user,dis3BeanOld,dis3BeanNew);
				}catch(Exception e){
					throw new Exception("Update Fail!!!! ERROR: distributor@cunderwrite"+e);
				}
			}

			System.out.println("Boolean : "+chk);

			// Success returns an empty string; every failure is reported by throwing.
			return "";
		}
		else{
			// Reached for every branch code that Branch.isADC rejects.
			throw new Exception("Bank Code Fail Please open this Program again!:RteInsertDistributor");
		}
	}
}
