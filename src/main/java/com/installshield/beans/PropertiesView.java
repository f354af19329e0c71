package com.installshield.beans;

import com.installshield.beans.editors.AbstractEditor;
import com.installshield.beans.editors.EditorUI;
import com.installshield.beans.editors.EllipsesEditorUI;
import com.installshield.beans.editors.StringEditorUI;
import com.installshield.beans.editors.TagSelectionUI;
import com.installshield.util.ClassUtils;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.CellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

/**
 * The PropertiesView component is a "view" over the properties of a bean.  The
 * view obtains its data directly from a BeanEditor.  The
 * view is not visible if it does not contain any properties for the selected bean.
 * Selecting a property is the only action supported by this component.
 *
 * @see com.installshield.beans.BeanEditor
 */
public class PropertiesView extends JPanel implements ItemSelectable, InitializedListener {
	/**
	 * Keeps track of which properties to display.
	 */
	private PropertyFilter filter;
	/**
	 * The editor providing the data for this component.
	 */
	private BeanEditor editor;
	/**
	 * The table used to display PDs and property values.
	 */
	private PropertiesTable table;
	/**
	 * The model providing the data
	 * for this component.
	 */
	private PropertiesModel model;
	/**
	 * Listeners receive ItemEvents,
	 * fired when the selected property
	 * changes.  This is a replacement
	 * for JavaBeans PropertyChangeEvents.
	 */
	private Vector itemListeners = new Vector();
	/**
	 * Initialized listeners are notified when the Properties View has loaded its data 
	 * and initialization finished.
	 * 
	 * @see com.installshield.beans.InitializedListener
	 * @see com.installshield.beans.InitializedEvent
	 */
	private Vector initializedListeners = new Vector();
	private boolean requestedVisibility = true;
	/**
	 * Returned by getBeanClass().
	 */
	private Class beanClass = null;
	/**
	 * Holds the currently selected
	 * bean, bean class and property name.
	 */
	private Object[] selectedData = new Object[3];
	private StringBuffer buf = new StringBuffer();
	/**
	 * A cached class object.
	 */
	static Class stringClass, objectClass;

public PropertiesView(BeanEditor editor, PropertyFilter filter) {
	super(new BorderLayout());
	setBorder(BorderFactory.createEmptyBorder());
	
	if (editor == null)
		throw new NullPointerException("editor cannot be null");

	this.editor = editor;
	this.filter = filter;
	
	model = new PropertiesModel(this);
	model.setEditor(editor);
	model.addInitializedListener(this);
	// The model rebuilds its rows whenever the filter fires an ItemEvent. The filter must be
	// non-null; only editor is checked.
	filter.addItemListener(model);
	
	table = new PropertiesTable(this, model);
	table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	
	BeanTableCellEditor cellEditor = new BeanTableCellEditor(this, model);
	BeanTableCellRenderer renderer = new BeanTableCellRenderer(this);

	add(table, BorderLayout.CENTER);
	
	TableColumnModel cm = table.getColumnModel();
	// Only column 1, the Value column, gets the custom editor and renderer; column 0 keeps
	// JTable's defaults.
	cm.getColumn(1).setCellEditor(cellEditor);
	cm.getColumn(1).setCellRenderer(renderer);
}

public void addFocusListener(FocusListener l) {
	// Focus listeners go on the table, since it is the table that receives focus. The check guards
	// calls made during super construction, before table has been assigned.
	if (table != null)
		table.addFocusListener(l);
}

/**
 * Adds a <code>InitializedListener</code> to the component; listeners are
 * fired when the Properties View has been initialized
 *
 * @param l The InitializedListener to add
 * @see com.installshield.beans.InitializedListener
 * @see com.installshield.beans.InitializedEvent
 */
public void addInitializedListener(InitializedListener l) {
	initializedListeners.addElement(l);
}

/**
 * Adds an ItemListener.  Notice that ItemEvent is used in place of PropertyChangeEvent.
 */
public void addItemListener(ItemListener l) {
	itemListeners.addElement(l);
}

static Class loadClass(String clazzName) {
	try {
		return Class.forName(clazzName);
	}
	catch (ClassNotFoundException x) {
		// A missing core class is raised as an Error, because getColumnClass declares no checked
		// exceptions.
		throw new NoClassDefFoundError(x.getMessage());
	}
}

public void clearSelected() {
	selectedData[0] = null;
	selectedData[1] = null;
	selectedData[2] = null;
}

/**
 * Fires an ItemEvent to registered listeners.
 */
private void fireItemEvent(boolean deselected) {
	ItemEvent evt = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getSelectedProperty(), (deselected ? ItemEvent.DESELECTED : ItemEvent.SELECTED));

