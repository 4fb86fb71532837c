/*
 * Backs an AutoCompleteTextView drop-down with a list of strings. The filter from getFilter picks
 * the entries that match the typed text under the bit flags in mMode and publishes them as
 * mMatches. The BaseAdapter methods read only mMatches. mItems is the full list and is shared with
 * the caller when one is passed in; both lists shrink together when a row's delete button is
 * tapped. The optional listeners are called on the main thread after each filtering and each
 * deletion.
 */
package com.lp.teckin.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lp.teckin.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Drop-down of earlier entries (such as accounts) for an AutoCompleteTextView. The typed text is
 * matched by the mode flags: MODE_CONTAINS or MODE_STARTS_WITH, optionally with MODE_IGNORE_CASE.
 * With preview off, an empty field matches nothing. Each row has a delete button that removes the
 * entry and tells the deleted-item listener; the filter listener hears the number of matches after
 * each filtering.
 */
public class AutoCompleteAdapter extends BaseAdapter implements Filterable {

    /** The entry contains the typed text. */
    public static final int MODE_CONTAINS = 1;
    /** The entry starts with the typed text. */
    public static final int MODE_STARTS_WITH = 2;
    /** Letter case does not matter. */
    public static final int MODE_IGNORE_CASE = 4;

    private final Context mContext;
    /**
     * The caller's own list when it is not null, so deletions here also remove the entry from it;
     * a null list becomes a new empty one.
     */
    private final List<String> mItems;
    /**
     * The current drop-down rows. It starts empty, so getCount is 0 until the first filtering
     * finishes.
     */
    private List<String> mMatches = new ArrayList<>();
    /**
     * Bit flags combined with |; for example MODE_STARTS_WITH | MODE_IGNORE_CASE is 6.
     */
    private int mMode = MODE_CONTAINS;
    /**
     * True by default, so an empty field lists every non-null entry: an empty string is contained
     * in, and a prefix of, every string.
     */
    private boolean mSupportPreview = true;
    private OnFilterResultsListener mFilterResultsListener;
    private OnSimpleItemDeletedListener mItemDeletedListener;
    /**
     * Created on the first getFilter call and reused after that.
     */
    private Filter mFilter;

    public AutoCompleteAdapter(Context context, List<String> items) {
        mContext = context;
        mItems = items == null ? new ArrayList<String>() : items;
    }

    public void setDefaultMode(int mode) {
        mMode = mode;
    }

    /** Whether an empty field shows every entry. */
    public void setSupportPreview(boolean supportPreview) {
        mSupportPreview = supportPreview;
    }

    /** The height of one row in pixels. */
    public int getSimpleItemHeight() {
        return mContext.getResources().getDimensionPixelSize(R.dimen.auto_complete_item_height);
    }

    public void setOnFilterResultsListener(OnFilterResultsListener listener) {
        mFilterResultsListener = listener;
    }

    public void setOnSimpleItemDeletedListener(OnSimpleItemDeletedListener listener) {
        mItemDeletedListener = listener;
    }

    @Override
    public int getCount() {
        return mMatches.size();
    }

    @Override
    public String getItem(int position) {
        return mMatches.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when a row above is deleted or the filter
        // runs again.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_auto_complete, parent, false);
        final String item = getItem(position);
        ((TextView) view.findViewById(R.id.tvAutoCompleteItem)).setText(item);
        // The listener is set again on every bind, replacing the one for the entry a recycled row
        // showed before. It captures this row's string rather than its position.
        view.findViewById(R.id.ivAutoCompleteDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List.remove(Object) drops only the first equal entry, so with duplicates one
                // copy stays in each list.
                mItems.remove(item);
                mMatches.remove(item);
                notifyDataSetChanged();
                if (mItemDeletedListener != null) {
                    mItemDeletedListener.onSimpleItemDeletedListener(item);
                }
                if (mFilterResultsListener != null) {
                    // Reports the count after the removal, the same figure a filtering would send.
                    mFilterResultsListener.onFilterResultsListener(mMatches.size());
                }
            }
        });
        return view;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<String> matches = new ArrayList<>();
                    // A null constraint, as after clearing the field, is treated as empty text.
                    String typed = constraint == null ? "" : constraint.toString();
                    if (!typed.isEmpty() || mSupportPreview) {
                        // Filter runs this on a worker thread, so it iterates a copy of mItems
                        // rather than the list the main thread edits on delete.
                        for (String item : new ArrayList<>(mItems)) {
                            if (matches(item, typed)) {
                                matches.add(item);
                            }
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Replaces mMatches with the new list on the main thread; a null value falls
                    // back to an empty list.
                    mMatches = results.values == null ? new ArrayList<String>() : (List<String>) results.values;
                    if (mMatches.isEmpty()) {
                        // With no matches, observers are told the data is invalid rather than
                        // changed.
                        notifyDataSetInvalidated();
                    } else {
                        notifyDataSetChanged();
                    }
                    if (mFilterResultsListener != null) {
                        mFilterResultsListener.onFilterResultsListener(mMatches.size());
                    }
                }
            };
        }
        return mFilter;
    }

    /**
     * Example with mode 6: the item "Home" and the typed "ho" become "home" and "ho", startsWith
     * holds, and the result is true. With mode 4 alone neither test bit is set, so nothing
     * matches. A null entry never matches.
     */
    private boolean matches(String item, String typed) {
        if (item == null) {
            return false;
        }
        // Locale.ROOT keeps the lowercasing independent of the device language.
        if ((mMode & MODE_IGNORE_CASE) != 0) {
            item = item.toLowerCase(Locale.ROOT);
            typed = typed.toLowerCase(Locale.ROOT);
        }
        // Starts-with is tried first. If it fails, contains can still succeed when that bit is
        // set, and a contains test also covers every prefix match.
        if ((mMode & MODE_STARTS_WITH) != 0 && item.startsWith(typed)) {
            return true;
        }
        return (mMode & MODE_CONTAINS) != 0 && item.contains(typed);
    }

    public interface OnFilterResultsListener {
        /** @param matchCount the number of entries now shown */
        void onFilterResultsListener(int matchCount);
    }

    public interface OnSimpleItemDeletedListener {
        /** @param item the entry removed from the list */
        void onSimpleItemDeletedListener(String item);
    }
}
