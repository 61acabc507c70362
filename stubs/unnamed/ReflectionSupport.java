// Stand-in for the Kotlin runtime's Reflection, which holds the reflection factory.
package unnamed;

public abstract class ReflectionSupport {
    public static final LambdaRenderer factory = new LambdaRenderer();
}
