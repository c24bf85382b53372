// Bridge: support-v4 FragmentStatePagerAdapter under its obfuscated name.
package android.support.v4.app;

public abstract class v extends FragmentStatePagerAdapter {
    public v(FragmentManager fm) {
        super(fm);
    }

    public abstract Fragment a(int position);

    public abstract int b();

    @Override
    public final Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public final int getCount() {
        return b();
    }
}
