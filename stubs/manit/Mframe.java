package manit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Stand-in for the in-house framework's screen window: a JFrame whose content is a body holding
 * panels of absolutely placed components (panel 0 is the first), with an optional toolbar on top.
 * Buttons added with addcom report to doButton, combo boxes to doComboBox and toolbar buttons to
 * doToolBar, each with the component itself; a screen overrides the ones it needs.
 */
public class Mframe extends JFrame {

  private final JPanel body = body(getContentPane());
  private Mbar toolBar;

  public Mframe() {
    this("");
  }

  public Mframe(String name) {
    super(name);
    setName(name);
  }

  /** Puts a new toolbar on top of the window in place of the one there before and returns it. */
  public Mbar setToolBar() {
    if(toolBar != null) {
      getContentPane().remove(toolBar);
    }
    toolBar = new Mbar(e -> doToolBar(e.getSource()));
    getContentPane().add(toolBar, BorderLayout.NORTH);
    getContentPane().revalidate();
    return toolBar;
  }

  /** Adds c to panel number panel at the bounds already set on it. */
  public void addcom(Component c, int panel) {
    addcom(body, c, panel, this::doButton, this::doComboBox);
  }

  public void doToolBar(Object obj) {
  }

  public void doButton(Object obj) {
  }

  public void doComboBox(Object obj) {
  }

  /** The body (component 0 of the content pane) holding panel 0, which has no layout manager. */
  static JPanel body(Container contentPane) {
    JPanel body = new JPanel(new BorderLayout());
    JPanel panel0 = new JPanel(null);
    body.add(panel0, BorderLayout.CENTER);
    contentPane.setLayout(new BorderLayout());
    contentPane.add(body, BorderLayout.CENTER);
    return body;
  }

  static void addcom(JPanel body, Component c, int panel, Consumer<Object> onButton,
      Consumer<Object> onCombo) {
    ((Container)body.getComponent(panel)).add(c);
    if(c instanceof AbstractButton) {
      ((AbstractButton)c).addActionListener(e -> onButton.accept(c));
    }
    else if(c instanceof JComboBox && onCombo != null) {
      ((JComboBox<?>)c).addActionListener(e -> onCombo.accept(c));
    }
  }
}