	for (int i = 0; i < itemListeners.size(); i++)
		((ItemListener)itemListeners.elementAt(i)).itemStateChanged(evt);
}

/**
 * Turns a property name without spaces into a display name.
 */
private String formatPropertyName(String name) {
	// Names that already contain a space are treated as display text and left unchanged.
	if (name.indexOf(' ') == -1)
		return ClassUtils.createPropertyDisplayName(name);
	else
		return name;
}

/**
 * Returns the bean class set with setBeanClass().
 */
public Class getBeanClass() {
	return beanClass;
}

/**
 * Returns the BeanEditor object that manages beans and property edits.
 */
public BeanEditor getBeanEditor() {
	return editor;
}

/**
 * Returns the PropertyFilter that decides if a property of a given bean class will be
 * made available for editing.
 */
public PropertyFilter getFilter() {
	return filter;
}

/**
 * Returns the number of properties displayed in the table.
 */
public int getPropertyCount() {
	return table.getRowCount();
}

/**
 * Returns the name of the property at the specified row.
 */
public String getPropertyName(int row) {
	return model.getPD(row).getName();
}

/**
 * Returns the bean of the selected property.
 */
public Object getSelectedBean() {
	return selectedData[0];
}

/**
 * Returns the class for the selected bean.
 */
public Class getSelectedBeanType() {
	return (Class)selectedData[1];
}

/**
 * Returns the name of the currently selected property. Notice that only
 * one property can ever be selected at once.
 */
public Object[] getSelectedObjects() {
	Object[] objs = new Object[0];

	String name = getSelectedProperty();

	if (name != null) {
		objs = new Object[1];
		objs[0] = name;
	}

	return objs;
}

/**
 * Returns the name of the currently selected
 * property. Notice that only one property
 * can ever be selected at once.
 *
 * @return The name of the selected property, null if nothing is selected.
 */
public String getSelectedProperty() {
	return (String)selectedData[2];
}

/**
 * Returns true when the table has focus.
 */
public boolean hasFocus() {
	return (table != null ? table.hasFocus() : false);
}

/**
 * Overrides InitializedListener.initialized().  Fires an InitializedEvent to
 * registered listeners.
 * @param evt The initialized event for the properties view model
 * @see com.installshield.beans.InitializedListener
 * @see com.installshield.beans.InitializedEvent
 */
public void initialized(InitializedEvent evt) {
	// Hiding and then showing again re-runs setVisible, so the panel appears only if the reloaded
	// model has rows and is hidden once it becomes empty.
	setVisible(false);
	setVisible(true);
	InitializedEvent e = new InitializedEvent(this, evt.isEmpty());

	for (int i = 0; i < initializedListeners.size(); i++)
		((InitializedListener)initializedListeners.elementAt(i)).initialized(e);
}

public void removeFocusListener(FocusListener l) {
	if (table != null)
		table.removeFocusListener(l);
}

/**
 * Removes a <code>InitializedListener</code> from the component.
 *
 * @param l The InitializedListener to remove
 * @see com.installshield.beans.InitializedListener
 */
public void removeInitializedListener(InitializedListener l) {
	initializedListeners.removeElement(l);
}

/**
 * Removes an ItemListener.
 */
public void removeItemListener(ItemListener l) {
	itemListeners.removeElement(l);
}

/**
 * Sets the bean class.
 */
public void setBeanClass(Class clazz) {
	beanClass = clazz;
}

public void setEnabled(boolean status) {
	super.setEnabled(status);
	// The selection is drawn with highlight colors only while the table has focus; otherwise it
	// uses plain window colors.
	setHighlighting(hasFocus());
}

public void setHighlighting(boolean highlighting) {
	if (highlighting) {
		table.setSelectionBackground(SystemColor.textHighlight);
		table.setSelectionForeground(SystemColor.textHighlightText);
	}
	else {
		table.setSelectionBackground(SystemColor.window);
		table.setSelectionForeground(SystemColor.textText);
	}
}

