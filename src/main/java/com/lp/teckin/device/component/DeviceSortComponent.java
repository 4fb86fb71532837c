package com.lp.teckin.device.component;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lp.teckin.common.bean.ListDeviceItem;
import com.lp.teckin.home.adapter.DevicesAdapter;
import com.mivizo.base.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sorting of the camera list by dragging. cloneDeviceList keeps the order from before a sort;
 * rows then move while the adapter is in drag mode; getUpdateSortDevices gives each camera whose
 * position no longer matches its stored sort value its new one (keyed by its bind id, as the
 * backend and the local table take it), and clearDeviceList puts the kept order back, so the list
 * shows the new order only once the backend has stored it.
 */
public class DeviceSortComponent {
    private RecyclerView mDeviceRv;
    private DevicesAdapter mDeviceAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private List<ListDeviceItem> mOriginDevices;

    public void setDeviceRv(RecyclerView deviceRv) {
        mDeviceRv = deviceRv;
    }

    public void setDeviceAdapter(DevicesAdapter deviceAdapter) {
        mDeviceAdapter = deviceAdapter;
    }

    /**
     * Rows move up and down only while the adapter is in drag mode, and only when startDrag asks.
     */
    public void setupItemTouchHelper() {
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                boolean dragEnable = mDeviceAdapter != null && mDeviceAdapter.isItemDragEnable();
                return makeMovementFlags(dragEnable ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                return moveDevice(from.getAdapterPosition(), to.getAdapterPosition());
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        });
        if (mDeviceRv != null) {
            mItemTouchHelper.attachToRecyclerView(mDeviceRv);
        }
    }

    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        if (mItemTouchHelper != null && viewHolder != null) {
            mItemTouchHelper.startDrag(viewHolder);
        }
    }

    /**
     * Moves the row at from to to in the adapter's list.
     */
    public boolean moveDevice(int from, int to) {
        if (mDeviceAdapter == null) {
            return false;
        }
        List<ListDeviceItem> devices = mDeviceAdapter.getData();
        if (devices == null || from < 0 || to < 0 || from >= devices.size() || to >= devices.size()) {
            return false;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(devices, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(devices, i, i - 1);
            }
        }
        mDeviceAdapter.notifyItemMoved(from, to);
        return true;
    }

    /**
     * Keeps the order the list has before a sort starts.
     */
    public void cloneDeviceList() {
        mOriginDevices = mDeviceAdapter != null ? new ArrayList<>(CollectionUtil.safeFor(mDeviceAdapter.getData())) : null;
    }

    /**
     * The new sort value (the position) by bind id of each camera whose stored value differs;
     * empty when the order did not change.
     */
    public Map<String, Integer> getUpdateSortDevices() {
        Map<String, Integer> changes = new HashMap<>();
        if (mDeviceAdapter == null || mDeviceAdapter.getData() == null) {
            return changes;
        }
        List<ListDeviceItem> devices = mDeviceAdapter.getData();
        if (mOriginDevices != null && mOriginDevices.equals(devices)) {
            return changes;
        }
        for (int i = 0; i < devices.size(); i++) {
            ListDeviceItem item = devices.get(i);
            if (item != null && item.getBindDevice() != null && item.getBindDevice().getSort() != i) {
                changes.put(String.valueOf(item.getBindDevice().getId()), i);
            }
        }
        return changes;
    }

    /**
     * The camera id of each camera of the list, by bind id.
     */
    public Map<String, String> getDeviceIdAndIdMap() {
        Map<String, String> ids = new HashMap<>();
        if (mDeviceAdapter == null) {
            return ids;
        }
        for (ListDeviceItem item : CollectionUtil.safeFor(mDeviceAdapter.getData())) {
            if (item != null && item.getBindDevice() != null) {
                ids.put(String.valueOf(item.getBindDevice().getId()), item.getDeviceId());
            }
        }
        return ids;
    }

    /**
     * Puts back the order kept by cloneDeviceList and forgets it.
     */
    public void clearDeviceList() {
        if (mOriginDevices != null && mDeviceAdapter != null) {
            mDeviceAdapter.setData(new ArrayList<>(mOriginDevices));
        }
        mOriginDevices = null;
    }
}
