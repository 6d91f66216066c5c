// Stand-in for a platform class that cannot be had here.
package net.jini.core.lease;

/** Thrown when a lease is not known to the grantor, because it ran out or was cancelled. */
public class UnknownLeaseException extends Exception
{
  private static final long serialVersionUID = 1L;

  public UnknownLeaseException(String message)
  {
    super(message);
  }
}
