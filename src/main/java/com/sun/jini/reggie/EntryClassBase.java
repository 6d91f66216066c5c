package com.sun.jini.reggie;

import java.io.Serializable;

/** An attribute set class, by name, as getEntryClasses returns it. */
public class EntryClassBase implements Serializable
{
  /**
   * Both ends must hold the same value to deserialize this class.
   */
  private static final long serialVersionUID = 2L;

  public String name;

  public EntryClassBase(String name)
  {
    this.name = name;
  }
}
