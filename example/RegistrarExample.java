/*
 * Walks one registrar through a client's whole session, in an order the printed results depend on.
 * The listener is registered before either greeter, so both registrations and the later cancel
 * each print an event before the call that caused it returns. The rename is a match-to-match
 * change, which was not asked for, so it prints none. Modify, renew and cancel take the lease ID
 * from the ReferentUuid that the registration's lease implements. System.exit ends the run, since
 * the registry and the exported listener keep RMI threads alive.
 */
import com.sun.jini.reggie.EntryRep;
import com.sun.jini.reggie.Item;
import com.sun.jini.reggie.Matches;
import com.sun.jini.reggie.Registrar;
import com.sun.jini.reggie.RegistrarImpl;
import com.sun.jini.reggie.Template;

import java.io.Serializable;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;

import net.jini.core.discovery.LookupLocator;
import net.jini.core.entry.Entry;
import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEvent;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.lookup.ServiceEvent;
import net.jini.core.lookup.ServiceRegistration;
import net.jini.id.ReferentUuid;

/**
 * Starts the in-memory registrar in an RMI registry on the port given (default 1099), looks its stub
 * up as a client would, and runs the main jobs through it, printing what comes back.
 */
public class RegistrarExample
{
  /** An attribute set: the name a service goes by. */
  public static class Name implements Entry
  {
    /**
     * Public and not final, so EntryRep copies it; a static, final or transient field would not
     * travel.
     */
    public String name;

    /**
     * EntryRep.get rebuilds a Name through this constructor, and new Name() leaves name null,
     * which in a template matches any name.
     */
    public Name()
    {
    }

    public Name(String name)
    {
      this.name = name;
    }
  }

  /** A service: it greets in one language. */
  public static class Greeter implements Serializable
  {
    final String greeting;

    Greeter(String greeting)
    {
      this.greeting = greeting;
    }
  }

  public static void main(String[] args) throws Exception
  {
    // Set before anything is exported, so the stubs made for the registrar and the listener name
    // localhost as their host.
    System.setProperty("java.rmi.server.hostname", "localhost");
    int port = args.length > 0 ? Integer.parseInt(args[0]) : Registry.REGISTRY_PORT;
    // The registrar is exported as it is constructed, since it extends UnicastRemoteObject; 4160
    // is only the unicast port that getLocator reports until setUnicastPort below.
    LocateRegistry.createRegistry(port).bind("Registrar", new RegistrarImpl(4160));
    // Every call below goes through this stub over RMI, though the registrar lives in the same
    // JVM.
    Registrar registrar = (Registrar)LocateRegistry.getRegistry("localhost", port).lookup("Registrar");
    System.out.println("stub: " + registrar.getClass().getName());

    RemoteEventListener listener = event -> System.out.println("event: transition " + ((ServiceEvent)event).getTransition() + " for " + ((ServiceEvent)event).getServiceID() + ", seq " + event.getSequenceNumber());
    RemoteEventListener listenerStub = (RemoteEventListener)UnicastRemoteObject.exportObject(listener, 0);
    String[] greeterType = { Greeter.class.getName() };
    EventRegistration events = registrar.notify(new Template(null, greeterType, null), ServiceEvent.TRANSITION_NOMATCH_MATCH | ServiceEvent.TRANSITION_MATCH_NOMATCH, listenerStub, null, 60000);
    System.out.println("listening for event " + events.getID());

    ServiceRegistration english = registrar.register(new Item(null, new Greeter("Hello"), new EntryRep[] { new EntryRep(new Name("english")) }), 60000);
    ServiceRegistration french = registrar.register(new Item(null, new Greeter("Bonjour"), new EntryRep[] { new EntryRep(new Name("french")) }), 60000);
    System.out.println("registered " + english.getServiceID() + " and " + french.getServiceID());

    // Both greeters carry Greeter's class name among their types, so totalMatches is 2.
    Matches byType = registrar.lookup(new Template(null, greeterType, null), 10);
    System.out.println("by type: " + byType.totalMatches + " greeters");
    Greeter found = (Greeter)registrar.lookup(new Template(null, null, new EntryRep[] { new EntryRep(new Name("french")) })).get();
    System.out.println("by attribute 'french': " + found.greeting);

    ReferentUuid lease = (ReferentUuid)french.getLease();
    // Each set matching Name("french") takes the new set's non-null fields, so name becomes
    // "francais".
    registrar.modifyAttributes(french.getServiceID(), lease.getReferentUuid(), new EntryRep[] { new EntryRep(new Name("french")) }, new EntryRep[] { new EntryRep(new Name("francais")) });
    Matches renamed = registrar.lookup(new Template(french.getServiceID(), null, null), 1);
    System.out.println("renamed to: " + ((Name)renamed.items[0].attributeSets[0].get()).name);

    // Prints 120000: this registrar grants exactly the duration asked for.
    System.out.println("renewed for " + registrar.renewServiceLease(french.getServiceID(), lease.getReferentUuid(), 120000) + " ms");
    registrar.cancelServiceLease(french.getServiceID(), lease.getReferentUuid());
    // The cancel removed the French item, so one greeter is left.
    System.out.println("after cancel: " + registrar.lookup(new Template(null, greeterType, null), 10).totalMatches + " greeter");

    Template all = new Template(null, null, null);
    System.out.println("entry classes: " + registrar.getEntryClasses(all)[0].name);
    // Set template 0 and field 0, the only field, name: the distinct names among the items left,
    // here english alone.
    System.out.println("names: " + Arrays.toString(registrar.getFieldValues(new Template(null, null, new EntryRep[] { new EntryRep(new Name()) }), 0, 0)));
    // The English Greeter's types are its own class, java.io.Serializable and java.lang.Object, so
    // two start with java.
    System.out.println("types under java.: " + registrar.getServiceTypes(all, "java.").length);

    registrar.setUnicastPort(4161);
    registrar.addMemberGroups(new String[] { "public" });
    LookupLocator locator = registrar.getLocator();
    System.out.println("locator port " + locator.getPort() + ", member groups " + Arrays.toString(registrar.getMemberGroups()));

    registrar.destroy();
    System.out.println("destroyed");
    // Without this the JVM would keep running on the registry's and the listener's RMI threads.
    System.exit(0);
  }
}
