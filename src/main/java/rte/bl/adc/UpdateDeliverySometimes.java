/*
 * Maintenance and check routines over policy and application records, each working either on
 * record files opened through CFile or on beans read through the four data-center objects built in
 * the constructor. The repair routines delete, copy or update linked records across bankmovement,
 * nbapplication, nbinsured, appln, preunderwrt, tmppreunderwrt and the yes* files. They walk from
 * a temp policy number to its application number, then to the children keyed by either. The report
 * routines follow the same chains but only print what they find. Appln files are opened per yymm,
 * either freshly or through getfile, which keeps one handle per yymm in two parallel vectors; main
 * runs only checkBankGroup.
 */
package rte.bl.adc;

import insure.PlanType;

import java.util.ArrayList;
import java.util.Vector;

import layout.bean.adc.ApplinkerBean;
import layout.bean.adc.ApproveBankAppBean;
import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.PunwcaseBean;
import layout.bean.adc.ReservedpolicyBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mortgage.AppdetailBean;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.UserInfo;

import rte.RteException;
import rte.bl.underwrite.book.GetPreBook;
import rte.bl.underwrite.checker.CheckForBankMRTA;
import rte.bl.underwrite.checker.CheckForRegion;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectDailyYYYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectFaxApproveAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectNbapplicationCbranch;
import rte.bl.underwrite.datarequest.internal.SelectPunwcaseAdc;
import rte.bl.underwrite.datarequest.internal.SelectYesconfirmAdc;

import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.cimb.CIMB;
import utility.grouplife.mortgage.MortgageService;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Apart from the four accessors, the only state is the appln-file cache in vyymm and vfile, which
 * lives as long as the object and is filled only by the getfile calls in testApproveReportOld.
 */
public class UpdateDeliverySometimes {

	/**
	 * Each field has the same simple name as its type; inside the methods a call such as
	 * CunderwriteCenter.getApplnYYMMByApplicationNo resolves to this field, because Java prefers a
	 * variable in scope over a type of the same name, so every such call goes through the instance
	 * made in the constructor.
	 */
	private CunderwriteCenter CunderwriteCenter;
	private CbranchCenter CbranchCenter;
	private AdcCenter AdcCenter;
	private MortgageData MortgageData;

	/**
	 * Creates the four accessors eagerly; the vectors used by getfile are set up by their own
	 * field initializers and start empty.
	 */
	public UpdateDeliverySometimes() {
		super();
		CunderwriteCenter = new CunderwriteCenter();
		CbranchCenter = new CbranchCenter();
		AdcCenter = new AdcCenter();
		MortgageData = new MortgageData();
	}