/**
 * Sets the selection manually to a property. Use this when the selected
 * component is changed, to reselect the same property chosen most recently.
 *
 * @param name The name of the property to select
 */
public void setSelectedProperty(String name) {
	if (name != null) {
		// Every row whose name matches gets selected in turn, so the last match is the one left
		// selected. An unknown name changes nothing.
		for (int i = 0; i < table.getRowCount(); i++) {
			if (model.getPD(i).getName().equals(name)) {
				table.setRowSelectionInterval(i, i);
				table.setColumnSelectionInterval(0,1);
			}
		}
	}
	else if (table.getRowCount() > 0)
		table.removeRowSelectionInterval(0, table.getRowCount() - 1);
}

/**
 * The view is only shown when the model has rows.
 */
public void setVisible(boolean state) {
	// A request to show is ignored while the model has no rows; hiding always takes effect.
	super.setVisible(state && (model.getRowCount() > 0));
}

/**
 * Custom JTable implementation for Properties View.  Swallows Tab key presses
 * and draws a line while a column is being resized.
 */
static class PropertiesTable extends JTable {
	private final PropertiesView propertiesView;
	private boolean initialized;
	private boolean resizingColumn;
	private int columnBeingResized;
	private Point resizingBeganAt;
	private int drawLineAtX;
	private boolean processingKeyEvent;

public PropertiesTable(PropertiesView propertiesView, PropertiesModel model) {
	super(model);
	this.propertiesView = propertiesView;

	initialized = false;
	resizingColumn = false;
	columnBeingResized = -1;
	resizingBeganAt = null;
	drawLineAtX = -1;
	processingKeyEvent = false;

	enableEvents(AWTEvent.KEY_EVENT_MASK);
	enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
	
	initialized = true;
	
	setRowHeight(20);
}

public boolean editCellAt(int row, int column, EventObject e) {
	boolean result = super.editCellAt(row, column, e);
	
	if (result) {
		// Focus moves to the new editor component as soon as editing begins, so typing goes
		// straight into it.
		Component c = getEditorComponent();
		
		if (c != null) {
			c.requestFocus();
			c.repaint();
		}
	}
	
	return result;
}

/**
 * Given a point, determines the column number where that point
 * (within 3 pixels) is a divider between columns.
 */
private int getColumnDivider(Point p) {
	int divNumber = -1;
	int position = 0;

	TableColumnModel columnModel = getColumnModel();
	int count = columnModel.getColumnCount();

	// Only the count - 1 inner dividers are tested, so the right edge of the last column never
	// starts a resize. The first divider in range wins; later columns are skipped once divNumber
	// is set.
	for (int i = 0;i < count - 1;i++) {
		if (divNumber >= 0)
			continue;

		position += columnModel.getColumn(i).getWidth();

		// Widths are summed from the left, so with columns 120 and 200 wide, the divider sits at
		// x=120 and matches any x from 117 through 123.
		if ((p.x >= position - 3) && (p.x <= position + 3))
			divNumber = i;
	}

	return divNumber;
}

public boolean isCellEditable(int row, int column) {
	// A disabled table allows no editing, whatever the model says.
	return isEnabled() && super.isCellEditable(row, column);
}

/**
 * Overriden to paint column resizing on top of current graphics.
 */
public void paint(Graphics g) {
	// When the table has focus but no row is selected, the first row is selected before painting,
	// so keyboard focus always has a visible row. An empty table is left unselected.
	if (hasFocus() && (getSelectedRow() == -1) && (getRowCount() > 0))
		addRowSelectionInterval(0, 0);
	
	super.paint(g);

	// The guide line is drawn after super.paint so that it stays on top of the cells.
	if (resizingColumn && drawLineAtX >= 0)
		g.drawLine(drawLineAtX, 0, drawLineAtX, getHeight());
}

protected void processKeyEvent(KeyEvent e) {
	// Tab key presses are dropped; all other key events go to the table,
	// ignoring any error it throws.
	if (e.getID() != KeyEvent.KEY_PRESSED || e.getKeyCode() != KeyEvent.VK_TAB) {
		processingKeyEvent = true;

		try {
			// Errors thrown while handling keys are swallowed, and processingKeyEvent is always
			// reset afterward.
			super.processKeyEvent(e);
		}
		catch (Throwable t) {
		}

		processingKeyEvent = false;
	}
}

/**
 * Handles starting and ending a resize operation of a column.  Sets the
 * new column widths and repaints the table.  In order to allow for
 * column resizing, the mouse pressed (required) and mouse released events
 * are handled in this method.
 */
protected void processMouseEvent(MouseEvent e) {
	boolean unhandledEvent = false;

	if (!resizingColumn && 
		    (e.getID() == MouseEvent.MOUSE_PRESSED) &&
		    ((e.getModifiers() & MouseEvent.BUTTON1_MASK) == MouseEvent.BUTTON1_MASK)) {
		// A press within 3 pixels of a divider starts a resize and is not passed to the table, so
		// it neither selects a row nor starts editing. Any other press goes to JTable as usual.
		columnBeingResized = getColumnDivider(e.getPoint());

		if (columnBeingResized >= 0) {
			resizingColumn = true;
			resizingBeganAt = e.getPoint();
		}
		else
			unhandledEvent = true;
	}
	else if (resizingColumn &&
			     (e.getID() == MouseEvent.MOUSE_RELEASED) &&
			     ((e.getModifiers() & MouseEvent.BUTTON1_MASK) == MouseEvent.BUTTON1_MASK)) {

		// Columns are resized only when the left button is released: the left column gains the
		// drag distance and the right column loses it, keeping their total width. For example,
		// dragging a divider from x=100 to x=130 widens column 0 by 30 and narrows column 1 by 30.
		int xDiff = e.getPoint().x - resizingBeganAt.x;

		int leftWidth = getColumnModel().getColumn(columnBeingResized).getWidth();
		getColumnModel().getColumn(columnBeingResized).setWidth(leftWidth + xDiff);

		int rightWidth = getColumnModel().getColumn(columnBeingResized + 1).getWidth();
		getColumnModel().getColumn(columnBeingResized + 1).setWidth(rightWidth - xDiff);

		invalidate();
		repaint();

		columnBeingResized = -1;
		resizingColumn = false;
		resizingBeganAt = null;
		drawLineAtX = -1;
	}
	else
		unhandledEvent = true;

	if (unhandledEvent)
		super.processMouseEvent(e);
}

protected void processMouseMotionEvent(MouseEvent e) {
	boolean unhandledEvent = false;

	// While resizing, motion events are kept from JTable and only move the guide line. The repaint
	// is skipped when x is unchanged, to avoid redundant painting.
	if (resizingColumn) {
		setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));

