/*
 * Shows two vertical lists built from fixed tables. Tapping a category makes it current,
 * re-renders the category list so the bold mark moves, and swaps in a new adapter holding that
 * category's kinds. Tapping a kind takes the add type at the same row and column of KIND_TYPES and
 * passes it, with the from-login flag, to AddDeviceActivity. selectedCategory is the one piece of
 * state both adapters read: the category list reads it for bolding and the kind tap reads it for
 * the row, so it has to be set before either list re-renders.
 */
package com.lp.teckin.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.scan.activity.AddDeviceActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Choosing the kind of device to add: the categories on the left, their device kinds on the right.
 * A kind opens AddDeviceActivity with its add type.
 */
public class AddDeviceSelectLinkageActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rcvDeviceTitle)
    RecyclerView rcvDeviceTitle;
    @BindView(R.id.rcvDeviceType)
    RecyclerView rcvDeviceType;

    /** Category names and, for each, its kinds as (name, add type) pairs. */
    private static final int[] CATEGORIES = {R.string.device_category_electrical, R.string.device_category_lighting};
    /**
     * Row i belongs to CATEGORIES[i], and KIND_TYPES must keep exactly the same shape. A tap on
     * KIND_NAMES[c][p] sends KIND_TYPES[c][p]; for example category 1, kind 2 sends
     * "add_light_modulator".
     */
    private static final int[][] KIND_NAMES = {
            {R.string.plug, R.string.power_strip, R.string.switch_device},
            {R.string.light, R.string.light_strip, R.string.light_modulator}};
    private static final String[][] KIND_TYPES = {
            {"add_device", "add_powerstrip", "add_switch"},
            {"add_lamp", "add_light_strip", "add_light_modulator"}};

    private boolean isFromLogin;
    /**
     * Starts at 0, so the first category is bold and its kinds are shown when the screen opens.
     */
    private int selectedCategory;

    public static void toAddDeviceSelectLinkageActivity(Activity activity, boolean isFromLogin) {
        Intent intent = new Intent(activity, AddDeviceSelectLinkageActivity.class);
        intent.putExtra("INTENT_KEY_IS_FROM_LOGIN", isFromLogin);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setSlideable(false);
        setContentView(R.layout.activity_add_device_select_linkage);
        ButterKnife.bind(this);
        // A missing extra counts as false, so back then takes the normal route.
        isFromLogin = getCurrentIntent().getBooleanExtra("INTENT_KEY_IS_FROM_LOGIN", false);
        tvTitle.setText(R.string.add_device);
        rcvDeviceTitle.setLayoutManager(new LinearLayoutManager(this));
        rcvDeviceType.setLayoutManager(new LinearLayoutManager(this));
        rcvDeviceTitle.setAdapter(new NameAdapter(CATEGORIES, true));
        rcvDeviceType.setAdapter(new NameAdapter(KIND_NAMES[selectedCategory], false));
    }

    @OnClick(R.id.ivLeft)
    public void onViewClick(View view) {
        onBackPressed();
    }

    /**
     * When the flag is set, home is started and this screen finishes, and the default back
     * handling still runs afterwards. Otherwise only the default handling runs.
     */
    @Override
    public void onBackPressed() {
        // Reached from sign-up, back goes on to home instead of to the screen before.
        if (isFromLogin) {
            HomeActivity.toHomeActivity(this, null);
            finish();
        }
        super.onBackPressed();
    }

    /**
     * A category tap rebuilds the kind list from the tapped row. A kind tap reads the row from
     * selectedCategory, so it always matches the list currently shown.
     */
    private void onNameClick(boolean category, int position) {
        if (category) {
            selectedCategory = position;
            rcvDeviceTitle.getAdapter().notifyDataSetChanged();
            rcvDeviceType.setAdapter(new NameAdapter(KIND_NAMES[position], false));
        } else {
            AddDeviceActivity.toAddDeviceActivity(this, KIND_TYPES[selectedCategory][position], isFromLogin);
        }
    }

    /** A list of names; the chosen category shows in bold. */
    private class NameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int[] names;
        private final boolean category;

        NameAdapter(int[] names, boolean category) {
            this.names = names;
            this.category = category;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_device_kind, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is enough to wrap the
            // inflated row.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The item layout's root has to be a TextView, or this cast fails.
            TextView name = (TextView) holder.itemView;
            name.setText(names[position]);
            name.setTypeface(null, category && position == selectedCategory ? Typeface.BOLD : Typeface.NORMAL);
            // The position is read when the click happens, not when the row is bound, so a
            // recycled row reports its current place.
            name.setOnClickListener(v -> onNameClick(category, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return names.length;
        }
    }
}
