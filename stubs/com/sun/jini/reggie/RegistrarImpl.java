// Stand-in for the remote registrar, which cannot be had here: a small in-memory registrar that
// answers the stub's calls. Exporting it makes RMI hand out RegistrarImpl_Stub.
package com.sun.jini.reggie;

import com.sun.jini.proxy.MarshalledWrapper;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.rmi.MarshalledObject;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.jini.core.discovery.LookupLocator;
import net.jini.core.entry.Entry;
import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.lease.Lease;
import net.jini.core.lease.UnknownLeaseException;
import net.jini.core.lookup.ServiceEvent;
import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceRegistration;
import net.jini.id.ReferentUuid;
import net.jini.id.Uuid;

/**
 * Keeps service items and event registrations in memory, each under a lease, and tells the
 * listeners of every change before the call that made it returns.
 */
public class RegistrarImpl extends UnicastRemoteObject implements Registrar
{
  private static final long serialVersionUID = 1L;

  /** A lease this registrar grants, naming its lease ID. */
  private static class RegistrarLease implements Lease, ReferentUuid, Serializable
  {
    private static final long serialVersionUID = 1L;

    private final Uuid leaseID;
    private final long expiration;

    RegistrarLease(Uuid leaseID, long expiration)
    {
      this.leaseID = leaseID;
      this.expiration = expiration;
    }

    public long getExpiration()
    {
      return expiration;
    }

    public Uuid getReferentUuid()
    {
      return leaseID;
    }
  }

  /** What is kept under a lease: a service item or an event registration. */
  private static class Leased
  {
    Uuid leaseID = newUuid();
    long expiration;
  }

  private static class ServiceReg extends Leased
  {
    Item item;
  }

  private static class EventReg extends Leased
  {
    long eventID;
    Template tmpl;
    int transitions;
    RemoteEventListener listener;
    MarshalledObject handback;
    long seqNum;
  }

  private final Map<ServiceID, ServiceReg> services = new LinkedHashMap<ServiceID, ServiceReg>();
  private final Map<Long, EventReg> events = new LinkedHashMap<Long, EventReg>();
  private long nextEventID;
  private final List<EntryRep> lookupAttributes = new ArrayList<EntryRep>();
  private final List<String> lookupGroups = new ArrayList<String>();
  private final List<LookupLocator> lookupLocators = new ArrayList<LookupLocator>();
  private final List<String> memberGroups = new ArrayList<String>();
  private int unicastPort;

  public RegistrarImpl(int unicastPort) throws RemoteException
  {
    this.unicastPort = unicastPort;
  }

  public synchronized ServiceRegistration register(Item item, long leaseDuration)
    throws RemoteException
  {
    expire();
    if (item.serviceID == null) {
      UUID id = UUID.randomUUID();
      item.serviceID = new ServiceID(id.getMostSignificantBits(), id.getLeastSignificantBits());
    }
    ServiceReg old = services.get(item.serviceID);
    boolean[] was = matching(old == null ? null : old.item);
    ServiceReg reg = new ServiceReg();
    reg.item = item;
    Lease lease = grant(reg, leaseDuration);
    services.put(item.serviceID, reg);
    changed(was, item.serviceID, item);
    return new ServiceRegistration(item.serviceID, lease);
  }

  public synchronized MarshalledWrapper lookup(Template tmpl)
    throws RemoteException
  {
    List<Item> items = matchingItems(tmpl);
    return items.isEmpty() ? null : items.get(0).service;
  }

  public synchronized Matches lookup(Template tmpl, int maxMatches)
    throws RemoteException
  {
    List<Item> items = matchingItems(tmpl);
    return new Matches(items.subList(0, Math.min(maxMatches, items.size())).toArray(new Item[0]), items.size());
  }

