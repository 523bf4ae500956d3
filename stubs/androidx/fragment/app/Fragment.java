// Stand-in for AndroidX Fragment's Fragment (served only as an AAR): it holds its fragment manager.
package androidx.fragment.app;

public final class Fragment {

    public final FragmentManager mFragmentManager = new FragmentManager();
}
