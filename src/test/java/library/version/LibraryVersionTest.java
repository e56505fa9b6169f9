/*
 * Builds a Firebase component runtime by hand, with the Robolectric application as its Context,
 * one fixed library version and one read from the Context. It then checks what the VersionInfo
 * component, built from every LibraryVersionBase in the runtime, reports, including entries added
 * later to the shared VersionRegistry. A second test shows that a Context-derived version cannot
 * be registered without a Context component.
 */
package library.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.MissingDependencyException;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryVersionTest {
    /**
     * Depends on the set of all LibraryVersionBase components, so each version component added to
     * the runtime feeds this one VersionInfo.
     */
    private static final Component<VersionInfo> USER_AGENT = Component.builder(VersionInfo.class)
            .add(Dependency.setOf(LibraryVersionBase.class)).factory(new VersionRegistrar()).build();

    @Test
    public void theUserAgentListsEveryRegisteredLibrary() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(context, Context.class))
                .addComponent(VersionComponents.createComponent("fire-core", "21.0.0"))
                .addComponent(VersionComponents.createContextComponent("fire-app", Context::getPackageName))
                .addComponent(USER_AGENT)
                .build();
        VersionInfo info = runtime.get(VersionInfo.class);
        // Compared as sets because the test does not fix the order of the space-separated pairs;
        // the app's version is its package name, read from the Context.
        assertEquals(new HashSet<>(Arrays.asList("fire-core/21.0.0", "fire-app/com.zenlabex.blogvlog")),
                new HashSet<>(Arrays.asList(info.getVersionInfo().split(" "))));

        VersionRegistry.INSTANCE.versions.add(new LibraryVersion("global", "1"));
        try {
            // Registry entries come after the component pairs, and an entry added after the
            // runtime was built still shows up, so the string is assembled at call time.
            assertEquals(info.versionString + " global/1", info.getVersionInfo());
        } finally {
            // The registry is one shared instance: clearing it in finally keeps the added entry
            // out of every later test, even when the assertion fails.
            VersionRegistry.INSTANCE.versions.clear();
        }
    }

    @Test
    public void aContextVersionNeedsAContext() {
        // Without a Context component the dependency cannot be met, and build itself throws.
        assertThrows(MissingDependencyException.class, () -> ComponentRuntime.builder(Runnable::run)
                .addComponent(VersionComponents.createContextComponent("fire-target", c -> "1"))
                .build());
    }
}
