/*
 * Forwards every lookup-service and admin call to a remote object through the RemoteRef held by
 * RemoteStub. Each method packs its arguments into an Object array, boxing primitives, and passes
 * that array to ref.invoke together with a pre-resolved Method and a long hash. It then casts the
 * reply back to the declared return type, or unboxes it for primitive returns. The static
 * initializer resolves all Method objects once; every method reads them and none writes them
 * afterwards. Exceptions are filtered the same way throughout: unchecked and declared checked
 * exceptions pass through unchanged, and any other checked exception is wrapped in
 * UnexpectedException, so callers only ever see declared types.
 */
package com.sun.jini.reggie;

import com.sun.jini.admin.DestroyAdmin;
import com.sun.jini.proxy.MarshalledWrapper;
import com.sun.jini.start.ServiceProxyAccessor;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.rmi.MarshalledObject;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import net.jini.admin.Administrable;
import net.jini.admin.JoinAdmin;
import net.jini.core.discovery.LookupLocator;
import net.jini.core.entry.Entry;
import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.lease.UnknownLeaseException;
import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceRegistration;
import net.jini.id.Uuid;
import net.jini.lookup.DiscoveryAdmin;

/**
 * Final proxy class holding no instance state of its own beyond the inherited reference. Methods
 * from JoinAdmin, DiscoveryAdmin, DestroyAdmin, Administrable and ServiceProxyAccessor are exposed
 * alongside Registrar's, and each is resolved against the interface named in the static
 * initializer.
 */
