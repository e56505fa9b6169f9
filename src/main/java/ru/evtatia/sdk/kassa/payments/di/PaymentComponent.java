/*
 * Builds the payment flow's object graph by hand. The constructor takes configuration modules plus
 * runtime values: the context, payment, test and UI parameters, and an optional start code. It
 * wraps ready values with InstanceProvider and wraps most service factories with
 * ScopedProvider.of. Each provider is then passed into the factories built after it, so consumers
 * receive providers rather than finished objects. A few shared roots (context, test parameters,
 * tokens storage, host and HTTP client factories) feed many branches: secure storage, user and
 * auth tokens, configuration, option lists, contracts, payment auth, unbinding and tokenization.
 * viewModelFactory reads the fields the constructor filled and exposes six screen view model
 * factories under string keys.
 */
package ru.evtatia.sdk.kassa.payments.di;

import android.content.Context;

import androidx.lifecycle.ViewModelKeyedFactory;
import androidx.lifecycle.f1_2;

import com.yandex.metrica.IReporter;

import analytics.AnalyticsModule;

import app.auth.proto.OptionListModule;
import app.auth.proto.SecureModule;

import app.ui.Curve25519Field;
import app.ui.ParcelWriter;

import configuration.ConfigModule;

import http.HttpModule;

import inject.InstanceProvider;
import inject.ScopedProvider;

import java.util.Map;

import network.ApiModule;

import provider.Provider2;

import reporter.ReporterModule;

import ru.evtatia.sdk.auth.account.AccountRepository;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.UiParameters;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.LikeHelper;
import ru.evtatia.sdk.tmx.TmxProfiler;

import ads.core.CreatorMapBuilder;
import ads.core.StorageModule;
import ads.core.UserAuthModule;

import unbinding.UnbindModule;

import user.UserModule;

/**
 * The final fields keep the raw constructor inputs. Each non-final field is assigned exactly once,
 * inside the constructor, and is public so other code can read the wired providers.
 */
