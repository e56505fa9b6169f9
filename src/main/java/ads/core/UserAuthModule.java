package ads.core;

// Dependency module of the payments component: handed to the factories that build from it.
public class UserAuthModule {
}
