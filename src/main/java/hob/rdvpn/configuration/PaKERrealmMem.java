package hob.rdvpn.configuration;

import hob.tools.CHM;
import hob.tools.ProveException;
import hob.tools.logging.Log;
import hob.tools.swing.JProveAid;
import hob.tools.swing.JTFHandler;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
* This class represents a KERBEROS Server configuration panel.
*/
public class PaKERrealmMem extends JTabbedPane implements PaListener,KeyListener,ChangeListener
{
	//instance vars
	private ResourceBundle dsg_res;	//string resources loaded from Resource bundle.
	private SchKERrealmMem dsg_data;		//object holding KERBEROS Server data schema.
	private DlgWspConf dsg_wspconf;			//main host
  /*bog_listeners_enabled=true means key/action listeners are
  active.If set by the program to false they are temporarily disabled.*/
  private boolean bog_listeners_enabled=true;
	private DefaultMutableTreeNode dsg_kerdomain_mem_tnode;//tree node of this panel object
	private MandatoryTextField dsg_mtf_name;
	private MandatoryTextField dsg_mtf_server_ineta;
	private MandatoryTextField dsg_mtf_server_port;
	private MandatoryTextField dsg_mtf_timeout;
	private MandatoryTextField dsg_mtf_retry_after_err;
	private MandatoryTextField dsg_mtf_max_ticketsize;
	private MandatoryTextField dsg_mtf_max_session;

  public PaKERrealmMem(DlgWspConf ds_wspconf)
	{
		try
		{
			dsg_res=CHM.getResourceBundle("hob.rdvpn.configuration.res.RcWSPConf");
		}
		catch(MissingResourceException ds_e)
		{
			Log.ds_log.m_log(DlgWspConf.dsg_loger,900,ds_e.getMessage(),null,null);
		}
		dsg_wspconf=ds_wspconf;
		addTab(getResString("\u024b"),m_make_kerberos_server());
		addChangeListener(this);
	}//public PaKERrealmMem(DlgWspConf ds_wspconf)

  /**
	* @see PaListener#setData
	*/
  public void setData(DefaultMutableTreeNode ds_treenode)
	{
		// Listeners are switched off while the node and schema are swapped in, so no key or change
		// event sees a half-assigned panel.
		bog_listeners_enabled=false;
		dsg_kerdomain_mem_tnode=ds_treenode;
		dsg_data=(SchKERrealmMem)ds_treenode.getUserObject();
		// Remembers the name as it was when loaded, before any edit in the name field can change
		// dsg_data.name.
		dsg_data.strg_lastsavedname=dsg_data.name;
		bog_listeners_enabled=true;
	}//public void setData(DefaultMutableTreeNode ds_treenode)

  /**
	* @see PaListener#onCarry
	*/
  public void onCarry(boolean bo_load)
	{
		if(bo_load)
		{
			// Disabled while fields are filled, so programmatic setText calls do not mark the
			// dialog dirty or rename the tree node; re-enabled only after all fields are set.
			bog_listeners_enabled=false;
			dsg_mtf_name.setText(dsg_data.name);
			// Puts the caret at the start of the name field.
			dsg_mtf_name.moveCaretPosition(0);
			dsg_mtf_server_ineta.setText(dsg_data.strg_server_ineta);
			dsg_mtf_server_port.setText(Integer.toString(dsg_data.img_server_port));
			dsg_mtf_timeout.setText(Integer.toString(dsg_data.img_timeout));
			dsg_mtf_retry_after_err.setText(Integer.toString(dsg_data.img_retry_after_err));
			dsg_mtf_max_ticketsize.setText(Integer.toString(dsg_data.img_max_ticketsize));
			dsg_mtf_max_session.setText(Integer.toString(dsg_data.img_max_session));
			// Always reopens on the first (only) tab after a load.
			setSelectedIndex(0);
			bog_listeners_enabled=true;
		}
		else
		{
			dsg_data.name=dsg_mtf_name.getText();
			dsg_data.strg_server_ineta=dsg_mtf_server_ineta.getText();
			// Parsing assumes prove() has already accepted each number field; an empty or
			// non-numeric field here throws NumberFormatException, and earlier fields stay
			// assigned.
			dsg_data.img_server_port=Integer.parseInt(dsg_mtf_server_port.getText());
			dsg_data.img_timeout=Integer.parseInt(dsg_mtf_timeout.getText());
			dsg_data.img_retry_after_err=Integer.parseInt(dsg_mtf_retry_after_err.getText());
			dsg_data.img_max_ticketsize=Integer.parseInt(dsg_mtf_max_ticketsize.getText());
			dsg_data.img_max_session=Integer.parseInt(dsg_mtf_max_session.getText());
		}
	}//public void onCarry(boolean bo_load)