public final class PaymentComponent {
    public final UiParameters uiParameters;
    public final Curve25519Field curve25519Field;
    public final Context context;
    public final ViewModelFactoryModule module;
    public final PaymentParameters paymentParameters;
    public final TestParameters testParameters;
    public final ApiModule holder;
    /**
     * These fields are public and writable, but reassigning one after construction would not reach
     * factories already built. Those factories received the old reference when the constructor
     * ran.
     */
    public InstanceProvider contextProvider;
    public Provider2<ru.evtatia.sdk.kassa.payments.errorFormatter.ErrorFormatter> errorFormatterProvider;
    public Provider2<IReporter> reporterProvider;
    public Provider2<ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter> metricsReporterProvider;
    public InstanceProvider testParametersProvider;
    /**
     * A PreferencesFactory held unwrapped. The secure repository, tokens storage and user
     * repository factories all take this same instance.
     */
    public PreferencesFactory paymentModule;
    public Provider2<ru.evtatia.sdk.kassa.payments.secure.SecureRepository> secureRepositoryProvider;
    public Provider2<ru.evtatia.sdk.kassa.payments.metrics.ErrorReporter> metricsProvider;
    public Provider2<ru.evtatia.sdk.kassa.payments.secure.CipherProvider> cipherProvider;
    public Provider2<ru.evtatia.sdk.kassa.payments.secure.Encrypter> encrypterProvider;
    public Provider2<ru.evtatia.sdk.kassa.payments.secure.Decrypter> decrypterProvider;
    /**
     * The most widely shared provider. The user, token, option list, payment method, auth token,
     * contract, unbind and tokenize branches all receive this one reference.
     */
    public Provider2<ru.evtatia.sdk.kassa.payments.secure.TokensStorage> tokensStorageProvider;
    public Provider2<ru.evtatia.sdk.kassa.payments.payment.UserRepository> userRepositoryProvider;
    public Provider2<ru.evtatia.sdk.kassa.payments.payment.TokenRepository> tokenRepositoryProvider;
    public Provider2<ru.evtatia.sdk.kassa.payments.metrics.AuthParamProvider> authParamProvider;
    public InstanceProvider paymentParametersProvider;
    /**
     * These factory fields are not wrapped in ScopedProvider.of. They are handed directly to the
     * factories that need HTTP clients or hosts.
     */
    public HttpClientBuilderFactory httpClientBuilderFactory;
    public HttpClientFactory httpClientFactory;
    public Provider2<ru.evtatia.sdk.kassa.payments.config.ConfigRepository> configRepositoryProvider;
    public HostProviderFactory hostProviderFactory;
    public Provider2<ru.evtatia.sdk.kassa.payments.payment.loadOptionList.OptionListRepository> optionListRepositoryProvider;
    public Provider2<ru.evtatia.sdk.kassa.payments.payment.PaymentInteractor> paymentInteractorProvider;
    public Provider2<ru.evtatia.sdk.kassa.payments.payment.OptionsRepository> optionsRepositoryProvider;
    public PaymentMethodsFactory paymentMethodsFactory;
    public Provider2<ru.evtatia.sdk.kassa.payments.payment.PaymentMethodRepository> paymentMethodRepositoryProvider;
    public Provider2<ru.evtatia.sdk.kassa.payments.payment.googlePay.GooglePayRepository> googlePayRepositoryProvider;
    public Provider2<ru.evtatia.sdk.kassa.payments.payment.PaymentStateRepository> paymentStateRepositoryProvider;
    public Provider2<LikeHelper> likeHelperProvider;
    public Provider2<ru.evtatia.sdk.kassa.payments.paymentOptionList.OptionListUseCase> optionListUseCaseProvider;
    public InstanceProvider startCodeProvider;
    public Provider2<ru.evtatia.sdk.kassa.payments.metrics.SchemeParamProvider> schemeParamProvider;
    public Provider2<ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthTokenRepository> paymentAuthTokenRepositoryProvider;
    public Provider2<ru.evtatia.sdk.kassa.payments.tmx.TmxProfiler2> tmxProvider;
    public ru.evtatia.sdk.kassa.payments.contract.di.ContractHandlerFactory contractHandlerFactory;
    public CheckoutInfoFactory checkoutInfoFactory;
    public Provider2<ru.evtatia.sdk.kassa.payments.payment.unbindCard.UnbindCardGateway> unbindCardGatewayProvider;
    public Provider2<ru.evtatia.sdk.kassa.payments.paymentOptionList.unbind.UnbindUseCase> unbindUseCaseProvider;
    public Provider2<ru.evtatia.sdk.kassa.payments.paymentOptionList.ConfigUseCase> configUseCaseProvider;
    public PaymentOptionListViewModelFactory paymentOptionListProvider;
    public Provider2<ru.evtatia.sdk.kassa.payments.userAuth.AuthorizationRepository> authorizationRepositoryProvider;
    public ru.evtatia.sdk.kassa.payments.userAuth.di.MoneyAuthViewModelFactory moneyAuthViewModelFactory;
    public Provider2<AccountRepository> accountRepositoryProvider;
    public ru.evtatia.sdk.kassa.payments.contract.di.ContractViewModelFactory contractViewModelFactory;
    public Provider2<TmxProfiler> tmxProfilerProvider;
    public Provider2<ru.evtatia.sdk.kassa.payments.paymentAuth.ApiV3PaymentAuthRepository> apiV3PaymentAuthRepositoryProvider;
    public ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthLogicFactory paymentAuthLogicFactory;
    public ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthViewModelFactory paymentAuthViewModelFactory;
    public Provider2<ru.evtatia.sdk.kassa.payments.unbind.UnbindInteractor> unbindInteractorProvider;
    public ru.evtatia.sdk.kassa.payments.unbind.di.UnbindViewModelFactory unbindViewModelFactory;
    public ru.evtatia.sdk.kassa.payments.tokenize.di.TokenizeInteractorFactory tokenizeInteractorFactory;
    public Provider2<ru.evtatia.sdk.kassa.payments.metrics.TokenizeMetricsReporter> fnsMetricsReporterProvider;
    public ru.evtatia.sdk.kassa.payments.tokenize.di.TokenizeViewModelFactory tokenizeViewModelFactory;
    public Provider2<ru.evtatia.sdk.kassa.payments.navigation.Router> routerProvider;
    public Provider2<ru.evtatia.sdk.kassa.payments.metrics.SessionReporter> sessionReporterProvider;

