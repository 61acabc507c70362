package unnamed;

/**
 * Two-argument function. CoroutineContext.fold takes one as its operation.
 */
public interface BinaryFunction extends Function2 {
    public Object invoke(Object first, Object second);
}
