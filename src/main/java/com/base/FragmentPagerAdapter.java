package com.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fixed list of fragments; only the current page is resumed.
 */
public class FragmentPagerAdapter<F extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {

    private final List<F> fragments = new ArrayList<>();

    public FragmentPagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(F fragment) {
        fragments.add(fragment);
    }

    @Override
    public F getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Position of the first fragment of this class, or -1 if there is none.
     */
    public int getFragmentIndex(Class<? extends Fragment> fragmentClass) {
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i).getClass() == fragmentClass) {
                return i;
            }
        }
        return -1;
    }
}
