package ads.core;

import inject.Checks;

import java.util.Collections;
import java.util.Set;

public final class EmptySetProvider implements Supplier {
    @Override
    public final Object get() {
        Set set = Collections.emptySet();
        Checks.checkProvided(set);
        return set;
    }
}
