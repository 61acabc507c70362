// Stand-in for the Kotlin runtime's ClassReference, a KClass of a Java class.
package unnamed;

public interface ClassReference extends KotlinClass {
    String getSimpleName();
}
