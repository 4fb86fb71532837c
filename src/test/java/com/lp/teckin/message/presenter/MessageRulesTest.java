/*
 * Checks the message rules without a running app, on parsed JSON and on Tuya beans built by
 * tuya(). SystemMessagePresenter merges both sources into TeckinMessage objects, and
 * SystemMessageAdapter orders and binds them. The static helpers of SystemMessagePresenterImpl map
 * single messages for the inbox and return null for any they drop. rows() binds each position into
 * a fresh view holder, so the text it reads is what the list would show. Selection is checked
 * through the adapter's two id lists, one per source.
 */
package com.lp.teckin.message.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lp.network.base.bean.entity.Message;
import com.lp.network.base.bean.entity.SystemMessage;
import com.lp.teckin.R;
import com.lp.teckin.common.bean.message.TeckinMessage;
import com.lp.teckin.message.adapter.SystemMessageAdapter;
import com.tuya.smart.sdk.bean.message.MessageBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the message lists rest on: how each source's messages are titled and merged, their
 * order, and how a selection is split between the backend's and the Tuya cloud's ids (each goes
 * to its own delete call).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageRulesTest {
    private static final Gson GSON = new Gson();

    @Test
    public void messageListTitlesEachTypeAndShowsBothSourcesNewestFirst() {
        List<SystemMessage> backend = GSON.fromJson("["
                + "{\"id\":1,\"type\":1,\"time\":3000,\"msg\":{\"content\":\"Firmware 1.1 is out\"}},"
                + "{\"id\":2,\"type\":14,\"time\":2000,\"msg\":{\"content\":\"Half price plugs\",\"url\":\"https://shop.example/deal\"}},"
                + "{\"id\":3,\"type\":7,\"time\":500,\"msg\":{\"msg\":\"We fixed it\",\"content\":\"My plug is offline\"}}]",
                new TypeToken<List<SystemMessage>>() { }.getType());
        // In the merged list, index 0 is the Tuya welcome, 1 the firmware notice and 2 the deal.
        // The newest-first order is applied later, by the adapter.
        List<TeckinMessage> merged = new SystemMessagePresenter(null)
                .translate2DorbevoMessage(Arrays.asList(tuya("t1", "Welcome", "Your devices are ready.", 1000)), backend);

        // Type 14 is titled "Special deal" and keeps its url; the type 1 notice at index 1 has
        // none.
        TeckinMessage deal = merged.get(2);
        assertEquals("Special deal", deal.getTitle());
        assertEquals("https://shop.example/deal", deal.getUrl());
        assertEquals("TYPE_MESSAGE_DORBEVO", deal.getDevicePlatform());
        assertEquals("TYPE_MESSAGE_TUYA", merged.get(0).getDevicePlatform());
        assertNull(merged.get(1).getUrl());

        SystemMessageAdapter adapter = new SystemMessageAdapter(RuntimeEnvironment.getApplication());
        adapter.setDataSet(merged);
        // Sorted by time (3000, 2000, 1000, 500), the Tuya welcome falls between backend messages.
        // The type 7 row shows its msg field rather than its content.
        assertEquals(Arrays.asList("System message: Firmware 1.1 is out", "Special deal: Half price plugs",
                "Welcome: Your devices are ready.", "System message: We fixed it"), rows(adapter));
    }

    @Test
    public void inboxDropsWhatItCannotShowAndNamesUntitledTuyaMessages() {
        List<Message> backend = GSON.fromJson("["
                + "{\"id\":1,\"type\":1,\"time\":3000,\"msg\":{\"content\":\"Firmware 1.1 is out\"}},"
                + "{\"id\":2,\"type\":99,\"time\":2000,\"msg\":{\"content\":\"from a newer server\"}},"
                + "{\"id\":3,\"type\":20,\"time\":1000,\"msg\":{\"phone_brand\":\"\"}},"
                + "{\"id\":4,\"type\":1,\"time\":900}]",
                new TypeToken<List<Message>>() { }.getType());
        com.lp.teckin.message.bean.SystemMessage system = SystemMessagePresenterImpl.dorbevoMsgToSysMsg(backend.get(0));
        assertEquals("System message", system.getTitle());
        // The backend time is multiplied by 1000, so 3000 becomes 3,000,000, and backend messages
        // are marked platform 1.
        assertEquals(3000_000L, system.getUtcTime());
        assertEquals(1, system.getDevicePlatform());
        // Three messages map to null: the unknown type 99, the type 20 with an empty phone_brand,
        // and the type 1 message with no msg body.
        assertNull(SystemMessagePresenterImpl.dorbevoMsgToSysMsg(backend.get(1)));
        assertNull(SystemMessagePresenterImpl.dorbevoMsgToSysMsg(backend.get(2)));
        assertNull(SystemMessagePresenterImpl.dorbevoMsgToSysMsg(backend.get(3)));

        com.lp.teckin.message.bean.SystemMessage untitled = SystemMessagePresenterImpl.tuyaMsg2AppMSg(tuya("t1", "", "Ready", 1000));
        // A Tuya message with an empty title is named "System notification" and marked platform 2.
        assertEquals("System notification", untitled.getTitle());
        assertEquals(2, untitled.getDevicePlatform());
    }

    @Test
    public void selectAllSplitsTheIdsBySourceAndASecondTapClearsThem() {
        List<SystemMessage> backend = GSON.fromJson("[{\"id\":7,\"type\":1,\"time\":3000,\"msg\":{\"content\":\"a\"}}]",
                new TypeToken<List<SystemMessage>>() { }.getType());
        SystemMessageAdapter adapter = new SystemMessageAdapter(RuntimeEnvironment.getApplication());
        adapter.setDataSet(new SystemMessagePresenter(null).translate2DorbevoMessage(
                Arrays.asList(tuya("t1", "Welcome", "b", 1000), tuya("t2", "Offline", "c", 2000)), backend));

        adapter.selectedAll();
        // The backend's id 7 goes to the system list. The Tuya ids follow the newest-first order:
        // t2 at 2000 before t1 at 1000.
        assertEquals(Arrays.asList("7"), adapter.getSystemSelectedMessageIds());
        assertEquals(Arrays.asList("t2", "t1"), adapter.getTuyaSelectedMessageIds());
        // Calling selectedAll a second time clears both id lists.
        adapter.selectedAll();
        assertTrue(adapter.getSystemSelectedMessageIds().isEmpty());
        assertTrue(adapter.getTuyaSelectedMessageIds().isEmpty());
    }

    /**
     * Builds a Tuya message from four fields: id, title, text and time.
     */
    private static MessageBean tuya(String id, String title, String text, long time) {
        MessageBean bean = new MessageBean();
        bean.id = id;
        bean.msgTypeContent = title;
        bean.msgContent = text;
        bean.time = time;
        return bean;
    }

    /** The rows as the list binds them: "title: text". */
    private static List<String> rows(SystemMessageAdapter adapter) {
        List<String> rows = new ArrayList<>();
        // This layout is only a parent for inflation; each holder is created and bound directly,
        // with no RecyclerView.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView.findViewById(R.id.tvTitle)).getText() + ": "
                    + ((TextView) holder.itemView.findViewById(R.id.tvMsg)).getText());
        }
        return rows;
    }
}
