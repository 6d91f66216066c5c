// Stand-in for a platform class that cannot be had here: only the members this project calls.
package net.jini.core.lookup;

import java.io.Serializable;

import net.jini.core.lease.Lease;

/** What a registrar returns for a registered service: its ID and the lease that keeps it there. */
public class ServiceRegistration implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final ServiceID serviceID;
  private final Lease lease;

  public ServiceRegistration(ServiceID serviceID, Lease lease)
  {
    this.serviceID = serviceID;
    this.lease = lease;
  }

  public ServiceID getServiceID()
  {
    return serviceID;
  }

  public Lease getLease()
  {
    return lease;
  }
}
