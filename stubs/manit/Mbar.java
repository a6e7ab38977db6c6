package manit;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * Stand-in for the in-house framework's screen toolbar. Each button is known by its mnemonic,
 * which is what the screen's doToolBar reads: search 'F', update 'U', standard button 6 save 'S',
 * standard button 9 close 'C'.
 */
public class Mbar extends JToolBar {

  private final ActionListener listener;

  Mbar(ActionListener listener) {
    this.listener = listener;
    setFloatable(false);
  }

  public JButton searchButton() {
    return add("Search", 'F');
  }

  public JButton updateButton() {
    return add("Update", 'U');
  }

  public JButton standardButton(int n) {
    switch(n) {
      case 6:
        return add("Save", 'S');
      case 9:
        return add("Close", 'C');
      default:
        throw new IllegalArgumentException("no standard button " + n);
    }
  }

  /** Enables or disables the button whose mnemonic is ch. */
  public void setEnabled(boolean enabled, char ch) {
    for(Component c : getComponents()) {
      if(c instanceof JButton && ((JButton)c).getMnemonic() == Character.toUpperCase(ch)) {
        c.setEnabled(enabled);
      }
    }
  }

  private JButton add(String text, char mnemonic) {
    JButton b = new JButton(text);
    b.setMnemonic(mnemonic);
    b.setFocusable(false);
    b.addActionListener(listener);
    add(b);
    return b;
  }
}
