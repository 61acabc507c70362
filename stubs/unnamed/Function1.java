// Stand-in for the Kotlin runtime's Function1 under another name (see UnaryFunction).
package unnamed;

public interface Function1 extends UnaryFunction {
}
