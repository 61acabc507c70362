// Stand-in for the Kotlin runtime's KClass.
package unnamed;

public interface KotlinClass {
}
