// Stand-in for the Kotlin runtime's Function3 (three-argument function).
package unnamed;

public interface Function3 {
    Object invoke(Object first, Object second, Object third);
}
