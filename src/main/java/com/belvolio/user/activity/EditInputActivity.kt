/*
 * Edits one text field chosen by the "type" extra and hands the result back to the caller through
 * setResult. initParameter maps the type to a title and a length limit, and for 101 and 103 also
 * to a profile API name and key. setView fills the field with the "text" extra and wires the save
 * menu. Family types 2001 and 2002 and note type 104 return the input at once. Profile types
 * return unchanged text directly and otherwise call UserProfileViewModel.updateField, whose
 * updatedKey signal returns result and finishes.
 */
package com.belvolio.user.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.belvolio.R
import com.belvolio.databinding.ActivityEditInputBinding
import com.belvolio.user.viewmodel.UserProfileViewModel
import com.lee.module_base.base.activity.BaseVMActivity
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_edit_input.*

class EditInputActivity : BaseVMActivity<UserProfileViewModel, ActivityEditInputBinding>() {

    // Original text from the caller, compared on save so an unchanged value skips the update.
    private var inputText: String? = null
    private var apiName = ""
    private var key = ""
    private var title = ""
    // Holds the trimmed input sent to updateField, so the updatedKey observer can return it.
    var result = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_input
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun processLogic() {
        initParameter()
        setView()
        // The emitted key is ignored; any emission is treated as a successful save.
        mViewModel.updatedKey.observe(this, Observer<String>{
            val intent = Intent()
            intent.putExtra("text", result)
            setResult(RESULT_OK, intent)
            finish()
        })
    }

    private fun initParameter(){
        // An unknown type keeps title, apiName and key empty and leaves the field without a length
        // filter.
        when(intent.getIntExtra("type",0)) {
            101 -> {
                title = getString(R.string.name)
                et_input.setSingleLine(true)
                et_input.filters = arrayOf(InputFilter.LengthFilter(10));
                apiName = "user_update_nick"
                key = "nickname"
            }
            103 -> {
                title = getString(R.string.introduce)
                apiName = "user_update_signature"
                et_input.filters = arrayOf(InputFilter.LengthFilter(40));
                key = "signature"
            }
            2001 -> {
                title = getString(R.string.family_name)
                et_input.filters = arrayOf(InputFilter.LengthFilter(10));
            }
            2002 ->{
                title = getString(R.string.family_declaration)
                et_input.filters = arrayOf(InputFilter.LengthFilter(40));
            }
            104 ->{
                title = getString(R.string.note)
                et_input.filters = arrayOf(InputFilter.LengthFilter(10));
                et_input.setSingleLine(true)
            }
        }
    }

    private fun setView(){
        inputText = intent?.getStringExtra("text")
        toolbar.setTitle(title)
        toolbar.setMenu(getString(R.string.save), object : Consumer<View>{
            override fun accept(t: View?) {
                submitInput()
            }
        })
        et_input.text = Editable.Factory.getInstance().newEditable(inputText)
        et_input.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The menu color tracks whether the field is empty; it only updates after the
                // first edit.
                toolbar.setMenuColor(if (s == null || s.length == 0) 2131099751 else 2131099777)
            }

        })
    }

    private fun submitInput(){
        val input = et_input.text.toString().trim()
        // Blank or whitespace-only input is dropped without feedback, and the screen stays open.
        if (input.isEmpty()) {
            return
        }
        val type = intent.getIntExtra("type",0)
        if (type == 2001 || type == 2002) {
            // Reuses the launching intent, so the result also carries the original type extra.
            intent.putExtra("text",input)
            setResult(RESULT_OK,intent)
            finish()
        }else if (type == 104){
            intent.putExtra("text",input)
            setResult(RESULT_OK,intent)
            finish()
        }else{
            result = input
            // Unchanged text is returned without calling the view model.
            if (result == inputText){
                val intent: Intent = Intent()
                intent.putExtra("text",result)
                setResult(RESULT_OK, intent)
                finish()
            }else {
                mViewModel.updateField(apiName, key, result)
            }
        }
    }

    companion object {
        fun start(activity: Activity, text: String, type: Int) {
            val intent = Intent(activity, EditInputActivity::class.java)
            intent.putExtra("type", type);
            intent.putExtra("text", text);
            // The type doubles as the request code, so the caller's onActivityResult can tell
            // which field was edited.
            activity.startActivityForResult(intent, type)
        }
    }
}
