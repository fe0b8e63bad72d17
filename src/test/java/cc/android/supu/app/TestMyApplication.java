package cc.android.supu.app;

import java.lang.reflect.Field;

/**
 * Robolectric takes "Test" + the manifest's Application class when it is on the test class path. The host lacks two
 * things that a device gives every start of the app, and this supplies them and nothing else: a native-library folder,
 * which Fresco's SoLoader reads in MyApplication.onCreate, and a fresh process: Robolectric creates a new Application
 * for each test in the same JVM, so the app's static singletons (database session, preferences, toast, updater) would
 * otherwise still point at the previous test's files, and the previous test's requests would still be answered.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        MyApplication previous = MyApplication.getInstance();
        if (previous != null) {
            previous.getRequestQueue().cancelAll(request -> true);
            previous.getRequestQueue().stop();
        }
        clear(MyApplication.class, "daoMaster", "daoSession");
        clear(cc.android.supu.util.AppPrefs.class, "INSTANCE", "PREFS", "EDITOR");
        clear(cc.android.supu.common.CustomToast.class, "toast");
        clear(cc.android.supu.util.UpdateManager.class, "instance");
        super.onCreate();
    }

    private static void clear(Class<?> type, String... names) {
        for (String name : names) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
