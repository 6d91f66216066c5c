/*
 * Each test gets a fresh RegistrarImpl, exported as it is constructed because it extends
 * UnicastRemoteObject, and reaches it only through its RMI stub, so arguments and results are
 * serialized both ways. The helpers build what travels: tmpl and register wrap entries with
 * RegistrarImpl.reps, leaseID reads the ID that every lease-guarded call checks, and services
 * unmarshals up to ten matches in registration order. The registrar calls listeners before the
 * triggering call returns, so event assertions need no waiting. After each test the registrar is
 * unexported by force, unless the test has already destroyed it.
 */
package com.sun.jini.reggie;

import static com.sun.jini.reggie.RegistrarImpl.reps;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.rmi.MarshalledObject;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.jini.core.discovery.LookupLocator;
import net.jini.core.entry.Entry;
import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEvent;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.lease.UnknownLeaseException;
import net.jini.core.lookup.ServiceEvent;
import net.jini.core.lookup.ServiceRegistration;
import net.jini.id.ReferentUuid;
import net.jini.id.Uuid;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Every job of the stub, called through the stub that RMI makes for an exported RegistrarImpl. */
public class RegistrarTest
{
  /** An attribute set with two fields, so that a null field can stand beside a set one. */
  public static class Tag implements Entry
  {
    public String name;
    public Integer level;
    /**
     * EntryRep skips static and transient fields, so a Tag travels as two values, level then name,
     * in field-name order.
     */
    public static int ignoredStatic;
    public transient int ignoredTransient;

    /**
     * Needed by EntryRep.get, which rebuilds entries such as those that getLookupAttributes
     * returns.
     */
    public Tag()
    {
    }

    public Tag(String name, Integer level)
    {
      this.name = name;
      this.level = level;
    }
  }

  /** Records the events it hears; exported, so the registrar reaches it over RMI. */
  static class Recorder implements RemoteEventListener
  {
    final List<ServiceEvent> events = new ArrayList<ServiceEvent>();
    /**
     * Exported while the Recorder is built, so its stub is ready at once; this is why the
     * constructor declares RemoteException.
     */
    final RemoteEventListener stub = (RemoteEventListener)UnicastRemoteObject.exportObject(this, 0);

    Recorder() throws RemoteException
    {
    }

    /**
     * The registrar's calls arrive on RMI threads, so adding to the list is synchronized.
     */
    public synchronized void notify(RemoteEvent event)
    {
      events.add((ServiceEvent)event);
    }
  }

  private RegistrarImpl impl;
  private Registrar registrar;

  @Before
  public void export() throws Exception
  {
    impl = new RegistrarImpl(4160);
    // The registrar was exported by its constructor; toStub returns the stub of that export
    // without another lookup.
    registrar = (Registrar)RemoteObject.toStub(impl);
  }

  @After
  public void unexport()
  {
    try
    {
      // Force true unexports even while a call is in progress; NoSuchObjectException means destroy
      // already did it.
      UnicastRemoteObject.unexportObject(impl, true);
    }
    catch (NoSuchObjectException e) {
      // destroyed by the test
    }
  }

  private static Template tmpl(String type, Entry... attrs)
  {
    // A null type leaves serviceTypes null; with no entries reps gives an empty array, and both of
    // these match any item.
    return new Template(null, type == null ? null : new String[] { type }, reps(attrs));
  }

  private ServiceRegistration register(Object service, Entry... attrs) throws Exception
  {
    return registrar.register(new Item(null, service, reps(attrs)), 60000);
  }

  private static Uuid leaseID(ServiceRegistration reg)
  {
    // Leases from this registrar implement ReferentUuid, whose UUID is the lease ID that it checks
    // on each call.
    return ((ReferentUuid)reg.getLease()).getReferentUuid();
  }

  private static Uuid leaseID(EventRegistration reg)
  {
    return ((ReferentUuid)reg.getLease()).getReferentUuid();
  }

  private List<Object> services(Template tmpl) throws Exception
  {
    List<Object> services = new ArrayList<Object>();
    // At most ten items, in the order the registrar keeps them, which is the order they were first
    // registered.
    for (Item item : registrar.lookup(tmpl, 10).items) {
      services.add(item.service.get());
    }
    return services;
  }

  @Test
  public void stubReachesAClientBySerializationAndStillCalls() throws Exception
  {
    // The marshalling round trip hands back a copy of the stub, as a client would get it; the call
    // through the copy still reaches the same registrar.
    Registrar client = (Registrar)new MarshalledObject<Registrar>(registrar).get();
    assertTrue(client instanceof RegistrarImpl_Stub);
    client.register(new Item(null, "printer", reps()), 60000);
    assertEquals("printer", registrar.lookup(tmpl(null)).get());
  }

