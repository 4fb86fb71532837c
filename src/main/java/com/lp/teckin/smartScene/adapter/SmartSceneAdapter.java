/*
 * One adapter class serves both lists of the scene screen; the constructor flag chooses between a
 * run button and an enable switch. Each row reports the SceneBean it was bound to, not a position,
 * to the OnSceneListener. setScenes replaces the whole list and redraws it.
 */
package com.lp.teckin.smartScene.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lp.teckin.R;
import com.lp.teckin.smartScene.bean.SceneStyle;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's tap-to-run scenes, each with a run button, or its automations, each with an enable
 * switch. A tap on a row opens the scene.
 */
public class SmartSceneAdapter extends RecyclerView.Adapter<SmartSceneAdapter.SceneHolder> {

    public interface OnSceneListener {
        void onSceneClick(SceneBean scene);

        void onSceneRun(SceneBean scene);

        void onSceneEnable(SceneBean scene, boolean enable);
    }

    private final List<SceneBean> mScenes = new ArrayList<>();
    /**
     * Fixed per adapter: true shows the switch and hides the run button, false the reverse.
     */
    private final boolean mAutomation;
    private OnSceneListener mListener;

    public SmartSceneAdapter(boolean automation) {
        mAutomation = automation;
    }

    public void setScenes(List<SceneBean> scenes) {
        mScenes.clear();
        mScenes.addAll(scenes);
        notifyDataSetChanged();
    }

    public void setListener(OnSceneListener listener) {
        mListener = listener;
    }

    @Override
    public SceneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_smart_scene, parent, false);
        return new SceneHolder(view);
    }

    @Override
    public void onBindViewHolder(SceneHolder holder, int position) {
        SceneBean scene = mScenes.get(position);
        holder.tvSceneItemName.setText(scene.getName());
        // The detail line counts the scene's actions; for example, three actions fill the string
        // with 3.
        holder.tvSceneItemDesc.setText(holder.itemView.getContext().getString(R.string.scene_tasks_count, scene.getActions().size()));
        holder.ivSceneStyle.setImageDrawable(SceneStyle.dot(scene.getBackground()));
        // Both controls get listeners below, but only the visible one can be tapped.
        holder.btnSceneRun.setVisibility(mAutomation ? View.GONE : View.VISIBLE);
        holder.swSceneEnable.setVisibility(mAutomation ? View.VISIBLE : View.GONE);
        // Removing the listener first means setChecked cannot fire onSceneEnable. Without this, a
        // recycled holder would report the new scene's stored state through the listener of the
        // scene it showed before.
        holder.swSceneEnable.setOnCheckedChangeListener(null);
        holder.swSceneEnable.setChecked(scene.isEnabled());
        // The new listener captures this row's scene, so each later user toggle reports that scene
        // with the switch's new state.
        holder.swSceneEnable.setOnCheckedChangeListener((button, checked) -> {
            if (mListener != null) {
                mListener.onSceneEnable(scene, checked);
            }
        });
        holder.btnSceneRun.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSceneRun(scene);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSceneClick(scene);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mScenes.size();
    }

    static class SceneHolder extends RecyclerView.ViewHolder {
        final ImageView ivSceneStyle;
        final TextView tvSceneItemName;
        final TextView tvSceneItemDesc;
        final Button btnSceneRun;
        final SwitchCompat swSceneEnable;

        SceneHolder(View itemView) {
            super(itemView);
            ivSceneStyle = itemView.findViewById(R.id.ivSceneStyle);
            tvSceneItemName = itemView.findViewById(R.id.tvSceneItemName);
            tvSceneItemDesc = itemView.findViewById(R.id.tvSceneItemDesc);
            btnSceneRun = itemView.findViewById(R.id.btnSceneRun);
            swSceneEnable = itemView.findViewById(R.id.swSceneEnable);
        }
    }
}
