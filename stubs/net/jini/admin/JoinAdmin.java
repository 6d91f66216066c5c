// Stand-in for a platform interface that cannot be had here: only the members this project calls.
package net.jini.admin;

import java.rmi.RemoteException;

import net.jini.core.discovery.LookupLocator;
import net.jini.core.entry.Entry;

/** Administers the attributes, groups and locators a service uses to join lookup services. */
public interface JoinAdmin
{
  Entry[] getLookupAttributes() throws RemoteException;

  void addLookupAttributes(Entry[] attrSets) throws RemoteException;

  void modifyLookupAttributes(Entry[] attrSetTemplates, Entry[] attrSets) throws RemoteException;

  String[] getLookupGroups() throws RemoteException;

  void addLookupGroups(String[] groups) throws RemoteException;

  void removeLookupGroups(String[] groups) throws RemoteException;

  void setLookupGroups(String[] groups) throws RemoteException;

  LookupLocator[] getLookupLocators() throws RemoteException;

  void addLookupLocators(LookupLocator[] locators) throws RemoteException;

  void removeLookupLocators(LookupLocator[] locators) throws RemoteException;

  void setLookupLocators(LookupLocator[] locators) throws RemoteException;
}