  @Test
  public void registerAssignsAnIDAndLeaseAndTheSameIDReplaces() throws Exception
  {
    long before = System.currentTimeMillis();
    ServiceRegistration reg = register("first");
    // The expiration is taken from a clock read after before, so it is at least before plus 60000.
    assertTrue(reg.getLease().getExpiration() >= before + 60000);
    // Registering under an existing ID replaces that entry in place, so only "second" is left.
    registrar.register(new Item(reg.getServiceID(), "second", reps()), 60000);
    assertEquals(Arrays.asList("second"), services(tmpl(null)));
    assertNotEquals(reg.getServiceID(), register("third").getServiceID());
    // Now plus Long.MAX_VALUE would overflow, so grant holds the expiration at Long.MAX_VALUE,
    // which expire never passes.
    ServiceRegistration forever = registrar.register(new Item(null, "forever", reps()), Long.MAX_VALUE);
    assertEquals(Arrays.asList("forever"), services(new Template(forever.getServiceID(), null, null)));
  }

  @Test
  public void lookupByTypeAttributeAndID() throws Exception
  {
    ServiceRegistration text = register("text", new Tag("a", 1));
    register(7, new Tag("b", 2));
    // An Integer's types include both java.lang.Number and java.lang.Comparable, and a template
    // needs all of its names.
    assertEquals(7, registrar.lookup(new Template(null, new String[] { "java.lang.Number", "java.lang.Comparable" }, null)).get());
    // Tag(null, null) matches any Tag, so both items come back, in registration order.
    assertEquals(Arrays.asList("text", 7), services(tmpl(null, new Tag(null, null))));
    assertEquals(Arrays.asList(7), services(tmpl(null, new Tag("b", null))));
    assertEquals(Arrays.asList("text"), services(new Template(text.getServiceID(), null, null)));
    // "text" is a String but its tag is a, and 7 has tag b but is no String, so nothing matches
    // and both counts are 0.
    Matches none = registrar.lookup(tmpl("java.lang.String", new Tag("b", null)), 10);
    assertEquals(0, none.totalMatches + none.items.length);
    // The single-result lookup returns null when no item matches.
    assertNull(registrar.lookup(tmpl(null, new Tag("c", null))));
    // maxMatches caps the items sent at 1, while totalMatches below still counts both.
    assertEquals(1, registrar.lookup(tmpl(null), 1).items.length);
    assertEquals(2, registrar.lookup(tmpl(null), 1).totalMatches);
  }

  @Test
  public void attributesAreAddedModifiedAndSet() throws Exception
  {
    ServiceRegistration reg = register("svc", new Tag("a", 1));
    // Adding keeps tag a beside b, so a template needing both an a set and a b set matches this
    // item.
    registrar.addAttributes(reg.getServiceID(), leaseID(reg), reps(new Tag("b", 2)));
    assertEquals(1, services(tmpl(null, new Tag("a", null), new Tag("b", null))).size());
    // The set matching Tag("a", null) takes only the non-null level 5; its name stays a.
    registrar.modifyAttributes(reg.getServiceID(), leaseID(reg), reps(new Tag("a", null)), reps(new Tag(null, 5)));
    assertEquals(1, services(tmpl(null, new Tag("a", 5))).size());
    // setAttributes replaces every set, so tag a is gone.
    registrar.setAttributes(reg.getServiceID(), leaseID(reg), reps(new Tag("c", 3)));
    assertEquals(0, services(tmpl(null, new Tag("a", null))).size());
    assertEquals(1, services(tmpl(null, new Tag("c", 3))).size());
    // Uuid(1, 2) is not the random lease ID the registrar granted, so the call fails.
    assertThrows(UnknownLeaseException.class, () -> registrar.addAttributes(reg.getServiceID(), new Uuid(1, 2), reps()));
  }

  @Test
  public void serviceLeaseRenewsAndCancels() throws Exception
  {
    ServiceRegistration reg = register("svc");
    // The registrar grants the full 90000 asked for.
    assertEquals(90000, registrar.renewServiceLease(reg.getServiceID(), leaseID(reg), 90000));
    registrar.cancelServiceLease(reg.getServiceID(), leaseID(reg));
    assertNull(registrar.lookup(tmpl(null)));
    // After the cancel the service is gone, so its old lease ID is unknown.
    assertThrows(UnknownLeaseException.class, () -> registrar.renewServiceLease(reg.getServiceID(), leaseID(reg), 1000));
  }

