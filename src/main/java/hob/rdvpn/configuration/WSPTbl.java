package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.logging.Log;
import hob.tools.swing.CustomTableModel;
import hob.tools.swing.ImgTableCellRenderer;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.AbstractList;
import java.util.Comparator;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

public class WSPTbl extends JPanel implements ActionListener, FocusListener, MouseListener, CellEditorListener, ListSelectionListener {

	private PaListener	dsg_pa_listener;
	private int			img_type;
	private ResourceBundle dsg_res;
	private int	imgr_editable_cols[];
	private Class dsgr_col_classtype[];
	private boolean		bog_listeners_enabled;
	private boolean		bog_cellediting_on = false;
	protected JTable			dsg_jtbl;
	private CustomTableModel	dsg_tm_custom;
	private JButton			dsg_btn_brws;
	private JButton			dsg_btn_add;
	private JButton			dsg_btn_edit;
	private JButton			dsg_btn_del;
	private JButton			dsg_btn_up;
	private JButton			dsg_btn_down;

	public WSPTbl(PaListener ds_pa_listener, int im_type, String str_title, String[] strr_col_titles, boolean bo_browse, boolean bo_up_down) {
		this(ds_pa_listener, im_type, str_title, strr_col_titles, bo_browse, bo_up_down, true, true, true, null);
	}

	public WSPTbl(PaListener ds_pa_listener, int im_type, String str_title, String[] strr_col_titles, boolean bo_browse, boolean bo_up_down,
				  boolean bo_add, boolean bo_edit, boolean bo_remove, int[] imr_editable_cols) {
		this (ds_pa_listener, im_type, str_title, strr_col_titles, bo_browse, bo_up_down, bo_add, bo_edit, bo_remove, imr_editable_cols, null);
	}

