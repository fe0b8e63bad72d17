package cc.android.supu.testhost;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;

import stub.backend.StubBackend;

/**
 * Robolectric runner that brings the stand-in backend (stubs/backend) up once per JVM on a free loopback port and
 * points the app's ApiEndpoints setting at it before any app class is loaded; each test class starts from the
 * backend's seed state. The backend and this class stay outside
 * Robolectric's sandbox class loader, so every test sees the same backend through {@link #backend()}.
 */
public class SupuTestRunner extends RobolectricTestRunner {
    private static StubBackend backend;

    public SupuTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        backend().reset();
    }

    public static synchronized StubBackend backend() {
        if (backend == null) {
            try {
                backend = new StubBackend().start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("supu.mobileApi", backend.mobileBaseUrl());
            System.setProperty("supu.otoApi", backend.otoBaseUrl());
        }
        return backend;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stub.backend")
                .doNotAcquirePackage("cc.android.supu.testhost")
                .build();
    }
}
