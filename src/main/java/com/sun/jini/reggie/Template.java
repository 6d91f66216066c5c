package com.sun.jini.reggie;

import java.io.Serializable;

import net.jini.core.lookup.ServiceID;

/**
 * What a lookup or an event registration asks for, as it travels. A null or empty part matches
 * any item.
 */
public class Template implements Serializable
{
  private static final long serialVersionUID = 2L;

  /** The item's ID, or null for any. */
  public ServiceID serviceID;
  /** Names that the service's class must have among its types. */
  public String[] serviceTypes;
  /** Each must match one of the item's attribute sets. */
  public EntryRep[] attributeSetTemplates;

  public Template(ServiceID serviceID, String[] serviceTypes, EntryRep[] attributeSetTemplates)
  {
    this.serviceID = serviceID;
    this.serviceTypes = serviceTypes;
    this.attributeSetTemplates = attributeSetTemplates;
  }
}
