package com.sun.jini.reggie;

import java.io.Serializable;

/** A service type, by name, as getServiceTypes returns it. */
public class ServiceTypeBase implements Serializable
{
  /**
   * Both ends must hold the same value to deserialize this class.
   */
  private static final long serialVersionUID = 2L;

  public String name;

  public ServiceTypeBase(String name)
  {
    this.name = name;
  }
}
