// Stand-in for Fragmentation (not served by any registry): working replacement, only the members this app calls.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * A support-library Fragment that can hold child fragments (tabs) and open another fragment over
 * itself.
 */
public class SupportFragment extends Fragment {

    /**
     * The host activity, set when the fragment is attached.
     */
    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    /**
     * Adds all fragments to a container of this fragment's view (child fragments) and shows only
     * the one at showPosition.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        SupportActivity.loadMultipleRootFragment(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /**
     * The child fragment of this class that loadMultipleRootFragment added (also after a restore),
     * or null.
     */
    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return fragmentClass.cast(getChildFragmentManager().findFragmentByTag(fragmentClass.getName()));
    }

    /**
     * Shows one child fragment and hides the other.
     */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        SupportActivity.showHideFragment(getChildFragmentManager(), showFragment, hideFragment);
    }

    /**
     * Opens toFragment in the container this fragment sits in, over this one (which is hidden),
     * and puts it on the back stack so that back returns here.
     */
    public void start(SupportFragment toFragment) {
        String tag = toFragment.getClass().getName();
        getFragmentManager().beginTransaction()
                .add(getId(), toFragment, tag)
                .hide(this)
                .addToBackStack(tag)
                .commit();
    }
}
