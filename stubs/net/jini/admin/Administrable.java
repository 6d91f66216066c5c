// Stand-in for a platform interface that cannot be had here: only the member this project calls.
package net.jini.admin;

import java.rmi.RemoteException;

/** A service that hands out an object through which it is administered. */
public interface Administrable
{
  Object getAdmin() throws RemoteException;
}