		if (drawLineAtX != e.getPoint().x) {
			drawLineAtX = e.getPoint().x;
			invalidate();
			repaint();
		}
	}
	else {
		if (getColumnDivider(e.getPoint()) >= 0)
			setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
		else
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			// Outside a resize, motion events always reach JTable; only the cursor shape is
			// changed first.
			unhandledEvent = true;
	}

	if (unhandledEvent)
		super.processMouseMotionEvent(e);
}

/**
 * Overriden so that disabling the table
 * cancels any cell editing in progress.
 */
public void setEnabled(boolean status) {
	// Disabling cancels the edit at the selected cell, but only if that cell is inside the table.
	// The enabled state is then passed on to JTable.
	if (status == false && isEnabled()) {
		int row = getSelectedRow();
		int col = getSelectedColumn();

		if ((row >= 0 && row < getRowCount()) && (col >= 0 && col < getColumnCount())) {
			CellEditor cellEditor = getCellEditor(getSelectedRow(), getSelectedColumn());

			if (cellEditor != null)
				cellEditor.cancelCellEditing();
		}
	}
	
	super.setEnabled(status);
	setForeground(SystemColor.textText);
}

public void valueChanged(ListSelectionEvent e) {
	super.valueChanged(e);
	
	// Selection events raised during construction or while the selection is still adjusting are
	// ignored, so listeners see only the settled selection.
	if (!initialized || e.getValueIsAdjusting())
		return;

	int row = getSelectedRow();

	if (row != -1) {
		// The bean, bean class and property name are stored together in selectedData, so the three
		// getters always describe the same row. A missing BeanDescriptor leaves the class null.
		propertiesView.selectedData[0] = propertiesView.model.getBean(row);
		BeanDescriptor bd = propertiesView.model.getBeanInfo(row).getBeanDescriptor();
		propertiesView.selectedData[1] = (bd != null ? bd.getBeanClass() : null);
		propertiesView.selectedData[2] = propertiesView.model.getPD(row).getName();
	}
	else
		propertiesView.clearSelected();

	// An ItemEvent marked SELECTED is fired even when the selection was cleared; listeners then
	// find getSelectedProperty() returning null.
	propertiesView.fireItemEvent(false);
}

}

