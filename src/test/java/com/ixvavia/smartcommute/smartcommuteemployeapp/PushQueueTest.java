/*
 * Sends two pushes to a corporate session. One carries only work codes and no status, and the
 * other is an UPDATE_TRIP_EMP_REMOVED push with codes. Neither posts a notice under id 1, and only
 * the first one's codes, "17", are queued.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.NotificationsVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.BackendStandIn;

/** Job: pushes that carry only work codes, or a dropped kind, queue the work without a notice. */
@RunWith(RobolectricTestRunner.class)
public class PushQueueTest {
    private static final BackendStandIn SERVER = Backend.SERVER;

    @Test
    public void pushesWithoutNoticeOnlyQueueOrDrop() {
        SignIn.corporate("ACME", "9811000001");
        PushMessageTest.allowNotifications();
        // An empty RefID does not stop the row from being queued.
        PushMessageTest.push("CompanyCode", "ACME", "Codes", "17", "RefID", "", "Action", "1", "Message", "Holiday list changed");
        // This kind is dropped whole: its codes "5" are not queued either, so only one row
        // remains.
        PushMessageTest.push("status", "UPDATE_TRIP_EMP_REMOVED", "message", "A co-passenger left", "CompanyCode", "ACME",
                "Codes", "5", "RefID", "9101", "Action", "1", "Message", "Trip changed");
        assertNull(PushMessageTest.notification(1));
        List<NotificationsVO> work = PushMessageTest.queued();
        assertEquals(1, work.size());
        assertEquals("17", work.get(0).Codes);
    }
}