  /**
	* @see PaListener#prove
	*/
  public boolean prove()
  {
  	return m_prove_tab(0);
  }//public boolean prove()

	/**
	* Validates data input for a single tabbed panel.The method is public
	* because sometimes the panel validation must be done for only one
	* tabbed panel.
	* @param im_index - tabbed panel index to be proved.
	* @return true to indicate data is valid.
	*/
  public boolean m_prove_tab(int im_index)
  {
  	try
		{
		  if(im_index==0)
			{
				JProveAid.proveStrFld(dsg_mtf_name.dsg_tf_mandatory,1,256,true);
				// Assumes the panel's node always has a parent whose own parent is non-null;
				// setData must have been called before validation.
				DefaultMutableTreeNode ds_kerdomain_tnode=(DefaultMutableTreeNode)dsg_kerdomain_mem_tnode.getParent();
				// Name uniqueness is checked against the grandparent node, one level above the
				// sibling list used for the address/port check below, so names must be unique
				// across that wider scope.
				if(Helper.isNameDuplicateInNode_GrandParent(dsg_mtf_name.getText(),(DefaultMutableTreeNode)ds_kerdomain_tnode.getParent()))
				{
					throw new ProveException(CHM.msgFormat(getResString("\u0118"),
												new String[]{getResString("\u00d0"),dsg_mtf_name.getText()}),
												dsg_mtf_name.dsg_tf_mandatory);
				}
				JProveAid.proveDnsFld(dsg_mtf_server_ineta.dsg_tf_mandatory,true,false);
				// Port range 1..65535 matches the five-character limit registered for this field
				// below.
				JProveAid.proveIntFld(dsg_mtf_server_port.dsg_tf_mandatory,1,65535,true);
				// Timeout 0..86400 is one day in seconds if the unit is seconds; the
				// five-character field limit allows every value in range.
				JProveAid.proveIntFld(dsg_mtf_timeout.dsg_tf_mandatory,0,86400,true);
				// The maximum values 999, 9999 and 99 match the 3-, 4- and 2-character limits
				// registered for these fields.
				JProveAid.proveIntFld(dsg_mtf_retry_after_err.dsg_tf_mandatory,0,999,true);
				JProveAid.proveIntFld(dsg_mtf_max_ticketsize.dsg_tf_mandatory,0,9999,true);
				JProveAid.proveIntFld(dsg_mtf_max_session.dsg_tf_mandatory,0,99,true);
				//Check on uniqueness of the '_server_ineta' '_server_port' among sibling nodes.
        for(int im_i=0;im_i<ds_kerdomain_tnode.getChildCount();im_i++)
				{
					SchKERrealmMem ds_kerrealmmem_sch=(SchKERrealmMem)((DefaultMutableTreeNode)ds_kerdomain_tnode.getChildAt(im_i)).getUserObject();
					// A sibling conflicts only when both the address (compared ignoring case) and
					// the port are equal, so the same address on another port is accepted. The
					// identity check skips this panel's own schema object, so re-validating an
					// unchanged entry does not report itself as a duplicate.
					if(ds_kerrealmmem_sch!=dsg_data && dsg_mtf_server_ineta.getText().equalsIgnoreCase(ds_kerrealmmem_sch.strg_server_ineta) && Integer.parseInt(dsg_mtf_server_port.getText().trim())==ds_kerrealmmem_sch.img_server_port)
					{
						throw new ProveException(CHM.msgFormat(getResString("\u0118"),
                         new String[]{getResString("\u00d8"),dsg_mtf_server_ineta.getText()}),
                         dsg_mtf_server_ineta.dsg_tf_mandatory);
					}
				}
			}
			// Any index other than 0 is accepted without checks.
			return true;
		}
		catch(ProveException ds_pe)
		{
			// An empty or null message shows no dialog, but the tab and the offending field still
			// get focus.
			String str_msg=ds_pe.getMessage();
			if(str_msg!=null && str_msg.length()>0)
				JOptionPane.showMessageDialog(dsg_wspconf,str_msg,dsg_wspconf.getTitle(),JOptionPane.ERROR_MESSAGE);
			setSelectedIndex(im_index);
			// The exception source is the inner mandatory text field, which receives focus so the
			// user lands on the bad input.
			Helper.setJCompFocus((JComponent)ds_pe.getSrc());
			return false;
		}
	}//public boolean m_prove_tab(int im_index)

  /**
	* @see PaListener#onGreyComps
	*/
  public void onGreyComps()
  {
  }//public void onGreyComps()

	/**
	* Sets the main dialog Dirty attribute.
	* @param bo_dirty - true to set it Dirty.
	*/
  public void setDirty(boolean bo_dirty)
	{
		dsg_wspconf.setDirty(bo_dirty);
	}//public void setDirty(boolean bo_dirty)

