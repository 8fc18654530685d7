/*
 * Unit-tests RoomListPresenter against a model subclass that answers each request with the next
 * prepared page, and a view that records the room ids from each showRooms call. Both loadRooms and
 * loadMoreRooms consume one page per call, and the assertions read the list the view received
 * last.
 */
package com.belvolio.rank.presenter;

import static org.junit.Assert.assertEquals;

import com.belvolio.data.HomeRoomModel;
import com.belvolio.j.view.HomeDataView;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.bean.staticbean.BannerItemBean;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The home room list tab: a refresh replaces the rooms, "load more" adds only rooms not yet shown, a failure keeps them. */
@RunWith(RobolectricTestRunner.class)
public class RoomListPresenterTest {

    /** Answers each page request with the next prepared list; null means the request fails. */
    private static class PagedModel extends HomeRoomModel {
        /**
         * Consumed front to back by remove(0); a request past the last prepared page throws, so
         * each test prepares exactly one page per request it makes.
         */
        final List<List<RoomBean>> pages = new ArrayList<>();

        @Override
        public void loadHomeRoomList(int pageSize, RequestCallback<List<RoomBean>> callback) {
            List<RoomBean> page = pages.remove(0);
            if (page == null) {
                // The code and text only steer the presenter into its failure branch.
                callback.onError(new ApiException(500, "down"));
            } else {
                callback.onSuccess(page);
            }
        }
    }

    private final List<String> shown = new ArrayList<>();
    private RoomListPresenter presenter;
    private PagedModel model;
    private HomeDataView view;

    @Before
    public void setUp() {
        presenter = new RoomListPresenter();
        model = new PagedModel();
        // Setting the field directly means no network model is ever used.
        presenter.model = model;
        view = new HomeDataView() {
            @Override public void showRooms(List<RoomBean> data) {
                shown.clear();
                // Each call replaces the recorded ids, so shown reflects only the last list handed
                // to the view.
                for (RoomBean room : data) shown.add(String.valueOf(room.getRoomId()));
            }
            @Override public void showBanners(List<BannerItemBean> banners) { }
            @Override public void showToast(String tip) { }
            @Override public void error(int code) { }
        };
        presenter.addView(view);
    }

    private static List<RoomBean> rooms(long... ids) {
        List<RoomBean> list = new ArrayList<>();
        for (long id : ids) {
            RoomBean room = new RoomBean();
            room.setRoomId(id);
            list.add(room);
        }
        return list;
    }

    @Test
    public void refreshReplacesAndLoadMoreSkipsRoomsAlreadyShown() {
        model.pages.add(rooms(1, 2));
        model.pages.add(rooms(2, 3));
        model.pages.add(rooms(7));
        presenter.loadRooms();
        presenter.loadMoreRooms();
        // Trace: the refresh gives 1 and 2; load more gives 2 and 3, and 2 is already shown, so
        // the list becomes 1, 2, 3.
        assertEquals("[1, 2, 3]", shown.toString());
        presenter.loadRooms();
        // A refresh replaces everything, so only 7 remains.
        assertEquals("[7]", shown.toString());
    }

    @Test
    public void failedLoadsShowTheRoomsAlreadyHeld() {
        model.pages.add(rooms(4, 5));
        // Both later requests fail, and neither load more nor refresh may clear or change 4 and 5.
        model.pages.add(null);
        model.pages.add(null);
        presenter.loadRooms();
        presenter.loadMoreRooms();
        assertEquals("[4, 5]", shown.toString());
        presenter.loadRooms();
        assertEquals("[4, 5]", shown.toString());
    }
}