  public synchronized EventRegistration notify(Template tmpl, int transitions, RemoteEventListener listener, MarshalledObject handback, long leaseDuration)
    throws RemoteException
  {
    EventReg reg = new EventReg();
    reg.eventID = nextEventID++;
    reg.tmpl = tmpl;
    reg.transitions = transitions;
    reg.listener = listener;
    reg.handback = handback;
    Lease lease = grant(reg, leaseDuration);
    events.put(reg.eventID, reg);
    return new EventRegistration(reg.eventID, lease, reg.seqNum);
  }

  /** This registrar has no other transport for events, so the address goes unused. */
  public EventRegistration notify(Template tmpl, int transitions, RemoteEventListener listener, MarshalledObject handback, long leaseDuration, InetSocketAddress address)
    throws RemoteException
  {
    return notify(tmpl, transitions, listener, handback, leaseDuration);
  }

  /** The address and options go unused, as in the notify above. */
  public EventRegistration notifyEx(Template tmpl, int transitions, RemoteEventListener listener, MarshalledObject handback, long leaseDuration, InetSocketAddress address, int options)
    throws RemoteException
  {
    return notify(tmpl, transitions, listener, handback, leaseDuration);
  }

  public synchronized EntryClassBase[] getEntryClasses(Template tmpl)
    throws RemoteException
  {
    Set<String> names = new LinkedHashSet<String>();
    for (Item item : matchingItems(tmpl)) {
      for (EntryRep set : item.attributeSets) {
        names.add(set.className);
      }
    }
    List<EntryClassBase> classes = new ArrayList<EntryClassBase>();
    for (String name : names) {
      classes.add(new EntryClassBase(name));
    }
    return classes.toArray(new EntryClassBase[0]);
  }

  public synchronized Object[] getFieldValues(Template tmpl, int setIndex, int field)
    throws RemoteException
  {
    Set<Object> values = new LinkedHashSet<Object>();
    for (Item item : matchingItems(tmpl)) {
      for (EntryRep set : item.attributeSets) {
        if (matches(tmpl.attributeSetTemplates[setIndex], set)) {
          values.add(set.fields[field]);
        }
      }
    }
    return values.toArray();
  }

  public synchronized ServiceTypeBase[] getServiceTypes(Template tmpl, String prefix)
    throws RemoteException
  {
    Set<String> names = new LinkedHashSet<String>();
    for (Item item : matchingItems(tmpl)) {
      for (String type : item.serviceTypes) {
        if (prefix == null || type.startsWith(prefix)) {
          names.add(type);
        }
      }
    }
    List<ServiceTypeBase> types = new ArrayList<ServiceTypeBase>();
    for (String name : names) {
      types.add(new ServiceTypeBase(name));
    }
    return types.toArray(new ServiceTypeBase[0]);
  }

  public synchronized LookupLocator getLocator()
    throws RemoteException
  {
    try
    {
      return new LookupLocator(InetAddress.getLocalHost().getHostName(), unicastPort);
    }
    catch (UnknownHostException e) {
      throw new RemoteException("local host name unknown", e);
    }
  }

  public synchronized void addAttributes(ServiceID serviceID, Uuid leaseID, EntryRep[] attrSets)
    throws RemoteException, UnknownLeaseException
  {
    Item item = service(serviceID, leaseID).item;
    boolean[] was = matching(item);
    List<EntryRep> sets = new ArrayList<EntryRep>(Arrays.asList(item.attributeSets));
    sets.addAll(Arrays.asList(attrSets));
    item.attributeSets = sets.toArray(new EntryRep[0]);
    changed(was, serviceID, item);
  }

  public synchronized void modifyAttributes(ServiceID serviceID, Uuid leaseID, EntryRep[] attrSetTmpls, EntryRep[] attrSets)
    throws RemoteException, UnknownLeaseException
  {
    Item item = service(serviceID, leaseID).item;
    boolean[] was = matching(item);
    modify(Arrays.asList(item.attributeSets), attrSetTmpls, attrSets);
    changed(was, serviceID, item);
  }

