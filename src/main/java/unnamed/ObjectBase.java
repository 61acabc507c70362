/*
 * An abstract base that passes null to AbstractBase and holds a shared static EMPTY key.
 */
package unnamed;

public abstract class ObjectBase extends AbstractBase {

    public static final BaseKey EMPTY = new BaseKey();

    protected ObjectBase() {
        super(null);
    }

}
