/*
 * Builds a RegistrarImpl_Stub over a RemoteRef made by java.lang.reflect.Proxy instead of an
 * exported registrar, so each call's outcome is fixed by one reply. Declared exceptions reach the
 * caller unchanged, an undeclared checked one comes wrapped in UnexpectedException, and unchecked
 * ones pass as they are.
 */
package com.sun.jini.reggie;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;

import net.jini.core.lease.UnknownLeaseException;
import org.junit.Test;

/** How the stub sorts what its RemoteRef throws or returns into what its methods declare. */
public class StubExceptionTest
{
  /** A stub whose every call throws reply if it is a Throwable, and returns it otherwise. */
  private static RegistrarImpl_Stub stub(Object reply)
  {
    // Every RemoteRef method, invoke among them, throws or returns the reply, so no network is
    // used.
    return new RegistrarImpl_Stub((RemoteRef)Proxy.newProxyInstance(RemoteRef.class.getClassLoader(), new Class[] { RemoteRef.class }, (proxy, method, args) -> {
      if (reply instanceof Throwable) {
        throw (Throwable)reply;
      }
      return reply;
    }));
  }

  @Test
  public void declaredExceptionsReachTheCallerUnchanged()
  {
    RemoteException remote = new RemoteException("down");
    assertSame(remote, assertThrows(RemoteException.class, () -> stub(remote).addAttributes(null, null, null)));
    UnknownLeaseException unknown = new UnknownLeaseException("gone");
    assertSame(unknown, assertThrows(UnknownLeaseException.class, () -> stub(unknown).renewEventLease(1, null, 1)));
  }

  @Test
  public void undeclaredCheckedExceptionIsWrappedWithItsCause()
  {
    UnknownLeaseException unknown = new UnknownLeaseException("not declared here");
    // addLookupGroups declares only RemoteException, so UnknownLeaseException is undeclared there.
    assertSame(unknown, assertThrows(UnexpectedException.class, () -> stub(unknown).addLookupGroups(new String[0])).getCause());
  }

  @Test
  public void uncheckedExceptionsPassUnwrapped()
  {
    IllegalStateException bug = new IllegalStateException("bug");
    assertSame(bug, assertThrows(IllegalStateException.class, () -> stub(bug).lookup(null)));
    // The stub casts the String reply to LookupLocator, and the cast fails.
    assertThrows(ClassCastException.class, () -> stub("not a locator").getLocator());
  }

  @Test
  public void setUnicastPortPassesPlainIOException()
  {
    IOException io = new IOException("port in use");
    // setUnicastPort declares IOException, so this non-remote IOException passes unwrapped.
    assertSame(io, assertThrows(IOException.class, () -> stub(io).setUnicastPort(4160)));
  }
}
