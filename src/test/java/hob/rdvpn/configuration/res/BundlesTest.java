package hob.rdvpn.configuration.res;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;
import java.util.ResourceBundle;
import org.junit.jupiter.api.Test;

/** The resource bundles are found by base name and answer a key. */
class BundlesTest
{
  @Test
  void bundlesAnswerByBaseName()
  {
    assertEquals("OK", ResourceBundle.getBundle("hob.rdvpn.configuration.res.RcWSPConf", Locale.ENGLISH).getString("\u0001"));
    String str_en = ResourceBundle.getBundle("hob.compl.res.res_cc", Locale.ENGLISH).getString("\u0002");
    String str_de = ResourceBundle.getBundle("hob.compl.res.res_cc", Locale.GERMAN).getString("\u0002");
    assertFalse(str_en.isEmpty());
    assertEquals("Unbekanntes Betriebssystem.", str_de);
    assertNotEquals(str_en, str_de);
    assertTrue(ResourceBundle.getBundle("hob.compl.res.res_cc", Locale.GERMAN).keySet().contains("\u0725"));
  }
}
