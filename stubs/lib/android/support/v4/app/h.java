// Bridge: support-v4 FragmentActivity under its obfuscated name.
package android.support.v4.app;

public class h extends FragmentActivity {
}
