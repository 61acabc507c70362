// Stand-in for the Kotlin runtime's ReflectionFactory: renders a lambda by its class name.
package unnamed;

public class LambdaRenderer {
    public static String renderLambdaToString(Object lambda) {
        return lambda.getClass().getName();
    }
}
