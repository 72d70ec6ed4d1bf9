/*
 * Checks paging of workmates from the in-process circle mate server: the first fetch gives 20, a
 * load-more fetch gives the next 5, and a further load-more gives a null page. Each page the
 * presenter delivers to its view is recorded in order. The server's mate list is shared state, so
 * it is cleared after the test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.android.dingtalk.circle.profession.workmate.CircleWorkmateView;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.laiwang.idl.server.CircleMateServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkmatePresenterTest {

    @After
    public void reset() {
        CircleMateServer.getInstance().clear();
    }

    @Test
    public void workmatesComeInPagesOfTwentyUntilNoneIsLeft() {
        // Twenty-five mates with uids 0 to 24, one full page of 20 plus a remainder of 5.
        for (int i = 0; i < 25; i++) {
            UserProfileObject mate = new UserProfileObject();
            mate.uid = i;
            CircleMateServer.getInstance().mates.add(mate);
        }
        final List<List<UserProfileObject>> pages = new ArrayList<>();
        WorkmatePresenter presenter = new WorkmatePresenter(new CircleWorkmateView() {
            // Only fetchWorkmate is recorded. The other two view callbacks are left empty because
            // the test does not check them.
            public void fetchWorkmate(List<UserProfileObject> mates, boolean more) {
                pages.add(mates);
            }

            public void fetchAllWorkmate(List<UserProfileObject> mates) {
            }

            public void showFollowBatchResult(boolean success) {
            }
        });
        presenter.fetchWorkmates(false);
        presenter.fetchWorkmates(true);
        presenter.fetchWorkmates(true);
        assertEquals(3, pages.size());
        assertEquals(20, pages.get(0).size());
        // The second page starts where the first stopped: uid 20 is the 21st mate.
        assertEquals(20L, pages.get(1).get(0).uid);
        assertEquals(5, pages.get(1).size());
        // When no mates are left, the page is null rather than an empty list.
        assertNull(pages.get(2));
    }
}
