/*
 * Shows a lamp's color themes in a RecyclerView of at most ten cells. Positions 0 to 7 show
 * picture themes; positions 8 and 9 hold either user themes drawn as colored circles or a type 1
 * entry that stands for adding a theme. User themes are saved in GlobalPrefs under the device id
 * joined with the position, and addData, modifyData, modifyGroupData and removeData keep that
 * store in step with the list. The selected index and the online and lamp-on flags change only how
 * cells look and which ones are enabled. Clicks and theme changes go to a ThemeItemListener.
 */
package com.lp.teckin.lamp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.ThemeBean;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.tuya.group.GroupHelper;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

public class ThemesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * This is the caller's own list, not a copy, so adding and removing here also changes the
     * caller's list. It is null until setData is called.
     */
    private List<ThemeBean> mThemeList;
    private ThemeItemListener mListener;
    public final int MAX_ADD = 10;
    /**
     * Prefix of every GlobalPrefs key. With id "abc", the theme at position 8 is stored under
     * "abc8".
     */
    private String mDeviceId;
    /**
     * Index of the selected theme; -1 means no theme is selected.
     */
    private int mSelect = -1;
    private boolean isOnline = true;
    private boolean isLampOn  = true;
    private GlobalPrefs globalPrefs;

    public ThemesAdapter(Context context, String deviceId) {
        mContext = context;
        this.mDeviceId = deviceId;
        globalPrefs = GlobalPrefs.getPreferences(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(TeckinApplication.mCtx).inflate(R.layout.item_theme, parent, false);
        return new ThemeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ThemeHolder themeHolder = (ThemeHolder) holder;
        themeHolder.tvTheme.setText(mThemeList.get(position).getThemeName());
        themeHolder.tvModify.setText(mThemeList.get(position).getThemeName());
        // Cells from 8 on that are not the add entry are user themes. They show the name in the
        // modify label and a 50 by 50 oval filled with the theme's color. Color.parseColor throws
        // if it cannot parse the color string.
        if (position >= 8 && mThemeList.get(position).getType() != 1) {
            themeHolder.tvModify.setVisibility(View.VISIBLE);
            themeHolder.tvTheme.setVisibility(View.GONE);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor(mThemeList.get(position).getColor()));
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setSize(50, 50);
            themeHolder.ivTheme.setImageDrawable(drawable);
        } else {
            themeHolder.ivTheme.setImageResource(mThemeList.get(position).getThemePic());
            themeHolder.tvModify.setVisibility(View.GONE);
            themeHolder.tvTheme.setVisibility(View.VISIBLE);
        }

        // A chosen theme is marked as selected, but the add entry never is. The white ring is
        // hidden only for a chosen user theme at index 8 or above; picture themes keep their ring.
        if (mSelect == position && mThemeList.get(position).getType() != 1){
            themeHolder.ivTheme.setSelected(true);
        }else {
            themeHolder.ivTheme.setSelected(false);
        }
        if (position > 7 && mSelect == position && mThemeList.get(position).getType() != 1){
            themeHolder.ivWhiteRing.setVisibility(View.INVISIBLE);
        } else {
            themeHolder.ivWhiteRing.setVisibility(View.VISIBLE);
        }

        // The container and the image frame both report a plain click, and the modify area reports
        // an edit request. Each passes the bind-time position and the list entry at that position
        // at the moment of the click.
        themeHolder.llcontainerTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemClick(position, mThemeList.get(position));
            }
        });
        themeHolder.flTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemClick(position, mThemeList.get(position));
            }
        });
        themeHolder.ctlModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onItemUpdateClick(position, mThemeList.get(position));
            }
        });

        // Only the image follows the online flag; the three clickable areas follow the lamp-on
        // flag.
        themeHolder.ivTheme.setEnabled(isOnline);
        themeHolder.flTheme.setEnabled(isLampOn);
        themeHolder.llcontainerTheme.setEnabled(isLampOn);
        themeHolder.ctlModify.setEnabled(isLampOn);
    }

    @Override
    public int getItemCount() {
        // Returns zero until setData supplies a list.
        return mThemeList == null ? 0 : mThemeList.size();
    }

    public void setData(List<ThemeBean> data) {
        mThemeList = data;
        notifyDataSetChanged();
    }

    /**
     * At ten entries, the last cell is removed and the new theme is appended at index 9, whatever
     * position was passed. Below ten, the theme is inserted at the given position and later
     * entries move down. Example: eight picture themes plus the add entry make nine, so addData(8,
     * t) puts t at 8 and the add entry at 9. Either way, the theme is saved under the passed
     * position.
     */
    public void addData(int position, ThemeBean theme) {
        LogUtil.e("--------->>  position " + position + "  mThemeList.size() " + mThemeList.size());
        if (mThemeList.size() == 10) {
            mThemeList.remove(9);
            mThemeList.add(theme);
        }else {
            mThemeList.add(position, theme);
        }
        globalPrefs.putThemeBeanStr(mDeviceId + position, theme);
        notifyDataSetChanged();
    }

    /**
     * Updates the name, color and value of the theme at position, both in its saved copy and in
     * the list, then saves the copy. The value is the hex PowerStripHelper derives from the color,
     * using the old-format variant when the device counts as an old DP lamp. A saved theme must
     * exist under this key, because its setters are called directly.
     */
    public void modifyData(int position, final String name,final String color, DeviceBean deviceBean) {
        ThemeBean bean = globalPrefs.getThemeBeanStr(mDeviceId + position);
        bean.setThemeName(name);
        bean.setColor(color);
        mThemeList.get(position).setThemeName(name);
        mThemeList.get(position).setColor(color);
        if (PowerStripHelper.getInstance().isOldDPLamp(deviceBean)){
            bean.setValue(PowerStripHelper.getInstance().getOldThemeHexByColor(color));
            mThemeList.get(position).setValue(PowerStripHelper.getInstance().getOldThemeHexByColor(color));
        } else {
            bean.setValue(PowerStripHelper.getInstance().getThemeHexByColor(color));
            mThemeList.get(position).setValue(PowerStripHelper.getInstance().getThemeHexByColor(color));
        }
        notifyDataSetChanged();
        globalPrefs.putThemeBeanStr(mDeviceId + position, bean);
    }

    /**
     * Works like modifyData, but the old-format check is made on the group through GroupHelper;
     * the hex still comes from PowerStripHelper.
     */
    public void modifyGroupData(int position, final String name, final String color, GroupBean groupBean) {
        ThemeBean bean = globalPrefs.getThemeBeanStr(mDeviceId + position);
        bean.setThemeName(name);
        bean.setColor(color);
        mThemeList.get(position).setThemeName(name);
        mThemeList.get(position).setColor(color);
        if (GroupHelper.getInstance().isOldDPLamp(groupBean)){
            bean.setValue(PowerStripHelper.getInstance().getOldThemeHexByColor(color));
            mThemeList.get(position).setValue(PowerStripHelper.getInstance().getOldThemeHexByColor(color));
        } else {
            bean.setValue(PowerStripHelper.getInstance().getThemeHexByColor(color));
            mThemeList.get(position).setValue(PowerStripHelper.getInstance().getThemeHexByColor(color));
        }
        notifyDataSetChanged();
        globalPrefs.putThemeBeanStr(mDeviceId + position, bean);
    }

    /**
     * Removes a user theme and keeps user themes packed from index 8; positions other than 8 and 9
     * are ignored. At 9, the theme is replaced by a new add entry so the size stays ten, and its
     * saved copy is cleared. If it was selected, the listener is told to switch to theme 0.
     */
    public void removeData(int position) {
        LogUtil.e("=================> removeData position " + position);
        if (position == 9) {
            mThemeList.remove(position);
            mThemeList.add(getAddTheme());
            notifyDataSetChanged();
            globalPrefs.putThemeBeanStr(mDeviceId + position, null);
            if (mListener != null && position == mSelect) {
                mListener.onChangedTheme(0, mThemeList.get(0));
            }
        }else if (position == 8){
            // Index 9 holds the add entry, so 8 was the only user theme. Removing it moves the add
            // entry to 8 and shortens the list by one, and selection falls back to theme 0 as at
            // 9.
            if (mThemeList.get(9).getType() == 1){
                mThemeList.remove(position);
                globalPrefs.putThemeBeanStr(mDeviceId + position, null);
                if (mListener != null && position == mSelect) {
                    mListener.onChangedTheme(0, mThemeList.get(0));
                }
            }else {
                // With two user themes, the one at 9 moves to 8 and a new add entry fills 9. The
                // saved copy under key 9 is copied to key 8, then key 9 is cleared. If either slot
                // was selected, the listener receives index 8 and the moved theme.
                mThemeList.remove(position);
                mThemeList.add(getAddTheme());
                globalPrefs.putThemeBeanStr(mDeviceId+position,globalPrefs.getThemeBeanStr(mDeviceId+(position+1)));
                globalPrefs.putThemeBeanStr(mDeviceId+(position+1),null);
                LogUtil.e("---------------putThemeBeanStr  value "+globalPrefs.getThemeBeanStr(mDeviceId+position).getValue()+"   POSITION "+position);
                if (mListener != null ) {
                   if(position == mSelect||mSelect==9) {
                       mListener.onChangedTheme(8, globalPrefs.getThemeBeanStr(mDeviceId + position));
                   }
                }
            }
            // Redraws for both position-8 branches; the position-9 branch has already notified.
            notifyDataSetChanged();
        }
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
        notifyDataSetChanged();
    }

    public void setEnable(boolean isLampOn) {
        this.isLampOn = isLampOn;
        notifyDataSetChanged();
    }

    public List<ThemeBean> getData() {
        return mThemeList;
    }

    /**
     * Type 1 marks this entry as the add cell. Its name comes from a string resource and its
     * picture is the add drawable.
     */
    public ThemeBean getAddTheme() {
        return new ThemeBean(1, TeckinApplication.get().getResources().getString(R.string.theme), R.drawable.theme_add, "", "");
    }

    public void setListener(ThemeItemListener listener) {
        mListener = listener;
    }


    /**
     * Redraws only when the index actually changes.
     */
    public void changeSelected(int select){
        if (select != mSelect){
            mSelect = select;
            notifyDataSetChanged();
        }
    }

    /**
     * ButterKnife.bind fills these fields from the ids in their annotations.
     */
    public static class ThemeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.containerTheme)
        View llcontainerTheme;

        @BindView(R.id.flTheme)
        FrameLayout flTheme;
        @BindView(R.id.ivTheme)
        ImageView ivTheme;
        @BindView(R.id.ivWhiteRing)
        ImageView ivWhiteRing;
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

    /**
     * removeData calls onChangedTheme when the selected theme is removed, passing the index and
     * theme to switch to.
     */
    public interface ThemeItemListener {
        void onItemClick(int position, ThemeBean theme);

        void onItemUpdateClick(int position, ThemeBean theme);

        void onChangedTheme(int position, ThemeBean theme);
    }
}
