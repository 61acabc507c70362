// Stand-in for the Kotlin runtime's Function0 (no-argument function).
package unnamed;

public interface Invokable {
    Object invoke();
}
