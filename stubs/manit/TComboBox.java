package manit;

import javax.swing.JComboBox;

/** Stand-in for the in-house framework's combo box: a list of strings to choose from. */
public class TComboBox extends JComboBox<String> {

  public TComboBox() {
  }
}
