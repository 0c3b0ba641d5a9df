/*
 * Holds one file rule for a table. Name and access sit in colContent1 and colContent2, beside a
 * file path, a hash, and a date and time split into year, month, day, hour and minute. A code
 * states how a file date must compare with that point in time. m_get_datetime and m_get_date
 * rebuild the point in time through a GregorianCalendar, and m_datecond_tostring maps the filerule
 * condition constants to short words.
 */
package hob.rdvpn.configuration;

import hob.rdvpn.configuration.extreme.compchk.filerule;

import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Encapsulates a file rule with path, hash and date condition.
 */
public class InfoFileRule extends WSPTblContent implements Cloneable
{
	public String strg_filepathname;
	public String strg_hash;
  
	public int img_year;
	public int img_month;
	public int img_day;
	public int img_hour;
	public int img_min;
	public int img_datecond;
	
	public InfoFileRule(String str_name, String str_access, String str_filepathname, String str_hash, int im_year, int im_month, int im_day, int im_hour, int im_min, int im_datecond) 
	{
		colContent1       = str_name; // Imported from WSPTblContent
		colContent2       = str_access; // Imported from WSPTblContent
		strg_filepathname = str_filepathname;
		strg_hash         = str_hash;
		img_year          = im_year;
		img_month         = im_month;
	  img_day           = im_day;
	  img_hour          = im_hour;
	  img_min           = im_min;
	  img_datecond      = im_datecond;
	}

	public String m_get_datetime()
	{
		// GregorianCalendar counts months from zero, so img_month 0 is January, and out-of-range
		// parts roll over: month 12 becomes January of the next year; the text uses the default
		// locale's date and time format.
		GregorianCalendar ds_cal = new GregorianCalendar(img_year, img_month, img_day, img_hour, img_min);		
		return (DateFormat.getDateTimeInstance().format(ds_cal.getTime()));
	}

	public Date m_get_date()
	{
		// Gives the same point in time as m_get_datetime, as a Date read in the default time zone.
		GregorianCalendar ds_cal = new GregorianCalendar(img_year, img_month, img_day, img_hour, img_min);		
		return (ds_cal.getTime());
	}
	
	public String m_datecond_tostring()
	{
		switch(img_datecond)
		{
			case filerule.DATECOND_EQUALS:
			    return "equal";
			case filerule.DATECOND_FILE_OLDER:
				  return "older";
			case filerule.DATECOND_FILE_OLDER_EQUALS:
				  return "older-equal";
			case filerule.DATECOND_FILE_NEWER_EQUALS:
				  return "newer-equal";
			case filerule.DATECOND_FILE_NEWER:
				  return "newer";
			default:
			    // An unknown condition code gives an empty string.
			    return "";
		}
	}

	public Object clone()
	{
	  Object ds_cloned_obj = null;
	  
		try {
		  ds_cloned_obj = super.clone();
		}
		catch(CloneNotSupportedException e) { 
		  // The fallback rebuilds the rule with the same ten field values.
		  ds_cloned_obj = new InfoFileRule( colContent1, colContent2, strg_filepathname, strg_hash, img_year, img_month, img_day, img_hour, img_min, img_datecond);
		}
		return ds_cloned_obj;
	}
}
