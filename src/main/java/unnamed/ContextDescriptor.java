/*
 * A serial descriptor that wraps another descriptor and ties it to a Kotlin class, changing only
 * the serial name. Every structural query (kind, element count, names, nullability, optionality,
 * element descriptors) forwards to the wrapped descriptor. The name is built once in the
 * constructor from the original's serial name plus the class's simple name in angle brackets.
 * Equality compares the wrapped descriptor and the class, while the hash combines the built name
 * and the class.
 */
package unnamed;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class ContextDescriptor implements SerialDescriptor {
    public final String name;
    public final SerialDescriptor original;
    public final KClass kClass;

    public ContextDescriptor(NamedDescriptor original, KClass kClass) {
        this.original = original;
        this.kClass = kClass;
        // The kClass must be a ClassReference or this cast throws; e.g. serialName "Box" with a
        // class whose simple name is "Item" gives "Box<Item>".
        this.name = original.serialName + "<" + ((ClassReference) kClass).getSimpleName() + ">";
    }

    @Override // unnamed.SerialDescriptor
    public final String getSerialName() {
        return this.name;
    }

    @Override // unnamed.SerialDescriptor
    public final DescriptorKind getKind() {
        return this.original.getKind();
    }

    @Override // unnamed.SerialDescriptor
    public final int getElementsCount() {
        return this.original.getElementsCount();
    }

    @Override // unnamed.SerialDescriptor
    public final String getElementName(final int i) {
        return this.original.getElementName(i);
    }

    @Override // unnamed.SerialDescriptor
    public final boolean isNullable() {
        return this.original.isNullable();
    }

    @Override // unnamed.SerialDescriptor
    public final boolean isElementOptional(final int i) {
        return this.original.isElementOptional(i);
    }

    @Override // unnamed.SerialDescriptor
    public final SerialDescriptor getElementDescriptor(final int i) {
        return this.original.getElementDescriptor(i);
    }

    @Override // java.lang.Object
    public final boolean equals(final Object o) {
        ContextDescriptor contextDescriptor = o instanceof ContextDescriptor ? (ContextDescriptor) o : null;
        if (contextDescriptor == null) {
            return false;
        }
        return Intrinsics.areEqual(this.original, contextDescriptor.original) && Intrinsics.areEqual(contextDescriptor.kClass, this.kClass);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hash is name.hashCode() plus 31 times the class hash.
        return this.name.hashCode() + (this.kClass.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ContextDescriptor(kClass: " + this.kClass + ", original: " + this.original + ")";
    }
}
