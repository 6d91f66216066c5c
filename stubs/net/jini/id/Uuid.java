// Stand-in for a platform class that cannot be had here: only the members this project calls.
package net.jini.id;

import java.io.Serializable;
import java.util.UUID;

/** A 128-bit identifier, such as a lease's. */
public final class Uuid implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final long mostSig;
  private final long leastSig;

  public Uuid(long mostSig, long leastSig)
  {
    this.mostSig = mostSig;
    this.leastSig = leastSig;
  }

  public boolean equals(Object obj)
  {
    return obj instanceof Uuid && ((Uuid)obj).mostSig == mostSig && ((Uuid)obj).leastSig == leastSig;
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
