package com.belvolio.dressup;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.Accounts;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.user.activity.DressUpActivity;

/** The way to the dress-up store, and the goods cells on its screens. */
final class Store {
    private Store() {
    }

    /** A completed account given this much gold signs in and goes Me -> dress-up. */
    static DressUpActivity open(StartPath path, String phone, int gold) throws Exception {
        Accounts.registerCompleted(path.server, phone);
        path.server.setGold(phone, gold);
        path.screen = path.home(phone);
        path.click(R.id.tab_me);
        Thread.sleep(1100); // a row of the Me tab takes one tap a second
        path.click(R.id.fifth_layout);
        return path.next(DressUpActivity.class);
    }

    /** The list row on the screen that shows this text; while there is none, the lists on the screen scroll on and it gives null. */
    static View cell(View root, String text) {
        View row = shown(root, text);
        while (row != null && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        if (row == null) {
            scroll(root);
        }
        return row;
    }

    private static void scroll(View root) {
        if (root instanceof RecyclerView && root.getGlobalVisibleRect(new Rect())) {
            root.scrollBy(0, root.getHeight() / 2);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                scroll(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** The text view on the screen (pages beside the shown one are off it) that shows this text, or null. */
    static TextView shown(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown() && root.getGlobalVisibleRect(new Rect())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
