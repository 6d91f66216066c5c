package com.sun.jini.reggie;

import java.io.Serializable;

/** The reply to renewLeases: the duration granted to each lease, and the exception where one failed. */
public class RenewResults implements Serializable
{
  private static final long serialVersionUID = 2L;

  /**
   * One per lease asked, in the same order; 0 where that lease failed.
   */
  public long[] durations;
  /** Null where that lease was renewed. */
  public Exception[] exceptions;

  public RenewResults(long[] durations, Exception[] exceptions)
  {
    this.durations = durations;
    this.exceptions = exceptions;
  }
}