  @Test
  public void listenersOfEachNotifyFormHearMatchingRegistrationAndCancel() throws Exception
  {
    int both = ServiceEvent.TRANSITION_NOMATCH_MATCH | ServiceEvent.TRANSITION_MATCH_NOMATCH;
    Recorder[] recorders = { new Recorder(), new Recorder(), new Recorder() };
    Recorder onlyMatchMatch = new Recorder();
    Template strings = tmpl("java.lang.String");
    // Registered first; its RuntimeException comes back over RMI to the registrar, which skips it,
    // so the listeners after it still hear each change.
    RemoteEventListener failing = event -> { throw new IllegalStateException("listener bug"); };
    registrar.notify(strings, both, (RemoteEventListener)UnicastRemoteObject.exportObject(failing, 0), null, 60000);
    // The two longer forms pass to the five-argument notify, so all three act alike.
    EventRegistration[] regs = {
      registrar.notify(strings, both, recorders[0].stub, new MarshalledObject<String>("zero"), 60000),
      registrar.notify(strings, both, recorders[1].stub, new MarshalledObject<String>("one"), 60000, null),
      registrar.notifyEx(strings, both, recorders[2].stub, new MarshalledObject<String>("two"), 60000, null, 0)
    };
    // Registering and cancelling give NOMATCH_MATCH and then MATCH_NOMATCH, never MATCH_MATCH, so
    // this listener stays silent.
    registrar.notify(strings, ServiceEvent.TRANSITION_MATCH_MATCH, onlyMatchMatch.stub, null, 60000);
    // 42 is an Integer, not a String, so no listener of strings hears about it.
    register(42);
    ServiceRegistration reg = register("svc");
    registrar.cancelServiceLease(reg.getServiceID(), leaseID(reg));
    for (int i = 0; i < regs.length; i++) {
      List<ServiceEvent> heard = recorders[i].events;
      // One event for registering "svc" and one for cancelling it.
      assertEquals(2, heard.size());
      assertEquals(ServiceEvent.TRANSITION_NOMATCH_MATCH, heard.get(0).getTransition());
      assertEquals(ServiceEvent.TRANSITION_MATCH_NOMATCH, heard.get(1).getTransition());
      assertEquals(reg.getServiceID(), heard.get(1).getServiceID());
      assertEquals(regs[i].getID(), heard.get(1).getID());
      // Each registration counts its own events from 1, so here the values are 1 and then 2.
      assertTrue(heard.get(1).getSequenceNumber() > heard.get(0).getSequenceNumber());
      assertEquals(new String[] { "zero", "one", "two" }[i], heard.get(1).getRegistrationObject().get());
    }
    assertEquals(0, onlyMatchMatch.events.size());
  }

  @Test
  public void eventLeaseRenewsAndAfterCancelNoMoreEvents() throws Exception
  {
    Recorder recorder = new Recorder();
    EventRegistration reg = registrar.notify(tmpl(null), 2, recorder.stub, null, 60000);
    assertEquals(90000, registrar.renewEventLease(reg.getID(), leaseID(reg), 90000));
    registrar.cancelEventLease(reg.getID(), leaseID(reg));
    // The registration was removed by the cancel, so this change reaches no one.
    register("svc");
    assertEquals(0, recorder.events.size());
    // A second cancel finds no registration under that ID.
    assertThrows(UnknownLeaseException.class, () -> registrar.cancelEventLease(reg.getID(), leaseID(reg)));
  }

  @Test
  public void renewAndCancelLeasesFailOnlyInTheUnknownSlot() throws Exception
  {
    ServiceRegistration svc = register("svc");
    EventRegistration evt = registrar.notify(tmpl(null), 2, new Recorder().stub, null, 60000);
    // evt.getID() is boxed to a Long, which is how renewLeases and cancelLeases tell an event
    // lease from a service lease.
    Object[] ids = { svc.getServiceID(), evt.getID(), svc.getServiceID() };
    Uuid[] leases = { leaseID(svc), leaseID(evt), new Uuid(1, 2) };
    RenewResults renewed = registrar.renewLeases(ids, leases, new long[] { 1000, 2000, 3000 });
    // The third slot stays at the array default of 0, since its renewal threw before any duration
    // was stored.
    assertArrayEquals(new long[] { 1000, 2000, 0 }, renewed.durations);
    assertNull(renewed.exceptions[0]);
    assertNull(renewed.exceptions[1]);
    assertTrue(renewed.exceptions[2] instanceof UnknownLeaseException);
    Exception[] cancelled = registrar.cancelLeases(ids, leases);
    // Slot 0 cancels the service and slot 1 the event registration; slot 2 fails, since the
    // service is already gone and its lease ID never matched.
    assertTrue(cancelled[0] == null && cancelled[1] == null && cancelled[2] instanceof UnknownLeaseException);
    assertNull(registrar.lookup(tmpl(null)));
    assertThrows(UnknownLeaseException.class, () -> registrar.renewEventLease(evt.getID(), leaseID(evt), 1000));
  }

