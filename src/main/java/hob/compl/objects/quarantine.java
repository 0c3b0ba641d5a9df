/*
 * Holds quarantine data: a version, interval, state text, cookie, message, IPv4 and IPv6 strings
 * and a compliance check list, plus named state strings; each new instance is stamped with the
 * current version.
 */
package hob.compl.objects;

import hob.hlc.objects.IXStreamObject;
import hob.rdvpn.compliance_check.compliancecheck;

import java.util.ArrayList;

public class quarantine implements IXStreamObject
{

private static int in_curr_version = 1;
/**
 * Starts at in_curr_version, so an object keeps version 1 unless setVersion is called with another
 * value.
 */
private int version = in_curr_version;
private int interval;
private String state; // aktueller Status ue"ber den Verlauf der Quarantaene
private String cookie;
private String message;
/**
 * Public and starts empty, so code outside the class can fill it directly.
 */
public ArrayList<compliancecheck> compliancelist = new ArrayList<compliancecheck>();
private String myip4,myip6;
public static String ST_ACK			= "ACK";
public static String ST_GET_CONFIG	= "GET_CONFIG";
public static String ST_CONFIG		= "CONFIG";
public static String ST_RESULT		= "RESULT";
public static String ST_INSTALL		= "INSTALL";
public static String ST_AXSS_OK		= "AXSS_OK";   // AXSSAgent status OK
public static String ST_AXSS_ERROR	= "AXSS_ERROR";// AXSSAgent status NOK

public quarantine() {
	setVersion(in_curr_version);
}
public void setVersion(int version) {
	this.version = version;
}
}