  public synchronized void setAttributes(ServiceID serviceID, Uuid leaseID, EntryRep[] attrSets)
    throws RemoteException, UnknownLeaseException
  {
    Item item = service(serviceID, leaseID).item;
    boolean[] was = matching(item);
    item.attributeSets = attrSets;
    changed(was, serviceID, item);
  }

  public synchronized void cancelServiceLease(ServiceID serviceID, Uuid leaseID)
    throws RemoteException, UnknownLeaseException
  {
    boolean[] was = matching(service(serviceID, leaseID).item);
    services.remove(serviceID);
    changed(was, serviceID, null);
  }

  public synchronized long renewServiceLease(ServiceID serviceID, Uuid leaseID, long renewDuration)
    throws RemoteException, UnknownLeaseException
  {
    // In this stub the renewal always grants the full duration asked for, with no upper bound,
    // while Reggie holds a renewal at its maximum lease duration.
    grant(service(serviceID, leaseID), renewDuration);
    return renewDuration;
  }

  public synchronized void cancelEventLease(long eventID, Uuid leaseID)
    throws RemoteException, UnknownLeaseException
  {
    event(eventID, leaseID);
    events.remove(eventID);
  }

  public synchronized long renewEventLease(long eventID, Uuid leaseID, long renewDuration)
    throws RemoteException, UnknownLeaseException
  {
    grant(event(eventID, leaseID), renewDuration);
    return renewDuration;
  }

  public synchronized RenewResults renewLeases(Object[] regIDs, Uuid[] leaseIDs, long[] renewDurations)
    throws RemoteException
  {
    long[] durations = new long[regIDs.length];
    Exception[] exceptions = new Exception[regIDs.length];
    for (int i = 0; i < regIDs.length; i++) {
      try
      {
        durations[i] = regIDs[i] instanceof Long
          ? renewEventLease((Long)regIDs[i], leaseIDs[i], renewDurations[i])
          : renewServiceLease((ServiceID)regIDs[i], leaseIDs[i], renewDurations[i]);
      }
      catch (UnknownLeaseException e) {
        exceptions[i] = e;
      }
    }
    return new RenewResults(durations, exceptions);
  }

  public synchronized Exception[] cancelLeases(Object[] regIDs, Uuid[] leaseIDs)
    throws RemoteException
  {
    Exception[] exceptions = new Exception[regIDs.length];
    for (int i = 0; i < regIDs.length; i++) {
      try
      {
        if (regIDs[i] instanceof Long) {
          cancelEventLease((Long)regIDs[i], leaseIDs[i]);
        } else {
          cancelServiceLease((ServiceID)regIDs[i], leaseIDs[i]);
        }
      }
      catch (UnknownLeaseException e) {
        exceptions[i] = e;
      }
    }
    return exceptions;
  }

  /** The registrar itself; RMI sends its stub. */
  public Object getServiceProxy()
    throws RemoteException
  {
    // In this stub the registrar returns itself, so clients get its RMI stub; Reggie instead
    // returns a separate serializable proxy object that wraps the remote reference.
    return this;
  }

  /** The registrar itself, which also implements the administrative interfaces. */
  public Object getAdmin()
    throws RemoteException
  {
    return this;
  }

  public synchronized Entry[] getLookupAttributes()
    throws RemoteException
  {
    Entry[] attrSets = new Entry[lookupAttributes.size()];
    for (int i = 0; i < attrSets.length; i++) {
      attrSets[i] = lookupAttributes.get(i).get();
    }
    return attrSets;
  }

  public synchronized void addLookupAttributes(Entry[] attrSets)
    throws RemoteException
  {
    lookupAttributes.addAll(Arrays.asList(reps(attrSets)));
  }

  public synchronized void modifyLookupAttributes(Entry[] attrSetTemplates, Entry[] attrSets)
    throws RemoteException
  {
    modify(lookupAttributes, reps(attrSetTemplates), reps(attrSets));
  }

  public synchronized String[] getLookupGroups()
    throws RemoteException
  {
    return lookupGroups.toArray(new String[0]);
  }

