/*
 * Row value of two strings for the configuration tables; toString gives colContent1, so a table
 * showing the object shows that string. clone is the field-by-field Object copy.
 */
package hob.rdvpn.configuration;

public class WSPTblContent implements Cloneable
{
  public String colContent1;
  public String colContent2;

  public WSPTblContent()
  {
    this( "", "");
  }
  public WSPTblContent( String dsp_content1, String dsp_content2)
  {
    colContent1    = dsp_content1;
    colContent2    = dsp_content2;
  }
  
  public Object clone() throws CloneNotSupportedException 
  {
    Object dsl_cloned = super.clone();
    return dsl_cloned;
  }
  
  public String toString()
  {
    return colContent1;
  }
} // public class WSPTblContent
