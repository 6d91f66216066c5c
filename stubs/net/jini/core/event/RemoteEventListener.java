// Stand-in for a platform interface that cannot be had here: only the member this project calls.
package net.jini.core.event;

import java.rmi.Remote;
import java.rmi.RemoteException;

/** A remote object that hears the events it registered for. */
public interface RemoteEventListener extends Remote
{
  void notify(RemoteEvent event) throws RemoteException;
}
