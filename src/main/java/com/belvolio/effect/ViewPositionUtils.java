/*
 * Converts a view's X and Y between its parent's coordinates and those of the first child of the
 * activity's content frame. It adds or subtracts the getX and getY offsets of each ancestor in
 * between. The view's context must be an Activity, and the view must sit below that child.
 */
package com.belvolio.effect;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class ViewPositionUtils {

    public static float getRootY(View view) {
        ViewGroup root = ((Activity)view.getContext()).findViewById(android.R.id.content);
        View rootParent = root.getChildAt(0);
        ViewGroup parent = (ViewGroup) view.getParent();
        float y = 0;
        y+=view.getY();
        // The walk stops at the content child without adding that child's own offset. For example,
        // a view at y 20 inside a parent at y 100 whose own parent is the content child returns
        // 120.
        while (parent!=rootParent){
            y+=parent.getY();
            parent = (ViewGroup) parent.getParent();
        }
        return y;
    }

    public static float getRootX(View view) {
        ViewGroup root = ((Activity)view.getContext()).findViewById(android.R.id.content);
        View rootParent = root.getChildAt(0);
        ViewGroup parent = (ViewGroup) view.getParent();
        float x = 0;
        x+=view.getX();
        while (parent!=rootParent){
            x+=parent.getX();
            parent = (ViewGroup) parent.getParent();
        }
        return x;
    }

    public static void setRootX(View view,float x){
        ViewGroup root = ((Activity)view.getContext()).findViewById(android.R.id.content);
        View rootParent = root.getChildAt(0);
        ViewGroup parent = (ViewGroup) view.getParent();
        // This is the inverse walk: a target of 120 through that same parent at 100 sets the
        // view's x to 20.
        while (parent!=rootParent){
            x-=parent.getX();
            parent = (ViewGroup) parent.getParent();
        }
        view.setX(x);
    }

    public static void setRootY(View view,float y){
        ViewGroup root = ((Activity)view.getContext()).findViewById(android.R.id.content);
        View rootParent = root.getChildAt(0);
        ViewGroup parent = (ViewGroup) view.getParent();
        while (parent!=rootParent){
            y-=parent.getY();
            parent = (ViewGroup) parent.getParent();
        }
        view.setY(y);
    }
}