    /**
     * Statement order matters. Java reads each field when it is passed as an argument, so a
     * factory built before the provider it takes would receive null. For example, moving the
     * tokensStorageProvider assignment below the userRepositoryProvider assignment would hand
     * UserRepositoryFactory a null tokens storage.
     */
    public PaymentComponent(ViewModelFactoryModule module, StorageModule storageModule, SecureModule secureModule,
            TokensStorageModule tokensStorageModule, UserModule userModule, ReporterModule reporterModule,
            AnalyticsModule analyticsModule, HttpModule httpModule, ApiModule holder,
            PaymentOptionsModule paymentOptionsModule, Curve25519Field curve25519Field,
            OptionListModule optionListModule, AppModule appModule, UserAuthModule userAuthModule,
            ParcelWriter parcelWriter, com.google.gson.internal.b_2 gsonModule, ConfigModule configModule,
            UnbindModule unbindModule, f1_2 lifecycleModule, Context context, PaymentParameters paymentParameters,
            TestParameters testParameters, UiParameters uiParameters, String startCode) {
        this.uiParameters = uiParameters;
        this.curve25519Field = curve25519Field;
        this.context = context;
        this.module = module;
        this.paymentParameters = paymentParameters;
        this.testParameters = testParameters;
        this.holder = holder;

        // The context is wrapped first because many later factories take contextProvider rather
        // than the raw Context.
        contextProvider = InstanceProvider.of(context);
        errorFormatterProvider = ScopedProvider.of(new ErrorFormatterFactory(appModule, contextProvider));
        reporterProvider = ScopedProvider.of(new ReporterFactory(reporterModule, contextProvider));
        // Depends on reporterProvider, so it must come after the reporter assignment.
        metricsReporterProvider = ScopedProvider.of(new MetricsReporterFactory(analyticsModule, reporterProvider));
        testParametersProvider = InstanceProvider.of(testParameters);
        // Needs testParametersProvider, which is why the test parameters are wrapped on the line
        // before.
        paymentModule = new PreferencesFactory(storageModule, contextProvider, testParametersProvider);
        secureRepositoryProvider = ScopedProvider.of(new SecureRepositoryFactory(secureModule, paymentModule));
        // This error reporter must exist before the cipher provider below, which takes it as an
        // argument.
        metricsProvider = ScopedProvider.of(new ErrorReporterFactory(analyticsModule, reporterProvider));
        cipherProvider = ScopedProvider.of(new CipherProviderFactory(secureModule, contextProvider, metricsProvider));
        // The encrypter and decrypter share the same secure repository and cipher providers.
        // Tokens storage then takes both, so both must be assigned before it.
        encrypterProvider = ScopedProvider.of(
                new EncrypterFactory(secureModule, secureRepositoryProvider, cipherProvider));
        decrypterProvider = ScopedProvider.of(
                new DecrypterFactory(secureModule, secureRepositoryProvider, cipherProvider));
        tokensStorageProvider = ScopedProvider.of(new TokensStorageFactory(tokensStorageModule, paymentModule,
                encrypterProvider, decrypterProvider));
        userRepositoryProvider = ScopedProvider.of(new UserRepositoryFactory(userModule, tokensStorageProvider,
                paymentModule, testParametersProvider));
        // The token repository and user repository both sit on top of tokens storage. The auth
        // param provider below combines the two of them.
        tokenRepositoryProvider = ScopedProvider.of(new ru.evtatia.sdk.kassa.payments.userAuth.di.TokenRepositoryFactory(
                userAuthModule, testParametersProvider, tokensStorageProvider));
        authParamProvider = ScopedProvider.of(new ru.evtatia.sdk.kassa.payments.userAuth.di.AuthParamProviderFactory(
                userAuthModule, userRepositoryProvider, tokenRepositoryProvider));
        paymentParametersProvider = InstanceProvider.of(paymentParameters);
        // The HTTP client builder takes the test parameters provider, so test parameters reach
        // client construction from here.
        httpClientBuilderFactory = new HttpClientBuilderFactory(httpModule, contextProvider, testParametersProvider);
        // A local, raw-typed provider shared only by the HTTP client factory and the config
        // repository. Nothing outside the constructor can reach it afterwards.
        Provider2 configReporterProvider = ScopedProvider.of(
                new ConfigReporterFactory(analyticsModule, testParametersProvider, reporterProvider));
        httpClientFactory = new HttpClientFactory(holder, contextProvider, httpClientBuilderFactory,
                configReporterProvider);
        // The chain here runs HTTP client factory, then config repository, then host provider,
        // then option list repository. Each one takes the one before it, so these assignments
        // cannot be reordered.
        configRepositoryProvider = ScopedProvider.of(new ru.evtatia.sdk.kassa.payments.config.ConfigRepositoryFactory(
                configModule, contextProvider, httpClientFactory, configReporterProvider, testParametersProvider));
        // The host provider reads the config repository provider. Every factory that needs hosts
        // therefore depends on configuration indirectly.
        hostProviderFactory = new HostProviderFactory(holder, configRepositoryProvider);
        optionListRepositoryProvider = ScopedProvider.of(new OptionListRepositoryFactory(optionListModule,
                contextProvider, hostProviderFactory, httpClientFactory, paymentParametersProvider,
                testParametersProvider, tokensStorageProvider, metricsProvider, configRepositoryProvider));
        // Built only from curve25519Field. The options repository and the payment method
        // repository below both receive this same interactor provider.
        paymentInteractorProvider = ScopedProvider.of(new PaymentInteractorFactory(curve25519Field));
        optionsRepositoryProvider = ScopedProvider.of(
                new OptionsRepositoryFactory(curve25519Field, paymentInteractorProvider));
        paymentMethodsFactory = new PaymentMethodsFactory(paymentOptionsModule, hostProviderFactory,
                httpClientFactory, tokensStorageProvider, paymentParametersProvider, testParametersProvider);
        paymentMethodRepositoryProvider = ScopedProvider.of(
                new PaymentMethodRepositoryFactory(curve25519Field, paymentInteractorProvider));
        // Takes paymentMethodRepositoryProvider, so the payment method repository assignment above
        // must come first.
        googlePayRepositoryProvider = ScopedProvider.of(new GooglePayRepositoryFactory(paymentOptionsModule,
                contextProvider, paymentParametersProvider, testParametersProvider, paymentMethodRepositoryProvider,
                metricsProvider, configRepositoryProvider));
        paymentStateRepositoryProvider = ScopedProvider.of(new PaymentStateRepositoryFactory(appModule));
        likeHelperProvider = ScopedProvider.of(new LikeHelperFactory(curve25519Field));
        // Combines ten inputs, all assigned above. Both the payment option list factory and the
        // money auth factory later receive this one use case provider.
        optionListUseCaseProvider = ScopedProvider.of(new OptionListUseCaseFactory(curve25519Field,
                paymentParametersProvider, optionListRepositoryProvider, optionsRepositoryProvider,
                paymentMethodsFactory, userRepositoryProvider, googlePayRepositoryProvider,
                paymentStateRepositoryProvider, paymentMethodRepositoryProvider, likeHelperProvider));
        // Without a start code an empty instance is provided.
        startCodeProvider = startCode == null ? InstanceProvider.EMPTY : new InstanceProvider<>(startCode);
        // The scheme param provider takes only the user auth module. It is passed to the option
        // list, contract and tokenize factories.
        schemeParamProvider = ScopedProvider.of(
                new ru.evtatia.sdk.kassa.payments.userAuth.di.SchemeParamProviderFactory(userAuthModule));
        paymentAuthTokenRepositoryProvider = ScopedProvider.of(
                new ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthTokenRepositoryFactory(gsonModule,
                        testParametersProvider, tokensStorageProvider));
        // The TmxProfiler2 provider. It is separate from tmxProfilerProvider assigned further
        // down, and several factories take both.
        tmxProvider = ScopedProvider.of(new TmxProfiler2Factory(appModule));
        // A local factory used only to build contractHandlerFactory. The handler factory is then
        // shared by the payment option list and contract view model factories.
        ru.evtatia.sdk.kassa.payments.contract.di.ContractUseCaseFactory contractUseCaseFactory =
                new ru.evtatia.sdk.kassa.payments.contract.di.ContractUseCaseFactory(parcelWriter, contextProvider,
                        userRepositoryProvider, tokensStorageProvider, paymentAuthTokenRepositoryProvider, tmxProvider,
                        paymentParametersProvider, secureRepositoryProvider, encrypterProvider, cipherProvider,
                        decrypterProvider, paymentMethodRepositoryProvider);
        contractHandlerFactory = new ru.evtatia.sdk.kassa.payments.contract.di.ContractHandlerFactory(parcelWriter,
                contractUseCaseFactory);
        // Checkout info is built from app module, context, payment and test parameters. The
        // payment option list and contract view model factories share it.
        checkoutInfoFactory = new CheckoutInfoFactory(appModule, contextProvider, paymentParametersProvider,
                testParametersProvider);
        // The unbind card gateway uses the same host and HTTP client factories as the option list
        // and payment method branches.
        unbindCardGatewayProvider = ScopedProvider.of(
                new ru.evtatia.sdk.kassa.payments.unbind.di.UnbindCardGatewayFactory(unbindModule,
                        hostProviderFactory, paymentParametersProvider, tokensStorageProvider, testParametersProvider,
                        httpClientFactory));
        // The unbind use case here and the unbind interactor further down both take this gateway
        // provider and the payment method repository.
        unbindUseCaseProvider = ScopedProvider.of(new UnbindUseCaseFactory(curve25519Field, unbindCardGatewayProvider,
                paymentMethodRepositoryProvider));
        // Must be assigned before the contract tokenize repository factory near the end, which
        // takes configUseCaseProvider.
        configUseCaseProvider = ScopedProvider.of(new ConfigUseCaseFactory(curve25519Field, configRepositoryProvider));
        // The only consumer of startCodeProvider. A null start code therefore reaches only this
        // factory, as InstanceProvider.EMPTY.
        paymentOptionListProvider = new PaymentOptionListViewModelFactory(curve25519Field, contextProvider,
                optionListUseCaseProvider, paymentParametersProvider, startCodeProvider, metricsReporterProvider,
                authParamProvider, schemeParamProvider, contractHandlerFactory, checkoutInfoFactory,
                unbindUseCaseProvider, likeHelperProvider, configUseCaseProvider, testParametersProvider,
                configRepositoryProvider);
        // A local gateway whose only consumer is the authorization repository on the next
        // statement.
        Provider2 authorizationGatewayProvider = ScopedProvider.of(
                new ru.evtatia.sdk.kassa.payments.userAuth.di.AuthorizationGatewayFactory(userAuthModule,
                        contextProvider, paymentParametersProvider, hostProviderFactory));
        authorizationRepositoryProvider = ScopedProvider.of(
                new ru.evtatia.sdk.kassa.payments.userAuth.di.AuthorizationRepositoryFactory(userAuthModule,
                        authorizationGatewayProvider));
        // Money auth reuses the option list use case and the payment method repository. It shares
        // that state with the payment option list screen.
        moneyAuthViewModelFactory = new ru.evtatia.sdk.kassa.payments.userAuth.di.MoneyAuthViewModelFactory(
                userAuthModule, metricsReporterProvider, paymentParametersProvider, tmxProvider,
                userRepositoryProvider, tokensStorageProvider, optionListUseCaseProvider,
                authorizationRepositoryProvider, paymentMethodRepositoryProvider);
        // The account repository is consumed only by the contract logic factory below.
        accountRepositoryProvider = ScopedProvider.of(
                new ru.evtatia.sdk.kassa.payments.userAuth.di.AccountRepositoryFactory(userAuthModule,
                        contextProvider, hostProviderFactory));
        // A local logic factory passed only to the contract view model factory.
        ru.evtatia.sdk.kassa.payments.contract.di.ContractLogicFactory contractLogicFactory =
                new ru.evtatia.sdk.kassa.payments.contract.di.ContractLogicFactory(parcelWriter,
                        paymentMethodRepositoryProvider, tokenRepositoryProvider, accountRepositoryProvider,
                        tokensStorageProvider, paymentStateRepositoryProvider);
        contractViewModelFactory = new ru.evtatia.sdk.kassa.payments.contract.di.ContractViewModelFactory(
                parcelWriter, contextProvider, contractLogicFactory, paymentParametersProvider,
                testParametersProvider, contractHandlerFactory, metricsReporterProvider, authParamProvider,
                checkoutInfoFactory, paymentMethodRepositoryProvider, tokensStorageProvider, schemeParamProvider,
                likeHelperProvider, configRepositoryProvider);
        // Two tmx providers from different factories. The v3 payment auth repository and the
        // contract tokenize repository each take both.
        tmxProfilerProvider = ScopedProvider.of(new TmxProfilerFactory(appModule, contextProvider));
        apiV3PaymentAuthRepositoryProvider = ScopedProvider.of(
                new ru.evtatia.sdk.kassa.payments.paymentAuth.di.ApiV3PaymentAuthRepositoryFactory(gsonModule,
                        httpClientFactory, hostProviderFactory, tokensStorageProvider, paymentParametersProvider,
                        tmxProfilerProvider, tmxProvider));
        // The session and the process repository are both built on the same v3 auth repository
        // provider. The session feeds the logic factory and the process repository feeds the
        // interactor factory.
        Provider2 paymentAuthSessionProvider = ScopedProvider.of(
                new ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthSessionFactory(gsonModule,
                        testParametersProvider, apiV3PaymentAuthRepositoryProvider));
        paymentAuthLogicFactory = new ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthLogicFactory(
                gsonModule, paymentAuthSessionProvider);
        Provider2 paymentAuthProcessRepositoryProvider = ScopedProvider.of(
                new ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthProcessRepositoryFactory(gsonModule,
                        testParametersProvider, apiV3PaymentAuthRepositoryProvider));
        // The interactor takes the payment auth token repository and the error reporter
        // (metricsProvider) in addition to the process repository.
        ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthInteractorFactory paymentAuthInteractorFactory =
                new ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthInteractorFactory(gsonModule,
                        paymentAuthProcessRepositoryProvider, userRepositoryProvider,
                        paymentAuthTokenRepositoryProvider, metricsProvider);
        // The payment auth view model factory combines the logic and interactor factories with the
        // metrics reporter.
        paymentAuthViewModelFactory = new ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthViewModelFactory(
                gsonModule, paymentAuthLogicFactory, paymentAuthInteractorFactory, metricsReporterProvider);
        unbindInteractorProvider = ScopedProvider.of(
                new ru.evtatia.sdk.kassa.payments.unbind.di.UnbindInteractorFactory(unbindModule,
                        unbindCardGatewayProvider, paymentMethodRepositoryProvider));
        // The unbind view model factory takes only metrics and the unbind interactor, so it needs
        // nothing from the option list branch.
        unbindViewModelFactory = new ru.evtatia.sdk.kassa.payments.unbind.di.UnbindViewModelFactory(unbindModule,
                metricsReporterProvider, unbindInteractorProvider);
        // A local factory that needs configUseCaseProvider and both tmx providers. Only the
        // tokenize interactor factory receives it.
        ru.evtatia.sdk.kassa.payments.contract.di.ContractTokenizeRepositoryFactory contractTokenizeRepositoryFactory =
                new ru.evtatia.sdk.kassa.payments.contract.di.ContractTokenizeRepositoryFactory(parcelWriter,
                        hostProviderFactory, testParametersProvider, httpClientFactory, tokensStorageProvider,
                        paymentParametersProvider, tmxProfilerProvider, tmxProvider, configUseCaseProvider);
        // Tokenization is built from the payment method, contract tokenize, token and payment auth
        // token repositories, all assigned above.
        tokenizeInteractorFactory = new ru.evtatia.sdk.kassa.payments.tokenize.di.TokenizeInteractorFactory(
                lifecycleModule, paymentMethodRepositoryProvider, contractTokenizeRepositoryFactory,
                tokenRepositoryProvider, paymentAuthTokenRepositoryProvider);
        // This reporter wraps metricsReporterProvider with the auth and scheme param providers.
        // Both it and the plain metrics reporter go to the tokenize view model factory.
        fnsMetricsReporterProvider = ScopedProvider.of(new TokenizeMetricsReporterFactory(analyticsModule,
                metricsReporterProvider, authParamProvider, schemeParamProvider));
        // UI parameters are wrapped only here, just before their sole consumer, the tokenize view
        // model factory.
        InstanceProvider uiParametersProvider = InstanceProvider.of(uiParameters);
        tokenizeViewModelFactory = new ru.evtatia.sdk.kassa.payments.tokenize.di.TokenizeViewModelFactory(
                lifecycleModule, tokenizeInteractorFactory, metricsReporterProvider, fnsMetricsReporterProvider,
                paymentParametersProvider, uiParametersProvider, tokensStorageProvider, authParamProvider,
                schemeParamProvider);
        // Nothing in the constructor consumes the router or the session reporter. They are
        // reachable only through their public fields.
        routerProvider = ScopedProvider.of(new RouterFactory(appModule));
        sessionReporterProvider = ScopedProvider.of(new SessionReporterFactory(analyticsModule, reporterProvider));
    }

    /**
     * Each call builds a new map and a new ViewModelKeyedFactory around the same provider fields.
     * The fields themselves are not rebuilt.
     */
    public final ViewModelKeyedFactory viewModelFactory() {
        // View model creators keyed by screen.
        CreatorMapBuilder builder = new CreatorMapBuilder(6);
        // Keys are matched as exact strings with mixed casing. A caller asking for "Contract"
        // instead of "CONTRACT" would not match this entry.
        builder.put("PaymentOptionList", paymentOptionListProvider);
        builder.put("MoneyAuth", moneyAuthViewModelFactory);
        builder.put("CONTRACT", contractViewModelFactory);
        builder.put("PAYMENT_AUTH", paymentAuthViewModelFactory);
        builder.put("UNBIND_CARD", unbindViewModelFactory);
        builder.put("TOKENIZE", tokenizeViewModelFactory);
        // A raw Map, built once all six keys are in place. The six keys are distinct, so no entry
        // overwrites another.
        Map map = builder.build();
        // The keyed factory receives the finished map and creates view models for the six screens
        // listed above.
        return new ViewModelKeyedFactory(map);
    }
}
