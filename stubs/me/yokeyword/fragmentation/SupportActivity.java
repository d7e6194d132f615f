// Stand-in for Fragmentation (not served by any registry): working replacement, only the members this app calls.
package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

/**
 * An AppCompatActivity that hosts SupportFragments in its support FragmentManager.
 */
public class SupportActivity extends AppCompatActivity {

    /**
     * Adds all fragments to the container and shows only the one at showPosition; the others
     * are added hidden. None of them goes on the back stack.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        loadMultipleRootFragment(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    /**
     * Shows one fragment and hides the other, both already added by loadMultipleRootFragment.
     */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        showHideFragment(getSupportFragmentManager(), showFragment, hideFragment);
    }

    /**
     * The fragment of this class that loadMultipleRootFragment added (also after the activity is
     * restored), or null.
     */
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return fragmentClass.cast(getSupportFragmentManager().findFragmentByTag(fragmentClass.getName()));
    }

    /**
     * The back key comes here first. The default pops the last fragment opened with start(),
     * or finishes the activity when there is none.
     */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    static void loadMultipleRootFragment(FragmentManager fm, int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment fragment = toFragments[i];
            ft.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.commit();
    }

    static void showHideFragment(FragmentManager fm, SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentTransaction ft = fm.beginTransaction().show(showFragment);
        if (hideFragment != null && hideFragment != showFragment) {
            ft.hide(hideFragment);
        }
        ft.commit();
    }
}
