package com.dorbevo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView whose rows can slide left to show a menu of buttons (for example delete). The
 * SwipeMenuCreator fills each row's right menu when the row is bound; a tap on a menu button goes
 * to the OnItemMenuClickListener with the button's bridge and the row's adapter position. Rows open
 * by a sideways drag or by smoothOpenRightMenu; starting to slide one row, or touching another row,
 * closes the row opened last. Whole rows are never dragged out of the list.
 */
public class DorbevoSwipeRecyclerView extends RecyclerView {

    private SwipeMenuCreator mSwipeMenuCreator;
    private OnItemMenuClickListener mOnItemMenuClickListener;
    private boolean mItemViewSwipeEnabled;
    /** The row opened last, closed when another row is touched or slid. */
    private SwipeMenuLayout mOldSwipedLayout;

    private final SwipeMenuLayout.OnSwipeStartListener mSwipeStartListener = new SwipeMenuLayout.OnSwipeStartListener() {
        @Override
        public void onSwipeStart(SwipeMenuLayout layout) {
            if (mOldSwipedLayout != null && mOldSwipedLayout != layout && !mOldSwipedLayout.isMenuClosed()) {
                mOldSwipedLayout.smoothCloseMenu();
            }
            mOldSwipedLayout = layout;
        }
    };

