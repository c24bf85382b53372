// Bridge: support-v4 PagerAdapter under its obfuscated name.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class ae extends PagerAdapter {
    public abstract Object a(ViewGroup container, int position);

    public abstract void a(ViewGroup container, int position, Object object);

    public abstract boolean a(View view, Object object);

    public abstract int b();

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return a(container, position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return a(view, object);
    }

    @Override
    public final int getCount() {
        return b();
    }
}
