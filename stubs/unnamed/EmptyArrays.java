// Stand-in for the shared empty arrays of OkHttp's Util.
package unnamed;

public abstract class EmptyArrays {
    public static final Object[] OBJECTS = new Object[0];
}
