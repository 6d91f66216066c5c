// Stand-in for a platform interface that cannot be had here: only the member this project calls.
package com.sun.jini.start;

import java.rmi.RemoteException;

/** Hands out the proxy through which clients reach a service. */
public interface ServiceProxyAccessor
{
  Object getServiceProxy() throws RemoteException;
}
