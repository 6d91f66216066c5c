package com.sun.jini.reggie;

import com.sun.jini.admin.DestroyAdmin;
import com.sun.jini.proxy.MarshalledWrapper;
import com.sun.jini.start.ServiceProxyAccessor;

import java.net.InetSocketAddress;
import java.rmi.MarshalledObject;
import java.rmi.Remote;
import java.rmi.RemoteException;

import net.jini.admin.Administrable;
import net.jini.admin.JoinAdmin;
import net.jini.core.discovery.LookupLocator;
import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.lease.UnknownLeaseException;
import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceRegistration;
import net.jini.id.Uuid;
import net.jini.lookup.DiscoveryAdmin;

/**
 * The remote interface of the registrar: services register under leases, clients look them up by
 * template and watch for changes, and the administrative calls come from the inherited interfaces.
 * RegistrarImpl_Stub implements it on the client side; each method's hash there is tied to the
 * signature here.
 */
public interface Registrar
  extends Remote, ServiceProxyAccessor, Administrable, DiscoveryAdmin, JoinAdmin, DestroyAdmin
{
  /**
   * A null item ID gets a new one; an ID already held replaces that item. Durations are in
   * milliseconds.
   */
  ServiceRegistration register(Item item, long leaseDuration)
    throws RemoteException;

  /**
   * The first match's service, still marshalled, or null when nothing matches.
   */
  MarshalledWrapper lookup(Template tmpl)
    throws RemoteException;

  /**
   * At most maxMatches items; totalMatches still counts every match.
   */
  Matches lookup(Template tmpl, int maxMatches)
    throws RemoteException;

  /**
   * transitions is a mask of ServiceEvent TRANSITION_ values; handback comes back in each event.
   */
  EventRegistration notify(Template tmpl, int transitions, RemoteEventListener listener, MarshalledObject handback, long leaseDuration)
    throws RemoteException;

  EventRegistration notify(Template tmpl, int transitions, RemoteEventListener listener, MarshalledObject handback, long leaseDuration, InetSocketAddress address)
    throws RemoteException;

  EventRegistration notifyEx(Template tmpl, int transitions, RemoteEventListener listener, MarshalledObject handback, long leaseDuration, InetSocketAddress address, int options)
    throws RemoteException;

  EntryClassBase[] getEntryClasses(Template tmpl)
    throws RemoteException;

  /**
   * setIndex picks one of tmpl's attribute set templates, and field picks a field of it in name
   * order. The values returned are distinct.
   */
  Object[] getFieldValues(Template tmpl, int setIndex, int field)
    throws RemoteException;

  ServiceTypeBase[] getServiceTypes(Template tmpl, String prefix)
    throws RemoteException;

  LookupLocator getLocator()
    throws RemoteException;

  /**
   * leaseID is the lease's ReferentUuid. Any other ID, or a service already gone, throws
   * UnknownLeaseException.
   */
  void addAttributes(ServiceID serviceID, Uuid leaseID, EntryRep[] attrSets)
    throws RemoteException, UnknownLeaseException;

  /**
   * attrSetTmpls[i] and attrSets[i] go together. A null field of attrSets[i] leaves that value as
   * it was.
   */
  void modifyAttributes(ServiceID serviceID, Uuid leaseID, EntryRep[] attrSetTmpls, EntryRep[] attrSets)
    throws RemoteException, UnknownLeaseException;

  void setAttributes(ServiceID serviceID, Uuid leaseID, EntryRep[] attrSets)
    throws RemoteException, UnknownLeaseException;

  void cancelServiceLease(ServiceID serviceID, Uuid leaseID)
    throws RemoteException, UnknownLeaseException;

  long renewServiceLease(ServiceID serviceID, Uuid leaseID, long renewDuration)
    throws RemoteException, UnknownLeaseException;

  void cancelEventLease(long eventID, Uuid leaseID)
    throws RemoteException, UnknownLeaseException;

  long renewEventLease(long eventID, Uuid leaseID, long renewDuration)
    throws RemoteException, UnknownLeaseException;

  /** Renews each lease; regIDs holds a ServiceID for a service lease, a Long for an event lease. */
  RenewResults renewLeases(Object[] regIDs, Uuid[] leaseIDs, long[] renewDurations)
    throws RemoteException;

  /** Cancels each lease; the slot of each lease that failed holds its exception, the rest null. */
  Exception[] cancelLeases(Object[] regIDs, Uuid[] leaseIDs)
    throws RemoteException;
}
