// Stand-in for a platform class that cannot be had here: only the members this project calls.
package net.jini.core.lookup;

import java.rmi.MarshalledObject;

import net.jini.core.event.RemoteEvent;

/** Tells a listener that a service item moved into, out of or within a template's matches. */
public class ServiceEvent extends RemoteEvent
{
  private static final long serialVersionUID = 1L;

  /** The item matched the template before the change and does not after it. */
  public static final int TRANSITION_MATCH_NOMATCH = 1;
  /** The item did not match before the change and does after it. */
  public static final int TRANSITION_NOMATCH_MATCH = 2;
  /** The item matched both before and after the change. */
  public static final int TRANSITION_MATCH_MATCH = 4;

  private final ServiceID serviceID;
  private final int transition;

  public ServiceEvent(long eventID, long seqNum, MarshalledObject handback, ServiceID serviceID, int transition)
  {
    super(eventID, seqNum, handback);
    this.serviceID = serviceID;
    this.transition = transition;
  }

  public ServiceID getServiceID()
  {
    return serviceID;
  }

  public int getTransition()
  {
    return transition;
  }
}
