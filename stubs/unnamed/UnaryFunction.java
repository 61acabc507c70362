// Stand-in for the Kotlin runtime's Function1 (one-argument function).
package unnamed;

public interface UnaryFunction {
    Object invoke(Object argument);
}
