package manit;

import javax.swing.JTextField;

/**
 * Stand-in for the in-house framework's text field: it holds the text as typed or set (Unicode;
 * callers convert with M.stou/M.utos where the stored form is needed).
 */
public class Tfield extends JTextField {

  public Tfield() {
  }
}
