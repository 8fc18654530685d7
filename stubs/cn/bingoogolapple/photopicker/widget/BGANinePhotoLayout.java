// Stand-in for BGAPhotoPicker 2.x (cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout): a
// grid of up to nine photos (one photo shown large, else three columns), loaded with the Glide
// stand-in; a tap reports the photo to the Delegate.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BGANinePhotoLayout extends GridLayout {

    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);

        void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }

    private ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;
    private int currentClickItemPosition;

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        data = photos == null ? new ArrayList<>() : photos;
        removeAllViews();
        int count = Math.min(9, data.size());
        setColumnCount(count == 1 ? 1 : 3);
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        int cell = (int) ((count == 1 ? 200 : 96) * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams lp = new LayoutParams();
            lp.width = cell;
            lp.height = cell;
            lp.setMargins(0, 0, gap, gap);
            addView(image, lp);
            Glide.with(getContext()).load(data.get(i)).centerCrop().into(image);
            image.setOnClickListener(v -> {
                currentClickItemPosition = position;
                if (delegate != null) {
                    delegate.onClickNinePhotoItem(this, v, position, data.get(position), data);
                }
            });
        }
        setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    public ArrayList<String> getData() {
        return data;
    }

    public int getItemCount() {
        return data.size();
    }

    public String getCurrentClickItem() {
        return currentClickItemPosition < data.size() ? data.get(currentClickItemPosition) : null;
    }

    public int getCurrentClickItemPosition() {
        return currentClickItemPosition;
    }

}
