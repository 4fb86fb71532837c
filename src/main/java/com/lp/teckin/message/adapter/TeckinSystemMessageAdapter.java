/*
 * Feeds a RecyclerView with system messages, showing a single placeholder row when the list is
 * null or empty and one row per message otherwise. setDataSet must be called before
 * insertItemsFromTail can append further messages. Row clicks either open an accept/reject dialog
 * or report the message to an OnClickMessageListener and show its details. Each click handler
 * finds its message through the position tag set during binding. In choose mode every row shows a
 * checkbox image whose state lives in two id lists split by the message's device platform, which
 * the host reads through the getters to act on the selection.
 */
package com.lp.teckin.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.message.bean.SystemMessage;
import com.lp.teckin.utils.DialogUtil;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.configure.LanguageUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.dorbevo.common.utils.time.DateTimeUtil;
import com.dorbevo.common.utils.tool.SystemUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeckinSystemMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType; TYPE_EMPTY is used only for the single placeholder
     * row.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_EMPTY = 2;
    private DateFormat mFormatter;
    private List<SystemMessage> mMessages;
    private Context mCtx;
    /**
     * Message id mapped to day string for the first message of each day; rebuilt by
     * refreshDateTags whenever the list changes.
     */
    private Map<String, String> mDateTags = new HashMap<>();
    private OnClickMessageListener mListener;
    /**
     * Holds TYPE_SELECT_COMMON, where checkboxes are hidden, or TYPE_SELECT_CHOOSE, where they are
     * shown; set by setTypeSelect and reset by change2CommonStatu.
     */
    private int mTypeSelect;
    private final int TYPE_SELECT_COMMON = 1;
    private final int TYPE_SELECT_CHOOSE = 2;
    /**
     * Ids of selected messages. The ivSelect click adds platform 2 messages here and all others to
     * mSystemSelectedIdList, and a row counts as selected if its id is in either list.
     */
    private List<String> mTuyaSelectedIdList = new ArrayList<>();
    private List<String> mSystemSelectedIdList = new ArrayList<>();

    /**
     * Starts in common mode, so no checkboxes are shown until setTypeSelect switches modes.
     */
    public TeckinSystemMessageAdapter(Context ctx) {
        mCtx = ctx;
        mFormatter = new SimpleDateFormat("MM/dd/yyyy", LanguageUtil.getLocal(TeckinApplication.get()));
        mTypeSelect = TYPE_SELECT_COMMON;
    }

    public void setOnClickMessageListener(OnClickMessageListener listener) {
        mListener = listener;
    }

    /**
     * Keeps the caller's list itself rather than a copy and sorts it in place, so later appends
     * and selections work on that same list.
     */
    public synchronized void setDataSet(List<SystemMessage> messages) {
        mMessages = messages;
        Collections.sort(mMessages);
        refreshDateTags();
        notifyDataSetChanged();
    }

    /**
     * Sorts only the incoming batch, also in place, and the combined list is not re-sorted: new
     * items stay after existing ones in batch order. Example: 20 rows plus a batch of 10 gives
     * notifyItemRangeInserted(20, 10).
     */
    public synchronized void insertItemsFromTail(List<SystemMessage> messages) {
        if (mMessages == null)
            return;
        Collections.sort(messages);
        int position = mMessages.size();
        int num = messages.size();
        mMessages.addAll(messages);
        refreshDateTags();
        // From the empty state the single empty row gives way to the messages.
        if (position == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(position, num);
        }
    }

    /**
     * Returns the live list, so the caller sees later toggles, and any change the caller makes
     * alters what rows show as selected.
     */
    public List<String> getTuyaSelectedMessageIds() {
        return mTuyaSelectedIdList;
    }

    public List<String> getSystemSelectedMessageIds() {
        return mSystemSelectedIdList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder viewHolder;
        if (type == TYPE_EMPTY) {
            View view = LayoutInflater.from(mCtx).inflate(R.layout.item_message_empty, viewGroup, false);
            viewHolder = new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(mCtx).inflate(R.layout.item_system_message_new, viewGroup, false);
            SystemMsgViewHolder vh = new SystemMsgViewHolder(view);
            // Reject and accept only receive a position tag when the bound message has
            // isShowAgreeReject true; otherwise binding makes both invisible.
            vh.tvReject.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.onClickRefuse(mMessages.get((Integer) v.getTag()));
                }
            });
            vh.tvAccept.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.onClickAgree(mMessages.get((Integer) v.getTag()));
                }
            });
            vh.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = (Integer) v.getTag();
                    // Pending requests open the accept/reject dialog instead of calling
                    // onClickMessage. Other messages are reported to the listener first and then
                    // shown in a detail dialog.
                    if (mMessages.get(position).isShowAgreeReject()) {
                        showHandlerDialog(mMessages.get(position));
                    } else {
                        if (mListener != null)
                            mListener.onClickMessage(mMessages.get((int) v.getTag()));

                        showClickItem(mMessages.get(position));
                    }

                }

            });
            viewHolder = vh;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof SystemMsgViewHolder) {
            SystemMsgViewHolder holder = (SystemMsgViewHolder) viewHolder;

            long timestamp = mMessages.get(position).getUtcTime();
            String time = DateTimeUtil.formatDate(TeckinApplication.mCtx,
                    timestamp, "yyyy-MM-dd HH:mm:ss");

            holder.tvTitle.setText(mMessages.get(position).getTitle());
            holder.tvTime.setText(time);
            holder.tvMsg.setText(mMessages.get(position).getContent());
            holder.container.setTag(position);
            // A message that still needs an answer shows accept and reject and hides the state
            // text. Otherwise the buttons are made INVISIBLE, keeping their space, and tvState
            // shows getState().
            if (mMessages.get(position).isShowAgreeReject()) {
                holder.tvAccept.setVisibility(View.VISIBLE);
                holder.tvAccept.setTag(position);
                holder.tvReject.setVisibility(View.VISIBLE);
                holder.tvReject.setTag(position);
                holder.tvState.setVisibility(View.GONE);
                holder.ivUnread.setVisibility(View.VISIBLE);
            } else {
                holder.tvAccept.setVisibility(View.INVISIBLE);
                holder.tvReject.setVisibility(View.INVISIBLE);
                holder.tvState.setVisibility(View.VISIBLE);
                holder.tvState.setText(mMessages.get(position).getState());
                holder.ivUnread.setVisibility(View.INVISIBLE);
            }
            // For a mode value other than the two constants neither branch runs, so ivSelect keeps
            // the visibility the recycled view had.
            if (mTypeSelect == TYPE_SELECT_COMMON) {
                holder.ivSelect.setVisibility(View.GONE);
            } else if (mTypeSelect == TYPE_SELECT_CHOOSE) {
                holder.ivSelect.setVisibility(View.VISIBLE);
            }
            // Both lists are checked, so a row appears selected whichever list holds its id.
            if (mSystemSelectedIdList.contains(mMessages.get(position).getId()) || mTuyaSelectedIdList.contains(mMessages.get(position).getId())) {
                holder.ivSelect.setImageResource(R.drawable.selected_icon);
            } else {
                holder.ivSelect.setImageResource(R.drawable.select_icon);
            }
            // A new listener is set on every bind. It toggles the id in the list chosen by
            // platform, swaps the image immediately and asks for this row to be rebound.
            holder.ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // platform 2 messages are tracked in the Tuya selection, all others in the system selection
                    if (mMessages.get(position).getDevicePlatform() == 2) {
                        if (mTuyaSelectedIdList.contains(mMessages.get(position).getId())) {
                            holder.ivSelect.setImageResource(R.drawable.select_icon);
                            mTuyaSelectedIdList.remove(mMessages.get(position).getId());
                            notifyItemChanged(position);
                        } else {
                            holder.ivSelect.setImageResource(R.drawable.selected_icon);
                            mTuyaSelectedIdList.add(mMessages.get(position).getId());
                            notifyItemChanged(position);
                        }
                    } else {
                        if (mSystemSelectedIdList.contains(mMessages.get(position).getId())) {
                            holder.ivSelect.setImageResource(R.drawable.select_icon);
                            mSystemSelectedIdList.remove(mMessages.get(position).getId());
                            notifyItemChanged(position);
                        } else {
                            holder.ivSelect.setImageResource(R.drawable.selected_icon);
                            mSystemSelectedIdList.add(mMessages.get(position).getId());
                            notifyItemChanged(position);
                        }
                    }
                }
            });

            holder.ivUnread.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Collects ids of platform 2 messages in list order, returning a new empty list when there are
     * no messages.
     */
    public List<String> getTuyaIdList() {
        List<String> list = new ArrayList<>();
        if (null == mMessages || mMessages.size() < 1) {
            return list;
        }
        for (int i = 0; i < mMessages.size(); i++) {
            if (mMessages.get(i).getDevicePlatform() == 2) {
                list.add(mMessages.get(i).getId());
            }
        }
        return list;
    }

    /**
     * Expects TYPE_SELECT_COMMON (1) or TYPE_SELECT_CHOOSE (2) and rebinds every row so checkboxes
     * appear or hide. Existing selections are kept; change2CommonStatu is the method that also
     * clears them.
     */
    public void setTypeSelect(int typeSelect) {
        mTypeSelect = typeSelect;
        notifyDataSetChanged();
    }

    /**
     * Leaves choose mode by clearing both selection lists, returning to common mode and rebinding
     * all rows.
     */
    public void change2CommonStatu() {
        if (null != mTuyaSelectedIdList) {
            mTuyaSelectedIdList.clear();
        }
        if (null != mSystemSelectedIdList) {
            mSystemSelectedIdList.clear();
        }
        mTypeSelect = TYPE_SELECT_COMMON;
        notifyDataSetChanged();
    }

    /**
     * Clears both selections but stays in the current mode.
     */
    public void clearSelected() {
        if (null != mTuyaSelectedIdList) {
            mTuyaSelectedIdList.clear();
        }
        if (null != mSystemSelectedIdList) {
            mSystemSelectedIdList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Works as a toggle. When the two lists together hold as many ids as there are messages,
     * everything is deselected; otherwise all messages are selected afresh. Example: with 5
     * messages and 5 selected, all are cleared; with 3 selected, both lists are cleared and
     * refilled with all 5.
     */
    public void selectedAll() {
        LogUtil.e("-------->>> selectedAll");
        if (CollectionUtil.isEmpty(mMessages)) return;
        boolean isResetAll = mSystemSelectedIdList.size() + mTuyaSelectedIdList.size() == mMessages.size();
        mSystemSelectedIdList.clear();
        mTuyaSelectedIdList.clear();
        if (isResetAll) {
            notifyDataSetChanged();
        } else {
            for (SystemMessage systemMessage : CollectionUtil.safeFor(mMessages)) {
                // Here platform 1 goes to the system list and every other platform to the Tuya
                // list. The contains checks stop a repeated id from being added twice.
                if (systemMessage.getDevicePlatform() == 1) {
                    if (!mSystemSelectedIdList.contains(systemMessage.getId())) {
                        mSystemSelectedIdList.add(systemMessage.getId());
                    }
                } else {
                    if (!mTuyaSelectedIdList.contains(systemMessage.getId())) {
                        mTuyaSelectedIdList.add(systemMessage.getId());
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * The left button is reject and the right is accept; each forwards the message only if a
     * listener is set.
     */
    private void showHandlerDialog(final SystemMessage message) {
        if (null == message)
            return;
        DialogUtil.showConfirmWithSubMsgDialog(mCtx,
                message.getTitle(),
                message.getContent(),
                R.string.reject,
                R.string.accept, new DialogUtil.OnClickConfirmButtonListener() {
                    @Override
                    public void onClickRight() {
                        if (mListener != null)
                            mListener.onClickAgree(message);
                    }

                    @Override
                    public void onClickLeft() {
                        if (mListener != null) {
                            mListener.onClickRefuse(message);
                        }
                    }
                });
    }

    /**
     * When the inner message has type 14, the dialog's confirm button opens the URL from
     * getMessage().getMsg() in a browser. Other non-null messages get a plain title-and-content
     * dialog, and a null message shows nothing.
     */
    private void showClickItem(final SystemMessage message) {
        if (message != null && message.getMessage() != null && message.getMessage().getType() == 14) {
            DialogUtil.showInformationDialog(mCtx,
                    message.getTitle(),
                    message.getContent(),
                    mCtx.getString(R.string.get_it_now),
                    true,
                    new DialogUtil.OnClickInformationDialogLisenter() {
                        @Override
                        public void onConfirmClick() {
                            // Checked again at click time because the inner msg can be null even
                            // when the type matched.
                            if (null == message || null == message.getMessage() || message.getMessage().getMsg() == null) {
                                return;
                            }
                            SystemUtil.gotoBrower(mCtx, message.getMessage().getMsg().getUrl());
                        }
                    });
        } else if (message != null) {
            DialogUtil.showInformationDialog(mCtx, message.getTitle(), message.getContent());
        }
    }

    @Override
    public int getItemCount() {
        // The placeholder counts as one row, so the count is never 0; with 3 messages it is 3.
        return (null == mMessages || mMessages.size() == 0) ? 1 : mMessages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Agrees with getItemCount: every position is TYPE_EMPTY when there are no messages, and
        // TYPE_NORMAL otherwise.
        return (null == mMessages || mMessages.size() == 0) ? TYPE_EMPTY : TYPE_NORMAL;
    }


    class SystemMsgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvMsg)
        TextView tvMsg;
        @BindView(R.id.tvAccept)
        TextView tvAccept;
        @BindView(R.id.tvReject)
        TextView tvReject;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.ivUnread)
        ImageView ivUnread;
        @BindView(R.id.tvMsgDay)
        TextView tvMsgDay;
        @BindView(R.id.tvMsgTime)
        TextView tvMsgTime;
        @BindView(R.id.ivMsgTimePoint)
        ImageView ivMsgTimePoint;
        @BindView(R.id.ivSelect)
        ImageView ivSelect;
        View container;

        public SystemMsgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            container = view;
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Keeps each day once: in list order, a message's id is stored with its yyyy-MM-dd day only if
     * no earlier message had that day. Example: messages a and b on day X and c on day Y give {a:
     * X, c: Y}.
     */
    private Map<String, String> getDateTags(List<SystemMessage> messages) {
        Map<String, String> dateTags = new HashMap<>();
        for (SystemMessage message : messages) {
            if (!dateTags.containsValue(DateTimeUtil.formatDate(TeckinApplication.mCtx, message.getUtcTime(), "yyyy-MM-dd"))) {
                dateTags.put(message.getId(), DateTimeUtil.formatDate(TeckinApplication.mCtx, message.getUtcTime(), "yyyy-MM-dd"));
            }
        }
        return dateTags;
    }

    /**
     * Skipped while no list is set; otherwise it replaces every entry instead of merging, so the
     * tags match the current list.
     */
    private void refreshDateTags() {
        if (mMessages == null)
            return;
        mDateTags.clear();
        mDateTags.putAll(getDateTags(mMessages));
    }

    /**
     * Callbacks for the host. onClickAgree and onClickRefuse come from both the row buttons and
     * the handler dialog, while onClickMessage comes only from clicks on rows without a pending
     * request.
     */
    public interface OnClickMessageListener {
        void onClickAgree(SystemMessage msg);

        void onClickRefuse(SystemMessage msg);

        void onClickMessage(SystemMessage msg);
    }

}