/**
 * Maintains property items associated with the selected bean.  Used to generate rows
 * in the table.  Listens for ItemEvents from the property filter.
 */
static class PropertiesModel extends DefaultTableModel implements ItemListener {
	private final PropertiesView propertiesView;
	private BeanEditor editor;
	/**
	 * PropertyDescriptors
	 * that are managed.
	 */
	private Vector properties;
	private Vector initializedListeners;

PropertiesModel(PropertiesView propertiesView) {
	this.propertiesView = propertiesView;
	editor = null;
	properties = new Vector();
	initializedListeners = new Vector();
}

public void addInitializedListener(InitializedListener l) {
	initializedListeners.addElement(l);
}

private void addProperties(Object bean, BeanInfo bi, PropertyFilter filter) {
	PropertyDescriptor pd[] = bi.getPropertyDescriptors();

	for (int i = 0; i < pd.length; i++) {
		if (filter.accept(bi, pd[i]))
			properties.addElement(propertiesView.new PropertiesModelItem(bean, bi, pd[i]));
	}
}

/**
 * Returns the Java bean object associated with a given row.
 */
Object getBean(int row) {
	return ((PropertiesModelItem)properties.elementAt(row)).getBean();
}

/**
 * Returns the BeanInfo associated with a given row.
 */
BeanInfo getBeanInfo(int row) {
	return ((PropertiesModelItem)properties.elementAt(row)).getBeanInfo();
}

/**
 * Returns the data type of the specified column.
 *
 * @param columnIndex Index of the column
 * @return Data type of the specified column
 */
public Class getColumnClass(int columnIndex) {
	switch (columnIndex) {
		// Both column classes are loaded on first use and cached in static fields that all views
		// share.
		case 0: return (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
		case 1: return (objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
		default: throw new Error();
	}
}

/**
 * Returns the count of table columns. This is set to two. Name and
 * value.
 */
public int getColumnCount() {
	return 2;
}

/**
 * Returns the name of a column at a given index.
 */
public String getColumnName(int columnIndex) {
	switch (columnIndex) {
		case 0: return "Property";
		case 1: return "Value";
		default: throw new Error();
	}
}

/**
 * Returns the PropertyDescriptor for a given row.
 */
PropertyDescriptor getPD(int row) {
	return ((PropertiesModelItem)properties.elementAt(row)).getPropertyDescriptor();
}

/**
 * Gets the PropertyEditor for the property of a
 * bean at a row.
 */
PropertyEditor getPropertyEditor(int row) {
	return BeanEditor.getPropertyEditor(getBeanInfo(row), getPD(row).getName());
}

/**
 * Returns the number of rows in the table. They are one row per property.
 */
public int getRowCount() {
	return properties != null ? properties.size() : 0;
}

/**
 * Returns the value for the cell at columnIndex and rowIndex. Property
 * data is drawn from a PropertyDescriptor and Java bean found in an instance
 * variable list.
 *
 */
public Object getValueAt(int rowIndex, int columnIndex) {
	Object obj = getBean(rowIndex);
	Object result = null;

	switch (columnIndex) {
		case 0:
			result = propertiesView.formatPropertyName(getPD(rowIndex).getDisplayName());
			break;
		case 1:
			// Rows without a bean, or whose value cannot be read, show an empty string instead of
			// failing the paint.
			if (obj != null) {
				try {
					result = BeanEditor.getPropertyValue(obj, getPD(rowIndex));
				}
				catch (Exception e) {
					e.printStackTrace();
					result = "";
				}
			}
			else
				result = "";

			break;
		default: throw new Error();
	}

	return result;
}

void initialize(BeanEditor editor, PropertyFilter filter) {
	// Rows are rebuilt from scratch on every call, so a filter change never leaves stale rows
	// behind.
	properties.removeAllElements();
	this.editor = editor;

	if (editor.getBean() != null) {
		addProperties(editor.getBean(), editor.getBeanInfo(), filter);

		// Extended properties
		if (editor.isExtendedPropertiesSupported() && editor.getBean() instanceof PropertiesExtendible) {
			try {
				Enumeration keys = editor.getExtendedPropertiesManager().extendedPropertiesKeys(editor.getBean().getClass());

				while (keys.hasMoreElements()) {
					Object key = keys.nextElement();
					addProperties(editor.getExtendedPropertiesBean(key), editor.getExtendedPropertiesBeanInfo(key), filter);
				}
			}
			catch (ExtendedPropertiesNotSupported x) {
				// ExtendedPropertiesNotSupported is turned into an Error because support was
				// already checked just above.
				throw new Error();
			}
			catch (NoSuchExtendedPropertiesException x) {
				// A missing extended-property set is reported and skipped, keeping the rows
				// gathered so far.
				x.printStackTrace();
			}
			catch (BeanEditorException x) {
				x.printStackTrace();
			}
		}
	}

	// The event reports empty when no property passed the filter, including when the editor has no
	// bean.
	InitializedEvent evt = new InitializedEvent(this, getRowCount() <= 0);

	for (int i = 0; i < initializedListeners.size(); i++)
		((InitializedListener)initializedListeners.elementAt(i)).initialized(evt);
}

/**
 * Returns true if the cell is in the Value column, the row has a bean
 * and the property corresponding to that row is editable.
 *
 */
public boolean isCellEditable(int rowIndex, int columnIndex) {
	switch (columnIndex) {
		case 0:	return false;
		case 1: return getBean(rowIndex) != null && BeanEditor.isPropertyEditable(getPD(rowIndex));
		default: throw new Error();
	}
}

/**
 * Initiate filtering in response to an ItemEvent selection.
 */
public void itemStateChanged(ItemEvent evt) {
	// Any change in the filter rebuilds the rows from the editor that was set last.
	initialize(editor, propertiesView.filter);
}

public void removeInitializedListener(InitializedListener l) {
	initializedListeners.removeElement(l);
}

/**
 * Sets a BeanEditor.
 */
public void setEditor(BeanEditor editor) {
	this.editor = editor;
}

/**
 * Sets the value in the cell at columnIndex and rowIndex to aValue. Values can
 * only be set in Value column(1). Although a specific editor is set for cell,
 * the value is set directly in model.
 *
 */
public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	// Assumption: All columns need use selected object
	Object obj = getBean(rowIndex);

	// Rows without a bean cannot be written to; the call is silently ignored.
	if (obj == null)
		return;

	if (columnIndex == 1) {
		try {
			PropertyDescriptor pd = getPD(rowIndex);
			// The old value is read before the write so that the PropertyChangeEvent sent to the
			// editor carries both values. If reading or writing fails, the editor is not notified.
			Object oldValue = BeanEditor.getPropertyValue(obj, pd);
			BeanEditor.setPropertyValue(obj, pd, aValue);
			
			editor.propertyChange(new PropertyChangeEvent(this, pd.getName(), oldValue, aValue));
		}
		catch (BeanEditorException x) {
			x.printStackTrace();
		}
	}
	else
		throw new Error();
}
}

class PropertiesModelItem {
	private Object bean = null;
	private BeanInfo beanInfo = null;
	private PropertyDescriptor pd = null;

