/*
 * Feeds a RecyclerView with TeckinMessage rows, or with one placeholder row while there are no
 * messages. setDataSet replaces and sorts the list, and insertItemsFromTail appends to it;
 * getItemCount and getItemViewType read that list to decide which holder onCreateViewHolder builds
 * and onBindViewHolder fills. setTypeSelect switches on choose mode, which shows a selection image
 * per row. Taps on that image, and selectedAll, file message ids into one of two lists chosen by
 * device platform; the getters expose those lists, and change2CommonStatu or clearSelected empties
 * them.
 */
package com.lp.teckin.message.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.message.TeckinMessage;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.configure.LanguageUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.dorbevo.common.utils.time.DateTimeUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holder for one message row; container keeps the whole item view, so a tap anywhere on the
     * row reaches the click listener.
     */
    class SystemMsgViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDay)
        TextView tvDay;
        @BindView(R.id.tvMonth)
        TextView tvMonth;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvMsg)
        TextView tvMsg;
        @BindView(R.id.ivSelect)
        ImageView ivSelect;
        View container;

        public SystemMsgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.container = itemView;
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvContent)
        TextView tvContent;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * setDataSet keeps this sorted, and onBindViewHolder compares each item with the one before it
     * to place day headers.
     */
    private List<TeckinMessage> mTeckinMessages = new ArrayList<>();

    private Context mCtx;
    private DateFormat mFormatter;

    /**
     * View types from getItemViewType; TYPE_EMPTY is used only while the list has no messages.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_EMPTY = 2;

    /**
     * Values for mTypeSelect: common hides the selection image on each row, choose shows it.
     */
    private final int TYPE_SELECT_COMMON = 1;
    private final int TYPE_SELECT_CHOOSE = 2;

    private int mTypeSelect;

    private OnClickMessageListener mListener;
    /**
     * Selected ids, split by platform. The getters return these same lists, so callers see later
     * changes.
     */
    private List<String> mTuyaSelectedIdList = new ArrayList<>();
    private List<String> mSystemSelectedIdList = new ArrayList<>();

    public SystemMessageAdapter(Context context) {
        this.mCtx = context;
        mFormatter = new SimpleDateFormat("MM/dd/yyyy", LanguageUtil.getLocal(TeckinApplication.get()));
        mTypeSelect =TYPE_SELECT_COMMON;
    }

    /**
     * Copies the items in rather than keeping the caller's list, sorts them by TeckinMessage's
     * natural order, and redraws all rows. A null list is not accepted.
     */
    public synchronized void setDataSet(List<TeckinMessage> list) {
        mTeckinMessages.clear();
        mTeckinMessages.addAll(list);
        Collections.sort(mTeckinMessages);
        notifyDataSetChanged();
    }

    /**
     * Appends without sorting, so the new items should already follow the current tail in order.
     */
    public synchronized void insertItemsFromTail(List<TeckinMessage> taillist) {
        if (mTeckinMessages == null) return;
        int startPos = mTeckinMessages.size();
        int size = taillist.size();
        mTeckinMessages.addAll(taillist);
        // From the empty state the single empty row gives way to the messages.
        if (startPos == 0) {
            notifyDataSetChanged();
        } else {
            // Example: with 10 messages held and 5 added, positions 10 to 14 are reported as
            // inserted.
            notifyItemRangeInserted(startPos, size);
        }
    }

    public List<String> getTuyaSelectedMessageIds() {
        return mTuyaSelectedIdList;
    }
    public List<String> getSystemSelectedMessageIds() {
        return mSystemSelectedIdList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(mCtx).inflate(R.layout.item_message_empty, viewGroup, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(mCtx).inflate(R.layout.item_system_message, viewGroup, false);
            return new SystemMsgViewHolder(view);
        }
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof SystemMsgViewHolder) {
            final SystemMsgViewHolder holder = (SystemMsgViewHolder) viewHolder;
            // Position maps straight to the list because this holder type exists only when the
            // list is not empty.
            final TeckinMessage message = mTeckinMessages.get(position);


            // Holders are recycled, so visibility is set on every bind. A mode other than these
            // two constants leaves whatever visibility the view had before.
            if (mTypeSelect == TYPE_SELECT_COMMON) {
                holder.ivSelect.setVisibility(View.GONE);
            } else if (mTypeSelect == TYPE_SELECT_CHOOSE) {
                holder.ivSelect.setVisibility(View.VISIBLE);
            }

            String formatDate;
            // The day/month header is shown only on the first message of each day
            if (position == 0) {
                holder.tvDay.setVisibility(View.VISIBLE);
                holder.tvMonth.setVisibility(View.VISIBLE);
            } else {
                // The timestamp is multiplied by 1000, so getUtcTime is treated as seconds.
                // Comparing yyyy-MM-dd strings with the row above relies on the sorted order
                // keeping each day's messages together.
                String nowDate = DateTimeUtil.formatLocaleString(TeckinApplication.mCtx, mTeckinMessages.get(position).getUtcTime() * 1000l,
                        "yyyy-MM-dd");
                String lastDate = DateTimeUtil.formatLocaleString(TeckinApplication.mCtx, mTeckinMessages.get(position - 1).getUtcTime() * 1000l,
                        "yyyy-MM-dd");
                if (!lastDate.equals(nowDate)) {
                    holder.tvDay.setVisibility(View.VISIBLE);
                    holder.tvMonth.setVisibility(View.VISIBLE);
                } else {
                    holder.tvDay.setVisibility(View.GONE);
                    holder.tvMonth.setVisibility(View.GONE);
                }
            }
            // The time is formatted once to yyyy-MM-dd HH:mm and then parsed again to pull out the
            // day, the month for getMonthEng, and the HH:mm shown in tvTime.
            formatDate = DateTimeUtil.formatLocaleString(TeckinApplication.mCtx, mTeckinMessages.get(position).getUtcTime() * 1000l,
                    "yyyy-MM-dd HH:mm");
            holder.tvDay.setText(DateTimeUtil.formatLocaleString(TeckinApplication.mCtx, formatDate,
                    "yyyy-MM-dd HH:mm", "dd"));
            holder.tvMonth.setText(DateTimeUtil.getMonthEng(DateTimeUtil.formatLocaleString(TeckinApplication.mCtx, formatDate,
                    "yyyy-MM-dd HH:mm", "MM")));
            holder.tvTime.setText(DateTimeUtil.formatLocaleString(TeckinApplication.mCtx, formatDate,
                    "yyyy-MM-dd HH:mm","HH:mm"));
            holder.tvTitle.setText(message.getTitle());
            holder.tvMsg.setText(message.getContent());

            holder.container.setTag(Integer.valueOf(position));
            // The listener captures the position from this bind and reports the message found at
            // that index when tapped.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener != null)
                        mListener.onClickMessage(mTeckinMessages.get(position));
                }
            });

            // A row counts as selected if its id is in either list, whichever list its platform
            // maps to.
            if (mSystemSelectedIdList.contains(message.getId()) || mTuyaSelectedIdList.contains(message.getId())) {
                holder.ivSelect.setSelected(true);
            } else {
                holder.ivSelect.setSelected(false);
            }

            holder.ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap toggles the id in the list chosen by platform: the TYPE_MESSAGE_TUYA
                    // string goes to mTuyaSelectedIdList and every other value goes to
                    // mSystemSelectedIdList. selectedAll splits differently, sending only
                    // TYPE_MESSAGE_DORBEVO to the system list. notifyItemChanged rebinds the row,
                    // which reads the selection back from the lists.
                    if (message.getDevicePlatform().equals("TYPE_MESSAGE_TUYA")) {
                        if (mTuyaSelectedIdList.contains(message.getId())) {
                            holder.ivSelect.setSelected(false);
                            mTuyaSelectedIdList.remove(message.getId());
                            notifyItemChanged(position);
                        } else {
                            holder.ivSelect.setSelected(true);
                            mTuyaSelectedIdList.add(message.getId());
                            notifyItemChanged(position);
                        }
                    } else {
                        if (mSystemSelectedIdList.contains(message.getId())) {
                            holder.ivSelect.setSelected(false);
                            mSystemSelectedIdList.remove(message.getId());
                            notifyItemChanged(position);
                        } else {
                            holder.ivSelect.setSelected(true);
                            mSystemSelectedIdList.add(message.getId());
                            notifyItemChanged(position);
                        }
                    }
                }
            });
        } else {
            EmptyViewHolder holder = (EmptyViewHolder) viewHolder;
            // setCompoundDrawables draws with the bounds already set on the drawable, so they are
            // sized to its minimum width and height first. The padding of 8 is in pixels.
            Drawable drawable = TeckinApplication.mCtx.getResources().getDrawable(R.drawable.no_message);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvContent.setCompoundDrawables(null, drawable, null, null);
            holder.tvContent.setCompoundDrawablePadding(8);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports 1 item, so the placeholder row chosen by getItemViewType is
        // shown.
        return mTeckinMessages == null || mTeckinMessages.size() == 0 ? 1 : mTeckinMessages.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mTeckinMessages == null || mTeckinMessages.size() == 0) {
            return TYPE_EMPTY;
        }
        return TYPE_NORMAL;
    }


    /**
     * Expects TYPE_SELECT_COMMON (1) or TYPE_SELECT_CHOOSE (2). Unlike change2CommonStatu, this
     * keeps existing selections.
     */
    public void setTypeSelect(int select) {
        mTypeSelect = select;
        notifyDataSetChanged();
    }

    /**
     * Leaves choose mode: both selections are emptied and the images are hidden in a single
     * refresh.
     */
    public void change2CommonStatu() {
        if (mTuyaSelectedIdList != null) {
            mTuyaSelectedIdList.clear();
        }
        if (mSystemSelectedIdList != null) {
            mSystemSelectedIdList.clear();
        }
        mTypeSelect = TYPE_SELECT_COMMON;
        notifyDataSetChanged();
    }

    public void selectedAll() {
        LogUtil.e("-------->>> selectedAll");
        if (CollectionUtil.isEmpty(mTeckinMessages)) return;

        // When everything is already selected, this call deselects all instead
        boolean sendNotify = false;
        // Example: with 4 messages and 3 ids in the system list plus 1 in the other, 3 + 1 equals
        // 4, so both lists are cleared and the method returns without reselecting.
        if (mSystemSelectedIdList.size() + mTuyaSelectedIdList.size() == mTeckinMessages.size()) {
            sendNotify = true;
        }
        mSystemSelectedIdList.clear();
        mTuyaSelectedIdList.clear();
        if (sendNotify) {
            notifyDataSetChanged();
            return;
        }

        // Here only TYPE_MESSAGE_DORBEVO goes to the system list, and every other platform goes to
        // the Tuya list. The contains check keeps each id listed once even when two messages share
        // it.
        for (TeckinMessage message : CollectionUtil.safeFor(mTeckinMessages)) {
            if (message.getDevicePlatform().equals("TYPE_MESSAGE_DORBEVO")) {
                if (!mSystemSelectedIdList.contains(message.getId())) {
                    mSystemSelectedIdList.add(message.getId());
                }
            } else {
                if (!mTuyaSelectedIdList.contains(message.getId())) {
                    mTuyaSelectedIdList.add(message.getId());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Empties both selections but keeps the current mode, unlike change2CommonStatu.
     */
    public void clearSelected() {
        if (mTuyaSelectedIdList != null) {
            mTuyaSelectedIdList.clear();
        }
        if (mSystemSelectedIdList != null) {
            mSystemSelectedIdList.clear();
        }
        notifyDataSetChanged();
    }

    public void setOnClickMessageListener(OnClickMessageListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the message at the tapped row's bound position. Taps are ignored until a listener
     * is set through setOnClickMessageListener.
     */
    public interface OnClickMessageListener {
        void onClickMessage(TeckinMessage message);

    }
}
