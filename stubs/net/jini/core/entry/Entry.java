// Stand-in for a platform interface that cannot be had here.
package net.jini.core.entry;

import java.io.Serializable;

/**
 * Marks an attribute set. Its public instance fields that are not static, final or transient are
 * what is stored and matched; its class has a public no-argument constructor.
 */
public interface Entry extends Serializable
{
}