	/**
	 * Shortens a fixed branch name to at most 30 characters per part and prints the split. The
	 * input is a fixed Thai text passed through M.stou, and there is no parameter or return value,
	 * so the result can only be seen in the printed lines.
	 */
	private void findData()throws Exception{
		try {
			String fName = M.stou("สาขาศูนย์ราชการเฉลิมพระเกียรติ (อาคาร B)");
			System.out.println("BEGIN() ==================================================================="+fName);
			String lName = "";
			// The cut happens only when the marker sits after the first character, since indexOf >
			// 0 skips a match at index 0; everything from the marker on is dropped and the rest is
			// trimmed.
			if(fName.indexOf(M.stou("(เดิม")) > 0 ) {
				fName = fName.substring(0,fName.indexOf(M.stou("(เดิม"))).trim();
			}
			// Each step trims first and then swaps a long phrase for a short form. String.replace
			// matches literal text, not a regex, and replaces every occurrence.
			fName = fName.trim().replace(M.stou("นิคมอุตสาหกรรม"), M.stou("นิคม"))  ;
			System.out.println("ZANE1___"+fName);
			fName = fName.trim().replace(M.stou("มหาวิทยาลัย"), M.stou("ม."))  ;
			System.out.println("ZANE2___"+fName);
			// Replacing with an empty text removes the word wherever it occurs, which can leave
			// two spaces inside the name; the following trim clears only the ends.
			fName = fName.trim().replace(M.stou("สาขา"), M.stou(""))  ;
			System.out.println("ZANE3___"+fName);
			fName = fName.trim().replace(M.stou("ศูนย์การประชุมแห่งชาติสิริกิติ์"), M.stou("ศูนย์การประชุมแห่งชาติฯ"))  ;
			System.out.println("ZANE4___"+fName);
			fName = fName.trim().replace(M.stou("สถาบันเทคโนโลยีพระจอมเกล้าเจ้าคุณทหารลาดกระบัง"), M.stou("สถาบันเทคโนโลยีพระจอมฯ"))  ;
			System.out.println("ZANE5___"+fName);
			fName = fName.trim();
			System.out.println("END() ===================================================================");
			System.out.println("FName = "+fName);
			// Names of 30 characters or fewer pass unchanged and lName stays empty. Longer ones
			// are split on single spaces, so two spaces in a row give an empty word that still
			// counts toward the word limits below.
			if(fName.trim().length() > 30){
				String[] bname = fName.split(" ");
				System.out.println("bname[0] :"+bname[0]);
				if(bname.length > 1){
					int word = 1;
					// Keeps the most leading words, up to four, whose joined length fits in 30.
					// Example: words of 10, 12, 9, 6 and 5 characters give 40 for four words and
					// 33 for three, then 23 for two, so fName keeps two words and word is 2.
					if(bname.length >= 4){
						fName = bname[0] + " " + bname[1]+ " " + bname[2]+ " " + bname[3];
						word = 4;
						if(fName.length() > 30){
							fName = bname[0] + " " + bname[1]+ " " + bname[2];
							word = 3;
							if(fName.length() > 30){
								fName = bname[0] + " " + bname[1];
								word = 2;
								if(fName.length() > 30){
									fName = bname[0];
									word = 1;
								}
							}
						}
					}else if(bname.length >= 3){
						fName = bname[0] + " " + bname[1]+ " " + bname[2];
						word = 3;
						if(fName.length() > 30){
							fName = bname[0] + " " + bname[1];
							word = 2;
							if(fName.length() > 30){
								fName = bname[0];
								word = 1;
							}
						}
					}else if(bname.length >= 2){
						fName = bname[0] + " " + bname[1];
						word = 2;
						if(fName.length() > 30){
							fName = bname[0];
							word = 1;
						}
					}
					// Words from index word onward go to lName, each preceded by a space, so a
					// non-empty lName starts with a space; in the example above lName gets the
					// last three words.
					for(int i = word ; i < bname.length ; i++){
						System.out.println("bname["+i+"] :"+bname[i]);
						lName += " " + bname[i];
						System.out.println("lName :"+lName);
					}
				}else{
					// A single word longer than 30 characters throws here, but the catch at the
					// end of the method takes it, prints the trace and returns normally, leaving
					// fName long and lName empty.
					throw new Exception(M.stou("ชื่อสาขายาวเกิน 30 ตัวอักษรควรเว้นวรรค:RteInsertDistributor"));
				}
			}
			System.out.println("ZANE Sum name : "+fName +" | "+ lName);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes every record tied to each temp policy number in a fixed list across bankmovement,
	 * nbapplication, appln7777, preunderwrt, nbinsured and the four yes* files. Each file is
	 * checked on its own, so a number missing from one file is still removed from the others.
	 */
	private void delYesFileKTC()throws Exception {

		// The list is not one unbroken range: it jumps from VL185433 to VL185710, and numbers such
		// as VL185854 and VL185880 are absent, so it cannot be rebuilt from two bounds.
		ArrayList<String> TEMP = new ArrayList<String>();
		TEMP.add("VL185290");
		TEMP.add("VL185291");
		TEMP.add("VL185292");
		TEMP.add("VL185293");
		TEMP.add("VL185294");
		TEMP.add("VL185295");
		TEMP.add("VL185296");
		TEMP.add("VL185297");
		TEMP.add("VL185298");
		TEMP.add("VL185299");
		TEMP.add("VL185300");
		TEMP.add("VL185301");
		TEMP.add("VL185302");
		TEMP.add("VL185303");
		TEMP.add("VL185304");
		TEMP.add("VL185305");
		TEMP.add("VL185306");
		TEMP.add("VL185307");
		TEMP.add("VL185308");
		TEMP.add("VL185309");
		TEMP.add("VL185310");
		TEMP.add("VL185311");
		TEMP.add("VL185312");
		TEMP.add("VL185313");
		TEMP.add("VL185314");
		TEMP.add("VL185315");
		TEMP.add("VL185316");
		TEMP.add("VL185317");
		TEMP.add("VL185318");
		TEMP.add("VL185319");
		TEMP.add("VL185320");
		TEMP.add("VL185321");
		TEMP.add("VL185322");
		TEMP.add("VL185323");
		TEMP.add("VL185324");
		TEMP.add("VL185325");
		TEMP.add("VL185326");
		TEMP.add("VL185327");
		TEMP.add("VL185328");
		TEMP.add("VL185329");
		TEMP.add("VL185330");
		TEMP.add("VL185331");
		TEMP.add("VL185332");
		TEMP.add("VL185333");
		TEMP.add("VL185334");
		TEMP.add("VL185335");
		TEMP.add("VL185336");
		TEMP.add("VL185337");
		TEMP.add("VL185338");
		TEMP.add("VL185339");
		TEMP.add("VL185340");
		TEMP.add("VL185341");
		TEMP.add("VL185342");
		TEMP.add("VL185343");
		TEMP.add("VL185344");
		TEMP.add("VL185345");
		TEMP.add("VL185346");
		TEMP.add("VL185347");
		TEMP.add("VL185348");
		TEMP.add("VL185349");
		TEMP.add("VL185350");
		TEMP.add("VL185351");
		TEMP.add("VL185352");
		TEMP.add("VL185353");
		TEMP.add("VL185354");
		TEMP.add("VL185355");
		TEMP.add("VL185356");
		TEMP.add("VL185357");
		TEMP.add("VL185358");
		TEMP.add("VL185359");
		TEMP.add("VL185360");
		TEMP.add("VL185361");
		TEMP.add("VL185362");
		TEMP.add("VL185363");
		TEMP.add("VL185364");
		TEMP.add("VL185365");
		TEMP.add("VL185366");
		TEMP.add("VL185367");
		TEMP.add("VL185368");
		TEMP.add("VL185369");
		TEMP.add("VL185370");
		TEMP.add("VL185371");
		TEMP.add("VL185372");
		TEMP.add("VL185373");
		TEMP.add("VL185374");
		TEMP.add("VL185375");
		TEMP.add("VL185376");
		TEMP.add("VL185377");
		TEMP.add("VL185378");
		TEMP.add("VL185379");
		TEMP.add("VL185380");
		TEMP.add("VL185381");
		TEMP.add("VL185382");
		TEMP.add("VL185383");
		TEMP.add("VL185384");
		TEMP.add("VL185385");
		TEMP.add("VL185386");
		TEMP.add("VL185387");
		TEMP.add("VL185388");
		TEMP.add("VL185389");
		TEMP.add("VL185390");
		TEMP.add("VL185391");
		TEMP.add("VL185392");
		TEMP.add("VL185393");
		TEMP.add("VL185394");
		TEMP.add("VL185395");
		TEMP.add("VL185396");
		TEMP.add("VL185397");
		TEMP.add("VL185398");
		TEMP.add("VL185399");
		TEMP.add("VL185400");
		TEMP.add("VL185401");
		TEMP.add("VL185402");
		TEMP.add("VL185403");
		TEMP.add("VL185404");
		TEMP.add("VL185405");
		TEMP.add("VL185406");
		TEMP.add("VL185407");
		TEMP.add("VL185408");
		TEMP.add("VL185409");
		TEMP.add("VL185410");
		TEMP.add("VL185411");
		TEMP.add("VL185412");
		TEMP.add("VL185413");
		TEMP.add("VL185414");
		TEMP.add("VL185415");
		TEMP.add("VL185416");
		TEMP.add("VL185417");
		TEMP.add("VL185418");
		TEMP.add("VL185419");
		TEMP.add("VL185420");
		TEMP.add("VL185421");
		TEMP.add("VL185422");
		TEMP.add("VL185423");
		TEMP.add("VL185424");
		TEMP.add("VL185425");
		TEMP.add("VL185426");
		TEMP.add("VL185427");
		TEMP.add("VL185428");
		TEMP.add("VL185429");
		TEMP.add("VL185430");
		TEMP.add("VL185431");
		TEMP.add("VL185432");
		TEMP.add("VL185433");
		TEMP.add("VL185710");
		TEMP.add("VL185711");
		TEMP.add("VL185712");
		TEMP.add("VL185713");
		TEMP.add("VL185714");
		TEMP.add("VL185715");
		TEMP.add("VL185716");
		TEMP.add("VL185717");
		TEMP.add("VL185718");
		TEMP.add("VL185719");
		TEMP.add("VL185720");
		TEMP.add("VL185721");
		TEMP.add("VL185722");
		TEMP.add("VL185723");
		TEMP.add("VL185724");
		TEMP.add("VL185725");
		TEMP.add("VL185726");
		TEMP.add("VL185727");
		TEMP.add("VL185728");
		TEMP.add("VL185729");
		TEMP.add("VL185730");
		TEMP.add("VL185731");
		TEMP.add("VL185732");
		TEMP.add("VL185733");
		TEMP.add("VL185734");
		TEMP.add("VL185735");
		TEMP.add("VL185736");
		TEMP.add("VL185737");
		TEMP.add("VL185738");
		TEMP.add("VL185739");
		TEMP.add("VL185740");
		TEMP.add("VL185741");
		TEMP.add("VL185742");
		TEMP.add("VL185743");
		TEMP.add("VL185744");
		TEMP.add("VL185745");
		TEMP.add("VL185746");
		TEMP.add("VL185747");
		TEMP.add("VL185748");
		TEMP.add("VL185749");
		TEMP.add("VL185750");
		TEMP.add("VL185751");
		TEMP.add("VL185752");
		TEMP.add("VL185753");
		TEMP.add("VL185754");
		TEMP.add("VL185755");
		TEMP.add("VL185756");
		TEMP.add("VL185757");
		TEMP.add("VL185758");
		TEMP.add("VL185759");
		TEMP.add("VL185760");
		TEMP.add("VL185761");
		TEMP.add("VL185762");
		TEMP.add("VL185763");
		TEMP.add("VL185764");
		TEMP.add("VL185765");
		TEMP.add("VL185766");
		TEMP.add("VL185767");
		TEMP.add("VL185768");
		TEMP.add("VL185769");
		TEMP.add("VL185770");
		TEMP.add("VL185771");
		TEMP.add("VL185772");
		TEMP.add("VL185773");
		TEMP.add("VL185774");
		TEMP.add("VL185775");
		TEMP.add("VL185776");
		TEMP.add("VL185777");
		TEMP.add("VL185778");
		TEMP.add("VL185779");
		TEMP.add("VL185780");
		TEMP.add("VL185781");
		TEMP.add("VL185782");
		TEMP.add("VL185783");
		TEMP.add("VL185784");
		TEMP.add("VL185785");
		TEMP.add("VL185786");
		TEMP.add("VL185787");
		TEMP.add("VL185788");
		TEMP.add("VL185789");
		TEMP.add("VL185790");
		TEMP.add("VL185791");
		TEMP.add("VL185792");
		TEMP.add("VL185793");
		TEMP.add("VL185794");
		TEMP.add("VL185795");
		TEMP.add("VL185796");
		TEMP.add("VL185797");
		TEMP.add("VL185798");
		TEMP.add("VL185799");
		TEMP.add("VL185800");
		TEMP.add("VL185801");
		TEMP.add("VL185802");
		TEMP.add("VL185803");
		TEMP.add("VL185804");
		TEMP.add("VL185805");
		TEMP.add("VL185806");
		TEMP.add("VL185807");
		TEMP.add("VL185808");
		TEMP.add("VL185809");
		TEMP.add("VL185810");
		TEMP.add("VL185811");
		TEMP.add("VL185812");
		TEMP.add("VL185813");
		TEMP.add("VL185814");
		TEMP.add("VL185815");
		TEMP.add("VL185816");
		TEMP.add("VL185817");
		TEMP.add("VL185818");
		TEMP.add("VL185819");
		TEMP.add("VL185820");
		TEMP.add("VL185821");
		TEMP.add("VL185822");
		TEMP.add("VL185823");
		TEMP.add("VL185824");
		TEMP.add("VL185825");
		TEMP.add("VL185826");
		TEMP.add("VL185827");
		TEMP.add("VL185828");
		TEMP.add("VL185829");
		TEMP.add("VL185830");
		TEMP.add("VL185831");
		TEMP.add("VL185832");
		TEMP.add("VL185833");
		TEMP.add("VL185834");
		TEMP.add("VL185835");
		TEMP.add("VL185836");
		TEMP.add("VL185837");
		TEMP.add("VL185838");
		TEMP.add("VL185839");
		TEMP.add("VL185840");
		TEMP.add("VL185841");
		TEMP.add("VL185842");
		TEMP.add("VL185843");
		TEMP.add("VL185844");
		TEMP.add("VL185845");
		TEMP.add("VL185846");
		TEMP.add("VL185847");
		TEMP.add("VL185848");
		TEMP.add("VL185849");
		TEMP.add("VL185850");
		TEMP.add("VL185851");
		TEMP.add("VL185852");
		TEMP.add("VL185853");
		TEMP.add("VL185855");
		TEMP.add("VL185856");
		TEMP.add("VL185857");
		TEMP.add("VL185858");
		TEMP.add("VL185859");
		TEMP.add("VL185860");
		TEMP.add("VL185861");
		TEMP.add("VL185862");
		TEMP.add("VL185863");
		TEMP.add("VL185864");
		TEMP.add("VL185865");
		TEMP.add("VL185866");
		TEMP.add("VL185867");
		TEMP.add("VL185868");
		TEMP.add("VL185869");
		TEMP.add("VL185870");
		TEMP.add("VL185871");
		TEMP.add("VL185872");
		TEMP.add("VL185873");
		TEMP.add("VL185874");
		TEMP.add("VL185875");
		TEMP.add("VL185876");
		TEMP.add("VL185877");
		TEMP.add("VL185878");
		TEMP.add("VL185879");
		TEMP.add("VL185881");
		TEMP.add("VL185882");
		TEMP.add("VL185883");
		TEMP.add("VL185884");
		TEMP.add("VL185885");
		TEMP.add("VL185886");
		TEMP.add("VL185887");
		TEMP.add("VL185888");
		TEMP.add("VL185889");
		TEMP.add("VL185890");
		TEMP.add("VL185891");
		TEMP.add("VL185892");
		TEMP.add("VL185893");
		TEMP.add("VL185894");
		TEMP.add("VL185895");
		TEMP.add("VL185896");
		TEMP.add("VL185897");
		TEMP.add("VL185898");
		TEMP.add("VL185899");
		TEMP.add("VL185900");
		TEMP.add("VL185901");
		TEMP.add("VL185902");
		TEMP.add("VL185903");
		TEMP.add("VL185904");
		TEMP.add("VL185905");
		TEMP.add("VL185906");
		TEMP.add("VL185907");
		TEMP.add("VL185909");
		TEMP.add("VL185910");
		TEMP.add("VL185911");
		TEMP.add("VL185912");
		TEMP.add("VL185913");
		TEMP.add("VL185914");
		TEMP.add("VL185915");
		TEMP.add("VL185916");
		TEMP.add("VL185917");
		TEMP.add("VL185918");
		TEMP.add("VL185919");
		TEMP.add("VL185920");
		TEMP.add("VL185921");
		TEMP.add("VL185922");
		TEMP.add("VL185923");
		TEMP.add("VL185924");
		TEMP.add("VL185925");
		TEMP.add("VL185927");
		TEMP.add("VL185928");
		TEMP.add("VL185956");
		TEMP.add("VL185957");
		TEMP.add("VL185958");
		TEMP.add("VL185959");
		TEMP.add("VL185960");
		
		// Only appln7777 is searched, so an application stored under another yymm keeps its appln
		// record.
		Mrecord bmmFile = CFile.opens("bankmovement@adc");
		Mrecord nbFile = CFile.opens("nbapplication@cbranch");
		Mrecord insFile = CFile.opens("nbinsured@cbranch");
		Mrecord applnFile = CFile.opens("appln7777@cunderwrite");
		// Both preunderwrt handles are switched to key index 1 before the applicationNo lookups
		// below use them.
		Mrecord preWFile = CFile.opens("tmppreunderwrt@cunderwrite");
		preWFile.start(1);
		Mrecord wrtFile = CFile.opens("preunderwrt@cunderwrite");
		wrtFile.start(1);
		Mrecord yesConFile = CFile.opens("yesconfirm@adc");
		Mrecord yesHealFile = CFile.opens("yeshealthquestion@adc");
		Mrecord yesBenFile = CFile.opens("yesbeneficiary@adc");
		Mrecord yesAddFile = CFile.opens("yesaddress@adc");
		
		System.out.println("TEMP.size "+TEMP.size());
		for(int i = 0 ; i < TEMP.size() ; i++){

			System.out.println("Begin CASE :" + i + " " + TEMP.get(i));
			// The bankmovement key is the bank code '917' followed by the temp number, while the
			// other files are matched on the bare temp number.
			if(bmmFile.equal("917"+TEMP.get(i))){
				System.out.println("Bmm Bankcode :" + bmmFile.get("bankCode"));
				System.out.println("Bmm TempNo :" + bmmFile.get("tempPolicyNo"));
				System.out.println("------------------------");
				bmmFile.delete();
			}

			// The applicationNo read from this record drives the three lookups below, so nbFile is
			// deleted only after them; deleting it first would leave those lookups without their
			// key.
			if(nbFile.equal(TEMP.get(i))){
				System.out.println("NbApp caseOwnerBranch :" + nbFile.get("caseOwnerBranch"));
				System.out.println("NbApp TempNo :" + nbFile.get("tempPolicyNo"));
				System.out.println("NbApp Plan :" + nbFile.get("planCode"));
				System.out.println("NbApp AppNo :" + nbFile.get("applicationNo"));
				System.out.println("------------------------");
				if(applnFile.equal(nbFile.get("applicationNo"))){
					System.out.println("Appln AppNo :" + applnFile.get("applicationNo"));
					System.out.println("Appln Name :" + applnFile.get("firstName")+" "+applnFile.get("lastName"));
					System.out.println("Appln Plan :" + applnFile.get("planCode"));
					System.out.println("------------------------");
					applnFile.delete();
				}
				// The tmppreunderwrt record is only printed; appln7777 and preunderwrt are the
				// files whose matching records are deleted in this branch.
				if(preWFile.equal(nbFile.get("applicationNo"))){
					System.out.println("TmpPre AppNo :" + preWFile.get("applicationNo"));
					System.out.println("TmpPre Name :" + preWFile.get("employeeID"));
					System.out.println("------------------------");
				}
				if(wrtFile.equal(nbFile.get("applicationNo"))){
					System.out.println("WPre AppNo :" + wrtFile.get("applicationNo"));
					System.out.println("WPre Name :" + wrtFile.get("employeeID"));
					System.out.println("------------------------");
					wrtFile.delete();
				}
				nbFile.delete();
			}

			if(insFile.equal(TEMP.get(i))){
				System.out.println("NbIns TempNo :" + insFile.get("tempPolicyNo"));
				System.out.println("NbIns Name :" + insFile.get("firstName")+" "+insFile.get("lastName"));
				System.out.println("------------------------");
				insFile.delete();
			}

			// Children are removed before the yesconfirm parent so that
			// yesConFile.get("tempPolicyNo") still returns the parent's key in each loop condition
			// below.
			if(yesConFile.equal(TEMP.get(i))){
				System.out.println("YesConfirm TempNo :" + yesConFile.get("tempPolicyNo"));
				System.out.println("YesConfirm Name :" + yesConFile.get("insuredName")+" "+yesConFile.get("insuredSurname"));
				System.out.println("YesConfirm lotID :" + yesConFile.get("lotID"));
				System.out.println("------------------------");
				
				boolean ok ;
				// equalGreat positions on the first record at or after the temp number, and the
				// loop runs while that record's tempPolicyNo equals the parent's, deleting one
				// numbered child per pass.
				ok = yesHealFile.equalGreat(yesConFile.get("tempPolicyNo"));
				while(ok && M.cmps(yesHealFile.get("tempPolicyNo"), yesConFile.get("tempPolicyNo")) == 0){
					System.out.println("YesHeal seqNo. :" + yesHealFile.get("seqNo"));
					System.out.println("YesHeal TempNo :" + yesHealFile.get("tempPolicyNo"));
					System.out.println("------------------------");
					yesHealFile.delete();
					ok = yesHealFile.next();
				}
				ok = yesBenFile.equalGreat(yesConFile.get("tempPolicyNo"));
				while(ok && M.cmps(yesBenFile.get("tempPolicyNo"), yesConFile.get("tempPolicyNo")) == 0){
					System.out.println("YesBene seqNo. :" + yesBenFile.get("seqNo"));
					System.out.println("YesBene TempNo :" + yesBenFile.get("tempPolicyNo"));
					System.out.println("YesBene Name :" + yesBenFile.get("firstName")+" "+insFile.get("lastName"));
					System.out.println("------------------------");
					yesBenFile.delete();
					ok = yesBenFile.next();
				}
				// Only one address record per temp number is looked up and deleted, unlike the two
				// loops above.
				if(yesAddFile.equal(yesConFile.get("tempPolicyNo"))){
					System.out.println("YesAddress TempNo :" + yesAddFile.get("tempPolicyNo"));
					System.out.println("YesAddress Name :" + yesAddFile.get("address1")+" "+yesAddFile.get("address2"));
					System.out.println("------------------------");
					yesAddFile.delete();
				}
				yesConFile.delete();
				System.out.println("Complete CASE :" + TEMP.get(i) + " ===================================================================");
				System.out.println("                                                                                   ");
			}
		}
	}
	
	/**
	 * Walks the yesconfirm records of one lot for bank '917' and removes the tmppreunderwrt record
	 * of each application that is present in both preunderwrt files. Every field of both records
	 * is printed first, and preunderwrt itself is left as it is.
	 */
	private void delTmpPreunwKTC(String lotNo) throws Exception {
		
		String bankCode = "917";
		Mrecord nbFile = CFile.opens("nbapplication@cbranch");
		// Index 1 of yesconfirm is the one whose key starts with bank code, the two characters
		// '61' and the lot ID, as the equalGreat below builds it.
		Mrecord yesConFile = CFile.opens("yesconfirm@adc");yesConFile.start(1);
		
		Mrecord preWFile = CFile.opens("tmppreunderwrt@cunderwrite");
		preWFile.start(1);
		Mrecord wrtFile = CFile.opens("preunderwrt@cunderwrite");
		wrtFile.start(1);
		
		// Field names are read once from the two layouts so every field of a matched record can be
		// printed by name.
		String[] layTmp = preWFile.layout().fieldName();
		String[] layPre = wrtFile.layout().fieldName();
	
		boolean ok ;
		// The loop stops at the first record whose lotID differs from lotNo; the condition does
		// not recheck the bank code.
		ok = yesConFile.equalGreat(bankCode+"61"+lotNo);
		while(ok && M.cmps(yesConFile.get("lotID"), lotNo) == 0){
			
			if(nbFile.equal(yesConFile.get("tempPolicyNo"))){
				// An application found only in tmppreunderwrt is printed and kept; the delete
				// below runs only when preunderwrt also holds the application.
				if(preWFile.equal(nbFile.get("applicationNo"))){
					System.out.println("NbApp TempNo :" + nbFile.get("tempPolicyNo"));
					
					for(int i = 0 ; i < layTmp.length ; i++){
						System.out.println("TmpPre "+layTmp[i]+" :" + preWFile.get(layTmp[i]));
					}
					
					if(wrtFile.equal(nbFile.get("applicationNo"))){
						System.out.println("Have In Preunderwrt ====");
						for(int i = 0 ; i < layPre.length ; i++){
							System.out.println("Pre "+layPre[i]+" :" + wrtFile.get(layPre[i]));
						}
						
						System.out.println("WPre AppNo :" + wrtFile.get("applicationNo"));
						System.out.println("WPre Name :" + wrtFile.get("employeeID"));
						System.out.println("------------------------");
						
						preWFile.delete();
					}
				}
			}
			ok = yesConFile.next();
		}
	}
	
	/**
	 * Copies every record of temp number oldVL into new records under upVL, with application
	 * number upAppNo and date and number fields reset. The copies go into bankmovement,
	 * nbapplication, appln7777, nbinsured and the yes* files, and the old records stay in place. A
	 * file with no record for oldVL is skipped without error, so the copy can be partial.
	 */
	private void copyCaseKTC(String oldVL ,String upVL ,String upAppNo) throws Exception {

		Mrecord bmmFile = CFile.opens("bankmovement@adc");
		Mrecord nbFile = CFile.opens("nbapplication@cbranch");
		Mrecord insFile = CFile.opens("nbinsured@cbranch");
		Mrecord yesConFile = CFile.opens("yesconfirm@adc");
		Mrecord yesHealFile = CFile.opens("yeshealthquestion@adc");
		Mrecord yesBenFile = CFile.opens("yesbeneficiary@adc");
		Mrecord yesAddFile = CFile.opens("yesaddress@adc");
			
			// equal loads the old record into the handle's buffer, set changes the buffer and
			// insert writes it as a new record, so the record under oldVL is left untouched. The
			// bank code '917' is kept and only tempPolicyNo changes.
			if(bmmFile.equal("917"+oldVL)){
				System.out.println("Bmm Bankcode :" + bmmFile.get("bankCode"));
				System.out.println("Bmm TempNo :" + bmmFile.get("tempPolicyNo"));
				System.out.println("------------------------");
				
				bmmFile.set("tempPolicyNo", upVL);
				bmmFile.set("paymentDate", "00000000");
				bmmFile.set("issueDate", "00000000");
				bmmFile.set("approveDate", "00000000");
				
				bmmFile.insert();
			}

			if(nbFile.equal(oldVL)){
				System.out.println("NbApp caseOwnerBranch :" + nbFile.get("caseOwnerBranch"));
				System.out.println("NbApp TempNo :" + nbFile.get("tempPolicyNo"));
				System.out.println("NbApp Plan :" + nbFile.get("planCode"));
				System.out.println("NbApp AppNo :" + nbFile.get("applicationNo"));
				System.out.println("------------------------");
				
				String oldYymm = nbFile.get("yymm");
				String oldAppNo = nbFile.get("applicationNo");
				nbFile.set("tempPolicyNo", upVL);
				nbFile.set("applicationNo", upAppNo);
				nbFile.set("payDate", "00000000");
				nbFile.set("policyNo", "00000000");
				nbFile.set("policyDate", "00000000");
				// yymm becomes '7777' so the new nbapplication points at appln7777, the same file
				// that receives the appln copy below.
				nbFile.set("yymm", "7777");
				
				nbFile.insert();
				
				// yymm and applicationNo have already been overwritten here, so the values read
				// before the change are used to open the original appln file and find the record.
				Mrecord applnFile = CFile.opens("appln"+oldYymm+"@cunderwrite");	
				
				if(applnFile.equal(oldAppNo)){
					System.out.println("Appln AppNo :" + applnFile.get("applicationNo"));
					System.out.println("Appln Name :" + applnFile.get("firstName")+" "+applnFile.get("lastName"));
					System.out.println("Appln Plan :" + applnFile.get("planCode"));
					System.out.println("------------------------");
					
					Mrecord applnFile7777 = CFile.opens("appln7777@cunderwrite");
					// putBytes carries the whole raw old appln record into the appln7777 handle,
					// so each field not reset below is copied as is; this relies on both appln
					// files sharing one record layout.
					applnFile7777.putBytes(applnFile.getBytes());
					applnFile7777.set("applicationNo", upAppNo);
					applnFile7777.set("policyNo", "00000000");
					applnFile7777.set("policyDate", "00000000");
					applnFile7777.set("payDate", "00000000");
					applnFile7777.set("submitNo", "000000000000");
					applnFile7777.set("rpNo", "000000000000");
					applnFile7777.insert();
				}
			}

			// The nbinsured copy does not depend on the nbapplication step above; it runs whenever
			// nbinsured holds oldVL.
			if(insFile.equal(oldVL)){
				System.out.println("NbIns TempNo :" + insFile.get("tempPolicyNo"));
				System.out.println("NbIns Name :" + insFile.get("firstName")+" "+insFile.get("lastName"));
				System.out.println("------------------------");
				
				insFile.set("tempPolicyNo", upVL);	
				insFile.insert();
			}

			if(yesConFile.equal(oldVL)){
				System.out.println("YesConfirm TempNo :" + yesConFile.get("tempPolicyNo"));
				System.out.println("YesConfirm Name :" + yesConFile.get("insuredName")+" "+yesConFile.get("insuredSurname"));
				System.out.println("YesConfirm lotID :" + yesConFile.get("lotID"));
				System.out.println("------------------------");
	
				yesConFile.set("tempPolicyNo", upVL);
				yesConFile.insert();
				
				boolean ok ;
				ok = yesHealFile.equalGreat(oldVL);
				while(ok && M.cmps(yesHealFile.get("tempPolicyNo"), oldVL) == 0){
					System.out.println("YesHeal seqNo. :" + yesHealFile.get("seqNo"));
					System.out.println("YesHeal TempNo :" + yesHealFile.get("tempPolicyNo"));
					System.out.println("------------------------");

					// The copy is built in a separate handle so the handle walking oldVL keeps its
					// buffer and position, and its next() moves on to the following old record.
					Mrecord yesHealFileInsert = CFile.opens("yeshealthquestion@adc");
					yesHealFileInsert.putBytes(yesHealFile.getBytes());
					yesHealFileInsert.set("tempPolicyNo", upVL);
					yesHealFileInsert.insert();
					
					ok = yesHealFile.next();
				}
				
				ok = yesBenFile.equalGreat(oldVL);
				while(ok && M.cmps(yesBenFile.get("tempPolicyNo"), oldVL) == 0){
					System.out.println("YesBene seqNo. :" + yesBenFile.get("seqNo"));
					System.out.println("YesBene TempNo :" + yesBenFile.get("tempPolicyNo"));
					System.out.println("YesBene Name :" + yesBenFile.get("firstName")+" "+yesBenFile.get("lastName"));
					System.out.println("------------------------");
					
					// Beneficiaries are copied the same way as health answers: a separate handle
					// takes each old record's bytes, gets upVL and is inserted.
					Mrecord yesBenFileInsert = CFile.opens("yesbeneficiary@adc");
					yesBenFileInsert.putBytes(yesBenFile.getBytes());
					yesBenFileInsert.set("tempPolicyNo", upVL);
					yesBenFileInsert.insert();
					
					ok = yesBenFile.next();
				}
				
				if(yesAddFile.equal(oldVL)){
					System.out.println("YesAddress TempNo :" + yesAddFile.get("tempPolicyNo"));
					System.out.println("YesAddress Name :" + yesAddFile.get("address1")+" "+yesAddFile.get("address2"));
					System.out.println("------------------------");
					
					yesAddFile.set("tempPolicyNo", upVL);
					yesAddFile.insert();
				}
				System.out.println("Complete CASE : ===================================================================");
				System.out.println("                                                                                   ");
			}
	}
	
	/**
	 * Prints the policy number and a plan letter for the cases of one fixed bank and branch over a
	 * fixed window, using bean lookups. The work is done in three passes: bankmovement records
	 * with faxApp '0', faxApprove records, and daily records per day and plan type whose
	 * bankmovement has faxApp other than '0'. Each pass follows temp number to nbapplication,
	 * applicationNo to appln, salesID to distributor and then looks up branch name and loan
	 * number.
	 */
	private void testApproveReport() throws Exception {

		String[] fields = {"planType","issueType","policyNo","preName","firstName","lastName","planCode","sum","totalPremium","totalPaid","submitDate","approvedBy","approveDate","branch","loanContractNo","tempPolicyNo"};
		int[] lens = {1,1,8,30,30,30,4,9,9,9,8,1,8,100,20,8};
		// fields and lens are parallel arrays of 16 entries each: the width at index i belongs to
		// the field name at index i, and the key is built on the first three fields.
		XTempList tmpX = new XTempList(fields,lens);
		tmpX.addKey(new String[] { "planType","issueType","policyNo" });
		
		// Branch, bank code and the window bounds are fixed; the bounds are eight-character values
		// compared with M.cmps and stepped with M.nextdate in the third pass.
		String tlbranch = "805";
		String bankCode = "025";
		String sDate = "25610606";
		String eDate = "25610706";
		
		XTempList bmFileX = new SelectBankmovementAdc().selectBetweenApproveDate( bankCode , sDate , eDate );
		
		boolean ok = bmFileX.first();
		
		while(ok){
			
			// Pass 1 keeps only bankmovement records whose faxApp is '0'; pass 3 takes the
			// opposite case.
			if(M.itis(bmFileX.get("faxApp"),'0')) {
				
				NbapplicationBean nbBean = CbranchCenter.getNbapplicationByTempPolicyNo( UserInfo.getInstance() , bmFileX.get("tempPolicyNo") );
					
				if(nbBean == null) {
					System.out.println(bmFileX.get("tempPolicyNo")+" not found in nbapplication@cbranch");
				} else {
					
					// Only cases owned by the fixed branch go on; others are dropped without a
					// message.
					if(nbBean.getCaseOwnerBranch().compareTo(tlbranch) == 0 ) {
						String polno = nbBean.getPolicyNo();
						// A policy number of eight zeros is replaced from reservedpolicy only when
						// the bank code equals BankAssure.BAY; otherwise the zeros are printed as
						// they are.
						if(polno.compareTo("00000000") == 0 && bankCode.compareTo(BankAssure.BAY) == 0){
							String chkData = polno;
							System.out.println("LOOP 1 >>>> chkData : "+chkData);
							ReservedpolicyBean revBean = AdcCenter.getReservedpolicyByTempPolicyNo( UserInfo.getInstance() , nbBean.getTempPolicyNo() );
							if(revBean != null) {
								polno = revBean.getPolicyNo();
							}
						}
						
						ApplnYYMMBean applnBean = CunderwriteCenter.getApplnYYMMByApplicationNo(UserInfo.getInstance(), nbBean.getYymm(), nbBean.getApplicationNo());
						
						if(applnBean == null) {
							System.out.println(nbBean.getYymm()+nbBean.getApplicationNo()+" not found in applnYYMM@cunderwrite");
						} else {
							System.out.println("1--------appNo:"+applnBean.getApplicationNo());
							// Cases whose appln agent is empty go no further, so no line is
							// printed for them.
							if(applnBean.getAgent().length() != 0) {
								String branch = "";
								System.out.println("1--------appNo:"+applnBean.getApplicationNo());
							
								DistributorBean disBean = CunderwriteCenter.getDistributorBySalesID( UserInfo.getInstance() , nbBean.getSalesID() );
									
								if(disBean == null) {
									System.out.println(nbBean.getSalesID()+" not found in distributor@cunderwrite");
								} else {

									// The bank-branch code is taken from characters 4 to 8 of
									// parentStrID, five characters, except for the BankAssure.CIMB
									// code before CIMB.afterConvert() is true, where it starts at
									// 6 and yields three characters. parentStrID must hold at
									// least nine characters or substring throws.
									int len = 4;
									if(bankCode.compareTo(BankAssure.CIMB) == 0 && !CIMB.afterConvert()) {
										len = 6;
									} 
									
									String bbCode = disBean.getParentStrID().substring(len,9);
									
									System.out.println("BBCode LOOP 1: "+bbCode);
									
									// BankAssure.inT on the branch chooses the bankbranchT table
									// over bankbranch; a missing branch leaves the name empty.
									if(BankAssure.inT(tlbranch) ) {
										BankbranchTBean bbtBean = AdcCenter.getBankbranchtByBranchCode(UserInfo.getInstance(), bankCode , bbCode);
										if(bbtBean != null) {
											branch = bbtBean.getBankBranchName();
										}
									} else {
										BankbranchBean bbBean = AdcCenter.getBankbranchByBranchCode( UserInfo.getInstance() , bankCode , bbCode );
										if(bbBean != null) {
											branch = bbBean.getBankBranchName();
										}
									}
									
									String loanNo = "";
									
									NbinsuredBean insBean = CbranchCenter.getNbinsuredByTempPolicyNo(UserInfo.getInstance(), nbBean.getTempPolicyNo());
									
									if(insBean != null) {
									
										// The loan number is looked up first under the fixed
										// prefix '777777', then under '25' plus the nbapplication
										// yymm, both followed by plan code, '000' plus the
										// application number, and the insured's ID number.
										AppdetailBean adtBean = MortgageData.getAppdetailByIdNo(UserInfo.getInstance(), "777777" , nbBean.getPlanCode() , "000" + nbBean.getApplicationNo() , insBean.getIdNo());
										if(adtBean != null) {
											loanNo = adtBean.getLoanAcc1();
								
										} else {
											
											adtBean = MortgageData.getAppdetailByIdNo(UserInfo.getInstance(), "25" + nbBean.getYymm() , nbBean.getPlanCode() , "000" + nbBean.getApplicationNo() , insBean.getIdNo());
											if(adtBean != null) {
												loanNo = adtBean.getLoanAcc1();
											} 
										}
									} 
									// The checks run in order, MRTA, industrial, PA, so a plan
									// matching more than one gets the first letter; anything else
									// gets 'O'.
									String iplan = PlanType.isBankMRTA(applnBean.getPlanCode()) ? "M" : PlanType.isIndustrialPlan(applnBean.getPlanCode()) ? "I" : PlanType.isPAPlan(applnBean.getPlanCode()) ? "P" : "O";
									System.out.println("ZANE NEW Result(1)|"+polno+"|"+iplan);
								}
								
							}
						}
					}
				}
			}
			
			ok = bmFileX.next();
		}
		

		// Pass 2 starts from faxApprove records approved in the window and needs a bankmovement
		// record for the fixed bank and the same temp number.
		XTempList faxFileX = new SelectFaxApproveAdc().selectBetweenApproveDate( sDate , eDate );
		
		System.out.println("ZANE==================================1"+faxFileX.first());
		
		ok = faxFileX.first();
		while(ok) {
			
			System.out.println("ZANE==================================2"+faxFileX.get("tempPolicyNo"));
			
			BankmovementBean bmmBean = AdcCenter.getBankmovementByTempPolicyNo( UserInfo.getInstance() , bankCode , faxFileX.get("tempPolicyNo"));
			
			if(bmmBean == null) {
				System.out.println("LOOP 2 : not bmFile !! "+faxFileX.get("tempPolicyNo"));
			} else {
				
				NbapplicationBean nbBean = CbranchCenter.getNbapplicationByTempPolicyNo( UserInfo.getInstance() , bmmBean.getTempPolicyNo() );
				
				if(nbBean == null) {
					System.out.println("LOOP 2 : not nbaFile !! "+bmmBean.getTempPolicyNo());
				} else {
					
					ApplnYYMMBean applnBean = CunderwriteCenter.getApplnYYMMByApplicationNo(UserInfo.getInstance(), nbBean.getYymm(), nbBean.getApplicationNo());
					
					if(applnBean == null) {
						System.out.println("LOOP 2 : not appFile !! "+nbBean.getYymm()+nbBean.getApplicationNo());
					} else if(applnBean.getAgent().length() == 0) {
						System.out.println("LOOP 2 : not appFile agent !!");
					} else {
					
						String branch = "";
						
						DistributorBean disBean = CunderwriteCenter.getDistributorBySalesID( UserInfo.getInstance() , nbBean.getSalesID() );
						
						if(disBean == null) {
							System.out.println("LOOP 2 : not distFile !! "+nbBean.getSalesID());
						} else {
							
							String polno = nbBean.getPolicyNo();
							if(polno.compareTo("00000000") == 0 && bankCode.compareTo(BankAssure.BAY) == 0){
								String chkData = polno;
								System.out.println("LOOP 2 >>>> chkData : "+chkData);
								ReservedpolicyBean revBean = AdcCenter.getReservedpolicyByTempPolicyNo( UserInfo.getInstance() , nbBean.getTempPolicyNo() );
								if(revBean != null) {
									polno = revBean.getPolicyNo();
								}
							} 
	
							// Unlike pass 1, the start index here is always 4; the BankAssure.CIMB
							// code instead passes the five characters through M.setlen with width
							// 3.
							String bbCode = disBean.getParentStrID().substring(4,9);
							
							System.out.println("BBCode LOOP 2: "+bbCode);
							
							if(bankCode.compareTo(BankAssure.CIMB) == 0) {
								bbCode = M.setlen(bbCode , 3);
							}
		
							System.out.println("BBCode : "+bbCode);
		
							if(BankAssure.inT(tlbranch) ) {
								BankbranchTBean bbtBean = AdcCenter.getBankbranchtByBranchCode(UserInfo.getInstance(), bankCode , bbCode);
								if(bbtBean != null) {
									branch = bbtBean.getBankBranchName();
								}
							} else {
								BankbranchBean bbBean = AdcCenter.getBankbranchByBranchCode( UserInfo.getInstance() , bankCode , bbCode );
								if(bbBean != null) {
									branch = bbBean.getBankBranchName();
								}
							}
							
							String loanNo = "";
							
							NbinsuredBean insBean = CbranchCenter.getNbinsuredByTempPolicyNo(UserInfo.getInstance(), nbBean.getTempPolicyNo());
							
							if(insBean != null) {
							
								AppdetailBean adtBean = MortgageData.getAppdetailByIdNo(UserInfo.getInstance(), "777777" , nbBean.getPlanCode() , "000" + nbBean.getApplicationNo() , insBean.getIdNo());
								if(adtBean != null) {
									loanNo = adtBean.getLoanAcc1();
						
								} else {
									
									adtBean = MortgageData.getAppdetailByIdNo(UserInfo.getInstance(), "25" + nbBean.getYymm() , nbBean.getPlanCode() , "000" + nbBean.getApplicationNo() , insBean.getIdNo());
									if(adtBean != null) {
										loanNo = adtBean.getLoanAcc1();
									} 
								}
							} 
							
							String iplan = PlanType.isBankMRTA(applnBean.getPlanCode()) ? "M" : PlanType.isIndustrialPlan(applnBean.getPlanCode()) ? "I" : PlanType.isPAPlan(applnBean.getPlanCode()) ? "P" : "O";
							System.out.println("ZANE NEW Result(2)|"+polno+"|"+iplan);
						}
					}
				}
			}
			
			ok = faxFileX.next();
		}
		
		String[] ptype = {"M","O","P"};
		
		System.out.println("------LOOP 3------");
	
		// Pass 3 goes day by day from sDate to eDate inclusive and, for each day, through the plan
		// types M, O and P. Each daily select receives the first six characters of runDate, the
		// branch, the type and the remaining characters as the day.
		String runDate = sDate;
		while(M.cmps(runDate , eDate) <= 0){	
			
			for(int i = 0 ; i < ptype.length ; i++)
			{
				XTempList dailyFileX = new SelectDailyYYYYMMCunderwrite().selectByPolicyDate( runDate.substring(0,6) , tlbranch , ptype[i] , runDate.substring(6) );
				
				boolean dok = dailyFileX.first();
				while(dok){
					
					ApplnYYMMBean applnBean = CunderwriteCenter.getApplnYYMMByApplicationNo(UserInfo.getInstance(), dailyFileX.get("yymm"), dailyFileX.get("applicationNo"));
					
					if(applnBean == null) {
						System.out.println("LOOP 2 : not appFile !! "+dailyFileX.get("yymm")+dailyFileX.get("applicationNo"));
					} else {
					
						String branch = "";
							
						if(applnBean.getAgent().length() != 0 ) {
							// With an agent code shorter than five characters, substring(3,5)
							// throws; the check passes for a TLP branch or when characters 3 and 4
							// of the agent are '00'.
							if(Branch.isTLP(tlbranch) || applnBean.getAgent().substring(3,5).compareTo("00") == 0) {
								
								NbapplicationBean nbBean = CbranchCenter.getNbapplicationByTempPolicyNo( UserInfo.getInstance() , applnBean.getTempPolicyNo());
								
								if(nbBean == null) {
									System.out.println("LOOP 2 : not nbaFile !! "+applnBean.getTempPolicyNo());
								} else {
									
									BankmovementBean bmmBean = AdcCenter.getBankmovementByTempPolicyNo( UserInfo.getInstance() , bankCode , nbBean.getTempPolicyNo());
		
									if(bmmBean == null) {
										System.out.println("LOOP 2 : not bmFile !! "+nbBean.getTempPolicyNo());
									} else if(!M.itis(bmmBean.getFaxApp(),'0')) {
									
										DistributorBean disBean = CunderwriteCenter.getDistributorBySalesID( UserInfo.getInstance() , nbBean.getSalesID() );
											
										if(disBean == null) {
											System.out.println("LOOP 3 : not distFile !! "+nbBean.getSalesID());
										} else {
											
											String polno = nbBean.getPolicyNo();
											if(polno.compareTo("00000000") == 0 && bankCode.compareTo(BankAssure.BAY) == 0){
												String chkData = polno;
												System.out.println("LOOP 3 >>>> chkData : "+chkData);
												ReservedpolicyBean revBean = AdcCenter.getReservedpolicyByTempPolicyNo( UserInfo.getInstance() , nbBean.getTempPolicyNo() );
												if(revBean != null) {
													polno = revBean.getPolicyNo();
												}
											} 
		
											String bbCode = disBean.getParentStrID().substring(4,9);
											if(bankCode.compareTo(BankAssure.CIMB) == 0) {
												bbCode = M.setlen(bbCode , 3);
											}
		
											System.out.println("BBCode LOOP 3: "+bbCode);
		
											if(BankAssure.inT(tlbranch) ) {
												BankbranchTBean bbtBean = AdcCenter.getBankbranchtByBranchCode(UserInfo.getInstance(), bankCode , bbCode);
												if(bbtBean != null) {
													branch = bbtBean.getBankBranchName();
												}
											} else {
												BankbranchBean bbBean = AdcCenter.getBankbranchByBranchCode( UserInfo.getInstance() , bankCode , bbCode );
												if(bbBean != null) {
													branch = bbBean.getBankBranchName();
												}
											}
											
											String loanNo = "";
											
											NbinsuredBean insBean = CbranchCenter.getNbinsuredByTempPolicyNo(UserInfo.getInstance(), nbBean.getTempPolicyNo());
											
											if(insBean != null) {
												
												AppdetailBean adtBean = MortgageData.getAppdetailByIdNo(UserInfo.getInstance(), "777777" , nbBean.getPlanCode() , "000" + nbBean.getApplicationNo() , insBean.getIdNo());
												if(adtBean != null) {
													loanNo = adtBean.getLoanAcc1();
										
												} else {
														
													adtBean = MortgageData.getAppdetailByIdNo(UserInfo.getInstance(), "25" + nbBean.getYymm() , nbBean.getPlanCode() , "000" + nbBean.getApplicationNo() , insBean.getIdNo());
													if(adtBean != null) {
														loanNo = adtBean.getLoanAcc1();
													} 
												}
											} 
											
											// Pass 3 prints the plan type of the daily loop rather
											// than a letter derived from the plan code.
											System.out.println("ZANE NEW Result(3)|"+polno+"|"+ptype[i]);
										}
									}
								}
							}	
						}	
					}
					
					dok = dailyFileX.next();
				}
			}
			
	        runDate = M.nextdate(runDate, 1);
		}

	}

	/**
	 * Produces the same three-pass report as testApproveReport by reading the files directly with
	 * Mrecord handles instead of beans. It also prints the bank-branch details for passes 1 and 3.
	 * The appln file for each yymm comes from getfile, so its handle is shared across passes.
	 */
	private void testApproveReportOld() throws Exception {
		
		String tlbranch = "805";
		String bankCode = "025";
		String sDate = "25610606";
		String eDate = "25610706";
		Mrecord bmFile = CFile.opens("adc", "bankmovement");
		// Index 10 of bankmovement is walked by bank code and approve date from bankCode+sDate;
		// start(0) later switches the same handle to lookups by bank code and temp number.
		bmFile.start(10);
		Mrecord faxFile = CFile.opens("adc", "faxApprove");
		Mrecord nbaFile = CFile.opens("cbranch", "nbapplication");
		Mrecord resvFile = CFile.opens("adc", "reservedpolicy");
		Mrecord bbFile;
		// Here the branch-name table is chosen once with Branch.isTLP, while testApproveReport
		// chooses it per lookup with BankAssure.inT.
		if(Branch.isTLP(tlbranch))
			bbFile = CFile.opens("adc" , "bankbranchT");
		else
			bbFile = CFile.opens("adc" , "bankbranch");
		Mrecord adtFile = CFile.opens("mortgage" , "appdetail");
		Mrecord insFile = CFile.opens("cbranch" , "nbinsured");
		Mrecord distFile = CFile.opens("cunderwrite" , "distributor");

		// The walk ends at the first record of another bank or with an approve date after eDate.
		boolean ok = bmFile.equalGreat(bankCode+sDate);
		while(ok && bmFile.get("bankCode").compareTo(bankCode) == 0 && M.cmps(bmFile.get("approveDate") , eDate) <= 0) {
			if(M.itis(bmFile.get("faxApp"),'0')){
				if(nbaFile.equal(bmFile.get("tempPolicyNo"))) {

					if(nbaFile.get("caseOwnerBranch").compareTo(tlbranch) == 0) {
						String polno = nbaFile.get("policyNo");
						if(polno.compareTo("00000000") == 0 && bankCode.compareTo(BankAssure.BAY) == 0){
							String chkData = polno;
							System.out.println("LOOP 1 >>>> chkData : "+chkData);
							if(resvFile.equal(nbaFile.get("tempPolicyNo")))
								polno = resvFile.get("policyNo") ;
						} else {
							System.out.println("PolNo NB:"+polno);
						}
						
						Mrecord appFile = getfile(nbaFile.get("yymm"));
						if(appFile.equal(nbaFile.get("applicationNo"))) {
							System.out.println("1--------appNo:"+appFile.get("applicationNo"));
							if(appFile.get("agent").length() != 0) {
								String branch = "";
								System.out.println("1--------appNo:"+appFile.get("applicationNo"));
								if(distFile.equal(nbaFile.get("salesID"))) {
									int len = 4;
									if(bankCode.compareTo(BankAssure.CIMB) == 0 && !CIMB.afterConvert()) {
										len = 6;
									} 
								
									String bbCode = distFile.get("parentStrID").substring(len,9);
									if(bbFile.equal(bankCode+bbCode)) {
										branch = bbFile.get("bankBranchName");
									}
									
									String loanNo = "";
									if(insFile.equal(nbaFile.get("tempPolicyNo"))) {
										if(adtFile.equal("777777" + nbaFile.get("planCode") + "000" + nbaFile.get("applicationNo") + insFile.get("idNo"))) {
											loanNo = adtFile.get("loanAcc1");
										} else if(adtFile.equal("25" + nbaFile.get("yymm") + nbaFile.get("planCode") + "000" + nbaFile.get("applicationNo") + insFile.get("idNo"))) {
											loanNo = adtFile.get("loanAcc1");
										}
									} 
									System.out.println("1----#######:"+bankCode+":"+bbCode+":"+branch);
									
									System.out.println("FOUND : "+polno);
									
									String iplan = PlanType.isBankMRTA(appFile.get("planCode")) ? "M" : PlanType.isIndustrialPlan(appFile.get("planCode")) ? "I" : PlanType.isPAPlan(appFile.get("planCode")) ? "P" : "O";
							        System.out.println("ZANE OLD Result(1)|"+polno+"|"+iplan);	
					        	}
							}
						}
					}
				}
			}
			ok = bmFile.next();
		}

		// From here on bmFile is only used for exact bankCode+tempPolicyNo lookups, and faxFile is
		// read through index 1, ordered by approve date.
		bmFile.start(0);
		faxFile.start(1);

		System.out.println("------LOOP 2------");
		ok = faxFile.equalGreat(sDate);
		while(ok && M.cmps(faxFile.get("approveDate") , eDate) <= 0) {
			
			System.out.println("ZANE==================================2"+faxFile.get("tempPolicyNo"));
			
			// Each failed step advances faxFile itself before continue, since continue skips the
			// next() at the bottom of the loop.
			if(!bmFile.equal(bankCode+faxFile.get("tempPolicyNo"))){
				System.out.println("LOOP 2 : not bmFile !!"+faxFile.get("tempPolicyNo"));
				ok = faxFile.next();
				continue;        
			} else if(!nbaFile.equal(bmFile.get("tempPolicyNo"))) {
				System.out.println("LOOP 2 : not nbaFile !!"+faxFile.get("tempPolicyNo"));
				ok = faxFile.next();
				continue;        
			}
			
			Mrecord appFile = getfile(nbaFile.get("yymm"));
			
			if(!appFile.equal(nbaFile.get("applicationNo"))){
				System.out.println("LOOP 2 : not appFile !!"+faxFile.get("tempPolicyNo"));
				ok = faxFile.next();
				continue;        
			} else if(appFile.get("agent").length() == 0) {
				System.out.println("LOOP 2 : not appFile agent !!"+faxFile.get("tempPolicyNo"));
				ok = faxFile.next();
				continue;        
			} else {
				String branch = "";
				if(!distFile.equal(nbaFile.get("salesID"))) {
					System.out.println("LOOP 2 : not distFile !!"+faxFile.get("tempPolicyNo"));
					ok = faxFile.next();
					continue;        
				} else {
					String polno = nbaFile.get("policyNo");
					if(polno.compareTo("00000000") == 0 && bankCode.compareTo(BankAssure.BAY) == 0){
						String chkData = polno;
						System.out.println("LOOP 2 >>>> chkData : "+chkData);
						if(resvFile.equal(nbaFile.get("tempPolicyNo")))
							polno = resvFile.get("policyNo") ;
					} else {
						System.out.println("ZANE LOOP 2 == PolNo NB:"+polno);
					}
					String bbCode = distFile.get("parentStrID").substring(4,9);
					if(bankCode.compareTo(BankAssure.CIMB) == 0) {
						bbCode = M.setlen(bbCode , 3);
					}
					
					if(bbFile.equal(bankCode+bbCode)) {
						branch = bbFile.get("bankBranchName");
					}
					
					String loanNo = "";
					if(insFile.equal(nbaFile.get("tempPolicyNo"))) {
						if(adtFile.equal("777777" + nbaFile.get("planCode") + "000" + nbaFile.get("applicationNo") + insFile.get("idNo"))) {
							loanNo = adtFile.get("loanAcc1");
						} else if(adtFile.equal("25" + nbaFile.get("yymm") + nbaFile.get("planCode") + "000" + nbaFile.get("applicationNo") + insFile.get("idNo"))) {
							loanNo = adtFile.get("loanAcc1");
						}
					} 
					
		        String iplan = PlanType.isBankMRTA(appFile.get("planCode")) ? "M" : PlanType.isIndustrialPlan(appFile.get("planCode")) ? "I" : PlanType.isPAPlan(appFile.get("planCode")) ? "P" : "O";
		        System.out.println("ZANE OLD Result(2)|"+polno+"|"+iplan);
				}
			}				
		
			ok = faxFile.next();
		}

		String[] ptype = {"M","O","P"};
		String yyyymm = sDate.substring(0,6);
        // The daily file name is 'daily' plus the first six characters of sDate and is opened
        // before the walk starts.
        Mrecord dayFile = CFile.opens("cunderwrite" , "daily"+yyyymm);

        System.out.println("------LOOP 3------");
		String runDate = sDate;
		while(M.cmps(runDate , eDate) <= 0){
			String newyyyymm = runDate.substring(0,6);
			// The file is reopened when runDate reaches day '01' with a new six-character prefix.
			// Given that M.nextdate moves one day at a time, each change of prefix lands on a day
			// '01'.
			if(runDate.substring(6).compareTo("01") == 0 && newyyyymm.compareTo(yyyymm) != 0) {
				yyyymm = newyyyymm;
		        Mrecord newdayFile = CFile.opens("cunderwrite" , "daily"+yyyymm);
		        dayFile = newdayFile;
			}
			
			for(int i = 0 ; i < ptype.length ; i++)
			{
				// The key joins branch, plan type and the day characters, e.g. '805', 'M' and '15'
				// give '805M15'; great positions the handle, and the loop below leaves at the
				// first record whose regionCode+policyType+policyDate differs from it.
				String dkey = tlbranch + ptype[i] + runDate.substring(6);
				ok = dayFile.great(dkey);
				while(ok){
					String xkey = dayFile.get("regionCode")+dayFile.get("policyType")+dayFile.get("policyDate");
			        if(dkey.compareTo(xkey) != 0)
			        	break;

			        Mrecord appFile = getfile(dayFile.get("yymm"));
			        
					if(appFile.equal(dayFile.get("applicationNo"))) {
						String branch = "";
						if(appFile.get("agent").length() != 0 && (Branch.isTLP(tlbranch) || appFile.get("agent").substring(3,5).compareTo("00") == 0)) {
							if(nbaFile.equal(appFile.get("tempPolicyNo"))) {
								if(bmFile.equal(bankCode+nbaFile.get("tempPolicyNo"))) {
									if(!M.itis(bmFile.get("faxApp"),'0')){
										if(distFile.equal(nbaFile.get("salesID"))) {
											String polno = nbaFile.get("policyNo");
											if(polno.compareTo("00000000") == 0 && bankCode.compareTo(BankAssure.BAY) == 0){
												String chkData = polno;
												System.out.println("LOOP 3 >>>> chkData : "+chkData);
												if(resvFile.equal(nbaFile.get("tempPolicyNo")))
													polno = resvFile.get("policyNo") ;
											} else {
												System.out.println("PolNo NB:"+polno);
											}
											String bbCode = distFile.get("parentStrID").substring(4,9);
											if(bankCode.compareTo(BankAssure.CIMB) == 0) {
												bbCode = M.setlen(bbCode , 3);
											}
											
											if(bbFile.equal(bankCode+bbCode)) {
												branch = bbFile.get("bankBranchName");
											}
											
											String loanNo = "";
											if(insFile.equal(nbaFile.get("tempPolicyNo"))) {
												if(adtFile.equal("777777" + nbaFile.get("planCode") + "000" + nbaFile.get("applicationNo") + insFile.get("idNo"))) {
													loanNo = adtFile.get("loanAcc1");
												} else if(adtFile.equal("25" + nbaFile.get("yymm") + nbaFile.get("planCode") + "000" + nbaFile.get("applicationNo") + insFile.get("idNo"))) {
													loanNo = adtFile.get("loanAcc1");
												}
											} 
	
									        System.out.println("3----#######:"+bankCode+":"+bbCode+":"+branch);

											System.out.println("ZANE OLD Result(3)|"+polno+"|"+ptype[i]);
										}
									}
								}
							}
						}
					}
					
					ok = dayFile.next();
				}
			}
			
	        runDate = M.nextdate(runDate, 1);
		}
	}
	
    /**
     * Parallel vectors for getfile: the yymm at index i names the appln handle at index i; entries
     * are only appended, never removed.
     */
    Vector<String> vyymm = new Vector<String>();
    Vector<Mrecord> vfile = new Vector<Mrecord>();

	/**
	 * Returns one shared appln handle per yymm, opening 'appln'+yymm on the first request and
	 * reusing it afterwards. Callers therefore share its current record, so a later equal() on the
	 * same yymm replaces what an earlier caller loaded.
	 */
	private Mrecord getfile(String yymm) throws Exception {
		int idx = vyymm.indexOf(yymm);
		if(idx >= 0) 
			return vfile.get(idx);
		Mrecord file = CFile.opens("cunderwrite" , "appln"+yymm);
		vfile.add(file);
		vyymm.add(yymm);
		return file;
	}
	
	/**
	 * Re-runs the approval check for each preunderwrt application whose number starts with '774'
	 * and marks its appln record. The attachment is cleared before the check; a blank result
	 * leaves it cleared, and any other result sets it to 'N'.
	 */
	private void delReferMedWrong() throws Exception  {
		
		Mrecord wrtFile = CFile.opens("preunderwrt@cunderwrite");
		wrtFile.start(1);
		
		// Walks index 1 of preunderwrt from '774' while applicationNo keeps that prefix.
		boolean ok = wrtFile.equalGreat("774");
		while(ok &&  wrtFile.get("applicationNo").startsWith("774")){
			
			String result="";
			
			System.out.println("ZANE1 "+wrtFile.get("applicationNo")+"|"+wrtFile.get("inYYMM").substring(2));
			
			// substring(2) drops the first two characters of inYYMM, so a six-character value
			// leaves the four used as the yymm suffix; a fresh appln handle is opened per record
			// rather than through getfile.
			Mrecord applnFile = CFile.opens("appln"+wrtFile.get("inYYMM").substring(2)+"@cunderwrite");
			
			if(applnFile.equal(wrtFile.get("applicationNo"))){

				// The attachment is cleared and saved before the check runs, so the checker reads
				// the appln record with an empty attachment.
				applnFile.set("attachment", "");
				applnFile.update();
				
				// remark keeps this fixed text unless a successful check clears it or an
				// RteException replaces it with its message.
				String remark = M.stou("เกิดข้อความผิดพลาด");

				System.out.println("ZANE1 "+applnFile.get("planCode"));
				
              	// Consumer-finance MRTA plans are checked by CheckForBankMRTA and all others by
              	// CheckForRegion, both with the same five arguments: bank '917', the approving
              	// user, yymm, application number and 'Y'.
              	if(PlanType.isConsumerFinanceMRTAPlan(applnFile.get("planCode"))) {
					CheckForBankMRTA approveCLClass = new CheckForBankMRTA();
					Result rsapprove = null;
					try {
						rsapprove = (Result)approveCLClass.result(new String[]{"917",BankAssure.getUserApprove(),wrtFile.get("inYYMM").substring(2),wrtFile.get("applicationNo"),"Y"});
						int status = rsapprove.status();
						System.out.println("status====="+status);
						remark = "";
					} catch(RteException e){
						System.out.println("RteException=====");
						System.out.println(e.getMessage());
						remark = e.getMessage();
						int ckStatus = e.status();
						System.out.println("status====="+ckStatus);
						if(ckStatus == 105) {
							XTempList jobList = new SelectJobYYMMCunderwrite().selectByApplicationNo(wrtFile.get("inYYMM").substring(2), wrtFile.get("applicationNo"));
							System.out.println(" LAST "+jobList.last()+" >> "+jobList.get("processNo"));
							if(jobList.last() && jobList.get("processNo").compareTo("AM") == 0) {
								String s = "";
							}
						}
						e.printStackTrace();
					}catch(Exception e){
						e.printStackTrace();
					}
              	} else {
					CheckForRegion approveOLClass = new CheckForRegion();
					Result rsapprove = null;
					try {
						rsapprove = (Result)approveOLClass.result(new String[]{"917",BankAssure.getUserApprove(),wrtFile.get("inYYMM").substring(2),wrtFile.get("applicationNo"),"Y"});
						int status = rsapprove.status();
						System.out.println("status====="+status);
						remark = "";
					} catch(RteException e){
						System.out.println("RteException=====");
						System.out.println(e.getMessage());
						remark = e.getMessage();
						int ckStatus = e.status();
						System.out.println("status====="+ckStatus);
						if(ckStatus == 105) {
							XTempList jobList = new SelectJobYYMMCunderwrite().selectByApplicationNo(wrtFile.get("inYYMM").substring(2), wrtFile.get("applicationNo"));
							System.out.println(" LAST "+jobList.last()+" >> "+jobList.get("processNo"));
							if(jobList.last() && jobList.get("processNo").compareTo("AM") == 0) {
								String s = "";	
							}
						}
						e.printStackTrace();
					}catch(Exception e){
						e.printStackTrace();
					}
  				}
				
					result = remark;
					System.out.println("ZANE RESULT :"+wrtFile.get("applicationNo")+"|"+result);
               
                // A blank result means the check passed, and the record is only printed; any other
                // text leads to attachment 'N' being saved on the appln record.
                if( result.trim().length() == 0 ) {
                	System.out.println("wrtFile Delete "+wrtFile.record().toString());
                } else {
                	System.out.println("applnFile Update N "+wrtFile.get("applicationNo"));
                	applnFile.set("attachment", "N");
                	applnFile.update();
                }
				
			} 
		
			ok = wrtFile.next();
			
		}
	}

	/**
	 * For each nbapplication owned by the given branch, clears the appln attachment when it is not
	 * blank, at least one job record of the application has process 'AM', and no approvebankapp
	 * record exists for the temp number. The change is saved through updateApplnYYMM.
	 */
	private void UpdateAttachment(String tlbranch) throws Exception
	{
		XTempList nbAppFileX = new SelectNbapplicationCbranch().selectByCaseOwnerBranch(tlbranch);
		
		boolean ok = nbAppFileX.first();
		while(ok){
			ApplnYYMMBean applnBean = CunderwriteCenter.getApplnYYMMByApplicationNo( UserInfo.getInstance() , nbAppFileX.get("yymm") , nbAppFileX.get("applicationNo") );
       		// The two reads supply the before and after arguments of updateApplnYYMM; only
       		// applnBean is changed below.
       		ApplnYYMMBean applnOldBean = CunderwriteCenter.getApplnYYMMByApplicationNo( UserInfo.getInstance() , nbAppFileX.get("yymm") , nbAppFileX.get("applicationNo") );

       		if(applnBean != null && applnBean.getAttachment().trim().compareTo("") != 0) {
       			boolean chkStat = false;
       			XTempList jobFileX = new SelectJobYYMMCunderwrite().selectByApplicationNo( nbAppFileX.get("yymm") , nbAppFileX.get("applicationNo"));
       			boolean ok1 = jobFileX.first();
       			while(ok1) {
       				// The whole job list is scanned and chkStat turns true on any 'AM' record,
       				// whatever its position.
       				if(jobFileX.get("processNo").compareTo("AM") == 0) chkStat = true;
       				ok1 = jobFileX.next();
       			}
				ApproveBankAppBean appBankBean = AdcCenter.getApproveBankAppByTempPolicyNo(UserInfo.getInstance() , nbAppFileX.get("tempPolicyNo"));
       			if(chkStat && appBankBean == null){
	       			System.out.println("ApproveBankAppBean :" + appBankBean);
	       			System.out.println("ApplicationNo :" + applnBean.getApplicationNo());
	       			System.out.println("YYMM :" + nbAppFileX.get("yymm"));
	       			System.out.println("Attachment(Old) :" + applnBean.getAttachment());
	       			System.out.println("PlanCode :" + applnBean.getPlanCode());
	       			System.out.println("Branch :" + applnBean.getBranch());
	       			
	       			applnBean.setAttachment("");
		        	System.out.println("Attachment(New) :" + applnBean.getAttachment());
	       			CunderwriteCenter.updateApplnYYMM( UserInfo.getInstance() , nbAppFileX.get("yymm") , applnOldBean , applnBean );	       			
	       			System.out.println("==================================");
       			}
       		}
			
			ok =  nbAppFileX.next();
					
		}
			
	}
	
	/**
	 * Links family-plan members to their head in applinker for each lot of the given bank. Only
	 * head records, family type '1', are processed. Member accounts are found by swapping the
	 * account's last character for '2' and then each value M.inc gives, until a member account is
	 * missing.
	 */
	private void FixApplinker(String lotName,String bankCode) throws Exception {

		// Lot IDs come colon-separated; empty or blank pieces, as from a leading or doubled colon,
		// are skipped.
		String[] alotID = lotName.split(":");
		for(int l = 0 ; l < alotID.length ; l++){
			String lotID = alotID[l];
			System.out.println("LOT ID >> "+lotID);
			if(lotID.trim().length() == 0){
				continue;
			}
			
			XTempList yesconfirmList = new SelectYesconfirmAdc().selectByLotID( bankCode , "61" , lotID );
			// The copy is keyed on accountNo so members can be found by exact account number while
			// the original list is walked in its own order.
			XTempList yesconfirmCopyList = yesconfirmList.cloneList();
			
			ApplinkerBean applinkBean = ApplinkerBean.newInstance();
			
			yesconfirmList.printAllRecord();
			
			yesconfirmCopyList.addKey( new String[] { "accountNo"});
			yesconfirmCopyList.start(0);
			
			boolean ok = yesconfirmList.first();
			
			while(ok){
				
				System.out.println("yesconfirmList **** "+yesconfirmList.get("tempPolicyNo"));
				// Records of non-family products pass both checks untouched and only print the
				// separator line.
				if(isFamilyPlan(yesconfirmList.get("product")) ) {
					
					String familyType = getFamilyType(yesconfirmList.get("accountNo"));
					
					System.out.println("familyType >> "+familyType);
					
					// only the head member links its family members
					if(familyType.compareTo("1") != 0){
						ok = yesconfirmList.next();
						continue;
					}
				}
					
				if(isFamilyPlan(yesconfirmList.get("product")) ) {
					String member = "2";
					applinkBean.setTempPolicyNoHP(yesconfirmList.get("tempPolicyNo"));
					// member has one character at this point, so prefix is the trimmed account
					// without its last character; e.g. '12345-1' gives '12345-' and the first
					// lookup is '12345-2'.
					String prefix = yesconfirmList.get("accountNo").trim().substring(0,yesconfirmList.get("accountNo").trim().length() - member.length());
					System.out.println("ZANE KEY EQUAL "+prefix+member);
					
					boolean found = yesconfirmCopyList.equal(prefix+member);
					while(found) {
						
						System.out.println("yesconfirmCopyList >>>>"+yesconfirmCopyList.get("tempPolicyNo"));
						
						System.out.println("yesconfirmList >>>>"+yesconfirmList.get("tempPolicyNo"));
						
						System.out.println("yesconfirmList member > "+yesconfirmCopyList.get("tempPolicyNo"));

						System.out.println("setTempPolicyNoCP "+yesconfirmCopyList.get("tempPolicyNo"));
						
						applinkBean.setTempPolicyNoCP(yesconfirmCopyList.get("tempPolicyNo"));
						
						// A failed insert is printed and the search goes on to the next member;
						// applinkBean is reused for every pair, with HP set per head and CP per
						// member.
						try{
							AdcCenter.insertApplinker(UserInfo.getInstance(),applinkBean);
							System.out.println("insertApplinkerHP >> "+yesconfirmList.get("tempPolicyNo"));
							System.out.println("insertApplinkerCP >> "+yesconfirmCopyList.get("tempPolicyNo"));
						} catch(Exception e) {
							System.out.println("ZANE Error :"+yesconfirmCopyList.get("tempPolicyNo"));
						}
						member = M.inc(member);
						found = yesconfirmCopyList.equal(prefix+member);
					}
				}
				System.out.println("=============================================================");
				ok = yesconfirmList.next();
			}
		}
	}
	
	/**
	 * Reports a family plan when BankAssure.memberType returns any non-null value; callers pass
	 * the product field here.
	 */
	private boolean isFamilyPlan( String planCode ) {
		if(BankAssure.memberType(planCode) != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns '1' for an account with no '-', or whose second dash-separated part compares equal
	 * to '1' through M.cmps; any other second part gives '2'. Examples: 'A' and 'A-1' give '1',
	 * 'A-3' gives '2'.
	 */
	String getFamilyType(String account){
		System.out.println("getFamilyType >> "+account);
		String[] t  = account.split("-");
		for( int i = 0 ; i < t.length ; i++ ){
			System.out.println("t["+i+"] == "+t[i]);
		}
		if( t.length >= 2 ) {
			if(M.cmps(t[1],"1") == 0)
				return "1"; 
			else
				return "2"; 
		}
		return "1";
	}


	/**
	 * Prints, one line per record, the yesconfirm records of the given bank whose cardID is blank,
	 * starting at bankCode+'61' in index 1. Each field is written with print and only the last
	 * with println, so one record becomes one pipe-separated line.
	 */
	private void CheckIdNoYesConfirm(String bankCode) throws Exception {

		Mrecord yesConFile = CFile.opens("yesconfirm@adc");
		yesConFile.start(1);
		
		boolean ok = yesConFile.equalGreat(bankCode+"61");
		while(ok && M.cmps(yesConFile.get("bankCode"), bankCode) == 0 && M.cmps(yesConFile.get("bankCode"), bankCode) == 0){
			if(yesConFile.get("cardID").trim().length() == 0){
				System.out.print("TempPolicyNo|"+yesConFile.get("tempPolicyNo")+"|");
				System.out.print("LotID|"+yesConFile.get("lotID")+"|");
				System.out.print("BankCode|"+yesConFile.get("bankCode")+"|");
				System.out.print("Product|"+yesConFile.get("product")+"|");
				System.out.print("insurePrefix|"+yesConFile.get("insuredPrefix")+"|");
				System.out.print("insureName|"+yesConFile.get("insuredName")+"|");
				System.out.print("insureSurname|"+yesConFile.get("insuredSurname")+"|");
				System.out.print("AccountNo|"+yesConFile.get("accountNo")+"|");
				System.out.println("CardID|"+yesConFile.get("cardID"));
				
			}
			ok = yesConFile.next();
		}
		
	}
	
	/**
	 * Prints every commercial partner pair, then the government partners with duplicates on the
	 * second element removed; the first pair for each second element is the one printed.
	 */
	public void checkCLOLPA() throws Exception {
		for( String[] s : BankAssure.TLICommercialPartner() ) {
			System.out.println("TLICommercialPartner :"+s[0]+"|"+s[1]);
		}
		ArrayList<String> arrLtChk = new ArrayList<String>();
		for( String[] s : BankAssure.TLIGovernmentPartner() ) {
			if(arrLtChk.contains(s[1])) continue;
			arrLtChk.add(s[1]);
			
			System.out.println(">>>> TLIGovernmentPartner :"+s[0]+"|"+s[1]);
		}
	}
	
	/**
	 * Builds and returns a code from the bank of plan 'LE95', a fixed branch constant and branch
	 * '00001'. With a three-character abbreviation, the T form is 'T' + 3 characters + M.setlen to
	 * 6, and the other is 3 + M.setlen to 7, so both aim at ten characters.
	 */
	public String checkCountryCode() throws Exception {
		String bankCode = BankAssure.bankCodeFromPlan("LE95");
		String tlbranch = BankAssure.TLBRANCH_AYCAL;
		String code = "";
		String branchCode = "00001";
		if(BankAssure.inT(tlbranch) ) {
			code = "T"+BankAssure.getShortAbb(bankCode,tlbranch)+M.setlen(branchCode,9-BankAssure.getShortAbb(bankCode,tlbranch).length());
		} else {
			code = BankAssure.getShortAbb(bankCode,tlbranch)+M.setlen(branchCode,10-BankAssure.getShortAbb(bankCode,tlbranch).length());
		}
		System.out.println("Result : "+code);
		return code;
	}
	
	/**
	 * Returns the largest caseNo among punwcase records in index 1 matching idType+idNo, or an
	 * empty text when none match. The comparison is by String.compareTo, so '000200' beats
	 * '000123', but numbers of different widths order as text.
	 */
	private String getToLatestMatchCase(String idType , String idNo ) throws Exception {
		Mrecord caseFile = CFile.opens("punwcase@adc");
		caseFile.start(1);
		
		String caseNo = "";
		
		int loopCount = 0;
		boolean found = caseFile.equal(idType+idNo);
		while(found){
			System.out.println("LOOP2_______________________"+loopCount++);
			if((caseFile.get("idType") + caseFile.get("idNo")).compareTo(idType+idNo) != 0) {
				break;
			}
			
			if(caseNo.trim().length() == 0) {
				caseNo = caseFile.get("caseNo");
			} else if(caseNo.compareTo(caseFile.get("caseNo")) < 0) {
				caseNo = caseFile.get("caseNo");
			}
			
			found = caseFile.next();
		} 

		return caseNo;
	}
	
	/**
	 * Sets the same fixed sales name on every appln record reached from bank '917' bankmovement
	 * records through their nbapplication records. The counter i counts bankmovement records, not
	 * updates, and is printed with each change.
	 */
	private void updateApplnSalesNameKTC() throws Exception {
		int i = 0;
        XTempList bmmFileX = new SelectBankmovementAdc().selectByBankCode( "917" );
        
        boolean ok = bmmFileX.first();
        while(ok){
        	i++;
        	XTempList nbAppFileX = new SelectNbapplicationCbranch().selectByTempPolicyNo(bmmFileX.get("tempPolicyNo"));
        	
        	boolean ok1 = nbAppFileX.first();
        	while(ok1){
        		ApplnYYMMBean applnBean = CunderwriteCenter.getApplnYYMMByApplicationNo( UserInfo.getInstance() , nbAppFileX.get("yymm") , nbAppFileX.get("applicationNo") );
        		ApplnYYMMBean applnOldBean = CunderwriteCenter.getApplnYYMMByApplicationNo( UserInfo.getInstance() , nbAppFileX.get("yymm") , nbAppFileX.get("applicationNo") );

        		if(applnBean != null) {
                	applnBean.setSaleName("Example Services Co.");
        			System.out.println(i+"|"+nbAppFileX.get("tempPolicyNo")+"| SalesName :"+applnBean.getSaleName()+"|OldSamesName :"+applnOldBean.getSaleName());
        			CunderwriteCenter.updateApplnYYMM( UserInfo.getInstance() , nbAppFileX.get("yymm") , applnOldBean , applnBean );	
        		}
	  			ok1 = nbAppFileX.next();
	  			
        	}
        	ok = bmmFileX.next();
        	
 		}

	}
	
	/**
	 * Rewrites tlbranch on every punwcase record: bank '033' gets '877', every other bank gets
	 * BankAssure.codeOfBranch of its code. Each case is read twice by caseNo to give
	 * updatePunwcase its before and after arguments.
	 */
	private void updatePunw() throws Exception {
		String tlbranch = "";
        XTempList punwFileX = new SelectPunwcaseAdc().selectAll();
        
        boolean ok = punwFileX.first();
        while(ok){
        	if(punwFileX.get("bankCode").compareTo("033") == 0) {
        		tlbranch = "877";
 			} else {
 	            tlbranch = BankAssure.codeOfBranch(punwFileX.get("bankCode"));
 			}
            System.out.println("TLBranch :"+ tlbranch+"|"+punwFileX.get("bankCode")+"|"+punwFileX.get("caseNo"));
            if(punwFileX.get("caseNo") != null){
                PunwcaseBean punwBean = AdcCenter.getPunwcaseByCaseNo( UserInfo.getInstance() , punwFileX.get("caseNo") );
                PunwcaseBean punwBeanOld = AdcCenter.getPunwcaseByCaseNo( UserInfo.getInstance() , punwFileX.get("caseNo") );
                punwBean.setTlbranch(tlbranch);
                AdcCenter.updatePunwcase(UserInfo.getInstance(), punwBeanOld, punwBean);
            }
	  		ok = punwFileX.next();
 		}

	}
	
	/**
	 * Splits a fixed slash-separated value and rebuilds it as part 2, part 0, part 1 with widths
	 * 4, 2 and 2, then prints it raw and through two DateInfo conversions.
	 */
	private void chkTLT() throws Exception {

		String s = "08/11/2017";
		String[] ss = s.trim().split("/");
		String date = M.setlen(ss[2],4)+M.setlen(ss[0],2)+M.setlen(ss[1],2);
		System.out.println("DATE = "+date);
		
		System.out.println("DATE = "+DateInfo.toBE(date));
		System.out.println("DATE = "+DateInfo.toBE(DateInfo.unformatDate(date)));
	}
	
	/**
	 * Walks the approveloan records of one bank and, for those with status other than 'D', a
	 * letterDate equal to either of two fixed values and a plan code from L029 to L037, resets
	 * letterDate to eight zeros and letterTime to six zeros.
	 */
	private void updateApproveloanTLT() throws Exception {

		String bank = BankAssure.TOYOTA;
		     
		Mrecord apploanFile = CFile.opens("approveloan@adc");
		boolean ok = apploanFile.equalGreat(bank);
		while(ok && apploanFile.get("bankCode").compareTo(bank) == 0){
			if(apploanFile.get("status").compareTo("D") == 0){
				System.out.println("\tcontinue with "+apploanFile.get("status"));
			} else if(
				(apploanFile.get("letterDate").compareTo("25611018") == 0 || apploanFile.get("letterDate").compareTo("25611017") == 0) && (
					apploanFile.get("planCode").compareTo("L029") == 0 || 
					apploanFile.get("planCode").compareTo("L030") == 0 ||
					apploanFile.get("planCode").compareTo("L031") == 0 ||
					apploanFile.get("planCode").compareTo("L032") == 0 ||
					apploanFile.get("planCode").compareTo("L033") == 0 ||
					apploanFile.get("planCode").compareTo("L034") == 0 ||
					apploanFile.get("planCode").compareTo("L035") == 0 ||
					apploanFile.get("planCode").compareTo("L036") == 0 ||
					apploanFile.get("planCode").compareTo("L037") == 0
			)) {
				
				System.out.println("TXT :"+apploanFile.get("planCode")+"|"+apploanFile.get("letterDate")+"|"+apploanFile.get("loanID"));
				
				apploanFile.set("letterDate", "00000000");
				apploanFile.set("letterTime", "000000");
				apploanFile.update();
				
			}
			ok = apploanFile.next();
		}
	}
	
	/**
	 * Calls MortgageService.getAllConsumerFinance with fixed arguments and discards what it
	 * returns; this is the only routine main runs.
	 */
	private void checkBankGroup() throws Exception {
		MortgageService.getAllConsumerFinance("PT23","1","26","F","2","");
	}
	
	/**
	 * Turns a month count into whole years when it divides by 12, else '0'. Example: '36' gives
	 * the quotient of M.divide with 0 as its last argument, while '30' and blank give '0'. Any
	 * non-blank text that Integer.parseInt rejects, including one with surrounding spaces, throws
	 * NumberFormatException.
	 */
	String getTerm( String s ) {
		if( s.trim().length() == 0 ) return "0";
		if( Integer.parseInt(s) % 12 == 0 ) {
			return M.divide(s,"12",0);
		}
		return "0";
	}
	
	/**
	 * Loads one fixed book through GetPreBook and prints the first four entries of each String
	 * array held in element 1 of its result; each array must have at least four entries.
	 */
	private void checkMed() throws Exception {

		String yyyy = "2561";
		String bookNo = "140823";
		GetPreBook preBook = new GetPreBook();
		preBook.getBookDetail(false, yyyy, bookNo);
		Object[] ob = preBook.getRteResult();
		Vector vInf = (Vector)ob[1];
		for(int f = 0 ; f < vInf.size(); f++){	
	  	  String[] itext = (String[])vInf.get(f);
	  	  System.out.println("ZANE CHK :"+itext[0]+"|"+itext[1]+"|"+itext[2]+"|"+itext[3]);
		}
	}
	
	/**
	 * Scans all of yesconfirm and prints records whose cardNo is not numeric or whose trimmed
	 * length is not 16. The checks are exclusive, so a record gets at most one message, followed
	 * by its temp number and bank code.
	 */
	private void searchCardNoCF() throws Exception {
		String yResult = "";

		Mrecord yesConFile = CFile.opens("yesconfirm@adc");
		boolean ok = yesConFile.first();
		
		while(ok){
			yResult = "";
			if(!M.numeric(yesConFile.get("cardNo"))){
				yResult += M.stou("หมายเลขบัตรเครดิต ไม่ถูกต้อง, |");
			} else if(yesConFile.get("cardNo").trim().length() != 16) {
				yResult += M.stou("หมายเลขบัตรเครดิต ไม่ครบ 16 ตัวอักษร, |");
			}
			
			if(yResult.trim().length() != 0){
				yResult += yesConFile.get("tempPolicyNo")+"|"+yesConFile.get("bankCode");
				System.out.println("GET DATA|"+yResult);
			}
			ok = yesConFile.next();
		}
		
	}
	/**
	 * Same walk and rule as delTmpPreunwKTC, but for bank '919': a tmppreunderwrt record is
	 * deleted only when preunderwrt also holds the application.
	 */
	private void delTmpPreunwAEON(String lotNo) throws Exception {
		
		String bankCode = "919";

		Mrecord nbFile = CFile.opens("nbapplication@cbranch");
		Mrecord yesConFile = CFile.opens("yesconfirm@adc");yesConFile.start(1);

		Mrecord preWFile = CFile.opens("tmppreunderwrt@cunderwrite");
		preWFile.start(1);
		Mrecord wrtFile = CFile.opens("preunderwrt@cunderwrite");
		wrtFile.start(1);
		
		String[] layTmp = preWFile.layout().fieldName();
		String[] layPre = wrtFile.layout().fieldName();
	
		boolean ok ;
		ok = yesConFile.equalGreat(bankCode+"61"+lotNo);
		while(ok && M.cmps(yesConFile.get("lotID"), lotNo) == 0){
			
			if(nbFile.equal(yesConFile.get("tempPolicyNo"))){
				if(preWFile.equal(nbFile.get("applicationNo"))){
					System.out.println("NbApp TempNo :" + nbFile.get("tempPolicyNo"));
					
					for(int i = 0 ; i < layTmp.length ; i++){
						System.out.println("TmpPre "+layTmp[i]+" :" + preWFile.get(layTmp[i]));
					}
					
					if(wrtFile.equal(nbFile.get("applicationNo"))){
						System.out.println("Have In Preunderwrt ====");
						for(int i = 0 ; i < layPre.length ; i++){
							System.out.println("Pre "+layPre[i]+" :" + wrtFile.get(layPre[i]));
						}
						
						System.out.println("WPre AppNo :" + wrtFile.get("applicationNo"));
						System.out.println("WPre Name :" + wrtFile.get("employeeID"));
						System.out.println("------------------------");
						
						preWFile.delete();
					}
				}
			}
			ok = yesConFile.next();
		}
	}
	
	
	/**
	 * Reads mortpolicy from first to last and prints each record whose policy number yields a bank
	 * code from BankAssure.bankCodeFromPlan and whose tlbranch is '000'; no record is written.
	 */
	private void updateTlbranchMortPolicy() throws Exception {
		Mrecord mortPolFile = CFile.opens("mortpolicy@mortgage");
		boolean ok = mortPolFile.first();
		while(ok){
			String bankCode = BankAssure.bankCodeFromPlan(mortPolFile.get("policyNo"));
			if(bankCode != null) {
				if(mortPolFile.get("tlbranch").compareTo("000") == 0) {
					System.out.println("\u0e4cNext Bank Code = "+mortPolFile.get("policyNo")+"|"+bankCode+"|");
				}
			}
			ok = mortPolFile.next();
		}
	}
	
	/**
	 * Prints whether plan 'LE15' passes PlanType.isTLThanaPitak.
	 */
	private void testThaiTT() throws Exception {
		System.out.println("YOU : "+PlanType.isTLThanaPitak("LE15"));
	}
	
	/**
	 * Runs only checkBankGroup; any exception is printed and the program ends normally.
	 */
	public static void main(String[] args) {
		try {
			new UpdateDeliverySometimes().checkBankGroup();

		} catch(Exception e) {
			e.printStackTrace();
		}

		
	}

}
