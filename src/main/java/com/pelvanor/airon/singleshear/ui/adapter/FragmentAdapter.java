/*
 * Feeds a pager a list of fragments with a parallel list of titles. addFragment writes the title
 * and type into the fragment's arguments and appends to both lists. getItem, getCount and
 * getPageTitle then read those lists by position. The two lists stay aligned only when every
 * fragment comes in through addFragment.
 */
package com.pelvanor.airon.singleshear.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pages of fragments; the page the user sees gets setUserVisibleHint(true) (HttpTikTFragment loads then). */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles = new ArrayList<>();

    public FragmentAdapter(FragmentManager fm) {
        // Starts from an empty list that addFragment fills.
        this(fm, new ArrayList<>());
    }

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        // The list is kept as passed, not copied, so a caller's later changes alter the pages.
        // Fragments given here have no titles.
        this.fragments = fragments;
    }

    /** Gives the fragment the arguments "title" and "type"; the last argument (0 at every call) is not used. */
    public void addFragment(Fragment fragment, String title, int type, int unused) {
        // Existing arguments are kept and extended, so earlier values survive unless they use the
        // keys "title" or "type".
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        args.putString("title", title);
        args.putInt("type", type);
        fragment.setArguments(args);
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position beyond the titles, as for fragments passed to the constructor, gets a null
        // title rather than an index error.
        return position < titles.size() ? titles.get(position) : null;
    }
}
