// Stand-in for a platform interface that cannot be had here: only the member this project calls.
package net.jini.id;

/** An object that names the identity of the remote thing it refers to. */
public interface ReferentUuid
{
  Uuid getReferentUuid();
}
