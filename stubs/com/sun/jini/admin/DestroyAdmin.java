// Stand-in for a platform interface that cannot be had here: only the member this project calls.
package com.sun.jini.admin;

import java.rmi.RemoteException;

/** Administrative call that shuts a service down. */
public interface DestroyAdmin
{
  void destroy() throws RemoteException;
}
