package unnamed;

/**
 * A two-argument function type that adds no members.
 */
public interface ListenerSpec
extends Function2 {
}
