// Stand-in for a platform interface that cannot be had here: only the member this project calls.
package net.jini.core.lease;

/** A grant of a resource for a limited time. */
public interface Lease
{
  /** The time, in milliseconds since the epoch, at which the lease runs out. */
  long getExpiration();
}
