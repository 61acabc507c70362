// Stand-in for the list entry that holds a value.
package unnamed;

public interface ListItemImpl extends ListItem {
    ItemValue getValue();
}
