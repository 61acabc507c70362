// Stand-in for the type whose suspend function SuspendContinuation resumes.
package unnamed;

public interface Owner {
}
