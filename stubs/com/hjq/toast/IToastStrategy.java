// Stand-in for hjq Toast (com.hjq.toast.IToastStrategy): how a toast is shown and hidden.
package com.hjq.toast;

import android.widget.Toast;

public interface IToastStrategy {
    void bind(Toast toast);

    void show(CharSequence text);

    void cancel();
}
