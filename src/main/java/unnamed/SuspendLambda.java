/*
 * A base for suspending lambdas that always reports arity 2, whatever the constructor receives.
 * Before a completion is attached, its string form is the text from LambdaRenderer; after that,
 * the base continuation's toString is used.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.jvm.internal.FunctionBase;

public abstract class SuspendLambda extends BaseContinuationImpl implements FunctionBase {
    private final int arity;

    public SuspendLambda(Continuation continuation) {
        super(continuation);
        this.arity = 2;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        if (getCompletion() == null) {
            // The getClass() call here only forces a NullPointerException if the reflection
            // factory is null.
            ReflectionSupport.factory.getClass();
            String renderLambdaToString = LambdaRenderer.renderLambdaToString(this);
            Internals.checkNotNullExpressionValue(renderLambdaToString, "renderLambdaToString(...)");
            return renderLambdaToString;
        }
        return super.toString();
    }
}
