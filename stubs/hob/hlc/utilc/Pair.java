// Stand-in for the administration host's pair of two values.
package hob.hlc.utilc;

public class Pair
{
  private final Object dsg_first;
  private final Object dsg_second;

  public Pair(Object ds_first, Object ds_second)
  {
    dsg_first = ds_first;
    dsg_second = ds_second;
  }

  public Object m_get_first()
  {
    return dsg_first;
  }

  public Object m_get_second()
  {
    return dsg_second;
  }
}
