// Stand-in for a platform class that cannot be had here: only the members this project calls.
package net.jini.core.event;

import java.io.Serializable;
import java.rmi.MarshalledObject;

/** An event sent to a remote listener: its event ID, sequence number and the listener's handback. */
public class RemoteEvent implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final long eventID;
  private final long seqNum;
  private final MarshalledObject handback;

  public RemoteEvent(long eventID, long seqNum, MarshalledObject handback)
  {
    this.eventID = eventID;
    this.seqNum = seqNum;
    this.handback = handback;
  }

  public long getID()
  {
    return eventID;
  }

  public long getSequenceNumber()
  {
    return seqNum;
  }

  /** The handback given when the listener was registered. */
  public MarshalledObject getRegistrationObject()
  {
    return handback;
  }
}
