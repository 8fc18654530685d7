/*
 * Lets a caller edit one text value on a separate screen and hands the result back through the
 * activity-result mechanism. startInput packs the current text, the toolbar title and a
 * single-line flag into the Intent and starts the screen for a result. setupViews reads those
 * extras, prefills the field and caps its length, then adds a save menu to the toolbar. Saving
 * returns the trimmed text under "content" with RESULT_OK and closes the screen, unless the
 * trimmed text is empty.
 */
package com.belvolio.room.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import com.lee.module_base.R;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.custom.BaseToolBar;

public class RoomInputActivity extends BaseActivity {

    private BaseToolBar toolBar;
    private EditText editText;

    /**
     * Shorthand that always asks for single-line input, so the 10-character cap applies.
     */
    public static void startInput(Activity context,String content,
                                  String title, int requestCode){
        startInput(context, content, title,true, requestCode);
    }

    public static void startInput(Activity context, String content,
                                  String title, boolean isSingleLine, int requestCode) {
        Intent intent = new Intent(context, RoomInputActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", title);
        intent.putExtra("singleLine", isSingleLine);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_input_text;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setupViews();
    }

    private void setupViews(){
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        // Defaults to true when the extra is missing, which matches the three-argument startInput.
        boolean isSingleLine = intent.getBooleanExtra("singleLine", true);
        toolBar = findViewById(R.id.toolbar);
        toolBar.setTitle(title);

        editText = findViewById(R.id.ed_input);

        editText.setText(content);
        editText.setSingleLine(isSingleLine);
        // Single-line input is capped at 10 characters and multi-line input at 400. setFilters
        // replaces any filters the layout set.
        if (isSingleLine){
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }else {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
        }
        toolBar.setMenu(getString(R.string.save),(view -> {
            String text = editText.getText().toString().trim();
            // Blank or whitespace-only input is ignored. No result is set and the screen stays
            // open, so the caller gets nothing until real text is saved.
            if (TextUtils.isEmpty(text)){
                return;
            }
            // The Intent only carries the "content" extra back to onActivityResult. Its target
            // class is not used for navigation.
            Intent result = new Intent(RoomInputActivity.this, RoomInputActivity.class);
            result.putExtra("content", text);
            setResult(Activity.RESULT_OK, result);
            finish();
        }));

    }
}