	public PropertiesModelItem(Object bean, BeanInfo beanInfo, PropertyDescriptor pd) {
		super();

		this.bean = bean;
		this.beanInfo = beanInfo;
		this.pd = pd;
	}

	public Object getBean() {
		return bean;
	}

	public BeanInfo getBeanInfo() {
		return beanInfo;
	}

	public PropertyDescriptor getPropertyDescriptor() {
		return pd;
	}
}

/**
 * Cell editor for the value column.  Uses the property editor's custom editor when it
 * is a JTableInlineEditor, an EllipsesEditorUI for other custom editors, a
 * TagSelectionUI for editors with tags and a StringEditorUI otherwise.
 */
static class BeanTableCellEditor extends DefaultCellEditor implements ActionListener {
	private final PropertiesView propertiesView;
	/**
	 * Component replacement for the cell.
	 */
	private Component component;
	/**
	 * Used to edit or retrieve value
	 * for currently displayed cell.
	 */
	private PropertyEditor pe;
	/**
	 * Ellipses.
	 */
	private EllipsesEditorUI ellipsesEditorUI;
	/**
	 * Tag selection.
	 */
	private TagSelectionUI tagSelectionUI;
	/**
	 * Used to edit String properties.
	 */
	private StringEditorUI stringEditorUI;

public BeanTableCellEditor(PropertiesView pv, PropertiesModel model) {
	// The JCheckBox exists only to satisfy DefaultCellEditor's constructor;
	// getTableCellEditorComponent always supplies the component actually used.
	super(new JCheckBox());
	propertiesView = pv;

	component = null;
	pe = null;

	ellipsesEditorUI = null;
	tagSelectionUI = null;
	stringEditorUI = null;

	// A single click starts editing.
	setClickCountToStart(1);
}

/**
 * Stops cell editing when an action occurs.  If editing cannot be
 * stopped, beeps and cancels editing instead.
 */
public void actionPerformed(ActionEvent e) {
	boolean result = false;

	try {
		result = stopCellEditing();
	}
	catch (Throwable t) {
		if (System.getProperty("is.debug") != null)
			t.printStackTrace();
	}

	// If editing cannot be stopped, for example when stopCellEditing throws, the user hears a beep
	// and the edit is cancelled, so the table never stays stuck in editing mode.
	if (!result) {
		Toolkit.getDefaultToolkit().beep();
		cancelCellEditing();
	}
}

public Object getCellEditorValue() {
	// EditorUI components copy their contents into the editor first, so the value returned
	// reflects what the user typed.
	if (component instanceof EditorUI)
		((EditorUI)component).writeToEditor(pe);

	return pe.getValue();
}

public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
	// A fresh PropertyEditor is taken for each edit and seeded with the cell value.
	// getCellEditorValue later reads the result from this same editor.
	pe = propertiesView.model.getPropertyEditor(row);
	pe.setValue(value);
 
