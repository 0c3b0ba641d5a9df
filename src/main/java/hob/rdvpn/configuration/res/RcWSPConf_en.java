package hob.rdvpn.configuration.res;

import hob.tools.HashtableResourceBundle;

@SuppressWarnings("all")
public final
class RcWSPConf_en extends HashtableResourceBundle
	{
	@Override
	protected final void getContents()
		{
		put("\u0001"			,"OK");
		put("\u0002"			,"Cancel");
		put("\u0004"			,"Default");
		put("\u0005"			,"Add");
		put("\u0006"			,"Remove");
		put("\u0007"			,"Info");
		put("\b"				,"Yes");
		put("\t"				,"No");
		put("\u000b"			,"...");
		put("\f"				,"The file \"{0}\" already exists.\nWould you like to replace the existing file?");
		put("\u000e"			,"Yes to all");
		put("\u000f"			,"The directory \"{0}\" does not exist.\nDo you want to create it now?");

		put("\u0010"			,"Acme RD VPN WebSecureProxy");
		put("\u0011"			,"WSP Servers");
		put("\u0012"			,"WSP Server");
		put("\u0013"			,"Connection");
		put("\u0014"			,"Security");
		put("\u0015"			,"WSP configuration file does not include \"General\" settings");

		put("\u0016"			,"Add");
		put("\u0017"			,"Edit");
		put("\u0018"			,"Browse");
		put("\u0019"			,"Direct Connections");

		put("\u001c"			,"Add Server");
		put("\u001d"			,"Edit Server");
		put("\u001e"			,"Add User");
		put("\u001f"			,"Edit User");
		put("'"					,"The data has changed. Do you want to save the changes?");
		put("*"					,"Use the Add and Remove buttons to manage the schemes.");
		put("+"					,"Add OCSP Responder");
		put(","					,"Edit OCSP Responder");
		put("-"					,"Add Network Interface");
		put("."					,"Edit Network Interface");
		put("4"					,"Any");
		put("5"					,"The following file was saved:\n{0}");
		put("8"					,"Error saving to file:\n{0}");
		put(":"					,"\"{0}\" is defined but not referenced in this configuration.\n Save anyway?");
		put(">"					,"Acme WSP editor cannot configure this item type. Only 'object' items can be selected.");
		put("?"					,"The WSP configuration for the following object was saved:\n{0}");
		put("B"					,"WSP server console");
		put("P"					,"SSL");
		put("Q"					,"Configuration file");
		put("R"					,"Certificate file");
		put("S"					,"Password file");
		put("T"					,"Use defaults");
		put("U"					,"OCSP Responders For Certificate Revocation Lists");
		put("V"					,"Responder Address");
		put("W"					,"Client-Side SSL Configuration (HLSecurity Unit)");
		put("X"					,"URL");
		put("Y"					,"Outgoing adapter");
		put("Z"					,"Interval for retry (sec)");
		put("["					,"Invalid URL address");
		put("]"					,"Clear memory before release");
		put("^"					,"Compare HTTPS URL to certificate's DN");
		put("g"					,"Temporary folder");
		put("h"					,"E-mail server");
		put("i"					,"E-mail recipient");
		put("j"					,"E-mail sender");
		put("k"					,"Password");
		put("p"					,"Custom settings");
		put("q"					,"Enable logging");
		put("t"					,"Logging");
		put("\u0084"			,"\"{0}\" PID file name cannot be empty");
		put("\u0087"			,"RD VPN Configuration");
		put("\u0088"			,"Host IP address for Event Viewer");
		put("\u0089"			,"Source name for RegisterEventSource");
		put("\u008a"			,"Save PID to (file name)");
		put("\u008b"			,"Reaction to listen error");
		put("\u008c"			,"Ignore");
		put("\u008d"			,"Wait");
		put("\u008e"			,"Exit");
		put("\u008f"			,"Listen gateway");
		put("\u0090"			,"Domain socket name");

		put("\u0094","Server DN");
		put("\u0095","Server comment");
		put("\u0096","Physical CPUs");
		put("\u0097","Logical CPUs per physical CPU");
		put("\u0098","Amount of memory (RAM)");
		put("\u0099","Architecture");
		put("\u009a","32-bit");
		put("\u009b","64-bit");
		put("\u009c","CPU load % (except WSP)");
		put("\u009d","Network Overview");
		put("\u009e","Alias");
		put("\u00a0","Network interface type");
		put("\u00a1","Incoming");
		put("\u00a2","Outgoing");
		put("\u00a3","Incoming & Outgoing");
		put("\u00a4","Other");
		put("\u00a5","Ethernet");
		put("\u00a6","Network interface uses DHCP");
		put("\u00a7","This will add network interface alias(es) to all WSP servers.\nDo you want to continue?");
		put("\u00a8","This will update all WSP servers.\nDo you want to continue?");
		put("\u00a9","This will delete the network interface alias from all WSP servers.\nDo you want to continue?");
		put("\u00aa","Network interface alias cannot be deleted because it is used by \"{0}\".\n({1} scheme >> {2} tab)");

		put("\u00ab", "General");
		put("\u00bd", "Time to keep file in cache (sec)");
		put("\u00be", "Interval to check cached files (sec)");
		put("\u00bf", "Limit file size");
		put("\u00c0", "Maximum file size");
		put("\u00c1", "Limit cache size");
		put("\u00c2", "Total cache size");
		put("\u00c3", "Maximum file size is larger than total cache size");

		put("\u00c4", "Wake-on-LAN");

		put("\u00c5", "Wake-on-LAN Relay");
		put("\u00c6", "Use Wake-on-LAN relay");
		put("\u00c7", "Host IP address");
		put("\u00c8", "Host IP Address");
		put("\u00c9", "Common port");
		put("\u00ca", "Use common port");
		put("\u00cb", "Use \"Add...\" to enter at least one host IP address");

		put("\u00cc", "Add Wake-on-LAN Relay");
		put("\u00cd", "Edit Wake-on-LAN Relay");

		put("\u00ce", "There should be at least one WSP server in the WSP cluster.");
		put("\u00d0", "Name");
		put("\u00d1", "Mode");
		put("\u00d2", "TCP backlog");
		put("\u00d3", "Timeout");
		put("\u00d4", " (sec)");
		put("\u00d5", " (min)");
		put("\u00d6", "Maximum number of sessions");
		put("\u00d7", "Incoming port");
		put("\u00d8", "Host IP address");
		put("\u00d9", "Host port");

		put("\u00da"	,"Settings for interaction of WSP Clusters");
		put("\u00db"	,"Outgoing Settings");
		put("\u00dc"	,"Properties");
		put("\u00dd"	,"1:1 Proxy");
		put("\u00de"	,"RADIUS domain used for SSTP connection");
        put("\u00e0" ,"1:1 Proxy Gateway");
        put("\u00e1" ,"Dynamic Proxy Gateway");
        put("\u00e2" ,"WTS Load Balancing");
        put("\u00e3" ,"VDI");
        put("\u00e4" ,"Server Data Hook");
        put("\u00e5" ,"ICA");
        put("\u00e6" ,"Compliance Check");
        put("\u00e7" ,"Web Server");
        put("\u00e8" ,"PPP Tunnel");
        put("\u00e9" ,"Desktop-on-Demand");
        put("\u061f" ,"RemoteApp");
        put("\u00ea" ,"SSTP");
        put("\u00eb" ,"AcmeCOM proxy");
		put("\u00ec"	,"Language of messages");

        put("\u00ee" ,"Outgoing Settings");
		put("\u00ef","Load Balancing Type");

        put("\u00f1" ,"At least one server must be added");
        put("\u00f2" ,"At least one Server List must be selected");
        put("\u00f3" ,"Server List {0} contain a Web server configuration.\nSelect only one Server List containing a Web server configuration.");
        put("\u00f4" ,"\"{0}\" cannot be deleted as it is used by \"{1}\".\n({2} scheme >> {3} tab)");
        put("\u00f5" ,"Deleting \"{0}\" will delete all servers in the list. Do you want to continue?");

        put("\u00f6" ,"German");
        put("\u00f7" ,"English");
        put("\u00f8" ,"Spanish");
        put("\u00f9" ,"French");
        put("\u00fa" ,"Italian");
        put("\u00fb" ,"Dutch");
        put("\u00fc" ,"en");

        put("\u010e" ,"Server list");
        put("\u010f" ,"The following members are already in use:\n{0}");

        put("\u0110" ,"Server List");

        put("\u0111" ,"Settings");
        put("\u0112" ,"Server");
        put("\u0113" ,"Port");
        put("\u0114" ,"Add & Close");
        put("\u0115" ,"Update");
        put("\u0116" ,"Update & Close");

        put("\u0117" ,"Field cannot be left empty.");
        put("\u0118" ,"The {0}, \"{1}\" is already in use.\nPlease specify a different {0}.");

        put("\u0119" ,"A network interface must be selected.");

        put("\u011a" ,"Broadcast port");
        put("\u011b" ,"Check SSL certificate name");
        put("\u011c" ,"Broadcast");
        put("\u011d" ,"Library name");
        put("\u011e" ,"Configuration section");
        put("\u0120" ,"UDP port");

        put("\u0121" ,"IP address");
        put("\u0122","Shared secret");
        put("\u0123","Show");
        put("\u0124","Hide");
        put("\u0125","Shared Secret");
        put("\u0126","IP Address");
        put("\u0127","RADIUS Domain");
        put("\u0128","RADIUS Server");

        put("\u0129","RADIUS Domain");
        put("\u012a","RADIUS Server");
        put("\u014c","Users");
        put("\u0150","User Administration");
        put("\u0151","Target-Filter");
        put("\u0152","Target filter");
        put("\u0153","Configured Server Lists");
        put("\u0154","At least one user must be added to the \"{0}\" scheme.");

        put("\u0156","Privileges (hex)");
        put("\u0157","None");
        put("\u0158","Target Filter");

        put("\u0159","Target Filters");
        put("\u015a","Allow");
        put("\u015b","Deny");
        put("\u015c","Target Filter Rules");
        put("\u015d","Action");
        put("\u015e","DNS name");
        put("\u015f","IP network");
        put("\u0160","Ports");

        put("\u0161","Add Rule");
        put("\u0162","Edit Rule");
        put("\u0163","Using \"Allow\" as action, at least one target filter rule must be added.");
        put("\u0164","For the last custom target filter rule, \"Allow\" should be selected as action.");
        put("\u0165","target filter rule");

        put("\u0166","IP Network");
        put("\u0167","DNS Name");

        // About
        put("\u0170","About");
        put("\u0171","AcmeLink {0}");
        put("\u0172","Copyright (c) 1991-2018 Acme Corp. All rights reserved.");
        put("\u0173","Visit our website www.acme.example");
        put("\u0174","Version");
        put("\u0175","Release");
        put("\u0176","Splashscreen image not found");

        put("\u0180","Server Lists");
        put("\u0181","Server List");
        put("\u0182","Server");
        put("\u0183","Server Configuration");
        put("\u0184","Protocol");
        put("\u0185","Custom protocol");
        put("\u0186","Root directory");
        put("\u0187","Page after authentication");
        put("\u0188","Virtual directories");
        put("\u0189","Directory");
        put("\u018a","At least one alias must be added");
        put("\u018b","At least one server must be added to the Server List \"{0}\".");
        put("\u018c","\"{0}\" contains empty network interfaces.");
        put("\u018d","<html><body>Use the Add and Remove buttons to manage the servers within this server list.</body></html>");
        put("\u018e","Expert Options");
        put("\u018f","\"{0}\" is already configured as a Web server in this Server List");
        put("\u0190","Predefined protocol");
        put("\u0191","User-defined protocol");
        put("\u0192","Compression");
        put("\u0193","Enable Acme RD VPN Web Server Gate");
        put("\u0194","The protocol name \"{0}\" is reserved. Please use another protocol name.");
        put("\u0195","Web server");

        put("\u0196","Single Sign-On");
        put("\u061d","Sign on using the following domain");
        put("\u061e","Sign on using domain of the current user");
        put("\u0197","Sign on without domain");
        put("\u0198","precomp");
        put("\u0199","Client Configuration");
        put("\u019a","Do not create pass ticket");
        put("\u019b","Use PPP tunnel");

        put("\u019c","Add Precomp");
        put("\u019d","Edit Precomp");

        put("\u019e","Files");
        put("\u019f","File name");
        put("\u01a0","Extensions");
        put("\u01a1","File extension");

        put("\u01a2","Pages");
        put("\u01a3","Add SSO Page");
        put("\u01a4","Edit SSO Page");

        put("\u01a5","Components");
        put("\u01a6","Type");
        put("\u01a7","Value");

        put("\u01a8","Add SSO Page Component");
        put("\u01a9","Edit SSO Page Component");

        put("\u01aa","No form component defined for page.");
        put("\u01ab","Cannot add more than one form component.");
        put("\u01ac","At least one action component should be defined.");
        put("\u01ad","At least one input component should be defined.");

        put("\u01ae","Enable data compression");

        put("\u01af","User name");
        put("\u01b0","User password");

        put("\u01b1","Cannot use PPP tunnel without a server name");
        put("\u01b2","Server name");

        put("\u01b3","Virtual Links");
        put("\u01b4","Add URL");
        put("\u01b5","Edit URL");

        put("\u01b6","PPP Tunnel server name selected in scheme \"{0}\" is invalid");

        put("\u01b7","Inactivity Timeout");

        put("\u01b8","L2TP Gateway");
        put("\u01b9","NAT");
        put("\u01ba","L2TP-Gateway");
        put("\u01bb","Exclude DNS");
        put("\u01bc","NAT List");
        put("\u01bd","DNS List");
        put("\u01be","Exclude DNS List");
        put("\u01bf","Real Address");
        put("\u01c0","Translated Address");
        put("\u01c1","Prefix");
        put("\u01c2","Exclude DNS name");
        put("\u01c3","Add Excluded DNS Name");
        put("\u01c4","Edit Excluded DNS Name");
        put("\u01c5","Add NAT Entry");
        put("\u01c6","Edit NAT Entry");

        put("\u01c8","Add DNS Entry");
        put("\u01c9","Edit DNS Entry");
        put("\u01ca","DNS IP Addresses");
        put("\u01cb","Add IP Address");
        put("\u01cc","Edit IP Address");
        put("\u01cd","No IP address defined for DNS entry");

        put("\u01ce","Communication trace");
        put("\u01cf","RADIUS trace");

        put("\u01d0","IP number:Port :");

        put("\u01d1","Intranet network");
        put("\u01d2","IP Mask");

        put("\u01d3","System Parameters");

        put("\u01d4","Undo");

        put("\u01d5","(not required for windows)");

        put("\u01d6","\"{0}\" is a reserved name.");

        put("\u01d7","Enterprise Access Server");

        put("\u01d8","URLs as Virtual Links in Web Server Gate");

        put("\u01d9","Dynamic NAT");
        put("\u01da","Dynamic-NAT");

        put("\u01ff","User-defined");

        put("\u0200","Compliance Check");
        put("\u0201","Extensions");
        put("\u0202","These extensions are Acme special features to expand the functionality of Acme RD VPN.");
        put("\u0203","Enable");
        put("\u0204","Integrity Check");
        put("\u0205","Anti Split Tunneling");
        put("\u0206","Rules");
        put("\u0207","Compliance check");
        put("\u0208","Compliance-Check");

        put("\u0210","Cluster");
        put("\u0211","Cluster Synchronization");

        put("\u0213","Cluster Access Network Interfaces");

        put("\u0215","Timeout (msec):");

        put("\u0217","Interval load balancing probe (sec)");
        put("\u0218","Time retry connect (sec)");
        put("\u0219","Load balancing difference");
        put("\u021a","Load balancing formula");

        put("\u0222","Domains");
        put("\u0223","LDAP");
        put("\u0224","Kerberos");
        put("\u0225","Integrated User Administration");
        put("\u0226","RADIUS");
        put("\u0227","Domain");

        put("\u0229","RADIUS Domain cannot be used if no RADIUS Servers are configured.");

        put("\u022b","LDAP Domains");
        put("\u022c","LDAP Domain");
        put("\u022d","LDAP Server");
        put("\u022e","LDAP Templates");
        put("\u022f","LDAP Template");

        put("\u0230","Template");

        put("\u0231","<html><body>Use the Add and Remove buttons to manage the servers within this LDAP Domain.</body></html>");
        put("\u0232","At least one LDAP Server must be added to the LDAP Domain \"{0}\".");

        put("\u0233","User (object name)");
        put("\u0234","Group (object name)");
        put("\u0235","Member (group attribute)");
        put("\u0236","Membership (user attribute)");

        put("\u0237","User prefix");
        put("\u0238","Search default attribute");

        put("\u0239","LDAP template:");
        put("\u023a","Base DN:");
        put("\u023b","Search administrator DN:");
        put("\u023c","Search administrator PW:");
        put("\u023d","Timeout search (sec)");
        put("\u023e","Wait connect (sec)");
        put("\u023f","Use SSL");
        put("\u0240","Search nested groups level:");

        put("\u0241","Global directory");

        put("\u0243","LDAP server does not respond to query for bases.");
        put("\u0244","Exception occurred:\n");

        put("\u0245","No LDAP templates have been selected.");

        put("\u0246","The {0}, \"{1}\" is already set as a RADIUS Domain.\nPlease specify a different {0}.");
        put("\u0247","The {0}, \"{1}\" is already set as a Kerberos Domain.\nPlease specify a different {0}.");
        put("\u0248","The {0}, \"{1}\" is already set as an LDAP Domain.\nPlease specify a different {0}.");

        put("\u0249","Process Name");

        put("\u024a","Kerberos Domain");
        put("\u024b","Kerberos Server");

        put("\u024c","At least one Kerberos Server must be added to the Kerberos Domain \"{0}\".");
        put("\u024d","<html><body>Use the Add and Remove buttons to manage the servers within this Kerberos Domain.</body></html>");

        put("\u024e","Timeout");
        put("\u024f","Retry after error");
        put("\u0250","Maximum ticket size");
        put("\u0251","Maximum sessions");
        put("\u0252","Comment:");

        put("\u0253","Global Settings");

        put("\u0255","MAC Address");

        put("\u0256","Default realm");
        put("\u0257","Clock skew");
        put("\u0258","Ticket lifetime");
        put("\u0259","Renewable lifetime");
        put("\u025a","Allow initial ticket");

        put("\u025b","AntiVirus");
        put("\u025c","Settings (not supported by all AV products!)");
        put("\u025d","Maximum age of the virus definition file VDF (hours)");
        put("\u025e","Maximum elapsed time since last scan (hours)");
        put("\u025f","Available Products");
        put("\u0260","Selected Products");

        put("\u0261","Disable local network");
        put("\u0262","Set local DNS");

        put("\u0263","Allowed Networks");
        put("\u0264","Address");
        put("\u0265","Prefix Size (CIDR)");
        put("\u0266","Add Allowed Network");
        put("\u0267","Edit Allowed Network");

        put("\u0268","Access");
        put("\u0269","File");
        put("\u026a","MAC");
        put("\u026b","IP");
        put("\u026c","Process");

        put("\u026d","MAC address");
        put("\u026e","Modified");

        put("\u026f","port rule");
        put("\u0270","file rule");
        put("\u0271","MAC rule");
        put("\u0272","IP rule");
        put("\u0273","process rule");

        put("\u0274","Add Port Rule");
        put("\u0275","Edit Port Rule");

        put("\u0276","Add File Rule");
        put("\u0277","Edit File Rule");

        put("\u0278","Add MAC Rule");
        put("\u0279","Edit MAC Rule");

        put("\u027a","Add IP Rule");
        put("\u027b","Edit IP Rule");

        put("\u027c","Add Process Rule");
        put("\u027d","Edit Process Rule");
        put("\u027e","Modified Date And Time");
        put("\u027f","Year");
        put("\u0280","Month:");
        put("\u0281","Day");
        put("\u0282","Hour");
        put("\u0283","Minute");
        put("\u0284","Second:");
        put("\u0285","Millisecond:");

        put("\u0286","Hash");
        put("\u0287","Roles");
        put("\u0288","Role");
        put("\u0289","Portlets");
        put("\u028a","Members");

        put("\u028b","User Settings");
        put("\u028c","State");
        put("\u028d","There should be at least one role configured.");
        put("\u028e","Priority");
        put("\u028f","Client certificate required");

        put("\u0290","Browser caching");
        put("\u061b","Web Server Gate: show text field for URL input");
        put("\u0291","Maximum idle time");
        put("\u0292","Maximum relogin time");
        put("\u0293","GUI scheme:");
        put("\u0294","Page after login:");
        put("\u0295","No compliance check scheme has been selected.");

        put("\u0296","Add Portlet");
        put("\u0297","Edit Portlet");
        put("\u0298","Portlet");
        put("\u0299","DN");

        put("\u029a","Select Member");
        put("\u029b","member");

        put("\u029c","Any Domain");
        put("\u029d","Available Domains");

        put("\u029e","The file, \"{0}\" is invalid.\nPlease specify a different file.");
        put("\u029f","Create");

        put("\u02a0","Date condition");
        put("\u02a1","Date Condition");

        put("\u02a2","Process name");

        put("\u02a3","Changing gateway type to \"1:1 Proxt Gateway\", will delete all configured roles. Do you want to continue?");

        put("\u02a4","Configuration file could not be loaded:\n");

        put("\u02a5","No compliance check");

        put("\u061c","Bookmarks for RDVPN User Portal");
        put("\u02a6","Bookmarks for Web Server Gate");
        put("\u02a7","Bookmarks for Web File Access");
        put("\u045b","Allow creating Share for WFA.");
        put("\u02a8","Bookmarks for sessions");
        put("\u02a9","Desktop-on-Demand configuration");
        put("\u02aa","Other settings");
        put("\u02ab","Extension cannot be disabled, as \"{0}\" is used by \"{1}\".\n({2} scheme >> {3} tab)");

        put("\u02ac","Allow user multiple login");
        put("\u02ad","Close all sessions at logoff");
        put("\u02ae","Match IP with cookie");
        put("\u02af","Connection timeout");
        put("\u02b0","Show Domain list on login dialog");

        put("\u02b1","Default LDAP type templates cannot be deleted.");

        put("\u02b2","The file, \"{0}\" does not exists.\nDo you want to continue?");
        put("\u02b3","The hash, \"{0}\" does not match the hash value of the file.\nDo you want to continue?");
        put("\u02b4","Hash could not be created. Check if file exists.");

        put("\u02b5","No ports have been added.");

        put("\u02b6","Display name");

        put("\u02b7","Configuration Storage LDAP");
        put("\u02b8","RDN-Base");
        put("\u02b9","Create user automatically");
        put("\u02ba","A RADIUS Domain is already added.");

        put("\u02bb","Select Domain base DN");

        put("\u02bc","This action will automatically change the LDAP server port. Do you want to continue?");
        put("\u02bd","\"{0}\" cannot be deleted as it is set as a Configuration Storage LDAP in \"{1}\".\n({2} scheme >> {3} tab)");

        put("\u02be","Deleting \"{0}\" will also delete all the members (in all roles) pertaining to the \"{1}\" configuration storage.\nDo you want to continue?");
        put("\u02bf","Default group");
        put("\u02c0","Default tree RDN");

        put("\u02c1","Server network");
        put("\u02c2","Create User Automatically");
        put("\u02c3","Display Name");
        put("\u02c4","Translated network");
        put("\u02c5","Alternate translated network");

        put("\u02c6","ALG-SIP");

        put("\u02c7","Use internal L2TP server");
        put("\u02c8","Requirements");
        put("\u02c9","Privileges");

        put("\u02ca","There should be at least one member added in every role.");

        put("\u02cb","Address Book");
        put("\u02cc","UDP listening adapters");
        put("\u02cd","UDP listening port:");
        put("\u02ce","VoIP server network interface:");
        put("\u02cf","UDP gate keep alive");
        put("\u02d0","Address book URL");
        put("\u02d1","Synchronization network interface must be specified.");
        put("\u02d2","network interface");

        put("\u02d3","Network interface");
        put("\u02d4","Network Interface");

        put("\u02d5","Cluster Access");
        put("\u02d6","Administration access network interface must be specified.");
        put("\u02d7","\"{0}\" cannot be deleted as it is used by \"{1}\".");

        put("\u02d8","User Portal Access");

        put("\u02d9","An invalid IP address or mask have been entered.");
        put("\u02da","Invalid host address.");
        put("\u02db","Enter a number between 1 and 65535.");
        put("\u02dc","An invalid IP address has been entered.");

        put("\u02dd","\"{0}\" cannot be deleted as it is used by the \"{1}\" role.\n({2} tab >> {3} tab)");
        put("\u02de","HTTP port redirection is already enabled in the \"Properties\" tab of the \"WSP Servers\" settings.");

        put("\u02df","Incoming port is already being used by the \"Main Connection\".");
        put("\u02e0","Unique Access");
        put("\u02e1","An invalid date has been entered.");

        put("\u02e2","Outgoing Connections");
        put("\u02e3","RDP Targets");
        put("\u02e4","VNC Targets");
        put("\u02e5","3270 Targets");
        put("\u02e6","5250 Targets");
        put("\u02e7","SSH Targets");
        put("\u02e8","Telnet Targets");
        put("\u02e9","DASH Targets");
        put("\u02ea","WebTerm RDP Targets");

        put("\u02f0","Other Targets");
        put("\u02f3","VNC Server");

        put("\u02fa","<html><body>Use the Add and Remove buttons to manage the servers within this RADIUS Domain.</body></html>");
        put("\u02fb","Enable MS-CHAP-V2");
        put("\u02fc","Character set");

        put("\u02fd","At least one RADIUS Server must be added to the RADIUS Domain \"{0}\".");

        put("\u02fe","Character Set");
        put("\u02ff","There should be at least one Domain added.");
        put("\u0300","Filter name");

        put("\u0303","Administration Access");

        put("\u0308","Raw Packet Interface IP Addresses");
        put("\u0309","User Portal Network Interfaces");
        put("\u030e","Use raw packet interface (SSL identifier)");
        put("\u030f","Use network adapter");
        put("\u0310","Raw Packet Interface IP Address");
        put("\u0311","UDP Access");
        put("\u0312","Enable UDP gate");
        put("\u0313","Raw Packet Interface");
        put("\u0314","PPP Tunnel");
        put("\u0315","\"{0}\" cannot be deleted.");
        put("\u0316","All the members (in all roles) pertaining to the \"{0}\" configuration storage will be deleted.\nDo you want to continue?");

        put("\u0317","ICA Targets");

        put("\u0318","All WSP servers' shared secret must be entered.");
        put("\u0319","Edit Shared Secret");
        put("\u031a","Shared secret cannot be left empty.");
        // product names
        put("\u031b","express edition");
        put("\u031c","netaccess edition");
        put("\u031d","green edition");
        put("\u031e","red edition");
        put("\u031f","blue edition");
        put("\u061a","webterm edition");

        put("\u0320","Raw packet interface IP address");
        put("\u0321","Authentication Base");
        put("\u0322","Authentication Service");
        put("\u0323","Configuration Storage");
        put("\u0324","Administrative Account");
        put("\u0325","RDN-Base cannot be the same as an LDAP Domain.");
        put("\u0326","RDN-Base cannot be the same as a Kerberos Domain.");
        put("\u0327","RDN-Base cannot be the same as a RADIUS Domain.");
        put("\u0329","An invalid Configuration Storage LDAP has been selected.");
        put("\u032a","RDN-Base must start with \"dc=\".");
        put("\u032b","RDN-Base is already used.");
        put("\u032c","or");
        put("\u032d","No RADIUS Domain have been added.");
        put("\u032e","Use same shared secret");
        put("\u032f","The Name, \"{0}\" is already set as an RDN-Base.\nPlease specify a different Name.");
        put("\u0330","The Name, \"{0}\" is already set as an Integrated User name.\nPlease specify a different Name.");
        put("\u0331","Server Data Hook");
        put("\u0334","File not found.");
        put("\u0335","Unexpected root node.");
        put("\u0336","Server maps keys");
        put("\u0337","Server maps capslock");
        put("\u0338","Shared connection");
        put("\u0339","Use local cursor");
        put("\u033a","Use clipboard");
        put("\u033b","Domain administrators group DN");
        put("\u033c","High entropy");
        put("\u033d","Copy and Paste");

        put("\u033e","Primary Connection");
        put("\u033f","Main Connection");
        put("\u0340","Domain Information");
        put("\u0341","HTTP port");
        put("\u0342","HTTPS port");
        put("\u0343","host address");

        put("\u0344","Network Interfaces");
        put("\u0345","Timeout receive (msec):");

        put("\u0346","Allow only configured cluster members");

        put("\u0347","Group");
        put("\u0348","Location");

        put("\u0349","DNS computer name");
        put("\u034a","Only one Domain Information can be set as default.");

        put("\u034b","Server DNS domain name");
        put("\u034c","Server DNS tree name");
        put("\u034d","NetBIOS domain name");
        put("\u034e","Use as default");

        put("\u034f","Specify full URL");
        put("\u0350"," Redirect To ");
        put("\u0351","DNS");
        put("\u0352","Domain Information List");
        put("\u0353","No Domain Information has been set as default.");
        put("\u0354","Server DNS");
        put("\u0355","Add Server DNS");
        put("\u0356","Edit Server DNS");
        put("\u0357","At least one Domain Information has to be added.");

        put("\u0358","The {0} entered is already used in the \"{1}\" Domain Information of server \"{2}\".");

        put("\u0359","At least one server DNS has to be supplied.");
        put("\u035a","The {0} entered is used as the input connection for the \"{1}\" of server \"{2}\".");
        put("\u035b","A network interface entered in list,\nis used as the input connection for the\n\"{0}\" of server \"{1}\".");

        put("\u035c","\"Host name\" cannot be part of the cluster access data.");
        put("\u035d","\"Host name\" must be inserted in the user portal access data.");
        put("\u035e","\"URL\" supplied is already used by another server.");
        put("\u035f","\"Host name\" should be part of the \"Main Connection\" user portal access data.");

        put("\u0360","L2TP Gateways");
        put("\u0361","User ID");
        put("\u0362","Pass through (L2TP Gateway only)");
        put("\u0363","Negotiate");
        put("\u0364","SSTP cannot be configured unless either an \"L2TP Gateway\" or a \"Raw Packet Interface\" has been configured.");
        put("\u0365","Use raw packet interface");
        put("\u0366","Negotiate Authentication Methods");
        put("\u0367","Authentication method");
        put("\u0368","Add Authentication Method");
        put("\u0369","Edit Authentication Method");
        put("\u036a","Only up to eight different authentication methods are supported.");
        put("\u036b","No authentication methods have been added.");

        put("\u036c","Add Protocol Plugin");
        put("\u036d","Edit Protocol Plugin");

        put("\u036e","L2TP gateway cannot be left empty.");

        put("\u036f","Acme PPP Tunnel cannot be configured unless either an \"L2TP Gateway\" or a \"Raw Packet Interface\" has been configured.");
        put("\u0370","ICA server list cannot be added as Web server extension is not present.");
        put("\u0371","Protocol Plugins");

        put("\u0372","");

        put("\u0373","The value entered is already used in the \"{0}\" of server \"{1}\".");
        put("\u0374","\"DNS computer name\" supplied is already used by another server.");

        put("\u0375","\"{0}\" contains different \"DNS computer name\" inside the Domain Information of the \"{1}\".");
        put("\u0376","Windows driver installation strategy");

        put("\u0377","TCP connection timeout (msec)");
        put("\u0378","Number of TCP connection attempts");

        put("\u0379","Tunnel DNS 1");
        put("\u037a","Tunnel DNS 2");
        put("\u037b","Tunnel NBNS 1");
        put("\u037c","Tunnel NBNS 2");

        put("\u037d"," Tunnel IP Address Pool Ranges ");
        put("\u037e"," DNS Servers For The Client ");
        put("\u037f"," Allowed Raw Packet Interface IP Address Ranges ");
        put("\u0380"," Allowed TCP Source Port Ranges ");
        put("\u0381","Use random TCP source port");
        put("\u0382","Start");
        put("\u0383","End");

        put("\u0384","Tunnel");
        put("\u0385","SSL Identifier");

        put("\u0386","IP address range");
        put("\u0387","Port range");
        put("\u0388","Raw packet interface IP address \"{0}\" is not part of the allowed raw packet interface IP address ranges.");
        put("\u0389","Raw packet interface IP address is not set.");
        put("\u038a","Add IP Address Range");
        put("\u038b","Edit IP Address Range");

        put("\u038c","IP addresses should use the same IP versions.");
        put("\u038d","Incorrect IP address range.");

        put("\u038e","Add Port Range");
        put("\u038f","Edit Port Range");

        put("\u0390","Incorrect port range.");
        put("\u0391"," Authentication If Required ");
        put("\u0392","Protocol plugin");
        put("\u0393","Protocol Plugins");
        put("\u0394","Only one protocol plugin can be added.");

        put("\u0395","Copy");
        put("\u0396","Paste");

        put("\u0397","Use client side SSL");
        put("\u0398","Connect to other server");
        put("\u0399","Connect round robin");
        put("\u039a","DNS lookup before connect");
        put("\u039b","Disable send client");
        put("\u039c","Disable send server");
        put("\u039d"," Nagle Algorithm ");

        put("\u039e","Incoming Network Interfaces");
        put("\u039f","Outgoing network interface");
        put("\u03a0","Server Dotted IP Addresses");
        put("\u03a1","Authentication method \"Pass through\" cannot be used when \"Raw Packet Interface\" is enabled.");
        put("\u03a2","The HTTP and HTTPS ports cannot be set to the same port value.");
        put("\u03a3","Direct connection");
        put("\u03a4","At least one network interface must be specified,\nas configured port is identical to the\n\"{0}\" in server \"{1}\".");
        put("\u03a5","Port must be configured as redirection URL is specified.");
        put("\u03a6","Redirection URL must be configured as redirection ports are specified.");
        put("\u03a7","Domain Information redirection URL must be configured as redirection ports are specified.");
        put("\u03a8","Only one Domain can be set as default.");
        put("\u03a9","Login cookie");

        put("\u03aa","WSP Servers In Other Locations");
        put("\u03ab","Internet address");
        put("\u03ac","Synchronization internet address must be specified.");

        put("\u03ad","Alternate TCP Port");
        put("\u03ae","Alternate TCP Ports");
        put("\u03af","Alternate TCP ports limit is exceeded.");
        put("\u03b0","<html><body>Alternate TCP port \"{0}\", is out of range.<br>Enter a number between 1 and 65535</body></html>");
        put("\u03b1","Alternate TCP port \"{0}\", is invalid.");

        put("\u03b2","\"Connect to other server\" setting has to be switch on, as \"Dynamic Proxy Gateway\" mode is selected.");
        put("\u03b3","Overwrite default behaviour");
        put("\u03b4","UDP gate must be configured since AcmePhone is enabled.");
        put("\u03b5","UDP gate is not configured for WSP server \"{0}\".");
        put("\u03b6","Timeout receive all (msec):");
        put("\u03b7","Display load");

        put("\u03b8","Raw packet interface IP address \"{0}\" does not have the last 2 bits set to \"01\" or \"10\".");
        put("\u03b9","Raw packet interface IP address \"{0}\" does not have the last 2 bits set to \"01\" or \"10\".");

        put("\u03ba","Minimun number of server groups used for successful file scanning");
        put("\u03bb","Use the Add and Remove buttons to manage the server groups within this virus scanning service");
        put("\u03bc","Must check");
        put("\u03bd","Use the Add and Remove buttons to manage the server entries within this virus scanning server group");
        put("\u03be","Vendor");
        put("\u03bf","Trace level");
        put("\u03c0","Virus Scanning Services");
        put("\u03c1","VS-Service");
        put("\u03c2","VS-Server-Group");
        put("\u03c3","VS-Server");
        put("\u03c4","At least one server group must be added to the virus scanning service \"{0}\".");
        put("\u03c5","At least one server entry must be added to the virus scanning server group \"{0}\".");

        put("\u03c6","Disable MS local drive mapping");
        put("\u03c7","Disable Acme local drive mapping");
        put("\u03c8","Virus scanning service");
        put("\u03c9","Virus scanning maximum file size");
        put("\u03ca","Encryption to client");
        put("\u03cb","Compression to server");
        put("\u03cc","RDP Hook");
        put("\u03cd","Enter a number between 0 and 99.");
        put("\u03ce","Display NAT IP address");

        put("\u03cf","Integrated DNS server");
        put("\u03d0","TCP Tuner");

        put("\u03d1","Socks Servers");
        put("\u03d2","FTP Servers");
        put("\u03d3","TCP Port");
        put("\u03d4","<html><body>TCP port \"{0}\", is invalid.<br>Enter a number between 1 and 65535</body></html>");

        put("\u03d5","Windows");
        put("\u03d6","Linux");
        put("\u03d7","Mac OS X");

        put("\u03d8","AntiSpyware");
        put("\u03d9","Firewall");
        put("\u03da","Maximum age of the spyware definition file SDF (hours)");
        put("\u03db","Maximum elapsed time since last scan (hours)");

        put("\u03dc","FreeBSD");
        put("\u03dd","Solaris");
        put("\u03de","Server-List");
        put("\u03df","WSP Server");
        put("\u03e0","VS Server");
        put("\u03e1","LDAP Domain");
        put("\u03e2","LDAP Server");
        put("\u03e3","Kerberos Domain");
        put("\u03e4","Kerberos Server");
        put("\u03e5","TCP-Tuner");
        put("\u03e6","RDP-Hook");
        put("\u03e7","Enter a number between 0 and 99.");
        put("\u03e8","Enter a number between 0 and 99.");

        put("\u03e9","Virus Scanning");

        put("\u03ea","Enable DASH virus scanning");
        put("\u03eb","Scan client files");
        put("\u03ec","Scan server files");

        put("\u03ed","Enable WebTerm compression");
        put("\u03ee","RDP compression");
        put("\u03ef","WebSocket compression (WebKit Deflate frame)");
        put("\u03f0","\"Connect to other server\" setting has to be switch on, when using AcmeLink DASH.");

        put("\u03f1","Select type of server to add,\nor press cancel to add any other server:");
        put("\u03f2","Select Server Type");
        put("\u03f3","Allow WSP trace");

        put("\u03f4","Swap Storage");
        put("\u03f5","Swap file");
        put("\u03f6","Maximum swap size");
        put("\u03f7","Memory swap size");
        put("\u03f8","TCP-Tuner-II");
        put("\u03f9","TCP Tuner II");
        put("\u03fa","DASH proxy configuration directory");
        put("\u03fb","<html><body>The default value of this field is \"{0}\".<br>Value should be changed when configuring a Cluster installation.</body></html>");

        put("\u03fc","<html><body>Mandatory when mode \"Dynamic Proxy Gateway\" is selected.<br>Mandatory when mode \"1:1 Proxy Gateway\" is selected and using Microsoft Session Broker / Session Directory.</body></html>");
        put("\u03fd","Mandatory when mode \"Dynamic Proxy Gateway\" is selected.");
        put("\u03fe","Mandatory always.");
        put("\u03ff","SSTP");
        put("\u0400","DASH proxy configuration type");
        put("\u0401","Send error messages level");
        put("\u0402","The allowed values for this field are 0 to 9.");
        put("\u0403","Exclude DNS might not work correclty on Windows clients.");
        put("\u0404","The allowed priority values for this field are 1 to 100.");
        put("\u0405","Certificate Authentication");
        put("\u0406","Certificate authentication enabled");
        put("\u0407","Certificates");
        put("\u0408","SHA1 Hash");
        put("\u0409","User Name");
        put("\u040a","User Domain");
        put("\u040b","SHA1 hash");
        put("\u040c","User domain");
        put("\u040d","Certificate");
        put("\u040e","There should be at least one user certificate added.");
        put("\u040f","Translate all IP addresses");
        put("\u0410","Do not translate IP addresses");
        put("\u0411","Translate IP address range");
        put("\u0412","Allow Dynamic NAT IP address translation");
        put("\u0413","Windows-specific settings");
        put("\u0414","Unix-specific settings");
        put("\u0415","Enable event logging");
        put("\u0416","Write to syslog");
        put("\u0417","Include syslog protocol PID");
        put("\u0418","Print fingerprint in report");
        put("\u0419","Report statistics interval");
        put("\u041a","Report network usage statistics [1 - 9]");
        put("\u041b","Maximum possible number of work threads [4 - 1024]");
        put("\u041c","Maximum number of active work threads [4 - 1024]");
        put("\u041d","Priority of work threads [1 - 5]");
        put("\u041e","Priority of process [1 - 5]");
        put("\u041f","UDP gate timeout");
        put("\u0420","TCP keep alive");
        put("\u0421","Session timeout");
        put("\u0422","Allow mobile clients to save passwords on the device");
        put("\u0423","Automatic reply to SIP requests");
        put("\u0424","Automatic SIP reply");
        put("\u0425","Add automatic SIP reply");
        put("\u0426","Edit automatic SIP reply");
        put("\u0427","Feature is turned off if value is set to 0.");
        put("\u0428","No UDP gate listening adapters entered.");
        put("\u0429","Host address");
        put("\u042a","Swap files");
        put("\u042b","swap file");

        put("\u042c","English Australia");
        put("\u042d","English US-International");
        put("\u042e","French Belgium");
        put("\u042f","Croatian");
        put("\u0430","Czech");
        put("\u0431","Danish");
        put("\u0432","Dutch Netherlands");
        put("\u0433","Dutch Belgium");
        put("\u0434","Finnish");
        put("\u0435","French France");
        put("\u0436","French Canada");
        put("\u0437","French Canada (Legacy)");
        put("\u0438","French Switzerland");
        put("\u0439","German Germany");
        put("\u043a","Hungarian");
        put("\u043b","Icelandic");
        put("\u043c","Italian");
        put("\u043d","Norwegian (Bokm\u00e5l)");
        put("\u043e","Polish");
        put("\u043f","Polish (214)");
        put("\u0440","Portuguese Portugal");
        put("\u0441","Portuguese Brazil");
        put("\u0442","Romanian");
        put("\u0443","Slovak");
        put("\u0444","Slovenian");
        put("\u0445","Spanish Spain");
        put("\u0446","Swedish");
        put("\u0447","German Switzerland");
        put("\u0448","English Canada");
        put("\u0449","English United Kingdom");
        put("\u044a","English United States");
        put("\u044b","Chinese (Simplified) - US Keyboard");
        put("\u044c","Japanese");
        put("\u044d","Turkish");
        put("\u044e","Turkish (F)");
        put("\u044f","Arabic");
        put("\u0450","Bulgarian");
        put("\u0451","Greek");
        put("\u0452","Spanish Latin America");
        put("\u0453","Hebrew");
        put("\u0454","Korean");
        put("\u0455","Russian");
        put("\u0456","Thai");
        put("\u0457","Ukrainian");
        put("\u0458","Maltese");
        put("\u0459","Default keyboard layout");
        put("\u045a","Network Level Authentication");

        // menu
        put("\u0500",				"File");
        put("\u0501",				"New");
        put("\u0502",				"Open");
        put("\u0503",				"Save");
        put("\u0504",				"Save As");
        put("\u0505",				"Save All");
	    put("\u0506",				"Import");
	    put("\u0507",				"Export");
        put("\u0508",				"Exit");
        put("\u0509",				"Info");
        put("\u050a",				"WebSecureProxy Help");
        put("\u050b",				"Context Help");
        put("\u050c",				"About");
        // mnemonics (key codes)
        put("\u0600",				new Integer('F'));
        put("\u0601",				new Integer('N'));
        put("\u0602",				new Integer('O'));
        put("\u0603",				new Integer('S'));
        put("\u0604",				new Integer('A'));
        put("\u0605",				new Integer('L'));
	    put("\u0606",				new Integer('I'));
	    put("\u0607",				new Integer('E'));
        put("\u0608",				new Integer('X'));
        put("\u0609",				new Integer('H'));
        put("\u060a",				new Integer('W'));
        put("\u060b",				new Integer('C'));
        put("\u060c",				new Integer('A'));
        put("\u060d",				new Integer('A'));
        put("\u060e",				new Integer('R'));
        put("\u060f",				new Integer('D'));
        put("\u0610",				new Integer('L'));
        put("\u0611",				new Integer('U'));
        put("\u0612",				new Integer('C'));
        put("\u0613",				new Integer('E'));
        put("\u0614",				new Integer('M'));
        put("\u0615",				new Integer('P'));
        put("\u0616",				new Integer('B'));
        put("\u0618",				new Integer('S'));
        put("\u0619",				new Integer('I'));

		}
	}
