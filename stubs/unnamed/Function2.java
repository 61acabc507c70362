// Stand-in for the Kotlin runtime's Function2 (two-argument function).
package unnamed;

public interface Function2 {
}
