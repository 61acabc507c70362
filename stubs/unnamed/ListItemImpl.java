// Stand-in for the list entry that FirstItemSupplier reads: it holds a value.
package unnamed;

public interface ListItemImpl {
    ItemValue getValue();
}
