/*
 * Shows one policy's current coverage and lets the user either choose a lower package (a "down
 * plan") or cancel a down plan already on record. The constructor builds the widgets in panel_0
 * and sets policyType to "CL" or "OL" from the plan code. setScreen then fills the plan header,
 * and searchDownPlan asks the remote rte.bl.adc.bcc.BlDownPlan service (mode "F") for policy
 * details, coverage rows and candidate packages. searchDownPlan stores oldPackage, payPeriod,
 * lastPayperriod and aPack, which doComboBox, savePocess (mode "S") and deleteProcess (mode "D")
 * read later, so it must succeed before those can work. A flag in the service's first result
 * decides which mode the lower section opens in: a new selection, or an existing down plan with a
 * cancel button.
 */
package adc.bcc;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import layout.bean.newservice.DownplanBean;
import layout.bean.newservice.DownplandetailBean;

import manit.M;
import manit.Mbar;
import manit.Mborder;
import manit.Mframe;
import manit.Msg;
import manit.Mtable;
import manit.Nfield;
import manit.TComboBox;
import manit.Tfield;
import manit.rte.Result;

import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.support.StatusPolicy;

public class FrmDownplan extends Mframe {

	JLabel lbPolicy;
	Tfield tfPolicy;
	JLabel lbName;
	Tfield tfName;
	JLabel lbInsure;
	Tfield tfInsureName;
	JLabel lbInsureStatus;
	Tfield tfInsureStatus;
	JLabel lbPaytypr;
	Tfield tfPayType;
	JLabel lbCreditCard;
	Tfield tfCreditCard;
	Mtable mTableProtec;
	JLabel lbPremium1;
	Nfield nfPremium1;
	JLabel lbInsureDown;
	Tfield tfInsureDown;
	JLabel lbPlan;
	TComboBox cbPlan;
	Mtable mTableProDown;
	JLabel lbDown;
	JLabel lbProDown;
	JLabel lbProtec;
	JLabel drop;
	JLabel lbPremiumDown;
	Nfield nfPreDown;
	JButton btDownPlan;
	JLabel drop1;
	Mbar mBar;
	Color bnColor;
	/**
	 * Lays out everything at fixed pixel bounds. The upper block, framed by drop over y 0–300,
	 * holds the current policy fields and mTableProtec. The lower block, framed by drop1 over y
	 * 325–565, holds the plan choice, mTableProDown and the cancel button. The frames are added
	 * after the fields they surround.
	 */
	void panel_0(){
		mBar    =setToolBar();
		mBar.searchButton();
		mBar.updateButton();

		lbPolicy = new JLabel("เลขที่กรมธรรม์");
		lbPolicy.setBounds(30,5,89,30);
		lbPolicy.setName("lbPolicy");
		addcom(lbPolicy,0);

		tfPolicy = new Tfield();
		tfPolicy.setBounds(120,5,120,30);
		tfPolicy.setName("tfPolicy");
		addcom(tfPolicy,0);

		lbName = new JLabel("ชื่อ - นามสกุล");
		lbName.setBounds(265,5,89,30);
		lbName.setName("lbName");
		addcom(lbName,0);

		tfName = new Tfield();
		tfName.setBounds(370,5,300,30);
		tfName.setName("tfName");
		addcom(tfName,0);

		lbInsure = new JLabel("แบบประกัน");
		lbInsure.setBounds(30,40,80,30);
		lbInsure.setName("lbInsure");
		addcom(lbInsure,0);

		tfInsureName = new Tfield();
		tfInsureName.setBounds(120,40,300,30);
		tfInsureName.setName("tfInsureName");
		addcom(tfInsureName,0);

		lbInsureStatus = new JLabel("สถานะกรมธรรม์");
		lbInsureStatus.setBounds(430,40,96,30);
		lbInsureStatus.setName("lbInsureStatus");
		addcom(lbInsureStatus,0);

		tfInsureStatus = new Tfield();
		tfInsureStatus.setBounds(530,40,140,30);
		tfInsureStatus.setName("tfInsureStatus");
		addcom(tfInsureStatus,0);

		lbPaytypr = new JLabel("วิธีชำระ");
		lbPaytypr.setBounds(30,75,56,30);
		lbPaytypr.setName("lbPaytypr");
		addcom(lbPaytypr,0);

		tfPayType = new Tfield();
		tfPayType.setBounds(120,75,140,30);
		tfPayType.setName("tfPayType");
		addcom(tfPayType,0);

		lbCreditCard = new JLabel("เลขที่บัตรเครดิต");
		lbCreditCard.setBounds(285,75,95,30);
		lbCreditCard.setName("lbCreditCard");
		addcom(lbCreditCard,0);

		tfCreditCard = new Tfield();
		tfCreditCard.setBounds(406,75,263,30);
		tfCreditCard.setName("tfCreditCard");
		addcom(tfCreditCard,0);
		// Both tables share one column order: contract code, contract name, sum insured, premium.
		// Only the two amount columns use numeric Nfield editors. Rows appended by searchDownPlan
		// and doComboBox follow this order, and savePocess reads cells 0, 2 and 3 by position.
		String[] header1 = {"สัญญา","ชื่อสัญญา","ทุนประกัน","เบี้ยประกัน"};
		boolean[] edit = {true,true,true,true};
		Object[] initRowValue = {"","","0","0"};//Initial default value
		mTableProtec    =new Mtable(header1);
		mTableProtec.setCellEditor(0,new Tfield());
		mTableProtec.setCellEditor(1,new Tfield());
		mTableProtec.setCellEditor(2,new Nfield(0));
		mTableProtec.setCellEditor(3,new Nfield(0));
		mTableProtec.setColumnWidth(0,53);
		mTableProtec.setColumnWidth(1,183);
		mTableProtec.setColumnWidth(2,109);
		mTableProtec.setColumnWidth(3,109);
		mTableProtec.setEditable(edit);
		mTableProtec.initRow(initRowValue);
		mTableProtec.setBounds(32,136,472,140);
		mTableProtec.setName("mTableProtec");
		addcom(mTableProtec,0);

		lbPremium1 = new JLabel("เบี้ยประกันรวม");
		lbPremium1.setBounds(555,215,95,30);
		lbPremium1.setName("lbPremium1");
		addcom(lbPremium1,0);

		nfPremium1 = new Nfield(0);
		nfPremium1.setBounds(530,245,130,30);
		nfPremium1.setName("nfPremium1");
		addcom(nfPremium1,0);

		lbInsureDown = new JLabel("แบบประกัน");
		lbInsureDown.setBounds(30,330,80,30);
		lbInsureDown.setName("lbInsureDown");
		addcom(lbInsureDown,0);

		tfInsureDown = new Tfield();
		tfInsureDown.setBounds(120,330,300,30);
		tfInsureDown.setName("tfInsureDown");
		addcom(tfInsureDown,0);

		lbPlan = new JLabel("แผนประกัน");
		lbPlan.setBounds(440,330,80,30);
		lbPlan.setName("lbPlan");
		addcom(lbPlan,0);

		cbPlan = new TComboBox();
		cbPlan.setBounds(530,330,100,30);
		cbPlan.setName("cbPlan");
		addcom(cbPlan,0);
		String[] header2 = {"สัญญา","ชื่อสัญญา","ทุนประกัน","เบี้ยประกัน"};
		boolean[] editP = {true,true,true,true};
		Object[] initRowValue2 = {"","","0","0"};//Initial default value
		mTableProDown    =new Mtable(header2);
		mTableProDown.setCellEditor(0,new Tfield());
		mTableProDown.setCellEditor(1,new Tfield());
		mTableProDown.setCellEditor(2,new Nfield(0));
		mTableProDown.setCellEditor(3,new Nfield(0));
		mTableProDown.setColumnWidth(0,54);
		mTableProDown.setColumnWidth(1,181);
		mTableProDown.setColumnWidth(2,108);
		mTableProDown.setColumnWidth(3,107);
		mTableProDown.setEditable(editP);
		mTableProDown.initRow(initRowValue2);
		mTableProDown.setBounds(29,400,469,140);
		mTableProDown.setName("mTableProDown");
		addcom(mTableProDown,0);

		lbDown = new JLabel("Down plan");
		lbDown.setBounds(17,300,100,30);
		lbDown.setName("lbDown");
		addcom(lbDown,0);

		lbProDown = new JLabel("ความคุ้มครอง");
		lbProDown.setBounds(30,370,90,30);
		lbProDown.setName("lbProDown");
		addcom(lbProDown,0);

		lbProtec = new JLabel("ความคุ้มครอง");
		lbProtec.setBounds(30,105,90,30);
		lbProtec.setName("lbProtec");
		addcom(lbProtec,0);

		drop = new JLabel();
		drop.setBorder(Mborder.hiEtch());
		drop.setBounds(17,0,668,300);
		drop.setName("drop");
		addcom(drop,0);

		lbPremiumDown = new JLabel("เบี้ยประกันรวม");
		lbPremiumDown.setBounds(555,480,90,30);
		lbPremiumDown.setName("lbPremiumDown");
		addcom(lbPremiumDown,0);

		nfPreDown = new Nfield(0);
		nfPreDown.setBounds(530,510,130,30);
		nfPreDown.setName("nfPreDown");
		addcom(nfPreDown,0);

		btDownPlan = new JButton("ยกเลิก Down plan");
		btDownPlan.setBounds(545,570,140,30);
		btDownPlan.setName("btDownPlan");
		addcom(btDownPlan,0);

		drop1 = new JLabel();
		drop1.setBorder(Mborder.hiEtch());
		drop1.setBounds(17,325,668,240);
		drop1.setName("drop1");
		addcom(drop1,0);

		setBounds( 47, 52, 700, 666);
	}
	/**
	 * Form state shared between calls. policyNo and planCode come from the constructor, planName
	 * from setScreen, and oldPackage, payPeriod, lastPayperriod and aPack from searchDownPlan.
	 * certNo stays "" and is only printed.
	 */
	String policyNo         = "";
	String planCode			= "";
	String certNo           = "";
	String policyType       = "";
	String planName         = "";
	String USERID           = "";
	String submitBranch     = "";
	String oldPackage       = "";
	/**
	 * Holds one ArrayList per package offered by the service, each made of String[] rows.
	 * doComboBox picks an entry with the combo index minus one, which skips the placeholder item
	 * at index 0.
	 */
	ArrayList aPack        = new ArrayList();
	String payPeriod;
	String lastPayperriod;
	/**
	 * Bank and consumer-finance MRTA plans get policyType "CL" and all others get "OL". The type
	 * only changes the parameter order in searchDownPlan. The call order matters: panel_0 must
	 * create the widgets before setScreen uses them, and setScreen sets planName before
	 * searchDownPlan builds labels from it.
	 */
	public FrmDownplan(String planCodeIn, String policyNoIn,String USERID,String submitBranch){
		super("FrmDownplan");
		panel_0();
		if(PlanType.isBankMRTA(planCodeIn) || PlanType.isConsumerFinanceMRTAPlan(planCodeIn)){ // mrta
			policyNo    = policyNoIn;
			planCode    = planCodeIn;
			policyType  = "CL";
		}
		else{
			policyNo    = policyNoIn;
			planCode    = planCodeIn;
			policyType  = "OL";
		}
		this.USERID         = USERID;
		this.submitBranch   = submitBranch;
		System.out.println("FrmDownplan policyNo = "+policyNo+" :: planCode = "+planCode+
				" :: certNo = "+certNo+" :: policyType = "+policyType);
		setMbar();
		setScreen();
		searchDownPlan();
}
	/**
	 * Builds the "code : name" header from PlanSpec. For an unknown plan only the converted code
	 * is shown and planName stays "", so later labels carry an empty name segment. All display
	 * fields become read-only. The cancel button is hidden here, and searchDownPlan shows it again
	 * only when a down plan already exists.
	 */
	public void setScreen(){
		TLPlan plan = PlanSpec.getPlan(planCode);

		tfPolicy.setText(policyNo);
		if(plan != null){
			planName    = plan.name();
			tfInsureName.setText(M.stou(planCode)+" : "+ planName );
		}
		else{
			tfInsureName.setText(M.stou(planCode));
		}

		btDownPlan.setVisible(false);
		tfPolicy.setEnabled(false);
		tfPolicy.setEnabled(false);
		tfName.setEnabled(false);
		tfInsureName.setEnabled(false);
		tfInsureDown.setEnabled(false);
		tfInsureStatus.setEnabled(false);
		tfCreditCard.setEnabled(false);
		tfPayType.setEnabled(false);
		nfPremium1.setEnabled(false);
		nfPreDown.setEnabled(false);
		//Alignment
		tfPolicy.setHorizontalAlignment(SwingConstants.CENTER);
		tfInsureName.setHorizontalAlignment(SwingConstants.CENTER);
		tfInsureDown.setHorizontalAlignment(SwingConstants.CENTER);
		tfName.setHorizontalAlignment(SwingConstants.CENTER);
		tfInsureStatus.setHorizontalAlignment(SwingConstants.CENTER);
		tfCreditCard.setHorizontalAlignment(SwingConstants.CENTER);
		tfPayType.setHorizontalAlignment(SwingConstants.CENTER);

		drop.setBackground(Color.BLUE);
		drop1.setBackground(Color.BLUE);
		bnColor =  new Color(2,255,255);
		mTableProtec.getTableHeader().setBackground(bnColor);
		mTableProDown.getTableHeader().setBackground(bnColor);
		lbProtec.setFont(M.boldFont());
		lbProDown.setFont(M.boldFont());
		lbPremium1.setFont(M.boldFont());
		lbPremiumDown.setFont(M.boldFont());
		lbDown.setFont(M.boldFont());

	}
	/**
	 * Calls toolBar.setEnabled(flagColor, ch) once for each character of permiss. So "S" toggles
	 * only the button keyed by that character, and an empty string changes nothing.
	 */
	public static void SetMbar(Mframe F, Mbar toolBar, boolean flagColor, String permiss) {
		int len=permiss.length();
		for(int i=0;i<len;i++){
			char ch=permiss.charAt(i);
			toolBar.setEnabled(flagColor,ch);
		}
	}
	/**
	 * Replaces the bar set up in panel_0 with one holding standard buttons 6 and 9.
	 */
	public void setMbar(){

		mBar    =setToolBar();
		mBar.standardButton(6);
		mBar.standardButton(9);
	}
	/**
	 * Dispatches on the clicked button's mnemonic. 'C' disposes the frame and 'S' runs savePocess,
	 * each only when the confirmation dialog returns 1. Any other mnemonic does nothing. Any
	 * exception is printed and swallowed, including the cast failure when obj is not a JButton.
	 */
	public void doToolBar(Object obj){
		try{
			JButton bt  =(JButton)obj;
			char ch     =(char)bt.getMnemonic();
			System.out.println("CH >>>>"+ch);
			switch(ch){
				case 'C':
					int re1 =   Msg.msg(this,
									 M.stou("ต้องการจบ โปรแกรม ใช่หรือไม่"),
									 101,
									 3);
								if (re1==1){
									System.out.println("yess");
									dispose();
									return;
								}
								else{
									System.out.println("no && cancel");
									return;
								}
				case 'S':
								int re2 =   Msg.msg(this,
											 M.stou("ต้องการบันทึกข้อมูล ใช่หรือไม่"),
											 101,
											 3);
											if (re2==1){
												System.out.println("yess savePocess");
													savePocess();
													return;
											}
											else{
												System.out.println("no && cancel");
												return;
											}

			}  //switch

		}  catch(Exception ex){
			ex.printStackTrace();
			System.out.println("ERROR doToolBar : "+ex.getMessage());
		}
	}
	/**
	 * Rebuilds the lower table on every plan change, clearing it first so rows from an earlier
	 * choice never linger. Index 0 is the placeholder: it blanks the label and returns, leaving
	 * the table empty and the total blank.
	 */
	public void doComboBox(Object obj){
		if(obj.equals(cbPlan)){
			clearTable();
			ArrayList aListPackDown    = new ArrayList();
			ArrayList aPackSelected;
			String [] sPackDown        = null;
			String planDown     = "";
			String totalPremium = "0";
			if(cbPlan.getSelectedIndex() == 0){
				tfInsureDown.setText("");
				return;
			}
			else{
				planDown    = cbPlan.getSelectedItem().toString();
				tfInsureDown.setText(M.stou(planCode)+" : "+planName+" : แผน "+planDown);
				System.out.println("do combobox index = "+cbPlan.getSelectedIndex()+" ::: item = "+cbPlan.getSelectedItem().toString());
				// Keeps only the rows of the chosen package whose first field equals the selected
				// plan text under M.cmps. They are reshaped to {code, name, sum, premium},
				// dropping the plan field.
				aPackSelected =  (ArrayList)aPack.get(cbPlan.getSelectedIndex()-1);
				for(int k=0;k<aPackSelected.size();k++){
					sPackDown  = (String[])aPackSelected.get(k);
					if(M.cmps(planDown, sPackDown[0]) == 0){
						aListPackDown.add(new String[]{M.stou(sPackDown[1]),M.stou(sPackDown[2]),sPackDown[3],sPackDown[4] });
					}
				}
			}
			// Appends only contracts the policy already has, matching trimmed column 0 of the
			// current table against each row's code, and sums their premiums with scale 0.
			// Example: current rows 01 and 02 with package rows 01 (premium 500) and 03 gives one
			// row, 01, and a total of 500. A code listed twice in the current table is appended
			// twice.
			for(int k=0;k<mTableProtec.getRowCount();k++){
				for(int i=0;i<aListPackDown.size();i++){
					sPackDown  = (String[])aListPackDown.get(i);
						if((mTableProtec.getCell(k,0).toString().trim()).equals(sPackDown[0].trim()) ){
							totalPremium =   M.addnum(totalPremium,sPackDown[3],0);

							mTableProDown.appendRow(new Object[]{M.stou(sPackDown[0]),M.stou(sPackDown[1]),sPackDown[2],sPackDown[3]});
						}
				}
			}
			nfPreDown.setText(totalPremium);
		}
	}
	/**
	 * The button is visible only when searchDownPlan found an existing down plan. Declining the
	 * dialog leaves everything unchanged.
	 */
	public void doButton(Object obj){
		if(obj.equals(btDownPlan)){
			int re2 =   Msg.msg(this,
						M.stou("ต้องการ ยกเลิกการ Downplan ใช่หรือไม่"),
						101,
						3);
			if (re2==1){
				System.out.println("yess");
				deleteProcess();
			}
			else{
				System.out.println("no && cancel");
				return;
			}
		}
	}
	/**
	 * Deletes from the last row down, so each removal leaves the indexes still to be visited in
	 * place.
	 */
	public void clearTable(){
		for(int k=mTableProDown.getRowCount();k>0;k--){
			mTableProDown.deleteRow(k-1);
		}
		nfPreDown.setText("");
	}
	/**
	 * Writes a fixed "0.00" into the current total premium field.
	 */
	public void showTablePremium(){
		String sumAmt ="0.00";
		

		nfPremium1.setText(sumAmt);
	}
	public void shownTableDownPlan(){
		

	}
	/**
	 * Loads the policy through the remote service and fills both halves of the screen. On a
	 * non-zero status it shows the returned value in a dialog. Exceptions are only printed.
	 */
	public void searchDownPlan(){

		String totalProtec = "0";
		String newPackage  = "";
		try{
			Object param;
			// The mode letter "F" always comes first. "CL" then sends the plan code before the
			// policy number, and "OL" sends the reverse.
			if(policyType.equals("CL")){
				String [] param1   = {"F",planCode,policyNo};
				param = param1;
			}
			else{
				String [] param1   = {"F",policyNo,planCode};
				param = param1;
			}

			System.out.println("Start call rte.bl.adc.bcc.BlDownPlan Time = "+DateInfo.sysTime(6));
			Result rs   = PublicRte.getResult("blcunderwrite","rte.bl.adc.bcc.BlDownPlan",param);
			System.out.println("End call rte.bl.adc.bcc.BlDownPlan Time = "+DateInfo.sysTime(6));
			System.out.println("Result searchDownPlan : "+rs.status());
			if(rs.status()==0){
				// obj[0] is the header array, read up to index 10: flag, name, status code, card
				// number, package fields 5 and 6, pay type, pay period, new package and last pay
				// period. obj[1] holds the coverage rows. obj[2]'s shape depends on the flag.
				Object[] obj = (Object[])rs.value();
				String [] sResult1    = (String[])obj[0];
				//---- ค่าที่ต้องเก็บไว้เพื่อ Update
				oldPackage     = sResult1[6].trim();    //เก็บแผนเดิมไว้
				//----
				tfName.setText(M.stou(sResult1[1]));
				tfInsureStatus.setText(M.stou(sResult1[2]+" : "+StatusPolicy.statusDesc(sResult1[2])));
				tfCreditCard.setText(M.stou(sResult1[4]));
				// When field 5 is non-blank, the current package from field 6 is appended to the
				// plan header.
				if(!sResult1[5].trim().equals("")){
					tfInsureName.setText(M.stou(tfInsureName.getText()+" : แผน "+sResult1[6]));
				}
				else{
					tfInsureName.setText(M.stou(tfInsureName.getText()));
				}
				tfPayType.setText(M.stou(sResult1[7].trim()));
				tfInsureDown.setText(M.stou(planCode)+" : "+planName);
				//---- ค่า Save
				payPeriod  = sResult1[8];
				newPackage = sResult1[9];
				lastPayperriod = sResult1[10];
				//----
				ArrayList aList        = (ArrayList)obj[1];
				System.out.println("Size of array = "+aList.size());
				// Each coverage row goes into the upper table as-is, and its column 3 is added to
				// the running total. Example: premiums "1200" and "300" put 1500 in nfPremium1.
				for (int j=0;j<aList.size();j++){
					String[] sResult2     = (String[])aList.get(j);
					totalProtec       =M.addnum(totalProtec,sResult2[3],0);
					mTableProtec.appendRow(sResult2);
				}
				nfPremium1.setText(totalProtec);    // เบี้ยประกันรวม

				// Flag "N" means no down plan is recorded. The combo gets the placeholder, then
				// only package codes that M.cmps ranks below the current package. Example: current
				// "03" with offered "01", "02", "03", "04" gives items placeholder, "01", "02".
				if(sResult1[0].trim().equals("N")) {
					lbDown.setText(M.stou("ประวัติการ Down plan"));
					String [] sPackage;
					Object[] oPack      = (Object[])obj[2];
					sPackage            = (String[])oPack[0];
					cbPlan.addItem(M.stou("--- เลือก ---"));
					// only plans lower than the current one can be chosen
					for(int j=0;j<sPackage.length;j++){
						if(M.cmps(sPackage[j].trim(), sResult1[6].trim() ) < 0 ){
							cbPlan.addItem(sPackage[j]);
						}
					}
					aPack     =  (ArrayList)oPack[1]; // 0 = planCode, 1=contractno, 2=contract name, 3=sum, 4 = premium
					System.out.println("ArrayList.size plan down = "+aPack.size());
				}
				else{
					// Any other flag means a down plan exists. Saving via key "S" is disabled, the
					// cancel button is shown, and the combo is locked to the recorded package. The
					// lower table is filled from obj[2] rows, each laid out as {code, name, sum,
					// premium}, with their premiums totalled.
					SetMbar(this, mBar,false,"S");
					btDownPlan.setVisible(true);
					cbPlan.setEnabled(false);
					String totalPremium = "0";
					cbPlan.addItem(newPackage);
					tfInsureDown.setText(M.stou(planCode)+" : "+planName+" : แผน "+newPackage);
					ArrayList aDownPlan  = (ArrayList)obj[2];
					System.out.println("else ArrayList.size plan down = "+aDownPlan.size());
					for(int k=0;k<aDownPlan.size();k++){
						String[] sPack   = (String[])aDownPlan.get(k);
						totalPremium     =   M.addnum(totalPremium,sPack[3],0);
						mTableProDown.appendRow(new Object[]{M.stou(sPack[0]),M.stou(sPack[1]),sPack[2],sPack[3]});
					}
					nfPreDown.setText(totalPremium);
				}

			 // setVisible(true) is reached only when the service returned status 0.
			 setVisible(true);
			}
			else{
				Msg.msg(this,
						M.stou("searchDownPlan = "+rs.value()),
						103,0);
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
			System.out.println("Error FrmDownplan.searchDownPlan() = "+ex.toString());
		}
	}
	/**
	 * Refuses to save while the combo is enabled and still on the placeholder.
	 */
	public void savePocess(){
		System.out.println("Start FrmDownplan.savePocess()");
		if(cbPlan.isEnabled() && cbPlan.getSelectedIndex() == 0){
			Msg.msg(this,
				M.stou("กรุณาเลือกแผนประกัน"),
				103,0);
			return;
		}
		try{
			DownplanBean downBean      = DownplanBean.newInstance();
			// planCode goes into the policy field and policyNo into the certificate field, the
			// same way as in every detail bean below.
			downBean.setPolicyNo(planCode);
			downBean.setCertNo(policyNo);

			// Package codes go through M.setlen with length 2. Each amount is multiplied by "1"
			// with scale argument 2 before being set on the bean.
			downBean.setOldPackage(M.setlen(oldPackage,2));
			downBean.setNewPackage(M.setlen(cbPlan.getSelectedItem().toString(),2));
			downBean.setPayPeriod(payPeriod);
			downBean.setOldPremium(M.multiply(nfPremium1.getText(),"1",2));
			downBean.setNewPremium(M.multiply(nfPreDown.getText(),"1",2));
			downBean.setUserID(USERID);
			// A new record starts with status "N" and "00000000" for the endorse, pay and due
			// dates. The transaction, status and request dates are today's system date.
			downBean.setTransactionDate(DateInfo.sysDate());
			downBean.setStatus("N");
			downBean.setStatusDate(DateInfo.sysDate());
			downBean.setEndorseDate("00000000");
			downBean.setPayDate("00000000");
			downBean.setRequestDate(DateInfo.sysDate());
			downBean.setDueDate("00000000");
			downBean.setSubmitBranch(submitBranch);
			downBean.setRemark("");
			//------
			ArrayList aListDownDetail = new ArrayList();
			// Builds one detail bean per lower-table row. New sum and premium come from that row.
			// Old sum and premium come from the current-coverage row with the same trimmed code.
			// With no match the old values are never set, and with several matches the last one
			// wins.
			for(int k=0;k<mTableProDown.getRowCount();k++){
				DownplandetailBean downDetailBean   = DownplandetailBean.newInstance();
				downDetailBean.setPolicyNo(planCode);
				downDetailBean.setCertNo(policyNo);
				downDetailBean.setRiderType((String)mTableProDown.getCell(k,0)); // new
				downDetailBean.setNewSum(M.multiply((String)mTableProDown.getCell(k,2),"1",2));
				downDetailBean.setNewPremium(M.multiply((String)mTableProDown.getCell(k,3),"1",2));
				for(int i=0;i<mTableProtec.getRowCount();i++){
					if((mTableProDown.getCell(k,0).toString().trim()).equals(mTableProtec.getCell(i,0).toString().trim())){
						// old
						System.out.println("RidetType Old = "+mTableProtec.getCell(i,0).toString().trim()+" sum = "+mTableProtec.getCell(i,2).toString().trim()+" premium = "+mTableProtec.getCell(i,3).toString().trim());
						// New
						System.out.println("RidetType New = "+mTableProDown.getCell(k,0).toString().trim()+" sum = "+mTableProDown.getCell(k,2).toString().trim()+" premium = "+mTableProDown.getCell(k,3).toString().trim());
						downDetailBean.setOldSum(M.multiply(mTableProtec.getCell(i,2).toString(),"1",2));
						downDetailBean.setOldPremium(M.multiply(mTableProtec.getCell(i,3).toString(),"1",2));
					}
				}
				aListDownDetail.add(downDetailBean);
			}
			
			// Mode "S" sends the header bean together with the list of detail beans.
			Object param    = new Object[]{"S",downBean,aListDownDetail};
			System.out.println("Start call rte.bl.adc.bcc.BlDownPlan Time = "+DateInfo.sysTime(6));
			Result rs   = PublicRte.getResult("blcunderwrite","rte.bl.adc.bcc.BlDownPlan",param);
			System.out.println("End call rte.bl.adc.bcc.BlDownPlan Time = "+DateInfo.sysTime(6));
			System.out.println("Result savePocess : "+rs.status());
			// Status 0 shows the success message with type 100. Any other status shows type 103
			// with the service's returned value appended.
			if(rs.status() == 0){
				Msg.msg(this,
					M.stou("บันทึกข้อมูลเรียบร้อย"),
					100,0);
			}
			else{
				Msg.msg(this,
					M.stou("เกิดข้อผิดพลาดในการบันทึกข้อมูล !!!"+rs.value()),
					103,0);
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
			System.out.println("Error FrmDownplan.savePocess() = "+ex.toString());
			Msg.msg(this,
				M.stou("เกิดข้อผิดพลาดในการบันทึกข้อมูล !!!"+ex.toString()),
				103,0);
		}
	}
	/**
	 * Mode "D" identifies the record by planCode, policyNo and lastPayperriod. The last value is
	 * set only by a successful searchDownPlan, so without one it is null. The form is not reloaded
	 * after the call.
	 */
	public void deleteProcess(){
		System.out.println("Start FrmDownplan.deleteProcess()");
		try{
			String [] param    = {"D",planCode,policyNo,lastPayperriod};
			System.out.println("Start call rte.bl.adc.bcc.BlDownPlan Time = "+DateInfo.sysTime(6));
			Result rs   = PublicRte.getResult("blcunderwrite","rte.bl.adc.bcc.BlDownPlan",param);
			System.out.println("End call rte.bl.adc.bcc.BlDownPlan Time = "+DateInfo.sysTime(6));
			System.out.println("Result deleteProcess : "+rs.status());
			if(rs.status() == 0){
				Msg.msg(this,
					M.stou("ลบข้อมูลเรียบร้อย"),
					100,0);
			}
			else{
				Msg.msg(this,
					M.stou("เกิดข้อผิดพลาดในการลบข้อมูล !!!"+rs.value()),
					103,0);
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
			System.out.println("Error FrmDownplan.deleteProcess() = "+ex.toString());
			Msg.msg(this,
				M.stou("เกิดข้อผิดพลาดในการลบข้อมูล !!!"+ex.toString()),
				103,0);
		}
	}
	/**
	 * Closing the window disposes the frame at once, without the confirmation that the 'C' toolbar
	 * key asks for.
	 */
	public void processWindowEvent(WindowEvent e) {
		if (e.getID()==WindowEvent.WINDOW_CLOSING) { 
			dispose();
			return;
		}
	}


	/**
	 * Opens the form with a fixed plan code, policy number and user id, and an empty submit
	 * branch.
	 */
	public static void main(String[] args) {
		new FrmDownplan("PT01","39959604","9009999","");
	}
}
