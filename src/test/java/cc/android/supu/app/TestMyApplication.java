package cc.android.supu.app;

/**
 * Robolectric takes "Test" + the manifest's Application class when it is on the test class path. The host lacks a
 * native-library folder, which Fresco's SoLoader reads in MyApplication.onCreate; this gives it one and adds nothing else.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        super.onCreate();
    }
}
