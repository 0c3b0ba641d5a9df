/*
 * Contract between the configuration dialog and its editing panels: bind a tree node's data, move
 * values between record and fields, validate, grey out read-only items, flag changes, and answer
 * table add, edit, browse and delete requests.
 */
package hob.rdvpn.configuration;

import javax.swing.JTable;
import javax.swing.tree.DefaultMutableTreeNode;

public interface PaListener
    {
    public void setData(DefaultMutableTreeNode ds_treenode);
   
    public void onCarry(boolean bo_load);
    
    public boolean prove();
    
    public void onGreyComps();
    
    public void setDirty(boolean bo_dirty);
    
    public Object[] onWSPTblGetColCont(Object ds_info, int im_type);
    
    public boolean onWSPTblAddEdit(JTable ds_jtbl, boolean bo_add, int im_type, Object[] ds_params);
    
    public boolean onWSPTblBrowse(JTable ds_jtbl, int im_type, Object[] ds_params);
    
    public boolean onWSPTblDelete(int im_type, Object[] ds_params);
    }