  public synchronized void addLookupGroups(String[] groups)
    throws RemoteException
  {
    add(lookupGroups, groups);
  }

  public synchronized void removeLookupGroups(String[] groups)
    throws RemoteException
  {
    lookupGroups.removeAll(Arrays.asList(groups));
  }

  public synchronized void setLookupGroups(String[] groups)
    throws RemoteException
  {
    lookupGroups.clear();
    add(lookupGroups, groups);
  }

  public synchronized LookupLocator[] getLookupLocators()
    throws RemoteException
  {
    return lookupLocators.toArray(new LookupLocator[0]);
  }

  public synchronized void addLookupLocators(LookupLocator[] locators)
    throws RemoteException
  {
    add(lookupLocators, locators);
  }

  public synchronized void removeLookupLocators(LookupLocator[] locators)
    throws RemoteException
  {
    lookupLocators.removeAll(Arrays.asList(locators));
  }

  public synchronized void setLookupLocators(LookupLocator[] locators)
    throws RemoteException
  {
    lookupLocators.clear();
    add(lookupLocators, locators);
  }

  public synchronized String[] getMemberGroups()
    throws RemoteException
  {
    return memberGroups.toArray(new String[0]);
  }

  public synchronized void addMemberGroups(String[] groups)
    throws RemoteException
  {
    add(memberGroups, groups);
  }

  public synchronized void removeMemberGroups(String[] groups)
    throws RemoteException
  {
    memberGroups.removeAll(Arrays.asList(groups));
  }

  public synchronized void setMemberGroups(String[] groups)
    throws RemoteException
  {
    memberGroups.clear();
    add(memberGroups, groups);
  }

  public synchronized int getUnicastPort()
    throws RemoteException
  {
    return unicastPort;
  }

  public synchronized void setUnicastPort(int port)
    throws RemoteException
  {
    unicastPort = port;
  }

  /** Unexports the registrar, so that later calls fail with NoSuchObjectException. */
  public synchronized void destroy()
    throws RemoteException
  {
    unexportObject(this, true);
  }

  private static Uuid newUuid()
  {
    UUID id = UUID.randomUUID();
    return new Uuid(id.getMostSignificantBits(), id.getLeastSignificantBits());
  }

  /**
   * Sets the expiration of leased to now plus duration, kept at Long.MAX_VALUE where the sum would
   * overflow, and returns the lease for it.
   */
  private static Lease grant(Leased leased, long duration)
  {
    long now = System.currentTimeMillis();
    leased.expiration = duration > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + duration;
    return new RegistrarLease(leased.leaseID, leased.expiration);
  }

  /** Drops every item and event registration whose lease has run out. */
  private void expire()
  {
    long now = System.currentTimeMillis();
    services.values().removeIf(reg -> reg.expiration < now);
    events.values().removeIf(reg -> reg.expiration < now);
  }

  /** The registration of the service, if leaseID is its lease. */
  private ServiceReg service(ServiceID serviceID, Uuid leaseID)
    throws UnknownLeaseException
  {
    expire();
    ServiceReg reg = services.get(serviceID);
    if (reg == null || !reg.leaseID.equals(leaseID)) {
      throw new UnknownLeaseException("no service lease " + leaseID + " for " + serviceID);
    }
    return reg;
  }

  /** The event registration, if leaseID is its lease. */
  private EventReg event(long eventID, Uuid leaseID)
    throws UnknownLeaseException
  {
    expire();
    EventReg reg = events.get(eventID);
    if (reg == null || !reg.leaseID.equals(leaseID)) {
      throw new UnknownLeaseException("no event lease " + leaseID + " for event " + eventID);
    }
    return reg;
  }

  private List<Item> matchingItems(Template tmpl)
  {
    expire();
    List<Item> items = new ArrayList<Item>();
    for (ServiceReg reg : services.values()) {
      if (matches(tmpl, reg.item)) {
        items.add(reg.item);
      }
    }
    return items;
  }