public final class RegistrarImpl_Stub extends RemoteStub
  implements com.sun.jini.reggie.Registrar
{
  /**
   * Fixed because RemoteStub is Serializable and instances of this proxy are serialized to
   * clients; changing the value would stop previously serialized instances from deserializing
   * against this class.
   */
  private static final long serialVersionUID = 2L;

  /**
   * One Method per remote operation, assigned only in the static initializer. The numeric suffix
   * keeps overloads apart, so lookup and notify each have two fields with different parameter
   * lists.
   */
  private static Method $method_addAttributes_0;
  private static Method $method_addLookupAttributes_1;
  private static Method $method_addLookupGroups_2;
  private static Method $method_addLookupLocators_3;
  private static Method $method_addMemberGroups_4;
  private static Method $method_cancelEventLease_5;
  private static Method $method_cancelLeases_6;
  private static Method $method_cancelServiceLease_7;
  private static Method $method_destroy_8;
  private static Method $method_getAdmin_9;
  private static Method $method_getEntryClasses_10;
  private static Method $method_getFieldValues_11;
  private static Method $method_getLocator_12;
  private static Method $method_getLookupAttributes_13;
  private static Method $method_getLookupGroups_14;
  private static Method $method_getLookupLocators_15;
  private static Method $method_getMemberGroups_16;
  private static Method $method_getServiceProxy_17;
  private static Method $method_getServiceTypes_18;
  private static Method $method_getUnicastPort_19;
  private static Method $method_lookup_20;
  private static Method $method_lookup_21;
  private static Method $method_modifyAttributes_22;
  private static Method $method_modifyLookupAttributes_23;
  private static Method $method_notify_24;
  private static Method $method_notify_25;
  private static Method $method_notifyEx_26;
  private static Method $method_register_27;
  private static Method $method_removeLookupGroups_28;
  private static Method $method_removeLookupLocators_29;
  private static Method $method_removeMemberGroups_30;
  private static Method $method_renewEventLease_31;
  private static Method $method_renewLeases_32;
  private static Method $method_renewServiceLease_33;
  private static Method $method_setAttributes_34;
  private static Method $method_setLookupGroups_35;
  private static Method $method_setLookupLocators_36;
  private static Method $method_setMemberGroups_37;
  private static Method $method_setUnicastPort_38;

  // Resolves the remote interface methods once.
  static
  {
    // getMethod matches exact parameter types. A renamed method or changed signature on the
    // interface throws NoSuchMethodException here, and the catch turns it into an error when the
    // class loads, not a failure on the first call.
    try
    {
      // addAttributes, modifyAttributes and setAttributes take EntryRep arrays, not Entry arrays,
      // whereas the JoinAdmin attribute methods resolved below take Entry arrays.
      $method_addAttributes_0 = Registrar.class.getMethod("addAttributes", new Class[] { ServiceID.class, Uuid.class, EntryRep[].class });
      $method_addLookupAttributes_1 = JoinAdmin.class.getMethod("addLookupAttributes", new Class[] { Entry[].class });
      $method_addLookupGroups_2 = JoinAdmin.class.getMethod("addLookupGroups", new Class[] { String[].class });
      $method_addLookupLocators_3 = JoinAdmin.class.getMethod("addLookupLocators", new Class[] { LookupLocator[].class });
      $method_addMemberGroups_4 = DiscoveryAdmin.class.getMethod("addMemberGroups", new Class[] { String[].class });
      $method_cancelEventLease_5 = Registrar.class.getMethod("cancelEventLease", new Class[] { long.class, Uuid.class });
      $method_cancelLeases_6 = Registrar.class.getMethod("cancelLeases", new Class[] { Object[].class, Uuid[].class });
      $method_cancelServiceLease_7 = Registrar.class.getMethod("cancelServiceLease", new Class[] { ServiceID.class, Uuid.class });
      // An empty Class array selects the no-argument overload; the matching stub method later
      // passes null instead of an argument array.
      $method_destroy_8 = DestroyAdmin.class.getMethod("destroy", new Class[0]);
      $method_getAdmin_9 = Administrable.class.getMethod("getAdmin", new Class[0]);
      $method_getEntryClasses_10 = Registrar.class.getMethod("getEntryClasses", new Class[] { Template.class });
      $method_getFieldValues_11 = Registrar.class.getMethod("getFieldValues", new Class[] { Template.class, int.class, int.class });
      $method_getLocator_12 = Registrar.class.getMethod("getLocator", new Class[0]);
      $method_getLookupAttributes_13 = JoinAdmin.class.getMethod("getLookupAttributes", new Class[0]);
      $method_getLookupGroups_14 = JoinAdmin.class.getMethod("getLookupGroups", new Class[0]);
      $method_getLookupLocators_15 = JoinAdmin.class.getMethod("getLookupLocators", new Class[0]);
      $method_getMemberGroups_16 = DiscoveryAdmin.class.getMethod("getMemberGroups", new Class[0]);
      $method_getServiceProxy_17 = ServiceProxyAccessor.class.getMethod("getServiceProxy", new Class[0]);
      $method_getServiceTypes_18 = Registrar.class.getMethod("getServiceTypes", new Class[] { Template.class, String.class });
      $method_getUnicastPort_19 = DiscoveryAdmin.class.getMethod("getUnicastPort", new Class[0]);
      // The two lookup overloads differ only by the trailing int. Fields _20 and _21 must stay
      // paired with the stub methods whose parameters they match, or calls would reach the wrong
      // remote method.
      $method_lookup_20 = Registrar.class.getMethod("lookup", new Class[] { Template.class });
      $method_lookup_21 = Registrar.class.getMethod("lookup", new Class[] { Template.class, int.class });
      $method_modifyAttributes_22 = Registrar.class.getMethod("modifyAttributes", new Class[] { ServiceID.class, Uuid.class, EntryRep[].class, EntryRep[].class });
      $method_modifyLookupAttributes_23 = JoinAdmin.class.getMethod("modifyLookupAttributes", new Class[] { Entry[].class, Entry[].class });
      // Three event-registration variants: the second adds an InetSocketAddress and notifyEx adds
      // a trailing int on top of that. Each gets its own Method so the remote side can tell them
      // apart.
      $method_notify_24 = Registrar.class.getMethod("notify", new Class[] { Template.class, int.class, RemoteEventListener.class, MarshalledObject.class, long.class });
      $method_notify_25 = Registrar.class.getMethod("notify", new Class[] { Template.class, int.class, RemoteEventListener.class, MarshalledObject.class, long.class, InetSocketAddress.class });
      $method_notifyEx_26 = Registrar.class.getMethod("notifyEx", new Class[] { Template.class, int.class, RemoteEventListener.class, MarshalledObject.class, long.class, InetSocketAddress.class, int.class });
      $method_register_27 = Registrar.class.getMethod("register", new Class[] { Item.class, long.class });
      $method_removeLookupGroups_28 = JoinAdmin.class.getMethod("removeLookupGroups", new Class[] { String[].class });
      $method_removeLookupLocators_29 = JoinAdmin.class.getMethod("removeLookupLocators", new Class[] { LookupLocator[].class });
      $method_removeMemberGroups_30 = DiscoveryAdmin.class.getMethod("removeMemberGroups", new Class[] { String[].class });
      $method_renewEventLease_31 = Registrar.class.getMethod("renewEventLease", new Class[] { long.class, Uuid.class, long.class });
      $method_renewLeases_32 = Registrar.class.getMethod("renewLeases", new Class[] { Object[].class, Uuid[].class, long[].class });
      $method_renewServiceLease_33 = Registrar.class.getMethod("renewServiceLease", new Class[] { ServiceID.class, Uuid.class, long.class });
      $method_setAttributes_34 = Registrar.class.getMethod("setAttributes", new Class[] { ServiceID.class, Uuid.class, EntryRep[].class });
      $method_setLookupGroups_35 = JoinAdmin.class.getMethod("setLookupGroups", new Class[] { String[].class });
      $method_setLookupLocators_36 = JoinAdmin.class.getMethod("setLookupLocators", new Class[] { LookupLocator[].class });
      $method_setMemberGroups_37 = DiscoveryAdmin.class.getMethod("setMemberGroups", new Class[] { String[].class });
      $method_setUnicastPort_38 = DiscoveryAdmin.class.getMethod("setUnicastPort", new Class[] { int.class });
    } catch (NoSuchMethodException e) {
      // NoSuchMethodError is an Error, so class initialization fails and any later use of this
      // class fails as well; no method can run with a null Method field.
      throw new NoSuchMethodError("stub class initialization failed");
    }
  }

  /**
   * RemoteStub stores this reference in its protected ref field, which every method below uses to
   * send the call; the proxy is unusable if it is null.
   */
  public RegistrarImpl_Stub(RemoteRef ref) {
    super(ref);
  }

  /**
   * Declares UnknownLeaseException in addition to RemoteException, so its catch chain has one more
   * pass-through clause than the methods that declare only RemoteException.
   */
  public void addAttributes(ServiceID serviceID, Uuid leaseID, EntryRep[] attrSets)
    throws RemoteException, UnknownLeaseException
  {
    try
    {
      // The long argument is the hash RemoteRef.invoke takes to identify the method to the remote
      // side. It belongs to this exact signature, so it must change whenever the Registrar
      // signature does.
      this.ref.invoke(this, $method_addAttributes_0, new Object[] { serviceID, leaseID, attrSets }, -2617535463967694058L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (UnknownLeaseException e) {
      // UnknownLeaseException is declared by this method, so it is rethrown unchanged. It must
      // come before the general Exception clause, or it would be wrapped.
      throw e;
    } catch (Exception e) {
      // Reached only by checked exceptions that the method does not declare. UnexpectedException
      // is a RemoteException, so the method's throws clause still holds.
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void addLookupAttributes(Entry[] attrSets)
    throws RemoteException
  {
    try
    {
      // The method returns void, so the value from invoke is discarded; Entry arrays are sent as a
      // single element of the argument array.
      this.ref.invoke(this, $method_addLookupAttributes_1, new Object[] { attrSets }, 495230068873959748L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void addLookupGroups(String[] groups)
    throws RemoteException
  {
    try
    {
      // The groups array is the single element of the argument array, not spread into it, so the
      // reference marshals it as one String[] parameter.
      this.ref.invoke(this, $method_addLookupGroups_2, new Object[] { groups }, -8033838016655335476L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void addLookupLocators(LookupLocator[] locators)
    throws RemoteException
  {
    try
    {
      this.ref.invoke(this, $method_addLookupLocators_3, new Object[] { locators }, 5285081001827630511L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void addMemberGroups(String[] groups)
    throws RemoteException
  {
    try
    {
      this.ref.invoke(this, $method_addMemberGroups_4, new Object[] { groups }, 2910444962438370531L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void cancelEventLease(long eventID, Uuid leaseID)
    throws RemoteException, UnknownLeaseException
  {
    try
    {
      // eventID is boxed into a Long because the argument array holds objects; the long.class
      // parameter type in the Method is what lets the primitive be marshalled correctly.
      this.ref.invoke(this, $method_cancelEventLease_5, new Object[] { new Long(eventID), leaseID }, -8302953383910453049L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (UnknownLeaseException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public Exception[] cancelLeases(Object[] regIDs, Uuid[] leaseIDs)
    throws RemoteException
  {
    try
    {
      // The reply is cast to Exception[]; a reply of another type would raise ClassCastException,
      // which the RuntimeException clause rethrows unwrapped.
      return (Exception[])this.ref.invoke(this, $method_cancelLeases_6, new Object[] { regIDs, leaseIDs }, -543356084445937373L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void cancelServiceLease(ServiceID serviceID, Uuid leaseID)
    throws RemoteException, UnknownLeaseException
  {
    try
    {
      // Cancels one service lease, identified by the ServiceID and lease Uuid pair.
      // UnknownLeaseException from the remote side passes through unchanged at the clause below.
      this.ref.invoke(this, $method_cancelServiceLease_7, new Object[] { serviceID, leaseID }, 7349457614942386573L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (UnknownLeaseException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void destroy()
    throws RemoteException
  {
    try
    {
      // Null stands for "no arguments" for zero-parameter methods such as destroy, getAdmin and
      // the getters below.
      this.ref.invoke(this, $method_destroy_8, null, 6818594404755407126L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public Object getAdmin()
    throws RemoteException
  {
    try
    {
      // Returned uncast because the declared type is Object; whatever the remote side returns
      // reaches the caller as is.
      return this.ref.invoke(this, $method_getAdmin_9, null, -3932229466367774995L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public EntryClassBase[] getEntryClasses(Template tmpl)
    throws RemoteException
  {
    try
    {
      // Returns the remote EntryClassBase array for the given template, cast from the Object that
      // invoke returns.
      return (EntryClassBase[])this.ref.invoke(this, $method_getEntryClasses_10, new Object[] { tmpl }, -6154095421442067330L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public Object[] getFieldValues(Template tmpl, int setIndex, int field)
    throws RemoteException
  {
    try
    {
      // setIndex and field are boxed into Integer in that order, matching the int.class pair in
      // the Method's parameter list.
      return (Object[])this.ref.invoke(this, $method_getFieldValues_11, new Object[] { tmpl, new Integer(setIndex), new Integer(field) }, -674058431943463060L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public LookupLocator getLocator()
    throws RemoteException
  {
    try
    {
      // Cast to LookupLocator; a null reply passes through the cast and reaches the caller as
      // null.
      return (LookupLocator)this.ref.invoke(this, $method_getLocator_12, null, 5027197832254749940L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public Entry[] getLookupAttributes()
    throws RemoteException
  {
    try
    {
      // Entry[] is cast directly from the reply; the array is whatever the unmarshalling produced.
      return (Entry[])this.ref.invoke(this, $method_getLookupAttributes_13, null, -3066153955492126058L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public String[] getLookupGroups()
    throws RemoteException
  {
    try
    {
      // Same pattern as getMemberGroups below, but bound to the JoinAdmin Method and its own hash.
      return (String[])this.ref.invoke(this, $method_getLookupGroups_14, null, 251476207564230156L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public LookupLocator[] getLookupLocators()
    throws RemoteException
  {
    try
    {
      // LookupLocator[] reply from JoinAdmin.getLookupLocators, cast without further checks.
      return (LookupLocator[])this.ref.invoke(this, $method_getLookupLocators_15, null, -34252160162550728L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public String[] getMemberGroups()
    throws RemoteException
  {
    try
    {
      // Resolved against DiscoveryAdmin rather than JoinAdmin, so this call is told apart from
      // getLookupGroups by its Method and hash even though both return String[].
      return (String[])this.ref.invoke(this, $method_getMemberGroups_16, null, 8569147880049058704L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public Object getServiceProxy()
    throws RemoteException
  {
    try
    {
      // Like getAdmin, returns the raw Object from invoke without a cast.
      return this.ref.invoke(this, $method_getServiceProxy_17, null, 4500169069588361314L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public ServiceTypeBase[] getServiceTypes(Template tmpl, String prefix)
    throws RemoteException
  {
    try
    {
      // Template and prefix are passed in declared order; a null prefix is sent as null, since
      // invoke receives the array as built.
      return (ServiceTypeBase[])this.ref.invoke(this, $method_getServiceTypes_18, new Object[] { tmpl, prefix }, -8962040881968997426L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public int getUnicastPort()
    throws RemoteException
  {
    try
    {
      // The primitive int return arrives boxed as an Integer and is unboxed here. A null reply
      // would throw NullPointerException, which the RuntimeException clause rethrows.
      return ((Integer)this.ref.invoke(this, $method_getUnicastPort_19, null, 6486323340040481012L)).intValue();
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public MarshalledWrapper lookup(Template tmpl)
    throws RemoteException
  {
    try
    {
      // Single-argument lookup returns a MarshalledWrapper; the _20 Method and its hash select
      // this overload over the one below.
      return (MarshalledWrapper)this.ref.invoke(this, $method_lookup_20, new Object[] { tmpl }, -1786201220317536463L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public Matches lookup(Template tmpl, int maxMatches)
    throws RemoteException
  {
    try
    {
      // maxMatches is boxed into an Integer; the _21 Method and its distinct hash tell the remote
      // side this is the two-argument overload returning Matches.
      return (Matches)this.ref.invoke(this, $method_lookup_21, new Object[] { tmpl, new Integer(maxMatches) }, -2925611854239956644L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void modifyAttributes(ServiceID serviceID, Uuid leaseID, EntryRep[] attrSetTmpls, EntryRep[] attrSets)
    throws RemoteException, UnknownLeaseException
  {
    try
    {
      // Four arguments in declared order: service ID, lease Uuid, template array, then replacement
      // array. Swapping the two EntryRep arrays would compile but send them the wrong way round.
      this.ref.invoke(this, $method_modifyAttributes_22, new Object[] { serviceID, leaseID, attrSetTmpls, attrSets }, 3627190604997812609L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (UnknownLeaseException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void modifyLookupAttributes(Entry[] attrSetTemplates, Entry[] attrSets)
    throws RemoteException
  {
    try
    {
      // Templates first, then new values, matching the Entry[], Entry[] order resolved for _23.
      this.ref.invoke(this, $method_modifyLookupAttributes_23, new Object[] { attrSetTemplates, attrSets }, 2468085044107373363L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public EventRegistration notify(Template tmpl, int transitions, RemoteEventListener listener, MarshalledObject handback, long leaseDuration)
    throws RemoteException
  {
    try
    {
      // transitions becomes an Integer and leaseDuration a Long; array positions must match the
      // five-parameter list of the _24 Method exactly.
      return (EventRegistration)this.ref.invoke(this, $method_notify_24, new Object[] { tmpl, new Integer(transitions), listener, handback, new Long(leaseDuration) }, 5382663118029754519L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public EventRegistration notify(Template tmpl, int transitions, RemoteEventListener listener, MarshalledObject handback, long leaseDuration, InetSocketAddress address)
    throws RemoteException
  {
    try
    {
      // Same as the overload above with address appended as a sixth element; the Method and hash
      // select the six-parameter version.
      return (EventRegistration)this.ref.invoke(this, $method_notify_25, new Object[] { tmpl, new Integer(transitions), listener, handback, new Long(leaseDuration), address }, 496412618724926107L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public EventRegistration notifyEx(Template tmpl, int transitions, RemoteEventListener listener, MarshalledObject handback, long leaseDuration, InetSocketAddress address, int options)
    throws RemoteException
  {
    try
    {
      // Seven elements; options is boxed into an Integer and placed last, after the address,
      // matching the notifyEx signature.
      return (EventRegistration)this.ref.invoke(this, $method_notifyEx_26, new Object[] { tmpl, new Integer(transitions), listener, handback, new Long(leaseDuration), address, new Integer(options) }, 5659618844855183620L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public ServiceRegistration register(Item item, long leaseDuration)
    throws RemoteException
  {
    try
    {
      // leaseDuration is boxed into a Long; the reply is cast to ServiceRegistration.
      return (ServiceRegistration)this.ref.invoke(this, $method_register_27, new Object[] { item, new Long(leaseDuration) }, 444908143219260894L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void removeLookupGroups(String[] groups)
    throws RemoteException
  {
    try
    {
      // Removal counterpart of addLookupGroups, with the array sent as one parameter.
      this.ref.invoke(this, $method_removeLookupGroups_28, new Object[] { groups }, 838483172169936249L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void removeLookupLocators(LookupLocator[] locators)
    throws RemoteException
  {
    try
    {
      // Removal counterpart of addLookupLocators, sent through the JoinAdmin Method _29.
      this.ref.invoke(this, $method_removeLookupLocators_29, new Object[] { locators }, -4444041175166262018L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void removeMemberGroups(String[] groups)
    throws RemoteException
  {
    try
    {
      // Removal counterpart of addMemberGroups, sent through the DiscoveryAdmin Method _30.
      this.ref.invoke(this, $method_removeMemberGroups_30, new Object[] { groups }, -476320253988885375L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public long renewEventLease(long eventID, Uuid leaseID, long renewDuration)
    throws RemoteException, UnknownLeaseException
  {
    try
    {
      // eventID and renewDuration are boxed into Longs going out, and the Long reply is unboxed to
      // the primitive return value.
      return ((Long)this.ref.invoke(this, $method_renewEventLease_31, new Object[] { new Long(eventID), leaseID, new Long(renewDuration) }, 1237292272311728641L)).longValue();
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (UnknownLeaseException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public RenewResults renewLeases(Object[] regIDs, Uuid[] leaseIDs, long[] renewDurations)
    throws RemoteException
  {
    try
    {
      // The three arrays are passed as separate parameters; the result is cast to RenewResults.
      return (RenewResults)this.ref.invoke(this, $method_renewLeases_32, new Object[] { regIDs, leaseIDs, renewDurations }, -8453417524121858017L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public long renewServiceLease(ServiceID serviceID, Uuid leaseID, long renewDuration)
    throws RemoteException, UnknownLeaseException
  {
    try
    {
      // Like renewEventLease but keyed by ServiceID; the Long reply is unboxed, so a null reply
      // would surface as NullPointerException.
      return ((Long)this.ref.invoke(this, $method_renewServiceLease_33, new Object[] { serviceID, leaseID, new Long(renewDuration) }, -118098391089858061L)).longValue();
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (UnknownLeaseException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void setAttributes(ServiceID serviceID, Uuid leaseID, EntryRep[] attrSets)
    throws RemoteException, UnknownLeaseException
  {
    try
    {
      // Same argument shape as addAttributes, but the _34 Method and its own hash make the remote
      // side run setAttributes instead.
      this.ref.invoke(this, $method_setAttributes_34, new Object[] { serviceID, leaseID, attrSets }, -2263505415472504939L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (UnknownLeaseException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void setLookupGroups(String[] groups)
    throws RemoteException
  {
    try
    {
      // Setter counterpart of add and remove lookup groups, sent through JoinAdmin Method _35.
      this.ref.invoke(this, $method_setLookupGroups_35, new Object[] { groups }, 4773486190817653271L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void setLookupLocators(LookupLocator[] locators)
    throws RemoteException
  {
    try
    {
      // Setter counterpart for locators, sent through JoinAdmin Method _36.
      this.ref.invoke(this, $method_setLookupLocators_36, new Object[] { locators }, -435475758538673208L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void setMemberGroups(String[] groups)
    throws RemoteException
  {
    try
    {
      // Setter counterpart for member groups, sent through DiscoveryAdmin Method _37.
      this.ref.invoke(this, $method_setMemberGroups_37, new Object[] { groups }, 5142409270382170614L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * Declares IOException. RemoteException extends IOException, so this method needs no separate
   * RemoteException clause.
   */
  public void setUnicastPort(int port)
    throws IOException, RemoteException
  {
    try
    {
      // port is boxed into an Integer to fill the single int.class parameter of the _38 Method.
      this.ref.invoke(this, $method_setUnicastPort_38, new Object[] { new Integer(port) }, 3341893562942923811L);
    }
    catch (RuntimeException e) {
      throw e;
    } catch (IOException e) {
      throw e;
    } catch (Exception e) {
      // Only checked exceptions other than IOException and its subclasses get here, and they are
      // wrapped as for every other method.
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
}
