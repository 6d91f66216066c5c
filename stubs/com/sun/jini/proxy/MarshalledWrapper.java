// Stand-in for a platform class that cannot be had here: only the members this project calls.
package com.sun.jini.proxy;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.MarshalledObject;

/** Carries an object in marshalled form, so that it is unmarshalled only when asked for. */
public class MarshalledWrapper implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final MarshalledObject<Object> obj;

  public MarshalledWrapper(Object obj) throws IOException
  {
    this.obj = new MarshalledObject<Object>(obj);
  }

  public Object get() throws IOException, ClassNotFoundException
  {
    return obj.get();
  }
}