  /** Whether item matches each event registration's template, in registration order; null matches none. */
  private boolean[] matching(Item item)
  {
    boolean[] was = new boolean[events.size()];
    Iterator<EventReg> regs = events.values().iterator();
    for (int i = 0; i < was.length; i++) {
      was[i] = item != null && matches(regs.next().tmpl, item);
    }
    return was;
  }

  /**
   * Sends a ServiceEvent to each listener whose transitions include the change from was, taken by
   * matching() before it, to item (null once gone). A listener that fails is skipped.
   */
  private void changed(boolean[] was, ServiceID serviceID, Item item)
  {
    int i = 0;
    for (EventReg reg : events.values()) {
      boolean is = item != null && matches(reg.tmpl, item);
      int transition = was[i++]
        ? (is ? ServiceEvent.TRANSITION_MATCH_MATCH : ServiceEvent.TRANSITION_MATCH_NOMATCH)
        : (is ? ServiceEvent.TRANSITION_NOMATCH_MATCH : 0);
      if ((reg.transitions & transition) != 0) {
        try
        {
          // In this stub the event is sent on the calling thread while the registrar's lock is
          // held, and the call waits for each listener in turn; Reggie sends events from its own
          // worker threads, apart from the call that caused them.
          reg.listener.notify(new ServiceEvent(reg.eventID, ++reg.seqNum, reg.handback, serviceID, transition));
        }
        catch (RemoteException | RuntimeException e) {
          // skipped: the listener is not reachable, or its notify failed
        }
      }
    }
  }

  /**
   * An item matches when the IDs agree (or the template's is null), every template type is among
   * its types, and every attribute set template matches one of its sets.
   */
  static boolean matches(Template tmpl, Item item)
  {
    if (tmpl.serviceID != null && !tmpl.serviceID.equals(item.serviceID)) {
      return false;
    }
    if (tmpl.serviceTypes != null && !Arrays.asList(item.serviceTypes).containsAll(Arrays.asList(tmpl.serviceTypes))) {
      return false;
    }
    if (tmpl.attributeSetTemplates != null) {
      for (EntryRep setTmpl : tmpl.attributeSetTemplates) {
        if (Arrays.stream(item.attributeSets).noneMatch(set -> matches(setTmpl, set))) {
          return false;
        }
      }
    }
    return true;
  }

  /** A set matches when the class names are equal and every non-null template field is equal. */
  static boolean matches(EntryRep tmpl, EntryRep set)
  {
    if (!tmpl.className.equals(set.className)) {
      return false;
    }
    for (int i = 0; i < tmpl.fields.length; i++) {
      if (tmpl.fields[i] != null && !tmpl.fields[i].equals(set.fields[i])) {
        return false;
      }
    }
    return true;
  }

  /** Every set that matches attrSetTmpls[i] takes the non-null fields of attrSets[i]. */
  private static void modify(List<EntryRep> sets, EntryRep[] attrSetTmpls, EntryRep[] attrSets)
  {
    for (int i = 0; i < attrSetTmpls.length; i++) {
      for (EntryRep set : sets) {
        if (matches(attrSetTmpls[i], set)) {
          for (int f = 0; f < set.fields.length; f++) {
            if (attrSets[i].fields[f] != null) {
              set.fields[f] = attrSets[i].fields[f];
            }
          }
        }
      }
    }
  }

  /** Each entry as it travels. */
  static EntryRep[] reps(Entry... entries)
  {
    EntryRep[] reps = new EntryRep[entries.length];
    for (int i = 0; i < entries.length; i++) {
      reps[i] = new EntryRep(entries[i]);
    }
    return reps;
  }

  /** Adds each of values that the list does not hold yet. */
  private static <T> void add(List<T> list, T[] values)
  {
    for (T value : values) {
      if (!list.contains(value)) {
        list.add(value);
      }
    }
  }
}
