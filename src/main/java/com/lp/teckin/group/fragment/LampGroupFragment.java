/*
 * Shows devices in a two-column grid inside a fragment. onCreateView binds the views, builds the
 * grid and its adapter, then creates the create-group presenter and asks it for devices. The
 * presenter answers through notifyLoadDevicesSuccess, which keeps the list in mGroups and hands
 * the converted devices to the adapter. The grid's span lookup reads mGroups too, so one stored
 * list drives both the items shown and their widths.
 */
package com.lp.teckin.group.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lp.teckin.R;
import com.lp.teckin.group.adapter.SelectedDeviceAdapter;
import com.lp.teckin.group.presenter.CreateGroupPresenter;
import com.lp.teckin.group.presenter.ICreateGroupPresenter;
import com.lp.teckin.group.view.ICreateGroupView;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.lp.teckin.utils.DisplayUtil;
import com.lp.teckin.utils.SpacesItemDecoration;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

/**
 * Shows lamps in a two-column grid. The list is loaded through the create-group presenter
 * each time the view is created.
 */
public class LampGroupFragment extends Fragment implements ICreateGroupView {

    /**
     * Created in setupDeviceList; getLampAdapter hands it out and returns null before onCreateView
     * has run.
     */
    private SelectedDeviceAdapter mDeviceAdapter;
    @BindView(R.id.rcvCreateGroupDevice)
    RecyclerView rcvCreateGroupDevice;
    private ICreateGroupPresenter mCreateCroupPresenter;
    private Unbinder unbinder;
    /**
     * Last non-empty list the presenter returned; it stays null until the first such result.
     */
    private List<GroupDeviceBean> mGroups;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lamp_group_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView must come before initData so the adapter exists when the presenter's answer
        // calls setData on it.
        initView();
        initData();
        return view;
    }

    private void initData() {
        mCreateCroupPresenter = new CreateGroupPresenter(this);
        // The id is passed to the presenter exactly as written here.
        mCreateCroupPresenter.loadDevices("fnxgcsysunpyxkou");
    }

    public SelectedDeviceAdapter getLampAdapter() {
        return mDeviceAdapter;
    }

    private void initView() {
        setupDeviceList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; rcvCreateGroupDevice must not be used after this.
        unbinder.unbind();
    }

    @Override
    public void notifyLoadDevicesSuccess(List<GroupDeviceBean> groups) {
        // A null or empty result changes nothing, so the adapter keeps whatever it showed before.
        if (groups != null && groups.size() > 0) {
            mGroups = groups;
            LogUtil.e("-------------lampgroup notifyLoadDevicesSuccess    " + groups.size());
            mDeviceAdapter.setData(DeviceHelper.covertDeviceBean(groups));
        }
    }

    @Override
    public void notifyDevicesFailed(String error) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showLoadingDialog(boolean canBeCanceled) {

    }

    @Override
    public void hideLoadingDialog() {

    }

    private void setupDeviceList() {
        mDeviceAdapter = new SelectedDeviceAdapter();
        mDeviceAdapter.setListener(new SelectedDeviceAdapter.DeviceItemListener() {
            @Override
            public void onItemClick(DeviceBean device) {

            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // While the converted list is empty, an item spans both columns as a full-width
                // row; otherwise each item takes one of the two columns. The list is converted
                // again on every call, once per position.
                if (CollectionUtil.isEmpty(DeviceHelper.covertDeviceBean(mGroups))) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        rcvCreateGroupDevice.setLayoutManager(gridLayoutManager);
        rcvCreateGroupDevice.setAdapter(mDeviceAdapter);
        // 16 dp is turned into pixels for the screen density and used for both spacing values of
        // the decoration.
        int firstSpace = DisplayUtil.dpToPx(getActivity(), 16F);
        int secondSpace = DisplayUtil.dpToPx(getActivity(), 16F);
        rcvCreateGroupDevice.addItemDecoration(new SpacesItemDecoration(firstSpace, secondSpace));
    }
}
