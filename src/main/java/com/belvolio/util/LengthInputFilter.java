package com.belvolio.util;

import android.text.InputFilter;
import android.text.Spanned;

import com.lee.module_base.R;
import com.lee.module_base.utils.ToastUtils;

import java.io.UnsupportedEncodingException;

/**
 * Limits an edit field to a byte budget measured in GB18030, and rejects with a toast any edit
 * that would go past it.
 */
public class LengthInputFilter implements InputFilter {

    /**
     * In GB18030 a common Chinese character counts as 2 bytes and an ASCII character as 1, so 8
     * allows four such characters or eight letters.
     */
    private int maxBytes = 8;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        try {
            // The current text is counted, excluding any range the edit replaces.
            int keptBytes = dest.toString().getBytes("GB18030").length
                    - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length;
            int addedBytes = source.toString().getBytes("GB18030").length;


           // Example: "abcdef" is 6 bytes; typing 果 adds 2 for a total of 8 and is accepted, while
           // a further "a" would make 9 and is refused.
           if ((keptBytes+ addedBytes) > maxBytes){ // 若大于maxBytes个字节，则返回空，即拦截输入框的输入
               ToastUtils.showShort(R.string.most_input);
               return "";
           }else {//在maxBytes个字节范围内，
                if (source.length() < 1 && (dend - dstart) >= 1) { //是删除操作 //例如从 果果 删除 果（国）如果不这样。返回“果” “国”，返回“国”的话就有问题啦，所以需要if语句
                    return "";
                }
                return source;//返回新的内容
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // If GB18030 were unsupported, every edit would be rejected.
        return "";
    }

}
