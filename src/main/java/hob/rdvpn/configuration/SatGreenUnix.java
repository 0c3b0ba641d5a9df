/*
 * Opens the DlgWspConf dialog with both green and unix markers once the RcWSPConf bundle loads and
 * smClass equals 'b'. The caller's table contributes "isportad" when present, plus the
 * "adminclass" object; 0 means the dialog was constructed, -1 any failure.
 */
package hob.rdvpn.configuration;

import hob.hlc.HlSet;
import hob.hlc.IEntprAdmin;
import hob.hlc.Sat;
import hob.tools.CHM;
import hob.tools.PNode;
import hob.tools.logging.Log;

import java.awt.Frame;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class SatGreenUnix implements Sat
{
	public int cfg( Frame frmParent, String smMId, Character smClass,
		HlSet hlsMenuConf, PNode nodeConn, Hashtable htParams )
	{
		// Resource Bundle
		ResourceBundle rsb = null;
		try
		{
			rsb = CHM.getResourceBundle
				("hob.rdvpn.configuration.res.RcWSPConf");
		}
		catch( MissingResourceException mre )
		{
			Log.ds_log.m_log( DlgWspConf.dsg_loger,
				1000, mre.getMessage(), null, null );
			return -1;
		}
		// Check if wrap
		if( smClass.charValue() != 'b' )
		{
			JOptionPane.showMessageDialog( frmParent,
			CHM.getResourceString( rsb, ">" ), frmParent.getTitle(),
				JOptionPane.ERROR_MESSAGE );
			return -1;
		}
		try
		{
			Object objPortad = null;
			// Paramaeters
			if( htParams == null ) throw new RuntimeException
				( "No parameters available" );
			// Portad
			objPortad = htParams.get( "isportad" );
			IEntprAdmin adminclass = (IEntprAdmin)htParams.get
					("adminclass");
			// Holds at most three entries here: the optional portad plus the two fixed markers.
			Hashtable<String, Object> objstr = new Hashtable<String, Object>(5);
			if(objPortad != null )
			{
				objstr.put("isportad",objPortad);
			}
			objstr.put("isgreen","by_green");
			objstr.put("isunix","by_unix");
			 // The new dialog is not kept; success is reported as soon as its constructor returns
			 // without throwing.
			 new DlgWspConf( smMId, hlsMenuConf, nodeConn, objstr, adminclass );
			return 0;
		}
		catch( Exception ex )
		{
			// The exception object itself is the message text; it is then logged with an empty
			// text and the exception attached.
			JOptionPane.showMessageDialog( frmParent, ex,
				frmParent.getTitle(), JOptionPane.ERROR_MESSAGE );
			Log.ds_log.m_log( DlgWspConf.dsg_loger,
				1000, "", null, ex );
		}
		return -1;
	}
}
