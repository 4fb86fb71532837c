/*
 * Shows a group's themes in a RecyclerView: each row shows either a picture resource or, for
 * custom themes at index 8 or 9, a filled oval in the theme's color. Custom themes are also saved
 * in GlobalPrefs under the key group id plus position, and addData, modifyData and removeData
 * change the list and those stored entries together before redrawing every row. A bean of type 1
 * is the add placeholder built by getAddTheme. mSelect marks the highlighted row, and taps go out
 * through ThemeItemListener. setData must run before the edit methods, which dereference the list.
 */
package com.lp.teckin.group.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.ThemeBean;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.dorbevo.common.utils.log.LogUtil;

import java.util.List;

public class GroupThemesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list holds at most ten entries; once full, adding replaces the entry at index 9 instead
     * of growing.
     */
    public final int MAX_ADD = 10;

    private Context mContext;
    private ThemeItemListener mListener;
    /**
     * -1 matches no row index, so nothing is highlighted until changeSelected is called.
     */
    private int mSelect = -1;
    private List<ThemeBean> mThemeList;
    private String mGroupId;
    private GlobalPrefs globalPrefs;

    public GroupThemesAdapter(Context context, String groupId) {
        mContext = context;
        mGroupId = groupId;
        globalPrefs = GlobalPrefs.getPreferences(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // the insertion to RecyclerView.
        View itemView = LayoutInflater.from(TeckinApplication.mCtx).inflate(R.layout.item_theme, parent, false);
        return new ThemeHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ThemeHolder themeHolder = (ThemeHolder) holder;
        themeHolder.tvTheme.setText(mThemeList.get(i).getThemeName());
        themeHolder.tvModify.setText(mThemeList.get(i).getThemeName());
        // Rows 8 and 9 hold user themes; unless the row is the type 1 placeholder, it shows the
        // modify label and an oval drawn from the bean's color string.
        if (i >= 8 && mThemeList.get(i).getType() != 1) {
            themeHolder.tvModify.setVisibility(View.VISIBLE);
            themeHolder.tvTheme.setVisibility(View.GONE);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor(mThemeList.get(i).getColor()));
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setSize(92, 92);
            gradientDrawable.setCornerRadius(28);
            gradientDrawable.setStroke(20, 0xFF00FF00);
            themeHolder.ivTheme.setImageDrawable(gradientDrawable);
        } else {
            themeHolder.ivTheme.setImageResource(mThemeList.get(i).getThemePic());
            themeHolder.tvModify.setVisibility(View.GONE);
            themeHolder.tvTheme.setVisibility(View.VISIBLE);
        }

        // The placeholder never shows as selected, even when mSelect points at its index.
        if (mSelect == i && mThemeList.get(i).getType() != 1) {
            themeHolder.ivTheme.setSelected(true);
        } else {
            themeHolder.ivTheme.setSelected(false);
        }
        // Each listener captures the index at bind time; this stays correct because every edit
        // method calls notifyDataSetChanged, which rebinds all rows.
        themeHolder.llcontainerTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(i, mThemeList.get(i));
                }
            }
        });
        themeHolder.flTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(i, mThemeList.get(i));
                }
            }
        });
        // Only the modify area reports onItemUpdateClick; the container and the frame both report
        // onItemClick.
        themeHolder.ctlModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemUpdateClick(i, mThemeList.get(i));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setData the list is null and the adapter shows no rows.
        return mThemeList == null ? 0 : mThemeList.size();
    }

    /**
     * The list is held by reference and getData returns the same object, so outside changes appear
     * after the next notify.
     */
    public void setData(List<ThemeBean> themeList) {
        mThemeList = themeList;
        notifyDataSetChanged();
    }

    public void addData(int position, ThemeBean themeBean) {
        LogUtil.e("--------->>  position " + position + "  mThemeList.size() " + mThemeList.size());
        // Example: with ten entries, the entry at index 9 is dropped and the new theme is appended
        // at index 9; with nine entries, it is inserted at position.
        if (mThemeList.size() == MAX_ADD) {
            mThemeList.remove(MAX_ADD - 1);
            mThemeList.add(themeBean);
        } else {
            mThemeList.add(position, themeBean);
        }

        // The prefs key joins the group id and the position as strings, for example id g1 and
        // position 8 give g18.
        globalPrefs.putThemeBeanStr(mGroupId + position, themeBean);
        notifyDataSetChanged();
    }

    /**
     * Expects a bean already stored under this key; the stored copy and the list item both get the
     * new name, color and the hex value that PowerStripHelper derives from the color.
     */
    public void modifyData(int position, String themeName, String color) {
        ThemeBean themeBean = globalPrefs.getThemeBeanStr(mGroupId+ position);
        themeBean.setThemeName(themeName);
        themeBean.setColor(color);
        themeBean.setValue(PowerStripHelper.getInstance().getThemeHexByColor(color));
        mThemeList.get(position).setThemeName(themeName);
        mThemeList.get(position).setColor(color);
        mThemeList.get(position).setValue(PowerStripHelper.getInstance().getThemeHexByColor(color));
        notifyDataSetChanged();

        globalPrefs.putThemeBeanStr(mGroupId + position, themeBean);
    }

    /**
     * Only positions 8 and 9 are handled; any other position leaves the list and prefs unchanged.
     */
    public void removeData(int position) {
        LogUtil.e("=================> removeData position " + position);
        // Removing slot 9 puts a fresh placeholder in its place and stores null for that slot; if
        // it was selected, the listener is moved to index 0.
        if (position == 9) {
            mThemeList.remove(position);
            mThemeList.add(getAddTheme());
            notifyDataSetChanged();
            globalPrefs.putThemeBeanStr(mGroupId + position, null);
            if (mListener != null) {
                if (position == mSelect) {
                    mListener.onChangedTheme(0, mThemeList.get(0));
                }
            }
        } else if (position == 8) {
            // If slot 9 is already the placeholder, removing slot 8 shifts that placeholder down
            // to index 8, so the list shrinks by one.
            if (mThemeList.get(9).getType() == 1) {
                mThemeList.remove(position);
                globalPrefs.putThemeBeanStr(mGroupId + position, null);
                if (mListener != null) {
                    if (position == mSelect) {
                        mListener.onChangedTheme(0, mThemeList.get(0));
                    }
                }
            } else {
                // Otherwise the theme in slot 9 moves to index 8, a placeholder is appended, and
                // its stored bean is copied from key 9 to key 8 before key 9 is set to null.
                mThemeList.remove(position);
                mThemeList.add(getAddTheme());
                globalPrefs.putThemeBeanStr(mGroupId + position, globalPrefs.getThemeBeanStr(mGroupId + (position + 1)));
                globalPrefs.putThemeBeanStr(mGroupId + (position + 1), null);
                LogUtil.e("---------------putThemeBeanStr  value " + globalPrefs.getThemeBeanStr(mGroupId + position).getValue() + "   POSITION " + position);
                if (mListener != null) {
                    // A selection on 9 is also reported because that theme now sits at index 8.
                    if (position == mSelect || mSelect == 9) {
                        mListener.onChangedTheme(8, globalPrefs.getThemeBeanStr(mGroupId + position));
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    public List<ThemeBean> getData() {
        return mThemeList;
    }

    public ThemeBean getAddTheme() {
        // The placeholder has type 1, the theme label, the add icon and an empty color.
        return new ThemeBean(1, TeckinApplication.get().getResources().getString(R.string.theme), R.drawable.theme_add, "");
    }

    public void setListener(ThemeItemListener listener) {
        mListener = listener;
    }

    /**
     * Rows are redrawn only when the selection actually changes.
     */
    public void changeSelected(int select) {
        if (select != mSelect) {
            mSelect = select;
            notifyDataSetChanged();
        }
    }

    /**
     * onItemClick comes from the container or frame, onItemUpdateClick from the modify area, and
     * onChangedTheme from removeData when the selected custom theme is removed or moved.
     */
    public interface ThemeItemListener {
        void onItemClick(int position, ThemeBean themeBean);

        void onItemUpdateClick(int position, ThemeBean themeBean);

        void onChangedTheme(int position, ThemeBean themeBean);
    }

    public static class ThemeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.containerTheme)
        View llcontainerTheme;

        @BindView(R.id.flTheme)
        FrameLayout flTheme;

        @BindView(R.id.ivTheme)
        ImageView ivTheme;

        @BindView(R.id.ctlModify)
        ConstraintLayout ctlModify;

        @BindView(R.id.tvTheme)
        TextView tvTheme;

        @BindView(R.id.tvModify)
        TextView tvModify;

        public ThemeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
