/*
 * Opens the system, logistics and pictorial message lists for user 1 and checks each list against
 * the seeded messages table. It then follows a row into the page it starts, building that page
 * from the extras of the started intent as the list passed them.
 */
package com.ralmelia;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelia.ui.activity.massage.HbMassageLvActivity;
import com.ralmelia.ui.activity.massage.MassagextListActivity;
import com.ralmelia.ui.activity.massage.WuLiumassageLvActivity;
import com.ralmelia.ui.activity.user.H5Activity;
import com.ralmelia.ui.activity.user.H5urlActivity;

import org.junit.Test;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The three message screens and the pages they open. */
public class MessageScreensTest extends ScreenTest {

    @Test
    public void aSystemMessageOpensItsPage() throws IOException {
        signIn("1");
        MassagextListActivity screen = open(MassagextListActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitForRows(list, 8);
        assertEquals(8, list.getAdapter().getItemCount() - 1);
        // The highest-numbered notice, 系统通知8, is row 0, so the list runs newest first.
        assertEquals("系统通知8", rowText(list, 0, R.id.tv_telte));
        clickRow(list, 0);
        Intent intent = nextStarted();
        assertEquals("系统通知8", intent.getStringExtra("name"));

        H5urlActivity page = open(H5urlActivity.class, "name", intent.getStringExtra("name"),
                "url", intent.getStringExtra("url"));
        assertEquals("系统通知8", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        Map<String, Object> message = store.find("messages", "title", "系统通知8");
        // The page shows the name extra as its title and loads the message's contentUrl as a URL.
        assertEquals(message.get("contentUrl"), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("平台公告：第8期会员活动开始啦", rowText(list, 0, R.id.tv_xtcontext));
        // Fetches that URL directly to confirm the stub server answers it with a page holding the
        // message's content.
        HttpURLConnection served = (HttpURLConnection) new URL((String) message.get("contentUrl")).openConnection();
        assertEquals(200, served.getResponseCode());
        assertTrue(new String(served.getInputStream().readAllBytes(), StandardCharsets.UTF_8)
                .contains((String) message.get("content")));
    }

    @Test
    public void aLogisticsMessageListsItsProductsAndOrder() {
        signIn("1");
        WuLiumassageLvActivity screen = open(WuLiumassageLvActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitForRows(list, 7);
        ListView products = rowView(list, 0, R.id.lvorder);
        // reduce((a, b) -> b) keeps the last matching message in table order, the one expected on
        // row 0. Its productWuList size is the row's product count.
        assertEquals(store.table("messages").stream()
                .filter(m -> "2".equals(m.get("info_type")) && "1".equals(m.get("user_id")))
                .reduce((a, b) -> b).map(m -> ((java.util.List<?>) m.get("productWuList")).size()).get().intValue(),
                products.getAdapter().getCount());
        TextView order = products.getAdapter().getView(0, null, products).findViewById(R.id.wl_order);
        // Each product row shows the number of the order it belongs to.
        assertEquals("订单编号：202612241023", order.getText().toString());
    }

    @Test
    public void aPictorialMessageOpensItsContent() {
        signIn("1");
        HbMassageLvActivity screen = open(HbMassageLvActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitForRows(list, 5);
        // Five pictorial messages, counted without the adapter's extra item.
        assertEquals(5, list.getAdapter().getItemCount() - 1);
        assertEquals("本期画报第5辑，带你看看这一季的穿搭灵感。", rowText(list, 0, R.id.tv_telte));
        clickRow(list, 0);
        Intent intent = nextStarted();
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());

        H5Activity page = open(H5Activity.class, "name", intent.getStringExtra("name"),
                "connect", intent.getStringExtra("connect"));
        // The pictorial page receives its HTML as the connect extra and loads it as data with a
        // base URL, not as a URL.
        assertEquals(intent.getStringExtra("connect"),
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
    }
}
