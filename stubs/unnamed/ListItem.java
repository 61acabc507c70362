// Stand-in for the list entry type that FirstItemSupplier reads.
package unnamed;

public interface ListItem {
}
