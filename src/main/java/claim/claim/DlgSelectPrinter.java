/*
 * Dialog that lets the user pick a printer from the installed print services and stores an Mprint
 * for it. Each constructor builds the screen with initScreen and then shows the dialog. The OK
 * button reads the chosen printer and the page fields, creates the Mprint (in landscape if
 * requested) and disposes the dialog. Callers then read the result with getMyPrinter, which stays
 * null if setup failed or OK was not pressed.
 */
package claim.claim;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import manit.M;
import manit.Mborder;
import manit.Mdialog;
import manit.Mframe;
import manit.Mprint;
import manit.Mrender;
import manit.Msg;
import manit.Nfield;
import manit.TComboBox;

import utility.screen.SCR;

class DlgSelectPrinter extends Mdialog {

  JLabel		lbPrinter;
  TComboBox 	cbPrinter;
  Nfield		nfFromPage;
  JLabel		lbFromPage;

  JLabel		lbToPage;
  Nfield		nfToPage;
  JButton		btOk;

  JLabel 	lbPic;

  PrinterJob 	printJob;

  boolean		landscape;

    void layoutPanel() {
    lbPrinter = new JLabel(M.stou("\u00e0\u00c5\u00d7\u00cd\u00a1\u00e0\u00a4\u00c3\u00d7\u00e8\u00cd\u00a7\u00be\u00d4\u00c1\u00be\u00ec"));
    lbPrinter.setBounds(36, 35, 108, 30);
    addcom(lbPrinter,0);


    cbPrinter = new TComboBox();
    cbPrinter.setBounds(144, 35, 200, 30);
    addcom(cbPrinter,0);


    // The page-range fields and their labels are given zero width and height, yet doButton still
    // reads their text into fromPage and toPage.
    nfFromPage = new Nfield(0);
    nfFromPage.setBounds(268, 106, 0, 0);
    addcom(nfFromPage,0);


    lbFromPage = new JLabel(M.stou("\u00a8\u00d2\u00a1\u00cb\u00b9\u00e9\u00d2"));
    lbFromPage.setBounds(203, 106, 0, 0);
    addcom(lbFromPage,0);


    lbToPage = new JLabel(M.stou("\u00b6\u00d6\u00a7\u00cb\u00b9\u00e9\u00d2"));
    lbToPage.setBounds(214, 142, 0, 0);
    addcom(lbToPage,0);


    nfToPage = new Nfield(0);
    nfToPage.setBounds(269, 142, 0, 0);
    addcom(nfToPage,0);


    btOk = new JButton(M.stou("\u00b5\u00a1\u00c5\u00a7"));
    btOk.setBounds(145, 222, 85, 35);
	btOk.setBorder(BorderFactory.createRaisedBevelBorder());
    addcom(btOk,0);

    lbPic    = new JLabel(new ImageIcon(path+"printer.jpg"));
	lbPic.setBorder(Mborder.hiEtch());
	lbPic.setOpaque(true);
	lbPic.setBackground(Color.white);

    lbPic.setBounds(130, 87, 119, 100);
    addcom(lbPic,0) ;

    setBounds(303, 186, 392, 317);
  }

  /**
   * Field initialisers run before any constructor body, so path is set by the time layoutPanel
   * loads printer.jpg.
   */
  String 	path = M.classPath("claim/claim/picture/");

  Mrender	myprinter;

  String	printerName;
  String 	fromPage;
  String	toPage;


  /**
   * Pre-fills the page range from the arguments; the other constructors leave the page fields as
   * created and may instead request landscape.
   */
  DlgSelectPrinter(Mframe owner, int fromPage, int toPage) {
    super(owner, true);
    try {
      initScreen();
      nfFromPage.setText(Integer.toString(fromPage));
      nfToPage.setText(Integer.toString(toPage));
    }
    catch(Exception e) {
      // On any setup failure, including finding no print services, the owner gets a message and
      // the dialog is never shown, so getMyPrinter returns null.
      myprinter = null ;
      Msg.msg(owner, e.getMessage(), 103, 0);
      return;
    }

    myprinter = null  ;
    setVisible(true);
  }


  DlgSelectPrinter(Mframe owner,boolean landscape) {
    super(owner, true);
    this.landscape = landscape;
    try {
      initScreen();
    }
    catch(Exception e) {
      myprinter = null ;
      Msg.msg(owner, e.getMessage(), 103, 0);
      return;
    }

    myprinter = null  ;
    setVisible(true);
  }


  DlgSelectPrinter(Mdialog owner) {
    super(owner, true);
    try {
      initScreen();
    }
    catch(Exception e) {
      myprinter = null ;
      Msg.msg(owner, e.getMessage(), 103, 0);
      return;
    }

    myprinter = null  ;
    setVisible(true);
  }


  DlgSelectPrinter(Mdialog owner,boolean landscape) {
    super(owner, true);
    this.landscape = landscape;
    try {
      initScreen();
    }
    catch(Exception e) {
      myprinter = null ;
      Msg.msg(owner, e.getMessage(), 103, 0);
      return;
    }

    myprinter = null  ;
    setVisible(true);
  }

  public void initScreen() throws Exception {
    setTitle("=== Printer Service ===");
    layoutPanel();
    SCR.setFGColor(this, new Color(9, 102, 198));
    ((JPanel) ((Container) getContentPane().getComponent(0)).
      getComponent(0)).setBackground(new Color(248, 235, 194));

    printJob = PrinterJob.getPrinterJob();

	// Every installed print service is listed by name; the chosen name is later passed to Mprint.
	PrintService serv[] = PrinterJob.lookupPrintServices();
	String printerName ;

	for(int i=0; i < serv.length; i++) {
		printerName = serv[i].getName();
		cbPrinter.addItem(printerName);
	}

    if (cbPrinter.getItemCount() == 0) {
      throw new Exception(M.stou("\u00e4\u00c1\u00e8\u00be\u00ba Printer service  "));
    }

    nfFromPage.setLimit(5);
    nfToPage.setLimit(5);
  }


  public void doButton(Object o) {
    if(o.equals(btOk)) {
		String pprint;

      pprint = ((String)cbPrinter.getSelectedItem()).toUpperCase();
      printerName = (String)cbPrinter.getSelectedItem();

      // The field text goes through M.dec and is parsed; a negative value is replaced by 0, and
      // toPage gets the same treatment.
      fromPage = M.dec(nfFromPage.getText());
      if(Integer.parseInt(fromPage) < 0 ) {
		fromPage = "0";
      }

      toPage = M.dec(nfToPage.getText());
      if(Integer.parseInt(toPage) < 0){
		toPage = "0";
	  }

      Mprint mp = new Mprint(printerName);
      if(landscape){
		  mp.getPageFormat().setOrientation(PageFormat.LANDSCAPE);
	  }
	  // Set only here, so a non-null printer means OK was pressed and the landscape flag, if true,
	  // is already applied to its page format.
	  myprinter = mp;

    }
    dispose();
  }



  public Mrender getMyPrinter() {
    return myprinter;
  }



  // closing through the window frame is ignored; the dialog closes only via the OK button
  public void processWindowEvent(WindowEvent e) {
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
    }
  }


}