    public DorbevoSwipeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public DorbevoSwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DorbevoSwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        mSwipeMenuCreator = creator;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        mOnItemMenuClickListener = listener;
    }

    /**
     * Kept for callers that switch off dragging whole rows out of the list; this list offers only
     * the sliding menus, so rows are never dragged out either way.
     */
    public void setItemViewSwipeEnabled(boolean enabled) {
        mItemViewSwipeEnabled = enabled;
    }

    /**
     * Shows the adapter's rows, each wrapped so that it can slide to show its menu.
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old instanceof SwipeAdapterWrapper) {
            ((SwipeAdapterWrapper) old).release();
        }
        super.setAdapter(adapter == null ? null : new SwipeAdapterWrapper(adapter));
    }

    /**
     * Slides open the right menu of the row at position, if that row is shown; rows already open
     * stay open (a screen opens every row at once this way).
     */
    public void smoothOpenRightMenu(int position) {
        SwipeMenuLayout layout = findSwipeLayout(position);
        if (layout != null) {
            layout.smoothOpenMenu();
            mOldSwipedLayout = layout;
        }
    }

    /** Slides closed the right menu of the row at position, if that row is shown. */
    public void smoothCloseRightMenu(int position) {
        SwipeMenuLayout layout = findSwipeLayout(position);
        if (layout != null) {
            layout.smoothCloseMenu();
        }
    }

    /** Slides closed the row opened last. */
    public void smoothCloseMenu() {
        if (mOldSwipedLayout != null) {
            mOldSwipedLayout.smoothCloseMenu();
        }
    }

    /**
     * Forgets the row opened last, so that touching another row no longer closes it (used after
     * opening every row at once).
     */
    public void resetOldSwipedLayout() {
        mOldSwipedLayout = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && mOldSwipedLayout != null
                && !mOldSwipedLayout.isMenuClosed()) {
            View touched = findChildViewUnder(e.getX(), e.getY());
            if (touched != mOldSwipedLayout) {
                // A touch elsewhere closes the open row and goes no further.
                mOldSwipedLayout.smoothCloseMenu();
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    private SwipeMenuLayout findSwipeLayout(int position) {
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder != null && holder.itemView instanceof SwipeMenuLayout) {
            return (SwipeMenuLayout) holder.itemView;
        }
        return null;
    }

    /** Builds a menu button's view; its click goes to the menu listener. */
    private View createMenuItemView(SwipeMenuItem item, int index, final SwipeHolder holder) {
        Context context = item.getContext() != null ? item.getContext() : getContext();
        LinearLayout itemView = new LinearLayout(context);
        itemView.setOrientation(LinearLayout.VERTICAL);
        itemView.setGravity(Gravity.CENTER);
        if (item.getBackground() != 0) {
            itemView.setBackgroundResource(item.getBackground());
        }
        itemView.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), item.getHeight()));
        if (item.getImage() != 0) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(item.getImage());
            itemView.addView(imageView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(item.getTextColor());
        if (item.getTextSize() > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize());
        }
        textView.setText(item.getText());
        textView.setVisibility(TextUtils.isEmpty(item.getText()) ? View.GONE : View.VISIBLE);
        itemView.addView(textView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final SwipeMenuBridge bridge = new SwipeMenuBridge(index, textView);
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemMenuClickListener != null && position != NO_POSITION) {
                    mOnItemMenuClickListener.onItemClick(bridge, position);
                }
            }
        });
        return itemView;
    }

    /** The wrapper's holder: the sliding row and the adapter's own holder inside it. */
    static class SwipeHolder extends ViewHolder {
        final ViewHolder inner;

        SwipeHolder(SwipeMenuLayout layout, ViewHolder inner) {
            super(layout);
            this.inner = inner;
        }
    }

    /**
     * Hands every call to the caller's adapter with its own holders, and every change it reports
     * on to the list; puts each row into a SwipeMenuLayout and rebuilds the row's menu on bind.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private class SwipeAdapterWrapper extends Adapter<SwipeHolder> {

        private final Adapter mAdapter;
        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        };

        SwipeAdapterWrapper(Adapter adapter) {
            mAdapter = adapter;
            setHasStableIds(adapter.hasStableIds());
            adapter.registerAdapterDataObserver(mObserver);
        }

        void release() {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }

        @NonNull
        @Override
        public SwipeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder inner = mAdapter.onCreateViewHolder(parent, viewType);
            LinearLayout menuView = new LinearLayout(parent.getContext());
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            ViewGroup.LayoutParams innerParams = inner.itemView.getLayoutParams();
            SwipeMenuLayout layout = new SwipeMenuLayout(parent.getContext(), inner.itemView, menuView);
            if (innerParams != null) {
                // Keeps the row's own height and margins.
                inner.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, innerParams.height));
                LayoutParams rowParams = innerParams instanceof MarginLayoutParams
                        ? new LayoutParams((MarginLayoutParams) innerParams) : new LayoutParams(innerParams);
                rowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layout.setLayoutParams(rowParams);
            } else {
                layout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            layout.setOnSwipeStartListener(mSwipeStartListener);
            return new SwipeHolder(layout, inner);
        }

        @Override
        public void onBindViewHolder(@NonNull SwipeHolder holder, int position) {
            mAdapter.onBindViewHolder(holder.inner, position);
            bindMenu(holder, position);
        }

        @Override
        public void onBindViewHolder(@NonNull SwipeHolder holder, int position, @NonNull List<Object> payloads) {
            mAdapter.onBindViewHolder(holder.inner, position, payloads);
            bindMenu(holder, position);
        }

        private void bindMenu(SwipeHolder holder, int position) {
            SwipeMenuLayout layout = (SwipeMenuLayout) holder.itemView;
            ViewGroup menuView = layout.getMenuView();
            menuView.removeAllViews();
            if (mSwipeMenuCreator == null) {
                return;
            }
            SwipeMenu leftMenu = new SwipeMenu();
            SwipeMenu rightMenu = new SwipeMenu();
            mSwipeMenuCreator.onCreateMenu(leftMenu, rightMenu, position);
            List<SwipeMenuItem> items = rightMenu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                menuView.addView(createMenuItemView(items.get(i), i, holder));
            }
        }

        @Override
        public int getItemCount() {
            return mAdapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public void onViewRecycled(@NonNull SwipeHolder holder) {
            // A row taken for other data starts closed.
            SwipeMenuLayout layout = (SwipeMenuLayout) holder.itemView;
            layout.closeMenuNow();
            if (mOldSwipedLayout == layout) {
                mOldSwipedLayout = null;
            }
            mAdapter.onViewRecycled(holder.inner);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull SwipeHolder holder) {
            mAdapter.onViewAttachedToWindow(holder.inner);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull SwipeHolder holder) {
            mAdapter.onViewDetachedFromWindow(holder.inner);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            mAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
