package com.sun.jini.reggie;

import java.io.Serializable;

/** The reply to a lookup for several items: those sent, and how many matched in all. */
public class Matches implements Serializable
{
  private static final long serialVersionUID = 2L;

  public Item[] items;
  /**
   * Larger than items.length when maxMatches cut the reply short.
   */
  public int totalMatches;

  public Matches(Item[] items, int totalMatches)
  {
    this.items = items;
    this.totalMatches = totalMatches;
  }
}
