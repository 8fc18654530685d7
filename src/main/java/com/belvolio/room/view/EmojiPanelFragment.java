/*
 * Emoji keyboard fragment. newInstance stores the room flag in the arguments, and onCreateView
 * reads it back, fills a grid with one string per code point from emojis(), and forwards taps to
 * the listener. The listener field is read at tap time, so setListener works before or after the
 * view is created. With no listener, taps do nothing.
 */
package com.belvolio.room.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belvolio.R;
import com.belvolio.effect.EmojiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoji keyboard for the chat and room inputs: a grid of emoji characters and a delete key. The
 * "isRoom" argument tells the room input from the private chat.
 */
public class EmojiPanelFragment extends Fragment {

    /** The emoji shown: the emoticons block of Unicode, U+1F600 to U+1F64F. */
    static final int FIRST_EMOJI = 0x1F600;
    /**
     * The range is inclusive, so the grid holds 0x1F64F - 0x1F600 + 1 = 80 emoji: 10 full rows at
     * 8 columns, or 11 rows plus 3 at 7.
     */
    static final int LAST_EMOJI = 0x1F64F;

    private EmojiActionListener listener;
    private boolean isRoom;

    /**
     * The flag travels in the arguments bundle, which the fragment keeps when the system recreates
     * it; a plain field would be lost.
     */
    public static EmojiPanelFragment newInstance(boolean isRoom) {
        EmojiPanelFragment fragment = new EmojiPanelFragment();
        Bundle args = new Bundle();
        args.putBoolean("isRoom", isRoom);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(EmojiActionListener listener) {
        this.listener = listener;
    }

    static List<String> emojis() {
        List<String> list = new ArrayList<>();
        // Every code point here is above U+FFFF, so Character.toChars returns a surrogate pair and
        // each string is two chars long.
        for (int cp = FIRST_EMOJI; cp <= LAST_EMOJI; cp++) {
            list.add(new String(Character.toChars(cp)));
        }
        return list;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fragment created without newInstance has no arguments; isRoom then stays false and the
        // grid takes the chat layout.
        if (getArguments() != null) {
            isRoom = getArguments().getBoolean("isRoom");
        }
        View view = inflater.inflate(R.layout.fragment_emoji_panel, container, false);
        GridView grid = view.findViewById(R.id.emoji_panel_grid);
        List<String> items = emojis();
        grid.setNumColumns(isRoom ? 8 : 7);
        grid.setAdapter(new ArrayAdapter<>(inflater.getContext(), R.layout.item_emoji_panel, R.id.emoji_panel_item, items));
        // position indexes the same list the adapter was built from, so it always matches the
        // emoji shown in that cell.
        grid.setOnItemClickListener((parent, itemView, position, id) -> {
            if (listener != null) {
                listener.onEmojiSelected(items.get(position));
            }
        });
        view.findViewById(R.id.emoji_panel_delete).setOnClickListener(v -> {
            if (listener != null) {
                listener.onEmojiDelete();
            }
        });
        return view;
    }

    public interface EmojiActionListener {
        void onEmojiSelected(String key);

        void onEmojiDelete();

        void onStickerSelected(EmojiInfo emojiInfo);
    }
}
