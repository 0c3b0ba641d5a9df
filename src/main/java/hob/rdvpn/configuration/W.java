/*
 * Holds fixed string tables for the configuration code: lists of allowed values and defaults
 * picked from them by array position. Every member is static final, so one copy is shared by all
 * users, and the defaults are fixed when the class is initialized.
 */
package hob.rdvpn.configuration;

public final class W
{
   final static public String[] ARY_FILE_SIZES = { "KB", "MB", "GB", };
  
   final static public String  I_D_SERV_PORTALOBJDN = null, I_D_SERV_PORTALOBJID = null;
   final static public String  A_V_LISTENERR[] = { "ignore", "wait", "abend" };
   final static public String  A_V_CONN_LANG[] = { "de", "en", "es", "fr", "it", "nl" };
   final static public String XML_CONN_MODE[] = { "DIRECT", "SELECT-SOCKS5-HTTP" };
   /**
    * The default is element 0, read once at class load, so putting another entry first changes the
    * default.
    */
   final static public String I_V_VS_SERVICE_TYPES[] = { "Virus-Checking-ICAP-HTTP" }, I_D_VS_SERVICE_TYPE = I_V_VS_SERVICE_TYPES[0];
   final static public String  I_V_VS_SRVMEM_VENDORS[] = { "c-icap" }, I_D_VS_SRVMEM_VENDOR = I_V_VS_SRVMEM_VENDORS[0];
   
   /**
    * One entry stands apart, then seven follow; "DIRECT" occurs four times, so a search by value
    * finds only its first position.
    */
   final static public String XML_SRVLSTMEM_MODES[] =
   {
	   "DIRECT",
	   "DIRECT", "WTSGATE", "VDI-WSP-GATE", "DIRECT", "ICA", "PASS-THRU-TO-DESKTOP", "DIRECT"
   };

   /**
    * After "ALL", each letter is the first letter of at least one entry in I_V_CHARSETS, for
    * example "W" for the WINDOWS group.
    */
   final static public String I_V_CHARSETS_FILTER[] =
   {
	   "ALL",
	   "A", "D", "E", "I", "L", "O", "T", "U", "W"
   };
   /**
    * Entries are in plain string order, so "ISO-8859-10" sorts before "ISO-8859-2"; some names
    * repeat, and the trailing comma adds no element.
    */
   final static public String I_V_CHARSETS[] =
   {
	   "ANSI-819",
	   "ASCII-850",
	   "ASMO-708",
	   "DOS-US",
	   "ECMA-114",
	   "ECMA-118",
	   "ELOT-928",
	   "ISO-8859-1",
	   "ISO-8859-10",
	   "ISO-8859-11",
	   "ISO-8859-13",
	   "ISO-8859-14",
	   "ISO-8859-15",
	   "ISO-8859-16",
	   "ISO-8859-2",
	   "ISO-8859-3",
	   "ISO-8859-4",
	   "ISO-8859-5",
	   "ISO-8859-6",
	   "ISO-8859-6",
	   "ISO-8859-6",
	   "ISO-8859-6",
	   "ISO-IR-126",
	   "ISO-IR-127",
	   "ISO-IR-138",
	   "ISO-IR-144",
	   "ISO-IR-148",
	   "ISO-IR-157",
	   "ISO-IR-199",
	   "ISO-IR-226",
	   "LATIN-1",
	   "LATIN-10",
	   "LATIN-2",
	   "LATIN-3",
	   "LATIN-4",
	   "LATIN-5",
	   "LATIN-6",
	   "LATIN-6",
	   "LATIN-8",
	   "LATIN-9",
	   "OEM-437",
	   "TIS-620",
	   "UTF-8",
	   "WINDOWS-1250",
	   "WINDOWS-1251",
	   "WINDOWS-1252",
	   "WINDOWS-1253",
	   "WINDOWS-1254",
	   "WINDOWS-1255",
	   "WINDOWS-1256",
	   "WINDOWS-1257",
	   "WINDOWS-1258",
	   "WINDOWS-28596",
	   "WINDOWS-28597",
	   "WINDOWS-28598",
	   "WINDOWS-28599",
	   "WINDOWS-28603",
	   "WINDOWS-28605",
	   "WINDOWS-874",
	   "WINDOWS-932",
	   "WINDOWS-936",
	   "WINDOWS-949",
	   "WINDOWS-950",
	   
   };
   /**
    * The default is picked by position, so adding or removing an entry before "UTF-8" makes it
    * point at another name.
    */
   final static public String I_D_CHARSET = I_V_CHARSETS[42]; // UTF-8
   

}
