/*
 * Dagger factory supplying an empty set, null-checked as a provides-method result.
 */
package ads.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Set;

public final class EmptySetProvider implements Factory {
    @Override
    public final Object get() {
        Set set = Collections.emptySet();
        Preconditions.checkNotNullFromProvides(set);
        return set;
    }
}