	// Editors derived from AbstractEditor are also given the row's bean, for editing that depends
	// on the bean.
	if (pe instanceof AbstractEditor)
		((AbstractEditor)pe).setBean(propertiesView.model.getBean(row));
		
	if (pe.supportsCustomEditor()) {
		component = pe.getCustomEditor();
			
		// Custom editors that are JTableInlineEditors are placed in the cell directly. Other
		// custom editors are wrapped in the shared ellipses UI.
		if (component instanceof JTableInlineEditor)
			((JTableInlineEditor)component).addActionListener(this);
		else {
			// The ellipses, tag and string UIs are each created once and reused, so the listener
			// is registered only one time per UI.
			if (ellipsesEditorUI == null) {
				ellipsesEditorUI = new EllipsesEditorUI();
				ellipsesEditorUI.addActionListener(this);
			}
				
			ellipsesEditorUI.setup(propertiesView.model.getBean(row), propertiesView.model.getPD(row), pe, this);
			ellipsesEditorUI.readFromEditor(pe);
			component = ellipsesEditorUI;
		}
	}
	else {
		String[] tags = pe.getTags();
			
		if (tags != null && tags.length > 0) {
			if (tagSelectionUI == null) {
				tagSelectionUI = new TagSelectionUI();
				tagSelectionUI.addActionListener(this);
			}
				
			tagSelectionUI.setTags(tags);
			tagSelectionUI.readFromEditor(pe);
			component = tagSelectionUI;
		}
		else {
			if (stringEditorUI == null) {
				stringEditorUI = new StringEditorUI();
				stringEditorUI.addActionListener(this);
			}
				
			stringEditorUI.readFromEditor(pe);
			component = stringEditorUI;
		}
	}

	return component;
}
}

/**
 * Renders property values using their display names from the BeanEditor.
 */
static class BeanTableCellRenderer extends DefaultTableCellRenderer {
	private final PropertiesView propertiesView;

BeanTableCellRenderer(PropertiesView propertiesView) {
	this.propertiesView = propertiesView;
}

/**
 * Shows the display name of the property value for rows that have a bean.
 */
public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int col) {
	JLabel label = (JLabel)super.getTableCellRendererComponent(table, obj, isSelected, hasFocus, row, col);

	// Only rows that have a bean show the editor's display name. Other rows keep the default text.
	if (((PropertiesModel)table.getModel()).getBean(row) != null)
		label.setText(BeanEditor.getPropertyValueDisplayName(obj,  ((PropertiesModel)table.getModel()).getPD(row)));

	return label;
}
}
}
