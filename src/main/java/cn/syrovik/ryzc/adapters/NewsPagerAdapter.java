/*
 * Supplies the news pager's pages: position 0 is OrdinaryNewsFragment, 1 is EasyNewsFragment and 2
 * is RadioPageFragment, each created fresh in getItem. The page count and tab labels both come
 * from the titles list, so its order must match these positions.
 */
package cn.syrovik.ryzc.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.syrovik.ryzc.fragments.EasyNewsFragment;
import cn.syrovik.ryzc.fragments.OrdinaryNewsFragment;
import cn.syrovik.ryzc.fragments.RadioPageFragment;

import java.util.List;

public class NewsPagerAdapter extends FragmentPagerAdapter {
    List<String> titles;

    public NewsPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new OrdinaryNewsFragment();
            case 1:
                return new EasyNewsFragment();
            case 2:
                return new RadioPageFragment();
        }
        // Any position other than 0 to 2 gets null.
        return null;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
