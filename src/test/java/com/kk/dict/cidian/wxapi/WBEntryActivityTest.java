/*
 * Starts the Weibo share-result screen with each result code and checks the toast or text it shows
 * and the local broadcast of the share result. A receiver registered before each test collects
 * every broadcast result. setSendBroadcast decides whether the next result is broadcast at all.
 */
package com.kk.dict.cidian.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.kk.dict.cidian.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WBEntryActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Integer> results = new ArrayList<>();

    @Before
    public void listen() {
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                results.add(intent.getIntExtra("share_result", 0));
            }
        }, new IntentFilter("com.kk.dict.cidian.action.broadcast_share_result"));
    }

    /**
     * The result code rides in the weibo_resp_errcode extra. Idling the main looper lets posted
     * work, such as the toast and finish, run before the screen is checked.
     */
    private WBEntryActivity start(int weiboCode) {
        Intent intent = new Intent(context, WBEntryActivity.class).putExtra("weibo_resp_errcode", weiboCode);
        WBEntryActivity activity = Robolectric.buildActivity(WBEntryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void successShowsToastAndBroadcastsOnceWhenAsked() {
        WBEntryActivity.setSendBroadcast(true);
        start(0);
        assertEquals(context.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
        // A second success without setting the flag again must not broadcast, so only one 1 is
        // collected.
        start(0);
        assertEquals(List.of(1), results);
    }

    @Test
    public void cancelShowsTextAndFailureShowsToast() {
        // Cancel (1) is expected to show text in the screen's view and no toast. There is no
        // broadcast either, since the flag has not been set yet.
        TextView text = start(1).findViewById(R.id.wx_send_txt);
        assertEquals(context.getString(R.string.share_cancel), text.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        WBEntryActivity.setSendBroadcast(true);
        start(2);
        assertEquals(context.getString(R.string.share_faild_sina_weibo), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(3), results);
    }
}