	public WSPTbl(PaListener ds_pa_listener, int im_type, String str_title, String[] strr_col_titles, boolean bo_browse, boolean bo_up_down,
				  boolean bo_add, boolean bo_edit, boolean bo_remove, int[] imr_editable_cols, Class dsr_col_classtype[]) {
		this.dsg_pa_listener = ds_pa_listener;
		this.img_type = im_type;
		this.imgr_editable_cols = imr_editable_cols;
		this.dsgr_col_classtype = dsr_col_classtype;
		this.bog_listeners_enabled = true;

		// in-place cell editing only when the editable columns are exactly the leading one or two columns
		if ((strr_col_titles != null && imr_editable_cols != null) &&
			((strr_col_titles.length ==1 && imr_editable_cols.length ==1 && imr_editable_cols[0] == 0) ||
 			 (strr_col_titles.length ==2 && imr_editable_cols.length ==2 && imr_editable_cols[0] == 0 && imr_editable_cols[1] == 1))) {
			bog_cellediting_on = true;
		}

		try {
			this.dsg_res = CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
		} catch (Exception ds_e) {
			Log.ds_log.m_log(DlgWspConf.dsg_loger, 900, ds_e.getMessage(), null, null);
		}

		setLayout(new GridBagLayout());

		if (str_title != null) {
			setBorder(BorderFactory.createTitledBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
								BorderFactory.createEtchedBorder()), 
								str_title, TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));
		}


		GridBagConstraints ds_gbc = new GridBagConstraints();
		this.dsg_tm_custom = new CustomTableModel();
		if (bog_cellediting_on) { 
			dsg_tm_custom.setEditableCols(imr_editable_cols);
		}
		this.dsg_jtbl = new JTable(this.dsg_tm_custom);
		dsg_jtbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		dsg_jtbl.getTableHeader().setReorderingAllowed(false);

		dsg_jtbl.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		dsg_jtbl.putClientProperty("JTable.autoStartsEdit", Boolean.FALSE);

		if (strr_col_titles != null) {
			for (int im_i = 0; im_i < strr_col_titles.length; im_i++) {
				dsg_tm_custom.addColumn(strr_col_titles[im_i]);
			}

			for (int im_i = 0; im_i < strr_col_titles.length; im_i++) {
				dsg_jtbl.getColumn(strr_col_titles[im_i]).setCellRenderer(new ImgTableCellRenderer());
			}
		}

		if (bog_cellediting_on) {
			for (int im_y = 0; im_y < imgr_editable_cols.length; im_y++) {
				WSPTblCellEditor ds_wtce = new WSPTblCellEditor(new JTextField());
				ds_wtce.addCellEditorListener(this);
				TableColumn ds_tblcol = dsg_jtbl.getColumnModel().getColumn(imgr_editable_cols[im_y]);
				ds_tblcol.setCellEditor(ds_wtce);
			}

			if (imgr_editable_cols.length > 1) {
				WSPTblContentCellEditor ds_wtcce = new WSPTblContentCellEditor();
				ds_wtcce.addCellEditorListener(this);
				TableColumn ds_tblcol = dsg_jtbl.getColumnModel().getColumn(0);
				ds_tblcol.setCellEditor(ds_wtcce);
			}
		}

		if (dsgr_col_classtype != null) {
			dsg_jtbl.setAutoCreateRowSorter(true);
			TableRowSorter<CustomTableModel> ds_trs = ((TableRowSorter<CustomTableModel>) dsg_jtbl.getRowSorter());
			if (ds_trs == null) {
				ds_trs = new TableRowSorter<>(((CustomTableModel) dsg_jtbl.getModel()));
			}
			for (int im_i = 0; im_i < dsgr_col_classtype.length; im_i++) {
				if (dsgr_col_classtype[im_i] == NumericStringComparator.class) {
					ds_trs.setComparator(im_i, new NumericStringComparator());
				}
			}

			dsg_jtbl.setRowSorter(ds_trs);

			dsg_jtbl.getTableHeader().addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent mouseEvent) {
					int im_r = dsg_jtbl.getSelectedRow();
					if (im_r >= 0) {
						Rectangle ds_rect = dsg_jtbl.getCellRect(im_r, 0, true);
						dsg_jtbl.scrollRectToVisible(ds_rect);
					}
				}
			});
		}

		ds_gbc.weighty = 1;
		ds_gbc.weightx = 1;
		ds_gbc.gridwidth = GridBagConstraints.RELATIVE;
		ds_gbc.gridheight = 7;
		ds_gbc.fill = GridBagConstraints.BOTH;
		ds_gbc.insets = new Insets(5, 5, 5, 5);
		add(new JScrollPane(dsg_jtbl), ds_gbc);

		ds_gbc.weightx = 0;
		ds_gbc.weighty = 0;
		ds_gbc.gridwidth = GridBagConstraints.REMAINDER;
		ds_gbc.gridheight = 1;
		ds_gbc.fill = GridBagConstraints.HORIZONTAL;
		ds_gbc.insets = new Insets(5, 5, 5, 5);
		dsg_btn_brws = new JButton(CHM.getResourceString(dsg_res, "\u0018")+"...");
		if (bo_browse) {
			dsg_btn_brws.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0616"));
			add(dsg_btn_brws, ds_gbc);
			ds_gbc.insets = new Insets(0, 5, 5, 5);
		}
		dsg_btn_add = new JButton(CHM.getResourceString(dsg_res, "\u0016")+"...");
		if (bo_add) {
			dsg_btn_add.setMnemonic(CHM.getResourceMnem(dsg_res, "\u060f"));
			add(dsg_btn_add, ds_gbc);
			ds_gbc.insets = new Insets(0, 5, 5, 5);
		}
		dsg_btn_edit = new JButton(CHM.getResourceString(dsg_res, "\u0017")+"...");
		if (bo_edit) {
			dsg_btn_edit.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0613"));
			add(dsg_btn_edit, ds_gbc);
			ds_gbc.insets = new Insets(0, 5, 5, 5);
		}
		dsg_btn_del = new JButton(CHM.getResourceString(dsg_res, "\u0006"));
		if (bo_remove) {
			dsg_btn_del.setMnemonic(CHM.getResourceMnem(dsg_res, "\u0614"));
			add(dsg_btn_del, ds_gbc);
			ds_gbc.insets = new Insets(0, 5, 5, 5);
		}
		dsg_btn_up = new JButton("^");
		dsg_btn_down = new JButton("V");
		Image ds_img_act;
		if (bo_up_down) {
			if ((ds_img_act = CHM.getResourceImg(getClass(), "hob/rdvpn/configuration/img/uparrow.png")) != null) {
				dsg_btn_up = new JButton(new ImageIcon(ds_img_act));
			}
			add(dsg_btn_up, ds_gbc);
			if ((ds_img_act = CHM.getResourceImg(getClass(), "hob/rdvpn/configuration/img/downarrow.png")) != null) {
				dsg_btn_down = new JButton(new ImageIcon(ds_img_act));
			}
			add(dsg_btn_down, ds_gbc);
		}

		onGreyComps();

		dsg_btn_brws.addActionListener(this);
		dsg_btn_add.addActionListener(this);
		dsg_btn_edit.addActionListener(this);
		dsg_btn_del.addActionListener(this);
		dsg_btn_up.addActionListener(this);
		dsg_btn_down.addActionListener(this);
		dsg_jtbl.addMouseListener(this);
		dsg_jtbl.getSelectionModel().addListSelectionListener(this);

		dsg_jtbl.addFocusListener(this);

		dsg_jtbl.registerKeyboardAction(this, "EnterKey", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		dsg_jtbl.registerKeyboardAction(this, "EscapeKey", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		dsg_jtbl.registerKeyboardAction(this, "F2Key", KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

	}

	public void setEnabled(boolean bo_enabled) {
		super.setEnabled(bo_enabled);
		this.dsg_jtbl.setEnabled(bo_enabled);

		this.dsg_jtbl.getTableHeader().setEnabled(bo_enabled);
	}

	public void actionPerformed(ActionEvent ds_actevt) {
		if (!bog_listeners_enabled) return;
		int im_idx;
		Object ds_src = ds_actevt.getSource();
		if (ds_src == dsg_btn_brws) {
			if (this.dsg_pa_listener.onWSPTblBrowse(this.dsg_jtbl, img_type, null)) {
				im_idx = this.dsg_jtbl.getRowCount()-1;
				this.dsg_jtbl.setRowSelectionInterval(im_idx, im_idx);
				onGreyComps();
			}
		} else if (ds_src == dsg_btn_add) {
			im_idx = this.dsg_jtbl.getSelectedRow();
			if (bog_cellediting_on) {
				Object dsr_row_vals[] = new Object[this.imgr_editable_cols.length];
				for ( int im_i = 0; im_i < dsr_row_vals.length; im_i++) {
					dsr_row_vals[im_i] = "";
				}
				DefaultTableModel ds_dtm = (DefaultTableModel) dsg_jtbl.getModel();
				ds_dtm.addRow(dsr_row_vals);
			
				im_idx = dsg_jtbl.getRowCount()-1;
				m_set_selected_cell(im_idx, 0);
				dsg_jtbl.editCellAt(im_idx, 0, ds_actevt);

				if(dsg_jtbl.getEditorComponent() != null){
					dsg_jtbl.getEditorComponent().requestFocus();
				}
				onGreyComps();
			}
			else {
				if (this.dsg_pa_listener.onWSPTblAddEdit(this.dsg_jtbl, true, img_type, null)) {
					im_idx = this.dsg_jtbl.getRowCount()-1;
					onGreyComps();
				}
			}
			if (im_idx >= 0) {
				this.dsg_jtbl.setRowSelectionInterval(im_idx, im_idx);
			}
		} else if (ds_src == dsg_btn_edit || (!bog_cellediting_on && ds_src == dsg_jtbl && dsg_btn_edit.isEnabled())) {
			im_idx = this.dsg_jtbl.getSelectedRow();
			this.dsg_pa_listener.onWSPTblAddEdit(this.dsg_jtbl, false, img_type, null);
			this.dsg_jtbl.setRowSelectionInterval(im_idx, im_idx);
		} else if (bog_cellediting_on && ds_src == dsg_jtbl) {
			
			if (ds_actevt.getActionCommand() == "EnterKey") {
				if (!dsg_jtbl.isEditing()) {
					int im_row = dsg_jtbl.getSelectedRow();
					int im_col = dsg_jtbl.getSelectedColumn();
					if (im_row != -1 && im_col != -1) {
						dsg_jtbl.editCellAt(im_row, im_col, ds_actevt);
						if(dsg_jtbl.getEditorComponent() != null){
							dsg_jtbl.getEditorComponent().requestFocus();
						}
						onGreyComps();
					}
				}
			} else if (ds_actevt.getActionCommand() == "EscapeKey") {
				if (dsg_jtbl.isEditing()) {
					TableColumn ds_tblcol = dsg_jtbl.getColumnModel().getColumn(dsg_jtbl.getSelectedColumn());
					TableCellEditor ds_tce = ds_tblcol.getCellEditor();
					if (ds_tce != null) {
						ds_tce.cancelCellEditing();
					}
				}
			} else if (ds_actevt.getActionCommand() == "F2Key") {
			}
		} else if (ds_src == dsg_btn_del) {
			if (!this.dsg_pa_listener.onWSPTblDelete(this.img_type, null)) {
				return;
			}
			int im_tblview_row = this.dsg_jtbl.getSelectedRow();
			int im_tblmodel_row = this.dsg_jtbl.convertRowIndexToModel(im_tblview_row);
			this.dsg_tm_custom.removeRow(im_tblmodel_row);

			if (im_tblview_row > 0 && im_tblview_row >= this.dsg_jtbl.getRowCount()) {
				im_tblview_row--; 
			}

			if (im_tblview_row < this.dsg_jtbl.getRowCount()) {
				this.dsg_jtbl.setRowSelectionInterval(im_tblview_row, im_tblview_row);
			}

			this.dsg_pa_listener.setDirty(true);

			onGreyComps();
		} else if (ds_src == dsg_btn_up) {
			int im_row = this.dsg_jtbl.getSelectedRow();
			if (im_row <= 0) return;
			this.dsg_tm_custom.moveRow(im_row, im_row, im_row-1);
			this.dsg_jtbl.setRowSelectionInterval(im_row-1, im_row-1);

			this.dsg_pa_listener.setDirty(true);

			onGreyComps();
		} else if (ds_src == dsg_btn_down) {
			int im_row = this.dsg_jtbl.getSelectedRow();
			if (im_row < 0 || im_row >= this.dsg_jtbl.getRowCount()-1) return;
			this.dsg_tm_custom.moveRow(im_row, im_row, im_row+1);
			this.dsg_jtbl.setRowSelectionInterval(im_row+1, im_row+1);

			this.dsg_pa_listener.setDirty(true);

			onGreyComps();
		}
	}

	public void editingStopped(ChangeEvent ds_ce) {
		if (!bog_cellediting_on) return;

		this.dsg_pa_listener.setDirty(true);

		onGreyComps();
	}

	public void editingCanceled(ChangeEvent ds_ce) {
		if (!bog_cellediting_on) return;

		onGreyComps();
	}

	public void mouseEntered(MouseEvent ds_me) {}
	public void mouseExited(MouseEvent ds_me) {}
	public void mouseReleased(MouseEvent ds_me) {}
	public void mouseClicked(MouseEvent ds_me) {}

	public void mousePressed(MouseEvent ds_me) {
		if (ds_me.getClickCount() >= 2) {
			if (!bog_cellediting_on) {
				if (this.dsg_jtbl.isEnabled()) {
					this.dsg_pa_listener.onWSPTblAddEdit(this.dsg_jtbl, false, img_type, null);
				}
			} else {
				onGreyComps();
			}
        }
	}

	public void valueChanged(ListSelectionEvent ds_lse) {
		if (!bog_listeners_enabled) return;
		this.onGreyComps();
	}

    public void focusGained(FocusEvent ds_fe) {
        if (ds_fe.getSource() == dsg_jtbl) {
	        Container ds_cycleroot = ((Container) dsg_jtbl).getFocusCycleRootAncestor();
	        FocusTraversalPolicy ds_policy = ((Container) dsg_jtbl).getFocusTraversalPolicy();
	        if (ds_policy == null && ds_cycleroot != null) {
	            ds_policy = ds_cycleroot.getFocusTraversalPolicy();
	        }

	        if (dsg_jtbl.getRowCount() == 0 && ds_policy != null) {
		        Component ds_trg = ds_policy.getComponentAfter(ds_cycleroot, dsg_jtbl);
	            if (ds_trg != null && ds_trg == ds_fe.getOppositeComponent()) {
	                ds_trg = ds_policy.getComponentBefore(ds_cycleroot, dsg_jtbl);
	            }
	            if (ds_trg != null) {
	                ds_trg.requestFocusInWindow();
	            }
        	}
        }
    }

    public void focusLost(FocusEvent ds_fe) {}



	public void onCarry(boolean bo_load, AbstractList ds_value_lst) {
		if (bo_load) {
			this.bog_listeners_enabled = false;

			int im_rows = this.dsg_tm_custom.getRowCount();
			for (int im_i = 0; im_i < im_rows; im_i++) {
				this.dsg_tm_custom.removeRow(0);
			}

			for (int im_i = 0; im_i < ds_value_lst.size(); im_i++) {
				Object ds_val = ds_value_lst.get(im_i);
				Object dsr_cols_cont[] = this.dsg_pa_listener.onWSPTblGetColCont(ds_val, this.img_type);
				if (dsr_cols_cont == null) {
					WSPTblContent ds_wtc = (WSPTblContent) ds_val;
					dsr_cols_cont = new Object[] {ds_wtc, ds_wtc.colContent2};
				}
				this.dsg_tm_custom.addRow(dsr_cols_cont);
			}

			if (this.dsg_jtbl.getRowCount() > 0) this.dsg_jtbl.setRowSelectionInterval(0, 0);
			this.bog_listeners_enabled = true;
		} else {
			ds_value_lst.clear();
			for (int im_i = 0; im_i < this.dsg_jtbl.getRowCount(); im_i++) {
				if (!m_is_lastrowhc() || im_i < this.dsg_jtbl.getRowCount()-1) {
					ds_value_lst.add(this.dsg_tm_custom.getValueAt(im_i, 0));
				}
			}
		}
	}

    public void onGreyComps() {
    	boolean bo_selrow_is_hc = false;
    	int im_selrow = this.dsg_jtbl.getSelectedRow();
    	if (im_selrow != -1 && m_is_lastrowhc() && im_selrow == this.dsg_jtbl.getRowCount()-1) {
    		bo_selrow_is_hc = true;
    	}

    	this.dsg_btn_brws.setEnabled(isEnabled() && !bo_selrow_is_hc);
    	this.dsg_btn_add.setEnabled(isEnabled());
    	this.dsg_btn_edit.setEnabled(im_selrow != -1 && isEnabled() && !bo_selrow_is_hc && !dsg_jtbl.isEditing());
    	this.dsg_btn_del.setEnabled(im_selrow != -1 && isEnabled() && !bo_selrow_is_hc);
    	this.dsg_btn_up.setEnabled(im_selrow > 0 && isEnabled() && !bo_selrow_is_hc);
    	if (m_is_lastrowhc()) {
    		this.dsg_btn_down.setEnabled(im_selrow < this.dsg_jtbl.getRowCount()-2 && isEnabled() && !bo_selrow_is_hc);
    	} else {
    		this.dsg_btn_down.setEnabled(im_selrow < this.dsg_jtbl.getRowCount()-1 && isEnabled() && !bo_selrow_is_hc);
    	}
    }

	public int m_get_rowcount() {
		return this.dsg_jtbl.getRowCount();
	}

	public void m_removerow(int im_idx) {
		this.dsg_tm_custom.removeRow(im_idx);
	}

	public int m_get_selectedrow() {
		return this.dsg_jtbl.getSelectedRow();
	}

	public void m_set_selectedrow(int im_row) {
		if (im_row >= 0 && im_row < this.dsg_jtbl.getRowCount()) {
			this.dsg_jtbl.setRowSelectionInterval(im_row, im_row);
		}
	}

	public Object[] m_get_dataobjects() {
		Object dsr_ret[] = new Object[this.dsg_jtbl.getRowCount()];
		for (int im_i = 0; im_i < this.dsg_jtbl.getRowCount(); im_i++) {
			dsr_ret[im_i] = this.dsg_tm_custom.getValueAt(im_i, 0);
		}
		return dsr_ret;
	}

	public Object m_get_dataobject(int im_row) {
		if (im_row < 0) return null;
		return ((CustomTableModel)this.dsg_jtbl.getModel()).getValueAt(im_row, 0);
	}
	
	public void m_set_tblrowsheight(int im_height) {
		this.dsg_jtbl.setRowHeight(im_height);
	}

	public void m_set_tblcolwidth(int im_col, int im_width) {
		TableColumn ds_tc = this.dsg_jtbl.getColumn(this.dsg_jtbl.getColumnName(im_col));
		ds_tc.setPreferredWidth(im_width);
	}

	public void m_set_tblcellalignment(int im_col, int im_align) {
		TableColumn ds_tc = this.dsg_jtbl.getColumn(this.dsg_jtbl.getColumnName(im_col));
		ImgTableCellRenderer ds_itcr = (ImgTableCellRenderer) ds_tc.getCellRenderer();
		ds_itcr.setHorizontalAlignment(im_align);
		ds_tc.setCellRenderer(ds_itcr);
	}

	public void m_add_datarow(Object[] dsr_data) {
		this.dsg_tm_custom.addRow(dsr_data);
	}

	public void m_set_lastrowhc() {
		int im_colcnt = this.dsg_jtbl.getColumnCount();
		for (int im_i = 0; im_i < im_colcnt; im_i++) {
			String str_colname = this.dsg_jtbl.getColumnName(im_i);
			TableColumn ds_tc = this.dsg_jtbl.getColumn(str_colname);
			ImgTableCellRenderer ds_itcr = (ImgTableCellRenderer) ds_tc.getCellRenderer();
			ds_itcr.bLastRowHC = true;
			ds_tc.setCellRenderer(ds_itcr);
		}
	}

	public boolean m_is_lastrowhc() {
		TableColumn ds_tc = this.dsg_jtbl.getColumn(this.dsg_jtbl.getColumnName(0));
		ImgTableCellRenderer ds_itcr = (ImgTableCellRenderer) ds_tc.getCellRenderer();
		return ds_itcr.bLastRowHC;
	}

	public void m_stop_cellediting() {
		if (!bog_cellediting_on || !dsg_jtbl.isEditing()) return;

		int im_row = dsg_jtbl.getSelectedRow();
		int im_col = dsg_jtbl.getSelectedColumn();
		if (im_row != -1 && im_col != -1) {
			TableColumn ds_tblcol = dsg_jtbl.getColumnModel().getColumn(im_col);
			TableCellEditor ds_tce = ds_tblcol.getCellEditor();
			if (ds_tce != null) {
				ds_tce.stopCellEditing();
			}
		}
	}

	protected void m_set_selected_cell(int im_row, int im_col) {
		dsg_jtbl.setCellSelectionEnabled(true);
		dsg_jtbl.setRowSelectionInterval(im_row, im_row);
		dsg_jtbl.setColumnSelectionInterval(im_col, im_col);
	}
		protected static class NumericStringComparator implements Comparator {
			public int compare(Object dsp_obj1, Object dsp_obj2) {
				int im_obj1 = -1;
				int im_obj2 = -1;
				try {
					im_obj1 = Integer.parseInt((String) dsp_obj1);
				} catch (Exception e) {
				}
				try {
					im_obj2 = Integer.parseInt((String) dsp_obj2);
				} catch (Exception e) {
				}
				if (im_obj1 < im_obj2) {
					return -1;
				} else if (im_obj1 == im_obj2) {
					return 0;
				} else {
					return 1;
				}
			}
		}

}
