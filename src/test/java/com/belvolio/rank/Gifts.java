package com.belvolio.rank;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.belvolio.Accounts;

import java.io.IOException;

import standin.server.ApiServer;

/** Room gifts given by other phones through the server stand-in, and the rank views on screen. */
public final class Gifts {
    static final int ROSE = 1;
    public static final int CASTLE = 2;
    public static final String LILY = "13800000052";
    static final String MARK = "13800000053";
    static final String NIA = "13800000054";

    private Gifts() {
    }

    /** Lily, Mark and Nia, who give and receive the gifts; gives their ids in that order. */
    static long[] people(ApiServer server) {
        return new long[]{server.addUser(LILY, "Lily", 2), server.addUser(MARK, "Mark", 1), server.addUser(NIA, "Nia", 2)};
    }

    /**
     * Lily's room Evening, where Nia gives Lily a castle and Mark three roses, and Mark's room
     * Night, where Lily gives Mark five roses; gives the two rooms.
     */
    static long[] eveningAndNight(ApiServer server) throws IOException {
        long[] lilyMarkNia = people(server);
        long evening = Accounts.createRoom(server, LILY, "Evening");
        long night = Accounts.createRoom(server, MARK, "Night");
        give(server, NIA, evening, CASTLE, 1, lilyMarkNia[0]);
        give(server, MARK, evening, ROSE, 3, lilyMarkNia[0]);
        give(server, LILY, night, ROSE, 5, lilyMarkNia[1]);
        return new long[]{evening, night};
    }

    /** The user with this phone, given the gold for it, gives count of a gift to a user in a room. */
    public static void give(ApiServer server, String phone, long roomId, int goodsId, int count, long toUserId) throws IOException {
        server.setGold(phone, 10_000);
        Accounts.post("room_gift", "roomId=" + roomId + "&goodsId=" + goodsId + "&goodsNum=" + count + "&toUserIds=" + toUserId,
                Accounts.registerCompleted(server, phone));
    }

    /** The user with this phone (a completed account) gives Lily castles in her room; gives the room. */
    public static long castlesToLily(ApiServer server, String phone, int castles) throws IOException {
        long lily = server.addUser(LILY, "Lily", 2);
        long room = Accounts.createRoom(server, LILY, "Evening");
        Accounts.registerCompleted(server, phone);
        give(server, phone, room, CASTLE, castles, lily);
        return room;
    }

    /** Draws a frame of the screen, as the display does: pagers move on to the page they scroll to. */
    static void frame(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888)));
    }

    /** The view with this id that shows on the screen (pages beside the shown one are off it), or null. */
    static View onScreen(View root, int id) {
        if (root.getId() == id && root.isShown() && root.getGlobalVisibleRect(new Rect())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = onScreen(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
