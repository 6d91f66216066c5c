// Stand-in for a platform interface that cannot be had here: only the members this project calls.
package net.jini.lookup;

import java.io.IOException;
import java.rmi.RemoteException;

/** Administers the groups a lookup service belongs to and the port it listens on. */
public interface DiscoveryAdmin
{
  String[] getMemberGroups() throws RemoteException;

  void addMemberGroups(String[] groups) throws RemoteException;

  void removeMemberGroups(String[] groups) throws RemoteException;

  void setMemberGroups(String[] groups) throws RemoteException;

  int getUnicastPort() throws RemoteException;

  void setUnicastPort(int port) throws IOException, RemoteException;
}
