// Stand-in for a platform class that cannot be had here: only the members this project calls.
package net.jini.core.lookup;

import java.io.Serializable;
import java.util.UUID;

/** A service's 128-bit identifier, assigned by the first registrar it registers with. */
public final class ServiceID implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final long mostSig;
  private final long leastSig;

  public ServiceID(long mostSig, long leastSig)
  {
    this.mostSig = mostSig;
    this.leastSig = leastSig;
  }

  public boolean equals(Object obj)
  {
    return obj instanceof ServiceID && ((ServiceID)obj).mostSig == mostSig && ((ServiceID)obj).leastSig == leastSig;
  }

  public int hashCode()
  {
    return Long.hashCode(mostSig ^ leastSig);
  }

  public String toString()
  {
    return new UUID(mostSig, leastSig).toString();
  }
}
