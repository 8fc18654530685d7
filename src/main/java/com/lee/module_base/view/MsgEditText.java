package com.lee.module_base.view;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A message input that holds "@name" mentions as whole pieces: a mention is put in with
 * addAtSpan and one delete key removes all of it.
 */
public class MsgEditText extends AppCompatEditText {

    /** A mention in the text: the user's name and id. */
    public static class MyTextSpan extends ForegroundColorSpan {
        private final String userName;
        private final String userId;

        public MyTextSpan(String userName, String userId) {
            super(0xFF3CB2FF);
            this.userName = userName;
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }
    }


    public MsgEditText(Context context) {
        super(context);
    }

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Puts flag + name at the cursor as one mention of the user. */
    public void addAtSpan(String flag, String name, String userId) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        int start = Math.max(getSelectionStart(), 0);
        String piece = flag + name;
        text.insert(start, piece);
        text.setSpan(new MyTextSpan(name, userId), start, start + piece.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + piece.length());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            Editable text = getText();
            int cursor = getSelectionStart();
            if (text != null && cursor == getSelectionEnd()) {
                for (MyTextSpan span : text.getSpans(cursor, cursor, MyTextSpan.class)) {
                    if (text.getSpanEnd(span) == cursor) {
                        int start = text.getSpanStart(span);
                        text.removeSpan(span);
                        text.delete(start, cursor);
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
