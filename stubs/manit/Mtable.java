package manit;

import javax.swing.DefaultCellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

/**
 * Stand-in for the in-house framework's table: a scrolled JTable whose rows are arrays of cell
 * values (the screens keep strings in them). A column is edited with the field given to
 * setCellEditor and only where setEditable allows it.
 */
public class Mtable extends JScrollPane {

  private final DefaultTableModel model;
  private final JTable table;
  private boolean[] editable = new boolean[0];

  public Mtable(String[] header) {
    model = new DefaultTableModel(header, 0) {
      public boolean isCellEditable(int row, int col) {
        return col < editable.length && editable[col];
      }
    };
    table = new JTable(model);
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    setViewportView(table);
  }

  public void setCellEditor(int col, JTextField editor) {
    table.getColumnModel().getColumn(col).setCellEditor(new DefaultCellEditor(editor));
  }

  public void setColumnWidth(int col, int width) {
    table.getColumnModel().getColumn(col).setPreferredWidth(width);
  }

  /** Which columns can be edited, one flag a column. */
  public void setEditable(boolean[] editable) {
    this.editable = editable.clone();
  }

  /** Takes the initial default values of a row; it adds no row (the table stays empty until one is appended). */
  public void initRow(Object[] values) {
  }

  public void appendRow(Object[] values) {
    model.addRow(values.clone());
  }

  public void deleteRow(int row) {
    stopEditing();
    model.removeRow(row);
  }

  public int getRowCount() {
    return model.getRowCount();
  }

  public Object getCell(int row, int col) {
    stopEditing();
    return model.getValueAt(row, col);
  }

  public JTableHeader getTableHeader() {
    return table.getTableHeader();
  }

  /** Keeps what is being typed into a cell before the cell is read or its row removed. */
  private void stopEditing() {
    if(table.isEditing()) {
      table.getCellEditor().stopCellEditing();
    }
  }
}
