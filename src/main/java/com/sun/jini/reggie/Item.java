package com.sun.jini.reggie;

import com.sun.jini.proxy.MarshalledWrapper;

import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

import net.jini.core.lookup.ServiceID;

/** A service item as it travels: its ID, its type names, the service marshalled and its attributes. */
public class Item implements Serializable
{
  private static final long serialVersionUID = 2L;

  /** Null when first registered: the registrar assigns one. */
  public ServiceID serviceID;
  /** The names of the service's class, its superclasses and all its interfaces. */
  public String[] serviceTypes;
  public MarshalledWrapper service;
  public EntryRep[] attributeSets;

  public Item(ServiceID serviceID, Object service, EntryRep[] attributeSets) throws IOException
  {
    Set<String> types = new LinkedHashSet<String>();
    // Each class from the service's own up to Object, each with its interfaces. The set keeps
    // first-seen order and drops repeats: an Integer gives Integer, its interfaces, Number,
    // java.io.Serializable, Object.
    for (Class<?> c = service.getClass(); c != null; c = c.getSuperclass()) {
      addTypes(c, types);
    }
    this.serviceID = serviceID;
    this.serviceTypes = types.toArray(new String[0]);
    // Marshalled now, so a service that cannot be serialized throws IOException here.
    this.service = new MarshalledWrapper(service);
    this.attributeSets = attributeSets;
  }

  /** Adds the name of c and of every interface it extends or implements. */
  private static void addTypes(Class<?> c, Set<String> types)
  {
    types.add(c.getName());
    for (Class<?> i : c.getInterfaces()) {
      addTypes(i, types);
    }
  }
}
