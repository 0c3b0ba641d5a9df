// Stand-in for the maker's logging facade: Log.ds_log.m_log(...) writes to java.util.logging.
package hob.tools.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log
{
  public static final Log ds_log = new Log();

  /**
   * Logs a text with a numeric level (java.util.logging's scale: 800 INFO, 900 WARNING, 1000 SEVERE),
   * a message id and an optional cause; a null logger means the global one.
   */
  public void m_log(Logger ds_logger, int im_level, String str_text, Object ds_id, Throwable ds_thr)
  {
    Logger dsl_logger = ds_logger != null ? ds_logger : Logger.getLogger("hob");
    Level dsl_level = Level.parse(String.valueOf(im_level));
    String strl_text = ds_id != null ? ds_id + ": " + str_text : str_text;
    if (ds_thr != null)
      dsl_logger.log(dsl_level, strl_text, ds_thr);
    else
      dsl_logger.log(dsl_level, strl_text);
  }
}
