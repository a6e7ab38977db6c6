package manit;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Stand-in for the in-house framework's dialog window: a JDialog laid out like Mframe (the body,
 * component 0 of the content pane, holds panel 0 of absolutely placed components). Buttons added
 * with addcom report to doButton.
 */
public class Mdialog extends JDialog {

  private final JPanel body = Mframe.body(getContentPane());

  public Mdialog(Frame owner, boolean modal) {
    super(owner, modal);
  }

  public Mdialog(Dialog owner, boolean modal) {
    super(owner, modal);
  }

  /** Adds c to panel number panel at the bounds already set on it. */
  public void addcom(Component c, int panel) {
    Mframe.addcom(body, c, panel, this::doButton, null);
  }

  public void doButton(Object obj) {
  }
}
