// Stand-in for the value a list entry holds.
package unnamed;

public interface ItemValue {
}
