/*
 * Gathers one user's saved settings: a version number, lists of bookmarks, session bookmarks,
 * portlets and workstations, and an htcp and an others object. The constructor starts every part
 * empty through the setters.
 */
package hob.rdvpn.usersettings;

import hob.hlc.objects.IXStreamObject;
import hob.rdvpn.portlet;

import java.util.ArrayList;

public class user_settings implements IXStreamObject
{
	int in_version;
	/**
	 * Field initializers run before the constructor body, which then assigns a second new empty
	 * list to each of these fields.
	 */
	ArrayList<bookmark> WSG_bookmarks = new ArrayList<bookmark> ();
	ArrayList<bookmark> WFA_bookmarks = new ArrayList<bookmark> ();
	ArrayList<session_bookmark> session_bookmarks = new ArrayList<session_bookmark> ();
	ArrayList<portlet> portlets = new ArrayList<portlet> ();
	ArrayList<workstation> desktop_on_demand = new ArrayList<workstation> ();
	/**
	 * These fields share their types' names, yet new htcp () and new others () in the constructor
	 * still resolve to the types.
	 */
	htcp htcp;
	others others;
	
	public user_settings ()
	{		
		m_set_version(21);
		m_set_wsg_bookmarks(new ArrayList<bookmark> ());
		m_set_wfa_bookmarks(new ArrayList<bookmark> ());
		m_set_sess_bookmarks(new ArrayList<session_bookmark> ());
		m_set_portlets(new ArrayList<portlet> ());
		m_set_desktop_on_demand(new ArrayList<workstation> ());
		m_set_htcp(new htcp ());
		m_set_others(new others ());
	}
	
	/**
	 * Each setter stores the reference it is given, without copying or a null check, so later
	 * changes to a passed list show up here.
	 */
	public void m_set_wsg_bookmarks (ArrayList<bookmark> wsg_bookmarks)
	{
		WSG_bookmarks = wsg_bookmarks;
	}
	
	public void m_set_wfa_bookmarks (ArrayList<bookmark> wfa_bookmarks)
	{
		WFA_bookmarks = wfa_bookmarks;
	}
	
	public void m_set_sess_bookmarks (ArrayList<session_bookmark> sess_bookmarks)
	{
		session_bookmarks = sess_bookmarks;
	}
	
	public void m_set_portlets (ArrayList<portlet> portlet_state)
	{
		portlets = portlet_state;
	}
	
	public void m_set_desktop_on_demand (ArrayList<workstation> dsl_dod)
	{
		desktop_on_demand = dsl_dod;
	}
	
	public void m_set_htcp (htcp dsl_htcp)
	{
		htcp = dsl_htcp;
	}
	
	public void m_set_others (others dsl_others)
	{
		others = dsl_others;
	}
	
	public void m_set_version (int inl_version)
	{
		in_version = inl_version;
	}
}
