/*
 * Keeps a list of test_entry records plus holder objects for thin client, firmware, application
 * and job entries, and hands out each holder's list through a getter. Records come in through the
 * constructors or m_set_entries, and the thin client holder through m_set_thinclients. Each of the
 * four list getters unwraps its holder's m_get_entries; when the holder is unset it logs a message
 * and returns null instead of throwing.
 */
package hob.rdvpn.thincl;

import hob.hlc.admin.rdvpn2.thincl.ApplicationEntries;
import hob.hlc.admin.rdvpn2.thincl.ApplicationEntry;
import hob.hlc.admin.rdvpn2.thincl.FirmwareEntries;
import hob.hlc.admin.rdvpn2.thincl.FirmwareEntry;
import hob.hlc.admin.rdvpn2.thincl.JobEntries;
import hob.hlc.admin.rdvpn2.thincl.JobEntry;
import hob.hlc.admin.rdvpn2.thincl.ThinClientEntries;
import hob.hlc.admin.rdvpn2.thincl.ThinClientEntry;
import hob.hlc.objects.IXStreamObject;
import hob.tools.logging.Log;

import java.util.ArrayList;

public class test_entries implements IXStreamObject
{
	/**
	 * The list object itself is stored and returned, so changes made through m_get_entries are
	 * seen by every holder of the reference.
	 */
	ArrayList<test_entry> entries;
	ThinClientEntries ThinClientEntries;
	FirmwareEntries FirmwareEntries;
	ApplicationEntries ApplicationEntries;
	JobEntries JobEntries;
	
	/**
	 * Starts with an empty list so m_get_entries returns a list rather than null unless null is
	 * later passed in.
	 */
	public test_entries()
	{
		m_set_entries(new ArrayList<test_entry>());
	}
	public test_entries(ArrayList<test_entry> dsl_entries)
	{
		m_set_entries(dsl_entries);
	}
	public ArrayList<test_entry> m_get_entries()
	{
		try
		{
			return entries;
		}
		catch (NullPointerException npe)
		{
			return null;
		}
	}
	public void m_set_thinclients(ThinClientEntries dsl_ThinClientEntries)
	{
		ThinClientEntries = dsl_ThinClientEntries;
	}
	/**
	 * When ThinClientEntries is null the call throws NullPointerException, which is caught: the
	 * method logs at level 800 and returns null. Callers must null-check the result; the firmware,
	 * application and job getters below behave the same way.
	 */
	public ArrayList<ThinClientEntry> m_get_thinclients()
	{
		try
		{
			return ThinClientEntries.m_get_entries();
		}
		catch (NullPointerException npe)
		{
			Log.ds_log.m_log(null, 800, "No Thin Client entries found", "No message ID", null);	
			return null;
		}
	}
	public ArrayList<FirmwareEntry> m_get_firmware()
	{
		try
		{
			return FirmwareEntries.m_get_entries();
		}
		catch (NullPointerException npe)
		{
			Log.ds_log.m_log(null, 800, "No Firmware entries found", "No message ID", null);	
			return null;
		}
	}
	public ArrayList<ApplicationEntry> m_get_application()
	{
		try
		{
			return ApplicationEntries.m_get_entries();
		}
		catch (NullPointerException npe)
		{
			Log.ds_log.m_log(null, 800, "No Application entries found", "No message ID", null);	
			return null;
		}
	}
	public ArrayList<JobEntry> m_get_job()
	{
		try
		{
			return JobEntries.m_get_entries();
		}
		catch (NullPointerException npe)
		{
			Log.ds_log.m_log(null, 800, "No Job entries found", "No message ID", null);	
			return null;
		}
	}
	public void m_set_entries(ArrayList<test_entry> dsl_entries)
	{
		entries = dsl_entries;
	}
}