  @Test
  public void browsingCallsAnswerOverTheMatchingItems() throws Exception
  {
    // "text" has three Tag sets and 7 has one.
    register("text", new Tag("a", 1), new Tag("b", 1), new Tag("d", 2));
    register(7, new Tag("c", 2));
    // The four Tag sets collapse into one class name, since names are gathered in a set.
    EntryClassBase[] classes = registrar.getEntryClasses(tmpl(null));
    assertEquals(1, classes.length);
    assertEquals(Tag.class.getName(), classes[0].name);
    // fields in name order: level, then name
    assertArrayEquals(new Object[] { "a", "b" }, registrar.getFieldValues(tmpl(null, new Tag(null, 1)), 0, 1));
    List<String> types = new ArrayList<String>();
    // A null prefix keeps every type name of the Integer item, including its superclasses and
    // their interfaces.
    for (ServiceTypeBase type : registrar.getServiceTypes(tmpl("java.lang.Integer"), null)) {
      types.add(type.name);
    }
    assertTrue(types.containsAll(Arrays.asList("java.lang.Integer", "java.lang.Number", "java.lang.Object", "java.io.Serializable")));
    // Of those names, only java.lang.Number starts with "java.lang.N".
    assertEquals(1, registrar.getServiceTypes(tmpl("java.lang.Integer"), "java.lang.N").length);
  }

  @Test
  public void locatorFollowsUnicastPortAndProxyAndAdminWork() throws Exception
  {
    // The port is only stored here; getLocator builds its locator from it on each call.
    registrar.setUnicastPort(4242);
    assertEquals(4242, registrar.getUnicastPort());
    assertEquals(4242, registrar.getLocator().getPort());
    register("svc");
    // getServiceProxy returns the registrar itself, and since it is exported RMI sends its stub,
    // which can be cast to Registrar.
    assertEquals("svc", ((Registrar)registrar.getServiceProxy()).lookup(tmpl(null)).get());
    assertEquals(4242, ((Registrar)registrar.getAdmin()).getUnicastPort());
  }

  @Test
  public void lookupAttributesGroupsAndLocatorsAreKept() throws Exception
  {
    // Stored as EntryReps and rebuilt as Tags by getLookupAttributes.
    registrar.addLookupAttributes(new Entry[] { new Tag("a", 1), new Tag("b", 1) });
    // Only the b set matches, and it takes the non-null level 9 while keeping its name.
    registrar.modifyLookupAttributes(new Entry[] { new Tag("b", null) }, new Entry[] { new Tag(null, 9) });
    Entry[] attrs = registrar.getLookupAttributes();
    assertEquals(Arrays.asList("a", 1, "b", 9), Arrays.asList(((Tag)attrs[0]).name, ((Tag)attrs[0]).level, ((Tag)attrs[1]).name, ((Tag)attrs[1]).level));

    // Adding skips a group already present, so x is kept once, and removing x leaves y.
    registrar.addLookupGroups(new String[] { "x", "y", "x" });
    registrar.removeLookupGroups(new String[] { "x" });
    assertArrayEquals(new String[] { "y" }, registrar.getLookupGroups());
    registrar.setLookupGroups(new String[] { "z" });
    assertArrayEquals(new String[] { "z" }, registrar.getLookupGroups());

    LookupLocator one = new LookupLocator("localhost", 1);
    LookupLocator two = new LookupLocator("localhost", 2);
    // LookupLocator equality compares host and port, so the third locator counts as a duplicate of
    // one and is skipped.
    registrar.addLookupLocators(new LookupLocator[] { one, two, new LookupLocator("localhost", 1) });
    registrar.removeLookupLocators(new LookupLocator[] { two });
    assertArrayEquals(new LookupLocator[] { one }, registrar.getLookupLocators());
    registrar.setLookupLocators(new LookupLocator[] { two });
    assertArrayEquals(new LookupLocator[] { two }, registrar.getLookupLocators());

    registrar.addMemberGroups(new String[] { "m", "n", "m" });
    registrar.removeMemberGroups(new String[] { "n" });
    assertArrayEquals(new String[] { "m" }, registrar.getMemberGroups());
    registrar.setMemberGroups(new String[] { "o" });
    assertArrayEquals(new String[] { "o" }, registrar.getMemberGroups());
  }

  @Test
  public void destroyedRegistrarRefusesLaterCalls() throws Exception
  {
    registrar.destroy();
    // destroy unexported the registrar, so the stub's next call fails.
    assertThrows(NoSuchObjectException.class, () -> registrar.getUnicastPort());
  }
}
