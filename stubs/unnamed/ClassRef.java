// Stand-in for the Kotlin runtime's KClass under another name (see KotlinClass).
package unnamed;

public interface ClassRef extends KotlinClass {
}