	/**
	* Returns an array containing contents of each column of the JTable
	* object at the selected row.
	* @param ds_info	- object that is passed from the table host to this panel.
	* @param im_type	- schema which populates this JTable object
	* @return Object[]
	*/
  public Object[] onWSPTblGetColCont(Object ds_info,int im_type)
  {
  	// Returns null because this panel hosts no table.
  	return null;
	}//public Object[] onWSPTblGetColCont(Object ds_info,int im_type)

  /**
	* @see PaListener#onWSPTblAddEdit
	*/
  public boolean onWSPTblAddEdit(JTable ds_jtbl,boolean bo_add,int im_type,Object[] dsr_params)
  {
  	return false;
  }//public boolean onWSPTblAddEdit(JTable ds_jtbl,boolean bo_add,int im_type,Object[] dsr_params)

  /**
	* @see PaListener#onWSPTblBrowse
	*/
  public boolean onWSPTblBrowse(JTable ds_jtbl,int im_type,Object[] dsr_params)
  {
  	return false;
  }//public boolean onWSPTblBrowse(JTable ds_jtbl,int im_type,Object[] dsr_params)

  /**
	* @see PaListener#onWSPTblDelete
	*/
  public boolean onWSPTblDelete(int im_type,Object[] dsr_params)
  {
  	// Returns true to let a delete proceed; this panel owns no table rows to clean up.
  	return true;
  }//public boolean onWSPTblDelete(int im_type,Object[] dsr_params)

