package manit;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Stand-in for the in-house framework's message box. kind: 100 information, 101 question,
 * 102 warning, 103 error. buttons: 3 yes/no, anything else a single OK. Returns 1 when the user
 * answers OK or yes, 0 otherwise.
 */
public class Msg {

  public static int msg(Component owner, String text) {
    return msg(owner, text, 100, 0);
  }

  public static int msg(Component owner, String text, int kind, int buttons) {
    int type;
    switch(kind) {
      case 100: type = JOptionPane.INFORMATION_MESSAGE; break;
      case 101: type = JOptionPane.QUESTION_MESSAGE; break;
      case 102: type = JOptionPane.WARNING_MESSAGE; break;
      case 103: type = JOptionPane.ERROR_MESSAGE; break;
      default: type = JOptionPane.PLAIN_MESSAGE;
    }
    if(buttons == 3) {
      int answer = JOptionPane.showConfirmDialog(owner, text, "", JOptionPane.YES_NO_OPTION, type);
      return answer == JOptionPane.YES_OPTION ? 1 : 0;
    }
    JOptionPane.showMessageDialog(owner, text, "", type);
    return 1;
  }
}
