package com.sun.jini.reggie;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.jini.core.entry.Entry;

/**
 * One attribute set as it travels: the entry's class name and the values of its public instance
 * fields that are not static, final or transient, in field-name order. In a template, a null field
 * matches any value.
 */
public class EntryRep implements Serializable
{
  private static final long serialVersionUID = 2L;

  public String className;
  /**
   * Values are in entryFields order. get() sets them back by index, so both ends need the same
   * field list.
   */
  public Object[] fields;

  public EntryRep(Entry entry)
  {
    Field[] f = entryFields(entry.getClass());
    className = entry.getClass().getName();
    fields = new Object[f.length];
    try
    {
      for (int i = 0; i < f.length; i++) {
        fields[i] = f[i].get(entry);
      }
    }
    catch (IllegalAccessException e) {
      throw new IllegalArgumentException("entry class is not public: " + className, e);
    }
  }

  /** Builds the entry back through its class's public no-argument constructor. */
  public Entry get()
  {
    try
    {
      Class<?> c = Class.forName(className);
      // The class must load here and have a public no-argument constructor, or this throws
      // IllegalStateException.
      Entry entry = (Entry)c.getConstructor().newInstance();
      Field[] f = entryFields(c);
      for (int i = 0; i < f.length; i++) {
        f[i].set(entry, fields[i]);
      }
      return entry;
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot rebuild entry " + className, e);
    }
  }

  /** The public fields that an entry stores, sorted by name. */
  private static Field[] entryFields(Class<?> c)
  {
    List<Field> list = new ArrayList<Field>();
    for (Field f : c.getFields()) {
      if ((f.getModifiers() & (Modifier.STATIC | Modifier.FINAL | Modifier.TRANSIENT)) == 0) {
        list.add(f);
      }
    }
    // getFields gives no fixed order, so sorting makes sender and receiver agree on each index.
    list.sort(Comparator.comparing(Field::getName));
    return list.toArray(new Field[0]);
  }
}
