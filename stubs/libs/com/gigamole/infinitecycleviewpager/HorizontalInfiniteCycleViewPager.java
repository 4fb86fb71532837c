/*
 * Stand-in for InfiniteCycleViewPager (com.gigamole.infinitecycleviewpager), which no registry
 * serves. Written from the app's caller: only the members it calls.
 */
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages repeat without end in both directions: the given adapter's pages are
 * shown again and again, and getRealItem gives the adapter's index of the page shown.
 */
public class HorizontalInfiniteCycleViewPager extends ViewPager {

    /** Repeats on each side of the start, enough to page on for good. */
    private static final int REPEATS = 1000;

    private PagerAdapter realAdapter;

    public HorizontalInfiniteCycleViewPager(Context context) {
        super(context);
        peekNeighbours();
    }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        peekNeighbours();
    }

    /** As the library shows them, the pages beside the one shown peek in at its sides. */
    private void peekNeighbours() {
        int side = (int) (48 * getResources().getDisplayMetrics().density);
        setPadding(side, 0, side, 0);
        setClipToPadding(false);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        realAdapter = adapter;
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        super.setAdapter(new CycleAdapter(adapter));
        int n = adapter.getCount();
        if (n > 0) {
            setCurrentItem(n * REPEATS, false);
        }
    }

    /** The adapter's index of the page shown. */
    public int getRealItem() {
        int n = realAdapter == null ? 0 : realAdapter.getCount();
        return n == 0 ? 0 : getCurrentItem() % n;
    }

    /** Hands each position on to the real adapter's page at position modulo its count. */
    private static final class CycleAdapter extends PagerAdapter {

        private final PagerAdapter real;

        CycleAdapter(PagerAdapter real) {
            this.real = real;
            real.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        private int realPosition(int position) {
            return position % real.getCount();
        }

        @Override
        public int getCount() {
            int n = real.getCount();
            return n == 0 ? 0 : n * REPEATS * 2;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return real.instantiateItem(container, realPosition(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            real.destroyItem(container, realPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            real.finishUpdate(container);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            real.setPrimaryItem(container, realPosition(position), object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return real.getItemPosition(object);
        }

        @Override
        public float getPageWidth(int position) {
            return real.getPageWidth(realPosition(position));
        }
    }
}
