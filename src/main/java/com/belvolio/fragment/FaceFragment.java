/*
 * Emoji picker that pages a grid of EmojiInfo items through a ViewPager with a page indicator, and
 * reports the tapped emoji to an OnFaceSelectListener. onCreate reads the isRoom flag that
 * newInstance stored. onCreateView inflates the layout and asks EmojiManager for emojis; on
 * success it fills faces (special ones first, and only in room mode, then normal ones) and builds
 * the pages. setupPages splits faces into pages of columnCount*rowCount - pageOffset items, one
 * GridView per page, each backed by a FaceGridAdapter. The listener comes from the host activity
 * in onAttach or from setOnFaceSelectListener, whichever ran last.
 */
package com.belvolio.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.effect.EmojiInfo;
import com.belvolio.effect.EmojiManager;
import com.lee.module_base.R;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.view.emoji.EmojiIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FaceFragment extends Fragment {

    ViewPager viewPager;
    EmojiIndicatorView indicator;
    /**
     * One grid view per page, in page order; FacePagerAdapter holds this same list.
     */
    ArrayList<View> pageViews = new ArrayList<>();
    List<EmojiInfo> faces = new ArrayList<>();
    private OnFaceSelectListener listener;

    private boolean isRoom;//是聊天时picker还是房间时picker

    /**
     * Page capacity is columnCount*rowCount - pageOffset, which is 50 with these values;
     * pageCount, setupPages and createPageView all compute it the same way, so it must not change
     * between those calls.
     */
    private int columnCount = 5;
    private int rowCount = 10;
    private int pageOffset = 0;

    /**
     * Ceiling division of the face count by the page capacity. For example, 120 faces with 50 per
     * page leaves 120 % 50 = 20, so the result is 120 / 50 + 1 = 3 pages. Exactly 100 faces gives
     * 2 pages, and an empty list gives 0 pages.
     */
    private int pageCount(List<EmojiInfo> faces) {
        int pageCount = faces.size() % (columnCount * rowCount - pageOffset) == 0 ?
                faces.size() / (columnCount * rowCount - pageOffset) : faces.size() / (columnCount * rowCount - pageOffset) + 1;
        return pageCount;
    }

    private void setupPages(List<EmojiInfo> faces) {
        initIndicator(faces);
        pageViews.clear();
        for (int i = 0; i < pageCount(faces); i++) {
            // 每个页面都是inflate出一个新实例
            View pageView = createPageView(i, faces);
            if (pageView != null) {
                pageViews.add(pageView);
            }
        }
        // With no pages, as with an empty face list, the pager keeps whatever adapter and listener
        // it already had.
        if (pageViews.size() == 0) return;
        FacePagerAdapter pagerAdapter = new FacePagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Starts at 0 to match the pager's first page, so the indicator can animate from the
            // previous page to the newly selected one.
            int lastPosition = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                indicator.playBy(lastPosition, position);
                lastPosition = position;
            }
        });
    }

    private void initIndicator(List<EmojiInfo> faces) {
        indicator.init(pageCount(faces));
    }

    @Override
    public void onAttach(Activity activity) {
        // The host activity becomes the listener only if it implements OnFaceSelectListener;
        // otherwise the listener stays as it was.
        if (activity instanceof OnFaceSelectListener) {
            listener = (OnFaceSelectListener) activity;
        }
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, isRoom stays false and the picker works in chat mode.
        if (getArguments() != null) {
            isRoom = getArguments().getBoolean("isRoom");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View emoji = inflater.inflate(R.layout.fragment_face, container, false);
        viewPager = emoji.findViewById(R.id.face_viewPager);
        viewPager.setPadding(0, ScreenUtil.dp2px(10), 0, 0);
        // Both branches end with 16dp top padding, replacing the 10dp set just above and
        // reapplying the existing layout params. Chat mode also resets the grid to 5 columns by 10
        // rows.
        if (!isRoom) {
            columnCount = 5;
            rowCount = 10;
            viewPager.setPadding(0, ScreenUtil.dp2px(16), 0, 0);
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            viewPager.setLayoutParams(layoutParams);
        } else {
            viewPager.setPadding(0, ScreenUtil.dp2px(16), 0, 0);
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            viewPager.setLayoutParams(layoutParams);
        }

        indicator = emoji.findViewById(R.id.face_indicator);
        // onError does nothing, so the picker simply stays empty when loading fails.
        EmojiManager.getInstance().loadEmojis(new RequestCallback<Map<String, List<EmojiInfo>>>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(Map<String, List<EmojiInfo>> data) {
                List<EmojiInfo> emojiRoomList = data.get("normal");
                List<EmojiInfo> emojiList = data.get("special");
                faces.clear();
                // Special emojis come first and are used only in room mode; normal emojis follow
                // in both modes.
                if (null != emojiList && isRoom) {
                    faces.addAll(emojiList);
                }

                // Pages are rebuilt only when the normal list is present. If it is absent, faces
                // has already been cleared but the old pages stay on screen.
                if (null != emojiRoomList) {
                    faces.addAll(emojiRoomList);
                    refreshPages();
                }
            }
        });

        return emoji;
    }

    /**
     * The flag goes into the arguments Bundle, which Android keeps when it recreates the fragment,
     * and onCreate reads it back.
     */
    public static FaceFragment newInstance(boolean isRoom) {
        FaceFragment faceFragment = new FaceFragment();
        Bundle args = new Bundle();
        args.putBoolean("isRoom", isRoom);
        faceFragment.setArguments(args);
        return faceFragment;
    }

    /**
     * Pager adapter over views that are already built. instantiateItem adds the stored view to the
     * container and returns that view as the page key, destroyItem removes it, and
     * isViewFromObject matches by identity.
     */
    class FacePagerAdapter extends PagerAdapter {
        private List<View> views;

        public FacePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Adapter for the cells of one page's grid; it reuses recycled cells through a FaceViewHolder
     * stored in the view tag.
     */
    class FaceGridAdapter extends BaseAdapter {

        private List<EmojiInfo> faces;
        private Context context;

        public FaceGridAdapter(List<EmojiInfo> faces, Context context) {
            this.faces = faces;
            this.context = context;
        }

        @Override
        public int getCount() {
            return faces.size();
        }

        @Override
        public Object getItem(int position) {
            return faces.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FaceViewHolder holder = null;
            if (convertView == null) {
                holder = new FaceViewHolder();
                convertView = LayoutInflater.from(context).inflate(com.belvolio.R.layout.item_gif, null);
                holder.icon = convertView.findViewById(R.id.face_image);
                holder.label = convertView.findViewById(com.belvolio.R.id.face_label);
                convertView.setTag(holder);
            } else {
                holder = (FaceViewHolder) convertView.getTag();
            }

            EmojiInfo face = faces.get(position);
            if (face != null) {
                ImageUtil.displayAssetsFile(holder.icon, face.getImagePath());
                // Only type 0 emojis show a name. Other types set the label to empty text, so a
                // reused cell never keeps the previous emoji's name.
                holder.label.setText(face.getType() == 0 ? face.getName() : "");
            }
            return convertView;
        }

        class FaceViewHolder {
            ImageView icon;
            TextView label;
        }
    }

    public void setOnFaceSelectListener(OnFaceSelectListener listener) {
        this.listener = listener;
    }

    private void refreshPages() {
        setupPages(faces);
    }

    /**
     * Builds the grid for one page. It returns null when the fragment has no activity, and
     * setupPages drops such pages.
     */
    private View createPageView(final int page, final List<EmojiInfo> allFaces) {
        if (getActivity() == null) {
            return null;
        }
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_gif_grid, null);
        //表情列表
        final GridView gridview = view.findViewById(R.id.chart_face_gv);
        if (!isRoom) {
            gridview.setVerticalSpacing(ScreenUtil.dp2px(18));
        } else {
            gridview.setVerticalSpacing(ScreenUtil.dp2px(6));
        }

        // The slice for this page ends at the smaller of the page end and the list size. With 50
        // per page and 120 faces, page 2 runs from 100 to min(150, 120) = 120, giving 20 faces.
        // The slice is copied so that clearing faces on a reload does not affect pages already
        // built.
        final List<EmojiInfo> pageFaces = new ArrayList<>(allFaces.subList((columnCount * rowCount -
                pageOffset) * page, (columnCount * rowCount - pageOffset) * (page + 1) > allFaces.size() ?
                allFaces.size() : (page + 1) * (columnCount * rowCount - pageOffset)));
        final FaceGridAdapter adapter = new FaceGridAdapter(pageFaces, getActivity());
        gridview.setAdapter(adapter);
        gridview.setNumColumns(columnCount);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            /**gridivew的事件监听器**/
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position counts within this page's own list, not the full faces list.
                EmojiInfo face = pageFaces.get(position);
                if (face != null) {
                    adapter.notifyDataSetChanged();
                    if (listener != null) {
                        listener.onFaceSelected(face);
                    }
                }
            }
        });
        // The GridView itself is what gets added to the ViewPager as the page.
        return gridview;
    }

    public interface OnFaceSelectListener {
        void onFaceSelected(EmojiInfo faceName);
    }

}
