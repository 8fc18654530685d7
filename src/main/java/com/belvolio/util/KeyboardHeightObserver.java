/*
 * Detects the soft keyboard opening and closing by watching the activity window's visible height
 * on every global layout pass. A baseline height is kept. A drop of more than 200 pixels is
 * reported as the keyboard showing, and a rise of more than 200 pixels as it hiding, each with the
 * size of the change. The baseline then moves to the new height. attach is the only way to set a
 * listener, because the setter is private.
 */
package com.belvolio.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

//监听虚拟键盘弹出收起
public class KeyboardHeightObserver {

    private View decorView;

    private KeyBoardListener listener;

    /**
     * Private setter called only by attach, right after the constructor has registered the layout
     * listener.
     */
    private void setListener(KeyBoardListener listener) {
        this.listener = listener;
    }

    public interface KeyBoardListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /**
     * Zero means no baseline yet, so the first layout pass only records the height.
     */
    int	lastHeight ;

    public KeyboardHeightObserver(Activity activity){
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        //r will be populated with the coordinates of your view that area still visible.
                        decorView.getWindowVisibleDisplayFrame(r);
                        // Worked case: baseline 2000, keyboard opens so the visible height drops
                        // to 1200; the 800 drop calls keyBoardShow(800) and the baseline becomes
                        // 1200. On close, height 2000 calls keyBoardHide(800).
                        int height = r.height();
                        System.out.println(height+"");
                        if(lastHeight == 0)
                            lastHeight = height;
                        if(lastHeight == height)
                            return;
                        else if(lastHeight - height > 200){
                            if(listener!=null)
                                listener.keyBoardShow(lastHeight - height);
                            lastHeight = height;
                        }
                        else if(height - lastHeight > 200){
                            if(listener!=null)
                                listener.keyBoardHide(height - lastHeight);
                            lastHeight = height;
                        }
                    }
                });
    }

    /**
     * 监听虚拟键盘的弹出收起
     */
    public static void attach(Activity activity, KeyBoardListener listener){

       // The observer object isn't kept by the caller; it stays reachable through the layout
       // listener registered on the decor view.
       new  KeyboardHeightObserver(activity).setListener(listener);

    }
}
