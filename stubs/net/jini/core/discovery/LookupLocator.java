// Stand-in for a platform class that cannot be had here: only the members this project calls.
package net.jini.core.discovery;

import java.io.Serializable;

/** The host and port at which a lookup service is reached by unicast discovery. */
public class LookupLocator implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String host;
  private final int port;

  /**
   * Unlike the platform, host and port go unchecked.
   */
  public LookupLocator(String host, int port)
  {
    this.host = host;
    this.port = port;
  }

  public String getHost()
  {
    return host;
  }

  public int getPort()
  {
    return port;
  }

  public boolean equals(Object obj)
  {
    return obj instanceof LookupLocator && ((LookupLocator)obj).host.equals(host) && ((LookupLocator)obj).port == port;
  }

  public int hashCode()
  {
    return host.hashCode() * 31 + port;
  }
}
