// Stand-in for a platform class that cannot be had here: only the members this project calls.
package net.jini.core.event;

import java.io.Serializable;

import net.jini.core.lease.Lease;

/**
 * What a registrar returns for an event registration: the event ID its events carry, the lease
 * that keeps it, and the sequence number at the time it was made.
 */
public class EventRegistration implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final long eventID;
  private final Lease lease;
  private final long seqNum;

  public EventRegistration(long eventID, Lease lease, long seqNum)
  {
    this.eventID = eventID;
    this.lease = lease;
    this.seqNum = seqNum;
  }

  public long getID()
  {
    return eventID;
  }

  public Lease getLease()
  {
    return lease;
  }

  public long getSequenceNumber()
  {
    return seqNum;
  }
}
