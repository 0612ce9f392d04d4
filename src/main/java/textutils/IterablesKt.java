/*
 * Gives a Collection's size, or 10 for other Iterables, whose length would need iterating.
 */
package textutils;

import base.CollectionsBase;

import java.util.Collection;

public abstract class IterablesKt extends CollectionsBase {
    public static final int sizeOrDefault(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
