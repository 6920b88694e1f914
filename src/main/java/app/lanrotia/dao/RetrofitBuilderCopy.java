// Kept out of the build: a copy of retrofit's Retrofit.Builder internals, now handed to retrofit itself
// The first commit's lines of app/lanrotia/dao/RetrofitBuilder.java that the build no longer uses, in their order.

// lines 3-10
import api.RestClient;
import http.HttpClient;
import http.Url;
import http.UrlBuilder;
import rest.BuiltInConverterFactory;
import rest.CallbackExecutor;
import rest.PlatformDefaults;
import rest.Platforms;

// lines 35-38
        UrlBuilder httpUrlBuilder = new UrlBuilder();
        httpUrlBuilder.parse(null, url);
        Url httpUrl = httpUrlBuilder.build();
        List pathSegments = httpUrl.pathSegments;

// lines 52-55
        HttpClient currentClient = (HttpClient) this.client;
        // Without a client set, each build creates its own new HttpClient.
        if (currentClient == null) {
            currentClient = new HttpClient();

// lines 57-90
        CallbackExecutor executor = Platforms.callbackExecutor;
        PlatformDefaults platform = Platforms.defaults;
        ArrayList callAdapterFactoriesCopy = (ArrayList) this.callAdapterFactories;
        // Caller-added call adapter factories come first in the list, ahead of the platform
        // defaults.
        ArrayList allCallAdapterFactories = new ArrayList(callAdapterFactoriesCopy);
        List defaultCallAdapterFactories = platform.callAdapterFactories(executor);
        allCallAdapterFactories.addAll(defaultCallAdapterFactories);
        List defaultConverterFactories = platform.converterFactories();
        int expected = defaultConverterFactories.size();
        ArrayList converterAdapterFactories = (ArrayList) this.converterFactories;
        int i = converterAdapterFactories.size();
        // Capacity is the caller's converters plus one built-in plus the platform defaults. For
        // example, 2 caller converters and 1 default give 4.
        int i2 = i + 1 + expected;
        ArrayList allConverterFactories = new ArrayList(i2);
        // The built-in converter always sits at index 0, ahead of the caller's converters and the
        // defaults.
        allConverterFactories.add(new BuiltInConverterFactory(0));
        allConverterFactories.addAll(converterAdapterFactories);
        allConverterFactories.addAll(defaultConverterFactories);
        Url url = (Url) this.baseUrl;
        // Both lists are new copies wrapped read-only, so later changes to the builder's lists do
        // not reach the built client.
        List converterFactoriesCopy = Collections.unmodifiableList(allConverterFactories);
        List adapterFactoriesCopy = Collections.unmodifiableList(allCallAdapterFactories);
        defaultCallAdapterFactories.size();
        RestClient restClient = new RestClient();
        restClient.serviceCache = new ConcurrentHashMap();
        restClient.callFactory = currentClient;
        restClient.baseUrl = url;
        restClient.converterFactories = converterFactoriesCopy;
        restClient.callAdapterFactories = adapterFactoriesCopy;
        return restClient;