  /**
	* Constructs Kerberos Server panel.
	* @return The Kerberos Server panel created.
	*/
  private JPanel m_make_kerberos_server()
  {
  	GridBagConstraints ds_gbc=new GridBagConstraints();
		JPanel ds_pnl_kerdomain_mem=new JPanel(new GridBagLayout());
    //Kerberos Server Name.
		ds_gbc.weightx=0;
		ds_gbc.weighty=0;
		ds_gbc.gridwidth=1;
		ds_gbc.gridheight=1;
		ds_gbc.fill=GridBagConstraints.HORIZONTAL;
		ds_gbc.insets=new Insets(25,10,0,5);
		// Each row is a label in one cell and a field spanning the rest of the row; weightx 0
		// keeps labels narrow and 1.0 lets fields take the spare width.
		ds_pnl_kerdomain_mem.add(Helper.m_get_mandatory_lbl(getResString("\u00d0")),ds_gbc);
		dsg_mtf_name=new MandatoryTextField();
		ds_gbc.weightx=1.0;
		ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
		ds_gbc.insets=new Insets(25,5,0,10);
		ds_pnl_kerdomain_mem.add(dsg_mtf_name,ds_gbc);
    //Kerberos Server address.
		ds_gbc.weightx=0;
		ds_gbc.gridwidth=1;
		ds_gbc.insets=new Insets(20,10,0,5);
		ds_pnl_kerdomain_mem.add(Helper.m_get_mandatory_lbl(getResString("\u0121")),ds_gbc);
		dsg_mtf_server_ineta=new MandatoryTextField();
		ds_gbc.weightx=1.0;
		ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
		ds_gbc.insets=new Insets(20,5,0,10);
		ds_pnl_kerdomain_mem.add(dsg_mtf_server_ineta,ds_gbc);
    //Kerberos Server Port.
		ds_gbc.weightx=0;
		ds_gbc.gridwidth=1;
		ds_gbc.insets=new Insets(20,10,0,5);
		ds_pnl_kerdomain_mem.add(Helper.m_get_mandatory_lbl(getResString("\u0113")),ds_gbc);
		dsg_mtf_server_port=new MandatoryTextField();
		ds_gbc.weightx=1.0;
		ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
		ds_gbc.insets=new Insets(20,5,0,10);
		ds_pnl_kerdomain_mem.add(dsg_mtf_server_port,ds_gbc);
    //Kerberos connect Timeout.
		ds_gbc.weightx=0;
		ds_gbc.gridwidth=1;
		ds_gbc.insets=new Insets(20,10,0,5);
		ds_pnl_kerdomain_mem.add(Helper.m_get_mandatory_lbl(getResString("\u024e")),ds_gbc);
		dsg_mtf_timeout=new MandatoryTextField();
		ds_gbc.weightx=1.0;
		ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
		ds_gbc.insets=new Insets(20,5,0,10);
		ds_pnl_kerdomain_mem.add(dsg_mtf_timeout,ds_gbc);
    //Retry after error.
		ds_gbc.weightx=0;
		ds_gbc.gridwidth=1;
		ds_gbc.insets=new Insets(20,10,0,5);
		ds_pnl_kerdomain_mem.add(Helper.m_get_mandatory_lbl(getResString("\u024f")),ds_gbc);
		dsg_mtf_retry_after_err=new MandatoryTextField();
		ds_gbc.weightx=1.0;
		ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
		ds_gbc.insets=new Insets(20,5,0,10);
		ds_pnl_kerdomain_mem.add(dsg_mtf_retry_after_err,ds_gbc);
    //Maximum ticket size.
		ds_gbc.weightx=0;
		ds_gbc.gridwidth=1;
		ds_gbc.insets=new Insets(20,10,0,5);
		ds_pnl_kerdomain_mem.add(Helper.m_get_mandatory_lbl(getResString("\u0250")),ds_gbc);
		dsg_mtf_max_ticketsize=new MandatoryTextField();
		ds_gbc.weightx=1.0;
		ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
		ds_gbc.insets=new Insets(20,5,0,10);
		ds_pnl_kerdomain_mem.add(dsg_mtf_max_ticketsize,ds_gbc);
    //Maximum session.
		ds_gbc.weightx=0;
		// The last row takes all vertical weight and is anchored north, so spare height collects
		// below the form instead of spreading the rows apart.
		ds_gbc.weighty=1;
		ds_gbc.gridwidth=1;
		ds_gbc.gridheight=GridBagConstraints.REMAINDER;
		ds_gbc.insets=new Insets(20,10,0,5);
		ds_gbc.anchor=GridBagConstraints.NORTH;
		ds_pnl_kerdomain_mem.add(Helper.m_get_mandatory_lbl(getResString("\u0251")),ds_gbc);
		dsg_mtf_max_session=new MandatoryTextField();
		ds_gbc.weightx=1.0;
		ds_gbc.gridwidth=GridBagConstraints.REMAINDER;
		ds_gbc.insets=new Insets(20,5,0,10);
		ds_pnl_kerdomain_mem.add(dsg_mtf_max_session,ds_gbc);
		// The second argument selects the field kind (64 for text, 65 for number fields); the
		// third caps the input length.
		JTFHandler.register(dsg_mtf_name.dsg_tf_mandatory,64,256);
		JTFHandler.register(dsg_mtf_server_ineta.dsg_tf_mandatory,64,255);
		JTFHandler.register(dsg_mtf_server_port.dsg_tf_mandatory,65,5);
		JTFHandler.register(dsg_mtf_timeout.dsg_tf_mandatory,65,5);
		JTFHandler.register(dsg_mtf_retry_after_err.dsg_tf_mandatory,65,3);
		JTFHandler.register(dsg_mtf_max_ticketsize.dsg_tf_mandatory,65,4);
		JTFHandler.register(dsg_mtf_max_session.dsg_tf_mandatory,65,2);
    //Register key listeners.
		dsg_mtf_name.addKeyListener(this);
		dsg_mtf_server_ineta.addKeyListener(this);
		dsg_mtf_server_port.addKeyListener(this);
		dsg_mtf_timeout.addKeyListener(this);
		dsg_mtf_retry_after_err.addKeyListener(this);
		dsg_mtf_max_ticketsize.addKeyListener(this);
		dsg_mtf_max_session.addKeyListener(this);
		return ds_pnl_kerdomain_mem;
	}//private JPanel m_make_kerberos_server()

  /**
	* @see KeyListener#keyPressed
	*/
  public void keyPressed(KeyEvent ds_ke)
  {
  }//public void keyPressed(KeyEvent ds_ke)

  /**
	* @see KeyListener#keyTyped
	*/
  public void keyTyped(KeyEvent ds_ke)
  {
  }//public void keyTyped(KeyEvent ds_ke)

  /**
  * @see KeyListener#keyReleased
  */
  public void keyReleased(KeyEvent ds_ke)
  {
  	if(!bog_listeners_enabled)
      return;
    // Only the name field renames the tree node as the user types; every field marks the dialog
    // dirty.
    if(ds_ke.getSource()==dsg_mtf_name.dsg_tf_mandatory)
    {
			//Update tree node name while user types.
      dsg_wspconf.updateSelNode(dsg_mtf_name.getText());
		}
		setDirty(true);
	}//public void keyReleased(KeyEvent ds_ke)

	/**
	* @see ChangeListener#stateChanged
	*/
  public void stateChanged(ChangeEvent ds_ce)
  {
  	// Nothing reacts to tab changes yet beyond the listener guard.
  	if(!bog_listeners_enabled)
      return;
	}//public void stateChanged(ChangeEvent ds_ce)

  private String getResString(String ds_ref)
  {
  	return CHM.getResourceString(dsg_res,ds_ref);
	}//private String getResString(String ds_ref)
}//public class PaKERrealmMem extends JTabbedPane implements PaListener,KeyListener,ChangeListener
